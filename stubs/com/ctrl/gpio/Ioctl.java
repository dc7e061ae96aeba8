/*
 * Stand-in for Ioctl of the printer terminal's GPIO library (com.ctrl.gpio, a native library that no
 * registry serves): it sets a GPIO pin; here there is no such pin, so it logs the setting.
 */
package com.ctrl.gpio;

import android.util.Log;

public class Ioctl {
    private static final String TAG = "Ioctl";

    public static void activate(int pin, int value) {
        Log.i(TAG, "activate gpio " + pin + " = " + value);
    }
}
