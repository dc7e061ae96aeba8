package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import retaguarda.ServidorRetaguarda;

/** Recebimento da venda de balcão: valor abaixo do total, troco só em dinheiro; gaveta do caixa. */
@RunWith(RobolectricTestRunner.class)
public class RecebimentoTest extends VendaBase {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;

    @After
    public void fechaRetaguarda() {
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        WebServiceRest.sTokenResult = "";
        if (servidor != null) servidor.para();
    }

    private static String mensagem() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tvMessage)).getText().toString();
    }

    private double pago() {
        Cursor c = db.execSQLQuery("select ifnull(sum(vfpag_valor), 0) from venda_formapagto");
        c.moveToFirst();
        double d = c.getDouble(0);
        c.close();
        return d;
    }

    @Test
    public void pagamentoAbaixoDoTotalNaoEncerraETrocoSoNoDinheiro() throws Exception {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();

        // 5,00 em dinheiro para 7,00: falta receber, a venda não encerra
        ven.findViewById(R.id.button_nota05).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        assertEquals("Falta", ((TextView) ven.findViewById(R.id.textViewfalta_troco)).getText().toString());
        ven.findViewById(R.id.btn_Done).performClick();
        assertEquals("Falta receber " + String.format("%1$,.2f", 2.0), mensagem());

        // 20,00 no débito (sem troco): recusado, nada lançado
        ven.findViewById(R.id.button_nota20).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 3);
        assertEquals("Este pagamento está configurado para não permitir troco", mensagem());
        assertEquals(5.0, pago(), 0.001);

        // 20,00 em dinheiro: troco de 18,00
        ven.findViewById(R.id.button_nota20).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        assertEquals("Troco", ((TextView) ven.findViewById(R.id.textViewfalta_troco)).getText().toString());
        ven.findViewById(R.id.btn_Done).performClick();
        assertEquals(String.format("%1$,.2f", 18.0), mensagem());
        String comprovante = impresso();
        assertTrue(comprovante, comprovante.contains("TOTAL: 7.00\nDINHEIRO: 5.00\nDINHEIRO: 20.00\nTROCO: 18.00\n"));
        Cursor c = db.execSQLQuery("select vend_status, vend_vl_troco from venda");
        assertTrue(c.moveToFirst());
        assertEquals("R", c.getString(0));
        assertEquals(18.0, c.getDouble(1), 0.001);
        c.close();
    }

    @Test
    public void gavetaAbrePelaImpressoraDoCaixa() throws Exception {
        ActivityMain.moduloativo = Modulos.Comanda;
        ActivityVendComanda comanda = Robolectric.buildActivity(ActivityVendComanda.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityVendComanda.class)).setup().get();
        comanda.findViewById(R.id.imagebtn_funcoes).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btnAbreGaveta).performClick();

        // só o pulso da gaveta (ESC p) chega à impressora, sem texto
        String enviado = impresso();
        assertTrue(enviado, enviado.contains("\u001bp"));
        ActivityMain.moduloativo = Modulos.Balcao;
    }

    @Test
    public void contaLancadaNoQuartoDoHospede() throws Exception {
        // o hotel (retaguarda) com seus hóspedes; o token que o início do app obtém
        servidor = ServidorRetaguarda.inicia(0, new java.io.File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        WebServiceRest.getToken("7", "senhaws7", "api-7-retaguarda", "password", "pdv7");
        configura("cfg_is_hits", 1);
        configura("cfg_pos_cod_ref_externa", 30);
        db.createFormaPagto("APARTAMENTO", 9, 1, 0, 1, "", "");
        db.execSQLCRUD("update formapagto set form_pag_is_hits = 1, form_pag_cod_ref_externa = 9 where form_pag_descricao = 'APARTAMENTO'");
        String forma = null;
        Cursor f = db.execSQLQuery("select _id from formapagto where form_pag_descricao = 'APARTAMENTO'");
        if (f.moveToFirst()) forma = f.getString(0);
        f.close();

        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, Integer.parseInt(forma));
        Dialog hospede = ShadowDialog.getLatestDialog();
        hospede.findViewById(R.id.editHitsQuarto).requestFocus();
        ((android.widget.EditText) hospede.findViewById(R.id.editHitsQuarto)).setText("101");
        // a busca sai 700 ms depois da digitação; um só hóspede no quarto é escolhido sozinho
        for (int i = 0; i < 60 && hospede.isShowing(); i++) {
            idle();
            Thread.sleep(100);
        }
        assertTrue(aviso(), !hospede.isShowing());
        ven.findViewById(R.id.btn_Done).performClick();

        Cursor c = db.execSQLQuery("select vend_status, vend_dados_adicionais from venda");
        assertTrue(c.moveToFirst());
        assertEquals("R", c.getString(0));
        br.com.lorsavan.tabvarejo.dm.RoomingList quarto = new com.google.gson.Gson().fromJson(c.getString(1),
                br.com.lorsavan.tabvarejo.dm.RoomingList.class);
        c.close();
        assertEquals("101", quarto.getRoom());
        assertEquals("Joao Pereira", quarto.getName());
    }
}
