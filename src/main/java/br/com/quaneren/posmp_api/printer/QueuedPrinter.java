/*
 * Queues bitmap and text print jobs on the single-thread executor from Logger2, so jobs run one at
 * a time in submission order. The constructor creates the session manager with this object as its
 * connection listener and starts connecting; onConnected initialises the manager and clears the
 * processing flag. Each queued job spins until that flag is false, checks paper only when a
 * listener was given, prints, adds a paper feed when the server channel is on, and reports
 * onFinish. Exceptions give onError(0) and missing paper gives onError(1).
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.ServerPrinterChannel;

class QueuedPrinter extends Printer implements XchengPrinter.ConnectionListener {
    private final XchengPrinter sessionManager;

    /**
     * Starts true and is cleared only by onConnected, so every job waits for the first connection;
     * volatile so the executor thread sees the write made in onConnected.
     */
    private volatile boolean processing = true;

    public QueuedPrinter(Context context) {
        sessionManager = new XchengPrinter(context, this);

        sessionManager.connect();
    }

    @Override
    public void open() {
    }

    @Override
    public void eject() {
        // With the server channel on, each print job feeds paper itself, so eject does nothing;
        // otherwise the feed is queued behind earlier jobs.
        if (!ServerPrinterChannel.enabled) {
            br.com.quaneren.posmp_api.Logger2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (processing) {
                            Thread.yield();
                        }

                        sessionManager.printWrapPaper(0x03);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void print(Bitmap bitmap) {
        print(bitmap, null);
    }

    @Override
    public void printServiceConnection() {
    }

    @Override
    public void onConnected() {
        // init runs before processing is cleared, so no queued job prints on an uninitialised
        // manager.
        sessionManager.init();

        processing = false;
    }

    @Override
    public void print(Bitmap bitmap, PrinterListener listener) {
        br.com.quaneren.posmp_api.Logger2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Because the executor has one thread, a job spinning here holds back every
                    // later job, including eject, until onConnected runs; there is no time limit.
                    while (processing) {
                        Thread.yield();
                    }

                    if (listener != null) {
                        // Paper is checked only when a listener is given; a job with a null
                        // listener prints without the check.
                        if (!sessionManager.hasPaper()) {
                            try {
                                listener.onError(1);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                            return;
                        }
                    }

                    sessionManager.printBase64Bitmap(bitmap);

                    if (ServerPrinterChannel.enabled) {
                        sessionManager.printWrapPaper(0x03);
                    }

                    // A RemoteException from onFinish falls into the catch below, so the same
                    // listener then receives onError(0).
                    if (listener != null) {
                        listener.onFinish();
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
        });
    }

    @Override
    public void print(Bitmap bitmap, String text, int imageWidth) {

    }

    @Override
    public void print(String text, PrinterListener listener) {
        br.com.quaneren.posmp_api.Logger2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (processing) {
                        Thread.yield();
                    }

                    if (listener != null) {
                        if (!sessionManager.hasPaper()) {
                            try {
                                listener.onError(1);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                            return;
                        }
                    }

                    sessionManager.printText(text);

                    if (ServerPrinterChannel.enabled) {
                        sessionManager.printWrapPaper(0x02);
                    }

                    if (listener != null) {
                        listener.onFinish();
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
        });
    }

    @Override
    public void print(String text) {
        print(text, null);
    }

    @Override
    public void close() {
    }
}
