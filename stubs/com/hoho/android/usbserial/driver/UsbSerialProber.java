/*
 * Stand-in for usb-serial-for-android's UsbSerialProber: finds the driver for a USB device. This
 * stand-in carries the CDC-ACM driver only (SAT devices present themselves as CDC-ACM).
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

public class UsbSerialProber {
    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber();
    }

    /** The driver for the device, or null when none serves it. */
    public UsbSerialDriver probeDevice(UsbDevice device) {
        return CdcAcmSerialDriver.serve(device) ? new CdcAcmSerialDriver(device) : null;
    }
}
