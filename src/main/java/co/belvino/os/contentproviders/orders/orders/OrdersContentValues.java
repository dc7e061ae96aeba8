package co.belvino.os.contentproviders.orders.orders;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code orders} table.
 */
public class OrdersContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return OrdersColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, OrdersSelection where) {
        // A null selection sends no WHERE clause, which under the ContentResolver contract reaches
        // every row of the orders URI. Returns the count of changed rows.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    /**
     * Set the {@code createdat} value.
     * Can be {@code null}.
     */
    public OrdersContentValues putCreatedat(Date value) {
        // Stored as milliseconds since the epoch, so new Date(1500) is written as 1500. A null
        // Date stores NULL.
        mContentValues.put(OrdersColumns.CREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    /**
     * putCreatedat(null) does not compile, because it is ambiguous between the Date and Long
     * overloads. This method stores NULL without a cast.
     */
    public OrdersContentValues putCreatedatNull() {
        mContentValues.putNull(OrdersColumns.CREATEDAT);
        return this;
    }

    /**
     * Set the {@code createdat} value.
     * Can be {@code null}.
     */
    public OrdersContentValues putCreatedat(Long value) {
        // Expects the same millisecond unit the Date overload writes, so rows set either way
        // compare alike.
        mContentValues.put(OrdersColumns.CREATEDAT, value);
        return this;
    }


    /**
     * Set the {@code updatedat} value.
     * Can be {@code null}.
     */
    public OrdersContentValues putUpdatedat(Date value) {
        // Uses the same millisecond conversion as putCreatedat(Date).
        mContentValues.put(OrdersColumns.UPDATEDAT, value == null ? null : value.getTime());
        return this;
    }

    /**
     * As with createdat, use this instead of an untyped null, which would be ambiguous between the
     * two overloads.
     */
    public OrdersContentValues putUpdatedatNull() {
        mContentValues.putNull(OrdersColumns.UPDATEDAT);
        return this;
    }

    /**
     * Set the {@code updatedat} value.
     * Can be {@code null}.
     */
    public OrdersContentValues putUpdatedat(Long value) {
        mContentValues.put(OrdersColumns.UPDATEDAT, value);
        return this;
    }


    /**
     * Set the {@code customeruserid} value.
     * Can be {@code null}.
     */
    public OrdersContentValues putCustomeruserid(Long value) {
        mContentValues.put(OrdersColumns.CUSTOMERUSERID, value);
        return this;
    }

    public OrdersContentValues putCustomeruseridNull() {
        mContentValues.putNull(OrdersColumns.CUSTOMERUSERID);
        return this;
    }


    /**
     * Set the {@code parentid} value.
     * Can be {@code null}.
     */
    public OrdersContentValues putParentid(String value) {
        mContentValues.put(OrdersColumns.PARENTID, value);
        return this;
    }

    public OrdersContentValues putParentidNull() {
        mContentValues.putNull(OrdersColumns.PARENTID);
        return this;
    }


    /**
     * Set the {@code orderid} value.
     * Must not be null.
     */
    public OrdersContentValues putOrderid(String value) {
        // Null is rejected before anything reaches the provider because the column is required.
        // The other setters accept null.
        if (value == null) throw new IllegalArgumentException("value for orderid must not be null");
        mContentValues.put(OrdersColumns.ORDERID, value);
        return this;
    }


    /**
     * Set the {@code ordernumber} value.
     * Can be {@code null}.
     */
    public OrdersContentValues putOrdernumber(String value) {
        mContentValues.put(OrdersColumns.ORDERNUMBER, value);
        return this;
    }

    public OrdersContentValues putOrdernumberNull() {
        mContentValues.putNull(OrdersColumns.ORDERNUMBER);
        return this;
    }


    /**
     * Set the {@code notes} value.
     * Can be {@code null}.
     */
    public OrdersContentValues putNotes(String value) {
        mContentValues.put(OrdersColumns.NOTES, value);
        return this;
    }

    public OrdersContentValues putNotesNull() {
        mContentValues.putNull(OrdersColumns.NOTES);
        return this;
    }

    /**
     * Unlike putOrderid, this accepts null and stores NULL.
     */
    public OrdersContentValues putTaxExempted(Boolean taxExempted) {
        mContentValues.put(OrdersColumns.TAX_EXEMPTED, taxExempted);
        return this;
    }

    public OrdersContentValues putTaxExemptedNull() {
        mContentValues.putNull(OrdersColumns.TAX_EXEMPTED);
        return this;
    }
}
