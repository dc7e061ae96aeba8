/*
 * Sends the pending documents as one import batch to the import endpoint and gives every sent
 * document the batch's reply code and description. The first pass works like the send path: it
 * builds each document, applies its environment, routes nonzero statusCode documents to an error
 * list and queues the rest. The request needs a partner key, an access key and a CNPJ, and its
 * header is signed with an MD5 hex of the access key plus the first queued XML. A final pass pairs
 * pending documents with those entries in order, and the NumberingControl found for the first
 * queued document is told to begin or end contingency.
 */
package jaldebex.comunica;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.cache.NumberingControl;
import jaldebex.cliente.ClienteSoap;
import jaldebex.document.Document2;
import jaldebex.document.DocumentStatus;
import jaldebex.erro.FaultSoap;
import jaldebex.importacao.ImportacaoCabecalho;
import jaldebex.importacao.ImportacaoDados;
import jaldebex.importacao.ImportacaoDocumento;
import jaldebex.importacao.ImportacaoMensagem;
import jaldebex.importacao.ImportacaoRecepcao;
import jaldebex.importacao.ImportacaoRetornoMensagem;
import jaldebex.importacao.ImportacaoTexto;
import jaldebex.soap.ClienteSoapRequest;
import jaldebex.xml.ElementoXml;
import jaldebex.util.Logger2;
import jaldebex.util.Logger2.Level2;
import jaldebex.util.StringBuilders;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;

public final class ComunicaJaldebexExport extends Comunicador
{
	@Override
	public final int executa()
	{
		ImportacaoRecepcao request = new ImportacaoRecepcao();
		request.cabecalho = new ImportacaoCabecalho();
		request.informacoes = new ImportacaoTexto();
		request.dados = new ImportacaoDados();
		ImportacaoDocumento usedDoc;
		NumberingControl numbering = null;

		ArrayList<DocumentStatus> errors = new ArrayList<DocumentStatus>();
		ArrayList<DocumentStatus> okResults = new ArrayList<DocumentStatus>();
		// CNPJ has no default, so an unset CNPJ blocks sending.
		String key = null, partnerKey = null, CNPJ = null;
		int numControl = 0;
		String pendingUrl = null;
		ImportacaoMensagem respMsg;
		Logger2.logMessage(Level2.INFO ,"ComunicaJaldebexExport - iniciando");

		codigo = 0;
		// status: 2 = sucesso, 3 = indefinido, 4 = inicia contingencia
		status = Comunicador.STATUS_ERRO;
		String sign = "";
		mensagem = "";

		key = ContextoAplicativo.chaveParceiro();
		CNPJ = ContextoAplicativo.variaveis.getValue("CNPJ");

		partnerKey = ContextoAplicativo.variaveis.getValue("ChaveAcesso");

		ContextoAplicativo.variaveis.getValue("URLImport");

		if(key == null) key = null;
		if(CNPJ == null) CNPJ = null;
		if(partnerKey == null) partnerKey = null;
		results.clear();
		// There is no license date check here, and null slots are skipped by the check below.
		for(int i=0;i<pending.size();i++)
		{
			Document2 sentDoc = (Document2) pending.get(i);
			if(sentDoc != null)
			{
				sentDoc.build();
				int w = sentDoc.environment;
				if(w != 0)
				{
					if(w != ContextoAplicativo.tipoAmbientePadraoGlobal)
					{
						ContextoAplicativo.tipoAmbientePadraoGlobal = w;
					}
				}

				// A failed document becomes an error entry for an event created from it; codigo
				// 100 is returned unless a reply overwrites it.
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

				if(numbering == null)
				{
					// Looked up once from the first queued document; its keys override the
					// configured ones.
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
				String filial = sentDoc.prefix;
				String xml = sentDoc.getXml();
				usedDoc = new ImportacaoDocumento();
				usedDoc.documento = xml;
				usedDoc.parametros = filial;
				request.dados.add(usedDoc);

				// Counts queued documents; after a reply, exactly this many result entries are
				// created.
				numControl++;
			}
		}

		if(numControl > 0)
		{
			ContextoAplicativo.Loga("ClienteSoapJaldeBexImport - envia");

			int callCount;
			// If any of the three values is missing, nothing is sent and the batch ends as
			// STATUS_OFFLINE.
			if(partnerKey != null && key != null && CNPJ != null)
			{
				ImportacaoCabecalho c = request.cabecalho;
				String chave0 = StringBuilders.startBuilder(partnerKey).append(request.dados.get(0).documento).toString();
				try
				{
					MessageDigest ctl = MessageDigest.getInstance("MD5");
					byte[] tmp00 = ctl.digest(chave0.getBytes("utf-8"));
					BigInteger num1 = new BigInteger(1, tmp00);
					String hash1 = num1.toString(16);
					while(hash1.length() < 32) hash1 = "0" + hash1;
					sign = hash1;
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				c.empPk = key;
				c.empCk = sign; //aqui há o hash MD5 unidirecional
				c.empCnpj = CNPJ;

				request.informacoes.texto = ContextoAplicativo.InfoSistema();

				int timeoutWebserviceRetorno = ContextoAplicativo.atoi(ContextoAplicativo.variaveis.getValue("WS_TIMEOUT_CONEXAO"));
				// For example, "45" gives 45000 ms, and a value parsed as 0 or less gives the
				// 180-second default.
				int timeoutWebservice = timeoutWebserviceRetorno > 0 ? timeoutWebserviceRetorno * 1000 : 180 * 1000; //3min
				int ambiente = ContextoAplicativo.variaveis.getInt("AMBIENTE");

				// With URLImport unset, AMBIENTE 1 selects the first built-in host and any other
				// value the homolog host.
				pendingUrl = ContextoAplicativo.variaveis.getValue("URLImport");
				if(pendingUrl == null)
				{
					pendingUrl = ambiente == 1 ? "https://app.jaldebex.com.br/aimportacao.aspx" :
						"https://homolog.jaldebex.com.br/aimportacao.aspx";
				}

				respMsg = null;
				// One attempt only, and it is skipped when testeJaldebexConectado is false.
				int retry = 1;
				while(retry-- > 0 && respMsg == null)
				{
					if(ContextoAplicativo.testeJaldebexConectado)
					{
						ClienteSoapRequest soapRequest = new ClienteSoapRequest();
						soapRequest.sendEnvelope = true;
						soapRequest.useTls = true;
						ElementoXml xml = new ElementoXml("JaldeBex", "Execute");
						soapRequest.addParam("JaldeBex", "Importacaorecepcao", ImportacaoRecepcao.class, null);
						xml.addChild("Importacaorecepcao", request);
						soapRequest.request = xml;
						ClienteSoap soapClient = new ClienteSoap(pendingUrl, timeoutWebservice);

						try
						{
							soapClient.send("JaldeBex/Execute", soapRequest);

							Object o = soapRequest.response;
							// A fault is rethrown so the catch clears respMsg; a reply without
							// children leaves it null too.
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
									respMsg = new ImportacaoMensagem(retorno);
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
					ContextoAplicativo.Loga("ClienteSoapJaldeBexImport - sem comunicação JaldeBex");
					callCount = -1;
				}
			}
			else
			{
				ContextoAplicativo.Loga("ClienteSoapJaldeBexImport - dados JaldeBex não fornecidos");
				respMsg = null;
				callCount = -1;
			}

			// No reply or zero messages gives STATUS_OFFLINE.
			if(callCount > 0)
			{
				ImportacaoRetornoMensagem resultadoLote = respMsg.mensagem.get(0);
				if(resultadoLote != null)
				{
					codigo = resultadoLote.codigo;
					mensagem = resultadoLote.descricao;
					Logger2.logMessage(Level2.INFO, "ComunicaJaldebexExport - retorno: %d - %s", codigo, mensagem);
					// 108 means offline and every other code means error.
					if(codigo == 100 || codigo == 109) //sucesso no envio do lote
					{
						status = Comunicador.STATUS_EMITIDO;
					}
					else if(codigo == 108)
						status = Comunicador.STATUS_OFFLINE;
					else
						status = Comunicador.STATUS_ERRO;
					// The reply carries no per-document receipt, so each sent document takes the
					// batch code and description.
					for(int i = 0; i < numControl; i++)
					{
						DocumentStatus docStatus = new DocumentStatus();
						docStatus.set(null, codigo, mensagem);
						okResults.add(docStatus);
					}
				}
			}
			else
			{
				status = Comunicador.STATUS_OFFLINE;
			}
		}
		while(pending.size() > 0 || errors.size() > 0 || okResults.size() > 0)
		{
			Document2 sentDoc = (Document2) pending.remove(0);
			DocumentStatus docStatus = null;
			// A non-null document with a nonzero statusCode takes an error entry. A null slot
			// takes one only if any remain, and every other document takes the next batch entry.
			if(sentDoc != null ? sentDoc.statusCode != 0 : errors.size() != 0)
			{
				docStatus = errors.remove(0);
			}
			if(docStatus == null && okResults.size() > 0)
			{
				docStatus = okResults.remove(0);
			}
			if(docStatus != null)
			{
				Document2 okDoc = docStatus.document;
				if(okDoc != null)
				{
					// Batch entries carry a null document, so only error events copy options here.
					okDoc.copyOptions(sentDoc);
				}
				docStatus.lastDocument = sentDoc;
				results.add(docStatus);
			}
		}
		if(numbering != null)
		{
			// Unlike the send path, any emitted batch schedules the end of contingency, whatever
			// its document type or code.
			if(status == Comunicador.STATUS_EMITIDO)
			{
				numbering.scheduleContingencyEnd();
			}
			else if(status == Comunicador.STATUS_OFFLINE)
			{
				numbering.beginContingency();
			}
		}
		return codigo;
	}
}
