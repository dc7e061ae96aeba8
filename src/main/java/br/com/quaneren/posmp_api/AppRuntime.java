package br.com.quaneren.posmp_api;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.quaneren.posmp_api.store.AppStatus;

/**
 * Process-wide state of the library: the application context, the last status sent to the store,
 * the traffic counters saved at the last report and the stored log entries. The saved values live
 * in the app's private preferences so they outlive the process.
 */
public class AppRuntime {
    private static final String PREFERENCES = "br.com.quaneren.posmp_api.runtime";
    private static final String KEY_BOOT_TIME = "bootTime";
    private static final String KEY_OTHER_BYTES = "otherBytes";
    private static final String KEY_MOBILE_BYTES = "mobileBytes";
    private static final String KEY_LOGS = "logs";

    private static AppRuntime instance;

    private Context context;
    private AppStatus appStatus = AppStatus.ACTIVE;
    private final LogStore logStore = new LogStore();

    private AppRuntime(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Creates the runtime on the first call; later calls keep it. */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppRuntime(context);
        }
    }

    /** Like init, but a runtime that exists already takes the new context. */
    public static synchronized void setContext(Context context) {
        if (instance == null) {
            instance = new AppRuntime(context);
        } else {
            instance.context = context.getApplicationContext();
        }
    }

    /** Null until init or setContext has run. */
    public static synchronized AppRuntime getInstance() {
        return instance;
    }

    public static LogStore getLogStore() {
        return getInstance().logStore;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(AppStatus appStatus) {
        this.appStatus = appStatus;
    }

    /**
     * Wall-clock time of the boot at which the saved counters were read; 0 when none were saved.
     */
    public long getBootTime() {
        return preferences().getLong(KEY_BOOT_TIME, 0);
    }

    public long getOtherBytes() {
        return preferences().getLong(KEY_OTHER_BYTES, 0);
    }

    public long getMobileBytes() {
        return preferences().getLong(KEY_MOBILE_BYTES, 0);
    }

    public void saveTraffic(long bootTime, long otherBytes, long mobileBytes) {
        preferences().edit()
                .putLong(KEY_BOOT_TIME, bootTime)
                .putLong(KEY_OTHER_BYTES, otherBytes)
                .putLong(KEY_MOBILE_BYTES, mobileBytes)
                .apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The stored log entries, kept as one JSON text.
     */
    public class LogStore {
        /** Null when nothing was stored. */
        public String load() {
            return preferences().getString(KEY_LOGS, null);
        }

        public void save(String logs) {
            preferences().edit().putString(KEY_LOGS, logs).apply();
        }
    }
}
