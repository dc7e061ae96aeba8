package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVenPainelDocInfo;
import br.com.lorsavan.tabvarejo.ActivityVenUltImpressoes;
import br.com.lorsavan.tabvarejo.ActivityVendDescDevolucao;
import br.com.lorsavan.tabvarejo.ActivityVendDevolucao;
import br.com.lorsavan.tabvarejo.ActivityVendDevolucaoInfo;
import br.com.lorsavan.tabvarejo.ActivityVendEstornar;
import br.com.lorsavan.tabvarejo.ActivityVendUltVendas;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

/** Depois da venda: reimpressão e fila de impressão, estorno, devolução usada como desconto. */
@RunWith(RobolectricTestRunner.class)
public class PosVendaTest extends VendaBase {

    private static String mensagem() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tvMessage)).getText().toString();
    }

    private static void confirma() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static <T extends Activity> T abre(Class<T> tela) {
        return Robolectric.buildActivity(tela, new Intent(RuntimeEnvironment.getApplication(), tela)).setup().get();
    }

    private static void tocaLinha(Activity tela, int lista, int linha) {
        ListView l = (ListView) tela.findViewById(lista);
        l.performItemClick(l.getAdapter().getView(linha, null, l), linha, l.getAdapter().getItemId(linha));
    }

    /** Uma venda de balcão recebida em dinheiro (um café), como ActivityVen a encerra. */
    private int vendaRecebida() {
        db.Lanca_Item("", 1, 4.50, 1, 1, 1, 1, DBAdapter.USER_LOGGED.get_id(), 0, new Date());
        int venda = db.getVendaId();
        db.Lanca_forma(1, 4.50, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), Modulos.Balcao);
        db.Finaliza_Venda(true, Modulos.Balcao, "");
        return venda;
    }

    private String texto(String sql) {
        Cursor c = db.execSQLQuery(sql);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    @Test
    public void estornoDaVendaRecebida() {
        int venda = vendaRecebida();
        ActivityVendEstornar estornar = abre(ActivityVendEstornar.class);
        tocaLinha(estornar, R.id.listViewEstornar, 0);
        estornar.findViewById(R.id.btnConfirmarCancto).performClick();
        confirma();

        assertEquals("Estorno da Venda No." + venda + " concluída com sucesso.", mensagem());
        assertEquals("E", texto("select vend_status from venda where _id = " + venda));
        assertNotNull(texto("select vend_dtcancela from venda where _id = " + venda));
        assertEquals(View.GONE, estornar.findViewById(R.id.listViewEstornar).getVisibility());
    }

    @Test
    public void vendaJaEstornadaNaoSeEstornaDeNovo() {
        int venda = vendaRecebida();
        db.Estorna_Venda(venda, new Date());
        String cancelada = texto("select vend_dtcancela from venda where _id = " + venda);

        ActivityVendEstornar estornar = abre(ActivityVendEstornar.class);
        // a venda estornada não está na lista, e sem venda escolhida nada se estorna
        assertEquals(View.GONE, estornar.findViewById(R.id.listViewEstornar).getVisibility());
        estornar.findViewById(R.id.btnConfirmarCancto).performClick();
        assertEquals("Selecione a venda a ser estornada e depois clique em 'Confirmar'.", mensagem());
        assertEquals(cancelada, texto("select vend_dtcancela from venda where _id = " + venda));
    }

    @Test
    public void reimpressaoEFilaDeImpressao() throws Exception {
        // itens mandados à produção (impressora 1) e ainda na fila
        db.Lanca_Item("", 1, 4.50, 1, 1, 1, 1, DBAdapter.USER_LOGGED.get_id(), 0, new Date());
        db.setAllProdutosToPrint("");
        ActivityVenUltImpressoes tela = abre(ActivityVenUltImpressoes.class);
        assertEquals(1, ((ListView) tela.findViewById(R.id.listViewUltImpressoes)).getAdapter().getCount());

        tela.findViewById(R.id.btnCancImpressoesPend).performClick();
        confirma();
        assertEquals("C", texto("select vimp_status from venda_impressao"));

        // a reimpressão pede a senha de um perfil que pode reimprimir
        tocaLinha(tela, R.id.listViewUltImpressoes, 0);
        tela.findViewById(R.id.btnReimprime).performClick();
        AlertDialog senha = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) senha.findViewById(R.id.editTextDigitado)).setText(DBAdapter.SENHA_PADRAO_ADMIN);
        senha.findViewById(R.id.buttonConfirmar).performClick();
        confirma();
        assertEquals("A", texto("select vimp_status from venda_impressao"));
    }

    @Test
    public void devolucaoComPrecoDigitadoComVirgula() {
        ActivityVendDevolucaoInfo info = abre(ActivityVendDevolucaoInfo.class);
        ((EditText) info.findViewById(R.id.etClienteCPF)).setText("52998224725");
        ((EditText) info.findViewById(R.id.etClienteNome)).setText("MARIA");
        ((EditText) info.findViewById(R.id.etProduto)).setText("102");
        ((EditText) info.findViewById(R.id.etQtde)).setText("2");
        ((EditText) info.findViewById(R.id.etPreco)).setText("6,50");
        info.findViewById(R.id.btnNovoProdutoDevolucao).performClick();
        assertEquals(13.0, Double.parseDouble(texto("select dprod_total from devolucao_produto")), 0.001);
    }

    @Test
    public void reimpressaoDaDevolucao() throws Exception {
        // sem devolução escolhida, a reimpressão avisa
        ActivityVendDevolucao devolucoes = abre(ActivityVendDevolucao.class);
        devolucoes.findViewById(R.id.btnReimprime).performClick();
        assertEquals(devolucoes.getString(R.string.dialog_reimpressao_error), mensagem());

        // a devolução ainda não impressa sai na impressora quando a tela abre
        db.finalizaDevolucao("15", "52998224725", "MARIA", "", "", 7.0, new Date());
        abre(ActivityVendDevolucao.class);
        impressoCom("DEVOLUCAO 000000000000001");
    }

    @Test
    public void reimpressaoDeIngressosForaDoBalcaoNaoPrendeATela() throws Exception {
        ActivityMain.moduloativo = Modulos.Ficha;
        ActivityVendUltVendas tela = abre(ActivityVendUltVendas.class);
        reimprimeSemPrenderATela(() -> tela.RePrintIngressoThread("", "", "INGENICO", "", "{\"tickets\":[{},{},{}]}", "", false, false, tela, Printings.RollSize.Size72MM, false));
    }

    @Test
    public void reimpressaoDeIngressosPeloPainelForaDoBalcaoNaoPrendeATela() throws Exception {
        ActivityMain.moduloativo = Modulos.Ficha;
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ActivityVenPainelDocInfo.class)
                .putExtra("venda_id", vendaRecebida()).putExtra("VendaStatus", "R");
        ActivityVenPainelDocInfo tela = Robolectric.buildActivity(ActivityVenPainelDocInfo.class, it).setup().get();
        reimprimeSemPrenderATela(() -> tela.RePrintIngressoThread("", "", "INGENICO", "", "{\"tickets\":[{},{},{}]}", "", false, false, tela, Printings.RollSize.Size72MM, false));
    }

    private void reimprimeSemPrenderATela(Runnable reimpressao) throws Exception {
        long inicio = System.currentTimeMillis();
        reimpressao.run();
        // três ingressos levam seis segundos de intervalos; a tela volta logo, com o aviso de espera
        assertTrue(System.currentTimeMillis() - inicio < 2000);
        Dialog aguarde = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && aguarde.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(aguarde.isShowing());
    }

    @Test
    public void devolucaoViraCreditoUsadoNaVendaSeguinte() throws Exception {
        ActivityVendDevolucao devolucoes = abre(ActivityVendDevolucao.class);
        devolucoes.findViewById(R.id.btnNovaDevolucao).performClick();
        Intent intent = shadowOf(devolucoes).getNextStartedActivity();
        assertEquals(ActivityVendDevolucaoInfo.class.getName(), intent.getComponent().getClassName());

        ActivityVendDevolucaoInfo info = Robolectric.buildActivity(ActivityVendDevolucaoInfo.class, intent).setup().get();
        ((EditText) info.findViewById(R.id.etCupomVenda)).setText("15");
        ((EditText) info.findViewById(R.id.etClienteCPF)).setText("52998224725");
        ((EditText) info.findViewById(R.id.etClienteNome)).setText("MARIA");
        ((EditText) info.findViewById(R.id.etProduto)).setText("102");
        ((EditText) info.findViewById(R.id.etQtde)).setText("1");
        ((EditText) info.findViewById(R.id.etPreco)).setText("7.00");
        info.findViewById(R.id.btnNovoProdutoDevolucao).performClick();
        info.findViewById(R.id.btnFinalizarDevolucao).performClick();
        confirma();
        assertTrue(info.isFinishing());
        String ref = texto("select dev_ref from devolucao");
        assertEquals(7.0, Double.parseDouble(texto("select dev_vl_total from devolucao")), 0.001);

        // a venda seguinte (11,50) usa o crédito de 7,00 como desconto
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 2);
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        ven.findViewById(R.id.imagebtn_devolucao_troca).performClick();
        intent = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendDescDevolucao.class.getName(), intent.getComponent().getClassName());
        ActivityVendDescDevolucao desc = Robolectric.buildActivity(ActivityVendDescDevolucao.class, intent).setup().get();
        ((EditText) desc.findViewById(R.id.edittext_ref_devolucao)).setText(ref);
        desc.findViewById(R.id.btnConfirmar).performClick();
        assertTrue(desc.isFinishing());
        ven.onResume();
        assertEquals(String.format("%1$,.2f", 4.5), ((TextView) ven.findViewById(R.id.textviewTotal)).getText().toString());

        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        ven.findViewById(R.id.btn_Done).performClick();
        String comprovante = impresso();
        assertTrue(comprovante, comprovante.contains("TOTAL: 4.50"));
        String venda = texto("select _id from venda where vend_status = 'R'");
        assertEquals(venda, texto("select dev_vend_id_utilizada from devolucao"));

        // o mesmo crédito não vale duas vezes
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        ven.findViewById(R.id.imagebtn_devolucao_troca).performClick();
        desc = Robolectric.buildActivity(ActivityVendDescDevolucao.class, shadowOf(ven).getNextStartedActivity()).setup().get();
        ((EditText) desc.findViewById(R.id.edittext_ref_devolucao)).setText(ref);
        desc.findViewById(R.id.btnConfirmar).performClick();
        assertEquals("Devolução ref :" + ref + " já utilizada", mensagem());
    }
}
