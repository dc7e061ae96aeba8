package com.bellevan.apiservice.aidl.nfcreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Contactless reader of the terminal: ISO 14443 cards, Felica, Mifare Classic/Plus, DesFire and
 * NFC type 1 tags. The card commands take an operation code, the command bytes, and give the
 * answer in recvData with its length in recvLen[0].
 */
public interface INfcReader extends IInterface {

    void openCard(int waitSeconds, OnNfcReaderListener listener) throws RemoteException;

    void openFelica(int waitSeconds, int slots, int systemCode, OnNfcReaderListener listener) throws RemoteException;

    /**
     * Polls for a card; dataLen[0] goes in as the capacity of data and comes back as the length used.
     */
    int ISO14443_Polling(int waitMillisecond, byte[] data, int[] dataLen) throws RemoteException;

    int close() throws RemoteException;

    int felicaSendApduCustomer(int timeout, byte[] sendData, int sendLen, byte[] recvData, int[] recvLen) throws RemoteException;

    int select() throws RemoteException;

    void cancel() throws RemoteException;

    int sendApduCustomer(byte[] sendData, int sendLen, byte[] recvData, int[] recvLen) throws RemoteException;

    int mifareCard(int op, byte[] data, int dataLen, byte[] recvData, int[] recvLen) throws RemoteException;

    int powerOn() throws RemoteException;

    int desfireAuthenticate(int keyNo, byte[] key, int keyLen, int mode) throws RemoteException;

    int desfireTransmit(byte[] cmd, int cmdLen, byte[] recvData, int[] recvLen, int commMode, int cmdType) throws RemoteException;

    int nfcType1TagCard(int op, byte[] data, int dataLen, byte[] recvData, int[] recvLen) throws RemoteException;

    int mifarePlusOp(int op, byte[] data, int dataLen, byte[] recvData, int[] recvLen) throws RemoteException;

    /**
     * Service-side base class: onTransact unpacks each call and packs its reply.
     */
    abstract class Stub extends Binder implements INfcReader {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.nfcreader.INfcReader";
        static final int TRANSACTION_openCard = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_openFelica = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_ISO14443_Polling = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_felicaSendApduCustomer = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_select = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_sendApduCustomer = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_mifareCard = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_powerOn = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_desfireAuthenticate = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_desfireTransmit = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_nfcType1TagCard = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_mifarePlusOp = IBinder.FIRST_CALL_TRANSACTION + 13;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; in the same process the Stub itself is returned.
         */
        public static INfcReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof INfcReader) ? (INfcReader) iin : new Proxy(obj);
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
                case TRANSACTION_openCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    OnNfcReaderListener _arg1 = OnNfcReaderListener.Stub.asInterface(data.readStrongBinder());
                    this.openCard(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openFelica: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    OnNfcReaderListener _arg3 = OnNfcReaderListener.Stub.asInterface(data.readStrongBinder());
                    this.openFelica(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_ISO14443_Polling: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = _arg1_length < 0 ? null : new byte[_arg1_length];
                    int[] _arg2 = data.createIntArray();
                    int _result = this.ISO14443_Polling(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.close();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_felicaSendApduCustomer: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _arg4_length = data.readInt();
                    int[] _arg4 = _arg4_length < 0 ? null : new int[_arg4_length];
                    int _result = this.felicaSendApduCustomer(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg3);
                    reply.writeIntArray(_arg4);
                    return true;
                }
                case TRANSACTION_select: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.select();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancel();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendApduCustomer: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _arg3_length = data.readInt();
                    int[] _arg3 = _arg3_length < 0 ? null : new int[_arg3_length];
                    int _result = this.sendApduCustomer(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    reply.writeIntArray(_arg3);
                    return true;
                }
                case TRANSACTION_mifareCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _arg4_length = data.readInt();
                    int[] _arg4 = _arg4_length < 0 ? null : new int[_arg4_length];
                    int _result = this.mifareCard(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg3);
                    reply.writeIntArray(_arg4);
                    return true;
                }
                case TRANSACTION_powerOn: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.powerOn();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_desfireAuthenticate: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _result = this.desfireAuthenticate(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_desfireTransmit: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    int _arg3_length = data.readInt();
                    int[] _arg3 = _arg3_length < 0 ? null : new int[_arg3_length];
                    int _arg4 = data.readInt();
                    int _arg5 = data.readInt();
                    int _result = this.desfireTransmit(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    reply.writeIntArray(_arg3);
                    return true;
                }
                case TRANSACTION_nfcType1TagCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _arg4_length = data.readInt();
                    int[] _arg4 = _arg4_length < 0 ? null : new int[_arg4_length];
                    int _result = this.nfcType1TagCard(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg3);
                    reply.writeIntArray(_arg4);
                    return true;
                }
                case TRANSACTION_mifarePlusOp: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = _arg3_length < 0 ? null : new byte[_arg3_length];
                    int _arg4_length = data.readInt();
                    int[] _arg4 = _arg4_length < 0 ? null : new int[_arg4_length];
                    int _result = this.mifarePlusOp(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg3);
                    reply.writeIntArray(_arg4);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements INfcReader {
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
            public void openCard(int waitSeconds, OnNfcReaderListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(waitSeconds);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_openCard, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openFelica(int waitSeconds, int slots, int systemCode, OnNfcReaderListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(waitSeconds);
                    _data.writeInt(slots);
                    _data.writeInt(systemCode);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_openFelica, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int ISO14443_Polling(int waitMillisecond, byte[] data, int[] dataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(waitMillisecond);
                    _data.writeInt(data == null ? -1 : data.length);
                    _data.writeIntArray(dataLen);
                    this.mRemote.transact(Stub.TRANSACTION_ISO14443_Polling, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    if (dataLen != null) {
                        _reply.readIntArray(dataLen);
                    } else {
                        _reply.createIntArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int felicaSendApduCustomer(int timeout, byte[] sendData, int sendLen, byte[] recvData, int[] recvLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeout);
                    _data.writeByteArray(sendData);
                    _data.writeInt(sendLen);
                    _data.writeInt(recvData == null ? -1 : recvData.length);
                    _data.writeInt(recvLen == null ? -1 : recvLen.length);
                    this.mRemote.transact(Stub.TRANSACTION_felicaSendApduCustomer, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (recvData != null) {
                        _reply.readByteArray(recvData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (recvLen != null) {
                        _reply.readIntArray(recvLen);
                    } else {
                        _reply.createIntArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int select() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_select, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void cancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_cancel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int sendApduCustomer(byte[] sendData, int sendLen, byte[] recvData, int[] recvLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(sendData);
                    _data.writeInt(sendLen);
                    _data.writeInt(recvData == null ? -1 : recvData.length);
                    _data.writeInt(recvLen == null ? -1 : recvLen.length);
                    this.mRemote.transact(Stub.TRANSACTION_sendApduCustomer, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (recvData != null) {
                        _reply.readByteArray(recvData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (recvLen != null) {
                        _reply.readIntArray(recvLen);
                    } else {
                        _reply.createIntArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int mifareCard(int op, byte[] data, int dataLen, byte[] recvData, int[] recvLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(op);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLen);
                    _data.writeInt(recvData == null ? -1 : recvData.length);
                    _data.writeInt(recvLen == null ? -1 : recvLen.length);
                    this.mRemote.transact(Stub.TRANSACTION_mifareCard, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (recvData != null) {
                        _reply.readByteArray(recvData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (recvLen != null) {
                        _reply.readIntArray(recvLen);
                    } else {
                        _reply.createIntArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int powerOn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_powerOn, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int desfireAuthenticate(int keyNo, byte[] key, int keyLen, int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyNo);
                    _data.writeByteArray(key);
                    _data.writeInt(keyLen);
                    _data.writeInt(mode);
                    this.mRemote.transact(Stub.TRANSACTION_desfireAuthenticate, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int desfireTransmit(byte[] cmd, int cmdLen, byte[] recvData, int[] recvLen, int commMode, int cmdType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(cmd);
                    _data.writeInt(cmdLen);
                    _data.writeInt(recvData == null ? -1 : recvData.length);
                    _data.writeInt(recvLen == null ? -1 : recvLen.length);
                    _data.writeInt(commMode);
                    _data.writeInt(cmdType);
                    this.mRemote.transact(Stub.TRANSACTION_desfireTransmit, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (recvData != null) {
                        _reply.readByteArray(recvData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (recvLen != null) {
                        _reply.readIntArray(recvLen);
                    } else {
                        _reply.createIntArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int nfcType1TagCard(int op, byte[] data, int dataLen, byte[] recvData, int[] recvLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(op);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLen);
                    _data.writeInt(recvData == null ? -1 : recvData.length);
                    _data.writeInt(recvLen == null ? -1 : recvLen.length);
                    this.mRemote.transact(Stub.TRANSACTION_nfcType1TagCard, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (recvData != null) {
                        _reply.readByteArray(recvData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (recvLen != null) {
                        _reply.readIntArray(recvLen);
                    } else {
                        _reply.createIntArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int mifarePlusOp(int op, byte[] data, int dataLen, byte[] recvData, int[] recvLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(op);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLen);
                    _data.writeInt(recvData == null ? -1 : recvData.length);
                    _data.writeInt(recvLen == null ? -1 : recvLen.length);
                    this.mRemote.transact(Stub.TRANSACTION_mifarePlusOp, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (recvData != null) {
                        _reply.readByteArray(recvData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (recvLen != null) {
                        _reply.readIntArray(recvLen);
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
