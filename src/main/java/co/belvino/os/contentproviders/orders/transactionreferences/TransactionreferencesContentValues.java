/*
 * Gathers values for inserting or updating transactionreferences rows. Its chainable setters write
 * into the inherited mContentValues and return this, so calls can be strung together before update
 * sends the values to the table's content URI. transactionid and referenceid refuse null with an
 * IllegalArgumentException, while customtype and type take null or their own Null setters.
 */
package co.belvino.os.contentproviders.orders.transactionreferences;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

public class TransactionreferencesContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return TransactionreferencesColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, TransactionreferencesSelection where) {
        // With a null selection, both the clause and its arguments go to the resolver as null; the
        // returned count is whatever the provider reports as updated.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }
    
    public TransactionreferencesContentValues putTransactionid(String value) {
        // The check runs before the put, so a rejected call leaves previously stored values
        // untouched.
        if (value == null) {
            throw new IllegalArgumentException("value for transactionid must not be null");
        }
        mContentValues.put(TransactionreferencesColumns.TRANSACTIONID, value);
        return this;
    }

    
    public TransactionreferencesContentValues putReferenceid(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for referenceid must not be null");
        }
        mContentValues.put(TransactionreferencesColumns.REFERENCEID, value);
        return this;
    }


    public TransactionreferencesContentValues putCustomtype(String value) {
        // A null argument is stored as a null value, the same result as putCustomtypeNull.
        mContentValues.put(TransactionreferencesColumns.CUSTOMTYPE, value);
        return this;
    }

    public TransactionreferencesContentValues putCustomtypeNull() {
        mContentValues.putNull(TransactionreferencesColumns.CUSTOMTYPE);
        return this;
    }

    public TransactionreferencesContentValues putType(String value) {
        mContentValues.put(TransactionreferencesColumns.TYPE, value);
        return this;
    }

    public TransactionreferencesContentValues putTypeNull() {
        mContentValues.putNull(TransactionreferencesColumns.TYPE);
        return this;
    }

}
