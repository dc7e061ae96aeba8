/*
 * Stand-in for ksoap2-android's SoapFault: the Fault element of a SOAP reply, thrown as an IOException.
 */
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;
    public String faultactor;
    public final int version;

    public SoapFault(int version) {
        this.version = version;
    }

    /** Reads the Fault element the parser stands on (SOAP 1.1 or 1.2 form). */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = parser.getDepth();
        String ultimo = null;
        while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                ultimo = parser.getName();
            } else if (parser.getEventType() == XmlPullParser.TEXT && ultimo != null) {
                String texto = parser.getText().trim();
                if (texto.isEmpty()) {
                    continue;
                }
                if ("faultcode".equals(ultimo) || "Value".equals(ultimo) && faultcode == null) {
                    faultcode = texto;
                } else if ("faultstring".equals(ultimo) || "Text".equals(ultimo)) {
                    faultstring = texto;
                } else if ("faultactor".equals(ultimo) || "Role".equals(ultimo)) {
                    faultactor = texto;
                }
            }
        }
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "' faultactor: '" + faultactor + "'";
    }
}
