/*
 * Binder callback contract for reporting whether something is activated, together with an optional
 * error object. Stub.asInterface either hands back the local implementation or wraps a remote
 * binder in Proxy. Proxy sends the flag and the error one-way, and onTransact rebuilds them and
 * calls onResponse.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.BelvinoError;

public interface IBelvinoDiscoveryListener extends IInterface {
    void onResponse(boolean activated, BelvinoError error) throws RemoteException;

    abstract class Stub extends Binder implements IBelvinoDiscoveryListener {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoDiscoveryListener";
        static final int TRANSACTION_onResponse = 1;

        /**
         * Caller-side forwarder that parcels onResponse's arguments and transacts on mRemote.
         */
        private static class Proxy implements IBelvinoDiscoveryListener
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "co.belvino.os.services.v1.IBelvinoDiscoveryListener";
            }

            /**
             * Layout is token, activated as an int, then the error presence flag and, if present,
             * the error's fields.
             */
            public void onResponse(boolean activated, BelvinoError error)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoDiscoveryListener");
                    // Parcel has no plain boolean write here, so true is sent as 1 and false as 0;
                    // the reader treats any nonzero value as true.
                    _data.writeInt(activated ? 1 : 0);
                    if (error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 1 and a null reply make the call one-way, so the sender returns before
                    // the listener runs.
                    this.mRemote.transact(IBelvinoDiscoveryListener.Stub.TRANSACTION_onResponse, _data, null, 1);
                }
                finally
                {
                    _data.recycle();
                }
            }
        }

        /**
         * Registering the descriptor lets asInterface in the same process return this object
         * directly.
         */
        public Stub()
        {
            attachInterface(this, "co.belvino.os.services.v1.IBelvinoDiscoveryListener");
        }

        /**
         * Null gives null, a local binder of this type is cast, and any other binder gets a new
         * Proxy.
         */
        public static IBelvinoDiscoveryListener asInterface(IBinder obj)
        {
            IBelvinoDiscoveryListener in;
            if (obj == null) {
                in = null;
            } else {
                IInterface iin = obj.queryLocalInterface("co.belvino.os.services.v1.IBelvinoDiscoveryListener");
                if ((iin != null) && ((iin instanceof IBelvinoDiscoveryListener))) {
                    in = (IBelvinoDiscoveryListener)iin;
                } else {
                    in = new IBelvinoDiscoveryListener.Stub.Proxy(obj);
                }
            }
            return in;
        }

        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Routes the code to onResponse, to the descriptor answer, or to Binder's default
         * handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            String descriptor = "co.belvino.os.services.v1.IBelvinoDiscoveryListener";
            boolean result = true;
            switch (code)
            {
                default:
                    result = super.onTransact(code, data, reply, flags);

                    break;
                case 1598968902:
                    reply.writeString(descriptor);

                    break;
                case TRANSACTION_onResponse:
                    data.enforceInterface(descriptor);
                    // Reads the int written for activated; 0 becomes false and anything else
                    // becomes true.
                    boolean _arg0 = data.readInt() != 0;
                    BelvinoError _arg1;
                    // This read must come after the activated int, mirroring the proxy's write
                    // order.
                    if (data.readInt() != 0) {
                        _arg1 = BelvinoError.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    onResponse(_arg0, _arg1);
                }
            return result;
        }
    }
}
