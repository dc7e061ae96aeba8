package br.com.quaneren.posmp_api.connection;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.log.Logger2;
import br.com.quaneren.posmp_api.smartposservice.ServiceBinderHelper;
import br.com.quaneren.smartPOSService.preferences.IPreferencesService;
import br.com.quaneren.smartPOSService.preferences.IProxy;

/**
 * Keeps the app's HTTP and HTTPS connections going through the proxy that the PosServices
 * preferences give, while it is enabled with the automatic proxy on. With the automatic proxy off,
 * or when the PosServices give no proxy, connections go direct.
 */
public class Connectivity {

    private static final String TAG = "Connectivity";

    private static final String SERVICE_ACTION = "br.com.quaneren.smartPOSService.action.PREFERENCES_SERVICE";
    private static final String SERVICE_CLASS_NAME = "br.com.quaneren.smartPOSService.preferences.PreferencesService";

    private final Context context;
    private final ServiceBinderHelper serviceConnector;
    private final ServiceBinderHelper.BinderListener connectionCallback;
    private IPreferencesService preferencesService;
    private boolean automaticProxy;
    private boolean enabled;

    public Connectivity(Context context) {
        this.context = context;
        this.serviceConnector = new ServiceBinderHelper(SERVICE_ACTION, SERVICE_CLASS_NAME);
        this.connectionCallback = new ServiceBinderHelper.BinderListener() {
            @Override
            public void onBinderAvailable(IBinder binder) {
                preferencesService = (binder != null ? IPreferencesService.Stub.asInterface(binder) : null);
                applyProxy();
            }
        };
    }

    /**
     * Takes effect at once when connectivity is enabled, else when it is.
     */
    public synchronized void setAutomaticProxy(boolean automaticProxy) {
        this.automaticProxy = automaticProxy;
        if (enabled) {
            applyProxy();
        }
    }

    /**
     * Connects to the PosServices preferences; the proxy is applied when they answer. A second
     * call does nothing.
     */
    public synchronized void enable() {
        if (enabled) {
            return;
        }
        enabled = true;
        serviceConnector.registerListener(context, connectionCallback);
    }

    private synchronized void applyProxy() {
        IProxy proxy = null;
        IPreferencesService service = this.preferencesService;
        if (automaticProxy && service != null) {
            try {
                if (service.isConnected()) {
                    proxy = service.getProxy();
                }
            } catch (RemoteException e) {
                Logger2.error(TAG, "applyProxy: " + e.getMessage());
            }
        }
        try {
            if (proxy != null && proxy.getHost() != null) {
                String port = String.valueOf(proxy.getPort());
                System.setProperty("http.proxyHost", proxy.getHost());
                System.setProperty("http.proxyPort", port);
                System.setProperty("https.proxyHost", proxy.getHost());
                System.setProperty("https.proxyPort", port);
                return;
            }
        } catch (RemoteException e) {
            Logger2.error(TAG, "applyProxy: " + e.getMessage());
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }
}
