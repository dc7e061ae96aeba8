package co.belvino.os.contentproviders.orders.base;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Base of the content values wrappers: the values set through the put methods, for the table at uri().
 */
public abstract class AbstractContentValues {
    protected final ContentValues mContentValues = new ContentValues();

    /**
     * The URI of the table these values are written to.
     */
    public abstract Uri uri();

    /**
     * The values set so far (the same instance, not a copy).
     */
    public ContentValues values() {
        return mContentValues;
    }
}
