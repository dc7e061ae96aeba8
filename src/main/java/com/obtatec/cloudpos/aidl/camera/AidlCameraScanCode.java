package com.obtatec.cloudpos.aidl.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the camera scan-code service. startDecode runs until stopDecode in
 * continuous mode, or until one code is read in single mode; results go to the callback.
 */
public interface AidlCameraScanCode extends IInterface {

    /**
     * 获取解码库版本
     */
    String getDecodeLibVersion() throws RemoteException;

    /**
     * 开始解码
     *
     * @param parameter 解码参数
     * @param callBack  结果回调
     */
    void startDecode(DecodeParameter parameter, AidlDecodeCallBack callBack) throws RemoteException;

    /**
     * 停止解码
     */
    void stopDecode() throws RemoteException;

    /**
     * Server-side base class. A service subclasses Stub and implements the methods, and
     * onTransact unpacks each call and packs its reply.
     */
    abstract class Stub extends Binder implements AidlCameraScanCode {
        private static final String DESCRIPTOR = "com.obtatec.cloudpos.aidl.camera.AidlCameraScanCode";
        static final int TRANSACTION_getDecodeLibVersion = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_startDecode = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopDecode = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; in the same process the Stub itself is returned.
         */
        public static AidlCameraScanCode asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof AidlCameraScanCode) ? (AidlCameraScanCode) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads fields in the order the matching Proxy method writes them. The
         * parameter is preceded by an int flag, 0 meaning null.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getDecodeLibVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getDecodeLibVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_startDecode: {
                    data.enforceInterface(DESCRIPTOR);
                    DecodeParameter _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = DecodeParameter.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // The callback travels as a binder and comes back as a proxy to the client.
                    AidlDecodeCallBack _arg1 = AidlDecodeCallBack.Stub.asInterface(data.readStrongBinder());
                    this.startDecode(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopDecode: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopDecode();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AidlCameraScanCode {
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
            public String getDecodeLibVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getDecodeLibVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startDecode(DecodeParameter parameter, AidlDecodeCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != parameter) {
                        _data.writeInt(1);
                        parameter.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_startDecode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopDecode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_stopDecode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
