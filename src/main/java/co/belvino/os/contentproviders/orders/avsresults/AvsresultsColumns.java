/*
 * Describes the avsresults table for content-provider access: its name, content URI, authority,
 * column names, a full projection and a default sort order. Each projection entry is prefixed with
 * the table name, ALL_COLUMNS keeps the bare names, and hasColumns strips an alias and that prefix
 * before comparing them.
 */
package co.belvino.os.contentproviders.orders.avsresults;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class AvsresultsColumns implements BaseColumns {
    public static final String TABLE_NAME = "avsresults";
    /**
     * The authority is spelled out here separately from AUTHORITY, so both must change together.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://co.belvino.os.contentproviders.orders/avsresults");

    public static final String _ID = "_id";
    public static final String TRANSACTIONID = "transactionid";
    public static final String ACTUALRESULT = "actualresult";
    public static final String ADDRESSRESULT = "addressresult";
    public static final String POSTALCODERESULT = "postalcoderesult";
    public static final String STATERESULT = "stateresult";
    public static final String COUNTRYRESULT = "countryresult";
    public static final String PHONERESULT = "phoneresult";
    public static final String CARDHOLDERNAMERESULT = "cardholdernameresult";
    public static final String CITYRESULT = "cityresult";

    /**
     * The two literals are joined at compile time into one constant, the same authority that
     * CONTENT_URI uses.
     */
    public static final String AUTHORITY = "co.belvino.os.contentproviders"
            + ".orders";
    public static final String CONTENT_URI_BASE = "content://co.belvino.os.contentproviders"
            + ".orders";
    /**
     * Qualified with the table name so the sort stays unambiguous if the query joins another table
     * that also has an _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    public static final String[] FULL_PROJECTION =
            {TABLE_NAME + "." + _ID + " AS " + _ID, TABLE_NAME + "." + TRANSACTIONID,
                    TABLE_NAME + "." + ACTUALRESULT, TABLE_NAME + "." + ADDRESSRESULT,
                    TABLE_NAME + "." + POSTALCODERESULT, TABLE_NAME + "." + STATERESULT,
                    TABLE_NAME + "." + COUNTRYRESULT, TABLE_NAME + "." + PHONERESULT,
                    TABLE_NAME + "." + CARDHOLDERNAMERESULT, TABLE_NAME + "." + CITYRESULT};

    /**
     * Holds bare names only; a column added to FULL_PROJECTION must be added here too, or
     * hasColumns will not find it.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(ACTUALRESULT);
        ALL_COLUMNS.add(ADDRESSRESULT);
        ALL_COLUMNS.add(POSTALCODERESULT);
        ALL_COLUMNS.add(STATERESULT);
        ALL_COLUMNS.add(COUNTRYRESULT);
        ALL_COLUMNS.add(PHONERESULT);
        ALL_COLUMNS.add(CARDHOLDERNAMERESULT);
        ALL_COLUMNS.add(CITYRESULT);
    }

    /**
     * Returns true at the first matching entry, and also for a null projection; an empty array
     * returns false. For example, "avsresults.cityresult" loses its prefix and matches
     * "cityresult".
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
