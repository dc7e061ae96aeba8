/*
 * Drives the terminal's buzzer through a remote service that ServiceManager reaches. Callers take
 * the shared instance from getInstance. Each call then refuses the F100 model, checks its
 * arguments, looks up a binder and forwards the request, returning the service's code. Frequency
 * and beep requests go to the buzzer binder. Enabling is sent as a raw byte command through the
 * system insider binder. The only state kept between calls is the application Context.
 */
package com.bellevan.library.smartpos.buzzer;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.buzzer.IBuzzer;
import com.bellevan.apiservice.aidl.systeminsider.ISystemInsider;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;
import com.bellevan.library.smartpos.util.BytesUtils;

/**
 * 蜂鸣器控制接口类
 */
public class Buzzer {
    /**
     * Created lazily under the class lock in getInstance and then reused for the rest of the
     * process.
     */
    private static Buzzer instance = null;
    Context context;

    private Buzzer(Context mCtx) {
        context = mCtx;
    }

    /**
     * 获取实例对象
     *
     * @param context 上下文环境(Context)
     * @return Buzzer 对象实例
     */
    public static Buzzer getInstance(Context context) {
        // The service check runs on every call, even after the instance exists, so a later failed
        // check yields null rather than the cached object.
        synchronized (Buzzer.class) {
            boolean bIsServiceManager = ServiceManager.checkServiceManager(context);
            if (!bIsServiceManager) {
                return null;
            }

            if (instance == null) {
                // The application Context is stored because a static reference to an Activity
                // Context would keep that Activity alive.
                instance = new Buzzer(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * 设置蜂鸣频率
     *
     * @param frequency 500~6000
     * @return int    返回码
     * <p>0：成功</p>
     * <p>非0：失败</p>
     */
    public int setBuzzerFrequency(int frequency) {

        // The model is checked before the range, so an out-of-range frequency on F100 still
        // returns ERR_NOT_SUPPORTED.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Starts as the remote-exception code, so a caught RemoteException leaves this value as
        // the result.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        // Both bounds are inclusive: 500 and 6000 are sent on, while 499 or 6001 return
        // ERR_INVALID_PARAMETER without touching the service.
        if (frequency < 500 || frequency > 6000) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        try {

            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // asInterface gives null when getBuzzer hands back no binder, and that case is
            // reported as a missing connection.
            IBuzzer iBuzzer = IBuzzer.Stub.asInterface(iServiceManager.getBuzzer());
            if (iBuzzer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            result = iBuzzer.setBuzzerFrequency(frequency);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Beep 鸣叫
     *
     * @param times   beep鸣叫的次数
     * @param onTime  beep鸣叫的on时间
     * @param offTime beep鸣叫的off时间
     * @param mode    保留，beep鸣叫的模式
     * @return int    返回码
     * <p>0：成功</p>
     * <p>非0：失败</p>
     */
    public int beep(int times, int onTime, int offTime, int mode) {

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // A count of zero passes this check; onTime and offTime are forwarded without any range
        // check.
        if (times < 0)
            return ErrCode.ERR_INVALID_PARAMETER;
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        // Catches Exception rather than only RemoteException, so any runtime failure during the
        // call also ends as ERR_SDK_REMOTE_EXCEPTION.
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IBuzzer iBuzzer = IBuzzer.Stub.asInterface(iServiceManager.getBuzzer());
            if (iBuzzer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            result = iBuzzer.beep(times, onTime, offTime, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Accepts mode 0 or 1 only. This is checked before the model, so a bad mode on F100 returns
     * ERR_INVALID_PARAMETER. The request goes through the system insider, not the buzzer binder,
     * and the result is transmitCmd's return code.
     */
    public int enableBuzzer(int mode) {
        if (mode != 0 && mode != 1) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if (iServiceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            ISystemInsider iSystemInsider = ISystemInsider.Stub.asInterface(iServiceManager.getSystemInsider());
            if (iSystemInsider == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // command key for the system insider
            final byte UTAGE_SCAN_ADIN_KEY[] = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
            // The two command strings differ only in their last byte, which follows mode; the hex
            // text is converted to bytes and its byte length is passed along.
            String sendData = "23020000000100";
            if (mode == 1) {
                sendData = "23020000000101";
            }
            byte[] sendDataBytes = BytesUtils.hexStringToBytes(sendData);
            // Eight-byte receive buffer plus a one-element array that serves as an out parameter
            // for the received length.
            byte[] recData = new byte[8];
            int recDataLen[] = new int[1];
            result = iSystemInsider.transmitCmd(UTAGE_SCAN_ADIN_KEY, sendDataBytes, sendDataBytes.length, recData, recDataLen, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
