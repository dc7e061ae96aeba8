/*
 * Issues HTTP GET requests to a configurable base URL and returns the response body as one string.
 * The timeouts and base URLs are static and mutable, so setter calls change every later request.
 * getJSONFromAPI builds the path, opens the connection, chooses the success or error stream by
 * status, and hands that stream to converterInputStreamToString.
 */
package br.com.lorsavan.tabvarejo.webservicesJsonAPI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;

public class WebServiceJsonREST_API {

	/**
	 * Both timeouts are in milliseconds, so the defaults are 5 seconds each.
	 */
	private static int TIMEOUT_CONNECTION = 5000;
	private static int TIMEOUT_READ = 5000;
	private static String URL_REST_API_JSON = "https://api.servico.example";
	private static String URL_REST_API_JSON_SECURE = "https://api.servico.example";

	public static void setTIMEOUT_CONNECTION(int tIMEOUT_CONNECTION) {
		TIMEOUT_CONNECTION = tIMEOUT_CONNECTION;
	}

	public static void setTIMEOUT_READ(int tIMEOUT_READ) {
		TIMEOUT_READ = tIMEOUT_READ;
	}

	/**
	 * WebServiceRest gets a trailing slash added, but this field does not, because getJSONFromAPI
	 * inserts its own "/".
	 */
	public static void setURL_REST_API_JSON(String uRL_REST_API_JSON) {
		URL_REST_API_JSON = uRL_REST_API_JSON;
		// WebServiceRest calls the same host
		WebServiceRest.Url = uRL_REST_API_JSON + "/";
	}

	public static String getURL_REST_API_JSON() {
		return URL_REST_API_JSON;
	}

	public static void setURL_REST_API_JSON_SECURE(String uRL_REST_API_JSON_SECURE) {
		URL_REST_API_JSON_SECURE = uRL_REST_API_JSON_SECURE;
	}

	public static String getJSONFromAPI (String Method, String Search, int icodFilial){
		String retorno = "";
		
		try {
			String sUrl = URL_REST_API_JSON + "/" + Method;
			
			// For example, Method "produtos", Search "abc" and filial 3 give base +
			// "/produtos/abc/3". An empty Search gives base + "/produtos" and ignores icodFilial.
			// A null Search throws a NullPointerException that escapes, since only IO errors are
			// caught.
			if(Search.length() > 0){
				sUrl = sUrl + "/" + Search + "/" + icodFilial; 
			}
			URL apiEnd = new URL(EnderecoRetaguarda.url(sUrl));

			HttpURLConnection conexaoHttps = (HttpURLConnection) apiEnd.openConnection();
			conexaoHttps.setRequestMethod("GET");
			conexaoHttps.setReadTimeout(TIMEOUT_READ);
			conexaoHttps.setConnectTimeout(TIMEOUT_CONNECTION);
			conexaoHttps.connect();

			InputStream is;
			// Statuses below 400 read the normal body. Otherwise the error stream is used, so
			// error responses still return their body text.
			if (conexaoHttps.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST)
				is = conexaoHttps.getInputStream();
			else
				is = conexaoHttps.getErrorStream();

			// getErrorStream can return null, in which case retorno stays empty.
			if (is != null) {
				retorno = converterInputStreamToString(is);

				is.close();
			}
			conexaoHttps.disconnect();


		} catch (MalformedURLException e) {
			// Failures are printed and the method still returns retorno, which is usually empty at
			// that point.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

				
		
		return retorno;
	}
	
	/**
	 * readLine strips line terminators, so multi-line bodies come back joined on one line. An
	 * IOException mid-read clears the buffer and returns "". Bytes are decoded with the platform
	 * default charset.
	 */
	private static String converterInputStreamToString(InputStream is) {
		String linha;
		StringBuffer buffer = new StringBuffer();

		try {
			BufferedReader br1 = new BufferedReader(new InputStreamReader(is));

			while ((linha = br1.readLine()) != null) {
				buffer.append(linha);

			}

			br1.close();

		} catch (IOException e) {
			e.printStackTrace();
			buffer.setLength(0);
		}

		return buffer.toString();

	}
	
}
