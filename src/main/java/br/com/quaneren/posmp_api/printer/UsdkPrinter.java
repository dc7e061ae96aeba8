/*
 * Binds to a printer service and prints through its IPrinter2 interface. The constructor marks the
 * printer disconnected and binds; when the service connects, the callback obtains the device
 * service, sets its config, fetches the printer stub, applies mode 1 and only then clears
 * disconnected. The two-argument print methods start a new thread per call with BitmapPrintTask or
 * TextPrintTask, which read the shared volatile printerStub and disconnected fields and wait up to
 * about 2 s for the connection. disconnect() unbinds only when the printer reports status 100.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import br.com.quaneren.posmp_api.IPrinter2;
import br.com.quaneren.posmp_api.ServerPrinterChannel;

class UsdkPrinter extends Printer {
    public interface CommandCode {
        int RESULT_OK = 0x01;
        int RESULT_FAIL = 0x02;
        int RESULT_PAPER_OUT = 0x03;
        int RESULT_OVERHEAT = 0x04;
        int RESULT_TIMEOUT = 0x05;
        int RESULT_BUSY = 0x06;
        int RESULT_CANCELLED = 0x07;
        int RESULT_RETRY = 0x08;
        int RESULT_UNKNOWN = 0x09;
        int RESULT_LOW_BATTERY = 0x0A;
    }

    public interface PrintMode {
        int MODE_A = 0x01;
        int MODE_B = 0x02;
        int MODE_C = 0x03;
        int MODE_D = 0x04;
    }

    public interface ParamCode {
        int PARAM_MODE_A = 0x01;
        int PARAM_MODE_B = 0x02;
        int PARAM_MODE_C = 0x03;
        int PARAM_MODE_D = 0x04;
        int PARAM_MODE_E = 0x05;
        int PARAM_MODE_F = 0x06;
    }

    public interface FeedCommand {
        int FEED_A = 0x01;
        int FEED_B = 0x02;
        int FEED_C = 0x04;
        int FEED_D = 0x05;
        int FEED_E = 0x06;
        int FEED_F = 0x07;
        int FEED_G = 0x08;
        int FEED_H = 0x09;
        int FEED_I = 0x0A;
    }

    private static final int ERROR_CODE = 0xF0;

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_BUSY = 1;
    private static final int STATUS_DONE = 2;

    private DeviceService printerService;

    /**
     * Set once the service connects and kept after a disconnect; the print tasks read it directly
     * from their own threads.
     */
    volatile IPrinter2 printerStub;
    volatile boolean disconnected;
    private Context context;

    public UsdkPrinter(Context context) {
        this.context = context;

        // Starting as true makes print jobs issued before the service connects wait for it.
        disconnected = true;

        printServiceConnection();
    }

    @Override
    public void open() {
    }

    @Override
    public void eject() {
        // Feeds and registers a no-op listener only when the server channel is off and the service
        // has connected; otherwise nothing is done.
        if (!ServerPrinterChannel.enabled && printerStub != null) {
            try {
                printerStub.setPaperFeed(0x05);
                printerStub.setPrintListener(new PrinterListener.Stub() {
                    @Override
                    public void onFinish() throws RemoteException {

                    }

                    @Override
                    public void onError(int i) throws RemoteException {

                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void print(Bitmap bitmap) {
        print(bitmap, null);
    }

    @Override
    public void printServiceConnection() {
        Intent intent = new Intent();
        intent.setAction("com.brirara.apiservice");
        intent.setPackage("com.brirara.apiservice");

        // BIND_AUTO_CREATE starts the service if needed; the connection callbacks below run later
        // on the main thread, so the constructor returns before the stub exists.
        context.bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                printerService = DeviceService.PrinterServiceStubHelper.asInterface(iBinder);

                printerService.setConfigWithCallback(null, new Binder());

                printerStub = IPrinter2.Stub.asInterface(printerService.getBinder());

                // applyMode throws RemoteException, so a failure here or in the steps above leaves
                // disconnected true; tasks then wait the full 2 s and print only if printerStub
                // got set.
                applyMode(1);

                // Cleared last, after printerStub is assigned, so a task that sees false always
                // finds the stub set.
                disconnected = false;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // printerStub is not cleared, so later tasks wait about 2 s and then still use the old
            // stub.
            disconnected = true;
        }
    };

    @Override
    public void print(Bitmap bitmap, PrinterListener listener) {
        // Each call starts its own thread; jobs are not queued against each other.
        new Thread(new BitmapPrintTask(this, bitmap, listener)).start();
    }

    @Override
    public void print(Bitmap image, String text, int logoWidth) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // After 20 polls (about 2 s) printing proceeds even if still disconnected, and
                    // nothing is printed if printerStub is still null.
                    int count = 0;

                    // Wait up to 20 x 100 ms for the service to connect
                    while (disconnected && count < 20) {
                        count++;

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (printerStub == null) {
                        return;
                    }

                    // Text is split on newlines before any printing; a null text throws
                    // NullPointerException, which the RemoteException catch does not handle.
                    String[] lines = text.split("\n");

                    if (image != null) {
                        // Scaled to 380 wide, the height keeping the aspect ratio.
                        Bitmap resized = Bitmap.createScaledBitmap(image, 380, Math.max(1, image.getHeight() * 380 / image.getWidth()), false);

                        try {
                            // available() on this in-memory stream returns every remaining byte,
                            // so one read fills the buffer with the whole JPEG.
                            InputStream stream = toJpegStream(resized);

                            byte[] buffer = new byte[stream.available()];

                            stream.read(buffer);

                            stream.close();

                            printerStub.printRaw(1, buffer);
                        } catch (IOException e) {
                            // An IOException becomes a RuntimeException, which escapes this
                            // thread's RemoteException catch.
                            throw new RuntimeException(e);
                        }
                    }

                    // Called once before the lines are printed; the image, if any, has already
                    // been sent raw.
                    printerStub.setUnderline(0x06);

                    for (String line : lines) {
                        printerStub.printText(0, line);
                    }

                    if (ServerPrinterChannel.enabled) {
                        printerStub.setPaperFeed(0x07);
                    }

                    printerStub.setPrintListener(new PrinterListener.Stub() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onError(int i) {

                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Unbinds only when getStatus returns 100; otherwise nothing changes. Returns the disconnected
     * flag, so true also means the service was already disconnected. printerStub must be set, or
     * the call throws NullPointerException.
     */
    public boolean disconnect() {
        try {
            if (printerStub.getStatus() == 100) {
                printerService.setConfig(null);

                context.unbindService(serviceConnection);

                disconnected = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return disconnected;
    }

    @Override
    public void print(String text, PrinterListener listener) {
        new Thread(new TextPrintTask(this, text, listener)).start();
    }

    @Override
    public void print(String text) {
        print(text, null);
    }

    /**
     * Compresses the whole bitmap to JPEG at quality 100 in memory and returns a stream over those
     * bytes, which the caller reads in one go.
     */
    public static InputStream toJpegStream(Bitmap input) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        input.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        return new ByteArrayInputStream(stream.toByteArray());
    }

    @Override
    public void close() {
    }

    /**
     * Only modes 0, 1 and 2 change settings, each setting alignment, font size, density and line
     * spacing; any other value does nothing. Requires printerStub to be set, and a RemoteException
     * from any setter stops the remaining ones.
     */
    private void applyMode(int modo) throws RemoteException {
        switch (modo) {
            case 0x00:
                printerStub.setAlignment(0x01);
                printerStub.setFontSize(0x01);
                printerStub.setPrintDensity(0x03);
                printerStub.setLineSpacing(0x01);

                break;
            case 0x01:
                printerStub.setAlignment(0x02);
                printerStub.setFontSize(0x01);
                printerStub.setPrintDensity(0x04);
                printerStub.setLineSpacing(0x01);

                break;

            case 0x02:
                printerStub.setAlignment(0x02);
                printerStub.setFontSize(0x04);
                printerStub.setPrintDensity(0x04);
                printerStub.setLineSpacing(0x04);

                break;
        }
    }
}
