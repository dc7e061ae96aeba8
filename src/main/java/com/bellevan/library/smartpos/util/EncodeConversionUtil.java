/*
 * Decodes a byte array into a String with an ISO-8859 charset chosen by a numeric flag: flags 1 to
 * 10 select iso-8859-1 to iso-8859-10. A null array or a charset the runtime does not support
 * yields null instead of a String.
 */
package com.bellevan.library.smartpos.util;

import java.io.UnsupportedEncodingException;

public final class EncodeConversionUtil {
	private static String code1 = "iso-8859-1";
	private static String code2 = "iso-8859-2";
	private static String code3 = "iso-8859-3";
	private static String code4 = "iso-8859-4";
	private static String code5 = "iso-8859-5";
	private static String code6 = "iso-8859-6";
	private static String code7 = "iso-8859-7";
	private static String code8 = "iso-8859-8";
	private static String code9 = "iso-8859-9";
	private static String code10 = "iso-8859-10";

	public static String EncodeConversion(byte[] src, byte codeFlag) {
		String codeTable;
		switch (codeFlag) {
		case 1:
			codeTable = code1;
			break;
		case 2:
			codeTable = code2;
			break;
		case 3:
			codeTable = code3;
			break;
		case 4:
			codeTable = code4;
			break;
		case 5:
			codeTable = code5;
			break;
		case 6:
			codeTable = code6;
			break;
		case 7:
			codeTable = code7;
			break;
		case 8:
			codeTable = code8;
			break;
		case 9:
			codeTable = code9;
			break;
		case 10:
			codeTable = code10;
			break;
		// Any flag outside 1 to 10, such as 0 or 11, falls back to iso-8859-1.
		default:
			codeTable = code1;
			break;
		}
		String azAppName;
		// Null input returns null whatever the flag.
		if (null == src) {
			return null;
		} else {
			try {
				azAppName = new String(src, codeTable);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			}
			return azAppName;
		}
	}
}
