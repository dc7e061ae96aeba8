/*
 * Prints bitmaps on a new thread through PrinterBitmapUtil.printBitmap, calling onFinish on
 * success and onError(0) on any exception. The text print, eject, open, close and the remaining
 * overrides have empty bodies. Text calls therefore neither print nor reach the listener.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.wizarpos.htmllibrary.PrinterBitmapUtil;

class WizarPrinter extends Printer {
    private Context context;

    private WizarPrinter() {
    }

    @Override
    public void print(Bitmap bitmap) {
        print(bitmap, null);
    }

    public WizarPrinter(final Context context) {
        this.context = context;
    }

    @Override
    public void print(final Bitmap bitmap, final PrinterListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from this call or from onFinish is caught below, so a failing
                    // onFinish is followed by onError(0).
                    PrinterBitmapUtil.printBitmap(bitmap, 0, 1);
                    if (listener != null) {
                        listener.onFinish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        try {
                            listener.onError(0);
                        } catch (RemoteException remoteException) {
                            remoteException.printStackTrace();
                        }
                    }
                }
            }
        });
        thread.start();
    }

    @Override
    public void print(String text) {
        print(text, null);
    }

    @Override
    public void print(String text, PrinterListener listener) {
    }

    @Override
    public void print(Bitmap bitmap, String password, int format) {
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public void eject() {
    }

    @Override
    public void printServiceConnection() {
    }
}
