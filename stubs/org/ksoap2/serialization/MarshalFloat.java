/*
 * Stand-in for ksoap2-android's MarshalFloat: Float, Double and BigDecimal as xsd:float, xsd:double
 * and xsd:decimal.
 */
package org.ksoap2.serialization;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.math.BigDecimal;

public class MarshalFloat implements Marshal {

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        String texto = parser.nextText().trim();
        try {
            if ("float".equals(name)) {
                return Float.valueOf(texto);
            } else if ("double".equals(name)) {
                return Double.valueOf(texto);
            }
            return new BigDecimal(texto);
        } catch (NumberFormatException e) {
            throw new XmlPullParserException("invalid " + name + ": " + texto, parser, e);
        }
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        writer.text(instance.toString());
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping(SoapSerializationEnvelope.XSD, "float", Float.class, this);
        envelope.addMapping(SoapSerializationEnvelope.XSD, "double", Double.class, this);
        envelope.addMapping(SoapSerializationEnvelope.XSD, "decimal", BigDecimal.class, this);
    }
}
