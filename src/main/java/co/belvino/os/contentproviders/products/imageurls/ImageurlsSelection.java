package co.belvino.os.contentproviders.products.imageurls;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractSelection;

/**
 * Selection for the {@code imageurls} table.
 */
public class ImageurlsSelection extends AbstractSelection<ImageurlsSelection> {
    @Override
    public Uri uri() {
        return ImageurlsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection The projection to use, or {@code null} for the default one.
     * @param sortOrder How to order the rows, or {@code null} to use the default order.
     * @return A {@code ImageurlsCursor} object, which is positioned before the first entry, or null.
     */
    public ImageurlsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // A null cursor from the resolver is returned as null rather than wrapped, so callers must
        // check for it.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new ImageurlsCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, projection, null)}.
     */
    public ImageurlsCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, null, null)}.
     */
    public ImageurlsCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }

    /**
     * The primitive ids are boxed first, because the shared equality helper takes an object array.
     */
    public ImageurlsSelection id(long... value) {
        addEquals(ImageurlsColumns._ID, toObjectArray(value));
        return this;
    }

    /**
     * Passing several values should match any of them. Each call adds one more condition to this
     * selection.
     */
    public ImageurlsSelection productid(String... value) {
        addEquals(ImageurlsColumns.PRODUCTID, value);
        return this;
    }

    public ImageurlsSelection productidNot(String... value) {
        addNotEquals(ImageurlsColumns.PRODUCTID, value);
        return this;
    }

    /**
     * The values are used as LIKE patterns as given, so the caller supplies any % or _ wildcards.
     */
    public ImageurlsSelection productidLike(String... value) {
        addLike(ImageurlsColumns.PRODUCTID, value);
        return this;
    }

    public ImageurlsSelection imageurl(String... value) {
        addEquals(ImageurlsColumns.IMAGEURL, value);
        return this;
    }

    public ImageurlsSelection imageurlNot(String... value) {
        addNotEquals(ImageurlsColumns.IMAGEURL, value);
        return this;
    }

    public ImageurlsSelection imageurlLike(String... value) {
        addLike(ImageurlsColumns.IMAGEURL, value);
        return this;
    }
}
