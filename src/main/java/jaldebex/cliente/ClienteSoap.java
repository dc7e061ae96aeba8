package jaldebex.cliente;

import jaldebex.soap.ClienteSoapRequest;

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
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Posts a SOAP request to a web service over HTTP(S) and reads the reply into it. HTTP 500
 * carries a SOAP fault and is read as one; other error statuses throw.
 */
public final class ClienteSoap
{
    public final String url;
    public final int timeout;

    /**
     * @param aUrl     address of the service
     * @param aTimeout connect and read timeout, in milliseconds
     */
    public ClienteSoap( String aUrl, int aTimeout )
    {
        url = aUrl;
        timeout = aTimeout;
    }

    public final void send( String aAction, ClienteSoapRequest aRequest ) throws IOException, XmlPullParserException, GeneralSecurityException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        XmlPullParserFactory fabrica = XmlPullParserFactory.newInstance();
        fabrica.setNamespaceAware( true );
        XmlSerializer xw = fabrica.newSerializer();
        xw.setOutput( bos, "UTF-8" );
        xw.startDocument( "UTF-8", null );
        aRequest.write( xw );
        xw.endDocument();
        xw.flush();
        byte[] pedido = bos.toByteArray();

        HttpURLConnection con = (HttpURLConnection)new URL( url ).openConnection();
        try
        {
            if( aRequest.useTls && con instanceof HttpsURLConnection )
            {
                SSLContext tls = SSLContext.getInstance( "TLSv1.2" );
                tls.init( null, null, null );
                ((HttpsURLConnection)con).setSSLSocketFactory( tls.getSocketFactory() );
            }
            con.setConnectTimeout( timeout );
            con.setReadTimeout( timeout );
            con.setDoOutput( true );
            con.setRequestMethod( "POST" );
            con.setRequestProperty( "Content-Type", "text/xml;charset=utf-8" );
            con.setRequestProperty( "SOAPAction", "\"" + (aAction == null ? "" : aAction) + "\"" );
            con.setFixedLengthStreamingMode( pedido.length );
            try( OutputStream os = con.getOutputStream() )
            {
                os.write( pedido );
            }
            int status = con.getResponseCode();
            InputStream is = status >= 400 ? con.getErrorStream() : con.getInputStream();
            if( (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR) || is == null )
            {
                throw new IOException( "HTTP request failed, HTTP status: " + status );
            }
            try( InputStream in = is )
            {
                XmlPullParser parser = fabrica.newPullParser();
                parser.setInput( in, null );
                aRequest.read( parser );
            }
        }
        finally
        {
            con.disconnect();
        }
    }
}
