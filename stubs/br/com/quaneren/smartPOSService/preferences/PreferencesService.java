/*
 * Stand-in for the preferences service of the PosServices app (action
 * br.com.quaneren.smartPOSService.action.PREFERENCES_SERVICE, bound by class name in the payment
 * app's package). It is always connected and gives the device's global HTTP proxy
 * (Settings.Global.HTTP_PROXY, "host:port") for every type, or no proxy when none is set.
 */
package br.com.quaneren.smartPOSService.preferences;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

public class PreferencesService extends Service {

    private final IPreferencesService.Stub binder = new IPreferencesService.Stub() {
        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public IProxy getProxy() {
            String setting = Settings.Global.getString(getContentResolver(), Settings.Global.HTTP_PROXY);
            int colon = setting != null ? setting.lastIndexOf(':') : -1;
            if (colon <= 0) {
                return null;
            }
            final String host = setting.substring(0, colon);
            final int port = Integer.parseInt(setting.substring(colon + 1));
            return new IProxy.Stub() {
                @Override
                public String getHost() {
                    return host;
                }

                @Override
                public int getPort() {
                    return port;
                }
            };
        }

        @Override
        public IProxy getProxyByType(String type) {
            return getProxy();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
