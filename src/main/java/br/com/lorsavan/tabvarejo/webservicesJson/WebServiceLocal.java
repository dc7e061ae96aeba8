/*
 * Posts a query string to a PHP endpoint on the configured server and returns the response body as
 * text. Every method logs the query first, builds the URL from URL_WEB_SERVICE plus a script name,
 * passes it through EnderecoRetaguarda.url, and sends the form fields query, isconsulta and
 * senhaws. The first method uses the shared OkHttp client. The other two open a fresh Apache
 * client per call and differ only in the script they target.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class WebServiceLocal {

	/**
	 * Sent as the senhaws form field on every request made by this class.
	 */
	private static String SENHA_WS = "SENHA_WS_PLACEHOLDER";

	/**
	 * Computed once when the class initialises, so DBAdapter.CONFIGS must already be set by then.
	 * A later change of server IP does not affect this value, and a null CONFIGS at that moment
	 * makes class initialisation fail.
	 */
	private static String URL_WEB_SERVICE = RecuperaEnderWS();

	private static String RecuperaEnderWS() {
		String retorno = "http://" + DBAdapter.CONFIGS.get_cfg_ip_servidor()
				+ "/WSPHP/";
		return retorno;
	}

	public static String ExecutaComandoWithSingleton(String query, boolean isConsulta) throws IOException {
		// Logging failures are swallowed so that the request is still sent.
		try {
			Utils.createLogFileRasp(query);
		} catch (Exception ignored) {

		}
		String metodo = "strqueryTransaction.php";
		String url = EnderecoRetaguarda.url(URL_WEB_SERVICE + metodo);

		FormBody formBody = new FormBody.Builder()
				.add("query", query)
				.add("isconsulta", String.valueOf(isConsulta))
				.add("senhaws", SENHA_WS)
				.build();

		Request request = new Request.Builder()
				.url(url)
				.post(formBody)
				.build();

		// Try-with-resources closes the response. A non-2xx status becomes an IOException carrying
		// the code, and a missing body yields an empty string.
		try (Response response = HttpClientProvider.getClient().newCall(request).execute()) {
			if (!response.isSuccessful()) {
				throw new IOException("Erro na requisição: " + response.code());
			}
			return response.body() != null ? response.body().string() : "";
		}
	}

	public static String ExecutaComando(String query, boolean isConsulta) throws ClientProtocolException, IOException {

		try {
		Utils.createLogFileRasp(query);
		} catch (Exception ignored) {

		}
		
		String metodo = "strqueryTransaction.php";

		// A new client is made on every call; the finally block shuts its connection manager down
		// even when execute throws.
		HttpClient client = new DefaultHttpClient();

		HttpPost post = new HttpPost(EnderecoRetaguarda.url(URL_WEB_SERVICE + metodo));

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
		nameValuePairs.add(new BasicNameValuePair("query", query));
		// The boolean travels as the text "true" or "false".
		nameValuePairs.add(new BasicNameValuePair("isconsulta", ""
				+ isConsulta));
		nameValuePairs.add(new BasicNameValuePair("senhaws", SENHA_WS));

		post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		// BasicResponseHandler returns the body as a string and throws for statuses of 300 and
		// above.
		ResponseHandler<String> responseHandler = new BasicResponseHandler();

		String response;
		try {
			response = client.execute(post, responseHandler);
		} finally {
			client.getConnectionManager().shutdown();
		}

		return response;
	}

	public static String ExecutaComando_old(String query, boolean isConsulta) throws ClientProtocolException, IOException  {

		try {
		Utils.createLogFileRasp(query);
		} catch (Exception ignored) {

		}
		
		// Identical to ExecutaComando except that it posts to strquery.php instead of
		// strqueryTransaction.php.
		String metodo = "strquery.php";

		HttpClient client = new DefaultHttpClient();

		HttpPost post = new HttpPost(EnderecoRetaguarda.url(URL_WEB_SERVICE + metodo));

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
		nameValuePairs.add(new BasicNameValuePair("query", query));
		nameValuePairs.add(new BasicNameValuePair("isconsulta", ""
				+ isConsulta));
		nameValuePairs.add(new BasicNameValuePair("senhaws", SENHA_WS));

		post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		ResponseHandler<String> responseHandler = new BasicResponseHandler();

		String response;
		try {
			response = client.execute(post, responseHandler);
		} finally {
			client.getConnectionManager().shutdown();
		}

		return response;
	}

}
