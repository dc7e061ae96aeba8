package co.belvino.os.contentproviders.orders.orderitemvariants;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code variants} table.
 */
public class OrderItemVariantsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return OrderItemVariantsColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, OrderItemVariantsSelection where) {
        // A null selection sends no WHERE clause, which under the ContentResolver contract reaches
        // every row at this URI. Returns the number of rows the provider reports as changed.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    /**
     * Set the {@code orderid} value.
     * Must not be null.
     */
    public OrderItemVariantsContentValues putOrderid(String value) {
        // Null is rejected here, before anything reaches the provider, because the column is
        // required. The other setters in this class accept null.
        if (value == null) throw new IllegalArgumentException("value for orderidid must not be null");
        mContentValues.put(OrderItemVariantsColumns.ORDERID, value);
        return this;
    }


    /**
     * Set the {@code orderitemid} value.
     * Can be {@code null}.
     */
    public OrderItemVariantsContentValues putOrderitemid(String value) {
        // A null argument stores an explicit NULL, with the same effect as a putNull call. Every
        // setter returns this, so calls can be chained.
        mContentValues.put(OrderItemVariantsColumns.ORDERITEMID, value);
        return this;
    }


    /**
     * Set the {@code priceamount} value.
     * Can be {@code null}.
     */
    public OrderItemVariantsContentValues putPriceamount(Long value) {
        mContentValues.put(OrderItemVariantsColumns.PRICEAMOUNT, value);
        return this;
    }

    /**
     * Writes NULL explicitly; putPriceamount(null) does the same.
     */
    public OrderItemVariantsContentValues putPriceamountNull() {
        mContentValues.putNull(OrderItemVariantsColumns.PRICEAMOUNT);
        return this;
    }

    /**
     * Set the {@code pricecurrency} value.
     * Can be {@code null}.
     */
    public OrderItemVariantsContentValues putPricecurrency(String value) {
        mContentValues.put(OrderItemVariantsColumns.PRICECURRENCY, value);
        return this;
    }

    public OrderItemVariantsContentValues putPricecurrencyNull() {
        mContentValues.putNull(OrderItemVariantsColumns.PRICECURRENCY);
        return this;
    }

    /**
     * Set the {@code sku} value.
     * Can be {@code null}.
     */
    public OrderItemVariantsContentValues putSku(String value) {
        mContentValues.put(OrderItemVariantsColumns.SKU, value);
        return this;
    }

    public OrderItemVariantsContentValues putSkuNull() {
        mContentValues.putNull(OrderItemVariantsColumns.SKU);
        return this;
    }
}
