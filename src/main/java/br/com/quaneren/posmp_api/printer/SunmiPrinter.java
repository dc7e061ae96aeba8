/*
 * Drives a built-in printer through InnerPrinterManager, whose callback stores the
 * SunmiPrinterService on connect and clears it on disconnect. Each print or eject runs on a new
 * thread that queues a bitmap or text, plus optional line feeds, and commits the buffer. A commit
 * code of 0 becomes onFinish. Any other code makes the callback query updatePrinterState and
 * report error 1 for paper, heat, cover, cutter and black-mark states, or 0 for anything else.
 * ServerPrinterChannel.lineFeedEnabled decides whether each job feeds 5 lines itself or eject does
 * it separately.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.ServerPrinterChannel;

import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;

/**
 * Jobs go through the printer buffer and finish asynchronously in a resultCallback made for each
 * job, which reports to that job's listener.
 */
class SunmiPrinter extends Printer {

    // Printer states returned by SunmiPrinterService.updatePrinterState.
    private static final int STATE_NORMAL = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_COMMUNICATION_ERROR = 3;
    private static final int STATE_OUT_OF_PAPER = 4;
    private static final int STATE_OVERHEATED = 5;
    private static final int STATE_COVER_OPEN = 6;
    private static final int STATE_CUTTER_ERROR = 7;
    private static final int STATE_CUTTER_RECOVERED = 8;
    private static final int STATE_NO_BLACK_MARK = 9;

    /**
     * Codes outside the 1 to 9 range, such as these two, are not in the onPrintResult switch and
     * map to error 0.
     */
    private static final int STATE_NO_PRINTER = 505;
    private static final int STATE_FIRMWARE_UPDATE_FAILED = 507;

    /**
     * This is null before onConnected and after onDisconnected. A worker thread that uses it while
     * null throws, and its catch reports onError(0).
     */
    private SunmiPrinterService service;
    private final Context context;

    public SunmiPrinter(Context context) {
        this.context = context;
        if (service == null) {
            bindService2();
        }
    }

    @Override
    public void eject() {
        // Eject acts only when jobs do not feed paper themselves. It then commits a separate
        // buffered job of 5 line wraps with a null listener, so nobody hears its result.
        if (!ServerPrinterChannel.lineFeedEnabled) {
            //eject the paper
            new Thread(() -> {
                try {
                    service.enterPrinterBuffer(true);
                    service.lineWrap(5, null);
                    service.commitPrinterBufferWithCallback(resultCallback(null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    @Override
    public void print(Bitmap bitmap) {
        this.print(bitmap,null);
    }

    private void bindService2() {
        try {
            // The connection arrives asynchronously, and an InnerPrinterException from the bind
            // call itself is only printed, leaving service null.
            InnerPrinterManager.getInstance().bindService(context,
                    new InnerPrinterCallback() {
                        @Override
                        protected void onConnected(SunmiPrinterService service) {
                            SunmiPrinter.this.service = service;
                        }

                        @Override
                        protected void onDisconnected() {
                            SunmiPrinter.this.service = null;
                        }
                    });
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void print(Bitmap bitmap,PrinterListener listener) {
        // The job is built and committed on a new thread, so print returns before anything is
        // queued. An exception at any step, a null service included, becomes onError(0).
        new Thread(() -> {
            try {
                // The bitmap and the optional line wraps are queued in the buffer and go to the
                // printer together at the commit below.
                service.enterPrinterBuffer(true);
                service.printBitmap(bitmap, null);
                if (ServerPrinterChannel.lineFeedEnabled) {
                    service.lineWrap(5, null);
                }
                service.commitPrinterBufferWithCallback(resultCallback(listener));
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
    public void print(String text) {
        this.print(text,null);
    }

    @Override
    public void print(String text,PrinterListener listener) {
        new Thread(() -> {
            try {
                service.enterPrinterBuffer(true);
                // The text uses an empty font name and size 17. The null callback means only the
                // commit result is reported, not the result of each call.
                service.printTextWithFont(text, "", 17, null);
                if (ServerPrinterChannel.lineFeedEnabled) {
                    service.lineWrap(5, null);
                }
                service.commitPrinterBufferWithCallback(resultCallback(listener));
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

    /**
     * A fresh callback is built for each job and captures that job's listener. Only
     * onRaiseException and onPrintResult act, and with a null listener both do nothing.
     */
    private InnerResultCallback resultCallback(final PrinterListener listener) {
        return new InnerResultCallback() {

        @Override
        public void onRunResult(boolean isSuccess) {

        }

        @Override
        public void onReturnString(String result) {
        }

        @Override
        public void onRaiseException(int code, String msg) {
            // A raised exception is always reported as error 0, whatever its code or message.
            if (listener != null) {
                try {
                    listener.onError(0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPrintResult(int code, String msg) {
           try {
            // Code 0 calls onFinish. With a nonzero code, a state of 4 (out of paper) gives
            // onError(1), while a state of 3 or 505 gives onError(0).
            if (code == 0) {
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
               if (listener != null) {
                    // The printer state is queried only after a failed print and only when a
                    // listener exists, so jobs without one skip this remote call.
                    int output = service.updatePrinterState();
                    switch (output) {
                        case STATE_OUT_OF_PAPER:
                        case STATE_OVERHEATED:
                        case STATE_COVER_OPEN:
                        case STATE_CUTTER_ERROR:
                        case STATE_NO_BLACK_MARK:
                           listener.onError(1);
                            break;
                        default:
                           listener.onError(0);
                            break;
                    }
                }
            }
            } catch (Exception e) {
            e.printStackTrace();
             // A failure in updatePrinterState or in the listener itself falls back to error 0.
             if (listener != null) {
                 try {
                    listener.onError(0);
                    } catch (RemoteException remoteException) {
                            remoteException.printStackTrace();
                    }
            }
           }

        }

        };
    }

    @Override
    public void print(Bitmap valueBitmap, String text, int size) {}

    @Override
    public void close() {}

    @Override
    public void open() {}

    @Override
    public void printServiceConnection() {}

}
