package com.bellevan.library.smartpos.keymanager;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.crypto.RsaKeyPair;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntArrayValue;
import com.bellevan.apiservice.aidl.device.IDevice;
import com.bellevan.apiservice.aidl.keymanager.IKeyManager;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.datautils.IntArrayTypeValue;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;
import com.bellevan.library.smartpos.util.BytesUtils;
import com.bellevan.library.smartpos.util.LogUtil;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;

/**
 * Class for manipulating the keys. <br>
 * <b>Note:  </b>This class is a singleton, use {@link #getInstance(Context)} to get an instance.
 */
public class KeyManager {
    // Status codes returned by this class
    private static final int FT_KMGR_SUCCESS = 0;
    private static final int FT_KMGR_MODEL_NOT_SUPPORT = 21;
    private static final int FT_SYS_PARAMS_INVALID = 7;
    private static final int FT_KMGR_SRV_PARAM_INVALID = -536674303;
    private static final int FT_KMGR_OP_KEY_FAILURE = -536674302;
    private static final int FT_KMGR_PARAM_INVALID = -536674301;

    // Key types passed to the key manager service
    private static final int KEY_TYPE_DUKPT = 1;
    private static final int KEY_TYPE_KBPK = 9;
    private static final int KEY_TYPE_RSA = 11;

    private static final String FTSDK_LOG_TAG = "FTSDK";

    private static KeyManager instance = null;

    Context context = null;

    private KeyManager(Context mCtx) {
        context = mCtx;
    }


    /**
     * Gets an instance of the KeyManager
     * @param context A application context
     * @return An instance of key manager if success, otherwise empty
     */
    public static KeyManager getInstance(Context context){
        synchronized(KeyManager.class){
            boolean bIsServiceManager = ServiceManager.checkServiceManager(context);
            if(!bIsServiceManager)
                return null;

            if(instance == null)
            {
                instance = new KeyManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Load a key and compute the KCV value.<br>
     * @param keyType the type key to load.
     * @param keyIndex the key index to load.
     * @param alg The algorithm of the key, which can be {@link EncryptAlgorithmType} or{@link SymEncryptAlgorithmType}. For example, TDES or AES.
     * @param protectKeyTypeAndIndex the type of the protect key in the high byte and its index in the low byte.
     * @param keyData the key value to load.
     * @param keyDataLen the length of the key data to load.
     * @param kcvBytesTypeValue the KCV of the load key. <br>
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p>  0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     * @deprecated Use {@link #loadSymKey(int, int, int, int, int, byte[], int, BytesTypeValue)} instead.
     */
    @Deprecated
    public int loadSymKey(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] keyData, int keyDataLen, BytesTypeValue kcvBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == kcvBytesTypeValue){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == keyData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == keyDataLen){
            return FT_KMGR_PARAM_INVALID;
        }

        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            BytesValue kcvBytesValue = new BytesValue();

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            iRet = km.loadSymKey(keyType, keyIndex, alg, protectKeyTypeAndIndex, keyData, keyDataLen, kcvBytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                kcvBytesTypeValue.setData(kcvBytesValue.getData());
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }
    /** Load a key and compute the KCV value.<br>
     * @param keyType the type key to load.
     * @param keyIndex the key index to load.
     * @param alg The algorithm of the key, which can be {@link EncryptAlgorithmType} or{@link SymEncryptAlgorithmType}. For example, TDES or AES.
     * @param protectKeyType the type of key used for encryption and decryption.
     * @param protectKeyIndex the index of the protect key.
     * @param keyData the key value to load.
     * @param keyDataLen the length of the key data to load.
     * @param kcvBytesTypeValue the KCV of the load key. <br>
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p>  0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int loadSymKey(int keyType, int keyIndex, int alg, int protectKeyType, int protectKeyIndex, byte[] keyData, int keyDataLen, BytesTypeValue kcvBytesTypeValue){

        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == kcvBytesTypeValue){
            return FT_KMGR_PARAM_INVALID;
        }
        if ((protectKeyIndex > 0xFF) || (protectKeyIndex < 0) || (protectKeyType > 0x0F) || (protectKeyType < 0)) {
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == keyData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == keyDataLen){
            return FT_KMGR_PARAM_INVALID;
        }

        // Merging protectKeyType and protectKeyIndex into one
        int protectKeyTypeAndIndex = (protectKeyType<<8) | protectKeyIndex;

        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            BytesValue kcvBytesValue = new BytesValue();

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            iRet = km.loadSymKey(keyType, keyIndex, alg, protectKeyTypeAndIndex, keyData, keyDataLen, kcvBytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                kcvBytesTypeValue.setData(kcvBytesValue.getData());
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }


    /**
     * Load a key and store the calculated KCV value.
     * @param keyType the type key we want to load.
     * @param keyIndex the key id which we want to load.
     * @param alg The algorithm of the key, which can be {@link EncryptAlgorithmType} or{@link SymEncryptAlgorithmType}.For Example,TDES or AES Algorithm
     * @param protectKeyTypeAndIndex the type of the protect key in the high byte and its index in the low byte.
     * @param keyData the key value we want to load.
     * @param keyDataLen the length of the key data we want to load.
     * @param kcvBytesValue  An array to receive the KCV of the loaded key.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p>  0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     * <p>  7 Invalid parameter
     * @deprecated Use {@link #loadSymKey(int, int, int, int, int, byte[], int, byte[])} instead.
     */
    @Deprecated
    public int loadSymKey(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] keyData, int keyDataLen, byte[] kcvBytesValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }

        int iRet = FT_KMGR_OP_KEY_FAILURE;
        BytesValue bytesValue = new BytesValue();
        if(kcvBytesValue.length < 3){
            return FT_SYS_PARAMS_INVALID;
        }
        if(0 == keyData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == keyDataLen){
            return FT_KMGR_PARAM_INVALID;
        }
        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            iRet = km.loadSymKey(keyType, keyIndex, alg, protectKeyTypeAndIndex, keyData, keyDataLen, bytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                System.arraycopy(bytesValue.getData(), 0, kcvBytesValue, 0, 3);
            }

        }catch (Exception e){
            e.printStackTrace();

        }
        return iRet;
    }


    /*
     * Load a key and store the calculated KCV value.
     * @param keyType The key type.
     * @param keyIndex The key id.
     * @param alg The algorithm of the key. {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}
     * @param protectKeyType the type of key used for encryption and decryption.
     * @param protectKeyIndex the index of the protect key.
     * @param keyData the key value we want to load.
     * @param keyDataLen the length of the key data we want to load.
     * @param kcvBytesValue  An array to receive the KCV of the loaded key.
     * @return Checking the last Operation Status.0 means success, others means failure. <br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p>21 Device is not supported
     * <p>-536674302 Failed to operate key
     * <p>-536674301 Invalid parameter
     * <p>7 Invalid parameter
     */

    public int loadSymKey(int keyType, int keyIndex, int alg, int protectKeyType, int protectKeyIndex, byte[] keyData, int keyDataLen, byte[] kcvBytesValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }

        int iRet = FT_KMGR_OP_KEY_FAILURE;
        BytesValue bytesValue = new BytesValue();
        if(kcvBytesValue.length < 3){
            return FT_SYS_PARAMS_INVALID;
        }
        if(0 == keyData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == keyDataLen){
            return FT_KMGR_PARAM_INVALID;
        }
        if ((protectKeyIndex > 0xFF) || (protectKeyIndex < 0) || (protectKeyType > 0x0F) || (protectKeyType < 0)) {
            return FT_KMGR_PARAM_INVALID;
        }

        // Merging protectKeyType and protectKeyIndex into one
        int protectKeyTypeAndIndex = (protectKeyType<<8) | protectKeyIndex;

        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            iRet = km.loadSymKey(keyType, keyIndex, alg, protectKeyTypeAndIndex, keyData, keyDataLen, bytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                System.arraycopy(bytesValue.getData(), 0, kcvBytesValue, 0, 3);
            }

        }catch (Exception e){
            e.printStackTrace();

        }
        return iRet;
    }
    /**
     * This Method is for loading a key block data in TR-31 format and store the calculated KCV value.
     * @param keyBlockData the key block data we want to load.
     * @param keyBlockDataLen the length of keyBlockData.
     * @param kcvBytesTypeValue  An array to receive the KCV of the loaded key.
     * @return last operation status.0 represents success, others represent failure.  <br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     * @deprecated Use {@link #loadTr31KeyByIndex(int, int, int, byte[], int, BytesTypeValue)} instead.
     */
 @Deprecated
    public int loadTr31Key(byte[] keyBlockData, int keyBlockDataLen, BytesTypeValue kcvBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == kcvBytesTypeValue){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == keyBlockData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == keyBlockDataLen){
            return FT_KMGR_PARAM_INVALID;
        }

        BytesValue kcvBytesValue = new BytesValue();
        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            iRet = km.loadTr31Key(keyBlockData, keyBlockDataLen, kcvBytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                kcvBytesTypeValue.setData(kcvBytesValue.getData());
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }


    /**
     * Load a rsa public key.
     * @param keyType the type key we want to load.
     * @param keyIndex the key id to want to load.
     * @param bits the rsa key bits.
     * @param modulus modulus the value of the load public key modulus's.
     * @param pubExp the value of the load public key exponent.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int loadRsaPubKey(int keyType, int keyIndex, int bits, byte[] modulus, int pubExp){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            if((bits%8) == 1){
                return FT_KMGR_PARAM_INVALID;
            }
            iRet = km.loadRsaPubKey(KEY_TYPE_RSA, keyIndex, bits, modulus, pubExp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }

    /**
     * Load IPEK in DUKPT.<br>
     * @param keyType the type of key we want to load.
     * @param keyIndex the key id we want to load.
     * @param alg The algorithm of the key. {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}
     * @param protectKeyTypeAndIndex the type of the protect key in the high byte and its index in the low byte.
     * @param ipekData the IPEK value we want to load.
     * @param iKsnData the initial KSN.
     * @param kcvBytesTypeValue  An array to receive the KCV of the loaded key.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     * @deprecated Use {@link #loadDukptIpek(int, int, int, int, int, byte[], byte[], BytesTypeValue)} instead.
     */
 @Deprecated
    public int loadDukptIpek(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] ipekData, byte[] iKsnData, BytesTypeValue kcvBytesTypeValue) {
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == kcvBytesTypeValue){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == ipekData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == iKsnData.length){
            return FT_KMGR_PARAM_INVALID;
        }

        BytesValue kcvBytesValue= new BytesValue();
        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iKsnData[7] = (byte)(iKsnData[7] & 0xE0);	//Initialize Counter
            iKsnData[8] = 0;
            iKsnData[9] = 0x01;
            iRet = km.loadDukptIpek(KEY_TYPE_DUKPT, keyIndex, alg, protectKeyTypeAndIndex, ipekData, iKsnData, kcvBytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                kcvBytesTypeValue.setData(kcvBytesValue.getData());
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * Load IPEK in DUKPT.<br>
     * @param keyType the type of key we want to load.
     * @param keyIndex the key id we want to load.
     * @param alg The algorithm of the key. {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}
     * @param protectKeyType the type of key used for encryption and decryption.
     * @param protectKeyIndex the index of the protect key.
     * @param ipekData the IPEK value we want to load.
     * @param iKsnData the initial KSN.
     * @param kcvBytesTypeValue  An array to receive the KCV of the loaded key.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
    */

    public int loadDukptIpek(int keyType, int keyIndex, int alg, int protectKeyType, int protectKeyIndex, byte[] ipekData, byte[] iKsnData, BytesTypeValue kcvBytesTypeValue) {
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == kcvBytesTypeValue){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == ipekData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == iKsnData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if ((protectKeyIndex > 0xFF) || (protectKeyIndex < 0) || (protectKeyType > 0x0F) || (protectKeyType < 0)) {
            return FT_KMGR_PARAM_INVALID;
        }

        // Merging protectKeyType and protectKeyIndex into one
        BytesValue kcvBytesValue= new BytesValue();
        int protectKeyTypeAndIndex = (protectKeyType<<8) | protectKeyIndex;

        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iKsnData[7] = (byte)(iKsnData[7] & 0xE0);	//Initialize Counter
            iKsnData[8] = 0;
            iKsnData[9] = 0x01;
            iRet = km.loadDukptIpek(KEY_TYPE_DUKPT, keyIndex, alg, protectKeyTypeAndIndex, ipekData, iKsnData, kcvBytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                kcvBytesTypeValue.setData(kcvBytesValue.getData());
            }

        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * Load IPEK in DUKPT for {@code alg} is DES/3DES.<br>
     * @param keyType the type of key we want to load.
     * @param keyIndex the key id we want to load.
     * @param alg the algorithm of the key we want to load.  {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}
     * @param ipekData the IPEK value to load.
     * @param iKsnData the initial KSN.
     * @param kcvBytesTypeValue  An array to receive the KCV of the loaded key.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p>  0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     * @deprecated Use {@link #loadDukptIpek(int, int, int, int, int, byte[], byte[], BytesTypeValue)} instead.
     */
    @Deprecated
    public int loadDukptIpek(int keyType, int keyIndex, int alg, byte[] ipekData, byte[] iKsnData, BytesTypeValue kcvBytesTypeValue){
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if (null == kcvBytesTypeValue) {
            return FT_KMGR_PARAM_INVALID;
        }
        if (0 == ipekData.length) {
            return FT_KMGR_PARAM_INVALID;
        }
        if (0 == iKsnData.length) {
            return FT_KMGR_PARAM_INVALID;
        }

        BytesValue kcvBytesValue= new BytesValue();
        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.loadDukptIpek(KEY_TYPE_DUKPT, keyIndex, alg, 0, ipekData, iKsnData, kcvBytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                kcvBytesTypeValue.setData(kcvBytesValue.getData());
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * Export Ksn of special dukpt key.<br>
     * @param keyType The type dukpt key to export
     * @param keyIndex the key id of dukpt key to export
     * @param ksnBytesTypeValue the Ksn to export
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int exportDukptKsn(int keyType, int keyIndex, BytesTypeValue ksnBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == ksnBytesTypeValue){
            return FT_KMGR_PARAM_INVALID;
        }
        BytesValue ksnBytesValue = new BytesValue();
        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.exportDukptKsn(KEY_TYPE_DUKPT, keyIndex, ksnBytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                ksnBytesTypeValue.setData(ksnBytesValue.getData());
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * Increase encryption counter of the KSN (Key Serial Number) for the next DUKPT algorithm.<br>
     * @param keyType the type of the key which we want to increase KSN.
     * @param keyIndex the of the key which we want to increase KSN.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     */

    public int increaseKSN(int keyType, int keyIndex){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            iRet = km.increaseKSN(KEY_TYPE_DUKPT, keyIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * Generate RSA key pair.<br>
     * @param keyType the type of the key we want to generate.
     * @param keyIndex the key id of the key we want to generate.
     * @param rsaBits  only support 1024 and 2048 bits
     * @param rsaKeyPairType the key of the RSA key.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter.
     */

    public int genRsaKeyPair(int keyType, int keyIndex, int rsaBits, RsaKeyPairType rsaKeyPairType){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == rsaKeyPairType){
            return FT_KMGR_PARAM_INVALID;
        }

        RsaKeyPair rsaKeyPair = new RsaKeyPair();
        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            if((rsaBits == 1024) || (rsaBits == 2048)){
                iRet = km.genRsaKeyPair(KEY_TYPE_RSA, keyIndex, rsaBits, rsaKeyPair);
            }else{
                return FT_KMGR_PARAM_INVALID;
            }

            if (iRet == FT_KMGR_SUCCESS) {
                rsaKeyPairType.setmBits(rsaKeyPair.getmBits());
                rsaKeyPairType.setmModulus(rsaKeyPair.getmModulus());
                rsaKeyPairType.setmPubExp(rsaKeyPair.getmPubExp());
            }

        }catch (RemoteException e){
            e.printStackTrace();
        }

        return iRet;
    }
    /**
     * Reading key of RSA.<br>
     * @param keyType the type of the key we want to read.
     * @param keyIndex the key id we want to read.
     * @param rsaKeyPairType the data we want to read.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int readRsaKey(int keyType, int keyIndex, RsaKeyPairType rsaKeyPairType){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == rsaKeyPairType){
            return FT_KMGR_PARAM_INVALID;
        }

        RsaKeyPair rsaKeyPair = new RsaKeyPair();
        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.readRsaKey(KEY_TYPE_RSA, keyIndex, rsaKeyPair);
            if (iRet == FT_KMGR_SUCCESS) {
                rsaKeyPairType.setmBits(rsaKeyPair.getmBits());
                rsaKeyPairType.setmModulus(rsaKeyPair.getmModulus());
                rsaKeyPairType.setmPubExp(rsaKeyPair.getmPubExp());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }

    /**
     * Get the value of KCV.<br>
     * @param keyType The type of the key we want to get.
     * @param keyIndex the key id we want to get.
     * @param kcvBytesTypeValue  the value of KCV.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p>  0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int getKeyKCV(int keyType, int keyIndex, BytesTypeValue kcvBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == kcvBytesTypeValue){
            return FT_KMGR_PARAM_INVALID;
        }

        BytesValue kcvBytesValue = new BytesValue();
        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.getKeyKCV(keyType, keyIndex, kcvBytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                kcvBytesTypeValue.setData(kcvBytesValue.getData());
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return iRet;
    }
    /**
     * Load a full key pair of RSA.<br>
     * @param keyType the type key we want to load.
     * @param keyIndex the key id we want to load.
     * @param bits bits the rsa key bits.
     * @param modulus the value of the load public key modulus's.
     * @param pubExp  the value of the load public key exponent.
     * @param p the pointer to load private key's prime p.
     * @param q the pointer to load private key's prime q.
     * @param dp the pointer to load private key's prime exponent p.
     * @param dq the pointer to load private key's prime exponent q.
     * @param qinv the pointer to load private key's CRT coefficient.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p>  0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int loadRsaKeyPair(int keyType, int keyIndex ,int bits, byte[] modulus, int pubExp, byte[] p, byte[] q, byte[] dp, byte[] dq, byte[] qinv){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            if((bits%8) == 1){
                return FT_KMGR_PARAM_INVALID;
            }
            iRet = km.loadRsaKeyPair(KEY_TYPE_RSA, keyIndex, bits,
                    modulus, pubExp, p, q, dp, dq, qinv);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }

    /**
     * Get the key that has been stored.
     * @param maxKeyNum The maximum number of keys to be acquired.
     * @param keyIndex The returned index ids.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p>  0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int getInstalledKey(int maxKeyNum, IntArrayTypeValue keyIndex){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return FT_KMGR_MODEL_NOT_SUPPORT;
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == keyIndex ){
            return FT_KMGR_PARAM_INVALID;
        }
        IntArrayValue intArrayValue = new IntArrayValue();
        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if(null == iSrvMgr)
                return FT_KMGR_SRV_PARAM_INVALID;
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if(null == km){
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            iRet = km.getInstalledKey(maxKeyNum, intArrayValue);
            if(iRet == FT_KMGR_SUCCESS){
                keyIndex.setmData(intArrayValue.getmData());
            }

        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * Encrypt data with RSA public or private key at a given key index in the system.<br>
     * @param keyType the type of the public/private key we want to encrypt data with.
     * @param keyIndex the key id which we want to use.
     * @param data the data need to encrypt.
     * @param dataLen the length of data which we want to encrypt.
     * @param paddingMode the padding mode(0 for no padding, 1 for PKCS1 padding).
     * @see RSAPaddingModeType
     * @param resultBytesTypeValue the result of the encrypt data.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */
    public int rsaEncryptByIndex(int keyType, int keyIndex, byte[] data, int dataLen, int paddingMode, BytesTypeValue resultBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == resultBytesTypeValue){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == data.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == dataLen){
            return FT_KMGR_PARAM_INVALID;
        }
        BytesValue resultBytesValue = new BytesValue();

        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if(null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if(null == km){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.rsaEncryptByIndex(KEY_TYPE_RSA, keyIndex, data, dataLen, paddingMode, resultBytesValue);
            if(iRet == FT_KMGR_SUCCESS){
                resultBytesTypeValue.setData(resultBytesValue.getData());
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }

    /**
     * decrypt data with RSA public or private key at a given key index in the system.<br>
     * @param keyType the type of the key we want to decrypt data with.
     * @param keyIndex the key id which we want to use.
     * @param data the data need to decrypt.
     * @param dataLen the length of data which we want to decrypt.
     * @param paddingMode the padding mode(0 for no padding, 1 for PKCS1 padding).
     * @see RSAPaddingModeType
     * @param resultBytesTypeValue the result of the decrypt data.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int rsaDecryptByIndex(int keyType, int keyIndex, byte[] data, int dataLen, int paddingMode, BytesTypeValue resultBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(resultBytesTypeValue == null){
            return FT_KMGR_PARAM_INVALID;
        }

        if(0 == data.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == dataLen){
            return FT_KMGR_PARAM_INVALID;
        }

        BytesValue resultBytesValue = new BytesValue();

        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if(null  == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if(null == km){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.rsaDecryptByIndex(KEY_TYPE_RSA, keyIndex, data, dataLen, paddingMode, resultBytesValue);
            if(iRet == FT_KMGR_SUCCESS){
                resultBytesTypeValue.setData(resultBytesValue.getData());
            }

        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }

    /**
     * Get the output of RSA public key encryption operation.<br>
     * @param keyType the type of the public/private key we want to encrypt data with.
     * @param keyIndex the key id which we want to use.
     * @param data the input of rsa operation.
     * @param dataLen the length of data which we want to encrypt.
     * @param paddingMode the padding mode(0 for no padding, 1 for PKCS1 padding).
     * @param resultBytesTypeValue the result of the encrypt data.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int rsaPublicKeyOperationByIndex(int keyType, int keyIndex, byte[] data, int dataLen, int paddingMode, BytesTypeValue resultBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == resultBytesTypeValue){
            return FT_KMGR_PARAM_INVALID;
        }

        BytesValue resultBytesValue = new BytesValue();

        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if(null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if(null == km){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.rsaEncryptByIndex(KEY_TYPE_RSA, keyIndex, data, dataLen, paddingMode, resultBytesValue);
            if(iRet == FT_KMGR_SUCCESS){
                resultBytesTypeValue.setData(resultBytesValue.getData());
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }

    /**
     * Get the output of RSA private key decryption operation.<br>
     * @param keyType the type of the key we want to decrypt data with.
     * @param keyIndex the key id which we want to use.
     * @param data the input of rsa operation.
     * @param dataLen the length of data which we want to decrypt.
     * @param paddingMode the padding mode(0 for no padding, 1 for PKCS1 padding) <br>
     * @param resultBytesTypeValue the result of the decrypt data.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int rsaPrivateKeyOperationByIndex(int keyType, int keyIndex, byte[] data, int dataLen, int paddingMode, BytesTypeValue resultBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(resultBytesTypeValue == null){
            return FT_KMGR_PARAM_INVALID;
        }
        BytesValue resultBytesValue = new BytesValue();

        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if(null  == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if(null == km){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.rsaDecryptByIndex(KEY_TYPE_RSA, keyIndex, data, dataLen, paddingMode, resultBytesValue);
            if(iRet == FT_KMGR_SUCCESS){
                resultBytesTypeValue.setData(resultBytesValue.getData());
            }

        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * Encrypt data with  symmetric key at a given key index in the system.<br>
     * @param keyType the type of the public/private key we want to encrypt data with.
     * @param keyIndex the key id which we want to use.
     * @param alg The algorithm of the key. {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}
     * @param algMode The mode for block cipher algorithm. {@link BlockCipherAlgorithmModeType}
     * @param initVector The pointer of initialization vector,can be NULL if algMode is ECB
     * @param vectorLen The length of the initVector. initVector length is 8 or 16 bytes.
     * @param data the data needed to encrypt.
     * @param dataLen the length of the data which we want to encrypt.
     * @param paddingMode the padding mode of block cipher algorithm. （0 for no padding, 1 for PKCS1 padding) {@link RSAPaddingModeType}
     * @param resultBytesTypeValue the result of the encrypt data.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int symEncryptByIndex(int keyType, int keyIndex, int alg, int algMode, byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesTypeValue resultBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(resultBytesTypeValue == null){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == data.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == dataLen){
            return FT_KMGR_PARAM_INVALID;
        }
        BytesValue resultBytesValue = new BytesValue();

        try {
            IServiceManager iSrvMgr= ServiceManager.getServiceManager(context);
            if(null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if(null == km){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.symEncryptByIndex(keyType, keyIndex, alg, algMode, initVector, vectorLen, data, dataLen, paddingMode, resultBytesValue);
            if(iRet == FT_KMGR_SUCCESS){
                resultBytesTypeValue.setData(resultBytesValue.getData());
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;

    }

    /**
     * Decrypt data with symmetric key at a given key index in the system.<br>
     * @param keyType the type of the public/private key we want to dencrypt data with.
     * @param keyIndex the key id which we want to use.
     * @param alg The algorithm of the key. {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}.
     * @param algMode The mode for block cipher algorithm. {@link BlockCipherAlgorithmModeType}.
     * @param initVector The pointer of initialization vector,can be NULL if algMode is ECB.
     * @param vectorLen The length of the initVector.initVector length is 8 or 16 bytes.
     * @param data the data needed to decrypt.
     * @param dataLen the length of the data which we want to decrypt data.
     * @param paddingMode the padding mode of block cipher algorithm. （0 for no padding, 1 for PKCS1 padding） {@link RSAPaddingModeType}
     * @param resultBytesTypeValue the result of the decrypt data.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p>  0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int symDecryptByIndex(int keyType, int keyIndex, int alg, int algMode, byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesTypeValue resultBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(resultBytesTypeValue == null){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == data.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == dataLen){
            return FT_KMGR_PARAM_INVALID;
        }
        BytesValue resultBytesValue = new BytesValue();

        try {
            IServiceManager iSrvMgr= ServiceManager.getServiceManager(context);
            if(null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if(null == km){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.symDecryptByIndex(keyType, keyIndex, alg, algMode, initVector, vectorLen, data, dataLen, paddingMode, resultBytesValue);
            if(iRet == FT_KMGR_SUCCESS){
                resultBytesTypeValue.setData(resultBytesValue.getData());
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;

    }
    /*
     * Use MAC algorithm to calculate.<br>
     * @param keyType the type of the public/private key we want to decrypt data with.
     * @param keyIndex the key id which we want to use.
     * @param alg Encryption algorithm.{@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}
     * @param initVector The initial vector during MAC operation
     * @param vectorLen initVector length is 8 or 16 bytes
     * @param data the data we want to calculate
     * @param dataLen the length of data
     * @param mode calculation mode:<br>
     * 0x00: Normal calculation mode<br>
     * 0x01: Use the MAC algorithm, X9.19 key variant
     * @param flag
     * 0x00: All packets participate in MAC calculation<br>
     * 0x01: The initial packet MAC calculation will be done with a new initialization vector
     * @param macBytesTypeValue  the MAC value (padding If the data length is not an integer multiple of 8, padding will be performed using the 0x00 method.)<br>
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int macByIndex(int keyType, int keyIndex, int alg, byte[] initVector, int vectorLen, byte[] data, int dataLen, int mode, int flag, BytesTypeValue macBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(macBytesTypeValue == null){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == data.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == dataLen){
            return FT_KMGR_PARAM_INVALID;
        }
        BytesValue macBytesValue = new BytesValue();

        try {
            IServiceManager iSrvMgr= ServiceManager.getServiceManager(context);
            if(null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if(null == km){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.macByIndex(keyType, keyIndex, alg, initVector, vectorLen, data, dataLen, mode, flag, macBytesValue);
            if(iRet == FT_KMGR_SUCCESS){
                macBytesTypeValue.setData(macBytesValue.getData());
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;

    }
    /**
     * Set key group name.
     * @param name the key group name.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     *
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     */
    public int setKeyGroupName(String name){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;

        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if(null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if(null == km){
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.setKeyGroupName(name);
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * Load a key and check the value of the calculated KCV.<br>
     * @param keyType The key type.<br>
     * @param keyIndex The key id.<br>
     * @param alg the algorithm for this key, which can be {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}.<br>
     * @param protectKeyTypeAndIndex the type of the protect key in the high byte and its index in the low byte.<br>
     * @param keyData the load key value.<br>
     * @param keyDataLen the length of the load key data.<br>
     * @param kcv the KCV to be compared.<br>
     * @param kcvLen the length of KCV to be compared. kcvlen is usually 3 bytes.<br>
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     * @deprecated Use {@link #loadSymKeyWithKCV(int, int, int, int, int, byte[], int, byte[], int)} instead.
     */
    @Deprecated
    public int loadSymKeyWithKCV(int keyType, int keyIndex, int alg, int protectKeyTypeAndIndex, byte[] keyData, int keyDataLen, byte[] kcv, int kcvLen) {
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if (0 == keyData.length) {
            return FT_KMGR_PARAM_INVALID;
        }
        if (0 == keyDataLen) {
            return FT_KMGR_PARAM_INVALID;
        }
        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.loadSymKeyWithKCV(keyType, keyIndex, alg, protectKeyTypeAndIndex, keyData, keyDataLen, kcv, kcvLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * Load a key and check the value of the calculated KCV.<br>
     * @param keyType The key type.<br>
     * @param keyIndex The key id.<br>
     * @param alg the algorithm for this key, which can be {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}.<br>
     * @param protectKeyType the type of key used for encryption and decryption.
     * @param protectKeyIndex the index of the protect key.<br>
     * @param keyData the load key value.<br>
     * @param keyDataLen the length of the load key data.<br>
     * @param kcv the KCV to be compared.<br>
     * @param kcvLen the length of KCV to be compared. KCVLen is usually 3 bytes.<br>
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int loadSymKeyWithKCV(int keyType, int keyIndex, int alg, int protectKeyType, int protectKeyIndex, byte[] keyData, int keyDataLen, byte[] kcv, int kcvLen) {
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }

        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if (0 == keyData.length) {
            return FT_KMGR_PARAM_INVALID;
        }
        if (0 == keyDataLen) {
            return FT_KMGR_PARAM_INVALID;
        }
        if ((protectKeyIndex > 0xFF) || (protectKeyIndex < 0) || (protectKeyType > 0x0F) || (protectKeyType < 0)) {
            return FT_KMGR_PARAM_INVALID;
        }
        int protectKeyTypeAndIndex = (protectKeyType<<8) | protectKeyIndex;
        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.loadSymKeyWithKCV(keyType, keyIndex, alg, protectKeyTypeAndIndex, keyData, keyDataLen, kcv, kcvLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * delete special key.
     * @param keyType the type of the key we want to delete.
     * @param keyIndex the key id which we want to delete.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     */
    public int deleteKeyByIndex(int keyType, int keyIndex){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;

        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.deleteKeyByIndex(keyType, keyIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * delete all keys.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     */
    public int deleteAllKey(){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;

        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.deleteAllKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * get key status.
     * @param keyType the type of the key we want store.
     * @param keyIndex the key id which we want to check.
     * @return last operation status.0 represents success, others represent failure.<br>
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     */
    public int getKeyStatus(int keyType, int keyIndex){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;

        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            iRet = km.getKeyStatus(keyType, keyIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * Load a TR-31 key block protected by the KBPK at the given index.
     * @param keyType The type key to load.
     * @param keyIndex The key index to load.
     * @param kbpkIndex The index of the kbpk.
     * @param keyBlockData The pointer of the key block data to load.
     * @param keyBlockDataLen The length of keyBlockData.
     * @param kcvBytesTypeValue The pointer to receive the KCV of the loaded key
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */
    public int loadTr31KeyByIndex(int keyType, int keyIndex, int kbpkIndex, byte[] keyBlockData, int keyBlockDataLen, BytesTypeValue kcvBytesTypeValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(0 == keyBlockData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == keyBlockDataLen){
            return FT_KMGR_PARAM_INVALID;
        }
        try {
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            BytesValue kcvBytesValue = new BytesValue();
            iRet = km.loadTr31KeyByIndex(keyType, keyIndex, kbpkIndex,keyBlockData, keyBlockDataLen, kcvBytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                kcvBytesTypeValue.setData(kcvBytesValue.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iRet;
    }

    private static KeyPair generateKeyPair()
            throws GeneralSecurityException {

        // Generate keypair
        ECGenParameterSpec ecSpec = new ECGenParameterSpec("secp521r1");
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(ecSpec);
        return kpg.generateKeyPair();
    }

    private static byte[] sign(PrivateKey privk, byte[] data)
            throws GeneralSecurityException {

        // Sign
        Signature sig = Signature.getInstance("SHA512withECDSA");
        sig.initSign(privk);
        sig.update(data);
        return sig.sign();
    }

    private static boolean verify(PublicKey pubk, byte[] data, byte[] sign)
            throws GeneralSecurityException {

        // Verify signature
        Signature sig = Signature.getInstance("SHA512withECDSA");
        sig.initVerify(pubk);
        sig.update(data);
        return sig.verify(sign);
    }

    /**
     * KEK Exchange with ECDH .
     * @param host_public_key Host EC Public Key, X.509 encoded.
     * @param host_rnd_token Host 8-byte random token.
     * @param host_signature Signature of the host public key and host random token.
     * @param iKSIndex Index for the exchanged KEK.
     * @param iAlg The algorithm of the exchanged KEK.
     * @param device_public_key Device EC P-521 Public Key, X.509 encoded.
     * @param device_rnd_token Device 8-byte random token.
     * @param device_SN Device SN
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */
    public int exchangeKeyWithECDH(byte[] host_public_key, byte[] host_rnd_token, byte[] host_signature,
                                   int iKSIndex, int iAlg,
                                   BytesTypeValue device_public_key, BytesTypeValue device_rnd_token,BytesTypeValue device_SN) {
        /* Load Host (ECDSA) Public Key */
        try{
            if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
                return FT_KMGR_MODEL_NOT_SUPPORT;
            }

            // Load the public key
            X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(host_public_key);
            KeyFactory keyFactory = KeyFactory.getInstance("EC");
            PublicKey pubk = keyFactory.generatePublic(pubKeySpec);

            //Concat Host public key's encoding with host random token
            int keylen = pubk.getEncoded().length;
            byte[] dataAll = new byte[keylen+8];
            System.arraycopy(pubk.getEncoded(), 0, dataAll, 0, keylen);
            System.arraycopy(host_rnd_token, 0, dataAll, keylen, 8);

            /* Verify the signature */
            LogUtil.i(FTSDK_LOG_TAG, " ===> Step: Verify the signature");
            Signature sig = Signature.getInstance("SHA256withECDSA");
            sig.initVerify(pubk);
            sig.update(dataAll);

            boolean verification = sig.verify(host_signature);
            LogUtil.d(FTSDK_LOG_TAG, " ==> Verify Result:" + verification );
            if (!verification) {
                return FT_KMGR_PARAM_INVALID;
            }

            LogUtil.i(FTSDK_LOG_TAG, " ===> Step: Generate Device EC P-521 keypair");
            KeyPair key = generateKeyPair();
            PrivateKey PriKey = key.getPrivate();
            PublicKey PubKey = key.getPublic();

            device_public_key.setData(PubKey.getEncoded());
            LogUtil.d(FTSDK_LOG_TAG, " ==> PublicKey:" + BytesUtils.bytesToString(PubKey.getEncoded()));

            LogUtil.i(FTSDK_LOG_TAG, " ===> Step: Generate 8-byte Host Random Token");
            SecureRandom rand = new SecureRandom();
            byte[] rnd_token = new byte[8];
            rand.nextBytes(rnd_token);
            device_rnd_token.setData(rnd_token);
            LogUtil.d(FTSDK_LOG_TAG, " ==> Random Token:" + BytesUtils.bytesToString(rnd_token));

            LogUtil.i(FTSDK_LOG_TAG, " ===> Step: SDK Calculate shared secret Z ");
            KeyAgreement myKeyAgree = KeyAgreement.getInstance("ECDH");
            myKeyAgree.init(PriKey);

            myKeyAgree.doPhase(pubk, true);
            SecretKey sharedSecret = myKeyAgree.generateSecret("AES");


            LogUtil.i(FTSDK_LOG_TAG, " ===> Step: SDK Create keying input and derive an AES-256 key");
            final String counter="00000001";

            // Keying input: shared secret || counter || host token || device token
            int offset = 0;
            byte[] KeyingInput = new byte[sharedSecret.getEncoded().length + counter.length()/2 + 8 + rnd_token.length];
            System.arraycopy(sharedSecret.getEncoded(), 0, KeyingInput, offset, sharedSecret.getEncoded().length);
            offset += sharedSecret.getEncoded().length;

            System.arraycopy(BytesUtils.hexStringToBytes(counter), 0, KeyingInput, offset, counter.length()/2);
            offset += counter.length()/2;

            System.arraycopy(host_rnd_token, 0, KeyingInput, offset, 8);
            offset += 8;

            System.arraycopy(rnd_token, 0, KeyingInput, offset, rnd_token.length);

            byte[] TempKEK = MessageDigest.getInstance("SHA-256").digest(KeyingInput);

            LogUtil.v(FTSDK_LOG_TAG, " ===> SDK Send:PublicKey + Token + SN");
            // Get serial number
            IDevice device = null;
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (null == serviceManager)
                return FT_KMGR_SRV_PARAM_INVALID;

            try{
                device =  IDevice.Stub.asInterface(serviceManager.getDevice());
            }catch(RemoteException e){
                e.printStackTrace();
            }
            if(null == device)
                return FT_KMGR_SRV_PARAM_INVALID;
            try {
                device_SN.setData(device.getSerialNumber().getBytes());
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Write KBPK to designated key slot
            BytesTypeValue KCV = new BytesTypeValue();
            int lTmp=32;
            switch(iAlg){
                case 2:
                case 4:
                    lTmp=16;
                    break;
                case 3:
                case 5:
                    lTmp=24;
                    break;
                case 6:
                    lTmp=32;
                    break;
                default:
                    lTmp=32;
            }
            int iRet =  loadSymKey(KEY_TYPE_KBPK, iKSIndex, iAlg, 0, 0, TempKEK, lTmp, KCV);
            if(iRet == 0) {
                LogUtil.e(FTSDK_LOG_TAG, " ==> loadSymKey(KBPK)  Success \n");
            }else{
                LogUtil.e(FTSDK_LOG_TAG, String.format(" ==> loadSymKey(KBPK) fail errCode =0x%x\n", iRet));
                return iRet;
            }

        }catch(GeneralSecurityException e) {
            e.printStackTrace();
        }
        return FT_KMGR_SUCCESS;
    }
    /**
     * Load IPEK in AES DUKPT.<br>
     * @param keyType the type of key we want to load.
     * @param keyIndex the key id we want to load.
     * @param alg The algorithm of the key. {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}
     * @param protectKeyType the type of key used for encryption and decryption.
     * @param protectKeyIndex the index of the protect key.
     * @param ipekData the IPEK value we want to load.
     * @param iKsnData the initial KSN, 12 bytes.
     * @param kcvBytesTypeValue  An array to receive the KCV of the loaded key.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */
    public int loadDukptAES(int keyType, int keyIndex, int alg, int protectKeyType, int protectKeyIndex,byte[] ipekData, byte[] iKsnData, BytesTypeValue kcvBytesTypeValue)
    {
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return FT_KMGR_MODEL_NOT_SUPPORT;
        }
        int iRet = FT_KMGR_OP_KEY_FAILURE;
        if(null == kcvBytesTypeValue){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == ipekData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == iKsnData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if ((protectKeyIndex > 0xFF) || (protectKeyIndex < 0) || (protectKeyType > 0x0F) || (protectKeyType < 0)) {
            return FT_KMGR_PARAM_INVALID;
        }

        // Merging protectKeyType and protectKeyIndex into one
        BytesValue kcvBytesValue= new BytesValue();
        int protectKeyTypeAndIndex = (protectKeyType<<8) | protectKeyIndex;

        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            if(iKsnData.length!=12)
                return FT_KMGR_PARAM_INVALID;
            iKsnData[8] = 0;
            iKsnData[9] = 0;
            iKsnData[10] = 0;
            iKsnData[11] = 0x01;
            iRet = km.loadDukptAES(KEY_TYPE_DUKPT, keyIndex, alg, protectKeyTypeAndIndex, ipekData, iKsnData, kcvBytesValue);
            if (iRet == FT_KMGR_SUCCESS) {
                kcvBytesTypeValue.setData(kcvBytesValue.getData());
            }

        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }
    public int loadDukptAES_WithKCV(int keyType, int keyIndex, int alg, int protectKeyType, int protectKeyIndex, byte[] ipekData, byte[] iKsnData, byte[] kcv, int kcvLen){

        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return FT_KMGR_MODEL_NOT_SUPPORT;

        int iRet = FT_KMGR_OP_KEY_FAILURE;

        if(0 == ipekData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if(0 == iKsnData.length){
            return FT_KMGR_PARAM_INVALID;
        }
        if ((protectKeyIndex > 0xFF) || (protectKeyIndex < 0) || (protectKeyType > 0x0F) || (protectKeyType < 0)) {
            return FT_KMGR_PARAM_INVALID;
        }

        int protectKeyTypeAndIndex = (protectKeyType<<8) | protectKeyIndex;
        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr){
                return FT_KMGR_SRV_PARAM_INVALID;
            }

            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km) {
                return FT_KMGR_SRV_PARAM_INVALID;
            }
            if(iKsnData.length!=12)
                return FT_KMGR_PARAM_INVALID;
            iKsnData[8] = 0;
            iKsnData[9] = 0;
            iKsnData[10] = 0;
            iKsnData[11] = 0x01;
            iRet = km.loadDukptAES_WithKCV(KEY_TYPE_DUKPT, keyIndex, alg, protectKeyTypeAndIndex, ipekData, iKsnData, kcv, kcvLen);
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * Export Ksn of special dukpt key.<br>
     * @param keyIndex the key id of dukpt key to export
     * @param ksnBytesTypeValue the Ksn to export
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */
    public int DukptAES_exportKsn(int keyIndex, BytesTypeValue ksnBytesTypeValue)
{
    if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
        return FT_KMGR_MODEL_NOT_SUPPORT;
    }
    int iRet = FT_KMGR_OP_KEY_FAILURE;
    if(null == ksnBytesTypeValue){
        return FT_KMGR_PARAM_INVALID;
    }
    BytesValue ksnBytesValue = new BytesValue();
    try {
        IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
        if (null == iSrvMgr){
            return FT_KMGR_SRV_PARAM_INVALID;
        }
        IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
        if (null == km) {
            return FT_KMGR_SRV_PARAM_INVALID;
        }
        iRet = km.DukptAES_exportKsn(keyIndex, ksnBytesValue);
        if (iRet == FT_KMGR_SUCCESS) {
            ksnBytesTypeValue.setData(ksnBytesValue.getData());
        }
    } catch (RemoteException e) {
        e.printStackTrace();
    }
    return iRet;
}
    /**
     * encrypt data with symmetric key at a given key index in the system.<br>
     * @param keyType the type of the key we want to encrypt data with.
     * @param keyIndex the id of the key which we want to use.
     * @param keyUsage The Usage for DukptAES,as it can be PIN/MAC/decrypt and run by key buffer. {@link DukptAesKeyUsageType}
     * @param workingKeyAlg The algorithm of the key. {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}
     * @param algMode The mode for block cipher algorithm. {@link BlockCipherAlgorithmModeType}
     * @param initVector The pointer of initialization vector,can be NULL if algMode is ECB
     * @param vectorLen The length of the initVector. initVector length is 8 or 16 bytes.
     * @param data the data we want to encrypt.
     * @param dataLen the length of the data which we want to encrypt.
     * @param paddingMode the padding mode of block cipher algorithm. （0 for no padding, 1 for PKCS1 padding) {@link RSAPaddingModeType}
     * @param resultBytesTypeValue the result of the encrypt data.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */
    public int DukptAES_EncryptByIndex(int keyType, int keyIndex , int keyUsage ,int workingKeyAlg ,int algMode , byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesTypeValue resultBytesTypeValue)
{

    if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
        return FT_KMGR_MODEL_NOT_SUPPORT;
    }
    int iRet = FT_KMGR_OP_KEY_FAILURE;
    if(resultBytesTypeValue == null){
        return FT_KMGR_PARAM_INVALID;
    }
    if(0 == data.length){
        return FT_KMGR_PARAM_INVALID;
    }
    if(0 == dataLen){
        return FT_KMGR_PARAM_INVALID;
    }
    BytesValue resultBytesValue = new BytesValue();

    try {
        IServiceManager iSrvMgr= ServiceManager.getServiceManager(context);
        if(null == iSrvMgr){
            return FT_KMGR_SRV_PARAM_INVALID;
        }
        IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
        if(null == km){
            return FT_KMGR_SRV_PARAM_INVALID;
        }
        iRet = km.DukptAES_EncryptByIndex(KEY_TYPE_DUKPT, keyIndex,keyUsage,workingKeyAlg,algMode,initVector,vectorLen, data, dataLen, paddingMode, resultBytesValue);
        if(iRet == FT_KMGR_SUCCESS){
            resultBytesTypeValue.setData(resultBytesValue.getData());
        }
    }catch (RemoteException e){
        e.printStackTrace();
    }
    return iRet;
}

    /**
     * Decrypt data with symmetric key at a given key index in the system.<br>
     * @param keyType the type of the key we want to decrypt data with.
     * @param keyIndex the id of the key which we want to use.
     * @param keyUsage The Usage for DukptAES,as it can be PIN/MAC/decrypt and run by key buffer. {@link DukptAesKeyUsageType}
     * @param workingKeyAlg The algorithm of the key. {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}
     * @param algMode The mode for block cipher algorithm. {@link BlockCipherAlgorithmModeType}
     * @param initVector The pointer of initialization vector,can be NULL if algMode is ECB
     * @param vectorLen The length of the initVector. initVector length is 8 or 16 bytes.
     * @param data the data we want to dencrypt.
     * @param dataLen the length of the data which we want to decrypt data.
     * @param paddingMode the padding mode of block cipher algorithm. （0 for no padding, 1 for PKCS1 padding) {@link RSAPaddingModeType}
     * @param resultBytesTypeValue the result of the decrypt data.
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */
    public int DukptAES_DecryptByIndex(int keyType, int keyIndex,int keyUsage ,int workingKeyAlg ,int algMode , byte[] initVector, int vectorLen, byte[] data, int dataLen, int paddingMode, BytesTypeValue resultBytesTypeValue)
{

    if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
        return FT_KMGR_MODEL_NOT_SUPPORT;
    }
    int iRet = FT_KMGR_OP_KEY_FAILURE;
    if(resultBytesTypeValue == null){
        return FT_KMGR_PARAM_INVALID;
    }
    if(0 == data.length){
        return FT_KMGR_PARAM_INVALID;
    }
    if(0 == dataLen){
        return FT_KMGR_PARAM_INVALID;
    }
    BytesValue resultBytesValue = new BytesValue();

    try {
        IServiceManager iSrvMgr= ServiceManager.getServiceManager(context);
        if(null == iSrvMgr){
            return FT_KMGR_SRV_PARAM_INVALID;
        }
        IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
        if(null == km){
            return FT_KMGR_SRV_PARAM_INVALID;
        }
        iRet = km.DukptAES_DecryptByIndex(KEY_TYPE_DUKPT, keyIndex,keyUsage,workingKeyAlg,algMode,initVector,vectorLen, data, dataLen, paddingMode, resultBytesValue);
        if(iRet == FT_KMGR_SUCCESS){
            resultBytesTypeValue.setData(resultBytesValue.getData());
        }
    }catch (RemoteException e){
        e.printStackTrace();
    }
    return iRet;
}
    /**
     * Use MAC algorithm to calculate.<br>
     * @param keyType the type of the key we want to decrypt data with.
     * @param keyIndex the id of the key which we want to use.
     * @param keyUsage The Usage for DukptAES,as it can be PIN/MAC/decrypt and run by key buffer. {@link DukptAesKeyUsageType}
     * @param workingKeyAlg The algorithm of the key. {@link EncryptAlgorithmType} or {@link SymEncryptAlgorithmType}
     * @param initVector The initial vector during MAC operation
     * @param vectorLen initVector length is 8 or 16 bytes
     * @param data the data we want to calculate
     * @param dataLen the length of data
     * @param mode calculation mode:<br>
     * 0x00: Normal calculation mode<br>
     * 0x01: Use the MAC algorithm, X9.19 key variant
     * @param macBytesTypeValue  the MAC value (padding If the data length is not an integer multiple of 8, padding will be performed using the 0x00 method.)<br>
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int DukptAES_macByIndex(int keyType, int keyIndex, int keyUsage, int workingKeyAlg, byte[] initVector, int vectorLen, byte[] data, int dataLen, int mode, BytesTypeValue macBytesTypeValue)
{

    if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
        return FT_KMGR_MODEL_NOT_SUPPORT;
    }
    int iRet = FT_KMGR_OP_KEY_FAILURE;
    if(macBytesTypeValue == null){
        return FT_KMGR_PARAM_INVALID;
    }
    if(0 == data.length){
        return FT_KMGR_PARAM_INVALID;
    }
    if(0 == dataLen){
        return FT_KMGR_PARAM_INVALID;
    }
    BytesValue macBytesValue = new BytesValue();

    try {
        IServiceManager iSrvMgr= ServiceManager.getServiceManager(context);
        if(null == iSrvMgr){
            return FT_KMGR_SRV_PARAM_INVALID;
        }
        IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
        if(null == km){
            return FT_KMGR_SRV_PARAM_INVALID;
        }
        iRet = km.DukptAES_macByIndex(KEY_TYPE_DUKPT, keyIndex, keyUsage,workingKeyAlg,initVector,vectorLen, data, dataLen, mode, macBytesValue);
        if(iRet == FT_KMGR_SUCCESS){
            macBytesTypeValue.setData(macBytesValue.getData());
        }
    }catch (RemoteException e){
        e.printStackTrace();
    }
    return iRet;
}

    /**
     * Use Rsa encrypted load Symmetric key.
     * @param keyType the type of the load dukpt key .
     * @param keyIndex the key id of the load dukpt key. <br>
     * @param alg The algorithm of the key. {@link SymEncryptAlgorithmType}
     * @param rsaKeyIndex the id of the rsa key which we want to use.
     * @param iKsnData ksn from the load dukpt key.<br>
     * @param ksnLen the length of the ksn data.
     * @param keyData the key value which will be load.
     * @param keyDataLen the length of key data which we want to decrypt data
     * @param kcv the KCV to be compared.<br>
     * @param kcvlen the length of KCV to be compared. KCVLen is usually 3 bytes.<br>
     * @param mode Encryption mode 0: PKCS #1 v1.5 padding <br> 1: OAEP <br> 2: No padding <br>
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */

    public int loadRsaEncryptedSymKey(int keyType , int keyIndex , int alg , int rsaKeyIndex , byte[] iKsnData , int ksnLen, byte[] keyData, int keyDataLen, byte[] kcv, int kcvlen, int mode)
{
    if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
        return FT_KMGR_MODEL_NOT_SUPPORT;
    }
    int iRet = FT_KMGR_OP_KEY_FAILURE;
    if(0 == keyData.length){
        return FT_KMGR_PARAM_INVALID;
    }
    if(0 == keyDataLen){
        return FT_KMGR_PARAM_INVALID;
    }
    try {
        IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
        if (null == iSrvMgr) {
            return FT_KMGR_SRV_PARAM_INVALID;
        }
        IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
        if (null == km) {
            return FT_KMGR_SRV_PARAM_INVALID;
        }
        iRet = km.loadRsaEncryptedSymKey(keyType, keyIndex, alg,rsaKeyIndex,iKsnData,ksnLen,keyData,keyDataLen,kcv,kcvlen, mode);
    } catch (RemoteException e) {
        e.printStackTrace();
    }
    return iRet;
}

    /**
     * Reencrypt symmetric key for external,
     * @param ProtectKeyType used value KEYTYPE_RSA_PUB_KEY     1 or KEYTYPE_ECC_PUBLIC_VALUE,
     * @param ProtectKeyIndex the index of the RSA key or ECC key
     * @param TargetKeyAlg the algorithm of the key. {@link SymEncryptAlgorithmType}
     * @param CipherKey the symmetrical key which is needed to be reencrypted
     * @param CipherKeyLen the length of the symmetrical key which is needed to be reencrypted
     * @param Modulus the value of modulus when ProtectKeyType equals ENCRYPT_RSA_VALUE, or the public key of the second party when ProtectKeyType equals ECC_PUBLIC_VALUE
     * @param ModulusLen the length of the value of modulus
     * @param PubExp the value of the exponent related with ProtectKeyType
     * @param resultBytesValue the reencrypted key.
     * @param Flag only support 0
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     */

    public int reEncryptSymKey(int ProtectKeyType, int ProtectKeyIndex, int TargetKeyAlg, byte[] CipherKey, int CipherKeyLen, byte[] Modulus, int ModulusLen, int PubExp, BytesTypeValue resultBytesValue, int Flag) {
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return FT_KMGR_MODEL_NOT_SUPPORT;
        int iRet = FT_KMGR_OP_KEY_FAILURE;

        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if (null == iSrvMgr)
                return FT_KMGR_SRV_PARAM_INVALID;
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if (null == km)
                return FT_KMGR_SRV_PARAM_INVALID;

            BytesValue bytesValue = new BytesValue();
            iRet = km.ReEncryptSymKey(ProtectKeyType, ProtectKeyIndex, TargetKeyAlg, CipherKey, CipherKeyLen, Modulus, ModulusLen, PubExp, bytesValue, Flag );
            if(iRet == FT_KMGR_SUCCESS)
                resultBytesValue.setData(bytesValue.getData());
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return iRet;
    }
    /**
     * get Aes key kcv for external,
     * @param keyType the type of the key.
     * @param keyIndex the key id of the key.
     * @param kcvMode only support 0 represents AES kcv generation method
     * @param kcvBytesTypeValue get the AES kcv
     * @return last operation status.0 represents success, others represent failure.<br>
     * Related status code:
     * <p> 0 Success
     * <p> -536674303 There is no such service
     * <p> 21 Device is not supported
     * <p> -536674302 Failed to operate key
     * <p> -536674301 Invalid parameter
     */
    public int getAesKeyKCV(int keyType, int keyIndex, int kcvMode, BytesTypeValue kcvBytesTypeValue){

        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return FT_KMGR_MODEL_NOT_SUPPORT;

        int iRet = FT_KMGR_OP_KEY_FAILURE;

        if(null == kcvBytesTypeValue){
            return FT_KMGR_PARAM_INVALID;
        }
        BytesValue bytesValue = new BytesValue();
        try{
            IServiceManager iSrvMgr = ServiceManager.getServiceManager(context);
            if(null == iSrvMgr)
                return FT_KMGR_SRV_PARAM_INVALID;
            IKeyManager km = IKeyManager.Stub.asInterface(iSrvMgr.getKeyManager());
            if(null == km)
                return FT_KMGR_SRV_PARAM_INVALID;

            iRet = km.getAesKeyKCV(keyType, keyIndex,kcvMode,bytesValue);
            if(iRet == FT_KMGR_SUCCESS)
                kcvBytesTypeValue.setData(bytesValue.getData());
        }catch (RemoteException e){
            e.printStackTrace();
        }

        return iRet;
    }

}
