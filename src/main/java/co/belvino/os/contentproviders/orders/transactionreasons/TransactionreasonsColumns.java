package co.belvino.os.contentproviders.orders.transactionreasons;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Contains if a transaction is enrolled for any programs for any users
 */
public class TransactionreasonsColumns implements BaseColumns {

    /**
     * Same authority as the transactionamounts table; the table name path segment selects this
     * table.
     */
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

    public static final String TABLE_NAME = "transactionreasons";

    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    /**
     * Can be used with all projection fields
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    /**
     * A projection to be used to bulk query all data fields
     */
    public static final String[] FULL_PROJECTION = new String[]{
            TransactionreasonsColumns.TABLE_NAME + "." + TransactionreasonsColumns._ID + " AS "
                    + TransactionreasonsColumns._ID,
            TransactionreasonsColumns.TABLE_NAME + "." + TransactionreasonsColumns.TRANSACTIONID,
            TransactionreasonsColumns.TABLE_NAME + "." + TransactionreasonsColumns.PROGRAM,
            TransactionreasonsColumns.TABLE_NAME + "." + TransactionreasonsColumns.PROGRAMFOR};
    /**
     * Transaction id
     * <P>Type: TEXT</P>
     */
    public static final String TRANSACTIONID = "transactionid";
    /**
     * the associated program
     * <P>Type: TEXT</P>
     */
    public static final String PROGRAM = "program";
    /**
     * for whom is the program meant for
     * <P>Type: TEXT</P>
     */
    public static final String PROGRAMFOR = "programfor";
    /**
     * Bare column names without the table prefix, so entries of FULL_PROJECTION do not match here.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(PROGRAM);
        ALL_COLUMNS.add(PROGRAMFOR);

    }

    /**
     * True if any single projection entry is a column of this table. Null projection means all
     * columns and returns true; an empty array returns false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }

}
