/*
 * Collects column values for a stays row through chained put methods, each writing one key into
 * the inherited mContentValues and returning this. Calls can be strung together before update
 * sends the whole set to the stays content URI. Date arguments are stored as milliseconds since
 * the Unix epoch. Each nullable column has a put...Null method that writes an explicit SQL null,
 * and a later put for the same column replaces the earlier value.
 */
package co.belvino.os.contentproviders.orders.stays;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

public class StaysContentValues extends AbstractContentValues
{
    @Override
    public Uri uri() {
        return StaysColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, StaysSelection where) {
        // Passes null for both the selection and its arguments when where is null, so the provider
        // applies the update without a filter. The return value is the row count that
        // ContentResolver.update reports.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    /**
     * Current ms since Unix epoch
     */
    public StaysContentValues putCreatedat(Date value) {
        // A Date is stored as getTime(), so new Date(0) writes 0; a null Date writes null, the
        // same result as putCreatedatNull.
        mContentValues.put(StaysColumns.CREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public StaysContentValues putCreatedatNull() {
        mContentValues.putNull(StaysColumns.CREATEDAT);
        return this;
    }

    /**
     * Takes raw epoch milliseconds. A bare null literal cannot be passed to putCreatedat because
     * both the Date and the Long overloads would match.
     */
    public StaysContentValues putCreatedat(Long value) {
        mContentValues.put(StaysColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Current ms since Unix epoch
     */
    public StaysContentValues putUpdatedat(Date value) {
        mContentValues.put(StaysColumns.UPDATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public StaysContentValues putUpdatedatNull() {
        mContentValues.putNull(StaysColumns.UPDATEDAT);
        return this;
    }

    public StaysContentValues putUpdatedat(Long value) {
        mContentValues.put(StaysColumns.UPDATEDAT, value);
        return this;
    }

    public StaysContentValues putCustomeruserid(Long value) {
        mContentValues.put(StaysColumns.CUSTOMERUSERID, value);
        return this;
    }

    public StaysContentValues putCustomeruseridNull() {
        mContentValues.putNull(StaysColumns.CUSTOMERUSERID);
        return this;
    }

    public StaysContentValues putTaxexempted(Boolean value) {
        // The Boolean is stored as given, and a null argument writes null just as
        // putTaxexemptedNull does.
        mContentValues.put(StaysColumns.TAXEXEMPTED, value);
        return this;
    }

    public StaysContentValues putTaxexemptedNull() {
        mContentValues.putNull(StaysColumns.TAXEXEMPTED);
        return this;
    }

    public StaysContentValues putStaytype(String value) {
        mContentValues.put(StaysColumns.STAYTYPE, value);
        return this;
    }

    public StaysContentValues putStaytypeNull() {
        mContentValues.putNull(StaysColumns.STAYTYPE);
        return this;
    }

    public StaysContentValues putIsoffline(Boolean value) {
        mContentValues.put(StaysColumns.ISOFFLINE, value);
        return this;
    }

    public StaysContentValues putIsofflineNull() {
        mContentValues.putNull(StaysColumns.ISOFFLINE);
        return this;
    }

    public StaysContentValues putParentid(String value) {
        mContentValues.put(StaysColumns.PARENTID, value);
        return this;
    }

    public StaysContentValues putParentidNull() {
        mContentValues.putNull(StaysColumns.PARENTID);
        return this;
    }

    /**
     * Rejects null before touching mContentValues, so an earlier orderid stays in place. There is
     * no putOrderidNull, which matches the StaysCursor note that orderid cannot be null.
     */
    public StaysContentValues putOrderid(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for orderid must not be null");
        }
        mContentValues.put(StaysColumns.ORDERID, value);
        return this;
    }


    public StaysContentValues putNotes(String value) {
        mContentValues.put(StaysColumns.NOTES, value);
        return this;
    }

    public StaysContentValues putNotesNull() {
        mContentValues.putNull(StaysColumns.NOTES);
        return this;
    }

    public StaysContentValues putOrdernumber(String value) {
        mContentValues.put(StaysColumns.ORDERNUMBER, value);
        return this;
    }

    public StaysContentValues putOrdernumberNull() {
        mContentValues.putNull(StaysColumns.ORDERNUMBER);
        return this;
    }
}
