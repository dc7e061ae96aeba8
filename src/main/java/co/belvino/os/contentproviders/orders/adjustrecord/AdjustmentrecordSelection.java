package co.belvino.os.contentproviders.orders.adjustrecord;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for the {@code adjusmentrecord} table.
 */
public class AdjustmentrecordSelection extends AbstractSelection<AdjustmentrecordSelection> {
    @Override
    public Uri uri() {
        return AdjustmentrecordColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      The projection to use, or {@code null} for the default projection.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY keyword)
     *                        or {@code null} for the default sort order.
     * @return A {@code AdjustmentrecordCursor} object, which is positioned before the first entry, or {@code null}.
     */
    public AdjustmentrecordCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The provider may return null, for example for an unknown URI. In that case null is
        // passed straight through instead of wrapping it.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new AdjustmentrecordCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      The projection to use, or {@code null} for the default projection.
     * @return A {@code AdjustmentrecordCursor} object, which is positioned before the first entry, or {@code null}.
     */
    public AdjustmentrecordCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code AdjustmentrecordCursor} object, which is positioned before the first entry, or {@code null}.
     */
    public AdjustmentrecordCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * The primitive longs are boxed because addEquals takes an Object array. Several ids become a
     * match against any one of them.
     */
    public AdjustmentrecordSelection id(long... value) {
        addEquals(AdjustmentrecordColumns._ID, toObjectArray(value));
        return this;
    }


    public AdjustmentrecordSelection transactionid(String... value) {
        addEquals(AdjustmentrecordColumns.TRANSACTIONID, value);
        return this;
    }

    public AdjustmentrecordSelection transactionidNot(String... value) {
        addNotEquals(AdjustmentrecordColumns.TRANSACTIONID, value);
        return this;
    }

    public AdjustmentrecordSelection transactionidLike(String... value) {
        addLike(AdjustmentrecordColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * sequence is a text column, so equality and LIKE compare strings. For example, "10" sorts
     * before "9".
     */
    public AdjustmentrecordSelection sequence(String... value) {
        addEquals(AdjustmentrecordColumns.SEQUENCE, value);
        return this;
    }

    public AdjustmentrecordSelection sequenceNot(String... value) {
        addNotEquals(AdjustmentrecordColumns.SEQUENCE, value);
        return this;
    }

    public AdjustmentrecordSelection sequenceLike(String... value) {
        addLike(AdjustmentrecordColumns.SEQUENCE, value);
        return this;
    }


    public AdjustmentrecordSelection reason(String... value) {
        addEquals(AdjustmentrecordColumns.REASON, value);
        return this;
    }

    public AdjustmentrecordSelection reasonNot(String... value) {
        addNotEquals(AdjustmentrecordColumns.REASON, value);
        return this;
    }

    public AdjustmentrecordSelection reasonLike(String... value) {
        addLike(AdjustmentrecordColumns.REASON, value);
        return this;
    }


    /**
     * These values match the stored epoch-millisecond form, the same form that putCreatedat
     * writes.
     */
    public AdjustmentrecordSelection createdat(Date... value) {
        addEquals(AdjustmentrecordColumns.CREATEDAT, value);
        return this;
    }

    public AdjustmentrecordSelection createdatNot(Date... value) {
        addNotEquals(AdjustmentrecordColumns.CREATEDAT, value);
        return this;
    }

    /**
     * This overload takes raw epoch milliseconds for callers that already hold the stored number
     * rather than a Date.
     */
    public AdjustmentrecordSelection createdat(Long... value) {
        addEquals(AdjustmentrecordColumns.CREATEDAT, value);
        return this;
    }

    /**
     * The comparison is strict, so a row created exactly at the given instant is excluded. Use
     * createdatAfterEq to include it.
     */
    public AdjustmentrecordSelection createdatAfter(Date value) {
        addGreaterThan(AdjustmentrecordColumns.CREATEDAT, value);
        return this;
    }

    public AdjustmentrecordSelection createdatAfterEq(Date value) {
        addGreaterThanOrEquals(AdjustmentrecordColumns.CREATEDAT, value);
        return this;
    }

    /**
     * The comparison is strict, so a row created exactly at the given instant is excluded. Use
     * createdatBeforeEq to include it.
     */
    public AdjustmentrecordSelection createdatBefore(Date value) {
        addLessThan(AdjustmentrecordColumns.CREATEDAT, value);
        return this;
    }

    public AdjustmentrecordSelection createdatBeforeEq(Date value) {
        addLessThanOrEquals(AdjustmentrecordColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Amounts are compared as strings, so "5.0" does not equal "5.00".
     */
    public AdjustmentrecordSelection transactionAmount(String... value) {
        addEquals(AdjustmentrecordColumns.TRANSACTION_AMOUNT, value);
        return this;
    }

    public AdjustmentrecordSelection transactionAmountNot(String... value) {
        addNotEquals(AdjustmentrecordColumns.TRANSACTION_AMOUNT, value);
        return this;
    }

    public AdjustmentrecordSelection transactionAmountLike(String... value) {
        addLike(AdjustmentrecordColumns.TRANSACTION_AMOUNT, value);
        return this;
    }


    public AdjustmentrecordSelection transactionAmountChanges(String... value) {
        addEquals(AdjustmentrecordColumns.TRANSACTION_AMOUNT_CHANGES, value);
        return this;
    }

    public AdjustmentrecordSelection transactionAmountChangesNot(String... value) {
        addNotEquals(AdjustmentrecordColumns.TRANSACTION_AMOUNT_CHANGES, value);
        return this;
    }

    public AdjustmentrecordSelection transactionAmountChangesLike(String... value) {
        addLike(AdjustmentrecordColumns.TRANSACTION_AMOUNT_CHANGES, value);
        return this;
    }


    public AdjustmentrecordSelection processorResponse(String... value) {
        addEquals(AdjustmentrecordColumns.PROCESSOR_RESPONSE, value);
        return this;
    }

    public AdjustmentrecordSelection processorResponseNot(String... value) {
        addNotEquals(AdjustmentrecordColumns.PROCESSOR_RESPONSE, value);
        return this;
    }

    public AdjustmentrecordSelection processorResponseLike(String... value) {
        addLike(AdjustmentrecordColumns.PROCESSOR_RESPONSE, value);
        return this;
    }

    /**
     * It takes a single Boolean rather than varargs, and boxes it through toObjectArray so it fits
     * addEquals.
     */
    public AdjustmentrecordSelection signaturecaptured(Boolean value) {
        addEquals(AdjustmentrecordColumns.SIGNATURECAPTURED, toObjectArray(value));
        return this;
    }

    /**
     * Each byte array is an exact-match argument, so matching requires the whole stored signature,
     * byte for byte.
     */
    public AdjustmentrecordSelection signature(byte[]... value) {
        addEquals(AdjustmentrecordColumns.SIGNATURE, value);
        return this;
    }

    public AdjustmentrecordSelection signatureNot(byte[]... value) {
        addNotEquals(AdjustmentrecordColumns.SIGNATURE, value);
        return this;
    }
}
