package co.belvino.os.contentproviders.orders.transactionreasons;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Contains if a transaction is enrolled for any programs for any users
 */
public class TransactionreasonsSelection extends AbstractSelection<TransactionreasonsSelection> {
    @Override
    public Uri uri() {
        return TransactionreasonsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which
     *                        is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the
     *                        ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code TransactionreasonsCursor} object, which is positioned before the first entry, or null.
     */
    public TransactionreasonsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // A null cursor from the provider is passed through as null rather than wrapped.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new TransactionreasonsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which
     *                        is inefficient.
     * @return A {@code TransactionreasonsCursor} object, which is positioned before the first entry, or null.
     */
    public TransactionreasonsCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code TransactionreasonsCursor} object, which is positioned before the first entry, or null.
     */
    public TransactionreasonsCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * Primitive ids are boxed for the base equality helper; the column is named literally as
     * "_id".
     */
    public TransactionreasonsSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * Several values match any one of them; each call adds a condition and returns this selection
     * for chaining.
     */
    public TransactionreasonsSelection transactionid(String... value) {
        addEquals(TransactionreasonsColumns.TRANSACTIONID, value);
        return this;
    }

    public TransactionreasonsSelection transactionidNot(String... value) {
        addNotEquals(TransactionreasonsColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * Values are used as LIKE patterns, so any wildcards come from the caller.
     */
    public TransactionreasonsSelection transactionidLike(String... value) {
        addLike(TransactionreasonsColumns.TRANSACTIONID, value);
        return this;
    }

    public TransactionreasonsSelection program(String... value) {
        addEquals(TransactionreasonsColumns.PROGRAM, value);
        return this;
    }

    public TransactionreasonsSelection programNot(String... value) {
        addNotEquals(TransactionreasonsColumns.PROGRAM, value);
        return this;
    }

    public TransactionreasonsSelection programLike(String... value) {
        addLike(TransactionreasonsColumns.PROGRAM, value);
        return this;
    }

    /**
     * Equality, inequality and LIKE filters are the only ones here, since every filtered column in
     * this table is text.
     */
    public TransactionreasonsSelection programfor(String... value) {
        addEquals(TransactionreasonsColumns.PROGRAMFOR, value);
        return this;
    }

    public TransactionreasonsSelection programforNot(String... value) {
        addNotEquals(TransactionreasonsColumns.PROGRAMFOR, value);
        return this;
    }

    public TransactionreasonsSelection programforLike(String... value) {
        addLike(TransactionreasonsColumns.PROGRAMFOR, value);
        return this;
    }
}
