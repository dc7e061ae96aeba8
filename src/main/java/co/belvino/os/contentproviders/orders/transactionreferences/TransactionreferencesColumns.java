/*
 * Names the columns, content URI and full projection of the transactionreferences table under the
 * orders authority, and checks whether a projection asks for any of those columns. FULL_PROJECTION
 * prefixes each column with the table name and aliases the qualified _id back to plain _id.
 * hasColumns strips such prefixes and aliases before looking the name up in ALL_COLUMNS.
 */
package co.belvino.os.contentproviders.orders.transactionreferences;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class TransactionreferencesColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "transactionreferences";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String _ID = BaseColumns._ID;

    public static final String TRANSACTIONID = "transactionid";

    public static final String REFERENCEID = "referenceid";

    public static final String CUSTOMTYPE = "customtype";

    public static final String TYPE = "type";

    /**
     * Qualified with the table name so the sort stays unambiguous if a query joins another table
     * that also has an _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + TRANSACTIONID,
            TABLE_NAME + "." + REFERENCEID,
            TABLE_NAME + "." + CUSTOMTYPE,
            TABLE_NAME + "." + TYPE
    };
    // @formatter:on

    public static boolean hasColumns(String[] projection) {
        // A null projection asks for every column, so it always counts as a match. Otherwise a
        // single known name, as "type" or "transactionreferences.type", is enough. An empty
        // array returns false.
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            // Example: "transactionreferences._id AS _id" is cut to "transactionreferences._id"
            // here, then to "_id" by the prefix check below, which then matches.
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }

    /**
     * Holds bare column names only, which is why hasColumns strips prefixes and aliases first.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(REFERENCEID);
        ALL_COLUMNS.add(CUSTOMTYPE);
        ALL_COLUMNS.add(TYPE);
    }
}
