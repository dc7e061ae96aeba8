/*
 * Collects column values for a clientcontexts row through chained put methods that write into the
 * inherited mContentValues. update then sends those values to the provider at the clientcontexts
 * URI. Most columns have a put that accepts null and a matching put...Null that stores an explicit
 * NULL. linkedid has no Null variant, and its put rejects null. Values accumulate across put
 * calls, and update does not clear them, so one object can be sent more than once.
 */
package co.belvino.os.contentproviders.orders.clientcontexts;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code clientcontexts} table.
 */
public class ClientcontextsContentValues extends AbstractContentValues {
    /**
     * update reaches the provider through this URI.
     */
    @Override
    public Uri uri() {
        return ClientcontextsColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, ClientcontextsSelection where) {
        // With no selection, both the where text and its arguments are null, which ContentResolver
        // applies to every row at the URI. The return value is the number of rows the provider
        // reports as changed.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(),
                where == null ? null : where.args());
    }

    public ClientcontextsContentValues putLinkedid(String value) {
        // linkedid is the one column that refuses null. The check fails before anything is stored,
        // so mContentValues is unchanged when it throws.
        if (value == null) {
            throw new IllegalArgumentException("value for linkedid must not be null");
        }
        mContentValues.put(ClientcontextsColumns.LINKEDID, value);
        return this;
    }


    public ClientcontextsContentValues putTransmissionatlocal(Date value) {
        // Stores the Date as epoch milliseconds from getTime, so a Date one second after the epoch
        // is saved as 1000. A null Date stores NULL, just like putTransmissionatlocalNull.
        mContentValues.put(ClientcontextsColumns.TRANSMISSIONATLOCAL, value == null ? null : value.getTime());
        return this;
    }

    public ClientcontextsContentValues putTransmissionatlocalNull() {
        mContentValues.putNull(ClientcontextsColumns.TRANSMISSIONATLOCAL);
        return this;
    }

    /**
     * Takes milliseconds directly, in the same form the Date overload stores, for callers that
     * already hold a timestamp.
     */
    public ClientcontextsContentValues putTransmissionatlocal(Long value) {
        mContentValues.put(ClientcontextsColumns.TRANSMISSIONATLOCAL, value);
        return this;
    }


    /**
     * businessid and storeid are stored as String values. The selection class casts them to
     * integer for its range filters.
     */
    public ClientcontextsContentValues putBusinessid(String value) {
        mContentValues.put(ClientcontextsColumns.BUSINESSID, value);
        return this;
    }

    public ClientcontextsContentValues putBusinessidNull() {
        mContentValues.putNull(ClientcontextsColumns.BUSINESSID);
        return this;
    }

    public ClientcontextsContentValues putStoreid(String value) {
        mContentValues.put(ClientcontextsColumns.STOREID, value);
        return this;
    }

    public ClientcontextsContentValues putStoreidNull() {
        mContentValues.putNull(ClientcontextsColumns.STOREID);
        return this;
    }

    /**
     * employeeuserid is the only column apart from the timestamp that is stored as a number, here
     * a Long.
     */
    public ClientcontextsContentValues putEmployeeuserid(Long value) {
        mContentValues.put(ClientcontextsColumns.EMPLOYEEUSERID, value);
        return this;
    }

    public ClientcontextsContentValues putEmployeeuseridNull() {
        mContentValues.putNull(ClientcontextsColumns.EMPLOYEEUSERID);
        return this;
    }

    public ClientcontextsContentValues putStoredeviceid(String value) {
        mContentValues.put(ClientcontextsColumns.STOREDEVICEID, value);
        return this;
    }

    public ClientcontextsContentValues putStoredeviceidNull() {
        mContentValues.putNull(ClientcontextsColumns.STOREDEVICEID);
        return this;
    }

    public ClientcontextsContentValues putMid(String value) {
        mContentValues.put(ClientcontextsColumns.MID, value);
        return this;
    }

    public ClientcontextsContentValues putMidNull() {
        mContentValues.putNull(ClientcontextsColumns.MID);
        return this;
    }

    public ClientcontextsContentValues putTid(String value) {
        mContentValues.put(ClientcontextsColumns.TID, value);
        return this;
    }

    public ClientcontextsContentValues putTidNull() {
        mContentValues.putNull(ClientcontextsColumns.TID);
        return this;
    }

    public ClientcontextsContentValues putMcc(String value) {
        mContentValues.put(ClientcontextsColumns.MCC, value);
        return this;
    }

    public ClientcontextsContentValues putMccNull() {
        mContentValues.putNull(ClientcontextsColumns.MCC);
        return this;
    }

    /**
     * Like every put except putLinkedid, a null value is accepted and stored as NULL.
     */
    public ClientcontextsContentValues putSource(String value) {
        mContentValues.put(ClientcontextsColumns.SOURCE, value);
        return this;
    }

    public ClientcontextsContentValues putSourceNull() {
        mContentValues.putNull(ClientcontextsColumns.SOURCE);
        return this;
    }
}
