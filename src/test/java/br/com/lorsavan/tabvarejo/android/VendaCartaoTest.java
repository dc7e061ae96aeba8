package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.MyForegroundService;
import br.com.getnet.pagamento.ActivityPagamentoGetNet;
import br.com.ifood.pago.ActivityPagamentoIfood;
import br.com.lorsavan.tabvarejo.ActivityIfood;
import br.com.lorsavan.tabvarejo.dm.FormaPagamentoAdapter;
import br.com.quaneren.veromobile.ActivityPagamento;
import br.com.softwareexpress.sitef.msitef.ActivityCliSiTef;
import br.com.cielo.lio.ActivityPagamentoLio;
import br.com.stonesdk.integration.activities.PosTransactionActivity;
import com.fiserv.sitef.salesapp.ActivityTransacao;

/**
 * Venda de balcão paga com cartão pelo app de pagamento (M-SiTef, o stand-in de stubs/): o botão da
 * forma de pagamento manda o pedido, a resposta volta à tela de vendas e fica em venda_tef.
 */
@RunWith(RobolectricTestRunner.class)
public class VendaCartaoTest extends VendaBase {

    private static final int DEBITO = 3;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void appDePagamento() {
        configura("cfg_tef_house", "SITEF");
        configura("cfg_imprime_tkt", 1);
        ComponentName msitef = new ComponentName("br.com.softwareexpress.sitef.msitef", ActivityCliSiTef.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(msitef);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(msitef, new IntentFilter(ActivityCliSiTef.ACTION));
    }

    @After
    public void semChecagem() {
        shadowOf(app).checkActivities(false);
    }

    /** Café lançado, pagamento em débito: o pedido que o app de pagamento recebe. */
    private Intent pagaNoDebito(ActivityVen ven) {
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        ShadowActivity.IntentForResult pedido = shadowOf(ven).getNextStartedActivityForResult();
        assertEquals(ActivityVendComanda.REQUESTCODE_MSITEF, pedido.requestCode);
        return pedido.intent;
    }

    /** O app de pagamento (achado pelo sistema para a ação) atende com a tecla dada; a resposta volta à venda. */
    private void atende(ActivityVen ven, Intent pedido, int tecla) {
        ComponentName quem = app.getPackageManager().resolveActivity(pedido, 0).getComponentInfo().getComponentName();
        assertEquals(ActivityCliSiTef.class.getName(), quem.getClassName());
        Activity msitef = Robolectric.buildActivity(ActivityCliSiTef.class, new Intent(pedido)).setup().get();
        if (tecla == 0) {
            msitef.onBackPressed();
        } else {
            msitef.findViewById(tecla).performClick();
        }
        shadowOf(ven).receiveResult(pedido, shadowOf(msitef).getResultCode(), shadowOf(msitef).getResultIntent());
        idle();
    }

    @Test
    public void debitoAprovadoGuardaATransacaoEAVendaSaiComOComprovante() throws Exception {
        ActivityVen ven = abreVenda();
        Intent pedido = pagaNoDebito(ven);
        assertEquals(ActivityCliSiTef.ACTION, pedido.getAction());
        assertEquals("450", pedido.getStringExtra("valor"));
        assertEquals("2", pedido.getStringExtra("modalidade"));
        // o PDV fica no ar enquanto o app de pagamento está na frente
        assertEquals(MyForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        atende(ven, pedido, ActivityCliSiTef.APROVAR);
        Cursor tef = db.execSQLQuery("select vtef_meio_pagto, vtef_bandeira, vtef_nsu, vtef_comprovante, vfpag_valor "
                + "from venda_tef join venda_formapagto on venda_formapagto._id = vtef_vfpag_id");
        assertTrue(tef.moveToFirst());
        assertEquals("SITEF", tef.getString(0));
        assertEquals("DEBITO MASTERCARD", tef.getString(1));
        assertEquals(1, tef.getInt(2));
        assertTrue(tef.getString(3), tef.getString(3).startsWith("VIA ESTABELECIMENTO\nDEBITO MASTERCARD"));
        assertEquals(4.50, tef.getDouble(4), 0.001);
        tef.close();

        ven.findViewById(R.id.btn_Done).performClick();
        impressoCom("TOTAL: 4.50\nCARTAO DEBITO: 4.50\n");
        Cursor venda = db.execSQLQuery("select vend_status from venda");
        assertTrue(venda.moveToFirst());
        assertEquals("R", venda.getString(0));
        venda.close();
    }

    @Test
    public void cartaoNegadoOuPagamentoCanceladoDesfazOLancamento() {
        ActivityVen ven = abreVenda();
        atende(ven, pagaNoDebito(ven), ActivityCliSiTef.NEGAR);
        assertEquals("Transação Cancelada com código retorno:5", aviso());
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));

        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        Intent pedido = shadowOf(ven).getNextStartedActivityForResult().intent;
        assertEquals(1, db.getnumFormaPagto(ActivityMain.moduloativo));
        atende(ven, pedido, 0);
        assertEquals("Operação de Pagamento com Cartão Cancelada!", aviso());
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));

        // o app Vero nega com ERRO
        configura("cfg_tef_house", "VERO");
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        pedido = shadowOf(ven).getNextStartedActivityForResult().intent;
        assertEquals(ActivityPagamento.PAGAR, pedido.getAction());
        Activity vero = Robolectric.buildActivity(ActivityPagamento.class, new Intent(pedido)).setup().get();
        vero.findViewById(ActivityPagamento.NEGAR).performClick();
        shadowOf(ven).receiveResult(pedido, shadowOf(vero).getResultCode(), shadowOf(vero).getResultIntent());
        idle();
        assertEquals("Transação não autorizada: TRANSACAO NEGADA", aviso());
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));

        // o app GetNet nega (result 1) e cancela (result 2)
        configura("cfg_tef_house", "GETNET");
        atendeGetNet(ven, pedeGetNet(ven), ActivityPagamentoGetNet.NEGAR);
        assertEquals("Transação não autorizada: TRANSACAO NEGADA", aviso());
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));
        atendeGetNet(ven, pedeGetNet(ven), ActivityPagamentoGetNet.CANCELAR);
        assertEquals("Operação de Pagamento com Cartão Cancelada!", aviso());
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));

        // o SiTef Sales App nega com seu código de resposta
        configura("cfg_tef_house", "SALES");
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        pedido = shadowOf(ven).getNextStartedActivityForResult().intent;
        atendePor(ven, pedido, ActivityTransacao.class, new IntentFilter(ActivityTransacao.ACTION), ActivityTransacao.NEGAR);
        assertEquals("Transação Cancelada com código retorno:5", aviso());
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));

        // o app iFood Pago nega (status ERROR) e cancela
        configura("cfg_tef_house", "IFOOD PAGO");
        pagaNoIfood(ven, ActivityPagamentoIfood.NEGAR);
        assertEquals("Operação de Pagamento com Cartão Cancelada!", aviso());
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));
        pagaNoIfood(ven, ActivityPagamentoIfood.CANCELAR);
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));

        // o app Cielo nega pelo deep link de retorno
        configura("cfg_tef_house", "CIELO");
        pagaNaCielo(ven, ActivityPagamentoLio.NEGAR);
        assertEquals("Transação não autorizada: TRANSACAO NEGADA", aviso());
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));
        Cursor tef = db.execSQLQuery("select count(*) from venda_tef");
        assertTrue(tef.moveToFirst());
        assertEquals(0, tef.getInt(0));
        tef.close();
    }

    /** Débito pela grade com o app GetNet: o pedido que ele recebe pelo deep link. */
    private Intent pedeGetNet(ActivityVen ven) {
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        ShadowActivity.IntentForResult pedido = shadowOf(ven).getNextStartedActivityForResult();
        assertEquals(ActivityVen.REQUEST_GETNET, pedido.requestCode);
        return pedido.intent;
    }

    /** O app GetNet, achado pelo sistema para o deep link, atende com a tecla dada; a resposta volta à venda. */
    private void atendeGetNet(ActivityVen ven, Intent pedido, int tecla) {
        IntentFilter filtro = new IntentFilter(Intent.ACTION_VIEW);
        filtro.addDataScheme(ActivityPagamentoGetNet.SCHEME);
        filtro.addDataAuthority(ActivityPagamentoGetNet.HOST, null);
        atendePor(ven, pedido, ActivityPagamentoGetNet.class, filtro, tecla);
    }

    /** O app de pagamento instalado para o filtro, achado pelo sistema, atende com a tecla dada. */
    private void atendePor(ActivityVen ven, Intent pedido, Class<? extends Activity> classe, IntentFilter filtro, int tecla) {
        ComponentName quem = new ComponentName(classe.getPackage().getName(), classe.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(quem);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(quem, filtro);
        assertEquals(classe.getName(), app.getPackageManager().resolveActivity(pedido, 0).getComponentInfo().name);
        Activity outro = Robolectric.buildActivity(classe, new Intent(pedido)).setup().get();
        outro.findViewById(tecla).performClick();
        shadowOf(ven).receiveResult(pedido, shadowOf(outro).getResultCode(), shadowOf(outro).getResultIntent());
        idle();
    }

    @Test
    public void getNetAprovadoGuardaATransacao() {
        configura("cfg_tef_house", "GETNET");
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        Intent pedido = pedeGetNet(ven);
        assertEquals("getnet://pagamento/v3/payment", pedido.getDataString());
        assertEquals("000000000450", pedido.getStringExtra("amount"));
        assertEquals("debit", pedido.getStringExtra("paymentType"));

        atendeGetNet(ven, pedido, ActivityPagamentoGetNet.APROVAR);
        Cursor tef = db.execSQLQuery("select vtef_meio_pagto, vtef_bandeira, vtef_nsu, vtef_comprovante, vfpag_valor "
                + "from venda_tef join venda_formapagto on venda_formapagto._id = vtef_vfpag_id");
        assertTrue(tef.moveToFirst());
        assertEquals("GETNET", tef.getString(0));
        assertEquals("DEBITO VISA", tef.getString(1));
        assertEquals(1, tef.getInt(2));
        assertTrue(tef.getString(3), tef.getString(3).contains("CARTAO: 411111****1111\nCLIENTE TESTE"));
        assertTrue(tef.getString(3), tef.getString(3).contains("TOTAL :   R$ 4,50"));
        assertEquals(4.50, tef.getDouble(4), 0.001);
        tef.close();
    }

    @Test
    public void salesAppAprovadoGuardaATransacao() {
        configura("cfg_tef_house", "SALES");
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        ShadowActivity.IntentForResult pedido = shadowOf(ven).getNextStartedActivityForResult();
        assertEquals(ActivityVendComanda.REQUESTCODE_SALES_APP, pedido.requestCode);
        assertEquals("450", pedido.intent.getStringExtra("transactionAmount"));
        assertEquals("2", pedido.intent.getStringExtra("functionId"));

        atendePor(ven, pedido.intent, ActivityTransacao.class, new IntentFilter(ActivityTransacao.ACTION), ActivityTransacao.APROVAR);
        Cursor tef = db.execSQLQuery("select vtef_meio_pagto, vtef_bandeira, vtef_nsu, vtef_comprovante, vfpag_valor "
                + "from venda_tef join venda_formapagto on venda_formapagto._id = vtef_vfpag_id");
        assertTrue(tef.moveToFirst());
        assertEquals("SALES", tef.getString(0));
        assertEquals("DEBITO ELO", tef.getString(1));
        assertEquals(1, tef.getInt(2));
        assertTrue(tef.getString(3), tef.getString(3).startsWith("VIA ESTABELECIMENTO\nDEBITO ELO"));
        assertEquals(4.50, tef.getDouble(4), 0.001);
        tef.close();
    }

    @Test
    public void stoneSdkAprovadoGuardaATransacao() {
        configura("cfg_tef_house", "STONE");
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("P2-B"); // terminal com o pinpad embarcado: o app Stone SDK
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        ShadowActivity.IntentForResult pedido = shadowOf(ven).getNextStartedActivityForResult();
        assertEquals(ActivityVendComanda.REQUESTCODE_STONE_SDK, pedido.requestCode);
        assertEquals("450", pedido.intent.getStringExtra("Amount"));
        assertEquals("D", pedido.intent.getStringExtra("PaymentType"));

        atendePor(ven, pedido.intent, PosTransactionActivity.class, new IntentFilter(PosTransactionActivity.ACTION),
                PosTransactionActivity.APROVAR);
        Cursor tef = db.execSQLQuery("select vtef_meio_pagto, vtef_bandeira, vtef_nsu, vtef_comprovante, vfpag_valor "
                + "from venda_tef join venda_formapagto on venda_formapagto._id = vtef_vfpag_id");
        assertTrue(tef.moveToFirst());
        assertEquals("STONE", tef.getString(0));
        assertEquals("DEBITO MASTERCARD", tef.getString(1));
        assertEquals(1, tef.getInt(2));
        assertTrue(tef.getString(3), tef.getString(3).startsWith("VIA ESTABELECIMENTO\nDEBIT MASTERCARD"));
        assertTrue(tef.getString(3), tef.getString(3).contains("VIA CLIENTE\nDEBIT MASTERCARD"));
        assertEquals(4.50, tef.getDouble(4), 0.001);
        tef.close();
    }

    /**
     * Débito pela grade com o app Cielo: ActivityCielo chama o app pelo deep link lio://, o app atende com a
     * tecla dada e volta pelo deep link de retorno a ActivityCielo, cujo resultado volta à venda.
     */
    private void pagaNaCielo(ActivityVen ven, int tecla) {
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        ShadowActivity.IntentForResult pedido = shadowOf(ven).getNextStartedActivityForResult();
        assertEquals(ActivityVen.REQUEST_CIELO, pedido.requestCode);
        ActivityController<ActivityCielo> cielo = Robolectric.buildActivity(ActivityCielo.class, pedido.intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent deepLink = shadowOf(cielo.get()).getNextStartedActivity();
        assertEquals("lio", deepLink.getData().getScheme());
        ComponentName lio = new ComponentName("br.com.cielo.lio", ActivityPagamentoLio.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(lio);
        IntentFilter filtro = new IntentFilter(Intent.ACTION_VIEW);
        filtro.addDataScheme(ActivityPagamentoLio.SCHEME);
        filtro.addDataAuthority(ActivityPagamentoLio.HOST, null);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(lio, filtro);
        assertEquals(ActivityPagamentoLio.class.getName(), app.getPackageManager().resolveActivity(deepLink, 0).getComponentInfo().name);
        Activity app2 = Robolectric.buildActivity(ActivityPagamentoLio.class, deepLink).setup().get();
        app2.findViewById(tecla).performClick();
        Intent retorno = shadowOf(app2).getNextStartedActivity();
        assertEquals(ActivityCielo.class.getName(), app.getPackageManager().resolveActivity(retorno, 0).getComponentInfo().name);
        cielo.newIntent(retorno);
        assertTrue(cielo.get().isFinishing());
        shadowOf(ven).receiveResult(pedido.intent, shadowOf(cielo.get()).getResultCode(), shadowOf(cielo.get()).getResultIntent());
        idle();
    }

    @Test
    public void cieloAprovadoGuardaATransacao() {
        configura("cfg_tef_house", "CIELO");
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        pagaNaCielo(ven, ActivityPagamentoLio.APROVAR);
        Cursor tef = db.execSQLQuery("select vtef_meio_pagto, vtef_bandeira, vtef_nsu, vtef_comprovante, vfpag_valor "
                + "from venda_tef join venda_formapagto on venda_formapagto._id = vtef_vfpag_id");
        assertTrue(tef.moveToFirst());
        assertEquals("CIELO", tef.getString(0));
        assertEquals("VISA", tef.getString(1));
        assertEquals(1, tef.getInt(2));
        assertTrue(tef.getString(3), tef.getString(3).contains("DEBITO A VISTA\nVISA 433333******3333\nVALOR: 4.50"));
        assertEquals(4.50, tef.getDouble(4), 0.001);
        tef.close();
    }

    /**
     * Débito pela grade com o app iFood Pago: ActivityIfood chama o app pelo deep link make-payment, o app atende
     * com a tecla dada na mesma intent e o resultado de ActivityIfood volta à venda.
     */
    private void pagaNoIfood(ActivityVen ven, int tecla) {
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        ShadowActivity.IntentForResult pedido = shadowOf(ven).getNextStartedActivityForResult();
        assertEquals(FormaPagamentoAdapter.REQUESTCODE_IFOOD_PAGO, pedido.requestCode);
        ActivityIfood ifood = Robolectric.buildActivity(ActivityIfood.class, new Intent(pedido.intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult deepLink = shadowOf(ifood).getNextStartedActivityForResult();
        IntentFilter filtro = new IntentFilter(Intent.ACTION_VIEW);
        filtro.addDataScheme(ActivityPagamentoIfood.SCHEME);
        filtro.addDataAuthority(ActivityPagamentoIfood.HOST, null);
        ComponentName quem = new ComponentName("br.com.ifood.pago", ActivityPagamentoIfood.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(quem);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(quem, filtro);
        assertEquals(ActivityPagamentoIfood.class.getName(), app.getPackageManager().resolveActivity(deepLink.intent, 0).getComponentInfo().name);
        Activity app2 = Robolectric.buildActivity(ActivityPagamentoIfood.class, new Intent(deepLink.intent)).setup().get();
        app2.findViewById(tecla).performClick();
        shadowOf(ifood).receiveResult(deepLink.intent, shadowOf(app2).getResultCode(), shadowOf(app2).getResultIntent());
        assertTrue(ifood.isFinishing());
        shadowOf(ven).receiveResult(pedido.intent, shadowOf(ifood).getResultCode(), shadowOf(ifood).getResultIntent());
        idle();
    }

    @Test
    public void ifoodRecriadoNaoPedeOPagamentoDeNovo() {
        Intent pedido = new Intent(app, ActivityIfood.class).putExtra("amount", "450").putExtra("paymentType", "DEBIT");
        ActivityController<ActivityIfood> ifood = Robolectric.buildActivity(ActivityIfood.class, pedido).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(ifood.get()).getNextStartedActivityForResult().intent.getDataString().contains("make-payment"));
        ifood.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(ifood.get()).getNextStartedActivityForResult());
    }

    @Test
    public void ifoodCreditoParceladoLevaAsParcelasNoPedido() throws Exception {
        Intent pedido = new Intent(app, ActivityIfood.class).putExtra("amount", "9000").putExtra("paymentType", "CREDIT")
                .putExtra("installments", "3");
        ActivityIfood ifood = Robolectric.buildActivity(ActivityIfood.class, pedido).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String conteudo = shadowOf(ifood).getNextStartedActivityForResult().intent.getData().getQueryParameter("content");
        org.json.JSONObject json = new org.json.JSONObject(new String(android.util.Base64.decode(conteudo, android.util.Base64.DEFAULT),
                java.nio.charset.StandardCharsets.UTF_8));
        assertEquals("CREDIT", json.getString("paymentMethod"));
        assertEquals(3, json.optInt("installments"));
    }

    @Test
    public void ifoodAprovadoGuardaATransacao() {
        configura("cfg_tef_house", "IFOOD PAGO");
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        pagaNoIfood(ven, ActivityPagamentoIfood.APROVAR);
        Cursor tef = db.execSQLQuery("select vtef_meio_pagto, vtef_bandeira, vtef_nsu_estendido, vtef_transacao_id, vtef_comprovante, vfpag_valor "
                + "from venda_tef join venda_formapagto on venda_formapagto._id = vtef_vfpag_id");
        assertTrue(tef.moveToFirst());
        assertEquals("IFOOD PAGO", tef.getString(0));
        assertEquals("MASTERCARD", tef.getString(1));
        assertEquals("000001", tef.getString(2));
        assertFalse(tef.getString(3).isEmpty());
        assertTrue(tef.getString(4), tef.getString(4).contains("Status: SUCCESS\nNSU: 000001\nBandeira: MASTERCARD"));
        assertEquals(4.50, tef.getDouble(5), 0.001);
        tef.close();
    }

    @Test
    public void appDePagamentoNaoInstaladoAvisa() {
        shadowOf(app.getPackageManager()).removeActivity(
                new ComponentName("br.com.softwareexpress.sitef.msitef", ActivityCliSiTef.class.getName()));
        shadowOf(app).checkActivities(true);
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, DEBITO);
        assertEquals("Aplicativo M-SITEF Client  não instalado", aviso());
        assertNull(shadowOf(ven).getNextStartedActivityForResult());
        assertEquals(0, db.getnumFormaPagto(ActivityMain.moduloativo));
        assertFalse(MyForegroundService.Companion.isRunning());
    }
}
