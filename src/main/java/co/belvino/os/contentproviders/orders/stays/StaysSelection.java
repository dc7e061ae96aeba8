package co.belvino.os.contentproviders.orders.stays;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Fluent WHERE builder for the stays table; each call adds one condition and returns this so calls
 * chain.
 */
public class StaysSelection extends AbstractSelection<StaysSelection> {
    @Override
    public Uri uri() {
        return StaysColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code StaysCursor} object, which is positioned before the first entry, or null.
     */
    public StaysCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // A null cursor from the resolver is passed back as null, so callers must check before
        // use.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) {
            return null;
        }
        return new StaysCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code StaysCursor} object, which is positioned before the first entry, or null.
     */
    public StaysCursor query(ContentResolver contentResolver, String[] projection) {
        // Null sort order lets the provider choose, which may leave rows unordered.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code StaysCursor} object, which is positioned before the first entry, or null.
     */
    public StaysCursor query(ContentResolver contentResolver) {
        // Null projection asks for every column.
        return query(contentResolver, null, null);
    }


    /**
     * Primitive longs are boxed first because the shared addEquals takes objects; several ids give
     * a match on any of them.
     */
    public StaysSelection id(long... value) {
        addEquals(StaysColumns._ID, toObjectArray(value));
        return this;
    }

    /**
     * Several values give a match on any of them; values are compared against the stored epoch
     * milliseconds.
     */
    public StaysSelection createdat(Date... value) {
        addEquals(StaysColumns.CREATEDAT, value);
        return this;
    }

    public StaysSelection createdatNot(Date... value) {
        addNotEquals(StaysColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Raw millisecond overload for callers that already hold the stored number.
     */
    public StaysSelection createdat(Long... value) {
        addEquals(StaysColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Strictly greater; use createdatAfterEq to include the boundary instant.
     */
    public StaysSelection createdatAfter(Date value) {
        addGreaterThan(StaysColumns.CREATEDAT, value);
        return this;
    }

    public StaysSelection createdatAfterEq(Date value) {
        addGreaterThanOrEquals(StaysColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Strictly less; use createdatBeforeEq to include the boundary instant.
     */
    public StaysSelection createdatBefore(Date value) {
        addLessThan(StaysColumns.CREATEDAT, value);
        return this;
    }

    public StaysSelection createdatBeforeEq(Date value) {
        addLessThanOrEquals(StaysColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Same matching rules as createdat, applied to updatedat.
     */
    public StaysSelection updatedat(Date... value) {
        addEquals(StaysColumns.UPDATEDAT, value);
        return this;
    }

    public StaysSelection updatedatNot(Date... value) {
        addNotEquals(StaysColumns.UPDATEDAT, value);
        return this;
    }

    public StaysSelection updatedat(Long... value) {
        addEquals(StaysColumns.UPDATEDAT, value);
        return this;
    }

    public StaysSelection updatedatAfter(Date value) {
        addGreaterThan(StaysColumns.UPDATEDAT, value);
        return this;
    }

    public StaysSelection updatedatAfterEq(Date value) {
        addGreaterThanOrEquals(StaysColumns.UPDATEDAT, value);
        return this;
    }

    public StaysSelection updatedatBefore(Date value) {
        addLessThan(StaysColumns.UPDATEDAT, value);
        return this;
    }

    public StaysSelection updatedatBeforeEq(Date value) {
        addLessThanOrEquals(StaysColumns.UPDATEDAT, value);
        return this;
    }

    public StaysSelection customeruserid(Long... value) {
        addEquals(StaysColumns.CUSTOMERUSERID, value);
        return this;
    }

    public StaysSelection staytype(String... value) {
        addEquals(StaysColumns.STAYTYPE, value);
        return this;
    }

    public StaysSelection staytypeNot(String... value) {
        addNotEquals(StaysColumns.STAYTYPE, value);
        return this;
    }

    /**
     * Values are used as LIKE patterns, so wildcards such as % in them are not matched literally.
     */
    public StaysSelection staytypeLike(String... value) {
        addLike(StaysColumns.STAYTYPE, value);
        return this;
    }

    /**
     * Strictly less than the given id; customeruseridLtEq includes it.
     */
    public StaysSelection customeruseridLt(long value) {
        addLessThan(StaysColumns.CUSTOMERUSERID, value);
        return this;
    }

    public StaysSelection customeruseridLtEq(long value) {
        addLessThanOrEquals(StaysColumns.CUSTOMERUSERID, value);
        return this;
    }

    /**
     * Takes a single value rather than varargs, so it is wrapped into an array for addEquals.
     */
    public StaysSelection taxexempted(Boolean value) {
        addEquals(StaysColumns.TAXEXEMPTED, toObjectArray(value));
        return this;
    }

    public StaysSelection isoffline(Boolean value) {
        addEquals(StaysColumns.ISOFFLINE, toObjectArray(value));
        return this;
    }

    /**
     * Equality matching only; rows whose parentid is null need a null value passed here.
     */
    public StaysSelection parentid(String... value) {
        addEquals(StaysColumns.PARENTID, value);
        return this;
    }

    public StaysSelection parentidNot(String... value) {
        addNotEquals(StaysColumns.PARENTID, value);
        return this;
    }

    public StaysSelection parentidLike(String... value) {
        addLike(StaysColumns.PARENTID, value);
        return this;
    }

    /**
     * Several order ids give a match on any of them.
     */
    public StaysSelection orderid(String... value) {
        addEquals(StaysColumns.ORDERID, value);
        return this;
    }

    public StaysSelection orderidNot(String... value) {
        addNotEquals(StaysColumns.ORDERID, value);
        return this;
    }

    public StaysSelection orderidLike(String... value) {
        addLike(StaysColumns.ORDERID, value);
        return this;
    }

    public StaysSelection notes(String... value) {
        addEquals(StaysColumns.NOTES, value);
        return this;
    }

    public StaysSelection notesNot(String... value) {
        addNotEquals(StaysColumns.NOTES, value);
        return this;
    }

    public StaysSelection notesLike(String... value) {
        addLike(StaysColumns.NOTES, value);
        return this;
    }

    public StaysSelection ordernumber(String... value) {
        addEquals(StaysColumns.ORDERNUMBER, value);
        return this;
    }

    public StaysSelection ordernumberNot(String... value) {
        addNotEquals(StaysColumns.ORDERNUMBER, value);
        return this;
    }

    public StaysSelection ordernumberLike(String... value) {
        addLike(StaysColumns.ORDERNUMBER, value);
        return this;
    }
}
