/*
 * Prints bitmaps and text, and feeds paper, through a ServerPrinterChannel that a background
 * thread creates in the public constructor. Each operation starts its own thread and spins with
 * Thread.yield until the volatile device field is set. It then queries the status into a
 * one-element array and runs startJob, the print or feed call, and endJob. Print results reach the
 * listener as onFinish or an error code, while eject has no listener. DeviceConfig.needsFeed
 * decides whether the 10-line feed happens after each print or in eject.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.DeviceConfig;

class PosPrinter extends Printer {
    private static int okStatus = 0x00;
    private static int lineFeed = (0x06);
    private static int paperOutStatus = (0x8A);
    private static int coverOpenStatus = (0x8B);
    /**
     * Volatile so the spinning job threads see the channel once the constructor's thread assigns
     * it.
     */
    private volatile ServerPrinterChannel device = null;
    private Context context;

    private PosPrinter() {
    }

    @Override
    public void eject() {
        // When needsFeed is true, every print job already feeds 10 lines after printing, so eject
        // adds none.
        if (DeviceConfig.needsFeed) {
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // the channel is created asynchronously by the constructor
                while (device == null)
                    Thread.yield();

                try {
                    int[] status = new int[1];
                    device.queryStatus(status);

                    // Only the paper-out status skips the feed. Any other status still feeds 10
                    // lines.
                    if (status[0] == PosPrinter.paperOutStatus)
                        return;

                    device.startJob();
                    device.feedLines(10);
                    device.endJob();
                } catch (RemoteException e) {
                    // A RemoteException is only logged, because eject has no listener to report it
                    // to.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    public void print(final Bitmap bitmap) {
        print(bitmap, null);
    }

    @Override
    public void print(final Bitmap bitmap, final PrinterListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (device == null)
                    Thread.yield();

                try {
                    int[] status = new int[1];
                    device.queryStatus(status);

                    // Bitmaps print only on okStatus. paperOutStatus reports ERRO_SEM_PAPEL, while
                    // coverOpenStatus or any other value reports ERRO_DESCONHECIDO.
                    if (status[0] != PosPrinter.okStatus) {
                        if (listener != null) {
                            try {
                                int errCode = ERRO_DESCONHECIDO;
                                if (status[0] == paperOutStatus) {
                                    errCode = ERRO_SEM_PAPEL;
                                }
                                listener.onError(errCode);
                            } catch (RemoteException remoteException) {
                                remoteException.printStackTrace();
                            }
                        }
                        return;
                    }

                    device.startJob();
                    device.printBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), 1, 0);
                    // With needsFeed set, the feed runs inside the same job, before endJob.
                    if (DeviceConfig.needsFeed) {
                        device.feedLines(10);
                    }
                    device.endJob();

                    // onFinish runs only after endJob returns. A RemoteException from onFinish
                    // lands in the catch and is followed by onError(ERRO_DESCONHECIDO).
                    if (listener != null) {
                        listener.onFinish();
                    }
                } catch (RemoteException e) {
                    // Only RemoteException is caught. Any other exception ends the thread without
                    // calling the listener.
                    e.printStackTrace();
                    if (listener != null) {
                        try {
                            listener.onError(ERRO_DESCONHECIDO);
                        } catch (RemoteException remoteException) {
                            remoteException.printStackTrace();
                        }
                    }
                }
            }
        });

        thread.start();
    }

    public PosPrinter(final Context context) {
        this.context = context;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Creates the channel off the caller's thread. Until this assignment finishes,
                // every job spins.
                device = new ServerPrinterChannel(context);
            }
        });
        thread.start();
    }

    @Override
    public void print(String text) {
        print(text, null);
    }

    @Override
    public void print(final String text, final PrinterListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (device == null)
                    Thread.yield();

                try {
                    int[] status = new int[1];
                    device.queryStatus(status);

                    // Text checks only for paper out, so coverOpenStatus or any other non-OK
                    // status still goes on to print.
                    if (status[0] == paperOutStatus)  {
                        if (listener != null) {
                            try {
                                listener.onError(ERRO_SEM_PAPEL);
                            } catch (RemoteException remoteException) {
                                remoteException.printStackTrace();
                            }
                        }
                        return;
                    }
                    device.startJob();
                    device.printText(text, 15, ServerPrinterChannel.Alignment.CENTER, false, false);
                    if (DeviceConfig.needsFeed) {
                        device.feedLines(10);
                    }
                    device.endJob();

                    if (listener != null) {
                        listener.onFinish();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        try {
                            listener.onError(ERRO_DESCONHECIDO);
                        } catch (RemoteException remoteException) {
                            remoteException.printStackTrace();
                        }
                    }
                }
            }
        });
        thread.start();

    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public void print(Bitmap bitmap, String password, int format) {
    }

    @Override
    public void printServiceConnection() {
    }
}
