package com.bellevan.library.smartpos.servicemanager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.IServiceManagerF100;
import com.bellevan.library.smartpos.emv.Emv;
import com.bellevan.library.smartpos.util.LogUtil;
import com.bellevan.library.smartpos.util.SpUtil;

import java.lang.reflect.Method;

/**
 * Static holder of the remote service binding. It keeps one interface per device family, and only
 * the family chosen by getDeviceModel is ever filled.
 */
public class ServiceManager {
    private static Context aCtx;

    /**
     * Interface of the service side
     */
    private static IServiceManager iServiceManager = null;
    private static IServiceManagerF100 iServiceManagerF100 = null;
    /**
     * Execute the callback function after the service is successfully bound
     */
    private static OnServiceConnectCallback mOnServiceConnectCallback;
    /**
     * Whether the posserver service is bound
     */
    private static boolean mIsBound = false;

    public static final  int DEVICE_MODE_UNKOWN     = -1;
    public static final  int DEVICE_MODE_F200     = 0;
    public static final  int DEVICE_MODE_F100   = 1;
    public static final  int DEVICE_MODE_F600_300   = 2;

    /**
     * Computed lazily and cached for the life of the process; it is never reset.
     */
    private static int mDeviceModel = DEVICE_MODE_UNKOWN;

    public static int getDeviceModel(){
        if(mDeviceModel == DEVICE_MODE_UNKOWN ){
            // The hardware property is checked first. A match sets F100 without reading the model
            // properties.
            String val = getSystemProperty("ro.hardware","");
            if("mt6761".equals(val)){
                mDeviceModel = DEVICE_MODE_F100;
                return mDeviceModel;
            }
           String model = getSystemModel();
           // A model value that matches none of these falls back to F200, so unknown devices use
           // the F200 interface.
           if(model.equals("F100") || Build.MODEL.equals("full_k61v1_32_bsp_1g")){
               mDeviceModel = DEVICE_MODE_F100;
           }else if (model.equals("F300") || model.equals("F600")){
               mDeviceModel = DEVICE_MODE_F600_300;
           }else {
               mDeviceModel = DEVICE_MODE_F200;
           }
        }

    return mDeviceModel;
    }

    private static ServiceConnection serviceConnection = new ServiceConnection() {
        /**
         * Call back function to be executed when the service is connected.
         * @param componentName not used
         * @param iBinder IBinder type of the service side, which is passed in when the service side executes the return binder method
         */
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // The binder is cast to whichever interface matches the device model. Getter calls
                // for the other family keep getting null and keep rebinding.
                if(ServiceManager.getDeviceModel() == DEVICE_MODE_F100  ){
                iServiceManagerF100 = IServiceManagerF100.Stub.asInterface(iBinder);

                if (iServiceManagerF100 == null) {
                    if (mOnServiceConnectCallback != null) {
                        mOnServiceConnectCallback.onFail(-536674303);
                    }
                    /**
                     * Broadcast that binding the service failed.
                     */
                    Intent intent = new Intent();
                    intent.setAction("com.bellevan.library.smartpos.binding.fail");
                    aCtx.sendBroadcast(intent);
                } else {

                    /**
                     * Register with the service side, passing a client binder.
                     */
                    IBinder service = new Binder();
                    // Registering is needed before success is reported. A RemoteException here
                    // skips the success callback and broadcast.
                    iServiceManagerF100.register(null, service);

                    if (mOnServiceConnectCallback != null) {
                        mOnServiceConnectCallback.onSuccess();
                    }
                    /**
                     * After the service is successfully bound, a broadcast receiver needs to be sent for processing callback receipt.
                     */
                    Intent intent = new Intent();
                    intent.setAction("com.bellevan.library.smartpos.binding.success");
                    aCtx.sendBroadcast(intent);
                }
            }else{
                iServiceManager = IServiceManager.Stub.asInterface(iBinder);

                if (iServiceManager == null) {
                    if (mOnServiceConnectCallback != null) {
                        mOnServiceConnectCallback.onFail(-536674303);
                    }
                    /**
                     * Broadcast that binding the service failed.
                     */
                    Intent intent = new Intent();
                    intent.setAction("com.bellevan.library.smartpos.binding.fail");
                    aCtx.sendBroadcast(intent);
                } else {

                    /**
                     * Register with the service side, passing a client binder.
                     */
                    IBinder service = new Binder();
                    iServiceManager.register(null, service);

                    if (mOnServiceConnectCallback != null) {
                        //Get the Emv instance and store its current debug log flag
                        if (aCtx != null) {
                            // Passing -1 is used here to read the current debug flag, which is
                            // then stored in preferences before the success callback runs.
                            Emv instance = Emv.getInstance(aCtx);
                            if (instance != null) {
                                int flag = instance.switchDebug(-1);
                                SpUtil.setLogFlagInt(aCtx,flag);
                            }
                        }

                        mOnServiceConnectCallback.onSuccess();
                    }
                    /**
                     * After the service is successfully bound, a broadcast receiver needs to be sent for processing callback receipt.
                     */
                    Intent intent = new Intent();
                    intent.setAction("com.bellevan.library.smartpos.binding.success");
                    aCtx.sendBroadcast(intent);
                }
            }

                // Reached in both the success and the failure branch.
                LogUtil.e("FTSDK", "posserver is connected!!!!!!!!!!!!!!");
            } catch (Exception e) {
                e.printStackTrace();
                if (mOnServiceConnectCallback != null) {
                    mOnServiceConnectCallback.onFail(-536674303);
                }
                Intent intent = new Intent();
                intent.setAction("com.bellevan.library.smartpos.binding.fail");
                aCtx.sendBroadcast(intent);
            }
        }

        /**
         * Call back function to be performed when the service is disconnected.
         * @param componentName not used
         */
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The callback is cleared as well, so after a disconnect a reconnect notifies no one
            // unless bindPosServer is called with a new callback.
            iServiceManager = null;
            iServiceManagerF100 = null;
            mOnServiceConnectCallback = null;
            LogUtil.e("FTSDK","posserver is Disconnected!!!!!!!!!!!!!!");
        }

    };

    /**
     * Tries the vendor model property, then the standard one, and finally Build.MODEL. Empty
     * values are skipped, and reflection failures fall through to Build.MODEL.
     */
    public static  String getSystemModel(){
        String model ="";
        try{
            Class<?> util = Class.forName("android.os.SystemProperties");
            Method get = util.getDeclaredMethod("get",String.class);

            model = (String)(get.invoke(null,"ro.ft.product.model"));
            if(!TextUtils.isEmpty(model))
                 return model;
           model =(String) (get.invoke(null,"ro.product.model"));
            if(!TextUtils.isEmpty(model))
                return  model;

        }catch (Exception ex){
            Log.e("SDK","getSystemProperty: Unable to read system properties");
        }
        String deviceID= Build.MODEL;
        return deviceID;
    }

    /**
     * SystemProperties is not public SDK API, so it is reached by reflection. An empty value or
     * any exception returns defaultValue.
     */
    private static String getSystemProperty(String name, String defaultValue) {
        try {
            Class<?> util = Class.forName("android.os.SystemProperties");
            Method get = util.getDeclaredMethod("get", String.class);
            String value = (String) get.invoke(null, name);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            LogUtil.e("SDK","getSystemProperty: Unable to read system properties");
        }
        return defaultValue;
    }

    /**
     * When the interface is null, this starts an asynchronous bind and returns null at once. The
     * field is filled only later, in onServiceConnected.
     */
    public static IServiceManager getServiceManager(Context context){

        synchronized (ServiceManager.class) {
            aCtx = context.getApplicationContext();
            if(iServiceManager == null)
                bindPosServer(context);
            return iServiceManager;
        }
    }

    public static IServiceManagerF100 getServiceManagerF100(Context context){

        synchronized (ServiceManager.class) {
            aCtx = context.getApplicationContext();
            if(iServiceManagerF100 == null)
                bindPosServer(context);
            return iServiceManagerF100;
        }
    }

    /**
     * 这里会再次尝试绑定服务
     * @return true-返回可用
     */
    public static boolean checkServiceManager(Context context){

        boolean bIsServiceManager = false;

        if(getDeviceModel() == DEVICE_MODE_F100){
            IServiceManagerF100 manager = ServiceManager.getServiceManagerF100(context);
            bIsServiceManager = (manager == null) ? false : true;
        }
        else{
            IServiceManager manager = ServiceManager.getServiceManager(context);
            bIsServiceManager = (manager == null) ? false : true;
        }

        return bIsServiceManager;
    }

    /**
     * Only sets the shared static context; all the other members are static.
     */
    public ServiceManager(Context context) {
        aCtx = context.getApplicationContext();
    }

    /**
     * Bind SDKService to achieve the ability to manipulate external devices
     * @param context Pass in the Context object of the currently active Activity
     */
    public static void bindPosServer(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.pos.aidl.remote.service");
        intent.setPackage("com.bellevan.apiservice");
        aCtx = context.getApplicationContext();
        // The application context is used so the binding does not hold an Activity. bindService is
        // called again on every call, even while a bind is already pending.
        if (context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            mIsBound = true;
        }
    }


    /**
     * Bind SDKService to achieve the ability to manipulate external devices
     * @param context Pass in the Context object of the currently active Activity
     * @param onServiceConnectCallback Execute the callback function after the service is successfully bound
     */
    public static void bindPosServer(Context context, OnServiceConnectCallback onServiceConnectCallback) {
        // Replaces any earlier callback. If the service is already connected, onSuccess fires
        // right away and fires again when the new bind connects.
        mOnServiceConnectCallback = onServiceConnectCallback;

        if(getDeviceModel() == DEVICE_MODE_F100){
        if (iServiceManagerF100 != null && mOnServiceConnectCallback != null) {
            mOnServiceConnectCallback.onSuccess();
        }
    }else{
        if (iServiceManager != null && mOnServiceConnectCallback != null) {
            mOnServiceConnectCallback.onSuccess();
        }
    }
        Intent intent = new Intent();
        intent.setAction("com.pos.aidl.remote.service");
        intent.setPackage("com.bellevan.apiservice");
        aCtx = context.getApplicationContext();
        if (context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            mIsBound = true;
        }
    }


    /**
     * Unbind SDKService to facilitate system call
     */
    public static void unbindPosServer() {
        // Returns without doing anything if no bind was ever attempted, because no context is
        // stored yet.
        if(aCtx == null){
            return;
        }

        iServiceManager = null;
        iServiceManagerF100 = null;
        mOnServiceConnectCallback = null;
        // The interfaces are cleared first, so getters rebind on their next call.
        // onServiceDisconnected is not invoked for an explicit unbind.
        if (mIsBound) {
            aCtx.getApplicationContext().unbindService(serviceConnection);
            mIsBound = false;
        }
    }


}
