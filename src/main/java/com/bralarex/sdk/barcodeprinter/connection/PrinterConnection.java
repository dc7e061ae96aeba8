package com.bralarex.sdk.barcodeprinter.connection;

import android.content.Intent;

import java.io.IOException;

/**
 * Connection to a printer over a two-way stream. Subclasses open their stream in open() and hand
 * it to openStream().
 */
public abstract class PrinterConnection<T extends ITwoWayStream> {

    //The opened stream, null while closed
    protected T stream;

    //Listen the connection state, passed on to the stream
    protected IConnectionStateListener listener;

    //Read and write timeouts in milliseconds
    protected int readTimeout = 3000;
    protected int writeTimeout = 3000;

    //True once the stream is open
    protected boolean connected;

    /**
     * Open the connection.
     *
     * @throws Exception
     */
    public abstract void open() throws Exception;

    /**
     * Open the stream; the connection counts as connected when it opens.
     *
     * @throws Exception
     */
    protected void openStream(T stream) throws Exception {
        this.connected = stream.open();
    }

    /**
     * Close the connection; subclasses close their stream after this.
     *
     * @throws IOException
     */
    public void close() throws IOException {
        this.connected = false;
    }

    /**
     * Write data to the printer.
     *
     * @param data   data
     * @param offset offset
     * @param length length
     * @throws IOException when the connection is not open or the write fails
     */
    public void write(byte[] data, int offset, int length) throws IOException {
        if (!this.connected || null == this.stream)
            throw new IOException("printer is not connected");
        this.stream.write(data, offset, length);
    }

    /**
     * Result of an activity the connection started (e.g. a permission request).
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
