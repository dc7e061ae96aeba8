package co.belvino.os.contentproviders.products.imageurls;

import android.database.Cursor;

import co.belvino.os.contentproviders.products.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code imageurls} table.
 */
public class ImageurlsCursor extends AbstractCursor {
    public ImageurlsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code productid} value.
     * Cannot be {@code null}.
     */
    public String getProductid() {
        // The column index is cached by name, so looking it up again on each row stays cheap. If
        // the projection lacks the column, this throws.
        Integer index = getCachedColumnIndexOrThrow(ImageurlsColumns.PRODUCTID);
        return getString(index);
    }
    
    /**
     * Get the {@code imageurl} value.
     * Can be {@code null}.
     */
    public String getImageurl() {
        Integer index = getCachedColumnIndexOrThrow(ImageurlsColumns.IMAGEURL);
        return getString(index);
    }

}
