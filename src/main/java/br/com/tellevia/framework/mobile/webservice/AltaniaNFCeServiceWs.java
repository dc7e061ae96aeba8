/*
 * Talks to a remote NFC-e REST service over HTTP. generateToken obtains a bearer token from client
 * credentials, and getEvents and sendDocument send that token in the Authorization header.
 * sendDocument chooses its request from tags found in the XML text: a plain document goes as a
 * multipart upload, while a discard or a cancellation goes as JSON built from tag values. Each
 * result is the response body joined into one string. Most failures yield "", but an I/O error in
 * sendDocument yields a small JSON object.
 */
package br.com.tellevia.framework.mobile.webservice;

import br.com.tellevia.framework.mobile.log.TelleviaLogger;
import br.com.tellevia.framework.mobile.webservice.modelo.DadosCancelamentoNFCeALTANIA;
import br.com.tellevia.framework.mobile.webservice.modelo.DadosInutilizacaoNFCeALTANIA;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AltaniaNFCeServiceWs {

	/**
	 * volatile makes the instance fully visible to other threads before they see a non-null
	 * reference, which the double-checked locking in getInstancia relies on.
	 */
	private static volatile AltaniaNFCeServiceWs instancia;
	
	private AltaniaNFCeServiceWs() {
	}

	/**
	 * Checks once without locking, then again inside the class lock, so two threads that race past
	 * the first check still create only one instance.
	 */
	public static AltaniaNFCeServiceWs getInstancia() {		
		if (instancia == null) {
			synchronized(AltaniaNFCeServiceWs.class) {
				if (instancia == null) {
					instancia = new AltaniaNFCeServiceWs();
				}
			}
		}
		return instancia;
	}
	
	
	private void log(final int nivel, final String msg) {
		TelleviaLogger.getReference().log(nivel, "AltaniaNFCeServiceWs", msg);
	}

	/**
	 * Posts grant_type=client_credentials and scope=nfce with a Basic header built from clientKey,
	 * joins the response lines and returns the access_token field of the parsed JSON. A body that
	 * is not JSON or lacks access_token, or any I/O failure, gives "", so callers must check for
	 * an empty token.
	 */
	public String generateToken(final String url, final String clientKey) {
		MultipartUtility multipart;
		List<String> response;
		String encodedResponse = "";

		try {
			multipart = new MultipartUtility(url, "utf8", "Authorization", "Basic " + clientKey, true);
			multipart.addFormField("grant_type", "client_credentials");
			multipart.addFormField("scope", "nfce");

			response = multipart.finish();
			for (String line : response) {
				encodedResponse += line;
			}
			JSONObject jaResponse = new JSONObject(encodedResponse);
			encodedResponse = jaResponse.getString("access_token");
			
		}catch (MalformedURLException e) {
			e.printStackTrace();
			encodedResponse = "";
		} catch (IOException e) {
			e.printStackTrace();
			encodedResponse = "";
		} catch (JSONException e) {
			encodedResponse = "";
			e.printStackTrace();
		}

		return encodedResponse;

	}

	/**
	 * Sends a request that carries only the Bearer header and returns the body lines joined
	 * without separators, unparsed. An I/O failure returns "".
	 */
	public String getEvents(String url, String context) {
		MultipartUtility multipart;
		String encodedResponse = "";
		List<String> response = null;

		try {
			multipart = new MultipartUtility(url, "utf8", "Authorization", "Bearer " + context, false);
			response = multipart.finish();
			for (String line : response) {
				encodedResponse += line;
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			encodedResponse = "";
		} catch (IOException e) {
			e.printStackTrace();
			encodedResponse = "";
		}

		return encodedResponse;
	}

	/**
	 * xml must be non-null, since null throws NullPointerException at the first contains call. The
	 * checks run in order, so text holding both <Inutilizacao> and <EnvioEvento> is sent as a
	 * discard. Text holding <Consulta> without either of those matches no branch and returns "".
	 */
	public String sendDocument(final String url, final String context, final String xml) {
		HttpsURLConnection httpConnection = null;
		BufferedReader streamReader;

		MultipartUtility multipart;
		List<String> response = null;
		List<String> auxResponse = new ArrayList<String>();
		String encodedResponse = "";
		try {

			if (!xml.contains("<Consulta>") && !xml.contains("<EnvioEvento>") && !xml.contains("<Inutilizacao>")) {
				multipart = new MultipartUtility(url + "/nfce/xml", "utf8", "Authorization", "Bearer " + context, true);
				multipart.addFilePart("xml", xml);

				response = multipart.finish();
				for (String line : response) {
					encodedResponse += line;
				}
			} else if (xml.contains("<Inutilizacao>")) {
				URL mUrl = new URL(url + "/nfce/discard");

				// The cast needs an https URL; with any other scheme, openConnection returns a
				// type that fails this cast with a ClassCastException.
				httpConnection = (HttpsURLConnection) mUrl.openConnection();
				httpConnection.setRequestProperty("Authorization", "Bearer " + context);
				httpConnection.setRequestProperty("Content-Type", "application/json");
				httpConnection.setDoOutput(true);

				// Two-digit current year and the tag values read from the XML
				final String AnoAtual = Integer.toString(Calendar.getInstance().get(Calendar.YEAR)).substring(2);
				// Each value is the text between an opening and closing tag, skipping the opening
				// tag's length. "<NumeroInicial>" has 15 characters, so for
				// "<NumeroInicial>42</NumeroInicial>" the result is "42". A missing closing tag
				// makes indexOf return -1, and substring then throws
				// StringIndexOutOfBoundsException, which is not caught here.
				final String NumeroInicial = xml.substring(xml.indexOf("<NumeroInicial>") + 15, xml.indexOf("</NumeroInicial>"));
				final String NumeroFinal = xml.substring(xml.indexOf("<NumeroFinal>") + 13, xml.indexOf("</NumeroFinal>"));
				final String Serie = xml.substring(xml.indexOf("<Serie>") + 7, xml.indexOf("</Serie>"));
				final String Justificativa = xml.substring(xml.indexOf("<Justificativa>") + 15, xml.indexOf("</Justificativa>"));

				// Serie and both numbers must be decimal integers; otherwise Integer.parseInt
				// throws NumberFormatException, which also leaves the method.
				DadosInutilizacaoNFCeALTANIA dadosNFCe = new DadosInutilizacaoNFCeALTANIA(AnoAtual, Justificativa, Integer.parseInt(Serie), Integer.parseInt(NumeroInicial), Integer.parseInt(NumeroFinal));

				byte[] byteData = dadosNFCe.toJsonByteArray();				
				
				int length = byteData.length;
				// Declares the exact body size before getOutputStream is called, as
				// HttpURLConnection requires, so the body streams with a fixed Content-Length
				// instead of being buffered.
				httpConnection.setFixedLengthStreamingMode(length);

				OutputStream out = httpConnection.getOutputStream();
				out.write(byteData);

				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					streamReader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));

					String readLine;
					while ((readLine = streamReader.readLine()) != null) {
						auxResponse.add(readLine);
					}
					streamReader.close();
					httpConnection.disconnect();
				} else {
					// For replies other than 200, the body is read from the error stream, which
					// can be null. In that case an empty stream is read instead, so the loop ends
					// at once.
					InputStream errorStream = httpConnection.getErrorStream();
					streamReader = new BufferedReader(new InputStreamReader(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));

					String stringResponse;
					while ((stringResponse = streamReader.readLine()) != null) {
						auxResponse.add(stringResponse);
					}
					streamReader.close();
					httpConnection.disconnect();
				}

				// Lines are joined without newlines, so a multi-line body comes back as a single
				// line.
				for (String line : auxResponse) {
					encodedResponse += line;
				}
			} else if (xml.contains("<EnvioEvento>")) {
				// The text between the <ChaAcesso> tags (11 characters) becomes a path segment of
				// the cancel URL, inserted without URL encoding.
				final String evento = xml.substring(xml.indexOf("<ChaAcesso>") + 11, xml.indexOf("</ChaAcesso>"));

				URL mUrl = new URL(url + "/nfce/" + evento + "/cancel");

				httpConnection = (HttpsURLConnection) mUrl.openConnection();
				httpConnection.setRequestProperty("Authorization", "Bearer " + context);
				httpConnection.setRequestProperty("Content-Type", "application/json");
				httpConnection.setDoOutput(true);
							
				// Both <EvenProt> and <EvexJust> are 10 characters long, hence the offset; a
				// missing closing tag throws StringIndexOutOfBoundsException here too.
				final String Protocolo = xml.substring(xml.indexOf("<EvenProt>") + 10, xml.indexOf("</EvenProt>"));
				final String Justificativa = xml.substring(xml.indexOf("<EvexJust>") + 10, xml.indexOf("</EvexJust>"));

				DadosCancelamentoNFCeALTANIA dados = new DadosCancelamentoNFCeALTANIA(Protocolo, Justificativa);
				
				byte[] byteData = dados.toJsonByteArray();
				int length = byteData.length;
				httpConnection.setFixedLengthStreamingMode(length);

				OutputStream out = httpConnection.getOutputStream();
				out.write(byteData);

				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					streamReader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));

					String readLine;
					while ((readLine = streamReader.readLine()) != null) {
						auxResponse.add(readLine);
					}
					streamReader.close();
					httpConnection.disconnect();
				} else {
					InputStream errorStream = httpConnection.getErrorStream();
					streamReader = new BufferedReader(new InputStreamReader(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));

					String stringResponse;
					while ((stringResponse = streamReader.readLine()) != null) {
						auxResponse.add(stringResponse);
					}
					streamReader.close();
					httpConnection.disconnect();
				}

				for (String line : auxResponse) {
					encodedResponse += line;
				}
			} 
		} catch (MalformedURLException e) {
			e.printStackTrace();
			encodedResponse = "";
		} catch (IOException ioe) {
			// Any I/O failure, including a failed write or read, disconnects an open connection
			// and returns {"response_xml": message} with the message JSON-quoted. Callers
			// therefore get parseable text rather than "".
			ioe.printStackTrace();
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			encodedResponse = "{\"response_xml\":" + JSONObject.quote(ioe.getMessage()) + "}";
		}
		return encodedResponse;
	}
}
