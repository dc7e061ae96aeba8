package com.example.bematest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import br.com.prinolia.android.usb.mp4200th.Printer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingTheStatusBeforeFindingAPrinterKeepsTheScreen() {
        MainActivity.printer = null;
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).create().get();
        TextView status = tela.findViewById(R.id.textview);

        status.performClick();

        assertEquals("Status Impressora", status.getText().toString());
    }

    @Test
    public void thePrinterStatusIsPolledWhileTheScreenIsShownAndNotAfterItPauses() throws Exception {
        MainActivity.printer = new Printer(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().resume();
        TextView status = controller.get().findViewById(R.id.textview);
        try {
            waitForStatus(status);

            controller.pause();
            status.setText("paused");
            for (int i = 0; i < 30; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("paused", status.getText().toString());

            controller.resume();
            waitForStatus(status);
        } finally {
            controller.pause().destroy();
            MainActivity.printer = null;
        }
    }

    private static void waitForStatus(TextView status) throws InterruptedException {
        for (int i = 0; i < 60 && !status.getText().toString().startsWith("PrinterStatus: "); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("PrinterStatus: "));
    }
}
