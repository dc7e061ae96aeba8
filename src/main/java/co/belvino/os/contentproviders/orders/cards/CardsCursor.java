package co.belvino.os.contentproviders.orders.cards;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Represents a credit card
 */
public class CardsCursor extends AbstractCursor {
    /**
     * Wraps the cursor as it is. Each getter reads its column by name from the current row.
     */
    public CardsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code transactionid} value.
     */
    public String getTransactionid() {
        // Throws if transactionid is missing from the projection; the name lookup is cached after
        // the first call.
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.TRANSACTIONID));
        return res;
    }

    /**
     * Get the {@code cardid} value.
     * Can be {@code null}.
     */
    public Long getCardid() {
        // getLongOrNull gives null for SQL NULL instead of the 0 that Cursor.getLong would return.
        Long res = getLongOrNull(CardsColumns.CARDID);
        return res;
    }

    /**
     * Get the {@code number} value.
     * Can be {@code null}.
     */
    public String getNumber() {
        // Cursor.getString returns null for a SQL NULL value.
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.NUMBER));
        return res;
    }

    /**
     * Get the {@code numberfirst6} value.
     * Can be {@code null}.
     */
    public String getNumberfirst6() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.NUMBERFIRST6));
        return res;
    }

    /**
     * Get the {@code numberlast4} value.
     * Can be {@code null}.
     */
    public String getNumberlast4() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.NUMBERLAST4));
        return res;
    }

    /**
     * Get the {@code numbermasked} value.
     * Can be {@code null}.
     */
    public String getNumbermasked() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.NUMBERMASKED));
        return res;
    }

    /**
     * Get the {@code cardholderfirstname} value.
     * Can be {@code null}.
     */
    public String getCardholderfirstname() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.CARDHOLDERFIRSTNAME));
        return res;
    }

    /**
     * Get the {@code cardholderlastname} value.
     * Can be {@code null}.
     */
    public String getCardholderlastname() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.CARDHOLDERLASTNAME));
        return res;
    }

    /**
     * Get the {@code cardholderfullname} value.
     * Can be {@code null}.
     */
    public String getCardholderfullname() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.CARDHOLDERFULLNAME));
        return res;
    }

    /**
     * Get the {@code sequencenumber} value.
     * Can be {@code null}.
     */
    public String getSequencenumber() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.SEQUENCENUMBER));
        return res;
    }

    /**
     * Get the {@code servicecode} value.
     * Can be {@code null}.
     */
    public String getServicecode() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.SERVICECODE));
        return res;
    }

    /**
     * Get the {@code expirationmonth} value.
     * Can be {@code null}.
     */
    public Integer getExpirationmonth() {
        // getIntegerOrNull keeps a stored NULL apart from a stored 0.
        Integer res = getIntegerOrNull(CardsColumns.EXPIRATIONMONTH);
        return res;
    }

    /**
     * Get the {@code expirationyear} value.
     * Can be {@code null}.
     */
    public Integer getExpirationyear() {
        Integer res = getIntegerOrNull(CardsColumns.EXPIRATIONYEAR);
        return res;
    }

    /**
     * Get the {@code type} value.
     * Can be {@code null}.
     */
    public String getType() {
        // Like the other string getters, this throws if its column is not in the cursor's
        // projection, even when the value would be null.
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.TYPE));
        return res;
    }

    /**
     * Get the {@code status} value.
     * Can be {@code null}.
     */
    public String getStatus() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.STATUS));
        return res;
    }
}
