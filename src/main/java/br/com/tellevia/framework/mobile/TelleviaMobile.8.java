/*
 * Checks whether the fiscal-document issuing service or the SAT device is reachable and, when a
 * web-service call fails, decides whether to fall back to contingency. rStatusWS_NFCe is the entry
 * point: it builds the NFC-e or SAT helpers on first use, then either asks the SAT for its
 * operational status or sends a one-document test request through wsVerificaStatusNFCe, and maps
 * the resulting codes. wsVerificaStatusNFCe builds a SOAP request with ksoap2, sends it and reads
 * the Codigo of the first message item, routing transport failures to fnVerificarExceptionWS. That
 * method classifies the exception text and may set the shared contingency flags, rewrite
 * configuration values such as IDE\\nNF and IDE\\tpEmis, and write contingency files before it
 * throws or returns a code.
 */
package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaWebServiceException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.sat.Sat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Keeps the initialization flags, contingency flags and credential builders that the methods below
 * read and change between calls.
 */
public class TelleviaMobile implements PrinterManager.PrinterManagerListener {

    /**
     * Read by rStatusWS_NFCe to decide whether construtorNFCe must run before nf is used.
     */
    private boolean iniciadoNFCe                  = false;
    /**
     * Read by rStatusWS_NFCe to decide whether construtorSAT must run before sat is used.
     */
    private boolean iniciadoSAT                   = false;
    /**
     * Set true when a timeout leads to contingency generation; it is reset to false only at the
     * end of the substitution branch, so it stays true after the NaoReenvioCont branch.
     */
    private boolean contingenciaOnline            = false;
    /**
     * Set true just before fnIniciarContingencia(-14, "") is called on host, stream, SSL,
     * socket-timeout or unreachable-network failures; nothing here resets it.
     */
    private boolean contingenciaOffline           = false;

    /**
     * Sent as EmpPK; rStatusWS_NFCe calls toString on it right after
     * memorizarInformacoesEnvioNfce, so it must be non-null by then.
     */
    private StringBuilder empPK_Nfce;
    /**
     * Sent as EmpCO, the PDV identification; read the same way as empPK_Nfce.
     */
    private StringBuilder empCO_Nfce;
    /**
     * Printer name passed to GerarArquivoFormatadoNF_NFCe when the offline DANFE is printed after
     * a timeout, so it must be set before those branches are reached.
     */
    private StringBuilder nomeImpressora_Nfce;

    // Objetos de controle do framework
    private AComunicacao comm;
   
    /**
     * NFC-e helper that provides the MD5, the info XML, the auxiliary XML and contingency
     * generation; its bEnvioContingenciaOffline field decides whether a timeout generates
     * contingency.
     */
    private NFCe nf;
    /**
     * SAT helper, used only when CONFIGURACAO\\HabilitarSAT is "1".
     */
    private Sat sat;

    /**
     * Framework constants; the TRATAEXCECAO entry decides whether failures become return codes
     * ("FALSE") or exceptions, and get(...).equals needs that key to be present.
     */
    private Map<String, String> mpConstFramework;
    
    /**
     * Key combined with the first document to produce the EmpCK MD5 sent in the header.
     */
    private StringBuilder empCK_Nfce;

	/**
	 * Realiza a verificacao do status do sistema Web Service
     *
     * @param strXmlDadosEnvio : Array de XML para verificação do ambiente
     * @param strEmpPK    : Chaves e Identificação do PDV/Empresa
     * @param strEmpCO    : Chaves e Identificação do PDV/Empresa
     * @param strEmpCK    : Chaves e Identificação do PDV/Empresa
     * @param strParam : Parametros para envio da requisicao
     * @param pszVersaoGNE: Versao do GNE, validada antes do envio
     * @param iQtdeDoc : Quantidade de XML no Array 'strXmlDadosEnvio'
     * @param strXmlResp : Array para o retorno do(s) XML(s)
     * @param iTipoEmissao : Tipo de ambiente do servidor Web Service
     * @param throwErro : Parâmetro para lançar exceção em caso de retorno diferente de 999
     * @return codigo de status da verificacao
     * @throws TelleviaException 
     */
    private int wsVerificaStatusNFCe(String[] strXmlDadosEnvio, String strEmpPK, String strEmpCO, String strEmpCK, String strParam, String pszVersaoGNE, int iQtdeDoc,
                                String[] strXmlResp, int iTipoEmissao, boolean bTentativaAutomaticaContingencia, boolean throwErro) throws TelleviaWebServiceException {

        // Parameter errors and a null response land in the first catch; every other failure lands
        // in the generic one. The endpoint is CONFIGURACAO\\EnderecoServidor when it is set,
        // otherwise the table entry at iTipoEmissao, where only indexes 1 to 3 hold an address. A
        // Codigo other than 999 is returned as an int when throwErro is false, while 999 or a
        // non-SoapObject response reaches the final return 0.
        try {
            this.log(1, "Verificacao de Status Web Service");

            //Gerando o MD5 da chave da empresa
            String empCKMD5 = nf.gerarMD5(strEmpCK, strXmlDadosEnvio[0].replaceAll("\r\n",""));

            //Gerando o XML de informacoes com versao GNE
            String xmlInformacoesEnvio = nf.gerarXmlInfo(this.getContext(), 6, 3, 3, 1);

            //Validando parametros de requisicao
            if (strEmpPK == null || strEmpPK.trim().equals("")) {
                // Caught by the first catch block below, which returns -1 or rethrows a generic
                // error depending on TRATAEXCECAO.
                throw new TelleviaWebServiceException("O parametro de Chave da Empresa esta vazia ou invalida.");
            }

            if (strEmpCO == null || strEmpCO.trim().equals("")) {
                throw new TelleviaWebServiceException("O parametro de Identificacao de PDV esta vazio ou invalido.");
            }

            if (pszVersaoGNE == null || pszVersaoGNE.trim().equals("")) {
                throw new TelleviaWebServiceException("O parametro de Versao do GNE esta vazio ou invalido.");
            }

            // iQtdeDoc also bounds the loop below, so it must not exceed strXmlDadosEnvio.length.
            if (iQtdeDoc <= 0) {
                throw new TelleviaWebServiceException("O parametro de Quantidade de Documentos esta invalido.");
            }


        	//obtendo o endereço do servidor
        	String endServidorWS = (Utils.pesquisarValor("CONFIGURACAO\\EnderecoServidor", 1));
        	
            // Path do webservice
            String[] URL_WSDL =
                {
                    "",
                    "https://app.jaldebex.com.br/arecepcao.aspx?wsdl",
                    "https://homolog.jaldebex.com.br/arecepcao.aspx?wsdl",
                    "https://simula.jaldebex.com.br/awsrecepcaonfce.aspx?wsdl"
                };

            // Namespace do webservice
            final String NAMESPACE = "JaldeBex";
            // Metodo solicitado para o webservice
            final String METHOD_NAME = "Execute";
            // URL de envio
            final String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;
            //Instância de Transport
            HttpTransportSE androidHttpTransport;

            //Setando Url do Servidor Web Service
            if (endServidorWS.equals(""))
                androidHttpTransport = new HttpTransportSE(URL_WSDL[iTipoEmissao], this.getTimeout());
            else
                androidHttpTransport = new HttpTransportSE(endServidorWS, this.getTimeout());

            // The request is nested as Execute, then a wrapper chosen from iTipoEmissao, then
            // Cabecalho, Informacoes and Dados with one DadosItem per document; the wrapper is
            // attached only after its body is complete.
            SoapObject soapEnvelope = new SoapObject(NAMESPACE, METHOD_NAME);

            // The inner object reuses the namespace string as its element name.
            SoapObject chaveInvoiceSoap = new SoapObject(NAMESPACE, NAMESPACE);

            //Informacoes da Versao do GNE
            SoapObject chaveInformacoesSoap = new SoapObject(NAMESPACE, "Informacoes");
            // Carries the XML that nf.gerarXmlInfo built from the fixed arguments above.
            chaveInformacoesSoap.addProperty("Texto", xmlInformacoesEnvio);

            /*Montando parâmetros para enviar o Cabeçalho ao Web Service*/
            //Montando objeto SOAP inicial.
            SoapObject dadosWebServices = new SoapObject(NAMESPACE, "Cabecalho");
            //Adicionando Chave de acesso do PDV/EMPRESA.
            dadosWebServices.addProperty("EmpPK", strEmpPK);
            //Adicionando Chave MD5.
            dadosWebServices.addProperty("EmpCK", empCKMD5);
            //Adicionar Identificação do PDV/EMPRESA.
            dadosWebServices.addProperty("EmpCO", strEmpCO);


            /*Montando parâmetros para enviar o XML e Parâmetros ao Web Service*/
            chaveInvoiceSoap.addProperty("Cabecalho", dadosWebServices);

            //Adicionando a versão do GNE
            chaveInvoiceSoap.addProperty("Informacoes", chaveInformacoesSoap);

            //Montando contrutor para aminhar as informações do objeto SOAP servidor.
            SoapObject dadosXml = new SoapObject(NAMESPACE, "Dados");

            //Montando contrutor para aminhar informações dos Documentos para o Objeto SOAP servidor.
            for (int i = 0; i < iQtdeDoc; i++)
            {
                // Each document gets its own DadosItem, and every item carries the same strParam.
                SoapObject dados = new SoapObject(NAMESPACE, "DadosItem");
                //Adicionando propriedade do parâmetro chamado Documento.
                strXmlDadosEnvio[i] = Utils.retirarAcentuacao(strXmlDadosEnvio[i]);
                // Accents are stripped first, then the text is cut at the first carriage return,
                // e.g. "<a/>\r\n<b/>" is sent as "<a/>"; the cleaned value is written back into
                // the caller's array.
                int pulaLinha = strXmlDadosEnvio[i].indexOf("\r");

                //Retira tudo o que vier a partir da primeira quebra de linha
                strXmlDadosEnvio[i] = (pulaLinha == -1) ? strXmlDadosEnvio[i] : strXmlDadosEnvio[i].substring(0, pulaLinha);

                dados.addProperty("Documento", strXmlDadosEnvio[i]);

                //Adicionando propriedade do parâmetro chamado Parametros.
                dados.addProperty("Parametros", strParam);

                // SoapObject keeps properties as a list, so repeating the DadosItem name adds one
                // element per loop pass, in loop order.
                dadosXml.addProperty("DadosItem", dados);
            }

            // Adicionando o objeto para o tipo desejado.
            chaveInvoiceSoap.addProperty("Dados", dadosXml);

            // No ambiente 3 o objeto e adicionado como "Recepcaows"
            if (iTipoEmissao == 3)
                soapEnvelope.addProperty("Recepcaows", chaveInvoiceSoap);
            else
                soapEnvelope.addProperty("Invoicyrecepcao", chaveInvoiceSoap);


            // Criando o envelope - Servidor Web Service
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // dotNet has to be set before the call because ksoap2 reads it while serializing the
            // request.
            envelope.setOutputSoapObject(soapEnvelope);
            envelope.dotNet = true;

            //Enviando requisicao para o servidor.
            this.log(1, "Inicia verificacao");
            // Blocking call bounded by getTimeout(); IO errors and SOAP faults surface in the
            // generic catch, where their text decides the outcome.
            androidHttpTransport.call(SOAP_ACTION, envelope);

            // A SOAP fault in the reply is thrown here by ksoap2 and handled by the generic catch.
            Object result = envelope.getResponse();

            // Erro ao pegar resposta.
            if (result != null)
            {
                // Only a structured response is inspected; a primitive response skips the status
                // check and the method returns 0.
                if (result instanceof SoapObject)
                {
                    SoapObject soapResponse = ((SoapObject) result);
                    // getProperty by name makes ksoap2 throw an "illegal property: ..." error when
                    // a tag is missing, and fnVerificarExceptionWS inspects that text; only the
                    // first MensagemItem is read.
                    SoapObject soapResponseResultado = ((SoapObject) soapResponse.getProperty("Mensagem"));
                    SoapObject soapResponseMensagemTag = ((SoapObject) soapResponseResultado.getProperty("MensagemItem"));

                    SoapPrimitive status = (SoapPrimitive) soapResponseMensagemTag.getProperty("Codigo");

                    // Verifica se a resposta e diferente de contingencia offline [ 999 ]
                    if (!status.toString().equals("999"))
                    {
                        // Verifica se foi solicitado a exception em caso de erro
                        if (throwErro)
                        {
                            // With throwErro the server's Descricao becomes the exception message.
                            SoapPrimitive mensagem = (SoapPrimitive) soapResponseMensagemTag.getProperty("Descricao");
                            throw new TelleviaException(mensagem.toString());
                        }
                        else // Senao retorna o status de erro
                        {
                            // E.g. Codigo "606" returns 606, which rStatusWS_NFCe maps to -8; a
                            // non-numeric code raises NumberFormatException, which the generic
                            // catch handles.
                            return Integer.parseInt(status.toString());
                        }

                    }
                }
            }
            else
                throw new TelleviaWebServiceException("Erro ao pegar a resposta. Resposta NULA.");
        }
        catch (TelleviaWebServiceException ex)
        {
            // "FALSE" turns the failure into -1; otherwise the specific message is replaced by a
            // generic one.
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                return -1;
            }
            else
            {
                this.log(1, "Erro webservice");
                throw new TelleviaException("ERRO!");
            }
        }
        catch (Exception ex)
        {
            // Mensagem de erro contendo 500 retorna 0
            if (ex.toString().contains("500"))
            {
                // Any exception text containing "500" returns 0, the same value as success, so
                // rStatusWS_NFCe reports it as 1; this check runs before fnVerificarExceptionWS is
                // consulted.
                return 0;
            }
            else
            {
            	 // Verificacao de exception em caso de falha do WS
                fnVerificarExceptionWS(ex, throwErro);

                // Verifica se o framework nao deve tratar a excecao, retornando o codigo de erro
                if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
                {
                    // If TRATAEXCECAO is not "FALSE" and fnVerificarExceptionWS returned without
                    // throwing, execution continues to the success log and returns 0.
                    return -1;
                }
            }
        }

        // Reached after a 999 Codigo, a non-SoapObject response, or a handled exception that did
        // not return.
        this.log(1, "Verificacao de Status feita com sucesso");
        return 0;

    }
    
	/**
	 * Classifies a failed web-service call by its exception text, checking in this order: SP
	 * emitter, host resolution, discard, not authorized, HTTP 500, timeouts, stream or SSL,
	 * parameter text, socket timeout, unreachable network. It either throws a TelleviaException
	 * whose code tells how the document was closed, or returns a code: 1 for HTTP 500, -16 for a
	 * timed-out cancellation or a timeout with offline sending enabled, -14 for other errors
	 * without throwErro, and -99 for parameter errors.
	 */
	private int fnVerificarExceptionWS(Exception ex, boolean throwErro)
    {
        this.log(1, "Verificando erro ao emitir a nota");
        this.log(16, "Exception retornada para tratamento = " + ex.getMessage());
        int iRetorno = 0;

        // Runs before any classification, so for an SP emitter every failure becomes -301,
        // whatever throwErro says.
        if (Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF", 1).equals("SP"))
            throw new TelleviaException(-301, "Erro encontrado: Emissao em contingencia bloqueada para o emitente (SP)");
        
        // Tenta reiniciar a comunicacao caso nao esteja conectada
        if (!comm.isConnected()) {
			// Reconnection errors are ignored; after the 300 ms pause and comm.iniciar() the
			// classification goes on either way.
			try {
				Thread.sleep(300);
				comm.iniciar();
			} catch (Exception e) {}
		}

        // Convertendo a exception para String
        String msgErro = ex.toString();

        // find() with lazy groups matches the phrase anywhere in the text, e.g.
        // "java.net.UnknownHostException: Unable to resolve host ...".
        String procuraErro = "(.*?)Unable to resolve host(.*?)";
        Pattern p = Pattern.compile(procuraErro);
        Matcher m = p.matcher(msgErro);

        // Verifica se o erro retornado pela exception e causado por problemas na rede
        if (m.find())
        {
            // Gerando contingencia offline
            if (throwErro)
            {
                // The flag is set before contingency is generated, and the exception carries
                // whatever code fnIniciarContingencia returns.
                contingenciaOffline = true;
                iRetorno = fnIniciarContingencia(-14, "");

                throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia offline");

            }

            // Without throwErro a host failure still throws, with code -14 and the raw exception
            // text.
            throw new TelleviaException(-14, msgErro);
        }

        // Verifica se o documento foi gerado em contingencia offline
        if (msgErro.contains("Encerramento com descarte gerado"))
        {
            // Code 7 is the same value the NaoReenvioCont branch below uses for a discarded
            // document.
            throw new TelleviaException(7, msgErro);
        }

        // Verifica se a nota nao foi autorizada
        if (throwErro && msgErro.equals("illegal property: Documentos"))
        {
            // Only with throwErro; otherwise this text passes the later checks and ends as -14 in
            // the generic branch.
            throw new TelleviaException(-1, "NFCe nao autorizada");
        }

        // Verifica se o servidor retornou HTTP 500
        if (msgErro.equals("HTTP request failed, HTTP status: 500"))
        {
            // Exact text match only; this case returns 1 without throwing.
            iRetorno = 1;
        }
        // Verifica se o exception esta tratando algum erro de timeout
        else if (ex.toString().contains("Read timed out")
                || ex.toString().contains("I/O error during system call, Connection timed out")
                || ex.toString().contains("timeout"))
        {
            // The match is case-sensitive, so a text holding only "SocketTimeoutException" without
            // "timeout" or "Read timed out" skips this branch and is caught by the
            // SocketTimeoutException pattern further down. "CANC" selects an offline cancellation
            // instead of an offline issue.
            String tipoEnvio = getTipoEnvio();
            // Verifica se o cancelamento deve ser gerado como contingencia offline
            if (tipoEnvio.equals("CANC"))
            {
                this.log(16, "TIMEOUT do servidor, resposta nao encontrada");

                //Pegando o endereco temporario de gravacao
                String pszLocalArquivos = Utils.pesquisarValor("CONFIGURACAO\\LocalArquivos", 1);

                //Lendo o arquivo XML de Cancelamento
                String pszCancelamentoXML = Utils.fnLerLocalArquivo("XMl_Cancelamento.xml", pszLocalArquivos, 1);

                //Verificando e atribuindo as variaveis os dados contidos no XML_Cancelamento
                String pszNNF = Utils.fnRetornarValorTagXML(pszCancelamentoXML, "NtfNumero");
                // Tags come from the cancellation XML saved in the CONFIGURACAO\\LocalArquivos
                // folder.
                String pszSerie = Utils.fnRetornarValorTagXML(pszCancelamentoXML, "NtfSerie");
                String pszChaAcesso = Utils.fnRetornarValorTagXML(pszCancelamentoXML, "ChaAcesso");
                String pszJustificativa = Utils.fnRetornarValorTagXML(pszCancelamentoXML, "EvexJust");

                //Gerando cancelamento offline.
                iRetorno = tCFCancelarOffLine_NFCe(pszNNF, pszSerie, pszChaAcesso, pszJustificativa);

                // A successful offline cancellation (1) is reported as -16, the same code as a
                // timeout with offline sending enabled; it is returned, not thrown.
                if (iRetorno == 1)
                    iRetorno = -16; // Codigo de retorno para cancelamento

                this.log(16, "Cancelamento gerado em contingencia offline");
            }
            else // Se os erros forem de timeout (comunicaçao), deve-se gerar como contingencia offline
            {
                // Gerando o contingencia offline somente se o parametro nao esta setado como modo online
                if (!nf.bEnvioContingenciaOffline)
                {
                    // Reached only when nf.bEnvioContingenciaOffline is false, and this branch
                    // always ends by throwing at its bottom.
                    this.log(16, "TIMEOUT do servidor, resposta nao encontrada");
                    // Stays true unless the substitution branch resets it after printing.
                    contingenciaOnline = true;
                    // Gerando o arquivo de parametros de contingencia
                    String pszCNPJ = Utils.pesquisarValor("EMIT\\CNPJ", 1);
                    String pszNNF = Utils.pesquisarValor("IDE\\nNF", 1);
                    String pszSerie = Utils.pesquisarValor("IDE\\Serie", 1);
                    String strtpEmis = Utils.pesquisarValor("IDE\\tpEmis", 1);
                    // All values come from the configuration store as strings; nNF must parse as
                    // an integer wherever numbering is advanced, or Integer.valueOf throws
                    // NumberFormatException out of this method.
                    String strNumeracaoAutomatica = Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1);
                    String strNaoReenvioCont = Utils.pesquisarValor("NFCE\\NaoReenvioCont", 1);

                    // Verificar se deve ser gravado um descarte em contingencia
                    String strDescarte;

                    // Parametro que verifica se o tipo de emissao nao esta em contingencia offline
                    if (strNaoReenvioCont.equals("1"))
                    {
                        // Se tpEmis ja esta em contingencia offline
                        if (strtpEmis.equals("9"))
                        {
                            // The document is already marked offline (tpEmis "9"), so contingency
                            // is regenerated and the DANFE printed; iRetorno takes the print
                            // result.
                            nf.fnIniciarContingencia(true);

                            this.log(16, "Gravando arquivo em contingencia");

                            StringBuffer strBufferImpressao = new StringBuffer();

                            // Imprimindo o DANFE da NFC-e
                            iRetorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE", 48, 1, strBufferImpressao, nomeImpressora_Nfce.toString(), "");
                        }
                        else
                        {
                            this.log(16, "NaoReenvioCont [ 1 ]");

                            // First timeout for this note: a discard record is saved as
                            // DescarteNum plus nNF plus serie, e.g. note 15 of series 1 gives
                            // "DescarteNum151.tmp", and tpEmis is then switched to "9" so the next
                            // attempt takes the branch above.
                            strDescarte = nf.fnGerarDescarte(pszNNF, pszSerie);

                            nf.fnCriptografarContOff(strDescarte, "DescarteNum" + pszNNF + pszSerie + ".tmp", pszCNPJ);

                            this.log(16, "Gerando descarte temporario para nota " + pszNNF + " da serie " + pszSerie);

                            Utils.RegAlterarValor("IDE\\tpEmis", "9", 1);

                            // Retorna a notificacao de que o documento foi descartado
                            iRetorno = 7;
                        }
                        // E.g. nNF "15" is stored back as "16" so the next document gets a new
                        // number.
                        if (strNumeracaoAutomatica.equals("1"))
                        {
                            this.log(16, "Numeracao Automatica [ 1 ]");

                            int iAux = Integer.valueOf(pszNNF);

                            iAux++;

                            Utils.RegAlterarValor("IDE\\nNF", "" + iAux, 1);

                            this.log(16, "Numero da proxima nota [ " + iAux + " ]");

                        }
                    }
                    else // Parametro que verifica se sera necessrio substituir a nota ou gravar em contingencia offline
                    {
                        // iAux holds the number to advance from; with substitution and
                        // SerieContingencia "N" it has already been raised once, so automatic
                        // numbering adds a second step (15 to 16 to 17).
                        int iAux;
                        // Verifica se o tipo de emissao deve substituir a mesma nota
                        if (strtpEmis.equals("1"))
                        {
                            // Retornando o parametro de substituicao
                            String pszParametroEnvio = "<SubstituirDocumento>"
                                                       + "<CNPJ_emit>"
                                                       + pszCNPJ
                                                       + "</CNPJ_emit>"
                                                       + "<nNF>"
                                                       + pszNNF
                                                       + "</nNF>"
                                                       + "<serie>"
                                                       + pszSerie
                                                       + "</serie>"
                                                       + "</SubstituirDocumento>";

                            // Verificando se o parametro de numeracao automatica de serie está setado
                            String strSerieContingencia = Utils.pesquisarValor("CONFIGURACAO\\SerieContingencia", 1);

                            // Checando o status do parametro 
                            if (strSerieContingencia.equals("N"))
                            {
                                // Incrementando o numero da NFC para geracao em contingencia
                                iAux = Integer.valueOf(pszNNF);

                                iAux++;

                                Utils.RegAlterarValor("IDE\\nNF", "" + iAux, 1);

                                this.log(16, "Alterando o numero da nota para geracao em contingencia..");

                            }
                            else
                            {
                                iAux = Integer.valueOf(pszNNF);
                            }
                            String pszContingenciaXML = nf.fnIniciarContingencia(true);

                            this.log(16, "Gerado arquivo de contingencia");

                            this.log(16, "XML gerado em contingencia [ " + pszContingenciaXML + " ]");

                            // The substitution parameters are saved under the current access key
                            // with the ".ctgParam" suffix, with the emitter CNPJ passed to
                            // fnCriptografarContOff.
                            String pszChaveAcesso = Utils.pesquisarValor("NFCE\\ChaveAcesso", 1);

                            nf.fnCriptografarContOff(pszParametroEnvio, pszChaveAcesso + ".ctgParam", pszCNPJ);

                            this.log(16, "Gerado arquivo com parametros de substituicao de nota");
                        }
                        else
                        {
                            iAux = Integer.valueOf(pszNNF);

                            nf.fnIniciarContingencia(true);

                            this.log(16, "Gravando arquivo em contingencia");
                        }

                        if (strNumeracaoAutomatica.equals("1"))
                        {
                            this.log(16, "Numeracao Automatica [ 1 ]");

                            iAux++;

                            Utils.RegAlterarValor("IDE\\nNF", "" + iAux, 1);

                            this.log(16, "Numero da proxima nota [ " + iAux + " ]");

                        }

                        // Imprimir DANFE

                        StringBuffer strBufferImpressao = new StringBuffer();
                        // Prints the DANFE from EnvioWS.xml in OFFLINE mode, and its return value
                        // becomes the base code that is thrown below.
                        iRetorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE", 48, 1, strBufferImpressao, nomeImpressora_Nfce.toString(), "");

                        // Cleared only here, after the contingency document has been printed.
                        contingenciaOnline = false;
                    }

                    //Verificando se o parametro de AvisoContingencia esta como acionado
                    String pszAvisoContingencia = Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", 1);

                    // With AvisoContingencia "1", a print result of 1 is reported as 5; any other
                    // result is thrown unchanged.
                    if (pszAvisoContingencia.equals("1"))
                    {
                        if (iRetorno == 1) // Se for emissao apenas contingencia offline
                        {
                            iRetorno = 5;  // Retornar o valor que imprimiu em contingencia offline
                        }
                    }

                    // Every path through the contingency branch ends here, so callers always see
                    // an exception, never a return code.
                    throw new TelleviaException(iRetorno, "Encerramento realizado em Contingencia Offline devido Timeout de conexao");

                }
                else
                {
                    // Offline sending is enabled on nf, so the timeout is returned as -16 without
                    // generating contingency.
                    iRetorno = -16;
                }
            }
        }
        else
        {
            // Se o stream nao pode ser fechado ou o handshake SSL foi abortado
            if (msgErro.contains("O Stream nao pode ser fechado corretamente")
                    || msgErro.toString().contains("SSL handshake aborted"))
            {
                // Stream and SSL failures always go to offline contingency, whatever throwErro
                // says.
                contingenciaOffline = true;
                iRetorno = fnIniciarContingencia(-14, "");

                throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia offline");
            }
            else // Verifica se o erro e causado por parametros vindos da aplicacao
            {
                // Matches texts made by parameter validation, e.g. "O parametro de Chave da
                // Empresa esta vazia ou invalida."; the messages that say "vazio" do not match
                // this pattern.
                procuraErro = "O parametro de (.*?) esta vazia ou (.*?)";

                p = Pattern.compile(procuraErro);
                m = p.matcher(ex.toString());

                if (!m.find())
                {
                    if (throwErro)
                    {
                        // Checked only with throwErro; without it such errors end as -14 below.
                        procuraErro = "(.*?)SocketTimeoutException(.*?)";

                        p = Pattern.compile(procuraErro);
                        m = p.matcher(ex.toString());

                        if (m.find())
                        {
                            contingenciaOffline = true;
                            iRetorno = fnIniciarContingencia(-14, "");

                            throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia offline");
                        }

                        // Caso a rede esteja inacessivel, ele gera contingencia offline
                        procuraErro = "(.*?)Network is unreachable(.*?)";

                        p = Pattern.compile(procuraErro);
                        m = p.matcher(ex.toString());

                        if (m.find())
                        {
                            contingenciaOffline = true;
                            iRetorno = fnIniciarContingencia(-14, "");

                            throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia offline");
                        }

                        //Verificando se o parametro de AvisoContingencia esta como acionado
                        String pszAvisoContingencia = Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", 1);

                        // Online contingency is thrown with 3 when AvisoContingencia is "1",
                        // otherwise with 1.
                        if (pszAvisoContingencia.equals("1"))
                        {
                            iRetorno = 3;
                        }
                        else
                            iRetorno = 1;

                        throw new TelleviaException(iRetorno, "Encerramento realizado em contingencia online");
                    }
                    else // Erro generico para prosseguir a contingencia online
                    {
                        // Without throwErro nothing is generated, and the caller receives -14 as a
                        // return value.
                        iRetorno = -14; // Codigo de retorno para contingencia
                    }
                }
                else // Erro informando que algum parametro esta vazio
                {
                    // Returned, not thrown, whatever throwErro says.
                    iRetorno = -99; // Codigo de erro para parametro vazio
                }

            }
        }

        // Only the returning branches reach here: 1, -16, -14 or -99.
        return iRetorno;

    }
		
	/**
	 * Returns 1 when the web service or SAT answers, otherwise a mapped or raw error code.
	 * CONFIGURACAO\\HabilitarSAT picks exactly one path. Server codes 606, 607 and 203 become -8,
	 * -9 and -2, a 0 from the check becomes 1, and other codes pass through. A TelleviaException
	 * becomes its code when TRATAEXCECAO is "FALSE" and is rethrown otherwise.
	 */
	public int rStatusWS_NFCe() {

        int iRetorno = 0;

        this.log(1, "rStatusWS_NFCe()");

        try
        {
            // Se a classe nao foi iniciada
            if (!iniciadoNFCe)
            {
                // The NFC-e helpers are built first, whichever path is taken below.
                this.construtorNFCe();
            }
            
            String HabilitarSAT = Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1);

            if (HabilitarSAT.equals("1"))
            {
                // Inicializando o sat
                if (!iniciadoSAT)
                    this.construtorSAT();


                // Communication is opened on every call, before the status query.
                sat.abrirComunicacao(getContext());

                // Consulta o status operacional do SAT
                iRetorno = sat.ConsultarStatusOperacional();
                this.log(16, "Status retornado pelo SAT [ " + iRetorno + " ]");

                /*
                 *Retorna o valor 10000 para caso tenha sido executado com sucesso pelo SAT
                 */
                if (iRetorno != 10000)
                {
                    // Thrown with the SAT's own code, so with TRATAEXCECAO "FALSE" the caller
                    // receives that raw code.
                    throw new TelleviaException(iRetorno, "Erro de Comunicacao com o SAT");
                }
                else
                {
                    // A successful SAT check is reported as 1, the same as an online web service.
                    iRetorno = 1;
                }
            }
            else
            {
                
                // Gerando o XML auxiliar
                nf.GerarXmlAuxiliar();

                // One placeholder document is enough; it has no accents or carriage returns, so it
                // is sent unchanged.
                String strXml = "<teste>testaComunicacao</teste>";
                
                String[] spDadosEnvio = new String[]{strXml};
                String strParam = "";
                String[] spRetornoWS = new String[2];
                
				// Runs before empPK_Nfce, empCO_Nfce and empCK_Nfce are read through toString
				// below.
				memorizarInformacoesEnvioNfce();

                // Pegando o tipo de ambiente do framework
                String pszTipoAmbiente = Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);
                // TipoAmbiente selects the endpoint index when no server address is configured; a
                // non-numeric value throws NumberFormatException, which is not caught here.
                int ambiente = Integer.valueOf(pszTipoAmbiente);

                // With throwErro false, a server code other than 999 comes back as a number, and
                // -1 signals a caught web-service error when TRATAEXCECAO is "FALSE".
                iRetorno = wsVerificaStatusNFCe(spDadosEnvio, empPK_Nfce.toString(), empCO_Nfce.toString(), empCK_Nfce.toString(), strParam, "1.0", 1, spRetornoWS, ambiente, false, false);

                /*
                 * Convertendo os codigos de status retornados pelo servidor
                */
                if (iRetorno == 606)
                    iRetorno = -8;
                else if (iRetorno == 607)
                    iRetorno = -9;
                else if (iRetorno == 203)
                    iRetorno = -2;

            }
        }
        catch (TelleviaException ex)
        {
            // Only TelleviaException is converted; other runtime errors leave the method unchanged.
            if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                this.log(16, "rStatusWS_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
            else
            {
                this.log(16, "rStatusWS_NFCe (" + ex.getMessage() + ")");
                // The same exception is rethrown, so callers keep its code and message.
                throw ex;
            }
        }
        
        // Se retornou 0, Online, então converter para 1
        if (iRetorno == 0)
        {
            // E.g. a 999 reply or an exception text containing "500" makes the check return 0,
            // which is reported here as 1.
            iRetorno = 1;
        }

        this.log(16, "rStatusWS_NFCe(" + iRetorno + ")");
        return iRetorno;
	}
	
}
