/*
 * Defines a one-method binder callback that delivers a list of Customer objects together with an
 * optional BelvinoError in a single onResponse call. Stub reads the list and then the error from
 * the parcel and passes both to the implementation. Proxy writes them in that same order as a
 * one-way call, and asInterface chooses between the local object and a Proxy.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.Customer;
import co.belvino.os.model.BelvinoError;

import java.util.List;

public interface IBelvinoCustomerListListener extends IInterface {
    void onResponse(List<Customer> customers, BelvinoError error) throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoCustomerListListener {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoCustomerListListener";
        static final int TRANSACTION_onResponse = 1;

        public Stub() {
            this.attachInterface(this, "co.belvino.os.services.v1.IBelvinoCustomerListListener");
        }

        /**
         * Returns null for a null binder, the object itself when it is local, and otherwise a
         * Proxy around the remote binder.
         */
        public static IBelvinoCustomerListListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("co.belvino.os.services.v1.IBelvinoCustomerListListener");
                return iin != null && iin instanceof IBelvinoCustomerListListener ? (IBelvinoCustomerListListener) iin : new Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("co.belvino.os.services.v1.IBelvinoCustomerListListener");
                    return true;
                case TRANSACTION_onResponse:
                    data.enforceInterface("co.belvino.os.services.v1.IBelvinoCustomerListListener");
                    // Parcel's typed-list format is a count followed by each element with its own
                    // presence marker. A count of -1, written for a null list, comes back as null,
                    // so both arguments may arrive null.
                    List<Customer> _arg0 = data.createTypedArrayList(Customer.CREATOR);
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

        private static class Proxy implements IBelvinoCustomerListListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "co.belvino.os.services.v1.IBelvinoCustomerListListener";
            }

            public void onResponse(List<Customer> customers, BelvinoError error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomerListListener");
                    // For two customers this writes 2 and then each Customer after its marker. The
                    // error's presence int follows the whole list, which is where onTransact
                    // expects it.
                    _data.writeTypedList(customers);
                    if (error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flag 1 sends this one-way, so the caller is not blocked while the listener
                    // handles the list.
                    this.mRemote.transact(TRANSACTION_onResponse, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
