/*
 * Names field justifications by integer code; each constant registers itself in a static map on
 * construction, so forValue turns a code back into its constant.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

public enum PPLBFieldJustification {

    /**
     * Represents left justification
     */
    Left(0x4c),

    /**
     * Represents right justification
     */
    Right(0x52),

    /**
     * Represents centered justification
     */
    Center(0x43),

    /**
     * Represents no justification
     */
    No_Justification(0x4e);

    private int intValue;
    private static HashMap<Integer, PPLBFieldJustification> mappings;

    private static synchronized HashMap<Integer, PPLBFieldJustification> getMappings() {
        // Enum constants are built before other static fields get set, so the map must be created
        // here, on the first constructor call.
        if (mappings == null) {
            mappings = new HashMap<Integer, PPLBFieldJustification>();
        }
        return mappings;
    }

    private PPLBFieldJustification(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static PPLBFieldJustification forValue(int value) {
        return getMappings().get(value);
    }
}
