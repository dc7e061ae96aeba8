/*
 * Stand-in for BarcodeResult of the terminal maker's Android SDK (com.calvotro.sdk, which no registry
 * serves): the barcode that the scanner's broadcast (action com.calvotro.BarcodeBroadcast) carries.
 */
package com.calvotro.sdk.v3.scanner;

import android.content.Intent;

public class BarcodeResult {
    public static final String EXTRA_BARCODE = "Barcode";

    private final Intent intent;

    public BarcodeResult(Intent intent) {
        this.intent = intent;
    }

    public String getBarcode() {
        return intent.getStringExtra(EXTRA_BARCODE);
    }
}
