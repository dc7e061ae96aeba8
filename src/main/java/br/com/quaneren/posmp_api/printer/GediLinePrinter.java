/*
 * Drives a GEDI printer for bitmaps and text, running each job on its own new thread. The
 * constructor initialises GEDI and starts initThread, which later fills gedi and printerDevice.
 * Every job joins that thread first, so no job touches printerDevice before initialisation has
 * ended. A job reads the device status and reports a non-OK status through the listener; otherwise
 * it runs Init, a draw call, a blank-line feed and Output, then calls onFinish. open, eject,
 * close, printServiceConnection and the aligned bitmap print have empty bodies.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.RemoteException;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Alignment;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;

class GediLinePrinter extends Printer {
    private PrinterListener listener;
    /**
     * Built once and shared by the Paint of every text job.
     */
    private final Typeface typeface = Typeface.create("NORMAL", Typeface.NORMAL);
    private IGEDI gedi = null;
    private IPRNTR printerDevice = null;
    private GEDI_PRNTR_e_Status status = null;
    private GEDI_PRNTR_st_StringConfig stringConfig = null;
    private GEDI_PRNTR_st_PictureConfig pictureConfig = null;
    private final Thread initThread;

    public GediLinePrinter(Context context) {
        GEDI.init(context);

        initThread = new Thread(() -> {
            try {
                gedi = GEDI.getInstance(context);
                try {
                    // printerDevice is set about one second after construction. An interrupt
                    // during this wait is only logged, and getPRNTR still runs.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                printerDevice = gedi.getPRNTR();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        initThread.start();
    }

    @Override
    public void print(final Bitmap bitmap) {
        print(bitmap, null);
    }

    @Override
    public void print(final Bitmap bitmap, final PrinterListener listener) {
        // Field copy of the listener; concurrent jobs overwrite it.
        this.listener = listener;
        new Thread(() -> {
            try {
                // Blocks this job until initialisation has ended, whether it succeeded or not.
                // Once initThread has finished, join returns at once.
                initThread.join();
                GEDI_PRNTR_e_Status status = printerDevice.Status();
                // The shared field keeps only the last status read by any job. The decision below
                // uses the local copy.
                this.status = status;
                if (status != GEDI_PRNTR_e_Status.OK) {
                    if (listener != null) {
                        // OUT_OF_PAPER maps to code 1 and any other non-OK status to 0. If onError
                        // itself throws RemoteException, the outer catch calls onError(0) a second
                        // time.
                        listener.onError(status == GEDI_PRNTR_e_Status.OUT_OF_PAPER ? 1 : 0);
                    }
                    return;
                }
                GEDI_PRNTR_st_PictureConfig pictureConfig = new GEDI_PRNTR_st_PictureConfig();
                pictureConfig.alignment = GEDI_PRNTR_e_Alignment.valueOf("CENTER");
                pictureConfig.offset = 0;
                // The picture is configured at the bitmap's own pixel width and height.
                pictureConfig.height = bitmap.getHeight();
                pictureConfig.width = bitmap.getWidth();

                // Each job runs Init, draw, blank lines, then Output. onFinish below is reached
                // only if all four return without throwing.
                printerDevice.Init();
                printerDevice.DrawPictureExt(pictureConfig, bitmap);
                // Feeds 4 blank lines after an image, against 20 after text.
                printerDevice.DrawBlankLine(4);
                printerDevice.Output();

                if (listener != null) {
                    listener.onFinish();
                }
            } catch (Exception e) {
                // Any failure, including a RemoteException from onFinish, ends with one onError(0)
                // call when a listener was given.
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
        print(text, null);
    }

    @Override
    public void print(String text, PrinterListener listener) {
        this.listener = listener;
        new Thread(() ->
        {
            try {
                initThread.join();
                GEDI_PRNTR_e_Status status = printerDevice.Status();
                this.status = status;
                if (status != GEDI_PRNTR_e_Status.OK) {
                    if (listener != null) {
                        listener.onError(status == GEDI_PRNTR_e_Status.OUT_OF_PAPER ? 1 : 0);
                    }
                    return;
                }

                GEDI_PRNTR_st_StringConfig stringConfig = new GEDI_PRNTR_st_StringConfig(new Paint());
                // Resolves to Paint.Align.CENTER, because valueOf is the static enum lookup
                // reached through the CENTER constant.
                stringConfig.paint.setTextAlign(Paint.Align.CENTER.valueOf("CENTER"));
                stringConfig.offset = 0;
                stringConfig.lineSpace = 0;
                stringConfig.paint.setTypeface(typeface);
                stringConfig.paint.setTextSize(16);

                printerDevice.Init();
                printerDevice.DrawStringExt(stringConfig, text);
                printerDevice.DrawBlankLine(20);
                printerDevice.Output();

                if (listener != null) {
                    listener.onFinish();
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
    public void open() {
    }

    @Override
    public void eject() {
    }

    @Override
    public void close() {
    }

    @Override
    public void print(Bitmap bitmap, String alignment, int offset) {
    }

    @Override
    public void printServiceConnection() {
    }
}
