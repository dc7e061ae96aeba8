/*
 * Stand-in for the Perto POS SDK's printer (a vendor jar that no registry serves): it logs the
 * image files and text it is given when printing starts. It always has paper and finishes at once.
 */
package com.perto.pos.perto_sdk;

import android.util.Log;

public class PertoPrinter {
    static final String TAG = "PertoPrinter";
    private static PertoPrinter instance;
    private final StringBuilder job = new StringBuilder();
    private int contrast;

    public static synchronized PertoPrinter getInstance() {
        if (instance == null) {
            instance = new PertoPrinter();
        }
        return instance;
    }

    public synchronized void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public synchronized boolean isProcessing() {
        return false;
    }

    public synchronized boolean isPaperPresent() {
        return true;
    }

    public synchronized void printImage(String path) {
        job.append("image ").append(path).append('\n');
    }

    public synchronized void prepareText(String text) {
        job.append(text).append('\n');
    }

    public synchronized void startPrinting() {
        Log.i(TAG, "print (contrast " + contrast + "):\n" + job);
        job.setLength(0);
    }

    public synchronized void microFeed(int steps) {
        Log.i(TAG, "feed " + steps);
    }
}
