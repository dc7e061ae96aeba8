package co.belvino.os.contentproviders.orders.orderitemtaxes;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code orderitemtaxes} table.
 */
public class OrderitemtaxesCursor extends AbstractCursor {
    /**
     * Column indexes are cached by name, so each getter throws only if its column is missing from
     * the projection.
     */
    public OrderitemtaxesCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code orderid} value.
     */
    public String getOrderid() {
        // orderid is written as non-null, but this still returns whatever the row holds.
        Integer index = getCachedColumnIndexOrThrow(OrderitemtaxesColumns.ORDERID);
        return getString(index);
    }

    /**
     * Get the {@code orderitemid} value.
     * Can be {@code null}.
     */
    public String getOrderitemid() {
        Integer index = getCachedColumnIndexOrThrow(OrderitemtaxesColumns.ORDERITEMID);
        return getString(index);
    }

    /**
     * Get the {@code productid} value.
     * Can be {@code null}.
     */
    public String getProductid() {
        Integer index = getCachedColumnIndexOrThrow(OrderitemtaxesColumns.PRODUCTID);
        return getString(index);
    }

    /**
     * Get the {@code sku} value.
     * Can be {@code null}.
     */
    public String getSku() {
        Integer index = getCachedColumnIndexOrThrow(OrderitemtaxesColumns.SKU);
        return getString(index);
    }

    /**
     * Get the {@code orderitemtaxid} value.
     * Can be {@code null}.
     */
    public String getOrderitemtaxid() {
        Integer index = getCachedColumnIndexOrThrow(OrderitemtaxesColumns.ORDERITEMTAXID);
        return getString(index);
    }

    /**
     * Get the {@code type} value.
     * Can be {@code null}.
     */
    public String getType() {
        Integer index = getCachedColumnIndexOrThrow(OrderitemtaxesColumns.TYPE);
        return getString(index);
    }

    /**
     * Get the {@code amount} value.
     * Can be {@code null}.
     */
    public Long getAmount() {
        // Returns null instead of 0 for a NULL amount.
        return getLongOrNull(OrderitemtaxesColumns.AMOUNT);
    }

    /**
     * Get the {@code taxExempted} value.
     */
    public Boolean getTaxExempted() {
        // Read by column name through the base class's Boolean conversion.
        return getBoolean(OrderitemtaxesColumns.IS_TAX_EXEMPTED);
    }

    public Boolean getCatalogLevel() {
        return getBoolean(OrderitemtaxesColumns.IS_CATALOG_LEVEL);
    }
}
