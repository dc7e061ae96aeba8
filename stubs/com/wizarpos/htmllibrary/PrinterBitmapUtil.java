/*
 * Stand-in for the WizarPOS printer library's bitmap helper (a vendor jar that no registry serves):
 * it logs each bitmap it is given to print.
 */
package com.wizarpos.htmllibrary;

import android.graphics.Bitmap;
import android.util.Log;

public class PrinterBitmapUtil {
    static final String TAG = "PrinterBitmapUtil";

    public static void printBitmap(Bitmap bitmap, int offset, int mode) {
        Log.i(TAG, "print bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + " offset " + offset + " mode " + mode);
    }
}
