package br.com.quaneren.posmp_api.printer;

import android.accounts.Account;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.clover.sdk.util.CloverAccount;
import com.clover.sdk.v1.printer.job.ImagePrintJob;
import com.clover.sdk.v1.printer.job.PrintJob;
import com.clover.sdk.v1.printer.job.TextPrintJob;

/**
 * Printer of the Clover terminals: each job goes to the device's print service as a print job of
 * the Clover account. The job is handed over on a worker thread and the listener hears onFinish
 * once the service has taken it; eject feeds nothing, as the service ends each receipt itself.
 */
class CloverPrinter extends Printer {
    private final Context context;

    public CloverPrinter(Context context) {
        this.context = context;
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
    public void printServiceConnection() {
    }

    @Override
    public void print(Bitmap bitmap) {
        print(bitmap, null);
    }

    @Override
    public void print(String text) {
        print(text, null);
    }

    @Override
    public void print(Bitmap bitmap, String text, int imageWidth) {
        submit(new ImagePrintJob.Builder().bitmap(bitmap).build(), null);
        submit(new TextPrintJob.Builder().text(text).build(), null);
    }

    @Override
    public void print(Bitmap bitmap, PrinterListener listener) {
        submit(new ImagePrintJob.Builder().bitmap(bitmap).build(), listener);
    }

    @Override
    public void print(String text, PrinterListener listener) {
        submit(new TextPrintJob.Builder().text(text).build(), listener);
    }

    private void submit(final PrintJob job, final PrinterListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Account account = CloverAccount.getAccount(context);
                    if (account == null) {
                        throw new IllegalStateException("No Clover account on this device");
                    }
                    job.print(context, account);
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
        }).start();
    }
}
