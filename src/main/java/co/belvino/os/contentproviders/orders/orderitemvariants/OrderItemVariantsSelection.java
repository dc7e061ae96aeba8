package co.belvino.os.contentproviders.orders.orderitemvariants;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractSelection;

/**
 * Selection Item object for the {@code variants} table.
 */
public class OrderItemVariantsSelection extends AbstractSelection<OrderItemVariantsSelection> {
    /**
     * Queries here and OrderItemVariantsContentValues updates both go to this URI, which stays
     * shared through OrderItemVariantsColumns.
     */
    @Override
    public Uri uri() {
        return OrderItemVariantsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code OrderItemVariantsCursor} object, which is positioned before the first entry, or null.
     */
    public OrderItemVariantsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // sel() and args() are read now, so only conditions added before this call apply.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // The resolver may return null, so callers must check for it. The cursor is not closed
        // here, so the caller owns it and must close it.
        if (cursor == null) return null;
        return new OrderItemVariantsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code OrderItemVariantsCursor} object, which is positioned before the first entry, or null.
     */
    public OrderItemVariantsCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves the ordering to the provider. DEFAULT_ORDER is not passed by
        // this class.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code OrderItemVariantsCursor} object, which is positioned before the first entry, or null.
     */
    public OrderItemVariantsCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * The long varargs are boxed by toObjectArray first. All ids given go into one addEquals call.
     */
    public OrderItemVariantsSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }


    /**
     * Each condition method returns this, so filters can be chained before calling query.
     */
    public OrderItemVariantsSelection orderid(String... value) {
        addEquals(OrderItemVariantsColumns.ORDERID, value);
        return this;
    }

    public OrderItemVariantsSelection orderidNot(String... value) {
        addNotEquals(OrderItemVariantsColumns.ORDERID, value);
        return this;
    }

    public OrderItemVariantsSelection orderidLike(String... value) {
        addLike(OrderItemVariantsColumns.ORDERID, value);
        return this;
    }


    public OrderItemVariantsSelection orderitemid(String... value) {
        addEquals(OrderItemVariantsColumns.ORDERITEMID, value);
        return this;
    }

    public OrderItemVariantsSelection orderitemidNot(String... value) {
        addNotEquals(OrderItemVariantsColumns.ORDERITEMID, value);
        return this;
    }

    public OrderItemVariantsSelection orderitemidLike(String... value) {
        addLike(OrderItemVariantsColumns.ORDERITEMID, value);
        return this;
    }


    /**
     * Takes boxed values, so null can be passed. The range methods below take a primitive bound.
     */
    public OrderItemVariantsSelection priceamount(Long... value) {
        addEquals(OrderItemVariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    public OrderItemVariantsSelection priceamountNot(Long... value) {
        addNotEquals(OrderItemVariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    /**
     * Strictly greater. GtEq also includes the bound, and Lt and LtEq mirror the pair.
     */
    public OrderItemVariantsSelection priceamountGt(long value) {
        addGreaterThan(OrderItemVariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    public OrderItemVariantsSelection priceamountGtEq(long value) {
        addGreaterThanOrEquals(OrderItemVariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    public OrderItemVariantsSelection priceamountLt(long value) {
        addLessThan(OrderItemVariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    public OrderItemVariantsSelection priceamountLtEq(long value) {
        addLessThanOrEquals(OrderItemVariantsColumns.PRICEAMOUNT, value);
        return this;
    }


    public OrderItemVariantsSelection pricecurrency(String... value) {
        addEquals(OrderItemVariantsColumns.PRICECURRENCY, value);
        return this;
    }

    public OrderItemVariantsSelection pricecurrencyNot(String... value) {
        addNotEquals(OrderItemVariantsColumns.PRICECURRENCY, value);
        return this;
    }

    public OrderItemVariantsSelection pricecurrencyLike(String... value) {
        addLike(OrderItemVariantsColumns.PRICECURRENCY, value);
        return this;
    }


    public OrderItemVariantsSelection sku(String... value) {
        addEquals(OrderItemVariantsColumns.SKU, value);
        return this;
    }

    public OrderItemVariantsSelection skuNot(String... value) {
        addNotEquals(OrderItemVariantsColumns.SKU, value);
        return this;
    }

    public OrderItemVariantsSelection skuLike(String... value) {
        addLike(OrderItemVariantsColumns.SKU, value);
        return this;
    }
}
