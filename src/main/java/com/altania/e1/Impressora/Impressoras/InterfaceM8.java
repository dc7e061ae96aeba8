package com.altania.e1.Impressora.Impressoras;

import android.graphics.Bitmap;

// Interface das funções da impressora embutida dos MiniPDV M8/M10 (alinhamento numérico)
public interface InterfaceM8 {
	int IImpressaoTexto(String texto);
	int IImpressaoQRCode(String dados, int tamanho, int nivelCorrecao, int iALIGN);
	int IImpressaoPDF417(int numCols, int numRows, int width, int height, int errCorLvl, int options, String dados, int iALIGN);
	int IImpressaoCodigoBarras(int modelo, String dados, int alturaCodigo, int larguraCodigo, int HRI, int iALIGN);
	int IStatusImpressora(int tipo);
	int IAbreGavetaAltania();
	int IAbreGaveta(int pino, int ti, int tf);
	int IDefinePosicao(int posicao);
	int IDirectIO(byte[] comandosparaescrever, int quantidade);
	int IImprimeImagemMemoria(String nomeDaImagem, int iALIGN);
	int IImprimeBitmap(Bitmap imagem, int iALIGN);
}
