/*
 * Carries a stay result back to the caller. The service side holds a Proxy and calls stayResponse,
 * which writes the Stay, the requestId and an optional BelvinoError into a Parcel. The client's
 * Stub.onTransact reads them back and calls the client's own stayResponse. The requestId passes
 * through untouched, so a client with several requests outstanding can match each response to its
 * call.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.Stay;
import co.belvino.os.model.BelvinoError;

/**
 * Callback passed with every IBelvinoStayService call. stayResponse is one-way, so the service never
 * waits on the client while answering.
 */
public interface IBelvinoStayServiceListener extends IInterface {

    /**
     * Through Binder this runs on a binder thread of the client's process; when asInterface found
     * a local object it runs directly on the caller's thread.
     */
    void stayResponse(Stay stay, String requestId, BelvinoError belvinoError)  throws RemoteException;

    abstract class Stub extends Binder implements IBelvinoStayServiceListener {
        /**
         * The only method, code 1; Proxy and Stub must agree on it.
         */
        static final int TRANSACTION_stayResponse = 1;
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoStayServiceListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Used on the service side to turn the binder read from an incoming stay call into a
         * callable listener; null stays null.
         */
        public static IBelvinoStayServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A listener in the same process is called directly, without parceling or one-way
            // delivery.
            if (((iin != null) && (iin instanceof IBelvinoStayServiceListener))) {
                return ((IBelvinoStayServiceListener) iin);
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
                // Stay and BelvinoError each carry their own null marker, so either, both or neither
                // may arrive as null. Nothing here requires exactly one of them to be set.
                case TRANSACTION_stayResponse: {
                    // Rejects a request whose leading token is not this listener's descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    Stay _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Stay.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    BelvinoError _arg2;
                    // The BelvinoError marker comes after the requestId string, so Stay.CREATOR
                    // must read exactly its own bytes for this marker to line up.
                    if ((0 != data.readInt())) {
                        _arg2 = BelvinoError.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    // No reply is written, because the sender does not wait for one.
                    this.stayResponse(_arg0, _arg1, _arg2);
                    return true;
                }
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBelvinoStayServiceListener {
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
            public void stayResponse(Stay stay, String requestId, BelvinoError belvinoError) throws RemoteException {
                // Each call gets a fresh pooled Parcel, recycled in finally whether or not
                // transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The field order is Stay, requestId, BelvinoError, and it must match the reads
                    // in onTransact.
                    if ((stay != null)) {
                        _data.writeInt(1);
                        stay.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    if ((belvinoError != null)) {
                        _data.writeInt(1);
                        belvinoError.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Only a dead or unreachable client shows up here, as RemoteException; what
                    // the client does with the response never reaches the sender.
                    mRemote.transact(Stub.TRANSACTION_stayResponse, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
