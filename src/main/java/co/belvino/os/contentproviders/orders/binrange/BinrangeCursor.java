package co.belvino.os.contentproviders.orders.binrange;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * A start and end bin to which this country reference applies
 */
public class BinrangeCursor extends AbstractCursor {
    public BinrangeCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code bin_start} value.
     */
    public long getBinStart() {
        // Reads the column by name, so it must be present in the cursor's projection.
        return getLongOrNull(BinrangeColumns.BIN_START);
    }

    /**
     * Get the {@code bin_end} value.
     * Can be {@code null}.
     */
    public Long getBinEnd() {
        Long res = getLongOrNull(BinrangeColumns.BIN_END);
        return res;
    }

    /**
     * Get the {@code country} value.
     */
    public String getCountry() {
        // Throws if the country column is not in the projection.
        String res = getString(getCachedColumnIndexOrThrow(BinrangeColumns.COUNTRY));
        return res;
    }
}
