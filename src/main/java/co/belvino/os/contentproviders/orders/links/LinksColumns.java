/*
 * Names the columns of the links table and its content URI under the same authority as the fees
 * table, and tests whether a projection refers to any of them. The static block fills ALL_COLUMNS
 * with the unqualified names once, and hasColumns checks each projection entry both as given and
 * with any alias and links. prefix removed.
 */
package co.belvino.os.contentproviders.orders.links;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class LinksColumns implements BaseColumns {

    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "links";
    /**
     * Resolves to the shared orders authority followed by /links.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = "_id";

    public static final String LINKEDID = "linkedid";

    public static final String HREF = "href";

    public static final String REL = "rel";

    public static final String METHOD = "method";

    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + LINKEDID,
            TABLE_NAME + "." + HREF,
            TABLE_NAME + "." + REL,
            TABLE_NAME + "." + METHOD
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(LINKEDID);
        ALL_COLUMNS.add(HREF);
        ALL_COLUMNS.add(REL);
        ALL_COLUMNS.add(METHOD);
    }

    /**
     * Returns true for a null projection, which stands for all columns, and true if any one listed
     * name is a column of this table. Qualified names match too.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) {
            return true;
        }
        for (String c : projection) {
            String name = c;
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            // For "links.href" the raw entry misses but the trimmed name href matches, while a
            // bare name matches both ways.
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) {
                return true;
            }
        }
        // Reached when every entry misses or the array is empty.
        return false;
    }
}
