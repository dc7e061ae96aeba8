/*
 * Declares a second binder interface whose stub serves configuration calls and hands out
 * printer-related binders, identified by the descriptor held in ServerPrinterChannel. Clients get
 * an instance through asInterface, which returns the in-process object or a proxy. Each proxy call
 * writes the token and its arguments, runs a synchronous transaction, and reads back the exception
 * header and any result. On the serving side, onTransact reads the same layout and calls the
 * abstract methods. getPrinterInterface carries a PrintJobService across as a binder: the server
 * converts it with asBinder, and the proxy rebuilds it with
 * PrintJobService.PrinterServiceStub.asInterface.
 */
package br.com.quaneren.posmp_api.printer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.ServerPrinterChannel;

public interface RemotePrinterService extends IInterface {
    IBinder getPrinterBinder() throws RemoteException;

    void setConfig(Bundle config) throws RemoteException;

    void setConfigWithCallback(Bundle config, IBinder callback) throws RemoteException;

    PrintJobService getPrinterInterface() throws RemoteException;

    /**
     * Extend this on the serving side. The constructor registers the object under
     * ServerPrinterChannel.DESCRIPTOR so that asInterface returns it directly to callers in the
     * same process.
     */
    abstract class RemotePrinterStub extends Binder implements RemotePrinterService {

        /**
         * Numbers are offsets from FIRST_CALL_TRANSACTION, which is 1, so setConfigWithCallback is
         * 1, setConfig 2, getPrinterInterface 9 and getPrinterBinder 15. The reserved constants
         * keep the gaps. setConfigWithCallback, setConfig and getPrinterBinder use the same
         * numbers as setConfigWithCallback, setConfig and getBinder in DeviceService.
         */
        static final int TRANSACTION_setConfigWithCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setConfig = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_reserved3 = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_reserved4 = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_reserved5 = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_reserved6 = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_reserved7 = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_reserved8 = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getPrinterInterface = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_reserved10 = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_reserved11 = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_reserved12 = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_reserved13 = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_reserved14 = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getPrinterBinder = IBinder.FIRST_CALL_TRANSACTION + 14;


        /**
         * Read only in the INTERFACE_TRANSACTION reply; everywhere else the code uses
         * ServerPrinterChannel.DESCRIPTOR directly, which is the same value.
         */
        private static final String DESCRIPTOR = ServerPrinterChannel.DESCRIPTOR;

        public RemotePrinterStub() {
            attachInterface(this, ServerPrinterChannel.DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local object registered under the descriptor is returned
         * only if it implements RemotePrinterService; any other binder is wrapped in a
         * PrinterServiceProxy.
         */
        public static RemotePrinterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(ServerPrinterChannel.DESCRIPTOR);
            if ((iin != null) && (iin instanceof RemotePrinterService)) {
                return (RemotePrinterService) iin;
            }
            return new PrinterServiceProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int transactId, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle data1;
            switch (transactId) {
                case TRANSACTION_setConfig:
                    // the config calls are only served when the channel descriptor is the UDevice service
                    if (ServerPrinterChannel.DESCRIPTOR.equals("com.brirara.apiservice.aidl.UDeviceService")) {
                        data.enforceInterface(ServerPrinterChannel.DESCRIPTOR);
                        // A nonzero int means a Bundle follows and 0 stands for a null Bundle,
                        // matching the 1 or 0 the proxy writes.
                        data1 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                        setConfig(data1);
                        reply.writeNoException();
                    }
                    return true;
                case TRANSACTION_setConfigWithCallback:
                    if (ServerPrinterChannel.DESCRIPTOR.equals("com.brirara.apiservice.aidl.UDeviceService")) {
                        data.enforceInterface(ServerPrinterChannel.DESCRIPTOR);
                        data1 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                        // The callback is read after the Bundle because the proxy writes it in
                        // that position.
                        IBinder param2 = data.readStrongBinder();
                        setConfigWithCallback(data1, param2);
                        reply.writeNoException();
                    }
                    return true;
                case TRANSACTION_getPrinterInterface:
                    data.enforceInterface(ServerPrinterChannel.DESCRIPTOR);
                    PrintJobService result = getPrinterInterface();
                    // The exception header comes before the binder because the proxy calls
                    // readException before readStrongBinder.
                    reply.writeNoException();
                    IBinder printerBinder = null;
                    // A null result is sent as a null binder, which avoids calling asBinder on
                    // null.
                    if (result != null) {
                        printerBinder = result.asBinder();
                    }
                    reply.writeStrongBinder(printerBinder);

                    return true;
                case TRANSACTION_getPrinterBinder:
                    data.enforceInterface(ServerPrinterChannel.DESCRIPTOR);
                    IBinder result2 = getPrinterBinder();
                    reply.writeNoException();
                    IBinder printerBinder2 = null;
                    // A null result is written unchanged, as a null binder.
                    if (result2 != null) {
                        printerBinder2 = result2;
                    }
                    reply.writeStrongBinder(printerBinder2);
                    return true;
                case INTERFACE_TRANSACTION:
                    // Answers the descriptor query without checking a token, since this
                    // transaction carries none.
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(transactId, data, reply, flags);
        }


        /**
         * Holds only the remote binder and does no local dispatch. Each method obtains two pooled
         * Parcels, runs one synchronous transaction, and recycles both in finally, so they are
         * returned even when transact or readException throws.
         */
        private static class PrinterServiceProxy implements RemotePrinterService {
            private IBinder remote;

            PrinterServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder getPrinterBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ServerPrinterChannel.DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getPrinterBinder, data, reply, 0);
                    // Rethrows any exception the serving side recorded, before the binder result
                    // is read.
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return ServerPrinterChannel.DESCRIPTOR;
            }

            @Override
            public void setConfigWithCallback(Bundle bundle, IBinder callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ServerPrinterChannel.DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Written after the Bundle, so the stub finds it in the same position.
                    data.writeStrongBinder(callback);

                    this.remote.transact(TRANSACTION_setConfigWithCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setConfig(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ServerPrinterChannel.DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_setConfig, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public PrintJobService getPrinterInterface() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ServerPrinterChannel.DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getPrinterInterface, data, reply, 0);
                    reply.readException();
                    // Converts the binder the server wrote, which may be null, into a
                    // PrintJobService through its stub's asInterface.
                    return PrintJobService.PrinterServiceStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
