/*
 * Media tracking modes, each holding an integer code from 0 to 2 that forValue maps back to its
 * constant.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

public enum PPLBMediaTrack {

    /**
     * Represents continuous media
     */
    Continuous_Media_Mode(0),

    /**
     * Represents gap mode
     */
    Gap_Mode(1),

    /**
     * Represents black line mode
     */
    Black_Line_Mode(2);

    private int intValue;
    private static HashMap<Integer, PPLBMediaTrack> mappings;

    private static synchronized HashMap<Integer, PPLBMediaTrack> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, PPLBMediaTrack>();
        }
        return mappings;
    }

    private PPLBMediaTrack(int value) {
        intValue = value;
        // The codes are distinct, so no put here overwrites an earlier constant; a duplicate code
        // would make forValue return the later one.
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static PPLBMediaTrack forValue(int value) {
        return getMappings().get(value);
    }
}
