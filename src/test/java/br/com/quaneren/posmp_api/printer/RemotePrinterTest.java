package br.com.quaneren.posmp_api.printer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemotePrinterTest {

    @Test
    public void printBeforeTheServiceConnectsReportsAnError() {
        RemotePrinter printer = new RemotePrinter(RuntimeEnvironment.getApplication());
        List<String> outcome = new ArrayList<>();
        printer.print(Bitmap.createBitmap(380, 100, Bitmap.Config.ARGB_8888), recorder(outcome));
        assertEquals("[error 0]", outcome.toString());
    }

    @Test
    public void bitmapIsScaledTo380WideKeepingItsShapeAndTheResultReachesTheCaller() {
        RemotePrinter printer = new RemotePrinter(RuntimeEnvironment.getApplication());
        List<String> outcome = new ArrayList<>();
        printer.printService = new PrintJobService() {
            PrinterListener listener;

            @Override
            public void setState(int state) {
            }

            @Override
            public void print(Bundle attr, byte[] data) throws RemoteException {
                outcome.add(attr.getInt("width") + "x" + attr.getInt("height"));
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void setListener(PrinterListener listener) {
                this.listener = listener;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
        printer.print(Bitmap.createBitmap(760, 200, Bitmap.Config.ARGB_8888), recorder(outcome));
        assertEquals("[380x100, finish]", outcome.toString());
    }

    private static PrinterListener recorder(final List<String> outcome) {
        return new PrinterListener.Stub() {
            @Override
            public void onFinish() {
                outcome.add("finish");
            }

            @Override
            public void onError(int error) {
                outcome.add("error " + error);
            }
        };
    }
}
