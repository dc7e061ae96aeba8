package com.obtatec.cloudpos.struct;

/**
 * TLV对象
 *
 */

public class Tlv {

	private String tag = "";
	/**
	 * Always kept equal to value.length, or 0 when value is null, because setValue updates both
	 * together.
	 */
	private int length = 0;
	private byte[] value = null;

	/**
	 * 构造函数
	 */
	public Tlv() {
	}

	/**
	 * 构造函数
	 * 
	 * @param tag
	 *            标签
	 * @param hexValue
	 *            值(16进制形式)
	 */
	public Tlv(String tag, String hexValue) {
		setTag(tag);
		setHexValue(hexValue);
	}

	/**
	 * 构造函数
	 * 
	 * @param tag
	 *            标签
	 * @param value
	 *            值(字节数组)
	 */
	public Tlv(String tag, byte[] value) {
		setTag(tag);
		setValue(value);
	}

	/**
	 * 获取标签
	 * 
	 * @return 标签(16进制形式)
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * 设置标签
	 * 
	 * @param tag
	 *            标签
	 */
	public void setTag(String tag) {
		// A null tag is ignored and the previous tag is kept; stored tags are upper case, so map
		// keys in TlvList match regardless of input case.
		if (tag != null) {
			this.tag = tag.toUpperCase();
		}
	}

	/**
	 * 设置标签
	 * 
	 * @param btag
	 *            标签(字节数组形式)
	 */
	public void setTag(byte[] btag) {
		setTag(BytesUtil.bytes2HexString(btag));
	}

	/**
	 * 获取长度
	 * 
	 * @return 长度
	 */
	public int getLength() {
		return length;
	}

	/**
	 * 获取值
	 * 
	 * @return 值(字节数组形式)
	 */
	public byte[] getValue() {
		return value;
	}

	/**
	 * 设置值
	 * 
	 * @param value
	 *            (字节数组形式)
	 */
	public void setValue(byte[] value) {
		length = (value == null ? 0 : value.length);
		this.value = value;
	}

	/**
	 * 设置值
	 * 
	 * @param hexValue
	 *            (16进制形式)
	 */
	public void setHexValue(String hexValue) {
		setValue(BytesUtil.hexString2Bytes(hexValue));
	}

	/**
	 * 获取值
	 * 
	 * @return 值(16进制形式)
	 */
	public String getHexValue() {
		return BytesUtil.bytes2HexString(value);
	}

	/**
	 * 获取字节数组根式
	 * 
	 * @return 字节数组
	 */
	public byte[] getBytes() {
		// Built by round-tripping the hex from toHex, so tag, length and value encoding rules are
		// the same in both forms.
		return BytesUtil.hexString2Bytes(toHex());
	}

	/**
	 * 获取16进制串格式
	 * 
	 * @return 16进制串(大写)
	 */
	public String toHex() {
		// 标签
		StringBuffer hex = new StringBuffer(this.tag);
		// 长度
		String lenStr = Integer.toString(this.length, 16).toUpperCase();
		int l = lenStr.length();
		// Pads to whole bytes so the long-form byte count below is exact; 0x5 becomes "05".
		if (l % 2 == 1) {
			lenStr = "0" + lenStr;
		}

		// Lengths of 0x80 or more take the long form: a prefix byte of 0x80 plus the count of
		// length bytes, then those bytes. For example, 300 gives "012C", which becomes "82012C";
		// 0x7F stays "7F".
		if (this.length >= 0x80) {
			lenStr = Integer.toString(lenStr.length() / 2 + 0x80, 16).toUpperCase() + lenStr;
		}
		hex.append(lenStr);
		// 值
		hex.append(BytesUtil.bytes2HexString(this.value));

		return hex.toString();
	}

	/**
	 * 获取字符串格式
	 * 
	 * @return 字符串
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(this.tag);
		sb.append("(");
		sb.append(Integer.toString(this.length));
		sb.append("){");
		sb.append(BytesUtil.bytes2HexString(this.value));
		sb.append("}\n");
		return sb.toString();
	}

}
