/*
 * Builds a filter on the printing_pref table through chained calls, each adding one condition with
 * an inherited selection helper and returning this. It then runs the filter through a
 * ContentResolver. The query methods send the accumulated sel() and args(), with an optional
 * projection and sort order, to the table's content URI. They wrap the resulting cursor in a
 * PrintingPrefCursor, whose typed getters read the columns.
 */
package co.belvino.os.contentproviders.receipts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public class PrintingPrefSelection extends AbstractSelection<PrintingPrefSelection> {
    @Override
    public Uri uri() {
        return PrintingPrefColumns.CONTENT_URI;
    }

    public PrintingPrefCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // A null cursor from the resolver is returned as null rather than wrapped, so callers must
        // check for it.
        if (cursor == null) return null;
        return new PrintingPrefCursor(cursor);
    }


    public PrintingPrefCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }


    /**
     * A null projection requests all columns, and a null sort order leaves the ordering to the
     * provider.
     */
    public PrintingPrefCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }

    public PrintingPrefSelection id(long... value) {
        // The primitive long varargs are boxed with toObjectArray before being passed to
        // addEquals.
        addEquals(PrintingPrefColumns._ID, toObjectArray(value));
        return this;
    }
    public PrintingPrefSelection receiptType(String... value) {
        addEquals(PrintingPrefColumns.RECEIPT_TYPE, value);
        return this;
    }

    public PrintingPrefSelection receiptTypeNot(String... value) {
        addNotEquals(PrintingPrefColumns.RECEIPT_TYPE, value);
        return this;
    }

    public PrintingPrefSelection receiptTypeLike(String... value) {
        addLike(PrintingPrefColumns.RECEIPT_TYPE, value);
        return this;
    }


    /**
     * The receipt_values filters compare against integer arguments. The Gt, GtEq, Lt and LtEq
     * variants each take a single int.
     */
    public PrintingPrefSelection values(Integer... value) {
        addEquals(PrintingPrefColumns.VALUES, value);
        return this;
    }

    public PrintingPrefSelection valuesNot(Integer... value) {
        addNotEquals(PrintingPrefColumns.VALUES, value);
        return this;
    }

    public PrintingPrefSelection valuesGt(int value) {
        addGreaterThan(PrintingPrefColumns.VALUES, value);
        return this;
    }

    public PrintingPrefSelection valuesGtEq(int value) {
        addGreaterThanOrEquals(PrintingPrefColumns.VALUES, value);
        return this;
    }

    public PrintingPrefSelection valuesLt(int value) {
        addLessThan(PrintingPrefColumns.VALUES, value);
        return this;
    }

    public PrintingPrefSelection valuesLtEq(int value) {
        addLessThanOrEquals(PrintingPrefColumns.VALUES, value);
        return this;
    }
}
