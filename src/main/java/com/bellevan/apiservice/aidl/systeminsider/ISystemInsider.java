package com.bellevan.apiservice.aidl.systeminsider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Raw command channel to the terminal's secure processor (F200 family).
 */
public interface ISystemInsider extends IInterface {

    /**
     * Sends sendData (sendLen bytes) under the command key cmdKey; the answer goes to recData and
     * its length to recLen[0].
     */
    int transmitCmd(byte[] cmdKey, byte[] sendData, int sendLen, byte[] recData, int[] recLen, int timeout) throws RemoteException;

    /**
     * Service-side base class: onTransact unpacks each call and packs its reply.
     */
    abstract class Stub extends Binder implements ISystemInsider {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.systeminsider.ISystemInsider";
        static final int TRANSACTION_transmitCmd = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; in the same process the Stub itself is returned.
         */
        public static ISystemInsider asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof ISystemInsider) ? (ISystemInsider) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_transmitCmd: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _arg4_length = data.readInt();
                    int[] _arg4 = _arg4_length < 0 ? null : new int[_arg4_length];
                    int _arg5 = data.readInt();
                    int _result = this.transmitCmd(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg3);
                    reply.writeIntArray(_arg4);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISystemInsider {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int transmitCmd(byte[] cmdKey, byte[] sendData, int sendLen, byte[] recData, int[] recLen, int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(cmdKey);
                    _data.writeByteArray(sendData);
                    _data.writeInt(sendLen);
                    _data.writeInt(recData == null ? -1 : recData.length);
                    _data.writeInt(recLen == null ? -1 : recLen.length);
                    _data.writeInt(timeout);
                    this.mRemote.transact(Stub.TRANSACTION_transmitCmd, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (recData != null) {
                        _reply.readByteArray(recData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (recLen != null) {
                        _reply.readIntArray(recLen);
                    } else {
                        _reply.createIntArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
