package com.bellevan.apiservice.aidl.keymanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.crypto.RsaKeyPair;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntArrayValue;

/**
 * Key store of the terminal's secure processor: symmetric, DUKPT (TDES and AES), TR-31 and RSA
 * keys by type and index, and the crypto done with them. Results (KCV, KSN, cipher text) come
 * back in the out BytesValue.
 */
public interface IKeyManager extends IInterface {

    int loadSymKey(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] keyData, int keyDataLen, BytesValue kcv) throws RemoteException;

    int loadSymKeyWithKCV(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] keyData, int keyDataLen, byte[] kcv, int kcvLen) throws RemoteException;

    int loadTr31Key(byte[] keyBlockData, int keyBlockDataLen, BytesValue kcv) throws RemoteException;

    int loadTr31KeyByIndex(int keyType, int keyIndex, int kbpkIndex, byte[] keyBlockData, int keyBlockDataLen, BytesValue kcv) throws RemoteException;

    int loadRsaPubKey(int keyType, int keyIndex, int bits, byte[] modulus, int pubExp) throws RemoteException;

    int loadRsaKeyPair(int keyType, int keyIndex, int bits, byte[] modulus, int pubExp, byte[] p, byte[] q, byte[] dp, byte[] dq, byte[] qinv) throws RemoteException;

    int loadRsaEncryptedSymKey(int keyType, int keyIndex, int alg, int rsaKeyIndex, byte[] ksnData, int ksnLen, byte[] keyData, int keyDataLen, byte[] kcv, int kcvLen, int mode) throws RemoteException;

    int ReEncryptSymKey(int protectKeyType, int protectKeyIndex, int targetKeyAlg, byte[] cipherKey, int cipherKeyLen, byte[] modulus, int modulusLen, int pubExp, BytesValue result, int flag) throws RemoteException;

    int loadDukptIpek(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] ipekData, byte[] ksnData, BytesValue kcv) throws RemoteException;

    int exportDukptKsn(int keyType, int keyIndex, BytesValue ksn) throws RemoteException;

    int increaseKSN(int keyType, int keyIndex) throws RemoteException;

    int loadDukptAES(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] ipekData, byte[] ksnData, BytesValue kcv) throws RemoteException;

    int loadDukptAES_WithKCV(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] ipekData, byte[] ksnData, byte[] kcv, int kcvLen) throws RemoteException;

    int DukptAES_exportKsn(int keyIndex, BytesValue ksn) throws RemoteException;

    int DukptAES_EncryptByIndex(int keyType, int keyIndex, int keyUsage, int workingKeyAlg, int algMode, byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException;

    int DukptAES_DecryptByIndex(int keyType, int keyIndex, int keyUsage, int workingKeyAlg, int algMode, byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException;

    int DukptAES_macByIndex(int keyType, int keyIndex, int keyUsage, int workingKeyAlg, byte[] initVector, int vectorLen, byte[] data, int dataLen, int mode, BytesValue mac) throws RemoteException;

    int genRsaKeyPair(int keyType, int keyIndex, int bits, RsaKeyPair rsaKeyPair) throws RemoteException;

    int readRsaKey(int keyType, int keyIndex, RsaKeyPair rsaKeyPair) throws RemoteException;

    int getKeyKCV(int keyType, int keyIndex, BytesValue kcv) throws RemoteException;

    int getAesKeyKCV(int keyType, int keyIndex, int kcvMode, BytesValue kcv) throws RemoteException;

    int getInstalledKey(int maxKeyNum, IntArrayValue keyIndex) throws RemoteException;

    int rsaEncryptByIndex(int keyType, int keyIndex, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException;

    int rsaDecryptByIndex(int keyType, int keyIndex, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException;

    int symEncryptByIndex(int keyType, int keyIndex, int alg, int algMode, byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException;

    int symDecryptByIndex(int keyType, int keyIndex, int alg, int algMode, byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException;

    int macByIndex(int keyType, int keyIndex, int alg, byte[] initVector, int vectorLen, byte[] data, int dataLen, int mode, int flag, BytesValue mac) throws RemoteException;

    int setKeyGroupName(String name) throws RemoteException;

    int deleteKeyByIndex(int keyType, int keyIndex) throws RemoteException;

    int deleteAllKey() throws RemoteException;

    int getKeyStatus(int keyType, int keyIndex) throws RemoteException;

    /**
     * Service-side base class: onTransact unpacks each call and packs its reply.
     */
    abstract class Stub extends Binder implements IKeyManager {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.keymanager.IKeyManager";
        static final int TRANSACTION_loadSymKey = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_loadSymKeyWithKCV = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_loadTr31Key = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_loadTr31KeyByIndex = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_loadRsaPubKey = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_loadRsaKeyPair = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_loadRsaEncryptedSymKey = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_ReEncryptSymKey = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_loadDukptIpek = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_exportDukptKsn = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_increaseKSN = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_loadDukptAES = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_loadDukptAES_WithKCV = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_DukptAES_exportKsn = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_DukptAES_EncryptByIndex = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_DukptAES_DecryptByIndex = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_DukptAES_macByIndex = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_genRsaKeyPair = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_readRsaKey = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getKeyKCV = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getAesKeyKCV = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_getInstalledKey = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_rsaEncryptByIndex = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_rsaDecryptByIndex = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_symEncryptByIndex = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_symDecryptByIndex = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_macByIndex = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_setKeyGroupName = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_deleteKeyByIndex = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_deleteAllKey = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getKeyStatus = IBinder.FIRST_CALL_TRANSACTION + 30;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; in the same process the Stub itself is returned.
         */
        public static IKeyManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IKeyManager) ? (IKeyManager) iin : new Proxy(obj);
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
                case TRANSACTION_loadSymKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    byte[] _arg4 = data.createByteArray();
                    int _arg5 = data.readInt();
                    BytesValue _arg6 = new BytesValue();
                    int _result = this.loadSymKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg6 != null) {
                        reply.writeInt(1);
                        _arg6.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_loadSymKeyWithKCV: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    byte[] _arg4 = data.createByteArray();
                    int _arg5 = data.readInt();
                    byte[] _arg6 = data.createByteArray();
                    int _arg7 = data.readInt();
                    int _result = this.loadSymKeyWithKCV(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_loadTr31Key: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    BytesValue _arg2 = new BytesValue();
                    int _result = this.loadTr31Key(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg2 != null) {
                        reply.writeInt(1);
                        _arg2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_loadTr31KeyByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    byte[] _arg3 = data.createByteArray();
                    int _arg4 = data.readInt();
                    BytesValue _arg5 = new BytesValue();
                    int _result = this.loadTr31KeyByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg5 != null) {
                        reply.writeInt(1);
                        _arg5.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_loadRsaPubKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    byte[] _arg3 = data.createByteArray();
                    int _arg4 = data.readInt();
                    int _result = this.loadRsaPubKey(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_loadRsaKeyPair: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    byte[] _arg3 = data.createByteArray();
                    int _arg4 = data.readInt();
                    byte[] _arg5 = data.createByteArray();
                    byte[] _arg6 = data.createByteArray();
                    byte[] _arg7 = data.createByteArray();
                    byte[] _arg8 = data.createByteArray();
                    byte[] _arg9 = data.createByteArray();
                    int _result = this.loadRsaKeyPair(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_loadRsaEncryptedSymKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    byte[] _arg4 = data.createByteArray();
                    int _arg5 = data.readInt();
                    byte[] _arg6 = data.createByteArray();
                    int _arg7 = data.readInt();
                    byte[] _arg8 = data.createByteArray();
                    int _arg9 = data.readInt();
                    int _arg10 = data.readInt();
                    int _result = this.loadRsaEncryptedSymKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_ReEncryptSymKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    byte[] _arg3 = data.createByteArray();
                    int _arg4 = data.readInt();
                    byte[] _arg5 = data.createByteArray();
                    int _arg6 = data.readInt();
                    int _arg7 = data.readInt();
                    BytesValue _arg8 = new BytesValue();
                    int _arg9 = data.readInt();
                    int _result = this.ReEncryptSymKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg8 != null) {
                        reply.writeInt(1);
                        _arg8.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_loadDukptIpek: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    byte[] _arg4 = data.createByteArray();
                    byte[] _arg5 = data.createByteArray();
                    BytesValue _arg6 = new BytesValue();
                    int _result = this.loadDukptIpek(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg6 != null) {
                        reply.writeInt(1);
                        _arg6.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_exportDukptKsn: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    BytesValue _arg2 = new BytesValue();
                    int _result = this.exportDukptKsn(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg2 != null) {
                        reply.writeInt(1);
                        _arg2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_increaseKSN: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = this.increaseKSN(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_loadDukptAES: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    byte[] _arg4 = data.createByteArray();
                    byte[] _arg5 = data.createByteArray();
                    BytesValue _arg6 = new BytesValue();
                    int _result = this.loadDukptAES(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg6 != null) {
                        reply.writeInt(1);
                        _arg6.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_loadDukptAES_WithKCV: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    byte[] _arg4 = data.createByteArray();
                    byte[] _arg5 = data.createByteArray();
                    byte[] _arg6 = data.createByteArray();
                    int _arg7 = data.readInt();
                    int _result = this.loadDukptAES_WithKCV(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_DukptAES_exportKsn: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    BytesValue _arg1 = new BytesValue();
                    int _result = this.DukptAES_exportKsn(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg1 != null) {
                        reply.writeInt(1);
                        _arg1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_DukptAES_EncryptByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    byte[] _arg5 = data.createByteArray();
                    int _arg6 = data.readInt();
                    byte[] _arg7 = data.createByteArray();
                    int _arg8 = data.readInt();
                    int _arg9 = data.readInt();
                    BytesValue _arg10 = new BytesValue();
                    int _result = this.DukptAES_EncryptByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg10 != null) {
                        reply.writeInt(1);
                        _arg10.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_DukptAES_DecryptByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    byte[] _arg5 = data.createByteArray();
                    int _arg6 = data.readInt();
                    byte[] _arg7 = data.createByteArray();
                    int _arg8 = data.readInt();
                    int _arg9 = data.readInt();
                    BytesValue _arg10 = new BytesValue();
                    int _result = this.DukptAES_DecryptByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg10 != null) {
                        reply.writeInt(1);
                        _arg10.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_DukptAES_macByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    byte[] _arg4 = data.createByteArray();
                    int _arg5 = data.readInt();
                    byte[] _arg6 = data.createByteArray();
                    int _arg7 = data.readInt();
                    int _arg8 = data.readInt();
                    BytesValue _arg9 = new BytesValue();
                    int _result = this.DukptAES_macByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg9 != null) {
                        reply.writeInt(1);
                        _arg9.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_genRsaKeyPair: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    RsaKeyPair _arg3 = new RsaKeyPair();
                    int _result = this.genRsaKeyPair(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg3 != null) {
                        reply.writeInt(1);
                        _arg3.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_readRsaKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    RsaKeyPair _arg2 = new RsaKeyPair();
                    int _result = this.readRsaKey(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg2 != null) {
                        reply.writeInt(1);
                        _arg2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getKeyKCV: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    BytesValue _arg2 = new BytesValue();
                    int _result = this.getKeyKCV(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg2 != null) {
                        reply.writeInt(1);
                        _arg2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAesKeyKCV: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    BytesValue _arg3 = new BytesValue();
                    int _result = this.getAesKeyKCV(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg3 != null) {
                        reply.writeInt(1);
                        _arg3.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getInstalledKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IntArrayValue _arg1 = new IntArrayValue();
                    int _result = this.getInstalledKey(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg1 != null) {
                        reply.writeInt(1);
                        _arg1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_rsaEncryptByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    byte[] _arg2 = data.createByteArray();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    BytesValue _arg5 = new BytesValue();
                    int _result = this.rsaEncryptByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg5 != null) {
                        reply.writeInt(1);
                        _arg5.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_rsaDecryptByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    byte[] _arg2 = data.createByteArray();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    BytesValue _arg5 = new BytesValue();
                    int _result = this.rsaDecryptByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg5 != null) {
                        reply.writeInt(1);
                        _arg5.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_symEncryptByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    byte[] _arg4 = data.createByteArray();
                    int _arg5 = data.readInt();
                    byte[] _arg6 = data.createByteArray();
                    int _arg7 = data.readInt();
                    int _arg8 = data.readInt();
                    BytesValue _arg9 = new BytesValue();
                    int _result = this.symEncryptByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg9 != null) {
                        reply.writeInt(1);
                        _arg9.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_symDecryptByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    byte[] _arg4 = data.createByteArray();
                    int _arg5 = data.readInt();
                    byte[] _arg6 = data.createByteArray();
                    int _arg7 = data.readInt();
                    int _arg8 = data.readInt();
                    BytesValue _arg9 = new BytesValue();
                    int _result = this.symDecryptByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg9 != null) {
                        reply.writeInt(1);
                        _arg9.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_macByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    byte[] _arg3 = data.createByteArray();
                    int _arg4 = data.readInt();
                    byte[] _arg5 = data.createByteArray();
                    int _arg6 = data.readInt();
                    int _arg7 = data.readInt();
                    int _arg8 = data.readInt();
                    BytesValue _arg9 = new BytesValue();
                    int _result = this.macByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_arg9 != null) {
                        reply.writeInt(1);
                        _arg9.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setKeyGroupName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = this.setKeyGroupName(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_deleteKeyByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = this.deleteKeyByIndex(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_deleteAllKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.deleteAllKey();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getKeyStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = this.getKeyStatus(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IKeyManager {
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
            public int loadSymKey(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] keyData, int keyDataLen, BytesValue kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(alg);
                    _data.writeInt(protectKeyTypeAndIndex);
                    _data.writeByteArray(keyData);
                    _data.writeInt(keyDataLen);
                    this.mRemote.transact(Stub.TRANSACTION_loadSymKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int loadSymKeyWithKCV(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] keyData, int keyDataLen, byte[] kcv, int kcvLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(alg);
                    _data.writeInt(protectKeyTypeAndIndex);
                    _data.writeByteArray(keyData);
                    _data.writeInt(keyDataLen);
                    _data.writeByteArray(kcv);
                    _data.writeInt(kcvLen);
                    this.mRemote.transact(Stub.TRANSACTION_loadSymKeyWithKCV, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int loadTr31Key(byte[] keyBlockData, int keyBlockDataLen, BytesValue kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(keyBlockData);
                    _data.writeInt(keyBlockDataLen);
                    this.mRemote.transact(Stub.TRANSACTION_loadTr31Key, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int loadTr31KeyByIndex(int keyType, int keyIndex, int kbpkIndex, byte[] keyBlockData, int keyBlockDataLen, BytesValue kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(kbpkIndex);
                    _data.writeByteArray(keyBlockData);
                    _data.writeInt(keyBlockDataLen);
                    this.mRemote.transact(Stub.TRANSACTION_loadTr31KeyByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int loadRsaPubKey(int keyType, int keyIndex, int bits, byte[] modulus, int pubExp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(bits);
                    _data.writeByteArray(modulus);
                    _data.writeInt(pubExp);
                    this.mRemote.transact(Stub.TRANSACTION_loadRsaPubKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int loadRsaKeyPair(int keyType, int keyIndex, int bits, byte[] modulus, int pubExp, byte[] p, byte[] q, byte[] dp, byte[] dq, byte[] qinv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(bits);
                    _data.writeByteArray(modulus);
                    _data.writeInt(pubExp);
                    _data.writeByteArray(p);
                    _data.writeByteArray(q);
                    _data.writeByteArray(dp);
                    _data.writeByteArray(dq);
                    _data.writeByteArray(qinv);
                    this.mRemote.transact(Stub.TRANSACTION_loadRsaKeyPair, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int loadRsaEncryptedSymKey(int keyType, int keyIndex, int alg, int rsaKeyIndex, byte[] ksnData, int ksnLen, byte[] keyData, int keyDataLen, byte[] kcv, int kcvLen, int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(alg);
                    _data.writeInt(rsaKeyIndex);
                    _data.writeByteArray(ksnData);
                    _data.writeInt(ksnLen);
                    _data.writeByteArray(keyData);
                    _data.writeInt(keyDataLen);
                    _data.writeByteArray(kcv);
                    _data.writeInt(kcvLen);
                    _data.writeInt(mode);
                    this.mRemote.transact(Stub.TRANSACTION_loadRsaEncryptedSymKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int ReEncryptSymKey(int protectKeyType, int protectKeyIndex, int targetKeyAlg, byte[] cipherKey, int cipherKeyLen, byte[] modulus, int modulusLen, int pubExp, BytesValue result, int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(protectKeyType);
                    _data.writeInt(protectKeyIndex);
                    _data.writeInt(targetKeyAlg);
                    _data.writeByteArray(cipherKey);
                    _data.writeInt(cipherKeyLen);
                    _data.writeByteArray(modulus);
                    _data.writeInt(modulusLen);
                    _data.writeInt(pubExp);
                    _data.writeInt(flag);
                    this.mRemote.transact(Stub.TRANSACTION_ReEncryptSymKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int loadDukptIpek(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] ipekData, byte[] ksnData, BytesValue kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(alg);
                    _data.writeInt(protectKeyTypeAndIndex);
                    _data.writeByteArray(ipekData);
                    _data.writeByteArray(ksnData);
                    this.mRemote.transact(Stub.TRANSACTION_loadDukptIpek, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int exportDukptKsn(int keyType, int keyIndex, BytesValue ksn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    this.mRemote.transact(Stub.TRANSACTION_exportDukptKsn, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        ksn.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int increaseKSN(int keyType, int keyIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    this.mRemote.transact(Stub.TRANSACTION_increaseKSN, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int loadDukptAES(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] ipekData, byte[] ksnData, BytesValue kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(alg);
                    _data.writeInt(protectKeyTypeAndIndex);
                    _data.writeByteArray(ipekData);
                    _data.writeByteArray(ksnData);
                    this.mRemote.transact(Stub.TRANSACTION_loadDukptAES, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int loadDukptAES_WithKCV(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] ipekData, byte[] ksnData, byte[] kcv, int kcvLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(alg);
                    _data.writeInt(protectKeyTypeAndIndex);
                    _data.writeByteArray(ipekData);
                    _data.writeByteArray(ksnData);
                    _data.writeByteArray(kcv);
                    _data.writeInt(kcvLen);
                    this.mRemote.transact(Stub.TRANSACTION_loadDukptAES_WithKCV, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int DukptAES_exportKsn(int keyIndex, BytesValue ksn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyIndex);
                    this.mRemote.transact(Stub.TRANSACTION_DukptAES_exportKsn, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        ksn.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int DukptAES_EncryptByIndex(int keyType, int keyIndex, int keyUsage, int workingKeyAlg, int algMode, byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(keyUsage);
                    _data.writeInt(workingKeyAlg);
                    _data.writeInt(algMode);
                    _data.writeByteArray(initVector);
                    _data.writeInt(vectorLen);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLen);
                    _data.writeInt(paddingMode);
                    this.mRemote.transact(Stub.TRANSACTION_DukptAES_EncryptByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int DukptAES_DecryptByIndex(int keyType, int keyIndex, int keyUsage, int workingKeyAlg, int algMode, byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(keyUsage);
                    _data.writeInt(workingKeyAlg);
                    _data.writeInt(algMode);
                    _data.writeByteArray(initVector);
                    _data.writeInt(vectorLen);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLen);
                    _data.writeInt(paddingMode);
                    this.mRemote.transact(Stub.TRANSACTION_DukptAES_DecryptByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int DukptAES_macByIndex(int keyType, int keyIndex, int keyUsage, int workingKeyAlg, byte[] initVector, int vectorLen, byte[] data, int dataLen, int mode, BytesValue mac) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(keyUsage);
                    _data.writeInt(workingKeyAlg);
                    _data.writeByteArray(initVector);
                    _data.writeInt(vectorLen);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLen);
                    _data.writeInt(mode);
                    this.mRemote.transact(Stub.TRANSACTION_DukptAES_macByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        mac.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int genRsaKeyPair(int keyType, int keyIndex, int bits, RsaKeyPair rsaKeyPair) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(bits);
                    this.mRemote.transact(Stub.TRANSACTION_genRsaKeyPair, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        rsaKeyPair.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int readRsaKey(int keyType, int keyIndex, RsaKeyPair rsaKeyPair) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    this.mRemote.transact(Stub.TRANSACTION_readRsaKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        rsaKeyPair.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getKeyKCV(int keyType, int keyIndex, BytesValue kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    this.mRemote.transact(Stub.TRANSACTION_getKeyKCV, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getAesKeyKCV(int keyType, int keyIndex, int kcvMode, BytesValue kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(kcvMode);
                    this.mRemote.transact(Stub.TRANSACTION_getAesKeyKCV, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getInstalledKey(int maxKeyNum, IntArrayValue keyIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(maxKeyNum);
                    this.mRemote.transact(Stub.TRANSACTION_getInstalledKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        keyIndex.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int rsaEncryptByIndex(int keyType, int keyIndex, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLen);
                    _data.writeInt(paddingMode);
                    this.mRemote.transact(Stub.TRANSACTION_rsaEncryptByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int rsaDecryptByIndex(int keyType, int keyIndex, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLen);
                    _data.writeInt(paddingMode);
                    this.mRemote.transact(Stub.TRANSACTION_rsaDecryptByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int symEncryptByIndex(int keyType, int keyIndex, int alg, int algMode, byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(alg);
                    _data.writeInt(algMode);
                    _data.writeByteArray(initVector);
                    _data.writeInt(vectorLen);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLen);
                    _data.writeInt(paddingMode);
                    this.mRemote.transact(Stub.TRANSACTION_symEncryptByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int symDecryptByIndex(int keyType, int keyIndex, int alg, int algMode, byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesValue result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(alg);
                    _data.writeInt(algMode);
                    _data.writeByteArray(initVector);
                    _data.writeInt(vectorLen);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLen);
                    _data.writeInt(paddingMode);
                    this.mRemote.transact(Stub.TRANSACTION_symDecryptByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int macByIndex(int keyType, int keyIndex, int alg, byte[] initVector, int vectorLen, byte[] data, int dataLen, int mode, int flag, BytesValue mac) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    _data.writeInt(alg);
                    _data.writeByteArray(initVector);
                    _data.writeInt(vectorLen);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLen);
                    _data.writeInt(mode);
                    _data.writeInt(flag);
                    this.mRemote.transact(Stub.TRANSACTION_macByIndex, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        mac.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setKeyGroupName(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    this.mRemote.transact(Stub.TRANSACTION_setKeyGroupName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int deleteKeyByIndex(int keyType, int keyIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    this.mRemote.transact(Stub.TRANSACTION_deleteKeyByIndex, _data, _reply, 0);
                    _reply.readException();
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_deleteAllKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getKeyStatus(int keyType, int keyIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(keyIndex);
                    this.mRemote.transact(Stub.TRANSACTION_getKeyStatus, _data, _reply, 0);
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
}
