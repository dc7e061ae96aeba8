/*
 * Sends bitmaps to a printer service reached through Android service binding. The constructor
 * starts the bind, and serviceConnection fills remoteService and printService once the service
 * arrives. print then scales the image to 380 pixels wide, JPEG-encodes it and hands the bytes
 * with size attributes to printService. Each print first installs a callback that maps the remote
 * result onto the caller's PrinterListener: code 240 becomes error 1 and any other code becomes
 * error 0. Text printing, open, close and eject have empty bodies, so only bitmap jobs reach the
 * service.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import br.com.quaneren.posmp_api.ServerPrinterChannel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class RemotePrinter extends Printer {
    /**
     * print maps this remote error code to onError(1); every other remote code becomes onError(0).
     */
    private static int PRINT_ERROR_CODE = 240;

    RemotePrinterService remoteService;
    /**
     * This stays null until the binding completes and getPrinterInterface succeeds, and print
     * checks it first, reporting onError(0) while it is null.
     */
    PrintJobService printService;
    Context context;

    /**
     * This leaves context and both service fields null, so an instance made this way reports
     * onError(0) for every print.
     */
    private RemotePrinter() {

    }

    /**
     * The bitmap is compressed at quality 100 into memory. A ByteArrayInputStream's available()
     * equals the whole encoded size, which lets print read it with one call.
     */
    public static InputStream toJpegStream(Bitmap bitmap) {
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        Bitmap.CompressFormat jpg = Bitmap.CompressFormat.JPEG;
        bitmap.compress(jpg, 100, outstr);
        return new ByteArrayInputStream(outstr.toByteArray());
    }

    @Override
    public void print(Bitmap bitmap) {
        // With a null listener, the two-argument overload installs LoggingListener instead of a
        // caller callback.
        this.print(bitmap,null);
    }

    @Override
    public void print(Bitmap bitmap,final PrinterListener listener) {
        try {
            if (printService == null) {
                if (listener != null) {
                    listener.onError(0);
                }
                return;
            }
            // Forces width to 380 pixels and scales the height to keep the aspect ratio.
            bitmap = Bitmap.createScaledBitmap(bitmap, 380, Math.max(1, bitmap.getHeight() * 380 / bitmap.getWidth()), false);
            // The scaled bitmap is what gets encoded. For example, 760x1000 becomes 380x500, and
            // 2000x2 becomes 380x1 because Math.max turns the computed 0 into 1.
            InputStream input = toJpegStream(bitmap);
            byte[] bitsData = null;
            try {
                // An IOException is rethrown unchecked, so it escapes the RemoteException catch
                // below and reaches the caller instead of the listener.
                bitsData = new byte[input.available()];
                input.read(bitsData);
                input.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // The bytes go with offset 0 and the scaled size, for example width 380 and height 500
            // for a 760x1000 source.
            Bundle attr = new Bundle();
            attr.putInt("offset", 0);
            attr.putInt("width", bitmap.getWidth());
            attr.putInt("height", bitmap.getHeight());
            if (listener != null) {
                // This adapter forwards completion unchanged and collapses the remote error code
                // to 1 for PRINT_ERROR_CODE and 0 otherwise.
                printService.setListener(new PrinterListener.Stub() {
                    @Override
                    public void onFinish() throws RemoteException {
                        listener.onFinish();
                    }

                    @Override
                    public void onError(int args) throws RemoteException {
                        if (args == PRINT_ERROR_CODE) {
                            listener.onError(1);
                        } else {
                            listener.onError(0);
                        }
                    }
                });
            } else {
               // Without a caller listener the service still gets a callback, which only logs the
               // outcome.
               printService.setListener(new LoggingListener());
            }
            printService.print(attr, bitsData);

        } catch (RemoteException e) {
            e.printStackTrace();
            // A RemoteException from setListener or print ends up here and is reported as code 0.
            // A RemoteException thrown by that report is dropped.
            if (listener != null) {
                try {
                    listener.onError(0);
                } catch (RemoteException ignored) {
                }
            }
        }
    }

    @Override
    public void printServiceConnection() {

    }

    @Override
    public void close() {

    }

    @Override
    public void eject() {

    }

    @Override
    public void print(String text) {
        // The two-argument text overload has an empty body here, so text calls return without
        // contacting the service.
        this.print(text,null);
    }

    @Override
    public void open() {
    }

    @Override
    public void print(Bitmap valueBitmap, String valueString, int family) {
    }


    @Override
    public void print(String valueString, PrinterListener listener) {
    }

    /**
     * This is the callback used when print gets a null listener; it writes the finish, or the
     * error number, to the error log.
     */
    class LoggingListener extends PrinterListener.Stub{
        @Override
        public void onFinish() throws RemoteException{
            Log.e("print finished", "");
        }

        @Override
        public void onError(int args) throws RemoteException{
            Log.e("print error,errno: ", String.valueOf(args));
        }
    };

    /**
     * This constructor starts binding at once; print fails with onError(0) until the connection
     * callback has run.
     */
    public RemotePrinter(Context context) {
        this.context = context;
        Intent intent = new Intent();
        intent.setAction(ServerPrinterChannel.serviceAction);
        intent.setPackage(ServerPrinterChannel.servicePackage);
        // Binding is asynchronous; printService stays null until onServiceConnected, so an earlier
        // print reports an error to its listener.
        boolean result = this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // true only means the system accepted the bind request; the service itself arrives later
        // through serviceConnection.
        if (result) {
            Log.e("conexaoService = ", "Sucesso");
        } else {
            Log.e("conexaoService = ", "Falha");
        }
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor passes it to bindService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                remoteService = RemotePrinterService.RemotePrinterStub.asInterface(service);
                // If asInterface or getPrinterInterface throws, the error is only printed and
                // printService stays null. A failure in setState comes after printService is
                // assigned, so printService stays set.
                printService = remoteService.getPrinterInterface();
                printService.setState(7);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
