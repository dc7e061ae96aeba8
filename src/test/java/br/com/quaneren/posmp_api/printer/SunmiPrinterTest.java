package br.com.quaneren.posmp_api.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SunmiPrinterTest {

    @Test
    public void eachOfTwoPrintsInARowHearsOfItsOwnJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final SunmiPrinterService[] device = new SunmiPrinterService[1];
        InnerPrinterManager.getInstance().bindService(app, new InnerPrinterCallback() {
            @Override
            protected void onConnected(SunmiPrinterService service) {
                device[0] = service;
            }

            @Override
            protected void onDisconnected() {
            }
        });
        SunmiPrinter printer = new SunmiPrinter(app);
        final List<String> outcome = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(2);

        // The device is busy with neither job until both have been started.
        synchronized (device[0]) {
            printer.print("PEDIDO 1", listener("first", outcome, done));
            printer.print("PEDIDO 2", listener("second", outcome, done));
        }

        assertTrue(done.await(20, TimeUnit.SECONDS));
        synchronized (outcome) {
            assertTrue(outcome.toString(), outcome.contains("first finish"));
            assertTrue(outcome.toString(), outcome.contains("second finish"));
            assertEquals(2, outcome.size());
        }
    }

    private static PrinterListener listener(final String name, final List<String> outcome, final CountDownLatch done) {
        return new PrinterListener.Stub() {
            @Override
            public void onFinish() {
                synchronized (outcome) {
                    outcome.add(name + " finish");
                }
                done.countDown();
            }

            @Override
            public void onError(int error) {
                synchronized (outcome) {
                    outcome.add(name + " error " + error);
                }
                done.countDown();
            }
        };
    }
}
