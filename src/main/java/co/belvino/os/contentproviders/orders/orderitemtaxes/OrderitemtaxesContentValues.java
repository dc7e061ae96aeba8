/*
 * Builds the column values of an orderitemtaxes row in the inherited holder and applies them
 * through a ContentResolver on the table's URI. Setters chain by returning this. orderid is the
 * one column whose setter throws on null, while the others accept null and also have a setter that
 * writes NULL explicitly. update pairs the stored values with an optional selection's SQL and
 * arguments.
 */
package co.belvino.os.contentproviders.orders.orderitemtaxes;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code orderitemtaxes} table.
 */
public class OrderitemtaxesContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return OrderitemtaxesColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, OrderitemtaxesSelection where) {
        // A null where means that no selection and no arguments reach the provider; the result is
        // the provider's count of updated rows.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    public OrderitemtaxesContentValues putOrderid(String value) {
        // Throwing before the put keeps any earlier orderid value in place when null is passed.
        if (value == null) throw new IllegalArgumentException("value for orderid must not be null");
        mContentValues.put(OrderitemtaxesColumns.ORDERID, value);
        return this;
    }


    /**
     * This and the following string setters have no null check; a null argument is stored as a
     * null value.
     */
    public OrderitemtaxesContentValues putOrderitemid(String value) {
        mContentValues.put(OrderitemtaxesColumns.ORDERITEMID, value);
        return this;
    }

    public OrderitemtaxesContentValues putOrderitemidNull() {
        mContentValues.putNull(OrderitemtaxesColumns.ORDERITEMID);
        return this;
    }

    public OrderitemtaxesContentValues putProductid(String value) {
        mContentValues.put(OrderitemtaxesColumns.PRODUCTID, value);
        return this;
    }

    public OrderitemtaxesContentValues putProductidNull() {
        mContentValues.putNull(OrderitemtaxesColumns.PRODUCTID);
        return this;
    }

    public OrderitemtaxesContentValues putSku(String value) {
        mContentValues.put(OrderitemtaxesColumns.SKU, value);
        return this;
    }

    public OrderitemtaxesContentValues putSkuNull() {
        mContentValues.putNull(OrderitemtaxesColumns.SKU);
        return this;
    }

    public OrderitemtaxesContentValues putOrderitemtaxid(String value) {
        mContentValues.put(OrderitemtaxesColumns.ORDERITEMTAXID, value);
        return this;
    }

    public OrderitemtaxesContentValues putOrderitemtaxidNull() {
        mContentValues.putNull(OrderitemtaxesColumns.ORDERITEMTAXID);
        return this;
    }

    public OrderitemtaxesContentValues putType(String value) {
        mContentValues.put(OrderitemtaxesColumns.TYPE, value);
        return this;
    }

    public OrderitemtaxesContentValues putTypeNull() {
        mContentValues.putNull(OrderitemtaxesColumns.TYPE);
        return this;
    }

    /**
     * A boxed Long accepts null, storing the same null entry that putAmountNull writes.
     */
    public OrderitemtaxesContentValues putAmount(Long value) {
        mContentValues.put(OrderitemtaxesColumns.AMOUNT, value);
        return this;
    }

    public OrderitemtaxesContentValues putAmountNull() {
        mContentValues.putNull(OrderitemtaxesColumns.AMOUNT);
        return this;
    }

    public OrderitemtaxesContentValues putCatalogLevelNull() {
        mContentValues.putNull(OrderitemtaxesColumns.IS_CATALOG_LEVEL);
        return this;
    }

    public OrderitemtaxesContentValues putTaxExemptedNull(Long value) {
        mContentValues.putNull(OrderitemtaxesColumns.IS_TAX_EXEMPTED);
        return this;
    }

    /**
     * The flag is stored as a Boolean; a null argument leaves a null entry for catalogLevel, as
     * putCatalogLevelNull does.
     */
    public OrderitemtaxesContentValues putCatalogLevel(Boolean value) {
        mContentValues.put(OrderitemtaxesColumns.IS_CATALOG_LEVEL, value);
        return this;
    }

    /**
     * Writes the taxExempted column, which OrderitemtaxesCursor reads back with getBoolean.
     */
    public OrderitemtaxesContentValues putTaxExempted(Boolean value) {
        mContentValues.put(OrderitemtaxesColumns.IS_TAX_EXEMPTED, value);
        return this;
    }
}
