/*
 * Collects column values for the transactionamounts table in the inherited mContentValues through
 * chained put methods, each returning this so calls can be strung together, then sends them to the
 * content resolver at TransactionamountsColumns.CONTENT_URI through update. The two text columns
 * refuse null, while the amount and tip-choice columns accept null, either directly or through
 * their Null variants.
 */
package co.belvino.os.contentproviders.orders.transactionamounts;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Contains the amounts of a transaction.
 */
public class TransactionamountsContentValues extends AbstractContentValues {
    /**
     * The address update writes to; TransactionamountsSelection returns the same CONTENT_URI, so
     * values and selection target one table.
     */
    @Override
    public Uri uri() {
        return TransactionamountsColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection. Note that
     * ContentValues can only contain: String, byte[], Byte, Short, Integer, Long, Float, Double,
     * Boolean and null. You cannot store Character values.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, TransactionamountsSelection where) {
        // A null where sends null selection and null args, which leaves the choice of rows to the
        // provider; otherwise sel() and args() come from the same selection, so the placeholders
        // and arguments stay paired. The result is the row count that ContentResolver reports.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    public TransactionamountsContentValues putTransactionid(String value) {
        // Null is rejected before it reaches the map, so a bad call fails here with
        // IllegalArgumentException instead of storing a null transaction id.
        if (value == null) {
            throw new IllegalArgumentException("value for transactionid must not be null");
        }
        mContentValues.put(TransactionamountsColumns.TRANSACTIONID, value);
        return this;
    }


    public TransactionamountsContentValues putCurrency(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for currency must not be null");
        }
        mContentValues.put(TransactionamountsColumns.CURRENCY, value);
        return this;
    }

    /**
     * A null Long is stored as a null value, the same result as putTransactionamountNull.
     */
    public TransactionamountsContentValues putTransactionamount(Long value) {
        mContentValues.put(TransactionamountsColumns.TRANSACTIONAMOUNT, value);
        return this;
    }

    public TransactionamountsContentValues putTransactionamountNull() {
        mContentValues.putNull(TransactionamountsColumns.TRANSACTIONAMOUNT);
        return this;
    }

    public TransactionamountsContentValues putOrderamount(Long value) {
        mContentValues.put(TransactionamountsColumns.ORDERAMOUNT, value);
        return this;
    }

    public TransactionamountsContentValues putOrderamountNull() {
        mContentValues.putNull(TransactionamountsColumns.ORDERAMOUNT);
        return this;
    }

    public TransactionamountsContentValues putTipamount(Long value) {
        mContentValues.put(TransactionamountsColumns.TIPAMOUNT, value);
        return this;
    }

    public TransactionamountsContentValues putTipamountNull() {
        mContentValues.putNull(TransactionamountsColumns.TIPAMOUNT);
        return this;
    }

    public TransactionamountsContentValues putCashbackamount(Long value) {
        mContentValues.put(TransactionamountsColumns.CASHBACKAMOUNT, value);
        return this;
    }

    public TransactionamountsContentValues putCashbackamountNull() {
        mContentValues.putNull(TransactionamountsColumns.CASHBACKAMOUNT);
        return this;
    }

    /**
     * A null Boolean is stored as null, the same as the no-argument overload below.
     */
    public TransactionamountsContentValues putCustomeroptednotip(Boolean value) {
        mContentValues.put(TransactionamountsColumns.CUSTOMER_OPTED_NO_TIP, value);
        return this;
    }

    /**
     * Although it takes no argument, this overload stores null for the tip-choice column, not true
     * or false.
     */
    public TransactionamountsContentValues putCustomeroptednotip() {
        mContentValues.putNull(TransactionamountsColumns.CUSTOMER_OPTED_NO_TIP);
        return this;
    }
}
