/*
 * Stand-in for ksoap2-android's MarshalFloat: float, double and decimal values (Float, Double,
 * BigDecimal) as xsd:float, xsd:double and xsd:decimal text.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.math.BigDecimal;

public class MarshalFloat implements Marshal {
    private String tipo = "double";

    @Override
    public Object readInstance(String texto) {
        String s = texto.trim();
        if ("float".equals(tipo)) {
            return Float.valueOf(s);
        } else if ("decimal".equals(tipo)) {
            return new BigDecimal(s);
        }
        return Double.valueOf(s);
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        writer.text(instance.toString());
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping(SoapEnvelope.XSD, "float", Float.class, com("float"));
        envelope.addMapping(SoapEnvelope.XSD, "double", Double.class, com("double"));
        envelope.addMapping(SoapEnvelope.XSD, "decimal", BigDecimal.class, com("decimal"));
    }

    private MarshalFloat com(String tipo) {
        MarshalFloat m = new MarshalFloat();
        m.tipo = tipo;
        return m;
    }
}
