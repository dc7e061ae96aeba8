/*
 * Relays the app's moves between foreground and background, as reported by an ActivityTracker, as
 * a broadcast that carries the package name and a foreground flag. Constructing the object
 * registers the listener, so no further call is needed to start broadcasting. The object keeps no
 * fields, and every send uses the Context captured by the listener.
 */
package br.com.quaneren.posmp_api.util;

import android.content.Context;
import android.content.Intent;

import br.com.quaneren.posmp_api.ActivityTracker;
import br.com.quaneren.posmp_api.log.Logger2;

public class ForegroundBroadcaster {
    private final static String TAG = "ForegroundBroadcaster";
    private static final String ACTION_FOREGROUND_CHANGED = "br.com.quaneren.store.monitor.action.FOREGROUND_CHANGED";
    private static final String EXTRA_PACKAGE_NAME = "br.com.quaneren.store.monitor.extra.PACKAGE_NAME";
    private static final String EXTRA_IN_FOREGROUND = "br.com.quaneren.store.monitor.extra.IN_FOREGROUND";

    public ForegroundBroadcaster(Context context, ActivityTracker activityTracker) {
        activityTracker.addListener(new ActivityTracker.ActivityListener() {
            @Override
            public void onForeground() {
                Logger2.debug( TAG, "OnMovedToForeground");
                ForegroundBroadcaster.this.sendForegroundBroadcast(context, true);
            }
            @Override
            public void onBackground() {
                Logger2.debug( TAG, "OnMovedToBackground");
                ForegroundBroadcaster.this.sendForegroundBroadcast(context, false);
            }
            @Override
            public void onCleared() {
            }
        });
    }

    private void sendForegroundBroadcast(Context context, boolean isInForeground) {
        Intent intent = new Intent(ACTION_FOREGROUND_CHANGED);
        intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
        intent.putExtra(EXTRA_IN_FOREGROUND, isInForeground);
        // The Intent names only an action, with no target package or permission, so it reaches
        // every receiver registered for that action.
        context.sendBroadcast(intent);
    }
}
