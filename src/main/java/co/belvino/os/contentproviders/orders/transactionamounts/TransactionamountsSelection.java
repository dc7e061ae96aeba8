package co.belvino.os.contentproviders.orders.transactionamounts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Contains the amounts of a transaction.
 */
public class TransactionamountsSelection extends AbstractSelection<TransactionamountsSelection> {
    /**
     * Selections, content values and queries all resolve to the same table URI from
     * TransactionamountsColumns.
     */
    @Override
    public Uri uri() {
        return TransactionamountsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which
     *                        is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the
     *                        ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code TransactionamountsCursor} object, which is positioned before the first entry, or null.
     */
    public TransactionamountsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The provider may return null, in which case no wrapper cursor is created and the caller
        // gets null.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new TransactionamountsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which
     *                        is inefficient.
     * @return A {@code TransactionamountsCursor} object, which is positioned before the first entry, or null.
     */
    public TransactionamountsCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves row order up to the provider.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code TransactionamountsCursor} object, which is positioned before the first entry, or null.
     */
    public TransactionamountsCursor query(ContentResolver contentResolver) {
        // Null projection requests every column, and null sort order leaves ordering to the
        // provider.
        return query(contentResolver, null, null);
    }


    /**
     * Primitive ids are boxed into an object array because the base equality helper takes objects;
     * the column name is written literally as "_id", matching BaseColumns._ID.
     */
    public TransactionamountsSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * Several values combine into a match on any of them; each call adds a further condition to
     * this selection and returns it for chaining.
     */
    public TransactionamountsSelection transactionid(String... value) {
        addEquals(TransactionamountsColumns.TRANSACTIONID, value);
        return this;
    }

    public TransactionamountsSelection transactionidNot(String... value) {
        addNotEquals(TransactionamountsColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * Values are passed as LIKE patterns, so the caller supplies any wildcards.
     */
    public TransactionamountsSelection transactionidLike(String... value) {
        addLike(TransactionamountsColumns.TRANSACTIONID, value);
        return this;
    }

    public TransactionamountsSelection currency(String... value) {
        addEquals(TransactionamountsColumns.CURRENCY, value);
        return this;
    }

    public TransactionamountsSelection currencyNot(String... value) {
        addNotEquals(TransactionamountsColumns.CURRENCY, value);
        return this;
    }

    public TransactionamountsSelection currencyLike(String... value) {
        addLike(TransactionamountsColumns.CURRENCY, value);
        return this;
    }

    /**
     * Takes boxed Long varargs, so a null entry can be passed for equality, while the range
     * filters below take a primitive long and cannot.
     */
    public TransactionamountsSelection transactionamount(Long... value) {
        addEquals(TransactionamountsColumns.TRANSACTIONAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection transactionamountNot(Long... value) {
        addNotEquals(TransactionamountsColumns.TRANSACTIONAMOUNT, value);
        return this;
    }

    /**
     * Range filters compare with a single bound; combine Gt and Lt calls to express a range, for
     * example Gt(100) and Lt(500) keeps amounts 101 through 499.
     */
    public TransactionamountsSelection transactionamountGt(long value) {
        addGreaterThan(TransactionamountsColumns.TRANSACTIONAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection transactionamountGtEq(long value) {
        addGreaterThanOrEquals(TransactionamountsColumns.TRANSACTIONAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection transactionamountLt(long value) {
        addLessThan(TransactionamountsColumns.TRANSACTIONAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection transactionamountLtEq(long value) {
        addLessThanOrEquals(TransactionamountsColumns.TRANSACTIONAMOUNT, value);
        return this;
    }

    /**
     * Same equality and range filters as transactionamount, applied to the order amount column.
     */
    public TransactionamountsSelection orderamount(Long... value) {
        addEquals(TransactionamountsColumns.ORDERAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection orderamountNot(Long... value) {
        addNotEquals(TransactionamountsColumns.ORDERAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection orderamountGt(long value) {
        addGreaterThan(TransactionamountsColumns.ORDERAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection orderamountGtEq(long value) {
        addGreaterThanOrEquals(TransactionamountsColumns.ORDERAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection orderamountLt(long value) {
        addLessThan(TransactionamountsColumns.ORDERAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection orderamountLtEq(long value) {
        addLessThanOrEquals(TransactionamountsColumns.ORDERAMOUNT, value);
        return this;
    }

    /**
     * Same filters applied to the tip amount column.
     */
    public TransactionamountsSelection tipamount(Long... value) {
        addEquals(TransactionamountsColumns.TIPAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection tipamountNot(Long... value) {
        addNotEquals(TransactionamountsColumns.TIPAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection tipamountGt(long value) {
        addGreaterThan(TransactionamountsColumns.TIPAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection tipamountGtEq(long value) {
        addGreaterThanOrEquals(TransactionamountsColumns.TIPAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection tipamountLt(long value) {
        addLessThan(TransactionamountsColumns.TIPAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection tipamountLtEq(long value) {
        addLessThanOrEquals(TransactionamountsColumns.TIPAMOUNT, value);
        return this;
    }

    /**
     * Same filters applied to the cash back amount column. There is no filter for the
     * customeroptednotip column in this class.
     */
    public TransactionamountsSelection cashbackamount(Long... value) {
        addEquals(TransactionamountsColumns.CASHBACKAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection cashbackamountNot(Long... value) {
        addNotEquals(TransactionamountsColumns.CASHBACKAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection cashbackamountGt(long value) {
        addGreaterThan(TransactionamountsColumns.CASHBACKAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection cashbackamountGtEq(long value) {
        addGreaterThanOrEquals(TransactionamountsColumns.CASHBACKAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection cashbackamountLt(long value) {
        addLessThan(TransactionamountsColumns.CASHBACKAMOUNT, value);
        return this;
    }

    public TransactionamountsSelection cashbackamountLtEq(long value) {
        addLessThanOrEquals(TransactionamountsColumns.CASHBACKAMOUNT, value);
        return this;
    }
}
