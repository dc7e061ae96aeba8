package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.app.Dialog;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;



import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.SplitPayAdapter;
import br.com.lorsavan.tabvarejo.dm.SplitPayments;

/**
 * A venda de balcão recebida emite a NFC-e pelo framework fiscal no serviço fiscal desta máquina
 * (stubs/fiscal, apontado pelo ajuste app.fiscal), com um certificado de teste feito na hora.
 */
@RunWith(RobolectricTestRunner.class)
public class VendaFiscalTest extends FiscalBase {

    private void vende() {
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 7, 1);
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_efetuapagamento).performClick();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);
        ven.findViewById(R.id.btn_Done).performClick();
    }

    /** vaux_emitido, vaux_chave, vaux_log_eventos da venda, esperando a emissão (até 10 s). */
    private String[] docFiscal() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Cursor c = db.execSQLQuery("select vaux_emitido, vaux_chave, vaux_log_eventos from venda_aux");
            try {
                if (c.moveToFirst()) return new String[] {c.getString(0), c.getString(1), c.getString(2)};
            } finally {
                c.close();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nenhum documento fiscal gravado");
    }

    @Test
    public void vendaRecebidaEmiteANfceAutorizadaEImprimeODanfe() throws Exception {
        sefaz(certificado(1, 365));
        vende();

        String[] doc = docFiscal();
        assertEquals(doc[2], "1", doc[0]);
        assertTrue(doc[1], doc[1].matches("\\d{44}"));
        assertEquals("100", sefaz.situacao(doc[1]));
        Cursor venda = db.execSQLQuery("select vend_nu_nf, vend_doc_fiscal_status from venda");
        assertTrue(venda.moveToFirst());
        assertEquals(Integer.parseInt(doc[1].substring(25, 34)), venda.getInt(0));
        venda.close();
        String danfe = impresso();
        assertTrue(danfe, danfe.contains(doc[1].substring(0, 4)));
    }

    @Test
    public void nfceAutorizadaFicaGuardadaComOProtocoloQueODanfeImprime() throws Exception {
        sefaz(certificado(1, 365));
        vende();

        String chave = docFiscal()[1];
        String danfe = impresso();
        // o framework guarda o nfeProc da nota autorizada como <chave>.xml
        String xml = new String(java.nio.file.Files.readAllBytes(
                new java.io.File(android.os.Environment.getExternalStorageDirectory(), chave + ".xml").toPath()), "UTF-8");
        String protocolo = xml.replaceAll("(?s).*<nProt>(\\d+)</nProt>.*", "$1");
        assertTrue(xml, xml.startsWith("<nfeProc") && xml.contains("<Signature") && protocolo.matches("\\d{15}"));
        assertTrue(danfe, danfe.contains("Protocolo de Autorizacao: " + protocolo));
    }

    /** Título e mensagem do último aviso (Messages.MessageAlert), esperando até 5 s por ele. */
    private static String avisoFiscal() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            Dialog d = ShadowDialog.getLatestDialog();
            TextView titulo = d == null ? null : (TextView) d.findViewById(R.id.tvTitle);
            if (titulo != null && titulo.getText().toString().contains("NFC-e")) {
                return titulo.getText() + ": " + ((TextView) d.findViewById(R.id.tvMessage)).getText();
            }
            Thread.sleep(50);
        }
        return "";
    }

    @Test
    public void certificadoVencidoRecusaANfceEAValidadeConsultadaDaDiasNegativos() throws Exception {
        sefaz(certificado(400, 30));
        vende();

        String[] doc = docFiscal();
        assertEquals("0", doc[0]);
        assertTrue(doc[2], doc[2].contains("Certificado Transmissor Data Validade"));
        String aviso = avisoFiscal();
        assertTrue(aviso, aviso.startsWith("NFC-e não autorizada: ") && aviso.contains("Certificado Transmissor Data Validade"));
        // a nota fica pendente para o painel de documentos
        assertEquals(1, db.getDocFiscalPendente(1));
        // a validade do certificado, como a tela inicial a consulta, já passou
        int dias = Printings.ContarDARUMANFCeValidadeCertificado("USB", "0", "TELLEVIA", RuntimeEnvironment.getApplication());
        assertTrue(String.valueOf(dias), dias < -300);
    }

    @Test
    public void sefazParalisadaEmiteEmContingenciaQueDepoisEAutorizada() throws Exception {
        sefaz(certificado(1, 365));
        sefaz.paralisa(true);
        vende();

        String[] doc = docFiscal();
        assertTrue(doc[2], doc[2].contains("contingência"));
        assertTrue(doc[1], doc[1].matches("\\d{44}"));
        // tpEmis 9 na chave: emitida offline, impressa, e ainda não está na SEFAZ
        assertEquals('9', doc[1].charAt(34));
        assertEquals(null, sefaz.situacao(doc[1]));
        assertTrue(impresso().contains("CONTING"));
        assertEquals(1, Printings.ContarDARUMANFCeCTG(RuntimeEnvironment.getApplication()));

        sefaz.paralisa(false);
        Printings.EnviarDARUMANFCeCTG("USB", "0", "MODO TEXTO", DBAdapter.CONFIGS, RuntimeEnvironment.getApplication(), 0);
        assertEquals(1, Printings.retornoWSNFCe(RuntimeEnvironment.getApplication()));
        assertEquals("100", sefaz.situacao(doc[1]));
        assertEquals(0, Printings.ContarDARUMANFCeCTG(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void vendaComSatSemOAparelhoFicaComOCfePendenteEAvisa() throws Exception {
        configura("cfg_nfce", 0);
        configura("cfg_sat", 1);
        configura("cfg_marca_SAT", "ALTANIA");
        configura("cfg_codigo_ativacao_SAT", "12345678");
        vende();

        Cursor c = null;
        for (int i = 0; i < 200 && (c == null || !c.moveToFirst()); i++) {
            if (c != null) c.close();
            idle();
            Thread.sleep(50);
            c = db.execSQLQuery("select vaux_tipo_doc, vaux_emitido, vaux_log_eventos from venda_aux");
        }
        assertTrue("nenhum CF-e gravado", c.moveToFirst());
        assertEquals("CFe", c.getString(0));
        assertEquals(0, c.getInt(1));
        c.close();
        Dialog d = null;
        for (int i = 0; i < 100; i++) {
            idle();
            d = ShadowDialog.getLatestDialog();
            TextView t = d == null ? null : (TextView) d.findViewById(R.id.tvTitle);
            if (t != null && t.getText().toString().equals("CF-e não emitido")) break;
            Thread.sleep(50);
        }
        assertEquals("CF-e não emitido", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, db.getDocFiscalPendente(1));
    }

    @Test
    public void painelDeDocumentosMostraANfceRecusadaEntreAsFalhas() throws Exception {
        sefaz(certificado(400, 30));
        vende();
        String[] doc = docFiscal();
        assertEquals("0", doc[0]);

        br.com.lorsavan.tabvarejo.ActivityVenPainelDoc painel = Robolectric.buildActivity(
                br.com.lorsavan.tabvarejo.ActivityVenPainelDoc.class).setup().get();
        idle();
        String falhas = ((TextView) painel.findViewById(R.id.buttonNEmitidos)).getText().toString();
        assertTrue(falhas, falhas.replaceAll("\\s+", " ").trim().startsWith("1 Falhas"));
        String recebidos = ((TextView) painel.findViewById(R.id.buttonRecebidos)).getText().toString();
        assertTrue(recebidos, recebidos.replaceAll("\\s+", " ").trim().startsWith("1 Recebidos"));
    }

    /** Título e mensagem do último Messages.MessageAlert. */
    private static String alerta() {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : (TextView) d.findViewById(R.id.tvTitle);
        return t == null ? "" : t.getText() + ": " + ((TextView) d.findViewById(R.id.tvMessage)).getText();
    }

    @Test
    public void consultaDoSatSemOAparelhoMostraOErroDeConexao() {
        configura("cfg_sat", 1);
        configura("cfg_marca_SAT", "ALTANIA");
        br.com.lorsavan.tabvarejo.ActivityVendConsultaSAT tela = Robolectric.buildActivity(
                br.com.lorsavan.tabvarejo.ActivityVendConsultaSAT.class).setup().get();
        tela.findViewById(R.id.btnTestarUSB).performClick();
        String msg = alerta();
        assertTrue(msg, msg.startsWith("Leitura do SAT: Houve um erro ao conectar com o SAT"));
    }

    @Test
    public void menuFiscalImprimeARelacaoDeMesasAbertas() throws Exception {
        br.com.lorsavan.tabvarejo.ActivityMenuFiscal menu = Robolectric.buildActivity(
                br.com.lorsavan.tabvarejo.ActivityMenuFiscal.class).setup().get();
        menu.findViewById(R.id.buttonMesasAbertas).performClick();
        idle();
        menu.findViewById(R.id.btnImprimirMesasAbertas).performClick();
        String relatorio = impresso();
        assertTrue(relatorio, relatorio.contains("RELACAO DE MESAS ABERTAS"));
    }

    @Test
    public void statusDoEnvioDeNotasListaAVendaDeServicoAindaNaoEnviada() throws Exception {
        configura("cfg_nfce", 0);
        db.execSQLCRUD("update produto set prod_tipo = 1 where prod_desc_cupom = 'SUCO'");
        vende();
        android.app.Activity tela = Robolectric.buildActivity(br.com.lorsavan.tabvarejo.ActivityEncEnviaNotas.class).setup().get();
        idle();
        android.widget.ListView lista = (android.widget.ListView) tela.findViewById(R.id.listViewNotas);
        assertEquals(1, lista.getAdapter().getCount());
        android.view.View linha = lista.getAdapter().getView(0, null, lista);
        assertEquals("x", ((TextView) linha.findViewById(R.id.textViewVendaSinc)).getText().toString());
        assertEquals("Total Serv.: $ " + String.format("%1$,.2f", 7.0),
                ((TextView) linha.findViewById(R.id.textViewVendaValorServicos)).getText().toString());
    }

    /** Valor ou CPF digitado numa linha do rateio e confirmado pelo teclado (Concluir). */
    private static void digitaRateio(android.widget.ListView lista, int linha, int campo, String texto) {
        android.view.View v = lista.getAdapter().getView(linha, null, lista);
        android.widget.EditText e = v.findViewById(campo);
        e.setText(texto);
        e.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void contaDaMesaRateadaEmiteUmaNfceParaCadaPagante() throws Exception {
        sefaz(certificado(1, 365));
        configura("cfg_split_pay", 1);
        // mesa 5 com café e suco (11,50), conta fechada e reaberta no recebimento
        br.com.lorsavan.tabvarejo.ActivityMain.moduloativo = br.com.lorsavan.tabvarejo.acessorios.Modulos.Mesa;
        ActivityVendComanda mesas = Robolectric.buildActivity(ActivityVendComanda.class).setup().get();
        mesas.findViewById(R.id.buttonCinco).performClick();
        mesas.findViewById(R.id.buttonDone).performClick();
        idle();
        ActivityVen ven = Robolectric.buildActivity(ActivityVen.class, shadowOf(mesas).getNextStartedActivity()).setup().get();
        tocaProduto(ven, 7, 1);
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_fechar_conta).performClick();
        mesas = Robolectric.buildActivity(ActivityVendComanda.class).setup().get();
        mesas.findViewById(R.id.buttonCinco).performClick();
        mesas.findViewById(R.id.buttonDone).performClick();
        idle();
        ven = Robolectric.buildActivity(ActivityVen.class, shadowOf(mesas).getNextStartedActivity()).setup().get();
        toca(ven.findViewById(android.R.id.content), R.id.gridViewFormaPagto, 1);

        // o dinheiro dividido em 5,00 e 6,50, cada parte com o CPF de quem paga
        ven.findViewById(R.id.btnDividirCupom).performClick();
        Dialog rateio = ShadowDialog.getLatestDialog();
        android.widget.ListView lista = rateio.findViewById(R.id.listViewSplit);
        digitaRateio(lista, 0, R.id.etValue, "12");
        assertEquals(1, lista.getAdapter().getCount());
        digitaRateio(lista, 0, R.id.etValue, "5");
        assertEquals(2, lista.getAdapter().getCount());
        digitaRateio(lista, 0, R.id.etCPF_CNPJ, "529.982.247-25");
        digitaRateio(lista, 1, R.id.etCPF_CNPJ, "123.456.789-09");
        rateio.findViewById(R.id.buttonConfirmar).performClick();
        ven.findViewById(R.id.btn_Done).performClick();

        for (int i = 0; i < 200 && valor("select count(*) from venda_aux where vaux_emitido = 1") < 2; i++) {
            idle();
            Thread.sleep(50);
        }
        Cursor c = db.execSQLQuery("select vrc_valor, vaux_chave from venda_aux join venda_rateio on venda_rateio._id = vaux_vrc_id "
                + "where vaux_emitido = 1 order by vrc_valor");
        Cursor log = db.execSQLQuery("select group_concat(vaux_vrc_id || ':' || vaux_emitido || ':' || vaux_log_eventos, ' / ') from venda_aux");
        log.moveToFirst();
        assertEquals(log.getString(0), 2, c.getCount());
        log.close();
        c.moveToFirst();
        assertEquals(5.0, c.getDouble(0), 0.001);
        assertEquals("100", sefaz.situacao(c.getString(1)));
        c.moveToNext();
        assertEquals(6.5, c.getDouble(0), 0.001);
        assertEquals("100", sefaz.situacao(c.getString(1)));
        c.close();
        String danfes = String.join("\n", impressoes(2));
        assertTrue(danfes, danfes.contains("52998224725") && danfes.contains("12345678909"));
    }

    private int valor(String sql) {
        Cursor c = db.execSQLQuery(sql);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** A linha do rateio reaproveitada para outro pagante guarda o CPF digitado nesse pagante. */
    @Test
    public void cpfDigitadoNaLinhaReaproveitadaDoRateioFicaComSeuPagante() {
        java.util.ArrayList<SplitPayments> pagantes = new java.util.ArrayList<>();
        pagantes.add(new SplitPayments(1, 1, "DINHEIRO", "", 5.0, 1));
        pagantes.add(new SplitPayments(1, 1, "DINHEIRO", "", 6.5, 1));
        android.widget.ListView lista = new android.widget.ListView(RuntimeEnvironment.getApplication());
        SplitPayAdapter adapter = new SplitPayAdapter(RuntimeEnvironment.getApplication(), pagantes, lista);
        android.view.View linha = adapter.getView(0, null, lista);
        adapter.getView(1, linha, lista);
        ((android.widget.EditText) linha.findViewById(R.id.etCPF_CNPJ)).setText("123.456.789-09");
        assertEquals("", pagantes.get(0).getsIdentificationNumber());
        assertEquals("123.456.789-09", pagantes.get(1).getsIdentificationNumber());
    }
}
