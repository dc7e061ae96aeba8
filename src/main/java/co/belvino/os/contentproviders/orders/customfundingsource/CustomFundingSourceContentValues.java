package co.belvino.os.contentproviders.orders.customfundingsource;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code customfundingsource} table.
 */
@SuppressWarnings("unused")
public class CustomFundingSourceContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        // Inserts and updates built from these values always go to the customfundingsource table
        // URI.
        return CustomFundingSourceColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, CustomFundingSourceSelection where) {
        // A null selection passes null for both where clause and arguments, so the update applies
        // to every row in the table.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }



    /**
     * Set the {@code transactionid} column to the given {@link String} value.
     * Cannot be {@code null}.
     */
    public CustomFundingSourceContentValues putTransactionid(String value) {
        // Rejected here rather than stored, so a missing transactionid fails at the call site
        // instead of at insert time.
        if (value == null) throw new IllegalArgumentException("value for transactionid must not be null");
        mContentValues.put(CustomFundingSourceColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * Set the {@code provider} column to the given {@link String} value.
     * Cannot be {@code null}.
     */
    public CustomFundingSourceContentValues putProvider(String value) {
        // Same non-null rule as transactionid; the exception is thrown before anything is stored.
        if (value == null) throw new IllegalArgumentException("value for provider must not be null");
        mContentValues.put(CustomFundingSourceColumns.PROVIDER, value);
        return this;
    }

    /**
     * Set the {@code name} column to the given {@link String} value.
     */
    public CustomFundingSourceContentValues putName(String value) {
        // No null check: a null name is stored as an SQL NULL.
        mContentValues.put(CustomFundingSourceColumns.NAME, value);
        return this;
    }

    /**
     * Set the {@code processor} column to the given {@link String} value.
     */
    public CustomFundingSourceContentValues putProcessor(String value) {
        mContentValues.put(CustomFundingSourceColumns.PROCESSOR, value);
        return this;
    }

    /**
     * Set the {@code accountid} column to the given {@link String} value.
     * Cannot be {@code null}.
     */
    public CustomFundingSourceContentValues putAccountId(String value) {
        // accountid must be set to a real value; null throws before the value map is touched.
        if (value == null) throw new IllegalArgumentException("value for accountid must not be null");
        mContentValues.put(CustomFundingSourceColumns.ACCOUNT_ID, value);
        return this;
    }

    /**
     * Set the {@code type} column to the given {@link String} value.
     */
    public CustomFundingSourceContentValues putType(String value) {
        mContentValues.put(CustomFundingSourceColumns.TYPE, value);
        return this;
    }

    /**
     * Stores an explicit NULL, which an update writes out and so clears an existing type.
     */
    public CustomFundingSourceContentValues putTypeNull() {
        mContentValues.putNull(CustomFundingSourceColumns.TYPE);
        return this;
    }
}
