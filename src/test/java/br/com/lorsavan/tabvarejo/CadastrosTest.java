package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.FormaPagto;
import br.com.lorsavan.tabvarejo.dm.GrupoProduto;
import br.com.lorsavan.tabvarejo.dm.Perfil;
import br.com.lorsavan.tabvarejo.dm.Usuario;

/**
 * The registration screens: each saves through its dialog to the database, and what it
 * saved is what the sale side then reads (product price by code, groups, the PIN's user and rights,
 * the payment forms).
 */
@RunWith(RobolectricTestRunner.class)
public class CadastrosTest {

    private DBAdapter db;

    @Before
    public void abre() {
        db = LojaTeste.abre();
        db.insertSomeImpressora("MODO TEXTO");
    }

    @After
    public void fecha() {
        db.close();
    }

    private static AlertDialog dialogo() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void escreve(AlertDialog d, int id, String texto) {
        ((TextView) d.findViewById(id)).setText(texto);
    }

    private static void salva(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();
    }

    private static AlertDialog novo(Activity tela, int item) {
        shadowOf(tela).clickMenuItem(item);
        return dialogo();
    }

    private double precoNaVenda(String codigo) {
        Cursor c = db.fetchProdutoByCodigo(codigo);
        try {
            assertTrue(c.moveToFirst());
            return c.getDouble(c.getColumnIndexOrThrow("prod_preco"));
        } finally {
            c.close();
        }
    }

    @Test
    public void theProductsNewPriceIsWhatTheSaleCharges() {
        ActivityCadP cad = Robolectric.buildActivity(ActivityCadP.class).setup().get();
        ListView lista = cad.findViewById(R.id.listViewP);
        lista.performItemClick(null, 0, 0);
        AlertDialog d = dialogo();
        assertEquals(5.0, Double.parseDouble(((TextView) d.findViewById(R.id.edittextprod_preco)).getText().toString()), 0.001);
        escreve(d, R.id.edittextprod_preco, "6.50");
        salva(d);
        assertEquals(6.5, precoNaVenda("101"), 0.001);

        // a product without a price is not saved: it keeps the price it had
        lista.performItemClick(null, 0, 0);
        d = dialogo();
        escreve(d, R.id.edittextprod_preco, "");
        salva(d);
        assertEquals(6.5, precoNaVenda("101"), 0.001);
    }

    @Test
    public void aProductPriceThatCannotBeReadIsReportedAndNothingSaved() {
        ActivityCadP cad = Robolectric.buildActivity(ActivityCadP.class).setup().get();
        ((ListView) cad.findViewById(R.id.listViewP)).performItemClick(null, 0, 0);
        AlertDialog d = dialogo();
        escreve(d, R.id.edittextprod_preco, "6,50");
        salva(d);
        assertEquals(5.0, precoNaVenda("101"), 0.001);
        Dialog erro = ShadowDialog.getLatestDialog();
        assertNotSame(d, erro);
        assertTrue(erro.isShowing());
    }

    @Test
    public void theProductsEditedNcmIsSavedAndItsFeeFlagKept() {
        db.execSQLCRUD("update produto set prod_taxa = 1, prod_ncm = '09012100', prod_aliquota = '18'");
        ActivityCadP cad = Robolectric.buildActivity(ActivityCadP.class).setup().get();
        ((ListView) cad.findViewById(R.id.listViewP)).performItemClick(null, 0, 0);
        AlertDialog d = dialogo();
        escreve(d, R.id.edittextprod_NCM, "21069090");
        escreve(d, R.id.edittextprod_aliquota, "12");
        salva(d);
        Cursor c = db.fetchProdutoByCodigo("101");
        try {
            assertTrue(c.moveToFirst());
            assertEquals("21069090 12 1", c.getString(c.getColumnIndexOrThrow("prod_ncm")) + " "
                    + c.getString(c.getColumnIndexOrThrow("prod_aliquota")) + " " + c.getInt(c.getColumnIndexOrThrow("prod_taxa")));
        } finally {
            c.close();
        }
    }

    @Test
    public void aNewGroupIsListedAndOfferedToTheProducts() {
        ActivityCadG cad = Robolectric.buildActivity(ActivityCadG.class).setup().get();
        AlertDialog d = novo(cad, R.id.it_addgrupo);
        escreve(d, R.id.txtAddGrupo, "LANCHES");
        ((CheckBox) d.findViewById(R.id.checkBoxgrupo_ativo)).setChecked(true);
        salva(d);
        assertEquals(3, ((ListView) cad.findViewById(R.id.listViewG)).getAdapter().getCount());
        StringBuilder grupos = new StringBuilder();
        for (GrupoProduto g : db.getAllGrupos(100, 0, 1)) grupos.append(g.get_grup_nome()).append(';');
        assertTrue(grupos.toString(), grupos.toString().toUpperCase().contains("LANCHES;"));
    }

    @Test
    public void aNewClientIsListed() {
        ActivityCadCli cad = Robolectric.buildActivity(ActivityCadCli.class).setup().get();
        ListView lista = cad.findViewById(R.id.listViewCliente);
        int antes = lista.getAdapter().getCount();
        AlertDialog d = novo(cad, R.id.it_addcliente);
        escreve(d, R.id.edittextcli_nomes, "JOANA SILVA");
        escreve(d, R.id.edittextcli_fone1, "11999990000");
        salva(d);
        assertEquals(antes + 1, lista.getAdapter().getCount());
        boolean achou = false;
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            Cursor c = (Cursor) lista.getItemAtPosition(i);
            achou |= "JOANA SILVA".equals(c.getString(c.getColumnIndexOrThrow("cli_nome")));
        }
        assertTrue(achou);
    }

    @Test
    public void aNewUsersPinLogsThemIn() {
        ActivityCadU cad = Robolectric.buildActivity(ActivityCadU.class).setup().get();
        AlertDialog d = novo(cad, R.id.it_addu);
        escreve(d, R.id.txtAddFormaPagto, "MARIA");
        escreve(d, R.id.editTextAddSenha, "4321");
        salva(d);
        Usuario u = db.getUser("4321");
        assertEquals("MARIA", u.get_usua_nome());
        assertNull(db.getUser("9876"));
    }

    @Test
    public void aNewProfilesRightsAreTheRightsOfItsUsers() {
        ActivityCadPerf cad = Robolectric.buildActivity(ActivityCadPerf.class).setup().get();
        AlertDialog d = novo(cad, R.id.it_addperfil);
        escreve(d, R.id.editTextperf_nome, "ESTOQUISTA");
        ((CheckBox) d.findViewById(R.id.checkBoxperf_cadastro)).setChecked(true);
        ((CheckBox) d.findViewById(R.id.checkBoxperf_config)).setChecked(false);
        salva(d);

        // the user registration offers the new profile
        ActivityCadU cadu = Robolectric.buildActivity(ActivityCadU.class).setup().get();
        d = novo(cadu, R.id.it_addu);
        escreve(d, R.id.txtAddFormaPagto, "PEDRO");
        escreve(d, R.id.editTextAddSenha, "5555");
        Spinner perfis = d.findViewById(R.id.spinnerusua_perf_id);
        for (int i = 0; i < perfis.getCount(); i++) {
            if (((Perfil) perfis.getItemAtPosition(i)).get_perf_nome().equals("ESTOQUISTA")) perfis.setSelection(i);
        }
        salva(d);
        Perfil p = db.getPerfilPermissao("5555");
        assertEquals("ESTOQUISTA", p.get_perf_nome());
        assertEquals(1, p.get_perf_cadastro());
        assertEquals(0, p.get_perf_config());
    }

    @Test
    public void aNewPaymentFormIsOfferedAtTheSale() {
        ActivityCadFP cad = Robolectric.buildActivity(ActivityCadFP.class).setup().get();
        AlertDialog d = novo(cad, R.id.it_addfp);
        escreve(d, R.id.txtAddFormaPagto, "VALE REFEICAO");
        ((RadioGroup) d.findViewById(R.id.radioGroupTipo)).check(R.id.radioOutros);
        ((CheckBox) d.findViewById(R.id.checkBoxAtivo)).setChecked(true);
        salva(d);
        FormaPagto nova = null;
        for (FormaPagto f : db.getAllFormaPagto(true, false)) {
            if (f.get_form_pag_descricao().equals("VALE REFEICAO")) nova = f;
        }
        assertEquals(6, nova.get_form_pag_tipo());
    }
}
