/*
 * Stand-in for the PAX DAL's printer (A910/A920 terminals): it keeps the bitmaps given since init
 * and logs them when the job starts. It always has paper, so the status is 0 (ready).
 */
package com.pax.dal;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.pax.dal.exceptions.PrinterDevException;

public class IPrinter {
    static final String TAG = "PaxPrinter";
    private final List<Bitmap> job = new ArrayList<>();
    private boolean initialised;

    public synchronized void init() throws PrinterDevException {
        job.clear();
        initialised = true;
    }

    public synchronized void printBitmap(Bitmap bitmap) throws PrinterDevException {
        if (!initialised) {
            throw new PrinterDevException(1, "printer not initialised");
        }
        job.add(bitmap);
    }

    /** Prints the job and returns the printer status. */
    public synchronized int start() throws PrinterDevException {
        for (Bitmap bitmap : job) {
            Log.i(TAG, "print bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }
        job.clear();
        return 0;
    }

    public synchronized int getStatus() throws PrinterDevException {
        return 0;
    }

    public synchronized void step(int pixels) throws PrinterDevException {
        Log.i(TAG, "feed " + pixels);
    }
}
