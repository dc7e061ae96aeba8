package br.com.lorsavan.comunicacao.nonus;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NonusPrinter2Test {

    @Test
    public void aBarcodeCode128CannotTakeIsLeftOutAndTheJobGoesOn() {
        final List<Integer> printed = new ArrayList<>();
        NonusPrinter2 printer = new NonusPrinter2() {
            @Override
            public void printBmp(int startx, Bitmap bitmap) {
                printed.add(bitmap.getWidth());
            }
        };

        printer.print(PrinterTextBuilder.build().addBarCode128("Pedido n\u00ba 1").addBarCode128("123456"));

        assertEquals("[384]", printed.toString());
    }
}
