/*
 * Stand-in for usb-serial-for-android's FTDI driver (FT232R/FT-X converters): reset, baud rate
 * divisor and line settings by vendor requests; every packet the chip sends starts with two
 * status bytes, which are taken out of what is read.
 */
package br.com.lorsavan.comunicacao.usbdriver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class FtdiSerialDriver implements UsbSerialDriver {

    private final UsbDevice mDevice;
    private final UsbSerialPort mPort;

    public FtdiSerialDriver(UsbDevice device) {
        mDevice = device;
        mPort = new FtdiSerialPort(device);
    }

    @Override
    public UsbDevice getDevice() {
        return mDevice;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(mPort);
    }

    static class FtdiSerialPort extends CommonUsbSerialPort {
        private static final int REQTYPE_HOST_TO_DEVICE = 0x40;
        private static final int RESET_REQUEST = 0;
        private static final int SET_BAUD_RATE_REQUEST = 3;
        private static final int SET_DATA_REQUEST = 4;
        private static final int INDICE = 1; // porta única: índice 1
        private static final int STATUS = 2;
        /** Fração do divisor (em oitavos) como o chip a codifica. */
        private static final int[] FRACAO = {0, 3, 2, 4, 1, 5, 6, 7};

        FtdiSerialPort(UsbDevice device) {
            super(device);
        }

        @Override
        protected void abre() throws IOException {
            controle(REQTYPE_HOST_TO_DEVICE, RESET_REQUEST, 0, INDICE, null);
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // relógio de 3 MHz dividido em oitavos
            int oitavos = (24000000 + baudRate / 2) / baudRate;
            int divisor = (oitavos >> 3) | (FRACAO[oitavos & 7] << 14);
            controle(REQTYPE_HOST_TO_DEVICE, SET_BAUD_RATE_REQUEST, divisor & 0xFFFF, ((divisor >> 16) << 8) | INDICE, null);
            int parada = stopBits == 2 ? 2 : (stopBits == 3 ? 1 : 0); // 3: 1,5 bit de parada
            controle(REQTYPE_HOST_TO_DEVICE, SET_DATA_REQUEST, dataBits | (parity << 8) | (parada << 11), INDICE, null);
        }

        @Override
        public int read(byte[] dest, int timeoutMillis) throws IOException {
            byte[] pacotes = new byte[dest.length];
            int n = super.read(pacotes, timeoutMillis);
            int tamanho = mReadEndpoint.getMaxPacketSize() > STATUS ? mReadEndpoint.getMaxPacketSize() : 64;
            int lidos = 0;
            for (int i = 0; i < n; i += tamanho) {
                int fim = Math.min(i + tamanho, n);
                for (int j = i + STATUS; j < fim && lidos < dest.length; j++) {
                    dest[lidos++] = pacotes[j];
                }
            }
            return lidos;
        }
    }
}
