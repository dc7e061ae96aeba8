package co.belvino.os.contentproviders.orders.ebt;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code ebt} table.
 */
public class EbtCursor extends AbstractCursor {
    /**
     * Wraps the given cursor; each getter looks up its column index through the base class cache,
     * so repeated reads skip the name lookup.
     */
    public EbtCursor(Cursor cursor) {
        super(cursor);
    }


    /**
     * Type of account for the payment.
     */
    public String getAccounttype() {
        // Throws if the cursor's projection left this column out, rather than returning null.
        Integer index = getCachedColumnIndexOrThrow(EbtColumns.ACCOUNTTYPE);
        return getString(index);
    }

    /**
     * Internal Transaction Id of the transaction
     */
    public String getTransactionid() {
        Integer index = getCachedColumnIndexOrThrow(EbtColumns.TRANSACTIONID);
        return getString(index);
    }

    /**
     * Type of the transaction.
     */
    public String getType() {
        Integer index = getCachedColumnIndexOrThrow(EbtColumns.TYPE);
        return getString(index);
    }

    /**
     * The receipt or voucher serial number
     */
    public String getElectronicvoucherserialnumber() {
        Integer index = getCachedColumnIndexOrThrow(EbtColumns.ELECTRONICVOUCHERSERIALNUMBER);
        return getString(index);
    }

    /**
     * The voucher authorization code
     */
    public String getElectronicvoucherapprovalcode() {
        Integer index = getCachedColumnIndexOrThrow(EbtColumns.ELECTRONICVOUCHERAPPROVALCODE);
        return getString(index);
    }

    /**
     * The original network ID
     */
    public String getOrignetworkid() {
        Integer index = getCachedColumnIndexOrThrow(EbtColumns.ORIGNETWORKID);
        return getString(index);
    }

    /**
     * Trace number relating to this transaction
     */
    public String getOrigtracenumber() {
        Integer index = getCachedColumnIndexOrThrow(EbtColumns.ORIGTRACENUMBER);
        return getString(index);
    }

    /**
     * Retrieval reference number relating to this transaction
     */
    public String getOrigretrievalrefnumber() {
        Integer index = getCachedColumnIndexOrThrow(EbtColumns.ORIGRETRIEVALREFNUMBER);
        return getString(index);
    }

    /**
     * The original approval code.
     */
    public String getOrigapprovalcode() {
        Integer index = getCachedColumnIndexOrThrow(EbtColumns.ORIGAPPROVALCODE);
        return getString(index);
    }

    /**
     * The original transaction timestamp
     */
    public Date getOrigcreatedat() {
        // Read through the base class date helper because the column holds epoch milliseconds, not
        // text.
        return getDate(EbtColumns.ORIGCREATEDAT);
    }
}
