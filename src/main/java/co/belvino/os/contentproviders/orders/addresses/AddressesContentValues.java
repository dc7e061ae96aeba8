/*
 * Collects column values for one addresses row under the names from AddressesColumns and sends
 * them to the content resolver as an update against the addresses URI. Each put method writes into
 * mContentValues, inherited from AbstractContentValues, and returns this, so calls chain. A later
 * put for the same column replaces the earlier one, as ContentValues is keyed by column name.
 * Dates are turned into millisecond longs before storage, the same form the Long overloads take,
 * so both overloads write comparable values.
 */
package co.belvino.os.contentproviders.orders.addresses;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code addresses} table.
 */
public class AddressesContentValues extends AbstractContentValues {
    /**
     * update below uses this as its target, tying the stored values to the addresses table.
     */
    @Override
    public Uri uri() {
        return AddressesColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, AddressesSelection where) {
        // A null where sends both a null selection and null arguments instead of calling sel() and
        // args(). The result is the row count returned by ContentResolver.update.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public AddressesContentValues putTransactionid(String value) {
        // Strings are stored as given; a null value ends up as NULL just like
        // putTransactionidNull.
        mContentValues.put(AddressesColumns.TRANSACTIONID, value);
        return this;
    }


    public AddressesContentValues putTransactionidNull() {
        mContentValues.putNull(AddressesColumns.TRANSACTIONID);
        return this;
    }

    public AddressesContentValues putAddressid(Long value) {
        // Takes a boxed Long, so callers can pass null without an unboxing exception.
        mContentValues.put(AddressesColumns.ADDRESSID, value);
        return this;
    }


    public AddressesContentValues putAddressidNull() {
        mContentValues.putNull(AddressesColumns.ADDRESSID);
        return this;
    }

    public AddressesContentValues putCreatedat(Date value) {
        // Stores Date.getTime(), milliseconds since the epoch. For example, a Date one second
        // after the epoch becomes 1000. A null Date is stored as null instead of throwing.
        mContentValues.put(AddressesColumns.CREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public AddressesContentValues putCreatedatNull() {
        mContentValues.putNull(AddressesColumns.CREATEDAT);
        return this;
    }

    public AddressesContentValues putCreatedat(Long value) {
        // Written as is, so callers must use the same epoch-millisecond scale as the Date overload
        // for rows to compare consistently.
        mContentValues.put(AddressesColumns.CREATEDAT, value);
        return this;
    }

    public AddressesContentValues putUpdatedat(Date value) {
        // Same null-safe millisecond conversion as putCreatedat(Date).
        mContentValues.put(AddressesColumns.UPDATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public AddressesContentValues putUpdatedatNull() {
        mContentValues.putNull(AddressesColumns.UPDATEDAT);
        return this;
    }

    public AddressesContentValues putUpdatedat(Long value) {
        mContentValues.put(AddressesColumns.UPDATEDAT, value);
        return this;
    }

    public AddressesContentValues putTerritorytype(String value) {
        mContentValues.put(AddressesColumns.TERRITORYTYPE, value);
        return this;
    }


    public AddressesContentValues putTerritorytypeNull() {
        mContentValues.putNull(AddressesColumns.TERRITORYTYPE);
        return this;
    }

    public AddressesContentValues putLine1(String value) {
        mContentValues.put(AddressesColumns.LINE1, value);
        return this;
    }


    public AddressesContentValues putLine1Null() {
        mContentValues.putNull(AddressesColumns.LINE1);
        return this;
    }

    public AddressesContentValues putLine2(String value) {
        mContentValues.put(AddressesColumns.LINE2, value);
        return this;
    }


    public AddressesContentValues putLine2Null() {
        mContentValues.putNull(AddressesColumns.LINE2);
        return this;
    }

    public AddressesContentValues putCity(String value) {
        mContentValues.put(AddressesColumns.CITY, value);
        return this;
    }


    public AddressesContentValues putCityNull() {
        mContentValues.putNull(AddressesColumns.CITY);
        return this;
    }

    public AddressesContentValues putTerritory(String value) {
        mContentValues.put(AddressesColumns.TERRITORY, value);
        return this;
    }


    public AddressesContentValues putTerritoryNull() {
        mContentValues.putNull(AddressesColumns.TERRITORY);
        return this;
    }

    public AddressesContentValues putPostalcode(String value) {
        mContentValues.put(AddressesColumns.POSTALCODE, value);
        return this;
    }


    public AddressesContentValues putPostalcodeNull() {
        mContentValues.putNull(AddressesColumns.POSTALCODE);
        return this;
    }

    public AddressesContentValues putPostalcodeextension(String value) {
        mContentValues.put(AddressesColumns.POSTALCODEEXTENSION, value);
        return this;
    }


    public AddressesContentValues putPostalcodeextensionNull() {
        mContentValues.putNull(AddressesColumns.POSTALCODEEXTENSION);
        return this;
    }

    public AddressesContentValues putCountrycode(String value) {
        mContentValues.put(AddressesColumns.COUNTRYCODE, value);
        return this;
    }


    public AddressesContentValues putCountrycodeNull() {
        mContentValues.putNull(AddressesColumns.COUNTRYCODE);
        return this;
    }

    public AddressesContentValues putPrimaryaddress(Boolean value) {
        // The Boolean is stored boxed, so null gives a third state besides true and false.
        mContentValues.put(AddressesColumns.PRIMARYADDRESS, value);
        return this;
    }


    public AddressesContentValues putPrimaryaddressNull() {
        mContentValues.putNull(AddressesColumns.PRIMARYADDRESS);
        return this;
    }

    public AddressesContentValues putStatus(String value) {
        // Status and type are free text here; no set of allowed values is checked before storing.
        mContentValues.put(AddressesColumns.STATUS, value);
        return this;
    }


    public AddressesContentValues putStatusNull() {
        mContentValues.putNull(AddressesColumns.STATUS);
        return this;
    }

    public AddressesContentValues putType(String value) {
        mContentValues.put(AddressesColumns.TYPE, value);
        return this;
    }


    public AddressesContentValues putTypeNull() {
        mContentValues.putNull(AddressesColumns.TYPE);
        return this;
    }

}
