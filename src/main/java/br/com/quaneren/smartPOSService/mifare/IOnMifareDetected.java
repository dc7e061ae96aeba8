/*
 * Defines the callback through which a MIFARE service reports a detection or a failure message to
 * its client, using the same Binder plumbing as IMifareService. The client passes a Stub subclass
 * to detectCard. The service side receives it through asInterface and calls onDetect or onFail,
 * which arrive at the client's Stub via onTransact. onDetect's array is in-out: what the receiver
 * leaves in it is sent back and copied into the sender's array.
 */
package br.com.quaneren.smartPOSService.mifare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnMifareDetected extends IInterface {
    void onDetect(byte[]  data) throws RemoteException;

    void onFail(String fail) throws RemoteException;


    abstract class Stub extends Binder implements IOnMifareDetected {
        private static final String DESCRIPTOR = "br.com.quaneren.smartPOSService.mifare.IOnMifareDetected";
        /**
         * onDetect is code 1 and onFail is code 2; both processes must derive the same numbers.
         */
        static final int TRANSACTION_onDetect = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onFail = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder lives in this process,
         * and otherwise a new proxy.
         */
        public static IOnMifareDetected asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof
                    IOnMifareDetected)) ? new OnMifareDetectedProxy(iBinder)
                    : (IOnMifareDetected) queryLocalInterface;
        }

        public static IOnMifareDetected getDefaultImpl() {
            return OnMifareDetectedProxy.defaultImpl;
        }

        /**
         * One-time install of the fallback used when the other side rejects a code. Any call after
         * it is set throws; null while unset is refused with false.
         */
        public static boolean setDefaultImpl(IOnMifareDetected iOnMifareDetected) {
            if (OnMifareDetectedProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iOnMifareDetected == null) {
                return false;
            } else {
                OnMifareDetectedProxy.defaultImpl = iOnMifareDetected;
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            if (code == IBinder.INTERFACE_TRANSACTION) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            } else if (code == TRANSACTION_onDetect) {
                parcel.enforceInterface(DESCRIPTOR);
                byte[] data = parcel.createByteArray();
                onDetect(data);
                parcel2.writeNoException();
                // The array is written back only after onDetect returns, so changes the receiver
                // makes to it reach the sender.
                parcel2.writeByteArray(data);
                return true;
            } else if (code != TRANSACTION_onFail) {
                return super.onTransact(code, parcel, parcel2, flags);
            } else {
                parcel.enforceInterface(DESCRIPTOR);
                onFail(parcel.readString());
                parcel2.writeNoException();
                return true;
            }
        }

        private static class OnMifareDetectedProxy implements IOnMifareDetected {
            public static IOnMifareDetected defaultImpl;
            private IBinder remoteBinder;

            OnMifareDetectedProxy(IBinder iBinder) {
                this.remoteBinder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            @Override
            public void onFail(String fail) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeString(fail);
                    // The call goes to defaultImpl only when transact returns false and a default
                    // is installed.
                    if (this.remoteBinder.transact(Stub.TRANSACTION_onFail, request, reply, 0) ||
                            Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onFail(fail);
                    }
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            /**
             * Flags 0 make this a blocking call, so the sender waits until the receiver's onDetect
             * has finished and the array has come back.
             */
            @Override
            public void onDetect(byte[] data) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeByteArray(data);
                    if (this.remoteBinder.transact(Stub.TRANSACTION_onDetect, request, reply, 0) ||
                            Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Overwrites the sender's array with the receiver's copy; the lengths must
                        // match or Parcel throws.
                        reply.readByteArray(data);
                    } else {
                        Stub.getDefaultImpl().onDetect(data);
                    }
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }

    /**
     * Callback that ignores both events; asBinder returns null.
     */
    class Default implements IOnMifareDetected {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onDetect(byte[] data) throws RemoteException {}

        @Override
        public void onFail(String fail) throws RemoteException {}
    }
}
