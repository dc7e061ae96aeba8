package co.belvino.os.contentproviders.orders.orders;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Selection Item object for the {@code orders} table.
 */
public class OrdersSelection extends AbstractSelection<OrdersSelection> {
    /**
     * Points at the /orders path, not the with_net_total_trxn_status paths, the same URI
     * OrdersContentValues updates.
     */
    @Override
    public Uri uri() {
        return OrdersColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code OrdersCursor} object, which is positioned before the first entry, or null.
     */
    public OrdersCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // sel() and args() are read now, so only conditions added before this call apply.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // The resolver may return null, so callers must check for it. The cursor is not closed
        // here, so the caller owns it and must close it.
        if (cursor == null) return null;
        return new OrdersCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code OrdersCursor} object, which is positioned before the first entry, or null.
     */
    public OrdersCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves the ordering to the provider. DEFAULT_ORDER is not passed by
        // this class.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code OrdersCursor} object, which is positioned before the first entry, or null.
     */
    public OrdersCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * The long varargs are boxed by toObjectArray first. All ids given go into one addEquals call.
     */
    public OrdersSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }


    /**
     * createdat() with no arguments, or createdat(null), does not compile, because the Date... and
     * Long... overloads are equally applicable. Pass a typed value or cast.
     */
    public OrdersSelection createdat(Date... value) {
        addEquals(OrdersColumns.CREATEDAT, value);
        return this;
    }

    public OrdersSelection createdatNot(Date... value) {
        addNotEquals(OrdersColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Use this for raw epoch milliseconds, the unit the setters store.
     */
    public OrdersSelection createdat(Long... value) {
        addEquals(OrdersColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Strictly later. AfterEq also matches the exact instant, and Before and BeforeEq mirror the
     * pair.
     */
    public OrdersSelection createdatAfter(Date value) {
        addGreaterThan(OrdersColumns.CREATEDAT, value);
        return this;
    }

    public OrdersSelection createdatAfterEq(Date value) {
        addGreaterThanOrEquals(OrdersColumns.CREATEDAT, value);
        return this;
    }

    public OrdersSelection createdatBefore(Date value) {
        addLessThan(OrdersColumns.CREATEDAT, value);
        return this;
    }

    public OrdersSelection createdatBeforeEq(Date value) {
        addLessThanOrEquals(OrdersColumns.CREATEDAT, value);
        return this;
    }


    /**
     * The createdat overload ambiguity applies here too, for a call with no arguments or a bare
     * null.
     */
    public OrdersSelection updatedat(Date... value) {
        addEquals(OrdersColumns.UPDATEDAT, value);
        return this;
    }

    public OrdersSelection updatedatNot(Date... value) {
        addNotEquals(OrdersColumns.UPDATEDAT, value);
        return this;
    }

    public OrdersSelection updatedat(Long... value) {
        addEquals(OrdersColumns.UPDATEDAT, value);
        return this;
    }

    public OrdersSelection updatedatAfter(Date value) {
        addGreaterThan(OrdersColumns.UPDATEDAT, value);
        return this;
    }

    public OrdersSelection updatedatAfterEq(Date value) {
        addGreaterThanOrEquals(OrdersColumns.UPDATEDAT, value);
        return this;
    }

    public OrdersSelection updatedatBefore(Date value) {
        addLessThan(OrdersColumns.UPDATEDAT, value);
        return this;
    }

    public OrdersSelection updatedatBeforeEq(Date value) {
        addLessThanOrEquals(OrdersColumns.UPDATEDAT, value);
        return this;
    }


    /**
     * Takes boxed values, so null can be passed. The range methods below take a primitive bound.
     */
    public OrdersSelection customeruserid(Long... value) {
        addEquals(OrdersColumns.CUSTOMERUSERID, value);
        return this;
    }

    public OrdersSelection customeruseridNot(Long... value) {
        addNotEquals(OrdersColumns.CUSTOMERUSERID, value);
        return this;
    }

    /**
     * Strictly greater. GtEq also includes the bound, and Lt and LtEq mirror the pair.
     */
    public OrdersSelection customeruseridGt(long value) {
        addGreaterThan(OrdersColumns.CUSTOMERUSERID, value);
        return this;
    }

    public OrdersSelection customeruseridGtEq(long value) {
        addGreaterThanOrEquals(OrdersColumns.CUSTOMERUSERID, value);
        return this;
    }

    public OrdersSelection customeruseridLt(long value) {
        addLessThan(OrdersColumns.CUSTOMERUSERID, value);
        return this;
    }

    public OrdersSelection customeruseridLtEq(long value) {
        addLessThanOrEquals(OrdersColumns.CUSTOMERUSERID, value);
        return this;
    }


    public OrdersSelection parentid(String... value) {
        addEquals(OrdersColumns.PARENTID, value);
        return this;
    }

    public OrdersSelection parentidNot(String... value) {
        addNotEquals(OrdersColumns.PARENTID, value);
        return this;
    }

    public OrdersSelection parentidLike(String... value) {
        addLike(OrdersColumns.PARENTID, value);
        return this;
    }


    public OrdersSelection orderid(String... value) {
        addEquals(OrdersColumns.ORDERID, value);
        return this;
    }

    public OrdersSelection orderidNot(String... value) {
        addNotEquals(OrdersColumns.ORDERID, value);
        return this;
    }

    public OrdersSelection orderidLike(String... value) {
        addLike(OrdersColumns.ORDERID, value);
        return this;
    }


    public OrdersSelection ordernumber(String... value) {
        addEquals(OrdersColumns.ORDERNUMBER, value);
        return this;
    }

    public OrdersSelection ordernumberNot(String... value) {
        addNotEquals(OrdersColumns.ORDERNUMBER, value);
        return this;
    }

    public OrdersSelection ordernumberLike(String... value) {
        addLike(OrdersColumns.ORDERNUMBER, value);
        return this;
    }


    public OrdersSelection notes(String... value) {
        addEquals(OrdersColumns.NOTES, value);
        return this;
    }

    public OrdersSelection notesNot(String... value) {
        addNotEquals(OrdersColumns.NOTES, value);
        return this;
    }

    public OrdersSelection notesLike(String... value) {
        addLike(OrdersColumns.NOTES, value);
        return this;
    }

    /**
     * Takes a single value rather than varargs, so one call matches one state. toObjectArray wraps
     * it before addEquals.
     */
    public OrdersSelection tax_exempted(Boolean value) {
        addEquals(OrdersColumns.TAX_EXEMPTED, toObjectArray(value));
        return this;
    }
}
