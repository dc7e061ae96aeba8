package br.com.obnelia.pslibs;

public class LogicUtils {

	/**
	 * Null-safe equality: two nulls match, a null and a value don't.
	 */
	public static boolean match(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
