/*
 * Tracks which activity is resumed and whether the app has any started activity, by registering
 * itself for lifecycle callbacks on the Application. Resume stores the activity and any pause
 * clears it, so getCurrentActivity returns null between one activity's pause and the next one's
 * resume. A count of started-but-not-stopped activities drives the listener calls: onForeground
 * when it goes from 0 to 1, and onBackground when it returns to 0.
 */
package br.com.quaneren.posmp_api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private Activity currentActivity = null;
    private int startedCount = 0;
    private final List<ActivityListener> listeners = new ArrayList<>();

    /**
     * Registers through the application context, so every activity of the app is reported;
     * activities started before construction are not counted.
     */
    public ActivityTracker(Context applicationContext) {
        this.currentActivity = null;
        this.startedCount = 0;
        ((Application) applicationContext.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    public void addListener(ActivityListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ActivityListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized (this) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (this) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (1, foreground), B starts (2), A stops (1), B stops (0, background),
        // so moving between activities inside the app sends no event.
        if (++startedCount == 1) {
            synchronized (listeners) {
                for (ActivityListener listener : listeners) {
                    listener.onForeground();
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            synchronized (listeners) {
                for (ActivityListener listener : listeners) {
                    listener.onBackground();
                }
            }
        }
    }

    public Activity getCurrentActivity() {
        synchronized (this) {
            return currentActivity;
        }
    }

    public interface ActivityListener {
        void onCleared();
        void onForeground();
        void onBackground();
    }

}
