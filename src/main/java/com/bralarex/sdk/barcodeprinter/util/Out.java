package com.bralarex.sdk.barcodeprinter.util;

import com.bralarex.sdk.barcodeprinter.BarcodePrinterGeneralException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Puts command data into a print queue, one byte array an entry.
 */
public final class Out {

    /**
     * Queues a copy of count bytes of data from offset.
     *
     * @throws BarcodePrinterGeneralException when data is null or the range lies outside it
     */
    public static void copyToBuffer(byte[] data, int offset, int count, LinkedList<byte[]> buffer) throws BarcodePrinterGeneralException {
        if (null == data || offset < 0 || count < 0 || offset + count > data.length) {
            throw new BarcodePrinterGeneralException();
        }
        buffer.add(Arrays.copyOfRange(data, offset, offset + count));
    }

    /**
     * Queues a text, one byte a character (ISO-8859-1, as the command letters and the Latin-1
     * label text need).
     *
     * @throws BarcodePrinterGeneralException when str is null
     */
    public static void copyToBuffer(String str, LinkedList<byte[]> buffer) throws BarcodePrinterGeneralException {
        if (null == str) {
            throw new BarcodePrinterGeneralException();
        }
        buffer.add(str.getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Queues data itself, without a copy.
     *
     * @throws BarcodePrinterGeneralException when data is null
     */
    public static void appendtoBuffer(byte[] data, LinkedList<byte[]> buffer) throws BarcodePrinterGeneralException {
        if (null == data) {
            throw new BarcodePrinterGeneralException();
        }
        buffer.add(data);
    }
}
