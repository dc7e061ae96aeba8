package br.com.lorsavan.tabvarejo.acessorios;

import static br.com.lorsavan.tabvarejo.RetaguardaLocal.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import java.net.InetAddress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import br.com.lorsavan.tabvarejo.ActivityConfiguracoes;
import br.com.lorsavan.tabvarejo.RetaguardaLocal;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

/**
 * The LAN server as the station setup drives it (the parameters' "test" and "search" buttons):
 * the server's address answers, WebServiceScript runs the server's scripts there and the shared
 * stations then read the server's tables through WebServiceLocal; the search for a Raspberry server
 * on the station's network finds none where there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesCompartilhadorTest {

    @Rule
    public RetaguardaLocal retaguarda = new RetaguardaLocal();

    private static String consulta(String sql) {
        try {
            return WebServiceLocal.ExecutaComando(sql, true);
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void theServerAnswersAndItsScriptsRunThere() {
        ActivityConfiguracoes cfg = Robolectric.buildActivity(ActivityConfiguracoes.class).setup().get();
        // the address typed in the setup, tested as its button tests it, then the scripts
        assertTrue(Utils.checkIfURLExists(br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda.url("http://192.168.15.20/WSPHP/")));
        Messages.mycontext = cfg;
        DBAdapter.CONFIGS.set_cfg_ip_servidor("192.168.15.20");
        new Messages().new WebServiceScript().execute();

        espera(() -> consulta("select count(*) n from control_version").contains("\"n\":0"));
        assertTrue(consulta("select cli_nome from cliente where _id = 1").contains("CLIENTE DEMONSTRACAO"));
        assertTrue(consulta("select count(*) n from venda_lock").contains("\"n\":0"));
    }

    @Test
    public void noRaspberryServerOnTheNetworkLeavesTheAddressAsItWas() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        ((ShadowWifiInfo) Shadow.extract(wifi)).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ActivityConfiguracoes cfg = Robolectric.buildActivity(ActivityConfiguracoes.class).setup().get();
        EditText ip = new EditText(cfg);
        ip.setText("192.168.15.20");
        Messages.mycontext = cfg;

        new Messages().new scanRaspBerryOnLanTask().execute(cfg, ip);

        espera(() -> "Compartilhador RaspBerry não foi encontrado".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("192.168.15.20", ip.getText().toString());
    }
}
