/*
 * Builds filters for clientcontexts rows by chaining calls that pass a column name or SQL
 * expression, plus values, to condition methods inherited from AbstractSelection. Each call
 * returns this. query then hands the accumulated sel() and args() to a ContentResolver at the
 * clientcontexts URI and wraps a non-null result in a ClientcontextsCursor. Column names come from
 * ClientcontextsColumns, which keeps them in step with the projection, the content values and the
 * cursor getters. Range filters on businessid and storeid wrap the column in an integer cast,
 * while employeeuserid and the timestamp use the bare column.
 */
package co.belvino.os.contentproviders.orders.clientcontexts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for the {@code clientcontexts} table.
 */
public class ClientcontextsSelection extends AbstractSelection<ClientcontextsSelection> {
    /**
     * Every query from this selection is sent to this URI through uri().
     */
    @Override
    public Uri uri() {
        return ClientcontextsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all
     *                        columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding
     *                        the ORDER BY itself). Passing null will use the default sort order,
     *                        which may be unordered.
     * @return A {@code ClientcontextsCursor} object, which is positioned before the first entry, or
     * null.
     */
    public ClientcontextsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The where text and arguments are taken from sel() and args() at call time, so all
        // conditions added so far are included.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // A null result from the resolver is returned as null rather than wrapped, so callers must
        // check for it.
        if (cursor == null) return null;
        // The caller owns the returned cursor and should close it when finished.
        return new ClientcontextsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all
     *                        columns, which is inefficient.
     * @return A {@code ClientcontextsCursor} object, which is positioned before the first entry, or
     * null.
     */
    public ClientcontextsCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sortOrder leaves the order to the provider.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code ClientcontextsCursor} object, which is positioned before the first entry, or
     * null.
     */
    public ClientcontextsCursor query(ContentResolver contentResolver) {
        // Null projection and sortOrder ask for every column in the provider's default order.
        return query(contentResolver, null, null);
    }


    /**
     * The primitive long ids go through toObjectArray before addEquals, while the other equality
     * filters pass their arrays on as they are.
     */
    public ClientcontextsSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * linkedid gets equals, not-equals and like filters, each taking any number of values.
     */
    public ClientcontextsSelection linkedid(String... value) {
        addEquals(ClientcontextsColumns.LINKEDID, value);
        return this;
    }

    public ClientcontextsSelection linkedidNot(String... value) {
        addNotEquals(ClientcontextsColumns.LINKEDID, value);
        return this;
    }

    public ClientcontextsSelection linkedidLike(String... value) {
        addLike(ClientcontextsColumns.LINKEDID, value);
        return this;
    }

    /**
     * Date values are passed to addEquals as Date objects. How they become query arguments is
     * decided in the base class.
     */
    public ClientcontextsSelection transmissionatlocal(Date... value) {
        addEquals(ClientcontextsColumns.TRANSMISSIONATLOCAL, value);
        return this;
    }

    public ClientcontextsSelection transmissionatlocalNot(Date... value) {
        addNotEquals(ClientcontextsColumns.TRANSMISSIONATLOCAL, value);
        return this;
    }

    /**
     * Takes the millisecond form that ClientcontextsContentValues stores, so a row saved from a
     * Date one second after the epoch holds 1000.
     */
    public ClientcontextsSelection transmissionatlocal(Long... value) {
        addEquals(ClientcontextsColumns.TRANSMISSIONATLOCAL, value);
        return this;
    }

    /**
     * After maps to addGreaterThan and AfterEq to addGreaterThanOrEquals. Before and BeforeEq map
     * to the matching less-than methods. A time window needs one After call and one Before call,
     * each adding its own condition.
     */
    public ClientcontextsSelection transmissionatlocalAfter(Date value) {
        addGreaterThan(ClientcontextsColumns.TRANSMISSIONATLOCAL, value);
        return this;
    }

    public ClientcontextsSelection transmissionatlocalAfterEq(Date value) {
        addGreaterThanOrEquals(ClientcontextsColumns.TRANSMISSIONATLOCAL, value);
        return this;
    }

    public ClientcontextsSelection transmissionatlocalBefore(Date value) {
        addLessThan(ClientcontextsColumns.TRANSMISSIONATLOCAL, value);
        return this;
    }

    public ClientcontextsSelection transmissionatlocalBeforeEq(Date value) {
        addLessThanOrEquals(ClientcontextsColumns.TRANSMISSIONATLOCAL, value);
        return this;
    }

    /**
     * Equality and not-equal pass the boxed Long values on with the bare column name and no cast.
     */
    public ClientcontextsSelection businessid(Long... value) {
        addEquals(ClientcontextsColumns.BUSINESSID, value);
        return this;
    }

    public ClientcontextsSelection businessidNot(Long... value) {
        addNotEquals(ClientcontextsColumns.BUSINESSID, value);
        return this;
    }

    /**
     * The first argument is the expression CAST(businessid AS INTEGER), not a bare column, so the
     * bound is compared with the stored text read as an integer. A stored "25" counts as 25 and
     * passes businessidGt(9), whereas as text it would sort before "9".
     */
    public ClientcontextsSelection businessidGt(long value) {
        addGreaterThan("CAST(" + ClientcontextsColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    public ClientcontextsSelection businessidGtEq(long value) {
        addGreaterThanOrEquals("CAST(" + ClientcontextsColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    public ClientcontextsSelection businessidLt(long value) {
        addLessThan("CAST(" + ClientcontextsColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    public ClientcontextsSelection businessidLtEq(long value) {
        addLessThanOrEquals("CAST(" + ClientcontextsColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    /**
     * storeid mirrors businessid: a bare column for equality and a cast for the four range
     * filters.
     */
    public ClientcontextsSelection storeid(Long... value) {
        addEquals(ClientcontextsColumns.STOREID, value);
        return this;
    }

    public ClientcontextsSelection storeidNot(Long... value) {
        addNotEquals(ClientcontextsColumns.STOREID, value);
        return this;
    }

    /**
     * Compares the bound against CAST(storeid AS INTEGER), so a stored "100" is read as the number
     * 100.
     */
    public ClientcontextsSelection storeidGt(long value) {
        addGreaterThan("CAST(" + ClientcontextsColumns.STOREID + " AS INTEGER)", value);
        return this;
    }

    public ClientcontextsSelection storeidGtEq(long value) {
        addGreaterThanOrEquals("CAST(" + ClientcontextsColumns.STOREID + " AS INTEGER)", value);
        return this;
    }

    public ClientcontextsSelection storeidLt(long value) {
        addLessThan("CAST(" + ClientcontextsColumns.STOREID + " AS INTEGER)", value);
        return this;
    }

    public ClientcontextsSelection storeidLtEq(long value) {
        addLessThanOrEquals("CAST(" + ClientcontextsColumns.STOREID + " AS INTEGER)", value);
        return this;
    }

    /**
     * employeeuserid is stored as a Long, so its range filters below use the bare column with no
     * cast.
     */
    public ClientcontextsSelection employeeuserid(Long... value) {
        addEquals(ClientcontextsColumns.EMPLOYEEUSERID, value);
        return this;
    }

    public ClientcontextsSelection employeeuseridNot(Long... value) {
        addNotEquals(ClientcontextsColumns.EMPLOYEEUSERID, value);
        return this;
    }

    public ClientcontextsSelection employeeuseridGt(long value) {
        addGreaterThan(ClientcontextsColumns.EMPLOYEEUSERID, value);
        return this;
    }

    public ClientcontextsSelection employeeuseridGtEq(long value) {
        addGreaterThanOrEquals(ClientcontextsColumns.EMPLOYEEUSERID, value);
        return this;
    }

    public ClientcontextsSelection employeeuseridLt(long value) {
        addLessThan(ClientcontextsColumns.EMPLOYEEUSERID, value);
        return this;
    }

    public ClientcontextsSelection employeeuseridLtEq(long value) {
        addLessThanOrEquals(ClientcontextsColumns.EMPLOYEEUSERID, value);
        return this;
    }

    /**
     * storedeviceid, mid, tid, mcc and source are plain text columns, each with equals, not-equals
     * and like filters that take any number of values.
     */
    public ClientcontextsSelection storedeviceid(String... value) {
        addEquals(ClientcontextsColumns.STOREDEVICEID, value);
        return this;
    }

    public ClientcontextsSelection storedeviceidNot(String... value) {
        addNotEquals(ClientcontextsColumns.STOREDEVICEID, value);
        return this;
    }

    public ClientcontextsSelection storedeviceidLike(String... value) {
        addLike(ClientcontextsColumns.STOREDEVICEID, value);
        return this;
    }

    public ClientcontextsSelection mid(String... value) {
        addEquals(ClientcontextsColumns.MID, value);
        return this;
    }

    public ClientcontextsSelection midNot(String... value) {
        addNotEquals(ClientcontextsColumns.MID, value);
        return this;
    }

    public ClientcontextsSelection midLike(String... value) {
        addLike(ClientcontextsColumns.MID, value);
        return this;
    }

    public ClientcontextsSelection tid(String... value) {
        addEquals(ClientcontextsColumns.TID, value);
        return this;
    }

    public ClientcontextsSelection tidNot(String... value) {
        addNotEquals(ClientcontextsColumns.TID, value);
        return this;
    }

    public ClientcontextsSelection tidLike(String... value) {
        addLike(ClientcontextsColumns.TID, value);
        return this;
    }

    public ClientcontextsSelection mcc(String... value) {
        addEquals(ClientcontextsColumns.MCC, value);
        return this;
    }

    public ClientcontextsSelection mccNot(String... value) {
        addNotEquals(ClientcontextsColumns.MCC, value);
        return this;
    }

    public ClientcontextsSelection mccLike(String... value) {
        addLike(ClientcontextsColumns.MCC, value);
        return this;
    }

    /**
     * A new column's filters belong here, alongside a constant in ClientcontextsColumns, a put in
     * ClientcontextsContentValues and a getter in ClientcontextsCursor.
     */
    public ClientcontextsSelection source(String... value) {
        addEquals(ClientcontextsColumns.SOURCE, value);
        return this;
    }

    public ClientcontextsSelection sourceNot(String... value) {
        addNotEquals(ClientcontextsColumns.SOURCE, value);
        return this;
    }

    public ClientcontextsSelection sourceLike(String... value) {
        addLike(ClientcontextsColumns.SOURCE, value);
        return this;
    }
}
