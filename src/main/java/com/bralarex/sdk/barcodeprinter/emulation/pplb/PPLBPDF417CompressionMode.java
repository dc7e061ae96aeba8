/*
 * Two PDF417 compression modes with codes 0x30 and 0x31; forValue returns the matching constant,
 * or null for any other code.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

public enum PPLBPDF417CompressionMode {

    /**
     * Represents auto encoding compression mode
     */
    Auto_Encoding(0x30),

    /**
     * Represents binary mode compression mode
     */
    Binary_Mode(0x31);

    private int intValue;
    private static HashMap<Integer, PPLBPDF417CompressionMode> mappings;

    /**
     * Lazily created because the constructors below run before static fields are initialized and
     * need the map to exist.
     */
    private static synchronized HashMap<Integer, PPLBPDF417CompressionMode> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, PPLBPDF417CompressionMode>();
        }
        return mappings;
    }

    private PPLBPDF417CompressionMode(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static PPLBPDF417CompressionMode forValue(int value) {
        return getMappings().get(value);
    }
}
