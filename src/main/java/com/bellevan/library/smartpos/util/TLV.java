package com.bellevan.library.smartpos.util;

import java.io.ByteArrayOutputStream;

/**
 * One tag-length-value item; getBytes gives its BER encoding (length in one byte below 128,
 * else 81 xx or 82 xx xx).
 */
public class TLV {
	private final ITag tag;
	private final byte[] value;

	public TLV(ITag tag, byte[] value) {
		this.tag = tag;
		this.value = value == null ? new byte[0] : value;
	}

	public ITag getTag() {
		return tag;
	}

	public byte[] getValue() {
		return value;
	}

	public byte[] getBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] t = tag.getBytes();
		out.write(t, 0, t.length);
		int len = value.length;
		if (len < 0x80) {
			out.write(len);
		} else if (len < 0x100) {
			out.write(0x81);
			out.write(len);
		} else {
			out.write(0x82);
			out.write(len >> 8);
			out.write(len & 0xFF);
		}
		out.write(value, 0, len);
		return out.toByteArray();
	}
}
