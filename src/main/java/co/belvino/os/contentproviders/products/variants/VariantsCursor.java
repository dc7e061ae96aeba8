package co.belvino.os.contentproviders.products.variants;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.belvino.os.contentproviders.products.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code variants} table.
 */
public class VariantsCursor extends AbstractCursor {
    public VariantsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code productid} value.
     * Cannot be {@code null}.
     */
    @NonNull
    public String getProductid() {
        // Throws when the column is missing from the projection instead of returning null.
        Integer index = getCachedColumnIndexOrThrow(VariantsColumns.PRODUCTID);
        return getString(index);
    }

    /**
     * Get the {@code createdat} value.
     * Can be {@code null}.
     */
    @Nullable
    public Date getCreatedat() {
        // Read back as a Date from the stored milliseconds; a NULL cell gives null.
        return getDate(VariantsColumns.CREATEDAT);
    }

    /**
     * Get the {@code updatedat} value.
     * Can be {@code null}.
     */
    @Nullable
    public Date getUpdatedat() {
        return getDate(VariantsColumns.UPDATEDAT);
    }

    /**
     * Get the {@code priceamount} value.
     * Can be {@code null}.
     */
    @Nullable
    public Long getPriceamount() {
        // Distinguishes a NULL price from zero, which a plain long getter could not.
        return getLongOrNull(VariantsColumns.PRICEAMOUNT);
    }

    /**
     * Get the {@code pricecurrency} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getPricecurrency() {
        Integer index = getCachedColumnIndexOrThrow(VariantsColumns.PRICECURRENCY);
        return getString(index);
    }

    /**
     * Get the {@code sku} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getSku() {
        Integer index = getCachedColumnIndexOrThrow(VariantsColumns.SKU);
        return getString(index);
    }

    /**
     * Get the {@code defaultvariant} value.
     * Can be {@code null}.
     */
    @Nullable
    public Boolean getDefaultvariant() {
        // Returns null for a NULL cell, so callers must not unbox without a check.
        return getBoolean(VariantsColumns.DEFAULTVARIANT);
    }
}
