package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

/**
 * Drawing modes whose codes are ASCII letters sent to the printer.
 */
public enum PPLBDraw {

    /**
     * Represents printing the pixels to be black
     */
    Draw_Black(0x4f),

    /**
     * Represents reversing what is already printed in a given field
     */
    Draw_XOR(0x45),

    /**
     * Represents clearing a pixel to be clear
     */
    Draw_White(0x57);

    private int intValue;
    private static HashMap<Integer, PPLBDraw> mappings;

    /**
     * Lazy creation keeps registrations from the constructors, which run before static
     * initializers.
     */
    private static synchronized HashMap<Integer, PPLBDraw> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, PPLBDraw>();
        }
        return mappings;
    }

    private PPLBDraw(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Returns null for an unknown code.
     */
    public static PPLBDraw forValue(int value) {
        return getMappings().get(value);
    }
}
