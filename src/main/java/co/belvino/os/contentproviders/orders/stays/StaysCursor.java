package co.belvino.os.contentproviders.orders.stays;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Typed getters over a stays cursor; each looks its column up by name, so the column must be in
 * the projection.
 */
public class StaysCursor extends AbstractCursor {
    public StaysCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Reads the epoch-millisecond value written by StaysContentValues and returns it as a Date.
     */
    public Date getCreatedat() {
        return getDate(StaysColumns.CREATEDAT);
    }

    public Date getUpdatedat() {
        return getDate(StaysColumns.UPDATEDAT);
    }

    /**
     * Returns null for a SQL NULL instead of 0.
     */
    public Long getCustomeruserid() {
        return getLongOrNull(StaysColumns.CUSTOMERUSERID);
    }

    public Boolean getTaxexempted() {
        return getBoolean(StaysColumns.TAXEXEMPTED);
    }

    /**
     * Get the {@code staytype} value.
     * Can be {@code null}.
     */
    public String getStaytype() {
        // Throws when staytype is absent from the projection rather than returning null.
        Integer index = getCachedColumnIndexOrThrow(StaysColumns.STAYTYPE);
        return getString(index);
    }

    public Boolean getIsoffline() {
        return getBoolean(StaysColumns.ISOFFLINE);
    }

    /**
     * Get the {@code parentid} value.
     * Can be {@code null}.
     */
    public String getParentid() {
        Integer index = getCachedColumnIndexOrThrow(StaysColumns.PARENTID);
        return getString(index);
    }

    /**
     * Get the {@code orderid} value.
     * Cannot be {@code null}.
     */
    public String getOrderid() {
        // The non-null promise holds only for rows written through putOrderid, which refuses null.
        Integer index = getCachedColumnIndexOrThrow(StaysColumns.ORDERID);
        return getString(index);
    }

    /**
     * Get the {@code notes} value.
     * Can be {@code null}.
     */
    public String getNotes() {
        Integer index = getCachedColumnIndexOrThrow(StaysColumns.NOTES);
        return getString(index);
    }

    /**
     * Get the {@code ordernumber} value.
     * Can be {@code null}.
     */
    public String getOrdernumber() {
        Integer index = getCachedColumnIndexOrThrow(StaysColumns.ORDERNUMBER);
        return getString(index);
    }
}
