/*
 * Stand-in for the device service app of the APOS/DX8000 terminals (package and action
 * com.brirara.apiservice, descriptor com.brirara.apiservice.aidl.UDeviceService), answering the
 * calls the Mifare path makes: openDevice gives a contactless reader. The reader keeps a 64-block
 * card memory and tells its listener of a card only when tapCard is called, as a card held to the
 * reader would. For the printer (UsdkPrinter): setConfigWithCallback, setConfig and getBinder,
 * which gives the printer; it logs (logcat) each call, always has paper and on commitPrint tells
 * its print listener that the job is done.
 */
package com.brirara.apiservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.brirara.apiservice.aidl.rfreader.OnPassAndActiveListener;

public class DeviceService extends Service {
    static final String TAG = "UDeviceService";
    static final String DESCRIPTOR = "com.brirara.apiservice.aidl.UDeviceService";
    static final String READER_DESCRIPTOR = "com.brirara.apiservice.aidl.rfreader.URFReader";
    static final int TRANSACTION_openDevice = 41;
    static final int TRANSACTION_setConfigWithCallback = 1, TRANSACTION_setConfig = 2, TRANSACTION_getBinder = 15;

    private static final RfReader reader = new RfReader();
    private final Impressora impressora = new Impressora();

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_openDevice) {
                data.enforceInterface(DESCRIPTOR);
                String name = data.readString();
                Log.i(TAG, "openDevice " + name);
                reply.writeNoException();
                reply.writeStrongBinder("USERCARD".equals(name) ? reader : null);
                return true;
            }
            if (code == TRANSACTION_setConfigWithCallback || code == TRANSACTION_setConfig) {
                data.enforceInterface(DESCRIPTOR);
                Bundle config = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                Log.i(TAG, "setConfig " + config);
                reply.writeNoException();
                return true;
            }
            if (code == TRANSACTION_getBinder) {
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeStrongBinder(impressora);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Holds a card to the reader: its listener gets the activation bytes (ATQ, UID, BCC, SAK). */
    public static void tapCard(byte[] activation) throws RemoteException {
        reader.tap(activation);
    }

    /** The printer (descriptor com.brirara.apiservice.aidl.printer.UPrinter), with the calls of IPrinter2. */
    static class Impressora extends Binder {
        static final String DESCRIPTOR = "com.brirara.apiservice.aidl.printer.UPrinter";
        static final String LISTENER = "com.brirara.apiservice.aidl.printer.OnPrintListener";
        static final String[] CHAMADAS = {"", "status", "density", "alignment", "font size", "line spacing", "underline",
                "inverse", "text", "raw", "feed", "listener", "commit"};
        private IBinder listener;

        @Override
        protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 12) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1: // getStatus: ready
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                case 8: // printText
                    data.readInt();
                    Log.i(TAG, "text " + data.readString());
                    break;
                case 9: { // printRaw
                    data.readInt();
                    byte[] bytes = data.createByteArray();
                    Log.i(TAG, "raw " + (bytes == null ? 0 : bytes.length) + " bytes");
                    break;
                }
                case 11: // setPrintListener
                    listener = data.readStrongBinder();
                    break;
                case 12: // commitPrint
                    Log.i(TAG, "print");
                    if (listener != null) {
                        Parcel fim = Parcel.obtain();
                        fim.writeInterfaceToken(LISTENER);
                        listener.transact(1, fim, null, FLAG_ONEWAY); // onFinish
                        fim.recycle();
                    }
                    break;
                default: // density, alignment, font size, line spacing, underline, inverse, feed
                    Log.i(TAG, CHAMADAS[code] + " " + data.readInt());
            }
            reply.writeNoException();
            return true;
        }
    }

    static class RfReader extends Binder {
        private OnPassAndActiveListener listener;
        private final byte[][] blocks = new byte[64][16];

        synchronized void tap(byte[] activation) throws RemoteException {
            OnPassAndActiveListener current = listener;
            listener = null;
            if (current != null) {
                current.onActive(activation);
            }
        }

        @Override
        protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: // setListener
                    data.enforceInterface(READER_DESCRIPTOR);
                    listener = OnPassAndActiveListener.OnPassAndActiveListenerStub.asInterface(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 3: // close
                case 6: // reset
                    data.enforceInterface(READER_DESCRIPTOR);
                    listener = null;
                    reply.writeNoException();
                    return true;
                case 8: { // authenticate block, key type, key
                    data.enforceInterface(READER_DESCRIPTOR);
                    int block = data.readInt();
                    data.readInt();
                    data.createByteArray();
                    reply.writeNoException();
                    reply.writeInt(block >= 0 && block < blocks.length ? 0 : -1);
                    return true;
                }
                case 10: { // read block
                    data.enforceInterface(READER_DESCRIPTOR);
                    int block = data.readInt();
                    reply.writeNoException();
                    if (block >= 0 && block < blocks.length) {
                        reply.writeInt(0);
                        reply.writeInt(1);
                        reply.writeByteArray(blocks[block]);
                    } else {
                        reply.writeInt(-1);
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 11: { // write block
                    data.enforceInterface(READER_DESCRIPTOR);
                    int block = data.readInt();
                    byte[] bytes = data.createByteArray();
                    int result = -1;
                    if (block >= 0 && block < blocks.length && bytes != null && bytes.length == 16) {
                        blocks[block] = bytes;
                        result = 0;
                    }
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
