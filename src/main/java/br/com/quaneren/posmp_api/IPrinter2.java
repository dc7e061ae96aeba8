/*
 * Client side of a binder interface with twelve calls to a remote service. Stub.asInterface
 * returns a same-process implementation when one is registered under the descriptor, and otherwise
 * a Proxy that marshals each call into a Parcel, sends it with a transaction code and unpacks the
 * reply. The seven int setters share one helper, and getStatus is the only call that reads a value
 * back. Every call is a blocking two-way transaction, so the caller's thread waits for the
 * service.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.printer.PrinterListener;

/**
 * The printer of the device service. Settings and lines are queued on the device; commitPrint
 * prints them and the listener set with setPrintListener hears the outcome.
 */
public interface IPrinter2 extends IInterface {
    /**
     * Returns the service's int unchanged; this interface defines no names for its values.
     */
    int getStatus() throws RemoteException;

    void setPrintDensity(int density) throws RemoteException;

    void setAlignment(int alignment) throws RemoteException;

    void setFontSize(int size) throws RemoteException;

    void setLineSpacing(int spacing) throws RemoteException;

    void setUnderline(int underline) throws RemoteException;

    void setInverse(int inverse) throws RemoteException;

    void printText(int format, String text) throws RemoteException;

    void printRaw(int format, byte[] data) throws RemoteException;

    void setPaperFeed(int lines) throws RemoteException;

    void setPrintListener(PrinterListener listener) throws RemoteException;

    void commitPrint() throws RemoteException;

    /**
     * Abstract: a service-side implementation extends it and supplies all twelve methods.
     */
    abstract class Stub extends Binder implements IPrinter2 {
        /**
         * Written as the first item of every request so the service can check that the caller
         * targets this interface; the literal in asInterface must stay equal to it.
         */
        static final String DESCRIPTOR = "com.brirara.apiservice.aidl.printer.UPrinter";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION, offsets 0 to 11; they must match the
         * service's numbering exactly, so inserting or reordering a constant sends calls to the
         * wrong remote method.
         */
        static final int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setPrintDensity = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setAlignment = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setFontSize = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setLineSpacing = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setUnderline = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setInverse = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_printText = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_printRaw = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setPaperFeed = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setPrintListener = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_commitPrint = IBinder.FIRST_CALL_TRANSACTION + 11;

        /**
         * Null gives null; a local object found under the descriptor is used directly with no
         * parcels, and anything else is wrapped in a Proxy.
         */
        public static IPrinter2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.printer.UPrinter");
            if (iin != null && iin instanceof IPrinter2) {
                return (IPrinter2) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Wraps the binder and marshals each call: token, then the arguments in order.
         */
        private static class Proxy implements IPrinter2 {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getStatus() throws RemoteException {
                // Parcels come from a shared pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a two-way call that blocks until the reply arrives.
                    remote.transact(TRANSACTION_getStatus, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply; it must come before
                    // readInt, because the status int follows the exception header.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPrintDensity(int density) throws RemoteException {
                sendInt(TRANSACTION_setPrintDensity, density);
            }

            @Override
            public void setAlignment(int alignment) throws RemoteException {
                sendInt(TRANSACTION_setAlignment, alignment);
            }

            @Override
            public void setFontSize(int size) throws RemoteException {
                sendInt(TRANSACTION_setFontSize, size);
            }

            @Override
            public void setLineSpacing(int spacing) throws RemoteException {
                sendInt(TRANSACTION_setLineSpacing, spacing);
            }

            @Override
            public void setUnderline(int underline) throws RemoteException {
                sendInt(TRANSACTION_setUnderline, underline);
            }

            @Override
            public void setInverse(int inverse) throws RemoteException {
                sendInt(TRANSACTION_setInverse, inverse);
            }

            @Override
            public void setPaperFeed(int lines) throws RemoteException {
                sendInt(TRANSACTION_setPaperFeed, lines);
            }

            @Override
            public void printText(int format, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Arguments follow parameter order, format first and then the text;
                    // writeString also accepts a null text.
                    data.writeInt(format);
                    data.writeString(text);
                    remote.transact(TRANSACTION_printText, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printRaw(int format, byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(format);
                    // writeByteArray writes the length and then the bytes, or -1 for a null array,
                    // so the service can tell null from empty.
                    data.writeByteArray(bytes);
                    remote.transact(TRANSACTION_printRaw, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPrintListener(PrinterListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The listener goes as a binder, so the service can call back into this process.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_setPrintListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void commitPrint() throws RemoteException {
                // Takes no arguments; the request holds only the interface token.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_commitPrint, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Shared by the seven int setters: writes the token and one int under the given code.
             * Example: setFontSize(24) sends code FIRST_CALL_TRANSACTION + 3 with payload 24.
             */
            private void sendInt(int code, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

}
