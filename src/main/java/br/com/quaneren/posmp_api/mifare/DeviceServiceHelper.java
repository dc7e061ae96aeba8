package br.com.quaneren.posmp_api.mifare;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.rfreader.URFReader;

import br.com.quaneren.posmp_api.DeviceService;
import br.com.quaneren.posmp_api.DeviceServiceExtend;
import br.com.quaneren.posmp_api.log.Logger2;

/**
 * Binds the terminal's device service (with its extension) and opens its devices by name, as the
 * card reader of the DX8000 is reached.
 */
public class DeviceServiceHelper {
    private static final String TAG = "DeviceServiceHelper";
    private static final String SERVICE_ACTION = "com.brirara.apiservice";
    private static final String SERVICE_PACKAGE = "com.brirara.apiservice";

    private static DeviceServiceHelper instance;

    private Context context;
    private DeviceService deviceService;
    private ConnectionListener connectionListener;
    private boolean bound;

    public interface ConnectionListener {
        /** Called with the package of the device service once it and its extension are bound. */
        void onConnected(String s);
    }

    private DeviceServiceHelper() {
    }

    public static synchronized DeviceServiceHelper getInstance() {
        if (instance == null) {
            instance = new DeviceServiceHelper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /** init must have run first. */
    public void bind() {
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(SERVICE_PACKAGE);
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bound) {
            Logger2.error(TAG, "bind: device service not found");
        }
    }

    public void unbind() {
        if (bound) {
            DeviceServiceExtend.unbind(context);
            context.unbindService(connection);
            bound = false;
        }
        deviceService = null;
    }

    /**
     * The reader of the given device name, or null when the service is not bound or cannot open
     * it.
     */
    public URFReader getRfReader(String deviceName) {
        DeviceService service = this.deviceService;
        if (service == null) {
            return null;
        }
        try {
            return URFReader.URFReaderStub.asInterface(service.openDevice(deviceName, null));
        } catch (RemoteException e) {
            Logger2.error(TAG, "getRfReader: " + e.getMessage());
            return null;
        }
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, IBinder service) {
            deviceService = DeviceService.Stub.asInterface(service);
            DeviceServiceExtend.bind(context, deviceService, new DeviceServiceExtend.DeviceServiceCallback() {
                @Override
                public void onSuccess() {
                    if (connectionListener != null) {
                        connectionListener.onConnected(name.getPackageName());
                    }
                }

                @Override
                public void onFailure() {
                    Logger2.error(TAG, "extended device service not bound");
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            deviceService = null;
        }
    };
}
