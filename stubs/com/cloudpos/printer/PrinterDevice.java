/*
 * Stand-in for the POS terminal SDK's built-in printer (com.cloudpos.printer.PrinterDevice): logs
 * what it is given. It reports paper present and answers status queries with no data.
 */
package com.cloudpos.printer;

import android.graphics.Bitmap;
import android.util.Log;

import com.cloudpos.DeviceException;

public class PrinterDevice {
    private static final String TAG = "PrinterDevice";
    private boolean aberto;

    public void open() throws DeviceException {
        aberto = true;
        Log.i(TAG, "open");
    }

    public void close() throws DeviceException {
        aberto = false;
        Log.i(TAG, "close");
    }

    private void verifica() throws DeviceException {
        if (!aberto)
            throw new DeviceException("printer not open");
    }

    public int sendESCCommand(byte[] dados) throws DeviceException {
        verifica();
        Log.i(TAG, "sendESCCommand " + dados.length + " bytes");
        return dados.length;
    }

    public byte[] queryESC(byte[] dados, int tamanhoMax, int timeout) throws DeviceException {
        verifica();
        Log.i(TAG, "queryESC " + dados.length + " bytes");
        return new byte[0];
    }

    public int queryStatus() throws DeviceException {
        verifica();
        return 1;
    }

    public void printBarcode(Format formato, int tipo, String dados) throws DeviceException {
        verifica();
        Log.i(TAG, "printBarcode " + tipo + " " + dados + " " + formato);
    }

    public void printBitmap(Format formato, Bitmap bitmap) throws DeviceException {
        verifica();
        Log.i(TAG, "printBitmap " + (bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight()) + " " + formato);
    }
}
