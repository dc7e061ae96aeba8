package br.com.obnelia.pslibs;

public class StringUtils {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/**
	 * Pads value on the left with c up to length; a longer value is returned as it is.
	 */
	public static String lPad(String value, int length, char c) {
		final StringBuilder sb = new StringBuilder();
		for (int i = value.length(); i < length; i++) {
			sb.append(c);
		}
		return sb.append(value).toString();
	}

	/**
	 * Reads a string of hex digits, two per byte, e.g. "0001" gives {0x00, 0x01}.
	 */
	public static byte[] toByteArray(String hex) {
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException(String.format("Odd hex length: '%s'", hex));
		}
		final byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return data;
	}

	public static String toHexString(byte[] data) {
		final StringBuilder sb = new StringBuilder(data.length * 2);
		for (final byte b : data) {
			sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
		}
		return sb.toString();
	}

	/**
	 * Counts how many times c repeats at the right end of value, e.g. "1200" and '0' give 2.
	 */
	public static int rCharCount(String value, char c) {
		int count = 0;
		for (int i = value.length() - 1; i >= 0 && value.charAt(i) == c; i--) {
			count++;
		}
		return count;
	}
}
