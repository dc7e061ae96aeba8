/*
 * Defines a Binder callback with two calls, onActive carrying a byte array and onPass carrying an
 * int status, plus the code that carries those calls between processes. The receiving side extends
 * the stub and implements both methods; onTransact unpacks each incoming Parcel and calls them.
 * The sending side gets its object from asInterface, which returns the local object or an
 * OnPassAndActiveListenerProxy that writes the arguments and calls transact. Both sides depend on
 * the same DESCRIPTOR and transaction codes.
 */
package com.brirara.apiservice.aidl.rfreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnPassAndActiveListener extends IInterface {

    public static abstract class OnPassAndActiveListenerStub extends Binder
            implements  OnPassAndActiveListener {
        /**
         * The proxy writes this as the interface token, and enforceInterface in onTransact checks
         * it, so a caller that sends any other token is refused.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.rfreader.OnPassAndActiveListener";

        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION, with onActive at +0 and onPass at +1.
         * The proxy and onTransact share these constants, so a peer that numbers them differently
         * would reach the wrong method.
         */
        static final int TRANSACTION_onActive = (Binder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_onPass = (Binder.FIRST_CALL_TRANSACTION + 1);

        public OnPassAndActiveListenerStub() {
            // Registering the descriptor lets queryLocalInterface return this object, so
            // asInterface hands back the stub itself to in-process callers instead of building a
            // proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.brirara.apiservice.aidl.rfreader.OnPassAndActiveListener interface,
         * generating a proxy if needed.
         */
        public static OnPassAndActiveListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object with a matching descriptor is used as is; any other binder is wrapped
            // in a proxy.
            if (((iin != null) && (iin instanceof OnPassAndActiveListener))) {
                return ((OnPassAndActiveListener) iin);
            }
            return new OnPassAndActiveListenerProxy(obj);
        }

        /**
         * Returns this stub as its own binder.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(
                int code,
                android.os.Parcel data,
                android.os.Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onActive: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    // This mirrors writeByteArray in the proxy, so a null array sent there arrives
                    // here as null.
                    _arg0 = data.createByteArray();
                    this.onActive(_arg0);
                    // Marks the reply as successful, so readException in the proxy returns without
                    // throwing.
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onPass: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onPass(_arg0);
                    reply.writeNoException();
                    return true;
                }


                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Proxy that forwards calls to a remote {@link com.brirara.apiservice.aidl.rfreader.OnPassAndActiveListener}.
         */
        private static class OnPassAndActiveListenerProxy implements OnPassAndActiveListener {
            private IBinder mRemote;

            OnPassAndActiveListenerProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onPass(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    // Flags of 0 make the call synchronous: the caller blocks until the other side
                    // has written the reply.
                    mRemote.transact(TRANSACTION_onPass, _data, _reply, 0);
                    // Rethrows any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they are released even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onActive(byte[] cardData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(cardData);
                    mRemote.transact(TRANSACTION_onActive, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static OnPassAndActiveListener sDefaultImpl;
        }

        /**
         * Sets the default implementation for {@link com.brirara.apiservice.aidl.rfreader.OnPassAndActiveListener}.
         */
        public static boolean setDefaultImpl(OnPassAndActiveListener impl) {
            // Only the first non-null implementation is kept. Later calls, and any call passing
            // null, leave it unchanged and return false.
            if (OnPassAndActiveListenerProxy.sDefaultImpl == null && impl != null) {
                OnPassAndActiveListenerProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation of {@link OnPassAndActiveListener}.
         */
        public static com.brirara.apiservice.aidl.rfreader.OnPassAndActiveListener getDefaultImpl() {
            return OnPassAndActiveListenerProxy.sDefaultImpl;
        }
    }


    public void onPass(int status) throws android.os.RemoteException;

    public void onActive(byte[] cardData) throws android.os.RemoteException;
}
