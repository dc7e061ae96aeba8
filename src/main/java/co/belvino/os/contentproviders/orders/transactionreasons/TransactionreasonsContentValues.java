package co.belvino.os.contentproviders.orders.transactionreasons;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Contains if a transaction is enrolled for any programs for any users
 */
public class TransactionreasonsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return TransactionreasonsColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection. Note that
     * ContentValues can only contain: String, byte[], Byte, Short, Integer, Long, Float, Double,
     * Boolean and null. You cannot store Character values.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, TransactionreasonsSelection where) {
        // A null selection updates every row in the table.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    /**
     * Transaction id must not be null; a null argument throws rather than storing SQL NULL.
     */
    public TransactionreasonsContentValues putTransactionid(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for transactionid must not be null");
        }
        mContentValues.put(TransactionreasonsColumns.TRANSACTIONID, value);
        return this;
    }


    /**
     * Unlike the transaction id, a null program is stored as SQL NULL.
     */
    public TransactionreasonsContentValues putProgram(String value) {
        mContentValues.put(TransactionreasonsColumns.PROGRAM, value);
        return this;
    }

    public TransactionreasonsContentValues putProgramNull() {
        mContentValues.putNull(TransactionreasonsColumns.PROGRAM);
        return this;
    }


    /**
     * A null value is stored as SQL NULL, as in putProgramforNull.
     */
    public TransactionreasonsContentValues putProgramfor(String value) {
        mContentValues.put(TransactionreasonsColumns.PROGRAMFOR, value);
        return this;
    }

    public TransactionreasonsContentValues putProgramforNull() {
        mContentValues.putNull(TransactionreasonsColumns.PROGRAMFOR);
        return this;
    }
}
