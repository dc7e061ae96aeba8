/*
 * Binder IPC contract for a main service that hands out eight device sub-services (beeper, camera,
 * card, info, LED, Mifare, printer, statistics) as binder interfaces. Stub is the service-side
 * base: it dispatches incoming transaction codes to the abstract getters and writes each result's
 * binder into the reply. Proxy is the client side: each getter writes the interface token,
 * transacts with the matching code and turns the returned binder into the sub-service interface
 * through that interface's own Stub.asInterface. Stub.asInterface chooses between the in-process
 * object and a Proxy, and a process-wide default implementation stands in when the remote end
 * reports a code as unhandled.
 */
package com.dalvivo.posdigital;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dalvivo.posdigital.beeper.IBeeperService;
import com.dalvivo.posdigital.camera.ICameraService;
import com.dalvivo.posdigital.card.ICardService;
import com.dalvivo.posdigital.info.IInfoService;
import com.dalvivo.posdigital.led.ILedService;
import com.dalvivo.posdigital.mifare.IMifareService;
import com.dalvivo.posdigital.printer.IPrinterService;
import com.dalvivo.posdigital.stat.IStatService;

public interface IMainService extends IInterface {
    /**
     * Written as the interface token by Proxy, checked by enforceInterface in Stub and used for
     * the in-process lookup, so both sides must use exactly the same string.
     */
    String DESCRIPTOR = "com.dalvivo.posdigital.IMainService";

    /**
     * Each getter may yield null; Stub then writes a null binder into the reply.
     */
    IBeeperService getBeeper() throws RemoteException;

    ICameraService getCamera() throws RemoteException;

    ICardService getCard() throws RemoteException;

    IInfoService getInfo() throws RemoteException;

    ILedService getLed() throws RemoteException;

    IMifareService getMifare() throws RemoteException;

    IPrinterService getPrinter() throws RemoteException;

    IStatService getStatistic() throws RemoteException;

    /**
     * Service-side base; a subclass supplies the eight getters and its binder is returned to
     * clients, which reach it through onTransact.
     */
    public abstract static class Stub extends Binder implements IMainService {
        /**
         * These codes are the wire protocol: caller and service must map each method to the same
         * number, so changing one breaks peers that still use the old value; they are unique
         * within 1 to 8.
         */
        static final int TRANSACTION_getBeeper = 6;
        static final int TRANSACTION_getCamera = 5;
        static final int TRANSACTION_getCard = 2;
        static final int TRANSACTION_getInfo = 7;
        static final int TRANSACTION_getLed = 4;
        static final int TRANSACTION_getMifare = 3;
        static final int TRANSACTION_getPrinter = 1;
        static final int TRANSACTION_getStatistic = 8;

        /**
         * A null binder gives null; a binder in this process that was registered under DESCRIPTOR
         * is returned as is, so calls skip marshalling; anything else is wrapped in a new Proxy.
         */
        public static IMainService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IMainService)) {
                return new Proxy(binder);
            }
            return (IMainService) queryLocalInterface;
        }

        /**
         * One-shot setter: once a default is stored, any further call throws, even with null; a
         * null argument before that stores nothing and returns false. The value lives in a static
         * field, so it is shared by every Proxy in the process.
         */
        public static boolean setDefaultImpl(IMainService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMainService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds it
         * for callers in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the caller's token, calls the matching getter, then writes a
         * no-exception marker followed by the result's binder; codes not listed fall through to
         * Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Binder's interface-descriptor query is answered with DESCRIPTOR instead of a service
            // getter.
            if (code != INTERFACE_TRANSACTION) {
                // Stays null when the getter returns null, so the reply then carries a null
                // binder.
                IBinder b = null;
                switch (code) {
                    case TRANSACTION_getPrinter:
                        // enforceInterface throws SecurityException when the caller's token
                        // differs from DESCRIPTOR, so the getter is never reached for a mismatched
                        // interface.
                        data.enforceInterface(DESCRIPTOR);
                        IPrinterService _result = getPrinter();
                        // The marker must come before the binder, because Proxy calls
                        // readException before readStrongBinder and reads must follow the write
                        // order.
                        reply.writeNoException();
                        if (_result != null) {
                            b = _result.asBinder();
                        }
                        reply.writeStrongBinder(b);
                        return true;
                    // Same sequence as the printer case, for code 2.
                    case TRANSACTION_getCard:
                        data.enforceInterface(DESCRIPTOR);
                        ICardService _result2 = getCard();
                        reply.writeNoException();
                        if (_result2 != null) {
                            b = _result2.asBinder();
                        }
                        reply.writeStrongBinder(b);
                        return true;
                    // Same sequence, for code 3.
                    case TRANSACTION_getMifare:
                        data.enforceInterface(DESCRIPTOR);
                        IMifareService _result3 = getMifare();
                        reply.writeNoException();
                        if (_result3 != null) {
                            b = _result3.asBinder();
                        }
                        reply.writeStrongBinder(b);
                        return true;
                    // Same sequence, for code 4.
                    case TRANSACTION_getLed:
                        data.enforceInterface(DESCRIPTOR);
                        ILedService _result4 = getLed();
                        reply.writeNoException();
                        if (_result4 != null) {
                            b = _result4.asBinder();
                        }
                        reply.writeStrongBinder(b);
                        return true;
                    // Same sequence, for code 5.
                    case TRANSACTION_getCamera:
                        data.enforceInterface(DESCRIPTOR);
                        ICameraService _result5 = getCamera();
                        reply.writeNoException();
                        if (_result5 != null) {
                            b = _result5.asBinder();
                        }
                        reply.writeStrongBinder(b);
                        return true;
                    // Same sequence, for code 6.
                    case TRANSACTION_getBeeper:
                        data.enforceInterface(DESCRIPTOR);
                        IBeeperService _result6 = getBeeper();
                        reply.writeNoException();
                        if (_result6 != null) {
                            b = _result6.asBinder();
                        }
                        reply.writeStrongBinder(b);
                        return true;
                    // Same sequence, for code 7.
                    case TRANSACTION_getInfo:
                        data.enforceInterface(DESCRIPTOR);
                        IInfoService _result7 = getInfo();
                        reply.writeNoException();
                        if (_result7 != null) {
                            b = _result7.asBinder();
                        }
                        reply.writeStrongBinder(b);
                        return true;
                    // Same sequence, for code 8.
                    case TRANSACTION_getStatistic:
                        data.enforceInterface(DESCRIPTOR);
                        IStatService _result8 = getStatistic();
                        reply.writeNoException();
                        if (_result8 != null) {
                            b = _result8.asBinder();
                        }
                        reply.writeStrongBinder(b);
                        return true;
                    // Binder returns false for a code it does not know, which Proxy reads as "not
                    // handled" and may then use the default implementation.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Client-side wrapper around a binder from another process; every getter performs one
         * synchronous transaction.
         */
        private static class Proxy implements IMainService {
            /**
             * Set only through Stub.setDefaultImpl and consulted only when transact returns false.
             */
            public static IMainService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Answered locally from the constant, without a transaction.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Takes two pooled parcels, writes the token and transacts with flags 0, which waits
             * for the reply. If transact returns true, or no default is set, readException
             * rethrows any exception the service reported and the binder is read and converted.
             * Example: when transact returns false and a default is set, the default's getPrinter
             * result is returned instead. The finally block recycles both parcels on every path,
             * so neither may be used after return.
             */
            public IPrinterService getPrinter() throws RemoteException {
                IPrinterService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getPrinter, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = IPrinterService.Stub.asInterface(_reply.readStrongBinder());
                        return _result;
                    }
                    return Stub.getDefaultImpl().getPrinter();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same pattern as getPrinter, with code 2 and ICardService.Stub for the conversion.
             */
            public ICardService getCard() throws RemoteException {
                ICardService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCard, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = ICardService.Stub.asInterface(_reply.readStrongBinder());
                        return _result;
                    }
                    return Stub.getDefaultImpl().getCard();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same pattern as getPrinter, with code 3 and IMifareService.Stub.
             */
            public IMifareService getMifare() throws RemoteException {
                IMifareService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getMifare, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = IMifareService.Stub.asInterface(_reply.readStrongBinder());
                        return _result;
                    }
                    return Stub.getDefaultImpl().getMifare();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same pattern as getPrinter, with code 4 and ILedService.Stub.
             */
            public ILedService getLed() throws RemoteException {
                ILedService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getLed, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = ILedService.Stub.asInterface(_reply.readStrongBinder());
                        return _result;
                    }
                    return Stub.getDefaultImpl().getLed();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same pattern as getPrinter, with code 5 and ICameraService.Stub.
             */
            public ICameraService getCamera() throws RemoteException {
                ICameraService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCamera, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = ICameraService.Stub.asInterface(_reply.readStrongBinder());
                        return _result;
                    }
                    return Stub.getDefaultImpl().getCamera();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same pattern as getPrinter, with code 6 and IBeeperService.Stub.
             */
            public IBeeperService getBeeper() throws RemoteException {
                IBeeperService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getBeeper, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = IBeeperService.Stub.asInterface(_reply.readStrongBinder());
                        return _result;
                    }
                    return Stub.getDefaultImpl().getBeeper();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same pattern as getPrinter, with code 7 and IInfoService.Stub.
             */
            public IInfoService getInfo() throws RemoteException {
                IInfoService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getInfo, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = IInfoService.Stub.asInterface(_reply.readStrongBinder());
                        return _result;
                    }
                    return Stub.getDefaultImpl().getInfo();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same pattern as getPrinter, with code 8 and IStatService.Stub.
             */
            public IStatService getStatistic() throws RemoteException {
                IStatService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getStatistic, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = IStatService.Stub.asInterface(_reply.readStrongBinder());
                        return _result;
                    }
                    return Stub.getDefaultImpl().getStatistic();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Every getter and asBinder return null; being public and non-final, it can serve as a base
     * for a default implementation that overrides only some getters.
     */
    public static class Default implements IMainService {
        public IBeeperService getBeeper() throws RemoteException {
            return null;
        }

        public ICameraService getCamera() throws RemoteException {
            return null;
        }

        public ICardService getCard() throws RemoteException {
            return null;
        }

        public IInfoService getInfo() throws RemoteException {
            return null;
        }

        public ILedService getLed() throws RemoteException {
            return null;
        }

        public IMifareService getMifare() throws RemoteException {
            return null;
        }

        public IPrinterService getPrinter() throws RemoteException {
            return null;
        }

        public IStatService getStatistic() throws RemoteException {
            return null;
        }

        /**
         * Returns null, so this implementation is not backed by any binder and cannot be sent
         * across processes.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
