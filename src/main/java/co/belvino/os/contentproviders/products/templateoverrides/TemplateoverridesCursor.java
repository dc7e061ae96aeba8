package co.belvino.os.contentproviders.products.templateoverrides;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.belvino.os.contentproviders.products.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code templateoverrides} table.
 */
public class TemplateoverridesCursor extends AbstractCursor {
    public TemplateoverridesCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code productid} value.
     * Cannot be {@code null}.
     */
    @NonNull
    public String getProductid() {
        // Throws if the cursor's projection left out this column, rather than returning null.
        Integer index = getCachedColumnIndexOrThrow(TemplateoverridesColumns.PRODUCTID);
        return getString(index);
    }

    /**
     * Get the {@code templateoverride} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getTemplateoverride() {
        // Returns null both for a NULL cell and for an empty value only if the underlying cursor
        // does; it does not convert.
        Integer index = getCachedColumnIndexOrThrow(TemplateoverridesColumns.TEMPLATEOVERRIDE);
        return getString(index);
    }
}
