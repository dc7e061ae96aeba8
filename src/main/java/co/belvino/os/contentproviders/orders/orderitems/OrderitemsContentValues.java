package co.belvino.os.contentproviders.orders.orderitems;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Builder of column values for inserting or updating orderitems rows; every put returns this so
 * calls chain. Only columns put here are written, and the rest are left out of the ContentValues.
 */
public class  OrderitemsContentValues extends AbstractContentValues {
  @Override
  public Uri uri() {
    return OrderitemsColumns.CONTENT_URI;
  }



  /**
   * Update row(s) using the values stored by this object and the given selection.
   *
   * @param contentResolver The content resolver to use.
   * @param where The selection to use (can be null).
   */
  public int update(ContentResolver contentResolver, OrderitemsSelection where) {
    // A null where passes null selection and null args, which makes the resolver update every row
    // of the table. The return value is the row count the provider reports as changed.
    return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
  }

  /**
   * Update orderitemid to a i 32 value 
   */
  public OrderitemsContentValues putOrderitemid(int value) {
    // Takes a primitive int, so this class offers no way to set orderitemid to null.
    mContentValues.put(OrderitemsColumns.ORDERITEMID, value);
    return this;
  }

  /**
   * Update orderid to a string value 
   */
  public OrderitemsContentValues putOrderid(String value) {
    // Unlike the other string columns, orderid rejects null and has no putOrderidNull, so it
    // cannot be cleared to NULL through this class.
    if (value == null) throw new IllegalArgumentException("value for orderid must not be null");
    mContentValues.put(OrderitemsColumns.ORDERID, value);
    return this;
  }

  /**
   * Update name to a string value Can be null.
   */
  public OrderitemsContentValues putName(String value) {
    mContentValues.put(OrderitemsColumns.NAME, value);
    return this;
  }

  /**
   * Same effect as putName(null): both store SQL NULL for the column. The other put...Null methods
   * likewise match passing null to their setter.
   */
  public OrderitemsContentValues putNameNull() {
    mContentValues.putNull(OrderitemsColumns.NAME);
    return this;
  }

  /**
   * Update productid to a string value Can be null.
   */
  public OrderitemsContentValues putProductid(String value) {
    mContentValues.put(OrderitemsColumns.PRODUCTID, value);
    return this;
  }

  public OrderitemsContentValues putProductidNull() {
    mContentValues.putNull(OrderitemsColumns.PRODUCTID);
    return this;
  }

  /**
   * Update sku to a string value Can be null.
   */
  public OrderitemsContentValues putSku(String value) {
    mContentValues.put(OrderitemsColumns.SKU, value);
    return this;
  }

  public OrderitemsContentValues putSkuNull() {
    mContentValues.putNull(OrderitemsColumns.SKU);
    return this;
  }

  /**
   * Update clientnotes to a string value Can be null.
   */
  public OrderitemsContentValues putClientnotes(String value) {
    mContentValues.put(OrderitemsColumns.CLIENTNOTES, value);
    return this;
  }

  public OrderitemsContentValues putClientnotesNull() {
    mContentValues.putNull(OrderitemsColumns.CLIENTNOTES);
    return this;
  }

  /**
   * Update details to a string value Can be null.
   */
  public OrderitemsContentValues putDetails(String value) {
    mContentValues.put(OrderitemsColumns.DETAILS, value);
    return this;
  }

  public OrderitemsContentValues putDetailsNull() {
    mContentValues.putNull(OrderitemsColumns.DETAILS);
    return this;
  }

  /**
   * Update quantity to a float value Can be null.
   */
  public OrderitemsContentValues putQuantity(Float value) {
    // Boxed Float, so null clears the value; fractional amounts such as 1.5 are kept.
    mContentValues.put(OrderitemsColumns.QUANTITY, value);
    return this;
  }

  public OrderitemsContentValues putQuantityNull() {
    mContentValues.putNull(OrderitemsColumns.QUANTITY);
    return this;
  }

  /**
   * Update unitprice to a i 64 value Can be null.
   */
  public OrderitemsContentValues putUnitprice(Long value) {
    mContentValues.put(OrderitemsColumns.UNITPRICE, value);
    return this;
  }

  public OrderitemsContentValues putUnitpriceNull() {
    mContentValues.putNull(OrderitemsColumns.UNITPRICE);
    return this;
  }

  /**
   * Update tax to a i 64 value Can be null.
   */
  public OrderitemsContentValues putTax(Long value) {
    mContentValues.put(OrderitemsColumns.TAX, value);
    return this;
  }

  public OrderitemsContentValues putTaxNull() {
    mContentValues.putNull(OrderitemsColumns.TAX);
    return this;
  }

  /**
   * Update createdat to a datetime value Can be null.
   */
  public OrderitemsContentValues putCreatedat(Date value) {
    // Dates are stored as milliseconds since the epoch from Date.getTime(). For example, one
    // second after 1970-01-01T00:00:00Z is stored as 1000. A null Date stores NULL instead of
    // failing.
    mContentValues.put(OrderitemsColumns.CREATEDAT, value == null ? null : value.getTime());
    return this;
  }

  public OrderitemsContentValues putCreatedatNull() {
    mContentValues.putNull(OrderitemsColumns.CREATEDAT);
    return this;
  }

  /**
   * Update createdat to a datetime value Can be null.
   */
  public OrderitemsContentValues putCreatedat(Long value) {
    // This overload does no conversion. The value must already be epoch milliseconds to line up
    // with rows written by putCreatedat(Date) and with the Date filters in OrderitemsSelection.
    mContentValues.put(OrderitemsColumns.CREATEDAT, value);
    return this;
  }

  /**
   * Update updatedat to a datetime value Can be null.
   */
  public OrderitemsContentValues putUpdatedat(Date value) {
    mContentValues.put(OrderitemsColumns.UPDATEDAT, value == null ? null : value.getTime());
    return this;
  }

  public OrderitemsContentValues putUpdatedatNull() {
    mContentValues.putNull(OrderitemsColumns.UPDATEDAT);
    return this;
  }

  /**
   * Update updatedat to a datetime value Can be null.
   */
  public OrderitemsContentValues putUpdatedat(Long value) {
    mContentValues.put(OrderitemsColumns.UPDATEDAT, value);
    return this;
  }

  /**
   * Update unitofmeasure to a string value Can be null.
   */
  public OrderitemsContentValues putUnitofmeasure(String value) {
    mContentValues.put(OrderitemsColumns.UNITOFMEASURE, value);
    return this;
  }

  public OrderitemsContentValues putUnitofmeasureNull() {
    mContentValues.putNull(OrderitemsColumns.UNITOFMEASURE);
    return this;
  }

  /**
   * Update status to a string value Can be null.
   */
  public OrderitemsContentValues putStatus(String value) {
    mContentValues.put(OrderitemsColumns.STATUS, value);
    return this;
  }

  public OrderitemsContentValues putStatusNull() {
    mContentValues.putNull(OrderitemsColumns.STATUS);
    return this;
  }

  /**
   * Update tax_exempted to a boolean value Can be null.
   */
  public OrderitemsContentValues putTaxExempted(Boolean value) {
    // Stored as a Boolean in ContentValues. Null clears the flag, and that is not the same as
    // false.
    mContentValues.put(OrderitemsColumns.TAX_EXEMPTED, value);
    return this;
  }

  public OrderitemsContentValues putTaxExemptedNull() {
    mContentValues.putNull(OrderitemsColumns.TAX_EXEMPTED);
    return this;
  }

  /**
   * Update fee to a i 64 value Can be null.
   */
  public OrderitemsContentValues putFee(Long value) {
    mContentValues.put(OrderitemsColumns.FEE, value);
    return this;
  }

  public OrderitemsContentValues putFeeNull() {
    mContentValues.putNull(OrderitemsColumns.FEE);
    return this;
  }

  /**
   * Update discount to a i 64 value Can be null.
   */
  public OrderitemsContentValues putDiscount(Long value) {
    mContentValues.put(OrderitemsColumns.DISCOUNT, value);
    return this;
  }

  public OrderitemsContentValues putDiscountNull() {
    mContentValues.putNull(OrderitemsColumns.DISCOUNT);
    return this;
  }

  /**
   * Update servicestartat to a datetime value Can be null.
   */
  public OrderitemsContentValues putServicestartat(Date value) {
    mContentValues.put(OrderitemsColumns.SERVICESTARTAT, value == null ? null : value.getTime());
    return this;
  }

  public OrderitemsContentValues putServicestartatNull() {
    mContentValues.putNull(OrderitemsColumns.SERVICESTARTAT);
    return this;
  }

  /**
   * Update servicestartat to a datetime value Can be null.
   */
  public OrderitemsContentValues putServicestartat(Long value) {
    mContentValues.put(OrderitemsColumns.SERVICESTARTAT, value);
    return this;
  }

  /**
   * Update serviceendat to a datetime value Can be null.
   */
  public OrderitemsContentValues putServiceendat(Date value) {
    mContentValues.put(OrderitemsColumns.SERVICEENDAT, value == null ? null : value.getTime());
    return this;
  }

  public OrderitemsContentValues putServiceendatNull() {
    mContentValues.putNull(OrderitemsColumns.SERVICEENDAT);
    return this;
  }

  /**
   * Update serviceendat to a datetime value Can be null.
   */
  public OrderitemsContentValues putServiceendat(Long value) {
    mContentValues.put(OrderitemsColumns.SERVICEENDAT, value);
    return this;
  }
}
