/*
 * Builds the column values for inserting or updating adjusmentrecord rows through the content
 * provider at the orders authority. Each put method writes one column into the inherited
 * mContentValues and returns this, so calls chain; update then sends the collected values to the
 * table URI with an optional selection. The Null variants store an explicit SQL NULL, and only
 * transactionid refuses null.
 */
package co.belvino.os.contentproviders.orders.adjustrecord;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code adjusmentrecord} table.
 */
public class AdjustmentrecordContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return AdjustmentrecordColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, AdjustmentrecordSelection where) {
        // A null where sends no selection and no arguments, so no row filter is applied; otherwise
        // the selection text and its bound arguments go together. Returns the row count the
        // resolver reports as updated.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * transactionid
     */
    public AdjustmentrecordContentValues putTransactionid(String value) {
        // This is the one setter that rejects null; the exception is thrown before mContentValues
        // is touched, so nothing is stored.
        if (value == null) throw new IllegalArgumentException("value for transactionid must not be null");
        mContentValues.put(AdjustmentrecordColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * OPTIONAL reason for the adjustment
     */
    public AdjustmentrecordContentValues putReason(String value) {
        // Passing null stores a null entry, the same result as putReasonNull.
        mContentValues.put(AdjustmentrecordColumns.REASON, value);
        return this;
    }


    public AdjustmentrecordContentValues putReasonNull() {
        mContentValues.putNull(AdjustmentrecordColumns.REASON);
        return this;
    }

    /**
     * Processor response for this adjustment of the transaction.
     */
    public AdjustmentrecordContentValues putProcessorResponse(String value) {
        mContentValues.put(AdjustmentrecordColumns.PROCESSOR_RESPONSE, value);
        return this;
    }


    public AdjustmentrecordContentValues putProcessorResponseNull() {
        mContentValues.putNull(AdjustmentrecordColumns.PROCESSOR_RESPONSE);
        return this;
    }

    /**
     * The new transactionAmount
     */
    public AdjustmentrecordContentValues putTransactionAmount(String value) {
        // Amounts go in as text, so the equality and LIKE filters on them compare strings, not
        // numbers.
        mContentValues.put(AdjustmentrecordColumns.TRANSACTION_AMOUNT, value);
        return this;
    }


    public AdjustmentrecordContentValues putTransactionAmountNull() {
        mContentValues.putNull(AdjustmentrecordColumns.TRANSACTION_AMOUNT);
        return this;
    }

    /**
     * The amount changed
     */
    public AdjustmentrecordContentValues putTransactionAmountChanges(String value) {
        mContentValues.put(AdjustmentrecordColumns.TRANSACTION_AMOUNT_CHANGES, value);
        return this;
    }


    public AdjustmentrecordContentValues putTransactionAmountChangesNull() {
        mContentValues.putNull(AdjustmentrecordColumns.TRANSACTION_AMOUNT_CHANGES);
        return this;
    }

    /**
     * The sequence of the Adjustment for this transaction
     */
    public AdjustmentrecordContentValues putSequence(String value) {
        mContentValues.put(AdjustmentrecordColumns.SEQUENCE, value);
        return this;
    }

    public AdjustmentrecordContentValues putSequencetNull() {
        mContentValues.putNull(AdjustmentrecordColumns.SEQUENCE);
        return this;
    }

    /**
     * created time
     */
    public AdjustmentrecordContentValues putCreatedat(Date value) {
        // Stored as epoch milliseconds from getTime; for example, a Date 1500 ms after the epoch
        // becomes 1500. A null Date stores null instead of calling getTime.
        mContentValues.put(AdjustmentrecordColumns.CREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public AdjustmentrecordContentValues putCreatedatNull() {
        mContentValues.putNull(AdjustmentrecordColumns.CREATEDAT);
        return this;
    }

    /**
     * signature
     */
    public AdjustmentrecordContentValues putSignature(byte[] value) {
        // The byte array goes in as a blob; a null array stores null.
        mContentValues.put(AdjustmentrecordColumns.SIGNATURE, value);
        return this;
    }


    public AdjustmentrecordContentValues putSignatureNull() {
        mContentValues.putNull(AdjustmentrecordColumns.SIGNATURE);
        return this;
    }

    /**
     * A flag marking whether we have a signature or not
     */
    public AdjustmentrecordContentValues putSignaturecaptured(Boolean value) {
        // Stored as a Boolean object, so null is allowed here as well as true and false.
        mContentValues.put(AdjustmentrecordColumns.SIGNATURECAPTURED, value);
        return this;
    }


    public AdjustmentrecordContentValues putSignaturecapturedNull() {
        mContentValues.putNull(AdjustmentrecordColumns.SIGNATURECAPTURED);
        return this;
    }
}
