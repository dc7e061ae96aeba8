/*
 * Stand-in for the printer service AIDL of the M11 Pro terminal (net.nyx.printerservice, a vendor
 * service that no registry serves), with only the call ActivityMain makes; in-process form only:
 * asInterface gives the service living in this process, which is how the stand-in PrinterService
 * is reached.
 */
package net.nyx.printerservice.print;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPrinterService extends IInterface {
    String DESCRIPTOR = "net.nyx.printerservice.print.IPrinterService";

    /** Prints the bitmap; gives 0 when it was printed. */
    int printBitmap(Bitmap bitmap, int type, int align) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Null for a null binder, and for a service in another process, which this stand-in cannot reach. */
        public static IPrinterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinterService ? (IPrinterService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
