package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVendDeliverySearch;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.RetaguardaLocal;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

/**
 * Delivery orders: a new order's customer keyed in by phone and address, its fee
 * chosen, its items keyed in on the sale screen and the order back on the order grid, where the
 * order search finds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest extends VendaBase {

    private static final String FONE = "19988887777";

    /** The delivery screen as the tables screen's delivery button opens it. */
    private ActivityVendDelivery abreDelivery() {
        ActivityMain.moduloativo = Modulos.Delivery;
        return Robolectric.buildActivity(ActivityVendDelivery.class).setup().get();
    }

    private static void escreve(Dialog d, int id, String texto) {
        ((EditText) d.findViewById(id)).setText(texto);
    }

    /** "Novo pedido" and the customer form filled in (address as given) and saved; the form. */
    private static Dialog novoPedido(ActivityVendDelivery delivery, String endereco) {
        delivery.findViewById(R.id.btnNovoPedido).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        escreve(d, R.id.etFone, FONE);
        escreve(d, R.id.etNome, "ANA SOUZA");
        escreve(d, R.id.etEndereco, endereco);
        escreve(d, R.id.etEndNumero, "300");
        escreve(d, R.id.etBairro, "CENTRO");
        escreve(d, R.id.etCidade, "CAMPINAS");
        escreve(d, R.id.etUF, "SP");
        d.findViewById(R.id.btnSalvar).performClick();
        idle();
        return d;
    }

    private String valor(String sql) {
        Cursor c = db.execSQLQuery(sql);
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    @Test
    public void aNewOrderIsKeyedInWithItsFeeAndFoundAgain() {
        db.InsertOrReplaceTaxasJ("[{codigo:1, descricao:'VILA NOVA', valor:4.00}, {codigo:2, descricao:'BAIRRO ALTO', valor:7.50}]");
        ActivityVendDelivery delivery = abreDelivery();
        novoPedido(delivery, "RUA BARAO DE JAGUARA");

        // the fee list: the second fee is picked and the sale screen opens for the order
        ListView taxas = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listViewTaxaEntrega);
        assertEquals(2, taxas.getAdapter().getCount());
        taxas.performItemClick(null, 0, taxas.getAdapter().getItemId(0));
        Intent intent = shadowOf(delivery).getNextStartedActivity();
        assertEquals(ActivityVen.class.getName(), intent.getComponent().getClassName());
        assertEquals(7.5, ActivityVen.dValorServicoEntrega, 0.001);
        ActivityVen ven = Robolectric.buildActivity(ActivityVen.class, intent).setup().get();
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_concluir_pedido_delivery).performClick();
        idle();

        assertEquals("1", valor("select count(*) from cliente where cli_nome = 'ANA SOUZA'"));
        assertEquals("ANA SOUZA", valor("select cli_nome from venda join cliente on cliente._id = vend_cli_id where vend_pedido_id = '" + FONE + "'"));
        assertEquals("1", valor("select count(*) from venda_produto join venda on venda._id = vprod_vend_id where vend_pedido_id = '" + FONE + "'"));

        // the order grid and the order search show it; the order kept its fee and its tile reopens it
        assertEquals("PEDA 7.5", valor("select vend_status || ' ' || vend_vl_taxa from venda where vend_pedido_id = '" + FONE + "'"));
        ActivityVendDelivery grade = abreDelivery();
        GridView pedidos = (GridView) grade.findViewById(R.id.gridViewListaComanda);
        assertEquals(1, pedidos.getAdapter().getCount());
        pedidos.getAdapter().getView(0, null, pedidos).findViewWithTag(FONE).performClick();
        assertEquals(ActivityVen.class.getName(), shadowOf(grade).getNextStartedActivity().getComponent().getClassName());
        assertEquals(7.5, ActivityVen.dValorServicoEntrega, 0.001);
        ActivityVendDeliverySearch busca = Robolectric.buildActivity(ActivityVendDeliverySearch.class).setup().get();
        ((EditText) busca.findViewById(R.id.etSearchByName)).setText("ANA");
        ListView lista = (ListView) busca.findViewById(R.id.listViewOrders);
        assertEquals(1, lista.getAdapter().getCount());
        ((EditText) busca.findViewById(R.id.etSearchByName)).setText("PEDRO");
        assertEquals(0, lista.getAdapter().getCount());
    }

    // A new order keyed in with the first fee and one product, on its sale screen.
    private ActivityVen pedidoComTaxaEProduto() {
        db.InsertOrReplaceTaxasJ("[{codigo:1, descricao:'VILA NOVA', valor:4.00}]");
        ActivityVendDelivery delivery = abreDelivery();
        novoPedido(delivery, "RUA BARAO DE JAGUARA");
        ListView taxas = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listViewTaxaEntrega);
        taxas.performItemClick(null, 0, taxas.getAdapter().getItemId(0));
        ActivityVen ven = Robolectric.buildActivity(ActivityVen.class, shadowOf(delivery).getNextStartedActivity()).setup().get();
        tocaProduto(ven, 7, 2);
        return ven;
    }

    @Test
    public void theOrderSearchKeepsTheDiscountOfTheOrderBeingKeyedIn() {
        ActivityVen ven = pedidoComTaxaEProduto();
        String desconto = db.AlteraDesc_Conta(10, new Date(), Modulos.Delivery, 0);

        // the search lists the order, not paid yet; drawing its row leaves the discount as it is
        ActivityVendDeliverySearch busca = Robolectric.buildActivity(ActivityVendDeliverySearch.class).setup().get();
        ListView lista = (ListView) busca.findViewById(R.id.listViewOrders);
        lista.getAdapter().getView(0, null, lista);
        assertEquals(desconto, valor("select printf('%.2f', vend_vl_desc) from venda where vend_pedido_id = '" + FONE + "'"));
    }

    @Test
    public void aDispatchedOrderIsReceivedAndPaidFromTheGrid() {
        ActivityVen ven = pedidoComTaxaEProduto();
        ven.findViewById(R.id.imagebtn_expedicao).performClick();
        idle();
        assertEquals("PEDE", valor("select vend_status from venda where vend_pedido_id = '" + FONE + "'"));

        // the dispatched order's tile opens it in the payment step; paid in cash, it is received
        ActivityVendDelivery grade = abreDelivery();
        GridView pedidos = (GridView) grade.findViewById(R.id.gridViewListaComanda);
        pedidos.getAdapter().getView(0, null, pedidos).findViewWithTag(FONE).performClick();
        ActivityVen recebe = Robolectric.buildActivity(ActivityVen.class, shadowOf(grade).getNextStartedActivity()).setup().get();
        recebe.findViewById(R.id.button_nota20).performClick();
        toca(recebe.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        recebe.findViewById(R.id.btn_Done).performClick();
        idle();
        assertEquals("R 1", valor("select vend_status || ' ' || count(vfpag_vend_id) from venda join venda_formapagto on vfpag_vend_id = venda._id where vend_pedido_id = '" + FONE + "'"));
    }

    @Test
    public void anOrderWithoutAddressIsNotOpened() {
        ActivityVendDelivery delivery = abreDelivery();
        Dialog d = novoPedido(delivery, "");

        assertTrue(d.isShowing());
        assertNull(shadowOf(delivery).getNextStartedActivity());
        assertEquals("0", valor("select count(*) from cliente where cli_fone1 = '" + FONE + "'"));
        assertEquals("0", valor("select count(*) from venda"));
    }

    @Test
    public void anOrderWithAShortCepIsNotOpened() {
        ActivityVendDelivery delivery = abreDelivery();
        Dialog d = novoPedido(delivery, "");
        escreve(d, R.id.etEndereco, "RUA BARAO DE JAGUARA");
        escreve(d, R.id.etCEP, "1301");
        d.findViewById(R.id.btnSalvar).performClick();
        idle();

        assertTrue(d.isShowing());
        assertNull(shadowOf(delivery).getNextStartedActivity());
        assertEquals("0", valor("select count(*) from venda"));
    }

    @Test
    public void aCustomerWithAShortNameStaysOnTheFormMarked() {
        ActivityVendDelivery delivery = abreDelivery();
        Dialog d = novoPedido(delivery, "");
        escreve(d, R.id.etEndereco, "RUA BARAO DE JAGUARA");
        escreve(d, R.id.etNome, "AN");
        d.findViewById(R.id.btnSalvar).performClick();
        idle();

        assertTrue(d.isShowing());
        assertNotNull(((EditText) d.findViewById(R.id.etNome)).getError());
        assertEquals("0", valor("select count(*) from cliente where cli_nome = 'AN'"));
        assertEquals("0", valor("select count(*) from venda"));
    }

    @Test
    public void anOpenOrderOnASharedStationOpensOnceTheLockIsTakenWithoutHoldingTheScreen() throws Exception {
        java.io.File pasta = java.nio.file.Files.createTempDirectory("retaguarda").toFile();
        retaguarda.ServidorRetaguarda servidor = retaguarda.ServidorRetaguarda.inicia(0, new java.io.File(pasta, "retaguarda.json"));
        System.setProperty(br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        try {
            ActivityVendDelivery grade = abreDelivery();
            br.com.lorsavan.tabvarejo.dm.PedidoListaAdapter pedidos = (br.com.lorsavan.tabvarejo.dm.PedidoListaAdapter)
                    ((GridView) grade.findViewById(R.id.gridViewListaComanda)).getAdapter();
            java.net.URI uri = java.net.URI.create(servidor.url());
            configura("cfg_empresa_id", 7);
            configura("cfg_loja_id", 1);
            configura("cfg_senha_ws", "senhaws7");
            configura("cfg_nome_estacao", "CAIXA 1");
            configura("cfg_ip_servidor", uri.getHost() + ":" + uri.getPort());
            configura("cfg_eh_servidor", 1);
            configura("cfg_compartilha_aux", 1);

            // the tap returns at once, the wait dialog up; the order opens when this station holds its lock
            pedidos.Show_Done(grade, FONE, 1, "ANA SOUZA", "", 0);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(grade).getNextStartedActivity());
            br.com.lorsavan.tabvarejo.RetaguardaLocal.espera(() -> shadowOf(grade).peekNextStartedActivity() != null);
            assertEquals(ActivityVen.class.getName(), shadowOf(grade).getNextStartedActivity().getComponent().getClassName());
            String lock = br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal.ExecutaComando(
                    "select vlock_status, vlock_last_terminal from venda_lock where vlock_celula = '" + FONE + "'", true);
            assertTrue(lock, lock.contains("PEDL") && lock.contains("CAIXA 1"));
        } finally {
            System.clearProperty(br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda.PROPRIEDADE);
            servidor.para();
        }
    }

    /** The back office stand-in on a free port, reached through the app.backoffice setting. */
    private static retaguarda.ServidorRetaguarda sobeRetaguarda() throws Exception {
        java.io.File pasta = java.nio.file.Files.createTempDirectory("retaguarda").toFile();
        retaguarda.ServidorRetaguarda servidor = retaguarda.ServidorRetaguarda.inicia(0, new java.io.File(pasta, "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        return servidor;
    }

    @Test
    public void aCustomerKnownByTheBackOfficeFillsTheFormWithoutHoldingThePhoneKey() throws Exception {
        retaguarda.ServidorRetaguarda servidor = sobeRetaguarda();
        try {
            WebServiceRest.getToken("7", "senhaws7", "api-7-retaguarda", "password", "pdv7");
            abreDelivery().findViewById(R.id.btnNovoPedido).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            escreve(d, R.id.etFone, "11999990000");

            // the key returns at once; the back office's customer of that phone fills the form when it answers
            EditText nome = d.findViewById(R.id.etNome);
            assertEquals("", nome.getText().toString());
            RetaguardaLocal.espera(() -> nome.getText().toString().equals("Ana Souza"));
            assertEquals("01001000", ((EditText) d.findViewById(R.id.etCEP)).getText().toString());
            RetaguardaLocal.espera(() -> d.findViewById(R.id.progressBarCEP).getVisibility() == View.INVISIBLE);
        } finally {
            WebServiceRest.sTokenResult = "";
            System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
            servidor.para();
        }
    }

    @Test
    public void aCepFillsTheAddressWithoutHoldingTheScreen() throws Exception {
        retaguarda.ServidorRetaguarda servidor = sobeRetaguarda();
        try {
            abreDelivery().findViewById(R.id.btnNovoPedido).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            escreve(d, R.id.etCEP, "01310100");

            // the key returns at once, the spinner turning; the answer fills the address and stops the spinner
            View espera = d.findViewById(R.id.progressBarCEP);
            assertEquals(View.VISIBLE, espera.getVisibility());
            EditText endereco = d.findViewById(R.id.etEndereco);
            RetaguardaLocal.espera(() -> endereco.getText().toString().equals("AVENIDA PAULISTA"));
            assertEquals("SAO PAULO", ((EditText) d.findViewById(R.id.etCidade)).getText().toString());
            assertEquals(View.INVISIBLE, espera.getVisibility());
        } finally {
            System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
            servidor.para();
        }
    }
}
