/*
 * Reads the battery charge percentage and the charging state from the sticky battery-changed
 * broadcast. The instance methods fetch that broadcast through the stored Context, and the static
 * overloads parse an Intent the caller passes in, so a caller that already holds one can skip the
 * fetch.
 */
package br.com.quaneren.posmp_api.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

public class BatteryInfo {
    private final Context context;
    private final IntentFilter intentFilter;

    public BatteryInfo(Context context) {
        this.context = context;
        intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    private Intent getBatteryStatus() {
        // Registering a null receiver installs nothing and returns the current sticky Intent,
        // which may be null; both static parsers accept a null Intent.
        return context.registerReceiver(null, intentFilter);
    }

    public int getPercentage() {
        return getPercentage(getBatteryStatus());
    }

    public boolean isCharging() {
        // Sdk >= 23?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Retrieve BatteryManager object
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);

            // Check if charging
            if(bm.isCharging()){
                return true;
            }
        }

        // Get battery status
        return isCharging(getBatteryStatus());
    }

    public static int getPercentage(Intent batteryStatus) {
        // Get battery level
        int level = (batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1);

        // Scale
        int scale = (batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1);

        // Calculate
        float percentage = level / (float)scale * 100;

        return (int)percentage;
    }

    public static boolean isCharging(Intent batteryStatus) {
        // Get battery status
        int status = (batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1);

        // Charging
        boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);

        // Get plug type
        int chargePlug = (batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : -1);

        // Check
        boolean isPlugged = (chargePlug == BatteryManager.BATTERY_PLUGGED_AC || chargePlug == BatteryManager.BATTERY_PLUGGED_USB);

        // Both conditions must hold: status charging or full, and plug AC or USB. Any other plug
        // value, such as wireless, yields false.
        return isCharging && isPlugged;
    }
}
