/*
 * Binder callback contract delivering an exchange rate result, either an ExchangeRate, an error
 * object, or both fields as sent. Unlike the other listeners in this package, the call is
 * synchronous. Proxy waits on a reply parcel and rethrows any exception the receiver reported, and
 * onTransact writes a no-exception header after onResponse returns. Stub.asInterface chooses
 * between the local object and a Proxy in the usual way.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.ExchangeRate;
import co.belvino.os.model.BelvinoError;

public interface IBelvinoGetExchangeRateListener extends IInterface {
    void onResponse(ExchangeRate exchangeRate, BelvinoError error) throws RemoteException;

    abstract class Stub extends Binder implements IBelvinoGetExchangeRateListener {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoGetExchangeRateListener";
        static final int TRANSACTION_onResponse = 1;

        /**
         * Caller-side forwarder whose onResponse blocks until the remote side has handled the
         * call.
         */
        private static class Proxy implements IBelvinoGetExchangeRateListener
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
                return "co.belvino.os.services.v1.IBelvinoGetExchangeRateListener";
            }

            /**
             * Each argument gets a presence flag, so either can be null. For example, a rate with
             * a null error writes 1, the rate's fields, then 0.
             */
            public void onResponse(ExchangeRate exchangeRate, BelvinoError error) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                // A reply parcel is needed because this call is two-way; it carries the exception
                // header back.
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoGetExchangeRateListener");
                    if (exchangeRate != null) {
                        _data.writeInt(1);
                        exchangeRate.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 means the calling thread blocks until the remote onTransact finishes
                    // and fills _reply.
                    this.mRemote.transact(IBelvinoGetExchangeRateListener.Stub.TRANSACTION_onResponse, _data, _reply, 0);
                    // Returns normally when the receiver wrote writeNoException; if the receiver
                    // wrote an exception instead, it is rethrown here in the caller's thread.
                    _reply.readException();
                }
                finally
                {
                    // Both parcels are recycled even if transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Registers this object so asInterface in the same process finds it without parceling.
         */
        public Stub()
        {
            attachInterface(this, "co.belvino.os.services.v1.IBelvinoGetExchangeRateListener");
        }

        /**
         * Null gives null, a local binder of this type is cast, and any other binder gets a new
         * Proxy.
         */
        public static IBelvinoGetExchangeRateListener asInterface(IBinder obj)
        {
            IBelvinoGetExchangeRateListener in;
            if (obj == null) {
                in = null;
            } else {
                IInterface iin = obj.queryLocalInterface("co.belvino.os.services.v1.IBelvinoGetExchangeRateListener");
                if ((iin != null) && ((iin instanceof IBelvinoGetExchangeRateListener))) {
                    in = (IBelvinoGetExchangeRateListener)iin;
                } else {
                    in = new IBelvinoGetExchangeRateListener.Stub.Proxy(obj);
                }
            }
            return in;
        }

        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Handles the descriptor query and onResponse; other codes go to the base Binder.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            String descriptor = "co.belvino.os.services.v1.IBelvinoGetExchangeRateListener";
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
                    ExchangeRate _arg0;
                    // The exchange rate flag is read before the error flag, matching the write
                    // order in Proxy.onResponse.
                    if (data.readInt() != 0) {
                        _arg0 = ExchangeRate.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    BelvinoError _arg1;
                    if (data.readInt() != 0) {
                        _arg1 = BelvinoError.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    onResponse(_arg0, _arg1);
                    // Written only after onResponse returns; this header is what lets the proxy's
                    // readException complete without throwing.
                    reply.writeNoException();
                }
            return result;
        }
    }
}
