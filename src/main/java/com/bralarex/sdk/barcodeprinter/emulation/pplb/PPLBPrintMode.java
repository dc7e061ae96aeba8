/*
 * Print modes with codes 0 to 2; getValue gives the code and forValue maps a code back, returning
 * null when none matches.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

public enum PPLBPrintMode {

    /**
     * Print Mode = Tear Off
     */
    Tear_Off(0),

    /**
     * Print Mode = Peel Off
     */
    Peel_Off(1),

    /**
     * Print Mode = Cutter
     */
    Cutter(2);

    private int intValue;
    private static HashMap<Integer, PPLBPrintMode> mappings;

    private static synchronized HashMap<Integer, PPLBPrintMode> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, PPLBPrintMode>();
        }
        return mappings;
    }

    private PPLBPrintMode(int value) {
        intValue = value;
        // Registration happens here because an enum constructor runs once per constant, filling
        // the map before any caller can use forValue.
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static PPLBPrintMode forValue(int value) {
        return getMappings().get(value);
    }
}
