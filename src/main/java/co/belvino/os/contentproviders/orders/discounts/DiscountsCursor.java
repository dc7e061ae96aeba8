package co.belvino.os.contentproviders.orders.discounts;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code discounts} table.
 */
@SuppressWarnings("unused")
public class DiscountsCursor extends AbstractCursor {
    /**
     * Getters read by column name, so the wrapped cursor must carry each column read.
     */
    public DiscountsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code orderid} value.
     */
    public String getOrderid() {
        Integer index = getCachedColumnIndexOrThrow(DiscountsColumns.ORDERID);
        return getString(index);
    }

    /**
     * Get the {@code order_item_id} value.
     */
    public String getOrderItemId() {
        Integer index = getCachedColumnIndexOrThrow(DiscountsColumns.ORDER_ITEM_ID);
        return getString(index);
    }

    /**
     * Get the {@code discountid} value.
     */
    public String getDiscountId() {
        Integer index = getCachedColumnIndexOrThrow(DiscountsColumns.DISCOUNTID);
        return getString(index);
    }

    /**
     * Get the {@code provider} value.
     */
    public String getProvider() {
        Integer index = getCachedColumnIndexOrThrow(DiscountsColumns.PROVIDER);
        return getString(index);
    }

    /**
     * Get the {@code processor} value.
     */
    public String getProcessor() {
        Integer index = getCachedColumnIndexOrThrow(DiscountsColumns.PROCESSOR);
        return getString(index);
    }

    /**
     * Get the {@code customname} value.
     */
    public String getCustomname() {
        Integer index = getCachedColumnIndexOrThrow(DiscountsColumns.CUSTOMNAME);
        return getString(index);
    }

    /**
     * Get the {@code amount} value.
     * Can be {@code null}.
     */
    public Long getAmount() {
        // Returns null for an SQL NULL rather than 0, so a missing amount stays distinct from
        // zero.
        Long res = getLongOrNull(DiscountsColumns.AMOUNT);
        return res;
    }

    /**
     * Get the {@code percentage} value.
     * Can be {@code null}.
     */
    public Float getPercentage() {
        // Returns null for an SQL NULL rather than 0.0, so a missing percentage stays distinct
        // from zero.
        Float res = getFloatOrNull(DiscountsColumns.PERCENTAGE);
        return res;
    }
}
