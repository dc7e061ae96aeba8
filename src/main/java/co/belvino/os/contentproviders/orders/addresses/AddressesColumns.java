/*
 * Defines the content URI, table name and column names of the addresses table, along with a
 * table-qualified projection and a check of caller projections against the known columns. The
 * other classes in this package build their URIs, values and selections from these constants, so
 * changing a constant's string changes every query that uses it. ALL_COLUMNS is filled once in the
 * static block, and hasColumns only reads it after that.
 */
package co.belvino.os.contentproviders.orders.addresses;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code addresses} table.
 */
public class AddressesColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "addresses";
    /**
     * Parses to the base URI plus "/addresses"; callers of uri() in the values and selection
     * classes all receive this same Uri instance.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    public static final String TRANSACTIONID = "transactionid";

    public static final String ADDRESSID = "addressid";

    public static final String CREATEDAT = "createdat";

    public static final String UPDATEDAT = "updatedat";

    public static final String TERRITORYTYPE = "territorytype";

    public static final String LINE1 = "line1";

    public static final String LINE2 = "line2";

    public static final String CITY = "city";

    public static final String TERRITORY = "territory";

    public static final String POSTALCODE = "postalcode";

    public static final String POSTALCODEEXTENSION = "postalcodeextension";

    public static final String COUNTRYCODE = "countrycode";

    public static final String PRIMARYADDRESS = "primaryaddress";

    public static final String STATUS = "status";

    public static final String TYPE = "type";

    /**
     * Qualified with the table name so the sort names this table's _id; SQL sorts ascending when
     * no direction is given.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[]{
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + TRANSACTIONID,
            TABLE_NAME + "." + ADDRESSID,
            TABLE_NAME + "." + CREATEDAT,
            TABLE_NAME + "." + UPDATEDAT,
            TABLE_NAME + "." + TERRITORYTYPE,
            TABLE_NAME + "." + LINE1,
            TABLE_NAME + "." + LINE2,
            TABLE_NAME + "." + CITY,
            TABLE_NAME + "." + TERRITORY,
            TABLE_NAME + "." + POSTALCODE,
            TABLE_NAME + "." + POSTALCODEEXTENSION,
            TABLE_NAME + "." + COUNTRYCODE,
            TABLE_NAME + "." + PRIMARYADDRESS,
            TABLE_NAME + "." + STATUS,
            TABLE_NAME + "." + TYPE
    };

    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // Bare column names, without the table prefix used in FULL_PROJECTION, which hasColumns
        // drops before it compares.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(ADDRESSID);
        ALL_COLUMNS.add(CREATEDAT);
        ALL_COLUMNS.add(UPDATEDAT);
        ALL_COLUMNS.add(TERRITORYTYPE);
        ALL_COLUMNS.add(LINE1);
        ALL_COLUMNS.add(LINE2);
        ALL_COLUMNS.add(CITY);
        ALL_COLUMNS.add(TERRITORY);
        ALL_COLUMNS.add(POSTALCODE);
        ALL_COLUMNS.add(POSTALCODEEXTENSION);
        ALL_COLUMNS.add(COUNTRYCODE);
        ALL_COLUMNS.add(PRIMARYADDRESS);
        ALL_COLUMNS.add(STATUS);
        ALL_COLUMNS.add(TYPE);
    }

    /**
     * Returns true as soon as any one entry names a known column, so a projection that mixes known
     * and unknown names still passes. An empty array returns false and a null array returns true.
     * Each entry is first reduced by dropping an alias and the "addresses." prefix, so
     * "addresses._id AS _id" becomes "addresses._id" and then "_id", which matches.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            // The search includes the surrounding spaces and is case-sensitive, so a lowercase "
            // as " alias is not stripped.
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }

}
