package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Paint;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;
import java.util.List;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;

/** Cash in (suprimento) and cash out (sangria), from their screens to the drawer's totals and receipts. */
@RunWith(RobolectricTestRunner.class)
public class CaixaTest {

    private static final double DELTA = 0.001;
    private DBAdapter db;
    private LojaTeste.Impressora impressora;

    @Before
    public void abre() throws Exception {
        db = LojaTeste.abre();
        impressora = LojaTeste.impressora(db);
    }

    @After
    public void fecha() throws Exception {
        impressora.close();
        db.close();
    }

    private static void confirma() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();
    }

    @Test
    public void cashInIsRecordedListedPrintedAndCancelledByItsOwner() {
        ActivitySuprir suprir = Robolectric.buildActivity(ActivitySuprir.class).setup().get();
        ((TextView) suprir.findViewById(R.id.txtsupri_valor)).setText("150");
        suprir.findViewById(R.id.btnGravar).performClick();
        confirma();

        assertEquals(150.0, db.Lista_totais_suprimento(new Date()), DELTA);
        assertEquals(String.format("%1$,.2f", 150.0), ((TextView) suprir.findViewById(R.id.textviewTotal)).getText().toString());
        List<String> impressos = impressora.impressos(1);
        assertEquals(1, impressos.size());
        assertTrue(impressos.get(0).contains("FUNDO DE CAIXA :   R$ 150,00"));
        assertTrue(impressos.get(0).contains("USUARIO:ADMINISTRADOR"));

        // quem lançou cancela: a linha fica riscada e sai do total
        ListView lista = (ListView) suprir.findViewById(R.id.listViewSuprimento);
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, lista.getAdapter().getItemId(0));
        assertTrue(suprir.findViewById(R.id.btnExcluir).isEnabled());
        suprir.findViewById(R.id.btnExcluir).performClick();
        confirma();
        assertEquals(0.0, db.Lista_totais_suprimento(new Date()), DELTA);
        TextView valor = (TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.suprimento_valor);
        assertTrue((valor.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void cashOutWithinTheCashOfTheDrawerIsRecordedAndPrinted() {
        db.Lanca_Suprimento(new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), 100.0);
        // venda de 10,00 paga com 50,00: 40,00 de troco
        LojaTeste.venda(db, LojaTeste.DINHEIRO, 50.0, LojaTeste.CAFE, 2);

        ActivitySangria sangria = Robolectric.buildActivity(ActivitySangria.class).setup().get();
        ((TextView) sangria.findViewById(R.id.edittextsangria_descricao)).setText("DEPOSITO");
        ((TextView) sangria.findViewById(R.id.txtsangria_valor)).setText("110");
        sangria.findViewById(R.id.btnGravar).performClick();
        confirma();

        assertEquals(110.0, db.Lista_totais_sangria(new Date()), DELTA);
        ListView lista = (ListView) sangria.findViewById(R.id.listViewSangria);
        assertEquals(1, lista.getAdapter().getCount());
        TextView descricao = (TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.sangria_descricao);
        assertEquals("DEPOSITO", descricao.getText().toString());
        assertTrue(impressora.impressos(1).get(0).contains("SANGRIA: DEPOSITO            R$ 110,00"));
    }

    @Test
    public void cashOutAboveTheCashOfTheDrawerIsRefused() {
        db.Lanca_Suprimento(new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), 100.0);
        LojaTeste.venda(db, LojaTeste.DINHEIRO, 50.0, LojaTeste.CAFE, 2);
        // cartão não entra no dinheiro da gaveta
        LojaTeste.venda(db, LojaTeste.DEBITO, 16.0, LojaTeste.SUCO, 2);

        ActivitySangria sangria = Robolectric.buildActivity(ActivitySangria.class).setup().get();
        ((TextView) sangria.findViewById(R.id.edittextsangria_descricao)).setText("DEPOSITO");
        ((TextView) sangria.findViewById(R.id.txtsangria_valor)).setText("110.01");
        sangria.findViewById(R.id.btnGravar).performClick();

        String msg = LojaTeste.dialogo();
        assertTrue(msg, msg.contains("não pode ser maior que o dinheiro do seu caixa"));
        assertTrue(msg, msg.contains("Total  Dinheiro : 110,00"));
        assertEquals(0.0, db.Lista_totais_sangria(new Date()), DELTA);
    }

    @Test
    public void cashOutNeedsADescriptionAndOnlyItsOwnerMayCancelIt() {
        ActivitySangria sangria = Robolectric.buildActivity(ActivitySangria.class).setup().get();
        ((TextView) sangria.findViewById(R.id.txtsangria_valor)).setText("10");
        sangria.findViewById(R.id.btnGravar).performClick();
        assertTrue(LojaTeste.dialogo().contains(sangria.getString(R.string.sangria_alerta_descricao)));

        int outro = LojaTeste.operador(db, "MARIA", "5678").get_id();
        db.Lanca_Sangria("TROCO", new Date(), new Date(), outro, 5.0);
        sangria = Robolectric.buildActivity(ActivitySangria.class).setup().get();
        ListView lista = (ListView) sangria.findViewById(R.id.listViewSangria);
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, lista.getAdapter().getItemId(0));
        assertFalse(sangria.findViewById(R.id.btnExcluir).isEnabled());
        Cursor c = db.fetchAllSangria(new Date());
        assertEquals(1, c.getCount());
        c.close();
    }
}
