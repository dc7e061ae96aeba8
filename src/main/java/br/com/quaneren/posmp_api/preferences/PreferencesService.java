package br.com.quaneren.posmp_api.preferences;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.smartposservice.ServiceBinderHelper;
import br.com.quaneren.smartPOSService.preferences.IPreferencesService;
import br.com.quaneren.smartPOSService.preferences.IProxy;

/**
 * Gerencia as operações relacionadas aos proxies.
 */
public class PreferencesService {

    /**
     * The tag is defined here but no line of this class uses it.
     */
    private static final String TAG = "PreferencesService";

    private static final String SERVICE_ACTION = "br.com.quaneren.smartPOSService.action.PREFERENCES_SERVICE";
    private static final String SERVICE_CLASS_NAME = "br.com.quaneren.smartPOSService.preferences.PreferencesService";

    private final Context context;

    /**
     * The helper binds to the service named by SERVICE_ACTION and SERVICE_CLASS_NAME and reports
     * the binder through connectionCallback.
     */
    private final ServiceBinderHelper serviceConnector;
    private final ServiceBinderHelper.BinderListener connectionCallback;
    /**
     * This stays null until the helper hands over a binder, and it goes back to null when the
     * binder delivered is null.
     */
    private volatile IPreferencesService preferencesService;

    /**
     * Construtor do PreferencesService.
     *
     * @param context contexto a ser utilizado para bind no serviço de proxies.
     */
    public PreferencesService(Context context) {
        this.context = context;
        this.serviceConnector = new ServiceBinderHelper(SERVICE_ACTION, SERVICE_CLASS_NAME);
        this.connectionCallback = new ServiceBinderHelper.BinderListener() {
            @Override
            public void onBinderAvailable(IBinder binder) {
                // A null binder clears the reference, so isConnected returns false from then on.
                preferencesService = (binder != null ? IPreferencesService.Stub.asInterface(binder) : null);
            }
        };
    }

    /**
     * Realiza o fechamento da conexão com o serviço de proxies do PosServices.
     */
    public void close() {
        serviceConnector.unregisterListener(context, connectionCallback);
    }

    /**
     * Retorna um proxy que permite redirecionar as chamadas do aplicativo para o servidor proxy.
     *
     * @return Permite redirecionar as chamadas do aplicativo através do proxy configurado.
     * @throws IllegalStateException caso a conexão com o serviço de proxies não tenha sido estabelecida
     *                               ou tenha sido encerrada.
     */
    public IProxy getProxy() throws IllegalStateException {
        // Without this check, a null preferencesService would throw NullPointerException instead
        // of IllegalStateException.
        IPreferencesService service = this.preferencesService;
        if (service == null || !isConnected()) {
            throw new IllegalStateException("Preferences is not connected!");
        }
        try {
            return service.getProxy();
        } catch (RemoteException e) {
            throw new IllegalStateException("Preferences is not connected!");
        }
    }

    /**
     * Retorna o proxy configurado de acordo com o tipo.
     *
     * @param type tipo do proxy.
     * @return Proxy.
     * @throws IllegalStateException caso a conexão com o serviço de proxies não tenha sido estabelecida
     *                               ou tenha sido encerrada.
     */
    public IProxy getProxyByType(String type) throws IllegalStateException {
        IPreferencesService service = this.preferencesService;
        if (service == null || !isConnected()) {
            throw new IllegalStateException("Preferences is not connected!");
        }
        try {
            return service.getProxyByType(type);
        } catch (RemoteException e) {
            throw new IllegalStateException("Preferences is not connected!");
        }
    }

    /**
     * Indica se a conexão com o PosServices foi estabelecida.
     *
     * @return <tt>true</tt> se a conexão com o PosServices foi estabelecida, <tt>false</tt> caso contrário.
     */
    public boolean isConnected() {
        try {
            // The field is copied into a local first, so the callback cannot set it to null
            // between the null check and the call.
            IPreferencesService service = this.preferencesService;
            return service != null && service.isConnected();
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Inicializa e realiza a conexão com o serviço de proxies do PosServices.
     */
    public void open() {
        // This only registers the listener, so isConnected can still be false right after open
        // returns.
        this.serviceConnector.registerListener(context, connectionCallback);
    }
}
