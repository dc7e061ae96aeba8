package co.belvino.os.contentproviders.orders.processorresponses;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code processorresponses} table.
 */
public class ProcessorresponsesCursor extends AbstractCursor {
  /**
   * The getters read the current row, so position the cursor on a row first.
   */
  public ProcessorresponsesCursor(Cursor cursor) {
    super(cursor);
  }


  /**
   * Get the {@code transactionid} value.
   */
  public String getTransactionid() {
    // putTransactionid refuses null, so rows written through ProcessorresponsesContentValues carry
    // a transactionid. That is why this getter has no null note.
    Integer index = getCachedColumnIndexOrThrow(ProcessorresponsesColumns.TRANSACTIONID);
    return getString(index);
  }

  /**
   * Get the {@code status} value.
   * Can be {@code null}.
   */
  public String getStatus() {
    Integer index = getCachedColumnIndexOrThrow(ProcessorresponsesColumns.STATUS);
    return getString(index);
  }

  /**
   * Get the {@code statuscode} value.
   * Can be {@code null}.
   */
  public String getStatuscode() {
    Integer index = getCachedColumnIndexOrThrow(ProcessorresponsesColumns.STATUSCODE);
    return getString(index);
  }

  /**
   * Get the {@code statusmessage} value.
   * Can be {@code null}.
   */
  public String getStatusmessage() {
    Integer index = getCachedColumnIndexOrThrow(ProcessorresponsesColumns.STATUSMESSAGE);
    return getString(index);
  }

  /**
   * Get the {@code approvalcode} value.
   * Can be {@code null}.
   */
  public String getApprovalcode() {
    Integer index = getCachedColumnIndexOrThrow(ProcessorresponsesColumns.APPROVALCODE);
    return getString(index);
  }

  /**
   * Get the {@code emvauthorizationcode} value.
   * Can be {@code null}.
   */
  public String getEmvauthorizationcode() {
    Integer index = getCachedColumnIndexOrThrow(ProcessorresponsesColumns.EMVAUTHORIZATIONCODE);
    return getString(index);
  }

  /**
   * Get the {@code emvauthorizationresponsecode} value.
   * Can be {@code null}.
   */
  public String getEmvauthorizationresponsecode() {
    Integer index = getCachedColumnIndexOrThrow(ProcessorresponsesColumns.EMVAUTHORIZATIONRESPONSECODE);
    return getString(index);
  }

  /**
   * Get the {@code approvedamount} value.
   * Can be {@code null}.
   */
  public Long getApprovedamount() {
    // A plain getLong cannot tell NULL from 0, so getLongOrNull is used to keep an absent amount
    // distinct from a zero amount.
    return getLongOrNull(ProcessorresponsesColumns.APPROVEDAMOUNT);
  }

  /**
   * Get the {@code remainingBalance} value.
   * Can be {@code null}.
   */
  public Long getRemainingbalance() {
    // Reads the "remainingBalance" column by that exact camel-cased name.
    return getLongOrNull(ProcessorresponsesColumns.REMAININGBALANCE);
  }

  /**
   * Get the {@code cvresult} value.
   * Can be {@code null}.
   */
  public String getCvresult() {
    Integer index = getCachedColumnIndexOrThrow(ProcessorresponsesColumns.CVRESULT);
    return getString(index);
  }

  /**
   * Get the {@code emvtags} value.
   * Can be {@code null}.
   */
  public String getEmvtags() {
    Integer index = getCachedColumnIndexOrThrow(ProcessorresponsesColumns.EMVTAGS);
    return getString(index);
  }

  /**
   * Get the {@code providerverification} value.
   * Can be {@code null}.
   */
  public String getProviderVerification() {
    Integer index = getCachedColumnIndexOrThrow(ProcessorresponsesColumns.PROVIDERVERIFICATION);
    return getString(index);
  }
}
