/*
 * Stand-in for the FTDI D2xx Android driver (a vendor jar that no registry serves), with only the
 * members that the SAT and serial channels call. It lists the FTDI devices (vendor 0x0403) that
 * Android's USB host API reports and opens them as FT_Device; with no device attached the list
 * is empty.
 */
package com.ftdi.j2xx;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class D2xxManager {
    static final int FTDI_VID = 0x0403;
    private static D2xxManager instance;

    public final List<FtDevice> mFtdiDevices = new ArrayList<>();

    public static class D2xxException extends Exception {
        public D2xxException(String message) {
            super(message);
        }
    }

    /** What the device list says of one device; type 5 is the FT232R family. */
    public static class FtDeviceInfoListNode {
        public byte type;
        public String serialNumber;
    }

    /** One listed device. */
    public static class FtDevice {
        public final FtDeviceInfoListNode mDeviceInfoNode = new FtDeviceInfoListNode();
        final UsbDevice usbDevice;

        FtDevice(UsbDevice usbDevice) {
            this.usbDevice = usbDevice;
            mDeviceInfoNode.type = (byte) 5;
            mDeviceInfoNode.serialNumber = usbDevice.getDeviceName();
        }
    }

    public static synchronized D2xxManager getInstance(Context context) throws D2xxException {
        if (context == null) {
            throw new D2xxException("Context nulo");
        }
        if (instance == null) {
            instance = new D2xxManager();
        }
        return instance;
    }

    /** The driver here accepts the FTDI vendor id only, so there is nothing to add. */
    public static void setVIDPID() {
    }

    public synchronized int createDeviceInfoList(Context context) {
        mFtdiDevices.clear();
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager != null) {
            for (UsbDevice device : usbManager.getDeviceList().values()) {
                if (device.getVendorId() == FTDI_VID) {
                    mFtdiDevices.add(new FtDevice(device));
                }
            }
        }
        return mFtdiDevices.size();
    }

    public synchronized FT_Device openByIndex(Context context, int index) {
        if (index < 0 || index >= mFtdiDevices.size()) {
            return null;
        }
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        FT_Device device = new FT_Device(usbManager, mFtdiDevices.get(index).usbDevice);
        return device.isOpen() ? device : null;
    }
}
