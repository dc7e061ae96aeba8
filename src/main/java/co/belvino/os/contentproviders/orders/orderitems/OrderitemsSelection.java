/*
 * Builds a filter over order item rows by chaining calls, each of which hands one column condition
 * to a helper inherited from AbstractSelection and returns the same instance. The accumulated
 * sel() and args() are then used either by query, which runs them against CONTENT_URI and wraps
 * the cursor, or by OrderitemsContentValues.update as its where clause. Every call mutates this
 * object, so a reused instance keeps all earlier conditions. Columns get equality and inequality
 * over varargs, Like for text, Gt/GtEq/Lt/LtEq for numbers and After/Before for dates.
 */
package co.belvino.os.contentproviders.orders.orderitems;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

public class OrderitemsSelection extends AbstractSelection<OrderitemsSelection> {
  @Override
  public Uri uri() {
    // Same URI that the content values class writes to, so a selection built here targets the rows
    // that update changes.
    return OrderitemsColumns.CONTENT_URI;
  }

  /**
   * Query the given content resolver using this selection.
   *
   * @param contentResolver The content resolver to query.
   * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
   * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
   * @return A {@code OrderitemsCursor} object, which is positioned before the first entry, or null.
   */
  public OrderitemsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
    // The filter conditions reach the provider only through sel() and args() as they stand at this
    // call. Filter calls made after query do not affect the returned cursor.
    Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
    // The resolver may return null. That null is passed on instead of being wrapped, so callers
    // must check it before reading rows.
    if (cursor == null) return null;
    return new OrderitemsCursor(cursor);
  }

  /**
   * Query the given content resolver using this selection.
   *
   * @param contentResolver The content resolver to query.
   * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
   * @return A {@code OrderitemsCursor} object, which is positioned before the first entry, or null.
   */
  public OrderitemsCursor query(ContentResolver contentResolver, String[] projection) {
    // A null sort order leaves ordering to the provider. OrderitemsColumns.DEFAULT_ORDER can be
    // passed to the three-argument form to sort by _id.
    return query(contentResolver, projection, null);
  }

  /**
   * Query the given content resolver using this selection.
   *
   * @param contentResolver The content resolver to query.
   * @return A {@code OrderitemsCursor} object, which is positioned before the first entry, or null.
   */
  public OrderitemsCursor query(ContentResolver contentResolver) {
    // Delegates with null projection and null sort order, so the null-cursor check in the
    // three-argument form covers every overload.
    return query(contentResolver, null, null);
  }


  /**
   * Uses the literal "_id", which equals OrderitemsColumns._ID. The primitive long array is
   * converted with toObjectArray before it reaches addEquals, unlike the boxed and String varargs
   * below, which are passed as they are.
   */
  public OrderitemsSelection id(long... value) {
    addEquals("_id", toObjectArray(value));
    return this;
  }


  /**
   * Takes primitive int varargs, so no null can be matched through this method. The values are
   * converted the same way as in id.
   */
  public OrderitemsSelection orderitemid(int... value) {
    addEquals(OrderitemsColumns.ORDERITEMID, toObjectArray(value));
    return this;
  }

  /**
   * Passes the whole list to one addNotEquals call rather than adding one condition per value.
   */
  public OrderitemsSelection orderitemidNot(int... value) {
    addNotEquals(OrderitemsColumns.ORDERITEMID, toObjectArray(value));
    return this;
  }


  /**
   * Range filters take a single primitive value, so unlike the equality forms they cannot take
   * null or several values. For example, orderitemidGt(10) followed by orderitemidLt(20) adds two
   * separate conditions to the same selection.
   */
  public OrderitemsSelection orderitemidGt(int value) {
    addGreaterThan(OrderitemsColumns.ORDERITEMID, value);
    return this;
  }

  public OrderitemsSelection orderitemidGtEq(int value) {
    addGreaterThanOrEquals(OrderitemsColumns.ORDERITEMID, value);
    return this;
  }


  public OrderitemsSelection orderitemidLt(int value) {
    addLessThan(OrderitemsColumns.ORDERITEMID, value);
    return this;
  }

  public OrderitemsSelection orderitemidLtEq(int value) {
    addLessThanOrEquals(OrderitemsColumns.ORDERITEMID, value);
    return this;
  }


  /**
   * The content values class rejects a null orderid when writing. Here the varargs are passed
   * straight through, so a null element reaches the helper unchanged.
   */
  public OrderitemsSelection orderid(String... value) {
    addEquals(OrderitemsColumns.ORDERID, value);
    return this;
  }

  public OrderitemsSelection orderidNot(String... value) {
    addNotEquals(OrderitemsColumns.ORDERID, value);
    return this;
  }

  /**
   * Like values are handed over as given; no wildcard is added in this class, so any pattern
   * characters must be in the caller's strings.
   */
  public OrderitemsSelection orderidLike(String... value) {
    addLike(OrderitemsColumns.ORDERID, value);
    return this;
  }


  /**
   * name and the text columns after it follow the same three-method pattern as orderid: equals,
   * not equals and Like, each taking String varargs.
   */
  public OrderitemsSelection name(String... value) {
    addEquals(OrderitemsColumns.NAME, value);
    return this;
  }

  public OrderitemsSelection nameNot(String... value) {
    addNotEquals(OrderitemsColumns.NAME, value);
    return this;
  }

  public OrderitemsSelection nameLike(String... value) {
    addLike(OrderitemsColumns.NAME, value);
    return this;
  }


  public OrderitemsSelection productid(String... value) {
    addEquals(OrderitemsColumns.PRODUCTID, value);
    return this;
  }

  public OrderitemsSelection productidNot(String... value) {
    addNotEquals(OrderitemsColumns.PRODUCTID, value);
    return this;
  }

  public OrderitemsSelection productidLike(String... value) {
    addLike(OrderitemsColumns.PRODUCTID, value);
    return this;
  }


  public OrderitemsSelection sku(String... value) {
    addEquals(OrderitemsColumns.SKU, value);
    return this;
  }

  public OrderitemsSelection skuNot(String... value) {
    addNotEquals(OrderitemsColumns.SKU, value);
    return this;
  }

  public OrderitemsSelection skuLike(String... value) {
    addLike(OrderitemsColumns.SKU, value);
    return this;
  }


  public OrderitemsSelection clientnotes(String... value) {
    addEquals(OrderitemsColumns.CLIENTNOTES, value);
    return this;
  }

  public OrderitemsSelection clientnotesNot(String... value) {
    addNotEquals(OrderitemsColumns.CLIENTNOTES, value);
    return this;
  }

  public OrderitemsSelection clientnotesLike(String... value) {
    addLike(OrderitemsColumns.CLIENTNOTES, value);
    return this;
  }


  public OrderitemsSelection details(String... value) {
    addEquals(OrderitemsColumns.DETAILS, value);
    return this;
  }

  public OrderitemsSelection detailsNot(String... value) {
    addNotEquals(OrderitemsColumns.DETAILS, value);
    return this;
  }

  public OrderitemsSelection detailsLike(String... value) {
    addLike(OrderitemsColumns.DETAILS, value);
    return this;
  }


  /**
   * Equality uses boxed Float varargs, so null elements can be passed. The range methods below
   * take a primitive float instead.
   */
  public OrderitemsSelection quantity(Float... value) {
    addEquals(OrderitemsColumns.QUANTITY, value);
    return this;
  }

  public OrderitemsSelection quantityNot(Float... value) {
    addNotEquals(OrderitemsColumns.QUANTITY, value);
    return this;
  }


  public OrderitemsSelection quantityGt(float value) {
    addGreaterThan(OrderitemsColumns.QUANTITY, value);
    return this;
  }

  public OrderitemsSelection quantityGtEq(float value) {
    addGreaterThanOrEquals(OrderitemsColumns.QUANTITY, value);
    return this;
  }


  public OrderitemsSelection quantityLt(float value) {
    addLessThan(OrderitemsColumns.QUANTITY, value);
    return this;
  }

  public OrderitemsSelection quantityLtEq(float value) {
    addLessThanOrEquals(OrderitemsColumns.QUANTITY, value);
    return this;
  }


  /**
   * unitprice is a Long column. Equality takes boxed Long varargs, and the comparisons take a
   * primitive long.
   */
  public OrderitemsSelection unitprice(Long... value) {
    addEquals(OrderitemsColumns.UNITPRICE, value);
    return this;
  }

  public OrderitemsSelection unitpriceNot(Long... value) {
    addNotEquals(OrderitemsColumns.UNITPRICE, value);
    return this;
  }


  public OrderitemsSelection unitpriceGt(long value) {
    addGreaterThan(OrderitemsColumns.UNITPRICE, value);
    return this;
  }

  public OrderitemsSelection unitpriceGtEq(long value) {
    addGreaterThanOrEquals(OrderitemsColumns.UNITPRICE, value);
    return this;
  }


  public OrderitemsSelection unitpriceLt(long value) {
    addLessThan(OrderitemsColumns.UNITPRICE, value);
    return this;
  }

  public OrderitemsSelection unitpriceLtEq(long value) {
    addLessThanOrEquals(OrderitemsColumns.UNITPRICE, value);
    return this;
  }


  /**
   * tax mirrors unitprice: boxed Long for equality and primitive long for the comparisons.
   */
  public OrderitemsSelection tax(Long... value) {
    addEquals(OrderitemsColumns.TAX, value);
    return this;
  }

  public OrderitemsSelection taxNot(Long... value) {
    addNotEquals(OrderitemsColumns.TAX, value);
    return this;
  }


  public OrderitemsSelection taxGt(long value) {
    addGreaterThan(OrderitemsColumns.TAX, value);
    return this;
  }

  public OrderitemsSelection taxGtEq(long value) {
    addGreaterThanOrEquals(OrderitemsColumns.TAX, value);
    return this;
  }


  public OrderitemsSelection taxLt(long value) {
    addLessThan(OrderitemsColumns.TAX, value);
    return this;
  }

  public OrderitemsSelection taxLtEq(long value) {
    addLessThanOrEquals(OrderitemsColumns.TAX, value);
    return this;
  }


  /**
   * Date objects go to the helper unchanged. Any conversion to the epoch milliseconds that
   * putCreatedat(Date) stores through getTime() is up to the inherited helper.
   */
  public OrderitemsSelection createdat(Date... value) {
    addEquals(OrderitemsColumns.CREATEDAT, value);
    return this;
  }

  public OrderitemsSelection createdatNot(Date... value) {
    addNotEquals(OrderitemsColumns.CREATEDAT, value);
    return this;
  }

  /**
   * This overload matches raw epoch milliseconds as stored. For example, a Date whose getTime() is
   * 1000 was written as 1000, and createdat(1000L) matches it.
   */
  public OrderitemsSelection createdat(Long... value) {
    addEquals(OrderitemsColumns.CREATEDAT, value);
    return this;
  }

  /**
   * After is strictly greater and AfterEq is greater or equal; Before and BeforeEq mirror them. So
   * createdatAfterEq(d) keeps a row created exactly at d, while createdatAfter(d) does not.
   */
  public OrderitemsSelection createdatAfter(Date value) {
    addGreaterThan(OrderitemsColumns.CREATEDAT, value);
    return this;
  }

  public OrderitemsSelection createdatAfterEq(Date value) {
    addGreaterThanOrEquals(OrderitemsColumns.CREATEDAT, value);
    return this;
  }

  public OrderitemsSelection createdatBefore(Date value) {
    addLessThan(OrderitemsColumns.CREATEDAT, value);
    return this;
  }

  public OrderitemsSelection createdatBeforeEq(Date value) {
    addLessThanOrEquals(OrderitemsColumns.CREATEDAT, value);
    return this;
  }


  /**
   * updatedat has the same overloads and comparisons as createdat.
   */
  public OrderitemsSelection updatedat(Date... value) {
    addEquals(OrderitemsColumns.UPDATEDAT, value);
    return this;
  }

  public OrderitemsSelection updatedatNot(Date... value) {
    addNotEquals(OrderitemsColumns.UPDATEDAT, value);
    return this;
  }

  public OrderitemsSelection updatedat(Long... value) {
    addEquals(OrderitemsColumns.UPDATEDAT, value);
    return this;
  }

  public OrderitemsSelection updatedatAfter(Date value) {
    addGreaterThan(OrderitemsColumns.UPDATEDAT, value);
    return this;
  }

  public OrderitemsSelection updatedatAfterEq(Date value) {
    addGreaterThanOrEquals(OrderitemsColumns.UPDATEDAT, value);
    return this;
  }

  public OrderitemsSelection updatedatBefore(Date value) {
    addLessThan(OrderitemsColumns.UPDATEDAT, value);
    return this;
  }

  public OrderitemsSelection updatedatBeforeEq(Date value) {
    addLessThanOrEquals(OrderitemsColumns.UPDATEDAT, value);
    return this;
  }


  /**
   * servicestartat and serviceendat below repeat the createdat pattern, including the Long
   * equality overload.
   */
  public OrderitemsSelection servicestartat(Date... value) {
    addEquals(OrderitemsColumns.SERVICESTARTAT, value);
    return this;
  }

  public OrderitemsSelection servicestartatNot(Date... value) {
    addNotEquals(OrderitemsColumns.SERVICESTARTAT, value);
    return this;
  }

  public OrderitemsSelection servicestartat(Long... value) {
    addEquals(OrderitemsColumns.SERVICESTARTAT, value);
    return this;
  }

  public OrderitemsSelection servicestartatAfter(Date value) {
    addGreaterThan(OrderitemsColumns.SERVICESTARTAT, value);
    return this;
  }

  public OrderitemsSelection servicestartatAfterEq(Date value) {
    addGreaterThanOrEquals(OrderitemsColumns.SERVICESTARTAT, value);
    return this;
  }

  public OrderitemsSelection servicestartatBefore(Date value) {
    addLessThan(OrderitemsColumns.SERVICESTARTAT, value);
    return this;
  }

  public OrderitemsSelection servicestartatBeforeEq(Date value) {
    addLessThanOrEquals(OrderitemsColumns.SERVICESTARTAT, value);
    return this;
  }


  public OrderitemsSelection serviceendat(Date... value) {
    addEquals(OrderitemsColumns.SERVICEENDAT, value);
    return this;
  }

  public OrderitemsSelection serviceendatNot(Date... value) {
    addNotEquals(OrderitemsColumns.SERVICEENDAT, value);
    return this;
  }

  public OrderitemsSelection serviceendat(Long... value) {
    addEquals(OrderitemsColumns.SERVICEENDAT, value);
    return this;
  }

  public OrderitemsSelection serviceendatAfter(Date value) {
    addGreaterThan(OrderitemsColumns.SERVICEENDAT, value);
    return this;
  }

  public OrderitemsSelection serviceendatAfterEq(Date value) {
    addGreaterThanOrEquals(OrderitemsColumns.SERVICEENDAT, value);
    return this;
  }

  public OrderitemsSelection serviceendatBefore(Date value) {
    addLessThan(OrderitemsColumns.SERVICEENDAT, value);
    return this;
  }

  public OrderitemsSelection serviceendatBeforeEq(Date value) {
    addLessThanOrEquals(OrderitemsColumns.SERVICEENDAT, value);
    return this;
  }


  /**
   * unitofmeasure and status use the text pattern of orderid.
   */
  public OrderitemsSelection unitofmeasure(String... value) {
    addEquals(OrderitemsColumns.UNITOFMEASURE, value);
    return this;
  }

  public OrderitemsSelection unitofmeasureNot(String... value) {
    addNotEquals(OrderitemsColumns.UNITOFMEASURE, value);
    return this;
  }

  public OrderitemsSelection unitofmeasureLike(String... value) {
    addLike(OrderitemsColumns.UNITOFMEASURE, value);
    return this;
  }


  public OrderitemsSelection status(String... value) {
    addEquals(OrderitemsColumns.STATUS, value);
    return this;
  }

  public OrderitemsSelection statusNot(String... value) {
    addNotEquals(OrderitemsColumns.STATUS, value);
    return this;
  }

  public OrderitemsSelection statusLike(String... value) {
    addLike(OrderitemsColumns.STATUS, value);
    return this;
  }


  /**
   * Takes a single Boolean rather than varargs, so only one value can be matched per call. It
   * names the column with the literal "tax_exempted", which equals OrderitemsColumns.TAX_EXEMPTED.
   */
  public OrderitemsSelection tax_exempted(Boolean value) {
    addEquals("tax_exempted", toObjectArray(value));
    return this;
  }

}
