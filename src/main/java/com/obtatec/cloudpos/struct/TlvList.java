/*
 * Holds tag-length-value records in a map keyed by upper-case hex tag, parses them from bytes or
 * hex, and writes them back through Tlv.toHex. fromBytes walks the input with one cursor, reading
 * a tag via getTag, then a length (a single byte, or a 0x81 to 0x84 prefix plus one to four
 * bytes), then the value. The isAddIn flag, fixed at construction, decides what a repeated tag
 * does in fromBytes and in both addTlv forms: true appends the new value after the stored one,
 * false replaces it. Output follows HashMap iteration order, not parse or insertion order.
 */
package com.obtatec.cloudpos.struct;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * TLV列表对象
 * 
 */
public class TlvList implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean isAddIn;
	private Map<String, Tlv> list;


	public TlvList() {
		this.isAddIn = false;
		this.list = new HashMap<String, Tlv>();
	}

	public TlvList(boolean isAddIn) {
		this.isAddIn = isAddIn;
		this.list = new HashMap<String, Tlv>();
	}


	/**
	 * 清空列表数据
	 */
	public void clear() {
		this.list.clear();
	}

	/**
	 * 通过字节数组来解析列表数据
	 * 
	 * @param bytes
	 *            数据
	 */
	public void fromBytes(byte[] bytes) {
		// Null or empty input returns before the map is replaced, so existing entries survive. Any
		// other input discards them.
		if (bytes == null || bytes.length == 0) {
			return;
		}

		// 数据总长度
		int total = bytes.length;

		// 初始化列表数据
		this.list = new HashMap<String, Tlv>();

		// 当前指针
		int p = 0;

		// 循环解析数据
		while (p < total) {
			// tlv初始化
			Tlv tlv = new Tlv();

			// 获取tag
			byte[] tag = getTag(bytes, p);
			int taglength = tag.length;
			tlv.setTag(tag);
			// 指针后移
			p += taglength;

			// 获取len
			if (p >= total) {
				// A tag at the very end with no length byte stops parsing, and records already
				// parsed stay in the map.
				return;
			}
			int len = bytes[p];
			int length = 0;
			// 指针后移
			p++;

			// A zero length byte skips the record: the tag is not stored, and the cursor already
			// points at the next tag.
			if (len == 0) {
				continue;
			} else if (len > 0) {
				length = len;
			} else {
				// Bytes 0x81 to 0xFF are negative in Java, so 0x80 + len gives the count of length
				// bytes. For example, 0x82 is -126, which gives 2, so 0x82 0x01 0x2C reads as
				// length 300.
				int lenLength = 0x80 + len;
				// A byte of 0x80 gives a count of 0. Counts above four, or running past the data,
				// are also rejected, and parsing stops.
				if (lenLength < 1 || lenLength > 4 || lenLength > total - p) {
					return;
				}
				for (int i = 0; i < lenLength; i++) {
					// Length bytes are combined big-endian. Four bytes starting at 0x80 or above
					// overflow to a negative int, which the next check rejects.
					length = (length << 8) | (bytes[p + i] & 0xFF);
				}
				p += lenLength;
			}

			// 获取value
			if (length < 0 || length > total - p) {
				// Negative or over-long lengths stop parsing here instead of letting arraycopy
				// throw.
				return;
			}
			byte[] value = new byte[length];
			System.arraycopy(bytes, p, value, 0, length);
			p += length;

			// 设置tlv对象
			String key = tlv.getTag();
			if (this.list.containsKey(key)) {
				// 若存在, 则根据isAddIn来判断是否追加数据
				if (this.isAddIn) {
					// With isAddIn, the stored value comes first and the new value is appended;
					// for example, 0102 followed by 03 gives 010203.
					byte[] value1 = this.list.get(key).getValue();
					byte[] value2 = BytesUtil.mergeBytes(value1, value);
					tlv.setValue(value2);
				} else {
					tlv.setValue(value);
				}
				this.list.remove(key);
				this.list.put(key, tlv);
			} else {
				tlv.setValue(value);
				this.list.put(key, tlv);
			}

		}
	}

	/**
	 * 获取字节数组
	 * 
	 * @return 字节数组
	 */
	public byte[] getBytes() {
		// An empty list yields null, not an empty array; toHex and toString do the same.
		if (this.list == null || this.list.size() == 0) {
			return null;
		}
		return BytesUtil.hexString2Bytes(this.toHex());
	}

	/**
	 * 通过16进制串来解析列表数据
	 * 
	 * @param hex
	 *            数据
	 */
	public void fromHex(String hex) {
		if (hex == null || hex.length() == 0) {
			return;
		}

		// 换成byte数组
		byte[] bytes = BytesUtil.hexString2Bytes(hex);
		fromBytes(bytes);
	}

	/**
	 * 获取16进制串
	 * 
	 * @return 16进制串(大写)
	 */
	public String toHex() {
		if (this.list == null || this.list.size() == 0) {
			return null;
		}
		StringBuffer hex = new StringBuffer("");
		Iterator<Map.Entry<String, Tlv>> iter = this.list.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Tlv> entry = iter.next();
			Tlv tlv = entry.getValue();
			hex.append(tlv.toHex());
		}
		return hex.toString().toUpperCase();
	}

	/**
	 * 获取字符串格式
	 * 
	 * @return 字符串
	 */
	@Override
	public String toString() {
		if (this.list == null || this.list.size() == 0) {
			return null;
		}
		StringBuffer hex = new StringBuffer("-----------------------\n");
		Iterator<Map.Entry<String, Tlv>> iter = this.list.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Tlv> entry = iter.next();
			Tlv tlv = entry.getValue();
			hex.append(tlv.toString());
		}
		hex.append("-----------------------\n");
		return hex.toString().toUpperCase();
	}

	/**
	 * 打印信息
	 */
	public void print() {
		System.out.println(this.toString());
	}

	/**
	 * 获得列表数据
	 * 
	 * @return 列表数据
	 */
	public Map<String, Tlv> getList() {
		// Returns the live map, so changes the caller makes act on this list directly.
		return list;
	}

	/**
	 * 设置列表数据
	 * 
	 * @param list
	 *            列表数据
	 */
	public void setList(Map<String, Tlv> list) {
		// Stores the given map itself, not a copy.
		this.list = list;
	}

	/**
	 * 获取某一TLV
	 * 
	 * @param tag
	 *            标签
	 * @return TLV
	 */
	public Tlv getTlv(String tag) {
		// Keys are stored upper-case, so the lookup upper-cases tag first. A null tag throws
		// NullPointerException.
		return this.list.get(tag.toUpperCase());
	}

	/**
	 * 添加某一TLV
	 * 
	 * @param tlv
	 *            TLV
	 */
	public void addTlv(Tlv tlv) {
		if (tlv.getTag() == null || tlv.getTag().length() == 0) {
			return;
		}
		if (this.list.containsKey(tlv.getTag())) {
			if (this.isAddIn) {
				byte[] value1 = this.list.get(tlv.getTag()).getValue();
				byte[] value2 = BytesUtil.mergeBytes(value1, tlv.getValue());
				// The Tlv passed in is itself updated with the merged value and then stored.
				tlv.setValue(value2);
			}
			this.list.remove(tlv.getTag());
			this.list.put(tlv.getTag(), tlv);
		} else {
			this.list.put(tlv.getTag(), tlv);
		}
	}

	/**
	 * 添加某一TLV
	 * 
	 * @param tag
	 *            标签
	 * @param hexValue
	 *            值(16进制形式)
	 */
	public void addTlv(String tag, String hexValue) {
		addTlv(tag, BytesUtil.hexString2Bytes(hexValue));
	}

	/**
	 * 添加某一TLV
	 * 
	 * @param tag
	 *            标签
	 * @param value 
	 *            值(字节数组形式)
	 */
	public void addTlv(String tag, byte[] value) {
		if (tag == null || tag.length() == 0) {
			return;
		}
		// Upper-casing keeps keys consistent with those made through Tlv.setTag, which also
		// upper-cases.
		tag = tag.toUpperCase();
		if (this.list.containsKey(tag)) {
			if (this.isAddIn) {
				byte[] value1 = this.list.get(tag).getValue();
				// As in fromBytes and addTlv(Tlv), the new value goes after the stored one.
				value = BytesUtil.mergeBytes(value1, value);
			}
			this.list.remove(tag);
			this.list.put(tag, new Tlv(tag, value));
		} else {
			this.list.put(tag, new Tlv(tag, value));
		}
	}

	/**
	 * 获取TAG标签
	 * 
	 * @param data
	 *            数据
	 * @param p
	 *            指针
	 * @return tag
	 */
	private byte[] getTag(byte[] data, int p) {
		// 数据总长度
		int length = data.length;

		// 检查数据合法性
		if (data == null || length < p + 1) {
			return new byte[] {};
		}

		byte[] ret = { data[p] };
		// When the low five bits are all set, the tag continues. Following bytes are taken while
		// their top bit is set, and the first byte with it clear is the last tag byte; for
		// example, 9F 26 gives tag 9F26.
		if ((data[p] & 0x1F) == 0x1F) {
			while (true) {
				// Reaching the end of the data ends the tag with the bytes read so far.
				if (p + 1 >= length) {
					break;
				}
				// 最高位为0表示标签的最后一个字节
				if (data[p + 1] >= 0) {
					ret = BytesUtil.add(ret, data[p + 1]);
					break;
				} else {
					ret = BytesUtil.add(ret, data[p + 1]);
				}
				p++;
			}
		}

		return ret;
	}
}
