/*
 * Print driver that sends receipts as an image to an InterfaceImpressora. write accumulates bytes.
 * print saves the raw bytes as escpos.imp, converts them with BmpEncoder, saves the result as
 * comprovante.bmp and passes the decoded Bitmap to ImprimeImagem. Configuration is ignored and
 * reads return nothing.
 */
package jaldebex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalrelin.gerentedocumento.InterfaceImpressora;

import jaldebex.archive.BmpEncoder;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class ImagePrinter extends PrinterDriver {
    public byte[] buffer = null;
    public InterfaceImpressora printer = null;

    public ImagePrinter(InterfaceImpressora printerBase)
    {
        printer = printerBase;
        buffer = null;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean configure(String config) {
    	// nothing to configure
    	return true;
    }

    @Override
    public final int write(byte[] muchData, int length)
    {
        int ret = length;
        byte[] buffer = this.buffer;
        // concatenate arrays manually
        if(buffer != null) {
            int len1 = buffer.length;
            int len2 = len1 + length;
            byte[] dataCopy = (byte[]) Array.newInstance(buffer.getClass().getComponentType(), len2);
            System.arraycopy(buffer, 0, dataCopy, 0, len1);
            System.arraycopy(muchData, 0, dataCopy, len1, length);
            muchData = dataCopy;
        } else {
            // The first write copies only length bytes, so later changes to the caller's array do
            // not reach the buffer; later writes append after the bytes already held.
            muchData = Arrays.copyOf(muchData, length);
        }
        this.buffer = muchData;
        return ret;
    }

    @Override
    public final byte[] takeBuffer()
    {
        return null;
    }

    @Override
    public final int available()
    {
        return 0;
    }

    @Override
    public final boolean waitForResponse(int minBytes, int timeoutMs, Boolean delimiter, byte lastByte)
    {
        return false;
    }

    @Override
    public final void print() {
        if(buffer != null) {
        	// debug buffer
        	BmpEncoder bmp = new BmpEncoder();
            bmp.reset();
            // The raw bytes are saved before conversion, so they are kept even when
            // generateBmpBytes returns null.
            bmp.save("escpos.imp", buffer);
            
            // process buffer
            byte[] process = bmp.generateBmpBytes(buffer);
            if( process != null) {
            	bmp.save("comprovante.bmp", process);
            	
            	// convert and print
            	Bitmap bm = BitmapFactory.decodeByteArray(process, 0/*offset*/, process.length);
                printer.ImprimeImagem(bm);
            }
            // Reset in every case, so the next write starts a new job.
            buffer = null;
        }
    }
}
