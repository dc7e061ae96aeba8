/*
 * Wraps a Cursor from a query on the selectablevariations table and reads the current row's
 * columns by the names in the columns class. The string getters resolve the column index through
 * the inherited cached lookup and then read it with getString. amount goes through getLongOrNull,
 * so it comes back as a boxed Long.
 */
package co.belvino.os.contentproviders.orders.orderitemselectablevariations;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code selectablevariations} table.
 */
public class OrderItemSelectableVariationsCursor extends AbstractCursor {
    public OrderItemSelectableVariationsCursor(Cursor cursor) {
        super(cursor);
    }

    public String getLinkedsku() {
        Integer index = getCachedColumnIndexOrThrow(OrderItemSelectableVariationsColumns.LINKEDSKU);
        return getString(index);
    }

    public String getAttribute() {
        Integer index = getCachedColumnIndexOrThrow(OrderItemSelectableVariationsColumns.ATTRIBUTE);
        return getString(index);
    }

    public String getName() {
        Integer index = getCachedColumnIndexOrThrow(OrderItemSelectableVariationsColumns.NAME);
        return getString(index);
    }

    public String getCurrency() {
        Integer index = getCachedColumnIndexOrThrow(OrderItemSelectableVariationsColumns.CURRENCY);
        return getString(index);
    }

    /**
     * Get the {@code amount} value.
     * Can be {@code null}.
     */
    public Long getAmount() {
        // Reads by column name in one inherited call, unlike the string getters, which look up the
        // index first.
        return getLongOrNull(OrderItemSelectableVariationsColumns.AMOUNT);
    }

    public String getCardinality() {
        Integer index = getCachedColumnIndexOrThrow(OrderItemSelectableVariationsColumns.CARDINALITY);
        return getString(index);
    }
}
