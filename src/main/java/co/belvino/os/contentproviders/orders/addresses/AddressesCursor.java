package co.belvino.os.contentproviders.orders.addresses;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code addresses} table.
 */
public class AddressesCursor extends AbstractCursor {
    /**
     * The wrapped cursor is passed to the base class, which reads from it. Typed getters work only
     * for columns present in the query's projection.
     */
    public AddressesCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code transactionid} value.
     * Can be {@code null}.
     */
    public String getTransactionid() {
        // Throws if the cursor was queried with a projection that leaves out this column. The
        // index is looked up once per column name and then cached.
        Integer index = getCachedColumnIndexOrThrow(AddressesColumns.TRANSACTIONID);
        return getString(index);
    }

    /**
     * Get the {@code addressid} value.
     * Can be {@code null}.
     */
    public Long getAddressid() {
        // Returns null rather than 0 when the column holds NULL, so a missing id is not confused
        // with id 0.
        return getLongOrNull(AddressesColumns.ADDRESSID);
    }

    /**
     * Get the {@code createdat} value.
     * Can be {@code null}.
     */
    public Date getCreatedat() {
        // Reads epoch milliseconds as written by AddressesContentValues and wraps them in a Date.
        // A NULL value yields null.
        return getDate(AddressesColumns.CREATEDAT);
    }

    /**
     * Get the {@code updatedat} value.
     * Can be {@code null}.
     */
    public Date getUpdatedat() {
        return getDate(AddressesColumns.UPDATEDAT);
    }

    /**
     * Get the {@code territorytype} value.
     * Can be {@code null}.
     */
    public String getTerritorytype() {
        Integer index = getCachedColumnIndexOrThrow(AddressesColumns.TERRITORYTYPE);
        return getString(index);
    }

    /**
     * Get the {@code line1} value.
     * Can be {@code null}.
     */
    public String getLine1() {
        Integer index = getCachedColumnIndexOrThrow(AddressesColumns.LINE1);
        return getString(index);
    }

    /**
     * Get the {@code line2} value.
     * Can be {@code null}.
     */
    public String getLine2() {
        Integer index = getCachedColumnIndexOrThrow(AddressesColumns.LINE2);
        return getString(index);
    }

    /**
     * Get the {@code city} value.
     * Can be {@code null}.
     */
    public String getCity() {
        Integer index = getCachedColumnIndexOrThrow(AddressesColumns.CITY);
        return getString(index);
    }

    /**
     * Get the {@code territory} value.
     * Can be {@code null}.
     */
    public String getTerritory() {
        Integer index = getCachedColumnIndexOrThrow(AddressesColumns.TERRITORY);
        return getString(index);
    }

    /**
     * Get the {@code postalcode} value.
     * Can be {@code null}.
     */
    public String getPostalcode() {
        Integer index = getCachedColumnIndexOrThrow(AddressesColumns.POSTALCODE);
        return getString(index);
    }

    /**
     * Get the {@code postalcodeextension} value.
     * Can be {@code null}.
     */
    public String getPostalcodeextension() {
        Integer index = getCachedColumnIndexOrThrow(AddressesColumns.POSTALCODEEXTENSION);
        return getString(index);
    }

    /**
     * Get the {@code countrycode} value.
     * Can be {@code null}.
     */
    public String getCountrycode() {
        Integer index = getCachedColumnIndexOrThrow(AddressesColumns.COUNTRYCODE);
        return getString(index);
    }

    /**
     * Get the {@code primaryaddress} value.
     * Can be {@code null}.
     */
    public Boolean getPrimaryaddress() {
        // Reads back the 1/0 value written by putPrimaryaddress. NULL stays null instead of
        // becoming false.
        return getBoolean(AddressesColumns.PRIMARYADDRESS);
    }

    /**
     * Get the {@code status} value.
     * Can be {@code null}.
     */
    public String getStatus() {
        Integer index = getCachedColumnIndexOrThrow(AddressesColumns.STATUS);
        return getString(index);
    }

    /**
     * Get the {@code type} value.
     * Can be {@code null}.
     */
    public String getType() {
        Integer index = getCachedColumnIndexOrThrow(AddressesColumns.TYPE);
        return getString(index);
    }
}
