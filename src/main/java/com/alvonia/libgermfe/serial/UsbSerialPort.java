package com.alvonia.libgermfe.serial;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

/**
 * One serial port of a USB serial device, as its driver gives it.
 */
public interface UsbSerialPort {
    int DATABITS_8 = 8;
    int STOPBITS_1 = 1;
    int PARITY_NONE = 0;

    UsbSerialDriver getDriver();

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Reads into dest up to length bytes; returns how many were read. */
    int read(byte[] dest, int length) throws IOException;

    /** Writes length bytes of src; returns how many were written. */
    int write(byte[] src, int length) throws IOException;
}
