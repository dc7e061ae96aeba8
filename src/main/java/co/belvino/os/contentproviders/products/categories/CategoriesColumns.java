/*
 * Defines the categories table of the products provider: its content URI, bare column names, a
 * default sort order and a projection that qualifies every column with the table name. hasColumns
 * checks a projection against the names in ALL_COLUMNS, so a new column has to be added as a
 * constant, to FULL_PROJECTION and to the static block together.
 */
package co.belvino.os.contentproviders.products.categories;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Contains a list of all categories
 */
public class CategoriesColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.products";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "categories";
    /**
     * Shares the authority of the catalogs table; only the table name in the last path segment
     * tells the two URIs apart.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    public static final String CATEGORYID = "categoryid";

    public static final String DISPLAYORDER = "displayorder";

    public static final String NAME = "name";

    public static final String PARENTCATEGORYID = "parentcategoryid";

    public static final String SHORTCODE = "shortcode";

    public static final String COLOR = "color";

    public static final String LINKEDID = "linkedid";

    /**
     * Qualified with the table name so that the sort still refers to this table's _id if a query
     * joins another table with the same column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            CategoriesColumns.TABLE_NAME + "." + CategoriesColumns._ID + " AS " + CategoriesColumns._ID,
            CategoriesColumns.TABLE_NAME + "." + CategoriesColumns.CATEGORYID,
            CategoriesColumns.TABLE_NAME + "." + CategoriesColumns.DISPLAYORDER,
            CategoriesColumns.TABLE_NAME + "." + CategoriesColumns.NAME,
            CategoriesColumns.TABLE_NAME + "." + CategoriesColumns.PARENTCATEGORYID,
            CategoriesColumns.TABLE_NAME + "." + CategoriesColumns.SHORTCODE,
            CategoriesColumns.TABLE_NAME + "." + CategoriesColumns.COLOR,
            CategoriesColumns.TABLE_NAME + "." + CategoriesColumns.LINKEDID,
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // Holds bare names only, which is why hasColumns removes any alias and any table prefix
        // before the lookup.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(CATEGORYID);
        ALL_COLUMNS.add(DISPLAYORDER);
        ALL_COLUMNS.add(NAME);
        ALL_COLUMNS.add(PARENTCATEGORYID);
        ALL_COLUMNS.add(SHORTCODE);
        ALL_COLUMNS.add(COLOR);
        ALL_COLUMNS.add(LINKEDID);
    }

    /**
     * Returns true for a null projection, and otherwise on the first entry that names a column of
     * this table; an empty array returns false. "categories.name AS n" is cut to "categories.name"
     * and then to "name", which matches.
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
