package co.belvino.os.contentproviders.products.variations;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code variations} table.
 */
public class VariationsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return VariationsColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, VariationsSelection where) {
        // A null selection passes null for both selection and arguments, so the update applies to
        // every row of the table.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * productid and sku reject null with IllegalArgumentException at put time, while attribute and
     * value accept it.
     */
    public VariationsContentValues putProductid(String value) {
        if (value == null) throw new IllegalArgumentException("value for productid must not be null");
        mContentValues.put(VariationsColumns.PRODUCTID, value);
        return this;
    }

    public VariationsContentValues putSku(String value) {
        if (value == null) throw new IllegalArgumentException("value for sku must not be null");
        mContentValues.put(VariationsColumns.SKU, value);
        return this;
    }

    /**
     * A null value is stored as a null entry, the same as putAttributeNull.
     */
    public VariationsContentValues putAttribute(String value) {
        mContentValues.put(VariationsColumns.ATTRIBUTE, value);
        return this;
    }

    public VariationsContentValues putAttributeNull() {
        mContentValues.putNull(VariationsColumns.ATTRIBUTE);
        return this;
    }

    public VariationsContentValues putValue(String value) {
        mContentValues.put(VariationsColumns.VALUE, value);
        return this;
    }

    public VariationsContentValues putValueNull() {
        mContentValues.putNull(VariationsColumns.VALUE);
        return this;
    }
}
