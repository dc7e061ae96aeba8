/*
 * Stand-in for ksoap2-android's MarshalDate: java.util.Date as xsd:dateTime (ISO 8601, written in
 * UTC with milliseconds; a value read without a zone is taken as UTC).
 */
package org.ksoap2.serialization;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

public class MarshalDate implements Marshal {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        String texto = parser.nextText().trim();
        try {
            if (texto.endsWith("Z") || texto.matches(".*[+-]\\d\\d:\\d\\d$")) {
                return Date.from(OffsetDateTime.parse(texto).toInstant());
            }
            return Date.from(LocalDateTime.parse(texto).toInstant(ZoneOffset.UTC));
        } catch (DateTimeParseException e) {
            throw new XmlPullParserException("invalid dateTime: " + texto, parser, e);
        }
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        writer.text(ISO.format(((Date) instance).toInstant().atOffset(ZoneOffset.UTC)));
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping(SoapSerializationEnvelope.XSD, "dateTime", Date.class, this);
    }
}
