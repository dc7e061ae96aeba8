/*
 * Sends an XML document to a SOAP web service and turns the reply into an integer status.
 * fnEnviarXmlSat hands the work to fnEnviarXmlSatWS. That method reads company keys, the CNPJ and
 * the environment through the inherited pesquisarValor, then builds a nested request whose header
 * carries a gerarMD5 result in place of the raw key, and calls the service with ksoap2. It stores
 * two reply values in retWS, writes a backup text file, and lets fnNormalizarRespostaWS map the
 * status to a return value or an unchecked TelleviaException.
 */
package br.com.tellevia.framework.mobile.webservice;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class ComunicacaoWS extends Utils {
	/**
	 * timeoutWS goes straight to HttpTransportSE. Errors leave by throwing TelleviaException, so
	 * fnSairFuncao is reached only when sending and reading the reply both succeed.
	 */
	private int fnEnviarXmlSatWS(final String xmlEntrada, final Context ctx, final int timeoutWS) {
		final String NAMESPACE = "JaldeBex";
		final String ACTION = "InvoiCyaction/ARECEPCAO.Execute";
		// Indexed by TipoAmbiente; index 0 is unused
		final String URLS[] = new String[] { "", "https://upload.jaldebex.com.br/aimportacao.aspx?wsdl", "https://uploadhml.jaldebex.com.br/aimportacao.aspx?wsdl" };
		final String METHOD = "Importacao.Execute";
		String EmpPK;
		String EmpCK;
		String EmpCNPJ;
		String Environment;
		String EnderecoServidor;
		SoapObject request;
		SoapObject Importacao;
		SoapObject Cabecalho;
		SoapObject Dados;
		SoapObject DadosItem;
		SoapSerializationEnvelope envelope;
		HttpTransportSE ht;
		String CKMD5;
		String xmlSemAcentos;
		int retorno = 0;
		fnAbrirFuncao("fnEnviarXmlSatWS", xmlEntrada, "" + ctx, "" + timeoutWS);

		fnAuditar("Verificando dados de configuracao para envio de XML ao WS");
		// A missing EmpPK, EmpCK, TipoAmbiente or CNPJ, or a TipoAmbiente of "3", ends the call
		// with TelleviaException -99 before anything is sent.
		EmpPK = pesquisarValor("CONFIGURACAO\\EmpPK", 1, ctx);
		if (fnTaVazio(EmpPK)) {
			throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
		}
		EmpCK = pesquisarValor("CONFIGURACAO\\EmpCK", 1, ctx);
		if (fnTaVazio(EmpCK)) {
			throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
		}
		Environment = pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1, ctx);
		if (fnTaVazio(Environment)) {
			throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
		}
		if (Environment.equals("3")) {
			throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
		}
		EmpCNPJ = pesquisarValor("EMIT\\CNPJ", 1, ctx);
		if (fnTaVazio(EmpCNPJ)) {
			throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
		}

		fnAuditar("Gerando MD5");
		// The hash is taken over the original input, while the document actually sent is the
		// accent-stripped copy made below.
		CKMD5 = gerarMD5(EmpCK, xmlEntrada);

		Cabecalho = new SoapObject(NAMESPACE, "Cabecalho");
		Cabecalho.addProperty("EmpPK", EmpPK);
		Cabecalho.addProperty("EmpCK", CKMD5);
		Cabecalho.addProperty("EmpCNPJ", EmpCNPJ);

		fnAuditar("Gerando cabecalho de envio");

		// Resulting nesting: Importacao.Execute > Importacaorecepcao > {Cabecalho {EmpPK, EmpCK,
		// EmpCNPJ}, Dados {DadosItem {Documento}}}.
		Importacao = new SoapObject(NAMESPACE, NAMESPACE);
		Importacao.addProperty("Cabecalho", Cabecalho);

		xmlSemAcentos = retirarAcentuacao(xmlEntrada);

		fnAuditar("Gerando dados de envio");
		DadosItem = new SoapObject(NAMESPACE, "DadosItem");
		DadosItem.addProperty("Documento", xmlSemAcentos);

		Dados = new SoapObject(NAMESPACE, "Dados");
		Dados.addProperty("DadosItem", DadosItem);
		Importacao.addProperty("Dados", Dados);

		fnAuditar("Gerando requisicao de envio");
		request = new SoapObject(NAMESPACE, METHOD);
		request.addProperty("Importacaorecepcao", Importacao);

		envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.bodyOut = request;
		// dotNet makes ksoap2 write the body in the namespace-qualified form that .NET services
		// expect.
		envelope.dotNet = true;

		EnderecoServidor = pesquisarValor("CONFIGURACAO\\EnderecoServidor", 1, ctx);

		// With no configured address, TipoAmbiente chooses the endpoint: "1" picks URLS[1] and "2"
		// picks URLS[2]. "0" gives an empty address, any other number throws
		// ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
		if (fnTaVazio(EnderecoServidor)) {
			EnderecoServidor = URLS[Integer.parseInt(Environment)];
		}

		fnAuditar("Endpoint de envio [ " + EnderecoServidor + " ]");

		ht = new HttpTransportSE(EnderecoServidor, timeoutWS);

		fnAuditar("Enviando dados ao WS");
		try {
			ht.call(ACTION, envelope);
		} catch (HttpResponseException hre) {
			// HttpResponseException is a subclass of IOException, so it has to be caught first to
			// map to code 0 instead of -14.
			throw new TelleviaException(0, "Erro encontrado: Erro ao enviar XML ao WS [ " + hre.getMessage() + " ]");
		} catch (IOException ioe) {
			throw new TelleviaException(-14, "Erro encontrado: Erro ao enviar XML ao WS [ " + ioe.getMessage() + " ]");
		} catch (XmlPullParserException xmlppe) {
			throw new TelleviaException(-3, "Erro encontrado: Erro ao enviar XML ao WS [ " + xmlppe.getMessage() + " ]");
		}

		String conteudo;
		String backupRetorno;
		Object result;
		SoapObject so1;
		SoapObject so2;
		try {
			fnAuditar("Obtendo resposta do WS");
			result = envelope.getResponse();

			if (result == null) {
				throw new TelleviaException(-1, "Erro ao ler resposta do WS");
			}
			// A reply that is not a SoapObject skips parsing and leaves retorno at 0.
			if (result instanceof SoapObject) {
				so1 = (SoapObject) result;

				fnAuditar("Reposta do WS [ " + result + " ]");

				so1 = (SoapObject) so1.getProperty("Mensagem");
				so2 = (SoapObject) so1.getProperty("MensagemItem");

				// Property 0 of MensagemItem is the status that fnNormalizarRespostaWS parses;
				// property 1 is kept alongside it in retWS[5].
				retWS[9] = so2.getProperty(0).toString();
				retWS[5] = so2.getProperty(1).toString();

				conteudo = "Extrato No. " + fnRetornarValorTagXML(xmlSemAcentos, "nCFe") + " Serie " + fnRetornarValorTagXML(xmlSemAcentos, "nserieSAT");
				backupRetorno = retirarAcentuacao(conteudo + " " + result);

				fnAuditar("Gravando resposta do WS");
				// The backup is written before the status is normalized, so it exists even when
				// normalization throws.
				gerarArquivo(backupRetorno, "RetornoBkpSAT.txt", ctx);

				retorno = fnNormalizarRespostaWS(so2.getProperty(0).toString());
			}
		} catch (final SoapFault e) {
			throw new TelleviaException(-1, "Erro encontrado: Erro ao ler resposta do WS [ " + e.getMessage() + " ]");
		}

		return fnSairFuncao("fnEnviarXmlSatWS", retorno);
	}

	/**
	 * Parses status as an integer: 100 returns 1, 116 and 607 throw TelleviaException -9, 173
	 * throws -2, 606 throws -8, and any other number returns -14. A non-numeric status throws
	 * NumberFormatException, which this catch does not intercept.
	 */
	private int fnNormalizarRespostaWS(final String status) {
		int codigoStatus;
		try {
			codigoStatus = Integer.parseInt(status);
			switch (codigoStatus) {
			case 100:
				codigoStatus = 1;
				return codigoStatus;
			case 116:
				throw new TelleviaException(-9, "Falha na importacao do documento: A extensao de armazenamento nao esta ativa para a empresa");
			case 173:
				throw new TelleviaException(-2, "Erro encontrado: Chave invalida");
			case 606:
				throw new TelleviaException(-8, "Erro encontrado: Usuario nao autorizado");
			case 607:
				throw new TelleviaException(-9, "Erro encontrado: Usuario nao licenciado");
			default:
				return -14;
			}
		} catch (final TelleviaException e) {
			throw e;
		}
	}

	/**
	 * Public entry point; timeout is passed on unchanged.
	 */
	public int fnEnviarXmlSat(final String xmlEntrada, final Context ctx, final int timeout) {
		return fnEnviarXmlSatWS(xmlEntrada, ctx, timeout);
	}

}
