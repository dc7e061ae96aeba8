package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;


import br.com.lorsavan.tabvarejo.ActivityVenPainelDoc;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import retaguarda.ServidorRetaguarda;

/**
 * O painel de documentos fiscais corrige sozinho as NFC-e com falha (autoFixNfce, como a tela inicial o abre ao tocar
 * em vendas): consulta e reemite cada uma no serviço fiscal desta máquina (stubs/fiscal), com a retaguarda (stubs/retaguarda)
 * respondendo que o terminal está online e registrado.
 */
@RunWith(RobolectricTestRunner.class)
public class PainelFiscalTest extends FiscalBase {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda retaguarda;

    @After
    public void fechaPainel() {
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        Printings.CFG_IMPRIME_DOC = true;
        Printings.dtTimeCtgExpires = null;
        if (retaguarda != null) retaguarda.para();
    }

    private void vende() {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        ven.findViewById(R.id.btn_Done).performClick();
    }

    /** vaux_emitido e vaux_chave do último registro fiscal da venda, esperando até segundos por um que satisfaça ok. */
    private String[] docFiscal(int segundos, String emitido) throws InterruptedException {
        String[] doc = null;
        for (int i = 0; i < segundos * 10; i++) {
            idle();
            Cursor c = db.execSQLQuery("select vaux_emitido, ifnull(vaux_chave, ''), vaux_log_eventos from venda_aux order by _id desc");
            try {
                if (c.moveToFirst()) doc = new String[] {c.getString(0), c.getString(1), c.getString(2)};
            } finally {
                c.close();
            }
            if (doc != null && doc[0].equals(emitido)) return doc;
            Thread.sleep(100);
        }
        throw new AssertionError(doc == null ? "nenhum documento fiscal gravado" : String.join(" | ", doc));
    }

    @Test
    public void autoCorrecaoReemiteANfceRecusadaQueFicaAutorizada() throws Exception {
        // CNPJ do emitente digitado errado: a SEFAZ recusa a nota
        configura("cfg_cnpj", "11.222.333/0001-82");
        sefaz(certificado(1, 365));
        vende();
        String[] recusada = docFiscal(10, "0");
        assertTrue(recusada[2], recusada[2].contains("CNPJ do emitente invalido"));
        assertEquals(1, db.getDocFiscalPendente(1));

        // CNPJ corrigido; a retaguarda confirma o terminal registrado (empresa 7)
        configura("cfg_cnpj", "11.222.333/0001-81");
        retaguarda = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, retaguarda.url());
        configura("cfg_empresa_id", 7);
        configura("cfg_senha_ws", "senhaws7");
        configura("cfg_fiscal_doc_auto_fix", 1);
        db.getConfigs();
        // o toque em vendas regrava no framework fiscal os dados da empresa e abre o painel em auto-correção
        Printings.setNFCeGneAllTags("Tellevia", br.com.lorsavan.tabvarejo.dm.DBAdapter.CONFIGS);
        Robolectric.buildActivity(ActivityVenPainelDoc.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityVenPainelDoc.class).putExtra("autoFixNfce", 1)).setup();

        String[] doc = docFiscal(30, "1");
        assertTrue(doc[1], doc[1].matches("\\d{44}"));
        assertEquals("100", sefaz.situacao(doc[1]));
        assertEquals(-1, db.getDocFiscalPendente(1));
        Cursor c = db.execSQLQuery("select cfg_dt_fiscal_check, vaux_auto_fix_count from configuracao, venda_aux");
        assertTrue(c.moveToFirst());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), c.getString(0));
        assertEquals(1, c.getInt(1));
        c.close();
    }

    /** "Ações" → estornar com a senha do gerente: a NFC-e autorizada é cancelada na SEFAZ e a venda estornada. */
    @Test
    public void painelCancelaANfceAutorizadaEEstornaAVenda() throws Exception {
        sefaz(certificado(1, 365));
        vende();
        String chave = docFiscal(10, "1")[1];

        estornaPeloPainel();
        String status = "";
        for (int i = 0; i < 100 && !status.equals("E"); i++) {
            idle();
            Thread.sleep(50);
            Cursor c = db.execSQLQuery("select vend_status from venda");
            c.moveToFirst();
            status = c.getString(0);
            c.close();
        }
        assertEquals("101", sefaz.situacao(chave));
        assertEquals("E", status);
    }

    @Test
    public void notasEmContingenciaSaoEnviadasPeloAvisoDoPainel() throws Exception {
        sefaz(certificado(1, 365));
        sefaz.paralisa(true);
        vende();
        String chave = docFiscal(10, "1")[1];
        assertEquals('9', chave.charAt(34));
        sefaz.paralisa(false);
        // passou o prazo da contingência que a emissão marcou
        Printings.dtTimeCtgExpires = null;

        // o aviso de notas em contingência na barra do painel mostra quantas há; tocá-lo as envia
        android.view.View barra = Robolectric.buildActivity(ActivityVenPainelDoc.class).setup().get().getWindow().getDecorView();
        android.widget.TextView contagem = null;
        for (int i = 0; i < 50 && (contagem == null || contagem.getText().length() == 0); i++) {
            idle();
            contagem = barra.findViewById(R.id.textview_notification);
            Thread.sleep(50);
        }
        assertEquals("1", contagem.getText().toString());
        assertTrue(barra.findViewById(R.id.menulayout).isShown());
        barra.findViewById(R.id.menulayout).performClick();

        String msg = "";
        for (int i = 0; i < 300 && !msg.contains("enviada com sucesso"); i++) {
            idle();
            Thread.sleep(50);
            msg = dialogoTexto();
        }
        assertTrue(msg, msg.contains("Foram enviados  1 de 1"));
        assertEquals("100", sefaz.situacao(chave));
        assertEquals(0, Printings.ContarDARUMANFCeCTG(RuntimeEnvironment.getApplication()));
    }

    /** Filtro personalizado aplicado com as datas de hoje: o toque num status depois dele ainda conta a venda de hoje. */
    @Test
    public void filtroPersonalizadoMantemAsDatasNoToqueDeUmStatus() throws Exception {
        sefaz(certificado(1, 365));
        vende();
        docFiscal(10, "1");
        ActivityVenPainelDoc painel = Robolectric.buildActivity(ActivityVenPainelDoc.class).setup().get();
        idle();

        org.robolectric.Shadows.shadowOf(painel).clickMenuItem(R.id.it_filter_custom);
        android.app.AlertDialog filtro = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        filtro.findViewById(R.id.tvAplicarFiltro).performClick();
        painel.findViewById(R.id.buttonRecebidos).performClick();

        String recebidos = ((android.widget.TextView) painel.findViewById(R.id.buttonRecebidos)).getText().toString();
        assertTrue(recebidos, recebidos.replaceAll("\\s+", " ").trim().startsWith("\u2713 1 Recebidos"));
    }

    /** Mensagem do último aviso (Messages.MessageAlert) mostrado; depois dele o painel ainda reconta as notas. */
    private static String dialogoTexto() {
        java.util.List<android.app.Dialog> ds = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = ds.size() - 1; i >= 0; i--) {
            android.widget.TextView t = (android.widget.TextView) ds.get(i).findViewById(R.id.tvMessage);
            if (t != null) return t.getText().toString();
        }
        return "";
    }
}
