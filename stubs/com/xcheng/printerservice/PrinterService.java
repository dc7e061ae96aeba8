/*
 * Stand-in for the Xcheng printer service app (Positivo L3/L400 terminals): it logs each print
 * call, always has paper and reports a fixed 40 degrees.
 */
package com.xcheng.printerservice;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PrinterService extends Service {
    static final String TAG = "XchengPrinterService";

    private final IPrinterService.Stub binder = new IPrinterService.Stub() {
        private void print(String what, IPrinterCallback callback) throws RemoteException {
            Log.i(TAG, what);
            if (callback != null) {
                callback.onComplete();
            }
        }

        @Override
        public void printerInit(IPrinterCallback callback) throws RemoteException {
            print("init", callback);
        }

        @Override
        public int printerTemperature(IPrinterCallback callback) {
            return 40;
        }

        @Override
        public boolean printerPaper(IPrinterCallback callback) {
            return true;
        }

        @Override
        public void printerReset(IPrinterCallback callback) throws RemoteException {
            print("reset", callback);
        }

        @Override
        public String getFirmwareVersion() {
            return "stand-in";
        }

        @Override
        public String getBootloaderVersion() {
            return "stand-in";
        }

        @Override
        public void upgradePrinter() {
            Log.i(TAG, "upgrade");
        }

        @Override
        public void printStepWrapPaper(int steps, IPrinterCallback callback) throws RemoteException {
            print("feed steps " + steps, callback);
        }

        @Override
        public void printWrapPaper(int lines, IPrinterCallback callback) throws RemoteException {
            print("feed lines " + lines, callback);
        }

        @Override
        public void printBitmap(Bitmap bitmap, IPrinterCallback callback) throws RemoteException {
            print("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight(), callback);
        }

        @Override
        public void printBitmapWithAttributes(Bitmap bitmap, Map attributes, IPrinterCallback callback) throws RemoteException {
            print("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + " " + attributes, callback);
        }

        @Override
        public void printBase64Bitmap(Bitmap bitmap, IPrinterCallback callback) throws RemoteException {
            printBitmap(bitmap, callback);
        }

        @Override
        public void printBase64BitmapWithAttributes(Bitmap bitmap, Map attributes, IPrinterCallback callback) throws RemoteException {
            printBitmapWithAttributes(bitmap, attributes, callback);
        }

        @Override
        public void printText(String text, IPrinterCallback callback) throws RemoteException {
            print("text " + text, callback);
        }

        @Override
        public void printTextWithAttributes(String text, Map attributes, IPrinterCallback callback) throws RemoteException {
            print("text " + text + " " + attributes, callback);
        }

        @Override
        public void printQRCode(String content, int align, int size, IPrinterCallback callback) throws RemoteException {
            print("qrcode " + content + " size " + size, callback);
        }

        @Override
        public void printBarCode(String content, int align, int width, int height, boolean showText, IPrinterCallback callback) throws RemoteException {
            print("barcode " + content + " " + width + "x" + height, callback);
        }

        @Override
        public void sendRAWData(byte[] data, IPrinterCallback callback) throws RemoteException {
            print("raw " + data.length + " bytes", callback);
        }

        @Override
        public void printColumnsTextWithAttributes(String[] texts, List attributes, IPrinterCallback callback) throws RemoteException {
            print("columns " + Arrays.toString(texts), callback);
        }

        @Override
        public void setPrinterSpeed(int speed, IPrinterCallback callback) throws RemoteException {
            print("speed " + speed, callback);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
