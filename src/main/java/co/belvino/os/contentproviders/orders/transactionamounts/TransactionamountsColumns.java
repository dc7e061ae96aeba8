package co.belvino.os.contentproviders.orders.transactionamounts;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Column names and content URI for the transactionamounts table, shared by the content values,
 * cursor and selection classes of this package.
 */
public class TransactionamountsColumns implements BaseColumns {

    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

    public static final String TABLE_NAME = "transactionamounts";

    /**
     * Both tables in this provider share this authority; only the table name path segment tells
     * them apart.
     */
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
            TransactionamountsColumns.TABLE_NAME + "." + TransactionamountsColumns._ID + " AS "
                    + TransactionamountsColumns._ID,
            TransactionamountsColumns.TABLE_NAME + "." + TransactionamountsColumns.TRANSACTIONID,
            TransactionamountsColumns.TABLE_NAME + "." + TransactionamountsColumns.CURRENCY,
            TransactionamountsColumns.TABLE_NAME + "." + TransactionamountsColumns.TRANSACTIONAMOUNT,
            TransactionamountsColumns.TABLE_NAME + "." + TransactionamountsColumns.ORDERAMOUNT,
            TransactionamountsColumns.TABLE_NAME + "." + TransactionamountsColumns.TIPAMOUNT,
            TransactionamountsColumns.TABLE_NAME + "." + TransactionamountsColumns.CASHBACKAMOUNT,
            TransactionamountsColumns.TABLE_NAME + "." + TransactionamountsColumns.CUSTOMER_OPTED_NO_TIP};
    /**
     * Transaction id
     * <P>Type: TEXT</P>
     */
    public static final String TRANSACTIONID = "transactionid";
    /**
     * Currency
     * <P>Type: TEXT</P>
     */
    public static final String CURRENCY = "currency";
    /**
     * Transaction amount
     * <P>Type: INTEGER</P>
     */
    public static final String TRANSACTIONAMOUNT = "transactionamount";
    /**
     * Order amount
     * <P>Type: INTEGER</P>
     */
    public static final String ORDERAMOUNT = "orderamount";
    /**
     * Total tip amount
     * <P>Type: INTEGER</P>
     */
    public static final String TIPAMOUNT = "tipamount";
    /**
     * CashbackAmount
     * <P>Type: INTEGER</P>
     */
    public static final String CASHBACKAMOUNT = "cashbackamount";
    /**
     * Whether the customer opted for no tip
     * <P>Type: BOOLEAN</P>
     */
    public static final String CUSTOMER_OPTED_NO_TIP = "customeroptednotip";
    /**
     * Holds the bare column names, without the table prefix; hasColumns drops that prefix, so
     * it matches projections built from these constants and entries of FULL_PROJECTION.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(CURRENCY);
        ALL_COLUMNS.add(TRANSACTIONAMOUNT);
        ALL_COLUMNS.add(ORDERAMOUNT);
        ALL_COLUMNS.add(TIPAMOUNT);
        ALL_COLUMNS.add(CASHBACKAMOUNT);
        ALL_COLUMNS.add(CUSTOMER_OPTED_NO_TIP);

    }

    /**
     * Returns true if at least one projection entry names a column of this table, not only if all
     * of them do. A null projection means all columns and counts as a match; an empty array
     * returns false.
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
