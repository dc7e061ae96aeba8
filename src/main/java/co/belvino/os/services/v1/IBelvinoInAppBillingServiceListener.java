/*
 * Binder callback contract that reports a billing outcome as a result string, an optional error
 * object and a string named Id. Stub.asInterface returns the local implementation or a Proxy
 * around a remote binder. Proxy writes the three values in order and sends them one-way, and
 * onTransact reads them back in that order and calls onResponse.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.BelvinoError;

public interface IBelvinoInAppBillingServiceListener extends IInterface {
    void onResponse(String result, BelvinoError error, String Id) throws RemoteException;

    abstract class Stub extends Binder implements IBelvinoInAppBillingServiceListener {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoInAppBillingServiceListener";
        static final int TRANSACTION_onResponse = 1;

        /**
         * Caller-side forwarder that parcels onResponse's arguments and transacts on mRemote.
         */
        private static class Proxy implements IBelvinoInAppBillingServiceListener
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
                return "co.belvino.os.services.v1.IBelvinoInAppBillingServiceListener";
            }

            /**
             * Layout is token, result, the error presence flag and fields, then Id; Id comes after
             * the error, so the error flag must be read before Id on the receiving side.
             */
            public void onResponse(String result, BelvinoError error, String Id)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoInAppBillingServiceListener");
                    _data.writeString(result);
                    if (error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(Id);
                    // Flag 1 with a null reply sends this one-way, so the caller neither waits for
                    // nor sees failures in the receiver's onResponse.
                    this.mRemote.transact(IBelvinoInAppBillingServiceListener.Stub.TRANSACTION_onResponse, _data, null, 1);
                }
                finally
                {
                    _data.recycle();
                }
            }
        }

        /**
         * Registers the descriptor so that same-process asInterface calls return this object
         * directly.
         */
        public Stub()
        {
            attachInterface(this, "co.belvino.os.services.v1.IBelvinoInAppBillingServiceListener");
        }

        /**
         * Null gives null, a local binder of this type is cast, and any other binder is wrapped in
         * a new Proxy.
         */
        public static IBelvinoInAppBillingServiceListener asInterface(IBinder obj)
        {
            IBelvinoInAppBillingServiceListener in;
            if (obj == null) {
                in = null;
            } else {
                IInterface iin = obj.queryLocalInterface("co.belvino.os.services.v1.IBelvinoInAppBillingServiceListener");
                if ((iin != null) && ((iin instanceof IBelvinoInAppBillingServiceListener))) {
                    in = (IBelvinoInAppBillingServiceListener)iin;
                } else {
                    in = new IBelvinoInAppBillingServiceListener.Stub.Proxy(obj);
                }
            }
            return in;
        }

        public IBinder asBinder()
        {
            return this;
        }

        /**
         * The local boolean result is this method's return value and is unrelated to the result
         * string passed to onResponse.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            boolean result = true;
            String descriptor = "co.belvino.os.services.v1.IBelvinoInAppBillingServiceListener";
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
                    // Strings are read in the same positions the proxy wrote them: result first,
                    // then after the error, Id.
                    String _arg0 = data.readString();
                    BelvinoError _arg1;
                    // A nonzero flag means the error's fields follow; 0 passes null on to
                    // onResponse.
                    if (data.readInt() != 0) {
                        _arg1 = BelvinoError.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    String _arg2 = data.readString();
                    onResponse(_arg0, _arg1, _arg2);
                }
            // True for handled codes; for unknown codes it is whatever the base Binder returned.
            return result;
        }
    }
}
