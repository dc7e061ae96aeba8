/*
 * Describes the customfundingsource table of the orders provider: its table name, a content URI
 * built from the shared authority, the column name constants, a default sort on the
 * table-qualified _id, and a full projection. The set of known column names is filled once, when
 * the class loads, and only hasColumns reads it, to tell whether a projection names at least one
 * of these columns.
 */
package co.belvino.os.contentproviders.orders.customfundingsource;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code customfundingsource} table.
 */
public class CustomFundingSourceColumns implements BaseColumns {
    public static final String TABLE_NAME = "customfundingsource";
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;


    // (string)
    public static final String TRANSACTIONID = "transactionid";

    // (string)
    public static final String PROVIDER = "provider";

    // (string)
    public static final String NAME = "name";

    // (string)
    public static final String PROCESSOR = "processor";

    // (string)
    public static final String ACCOUNT_ID = "accountid";

    // (string)
    public static final String TYPE = "type";

    /**
     * Qualifies every column with the table name; _id is aliased back to plain _id, so the result
     * column keeps that name.
     */
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + NAME,
            TABLE_NAME + "." + TRANSACTIONID,
            TABLE_NAME + "." + PROVIDER,
            TABLE_NAME + "." + PROCESSOR,
            TABLE_NAME + "." + ACCOUNT_ID,
            TABLE_NAME + "." + TYPE,

    };

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();
    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(PROVIDER);
        ALL_COLUMNS.add(PROCESSOR);
        ALL_COLUMNS.add(ACCOUNT_ID);
        ALL_COLUMNS.add(TYPE);
        ALL_COLUMNS.add(NAME);
    }

    /**
     * Returns true for a null projection, and returns true as soon as one entry matches a known
     * column, either as written or after cutting off an " AS alias" suffix and then the
     * "customfundingsource." prefix. For example, "customfundingsource._id AS _id" reduces to
     * "_id" and matches. An empty array, or one naming only unknown columns, gives false.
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
