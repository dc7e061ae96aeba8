/*
 * Defines the orderitemtaxes table of the same orders provider: its name, content URI, column keys
 * including two flag columns, default sort, full projection and a projection check. The sibling
 * wrapper classes take their URI and column strings from these constants.
 */
package co.belvino.os.contentproviders.orders.orderitemtaxes;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class OrderitemtaxesColumns implements BaseColumns {
    public static final String TABLE_NAME = "orderitemtaxes";
    /**
     * The forward reference to CONTENT_URI_BASE compiles to its constant value, so the URI is
     * complete even though that field is declared further down.
     */
    public static final Uri CONTENT_URI = Uri.parse(OrderitemtaxesColumns.CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    public static final String ORDERID = "orderid";

    /**
     * Can be {@code null}.
     */
    public static final String ORDERITEMID = "orderitemid";

    /**
     * Can be {@code null}.
     */
    public static final String PRODUCTID = "productid";

    /**
     * Can be {@code null}.
     */
    public static final String SKU = "sku";

    /**
     * Can be {@code null}.
     */
    public static final String ORDERITEMTAXID = "orderitemtaxid";

    /**
     * Can be {@code null}.
     */
    public static final String TYPE = "type";

    /**
     * Can be {@code null}.
     */
    public static final String AMOUNT = "amount";

    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

    /**
     * The constant names carry an IS_ prefix, but the stored column names are catalogLevel and
     * taxExempted; SQL and content value keys use the strings, not the constant names.
     */
    public static final String IS_CATALOG_LEVEL = "catalogLevel";

    public static final String IS_TAX_EXEMPTED = "taxExempted";

    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    /**
     * Default "ORDER BY" clause.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    //@formatter:off
    public static final String[] FULL_PROJECTION = new String[]{
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + ORDERID,
            TABLE_NAME + "." + ORDERITEMID,
            TABLE_NAME + "." + PRODUCTID,
            TABLE_NAME + "." + SKU,
            TABLE_NAME + "." + ORDERITEMTAXID,
            TABLE_NAME + "." + TYPE,
            TABLE_NAME + "." + AMOUNT,
            TABLE_NAME + "." + IS_CATALOG_LEVEL,
            TABLE_NAME + "." + IS_TAX_EXEMPTED
    };
    //@formatter:on

    public static boolean hasColumns(String[] projection) {
        // Returns true for null (all columns) and for the first entry that is a known column,
        // either as raw text or as its name after dropping any ' AS alias' and the
        // 'orderitemtaxes.' prefix; for example, 'orderitemtaxes.sku AS s' reduces to 'sku' and
        // matches.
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

    /**
     * Holds bare column names only, so an entry such as 'orderitemtaxes.type' matches only after
     * hasColumns strips the prefix.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();
    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(ORDERID);
        ALL_COLUMNS.add(ORDERITEMID);
        ALL_COLUMNS.add(PRODUCTID);
        ALL_COLUMNS.add(SKU);
        ALL_COLUMNS.add(ORDERITEMTAXID);
        ALL_COLUMNS.add(TYPE);
        ALL_COLUMNS.add(AMOUNT);
        ALL_COLUMNS.add(IS_CATALOG_LEVEL);
        ALL_COLUMNS.add(IS_TAX_EXEMPTED);
    }

}
