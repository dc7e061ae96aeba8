/*
 * Gives callers one Mifare card API backed by one of two paths, chosen on every call by whether
 * Build.MODEL is "DX8000". On that model, open binds DeviceServiceHelper, the connection listener
 * set in the constructor fetches the URFReader, and most calls go to that reader and report
 * failure as -1 or false. On other models, open registers with a bound IMifareService whose binder
 * callback fills mifareService. There, calls throw IllegalStateException when the service is
 * missing or a remote call fails. Connection is asynchronous in both paths, so isConnected may be
 * false right after open.
 */
package br.com.quaneren.posmp_api.mifare;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.BytesParcelable;
import br.com.quaneren.posmp_api.ParcelPayload;
import br.com.quaneren.posmp_api.smartposservice.ServiceBinderHelper;
import br.com.quaneren.smartPOSService.mifare.IMifareService;
import br.com.quaneren.smartPOSService.mifare.IOnMifareDetected;

import com.brirara.apiservice.aidl.rfreader.OnPassAndActiveListener;
import com.brirara.apiservice.aidl.rfreader.URFReader;

public class MifareService {
    private static final String TAG = "MifareService";

    private final Context context;

    private final ServiceBinderHelper serviceConnector;
    private final ServiceBinderHelper.BinderListener serviceCallback;

    /**
     * Written from the binder callback and read by the card calls; each method copies it into a
     * local so the null check and the call use the same reference.
     */
    private volatile IMifareService mifareService;
    /**
     * Listener from the latest detectCard on the DX8000, kept so timeoutTask can report to it.
     */
    private IOnMifareDetected callback;
    private final Handler handler;
    private final Runnable timeoutTask;
    private URFReader rfReader;

    public MifareService(Context context) {
        this.context = context;
        serviceConnector = new ServiceBinderHelper(
                ACTION_MIFARE_SERVICE,
                COMPONENT_MIFARE_SERVICE
        );
        serviceCallback = new ServiceBinderHelper.BinderListener() {
            @Override
            public void onBinderAvailable(IBinder binder) {
                // A null binder clears the service, so isConnected turns false.
                mifareService = (binder != null ? IMifareService.Stub.asInterface(binder) : null);
            }
        };
        // Bound to the main looper, so the detection timeout runs on the main thread.
        handler = new Handler(Looper.getMainLooper());

        // Posted only by detectCard on the DX8000 and removed by either reader callback, so it
        // fires only when no card answers in time. It resets and closes the reader before
        // reporting the failure.
        timeoutTask = () -> {
            if(Build.MODEL.equals("DX8000")) {
                try {
                    rfReader.reset();
                    rfReader.close();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                try {
                    callback.onFail("Timeout");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };

        if(Build.MODEL.equals("DX8000")) {
            // Set in the constructor so the listener is in place before open binds; rfReader stays
            // null, and isConnected false, until the connection is reported.
            DeviceServiceHelper.getInstance().setConnectionListener(new DeviceServiceHelper.ConnectionListener() {
                @Override
                public void onConnected(String s) {
                    rfReader = DeviceServiceHelper.getInstance().getRfReader("USERCARD");
                }
            });
        }

    }

    public int authenticate(int blockId, int type, byte[] key) throws IllegalStateException {

        if(Build.MODEL.equals("DX8000")) {
            if (isConnected()) {
                try {
                    // The type is mapped for the reader: 0 becomes 1 and every other value becomes
                    // 2, so types 1 and 5 both pass 2.
                    return rfReader.transceive(blockId,type == 0 ? 1 : 2,key);
                } catch (RemoteException e) {
                    return -1;
                }
            } else {
                return -1;
            }
        } else {
            IMifareService service = this.mifareService;
            if (service == null || !isConnected()) {
                throw new IllegalStateException("Mifare is not connected!");
            }

            try {
                return service.authenticate(blockId, type, key);
            } catch (RemoteException e) {
                // A RemoteException is reported the same way as a missing service.
                throw new IllegalStateException("Mifare is not connected!");
            }
        }
    }

    public void close() {
        if(Build.MODEL.equals("DX8000")) {
            DeviceServiceHelper.getInstance().unbind();
        } else {
            serviceConnector.unregisterListener(context, serviceCallback);
        }
    }

    public boolean detectCard(IOnMifareDetected callback, int timeout) throws IllegalStateException {
        if(Build.MODEL.equals("DX8000")) {
            if (isConnected()) {
                try {
                    this.callback = callback;
                    // timeout is in seconds: 30 posts the task 30000 ms later.
                    handler.postDelayed(timeoutTask, timeout * 1000L);
                    rfReader.setListener(new OnPassAndActiveListener.OnPassAndActiveListenerStub() {
                        @Override
                        public void onActive(byte[] bytes) throws RemoteException {
                            // Cancelling first means the timeout cannot report a second failure
                            // for the same detection.
                            handler.removeCallbacks(timeoutTask);
                            if(bytes == null|| bytes.length < 4) {
                                callback.onFail("Invalid activation result");
                                return;
                            }
                            // Layout: 2 leading bytes, the UID, its XOR check byte, one trailing byte
                            byte[] atq = new byte[2];
                            System.arraycopy(bytes,0,atq,0,2);
                            byte bcc = bytes[bytes.length-1];
                            // Example: 8 bytes give a 4-byte UID at indices 2 to 5, the check byte
                            // at 6 and a trailing byte at 7, and the XOR of the UID bytes must
                            // equal the check byte.
                            byte[] uid = new byte[bytes.length-4];
                            System.arraycopy(bytes,2,uid,0,uid.length);
                            byte result = uid[0];
                            for(int i=1;i<uid.length;i++) {
                                result ^= uid[i];
                            }
                            if(result != bytes[bytes.length-2]) {
                                callback.onFail("Invalid bcc");
                                return;
                            }
                            try {
                                callback.onDetect(uid);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onPass(int errorCode) throws RemoteException {
                            handler.removeCallbacks(timeoutTask);
                            callback.onFail("Error " + errorCode);
                        }
                    });
                    // true only means the listener is set; the card or the failure arrives later
                    // through callback.
                    return true;
                } catch (RemoteException e) {
                    return false;
                }
            }
            return false;

        } else {
            IMifareService service = this.mifareService;
            if (service == null || !isConnected()) {
                throw new IllegalStateException("Mifare is not connected!");
            }

            try {
                // This path passes callback and timeout to the bound service unchanged.
                return service.detectCard(callback, timeout);
            } catch (RemoteException e) {
                throw new IllegalStateException("Mifare is not connected!");
            }
        }
    }

    public boolean isConnected() {
        if (Build.MODEL.equals("DX8000")) {
            // Only checks that the reader was obtained, without asking the device.
            return rfReader != null;
        }

        try {
            IMifareService service = this.mifareService;
            return service != null && service.isConnected();
        } catch (RemoteException e) {
            return false;
        }
    }

    public void open() {
        if(Build.MODEL.equals("DX8000")) {
            DeviceServiceHelper.getInstance().init(context);
            // Binding completes later, through the listener set in the constructor.
            DeviceServiceHelper.getInstance().bind();
        } else {
            serviceConnector.registerListener(context, serviceCallback);
        }
    }

    public int read(int blockId, byte[] data) throws IllegalStateException {

        if (Build.MODEL.equals("DX8000")) {

            if (isConnected()) {
              try {
                  BytesParcelable parcelable = new BytesParcelable();
                  int rc = rfReader.readCard(blockId, parcelable);
                  // A nonzero reader code is returned as is, and data is left unchanged.
                  if(rc != 0) return rc;

                  // data must be at least as long as the payload or arraycopy throws; the return
                  // value is the number of bytes copied.
                  System.arraycopy(parcelable.getPayload(), 0, data, 0, parcelable.getPayload().length);
                  return parcelable.getPayload().length;

              } catch (RemoteException error) {
                  return -1;
              }
            }else {
                return -1;
            }
        } else {

            IMifareService service = this.mifareService;
            if (service == null || !isConnected()) {
                throw new IllegalStateException("Mifare is not connected!");
            }

            try {
                return service.read(blockId, data);
            } catch (RemoteException e) {
                throw new IllegalStateException("Mifare is not connected!");
            }
        }

    }

    /**
     * Always returns -1 on the DX8000; on other models -1 while no reader is open (their bound
     * service has no APDU call), else the value 0x9000 marks success and any other value is
     * returned as the result code.
     */
    public int transceiveAPDU(byte[] command, byte[] response) throws IllegalStateException {
        if (Build.MODEL.equals("DX8000")) {

            return -1;

        } else {

            if (rfReader != null) {
                try {
                    ParcelPayload parcelable = rfReader.decode(command);

                    if (parcelable.getSize() != 0x9000) {
                        return parcelable.getSize();
                    }
                    // response must be at least as long as the returned data, or arraycopy throws.
                    System.arraycopy(parcelable.getData(), 0, response, 0, parcelable.getData().length);
                    return parcelable.getData().length;
                } catch (RemoteException error) {
                    return -1;
                }
            } else {
                return -1;
            }
        }
    }

    public int write(int blockId, byte[] data) throws IllegalStateException {

        if(Build.MODEL.equals("DX8000")) {
            if (isConnected()) {
                try {
                    // The write goes through sendCommand with the block and data, and its return
                    // value is passed straight back.
                    return rfReader.sendCommand(blockId, data);
                } catch (RemoteException e) {
                    return -1;
                }
            } else {
                return -1;
            }
        } else {
            IMifareService service = this.mifareService;
            if (service == null || !isConnected()) {
                throw new IllegalStateException("Mifare is not connected!");
            }

            try {
                return service.write(blockId, data);
            } catch (RemoteException e) {
                throw new IllegalStateException("Mifare is not connected!");
            }
        }
    }

    /**
     * Action and component name handed to ServiceBinderHelper to find the Mifare service.
     */
    private static final String ACTION_MIFARE_SERVICE = "br.com.quaneren.smartPOSService.action.MIFARE_SERVICE";
    private static final String COMPONENT_MIFARE_SERVICE = "br.com.quaneren.smartPOSService.mifare.MifareService";
}
