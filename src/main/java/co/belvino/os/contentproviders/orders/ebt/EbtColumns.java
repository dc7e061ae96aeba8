/*
 * Defines the ebt table's name, content URI, column names, a table-qualified full projection and
 * default sort, and tests whether a projection refers to any of those columns. hasColumns reads
 * ALL_COLUMNS, which the static block fills once when the class loads.
 */
package co.belvino.os.contentproviders.orders.ebt;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class EbtColumns implements BaseColumns {
    public static final String TABLE_NAME = "ebt";
    /**
     * Repeats the AUTHORITY string literally, so the two must be changed together.
     */
    public static final String CONTENT_URI_BASE = "content://" + "co.belvino.os.contentproviders.orders";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String ACCOUNTTYPE = "accounttype";

    public static final String TRANSACTIONID = "transactionid";

    public static final String TYPE = "type";

    public static final String ELECTRONICVOUCHERSERIALNUMBER = "electronicvoucherserialnumber";

    public static final String ELECTRONICVOUCHERAPPROVALCODE = "electronicvoucherapprovalcode";

    public static final String ORIGNETWORKID = "orignetworkid";

    public static final String ORIGTRACENUMBER = "origtracenumber";

    public static final String ORIGRETRIEVALREFNUMBER = "origretrievalrefnumber";

    public static final String ORIGAPPROVALCODE = "origapprovalcode";

    public static final String ORIGCREATEDAT = "origcreatedat";

    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

    public static final String DEFAULT_ORDER = TABLE_NAME + "._id";

    /**
     * Every column is prefixed with "ebt.", and _id is aliased back to the bare name _id so the
     * result column keeps that exact name.
     */
    public static final String[] FULL_PROJECTION = new String[]{
        TABLE_NAME + "._id AS _id", TABLE_NAME + "." + ACCOUNTTYPE, TABLE_NAME + "." + TRANSACTIONID, TABLE_NAME + "." + TYPE, TABLE_NAME + "." + ELECTRONICVOUCHERSERIALNUMBER, TABLE_NAME + "." + ELECTRONICVOUCHERAPPROVALCODE, TABLE_NAME + "." + ORIGNETWORKID, TABLE_NAME + "." + ORIGTRACENUMBER, TABLE_NAME + "." + ORIGRETRIEVALREFNUMBER, TABLE_NAME + "." + ORIGAPPROVALCODE, TABLE_NAME + "." + ORIGCREATEDAT,};

    /**
     * Holds bare, unqualified names; hasColumns matches "accounttype" and, dropping the prefix,
     * "ebt.accounttype".
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // _ID comes from BaseColumns and is the string "_id".
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(ACCOUNTTYPE);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(TYPE);
        ALL_COLUMNS.add(ELECTRONICVOUCHERSERIALNUMBER);
        ALL_COLUMNS.add(ELECTRONICVOUCHERAPPROVALCODE);
        ALL_COLUMNS.add(ORIGNETWORKID);
        ALL_COLUMNS.add(ORIGTRACENUMBER);
        ALL_COLUMNS.add(ORIGRETRIEVALREFNUMBER);
        ALL_COLUMNS.add(ORIGAPPROVALCODE);
        ALL_COLUMNS.add(ORIGCREATEDAT);
    }

    /**
     * A null projection counts as asking for all columns, so it returns true. Otherwise it returns
     * true at the first match, and false for an empty array. Example: "ebt.type AS t" is cut at "
     * AS " to "ebt.type", then the prefix is dropped, giving "type", which matches. Both
     * strippings are case-sensitive, so "EBT.type" or " as " are left intact and fail.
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
