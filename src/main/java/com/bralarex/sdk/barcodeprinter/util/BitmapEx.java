package com.bralarex.sdk.barcodeprinter.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap utility: loading, text rendering, rotation and the 1-bit conversion the printer takes.
 */
public final class BitmapEx {

    /**
     * Bytes of one line of width pixels at bitCount bits a pixel, rounded up to a multiple of
     * alignBytes.
     */
    public static int perLineByte(int width, int bitCount, int alignBytes) {
        int bytes = (width * bitCount + 7) / 8;
        return (bytes + alignBytes - 1) / alignBytes * alignBytes;
    }

    /**
     * Converts a bitmap to 1 bit a pixel, rows of perLineByte(width, 1, 1) bytes, most significant
     * bit first. A dark pixel (luminance under 128) gives 1; a light or transparent one gives 0.
     *
     * @param bitmap   the image
     * @param monoData output data
     * @return true if successfully, otherwise false
     */
    public static boolean convertColorToMono(Bitmap bitmap, RefObject<byte[]> monoData) {
        if (null == bitmap || bitmap.isRecycled()) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int linebyte = perLineByte(width, 1, 1);
        byte[] mono = new byte[linebyte * height];
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = pixels[x];
                if (Color.alpha(c) < 128) {
                    continue;
                }
                int luminance = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (luminance < 128) {
                    mono[y * linebyte + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        monoData.value = mono;
        return true;
    }

    /**
     * Decodes an image file; null when it cannot be decoded.
     */
    public static Bitmap loadBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Rotates a bitmap clockwise.
     */
    public static Bitmap rotateToDegrees(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Draws a text in black on white, one line a line of the text.
     */
    public static Bitmap createTextBitmap(Typeface fontType, int fontsize, boolean useBold, boolean useItalic, boolean useUnderline, boolean useStrikeout, String data) {
        return createTextBitmap(fontType, fontsize, useBold, useItalic, useUnderline, useStrikeout, data, 0);
    }

    /**
     * Draws a text in black on white; with a width above 0 the lines are broken to fit it and the
     * bitmap has that width.
     */
    public static Bitmap createTextBitmap(Typeface fontType, int fontsize, boolean useBold, boolean useItalic, boolean useUnderline, boolean useStrikeout, String data, int width) {
        int style = (useBold ? Typeface.BOLD : 0) | (useItalic ? Typeface.ITALIC : 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.create(fontType, style));
        paint.setTextSize(fontsize);
        paint.setColor(Color.BLACK);
        paint.setUnderlineText(useUnderline);
        paint.setStrikeThruText(useStrikeout);

        List<String> lines = new ArrayList<String>();
        for (String paragraph : data.split("\n", -1)) {
            if (width <= 0 || paragraph.isEmpty()) {
                lines.add(paragraph);
                continue;
            }
            int start = 0;
            while (start < paragraph.length()) {
                int count = Math.max(1, paint.breakText(paragraph, start, paragraph.length(), true, width, null));
                lines.add(paragraph.substring(start, start + count));
                start += count;
            }
        }

        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int lineHeight = Math.max(1, metrics.descent - metrics.ascent);
        int bitmapWidth = width;
        if (bitmapWidth <= 0) {
            for (String line : lines) {
                bitmapWidth = Math.max(bitmapWidth, (int) Math.ceil(paint.measureText(line)));
            }
            bitmapWidth = Math.max(1, bitmapWidth);
        }

        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, lineHeight * lines.size(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(lines.get(i), 0, i * lineHeight - metrics.ascent, paint);
        }
        return bitmap;
    }
}
