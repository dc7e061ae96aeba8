/*
 * Defines a Binder IPC contract for four customer operations: fetch by id, create, look up by
 * card, and update email and phone. None of them returns a result directly; each result is meant
 * to arrive later through the listener passed in. A caller turns a service IBinder into this
 * interface with Stub.asInterface. That gives back the service object itself when it lives in the
 * same process, and otherwise wraps the binder in Proxy. Proxy flattens each call's arguments into
 * a Parcel in a fixed order and sends it under a transaction code, and onTransact reads the fields
 * back in that same order before calling the matching abstract method.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.Card;
import co.belvino.api.model.Customer;
import co.belvino.api.model.Email;
import co.belvino.api.model.Phone;

/**
 * Every method is void and hands its outcome to a listener object, so callers must supply a
 * listener to learn anything about the result.
 */
public interface IBelvinoCustomerService extends IInterface {
    void getCustomer(long customerId, IBelvinoCustomerReadListener readListener) throws RemoteException;
    void createCustomer(Customer customer, String idempotencyKey, IBelvinoCustomerReadListener readListener) throws RemoteException;
    void lookUpCustomer(Card card, IBelvinoCustomerListListener customerListListener) throws RemoteException;
    void updateCustomer(long customerId, Email email, Phone phone, IBelvinoCustomerReadListener readListener) throws RemoteException;

    abstract class Stub extends Binder implements IBelvinoCustomerService {
        /**
         * Interface token written at the head of every outgoing parcel and checked by
         * enforceInterface on receipt; the inline copies of this string elsewhere in the file must
         * stay identical to it or the receiving side rejects the parcel.
         */
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoCustomerService";
        /**
         * Transaction codes shared by Proxy and the onTransact switch, which must agree on each
         * one: createCustomer travels as 1 and is dispatched by case 1. The numbering does not
         * follow declaration order, since getCustomer is declared first but uses 2.
         */
        static final int TRANSACTION_createCustomer = 1;
        static final int TRANSACTION_getCustomer = 2;
        static final int TRANSACTION_lookUpCustomer = 3;
        static final int TRANSACTION_updateCustomer = 4;

        /**
         * Client-side implementation that forwards each call over mRemote instead of running it
         * locally.
         */
        private static class Proxy implements IBelvinoCustomerService
        {
            /**
             * Binder of the remote service; every proxied call is a transact on it.
             */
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
                return "co.belvino.os.services.v1.IBelvinoCustomerService";
            }

            /**
             * Writes the token, then a presence flag for customer (1 followed by the customer's
             * own fields, or 0 alone for null), then idempotencyKey, then the listener's binder.
             * The parcel is sent with flag 1 and a null reply, which makes the call one-way, so
             * transact returns without waiting for the service to run createCustomer.
             */
            public void createCustomer(Customer customer, String idempotencyKey, IBelvinoCustomerReadListener readListener)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomerService");
                    if (customer != null) {
                        _data.writeInt(1);
                        customer.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(idempotencyKey);
                    // The listener crosses as a binder so the service can call back into this
                    // process; a null listener is sent as a null binder, and asInterface on the
                    // receiving side turns it back into null.
                    _data.writeStrongBinder(readListener != null ? readListener.asBinder() : null);
                    this.mRemote.transact(IBelvinoCustomerService.Stub.TRANSACTION_createCustomer, _data, null, 1);
                }
                finally
                {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws a RemoteException.
                    _data.recycle();
                }
            }

            /**
             * Parcel layout is token, the long id, then the listener binder, and onTransact case 2
             * reads them back in that order.
             */
            public void getCustomer(long customerId, IBelvinoCustomerReadListener readListener) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomerService");
                    _data.writeLong(customerId);
                    _data.writeStrongBinder(readListener != null ? readListener.asBinder() : null);
                    this.mRemote.transact(IBelvinoCustomerService.Stub.TRANSACTION_getCustomer, _data, null, 1);
                }
                finally
                {
                    _data.recycle();
                }
            }

            /**
             * Uses the same presence-flag scheme as createCustomer, so a null card is sent as a
             * single 0 and is read back as null.
             */
            public void lookUpCustomer(Card card, IBelvinoCustomerListListener customerListListener)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomerService");
                    if (card != null) {
                        _data.writeInt(1);
                        card.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(customerListListener != null ? customerListListener.asBinder() : null);
                    this.mRemote.transact(IBelvinoCustomerService.Stub.TRANSACTION_lookUpCustomer, _data, null, 1);
                }
                finally
                {
                    _data.recycle();
                }
            }

            /**
             * Email and phone each get their own presence flag, so either can be null on its own.
             * For example, a null email with a phone set writes the id, then 0, then 1 followed by
             * the phone's fields, then the listener binder.
             */
            public void updateCustomer(long customerId, Email email, Phone phone, IBelvinoCustomerReadListener readListener) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomerService");
                    _data.writeLong(customerId);
                    if (email != null) {
                        _data.writeInt(1);
                        email.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (phone != null) {
                        _data.writeInt(1);
                        phone.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(readListener != null ? readListener.asBinder() : null);
                    this.mRemote.transact(IBelvinoCustomerService.Stub.TRANSACTION_updateCustomer, _data, null, 1);
                }
                finally
                {
                    _data.recycle();
                }
            }
        }

        /**
         * attachInterface registers this object under the descriptor, so queryLocalInterface in
         * the same process finds it and asInterface can skip parceling entirely.
         */
        public Stub()
        {
            attachInterface(this, "co.belvino.os.services.v1.IBelvinoCustomerService");
        }

        /**
         * Null input gives null. A binder whose local interface is already this type is cast and
         * returned as is. Anything else, typically a binder from another process, is wrapped in a
         * new Proxy.
         */
        public static IBelvinoCustomerService asInterface(IBinder obj)
        {
            IBelvinoCustomerService in;
            if (obj == null) {
                in = null;
            } else {
                IInterface iin = obj.queryLocalInterface("co.belvino.os.services.v1.IBelvinoCustomerService");
                if ((iin != null) && ((iin instanceof IBelvinoCustomerService))) {
                    in = (IBelvinoCustomerService)iin;
                } else {
                    in = new IBelvinoCustomerService.Stub.Proxy(obj);
                }
            }
            return in;
        }

        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Service-side dispatcher: each case checks the token, unparcels the arguments in the
         * order Proxy wrote them, and calls the implementation.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            String descriptor = "co.belvino.os.services.v1.IBelvinoCustomerService";

            boolean result = true;
            // Declared outside the switch because cases 1 and 2 both assign it.
            IBelvinoCustomerReadListener _arg2;
            switch (code)
            {
                default:
                    // Codes not listed here go to Binder's own handling, which decides the
                    // returned value.
                    result = super.onTransact(code, data, reply, flags);
                    break;
                // This code is answered by writing the descriptor into reply, without an interface
                // check.
                case 1598968902:
                    reply.writeString(descriptor);
                    break;
                case 1:
                {
                    data.enforceInterface(descriptor);
                    Customer _arg0;
                    // A nonzero flag means Customer fields follow; reading it first keeps the
                    // parcel cursor aligned with the proxy's writes.
                    if (data.readInt() != 0) {
                        _arg0 = Customer.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    String _arg1 = data.readString();
                    _arg2 = IBelvinoCustomerReadListener.Stub.asInterface(data.readStrongBinder());
                    // Nothing is written to reply, which matches the one-way call from Proxy.
                    createCustomer(_arg0, _arg1, _arg2);
                    break;
                }
                case 2:
                    data.enforceInterface(descriptor);
                    long _arg3 = data.readLong();
                    _arg2 = IBelvinoCustomerReadListener.Stub.asInterface(data.readStrongBinder());
                    getCustomer(_arg3, _arg2);
                    break;
                case 3:
                {
                    data.enforceInterface(descriptor);
                    Card _arg0;
                    if (data.readInt() != 0) {
                        _arg0 = Card.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IBelvinoCustomerListListener _arg4 = IBelvinoCustomerListListener.Stub.asInterface(data.readStrongBinder());
                    lookUpCustomer(_arg0, _arg4);
                    break;
                }
                // Reads the id, then the email flag and data, then the phone flag and data, then
                // the listener, in the same order as Proxy.updateCustomer.
                case 4:
                    data.enforceInterface(descriptor);
                    long _arg5 = data.readLong();
                    Email _arg6;
                    if (data.readInt() != 0) {
                        _arg6 = Email.CREATOR.createFromParcel(data);
                    } else
                        _arg6 = null;
                    Phone _arg7;
                    if (data.readInt() != 0) {
                        _arg7 = Phone.CREATOR.createFromParcel(data);
                    } else {
                        _arg7 = null;
                    }
                    IBelvinoCustomerReadListener _arg8 = IBelvinoCustomerReadListener.Stub.asInterface(data.readStrongBinder());
                    // As the last case it needs no break; control falls to the return.
                    updateCustomer(_arg5, _arg6, _arg7, _arg8);
                }
            // True for every code handled above; otherwise it is whatever super.onTransact
            // returned.
            return result;
        }
    }
}
