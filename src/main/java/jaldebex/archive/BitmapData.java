package jaldebex.archive;

public final class BitmapData {
    public short[][] bitmap;
    public int width;
    public int height;
}
