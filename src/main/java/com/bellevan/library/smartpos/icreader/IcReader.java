/*
 * Wraps the IC card reader of a remote service, giving callers power-on, power-off, reset, status,
 * cancel and APDU calls. Each method checks the device model first. It then fetches
 * IServiceManager and an IIcReader binder afresh through ServiceManager, using the stored
 * application Context. A missing service or a RemoteException becomes an ErrCode value. openCard
 * is asynchronous and reports through an OnIcReaderCallback; the other calls run synchronously and
 * return an int code where 0 means success. reset and getCardStatus receive results in temporary
 * parcel holders and copy them into the caller's holder only when the code is 0. One instance,
 * created by getInstance, is shared by all callers.
 */
package com.bellevan.library.smartpos.icreader;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntValue;
import com.bellevan.apiservice.aidl.icreader.IIcReader;
import com.bellevan.apiservice.aidl.icreader.OnIcReaderListener;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.datautils.IntTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

/*****************************************************
 功能说明：
 1.实现IC卡读卡器操作：上/下电、发送APDU指令等，用于IC卡交易流程。
 注意：在不支持IC卡（Sam卡）模块的设备型号上（ServiceManager.getDeviceModel()返回1），各函数返回21（或回调onError(21)），
 也可调用本类的checkICReader函数检测。
 *****************************************************
 */

public class IcReader {
    /**
     * Shared singleton, null until getInstance passes the service-manager check for the first
     * time; read and written only under the IcReader.class lock.
     */
    private static IcReader instance = null;

    /**
     * Application Context used by every call to look up the service manager; it is set once in the
     * constructor.
     */
    Context context;

    /**
     * Private so instances only come from getInstance.
     */
    private IcReader(Context mCtx) {
        context = mCtx;
    }


    /**********************************************************
     Method: 获取IcReader操作类实例
     @param context:Context                                   --- Context of an application
     @return IcReader:                                        --- 返回IcReader类实例(error: null)
     **********************************************************/
    public static IcReader getInstance(Context context) {
        // The lock covers both the service check and the lazy creation, so concurrent callers get
        // one instance. Only the first caller's application Context is kept; later calls return
        // that same instance and ignore their own Context.
        synchronized (IcReader.class) {
            boolean bIsServiceManager = ServiceManager.checkServiceManager(context);
            if (!bIsServiceManager) {
                // A failed check returns null without caching anything, so a later call can still
                // succeed once the service manager is available.
                return null;
            }
            if (instance == null) {
                // Storing the application Context rather than the caller's keeps a static instance
                // from holding an Activity alive.
                instance = new IcReader(context.getApplicationContext());
            }
            return instance;
        }
    }


    /*******************************************************************************************
     Method: 上电，开启卡槽，获取IC卡复位信息。
     @param waitSeconds:int                                                 --- 寻卡时间（秒）
     @param onICReaderCallback:OnIcReaderCallback             --- IC卡读卡器操作回调
     @return 无
     *******************************************************************************************/
    public void openCard(int waitSeconds, final OnIcReaderCallback onICReaderCallback) {
        // With no callback there is nowhere to report an error, so the call returns silently
        // before any other check.
        if (onICReaderCallback == null) {
            return;
        }

        //该设备型号不支持IC卡模块（Sam卡）。
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
        {
            onICReaderCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }

        if (onICReaderCallback == null) {
            return;
        }
        try {
            // Only negative waits are rejected here; zero and positive values go to the service
            // unchanged, and their meaning is defined by the service.
            if (waitSeconds < 0) {
                onICReaderCallback.onError(ErrCode.ERR_INVALID_PARAMETER);
                return;
            }

            // Looked up on every call rather than cached, so each call works against whatever
            // connection ServiceManager holds at that moment.
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                onICReaderCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // Stub.asInterface returns null for a null binder, so a reader the service cannot
            // supply is reported the same way as a missing service manager.
            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                onICReaderCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // The listener forwards the ATR bytes and error codes unchanged. These callbacks come
            // through the binder and need not run on the thread that called openCard.
            icReader.openCard(waitSeconds, new OnIcReaderListener.Stub() {
                @Override
                public void onCardATR(byte[] bytes) throws RemoteException {
                    onICReaderCallback.onCardATR(bytes);
                }

                @Override
                public void onError(int i) throws RemoteException {
                    onICReaderCallback.onError(i);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            // A RemoteException while starting the read is turned into one onError call with
            // ERR_SDK_REMOTE_EXCEPTION, so the caller gets a callback instead of a thrown
            // exception.
            onICReaderCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /**********************************************************
     Method: 下电，关闭IC卡读卡器
     @param 无
     @return int:                            --- 关闭结果(0: 成功，其它值: 失败）
     **********************************************************/
    public int close() {

        //该设备型号不支持IC卡模块（Sam卡）。
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
        {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        // Default result: the catch block only logs, so if the remote call throws, this value is
        // what the method returns.
        int iRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // The service's code is returned as is; 0 means the card slot was powered off.
            iRet = icReader.close();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return iRet;
    }

    /**************************************************************************
     Method: 复位IC卡
     @param atrBytesValue:BytesTypeValue                --- 输出，IC复位信息
     @return int:                            --- 复位结果(0: 成功，其它值: 失败）
     **************************************************************************/
    public int reset(BytesTypeValue atrBytesValue) {

        //该设备型号不支持IC卡模块（Sam卡）。
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
        {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int iRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        // Checked after the device-model test, so an unsupported model returns ERR_NOT_SUPPORTED
        // even when the holder is null.
        if (atrBytesValue == null) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        // Temporary parcel that receives the ATR from the service. Keeping it separate means the
        // caller's holder is untouched unless the reset succeeds.
        BytesValue atrBytes = new BytesValue();
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            iRet = icReader.reset(atrBytes);
            // Only a 0 result copies the data. For example, a result of 5 returns 5 and leaves
            // atrBytesValue with whatever it held before.
            if (iRet == 0) {
                atrBytesValue.setData(atrBytes.getData());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }

    /********************************************************************************
     Method: 获取IC卡状态。
     @param nStatus:IntTypeValue                        --- 输出，IC卡状态
     @return int:                            --- 获取结果(0: 成功，其它值: 失败）
     *******************************************************************************/
    public int getCardStatus(IntTypeValue nStatus) {
        //该设备型号不支持IC卡模块（Sam卡）。
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
        {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int iRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        if (nStatus == null) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        // Same pattern as reset: the service writes into this parcel, and the caller's
        // IntTypeValue is updated only when the result is 0.
        IntValue nIStatus = new IntValue();
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            iRet = icReader.getCardStatus(nIStatus);
            if (iRet == 0) {
                nStatus.setData(nIStatus.getData());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }

    /*****************************************************************************
     Method: 取消IC卡操作
     @param 无
     @return void
     *****************************************************************************/
    public void cancel() {
        //该设备型号不支持IC卡模块（Sam卡）。
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
        {
            return;
        }

        // Every failure path here returns silently, because cancel has no return value or
        // callback.
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return;
            }

            icReader.cancel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /*************************************************************************
     Method: 客户发送指令
     @param bCmd:byte[]                     --- 客户的指令
     @param cmdLen:int                --- 指令的长度
     @param RecData:byte[]                  --- output 返回数据
     @param RecdataLen:int[]                --- output 返回数据长度
     @return int：                   --- 返回结果
     *************************************************************************/
    public int sendApduCustomer(byte[] bCmd, int cmdLen, byte[] RecData, int[] RecdataLen) {
        //该设备型号不支持IC卡模块（Sam卡）。
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
        {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int iRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        // Only the output buffer and length holder are checked; bCmd and cmdLen are passed to the
        // service as given.
        if (RecData == null || RecdataLen == null) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // The caller's own arrays go straight to the service, with no copy step in this
            // method, unlike the holder-based reset and getCardStatus.
            iRet = icReader.sendApduCustomer(bCmd, cmdLen, RecData, RecdataLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }

    /*******************************************************************************************
     Method: 检测IC读卡器状态。
     @param 无
     @return int:                            --- IC读卡器状态
     *******************************************************************************************/
    public int checkICReader() {
        //该设备型号不支持IC卡模块（Sam卡）。
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
        {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        // Probes the reader by asking the service for the card status, keeping only the result
        // code. A return of 0 means the status query succeeded, and the status value itself is
        // discarded.
        int iRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IntValue cardStatus = new IntValue();
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IIcReader icReader = IIcReader.Stub.asInterface(serviceManager.getIcReader());
            if (icReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            iRet = icReader.getCardStatus(cardStatus);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }
}
