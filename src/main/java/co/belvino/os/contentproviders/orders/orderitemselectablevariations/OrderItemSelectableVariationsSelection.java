package co.belvino.os.contentproviders.orders.orderitemselectablevariations;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code selectablevariations} table.
 */
public class OrderItemSelectableVariationsSelection extends AbstractSelection<OrderItemSelectableVariationsSelection> {
    /**
     * All queries built from this selection target the selectablevariations table.
     */
    @Override
    public Uri uri() {
        return OrderItemSelectableVariationsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY
     *                        clause (excluding the ORDER BY itself). Passing null will use the
     *                        default sort order, which may be unordered.
     * @return A {@code OrderItemSelectableVariationsCursor} object, which is positioned before the first entry, or null.
     */
    public OrderItemSelectableVariationsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The resolver can return null, for example when the provider is unavailable. That null is
        // passed on instead of being wrapped, so callers must check for it.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new OrderItemSelectableVariationsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code OrderItemSelectableVariationsCursor} object, which is positioned before the first entry, or null.
     */
    public OrderItemSelectableVariationsCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves row order to the provider.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection with a default "ORDER BY" clause.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code OrderItemSelectableVariationsCursor} object, which is positioned before the first entry, or null.
     */
    public OrderItemSelectableVariationsCursor query(ContentResolver contentResolver) {
        // A null projection asks for every column, which FULL_PROJECTION lists.
        return query(contentResolver, null, null);
    }

    /**
     * Primitive ids are boxed because addEquals takes objects. Several ids match any of them.
     */
    public OrderItemSelectableVariationsSelection id(long... value) {
        addEquals(OrderItemSelectableVariationsColumns._ID, toObjectArray(value));
        return this;
    }


    /**
     * Each filter method adds a condition and returns this, so calls can be chained. Several
     * values passed to one call match any of them.
     */
    public OrderItemSelectableVariationsSelection linkedsku(String... value) {
        addEquals(OrderItemSelectableVariationsColumns.LINKEDSKU, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection linkedskuNot(String... value) {
        addNotEquals(OrderItemSelectableVariationsColumns.LINKEDSKU, value);
        return this;
    }

    /**
     * The values are LIKE patterns, so the caller supplies any % or _ wildcards.
     */
    public OrderItemSelectableVariationsSelection linkedskuLike(String... value) {
        addLike(OrderItemSelectableVariationsColumns.LINKEDSKU, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection attribute(String... value) {
        addEquals(OrderItemSelectableVariationsColumns.ATTRIBUTE, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection attributeNot(String... value) {
        addNotEquals(OrderItemSelectableVariationsColumns.ATTRIBUTE, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection attributeLike(String... value) {
        addLike(OrderItemSelectableVariationsColumns.ATTRIBUTE, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection name(String... value) {
        addEquals(OrderItemSelectableVariationsColumns.NAME, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection nameNot(String... value) {
        addNotEquals(OrderItemSelectableVariationsColumns.NAME, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection nameLike(String... value) {
        addLike(OrderItemSelectableVariationsColumns.NAME, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection cardinality(String... value) {
        addEquals(OrderItemSelectableVariationsColumns.CARDINALITY, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection cardinalityNot(String... value) {
        addNotEquals(OrderItemSelectableVariationsColumns.CARDINALITY, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection cardinalityLike(String... value) {
        addLike(OrderItemSelectableVariationsColumns.CARDINALITY, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection currency(String... value) {
        addEquals(OrderItemSelectableVariationsColumns.CURRENCY, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection currencyNot(String... value) {
        addNotEquals(OrderItemSelectableVariationsColumns.CURRENCY, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection currencyLike(String... value) {
        addLike(OrderItemSelectableVariationsColumns.CURRENCY, value);
        return this;
    }

    /**
     * Uses boxed Long so that a null value can be passed.
     */
    public OrderItemSelectableVariationsSelection amount(Long... value) {
        addEquals(OrderItemSelectableVariationsColumns.AMOUNT, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection amountNot(Long... value) {
        addNotEquals(OrderItemSelectableVariationsColumns.AMOUNT, value);
        return this;
    }

    /**
     * The range filters take a single primitive long. Chaining amountGt with amountLt gives a
     * range, for example 100 < amount < 500.
     */
    public OrderItemSelectableVariationsSelection amountGt(long value) {
        addGreaterThan(OrderItemSelectableVariationsColumns.AMOUNT, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection amountGtEq(long value) {
        addGreaterThanOrEquals(OrderItemSelectableVariationsColumns.AMOUNT, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection amountLt(long value) {
        addLessThan(OrderItemSelectableVariationsColumns.AMOUNT, value);
        return this;
    }

    public OrderItemSelectableVariationsSelection amountLtEq(long value) {
        addLessThanOrEquals(OrderItemSelectableVariationsColumns.AMOUNT, value);
        return this;
    }

}
