package co.belvino.os.contentproviders.products.variations;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.products.base.AbstractSelection;

/**
 * Selection for the {@code variations} table.
 */
public class VariationsSelection extends AbstractSelection<VariationsSelection> {
    /**
     * Every query and id condition from this selection goes to the variations table through this
     * URI.
     */
    @Override
    public Uri uri() {
        return VariationsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which
     *                        is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the
     *                        ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code VariationsCursor} object, which is positioned before the first entry, or null.
     */
    public VariationsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // sel() and args() reflect every condition added so far. A null cursor from the resolver
        // is returned as null rather than wrapped.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new VariationsCursor(cursor);
    }


    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which
     *                        is inefficient.
     * @return A {@code VariationsCursor} object, which is positioned before the first entry, or null.
     */
    public VariationsCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves row order to the provider's default.
        return query(contentResolver, projection, null);
    }


    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code VariationsCursor} object, which is positioned before the first entry, or null.
     */
    public VariationsCursor query(ContentResolver contentResolver) {
        // Null projection and sort order mean all columns in the provider's default order.
        return query(contentResolver, null, null);
    }


    /**
     * The primitive ids are boxed first because the condition helpers take object arrays.
     */
    public VariationsSelection id(long... value) {
        addEquals(VariationsColumns._ID, toObjectArray(value));
        return this;
    }


    /**
     * Each condition method adds to this same selection and returns it, so calls can be chained
     * before query.
     */
    public VariationsSelection productid(String... value) {
        addEquals(VariationsColumns.PRODUCTID, value);
        return this;
    }

    public VariationsSelection productidNot(String... value) {
        addNotEquals(VariationsColumns.PRODUCTID, value);
        return this;
    }

    public VariationsSelection productidLike(String... value) {
        addLike(VariationsColumns.PRODUCTID, value);
        return this;
    }

    public VariationsSelection sku(String... value) {
        addEquals(VariationsColumns.SKU, value);
        return this;
    }

    public VariationsSelection skuNot(String... value) {
        addNotEquals(VariationsColumns.SKU, value);
        return this;
    }

    public VariationsSelection skuLike(String... value) {
        addLike(VariationsColumns.SKU, value);
        return this;
    }

    public VariationsSelection attribute(String... value) {
        addEquals(VariationsColumns.ATTRIBUTE, value);
        return this;
    }

    public VariationsSelection attributeNot(String... value) {
        addNotEquals(VariationsColumns.ATTRIBUTE, value);
        return this;
    }

    public VariationsSelection attributeLike(String... value) {
        addLike(VariationsColumns.ATTRIBUTE, value);
        return this;
    }

    public VariationsSelection value(String... value) {
        addEquals(VariationsColumns.VALUE, value);
        return this;
    }

    public VariationsSelection valueNot(String... value) {
        addNotEquals(VariationsColumns.VALUE, value);
        return this;
    }

    public VariationsSelection valueLike(String... value) {
        addLike(VariationsColumns.VALUE, value);
        return this;
    }

}
