package co.belvino.os.contentproviders.orders.orderitemvariants;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code variants} table.
 */
public class OrderItemVariantsCursor extends AbstractCursor {
    public OrderItemVariantsCursor(Cursor cursor) {
        super(cursor);
    }


    /**
     * Get the {@code orderid} value.
     * Must not be null.
     */
    public String getOrderid() {
        // This is non-null only for rows written through putOrderid, which rejects null. The
        // column has to be in the query's projection to be read.
        Integer index = getCachedColumnIndexOrThrow(OrderItemVariantsColumns.ORDERID);
        return getString(index);
    }

    /**
     * Get the {@code orderitemid} value.
     * Can be {@code null}.
     */
    public String getOrderitemid() {
        Integer index = getCachedColumnIndexOrThrow(OrderItemVariantsColumns.ORDERITEMID);
        return getString(index);
    }

    /**
     * Get the {@code priceamount} value.
     * Can be {@code null}.
     */
    public Long getPriceamount() {
        // Returned as a boxed Long so a NULL amount can be told apart from 0. Cursor.getLong alone
        // only returns a primitive.
        return getLongOrNull(OrderItemVariantsColumns.PRICEAMOUNT);
    }

    /**
     * Get the {@code pricecurrency} value.
     * Can be {@code null}.
     */
    public String getPricecurrency() {
        Integer index = getCachedColumnIndexOrThrow(OrderItemVariantsColumns.PRICECURRENCY);
        return getString(index);
    }

    /**
     * Get the {@code sku} value.
     * Can be {@code null}.
     */
    public String getSku() {
        Integer index = getCachedColumnIndexOrThrow(OrderItemVariantsColumns.SKU);
        return getString(index);
    }
}
