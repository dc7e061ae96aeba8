package jaldebex.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpsonDriverTest {

    @Test
    public void resetTextAndCutReachThePrinter() throws Exception {
        Logger2.writeToFile = false;
        ByteArrayOutputStream enviados = new ByteArrayOutputStream();
        EpsonDriver impressora = new EpsonDriver();
        impressora.driver = new PrinterDriver() {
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

        ByteArrayOutputStream cupom = new ByteArrayOutputStream();
        cupom.write(new byte[]{27, 64});
        cupom.write("TOTAL 6,50\n".getBytes(StandardCharsets.ISO_8859_1));
        cupom.write(new byte[]{29, 86, 0});
        byte[] dados = cupom.toByteArray();
        impressora.writeAt(dados, dados.length);
        impressora.print();

        ByteArrayOutputStream esperado = new ByteArrayOutputStream();
        esperado.write(new byte[]{27, 64, 29, 97, 15});
        esperado.write("TOTAL 6,50\n".getBytes(StandardCharsets.ISO_8859_1));
        esperado.write(new byte[]{10, 10, 29, 86, 0});
        esperado.write(new byte[]{29, 114, 1});
        assertEquals(new String(esperado.toByteArray(), StandardCharsets.ISO_8859_1),
                new String(enviados.toByteArray(), StandardCharsets.ISO_8859_1));
    }
}
