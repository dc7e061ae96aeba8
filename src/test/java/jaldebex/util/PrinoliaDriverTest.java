package jaldebex.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinoliaDriverTest {

    @Test
    public void receiptWithoutTrailingCommandReachesThePrinter() throws Exception {
        Logger2.writeToFile = false;
        ByteArrayOutputStream enviados = new ByteArrayOutputStream();
        PrinoliaDriver impressora = new PrinoliaDriver();
        impressora.driver = new PrinterDriver() {
            @Override
            public int write(byte[] buffer, int length) {
                enviados.write(buffer, 0, length);
                return length;
            }

            @Override
            public void print() {
            }
        };

        ByteArrayOutputStream cupom = new ByteArrayOutputStream();
        cupom.write(new byte[]{27, 64});
        cupom.write("TOTAL 6,50\n".getBytes(StandardCharsets.ISO_8859_1));
        byte[] dados = cupom.toByteArray();
        impressora.writeAt(dados, dados.length);
        impressora.print();

        assertEquals(new String(dados, StandardCharsets.ISO_8859_1),
                new String(enviados.toByteArray(), StandardCharsets.ISO_8859_1));
    }
}
