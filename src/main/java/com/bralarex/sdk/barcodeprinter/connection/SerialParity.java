package com.bralarex.sdk.barcodeprinter.connection;

/**
 * Parity of a serial port.
 */
public enum SerialParity {
    None,
    Odd,
    Even
}
