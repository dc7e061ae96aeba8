/*
 * Collects column values for inserting or updating transactions rows through chainable setters
 * that write into the inherited mContentValues and return this. update sends those values, with an
 * optional TransactionsSelection, to the plain table URI. Timestamp columns take either a Date,
 * stored as its epoch milliseconds from getTime, or a Long stored as given. putTransactionid is
 * the only setter that rejects null; every other column accepts null through its value setter or a
 * matching Null setter.
 */
package co.belvino.os.contentproviders.orders.transactions;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

public class TransactionsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        // Always the plain table URI, so updates from this class never go through the combined
        // transaction URIs declared in TransactionsColumns.
        return TransactionsColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, TransactionsSelection where) {
        // A null selection sends null for both clause and arguments, and the result is the row
        // count the provider reports.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }
    
    /**
     * The conditional has type Long, so a null Date stays a null reference and is stored as null;
     * for example, a Date 1.5 seconds after the epoch is stored as 1500.
     */
    public TransactionsContentValues putCreatedat(Date value) {
        mContentValues.put(TransactionsColumns.CREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public TransactionsContentValues putCreatedatNull() {
        mContentValues.putNull(TransactionsColumns.CREATEDAT);
        return this;
    }    public TransactionsContentValues putCreatedat(Long value) {
        mContentValues.put(TransactionsColumns.CREATEDAT, value);
        return this;
    }

    
    /**
     * Same conversion as putCreatedat(Date): milliseconds from getTime, or null for a null Date.
     */
    public TransactionsContentValues putUpdatedat(Date value) {
        mContentValues.put(TransactionsColumns.UPDATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public TransactionsContentValues putUpdatedatNull() {
        mContentValues.putNull(TransactionsColumns.UPDATEDAT);
        return this;
    }    public TransactionsContentValues putUpdatedat(Long value) {
        mContentValues.put(TransactionsColumns.UPDATEDAT, value);
        return this;
    }

    
    /**
     * A null Long here stores null, matching putCustomeruseridNull.
     */
    public TransactionsContentValues putCustomeruserid(Long value) {
        mContentValues.put(TransactionsColumns.CUSTOMERUSERID, value);
        return this;
    }

    public TransactionsContentValues putCustomeruseridNull() {
        mContentValues.putNull(TransactionsColumns.CUSTOMERUSERID);
        return this;
    }

    public TransactionsContentValues putParentid(String value) {
        mContentValues.put(TransactionsColumns.PARENTID, value);
        return this;
    }

    public TransactionsContentValues putParentidNull() {
        mContentValues.putNull(TransactionsColumns.PARENTID);
        return this;
    }

    /**
     * The check runs before the put, so a rejected call leaves mContentValues unchanged.
     */
    public TransactionsContentValues putTransactionid(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for transactionid must not be null");
        }
        mContentValues.put(TransactionsColumns.TRANSACTIONID, value);
        return this;
    }


    public TransactionsContentValues putOrderid(String value) {
        mContentValues.put(TransactionsColumns.ORDERID, value);
        return this;
    }

    /**
     * Chaining clears the column in the same update as any other puts; a later put on the same key
     * replaces the earlier one, so the last call wins.
     */
    public TransactionsContentValues putOrderidNull() {
        mContentValues.putNull(TransactionsColumns.ORDERID);
        return this;
    }

    public TransactionsContentValues putTransactionnumber(String value) {
        mContentValues.put(TransactionsColumns.TRANSACTIONNUMBER, value);
        return this;
    }

    public TransactionsContentValues putTransactionnumberNull() {
        mContentValues.putNull(TransactionsColumns.TRANSACTIONNUMBER);
        return this;
    }

    public TransactionsContentValues putReceiptemailaddress(String value) {
        mContentValues.put(TransactionsColumns.RECEIPTEMAILADDRESS, value);
        return this;
    }

    public TransactionsContentValues putReceiptemailaddressNull() {
        mContentValues.putNull(TransactionsColumns.RECEIPTEMAILADDRESS);
        return this;
    }

    /**
     * Status text is stored as given; no check against known values is made here.
     */
    public TransactionsContentValues putStatus(String value) {
        mContentValues.put(TransactionsColumns.STATUS, value);
        return this;
    }

    public TransactionsContentValues putStatusNull() {
        mContentValues.putNull(TransactionsColumns.STATUS);
        return this;
    }

    public TransactionsContentValues putAction(String value) {
        mContentValues.put(TransactionsColumns.ACTION, value);
        return this;
    }

    public TransactionsContentValues putActionNull() {
        mContentValues.putNull(TransactionsColumns.ACTION);
        return this;
    }

    /**
     * Boolean columns take the boxed type, so null is accepted and stored as null just like the
     * Null setter.
     */
    public TransactionsContentValues putSignaturecaptured(Boolean value) {
        mContentValues.put(TransactionsColumns.SIGNATURECAPTURED, value);
        return this;
    }

    public TransactionsContentValues putSignaturecapturedNull() {
        mContentValues.putNull(TransactionsColumns.SIGNATURECAPTURED);
        return this;
    }

    /**
     * Writes to the column string authonly through the AUTH_ONLY constant.
     */
    public TransactionsContentValues putAuthonly(Boolean value) {
        mContentValues.put(TransactionsColumns.AUTH_ONLY, value);
        return this;
    }

    public TransactionsContentValues putAuthonlyNull() {
        mContentValues.putNull(TransactionsColumns.AUTH_ONLY);
        return this;
    }

    public TransactionsContentValues putAdjusted(Boolean value) {
        mContentValues.put(TransactionsColumns.ADJUSTED, value);
        return this;
    }

    public TransactionsContentValues putAdjustedNull() {
        mContentValues.putNull(TransactionsColumns.ADJUSTED);
        return this;
    }

    /**
     * The column string is partiallyapproved, reached through PARTIALLY_APPROVED.
     */
    public TransactionsContentValues putPartiallyapproved(Boolean value) {
        mContentValues.put(TransactionsColumns.PARTIALLY_APPROVED, value);
        return this;
    }

    public TransactionsContentValues putPartiallyapprovedNull() {
        mContentValues.putNull(TransactionsColumns.PARTIALLY_APPROVED);
        return this;
    }

    public TransactionsContentValues putAmountsadjusted(Boolean value) {
        mContentValues.put(TransactionsColumns.AMOUNTSADJUSTED, value);
        return this;
    }

    public TransactionsContentValues putAmountsadjustedNull() {
        mContentValues.putNull(TransactionsColumns.AMOUNTSADJUSTED);
        return this;
    }

    /**
     * The byte array goes in under the signature column; a null array is stored as null.
     */
    public TransactionsContentValues putSignature(byte[] value) {
        mContentValues.put(TransactionsColumns.SIGNATURE, value);
        return this;
    }

    public TransactionsContentValues putSignatureNull() {
        mContentValues.putNull(TransactionsColumns.SIGNATURE);
        return this;
    }

    public TransactionsContentValues putFundingsourcetype(String value) {
        mContentValues.put(TransactionsColumns.FUNDINGSOURCETYPE, value);
        return this;
    }

    public TransactionsContentValues putFundingsourcetypeNull() {
        mContentValues.putNull(TransactionsColumns.FUNDINGSOURCETYPE);
        return this;
    }

    public TransactionsContentValues putEntrymode(String value) {
        mContentValues.put(TransactionsColumns.ENTRYMODE, value);
        return this;
    }

    public TransactionsContentValues putEntrymodeNull() {
        mContentValues.putNull(TransactionsColumns.ENTRYMODE);
        return this;
    }

    public TransactionsContentValues putCustomerpresencestatus(String value) {
        mContentValues.put(TransactionsColumns.CUSTOMERPRESENCESTATUS, value);
        return this;
    }

    public TransactionsContentValues putCustomerpresencestatusNull() {
        mContentValues.putNull(TransactionsColumns.CUSTOMERPRESENCESTATUS);
        return this;
    }

    public TransactionsContentValues putNotes(String value) {
        mContentValues.put(TransactionsColumns.NOTES, value);
        return this;
    }

    public TransactionsContentValues putNotesNull() {
        mContentValues.putNull(TransactionsColumns.NOTES);
        return this;
    }

    /**
     * Stored as text; no length or format check is made here.
     */
    public TransactionsContentValues putEmvdata(String value) {
        mContentValues.put(TransactionsColumns.EMVDATA, value);
        return this;
    }

    public TransactionsContentValues putEmvdataNull() {
        mContentValues.putNull(TransactionsColumns.EMVDATA);
        return this;
    }

    public TransactionsContentValues putDebit(Boolean value) {
        mContentValues.put(TransactionsColumns.DEBIT, value);
        return this;
    }

    public TransactionsContentValues putDebitNull() {
        mContentValues.putNull(TransactionsColumns.DEBIT);
        return this;
    }

    /**
     * A null Boolean here stores null, not false.
     */
    public TransactionsContentValues putVoided(Boolean value) {
        mContentValues.put(TransactionsColumns.VOIDED, value);
        return this;
    }

    public TransactionsContentValues putVoidedNull() {
        mContentValues.putNull(TransactionsColumns.VOIDED);
        return this;
    }

    public TransactionsContentValues putSettled(Boolean value) {
        mContentValues.put(TransactionsColumns.SETTLED, value);
        return this;
    }

    public TransactionsContentValues putSettledNull() {
        mContentValues.putNull(TransactionsColumns.SETTLED);
        return this;
    }

    public TransactionsContentValues putStaytype(String value) {
        mContentValues.put(TransactionsColumns.STAYTYPE, value);
        return this;
    }

    public TransactionsContentValues putStaytypeNull() {
        mContentValues.putNull(TransactionsColumns.STAYTYPE);
        return this;
    }

    /**
     * Writes the customerlanguage column through CUSTOMER_LANGUAGE; a null value is stored as
     * null.
     */
    public TransactionsContentValues putCustomerLanguage(String value) {
        mContentValues.put(TransactionsColumns.CUSTOMER_LANGUAGE, value);
        return this;
    }

    /**
     * Explicitly writes null, which also overrides any value an earlier putCustomerLanguage call
     * set on this object.
     */
    public TransactionsContentValues putCustomerLanguageNull() {
        mContentValues.putNull(TransactionsColumns.CUSTOMER_LANGUAGE);
        return this;
    }
}
