/*
 * Contract for building a print layout piece by piece: the Adicionar methods return int status
 * codes, while printing and status queries return the String result.
 */
package com.altania.e1.Pagamento.Brigde;

public interface InterfacePrinter {

	int LimparLayout();

	int IniciarConfigLayout();

	int AdicionarHTML(String info);

	int AdicionarQuebraDeLinha(int quantidade);

	int AdicionarTexto(String info, int posicao, int estilo);

	int AdicionarCodigoBarras(int tipo, String dados, int altura, int largura, int HRI);

	int AdicionarImagem(String path);

	int AdicionarConteudoArquivoBase(String sTexto);

	int AdicionarQRCode(String dados, int tamanho, int nivelCorrecao);
	
	String ImprimirLayout();

	String ReimprimirLayout();

	String StatusImpressora();

}
