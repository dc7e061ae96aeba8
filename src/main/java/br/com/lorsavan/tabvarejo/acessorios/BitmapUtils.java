package br.com.lorsavan.tabvarejo.acessorios;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Tratamento de imagens dos comprovantes.
 */
public class BitmapUtils {

    /**
     * Imagem só de pontos pretos e brancos, com os tons de cinza simulados por difusão de erro
     * (Floyd-Steinberg); o que é transparente conta como branco.
     */
    public static Bitmap convertToDithered(Bitmap original) {
        int width = original.getWidth();
        int height = original.getHeight();
        int[] pixels = new int[width * height];
        original.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] cinza = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            cinza[i] = Color.alpha(p) < 128 ? 255
                    : (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
        }

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int novo = cinza[i] < 128 ? 0 : 255;
                int erro = cinza[i] - novo;
                pixels[i] = novo == 0 ? Color.BLACK : Color.WHITE;
                if (x + 1 < width) cinza[i + 1] += erro * 7 / 16;
                if (y + 1 < height) {
                    if (x > 0) cinza[i + width - 1] += erro * 3 / 16;
                    cinza[i + width] += erro * 5 / 16;
                    if (x + 1 < width) cinza[i + width + 1] += erro / 16;
                }
            }
        }

        Bitmap dithered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        dithered.setPixels(pixels, 0, width, 0, 0, width, height);
        return dithered;
    }
}
