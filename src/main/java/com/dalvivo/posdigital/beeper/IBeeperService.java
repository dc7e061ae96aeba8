package com.dalvivo.posdigital.beeper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the terminal's beeper service, handed out by IMainService. Only the binder
 * itself is used here, so it carries no call of its own.
 */
public interface IBeeperService extends IInterface {
    String DESCRIPTOR = "com.dalvivo.posdigital.beeper.IBeeperService";

    public abstract static class Stub extends Binder implements IBeeperService {

        /**
         * Returns null for a null binder, the local object when it is in this process, and a
         * Proxy otherwise.
         */
        public static IBeeperService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IBeeperService)) {
                return new Proxy(binder);
            }
            return (IBeeperService) queryLocalInterface;
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        private static class Proxy implements IBeeperService {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
