/*
 * Collects column values for the taxes table and sends them to the provider behind
 * TaxesColumns.CONTENT_URI. Each put method writes one column into the inherited values map and
 * returns this, so calls chain before update() sends everything gathered so far, limited by a
 * TaxesSelection. Dates are stored as epoch milliseconds. Taxid and linkedid refuse null, while
 * the other columns accept null directly or through their Null methods.
 */
package co.belvino.os.contentproviders.products.taxes;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractContentValues;

import java.util.Date;

public class TaxesContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return TaxesColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, TaxesSelection where) {
        // With a null selection both the clause and its arguments go as null. Otherwise sel() and
        // args() come from the same object, so placeholders and values line up. Returns the
        // provider's count of updated rows.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    
    /**
     * The check throws before the map is touched, so a rejected call leaves any earlier taxid
     * value in place; this column has no Null variant.
     */
    public TaxesContentValues putTaxid(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for taxid must not be null");
        }
        mContentValues.put(TaxesColumns.TAXID, value);
        return this;
    }

    
    public TaxesContentValues putLinkedid(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for linkedid must not be null");
        }
        mContentValues.put(TaxesColumns.LINKEDID, value);
        return this;
    }

    
    /**
     * Converts to epoch milliseconds: a Date 1000 ms after the epoch stores 1000. A null Date
     * stores NULL, the same as putCreatedatNull().
     */
    public TaxesContentValues putCreatedat(Date value) {
        mContentValues.put(TaxesColumns.CREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public TaxesContentValues putCreatedatNull() {
        mContentValues.putNull(TaxesColumns.CREATEDAT);
        return this;
    }

    
    /**
     * Stores raw milliseconds exactly as given, with no conversion.
     */
    public TaxesContentValues putCreatedat(Long value) {
        mContentValues.put(TaxesColumns.CREATEDAT, value);
        return this;
    }

    
    /**
     * Same millisecond conversion as putCreatedat(Date).
     */
    public TaxesContentValues putUpdatedat(Date value) {
        mContentValues.put(TaxesColumns.UPDATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public TaxesContentValues putUpdatedatNull() {
        mContentValues.putNull(TaxesColumns.UPDATEDAT);
        return this;
    }

    
    public TaxesContentValues putUpdatedat(Long value) {
        mContentValues.put(TaxesColumns.UPDATEDAT, value);
        return this;
    }

    
    public TaxesContentValues putRate(Double value) {
        mContentValues.put(TaxesColumns.RATE, value);
        return this;
    }

    public TaxesContentValues putRateNull() {
        mContentValues.putNull(TaxesColumns.RATE);
        return this;
    }

    
    /**
     * A null Integer stores NULL here, matching putAmountNull().
     */
    public TaxesContentValues putAmount(Integer value) {
        mContentValues.put(TaxesColumns.AMOUNT, value);
        return this;
    }

    public TaxesContentValues putAmountNull() {
        mContentValues.putNull(TaxesColumns.AMOUNT);
        return this;
    }

    
    public TaxesContentValues putBusinessid(String value) {
        mContentValues.put(TaxesColumns.BUSINESSID, value);
        return this;
    }

    public TaxesContentValues putBusinessidNull() {
        mContentValues.putNull(TaxesColumns.BUSINESSID);
        return this;
    }

    
    public TaxesContentValues putName(String value) {
        mContentValues.put(TaxesColumns.NAME, value);
        return this;
    }

    public TaxesContentValues putNameNull() {
        mContentValues.putNull(TaxesColumns.NAME);
        return this;
    }

    
    public TaxesContentValues putDescription(String value) {
        mContentValues.put(TaxesColumns.DESCRIPTION, value);
        return this;
    }

    public TaxesContentValues putDescriptionNull() {
        mContentValues.putNull(TaxesColumns.DESCRIPTION);
        return this;
    }

    
    public TaxesContentValues putType(String value) {
        mContentValues.put(TaxesColumns.TYPE, value);
        return this;
    }

    /**
     * Writing an explicit NULL makes update() clear the column, whereas never calling a type
     * method leaves it unchanged.
     */
    public TaxesContentValues putTypeNull() {
        mContentValues.putNull(TaxesColumns.TYPE);
        return this;
    }

}
