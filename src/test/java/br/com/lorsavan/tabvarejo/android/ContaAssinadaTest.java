package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import br.com.lorsavan.tabvarejo.ActivityVendCustomerSignedBill;
import br.com.lorsavan.tabvarejo.ActivityVendCustomerSignedBillInfo;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import retaguarda.ServidorRetaguarda;

/**
 * Conta assinada: a venda lançada na conta da cliente (Ana Souza, limite 200,00 na retaguarda) e o
 * pagamento do extrato pela tela da conta assinada (ActivityLogin, código 35).
 */
@RunWith(RobolectricTestRunner.class)
public class ContaAssinadaTest extends VendaBase {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;
    private File dados;
    private String forma;

    @Before
    public void abreRetaguarda() throws Exception {
        dados = new File(pasta.getRoot(), "retaguarda.json");
        servidor = ServidorRetaguarda.inicia(0, dados);
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        db.execSQLCRUD("update configuracao set cfg_empresa_id = 7, cfg_loja_id = 1, cfg_senha_ws = 'senhaws7', cfg_retaguarda = 1");
        db.getConfigs();
        // o token que o início do app obtém
        WebServiceRest.getToken("7", "senhaws7", "api-7-retaguarda", "password", "pdv7");
        db.createFormaPagto("CONTA ASSINADA", 9, 1, 0, 1, "", "");
        db.execSQLCRUD("update formapagto set form_pag_is_conta_assinada = 1 where form_pag_descricao = 'CONTA ASSINADA'");
        Cursor f = db.execSQLQuery("select _id from formapagto where form_pag_descricao = 'CONTA ASSINADA'");
        f.moveToFirst();
        forma = f.getString(0);
        f.close();
    }

    @After
    public void fechaRetaguarda() {
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        WebServiceRest.sTokenResult = "";
        servidor.para();
    }

    private static void espera(BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 100 && !condicao.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(aviso(), condicao.getAsBoolean());
    }

    private static String texto(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Escolhe a cliente "Ana" no diálogo da forma conta assinada e continua. */
    private static void escolheCliente() throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editTextSignedBillNameOrPhoneOrId)).setText("Ana");
        ListView lista = d.findViewById(R.id.listViewSignedBillCustomers);
        espera(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 1);
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
        d.findViewById(R.id.buttonContinuar).performClick();
    }

    @Test
    public void vendaNaContaEPagamentoDoExtrato() throws Exception {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, Integer.parseInt(forma));
        escolheCliente();
        ven.findViewById(R.id.btn_Done).performClick();
        Cursor c = db.execSQLQuery("select vend_status from venda");
        assertTrue(c.moveToFirst());
        assertEquals("R", c.getString(0));
        c.close();

        // a tela da conta assinada envia as vendas pendentes e acha a cliente com o saldo que lhe resta
        ActivityVendCustomerSignedBill conta = Robolectric.buildActivity(ActivityVendCustomerSignedBill.class).setup().get();
        ((EditText) conta.findViewById(R.id.editTextSearchCustomerSignedBill)).setText("Ana");
        ListView clientes = conta.findViewById(R.id.listViewSignedBillCustomers);
        espera(() -> clientes.getAdapter() != null && clientes.getAdapter().getCount() == 1);
        android.view.View linha = clientes.getAdapter().getView(0, null, clientes);
        assertEquals(String.format("%1$,.2f", 193.0), ((TextView) linha.findViewById(R.id.tvAmountBalance)).getText().toString());
        clientes.performItemClick(linha, 0, 0);
        Intent extrato = shadowOf(conta).getNextStartedActivity();

        ActivityVendCustomerSignedBillInfo info = Robolectric.buildActivity(ActivityVendCustomerSignedBillInfo.class, extrato).setup().get();
        espera(() -> texto(info, R.id.tvDebitAmount).equals(String.format("%1$,.2f", 7.0)));
        assertEquals(String.format("%1$,.2f", -7.0), texto(info, R.id.tvBalanceAmount));

        // pagamento do extrato em dinheiro: gravado, enviado à retaguarda, o saldo volta a zero
        shadowOf(info).clickMenuItem(R.id.it_pay);
        Dialog pagamento = ShadowDialog.getLatestDialog();
        ((EditText) pagamento.findViewById(R.id.editTextValue)).setText("700");
        pagamento.findViewById(R.id.buttonContinuar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        espera(() -> texto(info, R.id.tvBalanceAmount).equals(String.format("%1$,.2f", 0.0)));
        assertEquals(String.format("%1$,.2f", 7.0), texto(info, R.id.tvCreditAmount));
        c = db.execSQLQuery("select ca_valor, ca_sinc, ca_codigo from contaassinada");
        assertTrue(c.moveToFirst());
        assertEquals(7.0, c.getDouble(0), 0.001);
        assertEquals(1, c.getInt(1));
        assertEquals(15, c.getInt(2));
        c.close();
        impressoCom("7");
        JsonArray pagos = JsonParser.parseString(Files.readString(dados.toPath())).getAsJsonObject().getAsJsonArray("empresas")
                .get(0).getAsJsonObject().getAsJsonObject("recebido").getAsJsonArray("contasAssinadas");
        assertEquals(1, pagos.size());
    }

    @Test
    public void vendaAcimaDoSaldoDaContaNaoELancada() throws Exception {
        db.Lanca_Item("", 1, 250.0, 1, 7, 1, 1, br.com.lorsavan.tabvarejo.dm.DBAdapter.USER_LOGGED.get_id(), 0, new java.util.Date());
        ActivityVen ven = abreVenda();
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, Integer.parseInt(forma));
        escolheCliente();
        assertTrue(aviso(), aviso().startsWith("Saldo insuficiente"));
        Cursor c = db.execSQLQuery("select count(*) from venda_tef");
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        c.close();
    }
}
