/*
 * Runs SAT fiscal coupon (CFe) operations on the device: cancelling the last sale, reprinting a
 * stored CFe, and counting and sending coupons held in contingency files. Each operation first
 * sets up the SAT state through construtorSAT when iniciadoSAT is false. It then reads settings
 * through Utils.pesquisarValor with keys such as "CONFIGURACAO\\Impressora", has the Sat instance
 * build a print layout into a StringBuffer, and sends it to the printer through enviarComando.
 * Errors travel as TelleviaException; cancellation and the contingency methods turn them into return
 * codes when TRATAEXCECAO is "FALSE". Cancellation writes ".ctgSAT" contingency files, and
 * tEnviarContingencia_SAT reads them back and transmits them.
 */
package br.com.tellevia.framework.mobile;

import android.util.Log;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.sat.Sat;

import com.google.zxing.WriterException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

public class TelleviaMobile implements PrinterManager.PrinterManagerListener{

    /** Instancia do SAT */
    private Sat sat;
    /** Variavel Booleana que indica se os dados do SAT estão inicializados */
    private boolean iniciadoSAT = false;
    /**
     * Framework constants read by key. Only TRATAEXCECAO is consulted here, and it must be present
     * because its value is dereferenced directly. "FALSE" makes the methods return the exception
     * code; any other value makes them rethrow.
     */
    private Map<String, String> mpConstFramework;
    /**
     * Printer communication. Its type string decides whether to wait for the end of printing, and
     * fnAguardarTerminoImpressao reports -51 when the printer is out of paper.
     */
    private AComunicacao comm;

    /**
     * Cancela a ultima venda. Se o valor de <b>pszChaveAcesso</b> estiver preenchido,
     * indicara a venda a ser cancelada.
     * @param pszChaveAcesso (p) String = chave de acesso
     * @return (r) int. Caso o retorno seja menor que 0, ver tabela de erros.
     * <ul>
     * <li> Retorno = static final int (1) - Operacao efetuada com sucesso.
     * <li> Retorno = static final int (2) - E preciso realizar a transmissao dos dados
     * em contingencia.
     * </ul>
     * @throws TelleviaException Classe que informa os erros.
     */
    private int cancelarUltimaVenda_SAT(String pszChaveAcesso) throws TelleviaException{
        // Starts as success (1). It is returned unchanged when the early state-reset path below
        // fires.
        int iRetorno = 1;

        try {
            // Lazy setup must happen before sat is used, because nothing else in these methods
            // sets it.
            if(!this.iniciadoSAT){
                this.construtorSAT();
            }

            // With an empty key and a stored EstadoCFe from 1 to 4, the method only resets the
            // state to "0" and returns 1, without contacting the SAT. Example: EstadoCFe "3" is
            // reset and 1 is returned, while "0" or "5" falls through to a real cancellation. The
            // key must not be null, because isEmpty is called on it.
            if(pszChaveAcesso.isEmpty()){
                String pszEstadoCupom = Utils.pesquisarValor("CONFIGURACAO\\EstadoCFe", 1);
                int iEstadoCupom = Integer.valueOf(pszEstadoCupom);
                if(iEstadoCupom > 0 && iEstadoCupom < 5){
                    Utils.RegAlterarValor("CONFIGURACAO\\EstadoCFe", "0", 1);
                    return iRetorno;
                }
            }

            // The request runs in this order: build the auxiliary XML, open communication with the
            // context, set the input data version, then ask for the cancellation.
            sat.GerarXmlAuxiliar();
            String pszRetorno = "";
            sat.abrirComunicacao(this.getContext());

            this.sat.fnVersaoDadosEnt_SAT_Tellevia();
            pszRetorno = this.sat.cancelarUltimaVenda(pszChaveAcesso);
            // A pipe in the reply marks an error. Pipes become dashes, so "a|b" turns into "a-b",
            // and the error is thrown as code -1, which skips printing and XML sending.
            if(pszRetorno.contains(Utils.D_PIPE)){
                throw new TelleviaException(-1, pszRetorno.replace(Utils.D_PIPE, "-"));
            }

            StringBuffer strBufferImpressao = new StringBuffer();

            // The XML name comes from the stored chaveConsulta. With CopiaSeguranca "2", "CFe" is
            // removed and "AD" is prefixed, so "CFe123" becomes "AD123.xml"; otherwise it becomes
            // "CFe123.xml". The same name is used for the layout, for sending, and for the
            // contingency file.
            String pszNomeArq = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta", 2);
            String pszCopiaSeguranca = Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca", 2);

            String pszNomeArq1;

            if(pszCopiaSeguranca.equals("2")){
                pszNomeArq1 = "AD" + pszNomeArq.replace("CFe", "") + ".xml";
            }
            else{
                pszNomeArq1 = pszNomeArq + ".xml";
            }

            // Fills strBufferImpressao with the cancellation layout read from that XML.
            sat.gerarArquivoFormatadoCanc_Sat(pszNomeArq1, strBufferImpressao);

            String pszImpressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1);

            int iRetornoImpressao;
            // ImpressaoCompleta "2" skips printing and counts it as success (1), so only the
            // XML-sending step decides the result.
            if(!pszImpressaoCompleta.equals("2")){
            //Inicio Impressao
                String pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);
                String pszBufferFormatado;

                // For these three printer names, accents are removed before the text is sent;
                // other printers get the buffer as it is.
                if(pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380") || pszNomeImpressora.equals("EPSON")){
                    pszBufferFormatado = Utils.retirarAcentuacao(strBufferImpressao.toString());
                } else{
                    pszBufferFormatado = strBufferImpressao.toString();
                }

                int iRetorno1 = 0x00;

                if(iRetorno1 == 0){
                    if(pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380")){
                        // An empty <BMP></BMP> marker asks for the logo to be printed first as a
                        // bitmap. The marker is then removed so it is not printed as text.
                        if(pszBufferFormatado.contains("<BMP></BMP>")){
                            //Chama a função para imprimir BMP
                            this.fnImprimirLogoBMP();
                            pszBufferFormatado = pszBufferFormatado.replace("<BMP></BMP>", "");
                        }

                        String pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1);
                        // With QrcodeBMP "1", the buffer is split at the QRCODEBMP marker; the +9
                        // skips the marker's nine characters. The text before the marker is sent
                        // first, then a bitmap QR code built from the stored URL, then the rest.
                        // Only the last send's result is kept as the print result. A
                        // WriterException from the QR encoder is caught so the remaining text
                        // still prints.
                        if(pszQrcodeBMP.equals("1")){
                            int iIndexInicio = pszBufferFormatado.indexOf("QRCODEBMP");
                            String pszBufferAntesQrcode = pszBufferFormatado.substring(0, iIndexInicio);
                            String pszBufferDepoisQrcode = pszBufferFormatado.substring(iIndexInicio + 9);
                            String pszLinkQrcode = Utils.pesquisarValor("PROD\\urlQRCode", 2);

                            this.enviarComando(pszBufferAntesQrcode);
                            try{
                                this.fnImprimirQrcodeBMP(pszLinkQrcode);
                            } catch(WriterException e)
                            {}

                            iRetornoImpressao = this.enviarComando(pszBufferDepoisQrcode);
                        }
                        else{
                            iRetornoImpressao = this.enviarComando(pszBufferFormatado);
                        }

                    }
                    else{
                        // Other printers get the buffer followed by ESC 'm'. Only the result of
                        // that second send is kept.
                        this.enviarComando(pszBufferFormatado);
                        iRetornoImpressao = this.enviarComando("\u001Bm");
                    }
                }
                else{
                    throw new TelleviaException(iRetorno1, "Erro encontrado: Erro na impressao do CFe. Falha na comunicacao com a impressora");
                }

                // Only for non-Bluetooth links and non-EPSON printers does the code wait for
                // printing to finish. There, -51 (no paper) becomes an exception and any other
                // code is ignored.
                if (!this.comm.getPszTipoComunicacao().equals("BLUETOOTH") && !pszNomeImpressora.equals("EPSON")) {
                    // Aguarda processamento final da impressao, caso a comunicacao nao seja BLUETOOTH nem a impressora EPSON
                    int iRetorno2 = this.comm.fnAguardarTerminoImpressao();
                    if (iRetorno2 == -51) {
                        throw new TelleviaException(iRetorno2, "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
                    }
                }
            }
            else{
                iRetornoImpressao = 1;
            }
            //Fim impressao

            String pszEnviarXML = Utils.pesquisarValor("CONFIGURACAO\\EnviarXML", 2);
            // EnviarXML "1" sends the XML to the web service. A result of -14 or -16 stores the
            // SAT reply as a .ctgSAT contingency file and raises a print result of 1 to 2. Any
            // other send result replaces a print result of 1. Example: print 1 and send -14 save
            // "CFe123.ctgSAT" and return 2; print 1 and send 1 return 1.
            if(pszEnviarXML.equals("1")){
                int iRetornoEnvioXMLWS = this.tEnviarXML_SAT_Tellevia(pszNomeArq1);
                if(iRetornoEnvioXMLWS == -14 || iRetornoEnvioXMLWS == -16){
                    pszNomeArq1 = pszNomeArq1.replace(".xml", ".ctgSAT");
                    Utils.gerarArquivoSAT(pszRetorno, pszNomeArq1);
                    if(iRetornoImpressao == 1){
                        iRetornoImpressao = 2;
                    }
                }
                else if(iRetornoImpressao == 1){
                    iRetornoImpressao = iRetornoEnvioXMLWS;
                }
                iRetorno = iRetornoImpressao;
            }
            else if(pszEnviarXML.equals("2")){
                // EnviarXML "2" always stores the reply for contingency and returns 2, whatever
                // the print result was.
                pszNomeArq1 = pszNomeArq1.replace(".xml", ".ctgSAT");
                Utils.gerarArquivoSAT(pszRetorno, pszNomeArq1);
                iRetorno = 2;
            }
            else{
                // Any other EnviarXML value returns the print result alone.
                iRetorno = iRetornoImpressao;
            }
        } catch (TelleviaException ex) {
            // Every TelleviaException raised above, including the pipe error and the out-of-paper
            // error, ends up here.
            if(!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
                throw ex;
            }
            else{
                return ex.getCode();
            }
        }
        return iRetorno;
    }

    /**
     * Reimprime um CFe localizado pelo numero e serie, pela chave de acesso ou, sem parametros, o ultimo CFe.
     */
    private int reimpressao_SAT(String psznNF, String pszSerie, String pszChaveAcesso) throws TelleviaException{
        try {
            if(!this.iniciadoSAT){
                this.construtorSAT();
            }

            // Reads every .xml file. The returned names are what the matching below works on.
            ArrayList<byte[]> xmlLidos = new ArrayList<byte[]>();

            String pszNomesXMLEncontrado[] = NFCe.lerArquivosMesmaExt(".xml", xmlLidos);
            String pszCFeCorreto = "";

            StringBuffer strBufferImpressao = new StringBuffer();
            byte bytesCFeReimpressao[];

            //Zerar as strings que não possuem a palavra CFe, para não serem comparados
            for (int i = 0; i < pszNomesXMLEncontrado.length; i++) {
                // Null names and names without "CFe" are blanked to "", so the later searches skip
                // them and never call contains on null.
                if (pszNomesXMLEncontrado[i] == null) {
                    pszNomesXMLEncontrado[i] = "";
                } else if (!pszNomesXMLEncontrado[i].contains("CFe")) {
                    pszNomesXMLEncontrado[i] = "";
                }
            }

            //Localiza o CFe pela chave de acesso
            if (!pszChaveAcesso.trim().isEmpty()) {
                // When a key is given, the first file name containing it is chosen, and no match
                // gives -52. This runs before the case branches, so pszCFeCorreto is already set
                // for the key-only and all-three cases.
                for (int i = 0; i < pszNomesXMLEncontrado.length; i++) {
                    if (pszNomesXMLEncontrado[i].contains(pszChaveAcesso)) {
                        pszCFeCorreto = pszNomesXMLEncontrado[i];
                        break;
                    }
                }

                if (pszCFeCorreto.trim().isEmpty()) throw new TelleviaException(-52, ("Nenhum arquivo encontrado referente a chave de acesso " + pszChaveAcesso));
            }

            boolean bff = psznNF.trim().isEmpty();

            // With no parameters, the last coupon is reprinted: the first file name containing the
            // stored chaveConsulta is chosen.
            if (bff && pszSerie.trim().isEmpty() && pszChaveAcesso.trim().isEmpty()) {

                String chaveCFe = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta", 2);
                for (int i = 0; i < pszNomesXMLEncontrado.length; i++) {
                    if (pszNomesXMLEncontrado[i].contains(chaveCFe)) {
                        pszCFeCorreto = pszNomesXMLEncontrado[i];
                        break;
                    }
                }

                if (pszCFeCorreto.trim().isEmpty()) throw new TelleviaException(-52, ("Nenhum arquivo encontrado referente a chave de acesso " + pszChaveAcesso));


                try {
                    // A read failure is reported as -52 with the file name.
                    bytesCFeReimpressao = Utils.lerArquivoBytes(pszCFeCorreto);
                } catch (TelleviaException ex1) {
                    throw new TelleviaException(-52, "Erro ao carregar arquivo CFe: " + pszCFeCorreto);
                }

                String pszCFeReimpressao = "";
                try {
                    // The bytes are decoded as ISO-8859-1, and the tag found in the content picks
                    // the layout: <CFe> gives a sale, <CFeCanc> gives a cancellation, and neither
                    // gives -1. The choice depends on the content, not on the file name.
                    pszCFeReimpressao = new String(bytesCFeReimpressao, "ISO-8859-1");
                } catch (UnsupportedEncodingException ex) {
                    throw new TelleviaException(-1, "Erro ao converter array de bytes" + pszCFeCorreto + " em string: " + ex.toString());
                }

                if (pszCFeReimpressao.contains("<CFe>")) {
                    sat.gerarArquivoFormatado_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else if (pszCFeReimpressao.contains("<CFeCanc>")) {
                    sat.gerarArquivoFormatadoCanc_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else {
                    throw new TelleviaException(-1, "XML correspondente ao CFe " + pszCFeCorreto + " fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
                }

            } else if (psznNF.trim().isEmpty() && pszSerie.trim().isEmpty() && !pszChaveAcesso.trim().isEmpty()) {

                // Key only: the file already matched by the key loop goes through the same read,
                // decode and layout steps.
                try {
                    bytesCFeReimpressao = Utils.lerArquivoBytes(pszCFeCorreto);
                } catch (TelleviaException ex1) {
                    throw new TelleviaException(-52, "Erro ao carregar CFe " + pszChaveAcesso);
                }

                String pszCFeReimpressao = "";
                try {
                    pszCFeReimpressao = new String(bytesCFeReimpressao, "ISO-8859-1");
                } catch (UnsupportedEncodingException ex) {
                    throw new TelleviaException(-1, "Erro ao converter array de bytes" + pszChaveAcesso + " em string: " + ex.toString());
                }

                if (pszCFeReimpressao.contains("<CFe>")) {
                    sat.gerarArquivoFormatado_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else if (pszCFeReimpressao.contains("<CFeCanc>")) {
                    sat.gerarArquivoFormatadoCanc_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else {
                    throw new TelleviaException(-1, "XML correspondente ao CFe " + pszChaveAcesso + " fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
                }

            } else if (psznNF.trim().isEmpty() || pszSerie.trim().isEmpty() || pszChaveAcesso.trim().isEmpty()) {

                // This branch is reached when some parameter is blank but the case is neither of
                // the two above. Number and series are then both required, otherwise -99 is
                // thrown. Example: number "000123", series given and a blank key passes; a key
                // with only a number gives -99.
                if (psznNF.trim().isEmpty() || pszSerie.trim().isEmpty()) throw new TelleviaException(-99, "Parametros informados incorretamente");

                for (int i = 0; i < pszNomesXMLEncontrado.length; i++) {
                    if (pszNomesXMLEncontrado[i].isEmpty()) continue;

                    // Series and number are taken from fixed positions in the file name.
                    // Characters 25 to 33 (nine) must equal pszSerie and characters 34 to 39 (six)
                    // must equal psznNF exactly, so padding such as "000123" must match.
                    String pszSerieXML = pszNomesXMLEncontrado[i].substring(25, 34);
                    String psznNFXML = pszNomesXMLEncontrado[i].substring(34, 40);

                    if (pszSerieXML.equals(pszSerie) && psznNFXML.equals(psznNF)) {
                        pszCFeCorreto = pszNomesXMLEncontrado[i];
                        break;
                    }
                }

                // No file name matches the series and number pair.
                if(pszCFeCorreto.isEmpty()) throw new TelleviaException(-52, "Parametros informados nao conferem com CFes do dispositivo: Serie e/ou Numero");


                try {
                    bytesCFeReimpressao = Utils.lerArquivoBytes(pszCFeCorreto);
                } catch (TelleviaException ex1) {
                    throw new TelleviaException(-52, "Erro ao carregar arquivo CFe: " + pszCFeCorreto);
                }

                String pszCFeReimpressao = "";

                try {
                    pszCFeReimpressao = new String(bytesCFeReimpressao, "ISO-8859-1");
                } catch (UnsupportedEncodingException ex) {
                    throw new TelleviaException(-1, "Erro ao converter array de bytes" + pszCFeCorreto + " em string: " + ex.toString());
                }

                if (pszCFeReimpressao.contains("<CFe>")) {
                    sat.gerarArquivoFormatado_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else if (pszCFeReimpressao.contains("<CFeCanc>")) {
                    sat.gerarArquivoFormatadoCanc_Sat(pszCFeCorreto, strBufferImpressao);
                    Log.d("Layout Gerado", "OK");
                } else {
                    throw new TelleviaException(-1, "XML correspondente ao CFe " + pszCFeCorreto + " fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
                }

            } else {

                // With all three parameters given, the file found by key must also carry the given
                // series and number at the same positions; a mismatch gives -52.
                String pszSerieXML = pszCFeCorreto.substring(25, 34);
                String psznNFXML = pszCFeCorreto.substring(34, 40);

                if (psznNF.equals(psznNFXML) && pszSerie.equals(pszSerieXML) && pszCFeCorreto.contains(pszChaveAcesso)) {
                    try {
                        bytesCFeReimpressao = Utils.lerArquivoBytes(pszCFeCorreto);
                    } catch (TelleviaException ex1) {
                        throw new TelleviaException(-52, "Erro ao carregar arquivo CFe: " + pszCFeCorreto);
                    }

                    String pszCFeReimpressao;
                    try {
                        pszCFeReimpressao = new String(bytesCFeReimpressao, "ISO-8859-1");
                    } catch (UnsupportedEncodingException ex) {
                        throw new TelleviaException(-1, "Erro ao converter array de bytes" + pszCFeCorreto + " em string: " + ex.toString());
                    }

                    if (pszCFeReimpressao.contains("<CFe>")) {
                        sat.gerarArquivoFormatado_Sat(pszCFeCorreto, strBufferImpressao);
                        Log.d("Layout Gerado", "OK");
                    } else if (pszCFeReimpressao.contains("<CFeCanc>")) {
                        sat.gerarArquivoFormatadoCanc_Sat(pszCFeCorreto, strBufferImpressao);
                        Log.d("Layout Gerado", "OK");
                    } else {
                        throw new TelleviaException(-1, "XML correspondente ao CFe " + pszCFeCorreto + " fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
                    }

                } else {
                    throw new TelleviaException(-52, "Parametros informados nao conferem com CFes do dispositivo: Serie e/ou Numero e/ou Chave de Acesso");
                }
            }
            // The accent handling depends on the printer name, the same as in cancellation.
            String pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);
            String pszBufferFormatado;

            if (pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380") || pszNomeImpressora.equals("EPSON")) {
                pszBufferFormatado = Utils.retirarAcentuacao(strBufferImpressao.toString());
            } else {
                pszBufferFormatado = strBufferImpressao.toString();
            }

            int iRetorno = 0x00;

            if (iRetorno == 0) {
                int iRetornoImpressao = 0;
                String pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1);

                // DR2100 or DRM380 with QrcodeBMP "1" split the buffer at the marker and print the
                // QR bitmap between the two parts. Here there is no logo handling and no wait for
                // the end of printing.
                if ((pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380")) && pszQrcodeBMP.equals("1")) {
                    int iIndexInicio = pszBufferFormatado.indexOf("QRCODEBMP");
                    String pszBufferAntesQrcode = pszBufferFormatado.substring(0, iIndexInicio);
                    String pszBufferDepoisQrcode = pszBufferFormatado.substring(iIndexInicio + 9);
                    String pszLinkQrcode = Utils.pesquisarValor("PROD\\urlQRCode", 2);

                    this.enviarComando(pszBufferAntesQrcode);
                    try {
                        this.fnImprimirQrcodeBMP(pszLinkQrcode);
                    } catch (WriterException e) {
                    }

                    iRetornoImpressao = this.enviarComando(pszBufferDepoisQrcode);
                } else {
                    // Otherwise the buffer is sent followed by ESC 'm'. The second send's result
                    // overwrites the first.
                    iRetornoImpressao = this.enviarComando(pszBufferFormatado);
                    iRetornoImpressao = this.enviarComando("\u001Bm");
                }

                // The method returns 1 only when the last send returns 0; any other send result
                // falls through to 0.
                if (iRetornoImpressao == 0){
                    return 1;
                }
            }
        } catch (TelleviaException e) {
            // Reprint errors are always rethrown; TRATAEXCECAO is not consulted.
            throw e;
        }
        return 0;
    }

    /**
     * Retorna o numero de cupons que ficaram armazenados em contingencia.
     * @return (r) int. Quantidade de documentos em contingencia; em caso de erro, ver tabela de erros
     * <ul>
     * <li> Retorno = static final int (0) - Nao existem notas em contingencia.
     * </ul>
     * @throws TelleviaException Classe que informa os erros
     */
    public int rNumDocsContingencia_SAT() throws TelleviaException {
        // Entry is logged at level 1 and every exit at level 16, with the message, the code or the
        // count.
        log(1, "rNumDocsContingencia_SAT()");
        int qtdArquivos;
        try{
            if(!this.iniciadoSAT){
                this.construtorSAT();
            }

            ArrayList<byte[]> xmlLidos = new ArrayList<byte[]>();
            // The auxiliary XML is built before scanning, in the same order as the other SAT
            // operations.
            this.sat.GerarXmlAuxiliar();

            // The list gets one entry per .ctgSAT file read, so its size is the count.
            Utils.lerArquivosMesmaExt(".ctgSAT", xmlLidos);
            qtdArquivos = xmlLidos.size();

            // Finding no files is thrown as code 0. With TRATAEXCECAO "FALSE" the caller receives
            // 0, matching the documented "no notes in contingency" value; otherwise it gets the
            // exception.
            if(qtdArquivos == 0){
                throw new TelleviaException(0, "Nenhum arquivo encontrado");
            }
        } catch(TelleviaException ex){
            if(!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
                log(16, "rNumDocsContingencia_SAT(" + ex.getMessage() +")");
                throw ex;
            }
            else{
                log(16, "rNumDocsContingencia_SAT(" + ex.getCode() +")");
                return ex.getCode();
            }
        }
        log(16, "rNumDocsContingencia_SAT(" + qtdArquivos + ")");
        return qtdArquivos;
    }

    /**
     * Envia os documentos armazenados em contingencia para o Webservice para serem processados. <b>iNumDocs</b> indica quantos documentos em
     * contingencia devem ser transmitidos para o Webservice. Para transmitir a totalidade refente ao retorno gerado em <b>rNumDocsContingencia_SAT()</b>, deixar
     * zero.
     * @param iNumDocs(p) = (int) Quantidade de documentos a enviar. Se = 0 todos os documentos serao enviados.
     * @return (r) int (<b>vide tabela anexa</b>), Erros do SAT.
     * @throws TelleviaException Classe que informa os erros
     */
    public int tEnviarContingencia_SAT(int iNumDocs) throws TelleviaException {
        log(1, "tEnviarContingencia_SAT(" + iNumDocs + ")");
        // Stays -1 when no document is sent.
        int iRetorno = -1;
        String pszNomesXmlEncontrado[];
        try {
           if(!this.iniciadoSAT){
                this.construtorSAT();
            }

            ArrayList<byte[]> pszXmlLidos = new ArrayList<byte[]>();
            this.sat.GerarXmlAuxiliar();

            // Both the contents and the names of the .ctgSAT files are read. The names are passed
            // later to the return check.
            pszNomesXmlEncontrado = Sat.lerArquivosMesmaExt(".ctgSAT", pszXmlLidos);

            if(pszXmlLidos.size() == 0){
                throw new TelleviaException(0, "Nao existem notas em contingencia");
            }

            // Zero means all files. Example: three files with iNumDocs 0 gives 3.
            if(iNumDocs == 0){
                iNumDocs = pszXmlLidos.size();
            }

            // Each file's content is decoded as ISO-8859-1 into the slot with the same index. A
            // failed decode leaves that slot null, and the send loop skips it.
            String pszXmlLido2String[] = new String[iNumDocs];

            for(int i = 0; i < pszXmlLidos.size(); i++){
                try {
                    pszXmlLido2String[i] = new String(pszXmlLidos.get(i), "ISO-8859-1");
                } catch (Exception e) {

                }
            }

            for(String pszEnvioXML: pszXmlLido2String){
                if(pszEnvioXML != null){
                    // Each document is sent with the context and timeout. iRetorno keeps only the
                    // last send's result.
                    iRetorno = this.sat.fnEnviarXML_SAT(pszEnvioXML, this.getContext(), this.getTimeout());
                }
            }

            // Verifica o retorno dos documentos em contingencia enviados
            if(iRetorno == 1)
            {
                // Only when the last send returned 1 are the returns checked, with the document
                // count, the environment type from the settings, and the file names.
                int iTipoAmbiente = Integer.valueOf(Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1));
                sat.fnVerificaRetornoCont_SAT(iNumDocs, iTipoAmbiente, pszNomesXmlEncontrado);
            }
        } catch(TelleviaException ex){
            if(!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
                log(16, "tEnviarContingencia_SAT(" + ex.getMessage() +")");
                throw ex;
            }
            else{
                log(16, "tEnviarContingencia_SAT(" + ex.getCode() +")");
                return ex.getCode();
            }
        }

        if(pszNomesXmlEncontrado == null)
        {
            // A null name array gives 0.
            iRetorno = 0;
        }

        log(16, "tEnviarContingencia_SAT(" + iRetorno + ")");
        return iRetorno;
    }

}
