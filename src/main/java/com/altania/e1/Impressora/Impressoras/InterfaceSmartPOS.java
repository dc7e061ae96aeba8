package com.altania.e1.Impressora.Impressoras;

import android.graphics.Bitmap;

// Interface das funções da impressora embutida do SmartPOS (alinhamento "left", "center", "right")
public interface InterfaceSmartPOS {
	int IImpressaoTexto(String texto);
	int IImpressaoQRCode(String dados, int tamanho, int nivelCorrecao, String ALIGN);
	int IImpressaoPDF417(int numCols, int numRows, int width, int height, int errCorLvl, int options, String dados, String ALIGN);
	int IImpressaoCodigoBarras(int modelo, String dados, int alturaCodigo, int larguraCodigo, int HRI, String ALIGN);
	int IStatusImpressora(int tipo);
	String IDefinePosicao(int posicao);
	int IDirectIO(byte[] comandosparaescrever, int quantidade);
	int IImprimeImagemMemoria(String nomeDaImagem, String ALIGN);
	int IImprimeBitmap(Bitmap imagem, String ALIGN);
}
