package co.belvino.os.contentproviders.orders.orders;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code orders} table.
 */
public class OrdersCursor extends AbstractCursor {
    public OrdersCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code createdat} value.
     * Can be {@code null}.
     */
    public Date getCreatedat() {
        // The column holds epoch milliseconds as OrdersContentValues writes them. It must be in
        // the query's projection.
        return getDate(OrdersColumns.CREATEDAT);
    }

    /**
     * Get the {@code updatedat} value.
     * Can be {@code null}.
     */
    public Date getUpdatedat() {
        return getDate(OrdersColumns.UPDATEDAT);
    }

    /**
     * Get the {@code customeruserid} value.
     * Can be {@code null}.
     */
    public Long getCustomeruserid() {
        // Returned boxed so a NULL id can be told apart from 0. Cursor.getLong alone only returns
        // a primitive.
        return getLongOrNull(OrdersColumns.CUSTOMERUSERID);
    }

    /**
     * Get the {@code parentid} value.
     * Can be {@code null}.
     */
    public String getParentid() {
        Integer index = getCachedColumnIndexOrThrow(OrdersColumns.PARENTID);
        return getString(index);
    }

    /**
     * Get the {@code orderid} value.
     * Must not be null.
     */
    public String getOrderid() {
        // This is non-null only for rows written through putOrderid, which rejects null.
        Integer index = getCachedColumnIndexOrThrow(OrdersColumns.ORDERID);
        return getString(index);
    }

    /**
     * Get the {@code ordernumber} value.
     * Can be {@code null}.
     */
    public String getOrdernumber() {
        Integer index = getCachedColumnIndexOrThrow(OrdersColumns.ORDERNUMBER);
        return getString(index);
    }

    /**
     * Get the {@code notes} value.
     * Can be {@code null}.
     */
    public String getNotes() {
        Integer index = getCachedColumnIndexOrThrow(OrdersColumns.NOTES);
        return getString(index);
    }

    /**
     * Returned boxed, which leaves room for the NULL that putTaxExempted(null) and
     * putTaxExemptedNull can write.
     */
    public Boolean getTaxExempted() {
        return getBoolean(OrdersColumns.TAX_EXEMPTED);
    }
}
