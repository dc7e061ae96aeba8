/*
 * Builds a filter on the processorresponses table by adding conditions through the inherited add
 * helpers. query then hands the accumulated sel() and args() to the content resolver and wraps the
 * resulting cursor in a ProcessorresponsesCursor. Each filter method returns this, so conditions
 * can be chained before the query call. Text columns get equality, inequality and LIKE filters,
 * the two Long amount columns get equality, inequality and four range comparisons, and _id gets
 * equality only.
 */
package co.belvino.os.contentproviders.orders.processorresponses;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code processorresponses} table.
 */
public class ProcessorresponsesSelection extends AbstractSelection<ProcessorresponsesSelection> {
  /**
   * Returns the same URI as ProcessorresponsesContentValues, so a selection built here can serve
   * as the where of an update on that class.
   */
  @Override
  public Uri uri() {
    return ProcessorresponsesColumns.CONTENT_URI;
  }

  /**
   * Query the given content resolver using this selection.
   *
   * @param contentResolver The content resolver to query.
   * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
   * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
   * @return A {@code ProcessorresponsesCursor} object, which is positioned before the first entry, or null.
   */
  public ProcessorresponsesCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
    // Projection and sortOrder pass through unchanged; only the selection and its arguments come
    // from this object.
    Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
    // The resolver may return null, for example when the provider returns null or fails. That null
    // is handed on rather than wrapped, so callers must check for it.
    if (cursor == null) {
      return null;
    }
    // Getters on the wrapper look columns up by name, so the projection decides which getters can
    // be used.
    return new ProcessorresponsesCursor(cursor);
  }


  /**
   * Query the given content resolver using this selection.
   *
   * @param contentResolver The content resolver to query.
   * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
   * @return A {@code ProcessorresponsesCursor} object, which is positioned before the first entry, or null.
   */
  public ProcessorresponsesCursor query(ContentResolver contentResolver, String[] projection) {
    // Same as the three-argument form with a null sort order.
    return query(contentResolver, projection, null);
  }

  /**
   * Query the given content resolver using this selection.
   *
   * @param contentResolver The content resolver to query.
   * @return A {@code ProcessorresponsesCursor} object, which is positioned before the first entry, or null.
   */
  public ProcessorresponsesCursor query(ContentResolver contentResolver) {
    return query(contentResolver, null, null);
  }


  public ProcessorresponsesSelection id(long... value) {
    // The primitive long varargs go through toObjectArray before addEquals, while the amount
    // filters below already take boxed Long values. For example, id(3, 7) passes {3L, 7L}.
    addEquals(ProcessorresponsesColumns._ID, toObjectArray(value));
    return this;
  }


  public ProcessorresponsesSelection transactionid(String... value) {
    // Several values can be passed in one call, e.g. transactionid("a1", "b2"), and they reach
    // addEquals as one array.
    addEquals(ProcessorresponsesColumns.TRANSACTIONID, value);
    return this;
  }

  public ProcessorresponsesSelection transactionidNot(String... value) {
    addNotEquals(ProcessorresponsesColumns.TRANSACTIONID, value);
    return this;
  }

  public ProcessorresponsesSelection transactionidLike(String... value) {
    // The strings go to addLike unchanged; this method adds no wildcard of its own.
    addLike(ProcessorresponsesColumns.TRANSACTIONID, value);
    return this;
  }

  public ProcessorresponsesSelection status(String... value) {
    addEquals(ProcessorresponsesColumns.STATUS, value);
    return this;
  }

  public ProcessorresponsesSelection statusNot(String... value) {
    addNotEquals(ProcessorresponsesColumns.STATUS, value);
    return this;
  }

  public ProcessorresponsesSelection statusLike(String... value) {
    addLike(ProcessorresponsesColumns.STATUS, value);
    return this;
  }

  public ProcessorresponsesSelection statuscode(String... value) {
    addEquals(ProcessorresponsesColumns.STATUSCODE, value);
    return this;
  }

  public ProcessorresponsesSelection statuscodeNot(String... value) {
    addNotEquals(ProcessorresponsesColumns.STATUSCODE, value);
    return this;
  }

  public ProcessorresponsesSelection statuscodeLike(String... value) {
    addLike(ProcessorresponsesColumns.STATUSCODE, value);
    return this;
  }

  public ProcessorresponsesSelection statusmessage(String... value) {
    addEquals(ProcessorresponsesColumns.STATUSMESSAGE, value);
    return this;
  }

  public ProcessorresponsesSelection statusmessageNot(String... value) {
    addNotEquals(ProcessorresponsesColumns.STATUSMESSAGE, value);
    return this;
  }

  public ProcessorresponsesSelection statusmessageLike(String... value) {
    addLike(ProcessorresponsesColumns.STATUSMESSAGE, value);
    return this;
  }

  public ProcessorresponsesSelection approvalcode(String... value) {
    addEquals(ProcessorresponsesColumns.APPROVALCODE, value);
    return this;
  }

  public ProcessorresponsesSelection approvalcodeNot(String... value) {
    addNotEquals(ProcessorresponsesColumns.APPROVALCODE, value);
    return this;
  }

  public ProcessorresponsesSelection approvalcodeLike(String... value) {
    addLike(ProcessorresponsesColumns.APPROVALCODE, value);
    return this;
  }

  public ProcessorresponsesSelection emvauthorizationcode(String... value) {
    addEquals(ProcessorresponsesColumns.EMVAUTHORIZATIONCODE, value);
    return this;
  }

  public ProcessorresponsesSelection emvauthorizationcodeNot(String... value) {
    addNotEquals(ProcessorresponsesColumns.EMVAUTHORIZATIONCODE, value);
    return this;
  }

  public ProcessorresponsesSelection emvauthorizationcodeLike(String... value) {
    addLike(ProcessorresponsesColumns.EMVAUTHORIZATIONCODE, value);
    return this;
  }

  public ProcessorresponsesSelection emvauthorizationresponsecode(String... value) {
    addEquals(ProcessorresponsesColumns.EMVAUTHORIZATIONRESPONSECODE, value);
    return this;
  }

  public ProcessorresponsesSelection emvauthorizationresponsecodeNot(String... value) {
    addNotEquals(ProcessorresponsesColumns.EMVAUTHORIZATIONRESPONSECODE, value);
    return this;
  }

  public ProcessorresponsesSelection emvauthorizationresponsecodeLike(String... value) {
    addLike(ProcessorresponsesColumns.EMVAUTHORIZATIONRESPONSECODE, value);
    return this;
  }


  public ProcessorresponsesSelection approvedamount(Long... value) {
    // Takes several boxed values in one call, e.g. approvedamount(500L, 1000L), unlike the range
    // filters below, which each take a single primitive.
    addEquals(ProcessorresponsesColumns.APPROVEDAMOUNT, value);
    return this;
  }

  public ProcessorresponsesSelection approvedamountNot(Long... value) {
    addNotEquals(ProcessorresponsesColumns.APPROVEDAMOUNT, value);
    return this;
  }

  public ProcessorresponsesSelection approvedamountGt(long value) {
    // Each range filter compares against one value. For example, approvedamountGt(100) keeps
    // amounts above 100, so 100 itself is left out.
    addGreaterThan(ProcessorresponsesColumns.APPROVEDAMOUNT, value);
    return this;
  }

  public ProcessorresponsesSelection approvedamountGtEq(long value) {
    // Includes the bound itself: approvedamountGtEq(100) keeps a row with exactly 100, which
    // approvedamountGt(100) drops.
    addGreaterThanOrEquals(ProcessorresponsesColumns.APPROVEDAMOUNT, value);
    return this;
  }

  public ProcessorresponsesSelection approvedamountLt(long value) {
    // approvedamountLt(500) keeps amounts below 500 and leaves out 500 itself.
    addLessThan(ProcessorresponsesColumns.APPROVEDAMOUNT, value);
    return this;
  }

  public ProcessorresponsesSelection approvedamountLtEq(long value) {
    // approvedamountLtEq(500) also keeps a row with exactly 500.
    addLessThanOrEquals(ProcessorresponsesColumns.APPROVEDAMOUNT, value);
    return this;
  }

  public ProcessorresponsesSelection cvresult(String... value) {
    addEquals(ProcessorresponsesColumns.CVRESULT, value);
    return this;
  }

  public ProcessorresponsesSelection cvresultNot(String... value) {
    addNotEquals(ProcessorresponsesColumns.CVRESULT, value);
    return this;
  }

  public ProcessorresponsesSelection cvresultLike(String... value) {
    addLike(ProcessorresponsesColumns.CVRESULT, value);
    return this;
  }

  public ProcessorresponsesSelection emtags(String... value) {
    // Equality filter on EMVTAGS; its inequality and LIKE counterparts follow as emvtagsNot and
    // emvtagsLike.
    addEquals(ProcessorresponsesColumns.EMVTAGS, value);
    return this;
  }

  public ProcessorresponsesSelection emvtagsNot(String... value) {
    addNotEquals(ProcessorresponsesColumns.EMVTAGS, value);
    return this;
  }

  public ProcessorresponsesSelection emvtagsLike(String... value) {
    addLike(ProcessorresponsesColumns.EMVTAGS, value);
    return this;
  }


  public ProcessorresponsesSelection remainingbalance(Long... value) {
    // The remaining balance filters mirror the approved amount ones: boxed values for equality and
    // inequality, and one primitive long for each range comparison.
    addEquals(ProcessorresponsesColumns.REMAININGBALANCE, value);
    return this;
  }

  public ProcessorresponsesSelection remainingbalanceNot(Long... value) {
    addNotEquals(ProcessorresponsesColumns.REMAININGBALANCE, value);
    return this;
  }

  public ProcessorresponsesSelection remainingbalanceGt(long value) {
    // remainingbalanceGt(0) keeps rows whose balance is above zero, leaving out both zero and
    // negative balances.
    addGreaterThan(ProcessorresponsesColumns.REMAININGBALANCE, value);
    return this;
  }

  public ProcessorresponsesSelection remainingbalanceGtEq(long value) {
    addGreaterThanOrEquals(ProcessorresponsesColumns.REMAININGBALANCE, value);
    return this;
  }

  public ProcessorresponsesSelection remainingbalanceLt(long value) {
    // remainingbalanceLt(0) keeps only negative balances and leaves out rows with zero.
    addLessThan(ProcessorresponsesColumns.REMAININGBALANCE, value);
    return this;
  }

  public ProcessorresponsesSelection remainingbalanceLtEq(long value) {
    addLessThanOrEquals(ProcessorresponsesColumns.REMAININGBALANCE, value);
    return this;
  }

  public ProcessorresponsesSelection providerVerification(String... value) {
    // Provider verification takes text values, so it gets equality, inequality and a pattern
    // filter like the other text columns.
    addEquals(ProcessorresponsesColumns.PROVIDERVERIFICATION, value);
    return this;
  }

  public ProcessorresponsesSelection providerVerificationNot(String... value) {
    addNotEquals(ProcessorresponsesColumns.PROVIDERVERIFICATION, value);
    return this;
  }

  public ProcessorresponsesSelection providerVerificationGt(String... value) {
    // The values go to addLike, so they are matched as LIKE patterns on PROVIDERVERIFICATION, the
    // same as the other Like filters.
    addLike(ProcessorresponsesColumns.PROVIDERVERIFICATION, value);
    return this;
  }
}
