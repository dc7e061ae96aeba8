package co.belvino.os.contentproviders.products.taxes;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for the {@code taxes} table.
 */
public class TaxesSelection extends AbstractSelection<TaxesSelection> {
    /**
     * Same URI as TaxesContentValues, so a selection built here can also narrow its update.
     */
    @Override
    public Uri uri() {
        return TaxesColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code TaxesCursor} object, which is positioned before the first entry, or null.
     */
    public TaxesCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // Passes the clause and arguments built so far. A null projection asks for every column,
        // and a null sortOrder leaves the order to the provider.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // The resolver can return null, and that null is passed on unwrapped. A non-null cursor
        // belongs to the caller, who must close it.
        if (cursor == null) return null;
        return new TaxesCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code TaxesCursor} object, which is positioned before the first entry, or null.
     */
    public TaxesCursor query(ContentResolver contentResolver, String[] projection) {
        // Same as the three-argument query, using the provider's default order.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code TaxesCursor} object, which is positioned before the first entry, or null.
     */
    public TaxesCursor query(ContentResolver contentResolver) {
        // Returns all columns in the provider's default order.
        return query(contentResolver, null, null);
    }

    /**
     * Primitive ids are boxed with toObjectArray because addEquals takes an object array.
     */
    public TaxesSelection id(long... value) {
        addEquals(TaxesColumns._ID, toObjectArray(value));
        return this;
    }

    /**
     * Each filter method adds a condition to this selection and returns it, so filters can be
     * chained.
     */
    public TaxesSelection taxid(String... value) {
        addEquals(TaxesColumns.TAXID, value);
        return this;
    }

    /**
     * The Not variants add the negated test for the same values.
     */
    public TaxesSelection taxidNot(String... value) {
        addNotEquals(TaxesColumns.TAXID, value);
        return this;
    }

    /**
     * The values are passed to addLike unchanged.
     */
    public TaxesSelection taxidLike(String... value) {
        addLike(TaxesColumns.TAXID, value);
        return this;
    }

    public TaxesSelection linkedid(String... value) {
        addEquals(TaxesColumns.LINKEDID, value);
        return this;
    }

    public TaxesSelection linkedidNot(String... value) {
        addNotEquals(TaxesColumns.LINKEDID, value);
        return this;
    }

    public TaxesSelection linkedidLike(String... value) {
        addLike(TaxesColumns.LINKEDID, value);
        return this;
    }

    /**
     * Matches Date values; createdat(Long...) below takes raw milliseconds instead.
     */
    public TaxesSelection createdat(Date... value) {
        addEquals(TaxesColumns.CREATEDAT, value);
        return this;
    }

    public TaxesSelection createdatNot(Date... value) {
        addNotEquals(TaxesColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Takes the same millisecond form that putCreatedat stores.
     */
    public TaxesSelection createdat(Long... value) {
        addEquals(TaxesColumns.CREATEDAT, value);
        return this;
    }

    /**
     * After and Before are strict comparisons; the Eq variants include the bound.
     */
    public TaxesSelection createdatAfter(Date value) {
        addGreaterThan(TaxesColumns.CREATEDAT, value);
        return this;
    }

    public TaxesSelection createdatAfterEq(Date value) {
        addGreaterThanOrEquals(TaxesColumns.CREATEDAT, value);
        return this;
    }

    public TaxesSelection createdatBefore(Date value) {
        addLessThan(TaxesColumns.CREATEDAT, value);
        return this;
    }

    public TaxesSelection createdatBeforeEq(Date value) {
        addLessThanOrEquals(TaxesColumns.CREATEDAT, value);
        return this;
    }

    public TaxesSelection updatedat(Date... value) {
        addEquals(TaxesColumns.UPDATEDAT, value);
        return this;
    }

    public TaxesSelection updatedatNot(Date... value) {
        addNotEquals(TaxesColumns.UPDATEDAT, value);
        return this;
    }

    /**
     * Raw millisecond form, as for createdat(Long...).
     */
    public TaxesSelection updatedat(Long... value) {
        addEquals(TaxesColumns.UPDATEDAT, value);
        return this;
    }

    public TaxesSelection updatedatAfter(Date value) {
        addGreaterThan(TaxesColumns.UPDATEDAT, value);
        return this;
    }

    public TaxesSelection updatedatAfterEq(Date value) {
        addGreaterThanOrEquals(TaxesColumns.UPDATEDAT, value);
        return this;
    }

    public TaxesSelection updatedatBefore(Date value) {
        addLessThan(TaxesColumns.UPDATEDAT, value);
        return this;
    }

    public TaxesSelection updatedatBeforeEq(Date value) {
        addLessThanOrEquals(TaxesColumns.UPDATEDAT, value);
        return this;
    }

    /**
     * Takes nullable boxed values. The range methods below take a primitive and cannot receive
     * null.
     */
    public TaxesSelection rate(Double... value) {
        addEquals(TaxesColumns.RATE, value);
        return this;
    }

    public TaxesSelection rateNot(Double... value) {
        addNotEquals(TaxesColumns.RATE, value);
        return this;
    }

    /**
     * The bound is a primitive, so null cannot be passed.
     */
    public TaxesSelection rateGt(double value) {
        addGreaterThan(TaxesColumns.RATE, value);
        return this;
    }

    public TaxesSelection rateGtEq(double value) {
        addGreaterThanOrEquals(TaxesColumns.RATE, value);
        return this;
    }

    public TaxesSelection rateLt(double value) {
        addLessThan(TaxesColumns.RATE, value);
        return this;
    }

    public TaxesSelection rateLtEq(double value) {
        addLessThanOrEquals(TaxesColumns.RATE, value);
        return this;
    }

    /**
     * Takes boxed values as rate does; the amount range methods take a primitive int.
     */
    public TaxesSelection amount(Integer... value) {
        addEquals(TaxesColumns.AMOUNT, value);
        return this;
    }

    public TaxesSelection amountNot(Integer... value) {
        addNotEquals(TaxesColumns.AMOUNT, value);
        return this;
    }

    public TaxesSelection amountGt(int value) {
        addGreaterThan(TaxesColumns.AMOUNT, value);
        return this;
    }

    public TaxesSelection amountGtEq(int value) {
        addGreaterThanOrEquals(TaxesColumns.AMOUNT, value);
        return this;
    }

    public TaxesSelection amountLt(int value) {
        addLessThan(TaxesColumns.AMOUNT, value);
        return this;
    }

    public TaxesSelection amountLtEq(int value) {
        addLessThanOrEquals(TaxesColumns.AMOUNT, value);
        return this;
    }

    public TaxesSelection businessid(Integer... value) {
        addEquals(TaxesColumns.BUSINESSID, value);
        return this;
    }

    public TaxesSelection businessidNot(Integer... value) {
        addNotEquals(TaxesColumns.BUSINESSID, value);
        return this;
    }

    public TaxesSelection businessidGt(int value) {
        addGreaterThan("CAST(" + TaxesColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    public TaxesSelection businessidGtEq(int value) {
        addGreaterThanOrEquals("CAST(" + TaxesColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    public TaxesSelection businessidLt(int value) {
        addLessThan("CAST(" + TaxesColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    public TaxesSelection businessidLtEq(int value) {
        addLessThanOrEquals("CAST(" + TaxesColumns.BUSINESSID + " AS INTEGER)", value);
        return this;
    }

    public TaxesSelection name(String... value) {
        addEquals(TaxesColumns.NAME, value);
        return this;
    }

    public TaxesSelection nameNot(String... value) {
        addNotEquals(TaxesColumns.NAME, value);
        return this;
    }

    public TaxesSelection nameLike(String... value) {
        addLike(TaxesColumns.NAME, value);
        return this;
    }

    public TaxesSelection description(String... value) {
        addEquals(TaxesColumns.DESCRIPTION, value);
        return this;
    }

    public TaxesSelection descriptionNot(String... value) {
        addNotEquals(TaxesColumns.DESCRIPTION, value);
        return this;
    }

    public TaxesSelection descriptionLike(String... value) {
        addLike(TaxesColumns.DESCRIPTION, value);
        return this;
    }

    public TaxesSelection type(String... value) {
        addEquals(TaxesColumns.TYPE, value);
        return this;
    }

    public TaxesSelection typeNot(String... value) {
        addNotEquals(TaxesColumns.TYPE, value);
        return this;
    }

    public TaxesSelection typeLike(String... value) {
        addLike(TaxesColumns.TYPE, value);
        return this;
    }
}
