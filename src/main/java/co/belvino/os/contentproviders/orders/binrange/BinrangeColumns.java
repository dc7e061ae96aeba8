package co.belvino.os.contentproviders.orders.binrange;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Column names and content URI for the binrange table, where each row ties a start and end bin to
 * a country.
 */
public class BinrangeColumns implements BaseColumns {
    public static final String TABLE_NAME = "binrange";
    /**
     * Primary key.
     */
    public static final String _ID = "_id";
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    /**
     * Qualified with the table name so the sort order stays unambiguous when this table is joined
     * with others.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;
    public static final String BIN_START = "bin_start";
    public static final String BIN_END = "bin_end";
    public static final String COUNTRY = "country";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);
    /**
     * The id is aliased back to "_id" so a joined query still exposes the plain column name that
     * cursor code looks up.
     */
    public static final String[] FULL_PROJECTION = new String[]{
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + BIN_START,
            TABLE_NAME + "." + BIN_END,
            TABLE_NAME + "." + COUNTRY,
    };
    /**
     * Unqualified names, matched against projection entries in hasColumns.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(BIN_START);
        ALL_COLUMNS.add(BIN_END);
        ALL_COLUMNS.add(COUNTRY);
    }

    /**
     * True when the projection is null, since that means all columns, or when at least one entry
     * names a column of this table. An empty array gives false. Entries may be qualified:
     * "binrange.bin_start" matches too.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }
}
