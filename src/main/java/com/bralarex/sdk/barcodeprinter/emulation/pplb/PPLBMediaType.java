/*
 * Media types holding codes 0 and 1, looked up in reverse through a static map filled by the
 * constructor.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

public enum PPLBMediaType {

    /**
     * Represents use ink ribbon to print
     */
    Thermal_Transfer_Media(0),

    /**
     * Represents use heat treated media paper to print
     */
    Direct_Thermal_Media(1);

    private int intValue;
    private static HashMap<Integer, PPLBMediaType> mappings;

    /**
     * The synchronized keyword guards the lazy creation; the first call comes from a constructor
     * while the constants are being built during class initialization.
     */
    private static synchronized HashMap<Integer, PPLBMediaType> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, PPLBMediaType>();
        }
        return mappings;
    }

    private PPLBMediaType(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static PPLBMediaType forValue(int value) {
        return getMappings().get(value);
    }
}
