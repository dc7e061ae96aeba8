package br.com.tellevia.framework.mobile.webservice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * One HTTP request to the NFC-e cloud: a POST sends the fields and files added as
 * multipart/form-data, a GET (post false) sends nothing. finish() returns the reply body line by
 * line; a status other than 2xx is an IOException carrying the reply.
 */
public class MultipartUtility {

	private static final String LINHA = "\r\n";

	private final String fronteira;
	private final HttpURLConnection conexao;
	private final String charset;
	private final boolean post;
	private OutputStream saida;
	private PrintWriter escritor;

	/**
	 * @param charset     charset of the form fields ("utf8" is taken as UTF-8)
	 * @param headerName  a header sent with the request (the authorization)
	 * @param headerValue its value
	 * @param post        true for a multipart POST, false for a GET
	 */
	public MultipartUtility(String requestURL, String charset, String headerName, String headerValue, boolean post) throws IOException {
		this.charset = charset.equalsIgnoreCase("utf8") ? "UTF-8" : charset;
		this.post = post;
		this.fronteira = "===" + System.currentTimeMillis() + "===";

		conexao = (HttpURLConnection) new URL(requestURL).openConnection();
		conexao.setUseCaches(false);
		conexao.setDoInput(true);
		conexao.setRequestProperty(headerName, headerValue);
		if (post) {
			conexao.setRequestMethod("POST");
			conexao.setDoOutput(true);
			conexao.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + fronteira);
		} else {
			conexao.setRequestMethod("GET");
		}
	}

	private PrintWriter escritor() throws IOException {
		if (escritor == null) {
			saida = conexao.getOutputStream();
			escritor = new PrintWriter(new OutputStreamWriter(saida, charset), true);
		}
		return escritor;
	}

	public void addFormField(String name, String value) throws IOException {
		escritor().append("--").append(fronteira).append(LINHA)
				.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINHA)
				.append("Content-Type: text/plain; charset=").append(charset).append(LINHA)
				.append(LINHA).append(value).append(LINHA).flush();
	}

	/** Sends the text as a file named fieldName + ".xml". */
	public void addFilePart(String fieldName, String conteudo) throws IOException {
		escritor().append("--").append(fronteira).append(LINHA)
				.append("Content-Disposition: form-data; name=\"").append(fieldName).append("\"; filename=\"")
				.append(fieldName).append(".xml\"").append(LINHA)
				.append("Content-Type: application/xml").append(LINHA)
				.append(LINHA).flush();
		saida.write(conteudo.getBytes(charset));
		saida.flush();
		escritor.append(LINHA).flush();
	}

	public List<String> finish() throws IOException {
		if (post) {
			escritor().append("--").append(fronteira).append("--").append(LINHA).flush();
			escritor.close();
		}
		int status;
		List<String> resposta = new ArrayList<String>();
		try {
			status = conexao.getResponseCode();
			InputStream corpo = status / 100 == 2 ? conexao.getInputStream() : conexao.getErrorStream();
			if (corpo != null) {
				try (BufferedReader leitor = new BufferedReader(new InputStreamReader(corpo, charset))) {
					String linha;
					while ((linha = leitor.readLine()) != null) {
						resposta.add(linha);
					}
				}
			}
		} finally {
			conexao.disconnect();
		}
		if (status / 100 != 2) {
			throw new IOException("HTTP " + status + ": " + String.join("", resposta));
		}
		return resposta;
	}
}
