package co.belvino.os.contentproviders.products.variants;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

import co.belvino.os.contentproviders.products.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for the {@code variants} table.
 */
public class VariantsSelection extends AbstractSelection<VariantsSelection> {
    @Override
    public Uri uri() {
        return VariantsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code VariantsCursor} object, which is positioned before the first entry, or null.
     */
    public VariantsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // Returns null when the resolver does, for example if no provider serves this URI.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new VariantsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code VariantsCursor} object, which is positioned before the first entry, or null.
     */
    public VariantsCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code VariantsCursor} object, which is positioned before the first entry, or null.
     */
    public VariantsCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }

    public VariantsSelection id(long... value) {
        // Boxes the primitive ids because the selection helpers take object arrays.
        addEquals("_id", toObjectArray(value));
        return this;
    }

    public VariantsSelection productid(String... value) {
        addEquals(VariantsColumns.PRODUCTID, value);
        return this;
    }

    public VariantsSelection productidNot(String... value) {
        addNotEquals(VariantsColumns.PRODUCTID, value);
        return this;
    }

    /**
     * Values are LIKE patterns; the caller adds any % or _ wildcards.
     */
    public VariantsSelection productidLike(String... value) {
        addLike(VariantsColumns.PRODUCTID, value);
        return this;
    }

    /**
     * Several dates are matched as alternatives; a null can select rows with no creation time.
     */
    public VariantsSelection createdat(@Nullable Date... value) {
        addEquals(VariantsColumns.CREATEDAT, value);
        return this;
    }

    public VariantsSelection createdatNot(@Nullable Date... value) {
        addNotEquals(VariantsColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Raw millisecond overload; must use the same unit the values were stored in.
     */
    public VariantsSelection createdat(@Nullable Long... value) {
        addEquals(VariantsColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Strictly later; a row created exactly at this instant is excluded, unlike createdatAfterEq.
     */
    public VariantsSelection createdatAfter(Date value) {
        addGreaterThan(VariantsColumns.CREATEDAT, value);
        return this;
    }

    public VariantsSelection createdatAfterEq(Date value) {
        addGreaterThanOrEquals(VariantsColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Strictly earlier; use createdatBeforeEq to include the boundary instant.
     */
    public VariantsSelection createdatBefore(Date value) {
        addLessThan(VariantsColumns.CREATEDAT, value);
        return this;
    }

    public VariantsSelection createdatBeforeEq(Date value) {
        addLessThanOrEquals(VariantsColumns.CREATEDAT, value);
        return this;
    }

    public VariantsSelection updatedat(@Nullable Date... value) {
        addEquals(VariantsColumns.UPDATEDAT, value);
        return this;
    }

    public VariantsSelection updatedatNot(@Nullable Date... value) {
        addNotEquals(VariantsColumns.UPDATEDAT, value);
        return this;
    }

    public VariantsSelection updatedat(@Nullable Long... value) {
        addEquals(VariantsColumns.UPDATEDAT, value);
        return this;
    }

    /**
     * Strictly later than the given instant; the boundary row is excluded.
     */
    public VariantsSelection updatedatAfter(Date value) {
        addGreaterThan(VariantsColumns.UPDATEDAT, value);
        return this;
    }

    public VariantsSelection updatedatAfterEq(Date value) {
        addGreaterThanOrEquals(VariantsColumns.UPDATEDAT, value);
        return this;
    }

    public VariantsSelection updatedatBefore(Date value) {
        addLessThan(VariantsColumns.UPDATEDAT, value);
        return this;
    }

    public VariantsSelection updatedatBeforeEq(Date value) {
        addLessThanOrEquals(VariantsColumns.UPDATEDAT, value);
        return this;
    }

    public VariantsSelection priceamount(@Nullable Long... value) {
        addEquals(VariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    public VariantsSelection priceamountNot(@Nullable Long... value) {
        addNotEquals(VariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    /**
     * Compares the raw stored amount, so the bound must be in the same unit and currency, since
     * currency is not filtered here.
     */
    public VariantsSelection priceamountGt(long value) {
        addGreaterThan(VariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    public VariantsSelection priceamountGtEq(long value) {
        addGreaterThanOrEquals(VariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    public VariantsSelection priceamountLt(long value) {
        addLessThan(VariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    public VariantsSelection priceamountLtEq(long value) {
        addLessThanOrEquals(VariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    public VariantsSelection pricecurrency(@Nullable String... value) {
        addEquals(VariantsColumns.PRICECURRENCY, value);
        return this;
    }

    public VariantsSelection pricecurrencyNot(@Nullable String... value) {
        addNotEquals(VariantsColumns.PRICECURRENCY, value);
        return this;
    }

    public VariantsSelection pricecurrencyLike(String... value) {
        addLike(VariantsColumns.PRICECURRENCY, value);
        return this;
    }

    public VariantsSelection sku(@Nullable String... value) {
        addEquals(VariantsColumns.SKU, value);
        return this;
    }

    public VariantsSelection skuNot(@Nullable String... value) {
        addNotEquals(VariantsColumns.SKU, value);
        return this;
    }

    public VariantsSelection skuLike(String... value) {
        addLike(VariantsColumns.SKU, value);
        return this;
    }

    /**
     * Takes a single value, not varargs, so it is boxed into a one-element array; a null selects
     * rows whose flag is NULL.
     */
    public VariantsSelection defaultvariant(@Nullable Boolean value) {
        addEquals(VariantsColumns.DEFAULTVARIANT, toObjectArray(value));
        return this;
    }
}
