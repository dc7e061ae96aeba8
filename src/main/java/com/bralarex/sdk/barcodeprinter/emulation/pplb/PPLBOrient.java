/*
 * Rotations, each stored as a code from 0x30 to 0x33 that getDegrees turns into an angle in steps
 * of 90; forValue gives the reverse lookup from code to constant.
 */
package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

public enum PPLBOrient {

    /**
     * Represents 0 degree orientation
     */
    Clockwise_0_Degrees(0x30),

    /**
     * Represents 90 degree orientation
     */
    Clockwise_90_Degrees(0x31),

    /**
     * Represents 180 degree orientation
     */
    Clockwise_180_Degrees(0x32),

    /**
     * Represents 270 degree orientation
     */
    Clockwise_270_Degrees(0x33);

    private int intValue;
    private static HashMap<Integer, PPLBOrient> mappings;

    private static synchronized HashMap<Integer, PPLBOrient> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, PPLBOrient>();
        }
        return mappings;
    }

    private PPLBOrient(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static PPLBOrient forValue(int value) {
        // A code outside 0x30 to 0x33 gives null.
        return getMappings().get(value);
    }

    /**
     * Get degrees related to intValue.
     *
     * @return degrees
     */
    public int getDegrees() {
        /**
         * Store the degrees.
         */
        int degrees = 0;

        // The switch handles every constant's code, so the starting value of 0 only ends up
        // returned for Clockwise_0_Degrees; for example Clockwise_180_Degrees holds 0x32 and
        // yields 180.
        switch (intValue) {
            case 0x30:
                degrees = 0;
                break;

            case 0x31:
                degrees = 90;
                break;

            case 0x32:
                degrees = 180;
                break;

            case 0x33:
                degrees = 270;
                break;
        }

        return degrees;
    }
}
