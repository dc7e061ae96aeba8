package br.com.quaneren.smartPOSService.preferences;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The PosServices preferences: the proxy the apps should use, in general or for one type.
 */
public interface IPreferencesService extends IInterface {

    boolean isConnected() throws RemoteException;

    /** Null when no proxy is configured. */
    IProxy getProxy() throws RemoteException;

    IProxy getProxyByType(String type) throws RemoteException;

    abstract class Stub extends Binder implements IPreferencesService {
        private static final String DESCRIPTOR = "br.com.quaneren.smartPOSService.preferences.IPreferencesService";
        static final int TRANSACTION_isConnected = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getProxy = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getProxyByType = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPreferencesService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IPreferencesService))
                    ? new PreferencesServiceProxy(iBinder) : (IPreferencesService) queryLocalInterface;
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
                case TRANSACTION_getProxy:
                    parcel.enforceInterface(DESCRIPTOR);
                    IProxy proxy = getProxy();
                    parcel2.writeNoException();
                    // The proxy travels as a binder reference; null stays null.
                    parcel2.writeStrongBinder(proxy != null ? proxy.asBinder() : null);
                    return true;
                case TRANSACTION_getProxyByType:
                    parcel.enforceInterface(DESCRIPTOR);
                    IProxy typed = getProxyByType(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(typed != null ? typed.asBinder() : null);
                    return true;
                default:
                    return super.onTransact(code, parcel, parcel2, flags);
            }
        }

        private static class PreferencesServiceProxy implements IPreferencesService {
            private IBinder remoteBinder;

            PreferencesServiceProxy(IBinder iBinder) {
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
            public IProxy getProxy() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    this.remoteBinder.transact(TRANSACTION_getProxy, request, reply, 0);
                    reply.readException();
                    return IProxy.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public IProxy getProxyByType(String type) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeString(type);
                    this.remoteBinder.transact(TRANSACTION_getProxyByType, request, reply, 0);
                    reply.readException();
                    return IProxy.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }
}
