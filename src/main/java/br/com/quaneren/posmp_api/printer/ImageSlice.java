package br.com.quaneren.posmp_api.printer;

import android.graphics.Bitmap;

/**
 * One horizontal strip of a split bitmap and its position, counted from 1.
 */
class ImageSlice {
    final int index;
    final Bitmap bitmap;

    ImageSlice(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
    }
}
