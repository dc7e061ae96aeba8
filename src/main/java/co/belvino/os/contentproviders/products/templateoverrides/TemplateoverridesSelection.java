package co.belvino.os.contentproviders.products.templateoverrides;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

import co.belvino.os.contentproviders.products.base.AbstractSelection;

/**
 * Selection for the {@code templateoverrides} table.
 */
public class TemplateoverridesSelection extends AbstractSelection<TemplateoverridesSelection> {
    @Override
    public Uri uri() {
        return TemplateoverridesColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code TemplateoverridesCursor} object, which is positioned before the first entry, or null.
     */
    public TemplateoverridesCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The resolver may return null, for example when no provider answers this URI, so callers
        // must check.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new TemplateoverridesCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code TemplateoverridesCursor} object, which is positioned before the first entry, or null.
     */
    public TemplateoverridesCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves ordering to the provider.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code TemplateoverridesCursor} object, which is positioned before the first entry, or null.
     */
    public TemplateoverridesCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }

    public TemplateoverridesSelection id(long... value) {
        // Primitive ids are boxed first because the selection helpers take object arrays.
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * Several values are matched as alternatives for the same column.
     */
    public TemplateoverridesSelection productid(String... value) {
        addEquals(TemplateoverridesColumns.PRODUCTID, value);
        return this;
    }

    public TemplateoverridesSelection productidNot(String... value) {
        addNotEquals(TemplateoverridesColumns.PRODUCTID, value);
        return this;
    }

    /**
     * Values are used as LIKE patterns, so callers supply their own % or _ wildcards.
     */
    public TemplateoverridesSelection productidLike(String... value) {
        addLike(TemplateoverridesColumns.PRODUCTID, value);
        return this;
    }

    /**
     * Annotated nullable so a null value can select rows whose override is NULL.
     */
    public TemplateoverridesSelection templateoverride(@Nullable String... value) {
        addEquals(TemplateoverridesColumns.TEMPLATEOVERRIDE, value);
        return this;
    }

    public TemplateoverridesSelection templateoverrideNot(@Nullable String... value) {
        addNotEquals(TemplateoverridesColumns.TEMPLATEOVERRIDE, value);
        return this;
    }

    /**
     * Not annotated nullable, since a LIKE pattern needs a value.
     */
    public TemplateoverridesSelection templateoverrideLike(String... value) {
        addLike(TemplateoverridesColumns.TEMPLATEOVERRIDE, value);
        return this;
    }
}
