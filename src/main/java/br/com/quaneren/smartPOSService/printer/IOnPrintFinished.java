package br.com.quaneren.smartPOSService.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback the PosServices printer calls when a print or an eject has ended. The app only hands it
 * to the service, so no method of it is called here.
 */
public interface IOnPrintFinished extends IInterface {

    abstract class Stub extends Binder implements IOnPrintFinished {
        private static final String DESCRIPTOR = "br.com.quaneren.smartPOSService.printer.IOnPrintFinished";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnPrintFinished asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IOnPrintFinished))
                    ? new OnPrintFinishedProxy(iBinder) : (IOnPrintFinished) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class OnPrintFinishedProxy implements IOnPrintFinished {
            private IBinder remoteBinder;

            OnPrintFinishedProxy(IBinder iBinder) {
                this.remoteBinder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }
        }
    }
}
