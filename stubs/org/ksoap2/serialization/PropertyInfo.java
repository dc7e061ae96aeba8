/*
 * Stand-in for ksoap2-android's PropertyInfo: the name, type and value of one SOAP property.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    public static final Class<?> OBJECT_CLASS = Object.class;
    public static final Class<?> STRING_CLASS = String.class;
    public static final Class<?> INTEGER_CLASS = Integer.class;
    public static final Class<?> LONG_CLASS = Long.class;
    public static final Class<?> BOOLEAN_CLASS = Boolean.class;

    public String name;
    public String namespace;
    public Object type = OBJECT_CLASS;
    public Object value;

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + " : " + value;
    }
}
