/*
 * Defines the callback interface a transaction service uses to report back. onSuccess carries the
 * resulting Transaction, onError a BelvinoError, and onLaunchActivity an Intent with a string.
 * Stub runs in the receiving process and turns each incoming parcel into a call on the abstract
 * method. Proxy runs in the sender and writes the arguments in the same order as one-way binder
 * calls. asInterface gives a direct reference when the listener is local and a Proxy otherwise, so
 * a service can call back without knowing where the listener lives.
 */
package co.belvino.os.services.v1;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.Transaction;
import co.belvino.os.model.BelvinoError;

public interface IBelvinoCustomTransactionServiceListener extends IInterface {
    void onSuccess(String appId, String message, Transaction txn) throws RemoteException;

    void onError(String appId, BelvinoError error) throws RemoteException;

    void onLaunchActivity(Intent intent, String message) throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoCustomTransactionServiceListener {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoCustomTransactionServiceListener";
        /**
         * Each code ties a Proxy method to its onTransact case, and the numbers must match on both
         * ends.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onLaunchActivity = 3;

        public Stub() {
            this.attachInterface(this, "co.belvino.os.services.v1.IBelvinoCustomTransactionServiceListener");
        }

        /**
         * Null in, null out. The service's onTransact calls this on the binder it read, so a
         * client that passed no listener leaves the service holding null.
         */
        public static IBelvinoCustomTransactionServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("co.belvino.os.services.v1.IBelvinoCustomTransactionServiceListener");
                return iin != null && iin instanceof IBelvinoCustomTransactionServiceListener ? (IBelvinoCustomTransactionServiceListener) iin : new Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Nothing is written to reply for any of the three callbacks, since the Proxy sends them
         * one-way with a null reply.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("co.belvino.os.services.v1.IBelvinoCustomTransactionServiceListener");
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface("co.belvino.os.services.v1.IBelvinoCustomTransactionServiceListener");
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    Transaction _arg2;
                    // The presence int comes before the Transaction: 1 means its fields follow and
                    // CREATOR reads them, 0 means txn was null.
                    if (0 != data.readInt()) {
                        _arg2 = Transaction.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    this.onSuccess(_arg0, _arg1, _arg2);
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface("co.belvino.os.services.v1.IBelvinoCustomTransactionServiceListener");
                    String _arg0_1 = data.readString();
                    BelvinoError _arg1_1;
                    // A null error is allowed. In that case the listener receives null and no
                    // BelvinoError data is in the parcel.
                    if (0 != data.readInt()) {
                        _arg1_1 = BelvinoError.CREATOR.createFromParcel(data);
                    } else {
                        _arg1_1 = null;
                    }

                    this.onError(_arg0_1, _arg1_1);
                    return true;
                case TRANSACTION_onLaunchActivity:
                    data.enforceInterface("co.belvino.os.services.v1.IBelvinoCustomTransactionServiceListener");
                    Intent _arg0_2;
                    // Here the Intent comes first and the string after it, the reverse of the
                    // other two callbacks. The Proxy must write them in this order.
                    if (0 != data.readInt()) {
                        _arg0_2 = Intent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0_2 = null;
                    }

                    String _arg1_2 = data.readString();
                    this.onLaunchActivity(_arg0_2, _arg1_2);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IBelvinoCustomTransactionServiceListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "co.belvino.os.services.v1.IBelvinoCustomTransactionServiceListener";
            }

            /**
             * Writes app id, message, then the marked Transaction. Reordering these would make
             * onTransact read a string where it expects the presence int.
             */
            @Override
            public void onSuccess(String appId, String message, Transaction txn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomTransactionServiceListener");
                    _data.writeString(appId);
                    _data.writeString(message);
                    if (txn != null) {
                        _data.writeInt(1);
                        txn.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flag 1 makes the call one-way. Through this Proxy the sender does not wait
                    // for the listener to finish, and an exception inside the listener does not
                    // reach the sender.
                    this.mRemote.transact(TRANSACTION_onSuccess, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onError(String appId, BelvinoError error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomTransactionServiceListener");
                    _data.writeString(appId);
                    if (error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(TRANSACTION_onError, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * The string is written after the intent, matching the read order of the
             * onLaunchActivity case in onTransact.
             */
            @Override
            public void onLaunchActivity(Intent intent, String appId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoCustomTransactionServiceListener");
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeString(appId);
                    this.mRemote.transact(TRANSACTION_onLaunchActivity, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
