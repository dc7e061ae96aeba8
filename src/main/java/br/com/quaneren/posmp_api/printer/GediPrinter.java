/*
 * Prints bitmaps and text on a GEDI printer, running each job on a new thread that first joins
 * initThread. A job reads Status(), and any non-OK status goes to the listener and ends the job.
 * Otherwise the job sets MEDIUM density, calls Init, draws the content, feeds blank lines and
 * calls Output before onFinish. Failures anywhere in a job are caught and reported as
 * ERRO_DESCONHECIDO. open, eject, close, printServiceConnection and the aligned bitmap print have
 * empty bodies.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.RemoteException;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Alignment;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;

/**
 * Printer using the Alvonia GEDI library. The device handle becomes available only after the
 * constructor's background thread finishes.
 */
class GediPrinter extends Printer {
    private PrinterListener listener;
    /**
     * One Typeface shared by every text job.
     */
    private final Typeface typeface = Typeface.create("NORMAL", Typeface.NORMAL);
    private IGEDI gedi = null;
    private IPRNTR printerDevice = null;
    private GEDI_PRNTR_e_Status status = null;
    private GEDI_PRNTR_st_StringConfig stringConfig = null;
    private GEDI_PRNTR_st_PictureConfig pictureConfig = null;
    private final Thread initThread;

    public GediPrinter(Context context) {
        // GEDI.init runs on the calling thread, before the background lookup of the instance and
        // printer.
        GEDI.init(context);

        // printerDevice is set roughly one second after construction; print jobs wait for it.
        initThread = new Thread(() -> {
            try {
                gedi = GEDI.getInstance(context);
                try {
                    // An interrupt during this wait is only logged, and getPRNTR still runs
                    // afterwards.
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
        // The most recent listener is kept in a field; each job reports errors to the listener
        // passed with its own call.
        this.listener = listener;
        new Thread(() -> {
            try {
                // Waits for initialisation to end. Once initThread has finished, join returns at
                // once for every later job.
                initThread.join();
                GEDI_PRNTR_e_Status status = printerDevice.Status();
                // The field keeps only the last status read by any job, and this job decides on
                // its local copy.
                this.status = status;
                if (status != GEDI_PRNTR_e_Status.OK) {
                    if (listener != null) {
                        // Maps GEDI status to listener codes: OUT_OF_PAPER becomes ERRO_SEM_PAPEL,
                        // any other non-OK status ERRO_DESCONHECIDO.
                        listener.onError(status == GEDI_PRNTR_e_Status.OUT_OF_PAPER ? ERRO_SEM_PAPEL : ERRO_DESCONHECIDO);
                    }
                    // If onError above throws RemoteException, the outer catch reports
                    // ERRO_DESCONHECIDO as well, so the listener receives two errors.
                    return;
                }
                // Built per job so concurrent jobs keep separate settings. The field of the same
                // name is not touched.
                GEDI_PRNTR_st_PictureConfig pictureConfig = new GEDI_PRNTR_st_PictureConfig();
                pictureConfig.alignment = GEDI_PRNTR_e_Alignment.valueOf("CENTER");
                pictureConfig.offset = 0;
                pictureConfig.height = bitmap.getHeight();
                pictureConfig.width = bitmap.getWidth();

                // Density is set before Init on every job. onFinish follows only if Output and the
                // steps before it return without throwing.
                printerDevice.SetPrintDensity(GEDI_PRNTR_e_PrintDensity.MEDIUM);
                printerDevice.Init();
                printerDevice.DrawPictureExt(pictureConfig, bitmap);
                // An image is followed by 20 blank lines, and text by 10.
                printerDevice.DrawBlankLine(20);
                printerDevice.Output();

                if (listener != null) {
                    listener.onFinish();
                }
            } catch (Exception e) {
                // Catches any exception, including a RemoteException thrown by onFinish, so a
                // listener can receive onFinish and then onError.
                e.printStackTrace();
                if (listener != null) {
                    try {
                        listener.onError(ERRO_DESCONHECIDO);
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
                        listener.onError(status == GEDI_PRNTR_e_Status.OUT_OF_PAPER ? ERRO_SEM_PAPEL : ERRO_DESCONHECIDO);
                    }
                    return;
                }

                GEDI_PRNTR_st_StringConfig stringConfig = new GEDI_PRNTR_st_StringConfig(new Paint());
                // Resolves to Paint.Align.CENTER through the static enum valueOf.
                stringConfig.paint.setTextAlign(Paint.Align.CENTER.valueOf("CENTER"));
                stringConfig.offset = 0;
                stringConfig.lineSpace = 0;
                stringConfig.paint.setTypeface(typeface);
                // Text is drawn centred at size 16, with zero offset and zero line spacing.
                stringConfig.paint.setTextSize(16);

                printerDevice.SetPrintDensity(GEDI_PRNTR_e_PrintDensity.MEDIUM);
                printerDevice.Init();
                printerDevice.DrawStringExt(stringConfig, text);
                printerDevice.DrawBlankLine(10);
                printerDevice.Output();

                if (listener != null) {
                    listener.onFinish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    try {
                        listener.onError(ERRO_DESCONHECIDO);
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
