package br.com.tellevia.framework.mobile;

import android.content.Context;
import android.util.Log;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Map;

/*
 * This file is an excerpt of the TelleviaMobile class. It holds the methods that
 * print and query the fiscal receipt (NFC-e) and its status and QR code, and it
 * relies on the members listed below, which are declared in other parts of the class:
 *   public static boolean isSatNativo()
 *   private void log(int level, String msgLog)
 *   public int iniciarComunicacao() throws TelleviaException
 *   public int fecharComunicacao() throws TelleviaException
 *   public int enviarComando(String comando) throws TelleviaException
 *   private int enviarBitMapNonus(String qrCode) throws TelleviaException
 *   public int enviarResponderComando(String comando, char[] retorno) throws TelleviaException
 *   private void construtorNFCe()
 *   private int fnImprimirQrcodeBMP(String pszLinkQrcode) throws WriterException
 *   private int fnImprimirLogoBMP()
 */

public class TelleviaMobile implements PrinterManager.PrinterManagerListener{
    private static boolean isSatNativo = false;

	/* Instancias Construtoras */

    private Context context;
    private AComunicacao comm;
    private NFCe nf;
    private PrinterManager mPrinterManager;

    private Map<String, String> mpConstFramework;
	
	/* *************************************************************
	 *                  Instancias dos Construtores               *
	 * ************************************************************* */
	
	private StringBuilder nomeImpressora_Nfce;
	private boolean iniciadoNFCe = false;
	private boolean contingenciaOffline = false;

	

	/* *************************************************************
	 *                      Nota Fiscal                            *
	 * ************************************************************* */

    public int rStatusImpressora_NFCe()
    {
        log(1, "rStatusImpressora_NFCe()");
        try
        {
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();

            String pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
            String pszComandoStatus = nf.statusImp(pszNomeImpressora);
            String pszRetornoBinario;
            String pszTipoConexao = comm.getPszTipoComunicacao();
            char[] szRetornoStatus = new char[5];

            int iRetorno = enviarResponderComando(pszComandoStatus, szRetornoStatus);
            if (iRetorno == -1)
                throw new TelleviaException(0, "Falha na comunicacao com a impressora");

            pszRetornoBinario = Integer.toBinaryString(szRetornoStatus[0]);
            if (pszTipoConexao.equals("BLUETOOTH"))
            {
                if (szRetornoStatus[0] == ' ')
                    throw new TelleviaException(-51, "Impressora em erro");
                int iRetornoBinario = Integer.valueOf(pszRetornoBinario);
                pszRetornoBinario = String.format("%08d", iRetornoBinario);
            }
            else if (pszTipoConexao.equals("SERIAL"))
            {
                pszRetornoBinario = pszRetornoBinario.substring(8, pszRetornoBinario.length());
            }
            else if (pszTipoConexao.equals("USB"))
            {
                int iRetornoBinario = Integer.valueOf(pszRetornoBinario);
                pszRetornoBinario = String.format("%08d", iRetornoBinario);
            }
            int iRetorno1 = nf.fnStatusImpressora(pszRetornoBinario, pszNomeImpressora);
            log(16, "rStatusImpressora_NFCe(" + iRetorno1 + ")");
            return iRetorno1;
        }
        catch (TelleviaException excecao)
        {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "rStatusImpressora_NFCe(" + excecao.getMessage() + ")");
                throw excecao;
            }
            log(16, "rStatusImpressora_NFCe(" + excecao.getCode() + ")");
            return excecao.getCode();
        }
    }

    /* *************************************************************
                    FUNÇÕES AUXILIARES SAT
     ***************************************************************/

    private int fnVerificaImpressora()
    {
        String pszImpressora;
        if (TelleviaMobile.isSatNativo()) {
            pszImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);
        } else if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1).equals("1")) {
            pszImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);
        } else {
            pszImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
        }
        String pszComandoStatus = Utils.fnStatusImpressora(pszImpressora);
        char[] szRetornoComandoStatus = new char[5];
        int iRetorno = -1;

        try {
            String pszTipoComunicacao = comm.getPszTipoComunicacao();
            if (pszTipoComunicacao.equals("SOCKET") || pszTipoComunicacao.equals("BLUETOOTH")) {
                if (comm.isConnected()) {
                    iRetorno = 0;
                } else {
                    iRetorno = -1;
                }
            } else {
                iRetorno = enviarResponderComando(pszComandoStatus, szRetornoComandoStatus);
                if (iRetorno == -1) {
                    fecharComunicacao();
                    iRetorno = iniciarComunicacao();
                    if (iRetorno == 0)
                        iRetorno = enviarResponderComando(pszComandoStatus, szRetornoComandoStatus);
                }
            }
        } catch (TelleviaException excecao) {
            throw new TelleviaException(0, "Nao foi poss\u00edvel comunicar com a impressora nao fiscal");
        }
        return iRetorno;
    }

	private int GerarArquivoFormatadoNF_NFCe(String strPathXML, String strBufferRetornoWS, int iNumColunas, int iTipoNF, StringBuffer strBufferImpressao, String modeloImpressora, String linkQRCode) throws TelleviaException {
        log(1, "GerarArquivoFormatadoNF_NFCe(" + strPathXML + ", , " + iNumColunas + ", " + iTipoNF + ", , " + modeloImpressora + ", " + linkQRCode + ")");
        try {
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();
            nf.gerarArquivoFormatado_Nfce(strPathXML, strBufferRetornoWS, strBufferImpressao, modeloImpressora, linkQRCode, iTipoNF);

            String arquivoFormat = strBufferImpressao.toString();

            NFCe.gerarArquivo(arquivoFormat, ".LayoutPersistencia.txt");
            if (strBufferRetornoWS.equals("OFFLINE"))
                contingenciaOffline = true;

            int iRetorno;

            if (Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1).equals("2")) {
                iRetorno = 1;
            } else {
                iRetorno = 0;
                if (iRetorno != 0)
                    throw new TelleviaException(0, "Falha na comunicacao com a impressora");

                int iRetornoEnviarComando = -1;
                // Qualquer falha durante a impressao e descartada e o retorno permanece 0
                try {
                    if (nomeImpressora_Nfce.toString().equals("NONUS") ||
                            nomeImpressora_Nfce.toString().equals("DRM380") ||
                            nomeImpressora_Nfce.toString().equals("TELLEVIA250") ||
                            nomeImpressora_Nfce.toString().equals("TELLEVIA350") ||
                            nomeImpressora_Nfce.toString().equals("EPSON") ||
                            nomeImpressora_Nfce.toString().equals("M10") ||
                            nomeImpressora_Nfce.toString().equals("DARUMADR2100")) {
                        arquivoFormat = NFCe.retirarAcentuacao(arquivoFormat);
                    }
                    if (nomeImpressora_Nfce.toString().equals("NONUS")) {

                        int indexQrIni = arquivoFormat.indexOf("***");
                        int indexEmit = arquivoFormat.indexOf("QTD.");

                        String strAuxNonus = arquivoFormat.substring(0, indexEmit);
                        iRetornoEnviarComando = enviarComando(strAuxNonus);
                        Thread.sleep(5000);
                        strAuxNonus = arquivoFormat.substring(indexEmit, indexQrIni);
                        enviarComando(strAuxNonus);
                        Thread.sleep(5000);
                        String comandoQR = NFCe.fnLerArquivoTexto("ComandoQRCodeNonus.txt");
                        enviarBitMapNonus(comandoQR);
                        int contingencia = arquivoFormat.indexOf("------------------------------------------------");
                        if (contingencia > -1) {
                            strAuxNonus = arquivoFormat.substring(indexQrIni, contingencia);
                            strAuxNonus = strAuxNonus.replace("*", "");
                            enviarComando(strAuxNonus);
                            String strContingencia = arquivoFormat.substring(contingencia);
                            indexQrIni = strContingencia.indexOf("***");
                            indexEmit = strContingencia.indexOf("QTD.");
                            strAuxNonus = strContingencia.substring(0, indexEmit);
                            strAuxNonus = strAuxNonus.replace("------------------------------------------------", "");
                            enviarComando(strAuxNonus);
                            Thread.sleep(5000);
                            strAuxNonus = strContingencia.substring(indexEmit, indexQrIni);
                            enviarComando(strAuxNonus);
                            Thread.sleep(5000);
                            comandoQR = NFCe.fnLerArquivoTexto("ComandoQRCodeNonus.txt");
                            enviarBitMapNonus(comandoQR);
                            strAuxNonus = strContingencia.substring(indexQrIni, strContingencia.length());
                            strAuxNonus = strAuxNonus.replace("***", "");
                            enviarComando(strAuxNonus);

                        } else {
                            strAuxNonus = arquivoFormat.substring(indexQrIni, arquivoFormat.length());
                            strAuxNonus = strAuxNonus.replace("***", "");
                            enviarComando(strAuxNonus);
                        }
                        strAuxNonus = "\n\n\n\n";
                        enviarComando(strAuxNonus);
                    } else {

                        if (nomeImpressora_Nfce.toString().equals("M10")) {

                            if(mPrinterManager == null) {
                                for( int i = 0 ; i < 5 ; i++ ) {
                                    mPrinterManager = new PrinterManager(context, this);
                                    break;
                                }

                                mPrinterManager.onPrinterStart();
                            }


                            arquivoFormat = arquivoFormat.replace("------------------------------------------------", "");


                            final boolean ctg = contingenciaOffline;
                            String[] strAux = arquivoFormat.split("\\<BMP></BMP>");
                            Log.i("PrintManager", "sstrAux != null");
                            if (strAux != null) {

                                String pszLinkQrcode1 = "";
                                String pszBufferAntesQrcode1 = "";
                                String pszBufferDepoisQrcode1 = "";

                                String pszLinkQrcode2 = "";
                                String pszBufferAntesQrcode2 = "";
                                String pszBufferDepoisQrcode2 = "";
                                int cont = 0;

                                for (String strDANFe : strAux) {
                                    Log.i("PrintManager", "strDANFe.isEmpty() == false");
                                    if (!strDANFe.isEmpty()) {
                                        try {
                                            strDANFe = strDANFe.replace("<BMP></BMP>", "");
                                            int iQrcode = strDANFe.indexOf("QRCODEBMP");
                                            if(cont == 0){
                                                pszBufferAntesQrcode1 = strDANFe.substring(0, iQrcode);
                                                pszBufferDepoisQrcode1 = strDANFe.substring(iQrcode + 9);
                                                pszLinkQrcode1 = Utils.pesquisarValor("NFCE\\urlQRCode", 1);
                                                cont = 1;
                                            }else{
                                                pszBufferAntesQrcode2 = strDANFe.substring(0, iQrcode);
                                                pszBufferDepoisQrcode2 = strDANFe.substring(iQrcode + 9);
                                                pszLinkQrcode2 = Utils.pesquisarValor("NFCE\\urlQRCode", 1);
                                            }


                                        } catch (Exception e) {
                                            Log.i("PrintManager", e.getMessage());
                                        }
                                    }
                                }


                                final String finalPszBufferAntesQrcode1 = pszBufferAntesQrcode1;
                                final String finalPszLinkQrcode1 = pszLinkQrcode1;
                                final String finalPszBufferDepoisQrcode1 = pszBufferDepoisQrcode1;

                                final String finalPszBufferAntesQrcode2 = pszBufferAntesQrcode2;
                                final String finalPszLinkQrcode2 = pszLinkQrcode2;
                                final String finalPszBufferDepoisQrcode2 = pszBufferDepoisQrcode2;

                                ThreadPoolManager.getInstance().executeTask(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {

                                            Log.i("PrintManager", "Dentro do loop");
                                            mPrinterManager.sendRAWData(finalPszBufferAntesQrcode1.getBytes());
                                            mPrinterManager.printQRCode(finalPszLinkQrcode1, 0, 200);
                                            mPrinterManager.sendRAWData(finalPszBufferDepoisQrcode1.getBytes());
                                            mPrinterManager.sendRAWData("\u001dV\u0001".getBytes());

                                            if(ctg){
                                                mPrinterManager.sendRAWData(finalPszBufferAntesQrcode2.getBytes());
                                                mPrinterManager.printQRCode(finalPszLinkQrcode2, 0, 200);
                                                mPrinterManager.sendRAWData(finalPszBufferDepoisQrcode2.getBytes());
                                                mPrinterManager.sendRAWData("\u001dV\u0001".getBytes());
                                            }

                                            } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }
                        } else {
                            if (nomeImpressora_Nfce.toString().equals("DASCOM")) {

                                final String[] layout = nf.trataLayoutNonus(arquivoFormat);

                                iRetornoEnviarComando = enviarComando(layout[0]);
                                enviarBitMapNonus("QRCODEDASCOM.bmp");
                                if (layout[2] != null) {

                                    enviarComando("\n");
                                    Thread.sleep(2000);
                                    enviarComando(layout[2]);
                                    enviarBitMapNonus("QRCODEDASCOM.bmp");
                                    enviarComando("\n\n");
                                } else {
                                    String textoSemQR = layout[1].replace("***", "").replace("\n", "").replace("\r", "");
                                    enviarComando(textoSemQR);
                                    enviarComando("\n");
                                }
                            } else {
                                if (nomeImpressora_Nfce.toString().equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380") || nomeImpressora_Nfce.toString().equals("EPSON")) {
                                    arquivoFormat = arquivoFormat.replace("------------------------------------------------", "");
                                    String strAux[] = arquivoFormat.split("\\<BMP></BMP>");
                                    if (strAux != null) {
                                        for (String strDANFe : strAux) {
                                            if (!strDANFe.isEmpty()) {
                                                fnImprimirLogoBMP();
                                                strDANFe = strDANFe.replace("<BMP></BMP>", "");
                                                // Escolher se imprime o QRCODE em BMP ou Link
                                                if (Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1).equals("1")) {
                                                    int iQrcode = strDANFe.indexOf("QRCODEBMP");
                                                    String pszBufferAntesQrcode = strDANFe.substring(0, iQrcode);
                                                    String pszBufferDepoisQrcode = strDANFe.substring(iQrcode + 9);
                                                    String pszLinkQrcode = Utils.pesquisarValor("NFCE\\urlQRCode", 1);
                                                    enviarComando(pszBufferAntesQrcode);
                                                    fnImprimirQrcodeBMP(pszLinkQrcode);
                                                    iRetornoEnviarComando = enviarComando(pszBufferDepoisQrcode);

                                                } else {
                                                    iRetornoEnviarComando = enviarComando(strDANFe);
                                                    if (nomeImpressora_Nfce.toString().equals("EPSON")) {
                                                        Thread.sleep(50);
                                                        iRetornoEnviarComando = enviarComando("\u001Bm\n");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    iRetornoEnviarComando = enviarComando(arquivoFormat.replace("------------------------------------------------", ""));
                                }
                            }
                        }
                    }

                    if (iRetornoEnviarComando == -1)
                        throw new TelleviaException(0, "Falha na comunicacao com a impressora");
                    iRetorno = 1;
                } catch (Exception e) {
                }
            }
            log(16, "GerarArquivoFormatadoNF_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "GerarArquivoFormatadoNF_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            log(16, "GerarArquivoFormatadoNF_NFCe(" + e.getCode() + ")");
            return e.getCode();
        }
    }

    private int GerarArquivoFormatadoCanc_NFCe(String nomeXMlCanc, String retornoWS, String modeloImpressora, boolean contingencia) throws TelleviaException {
        log(1, "GerarArquivoFormatadoCanc_NFCe(" + nomeXMlCanc + ", , " + modeloImpressora + ", " + contingencia + ")");
        try {
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();

            StringBuffer strBufferImpressao = new StringBuffer();

            nf.gerarArquivoFormatadoCancNFCe(nomeXMlCanc, retornoWS, strBufferImpressao, modeloImpressora, contingencia);
            String arquivoFormat;
            if(Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1).equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380") || nomeImpressora_Nfce.toString().equals("EPSON")){
                arquivoFormat = Utils.retirarAcentuacao(strBufferImpressao.toString());
                if(arquivoFormat.contains("<BMP></BMP>")) {
                    fnImprimirLogoBMP();
                    arquivoFormat = arquivoFormat.replace("<BMP></BMP>", "");
                }
            }else{
                arquivoFormat = strBufferImpressao.toString();
            }

            int iRetorno;
            String pszImpressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1);
            if (!pszImpressaoCompleta.equals("2")) {
                if(nomeImpressora_Nfce.toString().equals("M10")){
                    if(mPrinterManager == null) {
                        for( int i = 0 ; i < 5 ; i++ ) {
                            mPrinterManager = new PrinterManager(context, this);
                            break;
                        }

                        mPrinterManager.onPrinterStart();
                    }

                    arquivoFormat = NFCe.retirarAcentuacao(arquivoFormat);
                    arquivoFormat = arquivoFormat.replace("------------------------------------------------", "");

                    String[] strAux = arquivoFormat.split("\\<BMP></BMP>");
                    Log.i("PrintManager", "sstrAux != null");
                    if (strAux != null) {

                        String pszBufferAntesQrcode = "";

                        for (String strDANFe : strAux) {

                            if (!strDANFe.isEmpty()) {

                                pszBufferAntesQrcode = strDANFe;
                            }
                        }

                        final String finalArquivoFormat = pszBufferAntesQrcode;

                        ThreadPoolManager.getInstance().executeTask(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    Log.i("PrintManager", "Dentro do loop");
                                    mPrinterManager.sendRAWData(finalArquivoFormat.getBytes());
                                    mPrinterManager.sendRAWData("\u001dV\u0001".getBytes());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }else {
                    int iRetornoEnviarComando = 0;

                    if (iRetornoEnviarComando != 0)
                        throw new TelleviaException(0, "Falha na comunicacao com a impressora");
                    iRetornoEnviarComando = enviarComando(arquivoFormat);
                    if (nomeImpressora_Nfce.toString().equals("EPSON")) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                        }
                        iRetornoEnviarComando = enviarComando("\u001Bm\n");
                    }

                    if (iRetornoEnviarComando == -1)
                        throw new TelleviaException(0, "Falha na comunicacao com a impressora");
                }
            }
            iRetorno = 1;
            log(16, "GerarArquivoFormatadoCanc_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "GerarArquivoFormatadoCanc_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            log(16, "GerarArquivoFormatadoCanc_NFCe(" + e.getCode() + ")");
            return e.getCode();
        }
    }

    public int rURLQrcode_NFCe(char[] pszRetornourl) throws TelleviaException {
        log(1, "rURLQrcode_NFCe()");
        int iRetorno;
        try {
            if (!iniciadoNFCe)
                construtorNFCe();
            nf.GerarXmlAuxiliar();
            iRetorno = nf.fnUrlQrCode(pszRetornourl);
        } catch (TelleviaException excecao) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "rURLQrcode_NFCe(" + excecao.getMessage() + ")");
                throw excecao;
            }
            log(16, "rURLQrcode_NFCe(" + excecao.getCode() + ")");
            return excecao.getCode();
        }
        log(16, "rURLQrcode_NFCe(" + iRetorno + ", " + Utils.fnCharToString(pszRetornourl) + ")");
        return iRetorno;
    }

}
