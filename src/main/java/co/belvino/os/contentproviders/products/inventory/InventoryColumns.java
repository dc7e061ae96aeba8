/*
 * Defines the names that code uses to reach the inventory table through the same provider
 * authority as imageurls. These are the content URI, the bare column names, a default sort, and a
 * projection with each column qualified by the table name. hasColumns checks a projection against
 * the set of bare names.
 */
package co.belvino.os.contentproviders.products.inventory;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code inventory} table.
 */
public class InventoryColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.products";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "inventory";
    /**
     * Only the last path segment separates this URI from the imageurls one, because both tables
     * share one authority.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    public static final String SKU = "sku";

    public static final String CREATEDAT = "createdat";

    public static final String UPDATEDAT = "updatedat";

    public static final String STOCKCOUNT = "stockcount";

    public static final String AVAILABLECOUNT = "availablecount";

    public static final String REORDERPOINT = "reorderpoint";

    public static final String REORDERLEVEL = "reorderlevel";

    public static final String STOREID = "storeid";

    /**
     * The id is qualified with the table name so the sort key names this table's _id even when the
     * query's FROM clause holds another table that also has an _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + SKU,
            TABLE_NAME + "." + CREATEDAT,
            TABLE_NAME + "." + UPDATEDAT,
            TABLE_NAME + "." + STOCKCOUNT,
            TABLE_NAME + "." + AVAILABLECOUNT,
            TABLE_NAME + "." + REORDERPOINT,
            TABLE_NAME + "." + REORDERLEVEL,
            TABLE_NAME + "." + STOREID
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();
    static {
        // The set holds bare names without any table prefix or alias, so hasColumns must strip
        // both before the lookup.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(SKU);
        ALL_COLUMNS.add(CREATEDAT);
        ALL_COLUMNS.add(UPDATEDAT);
        ALL_COLUMNS.add(STOCKCOUNT);
        ALL_COLUMNS.add(AVAILABLECOUNT);
        ALL_COLUMNS.add(REORDERPOINT);
        ALL_COLUMNS.add(REORDERLEVEL);
        ALL_COLUMNS.add(STOREID);
    }

    /**
     * A single match is enough. {"inventory.sku", "foo"} becomes "sku" on its first entry and
     * returns true; {"foo"} alone returns false.
     */
    public static boolean hasColumns(String[] projection) {
        // A null projection is treated as naming the table's columns.
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            // Both the raw entry and the stripped name are tried, so a bare "sku" matches directly
            // through c.
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }

}
