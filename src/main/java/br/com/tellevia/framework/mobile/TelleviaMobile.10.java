/*
 * Exposes NFC-e operations and the private contingency flow used when SEFAZ cannot be reached or
 * answers codes 108 or 109. The public operations update and send a stored XML, query the web
 * service and save chosen fields to files, and read data kept for notes issued in contingency.
 * Every method shares the configuration store, read with Utils.pesquisarValor and written with
 * RegAlterarValor under keys such as IDE\nNF. They also share the retWS status slots. The public
 * entry points first make sure nf is built, then call GerarXmlAuxiliar, then do their XML work.
 * The TRATAEXCECAO setting decides whether a TelleviaException becomes a return code or is rethrown.
 */
package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Map;

/**
 * Holds one NFCe helper and one printer link per instance; the flags below carry contingency state
 * between calls.
 */
public class TelleviaMobile implements PrinterManager.PrinterManagerListener {

    /**
     * Created through construtorNFCe; every method that touches it checks iniciadoNFCe first.
     */
    private NFCe nf;
    //Armazena o nome da impressora usada para o NFCe
    private StringBuilder nomeImpressora_Nfce;

    /**
     * When false, the next entry point calls construtorNFCe before using nf or
     * nomeImpressora_Nfce.
     */
    private boolean iniciadoNFCe = false;
    /**
     * Set to true only on the code-108 online contingency path, where a replacement note is sent.
     */
    private boolean contingenciaOnline = false;
    /**
     * Set back to false once the offline contingency note has been printed.
     */
    private boolean contingenciaOffline = false;

    /**
     * Must contain the key TRATAEXCECAO, because its value is compared with equals in every catch
     * block. A value of "FALSE" turns exceptions into return codes.
     */
    private Map<String,String> mpConstFramework;

    /**
     * Printer link; the contingency paths query its connection type and reconnect it when it uses
     * BLUETOOTH.
     */
    private AComunicacao comm;

    /*******************************************************************************************************************
     * Descricao: Atualizat e/ou envia arquivo
     * Parametros:
     *            pszPathArq;               Caminho e o nome do xml para modificar
     *            pszParametrosAlterados;   XML com informacoes de modificacoes
     *            pszEnvio;                 Se o arquivo deve ser enviado
     * Retorno: 1 se der certo ou o erro passado pela TelleviaException
     ******************************************************************************************************************/
    public int eAtualizarEnviarXML_NFCe_Tellevia(String pszPathArq, String pszParametrosAlterados, String pszEnvio) throws TelleviaException {
        // Logs the input at level 1; the outcome is logged at level 16 on every exit path.
        log(1, "eAtualizarEnviarXML_NFCe_Tellevia(" + pszPathArq + ", " + pszParametrosAlterados + ", " + pszEnvio + ")");
        int iRetorno = -1;

        // Any TelleviaException raised inside, including one from construtorNFCe, goes through the
        // TRATAEXCECAO policy below.
        try {
            if (!iniciadoNFCe)
                construtorNFCe();

            // Runs before atualizarXML, so the auxiliary XML exists before the stored file is
            // changed.
            nf.GerarXmlAuxiliar();
            // Applies the changes in pszParametrosAlterados to the file at pszPathArq and returns
            // the resulting XML text.
            String xmlAtualizado = nf.atualizarXML(pszPathArq, pszParametrosAlterados);
            String[] resp = new String[1];

            log(16, "XML atualizado para envio [ " + xmlAtualizado + " ]");

            // Only the exact string "1" sends the note. Any other value only updates the file, and
            // the method then returns -1. pszEnvio must not be null.
            if (pszEnvio.equals("1")) {
                // Strips the UTF-8 declaration and CRLF pairs so the web service receives one bare
                // XML fragment.
                xmlAtualizado = xmlAtualizado.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "").replace("\r\n", "");
                // Sends with an empty parameter string; the single-slot resp array receives the
                // reply, which is not read here.
                envioWSDadosXMLAuxiliar(xmlAtualizado, "", resp, true, true);

                // 1 is set only after the send returns without throwing.
                iRetorno = 1;
            }

            log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + iRetorno + ")");

        } catch (TelleviaException e) {
            // "FALSE" means the error code is returned as the int result. Any other value logs the
            // message and rethrows the same exception.
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + e.getMessage() + ")");
                throw e;
            }
        }

        // Stays -1 when the file was updated but not sent.
        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Retorna informacao selecionada em arquivo
     * Parametros:
     *            pszTipoIntervalo;     Tipo de intervalo
     *            pszInic;              Inicio
     *            pszFim;               Fim
     *            pszSerie;             Serie da nota
     *            pszChaveAcesso;       Chave de acesso
     *            pszInfoConsulta;      Informacao que sera retornada
     *            pszPathArqResposta;   Caminho do arquivo de resposta
     * Retorno: 1 se der certo ou o erro passado pela TelleviaException
     ******************************************************************************************************************/
    public int rRetornarInformacaoArq_NFCe(String pszTipoIntervalo, String pszInic, String pszFim, String pszSerie, String pszChaveAcesso, String pszInfoConsulta, String pszPathArqResposta) throws TelleviaException {
        String pszRetornoCompleto = "";
        String pszCaminhoENomeArquivo[];
        String pszChaveAcessoNFe;

        log(1, "rRetornarInformacaoArq_NFCe(" + pszTipoIntervalo + ", " + pszInic + ", " + pszFim + ", " + pszSerie + ", " + pszChaveAcesso + ", " + pszInfoConsulta + ", " + pszPathArqResposta + ")");
        int iRetorno = -1;

        try {
            if (!iniciadoNFCe)
                construtorNFCe();

            // Accepts only DATA, CHAVE or NUM, case-sensitive. Anything else fails with -99 before
            // any XML is built.
            if (!pszTipoIntervalo.equals("DATA") && !pszTipoIntervalo.equals("CHAVE") && !pszTipoIntervalo.equals("NUM"))
                throw new TelleviaException(-99, "Deve ser informado um tipo de intervalo valido no parametro 'pszTipoIntervalo'.");
            // The response path must have non-blank text, since it supplies both the output
            // directory and the file name.
            if (pszPathArqResposta.trim().isEmpty())
                throw new TelleviaException(-99, "O campo 'pszPathArqResposta' deve ser preenchido");

            nf.GerarXmlAuxiliar();
            // Holds up to 100 replies. The loop below stops at the first null slot, so unused
            // slots are harmless.
            String xmlResp[] = new String[100];
            StringBuilder retorno = new StringBuilder();
            // The last argument 1 is passed through to fnGerarConsulta. The strip removes the
            // declaration only when it is followed by CRLF.
            String xmlConsulta = nf.fnGerarConsulta(pszTipoIntervalo, pszInic, pszFim, pszSerie, pszChaveAcesso, 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n","");

            // Asks the service for the status, the full XML, the XML link and the events. Both PDF
            // options are turned off.
            String xmlParametro = "<ParametrosConsulta>" +
                    "<Situacao>S</Situacao>" +
                    "<XMLCompleto>S</XMLCompleto>" +
                    "<XMLLink>S</XMLLink>" +
                    "<PDFBase64>N</PDFBase64>" +
                    "<PDFLink>N</PDFLink>" +
                    "<Eventos>S</Eventos>" +
                    "</ParametrosConsulta>";

            // A reply array whose first slot is null counts as a communication failure and is
            // reported as -14.
            String retWebService[] = envioWSDadosXMLAuxiliar(xmlConsulta, xmlParametro, xmlResp, false, true);
            if (retWebService[0] != null) {
                // Splits pszPathArqResposta into directory and file name. If null comes back, both
                // stay empty.
                pszCaminhoENomeArquivo = Utils.fnTratarStringCaminhoNomeArquivo(pszPathArqResposta);
                String pszPathArquivo = "";
                String pszNomeArquivo = "";
                if (pszCaminhoENomeArquivo != null) {
                    pszPathArquivo = pszCaminhoENomeArquivo[0];
                    pszNomeArquivo = pszCaminhoENomeArquivo[1];
                }
                // Each non-null reply adds its extracted data to one shared accumulator, and a ";
                // " is appended after each reply.
                for (String pszRetorno : retWebService) {
                    if (pszRetorno == null)
                        break;

                    String pszIndices[] = null;
                    // A "+" selects several indexes. For example, "3+5" runs fnRetornarInformacao
                    // twice per reply and joins both results with no separator between them.
                    if(pszInfoConsulta.trim().contains("+")){
                        pszIndices = pszInfoConsulta.split("\\+");
                    }
                    if(pszIndices != null){
                        for(String pszIndiceConsulta:pszIndices)
                            pszRetornoCompleto += nf.fnRetornarInformacao(pszRetorno.trim(), pszIndiceConsulta);
                    }
                    else {
                        pszRetornoCompleto += nf.fnRetornarInformacao(pszRetorno.trim(), pszInfoConsulta);

                        // Index "17" takes a different output: the accumulated text is split on
                        // Utils.D_PIPE, and the second part, the access key, names an .xml file.
                        if (pszInfoConsulta.equals("17")) {
                            // Reads from the accumulator, not just from the current reply, so with
                            // several replies the text from earlier replies is still at the front.
                            pszChaveAcessoNFe = pszRetornoCompleto.split(Utils.D_PIPE)[1];
                            iRetorno = Utils.fnGravarLocalArquivo(pszRetornoCompleto.split(Utils.D_PIPE)[0], pszChaveAcessoNFe, ".xml", pszPathArquivo, 1);
                            if (iRetorno != 1) {
                                throw new TelleviaException(iRetorno, "Erro ao tentar gerar arquivo XML ");
                            }
                        }
                    }
                    // Appended on every path, so the text always ends with "; ". Two replies give
                    // "A; B; ".
                    pszRetornoCompleto += "; ";
                }
                // For every index other than exactly "17", including combined ones such as "17+3",
                // the whole accumulated text goes to one .txt file named after pszPathArqResposta.
                if (!pszInfoConsulta.equals("17")) {
                    iRetorno = Utils.fnGravarLocalArquivo(pszRetornoCompleto, pszNomeArquivo, ".txt", pszPathArquivo, 1);
                    if (iRetorno != 1) {
                        throw new TelleviaException(iRetorno, "Erro ao tentar gerar arquivo");
                    }
                }
            } else
                throw new TelleviaException(-14, "Erro de Comunicacao com o WebService");

            log(16, "rRetornarInformacaoArq_NFCe(" + iRetorno + ")");
        } catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "rRetornarInformacaoArq_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "rRetornarInformacaoArq_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }

        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Metodo chamado quando nao houve comunicacao com a Sefaz, o tipo de contingencia deve ser analisado
     *            para processar e imprimir a nota fiscal corretamente
     * Parametros:
     *            iTipoContingencia; tipo da contingencia
     *            pszXMLRetorno; retorno com os dados da emissao de contingencia
     * Retorno: 1 se der certo ou o erro passado pela TelleviaException
     ******************************************************************************************************************/
    private int fnIniciarContingencia(int iTipoContingencia, String pszXMLRetorno) throws TelleviaException{
        int iRetorno = -1;
        // Emitters whose UF is SP are refused with -301 before any contingency work starts,
        // whatever the code.
        if (Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF", 1).equals("SP"))
            throw new TelleviaException(-301, "Erro encontrado: Emissao em contingencia bloqueada para o emitente (SP)");

        // -14 means no SEFAZ connection and goes offline. 108 and 109 both go to the online
        // handler with the returned XML. Any other code leaves -1.
        switch (iTipoContingencia) {
            //SEM COMUNICACAO COM A SEFAZ - OFFLINE
            case -14:
                iRetorno = fnTratarContingenciaOffline();
                break;
            //CONTINGENCIA ONLINE
            case 108:
                //tratar o envio da contingencia para imprimir corretamente
                iRetorno = fnTratarContingenciaOnline(iTipoContingencia, pszXMLRetorno);
                break;
            //CONTINGENCIA ONLINE
            case 109:
                //tratar o envio da contingencia para imprimir corretamente
                iRetorno = fnTratarContingenciaOnline(iTipoContingencia, pszXMLRetorno);
                break;
        }

        // Returns whatever the chosen handler returned. Handlers that end in contingency usually
        // throw instead, so most callers see a TelleviaException.
        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Metodo para processar a emissao em contingencia OffLine
     * Parametros:
     * Retorno: 1 se der certo ou o erro passado pela TelleviaException
     ******************************************************************************************************************/
    private int fnTratarContingenciaOffline() throws TelleviaException {
        log(16, "Iniciando emissao em contingencia Offline");

        //Iniciar as variaveis necessarias
        if (!iniciadoNFCe)
            construtorNFCe();

        int iRetorno;
        String[] pszXmlResp = new String[1];
        StringBuffer strBufferEnvio = new StringBuffer();

        //Gerando contingencia OffLine
        if (getTipoEnvio().equals("CANC")) {
            // A cancellation is written to the fixed file XMl_Cancelamento.xml. That same name is
            // then handed to the cancellation printout.
            nf.contingenciaCanc("XMl_Cancelamento.xml");
            // pszXmlResp was just allocated, so its only slot is still null when it is passed
            // here.
            iRetorno = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", pszXmlResp[0], nomeImpressora_Nfce.toString(), true);
        } else {
            //Gerando tag com informacao para contingencia e retorna XML
            String pszXmlEnvioCtg =  nf.fnIniciarContingencia(true);
            // fnIniciarContingencia(true) marks the stored note as contingency and returns the XML
            // that was produced.
            log(16, "XML gerado em contingencia [ " + pszXmlEnvioCtg + " ]");

            //Atribuindo valor de retorno "109"
            NFCe.retWS[9] = "109";

            //VERIFICAR SE HOUVE INCREMENTO DA NumeracaoAutomatica
            String pszNumeracaoAutomatica = Utils.pesquisarValor("CONFIGURACAO\\SerieContingencia", 1);
            //SOMAR se necessario
            if (pszNumeracaoAutomatica.equals("N") && Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1).equals("1")) {
                // The number goes up here only when SerieContingencia is "N" and
                // NumeracaoAutomatica is "1". nNF "41" becomes "42".
                log(16, "NumeracaoAutomatica [ 1 ]");
                //pegando numero da proxima nota
                String psznNF = Utils.pesquisarValor("IDE\\nNF", 1);
                // nNF must hold a decimal integer. Otherwise valueOf throws NumberFormatException,
                // which is not a TelleviaException.
                int iNumNFIncremento = Integer.valueOf(psznNF);
                //incrementando
                iNumNFIncremento++;
                //setando novo valor 
                NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(iNumNFIncremento), 1);
                log(16, "Numero da proxima nota [ " + iNumNFIncremento + " ]");
            }

            // When ImpressaoCompleta is "2", no printer check is done before printing.
            if (!Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1).equals("2")) {
                String pszTipoConexaoImpressora = comm.getPszTipoComunicacao();
                // Reconnects only Bluetooth printers that are disconnected. A null connection type
                // skips the check.
                if(pszTipoConexaoImpressora != null && pszTipoConexaoImpressora.equals("BLUETOOTH")){
                    if(!comm.isConnected()) {
                        try {
                            iniciarComunicacao();
                        } catch (TelleviaException e) {
                            // The note already exists in contingency, so the status slots say
                            // "-14"/OffLine before the printer failure is raised with code 0.
                            NFCe.retWS[9] = "-14";
                            NFCe.retWS[5] = "Nota emitida em contingencia OffLine";

                            // Raised with code 0, so a caller returning codes gets 0 rather than a
                            // negative error.
                            throw new TelleviaException(0, "Falha na comunicacao com a impressora.");
                        }
                    }
                }
            }
            //Por ser offline o retorno não será enviado, e deve ser impressa a nota gerada
            iRetorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE", 48, 1, strBufferEnvio, nomeImpressora_Nfce.toString(), "");

            // Replaces the temporary "109" only after printing, so the final status reports
            // offline contingency.
            NFCe.retWS[9] = "-14";
            NFCe.retWS[5] = "Nota emitida em contingencia OffLine";
            // Reset after printing, so the next call starts without the offline flag set.
            contingenciaOffline = false;
        }

        //Conferir logo aqui, se o usuario desejar o aviso quando acabar a contingencia
        String pszAvisoContingencia = Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", 1);
        // When AvisoContingencia is "1", the method never returns normally. A successful 1 becomes
        // 2 and is thrown, and any other result is thrown unchanged.
        if (pszAvisoContingencia.equals("1")) {
            if (iRetorno == 1)
                iRetorno = 2;

            // The thrown code carries the print result, so callers with TRATAEXCECAO "FALSE" get 2
            // instead of 1.
            throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia Offline");
        }

        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Metodo auxiliar para iniciar o processo na rotina do erro 108
     * Parametros:
     *            xml; String que contem o XML para imprimir a nota
     * Retorno: 1 se der certo ou uma TelleviaException com o erro
     ******************************************************************************************************************/
    private int fnPrepararRotina108(String xml[]) throws TelleviaException {
        int iRetorno;

        try {
            //desativar uma nota ou ja envia contingencia
            String pszTagReenviarCont = Utils.pesquisarValor("NFCE\\NaoReenvioCont", 1);
            //pegando numero da proxima nota
            String psznNF = Utils.pesquisarValor("IDE\\nNF", 1);

            // Read before NaoReenvioCont is checked; a non-numeric nNF throws
            // NumberFormatException here.
            int inNFIncrementado = Integer.valueOf(psznNF);
            //verificar se numerao é automatica para se feito incrementar.
            if (Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1).equals("1")) {
                // The increment happens before either branch. The discard branch below therefore
                // reads the number that was just incremented.
                inNFIncrementado++;
                //setando novo valor
                NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(inNFIncrementado), 1);
            }
            //prosseguir normalmente
            if (pszTagReenviarCont.equals("0")) {
                // "0" sends the note into contingency as code 108 with the first element of xml;
                // other NaoReenvioCont values discard the note.
                iRetorno = fnIniciarContingencia(108, xml[0]);
            } else {
                //Descartar a nota
                String psznNFAtual = Utils.pesquisarValor("IDE\\nNF", 1);
                // Reads the series so the current nNF can be discarded with reason code "CI".
                String pszSerieNF =  Utils.pesquisarValor("IDE\\Serie", 1);
                // With automatic numbering, nNF 10 becomes 11 above, and note 11 is the one
                // discarded here.
                iRetorno = tDescartarNota_NFCe(psznNFAtual, pszSerieNF, "CI");
            }
        } catch (TelleviaException e) {
            // Rethrows unchanged; errors keep their own code and message.
            throw e;
        }

        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Metodo para processar a emissao em contingencia Online
     * Parametros:
     *            codigo; codigo do erro ocorrido
     *            pszXMLRetorno; XML de retorno da emissao da NFC-e
     * Retorno: 1 se der certo ou uma TelleviaException com o erro
     ******************************************************************************************************************/
    private int fnTratarContingenciaOnline(int codigo, String pszXMLRetorno) throws TelleviaException {
        log(16, "Iniciando emissao em contingencia Online");

        try {
            int iRetorno = -1;
            //Iniciar as variaveis necessarias
            if (!iniciadoNFCe)
                construtorNFCe();

            //CONECTAR DISPOSITIVO SE NECESSARIO
            String pszImpressaoCompleta = Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1);
            // The printer is not checked when ImpressaoCompleta is "2".
            if (!pszImpressaoCompleta.equals("2")) {
                // The connection type is compared without a null check here, so comm must report
                // one.
                if (comm.getPszTipoComunicacao().equals("BLUETOOTH")) {
                    if(!comm.isConnected()) {
                        try {
                            iRetorno = iniciarComunicacao();
                        } catch (TelleviaException e) {
                            // These status slots belong to Utils, while the offline handler writes
                            // the ones on NFCe.
                            Utils.retWS[9] = "-14";
                            Utils.retWS[5] = "Nota emitida em contingencia OffLine";
                            throw new TelleviaException(0, "Falha na comunicacao com a impressora.");
                        }
                    }
                }
            }

            // Runs before nNF, Serie and CNPJ are read, so those reads see the memorised note.
            memorizarInformacoesEnvioNfce();

            String[] pszXmlResp = new String[1];
            StringBuffer bufferenvio = new StringBuffer();
            String pszXmlEnvioCtg = pszXMLRetorno;

            //Dados da nota para descarte ou contingencia
            String pszNNF = Utils.pesquisarValor("IDE\\nNF", 1);
            // These values are taken before any increment below, so they describe the note that
            // failed.
            String pszSerie = Utils.pesquisarValor("IDE\\Serie", 1);
            String pszCNPJ = Utils.pesquisarValor("EMIT\\CNPJ", 1);

            String strNaoReenvioCont = Utils.pesquisarValor("NFCE\\NaoReenvioCont", 1);
            String strTpEmis = Utils.pesquisarValor("IDE\\tpEmis", 1);

            // Cancellations only record the offline cancel; the result is not kept, and nNF is not
            // advanced afterwards.
            if (getTipoEnvio().equals("CANC")) {
                iniciarContingenciaOnlineCanc(codigo, pszXmlEnvioCtg);

            } else {
                // NaoReenvioCont "1" keeps the note locally instead of sending a replacement. A
                // tpEmis already set to "9" only sets the contingency flag again.
                if(strNaoReenvioCont.equals("1")){
                    // tpEmis "9" means an earlier call already wrote the discard record and
                    // switched to contingency emission.
                    if(strTpEmis.equals("9")) {
                        nf.fnIniciarContingencia(true);//habilita flag de contingencia
                        log(16, "Gravando arquivo em contingencia");
                    } else {
                        log(16, "NaoReenvioCont [ 1 ]");

                        // The discard record for the current number and series is built first and
                        // then stored encrypted with the emitter CNPJ.
                        String strDescarte = nf.fnGerarDescarte(pszNNF, pszSerie);
                        // The file name joins nNF and series with no separator. Note 15 of series
                        // 1 becomes DescarteNum151.tmp.
                        nf.fnCriptografarContOff(strDescarte, "DescarteNum" + pszNNF + pszSerie + ".tmp", pszCNPJ);
                        log(16, "Gerando descarte temporario para nota " + pszNNF + " da serie " + pszSerie);
                        //TPEMIS = '9'
                        Utils.RegAlterarValor("IDE\\tpEmis", "9", 1);
                        // 7 skips the printout and is later thrown as "Encerramento com descarte
                        // gerado".
                        iRetorno = 7;
                    }
                } else {
                    // Only 108 has work here. For 109 the existing XML is printed without sending
                    // anything.
                    switch (codigo) {
                        case 108:
                            // Set before the send, so it stays true even if the send throws.
                            contingenciaOnline = true;

                            //Incrementando numero da nota
                            int iNFF = Integer.valueOf(pszNNF) + 1;
                            //setando novo valor
                            Utils.RegAlterarValor("IDE\\nNF", "" + iNFF, 1);

                            // Built after nNF has been advanced, so the replacement XML carries
                            // the next number.
                            String pszXmlEnvioCtg1;

                            //Gerando novo xml com a proxima nota
                            pszXmlEnvioCtg1 = nf.fnIniciarContingencia(false);
                            //SOMENTE QUANDO NECESSÁRIO SUBSTITUIR O DOCUMENTO
                            if (Utils.pesquisarValor("CONFIGURACAO\\CancInutilizaAutomatico", 1).equals("0")) {
                                //Enviando
                                envioWSDadosXMLAuxiliar(pszXmlEnvioCtg1, "", pszXmlResp, true, true);
                            } else {
                                //Enviando
                                String pszParametro = "<SubstituirDocumento><nNF>" + pszNNF + "</nNF><serie>" + pszSerie + "</serie></SubstituirDocumento>";
                                // CancInutilizaAutomatico other than "0" asks the service to
                                // replace the original note, identified by the nNF and series read
                                // earlier.
                                envioWSDadosXMLAuxiliar(pszXmlEnvioCtg1, pszParametro, pszXmlResp, true, true);
                            }

                            // With automatic numbering, the block further down raises nNF once
                            // more. A start of 20 becomes 21 for the replacement and then 22.
                            break;
                    }
                }
            }

            //VER SE O USUARIO DESEJA IMPRIMIR A NOTA SOLICITADA
            if (iRetorno != 7) {
                // Prints from EnvioWS.xml in OFFLINE mode; the return value of the printout
                // becomes the method result.
                iRetorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE", 48, 1, bufferenvio, nomeImpressora_Nfce.toString(), "");
            }
            //SOMENTE LEMBRETE DE ABERTURA DE CONTIGENCIA
            String pszAvisoContingencia = Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", 1);
            // AvisoContingencia "1" turns a successful 1 into 3; other results pass through
            // unchanged.
            if (pszAvisoContingencia.equals("1")) {
                if (iRetorno == 1)
                    iRetorno = 3;
            }

            //VERIFICANDO NUMERACAOAUTOMATICA
            String pszNumeracaoAutomatica = Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1);
            // Also runs after the discard path, so the note that got a discard record is followed
            // by a fresh number.
            if (pszNumeracaoAutomatica.equals("1") && !getTipoEnvio().equals("CANC")) {
                log(16, "Numeracao Automatica [ 1 ]");

                //pegando numero da proxima nota
                String pszNNF1 = Utils.pesquisarValor("IDE\\nNF", 1);
                // Reads nNF again, so it adds to any increment made on the 108 path.
                int iNFF = Integer.valueOf(pszNNF1).intValue() + 1;
                //setando novo valor 
                Utils.RegAlterarValor("IDE\\nNF", "" + iNFF, 1);
                log(16, "Numero da proxima nota [ " + iNFF + " ]");
            }

            //VALIDANDO RETORNO FINAL
            setTipoEnvio(null);
            // Success ends by throwing 1 or 3. Only other codes, such as printer errors, are
            // returned normally.
            if (iRetorno == 1 || iRetorno == 3){
                throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia Online");
            } else if(iRetorno == 7){
                throw new TelleviaException(iRetorno, "Encerramento com descarte gerado");
            }

            return iRetorno;
        } catch (TelleviaException e) {
            // Rethrows as is, so the caller's TRATAEXCECAO policy applies to the original code.
            throw e;
        }
    }

    /*******************************************************************************************************************
     * Descricao: Gerando XML de cancelamento e tratando ele de acordo com o envio na contigencia
     * Parametros:
     *            codigo; codigo do erro
     *            xml; string com o XML de envio para contingencia
     * Retorno: retorno do cancelamento OffLine da nota
     ******************************************************************************************************************/
    private int iniciarContingenciaOnlineCanc(int codigo, String xml) {
        int iRetorno;
        String pszNNF;
        String pszNSerie;
        String pszChAcesso;

        //Recuperando os dados da Nota Fiscal a ser cancelada
        pszNNF = Utils.fnRetornarValorTagXML(xml, "NtfNumero");
        // Number, series and key come from the NtfNumero, NtfSerie and ChaAcesso tags of the given
        // XML.
        pszNSerie = Utils.fnRetornarValorTagXML(xml, "NtfSerie");
        pszChAcesso = Utils.fnRetornarValorTagXML(xml, "ChaAcesso");

        //Chamando metodo para cancelar a nota no OffLine primeiro
        iRetorno = tCFCancelarOffLine_NFCe(pszNNF, pszNSerie, pszChAcesso, "Cancelamento de NFCe");

        // Returns the offline cancel result directly; codigo does not affect it.
        return iRetorno;
    }

    /*******************************************************************************************************************
     * Descricao: Retorna informacao selecionada em arquivo da contigencia
     * Parametros:
     *            pszChaveAcesso;           Chave de Acesso
     *            pszNumNota;               Numero da nota
     *            pszSerie;                 Serie da nota
     *            pszInfoConsulta;          Informacao se sera retornada
     *            pszResposta;              String com a informacao
     * Retorno: 1 se der certo ou o erro passado pela TelleviaException
     ******************************************************************************************************************/
    public int rRetornarInformacaoContingencia_NFCe(String pszChaveAcesso, String pszNumNota, String pszSerie, String pszInfoConsulta, char[] pszResposta) throws TelleviaException {
        log(1, "rRetornarInformacaoContingencia_NFCe(" + pszChaveAcesso + ", " + pszNumNota + ", " + pszSerie + ", " + pszInfoConsulta + ", " + ")");

        int iRetorno = -1;

        try {
            if (!iniciadoNFCe)
                construtorNFCe();

            nf.GerarXmlAuxiliar();

            // The note is identified either by access key or by number together with series. A
            // number without a series fails with -99.
            if (pszChaveAcesso.trim().isEmpty() && (pszNumNota.trim().isEmpty() || pszSerie.trim().isEmpty())) {
                throw new TelleviaException(-99, "Deve ser informado a chave de acesso ou o numero e a serie para obter a informacao de alguma nota.");
            }

            // An empty index is rejected because consultaInfoRetorno needs it to pick the field.
            if (pszInfoConsulta.trim().isEmpty()) {
                throw new TelleviaException(-99, "Deve ser informado o indice para informacao");
            }

            // Searches the stored contingency data by the given identifiers. The result 1 depends
            // on a non-null answer.
            String xmlConsulta = nf.fnConsultarContingencia(pszNumNota, pszSerie, pszChaveAcesso);
            // When null comes back, pszResposta is left as it was and the result stays -1 without
            // an exception.
            if (xmlConsulta != null) {
                char ret[] = nf.consultaInfoRetorno(xmlConsulta, pszInfoConsulta, true);
                // Copies the chars found into the caller's buffer, which is how the value reaches
                // the caller.
                Utils.fnCharToChar(ret, pszResposta);
                iRetorno = 1;
            }

            log(16, "rRetornarInformacaoContingencia_NFCe(" + iRetorno + ", Retorno: " + Utils.fnCharToString(pszResposta) + ")");
        }
        catch (TelleviaException e) {
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "rRetornarInformacaoContingencia_NFCe(" + e.getCode() + ")");
                return e.getCode();
            } else {
                log(16, "rRetornarInformacaoContingencia_NFCe(" + e.getMessage() + ")");
                throw e;
            }
        }
        return iRetorno;
    }

}
