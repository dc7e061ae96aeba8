package com.bralarex.sdk.barcodeprinter.connection;

/**
 * Stop bits of a serial port.
 */
public enum SerialStopBits {
    One,
    Two
}
