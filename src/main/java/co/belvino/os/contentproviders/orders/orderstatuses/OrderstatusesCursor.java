package co.belvino.os.contentproviders.orders.orderstatuses;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code orderstatuses} table.
 */
public class OrderstatusesCursor extends AbstractCursor {
  /**
   * The getters read the row the cursor is currently on, so move onto a row before calling them.
   */
  public OrderstatusesCursor(Cursor cursor) {
    super(cursor);
  }


  /**
   * Get the {@code orderid} value.
   */
  public String getOrderid() {
    // putOrderid refuses null, so rows written through OrderstatusesContentValues carry an
    // orderid. That is why this getter has no null note.
    Integer index = getCachedColumnIndexOrThrow(OrderstatusesColumns.ORDERID);
    return getString(index);
  }

  /**
   * Get the {@code status} value.
   * Can be {@code null}.
   */
  public String getStatus() {
    Integer index = getCachedColumnIndexOrThrow(OrderstatusesColumns.STATUS);
    return getString(index);
  }

  /**
   * Get the {@code fulfillmentstatus} value.
   * Can be {@code null}.
   */
  public String getFulfillmentstatus() {
    Integer index = getCachedColumnIndexOrThrow(OrderstatusesColumns.FULFILLMENTSTATUS);
    return getString(index);
  }

  /**
   * Get the {@code transactionStatusSummary} value.
   * Can be {@code null}.
   */
  public String getTransactionstatussummary() {
    Integer index = getCachedColumnIndexOrThrow(OrderstatusesColumns.TRANSACTIONSTATUSSUMMARY);
    return getString(index);
  }
}
