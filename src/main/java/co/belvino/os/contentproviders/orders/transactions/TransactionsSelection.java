package co.belvino.os.contentproviders.orders.transactions;

import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code transactions} table.
 */
public class TransactionsSelection extends AbstractSelection<TransactionsSelection> {
    @Override
    public Uri uri() {
        return TransactionsColumns.CONTENT_URI;
    }
}
