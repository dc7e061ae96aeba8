package co.belvino.os.contentproviders.products.taxes;

import android.database.Cursor;

import co.belvino.os.contentproviders.products.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code taxes} table.
 */
public class TaxesCursor extends AbstractCursor {
    /**
     * Reads go by column name, so the projection used for the query must include every column that
     * is read.
     */
    public TaxesCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code taxid} value.
     * Cannot be {@code null}.
     */
    public String getTaxid() {
        // Documented as non-null because TaxesContentValues rejects a null taxid.
        Integer index = getCachedColumnIndexOrThrow(TaxesColumns.TAXID);
        return getString(index);
    }

    /**
     * Get the {@code linkedid} value.
     * Cannot be {@code null}.
     */
    public String getLinkedid() {
        // Non-null for the same reason: putLinkedid rejects null.
        Integer index = getCachedColumnIndexOrThrow(TaxesColumns.LINKEDID);
        return getString(index);
    }

    /**
     * Get the {@code createdat} value.
     * Can be {@code null}.
     */
    public Date getCreatedat() {
        // Reads back the epoch-millisecond value written by putCreatedat; the column may be NULL.
        return getDate(TaxesColumns.CREATEDAT);
    }

    /**
     * Get the {@code updatedat} value.
     * Can be {@code null}.
     */
    public Date getUpdatedat() {
        return getDate(TaxesColumns.UPDATEDAT);
    }

    /**
     * Get the {@code rate} value.
     * Can be {@code null}.
     */
    public Double getRate() {
        // The result is boxed so a NULL rate stays distinct from 0.0.
        return getDoubleOrNull(TaxesColumns.RATE);
    }

    /**
     * Get the {@code amount} value.
     * Can be {@code null}.
     */
    public Integer getAmount() {
        // Boxed for the same reason, so NULL is not reported as 0.
        return getIntegerOrNull(TaxesColumns.AMOUNT);
    }

    /**
     * Get the {@code businessid} value.
     * Can be {@code null}.
     */
    public String getBusinessid() {
        // Read as a string, matching putBusinessid(String).
        Integer index = getCachedColumnIndexOrThrow(TaxesColumns.BUSINESSID);
        return getString(index);
    }

    /**
     * Get the {@code name} value.
     * Can be {@code null}.
     */
    public String getName() {
        Integer index = getCachedColumnIndexOrThrow(TaxesColumns.NAME);
        return getString(index);
    }

    /**
     * Get the {@code description} value.
     * Can be {@code null}.
     */
    public String getDescription() {
        Integer index = getCachedColumnIndexOrThrow(TaxesColumns.DESCRIPTION);
        return getString(index);
    }

    /**
     * Get the {@code type} value.
     * Can be {@code null}.
     */
    public String getType() {
        Integer index = getCachedColumnIndexOrThrow(TaxesColumns.TYPE);
        return getString(index);
    }
}
