package co.belvino.os.contentproviders.orders.adjustrecord;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code adjusmentrecord} table.
 */
public class AdjustmentrecordCursor extends AbstractCursor {
    public AdjustmentrecordCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code transactionid} value.
     * Can be {@code null}.
     */
    public String getTransactionid() {
        // The column index is looked up in the cache, so a projection that omits this column
        // throws instead of returning null.
        Integer index = getCachedColumnIndexOrThrow(AdjustmentrecordColumns.TRANSACTIONID);
        return getString(index);
    }

    /**
     * Get the {@code createdat} value.
     * Can be {@code null}.
     */
    public Date getCreateat() {
        // The value is read as a Date rebuilt from the stored epoch milliseconds that putCreatedat
        // wrote.
        return getDate(AdjustmentrecordColumns.CREATEDAT);
    }

    /**
     * Get the {@code reason} value.
     * Can be {@code null}.
     */
    public String getReason() {
        Integer index = getCachedColumnIndexOrThrow(AdjustmentrecordColumns.REASON);
        return getString(index);
    }

    /**
     * Get the {@code signature} value.
     * Can be {@code null}.
     */
    public byte[] getSignature() {
        Integer index = getCachedColumnIndexOrThrow(AdjustmentrecordColumns.SIGNATURE);
        return getBlob(index);
    }

    /**
     * Get the {@code processorresponse} value.
     * Can be {@code null}.
     */
    public String getProcessorResponse() {
        Integer index = getCachedColumnIndexOrThrow(AdjustmentrecordColumns.PROCESSOR_RESPONSE);
        return getString(index);
    }

    /**
     * Get the {@code signaturecaptured} value.
     * Can be {@code null}.
     */
    public Boolean getSignaturecaptured() {
        // The value is read through the base cursor's Boolean conversion, so a NULL cell stays
        // distinct from false.
        return getBoolean(AdjustmentrecordColumns.SIGNATURECAPTURED);
    }

    /**
     * Get the {@code transactionamount} value.
     * Can be {@code null}.
     */
    public String getAmount() {
        // This reads the transactionamount column. The amount is stored and returned as text, not
        // as a number.
        Integer index = getCachedColumnIndexOrThrow(AdjustmentrecordColumns.TRANSACTION_AMOUNT);
        return getString(index);
    }

    /**
     * Get the {@code transactionamountchanges} value.
     * Can be {@code null}.
     */
    public String getAmountChanges() {
        // The amount change is kept as text, like the amount, so any arithmetic must first parse
        // it.
        Integer index = getCachedColumnIndexOrThrow(AdjustmentrecordColumns.TRANSACTION_AMOUNT_CHANGES);
        return getString(index);
    }

    /**
     * Get the {@code sequence} value.
     * Can be {@code null}.
     */
    public String getSequence() {
        Integer index = getCachedColumnIndexOrThrow(AdjustmentrecordColumns.SEQUENCE);
        return getString(index);
    }
}
