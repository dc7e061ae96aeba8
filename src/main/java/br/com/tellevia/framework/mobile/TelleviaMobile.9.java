/*
 * Exposes NFC-e operations that build a query XML through the NFCe helper, exchange it with the
 * web service through wsEnviarCupomNFCe, and return the results in caller-supplied char arrays or
 * registry values. Every public method first calls construtorNFCe while iniciadoNFCe is false.
 * Most then regenerate the auxiliary XML, build a consulta and send it through an
 * envioWSDadosXMLAuxiliar overload, which reloads credentials and environment type from
 * configuration before each send. Each public method logs at level 1 on entry and level 16 on
 * exit, and the TRATAEXCECAO entry of mpConstFramework decides whether a caught TelleviaException
 * becomes a return code or is rethrown.
 */
package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives printer-manager callbacks as a PrinterManagerListener and holds the NFC-e session state
 * that all the methods below share.
 */
public class TelleviaMobile implements PrinterManager.PrinterManagerListener {

    /////////////////////////////////
    // Personalizados NFC-e
    /////////////////////////////////
    private boolean iniciadoNFCe = false;
    /**
     * Helper that generates consultas and auxiliary XML and parses web-service responses; every
     * method reaches it only after the construtorNFCe check.
     */
    private NFCe nf;
    /**
     * This field and the next four hold configuration values trimmed by
     * memorizarInformacoesEnvioNfce; the send calls pass them on as the PK, CO and CK credentials
     * and the environment type.
     */
    private StringBuilder empCK_Nfce;
    private StringBuilder empCO_Nfce;
    private StringBuilder empPK_Nfce;
    private StringBuilder tipoAmbiente_Nfce;
    private StringBuilder nomeImpressora_Nfce;
    /**
     * Framework constants; only the TRATAEXCECAO key is read here, and its value selects the error
     * policy in every catch block.
     */
    private Map<String, String> mpConstFramework;


    /**
     * A função retorna dados sobre o certificado de envio de NF-e/NFC-e.
     *
     * @param pszDataVenc        ponteiro que receberá a String de Data do Vencimento (Ex: dd-MM-aaaa).
     * @param pszDiasRestante    ponteiro que receberá a String de Dias restante para vencer.
     * @return Retorna 1 em caso de sucesso ou código de erro.
     * @throws TelleviaException erro com código e mensagem especificada associada
     * à exceção.
     */
    public int rValidadeCertificado_NFCe(char[] pszDataVenc, char[] pszDiasRestante) throws TelleviaException, UnsupportedEncodingException {
        // The arguments are not logged; the entry line only marks which function started.
        this.log(1, "rValidadeCertificado_NFCe( , )");
        //VARIAVEIS
        int iRetorno;
        //CAPTURA DE DADOS DE CONFIGURACAO DO EMITENTE

        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }

            // Environment type, issuer CNPJ and state code are read fresh from configuration and
            // embedded in the consulta below; the environment type is also parsed to int for the
            // send.
            String pszTipoAmbiente = br.com.tellevia.framework.mobile.gne.Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);
            String pszCNPJEmitente = br.com.tellevia.framework.mobile.gne.Utils.pesquisarValor("EMIT\\CNPJ", 1);
            String pszUF = br.com.tellevia.framework.mobile.gne.Utils.pesquisarValor("IDE\\cUF", 1);
            //CONSULTAR VALIDADE CERTIFICADO
            String[] pszXMLConsultaValidadeCertificado = new String[1];
            String strVersaoNT = br.com.tellevia.framework.mobile.gne.Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
            // Maps the stored version to the form the consulta expects: "15002" becomes "3.10",
            // any number of 400 or more becomes "4.00", and other numbers pass through unchanged.
            // A non-numeric value other than "15002" raises NumberFormatException, which the
            // TelleviaException handler does not catch.
            if (strVersaoNT.equals("15002")) {
                strVersaoNT = "3.10";
            } else if (Integer.parseInt(strVersaoNT) >= 400) {
                strVersaoNT = "4.00";
            }
            // Zero number range and empty series, key and dates make the request about the
            // certificate rather than about particular notes.
            pszXMLConsultaValidadeCertificado[0] = "<Consulta>"
                    + "<ModeloDocumento>NFCe</ModeloDocumento>"
                    + "<Versao>" + strVersaoNT + "</Versao>"
                    + "<tpAmb>" + pszTipoAmbiente + "</tpAmb>"
                    + "<CnpjEmissor>" + pszCNPJEmitente + "</CnpjEmissor>"
                    + "<NumeroInicial>0</NumeroInicial>"
                    + "<NumeroFinal>0</NumeroFinal>"
                    + "<Serie></Serie>"
                    + "<ChaveAcesso></ChaveAcesso>"
                    + "<DataEmissaoInicial></DataEmissaoInicial>"
                    + "<DataEmissaoFinal></DataEmissaoFinal>"
                    + "<dhUF>" + pszUF + "</dhUF>"
                    + "</Consulta>";
            //ENVIA E TROCA COM WEB SERVICE
            String[] xmlResp = new String[2];
            // Sends one document with the credential fields as they currently stand; unlike the
            // envioWSDadosXMLAuxiliar helpers, this method does not call
            // memorizarInformacoesEnvioNfce before sending.
            iRetorno = wsEnviarCupomNFCe(pszXMLConsultaValidadeCertificado, this.empPK_Nfce.toString(), this.empCO_Nfce.toString(), this.empCK_Nfce.toString(), "", "1.0", 1, xmlResp, Integer.parseInt(pszTipoAmbiente), true, true);

            // Any result other than 1 becomes a TelleviaException with code -1, so the handler below
            // either returns -1 or rethrows.
            if (iRetorno != 1) {
                throw new TelleviaException(-1, "Erro na consulta ao WebService");
            }
            // The certificate data is read from the RetornoWS.xml file, decoded as ISO-8859-1, and
            // not from xmlResp.
            byte[] byteRetornoWS = br.com.tellevia.framework.mobile.gne.Utils.lerArquivoBytes("RetornoWS.xml");
            String pszRetornoWS = new String(byteRetornoWS, "ISO-8859-1");
            String pszCertDtaVencimento = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(pszRetornoWS, "CertDtaVencimento");
            String pszCertDiasValido = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(pszRetornoWS, "CertDiasValido");

            // An empty value for either tag means the response lacked the certificate data, so
            // nothing is written to the caller's arrays.
            if (pszCertDtaVencimento.isEmpty() || pszCertDiasValido.isEmpty()) {
                throw new TelleviaException(-1, "Erro no retorno do WebService: Tags CertDtaVencimento e/ou CertDiasValido nao encontrada");
            }

            // The returned date has year first; the three split indexes pick day, month and year
            // so that a value shaped aaaa-MM-dd is rewritten as dd-MM-aaaa.
            String pszDia = pszCertDtaVencimento.split("-")[2];
            String pszMes = pszCertDtaVencimento.split("-")[1];
            String pszAno = pszCertDtaVencimento.split("-")[0];

            // Writes exactly ten characters, so pszDataVenc needs at least ten slots, and day and
            // month need two characters and the year four; shorter parts throw an index exception.
            pszDataVenc[0] = pszDia.charAt(0);
            pszDataVenc[1] = pszDia.charAt(1);
            pszDataVenc[2] = '-';
            pszDataVenc[3] = pszMes.charAt(0);
            pszDataVenc[4] = pszMes.charAt(1);
            pszDataVenc[5] = '-';
            pszDataVenc[6] = pszAno.charAt(0);
            pszDataVenc[7] = pszAno.charAt(1);
            pszDataVenc[8] = pszAno.charAt(2);
            pszDataVenc[9] = pszAno.charAt(3);

            // The remaining-days text is copied as returned, with no numeric conversion.
            br.com.tellevia.framework.mobile.gne.Utils.fnStringToChar(pszCertDiasValido, pszDiasRestante);

            if (iRetorno == 0) {
                iRetorno = 1;
            }

            this.log(16, "rValidadeCertificado_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            // With TRATAEXCECAO equal to "FALSE" the exception code is returned; with any other
            // value the exception is rethrown to the caller.
            if ((mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "rValidadeCertificado_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                this.log(16, "rValidadeCertificado_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }

    void memorizarInformacoesEnvioNfce() {
        char[] valorImp = new char[100];
        char[] empCK = new char[100];
        char[] empCO = new char[100];
        char[] empPK = new char[100];
        char[] tipoAmbiente = new char[100];

        NFCe.retornarValorTag("CONFIGURACAO\\TipoAmbiente", tipoAmbiente, 1);
        NFCe.retornarValorTag("CONFIGURACAO\\EmpCK", empCK, 1);
        NFCe.retornarValorTag("CONFIGURACAO\\EmpPK", empPK, 1);
        NFCe.retornarValorTag("CONFIGURACAO\\EmpCO", empCO, 1);
        //IMPRESSORA
        NFCe.retornarValorTag("CONFIGURACAO\\Impressora", valorImp, 1);

        this.empCK_Nfce = new StringBuilder(String.valueOf(empCK).trim());
        this.empPK_Nfce = new StringBuilder(String.valueOf(empPK).trim());
        this.empCO_Nfce = new StringBuilder(String.valueOf(empCO).trim());
        this.tipoAmbiente_Nfce = new StringBuilder(String.valueOf(tipoAmbiente).trim());
        this.nomeImpressora_Nfce = new StringBuilder(String.valueOf(valorImp).trim());
    }

    /**
     * Método auxiliar que centraliza comunicação com
     * Webservice.
     *
     * @param xmlEnvio   <p>layout com as informações da operação a ser
     *                   executada</p>
     * @param xmlResp    <p>ponteiro que receberá o retorno do WebService em
     *                   formato XML.</p>
     * @return <p>O próprio xmlResp, preenchido com o retorno do WebService</p>
     */
    private String[] envioWSDadosXMLAuxiliar(String xmlEnvio, String xmlParametro, String[] xmlResp, boolean lerRetorno, boolean throwError) throws TelleviaException {
        // Sends a single XML document with one result slot and fills the caller's xmlResp array,
        // which is returned as is. lerRetorno makes the helper parse the extended response info
        // after the send, and throwError is passed through to wsEnviarCupomNFCe unchanged.
        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }

            String[] xml = new String[1];
            // Credentials must be reloaded before tipoAmbiente_Nfce is parsed on the next line; an
            // empty or non-numeric environment type raises NumberFormatException there.
            memorizarInformacoesEnvioNfce();

            int tipoAmb = Integer.valueOf(this.tipoAmbiente_Nfce.toString());
            xml[0] = xmlEnvio;
            // The int result of the send is ignored here; failures reach the caller only as a
            // TelleviaException or as empty slots in xmlResp.
            wsEnviarCupomNFCe(xml, this.empPK_Nfce.toString(), this.empCO_Nfce.toString(), this.empCK_Nfce.toString(), xmlParametro, "1.0", 1, xmlResp, tipoAmb, lerRetorno, throwError);
            if (lerRetorno) {
                this.nf.fnPreencherInfoEstendida();
            }
            return xmlResp;
        } catch (TelleviaException e) {
            throw e;
        }
    }

    /**
     * Batch form: sends qtdDocumentos documents at once and returns a new response array of that
     * size instead of filling one given by the caller.
     */
    private String[] envioWSDadosXMLAuxiliar(String[] xmlEnvio, String xmlParametro, int qtdDocumentos, boolean lerRetorno, boolean throwError) throws TelleviaException {
        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }

            String[] strXmlResp = new String[qtdDocumentos];
            memorizarInformacoesEnvioNfce();

            int tipoAmb = Integer.valueOf(this.tipoAmbiente_Nfce.toString());
            wsEnviarCupomNFCe(xmlEnvio, this.empPK_Nfce.toString(), this.empCO_Nfce.toString(), this.empCK_Nfce.toString(), xmlParametro, "1.0", qtdDocumentos, strXmlResp, tipoAmb, lerRetorno, throwError);
            if (lerRetorno) {
                // Only the first response is parsed. When it yields a protocol in NFCe.retWS[1],
                // that value is stored under NFCE\ProtocoloAutorizacao; an empty protocol leaves
                // the stored value untouched.
                this.nf.preencherInfoRetWS(strXmlResp[0], tipoAmb, 1);
                if (!NFCe.retWS[1].equals("")) {
                    NFCe.RegAlterarValor("NFCE\\ProtocoloAutorizacao", NFCe.retWS[1], 1);
                }
            }
            return strXmlResp;
        } catch (TelleviaException e) {
            throw e;
        }
    }

    /**
     * A função retorna o código e a descrição do último erro gerado na NFC-e,
     * após a finalização de uma NFC-e por exemplo.
     *
     * @param pszCod       <p> Parâmetro de retorno, nesse ponteiro será armazenado o
     *                     código
     *                     do erro após a execução do comando.</p>
     * @param pszDescricao <p> Parâmetro de retorno, nesse ponteiro
     *                     será armazenado a descrição do erro após a execução do comando.
     *                     </p>
     * @return <p>Retorna 1 em caso de sucesso ou código de erro.</p>
     * @throws TelleviaException <p> Erro com código e mensagem especificada associada à
     *                         exceção.</p>
     */
    public int rAvisoErro_NFCe(char[] pszCod, char[] pszDescricao) throws TelleviaException {
        // The auxiliary XML is regenerated before fnAvisoErro so the error lookup reads current
        // data; the code and description are copied into the caller's arrays only if no exception
        // occurred.
        this.log(1, "rAvisoErro_NFCe( , )");
        //VARIAVEIS
        int iRetorno;

        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }
            //XML AUXILIAR
            this.nf.GerarXmlAuxiliar();
            //RECEBE DADOS
            StringBuilder strCodigoErro = new StringBuilder();
            StringBuilder strDescricaoErro = new StringBuilder();
            //FUNCAO FN
            iRetorno = this.nf.fnAvisoErro(strCodigoErro, strDescricaoErro);
            //ARMAZENA RETORNO
            br.com.tellevia.framework.mobile.gne.Utils.fnStringToChar(String.valueOf(strCodigoErro), pszCod);
            br.com.tellevia.framework.mobile.gne.Utils.fnStringToChar(String.valueOf(strDescricaoErro), pszDescricao);
        } catch (TelleviaException e) {
            if ((mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "rAvisoErro_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                this.log(16, "rAvisoErro_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
        // The exit log reads the caller's arrays back, so it shows what was actually copied into
        // them.
        this.log(16, "rAvisoErro_NFCe(" + iRetorno + ", Codigo: " + br.com.tellevia.framework.mobile.gne.Utils.fnCharToString(pszCod) + " | Descricao: " + br.com.tellevia.framework.mobile.gne.Utils.fnCharToString(pszDescricao) + ")");
        return iRetorno;
    }

    /**
     * A função retorna a diferença do horário do equipamento para o
     * servidor.
     *
     * @param pszDif <p>Parâmetro de retorno, nesse ponteiro será armazenado a
     *               diferença do horário do equipamento para o horário do servidor.</p>
     * @return <p>Retorna 1 em caso de sucesso ou código de erro.</p>
     * @throws TelleviaException <p> Erro com código e mensagem especificada associada à
     *                         exceção.</p>
     */
    public int eCompararDataHora_NFCe(char[] pszDif) throws TelleviaException {

        // Queries the server with an empty consulta and takes from the response the clock
        // difference and several configuration updates that the server reports.
        this.log(1, "eCompararDataHora_NFCe()");

        // The return value comes only from the registry writes below: if the response carries
        // neither NTEmVigor nor VersaoQRCode, -1 is returned even after a successful exchange.
        int iRetorno = -1;
        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }

            //XML AUXILIAR
            this.nf.GerarXmlAuxiliar();
            String[] xmlResp = new String[1];
            // The XML declaration is removed only when it is followed by CRLF exactly as written
            // here; any other ending leaves it in the document sent.
            String xmlConsulta = this.nf.fnGerarConsulta("", "", "", "", "", 0).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            String xmlParametro = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";
            // lerRetorno is false, so no extended info is parsed, and throwError is true, so a
            // failed exchange arrives as a TelleviaException.
            String[] retorno = envioWSDadosXMLAuxiliar(xmlConsulta, xmlParametro, xmlResp, false, true);

            // retornaConfHora derives the clock difference from the first response and writes it
            // into pszDif.
            this.nf.retornaConfHora(retorno[0], pszDif);

            String pszVersaoNT = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(retorno[0], "NTEmVigor");

            if (!pszVersaoNT.trim().isEmpty()) {
                // Only digits are kept, so "4.00" is stored as "400", which
                // rValidadeCertificado_NFCe later maps back to "4.00" through its 400-or-more
                // rule.
                iRetorno = NFCe.RegAlterarValor("CONFIGURACAO\\NT\\VersaoNT", pszVersaoNT.replaceAll("[^0-9]+", ""), 1);
            }

            String strVersaoQRCode = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(retorno[0], "VersaoQRCode");
            if (!strVersaoQRCode.trim().isEmpty()) {
                iRetorno = NFCe.RegAlterarValor("CONFIGURACAO\\VersaoQRCode", strVersaoQRCode, 1);
            }

            String strResponsavelTecnico = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(retorno[0], "ResponsavelTecnico");

            // When the block is present, all six subfields are written, including empty ones, so a
            // subfield the server omits clears the stored value.
            if (!strResponsavelTecnico.trim().isEmpty()) {
                String strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "CNPJ");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\CNPJ", strAux, 1);
                strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "Contato");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\xContato", strAux, 1);
                strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "Email");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\email", strAux, 1);
                strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "Fone");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\Fone", strAux, 1);
                strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "IdCSRT");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\idCSRT", strAux, 1);
                strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(strResponsavelTecnico, "CSRT");
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("infRespTec\\CSRT", strAux, 1);
            }

            // The contingency series is updated only when the server sends a non-blank value;
            // otherwise the stored series is kept.
            String strAux = br.com.tellevia.framework.mobile.gne.Utils.fnRetornarValorTagXML(retorno[0], "SerieContingencia");
            if (!strAux.trim().isEmpty()) {
                br.com.tellevia.framework.mobile.gne.Utils.RegAlterarValor("CONFIGURACAO\\SerieContingencia", strAux, 1);
            }

            this.log(16, "eCompararDataHora_NFCe(" + iRetorno + ", " + br.com.tellevia.framework.mobile.gne.Utils.fnCharToString(pszDif) + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            // Aqui tanto TRUE quanto FALSE retornam o código do erro
            if ((mpConstFramework.get("TRATAEXCECAO").equals("TRUE"))
                    || (mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                // Unlike the other methods, both "TRUE" and "FALSE" return the error code; only
                // some other TRATAEXCECAO value causes a rethrow.
                this.log(16, "eCompararDataHora_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                this.log(16, "eCompararDataHora_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }

    /**
     * A função armazena, consulta e seta à informação do número de série da
     * Nota Fiscal e Cupom Fiscal.
     *
     * @param pszSerie    <p>Série da NFC-e.</p>
     * @param pszCtgSerie <p>Série usada em contingência.</p>
     * @return <p>Retorna 1 em caso de sucesso ou código de erro.</p>
     * @throws TelleviaException <p> Erro com código e mensagem especificada associada à
     *                         exceção.</p>
     */
    public int confNumSeriesNF_NFCe(String pszSerie, String pszCtgSerie) throws TelleviaException {

        // Checks both series locally before any network call, then queries the server once per
        // series and updates its stored number from the response.
        this.log(1, "confNumSeriesNF_NFCe(" + pszSerie + ", " + pszCtgSerie + ")");

        int iRetorno;

        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }

            // VERIFICA SERIES
            iRetorno = this.nf.fnVerificarSeries("Serie", pszSerie);
            // A failure on the normal series returns early, so the contingency series is not
            // checked or queried.
            if (iRetorno != 1) {
                this.log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
                return iRetorno;
            }
            iRetorno = this.nf.fnVerificarSeries("ctgSerie", pszCtgSerie);
            if (iRetorno != 1) {
                this.log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
                return iRetorno;
            }

            String strParametroXML = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";
            //SERIE
            String[] strRetornoWS = new String[1];
            // NUM with range 0 to 0 asks only for the state of the given series; lerRetorno true
            // makes the helper parse extended info from the reply.
            String strConsultaXML = this.nf.fnGerarConsulta("NUM", "0", "0", pszSerie, "", 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            envioWSDadosXMLAuxiliar(strConsultaXML, strParametroXML, strRetornoWS, true, true);
            // fnAtualizarSerieNNF uses the reply in strRetornoWS[0] to update the stored number
            // for that series.
            iRetorno = this.nf.fnAtualizarSerieNNF("Serie", pszSerie, strRetornoWS[0]);
            if (iRetorno != 1) {
                this.log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
                return iRetorno;
            }

            //CTGSERIE
            strRetornoWS = new String[1];
            String strConsultaXML1 = this.nf.fnGerarConsulta("NUM", "0", "0", pszCtgSerie, "", 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            envioWSDadosXMLAuxiliar(strConsultaXML1, strParametroXML, strRetornoWS, true, true);
            // The contingency update result becomes the method's return value when no early exit
            // occurred.
            iRetorno = this.nf.fnAtualizarSerieNNF("ctgSerie", pszCtgSerie, strRetornoWS[0]);
        } catch (TelleviaException de) {
            if ((mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "confNumSeriesNF_NFCe(" + de.getCode() + ")");
                return de.getCode();
            } else {
                this.log(16, "confNumSeriesNF_NFCe(" + de.getMessage() + ")");
                throw de;
            }
        }
        this.log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
        return iRetorno;
    }

    /**
     * A função retorna uma determinada informação (ou informações) da(s)
     * Nota(s) Fiscai(s) /Cupom(s), por uma dada forma de pesquisa.
     *
     * @param pszTipoIntervalo  <p> Str contendo o tipo de consulta:<br>
     *                          </p>NUM: consulta por número.
     *                          <p>DATA: consulta por data.<br></p>
     *                          <p>CHAVE: consulta por chave(s) de acesso.<br></p>
     * @param pszInic           <p>
     *                          String contendo a informação inicial de uma busca.
     *                          </p>
     * @param pszFim            <p>
     *                          String contendo a informação final de uma busca.
     *                          </p>
     * @param pszSerie          <p>
     *                          String contendo a série.
     *                          </p>
     * @param pszChaveAcesso    <p>
     *                          String contendo a chave de acesso.</p>
     * @param pszInfoConsulta   <p>
     *                          String contendo o indice que deve ser consultado, caso o usuário deseje pesquisar atraves de mais de um indice, eles devem ser separados por “+”.
     *                          </p>
     *                          <br>
     * @param pszResposta       <p>
     *                          Ponteiro que receberá a Resposta, com as informações de cada nota terminadas por “;”.
     *                          </p>
     * @return <p>Retorna 1 em caso de sucesso ou um código de erro.</p>
     * @throws TelleviaException <p> Erro com código e mensagem especificada associada à
     *                         exceção.</p>
     */
    public int rRetornarInformacao_NFCe(String pszTipoIntervalo, String pszInic, String pszFim, String pszSerie, String pszChaveAcesso, String pszInfoConsulta, char[] pszResposta) throws TelleviaException {

        // Builds the answer by appending, for each note returned, the requested fields followed by
        // ';'.
        String pszRetornoCompleto = "";

        this.log(1, "rRetornarInformacao_NFCe(" + pszTipoIntervalo + ", " + pszInic + ", " + pszFim + ", " + pszSerie + ", " + pszChaveAcesso + ", " + pszInfoConsulta + ", )");

        //VARIAVEIS
        int iRetorno = -1;

        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }
            // Only DATA, CHAVE and NUM are accepted; anything else fails with code -99 before any
            // network call.
            if (!pszTipoIntervalo.equals("DATA") && !pszTipoIntervalo.equals("CHAVE") && !pszTipoIntervalo.equals("NUM")) {
                throw new TelleviaException(-99, "Deve ser informato um tipo de intervalo valido no parametro 'pszTipoIntervalo'.");
            }
            //XML AUXILIAR
            this.nf.GerarXmlAuxiliar();
            // At most 100 notes are collected per query, one per response slot.
            String[] xmlResp = new String[100];
            StringBuilder strBuildRetorno = new StringBuilder();
            String xmlConsulta = this.nf.fnGerarConsulta(pszTipoIntervalo, pszInic, pszFim, pszSerie, pszChaveAcesso, 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            String xmlParametro = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";
            // throwError is false, so a failed exchange leaves retorno[0] null, which is turned
            // into a code -1 error just below.
            String[] retorno = envioWSDadosXMLAuxiliar(xmlConsulta, xmlParametro, xmlResp, false, false);
            if (retorno[0] == null) {
                throw new TelleviaException(-1, "Erro ao pesquisar dados da(s) nota(s).");
            } else {
                // Responses fill the array from the start, so the first null slot ends the list of
                // notes.
                for (String pszRetorno : retorno) {
                    if (pszRetorno == null) {
                        break;
                    }
                    //FUNCAO FN
                    String[] pszIndices = null;

                    // A '+' in pszInfoConsulta selects several fields per note. For example, with
                    // "A+B" and two notes, the result is the A and B values of note 1, then ';',
                    // then those of note 2, then ';'.
                    if (pszInfoConsulta.trim().contains("+")) {
                        pszIndices = pszInfoConsulta.split("\\+");
                    }

                    if (pszIndices != null) {
                        for (String pszIndiceConsulta : pszIndices) {
                            pszRetornoCompleto += this.nf.fnRetornarInformacao(pszRetorno.trim(), pszIndiceConsulta);
                        }
                    } else {
                        pszRetornoCompleto += this.nf.fnRetornarInformacao(pszRetorno.trim(), pszInfoConsulta);
                    }
                    pszRetornoCompleto += ";";
                    // Set once at least one note is processed; an empty list would leave -1, but
                    // retorno[0] is known to be non-null here.
                    iRetorno = 1;
                }
            }

            // The whole answer is written to pszResposta only after all notes are processed.
            br.com.tellevia.framework.mobile.gne.Utils.fnStringToChar(pszRetornoCompleto, pszResposta);
        } catch (TelleviaException e) {
            if ((mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "rRetornarInformacao_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                this.log(16, "rRetornarInformacao_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
        this.log(16, "rRetornarInformacao_NFCe(" + iRetorno + ", Retorno: " + br.com.tellevia.framework.mobile.gne.Utils.fnCharToString(pszResposta) + ")");
        return iRetorno;

    }

    /**
     * A função consulta as notas do intervalo de datas informado e grava o XML
     * de cada nota com o status pedido, em um arquivo nomeado pela chave de acesso.
     *
     * @param pszDataIni   <p>
     *                     String que indica a data inicial.</p>
     * @param pszDataFim   <p>
     *                     String que indica a data final.</p>
     * @param pszStatusNF  <p>String que indica o status das notas a gravar.
     *                     </p>
     * @param pszPath      <p>
     *                     "INTERNO" para gravar no armazenamento interno; outro valor
     *                     para gravar fora dele.</p>
     * @return <p>Retorna 1 se alguma nota foi gravada, -1 se nenhuma, ou um código de erro.</p>
     * @throws TelleviaException <p> Erro com código e mensagem especificada associada à
     *                         exceção.</p>
     */
    public int rRecuperarXML_NFCe(String pszDataIni, String pszDataFim, String pszStatusNF, String pszPath) throws TelleviaException {
        // Queries every note in the date range and writes the XML of each note whose status code
        // equals pszStatusNF to a file named after its access key.
        this.log(1, "rRecuperarXML_NFCe(" + pszDataIni + ", " + pszDataFim + ", " + pszStatusNF + ", " + pszPath + ")");
        //VARIAVEIS
        int iRetorno = -1;

        try {
            if (this.iniciadoNFCe == false) {
                construtorNFCe();
            }
            //XML AUXILIAR
            this.nf.GerarXmlAuxiliar();
            // Room for up to 50000 notes from one query.
            String[] xmlResp = new String[50000];
            String xmlConsulta = this.nf.fnGerarConsulta("DATA", pszDataIni, pszDataFim, "", "", 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            // Only the complete XML and situation are requested; links, PDF and events are turned
            // off because only the XML is written.
            String xmlParametro = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>N</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>N</Eventos></ParametrosConsulta>";
            String[] retorno = envioWSDadosXMLAuxiliar(xmlConsulta, xmlParametro, xmlResp, false, true);

            for (int i = 0; i < retorno.length; i++) {
                if (retorno[i] == null) {
                    break;
                }
                // The helper decodes each response into a map; COD, XML and CHAVE are the keys
                // read below.
                HashMap<String, String> retornoUTF = this.nf.xmlBase64ParaUTF(retorno[i]);
                // The status is compared as exact text, so pszStatusNF must match the code exactly
                // as the server returns it.
                if (retornoUTF.get("COD").equals(pszStatusNF)) {
                    boolean armazInt;
                    // Only the exact value "INTERNO" selects internal storage; any other value,
                    // including a path, selects the other location.
                    if (pszPath.equals("INTERNO")) {
                        armazInt = true;
                    } else {
                        armazInt = false;
                    }
                    // A note with the same access key overwrites the file written for it earlier.
                    this.nf.gravarArquivoTXTXml(retornoUTF.get("XML"), retornoUTF.get("CHAVE") + ".xml", armazInt);
                    iRetorno = 1;
                }
            }
        } catch (TelleviaException e) {
            if ((mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "rRecuperarXML_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                this.log(16, "rRecuperarXML_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
        // -1 here means the query succeeded but no note had the requested status.
        this.log(16, "rRecuperarXML_NFCe(" + iRetorno + ")");
        return iRetorno;
    }

}
