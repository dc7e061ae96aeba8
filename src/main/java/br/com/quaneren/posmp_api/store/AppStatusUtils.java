package br.com.quaneren.posmp_api.store;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import br.com.quaneren.posmp_api.TrafficUsageMonitor;
import br.com.quaneren.posmp_api.log.LogFile2;
import br.com.quaneren.posmp_api.AppRuntime;
import br.com.quaneren.posmp_api.util.HardwareInfo;
import br.com.quaneren.posmp_api.util.StorePackageResolver;

public class AppStatusUtils {

    private static final String TAG = "AppStatusUtils";
    
    private static final String ACTION_UPDATE_STATUS = "br.com.marketPlace.Receivers.AppStatusReceiver.action.UPDATE_STATUS";

    private static final String EXTRA_PACKAGE_NAME = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.PACKAGE_NAME";
    private static final String EXTRA_STATUS = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.STATUS";
    private static final String EXTRA_LIB_VERSION = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.LIB_VERSION";
    private static final String EXTRA_WIFI_STATS = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.WIFI_STATS";
    private static final String EXTRA_MOBILE_STATS = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.MOBILE_STATS";
    private static final String EXTRA_CPU_USAGE = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.CPU_USAGE";
    private static final String EXTRA_LOGS = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.LOGS";
    @Deprecated
    private static final String EXTRA_LOGCAT = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.LOGCAT";
    private static final String EXTRA_RESULT_RECEIVER = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.RESULT_RECEIVER";
    
    private static final String AUTHORITY = "br.com.marketPlace.Data.MarketPlaceProvider";
    private static final String TABLE = "marketplace_app";
    private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
    
    /**
     * Queries the store's content provider for the visible, installed apps, sorted by name.

     * @return a Cursor with the package name of each application, or null on failure.
     */
    private static Cursor queryMarketApps(Context context) {
        ContentProviderClient contentProviderClient = null;
        Cursor cursor = null;
        try {
            contentProviderClient = context.getContentResolver().acquireContentProviderClient(CONTENT_URI);
            String[] columns = new String[]{
                    "packageName",
            };
            String selection = "hidden <> 1";
            selection += " AND installedApkCode > 0";
            String sortOrder = "name ASC";
            cursor = contentProviderClient.query(CONTENT_URI, columns, selection, null, sortOrder);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (contentProviderClient != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentProviderClient.close();
                } else {
                    contentProviderClient.release();
                }
            }
        }
        return cursor;
    }
    
    public static void sendInfo(Context context) {
        sendInfo(context, AppStatus.ACTIVE);
    }
    
    public static void sendInfo(Context context, AppStatus status) {
        sendInfo(context, status, null);
    }
    
    public static void sendInfo(Context context, AppStatus status,
                                StoreBroadcastReceiver.OnAppStatusReceivedListener listener) {
        sendInfo(context, status, listener, false);
    }

    public static void sendInfo(Context context, AppStatus status,
                                StoreBroadcastReceiver.OnAppStatusReceivedListener listener, boolean retry) {
        // Save last status
        AppRuntime.getInstance().setAppStatus(status);

        String packageName = StorePackageResolver.getStorePackage(context);

        if (packageName != null) {
            final Intent intent = new Intent(ACTION_UPDATE_STATUS);
            intent.setComponent(new ComponentName(packageName, "br.com.marketPlace.Receivers.AppStatusReceiver"));
            intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
            intent.putExtra(EXTRA_STATUS, status.getStatus());
            intent.putExtra(EXTRA_LIB_VERSION, "1.01.10");
            final TrafficUsageMonitor monitor = new TrafficUsageMonitor();
            intent.putExtra(EXTRA_WIFI_STATS, monitor.getOtherBytesUsed());
            intent.putExtra(EXTRA_MOBILE_STATS, monitor.getMobileBytesUsed());
            intent.putExtra(EXTRA_CPU_USAGE, HardwareInfo.getProcessCpuUsage() != null ? HardwareInfo.getProcessCpuUsage().floatValue() : 0.0F);
            final String logs = LogFile2.getLogsBefore(System.currentTimeMillis(), 50_000);
            intent.putExtra(EXTRA_LOGS, logs);
            intent.putExtra(EXTRA_RESULT_RECEIVER, StoreBroadcastReceiver.getComponentName(context.getPackageName()));
            StoreBroadcastReceiver.addAppStatusReceivedListener(new StoreBroadcastReceiver.OnAppStatusReceivedListener() {
                @Override
                public void onAppStatusUpdateComplete(String packageName, String status, String log, String requestId) {
                    StoreBroadcastReceiver.removeAppStatusReceivedListener(this);
                    LogFile2.removeLogs(logs);
                    monitor.save();
                    if (listener != null) {
                        listener.onAppStatusUpdateComplete(packageName, status, log, requestId);
                    }
                }

                @Override
                public void onAppStatusUpdateError(String message) {
                    StoreBroadcastReceiver.removeAppStatusReceivedListener(this);
                    if (listener != null) {
                        listener.onAppStatusUpdateError(message);
                    }
                }
            });
            context.sendBroadcast(intent);
        } else {
            if (listener != null) {
                listener.onAppStatusUpdateError("Store not found");
            }
        }
    }
    
}
