/*
 * Describes the adjusmentrecord table for content-provider access: its name, content URI,
 * authority, column names, a full projection and a default sort order. Projection and sort entries
 * are prefixed with the table name, while ALL_COLUMNS keeps bare names, and hasColumns strips an
 * alias and that prefix before comparing the two.
 */
package co.belvino.os.contentproviders.orders.adjustrecord;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class AdjustmentrecordColumns implements BaseColumns {
    public static final String TABLE_NAME = "adjusmentrecord";
    /**
     * The authority is written out here instead of being built from AUTHORITY, so a change to the
     * authority string has to be made in both places.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://co.belvino.os.contentproviders.orders/adjusmentrecord");

    public static final String _ID = "_id";
    public static final String TRANSACTIONID = "transactionid";
    public static final String CREATEDAT = "createdat";
    public static final String SEQUENCE = "sequence";
    public static final String REASON = "reason";
    public static final String SIGNATURECAPTURED = "signaturecaptured";
    public static final String SIGNATURE = "signature";
    public static final String TRANSACTION_AMOUNT = "transactionamount";
    public static final String TRANSACTION_AMOUNT_CHANGES = "transactionamountchanges";
    public static final String PROCESSOR_RESPONSE = "processorresponse";
    /**
     * _id is aliased back to plain _id so the result column carries exactly the name BaseColumns
     * defines; the other entries stay table-qualified.
     */
    public static final String[] FULL_PROJECTION =
            {TABLE_NAME + "." + _ID + " AS " + _ID, TABLE_NAME + "." + TRANSACTIONID,
                    TABLE_NAME + "." + CREATEDAT, TABLE_NAME + "." + SEQUENCE, TABLE_NAME + "." + REASON,
                    TABLE_NAME + "." + SIGNATURECAPTURED, TABLE_NAME + "." + SIGNATURE,
                    TABLE_NAME + "." + TRANSACTION_AMOUNT, TABLE_NAME + "." + TRANSACTION_AMOUNT_CHANGES,
                    TABLE_NAME + "." + PROCESSOR_RESPONSE};


    /**
     * Bare, unqualified column names. hasColumns drops a table prefix and alias before it looks a
     * name up in this set.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // Each FULL_PROJECTION column appears here as well; a column left out of this set is
        // invisible to hasColumns.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(CREATEDAT);
        ALL_COLUMNS.add(SEQUENCE);
        ALL_COLUMNS.add(REASON);
        ALL_COLUMNS.add(TRANSACTION_AMOUNT);
        ALL_COLUMNS.add(TRANSACTION_AMOUNT_CHANGES);
        ALL_COLUMNS.add(SIGNATURECAPTURED);
        ALL_COLUMNS.add(SIGNATURE);
        ALL_COLUMNS.add(PROCESSOR_RESPONSE);
    }

    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://co.belvino.os.contentproviders.orders";
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;
    /**
     * Returns true as soon as one entry names a known column, and also for a null projection; an
     * empty array returns false. Example: "adjusmentrecord._id AS _id" is cut at " AS " to
     * "adjusmentrecord._id", then the prefix is dropped to give "_id", which matches.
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
