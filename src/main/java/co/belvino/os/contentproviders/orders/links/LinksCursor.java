package co.belvino.os.contentproviders.orders.links;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code links} table.
 */
public class LinksCursor extends AbstractCursor {
    public LinksCursor(Cursor cursor) {
        super(cursor);
    }


    /**
     * Get the {@code linkedid} value.
     * Cannot be {@code null}.
     */
    public String getLinkedid() {
        // The column index is cached after the first lookup. This throws when the projection
        // leaves the column out.
        Integer index = getCachedColumnIndexOrThrow(LinksColumns.LINKEDID);
        return getString(index);
    }


    /**
     * Get the {@code href} value.
     * Cannot be {@code null}.
     */
    public String getHref() {
        Integer index = getCachedColumnIndexOrThrow(LinksColumns.HREF);
        return getString(index);
    }

    /**
     * Get the {@code rel} value.
     * Can be {@code null}.
     */
    public String getRel() {
        // Read through getString, so a NULL rel comes back as null.
        Integer index = getCachedColumnIndexOrThrow(LinksColumns.REL);
        return getString(index);
    }

    /**
     * Get the {@code method} value.
     * Can be {@code null}.
     */
    public String getMethod() {
        Integer index = getCachedColumnIndexOrThrow(LinksColumns.METHOD);
        return getString(index);
    }

}
