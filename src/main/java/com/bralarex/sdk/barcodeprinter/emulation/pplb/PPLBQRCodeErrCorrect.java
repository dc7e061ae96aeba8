/*
 * QR code error correction levels, each tied to a distinct integer code. The codes do not follow
 * the order of declaration, so ordinal() does not give the code; getValue and forValue convert.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

public enum PPLBQRCodeErrCorrect {

    /**
     * Represents high density error correction.
     */
    High_Density(0x4c),

    /**
     * Represents standard error correction.
     */
    Standard(0x4d),

    /**
     * Represents high reliability error correction.
     */
    High_Reliability(0x51),

    /**
     * Represents ultra high reliability error correction.
     */
    Ultra_High_Reliability(0x48);

    private int intValue;
    private static HashMap<Integer, PPLBQRCodeErrCorrect> mappings;

    private static synchronized HashMap<Integer, PPLBQRCodeErrCorrect> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, PPLBQRCodeErrCorrect>();
        }
        return mappings;
    }

    /**
     * Each constant puts itself into the map as it is built; for example forValue(0x51) returns
     * High_Reliability.
     */
    private PPLBQRCodeErrCorrect(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static PPLBQRCodeErrCorrect forValue(int value) {
        return getMappings().get(value);
    }
}
