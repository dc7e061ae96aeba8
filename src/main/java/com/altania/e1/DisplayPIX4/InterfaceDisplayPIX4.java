/*
 * Declares the display operations provided by ImplementacaoDisplayPIX4. Most int methods return 0
 * on success and -1 on failure, except IObtemVersaoFirmware, which returns the firmware value.
 */
package com.altania.e1.DisplayPIX4;

interface InterfaceDisplayPIX4 {

    int IAbreConexaoDisplay();
    int IApresentaImagem(String FileName, int posy, int posX, int tipo);
    int IInicializaDisplay();
    int IObtemVersaoFirmware();
    /**
     * posY comes before posX in these parameters.
     */
    int IApresentaTextoColorido(String Text, int IDTexto, int Tam, int posY, int posX,String HexadecimalColor);
    int IApresentaQRCode(String Value, int Tam, int posY, int posX);
    boolean IObtemConexao ();
    void IApresentaListaCompras(String produto, String Valor);
    void IInicializaLayoutPagamento(String subTotal, String descontos, String totalPagar);
    int IAdicionaFormaPagamento(int tipo, String valor);
    int ICarregaImagemDisplay(String fileName, String filePath, int largura, int altura);
    int IReinicializaDisplay();
    int IDesconectarDisplay();

}
