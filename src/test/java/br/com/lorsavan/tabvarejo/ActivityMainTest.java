package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;
import java.security.SecureRandom;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.licensing.ActivityLicensing;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;
import br.com.tabletcloud.gbottoolbox.MainActivity;
import retaguarda.ServidorRetaguarda;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;

    @After
    public void fecha() {
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        if (servidor != null) {
            servidor.para();
        }
    }

    /**
     * A new install, started as the launcher starts it with the permissions the manifest asks for
     * granted: ActivityMain creates and seeds the database, finds no licence for this terminal and
     * opens the licensing screen.
     */
    @Test
    public void freshInstallSeedsTheDatabaseAndEndsOnLicensing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BackGroundTask);
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(
                pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // a device has an Android id from its first boot (Robolectric's is unset)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", new SecureRandom().nextLong()));
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        ActivityMain.TRIAL_MSG_VISIBLE = true; // a new process
        assertEquals(ActivityMain.class.getName(), launch.getComponent().getClassName());

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActivityLicensing.class.getName(), next.getComponent().getClassName());

        assertTrue(new File(DBAdapter.caminhoBanco()).exists());
        DBAdapter db = new DBAdapter(app).open();
        try {
            assertEquals("ADMINISTRADOR,OPERADOR", colunas(db.execSQLQuery("select perf_nome from perfil order by _id")));
            assertEquals("ADMINISTRADOR", colunas(db.execSQLQuery("select usua_nome from usuario")));
            assertEquals("CONSUMIDOR FINAL", colunas(db.execSQLQuery("select cli_nome from cliente")));
        } finally {
            db.close();
        }
    }

    /** Started before the storage permission is granted: once the user grants it, the setup runs and the licensing screen opens. */
    @Test
    public void grantingTheStoragePermissionRunsTheSetup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ActivityMain.TRIAL_MSG_VISIBLE = true; // a new process
        ActivityController<ActivityMain> tela = Robolectric.buildActivity(ActivityMain.class).setup();

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tela.get().onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        RetaguardaLocal.iniciada(tela.get(), ActivityLicensing.class);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void bootStartsTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent inicio = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), inicio.getComponent().getClassName());
        assertTrue((inicio.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** First run with the store's terms: terms, then the legal notice (accepted by its box), then the instructions. */
    @Test
    public void firstRunAsksForTheTermsTheLegalNoticeAndShowsTheInstructions() throws Exception {
        DBAdapter db = novaBase();
        db.updateLicencaOEM(1000, "", "008ACE", "PDV", "Cloud", "Termo de adesão da loja", "Aviso legal da loja",
                "Instruções da loja", "BP", "", "", "TabVarejo", "", "", "", "", "", "", "");
        ActivityMain main = ActivityLoginTest.abreMain();

        AlertDialog termo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("TERMOS DE ADESÃO", texto(termo, R.id.textViewTitulo));
        assertEquals("Termo de adesão da loja", texto(termo, R.id.textViewTermosAdesao));
        termo.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.getConfigs().get_cfg_termo_adesao());

        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("AVISO LEGAL", texto(aviso, R.id.textViewTitulo));
        assertFalse(aviso.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((CheckBox) aviso.findViewById(R.id.checkBoxAvisoLegal)).setChecked(true);
        aviso.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Instruções da loja", texto(ShadowAlertDialog.getLatestAlertDialog(), R.id.textViewInstrucoesIniciais));

        // later, the home button shows them again, the notice as already accepted
        main.findViewById(R.id.btn_termosuso).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.INVISIBLE, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.checkBoxAvisoLegal).getVisibility());
        db.close();
    }

    /**
     * Sales with the last licence check days ago: the back office is reached, but its device list
     * holds no licence for this terminal, so the refusal is shown and the PIN pad is not opened.
     */
    @Test
    @Config(shadows = ShadowPapelDeParede.class)
    public void salesButtonValidatesTheLicenceWithTheBackOfficeWhichRefusesIt() throws Exception {
        DBAdapter db = comProdutos(retaguarda("retaguarda.json"));
        db.updateRegistro(7, "senhaws7");
        ActivityMain main = ActivityLoginTest.abreMain();

        main.findViewById(R.id.btn_vendas).performClick();

        Dialog erro = espera(() -> dialogo("Erro de validação"));
        // the company's device list is empty: no licence data for this terminal
        assertTrue(texto(erro, R.id.tvMessage).startsWith("Dados da licença não validados (COD.ERRO 2)."));
        erro.findViewById(R.id.btnNeutral).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        db.close();
    }

    /** No back office within reach and the last licence check more than 10 days ago: use is refused. */
    @Test
    @Config(shadows = ShadowPapelDeParede.class)
    public void salesButtonOfflineForMoreThanTenDaysIsRefused() throws Exception {
        int porta;
        try (ServerSocket livre = new ServerSocket(0)) {
            porta = livre.getLocalPort();
        }
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:" + porta);
        DBAdapter db = comProdutos(novaBase());
        db.updateRegistro(7, "senhaws7");
        ActivityMain main = ActivityLoginTest.abreMain();

        main.findViewById(R.id.btn_vendas).performClick();

        Dialog erro = espera(() -> dialogo("Expiração de uso off-line"));
        assertTrue(texto(erro, R.id.tvMessage).startsWith("Faz mais de 10 dias sem acesso"));
        assertNull(shadowOf(main).getNextStartedActivity());
        db.close();
    }

    /** An unlicensed terminal: the report button offers the full licence, whose page opens in the browser. */
    @Test
    public void lockedButtonsAndTheMenuOfferTheFullLicence() throws Exception {
        ActivityMain main = ActivityLoginTest.abreMain();

        main.findViewById(R.id.btn_relatorio).performClick();
        AlertDialog compre = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texto(compre, R.id.textViewMainCompreJa).startsWith("Adquira a licença completa"));
        compre.findViewById(R.id.LayoutMainCompreJa).performClick();
        Intent loja = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        assertEquals("https://www.pos-vendor.example/#!loja/ck47", loja.getDataString());

        shadowOf(main).clickMenuItem(R.id.it_assine_ja);
        Intent assine = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityCadWebView.class.getName(), assine.getComponent().getClassName());
        ActivityCadWebView pagina = Robolectric.buildActivity(ActivityCadWebView.class, assine).setup().get();
        assertEquals(main.retornaUrl(0, 0),
                shadowOf((android.webkit.WebView) pagina.findViewById(R.id.webViewCadastro)).getLastLoadedUrl());
    }

    /** The update screen from the menu, with the back office up but no APK to download: the check fails. */
    @Test
    public void updateFromTheMenuReportsAFailedDownload() throws Exception {
        File dados = pasta.newFile("retaguarda.json");
        Files.write(dados.toPath(), new String(Files.readAllBytes(new File(ServidorRetaguarda.DADOS_ORIGINAIS).toPath()),
                StandardCharsets.UTF_8).replace("\"apk\": \"target/resources.ap_\"", "\"apk\": \"target/nenhum.apk\"")
                .getBytes(StandardCharsets.UTF_8));
        servidor = ServidorRetaguarda.inicia(0, dados);
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        ActivityMain main = ActivityLoginTest.abreMain();

        shadowOf(main).clickMenuItem(R.id.it_atualizacao);
        Intent atualiza = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityUpdate.class.getName(), atualiza.getComponent().getClassName());
        ActivityUpdate update = Robolectric.buildActivity(ActivityUpdate.class, atualiza).setup().get();
        TextView situacao = update.findViewById(R.id.textViewVerificar);
        espera(() -> situacao.getText().toString().equals(update.getString(R.string.update_error_sync)) ? situacao : null);
        assertEquals(android.view.View.INVISIBLE, update.findViewById(R.id.buttonAtualizar).getVisibility());
        assertTrue(update.findViewById(R.id.buttonVerificar).isEnabled());
    }

    @Test
    public void errorLogIsShownAndSharedAndAboutShowsTheExpiryDate() throws Exception {
        ActivityMain main = ActivityLoginTest.abreMain();
        Utils.createLogFile("Falha de teste na impressora");

        shadowOf(main).clickMenuItem(R.id.it_log);
        Dialog log = ShadowDialog.getLatestDialog();
        assertTrue(texto(log, R.id.textViewMsg).contains("Falha de teste na impressora"));
        log.findViewById(R.id.btnEnviarLog).performClick();
        Intent envio = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("Falha de teste na impressora"));

        shadowOf(main).clickMenuItem(R.id.it_sobre);
        assertEquals("11/08/2027", texto(ShadowDialog.getLatestDialog(), R.id.tvdataexpiracao));
    }

    @Test
    public void menuOpensSupportInTheBrowserAndLeavesTheBackOfficeToRegisteredTerminals() throws Exception {
        ActivityMain main = ActivityLoginTest.abreMain();
        assertFalse(main.menuMain.findItem(R.id.it_retaguarda).isEnabled());
        assertEquals("Retail Hub (Registre-se)", main.menuMain.findItem(R.id.it_retaguarda).getTitle().toString());
        assertTrue(main.menuMain.findItem(R.id.it_suporte_remoto).isVisible());

        shadowOf(main).clickMenuItem(R.id.it_suporte_remoto);
        Intent suporte = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, suporte.getAction());
        assertEquals("https://support.example/central", suporte.getDataString());
    }

    /** On a GBot terminal the menu reboots it through the toolbox app (its stand-in here). */
    @Test
    public void gbotTerminalRebootsThroughTheToolbox() throws Exception {
        ShadowBuild.setManufacturer("GBOT");
        Application app = RuntimeEnvironment.getApplication();
        ComponentName toolbox = new ComponentName("br.com.tabletcloud.gbottoolbox", MainActivity.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(toolbox);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(toolbox, new IntentFilter(MainActivity.ACTION));
        ActivityMain main = ActivityLoginTest.abreMain();
        assertTrue(main.menuMain.findItem(R.id.it_reboot_gbot).isVisible());

        shadowOf(main).clickMenuItem(R.id.it_reboot_gbot);
        Intent reboot = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.ACTION, reboot.getAction());
        assertEquals(toolbox, app.getPackageManager().resolveActivity(reboot, 0).getComponentInfo().getComponentName());
        MainActivity standIn = Robolectric.buildActivity(MainActivity.class, reboot).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(standIn).getResultCode());
    }

    private static DBAdapter novaBase() {
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter.USER_LOGGED = new Usuario();
        DBAdapter.USER_TEMP_LOGGED = new Usuario();
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertSomeConfiguracao();
        return db;
    }

    /** The back-office stand-in on a free port, the app pointed at it. */
    private DBAdapter retaguarda(String arquivo) throws Exception {
        servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), arquivo));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        return novaBase();
    }

    /** A catalogue as the price table download stores it. */
    private static DBAdapter comProdutos(DBAdapter db) {
        TabPrecoJ[] tabela = new Gson().fromJson("[{codigo:1, codvenda:101, descrcupom:'CAFE', idgrupo:7, grupo:'BEBIDAS', "
                + "status:true, valor:4.50}]", TabPrecoJ[].class);
        db.InsertOrReplaceGruposJ(tabela, false);
        db.InsertOrReplaceProdutosBulk(tabela, false);
        return db;
    }

    /** Runs the main looper until the value is there (tasks run on their own threads), for at most 20 s. */
    public static <T> T espera(Supplier<T> valor) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = valor.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        StringBuilder vistos = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.tvTitle);
            vistos.append(t == null ? d.toString() : t.getText()).append(d.isShowing() ? "; " : " (fechado); ");
        }
        throw new AssertionError("nada ao fim da espera; diálogos: " + vistos);
    }

    /** The shown dialog of the app's message layouts with this title, or null. */
    public static Dialog dialogo(String titulo) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.tvTitle);
            if (t == null) {
                t = d.findViewById(R.id.txtTitle);
            }
            if (d.isShowing() && t != null && titulo.equals(t.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    private static String texto(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String colunas(Cursor c) {
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(sb.length() > 0 ? "," : "").append(c.getString(0));
        }
        c.close();
        return sb.toString();
    }
}
