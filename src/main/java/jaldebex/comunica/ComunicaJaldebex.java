/*
 * Sends the pending documents to the remote reception service as one SOAP batch, then turns the
 * reply into the inherited codigo, mensagem and status fields and one DocumentStatus per document
 * in results. A first pass builds each document and sends any that already carry a nonzero
 * statusCode to an error list; the others queue their XML and prefix in request.dados. The header
 * is signed with an MD5 hex of the access key plus the first queued XML. A final pass pairs
 * pending documents, in order, with error or receipt entries. The NumberingControl found for the
 * first queued document is then told to begin contingency or to schedule its end.
 */
package jaldebex.comunica;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.cache.NumberingControl;
import jaldebex.cliente.ClienteSoap;
import jaldebex.document.Document2;
import jaldebex.document.DocumentStatus;
import jaldebex.document.ReceiptDocument;
import jaldebex.erro.FaultSoap;
import jaldebex.retorno.JaldeBexCabecalho;
import jaldebex.retorno.JaldeBexDados;
import jaldebex.retorno.JaldeBexDocumento;
import jaldebex.retorno.JaldeBexMensagem;
import jaldebex.retorno.JaldeBexRetorno;
import jaldebex.retorno.JaldeBexRetornoDocumento;
import jaldebex.retorno.JaldeBexRetornoMensagemItem;
import jaldebex.retorno.JaldeBexTexto;
import jaldebex.soap.ClienteSoapRequest;
import jaldebex.xml.ElementoXml;
import jaldebex.util.Logger2;
import jaldebex.util.Logger2.Level2;
import jaldebex.util.StringBuilders;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;

public final class ComunicaJaldebex extends Comunicador
{
	@Override
	public final int executa()
	{
		// After the first loop this holds the last non-null pending document, and later code reads
		// its docType and emissionType, so a mixed batch is judged by its last document.
		Document2 sentDoc = null;
		NumberingControl numbering = null;
		// Type of the last built document; at the end only NFCe types may schedule the end of
		// contingency.
		Document2.DocType docType = Document2.DocType.DocIndefinido;
		int envQtd = 0;
		ArrayList<DocumentStatus> errors = new ArrayList<DocumentStatus>();
		ArrayList<DocumentStatus> okResults = new ArrayList<DocumentStatus>();
		JaldeBexRetorno request = new JaldeBexRetorno();
		request.cabecalho = new JaldeBexCabecalho();
		request.informacoes = new JaldeBexTexto();
		request.dados = new JaldeBexDados();
		String key = null, partnerKey = null, identifier = null;
		String pendingUrl = null;
		// Set when any queued document is DocConsultaJaldeBex; it selects the query URL for the
		// whole batch.
		boolean aumentaQuantidade = false;
		JaldeBexMensagem respMsg = null;
		Logger2.logMessage(Level2.INFO ,"ComunicaJaldebex - iniciando");

		codigo = 0;
		// status: 2 = sucesso, 3 = indefinido, 4 = inicia contingencia, 5 = inutilizacao
		status = Comunicador.STATUS_ERRO;
		mensagem = "";

		key = ContextoAplicativo.chaveParceiro();
		identifier = ContextoAplicativo.variaveis.getValue("EmpCO");

		partnerKey = ContextoAplicativo.variaveis.getValue("ChaveAcesso");

		ContextoAplicativo.variaveis.getValue("URLExecute");

		if(key == null) key = null;
		// EmpCO defaults to "1" when the variable is unset.
		if(identifier == null) identifier = "1";
		if(partnerKey == null) partnerKey = null;
		// Cleared so results only holds this call's outcomes.
		results.clear();

		for(int i=0;i<pending.size();i++)
		{
			// Null slots are skipped here but are still consumed by the pairing loop at the end.
			if(pending.get(i) == null) continue;
			sentDoc = (Document2) pending.get(i);
			if(sentDoc != null)
			{
				sentDoc.build();
				docType = sentDoc.docType;

				Date date = sentDoc.getIssueDate();
				// The license date check runs only for a set issue date after the epoch; a failure
				// sets statusCode 999, which the check below routes to the error list.
				if(date != null && date.getTime() > 0)
				{
					if(!ContextoAplicativo.verificaData(date))
					{
						sentDoc.statusCode = 999;
						sentDoc.statusDescription = "Erro data licenca";
					}
				}
				// A nonzero environment overwrites the global default, so the last document in the
				// batch decides it.
				int w = sentDoc.environment;
				if(w != 0)
				{
					if(w != ContextoAplicativo.tipoAmbientePadraoGlobal)
					{
						ContextoAplicativo.tipoAmbientePadraoGlobal = w;
					}
				}

				// Each failed document is recorded as an event created from it. Setting codigo to
				// 100 makes an all-failed batch still return 100; a server reply for other
				// documents overwrites these values.
				if(sentDoc.statusCode != 0)
				{
					Document2 doc = sentDoc.createEvent();
					DocumentStatus docStatus = new DocumentStatus();
					docStatus.set(doc, sentDoc.statusCode, sentDoc.statusDescription);
					errors.add(docStatus);
					codigo = 100;
					mensagem = "Documentos processados";
					continue;
				}

				// Looked up only once, from the first document that gets this far; its keys then
				// override the configured ones for the whole batch.
				if(numbering == null)
				{
					numbering = ContextoAplicativo.buscaConfigUF(sentDoc.accessKey);
				}

				if(numbering != null)
				{
					String s = numbering.chaveAcesso;
					if(s != null) partnerKey = s;
				}
			    if(numbering != null)
			    {
			        String s = numbering.chaveParceiro;
			        if(s != null) key = s;
			    }
				String prefixoArquivo = sentDoc.prefix;

				String xmlOriginal = sentDoc.getXml();
				JaldeBexDocumento jaldebexDoc = new JaldeBexDocumento();
				jaldebexDoc.documento = xmlOriginal;
				jaldebexDoc.parametros = prefixoArquivo;
				request.dados.add(jaldebexDoc);

				if(sentDoc.docType == Document2.DocType.DocConsultaJaldeBex) aumentaQuantidade = true;

				envQtd += 1;
			}
		}

		if(envQtd > 0)
		{
			// envQtd > 0 implies at least one non-null document, so sentDoc is set here.
			Logger2.logMessage(Level2.INFO, "ComunicaJaldebex::executa - tipo de documento: %s - %s", sentDoc.docType, sentDoc.getModelName());
			int timeout = 0;
		    // These two types get a fixed 30-second timeout; every other type uses
		    // WS_TIMEOUT_CONEXAO in seconds.
		    if(sentDoc.docType == Document2.DocType.DocNFCeParaContingencia || sentDoc.docType == Document2.DocType.DocDescartaJaldeBex)
				timeout = 30;
			Logger2.logMessage(Level2.INFO, "ClienteSoapJaldeBexExecuta - envia");

			int callCount;
			// Without both keys nothing is sent, and callCount -1 later leads to STATUS_OFFLINE.
			if(partnerKey != null && key != null)
			{
				JaldeBexCabecalho header = request.cabecalho;
				// Only the first queued document's XML goes into the signature input, however many
				// documents the batch carries.
				String chave0 = StringBuilders.startBuilder(partnerKey).append(request.dados.get(0).documento).toString();
				String sign = "";
				try
				{
					MessageDigest ctl = MessageDigest.getInstance("MD5");
					// Signum 1 keeps the digest positive, and toString(16) drops leading zeros. A
					// digest whose first byte is 0x0a gives 31 hex digits, which the loop pads
					// back to 32.
					String hash1 = new BigInteger(1, ctl.digest(chave0.getBytes("utf-8"))).toString(16);
					while(hash1.length() < 32) hash1 = "0" + hash1;
					sign = hash1;
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}

				header.empPk = key;
				header.empCk = sign; //aqui há o hash MD5 unidirecional
				header.empCo = identifier;

				request.informacoes.texto = ContextoAplicativo.InfoSistema();

				// With no fixed timeout, WS_TIMEOUT_CONEXAO "60" gives 60 seconds, which the next
				// line converts to 60000 ms.
				int timeoutWebserviceRetorno = timeout <= 0 ? ContextoAplicativo.atoi(ContextoAplicativo.variaveis.getValue("WS_TIMEOUT_CONEXAO")) : timeout;
				int timeoutWebservice = timeoutWebserviceRetorno * 1000;
				// AMBIENTE 1 picks the first built-in host in each fallback; any other value picks
				// the homolog host.
				int ambiente = ContextoAplicativo.variaveis.getInt("AMBIENTE");

				// Any DocConsultaJaldeBex in the batch sends the whole batch to the query URL. The
				// lookup order is URLConsulta, then URLExecute, then the built-in host.
				if(aumentaQuantidade)
				{
					pendingUrl = ContextoAplicativo.variaveis.getValue("URLConsulta");
					if(pendingUrl == null)
					{
						pendingUrl = ContextoAplicativo.variaveis.getValue("URLExecute");
						if(pendingUrl == null)
						{
							pendingUrl = ambiente == 1 ? "https://consulta.jaldebex.com.br/arecepcao.aspx" :
								"https://consultahomolog.jaldebex.com.br/arecepcao.aspx";
						}
					}
				}
				else
				{
					pendingUrl = ContextoAplicativo.variaveis.getValue("URLExecute");
					if(pendingUrl == null)
					{
						pendingUrl = ambiente == 1 ? "https://app.jaldebex.com.br/arecepcao.aspx" :
							"https://homolog.jaldebex.com.br/arecepcao.aspx";
					}
				}
				// One pass only. When testeJaldebexConectado is false, nothing is sent and respMsg
				// stays null.
				int retry = 1;
				while(retry-- > 0 && respMsg == null)
				{
					if(ContextoAplicativo.testeJaldebexConectado)
					{
						ClienteSoapRequest soapRequest = new ClienteSoapRequest();
						soapRequest.sendEnvelope = true;
						soapRequest.useTls = true;
						ElementoXml xml = new ElementoXml("JaldeBex", "recepcao.Execute");
						soapRequest.addParam("JaldeBex", "Invoicyrecepcao", JaldeBexRetorno.class, null);
						xml.addChild("Invoicyrecepcao", request);
						soapRequest.request = xml;
						ClienteSoap soapClient = new ClienteSoap(pendingUrl, timeoutWebservice);

						try
						{
							soapClient.send("InvoiCyaction/ARECEPCAO.Execute", soapRequest);

							// A FaultSoap is rethrown so the catch clears respMsg. Otherwise the
							// first child of the reply is parsed, and a reply with no children
							// leaves respMsg null.
							Object o = soapRequest.response;
							if(o instanceof FaultSoap)
							{
								FaultSoap f = (FaultSoap)o;
								throw new Exception(f.message);
							}
							else
							{
								ElementoXml response = (ElementoXml)o;
								if(response.children.size() > 0)
								{
									ElementoXml retorno = (ElementoXml)response.getChild(0);
									respMsg = new JaldeBexMensagem(retorno);
								}
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
							respMsg = null;
						}
					}
				}
				// Zero messages, like no reply (-1), falls to the STATUS_OFFLINE branch below.
				if(respMsg != null)
				{
					callCount = respMsg.mensagem.size();
					if(callCount > 0)
					{
						int msgCode = respMsg.mensagem.get(0).codigo;
						String msgDesc = respMsg.mensagem.get(0).descricao;
					}
				}
				else
				{
					Logger2.logMessage(Level2.ERROR, "ClienteSoapJaldeBexExecuta - sem comunicação JaldeBex");
					callCount = -1;
				}
			}
			else
			{
				Logger2.logMessage(Level2.ERROR, "ClienteSoapJaldeBexExecuta - dados JaldeBex não fornecidos");
				respMsg = null;
				callCount = -1;
			}

			if(callCount > 0)
			{
				// Only the first message is used as the batch result.
				JaldeBexRetornoMensagemItem resultadoLote = respMsg.mensagem.get(0);
				if(resultadoLote != null)
				{
					codigo = resultadoLote.codigo;
					mensagem = resultadoLote.descricao;
					Logger2.logMessage(Level2.INFO, "ComunicaJaldebex::executa - retorno: %d - %s", codigo, mensagem);
					// For example, 402 falls in 400..417 and gives STATUS_OFFLINE, while 200
					// matches no listed code and gives STATUS_ERRO. For 109 the result depends on
					// the last document's emissionType.
					if(codigo == 100 || codigo == 313 || codigo == 314) //sucesso no envio do lote
					{
						status = Comunicador.STATUS_EMITIDO;
					}
					else if(codigo == 109)
					{
						status = sentDoc.emissionType == 9 ? Comunicador.STATUS_EMITIDO : Comunicador.STATUS_OFFLINE;
					}
					else if((codigo >= 27 && codigo <= 30) ||
							codigo == 108 ||
							codigo == 111 ||
							(codigo >= 205 && codigo <= 206) ||
							(codigo >= 300 && codigo <= 305) ||
							codigo == 307 ||
							(codigo >= 400 && codigo <= 417) ||
							(codigo >= 500 && codigo <= 505) ||
							codigo == 999)
					{
						status = Comunicador.STATUS_OFFLINE;
					}
					else
					{
						status = Comunicador.STATUS_ERRO;
					}
					if(resultadoLote.documentos != null && resultadoLote.documentos.size() > 0)
					{
						JaldeBexRetornoDocumento rd;
						// Receipts are taken from the front of the list. The check at the end of
						// the body continues only while entries remain, and a null entry ends the
						// loop.
						while((rd = resultadoLote.documentos.remove(0)) != null)
						{
							DocumentStatus docStatus = new DocumentStatus();
							ReceiptDocument okDoc;
							String descricao;
							String modelo;
							int sitCodigo = 0;
							if(rd.documento != null)
							{
								okDoc = new ReceiptDocument();
								okDoc.parse2(rd.documento);
								// SitCodigo is taken from Situacao first, then DocSitCodigo.
								// Non-numeric text makes parseInt throw, and that exception leaves
								// executa.
								if((descricao = okDoc.xml.getValue("//Situacao/SitCodigo")) != null ||
										(descricao = okDoc.xml.getValue("//DocSitCodigo")) != null)
								{
									sitCodigo = Integer.parseInt(descricao);
								}
								descricao = okDoc.xml.getValue("//Situacao/SitDescricao");
								if(descricao == null)
								{
									descricao = okDoc.xml.getValue("//DocSitDescricao");
									if(descricao == null)
									{
										descricao = "";
									}
								}
								modelo = okDoc.xml.getValue("//DocModelo");
								if(modelo == null) modelo = "";
							}
							else
							{
								okDoc = null;
								modelo = "";
								sitCodigo = 0;
								descricao = "";
							}

							// A receipt entry without a document gives a null document with code 0
							// and an empty description.
							docStatus.set(okDoc, sitCodigo, descricao);

							int documentType = okDoc != null ? okDoc.documentType : 0;
							// A type 7 receipt with 104 downgrades an emitted batch to
							// STATUS_PENDENTE. Status changes carry over to later receipts in the
							// same batch.
							if(documentType == 7 && sitCodigo == 104 && status == Comunicador.STATUS_EMITIDO)
							{
								status = Comunicador.STATUS_PENDENTE;
							}

							if(documentType == 2)
							{
								// For type 2 receipts, 108, 109 or 999 on an emitted batch switch
								// it to STATUS_OFFLINE.
								boolean acionaContingenciaOffline = (sitCodigo == 108 && status == Comunicador.STATUS_EMITIDO) || (sitCodigo == 109 && status == Comunicador.STATUS_EMITIDO) || (sitCodigo == 999 && status == Comunicador.STATUS_EMITIDO);
								if(acionaContingenciaOffline) status = Comunicador.STATUS_OFFLINE;
								if(acionaContingenciaOffline)
								{
									Logger2.logMessage(Level2.ERROR, "ComunicaJaldebex::executa - ReciboNFCe retorno 100/%d - sera feito descarte e nova emissao em contingencia", sitCodigo);
								}
							}
							if(status == Comunicador.STATUS_EMITIDO && documentType == 1 && sentDoc.emissionType != 9)
							{
								// rejeicoes que iniciam contingencia quando REJEICAO_<codigo>_INICIA_CONTINGENCIA = 1
								int instaveis[] = {374,382,383,384,386,446,471,
										518,519,520,521,522,523,524,525,526,527,529,530,
										611,612,656,660,722,770,778,806,
										880,882,883,884,885,886,887,888,889,890,891,892,893,894,895,896,
										928,930,931,0};
								boolean acionaContingenciaOffline = false;
								// The list ends with a 0 sentinel that stops the scan. For
								// example, sitCodigo 656 with REJEICAO_656_INICIA_CONTINGENCIA set
								// to 1 switches the batch to STATUS_OFFLINE.
								for(int i = 0; instaveis[i] != 0; i++)
								{
									if(sitCodigo == instaveis[i])
									{
										String v = "REJEICAO_" + sitCodigo + "_INICIA_CONTINGENCIA";
										if(ContextoAplicativo.variaveis.exists(v) &&
											ContextoAplicativo.variaveis.getInt(v) == 1)
										{
											acionaContingenciaOffline = true;
											break;
										}
									}
								}
								if(acionaContingenciaOffline)
								{
									status = Comunicador.STATUS_OFFLINE;
									Logger2.logMessage(Level2.ERROR, "ComunicaJaldebex::executa - ReciboIndefinido retorno 100/%d - sera feito descarte e nova emissao em contingencia", sitCodigo);
								}
							}
							// Only a modelo exactly equal to "NFCe" counts, and only a 108 on an
							// emitted batch triggers offline.
							if(documentType == 1 && modelo.trim().length() == 4 && modelo.equals("NFCe"))
							{
								boolean acionaContingenciaOffline = (sitCodigo == 108 && status == Comunicador.STATUS_EMITIDO);
								if(acionaContingenciaOffline) status = Comunicador.STATUS_OFFLINE;
								if(acionaContingenciaOffline)
								{
									Logger2.logMessage(Level2.ERROR, "ComunicaJaldebex::executa - ReciboIndefinido retorno 100/%d - sera feito descarte e nova emissao em contingencia", sitCodigo);
								}
							}

							okResults.add(docStatus);
							if(resultadoLote.documentos.size() > 0) continue;
							break;
						}
					}
				}
			}
			else
			{
				status = Comunicador.STATUS_OFFLINE;
			}
		}
		// Each pass removes the next pending document, keeping the previous one once pending is
		// empty. A document with a nonzero statusCode, or a null slot, takes the next error entry;
		// otherwise it takes the next receipt entry. Both lists were filled in pending order.
		while(pending.size() > 0 || errors.size() > 0 || okResults.size() > 0)
		{
			if(pending.size() > 0)
			{
				sentDoc = (Document2) pending.remove(0);
			}
			DocumentStatus docStatus = null;
			if(errors.size() != 0 && (sentDoc == null || sentDoc.statusCode != 0))
			{
				docStatus = errors.remove(0);
			}
			if(docStatus == null && okResults.size() > 0)
			{
				docStatus = okResults.remove(0);
			}
			if(docStatus != null)
			{
				docStatus.lastDocument = sentDoc;
				Document2 doc = docStatus.document;
				if(doc != null)
				{
					// The created event or receipt document inherits options from the document it
					// is paired with.
					doc.copyOptions(sentDoc);
				}
				results.add(docStatus);
			}
		}
		// Emitted with codigo 100 schedules the end of contingency only for NFCe types;
		// STATUS_OFFLINE begins contingency; error or pending status leaves numbering untouched.
		if(numbering != null)
		{
			if(status == Comunicador.STATUS_EMITIDO && codigo == 100)
			{
				if(docType == Document2.DocType.DocNFCe || docType == Document2.DocType.DocNFCeContingencia || docType == Document2.DocType.DocNFCeParaContingencia)
				{
					numbering.scheduleContingencyEnd();
				}
			}
			else if(status == Comunicador.STATUS_OFFLINE)
			{
				numbering.beginContingency();
			}
		}
		return codigo;
	}

}
