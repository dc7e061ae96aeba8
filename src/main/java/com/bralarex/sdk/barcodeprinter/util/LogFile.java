package com.bralarex.sdk.barcodeprinter.util;

import android.util.Log;

import java.nio.charset.StandardCharsets;

/**
 * Log of the SDK calls and of the data sent, written to logcat under the tag "BarcodePrinter".
 * It is on while that tag is loggable at DEBUG (setprop log.tag.BarcodePrinter DEBUG).
 */
public final class LogFile {

    private static final String TAG = "BarcodePrinter";

    /**
     * Whether the log is on.
     */
    public static boolean getEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    /**
     * Appends a text.
     */
    public static void append(String str) {
        Log.d(TAG, str);
    }

    /**
     * Appends count bytes of data from offset, one character a byte.
     */
    public static void append(byte[] data, int offset, int count) {
        Log.d(TAG, new String(data, offset, count, StandardCharsets.ISO_8859_1));
    }
}
