/*
 * Holds the names for the orderstatuses table of the orders content provider: the table name,
 * authority and content URI, the five column names including _id, a default sort by the
 * table-qualified row id, and a full projection that prefixes each column with the table name. The
 * bare column names also fill a private set, which hasColumns checks a projection against.
 */
package co.belvino.os.contentproviders.orders.orderstatuses;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class OrderstatusesColumns implements BaseColumns {

  public static final String TABLE_NAME = "orderstatuses";

  public static final String CONTENT_URI_BASE = "content://co.belvino.os.contentproviders.orders";

  public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

  public static final String _ID = BaseColumns._ID;

  public static final String ORDERID = "orderid";

  public static final String STATUS = "status";

  public static final String FULFILLMENTSTATUS = "fulfillmentstatus";

  public static final String TRANSACTIONSTATUSSUMMARY = "transactionStatusSummary";

  public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

  // @formatter:off
  public static final String[] FULL_PROJECTION = new String[]{TABLE_NAME + "." + _ID + " AS " + _ID, TABLE_NAME + "." + ORDERID, TABLE_NAME + "." + STATUS, TABLE_NAME + "." + FULFILLMENTSTATUS, TABLE_NAME + "." + TRANSACTIONSTATUSSUMMARY};
  // @formatter:on

  public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

  /**
   * Filled once by the static block below and read only by hasColumns.
   */
  private static final Set<String> ALL_COLUMNS = new HashSet<String>();

  static {
    ALL_COLUMNS.add(_ID);
    ALL_COLUMNS.add(ORDERID);
    ALL_COLUMNS.add(STATUS);
    ALL_COLUMNS.add(FULFILLMENTSTATUS);
    ALL_COLUMNS.add(TRANSACTIONSTATUSSUMMARY);
  }

  /**
   * Returns true for a null projection, which asks for all columns, and true as soon as one entry
   * is a column name, bare or table-qualified, so {"status", "x"} or {"orderstatuses.status"}
   * gives true, while {"x"} gives false.
   */
  public static boolean hasColumns(String[] projection) {
    if (projection == null)
      return true;
    for (String c : projection) {
      String name = c;
      // An aliased entry such as "orderstatuses._id AS _id" is cut before " AS ", and then the
      // table prefix is removed, leaving "_id".
      int as = name.indexOf(" AS ");
      if (as >= 0) name = name.substring(0, as);
      if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
      if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name))
        return true;
    }
    // An empty array also ends here with false.
    return false;
  }

}
