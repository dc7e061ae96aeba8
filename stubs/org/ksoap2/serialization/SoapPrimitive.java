/*
 * Stand-in for ksoap2-android's SoapPrimitive: a leaf element of a SOAP reply, its text as value.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    protected final String namespace;
    protected final String name;
    protected final Object value;

    public SoapPrimitive(String namespace, String name, Object value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? null : value.toString();
    }
}
