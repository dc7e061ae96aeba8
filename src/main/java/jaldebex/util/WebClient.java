/*
 * Sends one HTTP request and keeps the body of a 200 reply. Method code 1 POSTs content as JSON,
 * and 2 sends a GET with an optional Authorization header. send returns 1 with response holding
 * the body on HTTP 200, and 0 with response null otherwise or on any exception. The connection is
 * disconnected after every call.
 */
package jaldebex.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class WebClient {
	// Send request parameters
	public String authorization ="";
	public String response = null;

	// HTTP request
	public final int send(int method, String url, String content) {
		int ret = 0;
		HttpURLConnection conn = null;
		response = null;

		try {
			// Cria conexão
			URL destino = new URL(url);
			conn = (HttpURLConnection)destino.openConnection();

			// Any other method code sets nothing, so the request uses HttpURLConnection's default
			// GET with no headers or timeout.
			if (method == 1) {
				// Conexão:>>
				conn.setRequestMethod("POST");

				// Cabecalho:>>
				conn.setRequestProperty("Content-Type", "application/json");
				conn.setRequestProperty("Accept", "application/json");
				conn.setDoOutput(true);
				conn.setChunkedStreamingMode(0);
				conn.setConnectTimeout(30000);

				// Entrada:>>
				OutputStream os = new BufferedOutputStream(conn.getOutputStream());
				// The body is sent as UTF-8; a null content throws and send returns 0.
				byte[] input = content.getBytes("utf-8");
				os.write(input, 0, input.length);
				os.flush();
			}else if (method == 2) {
				// Conexão:>>
				conn.setRequestMethod("GET");

				// Cabecalho:>>
				conn.setRequestProperty("Content-Type", "application/json");
				conn.setRequestProperty("Accept", "application/json");
				// authorization is sent only on GET and only when non-empty; a null value throws
				// and send returns 0.
				boolean client = authorization.length() > 0;
				if(client) conn.setRequestProperty("Authorization" , authorization);
				conn.setChunkedStreamingMode(0);
				conn.setConnectTimeout(30000);
			}

			// retorno na 200
			if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// resposta cheia
				InputStream respInput = conn.getInputStream();
				//Create a new InputStreamReader
				InputStreamReader streamReader = new InputStreamReader(respInput);
				//Create a new buffered reader and String Builder
				BufferedReader bufferedReader = new BufferedReader(streamReader);
				StringBuilder stringBuilder = new StringBuilder();
				//Check if the line we are reading is not null
				String inputLine = null;
				// Lines are joined without their line breaks, and the reader uses the platform
				// default charset.
				while (( inputLine = bufferedReader.readLine()) != null){
					//Append the input stream
					stringBuilder.append(inputLine);
				}

				response = stringBuilder.toString();
				ret = 1;
			}else {
				// resposta vazia
				ret = 0;
			}
		} catch (Exception ex) {
			//error occurred
			Logger2.log(Logger2.Level2.ERROR, "ComunicaWeb: Erro ao enviar: %s", ex.toString());
			response = null;
			ret = 0;
		} finally {
			if( conn != null) conn.disconnect();
		}
		return ret;
	}
}
