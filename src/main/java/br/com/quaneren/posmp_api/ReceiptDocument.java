package br.com.quaneren.posmp_api;

import android.graphics.Bitmap;

import java.util.List;

/**
 * A receipt as rows of cells (text or image) that ReceiptRenderer draws into a bitmap. Documents
 * are made by PrinterHelper.createDocument.
 */
public interface ReceiptDocument {

    List<ReceiptRow> getRows();

    /** Adds an empty row at the end and returns it. */
    ReceiptRow addRow();

    /** Path of the font file for the text, or empty for the default font. */
    String getFontPath();

    /** Top margin between rows, in pixels. */
    int getTopMargin();

    /** A new row to fill, added at the end. */
    default ReceiptRow builder() {
        return addRow();
    }

    enum CellAlignment {
        LEFT, CENTER, RIGHT
    }

    interface ReceiptRow {

        ReceiptRow addText(String text, int size);

        ReceiptRow addImage(Bitmap image);

        /** Top margin of this row, or 65535 to keep the document's. */
        int getTopMargin();

        List<ReceiptCell> getCells();

        interface ReceiptCell {

            String getText();

            /** Bit 1 bold, bit 2 underline. */
            int getStyle();

            CellAlignment getAlignment();

            Bitmap getBitmap();

            float getWeight();

            int getSize();
        }
    }
}
