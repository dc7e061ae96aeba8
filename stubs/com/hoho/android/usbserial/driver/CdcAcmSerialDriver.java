/*
 * Stand-in for usb-serial-for-android's CDC-ACM driver: a USB device with a communications (class 2)
 * and a data (class 10) interface, its line set with SET_LINE_CODING and its data moved with bulk
 * transfers through Android's USB host API.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class CdcAcmSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final UsbSerialPort port = new Porta();

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
    }

    /** Whether the device has a CDC data interface. */
    static boolean serve(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                return true;
            }
        }
        return false;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    private class Porta implements UsbSerialPort {
        private UsbDeviceConnection connection;
        private UsbInterface controle;
        private UsbInterface dados;
        private UsbEndpoint in;
        private UsbEndpoint out;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (connection == null) {
                throw new IOException("Sem conexao USB");
            }
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface itf = device.getInterface(i);
                if (itf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controle == null) {
                    controle = itf;
                } else if (itf.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && dados == null) {
                    dados = itf;
                }
            }
            if (dados == null || !connection.claimInterface(dados, true)) {
                throw new IOException("Interface de dados CDC nao encontrada");
            }
            for (int i = 0; i < dados.getEndpointCount(); i++) {
                UsbEndpoint ep = dados.getEndpoint(i);
                if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                    in = ep;
                } else {
                    out = ep;
                }
            }
            this.connection = connection;
        }

        @Override
        public void close() throws IOException {
            if (connection == null) {
                throw new IOException("Porta ja fechada");
            }
            connection.releaseInterface(dados);
            connection.close();
            connection = null;
        }

        @Override
        public boolean isOpen() {
            return connection != null;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            byte stop = (byte) (stopBits == STOPBITS_2 ? 2 : 0);
            byte[] linha = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    stop, (byte) parity, (byte) dataBits};
            int indice = controle == null ? 0 : controle.getId();
            // SET_LINE_CODING: class request 0x20 to the interface
            if (connection == null || connection.controlTransfer(0x21, 0x20, 0, indice, linha, linha.length, 1000) < 0) {
                throw new IOException("Falha ao configurar a linha serial");
            }
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            if (connection == null) {
                throw new IOException("Porta fechada");
            }
            int lidos = connection.bulkTransfer(in, dest, dest.length, timeout);
            return Math.max(lidos, 0);
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            if (connection == null) {
                throw new IOException("Porta fechada");
            }
            int enviados = 0;
            while (enviados < src.length) {
                int n = connection.bulkTransfer(out, src, enviados, src.length - enviados, timeout);
                if (n <= 0) {
                    throw new IOException("Falha na escrita: " + enviados + " de " + src.length + " bytes");
                }
                enviados += n;
            }
        }
    }
}
