package br.com.tellevia.framework.mobile.webservice;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Makes every later HttpsURLConnection of the process check server certificates and host names with the platform defaults
 * (the SOAP web service is reached this way).
 */
public class TrustedManagerManipulator implements X509TrustManager {

	private static TrustManager[] trustManagers;

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

	public static void allowAllSSL() {
		final HostnameVerifier padrao = HttpsURLConnection.getDefaultHostnameVerifier();
		HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> padrao.verify(hostname, session));
		try {
			if (trustManagers == null) {
				TrustManagerFactory fabrica = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				fabrica.init((java.security.KeyStore) null);
				trustManagers = fabrica.getTrustManagers();
			}
			SSLContext contexto = SSLContext.getInstance("TLS");
			contexto.init(null, trustManagers, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(contexto.getSocketFactory());
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
	}
}
