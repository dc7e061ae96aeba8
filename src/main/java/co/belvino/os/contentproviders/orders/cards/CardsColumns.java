/*
 * Holds the table name, column names, content URI and full projection for card rows, and checks
 * whether a projection touches any of these columns. hasColumns normalises each projection entry
 * by dropping an " AS " alias and a "cards." prefix. It then looks the bare name up in a set that
 * the static block fills once.
 */
package co.belvino.os.contentproviders.orders.cards;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Represents a credit card
 */
public class CardsColumns implements BaseColumns {
    public static final String TABLE_NAME = "cards";
    /**
     * Primary key.
     */
    public static final String _ID = "_id";
    /**
     * Same authority string as BinrangeColumns, so the two tables' URIs differ only in their last
     * path segment.
     */
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    /**
     * Evaluates to "cards._id", so the default sort is by primary key and names this table
     * explicitly.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;
    public static final String TRANSACTIONID = "transactionid";
    public static final String CARDID = "cardid";
    public static final String NUMBER = "number";
    public static final String NUMBERFIRST6 = "numberfirst6";
    public static final String NUMBERLAST4 = "numberlast4";
    public static final String NUMBERMASKED = "numbermasked";
    public static final String CARDHOLDERFIRSTNAME = "cardholderfirstname";
    public static final String CARDHOLDERLASTNAME = "cardholderlastname";
    public static final String CARDHOLDERFULLNAME = "cardholderfullname";
    public static final String SEQUENCENUMBER = "sequencenumber";
    public static final String SERVICECODE = "servicecode";
    public static final String EXPIRATIONMONTH = "expirationmonth";
    public static final String EXPIRATIONYEAR = "expirationyear";
    public static final String TYPE = "type";
    public static final String STATUS = "status";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Every entry is table-qualified; only _id also carries an alias, so that column comes back
     * under the plain name _id.
     */
    public static final String[] FULL_PROJECTION = new String[]{
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + TRANSACTIONID,
            TABLE_NAME + "." + CARDID,
            TABLE_NAME + "." + NUMBER,
            TABLE_NAME + "." + NUMBERFIRST6,
            TABLE_NAME + "." + NUMBERLAST4,
            TABLE_NAME + "." + NUMBERMASKED,
            TABLE_NAME + "." + CARDHOLDERFIRSTNAME,
            TABLE_NAME + "." + CARDHOLDERLASTNAME,
            TABLE_NAME + "." + CARDHOLDERFULLNAME,
            TABLE_NAME + "." + SEQUENCENUMBER,
            TABLE_NAME + "." + SERVICECODE,
            TABLE_NAME + "." + EXPIRATIONMONTH,
            TABLE_NAME + "." + EXPIRATIONYEAR,
            TABLE_NAME + "." + TYPE,
            TABLE_NAME + "." + STATUS,
    };
    /**
     * Holds bare names only. hasColumns drops the prefix of qualified names such as
     * "cards.number" before it looks them up.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // A new column must be added here as well as to FULL_PROJECTION, or hasColumns will report
        // false for it.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(CARDID);
        ALL_COLUMNS.add(NUMBER);
        ALL_COLUMNS.add(NUMBERFIRST6);
        ALL_COLUMNS.add(NUMBERLAST4);
        ALL_COLUMNS.add(NUMBERMASKED);
        ALL_COLUMNS.add(CARDHOLDERFIRSTNAME);
        ALL_COLUMNS.add(CARDHOLDERLASTNAME);
        ALL_COLUMNS.add(CARDHOLDERFULLNAME);
        ALL_COLUMNS.add(SEQUENCENUMBER);
        ALL_COLUMNS.add(SERVICECODE);
        ALL_COLUMNS.add(EXPIRATIONMONTH);
        ALL_COLUMNS.add(EXPIRATIONYEAR);
        ALL_COLUMNS.add(TYPE);
        ALL_COLUMNS.add(STATUS);
    }

    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            // For "cards._id AS _id", as is 9 and name becomes "cards._id"; the next line then
            // cuts it to "_id", which is in the set.
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        // Reached for an empty array or when no entry matches, for example {"other.col"} or
        // {"numbers"}.
        return false;
    }
}
