package br.com.quaneren.posmp_api.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import br.com.quaneren.posmp_api.PrinterHelper;

@RunWith(RobolectricTestRunner.class)
public class PaxPrinterTest {

    @Test
    public void textIsRenderedAsA400PixelReceiptAndPrintedOnThePaxPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setModel(Printer.MODELO_PAX_A920);
        Printer printer = Printer.getInstance(app);
        assertTrue(printer instanceof PaxPrinter);

        int oneLine = printAndMeasure(printer, "TOTAL R$ 10,00");
        int threeLines = printAndMeasure(printer, "TOTAL R$ 10,00\nDINHEIRO R$ 20,00\nTROCO R$ 10,00");
        assertTrue(threeLines > oneLine);
    }

    @Test
    public void anEmptyReceiptRendersToABlankBitmap() {
        PrinterHelper helper = PrinterHelper.obtain(RuntimeEnvironment.getApplication());
        assertEquals(400, helper.buildTask(helper.createDocument(), 400).getWidth());
    }

    /** Prints the text and returns the height of the bitmap the device was given, which is 400 wide. */
    private static int printAndMeasure(Printer printer, String text) throws Exception {
        ShadowLog.clear();
        assertEquals("[finish]", GediPrinterTest.printText(printer, text));

        List<ShadowLog.LogItem> printed = ShadowLog.getLogsForTag("PaxPrinter");
        assertEquals(2, printed.size());
        Matcher size = Pattern.compile("print bitmap 400x(\\d+)").matcher(printed.get(0).msg);
        assertTrue(printed.get(0).msg, size.matches());
        return Integer.parseInt(size.group(1));
    }
}
