package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.ActivityVendPreVendaResgata;
import br.com.lorsavan.tabvarejo.ActivityVendPreVendaSupende;
import br.com.lorsavan.tabvarejo.R;

/** Pré-venda: a venda de balcão suspensa com um nome e retomada depois. */
@RunWith(RobolectricTestRunner.class)
public class PreVendaTest extends VendaBase {

    private ActivityVendPreVendaSupende suspende(ActivityVen ven) {
        ven.findViewById(R.id.imagebtn_prevendasuspende).performClick();
        Intent intent = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendPreVendaSupende.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityVendPreVendaSupende.class, intent).setup().get();
    }

    private static void nomeia(ActivityVendPreVendaSupende tela, String nome) {
        ((EditText) tela.findViewById(R.id.editTextPreVendaSupende)).setText(nome);
        tela.findViewById(R.id.btnConfirmar).performClick();
        idle();
    }

    private static int linhas(ActivityVen ven) {
        return ((ListView) ven.findViewById(R.id.listViewLancamento)).getAdapter().getCount();
    }

    @Test
    public void vendaSuspensaERetomadaPeloNome() {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        tocaProduto(ven, 7, 2);
        ActivityVendPreVendaSupende tela = suspende(ven);
        nomeia(tela, "MESA 5");
        assertTrue(tela.isFinishing());
        ven.onResume();
        assertEquals(0, linhas(ven));
        Cursor c = db.execSQLQuery("select vend_status, vend_pre_venda_h, (select min(vprod_imprimiu) from venda_produto) from venda");
        assertTrue(c.moveToFirst());
        assertEquals("P", c.getString(0));
        assertEquals("MESA 5", c.getString(1));
        // os itens da pré-venda foram para a fila da produção
        assertEquals(1, c.getInt(2));
        c.close();

        ven.findViewById(R.id.imagebtn_prevendaresgata).performClick();
        Intent intent = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendPreVendaResgata.class.getName(), intent.getComponent().getClassName());
        ActivityVendPreVendaResgata resgata = Robolectric.buildActivity(ActivityVendPreVendaResgata.class, intent).setup().get();
        ListView lista = (ListView) resgata.findViewById(R.id.listViewPreVenda);
        assertEquals(1, lista.getAdapter().getCount());
        View linha = lista.getAdapter().getView(0, null, lista);
        assertEquals("MESA 5", ((TextView) linha.findViewById(R.id.prevenda_h)).getText().toString());
        assertEquals("R$ " + String.format("%1$,.2f", 11.5), ((TextView) linha.findViewById(R.id.prevenda_valor)).getText().toString());
        lista.performItemClick(linha, 0, lista.getAdapter().getItemId(0));
        assertTrue(resgata.isFinishing());

        ven.onResume();
        assertEquals(2, linhas(ven));
        assertEquals("MESA 5", ActivityVen.strIdentificaCliente);
        // o que se lança depois continua na mesma venda
        tocaProduto(ven, 7, 1);
        c = db.execSQLQuery("select count(*), count(distinct vprod_vend_id) from venda_produto");
        assertTrue(c.moveToFirst());
        assertEquals(3, c.getInt(0));
        assertEquals(1, c.getInt(1));
        c.close();
    }

    @Test
    public void preVendaPedeNomeUnico() {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        nomeia(suspende(ven), "BALCAO 1");

        ven.onResume();
        tocaProduto(ven, 7, 2);
        ActivityVendPreVendaSupende tela = suspende(ven);
        nomeia(tela, "");
        assertEquals("Campo identificação deve ser preenchido. Verifique!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        nomeia(tela, "BALCAO 1");
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString()
                .startsWith("Identificação desta pré-venda já existe."));
        assertFalse(tela.isFinishing());
        assertEquals(1, db.getTotalItemRows());
    }
}
