package co.belvino.os.contentproviders.orders.exchangerate;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code exchangerate} table.
 */
public class ExchangerateContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return ExchangerateColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, ExchangerateSelection where) {
        // A null selection passes null clause and null args, which updates every row of the table.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Unique transaction identifier
     */
    public ExchangerateContentValues putTransactionid(String value) {
        // Transaction id is the one column that refuses null here; all other setters accept it.
        if (value == null) throw new IllegalArgumentException("value for transactionid must not be null");
        mContentValues.put(ExchangerateColumns.TRANSACTIONID, value);
        return this;
    }


    /**
     * time when this rate is generated/requested from service provider.
     */
    public ExchangerateContentValues putRequestedat(Date value) {
        // Dates are stored as epoch milliseconds, so a null Date stores SQL NULL rather than
        // failing on getTime.
        mContentValues.put(ExchangerateColumns.REQUESTEDAT, value == null ? null : value.getTime());
        return this;
    }

    public ExchangerateContentValues putRequestedatNull() {
        mContentValues.putNull(ExchangerateColumns.REQUESTEDAT);
        return this;
    }

    /**
     * time when this rate is generated/requested from service provider.
     */
    public ExchangerateContentValues putRequestedat(Long value) {
        // Takes raw epoch milliseconds, matching what the Date overload stores.
        mContentValues.put(ExchangerateColumns.REQUESTEDAT, value);
        return this;
    }


    /**
     * Belvino business id.
     */
    public ExchangerateContentValues putBusinessid(String value) {
        mContentValues.put(ExchangerateColumns.BUSINESSID, value);
        return this;
    }

    public ExchangerateContentValues putBusinessidNull() {
        mContentValues.putNull(ExchangerateColumns.BUSINESSID);
        return this;
    }


    /**
     * Exchange rate, scaled by the rate precision fraction digits.
     */
    public ExchangerateContentValues putRate(Long value) {
        // Stored as a scaled integer. For example, a rate of 1.2345 with precision 4 is stored as
        // 12345, so rate and precision should be written together.
        mContentValues.put(ExchangerateColumns.RATE, value);
        return this;
    }

    public ExchangerateContentValues putRateNull() {
        mContentValues.putNull(ExchangerateColumns.RATE);
        return this;
    }


    /**
     * Number of fraction digits the rate is shifted by.
     */
    public ExchangerateContentValues putRateprecision(Long value) {
        // Gives the number of fraction digits applied to the rate. Changing it without also
        // changing the rate alters the meaning of the stored value.
        mContentValues.put(ExchangerateColumns.RATEPRECISION, value);
        return this;
    }

    public ExchangerateContentValues putRateprecisionNull() {
        mContentValues.putNull(ExchangerateColumns.RATEPRECISION);
        return this;
    }


    /**
     * Amount payable on card converted from transaction currency
     */
    public ExchangerateContentValues putCardamount(Long value) {
        // Amounts are stored as whole longs in the currency's smallest unit as the caller supplies
        // them. No scaling is done here.
        mContentValues.put(ExchangerateColumns.CARDAMOUNT, value);
        return this;
    }

    public ExchangerateContentValues putCardamountNull() {
        mContentValues.putNull(ExchangerateColumns.CARDAMOUNT);
        return this;
    }


    /**
     * amount as per transaction/customer.
     */
    public ExchangerateContentValues putTxnamount(Long value) {
        mContentValues.put(ExchangerateColumns.TXNAMOUNT, value);
        return this;
    }

    public ExchangerateContentValues putTxnamountNull() {
        mContentValues.putNull(ExchangerateColumns.TXNAMOUNT);
        return this;
    }


    /**
     * Currency of the card.
     */
    public ExchangerateContentValues putCardcurrency(String value) {
        mContentValues.put(ExchangerateColumns.CARDCURRENCY, value);
        return this;
    }

    public ExchangerateContentValues putCardcurrencyNull() {
        mContentValues.putNull(ExchangerateColumns.CARDCURRENCY);
        return this;
    }


    /**
     * transaction currency
     */
    public ExchangerateContentValues putTxncurrency(String value) {
        mContentValues.put(ExchangerateColumns.TXNCURRENCY, value);
        return this;
    }

    public ExchangerateContentValues putTxncurrencyNull() {
        mContentValues.putNull(ExchangerateColumns.TXNCURRENCY);
        return this;
    }


    /**
     * provider/plugin used to get this rate
     */
    public ExchangerateContentValues putProvider(String value) {
        mContentValues.put(ExchangerateColumns.PROVIDER, value);
        return this;
    }

    public ExchangerateContentValues putProviderNull() {
        mContentValues.putNull(ExchangerateColumns.PROVIDER);
        return this;
    }


    /**
     * Any optional markup to be displayed
     */
    public ExchangerateContentValues putMarkuppercentage(String value) {
        // Kept as text, not as a number, so it cannot be compared numerically in a selection.
        mContentValues.put(ExchangerateColumns.MARKUPPERCENTAGE, value);
        return this;
    }

    public ExchangerateContentValues putMarkuppercentageNull() {
        mContentValues.putNull(ExchangerateColumns.MARKUPPERCENTAGE);
        return this;
    }

}
