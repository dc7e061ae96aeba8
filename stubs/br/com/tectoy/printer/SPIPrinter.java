/*
 * Stand-in for the Tectoy terminal SDK's printer (a vendor jar that no registry serves): it queues
 * what it is given and logs the job on startSP. It always has paper.
 */
package br.com.tectoy.printer;

import android.graphics.Bitmap;
import android.util.Log;

import br.com.tectoy.printer.enums.EPrinterReturnsSP;

public class SPIPrinter {
    static final String TAG = "SPIPrinter";
    private final StringBuilder job = new StringBuilder();
    private int gray;
    private int size;

    public synchronized void initSP() {
        job.setLength(0);
    }

    public synchronized void setGraySP(int gray) {
        this.gray = gray;
    }

    public synchronized void setSizeSP(int size) {
        this.size = size;
    }

    public synchronized void printBitmapSP(Bitmap bitmap) {
        job.append("bitmap ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight()).append('\n');
    }

    public synchronized void printStrSP(String text, String charset) {
        job.append(text).append('\n');
    }

    public synchronized void lineWrapSP(int lines) {
        job.append("feed ").append(lines).append('\n');
    }

    public synchronized EPrinterReturnsSP startSP() {
        Log.i(TAG, "print (gray " + gray + ", size " + size + "):\n" + job);
        job.setLength(0);
        return EPrinterReturnsSP.SUCCESS;
    }
}
