/*
 * Declares the operations a label printer implementation provides: opening and closing a
 * connection, print settings, drawing text, lines, boxes, barcodes, 2D symbols and images,
 * printing, feeding, memory handling and status queries. Many operations are declared twice, once
 * with only their own arguments and once with interface1, log, modelo and timeout added ahead of
 * them. Version and status queries return String, DirectIO returns int[], and every other method
 * returns int.
 */
package com.altania.e1.Impressora.Impressoras;

//**************************************************************************************************************
//
// Interface das funções de impressoras de etiquetas
//
//**************************************************************************************************************
//
public interface InterfaceEtiqueta {
//
// ------------------- Declaração de Protótipo -------------------
//
	int ExcluiImagem(int modelo, String caminhoImagem, String nomeImagem, int orientacao, int tipoImagem, String idImpressora);
	/**
	 * Shorter overload that names the image only by nomeImagem and a time, without model, path,
	 * orientation, type or printer id.
	 */
	int ExcluiImagem(int tempo, String nomeImagem);
	int EnviaImagem(int modelo, String caminhoImagem, String nomeImagem, int orientacao, int tipoImagem, int tempo, String idImpressora, String impressora);
	/**
	 * Shorter overload that takes only a time, model, image name and printer id, with no path,
	 * orientation or image type.
	 */
	int EnviaImagem(int tempo, int modelo, String nomeImagem, String idImpressora); 
	int SetSensor(int sensor);
	int SetBackfeed(int offset);
	int SetCalor(int valor);
	int SetVelImpressao(int valor);
	int SetQtde(int qtde);
	int Reset();
	String GetVersaoDLL();
	/**
	 * Opens the connection that the other calls use; its settings come as a type code, two strings
	 * and an int parameter.
	 */
	int AbreConexao(int Tipo, String PString, String Valores, int Param);
	int FechaConexao();
	int SetSymbolASD(int paginacode);
	int SetTipoTransferencia(int tipo);
	/**
	 * The three text generators share one signature and differ only in name, so callers choose the
	 * variant by method rather than by argument.
	 */
	int GerarTexto(int x, int y, int fonte, int rotacao, int multX, int multY, String texto);
	int GerarTextoCourier(int x, int y, int fonte, int rotacao, int multX, int multY, String texto);
	int GerarTextoASD(int x, int y, int fonte, int rotacao, int multX, int multY, String texto);
	int LimpaMemoria();
	int LimpaModulo(int tempo);
	int Limpa(int tipo);
	int SetLogicImgMode(int mode);
	int SetLength(int length);
	int SetPrintStPos(int pos);
	int GerarLinha(int x, int y, int largura, int altura);
	int GerarBox(int x, int y, int largura, int altura, int r, int weight);
	int SetMedidas(int medidas);
	int Imprime();
	int SetOffsetColuna(int ofssetColuna);
	int SetOffsetLinha(int offsetLinha);
	/**
	 * From here on, most overloads add interface1, log, modelo and timeout to an operation that is
	 * also declared without them.
	 */
	int Reset(int interface1, String log, String modelo, int timeout);
	int Teste();
	int Teste(int interface1, String log, String modelo, int timeout);
	int Imprime(int interface1, String log, String modelo, int timeout);
	int Feed();
	int Feed(int interface1, String log, String modelo, int timeout);
	int SetSymbolASD(int interface1, String log, String modelo, int timeout, int paginacode);
	int SetTipoTransferencia(int interface1, String log, String modelo, int timeout, int tipo);
	/**
	 * One-dimensional barcode, with the symbology selected by Type and the encoded content passed
	 * in data.
	 */
	int GerarBarCode1D(int Type, int x, int y, int width, int height, int txtFlag, int narrowWidth, String data, int rotate);
	/**
	 * DataBar and DataBarExpanded both take a second string, componentData, next to data.
	 */
	int GerarDataBar(int Type, int x, int y, int narrowWidth, int height, int linkageFlag, int segmentWidth, String data, String componentData);
	int GerarDataBarExpanded(int Type, int x, int y, int narrowWidth, int height, int linkageFlag, int linkageCheck, String data, String componentData);
	int GerarQRCodeAuto(int x, int y, int rotation, int multX, String data);
	/**
	 * Manual QR variant that exposes mode, position, correction level, mask and version, where
	 * GerarQRCodeAuto takes only position, rotation, one multiplier and data.
	 */
	int GerarQRCodeManual(int x, int y, int rotation, int multX, int multY, int mode, int position, int levelCorRecover, int maskPattern, int versionSymbol, String data);
	int GerarDataMatrix(int x, int y, int scanStyle, int multX, int multY, int rotate, String data);
	int GerarPDF417(int x, int y, int columns, int rows, int narrowWidth, int height, int ratio, int macroPDF, int errorLevel, int hidePDF, String data);
	int GerarMaxiCode(int x, int y, int modoSel, int classeCarrier, int countryCodePostal, int serviceCarrier, int posicaoPadrao, String data);
	int GerarImagem(int x, int y, String imagem);
	/**
	 * The status queries return text instead of an int code.
	 */
	String Status();
	String Status(int interface1, String log, String modelo, int timeout);
	String StatusEPL();
	String StatusEPL(int interface1, String log, String modelo, int timeout);
	String MemoryStatus(int memoria);
	String MemoryStatus(int interface1, String log, String modelo, int timeout, int memoria);
	//
	// ------------------- Intefaces Diretas -------------------
	//
	int[] DirectIO(int interface1, String log, String modelo, int timeout, byte EnviaBuffer[], int ByteParaEnvio, byte RecebeBuffer[], int ByteParaLer, boolean EsperaResposta);
	/**
	 * Serial settings come as four ints: baudrate, data bits, stop bits and parity.
	 */
	int SetBaudrate(int baudrate, int dataBit, int stopBit, int parity);
	int SetModoContinuo(int modo);
	int SetCortarZero(int enable);
	int SetTamPixel(int dpi, int pixel);
	int SetAlturaGap(int tamanho);
	int LimpaMemoria(int interface1, String log, String modelo, int timeout);
	int SetMirror(int mode);
	int DespejarArquivo(int interface1, String log, String modelo, int timeout, String caminhoImagem);
	/**
	 * Overload of LimpaModulo that takes memory and image details instead of the single time
	 * argument.
	 */
	int LimpaModulo(int memoria, String nomeImagem, String caminhoImagem, int orientacao, int tipoImagem);
	int SetAlturaGap(int interface1, String log, String modelo, int timeout, int tamanho);
	int SetBaudrate(int interface1, String log, String modelo, int timeout, int baudrate, int dataBit, int stopBit, int parity);
}
