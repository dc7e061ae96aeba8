/*
 * Names the content provider authority, URI, table and columns for template overrides, plus a
 * default sort order and a full projection. hasColumns tests a projection against ALL_COLUMNS,
 * which the static block fills with the three column names.
 */
package co.belvino.os.contentproviders.products.templateoverrides;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code templateoverrides} table.
 */
public class TemplateoverridesColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.products";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "templateoverrides";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String _ID = BaseColumns._ID;

    public static final String PRODUCTID = "productid";

    public static final String TEMPLATEOVERRIDE = "templateoverride";

    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + PRODUCTID,
            TABLE_NAME + "." + TEMPLATEOVERRIDE,
    };
    // @formatter:on

    public static boolean hasColumns(String[] projection) {
        // A null projection asks for every column, so it counts as touching this table.
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            // Strips an alias and then the table prefix, so "templateoverrides._id AS _id" reduces
            // to "_id" and matches.
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        // Reached for an empty array, or when no entry names a column of this table.
        return false;
    }

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();
    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(PRODUCTID);
        ALL_COLUMNS.add(TEMPLATEOVERRIDE);
    }
}
