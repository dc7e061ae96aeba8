package br.com.quaneren.posmp_api.printer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.ServerPrinterChannel;

/**
 * The printer of a remote device service, reached through RemotePrinterService. Its descriptor
 * is taken from ServerPrinterChannel.printerInterface when used, like PrinterListener's.
 */
public interface PrintJobService extends IInterface {

    void setState(int state) throws RemoteException;

    /** Prints an image given as encoded bytes; attr holds its offset, width and height. */
    void print(Bundle attr, byte[] data) throws RemoteException;

    void setListener(PrinterListener listener) throws RemoteException;

    abstract class PrinterServiceStub extends Binder implements PrintJobService {
        static final int TRANSACTION_setState = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_print = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setListener = IBinder.FIRST_CALL_TRANSACTION + 2;

        public PrinterServiceStub() {
            attachInterface(this, ServerPrinterChannel.printerInterface);
        }

        public static PrintJobService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(ServerPrinterChannel.printerInterface);
            if ((iin != null) && (iin instanceof PrintJobService)) {
                return (PrintJobService) iin;
            }
            return new PrintJobProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(ServerPrinterChannel.printerInterface);
                    return true;
                case TRANSACTION_setState:
                    data.enforceInterface(ServerPrinterChannel.printerInterface);
                    setState(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_print:
                    data.enforceInterface(ServerPrinterChannel.printerInterface);
                    // A leading int flags whether the Bundle follows; the bytes come after it.
                    Bundle attr = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                    print(attr, data.createByteArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setListener:
                    data.enforceInterface(ServerPrinterChannel.printerInterface);
                    setListener(PrinterListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class PrintJobProxy implements PrintJobService {
            private IBinder remote;

            PrintJobProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setState(int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ServerPrinterChannel.printerInterface);
                    data.writeInt(state);
                    this.remote.transact(TRANSACTION_setState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void print(Bundle attr, byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ServerPrinterChannel.printerInterface);
                    if (attr != null) {
                        data.writeInt(1);
                        attr.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeByteArray(bytes);
                    this.remote.transact(TRANSACTION_print, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setListener(PrinterListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ServerPrinterChannel.printerInterface);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.remote.transact(TRANSACTION_setListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
