/*
 * Declares a binder interface for a device service and the stub that both serves it and builds
 * client proxies for it. On the calling side, asInterface returns the local object when the binder
 * lives in the same process. Otherwise it returns a proxy that writes the interface token and
 * arguments into a Parcel, sends them under a numbered transaction, and reads back any exception
 * and result. On the serving side, onTransact checks the token, reads the arguments in the same
 * order, calls the abstract methods a subclass implements, and writes the reply. Both sides must
 * agree on the descriptor string and on every transaction number, so those constants are the
 * shared contract.
 */
package br.com.quaneren.posmp_api.printer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method throws RemoteException because a proxy implementation forwards the call to another
 * process, where the call can fail or the process can die.
 */
public interface DeviceService extends IInterface {

    IBinder getBinder() throws RemoteException;

    void setConfigMode(Bundle config) throws RemoteException;

    void setConfigWithCallback(Bundle config, IBinder callback) throws RemoteException;

    void setConfig(Bundle config) throws RemoteException;

    void setParam(int key, int value) throws RemoteException;

    /**
     * Subclass this on the serving side and implement the interface methods. The constructor
     * registers the object under the descriptor so that queryLocalInterface can hand it back to
     * callers in the same process.
     */
    abstract class PrinterServiceStubHelper extends Binder implements DeviceService {

        /**
         * Numbers are offsets from FIRST_CALL_TRANSACTION, which is 1, so setConfigWithCallback is
         * 1, setConfig 2, getVersion 3, setConfigMode 4, getBinder 15 and setParam 26. The
         * reserved entries fill the gaps so that these values stay fixed, and renumbering any line
         * would send calls to the wrong method on the other side.
         */
        static final int TRANSACTION_setConfigWithCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setConfig = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getVersion= IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setConfigMode = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_reserved5 = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_reserved6 = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_reserved7 = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_reserved8 = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_reserved9 = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_reserved10 = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_reserved11 = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_reserved12 = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_reserved13 = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_reserved14 = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getBinder = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_reserved16 = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_reserved17 = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_reserved18 = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_reserved19 = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_reserved20 = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_reserved21 = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_reserved22 = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_reserved23 = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_reserved24 = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_reserved25 = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_setParam = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_reserved27 = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_reserved28 = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_reserved29 = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_reserved30 = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_reserved31 = IBinder.FIRST_CALL_TRANSACTION + 30;


        /**
         * Every proxy call writes this as the interface token, and enforceInterface checks it on
         * receipt, throwing SecurityException when the token does not match.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.UDeviceService";

        public PrinterServiceStubHelper() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. Otherwise the in-process object registered under the
         * descriptor is preferred, so same-process calls skip parceling, but only if it really
         * implements DeviceService; any other binder is wrapped in a new proxy.
         */
        public static DeviceService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof DeviceService)) {
                return (DeviceService) iin;
            }
            return new UDeviceServiceProxy(binder);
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
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int marks null: a nonzero value means a Bundle follows and 0
                    // means the caller passed null, matching the 1 or 0 the proxy writes before
                    // the Bundle.
                    data1 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.setConfig(data1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setConfigWithCallback:
                    data.enforceInterface(DESCRIPTOR);
                    data1 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                    // The callback binder comes after the Bundle in the request, so it has to be
                    // read after it.
                    IBinder binder = data.readStrongBinder();
                    this.setConfigWithCallback(data1, binder);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getBinder:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = this.getBinder();
                    reply.writeNoException();
                    // The exception header is written before the result because the proxy calls
                    // readException before readStrongBinder.
                    reply.writeStrongBinder(result);
                    return true;
                case TRANSACTION_setParam:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments from left to right, so the first int read becomes
                    // key and the second becomes value, in the order the proxy wrote them.
                    setParam(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query; this transaction carries no token,
                    // so there is no enforceInterface call.
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(transactId, data, reply, flags);
        }

        private static class UDeviceServiceProxy implements DeviceService {
            private IBinder remote;

            UDeviceServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setConfigWithCallback(Bundle bundle, IBinder callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(callback);

                    this.remote.transact(TRANSACTION_setConfigWithCallback, data, reply, 0);
                    // Rethrows an exception that the serving side wrote into the reply, so a
                    // failure inside the remote method surfaces here instead of returning
                    // normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this proxy, so calling asInterface
                // on it again yields a new proxy for the same service.
                return this.remote;
            }

            @Override
            public void setConfigMode(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_setConfigMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setParam(int type, int length) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(length);
                    this.remote.transact(TRANSACTION_setParam, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends transaction 3 with only the token, then reads one string from the reply after
             * the exception header.
             */
            public String getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    this.remote.transact(TRANSACTION_getVersion, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setConfig(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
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
            public IBinder getBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getBinder, data, reply, 0);
                    reply.readException();
                    // Returns whatever binder the server wrote, which may be null.
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
