/*
 * Defines a Binder interface to a key-management service: loading symmetric, DUKPT and asymmetric
 * keys into indexed slots, reading check values, KSNs and key pairs, running cipher, MAC and
 * asymmetric operations by key index, deleting keys and getting random bytes. Stub.asInterface
 * returns the local Stub in the same process, or a Proxy otherwise. The Proxy writes a token and
 * the arguments into a Parcel and transacts under a fixed code. Stub.onTransact reads them back in
 * the same order, calls the implementation and replies with an exception header, an int result and
 * any out-object. Both sides must match field for field, including the null-presence ints.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every operation returns an int produced by the implementation and passed back unchanged; this
 * layer gives it no meaning. Parameters typed BytesTypeValue or AsyKeyPairType act as
 * out-parameters: the Proxy sends nothing from them and overwrites them from the reply. Callers
 * therefore pass a non-null, possibly empty object and read it after the call. Each method may
 * throw RemoteException when the Binder call itself fails.
 */
public interface AidlKeyManager extends IInterface {

    /**
     * keyDataLen travels as its own int next to keyData. This layer doesn't compare it with the
     * array's length, so the service sees whatever the caller passed. keyCheckValue is filled from
     * the reply, not read.
     */
    int loadSymKey(KeyType keyType, int fromMkIdx,
                   SymAlgType algType, byte[] keyData,
                   int keyDataLen, BytesTypeValue keyCheckValue)
            throws RemoteException;

    /**
     * Two KeyType arguments are sent: keyType first, and from_mk_type after algMode, each with its
     * own presence int. Swapping them in the parcel order would make the service read one as the
     * other without any error.
     */
    int loadSymProtectKey(KeyType keyType, int toWkIdx,
                          SymAlgMode algMode, KeyType from_mk_type, int from_mk_idx, byte[] wkData, int wkDataLen,
                          BytesTypeValue keyCheckValue) throws RemoteException;

    /**
     * Unlike loadSymKey, there is no separate length int. keyData and initKsn are sent as two
     * length-prefixed arrays back to back, so the service takes their lengths from the arrays
     * themselves.
     */
    int loadDukptKey(KeyType keyType, int mkIdx,
                     SymAlgType algType, byte[] keyData,
                     byte[] initKsn, BytesTypeValue keyCheckValue)
            throws RemoteException;

    /**
     * Same wire layout as loadSymProtectKey up to fromMkIdx, then two arrays instead of an array
     * plus a length. keyCheckValue is again out-only.
     */
    int loadDukptProtectKey(KeyType keyType, int toWkIdx,
                            SymAlgMode algMode,
                            KeyType fromMkType, int fromMkIdx,
                            byte[] keyData, byte[] initKsn,
                            BytesTypeValue keyCheckValue)
            throws RemoteException;

    /**
     * The whole key travels inside one AsymmetricKey parcelable, and the reply carries only the
     * int result, with no out-object to read.
     */
    int loadAsyKey(AsymmetricKey asymmetricKeyData)
            throws RemoteException;

    /**
     * ksnBytesTypeValue receives the KSN from the reply; dukptKeyType and increaseMode are sent in
     * only.
     */
    int getDukptKSN(DukptKeyType dukptKeyType, int keyIndex,
                    IncreaseMode increaseMode, BytesTypeValue ksnBytesTypeValue)
            throws RemoteException;

    /**
     * bits is sent as a plain int after keyIndex. asyKeyPairType is not sent; it is overwritten
     * from the reply with whatever the service placed in a freshly built pair.
     */
    int genAsyKeyPair(AsyKeyType asyKeyType, int keyIndex,
                      int bits, AsyKeyPairType asyKeyPairType)
            throws RemoteException;

    /**
     * Same out-object handling as genAsyKeyPair but without a size: only the key type and index go
     * out.
     */
    int readAsyKey(AsyKeyType asyKeyType, int keyIndex,
                   AsyKeyPairType asyKeyPairType)
            throws RemoteException;

    /**
     * kcvVerifyMode is sent as an in-parameter; the check value comes back through
     * kcvBytesTypeValue.
     */
    int getKeyKCV(KeyType keyType, int keyIndex, KCVVerifyMode kcvVerifyMode,
                  BytesTypeValue kcvBytesTypeValue) throws RemoteException;

    /**
     * Arguments go out in declaration order: key type, index, mode, IV array, IV length, input
     * array, input length, padding mode. Each length travels separately from its array. A caller
     * can therefore pass an array longer than the length it names, and this layer forwards both
     * unchanged.
     */
    int symCalculateByIndex(KeyType keyType, int keyIndex, SymAlgMode algMode,
                            byte[] initVec, int initVecLen, byte[] input, int ilen,
                            SymPaddingMode paddingMode, BytesTypeValue resultBuffer)
            throws RemoteException;

    /**
     * The MAC variant has no IV or padding arguments; only the key selector, the mode and the
     * input with its length go out.
     */
    int macCalculateByIndex(KeyType keyType, int keyIndex, MacAlgMode algMode,
                            byte[] input, int ilen, BytesTypeValue resultBuffer)
            throws RemoteException;

    /**
     * Carries ten arguments, the most of any call here. keyUsage is sent between keyIndex and
     * algMode, so the Stub reads two parcelables in a row after the index.
     */
    int dukptCalculateByIndex(KeyType keyType, int keyIndex,
                              KeyUsage keyUsage, SymAlgMode algMode, byte[] initVec, int initVecLen,
                              byte[] input, int ilen, SymPaddingMode paddingMode,
                              BytesTypeValue resultBuffer) throws RemoteException;

    /**
     * keyIndex sits third here, after two parcelables, while most other calls send the index
     * second; the Stub reads it accordingly.
     */
    int asyCalculateByIndex(AsyKeyType asyKeyType, AsyCalType asyCalType,
                            int keyIndex, byte[] input, int ilen,
                            AsyPaddingMode paddingMode, BytesTypeValue resultBuffer)
            throws RemoteException;

    /**
     * Returns only the int result; there is no out-object.
     */
    int deleteKeyByIndex(KeyType keyType, int keyindex)
            throws RemoteException;

    /**
     * Sends nothing but the interface token.
     */
    int deleteAllKey()
            throws RemoteException;

    /**
     * The key's status comes back as the int result itself rather than through an out-object.
     */
    int getKeyStatus(KeyType keyType, int keyIndex) throws RemoteException;

    /**
     * rndLen goes out as a plain int and the bytes come back in resultBuffer. With rndLen 8, the
     * service receives 8 and decides what to put in the buffer.
     */
    int getRandom(int rndLen, BytesTypeValue resultBuffer) throws RemoteException;

    /**
     * Service-side base: a concrete service extends Stub, implements the interface methods and
     * hands the Stub out as its IBinder. Incoming transactions arrive in onTransact, which decodes
     * them and calls those methods on this same object.
     */
    abstract class Stub extends Binder implements AidlKeyManager {
        /**
         * Descriptor naming this interface on the wire. Every copy of this text in the file must
         * stay identical: in the token writes, the token checks and queryLocalInterface. Otherwise
         * calls fail the interface check or are never found locally.
         */
        private static final String DESCRIPTOR = "com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager";
        /**
         * Transaction codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and number
         * the methods in declaration order. A code is the only thing that tells the Stub which
         * method to run, so both sides must be built with the same numbering. Renumbering, or
         * inserting in the middle, makes an older peer run the wrong method on misread arguments.
         */
        static final int TRANSACTION_loadSymKey = 1;
        static final int TRANSACTION_loadSymProtectKey = 2;
        static final int TRANSACTION_loadDukptKey = 3;
        static final int TRANSACTION_loadDukptProtectKey = 4;
        static final int TRANSACTION_loadAsyKey = 5;
        static final int TRANSACTION_getDukptKSN = 6;
        static final int TRANSACTION_genAsyKeyPair = 7;
        static final int TRANSACTION_readAsyKey = 8;
        static final int TRANSACTION_getKeyKCV = 9;
        static final int TRANSACTION_symCalculateByIndex = 10;
        static final int TRANSACTION_macCalculateByIndex = 11;
        static final int TRANSACTION_dukptCalculateByIndex = 12;
        static final int TRANSACTION_asyCalculateByIndex = 13;
        static final int TRANSACTION_deleteKeyByIndex = 14;
        static final int TRANSACTION_deleteAllKey = 15;
        static final int TRANSACTION_getKeyStatus = 16;
        /**
         * Highest code in use; a new method needs a new code above it so the existing numbers keep
         * their meaning.
         */
        static final int TRANSACTION_getRandom = 17;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process finds it and asInterface returns it directly.
            this.attachInterface(this, "com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
        }

        /**
         * Converts a Binder handle into the interface. Null gives null. A handle owned by this
         * process gives the local Stub, so calls are plain method calls with no parceling. Any
         * other handle is wrapped in a new Proxy that marshals each call.
         */
        public static AidlKeyManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                // The instanceof check covers a local object registered under this descriptor that
                // doesn't implement the interface; in that case a Proxy is used instead of a
                // failing cast.
                return (iin != null && iin instanceof AidlKeyManager) ? (AidlKeyManager) iin : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own Binder, so the object handed to other processes is this
            // instance.
            return this;
        }

        /**
         * Decodes one incoming call. For each code it checks the token, reads arguments in exactly
         * the order the matching Proxy method wrote them and calls the implementation. It then
         * writes an empty exception header, the int result and, for calls with an out-object, a
         * presence int of 1 followed by that object. Returning true tells Binder the code was
         * handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    return true;
                case TRANSACTION_loadSymKey: {
                    // Reads the token written by writeInterfaceToken and throws SecurityException
                    // if it names another interface, before any argument is read.
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    // Each parcelable is preceded by an int. Nonzero means its fields follow and
                    // CREATOR rebuilds it; zero means the caller passed null and nothing else was
                    // written for it. The int must be consumed even for null, or the next field
                    // would be read from the wrong place.
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    SymAlgType _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = SymAlgType.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    // createByteArray reads the length prefix and returns null for -1, so a null
                    // keyData from the client arrives here as null.
                    byte[] _arg3 = data.createByteArray();
                    // Length sent by the client, passed to the implementation untouched.
                    int _arg4 = data.readInt();
                    // The out-object is built fresh here. Nothing from the caller's copy was sent,
                    // so the implementation starts from an empty BytesTypeValue and fills it.
                    BytesTypeValue _arg5 = new BytesTypeValue();
                    int _result = this.loadSymKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // The exception header must come first because the Proxy calls readException
                    // before reading the result. Writing a nonzero result first would be taken as
                    // an exception code.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // Presence int for the out-object; the Proxy reads it and only then reads the
                    // object.
                    reply.writeInt(1);
                    // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, marking the object as a return
                    // value rather than an argument.
                    _arg5.writeToParcel(reply, 1);
                    return true;
                }
                // Two presence-flagged KeyType values are read in this case. The first becomes
                // keyType and the second from_mk_type, matching the Proxy's write order.
                case TRANSACTION_loadSymProtectKey: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    SymAlgMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = SymAlgMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    // The second KeyType is read after algMode, exactly where the Proxy writes
                    // from_mk_type.
                    KeyType _arg3;
                    if (0 != data.readInt()) {
                        _arg3 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }

                    int _arg4 = data.readInt();
                    byte[] _arg5 = data.createByteArray();
                    int _arg6 = data.readInt();
                    BytesTypeValue _arg7 = new BytesTypeValue();
                    int _result = this.loadSymProtectKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg7.writeToParcel(reply, 1);
                    return true;
                }
                // Differs from loadSymKey only after the algorithm: two arrays follow and no
                // length int. Reading an int here would consume the first array's length prefix.
                case TRANSACTION_loadDukptKey: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    SymAlgType _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = SymAlgType.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    byte[] _arg3 = data.createByteArray();
                    // The second array is the initial KSN; its length comes from its own prefix.
                    byte[] _arg4 = data.createByteArray();
                    BytesTypeValue _arg5 = new BytesTypeValue();
                    int _result = this.loadDukptKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg5.writeToParcel(reply, 1);
                    return true;
                }
                // Same prefix as loadSymProtectKey through fromMkIdx, then keyData and initKsn as
                // two arrays with no length ints.
                case TRANSACTION_loadDukptProtectKey: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    SymAlgMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = SymAlgMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    KeyType _arg3;
                    if (0 != data.readInt()) {
                        _arg3 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }

                    int _arg4 = data.readInt();
                    byte[] _arg5 = data.createByteArray();
                    byte[] _arg6 = data.createByteArray();
                    BytesTypeValue _arg7 = new BytesTypeValue();
                    int _result = this.loadDukptProtectKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg7.writeToParcel(reply, 1);
                    return true;
                }
                // The only load call with no out-object, so the reply ends after the result.
                case TRANSACTION_loadAsyKey: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    AsymmetricKey _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = AsymmetricKey.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    // A null key, sent as presence int 0, is passed on as null; handling it is up
                    // to the implementation.
                    int _result = this.loadAsyKey(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // dukptKeyType and increaseMode are both optional on the wire; either can reach
                // the implementation as null.
                case TRANSACTION_getDukptKSN: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    DukptKeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = DukptKeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    IncreaseMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = IncreaseMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    // The KSN buffer starts empty here and holds whatever the implementation
                    // leaves in it after the call.
                    BytesTypeValue _arg3 = new BytesTypeValue();
                    int _result = this.getDukptKSN(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, 1);
                    return true;
                }
                // keyIndex and then bits are read as two plain ints, with no flags between them.
                case TRANSACTION_genAsyKeyPair: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    AsyKeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = AsyKeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // The key pair is an out-object too. It is built empty on this side and sent
                    // back with the same 1-then-object pattern as the byte buffers.
                    AsyKeyPairType _arg3 = new AsyKeyPairType();
                    int _result = this.genAsyKeyPair(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, 1);
                    return true;
                }
                // Reads only the key type and index; the pair is produced entirely by the
                // implementation.
                case TRANSACTION_readAsyKey: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    AsyKeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = AsyKeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    AsyKeyPairType _arg2 = new AsyKeyPairType();
                    int _result = this.readAsyKey(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg2.writeToParcel(reply, 1);
                    return true;
                }
                // The verify mode is an in-parameter read after the index; the KCV itself is
                // returned in a fresh buffer.
                case TRANSACTION_getKeyKCV: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    KCVVerifyMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = KCVVerifyMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    BytesTypeValue _arg3 = new BytesTypeValue();
                    int _result = this.getKeyKCV(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, 1);
                    return true;
                }
                // Every array and length is taken as sent. An IV of 16 bytes sent with initVecLen
                // 8 reaches the implementation as a 16-byte array plus the value 8.
                case TRANSACTION_symCalculateByIndex: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    SymAlgMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = SymAlgMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    byte[] _arg3 = data.createByteArray();
                    int _arg4 = data.readInt();
                    byte[] _arg5 = data.createByteArray();
                    int _arg6 = data.readInt();
                    // Padding mode is the last parcelable; its presence int follows the input
                    // length directly.
                    SymPaddingMode _arg7;
                    if (0 != data.readInt()) {
                        _arg7 = SymPaddingMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg7 = null;
                    }

                    BytesTypeValue _arg8 = new BytesTypeValue();
                    int _result = this.symCalculateByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg8.writeToParcel(reply, 1);
                    return true;
                }
                // Skips IV and padding: after the MAC mode, only the input array and its length
                // are read.
                case TRANSACTION_macCalculateByIndex: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    MacAlgMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = MacAlgMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    byte[] _arg3 = data.createByteArray();
                    int _arg4 = data.readInt();
                    BytesTypeValue _arg5 = new BytesTypeValue();
                    int _result = this.macCalculateByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg5.writeToParcel(reply, 1);
                    return true;
                }
                // Two parcelables in a row follow the index, keyUsage then algMode, each with its
                // own presence int.
                case TRANSACTION_dukptCalculateByIndex: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    KeyUsage _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = KeyUsage.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    SymAlgMode _arg3;
                    if (0 != data.readInt()) {
                        _arg3 = SymAlgMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }

                    byte[] _arg4 = data.createByteArray();
                    int _arg5 = data.readInt();
                    byte[] _arg6 = data.createByteArray();
                    int _arg7 = data.readInt();
                    SymPaddingMode _arg8;
                    if (0 != data.readInt()) {
                        _arg8 = SymPaddingMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg8 = null;
                    }

                    // _arg9 is the tenth argument, the result buffer returned to the client.
                    BytesTypeValue _arg9 = new BytesTypeValue();
                    int _result = this.dukptCalculateByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg9.writeToParcel(reply, 1);
                    return true;
                }
                // Here the two parcelables come first and keyIndex is read third. This matches
                // this method's parameter order rather than the index-second layout of the other
                // calls.
                case TRANSACTION_asyCalculateByIndex: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    AsyKeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = AsyKeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    AsyCalType _arg1;
                    if (0 != data.readInt()) {
                        _arg1 = AsyCalType.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    int _arg2 = data.readInt();
                    byte[] _arg3 = data.createByteArray();
                    int _arg4 = data.readInt();
                    AsyPaddingMode _arg5;
                    if (0 != data.readInt()) {
                        _arg5 = AsyPaddingMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg5 = null;
                    }

                    BytesTypeValue _arg6 = new BytesTypeValue();
                    int _result = this.asyCalculateByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg6.writeToParcel(reply, 1);
                    return true;
                }
                // The reply carries only the result int.
                case TRANSACTION_deleteKeyByIndex: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    int _result = this.deleteKeyByIndex(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments follow the token, and the result int is the whole reply.
                case TRANSACTION_deleteAllKey: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    int _result = this.deleteAllKey();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Same argument layout as deleteKeyByIndex: one presence-flagged KeyType and an
                // index.
                case TRANSACTION_getKeyStatus: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    int _result = this.getKeyStatus(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The requested length is the only argument. The buffer is created here, and the
                // implementation decides how many bytes it holds.
                case TRANSACTION_getRandom: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    int _arg0 = data.readInt();
                    BytesTypeValue _arg1 = new BytesTypeValue();
                    int _result = this.getRandom(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg1.writeToParcel(reply, 1);
                    return true;
                }
                // Unknown codes go to Binder.onTransact, which handles framework codes such as
                // DUMP_TRANSACTION and returns false for the rest.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation used for a Binder owned by another process. Each method
         * follows one pattern: obtain two parcels, write the token and arguments, and transact
         * synchronously. It then reads the exception, the result and the optional out-object, and
         * recycles both parcels in finally.
         */
        private static class Proxy implements AidlKeyManager {
            /**
             * Handle to the remote Stub; every call goes through it, and it is set only in the
             * constructor.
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
             * Returns the same descriptor the Stub registers and checks.
             */
            public String getInterfaceDescriptor() {
                return "com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager";
            }

            /**
             * Example: with keyType set, algType null, keyData of 16 bytes and keyDataLen 16, the
             * data parcel holds the token, 1, keyType's fields, fromMkIdx, 0, length 16 with the
             * bytes, and 16. The Stub reads exactly those fields back in that order.
             */
            @Override
            public int loadSymKey(KeyType keyType, int fromMkIdx, SymAlgType algType,
                                  byte[] keyData, int keyDataLen, BytesTypeValue keyCheckValue)
                    throws RemoteException {
                // Parcels come from a shared pool and must go back through recycle. The finally
                // block ensures this even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != keyType) {
                        _data.writeInt(1);
                        // Flag 0 marks an ordinary argument write; the Stub uses 1 when writing
                        // return values.
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(fromMkIdx);
                    if (null != algType) {
                        _data.writeInt(1);
                        algType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // A null array is written as length -1, which createByteArray on the Stub side
                    // turns back into null.
                    _data.writeByteArray(keyData);
                    _data.writeInt(keyDataLen);
                    // Flags 0 make this a two-way call: the thread blocks until the service's
                    // onTransact returns and the reply is filled. If the service process has died,
                    // transact throws a RemoteException subclass.
                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_loadSymKey, _data, _reply, 0);
                    // Rethrows any exception the service wrote in the reply header. After
                    // writeNoException it reads the zero header and returns normally.
                    _reply.readException();
                    _result = _reply.readInt();
                    // Nonzero means the service wrote the out-object, and readFromParcel then
                    // overwrites keyCheckValue in place. A null keyCheckValue here would throw
                    // NullPointerException, so callers must pass an instance.
                    if (0 != _reply.readInt()) {
                        keyCheckValue.readFromParcel(_reply);
                    }
                } finally {
                    // After recycling, neither parcel may be touched; _result was already copied
                    // out.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The write order here, including where from_mk_type and its flag fall, is what the
             * TRANSACTION_loadSymProtectKey case reads. Change both together.
             */
            @Override
            public int loadSymProtectKey(KeyType keyType, int toWkIdx, SymAlgMode algMode,
                                         KeyType from_mk_type, int from_mk_idx, byte[] wkData, int wkDataLen,
                                         BytesTypeValue keyCheckValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != keyType) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(toWkIdx);
                    if (null != algMode) {
                        _data.writeInt(1);
                        algMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (null != from_mk_type) {
                        _data.writeInt(1);
                        from_mk_type.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(from_mk_idx);
                    _data.writeByteArray(wkData);
                    _data.writeInt(wkDataLen);
                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_loadSymProtectKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        keyCheckValue.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * No length int after keyData: the two arrays are written back to back, and the Stub
             * reads them with two createByteArray calls.
             */
            @Override
            public int loadDukptKey(KeyType keyType, int mkIdx, SymAlgType algType,
                                    byte[] keyData, byte[] initKsn, BytesTypeValue keyCheckValue)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != keyType) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(mkIdx);
                    if (null != algType) {
                        _data.writeInt(1);
                        algType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeByteArray(keyData);
                    _data.writeByteArray(initKsn);
                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_loadDukptKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        keyCheckValue.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int loadDukptProtectKey(KeyType keyType, int toWkIdx, SymAlgMode algMode,
                                           KeyType fromMkType, int fromMkIdx, byte[] keyData,
                                           byte[] initKsn, BytesTypeValue keyCheckValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != keyType) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(toWkIdx);
                    if (null != algMode) {
                        _data.writeInt(1);
                        algMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (null != fromMkType) {
                        _data.writeInt(1);
                        fromMkType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // fromMkIdx is written after the source key type, as in loadSymProtectKey, and
                    // before the two arrays.
                    _data.writeInt(fromMkIdx);
                    _data.writeByteArray(keyData);
                    _data.writeByteArray(initKsn);
                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_loadDukptProtectKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        keyCheckValue.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Reads no presence int after the result, matching the Stub, which writes none for
             * this call.
             */
            @Override
            public int loadAsyKey(AsymmetricKey asymmetricKeyData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != asymmetricKeyData) {
                        _data.writeInt(1);
                        asymmetricKeyData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_loadAsyKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int getDukptKSN(DukptKeyType dukptKeyType, int keyIndex,
                                   IncreaseMode increaseMode, BytesTypeValue ksnBytesTypeValue)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != dukptKeyType) {
                        _data.writeInt(1);
                        dukptKeyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    if (null != increaseMode) {
                        _data.writeInt(1);
                        increaseMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_getDukptKSN, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    // If the service marks the KSN absent with 0, ksnBytesTypeValue keeps whatever
                    // it held before the call.
                    if (0 != _reply.readInt()) {
                        ksnBytesTypeValue.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int genAsyKeyPair(AsyKeyType asyKeyType, int keyIndex, int bits,
                                     AsyKeyPairType asyKeyPairType)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != asyKeyType) {
                        _data.writeInt(1);
                        asyKeyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    _data.writeInt(bits);
                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_genAsyKeyPair, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        // The caller's AsyKeyPairType is filled in place from the reply; its
                        // earlier contents were never sent.
                        asyKeyPairType.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int readAsyKey(AsyKeyType asyKeyType, int keyIndex,
                                  AsyKeyPairType asyKeyPairType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != asyKeyType) {
                        _data.writeInt(1);
                        asyKeyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Only the index follows the type; no size is sent, unlike genAsyKeyPair.
                    _data.writeInt(keyIndex);
                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_readAsyKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        asyKeyPairType.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int getKeyKCV(KeyType keyType, int keyIndex, KCVVerifyMode kcvVerifyMode,
                                 BytesTypeValue kcvBytesTypeValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != keyType) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    // kcvVerifyMode may be null and is then sent as presence int 0.
                    if (null != kcvVerifyMode) {
                        _data.writeInt(1);
                        kcvVerifyMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_getKeyKCV, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcvBytesTypeValue.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int symCalculateByIndex(KeyType keyType, int keyIndex, SymAlgMode algMode,
                                           byte[] initVec, int initVecLen, byte[] input, int ilen,
                                           SymPaddingMode paddingMode, BytesTypeValue resultBuffer)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != keyType) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    if (null != algMode) {
                        _data.writeInt(1);
                        algMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // IV and input each go out as an array followed by a separate length int, and
                    // the Stub reads them in this same interleaved order.
                    _data.writeByteArray(initVec);
                    _data.writeInt(initVecLen);
                    _data.writeByteArray(input);
                    _data.writeInt(ilen);
                    if (null != paddingMode) {
                        _data.writeInt(1);
                        paddingMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_symCalculateByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        resultBuffer.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int macCalculateByIndex(KeyType keyType, int keyIndex, MacAlgMode algMode,
                                           byte[] input, int ilen, BytesTypeValue resultBuffer)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != keyType) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    if (null != algMode) {
                        _data.writeInt(1);
                        algMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Only the input and its length follow the mode; there is no padding flag to
                    // write at the end.
                    _data.writeByteArray(input);
                    _data.writeInt(ilen);
                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_macCalculateByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        resultBuffer.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int dukptCalculateByIndex(KeyType keyType, int keyIndex, KeyUsage keyUsage,
                                             SymAlgMode algMode, byte[] initVec, int initVecLen,
                                             byte[] input, int ilen, SymPaddingMode paddingMode,
                                             BytesTypeValue resultBuffer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != keyType) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    // keyUsage is written before algMode, and the Stub reads the two parcelables
                    // in that order. Swapping these blocks would decode each as the other's type.
                    if (null != keyUsage) {
                        _data.writeInt(1);
                        keyUsage.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (null != algMode) {
                        _data.writeInt(1);
                        algMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeByteArray(initVec);
                    _data.writeInt(initVecLen);
                    _data.writeByteArray(input);
                    _data.writeInt(ilen);
                    if (null != paddingMode) {
                        _data.writeInt(1);
                        paddingMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_dukptCalculateByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        resultBuffer.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int asyCalculateByIndex(AsyKeyType asyKeyType, AsyCalType asyCalType,
                                           int keyIndex, byte[] input, int ilen,
                                           AsyPaddingMode paddingMode, BytesTypeValue resultBuffer)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != asyKeyType) {
                        _data.writeInt(1);
                        asyKeyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (null != asyCalType) {
                        _data.writeInt(1);
                        asyCalType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // keyIndex is written only after both parcelables, matching this call's
                    // parameter order.
                    _data.writeInt(keyIndex);
                    _data.writeByteArray(input);
                    _data.writeInt(ilen);
                    if (null != paddingMode) {
                        _data.writeInt(1);
                        paddingMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_asyCalculateByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        resultBuffer.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int deleteKeyByIndex(KeyType keyType, int keyindex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != keyType) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyindex);
                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_deleteKeyByIndex, _data, _reply, 0);
                    _reply.readException();
                    // The result int is the last value in the reply; nothing else is read.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int deleteAllKey() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    // The token is the whole request.
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_deleteAllKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int getKeyStatus(KeyType keyType, int keyIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (null != keyType) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_getKeyStatus, _data, _reply, 0);
                    _reply.readException();
                    // The key status is read here as the call's return value.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Example: for getRandom(8, buf) the request is the token and 8. The reply is header
             * 0, the result, 1 and buf's fields, which readFromParcel copies into buf. buf must be
             * non-null even though its contents are not sent.
             */
            @Override
            public int getRandom(int rndLen, BytesTypeValue resultBuffer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    _data.writeInt(rndLen);
                    this.mRemote.transact(AidlKeyManager.Stub.TRANSACTION_getRandom, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        resultBuffer.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
