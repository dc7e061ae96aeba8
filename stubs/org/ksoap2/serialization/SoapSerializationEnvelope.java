/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope: writes a SoapObject body as XML (the .NET
 * form when dotNet is set: the method's namespace is the default one, so its properties carry it too)
 * and reads the reply's body into SoapObject / SoapPrimitive, or into a class named by addMapping; a
 * registered Marshal (MarshalDate, MarshalFloat) writes and reads the values of its type.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    private final Map<String, Class<?>> mapeamentos = new HashMap<>();
    private final Map<String, Marshal> marshalsPorTipo = new HashMap<>();
    private final Map<Class<?>, Marshal> marshalsPorClasse = new HashMap<>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Elements of that namespace and name (or xsi:type) are read into clazz, a KvmSerializable. */
    public void addMapping(String namespace, String name, Class<?> clazz) {
        mapeamentos.put(namespace + ":" + name, clazz);
    }

    /** Values of clazz are written, and elements of that XML type read, by marshal. */
    public void addMapping(String namespace, String name, Class<?> clazz, Marshal marshal) {
        marshalsPorTipo.put(namespace + ":" + name, marshal);
        marshalsPorClasse.put(clazz, marshal);
    }

    private Marshal marshalDe(Class<?> classe) {
        for (Map.Entry<Class<?>, Marshal> e : marshalsPorClasse.entrySet()) {
            if (e.getKey().isAssignableFrom(classe)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The reply's content: null, its only property, or a Vector of them; a fault is thrown. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject corpo = (SoapObject) bodyIn;
        if (corpo.getPropertyCount() == 0) {
            return null;
        }
        if (corpo.getPropertyCount() == 1) {
            return corpo.getProperty(0);
        }
        Vector<Object> valores = new Vector<>();
        for (int i = 0; i < corpo.getPropertyCount(); i++) {
            valores.add(corpo.getProperty(i));
        }
        return valores;
    }

    @Override
    public void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject so = (SoapObject) bodyOut;
            String ns = so.getNamespace() == null ? "" : so.getNamespace();
            if (dotNet) {
                writer.setPrefix("", ns);
            } else {
                writer.setPrefix("n0", ns);
            }
            writer.startTag(ns, so.getName());
            writeProperties(writer, so, dotNet ? ns : "");
            writer.endTag(ns, so.getName());
        } else {
            super.writeBody(writer);
        }
    }

    private void writeProperties(XmlSerializer writer, SoapObject so, String ns) throws IOException {
        for (int i = 0; i < so.getPropertyCount(); i++) {
            PropertyInfo info = so.getPropertyInfo(i);
            writeElement(writer, ns, info.name, info.value);
        }
    }

    private void writeElement(XmlSerializer writer, String ns, String name, Object value) throws IOException {
        writer.startTag(ns, name);
        if (value == null) {
            writer.attribute(XSI, "nil", "true");
        } else if (value instanceof SoapObject) {
            writeProperties(writer, (SoapObject) value, ns);
        } else if (value instanceof KvmSerializable) {
            KvmSerializable kvm = (KvmSerializable) value;
            for (int i = 0; i < kvm.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                kvm.getPropertyInfo(i, new Hashtable<>(), info);
                writeElement(writer, ns, info.name, kvm.getProperty(i));
            }
        } else if (marshalDe(value.getClass()) != null) {
            marshalDe(value.getClass()).writeInstance(writer, value);
        } else {
            writer.text(value.toString());
        }
        writer.endTag(ns, name);
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return read(parser);
    }

    /** Reads the element the parser stands on, up to and with its end tag. */
    private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        String name = parser.getName();
        boolean nulo = "true".equals(parser.getAttributeValue(XSI, "nil"));
        String tipo = parser.getAttributeValue(XSI, "type");
        Class<?> classe = mapeamentos.get(ns + ":" + name);
        Marshal marshal = null;
        if (classe == null && tipo != null) {
            String local = tipo.substring(tipo.indexOf(':') + 1);
            String prefixo = tipo.indexOf(':') < 0 ? "" : tipo.substring(0, tipo.indexOf(':'));
            classe = mapeamentos.get(parser.getNamespace(prefixo) + ":" + local);
            marshal = marshalsPorTipo.get(parser.getNamespace(prefixo) + ":" + local);
        }
        SoapObject so = new SoapObject(ns, name);
        StringBuilder texto = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String filho = parser.getName();
                so.addProperty(filho, read(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                texto.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        if (classe != null) {
            return preencher(classe, so);
        }
        if (so.getPropertyCount() > 0) {
            return so;
        }
        if (marshal != null && !nulo) {
            return marshal.readInstance(texto.toString());
        }
        return nulo ? null : new SoapPrimitive(ns, name, texto.toString());
    }

    /** Makes an instance of a mapped class and sets each property whose name the reply carries. */
    private Object preencher(Class<?> classe, SoapObject so) throws XmlPullParserException {
        Object obj;
        try {
            obj = classe.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new XmlPullParserException("cannot create " + classe.getName() + ": " + e);
        }
        if (obj instanceof KvmSerializable) {
            KvmSerializable kvm = (KvmSerializable) obj;
            for (int i = 0; i < kvm.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                kvm.getPropertyInfo(i, new Hashtable<>(), info);
                for (int j = 0; j < so.getPropertyCount(); j++) {
                    if (so.getPropertyInfo(j).name.equals(info.name)) {
                        kvm.setProperty(i, converter(so.getProperty(j), info.type));
                        break;
                    }
                }
            }
        }
        return obj;
    }

    private static Object converter(Object valor, Object tipo) {
        if (!(valor instanceof SoapPrimitive)) {
            return valor;
        }
        String s = valor.toString().trim();
        if (tipo == Integer.class || tipo == Integer.TYPE) {
            return Integer.valueOf(s);
        } else if (tipo == Long.class || tipo == Long.TYPE) {
            return Long.valueOf(s);
        } else if (tipo == Boolean.class || tipo == Boolean.TYPE) {
            return Boolean.valueOf(s);
        } else if (tipo == Double.class || tipo == Double.TYPE) {
            return Double.valueOf(s);
        } else if (tipo == String.class) {
            return valor.toString();
        }
        return valor;
    }
}
