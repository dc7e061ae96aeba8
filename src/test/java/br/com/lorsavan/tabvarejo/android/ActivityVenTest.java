package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jess.ui.TwoWayGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVendQtde;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;
import br.com.lorsavan.tabvarejo.nfce.NFCeProdutos;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityVenTest {

    private static final double DELTA = 0.001;
    private DBAdapter db;

    @Before
    public void abre() {
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter.USER_LOGGED = new Usuario();
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertSomeConfiguracao();
        db.insertSomePerfil();
        db.insertSomeUsuario();
        db.insertSomeFormaPagto();
        db.getConfigs();
        DBAdapter.USER_LOGGED = db.getUsuario(DBAdapter.SENHA_PADRAO_ADMIN);
        // tabela de preços como chega da nuvem: um grupo e dois produtos
        TabPrecoJ[] tabela = new Gson().fromJson("["
                + "{codigo:1, codvenda:101, descrcupom:'CAFE', idgrupo:7, grupo:'BEBIDAS', status:true, valor:4.50},"
                + "{codigo:2, codvenda:102, descrcupom:'SUCO', idgrupo:7, grupo:'BEBIDAS', status:true, valor:7.00}]", TabPrecoJ[].class);
        db.InsertOrReplaceGruposJ(tabela, false);
        db.InsertOrReplaceProdutosBulk(tabela, false);
        ActivityMain.moduloativo = Modulos.Balcao;
        ActivityMain.iTicket_ID = -1;
        ActivityVendQtde.dValorQtde = 1;
        ActivityVen.bFlagShowDesconto = false;
    }

    @After
    public void fecha() {
        ActivityMain.moduloativo = Modulos.Balcao;
        db.close();
    }

    private static void toca(TwoWayGridView grid, int posicao) {
        ListAdapter adapter = grid.getAdapter();
        adapter.getCount();
        adapter.getView(posicao, null, grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void selecionaItem(ListView lista, int posicao) {
        lista.performItemClick(null, posicao, lista.getAdapter().getItemId(posicao));
    }

    @Test
    public void counterSaleWithTwoProductsQuantityCancelAndPayment() {
        ActivityController<ActivityVen> controller = Robolectric.buildActivity(ActivityVen.class).setup();
        ActivityVen ven = controller.get();

        toca((TwoWayGridView) ven.findViewById(R.id.gridViewGrupoProduto), 0);
        TwoWayGridView produtos = (TwoWayGridView) ven.findViewById(R.id.gridViewProduto);
        toca(produtos, 0);
        toca(produtos, 1);
        ListView lista = (ListView) ven.findViewById(R.id.listViewLancamento);
        assertEquals(2, lista.getAdapter().getCount());

        // quantidade do café: 3, pela tela de quantidade
        selecionaItem(lista, 0);
        ven.findViewById(R.id.imagebtn_alteraquantidade).performClick();
        Intent intent = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendQtde.class.getName(), intent.getComponent().getClassName());
        ActivityVendQtde qtde = Robolectric.buildActivity(ActivityVendQtde.class, intent).setup().get();
        ((TextView) qtde.findViewById(R.id.textviewprod_qtde)).setText("3");
        qtde.onClick(qtde.findViewById(R.id.btnConfirmar));
        controller.pause().resume();

        // cancela o suco
        selecionaItem(lista, 1);
        ven.findViewById(R.id.imagebtn_cancelaitem).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(String.format("%1$,.2f", 13.5), ((TextView) ven.findViewById(R.id.textviewTotal)).getText().toString());
        assertEquals(1, lista.getAdapter().getCount());
        Cursor itens = db.Lista_itens();
        assertTrue(itens.moveToFirst());
        assertEquals(3.0, itens.getDouble(itens.getColumnIndexOrThrow("vprod_qtde")), DELTA);
        assertEquals(13.5, itens.getDouble(itens.getColumnIndexOrThrow("vprod_total")), DELTA);
        itens.close();
        Cursor cancelados = db.Lista_itens_cancelados(false);
        assertEquals(1, cancelados.getCount());
        cancelados.close();

        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        assertNotNull(ven.findViewById(R.id.gridViewFormaPagto));
        assertEquals(String.format("%1$,.2f", 13.5),
                ((TextView) ven.findViewById(R.id.edittextven_paga_troco_ou_falta)).getText().toString());
    }

    @Test
    public void paymentOfATableWithNoItemsIsRefused() {
        ActivityMain.moduloativo = Modulos.Mesa;
        ActivityMain.iTicket_ID = 5;
        ActivityVen ven = Robolectric.buildActivity(ActivityVen.class).setup().get();

        ven.findViewById(R.id.imagebtn_fecha_paga).performClick();

        assertNull(ven.findViewById(R.id.gridViewFormaPagto));
        TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertTrue(msg.getText().toString().startsWith("Não há itens"));
        assertEquals(0, db.getTotalItemRows());
    }

    @Test
    public void accountDiscountIsSpreadOverTheItemsByValue() {
        NFCeHeader nfce = new NFCeHeader();
        nfce.set_nfce_tipo_desc_acresc("D$");
        nfce.set_nfce_valor_desc_acresc("10.00");
        NFCeProdutos a = new Gson().fromJson("{_nfce_vprod_total:'30.00'}", NFCeProdutos.class);
        NFCeProdutos b = new Gson().fromJson("{_nfce_vprod_total:'70.00'}", NFCeProdutos.class);
        nfce.set_nfce_produtos(new ArrayList<NFCeProdutos>(Arrays.asList(a, b)));

        ActivityVen.getNFCeSplitDiscount(nfce);

        assertEquals("", nfce.get_nfce_tipo_desc_acresc());
        assertEquals("3.00", a.get_nfce_valor_desc_acresc());
        assertEquals("7.00", b.get_nfce_valor_desc_acresc());
        assertEquals("63.00", b.get_nfce_vprod_total());
    }
}
