/*
 * Answers device-information queries by forwarding them to a remote service. Callers obtain the
 * shared instance from getInstance, which keeps the application Context. Most public queries read
 * the device model on each call and choose between an F100 helper and an F200 helper. The F100
 * helper goes through IServiceManagerF100 and IDeviceF100, and the F200 helper through
 * IServiceManager and IDevice. Failures come back as null for strings and maps and as ErrCode
 * values for ints, except for the customer SN and name methods, which return space or empty
 * strings and the code 21. Several operations exist only on the F200 route and report unsupported
 * or null on F100.
 */
package com.bellevan.library.smartpos.device;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.IServiceManagerF100;
import com.bellevan.apiservice.aidl.device.IDevice;
import com.bellevan.apiservice.aidl.device.IDeviceF100;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

import java.util.Map;

/**
 * 设备信息接口类
 */
public class Device {
    /**
     * Shared by every caller; the application Context of the first caller that passes the service
     * check is kept for the life of the process.
     */
    private static Device instance = null;
    /**
     * Application Context captured by getInstance; every method passes it to ServiceManager to
     * look up the remote manager.
     */
    Context context;

    private Device(Context mCtx) {
        context = mCtx;
    }

    /**
     * 获取设备信息接口类实例
     *
     * @param context 上下文环境(Context)
     * @return {@link Device}return null if return code is {@link BelleVanCommon#ERROR_PACKAGE_NOT_INSTALL}
     */
    public static Device getInstance(Context context) {
        // The service check is repeated on every call, so getInstance can return null even after
        // an instance has been created.
        synchronized (Device.class) {
            boolean bIsServiceManager = ServiceManager.checkServiceManager(context);
            if (!bIsServiceManager) {
                return null;
            }
            if (instance == null) {
                // Holding the application Context rather than the caller's avoids keeping an
                // Activity alive through this static singleton.
                instance = new Device(context.getApplicationContext());
            }
            return instance;
        }
    }

    @Deprecated
    public String getProductModel() {
        // Read locally from android.os.Build, so it needs no service connection and behaves the
        // same on every model.
        return Build.MODEL;
    }

    /**
     * A missing manager, a missing device binder and a RemoteException all collapse into null, so
     * a null result does not tell which step failed.
     */
    private String getHardwareVersion_F200() {
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            // asInterface yields null when getDevice returns no binder, which is treated like a
            // missing manager.
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return null;
            }
            return iDevice.getHardwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirrors the F200 helper step for step, but through the separate F100 manager and device
     * interfaces.
     */
    private String getHardwareVersion_F100() {
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return null;
            }
            IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
            if (iDevice == null) {
                return null;
            }

            return iDevice.getHardwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取硬件版本号
     *
     * @return {@link String} return null if return code is {@link BelleVanCommon#ERROR_PACKAGE_NOT_INSTALL}
     */
    public String getHardwareVersion() {
        // The branch is taken again on every call; any model other than F100 takes the F200 route.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getHardwareVersion_F100();
        } else {
            return getHardwareVersion_F200();
        }
    }

    /**
     * 获取EMV内核名称与版本对应信息列表
     *
     * @return {@link Map} return null if return code is {@link BelleVanCommon#ERROR_PACKAGE_NOT_INSTALL} 或者 {@link BelleVanCommon#ERROR_NOT_SUPPORTED}
     * key-value对应：EMV内核名称-EMV内核版本
     */
    public Map getEMVKernelNameVersion() {
        // On F100, null is returned before any service lookup, the same value a missing service
        // produces, so callers cannot tell the two apart.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return null;
        }
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return null;
            }

            // The raw Map from the service is handed back as it is; its key and value types are
            // not checked here.
            return iDevice.getEMVKernelNameVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取系统模块版本对应信息列表
     *
     * @return {@link Map}return null if return code is {@link BelleVanCommon#ERROR_PACKAGE_NOT_INSTALL}或者 {@link BelleVanCommon#ERROR_NOT_SUPPORTED}
     * key-value对应：系统模块名称-模块的版本
     */
    public Map getSystemModulesVersion() {
        // Same flow as getEMVKernelNameVersion, differing only in the remote method called.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return null;
        }
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return null;
            }
            return iDevice.getSystemModulesVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup chain as the other F200 helpers; any failure along it gives null.
     */
    private String getSerialNumber_F200() {
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return null;
            }
            return iDevice.getSerialNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getSerialNumber_F100() {
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return null;
            }
            IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
            if (iDevice == null) {
                return null;
            }

            return iDevice.getSerialNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取产品序列号
     *
     * @return {@link String} return null if return code is {@link BelleVanCommon#ERROR_PACKAGE_NOT_INSTALL}
     */
    public String getSerialNumber() {
        // Dispatches on the model just as getHardwareVersion does.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getSerialNumber_F100();
        } else {
            return getSerialNumber_F200();
        }
    }

    /**
     * Fetches the service program's own version through the F200 device binder; failures give
     * null.
     */
    private String getPosServerVersion_F200() {
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice == null) {
                return null;
            }
            return iDevice.getPosServerVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * F100 counterpart of the helper above, returning null on any failed step or RemoteException.
     */
    private String getPosServerVersion_F100() {
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return null;
            }
            IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
            if (iDevice == null) {
                return null;
            }

            return iDevice.getPosServerVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取PosService程序版本号
     *
     * @return {@link String} return null if return code is {@link BelleVanCommon#ERROR_PACKAGE_NOT_INSTALL}
     */
    public String getPosServerVersion() {
        // Chooses the F100 or F200 helper on every call, based on the reported model.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getPosServerVersion_F100();
        } else {
            return getPosServerVersion_F200();
        }
    }

    /**
     * Same manager lookup as the other F200 helpers; a RemoteException from the version call
     * yields null.
     */
    private String getSecureFirmwareVersion_F200() {
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return null;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            return iDevice.getSecureFirmwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * F100 variant; a missing F100 manager or a RemoteException yields null.
     */
    private String getSecureFirmwareVersion_F100() {
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return null;
            }
            IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
            return iDevice.getSecureFirmwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取安全单元版本号
     *
     * @return {@link String} return null if return code is {@link BelleVanCommon#ERROR_PACKAGE_NOT_INSTALL}
     */
    public String getSecureFirmwareVersion() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getSecureFirmwareVersion_F100();
        } else {
            return getSecureFirmwareVersion_F200();
        }
    }

    /**
     * 获取sdk版本号名称
     *
     * @return {@link String} sdk的版本号名称
     */
    public String getSDKVersionName() {
        // Returns a constant built into this library, not a value read from the service, so it
        // answers even without a connection.
        return "FTSDK_api_V1.0.0.79_02";
    }

    /**
     * 取消所有业务操作
     *
     * @return int    返回码
     * <p>0：成功</p>
     * <p>非0：失败 (参考FTPosCommon类的常量)</p>
     */
    public int cancelOperation() {
        // F100 is refused before any lookup, so cancellation is only forwarded on the F200 route.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Starts as the remote-exception code, so a caught RemoteException returns this value.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            result = iDevice.cancel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 设置NFC场强
     *
     * @return int    返回码
     * <p>0：成功</p>
     * <p>非0：失败 (参考{@link BelleVanCommon}的常量)</p>
     */
    public int setNfcFieldIntensity(int mode, int flag) {
        // mode and flag are passed to the service unchecked; their meaning and valid range are
        // left to the service.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            result = iDevice.setNfcFieldIntensity(mode, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 返回Android系统中，PosService运行的状态
     *
     * @return int    返回码
     * <p>大于0：PosService运行状态</p>
     * <p>小于0：失败 (参考{@link BelleVanCommon}的常量)</p>
     */
    public int getRunningStatus() {
        // The service's status value is returned directly and shares the int with the ErrCode
        // values used for F100 and for a missing connection.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            result = iDevice.getPosServerStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取 customer SN
     *
     * @return {@link String}
     */
    public String getCustomerSN() throws RemoteException {
        // On the F200 route a RemoteException is not caught and reaches the caller through the
        // throws clause, whereas the F100 helper catches it itself.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getCustomerSN_F100();
        }
        IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
        if (iServiceManager != null) {
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice != null) {
                return iDevice.getCustomerSN();
            }
        }
        // A single-space string, not an empty one, is what callers get when the manager or device
        // binder is missing.
        return " ";
    }

    /**
     * Returns a single space when the F100 manager is missing or a RemoteException occurs;
     * otherwise returns whatever the F100 device reports.
     */
    private String getCustomerSN_F100() {
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return " ";
            }
            IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
            return iDevice.getCustomerSN();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return " ";
    }

    /**
     * Returns the service's code when the binder is reached; a missing manager or binder, or a
     * caught RemoteException, falls through to 21.
     */
    private int setCustomerSN_F100(String sn) {
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 != null) {
                IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
                if (iDevice != null) {
                    return iDevice.setCustomerSN(sn);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 21;
    }

    /**
     * 设置 customer SN.
     *
     * @param sn customer SN
     * @return int    返回码
     * <p>0：成功</p>
     * <p>非0：失败 (参考{@link BelleVanCommon}的常量)</p>
     */
    public int setCustomerSN(String sn) throws RemoteException {
        // F100 uses the helper, which swallows RemoteException; on other models the exception from
        // setCustomerSN propagates to the caller.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setCustomerSN_F100(sn);
        }
        IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
        if (iServiceManager != null) {
            IDevice iDevice = IDevice.Stub.asInterface(iServiceManager.getDevice());
            if (iDevice != null) {
                return iDevice.setCustomerSN(sn);
            }
        }
        // Same 21 that the F100 helper returns when the service cannot be reached.
        return 21;
    }

    /**
     * 获取 customer name
     *
     * @return {@link String}
     */
    public String getCustomerName() throws RemoteException {
        // Only F100 queries the service; every other model gets an empty string with no remote
        // call.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getCustomerName_F100();
        }
        return "";
    }

    /**
     * A missing manager gives a single space, while a RemoteException gives an empty string, so
     * either value may mean the lookup failed.
     */
    private String getCustomerName_F100() {
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (iServiceManagerF100 == null) {
                return " ";
            }
            IDeviceF100 iDevice = IDeviceF100.Stub.asInterface(iServiceManagerF100.getDevice());
            return iDevice.getCustomerName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

}
