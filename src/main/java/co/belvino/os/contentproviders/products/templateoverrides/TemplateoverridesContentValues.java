package co.belvino.os.contentproviders.products.templateoverrides;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.belvino.os.contentproviders.products.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code templateoverrides} table.
 */
public class TemplateoverridesContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return TemplateoverridesColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, @Nullable TemplateoverridesSelection where) {
        // A null selection passes null for both clause and arguments, which updates every row of
        // the table.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public TemplateoverridesContentValues putProductid(@NonNull String value) {
        // Rejected here, even though the annotation only warns, so a null product id fails before
        // it reaches the provider.
        if (value == null) throw new IllegalArgumentException("value for productid must not be null");
        mContentValues.put(TemplateoverridesColumns.PRODUCTID, value);
        return this;
    }


    /**
     * Unlike productid, a null value is accepted and stored as SQL NULL.
     */
    public TemplateoverridesContentValues putTemplateoverride(@Nullable String value) {
        mContentValues.put(TemplateoverridesColumns.TEMPLATEOVERRIDE, value);
        return this;
    }

    public TemplateoverridesContentValues putTemplateoverrideNull() {
        mContentValues.putNull(TemplateoverridesColumns.TEMPLATEOVERRIDE);
        return this;
    }
}
