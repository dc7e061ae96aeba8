package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import org.achartengine.GraphicalView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;

/**
 * The reports over a day of sales as the sale screens record them: what each lists and totals,
 * its chart, its print and its export, an empty period and a period given backwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRelatoriosTest {

    private DBAdapter db;
    private LojaTeste.Impressora impressora;
    private final String hoje = new SimpleDateFormat("yyyy/MM/dd").format(new Date());

    @Before
    public void abre() throws Exception {
        db = LojaTeste.abre();
        impressora = LojaTeste.impressora(db);
    }

    @After
    public void fecha() throws Exception {
        LojaTeste.aguardaTarefas();
        impressora.close();
        db.close();
    }

    /**
     * Received: 10,00 cash (paid 20), 16,00 debit, 9,00 cash (10% item discount), 8,00 with a
     * cancelled item of 5,00; reversed: 8,00. 43,00 in all, 27,00 of it cash.
     */
    private void diaDeVendas() {
        LojaTeste.venda(db, LojaTeste.DINHEIRO, 20.0, LojaTeste.CAFE, 2);
        LojaTeste.venda(db, LojaTeste.DEBITO, 16.0, LojaTeste.SUCO, 2);
        int item = db.Lanca_Item("", LojaTeste.CAFE, 5.0, 2, 1, 1, 1, DBAdapter.USER_LOGGED.get_id(), 0, new Date());
        db.AlteraDesc_Item(item, 10, new Date(), DBAdapter.USER_LOGGED.get_id(), 0);
        db.Lanca_forma(LojaTeste.DINHEIRO, 9.0, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), Modulos.Balcao);
        db.Finaliza_Venda(true, Modulos.Balcao, "");
        db.Estorna_Venda(LojaTeste.venda(db, LojaTeste.DINHEIRO, 8.0, LojaTeste.SUCO, 1), new Date());
        // o item cancelado na tela de venda
        item = db.Lanca_Item("", LojaTeste.CAFE, 5.0, 1, 1, 1, 1, DBAdapter.USER_LOGGED.get_id(), 0, new Date());
        ContentValues cv = new ContentValues();
        cv.put("vprod_cancelado", 1);
        cv.put("vprod_dtcancela", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        cv.put("vprod_usua_cancelou", DBAdapter.USER_LOGGED.get_id());
        db.updateParameters("venda_produto", cv, "_id = ?", new String[]{String.valueOf(item)});
        LojaTeste.venda(db, LojaTeste.DINHEIRO, 8.0, LojaTeste.SUCO, 1);
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int linhas(Activity a, int id) {
        ListView l = (ListView) a.findViewById(id);
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount();
    }

    private static String linha(Activity a, int id, int pos) {
        ListView l = (ListView) a.findViewById(id);
        return LojaTeste.textos(l.getAdapter().getView(pos, null, l));
    }

    private static boolean temGrafico(Activity a, int id) {
        ViewGroup g = (ViewGroup) a.findViewById(id);
        return g.getChildCount() == 1 && g.getChildAt(0) instanceof GraphicalView;
    }

    private static String arquivo(String nome) throws Exception {
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Tab/Report/" + nome).toPath()),
                StandardCharsets.UTF_8);
    }

    @Test
    public void theReportsMenuOpensEachReport() {
        ActivityRelatorios rel = Robolectric.buildActivity(ActivityRelatorios.class).setup().get();
        Object[][] botoes = {{R.id.btn_list_cliente, ActivityRelListaClientes.class}, {R.id.btn_list_produto, ActivityRelListaProdutos.class},
                {R.id.btn_rel_descontos, ActivityRelDescontos.class}, {R.id.btn_rel_faturamento, ActivityRelFaturamento.class},
                {R.id.btn_rel_vendaproduto, ActivityRelVendaProduto.class}, {R.id.btn_rel_sangrias, ActivityRelListaSangrias.class},
                {R.id.btn_rel_cancelamentos, ActivityRelCancelamento.class}, {R.id.btn_rel_painelvendas, ActivityRelPainelVendas.class},
                {R.id.btn_list_sinc, ActivityRelSincWeb.class}, {R.id.btn_list_status_order, ActivityReportInvoiceStatus.class}};
        for (Object[] b : botoes) {
            rel.findViewById((Integer) b[0]).performClick();
            assertEquals(((Class<?>) b[1]).getName(), shadowOf(rel).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void clientListFiltersByStatusAndExportsItsFile() throws Exception {
        db.createCliente("ANA", "RUA A", "1111", "", "ana@x.example", "", "", 1);
        db.createCliente("BRUNO", "RUA B", "2222", "", "bruno@x.example", "", "", 0);
        ActivityRelListaClientes rel = Robolectric.buildActivity(ActivityRelListaClientes.class).setup().get();
        assertEquals(2, linhas(rel, R.id.listViewListaClientes));

        ((Spinner) rel.findViewById(R.id.spinner_status)).setSelection(1);
        LojaTeste.idle();
        assertEquals(1, linhas(rel, R.id.listViewListaClientes));
        assertTrue(linha(rel, R.id.listViewListaClientes, 0).contains("ANA"));

        shadowOf(rel).clickMenuItem(R.id.it_export_xls);
        String xls = arquivo("list_clientes.xls");
        assertTrue(xls, xls.startsWith("Codigo\tNome\t"));
        assertTrue(xls, xls.contains("\tANA\tana@x.example\tRUA A\t1111\t1\t"));
        assertTrue(xls, !xls.contains("BRUNO"));
    }

    @Test
    public void productListByGroup() {
        ActivityRelListaProdutos rel = Robolectric.buildActivity(ActivityRelListaProdutos.class).setup().get();
        assertEquals(2, linhas(rel, R.id.listViewListaProdutos));
        ((Spinner) rel.findViewById(R.id.spinner_grupo)).setSelection(2);
        LojaTeste.idle();
        assertEquals(1, linhas(rel, R.id.listViewListaProdutos));
        assertTrue(linha(rel, R.id.listViewListaProdutos, 0).contains("SUCO"));
    }

    @Test
    public void productListShowsEachPrice() {
        ActivityRelListaProdutos rel = Robolectric.buildActivity(ActivityRelListaProdutos.class).setup().get();
        ListView l = (ListView) rel.findViewById(R.id.listViewListaProdutos);
        View cafe = l.getAdapter().getView(0, null, l);
        assertEquals("$ 5.00", ((TextView) cafe.findViewById(R.id.textViewListProdPreco)).getText().toString());
    }

    @Test
    public void productListFiltersByType() {
        ActivityRelListaProdutos rel = Robolectric.buildActivity(ActivityRelListaProdutos.class).setup().get();
        ((Spinner) rel.findViewById(R.id.spinner_tipo)).setSelection(1);
        LojaTeste.idle();
        assertEquals(2, linhas(rel, R.id.listViewListaProdutos));
    }

    @Test
    public void discountsOfItemsWithTheirTotal() {
        diaDeVendas();
        ActivityRelDescontos rel = Robolectric.buildActivity(ActivityRelDescontos.class).setup().get();
        assertTrue(texto(rel, R.id.textViewDescontoItemTotal).endsWith("$ 1.00"));
        assertEquals(1, linhas(rel, R.id.listViewDescontoItem));
        String l = linha(rel, R.id.listViewDescontoItem, 0);
        assertTrue(l, l.contains("CAFE") && l.contains("$ 10.00") && l.contains("$ 9.00") && l.contains("-( 10.00% ="));
    }

    @Test
    public void shiftTableSplitsTheDayAndRevenueIsReportedByTypeUserShiftAndDay() {
        ActivityCfgTurno turnos = Robolectric.buildActivity(ActivityCfgTurno.class).setup().get();
        ((Spinner) turnos.findViewById(R.id.spinner_n_turnos)).setSelection(1);
        LojaTeste.idle();
        assertEquals(2, linhas(turnos, R.id.listViewTurno));
        assertTrue(linha(turnos, R.id.listViewTurno, 1).contains("12:00") && linha(turnos, R.id.listViewTurno, 1).contains("23:59"));
        assertTrue(temGrafico(turnos, R.id.LayoutDonnutChartSwitch));

        diaDeVendas();
        ActivityRelFaturamento rel = Robolectric.buildActivity(ActivityRelFaturamento.class).setup().get();
        assertEquals("$ 43.00", texto(rel, R.id.textViewFaturamento));
        assertEquals(2, linhas(rel, R.id.listViewFaturamentoTipo));
        String dinheiro = linha(rel, R.id.listViewFaturamentoTipo, 0);
        assertTrue(dinheiro, dinheiro.contains("DINHEIRO") && dinheiro.contains("$ 27.00") && dinheiro.contains("62.79%"));
        assertTrue(linha(rel, R.id.listViewFaturamentoUsuario, 0).contains("ADMINISTRADOR"));
        assertTrue(linha(rel, R.id.listViewFaturamentoUsuario, 0).contains("100.00%"));
        assertEquals(1, linhas(rel, R.id.listViewFaturamentoTurno));
        assertTrue(linha(rel, R.id.listViewFaturamentoTurno, 0).contains("$ 43.00"));
        assertEquals(1, linhas(rel, R.id.listViewFaturamentoDiario));
        assertTrue(temGrafico(rel, R.id.LayoutPieChartFaturamentoTipo));
    }

    @Test
    public void salesByProductAndGroupWithChartsAndExport() throws Exception {
        diaDeVendas();
        ActivityRelVendaProduto rel = Robolectric.buildActivity(ActivityRelVendaProduto.class).setup().get();
        assertEquals(2, linhas(rel, R.id.listViewVendaProdutos));
        String cafe = linha(rel, R.id.listViewVendaProdutos, 0);
        assertTrue(cafe, cafe.contains("CAFE") && cafe.contains("$ 19.00"));
        assertEquals(2, linhas(rel, R.id.listViewGrupoProduto));
        assertTrue(texto(rel, R.id.textViewTotalSum).contains("43.00"));
        assertTrue(temGrafico(rel, R.id.LayoutChartGrupo));

        shadowOf(rel).clickMenuItem(R.id.it_export_xls);
        String xls = arquivo("vprod_de_" + hoje.replace("/", "") + "_ate_" + hoje.replace("/", "") + ".xls");
        assertTrue(xls, xls.contains("CAFE\tBEBIDAS\t4,000\t19,00\n") && xls.contains("SUCO\tSUCOS\t3,000\t24,00\n"));
    }

    @Test
    public void salesInMoreGroupsThanTheChartHasColoursAreCharted() {
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < 21; i++) {
            json.append(i == 0 ? "[" : ",").append("{codigo:").append(10 + i).append(", codvenda:").append(110 + i)
                    .append(", descrcupom:'P").append(i).append("', idgrupo:").append(20 + i).append(", grupo:'G").append(i)
                    .append("', status:true, valor:1.00}");
        }
        TabPrecoJ[] tabela = new Gson().fromJson(json.append("]").toString(), TabPrecoJ[].class);
        db.InsertOrReplaceGruposJ(tabela, false);
        db.InsertOrReplaceProdutosBulk(tabela, false);
        for (int i = 0; i < 21; i++) {
            db.Lanca_Item("", 10 + i, 1.0, 1, 1, 1, 1, DBAdapter.USER_LOGGED.get_id(), 0, new Date());
        }
        db.Lanca_forma(LojaTeste.DINHEIRO, 21.0, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), Modulos.Balcao);
        db.Finaliza_Venda(true, Modulos.Balcao, "");

        ActivityRelVendaProduto rel = Robolectric.buildActivity(ActivityRelVendaProduto.class).setup().get();
        assertEquals(21, linhas(rel, R.id.listViewGrupoProduto));
        assertTrue(temGrafico(rel, R.id.LayoutChartGrupo));
    }

    @Test
    public void withdrawalsAreListedTotalledPrintedAndExported() throws Exception {
        db.Lanca_Sangria("BANCO", new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), 100.0);
        db.Lanca_Sangria("FORNECEDOR", new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), 35.5);
        ActivityRelListaSangrias rel = Robolectric.buildActivity(ActivityRelListaSangrias.class).setup().get();
        assertEquals(2, linhas(rel, R.id.listViewSangrias));
        assertTrue(texto(rel, R.id.textViewTotalSum).contains("135.50"));

        shadowOf(rel).clickMenuItem(R.id.it_imprime_listagem);
        String impresso = impressora.impressos(1).get(0);
        assertTrue(impresso, impresso.contains("Lista de Sangrias de " + hoje));
        assertTrue(impresso, impresso.contains("BANCO") && impresso.contains("FORNECEDOR"));

        shadowOf(rel).clickMenuItem(R.id.it_export_xls);
        String csv = arquivo("lst_sangr_de_" + hoje.replace("/", "") + "_ate_" + hoje.replace("/", "") + ".csv");
        assertTrue(csv, csv.startsWith("ID;Descricao;Data;Usuario;Valor(R$)\n"));
        assertTrue(csv, csv.contains(";FORNECEDOR;") && csv.contains(";ADMINISTRADOR;35,50\n"));
    }

    @Test
    public void aWithdrawalOfTenThousandOrMoreIsPrintedWhole() throws Exception {
        db.Lanca_Sangria("BANCO", new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), 12345.67);
        ActivityRelListaSangrias rel = Robolectric.buildActivity(ActivityRelListaSangrias.class).setup().get();
        shadowOf(rel).clickMenuItem(R.id.it_imprime_listagem);
        String impresso = impressora.impressos(1).get(0);
        assertTrue(impresso, impresso.contains("ADMINIST 12.345,67"));
    }

    @Test
    public void cancelledItemsAndReversedSales() {
        diaDeVendas();
        ActivityRelCancelamento rel = Robolectric.buildActivity(ActivityRelCancelamento.class).setup().get();
        assertTrue(texto(rel, R.id.textViewCancItemTotal).endsWith("$ 5.00"));
        assertTrue(texto(rel, R.id.textViewEstornoTotal).endsWith("$ 8.00"));
        assertEquals(1, linhas(rel, R.id.listViewCancelamento));
        String cancelado = linha(rel, R.id.listViewCancelamento, 0);
        String agora = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertTrue(cancelado, cancelado.contains("CAFE") && cancelado.contains("$ 5.00") && cancelado.contains(agora));
        assertTrue(linha(rel, R.id.listViewEstorno, 0).contains("SUCO"));
    }

    @Test
    public void salesPanelOfTheDay() {
        diaDeVendas();
        ActivityRelPainelVendas rel = Robolectric.buildActivity(ActivityRelPainelVendas.class).setup().get();
        assertTrue(texto(rel, R.id.textViewReceitas).startsWith("$43.00"));
        assertTrue(texto(rel, R.id.textViewVendas).startsWith("4"));
        assertTrue(texto(rel, R.id.textViewEstornos).startsWith("$8.00"));
        assertTrue(texto(rel, R.id.textViewCancelados).startsWith("$5.00"));
        assertTrue(texto(rel, R.id.textViewDescontos).startsWith("$1.00"));
        assertEquals(2, linhas(rel, R.id.listViewRanking));
        assertTrue(linha(rel, R.id.listViewRanking, 0).contains("SUCO"));
        assertTrue(temGrafico(rel, R.id.LayoutPieChart));
    }

    @Test
    public void openAccountsByModuleArePrinted() {
        db.Lanca_Item("", LojaTeste.CAFE, 5.0, 2, 1, 1, 1, DBAdapter.USER_LOGGED.get_id(), 0, new Date());
        db.Suspende_PreVenda("JOAO");
        db.Lanca_Item("", LojaTeste.SUCO, 8.0, 1, 1, 1, 1, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), 1, 12, 1, 2, 0, new Date());
        ActivityReportInvoiceStatus rel = Robolectric.buildActivity(ActivityReportInvoiceStatus.class).setup().get();
        LojaTeste.aguardaTarefas();
        assertEquals(2, linhas(rel, R.id.listViewInvoice));
        assertEquals("(1)", texto(rel, R.id.tvBalconyCount));
        assertEquals("10.00", texto(rel, R.id.tvBalconyAmount));
        assertEquals("(1)", texto(rel, R.id.tvTableCount));
        assertEquals("8.00", texto(rel, R.id.tvTableAmount));

        rel.findViewById(R.id.btnPrint).performClick();
        String impresso = impressora.impressos(1).get(0);
        assertTrue(impresso, impresso.contains("JOAO") && impresso.contains("10"));
    }

    @Test
    public void openTablesArePrintedWithATableTagOfThreeLetters() {
        ContentValues cv = new ContentValues();
        cv.put("cfg_modulo_food_tag", "Bar");
        db.updateParameters("configuracao", cv, null, null);
        db.getConfigs();
        db.Lanca_Item("", LojaTeste.SUCO, 8.0, 1, 1, 1, 1, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), 1, 12, 1, 2, 0, new Date());
        ActivityReportInvoiceStatus rel = Robolectric.buildActivity(ActivityReportInvoiceStatus.class).setup().get();
        LojaTeste.aguardaTarefas();

        rel.findViewById(R.id.btnPrint).performClick();
        String impresso = impressora.impressos(1).get(0);
        assertTrue(impresso, impresso.contains("Bar . 12"));
    }

    @Test
    public void weighingsReportOfAPeriodWithoutWeighings() {
        ActivityVendBalanca rel = Robolectric.buildActivity(ActivityVendBalanca.class).setup().get();
        assertTrue(texto(rel, R.id.textViewQtdPesagens).contains("0"));
        assertEquals(0, linhas(rel, R.id.listViewPesagem));
    }

    @Test
    public void anEmptyPeriodShowsTheNotFoundScreen() {
        diaDeVendas();
        ActivityRelListaSangrias rel = Robolectric.buildActivity(ActivityRelListaSangrias.class).setup().get();
        assertEquals(View.VISIBLE, rel.findViewById(R.id.rlNotFoundScreen).getVisibility());
        assertEquals(View.GONE, rel.findViewById(R.id.llLayoutDados).getVisibility());

        ActivityRelFaturamento fat = Robolectric.buildActivity(ActivityRelFaturamento.class).setup().get();
        periodo(fat, 2020, 0, 1, 2020, 0, 31);
        assertEquals("$ 0.00", texto(fat, R.id.textViewFaturamento));
        assertEquals(View.VISIBLE, fat.findViewById(R.id.rlNotFoundScreen).getVisibility());
    }

    @Test
    public void aPeriodGivenBackwardsIsWarnedAbout() {
        diaDeVendas();
        ActivityRelVendaProduto rel = Robolectric.buildActivity(ActivityRelVendaProduto.class).setup().get();
        periodo(rel, 2030, 0, 31, 2020, 0, 1);
        assertTrue(LojaTeste.dialogo().contains("Intervalo de datas incorreto"));
        assertEquals(0, linhas(rel, R.id.listViewVendaProdutos));
    }

    /** The period filter of the report's menu, with the dates picked and OK. */
    private static void periodo(Activity rel, int a1, int m1, int d1, int a2, int m2, int d2) {
        shadowOf(rel).clickMenuItem(R.id.it_filter_periodo);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) d.findViewById(R.id.datePicker_data_inicial)).updateDate(a1, m1, d1);
        ((DatePicker) d.findViewById(R.id.datePicker_data_final)).updateDate(a2, m2, d2);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();
    }
}
