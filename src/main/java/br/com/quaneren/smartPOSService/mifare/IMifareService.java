/*
 * Defines the Binder contract for a MIFARE card service and the code that carries its calls
 * between processes. A client gets an IMifareService from Stub.asInterface. Inside the service's
 * own process, that is the Stub subclass itself. Anywhere else, it is a proxy that writes each
 * call's arguments into a Parcel under a numbered transaction code. Stub.onTransact on the service
 * side reads the arguments back in the same order, calls the concrete method and writes the
 * result, which the proxy then reads. Both sides must agree on the descriptor, the codes and the
 * field order, and detectCard hands over an IOnMifareDetected callback as a binder object.
 */
package br.com.quaneren.smartPOSService.mifare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMifareService extends IInterface {

    boolean isConnected() throws RemoteException;

    /**
     * The callback crosses as a binder, so a callback living in the client's process stays
     * reachable from the service; timer is passed through unchanged as an int.
     */
    boolean detectCard(IOnMifareDetected callback, int timer) throws RemoteException;

    int authenticate(int block, int type, byte[] key) throws RemoteException;

    /**
     * Across processes only data's length travels in the request; the bytes produced by the
     * service are copied back into this same array.
     */
    int read(int block, byte[] data) throws RemoteException;

    int write(int block, byte[] data) throws RemoteException;

    /**
     * A service implements the five methods on a subclass of this and returns it as its IBinder;
     * incoming transactions are unpacked in onTransact.
     */
    abstract class Stub extends Binder implements IMifareService {
        /**
         * Written at the start of every request and checked by enforceInterface on arrival, so a
         * parcel built for another interface is rejected.
         */
        private static final String DESCRIPTOR = "br.com.quaneren.smartPOSService.mifare.IMifareService";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, which is 1, so detectCard is 3 and
         * isConnected is 2; the proxy and onTransact must use identical values or calls land on
         * the wrong method.
         */
        static final int TRANSACTION_detectCard = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_isConnected = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_authenticate = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_read = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_write = (IBinder.FIRST_CALL_TRANSACTION + 6);

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the
            // object itself and asInterface can skip the proxy in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local object implementing this interface is returned as is,
         * so its calls are plain Java calls; any other binder is wrapped in a new
         * MifareServiceProxy.
         */
        public static IMifareService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IMifareService))
                    ? new MifareServiceProxy(iBinder) : (IMifareService) queryLocalInterface;
        }

        public static IMifareService getDefaultImpl() {
            return MifareServiceProxy.defaultImpl;
        }

        /**
         * Installs the process-wide fallback that proxies use when the remote side does not handle
         * a code. If a fallback is already set, any call throws IllegalStateException, even with
         * null; null while unset returns false and changes nothing.
         */
        public static boolean setDefaultImpl(IMifareService iMifareService) {
            if (MifareServiceProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iMifareService == null) {
                return false;
            } else {
                MifareServiceProxy.defaultImpl = iMifareService;
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query and is answered with
            // DESCRIPTOR alone, without enforceInterface.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_write /*7*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int write = write(parcel.readInt(), parcel.createByteArray());
                        parcel2.writeNoException();
                        parcel2.writeInt(write);
                        return true;
                    case TRANSACTION_authenticate /*5*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int authenticate = authenticate(parcel.readInt(), parcel.readInt(), parcel.createByteArray());
                        parcel2.writeNoException();
                        parcel2.writeInt(authenticate);
                        return true;
                    case TRANSACTION_read /*6*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int block = parcel.readInt();
                        int length = parcel.readInt();
                        // The buffer is allocated here from the length the proxy sent; -1 stands
                        // for a null caller array. Example: a 16-byte caller array sends 16, read
                        // fills a fresh 16-byte array, and that array is written after the result
                        // int.
                        byte[] buffer = length < 0 ? null : new byte[length];
                        int read = read(block, buffer);
                        parcel2.writeNoException();
                        parcel2.writeInt(read);
                        parcel2.writeByteArray(buffer);
                        return true;
                    case TRANSACTION_isConnected /*2*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        boolean connected = isConnected();
                        parcel2.writeNoException();
                        // Booleans travel as an int, 1 for true and 0 for false; the proxy treats
                        // any nonzero value as true.
                        parcel2.writeInt(connected ? 1 : 0);
                        return true;
                    case TRANSACTION_detectCard /*3*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        // A null binder from readStrongBinder becomes a null callback through
                        // asInterface.
                        boolean detectCard = detectCard(IOnMifareDetected.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(detectCard ? 1 : 0);
                        return true;
                    default:
                        // Codes not listed here go to Binder, which reports codes it does not know
                        // with false; the proxy then may fall back to its default implementation.
                        return super.onTransact(code, parcel, parcel2, flags);
                }
            } else {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Holds the remote binder. Each method packs a request, runs a blocking transact with
         * flags 0, and unpacks the reply in the order onTransact wrote it.
         */
        private static class MifareServiceProxy implements IMifareService {
            /**
             * Shared by all proxies of this interface; it is set only through Stub.setDefaultImpl.
             */
            public static IMifareService defaultImpl;
            private IBinder remoteBinder;

            MifareServiceProxy(IBinder iBinder) {
                this.remoteBinder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            @Override
            public boolean detectCard(IOnMifareDetected callback, int timer) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    request.writeInt(timer);
                    // transact always runs first. Only when it returns false and a default
                    // implementation is installed is the call handed to that default instead.
                    if (this.remoteBinder.transact(Stub.TRANSACTION_detectCard, request, reply,
                            0) || Stub.getDefaultImpl() == null) {
                        // Rethrows an exception the service side reported; otherwise it consumes
                        // the no-exception marker, so the result int is read next.
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().detectCard(callback, timer);
                } finally {
                    // Both parcels come from a shared pool and are returned in finally, also when
                    // the call throws.
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public boolean isConnected() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remoteBinder.transact(Stub.TRANSACTION_isConnected, request, reply,
                            0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().isConnected();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public int write(int block, byte[] data) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeInt(block);
                    request.writeByteArray(data);
                    if (this.remoteBinder.transact(Stub.TRANSACTION_write, request, reply, 0)
                            || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().write(block, data);
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public int authenticate(int block, int type, byte[] key) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeInt(block);
                    request.writeInt(type);
                    request.writeByteArray(key);
                    if (this.remoteBinder.transact(Stub.TRANSACTION_authenticate, request,
                            reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().authenticate(block, type, key);
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public int read(int block, byte[] data) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeInt(block);
                    // only the buffer length is sent; the service fills the buffer in the reply
                    if (data == null) {
                        // onTransact reads -1 as "pass a null buffer to read".
                        request.writeInt(-1);
                    } else {
                        request.writeInt(data.length);
                    }
                    if (this.remoteBinder.transact(Stub.TRANSACTION_read, request, reply, 0)
                            || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int read = reply.readInt();
                        // Copies the service's bytes into the caller's array; Parcel throws if the
                        // returned length differs from data.length.
                        reply.readByteArray(data);
                        return read;
                    }
                    return Stub.getDefaultImpl().read(block, data);

                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation: every method returns 0, false or a null binder and does nothing else.
     */
    class Default implements IMifareService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int authenticate(int block, int type, byte[] key) throws RemoteException {
            return 0;
        }

        @Override
        public boolean detectCard(IOnMifareDetected callback, int timer) throws RemoteException {
            return false;
        }

        @Override
        public boolean isConnected() throws RemoteException {
            return false;
        }

        @Override
        public int read(int block, byte[] data) throws RemoteException {
            return 0;
        }

        @Override
        public int write(int block, byte[] data) throws RemoteException {
            return 0;
        }
    }
}
