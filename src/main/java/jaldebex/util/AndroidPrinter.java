/*
 * Print driver with no response channel. write accumulates bytes in memory. print turns the
 * accumulated bytes into BMP bytes with BmpEncoder, saves them as comprovante.bmp, decodes them to
 * a Bitmap and hands that to the Android print framework, scaled to fit the page. The buffer is
 * dropped after each print attempt, so each job starts empty, and the read-side methods return
 * fixed empty results.
 */
package jaldebex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.print.PrintHelper;

import jaldebex.archive.BmpEncoder;

import java.lang.reflect.Array;
import java.util.Arrays;

// This driver implements the generic Android print service
public final class AndroidPrinter extends PrinterDriver {
	public final class PrinterSettings {
        public String model = "";
    }
    
    public Context context;
    public PrinterSettings settings;
    public byte[] buffer;

    public AndroidPrinter(Context context, String config)
    {
        this.context = context;
        settings = new AndroidPrinter.PrinterSettings();
        buffer = null;
        this.configure(config);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean configure(String config) {
        // Config is KEY:VALUE pairs separated by '|', and a pair without ':' is skipped. A null
        // config throws NullPointerException, including when passed to the constructor.
        String[] pairs = config.split("\\|");
        for( int i = 0 ; i < pairs.length ; i++){
            String tuple = pairs[i];
            String[] prop = tuple.split(":");
            if(prop.length > 1){
                // verifica parâmetros
                if(prop[0].equals("IMPRESSORA"))
                {
                    settings.model = prop[1];
                    if( settings.model.equals("NIX(S)") || settings.model.equals("POS80 Printer") )
                    {
                        // no model-specific settings
                    }
                }
                else if(prop[0].equals("RAW"))
                {
                    // A non-numeric RAW value throws NumberFormatException out of configure.
                    Integer.parseInt(prop[1]);
                }
                else
                {
                	// stop at the first unknown key
                   return true;
                }
            }
        }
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
            // Builds an array of the old length plus length, with the old bytes first: 3 buffered
            // bytes and a 4-byte write give 7.
            byte[] dataCopy = (byte[]) Array.newInstance(buffer.getClass().getComponentType(), len2);
            System.arraycopy(buffer, 0, dataCopy, 0, len1);
            System.arraycopy(muchData, 0, dataCopy, len1, length);
            muchData = dataCopy;
        } else {
            // Copying detaches the buffer from the caller's array. If length exceeds
            // muchData.length the copy is zero-padded, and a negative length throws.
            muchData = Arrays.copyOf(muchData, length);
        }
        this.buffer = muchData;
        return ret;
    }

    @Override
    public final byte[] takeBuffer()
    {
        // Nothing is ever received, so takeBuffer yields null, available reports 0 and
        // waitForResponse fails at once.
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
        	BmpEncoder bmp = new BmpEncoder();
            bmp.reset();
            byte[] process = bmp.generateBmpBytes(buffer);
            if( process != null) {
            	bmp.save("comprovante.bmp", process);
                String printInfo = settings.model;
                Bitmap bm = BitmapFactory.decodeByteArray(process, 0/*offset*/, process.length);

                // print via Android service
                PrintHelper infoPrint = new PrintHelper(context);
                infoPrint.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                infoPrint.printBitmap("comprovante.bmp - JaldeBexFW", bm);
            }
            // Cleared whether or not conversion produced an image, so a failed job is not carried
            // into the next print.
            buffer = null;
        }
    }
}
