/*
 * Stand-in for the Sunmi printer library's service binder (a vendor aar that no registry serves):
 * it connects the caller at once to a stand-in printer that keeps the buffered job, logs it on
 * commit and reports success (printer state 1, ready).
 */
package com.sunmi.peripheral.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

public class InnerPrinterManager {
    static final String TAG = "SunmiPrinterService";
    private static InnerPrinterManager instance;
    private final SunmiPrinterService printer = new BufferedPrinter();

    public static synchronized InnerPrinterManager getInstance() {
        if (instance == null) {
            instance = new InnerPrinterManager();
        }
        return instance;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (context == null || callback == null) {
            throw new InnerPrinterException("context and callback are required");
        }
        callback.onConnected(printer);
        return true;
    }

    private static class BufferedPrinter implements SunmiPrinterService {
        private final StringBuilder buffer = new StringBuilder();

        @Override
        public synchronized void enterPrinterBuffer(boolean clean) {
            if (clean) {
                buffer.setLength(0);
            }
        }

        @Override
        public synchronized void printBitmap(Bitmap bitmap, InnerResultCallback callback) {
            buffer.append("bitmap ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight()).append('\n');
        }

        @Override
        public synchronized void printTextWithFont(String text, String typeface, float fontSize, InnerResultCallback callback) {
            buffer.append(text).append(" (size ").append(fontSize).append(")\n");
        }

        @Override
        public synchronized void lineWrap(int lines, InnerResultCallback callback) {
            buffer.append("feed ").append(lines).append('\n');
        }

        @Override
        public synchronized void commitPrinterBufferWithCallback(InnerResultCallback callback) throws RemoteException {
            Log.i(TAG, "print:\n" + buffer);
            buffer.setLength(0);
            if (callback != null) {
                callback.onPrintResult(0, "");
            }
        }

        @Override
        public int updatePrinterState() {
            return 1;
        }
    }
}
