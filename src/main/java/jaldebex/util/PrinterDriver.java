package jaldebex.util;

import java.util.Arrays;

public class PrinterDriver {
	
	// virtual members, every driver overrides them
	public boolean isReady() { throw null; }
	public boolean configure(String config) { throw null; }
	public int available() { throw null; }
	public int write(byte[] buffer, int length) { throw null; }
	/**
	 * length is clamped to what remains of the buffer after offset, so copyOfRange
	 * does not zero-pad. Any exception, including a subclass write that throws, yields -1.
	 */
	public final int writeBounded(byte[] buffer, int offset, int length) {
		int ret = 0;
		try {
			if(length > buffer.length - offset) length = buffer.length - offset;
			ret = write(Arrays.copyOfRange(buffer, offset, offset+length), length);
		} catch (Exception e) { ret = -1; }
		return ret;
	}
	public byte[] takeBuffer() { throw null; }
	public void print() { throw null; }
	
	public boolean waitForResponse(int minBytes, int timeoutMs, Boolean delimiter, byte lastByte) { throw null; }
}
