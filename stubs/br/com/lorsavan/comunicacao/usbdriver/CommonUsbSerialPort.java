/*
 * Stand-in for usb-serial-for-android's common port (the app's copy in
 * br.com.lorsavan.comunicacao.usbdriver ships no driver): the first interface of a USB-serial
 * converter claimed, its bulk endpoints found, data moved with bulk transfers through Android's USB
 * host API. Each chip's driver adds its own control requests (line settings).
 */
package br.com.lorsavan.comunicacao.usbdriver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;

abstract class CommonUsbSerialPort implements UsbSerialPort {

    protected final UsbDevice mDevice;
    protected UsbDeviceConnection mConnection;
    protected UsbInterface mInterface;
    protected UsbEndpoint mReadEndpoint;
    protected UsbEndpoint mWriteEndpoint;

    CommonUsbSerialPort(UsbDevice device) {
        mDevice = device;
    }

    @Override
    public void open(UsbDeviceConnection connection) throws IOException {
        if (connection == null) {
            throw new IOException("Sem conexao USB");
        }
        if (mDevice.getInterfaceCount() == 0) {
            throw new IOException("Dispositivo sem interface");
        }
        mInterface = mDevice.getInterface(0);
        if (!connection.claimInterface(mInterface, true)) {
            throw new IOException("Interface USB ocupada");
        }
        for (int i = 0; i < mInterface.getEndpointCount(); i++) {
            UsbEndpoint ep = mInterface.getEndpoint(i);
            if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                continue;
            }
            if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                mReadEndpoint = ep;
            } else {
                mWriteEndpoint = ep;
            }
        }
        if (mReadEndpoint == null || mWriteEndpoint == null) {
            connection.releaseInterface(mInterface);
            throw new IOException("Pontos de dados USB nao encontrados");
        }
        mConnection = connection;
        try {
            abre();
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    /** The chip's own requests once the interface is claimed. */
    protected void abre() throws IOException {
    }

    /** The chip's own requests before the interface is let go. */
    protected void fecha() {
    }

    @Override
    public void close() throws IOException {
        if (mConnection == null) {
            throw new IOException("Porta ja fechada");
        }
        fecha();
        mConnection.releaseInterface(mInterface);
        mConnection.close();
        mConnection = null;
    }

    /** A control request to the device; fails when the device refuses it. */
    protected int controle(int tipo, int pedido, int valor, int indice, byte[] dados) throws IOException {
        int n = mConnection.controlTransfer(tipo, pedido, valor, indice, dados, dados == null ? 0 : dados.length, 5000);
        if (n < 0) {
            throw new IOException("Pedido " + pedido + " recusado pelo dispositivo");
        }
        return n;
    }

    @Override
    public int read(byte[] dest, int timeoutMillis) throws IOException {
        if (mConnection == null) {
            throw new IOException("Porta fechada");
        }
        int n = mConnection.bulkTransfer(mReadEndpoint, dest, dest.length, timeoutMillis);
        return Math.max(n, 0);
    }

    @Override
    public int write(byte[] src, int timeoutMillis) throws IOException {
        if (mConnection == null) {
            throw new IOException("Porta fechada");
        }
        int enviados = 0;
        while (enviados < src.length) {
            int n = mConnection.bulkTransfer(mWriteEndpoint, src, enviados, src.length - enviados, timeoutMillis);
            if (n <= 0) {
                throw new SerialTimeoutException("Escrita: " + enviados + " de " + src.length + " bytes");
            }
            enviados += n;
        }
        return enviados;
    }
}
