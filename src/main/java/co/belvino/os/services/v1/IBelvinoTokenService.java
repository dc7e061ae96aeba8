/*
 * Passes a scopes string and a listener to a service's grantToken over Binder. Unlike the other
 * interfaces in this package, this is a two-way call: Proxy waits for a reply parcel, and Stub
 * writes an exception header once the implementation's grantToken returns. The caller therefore
 * blocks until the service has taken the request, while any result can only arrive through the
 * listener.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBelvinoTokenService extends IInterface {

    void grantToken(String scopesCanonical, final IBelvinoTokenServiceListener response) throws RemoteException;

    abstract class Stub extends Binder implements IBelvinoTokenService {
        /**
         * The only transaction code; both sides must agree on it.
         */
        static final int TRANSACTION_grantToken = 1;
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoTokenService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBelvinoTokenService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBelvinoTokenService))) {
                return ((IBelvinoTokenService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_grantToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String scopesCanonical = data.readString();
                    // A null binder gives a null listener, and grantToken is still called with it.
                    final IBelvinoTokenServiceListener response = IBelvinoTokenServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.grantToken(scopesCanonical, response);
                    // Written only after grantToken returns normally; this empty exception header
                    // is what the caller's readException reads.
                    reply.writeNoException();
                    return true;
                }

            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBelvinoTokenService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void grantToken(String scopesCanonical, IBelvinoTokenServiceListener response) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(scopesCanonical);
                    _data.writeStrongBinder((response != null ? response.asBinder() : null));
                    // Flags 0 makes this call wait for the stub to finish and fill _reply.
                    mRemote.transact(Stub.TRANSACTION_grantToken, _data, _reply, 0);
                    // Throws if the reply holds an exception record instead of the no-exception
                    // header written by the stub.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
