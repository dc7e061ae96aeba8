/*
 * Names the columns of the fees table and the content URI it is reached through, and lets a caller
 * test whether a projection touches this table. hasColumns strips any alias and table prefix from
 * each entry and looks up what remains in ALL_COLUMNS, which the static block fills once when the
 * class loads.
 */
package co.belvino.os.contentproviders.orders.fees;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class FeesColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "fees";
    /**
     * Resolves to the orders authority followed by /fees, and FeesContentValues and FeesSelection
     * both address this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = "_id";

    public static final String FEEID = "feeid";

    public static final String ORDERID = "orderid";

    public static final String ORDER_ITEM_ID = "order_item_id";

    public static final String NAME = "name";

    public static final String AMOUNT = "amount";

    /**
     * The Java name differs from the stored column, which is called percentage.
     */
    public static final String PERCENT_VALUE = "percentage";

    /**
     * Sorts by primary key, qualified with the table name.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + FEEID,
            TABLE_NAME + "." + ORDERID,
            TABLE_NAME + "." + ORDER_ITEM_ID,
            TABLE_NAME + "." + NAME,
            TABLE_NAME + "." + AMOUNT,
            TABLE_NAME + "." + PERCENT_VALUE
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(FEEID);
        ALL_COLUMNS.add(ORDERID);
        ALL_COLUMNS.add(ORDER_ITEM_ID);
        ALL_COLUMNS.add(NAME);
        ALL_COLUMNS.add(AMOUNT);
        ALL_COLUMNS.add(PERCENT_VALUE);
    }

    /**
     * Returns true for a null projection, which stands for all columns, and true when at least one
     * name belongs to this table. Names may be qualified or aliased, so "fees.name" matches too.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) {
            return true;
        }
        for (String c : projection) {
            String name = c;
            // Only an upper-case " AS " with spaces marks an alias, so "fees._id AS _id" becomes
            // fees._id here and then _id once the prefix is cut.
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) {
                return true;
            }
        }
        // An empty array also ends here, since the loop never runs.
        return false;
    }
}
