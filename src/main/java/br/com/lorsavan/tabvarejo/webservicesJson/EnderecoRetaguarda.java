package br.com.lorsavan.tabvarejo.webservicesJson;

import java.net.InetSocketAddress;
import java.net.URI;

/**
 * Where the back office is reached. The system property app.backoffice (for example
 * http://127.0.0.1:8085), when set, takes the place of the scheme and host of each back-office
 * address the clients form; the path and query stay. Unset, the addresses stay as the code forms
 * them. It is read on each call, so it may be set at any time.
 */
public class EnderecoRetaguarda {

    public static final String PROPRIEDADE = "app.backoffice";

    /**
     * The address to call for a back-office address: "https://host/centralws/x.ashx?a=1" becomes
     * "http://127.0.0.1:8085/centralws/x.ashx?a=1" when the setting holds http://127.0.0.1:8085.
     */
    public static String url(String sUrl) {
        String sBase = System.getProperty(PROPRIEDADE, "").trim();
        if (sBase.length() == 0 || sUrl == null) {
            return sUrl;
        }
        while (sBase.endsWith("/")) {
            sBase = sBase.substring(0, sBase.length() - 1);
        }
        int iHost = sUrl.indexOf("://");
        iHost = iHost < 0 ? 0 : iHost + 3;
        int iCaminho = iHost;
        while (iCaminho < sUrl.length() && sUrl.charAt(iCaminho) != '/' && sUrl.charAt(iCaminho) != '?') {
            iCaminho++;
        }
        return sBase + sUrl.substring(iCaminho);
    }

    /**
     * The host and port to connect to for one the code names (the Internet check): the setting's,
     * when it is set.
     */
    public static InetSocketAddress endereco(String sHost, int iPorta) {
        String sBase = System.getProperty(PROPRIEDADE, "").trim();
        if (sBase.length() == 0) {
            return new InetSocketAddress(sHost, iPorta);
        }
        URI uri = URI.create(sBase);
        int iPortaBase = uri.getPort() > 0 ? uri.getPort() : ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80);
        return new InetSocketAddress(uri.getHost(), iPortaBase);
    }
}
