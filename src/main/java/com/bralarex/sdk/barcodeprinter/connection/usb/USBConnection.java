package com.bralarex.sdk.barcodeprinter.connection.usb;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.bralarex.sdk.barcodeprinter.connection.PrinterConnection;

import java.io.IOException;
import java.util.HashMap;

/**
 * USB connection.
 */
public class USBConnection extends PrinterConnection<USBStream> {
    // TAG for logs
    private static final String TAG = USBConnection.class.getName();

    //USB management
    protected UsbManager manager;

    //USB context
    protected Context context;

    //USB device
    protected UsbDevice device;

    //Bralarex Vendor ID
    private int validVid = 0x1664;

    /**
     * Constructor
     *
     * @param context context
     */
    public USBConnection(Context context) {
        // Auto-detect constructor: keeps the first attached device whose vendor ID matches
        // validVid, or null when none match.
        this.context = context;

        // Get the Android USB system service.
        manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        //Find valid USB device in the list for the first time
        HashMap<String, UsbDevice> listDevice = manager.getDeviceList();
        // HashMap iteration order is unspecified, so with several matching printers the chosen one
        // is not predictable.
        for (String key : listDevice.keySet()) {
            this.device = listDevice.get(key);
            if (validVid == this.device.getVendorId()) {
                break;
            } else {
                // Reset on every non-match so that device ends as null, not as the last device
                // inspected, when the loop finds nothing.
                this.device = null;
            }
        }
    }

    /**
     * Constructor
     *
     * @param context   context
     * @param usbDevice USB device
     */
    public USBConnection(Context context, UsbDevice usbDevice) {
        // Caller-chosen device: no vendor ID check is made, so any UsbDevice is accepted.
        this.device = usbDevice;
        this.context = context;

        // Get the Android USB system service.
        manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Get the USB device.
     */
    public UsbDevice getDevice() {
        return this.device;
    }

    /**
     * Set the USB device.
     */
    public void setDevice(UsbDevice device) {
        this.device = device;
    }

    /**
     * Open USB stream
     *
     * @throws Exception
     */
    @Override
    public void open() throws Exception {

        // Both checks throw before anything is opened, so no cleanup is needed on these paths.
        if (null == this.device)
            throw new IOException("usb device is null");

        // Permission must already be granted through UsbManager; this method never requests it.
        if (!manager.hasPermission(this.device))
            throw new IOException("usb device no permission to connect");

        UsbDeviceConnection connection = null;
        try {
            // Repeated open() calls are no-ops while a stream exists; close() nulls the stream so
            // the next open() reconnects.
            if (null == this.stream) {
                //USBDeviceConnection instance is for sending and receiving raw
                //data to/from USB devices
                connection = manager.openDevice(this.device);

                // openDevice may return null; the stream is then built with a null connection and
                // fails inside openStream, which lands in the catch below.
                this.stream = new USBStream(this.device, connection, this.readTimeout, this.writeTimeout);
                this.stream.setStateListener(this.listener);
                this.openStream(this.stream);
            }
        } catch (Exception e) {
            // Closing on failure resets connected and nulls stream so a later open() starts from
            // scratch.
            try {
                this.close();
            } catch (Exception closeError) {
                e.addSuppressed(closeError);
            }
            if (null != connection) {
                connection.close();
            }
            throw e;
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
            // Cleared right after the parent close so the flag is false even if flushing or
            // closing the stream throws.
            this.connected = false;
            if (null != this.stream) {
                this.stream.flush();
                this.stream.close();
            }
        } catch (IOException e) {
            // A second close on the error path tries again to release the interface if the first
            // attempt failed at flush.
            if (null != this.stream) {
                this.stream.close();
            }
            throw e;
        } finally {
            // Always nulled, even on failure, so open() never reuses a half-closed stream.
            this.stream = null;
        }
    }

    /**
     * finalize method.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Close errors during finalization are swallowed so super.finalize() still runs.
            this.close();
        } catch (Exception e) {
        } finally {
            super.finalize();
        }
    }

    /**
     * View connection detail.
     */
    @Override
    public String toString() {
        if (null == this.device) {
            return "usb:";
        } else {
            // IDs are printed in decimal, e.g. vendor 0x1664 with product 0x0002 gives
            // "usb:5732-2".
            return String.format("usb:%d-%d",
                    this.device.getVendorId(),
                    this.device.getProductId());
        }
    }

    /**
     * Nothing to do.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
