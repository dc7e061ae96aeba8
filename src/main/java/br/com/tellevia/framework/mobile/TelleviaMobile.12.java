/*
 * Issues, voids, discards, cancels, reprints and queries NFC-e fiscal documents through one front
 * class. Each public entry point builds the NFC-e engine on first use, regenerates its auxiliary
 * XML, sends the request XML through envioWSDadosXMLAuxiliar and then prints the result. Settings
 * read through Utils.pesquisarValor decide the route: HabilitarSAT sends cancels, queries and
 * reprints to the SAT routines, and printer names switch on accent stripping and QR code bitmaps.
 * Every method logs on entry with level 1 and on exit with level 16. Every method handles
 * TelleviaException the same way, and the TRATAEXCECAO entry of mpConstFramework chooses between
 * returning the error code and rethrowing.
 */
package br.com.tellevia.framework.mobile;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Map;

import org.kobjects.base64.Base64;

/**
 * Implements the PrinterManager listener, so a PrinterManager can call back into this object while
 * it prints.
 */
public class TelleviaMobile implements PrinterManager.PrinterManagerListener {
    
    /**
     * NFC-e engine that builds every request XML and parses every reply. Each public method calls
     * construtorNFCe first while iniciadoNFCe is false.
     */
    private NFCe nf;
    /**
     * Printer name passed to the validation and formatting calls, and compared with the printer
     * models that need QR code bitmaps when reprinting.
     */
    private StringBuilder nomeImpressora_Nfce;
    /**
     * Checked at the start of each entry point. While it is false, construtorNFCe runs before nf
     * is used.
     */
    private boolean iniciadoNFCe = false;
    /**
     * Read together with contingenciaOffline during reprint. If either is true, the saved buffer
     * is treated as holding a second QRCODEBMP marker.
     */
    private boolean contingenciaOnline = false;
    private boolean contingenciaOffline = false;
    /**
     * Framework constants. Only the TRATAEXCECAO entry is read here: "FALSE" makes the methods
     * return the error code, and any other value rethrows the exception.
     */
    private Map<String, String> mpConstFramework;
    
    /**
     * Voids a range of numbers in one series. The result is the status code mapped from the
     * SitCodigo tag of the web service reply.
     */
    public int tCFInutilizar_NFCe(String psznNFInic, String psznNFFim, String pszNSerie, String pszJustificativa) throws TelleviaException {
        log(1, "tCFInutilizar_NFCe(" + psznNFInic + ", " + psznNFFim + ", " + pszNSerie + ", " + pszJustificativa + ")");
     
        int iRetorno = -1;

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();
            // The reply is read only from slot 0. The other 99 slots are not read here.
            String pszRespostaXML[] = new String[100];

            // Inicio Inutilizacao
            String pszInutilizacaoXML = nf.fnGerarInutilizacao(psznNFInic, psznNFFim, pszNSerie, pszJustificativa);
            envioWSDadosXMLAuxiliar(pszInutilizacaoXML, "", pszRespostaXML, false, true);

            // Tratar retorno inutilizacao
            String pszSitCodigo = Utils.fnRetornarValorTagXML(pszRespostaXML[0], "SitCodigo");
            // Turns the text situation code from the reply into the integer this method returns.
            iRetorno = NFCe.fnTrataRetornoNFCe(pszSitCodigo);
            log(16, "tCFInutilizar_NFCe(" + iRetorno + ", Inutilizacao nota " + psznNFInic + " a nota " + psznNFFim + " da serie " + pszNSerie + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            // With TRATAEXCECAO set to "FALSE", a failure becomes a plain return code, so callers
            // that check integers never see the exception.
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tCFInutilizar_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "tCFInutilizar_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }
    
    /**
     * Chooses between discarding, substitution discarding, cancelling or voiding from pszOpcao.
     * The same TelleviaException handling applies as in the void method.
     */
    public int tDescartarNota_NFCe(String psznNF, String pszSerie, String pszOpcao) {
        log(1, "tDescartarNota_NFCe(" + psznNF + ", " + pszSerie + ", " + pszOpcao + ")");
     
        int iRetorno = -1;
        String pszDescarteXML = "";
        String pszRespostaXML[] = null;

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            // A substitution discard needs option C or CI and a ";"-separated list in both the
            // number and the series. For example, "10;11" with "1;1" takes this branch.
            if ((pszOpcao.contains("C") || pszOpcao.contains("CI")) && (psznNF.contains(";") && pszSerie.contains(";"))) {

                // Tratando descarte de substituicao
                pszDescarteXML = nf.fnGerarDescarteSubstituicao(psznNF, pszSerie);
                envioWSDadosXMLAuxiliar(pszDescarteXML, "", pszRespostaXML, false, false);
                if (pszRespostaXML != null) {
                    iRetorno = 1;
                }
            } else if ((psznNF.contains(";") && !pszSerie.contains(";")) || (!psznNF.contains(";") && pszSerie.contains(";"))) {
                throw new TelleviaException(-99, "Erro encontrado: Parametros para substituicao NNF [" + psznNF + "] e/ou Serie [" + pszSerie + "] invalidos");
            } else {
                                    // Options "CI" and "" both build a plain discard. "C" cancels
                                    // and "I" voids, and any other text ends in -99.
                                    if (pszOpcao.equals("CI")) {
                                        // Inicio descarte
                                        pszDescarteXML = nf.fnGerarDescarte(psznNF, pszSerie);
                                        envioWSDadosXMLAuxiliar(pszDescarteXML, "", pszRespostaXML, false, false);
                                        if (pszRespostaXML != null) {
                                            iRetorno = 1;
                                        }
                                    } else if (pszOpcao.equals("")) {
                                        // Inicio descarte
                                        pszDescarteXML = nf.fnGerarDescarte(psznNF, pszSerie);
                                        envioWSDadosXMLAuxiliar(pszDescarteXML, "", pszRespostaXML, false, false);
                                        if (pszRespostaXML != null) {
                                            iRetorno = 1;
                                        }
                                    } else if (pszOpcao.equals("C")) {
                                        // Inicio cancelamento 
                                        iRetorno = tCFCancelar_NFCe(psznNF, pszSerie, "", "", "Cancelado por entrada em contingencia");
                                    } else if (pszOpcao.equals("I")) {
                                        // Inicio inutilizacao
                                        iRetorno = tCFInutilizar_NFCe(psznNF, psznNF, pszSerie, "Inutilizado por entrada em contingencia");
                                    } else {
                                        throw new TelleviaException(-99, "Erro encontrado: Opcao invalida/nula");
                                    }
            }

            log(16, "tDescartarNota_NFCe(" + iRetorno + ")");
            return iRetorno;

        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tDescartarNota_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "tDescartarNota_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }
    
    /**
     * Cancels a sale online, stores or prints the cancellation documents, and returns the web
     * service status.
     */
    public int tCFCancelar_NFCe(String psznNF, String pszSerie, String pszChaveAcesso, String pszProtocolo, String pszJustificativa) throws TelleviaException {
        log(1, "tCFCancelar_NFCe(" + psznNF + ", " + pszSerie + ", " + pszChaveAcesso + ", " + pszProtocolo + ", " + pszJustificativa + ")");
     
        int iRetorno = -1;
        StringBuffer buf = new StringBuffer();

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            // With SAT enabled, only the access key is used and the NFC-e path is skipped
            // entirely.
            String pszHabilitarSAT = Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1);
            if (pszHabilitarSAT.equals("1")) {
                log(16, "HabilitarSAT [ 1 ]");
                iRetorno = cancelarUltimaVenda_SAT(pszChaveAcesso);

                log(16, "tCFCancelar_NFCe(" + iRetorno + ")");
                return iRetorno;
            }

            nf.GerarXmlAuxiliar();

            String pszXmlResp[] = new String[1];

            String pszXmlCanc = nf.fnGerarCancelamento(psznNF, pszSerie, pszChaveAcesso, pszProtocolo, pszJustificativa);
            // The send type is set to CANC before the request goes to the web service.
            setTipoEnvio("CANC");

            // If the engine produced no cancellation XML, nothing is sent and the method reports
            // 1.
            if (pszXmlCanc.isEmpty() == false) {
                envioWSDadosXMLAuxiliar(pszXmlCanc, "", pszXmlResp, true, true);
                //Salvar XML na pasta historico
                String pszHistoricoXML = Utils.pesquisarValor("CONFIGURACAO\\HistoricoXML", 1);
                // With HistoricoXML set to "1", the Base64 document in the reply is decoded and
                // saved as "Canc" followed by the access key plus ".xml". An empty DocXMLBase64
                // saves nothing.
                if (pszHistoricoXML.trim().equals("1")) {
                    log(16, "HistoricoXML [ 1 ]");
                    String pszXMLBase64 = Utils.fnRetornarValorTagXML(pszXmlResp[0].trim(), "DocXMLBase64");
                    if (pszXMLBase64.trim().isEmpty() == false) {
                        // converte o conteudo Base64 para bytes
                        byte[] bXMLConvertido = Base64.decode(pszXMLBase64);
                        // The String(byte[]) constructor decodes with the platform default
                        // charset.
                        String pszXMLUTF = new String(bXMLConvertido);

                        String pszNomeArquivo = "Canc" + Utils.fnRetornarValorTagXML(pszXmlResp[0].trim(), "DocChaAcesso");
                        log(16, "Resposta do webservice OK, gravando arquivo [ " + pszNomeArquivo + ".xml ]");
                        Utils.fnGravarLocalArquivo(pszXMLUTF, pszNomeArquivo, ".xml", "", 1);
                    }
                }

                String pszSalvarXMLPDF = Utils.pesquisarValor("CONFIGURACAO\\SalvarXMLPDF", 1);
                if (pszSalvarXMLPDF.equals("1")) {
                    String pszEmitCNPJ = Utils.pesquisarValor("EMIT\\CNPJ", 1);
                    String pszDocNumero = Utils.fnRetornarValorTagXML(pszXmlResp[0].trim(), "DocNumero");
                    String pszDocSerie = Utils.fnRetornarValorTagXML(pszXmlResp[0].trim(), "DocSerie");
                    // The PDF name joins the issuer CNPJ, the document number, the series and
                    // "_XML". For example, CNPJ "123", number "45" and series "1" give
                    // "123451_XML".
                    String pszNomeArquivo = pszEmitCNPJ + pszDocNumero + pszDocSerie + "_XML";
                    Utils.gerarPdf(pszXmlResp[0].trim(), pszNomeArquivo);
                }

                String pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);

                // The cancellation receipt is formatted from the raw reply and sent to the
                // configured printer.
                iRetorno = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", pszXmlResp[0], pszNomeImpressora, false);
                // EstadoCFe is set to "6" before the print result is checked, so it changes even
                // when printing fails.
                NFCe.RegAlterarValor("CONFIGURACAO\\EstadoCFe", "6", 1);

                // A print failure is raised as code 0 and ends the call before the web service
                // status is read.
                if (iRetorno != 1) {
                    throw new TelleviaException(0, "Falha na comunicacao com a impressora");
                }

                // Retorno do webservice
                iRetorno = NFCe.fnTrataRetornoNFCe(Utils.retWS[9]);
            } else {
                iRetorno = 1;
            }

            log(16, "tCFCancelar_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tCFCancelar_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "tCFCancelar_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }

    
    /**
     * Cancels in contingency without contacting the web service: the cancellation is only
     * formatted and printed.
     */
    public int tCFCancelarOffLine_NFCe(String psznNF, String pszNSerie, String pszChAcesso, String pszJustificativa) {
        log(1, "tCFCancelarOffLine_NFCe(" + psznNF + ", " + pszNSerie + ", " + pszChAcesso + ", " + pszJustificativa + ")");

        int iRetorno = -1;
        int RetornoDLLPrint = -1;

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();
            String pszXmlCancelamentoContingencia = "";
            String pszNomeImpressora;

            // Cancelamento offline
            pszXmlCancelamentoContingencia = nf.fnGerarCancelamentoContingencia(psznNF, pszNSerie, pszChAcesso, pszJustificativa);
            pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
            // These three printer models receive the text with accents removed.
            if (pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380") || pszNomeImpressora.equals("EPSON")) {
                pszXmlCancelamentoContingencia = Utils.retirarAcentuacao(pszXmlCancelamentoContingencia);
            }

            String impressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1);
            // ImpressaoCompleta "2" skips printing and is counted as a success.
            if (impressaoCompleta.equals("2")) {
                RetornoDLLPrint = 1;
            } else {
                // An empty BMP tag marks where the logo goes. The logo is printed first, and then
                // the tag is removed so the printer never receives it.
                if (pszXmlCancelamentoContingencia.contains("<BMP></BMP>")) {
                    fnImprimirLogoBMP();
                    pszXmlCancelamentoContingencia = pszXmlCancelamentoContingencia.replace("<BMP></BMP>", "");
                }
                RetornoDLLPrint = enviarComando(pszXmlCancelamentoContingencia);
            }
            // Only a printer result of -1 maps to 0. Every other value, including 0, maps to 1.
            if (RetornoDLLPrint == -1) {
                iRetorno = 0; // Falha na comunicao 
            } else {
                iRetorno = 1;
            }

            log(16, "tCFCancelarOffLine_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tCFCancelarOffLine_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "tCFCancelarOffLine_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }

    /**
     * Writes the requested extended information into the caller's pszRetorno array and returns the
     * engine's code.
     */
    public int rInfoEstendida_NFCe(String pszIndice, char[] pszRetorno) throws TelleviaException {
        log(1, "rInfoEstendida_NFCe(" + pszIndice + ", " + ")");
     
        int iRetorno = -1;

        // The SAT check runs before construtorNFCe and outside the try, so exceptions from
        // rInfoEstendida_SAT bypass the TRATAEXCECAO handling.
        if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1).equals("1")) {
            iRetorno = rInfoEstendida_SAT(pszIndice, pszRetorno);
            log(16, "rInfoEstendida_NFCe(" + iRetorno + ")");
            return iRetorno;
        }

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();
            iRetorno = nf.fnRetornarInfoEstendida(pszIndice, pszRetorno);
            // The log shows the filled buffer converted to text next to the index.
            log(16, "rInfoEstendida_NFCe(" + iRetorno + ",  " + "Indice: " + pszIndice + " | Retorno: " + Utils.fnCharToString(pszRetorno) + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "rInfoEstendida_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "rInfoEstendida_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
    }

    /**
     * Returns the engine's current NFC-e state code unchanged, after refreshing the auxiliary XML.
     */
    public int rCFVerificarStatus_NFCe() throws TelleviaException {
        log(1, "rCFVerificarStatus_NFCe()");

        int iRetorno = -1;

            try {
                if (iniciadoNFCe == false) {
                    construtorNFCe();
                }

                nf.GerarXmlAuxiliar();
                iRetorno = nf.fnRetornarEstadoNFCe();
                log(16, "rCFVerificarStatus_NFCe(Estado atual: " + iRetorno + ")");
                return iRetorno;
            } catch (TelleviaException e) {
                if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                    log(16, "rCFVerificarStatus_NFCe(" + e.getCode() + ")");
                    return e.getCode();
                } else {
                    log(16, "rCFVerificarStatus_NFCe(" + e.getMessage() + ")");
                    throw e;
                }
            }
    }
  
    /**
     * Prints through the parameterised variant with an empty parameter string, and logs the result
     * or error code under this method's own name.
     */
    public int iCFImprimir_NFCe(String pszPathXMLVenda, String pszPathRetornoWS, String pszLinkQrCode, int iNumColunas, int iTipoNF) throws TelleviaException {
        log(1, "iCFImprimir_NFCe(" + pszPathXMLVenda + ", " + pszPathRetornoWS + ", " + pszLinkQrCode + ", " + iNumColunas + ", " + iTipoNF + ")");

        int iRetorno = -1;
        
        try {
            iRetorno = iCFImprimirParametrizado_NFCe(pszPathXMLVenda, pszPathRetornoWS, pszLinkQrCode, iNumColunas, iTipoNF, "");
        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "iCFImprimir_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "iCFImprimir_NFCe(" + "Erro: " + e.getMessage() + ")");
                throw e;
            }
        }

        log(16, "iCFImprimir_NFCe(" + iRetorno + ")");
        return iRetorno;
    }

    /**
     * Validates the print parameters, takes the web service reply XML from that validation and
     * formats it for the printer.
     */
    public int iCFImprimirParametrizado_NFCe(String pszPathXMLVenda, String pszPathRetornoWS,
            String pszLinkQrCode, int iNumColunas, int iTipoNF, String pszParametros) throws TelleviaException {
        log(1, "iCFImprimirParametrizado_NFCe(" + pszPathXMLVenda + ", " + pszPathRetornoWS + ", " + pszLinkQrCode + ", " + iNumColunas + ", " + iTipoNF + ", " + pszParametros + ")");
     
        int iRetorno = -1;
        StringBuffer buf = new StringBuffer();
        String xmlRetornoWS = "";

        try {
            if (iniciadoNFCe == false) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            // Runs before validation so the engine has the stored send information when it checks
            // the parameters.
            memorizarInformacoesEnvioNfce();

            xmlRetornoWS = nf.fnValidarParamentrosImpressao(pszPathXMLVenda, pszPathRetornoWS, pszLinkQrCode, iNumColunas, nomeImpressora_Nfce.toString(), iTipoNF, pszParametros);
            
            String pszRetornoPathArquivo = Utils.fnVerificarPathArquivoXML(pszPathXMLVenda, 1);

            // Type 1 prints the sale receipt at a fixed 48 columns, and type 5 prints the
            // cancellation receipt. iNumColunas reaches only the validation call, and any other
            // type returns -1.
            if (iTipoNF == 1) {
                iRetorno = GerarArquivoFormatadoNF_NFCe(pszRetornoPathArquivo, xmlRetornoWS, 48, 1, buf, nomeImpressora_Nfce.toString(), pszLinkQrCode);
            } else if (iTipoNF == 5) {
                iRetorno = GerarArquivoFormatadoCanc_NFCe(pszPathXMLVenda, xmlRetornoWS, nomeImpressora_Nfce.toString(), false);
            }

        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "iCFImprimirParametrizado_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "iCFImprimirParametrizado_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
        log(16, "iCFImprimirParametrizado_NFCe(" + iRetorno + ")");
        return iRetorno;
    }

    /**
     * Reprints by querying the web service when keys are given, or from the last saved receipt
     * buffer when all three are empty.
     */
    public int iCFReImprimir_NFCe(String psznNF, String pszSerie, String pszChaveAcesso) throws TelleviaException {
        log(1, "iCFReImprimir_NFCe(" + psznNF + ", " + pszSerie + ", " + pszChaveAcesso + ")");
     
        int iRetorno = -1;

            try {
                if (iniciadoNFCe == false) {
                    construtorNFCe();
                }

                if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1).equals("1")) {
                    // The SAT path returns at once, without the exit log.
                    iRetorno = reimpressao_SAT(psznNF, pszSerie, pszChaveAcesso);
                    return iRetorno;
                }

                // Because && binds tighter than ||, this branch runs when both the number and the
                // series are filled, or when the access key alone is filled.
                if (!psznNF.trim().isEmpty() && !pszSerie.trim().isEmpty() || !pszChaveAcesso.trim().isEmpty()) {
                    nf.GerarXmlAuxiliar();
                    String[] xmlResp = new String[1];
                    StringBuffer buf = new StringBuffer();
                    // The XML declaration followed by CRLF is removed before the query is wrapped
                    // for sending.
                    String xmlConsulta = nf.consultaNFCe_ReImprimir(psznNF, pszSerie, pszChaveAcesso).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");

                    // Asks for the situation, the full XML, the XML link and the events, but for
                    // no PDF.
                    String xmlParametro = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";

                    String[] retorno = envioWSDadosXMLAuxiliar(xmlConsulta, xmlParametro, xmlResp, true, true);

                    // The reply is split into parts: element 0 is the sale XML, element 3 the
                    // cancellation XML and element 4 a status code.
                    String[] xmlDescripto = nf.separarXmlRet64(retorno[0]);

                    // The old EnvioWS.xml is deleted before the new one is written, so formatting
                    // always reads this query's result.
                    NFCe.apagarArquivo("EnvioWS.xml");
                    NFCe.gerarArquivo(xmlDescripto[0], "EnvioWS.xml");

                    iRetorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", retorno[0], 48, 0, buf, nomeImpressora_Nfce.toString(), "");

                    // When element 4 equals "101", the cancellation XML is written and printed as
                    // well, and its result replaces the sale print result.
                    if (xmlDescripto[4].equals("101")) {
                        NFCe.gerarArquivo(xmlDescripto[3], "XMl_Cancelamento.xml");
                        iRetorno = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", xmlResp[0], nomeImpressora_Nfce.toString(), false);
                    }
                } else if (psznNF.trim().isEmpty() && pszSerie.trim().isEmpty() && pszChaveAcesso.trim().isEmpty()) {
                    String pszBufferImpressao = "";
                    String pszQrcodeBMP = "";
                    int iRetornoCTG = 0;

                    pszBufferImpressao = Utils.fnLerArquivoTexto("ultimaDanfe.bin");

                    if (nomeImpressora_Nfce.toString().equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380") || nomeImpressora_Nfce.toString().equals("EPSON")) {
                        pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1);
                        // With QrcodeBMP set to "1", the text is split at each QRCODEBMP marker so
                        // the QR code can be printed as a bitmap in its place.
                        if (pszQrcodeBMP.equals("1")) {
                            // Ajustando buffer de impressao para DR2100
                            pszBufferImpressao = pszBufferImpressao.replace("--------------------------", "");
                            // The buffer must contain the marker. Otherwise indexOf returns -1 and
                            // substring throws an exception that the TelleviaException handler does
                            // not catch.
                            int iIndexInicio = pszBufferImpressao.indexOf("QRCODEBMP");
                            String pszBufferAntesQrcode = pszBufferImpressao.substring(0, iIndexInicio);
                            // 9 is the length of "QRCODEBMP". For "AQRCODEBMPB", the marker is at
                            // index 1, so the parts are "A" and "B".
                            String pszBufferDepoisQrcode = pszBufferImpressao.substring(iIndexInicio + 9);
                            String pszLinkQrcode = Utils.pesquisarValor("NFCE\\urlQRCode", 1);

                            iRetorno = enviarComando(pszBufferAntesQrcode);

                            try {
                                iRetornoCTG = fnImprimirQrcodeBMP(pszLinkQrcode);
                            } catch (Exception e) {
                                // falha ao imprimir o QR Code e ignorada
                            }

                            // A second marker is expected in contingency, or whenever the rest of
                            // the buffer still contains one. Each marker then gets its own bitmap.
                            if (contingenciaOffline == false && contingenciaOnline == false && pszBufferDepoisQrcode.contains("QRCODEBMP") == false) {
                                iRetorno = enviarComando(pszBufferDepoisQrcode);
                            } else {
                                iIndexInicio = pszBufferDepoisQrcode.indexOf("QRCODEBMP");
                                pszBufferAntesQrcode = pszBufferDepoisQrcode.substring(0, iIndexInicio);
                                pszBufferDepoisQrcode = pszBufferDepoisQrcode.substring(iIndexInicio + 9);
                                iRetorno = enviarComando(pszBufferAntesQrcode);

                                try {
                                    iRetornoCTG = fnImprimirQrcodeBMP(pszLinkQrcode);
                                } catch (Exception e) {
                                    // falha ao imprimir o QR Code e ignorada
                                }

                                iRetorno = enviarComando(pszBufferDepoisQrcode);
                            }

                        } else {
                            iRetorno = enviarComando(pszBufferImpressao);
                        }
                    } else {
                        iRetorno = enviarComando(pszBufferImpressao);
                    }

                    // A printer result of 0 is reported to the caller as success, 1.
                    if (iRetorno == 0) {
                        iRetorno = 1;
                    }
                } else {
                    // Any other mix of empty and filled keys, such as a number without a series
                    // and no key, is rejected with -99.
                    throw new TelleviaException(-99, "Parametros informados incorretamente");
                }
            } catch (TelleviaException e) {
                if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                    log(16, "iCFReImprimir_NFCe(" + e.getCode() + ")");
                    return e.getCode();
                } else {
                    log(16, "iCFReImprimir_NFCe(" + e.getMessage() + ")");
                    throw e;
                }
            }
            log(16, "iCFReImprimir_NFCe(" + iRetorno + ")");
            return iRetorno;
    }


}
