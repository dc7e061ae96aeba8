package jaldebex.archive;

import com.google.zxing.common.BitMatrix;

/**
 * Data object tying together the encoded text, margin, and
 * ZXing bit matrix of a symbol.
 */
public final class QrSymbol {

    public int margin = 0;
    public String text;
    public BitMatrix matrix;

    // Width of the matrix without the margin on both sides
    public int getContentWidth() {
        return matrix.getWidth() - margin * 2;
    }
}
