package com.bellevan.apiservice.aidl.emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * EMV kernel of the device service (F200 family): parameters (ICS, AIDs, CA keys, lists),
 * card search, the transaction with its events, PIN entry and TLV access. TLVs and tag lists
 * travel as hex text.
 */
public interface IEMV extends IInterface {

    void startEMV(Bundle param, IEMVEventHandler handler) throws RemoteException;

    void stopEMV() throws RemoteException;

    int respondEvent(String value) throws RemoteException;

    int setTLV(String tag, String value) throws RemoteException;

    String getTlvList(String tagList) throws RemoteException;

    int setICS(ICS ics) throws RemoteException;

    int setDefaultAppParameters(byte[] data) throws RemoteException;

    int manageEmvAppParameters(int nInit, byte[] data) throws RemoteException;

    int manageEmvclAppParameters(int nInit, byte[] data) throws RemoteException;

    int manageDRL(int nInit, byte[] data) throws RemoteException;

    int managePRmacq(int nInit, byte[] data) throws RemoteException;

    int manageCAPubKey(int nInit, CAPublicKey caPublicKey) throws RemoteException;

    /**
     * Prepares the pinpad; gives the order of its digit keys.
     */
    String initPinEntry() throws RemoteException;

    void inputOnlinePin(int keyIndex, Bundle param, PinpadRegion region, IPinEntryListener listener) throws RemoteException;

    void verifyOfflinePin(int pinMode, Bundle param, PinpadRegion region, IPinEntryListener listener) throws RemoteException;

    void searchCard(Bundle param, ISearchCardListener listener) throws RemoteException;

    /**
     * Sets the service's debug log flag; -1 only reads it. Returns the flag in force.
     */
    int switchDebug(int logFlag) throws RemoteException;

    int setCRL(int nInit, byte[] data) throws RemoteException;

    int setExceptionList(int nInit, byte[] data) throws RemoteException;

    int startTransaction(Bundle param, IEMVEventHandler handler) throws RemoteException;

    int continueTransaction(Bundle param, IEMVEventHandler handler) throws RemoteException;

    int endTransaction() throws RemoteException;

    String getCardData(String tagList) throws RemoteException;

    /**
     * Service-side base class: onTransact unpacks each call and packs its reply.
     */
    abstract class Stub extends Binder implements IEMV {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.emv.IEMV";
        static final int TRANSACTION_startEMV = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stopEMV = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_respondEvent = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setTLV = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getTlvList = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setICS = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setDefaultAppParameters = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_manageEmvAppParameters = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_manageEmvclAppParameters = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_manageDRL = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_managePRmacq = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_manageCAPubKey = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_initPinEntry = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_inputOnlinePin = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_verifyOfflinePin = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_searchCard = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_switchDebug = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_setCRL = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_setExceptionList = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_startTransaction = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_continueTransaction = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_endTransaction = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getCardData = IBinder.FIRST_CALL_TRANSACTION + 22;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; in the same process the Stub itself is returned.
         */
        public static IEMV asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IEMV) ? (IEMV) iin : new Proxy(obj);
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
                case TRANSACTION_startEMV: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                    IEMVEventHandler _arg1 = IEMVEventHandler.Stub.asInterface(data.readStrongBinder());
                    this.startEMV(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopEMV: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopEMV();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_respondEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = this.respondEvent(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setTLV: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _result = this.setTLV(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTlvList: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getTlvList(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setICS: {
                    data.enforceInterface(DESCRIPTOR);
                    ICS _arg0 = (0 != data.readInt()) ? ICS.CREATOR.createFromParcel(data) : null;
                    int _result = this.setICS(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setDefaultAppParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _result = this.setDefaultAppParameters(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_manageEmvAppParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _result = this.manageEmvAppParameters(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_manageEmvclAppParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _result = this.manageEmvclAppParameters(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_manageDRL: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _result = this.manageDRL(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_managePRmacq: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _result = this.managePRmacq(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_manageCAPubKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    CAPublicKey _arg1 = (0 != data.readInt()) ? CAPublicKey.CREATOR.createFromParcel(data) : null;
                    int _result = this.manageCAPubKey(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_initPinEntry: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.initPinEntry();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_inputOnlinePin: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Bundle _arg1 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                    PinpadRegion _arg2 = (0 != data.readInt()) ? PinpadRegion.CREATOR.createFromParcel(data) : null;
                    IPinEntryListener _arg3 = IPinEntryListener.Stub.asInterface(data.readStrongBinder());
                    this.inputOnlinePin(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_verifyOfflinePin: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Bundle _arg1 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                    PinpadRegion _arg2 = (0 != data.readInt()) ? PinpadRegion.CREATOR.createFromParcel(data) : null;
                    IPinEntryListener _arg3 = IPinEntryListener.Stub.asInterface(data.readStrongBinder());
                    this.verifyOfflinePin(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_searchCard: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                    ISearchCardListener _arg1 = ISearchCardListener.Stub.asInterface(data.readStrongBinder());
                    this.searchCard(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_switchDebug: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = this.switchDebug(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setCRL: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _result = this.setCRL(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setExceptionList: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _result = this.setExceptionList(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_startTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                    IEMVEventHandler _arg1 = IEMVEventHandler.Stub.asInterface(data.readStrongBinder());
                    int _result = this.startTransaction(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_continueTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
                    IEMVEventHandler _arg1 = IEMVEventHandler.Stub.asInterface(data.readStrongBinder());
                    int _result = this.continueTransaction(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_endTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.endTransaction();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCardData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getCardData(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IEMV {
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
            public void startEMV(Bundle param, IEMVEventHandler handler) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (param != null) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_startEMV, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopEMV() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_stopEMV, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int respondEvent(String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(value);
                    this.mRemote.transact(Stub.TRANSACTION_respondEvent, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setTLV(String tag, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeString(value);
                    this.mRemote.transact(Stub.TRANSACTION_setTLV, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getTlvList(String tagList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tagList);
                    this.mRemote.transact(Stub.TRANSACTION_getTlvList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setICS(ICS ics) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (ics != null) {
                        _data.writeInt(1);
                        ics.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_setICS, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setDefaultAppParameters(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    this.mRemote.transact(Stub.TRANSACTION_setDefaultAppParameters, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int manageEmvAppParameters(int nInit, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nInit);
                    _data.writeByteArray(data);
                    this.mRemote.transact(Stub.TRANSACTION_manageEmvAppParameters, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int manageEmvclAppParameters(int nInit, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nInit);
                    _data.writeByteArray(data);
                    this.mRemote.transact(Stub.TRANSACTION_manageEmvclAppParameters, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int manageDRL(int nInit, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nInit);
                    _data.writeByteArray(data);
                    this.mRemote.transact(Stub.TRANSACTION_manageDRL, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int managePRmacq(int nInit, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nInit);
                    _data.writeByteArray(data);
                    this.mRemote.transact(Stub.TRANSACTION_managePRmacq, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int manageCAPubKey(int nInit, CAPublicKey caPublicKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nInit);
                    if (caPublicKey != null) {
                        _data.writeInt(1);
                        caPublicKey.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_manageCAPubKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String initPinEntry() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_initPinEntry, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void inputOnlinePin(int keyIndex, Bundle param, PinpadRegion region, IPinEntryListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyIndex);
                    if (param != null) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (region != null) {
                        _data.writeInt(1);
                        region.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_inputOnlinePin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void verifyOfflinePin(int pinMode, Bundle param, PinpadRegion region, IPinEntryListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pinMode);
                    if (param != null) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (region != null) {
                        _data.writeInt(1);
                        region.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_verifyOfflinePin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void searchCard(Bundle param, ISearchCardListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (param != null) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_searchCard, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int switchDebug(int logFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(logFlag);
                    this.mRemote.transact(Stub.TRANSACTION_switchDebug, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setCRL(int nInit, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nInit);
                    _data.writeByteArray(data);
                    this.mRemote.transact(Stub.TRANSACTION_setCRL, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setExceptionList(int nInit, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nInit);
                    _data.writeByteArray(data);
                    this.mRemote.transact(Stub.TRANSACTION_setExceptionList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int startTransaction(Bundle param, IEMVEventHandler handler) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (param != null) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_startTransaction, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int continueTransaction(Bundle param, IEMVEventHandler handler) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (param != null) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_continueTransaction, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int endTransaction() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_endTransaction, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getCardData(String tagList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tagList);
                    this.mRemote.transact(Stub.TRANSACTION_getCardData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
