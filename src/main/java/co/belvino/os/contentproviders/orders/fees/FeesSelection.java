package co.belvino.os.contentproviders.orders.fees;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code fees} table.
 */
public class FeesSelection extends AbstractSelection<FeesSelection> {
    @Override
    public Uri uri() {
        return FeesColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code FeesCursor} object, which is positioned before the first entry, or null.
     */
    public FeesCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // Passing a null projection and a null sort order leaves the choice of columns and row
        // order to the provider.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // The resolver can return null, for example when no provider answers this URI, so callers
        // must check the result.
        if (cursor == null) {
            return null;
        }
        return new FeesCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code FeesCursor} object, which is positioned before the first entry, or null.
     */
    public FeesCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code FeesCursor} object, which is positioned before the first entry, or null.
     */
    public FeesCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * Primitive ids are boxed first because addEquals takes an object array. Several ids match any
     * one of them.
     */
    public FeesSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * Several values given in one call match any one of them. Each further call is combined with
     * the criteria already added.
     */
    public FeesSelection orderid(String... value) {
        addEquals(FeesColumns.ORDERID, value);
        return this;
    }

    public FeesSelection orderidNot(String... value) {
        addNotEquals(FeesColumns.ORDERID, value);
        return this;
    }

    /**
     * Values use SQL LIKE patterns, so % and _ act as wildcards.
     */
    public FeesSelection orderidLike(String... value) {
        addLike(FeesColumns.ORDERID, value);
        return this;
    }


    public FeesSelection orderItemId(String... value) {
        addEquals(FeesColumns.ORDER_ITEM_ID, value);
        return this;
    }

    public FeesSelection name(String... value) {
        addEquals(FeesColumns.NAME, value);
        return this;
    }

    public FeesSelection nameNot(String... value) {
        addNotEquals(FeesColumns.NAME, value);
        return this;
    }

    public FeesSelection nameLike(String... value) {
        addLike(FeesColumns.NAME, value);
        return this;
    }

    public FeesSelection amount(Long... value) {
        addEquals(FeesColumns.AMOUNT, value);
        return this;
    }

    public FeesSelection amountNot(Long... value) {
        addNotEquals(FeesColumns.AMOUNT, value);
        return this;
    }

    /**
     * Range methods take a primitive long, so null cannot be passed. Use amount() to match rows by
     * a given value.
     */
    public FeesSelection amountGt(long value) {
        addGreaterThan(FeesColumns.AMOUNT, value);
        return this;
    }

    public FeesSelection amountGtEq(long value) {
        addGreaterThanOrEquals(FeesColumns.AMOUNT, value);
        return this;
    }

    public FeesSelection amountLt(long value) {
        addLessThan(FeesColumns.AMOUNT, value);
        return this;
    }

    public FeesSelection amountLtEq(long value) {
        addLessThanOrEquals(FeesColumns.AMOUNT, value);
        return this;
    }

}
