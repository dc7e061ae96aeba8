package br.com.lorsavan.tabvarejo.acessorios;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorsavan.tabvarejo.ActivityVendPreVendaSupende;
import br.com.lorsavan.tabvarejo.RetaguardaLocal;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

/**
 * The comanda and pre-sale locks on the LAN server (the back-office stand-in's /WSPHP/), as a terminal
 * takes them.
 */
@RunWith(RobolectricTestRunner.class)
public class CompartilhadorTest {

    @Rule
    public RetaguardaLocal retaguarda = new RetaguardaLocal();

    @Test
    public void aFreeComandaIsLockedForAnOperatorWithAnApostropheInTheName() throws Exception {
        DBAdapter.CONFIGS.set_cfg_ip_servidor("192.168.15.20");
        DBAdapter.USER_LOGGED.set_usua_nome("JOANA D'ARC");
        Context ctx = RuntimeEnvironment.getApplication();

        assertEquals("", new Compartilhador(ctx).new ticketSemaforoTask().doInBackground("12", "JOANA D'ARC", "1", ctx));

        JSONArray trava = new JSONArray(WebServiceLocal.ExecutaComando("select vlock_last_user from venda_lock where vlock_celula = '12'", true));
        assertEquals("JOANA D'ARC", trava.getJSONObject(0).getJSONObject("resultado").getString("vlock_last_user"));
    }

    @Test
    public void aSuspendedPreSaleIsLockedForAnOperatorWithAnApostropheInTheName() throws Exception {
        DBAdapter.CONFIGS.set_cfg_ip_servidor("192.168.15.20");
        DBAdapter.USER_LOGGED.set_usua_nome("JOANA D'ARC");

        Robolectric.buildActivity(ActivityVendPreVendaSupende.class).get().setSemaforoStatus("P", "12", "MESA 5");

        JSONArray trava = new JSONArray(WebServiceLocal.ExecutaComando("select vlock_last_user from venda_lock where vlock_pre_venda_h = 'MESA 5'", true));
        assertEquals("JOANA D'ARC", trava.getJSONObject(0).getJSONObject("resultado").getString("vlock_last_user"));
    }
}
