package com.bralarex.sdk.barcodeprinter.connection.tcp;

import com.bralarex.sdk.barcodeprinter.connection.ConnectionState;
import com.bralarex.sdk.barcodeprinter.connection.IConnectionStateListener;
import com.bralarex.sdk.barcodeprinter.connection.ITwoWayStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Internet stream for TCP/IP.
 */
public class SocketStream implements ITwoWayStream {

    // TAG for logs
    private static final String TAG = SocketStream.class.getName();

    //IP address to be opened
    protected String host;

    //IP port to be opened
    protected int port;

    //Socket
    protected Socket socket;

    //Listen the connection state.
    protected IConnectionStateListener listener;

    //Input and output stream
    protected InputStream readStream;
    protected OutputStream writeStream;

    /**
     * Constructor
     *
     * @param host IP address string
     * @param port IP port
     */
    public SocketStream(String host, int port) {
        // Initialize parameters
        this.host = host;
        this.port = port;
    }

    /**
     * Open socket
     *
     * @throws Exception
     */
    @Override
    public boolean open() throws Exception {
        // Listen connecting state
        if (null != listener)
            listener.onStateChanged(ConnectionState.Connecting);

        // Listener gets Connecting before the socket exists, then exactly one of Connected or
        // Disconnected before this method returns or throws.
        try {
            // Open socket
            socket = new Socket(host, port);

            // Create input stream
            readStream = socket.getInputStream();

            // Create output stream
            writeStream = socket.getOutputStream();

            // Listen connected state
            if (null != listener)
                listener.onStateChanged(ConnectionState.Connected);

            // Never returns false; every failure leaves as the rethrown exception.
            return true;
        } catch (Exception e) {
            // Listen disconnected state
            if (null != listener)
                listener.onStateChanged(ConnectionState.Disconnected);

            // Streams from a failed attempt are not cleared, so readStream or writeStream may
            // still point at an earlier socket.
            throw e;
        }
    }

    /**
     * Close socket
     *
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
        // Requires a prior successful open(); if socket is null this throws NullPointerException,
        // which is not caught here but the finally still reports Disconnected.
        try {
            // Disable input stream for the Socket
            socket.shutdownInput();

            // Disable output stream for the Socket
            socket.shutdownOutput();

            // Input and output are shut down first so a thread blocked in read() is released
            // before the streams and socket are closed.
            readStream.close();
            writeStream.close();
            socket.close();
        } catch (IOException e) {
            // Any IOException stops the remaining closes, so the socket is closed here, which also
            // closes its streams.
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            throw e;
        } finally {
            // Listen diconnected state
            if (null != listener)
                listener.onStateChanged(ConnectionState.Disconnected);
        }
    }

    /**
     * Flushes this output stream and forces any buffered output bytes to be written out.
     *
     * @throws IOException
     */
    @Override
    public void flush() throws IOException {
        writeStream.flush();
    }

    /**
     * Write data to output stream.
     *
     * @param data   data
     * @param offset offset
     * @param length length
     * @throws IOException
     */
    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        writeStream.write(data, offset, length);
    }

    /**
     * Read data to buffer.
     *
     * @param buffer
     * @return
     * @throws IOException
     */
    @Override
    public int read(byte[] buffer) throws IOException {
        // Returns -1 once the peer closes the connection, as InputStream.read does; callers must
        // check for it.
        return readStream.read(buffer);
    }

    /**
     * Returns an estimate of the number of bytes that can be read (or skipped over) from this InputStream without blocking by the next invocation.
     *
     * @return
     * @throws IOException
     */
    @Override
    public int available() throws IOException {
        return readStream.available();
    }

    /**
     * Get the object of IConnectionStateListener.
     *
     * @return object of IConnectionStateListener
     */
    @Override
    public IConnectionStateListener getStateListener() {
        return this.listener;
    }

    /**
     * Set the object of IConnectionStateListener.
     *
     * @param listener object of IConnectionStateListener
     */
    @Override
    public void setStateListener(IConnectionStateListener listener) {
        this.listener = listener;
    }

}
