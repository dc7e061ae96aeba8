package co.belvino.os.contentproviders.orders.customfundingsource;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code customfundingsource} table.
 */
@SuppressWarnings("unused")
public class CustomFundingSourceSelection extends AbstractSelection<CustomFundingSourceSelection> {
    @Override
    public Uri uri() {
        return CustomFundingSourceColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@link CustomFundingSourceCursor} object, which is positioned before the first entry, or null.
     */
    public CustomFundingSourceCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // Selection text and its arguments are passed separately, so values are bound as
        // parameters rather than spliced into the SQL.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // The resolver can return null, for instance when no provider answers the URI; that null
        // is handed back to the caller unwrapped.
        if (cursor == null) return null;
        return new CustomFundingSourceCursor(cursor);
    }
    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@link CustomFundingSourceCursor} object, which is positioned before the first entry, or null.
     */
    public CustomFundingSourceCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves the ordering to the provider.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@link CustomFundingSourceCursor} object, which is positioned before the first entry, or null.
     */
    public CustomFundingSourceCursor query(ContentResolver contentResolver) {
        // Null projection and null sort order: all columns, provider's default order.
        return query(contentResolver, null, null);
    }


    /**
     * Primitive ids are boxed first because addEquals takes an object array; several ids match any
     * of them.
     */
    public CustomFundingSourceSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * Several values match a row equal to any one of them.
     */
    public CustomFundingSourceSelection transactionid(String... value) {
        addEquals(CustomFundingSourceColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * Excludes rows whose transactionid equals any of the given values.
     */
    public CustomFundingSourceSelection transactionidNot(String... value) {
        addNotEquals(CustomFundingSourceColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * Values are LIKE patterns, so % and _ act as wildcards.
     */
    public CustomFundingSourceSelection transactionidLike(String... value) {
        addLike(CustomFundingSourceColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * Filters by provider; each call adds one more condition to this selection and returns it for
     * chaining.
     */
    public CustomFundingSourceSelection provider(String... value) {
        addEquals(CustomFundingSourceColumns.PROVIDER, value);
        return this;
    }

    public CustomFundingSourceSelection providerNot(String... value) {
        addNotEquals(CustomFundingSourceColumns.PROVIDER, value);
        return this;
    }

    public CustomFundingSourceSelection providerLike(String... value) {
        addLike(CustomFundingSourceColumns.PROVIDER, value);
        return this;
    }

    public CustomFundingSourceSelection name(String... value) {
        addEquals(CustomFundingSourceColumns.NAME, value);
        return this;
    }

    public CustomFundingSourceSelection nameNot(String... value) {
        addNotEquals(CustomFundingSourceColumns.NAME, value);
        return this;
    }

    public CustomFundingSourceSelection nameLike(String... value) {
        addLike(CustomFundingSourceColumns.NAME, value);
        return this;
    }

    public CustomFundingSourceSelection processor(String... value) {
        addEquals(CustomFundingSourceColumns.PROCESSOR, value);
        return this;
    }

    public CustomFundingSourceSelection processorNot(String... value) {
        addNotEquals(CustomFundingSourceColumns.PROCESSOR, value);
        return this;
    }

    public CustomFundingSourceSelection processorLike(String... value) {
        addLike(CustomFundingSourceColumns.PROCESSOR, value);
        return this;
    }

    /**
     * The selection method is named accountid while the constant is ACCOUNT_ID; both refer to the
     * accountid column.
     */
    public CustomFundingSourceSelection accountid(String... value) {
        addEquals(CustomFundingSourceColumns.ACCOUNT_ID, value);
        return this;
    }

    public CustomFundingSourceSelection accountidNot(String... value) {
        addNotEquals(CustomFundingSourceColumns.ACCOUNT_ID, value);
        return this;
    }

    public CustomFundingSourceSelection accountidLike(String... value) {
        addLike(CustomFundingSourceColumns.ACCOUNT_ID, value);
        return this;
    }

    public CustomFundingSourceSelection type(String... value) {
        addEquals(CustomFundingSourceColumns.TYPE, value);
        return this;
    }

    public CustomFundingSourceSelection typeNot(String... value) {
        addNotEquals(CustomFundingSourceColumns.TYPE, value);
        return this;
    }

    /**
     * Same pattern rules as the other Like filters.
     */
    public CustomFundingSourceSelection typeLike(String... value) {
        addLike(CustomFundingSourceColumns.TYPE, value);
        return this;
    }
}
