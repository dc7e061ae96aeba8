package com.bellevan.library.smartpos.util;

import java.util.Map;

public class TlvUtil {

	/**
	 * The encodings of all the map's items joined as upper-case hex, in the map's iteration order.
	 */
	public static String getTlvString(Map<ITag, TLV> tlvs) {
		StringBuilder sb = new StringBuilder();
		for (TLV tlv : tlvs.values()) {
			sb.append(BytesUtils.bytesToString(tlv.getBytes()));
		}
		return sb.toString();
	}
}
