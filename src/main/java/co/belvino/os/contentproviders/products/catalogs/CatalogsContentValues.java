/*
 * Collects column values for catalog rows in the inherited mContentValues, one chained setter per
 * column, and sends them as an update to the catalogs URI. Each setter returns this, so calls can
 * be chained before update, which reads the gathered values and takes its filter from a
 * CatalogsSelection.
 */
package co.belvino.os.contentproviders.products.catalogs;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractContentValues;

import java.util.Date;

/**
 * Contains a list of all catalogs
 */
@SuppressWarnings("unused")
public class CatalogsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return CatalogsColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, CatalogsSelection where) {
        // Returns the row count the resolver reports as updated. A null where sends neither a
        // selection nor arguments, so the resolver gets no filter at all.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    /**
     * The only setter here that rejects null: catalogid has no Null variant, and a null value
     * throws before anything is stored.
     */
    public CatalogsContentValues putCatalogid(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for catalogid must not be null");
        }
        mContentValues.put(CatalogsColumns.CATALOGID, value);
        return this;
    }


    /**
     * Stores the date as milliseconds since the epoch, so new Date(1500) is written as 1500; a
     * null date writes a null value, the same as putCreatedatNull.
     */
    public CatalogsContentValues putCreatedat(Date value) {
        mContentValues.put(CatalogsColumns.CREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public CatalogsContentValues putCreatedatNull() {
        mContentValues.putNull(CatalogsColumns.CREATEDAT);
        return this;
    }

    /**
     * Takes the millisecond value as it is, for callers that already hold the stored form; a null
     * Long also writes a null value.
     */
    public CatalogsContentValues putCreatedat(Long value) {
        mContentValues.put(CatalogsColumns.CREATEDAT, value);
        return this;
    }

    /**
     * Uses the same millisecond conversion as putCreatedat, so both timestamp columns hold values
     * of the same kind.
     */
    public CatalogsContentValues putUpdatedat(Date value) {
        mContentValues.put(CatalogsColumns.UPDATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public CatalogsContentValues putUpdatedatNull() {
        mContentValues.putNull(CatalogsColumns.UPDATEDAT);
        return this;
    }

    public CatalogsContentValues putUpdatedat(Long value) {
        mContentValues.put(CatalogsColumns.UPDATEDAT, value);
        return this;
    }


    /**
     * Unlike putCatalogid, this accepts null and then stores a null value.
     */
    public CatalogsContentValues putBusinessid(String value) {
        mContentValues.put(CatalogsColumns.BUSINESSID, value);
        return this;
    }

    public CatalogsContentValues putBusinessidNull() {
        mContentValues.putNull(CatalogsColumns.BUSINESSID);
        return this;
    }


    public CatalogsContentValues putName(String value) {
        mContentValues.put(CatalogsColumns.NAME, value);
        return this;
    }

    public CatalogsContentValues putNameNull() {
        mContentValues.putNull(CatalogsColumns.NAME);
        return this;
    }


    public CatalogsContentValues putPricebookid(String value) {
        mContentValues.put(CatalogsColumns.PRICEBOOKID, value);
        return this;
    }

    public CatalogsContentValues putPricebookidNull() {
        mContentValues.putNull(CatalogsColumns.PRICEBOOKID);
        return this;
    }

}
