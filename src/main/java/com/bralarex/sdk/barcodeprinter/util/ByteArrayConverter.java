package com.bralarex.sdk.barcodeprinter.util;

/**
 * 
 * Byte array utility
 *
 */
public final class ByteArrayConverter {
    
    // use HEX-decimal index
    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Converts a byte array to hexstring byte array
     * <pre>
     * 
     *  e.g. src = {(byte)0xA1, (byte)0xB2, (byte)0xCC}
     * 
     *       return = {0x41, 0x31, 0x42, 0x32, 0x43, 0x43}
     *                {'A',  '1',  'B',  '2,   'C',  'C'}
     * </pre>
     * 
     * @param src byte array 
     * @return byte array
     */
	public static byte[] toHexArray(byte[] src) {
		
	    // Each input byte becomes two ASCII characters, high nibble first. An empty source gives
	    // an empty array.
	    byte[] hexChars = new byte[src.length * 2];
	    
	    for (int j = 0; j < src.length; j++) {
	        // Masking with 0xFF turns a negative byte such as (byte)0xA1 (-95) into 161, so v >>>
	        // 4 is 10 and picks 'A' instead of going out of range.
	        int v = src[j] & 0xFF;  
	        hexChars[j*2]   = (byte) hexArray[v >>> 4];
	        hexChars[j*2+1] = (byte) hexArray[v & 0x0F];
	    }
	    
	    return hexChars;
	}
	
	/**
	 * Converts a byte array to hexstring byte array
	 * <pre>
     * 
     *  e.g. src = {(byte)0xA1, (byte)0xB2, (byte)0xCC}
     * 
     *       des = {0x00, 0x00, 0x00, 0x00, 0.., 0.., 0.. }
     * 
     *       srcIndex = 0
     * 
     *       count = 3
     * 
     *       desIndex = 0x02
     * 
     *       return des = { 0x00, 0x00, 0x41, 0x31, 0x42, 0x32, 0x43, 0x43 }
     *                                   'A',  '1',  'B',  '2,   'C',  'C'   
     * </pre>
	 */
	public static void toHexArray(byte[] src, int srcIndex, int count, byte[] des, int desIndex) {
		
	    int index = 0;
	    
	    // Only the output room is checked: count bytes need count*2 characters from desIndex.
	    // Source bounds are not checked and fail inside the loop.
	    if (des.length < (desIndex + (count * 2))) {
	        
	        throw new IllegalArgumentException();
	    }
	    
	    index = desIndex;
	    for (int j = 0; j < count; j++) {
	        int v = src[j + srcIndex] & 0xFF;
	        des[index++] = (byte) hexArray[v >>> 4];
	        des[index++] = (byte) hexArray[v & 0x0F];
	    }
	}
}
