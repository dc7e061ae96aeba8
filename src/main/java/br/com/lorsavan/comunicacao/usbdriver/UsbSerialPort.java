package br.com.lorsavan.comunicacao.usbdriver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

/**
 * One serial port of a USB serial device, as its driver gives it.
 */
public interface UsbSerialPort {

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Reads into dest what arrives within timeoutMillis; returns how many bytes, 0 on timeout. */
    int read(byte[] dest, int timeoutMillis) throws IOException;

    /** Writes all of src, waiting at most timeoutMillis; returns how many bytes were written. */
    int write(byte[] src, int timeoutMillis) throws IOException;
}
