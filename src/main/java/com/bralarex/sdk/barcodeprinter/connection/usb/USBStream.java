package com.bralarex.sdk.barcodeprinter.connection.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import com.bralarex.sdk.barcodeprinter.connection.ConnectionState;
import com.bralarex.sdk.barcodeprinter.connection.IConnectionStateListener;
import com.bralarex.sdk.barcodeprinter.connection.ITwoWayStream;

import java.io.IOException;

/**
 * USB stream.
 */
public class USBStream implements ITwoWayStream {

    // TAG for logs
    private static final String TAG = USBStream.class.getName();

    //Write Buffer Size
    private static final int DEFAULT_WRITE_BUFFER_SIZE = 16 * 1024;

    //Write buffer
    protected byte[] mWriteBuffer;

    //Use for sending and receiving data
    protected UsbDeviceConnection connection;

    //The USB device
    protected UsbDevice device;

    //The USB interface
    protected UsbInterface intf;

    //The USB endpoint for write data
    protected UsbEndpoint writeEndpoint;

    //The USB endpoint for read data
    protected UsbEndpoint readEndpoint;

    //Listen the connection state.
    protected IConnectionStateListener listener;

    //Cache parameters
    protected int readTimeout;
    protected int writeTimeout;

    /**
     * Constructor
     *
     * @param connection
     */
    public USBStream(UsbDevice device, UsbDeviceConnection connection, int readTimeout, int writeTimeout) {
        this.connection = connection;
        this.device = device;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        // One 16 KiB scratch buffer per stream, reused by every write, so concurrent writes on one
        // stream would overwrite each other's data.
        mWriteBuffer = new byte[DEFAULT_WRITE_BUFFER_SIZE];
    }

    /**
     * Open USB stream.
     *
     * @throws Exception
     */
    @Override
    public boolean open() throws Exception {
        //Listen connecting state
        if (null != this.listener)
            this.listener.onStateChanged(ConnectionState.Connecting);

        // Listener gets Connecting first, then exactly one of Connected or Disconnected before
        // returning or throwing.
        try {
            //The USB interface
            this.intf = device.getInterface(0);

            //Claims an interface on the USB device.It is required to call claimInterface before sending requests
            //@param force		true to disconnect kernel driver if necessary
            if (!this.connection.claimInterface(intf, true))
                throw new IOException("usb interface claim failed");

            //Store write and read endponts
            for (int i = 0; i < intf.getEndpointCount(); i++) {
                // If an interface has several endpoints in one direction, the last one found wins;
                // if a direction has none, that endpoint stays null.
                if (intf.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_OUT) {
                    //Bulk-out endpoint
                    writeEndpoint = intf.getEndpoint(i);
                }
                if (intf.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_IN) {
                    //Bulk-in endpoint
                    readEndpoint = intf.getEndpoint(i);
                }
            }

            //Listen connected state
            if (null != this.listener)
                this.listener.onStateChanged(ConnectionState.Connected);

            // Never returns false; a failed claimInterface throws, so the connection releases the
            // device and a later open() tries again.
            return true;
        } catch (Exception e) {
            //Listen disconnected state
            if (null != this.listener)
                this.listener.onStateChanged(ConnectionState.Disconnected);

            throw e;
        }
    }

    /**
     * Close USB stream.
     */
    @Override
    public void close() throws IOException {
        try {
            //Release an interface previously claimed with claimInterface(UsbInterface, boolean)
            this.connection.releaseInterface(this.intf);

            //Closes the connection.
            this.connection.close();
        } catch (Exception e) {
            // A failure in releaseInterface skips connection.close(); the finally still reports
            // Disconnected.
            throw e;
        } finally {
            //Listen disconnected state
            if (null != listener)
                listener.onStateChanged(ConnectionState.Disconnected);
        }
    }

    /**
     * Flush USB stream, not implemented.
     */
    @Override
    public void flush() throws IOException {
    }

    /**
     * Read USB data to output stream buffer.
     *
     * @param buffer
     * @throws IOException
     */
    @Override
    public int read(byte[] buffer) throws IOException {
        //Performs a USB bulk transaction
        //Parameters
        //			endpoint - endpoint for transaction
        //			buffer 	 - buffer for data to send or receive
        //			length 	 - length of data for send or receive
        //			timeout  - transaction time out
        //@return 	Returns the amount of data sent/received,
        //			or a negative value if the requested
        //			transfer amount could not be transferred.
        int count = connection.bulkTransfer(readEndpoint,
                buffer,
                buffer.length,
                readTimeout);
        // Zero bytes is a valid return, not an error; only negative results throw.
        if (count < 0)
            throw new IOException("read error or timeout");

        return count;
    }

    /**
     * Returns an estimate of the number of bytes that can be read (or skipped over) from this InputStream without blocking by the next invocation.
     *
     * @return
     * @throws IOException
     */
    @Override
    public int available() throws IOException {
        // Always 0: bulk endpoints have no way to peek, so callers must use read() with its
        // timeout.
        return 0;
    }

    /**
     * Write output buffer data to USB.
     *
     * @param buffer data
     * @param offset offset
     * @param length length
     * @throws IOException
     */
    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Sends in chunks of at most 16 KiB, advancing by however many bytes each transfer reports
        // sent.
        int start = offset;
        int sentOrReceive;
        int lengthLeft = length;

        // Buffer Length
        int writeMax = DEFAULT_WRITE_BUFFER_SIZE;

        // Write buffer
        byte[] writeBuff;

        while (lengthLeft > 0) {
            // Buffer Length
            writeMax = Math.min(lengthLeft, mWriteBuffer.length);

            // bulkTransfer without an offset always sends from index 0, so only a chunk that
            // starts at index 0 can go straight from the caller's array; later chunks are first
            // copied into mWriteBuffer.
            if (start == 0) {
                writeBuff = buffer;
            } else {
                // Example: offset 0 with length 40000 sends the first 16384 bytes directly, then
                // copies 16384 and 7232 bytes into the scratch buffer.
                System.arraycopy(buffer, start, mWriteBuffer, 0, writeMax);
                writeBuff = mWriteBuffer;
            }

            //Performs a USB bulk transaction
            //Parameters
            //			endpoint - endpoint for transaction
            //			buffer - buffer for data to send or receive
            //			length - length of data for send or receive
            //			timeout - transaction time out
            sentOrReceive = connection.bulkTransfer(
                    writeEndpoint,
                    writeBuff,
                    writeMax,
                    writeTimeout);
            // A zero-byte transfer is not an error, but since start and lengthLeft do not change,
            // the loop retries the same chunk indefinitely.
            if (sentOrReceive < 0) {
                throw new IOException("write error or timeout");
            }
            lengthLeft -= sentOrReceive;
            start += sentOrReceive;
        }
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
