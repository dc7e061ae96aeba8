package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import retaguarda.ServidorRetaguarda;

/** The cloud dashboard of the reports menu, against the back office's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRelatoriosDashboardTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;
    private DBAdapter db;

    @Before
    public void abre() throws Exception {
        servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        db = LojaTeste.abre();
        // a empresa e a senha que o usuário informa no registro
        db.updateRegistro(7, "senhaws7");
    }

    @After
    public void fecha() {
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
        db.close();
    }

    private static void abrePainel(ActivityRelatorios rel) {
        rel.findViewById(R.id.btn_rel_dashboard).performClick();
        LojaTeste.aguardaTarefas();
    }

    @Test
    public void dashboardOpensTheCloudPageWithAValidToken() throws Exception {
        ActivityRelatorios rel = Robolectric.buildActivity(ActivityRelatorios.class).setup().get();
        abrePainel(rel);

        Intent intent = shadowOf(rel).getNextStartedActivity();
        assertEquals(ActivityCadWebView.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("URL");
        assertTrue(url, url.startsWith(servidor.url() + "/login.aspx?token="));
        ActivityCadWebView web = Robolectric.buildActivity(ActivityCadWebView.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webViewCadastro)).getLastLoadedUrl());

        // a página que a WebView carrega: a retaguarda aceita o token
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, con.getResponseCode());
        try (InputStream in = con.getInputStream()) {
            String pagina = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(pagina, pagina.contains("default.aspx") && pagina.contains("Usuário: ADMINISTRADOR"));
        }
    }

    @Test
    public void dashboardWithoutTheBackOfficeSaysSo() throws Exception {
        // um endereço onde nada escuta
        java.net.ServerSocket livre = new java.net.ServerSocket(0);
        livre.close();
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:" + livre.getLocalPort());
        ActivityRelatorios rel = Robolectric.buildActivity(ActivityRelatorios.class).setup().get();
        abrePainel(rel);
        assertEquals("Sem conexão", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(rel).getNextStartedActivity());
    }
}
