package co.belvino.os.contentproviders.products.variations;

import android.database.Cursor;

import co.belvino.os.contentproviders.products.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code variations} table.
 */
public class VariationsCursor extends AbstractCursor {
    /**
     * Wraps the given cursor. Every getter reads whichever row it is positioned on, so move it
     * onto a row first.
     */
    public VariationsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code productid} value.
     * Cannot be {@code null}.
     */

    public String getProductid() {
        // Looks the column up by its bare name, so productid must be in the projection the cursor
        // was queried with.
        Integer index = getCachedColumnIndexOrThrow(VariationsColumns.PRODUCTID);
        return getString(index);
    }

    /**
     * Get the {@code sku} value.
     * Cannot be {@code null}.
     */

    public String getSku() {
        Integer index = getCachedColumnIndexOrThrow(VariationsColumns.SKU);
        return getString(index);
    }

    /**
     * Get the {@code attribute} value.
     * Can be {@code null}.
     */

    public String getAttribute() {
        Integer index = getCachedColumnIndexOrThrow(VariationsColumns.ATTRIBUTE);
        return getString(index);
    }

    /**
     * Get the {@code value} value.
     * Can be {@code null}.
     */

    public String getValue() {
        Integer index = getCachedColumnIndexOrThrow(VariationsColumns.VALUE);
        return getString(index);
    }
}
