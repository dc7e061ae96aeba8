package br.com.quaneren.posmp_api.store;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import br.com.quaneren.posmp_api.log.Logger2;

/**
 * Receives the store's reply to an app status update and hands it to the registered listeners.
 * A reply carries either the terminal's merchant name, merchant document number, serial number
 * and logic number, or an error message.
 */
public class StoreBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "StoreBroadcastReceiver";

    public static final String EXTRA_MERCHANT_NAME = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.MERCHANT_NAME";
    public static final String EXTRA_MERCHANT_DOCUMENT_NUMBER = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.MERCHANT_DOCUMENT_NUMBER";
    public static final String EXTRA_SERIAL_NUMBER = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.SERIAL_NUMBER";
    public static final String EXTRA_LOGIC_NUMBER = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.LOGIC_NUMBER";
    public static final String EXTRA_ERROR = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.ERROR";

    private static final List<OnAppStatusReceivedListener> listeners = new ArrayList<>();

    public interface OnAppStatusReceivedListener {
        void onAppStatusUpdateComplete(String merchantName, String merchantDocumentNumber, String serialNumber, String logicNumber);

        void onAppStatusUpdateError(String error);
    }

    public static void addAppStatusReceivedListener(OnAppStatusReceivedListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void removeAppStatusReceivedListener(OnAppStatusReceivedListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** The component the store sends its reply to, in the given package. */
    public static ComponentName getComponentName(String packageName) {
        return new ComponentName(packageName, StoreBroadcastReceiver.class.getName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug(TAG, "onReceive: " + intent);
        // A copy is walked, since listeners remove themselves while they are called.
        List<OnAppStatusReceivedListener> current;
        synchronized (listeners) {
            current = new ArrayList<>(listeners);
        }
        String error = intent.getStringExtra(EXTRA_ERROR);
        for (OnAppStatusReceivedListener listener : current) {
            if (error != null) {
                listener.onAppStatusUpdateError(error);
            } else {
                listener.onAppStatusUpdateComplete(
                        intent.getStringExtra(EXTRA_MERCHANT_NAME),
                        intent.getStringExtra(EXTRA_MERCHANT_DOCUMENT_NUMBER),
                        intent.getStringExtra(EXTRA_SERIAL_NUMBER),
                        intent.getStringExtra(EXTRA_LOGIC_NUMBER));
            }
        }
    }
}
