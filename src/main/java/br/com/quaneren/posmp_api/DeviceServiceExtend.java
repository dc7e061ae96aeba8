/*
 * Holds a DeviceService and, when VersionUtils.getSdkInt reports 36 or more, binds to an extension
 * service and wraps its binder as a VDeviceService. All state is static, so one bind is active per
 * process and a later bind replaces the stored service and callback. The stored callback hears
 * onSuccess when binding is skipped or the connection arrives, and onFailure when bindService
 * refuses or the connection drops.
 */
package br.com.quaneren.posmp_api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class DeviceServiceExtend {
    private static DeviceService deviceService;
    private static VDeviceService extendedDeviceService;

    private static DeviceServiceCallback callback;

    private static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            Log.d("DeviceServiceExtend", "/// onServiceConnected | bind extended Device Service successfully");
            extendedDeviceService = VDeviceService.VDeviceServiceStub.asInterface(service);

            dispatchSuccess();
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            extendedDeviceService = null;
            dispatchFailure();
        }
    };

    static void dispatchFailure() {
        invokeFailure();
    }

    private static void invokeFailure() {
        if (callback != null) {
            synchronized (callback) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }

    private static void invokeSuccess() {
        if (callback != null) {
            synchronized (callback) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
    }

    static void dispatchSuccess() {
        invokeSuccess();
    }

    public static void bind(final Context context, final DeviceService deviceService, final DeviceServiceCallback callback) {
        Log.d("DeviceServiceExtend", "/// bind");
        // Checked before any static field is written, so a null service leaves the previous bind
        // state untouched.
        if (deviceService == null) {
            throw new NullPointerException("UDeviceService is null");
        }
        DeviceServiceExtend.deviceService = deviceService;
        DeviceServiceExtend.callback = callback;

        // Below 36 nothing is bound: success is reported at once and extendedDeviceService is not
        // touched.
        if (VersionUtils.getSdkInt(context) < 36) {
            invokeSuccess();
            return;
        }

        // extend deviceService with the customized deviceService interface
        Intent intent = new Intent();
        intent.setAction("com.brirara.apiservice.extension");
        intent.setPackage("com.brirara.apiservice");
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            invokeFailure();
        }
    }

    public static void unbind(final Context context) {
        Log.d("DeviceServiceExtend", "/// unbind");
        // Mirrors the check in bind: below 36 nothing was bound, so there is nothing to release;
        // otherwise pass the same context that was used for bind.
        if (VersionUtils.getSdkInt(context) < 36) {
            return;
        }

        context.unbindService(serviceConnection);
    }

    public interface DeviceServiceCallback {
        void onSuccess();
        void onFailure();
    }
}
