/*
 * Collects column values for the fees table through chainable put calls, each returning the same
 * object, and sends them to the fees URI through update. The order id and order item id setters
 * reject null with IllegalArgumentException, while name, amount and percentage have separate
 * setters that store an explicit null.
 */
package co.belvino.os.contentproviders.orders.fees;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code fees} table.
 */
public class FeesContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return FeesColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, FeesSelection where) {
        // A null selection sends null for both the clause and its arguments, so no row filter
        // reaches the provider, and the returned count comes straight from the resolver.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    public FeesContentValues putOrderid(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for orderid must not be null");
        }
        mContentValues.put(FeesColumns.ORDERID, value);
        return this;
    }


    public FeesContentValues putOrderItemId(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for order_item_id must not be null");
        }
        mContentValues.put(FeesColumns.ORDER_ITEM_ID, value);
        return this;
    }

    public FeesContentValues putName(String value) {
        mContentValues.put(FeesColumns.NAME, value);
        return this;
    }

    public FeesContentValues putNameNull() {
        mContentValues.putNull(FeesColumns.NAME);
        return this;
    }

    /**
     * A null Long is stored as a null value, the same as putAmountNull.
     */
    public FeesContentValues putAmount(Long value) {
        mContentValues.put(FeesColumns.AMOUNT, value);
        return this;
    }

    public FeesContentValues putAmountNull() {
        mContentValues.putNull(FeesColumns.AMOUNT);
        return this;
    }

    /**
     * There is no null check here and no matching null setter, so a null argument is stored as a
     * null value.
     */
    public FeesContentValues putFeeId(String value) {
        mContentValues.put(FeesColumns.FEEID, value);
        return this;
    }

    public FeesContentValues putPercentValue(Float value) {
        mContentValues.put(FeesColumns.PERCENT_VALUE, value);
        return this;
    }

    public FeesContentValues putPercentNull() {
        mContentValues.putNull(FeesColumns.PERCENT_VALUE);
        return this;
    }
}
