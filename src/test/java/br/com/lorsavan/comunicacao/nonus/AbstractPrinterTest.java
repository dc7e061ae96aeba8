package br.com.lorsavan.comunicacao.nonus;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbstractPrinterTest {

    @Test
    public void demoPrintsALogoAlready384PixelsWide() {
        final List<Boolean> recycled = new ArrayList<>();
        AbstractPrinter printer = new AbstractPrinter() {
            @Override
            protected void onOpen() {
            }

            @Override
            public boolean havePulse() {
                return false;
            }

            @Override
            public void sendPulse() {
            }

            @Override
            public Serial getCommunication() {
                return null;
            }

            @Override
            protected void sendTextToPrinter(PrinterTextBuilder text) {
            }

            @Override
            public void printBmp(int startx, Bitmap bitmap) {
                recycled.add(bitmap.isRecycled());
            }
        };
        Bitmap logo = Bitmap.createBitmap(new int[384 * 10], 384, 10, Bitmap.Config.ARGB_8888);

        printer.printDemo(logo);

        assertEquals("[false]", recycled.toString());
    }
}
