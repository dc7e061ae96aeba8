package com.bellevan.library.smartpos.util;

import java.util.Locale;

public class BytesUtils {

	/**
	 * Upper-case hex, two digits per byte; null gives an empty string.
	 */
	public static String bytesToString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(String.format(Locale.US, "%02X", b & 0xFF));
		}
		return sb.toString();
	}

	/**
	 * Hex text to bytes; an odd length is read as if a '0' led it. Null or empty gives an empty array.
	 */
	public static byte[] hexStringToBytes(String hex) {
		if (hex == null || hex.length() == 0) {
			return new byte[0];
		}
		if (hex.length() % 2 != 0) {
			hex = "0" + hex;
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	/**
	 * Turns a list of transaction types (9C values in hex, e.g. "00,01,20") into the 32-byte
	 * bitmap of tag 1F62 as hex: type t sets bit (7 - t % 8) of byte t / 8.
	 */
	public static String parseTypes(String types, String separator) {
		byte[] bitmap = new byte[32];
		if (types != null) {
			for (String type : types.split(separator)) {
				String t = type.trim();
				if (t.length() == 0) {
					continue;
				}
				int value = Integer.parseInt(t, 16) & 0xFF;
				bitmap[value / 8] |= (byte) (0x80 >> (value % 8));
			}
		}
		return bytesToString(bitmap);
	}
}
