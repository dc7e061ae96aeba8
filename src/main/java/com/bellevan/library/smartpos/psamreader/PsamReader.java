/*
 * Gives apps access to card reader slots on a remote POS service through a singleton. Each public
 * method asks ServiceManager.getDeviceModel which device family is present and forwards to an F100
 * or an F200 variant. That variant fetches the matching service manager, gets the reader binder,
 * makes the remote call and turns failures into ErrCode values. Outputs reach the caller through
 * holder objects, which are written only when the remote call returns 0. The only state is the
 * singleton and the application context it keeps, which every service lookup uses.
 */
package com.bellevan.library.smartpos.psamreader;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.IServiceManagerF100;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntValue;
import com.bellevan.apiservice.aidl.psamreader.IPsamReader;
import com.bellevan.apiservice.aidl.psamreader.IPsamReaderF100;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.datautils.IntTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

public class PsamReader {

    /**
     * Created lazily under the class lock in getInstance and never cleared in this class, so it
     * outlives any later unbind.
     */
    private static PsamReader instance = null;
    /**
     * Holds the application context, not an Activity, and is passed to each ServiceManager lookup.
     */
    Context context;

    private PsamReader(Context mCtx){
        context = mCtx;
    }

    /**
     * Returns null whenever the service manager cannot be reached, so callers must check for null.
     * The instance keeps the first application context it was given, and later contexts are ignored.
     */
    public static PsamReader getInstance(Context context){
        synchronized (PsamReader.class) {

            // checkServiceManager may start binding as a side effect, and the connection arrives
            // later through the ServiceConnection callback. Right after startup this can be false,
            // making getInstance return null, while a later call may succeed.
            boolean bIsServiceManager = ServiceManager.checkServiceManager(context);
            if(!bIsServiceManager)
                return null;

            // Built only after a successful check, and the test and assignment share the
            // synchronized block, so two threads cannot create two instances.
            if(instance == null){
                instance = new PsamReader(context.getApplicationContext());
            }
            return instance;
        }
    }

    private int openCard_F200(int index, BytesTypeValue atrBytesValue){

        // Starts as the remote-exception code, so if the call throws, the catch block only logs
        // and this value is returned.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        BytesValue bytes = new BytesValue();
        // Checked before any service lookup, so a null holder never triggers a bind attempt.
        if(null == atrBytesValue){
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            // Returns null while no connection exists, after asking ServiceManager to bind, so the
            // first call can fail with ERR_SERVICE_NOT_CONNECTED.
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null){
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // The reader binder is fetched from the service manager on every call rather than
            // cached, so a service manager replaced on reconnect is used automatically.
            IPsamReader iPsamReader = IPsamReader.Stub.asInterface(iServiceManager.getPsamReader());
            if(iPsamReader != null){
                result = iPsamReader.openCard(index, bytes);
                if(result == 0){
                    // Copied only on success, so on a nonzero result the caller's holder keeps
                    // whatever it held before.
                    atrBytesValue.setData(bytes.getData());
                }
            }else {
                result = ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    private int openCard_F100(int index, BytesTypeValue atrBytesValue){

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        BytesValue bytes = new BytesValue();
        if(null == atrBytesValue){
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            // Same flow as the F200 variant, but through the F100 service manager and reader
            // interfaces, and result codes pass through unchanged.
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if(iServiceManagerF100 == null){
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPsamReaderF100 iPsamReader = IPsamReaderF100.Stub.asInterface(iServiceManagerF100.getPsamReader());
            if(iPsamReader != null){
                result = iPsamReader.openCard(index, bytes);
                if(result == 0){
                    atrBytesValue.setData(bytes.getData());
                }
            }else {
                result = ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    public int openCard(int index, BytesTypeValue atrBytesValue){
        // Any model other than F100, which includes F200 and F600_300, takes the F200 path. For
        // example, on F100, openCard(0, holder) calls openCard_F100. If the service is not yet
        // bound it returns ERR_SERVICE_NOT_CONNECTED, and once bound a 0 result fills holder.
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return openCard_F100(index, atrBytesValue);
        else
            return openCard_F200(index, atrBytesValue);
    }

    private int close_F200(int index){

        // close takes no holder, so there is no parameter check, and a failure value comes only
        // from the lookup, the remote call or an exception.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);

            if(iServiceManager == null){
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPsamReader iPsamReader = IPsamReader.Stub.asInterface(iServiceManager.getPsamReader());
            if(iPsamReader != null){
                result = iPsamReader.close(index);
            }else {
                result = ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    private int close_F100(int index){

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);

            if(iServiceManagerF100 == null){
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPsamReaderF100 iPsamReader = IPsamReaderF100.Stub.asInterface(iServiceManagerF100.getPsamReader());
            if(iPsamReader != null){
                result = iPsamReader.close(index);
            }else {
                result = ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Dispatches the same way as openCard, and the slot index is passed through without any range
     * check.
     */
    public int close(int index){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return close_F100(index);
        else
            return close_F200(index);
    }

    private int reset_F200(int index, BytesTypeValue atrBytesValue){

        // reset follows the open flow: it returns the same error codes and writes atrBytesValue
        // only when the result is 0.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        BytesValue bytes = new BytesValue();
        if(null == atrBytesValue){
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null){
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPsamReader iPsamReader = IPsamReader.Stub.asInterface(iServiceManager.getPsamReader());
            if(iPsamReader != null){
                result = iPsamReader.reset(index, bytes);
                if(result == 0){
                    atrBytesValue.setData(bytes.getData());
                }
            }else {
                result = ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    private int reset_F100(int index, BytesTypeValue atrBytesValue){

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        BytesValue bytes = new BytesValue();
        if(null == atrBytesValue){
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if(iServiceManagerF100 == null){
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPsamReaderF100 iPsamReader = IPsamReaderF100.Stub.asInterface(iServiceManagerF100.getPsamReader());
            if(iPsamReader != null){
                result = iPsamReader.reset(index, bytes);
                if(result == 0){
                    atrBytesValue.setData(bytes.getData());
                }
            }else {
                result = ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same model dispatch as the other public methods, so an F600_300 device resets through the
     * F200 interface.
     */
    public int reset(int index, BytesTypeValue atrBytesValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return reset_F100(index, atrBytesValue);
        else
            return reset_F200(index, atrBytesValue);
    }

    private int getCardStatus_F200(int index, IntTypeValue resultIntValue){

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        // The remote call fills this temporary IntValue, and its data is copied into the caller's
        // IntTypeValue only when the result is 0.
        IntValue intValue = new IntValue();
        if(null == resultIntValue){
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null){
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPsamReader iPsamReader = IPsamReader.Stub.asInterface(iServiceManager.getPsamReader());
            if(iPsamReader != null){
                result = iPsamReader.getCardStatus(index, intValue);
                if(result == 0)
                    resultIntValue.setData(intValue.getData());
            }else {
                result = ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    private int getCardStatus_F100(int index, IntTypeValue resultIntValue){

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        IntValue intValue = new IntValue();
        if(null == resultIntValue){
            return ErrCode.ERR_INVALID_PARAMETER;
        }

        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if(iServiceManagerF100 == null){
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPsamReaderF100 iPsamReader = IPsamReaderF100.Stub.asInterface(iServiceManagerF100.getPsamReader());
            if(iPsamReader != null){
                result = iPsamReader.getCardStatus(index, intValue);
                if(result == 0)
                    resultIntValue.setData(intValue.getData());
            }else {
                result = ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * On any nonzero result, including a lookup failure, resultIntValue is left as it was.
     */
    public int getCardStatus(int index, IntTypeValue resultIntValue){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return getCardStatus_F100(index, resultIntValue);
        else
            return getCardStatus_F200(index, resultIntValue);
    }

    private int sendApduCustomer_F200(int index, byte[] sendData, int dataLen, byte[] apduResponse, int[] apduResponseLen){
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        // Only the response array and the length array are checked, while sendData and dataLen are
        // passed to the service as given.
        if(apduResponse == null || apduResponseLen == null)
            return ErrCode.ERR_INVALID_PARAMETER;

        try {
            IServiceManager iServiceManager = ServiceManager.getServiceManager(context);
            if(iServiceManager == null){
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPsamReader iPsamReader = IPsamReader.Stub.asInterface(iServiceManager.getPsamReader());
            if(iPsamReader != null){
                // The result is returned directly, and the response arrays go straight to the
                // service, with no holder copy on this side as in the other methods.
                result = iPsamReader.sendApduCustomer(index, sendData, dataLen, apduResponse, apduResponseLen);
            }else {
                result = ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    private int sendApduCustomer_F100(int index, byte[] sendData, int dataLen, byte[] apduResponse, int[] apduResponseLen){
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        if(apduResponse == null || apduResponseLen == null)
            return ErrCode.ERR_INVALID_PARAMETER;

        try {
            IServiceManagerF100 iServiceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if(iServiceManagerF100 == null){
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IPsamReaderF100 iPsamReader = IPsamReaderF100.Stub.asInterface(iServiceManagerF100.getPsamReader());
            if(iPsamReader != null){
                // Same call through the F100 reader interface, with the same error mapping.
                result = iPsamReader.sendApduCustomer(index, sendData, dataLen, apduResponse, apduResponseLen);
            }else {
                result = ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * On either path both output arrays must be non-null, otherwise ERR_INVALID_PARAMETER comes
     * back before any service lookup or bind attempt.
     */
    public int sendApduCustomer(int index, byte[] sendData, int dataLen, byte[] apduResponse, int[] apduResponseLen){
        if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return sendApduCustomer_F100(index, sendData, dataLen, apduResponse, apduResponseLen);
        else
            return sendApduCustomer_F200(index, sendData, dataLen, apduResponse, apduResponseLen);
    }
}
