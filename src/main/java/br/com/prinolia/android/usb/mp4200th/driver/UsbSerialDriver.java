package br.com.prinolia.android.usb.mp4200th.driver;

import java.util.List;

/**
 * Driver of a USB serial device: the serial ports it has.
 */
public interface UsbSerialDriver {

    List<UsbSerialPort> getPorts();
}
