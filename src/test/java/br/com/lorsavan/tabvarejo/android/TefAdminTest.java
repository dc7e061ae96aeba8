package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.vero.ActivityTransactionHistoryVero;
import br.com.quaneren.veromobile.ActivityPagamento;
import br.com.softwareexpress.sitef.msitef.ActivityCliSiTef;

/**
 * Funções do app de pagamento pelas opções das mesas ("P", botão TEF): reimpressão e cancelamento
 * da última transação no M-SiTef (o stand-in de stubs/), comprovante impresso na impressora de caixa.
 */
@RunWith(RobolectricTestRunner.class)
public class TefAdminTest extends VendaBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void appDePagamento() {
        configura("cfg_tef_house", "SITEF");
        ComponentName msitef = new ComponentName("br.com.softwareexpress.sitef.msitef", ActivityCliSiTef.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(msitef);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(msitef, new IntentFilter(ActivityCliSiTef.ACTION));
    }

    /** Uma venda de R$ 12,00 passada no terminal antes (o diário do app de pagamento a guarda). */
    private void vendaNoTerminal() {
        Intent venda = new Intent(ActivityCliSiTef.ACTION).putExtra("modalidade", "3").putExtra("valor", "1200");
        Robolectric.buildActivity(ActivityCliSiTef.class, venda).setup().get().findViewById(ActivityCliSiTef.APROVAR).performClick();
    }

    /** Opções → TEF → a função do diálogo: o pedido ao app de pagamento. */
    private ShadowActivity.IntentForResult funcao(ActivityVendComanda comanda, int botao) {
        comanda.findViewById(R.id.imagebtn_funcoes).performClick();
        PopupWindow opcoes = shadowOf(app).getLatestPopupWindow();
        opcoes.getContentView().findViewById(R.id.btnTEF).performClick();
        Dialog tef = ShadowDialog.getLatestDialog();
        tef.findViewById(botao).performClick();
        idle();
        ShadowActivity.IntentForResult pedido = shadowOf(comanda).getNextStartedActivityForResult();
        assertEquals(ActivityCliSiTef.ACTION, pedido.intent.getAction());
        return pedido;
    }

    private void atende(ActivityVendComanda comanda, ShadowActivity.IntentForResult pedido, int tecla) {
        Activity msitef = Robolectric.buildActivity(ActivityCliSiTef.class, new Intent(pedido.intent)).setup().get();
        if (tecla != 0) msitef.findViewById(tecla).performClick();
        shadowOf(comanda).receiveResult(pedido.intent, shadowOf(msitef).getResultCode(), shadowOf(msitef).getResultIntent());
        idle();
    }

    private ActivityVendComanda abreMesas() {
        return Robolectric.buildActivity(ActivityVendComanda.class).setup().get();
    }

    @Test
    public void reimpressaoDaUltimaTransacaoSaiNaImpressoraDeCaixa() throws Exception {
        vendaNoTerminal();
        ActivityVendComanda comanda = abreMesas();
        ShadowActivity.IntentForResult pedido = funcao(comanda, R.id.buttonReimpressaoSitef);
        assertEquals(ActivityVendComanda.REQUESTCODE_MSITEF_REIMPRESSAO, pedido.requestCode);
        assertEquals("114", pedido.intent.getStringExtra("modalidade"));
        atende(comanda, pedido, 0);

        String comprovante = impresso();
        assertTrue(comprovante, comprovante.contains("REIMPRESSAO\nVIA ESTABELECIMENTO\nCREDITO MASTERCARD"));
        assertTrue(comprovante, comprovante.contains("REIMPRESSAO\nVIA CLIENTE\nCREDITO MASTERCARD"));
        assertTrue(comprovante, comprovante.contains("VALOR: R$ 12,00"));
    }

    @Test
    public void cancelamentoConfirmadoNoTerminalImprimeOComprovante() throws Exception {
        vendaNoTerminal();
        ActivityVendComanda comanda = abreMesas();
        ShadowActivity.IntentForResult pedido = funcao(comanda, R.id.buttonCancelarTransacaoSitef);
        assertEquals("200", pedido.intent.getStringExtra("modalidade"));
        atende(comanda, pedido, ActivityCliSiTef.CONFIRMAR);

        String comprovante = impresso();
        assertTrue(comprovante, comprovante.contains("CANCELAMENTO\nNSU ORIGINAL: 000001\nVALOR: R$ 12,00"));
    }

    @Test
    public void semTransacaoOuDesistindoNoTerminalNadaSeImprime() throws Exception {
        ActivityVendComanda comanda = abreMesas();
        atende(comanda, funcao(comanda, R.id.buttonReimpressaoSitef), 0);
        assertEquals("Operação Cancelada: Nenhuma transacao para reimprimir", aviso());

        vendaNoTerminal();
        atende(comanda, funcao(comanda, R.id.buttonCancelarTransacaoSitef), ActivityCliSiTef.CANCELAR);
        assertEquals("Operação de Venda com Cartão Cancelada!", aviso());
        assertEquals("", impresso());
    }

    /** Pedido de um app à sua stand-in (achada pelo sistema para a ação), atendido com a tecla dada. */
    private static void atendeVero(Activity quemPediu, ShadowActivity.IntentForResult pedido, int tecla) {
        Activity vero = Robolectric.buildActivity(ActivityPagamento.class, new Intent(pedido.intent)).setup().get();
        vero.findViewById(tecla).performClick();
        shadowOf(quemPediu).receiveResult(pedido.intent, shadowOf(vero).getResultCode(), shadowOf(vero).getResultIntent());
        idle();
    }

    /** Histórico do app Vero → a transação da lista → a opção escolhida; o que a tela devolve às mesas. */
    private void escolheNoHistorico(ActivityVendComanda comanda, int opcao) {
        comanda.findViewById(R.id.imagebtn_funcoes).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnTEF).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(comanda).getNextStartedActivityForResult();
        assertEquals(ActivityTransactionHistoryVero.class.getName(), pedido.intent.getComponent().getClassName());
        ActivityTransactionHistoryVero historico = Robolectric.buildActivity(ActivityTransactionHistoryVero.class, pedido.intent).setup().get();
        androidx.recyclerview.widget.RecyclerView lista = historico.findViewById(R.id.recyclerView);
        lista.measure(0, 0);
        lista.layout(0, 0, 1000, 1000);
        lista.getChildAt(0).performClick();
        ListView opcoes = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        opcoes.performItemClick(opcoes.getAdapter().getView(opcao, null, opcoes), opcao, opcao);
        idle();
        shadowOf(comanda).receiveResult(pedido.intent, shadowOf(historico).getResultCode(), shadowOf(historico).getResultIntent());
        idle();
    }

    /** Venda de balcão paga no débito pelo app Vero; depois, nas mesas, o histórico dele: reimprimir e estornar. */
    @Test
    public void vendaNoAppVeroReimpressaEEstornadaPeloHistorico() throws Exception {
        configura("cfg_tef_house", "VERO");
        ComponentName vero = new ComponentName("br.com.quaneren.veromobile", ActivityPagamento.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(vero);
        IntentFilter acoes = new IntentFilter(ActivityPagamento.PAGAR);
        acoes.addAction(ActivityPagamento.ESTORNAR);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(vero, acoes);

        ActivityVen ven = Robolectric.buildActivity(ActivityVen.class).setup().get();
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 3);
        ShadowActivity.IntentForResult pagar = shadowOf(ven).getNextStartedActivityForResult();
        assertEquals(ActivityPagamento.PAGAR, pagar.intent.getAction());
        assertEquals(450, pagar.intent.getIntExtra("VALOR", 0));
        assertEquals("DEBITO_VISTA", pagar.intent.getStringExtra("TRANSACAO"));
        atendeVero(ven, pagar, ActivityPagamento.APROVAR);
        ven.findViewById(R.id.btn_Done).performClick();
        impressoCom("CARTAO DEBITO: 4.50");
        ven.finish();

        ActivityMain.moduloativo = Modulos.Mesa;
        ActivityVendComanda comanda = abreMesas();
        escolheNoHistorico(comanda, 0);
        impressoCom("VIA CLIENTE\nDEBITO_VISTA ELO");

        escolheNoHistorico(comanda, 1);
        ShadowActivity.IntentForResult estornar = shadowOf(comanda).getNextStartedActivityForResult();
        assertEquals(ActivityPagamento.ESTORNAR, estornar.intent.getAction());
        assertEquals("000001", estornar.intent.getStringExtra("NSU"));
        atendeVero(comanda, estornar, ActivityPagamento.CONFIRMAR);
        impressoCom("ESTORNO\nNSU ORIGINAL: 000001");
        Cursor tef = db.execSQLQuery("select vtef_estornado from venda_tef where vtef_meio_pagto = 'VERO'");
        assertTrue(tef.moveToFirst());
        assertEquals(1, tef.getInt(0));
        tef.close();
    }
}
