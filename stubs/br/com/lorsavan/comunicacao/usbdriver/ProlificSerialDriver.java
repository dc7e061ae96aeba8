/*
 * Stand-in for usb-serial-for-android's Prolific PL2303 driver: the chip's start sequence of vendor
 * requests, then the line set with the CDC request SET_LINE_CODING; data as it comes.
 */
package br.com.lorsavan.comunicacao.usbdriver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class ProlificSerialDriver implements UsbSerialDriver {

    private final UsbDevice mDevice;
    private final UsbSerialPort mPort;

    public ProlificSerialDriver(UsbDevice device) {
        mDevice = device;
        mPort = new ProlificSerialPort(device);
    }

    @Override
    public UsbDevice getDevice() {
        return mDevice;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(mPort);
    }

    static class ProlificSerialPort extends CommonUsbSerialPort {
        private static final int VENDOR_WRITE_TYPE = 0x40;
        private static final int VENDOR_READ_TYPE = 0xC0;
        private static final int VENDOR_REQUEST = 0x01;
        private static final int CLASS_OUT_TYPE = 0x21;
        private static final int SET_LINE_CODING = 0x20;

        ProlificSerialPort(UsbDevice device) {
            super(device);
        }

        private void le(int valor) throws IOException {
            controle(VENDOR_READ_TYPE, VENDOR_REQUEST, valor, 0, new byte[1]);
        }

        private void escreve(int valor, int indice) throws IOException {
            controle(VENDOR_WRITE_TYPE, VENDOR_REQUEST, valor, indice, null);
        }

        @Override
        protected void abre() throws IOException {
            le(0x8484);
            escreve(0x0404, 0);
            le(0x8484);
            le(0x8383);
            le(0x8484);
            escreve(0x0404, 1);
            le(0x8484);
            le(0x8383);
            escreve(0, 1);
            escreve(1, 0);
            escreve(2, 0x44);
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            int parada = stopBits == 2 ? 2 : (stopBits == 3 ? 1 : 0);
            byte[] linha = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    (byte) parada, (byte) parity, (byte) dataBits};
            controle(CLASS_OUT_TYPE, SET_LINE_CODING, 0, 0, linha);
        }
    }
}
