package co.belvino.os.contentproviders.products.categories;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractSelection;

/**
 * Contains a list of all categories
 */
@SuppressWarnings("unused")
public class CategoriesSelection extends AbstractSelection<CategoriesSelection> {
    @Override
    public Uri uri() {
        return CategoriesColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code CategoriesCursor} object, which is positioned before the first entry, or null.
     */
    public CategoriesCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // Filters chained before this call become the where clause; later calls do not change this
        // cursor.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // The resolver can return null, so callers must check for null before use.
        if (cursor == null) return null;
        return new CategoriesCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CategoriesCursor} object, which is positioned before the first entry, or null.
     */
    public CategoriesCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code CategoriesCursor} object, which is positioned before the first entry, or null.
     */
    public CategoriesCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * Several ids are OR-ed as equality matches; primitives are boxed for addEquals.
     */
    public CategoriesSelection id(long... value) {
        addEquals(CategoriesColumns._ID, toObjectArray(value));
        return this;
    }

    public CategoriesSelection categoryid(String... value) {
        addEquals(CategoriesColumns.CATEGORYID, value);
        return this;
    }

    public CategoriesSelection categoryidNot(String... value) {
        addNotEquals(CategoriesColumns.CATEGORYID, value);
        return this;
    }

    /**
     * Values are LIKE patterns, so % and _ in them act as wildcards.
     */
    public CategoriesSelection categoryidLike(String... value) {
        addLike(CategoriesColumns.CATEGORYID, value);
        return this;
    }

    public CategoriesSelection displayorder(Integer... value) {
        addEquals(CategoriesColumns.DISPLAYORDER, value);
        return this;
    }

    public CategoriesSelection displayorderNot(Integer... value) {
        addNotEquals(CategoriesColumns.DISPLAYORDER, value);
        return this;
    }

    /**
     * Strict greater-than; the GtEq form includes the bound.
     */
    public CategoriesSelection displayorderGt(int value) {
        addGreaterThan(CategoriesColumns.DISPLAYORDER, value);
        return this;
    }

    public CategoriesSelection displayorderGtEq(int value) {
        addGreaterThanOrEquals(CategoriesColumns.DISPLAYORDER, value);
        return this;
    }

    public CategoriesSelection displayorderLt(int value) {
        addLessThan(CategoriesColumns.DISPLAYORDER, value);
        return this;
    }

    public CategoriesSelection displayorderLtEq(int value) {
        addLessThanOrEquals(CategoriesColumns.DISPLAYORDER, value);
        return this;
    }

    public CategoriesSelection name(String... value) {
        addEquals(CategoriesColumns.NAME, value);
        return this;
    }

    public CategoriesSelection nameNot(String... value) {
        addNotEquals(CategoriesColumns.NAME, value);
        return this;
    }

    public CategoriesSelection nameLike(String... value) {
        addLike(CategoriesColumns.NAME, value);
        return this;
    }

    /**
     * Filters on the parent category id, so it finds the direct children of a category.
     */
    public CategoriesSelection parentcategoryid(String... value) {
        addEquals(CategoriesColumns.PARENTCATEGORYID, value);
        return this;
    }

    public CategoriesSelection parentcategoryidNot(String... value) {
        addNotEquals(CategoriesColumns.PARENTCATEGORYID, value);
        return this;
    }

    public CategoriesSelection parentcategoryidLike(String... value) {
        addLike(CategoriesColumns.PARENTCATEGORYID, value);
        return this;
    }

    public CategoriesSelection shortcode(String... value) {
        addEquals(CategoriesColumns.SHORTCODE, value);
        return this;
    }

    public CategoriesSelection shortcodeNot(String... value) {
        addNotEquals(CategoriesColumns.SHORTCODE, value);
        return this;
    }

    public CategoriesSelection shortcodeLike(String... value) {
        addLike(CategoriesColumns.SHORTCODE, value);
        return this;
    }

    public CategoriesSelection color(String... value) {
        addEquals(CategoriesColumns.COLOR, value);
        return this;
    }

    public CategoriesSelection colorNot(String... value) {
        addNotEquals(CategoriesColumns.COLOR, value);
        return this;
    }

    public CategoriesSelection colorLike(String... value) {
        addLike(CategoriesColumns.COLOR, value);
        return this;
    }

    public CategoriesSelection linkedid(String... value) {
        addEquals(CategoriesColumns.LINKEDID, value);
        return this;
    }

    public CategoriesSelection linkedidNot(String... value) {
        addNotEquals(CategoriesColumns.LINKEDID, value);
        return this;
    }

    public CategoriesSelection linkedidLike(String... value) {
        addLike(CategoriesColumns.LINKEDID, value);
        return this;
    }
}
