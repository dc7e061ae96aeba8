package co.belvino.os.contentproviders.orders.transactionreferences;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Typed reader over a transactionreferences query result. Each getter looks up its column by name,
 * so that column must be in the projection used for the query.
 */
public class TransactionreferencesCursor extends AbstractCursor {

    public TransactionreferencesCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code transactionid} value.
     * Cannot be {@code null}.
     */
    public String getTransactionid() {
        // The non-null promise holds only because TransactionreferencesContentValues rejects null
        // for this column. This getter does no check of its own.
        Integer index = getCachedColumnIndexOrThrow(TransactionreferencesColumns.TRANSACTIONID);
        return getString(index);
    }
    
    /**
     * Get the {@code referenceid} value.
     * Cannot be {@code null}.
     */
    public String getReferenceid() {
        Integer index = getCachedColumnIndexOrThrow(TransactionreferencesColumns.REFERENCEID);
        return getString(index);
    }
    
    /**
     * Get the {@code customtype} value.
     * Can be {@code null}.
     */
    public String getCustomtype() {
        Integer index = getCachedColumnIndexOrThrow(TransactionreferencesColumns.CUSTOMTYPE);
        return getString(index);
    }
    
    /**
     * Get the {@code type} value.
     * Can be {@code null}.
     */
    public String getType() {
        Integer index = getCachedColumnIndexOrThrow(TransactionreferencesColumns.TYPE);
        return getString(index);
    }
}
