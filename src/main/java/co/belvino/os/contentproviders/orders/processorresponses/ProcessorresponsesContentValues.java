/*
 * Collects column values for one processorresponses row in the inherited mContentValues and writes
 * them through the content resolver with update. Each put method returns this, so setters can be
 * chained, e.g. values.putTransactionid(id).putStatus(s).update(resolver, where). The uri override
 * ties the base class to the processorresponses content URI. Every text column and both Long
 * amount columns have a setter, and all but transaction id and provider verification also have one
 * that stores SQL NULL.
 */
package co.belvino.os.contentproviders.orders.processorresponses;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code processorresponses} table.
 */
public class ProcessorresponsesContentValues extends AbstractContentValues {
  @Override
  public Uri uri() {
    return ProcessorresponsesColumns.CONTENT_URI;
  }

  /**
   * Update row(s) using the values stored by this object and the given selection.
   *
   * @param contentResolver The content resolver to use.
   * @param where The selection to use (can be {@code null}).
   */
  public int update(ContentResolver contentResolver, ProcessorresponsesSelection where) {
    // With a null where, both the selection and the args are null, so no row filter is sent and
    // the provider decides which rows change. The int returned is the resolver's count of updated
    // rows.
    return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
  }


  public ProcessorresponsesContentValues putTransactionid(String value) {
    // Transaction id is the only column here that rejects null. The throw comes before put, so a
    // failed call leaves the stored values unchanged.
    if (value == null) {
      throw new IllegalArgumentException("value for transactionid must not be null");
    }
    mContentValues.put(ProcessorresponsesColumns.TRANSACTIONID, value);
    return this;
  }


  public ProcessorresponsesContentValues putStatus(String value) {
    // ContentValues.put accepts null, so putStatus(null) records the column as NULL just as
    // putStatusNull does. The same holds for the other String and Long setters.
    mContentValues.put(ProcessorresponsesColumns.STATUS, value);
    return this;
  }

  public ProcessorresponsesContentValues putStatusNull() {
    mContentValues.putNull(ProcessorresponsesColumns.STATUS);
    return this;
  }

  /**
   * Calling a setter again for the same column replaces the earlier value, since ContentValues
   * keeps one value per key.
   */
  public ProcessorresponsesContentValues putStatuscode(String value) {
    mContentValues.put(ProcessorresponsesColumns.STATUSCODE, value);
    return this;
  }

  public ProcessorresponsesContentValues putStatuscodeNull() {
    mContentValues.putNull(ProcessorresponsesColumns.STATUSCODE);
    return this;
  }

  public ProcessorresponsesContentValues putStatusmessage(String value) {
    mContentValues.put(ProcessorresponsesColumns.STATUSMESSAGE, value);
    return this;
  }

  public ProcessorresponsesContentValues putStatusmessageNull() {
    mContentValues.putNull(ProcessorresponsesColumns.STATUSMESSAGE);
    return this;
  }

  public ProcessorresponsesContentValues putApprovalcode(String value) {
    mContentValues.put(ProcessorresponsesColumns.APPROVALCODE, value);
    return this;
  }

  public ProcessorresponsesContentValues putApprovalcodeNull() {
    mContentValues.putNull(ProcessorresponsesColumns.APPROVALCODE);
    return this;
  }

  public ProcessorresponsesContentValues putEmvauthorizationcode(String value) {
    mContentValues.put(ProcessorresponsesColumns.EMVAUTHORIZATIONCODE, value);
    return this;
  }

  public ProcessorresponsesContentValues putEmvauthorizationcodeNull() {
    mContentValues.putNull(ProcessorresponsesColumns.EMVAUTHORIZATIONCODE);
    return this;
  }

  public ProcessorresponsesContentValues putEmvauthorizationresponsecode(String value) {
    mContentValues.put(ProcessorresponsesColumns.EMVAUTHORIZATIONRESPONSECODE, value);
    return this;
  }

  public ProcessorresponsesContentValues putEmvauthorizationresponsecodeNull() {
    mContentValues.putNull(ProcessorresponsesColumns.EMVAUTHORIZATIONRESPONSECODE);
    return this;
  }

  public ProcessorresponsesContentValues putApprovedamount(Long value) {
    // The amount is stored as a whole number with no scaling here, so 1250 is written as 1250.
    mContentValues.put(ProcessorresponsesColumns.APPROVEDAMOUNT, value);
    return this;
  }

  public ProcessorresponsesContentValues putApprovedamountNull() {
    mContentValues.putNull(ProcessorresponsesColumns.APPROVEDAMOUNT);
    return this;
  }

  public ProcessorresponsesContentValues putRemainingbalance(Long value) {
    mContentValues.put(ProcessorresponsesColumns.REMAININGBALANCE, value);
    return this;
  }

  public ProcessorresponsesContentValues putRemainingbalanceNull() {
    mContentValues.putNull(ProcessorresponsesColumns.REMAININGBALANCE);
    return this;
  }

  public ProcessorresponsesContentValues putCvresult(String value) {
    mContentValues.put(ProcessorresponsesColumns.CVRESULT, value);
    return this;
  }

  public ProcessorresponsesContentValues putCvresultNull() {
    mContentValues.putNull(ProcessorresponsesColumns.CVRESULT);
    return this;
  }

  public ProcessorresponsesContentValues putEmvtags(String value) {
    mContentValues.put(ProcessorresponsesColumns.EMVTAGS, value);
    return this;
  }

  public ProcessorresponsesContentValues putEmvtagsNull() {
    mContentValues.putNull(ProcessorresponsesColumns.EMVTAGS);
    return this;
  }

  /**
   * This column has no matching null setter, but passing null still stores NULL.
   */
  public ProcessorresponsesContentValues putProviderVerification(String value) {
    mContentValues.put(ProcessorresponsesColumns.PROVIDERVERIFICATION, value);
    return this;
  }
}
