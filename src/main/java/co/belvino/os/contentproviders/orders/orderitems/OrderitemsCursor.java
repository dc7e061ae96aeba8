package co.belvino.os.contentproviders.orders.orderitems;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Wraps a Cursor from an orderitems query and reads each column by its bare name. The query's
 * projection must therefore expose the columns under those names.
 */
public class OrderitemsCursor extends AbstractCursor {
  public OrderitemsCursor(Cursor cursor) {
    super(cursor);
  }

  /**
   * Get the {@code orderitemid} value.
   */
  public int getOrderitemid() {
    return getIntegerOrNull(OrderitemsColumns.ORDERITEMID);
  }

  /**
   * Get the {@code orderid} value.
   */
  public String getOrderid() {
    String res = getString(getCachedColumnIndexOrThrow(OrderitemsColumns.ORDERID));
    return res;
  }

  /**
   * Get the {@code name} value.
   * Can be {@code null}.
   */
  public String getName() {
    String res = getString(getCachedColumnIndexOrThrow(OrderitemsColumns.NAME));
    return res;
  }

  /**
   * Get the {@code productid} value.
   * Can be {@code null}.
   */
  public String getProductid() {
    String res = getString(getCachedColumnIndexOrThrow(OrderitemsColumns.PRODUCTID));
    return res;
  }

  /**
   * Get the {@code sku} value.
   * Can be {@code null}.
   */
  public String getSku() {
    String res = getString(getCachedColumnIndexOrThrow(OrderitemsColumns.SKU));
    return res;
  }

  /**
   * Get the {@code clientnotes} value.
   * Can be {@code null}.
   */
  public String getClientnotes() {
    String res = getString(getCachedColumnIndexOrThrow(OrderitemsColumns.CLIENTNOTES));
    return res;
  }

  /**
   * Get the {@code details} value.
   * Can be {@code null}.
   */
  public String getDetails() {
    String res = getString(getCachedColumnIndexOrThrow(OrderitemsColumns.DETAILS));
    return res;
  }

  /**
   * Get the {@code quantity} value.
   * Can be {@code null}.
   */
  public Float getQuantity() {
    // Read as a Float, the same type putQuantity writes. For example, 1.5 comes back exactly
    // because it is representable in binary.
    Float res = getFloatOrNull(OrderitemsColumns.QUANTITY);
    return res;
  }

  /**
   * Get the {@code unitprice} value.
   * Can be {@code null}.
   */
  public Long getUnitprice() {
    // unitprice, tax, fee and discount are whole-number Long values, the same type their put
    // methods write, so no fractional part is kept.
    Long res = getLongOrNull(OrderitemsColumns.UNITPRICE);
    return res;
  }

  /**
   * Get the {@code tax} value.
   * Can be {@code null}.
   */
  public Long getTax() {
    Long res = getLongOrNull(OrderitemsColumns.TAX);
    return res;
  }

  /**
   * Get the {@code createdat} value.
   * Can be {@code null}.
   */
  public Date getCreatedat() {
    // The column holds epoch milliseconds as written by OrderitemsContentValues. For example, a
    // stored 1000 is one second after 1970-01-01T00:00:00Z.
    Date res = getDate(OrderitemsColumns.CREATEDAT);
    return res;
  }

  /**
   * Get the {@code updatedat} value.
   * Can be {@code null}.
   */
  public Date getUpdatedat() {
    Date res = getDate(OrderitemsColumns.UPDATEDAT);
    return res;
  }

  /**
   * Get the {@code unitofmeasure} value.
   * Can be {@code null}.
   */
  public String getUnitofmeasure() {
    String res = getString(getCachedColumnIndexOrThrow(OrderitemsColumns.UNITOFMEASURE));
    return res;
  }

  /**
   * Get the {@code status} value.
   * Can be {@code null}.
   */
  public String getStatus() {
    String res = getString(getCachedColumnIndexOrThrow(OrderitemsColumns.STATUS));
    return res;
  }

  /**
   * Get the {@code tax_exempted} value.
   * Can be {@code null}.
   */
  public Boolean getTaxExempted() {
    // Read as a Boolean wrapper, so a NULL column stays distinct from false.
    Boolean res = getBoolean(OrderitemsColumns.TAX_EXEMPTED);
    return res;
  }

  /**
   * Get the {@code fee} value.
   * Can be {@code null}.
   */
  public Long getFee() {
    Long res = getLongOrNull(OrderitemsColumns.FEE);
    return res;
  }

  /**
   * Get the {@code discount} value.
   * Can be {@code null}.
   */
  public Long getDiscount() {
    Long res = getLongOrNull(OrderitemsColumns.DISCOUNT);
    return res;
  }

  /**
   * Get the {@code servicestartat} value.
   * Can be {@code null}.
   */
  public Date getServicestartat() {
    Date res = getDate(OrderitemsColumns.SERVICESTARTAT);
    return res;
  }

  /**
   * Get the {@code serviceendat} value.
   * Can be {@code null}.
   */
  public Date getServiceendat() {
    Date res = getDate(OrderitemsColumns.SERVICEENDAT);
    return res;
  }
}
