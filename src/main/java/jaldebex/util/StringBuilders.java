package jaldebex.util;

/**
 * Starts a builder holding the given text, with a null appended as null.
 */
public final class StringBuilders {
    public static StringBuilder startBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
