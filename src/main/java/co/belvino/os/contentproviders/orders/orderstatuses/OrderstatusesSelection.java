package co.belvino.os.contentproviders.orders.orderstatuses;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code orderstatuses} table.
 */
public class OrderstatusesSelection extends AbstractSelection<OrderstatusesSelection> {
  @Override
  public Uri uri() {
    return OrderstatusesColumns.CONTENT_URI;
  }

  /**
   * Query the given content resolver using this selection.
   *
   * @param contentResolver The content resolver to query.
   * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
   * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
   * @return A {@code OrderstatusesCursor} object, which is positioned before the first entry, or null.
   */
  public OrderstatusesCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
    // ContentResolver.query can return null, for example when the provider cannot be reached. That
    // null is passed on instead of being wrapped, so callers must check for it.
    Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
    if (cursor == null) {
      return null;
    }
    return new OrderstatusesCursor(cursor);
  }


  /**
   * Query the given content resolver using this selection.
   *
   * @param contentResolver The content resolver to query.
   * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
   * @return A {@code OrderstatusesCursor} object, which is positioned before the first entry, or null.
   */
  public OrderstatusesCursor query(ContentResolver contentResolver, String[] projection) {
    // Delegates with a null sortOrder, giving the provider's default order.
    return query(contentResolver, projection, null);
  }

  /**
   * Query the given content resolver using this selection.
   *
   * @param contentResolver The content resolver to query.
   * @return A {@code OrderstatusesCursor} object, which is positioned before the first entry, or null.
   */
  public OrderstatusesCursor query(ContentResolver contentResolver) {
    // Delegates with a null projection and a null sortOrder, so all columns come back in the
    // default order.
    return query(contentResolver, null, null);
  }


  /**
   * The long varargs are boxed through toObjectArray before they reach addEquals, which the String
   * and Long filters take directly.
   */
  public OrderstatusesSelection id(long... value) {
    addEquals(OrderstatusesColumns._ID, toObjectArray(value));
    return this;
  }


  /**
   * Every filter adds its condition to this same selection and returns this, so calls can be
   * chained before query or update.
   */
  public OrderstatusesSelection orderid(String... value) {
    addEquals(OrderstatusesColumns.ORDERID, value);
    return this;
  }

  public OrderstatusesSelection orderidNot(String... value) {
    addNotEquals(OrderstatusesColumns.ORDERID, value);
    return this;
  }

  /**
   * Adds a LIKE condition on orderid, whereas orderid adds an equality and orderidNot an
   * inequality.
   */
  public OrderstatusesSelection orderidLike(String... value) {
    addLike(OrderstatusesColumns.ORDERID, value);
    return this;
  }

  public OrderstatusesSelection status(String... value) {
    addEquals(OrderstatusesColumns.STATUS, value);
    return this;
  }

  public OrderstatusesSelection statusNot(String... value) {
    addNotEquals(OrderstatusesColumns.STATUS, value);
    return this;
  }

  public OrderstatusesSelection statusLike(String... value) {
    addLike(OrderstatusesColumns.STATUS, value);
    return this;
  }

  public OrderstatusesSelection fulfillmentstatus(String... value) {
    addEquals(OrderstatusesColumns.FULFILLMENTSTATUS, value);
    return this;
  }

  public OrderstatusesSelection fulfillmentstatusNot(String... value) {
    addNotEquals(OrderstatusesColumns.FULFILLMENTSTATUS, value);
    return this;
  }

  public OrderstatusesSelection fulfillmentstatusLike(String... value) {
    addLike(OrderstatusesColumns.FULFILLMENTSTATUS, value);
    return this;
  }

  public OrderstatusesSelection transactionstatussummary(String... value) {
    addEquals(OrderstatusesColumns.TRANSACTIONSTATUSSUMMARY, value);
    return this;
  }

  public OrderstatusesSelection transactionstatussummaryNot(String... value) {
    addNotEquals(OrderstatusesColumns.TRANSACTIONSTATUSSUMMARY, value);
    return this;
  }

  public OrderstatusesSelection transactionstatussummaryLike(String... value) {
    addLike(OrderstatusesColumns.TRANSACTIONSTATUSSUMMARY, value);
    return this;
  }

}
