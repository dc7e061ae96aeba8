package br.com.quaneren.posmp_api.printer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsdkPrinterTest {

    @Test
    public void textPrintWithoutAConnectedServiceReportsAnError() throws Exception {
        UsdkPrinter printer = new UsdkPrinter(RuntimeEnvironment.getApplication());
        assertEquals("[error 0]", GediPrinterTest.printText(printer, "TOTAL R$ 10,00"));
    }
}
