package co.belvino.os.contentproviders.orders.fees;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code fees} table.
 */
public class FeesCursor extends AbstractCursor {
    public FeesCursor(Cursor cursor) {
        super(cursor);
    }


    /**
     * Get the {@code orderid} value.
     */
    public String getOrderid() {
        // The column index is looked up once and cached. This throws when the cursor's projection
        // lacks the column.
        Integer index = getCachedColumnIndexOrThrow(FeesColumns.ORDERID);
        return getString(index);
    }

    /**
     * Get the {@code order_item_id} value.
     */
    public String getOrderItemId() {
        Integer index = getCachedColumnIndexOrThrow(FeesColumns.ORDER_ITEM_ID);
        return getString(index);
    }

    public String getFeeId() {
        Integer index = getCachedColumnIndexOrThrow(FeesColumns.FEEID);
        return getString(index);
    }

    /**
     * Get the {@code name} value.
     * Can be {@code null}.
     */
    public String getName() {
        Integer index = getCachedColumnIndexOrThrow(FeesColumns.NAME);
        return getString(index);
    }

    /**
     * Get the {@code amount} value.
     * Can be {@code null}.
     */
    public Long getAmount() {
        // Returns null for a SQL NULL, not 0, so callers must handle a missing amount.
        return getLongOrNull(FeesColumns.AMOUNT);
    }

    /**
     * Get the {@code percentage} value.
     * Can be {@code null}.
     */
    public Float getPercentValue() {
        // Reads the percentage column and returns null rather than 0 when the value is absent.
        return getFloatOrNull(FeesColumns.PERCENT_VALUE);
    }


}
