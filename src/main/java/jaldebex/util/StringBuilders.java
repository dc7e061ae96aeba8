/*
 * Creates new StringBuilders that hold one string or two joined strings, ready for more appends.
 */
package jaldebex.util;

public final class StringBuilders {
    public static StringBuilder startBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder concat(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }
}
