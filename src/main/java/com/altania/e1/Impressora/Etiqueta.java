/*
 * Exposes label-printer operations as static calls that all forward to a single shared
 * ImplementacaoEtiqueta instance and return its result unchanged. Two calling styles coexist. In
 * the first, the configuration, print, status and memory commands each carry the printer's type,
 * model, connection string and numeric parameter. In the second, AbreConexao and FechaConexao sit
 * beside parameterless overloads that pass no printer details at all. The Gerar methods and the
 * optional setters never name a printer, so they only feed values into the shared instance that
 * later commands use.
 */
package com.altania.e1.Impressora;

import android.content.Context;

import com.altania.e1.Impressora.Impressoras.ImplementacaoEtiqueta;

public class Etiqueta {
    /**
     * Created once when the class loads and shared by every static method and by every Etiqueta
     * object. Any state the implementation keeps is therefore common to all callers in the
     * process, whichever calling style they use.
     */
    private static ImplementacaoEtiqueta et = new ImplementacaoEtiqueta();

//  region GERENCIADOR DE CONEXÃO E INICIALIZAÇÃO
    public Etiqueta() {
    }

    /**
     * The context argument is ignored and 0 is returned on every call, so nothing is stored.
     * Termica.setContext, by contrast, keeps its context.
     */
    @Deprecated
    public static int setContext(Context context) {
        return 0;
    }
//  endregion

// region CONFIGURAÇÃO (OBRIGATÓRIAS)
    public static int SetAlturaGap(int tipo, String modelo, String conexao, int param, int altura) {
        // Each required setting is sent together with the full printer identification: type,
        // model, connection string and parameter. The target device is named in the call itself.
        return et.SetAlturaGap(tipo, modelo, conexao, param, altura);
    }

    public static int SetTipoTransferencia(int tipo, String modelo, String conexao, int param, int transferencia) {
        return et.SetTipoTransferencia(tipo, modelo, conexao, param, transferencia);
    }

    public static int SetBaudrate(int tipo, String modelo, String conexao, int param, int baudrate, int dataLength, int parity, int stopBit) {
        // The baud rate and the three serial framing values are passed through in the same order
        // without checks. Any validation of their ranges is left to the implementation.
        return et.SetBaudrate(tipo, modelo, conexao, param, baudrate, dataLength, parity, stopBit);
    }

    public static int SetSymbolASD(int tipo, String modelo, String conexao, int param, int symbol) {
        return et.SetSymbolASD(tipo, modelo, conexao, param, symbol);
    }
//  endregion

//    region CONFIGURAÇÃO (OPICIONAIS)
    public static int SetMedidas(int medida) {
        // Unlike the required settings, these take only the value and no connection arguments.
        // They just hand the value to the shared instance.
        return et.SetMedidas(medida);
    }

    public static int SetBackfeed(int backfeed) {
        return et.SetBackfeed(backfeed);
    }

    public static int SetPrintStPos(int printStPos) {
        return et.SetPrintStPos(printStPos);
    }

    public static int SetSensor(int sensor) {
        return et.SetSensor(sensor);
    }

    public static int SetModoContinuo(int modoContinuo) {
        return et.SetModoContinuo(modoContinuo);
    }

    public static int SetLength(int length) {
        return et.SetLength(length);
    }

    public static int SetOffsetLinha(int offsetLinha) {
        return et.SetOffsetLinha(offsetLinha);
    }

    public static int SetOffsetColuna(int offsetColuna) {
        return et.SetOffsetColuna(offsetColuna);
    }

    public static int SetVelImpressao(int velImpressao) {
        return et.SetVelImpressao(velImpressao);
    }

    public static int SetTamPixel(int largura, int altura) {
        // Width comes first and height second, matching the argument order of the underlying call.
        return et.SetTamPixel(largura, altura);
    }

    public static int SetCalor(int calor) {
        return et.SetCalor(calor);
    }

    public static int SetQtde(int qtde) {
        return et.SetQtde(qtde);
    }

    public static int SetCortarZero(int cortarZero) {
        return et.SetCortarZero(cortarZero);
    }

    public static int SetLogicImgMode(int logicImgMode) {
        return et.SetLogicImgMode(logicImgMode);
    }

    public static int SetMirror(int mirror) {
        return et.SetMirror(mirror);
    }
//    endregion

//    region GERAR CÓDIGO
    public static int GerarTexto(int rotacao, int fonte, int multH, int multV, int coordY, int coordX, String texto) {
        // The generation methods pass only layout data and name no printer. In every signature,
        // coordY comes before coordX, so swapping the two arguments moves the element.
        return et.GerarTexto(rotacao, fonte, multH, multV, coordY, coordX, texto);
    }

    public static int GerarTextoASD(int rotacao, int tamanho, int multH, int multV, int coordY, int coordX, String texto) {
        return et.GerarTextoASD(rotacao, tamanho, multH, multV, coordY, coordX, texto);
    }

    public static int GerarTextoCourier(int rotacao, int symbol, int multH, int multV, int coordY, int coordX, String texto) {
        return et.GerarTextoCourier(rotacao, symbol, multH, multV, coordY, coordX, texto);
    }

    public static int GerarLinha(int coordY, int coordX, int comprimento, int altura) {
        return et.GerarLinha(coordY, coordX, comprimento, altura);
    }

    public static int GerarBox(int coordY, int coordX, int comprimento, int altura, int grosBordasH, int grosBordasV) {
        return et.GerarBox(coordY, coordX, comprimento, altura, grosBordasH, grosBordasV);
    }

    public static int GerarBarCode1D(int rotacao, int tipo, int largBarrasL, int largBarrasE, int altura, int coordY, int coordX, String codigo, int exibirStr) {
        // The bar width values, the height and the display flag reach the implementation in
        // exactly the order given here. Callers must follow this order, because all of them are
        // plain ints and a mix-up will not fail to compile.
        return et.GerarBarCode1D(rotacao, tipo, largBarrasL, largBarrasE, altura, coordY, coordX, codigo, exibirStr);
    }

    public static int GerarQRCodeAuto(int rotacao, int mult, int coordY, int coordX, String codigo) {
        return et.GerarQRCodeAuto(rotacao, mult, coordY, coordX, codigo);
    }

    public static int GerarQRCodeManual(int rotacao, int mult, int coordY, int coordX, int numModelo, int nvlCorErro, int numMascara, int input, int inputConfig, int numChars8bit, String codigo) {
        // Passes all eleven QR parameters through unchanged, covering rotation, scale, position,
        // model, error level, mask, input mode and character count. Unlike GerarQRCodeAuto, the
        // caller supplies every encoding setting.
        return et.GerarQRCodeManual(rotacao, mult, coordY, coordX, numModelo, nvlCorErro, numMascara, input, inputConfig, numChars8bit, codigo);
    }

    public static int GerarMaxiCode(int rotacao, int coordY, int coordX, int priZip, int secZip, int country, int serClass, String codigo) {
        return et.GerarMaxiCode(rotacao, coordY, coordX, priZip, secZip, country, serClass, codigo);
    }

    public static int GerarDataMatrix(int rotacao, int mult, int coordY, int coordX, int rows, int columns, String codigo) {
        return et.GerarDataMatrix(rotacao, mult, coordY, coordX, rows, columns, codigo);
    }

    public static int GerarDataBar(int rotacao, int barRatio, int altura, int coordY, int coordX, int tipo, int pxMult, String numLinData, String codigo) {
        return et.GerarDataBar(rotacao, barRatio, altura, coordY, coordX, tipo, pxMult, numLinData, codigo);
    }

    public static int GerarDataBarExpanded(int rotacao, int barRatio, int altura, int coordY, int coordX, int pxMult, int segsRow, String alphanumeric, String codigo) {
        return et.GerarDataBarExpanded(rotacao, barRatio, altura, coordY, coordX, pxMult, segsRow, alphanumeric, codigo);
    }

    public static int GerarPDF417(int rotacao, int multH, int multV, int coordY, int coordX, int tipo, int secLevel, int aspRatio, int rowNum, int colNum, String codigo) {
        return et.GerarPDF417(rotacao, multH, multV, coordY, coordX, tipo, secLevel, aspRatio, rowNum, colNum, codigo);
    }

    public static int GerarImagem(int coordY, int coordX, String nome) {
        return et.GerarImagem( coordY,  coordX,  nome);
    }

//    endregion

//    region COMANDOS FLUXO IMPRESSÃO X PADRAO
    public static int Limpa(int keepProps) {
        // The keepProps value is forwarded unchanged. What it keeps is decided by the
        // implementation.
        return et.Limpa(keepProps);
    }

    public static int Imprime(int tipo, String modelo, String conexao, int param) {
        // The print command names the printer again with type, model, connection string and
        // parameter. The elements and settings built up earlier without connection arguments are
        // not passed here; they stay in the shared instance.
        return et.Imprime(tipo, modelo, conexao, param);
    }

    public static int Reset(int tipo, String modelo, String conexao, int param) {
        return et.Reset(tipo, modelo, conexao, param);
    }

    public static String Status(int tipo, String modelo, String conexao, int param) {
        // Status queries return a String from the implementation rather than an int code.
        return et.Status(tipo, modelo, conexao, param);
    }

    public static String StatusEPL(int tipo, String modelo, String conexao, int param) {
        return et.StatusEPL(tipo, modelo, conexao, param);
    }

    public static int Feed(int tipo, String modelo, String conexao, int param) {
        return et.Feed(tipo, modelo, conexao, param);
    }

    public static int Teste(int tipo, String modelo, String conexao, int param) {
        return et.Teste(tipo, modelo, conexao, param);
    }

    public static String MemoryStatus(int tipo, String modelo, String conexao, int param, int tipoDados) {
        return et.MemoryStatus(tipo, modelo, conexao, param, tipoDados);
    }

    public static int LimpaMemoria(int tipo, String modelo, String conexao, int param) {
        return et.LimpaMemoria(tipo, modelo, conexao, param);
    }

    public static int LimpaModulo(int tipo, String modelo, String conexao, int param, int modulo) {
        return et.LimpaModulo(tipo, modelo, conexao, param, modulo);
    }

    public static int EnviaImagem(int tipo, String modelo, String conexao, int param, int modulo, int formato, String nome, String arquivo) {
        return et.EnviaImagem(tipo, modelo, conexao, param, modulo, formato, nome, arquivo);
    }

    public static int ExcluiImagem(int tipo, String modelo, String conexao, int param, int modulo, String nome) {
        return et.ExcluiImagem(tipo, modelo, conexao, param, modulo, nome);
    }

    public static String GetVersaoDLL() {
        return et.GetVersaoDLL();
    }

    public static int[] DirectIO(int tipo, String modelo, String conexao, int param, byte[] writeData, int writeNum, byte[] readData, int readNum) {
        // Adds a fixed false as the final argument, so callers of this wrapper can never set that
        // flag. The array returned by the implementation is passed back as it is.
        return et.DirectIO(tipo, modelo, conexao, param, writeData, writeNum, readData, readNum,false);
    }

    public static int DespejarArquivo(int tipo, String modelo, String conexao, int param, String caminho) {
        return et.DespejarArquivo(tipo, modelo, conexao, param, caminho);
    }
//    endregion

//    region FLUXO ANTIGO
    public static int AbreConexao(int tipo, String modelo, String conexao, int param) {
        // Old style: opening and closing are separate calls, and the overloads below take no
        // printer identification.
        return et.AbreConexao(tipo, modelo, conexao, param);
    }

    public static int FechaConexao() {
        return et.FechaConexao();
    }

    public static int SetAlturaGapEtiqueta(int altura) {
        // Each old-style wrapper calls a same-named implementation overload that has fewer
        // parameters. For example, SetAlturaGap(altura) is a different method from the
        // five-argument SetAlturaGap used by the required settings.
        return et.SetAlturaGap(altura);
    }

    public static int SetTipoTransferenciaEtiqueta(int transferencia) {
        return et.SetTipoTransferencia(transferencia);
    }

    public static int SetBaudrateEtiqueta(int baudrate, int dataLength, int parity, int stopBit) {
        return et.SetBaudrate(baudrate, dataLength, parity, stopBit);
    }

    public static int SetSymbolASDEtiqueta(int symbol) {
        return et.SetSymbolASD(symbol);
    }

    public static int ImprimeEtiqueta() {
        // The implementation's Imprime is called with no arguments, unlike Imprime(tipo, modelo,
        // conexao, param) above.
        return et.Imprime();
    }

    public static int ResetEtiqueta() {
        return et.Reset();
    }

    public static String StatusImpressora() {
        return et.Status();
    }

    public static String StatusEPLImpressora() {
        return et.StatusEPL();
    }

    public static int FeedEtiqueta() {
        return et.Feed();
    }

    public static int TesteImpressao() {
        return et.Teste();
    }

    public static String StatusMemoriaImpressora(int tipoDados) {
        // Only the data-type selector is forwarded; there is no printer identification, in
        // contrast to MemoryStatus.
        return et.MemoryStatus(tipoDados);
    }

    public static int LimpaMemoriaImpressora() {
        return et.LimpaMemoria();
    }

    public static int LimpaModuloImpressora(int modulo) {
        return et.LimpaModulo(modulo);
    }

    public static int EnviaImagemImpressora(int modulo, int formato, String nome, String arquivo) {
        // Has the same module, format, name and file arguments as EnviaImagem, minus the four
        // connection values.
        return et.EnviaImagem(modulo, formato, nome, arquivo);
    }

    public static int ExcluiImagemImpressora(int modulo, String nome) {
        return et.ExcluiImagem(modulo, nome);
    }
//    endregion
}
