/*
 * Prints through the Tectoy SPIDal hardware service, whose connect callback stores the DAL and
 * marks the printer connected. The first print after each connection obtains an SPIPrinter from
 * the DAL and initializes it. Each print is refused at once when disconnected. Otherwise a new
 * thread sets gray level 180, queues the bitmap or text and, if enabled, eight line wraps, then
 * starts the job. A SUCCESS result becomes onFinish, any other result becomes error 1, and
 * exceptions become error 0. Eject sends the eight line wraps itself when jobs do not.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.ServerPrinterChannel;
import br.com.tectoy.dal.HardwareServiceListenerSP;
import br.com.tectoy.dal.SPIDal;
import br.com.tectoy.printer.SPIPrinter;
import br.com.tectoy.printer.enums.EPrinterReturnsSP;
import br.com.tectoylib.tectoysallmodules.TectoyUser;

class TectoyPrinter extends Printer {

    private SPIDal dal;
    /**
     * print reads this to refuse jobs before the DAL connects, after it disconnects, or when the
     * bind call itself threw.
     */
    private boolean connected;
    /**
     * This stays null until the first print after a connection. eject uses it directly, so an
     * eject before any print throws inside its thread and is only logged.
     */
    private SPIPrinter printer;
    private PrinterListener listener;
    private final Context context;

    public TectoyPrinter(Context context) {
        this.context = context;
        bindDal();
    }

    private void bindDal() {
        try {
            TectoyUser.getInstance().getSPDal(context, new HardwareServiceListenerSP() {
                @Override
                public void onServiceConnected(SPIDal dal) {
                    TectoyPrinter.this.dal = dal;
                    // Clearing the printer makes the next print fetch a printer from the newly
                    // connected DAL.
                    printer = null;
                    connected = true;
                }

                @Override
                public void onServiceDisconnected() {
                    connected = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            connected = false;
        }
    }

    /**
     * Returns true only after initSP has run on a non-null printer from the DAL. A null printer or
     * any exception gives false, which the caller reports as error 0.
     */
    private boolean initPrinter() {
        try {
            printer = dal.getSPIPrinter();
            if (printer != null) {
                printer.initSP();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void eject() {
        if (!ServerPrinterChannel.lineFeedEnabled) {
            //eject the paper
            listener = null;
            new Thread(()-> {
                try {
                    // startSP runs the eight queued line wraps, and its result is ignored.
                    printer.lineWrapSP(8);
                    printer.startSP();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    @Override
    public void print(Bitmap valueBitmap) {
        this.print(valueBitmap, null);
    }

    @Override
    public void print(Bitmap valueBitmap, PrinterListener listener) {
        // Shared field: a later print replaces it; each background job reports to the listener
        // it was started with.
        this.listener = listener;

        // A disconnected DAL is refused on the caller's thread, before any worker thread starts.
        if (!connected) {
            if (listener != null) {
                try {
                    listener.onError(0);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }
            return;
        }

        if (printer == null) {
            // Only the first print after each connection gets here, because onServiceConnected
            // resets printer to null.
            if (!initPrinter()) {
                if (listener != null) {
                    try {
                        listener.onError(0);
                    } catch (RemoteException remoteException) {
                        remoteException.printStackTrace();
                    }
                }
                return;
            }
        }

        new Thread(() -> {
            try {
                // Gray level 180 is set on every job before any content is queued.
                printer.setGraySP(180);
                printer.printBitmapSP(valueBitmap);
                if (ServerPrinterChannel.lineFeedEnabled) {
                    printer.lineWrapSP(8);
                }
                // startSP runs the queued job and returns its status. For example, SUCCESS gives
                // onFinish, while any other value gives onError(1).
                EPrinterReturnsSP result = printer.startSP();
                if (listener != null) {
                    // Exceptions thrown by the listener are only logged here, so they never turn
                    // into a second onError call.
                    try {
                        if (result == EPrinterReturnsSP.SUCCESS) {
                            listener.onFinish();
                        } else {
                            listener.onError(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    try {
                        listener.onError(0);
                    } catch (RemoteException remoteException) {
                        remoteException.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void print(Bitmap valueBitmap, String text, int family) {}

    @Override
    public void print(String valueString) {
        this.print(valueString, null);
    }

    @Override
    public void print(String valueString, PrinterListener listener) {
        // This follows the same flow as the bitmap overload, except that the string is queued as
        // UTF-8 after the size is set.
        this.listener = listener;

        if (!connected) {
            if (listener != null) {
                try {
                    listener.onError(0);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }
            return;
        }

        if (printer == null) {
            if (!initPrinter()) {
                if (listener != null) {
                    try {
                        listener.onError(0);
                    } catch (RemoteException remoteException) {
                        remoteException.printStackTrace();
                    }
                }
                return;
            }
        }

        new Thread(() -> {
            try {
                printer.setGraySP(180);
                // The size is set before the text is queued, so it applies to this string.
                printer.setSizeSP(17);
                printer.printStrSP(valueString, "UTF-8");
                if (ServerPrinterChannel.lineFeedEnabled) {
                    printer.lineWrapSP(8);
                }
                EPrinterReturnsSP result = printer.startSP();
                if (listener != null) {
                    try {
                        if (result == EPrinterReturnsSP.SUCCESS) {
                            listener.onFinish();
                        } else {
                            listener.onError(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    try {
                        listener.onError(0);
                    } catch (RemoteException remoteException) {
                        remoteException.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void close() {}

    @Override
    public void open() {}

    @Override
    public void printServiceConnection() {}

}
