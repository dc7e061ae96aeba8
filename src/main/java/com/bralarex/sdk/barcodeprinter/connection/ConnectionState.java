package com.bralarex.sdk.barcodeprinter.connection;

/**
 * State of a printer stream, as told to its IConnectionStateListener.
 */
public enum ConnectionState {
    Connecting,
    Connected,
    Disconnected
}
