package co.belvino.os.contentproviders.products.inventory;

import android.database.Cursor;

import co.belvino.os.contentproviders.products.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code inventory} table.
 */
public class InventoryCursor extends AbstractCursor {
    public InventoryCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code sku} value.
     * Cannot be {@code null}.
     */
    public String getSku() {
        Integer index = getCachedColumnIndexOrThrow(InventoryColumns.SKU);
        return getString(index);
    }
    
    /**
     * Get the {@code createdat} value.
     * Can be {@code null}.
     */
    public Date getCreatedat() {
        // Reads the stored milliseconds back as a Date, or null when the column is NULL.
        return getDate(InventoryColumns.CREATEDAT);
    }
    
    /**
     * Get the {@code updatedat} value.
     * Can be {@code null}.
     */
    public Date getUpdatedat() {
        return getDate(InventoryColumns.UPDATEDAT);
    }
    
    /**
     * Get the {@code stockcount} value.
     * Can be {@code null}.
     */
    public Double getStockcount() {
        // Returns null for SQL NULL rather than 0.0, so a missing count can be told apart from a
        // zero count.
        return getDoubleOrNull(InventoryColumns.STOCKCOUNT);
    }
    
    /**
     * Get the {@code availablecount} value.
     * Can be {@code null}.
     */
    public Double getAvailablecount() {
        return getDoubleOrNull(InventoryColumns.AVAILABLECOUNT);
    }
    
    /**
     * Get the {@code reorderpoint} value.
     * Can be {@code null}.
     */
    public Double getReorderpoint() {
        return getDoubleOrNull(InventoryColumns.REORDERPOINT);
    }
    
    /**
     * Get the {@code reorderlevel} value.
     * Can be {@code null}.
     */
    public Double getReorderlevel() {
        return getDoubleOrNull(InventoryColumns.REORDERLEVEL);
    }
    
    /**
     * Get the {@code storeid} value.
     * Can be {@code null}.
     */
    public String getStoreid() {
        // Returned as a string, as it was written by putStoreid.
        Integer index = getCachedColumnIndexOrThrow(InventoryColumns.STOREID);
        return getString(index);
    }

}
