/*
 * Process-wide entry point, created once by init and then reached through getInstance. The
 * constructor sets things up in a fixed order: it hands the context to AppRuntime, starts activity
 * tracking and a ForegroundBroadcaster, enables Connectivity with automatic proxy, builds the
 * Mifare, preferences, printer, battery and location services, registers a StoreBroadcastReceiver
 * listener, and finally sends the first AppStatus. The getters hand out those single instances.
 * Device info arriving from the receiver is cached and forwarded to at most one listener.
 */
package br.com.quaneren.posmp_api;

import android.app.Activity;
import android.content.Context;

import br.com.quaneren.posmp_api.connection.Connectivity;
import br.com.quaneren.posmp_api.mifare.MifareService;
import br.com.quaneren.posmp_api.preferences.PreferencesService;
import br.com.quaneren.posmp_api.printer.PrinterService;
import br.com.quaneren.posmp_api.store.AppStatus;
import br.com.quaneren.posmp_api.store.AppStatusUtils;
import br.com.quaneren.posmp_api.store.StoreBroadcastReceiver;
import br.com.quaneren.posmp_api.util.BatteryInfo;
import br.com.quaneren.posmp_api.util.DeviceInfo;
import br.com.quaneren.posmp_api.util.ForegroundBroadcaster;
import br.com.quaneren.posmp_api.util.LocationInfo;

public class SmartPosHelper {

    private static String TAG = "SmartPosHelper";

    /**
     * Null until init completes, so getInstance returns null before then.
     */
    private static SmartPosHelper instance;
    private Context appContext;
    private ActivityTracker activityTracker;
    private BatteryInfo batteryInfo;
    private Connectivity connectivity;
    private LocationInfo locationInfo;
    private MifareService mifare;
    private PreferencesService preferences;
    private PrinterService printer;

    private DeviceInfo deviceInfo;
    private DeviceInfo.DeviceInfoListener deviceInfoListener;

    private SmartPosHelper(Context context, AppStatus appStatus) {
        AppRuntime.setContext(context);

        // The application context is kept, so AppStatus sends never hold on to an Activity passed
        // to init.
        appContext = context.getApplicationContext();

        activityTracker = new ActivityTracker(context);
        new ForegroundBroadcaster(context, activityTracker);

        deviceInfo = null;
        deviceInfoListener = null;

        // Connectivity
        connectivity = new Connectivity(context);
        connectivity.setAutomaticProxy(true);
        connectivity.enable();

        // Mifare (NFC)
        mifare = new MifareService(context);

        // Preferences
        preferences = new PreferencesService(context);

        // Printer
        printer = new PrinterService(context);

        // BatteryInfo
        batteryInfo = new BatteryInfo(context);

        // LocationInfo
        locationInfo = new LocationInfo(context);

        // The listener hears only info that differs from the cached copy. Example: the first
        // update caches the info and notifies; an identical second update is dropped; an error
        // clears the cache and sends null, so the same info arriving next is sent again.
        StoreBroadcastReceiver.addAppStatusReceivedListener(new StoreBroadcastReceiver.OnAppStatusReceivedListener() {
            @Override
            public void onAppStatusUpdateComplete(String model, String serialNumber, String semVer, String commitHash) {
                DeviceInfo newDeviceInfo = new DeviceInfo(model, serialNumber, semVer, commitHash);
                if (!newDeviceInfo.equals(SmartPosHelper.this.deviceInfo)) {
                    SmartPosHelper.this.deviceInfo = newDeviceInfo;
                    if (SmartPosHelper.this.deviceInfoListener != null) {
                        SmartPosHelper.this.deviceInfoListener.OnDeviceInfoReceived(newDeviceInfo);
                    }
                }
            }

            @Override
            public void onAppStatusUpdateError(String error) {
                br.com.quaneren.posmp_api.log.Logger2.error(TAG, error);
                SmartPosHelper.this.deviceInfo = null;
                if (SmartPosHelper.this.deviceInfoListener != null) {
                    SmartPosHelper.this.deviceInfoListener.OnDeviceInfoReceived(null);
                }
            }
        });

        // Send AppStatus
        applyAppStatus(appStatus);
    }

    public static SmartPosHelper getInstance() {
        return instance;
    }

    public static void init(Context context, AppStatus appStatus) {
        // Instantiate SmartPosHelper just once
        if (instance != null) {
            // A second init throws and leaves the first instance in place.
            throw new IllegalStateException("You should call SmartPosHelper#init just once!");
        }
        instance = new SmartPosHelper(context, appStatus);
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public Connectivity getConnectivity() {
        return connectivity;
    }

    /**
     * Null when no activity is currently resumed.
     */
    public Activity getCurrentActivity() {
        return activityTracker.getCurrentActivity();
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public MifareService getMifare() {
        return mifare;
    }

    public PreferencesService getPreferences() {
        return preferences;
    }

    public PrinterService getPrinter() {
        return printer;
    }

    /**
     * Send a new {@link AppStatus} to the system
     *
     * @param appStatus the new {@link AppStatus}
     *
     */
    public void setAppStatus(AppStatus appStatus) {
        applyAppStatus(appStatus);
    }

    /**
     * Holds one listener: a new listener replaces the old one, and null turns notifications off.
     * If info is already cached it is delivered at once, so a listener set after the update still
     * gets it.
     */
    public void setDeviceInfoListener(DeviceInfo.DeviceInfoListener deviceInfoListener) {
        this.deviceInfoListener = deviceInfoListener;
        if (deviceInfo != null && deviceInfoListener != null) {
            deviceInfoListener.OnDeviceInfoReceived(deviceInfo);
        }
    }

    /**
     * Both the constructor and setAppStatus send through here, using the application context.
     */
    private void applyAppStatus (AppStatus appStatus) {
        AppStatusUtils.sendInfo(appContext, appStatus);
    }
}
