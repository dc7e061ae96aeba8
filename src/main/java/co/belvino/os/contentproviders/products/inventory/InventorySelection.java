/*
 * Builds a filter over the inventory table through chained calls. Each call hands a column name,
 * or for storeid ranges a CAST expression, plus its values to the AbstractSelection helpers and
 * returns this. query sends the accumulated sel() and args() with InventoryColumns.CONTENT_URI to
 * a ContentResolver and wraps the cursor in an InventoryCursor, whose getters read the same
 * columns. The same object can also be passed to InventoryContentValues.update, which uses its
 * sel() and args() to limit which rows change. Equality methods take varargs, while range methods
 * take a single value.
 */
package co.belvino.os.contentproviders.products.inventory;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for the {@code inventory} table.
 */
public class InventorySelection extends AbstractSelection<InventorySelection> {
    @Override
    public Uri uri() {
        return InventoryColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection The projection to use, or {@code null} for the default one.
     * @param sortOrder How to order the rows, or {@code null} to use the default order.
     * @return A {@code InventoryCursor} object, which is positioned before the first entry, or null.
     */
    public InventoryCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The selection text and its arguments are read from this object when query runs. A null
        // projection or sortOrder is handed to the resolver unchanged.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query may return null. That null is returned rather than wrapped, so
        // callers must check it before moving the cursor.
        if (cursor == null) return null;
        return new InventoryCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, projection, null)}.
     */
    public InventoryCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, null, null)}.
     */
    public InventoryCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }

    /**
     * The primitive long varargs are boxed by toObjectArray because addEquals takes object values.
     * For example, id(3, 7) passes {3L, 7L} for the _id column.
     */
    public InventorySelection id(long... value) {
        addEquals(InventoryColumns._ID, toObjectArray(value));
        return this;
    }

    /**
     * All values given in one call go to a single addEquals for the sku column.
     */
    public InventorySelection sku(String... value) {
        addEquals(InventoryColumns.SKU, value);
        return this;
    }

    public InventorySelection skuNot(String... value) {
        addNotEquals(InventoryColumns.SKU, value);
        return this;
    }

    public InventorySelection skuLike(String... value) {
        addLike(InventoryColumns.SKU, value);
        return this;
    }

    /**
     * This takes Date objects. The Long overload below matches the raw millisecond numbers that
     * InventoryContentValues writes through getTime().
     */
    public InventorySelection createdat(Date... value) {
        addEquals(InventoryColumns.CREATEDAT, value);
        return this;
    }

    public InventorySelection createdatNot(Date... value) {
        addNotEquals(InventoryColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Because both overloads are varargs of reference types, createdat(null) or createdat() with
     * no argument will not compile as ambiguous. Cast the argument to pick one.
     */
    public InventorySelection createdat(Long... value) {
        addEquals(InventoryColumns.CREATEDAT, value);
        return this;
    }

    /**
     * The comparison is strict, so a row whose createdat equals the bound is excluded. Use
     * createdatAfterEq to include it.
     */
    public InventorySelection createdatAfter(Date value) {
        addGreaterThan(InventoryColumns.CREATEDAT, value);
        return this;
    }

    public InventorySelection createdatAfterEq(Date value) {
        addGreaterThanOrEquals(InventoryColumns.CREATEDAT, value);
        return this;
    }

    /**
     * This is strictly less than the bound. createdatBeforeEq also admits an equal timestamp.
     */
    public InventorySelection createdatBefore(Date value) {
        addLessThan(InventoryColumns.CREATEDAT, value);
        return this;
    }

    public InventorySelection createdatBeforeEq(Date value) {
        addLessThanOrEquals(InventoryColumns.CREATEDAT, value);
        return this;
    }

    /**
     * This mirrors the createdat filters on the updatedat column.
     */
    public InventorySelection updatedat(Date... value) {
        addEquals(InventoryColumns.UPDATEDAT, value);
        return this;
    }

    public InventorySelection updatedatNot(Date... value) {
        addNotEquals(InventoryColumns.UPDATEDAT, value);
        return this;
    }

    /**
     * The same overload ambiguity as createdat applies to a bare null or an empty call.
     */
    public InventorySelection updatedat(Long... value) {
        addEquals(InventoryColumns.UPDATEDAT, value);
        return this;
    }

    public InventorySelection updatedatAfter(Date value) {
        addGreaterThan(InventoryColumns.UPDATEDAT, value);
        return this;
    }

    public InventorySelection updatedatAfterEq(Date value) {
        addGreaterThanOrEquals(InventoryColumns.UPDATEDAT, value);
        return this;
    }

    public InventorySelection updatedatBefore(Date value) {
        addLessThan(InventoryColumns.UPDATEDAT, value);
        return this;
    }

    public InventorySelection updatedatBeforeEq(Date value) {
        addLessThanOrEquals(InventoryColumns.UPDATEDAT, value);
        return this;
    }

    /**
     * Equality takes boxed Double varargs, while the range methods below take a primitive double,
     * so a range bound can never be null.
     */
    public InventorySelection stockcount(Double... value) {
        addEquals(InventoryColumns.STOCKCOUNT, value);
        return this;
    }

    public InventorySelection stockcountNot(Double... value) {
        addNotEquals(InventoryColumns.STOCKCOUNT, value);
        return this;
    }

    /**
     * The comparison is strict: stockcountGt(5) excludes a row holding exactly 5.0.
     */
    public InventorySelection stockcountGt(double value) {
        addGreaterThan(InventoryColumns.STOCKCOUNT, value);
        return this;
    }

    public InventorySelection stockcountGtEq(double value) {
        addGreaterThanOrEquals(InventoryColumns.STOCKCOUNT, value);
        return this;
    }

    public InventorySelection stockcountLt(double value) {
        addLessThan(InventoryColumns.STOCKCOUNT, value);
        return this;
    }

    public InventorySelection stockcountLtEq(double value) {
        addLessThanOrEquals(InventoryColumns.STOCKCOUNT, value);
        return this;
    }

    /**
     * These follow the stockcount pattern on the availablecount column.
     */
    public InventorySelection availablecount(Double... value) {
        addEquals(InventoryColumns.AVAILABLECOUNT, value);
        return this;
    }

    public InventorySelection availablecountNot(Double... value) {
        addNotEquals(InventoryColumns.AVAILABLECOUNT, value);
        return this;
    }

    public InventorySelection availablecountGt(double value) {
        addGreaterThan(InventoryColumns.AVAILABLECOUNT, value);
        return this;
    }

    public InventorySelection availablecountGtEq(double value) {
        addGreaterThanOrEquals(InventoryColumns.AVAILABLECOUNT, value);
        return this;
    }

    public InventorySelection availablecountLt(double value) {
        addLessThan(InventoryColumns.AVAILABLECOUNT, value);
        return this;
    }

    public InventorySelection availablecountLtEq(double value) {
        addLessThanOrEquals(InventoryColumns.AVAILABLECOUNT, value);
        return this;
    }

    /**
     * These follow the stockcount pattern on the reorderpoint column.
     */
    public InventorySelection reorderpoint(Double... value) {
        addEquals(InventoryColumns.REORDERPOINT, value);
        return this;
    }

    public InventorySelection reorderpointNot(Double... value) {
        addNotEquals(InventoryColumns.REORDERPOINT, value);
        return this;
    }

    public InventorySelection reorderpointGt(double value) {
        addGreaterThan(InventoryColumns.REORDERPOINT, value);
        return this;
    }

    public InventorySelection reorderpointGtEq(double value) {
        addGreaterThanOrEquals(InventoryColumns.REORDERPOINT, value);
        return this;
    }

    public InventorySelection reorderpointLt(double value) {
        addLessThan(InventoryColumns.REORDERPOINT, value);
        return this;
    }

    public InventorySelection reorderpointLtEq(double value) {
        addLessThanOrEquals(InventoryColumns.REORDERPOINT, value);
        return this;
    }

    /**
     * These follow the stockcount pattern on the reorderlevel column.
     */
    public InventorySelection reorderlevel(Double... value) {
        addEquals(InventoryColumns.REORDERLEVEL, value);
        return this;
    }

    public InventorySelection reorderlevelNot(Double... value) {
        addNotEquals(InventoryColumns.REORDERLEVEL, value);
        return this;
    }

    public InventorySelection reorderlevelGt(double value) {
        addGreaterThan(InventoryColumns.REORDERLEVEL, value);
        return this;
    }

    public InventorySelection reorderlevelGtEq(double value) {
        addGreaterThanOrEquals(InventoryColumns.REORDERLEVEL, value);
        return this;
    }

    public InventorySelection reorderlevelLt(double value) {
        addLessThan(InventoryColumns.REORDERLEVEL, value);
        return this;
    }

    public InventorySelection reorderlevelLtEq(double value) {
        addLessThanOrEquals(InventoryColumns.REORDERLEVEL, value);
        return this;
    }

    /**
     * The equality filters take Integer values, even though putStoreid writes strings and
     * InventoryCursor reads them back with getString.
     */
    public InventorySelection storeid(Integer... value) {
        addEquals(InventoryColumns.STOREID, value);
        return this;
    }

    public InventorySelection storeidNot(Integer... value) {
        addNotEquals(InventoryColumns.STOREID, value);
        return this;
    }

    /**
     * A range test on storeid, whose stored values are strings. They are compared as integers
     * with the integer argument.
     */
    public InventorySelection storeidGt(int value) {
        // The CAST expression takes the place of the column name, so each stored string is
        // compared by its integer value. "12" casts to 12 and passes storeidGt(9), whereas text
        // order would place "12" before "9".
        addGreaterThan("CAST(" + InventoryColumns.STOREID + " AS INTEGER)", value);
        return this;
    }

    public InventorySelection storeidGtEq(int value) {
        // Like storeidGt but inclusive: storeidGtEq(12) also admits "12".
        addGreaterThanOrEquals("CAST(" + InventoryColumns.STOREID + " AS INTEGER)", value);
        return this;
    }

    public InventorySelection storeidLt(int value) {
        // This uses the same integer cast, with a strict upper bound.
        addLessThan("CAST(" + InventoryColumns.STOREID + " AS INTEGER)", value);
        return this;
    }

    public InventorySelection storeidLtEq(int value) {
        // This uses the same integer cast, with an inclusive upper bound.
        addLessThanOrEquals("CAST(" + InventoryColumns.STOREID + " AS INTEGER)", value);
        return this;
    }
}
