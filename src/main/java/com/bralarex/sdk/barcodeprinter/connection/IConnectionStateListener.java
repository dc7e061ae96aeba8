package com.bralarex.sdk.barcodeprinter.connection;

/**
 * Listens to the state changes of a printer stream.
 */
public interface IConnectionStateListener {

    void onStateChanged(ConnectionState state);
}
