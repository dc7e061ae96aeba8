/*
 * Collects column values for the variants table in the inherited mContentValues, and each setter
 * returns this so calls can be chained. update sends the values through a ContentResolver to the
 * variants URI, filtered by an optional VariantsSelection. Timestamps are stored as epoch
 * milliseconds, so the Date and Long setters for a column store the same kind of value. Only
 * productid refuses null; the other setters write SQL NULL for a null argument, the same as their
 * Null counterparts.
 */
package co.belvino.os.contentproviders.products.variants;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.belvino.os.contentproviders.products.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code variants} table.
 */
public class VariantsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return VariantsColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, @Nullable VariantsSelection where) {
        // With a null selection, both the WHERE clause and its arguments are null, so the provider
        // gets no filter. The result is the number of rows the resolver reports as updated.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public VariantsContentValues putProductid(@NonNull String value) {
        // The annotation is not enforced at run time, so this check is what stops a null
        // productid. It throws IllegalArgumentException instead.
        if (value == null) throw new IllegalArgumentException("value for productid must not be null");
        mContentValues.put(VariantsColumns.PRODUCTID, value);
        return this;
    }

    public VariantsContentValues putCreatedat(@Nullable Date value) {
        // Date.getTime converts to milliseconds since the epoch; for example, new Date(1000) is
        // stored as 1000.
        mContentValues.put(VariantsColumns.CREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public VariantsContentValues putCreatedatNull() {
        mContentValues.putNull(VariantsColumns.CREATEDAT);
        return this;
    }

    /**
     * A bare null literal matches both this overload and the Date one, so it won't compile.
     * Callers clearing the column use putCreatedatNull instead.
     */
    public VariantsContentValues putCreatedat(@Nullable Long value) {
        mContentValues.put(VariantsColumns.CREATEDAT, value);
        return this;
    }

    public VariantsContentValues putUpdatedat(@Nullable Date value) {
        mContentValues.put(VariantsColumns.UPDATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public VariantsContentValues putUpdatedatNull() {
        mContentValues.putNull(VariantsColumns.UPDATEDAT);
        return this;
    }

    public VariantsContentValues putUpdatedat(@Nullable Long value) {
        mContentValues.put(VariantsColumns.UPDATEDAT, value);
        return this;
    }


    public VariantsContentValues putPriceamount(@Nullable Long value) {
        mContentValues.put(VariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    public VariantsContentValues putPriceamountNull() {
        mContentValues.putNull(VariantsColumns.PRICEAMOUNT);
        return this;
    }

    public VariantsContentValues putPricecurrency(@Nullable String value) {
        mContentValues.put(VariantsColumns.PRICECURRENCY, value);
        return this;
    }

    public VariantsContentValues putPricecurrencyNull() {
        mContentValues.putNull(VariantsColumns.PRICECURRENCY);
        return this;
    }

    public VariantsContentValues putSku(@Nullable String value) {
        mContentValues.put(VariantsColumns.SKU, value);
        return this;
    }

    public VariantsContentValues putSkuNull() {
        mContentValues.putNull(VariantsColumns.SKU);
        return this;
    }

    public VariantsContentValues putDefaultvariant(@Nullable Boolean value) {
        mContentValues.put(VariantsColumns.DEFAULTVARIANT, value);
        return this;
    }

    public VariantsContentValues putDefaultvariantNull() {
        mContentValues.putNull(VariantsColumns.DEFAULTVARIANT);
        return this;
    }
}
