package com.bellevan.apiservice.aidl.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Events of an EMV transaction, called by the service's kernel; the client answers the ones
 * that wait for it with IEMV.respondEvent.
 */
public interface IEMVEventHandler extends IInterface {

    void onAppSelect(boolean isFirstSelect, List<CandidateAID> candidateList) throws RemoteException;

    void onCardHolderVerify(CVMMethod cvm) throws RemoteException;

    void onUpdateParameters(byte[] data) throws RemoteException;

    void onOnlineProcess(String data) throws RemoteException;

    void onEndProcess(int result, String data) throws RemoteException;

    /**
     * The client writes its answer for tag into dataOut.
     */
    void onObtainData(int tag, byte[] dataIn, byte[] dataOut) throws RemoteException;

    void onSendOut(int tag, byte[] outData) throws RemoteException;

    void onWaitCard(int flag) throws RemoteException;

    void onProcessInteractionPoint(int step) throws RemoteException;

    /**
     * Service-side base class: onTransact unpacks each call and packs its reply.
     */
    abstract class Stub extends Binder implements IEMVEventHandler {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.emv.IEMVEventHandler";
        static final int TRANSACTION_onAppSelect = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onCardHolderVerify = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onUpdateParameters = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onOnlineProcess = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onEndProcess = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onObtainData = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onSendOut = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onWaitCard = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onProcessInteractionPoint = IBinder.FIRST_CALL_TRANSACTION + 8;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; in the same process the Stub itself is returned.
         */
        public static IEMVEventHandler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IEMVEventHandler) ? (IEMVEventHandler) iin : new Proxy(obj);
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
                case TRANSACTION_onAppSelect: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    List<CandidateAID> _arg1 = data.createTypedArrayList(CandidateAID.CREATOR);
                    this.onAppSelect(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCardHolderVerify: {
                    data.enforceInterface(DESCRIPTOR);
                    CVMMethod _arg0 = (0 != data.readInt()) ? CVMMethod.CREATOR.createFromParcel(data) : null;
                    this.onCardHolderVerify(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUpdateParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    this.onUpdateParameters(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onOnlineProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onOnlineProcess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEndProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onEndProcess(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onObtainData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = _arg2_length < 0 ? null : new byte[_arg2_length];
                    this.onObtainData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_arg2);
                    return true;
                }
                case TRANSACTION_onSendOut: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    this.onSendOut(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWaitCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.onWaitCard(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProcessInteractionPoint: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.onProcessInteractionPoint(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IEMVEventHandler {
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
            public void onAppSelect(boolean isFirstSelect, List<CandidateAID> candidateList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isFirstSelect) ? (1) : (0)));
                    _data.writeTypedList(candidateList);
                    this.mRemote.transact(Stub.TRANSACTION_onAppSelect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCardHolderVerify(CVMMethod cvm) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (cvm != null) {
                        _data.writeInt(1);
                        cvm.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_onCardHolderVerify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUpdateParameters(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    this.mRemote.transact(Stub.TRANSACTION_onUpdateParameters, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onOnlineProcess(String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    this.mRemote.transact(Stub.TRANSACTION_onOnlineProcess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onEndProcess(int result, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    _data.writeString(data);
                    this.mRemote.transact(Stub.TRANSACTION_onEndProcess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onObtainData(int tag, byte[] dataIn, byte[] dataOut) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(tag);
                    _data.writeByteArray(dataIn);
                    _data.writeInt(dataOut == null ? -1 : dataOut.length);
                    this.mRemote.transact(Stub.TRANSACTION_onObtainData, _data, _reply, 0);
                    _reply.readException();
                    if (dataOut != null) {
                        _reply.readByteArray(dataOut);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSendOut(int tag, byte[] outData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(tag);
                    _data.writeByteArray(outData);
                    this.mRemote.transact(Stub.TRANSACTION_onSendOut, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWaitCard(int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag);
                    this.mRemote.transact(Stub.TRANSACTION_onWaitCard, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onProcessInteractionPoint(int step) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(step);
                    this.mRemote.transact(Stub.TRANSACTION_onProcessInteractionPoint, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
