/*
 * Prints one bitmap through the connected printer service on whatever thread runs it, then reports
 * the outcome to an optional listener. It reads its owner's shared disconnected flag and
 * printerStub, waits briefly for the connection, sends the scaled image and then registers a
 * callback that translates the service's error codes before passing them on. Remote-call failures
 * in run are reported as error 0.
 */
package br.com.quaneren.posmp_api.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.ServerPrinterChannel;

class BitmapPrintTask implements Runnable {
    final UsdkPrinter owner;
    final Bitmap bitmap;
    final PrinterListener listener;

    BitmapPrintTask(UsdkPrinter owner, Bitmap bitmap, PrinterListener listener) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Scaling happens before the try block, so a failure here is not reported to the listener.
        // The height keeps the aspect ratio with integer division: 760x1000 gives 380x500, while a
        // 2000x4 strip gives 0, raised to 1 by Math.max.
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, 380, Math.max(1, bitmap.getHeight() * 380 / bitmap.getWidth()), false);

        try {
            int count = 0;

            // Wait up to 20 x 100 ms for the service to connect
            while (owner.disconnected && count < 20) {
                count++;

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // After the wait the stub is checked rather than the flag, so a stub left from an
            // earlier connection is still used.
            if (owner.printerStub == null) {
                throw new RemoteException("printer service not connected");
            }

            PrintHelper2.printBitmap(owner.printerStub, resized);

            if (ServerPrinterChannel.enabled) {
                owner.printerStub.setPaperFeed(0x05);
            }

            owner.printerStub.setPrintListener(new BitmapPrintCallback(this));
        } catch (RemoteException e) {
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

    class BitmapPrintCallback extends PrinterListener.Stub {
        final BitmapPrintTask task;

        BitmapPrintCallback(BitmapPrintTask task) {
            this.task = task;
        }

        @Override
        public void onFinish() {
            if (task.listener != null) {
                try {
                    task.listener.onFinish();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(int error) {
            if (task.listener != null) {
                // Service error 240 becomes listener error 1; every other code becomes 0.
                if (error == 240) {
                    try {
                        task.listener.onError(1);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        task.listener.onError(0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
