/*
 * Describes the discounts table of the orders provider, under the same authority as the other
 * order tables: table name, content URI, nine column names, a full projection and a default order.
 * hasColumns checks a projection against the static set of those nine names, which is built when
 * the class loads, so a projection can be tested before a query is run against this table.
 */
package co.belvino.os.contentproviders.orders.discounts;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code discounts} table.
 */
public class DiscountsColumns implements BaseColumns {
    public static final String TABLE_NAME = "discounts";
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);
    /**
     * Sorts by _id qualified with the table name, so the ordering stays unambiguous if the query
     * involves another table that also has an _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;


    // (string)
    public static final String ORDERID = "orderid";

    // (string)
    public static final String ORDER_ITEM_ID = "order_item_id";

    // (string)
    public static final String CUSTOMNAME = "customname";

    // (number)
    public static final String AMOUNT = "amount";

    // (number)
    public static final String PERCENTAGE = "percentage";

    // (string)
    public static final String PROVIDER = "provider";

    // (string)
    public static final String PROCESSOR = "processor";

    // (string)
    public static final String DISCOUNTID = "discountid";

    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + DISCOUNTID,
            TABLE_NAME + "." + ORDERID,
            TABLE_NAME + "." + ORDER_ITEM_ID,
            TABLE_NAME + "." + CUSTOMNAME,
            TABLE_NAME + "." + AMOUNT,
            TABLE_NAME + "." + PROVIDER,
            TABLE_NAME + "." + PROCESSOR,
            TABLE_NAME + "." + PERCENTAGE,
    };

    /**
     * Holds the bare, unqualified names; hasColumns strips prefixes and aliases before it looks
     * them up here.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();
    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(DISCOUNTID);
        ALL_COLUMNS.add(ORDERID);
        ALL_COLUMNS.add(ORDER_ITEM_ID);
        ALL_COLUMNS.add(CUSTOMNAME);
        ALL_COLUMNS.add(AMOUNT);
        ALL_COLUMNS.add(PERCENTAGE);
        ALL_COLUMNS.add(PROVIDER);
        ALL_COLUMNS.add(PROCESSOR);
    }

    /**
     * A null projection counts as a match. Otherwise the method returns on the first entry that
     * matches. For example, "discounts.amount AS a" becomes "discounts.amount" and then "amount",
     * which is in the set, so the result is true. {"total"} or an empty array returns false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            // Checks both the raw entry and the stripped name, so either a plain "percentage" or a
            // qualified "discounts.percentage" is accepted.
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }

}
