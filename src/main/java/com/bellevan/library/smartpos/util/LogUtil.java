package com.bellevan.library.smartpos.util;

import android.util.Log;

/**
 * Logcat output of the SDK, written only while DEBUG is on (SpUtil.setLogFlagInt sets it).
 */
public class LogUtil {
	public static boolean DEBUG = false;

	public static void v(String tag, String msg) {
		if (DEBUG) {
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, msg);
		}
	}
}
