/*
 * Wraps the magnetic stripe reader of a remote service. readMagCard starts an asynchronous read
 * and reports through an OnMagReadCallback; checkMagCardreader and cancel are synchronous. Each
 * call checks the device model, then fetches IServiceManager and an IMagReader binder afresh
 * through ServiceManager using the stored application Context. Track data arriving from the
 * service is copied into the library's TrackDataInfo, so callers never handle AIDL types. One
 * instance from getInstance is shared.
 */
package com.bellevan.library.smartpos.magreader;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.magreader.IMagReader;
import com.bellevan.apiservice.aidl.magreader.OnMagReaderListener;
import com.bellevan.apiservice.aidl.magreader.TrackData;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

/*****************************************************
 功能说明：
 1.实现磁条卡读卡器操作。
 注意：在不支持磁条卡模块的设备型号上（ServiceManager.getDeviceModel()返回1），各函数返回21（或回调onError(21)），
 也可调用本类的checkMagCardreader函数检测。
 *****************************************************
 */

public class MagReader {
    /**
     * Lazily created singleton, guarded by the MagReader.class lock in getInstance.
     */
    private static MagReader instance = null;

    /**
     * Application Context passed to ServiceManager on each call.
     */
    Context context;

    private MagReader(Context mCtx) {
        context = mCtx;
    }

    /**********************************************************
     * Method: 获取MagReader操作类实例
     *
     * @param context:Context                        --- Context of an application
     * @return MagReader:                                                                    --- 返回MagReader类实例(error: null)
     **********************************************************/
    public static MagReader getInstance(Context context) {
        // The lock covers both the service check and the lazy creation. Only the first caller's
        // application Context is kept.
        synchronized (MagReader.class) {
            boolean bIsServiceManager = ServiceManager.checkServiceManager(context);
            if (!bIsServiceManager) {
                // Nothing is cached on failure, so callers may retry getInstance later.
                return null;
            }
            if (instance == null) {
                instance = new MagReader(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**************************************************************************
     * Method: 读取磁条卡信息。
     *
     * @param waitSeconds:         int                        --- 寻卡等待时间（秒）
     * @param flagTrack:             int                        --- 磁道标志
     * @param OnMagReadCallback:    OnMagReadCallback     --- 磁条卡读取结果回调
     * @return 无
     *************************************************************************/
    public void readMagCard(int waitSeconds, int flagTrack, final OnMagReadCallback OnMagReadCallback) {
        // A null callback ends the call silently, since errors are reported only through it.
        if (OnMagReadCallback == null) {
            return;
        }

        //该设备型号不支持磁条卡功能。
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
        {
            OnMagReadCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }

        // Negative waits are rejected before the service is contacted; other values pass through
        // unchanged.
        if (waitSeconds < 0) {
            OnMagReadCallback.onError(ErrCode.ERR_INVALID_PARAMETER);
            return;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                OnMagReadCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // A null binder from the service makes asInterface return null, which is reported as
            // not connected.
            IMagReader magReader = IMagReader.Stub.asInterface(serviceManager.getMagReader());
            if (magReader == null) {
                OnMagReadCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // flagTrack is forwarded unchanged; which tracks it selects is defined by the service.
            magReader.readMagCard(waitSeconds, flagTrack, new OnMagReaderListener.Stub() {
                @Override
                public void onTrackData(TrackData trackData) throws RemoteException {
                    // Copies the three track fields out of the service parcel into a new
                    // TrackDataInfo, so the callback receives a library type rather than the AIDL
                    // TrackData.
                    TrackDataInfo trackDatanewInfo = new TrackDataInfo();
                    trackDatanewInfo.setmTrack1Data(trackData.getmTrack1Data());
                    trackDatanewInfo.setmTrack2Data(trackData.getmTrack2Data());
                    trackDatanewInfo.setmTrack3Data(trackData.getmTrack3Data());
                    OnMagReadCallback.onTrackData(trackDatanewInfo);
                }

                @Override
                public void onError(int i) throws RemoteException {
                    // 服务端错误码88对外映射为65
                    if (i == 88) i = 65;
                    // Every other error code from the service reaches the caller unchanged.
                    OnMagReadCallback.onError(i);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failure to start the read comes back as onError with ERR_SDK_REMOTE_EXCEPTION
            // instead of an exception.
            OnMagReadCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /****************************************************************************************
     * Method: 检测磁条卡读卡器状态。
     *
     * @param 无
     * @return int:                                                --- 磁条卡读卡器状态（0: 可用）
     ****************************************************************************************/
    public int checkMagCardreader() {
        //该设备型号不支持磁条卡功能。
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
        {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        // The default is returned only if the service lookup throws, because the catch block just
        // logs.
        int iRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IMagReader magReader = IMagReader.Stub.asInterface(serviceManager.getMagReader());
            if (magReader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // 0 only means that the service manager and reader binder were both obtained; no call
            // is made to the reader itself.
            iRet = 0;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iRet;
    }

    /*****************************************************************************
     * Method: 取消磁条卡读卡器操作。
     *
     * @param 无
     * @return void
     *****************************************************************************/
    public void cancel() {
        //该设备型号不支持磁条卡功能。
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
        {
            return;
        }

        // Failures stay silent here, since cancel returns nothing.
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return;
            }

            IMagReader magReader = IMagReader.Stub.asInterface(serviceManager.getMagReader());
            if (magReader == null) {
                return;
            }

            magReader.cancel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
