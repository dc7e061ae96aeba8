/*
 * Delivers one discovery result, a DiscoveredTerminal or a BelvinoError or both, from the side
 * holding a Proxy to the side that created the Stub. Proxy writes a 1/0 presence marker before
 * each value and sends the parcel one-way. Stub.onTransact reads the markers in the same order and
 * passes null for any value marked 0. There is no requestId, so nothing in a call says which
 * discovery request it answers.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.DiscoveredTerminal;
import co.belvino.os.model.BelvinoError;

/**
 * Callback carrying a DiscoveredTerminal and a BelvinoError, each of which may be null. Delivery is
 * one-way.
 */
public interface IBelvinoTerminalDiscoveryListener extends IInterface {

    void onResponse(DiscoveredTerminal terminal, BelvinoError belvinoError) throws RemoteException;

    abstract class Stub extends Binder implements IBelvinoTerminalDiscoveryListener {
        /**
         * Must match on both sides; the interface has only this code.
         */
        static final int TRANSACTION_onResponse = 1;
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoTerminalDiscoveryListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBelvinoTerminalDiscoveryListener asInterface(IBinder obj) {
            // A null binder yields a null listener instead of a Proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBelvinoTerminalDiscoveryListener))) {
                return ((IBelvinoTerminalDiscoveryListener) iin);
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
                case TRANSACTION_onResponse: {
                    data.enforceInterface(DESCRIPTOR);
                    // Starting from null and overwriting only when the marker is nonzero gives the
                    // same result as an explicit else branch.
                    DiscoveredTerminal _arg0 = null;
                    if ((0 != data.readInt())) {
                        _arg0 = DiscoveredTerminal.CREATOR.createFromParcel(data);
                    }
                    BelvinoError _arg1 = null;
                    // This marker sits right after the terminal's bytes, so
                    // DiscoveredTerminal.CREATOR must read exactly what writeToParcel wrote.
                    if ((0 != data.readInt())) {
                        _arg1 = BelvinoError.CREATOR.createFromParcel(data);
                    }
                    // No reply is written, matching the one-way send.
                    this.onResponse(_arg0, _arg1);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBelvinoTerminalDiscoveryListener {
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
            public void onResponse(DiscoveredTerminal terminal, BelvinoError belvinoError) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Terminal first, then error, which is the order onTransact reads them.
                    if ((terminal != null)) {
                        _data.writeInt(1);
                        terminal.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((belvinoError != null)) {
                        _data.writeInt(1);
                        belvinoError.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY resolves through the enclosing Stub, which inherits it from
                    // Binder. The call returns without waiting for onResponse to run.
                    mRemote.transact(Stub.TRANSACTION_onResponse, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
