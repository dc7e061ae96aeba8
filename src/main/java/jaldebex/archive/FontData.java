package jaldebex.archive;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * The dot page the printer draws into (readPos bytes a row, writePos rows, one state byte a row
 * in indexTable) and its two fonts, A (12x24) and B (9x17). A glyph row keeps dot x in bit x + 1.
 */
public final class FontData {
    public int readPos = 72;
    public int writePos = 221;
    public byte[] indexTable = new byte[writePos];
    // four spare bytes: rows are written an int at a time
    public byte[] bitmapBytes = new byte[readPos * writePos + 4];
    public BitmapData[] fonts = defaultFonts();

    private static BitmapData[] cache;

    private static synchronized BitmapData[] defaultFonts() {
        if (cache == null) {
            cache = new BitmapData[]{drawFont(12, 24), drawFont(9, 17)};
        }
        return cache;
    }

    // Draws the printable Latin-1 characters in a monospace font, one dot a pixel
    private static BitmapData drawFont(int width, int height) {
        BitmapData font = new BitmapData();
        font.width = width;
        font.height = height;
        font.glyphs = new short[256][];
        Paint paint = new Paint();
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setColor(Color.BLACK);
        paint.setTextSize(height * 0.8f);
        Bitmap cell = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cell);
        int[] pixels = new int[width * height];
        for (int c = 32; c < 256; c++) {
            if (c >= 127 && c < 160) {
                continue;
            }
            cell.eraseColor(Color.TRANSPARENT);
            canvas.drawText(String.valueOf((char) c), 0, height * 0.8f, paint);
            cell.getPixels(pixels, 0, width, 0, 0, width, height);
            short[] glyph = new short[height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (Color.alpha(pixels[y * width + x]) > 127) {
                        glyph[y] |= (short) (1 << (x + 1));
                    }
                }
            }
            font.glyphs[c] = glyph;
        }
        cell.recycle();
        return font;
    }
}
