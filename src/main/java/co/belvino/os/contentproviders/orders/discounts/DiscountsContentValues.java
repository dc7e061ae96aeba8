package co.belvino.os.contentproviders.orders.discounts;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code discounts} table.
 */
@SuppressWarnings("unused")
public class DiscountsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return DiscountsColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, DiscountsSelection where) {
        // With a null selection both clause and arguments are null and every discounts row is
        // updated.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    /**
     * Set the {@code orderid} column to the given {@link String} value.
     * Cannot be {@code null}.
     */
    public DiscountsContentValues putOrderid(String value) {
        // orderid is required; null throws before anything is stored.
        if (value == null) throw new IllegalArgumentException("value for orderid must not be null");
        mContentValues.put(DiscountsColumns.ORDERID, value);
        return this;
    }

    /**
     * Set the {@code order_item_id} column to the given {@link String} value.
     * Cannot be {@code null}.
     */
    public DiscountsContentValues putOrderItemId(String value) {
        // order_item_id follows the same non-null rule as orderid.
        if (value == null) throw new IllegalArgumentException("value for order_item_id must not be null");
        mContentValues.put(DiscountsColumns.ORDER_ITEM_ID, value);
        return this;
    }

    /**
     * Set the {@code customname} column to the given {@link String} value.
     */
    public DiscountsContentValues putCustomname(String value) {
        mContentValues.put(DiscountsColumns.CUSTOMNAME, value);
        return this;
    }

    /**
     * Writes an explicit NULL so an update clears the stored customname.
     */
    public DiscountsContentValues putCustomnameNull() {
        mContentValues.putNull(DiscountsColumns.CUSTOMNAME);
        return this;
    }

    /**
     * Set the {@code amount} column to the given {@link Long} value.
     */
    public DiscountsContentValues putAmount(Long value) {
        // Passing null here also stores an SQL NULL, the same as putAmountNull.
        mContentValues.put(DiscountsColumns.AMOUNT, value);
        return this;
    }

    public DiscountsContentValues putAmountNull() {
        mContentValues.putNull(DiscountsColumns.AMOUNT);
        return this;
    }

    /**
     * Set the {@code percentage} column to the given {@link Float} value.
     */
    public DiscountsContentValues putPercentage(Float value) {
        // Passing null here also stores an SQL NULL, the same as putPercentageNull.
        mContentValues.put(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsContentValues putPercentageNull() {
        mContentValues.putNull(DiscountsColumns.PERCENTAGE);
        return this;
    }

    /**
     * Set the {@code provider} column to the given {@link String} value.
     */
    public DiscountsContentValues putProvider(String value) {
        mContentValues.put(DiscountsColumns.PROVIDER, value);
        return this;
    }


    /**
     * Set the {@code processor} column to the given {@link String} value.
     */
    public DiscountsContentValues putProcessor(String value) {
        mContentValues.put(DiscountsColumns.PROCESSOR, value);
        return this;
    }

    /**
     * Set the {@code discountid} column to the given {@link String} value.
     */
    public DiscountsContentValues putDiscountId(String value) {
        // No null check, unlike orderid and order_item_id.
        mContentValues.put(DiscountsColumns.DISCOUNTID, value);
        return this;
    }
}
