/*
 * Holds the authority, content URI, table name and eight column names of the variants table, with
 * a default order on the table-qualified id and a projection that qualifies every column with the
 * table name. hasColumns reports whether a projection names any of them by checking ALL_COLUMNS,
 * which the static block fills once when the class loads.
 */
package co.belvino.os.contentproviders.products.variants;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code variants} table.
 */
public class VariantsColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.products";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "variants";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String _ID = BaseColumns._ID;

    public static final String PRODUCTID = "productid";

    public static final String CREATEDAT = "createdat";

    public static final String UPDATEDAT = "updatedat";

    public static final String PRICEAMOUNT = "priceamount";

    public static final String PRICECURRENCY = "pricecurrency";

    public static final String SKU = "sku";

    public static final String DEFAULTVARIANT = "defaultvariant";

    /**
     * Qualified with the table name so the sort key stays unambiguous if a query joins another
     * table that also has an _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + PRODUCTID,
            TABLE_NAME + "." + CREATEDAT,
            TABLE_NAME + "." + UPDATEDAT,
            TABLE_NAME + "." + PRICEAMOUNT,
            TABLE_NAME + "." + PRICECURRENCY,
            TABLE_NAME + "." + SKU,
            TABLE_NAME + "." + DEFAULTVARIANT,
    };
    // @formatter:on

    public static boolean hasColumns(String[] projection) {
        // Null stands for every column, so this answers true without scanning.
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            // For example, "variants.sku AS s" loses its alias to give "variants.sku", then loses
            // the prefix and its dot to give "sku".
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            // One matching name, bare or table-qualified, is enough.
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        // Empty arrays and projections of only foreign columns end here.
        return false;
    }

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();
    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(PRODUCTID);
        ALL_COLUMNS.add(CREATEDAT);
        ALL_COLUMNS.add(UPDATEDAT);
        ALL_COLUMNS.add(PRICEAMOUNT);
        ALL_COLUMNS.add(PRICECURRENCY);
        ALL_COLUMNS.add(SKU);
        ALL_COLUMNS.add(DEFAULTVARIANT);
    }
}
