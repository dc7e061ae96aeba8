package co.belvino.os.contentproviders.orders.links;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code links} table.
 */
public class LinksContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return LinksColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, LinksSelection where) {
        // A null selection updates every row of the links table.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(),
                where == null ? null : where.args());
    }


    /**
     * Linked id and href are required and throw when null, which matches the cursor's guarantee
     * that they cannot be null.
     */
    public LinksContentValues putLinkedid(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for linkedid must not be null");
        }
        mContentValues.put(LinksColumns.LINKEDID, value);
        return this;
    }


    public LinksContentValues putHref(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for href must not be null");
        }
        mContentValues.put(LinksColumns.HREF, value);
        return this;
    }

    /**
     * Rel and method are optional. Call the Null setters to clear them explicitly.
     */
    public LinksContentValues putRel(String value) {
        mContentValues.put(LinksColumns.REL, value);
        return this;
    }

    public LinksContentValues putRelNull() {
        mContentValues.putNull(LinksColumns.REL);
        return this;
    }

    public LinksContentValues putMethod(String value) {
        mContentValues.put(LinksColumns.METHOD, value);
        return this;
    }

    public LinksContentValues putMethodNull() {
        mContentValues.putNull(LinksColumns.METHOD);
        return this;
    }
}
