/*
 * Collects column values for a card row in the inherited mContentValues through put methods that
 * each return this, so calls can be chained, and update sends them to the cards content URI. A
 * CardsSelection supplies the WHERE text and its arguments; without one the update carries no
 * filter. Putting the same key twice keeps only the last value, since ContentValues stores one
 * value per key.
 */
package co.belvino.os.contentproviders.orders.cards;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Represents a credit card
 */
public class CardsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return CardsColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, CardsSelection where) {
        // Returns the row count the resolver reports. A null where passes null selection and null
        // arguments, which under the ContentResolver contract applies the values with no WHERE
        // clause, so every row of the table may change.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    public CardsContentValues putTransactionid(String value) {
        // transactionid is the only column here that rejects null; the check throws before
        // anything is stored, so the object stays unchanged.
        if (value == null)
            throw new IllegalArgumentException("value for transactionid must not be null");
        mContentValues.put(CardsColumns.TRANSACTIONID, value);
        return this;
    }


    /**
     * Takes a boxed Long, so a null argument stores SQL NULL, the same outcome as putCardidNull.
     */
    public CardsContentValues putCardid(Long value) {
        mContentValues.put(CardsColumns.CARDID, value);
        return this;
    }

    public CardsContentValues putCardidNull() {
        mContentValues.putNull(CardsColumns.CARDID);
        return this;
    }

    /**
     * As with the other nullable text columns, the value is stored as given with no length or
     * format check.
     */
    public CardsContentValues putNumber(String value) {
        mContentValues.put(CardsColumns.NUMBER, value);
        return this;
    }

    public CardsContentValues putNumberNull() {
        mContentValues.putNull(CardsColumns.NUMBER);
        return this;
    }

    public CardsContentValues putNumberfirst6(String value) {
        mContentValues.put(CardsColumns.NUMBERFIRST6, value);
        return this;
    }

    public CardsContentValues putNumberfirst6Null() {
        mContentValues.putNull(CardsColumns.NUMBERFIRST6);
        return this;
    }

    public CardsContentValues putNumberlast4(String value) {
        mContentValues.put(CardsColumns.NUMBERLAST4, value);
        return this;
    }

    public CardsContentValues putNumberlast4Null() {
        mContentValues.putNull(CardsColumns.NUMBERLAST4);
        return this;
    }

    /**
     * No masking happens here; whatever string is passed is stored.
     */
    public CardsContentValues putNumbermasked(String value) {
        mContentValues.put(CardsColumns.NUMBERMASKED, value);
        return this;
    }

    public CardsContentValues putNumbermaskedNull() {
        mContentValues.putNull(CardsColumns.NUMBERMASKED);
        return this;
    }

    public CardsContentValues putCardholderfirstname(String value) {
        mContentValues.put(CardsColumns.CARDHOLDERFIRSTNAME, value);
        return this;
    }

    public CardsContentValues putCardholderfirstnameNull() {
        mContentValues.putNull(CardsColumns.CARDHOLDERFIRSTNAME);
        return this;
    }

    public CardsContentValues putCardholderlastname(String value) {
        mContentValues.put(CardsColumns.CARDHOLDERLASTNAME, value);
        return this;
    }

    public CardsContentValues putCardholderlastnameNull() {
        mContentValues.putNull(CardsColumns.CARDHOLDERLASTNAME);
        return this;
    }

    public CardsContentValues putCardholderfullname(String value) {
        mContentValues.put(CardsColumns.CARDHOLDERFULLNAME, value);
        return this;
    }

    public CardsContentValues putCardholderfullnameNull() {
        mContentValues.putNull(CardsColumns.CARDHOLDERFULLNAME);
        return this;
    }

    /**
     * Kept as text, so leading zeros such as "01" survive.
     */
    public CardsContentValues putSequencenumber(String value) {
        mContentValues.put(CardsColumns.SEQUENCENUMBER, value);
        return this;
    }

    public CardsContentValues putSequencenumberNull() {
        mContentValues.putNull(CardsColumns.SEQUENCENUMBER);
        return this;
    }

    public CardsContentValues putServicecode(String value) {
        mContentValues.put(CardsColumns.SERVICECODE, value);
        return this;
    }

    public CardsContentValues putServicecodeNull() {
        mContentValues.putNull(CardsColumns.SERVICECODE);
        return this;
    }

    /**
     * No range check; a value such as 13 is stored as given, and a null Integer is stored as SQL
     * NULL.
     */
    public CardsContentValues putExpirationmonth(Integer value) {
        mContentValues.put(CardsColumns.EXPIRATIONMONTH, value);
        return this;
    }

    public CardsContentValues putExpirationmonthNull() {
        mContentValues.putNull(CardsColumns.EXPIRATIONMONTH);
        return this;
    }

    /**
     * Stored as given, with no check on the number of digits or the range.
     */
    public CardsContentValues putExpirationyear(Integer value) {
        mContentValues.put(CardsColumns.EXPIRATIONYEAR, value);
        return this;
    }

    public CardsContentValues putExpirationyearNull() {
        mContentValues.putNull(CardsColumns.EXPIRATIONYEAR);
        return this;
    }

    public CardsContentValues putType(String value) {
        mContentValues.put(CardsColumns.TYPE, value);
        return this;
    }

    public CardsContentValues putTypeNull() {
        mContentValues.putNull(CardsColumns.TYPE);
        return this;
    }

    /**
     * Status is free text; nothing here limits which strings are accepted.
     */
    public CardsContentValues putStatus(String value) {
        mContentValues.put(CardsColumns.STATUS, value);
        return this;
    }

    /**
     * Stores an explicit NULL, unlike leaving the key out, which leaves the stored status
     * untouched on update.
     */
    public CardsContentValues putStatusNull() {
        mContentValues.putNull(CardsColumns.STATUS);
        return this;
    }
}
