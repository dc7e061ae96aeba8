package co.belvino.os.contentproviders.products.base;

import android.database.Cursor;

/**
 * Base of the products provider's cursor wrappers; the same as the orders provider's.
 */
public abstract class AbstractCursor extends co.belvino.os.contentproviders.orders.base.AbstractCursor {
    public AbstractCursor(Cursor cursor) {
        super(cursor);
    }
}
