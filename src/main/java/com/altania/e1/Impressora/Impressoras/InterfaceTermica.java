/*
 * Declares the operations a thermal receipt printer implementation provides: opening a connection
 * with an Android Context, text, barcode, QR and PDF417 output, page-mode layout, bitmap and
 * stored images, receipt documents from XML, HTML or TEF text, cutting, paper feed, cash drawer,
 * beeper, status and raw command exchange. IGetVersaoDLL returns String and every other method
 * returns int.
 */
package com.altania.e1.Impressora.Impressoras;

import android.content.Context;
import android.graphics.Bitmap;

import com.altania.e1.Impressora.Utilidades.RetornoPOS;

//                    Biblioteca de funções para impressoras térmicas ALTANIA

// Interface de declaração das funções de Impressoras Térmicas
public interface InterfaceTermica {

	/**
	 * The Android Context is passed in at connection time, next to the type, model and parameter
	 * values.
	 */
	int IAbreConexaoImpressora(Context ctx, int tipo, String modelo, String PARAMN, int hand);
	int IFechaConexaoImpressora();
	int IImpressaoTexto(String dados, int posicao, int stilo, int tamFonte);
	int IPosicaoImpressaoHorizontal(int position);
	int IPosicaoImpressaoVertical(int position);
	int IDefinePosicao(int posicao);
	int IDirecaoImpressao(int dir);
	int ILimpaBufferModoPagina();
	int IModoPadrao();
	/**
	 * Page mode is entered here, laid out with IDefineAreaImpressao and IDirecaoImpressao, and
	 * printed by IImprimeModoPagina.
	 */
	int IModoPagina();
	int IImprimeModoPagina();
	int IDefineAreaImpressao(int oX, int oY, int dX, int dY);
	int IImpressaoCodigoBarras(int TipoCodigo, String ACodigo, int Altura, int Largura, int PosicaoCaracteres);
	int IImpressaoQRCode(String dados, int tamanho, int levelcorrection);
	int ICorte(int avanco, boolean corteParcial);
	String IGetVersaoDLL();
	int IInicializaImpressora();
	int IAbreGaveta(int val1, int val2, int val3);
	int IAbreGavetaAltania();
	int IStatusImpressora(int Param);
	int IImprimeEHTML(String dados);
	int IImprimeXMLSAT(String path, int Param);
	int IImprimeXMLCancelamentoSAT(String dpath, String dados, int Param);
	/**
	 * StRet is a RetornoPOS, which holds an int value and a special-operation flag that both have
	 * setters.
	 */
	int IDirectIO(byte[] dados, int EscCMD,byte[] Param, RetornoPOS StRet);
	int IImprimeBitmap(Bitmap dados);
	int IImprimeImagemMemoria(String dados,int duracao);
	int IImprimeImagem(String dados);
	/**
	 * Overload of IImprimeImagem that takes a Bitmap instead of a String.
	 */
	int IImprimeImagem(Bitmap image);
	int IImprimeCupomTEF(String dados);
	int IImprimeXMLNFCe(String path, int Param, String QRCODE, int param1);
	int ISinalSonoro(int qtd_pulsos, int tamanho_pulsos, int qtd_pulso);
	int IImpressaoPDF417(int colunas, int linhas, int nivelcorrection, int largura, int altura, int padrao, String dados);
	int IImprimeMPeRetornaPadrao();
	int IAvancaPapel(int linhas);
}
