/*
 * Defines the selectablevariations table of the orders provider: its name, content URI, column
 * keys, default sort, full projection and a check for whether a projection names any of its
 * columns. The content values, cursor and selection classes of this package take their URI and
 * column strings from here, so a renamed constant changes the SQL that all of them produce.
 */
package co.belvino.os.contentproviders.orders.orderitemselectablevariations;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class OrderItemSelectableVariationsColumns implements BaseColumns {
    public static final String TABLE_NAME = "selectablevariations";
    /**
     * CONTENT_URI_BASE is a compile-time constant, so this forward reference is inlined with its
     * full value rather than read before its declaration runs.
     */
    public static final Uri CONTENT_URI = Uri.parse(OrderItemSelectableVariationsColumns.CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    public static final String LINKEDSKU = "linkedsku";

    public static final String ATTRIBUTE = "attribute";

    public static final String CARDINALITY = "cardinality";

    public static final String NAME = "name";

    public static final String CURRENCY = "currency";

    public static final String AMOUNT = "amount";

    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    /**
     * Default "ORDER BY" clause.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    //@formatter:off
    public static final String[] FULL_PROJECTION = new String[]{
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + LINKEDSKU,
            TABLE_NAME + "." + ATTRIBUTE,
            TABLE_NAME + "." + CARDINALITY,
            TABLE_NAME + "." + NAME,
            TABLE_NAME + "." + AMOUNT,
            TABLE_NAME + "." + CURRENCY
    };
    //@formatter:on

    public static boolean hasColumns(String[] projection) {
        // A null projection stands for all columns and counts as a match; an empty array finds
        // nothing and falls through to false.
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            // Example: 'selectablevariations.name AS n' is cut to 'selectablevariations.name',
            // then the table prefix is stripped to 'name', which is in the set.
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            // One matching name, bare or table-qualified, is enough to return true.
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }

    /**
     * Holds bare column names only, which is why hasColumns drops the alias and the table prefix
     * before its second lookup.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();
    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(LINKEDSKU);
        ALL_COLUMNS.add(ATTRIBUTE);
        ALL_COLUMNS.add(CARDINALITY);
        ALL_COLUMNS.add(NAME);
        ALL_COLUMNS.add(AMOUNT);
        ALL_COLUMNS.add(CURRENCY);
    }

}
