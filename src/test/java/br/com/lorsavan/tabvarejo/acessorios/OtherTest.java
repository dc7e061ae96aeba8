package br.com.lorsavan.tabvarejo.acessorios;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherTest {

    private static Bitmap imagem(int largura, int altura, int... pretos) {
        Bitmap bmp = Bitmap.createBitmap(largura, altura, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        for (int p : pretos) {
            bmp.setPixel(p % largura, p / largura, Color.BLACK);
        }
        return bmp;
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    @Test
    public void eachRasterLineIsAGsV0CommandWithItsDotsPacked() {
        // linha 0: 8 primeiros pontos pretos; linha 1: só o último
        Bitmap bmp = imagem(16, 2, 0, 1, 2, 3, 4, 5, 6, 7, 31);
        byte[] pontos = Other.thresholdToBWPic(Other.toGrayscale(bmp));
        assertArrayEquals(bytes(
                0x1D, 0x76, 0x30, 0x00, 0x02, 0x00, 0x01, 0x00, 0xFF, 0x00,
                0x1D, 0x76, 0x30, 0x00, 0x02, 0x00, 0x01, 0x00, 0x00, 0x01),
                Other.eachLinePixToCmd(pontos, 16, 0));
    }

    @Test
    public void wholeImageCommandPadsTheRowAndTakesTransparentAsWhite() {
        Bitmap bmp = imagem(10, 2, 0, 9, 10);
        bmp.setPixel(1, 1, Color.TRANSPARENT);
        assertArrayEquals(bytes(
                0x1D, 0x76, 0x30, 0x00, 0x02, 0x00, 0x02, 0x00,
                0x80, 0x40,
                0x80, 0x00),
                BluetoothPrinterUtils.decodeBitmap(bmp));
    }
}
