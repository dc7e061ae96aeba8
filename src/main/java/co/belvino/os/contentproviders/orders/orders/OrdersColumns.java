/*
 * Defines the content URIs, table name and column names of the orders table, and checks whether a
 * projection names any of them. Beside CONTENT_URI it builds two more URIs whose path segments
 * share their text with the WITH_NET_TOTAL_TRXN_STATUS constants. FULL_PROJECTION lists the nine
 * columns qualified by table name. hasColumns reduces each requested entry to a bare name and
 * looks it up in ALL_COLUMNS, filled once by the static block at class load.
 */
package co.belvino.os.contentproviders.orders.orders;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code orders} table.
 */
public class OrdersColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String TABLE_NAME = "orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/orders");
    /**
     * The last path segment of each of these two URIs is the same text as
     * WITH_NET_TOTAL_TRXN_STATUS and WITH_NET_TOTAL_TRXN_STATUS_OPEN below, so the URI and its
     * constant must change together.
     */
    public static final Uri CONTENT_URI_WITH_NETTOTAL_TRXN_STATUS = Uri.parse(CONTENT_URI_BASE + "/with_net_total_trxn_status");
    public static final Uri CONTENT_URI_WITH_NETTOTAL_TRXN_STATUS_OPEN = Uri.parse(CONTENT_URI_BASE + "/with_net_total_trxn_status_open");

    public static final String _ID = "_id";

    public static final String DEFAULT_ORDER = TABLE_NAME + "._id";

    /**
     * This name is not in ALL_COLUMNS, and neither is the _OPEN one below, so hasColumns gives
     * false for a projection made only of them.
     */
    public static final String WITH_NET_TOTAL_TRXN_STATUS = "with_net_total_trxn_status";

    public static final String WITH_NET_TOTAL_TRXN_STATUS_OPEN = "with_net_total_trxn_status_open";

    // @formatter:off
    public static final String CREATEDAT = "createdat";

    public static final String UPDATEDAT = "updatedat";

    public static final String CUSTOMERUSERID = "customeruserid";

    public static final String PARENTID = "parentid";

    public static final String ORDERID = "orderid";

    public static final String ORDERNUMBER = "ordernumber";

    public static final String NOTES = "notes";

    public static final String TAX_EXEMPTED = "tax_exempted";
    // @formatter:on

    public static final String[] FULL_PROJECTION = {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + CREATEDAT,
            TABLE_NAME + "." + UPDATEDAT,
            TABLE_NAME + "." + CUSTOMERUSERID,
            TABLE_NAME + "." + PARENTID,
            TABLE_NAME + "." + ORDERID,
            TABLE_NAME + "." + ORDERNUMBER,
            TABLE_NAME + "." + NOTES,
            TABLE_NAME + "." + TAX_EXEMPTED,
    };

    /**
     * True for a null projection, or when any entry is a name from the set below. An empty
     * array gives false; table-qualified names such as "orders.notes" match too.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            int as = name.indexOf(" AS ");
            // Only the part before " AS " is checked, never the alias. For example, "orders.notes
            // AS n" becomes "orders.notes", then "notes", which matches, while "x AS notes" does
            // not.
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }

    /**
     * Holds the same nine names as FULL_PROJECTION, so a new column must go into both the array
     * and the static block below.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(CREATEDAT);
        ALL_COLUMNS.add(UPDATEDAT);
        ALL_COLUMNS.add(CUSTOMERUSERID);
        ALL_COLUMNS.add(PARENTID);
        ALL_COLUMNS.add(ORDERID);
        ALL_COLUMNS.add(ORDERNUMBER);
        ALL_COLUMNS.add(NOTES);
        ALL_COLUMNS.add(TAX_EXEMPTED);
    }
}
