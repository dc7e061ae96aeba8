/*
 * Defines a Binder interface for stay operations in which every call is one-way. Proxy writes the
 * arguments into a Parcel and hands it to the remote binder without waiting, and Stub.onTransact
 * on the receiving side reads them back in the same order and calls the implementation's method.
 * Stub.asInterface picks between the two: it returns the local object when the binder lives in the
 * caller's process and a Proxy otherwise. No reply parcel is requested, so the listener passed
 * with each call, along with the caller's requestId, is the only way back. Transaction codes,
 * descriptor and field order must agree on both sides.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.Stay;

public interface IBelvinoStayService extends IInterface {
    void createStay(Stay stay, String requestId, IBelvinoStayServiceListener listener)
            throws RemoteException;

    void processStay(Stay stay, String requestId, IBelvinoStayServiceListener listener)
            throws RemoteException;

    void cancelStay(String stayId, String requestId, IBelvinoStayServiceListener listener)
            throws RemoteException;

    void captureStay(String stayId, Stay stay, String requestId, IBelvinoStayServiceListener listener)
            throws RemoteException;

    void completeStay(String stayId, Stay stay, String requestId, IBelvinoStayServiceListener listener)
            throws RemoteException;

    void getStay(String stayId, String requestId, IBelvinoStayServiceListener listener)
            throws RemoteException;

    void updateStay(String stayId, Stay stay, String requestId, IBelvinoStayServiceListener listener)
            throws RemoteException;

    void getStayFromCloud(String stayId, String requestId, IBelvinoStayServiceListener listener)
            throws RemoteException;

    /**
     * Service-side base: an implementation extends Stub and supplies the eight stay methods, and
     * Stub routes incoming transactions to them.
     */
    abstract class Stub extends Binder implements IBelvinoStayService {
        /**
         * Each code selects one method in onTransact. Proxy and Stub share these constants, so a
         * caller and a service that numbered them differently would run the wrong method with
         * misread arguments.
         */
        static final int TRANSACTION_createStay = 1;
        static final int TRANSACTION_processStay = 2;
        static final int TRANSACTION_cancelStay = 3;
        static final int TRANSACTION_captureStay = 4;
        static final int TRANSACTION_completeStay = 5;
        static final int TRANSACTION_getStay = 6;
        static final int TRANSACTION_updateStay = 7;
        static final int TRANSACTION_getStayFromCloud = 8;
        /**
         * Proxy writes this as the first token of every request, and enforceInterface checks it.
         * It is also the key asInterface uses to find a local implementation.
         */
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoStayService";

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it within the same
            // process returns the object itself and no Proxy is needed.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder received from elsewhere into a usable interface. A null binder gives null
         * rather than a Proxy around nothing.
         */
        public static IBelvinoStayService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process binder returns the implementation directly, so calls skip parceling
            // and run synchronously on the caller's thread. FLAG_ONEWAY only takes effect through
            // Proxy.
            if (((iin != null) && (iin instanceof IBelvinoStayService))) {
                return ((IBelvinoStayService) iin);
            }
            // Any other binder, including one from another process, is wrapped so that each call
            // is parceled and sent with transact.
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
                    // Answers the framework's descriptor query, which is how a remote side can
                    // learn which interface this binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_createStay: {
                    // Reads and checks the token Proxy wrote first. A mismatch throws
                    // SecurityException before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    Stay _arg0;
                    // Proxy writes 1 before a present Stay and 0 for null. A 0 here means no Stay
                    // bytes follow and the next field is the requestId.
                    if ((0 != data.readInt())) {
                        // Stay.CREATOR must consume exactly what Stay.writeToParcel wrote, or the
                        // following readString and readStrongBinder would start at the wrong
                        // offset.
                        _arg0 = Stay.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    String _arg1;
                    _arg1 = data.readString();
                    IBelvinoStayServiceListener _arg2;
                    // A null binder gives a null listener. A binder from another process comes
                    // back as a Proxy, so calling it sends a one-way transaction to the caller's
                    // callback.
                    _arg2 = IBelvinoStayServiceListener.Stub.asInterface(data.readStrongBinder());
                    // Nothing is written to reply: the call arrived one-way, the caller is not
                    // waiting for one, and any outcome has to go through the listener.
                    this.createStay(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_processStay: {
                    data.enforceInterface(DESCRIPTOR);
                    Stay _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Stay.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    String _arg1;
                    _arg1 = data.readString();
                    IBelvinoStayServiceListener _arg2;
                    _arg2 = IBelvinoStayServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.processStay(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_cancelStay: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // cancelStay carries no Stay, so the id string is read first with no null
                    // marker.
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    IBelvinoStayServiceListener _arg2;
                    _arg2 = IBelvinoStayServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.cancelStay(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_captureStay: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // For captureStay the stayId comes before the marked Stay. For example,
                    // captureStay("s1", null, "r7", l) arrives as token, "s1", 0, "r7", binder, so
                    // _arg1 is null and _arg2 is "r7".
                    _arg0 = data.readString();
                    Stay _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = Stay.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    String _arg2;
                    _arg2 = data.readString();
                    IBelvinoStayServiceListener _arg3;
                    _arg3 = IBelvinoStayServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.captureStay(_arg0, _arg1, _arg2, _arg3);
                    return true;
                }
                case TRANSACTION_completeStay: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    Stay _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = Stay.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    String _arg2;
                    _arg2 = data.readString();
                    IBelvinoStayServiceListener _arg3;
                    _arg3 = IBelvinoStayServiceListener.Stub.asInterface(data.readStrongBinder());
                    // Same layout as captureStay: id, marked Stay, requestId, listener.
                    this.completeStay(_arg0, _arg1, _arg2, _arg3);
                    return true;
                }
                case TRANSACTION_getStay: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    IBelvinoStayServiceListener _arg2;
                    _arg2 = IBelvinoStayServiceListener.Stub.asInterface(data.readStrongBinder());
                    // getStay and getStayFromCloud share the cancelStay layout of two strings and
                    // a binder; only the transaction code tells them apart.
                    this.getStay(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_updateStay: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    Stay _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = Stay.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    String _arg2;
                    _arg2 = data.readString();
                    IBelvinoStayServiceListener _arg3;
                    _arg3 = IBelvinoStayServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.updateStay(_arg0, _arg1, _arg2, _arg3);
                    return true;
                }
                case TRANSACTION_getStayFromCloud: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    IBelvinoStayServiceListener _arg2;
                    _arg2 = IBelvinoStayServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.getStayFromCloud(_arg0, _arg1, _arg2);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling, which covers framework
            // transactions and reports other codes as unhandled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper around a remote binder. Each call obtains its own Parcel, so calls
         * share nothing but mRemote.
         */
        private static class Proxy implements IBelvinoStayService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this wrapper, so passing the Proxy on in another
                // call sends the original service binder.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void createStay(Stay stay, String requestId, IBelvinoStayServiceListener listener)
                    throws RemoteException {
                // Parcels come from a pool, and the finally block returns this one even when
                // transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    // Must come first, to match the enforceInterface check that starts each stub
                    // case.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The 1/0 marker lets a null Stay cross the boundary; the stub reads it before
                    // deciding whether to call Stay.CREATOR.
                    if ((stay != null)) {
                        _data.writeInt(1);
                        stay.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    // A null listener is sent as a null binder and reaches the service as null,
                    // leaving it no way to report back through this interface.
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    // With FLAG_ONEWAY and a null reply parcel, transact returns once the request
                    // is queued. Exceptions thrown by the service never reach this caller, though
                    // a dead remote binder can still raise RemoteException here.
                    mRemote.transact(Stub.TRANSACTION_createStay, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void processStay(Stay stay, String requestId, IBelvinoStayServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((stay != null)) {
                        _data.writeInt(1);
                        stay.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    // Same wire layout as createStay. Only the transaction code differs, and that
                    // routes the request to processStay in the stub.
                    mRemote.transact(Stub.TRANSACTION_processStay, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelStay(String stayId, String requestId, IBelvinoStayServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No Stay marker here: the stub's cancelStay case reads two strings and then
                    // the binder.
                    _data.writeString(stayId);
                    _data.writeString(requestId);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_cancelStay, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void captureStay(String stayId, Stay stay, String requestId, IBelvinoStayServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // stayId goes before the Stay marker, which is the order the stub's
                    // captureStay, completeStay and updateStay cases read.
                    _data.writeString(stayId);
                    if ((stay != null)) {
                        _data.writeInt(1);
                        stay.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_captureStay, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void completeStay(String stayId, Stay stay, String requestId, IBelvinoStayServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(stayId);
                    if ((stay != null)) {
                        _data.writeInt(1);
                        stay.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_completeStay, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void getStay(String stayId, String requestId, IBelvinoStayServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(stayId);
                    _data.writeString(requestId);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    // getStay and getStayFromCloud send identical payloads, so the transaction
                    // code alone tells the service which of the two to run.
                    mRemote.transact(Stub.TRANSACTION_getStay, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void updateStay(String stayId, Stay stay, String requestId, IBelvinoStayServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(stayId);
                    if ((stay != null)) {
                        _data.writeInt(1);
                        stay.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_updateStay, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void getStayFromCloud(String stayId, String requestId, IBelvinoStayServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(stayId);
                    _data.writeString(requestId);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    // Like every method here, this returns without waiting, and any result can
                    // only come back through the listener.
                    mRemote.transact(Stub.TRANSACTION_getStayFromCloud, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
