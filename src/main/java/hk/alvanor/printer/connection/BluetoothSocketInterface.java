package hk.alvanor.printer.connection;

import android.bluetooth.BluetoothSocket;

/**
 * Hands the socket of a finished Bluetooth connection on to whoever prints over it.
 */
public interface BluetoothSocketInterface {
    void setBluetoothSocket(BluetoothSocket socket);
}
