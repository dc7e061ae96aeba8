/*
 * Holds the table name, content URI, column names, projection and default sort order for the
 * variations table, which the selection, cursor and content-values classes of this package read.
 * FULL_PROJECTION qualifies each column with the table name and aliases _id back to its bare name,
 * so cursor lookups by "_id" still work. The static block fills ALL_COLUMNS with the five bare
 * names once, at class load, and hasColumns checks a projection against that set.
 */
package co.belvino.os.contentproviders.products.variations;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code variations} table.
 */
public class VariationsColumns implements BaseColumns {
    public static final String TABLE_NAME = "variations";
    public static final Uri CONTENT_URI = Uri.parse("content://co.belvino.os.contentproviders.products/variations");

    /**
     * Primary key.
     */
    public static final String _ID = "_id";

    public static final String PRODUCTID = "productid";

    public static final String SKU = "sku";

    public static final String ATTRIBUTE = "attribute";

    public static final String VALUE = "value";

    /**
     * Table-qualified as "variations._id", so the sort does not clash with another _id column in
     * the same query.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + PRODUCTID,
            TABLE_NAME + "." + SKU,
            TABLE_NAME + "." + ATTRIBUTE,
            TABLE_NAME + "." + VALUE
    };
    // @formatter:on

    public static final String CONTENT_URI_BASE = "content://co.belvino.os.contentproviders.products";
    public static final String AUTHORITY = "co.belvino.os.contentproviders.products";

    private static final Set<String> ALL_COLUMNS =
            new HashSet<>();


    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(PRODUCTID);
        ALL_COLUMNS.add(SKU);
        ALL_COLUMNS.add(ATTRIBUTE);
        ALL_COLUMNS.add(VALUE);
    }

    /**
     * A null projection counts as all columns and returns true. Otherwise one matching name, bare
     * or table-qualified such as "variations.sku", is enough, and an empty array gives false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            // The alias is stripped first, then the table prefix: "variations._id AS _id" becomes
            // "variations._id", then "_id", which matches. The " AS " search is case-sensitive.
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }

}
