/*
 * Stand-in for ksoap2-android's MarshalDate: java.util.Date values as xsd:dateTime text (ISO 8601 in
 * UTC, with milliseconds, as ksoap2's IsoDate writes them).
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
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
    public Object readInstance(String texto) {
        String s = texto.trim();
        try {
            return Date.from(OffsetDateTime.parse(s).toInstant());
        } catch (DateTimeParseException e) {
            return Date.from(LocalDateTime.parse(s).toInstant(ZoneOffset.UTC));
        }
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        writer.text(ISO.format(((Date) instance).toInstant().atOffset(ZoneOffset.UTC)));
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping(SoapEnvelope.XSD, "dateTime", Date.class, this);
    }
}
