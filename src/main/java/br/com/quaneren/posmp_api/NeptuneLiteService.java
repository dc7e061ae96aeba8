package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Neptune Lite device service of the PAX terminals, as NeptuneServiceConnector reaches it:
 * checkVersion tells whether the service accepts a client of the given encoded date header and
 * version.
 */
interface NeptuneLiteService extends IInterface {

    boolean checkVersion(int header, int version) throws RemoteException;

    abstract class NeptuneLiteServiceStub extends Binder implements NeptuneLiteService {
        private static final String DESCRIPTOR = "com.pax.neptunelite.provider.NeptuneLiteProvider";
        static final int TRANSACTION_checkVersion = IBinder.FIRST_CALL_TRANSACTION;

        public NeptuneLiteServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static NeptuneLiteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof NeptuneLiteService)) {
                return (NeptuneLiteService) iin;
            }
            return new NeptuneLiteServiceProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_checkVersion:
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = checkVersion(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class NeptuneLiteServiceProxy implements NeptuneLiteService {
            private IBinder remote;

            NeptuneLiteServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean checkVersion(int header, int version) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(header);
                    data.writeInt(version);
                    remote.transact(TRANSACTION_checkVersion, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
