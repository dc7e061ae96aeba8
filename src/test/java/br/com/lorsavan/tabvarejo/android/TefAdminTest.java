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
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.R;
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
}
