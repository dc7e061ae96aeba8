/*
 * Driver contract exposing its underlying USB device and serial ports.
 */
package com.alvonia.libgermfe.serial;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface UsbSerialDriver {
    UsbDevice getDevice();
    List<UsbSerialPort> getPorts();
}
