package co.belvino.os.contentproviders.orders.transactionamounts;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Contains the amounts of a transaction.
 */
public class TransactionamountsCursor extends AbstractCursor {
    /**
     * Wraps the given cursor; the column index lookups throw if a requested column is absent from
     * the projection used for the query.
     */
    public TransactionamountsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@link TransactionamountsColumns#TRANSACTIONID} value.
     */
    public String getTransactionid() {
        // Throws if the transactionid column was not part of the query projection.
        Integer index = getCachedColumnIndexOrThrow(TransactionamountsColumns.TRANSACTIONID);
        return getString(index);
    }

    /**
     * Get the {@link TransactionamountsColumns#CURRENCY} value.
     */
    public String getCurrency() {
        Integer index = getCachedColumnIndexOrThrow(TransactionamountsColumns.CURRENCY);
        return getString(index);
    }

    /**
     * Get the {@link TransactionamountsColumns#TRANSACTIONAMOUNT} value.
     * Can be {@code null}.
     */
    public Long getTransactionamount() {
        // Returns null both for SQL NULL and where the base class cannot read a value, unlike the
        // index-based string getters above.
        return getLongOrNull(TransactionamountsColumns.TRANSACTIONAMOUNT);
    }

    /**
     * Get the {@link TransactionamountsColumns#ORDERAMOUNT} value.
     * Can be {@code null}.
     */
    public Long getOrderamount() {
        return getLongOrNull(TransactionamountsColumns.ORDERAMOUNT);
    }

    /**
     * Get the {@link TransactionamountsColumns#TIPAMOUNT} value.
     * Can be {@code null}.
     */
    public Long getTipamount() {
        return getLongOrNull(TransactionamountsColumns.TIPAMOUNT);
    }

    /**
     * Get the {@link TransactionamountsColumns#CASHBACKAMOUNT} value.
     * Can be {@code null}.
     */
    public Long getCashbackamount() {
        return getLongOrNull(TransactionamountsColumns.CASHBACKAMOUNT);
    }

    /**
     * Get the {@link TransactionamountsColumns#CUSTOMER_OPTED_NO_TIP} value.
     */
    public Boolean getCustomeroptednotip() {
        // Read by column name through the base class; not declared nullable, unlike the amount
        // getters.
        return getBoolean(TransactionamountsColumns.CUSTOMER_OPTED_NO_TIP);
    }
}
