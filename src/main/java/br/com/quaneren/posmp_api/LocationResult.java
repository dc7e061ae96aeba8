package br.com.quaneren.posmp_api;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.pax.dal.IPrinter;
import com.pax.dal.exceptions.PrinterDevException;

/**
 * One print session on the terminal's own printer: activate, submit the bitmaps, read the status
 * (which prints them) and finish.
 */
public class LocationResult {
    /** The printer is still printing. */
    static final int STATUS_BUSY = 1;
    /** Paper fed by finish so the receipt clears the tear bar. */
    static final int FINISH_FEED = 48;

    private final IPrinter printer;
    private int timeoutSeconds;

    LocationResult(IPrinter printer) {
        this.printer = printer;
    }

    public void activate() throws PrinterDevException {
        printer.init();
    }

    public void submit(Bitmap task) throws PrinterDevException {
        printer.printBitmap(task);
    }

    /** How long getStatus waits for a busy printer. */
    public void setTimeout(int seconds) {
        this.timeoutSeconds = seconds;
    }

    /**
     * Prints what was submitted and returns the printer's status, waiting up to the timeout while
     * it is busy: 0 ready, 2 out of paper.
     */
    public int getStatus() throws PrinterDevException {
        int status = printer.start();
        long deadline = SystemClock.uptimeMillis() + timeoutSeconds * 1000L;
        while (status == STATUS_BUSY && SystemClock.uptimeMillis() < deadline) {
            SystemClock.sleep(100);
            status = printer.getStatus();
        }
        return status;
    }

    public void finish() throws PrinterDevException {
        printer.step(FINISH_FEED);
    }
}
