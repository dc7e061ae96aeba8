package com.obtatec.cloudpos.aidl.printer;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 打印图片单元: a bitmap drawn at the given size, with alignment and margins in pixels.
 */
public class ImageUnit {

    private Bitmap image;

    private int width;

    private int height;

    private Align align;

    // 外边距(像素)
    private Rect margins = new Rect(0, 0, 0, 0);

    public ImageUnit(Align align, Bitmap image, int width, int height) {
        this.align = align;
        this.image = image;
        this.width = width;
        this.height = height;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Align getAlign() {
        return align;
    }

    public Rect getMargins() {
        return margins;
    }

    public ImageUnit setMargins(int left, int top, int right, int bottom) {
        this.margins = new Rect(left, top, right, bottom);
        return this;
    }
}
