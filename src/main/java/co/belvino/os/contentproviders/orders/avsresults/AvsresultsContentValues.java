/*
 * Collects column values for writing avsresults rows through the content provider at the orders
 * authority. Each put method stores one column in the inherited mContentValues and returns this
 * for chaining, and update sends the gathered values to the table URI with an optional selection.
 * Every result column takes any String or an explicit NULL; only transactionid rejects null.
 */
package co.belvino.os.contentproviders.orders.avsresults;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code avsresults} table.
 */
public class AvsresultsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        // update writes to this URI, so the values go to the avsresults table.
        return AvsresultsColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, AvsresultsSelection where) {
        // With a null where, both the selection and its arguments are null, so no row filter is
        // sent; otherwise the selection text and its arguments travel together. The return value
        // is the count of rows the resolver reports as updated.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * transactionid
     */
    public AvsresultsContentValues putTransactionid(String value) {
        // This is the one setter that rejects null; it throws before anything is stored.
        if (value == null) throw new IllegalArgumentException("value for transactionid must not be null");
        mContentValues.put(AvsresultsColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * Actual verification result
     */
    public AvsresultsContentValues putActualresult(String value) {
        // A null value stores a null entry, matching putActualresultNull; the other result setters
        // below behave the same way.
        mContentValues.put(AvsresultsColumns.ACTUALRESULT, value);
        return this;
    }


    /**
     * Puts the column into the values with an explicit SQL NULL, so it is written as NULL instead
     * of being left out of the insert or update.
     */
    public AvsresultsContentValues putActualresultNull() {
        mContentValues.putNull(AvsresultsColumns.ACTUALRESULT);
        return this;
    }

    /**
     * Result from address verification
     */
    public AvsresultsContentValues putAddressresult(String value) {
        mContentValues.put(AvsresultsColumns.ADDRESSRESULT, value);
        return this;
    }


    public AvsresultsContentValues putAddressresultNull() {
        mContentValues.putNull(AvsresultsColumns.ADDRESSRESULT);
        return this;
    }

    /**
     * Result from postalcode verification
     */
    public AvsresultsContentValues putPostalcoderesult(String value) {
        mContentValues.put(AvsresultsColumns.POSTALCODERESULT, value);
        return this;
    }


    public AvsresultsContentValues putPostalcoderesultNull() {
        mContentValues.putNull(AvsresultsColumns.POSTALCODERESULT);
        return this;
    }

    /**
     * Result from state verification
     */
    public AvsresultsContentValues putStateresult(String value) {
        mContentValues.put(AvsresultsColumns.STATERESULT, value);
        return this;
    }


    public AvsresultsContentValues putStateresultNull() {
        mContentValues.putNull(AvsresultsColumns.STATERESULT);
        return this;
    }

    /**
     * Result from country verification
     */
    public AvsresultsContentValues putCountryresult(String value) {
        mContentValues.put(AvsresultsColumns.COUNTRYRESULT, value);
        return this;
    }


    public AvsresultsContentValues putCountryresultNull() {
        mContentValues.putNull(AvsresultsColumns.COUNTRYRESULT);
        return this;
    }

    /**
     * Result from phone verification
     */
    public AvsresultsContentValues putPhoneresult(String value) {
        mContentValues.put(AvsresultsColumns.PHONERESULT, value);
        return this;
    }


    public AvsresultsContentValues putPhoneresultNull() {
        mContentValues.putNull(AvsresultsColumns.PHONERESULT);
        return this;
    }

    /**
     * Result from cardholder name verification
     */
    public AvsresultsContentValues putCardholdernameresult(String value) {
        mContentValues.put(AvsresultsColumns.CARDHOLDERNAMERESULT, value);
        return this;
    }


    public AvsresultsContentValues putCardholdernameresultNull() {
        mContentValues.putNull(AvsresultsColumns.CARDHOLDERNAMERESULT);
        return this;
    }

    /**
     * Result from city verification
     */
    public AvsresultsContentValues putCityresult(String value) {
        // As with the other result columns, no format check is done; the string is stored as
        // given.
        mContentValues.put(AvsresultsColumns.CITYRESULT, value);
        return this;
    }


    public AvsresultsContentValues putCityresultNull() {
        mContentValues.putNull(AvsresultsColumns.CITYRESULT);
        return this;
    }
}
