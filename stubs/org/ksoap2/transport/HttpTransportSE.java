/*
 * Stand-in for ksoap2-android's HttpTransportSE: posts a SOAP envelope with java.net.HttpURLConnection
 * (the XML written and read through XmlPullParserFactory) and reads the reply into the envelope (bodyIn). HTTP 500 carries a SOAP fault and is read as one;
 * other error statuses throw HttpResponseException.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
    private static final int TIMEOUT_PADRAO = 20000;
    protected final String url;
    protected final int timeout;

    public HttpTransportSE(String url) {
        this(url, TIMEOUT_PADRAO);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws HttpResponseException, IOException, XmlPullParserException {
        byte[] pedido = criarPedido(envelope);
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            con.setRequestProperty("Connection", "close");
            if (envelope.version == SoapEnvelope.VER12) {
                con.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + (soapAction == null ? "" : soapAction) + "\"");
            } else {
                con.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
                con.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            }
            con.setFixedLengthStreamingMode(pedido.length);
            try (OutputStream os = con.getOutputStream()) {
                os.write(pedido);
            }
            int status = con.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_ACCEPTED
                    && status != HttpURLConnection.HTTP_INTERNAL_ERROR) {
                throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
            }
            InputStream is = status >= 400 ? con.getErrorStream() : con.getInputStream();
            if (is == null) {
                throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
            }
            try (InputStream in = is) {
                XmlPullParserFactory fabrica = XmlPullParserFactory.newInstance();
                fabrica.setNamespaceAware(true);
                XmlPullParser parser = fabrica.newPullParser();
                parser.setInput(in, null);
                envelope.parse(parser);
            }
        } finally {
            con.disconnect();
        }
    }

    protected byte[] criarPedido(SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        XmlSerializer xw = XmlPullParserFactory.newInstance().newSerializer();
        xw.setOutput(bos, StandardCharsets.UTF_8.name());
        xw.startDocument(StandardCharsets.UTF_8.name(), null);
        envelope.write(xw);
        xw.endDocument();
        xw.flush();
        return bos.toByteArray();
    }
}
