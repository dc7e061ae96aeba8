/*
 * Prints bitmaps and text through a session-based printer helper, one background thread per job.
 * Each print call first runs connect(), which builds and activates a fresh session and obtains a
 * helper, storing both in fields; the job then captures those two objects locally. The worker
 * builds a one-item document, submits it, reads the session status and reports onFinish or an
 * error code to the listener. The one-argument print methods pass a null listener, so their
 * results are only logged.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.pax.dal.exceptions.PrinterDevException;

import br.com.quaneren.posmp_api.DeviceSessionBuilder;
import br.com.quaneren.posmp_api.LocationResult;
import br.com.quaneren.posmp_api.PrinterHelper;
import br.com.quaneren.posmp_api.ReceiptDocument;

class PaxPrinter extends Printer {
    private PrinterHelper helper;
    private LocationResult session;
    private static int STATUS_ERROR = 2;

    private Context context;

    public PaxPrinter(Context context) {
        this.context = context;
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

    /**
     * Errors are only logged and leave session and helper null.
     */
    private void connect() {
        try {
            // A new session is built and activated on every print call, replacing the previous
            // field values.
            session = DeviceSessionBuilder.create().withContext(context).build();

            session.activate();

            helper = PrinterHelper.obtain(context);
        } catch (Exception e) {
            e.printStackTrace();
            session = null;
            helper = null;
        }
    }

    /**
     * Sends the code only when a listener is given; a RemoteException from the listener is only
     * logged, so callers need no try block.
     */
    private static void reportError(PrinterListener listener, int code) {
        if (listener != null) {
            try {
                listener.onError(code);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void print(Bitmap bitmap, PrinterListener listener) {
        connect();
        // Local copies tie the background thread to the session and helper made by this call, even
        // if another print call runs connect() and replaces the fields meanwhile.
        final PrinterHelper helper = this.helper;
        final LocationResult session = this.session;
        if (helper == null || session == null) {
            // Setup failure is reported at once on the calling thread as error 0, and no thread is
            // started.
            reportError(listener, 0);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ReceiptDocument document = helper.createDocument();
                    document.builder().addImage(bitmap);

                    session.submit(helper.buildTask(document, 400));
                    session.setTimeout(4);

                    // Status 2 is reported as error 1; the session is finished before either
                    // callback.
                    if (session.getStatus() == STATUS_ERROR) {
                        session.finish();

                        if (listener != null) {
                            try {
                                listener.onError(1);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        session.finish();

                        if (listener != null) {
                            try {
                                listener.onFinish();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (PrinterDevException e) {
                    e.printStackTrace();
                    // Only PrinterDevException is handled here; finish() has its own try so that a
                    // failure while finishing still lets the listener receive error 0.
                    try {
                        session.finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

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
        // Follows the same connect, local-copy, status and error-reporting steps as the bitmap
        // overload; only the document content differs.
        connect();
        final PrinterHelper helper = this.helper;
        final LocationResult session = this.session;
        if (helper == null || session == null) {
            reportError(listener, 0);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ReceiptDocument document = helper.createDocument();

                    document.builder().addText(text, 18);

                    session.submit(helper.buildTask(document, 400));
                    session.setTimeout(4);

                    if (session.getStatus() == STATUS_ERROR) {
                        session.finish();

                        if (listener != null) {
                            try {
                                listener.onError(1);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        session.finish();

                        if (listener != null) {
                            try {
                                listener.onFinish();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (PrinterDevException e) {
                    e.printStackTrace();
                    try {
                        session.finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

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
