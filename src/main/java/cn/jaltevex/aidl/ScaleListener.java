/*
 * Defines a weight-report callback carried over Android Binder: a caller holding a ScaleListener
 * calls onWeightResult, and Proxy packs the six arguments into a Parcel and sends them as
 * transaction code 1. On the receiving side Stub.onTransact checks the interface token, unpacks
 * the same values in the same order, calls the local onWeightResult and writes an empty reply.
 * Proxy and Stub must agree on the field order and on booleans travelling as ints.
 */
package cn.jaltevex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public  interface ScaleListener extends IInterface {
    abstract class Stub extends Binder implements ScaleListener {
        private static final String DESCRIPTOR = "cn.jaltevex.aidl.ScaleListener";

        static final int TRANSACTION_onWeightResult = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the object itself when the binder lives in this process, so calls skip
         * marshalling; otherwise it wraps the binder in a Proxy. A null binder gives null.
         */
        public static ScaleListener asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface localInterface = binder
                    .queryLocalInterface(DESCRIPTOR);
            if ((localInterface != null)
                    && ((localInterface instanceof ScaleListener)))
                return (ScaleListener) localInterface;
            return new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data,
                Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // Answers the framework's descriptor query with the same string that
                // writeInterfaceToken writes and enforceInterface checks.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onWeightResult:
                    // enforceInterface rejects a parcel whose leading token is not DESCRIPTOR; the
                    // reads that follow must mirror Proxy's writes: two doubles, then isStable,
                    // state, isOrigin and isTare as ints.
                    data.enforceInterface(DESCRIPTOR);
                    double suttles = data.readDouble();
                    double tare = data.readDouble();
                    boolean isStable;
                    // Any nonzero int is taken as true, though Proxy writes only 1 or 0.
                    if (data.readInt() != 0)
                        isStable = true;
                    else
                        isStable = false;
                    int state = data.readInt();
                    boolean isOrigin;
                    if (data.readInt() != 0)
                        isOrigin = true;
                    else
                        isOrigin = false;
                    boolean isTare;
                    if (data.readInt() != 0)
                        isTare = true;
                    else
                        isTare = false;

                    onWeightResult(suttles, tare, isStable, state, isOrigin, isTare);
                    // Marks the call as finished without error; an exception written here instead
                    // would be rethrown by Proxy's readException.
                    reply.writeNoException();
                    return true;
            }
        }

        private static class Proxy implements ScaleListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onWeightResult(double suttles, double tare,
                    boolean isStable, int state,
                    boolean isOrigin, boolean isTare) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeDouble(suttles);
                    data.writeDouble(tare);
                    int value = 1;
                    if (isStable)
                        value = 1;
                    else
                        value = 0;
                    data.writeInt(value);
                    data.writeInt(state);
                    if (isOrigin)
                        value = 1;
                    else
                        value = 0;
                    data.writeInt(value);
                    if (isTare)
                        value = 1;
                    else
                        value = 0;
                    data.writeInt(value);
                    // Flags 0 makes this a blocking call that waits for the reply parcel.
                    this.mRemote.transact(
                            Stub.TRANSACTION_onWeightResult,
                            data,
                            reply,
                            0);
                    // Rethrows on this side any exception the remote end wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels came from Parcel.obtain and go back to the pool even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onWeightResult(double suttles,double tare,boolean isStable,int state,boolean isOrigin,boolean isTare)
            throws RemoteException;
}
