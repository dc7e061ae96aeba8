package co.belvino.os.contentproviders.products.catalogs;

import android.database.Cursor;

import co.belvino.os.contentproviders.products.base.AbstractCursor;

import java.util.Date;

/**
 * Contains a list of all catalogs
 */
public class CatalogsCursor extends AbstractCursor {
    /**
     * The wrapped cursor's position and lifetime belong to the caller; getters read the current
     * row.
     */
    public CatalogsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code catalogs.catalogid} value.
     */
    public String getCatalogid() {
        // Throws when the column is not in the cursor's projection rather than returning null, so
        // a narrow projection must still include every column read.
        Integer index = getCachedColumnIndexOrThrow(CatalogsColumns.CATALOGID);
        return getString(index);
    }

    /**
     * Get the {@code catalogs.createdat} value.
     * Can be {@code null}.
     */
    public Date getCreatedat() {
        // Timestamps are read back from the epoch millisecond form the content values store.
        return getDate(CatalogsColumns.CREATEDAT);
    }

    /**
     * Get the {@code catalogs.updatedat} value.
     * Can be {@code null}.
     */
    public Date getUpdatedat() {
        return getDate(CatalogsColumns.UPDATEDAT);
    }

    /**
     * Get the {@code catalogs.businessid} value.
     * Can be {@code null}.
     */
    public String getBusinessid() {
        Integer index = getCachedColumnIndexOrThrow(CatalogsColumns.BUSINESSID);
        return getString(index);
    }

    /**
     * Get the {@code catalogs.name} value.
     * Can be {@code null}.
     */
    public String getName() {
        Integer index = getCachedColumnIndexOrThrow(CatalogsColumns.NAME);
        return getString(index);
    }

    /**
     * Get the {@code catalogs.pricebookid} value.
     * Can be {@code null}.
     */
    public String getPricebookid() {
        Integer index = getCachedColumnIndexOrThrow(CatalogsColumns.PRICEBOOKID);
        return getString(index);
    }
}
