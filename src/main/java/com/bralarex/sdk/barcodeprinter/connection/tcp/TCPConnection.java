package com.bralarex.sdk.barcodeprinter.connection.tcp;

import android.content.Intent;

import com.bralarex.sdk.barcodeprinter.connection.PrinterConnection;

import java.io.IOException;

/**
 * TCP/IP connection.
 */
public class TCPConnection extends PrinterConnection<SocketStream> {

    //IP address of the printer
    protected String host;

    //IP port of the printer
    protected int port;

    /**
     * Constructor
     *
     * @param host IP address string
     * @param port IP port
     */
    public TCPConnection(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Open socket stream
     *
     * @throws Exception
     */
    @Override
    public void open() throws Exception {
        if (null == this.stream) {
            SocketStream socketStream = new SocketStream(this.host, this.port);
            socketStream.setStateListener(this.listener);
            // A stream that failed to open is not kept, so the next open() tries again.
            this.openStream(socketStream);
            this.stream = socketStream;
        }
    }

    /**
     * Close the stream.
     *
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
        try {
            super.close();
            if (null != this.stream) {
                try {
                    this.stream.flush();
                } finally {
                    this.stream.close();
                }
            }
        } finally {
            this.stream = null;
        }
    }

    /**
     * View connection detail.
     */
    @Override
    public String toString() {
        return "tcp:" + this.host + ":" + this.port;
    }

    /**
     * Nothing to do.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
