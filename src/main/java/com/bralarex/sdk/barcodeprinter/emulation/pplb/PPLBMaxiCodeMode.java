/*
 * Two MaxiCode modes keyed by integer code, using the same self-registering lookup as the other
 * PPLB enums: the constructor fills a shared static map.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

public enum PPLBMaxiCodeMode {

    /**
     * Represents standard symbols
     */
    Mode_2(0x32),

    /**
     * Represents full symbols
     */
    Mode_3(0x33);

    private int intValue;
    private static HashMap<Integer, PPLBMaxiCodeMode> mappings;

    private static synchronized HashMap<Integer, PPLBMaxiCodeMode> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, PPLBMaxiCodeMode>();
        }
        return mappings;
    }

    private PPLBMaxiCodeMode(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static PPLBMaxiCodeMode forValue(int value) {
        // Returns null for any code other than the two defined, since HashMap.get finds no entry
        // for it.
        return getMappings().get(value);
    }
}
