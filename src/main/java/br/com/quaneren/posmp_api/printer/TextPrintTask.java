/*
 * Prints multi-line text through the connected printer service on the thread that runs it, then
 * reports to an optional listener. Like the bitmap task it waits on the owner's connection flag;
 * it then sets the density, prints line by line, registers a callback and commits the job. Service
 * error 240 reaches the listener as 1, other codes as 0.
 */
package br.com.quaneren.posmp_api.printer;

import android.os.RemoteException;

import br.com.quaneren.posmp_api.ServerPrinterChannel;

class TextPrintTask implements Runnable {
    final UsdkPrinter owner;
    final String text;
    final PrinterListener listener;

    TextPrintTask(UsdkPrinter owner, String text, PrinterListener listener) {
        this.owner = owner;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void run() {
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
            // If the stub is still null after about 2 s, the RemoteException thrown here is caught
            // below and reported as error 0.
            if (owner.printerStub == null) {
                throw new RemoteException("printer service not connected");
            }

            // split drops trailing empty strings: "A\nB\n" prints two lines, "A\n\nB" three with a
            // blank one, and "" one empty line. A null text throws NullPointerException, which the
            // RemoteException catch does not handle.
            String[] lines = text.split("\n");

            int mode = 0x0F;

            owner.printerStub.setPrintDensity(mode);

            for (String line : lines) {
                owner.printerStub.printText(0, line);
            }

            if (ServerPrinterChannel.enabled) {
                owner.printerStub.setPaperFeed(0x05);
            }

            // The callback is registered before commitPrint, so it is in place when the committed
            // job reports back.
            owner.printerStub.setPrintListener(new TextPrintCallback(this));

            owner.printerStub.commitPrint();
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

    class TextPrintCallback extends PrinterListener.Stub {
        final TextPrintTask task;

        TextPrintCallback(TextPrintTask task) {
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
