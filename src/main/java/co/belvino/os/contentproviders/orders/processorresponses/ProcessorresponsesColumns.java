/*
 * Holds the names for the processorresponses table of the orders content provider: the table name,
 * authority and content URI, thirteen column names including _id, a default sort by the
 * table-qualified row id, and a full projection that lists every column with the table prefix. The
 * bare names also fill a private set. hasColumns checks a projection against that set and
 * recognises bare, table-qualified and aliased entries.
 */
package co.belvino.os.contentproviders.orders.processorresponses;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class ProcessorresponsesColumns implements BaseColumns {

  public static final String TABLE_NAME = "processorresponses";

  public static final String CONTENT_URI_BASE = "content://co.belvino.os.contentproviders.orders";

  public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

  public static final String _ID = BaseColumns._ID;

  public static final String TRANSACTIONID = "transactionid";

  public static final String STATUS = "status";

  public static final String STATUSCODE = "statuscode";

  public static final String STATUSMESSAGE = "statusmessage";

  public static final String APPROVALCODE = "approvalcode";

  public static final String EMVAUTHORIZATIONCODE = "emvauthorizationcode";

  public static final String EMVAUTHORIZATIONRESPONSECODE = "emvauthorizationresponsecode";

  public static final String APPROVEDAMOUNT = "approvedamount";

  /**
   * The stored name keeps a capital B, so string comparisons against it, such as the set lookup in
   * hasColumns, only match that exact spelling.
   */
  public static final String REMAININGBALANCE = "remainingBalance";

  public static final String CVRESULT = "cvresult";

  public static final String EMVTAGS = "emvtags";

  public static final String PROVIDERVERIFICATION = "providerverification";

  public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

  // @formatter:off
  public static final String[] FULL_PROJECTION = new String[]{TABLE_NAME + "." + _ID + " AS " + _ID, TABLE_NAME + "." + TRANSACTIONID, TABLE_NAME + "." + STATUS, TABLE_NAME + "." + STATUSCODE, TABLE_NAME + "." + STATUSMESSAGE, TABLE_NAME + "." + APPROVALCODE, TABLE_NAME + "." + EMVAUTHORIZATIONCODE, TABLE_NAME + "." + EMVAUTHORIZATIONRESPONSECODE, TABLE_NAME + "." + APPROVEDAMOUNT, TABLE_NAME + "." + REMAININGBALANCE, TABLE_NAME + "." + CVRESULT, TABLE_NAME + "." + PROVIDERVERIFICATION, TABLE_NAME + "." + EMVTAGS};
  // @formatter:on

  public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

  /**
   * Filled once by the static block below and read only by hasColumns.
   */
  private static final Set<String> ALL_COLUMNS = new HashSet<String>();

  static {
    ALL_COLUMNS.add(_ID);
    ALL_COLUMNS.add(TRANSACTIONID);
    ALL_COLUMNS.add(STATUS);
    ALL_COLUMNS.add(STATUSCODE);
    ALL_COLUMNS.add(STATUSMESSAGE);
    ALL_COLUMNS.add(APPROVALCODE);
    ALL_COLUMNS.add(EMVAUTHORIZATIONCODE);
    ALL_COLUMNS.add(EMVAUTHORIZATIONRESPONSECODE);
    ALL_COLUMNS.add(APPROVEDAMOUNT);
    ALL_COLUMNS.add(REMAININGBALANCE);
    ALL_COLUMNS.add(CVRESULT);
    ALL_COLUMNS.add(PROVIDERVERIFICATION);
    ALL_COLUMNS.add(EMVTAGS);
  }

  /**
   * Returns true for a null projection, or when at least one entry is a column name, bare or
   * table-qualified. For example {"cvresult", "x"} and {"processorresponses.cvresult"} give true.
   */
  public static boolean hasColumns(String[] projection) {
    if (projection == null)
      return true;
    for (String c : projection) {
      String name = c;
      // Cutting at " AS " first turns "processorresponses._id AS _id" into
      // "processorresponses._id", and the prefix strip then leaves "_id".
      int as = name.indexOf(" AS ");
      if (as >= 0) name = name.substring(0, as);
      if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
      // Testing c unchanged as well as the stripped name lets a bare "cvresult" match. The HashSet
      // lookup is case-sensitive, so "CVRESULT" does not match.
      if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name))
        return true;
    }
    // Reached only when no entry matched, which includes an empty array.
    return false;
  }

}
