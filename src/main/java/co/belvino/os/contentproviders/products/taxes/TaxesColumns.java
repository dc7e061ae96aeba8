package co.belvino.os.contentproviders.products.taxes;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Column names and URIs for the taxes table of the products provider, shared by the values, cursor
 * and selection classes.
 */
public class TaxesColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.products";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "taxes";
    /**
     * TaxesContentValues and TaxesSelection both use this URI, so changing it moves all their
     * reads and writes.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    public static final String TAXID = "taxid";

    public static final String LINKEDID = "linkedid";

    /**
     * Creation of the tax.
     */
    public static final String CREATEDAT = "createdat";

    /**
     * Updated time of the tax.
     */
    public static final String UPDATEDAT = "updatedat";

    /**
     * Tax rate
     */
    public static final String RATE = "rate";

    /**
     * Tax amount
     */
    public static final String AMOUNT = "amount";

    /**
     * Business id of this tax
     */
    public static final String BUSINESSID = "businessid";

    /**
     * Name of this tax
     */
    public static final String NAME = "name";

    /**
     * Description of this tax
     */
    public static final String DESCRIPTION = "description";

    /**
     * Type of this tax
     */
    public static final String TYPE = "type";

    /**
     * Row key qualified with the table name, the same form FULL_PROJECTION uses.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    /**
     * The key is aliased back to the bare _id name so it can be found by that name; the other
     * columns stay qualified with the table name.
     */
    public static final String[] FULL_PROJECTION = new String[]{TABLE_NAME + "." + _ID + " AS " + _ID
            ,TABLE_NAME + "." + TAXID
            ,TABLE_NAME + "." + LINKEDID
            ,TABLE_NAME + "." + CREATEDAT
            ,TABLE_NAME + "." + UPDATEDAT
            ,TABLE_NAME + "." + RATE
            ,TABLE_NAME + "." + AMOUNT
            ,TABLE_NAME + "." + BUSINESSID
            ,TABLE_NAME + "." + NAME
            ,TABLE_NAME + "." + DESCRIPTION
            ,TABLE_NAME + "." + TYPE
    };

    /**
     * Holds bare column names only and is filled once by the static block below.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TAXID);
        ALL_COLUMNS.add(LINKEDID);
        ALL_COLUMNS.add(CREATEDAT);
        ALL_COLUMNS.add(UPDATEDAT);
        ALL_COLUMNS.add(RATE);
        ALL_COLUMNS.add(AMOUNT);
        ALL_COLUMNS.add(BUSINESSID);
        ALL_COLUMNS.add(NAME);
        ALL_COLUMNS.add(DESCRIPTION);
        ALL_COLUMNS.add(TYPE);
    }

    /**
     * A null projection means all columns and counts as a match. Otherwise this is true as soon as
     * one entry names a column, bare or qualified as "taxes.rate". An empty array returns false.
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
