/*
 * Stand-in for the FTDI D2xx driver's device (see D2xxManager): bulk transfers on the device's
 * first interface through Android's USB host API. The line settings are not sent.
 */
package com.ftdi.j2xx;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public class FT_Device {
    private static final int TIMEOUT_MS = 1000;
    private UsbDeviceConnection connection;
    private UsbEndpoint in;
    private UsbEndpoint out;
    private byte[] pending = new byte[0];

    FT_Device(UsbManager usbManager, UsbDevice device) {
        if (usbManager == null || device.getInterfaceCount() == 0) {
            return;
        }
        UsbInterface usbInterface = device.getInterface(0);
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                continue;
            }
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                in = endpoint;
            } else {
                out = endpoint;
            }
        }
        connection = usbManager.openDevice(device);
        if (connection != null && !connection.claimInterface(usbInterface, true)) {
            connection.close();
            connection = null;
        }
    }

    public synchronized boolean isOpen() {
        return connection != null && in != null && out != null;
    }

    public synchronized void close() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    public void setBitMode() {
    }

    public void setBaudRate(int baudRate) {
    }

    public void setDataCharacteristics(byte dataBits, byte stopBits, byte parity) {
    }

    public void setFlowControl(short flowControl) {
    }

    public void setLatencyTimer(byte latency) {
    }

    public void purgeRxTx(boolean rx, boolean tx) {
        if (rx) {
            pending = new byte[0];
        }
    }

    public synchronized int write(int length, byte[] data) {
        if (!isOpen()) {
            return -1;
        }
        return connection.bulkTransfer(out, data, length, TIMEOUT_MS);
    }

    /** Bytes waiting to be read (FTDI sends two status bytes first in every packet). */
    public synchronized int getQueueStatus() {
        if (!isOpen()) {
            return 0;
        }
        byte[] packet = new byte[in.getMaxPacketSize()];
        int got = connection.bulkTransfer(in, packet, packet.length, TIMEOUT_MS);
        if (got > 2) {
            byte[] joined = new byte[pending.length + got - 2];
            System.arraycopy(pending, 0, joined, 0, pending.length);
            System.arraycopy(packet, 2, joined, pending.length, got - 2);
            pending = joined;
        }
        return pending.length;
    }

    public synchronized int read(int length, byte[] data) {
        int count = Math.min(length, Math.min(pending.length, data.length));
        System.arraycopy(pending, 0, data, 0, count);
        byte[] rest = new byte[pending.length - count];
        System.arraycopy(pending, count, rest, 0, rest.length);
        pending = rest;
        return count;
    }
}
