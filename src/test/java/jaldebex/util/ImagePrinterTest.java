package jaldebex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePrinterTest {

    // Code 128 "ABC" (start B, A, B, C, check digit 1, stop) in modules of 3 dots
    private static final String BARRAS_ABC = "6,3,3,6,3,12,3,3,3,9,6,9,3,9,3,3,6,9,3,9,3,9,6,3,6,6,6,3,6,6,6,9,9,3,3,3,6,";

    /** Sends the receipt to the app printer's driver; it prints one image. */
    private static Bitmap imprime(ByteArrayOutputStream cupom) throws Exception {
        Logger2.writeToFile = false;
        List<Bitmap> impressas = new ArrayList<>();
        ImpressoraDriver impressora = new ImpressoraDriver();
        impressora.open(null, imagem -> {
            impressas.add(imagem);
            return 1;
        }, "INTERFACE:");

        byte[] dados = cupom.toByteArray();
        impressora.writeAt(dados, dados.length);
        impressora.print();

        assertEquals(1, impressas.size());
        return impressas.get(0);
    }

    @Test
    public void escPosReceiptIsDrawnAsAnImageForTheAppPrinter() throws Exception {
        ByteArrayOutputStream cupom = new ByteArrayOutputStream();
        cupom.write(new byte[]{27, 64});
        cupom.write("TOTAL 6,50\n".getBytes(StandardCharsets.ISO_8859_1));
        cupom.write(new byte[]{29, 107, 73, 5, '{', 'B', 'A', 'B', 'C'});
        cupom.write("\n".getBytes(StandardCharsets.ISO_8859_1));
        Bitmap imagem = imprime(cupom);
        assertEquals(576, imagem.getWidth());
        int pontosTexto = 0;
        int linhasBarras = 0;
        for (int y = 0; y < imagem.getHeight(); y++) {
            String barras = barras(imagem, y);
            if (y < 24 && !barras.isEmpty()) {
                pontosTexto++;
            } else if (barras.equals(BARRAS_ABC)) {
                linhasBarras++;
            }
        }
        assertTrue(pontosTexto > 0);
        assertEquals(162, linhasBarras);
    }

    @Test
    public void barcodeAfterDoubleSizeTextKeepsItsHeight() throws Exception {
        ByteArrayOutputStream cupom = new ByteArrayOutputStream();
        cupom.write(new byte[]{27, 64, 29, 33, 17});
        cupom.write("TOTAL\n".getBytes(StandardCharsets.ISO_8859_1));
        cupom.write(new byte[]{29, 33, 0, 29, 107, 73, 5, '{', 'B', 'A', 'B', 'C'});
        cupom.write("\n".getBytes(StandardCharsets.ISO_8859_1));
        Bitmap imagem = imprime(cupom);
        int linhasBarras = 0;
        for (int y = 0; y < imagem.getHeight(); y++) {
            if (barras(imagem, y).equals(BARRAS_ABC)) {
                linhasBarras++;
            }
        }
        assertEquals(162, linhasBarras);
    }

    // Widths of the alternating dark and light runs of a row, from its first dark dot to the
    // last one
    private static String barras(Bitmap imagem, int y) {
        StringBuilder barras = new StringBuilder();
        int x = 0;
        int fim = imagem.getWidth();
        while (fim > 0 && imagem.getPixel(fim - 1, y) != Color.BLACK) {
            fim--;
        }
        while (x < fim && imagem.getPixel(x, y) != Color.BLACK) {
            x++;
        }
        while (x < fim) {
            int cor = imagem.getPixel(x, y);
            int largura = 0;
            while (x < fim && imagem.getPixel(x, y) == cor) {
                x++;
                largura++;
            }
            barras.append(largura).append(',');
        }
        return barras.toString();
    }
}
