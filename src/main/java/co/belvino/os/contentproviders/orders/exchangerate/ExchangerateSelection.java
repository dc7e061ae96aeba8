/*
 * Builds a filter over the exchangerate table by chaining per-column conditions on one
 * ExchangerateSelection, each handed to the inherited AbstractSelection helpers together with the
 * column name from ExchangerateColumns. The conditions collect in the object's inherited state and
 * are read back through sel() and args() only when query runs, so every condition must be added
 * before querying. uri() points at ExchangerateColumns.CONTENT_URI, the same URI
 * ExchangerateContentValues.update sends its values to when it is given a selection.
 */
package co.belvino.os.contentproviders.orders.exchangerate;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for the {@code exchangerate} table.
 */
public class ExchangerateSelection extends AbstractSelection<ExchangerateSelection> {
    /**
     * Every query built from this selection goes to this URI, so all the column conditions below
     * must name columns of the exchangerate table.
     */
    @Override
    public Uri uri() {
        return ExchangerateColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is
     *                        discouraged to prevent reading data from storage that isn't going to be used.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY
     *                        itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code ExchangerateCursor} object, which is positioned before the first entry, or null.
     */
    public ExchangerateCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // sel() and args() are read at this moment, so conditions chained onto this object after
        // the call have no effect on the cursor already returned.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query can return null, for example when no provider answers for the URI,
        // and the caller then gets null instead of an empty wrapper.
        if (cursor == null) return null;
        // The wrapper's getters look columns up by name, so a caller that passes a narrow
        // projection must include every column it later reads.
        return new ExchangerateCursor(cursor);
    }
    
    /**
     * Equivalent of calling {@code query(contentResolver, projection, null)}.
     */
    public ExchangerateCursor query(ContentResolver contentResolver, String[] projection) {
        // The sort order is null here, so row order is left to the provider.
        return query(contentResolver, projection, null);
    }


    /**
     * Equivalent of calling {@code query(contentResolver, null, null)}.
     */
    public ExchangerateCursor query(ContentResolver contentResolver) {
        // Both projection and sort order are null here.
        return query(contentResolver, null, null);
    }

    /**
     * Only this method takes primitive longs, so toObjectArray boxes them before addEquals; id(3,
     * 7) hands both values for _ID in a single call, while the other methods pass their object
     * varargs straight through.
     */
    public ExchangerateSelection id(long... value) {
        addEquals(ExchangerateColumns._ID, toObjectArray(value));
        return this;
    }

    /**
     * All values given in one call go to addEquals together, which differs from chaining two
     * separate transactionid calls.
     */
    public ExchangerateSelection transactionid(String... value) {
        addEquals(ExchangerateColumns.TRANSACTIONID, value);
        return this;
    }

    public ExchangerateSelection transactionidNot(String... value) {
        addNotEquals(ExchangerateColumns.TRANSACTIONID, value);
        return this;
    }

    public ExchangerateSelection transactionidLike(String... value) {
        addLike(ExchangerateColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * ExchangerateContentValues stores a Date as its getTime() milliseconds, so new Date(1000L) is
     * written as 1000.
     */
    public ExchangerateSelection requestedat(Date... value) {
        addEquals(ExchangerateColumns.REQUESTEDAT, value);
        return this;
    }

    public ExchangerateSelection requestedatNot(Date... value) {
        addNotEquals(ExchangerateColumns.REQUESTEDAT, value);
        return this;
    }

    /**
     * Compares against the raw stored milliseconds, so requestedat(1000L) targets the same row as
     * the Date form with new Date(1000L).
     */
    public ExchangerateSelection requestedat(Long... value) {
        addEquals(ExchangerateColumns.REQUESTEDAT, value);
        return this;
    }

    /**
     * Only Date bounds exist for the range forms; there is no Long overload for them.
     */
    public ExchangerateSelection requestedatAfter(Date value) {
        addGreaterThan(ExchangerateColumns.REQUESTEDAT, value);
        return this;
    }

    /**
     * Differs from requestedatAfter only in also matching a row stored at exactly the bound.
     */
    public ExchangerateSelection requestedatAfterEq(Date value) {
        addGreaterThanOrEquals(ExchangerateColumns.REQUESTEDAT, value);
        return this;
    }

    public ExchangerateSelection requestedatBefore(Date value) {
        addLessThan(ExchangerateColumns.REQUESTEDAT, value);
        return this;
    }

    public ExchangerateSelection requestedatBeforeEq(Date value) {
        addLessThanOrEquals(ExchangerateColumns.REQUESTEDAT, value);
        return this;
    }

    public ExchangerateSelection businessid(String... value) {
        addEquals(ExchangerateColumns.BUSINESSID, value);
        return this;
    }

    public ExchangerateSelection businessidNot(String... value) {
        addNotEquals(ExchangerateColumns.BUSINESSID, value);
        return this;
    }

    public ExchangerateSelection businessidLike(String... value) {
        addLike(ExchangerateColumns.BUSINESSID, value);
        return this;
    }

    /**
     * Rates are stored as integers scaled by the row's rateprecision, and every rate filter
     * compares those raw integers.
     */
    public ExchangerateSelection rate(Long... value) {
        addEquals(ExchangerateColumns.RATE, value);
        return this;
    }

    public ExchangerateSelection rateNot(Long... value) {
        addNotEquals(ExchangerateColumns.RATE, value);
        return this;
    }

    /**
     * rateGt(200) matches a row holding 12500 (1.25 at precision 4) but not one holding 200 (2.00
     * at precision 2), so combine rate bounds with a rateprecision condition.
     */
    public ExchangerateSelection rateGt(long value) {
        addGreaterThan(ExchangerateColumns.RATE, value);
        return this;
    }

    public ExchangerateSelection rateGtEq(long value) {
        addGreaterThanOrEquals(ExchangerateColumns.RATE, value);
        return this;
    }

    public ExchangerateSelection rateLt(long value) {
        addLessThan(ExchangerateColumns.RATE, value);
        return this;
    }

    public ExchangerateSelection rateLtEq(long value) {
        addLessThanOrEquals(ExchangerateColumns.RATE, value);
        return this;
    }

    /**
     * Filtering on precision first makes the raw rate bounds comparable across the rows that
     * remain.
     */
    public ExchangerateSelection rateprecision(Long... value) {
        addEquals(ExchangerateColumns.RATEPRECISION, value);
        return this;
    }

    public ExchangerateSelection rateprecisionNot(Long... value) {
        addNotEquals(ExchangerateColumns.RATEPRECISION, value);
        return this;
    }

    /**
     * Range methods take one primitive long, so a bound can never be null, unlike the Long varargs
     * equality forms.
     */
    public ExchangerateSelection rateprecisionGt(long value) {
        addGreaterThan(ExchangerateColumns.RATEPRECISION, value);
        return this;
    }

    public ExchangerateSelection rateprecisionGtEq(long value) {
        addGreaterThanOrEquals(ExchangerateColumns.RATEPRECISION, value);
        return this;
    }

    public ExchangerateSelection rateprecisionLt(long value) {
        addLessThan(ExchangerateColumns.RATEPRECISION, value);
        return this;
    }

    public ExchangerateSelection rateprecisionLtEq(long value) {
        addLessThanOrEquals(ExchangerateColumns.RATEPRECISION, value);
        return this;
    }

    /**
     * Card amounts are plain Long values with no scale column of their own, so bounds are compared
     * as the stored integers.
     */
    public ExchangerateSelection cardamount(Long... value) {
        addEquals(ExchangerateColumns.CARDAMOUNT, value);
        return this;
    }

    public ExchangerateSelection cardamountNot(Long... value) {
        addNotEquals(ExchangerateColumns.CARDAMOUNT, value);
        return this;
    }

    public ExchangerateSelection cardamountGt(long value) {
        addGreaterThan(ExchangerateColumns.CARDAMOUNT, value);
        return this;
    }

    public ExchangerateSelection cardamountGtEq(long value) {
        addGreaterThanOrEquals(ExchangerateColumns.CARDAMOUNT, value);
        return this;
    }

    public ExchangerateSelection cardamountLt(long value) {
        addLessThan(ExchangerateColumns.CARDAMOUNT, value);
        return this;
    }

    public ExchangerateSelection cardamountLtEq(long value) {
        addLessThanOrEquals(ExchangerateColumns.CARDAMOUNT, value);
        return this;
    }

    /**
     * Transaction amounts are held apart from card amounts, in the transaction currency, so bounds
     * here and in the cardamount methods apply to different currencies.
     */
    public ExchangerateSelection txnamount(Long... value) {
        addEquals(ExchangerateColumns.TXNAMOUNT, value);
        return this;
    }

    public ExchangerateSelection txnamountNot(Long... value) {
        addNotEquals(ExchangerateColumns.TXNAMOUNT, value);
        return this;
    }

    public ExchangerateSelection txnamountGt(long value) {
        addGreaterThan(ExchangerateColumns.TXNAMOUNT, value);
        return this;
    }

    public ExchangerateSelection txnamountGtEq(long value) {
        addGreaterThanOrEquals(ExchangerateColumns.TXNAMOUNT, value);
        return this;
    }

    public ExchangerateSelection txnamountLt(long value) {
        addLessThan(ExchangerateColumns.TXNAMOUNT, value);
        return this;
    }

    public ExchangerateSelection txnamountLtEq(long value) {
        addLessThanOrEquals(ExchangerateColumns.TXNAMOUNT, value);
        return this;
    }

    /**
     * Currency values are stored as plain strings, and the equality methods match that stored
     * text.
     */
    public ExchangerateSelection cardcurrency(String... value) {
        addEquals(ExchangerateColumns.CARDCURRENCY, value);
        return this;
    }

    public ExchangerateSelection cardcurrencyNot(String... value) {
        addNotEquals(ExchangerateColumns.CARDCURRENCY, value);
        return this;
    }

    /**
     * The strings are handed to addLike as patterns, not as exact values.
     */
    public ExchangerateSelection cardcurrencyLike(String... value) {
        addLike(ExchangerateColumns.CARDCURRENCY, value);
        return this;
    }

    public ExchangerateSelection txncurrency(String... value) {
        addEquals(ExchangerateColumns.TXNCURRENCY, value);
        return this;
    }

    public ExchangerateSelection txncurrencyNot(String... value) {
        addNotEquals(ExchangerateColumns.TXNCURRENCY, value);
        return this;
    }

    public ExchangerateSelection txncurrencyLike(String... value) {
        addLike(ExchangerateColumns.TXNCURRENCY, value);
        return this;
    }

    public ExchangerateSelection provider(String... value) {
        addEquals(ExchangerateColumns.PROVIDER, value);
        return this;
    }

    public ExchangerateSelection providerNot(String... value) {
        addNotEquals(ExchangerateColumns.PROVIDER, value);
        return this;
    }

    public ExchangerateSelection providerLike(String... value) {
        addLike(ExchangerateColumns.PROVIDER, value);
        return this;
    }

    /**
     * Markup is stored as a String, so this column has only equality, inequality and Like methods
     * and no numeric range methods.
     */
    public ExchangerateSelection markuppercentage(String... value) {
        addEquals(ExchangerateColumns.MARKUPPERCENTAGE, value);
        return this;
    }

    public ExchangerateSelection markuppercentageNot(String... value) {
        addNotEquals(ExchangerateColumns.MARKUPPERCENTAGE, value);
        return this;
    }

    /**
     * Like is the only partial match offered for markup.
     */
    public ExchangerateSelection markuppercentageLike(String... value) {
        addLike(ExchangerateColumns.MARKUPPERCENTAGE, value);
        return this;
    }
}
