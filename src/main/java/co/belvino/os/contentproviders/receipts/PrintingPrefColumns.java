/*
 * Holds the table name, content URI, column names, projection and default sort order for the
 * printing_pref table. The static block loads the three bare column names into ALL_COLUMNS once,
 * at class load, and hasColumns reads that set.
 */
package co.belvino.os.contentproviders.receipts;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class PrintingPrefColumns implements BaseColumns {
    public static final String TABLE_NAME = "printing_pref";
    public static final Uri CONTENT_URI = Uri.parse("content://co.belvino.os.contentproviders.receipts/printing_pref");

    /**
     * Primary key.
     */
    public static final String _ID = "_id";

    public static final String RECEIPT_TYPE = "receipt_type";

    /**
     * The constant is named VALUES but the column is "receipt_values", so SQL and content values
     * must use this constant rather than the word "values".
     */
    public static final String VALUES = "receipt_values";

    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;
    public static final String CONTENT_URI_BASE = "content://co.belvino.os.contentproviders.receipts";
    public static final String AUTHORITY = "co.belvino.os.contentproviders.receipts";

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + RECEIPT_TYPE,
            TABLE_NAME + "." + VALUES
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS =
            new HashSet<>();


    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(RECEIPT_TYPE);
        ALL_COLUMNS.add(VALUES);
    }

    /**
     * A null projection returns true. Otherwise it returns true at the first entry whose bare name
     * is a known column, once any " AS " alias and "printing_pref." prefix are dropped. An empty
     * array returns false.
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
