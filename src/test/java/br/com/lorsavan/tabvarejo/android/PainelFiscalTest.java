package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import br.com.lorsavan.tabvarejo.ActivityVenPainelDoc;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import com.xcheng.printerservice.IPrinterService;
import com.xcheng.printerservice.PrinterService;
import fiscal.ServidorFiscal;
import retaguarda.ServidorRetaguarda;

/**
 * O painel de documentos fiscais corrige sozinho as NFC-e com falha (autoFixNfce, como a tela inicial o abre ao tocar
 * em vendas): consulta e reemite cada uma no serviço fiscal desta máquina (stubs/fiscal), com a retaguarda (stubs/retaguarda)
 * respondendo que o terminal está online e registrado.
 */
@RunWith(RobolectricTestRunner.class)
public class PainelFiscalTest extends VendaBase {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorFiscal sefaz;
    private ServidorRetaguarda retaguarda;
    private final SSLSocketFactory fabricaSsl = HttpsURLConnection.getDefaultSSLSocketFactory();

    @Before
    public void abreFiscal() throws Exception {
        Printings.setNFCeGeral(null);
        Intent servico = new Intent().setPackage("com.xcheng.printerservice").setAction(IPrinterService.DESCRIPTOR);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(servico,
                new ComponentName("com.xcheng.printerservice", PrinterService.class.getName()),
                Robolectric.setupService(PrinterService.class).onBind(servico));
        configura("cfg_nfce", 1);
        configura("cfg_serie_nfce", "1");
        configura("cfg_tipo_ambiente", "Homologação");
        configura("cfg_chave_nfce", "CK-LOJA");
        configura("cfg_cnpj", "11.222.333/0001-81");
        configura("cfg_ie", "1234567890");
        configura("cfg_cod_UF", "43");
        configura("cfg_cod_municipio", "4314902");
        configura("cfg_cod_CRT", "1");
        configura("cfg_timeoutws", 2);
        configura("cfg_razao_social", "LOJA TESTE LTDA");
        configura("cfg_end_logradouro", "RUA DOS ANDRADAS");
        configura("cfg_end_numero", "100");
        configura("cfg_end_bairro", "CENTRO");
        configura("cfg_end_cidade", "PORTO ALEGRE");
        configura("cfg_end_uf", "RS");
        configura("cfg_end_cep", "90020-000");
    }

    @After
    public void fechaFiscal() {
        System.clearProperty(ServidorFiscal.PROPRIEDADE);
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        HttpsURLConnection.setDefaultSSLSocketFactory(fabricaSsl);
        Printings.setNFCeGeral(null);
        Printings.CFG_IMPRIME_DOC = true;
        Printings.dtTimeCtgExpires = null;
        if (sefaz != null) sefaz.para();
        if (retaguarda != null) retaguarda.para();
    }

    /** O serviço fiscal com um certificado A1 de teste válido por dias a partir de inicio dias atrás. */
    private void sefaz(int inicio, int dias) throws Exception {
        File cert = new File(pasta.getRoot(), "a1-" + inicio + ".p12");
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                "-alias", "a1", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=LOJA TESTE LTDA:11222333000181",
                "-ext", "san=ip:127.0.0.1", "-startdate", "-" + inicio + "d", "-validity", String.valueOf(dias), "-storetype", "PKCS12",
                "-keystore", cert.getPath(), "-storepass", "senha123", "-keypass", "senha123").redirectErrorStream(true).start();
        assertEquals(new String(p.getInputStream().readAllBytes()), 0, p.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = new java.io.FileInputStream(cert)) {
            ks.load(in, "senha123".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        sefaz = ServidorFiscal.inicia(0, cert, "senha123");
        System.setProperty(ServidorFiscal.PROPRIEDADE, sefaz.url());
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
        sefaz(1, 365);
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

    @Test
    public void notasEmContingenciaSaoEnviadasPeloAvisoDoPainel() throws Exception {
        sefaz(1, 365);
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
