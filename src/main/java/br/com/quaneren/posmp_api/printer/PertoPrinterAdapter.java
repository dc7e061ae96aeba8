/*
 * Prints bitmaps and text on a device printer obtained from its SDK's getInstance, starting a new
 * thread for each job. A job busy-waits while the printer reports processing, checks for paper,
 * queues the content, starts printing with a micro feed, then busy-waits again until processing
 * ends before calling onFinish. No paper gives onError(1) and an exception gives onError(0). The
 * single-argument print methods use a null listener.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.RemoteException;

import com.perto.pos.perto_sdk.PertoPrinter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class PertoPrinterAdapter extends Printer {
    PertoPrinter printer;
    private Context context;

    public PertoPrinterAdapter(Context context) {
        this.context = context;

        printer = PertoPrinter.getInstance();

        // A contrast failure is only logged, so construction still succeeds.
        try {
            printer.setContrast(160);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void open() {
    }

    @Override
    public void eject() {
    }

    @Override
    public void print(Bitmap bitmap) {
        print(bitmap, null);
    }

    @Override
    public void printServiceConnection() {

    }

    @Override
    public void print(Bitmap bitmap, PrinterListener listener) {
        // Each call gets its own thread, and the isProcessing wait is the only thing ordering jobs
        // against each other.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Thread.yield keeps this loop spinning with no time limit; it ends only when
                    // the SDK reports the printer is no longer processing.
                    while (printer.isProcessing()) {
                        Thread.yield();
                    }

                    if (printer.isPaperPresent()) {
                        // Each bitmap job writes its own temporary file on external storage,
                        // removed once the device has finished with it.
                        File file = File.createTempFile("temp", ".png", Environment.getExternalStorageDirectory());
                        String path = file.toString();

                        // The image is written as PNG, whose lossless format ignores the quality
                        // value 100; try-with-resources closes the stream before printImage reads
                        // the path.
                        try (FileOutputStream stream = new FileOutputStream(path)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        } catch (IOException e) {
                            // A failed write reports error 0, deletes the temp file and returns
                            // before anything is sent to the printer.
                            e.printStackTrace();

                            if (listener != null) {
                                try {
                                    listener.onError(0);
                                } catch (RemoteException ex) {
                                    ex.printStackTrace();
                                }
                            }

                            file.delete();
                            return;
                        }

                        printer.printImage(path);
                        printer.startPrinting();
                        printer.microFeed(120);

                        while (printer.isProcessing()) {
                            Thread.yield();
                        }
                        file.delete();

                        if (listener != null) {
                            try {
                                listener.onFinish();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Missing paper is reported as error 1 and nothing is printed.
                        if (listener != null) {
                            try {
                                listener.onError(1);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown after the thread starts, from the SDK or the file
                    // calls, ends the job with error 0.
                    e.printStackTrace();

                    if (listener != null) {
                        try {
                            listener.onError(0);
                        } catch (RemoteException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void print(Bitmap bitmap, String text, int imageWidth) {

    }

    @Override
    public void print(String text, PrinterListener listener) {
        // Same waits, paper check and callbacks as the bitmap job, but the text goes straight to
        // prepareText with no temporary file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (printer.isProcessing()) {
                        Thread.yield();
                    }

                    if (printer.isPaperPresent()) {
                        printer.prepareText(text);
                        printer.startPrinting();
                        printer.microFeed(120);

                        while (printer.isProcessing()) {
                            Thread.yield();
                        }

                        if (listener != null) {
                            try {
                                listener.onFinish();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (listener != null) {
                            try {
                                listener.onError(1);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    if (listener != null) {
                        try {
                            listener.onError(0);
                        } catch (RemoteException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void print(String text) {
        print(text, null);
    }

    @Override
    public void close() {
    }
}
