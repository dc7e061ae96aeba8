package co.belvino.os.contentproviders.receipts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

public class PrintingPrefContentValues {

    /**
     * values() hands out this same instance, so changes made through it show up in the next insert
     * or update.
     */
    protected ContentValues mContentValues = new ContentValues();
    public Uri uri() {
        return PrintingPrefColumns.CONTENT_URI;
    }
    public ContentValues values() {
        return mContentValues;
    }

    /**
     * Insert the contents of this ContentValues values into the provider.
     */
    public Uri insert(ContentResolver contentResolver) {
        return contentResolver.insert(uri(), values());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, PrintingPrefSelection where) {
        // A null selection passes null for both selection and arguments, so every row of the table
        // is updated.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public PrintingPrefContentValues putType(String value) {
        if (value == null) throw new IllegalArgumentException("value for type must not be null");
        mContentValues.put(PrintingPrefColumns.RECEIPT_TYPE, value);
        return this;
    }

    /**
     * Accepts null, unlike putType.
     */
    public PrintingPrefContentValues putValues(String values) {
        mContentValues.put(PrintingPrefColumns.VALUES, values);
        return this;
    }

}
