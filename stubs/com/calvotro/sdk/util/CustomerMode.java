/*
 * Stand-in for CustomerMode of the terminal maker's Android SDK (com.calvotro.sdk, which no registry
 * serves): customer mode hides the status and navigation bars so a customer uses only the app;
 * here it sets the activity's window to full screen and back.
 */
package com.calvotro.sdk.util;

import android.app.Activity;
import android.view.View;

public class CustomerMode {
    private static final int HIDDEN_BARS = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void enable(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | HIDDEN_BARS);
    }

    /** Leaves customer mode; the device asks for no PIN here, so requirePin has no effect. */
    public static void disable(Activity activity, boolean requirePin) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~HIDDEN_BARS);
    }
}
