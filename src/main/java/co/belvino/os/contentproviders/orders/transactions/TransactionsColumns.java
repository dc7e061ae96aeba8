/*
 * Declares the transactions table's column names and content URI under the orders authority,
 * further URIs and matching path strings for provider routes that combine transactions with other
 * data, and FULL_PROJECTION with the hasColumns check. FULL_PROJECTION lists the same 27 columns
 * that the static block puts into ALL_COLUMNS, each prefixed with the table name and with _id
 * aliased back to its bare name. hasColumns strips aliases and the table prefix before looking
 * names up in ALL_COLUMNS, so a column added to the projection but not to the set would not be
 * recognised.
 */
package co.belvino.os.contentproviders.orders.transactions;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class TransactionsColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "transactions";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * This URI and the next two parse the same path, trxn_with_amnt_and_card_and_mid, so all three
     * reach one provider route and cannot be told apart by URI.
     */
    public static final Uri CONTENT_URI_TRXN_WITH_AMOUNT_AND_CARD_AND_BUSINESS_ID = Uri.parse(CONTENT_URI_BASE + "/trxn_with_amnt_and_card_and_mid");

    public static final Uri CONTENT_URI_TRXN_WITH_AMOUNT_AND_CARD_AND_MID = Uri.parse(CONTENT_URI_BASE + "/trxn_with_amnt_and_card_and_mid");

    public static final Uri CONTENT_URI_TRXN_WITH_AMOUNT_AND_CARD = Uri.parse(CONTENT_URI_BASE + "/trxn_with_amnt_and_card_and_mid");

    /**
     * Its path segment is the TRXN_WITH_REFERENCE_ID string below.
     */
    public static final Uri CONTENT_URI_TRXN_WITH_REFERENCE_ID = Uri.parse(CONTENT_URI_BASE + "/trxn_with_reference_id");

    /**
     * Its path segment is the value of TRXN_WITH_TRANSACTION_ID_PARENT_ID below, not of a constant
     * named after reference id.
     */
    public static final Uri CONTENT_URI_TRXN_ID_REFERENCE_ID = Uri.parse(CONTENT_URI_BASE + "/trxn_with_transaction_id_reference_id");

    /**
     * These path strings repeat the segments of the URIs above; the first three hold the same
     * value.
     */
    public static final String TRXN_WITH_AMOUNT_AND_CARD_AND_BUSINESS_ID = "trxn_with_amnt_and_card_and_mid";

    public static final String TRXN_WITH_AMOUNT_AND_CARD_AND_MID = "trxn_with_amnt_and_card_and_mid";

    public static final String TRXN_WITH_AMOUNT_AND_CARD = "trxn_with_amnt_and_card_and_mid";

    public static final String TRXN_WITH_REFERENCE_ID = "trxn_with_reference_id";

    public static final String TRXN_WITH_TRANSACTION_ID_PARENT_ID = "trxn_with_transaction_id_reference_id";

    public static final String _ID = BaseColumns._ID;

    public static final String CREATEDAT = "createdat";

    public static final String UPDATEDAT = "updatedat";

    public static final String CUSTOMERUSERID = "customeruserid";

    public static final String PARENTID = "parentid";

    public static final String TRANSACTIONID = "transactionid";

    public static final String ORDERID = "orderid";

    public static final String TRANSACTIONNUMBER = "transactionnumber";

    public static final String RECEIPTEMAILADDRESS = "receiptemailaddress";

    public static final String STATUS = "status";

    public static final String ACTION = "action";

    /**
     * The constant name and the stored column name differ here (authonly), as they do for
     * PARTIALLY_APPROVED and CUSTOMER_LANGUAGE; SQL and cursor lookups use the string value.
     */
    public static final String AUTH_ONLY = "authonly";

    public static final String SIGNATURECAPTURED = "signaturecaptured";

    public static final String ADJUSTED = "adjusted";

    public static final String PARTIALLY_APPROVED = "partiallyapproved";

    public static final String AMOUNTSADJUSTED = "amountsadjusted";

    public static final String SIGNATURE = "signature";

    public static final String FUNDINGSOURCETYPE = "fundingsourcetype";

    public static final String ENTRYMODE = "entrymode";

    public static final String CUSTOMERPRESENCESTATUS = "customerpresencestatus";

    public static final String NOTES = "notes";

    public static final String EMVDATA = "emvdata";

    public static final String DEBIT = "debit";

    public static final String VOIDED = "voided";

    public static final String SETTLED = "settled";

    public static final String STAYTYPE = "staytype";

    public static final String CUSTOMER_LANGUAGE = "customerlanguage";

    /**
     * Qualified with the table name so ordering by _id stays unambiguous when a query joins
     * another table with its own _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + CREATEDAT,
            TABLE_NAME + "." + UPDATEDAT,
            TABLE_NAME + "." + CUSTOMERUSERID,
            TABLE_NAME + "." + PARENTID,
            TABLE_NAME + "." + TRANSACTIONID,
            TABLE_NAME + "." + ORDERID,
            TABLE_NAME + "." + TRANSACTIONNUMBER,
            TABLE_NAME + "." + RECEIPTEMAILADDRESS,
            TABLE_NAME + "." + STATUS,
            TABLE_NAME + "." + ACTION,
            TABLE_NAME + "." + SIGNATURECAPTURED,
            TABLE_NAME + "." + AMOUNTSADJUSTED,
            TABLE_NAME + "." + VOIDED,
            TABLE_NAME + "." + SETTLED,
            TABLE_NAME + "." + STAYTYPE,
            TABLE_NAME + "." + SIGNATURE,
            TABLE_NAME + "." + FUNDINGSOURCETYPE,
            TABLE_NAME + "." + ENTRYMODE,
            TABLE_NAME + "." + CUSTOMERPRESENCESTATUS,
            TABLE_NAME + "." + NOTES,
            TABLE_NAME + "." + EMVDATA,
            TABLE_NAME + "." + DEBIT,
            TABLE_NAME + "." + AUTH_ONLY,
            TABLE_NAME + "." + ADJUSTED,
            TABLE_NAME + "." + PARTIALLY_APPROVED,
            TABLE_NAME + "." + CUSTOMER_LANGUAGE
    };
    // @formatter:on

    public static boolean hasColumns(String[] projection) {
        // A null projection means all columns and always matches. Otherwise a single known name,
        // bare or table-qualified, is enough. An empty array returns false.
        if (projection == null) return true;
        for (String c : projection) {
            String name = c;
            int as = name.indexOf(" AS ");
            if (as >= 0) name = name.substring(0, as);
            // Only the exact prefix "transactions." is removed: "transactions.status" becomes
            // "status" and matches, while "transactionreferences.transactionid" keeps its prefix
            // and fails both lookups.
            if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
            if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
        }
        return false;
    }

    /**
     * Bare column names only; as a set it ignores the order of the adds below.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // Runs once when the class is initialized, before any outside call to hasColumns can read
        // the set.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(CREATEDAT);
        ALL_COLUMNS.add(UPDATEDAT);
        ALL_COLUMNS.add(CUSTOMERUSERID);
        ALL_COLUMNS.add(PARENTID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(ORDERID);
        ALL_COLUMNS.add(TRANSACTIONNUMBER);
        ALL_COLUMNS.add(RECEIPTEMAILADDRESS);
        ALL_COLUMNS.add(STATUS);
        ALL_COLUMNS.add(ACTION);
        ALL_COLUMNS.add(SIGNATURECAPTURED);
        ALL_COLUMNS.add(AMOUNTSADJUSTED);
        ALL_COLUMNS.add(VOIDED);
        ALL_COLUMNS.add(SETTLED);
        ALL_COLUMNS.add(STAYTYPE);
        ALL_COLUMNS.add(SIGNATURE);
        ALL_COLUMNS.add(FUNDINGSOURCETYPE);
        ALL_COLUMNS.add(ENTRYMODE);
        ALL_COLUMNS.add(CUSTOMERPRESENCESTATUS);
        ALL_COLUMNS.add(NOTES);
        ALL_COLUMNS.add(EMVDATA);
        ALL_COLUMNS.add(DEBIT);
        ALL_COLUMNS.add(AUTH_ONLY);
        ALL_COLUMNS.add(ADJUSTED);
        ALL_COLUMNS.add(PARTIALLY_APPROVED);
        ALL_COLUMNS.add(CUSTOMER_LANGUAGE);
    }
}
