package br.com.quaneren.smartPOSService.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The PosServices printer: prints text or an image, ejects the paper and tells the callback when
 * done.
 */
public interface IPrinterService extends IInterface {

    boolean isConnected() throws RemoteException;

    int getPrinterWidth() throws RemoteException;

    void setEnableAutoEject(boolean enable) throws RemoteException;

    void printText(String text, IOnPrintFinished callback) throws RemoteException;

    void printImage(Bitmap bitmap, IOnPrintFinished callback) throws RemoteException;

    void eject(IOnPrintFinished callback) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterService {
        private static final String DESCRIPTOR = "br.com.quaneren.smartPOSService.printer.IPrinterService";
        static final int TRANSACTION_isConnected = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getPrinterWidth = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setEnableAutoEject = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_printText = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_printImage = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_eject = (IBinder.FIRST_CALL_TRANSACTION + 5);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IPrinterService))
                    ? new PrinterServiceProxy(iBinder) : (IPrinterService) queryLocalInterface;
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
                case TRANSACTION_isConnected:
                    parcel.enforceInterface(DESCRIPTOR);
                    boolean connected = isConnected();
                    parcel2.writeNoException();
                    parcel2.writeInt(connected ? 1 : 0);
                    return true;
                case TRANSACTION_getPrinterWidth:
                    parcel.enforceInterface(DESCRIPTOR);
                    int width = getPrinterWidth();
                    parcel2.writeNoException();
                    parcel2.writeInt(width);
                    return true;
                case TRANSACTION_setEnableAutoEject:
                    parcel.enforceInterface(DESCRIPTOR);
                    setEnableAutoEject(parcel.readInt() != 0);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_printText:
                    parcel.enforceInterface(DESCRIPTOR);
                    String text = parcel.readString();
                    printText(text, IOnPrintFinished.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_printImage:
                    parcel.enforceInterface(DESCRIPTOR);
                    // A leading int flags whether a Bitmap follows, as the proxy writes it.
                    Bitmap bitmap = parcel.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(parcel) : null;
                    printImage(bitmap, IOnPrintFinished.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_eject:
                    parcel.enforceInterface(DESCRIPTOR);
                    eject(IOnPrintFinished.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, parcel, parcel2, flags);
            }
        }

        private static class PrinterServiceProxy implements IPrinterService {
            private IBinder remoteBinder;

            PrinterServiceProxy(IBinder iBinder) {
                this.remoteBinder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            @Override
            public boolean isConnected() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    this.remoteBinder.transact(TRANSACTION_isConnected, request, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public int getPrinterWidth() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    this.remoteBinder.transact(TRANSACTION_getPrinterWidth, request, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public void setEnableAutoEject(boolean enable) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeInt(enable ? 1 : 0);
                    this.remoteBinder.transact(TRANSACTION_setEnableAutoEject, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public void printText(String text, IOnPrintFinished callback) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeString(text);
                    request.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remoteBinder.transact(TRANSACTION_printText, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public void printImage(Bitmap bitmap, IOnPrintFinished callback) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) {
                        request.writeInt(1);
                        bitmap.writeToParcel(request, 0);
                    } else {
                        request.writeInt(0);
                    }
                    request.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remoteBinder.transact(TRANSACTION_printImage, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public void eject(IOnPrintFinished callback) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remoteBinder.transact(TRANSACTION_eject, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }
}
