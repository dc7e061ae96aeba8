/*
 * Builds a filter on the addresses table by chaining condition methods, then runs it as a query
 * through a content resolver and wraps the resulting cursor in AddressesCursor. Each condition
 * method hands a column name from AddressesColumns and its values to a helper of AbstractSelection
 * and returns this, so calls chain in the order written. The built clause and arguments are read
 * through sel() and args(), which both query and AddressesContentValues.update use, so a selection
 * should be complete before either is called. String columns get equality, inequality and LIKE
 * methods. addressid and the two timestamps also get range methods, while primaryaddress only
 * takes a single equality.
 */
package co.belvino.os.contentproviders.orders.addresses;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for the {@code addresses} table.
 */
public class AddressesSelection extends AbstractSelection<AddressesSelection> {
    /**
     * This is the same URI AddressesContentValues uses, so reads and updates target one table.
     */
    @Override
    public Uri uri() {
        return AddressesColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code AddressesCursor} object, which is positioned before the first entry, or null.
     */
    public AddressesCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The clause and arguments are read at this moment, so conditions added after query
        // returns do not affect this cursor.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query may return null, for example when no provider answers for the URI;
        // that null is passed on unwrapped.
        if (cursor == null) return null;
        // The wrapper takes the cursor as is, still positioned before the first row; nothing here
        // closes it, so the caller must.
        return new AddressesCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code AddressesCursor} object, which is positioned before the first entry, or null.
     */
    public AddressesCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves ordering to the provider; DEFAULT_ORDER is not applied here.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code AddressesCursor} object, which is positioned before the first entry, or null.
     */
    public AddressesCursor query(ContentResolver contentResolver) {
        // The null projection requests every column the provider returns.
        return query(contentResolver, null, null);
    }


    /**
     * Uses the literal "_id", which equals BaseColumns._ID, and converts the primitive long array
     * with toObjectArray before handing it on. For example, id(3, 7) passes the values 3 and 7.
     */
    public AddressesSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * Several values may be given in one call; how they combine is decided by addEquals in
     * AbstractSelection.
     */
    public AddressesSelection transactionid(String... value) {
        addEquals(AddressesColumns.TRANSACTIONID, value);
        return this;
    }

    public AddressesSelection transactionidNot(String... value) {
        addNotEquals(AddressesColumns.TRANSACTIONID, value);
        return this;
    }

    public AddressesSelection transactionidLike(String... value) {
        addLike(AddressesColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * Unlike id, these are boxed Long varargs, so the array passes straight through without
     * conversion.
     */
    public AddressesSelection addressid(Long... value) {
        addEquals(AddressesColumns.ADDRESSID, value);
        return this;
    }

    public AddressesSelection addressidNot(Long... value) {
        addNotEquals(AddressesColumns.ADDRESSID, value);
        return this;
    }

    /**
     * The range methods take a single primitive long, so a null bound cannot be passed.
     */
    public AddressesSelection addressidGt(long value) {
        addGreaterThan(AddressesColumns.ADDRESSID, value);
        return this;
    }

    public AddressesSelection addressidGtEq(long value) {
        addGreaterThanOrEquals(AddressesColumns.ADDRESSID, value);
        return this;
    }

    public AddressesSelection addressidLt(long value) {
        addLessThan(AddressesColumns.ADDRESSID, value);
        return this;
    }

    public AddressesSelection addressidLtEq(long value) {
        addLessThanOrEquals(AddressesColumns.ADDRESSID, value);
        return this;
    }

    /**
     * Date values go to the helper as Date objects. createdat(Long...) below takes the raw
     * millisecond numbers that AddressesContentValues stores.
     */
    public AddressesSelection createdat(Date... value) {
        addEquals(AddressesColumns.CREATEDAT, value);
        return this;
    }

    public AddressesSelection createdatNot(Date... value) {
        addNotEquals(AddressesColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Lets callers match exact stored millisecond values, such as 1000 for a Date one second after
     * the epoch.
     */
    public AddressesSelection createdat(Long... value) {
        addEquals(AddressesColumns.CREATEDAT, value);
        return this;
    }

    /**
     * After and Before call the greater-than and less-than helpers; the Eq variants call the ones
     * that include the boundary value.
     */
    public AddressesSelection createdatAfter(Date value) {
        addGreaterThan(AddressesColumns.CREATEDAT, value);
        return this;
    }

    public AddressesSelection createdatAfterEq(Date value) {
        addGreaterThanOrEquals(AddressesColumns.CREATEDAT, value);
        return this;
    }

    public AddressesSelection createdatBefore(Date value) {
        addLessThan(AddressesColumns.CREATEDAT, value);
        return this;
    }

    public AddressesSelection createdatBeforeEq(Date value) {
        addLessThanOrEquals(AddressesColumns.CREATEDAT, value);
        return this;
    }

    /**
     * These are the same helpers as for createdat, applied to the updatedat column.
     */
    public AddressesSelection updatedat(Date... value) {
        addEquals(AddressesColumns.UPDATEDAT, value);
        return this;
    }

    public AddressesSelection updatedatNot(Date... value) {
        addNotEquals(AddressesColumns.UPDATEDAT, value);
        return this;
    }

    public AddressesSelection updatedat(Long... value) {
        addEquals(AddressesColumns.UPDATEDAT, value);
        return this;
    }

    public AddressesSelection updatedatAfter(Date value) {
        addGreaterThan(AddressesColumns.UPDATEDAT, value);
        return this;
    }

    public AddressesSelection updatedatAfterEq(Date value) {
        addGreaterThanOrEquals(AddressesColumns.UPDATEDAT, value);
        return this;
    }

    public AddressesSelection updatedatBefore(Date value) {
        addLessThan(AddressesColumns.UPDATEDAT, value);
        return this;
    }

    public AddressesSelection updatedatBeforeEq(Date value) {
        addLessThanOrEquals(AddressesColumns.UPDATEDAT, value);
        return this;
    }

    /**
     * Like variants pass the patterns unchanged, so callers add any SQL % or _ wildcards
     * themselves.
     */
    public AddressesSelection territorytype(String... value) {
        addEquals(AddressesColumns.TERRITORYTYPE, value);
        return this;
    }

    public AddressesSelection territorytypeNot(String... value) {
        addNotEquals(AddressesColumns.TERRITORYTYPE, value);
        return this;
    }

    public AddressesSelection territorytypeLike(String... value) {
        addLike(AddressesColumns.TERRITORYTYPE, value);
        return this;
    }

    public AddressesSelection line1(String... value) {
        addEquals(AddressesColumns.LINE1, value);
        return this;
    }

    public AddressesSelection line1Not(String... value) {
        addNotEquals(AddressesColumns.LINE1, value);
        return this;
    }

    public AddressesSelection line1Like(String... value) {
        addLike(AddressesColumns.LINE1, value);
        return this;
    }

    public AddressesSelection line2(String... value) {
        addEquals(AddressesColumns.LINE2, value);
        return this;
    }

    public AddressesSelection line2Not(String... value) {
        addNotEquals(AddressesColumns.LINE2, value);
        return this;
    }

    public AddressesSelection line2Like(String... value) {
        addLike(AddressesColumns.LINE2, value);
        return this;
    }

    public AddressesSelection city(String... value) {
        addEquals(AddressesColumns.CITY, value);
        return this;
    }

    public AddressesSelection cityNot(String... value) {
        addNotEquals(AddressesColumns.CITY, value);
        return this;
    }

    public AddressesSelection cityLike(String... value) {
        addLike(AddressesColumns.CITY, value);
        return this;
    }

    public AddressesSelection territory(String... value) {
        addEquals(AddressesColumns.TERRITORY, value);
        return this;
    }

    public AddressesSelection territoryNot(String... value) {
        addNotEquals(AddressesColumns.TERRITORY, value);
        return this;
    }

    public AddressesSelection territoryLike(String... value) {
        addLike(AddressesColumns.TERRITORY, value);
        return this;
    }

    /**
     * Postal code and its extension are separate columns, so matching both needs two calls,
     * postalcode and postalcodeextension.
     */
    public AddressesSelection postalcode(String... value) {
        addEquals(AddressesColumns.POSTALCODE, value);
        return this;
    }

    public AddressesSelection postalcodeNot(String... value) {
        addNotEquals(AddressesColumns.POSTALCODE, value);
        return this;
    }

    public AddressesSelection postalcodeLike(String... value) {
        addLike(AddressesColumns.POSTALCODE, value);
        return this;
    }

    public AddressesSelection postalcodeextension(String... value) {
        addEquals(AddressesColumns.POSTALCODEEXTENSION, value);
        return this;
    }

    public AddressesSelection postalcodeextensionNot(String... value) {
        addNotEquals(AddressesColumns.POSTALCODEEXTENSION, value);
        return this;
    }

    public AddressesSelection postalcodeextensionLike(String... value) {
        addLike(AddressesColumns.POSTALCODEEXTENSION, value);
        return this;
    }

    public AddressesSelection countrycode(String... value) {
        addEquals(AddressesColumns.COUNTRYCODE, value);
        return this;
    }

    public AddressesSelection countrycodeNot(String... value) {
        addNotEquals(AddressesColumns.COUNTRYCODE, value);
        return this;
    }

    public AddressesSelection countrycodeLike(String... value) {
        addLike(AddressesColumns.COUNTRYCODE, value);
        return this;
    }

    /**
     * Takes one Boolean rather than varargs and wraps it with toObjectArray, and this column has
     * no Not or Like variant.
     */
    public AddressesSelection primaryaddress(Boolean value) {
        addEquals(AddressesColumns.PRIMARYADDRESS, toObjectArray(value));
        return this;
    }

    public AddressesSelection status(String... value) {
        addEquals(AddressesColumns.STATUS, value);
        return this;
    }

    public AddressesSelection statusNot(String... value) {
        addNotEquals(AddressesColumns.STATUS, value);
        return this;
    }

    public AddressesSelection statusLike(String... value) {
        addLike(AddressesColumns.STATUS, value);
        return this;
    }

    /**
     * Type, like status, is matched as a plain string, and no allowed values are checked here.
     */
    public AddressesSelection type(String... value) {
        addEquals(AddressesColumns.TYPE, value);
        return this;
    }

    public AddressesSelection typeNot(String... value) {
        addNotEquals(AddressesColumns.TYPE, value);
        return this;
    }

    public AddressesSelection typeLike(String... value) {
        addLike(AddressesColumns.TYPE, value);
        return this;
    }

}
