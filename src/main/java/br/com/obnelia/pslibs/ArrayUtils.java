/*
 * Generic array helpers for membership tests, lookup by binary search, and filtering by a
 * caller-supplied predicate.
 */
package br.com.obnelia.pslibs;

import java.util.Arrays;

public class ArrayUtils {

	public interface Condition<T> {
		boolean compare(T data);
	}

	public static <T> boolean contains(T[] lista, T valor) {
		for (final T v : lista) {
			// equals is called on each element, so elements must not be null.
			if (v.equals(valor)) {
				return true;
			}
		}
		return false;
	}

	public static <T> int find(final T[] valores, final T valor) {
		// The array must be sorted in natural order for binarySearch to give a meaningful index;
		// when the item is absent it throws.
		final int index = Arrays.binarySearch(valores, valor);
		if (index < 0) {
			throw new IllegalArgumentException(String.format("Item '%s' not found in array!", valor));
		}
		return index;
	}

	/**
	 * Rejected elements are removed by shifting the tail left over them, and i counts the kept
	 * ones. Example: for [a,b,c] with b rejected, the shift gives [a,c,c], i ends at 2, and the
	 * result is [a,c].
	 */
	public static <T> T[] filter(final T[] src, final Condition<T> condition) {
		int i = 0;
		final T[] dst = Arrays.copyOf(src, src.length);

		for (final T val : src) {
			if (!condition.compare(val)) {
				System.arraycopy(dst, i + 1, dst, i, dst.length - 1 - i);
			} else {
				i++;
			}
		}

		return Arrays.copyOf(dst, i);
	}
}
