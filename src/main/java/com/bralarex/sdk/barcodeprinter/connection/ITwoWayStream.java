package com.bralarex.sdk.barcodeprinter.connection;

import java.io.IOException;

/**
 * Stream to and from a printer (USB or TCP/IP).
 */
public interface ITwoWayStream {

    boolean open() throws Exception;

    void close() throws IOException;

    void flush() throws IOException;

    void write(byte[] data, int offset, int length) throws IOException;

    int read(byte[] buffer) throws IOException;

    int available() throws IOException;

    IConnectionStateListener getStateListener();

    void setStateListener(IConnectionStateListener listener);
}
