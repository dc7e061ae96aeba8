package co.belvino.os.contentproviders.orders.exchangerate;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code exchangerate} table.
 */
public class ExchangerateColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    public static final String TABLE_NAME = "exchangerate";
    /**
     * Built from the same authority and table name that the content values and selection classes
     * use as their target, so all three must change together.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String _ID = "_id";

    /**
     * Unique transaction identifier
     */
    public static final String TRANSACTIONID = "transactionid";

    /**
     * time when this rate is generated/requested from service provider.
     */
    public static final String REQUESTEDAT = "requestedat";

    /**
     * Belvino business id.
     */
    public static final String BUSINESSID = "businessid";

    /**
     * Exchange rate, scaled by {@link #RATEPRECISION} fraction digits.
     */
    public static final String RATE = "rate";

    /**
     * Number of fraction digits the rate is shifted by.
     */
    public static final String RATEPRECISION = "rateprecision";

    /**
     * Amount payable on card converted from transaction currency
     */
    public static final String CARDAMOUNT = "cardamount";

    /**
     * Amount as per transaction/customer.
     */
    public static final String TXNAMOUNT = "txnamount";

    /**
     * Currency of the card.
     */
    public static final String CARDCURRENCY = "cardcurrency";

    /**
     * transaction currency
     */
    public static final String TXNCURRENCY = "txncurrency";

    /**
     * provider/plugin used to get this rate
     */
    public static final String PROVIDER = "provider";

    /**
     * Any optional markup to be displayed
     */
    public static final String MARKUPPERCENTAGE = "markuppercentage";

    /**
     * Qualified with the table name so the sort stays unambiguous when the table is joined with
     * others that also have an _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +  _ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + TRANSACTIONID,
            TABLE_NAME + "." + REQUESTEDAT,
            TABLE_NAME + "." + BUSINESSID,
            TABLE_NAME + "." + RATE,
            TABLE_NAME + "." + RATEPRECISION,
            TABLE_NAME + "." + CARDAMOUNT,
            TABLE_NAME + "." + TXNAMOUNT,
            TABLE_NAME + "." + CARDCURRENCY,
            TABLE_NAME + "." + TXNCURRENCY,
            TABLE_NAME + "." + PROVIDER,
            TABLE_NAME + "." + MARKUPPERCENTAGE};
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<>();
    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(REQUESTEDAT);
        ALL_COLUMNS.add(BUSINESSID);
        ALL_COLUMNS.add(RATE);
        ALL_COLUMNS.add(RATEPRECISION);
        ALL_COLUMNS.add(CARDAMOUNT);
        ALL_COLUMNS.add(TXNAMOUNT);
        ALL_COLUMNS.add(CARDCURRENCY);
        ALL_COLUMNS.add(TXNCURRENCY);
        ALL_COLUMNS.add(PROVIDER);
        ALL_COLUMNS.add(MARKUPPERCENTAGE);
    }

    /**
     * Returns true when the projection is null, since a null projection means all columns.
     * Otherwise true as soon as any one column name, bare or table-qualified, belongs to this
     * table, so an empty array gives false.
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
