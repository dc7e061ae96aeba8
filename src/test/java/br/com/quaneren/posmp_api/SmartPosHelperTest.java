package br.com.quaneren.posmp_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import br.com.quaneren.posmp_api.connection.Connectivity;
import br.com.quaneren.posmp_api.store.AppStatus;
import br.com.quaneren.posmp_api.store.StoreBroadcastReceiver;
import br.com.quaneren.posmp_api.util.DeviceInfo;
import br.com.quaneren.smartPOSService.preferences.PreferencesService;

@RunWith(RobolectricTestRunner.class)
public class SmartPosHelperTest {
    private static final String STORE = "br.com.veroStore";
    private static final String PAYMENT_APP = "br.com.quaneren.veromobile";

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void startedAsActivityMainStartsItReportsTheStatusFollowsTheProxyAndReadsTheDeviceInfo() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, STORE);
        install(app, PAYMENT_APP);
        Settings.Global.putString(app.getContentResolver(), Settings.Global.HTTP_PROXY, "localhost:3128");
        Intent preferences = new Intent("br.com.quaneren.smartPOSService.action.PREFERENCES_SERVICE")
                .setClassName(PAYMENT_APP, PreferencesService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(preferences,
                new ComponentName(PAYMENT_APP, PreferencesService.class.getName()),
                Robolectric.setupService(PreferencesService.class).onBind(preferences));

        // As ActivityMain does for the VERO house
        SmartPosHelper.init(app, AppStatus.ACTIVE);
        Connectivity connectivity = SmartPosHelper.getInstance().getConnectivity();
        connectivity.setAutomaticProxy(true);
        connectivity.enable();
        final List<DeviceInfo> received = new ArrayList<>();
        SmartPosHelper.getInstance().setDeviceInfoListener(new DeviceInfo.DeviceInfoListener() {
            @Override
            public void OnDeviceInfoReceived(DeviceInfo deviceInfo) {
                received.add(deviceInfo);
            }
        });
        SmartPosHelper.getInstance().setAppStatus(AppStatus.ACTIVE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("localhost", System.getProperty("http.proxyHost"));
        assertEquals("3128", System.getProperty("https.proxyPort"));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent status = sent.get(sent.size() - 1);
        assertEquals("br.com.marketPlace.Receivers.AppStatusReceiver.action.UPDATE_STATUS", status.getAction());
        assertEquals(STORE, status.getComponent().getPackageName());
        assertEquals("ACTIVE", status.getStringExtra("br.com.marketPlace.Receivers.AppStatusReceiver.extra.STATUS"));
        ComponentName replyTo = status.getParcelableExtra("br.com.marketPlace.Receivers.AppStatusReceiver.extra.RESULT_RECEIVER");
        assertEquals(StoreBroadcastReceiver.class.getName(), replyTo.getClassName());

        // The store replies twice with the same terminal: the listener hears it once.
        Intent reply = new Intent().setComponent(replyTo)
                .putExtra(StoreBroadcastReceiver.EXTRA_MERCHANT_NAME, "Padaria Central")
                .putExtra(StoreBroadcastReceiver.EXTRA_MERCHANT_DOCUMENT_NUMBER, "12345678000199")
                .putExtra(StoreBroadcastReceiver.EXTRA_SERIAL_NUMBER, "DX8-0001")
                .putExtra(StoreBroadcastReceiver.EXTRA_LOGIC_NUMBER, "LN42");
        new StoreBroadcastReceiver().onReceive(app, reply);
        new StoreBroadcastReceiver().onReceive(app, reply);
        assertEquals(1, received.size());
        DeviceInfo info = received.get(0);
        assertEquals("Padaria Central", info.getMerchantName());
        assertEquals("LN42", info.getLogicNumber());
        assertTrue(info.isActive());

        // An error reply makes the info unknown.
        new StoreBroadcastReceiver().onReceive(app, new Intent().setComponent(replyTo)
                .putExtra(StoreBroadcastReceiver.EXTRA_ERROR, "terminal not registered"));
        assertEquals(2, received.size());
        assertNull(received.get(1));
    }

    @Test
    public void preferencesCloseWhenThePaymentAppCouldNotBeBound() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("br.com.quaneren.smartPOSService.action.PREFERENCES_SERVICE");
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true); // as Android does for a connection never bound
        br.com.quaneren.posmp_api.preferences.PreferencesService preferences =
                new br.com.quaneren.posmp_api.preferences.PreferencesService(app);
        preferences.open();
        preferences.close();
    }

    @Test
    public void trafficIsCountedFromTheLastReportAndFromZeroAfterAReboot() throws Exception {
        AppRuntime.setContext(RuntimeEnvironment.getApplication());
        ShadowTrafficStats.setMobileTxBytes(0);
        ShadowTrafficStats.setMobileRxBytes(1000);
        new TrafficUsageMonitor().save();
        ShadowTrafficStats.setMobileRxBytes(1500);
        Thread.sleep(5);
        assertEquals(500, new TrafficUsageMonitor().getMobileBytesUsed());

        // Saved before a reboot an hour ago, when the counters were higher.
        AppRuntime.getInstance().saveTraffic(AppRuntime.getInstance().getBootTime() - 3600000L, 0, 5000);
        assertEquals(1500, new TrafficUsageMonitor().getMobileBytesUsed());
    }

    private static void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
