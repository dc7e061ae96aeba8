package co.belvino.os.contentproviders.orders.transactionreferences;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Builds the WHERE clause and arguments for transactionreferences. Each condition method returns
 * this, so conditions can be chained before calling query or passing the selection to update.
 */
public class TransactionreferencesSelection extends AbstractSelection<TransactionreferencesSelection> {
    @Override
    public Uri uri() {
        return TransactionreferencesColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code TransactionreferencesCursor} object, which is positioned before the first entry, or null.
     */
    public TransactionreferencesCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // ContentResolver.query returns null when the provider cannot be reached. That null is
        // passed on rather than wrapped, so callers must check for it. A non-null cursor belongs
        // to the caller, who must close it.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new TransactionreferencesCursor(cursor);
    }
    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code TransactionreferencesCursor} object, which is positioned before the first entry, or null.
     */
    public TransactionreferencesCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves row order to the provider.
        return query(contentResolver, projection, null);
    }


    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code TransactionreferencesCursor} object, which is positioned before the first entry, or null.
     */
    public TransactionreferencesCursor query(ContentResolver contentResolver) {
        // A null projection requests every column, so every getter on the returned cursor can be
        // used.
        return query(contentResolver, null, null);
    }


    public TransactionreferencesSelection id(long... value) {
        // A long[] cannot be passed where an Object[] is expected, so the ids are boxed first. The
        // literal "_id" is the same name as BaseColumns._ID.
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * All given values go to addEquals in one call. How several values are combined is decided in
     * AbstractSelection.
     */
    public TransactionreferencesSelection transactionid(String... value) {
        addEquals(TransactionreferencesColumns.TRANSACTIONID, value);
        return this;
    }

    public TransactionreferencesSelection transactionidNot(String... value) {
        addNotEquals(TransactionreferencesColumns.TRANSACTIONID, value);
        return this;
    }

    public TransactionreferencesSelection transactionidLike(String... value) {
        addLike(TransactionreferencesColumns.TRANSACTIONID, value);
        return this;
    }

    public TransactionreferencesSelection referenceid(String... value) {
        addEquals(TransactionreferencesColumns.REFERENCEID, value);
        return this;
    }

    public TransactionreferencesSelection referenceidNot(String... value) {
        addNotEquals(TransactionreferencesColumns.REFERENCEID, value);
        return this;
    }

    public TransactionreferencesSelection referenceidLike(String... value) {
        addLike(TransactionreferencesColumns.REFERENCEID, value);
        return this;
    }

    public TransactionreferencesSelection customtype(String... value) {
        addEquals(TransactionreferencesColumns.CUSTOMTYPE, value);
        return this;
    }

    public TransactionreferencesSelection customtypeNot(String... value) {
        addNotEquals(TransactionreferencesColumns.CUSTOMTYPE, value);
        return this;
    }

    public TransactionreferencesSelection customtypeLike(String... value) {
        addLike(TransactionreferencesColumns.CUSTOMTYPE, value);
        return this;
    }

    public TransactionreferencesSelection type(String... value) {
        addEquals(TransactionreferencesColumns.TYPE, value);
        return this;
    }

    public TransactionreferencesSelection typeNot(String... value) {
        addNotEquals(TransactionreferencesColumns.TYPE, value);
        return this;
    }

    public TransactionreferencesSelection typeLike(String... value) {
        addLike(TransactionreferencesColumns.TYPE, value);
        return this;
    }

}
