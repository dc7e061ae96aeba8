package co.belvino.os.contentproviders.orders.binrange;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * A start and end bin to which this country reference applies
 */
public class BinrangeSelection extends AbstractSelection<BinrangeSelection> {
    @Override
    public Uri uri() {
        return BinrangeColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code BinrangeCursor} object, which is positioned before the first entry, or null.
     */
    public BinrangeCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The selection's clause and args are passed as they stand, so args stay bound rather than
        // spliced into the SQL.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // The resolver returns null when no provider answers or the query fails, and callers see
        // that null instead of a wrapper.
        if (cursor == null) return null;
        return new BinrangeCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code BinrangeCursor} object, which is positioned before the first entry, or null.
     */
    public BinrangeCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves row order to the provider.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code BinrangeCursor} object, which is positioned before the first entry, or null.
     */
    public BinrangeCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * With several values, the filter matches any of them. Each call adds one more condition
     * through the base class.
     */
    public BinrangeSelection id(long... value) {
        // The long varargs are boxed here because addEquals takes objects.
        addEquals(BinrangeColumns._ID, toObjectArray(value));
        return this;
    }


    public BinrangeSelection binStart(long... value) {
        addEquals(BinrangeColumns.BIN_START, toObjectArray(value));
        return this;
    }

    public BinrangeSelection binStartNot(long... value) {
        addNotEquals(BinrangeColumns.BIN_START, toObjectArray(value));
        return this;
    }

    /**
     * Bound is exclusive, and binStartGtEq is the inclusive form.
     */
    public BinrangeSelection binStartGt(long value) {
        addGreaterThan(BinrangeColumns.BIN_START, value);
        return this;
    }

    public BinrangeSelection binStartGtEq(long value) {
        addGreaterThanOrEquals(BinrangeColumns.BIN_START, value);
        return this;
    }

    public BinrangeSelection binStartLt(long value) {
        addLessThan(BinrangeColumns.BIN_START, value);
        return this;
    }

    public BinrangeSelection binStartLtEq(long value) {
        addLessThanOrEquals(BinrangeColumns.BIN_START, value);
        return this;
    }


    /**
     * Takes boxed values so a null can be passed for bin_end, unlike binStart.
     */
    public BinrangeSelection binEnd(Long... value) {
        addEquals(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeSelection binEndNot(Long... value) {
        addNotEquals(BinrangeColumns.BIN_END, value);
        return this;
    }

    /**
     * Comparisons take a primitive, so they can't be built against null.
     */
    public BinrangeSelection binEndGt(long value) {
        addGreaterThan(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeSelection binEndGtEq(long value) {
        addGreaterThanOrEquals(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeSelection binEndLt(long value) {
        addLessThan(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeSelection binEndLtEq(long value) {
        addLessThanOrEquals(BinrangeColumns.BIN_END, value);
        return this;
    }


    public BinrangeSelection country(String... value) {
        addEquals(BinrangeColumns.COUNTRY, value);
        return this;
    }

    public BinrangeSelection countryNot(String... value) {
        addNotEquals(BinrangeColumns.COUNTRY, value);
        return this;
    }

    /**
     * Values are used as SQL LIKE patterns, so "%" and "_" act as wildcards.
     */
    public BinrangeSelection countryLike(String... value) {
        addLike(BinrangeColumns.COUNTRY, value);
        return this;
    }
}
