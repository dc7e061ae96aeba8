/*
 * Wraps Android Log so errors and debug text are written under one tag only while PagSeguro debug
 * mode is on; the flag is read on every call.
 */
package br.com.obdezo.mpro;

import android.util.Log;

/**
 * Utility classes wrapper to android log features
 */
class LogUtils {
    public static final String TAG = "PS_M_PRO";

    public static void printError(Throwable throwable) {
        if (PagSeguro.isDebugModeOn()) {
            Log.e(TAG, "Error", throwable);
        }
    }

    public static void printLog(String msg) {
        if (PagSeguro.isDebugModeOn()) {
            Log.d(TAG, msg);
        }
    }
}
