package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback binder a service call carries; the service side answers through it. Only the binder
 * part is here: the calls in this tree hand it over and read it back, none calls it.
 */
public interface IBelvinoProductCatalogWithProductListener extends IInterface {

    abstract class Stub extends Binder implements IBelvinoProductCatalogWithProductListener {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoProductCatalogWithProductListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBelvinoProductCatalogWithProductListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBelvinoProductCatalogWithProductListener))) {
                return ((IBelvinoProductCatalogWithProductListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBelvinoProductCatalogWithProductListener {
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
        }
    }
}
