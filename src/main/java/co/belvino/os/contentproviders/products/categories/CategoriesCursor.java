package co.belvino.os.contentproviders.products.categories;

import android.database.Cursor;

import co.belvino.os.contentproviders.products.base.AbstractCursor;

/**
 * Contains a list of all categories
 */
public class CategoriesCursor extends AbstractCursor {
    /**
     * The wrapped cursor is closed and moved by the caller; this only adds typed getters.
     */
    public CategoriesCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code categories.categoryid} value.
     */
    public String getCategoryid() {
        // Throws if categoryid was left out of the projection.
        Integer index = getCachedColumnIndexOrThrow(CategoriesColumns.CATEGORYID);
        return getString(index);
    }

    /**
     * Get the {@code categories.displayorder} value.
     * Can be {@code null}.
     */
    public Integer getDisplayorder() {
        // Returns null for a NULL cell instead of 0, so an unset order can be told apart from
        // order zero.
        return getIntegerOrNull(CategoriesColumns.DISPLAYORDER);
    }

    /**
     * Get the {@code categories.name} value.
     * Can be {@code null}.
     */
    public String getName() {
        Integer index = getCachedColumnIndexOrThrow(CategoriesColumns.NAME);
        return getString(index);
    }

    /**
     * Get the {@code categories.parentcategoryid} value.
     * Can be {@code null}.
     */
    public String getParentcategoryid() {
        Integer index = getCachedColumnIndexOrThrow(CategoriesColumns.PARENTCATEGORYID);
        return getString(index);
    }

    /**
     * Get the {@code categories.shortcode} value.
     * Can be {@code null}.
     */
    public String getShortcode() {
        Integer index = getCachedColumnIndexOrThrow(CategoriesColumns.SHORTCODE);
        return getString(index);
    }

    /**
     * Get the {@code categories.color} value.
     * Can be {@code null}.
     */
    public String getColor() {
        Integer index = getCachedColumnIndexOrThrow(CategoriesColumns.COLOR);
        return getString(index);
    }

    /**
     * Get the {@code categories.linkedid} value.
     * Can be {@code null}.
     */
    public String getLinkedid() {
        Integer index = getCachedColumnIndexOrThrow(CategoriesColumns.LINKEDID);
        return getString(index);
    }
}
