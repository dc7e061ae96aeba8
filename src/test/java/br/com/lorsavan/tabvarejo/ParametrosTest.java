package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.function.BooleanSupplier;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.systemsettings.SystemParametersActivity;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;

/**
 * The configuration screens: printers and their test print, the old parameters dialog, the new
 * parameters screen, registration data and fiscal check-list and the label printer. The back office
 * setting points at a closed port of this machine, so the screens that ask it work offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPapelDeParede.class)
public class ParametrosTest {

    private DBAdapter db;
    private LojaTeste.Impressora impressora;

    @Before
    public void abre() throws Exception {
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:9");
        // the Android id a device has from its first boot
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        db = LojaTeste.abre();
        impressora = LojaTeste.impressora(db);
        db.execSQLCRUD("update configuracao set cfg_balanca_marca = 'NENHUMA', cfg_beep_barcode = 'NENHUM', cfg_label_printer_model = 'NENHUMA'");
    }

    @After
    public void fecha() throws Exception {
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        impressora.close();
        db.close();
    }

    private static AlertDialog dialogo() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String texto(AlertDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void escreve(AlertDialog d, int id, String s) {
        ((TextView) d.findViewById(id)).setText(s);
    }

    private static void espera(BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 200 && !condicao.getAsBoolean(); i++) {
            LojaTeste.idle();
            Thread.sleep(25);
        }
        assertTrue(condicao.getAsBoolean());
    }

    private String cfg(String coluna) {
        android.database.Cursor c = db.execSQLQuery("select " + coluna + " from configuracao");
        try {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    private ActivityConfiguracoes configuracoes() {
        return Robolectric.buildActivity(ActivityConfiguracoes.class).setup().get();
    }

    @Test
    public void thePrinterTestReachesThePrinterAndAPrinterWithNoAddressPrintsNothing() {
        ActivityCfgImp cfg = Robolectric.buildActivity(ActivityCfgImp.class).setup().get();
        ((ListView) cfg.findViewById(R.id.listViewImpressora)).performItemClick(null, 0, 0);
        AlertDialog d = dialogo();
        d.findViewById(R.id.btnimprimeteste).performClick();
        assertTrue(impressora.impressos(1).get(0).contains("print test"));

        escreve(d, R.id.edittextimp_endereco, "");
        d.findViewById(R.id.btnimprimeteste).performClick();
        assertEquals("Endereço inválido", ((EditText) d.findViewById(R.id.edittextimp_endereco)).getError().toString());
        assertEquals(1, impressora.impressos(2).size());
    }

    @Test
    public void aPrinterAddedOnTheTerminalIsSavedWithItsStatusAndPrintsItsTest() {
        db.updateimpressoraExpedicao(false);
        ActivityCfgImp cfg = Robolectric.buildActivity(ActivityCfgImp.class).setup().get();
        shadowOf(cfg).clickMenuItem(R.id.it_addimpressora);
        AlertDialog d = dialogo();
        Spinner marca = d.findViewById(R.id.spinnerimp_marca);
        marca.setSelection(((android.widget.ArrayAdapter<String>) marca.getAdapter()).getPosition("MODO TEXTO"), false);
        LojaTeste.idle();
        escreve(d, R.id.edittextimp_descricao, "COZINHA");
        escreve(d, R.id.edittextimp_endereco, "127.0.0.1");
        escreve(d, R.id.edittextimp_porta, String.valueOf(impressora.porta()));
        d.findViewById(R.id.switchimp_status).performClick();
        d.findViewById(R.id.btnimprimeteste).performClick();
        assertTrue(impressora.impressos(1).get(0).contains("print test"));

        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();
        android.database.Cursor c = db.fetchImpressoraByName("COZINHA", true);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("imp_ativo")));
        c.close();
    }

    @Test
    public void aPrinterAddedWithAnExistingDescriptionIsRefusedNotSavedBlank() {
        db.updateimpressoraExpedicao(false);
        ActivityCfgImp cfg = Robolectric.buildActivity(ActivityCfgImp.class).setup().get();
        shadowOf(cfg).clickMenuItem(R.id.it_addimpressora);
        AlertDialog d = dialogo();
        escreve(d, R.id.edittextimp_descricao, "caixa");
        escreve(d, R.id.edittextimp_endereco, "127.0.0.1");
        escreve(d, R.id.edittextimp_porta, "9100");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();
        android.database.Cursor c = db.fetchAllImpressora(false);
        try {
            assertEquals(1, c.getCount());
        } finally {
            c.close();
        }
        assertEquals("Descrição duplicada", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOldParametersDialogSavesWhatItShowsAndKeepsADiscountOverAHundredOut() {
        configuracoes().findViewById(R.id.btn_configura_parametros).performClick();
        AlertDialog d = dialogo();
        assertEquals("NENHUM", ((Spinner) d.findViewById(R.id.spinnerparam_beep_barcode)).getSelectedItem().toString());
        assertEquals("AUTONOMO", ((Spinner) d.findViewById(R.id.spinnerparam_auto_servico_tipo)).getSelectedItem().toString());
        escreve(d, R.id.edittextcfg_cabecalho, "LOJA NOVA");
        escreve(d, R.id.edittextcfg_desc_max_item, "15");
        escreve(d, R.id.edittextcfg_desc_max_item, "150");
        assertEquals("15", texto(d, R.id.edittextcfg_desc_max_item));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();
        assertEquals("LOJA NOVA", cfg("cfg_cabecalho"));
        assertEquals(15.0, Double.parseDouble(cfg("cfg_desc_max_item")), 0.001);
        assertEquals("NENHUM|AUTONOMO|NENHUMA|NENHUMA|NENHUM", cfg("cfg_beep_barcode || '|' || cfg_auto_servico_tipo || '|' || cfg_balanca_marca"
                + " || '|' || cfg_label_printer_model || '|' || cfg_tef_house"));

        // opened again, it shows what was saved
        configuracoes().findViewById(R.id.btn_configura_parametros).performClick();
        assertEquals("LOJA NOVA", texto(dialogo(), R.id.edittextcfg_cabecalho));
    }

    @Test
    public void theOldParametersDialogFindsThePaymentReaderAmongPairedDevicesOneWithNoName() {
        BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice semNome = adaptador.getRemoteDevice("00:11:22:33:44:01");
        BluetoothDevice leitor = adaptador.getRemoteDevice("00:11:22:33:44:02");
        ((ShadowBluetoothDevice) shadowOf(leitor)).setName("Moderninha");
        shadowOf(adaptador).setBondedDevices(new LinkedHashSet<>(Arrays.asList(semNome, leitor)));
        configuracoes().findViewById(R.id.btn_configura_parametros).performClick();
        AlertDialog d = dialogo();
        escreve(d, R.id.edittextcfg_tef_bluetooth, "moderninha");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();
        assertEquals("MODERNINHA|00:11:22:33:44:02", cfg("cfg_bt_mp_nome || '|' || cfg_bt_mp_mac"));
    }

    private static SystemParametersActivity parametros() throws InterruptedException {
        SystemParametersActivity a = Robolectric.buildActivity(SystemParametersActivity.class).setup().get();
        // no back office: the stored parameters, in local mode
        espera(() -> ((TextView) a.findViewById(R.id.txtProfileMode)).getText().toString().equals("Perfil Offline"));
        return a;
    }

    private static void pagina(AppCompatActivity a, int destino) {
        NavigationView menu = a.findViewById(R.id.nav_view);
        menu.getMenu().performIdentifierAction(destino, 0);
        LojaTeste.idle();
    }

    @Test
    public void theNewParametersScreenSavesEachPageAndReadsItBack() throws Exception {
        SystemParametersActivity a = parametros();
        pagina(a, R.id.ParametersDiscountsFragment);
        espera(() -> a.findViewById(R.id.edtMaxLimitItemDiscount) != null);
        ((EditText) a.findViewById(R.id.edtMaxLimitItemDiscount)).setText("12");
        a.findViewById(R.id.btnSave).performClick();
        espera(() -> Double.parseDouble(cfg("cfg_desc_max_item")) == 12.0);

        SystemParametersActivity b = parametros();
        pagina(b, R.id.ParametersDiscountsFragment);
        espera(() -> b.findViewById(R.id.edtMaxLimitItemDiscount) != null
                && ((EditText) b.findViewById(R.id.edtMaxLimitItemDiscount)).getText().toString().startsWith("12"));
    }

    @Test
    public void theRegistrationDataAndTheFiscalCheckListShowTheStoresData() {
        db.execSQLCRUD("update configuracao set cfg_razao_social = 'PADARIA TESTE LTDA', cfg_cnpj = '11222333000181'");
        ActivityConfiguracoes cfg = configuracoes();
        cfg.findViewById(R.id.btn_configura_registro_novo).performClick();
        AlertDialog d = dialogo();
        assertTrue(texto(d, R.id.tvcfg_lojarazao).contains("PADARIA TESTE LTDA"));
        escreve(d, R.id.edittextcfg_empresa_id, "4321");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.aguardaTarefas();
        assertEquals("4321", cfg("cfg_empresa_id"));

        cfg.findViewById(R.id.btn_configura_detalhes_fiscais).performClick();
        assertTrue(LojaTeste.dialogo().contains("11222333000181"));
    }

    @Test
    public void theLabelPrinterPrintsItsTestAndAShortPortStopsIt() throws Exception {
        db.execSQLCRUD("update configuracao set cfg_label_printer_enable = 1, cfg_label_printer_model = 'BRALAREX', "
                + "cfg_label_printer_ip = '127.0.0.1', cfg_label_printer_port = " + impressora.porta());
        configuracoes().findViewById(R.id.btn_configura_parametros).performClick();
        AlertDialog d = dialogo();
        assertEquals("BRALAREX", ((Spinner) d.findViewById(R.id.spinnerparam_label_printer_brand)).getSelectedItem().toString());
        escreve(d, R.id.edittextcfg_label_printer_port, "910");
        d.findViewById(R.id.buttonLabelPrinterSelfTest).performClick();
        assertTrue(((EditText) d.findViewById(R.id.edittextcfg_label_printer_port)).getError() != null);
        escreve(d, R.id.edittextcfg_label_printer_port, String.valueOf(impressora.porta()));
        d.findViewById(R.id.buttonLabelPrinterSelfTest).performClick();
        assertTrue(impressora.impressos(1).get(0).contains("CONSUMO IMEDIATO"));
        assertEquals(1, impressora.impressos(1).size());

        // the new screen's label page keeps the model chosen
        SystemParametersActivity a = parametros();
        pagina(a, R.id.ParametersTagFragment);
        espera(() -> a.findViewById(R.id.txtTagAutoComplete) != null);
        ((EditText) a.findViewById(R.id.edtPrintingTicketIP)).setText("127.0.0.2");
        a.findViewById(R.id.btnSave).performClick();
        espera(() -> "127.0.0.2".equals(cfg("cfg_label_printer_ip")));
        assertEquals("BRALAREX", cfg("cfg_label_printer_model"));
    }

    @Test
    public void aPrinterRoleWithNoPrinterStaysWithoutOneWhenThePrintingPageIsSaved() throws Exception {
        // the store's conference printer is 0, none
        SystemParametersActivity a = parametros();
        espera(() -> ((TextView) a.findViewById(R.id.txtPrintingAutoComplete)).getText().toString().equals("CAIXA"));
        ((EditText) a.findViewById(R.id.edtTimePrinting)).setText("90");
        a.findViewById(R.id.btnSave).performClick();
        espera(() -> "90".equals(cfg("cfg_print_log_cache")));
        assertEquals("0", cfg("cfg_imp_conferencia"));
    }

    @Test
    public void aCardHouseWithoutTefServerKeepsTheStoredTefCompany() throws Exception {
        db.execSQLCRUD("update configuracao set cfg_tef_house = 'STONE', cfg_empresa_tef_id = '00001234'");
        SystemParametersActivity a = parametros();
        pagina(a, R.id.ParametersIntegratedPaymentMethodFragment);
        espera(() -> a.findViewById(R.id.edtTimeoutPix) != null
                && ((TextView) a.findViewById(R.id.edtTimeoutPix)).getText().length() > 0);
        ((EditText) a.findViewById(R.id.edtTimeoutPix)).setText("45");
        a.findViewById(R.id.btnSave).performClick();
        espera(() -> "45".equals(cfg("cfg_probe_pix_timeout")));
        assertEquals("00001234", cfg("cfg_empresa_tef_id"));
    }
}
