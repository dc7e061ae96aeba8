package br.com.quaneren.posmp_api;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Makes receipt documents and turns them into the bitmaps a printer prints.
 */
public class PrinterHelper {
    private final ReceiptRenderer renderer;

    private PrinterHelper(Context context) {
        this.renderer = ReceiptRenderer.getInstance(context);
    }

    public static PrinterHelper obtain(Context context) {
        return new PrinterHelper(context);
    }

    public ReceiptDocument createDocument() {
        return renderer.createDocument();
    }

    /** The document drawn at the given width in pixels, as tall as its content. */
    public Bitmap buildTask(ReceiptDocument document, int width) {
        return renderer.renderReceipt(document, width);
    }
}
