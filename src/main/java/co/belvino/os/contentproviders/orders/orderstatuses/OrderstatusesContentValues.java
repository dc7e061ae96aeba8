package co.belvino.os.contentproviders.orders.orderstatuses;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code orderstatuses} table.
 */
public class OrderstatusesContentValues extends AbstractContentValues {
  @Override
  public Uri uri() {
    return OrderstatusesColumns.CONTENT_URI;
  }

  /**
   * Update row(s) using the values stored by this object and the given selection.
   *
   * @param contentResolver The content resolver to use.
   * @param where The selection to use (can be {@code null}).
   */
  public int update(ContentResolver contentResolver, OrderstatusesSelection where) {
    // A null where passes a null selection and null args, which a ContentResolver update treats as
    // matching all rows. The return value is the number of rows updated.
    return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
  }


  /**
   * orderid is refused when null instead of being stored as NULL. The other columns can be cleared
   * through their Null setters.
   */
  public OrderstatusesContentValues putOrderid(String value) {
    if (value == null) {
      throw new IllegalArgumentException("value for orderid must not be null");
    }
    mContentValues.put(OrderstatusesColumns.ORDERID, value);
    return this;
  }


  /**
   * Each put returns this so calls can be chained. A later put to the same column replaces the
   * earlier value, and putStatus(null) also stores NULL.
   */
  public OrderstatusesContentValues putStatus(String value) {
    mContentValues.put(OrderstatusesColumns.STATUS, value);
    return this;
  }

  public OrderstatusesContentValues putStatusNull() {
    mContentValues.putNull(OrderstatusesColumns.STATUS);
    return this;
  }

  public OrderstatusesContentValues putFulfillmentstatus(String value) {
    mContentValues.put(OrderstatusesColumns.FULFILLMENTSTATUS, value);
    return this;
  }

  public OrderstatusesContentValues putFulfillmentstatusNull() {
    mContentValues.putNull(OrderstatusesColumns.FULFILLMENTSTATUS);
    return this;
  }

  public OrderstatusesContentValues putTransactionstatussummary(String value) {
    mContentValues.put(OrderstatusesColumns.TRANSACTIONSTATUSSUMMARY, value);
    return this;
  }

  /**
   * This no-argument overload stores NULL in transactionStatusSummary, like the putXxxNull methods
   * for the other columns.
   */
  public OrderstatusesContentValues putTransactionstatussummary() {
    mContentValues.putNull(OrderstatusesColumns.TRANSACTIONSTATUSSUMMARY);
    return this;
  }
}
