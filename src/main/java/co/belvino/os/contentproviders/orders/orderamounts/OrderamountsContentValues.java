/*
 * Collects the column values for an orderamounts row through chained put methods. Each one writes
 * one key into the inherited mContentValues and returns this. The values are then passed to a
 * ContentResolver. uri() points every write at OrderamountsColumns.CONTENT_URI. update combines
 * that URI, values() and the selection text and arguments from an OrderamountsSelection. orderid
 * and currency reject null, while every amount column is a Long that can be set to a number or to
 * SQL NULL.
 */
package co.belvino.os.contentproviders.orders.orderamounts;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code orderamounts} table.
 */
public class OrderamountsContentValues extends AbstractContentValues {
    /**
     * update calls this, so values built here go to the orderamounts table URI whatever selection
     * is passed.
     */
    @Override
    public Uri uri() {
        return OrderamountsColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, OrderamountsSelection where) {
        // A null where makes both selection and arguments null, which under the usual
        // ContentResolver convention updates every row of the table. The result is the number of
        // rows the provider reports as changed. sel() and args() must match, with one argument for
        // each placeholder.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Putting the same key twice keeps only the last value, because ContentValues is a map keyed
     * by column name.
     */
    public OrderamountsContentValues putOrderid(String value) {
        if (value == null) {
            // The check runs before the put, so a rejected call leaves the stored values
            // unchanged; there is no putOrderidNull, so orderid cannot be cleared through this
            // class.
            throw new IllegalArgumentException("value for orderid must not be null");
        }
        mContentValues.put(OrderamountsColumns.ORDERID, value);
        return this;
    }


    /**
     * Same rule as orderid: null throws IllegalArgumentException and nothing is stored, which
     * keeps the cursor's statement that currency is never null.
     */
    public OrderamountsContentValues putCurrency(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for currency must not be null");
        }
        mContentValues.put(OrderamountsColumns.CURRENCY, value);
        return this;
    }


    /**
     * Takes a boxed Long, so null is accepted: ContentValues stores a null under the key, which
     * writes SQL NULL just as putSubtotalNull does.
     */
    public OrderamountsContentValues putSubtotal(Long value) {
        mContentValues.put(OrderamountsColumns.SUBTOTAL, value);
        return this;
    }

    /**
     * Storing NULL differs from leaving the key out: an absent key leaves the column untouched on
     * update, while this clears it.
     */
    public OrderamountsContentValues putSubtotalNull() {
        mContentValues.putNull(OrderamountsColumns.SUBTOTAL);
        return this;
    }

    /**
     * Discount, fee, tax and net totals follow the subtotal pattern; nothing here computes
     * nettotal from the other totals or checks that they agree.
     */
    public OrderamountsContentValues putDiscounttotal(Long value) {
        mContentValues.put(OrderamountsColumns.DISCOUNTTOTAL, value);
        return this;
    }

    public OrderamountsContentValues putDiscounttotalNull() {
        mContentValues.putNull(OrderamountsColumns.DISCOUNTTOTAL);
        return this;
    }

    public OrderamountsContentValues putFeetotal(Long value) {
        mContentValues.put(OrderamountsColumns.FEETOTAL, value);
        return this;
    }

    public OrderamountsContentValues putFeetotalNull() {
        mContentValues.putNull(OrderamountsColumns.FEETOTAL);
        return this;
    }

    public OrderamountsContentValues putTaxtotal(Long value) {
        mContentValues.put(OrderamountsColumns.TAXTOTAL, value);
        return this;
    }

    public OrderamountsContentValues putTaxtotalNull() {
        mContentValues.putNull(OrderamountsColumns.TAXTOTAL);
        return this;
    }

    public OrderamountsContentValues putNettotal(Long value) {
        mContentValues.put(OrderamountsColumns.NETTOTAL, value);
        return this;
    }

    public OrderamountsContentValues putNettotalNull() {
        mContentValues.putNull(OrderamountsColumns.NETTOTAL);
        return this;
    }

    /**
     * The authorized group holds four amounts: transaction, order, tip and cashback. Each setter
     * is independent, so setting one leaves the other three as they were, whether set or absent.
     */
    public OrderamountsContentValues putAuthorizedtotalsTransactionamount(Long value) {
        mContentValues.put(OrderamountsColumns.AUTHORIZEDTOTALS_TRANSACTIONAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putAuthorizedtotalsTransactionamountNull() {
        mContentValues.putNull(OrderamountsColumns.AUTHORIZEDTOTALS_TRANSACTIONAMOUNT);
        return this;
    }

    public OrderamountsContentValues putAuthorizedtotalsOrderamount(Long value) {
        mContentValues.put(OrderamountsColumns.AUTHORIZEDTOTALS_ORDERAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putAuthorizedtotalsOrderamountNull() {
        mContentValues.putNull(OrderamountsColumns.AUTHORIZEDTOTALS_ORDERAMOUNT);
        return this;
    }

    public OrderamountsContentValues putAuthorizedtotalsTipamount(Long value) {
        mContentValues.put(OrderamountsColumns.AUTHORIZEDTOTALS_TIPAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putAuthorizedtotalsTipamountNull() {
        mContentValues.putNull(OrderamountsColumns.AUTHORIZEDTOTALS_TIPAMOUNT);
        return this;
    }

    public OrderamountsContentValues putAuthorizedtotalsCashbackamount(Long value) {
        mContentValues.put(OrderamountsColumns.AUTHORIZEDTOTALS_CASHBACKAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putAuthorizedtotalsCashbackamountNull() {
        mContentValues.putNull(OrderamountsColumns.AUTHORIZEDTOTALS_CASHBACKAMOUNT);
        return this;
    }

    /**
     * Captured setters mirror the authorized ones key for key; each value goes to the
     * capturedtotals_ column with the same suffix.
     */
    public OrderamountsContentValues putCapturedtotalsTransactionamount(Long value) {
        mContentValues.put(OrderamountsColumns.CAPTUREDTOTALS_TRANSACTIONAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putCapturedtotalsTransactionamountNull() {
        mContentValues.putNull(OrderamountsColumns.CAPTUREDTOTALS_TRANSACTIONAMOUNT);
        return this;
    }

    public OrderamountsContentValues putCapturedtotalsOrderamount(Long value) {
        mContentValues.put(OrderamountsColumns.CAPTUREDTOTALS_ORDERAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putCapturedtotalsOrderamountNull() {
        mContentValues.putNull(OrderamountsColumns.CAPTUREDTOTALS_ORDERAMOUNT);
        return this;
    }

    public OrderamountsContentValues putCapturedtotalsTipamount(Long value) {
        mContentValues.put(OrderamountsColumns.CAPTUREDTOTALS_TIPAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putCapturedtotalsTipamountNull() {
        mContentValues.putNull(OrderamountsColumns.CAPTUREDTOTALS_TIPAMOUNT);
        return this;
    }

    public OrderamountsContentValues putCapturedtotalsCashbackamount(Long value) {
        mContentValues.put(OrderamountsColumns.CAPTUREDTOTALS_CASHBACKAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putCapturedtotalsCashbackamountNull() {
        mContentValues.putNull(OrderamountsColumns.CAPTUREDTOTALS_CASHBACKAMOUNT);
        return this;
    }

    /**
     * Refunded setters neither read nor compare the captured values, so any Long is stored as
     * given, including one above the captured amount.
     */
    public OrderamountsContentValues putRefundedtotalsTransactionamount(Long value) {
        mContentValues.put(OrderamountsColumns.REFUNDEDTOTALS_TRANSACTIONAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putRefundedtotalsTransactionamountNull() {
        mContentValues.putNull(OrderamountsColumns.REFUNDEDTOTALS_TRANSACTIONAMOUNT);
        return this;
    }

    public OrderamountsContentValues putRefundedtotalsOrderamount(Long value) {
        mContentValues.put(OrderamountsColumns.REFUNDEDTOTALS_ORDERAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putRefundedtotalsOrderamountNull() {
        mContentValues.putNull(OrderamountsColumns.REFUNDEDTOTALS_ORDERAMOUNT);
        return this;
    }

    public OrderamountsContentValues putRefundedtotalsTipamount(Long value) {
        mContentValues.put(OrderamountsColumns.REFUNDEDTOTALS_TIPAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putRefundedtotalsTipamountNull() {
        mContentValues.putNull(OrderamountsColumns.REFUNDEDTOTALS_TIPAMOUNT);
        return this;
    }

    public OrderamountsContentValues putRefundedtotalsCashbackamount(Long value) {
        mContentValues.put(OrderamountsColumns.REFUNDEDTOTALS_CASHBACKAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putRefundedtotalsCashbackamountNull() {
        mContentValues.putNull(OrderamountsColumns.REFUNDEDTOTALS_CASHBACKAMOUNT);
        return this;
    }

    /**
     * The saved group repeats the same four suffixes under the savedtotals_ prefix, each with a
     * setter for a value and one for NULL.
     */
    public OrderamountsContentValues putSavedtotalsTransactionamount(Long value) {
        mContentValues.put(OrderamountsColumns.SAVEDTOTALS_TRANSACTIONAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putSavedtotalsTransactionamountNull() {
        mContentValues.putNull(OrderamountsColumns.SAVEDTOTALS_TRANSACTIONAMOUNT);
        return this;
    }

    public OrderamountsContentValues putSavedtotalsOrderamount(Long value) {
        mContentValues.put(OrderamountsColumns.SAVEDTOTALS_ORDERAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putSavedtotalsOrderamountNull() {
        mContentValues.putNull(OrderamountsColumns.SAVEDTOTALS_ORDERAMOUNT);
        return this;
    }

    public OrderamountsContentValues putSavedtotalsTipamount(Long value) {
        mContentValues.put(OrderamountsColumns.SAVEDTOTALS_TIPAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putSavedtotalsTipamountNull() {
        mContentValues.putNull(OrderamountsColumns.SAVEDTOTALS_TIPAMOUNT);
        return this;
    }

    public OrderamountsContentValues putSavedtotalsCashbackamount(Long value) {
        mContentValues.put(OrderamountsColumns.SAVEDTOTALS_CASHBACKAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putSavedtotalsCashbackamountNull() {
        mContentValues.putNull(OrderamountsColumns.SAVEDTOTALS_CASHBACKAMOUNT);
        return this;
    }

    /**
     * The voided group follows the same pattern; a Long such as 1500L is stored as that exact
     * number, with no scaling or currency conversion applied here.
     */
    public OrderamountsContentValues putVoidedtotalsTransactionamount(Long value) {
        mContentValues.put(OrderamountsColumns.VOIDEDTOTALS_TRANSACTIONAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putVoidedtotalsTransactionamountNull() {
        mContentValues.putNull(OrderamountsColumns.VOIDEDTOTALS_TRANSACTIONAMOUNT);
        return this;
    }

    public OrderamountsContentValues putVoidedtotalsOrderamount(Long value) {
        mContentValues.put(OrderamountsColumns.VOIDEDTOTALS_ORDERAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putVoidedtotalsOrderamountNull() {
        mContentValues.putNull(OrderamountsColumns.VOIDEDTOTALS_ORDERAMOUNT);
        return this;
    }

    public OrderamountsContentValues putVoidedtotalsTipamount(Long value) {
        mContentValues.put(OrderamountsColumns.VOIDEDTOTALS_TIPAMOUNT, value);
        return this;
    }

    public OrderamountsContentValues putVoidedtotalsTipamountNull() {
        mContentValues.putNull(OrderamountsColumns.VOIDEDTOTALS_TIPAMOUNT);
        return this;
    }

    public OrderamountsContentValues putVoidedtotalsCashbackamount(Long value) {
        mContentValues.put(OrderamountsColumns.VOIDEDTOTALS_CASHBACKAMOUNT, value);
        return this;
    }

    /**
     * Like every put method here, this returns this, so a chain such as
     * putOrderid(id).putVoidedtotalsTipamountNull() still ends on the builder and can go straight
     * into update.
     */
    public OrderamountsContentValues putVoidedtotalsCashbackamountNull() {
        mContentValues.putNull(OrderamountsColumns.VOIDEDTOTALS_CASHBACKAMOUNT);
        return this;
    }
}
