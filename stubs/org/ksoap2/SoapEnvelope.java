/*
 * Stand-in for ksoap2-android's SoapEnvelope (ksoap2-android is not served by any registry): the SOAP
 * envelope, written with an XmlSerializer and read back with an XmlPullParser.
 */
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapEnvelope {
    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String ENC2003 = "http://www.w3.org/2003/05/soap-encoding";
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The body read from the reply: a SoapFault or what the subclass made of the element. */
    public Object bodyIn;
    /** The body to send. */
    public Object bodyOut;
    public final int version;
    public final String env;
    public final String enc;

    public SoapEnvelope(int version) {
        this.version = version;
        this.env = version == VER12 ? ENV2003 : ENV;
        this.enc = version == VER12 ? ENC2003 : ENC;
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", enc);
        writer.setPrefix("v", env);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Header");
        writer.endTag(env, "Header");
        writer.startTag(env, "Body");
        writeBody(writer);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
    }

    /** Writes bodyOut; here it must be XML text already handled by the subclass. */
    public void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut != null) {
            writer.text(bodyOut.toString());
        }
    }

    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "Envelope");
        parser.nextTag();
        if ("Header".equals(parser.getName())) {
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, null, "Body");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG) {
            if ("Fault".equals(parser.getName())) {
                SoapFault fault = new SoapFault(version);
                fault.parse(parser);
                bodyIn = fault;
            } else {
                bodyIn = parseBody(parser);
            }
        }
    }

    /** Reads the body element the parser stands on; here its text. */
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return parser.nextText();
    }

    /** Skips the element the parser stands on, with all it holds. */
    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
    }
}
