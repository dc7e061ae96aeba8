/*
 * Immutable pair whose equality and hash use both the key and the value.
 */
package br.com.obnelia.pslibs;

public class KeyValue<F, S> {

	public final F mKey;

	public final S mValue;

	public KeyValue(F first, S second) {
		mKey = first;
		mValue = second;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof KeyValue<?, ?>)) {
			return false;
		}

		final KeyValue<?, ?> other = (KeyValue<?, ?>)o;

		// Equality compares both fields through LogicUtils.match.
		return LogicUtils.match(other.mKey, mKey) && LogicUtils.match(other.mValue, mValue);
	}

	@Override
	public int hashCode() {
		// A null field contributes 0; the two hashes are XORed.
		return (mKey == null ? 0 : mKey.hashCode()) ^ (mValue == null ? 0 : mValue.hashCode());
	}

	public static <A, B> KeyValue<A, B> create(A first, B second) {
		return new KeyValue<A, B>(first, second);
	}

}
