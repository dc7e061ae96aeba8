package br.com.lorsavan.tabvarejo.acessorios;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Preparo de imagens para impressão raster ESC/POS: redimensiona, passa a cinza, separa em
 * preto/branco e monta um comando GS v 0 por linha.
 */
public class Other {

    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Cinza pela luminância (0,299 R + 0,587 G + 0,114 B); o que é transparente vira branco.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        int[] pixels = new int[width * height];
        bmpOriginal.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int cinza = Color.alpha(p) < 128 ? 255
                    : (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            pixels[i] = Color.rgb(cinza, cinza, cinza);
        }
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmpGrayscale.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmpGrayscale;
    }

    /**
     * Um byte por pixel, linha a linha: 1 para ponto preto (cinza abaixo de 128), 0 para branco.
     */
    public static byte[] thresholdToBWPic(Bitmap mBitmap) {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int[] pixels = new int[width * height];
        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            data[i] = (byte) ((pixels[i] & 0xFF) < 128 ? 1 : 0);
        }
        return data;
    }

    /**
     * Um comando GS v 0 (modo nMode, altura 1) por linha de nWidth pontos, com 8 pontos por byte,
     * o primeiro no bit mais alto. nWidth deve ser múltiplo de 8.
     */
    public static byte[] eachLinePixToCmd(byte[] src, int nWidth, int nMode) {
        int nHeight = src.length / nWidth;
        int nBytesPerLine = nWidth / 8;
        byte[] data = new byte[nHeight * (8 + nBytesPerLine)];
        int k = 0;
        for (int i = 0; i < nHeight; i++) {
            int offset = i * (8 + nBytesPerLine);
            data[offset] = 0x1D;
            data[offset + 1] = 0x76;
            data[offset + 2] = 0x30;
            data[offset + 3] = (byte) (nMode & 0x01);
            data[offset + 4] = (byte) (nBytesPerLine % 0x100);
            data[offset + 5] = (byte) (nBytesPerLine / 0x100);
            data[offset + 6] = 0x01;
            data[offset + 7] = 0x00;
            for (int j = 0; j < nBytesPerLine; j++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    b = (b << 1) | (src[k++] & 0x01);
                }
                data[offset + 8 + j] = (byte) b;
            }
        }
        return data;
    }
}
