package br.com.lorsavan.tabvarejo.android;

import static br.com.lorsavan.tabvarejo.RetaguardaLocal.espera;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jess.ui.TwoWayGridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.RetaguardaLocal;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

/**
 * The sales sent to the back office: by themselves when a counter sale is finished, and from
 * the sale screen's options ("P", "Sincronizar vendas"), where VendasUploadTask sends the sales not
 * yet sent and reports the result.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityVenRetaguardaTest {

    @Rule
    public RetaguardaLocal retaguarda = new RetaguardaLocal();

    private static String resultado(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(id);
        return t == null ? "" : t.getText().toString();
    }

    private void sincronizaPelasOpcoes() {
        ActivityVen ven = Robolectric.buildActivity(ActivityVen.class).setup().get();
        ven.findViewById(R.id.imagebtn_funcoes).performClick();
        PopupWindow opcoes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        opcoes.getContentView().findViewById(R.id.btnSincVendas).performClick();
        espera(() -> resultado(R.id.textViewTitle).length() > 0);
    }

    private static void toca(TwoWayGridView grade, int posicao) {
        grade.getAdapter().getView(posicao, null, grade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFinishedCounterSaleIsSentByItself() throws Exception {
        TabPrecoJ[] tabela = WebServiceJson.getTabeladePrecos(RetaguardaLocal.LOJA, RetaguardaLocal.EMPRESA, RetaguardaLocal.SENHA, "", "");
        retaguarda.db.InsertOrReplaceGruposJ(tabela, false);
        retaguarda.db.InsertOrReplaceProdutosBulk(tabela, false);
        retaguarda.db.insertSomeFormaPagto();
        ActivityMain.moduloativo = Modulos.Balcao;
        ActivityVen ven = Robolectric.buildActivity(ActivityVen.class).setup().get();
        toca((TwoWayGridView) ven.findViewById(R.id.gridViewGrupoProduto), 0);
        toca((TwoWayGridView) ven.findViewById(R.id.gridViewProduto), 0);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca((TwoWayGridView) ven.findViewById(R.id.gridViewFormaPagto), 0);
        ven.findViewById(R.id.btn_Done).performClick();

        espera(() -> "1".equals(retaguarda.valor("select vend_sinc from venda where vend_status = 'R'")));
        JsonArray cupons = retaguarda.recebido("cupons");
        assertEquals(1, cupons.size());
        assertEquals(18.9, cupons.get(0).getAsJsonObject().get("Valortotal").getAsDouble(), 0.001);
    }

    @Test
    public void theSalesNotYetSentReachTheBackOffice() throws Exception {
        int venda = retaguarda.vendaRecebida(18.9);

        sincronizaPelasOpcoes();

        assertEquals("Vendas enviadas", resultado(R.id.textViewTitle));
        assertEquals("Todas as vendas foram sincronizadas.", resultado(R.id.textViewMsg));
        assertEquals("1", retaguarda.valor("select vend_sinc from venda where _id = " + venda));
        JsonArray cupons = retaguarda.recebido("cupons");
        assertEquals(1, cupons.size());
        JsonObject cupom = cupons.get(0).getAsJsonObject();
        assertEquals(venda, cupom.get("Venda_id_pdv").getAsInt());
        assertEquals(18.9, cupom.get("Valortotal").getAsDouble(), 0.001);
        assertEquals(1, cupom.getAsJsonArray("Produtos").size());
    }

    @Test
    public void withTheBackOfficeDownTheSalesStayToBeSent() {
        int venda = retaguarda.vendaRecebida(18.9);
        retaguarda.servidor.para();

        sincronizaPelasOpcoes();

        assertEquals("Falha na sincronização", resultado(R.id.textViewTitle));
        assertEquals("1 venda(s) não enviada(s).", resultado(R.id.textViewMsg));
        assertEquals("0", retaguarda.valor("select vend_sinc from venda where _id = " + venda));
    }
}
