/*
 * Stand-in for kobjects' Base64 (shipped inside ksoap2-android, which no registry serves): hands on to
 * java.util.Base64; decoding skips line breaks and other characters outside the alphabet.
 */
package org.kobjects.base64;

public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String s) {
        return java.util.Base64.getMimeDecoder().decode(s);
    }
}
