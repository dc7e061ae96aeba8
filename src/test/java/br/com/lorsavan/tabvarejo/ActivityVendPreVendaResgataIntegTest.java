package br.com.lorsavan.tabvarejo;

import static br.com.lorsavan.tabvarejo.RetaguardaLocal.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.ListaPrePedidoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

/**
 * Importing a web pre-order: the sale's pre-order button of a store of the integrated ERP
 * (reference code INT) lists the back office's pre-orders; the one chosen is locked there and
 * becomes the sale here.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityVendPreVendaResgataIntegTest {

    private static final int EMPRESA = 462, LOJA = 3;
    private static final String SENHA = "senhaws462";

    @Rule
    public RetaguardaLocal retaguarda = new RetaguardaLocal();

    @Before
    public void lojaDoErpIntegrado() throws Exception {
        retaguarda.db.execSQLCRUD("update configuracao set cfg_empresa_id = " + EMPRESA + ", cfg_loja_id = " + LOJA
                + ", cfg_senha_ws = '" + SENHA + "'");
        // the store's layout, as the licence step keeps it, carries its reference code
        retaguarda.db.updateParameters("configuracao", cfg("cfg_oem_cod_ref",
                WebServiceJson.getConfigLayoutLoja(EMPRESA, LOJA, SENHA).getCodRef()), null, null);
        retaguarda.db.getConfigs();
    }

    private static android.content.ContentValues cfg(String coluna, String valor) {
        android.content.ContentValues cv = new android.content.ContentValues();
        cv.put(coluna, valor);
        return cv;
    }

    private static ActivityVendPreVendaResgataInteg abreDaVenda() {
        ActivityVen ven = Robolectric.buildActivity(ActivityVen.class).setup().get();
        ven.findViewById(R.id.imagebtn_prevendaresgata).performClick();
        return Robolectric.buildActivity(ActivityVendPreVendaResgataInteg.class,
                RetaguardaLocal.iniciada(ven, ActivityVendPreVendaResgataInteg.class)).setup().get();
    }

    @Test
    public void theChosenPreOrderIsLockedAtTheBackOfficeAndBecomesTheSale() throws Exception {
        ActivityVendPreVendaResgataInteg tela = abreDaVenda();
        ListView lista = tela.findViewById(R.id.listViewPrePedido);
        espera(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 2);
        assertEquals(5501, ((ListaPrePedidoJ) lista.getAdapter().getItem(0)).getCodPreVenda());

        lista.performItemClick(null, 0, 0);
        espera(tela::isFinishing);

        assertEquals("3", retaguarda.valor("select count(*) from venda_produto join venda on venda._id = vprod_vend_id "
                + "where vend_pre_venda_h = '5501' and vend_status = 'L'"));
        assertEquals("269.6", retaguarda.valor("select sum(vprod_total) from venda_produto"));
        assertEquals("Marcos Pereira", retaguarda.valor("select cli_nome from cliente join venda on vend_cli_id = cliente._id"));
        assertEquals("98765432100", ActivityVen.sCPF_CNPJZ);
        // locked at the back office: no other station gets it
        ListaPrePedidoJ[] restantes = WebServiceJson.getListaPrePedidos(LOJA, EMPRESA, SENHA);
        assertEquals(1, restantes.length);
        assertEquals(5502, restantes[0].getCodPreVenda());
    }

    @Test
    public void withTheBackOfficeDownTheListIsNotLoaded() {
        retaguarda.servidor.para();
        ActivityVendPreVendaResgataInteg tela = abreDaVenda();
        espera(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        Dialog alerta = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alerta.findViewById(R.id.tvTitle)).getText().toString().contains("Erro ao obter  Ordens de Serviço"));
        assertTrue(((TextView) alerta.findViewById(R.id.tvMessage)).getText().toString().contains("MENSAGEM"));
        assertEquals(null, ((ListView) tela.findViewById(R.id.listViewPrePedido)).getAdapter());
        assertEquals(0, DBAdapter.CONFIGS.get_cfg_dt_last_sinc().compareTo("20010101"));
    }
}
