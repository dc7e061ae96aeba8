/*
 * Holds the schema constants for the orderamounts table of the orders content provider: its
 * content URI, default sort order, bare column names, a table-qualified projection and a set used
 * to check requested columns. Callers build queries from CONTENT_URI and FULL_PROJECTION, and
 * hasColumns tests a projection against ALL_COLUMNS to decide whether it touches this table. The
 * constants, the projection array and the set each list the same columns by hand, since none is
 * derived from another.
 */
package co.belvino.os.contentproviders.orders.orderamounts;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class OrderamountsColumns implements BaseColumns {
    /**
     * CONTENT_URI_BASE and CONTENT_URI are both built from this string, so it has to equal the
     * authority the provider registers, or resolver calls find no provider.
     */
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    public static final String _ID = BaseColumns._ID;

    public static final String TABLE_NAME = "orderamounts";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);
    /**
     * Qualified with the table name so the ORDER BY stays unambiguous if a query joins another
     * table with its own _id; with no direction given, SQL sorts ascending.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    /**
     * Column names are bare strings; the totals come in five groups (authorized, captured,
     * refunded, saved, voided) of four amounts each: transaction, order, tip and cashback.
     */
    public static final String ORDERID = "orderid";

    public static final String CURRENCY = "currency";

    public static final String SUBTOTAL = "subtotal";

    public static final String DISCOUNTTOTAL = "discounttotal";

    public static final String FEETOTAL = "feetotal";

    public static final String TAXTOTAL = "taxtotal";

    public static final String NETTOTAL = "nettotal";

    public static final String AUTHORIZEDTOTALS_TRANSACTIONAMOUNT = "authorizedtotals_transactionamount";

    public static final String AUTHORIZEDTOTALS_ORDERAMOUNT = "authorizedtotals_orderamount";

    public static final String AUTHORIZEDTOTALS_TIPAMOUNT = "authorizedtotals_tipamount";

    public static final String AUTHORIZEDTOTALS_CASHBACKAMOUNT = "authorizedtotals_cashbackamount";

    public static final String CAPTUREDTOTALS_TRANSACTIONAMOUNT = "capturedtotals_transactionamount";

    public static final String CAPTUREDTOTALS_ORDERAMOUNT = "capturedtotals_orderamount";

    public static final String CAPTUREDTOTALS_TIPAMOUNT = "capturedtotals_tipamount";

    public static final String CAPTUREDTOTALS_CASHBACKAMOUNT = "capturedtotals_cashbackamount";

    public static final String REFUNDEDTOTALS_TRANSACTIONAMOUNT = "refundedtotals_transactionamount";

    public static final String REFUNDEDTOTALS_ORDERAMOUNT = "refundedtotals_orderamount";

    public static final String REFUNDEDTOTALS_TIPAMOUNT = "refundedtotals_tipamount";

    public static final String REFUNDEDTOTALS_CASHBACKAMOUNT = "refundedtotals_cashbackamount";

    public static final String SAVEDTOTALS_TRANSACTIONAMOUNT = "savedtotals_transactionamount";

    public static final String SAVEDTOTALS_ORDERAMOUNT = "savedtotals_orderamount";

    public static final String SAVEDTOTALS_TIPAMOUNT = "savedtotals_tipamount";

    public static final String SAVEDTOTALS_CASHBACKAMOUNT = "savedtotals_cashbackamount";

    public static final String VOIDEDTOTALS_TRANSACTIONAMOUNT = "voidedtotals_transactionamount";

    public static final String VOIDEDTOTALS_ORDERAMOUNT = "voidedtotals_orderamount";

    public static final String VOIDEDTOTALS_TIPAMOUNT = "voidedtotals_tipamount";

    public static final String VOIDEDTOTALS_CASHBACKAMOUNT = "voidedtotals_cashbackamount";

    /**
     * Every entry is prefixed with orderamounts. and only _id gets an alias, so that result column
     * keeps the plain name _id that BaseColumns lookups expect, e.g. orderamounts._id AS _id.
     */
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + ORDERID,
            TABLE_NAME + "." + CURRENCY,
            TABLE_NAME + "." + SUBTOTAL,
            TABLE_NAME + "." + DISCOUNTTOTAL,
            TABLE_NAME + "." + FEETOTAL,
            TABLE_NAME + "." + TAXTOTAL,
            TABLE_NAME + "." + NETTOTAL,
            TABLE_NAME + "." + AUTHORIZEDTOTALS_TRANSACTIONAMOUNT,
            TABLE_NAME + "." + AUTHORIZEDTOTALS_ORDERAMOUNT,
            TABLE_NAME + "." + AUTHORIZEDTOTALS_TIPAMOUNT,
            TABLE_NAME + "." + AUTHORIZEDTOTALS_CASHBACKAMOUNT,
            TABLE_NAME + "." + CAPTUREDTOTALS_TRANSACTIONAMOUNT,
            TABLE_NAME + "." + CAPTUREDTOTALS_ORDERAMOUNT,
            TABLE_NAME + "." + CAPTUREDTOTALS_TIPAMOUNT,
            TABLE_NAME + "." + CAPTUREDTOTALS_CASHBACKAMOUNT,
            TABLE_NAME + "." + REFUNDEDTOTALS_TRANSACTIONAMOUNT,
            TABLE_NAME + "." + REFUNDEDTOTALS_ORDERAMOUNT,
            TABLE_NAME + "." + REFUNDEDTOTALS_TIPAMOUNT,
            TABLE_NAME + "." + REFUNDEDTOTALS_CASHBACKAMOUNT,
            TABLE_NAME + "." + SAVEDTOTALS_TRANSACTIONAMOUNT,
            TABLE_NAME + "." + SAVEDTOTALS_ORDERAMOUNT,
            TABLE_NAME + "." + SAVEDTOTALS_TIPAMOUNT,
            TABLE_NAME + "." + SAVEDTOTALS_CASHBACKAMOUNT,
            TABLE_NAME + "." + VOIDEDTOTALS_TRANSACTIONAMOUNT,
            TABLE_NAME + "." + VOIDEDTOTALS_ORDERAMOUNT,
            TABLE_NAME + "." + VOIDEDTOTALS_TIPAMOUNT,
            TABLE_NAME + "." + VOIDEDTOTALS_CASHBACKAMOUNT            };

    /**
     * This set holds bare column names, without the table prefix; hasColumns drops that prefix
     * before it looks a name up.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // Adding a column means adding its constant, a FULL_PROJECTION entry and an entry here; a
        // name left out of this set is never matched by hasColumns.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(ORDERID);
        ALL_COLUMNS.add(CURRENCY);
        ALL_COLUMNS.add(SUBTOTAL);
        ALL_COLUMNS.add(DISCOUNTTOTAL);
        ALL_COLUMNS.add(FEETOTAL);
        ALL_COLUMNS.add(TAXTOTAL);
        ALL_COLUMNS.add(NETTOTAL);
        ALL_COLUMNS.add(AUTHORIZEDTOTALS_TRANSACTIONAMOUNT);
        ALL_COLUMNS.add(AUTHORIZEDTOTALS_ORDERAMOUNT);
        ALL_COLUMNS.add(AUTHORIZEDTOTALS_TIPAMOUNT);
        ALL_COLUMNS.add(AUTHORIZEDTOTALS_CASHBACKAMOUNT);
        ALL_COLUMNS.add(CAPTUREDTOTALS_TRANSACTIONAMOUNT);
        ALL_COLUMNS.add(CAPTUREDTOTALS_ORDERAMOUNT);
        ALL_COLUMNS.add(CAPTUREDTOTALS_TIPAMOUNT);
        ALL_COLUMNS.add(CAPTUREDTOTALS_CASHBACKAMOUNT);
        ALL_COLUMNS.add(REFUNDEDTOTALS_TRANSACTIONAMOUNT);
        ALL_COLUMNS.add(REFUNDEDTOTALS_ORDERAMOUNT);
        ALL_COLUMNS.add(REFUNDEDTOTALS_TIPAMOUNT);
        ALL_COLUMNS.add(REFUNDEDTOTALS_CASHBACKAMOUNT);
        ALL_COLUMNS.add(SAVEDTOTALS_TRANSACTIONAMOUNT);
        ALL_COLUMNS.add(SAVEDTOTALS_ORDERAMOUNT);
        ALL_COLUMNS.add(SAVEDTOTALS_TIPAMOUNT);
        ALL_COLUMNS.add(SAVEDTOTALS_CASHBACKAMOUNT);
        ALL_COLUMNS.add(VOIDEDTOTALS_TRANSACTIONAMOUNT);
        ALL_COLUMNS.add(VOIDEDTOTALS_ORDERAMOUNT);
        ALL_COLUMNS.add(VOIDEDTOTALS_TIPAMOUNT);
        ALL_COLUMNS.add(VOIDEDTOTALS_CASHBACKAMOUNT);
    }

    /**
     * Returns true as soon as one entry names a column of this table, not only when all do; for
     * {"orderamounts._id AS _id", "other"} the first entry already yields true.
     */
    public static boolean hasColumns(String[] projection) {
        // By the resolver convention a null projection asks for all columns, so it counts as using
        // this table.
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            // Only an exact upper-case " AS " with spaces marks an alias, so "x as y" is not split
            // and then fails the lookup; a null entry throws NullPointerException here.
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            // For example, orderamounts.currency becomes currency; a prefix naming another table
            // is left in place and does not match.
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        // Reached for an empty array or when no entry matches.
        return false;
    }

}
