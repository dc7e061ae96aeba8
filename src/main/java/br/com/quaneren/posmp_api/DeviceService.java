/*
 * Declares the client side of a Binder interface to a remote device service that hands out IBinder
 * handles for hardware sub-services such as printer, card readers, PIN entry and display, and also
 * accepts configuration Bundles, a callback registration and a serial-number query.
 * Stub.asInterface turns a raw IBinder into a DeviceService: it returns the local object when the
 * service runs in the same process, and otherwise wraps the binder in Proxy. Each remote call in
 * Proxy follows the same path: it writes the interface token and arguments into a Parcel, makes a
 * synchronous transact with a fixed code, rethrows any remote exception and then reads the result.
 * The only state Proxy holds is the remote binder, so the calls are independent and can be made in
 * any order.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Most methods return a bare IBinder rather than a typed interface, so callers must wrap each
 * returned handle in the matching sub-service interface themselves. Every method can throw
 * RemoteException when the remote process dies or the call fails in transport.
 */
public interface DeviceService extends IInterface {

    IBinder getCryptoService() throws RemoteException;

    IBinder getPrinterService() throws RemoteException;

    IBinder getSecurityService() throws RemoteException;

    IBinder getMagneticCardService() throws RemoteException;

    IBinder getPinService() throws RemoteException;

    IBinder getEmvService() throws RemoteException;

    IBinder getBarcodeService() throws RemoteException;

    IBinder getRfidService() throws RemoteException;

    IBinder getNetworkService() throws RemoteException;

    IBinder getPaymentService() throws RemoteException;

    /**
     * openChannel takes a channel number plus an optional Bundle. The proxy encodes a null Bundle
     * as a 0 flag, so null is accepted here.
     */
    IBinder openChannel(int nChannelID, Bundle args) throws RemoteException;

    /**
     * The proxy flattens range into its start and end ints instead of parcelling the object, and
     * it accepts a null range.
     */
    IBinder openSession(Range range, int nSlotType, String sPidName) throws RemoteException;

    IBinder openDevice(String sDevName, Bundle args) throws RemoteException;

    IBinder openPort(String sDevName, String sSerialName) throws RemoteException;

    void setConfig(Bundle args) throws RemoteException;

    /**
     * Both arguments travel in one transaction: the Bundle, or a 0 flag when it is null, is
     * followed by the callback binder.
     */
    void registerCallback(Bundle args, IBinder callback) throws RemoteException;

    IBinder getOptionService(int nOptionId, Bundle args) throws RemoteException;

    void updateConfig(Bundle args) throws RemoteException;

    IBinder getTerminalService(Bundle args) throws RemoteException;

    IBinder getLicenseService(String pkg) throws RemoteException;

    IBinder getLogService() throws RemoteException;

    IBinder getSlotService(int nSlotType) throws RemoteException;

    IBinder getStatusService(Bundle args) throws RemoteException;

    IBinder getSettingsService(Bundle args) throws RemoteException;

    IBinder getClockService() throws RemoteException;

    IBinder getUpdateService(Bundle args) throws RemoteException;

    IBinder getDisplayService(Bundle args) throws RemoteException;

    IBinder getKeyService(Bundle args) throws RemoteException;

    IBinder getVersionService() throws RemoteException;

    IBinder getInfoService(Bundle args) throws RemoteException;

    IBinder getFileService(Bundle args) throws RemoteException;

    IBinder getTimerService() throws RemoteException;

    IBinder getSystemService() throws RemoteException;

    IBinder getBeeperService() throws RemoteException;

    IBinder getLedService() throws RemoteException;

    /**
     * getSerialNumber is the only method that returns a value other than an IBinder or void. It
     * reads a String straight from the reply.
     */
    String getSerialNumber() throws RemoteException;

    IBinder getPowerService() throws RemoteException;


    /**
     * Stub is abstract, so it is never instantiated directly. Clients use its static asInterface,
     * which picks the in-process object or a Proxy.
     */
    public abstract static class Stub extends Binder implements DeviceService {
        /**
         * FLAG_ONEWAY minus itself is 0 whatever that flag's value is, so every transact below is
         * a normal two-way call. The caller blocks until the service has filled reply, which is
         * why the reply can be read right after transact.
         */
        public static final int NO_FLAGS = android.os.IBinder.FLAG_ONEWAY - android.os.IBinder.FLAG_ONEWAY;

        /**
         * Returns null for a null binder. Otherwise it returns the same-process implementation
         * when one is registered under the descriptor, and a new Proxy in every other case. Each
         * call with a remote binder creates a fresh Proxy.
         */
        public static DeviceService asInterface(IBinder target) {
            if (target == null)
                return null;

            // queryLocalInterface returns non-null only when the binder lives in this process and
            // was attached under this exact descriptor. The string must match the token that the
            // Proxy methods write.
            IInterface itf = target.queryLocalInterface("com.brirara.apiservice.aidl.UDeviceService");
            // The instanceof check guards the cast: a local interface of a different type falls
            // through to the Proxy branch and does not cause a ClassCastException.
            return (itf != null && itf instanceof DeviceService) ? (DeviceService) itf : new Proxy(target);
        }

        /**
         * Proxy marshals each DeviceService call into a Parcel and sends it through the remote
         * binder with a method-specific code. The service side must decode the same code and
         * argument order, so changing either one on only one side breaks that call.
         */
        private static class Proxy implements DeviceService {
            /**
             * remote is the only state. It is set once in the constructor and shared by every
             * call, and Proxy adds no locking of its own.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Template for the argument-less getters: write the token, transact code 7, check for
             * a remote exception, then read the returned binder.
             */
            public IBinder getCryptoService()
                    throws RemoteException {
                // Parcels come from a shared pool and must go back to it through recycle. Both
                // releases sit in the finally block below.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token has to be written first. The service side checks it before reading
                    // any arguments and rejects a call whose descriptor does not match.
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    // The code 7 selects the method on the service side. The codes used in this
                    // Proxy are all distinct numbers between 1 and 41, with gaps.
                    if (!remote.transact(7, data, reply, NO_FLAGS))
                        ;

                    // readException must come before the result is read. The reply starts with an
                    // exception header, and if the service threw, that exception is rethrown here
                    // instead of returning a value.
                    reply.readException();
                    // readStrongBinder yields null when the service wrote a null binder, so
                    // callers should check the handle before wrapping it.
                    return reply.readStrongBinder();
                } finally {
                    // Recycling runs even when transact or readException throws. On success the
                    // return value has already been read out of reply before finally runs.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same template as getCryptoService, with transaction code 12.
             */
            public IBinder getPrinterService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(12, data, reply, NO_FLAGS))
                        ;

                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same template, with code 23.
             */
            public IBinder getSecurityService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(23, data, reply, NO_FLAGS))
                        ;

                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same template, with code 27.
             */
            public IBinder getMagneticCardService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(27, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same template, with code 35.
             */
            public IBinder getPinService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(35, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same template, with code 24.
             */
            public IBinder getEmvService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(24, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same template, with code 40.
             */
            public IBinder getBarcodeService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(40, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same template, with code 31.
             */
            public IBinder getRfidService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(31, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same template, with code 36.
             */
            public IBinder getNetworkService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(36, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Request layout, in order: the token, an int flag (1 followed by the Bundle, or 0
             * alone when args is null), then the callback binder. The call uses code 1. Because
             * the method is void, only readException is read back.
             */
            public void registerCallback(Bundle args, IBinder callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");

                    if (args != null) {
                        data.writeInt(1);
                        args.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // writeStrongBinder records a reference to the callback object, so the service
                    // can later call back into this process through it. A null callback is written
                    // as a null binder.
                    data.writeStrongBinder(callback);

                    if (!remote.transact(1, data, reply, NO_FLAGS))
                        ;

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the wrapped remote binder, so passing this proxy to another Binder call
             * sends the original service handle rather than a new object.
             */
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Code 4. Unlike setConfig, this method writes the flag 1 and calls args.writeToParcel
             * unconditionally, so args must not be null.
             */
            public void updateConfig(Bundle args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    data.writeInt(1);
                    args.writeToParcel(data, 0);
                    if (!remote.transact(4, data, reply, NO_FLAGS))
                        ;

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Writes the package string after the token and uses code 18. Parcel.writeString also
             * accepts null, which is written as a null marker.
             */
            public IBinder getLicenseService(String pkg)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    data.writeString(pkg);
                    if (!remote.transact(18, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * The slot type goes after the token as a single int, with code 17.
             */
            public IBinder getSlotService(int nSlotType)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    data.writeInt(nSlotType);
                    if (!remote.transact(17, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 16. The option Bundle is written unconditionally after the flag 1, so it must
             * not be null.
             */
            public IBinder getSettingsService(Bundle option)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    data.writeInt(1);
                    option.writeToParcel(data, 0);
                    if (!remote.transact(16, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Argument-less getter with code 8.
             */
            public IBinder getClockService()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(8, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 29. args is written unconditionally after the flag 1 and must be non-null.
             */
            public IBinder getDisplayService(Bundle args)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");


                    data.writeInt(1);
                    args.writeToParcel(data, 0);
                    if (!remote.transact(29, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 39. args must be non-null for the same reason as getDisplayService.
             */
            public IBinder getKeyService(Bundle args)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");


                    data.writeInt(1);
                    args.writeToParcel(data, 0);
                    if (!remote.transact(39, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Argument-less getter with code 5.
             */
            public IBinder getVersionService()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(5, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 33. args is written unconditionally after the flag 1 and must be non-null.
             */
            public IBinder getFileService(Bundle args)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");


                    data.writeInt(1);
                    args.writeToParcel(data, 0);
                    if (!remote.transact(33, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Argument-less getter with code 19.
             */
            public IBinder getTimerService()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(19, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Argument-less getter with code 21.
             */
            public IBinder getSystemService()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(21, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Argument-less getter with code 10.
             */
            public IBinder getBeeperService()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(10, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Argument-less getter with code 6.
             */
            public IBinder getLedService()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(6, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 3. The reply holds a String rather than a binder, and readString can return
             * null if the service wrote a null string.
             */
            public String getSerialNumber()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(3, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Argument-less getter with code 25.
             */
            public IBinder getPowerService()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(25, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 11. args is written unconditionally after the flag 1 and must be non-null.
             */
            public IBinder getUpdateService(Bundle args)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");


                    data.writeInt(1);
                    args.writeToParcel(data, 0);
                    if (!remote.transact(11, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 32. args must be non-null because writeToParcel is called on it directly.
             */
            public IBinder getInfoService(Bundle args)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");


                    data.writeInt(1);
                    args.writeToParcel(data, 0);
                    if (!remote.transact(32, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 30. args must be non-null because writeToParcel is called on it directly.
             */
            public IBinder getTerminalService(Bundle args)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");


                    data.writeInt(1);
                    args.writeToParcel(data, 0);
                    if (!remote.transact(30, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Argument-less getter with code 20.
             */
            public IBinder getLogService()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(20, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 22. The layout is the option id, then the flag 1, then the Bundle. The service
             * reads the values in this order, so swapping the id and the flag would corrupt both.
             * args must be non-null.
             */
            public IBinder getOptionService(int nOptionId, Bundle args)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    data.writeInt(nOptionId);

                    data.writeInt(1);
                    args.writeToParcel(data, 0);
                    if (!remote.transact(22, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 2. This method accepts a null Bundle, unlike updateConfig, which uses code 4.
             */
            public void setConfig(Bundle args)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    // Writes the flag 1 followed by args, or the "no Bundle" flag 0 when args is
                    // null.
                    if (args != null) {
                        data.writeInt(1);
                        args.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!remote.transact(2, data, reply, NO_FLAGS))
                        ;

                    reply.readException();
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 28. args is written unconditionally after the flag 1 and must be non-null.
             */
            public IBinder getStatusService(Bundle args)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    data.writeInt(1);
                    args.writeToParcel(data, 0);
                    if (!remote.transact(28, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 9. The channel id is written first, then the optional Bundle with its 1/0
             * presence flag.
             */
            public IBinder openChannel(int nChannelID, Bundle args)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");


                    data.writeInt(nChannelID);
                    if (args != null) {
                        data.writeInt(1);
                        args.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!remote.transact(9, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 13. The two strings are written in order, device name and then serial name, and
             * the service must read them in that same order.
             */
            public IBinder openPort(String sDevName, String sSerialName)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    data.writeString(sDevName);
                    data.writeString(sSerialName);
                    if (!remote.transact(13, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 14. The layout is the range marker and fields, then the slot type int, then the
             * name string.
             */
            public IBinder openSession(Range range, int nSlotType, String sPidName)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");


                    // The range is flattened inline. For example, start 0 and end 5 with slot 2
                    // write the ints 1, 0, 5, 2 followed by the string. A null range writes only
                    // 0, so the ints become 0, 2 and the service must read no range fields.
                    if (range != null) {
                        data.writeInt(1);
                        data.writeInt(range.start);
                        data.writeInt(range.end);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(nSlotType);
                    data.writeString(sPidName);
                    if (!remote.transact(14, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Argument-less getter with code 15.
             */
            public IBinder getPaymentService()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    if (!remote.transact(15, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Code 41. The device name string comes first, then the optional Bundle with its 1/0
             * presence flag, so a null args is accepted.
             */
            public IBinder openDevice(String sDevName, Bundle args)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();


                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.UDeviceService");
                    data.writeString(sDevName);
                    if (args != null) {
                        data.writeInt(1);
                        args.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!remote.transact(41, data, reply, NO_FLAGS))
                        ;
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
