package br.com.quaneren.posmp_api.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GediPrinterTest {

    @Test
    public void textPrintedRightAfterConstructionWaitsForTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("[finish]", printText(new GediPrinter(app), "TOTAL R$ 10,00"));
    }

    @Test
    public void linePrinterTextPrintedRightAfterConstructionWaitsForTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("[finish]", printText(new GediLinePrinter(app), "TOTAL R$ 10,00"));
    }

    static String printText(Printer printer, String text) throws Exception {
        final List<String> outcome = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        printer.print(text, new PrinterListener.Stub() {
            @Override
            public void onFinish() {
                outcome.add("finish");
                done.countDown();
            }

            @Override
            public void onError(int error) {
                outcome.add("error " + error);
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return outcome.toString();
    }
}
