/*
 * Builds filter conditions over the orderamounts table and runs them as a content resolver query.
 * Each filter method passes a fixed column name and the caller's values to a helper inherited from
 * AbstractSelection, then returns this same object, so filters are chained on one instance before
 * a query overload is called. The three query overloads all end in the one taking a projection and
 * a sort order. That overload sends uri(), sel() and args() to ContentResolver.query and wraps a
 * non-null result in an OrderamountsCursor. Column names are string literals here, and nothing in
 * this class checks them against OrderamountsColumns.
 */
package co.belvino.os.contentproviders.orders.orderamounts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code orderamounts} table.
 */
public class OrderamountsSelection extends AbstractSelection<OrderamountsSelection> {
    /**
     * The query methods get their target from this override rather than naming
     * OrderamountsColumns.CONTENT_URI themselves, so this is the one place that ties the selection
     * to its table's content URI.
     */
    @Override
    public Uri uri() {
        return OrderamountsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code OrderamountsCursor} object, which is positioned before the first entry, or null.
     */
    public OrderamountsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The five arguments fill ContentResolver.query's uri, projection, selection, selection
        // arguments and sort order slots. sel() and args() are read at this moment, so filters
        // added to this object afterwards do not change the cursor already returned.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query may return null rather than an empty cursor. The null is passed on
        // unwrapped, so callers must test the result before moving it.
        if (cursor == null) return null;
        // The raw cursor is reachable only through this wrapper, and nothing in this method closes
        // it, so releasing it falls to whoever holds the returned object.
        return new OrderamountsCursor(cursor);
    }
    
    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code OrderamountsCursor} object, which is positioned before the first entry, or null.
     */
    public OrderamountsCursor query(ContentResolver contentResolver, String[] projection) {
        // Delegates with a null sort order, so any change made to the three-argument overload,
        // such as its null-cursor check, applies here as well.
        return query(contentResolver, projection, null);
    }


    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code OrderamountsCursor} object, which is positioned before the first entry, or null.
     */
    public OrderamountsCursor query(ContentResolver contentResolver) {
        // Worked through: query(resolver) becomes query(resolver, null, null), which calls
        // contentResolver.query(CONTENT_URI, null, sel(), args(), null), asking for every column
        // with no explicit ordering.
        return query(contentResolver, null, null);
    }


    /**
     * _id is the one column with only an equality filter, with no Not, Like or comparison
     * variants. It takes primitive longs, so int literals widen and a call such as id(5, 9)
     * compiles as written.
     */
    public OrderamountsSelection id(long... value) {
        // The other equality methods pass arrays of objects (String[] or Long[]), but a long...
        // parameter arrives as a primitive long[], which is not an array of objects. It is
        // therefore converted with the inherited toObjectArray before reaching addEquals.
        addEquals("_id", toObjectArray(value));
        return this;
    }


    /**
     * orderid is a text column, so its filters take strings and offer equality, inequality and
     * pattern matching but no ordering comparisons. Calling orderid() with no arguments hands an
     * empty array to addEquals, and that helper decides what an empty list means.
     */
    public OrderamountsSelection orderid(String... value) {
        addEquals("orderid", value);
        return this;
    }

    /**
     * Each ...Not method in this class goes through addNotEquals, handing over all its values in
     * one array, exactly as its equality twin does with addEquals.
     */
    public OrderamountsSelection orderidNot(String... value) {
        addNotEquals("orderid", value);
        return this;
    }

    /**
     * The strings reach addLike exactly as given, and this class adds no wildcard characters. A
     * caller wanting a prefix match must include the pattern characters itself, for example
     * orderidLike("A%").
     */
    public OrderamountsSelection orderidLike(String... value) {
        addLike("orderid", value);
        return this;
    }

    /**
     * currency, like orderid, is compared only as text, through equality, inequality or a pattern,
     * and has no Gt or Lt methods.
     */
    public OrderamountsSelection currency(String... value) {
        addEquals("currency", value);
        return this;
    }

    public OrderamountsSelection currencyNot(String... value) {
        addNotEquals("currency", value);
        return this;
    }

    /**
     * The values are handed to addLike under the currency column unchanged, the same way
     * orderidLike treats its strings.
     */
    public OrderamountsSelection currencyLike(String... value) {
        addLike("currency", value);
        return this;
    }

    /**
     * From here to the end, each amount column gets six methods: equality and inequality taking
     * any number of boxed Long values, and four comparisons taking one primitive long. Because the
     * parameter is Long..., an int literal does not box to Long: subtotal(100) fails to compile
     * and must be written subtotal(100L). By contrast, subtotalGt(100) compiles because int widens
     * to long.
     */
    public OrderamountsSelection subtotal(Long... value) {
        addEquals("subtotal", value);
        return this;
    }

    /**
     * Several excluded values go in one call, e.g. subtotalNot(0L, 1L), and reach addNotEquals as
     * a single Long[].
     */
    public OrderamountsSelection subtotalNot(Long... value) {
        addNotEquals("subtotal", value);
        return this;
    }

    /**
     * Comparison methods take exactly one primitive bound, so they cannot receive null or several
     * values. A lower and an upper bound, such as subtotalGtEq(100) and subtotalLt(500), are two
     * separate calls on the chain.
     */
    public OrderamountsSelection subtotalGt(long value) {
        addGreaterThan("subtotal", value);
        return this;
    }

    /**
     * GtEq differs from Gt only in the inherited helper it calls, addGreaterThanOrEquals instead
     * of addGreaterThan. The column name and bound are passed the same way.
     */
    public OrderamountsSelection subtotalGtEq(long value) {
        addGreaterThanOrEquals("subtotal", value);
        return this;
    }

    /**
     * Lt and LtEq mirror Gt and GtEq through addLessThan and addLessThanOrEquals. Swapping one
     * helper for another here silently flips which rows match.
     */
    public OrderamountsSelection subtotalLt(long value) {
        addLessThan("subtotal", value);
        return this;
    }

    public OrderamountsSelection subtotalLtEq(long value) {
        addLessThanOrEquals("subtotal", value);
        return this;
    }

    /**
     * discounttotal repeats subtotal's six-method shape, and only the column string differs. To
     * add an amount column, copy one block and change that string in all six methods.
     */
    public OrderamountsSelection discounttotal(Long... value) {
        addEquals("discounttotal", value);
        return this;
    }

    public OrderamountsSelection discounttotalNot(Long... value) {
        addNotEquals("discounttotal", value);
        return this;
    }

    /**
     * The bound is passed to addGreaterThan as a long, with no conversion to cents or any other
     * unit in this class, so callers supply values in whatever unit the column stores.
     */
    public OrderamountsSelection discounttotalGt(long value) {
        addGreaterThan("discounttotal", value);
        return this;
    }

    public OrderamountsSelection discounttotalGtEq(long value) {
        addGreaterThanOrEquals("discounttotal", value);
        return this;
    }

    public OrderamountsSelection discounttotalLt(long value) {
        addLessThan("discounttotal", value);
        return this;
    }

    public OrderamountsSelection discounttotalLtEq(long value) {
        addLessThanOrEquals("discounttotal", value);
        return this;
    }

    /**
     * taxtotal has no underscore, so its method prefix is the column name exactly, as with
     * subtotal, discounttotal and nettotal.
     */
    public OrderamountsSelection taxtotal(Long... value) {
        addEquals("taxtotal", value);
        return this;
    }

    public OrderamountsSelection taxtotalNot(Long... value) {
        addNotEquals("taxtotal", value);
        return this;
    }

    public OrderamountsSelection taxtotalGt(long value) {
        addGreaterThan("taxtotal", value);
        return this;
    }

    public OrderamountsSelection taxtotalGtEq(long value) {
        addGreaterThanOrEquals("taxtotal", value);
        return this;
    }

    public OrderamountsSelection taxtotalLt(long value) {
        addLessThan("taxtotal", value);
        return this;
    }

    public OrderamountsSelection taxtotalLtEq(long value) {
        addLessThanOrEquals("taxtotal", value);
        return this;
    }

    /**
     * Each method filters only its own stored column and none combines columns. nettotal filters
     * therefore compare against the value the table holds, not against a sum worked out from the
     * other totals.
     */
    public OrderamountsSelection nettotal(Long... value) {
        addEquals("nettotal", value);
        return this;
    }

    public OrderamountsSelection nettotalNot(Long... value) {
        addNotEquals("nettotal", value);
        return this;
    }

    /**
     * Like every comparison in this class, this takes a primitive long, so a bound held in a null
     * Long cannot be passed without unboxing it first, which throws.
     */
    public OrderamountsSelection nettotalGt(long value) {
        addGreaterThan("nettotal", value);
        return this;
    }

    public OrderamountsSelection nettotalGtEq(long value) {
        addGreaterThanOrEquals("nettotal", value);
        return this;
    }

    public OrderamountsSelection nettotalLt(long value) {
        addLessThan("nettotal", value);
        return this;
    }

    public OrderamountsSelection nettotalLtEq(long value) {
        addLessThanOrEquals("nettotal", value);
        return this;
    }

    /**
     * Columns with an underscore map to methods by dropping it and capitalising the next word:
     * authorizedtotals_transactionamount becomes authorizedtotalsTransactionamount. Renaming such
     * a column means updating the literal in all six methods of its block.
     */
    public OrderamountsSelection authorizedtotalsTransactionamount(Long... value) {
        addEquals("authorizedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsTransactionamountNot(Long... value) {
        addNotEquals("authorizedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsTransactionamountGt(long value) {
        addGreaterThan("authorizedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsTransactionamountGtEq(long value) {
        addGreaterThanOrEquals("authorizedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsTransactionamountLt(long value) {
        addLessThan("authorizedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsTransactionamountLtEq(long value) {
        addLessThanOrEquals("authorizedtotals_transactionamount", value);
        return this;
    }

    /**
     * This is the second of four authorizedtotals_ columns. The same four suffixes
     * (transactionamount, orderamount, tipamount and cashbackamount) recur under the
     * capturedtotals_, refundedtotals_ and savedtotals_ prefixes, giving sixteen columns and
     * ninety-six methods in these groups.
     */
    public OrderamountsSelection authorizedtotalsOrderamount(Long... value) {
        addEquals("authorizedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsOrderamountNot(Long... value) {
        addNotEquals("authorizedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsOrderamountGt(long value) {
        addGreaterThan("authorizedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsOrderamountGtEq(long value) {
        addGreaterThanOrEquals("authorizedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsOrderamountLt(long value) {
        addLessThan("authorizedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsOrderamountLtEq(long value) {
        addLessThanOrEquals("authorizedtotals_orderamount", value);
        return this;
    }

    /**
     * authorizedtotals_tipamount block; the column literal must match in all six methods, since a
     * mismatch in one would send that filter to a different or unknown column.
     */
    public OrderamountsSelection authorizedtotalsTipamount(Long... value) {
        addEquals("authorizedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsTipamountNot(Long... value) {
        addNotEquals("authorizedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsTipamountGt(long value) {
        addGreaterThan("authorizedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsTipamountGtEq(long value) {
        addGreaterThanOrEquals("authorizedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsTipamountLt(long value) {
        addLessThan("authorizedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsTipamountLtEq(long value) {
        addLessThanOrEquals("authorizedtotals_tipamount", value);
        return this;
    }

    /**
     * Last authorizedtotals_ column. Its methods, like the others, return this, so a cashback
     * filter can follow any earlier filter in the same chain.
     */
    public OrderamountsSelection authorizedtotalsCashbackamount(Long... value) {
        addEquals("authorizedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsCashbackamountNot(Long... value) {
        addNotEquals("authorizedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsCashbackamountGt(long value) {
        addGreaterThan("authorizedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsCashbackamountGtEq(long value) {
        addGreaterThanOrEquals("authorizedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsCashbackamountLt(long value) {
        addLessThan("authorizedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection authorizedtotalsCashbackamountLtEq(long value) {
        addLessThanOrEquals("authorizedtotals_cashbackamount", value);
        return this;
    }

    /**
     * The capturedtotals_ group starts here. Its four columns take the same six methods as the
     * authorizedtotals_ ones, with only the prefix in each literal changed.
     */
    public OrderamountsSelection capturedtotalsTransactionamount(Long... value) {
        addEquals("capturedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsTransactionamountNot(Long... value) {
        addNotEquals("capturedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsTransactionamountGt(long value) {
        addGreaterThan("capturedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsTransactionamountGtEq(long value) {
        addGreaterThanOrEquals("capturedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsTransactionamountLt(long value) {
        addLessThan("capturedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsTransactionamountLtEq(long value) {
        addLessThanOrEquals("capturedtotals_transactionamount", value);
        return this;
    }

    /**
     * capturedtotals_orderamount block; the equality form accepts several values at once, e.g.
     * capturedtotalsOrderamount(0L, 500L), passed on as one Long[].
     */
    public OrderamountsSelection capturedtotalsOrderamount(Long... value) {
        addEquals("capturedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsOrderamountNot(Long... value) {
        addNotEquals("capturedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsOrderamountGt(long value) {
        addGreaterThan("capturedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsOrderamountGtEq(long value) {
        addGreaterThanOrEquals("capturedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsOrderamountLt(long value) {
        addLessThan("capturedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsOrderamountLtEq(long value) {
        addLessThanOrEquals("capturedtotals_orderamount", value);
        return this;
    }

    /**
     * capturedtotals_tipamount block. The Gt variant below excludes the bound itself, while GtEq
     * includes it: for a bound of 0, a stored 0 fails Gt but passes GtEq.
     */
    public OrderamountsSelection capturedtotalsTipamount(Long... value) {
        addEquals("capturedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsTipamountNot(Long... value) {
        addNotEquals("capturedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsTipamountGt(long value) {
        addGreaterThan("capturedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsTipamountGtEq(long value) {
        addGreaterThanOrEquals("capturedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsTipamountLt(long value) {
        addLessThan("capturedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsTipamountLtEq(long value) {
        addLessThanOrEquals("capturedtotals_tipamount", value);
        return this;
    }

    /**
     * Last capturedtotals_ column; the four comparison methods below differ only in which
     * inherited helper they call.
     */
    public OrderamountsSelection capturedtotalsCashbackamount(Long... value) {
        addEquals("capturedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsCashbackamountNot(Long... value) {
        addNotEquals("capturedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsCashbackamountGt(long value) {
        addGreaterThan("capturedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsCashbackamountGtEq(long value) {
        addGreaterThanOrEquals("capturedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsCashbackamountLt(long value) {
        addLessThan("capturedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection capturedtotalsCashbackamountLtEq(long value) {
        addLessThanOrEquals("capturedtotals_cashbackamount", value);
        return this;
    }

    /**
     * The refundedtotals_ group starts here, built the same way as the two groups above.
     */
    public OrderamountsSelection refundedtotalsTransactionamount(Long... value) {
        addEquals("refundedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsTransactionamountNot(Long... value) {
        addNotEquals("refundedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsTransactionamountGt(long value) {
        addGreaterThan("refundedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsTransactionamountGtEq(long value) {
        addGreaterThanOrEquals("refundedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsTransactionamountLt(long value) {
        addLessThan("refundedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsTransactionamountLtEq(long value) {
        addLessThanOrEquals("refundedtotals_transactionamount", value);
        return this;
    }

    /**
     * refundedtotals_orderamount block. The inequality form takes boxed values like the equality
     * form, so refundedtotalsOrderamountNot(0L) is written with a long literal.
     */
    public OrderamountsSelection refundedtotalsOrderamount(Long... value) {
        addEquals("refundedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsOrderamountNot(Long... value) {
        addNotEquals("refundedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsOrderamountGt(long value) {
        addGreaterThan("refundedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsOrderamountGtEq(long value) {
        addGreaterThanOrEquals("refundedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsOrderamountLt(long value) {
        addLessThan("refundedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsOrderamountLtEq(long value) {
        addLessThanOrEquals("refundedtotals_orderamount", value);
        return this;
    }

    /**
     * refundedtotals_tipamount block. Each comparison here takes a single bound; a range needs a
     * GtEq call and an Lt call.
     */
    public OrderamountsSelection refundedtotalsTipamount(Long... value) {
        addEquals("refundedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsTipamountNot(Long... value) {
        addNotEquals("refundedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsTipamountGt(long value) {
        addGreaterThan("refundedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsTipamountGtEq(long value) {
        addGreaterThanOrEquals("refundedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsTipamountLt(long value) {
        addLessThan("refundedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsTipamountLtEq(long value) {
        addLessThanOrEquals("refundedtotals_tipamount", value);
        return this;
    }

    /**
     * Last refundedtotals_ column, with the same six methods and a column literal that differs
     * only in its suffix.
     */
    public OrderamountsSelection refundedtotalsCashbackamount(Long... value) {
        addEquals("refundedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsCashbackamountNot(Long... value) {
        addNotEquals("refundedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsCashbackamountGt(long value) {
        addGreaterThan("refundedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsCashbackamountGtEq(long value) {
        addGreaterThanOrEquals("refundedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsCashbackamountLt(long value) {
        addLessThan("refundedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection refundedtotalsCashbackamountLtEq(long value) {
        addLessThanOrEquals("refundedtotals_cashbackamount", value);
        return this;
    }

    /**
     * The savedtotals_ group, the last of the four prefixes, starts here with its
     * transactionamount column.
     */
    public OrderamountsSelection savedtotalsTransactionamount(Long... value) {
        addEquals("savedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsTransactionamountNot(Long... value) {
        addNotEquals("savedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsTransactionamountGt(long value) {
        addGreaterThan("savedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsTransactionamountGtEq(long value) {
        addGreaterThanOrEquals("savedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsTransactionamountLt(long value) {
        addLessThan("savedtotals_transactionamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsTransactionamountLtEq(long value) {
        addLessThanOrEquals("savedtotals_transactionamount", value);
        return this;
    }

    /**
     * savedtotals_orderamount block; as elsewhere, the method name drops the underscore from the
     * column literal and capitalises the next word.
     */
    public OrderamountsSelection savedtotalsOrderamount(Long... value) {
        addEquals("savedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsOrderamountNot(Long... value) {
        addNotEquals("savedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsOrderamountGt(long value) {
        addGreaterThan("savedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsOrderamountGtEq(long value) {
        addGreaterThanOrEquals("savedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsOrderamountLt(long value) {
        addLessThan("savedtotals_orderamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsOrderamountLtEq(long value) {
        addLessThanOrEquals("savedtotals_orderamount", value);
        return this;
    }

    /**
     * savedtotals_tipamount block. Equality takes Long..., while the comparisons below take long,
     * so the same number is written 10L here but can be 10 in Gt or Lt.
     */
    public OrderamountsSelection savedtotalsTipamount(Long... value) {
        addEquals("savedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsTipamountNot(Long... value) {
        addNotEquals("savedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsTipamountGt(long value) {
        addGreaterThan("savedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsTipamountGtEq(long value) {
        addGreaterThanOrEquals("savedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsTipamountLt(long value) {
        addLessThan("savedtotals_tipamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsTipamountLtEq(long value) {
        addLessThanOrEquals("savedtotals_tipamount", value);
        return this;
    }

    /**
     * Final column block. Any new column added after it needs its own literal in each of its
     * methods, because nothing in this class builds column names from the method names.
     */
    public OrderamountsSelection savedtotalsCashbackamount(Long... value) {
        addEquals("savedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsCashbackamountNot(Long... value) {
        addNotEquals("savedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsCashbackamountGt(long value) {
        addGreaterThan("savedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsCashbackamountGtEq(long value) {
        addGreaterThanOrEquals("savedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsCashbackamountLt(long value) {
        addLessThan("savedtotals_cashbackamount", value);
        return this;
    }

    public OrderamountsSelection savedtotalsCashbackamountLtEq(long value) {
        addLessThanOrEquals("savedtotals_cashbackamount", value);
        return this;
    }
}
