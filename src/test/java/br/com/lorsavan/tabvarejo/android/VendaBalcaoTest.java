package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.ActivityVendConsultaProduto;
import br.com.lorsavan.tabvarejo.ActivityVendQtde;
import br.com.lorsavan.tabvarejo.R;

/** Lançamento de itens na venda de balcão (ActivityVen) até o comprovante. */
@RunWith(RobolectricTestRunner.class)
public class VendaBalcaoTest extends VendaBase {

    private Cursor itens() {
        return db.execSQLQuery("select prod_desc_cupom, vprod_qtde, vprod_preco, vprod_total, vprod_modificador, vprod_vcom_guid "
                + "from venda_produto join produto on produto._id = vprod_prod_id where vprod_cancelado = 0 order by venda_produto._id");
    }

    private static int linhas(ActivityVen ven) {
        return ((ListView) ven.findViewById(R.id.listViewLancamento)).getAdapter().getCount();
    }

    private static void busca(ActivityVen ven, String texto) {
        EditText campo = (EditText) ven.getActionBar().getCustomView().findViewById(R.id.editsearchfield);
        campo.setText(texto);
        campo.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void vendaDeBalcaoRecebidaEmDinheiroImprimeOComprovante() throws Exception {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        tocaProduto(ven, 7, 1);
        tocaProduto(ven, 7, 2);
        assertEquals(3, linhas(ven));

        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        ven.findViewById(R.id.button_dois).performClick();
        ven.findViewById(R.id.button_zero).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        assertEquals("Troco", ((TextView) ven.findViewById(R.id.textViewfalta_troco)).getText().toString());
        ven.findViewById(R.id.btn_Done).performClick();

        String comprovante = impresso();
        assertTrue(comprovante, comprovante.contains("LOJA TESTE"));
        assertTrue(comprovante, comprovante.contains("1 x CAFE  4.50\n1 x CAFE  4.50\n1 x SUCO  7.00\n"));
        assertTrue(comprovante, comprovante.contains("TOTAL: 16.00\nDINHEIRO: 20.00\nTROCO: 4.00\n"));
        Cursor venda = db.execSQLQuery("select vend_status, vend_vl_total, vend_vl_troco from venda");
        assertTrue(venda.moveToFirst());
        assertEquals("R", venda.getString(0));
        assertEquals(16.0, venda.getDouble(1), 0.001);
        assertEquals(4.0, venda.getDouble(2), 0.001);
        venda.close();
        // a tela volta vazia para a próxima venda
        assertEquals(0, linhas(ven));
    }

    @Test
    public void impressoraForaDoArAvisaEAVendaFicaRecebida() throws Exception {
        int porta;
        try (java.net.ServerSocket livre = new java.net.ServerSocket(0)) {
            porta = livre.getLocalPort();
        }
        android.content.ContentValues cv = new android.content.ContentValues();
        cv.put("imp_port", String.valueOf(porta));
        db.updateParameters("impressora", cv, null, null);
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        ven.findViewById(R.id.btn_Done).performClick();

        String msg = "";
        for (int i = 0; i < 100 && !msg.startsWith("Ocorreu um erro ao tentar imprimir"); i++) {
            Thread.sleep(50);
            idle();
            Dialog d = ShadowDialog.getLatestDialog();
            TextView tv = d == null ? null : (TextView) d.findViewById(R.id.tvMessage);
            msg = tv == null ? "" : tv.getText().toString();
        }
        assertTrue(msg, msg.startsWith("Ocorreu um erro ao tentar imprimir"));
        Cursor venda = db.execSQLQuery("select vend_status from venda");
        assertTrue(venda.moveToFirst());
        assertEquals("R", venda.getString(0));
        venda.close();
    }

    @Test
    public void produtoAchadoPelaConsultaEntraNaVenda() {
        ActivityVen ven = abreVenda();
        busca(ven, "suc");
        Intent consulta = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendConsultaProduto.class.getName(), consulta.getComponent().getClassName());

        ActivityVendConsultaProduto tela = Robolectric.buildActivity(ActivityVendConsultaProduto.class, consulta).setup().get();
        EditText filtro = (EditText) tela.findViewById(R.id.editTextFilter);
        filtro.setText("SUC");
        idle();
        ListView lista = (ListView) tela.findViewById(R.id.listViewVendConsultaProdutos);
        assertEquals(1, lista.getAdapter().getCount());
        View linha = lista.getAdapter().getView(0, null, lista);
        assertEquals("SUCO", ((TextView) linha.findViewById(R.id.textViewVendConsDesc)).getText().toString());
        assertEquals(tela.getString(R.string.label_produto),
                ((TextView) linha.findViewById(R.id.textViewVendConsProduto_Servico)).getText().toString());
        lista.performItemClick(linha, 0, lista.getAdapter().getItemId(0));
        assertTrue(tela.isFinishing());

        shadowOf(ven).receiveResult(consulta, android.app.Activity.RESULT_CANCELED, null);
        ven.onResume();
        assertEquals(1, linhas(ven));
        assertEquals(7.0, ActivityVen.dValorTotal, 0.001);
    }

    @Test
    public void consultaPausadaAntesDeDigitarMostraAListaAoVoltar() {
        ActivityController<ActivityVendConsultaProduto> tela = Robolectric.buildActivity(ActivityVendConsultaProduto.class).setup();
        ListView lista = (ListView) tela.get().findViewById(R.id.listViewVendConsultaProdutos);
        String primeiro = ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.textViewVendConsDesc)).getText().toString();

        // sai da tela sem digitar nada e volta: a lista ainda se lê
        tela.pause().stop().restart().start().resume();
        assertEquals(primeiro, ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.textViewVendConsDesc)).getText().toString());
    }

    @Test
    public void codigoLidoLancaOProdutoECodigoDesconhecidoNao() {
        ActivityVen ven = abreVenda();
        busca(ven, "7891000100103");
        assertEquals(1, linhas(ven));

        busca(ven, "7890000000000");
        assertEquals("Produto não encontrado: 7890000000000", aviso());
        assertEquals(1, linhas(ven));
        assertNull(shadowOf(ven).getNextStartedActivity());
    }

    @Test
    public void quantidadeDigitadaAntesValeParaOProximoProduto() {
        ActivityVen ven = abreVenda();
        ven.findViewById(R.id.imagebtn_alteraqtde).performClick();
        Intent intent = shadowOf(ven).getNextStartedActivity();
        assertNull(intent.getExtras());
        ActivityVendQtde qtde = Robolectric.buildActivity(ActivityVendQtde.class, intent).setup().get();
        qtde.findViewById(R.id.buttonTres).performClick();
        qtde.findViewById(R.id.btnConfirmar).performClick();
        assertTrue(qtde.isFinishing());
        ven.onResume();
        TextView indicador = (TextView) ven.findViewById(R.id.textViewIndicadorQtdeA);
        assertEquals(View.VISIBLE, indicador.getVisibility());

        tocaProduto(ven, 7, 1);
        Cursor c = itens();
        assertTrue(c.moveToFirst());
        assertEquals(3.0, c.getDouble(1), 0.001);
        assertEquals(13.5, c.getDouble(3), 0.001);
        c.close();
        // a quantidade vale uma vez só
        tocaProduto(ven, 7, 1);
        assertEquals(1, ActivityVendQtde.dValorQtde, 0.001);
    }

    @Test
    public void quantidadeFracionadaRecusadaEmProdutoInteiro() {
        ActivityVen ven = abreVenda();
        ActivityVendQtde.dValorQtde = 1.5;
        tocaProduto(ven, 7, 1);
        assertEquals("Produto não permite venda fracionada", aviso());
        assertEquals(0, linhas(ven));
    }

    @Test
    public void produtoRecusadoNaConsultaNaoAbreAQuantidadeAoSair() {
        db.execSQLCRUD("update produto set prod_requer_qtde = 1 where prod_desc_cupom = 'SUCO'");
        ActivityVendQtde.dValorQtde = 1.5;
        ActivityVendConsultaProduto tela = Robolectric.buildActivity(ActivityVendConsultaProduto.class).setup().get();
        ((EditText) tela.findViewById(R.id.editTextFilter)).setText("SUC");
        idle();
        ListView lista = (ListView) tela.findViewById(R.id.listViewVendConsultaProdutos);
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, lista.getAdapter().getItemId(0));
        assertEquals("Produto não permite venda fracionada", aviso());

        // sai sem lançar nada: nenhuma tela de quantidade se abre
        tela.findViewById(R.id.buttonSair).performClick();
        assertTrue(tela.isFinishing());
        assertNull(shadowOf(tela).getNextStartedActivity());
        assertEquals(0, db.getTotalItemRows());
    }

    @Test
    public void quantidadeZeroOuAcimaDoLimiteRecusada() {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        ListView lista = (ListView) ven.findViewById(R.id.listViewLancamento);
        lista.performItemClick(null, 0, lista.getAdapter().getItemId(0));
        ven.findViewById(R.id.imagebtn_alteraquantidade).performClick();
        ActivityVendQtde qtde = Robolectric.buildActivity(ActivityVendQtde.class, shadowOf(ven).getNextStartedActivity()).setup().get();
        TextView visor = (TextView) qtde.findViewById(R.id.textviewprod_qtde);

        visor.setText("0");
        qtde.findViewById(R.id.btnConfirmar).performClick();
        assertEquals("Quantidade deve ser maior que 0(zero). Verifique!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        visor.setText("10001");
        qtde.findViewById(R.id.btnConfirmar).performClick();
        assertEquals("Quantidade não pode exceder 10.000. Verifique!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        // o "-1" do teclado não desce de 1
        visor.setText("1");
        qtde.findViewById(R.id.buttonMenosUm).performClick();
        assertEquals("1", visor.getText().toString());
        assertTrue(!qtde.isFinishing());
        Cursor c = itens();
        assertTrue(c.moveToFirst());
        assertEquals(1.0, c.getDouble(1), 0.001);
        c.close();
    }

    @Test
    public void produtoDePesoComBalancaSemRespostaPedeOPesoNaTelaDeQuantidade() {
        configura("cfg_balanca_marca", "TOLEDO PRIX 3");
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 10, 7);
        Dialog erro = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) erro.findViewById(R.id.tvMessage)).getText().toString().startsWith("PESO N"));
        erro.findViewById(R.id.btnNeutral).performClick();

        ActivityVendQtde qtde = Robolectric.buildActivity(ActivityVendQtde.class, shadowOf(ven).getNextStartedActivity()).setup().get();
        assertTrue(qtde.findViewById(R.id.buttonVirgula).isEnabled());
        for (int tecla : new int[]{R.id.buttonZero, R.id.buttonVirgula, R.id.buttonTres, R.id.buttonCinco}) {
            qtde.findViewById(tecla).performClick();
        }
        qtde.findViewById(R.id.btnConfirmar).performClick();
        Cursor c = itens();
        assertTrue(c.moveToFirst());
        assertEquals(0.35, c.getDouble(1), 0.0001);
        assertEquals(17.5, c.getDouble(3), 0.001);
        c.close();
    }

    @Test
    public void modificadoresEscolhidosMudamItemEPreco() {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 8, 3);
        Intent intent = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendProdModificadorNovo.class.getName(), intent.getComponent().getClassName());

        ActivityVendProdModificadorNovo mod = Robolectric.buildActivity(ActivityVendProdModificadorNovo.class, intent).setup().get();
        idle();
        // os dois grupos do produto aparecem; o primeiro (adicionais) já mostra seus modificadores
        View tela = mod.findViewById(android.R.id.content);
        assertEquals(2, ((com.jess.ui.TwoWayGridView) mod.findViewById(R.id.gridViewGrupoModificador)).getAdapter().getCount());
        toca(tela, R.id.gridViewProdutoModicador, 31);
        toca(tela, R.id.gridViewGrupoModificador, 2);
        toca(tela, R.id.gridViewProdutoModicador, 32);
        assertEquals(String.format("%1$,.2f", 23.0), ((TextView) mod.findViewById(R.id.tvProdutoTotal)).getText().toString());
        mod.findViewById(R.id.btnConfirmar).performClick();
        assertTrue(mod.isFinishing());

        Cursor c = itens();
        assertTrue(c.moveToFirst());
        assertEquals(23.0, c.getDouble(3), 0.001);
        assertTrue(c.getString(4), c.getString(4).contains(" + BACON") && c.getString(4).contains(" - SEM CEBOLA"));
        c.close();
    }

    @Test
    public void modificadoresAcimaDoMaximoDoGrupoSaoRecusadosECancelarTiraOItem() {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 8, 3);
        ActivityVendProdModificadorNovo mod = Robolectric.buildActivity(ActivityVendProdModificadorNovo.class,
                shadowOf(ven).getNextStartedActivity()).setup().get();
        idle();
        View tela = mod.findViewById(android.R.id.content);
        for (int i = 0; i < 3; i++) toca(tela, R.id.gridViewProdutoModicador, 31);
        mod.findViewById(R.id.btnConfirmar).performClick();
        TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertTrue(msg.getText().toString(), msg.getText().toString().contains("(ADICIONAIS) com qtde. acima da permitida"));
        assertTrue(!mod.isFinishing());

        mod.findViewById(R.id.btnCancelar).performClick();
        assertTrue(mod.isFinishing());
        assertEquals(0, db.getTotalItemRows());
    }

    @Test
    public void pizzaMeiaAMeiaCobradaPelaMaior() {
        ActivityVen ven = abreVenda();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewGrupoProduto, 9);
        Intent intent = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendProdCompound.class.getName(), intent.getComponent().getClassName());

        ActivityVendProdCompound pizza = Robolectric.buildActivity(ActivityVendProdCompound.class, intent).setup().get();
        idle();
        View tela = pizza.findViewById(android.R.id.content);
        toca(tela, R.id.gridViewProductGroup, 4);
        toca(tela, R.id.gridViewProductGroup, 5);
        toca(tela, R.id.gridViewProductGroup, 5);
        assertEquals("Quantidade máxima de (2)frações já foi atingida", aviso());
        assertEquals(String.format("%1$,.2f", 40.0), ((TextView) pizza.findViewById(R.id.tvProductsCompoundTotal)).getText().toString());
        pizza.findViewById(R.id.btnConfirmar).performClick();

        Cursor c = itens();
        assertEquals(2, c.getCount());
        c.moveToFirst();
        String guid = c.getString(5);
        assertEquals(0.5, c.getDouble(1), 0.001);
        assertEquals(20.0, c.getDouble(3), 0.001);
        c.moveToNext();
        assertEquals(guid, c.getString(5));
        assertTrue(guid.length() > 0);
        c.close();
        assertEquals(40.0, db.Lista_totais(), 0.001);
        assertEquals(2, linhas(ven));
    }

    @Test
    public void produtoQuePedePrecoSoFicaComPrecoValido() {
        ActivityVen ven = abreVenda();
        busca(ven, "106");
        Dialog preco = ShadowDialog.getLatestDialog();
        EditText valor = (EditText) preco.findViewById(R.id.editTextvend_precovenda);
        valor.setText("0");
        preco.findViewById(R.id.buttonConfirmar).performClick();
        assertNotNull(valor.getError());
        valor.setText("12,50");
        preco.findViewById(R.id.buttonConfirmar).performClick();
        assertEquals(12.5, db.Lista_totais(), 0.001);

        // desistir do preço tira o item da venda
        tocaProduto(ven, 10, 6);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancelar).performClick();
        assertEquals(1, db.getTotalItemRows());
    }

    @Test
    public void etiquetaDaBalancaLancaOPesoPeloValor() {
        ActivityVen ven = abreVenda();
        // 2 + código 0107 + valor 0001750 (R$ 17,50) + dígito
        busca(ven, "2010700017504");
        Cursor c = itens();
        assertTrue(c.moveToFirst());
        assertEquals("QUEIJO", c.getString(0));
        assertEquals(0.35, c.getDouble(1), 0.0001);
        assertEquals(17.5, c.getDouble(3), 0.001);
        c.close();
    }

    @Test
    public void vendaSemItensNaoTemPagamento() {
        ActivityVen ven = abreVenda();
        assertNull(ven.findViewById(R.id.imagebtn_efetuapagamento));
        tocaProduto(ven, 7, 1);
        ((ListView) ven.findViewById(R.id.listViewLancamento)).performItemClick(null, 0,
                ((ListView) ven.findViewById(R.id.listViewLancamento)).getAdapter().getItemId(0));
        ven.findViewById(R.id.imagebtn_cancelaitem).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // só itens cancelados: a barra volta à espera, sem pagamento
        assertNull(ven.findViewById(R.id.imagebtn_efetuapagamento));
        assertNotNull(ven.findViewById(R.id.imagebtn_prevendaresgata));
    }

    @Test
    public void pagamentoQueNaoCobreOTotalNaoEncerraAVenda() {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        ven.findViewById(R.id.button_cinco).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        ven.findViewById(R.id.btn_Done).performClick();

        TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertEquals("Falta receber " + String.format("%1$,.2f", 2.0), msg.getText().toString());
        assertEquals(1, db.getTotalItemRows());
    }
}
