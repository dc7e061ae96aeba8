package co.belvino.os.contentproviders.orders.links;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code links} table.
 */
public class LinksSelection extends AbstractSelection<LinksSelection> {
    @Override
    public Uri uri() {
        return LinksColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code LinksCursor} object, which is positioned before the first entry, or null.
     */
    public LinksCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The provider picks the columns when the projection is null, and the row order is
        // undefined when the sort order is null.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // A null cursor is passed back unchanged, not wrapped, so callers must check for it.
        if (cursor == null) {
            return null;
        }
        return new LinksCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code LinksCursor} object, which is positioned before the first entry, or null.
     */
    public LinksCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code LinksCursor} object, which is positioned before the first entry, or null.
     */
    public LinksCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * Ids are boxed for addEquals. Several ids are matched as alternatives.
     */
    public LinksSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    public LinksSelection linkedid(String... value) {
        addEquals(LinksColumns.LINKEDID, value);
        return this;
    }

    public LinksSelection linkedidNot(String... value) {
        addNotEquals(LinksColumns.LINKEDID, value);
        return this;
    }

    /**
     * Values are SQL LIKE patterns, so % and _ are treated as wildcards.
     */
    public LinksSelection linkedidLike(String... value) {
        addLike(LinksColumns.LINKEDID, value);
        return this;
    }

    public LinksSelection href(String... value) {
        addEquals(LinksColumns.HREF, value);
        return this;
    }

    public LinksSelection hrefNot(String... value) {
        addNotEquals(LinksColumns.HREF, value);
        return this;
    }

    public LinksSelection hrefLike(String... value) {
        addLike(LinksColumns.HREF, value);
        return this;
    }

    public LinksSelection rel(String... value) {
        addEquals(LinksColumns.REL, value);
        return this;
    }

    public LinksSelection relNot(String... value) {
        addNotEquals(LinksColumns.REL, value);
        return this;
    }

    public LinksSelection relLike(String... value) {
        addLike(LinksColumns.REL, value);
        return this;
    }


    public LinksSelection method(String... value) {
        addEquals(LinksColumns.METHOD, value);
        return this;
    }

    public LinksSelection methodNot(String... value) {
        addNotEquals(LinksColumns.METHOD, value);
        return this;
    }

    public LinksSelection methodLike(String... value) {
        addLike(LinksColumns.METHOD, value);
        return this;
    }

}
