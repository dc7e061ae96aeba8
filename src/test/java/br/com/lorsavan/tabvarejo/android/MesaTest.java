package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

/**
 * Tables and comandas: a table opened on the tables screen (login code 41), its
 * items keyed in on the sale screen, the bill closed and then received; items moved to another
 * table on the transfer screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MesaTest extends VendaBase {

    /** The tables screen as the login (code 41) opens it. */
    private ActivityVendComanda abreMesas() {
        ActivityMain.moduloativo = Modulos.Mesa;
        return Robolectric.buildActivity(ActivityVendComanda.class).setup().get();
    }

    /** Types the table number and confirms; returns the screen it started. */
    private static Intent digita(ActivityVendComanda mesas, int... teclas) {
        int[] ids = {R.id.buttonZero, R.id.buttonUm, R.id.buttonDois, R.id.buttonTres, R.id.buttonQuatro, R.id.buttonCinco,
                R.id.buttonSeis, R.id.buttonSete, R.id.buttonOito, R.id.buttonNove};
        for (int t : teclas) {
            mesas.findViewById(ids[t]).performClick();
        }
        mesas.findViewById(R.id.buttonDone).performClick();
        idle();
        return shadowOf(mesas).getNextStartedActivity();
    }

    private static ActivityVen abre(Intent intent) {
        assertNotNull(intent);
        assertEquals(ActivityVen.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityVen.class, intent).setup().get();
    }

    private String valor(String sql) {
        Cursor c = db.execSQLQuery(sql);
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    /** Table 5 with a coffee and a juice, as the tables screen and the sale screen key them in. */
    private ActivityVen mesaComItens() {
        ActivityVen ven = abre(digita(abreMesas(), 5));
        tocaProduto(ven, 7, 1);
        tocaProduto(ven, 7, 2);
        return ven;
    }

    @Test
    public void aTableIsOpenedKeyedInClosedAndReceived() throws Exception {
        ActivityVen ven = mesaComItens();
        assertEquals("TKTL", valor("select vend_status from venda where vend_ticket_id = 5"));

        // the bill is closed: it waits for payment and the items go to production
        ven.findViewById(R.id.imagebtn_fechar_conta).performClick();
        assertEquals("TKTP", valor("select vend_status from venda where vend_ticket_id = 5"));
        assertEquals("1", valor("select count(*) from venda_impressao where vimp_texto like '%CAFE%SUCO%'"));

        // the same table typed again opens its bill in payment, with its items
        ActivityVen recebe = abre(digita(abreMesas(), 5));
        assertNotNull(recebe.findViewById(R.id.gridViewFormaPagto));
        assertEquals("TKTR", valor("select vend_status from venda where vend_ticket_id = 5"));
        toca(recebe.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        recebe.findViewById(R.id.btn_Done).performClick();
        idle();

        assertEquals("R", valor("select vend_status from venda where vend_ticket_id = 5"));
        assertEquals("11.5", valor("select vend_vl_total from venda where vend_ticket_id = 5"));
        assertEquals("1", valor("select count(*) from venda"));
    }

    @Test
    public void aClosedBillOpensForKeyingToAUserWhoMayNotReceive() {
        mesaComItens().findViewById(R.id.imagebtn_fechar_conta).performClick();
        db.insertSomePerfil();
        String operador = valor("select _id from perfil where perf_nome = 'OPERADOR'");
        db.execSQLCRUD("update perfil set perf_recebe_conta = 0 where _id = " + operador);
        db.createUsuario("MARIA", "5678", Integer.parseInt(operador), 2);
        DBAdapter.USER_LOGGED = db.getUsuario("5678");

        ActivityVen ven = abre(digita(abreMesas(), 5));
        assertNotNull(ven.findViewById(R.id.gridViewGrupoProduto));
        assertNotNull(ven.findViewById(R.id.imagebtn_fechar_conta));
    }

    @Test
    public void itemsMoveToAnotherTableAndNotToTheSameOne() {
        ActivityVen ven = mesaComItens();
        ven.findViewById(R.id.imagebtn_transfere_produtos).performClick();
        Intent intent = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendTransferencia.class.getName(), intent.getComponent().getClassName());
        ActivityVendTransferencia transf = Robolectric.buildActivity(ActivityVendTransferencia.class, intent).setup().get();
        idle();

        // the table itself as destination is refused
        transf.findViewById(R.id.buttonCinco).performClick();
        transf.findViewById(R.id.buttonDone).performClick();
        TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertEquals("O número de origem não pode ser o mesmo do destino", msg.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // table 8: everything sent and confirmed
        transf.findViewById(R.id.buttonClear).performClick();
        transf.findViewById(R.id.buttonOito).performClick();
        transf.findViewById(R.id.buttonDone).performClick();
        idle();
        transf.findViewById(R.id.imagebtn_Send_All).performClick();
        transf.findViewById(R.id.btn_confirm).performClick();
        idle();

        assertTrue(transf.isFinishing());
        assertEquals("T", valor("select vend_status from venda where vend_ticket_id = 5"));
        assertEquals("TKTA", valor("select vend_status from venda where vend_ticket_id = 8"));
        assertEquals("2", valor("select count(*) from venda_produto join venda on venda._id = vprod_vend_id "
                + "where vend_ticket_id = 8 and vprod_ticket_orig = 5"));
    }
}
