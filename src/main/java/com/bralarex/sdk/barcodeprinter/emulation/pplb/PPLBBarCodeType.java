package com.bralarex.sdk.barcodeprinter.emulation.pplb;

import java.util.HashMap;

/**
 * Barcode kinds keyed by a dense index 0 to 28; forValue turns an index back into a constant.
 */
public enum PPLBBarCodeType {

    /**
     * Represents Code_128_UCC barcode.
     */
    Code_128_UCC(0),

    /**
     * Represents Code_128_Auto_Mode barcode.
     */
    Code_128_Auto_Mode(1),

    /**
     * Represents Code_128_Mode_A barcode.
     */
    Code_128_Mode_A(2),

    /**
     * Represents Code_128_Mode_B barcode.
     */
    Code_128_Mode_B(3),

    /**
     * Represents Code_128_Mode_C barcode.
     */
    Code_128_Mode_C(4),

    /**
     * Represents UCC_EAN_128 barcode.
     */
    UCC_EAN_128(5),

    /**
     * Represents Interleaved_2_of_5 barcode.
     */
    Interleaved_2_of_5(6),

    /**
     * Represents Interleaved_2_of_5_With_Mod_10_Check_Digit barcode.
     */
    Interleaved_2_of_5_With_Mod_10_Check_Digit(7),

    /**
     * Represents Interleaved_2_of_5_With_Human_Readable_Check_Digit barcode.
     */
    Interleaved_2_of_5_With_Human_Readable_Check_Digit(8),

    /**
     * Represents German_Post_Code barcode.
     */
    German_Post_Code(9),

    /**
     * Represents Matrix_2_of_5 barcode.
     */
    Matrix_2_of_5(10),

    /**
     * Represents UPC_Interleaved_2_of_5 barcode.
     */
    UPC_Interleaved_2_of_5(11),

    /**
     * Represents Code_39 barcode.
     */
    Code_39(12),

    /**
     * Represents Code_39_With_Check_Digit barcode.
     */
    Code_39_With_Check_Digit(13),

    /**
     * Represents Code_93 barcode.
     */
    Code_93(14),

    /**
     * Represents EAN_13 barcode.
     */
    EAN_13(15),

    /**
     * Represents EAN_13_2_Digit_Add_on barcode.
     */
    EAN_13_2_Digit_Add_on(16),

    /**
     * Represents EAN_13_5_Digit_Add_on barcode.
     */
    EAN_13_5_Digit_Add_on(17),

    /**
     * Represents EAN_8 barcode.
     */
    EAN_8(18),

    /**
     * Represents EAN_8_2_Digit_Add_on barcode.
     */
    EAN_8_2_Digit_Add_on(19),

    /**
     * Represents EAN_8_5_Digit_Add_on barcode.
     */
    EAN_8_5_Digit_Add_on(20),

    /**
     * Represents Codabar barcode.
     */
    Codabar(21),

    /**
     * Represents Postnet barcode.
     */
    Postnet(22),

    /**
     * Represents UPC_A barcode.
     */
    UPC_A(23),

    /**
     * Represents UPC_A_2_Digit_Add_on barcode.
     */
    UPC_A_2_Digit_Add_on(24),

    /**
     * Represents UPC_A_5_Digit_Add_on barcode.
     */
    UPC_A_5_Digit_Add_on(25),

    /**
     * Represents UPC_E barcode.
     */
    UPC_E(26),

    /**
     * Represents UPC_E_2_Digit_Add_on barcode.
     */
    UPC_E_2_Digit_Add_on(27),

    /**
     * Represents UPC_E_5_Digit_Add_on barcode.
     */
    UPC_E_5_Digit_Add_on(28);

    /**
     * Each constant registers itself in mappings from its own constructor, so forValue works as
     * soon as the enum class is loaded.
     */
    private int intValue;
    private static HashMap<Integer, PPLBBarCodeType> mappings;

    /**
     * Created lazily because enum constants are built before static field initializers run; an
     * initializer here would replace the map and drop the registrations.
     */
    private static synchronized HashMap<Integer, PPLBBarCodeType> getMappings() {
        if (mappings == null) {
            mappings = new HashMap<Integer, PPLBBarCodeType>();
        }
        return mappings;
    }

    private PPLBBarCodeType(int value) {
        intValue = value;
        // Codes must be unique, since a duplicate would silently replace the earlier constant in
        // the lookup.
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Returns null for any code not listed here, e.g. 29 or -1.
     */
    public static PPLBBarCodeType forValue(int value) {
        return getMappings().get(value);
    }
}
