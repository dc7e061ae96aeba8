/*
 * Stand-in for HdxUtil of the Nonus terminal's hardware library (package hdx, which no registry
 * serves): it switches the built-in printer's power; here there is no printer, so it logs the switch.
 */
package hdx;

import android.util.Log;

public class HdxUtil {
    private static final String TAG = "HdxUtil";

    /** 1 switches the printer on, 0 off. */
    public static void SetPrinterPower(int on) {
        Log.i(TAG, "SetPrinterPower " + on);
    }
}
