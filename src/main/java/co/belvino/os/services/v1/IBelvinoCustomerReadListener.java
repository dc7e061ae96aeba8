/*
 * Defines a one-method binder callback that returns a single Customer and a BelvinoError together
 * through onResponse, and either value may be null. Stub decodes the two values from an incoming
 * parcel and calls the implementation. Proxy encodes them in the same order and sends them
 * one-way. asInterface hands back the local object when there is one and a Proxy otherwise.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.Customer;
import co.belvino.os.model.BelvinoError;

public interface IBelvinoCustomerReadListener extends IInterface {
    void onResponse(Customer customer, BelvinoError error) throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoCustomerReadListener {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoCustomerReadListener";
        static final int TRANSACTION_onResponse = 1;

        public Stub() {
            this.attachInterface(this, "co.belvino.os.services.v1.IBelvinoCustomerReadListener");
        }

        /**
         * Returns null for a null binder, the object itself when it is local, and otherwise a
         * Proxy around the remote binder.
         */
        public static IBelvinoCustomerReadListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("co.belvino.os.services.v1.IBelvinoCustomerReadListener");
                return iin != null && iin instanceof IBelvinoCustomerReadListener ? (IBelvinoCustomerReadListener) iin : new Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("co.belvino.os.services.v1.IBelvinoCustomerReadListener");
                    return true;
                case TRANSACTION_onResponse:
                    data.enforceInterface("co.belvino.os.services.v1.IBelvinoCustomerReadListener");
                    Customer _arg0;
                    // Each value has its own presence int in front of it, so a parcel takes one of
                    // four shapes. For a found customer and no error it holds 1, the Customer
                    // fields, then 0.
                    if (0 != data.readInt()) {
                        _arg0 = Customer.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    BelvinoError _arg1;
                    if (0 != data.readInt()) {
                        _arg1 = BelvinoError.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    this.onResponse(_arg0, _arg1);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IBelvinoCustomerReadListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "co.belvino.os.services.v1.IBelvinoCustomerReadListener";
            }

            /**
             * The parameter named order holds the Customer. It is written first and the error
             * second, mirroring the reads in onTransact.
             */
            public void onResponse(Customer order, BelvinoError error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomerReadListener");
                    if (order != null) {
                        _data.writeInt(1);
                        order.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flag 1 sends this one-way with no reply parcel. The pooled data parcel is
                    // recycled in finally whether or not transact throws.
                    this.mRemote.transact(TRANSACTION_onResponse, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
