package br.com.quaneren.posmp_api.printer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import br.com.quaneren.posmp_api.IPrinter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrintHelper2Test {

    @Test
    public void aFailedRemotePrintIsReportedToTheListener() {
        UsdkPrinter printer = new UsdkPrinter(RuntimeEnvironment.getApplication());
        printer.printerStub = (IPrinter2) Proxy.newProxyInstance(IPrinter2.class.getClassLoader(),
                new Class<?>[]{IPrinter2.class}, (proxy, method, args) -> {
                    if (method.getName().equals("printRaw")) throw new RemoteException("sem papel");
                    return null;
                });
        printer.disconnected = false;
        final List<String> outcome = new ArrayList<>();

        new BitmapPrintTask(printer, Bitmap.createBitmap(380, 40, Bitmap.Config.ARGB_8888), new PrinterListener.Stub() {
            @Override
            public void onFinish() {
                outcome.add("finish");
            }

            @Override
            public void onError(int error) {
                outcome.add("error " + error);
            }
        }).run();

        assertEquals("[error 0]", outcome.toString());
    }
}
