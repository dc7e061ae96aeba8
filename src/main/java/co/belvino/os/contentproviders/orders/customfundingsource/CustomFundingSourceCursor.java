package co.belvino.os.contentproviders.orders.customfundingsource;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code customfundingsource} table.
 */
@SuppressWarnings("unused")
public class CustomFundingSourceCursor extends AbstractCursor {
    /**
     * Every getter reads by column name, so the wrapped cursor must include the column asked for.
     */
    public CustomFundingSourceCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code transactionid} value.
     */
    public String getTransactionid() {
        // Throws if the cursor's projection lacks transactionid; the index is cached after the
        // first lookup.
        Integer index = getCachedColumnIndexOrThrow(CustomFundingSourceColumns.TRANSACTIONID);
        // Returns null when the stored value is SQL NULL.
        return getString(index);
    }

    /**
     * Get the {@code provider} value.
     */
    public String getProvider() {
        Integer index = getCachedColumnIndexOrThrow(CustomFundingSourceColumns.PROVIDER);
        return getString(index);
    }

    /**
     * Get the {@code name} value.
     */
    public String getName() {
        Integer index = getCachedColumnIndexOrThrow(CustomFundingSourceColumns.NAME);
        return getString(index);
    }

    /**
     * Get the {@code processor} value.
     */
    public String getProcessor() {
        Integer index = getCachedColumnIndexOrThrow(CustomFundingSourceColumns.PROCESSOR);
        return getString(index);
    }

    /**
     * Get the {@code accountid} value.
     */
    public String getAccountId() {
        Integer index = getCachedColumnIndexOrThrow(CustomFundingSourceColumns.ACCOUNT_ID);
        return getString(index);
    }

    /**
     * Get the {@code type} value.
     */
    public String getType() {
        Integer index = getCachedColumnIndexOrThrow(CustomFundingSourceColumns.TYPE);
        // Same name-based lookup as the other getters; a projection without type makes this throw.
        return getString(index);
    }
}
