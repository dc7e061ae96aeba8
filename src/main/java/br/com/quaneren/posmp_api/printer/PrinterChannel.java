/*
 * Defines a Binder interface for a printer service, plus the Stub and Proxy pair that carries its
 * calls between processes. A caller turns an IBinder into a PrinterChannel with Stub.asInterface,
 * which returns the service object itself when it lives in the same process and a Proxy otherwise.
 * The Proxy packs arguments into a Parcel after the DESCRIPTOR token and sends them under a
 * transaction code. Stub.onTransact checks the token, reads the arguments back in the same order,
 * calls the subclass implementation, and writes an exception header followed by an int result.
 * Twelve methods travel this way, each with a Parcel body in the Proxy and a case in onTransact:
 * loadFont, setDensity, getPaperStatus, getLastError, queryInfo, printTextAligned,
 * printTextStyled, printTextSpaced, printTextFlag, printLine, printBitmap and printBitmapRegion.
 * Both processes must share the descriptor, the codes and the field order for a call to arrive
 * intact.
 */
package br.com.quaneren.posmp_api.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PrinterChannel extends IInterface {
    /**
     * Server side of the interface: a concrete subclass supplies every PrinterChannel method, and
     * onTransact turns incoming transactions into calls on it. The constructor registers the
     * object under DESCRIPTOR, and that registration is what lets asInterface skip the Proxy for
     * callers in the same process.
     */
    abstract class Stub extends Binder implements PrinterChannel {
        /**
         * Interface token written at the start of every forwarded request and checked by
         * enforceInterface in onTransact. It is also the key under which the Stub constructor
         * registers itself and under which asInterface looks it up. Changing it on only one side
         * makes every forwarded call fail the token check.
         */
        private static final String DESCRIPTOR = "jalrarix.sdk4.base.IBaseService";
        /**
         * Transaction codes. The number at the end of each name equals its value. The Proxy hands
         * one to transact and onTransact switches on it, so a value changed on only one side sends
         * the call to a different case or to the default branch.
         */
        static final int TRANSACTION_cancel_57 = 57;
        static final int TRANSACTION_checkBuffer_59 = 59;
        static final int TRANSACTION_checkBufferInfo_61 = 61;
        static final int TRANSACTION_checkBufferLength_60 = 60;
        static final int TRANSACTION_exchangeData_12 = 12;
        static final int TRANSACTION_getLastError_23 = 23;
        static final int TRANSACTION_getPaperStatus_25 = 25;
        static final int TRANSACTION_loadFont_33 = 33;
        static final int TRANSACTION_printBitmap_29 = 29;
        static final int TRANSACTION_printBitmapAlt_14 = 14;
        static final int TRANSACTION_printBitmapRegion_30 = 30;
        static final int TRANSACTION_printBitmapRegionAlt_15 = 15;
        static final int TRANSACTION_printBlock_52 = 52;
        static final int TRANSACTION_printLine_32 = 32;
        static final int TRANSACTION_printLineAlt_18 = 18;
        static final int TRANSACTION_printText_8 = 8;
        static final int TRANSACTION_printTextAligned_26 = 26;
        static final int TRANSACTION_printTextAlignedAlt_19 = 19;
        static final int TRANSACTION_printTextFlag_31 = 31;
        static final int TRANSACTION_printTextFlagAlt_21 = 21;
        static final int TRANSACTION_printTextSpaced_28 = 28;
        static final int TRANSACTION_printTextSpacedAlt_17 = 17;
        static final int TRANSACTION_printTextStyled_27 = 27;
        static final int TRANSACTION_printTextStyledAlt_16 = 16;
        static final int TRANSACTION_printWithCallback_10 = 10;
        static final int TRANSACTION_queryInfo_22 = 22;
        static final int TRANSACTION_readBlock_4 = 4;
        static final int TRANSACTION_readBuffer_56 = 56;
        static final int TRANSACTION_readBytes_13 = 13;
        static final int TRANSACTION_readData_6 = 6;
        static final int TRANSACTION_readDataNamed_7 = 7;
        static final int TRANSACTION_reset_65 = 65;
        static final int TRANSACTION_sendBuffer_53 = 53;
        static final int TRANSACTION_sendBufferOffset_54 = 54;
        static final int TRANSACTION_sendCommand_1 = 1;
        static final int TRANSACTION_setBuffer_58 = 58;
        static final int TRANSACTION_setDensity_24 = 24;
        static final int TRANSACTION_setParam_2 = 2;
        static final int TRANSACTION_setRegion_3 = 3;
        static final int TRANSACTION_transceive_55 = 55;
        static final int TRANSACTION_transferData_9 = 9;
        static final int TRANSACTION_verifyData_62 = 62;
        static final int TRANSACTION_verifyDataInfo_64 = 64;
        static final int TRANSACTION_verifyDataLength_63 = 63;
        static final int TRANSACTION_writeBlock_5 = 5;
        static final int TRANSACTION_writeData_11 = 11;
        static final int TRANSACTION_20 = 20;
        static final int TRANSACTION_34 = 34;
        static final int TRANSACTION_35 = 35;
        static final int TRANSACTION_36 = 36;
        static final int TRANSACTION_37 = 37;
        static final int TRANSACTION_38 = 38;
        static final int TRANSACTION_39 = 39;
        static final int TRANSACTION_40 = 40;
        static final int TRANSACTION_41 = 41;
        static final int TRANSACTION_42 = 42;
        static final int TRANSACTION_43 = 43;
        static final int TRANSACTION_44 = 44;
        static final int TRANSACTION_45 = 45;
        static final int TRANSACTION_46 = 46;
        static final int TRANSACTION_47 = 47;
        static final int TRANSACTION_48 = 48;
        static final int TRANSACTION_49 = 49;
        static final int TRANSACTION_50 = 50;
        static final int TRANSACTION_51 = 51;

        // Only some calls are forwarded to the remote service; the rest return 0 locally.
        private static class Proxy implements PrinterChannel {
            /**
             * Binder of the remote service as passed to asInterface. Every forwarded call goes
             * through its transact. asBinder returns it, so the proxy hands out the underlying
             * binder rather than itself.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Answered from the constant with no transaction, so it reports the descriptor this
             * proxy was built for rather than one read from the remote object.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * In methods with a bare return 0, such as this one, every array argument stays as the
             * caller passed it. Here out keeps its previous contents after the call.
             */
            @Override
            public int sendCommand(byte cmdCode, int timeout, int mode, byte[] in, int[] out, String extInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int sendCommandLong(byte cmdCode, int timeout, int mode, int extra0, int extra1, byte[] in0, int in0Len, byte[] in1, int in1Len, byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int setParam(int param1, int param2) throws RemoteException {
                return 0;
            }

            @Override
            public int setRegion(int left, int top, int right, int bottom, int color) throws RemoteException {
                return 0;
            }

            @Override
            public int readBlock(int offset, int length, int param3, int param4, byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int writeBlock(int offset, int param1, int param2, byte[] in, int inLen, byte[] inExtra0, byte[] inExtra1, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int readData(int offset, int length, int param3, byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int readDataNamed(int offset, int length, int param3, byte[] out, int[] bufferInfo, String extInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int printText(int param0, int param1, String text, int fontSize, int param4, byte[] out0, int out0Len, byte[] out1, int out1Len, byte[] out2, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int transferData(int param0, int param1, byte[] in0, byte[] out0, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            /**
             * The callback argument is neither stored nor invoked here, so a caller reached
             * through a Proxy gets no callback from this method.
             */
            @Override
            public int printWithCallback(int param0, String text, int fontSize, int param3, int param4, int param5, byte[] out0, int out0Len, byte[] out1, CallbackListener callback) throws RemoteException {
                return 0;
            }

            @Override
            public int writeData(int param0, byte[] in, int inLen) throws RemoteException {
                return 0;
            }

            @Override
            public int exchangeData(int param0, byte[] out, int outLen, byte[] in, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int readBytes(int length, byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int printBlock(String block, int lineWidth, int align, byte[] out0, int out0Len, byte[] out1, int out1Len, byte[] out2, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int printRaw(String raw, int bitmapWidth, byte[] out0, int out0Len, byte[] out1, int out1Len, byte[] out2, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int writeBytes(byte[] in, int len) throws RemoteException {
                return 0;
            }

            @Override
            public int transmit(byte[] in, int len, byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int receive(byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int sendAltCommand(byte cmdCode, int timeout, int mode, byte[] in, int[] out, String extInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int getParam(int param0, int param1) throws RemoteException {
                return 0;
            }

            @Override
            public int readDataAlt(int offset, int length, int param2, byte[] out, int[] bufferInfo, String extInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int printWithCallbackAlt(int param0, String text, int fontSize, int param3, int param4, int param5, byte[] out0, int out0Len, byte[] out1, CallbackListener callback) throws RemoteException {
                return 0;
            }

            @Override
            public int printTextAlt(int param0, int param1, String text, int fontSize, int param4, byte[] out0, int out0Len, byte[] out1, int out1Len, byte[] out2, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int exchangeDataAlt(int param0, byte[] out, int outLen, byte[] in, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int selectFont(String fontName) throws RemoteException {
                return 0;
            }

            @Override
            public int printBlockAlt(String block, int lineWidth, int align, byte[] out0, int out0Len, byte[] out1, int out1Len, byte[] out2, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int sendBuffer(byte[] in) throws RemoteException {
                return 0;
            }

            @Override
            public int sendBufferOffset(byte[] in, int offset) throws RemoteException {
                return 0;
            }

            @Override
            public int transceive(byte[] in, int len, byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int readBuffer(byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int cancel() throws RemoteException {
                return 0;
            }

            @Override
            public int setBuffer(int bufferIndex, byte[] in) throws RemoteException {
                return 0;
            }

            @Override
            public int checkBuffer(byte[] in) throws RemoteException {
                return 0;
            }

            @Override
            public int checkBufferLength(byte[] in, int len) throws RemoteException {
                return 0;
            }

            @Override
            public int checkBufferInfo(byte[] in, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int verifyData(byte[] in) throws RemoteException {
                return 0;
            }

            @Override
            public int verifyDataLength(byte[] in, int len) throws RemoteException {
                return 0;
            }

            @Override
            public int verifyDataInfo(byte[] in, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int reset() throws RemoteException {
                return 0;
            }

            @Override
            public int loadFont(String fontPath) throws RemoteException {
                // Parcel.obtain takes parcels from a shared pool. The finally block recycles both
                // even when transact or readException throws, and neither may be touched after
                // that.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first because onTransact calls enforceInterface before
                    // reading any argument. A mismatch there throws a SecurityException on the
                    // service side.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(fontPath);
                    // TRANSACTION_loadFont_33 must stay equal to the case value in onTransact,
                    // or the call reaches the default branch. Flag 0 makes this a blocking
                    // two-way call that waits for the reply.
                    this.mRemote.transact(Stub.TRANSACTION_loadFont_33, _data, _reply, 0);
                    // The stub writes the exception header before the result int, so readException
                    // must come first. It rethrows any exception recorded in the header, and
                    // reading the int first would take the header word as the result.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int readStatus(byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int readHeader(byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int getCapability() throws RemoteException {
                return 0;
            }

            @Override
            public int readFooter(byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int readChecksum(byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int setSpeed(int speed) throws RemoteException {
                return 0;
            }

            @Override
            public int readTrailer(byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int readPayload(byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int readAux(byte[] out, int[] bufferInfo) throws RemoteException {
                return 0;
            }

            @Override
            public int setDensity(int density) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Request layout is the token and then the single density int, which the
                    // matching stub case reads back with one readInt.
                    _data.writeInt(density);
                    // TRANSACTION_setDensity_24 is the code the stub dispatches on.
                    this.mRemote.transact(Stub.TRANSACTION_setDensity_24, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPaperStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The request carries only the interface token.
                    this.mRemote.transact(Stub.TRANSACTION_getPaperStatus_25, _data, _reply, 0);
                    _reply.readException();
                    // The reply holds only the exception header and this int, which becomes the
                    // return value unchanged.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTemperature() throws RemoteException {
                return 0;
            }

            @Override
            public int getSerialNumber() throws RemoteException {
                return 0;
            }

            @Override
            public int getModel() throws RemoteException {
                return 0;
            }

            @Override
            public int getStatus() throws RemoteException {
                return 0;
            }

            @Override
            public int printTextAligned(String text, int align, int startX, boolean flag1, boolean flag2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Fields are written in parameter order: text, align, startX, then the two
                    // flags. onTransact reads them back in this same order as it builds the
                    // argument list.
                    _data.writeString(text);
                    _data.writeInt(align);
                    _data.writeInt(startX);
                    _data.writeInt(flag1 ? 1 : 0);
                    _data.writeInt(flag2 ? 1 : 0);
                    // The booleans are sent as 1 or 0 ints, and the stub reads them back with
                    // "!= 0".
                    this.mRemote.transact(Stub.TRANSACTION_printTextAligned_26, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printTextStyled(String text, int align, float x, float y, int lineSpacing, int width, int flags, boolean bold, boolean underline, boolean italic) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(text);
                    _data.writeInt(align);
                    // x and y travel as floats, so the stub must use readFloat at these two
                    // positions. Reading them with readInt would return the raw float bits as
                    // integers.
                    _data.writeFloat(x);
                    _data.writeFloat(y);
                    _data.writeInt(lineSpacing);
                    _data.writeInt(width);
                    _data.writeInt(flags);
                    _data.writeInt(bold ? 1 : 0);
                    _data.writeInt(underline ? 1 : 0);
                    _data.writeInt(italic ? 1 : 0);
                    // The field order here must match the read order in the stub case exactly.
                    this.mRemote.transact(Stub.TRANSACTION_printTextStyled_27, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printTextSpaced(String text, int align, float x, float y, int spacing, int width, boolean bold, boolean underline, boolean italic) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(text);
                    _data.writeInt(align);
                    _data.writeFloat(x);
                    _data.writeFloat(y);
                    _data.writeInt(spacing);
                    _data.writeInt(width);
                    _data.writeInt(bold ? 1 : 0);
                    _data.writeInt(underline ? 1 : 0);
                    _data.writeInt(italic ? 1 : 0);
                    // This layout has one fewer int than printTextStyled, and the stub relies on
                    // that.
                    this.mRemote.transact(Stub.TRANSACTION_printTextSpaced_28, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printBitmap(Bitmap bitmapPrint, int width, int height) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A presence int comes before the bitmap: 1 followed by the bitmap's own
                    // parcel data, or just 0 for null. The stub reads this int first and calls
                    // Bitmap.CREATOR only when it is nonzero, so a null bitmap arrives as null.
                    if (bitmapPrint != null) {
                        _data.writeInt(1);
                        bitmapPrint.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // width and height follow the bitmap data, so the stub can read them only
                    // after the bitmap has been rebuilt. For a null bitmap they come straight
                    // after the 0 flag.
                    _data.writeInt(width);
                    _data.writeInt(height);
                    this.mRemote.transact(Stub.TRANSACTION_printBitmap_29, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printBitmapRegion(Bitmap bitmap, int l, int t, int r, int b) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The four edges go out as l, t, r, b after the bitmap block. The stub passes
                    // its four readInt results to the same parameter positions.
                    _data.writeInt(l);
                    _data.writeInt(t);
                    _data.writeInt(r);
                    _data.writeInt(b);
                    this.mRemote.transact(Stub.TRANSACTION_printBitmapRegion_30, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printTextFlag(String text, int buffer, boolean flag1) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(text);
                    _data.writeInt(buffer);
                    _data.writeInt(flag1 ? 1 : 0);
                    // The fields are a string, an int, and a boolean sent as 1 or 0.
                    this.mRemote.transact(Stub.TRANSACTION_printTextFlag_31, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printLine(String str, int threshold, int encoding, int buttonWidth, int padding) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(str);
                    _data.writeInt(threshold);
                    _data.writeInt(encoding);
                    _data.writeInt(buttonWidth);
                    _data.writeInt(padding);
                    // The four ints follow the string in parameter order.
                    this.mRemote.transact(Stub.TRANSACTION_printLine_32, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getLastError() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Nothing follows the token. The matching stub case reads nothing from data
                    // after enforceInterface.
                    this.mRemote.transact(Stub.TRANSACTION_getLastError_23, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int queryInfo(int[] info) throws RemoteException {
                // The result is kept in a local because the reply carries it before the array, and
                // the array still has to be read before returning.
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the array length is sent, never its contents, and -1 marks a null
                    // array. For a four-element array the request is the token plus the int 4, and
                    // the stub allocates a fresh zero-filled int[4] for the implementation to
                    // fill.
                    if (info == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(info.length);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_queryInfo_22, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    // readIntArray copies the returned elements into the caller's own array. That
                    // is how queryInfo hands data back through info while its return value carries
                    // the status int.
                    _reply.readIntArray(info);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object and DESCRIPTOR with the Binder, so queryLocalInterface on this
            // binder returns it. asInterface relies on this to avoid the Proxy in-process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local PrinterChannel when the binder belongs to this
         * process, and otherwise a new Proxy around it. Each call makes a new Proxy. Calls through
         * a Proxy are marshalled through Parcels, while calls on the local object reach the
         * implementation directly without any Parcel.
         */
        public static PrinterChannel asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local interface of some other type also falls through to a Proxy. Only an object
            // registered as a PrinterChannel under this descriptor is returned directly.
            if (iin == null || !(iin instanceof PrinterChannel)) {
                return new Proxy(obj);
            }
            return (PrinterChannel) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the service side for each incoming transaction. Each handled case checks the
         * token, reads the arguments in the order the Proxy wrote them, and calls the subclass
         * method. It then writes writeNoException and the int result, and returns true to report
         * the code as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Declared once here and shared by the two bitmap cases, each of which assigns it
            // before use.
            Bitmap _arg0;
            switch (code) {
                case TRANSACTION_printTextFlag_31:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the successive readString and
                    // readInt calls consume the parcel in parameter order, and the same holds for
                    // every case below. Here text, buffer and the flag are read in that order, and
                    // any nonzero int becomes true.
                    int _result = printTextFlag(data.readString(), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_printLine_32:
                    data.enforceInterface(DESCRIPTOR);
                    int _result2 = printLine(data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case TRANSACTION_loadFont_33:
                    data.enforceInterface(DESCRIPTOR);
                    int _result3 = loadFont(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case TRANSACTION_queryInfo_22:
                    data.enforceInterface(DESCRIPTOR);
                    // Out-only array: the caller sends just its length.
                    int[] _arg_ = null;
                    // A negative length, which the Proxy sends as -1 for a null array, leaves
                    // _arg_ null, so the implementation receives null. Any length of 0 or more
                    // gives a new zero-filled array of that size.
                    int _length = data.readInt();
                    if (_length >= 0) {
                        _arg_ = new int[_length];
                    }
                    int _result4 = queryInfo(_arg_);
                    reply.writeNoException();
                    reply.writeInt(_result4);
                    // The array is written after the result, matching the Proxy, which reads the
                    // int before calling readIntArray.
                    reply.writeIntArray(_arg_);
                    return true;
                case TRANSACTION_getLastError_23:
                    data.enforceInterface(DESCRIPTOR);
                    int _result12 = getLastError();
                    reply.writeNoException();
                    reply.writeInt(_result12);
                    return true;
                case TRANSACTION_setDensity_24:
                    data.enforceInterface(DESCRIPTOR);
                    int _result5 = setDensity(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result5);
                    return true;
                case TRANSACTION_getPaperStatus_25:
                    data.enforceInterface(DESCRIPTOR);
                    int _result6 = getPaperStatus();
                    reply.writeNoException();
                    reply.writeInt(_result6);
                    return true;
                case TRANSACTION_printTextAligned_26:
                    data.enforceInterface(DESCRIPTOR);
                    int _result7 = printTextAligned(data.readString(), data.readInt(), data.readInt(), data.readInt() != 0, data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result7);
                    return true;
                case TRANSACTION_printTextStyled_27:
                    data.enforceInterface(DESCRIPTOR);
                    // The two floats sit at the third and fourth positions, followed by three ints
                    // (lineSpacing, width, flags) and three flag ints. printTextSpaced below has
                    // the same shape without flags. Copying this read list into that case would
                    // shift every field after width by one.
                    int _result8 = printTextStyled(data.readString(), data.readInt(), data.readFloat(), data.readFloat(), data.readInt(), data.readInt(), data.readInt(), data.readInt() != 0, data.readInt() != 0, data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result8);
                    return true;
                case TRANSACTION_printTextSpaced_28:
                    data.enforceInterface(DESCRIPTOR);
                    int _result9 = printTextSpaced(data.readString(), data.readInt(), data.readFloat(), data.readFloat(), data.readInt(), data.readInt(), data.readInt() != 0, data.readInt() != 0, data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result9);
                    return true;
                case TRANSACTION_printBitmap_29:
                    data.enforceInterface(DESCRIPTOR);
                    // Mirrors the Proxy's presence flag: the bitmap is rebuilt with Bitmap.CREATOR
                    // only when the flag is nonzero, and width and height are read after it.
                    if (data.readInt() != 0) {
                        _arg0 = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result10 = printBitmap(_arg0, data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result10);
                    return true;
                case TRANSACTION_printBitmapRegion_30:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        _arg0 = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result11 = printBitmapRegion(_arg0, data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result11);
                    return true;
                // This answers a descriptor query with DESCRIPTOR and writes no exception header,
                // so callers read the string straight from the reply. It does not call
                // enforceInterface, because the query carries no interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Any other code, including those of Proxy methods that never call transact, goes
                // to Binder.onTransact. That method returns false for codes it does not handle.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * The declarations from here on are the methods a Stub subclass must implement. For those
     * without a case in onTransact, a caller holding the local object from asInterface runs the
     * real implementation, while a caller holding a Proxy gets 0. Results can therefore differ by
     * process.
     */
    int cancel() throws RemoteException;

    int checkBuffer(byte[] in) throws RemoteException;

    int checkBufferInfo(byte[] in, int[] bufferInfo) throws RemoteException;

    int checkBufferLength(byte[] in, int len) throws RemoteException;

    int exchangeData(int param0, byte[] out, int outLen, byte[] in, int[] bufferInfo) throws RemoteException;

    int exchangeDataAlt(int param0, byte[] out, int outLen, byte[] in, int[] bufferInfo) throws RemoteException;

    int getCapability() throws RemoteException;

    /**
     * Forwarded under code 23 with an empty request. The reply is the exception header and this
     * int.
     */
    int getLastError() throws RemoteException;

    int getModel() throws RemoteException;

    int getParam(int param0, int param1) throws RemoteException;

    /**
     * Forwarded under code 25 and, like getLastError, sends only the token.
     */
    int getPaperStatus() throws RemoteException;

    int getSerialNumber() throws RemoteException;

    int getStatus() throws RemoteException;

    int getTemperature() throws RemoteException;

    /**
     * Forwarded under code 33. The request is the token and fontPath as one string.
     */
    int loadFont(String fontPath) throws RemoteException;

    /**
     * Forwarded under code 29. A null bitmap is allowed and reaches the implementation as null.
     */
    int printBitmap(Bitmap bitmap, int width, int height) throws RemoteException;

    /**
     * Forwarded under code 30. The four edge ints follow the bitmap block, and a null bitmap is
     * carried by the 0 presence flag.
     */
    int printBitmapRegion(Bitmap bitmap, int l, int t, int r, int b) throws RemoteException;

    int printBlock(String block, int lineWidth, int align, byte[] out0, int out0Len, byte[] out1, int out1Len, byte[] out2, int[] bufferInfo) throws RemoteException;

    int printBlockAlt(String block, int lineWidth, int align, byte[] out0, int out0Len, byte[] out1, int out1Len, byte[] out2, int[] bufferInfo) throws RemoteException;

    /**
     * Forwarded under code 32 as one string followed by the four ints in parameter order.
     */
    int printLine(String str, int threshold, int encoding, int buttonWidth, int padding) throws RemoteException;

    int printRaw(String raw, int bitmapWidth, byte[] out0, int out0Len, byte[] out1, int out1Len, byte[] out2, int[] bufferInfo) throws RemoteException;

    int printText(int param0, int param1, String text, int fontSize, int param4, byte[] out0, int out0Len, byte[] out1, int out1Len, byte[] out2, int[] bufferInfo) throws RemoteException;

    /**
     * Forwarded under code 26. Both booleans cross as 1 or 0 ints.
     */
    int printTextAligned(String text, int align, int startX, boolean flag1, boolean flag2) throws RemoteException;

    int printTextAlt(int param0, int param1, String text, int fontSize, int param4, byte[] out0, int out0Len, byte[] out1, int out1Len, byte[] out2, int[] bufferInfo) throws RemoteException;

    /**
     * Forwarded under code 31 as a string, an int and a 1 or 0 flag.
     */
    int printTextFlag(String text, int buffer, boolean flag1) throws RemoteException;

    /**
     * Forwarded under code 28. It differs from printTextStyled only in lacking the flags int
     * between width and bold.
     */
    int printTextSpaced(String text, int align, float x, float y, int spacing, int width, boolean bold, boolean underline, boolean italic) throws RemoteException;

    /**
     * Forwarded under code 27 as ten fields, with floats at the third and fourth positions.
     */
    int printTextStyled(String text, int align, float x, float y, int lineSpacing, int width, int flags, boolean bold, boolean underline, boolean italic) throws RemoteException;

    int printWithCallback(int param0, String text, int fontSize, int param3, int param4, int param5, byte[] out0, int out0Len, byte[] out1, CallbackListener callback) throws RemoteException;

    int printWithCallbackAlt(int param0, String text, int fontSize, int param3, int param4, int param5, byte[] out0, int out0Len, byte[] out1, CallbackListener callback) throws RemoteException;

    /**
     * Forwarded under code 22. info acts only as an output: its length is sent but not its
     * contents, and the service's values are copied back into it after the call. A null info is
     * sent as length -1 and becomes null on the service side.
     */
    int queryInfo(int[] info) throws RemoteException;

    int readAux(byte[] out, int[] bufferInfo) throws RemoteException;

    int readBlock(int offset, int length, int param3, int param4, byte[] out, int[] bufferInfo) throws RemoteException;

    int readBuffer(byte[] out, int[] bufferInfo) throws RemoteException;

    int readBytes(int length, byte[] out, int[] bufferInfo) throws RemoteException;

    int readChecksum(byte[] out, int[] bufferInfo) throws RemoteException;

    int readData(int offset, int length, int param3, byte[] out, int[] bufferInfo) throws RemoteException;

    int readDataAlt(int offset, int length, int param2, byte[] out, int[] bufferInfo, String extInfo) throws RemoteException;

    int readDataNamed(int offset, int length, int param3, byte[] out, int[] bufferInfo, String extInfo) throws RemoteException;

    int readFooter(byte[] out, int[] bufferInfo) throws RemoteException;

    int readHeader(byte[] out, int[] bufferInfo) throws RemoteException;

    int readPayload(byte[] out, int[] bufferInfo) throws RemoteException;

    int readStatus(byte[] out, int[] bufferInfo) throws RemoteException;

    int readTrailer(byte[] out, int[] bufferInfo) throws RemoteException;

    int receive(byte[] out, int[] bufferInfo) throws RemoteException;

    int reset() throws RemoteException;

    int selectFont(String fontName) throws RemoteException;

    int sendAltCommand(byte cmdCode, int timeout, int mode, byte[] in, int[] out, String extInfo) throws RemoteException;

    int sendBuffer(byte[] in) throws RemoteException;

    int sendBufferOffset(byte[] in, int offset) throws RemoteException;

    int sendCommand(byte cmdCode, int timeout, int mode, byte[] in, int[] out, String extInfo) throws RemoteException;

    int sendCommandLong(byte cmdCode, int timeout, int mode, int extra0, int extra1, byte[] in0, int in0Len, byte[] in1, int in1Len, byte[] out, int[] bufferInfo) throws RemoteException;

    int setBuffer(int bufferIndex, byte[] in) throws RemoteException;

    /**
     * Forwarded under code 24 as a single int.
     */
    int setDensity(int density) throws RemoteException;

    int setParam(int param1, int param2) throws RemoteException;

    int setRegion(int left, int top, int right, int bottom, int color) throws RemoteException;

    /**
     * Unlike setDensity, this has no transaction code and no stub case, so only an in-process
     * implementation ever sees the speed value.
     */
    int setSpeed(int speed) throws RemoteException;

    int transceive(byte[] in, int len, byte[] out, int[] bufferInfo) throws RemoteException;

    int transferData(int param0, int param1, byte[] in0, byte[] out0, int[] bufferInfo) throws RemoteException;

    int transmit(byte[] in, int len, byte[] out, int[] bufferInfo) throws RemoteException;

    int verifyData(byte[] in) throws RemoteException;

    int verifyDataInfo(byte[] in, int[] bufferInfo) throws RemoteException;

    int verifyDataLength(byte[] in, int len) throws RemoteException;

    int writeBlock(int offset, int param1, int param2, byte[] in, int inLen, byte[] inExtra0, byte[] inExtra1, int[] bufferInfo) throws RemoteException;

    int writeBytes(byte[] in, int len) throws RemoteException;

    int writeData(int param0, byte[] in, int inLen) throws RemoteException;
}
