package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento;
import br.com.lorsavan.tabvarejo.android.ActivityVendCarrinho;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Pagamento;
import br.com.lorsavan.tabvarejo.utils.AutoServiceSession;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import retaguarda.ServidorRetaguarda;

/**
 * The self-service kiosk (autonomous): the customer identifies by CPF (the back office knows her),
 * picks products on the kiosk, checks the cart and goes on to pay; then the rules it rests on
 * (the watchdog that discards an abandoned cart).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAtendimentoTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;
    private DBAdapter db;

    @Before
    public void abre() throws Exception {
        servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        db = LojaTeste.abre();
        db.execSQLCRUD("update configuracao set cfg_empresa_id = " + RetaguardaLocal.EMPRESA + ", cfg_loja_id = "
                + RetaguardaLocal.LOJA + ", cfg_senha_ws = '" + RetaguardaLocal.SENHA + "', cfg_retaguarda = 1,"
                + " cfg_auto_servico = 1, cfg_auto_servico_tipo = 'AUTONOMO'");
        db.getConfigs();
        limpaCarrinho();
    }

    @After
    public void fecha() {
        limpaCarrinho();
        AutoServiceSession.clear();
        Utils.sBody_username = "";
        Utils.sBody_password = "";
        WebServiceRest.sTokenResult = "";
        WebServiceRest.sTokenDateExpires = "";
        DBAdapter.iTimeoutAutoServicoWatchDog = 0;
        DBAdapter.iTimeoutAutoServicoScreenSaver = 0;
        DBAdapter.isEnableAutoServicoWatchDog = false;
        LojaTeste.aguardaTarefas();
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
        db.close();
    }

    private static void limpaCarrinho() {
        ActivityVenAutoAtendimento.iQtdeProdutos = 0;
        ActivityVenAutoAtendimento.dPrecoTotal = 0;
        ActivityVenAutoAtendimento.lstprodutosSelecionados = new ArrayList<>();
        ActivityVendCarrinho.sCPF_CNPJ = "";
    }

    @Test
    public void identifiedCustomerPicksProductsAndGoesToPayment() {
        ActivityIntroAutoService intro = Robolectric.buildActivity(ActivityIntroAutoService.class).setup().get();
        // o acesso à API da retaguarda, que a sincronização em segundo plano traz
        RetaguardaLocal.espera(() -> !Utils.sBody_password.isEmpty());
        intro.findViewById(R.id.btnCpf).performClick();
        Dialog cpf = ShadowDialog.getLatestDialog();
        ((EditText) cpf.findViewById(R.id.etCpf)).setText("12345678909");
        cpf.findViewById(R.id.btnDialogInformCpfConfirm).performClick();
        RetaguardaLocal.espera(() -> LojaTeste.dialogo().contains("Verifique se os seus dados"));
        Dialog dados = ShadowDialog.getLatestDialog();
        assertEquals("ana@cliente.example", ((EditText) dados.findViewById(R.id.etEmail)).getText().toString());
        dados.findViewById(R.id.btnNextOrRegister).performClick();
        assertEquals("Ana Souza", AutoServiceSession.getNome());

        Intent i = RetaguardaLocal.iniciada(intro, ActivityVenAutoAtendimento.class);
        ActivityVenAutoAtendimento quiosque = Robolectric.buildActivity(ActivityVenAutoAtendimento.class, i).setup().get();
        GridView grade = quiosque.findViewById(R.id.gridViewListaProdutos);
        View cafe = grade.getAdapter().getView(posicao(grade, "CAFE"), null, grade);
        cafe.findViewById(R.id.textViewAdiciona).performClick();
        cafe.findViewById(R.id.textViewAdiciona).performClick();
        assertEquals("Ver carrinho: R$ 10.00", ((TextView) quiosque.findViewById(R.id.textViewTotalCarrinho)).getText().toString());

        quiosque.findViewById(R.id.barraCarrinho).performClick();
        i = RetaguardaLocal.iniciada(quiosque, ActivityVendCarrinho.class);
        ActivityVendCarrinho carrinho = Robolectric.buildActivity(ActivityVendCarrinho.class, i).setup().get();
        assertEquals("TOTAL COMPRA: R$ 10.00", ((TextView) carrinho.findViewById(R.id.textViewTotalCompra)).getText().toString());
        carrinho.findViewById(R.id.botaoPagar).performClick();

        i = RetaguardaLocal.iniciada(carrinho, ActivityVendMeioPagamento.class);
        assertEquals(10.0, ((Pagamento) i.getParcelableExtra("pagamento")).getAmount(), 0.001);
        ActivityVendMeioPagamento pagamento = Robolectric.buildActivity(ActivityVendMeioPagamento.class, i).setup().get();
        assertEquals("R$ 10.00", ((TextView) pagamento.findViewById(R.id.textViewValores)).getText().toString());
        assertEquals("12345678909", ((TextView) pagamento.findViewById(R.id.textViewCPF)).getText().toString());
        // no autoatendimento não se paga em dinheiro: o cliente escolhe cartão ou PIX
        assertEquals(View.GONE, pagamento.findViewById(R.id.btnDinheiro).getVisibility());
        assertEquals(View.VISIBLE, pagamento.findViewById(R.id.btnDebito).getVisibility());
    }

    private static int posicao(GridView grade, String nome) {
        for (int p = 0; p < grade.getAdapter().getCount(); p++) {
            if (nome.equals(((br.com.lorsavan.tabvarejo.dm.ProdutoAuto) grade.getAdapter().getItem(p)).getsNome())) {
                return p;
            }
        }
        throw new AssertionError(nome + " not on the kiosk");
    }
}
