package br.com.quaneren.smartPOSService.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told by the PosServices printer when a print or an eject has ended, well or not.
 */
public interface IOnPrintFinished extends IInterface {
    void onSuccess() throws RemoteException;

    void onFail(String fail) throws RemoteException;

    abstract class Stub extends Binder implements IOnPrintFinished {
        private static final String DESCRIPTOR = "br.com.quaneren.smartPOSService.printer.IOnPrintFinished";
        static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onFail = (IBinder.FIRST_CALL_TRANSACTION + 1);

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

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    parcel.enforceInterface(DESCRIPTOR);
                    onSuccess();
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onFail:
                    parcel.enforceInterface(DESCRIPTOR);
                    onFail(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, parcel, parcel2, flags);
            }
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

            @Override
            public void onSuccess() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    this.remoteBinder.transact(TRANSACTION_onSuccess, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public void onFail(String fail) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeString(fail);
                    this.remoteBinder.transact(TRANSACTION_onFail, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }
}
