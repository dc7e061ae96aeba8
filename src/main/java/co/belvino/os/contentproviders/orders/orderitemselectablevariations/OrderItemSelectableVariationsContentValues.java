/*
 * Collects column values for one selectablevariations row in the inherited content values holder
 * and writes them through a ContentResolver against the table's content URI. Each put method
 * stores one column and returns this object so that calls can chain. update sends everything
 * stored so far, together with an optional selection's SQL and arguments. Only linkedsku refuses
 * null; each other column has a put that accepts null and a separate method that stores an
 * explicit NULL.
 */
package co.belvino.os.contentproviders.orders.orderitemselectablevariations;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code selectablevariations} table.
 */
public class OrderItemSelectableVariationsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return OrderItemSelectableVariationsColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, OrderItemSelectableVariationsSelection where) {
        // Returns the number of rows the provider reports as updated; with a null selection,
        // neither a where clause nor arguments are passed.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    public OrderItemSelectableVariationsContentValues putLinkedsku(String value) {
        // Rejected before the put, so the stored values are left unchanged when the argument is
        // null.
        if (value == null) throw new IllegalArgumentException("value for linkedsku must not be null");
        mContentValues.put(OrderItemSelectableVariationsColumns.LINKEDSKU, value);
        return this;
    }

    /**
     * Unlike putLinkedsku there is no null check here; a null argument is stored for the column.
     */
    public OrderItemSelectableVariationsContentValues putAttribute(String value) {
        mContentValues.put(OrderItemSelectableVariationsColumns.ATTRIBUTE, value);
        return this;
    }

    public OrderItemSelectableVariationsContentValues putAttributeNull() {
        mContentValues.putNull(OrderItemSelectableVariationsColumns.ATTRIBUTE);
        return this;
    }

    public OrderItemSelectableVariationsContentValues putCardinality(String value) {
        mContentValues.put(OrderItemSelectableVariationsColumns.CARDINALITY, value);
        return this;
    }

    public OrderItemSelectableVariationsContentValues putCardinalityNull() {
        mContentValues.putNull(OrderItemSelectableVariationsColumns.CARDINALITY);
        return this;
    }

    public OrderItemSelectableVariationsContentValues putName(String value) {
        mContentValues.put(OrderItemSelectableVariationsColumns.NAME, value);
        return this;
    }

    public OrderItemSelectableVariationsContentValues putNameNull() {
        mContentValues.putNull(OrderItemSelectableVariationsColumns.NAME);
        return this;
    }

    public OrderItemSelectableVariationsContentValues putCurrency(String value) {
        mContentValues.put(OrderItemSelectableVariationsColumns.CURRENCY, value);
        return this;
    }

    public OrderItemSelectableVariationsContentValues putCurrencyNull() {
        mContentValues.putNull(OrderItemSelectableVariationsColumns.CURRENCY);
        return this;
    }

    /**
     * Takes a boxed Long, so a null argument stores the same null entry that putAmountNull writes.
     */
    public OrderItemSelectableVariationsContentValues putAmount(Long value) {
        mContentValues.put(OrderItemSelectableVariationsColumns.AMOUNT, value);
        return this;
    }

    public OrderItemSelectableVariationsContentValues putAmountNull() {
        mContentValues.putNull(OrderItemSelectableVariationsColumns.AMOUNT);
        return this;
    }
}
