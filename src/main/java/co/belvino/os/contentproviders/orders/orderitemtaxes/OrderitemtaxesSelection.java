package co.belvino.os.contentproviders.orders.orderitemtaxes;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code orderitemtaxes} table.
 */
public class OrderitemtaxesSelection extends AbstractSelection<OrderitemtaxesSelection> {
    /**
     * All queries from this selection target the orderitemtaxes table.
     */
    @Override
    public Uri uri() {
        return OrderitemtaxesColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY
     *                        clause (excluding the ORDER BY itself). Passing null will use the
     *                        default sort order, which may be unordered.
     * @return A {@code OrderitemtaxesCursor} object, which is positioned before the first entry, or null.
     */
    public OrderitemtaxesCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The provider may return null. That null is returned as-is, so callers must check it
        // before use.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new OrderitemtaxesCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code OrderitemtaxesCursor} object, which is positioned before the first entry, or null.
     */
    public OrderitemtaxesCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves row order to the provider.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection with a default "ORDER BY" clause.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code OrderitemtaxesCursor} object, which is positioned before the first entry, or null.
     */
    public OrderitemtaxesCursor query(ContentResolver contentResolver) {
        // Passes null for both projection and sort order.
        return query(contentResolver, null, null);
    }

    /**
     * Boxes the primitive ids for addEquals. Several ids match any one of them.
     */
    public OrderitemtaxesSelection id(long... value) {
        addEquals(OrderitemtaxesColumns._ID, toObjectArray(value));
        return this;
    }


    /**
     * Each filter adds a condition and returns this for chaining. Several values passed in one
     * call match any of them.
     */
    public OrderitemtaxesSelection orderid(String... value) {
        addEquals(OrderitemtaxesColumns.ORDERID, value);
        return this;
    }

    public OrderitemtaxesSelection orderidNot(String... value) {
        addNotEquals(OrderitemtaxesColumns.ORDERID, value);
        return this;
    }

    /**
     * Values are used as LIKE patterns, so the caller includes any wildcards.
     */
    public OrderitemtaxesSelection orderidLike(String... value) {
        addLike(OrderitemtaxesColumns.ORDERID, value);
        return this;
    }

    public OrderitemtaxesSelection orderitemid(String... value) {
        addEquals(OrderitemtaxesColumns.ORDERITEMID, value);
        return this;
    }

    public OrderitemtaxesSelection orderitemidNot(String... value) {
        addNotEquals(OrderitemtaxesColumns.ORDERITEMID, value);
        return this;
    }

    public OrderitemtaxesSelection orderitemidLike(String... value) {
        addLike(OrderitemtaxesColumns.ORDERITEMID, value);
        return this;
    }

    public OrderitemtaxesSelection productid(String... value) {
        addEquals(OrderitemtaxesColumns.PRODUCTID, value);
        return this;
    }

    public OrderitemtaxesSelection productidNot(String... value) {
        addNotEquals(OrderitemtaxesColumns.PRODUCTID, value);
        return this;
    }

    public OrderitemtaxesSelection productidLike(String... value) {
        addLike(OrderitemtaxesColumns.PRODUCTID, value);
        return this;
    }

    public OrderitemtaxesSelection sku(String... value) {
        addEquals(OrderitemtaxesColumns.SKU, value);
        return this;
    }

    public OrderitemtaxesSelection skuNot(String... value) {
        addNotEquals(OrderitemtaxesColumns.SKU, value);
        return this;
    }

    public OrderitemtaxesSelection skuLike(String... value) {
        addLike(OrderitemtaxesColumns.SKU, value);
        return this;
    }

    public OrderitemtaxesSelection orderitemtaxid(String... value) {
        addEquals(OrderitemtaxesColumns.ORDERITEMTAXID, value);
        return this;
    }

    public OrderitemtaxesSelection orderitemtaxidNot(String... value) {
        addNotEquals(OrderitemtaxesColumns.ORDERITEMTAXID, value);
        return this;
    }

    public OrderitemtaxesSelection orderitemtaxidLike(String... value) {
        addLike(OrderitemtaxesColumns.ORDERITEMTAXID, value);
        return this;
    }

    public OrderitemtaxesSelection type(String... value) {
        addEquals(OrderitemtaxesColumns.TYPE, value);
        return this;
    }

    public OrderitemtaxesSelection typeNot(String... value) {
        addNotEquals(OrderitemtaxesColumns.TYPE, value);
        return this;
    }

    public OrderitemtaxesSelection typeLike(String... value) {
        addLike(OrderitemtaxesColumns.TYPE, value);
        return this;
    }

    /**
     * Takes boxed Longs so that a null can be passed.
     */
    public OrderitemtaxesSelection amount(Long... value) {
        addEquals(OrderitemtaxesColumns.AMOUNT, value);
        return this;
    }

    public OrderitemtaxesSelection amountNot(Long... value) {
        addNotEquals(OrderitemtaxesColumns.AMOUNT, value);
        return this;
    }

    /**
     * The comparison filters take one primitive long each. Chaining amountGtEq and amountLtEq
     * gives an inclusive range, for example 0 <= amount <= 1000.
     */
    public OrderitemtaxesSelection amountGt(long value) {
        addGreaterThan(OrderitemtaxesColumns.AMOUNT, value);
        return this;
    }

    public OrderitemtaxesSelection amountGtEq(long value) {
        addGreaterThanOrEquals(OrderitemtaxesColumns.AMOUNT, value);
        return this;
    }

    public OrderitemtaxesSelection amountLt(long value) {
        addLessThan(OrderitemtaxesColumns.AMOUNT, value);
        return this;
    }

    public OrderitemtaxesSelection amountLtEq(long value) {
        addLessThanOrEquals(OrderitemtaxesColumns.AMOUNT, value);
        return this;
    }

}
