/*
 * Sends NFC-e documents to a SOAP web service through ksoap2 and turns the reply into a return
 * code, files and shared values. wsEnviarCupomNFCe first checks authorization with ITServiceWs and
 * validates its arguments. It then builds a request with a header, an information block and one
 * item per document, and posts it to a configured or default endpoint. A success code leads to
 * reporting the emission data, copying each returned document into the caller's array and writing
 * the first one to RetornoWS.xml. Any exception reaches one shared tail, which may report the data
 * as contingency and then throws or returns depending on the TRATAEXCECAO constant.
 */
package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaWebServiceException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.webservice.ITServiceWs;

import java.util.Arrays;
import java.util.Map;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The fields below hold the NFC-e helper used for hashing and the info XML, a contingency flag,
 * the framework constants and the printer link that the send path may close and reopen.
 */
public class TelleviaMobile implements PrinterManager.PrinterManagerListener
{
	/**
	 * Must be set before a send with a context, since it builds the hashed key and the information
	 * text.
	 */
	private NFCe             nf;
	/**
	 * Only ever cleared here, on a successful send or when the emission type is reset from 9 to 1.
	 */
	private boolean          contingenciaOffline  = false;
	/**
	 * Must hold a TRATAEXCECAO entry; any value other than FALSE makes failures throw instead of
	 * returning a code.
	 */
	private Map<String,String> mpConstFramework;
	/**
	 * Must be set before a send reaches the transport step, because its connection type decides
	 * whether the link is closed around the HTTP call.
	 */
	private AComunicacao     comm                 = null;

	// Envia o(s) documento(s) NFC-e ao webservice, trata o retorno e, em caso de falha,
	// registra os dados de emissao em contingencia.
	private int wsEnviarCupomNFCe(String[] strXmlDadosEnvio, String strEmpPK, String strEmpCO, String strEmpCK,
			String strParam, String pszVersaoGNE, int iQtdeDoc, String[] strXmlResp,
			int tipoAmbiente, boolean lerRetorno, boolean throwErro) throws TelleviaWebServiceException
	{
    // The key argument is logged as *** so it never appears in the log.
    log(1, "wsEnviarCupomNFCe("+Arrays.toString(strXmlDadosEnvio)+", "+String.valueOf(strEmpPK)+", "+String.valueOf(strEmpCO)+", "+"***"+", "+String.valueOf(strParam)+", "+String.valueOf(pszVersaoGNE)+", "+String.valueOf(iQtdeDoc)+", "+", "+tipoAmbiente+", "+lerRetorno+", "+throwErro+")");
		
    // Holds whichever failure reaches the tail; every path that gets there assigns it first.
    Exception            excecao;
    ITServiceWs          WS_IT    = ITServiceWs.getInstancia();
		String[]             URL_WSDL = null;
		// Stays -1 if verificarWs throws before returning, and that value is then logged or
		// returned.
		int                  iRetorno = -1;
	
		// Pesquisar CNPJ do emitente
		String strCNPJ           = Utils.pesquisarValor("EMIT\\CNPJ", 1);
		// These values are read once and reused for the authorization check, the success report
		// and the contingency report.
		String strTipoImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
		String strMarcaSat       = Utils.pesquisarValor("CONFIGURACAO\\marcaSAT", 2);
		String strEmail          = Utils.pesquisarValor("AVISOSERV\\email", 1);
		String strDias           = Utils.pesquisarValor("AVISOSERV\\dias", 1);
    
    try
		{
			// Only -8 is treated as refusal here; any other code goes on and is overwritten later.
			iRetorno = WS_IT.verificarWs(strCNPJ, strMarcaSat,strTipoImpressora);
			if (iRetorno == -8)
				throw new TelleviaException(iRetorno, "Usuário não Autorizado");
    }
    catch (TelleviaException excecao_ws) {
      // This return or throw happens before the shared tail, so a refused user never produces a
      // contingency report.
      if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
          log(16, "wsEnviarCupomNFCe(" + iRetorno + ")");
          throw excecao_ws;
      }

      log(16, "wsEnviarCupomNFCe(" + iRetorno + ")");
      return iRetorno;
    }

		try
		{
			// The -99 validation failures below are caught by the outer catch and still reach the
			// tail, where the unmarked document is reported as contingency.
			log(1, "Iniciando conexao ao webservice");
      /** Validação do EmpresaPK. **/
      if ( strEmpPK == null || strEmpPK.trim().equals("") )
        throw new TelleviaException(-99, "O parametro de Chave da Empresa esta vazia ou invalida");

      /** Validação do StrEmpCo. **/
      if ( strEmpCO == null || strEmpCO.trim().equals("") )
        throw new TelleviaException(-99, "O parametro de Identificacao de PDV esta vazio ou invalido");
			
      /** Validação do pszVersaoGNE. **/
      if ( pszVersaoGNE == null || pszVersaoGNE.trim().equals("") )
        throw new TelleviaException(-99, "O parametro de Versao do GNE esta vazio ou invalido");
			
      /** Validação do iQtdeDoc. **/
      if ( iQtdeDoc <= 0 )
        throw new TelleviaException(-99, "O parametro de Quantidade de Documentos esta invalido");
			
			if (getContext() != null)
			{
				// Only the first document, with CRLF pairs removed, feeds the hash, even when
				// several documents are sent.
				String strEmpCKMD5 = nf.gerarMD5(strEmpCK, strXmlDadosEnvio[0].replaceAll("\r\n", ""));
				/** envio dos dados ao webservice */
				String strInfoAdicional = nf.gerarXmlInfo(getContext(), 6, 3, 3, 1);
          
        // Entry 0 is empty, so tipoAmbiente values 1 to 3 index the three defaults directly; other
        // values fail with an index exception that the outer catch routes to the tail.
        URL_WSDL = new String[]{ "",
                                 "https://app.jaldebex.com.br/arecepcao.aspx?wsdl",
                                 "https://homolog.jaldebex.com.br/arecepcao.aspx?wsdl",
                                 "https://simula.jaldebex.com.br/awsrecepcaonfce.aspx?wsdl" };
		
				final String NAMESPACE   = "JaldeBex";
				final String METHOD_NAME = "Execute";
				// The SOAP action is the namespace and method name joined by a slash.
				final String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;
				// A non-empty configured address always overrides the environment defaults.
				final String pszEnderecoServidor = Utils.pesquisarValor("CONFIGURACAO\\EnderecoServidor",1);
		
				SoapPrimitive resultsRequestSOAP = null;
				String        resposta_webservice = "";
				String        sitCode = "";
				String        sitDescricao = "";
		
				HttpTransportSE transporte;
					
				// Caso não tenha o endereço do servidor cadastrado ele utilizara o link padrão
				if(pszEnderecoServidor.equals(""))
				{
					transporte = new HttpTransportSE(URL_WSDL[tipoAmbiente], getTimeout());
					log(1, "Endpoint de envio [ " + URL_WSDL[tipoAmbiente] + " ]");
				}
				else{
					transporte = new HttpTransportSE(pszEnderecoServidor, getTimeout());
					log(1, "Endpoint de envio [ " + pszEnderecoServidor + " ]");
				}
					
				/** Cabecalho */
				SoapObject request    = new SoapObject( NAMESPACE, METHOD_NAME );
				SoapObject JaldeBex  = new SoapObject( NAMESPACE, "JaldeBex" );
					
				/** Objeto Informacoes */
				SoapObject Informacoes = new SoapObject(NAMESPACE, "Informacoes");
				Informacoes.addProperty("Texto", strInfoAdicional);
					
				/** Objeto Cabecalho */
				SoapObject Cabecalho = new SoapObject(NAMESPACE, "Cabecalho");
				Cabecalho.addProperty("EmpPK", strEmpPK);
				// The header carries the hashed key, never the raw strEmpCK.
				Cabecalho.addProperty("EmpCK", strEmpCKMD5);
				Cabecalho.addProperty("EmpCO", strEmpCO);
		
	        	JaldeBex.addProperty("Cabecalho", Cabecalho);
	        	JaldeBex.addProperty("Informacoes", Informacoes);			                         
	        	/** Objeto Dados inicia a populacao do Array de Entrada */
				SoapObject Dados = new SoapObject(NAMESPACE, "Dados");
				// The caller's array must hold at least iQtdeDoc entries, and each entry is
				// rewritten in place.
				for(int iCtdNota = 0; iCtdNota < iQtdeDoc; iCtdNota++)
				{
					SoapObject DadosItem = new SoapObject(NAMESPACE, "DadosItem");
					 
					// tira acento do XML caso haja
					strXmlDadosEnvio[iCtdNota] = NFCe.retirarAcentuacao( strXmlDadosEnvio[iCtdNota] );
					
					// A linha abaixo desconsidera o que vier a partir do \r
                            		int             iPosTrim          = strXmlDadosEnvio[iCtdNota].indexOf("\r");
                            		// For example "<a/>\r\nx" becomes "<a/>"; text without \r is
                            		// kept whole.
                            		strXmlDadosEnvio[iCtdNota]        = ( (iPosTrim==-1) ? strXmlDadosEnvio[iCtdNota] : strXmlDadosEnvio[iCtdNota].substring(0, iPosTrim) );				
					DadosItem.addProperty("Documento", strXmlDadosEnvio[iCtdNota]);
					DadosItem.addProperty("Parametros", strParam);
					Dados.addProperty("DadosItem", DadosItem);
				}
				JaldeBex.addProperty("Dados", Dados);
				// Environment 3 wraps the same content under a different element name.
				if (tipoAmbiente == 3)
					request.addProperty("Recepcaows",JaldeBex);
				else
					request.addProperty("Invoicyrecepcao", JaldeBex);
		
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
				envelope.setOutputSoapObject( request );
				// Makes ksoap2 serialize in the style expected by .NET services.
				envelope.dotNet = true;
		
				try
				{
					log(16, "Enviando XML ao webservice");
						
					boolean flagConexao = false;
					String pszTipoConexaoImpressora = comm.getPszTipoComunicacao();
					// A Bluetooth printer link that was open is closed during the HTTP call and
					// reopened only if it had been open.
					if (pszTipoConexaoImpressora.equals("BLUETOOTH"))
					{
						if (comm.isConnected())
						{
							comm.fechar();
							flagConexao = true;
						}
						transporte.call(SOAP_ACTION, envelope);
						// falha ao reabrir a conexao com a impressora e ignorada
						if (flagConexao) { try { comm.iniciar(); } catch (TelleviaException erro) { } }
					}
					else
						transporte.call(SOAP_ACTION, envelope);
		
					try
					{
						SoapObject respostaSoap = null;
						Object resposta = envelope.getResponse();
						log(16, "Envio realizado com sucesso");
						if (resposta != null)
						{
							if (resposta instanceof SoapObject)
							{
								// The reply is read as Mensagem, then MensagemItem; properties 0
								// and 1 go to retWS[9] and retWS[5] by position, not by name.
								respostaSoap = (SoapObject)((SoapObject)resposta).getProperty("Mensagem");
								log(16, "Retorno do webservice [ " + respostaSoap.toString() + " ]");
								respostaSoap = (SoapObject) respostaSoap.getProperty("MensagemItem");
								resultsRequestSOAP = (SoapPrimitive) respostaSoap.getProperty("Codigo");
								String pszMensagem = respostaSoap.getProperty(0).toString();
								Utils.retWS[9] = pszMensagem;
								pszMensagem = respostaSoap.getProperty(1).toString();
								Utils.retWS[5] = pszMensagem;
									
								// Codes 109 and 108 start contingency and, like 0, fall through to
								// reading Documentos below; 100 is the success branch.
								if (!resultsRequestSOAP.toString().equals("100"))
								{
									if (resultsRequestSOAP.toString().equals("109"))
									{
										iRetorno = fnIniciarContingencia(109, "");
									}
									else
									if (resultsRequestSOAP.toString().equals("108"))
									{
										iRetorno = fnIniciarContingencia(108, "");
									}
									else
									if (resultsRequestSOAP.toString().equals("0"))
									{
										// codigo 0: segue para a leitura dos documentos
									}
									else{
               						if (resultsRequestSOAP.toString().equals("999"))
									{
										log(16, "Retorno 999 - Entrando no fluxo de TIMEOUT do SERVIDOR");
										// Code 999 becomes an exception with a read-timeout
										// message, so it reaches the tail like other transport
										// failures.
										throw new TelleviaException("Read timed out");
									}
										// A non-numeric code makes valueOf throw, which the catch
										// below routes to the tail; with throwErro false the flow
										// continues to the document reading.
										iRetorno = Integer.valueOf(resultsRequestSOAP.toString());
										resultsRequestSOAP = (SoapPrimitive) respostaSoap.getProperty("Descricao");

										if (throwErro)
											throw new TelleviaException(iRetorno, "Erro encontrado: " + resultsRequestSOAP.toString());
               						}
								}
								else {
									String strResposta = respostaSoap.toString();
									sitCode = Utils.fnRetornarValorTagXML(strResposta, "SitCodigo");
									sitDescricao = Utils.fnRetornarValorTagXML(strResposta, "SitDescricao");
									String strXmlDados = strXmlDadosEnvio[0];
									// Formats as "06.03.03", the same value the contingency report
									// uses.
									String iInfoAdd = String.format("%02d.%02d.%02d", 6, 3, 3);
									iRetorno = WS_IT.enviarDadosEmissao(strXmlDados, strResposta, strEmpPK, strTipoImpressora, strMarcaSat, "", iInfoAdd, strEmail, strDias);
									if (iRetorno == -8)
										throw new TelleviaException(iRetorno, "Usuário não Autorizado");
									else {
										// Codes 105 and 501 mark document 0 as a query before
										// throwing, so the tail skips the contingency report.
										if ( sitCode.equals("105") || sitCode.equals("501") )
										{
											strXmlDadosEnvio[0] = "<Consulta></Consulta>";
											throw new TelleviaException(-1, "Erro ao enviar: Codigo "+sitCode+", "+sitDescricao);
										}
                    else if (Utils.pesquisarValor("IDE\\tpEmis", 1).equals("9")) {
                      contingenciaOffline = false;
                      NFCe.RegAlterarValor("IDE\\tpEmis", "1", 1);
                    }
									}
								}
							}
							else
							{
								log(16, "Erro ao obter resposta do webservice");
								throw new TelleviaException(-1, "Erro ao obter a resposta do webservice [ " + resposta.toString() + " ]");
							}
						}
						else
						{
							throw new TelleviaException(-1, "Erro ao pegar a resposta. Resposta NULA.");
						}
							
						// An empty Documentos value writes the whole item to RetornoWS.xml and
						// returns 1 without touching strXmlResp.
						resposta_webservice = respostaSoap.getProperty("Documentos").toString();
								
						if(resposta_webservice.trim().isEmpty())
						{
							Utils.apagarArquivo( "RetornoWS.xml" );
							Utils.gerarArquivo( respostaSoap.toString(), "RetornoWS.xml" );
							return 1;
						}
								
						respostaSoap = (SoapObject) ((SoapObject)respostaSoap).getProperty("Documentos");
	
						// strXmlResp must have room for every returned document.
						int qtdRetornos = respostaSoap.getPropertyCount();
	
						for (int i = 0; i < qtdRetornos; i++)
						{
								resultsRequestSOAP = (SoapPrimitive)((SoapObject)((SoapObject)respostaSoap).getProperty(i)).getProperty("Documento");
								strXmlResp[i] = resultsRequestSOAP.toString();
						}
						log(16, "Gravando resposta do webservice");

						Utils.apagarArquivo( "RetornoWS.xml" );
						// Deleting first makes the file hold only the first returned document,
						// trimmed.
						Utils.gerarArquivo( strXmlResp[0].trim(), "RetornoWS.xml" );
								
						log(16, "Finalizando conexao com webservice");
            contingenciaOffline = false;

						// Success always returns 1, whatever code was read above.
						iRetorno = 1;
						log(16, "wsEnviarCupomNFCe("+iRetorno+")");
						return iRetorno;
					}
					catch (Exception e)
					{
						// Both nested catches only record the failure so that control falls to the
						// shared tail.
						excecao = e;
					}
				}
				catch (Exception e)
				{
					excecao = e;
				}
			}
			else
			{
				iRetorno = -14;
				// The query marker makes the tail reconnect the printer instead of reporting
				// contingency.
				strXmlDadosEnvio[0] = "<Consulta></Consulta>";
				throw new TelleviaException(-14, "Erro encontrado: Nao existe Context setado para conexao com webservice");
			}
		}
		catch (Exception e)
		{
			excecao = e;
		}

		// An unmarked document is reported as contingency and the exception is mapped to a code; a
		// marked one only reopens the printer link when it is down.
		if (!strXmlDadosEnvio[0].contains("<Consulta>") && !strXmlDadosEnvio[0].contains("</Consulta>"))
		{
			WS_IT.enviarDadosEmissaoCtg(strXmlDadosEnvio[0], strEmpPK, strTipoImpressora, strMarcaSat, "", String.format("%02d.%02d.%02d", 6, 3, 3), strEmail, strDias);
			iRetorno = fnVerificarExceptionWS(excecao, throwErro);
		}
		else if (!comm.isConnected())
			iniciarComunicacao();
			
		// Same policy as the authorization check: anything but FALSE throws, carrying the code and
		// the caught message.
		if (! mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
		{
      log(16, "wsEnviarCupomNFCe("+iRetorno+")");
      throw new TelleviaException(iRetorno, "Erro de comunicacao com o webservice: "+excecao.getMessage());
    }
			
      // On the marker path nothing maps the code, so the last value of iRetorno is returned, for
      // example -14 when no context was set.
      log(16, "wsEnviarCupomNFCe("+iRetorno+")");
			return iRetorno;
	}
}
