/*
 * Holds the table name, content URIs, authority and column names for order item rows, which the
 * content values, cursor and selection classes in this package use as keys. FULL_PROJECTION lists
 * each column qualified with the table name, and hasColumns checks a projection against the bare
 * names in ALL_COLUMNS. Adding a column therefore means updating the constants, the projection and
 * the set together.
 */
package co.belvino.os.contentproviders.orders.orderitems;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * BaseColumns already supplies _ID. The _ID below redeclares it with the same value "_id", so
 * either reference gives the same column name.
 */
public class  OrderitemsColumns implements BaseColumns {
  public static final String TABLE_NAME = "orderitems";
  /**
   * CONTENT_URI_BASE is declared further down, but it is a compile-time constant. It is inlined
   * here rather than read before initialization, so the result is the base followed by
   * "/orderitems".
   */
  public static final Uri CONTENT_URI = Uri.parse(OrderitemsColumns.CONTENT_URI_BASE + "/" + TABLE_NAME);

  public static final String CONTENT_URI_BASE = "content://co.belvino.os.contentproviders.orders";

  public static final String AUTHORITY ="co.belvino.os.contentproviders.orders";

  /**
   * Evaluates to "orderitems._id". Like CONTENT_URI, it relies on a constant declared later being
   * inlined.
   */
  public static final String DEFAULT_ORDER = TABLE_NAME + "." + OrderitemsColumns._ID;

 // @formatter:off
  public static final String _ID = "_id";

  public static final String ORDERITEMID = "orderitemid";

  public static final String ORDERID = "orderid";

  public static final String NAME = "name";

  public static final String PRODUCTID = "productid";

  public static final String SKU = "sku";

  public static final String CLIENTNOTES = "clientnotes";

  public static final String DETAILS = "details";

  public static final String QUANTITY = "quantity";

  public static final String UNITPRICE = "unitprice";

  public static final String TAX = "tax";

  public static final String CREATEDAT = "createdat";

  public static final String UPDATEDAT = "updatedat";

  public static final String UNITOFMEASURE = "unitofmeasure";

  public static final String STATUS = "status";

  public static final String TAX_EXEMPTED = "tax_exempted";

  public static final String FEE = "fee";

  public static final String DISCOUNT = "discount";

  public static final String SERVICESTARTAT = "servicestartat";

  public static final String SERVICEENDAT = "serviceendat";
 // @formatter:on

  public static final String[] FULL_PROJECTION = new String[] {
      TABLE_NAME + "." + _ID + " AS _id",
      TABLE_NAME + "." + ORDERITEMID,
      TABLE_NAME + "." + ORDERID,
      TABLE_NAME + "." + NAME,
      TABLE_NAME + "." + PRODUCTID,
      TABLE_NAME + "." + SKU,
      TABLE_NAME + "." + CLIENTNOTES,
      TABLE_NAME + "." + DETAILS,
      TABLE_NAME + "." + QUANTITY,
      TABLE_NAME + "." + UNITPRICE,
      TABLE_NAME + "." + TAX,
      TABLE_NAME + "." + CREATEDAT,
      TABLE_NAME + "." + UPDATEDAT,
      TABLE_NAME + "." + SERVICESTARTAT,
      TABLE_NAME + "." + SERVICEENDAT,
      TABLE_NAME + "." + UNITOFMEASURE,
      TABLE_NAME + "." + STATUS,
      TABLE_NAME + "." + TAX_EXEMPTED,
      TABLE_NAME + "." + FEE,
      TABLE_NAME + "." + DISCOUNT
  };

  /**
   * Holds bare column names only, which is why hasColumns strips any alias and table prefix before
   * a lookup. It is filled once in the static block and not changed afterwards.
   */
  private static final Set<String> ALL_COLUMNS = new HashSet<>();

  static {
    ALL_COLUMNS.add(_ID);
    ALL_COLUMNS.add(ORDERITEMID);
    ALL_COLUMNS.add(ORDERID);
    ALL_COLUMNS.add(NAME);
    ALL_COLUMNS.add(PRODUCTID);
    ALL_COLUMNS.add(SKU);
    ALL_COLUMNS.add(CLIENTNOTES);
    ALL_COLUMNS.add(DETAILS);
    ALL_COLUMNS.add(QUANTITY);
    ALL_COLUMNS.add(UNITPRICE);
    ALL_COLUMNS.add(TAX);
    ALL_COLUMNS.add(CREATEDAT);
    ALL_COLUMNS.add(UPDATEDAT);
    ALL_COLUMNS.add(SERVICESTARTAT);
    ALL_COLUMNS.add(SERVICEENDAT);
    ALL_COLUMNS.add(UNITOFMEASURE);
    ALL_COLUMNS.add(STATUS);
    ALL_COLUMNS.add(TAX_EXEMPTED);
    ALL_COLUMNS.add(DISCOUNT);
    ALL_COLUMNS.add(FEE);
  }

  /**
   * True if the projection is null or names at least one column of this table; an empty array
   * gives false. Both "name" and "orderitems.name" count.
   */
  public static boolean hasColumns(String[] projection) {
    if (projection == null) return true;
    for (String c : projection) {
      String name = c;
      // Drops an alias first: "orderitems._id AS _id" becomes "orderitems._id", and the prefix
      // check then leaves "_id". The match is case-sensitive, so a lowercase " as " is not
      // stripped.
      int as = name.indexOf(" AS ");
      if (as >= 0) name = name.substring(0, as);
      if (name.startsWith(TABLE_NAME + ".")) name = name.substring(TABLE_NAME.length() + 1);
      if (ALL_COLUMNS.contains(c) || ALL_COLUMNS.contains(name)) return true;
    }
    return false;
  }

}
