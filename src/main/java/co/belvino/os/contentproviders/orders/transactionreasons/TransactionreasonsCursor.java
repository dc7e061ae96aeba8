package co.belvino.os.contentproviders.orders.transactionreasons;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Contains if a transaction is enrolled for any programs for any users
 */
public class TransactionreasonsCursor extends AbstractCursor {
    /**
     * Wraps the given cursor; getters throw if their column is not in the query projection.
     */
    public TransactionreasonsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@link TransactionreasonsColumns#TRANSACTIONID} value.
     */
    public String getTransactionid() {
        Integer index = getCachedColumnIndexOrThrow(TransactionreasonsColumns.TRANSACTIONID);
        return getString(index);
    }

    /**
     * Get the {@link TransactionreasonsColumns#PROGRAM} value.
     * Can be {@code null}.
     */
    public String getProgram() {
        // Throws if the program column was not queried; returns null when the stored value is SQL
        // NULL.
        Integer index = getCachedColumnIndexOrThrow(TransactionreasonsColumns.PROGRAM);
        return getString(index);
    }

    /**
     * Get the {@link TransactionreasonsColumns#PROGRAMFOR} value.
     * Can be {@code null}.
     */
    public String getProgramfor() {
        // Throws if the programfor column was not queried; returns null when the stored value is
        // SQL NULL.
        Integer index = getCachedColumnIndexOrThrow(TransactionreasonsColumns.PROGRAMFOR);
        return getString(index);
    }
}
