package br.com.lorsavan.tabvarejo;

import static br.com.lorsavan.tabvarejo.RetaguardaLocal.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.InetAddress;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.ConfigLayoutJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

/**
 * The configuration screen's back-office jobs: the search of the shared stations' network (the LAN
 * server's setup itself: acessorios.MessagesCompartilhadorTest) and the database's backup to the
 * back office, its restore and emptying with the back office's reset password.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityConfiguracoesTest {

    @Rule
    public RetaguardaLocal retaguarda = new RetaguardaLocal();

    private static String texto(Dialog d, int id) {
        TextView t = d == null ? null : (TextView) d.findViewById(id);
        return t == null ? "" : t.getText().toString();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theNetworkSearchListsTheStationsOfItsNetwork() throws Exception {
        // the station's Wi-Fi address
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        ((ShadowWifiInfo) Shadow.extract(wifi)).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ActivityConfiguracoes cfg = Robolectric.buildActivity(ActivityConfiguracoes.class).setup().get();

        cfg.findViewById(R.id.btn_configura_pesquisa_rede).performClick();
        Dialog busca = ShadowDialog.getLatestDialog();
        assertTrue(texto(busca, R.id.textViewMensagem).contains("IP Local: 127.0.0.1"));
        busca.findViewById(R.id.btnAtualizar).performClick();
        espera(() -> "Concluída a varredura de sua REDE".equals(toast()));
        assertTrue(texto(busca, R.id.textViewMensagem).contains("IP: 127.0.0.1\n Mac Address: "));
        busca.findViewById(R.id.btnOK).performClick();
        assertTrue(!busca.isShowing());
    }

    @Test
    public void theBackupReachesTheBackOfficeAndIsRestoredWithTheResetPassword() throws Exception {
        ConfigLayoutJ layout = WebServiceJson.getConfigLayoutLoja(RetaguardaLocal.EMPRESA, RetaguardaLocal.LOJA, RetaguardaLocal.SENHA);
        retaguarda.db.execSQLCRUD("update configuracao set cfg_oem_codigo = " + layout.getCodigo());
        retaguarda.db.getConfigs();
        ActivityConfiguracoes cfg = Robolectric.buildActivity(ActivityConfiguracoes.class).setup().get();

        cfg.findViewById(R.id.btn_configura_backup).performClick();
        espera(() -> texto(ShadowDialog.getLatestDialog(), R.id.tvTitle).equals(cfg.getString(R.string.label_backup)));
        assertTrue(texto(ShadowDialog.getLatestDialog(), R.id.tvMessage).startsWith(cfg.getString(R.string.label_backup_ok)));
        JsonObject backup = retaguarda.recebido("backups").get(0).getAsJsonObject();
        assertTrue(backup.get("arquivo").getAsString().startsWith("backups/1000/7/1/BACKUP/"));
        try (ZipFile zip = new ZipFile(new File(retaguarda.getRoot(), backup.get("arquivo").getAsString()))) {
            assertTrue(zip.getEntry("tabdb.db") != null);
        }

        // a sale after the backup, sent; the backup restored puts the database back as it was
        retaguarda.vendaRecebida(10.0);
        assertNull(ActivityVen.WebServiceVendasJ(cfg, "1.0"));
        senhaReset(cfg, R.id.btn_configura_restore, "482913");
        espera(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listViewBackup) != null);
        ListView backups = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listViewBackup);
        backups.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonConfirma).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cfg.getString(R.string.label_restaurar_backup_done), texto(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        SQLiteDatabase restaurado = SQLiteDatabase.openDatabase(DBAdapter.caminhoBanco(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(0, android.database.DatabaseUtils.queryNumEntries(restaurado, "venda"));
        } finally {
            restaurado.close();
        }
    }

    @Test
    public void aBackupTheBackOfficeRefusesIsReportedAsNotSent() throws Exception {
        ConfigLayoutJ layout = WebServiceJson.getConfigLayoutLoja(RetaguardaLocal.EMPRESA, RetaguardaLocal.LOJA, RetaguardaLocal.SENHA);
        retaguarda.db.execSQLCRUD("update configuracao set cfg_oem_codigo = " + layout.getCodigo() + ", cfg_senha_ws = 'senhaantiga'");
        retaguarda.db.getConfigs();
        ActivityConfiguracoes cfg = Robolectric.buildActivity(ActivityConfiguracoes.class).setup().get();

        cfg.findViewById(R.id.btn_configura_backup).performClick();
        espera(() -> texto(ShadowDialog.getLatestDialog(), R.id.tvTitle).equals(cfg.getString(R.string.label_backup)));
        assertTrue(texto(ShadowDialog.getLatestDialog(), R.id.tvMessage).startsWith("Oops."));
    }

    private static void senhaReset(ActivityConfiguracoes cfg, int botao, String senha) {
        cfg.findViewById(botao).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.editTextDigitado)).setText(senha);
        d.findViewById(R.id.buttonConfirmar).performClick();
    }

    @Test
    public void theSalesAreEmptiedWithTheResetPasswordOnlyOnceSentAndWithTheRightPassword() throws Exception {
        retaguarda.vendaRecebida(10.0);
        ActivityConfiguracoes cfg = Robolectric.buildActivity(ActivityConfiguracoes.class).setup().get();

        senhaReset(cfg, R.id.btn_manutencao_database, "482913");
        espera(() -> toast().startsWith("Há vendas ainda não sincronizadas"));
        assertNull(ActivityVen.WebServiceVendasJ(cfg, "1.0"));
        senhaReset(cfg, R.id.btn_manutencao_database, "111111");
        espera(() -> toast().startsWith("Senha reset gerada on-line não confere"));
        assertEquals("1", retaguarda.valor("select count(*) from venda"));

        senhaReset(cfg, R.id.btn_manutencao_database, "482913");
        espera(() -> toast().startsWith("Operação 'ZERAR DATABASE' realizada por:SUPORTE RETAGUARDA"));
        assertEquals("0", retaguarda.valor("select count(*) from venda"));

        retaguarda.servidor.para();
        senhaReset(cfg, R.id.btn_manutencao_database, "482913");
        espera(() -> "Erro ao conectar com nossos servidores...".equals(toast()));
    }
}
