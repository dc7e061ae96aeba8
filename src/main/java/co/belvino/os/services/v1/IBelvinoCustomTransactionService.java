/*
 * Defines a binder interface through which a client asks a service to authorize, void, capture,
 * refund or fetch a payment transaction under an app id. Results never come back as return values;
 * each call carries an IBelvinoCustomTransactionServiceListener that the service reports through
 * later. Stub is the service side: onTransact unpacks each incoming parcel and calls the matching
 * abstract method. Its nested Proxy is the client side and writes the same fields in the same
 * order before sending them as one-way binder calls. asInterface chooses between calling a local
 * Stub directly and wrapping a remote binder in a Proxy, so callers use one type either way.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.Transaction;

public interface IBelvinoCustomTransactionService extends IInterface {
    void authorizeTransaction(String appId, Transaction txn, IBelvinoCustomTransactionServiceListener callback) throws RemoteException;

    void voidTransaction(String appId, String txnId, IBelvinoCustomTransactionServiceListener callback) throws RemoteException;

    void captureTransaction(String appId, String txnId, IBelvinoCustomTransactionServiceListener callback) throws RemoteException;

    void refundTransaction(String appId, Transaction txn, IBelvinoCustomTransactionServiceListener callback) throws RemoteException;

    void getTransaction(String appId, String txnId, IBelvinoCustomTransactionServiceListener callback) throws RemoteException;

    /**
     * Service side: a concrete subclass implements the five operations, and its process exposes
     * the object as a binder. The descriptor string must be identical on both ends for
     * enforceInterface to accept a call.
     */
    public static abstract class Stub extends Binder implements IBelvinoCustomTransactionService {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoCustomTransactionService";
        /**
         * These codes pair each Proxy method with an onTransact case, so both ends must agree.
         * Changing or reusing a number makes an older peer run the wrong operation. They start at
         * 1, the value of IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_authorizeTransaction = 1;
        static final int TRANSACTION_voidTransaction = 2;
        static final int TRANSACTION_captureTransaction = 3;
        static final int TRANSACTION_refundTransaction = 4;
        static final int TRANSACTION_getTransaction = 5;

        /**
         * Registering itself under the descriptor lets queryLocalInterface return this object
         * inside the same process, which is what allows asInterface to skip the Proxy.
         */
        public Stub() {
            this.attachInterface(this, "co.belvino.os.services.v1.IBelvinoCustomTransactionService");
        }

        /**
         * A null binder yields null. A binder that lives in this process and implements this
         * interface is returned as is, so calls run synchronously on the caller's thread with no
         * parceling. Otherwise a Proxy wraps it and each call becomes a one-way transaction.
         */
        public static IBelvinoCustomTransactionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                return iin != null && iin instanceof IBelvinoCustomTransactionService ? (IBelvinoCustomTransactionService) iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads arguments in exactly the order the matching Proxy method wrote them. No case
         * writes to reply, because the Proxy passes reply as null and results travel back through
         * the listener. Returning true marks the code as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the binder framework's descriptor query with the interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                    return true;
                case TRANSACTION_authorizeTransaction:
                    // Throws if the parcel's interface token is not this descriptor, so a parcel
                    // meant for another interface is never misread as arguments.
                    data.enforceInterface("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                    String _arg0 = data.readString();
                    Transaction _arg1;
                    // A leading int says whether a Transaction follows. For example, the Proxy
                    // writes 0 for a null txn, so this reads 0 and passes null, and the next read
                    // is the listener binder.
                    if (data.readInt() != 0) {
                        _arg1 = Transaction.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    // A null binder becomes a null listener, and a binder from another process is
                    // wrapped in the listener's Proxy, so callbacks cross back over binder.
                    IBelvinoCustomTransactionServiceListener _arg2 = IBelvinoCustomTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.authorizeTransaction(_arg0, _arg1, _arg2);
                    return true;
                case TRANSACTION_voidTransaction:
                    data.enforceInterface("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                    String _arg0_1 = data.readString();
                    String _arg1_1 = data.readString();
                    IBelvinoCustomTransactionServiceListener _arg2_1 = IBelvinoCustomTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.voidTransaction(_arg0_1, _arg1_1, _arg2_1);
                    return true;
                case TRANSACTION_captureTransaction:
                    data.enforceInterface("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                    String _arg0_2 = data.readString();
                    String _arg1_2 = data.readString();
                    IBelvinoCustomTransactionServiceListener _arg2_2 = IBelvinoCustomTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.captureTransaction(_arg0_2, _arg1_2, _arg2_2);
                    return true;
                case TRANSACTION_refundTransaction:
                    data.enforceInterface("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                    String _arg0_3 = data.readString();
                    Transaction _arg1_3;
                    if (data.readInt() != 0) {
                        _arg1_3 = Transaction.CREATOR.createFromParcel(data);
                    } else {
                        _arg1_3 = null;
                    }

                    IBelvinoCustomTransactionServiceListener _arg2_3 = IBelvinoCustomTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.refundTransaction(_arg0_3, _arg1_3, _arg2_3);
                    return true;
                case TRANSACTION_getTransaction:
                    data.enforceInterface("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                    String _arg0_4 = data.readString();
                    String _arg1_4 = data.readString();
                    IBelvinoCustomTransactionServiceListener _arg2_4 = IBelvinoCustomTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.getTransaction(_arg0_4, _arg1_4, _arg2_4);
                    return true;
                // Codes not listed here go to Binder's own handling, which calls none of the five
                // operations.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side for a service in another process; it holds only the remote binder and does
         * no checking of its own.
         */
        private static class Proxy implements IBelvinoCustomTransactionService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "co.belvino.os.services.v1.IBelvinoCustomTransactionService";
            }

            /**
             * The field order here is token, app id, presence int, transaction, listener binder.
             * It must stay in step with the authorizeTransaction case of onTransact.
             */
            public void authorizeTransaction(String strings, Transaction txn, IBelvinoCustomTransactionServiceListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                    _data.writeString(strings);
                    if (txn != null) {
                        _data.writeInt(1);
                        txn.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flag 1 is IBinder.FLAG_ONEWAY: transact returns without waiting for the
                    // service and reply stays null. Any outcome arrives only through callback.
                    this.mRemote.transact(TRANSACTION_authorizeTransaction, _data, null, 1);
                } finally {
                    // The pooled parcel is returned even when transact throws RemoteException, and
                    // it must not be touched afterwards.
                    _data.recycle();
                }

            }

            /**
             * Uses the same layout as captureTransaction and getTransaction: token, two strings,
             * listener binder. Only the transaction code differs between them.
             */
            public void voidTransaction(String strings, String txnId, IBelvinoCustomTransactionServiceListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                    _data.writeString(strings);
                    _data.writeString(txnId);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_voidTransaction, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void captureTransaction(String appId, String txnId, IBelvinoCustomTransactionServiceListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                    _data.writeString(appId);
                    _data.writeString(txnId);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_captureTransaction, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * A refund sends a whole Transaction rather than an id. It uses the same presence int
             * as authorizeTransaction, so a null txn reaches the service as null.
             */
            @Override
            public void refundTransaction(String appId, Transaction txn, IBelvinoCustomTransactionServiceListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                    _data.writeString(appId);
                    if (txn != null) {
                        _data.writeInt(1);
                        txn.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_refundTransaction, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void getTransaction(String appId, String txnId, IBelvinoCustomTransactionServiceListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomTransactionService");
                    _data.writeString(appId);
                    _data.writeString(txnId);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_getTransaction, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
