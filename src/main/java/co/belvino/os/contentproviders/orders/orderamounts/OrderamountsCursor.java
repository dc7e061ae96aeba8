package co.belvino.os.contentproviders.orders.orderamounts;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code orderamounts} table.
 */
public class OrderamountsCursor extends AbstractCursor {
    /**
     * Wraps an existing cursor; the column index for each name is looked up once and then cached
     * by the base class.
     */
    public OrderamountsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code orderid} value.
     * Cannot be {@code null}.
     */
    public String getOrderid() {
        // Uses the bare column name, which matches because FULL_PROJECTION selects table-qualified
        // columns and SQLite reports them under their unqualified names.
        Integer index = getCachedColumnIndexOrThrow(OrderamountsColumns.ORDERID);
        return getString(index);
    }

    /**
     * Get the {@code currency} value.
     * Cannot be {@code null}.
     */
    public String getCurrency() {
        // Like orderid, this requires the currency column to be present in the projection; reading
        // it through getString yields whatever the row stores.
        Integer index = getCachedColumnIndexOrThrow(OrderamountsColumns.CURRENCY);
        return getString(index);
    }

    /**
     * Get the {@code subtotal} value.
     * Can be {@code null}.
     */
    public Long getSubtotal() {
        // A Long is returned rather than a primitive long so that a SQL NULL comes back as null
        // and is not turned into 0.
        return getLongOrNull(OrderamountsColumns.SUBTOTAL);
    }

    /**
     * Get the {@code discounttotal} value.
     * Can be {@code null}.
     */
    public Long getDiscounttotal() {
        return getLongOrNull(OrderamountsColumns.DISCOUNTTOTAL);
    }

    /**
     * Get the {@code feetotal} value.
     * Can be {@code null}.
     */
    public Long getFeetotal() {
        return getLongOrNull(OrderamountsColumns.FEETOTAL);
    }

    /**
     * Get the {@code taxtotal} value.
     * Can be {@code null}.
     */
    public Long getTaxtotal() {
        return getLongOrNull(OrderamountsColumns.TAXTOTAL);
    }

    /**
     * Get the {@code nettotal} value.
     * Can be {@code null}.
     */
    public Long getNettotal() {
        return getLongOrNull(OrderamountsColumns.NETTOTAL);
    }

    /**
     * Get the {@code authorizedtotals_transactionamount} value.
     * Can be {@code null}.
     */
    public Long getAuthorizedtotalsTransactionamount() {
        // All the grouped totals are read the same way; a null means the amount was never set,
        // which is different from an amount of zero.
        return getLongOrNull(OrderamountsColumns.AUTHORIZEDTOTALS_TRANSACTIONAMOUNT);
    }

    /**
     * Get the {@code authorizedtotals_orderamount} value.
     * Can be {@code null}.
     */
    public Long getAuthorizedtotalsOrderamount() {
        return getLongOrNull(OrderamountsColumns.AUTHORIZEDTOTALS_ORDERAMOUNT);
    }

    /**
     * Get the {@code authorizedtotals_tipamount} value.
     * Can be {@code null}.
     */
    public Long getAuthorizedtotalsTipamount() {
        return getLongOrNull(OrderamountsColumns.AUTHORIZEDTOTALS_TIPAMOUNT);
    }

    /**
     * Get the {@code authorizedtotals_cashbackamount} value.
     * Can be {@code null}.
     */
    public Long getAuthorizedtotalsCashbackamount() {
        return getLongOrNull(OrderamountsColumns.AUTHORIZEDTOTALS_CASHBACKAMOUNT);
    }

    /**
     * Get the {@code capturedtotals_transactionamount} value.
     * Can be {@code null}.
     */
    public Long getCapturedtotalsTransactionamount() {
        return getLongOrNull(OrderamountsColumns.CAPTUREDTOTALS_TRANSACTIONAMOUNT);
    }

    /**
     * Get the {@code capturedtotals_orderamount} value.
     * Can be {@code null}.
     */
    public Long getCapturedtotalsOrderamount() {
        return getLongOrNull(OrderamountsColumns.CAPTUREDTOTALS_ORDERAMOUNT);
    }

    /**
     * Get the {@code capturedtotals_tipamount} value.
     * Can be {@code null}.
     */
    public Long getCapturedtotalsTipamount() {
        return getLongOrNull(OrderamountsColumns.CAPTUREDTOTALS_TIPAMOUNT);
    }

    /**
     * Get the {@code capturedtotals_cashbackamount} value.
     * Can be {@code null}.
     */
    public Long getCapturedtotalsCashbackamount() {
        return getLongOrNull(OrderamountsColumns.CAPTUREDTOTALS_CASHBACKAMOUNT);
    }

    /**
     * Get the {@code refundedtotals_transactionamount} value.
     * Can be {@code null}.
     */
    public Long getRefundedtotalsTransactionamount() {
        return getLongOrNull(OrderamountsColumns.REFUNDEDTOTALS_TRANSACTIONAMOUNT);
    }

    /**
     * Get the {@code refundedtotals_orderamount} value.
     * Can be {@code null}.
     */
    public Long getRefundedtotalsOrderamount() {
        return getLongOrNull(OrderamountsColumns.REFUNDEDTOTALS_ORDERAMOUNT);
    }

    /**
     * Get the {@code refundedtotals_tipamount} value.
     * Can be {@code null}.
     */
    public Long getRefundedtotalsTipamount() {
        return getLongOrNull(OrderamountsColumns.REFUNDEDTOTALS_TIPAMOUNT);
    }

    /**
     * Get the {@code refundedtotals_cashbackamount} value.
     * Can be {@code null}.
     */
    public Long getRefundedtotalsCashbackamount() {
        return getLongOrNull(OrderamountsColumns.REFUNDEDTOTALS_CASHBACKAMOUNT);
    }

    /**
     * Get the {@code savedtotals_transactionamount} value.
     * Can be {@code null}.
     */
    public Long getSavedtotalsTransactionamount() {
        return getLongOrNull(OrderamountsColumns.SAVEDTOTALS_TRANSACTIONAMOUNT);
    }

    /**
     * Get the {@code savedtotals_orderamount} value.
     * Can be {@code null}.
     */
    public Long getSavedtotalsOrderamount() {
        return getLongOrNull(OrderamountsColumns.SAVEDTOTALS_ORDERAMOUNT);
    }

    /**
     * Get the {@code savedtotals_tipamount} value.
     * Can be {@code null}.
     */
    public Long getSavedtotalsTipamount() {
        return getLongOrNull(OrderamountsColumns.SAVEDTOTALS_TIPAMOUNT);
    }

    /**
     * Get the {@code savedtotals_cashbackamount} value.
     * Can be {@code null}.
     */
    public Long getSavedtotalsCashbackamount() {
        return getLongOrNull(OrderamountsColumns.SAVEDTOTALS_CASHBACKAMOUNT);
    }

    /**
     * Get the {@code voidedtotals_transactionamount} value.
     * Can be {@code null}.
     */
    public Long getVoidedtotalsTransactionamount() {
        return getLongOrNull(OrderamountsColumns.VOIDEDTOTALS_TRANSACTIONAMOUNT);
    }

    /**
     * Get the {@code voidedtotals_orderamount} value.
     * Can be {@code null}.
     */
    public Long getVoidedtotalsOrderamount() {
        return getLongOrNull(OrderamountsColumns.VOIDEDTOTALS_ORDERAMOUNT);
    }

    /**
     * Get the {@code voidedtotals_tipamount} value.
     * Can be {@code null}.
     */
    public Long getVoidedtotalsTipamount() {
        return getLongOrNull(OrderamountsColumns.VOIDEDTOTALS_TIPAMOUNT);
    }

    /**
     * Get the {@code voidedtotals_cashbackamount} value.
     * Can be {@code null}.
     */
    public Long getVoidedtotalsCashbackamount() {
        return getLongOrNull(OrderamountsColumns.VOIDEDTOTALS_CASHBACKAMOUNT);
    }
}
