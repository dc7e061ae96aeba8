package br.com.lorsavan.tabvarejo.acessorios;

import android.graphics.Bitmap;

/**
 * Converte uma imagem num único comando raster ESC/POS (GS v 0) para as impressoras Bluetooth.
 */
public class BluetoothPrinterUtils {

    /**
     * Cabeçalho GS v 0 0 com a largura em bytes e a altura em pontos, seguido das linhas; cada
     * linha ocupa (largura + 7) / 8 bytes, o primeiro ponto no bit mais alto, sobras em branco.
     */
    public static byte[] decodeBitmap(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int bytesPorLinha = (width + 7) / 8;
        byte[] pontos = Other.thresholdToBWPic(Other.toGrayscale(bmp));

        byte[] comando = new byte[8 + bytesPorLinha * height];
        comando[0] = 0x1D;
        comando[1] = 0x76;
        comando[2] = 0x30;
        comando[3] = 0x00;
        comando[4] = (byte) (bytesPorLinha % 0x100);
        comando[5] = (byte) (bytesPorLinha / 0x100);
        comando[6] = (byte) (height % 0x100);
        comando[7] = (byte) (height / 0x100);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (pontos[y * width + x] == 1) {
                    comando[8 + y * bytesPorLinha + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return comando;
    }
}
