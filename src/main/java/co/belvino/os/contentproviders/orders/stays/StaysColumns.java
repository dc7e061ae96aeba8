package co.belvino.os.contentproviders.orders.stays;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class StaysColumns implements BaseColumns
{
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;


    public static final String TABLE_NAME = "stays";

    public static final String _ID = BaseColumns._ID;

    public static final String CREATEDAT = "createdat";

    public static final String UPDATEDAT = "updatedat";

    public static final String CUSTOMERUSERID = "customeruserid";

    public static final String TAXEXEMPTED = "taxexempted";

    public static final String STAYTYPE = "staytype";

    public static final String ISOFFLINE = "isoffline";

    public static final String PARENTID = "parentid";

    public static final String ORDERID = "orderid";

    public static final String NOTES = "notes";

    public static final String ORDERNUMBER = "ordernumber";

    public static final String CHILD_STAY_WITH_TRXN = "child_stay_with_transaction";

    /**
     * The path segment is written inline here and is the same string as CHILD_STAY_WITH_TRXN.
     */
    public static final Uri CONTENT_URI_CHILD_STAY_WITH_TRXN = Uri.parse(CONTENT_URI_BASE+"/child_stay_with_transaction");

    public static final String STAY_WITH_NET_TOTAL_TRXN_STATUS = "stay_with_net_total_trxn_status";

    public static final String STAY_OPEN_AND_TRX_SUMMERY_ITEM_NAME = "stay_with_open_state_trx_summery_pending_match_room_number";

    public static final String STAY_WITH_PARENT_ID_NULL_AND_TRX_SUMMERY = "stay_with_parent_id_is_null";

    public static final String STAY_WITH_NET_TOTAL_TRXN_STATUS_OPEN = "stay_with_net_total_trxn_status_open";

    /**
     * Qualified as stays._id so the sort key stays unambiguous when a query also reads another
     * table that has an _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    /**
     * Holds the same string as STAY_WITH_NET_TOTAL_TRXN_STATUS, so
     * CONTENT_URI_STAY_WITH_ROOM_NUMBER_STATUS_OPEN parses to the same URI as
     * CONTENT_URI_STAY_WITH_NETTOTAL_TRXN_STATUS.
     */
    public static final String STAY_WITH_SPECIFIC_ROOM_NUMBER_OPEN = "stay_with_net_total_trxn_status";

    public static final Uri CONTENT_URI_STAY_OPEN_MATCH_ROOM_NUMBER = Uri.parse(CONTENT_URI_BASE + "/"+STAY_OPEN_AND_TRX_SUMMERY_ITEM_NAME);

    // @formatter:off
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final Uri CONTENT_URI_STAY_WITH_NETTOTAL_TRXN_STATUS = Uri.parse(CONTENT_URI_BASE+"/"+STAY_WITH_NET_TOTAL_TRXN_STATUS);

    public static final Uri CONTENT_URI_STAY_WITH_NETTOTAL_TRXN_STATUS_OPEN = Uri.parse(CONTENT_URI_BASE+"/"+STAY_WITH_NET_TOTAL_TRXN_STATUS_OPEN);

    public static final Uri CONTENT_URI_STAY_WITH_ROOM_NUMBER_STATUS_OPEN = Uri.parse(CONTENT_URI_BASE+"/"+STAY_WITH_SPECIFIC_ROOM_NUMBER_OPEN);

    public static final Uri CONTENT_URI_STAY_WITH_PARENT_ID_IS_NULL_AND_TRX_SUMMERY = Uri.parse(CONTENT_URI_BASE+"/"+STAY_WITH_PARENT_ID_NULL_AND_TRX_SUMMERY);
    // @formatter:on


    public static final String[] FULL_PROJECTION = new String[]{"stays."+_ID+" AS "+_ID,"stays."+CREATEDAT,"stays."+UPDATEDAT,
            "stays."+TAXEXEMPTED,"stays."+STAYTYPE,"stays."+ISOFFLINE,"stays."+CUSTOMERUSERID,"stays."+PARENTID,"stays."+ORDERID,
            "stays."+NOTES,"stays."+ORDERNUMBER};

    /**
     * Bare column names only; hasColumns drops a "stays." prefix before it compares against
     * these.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<>();

    static {
        // Filled once in the static initializer; the set is private and only hasColumns reads it.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(CREATEDAT);
        ALL_COLUMNS.add(UPDATEDAT);
        ALL_COLUMNS.add(TAXEXEMPTED);
        ALL_COLUMNS.add(STAYTYPE);
        ALL_COLUMNS.add(ISOFFLINE);
        ALL_COLUMNS.add(CUSTOMERUSERID);
        ALL_COLUMNS.add(PARENTID);
        ALL_COLUMNS.add(ORDERID);
        ALL_COLUMNS.add(NOTES);
        ALL_COLUMNS.add(ORDERNUMBER);
    }

    /**
     * Returns true for a null projection, and returns true as soon as any one entry names a known
     * column. An empty array, or one whose entries are all unknown, gives false. For "stays._id AS
     * _id", the alias is cut at " AS " to leave "stays._id", the "stays." prefix is dropped to
     * leave "_id", and that name is found.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            // Only the upper-case " AS " with surrounding spaces is recognized, so "stays.notes as
            // n" keeps its suffix and does not match.
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }
}
