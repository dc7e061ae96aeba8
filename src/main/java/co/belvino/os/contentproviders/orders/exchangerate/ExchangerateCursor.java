package co.belvino.os.contentproviders.orders.exchangerate;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code exchangerate} table.
 */
public class ExchangerateCursor extends AbstractCursor {
    /**
     * The wrapped cursor must include the columns read by each getter. Otherwise the getters that
     * look up an index throw instead of returning null.
     */
    public ExchangerateCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * unique transaction identifier
     * Can be {@code null}.
     */
    public String getTransactionid() {
        // Throws when the column is absent from the projection. It returns null only when the
        // stored value itself is NULL.
        Integer index = getCachedColumnIndexOrThrow(ExchangerateColumns.TRANSACTIONID);
        return getString(index);
    }

    /**
     * time when this rate is generated/requested from service provider.
     * Can be {@code null}.
     */
    public Date getRequestedat() {
        // Converts the stored epoch milliseconds back into a Date.
        return getDate(ExchangerateColumns.REQUESTEDAT);
    }

    /**
     * Belvino business id.
     * Can be {@code null}.
     */
    public String getBusinessid() {
        Integer index = getCachedColumnIndexOrThrow(ExchangerateColumns.BUSINESSID);
        return getString(index);
    }

    /**
     * Exchange rate, scaled by the rate precision fraction digits.
     * Can be {@code null}.
     */
    public Long getRate() {
        // Returns the scaled integer. Divide by ten raised to getRateprecision to get the real
        // rate, so 12345 with precision 4 gives 1.2345.
        return getLongOrNull(ExchangerateColumns.RATE);
    }

    /**
     * Number of fraction digits the rate is shifted by.
     * Can be {@code null}.
     */
    public Long getRateprecision() {
        return getLongOrNull(ExchangerateColumns.RATEPRECISION);
    }

    /**
     * Amount payable on card converted from transaction currency
     * Can be {@code null}.
     */
    public Long getCardamount() {
        return getLongOrNull(ExchangerateColumns.CARDAMOUNT);
    }

    /**
     * amount as per transaction/customer.
     * Can be {@code null}.
     */
    public Long getTxnamount() {
        return getLongOrNull(ExchangerateColumns.TXNAMOUNT);
    }

    /**
     * Currency of the card.
     * Can be {@code null}.
     */
    public String getCardcurrency() {
        Integer index = getCachedColumnIndexOrThrow(ExchangerateColumns.CARDCURRENCY);
        return getString(index);
    }

    /**
     * transaction currency
     * Can be {@code null}.
     */
    public String getTxncurrency() {
        Integer index = getCachedColumnIndexOrThrow(ExchangerateColumns.TXNCURRENCY);
        return getString(index);
    }

    /**
     * provider/plugin used to get this rate
     * Can be {@code null}.
     */
    public String getProvider() {
        Integer index = getCachedColumnIndexOrThrow(ExchangerateColumns.PROVIDER);
        return getString(index);
    }

    /**
     * Any optional markup to be displayed
     * Can be {@code null}.
     */
    public String getMarkuppercentage() {
        Integer index = getCachedColumnIndexOrThrow(ExchangerateColumns.MARKUPPERCENTAGE);
        return getString(index);
    }
}
