package co.belvino.os.contentproviders.orders.discounts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code discounts} table.
 */
@SuppressWarnings("unused")
public class DiscountsSelection extends AbstractSelection<DiscountsSelection> {
    @Override
    public Uri uri() {
        return DiscountsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@link DiscountsCursor} object, which is positioned before the first entry, or null.
     */
    public DiscountsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // Selection text and arguments go separately, so the values are bound as parameters.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // A null cursor from the resolver is returned as null, not wrapped.
        if (cursor == null) return null;
        return new DiscountsCursor(cursor);
    }
    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@link DiscountsCursor} object, which is positioned before the first entry, or null.
     */
    public DiscountsCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@link DiscountsCursor} object, which is positioned before the first entry, or null.
     */
    public DiscountsCursor query(ContentResolver contentResolver) {
        // Null projection and null sort order: all columns, provider's default order.
        return query(contentResolver, null, null);
    }


    public DiscountsSelection id(long... value) {
        // Boxed because addEquals takes objects; several ids match any one of them.
        addEquals("_id", toObjectArray(value));
        return this;
    }

    public DiscountsSelection orderid(String... value) {
        addEquals(DiscountsColumns.ORDERID, value);
        return this;
    }

    public DiscountsSelection orderidNot(String... value) {
        addNotEquals(DiscountsColumns.ORDERID, value);
        return this;
    }

    public DiscountsSelection orderidLike(String... value) {
        addLike(DiscountsColumns.ORDERID, value);
        return this;
    }

    /**
     * Only exact matching is offered for order_item_id: no Not or Like variant.
     */
    public DiscountsSelection orderItemId(String... value) {
        addEquals(DiscountsColumns.ORDER_ITEM_ID, value);
        return this;
    }

    public DiscountsSelection customname(String... value) {
        addEquals(DiscountsColumns.CUSTOMNAME, value);
        return this;
    }

    public DiscountsSelection customnameNot(String... value) {
        addNotEquals(DiscountsColumns.CUSTOMNAME, value);
        return this;
    }

    public DiscountsSelection customnameLike(String... value) {
        addLike(DiscountsColumns.CUSTOMNAME, value);
        return this;
    }

    /**
     * Boxed Long varargs allow several values at once; a row matches if equal to any of them.
     */
    public DiscountsSelection amount(Long... value) {
        addEquals(DiscountsColumns.AMOUNT, value);
        return this;
    }

    public DiscountsSelection amountNot(Long... value) {
        addNotEquals(DiscountsColumns.AMOUNT, value);
        return this;
    }

    /**
     * Strictly greater: amountGt(100) excludes a row whose amount is exactly 100.
     */
    public DiscountsSelection amountGt(long value) {
        addGreaterThan(DiscountsColumns.AMOUNT, value);
        return this;
    }

    /**
     * Inclusive bound: amountGtEq(100) keeps a row with amount 100.
     */
    public DiscountsSelection amountGtEq(long value) {
        addGreaterThanOrEquals(DiscountsColumns.AMOUNT, value);
        return this;
    }

    /**
     * Strictly less: amountLt(100) excludes a row whose amount is exactly 100.
     */
    public DiscountsSelection amountLt(long value) {
        addLessThan(DiscountsColumns.AMOUNT, value);
        return this;
    }

    public DiscountsSelection amountLtEq(long value) {
        addLessThanOrEquals(DiscountsColumns.AMOUNT, value);
        return this;
    }

    /**
     * Exact comparison of floats: a stored percentage that differs only by rounding does not
     * match.
     */
    public DiscountsSelection percentage(Float... value) {
        addEquals(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsSelection percentageNot(Float... value) {
        addNotEquals(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    /**
     * Rows with a NULL percentage never satisfy a range comparison in SQL.
     */
    public DiscountsSelection percentageGt(float value) {
        addGreaterThan(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsSelection percentageGtEq(float value) {
        addGreaterThanOrEquals(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsSelection percentageLt(float value) {
        addLessThan(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsSelection percentageLtEq(float value) {
        addLessThanOrEquals(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsSelection provider(String... value) {
        addEquals(DiscountsColumns.PROVIDER, value);
        return this;
    }

    public DiscountsSelection providerNot(String... value) {
        addNotEquals(DiscountsColumns.PROVIDER, value);
        return this;
    }

    /**
     * Values are LIKE patterns, so % and _ act as wildcards.
     */
    public DiscountsSelection providerLike(String... value) {
        addLike(DiscountsColumns.PROVIDER, value);
        return this;
    }

    public DiscountsSelection processor(String... value) {
        addEquals(DiscountsColumns.PROCESSOR, value);
        return this;
    }

    public DiscountsSelection processorNot(String... value) {
        addNotEquals(DiscountsColumns.PROCESSOR, value);
        return this;
    }

    public DiscountsSelection processorLike(String... value) {
        addLike(DiscountsColumns.PROCESSOR, value);
        return this;
    }
}
