package co.belvino.os.contentproviders.products.catalogs;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractSelection;

import java.util.Date;

/**
 * Contains a list of all catalogs
 */
@SuppressWarnings("unused")
public class CatalogsSelection extends AbstractSelection<CatalogsSelection> {
    @Override
    public Uri uri() {
        return CatalogsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code CatalogsCursor} object, which is positioned before the first entry, or null.
     */
    public CatalogsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // Every column filter added before this call is part of sel() and args(), so filters must
        // be set before querying.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // The resolver can return null, for example when no provider answers the URI; callers must
        // check for null.
        if (cursor == null) return null;
        return new CatalogsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CatalogsCursor} object, which is positioned before the first entry, or null.
     */
    public CatalogsCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code CatalogsCursor} object, which is positioned before the first entry, or null.
     */
    public CatalogsCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * Each value becomes an equality match; passing several values matches a row equal to any of
     * them.
     */
    public CatalogsSelection id(long... value) {
        // Primitive longs are boxed because addEquals takes an object array.
        addEquals(CatalogsColumns._ID, toObjectArray(value));
        return this;
    }

    public CatalogsSelection catalogid(String... value) {
        addEquals(CatalogsColumns.CATALOGID, value);
        return this;
    }

    public CatalogsSelection catalogidNot(String... value) {
        addNotEquals(CatalogsColumns.CATALOGID, value);
        return this;
    }

    /**
     * Values are SQL LIKE patterns, so % and _ act as wildcards.
     */
    public CatalogsSelection catalogidLike(String... value) {
        addLike(CatalogsColumns.CATALOGID, value);
        return this;
    }

    /**
     * Date and Long overloads both filter on the same column, since dates are stored as epoch
     * milliseconds.
     */
    public CatalogsSelection createdat(Date... value) {
        addEquals(CatalogsColumns.CREATEDAT, value);
        return this;
    }

    public CatalogsSelection createdatNot(Date... value) {
        addNotEquals(CatalogsColumns.CREATEDAT, value);
        return this;
    }

    public CatalogsSelection createdat(Long... value) {
        addEquals(CatalogsColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Strictly later; use createdatAfterEq to include the given instant.
     */
    public CatalogsSelection createdatAfter(Date value) {
        addGreaterThan(CatalogsColumns.CREATEDAT, value);
        return this;
    }

    public CatalogsSelection createdatAfterEq(Date value) {
        addGreaterThanOrEquals(CatalogsColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Strictly earlier; use createdatBeforeEq to include the given instant.
     */
    public CatalogsSelection createdatBefore(Date value) {
        addLessThan(CatalogsColumns.CREATEDAT, value);
        return this;
    }

    public CatalogsSelection createdatBeforeEq(Date value) {
        addLessThanOrEquals(CatalogsColumns.CREATEDAT, value);
        return this;
    }

    public CatalogsSelection updatedat(Date... value) {
        addEquals(CatalogsColumns.UPDATEDAT, value);
        return this;
    }

    public CatalogsSelection updatedatNot(Date... value) {
        addNotEquals(CatalogsColumns.UPDATEDAT, value);
        return this;
    }

    public CatalogsSelection updatedat(Long... value) {
        addEquals(CatalogsColumns.UPDATEDAT, value);
        return this;
    }

    public CatalogsSelection updatedatAfter(Date value) {
        addGreaterThan(CatalogsColumns.UPDATEDAT, value);
        return this;
    }

    public CatalogsSelection updatedatAfterEq(Date value) {
        addGreaterThanOrEquals(CatalogsColumns.UPDATEDAT, value);
        return this;
    }

    public CatalogsSelection updatedatBefore(Date value) {
        addLessThan(CatalogsColumns.UPDATEDAT, value);
        return this;
    }

    public CatalogsSelection updatedatBeforeEq(Date value) {
        addLessThanOrEquals(CatalogsColumns.UPDATEDAT, value);
        return this;
    }

    /**
     * businessid is written as a String in the content values but filtered here with Integer
     * values.
     */
    public CatalogsSelection businessid(Integer... value) {
        addEquals(CatalogsColumns.BUSINESSID, value);
        return this;
    }

    public CatalogsSelection businessidNot(Integer... value) {
        addNotEquals(CatalogsColumns.BUSINESSID, value);
        return this;
    }

    /**
     * Takes one int bound, not a list; several Gt and Lt calls can be chained to build a range.
     */
    public CatalogsSelection businessidGt(int value) {
        addGreaterThan("CAST(" + CatalogsColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    public CatalogsSelection businessidGtEq(int value) {
        addGreaterThanOrEquals("CAST(" + CatalogsColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    public CatalogsSelection businessidLt(int value) {
        addLessThan("CAST(" + CatalogsColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    public CatalogsSelection businessidLtEq(int value) {
        addLessThanOrEquals("CAST(" + CatalogsColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    public CatalogsSelection name(String... value) {
        addEquals(CatalogsColumns.NAME, value);
        return this;
    }

    public CatalogsSelection nameNot(String... value) {
        addNotEquals(CatalogsColumns.NAME, value);
        return this;
    }

    public CatalogsSelection nameLike(String... value) {
        addLike(CatalogsColumns.NAME, value);
        return this;
    }

    public CatalogsSelection pricebookid(String... value) {
        addEquals(CatalogsColumns.PRICEBOOKID, value);
        return this;
    }

    public CatalogsSelection pricebookidNot(String... value) {
        addNotEquals(CatalogsColumns.PRICEBOOKID, value);
        return this;
    }

    public CatalogsSelection pricebookidLike(String... value) {
        addLike(CatalogsColumns.PRICEBOOKID, value);
        return this;
    }
}
