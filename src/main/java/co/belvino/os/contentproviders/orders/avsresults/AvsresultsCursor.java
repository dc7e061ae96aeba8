package co.belvino.os.contentproviders.orders.avsresults;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code avsresults} table.
 */
public class AvsresultsCursor extends AbstractCursor {
    public AvsresultsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code transactionid} value.
     * Can be {@code null}.
     */
    public String getTransactionid() {
        // This throws if the cursor's projection lacks the column, rather than returning null.
        Integer index = getCachedColumnIndexOrThrow(AvsresultsColumns.TRANSACTIONID);
        return getString(index);
    }

    /**
     * Get the {@code actualresult} value.
     * Can be {@code null}.
     */
    public String getActualresult() {
        // All result columns are read as text. A NULL cell comes back as null from getString.
        Integer index = getCachedColumnIndexOrThrow(AvsresultsColumns.ACTUALRESULT);
        return getString(index);
    }

    /**
     * Get the {@code addressresult} value.
     * Can be {@code null}.
     */
    public String getAddressresult() {
        Integer index = getCachedColumnIndexOrThrow(AvsresultsColumns.ADDRESSRESULT);
        return getString(index);
    }

    /**
     * Get the {@code postalcoderesult} value.
     * Can be {@code null}.
     */
    public String getPostalcoderesult() {
        Integer index = getCachedColumnIndexOrThrow(AvsresultsColumns.POSTALCODERESULT);
        return getString(index);
    }

    /**
     * Get the {@code stateresult} value.
     * Can be {@code null}.
     */
    public String getStateresult() {
        Integer index = getCachedColumnIndexOrThrow(AvsresultsColumns.STATERESULT);
        return getString(index);
    }

    /**
     * Get the {@code countryresult} value.
     * Can be {@code null}.
     */
    public String getCountryresult() {
        Integer index = getCachedColumnIndexOrThrow(AvsresultsColumns.COUNTRYRESULT);
        return getString(index);
    }

    /**
     * Get the {@code phoneresult} value.
     * Can be {@code null}.
     */
    public String getPhoneresult() {
        Integer index = getCachedColumnIndexOrThrow(AvsresultsColumns.PHONERESULT);
        return getString(index);
    }

    /**
     * Get the {@code cardholdernameresult} value.
     * Can be {@code null}.
     */
    public String getCardholdernameresult() {
        Integer index = getCachedColumnIndexOrThrow(AvsresultsColumns.CARDHOLDERNAMERESULT);
        return getString(index);
    }

    /**
     * Get the {@code cityresult} value.
     * Can be {@code null}.
     */
    public String getCityresult() {
        Integer index = getCachedColumnIndexOrThrow(AvsresultsColumns.CITYRESULT);
        return getString(index);
    }
}
