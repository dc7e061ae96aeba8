package br.com.lorsavan.tabvarejo.android;

import static br.com.lorsavan.tabvarejo.RetaguardaLocal.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.RetaguardaLocal;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

/**
 * Tables on shared stations: a table another station is serving (its lock on the LAN server, the
 * back-office stand-in's /WSPHP/) is refused with who holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class MesaCompartilhadaTest {

    @Rule
    public RetaguardaLocal retaguarda = new RetaguardaLocal();

    @Test
    public void aTableLockedByAnotherStationIsRefused() throws Exception {
        URI servidor = URI.create(retaguarda.servidor.url());
        retaguarda.db.execSQLCRUD("update configuracao set cfg_eh_servidor = 1, cfg_compartilha_aux = 1, cfg_nome_estacao = 'CAIXA 1', "
                + "cfg_ip_servidor = '" + servidor.getHost() + ":" + servidor.getPort() + "'");
        retaguarda.db.getConfigs();
        // the server's lock table as the station setup makes it, and station CAIXA 2 on table 5 a minute ago
        WebServiceLocal.ExecutaComando("CREATE TABLE IF NOT EXISTS venda_lock ( vlock_celula varchar(10) NOT NULL DEFAULT '', "
                + "vlock_status varchar(5) DEFAULT NULL, vlock_last_dt_sinc varchar(20) DEFAULT NULL, vlock_last_user varchar(20) DEFAULT NULL, "
                + "vlock_last_terminal varchar(12) DEFAULT NULL, PRIMARY KEY (vlock_celula))", false);
        String agora = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000));
        WebServiceLocal.ExecutaComando("replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, "
                + "vlock_last_terminal) values ('5', 'TKTL', '" + agora + "', 'MARIA', 'CAIXA 2')", false);

        ActivityMain.moduloativo = Modulos.Mesa;
        ActivityVendComanda mesas = Robolectric.buildActivity(ActivityVendComanda.class).setup().get();
        mesas.findViewById(R.id.buttonCinco).performClick();
        mesas.findViewById(R.id.buttonDone).performClick();
        espera(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textViewMsg) != null);

        String msg = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMsg)).getText().toString();
        assertTrue(msg, msg.contains("em uso por \nOPERADOR: 'MARIA'") && msg.contains("CAIXA 2"));
        assertNull(shadowOf(mesas).getNextStartedActivity());
        assertEquals("0", retaguarda.valor("select count(*) from venda"));
    }

    @Test
    public void aFreeTableOpensOnceTheServerAnswersWithoutHoldingTheScreen() throws Exception {
        URI servidor = URI.create(retaguarda.servidor.url());
        retaguarda.db.execSQLCRUD("update configuracao set cfg_eh_servidor = 1, cfg_compartilha_aux = 1, cfg_nome_estacao = 'CAIXA 1', "
                + "cfg_ip_servidor = '" + servidor.getHost() + ":" + servidor.getPort() + "'");
        retaguarda.db.getConfigs();

        ActivityMain.moduloativo = Modulos.Mesa;
        ActivityVendComanda mesas = Robolectric.buildActivity(ActivityVendComanda.class).setup().get();
        mesas.findViewById(R.id.buttonCinco).performClick();
        mesas.findViewById(R.id.buttonDone).performClick();

        // the tap returns at once, the wait dialog up; the table opens when the server has answered
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(mesas).getNextStartedActivity());
        espera(() -> shadowOf(mesas).peekNextStartedActivity() != null);
        assertEquals(ActivityVen.class.getName(), shadowOf(mesas).getNextStartedActivity().getComponent().getClassName());
        assertTrue(WebServiceLocal.ExecutaComando("select vlock_last_terminal from venda_lock where vlock_celula = '5'", true).contains("CAIXA 1"));
    }
}
