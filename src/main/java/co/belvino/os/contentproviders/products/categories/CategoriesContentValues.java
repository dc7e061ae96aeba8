/*
 * Collects column values for category rows in the inherited mContentValues and sends them as an
 * update to the categories URI, filtered by an optional CategoriesSelection. Every setter returns
 * this, so values for several columns can be chained before update is called.
 */
package co.belvino.os.contentproviders.products.categories;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractContentValues;

/**
 * Contains a list of all categories
 */
@SuppressWarnings("unused")
public class CategoriesContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return CategoriesColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, CategoriesSelection where) {
        // Returns the row count the resolver reports as updated; a null where sends no selection
        // and no arguments, so no filter reaches the resolver.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    /**
     * categoryid is the only column here that refuses null and has no Null setter; a null value
     * throws before anything is stored.
     */
    public CategoriesContentValues putCategoryid(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for categoryid must not be null");
        }
        mContentValues.put(CategoriesColumns.CATEGORYID, value);
        return this;
    }


    /**
     * A null Integer writes a null value, the same as putDisplayorderNull.
     */
    public CategoriesContentValues putDisplayorder(Integer value) {
        mContentValues.put(CategoriesColumns.DISPLAYORDER, value);
        return this;
    }

    public CategoriesContentValues putDisplayorderNull() {
        mContentValues.putNull(CategoriesColumns.DISPLAYORDER);
        return this;
    }


    public CategoriesContentValues putName(String value) {
        mContentValues.put(CategoriesColumns.NAME, value);
        return this;
    }

    public CategoriesContentValues putNameNull() {
        mContentValues.putNull(CategoriesColumns.NAME);
        return this;
    }


    /**
     * The parent is stored as a plain string, and null is accepted and written as a null value.
     */
    public CategoriesContentValues putParentcategoryid(String value) {
        mContentValues.put(CategoriesColumns.PARENTCATEGORYID, value);
        return this;
    }

    public CategoriesContentValues putParentcategoryidNull() {
        mContentValues.putNull(CategoriesColumns.PARENTCATEGORYID);
        return this;
    }


    public CategoriesContentValues putShortcode(String value) {
        mContentValues.put(CategoriesColumns.SHORTCODE, value);
        return this;
    }

    public CategoriesContentValues putShortcodeNull() {
        mContentValues.putNull(CategoriesColumns.SHORTCODE);
        return this;
    }


    public CategoriesContentValues putColor(String value) {
        mContentValues.put(CategoriesColumns.COLOR, value);
        return this;
    }

    public CategoriesContentValues putColorNull() {
        mContentValues.putNull(CategoriesColumns.COLOR);
        return this;
    }


    public CategoriesContentValues putLinkedid(String value) {
        mContentValues.put(CategoriesColumns.LINKEDID, value);
        return this;
    }

    public CategoriesContentValues putLinkedidNull() {
        mContentValues.putNull(CategoriesColumns.LINKEDID);
        return this;
    }

}
