package jaldebex.util;

/**
 * Case index of a state machine whose states are numbered from 1: state n is handled by case
 * n - 1.
 */
public final class Transitions {
    public static int next(int state) {
        return state - 1;
    }
}
