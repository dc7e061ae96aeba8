/*
 * Binder callback contract through which a service reports the outcome of an encryption request.
 * On success it passes encrypted bytes, an initialization vector and three strings named ksn,
 * track1Ksn and checkValueKsn; on failure it passes an error object. Stub.asInterface returns
 * either the local implementation or a Proxy around a remote binder. Proxy writes the arguments in
 * declaration order and fires a one-way transaction, and Stub.onTransact reads them back in that
 * order before invoking the implementation.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.BelvinoError;

public interface IBelvinoDataEncryptionListener extends IInterface {
    void onSuccess(byte[] encryptedData, String ksn, byte[] initializationVector, String track1Ksn, String checkValueKsn) throws RemoteException;

    void onError(BelvinoError error) throws RemoteException;

    abstract class Stub extends Binder implements IBelvinoDataEncryptionListener {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoDataEncryptionListener";
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onError = 2;

        /**
         * Caller-side forwarder: each method parcels its arguments and transacts on mRemote.
         */
        private static class Proxy implements IBelvinoDataEncryptionListener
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
                return "co.belvino.os.services.v1.IBelvinoDataEncryptionListener";
            }

            /**
             * Writes encryptedData, ksn, initializationVector, track1Ksn and checkValueKsn in that
             * order. writeByteArray stores a length before the bytes, so a null array comes back
             * as null and an empty array comes back empty.
             */
            public void onSuccess(byte[] encryptedData, String ksn, byte[] initializationVector, String track1Ksn, String checkValueKsn)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoDataEncryptionListener");
                    _data.writeByteArray(encryptedData);
                    _data.writeString(ksn);
                    _data.writeByteArray(initializationVector);
                    _data.writeString(track1Ksn);
                    _data.writeString(checkValueKsn);
                    // Flag 1 with a null reply makes this one-way: the sender does not wait, and
                    // exceptions thrown by the receiver's onSuccess do not reach it.
                    this.mRemote.transact(IBelvinoDataEncryptionListener.Stub.TRANSACTION_onSuccess, _data, null, 1);
                }
                finally
                {
                    _data.recycle();
                }
            }

            /**
             * A presence flag precedes the error, so a null error is sent as a lone 0.
             */
            public void onError(BelvinoError error)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoDataEncryptionListener");
                    if (error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(IBelvinoDataEncryptionListener.Stub.TRANSACTION_onError, _data, null, 1);
                }
                finally
                {
                    _data.recycle();
                }
            }
        }

        /**
         * Registers this object so that same-process callers get it back from asInterface without
         * parceling.
         */
        public Stub()
        {
            attachInterface(this, "co.belvino.os.services.v1.IBelvinoDataEncryptionListener");
        }

        /**
         * Returns null for a null binder, this object for a local one, or a new Proxy otherwise.
         */
        public static IBelvinoDataEncryptionListener asInterface(IBinder obj)
        {
            IBelvinoDataEncryptionListener in;
            if (obj == null) {
                in = null;
            } else {
                IInterface iin = obj.queryLocalInterface("co.belvino.os.services.v1.IBelvinoDataEncryptionListener");
                if ((iin != null) && ((iin instanceof IBelvinoDataEncryptionListener))) {
                    in = (IBelvinoDataEncryptionListener)iin;
                } else {
                    in = new IBelvinoDataEncryptionListener.Stub.Proxy(obj);
                }
            }
            return in;
        }

        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Dispatches by transaction code; code 1 goes to onSuccess and code 2 to onError.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            String descriptor = "co.belvino.os.services.v1.IBelvinoDataEncryptionListener";
            boolean result = true;
            switch (code)
            {
                default:
                    result = super.onTransact(code, data, reply, flags);

                    break;
                // This code answers with the descriptor string and skips the interface check.
                case 1598968902:
                    reply.writeString(descriptor);

                    break;
                case 1:
                    data.enforceInterface(descriptor);
                    // createByteArray allocates a fresh array from the length written by
                    // writeByteArray, so the implementation receives its own copy of the bytes.
                    byte[] _arg0 = data.createByteArray();
                    String _arg1 = data.readString();
                    byte[] _arg2 = data.createByteArray();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    onSuccess(_arg0, _arg1, _arg2, _arg3, _arg4);

                    break;
                case 2:
                    data.enforceInterface(descriptor);
                    BelvinoError _arg5;
                    // The flag written by Proxy.onError decides whether an error object follows or
                    // null is passed on.
                    if (data.readInt() != 0) {
                        _arg5 = BelvinoError.CREATOR.createFromParcel(data);
                    } else {
                        _arg5 = null;
                    }
                    onError(_arg5);
                }
            // True for handled codes; for unknown codes it is whatever the base Binder reported.
            return result;
        }
    }
}
