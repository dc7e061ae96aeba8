package br.com.lorsavan.tabvarejo;

import static br.com.lorsavan.tabvarejo.RetaguardaLocal.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.design.SwitchButton;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;

/**
 * The reports that go to the back office: the cloud dashboard (Relatórios, "Dashboard", its page
 * opened with a token from the server's key) and the list of the sales' sync (Relatórios,
 * "Sincronização", sending the pending ones and sending all again); and the cloud pages of the
 * registration menu on a new install.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRelatoriosRetaguardaTest {

    @Rule
    public RetaguardaLocal retaguarda = new RetaguardaLocal();

    private static String resultado(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(id);
        return t == null ? "" : t.getText().toString();
    }

    @Test
    public void theDashboardShowsTheSalesTheBackOfficeReceived() throws Exception {
        retaguarda.vendaRecebida(18.9);
        assertNull(ActivityVen.WebServiceVendasJ(RuntimeEnvironment.getApplication(), "1.0"));
        ActivityRelatorios rel = Robolectric.buildActivity(ActivityRelatorios.class).setup().get();

        rel.findViewById(R.id.btn_rel_dashboard).performClick();
        Intent[] pagina = new Intent[1];
        espera(() -> (pagina[0] = shadowOf(rel).getNextStartedActivity()) != null);
        assertEquals(ActivityCadWebView.class.getName(), pagina[0].getComponent().getClassName());
        ActivityCadWebView web = Robolectric.buildActivity(ActivityCadWebView.class, pagina[0]).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.webViewCadastro)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(retaguarda.servidor.url() + "/login.aspx?token="));

        // the page the web view loads from that address
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Vendas: 1</p>") && html.contains("Total: 18.90</p>"));
        }
    }

    @Test
    public void theRegistrationMenuOpensItsCloudPageAndAWrongPasswordIsRefused() throws Exception {
        ActivityCad cad = Robolectric.buildActivity(ActivityCad.class).setup().get();
        cad.findViewById(R.id.btn_cad_produto).performClick();
        Intent[] pagina = new Intent[1];
        espera(() -> (pagina[0] = shadowOf(cad).getNextStartedActivity()) != null);
        ActivityCadWebView web = Robolectric.buildActivity(ActivityCadWebView.class, pagina[0]).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.webViewCadastro)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h1>Produtos.aspx - loja 1</h1>"));
        }
        URL errada = new URL(url.replace("senha=" + RetaguardaLocal.SENHA, "senha=errada"));
        assertEquals(403, ((HttpURLConnection) errada.openConnection()).getResponseCode());
    }

    /** On a Lollipop device of no listed model the registration page, with its password, is asked over https too. */
    @Test
    public void onLollipopTheRegistrationPageIsAskedOverHttps() {
        ActivityCad cad = Robolectric.buildActivity(ActivityCad.class).setup().get();
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            cad.Show_Cad_WebView("Produtos.aspx");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        String url = shadowOf(cad).getNextStartedActivity().getStringExtra("URL");
        assertTrue(url, url.startsWith("https://"));
    }

    @Test
    public void withTheBackOfficeDownTheDashboardIsNotOpened() {
        retaguarda.servidor.para();
        ActivityRelatorios rel = Robolectric.buildActivity(ActivityRelatorios.class).setup().get();
        rel.findViewById(R.id.btn_rel_dashboard).performClick();
        espera(() -> "Sem conexão".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(rel).getNextStartedActivity());
    }

    @Test
    public void theSyncListSendsThePendingSalesAndThenAllAgain() throws Exception {
        int enviada = retaguarda.vendaRecebida(10.0);
        retaguarda.vendaRecebida(25.0);
        retaguarda.db.SetVendaSinc(enviada, 1, 0, "");
        ActivityRelatorios rel = Robolectric.buildActivity(ActivityRelatorios.class).setup().get();
        rel.findViewById(R.id.btn_list_sinc).performClick();
        ActivityRelSincWeb sinc = Robolectric.buildActivity(ActivityRelSincWeb.class,
                RetaguardaLocal.iniciada(rel, ActivityRelSincWeb.class)).setup().get();
        ListView lista = sinc.findViewById(R.id.listViewSync);
        assertEquals(1, lista.getAdapter().getCount());

        sinc.findViewById(R.id.btnSinc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSincNaoEnviados).performClick();
        espera(() -> resultado(R.id.textViewTitle).length() > 0);
        assertEquals("Vendas enviadas", resultado(R.id.textViewTitle));
        assertEquals(0, lista.getAdapter().getCount());
        assertEquals(1, retaguarda.recebido("cupons").size());
        assertEquals(25.0, retaguarda.recebido("cupons").get(0).getAsJsonObject().get("Valortotal").getAsDouble(), 0.001);

        // all the sales of the list again, the one sent before included
        ShadowDialog.getLatestDialog().dismiss();
        ((SwitchButton) sinc.findViewById(R.id.switchSyncFilter)).setChecked(false);
        sinc.findViewById(R.id.btnSincForced).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        espera(() -> resultado(R.id.textViewTitle).length() > 0);
        assertEquals("Vendas enviadas", resultado(R.id.textViewTitle));
        assertEquals(2, retaguarda.recebido("cupons").size());
    }

    @Test
    public void aMalformedAnswerLeavesTheSaleToBeSent() throws Exception {
        int venda = retaguarda.vendaRecebida(10.0);
        retaguarda.respondeMalformado();
        ActivityRelSincWeb sinc = Robolectric.buildActivity(ActivityRelSincWeb.class).setup().get();
        sinc.findViewById(R.id.btnSinc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSincNaoEnviados).performClick();
        espera(() -> resultado(R.id.textViewTitle).length() > 0);

        assertEquals("Falha na sincronização", resultado(R.id.textViewTitle));
        assertEquals("1 venda(s) não enviada(s).", resultado(R.id.textViewMsg));
        assertEquals("0", retaguarda.valor("select vend_sinc from venda where _id = " + venda));
    }
}
