package co.belvino.os.contentproviders.orders.avsresults;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code avsresults} table.
 */
public class AvsresultsSelection extends AbstractSelection<AvsresultsSelection> {
    @Override
    public Uri uri() {
        return AvsresultsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      The projection to use, or {@code null} for the default projection.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY keyword)
     *                        or {@code null} for the default sort order.
     * @return A {@code AvsresultsCursor} object, which is positioned before the first entry, or {@code null}.
     */
    public AvsresultsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // A null cursor from the provider is returned as null, so callers must check before use.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new AvsresultsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      The projection to use, or {@code null} for the default projection.
     * @return A {@code AvsresultsCursor} object, which is positioned before the first entry, or {@code null}.
     */
    public AvsresultsCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code AvsresultsCursor} object, which is positioned before the first entry, or {@code null}.
     */
    public AvsresultsCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * The longs are boxed so addEquals can take them as an Object array. Several ids match any one
     * of them.
     */
    public AvsresultsSelection id(long... value) {
        addEquals(AvsresultsColumns._ID, toObjectArray(value));
        return this;
    }


    public AvsresultsSelection transactionid(String... value) {
        addEquals(AvsresultsColumns.TRANSACTIONID, value);
        return this;
    }

    public AvsresultsSelection transactionidNot(String... value) {
        addNotEquals(AvsresultsColumns.TRANSACTIONID, value);
        return this;
    }

    /**
     * The value is passed as a LIKE pattern, so the caller supplies the wildcards. Without % or _
     * it acts like an exact match, apart from case.
     */
    public AvsresultsSelection transactionidLike(String... value) {
        addLike(AvsresultsColumns.TRANSACTIONID, value);
        return this;
    }


    /**
     * Result codes are text, so matching is by exact string.
     */
    public AvsresultsSelection actualresult(String... value) {
        addEquals(AvsresultsColumns.ACTUALRESULT, value);
        return this;
    }

    public AvsresultsSelection actualresultNot(String... value) {
        addNotEquals(AvsresultsColumns.ACTUALRESULT, value);
        return this;
    }

    public AvsresultsSelection actualresultLike(String... value) {
        addLike(AvsresultsColumns.ACTUALRESULT, value);
        return this;
    }


    public AvsresultsSelection addressresult(String... value) {
        addEquals(AvsresultsColumns.ADDRESSRESULT, value);
        return this;
    }

    public AvsresultsSelection addressresultNot(String... value) {
        addNotEquals(AvsresultsColumns.ADDRESSRESULT, value);
        return this;
    }

    public AvsresultsSelection addressresultLike(String... value) {
        addLike(AvsresultsColumns.ADDRESSRESULT, value);
        return this;
    }


    public AvsresultsSelection postalcoderesult(String... value) {
        addEquals(AvsresultsColumns.POSTALCODERESULT, value);
        return this;
    }

    public AvsresultsSelection postalcoderesultNot(String... value) {
        addNotEquals(AvsresultsColumns.POSTALCODERESULT, value);
        return this;
    }

    public AvsresultsSelection postalcoderesultLike(String... value) {
        addLike(AvsresultsColumns.POSTALCODERESULT, value);
        return this;
    }


    public AvsresultsSelection stateresult(String... value) {
        addEquals(AvsresultsColumns.STATERESULT, value);
        return this;
    }

    public AvsresultsSelection stateresultNot(String... value) {
        addNotEquals(AvsresultsColumns.STATERESULT, value);
        return this;
    }

    public AvsresultsSelection stateresultLike(String... value) {
        addLike(AvsresultsColumns.STATERESULT, value);
        return this;
    }


    public AvsresultsSelection countryresult(String... value) {
        addEquals(AvsresultsColumns.COUNTRYRESULT, value);
        return this;
    }

    public AvsresultsSelection countryresultNot(String... value) {
        addNotEquals(AvsresultsColumns.COUNTRYRESULT, value);
        return this;
    }

    public AvsresultsSelection countryresultLike(String... value) {
        addLike(AvsresultsColumns.COUNTRYRESULT, value);
        return this;
    }


    public AvsresultsSelection phoneresult(String... value) {
        addEquals(AvsresultsColumns.PHONERESULT, value);
        return this;
    }

    public AvsresultsSelection phoneresultNot(String... value) {
        addNotEquals(AvsresultsColumns.PHONERESULT, value);
        return this;
    }

    public AvsresultsSelection phoneresultLike(String... value) {
        addLike(AvsresultsColumns.PHONERESULT, value);
        return this;
    }


    public AvsresultsSelection cardholdernameresult(String... value) {
        addEquals(AvsresultsColumns.CARDHOLDERNAMERESULT, value);
        return this;
    }

    public AvsresultsSelection cardholdernameresultNot(String... value) {
        addNotEquals(AvsresultsColumns.CARDHOLDERNAMERESULT, value);
        return this;
    }

    public AvsresultsSelection cardholdernameresultLike(String... value) {
        addLike(AvsresultsColumns.CARDHOLDERNAMERESULT, value);
        return this;
    }


    public AvsresultsSelection cityresult(String... value) {
        addEquals(AvsresultsColumns.CITYRESULT, value);
        return this;
    }

    public AvsresultsSelection cityresultNot(String... value) {
        addNotEquals(AvsresultsColumns.CITYRESULT, value);
        return this;
    }

    public AvsresultsSelection cityresultLike(String... value) {
        addLike(AvsresultsColumns.CITYRESULT, value);
        return this;
    }
}
