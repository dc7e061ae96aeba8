/*
 * Formats receipt text and QR codes for a 32-column printer profile by filling in the hooks
 * inherited from Formatacao. Text goes through Utils at fixed widths, and escreverPadrao wraps
 * long text by word. gerarQrCode renders the code with ZXing into a grid of 0/1 modules padded to
 * a multiple of 8 rows. outconv then turns each band of 8 rows into an ESC K bit-image command,
 * with each byte written as a decimal number followed by '*'. That output goes to a file on
 * external storage, not into the buffer. Several hooks append nothing, and identificaStatus
 * returns null.
 */
package br.com.tellevia.framework.mobile.gne.imp;

import android.content.Context;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class Nonus extends Formatacao {
    /**
     * Opaque ARGB black and white. gerarQrCode uses them only as an intermediate step before
     * mapping each module to 1 (dark) or 0 (light).
     */
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    boolean condensado = false;
    private Context context;

    /**
     * Keeps the context for Utils.escrever in escreverVenda and sets the inherited strings that
     * negrito and reiniciarParam append.
     */
    public Nonus(Context context) {
        this.context = context;

        condLiga = "";
        condDesl = "";

        negritoLiga = "";
        negritoDesliga = "";

        reiniciar = "";
    }

    /**
     * Returns "UTF-8" at the first character above 0xFF and otherwise null, so gerarQrCode adds no
     * CHARACTER_SET hint. Example: "Ação" gives null because every character is within 0xFF, while
     * '€' (0x20AC) gives UTF-8.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++)
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        return null;
    }

    /**
     * Expects in to hold rasterheight rows of rasterwidth 0/1 values. rasterheight should be a
     * multiple of 8, as gerarQrCode ensures, because rows past the last full band of 8 are not
     * emitted. The buffer argument is not written to.
     */
    private void outconv(int[][] in, int rasterwidth, int rasterheight,
            StringBuffer buffer) {
        int xm = 0;
        int xh = 0;
        // Splits the width into the two header values. Up to 255 it is the low value alone with
        // high 0; otherwise low = width - 256 and high = 1. Example: a 380-wide matrix gives xm =
        // 124, xh = 1.
        if (rasterwidth <= 255) {
            xm = rasterwidth;
            xh = 0;
        } else {
            xm = rasterwidth - 256;
            xh = 1;
        }
        FileOutputStream stream = null;
        // Any exception while creating or writing the file is caught and ignored. The file may
        // then be partial or missing, and the caller is not told.
        try {
            File logger = new File(Environment.getExternalStorageDirectory(),
                    "ComandoQRCodeNonus.txt");
            // If the file already exists, createNewFile leaves it in place and FileOutputStream
            // truncates it, so each call replaces the previous dump.
            logger.createNewFile();
            stream = new FileOutputStream(logger);
            OutputStreamWriter out = new OutputStreamWriter(stream);

            char x = ' ';

            int stopxm = rasterwidth;
            int stopxx = rasterheight;
            int stopxx8 = (stopxx / 8) * 8;

            // One command per band of 8 rows; a 360-row matrix gives 45 bands.
            for (int startx = 0; startx < stopxx8; startx += 8) {
                // ESC K bit image header with width low/high bytes
                out.append(Integer.toString('\u001B') + "*");
                // ESC and 'K' are written as their decimal codes, 27 and 75, each followed by '*',
                // not as raw bytes.
                out.append(Integer.toString(75) + "*");

                out.append(Integer.toString(xm) + "*");
                out.append(Integer.toString(xh) + "*");

                // Each column becomes one byte, with row startx in bit 0 and row startx+7 in bit
                // 7. reverse then flips the byte so the top row sits in the most significant bit.
                // Example: only the top row dark gives 0x01, reversed to 0x80 and written as
                // "128*".
                for (int x1 = 0; x1 < stopxm; x1++) {
                    char a = (char) 0x00;
                    for (int b = 0; b < 8; b++) {
                        a |= in[b + startx][x1] << b;
                    }

                    x = a;
                    x = reverse(x);
                    out.append(Integer.toString(x) + "*");
                    if (((x1 + 1 + startx) % stopxm == 0))
                        out.append("\n");
                }
            }
            // Closing the writer flushes its buffered characters into the stream; the later close
            // in finally has no further effect.
            out.close();
            stream.close();

        } catch (Exception e) {

        } finally {
            try {
                if (stream != null)
                    stream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Centering, condensed, expanded, justify, logo and underline append nothing for this profile.
     */
    @Override
    public void centralizar(StringBuffer buffer, boolean ligar) {
    }

    @Override
    public void condensado(StringBuffer buffer, boolean ligar,
            boolean habilitado) {
    
    }

    @Override
    public void escreverPadrao(String customer, StringBuffer buffer) {
        // Text of up to 32 characters goes straight to Utils; longer text is split into words and
        // regrouped into lines.
        if (customer.length() > 32) {
            // Asterisks are removed first because spaces become '*' for the split and each emitted
            // line is wrapped in asterisks.
            customer = customer.replace("*", "");
            customer = customer.replace(" ", "*");

            String[] ncustomer = customer.split("\\*");
            String lines = "";
            for (int i = 0; i < ncustomer.length; i++) {

                // A line is flushed when the next word plus a space would reach 28 characters, so
                // a trimmed line holds at most 26 characters unless a single word is longer. The
                // check runs before the word is added, so a first word of 27 or more characters
                // flushes an empty "**" line first. Consecutive spaces give empty words that add
                // only a space.
                if ((lines + ncustomer[i] + " ").length() >= 28) {
                    customer = "*" + lines.trim() + "*";
                    Utils.escreverPadrao(customer, buffer, 32);
                    lines = "";
                }
                lines += ncustomer[i] + " ";
            }
            // Flushes the words left after the loop, so the last line is written too.
            customer = "*" + lines.trim() + "*";
            Utils.escreverPadrao(customer, buffer, 32);

        } else {
            Utils.escreverPadrao(customer, buffer, 32);
        }
    }

    @Override
    public void escreverVenda(String desc, StringBuffer buffer) {
        // Sale lines use 31 columns, one fewer than escreverPadrao's 32.
        Utils.escrever(desc, buffer, 31, context);
    }

    @Override
    public void expandido(StringBuffer buffer, String expand, boolean ligar) {
    
    }

    @Override
    public void gerarQrCode(String code, StringBuffer buffer) {

        String contents = code;

        // A charset hint is added only when guessAppropriateEncoding finds a character above 0xFF;
        // error correction level M is set in every case.
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        String encoding = guessAppropriateEncoding(contents);
        if (encoding != null) {
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }


        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);

        BitMatrix result = null;
        try {
            // The format is fixed to QR_CODE, so the switch builds a QRCodeWriter.
            BarcodeFormat set = BarcodeFormat.QR_CODE;

            Writer writer = null;

            switch (set) {
                case EAN_8:
                    writer = new EAN8Writer();
                    break;
                case EAN_13:
                    writer = new EAN13Writer();
                    break;
                case UPC_A:
                    writer = new UPCAWriter();
                    break;
                case QR_CODE:
                    writer = new QRCodeWriter();
                    break;
                case CODE_39:
                    writer = new Code39Writer();
                    break;
                case CODE_128:
                    writer = new Code128Writer();
                    break;
                case ITF:
                    writer = new ITFWriter();
                    break;
                case PDF_417:
                    writer = new PDF417Writer();
                    break;
                case CODABAR:

                    CodaBarWriter cw = new CodaBarWriter();
                    writer = cw;
                    break;
                default:
                    throw new IllegalArgumentException("No encoder available for format "
                            + set);
            }

            // Requests 380x360 modules; QRCodeWriter returns a matrix at least that large, scaling
            // the code to fit.
            result = writer.encode(contents, set, 380, 360, hints);
        } catch (WriterException e) {

            // Encoding failures surface as TelleviaException code -99 carrying ZXing's message.
            throw new TelleviaException(-99, "Erro ao gerar QR code: " + e.getMessage());
        }
        int hSize = result.getWidth();
        int maxLinhas = result.getHeight();

        // height rounded up to a multiple of 8 rows
        int hLinhas = 0;

        // Rounds the height up to a multiple of 8: 360 stays 360, while 361 would become 368. The
        // extra rows stay 0 (light) because new int arrays are zero-filled.
        if (maxLinhas % 8 != 0) {
            hLinhas = (maxLinhas / 8) * 8 + 8;
        } else {
            hLinhas = maxLinhas;
        }

        int[][] matrix = new int[hLinhas][hSize];

        // Module (column, line) goes into matrix[line][column], indexed row first as outconv reads
        // it.
        for (int line = 0; line < result.getHeight(); line++) {
            for (int column = 0; column < result.getWidth(); column++) {
                int color = WHITE;
                color = result.get(column, line) ? BLACK
                        : WHITE;

                matrix[line][column] = color == BLACK ? 0x1 : 0x0;

            }
        }

        outconv(matrix, hSize, hLinhas, buffer);
    }

    @Override
    public HashMap<String, String> identificaStatus(String status) {
        return null;
    }

    @Override
    public void justificar(StringBuffer buffer, boolean ligar) {
    
    }

    @Override
    public void linhaDivisoria(StringBuffer buffer) {
        // 32 underscores, one full line at this profile's width.
        buffer.append("________________________________");
    }

    @Override
    public void logotipo(StringBuffer buffer, boolean ligar) {

    
    }

    /**
     * Turning bold on also writes the text through escreverPadrao, so long text is word-wrapped.
     * Turning it off appends only the off string and ignores negrit.
     */
    @Override
    public void negrito(StringBuffer buffer, String negrit, boolean ligar) {
        if (ligar) {
            buffer.append(negritoLiga);
            escreverPadrao(negrit, buffer);

        } else {
            buffer.append(negritoDesliga);

        }
    }

    @Override
    public void reiniciarParam(StringBuffer buffer) {

        buffer.append(negritoDesliga);

    }

    // reverses the bit order of the low byte
    private char reverse(char in) {
        // Three swap steps: nibbles, then bit pairs, then single bits. Example: 0x01 becomes 0x10,
        // then 0x40, then 0x80; 0xB4 (10110100) becomes 0x2D (00101101). The masks keep only the
        // low byte.
        int[] word = new int[2];
        word[0] = in;

        word[0] = (word[0] & 0x000F) << 4 | (word[0] & 0x00F0) >> 4;

        word[0] = (word[0] & 0x0033) << 2 | (word[0] & 0x00CC) >> 2;

        word[0] = (word[0] & 0x0055) << 1 | (word[0] & 0x00AA) >> 1;

        return (char) word[0];
    }

    @Override
    public void sublinhado(StringBuffer buffer, boolean ligar) {

    }
}
