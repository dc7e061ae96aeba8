/*
 * Obtains the device's BluetoothAdapter, choosing the lookup by platform level, and keeps the
 * given context for the system-service call.
 */
package br.com.obdezo.mpro;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

class BluetoothAdapterAcquirer {
    private final Context mContext;

    public BluetoothAdapterAcquirer(final Context context) {
        mContext = context;
    }

    BluetoothAdapter acquire() {
        // SDK_INT above 17 means API 18 or later, where BluetoothManager exists, and "bluetooth"
        // equals Context.BLUETOOTH_SERVICE. Older levels fall back to
        // BluetoothAdapter.getDefaultAdapter().
        if (Build.VERSION.SDK_INT > 17) {
            BluetoothManager bluetoothManager = (BluetoothManager) this.mContext.getSystemService("bluetooth");
            return bluetoothManager.getAdapter();
        }
        return BluetoothAdapter.getDefaultAdapter();
    }
}
