/*
 * Stand-in for the device service app of the terminals the com.bellevan SDK drives (package
 * com.bellevan.apiservice, action com.pos.aidl.remote.service), F200 family: its root binder
 * (IServiceManager) gives a printer. The other devices (EMV kernel, card readers, key manager,
 * buzzer) are not here, so their getters give null and the SDK reports them missing. The printer
 * lays out what it is given into a page, logs (logcat) each call, prints the page on print and
 * always has paper.
 */
package com.bellevan.apiservice;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.printer.IOnPrinterListener;
import com.bellevan.apiservice.aidl.printer.IPrinter;
import com.bellevan.apiservice.aidl.printer.StatusPrinter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PosRemoteService extends Service {
    static final String TAG = "PosRemoteService";

    private final PrinterStub printer = new PrinterStub();

    private final IServiceManager.Stub manager = new Manager();

    /** The root binder: registers clients and hands out the devices. */
    public class Manager extends IServiceManager.Stub {
        @Override
        public void register(Bundle param, IBinder client) throws RemoteException {
            Log.i(TAG, "register " + client);
        }

        @Override
        public IBinder getPrinter() {
            return printer;
        }

        @Override
        public IBinder getEmv() {
            return null;
        }

        @Override
        public IBinder getDevice() {
            return null;
        }

        @Override
        public IBinder getIcReader() {
            return null;
        }

        @Override
        public IBinder getKeyManager() {
            return null;
        }

        @Override
        public IBinder getMagReader() {
            return null;
        }

        @Override
        public IBinder getNfcReader() {
            return null;
        }

        @Override
        public IBinder getPsamReader() {
            return null;
        }

        @Override
        public IBinder getBuzzer() {
            return null;
        }

        @Override
        public IBinder getSystemInsider() {
            return null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return manager;
    }

    /** The items of every page printed so far, in order ("text ...", "bitmap WxH", "qrcode ...", "feed n"). */
    public List<String> printed() {
        synchronized (printer) {
            return new ArrayList<>(printer.printed);
        }
    }

    static class PrinterStub extends IPrinter.Stub {
        private final List<String> page = new ArrayList<>();
        final List<String> printed = new ArrayList<>();
        private int gray;
        private int fontSize = 24;
        private int lineSpace;
        private int align;
        private int paperUsed;

        private int add(String item, int height) {
            Log.i(TAG, "page: " + item);
            page.add(item);
            paperUsed += height;
            return 0;
        }

        @Override
        public synchronized int open() {
            Log.i(TAG, "open");
            return 0;
        }

        @Override
        public synchronized int close() {
            Log.i(TAG, "close");
            return 0;
        }

        @Override
        public synchronized int startCaching() {
            Log.i(TAG, "startCaching");
            page.clear();
            return 0;
        }

        @Override
        public synchronized int setGray(int value) {
            Log.i(TAG, "setGray " + value);
            gray = value;
            return 0;
        }

        @Override
        public synchronized int setFont(Bundle bundle) {
            Log.i(TAG, "setFont " + bundle);
            fontSize = bundle.getInt("size", fontSize);
            return 0;
        }

        @Override
        public synchronized int setSpace(int x, int y) {
            Log.i(TAG, "setSpace " + x + "," + y);
            lineSpace = y;
            return 0;
        }

        @Override
        public synchronized int setMargin(int x, int y) {
            Log.i(TAG, "setMargin " + x + "," + y);
            return 0;
        }

        @Override
        public synchronized int setAlignStyle(int alignStyle) {
            Log.i(TAG, "setAlignStyle " + alignStyle);
            align = alignStyle;
            return 0;
        }

        @Override
        public synchronized int printStr(String text) {
            return add("text " + text, fontSize + lineSpace);
        }

        @Override
        public synchronized int printBmp(Bitmap bitmap) {
            return add("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight(), bitmap.getHeight());
        }

        @Override
        public synchronized int printQRCode(byte[] content, int size) {
            return add("qrcode " + new String(content, StandardCharsets.UTF_8), size);
        }

        @Override
        public synchronized void print(IOnPrinterListener listener) throws RemoteException {
            Log.i(TAG, "print " + page.size() + " items (gray " + gray + ", align " + align + ")");
            printed.addAll(page);
            page.clear();
            listener.onSuccess();
        }

        @Override
        public synchronized int feed(int value) {
            return add("feed " + value, value);
        }

        @Override
        public synchronized int getStatus(StatusPrinter status) {
            status.setmIsHavePaper(true);
            status.setmGray(gray);
            status.setmTemperature(0);
            status.setmIsLowBaterry(0);
            return 0;
        }

        @Override
        public synchronized int usedPaperLenManage(int mode, int[] length) {
            Log.i(TAG, "usedPaperLenManage " + mode);
            if (mode == 0) {
                length[0] = paperUsed;
            } else {
                paperUsed = 0;
            }
            return 0;
        }

        @Override
        public synchronized int setBckColor(boolean isBckColor) {
            Log.i(TAG, "setBckColor " + isBckColor);
            return 0;
        }

        @Override
        public synchronized int printStrRotate(float angle, String text) {
            return add("text rotated " + angle + " " + text, fontSize + lineSpace);
        }

        @Override
        public synchronized int printMoveTo(int x, int y) {
            Log.i(TAG, "printMoveTo " + x + "," + y);
            return 0;
        }

        @Override
        public synchronized int printQRCodeEx(byte[] content, Bundle bundle) {
            return add("qrcode " + new String(content, StandardCharsets.UTF_8), bundle != null ? bundle.getInt("size", 0) : 0);
        }

        @Override
        public synchronized int detectBlackMark(int step, int blankPaper) {
            return add("feed " + step, step);
        }

        @Override
        public synchronized int setFontStatus(int status) {
            Log.i(TAG, "setFontStatus " + status);
            return 0;
        }

        @Override
        public synchronized int setDoubleStatus(boolean isDouble) {
            Log.i(TAG, "setDoubleStatus " + isDouble);
            return 0;
        }

        @Override
        public synchronized int printThreeStrInOneLine(int x, int y, String left, String middle, String right) {
            return add("text " + left + " | " + middle + " | " + right, fontSize + lineSpace);
        }
    }
}
