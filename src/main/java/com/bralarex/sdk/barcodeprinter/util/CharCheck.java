package com.bralarex.sdk.barcodeprinter.util;

/**
 * Character checks of strings; null or empty strings fail every check.
 */
public final class CharCheck {

    /**
     * True when every character is a digit 0-9.
     */
    public static boolean isDigit(String str) {
        if (Utils.isNullOrEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every character is a digit 0-9 or a letter A-Z/a-z.
     */
    public static boolean isLetterOrDigit(String str) {
        if (Utils.isNullOrEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))) {
                return false;
            }
        }
        return true;
    }
}
