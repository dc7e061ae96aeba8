/*
 * Offers thermal-printer commands as static calls that forward to one shared ImplementacaoTermica
 * and return its results. Besides forwarding, it remembers an Android Context set through
 * setContext or setActivity, plus a flag recording which of the two set it. Only
 * AbreConexaoImpressora hands that Context to the implementation, so one of those setters has to
 * run before opening, or a null Context is passed.
 */
package com.altania.e1.Impressora;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.altania.e1.Impressora.Impressoras.ImplementacaoTermica;
import com.altania.e1.Impressora.Utilidades.RetornoPOS;

public class Termica {
    /**
     * Possible values of flag.
     */
    public static final int NULL = 0;
    /**
     * Flag value used after setContext is called with a non-null context.
     */
    public static final int CONTEXT = 1;
    /**
     * Flag value used after setActivity is called with a non-null activity.
     */
    public static final int ACTIVITY = 2;
    /**
     * One instance is shared by all static methods and all Termica objects.
     */
    private static ImplementacaoTermica imp = new ImplementacaoTermica();

    /**
     * Holds the most recent context or activity. It stays null until one of the setters receives a
     * non-null value.
     */
    private static Context tContext;
    private static int flag = NULL;

    public Termica() {
    }

    @Deprecated
    public static int setContext(Context context) {
        tContext = context;
        // Passing null resets the flag to NULL. Otherwise the flag records that a plain context
        // was supplied.
        flag = tContext != null ? CONTEXT : NULL;
        return 0;
    }

    public static int setActivity(Activity activity) {
        // An Activity is a Context, so it goes into the same field, and whichever setter ran last
        // wins. For example, calling setActivity(a) and then setContext(c) leaves c stored and the
        // flag at CONTEXT.
        tContext = activity;
        flag = tContext != null ? ACTIVITY : NULL;
        return 0;
    }

    public static int getFlag() {
        // Reports which setter supplied the current context: NULL, CONTEXT or ACTIVITY.
        return flag;
    }

    public static int AbreConexaoImpressora(int tipo, String modelo, String conexao, int parametro) {
        // Passes the stored context as the first argument. This is the only method here that uses
        // tContext.
        return imp.IAbreConexaoImpressora(tContext, tipo, modelo, conexao, parametro);
    }

    public static int FechaConexaoImpressora() {
        return imp.IFechaConexaoImpressora();
    }

    public static int ImpressaoTexto(String dados, int alinhamento, int stilo, int tamanho) {
        return imp.IImpressaoTexto(dados, alinhamento, stilo, tamanho);
    }

    public static int Corte(int avanco) {
        // Corte and CorteTotal share ICorte and differ only in the boolean they pass: false here
        // and true in CorteTotal.
        return imp.ICorte(avanco, false);
    }

    public static int CorteTotal(int avanco) {
        return imp.ICorte(avanco, true);
    }

    public static int ImpressaoQRCode(String dados, int tamanho, int nivelCorrecao) {
        return imp.IImpressaoQRCode(dados, tamanho, nivelCorrecao);
    }

    public static int ImpressaoPDF417(int numCols, int numRows, int width, int height, int errCorLvl, int options, String dados) {
        return imp.IImpressaoPDF417(numCols, numRows, width, height, errCorLvl, options, dados);
    }

    public static int ImpressaoCodigoBarras(int tipo, String dados, int altura, int largura, int HRI) {
        return imp.IImpressaoCodigoBarras(tipo, dados, altura, largura, HRI);
    }

    public static int AvancaPapel(int linhas) {
        return imp.IAvancaPapel(linhas);
    }

    public static int StatusImpressora(int param) {
        return imp.IStatusImpressora(param);
    }

    public static int AbreGavetaAltania() {
        return imp.IAbreGavetaAltania();
    }

    public static int AbreGaveta(int pino, int ti, int tf) {
        return imp.IAbreGaveta(pino, ti, tf);
    }

    public static int InicializaImpressora() {
        return imp.IInicializaImpressora();
    }

    public static int DefinePosicao(int posicao) {
        return imp.IDefinePosicao(posicao);
    }

    public static int SinalSonoro(int qtd, int tempoInicio, int tempoFim) {
        return imp.ISinalSonoro(qtd, tempoInicio, tempoFim);
    }

    public static int DirectIO(byte[] writeData, int writeNum, byte[] readData, RetornoPOS readNum) {
        // Unlike Etiqueta.DirectIO, the read count is passed as a RetornoPOS object and the return
        // value is a single int.
        return imp.IDirectIO(writeData, writeNum, readData, readNum);
    }

    public static int ImprimeImagemMemoria(String key, int scala) {
        return imp.IImprimeImagemMemoria(key, scala);
    }

    public static int ImprimeXMLSAT(String dados, int param) {
        return imp.IImprimeXMLSAT(dados, param);
    }

    public static int ImprimeXMLCancelamentoSAT(String dados, String assQRCode, int param) {
        return imp.IImprimeXMLCancelamentoSAT(dados, assQRCode, param);
    }

    public static int ImprimeXMLNFCe(String dados, int indexcsc, String csc, int param) {
        return imp.IImprimeXMLNFCe(dados, indexcsc, csc, param);
    }

    public static int ImprimeEHTML(String dados) {
        return imp.IImprimeEHTML(dados);
    }

    public static int ModoPagina() {
        return imp.IModoPagina();
    }

    public static int DirecaoImpressao(int direcao) {
        return imp.IDirecaoImpressao(direcao);
    }

    public static int DefineAreaImpressao(int oHorizontal, int oVertical, int dHorizontal, int dVertical) {
        return imp.IDefineAreaImpressao(oHorizontal, oVertical, dHorizontal, dVertical);
    }

    public static int PosicaoImpressaoHorizontal(int nLnH) {
        return imp.IPosicaoImpressaoHorizontal(nLnH);
    }

    public static int PosicaoImpressaoVertical(int nLnH) {
        return imp.IPosicaoImpressaoVertical(nLnH);
    }

    public static int ImprimeModoPagina() {
        return imp.IImprimeModoPagina();
    }

    public static int LimpaBufferModoPagina() {
        return imp.ILimpaBufferModoPagina();
    }

    public static int ImprimeMPeRetornaPadrao() {
        return imp.IImprimeMPeRetornaPadrao();
    }

    public static int ModoPadrao() {
        return imp.IModoPadrao();
    }

    public static String GetVersaoDLL() {
        return imp.IGetVersaoDLL();
    }

    public static int ImprimeCupomTEF(String dados) {
        return imp.IImprimeCupomTEF(dados);
    }


    public static int ImprimeImagem(String path) {
        // Two overloads carry this name. This one accepts a file path, and the next accepts a
        // Bitmap, which goes to IImprimeImagem rather than to IImprimeBitmap.
        return imp.IImprimeImagem(path);
    }
    public static int ImprimeImagem(Bitmap bitmap) {
        return imp.IImprimeImagem(bitmap);
    }
    /**
     * Passes the Bitmap to IImprimeBitmap, a different implementation method from the one used by
     * ImprimeImagem(Bitmap).
     */
    public static int ImprimeBitmap(Bitmap bitmap){ return imp.IImprimeBitmap(bitmap); }


}
