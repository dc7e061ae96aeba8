package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

/**
 * Font codes are the ASCII characters of the font names: digits '1' to '7' for 0x31 to 0x37, and
 * letters 'a' to 'z' for 0x61 to 0x7a.
 */
public enum PPLBFont {

    /**
     * Represents font 1
     */
    Font_1(0x31),

    /**
     * Represents font 2
     */
    Font_2(0x32),

    /**
     * Represents font 3
     */
    Font_3(0x33),

    /**
     * Represents font 4
     */
    Font_4(0x34),

    /**
     * Represents font 5
     */
    Font_5(0x35),

    /**
     * Represents font 6
     */
    Font_6(0x36),

    /**
     * Represents font 7
     */
    Font_7(0x37),

    /**
     * Represents font a
     */
    Font_a(0x61),

    /**
     * Represents font b
     */
    Font_b(0x62),

    /**
     * Represents font c
     */
    Font_c(0x63),

    /**
     * Represents font d
     */
    Font_d(0x64),

    /**
     * Represents font e
     */
    Font_e(0x65),

    /**
     * Represents font f
     */
    Font_f(0x66),

    /**
     * Represents font g
     */
    Font_g(0x67),

    /**
     * Represents font h
     */
    Font_h(0x68),

    /**
     * Represents font i
     */
    Font_i(0x69),

    /**
     * Represents font j
     */
    Font_j(0x6a),

    /**
     * Represents font k
     */
    Font_k(0x6b),

    /**
     * Represents font l
     */
    Font_l(0x6c),

    /**
     * Represents font m
     */
    Font_m(0x6d),

    /**
     * Represents font n
     */
    Font_n(0x6e),

    /**
     * Represents font o
     */
    Font_o(0x6f),

    /**
     * Represents font p
     */
    Font_p(0x70),

    /**
     * Represents font q
     */
    Font_q(0x71),

    /**
     * Represents font r
     */
    Font_r(0x72),

    /**
     * Represents font s
     */
    Font_s(0x73),

    /**
     * Represents font t
     */
    Font_t(0x74),

    /**
     * Represents font u
     */
    Font_u(0x75),

    /**
     * Represents font v
     */
    Font_v(0x76),

    /**
     * Represents font w
     */
    Font_w(0x77),

    /**
     * Represents font x
     */
    Font_x(0x78),

    /**
     * Represents font y
     */
    Font_y(0x79),

    /**
     * Represents font z
     */
    Font_z(0x7a);

    private int intValue;
    private static HashMap<Integer, PPLBFont> mappings;

    /**
     * Lazy creation keeps registrations from the constructors, which run before static
     * initializers.
     */
    private static synchronized HashMap<Integer, PPLBFont> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, PPLBFont>();
        }
        return mappings;
    }

    private PPLBFont(int value) {
        intValue = value;
        // Codes must be unique or forValue returns only the later constant.
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Lookup is by character code, e.g. forValue('c') gives Font_c; uppercase letters give null.
     */
    public static PPLBFont forValue(int value) {
        return getMappings().get(value);
    }
}
