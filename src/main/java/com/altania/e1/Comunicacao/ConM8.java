/*
 * Link to the built-in printer of the MiniPDV M8/M10. The printer is a serial ESC/POS printer on
 * the device node PORTA_IMPRESSORA; abrir opens it and records coupled connection type 6, and
 * getPrinterManager gives the raw-data, bitmap and paper calls the M8 implementation uses.
 */
package com.altania.e1.Comunicacao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class ConM8 {

    private static final String TAG = "ConM8";
    /** Nó do dispositivo da impressora embutida. */
    static final String PORTA_IMPRESSORA = "/dev/ttyS1";

    private FileOutputStream saida;
    private FileInputStream entrada;
    private final PrinterManager printerManager = new PrinterManager();

    /** 0 on success; -172 with another coupled connection open, -173 when the node cannot be opened. */
    int abrir(Activity activity) {
        if (Conexao.getTipoAcoplada() != 0)
            return -172;
        try {
            File porta = new File(PORTA_IMPRESSORA);
            saida = new FileOutputStream(porta);
            entrada = new FileInputStream(porta);
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Impressora embutida indisponível: " + e.getMessage());
            fechar();
            return -173;
        }
        Conexao.setTipoAcoplada(Conexao.CONEXAO_M8);
        Conexao.setTipo(Conexao.getTipoAcoplada());
        return 0;
    }

    void fechar() {
        try {
            if (saida != null) saida.close();
            if (entrada != null) entrada.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        saida = null;
        entrada = null;
    }

    /** Bytes written; -4 when not open, -175 on a write error. */
    int escrever(byte[] dados) {
        if (saida == null)
            return -4;
        try {
            saida.write(dados);
            saida.flush();
            return dados.length;
        } catch (IOException e) {
            e.printStackTrace();
            return -175;
        }
    }

    public PrinterManager getPrinterManager() {
        return printerManager;
    }

    /** Raw data, bitmaps (as ESC/POS raster) and the paper sensor of the built-in printer. */
    public class PrinterManager {

        public int sendRAWData(byte[] dados) {
            return escrever(dados);
        }

        /**
         * "key_attributes_align" is 0 (center), 1 (left) or 2 (right), as ImplementacaoM8's
         * IDefinePosicao maps it. A null bitmap prints nothing.
         */
        public int printBitmap(Bitmap bitmap, Map<String, Integer> atributos) {
            if (bitmap == null)
                return -9999;
            Integer a = atributos == null ? null : atributos.get("key_attributes_align");
            int alinhamento = a == null || a == 1 ? 0 : (a == 0 ? 1 : 2);
            ByteArrayOutputStream cmd = new ByteArrayOutputStream();
            cmd.write(0x1B);
            cmd.write(0x61);
            cmd.write(alinhamento);
            byte[] raster = raster(bitmap);
            cmd.write(raster, 0, raster.length);
            return escrever(cmd.toByteArray());
        }

        /** True when the sensor reports paper (DLE EOT 4, bits 5 and 6 clear). */
        public boolean printerPaper() {
            if (escrever(new byte[]{0x10, 0x04, 0x04}) < 0 || entrada == null)
                return false;
            try {
                int status = entrada.read();
                return status >= 0 && (status & 0x60) == 0;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /** GS v 0 raster of a bitmap: dark pixels (luminance under 128) print. */
    public static byte[] raster(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int bytesLinha = (w + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0x00);
        out.write(bytesLinha & 0xFF);
        out.write((bytesLinha >> 8) & 0xFF);
        out.write(h & 0xFF);
        out.write((h >> 8) & 0xFF);
        int[] linha = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(linha, 0, w, 0, y, w, 1);
            for (int b = 0; b < bytesLinha; b++) {
                int v = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = b * 8 + bit;
                    if (x < w) {
                        int p = linha[x];
                        int lum = (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
                        if (((p >>> 24) & 0xFF) > 127 && lum < 128)
                            v |= 0x80 >> bit;
                    }
                }
                out.write(v);
            }
        }
        return out.toByteArray();
    }
}
