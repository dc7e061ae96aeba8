package br.com.quaneren.posmp_api.printer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XchengPrinterTest {

    @Test
    public void temperatureBeforeTheServiceConnectsIsMinusOne() {
        XchengPrinter printer = new XchengPrinter(RuntimeEnvironment.getApplication(), () -> { });
        assertEquals(-1, printer.getPrinterTemperature(null));
    }
}
