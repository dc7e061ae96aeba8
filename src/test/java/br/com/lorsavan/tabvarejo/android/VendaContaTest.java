package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.ActivityVendAlteraAcrescimo;
import br.com.lorsavan.tabvarejo.ActivityVendDescConta;
import br.com.lorsavan.tabvarejo.ActivityVendDescItem;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

/** Descontos, acréscimo e identificação do consumidor na conta da venda de balcão. */
@RunWith(RobolectricTestRunner.class)
public class VendaContaTest extends VendaBase {

    private static String total(ActivityVen ven) {
        return ((TextView) ven.findViewById(R.id.textviewTotal)).getText().toString();
    }

    private static String mensagem() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString();
    }

    private static void confirma() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void seleciona(ActivityVen ven, int linha) {
        ListView lista = (ListView) ven.findViewById(R.id.listViewLancamento);
        lista.performItemClick(null, linha, lista.getAdapter().getItemId(linha));
    }

    /** Recebe o saldo em dinheiro e encerra; devolve o comprovante impresso. */
    private String recebe(ActivityVen ven) throws Exception {
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        ven.findViewById(R.id.btn_Done).performClick();
        return impresso();
    }

    @Test
    public void descontoNoItemEntraNoTotal() {
        configura("cfg_desc_max_item", 20);
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 2);
        seleciona(ven, 0);
        ven.findViewById(R.id.imagebtn_desconto).performClick();
        Intent intent = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendDescItem.class.getName(), intent.getComponent().getClassName());

        ActivityVendDescItem desc = Robolectric.buildActivity(ActivityVendDescItem.class, intent).setup().get();
        desc.findViewById(R.id.buttonUm).performClick();
        desc.findViewById(R.id.buttonZero).performClick();
        desc.findViewById(R.id.btnConfirmar).performClick();
        confirma();
        assertTrue(desc.isFinishing());
        ven.onResume();

        assertEquals(String.format("%1$,.2f", 6.3), total(ven));
        Cursor c = db.execSQLQuery("select vprod_desconto, vprod_total, vprod_usua_desconto from venda_produto");
        assertTrue(c.moveToFirst());
        assertEquals(0.7, c.getDouble(0), 0.001);
        assertEquals(6.3, c.getDouble(1), 0.001);
        assertEquals(DBAdapter.USER_LOGGED.get_id(), c.getInt(2));
        c.close();
    }

    @Test
    public void descontoNoItemRespeitaLimiteDireitoESelecao() {
        configura("cfg_desc_max_item", 5);
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 2);
        // sem item escolhido
        ven.findViewById(R.id.imagebtn_desconto).performClick();
        assertEquals("Selecione um item da lista.", mensagem());

        // acima do máximo configurado: o valor digitado volta ao anterior
        seleciona(ven, 0);
        ven.findViewById(R.id.imagebtn_desconto).performClick();
        ActivityVendDescItem desc = Robolectric.buildActivity(ActivityVendDescItem.class,
                shadowOf(ven).getNextStartedActivity()).setup().get();
        desc.findViewById(R.id.buttonUm).performClick();
        desc.findViewById(R.id.buttonZero).performClick();
        assertEquals("1", ((TextView) desc.findViewById(R.id.textviewprod_desc)).getText().toString());
        assertTrue(mensagem().contains("desconto máximo de " + String.format("%1$,.2f", 5.0) + "% em produtos"));

        // perfil sem o direito de dar desconto em itens
        db.createUsuario("OPERADOR", "4321", 2, 1);
        DBAdapter.USER_LOGGED = db.getUsuario("4321");
        seleciona(ven, 0);
        ven.findViewById(R.id.imagebtn_desconto).performClick();
        assertEquals("Você não tem permissão para dar desconto em itens.", mensagem());
        Cursor c = db.execSQLQuery("select count(*) from venda_produto where vprod_desconto > 0");
        assertTrue(c.moveToFirst());
        assertEquals(0, c.getInt(0));
        c.close();
    }

    @Test
    public void descontoNaContaSaiNoComprovante() throws Exception {
        configura("cfg_desc_max_conta", 10);
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 2);
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        ven.findViewById(R.id.imagebtn_descontoconta).performClick();
        Intent intent = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendDescConta.class.getName(), intent.getComponent().getClassName());

        ActivityVendDescConta desc = Robolectric.buildActivity(ActivityVendDescConta.class, intent).setup().get();
        desc.findViewById(R.id.buttonUm).performClick();
        desc.findViewById(R.id.buttonZero).performClick();
        desc.findViewById(R.id.btnConfirmar).performClick();
        confirma();
        assertTrue(desc.isFinishing());
        ven.onResume();
        assertEquals(String.format("%1$,.2f", 10.35), total(ven));

        String comprovante = recebe(ven);
        assertTrue(comprovante, comprovante.contains("SUBTOTAL: 11.50\nDESCONTO: 1.15\nTOTAL: 10.35\nDINHEIRO: 10.35\n"));
        Cursor c = db.execSQLQuery("select vend_vl_desc, vend_vl_total from venda where vend_status = 'R'");
        assertTrue(c.moveToFirst());
        assertEquals(1.15, c.getDouble(0), 0.001);
        assertEquals(10.35, c.getDouble(1), 0.001);
        c.close();
    }

    @Test
    public void descontoNaContaAcimaDoMaximoVoltaAoValorAnterior() {
        configura("cfg_desc_max_conta", 10);
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        ven.findViewById(R.id.imagebtn_descontoconta).performClick();
        ActivityVendDescConta desc = Robolectric.buildActivity(ActivityVendDescConta.class,
                shadowOf(ven).getNextStartedActivity()).setup().get();
        desc.findViewById(R.id.buttonUm).performClick();
        desc.findViewById(R.id.buttonCinco).performClick();
        assertEquals("1", ((TextView) desc.findViewById(R.id.textviewprod_desc)).getText().toString());
        assertTrue(mensagem().contains("desconto máximo de " + String.format("%1$,.2f", 10.0) + "% na conta"));
    }

    @Test
    public void acrescimoAlteradoSaiNoComprovante() throws Exception {
        configura("cfg_acresc_balcao", 1);
        configura("cfg_taxa", 10);
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        assertEquals(String.format("%1$,.2f", 7.7), total(ven));

        ven.findViewById(R.id.imagebtn_alteraacrescimo).performClick();
        Intent intent = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendAlteraAcrescimo.class.getName(), intent.getComponent().getClassName());
        ActivityVendAlteraAcrescimo acr = Robolectric.buildActivity(ActivityVendAlteraAcrescimo.class, intent).setup().get();
        acr.findViewById(R.id.buttonUm).performClick();
        acr.findViewById(R.id.btnConfirmar).performClick();
        confirma();
        assertTrue(acr.isFinishing());
        ven.onResume();
        assertEquals(String.format("%1$,.2f", 8.0), total(ven));

        String comprovante = recebe(ven);
        assertTrue(comprovante, comprovante.contains("ACRESCIMO: 1.00\nTOTAL: 8.00\nDINHEIRO: 8.00\n"));
        Cursor c = db.execSQLQuery("select vend_vl_servico from venda where vend_status = 'R'");
        assertTrue(c.moveToFirst());
        assertEquals(1.0, c.getDouble(0), 0.001);
        c.close();
    }

    @Test
    public void acrescimoNaoPodeChegarAoTotal() {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        ven.findViewById(R.id.imagebtn_alteraacrescimo).performClick();
        ActivityVendAlteraAcrescimo acr = Robolectric.buildActivity(ActivityVendAlteraAcrescimo.class,
                shadowOf(ven).getNextStartedActivity()).setup().get();
        acr.findViewById(R.id.buttonCinco).performClick();
        assertEquals("", ((TextView) acr.findViewById(R.id.textviewvalor)).getText().toString());
        assertEquals(acr.getString(R.string.alt_acresc_dialog_message) + String.format("%1$,.2f", 4.49), mensagem());
    }

    @Test
    public void consumidorIdentificadoPeloCpfNaVenda() {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        ven.findViewById(R.id.btnIdentifica_Cliente).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        EditText cpf = (EditText) dlg.findViewById(R.id.editTextvend_id_cpf_cnpj);

        cpf.setText("52998224720");
        dlg.findViewById(R.id.buttonConfirma).performClick();
        assertNotNull(cpf.getError());
        assertTrue(dlg.isShowing());

        cpf.setText("52998224725");
        ((EditText) dlg.findViewById(R.id.editTextvend_id_email)).setText("cliente@exemplo.com");
        dlg.findViewById(R.id.buttonConfirma).performClick();
        idle();
        assertFalse(dlg.isShowing());
        assertEquals("52998224725", ((TextView) ven.findViewById(R.id.txt_cpf_cnpj)).getText().toString());
        Cursor c = db.execSQLQuery("select vend_CPF_CNPJ, vend_email from venda");
        assertTrue(c.moveToFirst());
        assertEquals("52998224725", c.getString(0));
        assertEquals("cliente@exemplo.com", c.getString(1));
        c.close();
    }
}
