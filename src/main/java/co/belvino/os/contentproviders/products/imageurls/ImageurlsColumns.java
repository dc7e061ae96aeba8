/*
 * Defines the names that code uses to reach the imageurls table through the products content
 * provider: a content URI built from the authority and table name, the column names, a default
 * sort on the table-qualified id, a full projection, and a check of whether a projection names any
 * of the table's columns.
 */
package co.belvino.os.contentproviders.products.imageurls;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code imageurls} table.
 */
public class ImageurlsColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.products";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "imageurls";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    public static final String PRODUCTID = "productid";

    public static final String IMAGEURL = "imageurl";

    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + PRODUCTID,
            TABLE_NAME + "." + IMAGEURL
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();
    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(PRODUCTID);
        ALL_COLUMNS.add(IMAGEURL);
    }

    /**
     * Returns true as soon as one entry names a known column. For example, "imageurls._id AS _id"
     * is cut at " AS " to "imageurls._id", then loses its table prefix to become "_id", which
     * matches.
     */
    public static boolean hasColumns(String[] projection) {
        // A null projection counts as a match.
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
