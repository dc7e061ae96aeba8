/*
 * Stand-in for BarcodeScanner of the terminal maker's Android SDK (com.calvotro.sdk, which no
 * registry serves): startScan asks the device's scanner service for a scan, whose result comes back
 * as a BarcodeResult broadcast. Here there is no scanner, so the request is logged and no result comes.
 */
package com.calvotro.sdk.v3.scanner;

import android.content.Context;
import android.util.Log;

public class BarcodeScanner {
    private static final String TAG = "BarcodeScanner";

    private final Context context;

    public BarcodeScanner(Context context) {
        this.context = context;
    }

    public void startScan() {
        Log.i(TAG, "startScan from " + context.getClass().getSimpleName() + ": no scanner on this device");
    }
}
