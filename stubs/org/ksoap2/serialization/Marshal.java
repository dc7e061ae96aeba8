/*
 * Stand-in for ksoap2-android's Marshal: writes values of one Java type as the text of a SOAP element
 * and reads them back from it, for an envelope it is registered with.
 */
package org.ksoap2.serialization;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public interface Marshal {
    /** The value from the text of an element of the registered XML type. */
    Object readInstance(String texto);

    void writeInstance(XmlSerializer writer, Object instance) throws IOException;

    void register(SoapSerializationEnvelope envelope);
}
