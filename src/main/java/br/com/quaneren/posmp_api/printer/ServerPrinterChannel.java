package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Print jobs on the binder-pool printer (PosPrinter2): what is given between startJob and endJob
 * is kept and sent to the printer in order by endJob. Building it connects to the pool and blocks
 * until the pool answers.
 */
class ServerPrinterChannel {

    enum Alignment {
        CENTER
    }

    private interface Step {
        void run(PosPrinter2 printer) throws RemoteException;
    }

    private final PosPrinter2 printer;
    private final List<Step> job = new ArrayList<>();

    ServerPrinterChannel(Context context) {
        printer = new PosPrinter2(context);
    }

    /** status[0] receives the printer status; 0 is ready. */
    int queryStatus(int[] status) throws RemoteException {
        return printer.readStatus(status);
    }

    synchronized void startJob() {
        job.clear();
    }

    synchronized void printText(final String text, final int size, final Alignment alignment, final boolean bold, final boolean feed) {
        job.add(new Step() {
            @Override
            public void run(PosPrinter2 printer) throws RemoteException {
                printer.printText(text, size, PosPrinter2.Alignment.valueOf(alignment.name()), bold, feed);
            }
        });
    }

    /** The bitmap is scaled to width x height first; alignment is a PosPrinter2.Alignment ordinal. */
    synchronized void printBitmap(Bitmap bitmap, int width, int height, final int alignMode, final int alignment) {
        final Bitmap scaled = (bitmap.getWidth() == width && bitmap.getHeight() == height)
                ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        job.add(new Step() {
            @Override
            public void run(PosPrinter2 printer) throws RemoteException {
                printer.printBitmap(scaled, alignMode, PosPrinter2.Alignment.values()[alignment]);
            }
        });
    }

    synchronized void feedLines(final int lines) {
        job.add(new Step() {
            @Override
            public void run(PosPrinter2 printer) throws RemoteException {
                printer.printTextLine("", lines, true);
            }
        });
    }

    /** Sends the job; a failing step stops it and the rest is dropped. */
    synchronized void endJob() throws RemoteException {
        try {
            for (Step step : job) {
                step.run(printer);
            }
        } finally {
            job.clear();
        }
    }
}
