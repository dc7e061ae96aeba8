/*
 * Defines the content URI, table name and column names of the variants table, plus a check of
 * whether a projection names any of them. FULL_PROJECTION lists every column qualified by the
 * table name. hasColumns reduces each requested entry to a bare name and looks it up in
 * ALL_COLUMNS, which the static block fills once when the class loads.
 */
package co.belvino.os.contentproviders.orders.orderitemvariants;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code variants} table.
 */
public class OrderItemVariantsColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String TABLE_NAME = "variants";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    /**
     * Built from CONTENT_URI_BASE plus the path /variants, which is the same word as TABLE_NAME.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/variants");

    public static final String _ID = "_id";

    public static final String DEFAULT_ORDER = TABLE_NAME + "._id";

    // @formatter:off
    public static final String ORDERID = "orderid";

    public static final String ORDERITEMID = "orderitemid";

    public static final String PRICEAMOUNT = "priceamount";

    public static final String PRICECURRENCY = "pricecurrency";

    public static final String SKU = "sku";
    // @formatter:on

    public static final String[] FULL_PROJECTION = {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + ORDERID,
            TABLE_NAME + "." + ORDERITEMID,
            TABLE_NAME + "." + PRICEAMOUNT,
            TABLE_NAME + "." + PRICECURRENCY,
            TABLE_NAME + "." + SKU,
    };

    /**
     * True when projection is null, which means all columns, or when any one entry, bare or
     * table-qualified, is a name from the set below. An empty array gives false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            int as = name.indexOf(" AS ");
            // Everything from the first " AS " on is dropped, and that marker matches only in
            // uppercase with single spaces. For example, "variants._id AS _id" becomes
            // "variants._id", then the next line strips "variants." to leave "_id", which is in
            // the set.
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }

    /**
     * Lookups are case-sensitive. Static initialisers run in textual order, so this assignment
     * must stay above the block that fills the set.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(ORDERID);
        ALL_COLUMNS.add(ORDERITEMID);
        ALL_COLUMNS.add(PRICEAMOUNT);
        ALL_COLUMNS.add(PRICECURRENCY);
        ALL_COLUMNS.add(SKU);
    }
}
