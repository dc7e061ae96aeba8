/*
 * Stand-in for usb-serial-for-android's Silicon Labs CP210x driver: the interface enabled, baud
 * rate and line settings by vendor requests to the interface; data as it comes.
 */
package br.com.lorsavan.comunicacao.usbdriver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class Cp21xxSerialDriver implements UsbSerialDriver {

    private final UsbDevice mDevice;
    private final UsbSerialPort mPort;

    public Cp21xxSerialDriver(UsbDevice device) {
        mDevice = device;
        mPort = new Cp21xxSerialPort(device);
    }

    @Override
    public UsbDevice getDevice() {
        return mDevice;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(mPort);
    }

    static class Cp21xxSerialPort extends CommonUsbSerialPort {
        private static final int REQTYPE_HOST_TO_INTERFACE = 0x41;
        private static final int IFC_ENABLE = 0x00;
        private static final int SET_LINE_CTL = 0x03;
        private static final int SET_MHS = 0x07;
        private static final int SET_BAUDRATE = 0x1E;

        Cp21xxSerialPort(UsbDevice device) {
            super(device);
        }

        private int indice() {
            return mInterface.getId();
        }

        @Override
        protected void abre() throws IOException {
            controle(REQTYPE_HOST_TO_INTERFACE, IFC_ENABLE, 1, indice(), null);
            controle(REQTYPE_HOST_TO_INTERFACE, SET_MHS, 0x0303, indice(), null); // DTR e RTS ligados
        }

        @Override
        protected void fecha() {
            try {
                controle(REQTYPE_HOST_TO_INTERFACE, IFC_ENABLE, 0, indice(), null);
            } catch (IOException ignorado) {
                // o dispositivo já saiu
            }
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            byte[] taxa = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24)};
            controle(REQTYPE_HOST_TO_INTERFACE, SET_BAUDRATE, 0, indice(), taxa);
            int parada = stopBits == 2 ? 2 : (stopBits == 3 ? 1 : 0);
            controle(REQTYPE_HOST_TO_INTERFACE, SET_LINE_CTL, (dataBits << 8) | (parity << 4) | parada, indice(), null);
        }
    }
}
