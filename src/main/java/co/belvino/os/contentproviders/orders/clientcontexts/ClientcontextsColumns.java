/*
 * Defines the clientcontexts table name, its content URI, its column name constants and a full
 * projection. It also provides hasColumns, which tells whether a projection refers to any of these
 * columns. The static ALL_COLUMNS set is filled once in the static block and is read only by
 * hasColumns. Adding a column means a constant here, an entry in FULL_PROJECTION and ALL_COLUMNS,
 * a put in ClientcontextsContentValues, a getter in ClientcontextsCursor and filters in
 * ClientcontextsSelection.
 */
package co.belvino.os.contentproviders.orders.clientcontexts;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class ClientcontextsColumns implements BaseColumns {
    public static final String TABLE_NAME = "clientcontexts";
    public static final String CONTENT_URI_BASE = "content://co.belvino.os.contentproviders.orders";
    /**
     * Built from the base, a slash and the table name. The selection and content-values classes
     * send every request to this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Qualified with the table name, so the order stays unambiguous if a query joins other tables
     * that also have an _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    // @formatter:off
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String LINKEDID = "linkedid";
    public static final String TRANSMISSIONATLOCAL = "transmissionatlocal";
    public static final String BUSINESSID = "businessid";
    public static final String STOREID = "storeid";
    public static final String EMPLOYEEUSERID = "employeeuserid";
    public static final String STOREDEVICEID = "storedeviceid";
    public static final String MID = "mid";
    public static final String TID = "tid";
    public static final String MCC = "mcc";
    public static final String SOURCE = "source";
    // @formatter:on

    public static final String[] FULL_PROJECTION = new String[]{
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + LINKEDID,
            TABLE_NAME + "." + TRANSMISSIONATLOCAL,
            TABLE_NAME + "." + BUSINESSID,
            TABLE_NAME + "." + STOREID,
            TABLE_NAME + "." + EMPLOYEEUSERID,
            TABLE_NAME + "." + STOREDEVICEID,
            TABLE_NAME + "." + MID,
            TABLE_NAME + "." + TID,
            TABLE_NAME + "." + MCC,
            TABLE_NAME + "." + SOURCE
    };

    /**
     * Holds unqualified names, including _id, so projection entries must be stripped of alias and
     * table prefix before they can match.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(LINKEDID);
        ALL_COLUMNS.add(TRANSMISSIONATLOCAL);
        ALL_COLUMNS.add(BUSINESSID);
        ALL_COLUMNS.add(STOREID);
        ALL_COLUMNS.add(EMPLOYEEUSERID);
        ALL_COLUMNS.add(STOREDEVICEID);
        ALL_COLUMNS.add(MID);
        ALL_COLUMNS.add(TID);
        ALL_COLUMNS.add(MCC);
        ALL_COLUMNS.add(SOURCE);
    }

    /**
     * Returns true when the projection is null, meaning all columns, or when at least one entry
     * names a column of this table. A qualified name such as clientcontexts.mid matches too.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            // Any alias is cut off first, so "clientcontexts.mid AS mid" becomes
            // "clientcontexts.mid". A null entry in the array throws NullPointerException here.
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            // Then this table's prefix is removed, leaving "mid", which is in the set. Another
            // table's prefix, as in "cards.number", stays in place, so that entry cannot match.
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            // The raw entry is checked as well as the stripped name, so a plain "mid" matches
            // directly.
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        // Reached only when no entry matched, which includes an empty array.
        return false;
    }
}
