/*
 * Connects an Android app to fiscal document routines. NFC-e printing, QR code and e-mail calls go
 * to a lazily built NFCe object. NFS-e calls go to a lazily built NFSe object and, when a note is
 * closed, out to a SOAP web service through ksoap2. Every public method logs its arguments at
 * level 1, builds its backing object on first use, calls GerarXmlAuxiliar, does its work and logs
 * the result at level 16. The TRATAEXCECAO entry decides failure handling: unless it is exactly
 * "FALSE" the caught exception is rethrown, otherwise a numeric code is returned.
 */
package br.com.tellevia.framework.mobile;

import android.content.Context;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaWebServiceException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.nfse.NFSe;
import java.util.Map;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TelleviaMobile implements PrinterManager.PrinterManagerListener
{
    /**
     * Passed to gerarXmlInfo when the Informacoes block of each SOAP request is built.
     */
    private Context context;

    /**
     * Credenciais da empresa usadas no envio da NFS-e
     **/
    private StringBuilder empCK_Nfse;
    /**
     * All three stay null until memorizarInformacoesEnvioNfse fills them, and every send calls
     * toString on them, so that method has to run before any web service call.
     */
    private StringBuilder empPK_Nfse;
    private StringBuilder empCO_Nfse;
    /**
     * Contrutor NFCe
     */
    private NFCe nf;
    /**
     * Checked before each NFC-e call; while it is false, construtorNFCe is called first.
     */
    private boolean iniciadoNFCe = false;
    /**
     * Contrutor NFSe
     */
    private NFSe ns;
    /**
     * Set by construtorNFSe; each NFS-e call checks it so that ns is built before use.
     */
    private boolean iniciadoNFSe = false;
    /**
     * Only the TRATAEXCECAO key is read here; any value other than the exact string FALSE makes
     * the methods rethrow instead of returning an error code.
     */
    private Map<String, String> mpConstFramework;
    /**
     * Consulted only when printing the formatted NFS-e fails, to tell a lost printer link apart
     * from other errors.
     */
    private AComunicacao comm;

    /**
     * Builds a TEF receipt layout from sArquivo for iNumeroVias copies and sends it to the
     * printer; iCorteEntreVias and iTravarTeclado only appear in the log. Returns the result of
     * enviarComando, or the exception code in code-returning mode.
     */
    public int iTEF_ImprimirResposta_NFCe(String sArquivo, int iNumeroVias,
                                          int iCorteEntreVias, int iTravarTeclado) {
        log(1,
                "iTEF_ImprimirResposta_NFCe(" + sArquivo + ", " + iNumeroVias + ", "
                        + iCorteEntreVias + ", " + iTravarTeclado + ")");
        try {

            //Verifica se construtor javaNFCe já foi invocado.
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();

            String bfTef = nf.geraLayoutTef(sArquivo, iNumeroVias);

            log(16,
                    "Buffer gerado para impressao [ " + bfTef + " ]");

            int iRetorno = enviarComando(bfTef);

            log(16,
                    "iTEF_ImprimirResposta_NFCe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            // Exactly "FALSE" selects code-returning mode; anything else, including other
            // capitalisations, rethrows to the caller.
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "iTEF_ImprimirResposta_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {

                log(16,
                        "iTEF_ImprimirResposta_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Writes the QR code for strUrlQrcode to strNomeArq as a 400 by 400 image and returns 1; an
     * over-long URL fails with code -99.
     */
    public int eGerarQrCode_NFCe(String strUrlQrcode, String strNomeArq) {

        log(1,
                "eGerarQrCode_NFCe(" + strUrlQrcode + ", " + strNomeArq + ")");
        try {

            //Verifica se construtor javaNFCe já foi invocado.
            if (!iniciadoNFCe)
                construtorNFCe();

            // Length is checked before trimming, so surrounding spaces count: a 640-character URL
            // with 20 trailing spaces is rejected even though only 640 characters would be
            // encoded.
            if (strUrlQrcode.length() > 650)
                throw new TelleviaException(-99, "Parametro strUrlQrcode deve conter no maximo 650 caracteres");

            NFCe.fnGerarQrCode(strUrlQrcode.trim(), strNomeArq, 400, 400);
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "eGerarQrCode_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {

                log(16,
                        "eGerarQrCode_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }

        int iRetorno = 1;
        log(16,
                "eGerarQrCode_NFCe(" + iRetorno + ")");
        return iRetorno;
    }

    /**
     * Sends the NFC-e to strEmail and returns the code from fnEnviarEmail unchanged.
     */
    public int tEnviarEmail_NFCe(String strEmail) {
        log(1,
                "tEnviarEmail_NFCe(" + strEmail + ")");
        try {

            //Verifica se construtor javaNFCe já foi invocado.
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();

            int iRetorno = nf.fnEnviarEmail(strEmail);

            log(16,
                    "tEnviarEmail_NFCe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "tEnviarEmail_NFCe(Erro: " + e.getMessage() + ")");
                throw e;
            } else {

                log(16,
                        "tEnviarEmail_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Creates the NFSe backing object and marks it built so later NFS-e calls skip this step.
     */
    private void construtorNFSe() {
        this.ns = new NFSe();
        this.iniciadoNFSe = true;
    }

    /**
     * Writes StrValorTagNFSe under the key StrTagNFSe through NFSe.RegAlterarValor; in
     * code-returning mode a failure returns -1 rather than the exception code.
     */
    public int RegAlterarValor_NFSe(String StrTagNFSe, String StrValorTagNFSe) throws TelleviaException {
        log(1,
                "RegAlterarValor_NFSe(" + StrTagNFSe + ", " + StrValorTagNFSe + ")");
        int iRetorno = -1;
        try {

            //Verifica se construtor javaNFSe já foi invocado.
            if (!iniciadoNFSe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();

            iRetorno = NFSe.RegAlterarValor(StrTagNFSe, StrValorTagNFSe, 0);

            log(16,
                    "RegAlterarValor_NFSe(" + iRetorno + ", Tag: " + StrTagNFSe + " | Valor: "
                            + StrValorTagNFSe + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "RegAlterarValor_NFSe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16,
                        "RegAlterarValor_NFSe(" + NFCe.erro + ")");
                return iRetorno;
            }
        }
    }

    /**
     * Reads the value of key pszTagNFCe into the caller's pszValorRetTagNFCe array, which the log
     * turns back into a string; in code-returning mode a failure returns -1.
     */
    public int RegRetornarValor_NFSe(String pszTagNFCe, char[] pszValorRetTagNFCe) throws TelleviaException {
        log(1,
                "RegRetornarValor_NFSe(" + pszTagNFCe + ", )");

        int iRetorno = -1;
        try {

            //Verifica se construtor javaNFSe já foi invocado.
            if (!iniciadoNFSe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();

            iRetorno = NFSe.retornarValorTag(pszTagNFCe, pszValorRetTagNFCe, 0);

            log(16,
                    "RegRetornarValor_NFSe(" + iRetorno + ", Tag: " + pszTagNFCe + " | Retorno: "
                            + Utils.fnCharToString(pszValorRetTagNFCe) + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "RegRetornarValor_NFSe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16,
                        "RegRetornarValor_NFSe(" + NFCe.erro + ")");
                return iRetorno;
            }
        }
    }

    /**
     * Packs the twelve buyer fields, in parameter order, into one array for abrirNFSePersistencia;
     * the entry log leaves out lgr even though it is sent.
     */
    public int aCFAbrir_NFSe(String cpfCnpjEst, String razao, String lgr,
                             String tipoLgr, String nro, String cpl, String bairro, String cMun,
                             String xMun, String uf, String cep, String email) throws TelleviaException {
        log(1,
                "aCFAbrir_NFSe(" + cpfCnpjEst + ", " + razao + ", " + tipoLgr
                        + ", " + nro + ", " + cpl + ", " + bairro + ", " + cMun
                        + ", " + xMun + ", " + uf + ", " + cep + ", " + email
                        + ")");

        try {
            //Verifica se construtor javaNFSe já foi invocado.
            if (!iniciadoNFSe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();

            String[] valor = new String[]{cpfCnpjEst, razao, lgr, tipoLgr, nro, cpl,
                    bairro, cMun, xMun, uf, cep, email};

            int iRetorno = ns.abrirNFSePersistencia(valor);

            log(16,
                    "aCFAbrir_NFSe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {

            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "aCFAbrir_NFSe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16,
                        "aCFAbrir_NFSe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Packs the thirteen service and tax values, in parameter order, for venderNFCePersistencia;
     * in code-returning mode the shared NFCe.erro value is returned instead of the exception code.
     */
    public int acfVender_NFSe(String disc, String valServ,
                              String ValISSRetido, String valIss, String issRetido,
                              String descCond, String descInc, String valDed,
                              String valPis, String valCofins, String valINSS,
                              String valIR, String valCSLL) throws TelleviaException {
        log(1,
                "acfVender_NFSe(" + disc + ", " + valServ + ", " + ValISSRetido
                        + ", " + valIss
                        + ", " + issRetido + ", " + descCond + ", " + descInc
                        + ", "
                        + valDed + ", " + valPis + ", " + valCofins + ", "
                        + valINSS
                        + ", " + valIR + ", " + valCSLL + ")");

        try {
            //Verifica se construtor javaNFSe já foi invocado.
            if (!iniciadoNFSe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();

            String[] value = new String[]{disc, valServ, ValISSRetido, valIss,
                    issRetido,
                    descCond, descInc, valDed, valPis, valCofins, valINSS,
                    valIR,
                    valCSLL};

            int iRetorno = ns.venderNFCePersistencia(value);

            log(16, "acfVender_NFSe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "acfVender_NFSe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16,
                        "acfVender_NFSe(" + NFCe.erro + ")");
                return NFCe.erro;
            }
        }
    }

    /**
     * Closes the persisted note, sends it, polls its status and prints it. The return value is the
     * printing result of GerarArquivoFormatadoNF_NFSe once the note reaches status 100.
     */
    public int tcfEncerrar_NFSe(String respRetencao) throws TelleviaException {
        log(1, "tcfEncerrar_NFSe(" + respRetencao + ")");
        try {

            //Verifica se construtor javaNFSe já foi invocado.
            if (!iniciadoNFSe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();

            // One slot that receives the first document returned by the web service.
            String[] xmlResp = new String[1];
            int iRetorno;

            ns.encerrarNFSePersistencia(respRetencao);

            String envio = ns.gerarXmlEnvio();

            // Strips the XML declaration and every CRLF pair, so the same single-line text is
            // archived, hashed and sent.
            envio = envio.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            envio = envio.replace("\r\n", "");

            // Only the value 1 archives the outgoing XML locally.
            String pszHistoricoXML = Utils.pesquisarValor("NFSe\\HistoricoXML", 0);

            if (pszHistoricoXML.equals("1")) {
                log(16, "HistoricoXML [ 1 ]");

                StringBuilder pszEnvioWS = new StringBuilder(envio);

                // Names the archive from three tags of the outgoing XML joined by underscores:
                // CNPJ_prest 123, RPSNumero 45 and RPSSerie A give 123_45_A.xml.
                StringBuilder pszNomeArquivo = new StringBuilder(
                        Utils.fnRetornarValorTagXML(pszEnvioWS.toString(),
                                "CNPJ_prest"));

                pszNomeArquivo.append("_");
                pszNomeArquivo.append(Utils.fnRetornarValorTagXML(
                        pszEnvioWS.toString(), "RPSNumero"));
                pszNomeArquivo.append("_");
                pszNomeArquivo.append(Utils.fnRetornarValorTagXML(
                        pszEnvioWS.toString(), "RPSSerie"));


                log(16,
                        "Nome do arquivo gravado [ " + pszNomeArquivo + ".xml ]");

                Utils.fnGravarLocalArquivo(pszEnvioWS.toString(), pszNomeArquivo.toString(),
                        ".xml", "", 0);

            }

            // Must run before the send below, because it fills the three credential builders that
            // are dereferenced with toString.
            memorizarInformacoesEnvioNfse();

            iRetorno = wsEnviarCupomNFSe(envio, empPK_Nfse.toString(),
                    empCO_Nfse.toString(), empCK_Nfse.toString(),
                    xmlResp, "", true, false);

            String[] pszMsgExceptionRetornoWS = {""};

            // Any verdict other than 1 sets NFSe.erro to -1 and aborts with the message that the
            // check placed in the one-element array.
            if (ns.fnVerificarRetornoWebServiceNFSe(xmlResp[0], pszMsgExceptionRetornoWS) != 1) {
                NFSe.erro = -1;

                log(16, "Erro ao enviar nota ao WebService [ " + pszMsgExceptionRetornoWS[0] + " ]");
                throw new TelleviaException(pszMsgExceptionRetornoWS[0]);
            }

            /********** Adiciona um numero na tag rpsNumero **********/
            String nnf = Utils.pesquisarValor("NFSe\\rpsNumero", 0);
            // nnf still holds the number just sent, because the increment happens only after the
            // polling, so the query below asks for that single RPS (range nnf to nnf) in this
            // series.
            String serie = Utils.pesquisarValor("NFSe\\rpsSerie", 0);

            /**
             * Rotina para consultar a nota enviada afim de obter o numero real
             * da rps para a impressão
             **/
            String envio2 = ns.consultaNFSe("NUM", nnf, nnf, serie, "");
            // The query XML is cleaned the same way as the send XML, so it also goes out on one
            // line.
            envio2 = envio2.replace(
                    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            envio2 = envio2.replace("\r\n", "");

            // Asks for the status, an XML link and events, but neither the full XML nor a PDF.
            String xmlParametro = "<ParametrosConsulta>"
                    + "<Situacao>S</Situacao>" + "<XMLCompleto>N</XMLCompleto>"
                    + "<XMLLink>S</XMLLink>" + "<PDFBase64>N</PDFBase64>"
                    + "<PDFLink>N</PDFLink>" + "<Eventos>S</Eventos>"
                    + "</ParametrosConsulta>";

            String pszXML;
            String pszDocSitCodigo = null;

            int iContConsultas = 0;
            // TimeoutRet counts queries, not seconds: each answer not yet at status 100 is
            // followed by a 3 s pause, so a TimeoutRet of 10 sleeps at most about 30 s.
            int iQtdConsultas = Integer.valueOf(Utils.pesquisarValor("NFSe\\TimeoutRet", 0));

            // A null answer uses up an attempt without the pause; status 100 leaves the loop
            // early.
            while (iContConsultas < iQtdConsultas) {

                pszXML = fnConsultaNFSe(envio2.toString(),
                        xmlParametro.toString());
                if (pszXML != null) {
                    pszDocSitCodigo = Utils.fnRetornarValorTagXML(pszXML.toString(),
                            "DocSitCodigo");

                    if (pszDocSitCodigo.trim().equals("100"))
                        break;
                    else {

                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException ie) {
                            // interrupcao ignorada; segue com a proxima consulta
                        }

                    }
                }

                iContConsultas++;
            }

            // pszDocSitCodigo holds the last status seen; only 100 advances the counter and
            // prints, so a note that never reached it keeps its RPS number.
            if (pszDocSitCodigo.trim().equals("100")) {
                // Example: an nnf of 41 stores 42 as the next rpsNumero.
                int inNF = Integer.valueOf(nnf) + 1;
                NFSe.RegAlterarValor("NFSe\\rpsNumero",
                        String.valueOf(inNF), 0);
                log(16, "rpsNumero [ " + inNF + " ]");

                iRetorno = GerarArquivoFormatadoNF_NFSe();
            } else
                throw new TelleviaException(-1,
                        "Nao foi possivel obter retorno desta nota. Falha na comunicacao com servidor.");

            log(16, "tcfEncerrar_NFSe(" + iRetorno
                    + ")");

            return iRetorno;
        } catch (TelleviaException e) {

            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "tcfEncerrar_NFSe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16,
                        "tcfEncerrar_NFSe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Sends the query document with the parameter block through the same SOAP path, passes the
     * first returned document to preencherInfoRetWS and returns it trimmed; a caught exception is
     * replaced by a generic one with code -1.
     */
    private String fnConsultaNFSe(String envio, String xmlParametro) {
        String pszRetorno;
        try {

            String[] xmlResp = new String[1];

            wsEnviarCupomNFSe(envio, empPK_Nfse.toString(),
                    empCO_Nfse.toString(), empCK_Nfse.toString(), xmlResp,
                    xmlParametro, true, false);

            ns.preencherInfoRetWS(xmlResp[0], 2, 0);

            pszRetorno = xmlResp[0].trim();
            return pszRetorno;
        } catch (TelleviaException e) {
            throw new TelleviaException(-1, "Erro ao consultar NFSe");
        }

    }

    /**
     * Saves the formatted note text to .LayoutPersistencia.txt and prints it unless
     * ImpressaoCompleta is 2; on success it returns 1 in both branches.
     */
    private int GerarArquivoFormatadoNF_NFSe() throws TelleviaException {
        log(1, "GerarArquivoFormatadoNF_NFSe()");
        try {

            if (!iniciadoNFCe)
                construtorNFSe();

            ns.GerarXmlAuxiliar();
            StringBuffer buf = ns.gerarArquivoFormatado_Nfse();
            String arquivoFormat = buf.toString();

            NFSe.gerarArquivo(arquivoFormat, ".LayoutPersistencia.txt");

            int iRetorno;

            if (!Utils.pesquisarValor("NFSe\\ImpressaoCompleta", 0).equals("2")) {
                // enviarComando must return 0 here; any other value becomes an error with code 0.
                iRetorno = enviarComando(arquivoFormat);
                if (iRetorno != 0) {
                    throw new TelleviaException(
                            0,
                            "Erro ao comunicar com a impressora");
                }

                iRetorno = 1;
            } else {
                iRetorno = 1;
            }

            log(16, "GerarArquivoFormatadoNF_NFSe("
                    + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            String msgErro = e.getMessage();

            //Verifica erro de comunicação com a impressora.
            if (!comm.isConnected() && NFSe.erro == 1) {

                // A lost printer link with NFSe.erro at 1 always throws, even in code-returning
                // mode.
                throw new TelleviaException(
                        0,
                        "Erro de comunicacao com a impressora");
            }

            if (!mpConstFramework.get("TRATAEXCECAO").equals(
                    "FALSE")) {
                log(16,
                        "GerarArquivoFormatadoNF_NFSe(" + e.getMessage() + ")");
                // The original exception object is replaced by one that carries only its message,
                // prefixed with "Erro: ".
                throw new TelleviaException("Erro: " + msgErro);
            } else {
                log(16,
                        "GerarArquivoFormatadoNF_NFSe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Reads the three company credentials from the NFSe keys into 100-char buffers. New char
     * arrays start filled with U+0000 and trim removes those, so the unused tail does not reach
     * the SOAP header.
     */
    void memorizarInformacoesEnvioNfse() {
        char[] empCK = new char[100];
        char[] empCO = new char[100];
        char[] empPK = new char[100];

        NFSe.retornarValorTag("NFSe\\EmpCK", empCK, 0);
        NFSe.retornarValorTag("NFSe\\EmpPK", empPK, 0);
        NFSe.retornarValorTag("NFSe\\EmpCO", empCO, 0);

        empCK_Nfse = new StringBuilder(String.valueOf(empCK).trim());
        empPK_Nfse = new StringBuilder(String.valueOf(empPK).trim());
        empCO_Nfse = new StringBuilder(String.valueOf(empCO).trim());
    }

    /**
     * Envia o documento ao WebService JaldeBex via SOAP e grava os documentos
     * retornados em strXmlResp.
     *
     * @return 1 em caso de sucesso, -1 em caso de falha sem tratamento de excecao
     */
    private int wsEnviarCupomNFSe(String strXmlDadosEnvio, String strEmpPK,
                                  String strEmpCO, String strEmpCK, String[] strXmlResp,
                                  String param, boolean lerRetorno, boolean throwErro)
            throws TelleviaWebServiceException {

        try {

            log(1, "Inicia Web services!");

            // EmpCK goes out as the digest that gerarMD5 derives from the key and the CRLF-free
            // document, never as the raw key; EmpPK and EmpCO are sent as given.
            String empCKMD5 = ns.gerarMD5(strEmpCK, strXmlDadosEnvio.replaceAll("\r\n", ""));
            String xmlInformacoes = ns.gerarXmlInfo(context, 6, 3, 3, 0);

            // Checked after the digest is computed, but an empty key still fails before any
            // network call.
            if ((strEmpPK == null) || (strEmpPK.trim().equals(""))) {
                throw new TelleviaWebServiceException("O parametro de Chave da Empresa esta vazia ou invalida.");
            }

            final String NAMESPACE = "JaldeBex";
            final String METHOD_NAME = "Execute";
            final String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;

            String[] URL_WSDL = new String[4];
            URL_WSDL[0] = "";
            URL_WSDL[1] = "https://app.jaldebex.com.br/arecepcao.aspx?wsdl";
            URL_WSDL[2] = "https://homolog.jaldebex.com.br/arecepcao.aspx?wsdl";
            URL_WSDL[3] = "https://simula.jaldebex.com.br/awsrecepcaonfce.aspx?wsdl";

            // The value indexes URL_WSDL directly: 1, 2 and 3 pick the three endpoints, while a
            // value outside 0 to 3, or one that is not a number, throws and lands in the catch
            // below.
            int iTpAmb = Integer.valueOf(Utils.pesquisarValor("NFSe\\tpAmb", 0)); // 2 - Homologação, 1 - Produção
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL_WSDL[iTpAmb], getTimeout());
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Nests Cabecalho (the credentials), Informacoes (the gerarXmlInfo text) and
            // Dados/DadosItem (Documento plus Parametros) inside the wrapper added to Execute.
            SoapObject JaldeBex = new SoapObject(NAMESPACE, "JaldeBex");
            SoapObject Informacoes = new SoapObject(NAMESPACE, "Informacoes");

            Informacoes.addProperty("Texto", xmlInformacoes);

            SoapObject Cabecalho = new SoapObject(NAMESPACE, "Cabecalho");

            Cabecalho.addProperty("EmpPK", strEmpPK);
            Cabecalho.addProperty("EmpCK", empCKMD5);
            Cabecalho.addProperty("EmpCO", strEmpCO);
            JaldeBex.addProperty("Cabecalho", Cabecalho);
            JaldeBex.addProperty("Informacoes", Informacoes);
            SoapObject Dados = new SoapObject(NAMESPACE, "Dados");
            SoapObject DadosItem = new SoapObject(NAMESPACE, "DadosItem");
            DadosItem.addProperty("Documento", strXmlDadosEnvio);
            DadosItem.addProperty("Parametros", param);

            Dados.addProperty("DadosItem", DadosItem);

            JaldeBex.addProperty("Dados", Dados);
            request.addProperty("Invoicyrecepcao", JaldeBex);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.setOutputSoapObject(request);
            // Makes ksoap2 serialise the envelope in the style that .NET services expect.
            envelope.dotNet = true;

            log(1, "Inicia envio ");

            androidHttpTransport.call(SOAP_ACTION, envelope);


            Object objResponse = envelope.getResponse();
            String respString = String.valueOf(objResponse);

            // The raw response text is written to RetornoWSNS.txt before it is checked; a failed
            // write aborts with code -52.
            if (NFSe.fnGravarLocalArquivo(respString, "RetornoWSNS", ".txt", "", 0) == -1) {
                throw new TelleviaException(-52, "Erro ao gerar arquivo de retorno do envio da NFSe");
            } else {

                log(1, "NFSe enviada com sucesso");

            }

            SoapPrimitive resultsRequestSOAP = null;

            if (objResponse == null) {
                throw new TelleviaException(-1, "Erro ao pegar a resposta. Resposta NULA.");
            }

            // Walks Mensagem, MensagemItem and Documentos, and copies each child's Documento into
            // strXmlResp by position.
            if (objResponse instanceof SoapObject) {
                SoapObject obj = ((SoapObject) objResponse);
                SoapObject Mensagem = (SoapObject) obj.getProperty("Mensagem");
                SoapObject objSoap = (SoapObject) Mensagem.getProperty("MensagemItem");
                SoapPrimitive property = (SoapPrimitive) objSoap.getProperty("Codigo");
                SoapObject objSoap1 = (SoapObject) objSoap.getProperty("Documentos");

                int qtdRetornos = objSoap1.getPropertyCount();

                for (int i = 0; i < qtdRetornos; i++) {
                    SoapObject objSoap2 = (SoapObject) objSoap1.getProperty(i);
                    resultsRequestSOAP = (SoapPrimitive) objSoap2.getProperty("Documento");
                    log(1, "Pegando resposta webService");
                    strXmlResp[i] = resultsRequestSOAP.toString();

                }

                setTipoEnvio(null);
            } else {
                log(1, "Erro ao pegar resposta");
                throw new TelleviaException(-1, "Erro ao pegar a resposta. (" + objResponse.toString() + ")");
            }

            // Slot 0 ends up holding the last Documento read. With no Documento children,
            // resultsRequestSOAP is still null and the resulting exception goes to the catch
            // below.
            strXmlResp[0] = resultsRequestSOAP.toString();
            log(16, "Web Service Executado com sucesso!");

        } catch (Exception e) {
            // Every failure in the block, including the exceptions raised above, ends here and
            // becomes either the Contingencia communication exception or a -1 return.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
                throw new TelleviaComunicacaoException("Contingencia");
            return -1;
        }

        return 1;
    }
}
