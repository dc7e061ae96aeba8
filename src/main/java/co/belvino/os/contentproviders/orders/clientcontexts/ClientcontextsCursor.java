package co.belvino.os.contentproviders.orders.clientcontexts;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code clientcontexts} table.
 */
public class ClientcontextsCursor extends AbstractCursor  {
    /**
     * The wrapped cursor keeps whatever position it has. Callers move it before reading any
     * getter.
     */
    public ClientcontextsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code linkedid} value.
     * Cannot be {@code null}.
     */
    public String getLinkedid() {
        // The column index is looked up once and cached. The lookup throws if the query projection
        // left this column out.
        Integer index = getCachedColumnIndexOrThrow(ClientcontextsColumns.LINKEDID);
        return getString(index);
    }

    /**
     * Get the {@code transmissionatlocal} value.
     * Can be {@code null}.
     */
    public Date getTransmissionatlocal() {
        // The stored milliseconds are converted back to a Date. A NULL column gives null.
        return getDate(ClientcontextsColumns.TRANSMISSIONATLOCAL);
    }

    /**
     * Get the {@code businessid} value.
     * Can be {@code null}.
     */
    public String getBusinessid() {
        Integer index = getCachedColumnIndexOrThrow(ClientcontextsColumns.BUSINESSID);
        return getString(index);
    }

    /**
     * Get the {@code storeid} value.
     * Can be {@code null}.
     */
    public String getStoreid() {
        Integer index = getCachedColumnIndexOrThrow(ClientcontextsColumns.STOREID);
        return getString(index);
    }

    /**
     * Get the {@code employeeuserid} value.
     * Can be {@code null}.
     */
    public Long getEmployeeuserid() {
        // Unlike getLong, a NULL column gives null here instead of 0.
        return getLongOrNull(ClientcontextsColumns.EMPLOYEEUSERID);
    }

    /**
     * Get the {@code storedeviceid} value.
     * Can be {@code null}.
     */
    public String getStoredeviceid() {
        Integer index = getCachedColumnIndexOrThrow(ClientcontextsColumns.STOREDEVICEID);
        return getString(index);
    }

    /**
     * Get the {@code mid} value.
     * Can be {@code null}.
     */
    public String getMid() {
        Integer index = getCachedColumnIndexOrThrow(ClientcontextsColumns.MID);
        return getString(index);
    }

    /**
     * Get the {@code tid} value.
     * Can be {@code null}.
     */
    public String getTid() {
        Integer index = getCachedColumnIndexOrThrow(ClientcontextsColumns.TID);
        return getString(index);
    }

    /**
     * Get the {@code mcc} value.
     * Can be {@code null}.
     */
    public String getMcc() {
        Integer index = getCachedColumnIndexOrThrow(ClientcontextsColumns.MCC);
        return getString(index);
    }

    /**
     * Get the {@code source} value.
     * Can be {@code null}.
     */
    public String getSource() {
        Integer index = getCachedColumnIndexOrThrow(ClientcontextsColumns.SOURCE);
        return getString(index);
    }
}
