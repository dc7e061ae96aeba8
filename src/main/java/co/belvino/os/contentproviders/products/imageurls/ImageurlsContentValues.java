package co.belvino.os.contentproviders.products.imageurls;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code imageurls} table.
 */
public class ImageurlsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return ImageurlsColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, ImageurlsSelection where) {
        // A null selection passes null clause and arguments, which updates every row in the table.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }
    
    /**
     * Product id is required, so null is rejected here, before any value reaches the provider.
     */
    public ImageurlsContentValues putProductid(String value) {
        if (value == null) throw new IllegalArgumentException("value for productid must not be null");
        mContentValues.put(ImageurlsColumns.PRODUCTID, value);
        return this;
    }
    
    
    /**
     * The image URL may be null. Passing null stores SQL NULL, the same as putImageurlNull.
     */
    public ImageurlsContentValues putImageurl(String value) {
        mContentValues.put(ImageurlsColumns.IMAGEURL, value);
        return this;
    }

    public ImageurlsContentValues putImageurlNull() {
        mContentValues.putNull(ImageurlsColumns.IMAGEURL);
        return this;
    }
    
}
