package co.belvino.os.contentproviders.receipts;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.Date;
import java.util.HashMap;

public class PrintingPrefCursor extends CursorWrapper {
    private HashMap<String, Integer> mColumnIndexes = new HashMap<>();

    public PrintingPrefCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Unboxes the Long returned by getLongOrNull, so a NULL _id throws NullPointerException.
     */
    public long getId() {
        return getLongOrNull(PrintingPrefColumns._ID);
    }

    /**
     * Indexes are cached per cursor instance. A missing column throws IllegalArgumentException
     * before anything is cached, so the next call looks it up again.
     */
    protected int getCachedColumnIndexOrThrow(String colName) {
        Integer index = mColumnIndexes.get(colName);
        if (index == null) {
            index = getColumnIndexOrThrow(colName);
            mColumnIndexes.put(colName, index);
        }
        return index;
    }

    /**
     * Get the value of a column containing an INT_OR_NULL.
     */
    public Integer getIntegerOrNull(String colName) {
        Integer index = getCachedColumnIndexOrThrow(colName);
        // isNull is checked first because getInt returns a primitive and cannot report a NULL
        // column.
        return isNull(index) ? null : getInt(index);
    }

    /**
     * Get the value of a column containing a LONG_OR_NULL.
     */
    public Long getLongOrNull(String colName) {
        Integer index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getLong(index);
    }

    /**
     * Get the value of a column containing a FLOAT_OR_NULL.
     */
    public Float getFloatOrNull(String colName) {
        Integer index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getFloat(index);
    }

    /**
     * Get the value of a column containing a DOUBLE_OR_NULL.
     */
    public Double getDoubleOrNull(String colName) {
        Integer index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getDouble(index);
    }

    /**
     * Get the value of a column containing a BOOL_OR_NULL.
     */
    public Boolean getBoolean(String colName) {
        // Any non-zero integer reads as true, so 2 gives true and 0 gives false.
        Integer index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getInt(index) != 0;
    }

    /**
     * Get the value of a column containing a DATE_OR_NULL.
     */
    public Date getDate(String colName) {
        // The stored long is read as milliseconds since the epoch, so 1000 becomes one second
        // after it.
        Integer index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : new Date(getLong(index));
    }

    public String getReceiptType() {
        Integer index = getCachedColumnIndexOrThrow(PrintingPrefColumns.RECEIPT_TYPE);
        return getString(index);
    }

    public String getValues() {
        Integer index = getCachedColumnIndexOrThrow(PrintingPrefColumns.VALUES);
        return getString(index);
    }
}
