package co.belvino.os.contentproviders.orders.base;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base of the selections: each filter adds one condition, joined to the previous ones with AND. The
 * values go to args() and only "?" placeholders to sel(). Dates are compared as milliseconds since
 * the epoch and booleans as 1/0, as the content values store them.
 */
public abstract class AbstractSelection<T extends AbstractSelection<?>> {
    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mSelectionArgs = new ArrayList<String>(5);

    /**
     * The URI of the table this selection queries.
     */
    public abstract Uri uri();

    /**
     * Any of the values matches (OR); a null value matches NULL.
     */
    protected void addEquals(String column, Object[] value) {
        addAll(column, value, "=?", " IS NULL", " OR ");
    }

    /**
     * None of the values matches (AND); a null value excludes NULL.
     */
    protected void addNotEquals(String column, Object[] value) {
        addAll(column, value, "<>?", " IS NOT NULL", " AND ");
    }

    /**
     * SQL LIKE with any of the patterns (OR).
     */
    protected void addLike(String column, String[] value) {
        addAll(column, value, " LIKE ?", " IS NULL", " OR ");
    }

    protected void addGreaterThan(String column, Object value) {
        addCompare(column, ">?", value);
    }

    protected void addGreaterThanOrEquals(String column, Object value) {
        addCompare(column, ">=?", value);
    }

    protected void addLessThan(String column, Object value) {
        addCompare(column, "<?", value);
    }

    protected void addLessThanOrEquals(String column, Object value) {
        addCompare(column, "<=?", value);
    }

    private void addAll(String column, Object[] value, String op, String opNull, String join) {
        startCondition();
        if (value == null || value.length == 0) {
            mSelection.append(column).append(opNull);
            return;
        }
        mSelection.append('(');
        for (int i = 0; i < value.length; i++) {
            if (i > 0) mSelection.append(join);
            mSelection.append(column);
            if (value[i] == null) {
                mSelection.append(opNull);
            } else {
                mSelection.append(op);
                mSelectionArgs.add(valueOf(value[i]));
            }
        }
        mSelection.append(')');
    }

    private void addCompare(String column, String op, Object value) {
        startCondition();
        mSelection.append(column).append(op);
        mSelectionArgs.add(valueOf(value));
    }

    private void startCondition() {
        if (mSelection.length() > 0) mSelection.append(" AND ");
    }

    private static String valueOf(Object obj) {
        if (obj instanceof Date) return String.valueOf(((Date) obj).getTime());
        if (obj instanceof Boolean) return (Boolean) obj ? "1" : "0";
        return String.valueOf(obj);
    }

    protected static Object[] toObjectArray(int... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) res[i] = array[i];
        return res;
    }

    protected static Object[] toObjectArray(long... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) res[i] = array[i];
        return res;
    }

    protected static Object[] toObjectArray(Boolean value) {
        return new Object[]{value};
    }

    /**
     * The where clause built so far, or null when no filter was added (all rows).
     */
    public String sel() {
        return mSelection.length() == 0 ? null : mSelection.toString();
    }

    /**
     * The values of the placeholders of sel(), in order, or null when there are none.
     */
    public String[] args() {
        int size = mSelectionArgs.size();
        if (size == 0) return null;
        return mSelectionArgs.toArray(new String[size]);
    }
}
