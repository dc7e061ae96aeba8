package com.obtatec.cloudpos.struct;

/**
 * 字节工具类
 *
 */
public class BytesUtil {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private BytesUtil() {
	}

	/**
	 * 单字节转16进制串
	 * 
	 * @param b
	 *            字节
	 * @return 2位16进制串(大写)
	 */
	public static String byte2HexString(byte b) {
		return new String(new char[] { HEX[(b >> 4) & 0x0F], HEX[b & 0x0F] });
	}

	/**
	 * 字节数组转16进制串
	 * 
	 * @param bytes
	 *            字节数组
	 * @return 16进制串(大写); null gives "" so callers can append it directly
	 */
	public static String bytes2HexString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
		}
		return sb.toString();
	}

	/**
	 * 16进制串转字节数组
	 * 
	 * @param hex
	 *            16进制串(大小写均可)
	 * @return 字节数组; null gives null, and an odd length is read as if a leading "0" were there
	 */
	public static byte[] hexString2Bytes(String hex) {
		if (hex == null) {
			return null;
		}
		if (hex.length() % 2 == 1) {
			hex = "0" + hex;
		}
		byte[] ret = new byte[hex.length() / 2];
		for (int i = 0; i < ret.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("invalid hex string: " + hex);
			}
			ret[i] = (byte) ((hi << 4) | lo);
		}
		return ret;
	}

	/**
	 * 整数转4字节数组
	 * 
	 * @param value
	 *            整数
	 * @param bigEndian
	 *            true 高位在前, false 低位在前
	 * @return 4字节数组
	 */
	public static byte[] int2Bytes(int value, boolean bigEndian) {
		byte[] ret = new byte[4];
		for (int i = 0; i < 4; i++) {
			byte b = (byte) (value >>> (8 * i));
			if (bigEndian) {
				ret[3 - i] = b;
			} else {
				ret[i] = b;
			}
		}
		return ret;
	}

	/**
	 * 字节数组转整数
	 * 
	 * @param bytes
	 *            字节数组(1到4字节)
	 * @param bigEndian
	 *            true 高位在前, false 低位在前
	 * @return 整数
	 */
	public static int bytes2Int(byte[] bytes, boolean bigEndian) {
		if (bytes == null || bytes.length == 0 || bytes.length > 4) {
			throw new IllegalArgumentException("bytes2Int needs 1 to 4 bytes");
		}
		int ret = 0;
		for (int i = 0; i < bytes.length; i++) {
			int b = bigEndian ? bytes[i] : bytes[bytes.length - 1 - i];
			ret = (ret << 8) | (b & 0xFF);
		}
		return ret;
	}

	/**
	 * 数组末尾追加一个字节
	 * 
	 * @param bytes
	 *            原数组(null 视为空)
	 * @param b
	 *            追加的字节
	 * @return 新数组
	 */
	public static byte[] add(byte[] bytes, byte b) {
		return mergeBytes(bytes, new byte[] { b });
	}

	/**
	 * 合并两个字节数组
	 * 
	 * @param bytes1
	 *            前段(null 视为空)
	 * @param bytes2
	 *            后段(null 视为空)
	 * @return 新数组, bytes1 在前
	 */
	public static byte[] mergeBytes(byte[] bytes1, byte[] bytes2) {
		int len1 = (bytes1 == null ? 0 : bytes1.length);
		int len2 = (bytes2 == null ? 0 : bytes2.length);
		byte[] ret = new byte[len1 + len2];
		if (len1 > 0) {
			System.arraycopy(bytes1, 0, ret, 0, len1);
		}
		if (len2 > 0) {
			System.arraycopy(bytes2, 0, ret, len1, len2);
		}
		return ret;
	}

	/**
	 * 截取字节数组
	 * 
	 * @param bytes
	 *            源数组
	 * @param start
	 *            起始位置
	 * @param length
	 *            截取长度
	 * @return 新数组; the range must lie inside bytes
	 */
	public static byte[] subBytes(byte[] bytes, int start, int length) {
		byte[] ret = new byte[length];
		System.arraycopy(bytes, start, ret, 0, length);
		return ret;
	}
}
