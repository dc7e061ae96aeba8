/*
 * Stand-in for the Newland ME SDK's printer module (N910 terminals): it logs each bitmap it is
 * given and always reports itself normal.
 */
package com.newland.mtype.module.common.printer;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import com.newland.mtype.Module;

public class Printer implements Module {
    static final String TAG = "NewlandPrinter";

    public enum Status {
        NORMAL
    }

    public Status getStatus() {
        return Status.NORMAL;
    }

    public void print(int offset, Bitmap bitmap, long timeout, TimeUnit unit) {
        Log.i(TAG, "print bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + " at offset " + offset);
    }
}
