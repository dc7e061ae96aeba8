package co.belvino.os.contentproviders.orders.transactions;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Typed reader over transactions query results. Each getter finds its column by name, so the query
 * projection must include it. FULL_PROJECTION contains every column read here.
 */
public class TransactionsCursor extends AbstractCursor {

    public TransactionsCursor(Cursor cursor) {
        super(cursor);
    }


    /**
     * Get the {@code createdat} value.
     * Can be {@code null}.
     */
    public Date getCreatedat() {
        // The column holds epoch milliseconds, as written by putCreatedat in
        // TransactionsContentValues. The result is null when the column is NULL.
        return getDate(TransactionsColumns.CREATEDAT);
    }
    
    /**
     * Get the {@code updatedat} value.
     * Can be {@code null}.
     */
    public Date getUpdatedat() {
        return getDate(TransactionsColumns.UPDATEDAT);
    }
    
    /**
     * Get the {@code customeruserid} value.
     * Can be {@code null}.
     */
    public Long getCustomeruserid() {
        // The boxed Long return type lets a NULL column be told apart from 0.
        return getLongOrNull(TransactionsColumns.CUSTOMERUSERID);
    }
    
    /**
     * Get the {@code parentid} value.
     * Can be {@code null}.
     */
    public String getParentid() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.PARENTID);
        return getString(index);
    }
    
    /**
     * Get the {@code transactionid} value.
     * Cannot be {@code null}.
     */
    public String getTransactionid() {
        // This is never null only because putTransactionid rejects null. Rows written by other
        // means are not covered by that check.
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.TRANSACTIONID);
        return getString(index);
    }
    
    /**
     * Get the {@code orderid} value.
     * Can be {@code null}.
     */
    public String getOrderid() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.ORDERID);
        return getString(index);
    }
    
    /**
     * Get the {@code transactionnumber} value.
     * Can be {@code null}.
     */
    public String getTransactionnumber() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.TRANSACTIONNUMBER);
        return getString(index);
    }
    
    /**
     * Get the {@code receiptemailaddress} value.
     * Can be {@code null}.
     */
    public String getReceiptemailaddress() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.RECEIPTEMAILADDRESS);
        return getString(index);
    }
    
    /**
     * Get the {@code status} value.
     * Can be {@code null}.
     */
    public String getStatus() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.STATUS);
        return getString(index);
    }
    
    /**
     * Get the {@code action} value.
     * Can be {@code null}.
     */
    public String getAction() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.ACTION);
        return getString(index);
    }

    /**
     * The boxed Boolean return type leaves room for NULL, which putAuthonlyNull can write. The
     * value is stored as 1 or 0 otherwise.
     */
    public Boolean getAuthonly() {
        return getBoolean(TransactionsColumns.AUTH_ONLY);
    }
    
    /**
     * Get the {@code signaturecaptured} value.
     * Can be {@code null}.
     */
    public Boolean getSignaturecaptured() {
        return getBoolean(TransactionsColumns.SIGNATURECAPTURED);
    }
    
    /**
     * Get the {@code amountsadjusted} value.
     * Can be {@code null}.
     */
    public Boolean getAmountsadjusted() {
        return getBoolean(TransactionsColumns.AMOUNTSADJUSTED);
    }

    /**
     * adjusted and amountsadjusted are separate columns with separate setters. Read the one that
     * matches the setter used.
     */
    public Boolean getAdjusted() {
        return getBoolean(TransactionsColumns.ADJUSTED);
    }

    public Boolean getPartiallyapproved() {
        return getBoolean(TransactionsColumns.PARTIALLY_APPROVED);
    }
    
    /**
     * Get the {@code signature} value.
     * Can be {@code null}.
     */
    public byte[] getSignature() {
        // Returns the bytes written by putSignature.
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.SIGNATURE);
        return getBlob(index);
    }
    
    /**
     * Get the {@code fundingsourcetype} value.
     * Can be {@code null}.
     */
    public String getFundingsourcetype() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.FUNDINGSOURCETYPE);
        return getString(index);
    }
    
    /**
     * Get the {@code entrymode} value.
     * Can be {@code null}.
     */
    public String getEntrymode() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.ENTRYMODE);
        return getString(index);
    }
    
    /**
     * Get the {@code customerpresencestatus} value.
     * Can be {@code null}.
     */
    public String getCustomerpresencestatus() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.CUSTOMERPRESENCESTATUS);
        return getString(index);
    }
    
    /**
     * Get the {@code notes} value.
     * Can be {@code null}.
     */
    public String getNotes() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.NOTES);
        return getString(index);
    }
    
    /**
     * Get the {@code emvdata} value.
     * Can be {@code null}.
     */
    public String getEmvdata() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.EMVDATA);
        return getString(index);
    }
    
    /**
     * Get the {@code debit} value.
     * Can be {@code null}.
     */
    public Boolean getDebit() {
        return getBoolean(TransactionsColumns.DEBIT);
    }
    
    /**
     * Get the {@code voided} value.
     * Can be {@code null}.
     */
    public Boolean getVoided() {
        return getBoolean(TransactionsColumns.VOIDED);
    }
    
    /**
     * Get the {@code settled} value.
     * Can be {@code null}.
     */
    public Boolean getSettled() {
        return getBoolean(TransactionsColumns.SETTLED);
    }
    
    /**
     * Get the {@code staytype} value.
     * Can be {@code null}.
     */
    public String getStaytype() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.STAYTYPE);
        return getString(index);
    }

    /**
     * This column is written by putCustomerLanguage and can be NULL, since putCustomerLanguageNull
     * exists.
     */
    public String getCustomerLanguage() {
        Integer index = getCachedColumnIndexOrThrow(TransactionsColumns.CUSTOMER_LANGUAGE);
        return getString(index);
    }
}
