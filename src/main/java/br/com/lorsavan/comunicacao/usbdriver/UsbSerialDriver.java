/*
 * Contract for a driver exposing its USB device and the serial ports on it.
 */
package br.com.lorsavan.comunicacao.usbdriver;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface UsbSerialDriver {

    public UsbDevice getDevice();

    public List<UsbSerialPort> getPorts();

}
