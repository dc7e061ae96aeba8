package co.belvino.os.contentproviders.orders.ebt;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code ebt} table.
 */
public class EbtContentValues extends AbstractContentValues {
    /**
     * Every insert or update built from this object targets the ebt table.
     */
    @Override
    public Uri uri()  {
        return EbtColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, EbtSelection where) {
        // A null selection passes null for both clause and arguments, so the update applies to
        // every row of the table.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     *
     * Type of account for the payment.
     *
     */
    public EbtContentValues putAccounttype(String value) {
        mContentValues.put(EbtColumns.ACCOUNTTYPE, value);
        return this;
    }

    /**
     * Stores an explicit SQL NULL, unlike leaving the column out, which keeps its current value on
     * update.
     */
    public EbtContentValues putAccounttypeNull() {
        mContentValues.putNull(EbtColumns.ACCOUNTTYPE);
        return this;
    }

    /**
     *
     * Internal Transaction Id of the transaction
     *
     */
    public EbtContentValues putTransactionid(String value) {
        // Transaction id is the one column that refuses null here and has no matching Null setter;
        // the IllegalArgumentException fires before anything is stored.
        if (value == null) {
            throw new IllegalArgumentException("value for transactionid must not be null");
        }
        mContentValues.put(EbtColumns.TRANSACTIONID, value);
        return this;
    }


    /**
     *
     * Type of the transaction.
     *
     */
    public EbtContentValues putType(String value) {
        mContentValues.put(EbtColumns.TYPE, value);
        return this;
    }

    public EbtContentValues putTypeNull() {
        mContentValues.putNull(EbtColumns.TYPE);
        return this;
    }

    /**
     *
     * The receipt or voucher serial number
     *
     */
    public EbtContentValues putElectronicvoucherserialnumber(String value) {
        mContentValues.put(EbtColumns.ELECTRONICVOUCHERSERIALNUMBER, value);
        return this;
    }

    public EbtContentValues putElectronicvoucherserialnumberNull() {
        mContentValues.putNull(EbtColumns.ELECTRONICVOUCHERSERIALNUMBER);
        return this;
    }

    /**
     *
     * The voucher authorization code
     *
     */
    public EbtContentValues putElectronicvoucherapprovalcode(String value) {
        mContentValues.put(EbtColumns.ELECTRONICVOUCHERAPPROVALCODE, value);
        return this;
    }

    public EbtContentValues putElectronicvoucherapprovalcodeNull() {
        mContentValues.putNull(EbtColumns.ELECTRONICVOUCHERAPPROVALCODE);
        return this;
    }

    /**
     *
     * The original network ID
     *
     */
    public EbtContentValues putOrignetworkid(String value) {
        mContentValues.put(EbtColumns.ORIGNETWORKID, value);
        return this;
    }

    public EbtContentValues putOrignetworkidNull() {
        mContentValues.putNull(EbtColumns.ORIGNETWORKID);
        return this;
    }

    /**
     *
     * Trace number relating to this transaction
     *
     */
    public EbtContentValues putOrigtracenumber(String value) {
        mContentValues.put(EbtColumns.ORIGTRACENUMBER, value);
        return this;
    }

    public EbtContentValues putOrigtracenumberNull() {
        mContentValues.putNull(EbtColumns.ORIGTRACENUMBER);
        return this;
    }

    /**
     *
     * Retrieval reference number relating to this transaction
     *
     */
    public EbtContentValues putOrigretrievalrefnumber(String value) {
        mContentValues.put(EbtColumns.ORIGRETRIEVALREFNUMBER, value);
        return this;
    }

    public EbtContentValues putOrigretrievalrefnumberNull() {
        mContentValues.putNull(EbtColumns.ORIGRETRIEVALREFNUMBER);
        return this;
    }

    /**
     *
     * The original approval code.
     *
     */
    public EbtContentValues putOrigapprovalcode(String value) {
        mContentValues.put(EbtColumns.ORIGAPPROVALCODE, value);
        return this;
    }

    public EbtContentValues putOrigapprovalcodeNull() {
        mContentValues.putNull(EbtColumns.ORIGAPPROVALCODE);
        return this;
    }

    /**
     *
     * The original transaction timestamp, stored as epoch milliseconds
     *
     */
    public EbtContentValues putOrigcreatedat(Date value) {
        // Stored as epoch milliseconds, so a Date of 1970-01-01T00:00:01Z is written as 1000; a
        // null Date writes SQL NULL.
        mContentValues.put(EbtColumns.ORIGCREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public EbtContentValues putOrigcreatedatNull() {
        mContentValues.putNull(EbtColumns.ORIGCREATEDAT);
        return this;
    }

    /**  The original transaction timestamp, in epoch milliseconds
     */
    public EbtContentValues putOrigcreatedat(Long value) {
        // Takes the raw millisecond value and writes the same column as the Date overload, so both
        // forms can be mixed with the selection filters.
        mContentValues.put(EbtColumns.ORIGCREATEDAT, value);
        return this;
    }

}
