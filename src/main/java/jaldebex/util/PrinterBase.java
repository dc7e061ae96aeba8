/*
 * Holds a PrinterDriver plus a buffer and a length. Apart from print, which forwards to driver and
 * throws NullPointerException while driver is null, every method returns a fixed default or
 * throws.
 */
package jaldebex.util;

import android.content.Context;

import com.zalrelin.gerentedocumento.InterfaceImpressora;

// Base printer wrapper around a PrinterDriver
public class PrinterBase {
		
    public byte[] buffer;
	public PrinterDriver driver = null;
    public long dataLength = 0;

    // methods
    public PrinterBase() { }
    /**
     * throw null raises NullPointerException, so open always fails here.
     */
    public int open (Context ctx, InterfaceImpressora drv, String config) { throw null; }
    public int writeAt(byte[] buffer, long length) { return 0; }
    public void print(){ driver.print(); }
    public String getName(){ return ""; }
    public Boolean isReady(){ return false; }
    public String getAddress(){ return ""; }
    public String getVersion(){ return ""; }
}
