package br.com.prinolia.android.usb.mp4200th.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

/**
 * One serial port of a USB serial device, as its driver gives it, with its control lines.
 */
public interface UsbSerialPort {

    UsbSerialDriver getDriver();

    int getPortNumber();

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Writes all of src, waiting at most timeoutMillis; returns how many bytes were written. */
    int write(byte[] src, int timeoutMillis) throws IOException;

    void setDTR(boolean value) throws IOException;

    void setRTS(boolean value) throws IOException;

    void setCTS(boolean value) throws IOException;

    boolean getCD() throws IOException;

    boolean getCTS() throws IOException;

    boolean getDSR() throws IOException;

    boolean getDTR() throws IOException;

    boolean getRI() throws IOException;

    boolean getRTS() throws IOException;
}
