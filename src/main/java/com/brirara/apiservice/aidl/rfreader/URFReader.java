/*
 * Client side of a Binder interface to a remote reader service, forwarding seven operations:
 * registering an event listener, a send/receive exchange, decoding bytes, reset, close, reading
 * card information and sending a command. asInterface returns a local URFReader when
 * queryLocalInterface finds one and otherwise wraps the binder in URFReaderProxy. Each proxy
 * method writes the interface token and its arguments in a fixed order, makes a synchronous
 * transact with a fixed code, rethrows any remote exception via readException, then reads its
 * results in the order the service wrote them. The codes are 1 setListener, 3 close, 6 reset, 7
 * decode, 8 transceive, 10 readCard and 11 sendCommand. These codes and the argument orders must
 * match the service exactly.
 */
package com.brirara.apiservice.aidl.rfreader;

import android.os.IInterface;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.BytesParcelable;
import br.com.quaneren.posmp_api.ParcelPayload;

public interface URFReader extends IInterface {

    public static abstract class URFReaderStub extends android.os.Binder implements com.brirara.apiservice.aidl.rfreader.URFReader {
        // Read by the proxy when a transaction is not handled; the value is not used further.
        public static final int UNHANDLED_TRANSACTION = 0;

        public URFReaderStub() {
        }

        /**
         * Cast an IBinder object into an com.brirara.apiservice.aidl.rfreader.URFReader interface, generating a proxy if needed.
         */
        public static com.brirara.apiservice.aidl.rfreader.URFReader asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.rfreader.URFReader");
            // Only an object registered under this exact descriptor string is returned directly;
            // any other binder gets a proxy.
            if (((iin != null) && (iin instanceof com.brirara.apiservice.aidl.rfreader.URFReader))) {
                return ((com.brirara.apiservice.aidl.rfreader.URFReader) iin);
            }
            return new com.brirara.apiservice.aidl.rfreader.URFReader.URFReaderStub.URFReaderProxy(obj);
        }

        private static class URFReaderProxy implements com.brirara.apiservice.aidl.rfreader.URFReader {
            /**
             * This is the binder of the remote service. Every proxy call goes through its
             * transact, and asBinder returns it.
             */
            private android.os.IBinder mRemote;

            URFReaderProxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setListener(com.brirara.apiservice.aidl.rfreader.OnPassAndActiveListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.rfreader.URFReader");
                    // Sends the listener's binder so the service can later call onPass and
                    // onActive through it. asBinder is called on listener, so listener must not be
                    // null.
                    _data.writeStrongBinder(listener.asBinder());
                    boolean _status = mRemote.transact(1, _data, _reply, 0);
                    if (!_status) {
                        int unhandled = URFReaderStub.UNHANDLED_TRANSACTION;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int transceive(int sendLen, int recvLen, byte[] sendRecvBuf) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.rfreader.URFReader");
                    // The arguments go out as sendLen, then recvLen, then the buffer, and the
                    // service must read them in that same order.
                    _data.writeInt(sendLen);
                    _data.writeInt(recvLen);
                    _data.writeByteArray(sendRecvBuf);
                    boolean _status = mRemote.transact(8, _data, _reply, 0);
                    if (!_status) {
                        int unhandled = URFReaderStub.UNHANDLED_TRANSACTION;
                    }
                    _reply.readException();
                    // The service's int result follows the exception header in the reply.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Parcels are recycled in finally, so the result has to be read into _result
                // inside the try block before the method returns it.
                return _result;
            }

            @Override
            public ParcelPayload decode(byte[] array) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                ParcelPayload _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.rfreader.URFReader");
                    _data.writeByteArray(array);
                    boolean _status = mRemote.transact(7, _data, _reply, 0);
                    if (!_status) {
                        int unhandled = URFReaderStub.UNHANDLED_TRANSACTION;
                    }
                    _reply.readException();
                    // The reply carries a presence flag before the payload. A non-zero flag means
                    // a ParcelPayload follows and is built by its CREATOR; a zero flag makes
                    // decode return null.
                    if ((0 != _reply.readInt())) {
                        _result = ParcelPayload.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void reset() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.rfreader.URFReader");
                    // reset sends only the interface token and no arguments, under code 6.
                    boolean _status = mRemote.transact(6, _data, _reply, 0);
                    if (!_status) {
                        int unhandled = URFReaderStub.UNHANDLED_TRANSACTION;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void close() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.rfreader.URFReader");
                    // Like reset, close sends only the token, under code 3.
                    boolean _status = mRemote.transact(3, _data, _reply, 0);
                    if (!_status) {
                        int unhandled = URFReaderStub.UNHANDLED_TRANSACTION;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int readCard(int mode, BytesParcelable cardInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.rfreader.URFReader");
                    // mode is the only argument sent. cardInfo is not written to the request; it
                    // only receives data from the reply.
                    _data.writeInt(mode);
                    boolean _status = mRemote.transact(10, _data, _reply, 0);
                    if (!_status) {
                        int unhandled = URFReaderStub.UNHANDLED_TRANSACTION;
                    }
                    _reply.readException();
                    // The reply holds the result int, then a flag, then the card information, but
                    // only if the flag is non-zero.
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        // Fills the caller's cardInfo in place. With a zero flag it is left as
                        // passed in, and it is dereferenced only when the flag is non-zero.
                        cardInfo.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int sendCommand(int cmd, byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.rfreader.URFReader");
                    // Sends the command number and then its bytes under code 11. The int result is
                    // read after the exception header.
                    _data.writeInt(cmd);
                    _data.writeByteArray(data);
                    boolean _status = mRemote.transact(11, _data, _reply, 0);
                    if (!_status) {
                        int unhandled = URFReaderStub.UNHANDLED_TRANSACTION;
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    void setListener(com.brirara.apiservice.aidl.rfreader.OnPassAndActiveListener listener) throws android.os.RemoteException;

    int transceive(int sendLen, int recvLen, byte[] sendRecvBuf) throws android.os.RemoteException;

    /**
     * Returns null when the service reports that no payload is present.
     */
    ParcelPayload decode(byte[] cardData) throws android.os.RemoteException;

    void reset() throws android.os.RemoteException;

    void close() throws android.os.RemoteException;

    /**
     * Returns the service's int result and delivers any card data through cardInfo rather than the
     * return value.
     */
    int readCard(int mode, BytesParcelable cardInfo) throws android.os.RemoteException;

    int sendCommand(int cmd, byte[] data) throws android.os.RemoteException;
}
