/*
 * Holds a zero default value and a private 64-character Base64 alphabet.
 */
package jaldebex.document;

public final class Base64Constants {
    public static final int DEFAULT_VALUE = 0;

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
}
