package br.com.quaneren.posmp_api.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.lorsavan.tabvarejo.ActivityLoginTest;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.marketPlace.Receivers.AppStatusReceiver;
import br.com.quaneren.posmp_api.SmartPosHelper;

/**
 * A terminal of the VERO house with the device store installed (the store's stand-in): the home
 * screen starts the device layer, which reports the app's status to the store; the store's requests
 * (statistics, remote alert) reach the app through its declared receivers.
 * Its own sandbox (instrumentedPackages): SmartPosHelper is made once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "br.com.quaneren.posmp_api")
public class StoreReceiversTest {

    @Test
    public void veroTerminalReportsToTheStoreAndAnswersItsRequests() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo loja = new PackageInfo();
        loja.packageName = "br.com.veroStore";
        shadowOf(app.getPackageManager()).installPackage(loja);
        app.registerReceiver(new AppStatusReceiver(), new IntentFilter(AppStatusReceiver.ACTION_UPDATE_STATUS));
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter db = new DBAdapter(app).open();
        db.insertSomeConfiguracao();
        db.execSQLCRUD("update configuracao set cfg_tef_house = 'VERO'");
        db.close();

        ActivityLoginTest.abreMain();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(SmartPosHelper.getInstance());
        assertEquals(app.getPackageName() + ": ACTIVE", AppStatusReceiver.ultimoStatus());
        assertNull(Utils.deviceInfoVero); // the store does not know this terminal
        int enviados = AppStatusReceiver.recebidos();

        app.sendBroadcast(new Intent(StatisticsRequestReceiver.ACTION_REQUEST_STATISTICS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(enviados + 1, AppStatusReceiver.recebidos());

        app.sendBroadcast(new Intent("br.com.quaneren.telemetry.remotecontrol.action.DISPATCH_EVENT")
                .putExtra("br.com.quaneren.telemetria.remotecontrol.extra.EVENT", 3)
                .putExtra("br.com.quaneren.telemetria.remotecontrol.extra.ALERT_TITLE", "Aviso da loja")
                .putExtra("br.com.quaneren.telemetria.remotecontrol.extra.ALERT_MESSAGE", "Atualize o terminal"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Atualize o terminal", ((TextView) alerta.findViewById(android.R.id.message)).getText().toString());
    }
}
