/*
 * Defines the catalogs table of the products provider: its content URI, bare column names, a
 * default sort order and a projection that qualifies every column with the table name. hasColumns
 * checks a projection against the names collected in ALL_COLUMNS, so a new column has to be added
 * as a constant, to FULL_PROJECTION and to the static block together.
 */
package co.belvino.os.contentproviders.products.catalogs;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Contains a list of all catalogs
 */
public class CatalogsColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.products";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "catalogs";
    /**
     * Built once when the class loads from the shared base and the table name; the categories
     * table uses the same authority and differs only in this last path segment.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    public static final String CATALOGID = "catalogid";

    public static final String CREATEDAT = "createdat";

    public static final String UPDATEDAT = "updatedat";

    public static final String BUSINESSID = "businessid";

    public static final String NAME = "name";

    public static final String PRICEBOOKID = "pricebookid";

    /**
     * Qualified with the table name so that the sort still refers to this table's _id if the query
     * joins another table that also has one.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            CatalogsColumns.TABLE_NAME + "." + CatalogsColumns._ID + " AS " + CatalogsColumns._ID,
            CatalogsColumns.TABLE_NAME + "." + CatalogsColumns.CATALOGID,
            CatalogsColumns.TABLE_NAME + "." + CatalogsColumns.CREATEDAT,
            CatalogsColumns.TABLE_NAME + "." + CatalogsColumns.UPDATEDAT,
            CatalogsColumns.TABLE_NAME + "." + CatalogsColumns.BUSINESSID,
            CatalogsColumns.TABLE_NAME + "." + CatalogsColumns.NAME,
            CatalogsColumns.TABLE_NAME + "." + CatalogsColumns.PRICEBOOKID,
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // Holds bare names only, with no table prefix or alias, which is why hasColumns strips
        // both before looking an entry up.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(CATALOGID);
        ALL_COLUMNS.add(CREATEDAT);
        ALL_COLUMNS.add(UPDATEDAT);
        ALL_COLUMNS.add(BUSINESSID);
        ALL_COLUMNS.add(NAME);
        ALL_COLUMNS.add(PRICEBOOKID);
    }

    /**
     * Returns true for a null projection, and otherwise as soon as one entry names a column of
     * this table; an empty array returns false. Each entry is cut before " AS " and then loses a
     * leading "catalogs." prefix, so "catalogs._id AS _id" becomes "_id" and matches.
     */
    public static boolean hasColumns(String[] columns) {
        if (columns == null) return true;
        for (String c : columns) {
            String name = c;
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }

}
