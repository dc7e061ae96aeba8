/*
 * Builds a filter over the cards table by chaining calls. Each call hands one column name and its
 * values to a condition method inherited from AbstractSelection and returns the same object. When
 * query runs, it sends the accumulated sel() text and args() values to a ContentResolver at the
 * cards content URI and wraps the resulting Cursor in a CardsCursor. All three query overloads end
 * in the three-argument form, so conditions must be added before query is called. Conditions added
 * later only affect later queries. Column names are written here as string literals, so renaming a
 * column in the table means editing these strings too.
 */
package co.belvino.os.contentproviders.orders.cards;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code cards} table.
 */
public class CardsSelection extends AbstractSelection<CardsSelection> {
    /**
     * Every query built from this selection goes to the URI returned here through uri(), so
     * changing it redirects all of them.
     */
    @Override
    public Uri uri() {
        return CardsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all
     *                        columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding
     *                        the ORDER BY itself). Passing null will use the default sort order,
     *                        which may be unordered.
     * @return A {@code CardsCursor} object, which is positioned before the first entry, or null.
     */
    public CardsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // sel() and args() are read at the moment of the call, so the request carries every
        // condition chained onto this object so far.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query may return null. That null is passed on instead of being wrapped,
        // so callers must check the result before reading rows.
        if (cursor == null) return null;
        // The caller owns the returned wrapper and the cursor inside it, and should close it when
        // done, as with any Android Cursor.
        return new CardsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all
     *                        columns, which is inefficient.
     * @return A {@code CardsCursor} object, which is positioned before the first entry, or null.
     */
    public CardsCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sortOrder leaves the row order to the provider.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code CardsCursor} object, which is positioned before the first entry, or null.
     */
    public CardsCursor query(ContentResolver contentResolver) {
        // Both projection and sortOrder are null, so every column comes back in the provider's
        // default order.
        return query(contentResolver, null, null);
    }


    /**
     * Matches on the row id. The primitive long varargs go through toObjectArray before reaching
     * addEquals, while the other equality filters pass their boxed arrays on unchanged.
     */
    public CardsSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * Each text column gets three filters: exact match through addEquals, exclusion through
     * addNotEquals and a pattern through addLike. Each takes any number of values in one call and
     * returns this, so calls can chain, for example transactionid(a).status(b).
     */
    public CardsSelection transactionid(String... value) {
        addEquals("transactionid", value);
        return this;
    }

    public CardsSelection transactionidNot(String... value) {
        addNotEquals("transactionid", value);
        return this;
    }

    public CardsSelection transactionidLike(String... value) {
        addLike("transactionid", value);
        return this;
    }

    /**
     * cardid takes boxed Long varargs for equality and not-equal. The four range filters below
     * take a single primitive long, so a range bound can never be null.
     */
    public CardsSelection cardid(Long... value) {
        addEquals("cardid", value);
        return this;
    }

    public CardsSelection cardidNot(Long... value) {
        addNotEquals("cardid", value);
        return this;
    }

    /**
     * Gt, GtEq, Lt and LtEq map to addGreaterThan, addGreaterThanOrEquals, addLessThan and
     * addLessThanOrEquals. Calling cardidGtEq(10) and then cardidLt(20) adds two separate
     * conditions on the same column.
     */
    public CardsSelection cardidGt(long value) {
        addGreaterThan("cardid", value);
        return this;
    }

    public CardsSelection cardidGtEq(long value) {
        addGreaterThanOrEquals("cardid", value);
        return this;
    }

    public CardsSelection cardidLt(long value) {
        addLessThan("cardid", value);
        return this;
    }

    public CardsSelection cardidLtEq(long value) {
        addLessThanOrEquals("cardid", value);
        return this;
    }

    /**
     * number, numberfirst6, numberlast4 and numbermasked are separate columns. Each method here
     * writes only its own column name, so a filter on one of them never touches the others.
     */
    public CardsSelection number(String... value) {
        addEquals("number", value);
        return this;
    }

    public CardsSelection numberNot(String... value) {
        addNotEquals("number", value);
        return this;
    }

    public CardsSelection numberLike(String... value) {
        addLike("number", value);
        return this;
    }

    public CardsSelection numberfirst6(String... value) {
        addEquals("numberfirst6", value);
        return this;
    }

    public CardsSelection numberfirst6Not(String... value) {
        addNotEquals("numberfirst6", value);
        return this;
    }

    public CardsSelection numberfirst6Like(String... value) {
        addLike("numberfirst6", value);
        return this;
    }

    public CardsSelection numberlast4(String... value) {
        addEquals("numberlast4", value);
        return this;
    }

    public CardsSelection numberlast4Not(String... value) {
        addNotEquals("numberlast4", value);
        return this;
    }

    public CardsSelection numberlast4Like(String... value) {
        addLike("numberlast4", value);
        return this;
    }

    public CardsSelection numbermasked(String... value) {
        addEquals("numbermasked", value);
        return this;
    }

    public CardsSelection numbermaskedNot(String... value) {
        addNotEquals("numbermasked", value);
        return this;
    }

    public CardsSelection numbermaskedLike(String... value) {
        addLike("numbermasked", value);
        return this;
    }

    public CardsSelection cardholderfirstname(String... value) {
        addEquals("cardholderfirstname", value);
        return this;
    }

    public CardsSelection cardholderfirstnameNot(String... value) {
        addNotEquals("cardholderfirstname", value);
        return this;
    }

    public CardsSelection cardholderfirstnameLike(String... value) {
        addLike("cardholderfirstname", value);
        return this;
    }

    public CardsSelection cardholderlastname(String... value) {
        addEquals("cardholderlastname", value);
        return this;
    }

    public CardsSelection cardholderlastnameNot(String... value) {
        addNotEquals("cardholderlastname", value);
        return this;
    }

    public CardsSelection cardholderlastnameLike(String... value) {
        addLike("cardholderlastname", value);
        return this;
    }

    public CardsSelection cardholderfullname(String... value) {
        addEquals("cardholderfullname", value);
        return this;
    }

    public CardsSelection cardholderfullnameNot(String... value) {
        addNotEquals("cardholderfullname", value);
        return this;
    }

    public CardsSelection cardholderfullnameLike(String... value) {
        addLike("cardholderfullname", value);
        return this;
    }

    public CardsSelection sequencenumber(String... value) {
        addEquals("sequencenumber", value);
        return this;
    }

    public CardsSelection sequencenumberNot(String... value) {
        addNotEquals("sequencenumber", value);
        return this;
    }

    public CardsSelection sequencenumberLike(String... value) {
        addLike("sequencenumber", value);
        return this;
    }

    public CardsSelection servicecode(String... value) {
        addEquals("servicecode", value);
        return this;
    }

    public CardsSelection servicecodeNot(String... value) {
        addNotEquals("servicecode", value);
        return this;
    }

    public CardsSelection servicecodeLike(String... value) {
        addLike("servicecode", value);
        return this;
    }

    /**
     * Like cardid, the month takes boxed Integer varargs for equality but a primitive int for the
     * range bounds.
     */
    public CardsSelection expirationmonth(Integer... value) {
        addEquals("expirationmonth", value);
        return this;
    }

    public CardsSelection expirationmonthNot(Integer... value) {
        addNotEquals("expirationmonth", value);
        return this;
    }

    public CardsSelection expirationmonthGt(int value) {
        addGreaterThan("expirationmonth", value);
        return this;
    }

    public CardsSelection expirationmonthGtEq(int value) {
        addGreaterThanOrEquals("expirationmonth", value);
        return this;
    }

    public CardsSelection expirationmonthLt(int value) {
        addLessThan("expirationmonth", value);
        return this;
    }

    public CardsSelection expirationmonthLtEq(int value) {
        addLessThanOrEquals("expirationmonth", value);
        return this;
    }

    /**
     * Month and year are separate columns, and each range method bounds only one of them.
     * Selecting cards that expire after a given month of a given year therefore needs conditions
     * on both columns.
     */
    public CardsSelection expirationyear(Integer... value) {
        addEquals("expirationyear", value);
        return this;
    }

    public CardsSelection expirationyearNot(Integer... value) {
        addNotEquals("expirationyear", value);
        return this;
    }

    public CardsSelection expirationyearGt(int value) {
        addGreaterThan("expirationyear", value);
        return this;
    }

    public CardsSelection expirationyearGtEq(int value) {
        addGreaterThanOrEquals("expirationyear", value);
        return this;
    }

    public CardsSelection expirationyearLt(int value) {
        addLessThan("expirationyear", value);
        return this;
    }

    public CardsSelection expirationyearLtEq(int value) {
        addLessThanOrEquals("expirationyear", value);
        return this;
    }

    /**
     * type and status follow the same equals, not-equals and like pattern as the other text
     * columns.
     */
    public CardsSelection type(String... value) {
        addEquals("type", value);
        return this;
    }

    public CardsSelection typeNot(String... value) {
        addNotEquals("type", value);
        return this;
    }

    public CardsSelection typeLike(String... value) {
        addLike("type", value);
        return this;
    }

    public CardsSelection status(String... value) {
        addEquals("status", value);
        return this;
    }

    public CardsSelection statusNot(String... value) {
        addNotEquals("status", value);
        return this;
    }

    /**
     * addLike receives the values exactly as passed. Whether wildcards are added is up to the base
     * class, so callers should check it before relying on partial matches.
     */
    public CardsSelection statusLike(String... value) {
        addLike("status", value);
        return this;
    }
}
