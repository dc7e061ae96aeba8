/*
 * Collects column values for an inventory row in the mContentValues map inherited from
 * AbstractContentValues, through put methods that each return this so calls can be chained. update
 * then sends these values through a ContentResolver to InventoryColumns.CONTENT_URI, limited by
 * the sel() and args() of an InventorySelection. Timestamps are written as epoch milliseconds, the
 * same numbers the Long overloads accept.
 */
package co.belvino.os.contentproviders.products.inventory;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code inventory} table.
 */
public class InventoryContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        // Both update here and any base-class use of uri() point at the inventory path.
        return InventoryColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, InventorySelection where) {
        // A null where passes null for both the selection and its arguments, so no WHERE clause is
        // supplied. The result is the row count that ContentResolver.update reports.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }
    
    public InventoryContentValues putSku(String value) {
        // sku is the only column in this class that refuses null. The check throws
        // IllegalArgumentException before anything is put into the map.
        if (value == null) throw new IllegalArgumentException("value for sku must not be null");
        mContentValues.put(InventoryColumns.SKU, value);
        return this;
    }
    
    
    public InventoryContentValues putCreatedat(Date value) {
        // A Date is stored as getTime(), in milliseconds since the epoch: a Date one second after
        // the epoch is stored as 1000. A null Date puts a null value, the same as
        // putCreatedatNull.
        mContentValues.put(InventoryColumns.CREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public InventoryContentValues putCreatedatNull() {
        mContentValues.putNull(InventoryColumns.CREATEDAT);
        return this;
    }
    
    /**
     * This overload stores the number unchanged, so it must already be epoch milliseconds to agree
     * with rows written through the Date overload.
     */
    public InventoryContentValues putCreatedat(Long value) {
        mContentValues.put(InventoryColumns.CREATEDAT, value);
        return this;
    }
    
    
    public InventoryContentValues putUpdatedat(Date value) {
        // The same millisecond conversion as createdat, applied to the updatedat column.
        mContentValues.put(InventoryColumns.UPDATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public InventoryContentValues putUpdatedatNull() {
        mContentValues.putNull(InventoryColumns.UPDATEDAT);
        return this;
    }
    
    public InventoryContentValues putUpdatedat(Long value) {
        mContentValues.put(InventoryColumns.UPDATEDAT, value);
        return this;
    }
    
    
    /**
     * Counts are stored as doubles. Passing null puts a null value, the same as the matching Null
     * method.
     */
    public InventoryContentValues putStockcount(Double value) {
        mContentValues.put(InventoryColumns.STOCKCOUNT, value);
        return this;
    }

    public InventoryContentValues putStockcountNull() {
        mContentValues.putNull(InventoryColumns.STOCKCOUNT);
        return this;
    }
    
    
    public InventoryContentValues putAvailablecount(Double value) {
        mContentValues.put(InventoryColumns.AVAILABLECOUNT, value);
        return this;
    }

    public InventoryContentValues putAvailablecountNull() {
        mContentValues.putNull(InventoryColumns.AVAILABLECOUNT);
        return this;
    }
    
    
    public InventoryContentValues putReorderpoint(Double value) {
        mContentValues.put(InventoryColumns.REORDERPOINT, value);
        return this;
    }

    public InventoryContentValues putReorderpointNull() {
        mContentValues.putNull(InventoryColumns.REORDERPOINT);
        return this;
    }
    
    
    public InventoryContentValues putReorderlevel(Double value) {
        mContentValues.put(InventoryColumns.REORDERLEVEL, value);
        return this;
    }

    public InventoryContentValues putReorderlevelNull() {
        mContentValues.putNull(InventoryColumns.REORDERLEVEL);
        return this;
    }
    
    
    /**
     * storeid is written as text, and unlike sku, a null value is accepted here.
     */
    public InventoryContentValues putStoreid(String value) {
        mContentValues.put(InventoryColumns.STOREID, value);
        return this;
    }

    public InventoryContentValues putStoreidNull() {
        mContentValues.putNull(InventoryColumns.STOREID);
        return this;
    }
    
}
