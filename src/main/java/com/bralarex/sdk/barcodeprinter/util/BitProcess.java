package com.bralarex.sdk.barcodeprinter.util;

/**
 * Bit utility
 */
public final class BitProcess {

    /**
     * Inverts every bit of length bytes of data, starting at offset, in place.
     *
     * @param data   data
     * @param offset offset
     * @param length bytes to invert
     */
    public static void InvertBits(byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            data[i] = (byte) ~data[i];
        }
    }
}
