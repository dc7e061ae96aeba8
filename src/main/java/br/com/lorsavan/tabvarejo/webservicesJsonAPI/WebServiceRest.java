package br.com.lorsavan.tabvarejo.webservicesJsonAPI;

import android.util.Log;

import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJson.HttpClientProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Client of the back office's REST API (token, downloads, customers, signed accounts, licensing and
 * maintenance) and of the Siclos card payment API. Every call blocks, so it runs off the UI thread.
 * Calls that return text the callers read later keep it in a static field (sTokenResult,
 * sDadosResult, sSiclosResult, sSiclosResultPagamento); the others return the Response with its
 * body unread.
 */
public class WebServiceRest {

	private static final String TAG = "WebServiceRest";
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	/**
	 * Base of the REST API, ending in "/": the host WebServiceJsonREST_API is set to (its setter
	 * keeps this in step).
	 */
	public static String Url = WebServiceJsonREST_API.getURL_REST_API_JSON() + "/";
	/**
	 * Base of the Siclos payment API, ending in "/".
	 */
	public static String UrlSiclos = "https://api.siclos.example/";

	/**
	 * Body of the last token answer (JSON with access_token and expires_in) and the time it
	 * expires as yyyyMMddHHmmss; empty when there is no valid token.
	 */
	public static String sTokenResult = "";
	public static String sTokenDateExpires = "";
	public static String sDadosResult = "";
	public static String sSiclosResult = "";
	public static String sSiclosResultPagamento = "";
	public static String sCPF_CNPJ_Result = "";

	// ---------------------------------------------------------------- token

	/**
	 * Asks for an access token: basic authentication with the company code and its web-service
	 * password, and the user's credentials in the form body. The body goes to sTokenResult and,
	 * on HTTP 200, its expires_in (seconds) to sTokenDateExpires. Returns null when the server
	 * can't be reached.
	 */
	public static Response getToken(String sUsuario, String sSenha, String sBodyPassword, String sBodyGrantType, String sBodyUsername) {
		RequestBody body = new FormBody.Builder()
				.add("grant_type", "" + sBodyGrantType)
				.add("username", "" + sBodyUsername)
				.add("password", "" + sBodyPassword)
				.build();
		Request request = new Request.Builder()
				.url(EnderecoRetaguarda.url(Url + "token"))
				.header("Authorization", Credentials.basic("" + sUsuario, "" + sSenha))
				.post(body)
				.build();
		try {
			Response response = HttpClientProvider.getClient().newCall(request).execute();
			sTokenResult = response.body() == null ? "" : response.body().string();
			sTokenDateExpires = "";
			if (response.code() == 200) {
				long lExpiraEm = new JSONObject(sTokenResult).optLong("expires_in", 0);
				sTokenDateExpires = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + lExpiraEm * 1000));
			}
			return response;
		} catch (Exception e) {
			Log.e(TAG, "getToken: " + e.getMessage());
			sTokenResult = "";
			sTokenDateExpires = "";
			return null;
		}
	}

	/**
	 * Token for the licensing screens; the same request as getToken.
	 */
	public static Response getTokenApi(String sUsuario, String sSenha, String sBodyPassword, String sBodyGrantType, String sBodyUsername) {
		return getToken(sUsuario, sSenha, sBodyPassword, sBodyGrantType, sBodyUsername);
	}

	// ---------------------------------------------------------------- generic calls

	/**
	 * GET of a full address, without a token.
	 */
	public static Response get(String sUrl) throws IOException {
		return executa(new Request.Builder().url(sUrl).get().build());
	}

	/**
	 * GET Url + method + "/" + parameter (the parameter is encoded as one path segment), with the
	 * token. For example get(token, "cliente/get", "15") asks for Url + "cliente/get/15".
	 */
	public static Response get(String sToken, String sMetodo, String sParametro) throws IOException {
		HttpUrl url = HttpUrl.get(Url + sMetodo).newBuilder().addPathSegment("" + sParametro).build();
		return executa(autorizado(sToken).url(url).get().build());
	}

	/**
	 * POSTs a JSON body to a full address with the token; the answer's body goes to sDadosResult.
	 */
	public static Response postDados(String sToken, String sJson, String sUrl) throws IOException {
		return enviaDados(autorizado(sToken).url(sUrl).post(RequestBody.create(sJson, JSON)).build());
	}

	/**
	 * PUTs a JSON body to a full address with the token; the answer's body goes to sDadosResult.
	 */
	public static Response putDados(String sToken, String sJson, String sUrl) throws IOException {
		return enviaDados(autorizado(sToken).url(sUrl).put(RequestBody.create(sJson, JSON)).build());
	}

	// ---------------------------------------------------------------- downloads

	public static Response getClasseProdutos(String sToken, String sData) throws IOException {
		return get(sToken, "classeproduto/getall", sData);
	}

	public static Response getPontosVenda(String sToken) throws IOException {
		return executa(autorizado(sToken).url(Url + "pontovenda/getall").get().build());
	}

	public static Response getPromocao(String sToken, int iLoja) throws IOException {
		return get(sToken, "promocao/getall", "" + iLoja);
	}

	public static Response getDesconto(String sToken, int iLoja) throws IOException {
		return get(sToken, "desconto/getall", "" + iLoja);
	}

	public static Response getCancelamento(String sToken, int iLoja) throws IOException {
		return get(sToken, "cancelamento/getall", "" + iLoja);
	}

	public static Response getModificadores(String sToken, String sLoja, String sData) throws IOException {
		return get(sToken, "modificador/getall/" + sLoja, sData);
	}

	public static Response getTaxas(String sToken, String sLoja) throws IOException {
		return get(sToken, "taxaentrega/getall", sLoja);
	}

	/**
	 * Which download the terminal is due for a table: the answer names FULL_PAYLOAD when the
	 * whole table must be sent again.
	 */
	public static Response getFullOrPartialDownload(String sToken, String sLoja, String sMac, String sTabela) throws IOException {
		return get(sToken, "download/get/" + sLoja + "/" + sMac, sTabela);
	}

	/**
	 * Tells the back office that the terminal finished downloading the table.
	 */
	public static Response postFullOrPartialDownload(String sToken, String sLoja, String sMac, String sTabela) throws IOException {
		JSONObject jo = new JSONObject();
		try {
			jo.put("codLoja", sLoja);
			jo.put("mac", sMac);
			jo.put("tabela", sTabela);
		} catch (Exception e) {
		}
		return executa(autorizado(sToken).url(Url + "download/save").post(RequestBody.create(jo.toString(), JSON)).build());
	}

	public static Response getFilesMenuFiscal(String sUrl) throws IOException {
		// a back-office address: where the app.backoffice setting points
		return get(EnderecoRetaguarda.url(sUrl));
	}

	/**
	 * Cancels a ticket order: POST to the endpoint address followed by the order code. Returns
	 * null when the endpoint can't be reached, which the callers report as an error.
	 */
	public static Response cancel_order(String sUrlEndPoint, String sOrderCode) {
		try {
			return executa(new Request.Builder().url(sUrlEndPoint + sOrderCode).post(RequestBody.create("", JSON)).build());
		} catch (Exception e) {
			Log.e(TAG, "cancel_order: " + e.getMessage());
			return null;
		}
	}

	// ---------------------------------------------------------------- customers

	/**
	 * Customers with a signed account whose name, phone or code matches the text.
	 */
	public static Response getCustomerSignedList(String sToken, String sNomeFoneOuCodigo) throws IOException {
		return get(sToken, "cliente/getContaAssinada", sNomeFoneOuCodigo);
	}

	/**
	 * Statement of a customer's signed account between two dates.
	 */
	public static Response getCustomerSignedStatementList(String sToken, String sCodigoCliente, String sDataInicial, String sDataFinal) throws IOException {
		HttpUrl url = HttpUrl.get(Url + "cliente/getExtratoContaAssinada").newBuilder()
				.addPathSegment("" + sCodigoCliente)
				.addPathSegment("" + sDataInicial)
				.addPathSegment("" + sDataFinal)
				.build();
		return executa(autorizado(sToken).url(url).get().build());
	}

	/**
	 * Hotel rooms (guests) that a sale can be charged to, searched by room, guest, card or any of
	 * them, for a point of sale.
	 */
	public static Response getroomlisthits(String sToken, String sQuarto, String sHospede, String sCartao, String sBusca, String sPontoVenda) throws IOException {
		HttpUrl url = HttpUrl.get(Url + "hits/roomlist").newBuilder()
				.addQueryParameter("quarto", sQuarto)
				.addQueryParameter("hospede", sHospede)
				.addQueryParameter("cartao", sCartao)
				.addQueryParameter("busca", sBusca)
				.addQueryParameter("pontovenda", sPontoVenda)
				.build();
		return executa(autorizado(sToken).url(url).get().build());
	}

	// ---------------------------------------------------------------- licensing and maintenance

	public static Response getAffiliateFromCnpjOrCpf(String sToken, String sCnpjCpf) throws IOException {
		return get(sToken, "licenciamento/getFiliais", sCnpjCpf);
	}

	public static Response postSaveDeviceLicensing(String sToken, int iOem, String sMac, String sMacOld, String sCnpjCpf, int iFilial) throws IOException {
		JSONObject jo = new JSONObject();
		try {
			jo.put("codOem", iOem);
			jo.put("mac", sMac);
			jo.put("macAnterior", sMacOld);
			jo.put("cnpjCpf", sCnpjCpf);
			jo.put("codFilial", iFilial);
		} catch (Exception e) {
		}
		return executa(autorizado(sToken).url(Url + "licenciamento/saveDispositivo").post(RequestBody.create(jo.toString(), JSON)).build());
	}

	/**
	 * Maintenance options that the typed maintenance token grants to this terminal.
	 */
	public static Response getMaintenanceOptions(String sToken, String sMac, int iTokenManutencao) throws IOException {
		return get(sToken, "manutencao/getOptions/" + sMac, "" + iTokenManutencao);
	}

	public static Response getRemoveLicense(String sToken, String sMac, int iTokenManutencao) throws IOException {
		return get(sToken, "manutencao/removeLicense/" + sMac, "" + iTokenManutencao);
	}

	// ---------------------------------------------------------------- Siclos

	/**
	 * Siclos token for an API key; the answer (JSON with "token") goes to sSiclosResult.
	 */
	public static Response getTokenSiclos(String sApiKey) throws IOException {
		JSONObject jo = new JSONObject();
		try {
			jo.put("api_key", sApiKey);
		} catch (Exception e) {
		}
		Request request = new Request.Builder().url(UrlSiclos + "token").post(RequestBody.create(jo.toString(), JSON)).build();
		Response response = executa(request);
		sSiclosResult = texto(response);
		return response;
	}

	/**
	 * Creates a pre-transaction that the card machine then collects: amount in cents, payment
	 * type and method, installments and the establishment's ids. The answer (JSON with
	 * "pre_transaction") goes to sSiclosResult.
	 */
	public static Response geraPreTransacao(String sToken, int iValorCentavos, int iTipoPagamento, String sMetodoPagamento, int iParcelas, int iQuantidade,
											String sEstabelecimento, String sReferencia) throws IOException {
		JSONObject jo = new JSONObject();
		try {
			jo.put("establishment_id", sEstabelecimento);
			jo.put("reference_id", sReferencia);
			jo.put("amount", iValorCentavos);
			jo.put("payment_type", iTipoPagamento);
			jo.put("payment_method", sMetodoPagamento);
			jo.put("installments_number", iParcelas);
			jo.put("quantity", iQuantidade);
		} catch (Exception e) {
		}
		Request request = new Request.Builder().url(UrlSiclos + "pre-transactions")
				.header("Authorization", "Bearer " + sToken)
				.post(RequestBody.create(jo.toString(), JSON)).build();
		Response response = executa(request);
		sSiclosResult = texto(response);
		return response;
	}

	/**
	 * State of a pre-transaction; the answer goes to sSiclosResult.
	 */
	public static Response consultaPreTransacao(String sToken, String sIdPreTransacao) throws IOException {
		Request request = new Request.Builder().url(UrlSiclos + "pre-transactions/" + sIdPreTransacao)
				.header("Authorization", "Bearer " + sToken).get().build();
		Response response = executa(request);
		sSiclosResult = texto(response);
		return response;
	}

	/**
	 * Payment made for a pre-transaction; the answer (JSON with "transaction" once paid) goes to
	 * sSiclosResultPagamento.
	 */
	public static Response consultaPagamento(String sToken, String sIdPreTransacao) throws IOException {
		Request request = new Request.Builder().url(UrlSiclos + "pre-transactions/" + sIdPreTransacao + "/transaction")
				.header("Authorization", "Bearer " + sToken).get().build();
		Response response = executa(request);
		sSiclosResultPagamento = texto(response);
		return response;
	}

	// ---------------------------------------------------------------- helpers

	private static Request.Builder autorizado(String sToken) {
		return new Request.Builder().header("Authorization", "Bearer " + sToken);
	}

	private static Response executa(Request request) throws IOException {
		// the back office's addresses go where the app.backoffice setting points; Url ends in "/", so a method
		// joined with its own leading "/" (Url + "/cliente/save") is the same method (Url + "cliente/save")
		if (request.url().toString().startsWith(Url)) {
			request = request.newBuilder().url(EnderecoRetaguarda.url(Url + request.url().toString().substring(Url.length()).replaceFirst("^/+", ""))).build();
		}
		Log.d(TAG, request.method() + " " + request.url());
		return HttpClientProvider.getClient().newCall(request).execute();
	}

	private static Response enviaDados(Request request) throws IOException {
		sDadosResult = "";
		Response response = executa(request);
		sDadosResult = texto(response);
		return response;
	}

	/**
	 * Reads the whole body (then closed); empty when there is none.
	 */
	private static String texto(Response response) throws IOException {
		return response.body() == null ? "" : response.body().string();
	}
}
