package co.belvino.os.contentproviders.orders.binrange;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * A start and end bin to which this country reference applies
 */
public class BinrangeContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return BinrangeColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, BinrangeSelection where) {
        // A null selection sends a null where clause and null args, so the update applies to every
        // row the provider matches at this URI.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    /**
     * Takes a primitive, so bin_start can't be set to null through this class, unlike bin_end.
     */
    public BinrangeContentValues putBinStart(long value) {
        mContentValues.put(BinrangeColumns.BIN_START, value);
        return this;
    }

    /**
     * A null value is stored as SQL NULL, the same as calling putBinEndNull.
     */
    public BinrangeContentValues putBinEnd(Long value) {
        mContentValues.put(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeContentValues putBinEndNull() {
        mContentValues.putNull(BinrangeColumns.BIN_END);
        return this;
    }

    public BinrangeContentValues putCountry(String value) {
        // Fails before anything is stored, so a rejected call leaves the values unchanged.
        if (value == null) throw new IllegalArgumentException("value for country must not be null");
        mContentValues.put(BinrangeColumns.COUNTRY, value);
        return this;
    }
}
