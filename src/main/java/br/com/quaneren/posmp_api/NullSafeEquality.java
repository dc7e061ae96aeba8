package br.com.quaneren.posmp_api;

/**
 * Equality that accepts null on either side.
 */
public class NullSafeEquality {

    private NullSafeEquality() {
    }

    /** Two nulls are equal; null and a value are not. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
