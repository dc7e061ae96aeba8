/*
 * Holds glyph rows of shorts together with a bitmap's width and height.
 */
package jaldebex.archive;

public final class BitmapData {
    public short[][] glyphs;
    public int width;
    public int height;
}
