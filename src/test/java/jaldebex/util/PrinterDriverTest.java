package jaldebex.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinterDriverTest {

    private final ByteArrayOutputStream enviados = new ByteArrayOutputStream();

    /** The link to the printer: keeps what reaches it. */
    private final PrinterDriver impressora = new PrinterDriver() {
        @Override
        public int write(byte[] buffer, int length) {
            enviados.write(buffer, 0, length);
            return length;
        }

        @Override
        public boolean waitForResponse(int minBytes, int timeoutMs, Boolean delimiter, byte lastByte) {
            return false;
        }

        @Override
        public void print() {
        }
    };

    @Before
    public void semArquivoDeLog() {
        Logger2.writeToFile = false;
    }

    private static String latin1(byte[] dados) {
        return new String(dados, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void epsonResetTextAndCutReachThePrinter() throws Exception {
        EpsonDriver driver = new EpsonDriver();
        driver.driver = impressora;

        ByteArrayOutputStream cupom = new ByteArrayOutputStream();
        cupom.write(new byte[]{27, 64});
        cupom.write("TOTAL 6,50\n".getBytes(StandardCharsets.ISO_8859_1));
        cupom.write(new byte[]{29, 86, 0});
        byte[] dados = cupom.toByteArray();
        driver.writeAt(dados, dados.length);
        driver.print();

        ByteArrayOutputStream esperado = new ByteArrayOutputStream();
        esperado.write(new byte[]{27, 64, 29, 97, 15});
        esperado.write("TOTAL 6,50\n".getBytes(StandardCharsets.ISO_8859_1));
        esperado.write(new byte[]{10, 10, 29, 86, 0});
        esperado.write(new byte[]{29, 114, 1});
        assertEquals(latin1(esperado.toByteArray()), latin1(enviados.toByteArray()));
    }

    @Test
    public void prinoliaReceiptWithoutTrailingCommandReachesThePrinter() throws Exception {
        PrinoliaDriver driver = new PrinoliaDriver();
        driver.driver = impressora;

        ByteArrayOutputStream cupom = new ByteArrayOutputStream();
        cupom.write(new byte[]{27, 64});
        cupom.write("TOTAL 6,50\n".getBytes(StandardCharsets.ISO_8859_1));
        byte[] dados = cupom.toByteArray();
        driver.writeAt(dados, dados.length);
        driver.print();

        assertEquals(latin1(dados), latin1(enviados.toByteArray()));
    }
}
