package com.bellevan.library.smartpos.util;

/**
 * A BER-TLV tag (one to three bytes, e.g. 9F02 or DF8124).
 */
public interface ITag {
	byte[] getBytes();
}
