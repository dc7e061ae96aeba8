/*
 * Runs the configuration menu of the POS tablet app. Each button goes through onClick to a helper
 * that reads the configuracao row through DBAdapter, shows a dialog, and writes edits back.
 * Background AsyncTasks fetch license and store data from the web services into the local
 * database, zip and upload a backup, or check a reset code before a restore or a database wipe.
 * State shared across the class includes the static ctx and cursor, the DBAdapter.CONFIGS cache
 * that getConfigs reloads, and sIpList, which the network-scan thread fills while the UI thread
 * displays it. dbHelper is opened in onCreate before any button can use it.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.commandflow.CommandFlowActivity;
import br.com.lorsavan.tabvarejo.dm.ConfigTabletPDV;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.systemsettings.SystemParametersActivity;
import br.com.lorsavan.tabvarejo.webservices.Dispositivos;
import br.com.lorsavan.tabvarejo.webservices.Filiais;
import br.com.lorsavan.tabvarejo.webservices.Mensagem;
import br.com.lorsavan.tabvarejo.webservices.WebService;
import br.com.lorsavan.tabvarejo.webservicesJson.ConfigLayoutJ;
import br.com.lorsavan.tabvarejo.webservicesJson.CoresPDVJ;
import br.com.lorsavan.tabvarejo.webservicesJson.DispositivosJ;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJson.FiliaisJ;
import br.com.lorsavan.tabvarejo.webservicesJson.SenhaResetJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityConfiguracoes extends Activity {


    /**
     * Application context stored in onCreate. Dialogs, the network scan and the inner tasks use it
     * to load strings and system services. Because it is static, it lives beyond this activity
     * instance.
     */
    private static Context ctx;
    /**
     * Opened in onCreate. The Show_ helpers recreate and open it only when it is null, so any code
     * that replaces it must open the new adapter before use.
     */
    private DBAdapter dbHelper;
    private SimpleCursorAdapter dataAdapter;
    /**
     * Shared configuration cursor. Each Show_ helper reassigns it and closes it before returning.
     * In Show_Configura_RegistroNovo a local variable with the same name briefly hides it while
     * the NFCe number is read.
     */
    private static Cursor cursor;
    /**
     * Row holding the button for CommandFlowActivity. verifyTableCommandInRasp shows it only on a
     * server terminal whose local database has the TBCOMANDA table.
     */
    TableRow tableRowCommandFlow;
    /**
     * Separator line that goes with tableRowCommandFlow. Only the background check changes its
     * visibility, so on non-server terminals it keeps its layout default.
     */
    View lineCommandFlow;
    /**
     * Text of the network-scan dialog. MessageSearchIP resets it, the scanning thread appends one
     * block per host found, and runOnUiThread copies it into the message view after each host.
     */
    public static String sIpList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.configura);
        tableRowCommandFlow = findViewById(R.id.tableRowCommandFlow);
        lineCommandFlow = findViewById(R.id.view_line_command);
        ctx = getApplicationContext();
        dbHelper = new DBAdapter(this);
        // The adapter is opened before any read or write. Later DBAdapter.CONFIGS calls depend on
        // the static configuration it keeps.
        dbHelper.open();
        DBAdapter.CONFIGS.get_cfg_oem_cod_ref().toUpperCase().equals("URN");
        // Asks DBAdapter to insert a printer entry labelled "MODO TEXTO" each time the screen is
        // created. Whether a repeat insert is skipped is decided inside DBAdapter.
        dbHelper.insertSomeImpressora("MODO TEXTO");
        // Starts the asynchronous check that decides whether the command-flow row and its
        // separator appear. Until it finishes, the row keeps its layout visibility.
        verifyTableCommandInRasp(tableRowCommandFlow);
        // Keeps the display awake while this screen is in front. The flag applies only to this
        // activity's window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Applies the OEM branding through Utils.InitOem. The activity title string is passed so
        // the helper can set it with the brand applied.
        Utils.InitOem(this, DBAdapter.CONFIGS,getString(R.string.title_activity_activity_configuracoes));
        setupActionBar();
        try {
            Button btn_configura_parametros_new = findViewById(R.id.btn_configura_parametros_new);
            Button btn_configura_parametros = findViewById(R.id.btn_configura_parametros);
            // Picks which parameter button is visible. With cfg_is_hits = 1, only the older dialog
            // button shows. With a pos profile id of 0, both show. Any other profile id shows only
            // the new screen, so a terminal with profile 7 reaches parameters only through
            // SystemParametersActivity.
            if (DBAdapter.CONFIGS.get_cfg_is_hits() == 1) {
                btn_configura_parametros_new.setVisibility(View.GONE);
                btn_configura_parametros.setVisibility(View.VISIBLE);
            }else if (DBAdapter.CONFIGS.get_cfg_pos_profile_id() == 0){
                btn_configura_parametros_new.setVisibility(View.VISIBLE);
                btn_configura_parametros.setVisibility(View.VISIBLE);
            }else{
                btn_configura_parametros_new.setVisibility(View.VISIBLE);
                btn_configura_parametros.setVisibility(View.GONE);
            }
        }catch (Exception ex){

        }
    }

    private void setupActionBar() {
        // getActionBar exists from API 11 (HONEYCOMB). The check skips the up arrow on older
        // devices, where the call would fail.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home navigates up with NavUtils and returns true to consume the event. The user item
        // shows the logged-in user and then falls through to the superclass, so the method still
        // returns its result.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.it_user_logged:
                Messages.ShowUserLogged(this,DBAdapter.USER_LOGGED);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the command-flow row only on server terminals (cfg_eh_servidor == 1). A non-server
     * terminal hides the row at once and never touches the separator line. A server runs a query
     * through WebServiceLocal on a separate thread. The table counts as present only when the
     * first JSON object returned has a "resultado" key.
     */
    private void verifyTableCommandInRasp(final View viewToToggle) {
        if (DBAdapter.CONFIGS.get_cfg_eh_servidor() != 1){
            viewToToggle.setVisibility(View.GONE);
            return;
        }
        // The query runs on its own thread because Android does not allow network calls on the
        // main thread. Results come back through runOnUiThread.
        new Thread(() -> {
            try {
                // Asks information_schema whether the TBCOMANDA table exists in the schema named
                // in the query. The reply is parsed as a JSON array of rows.
                String result = WebServiceLocal.ExecutaComandoWithSingleton("SELECT table_name FROM information_schema.tables WHERE table_schema = 'walinux' AND table_name = 'TBCOMANDA'",true);
                JSONArray jsonArray = new JSONArray(result);
                boolean tableExists = false;
                // An empty array leaves tableExists false. Both views are then hidden, the same
                // result as a failed call.
                if (jsonArray.length() > 0) {
                    tableExists = jsonArray.getJSONObject(0).has("resultado");
                }
                final boolean finalTableExists = tableExists; // Variável final para ser usada na lambda
                // View visibility can only be changed on the UI thread, so both the row and the
                // separator are switched inside runOnUiThread.
                runOnUiThread(() -> {
                    viewToToggle.setVisibility(finalTableExists ? View.VISIBLE : View.GONE);
                    lineCommandFlow.setVisibility(!finalTableExists ? View.GONE : View.VISIBLE);
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure (network, JSON parse, null result) hides both the row and the
                // separator, so the command-flow entry never shows on error.
                runOnUiThread(() -> {
                    viewToToggle.setVisibility(View.GONE);
                    lineCommandFlow.setVisibility(View.GONE);
                });
            }
        }).start();

    }

    /**
     * Dispatches button taps by view id. Restore and maintenance both open the same reset-code
     * dialog and differ only in the RESTORE_DATABASE or EMPTY_DATABASE code; getResetPasswordTask
     * later picks the action from that code.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_configura_pesquisa_rede:
                Show_Configura_Pesquisa_Rede();
                break;
            case R.id.btn_configura_registro_novo:
                Show_Configura_RegistroNovo();
                break;
            case R.id.btn_configura_detalhes_fiscais:
                Show_Configura_Conferencia();
                break;
            case R.id.btn_configura_backup:
                Show_Configura_Backup();
                break;
            case R.id.btn_configura_restore:
                // Restore needs a reset code checked online first. The backup list opens only
                // after getResetPasswordTask accepts the code.
                showDialogLoginPassword(this,"Consultando dados On Line","Verificando senha informada", RESTORE_DATABASE).show();
                break;
            case R.id.btn_configura_impressoras:
                Show_Configura_Impressoras();
                break;
            case R.id.btn_configura_parametros:
                // fixCfgParameter(false) runs before the old parameter dialog reads the
                // configuracao row, and fixCfgParameter(true) runs before the new screen opens.
                // The call must stay ahead of the read that follows it.
                dbHelper.fixCfgParameter(false);
                Show_Parametros();
                break;
            case R.id.btn_configura_parametros_new:
                dbHelper.fixCfgParameter(true);
                goToMenus();
                break;
            case R.id.btn_configura_catraca:
                goToCommandFlow();
                break;
            case R.id.btn_manutencao_database:
                // Database maintenance uses the same reset-code gate as restore. EMPTY_DATABASE
                // makes the task reset the NFCe counter and call deleteMovimento.
                showDialogLoginPassword(this,"Consultando dados On Line","Verificando senha informada",EMPTY_DATABASE).show();
                break;
            default:
                break;
        }
    }

    private void goToMenus() {
        startActivity(new Intent(this, SystemParametersActivity.class));
    }

    private void goToCommandFlow() {
        startActivity(new Intent(this, CommandFlowActivity.class));
    }

    /**
     * Opens the registration dialog. It makes sure a configuracao row exists, reads the stored
     * company, store, fiscal and address values, builds the terminal id from the Android id, reads
     * the highest NFCe number, and passes everything to ShowDialogChangeRegistroNovo.
     */
    private void Show_Configura_RegistroNovo() {
        if (dbHelper == null) {
            dbHelper = new DBAdapter(this);
            dbHelper.open();
        }
        cursor = dbHelper.fetchAllConfiguracao();
        // When the table is empty, default values are inserted. The cursor is then closed and
        // fetched again, because the first cursor was built before the insert and still reports no
        // rows.
        if (cursor.getCount() == 0)dbHelper.insertSomeConfiguracao();
        cursor.close();
        cursor = dbHelper.fetchAllConfiguracao();
        // The columns are read from the cursor's current row, so every value below comes from the
        // single configuration record.
        String cfg_id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        String cfg_empresa_nome = cursor.getString(cursor.getColumnIndexOrThrow("cfg_empresa_nome"));
        int cfg_empresa_id = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_empresa_id"));
        String cfg_loja_nome = cursor.getString(cursor.getColumnIndexOrThrow("cfg_loja_nome"));
        int cfg_loja_id = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_loja_id"));
        String cfg_terminal_nome = cursor.getString(cursor.getColumnIndexOrThrow("cfg_terminal_nome"));
        int cfg_terminal_id = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_terminal_id"));
        Utils.getMacAddress(this);
        // Builds the 12-character terminal id. The Android id is upper-cased, twelve zeros are
        // appended, and characters 4 to 15 are kept. For example, "a1b2c3d4e5f60718" gives
        // "C3D4E5F60718". The padding guarantees 16 characters whenever the id has at least four.
        // LicencaTabletTaskJ uses the same formula to match device records.
        String cfg_terminal_android_id = (Utils.getAndroidID(this).toUpperCase()+"000000000000").substring(4,16);
        String cfg_senha_ws = cursor.getString(cursor.getColumnIndexOrThrow("cfg_senha_ws"));
        int cfg_retaguarda = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_retaguarda"));
        int cfg_sat = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_sat"));
        int cfg_backup_sat = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_backup_sat"));
        int cfg_nfse = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_nfse"));
        int cfg_nfce = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_nfce"));
        int cfg_nfe = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_nfe"));
        String cfg_serie_nfce = cursor.getString(cursor.getColumnIndexOrThrow("cfg_serie_nfce"));
        String cfg_tipo_ambiente = cursor.getString(cursor.getColumnIndexOrThrow("cfg_tipo_ambiente"));
        String cfg_razao_social = cursor.getString(cursor.getColumnIndexOrThrow("cfg_razao_social"));
        String cfg_cnpj = cursor.getString(cursor.getColumnIndexOrThrow("cfg_cnpj"));
        String cfg_ie = cursor.getString(cursor.getColumnIndexOrThrow("cfg_ie"));
        String cfg_im = cursor.getString(cursor.getColumnIndexOrThrow("cfg_im"));
        String cfg_logradouro = cursor.getString(cursor.getColumnIndexOrThrow("cfg_end_logradouro"));
        String cfg_bairro = cursor.getString(cursor.getColumnIndexOrThrow("cfg_end_bairro"));
        String cfg_cidade = cursor.getString(cursor.getColumnIndexOrThrow("cfg_end_cidade"));
        String cfg_UF = cursor.getString(cursor.getColumnIndexOrThrow("cfg_end_uf"));
        String cfg_cep = cursor.getString(cursor.getColumnIndexOrThrow("cfg_end_cep"));
        int cfg_ifood = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_is_ifood"));
        int cfg_merchant_id_ifood = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_merchant_id"));
        int cfg_pagto_parcial = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_pagto_parcial"));
        String cfg_nfce_nu_inicial = "";
        try {
            // A local cursor with the field's name holds the NFCe/NFSe maximum. If this query or
            // column read fails, the number stays an empty string and the dialog shows it blank.
            Cursor cursor = dbHelper.fetchMaxNFCe_NFSe();
            cfg_nfce_nu_inicial = "" + cursor.getInt(cursor.getColumnIndexOrThrow("nu_nfce"));
        }catch (Exception ex){

        }
        // Once the try block ends, the name refers to the configuration cursor again, so this
        // column comes from the configuracao row, which is then closed.
        int cfg_fiscal_doc_auto_fix = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_fiscal_doc_auto_fix"));
        cursor.close();
        // The arguments follow the parameter order of ShowDialogChangeRegistroNovo exactly. Most
        // are positional ints and strings, so swapping two of the same type compiles without error
        // but shows the wrong field.
        AlertDialog d = ShowDialogChangeRegistroNovo(this, cfg_id, cfg_empresa_nome, cfg_empresa_id, cfg_loja_nome, cfg_loja_id,
                cfg_terminal_nome, cfg_terminal_id, cfg_terminal_android_id, cfg_senha_ws,cfg_retaguarda,cfg_nfce,cfg_serie_nfce,
                cfg_tipo_ambiente,cfg_razao_social,cfg_cnpj,cfg_ie,cfg_im,cfg_logradouro,cfg_bairro,
                cfg_cidade,cfg_UF,cfg_sat,cfg_nfse,cfg_backup_sat,cfg_nfe,cfg_cep,cfg_ifood,cfg_merchant_id_ifood,
                cfg_pagto_parcial,cfg_nfce_nu_inicial,cfg_fiscal_doc_auto_fix);
        d.show();
        // Called after show(), when the dialog has a window, so the keyboard does not open for the
        // first EditText.
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Opens the printer configuration activity. overridePendingTransition is called right after
     * startActivity so the custom enter and leave animations replace the default transition.
     */
    private  void Show_Configura_Impressoras() {
        Intent it = new Intent(this, ActivityCfgImp.class);
        startActivity(it);
        overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
    }

    private void Show_Configura_Backup() {
        // Alert type code passed to Messages.MessageAlert. Elsewhere in the class, 3 marks an
        // error and 1 a success.
        int ERROR = 3;
        try {
            // execute only schedules the task. This catch sees only errors raised while starting
            // it; failures during the backup itself come back through ERRO in onPostExecute.
            new BackupFtpTask().execute();
        } catch (Exception e) {
            Messages.MessageAlert(this, getString(R.string.label_backup), getString(R.string.label_backup_erro) + e.toString(), ERROR);
            e.printStackTrace();
        }
    }

    /**
     * Opens the older parameter dialog. It ensures a configuracao row exists and reloads CONFIGS.
     * It may replace the stored server IP with one on the current Wi-Fi subnet, reads the
     * NFCe/NFSe counters, zeroes the SAT concentrator flag for other brands, and passes about
     * sixty values to Messages.ShowDialogChangeConfiguracao.
     */
    private void Show_Parametros() {
        if (dbHelper == null) {
            dbHelper = new DBAdapter(this);
            dbHelper.open();
        }
        cursor = dbHelper.fetchAllConfiguracao();
        // Same insert-then-refetch order as the registration path. The first cursor cannot see a
        // row inserted after it was opened.
        if (cursor.getCount() == 0)dbHelper.insertSomeConfiguracao();
        cursor.close();
        cursor = dbHelper.fetchAllConfiguracao();
        // Refreshes DBAdapter.CONFIGS so the SAT brand test below and later screens use the
        // current row.
        dbHelper.getConfigs();
        String cfg_id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        String cfg_cabecalho = cursor.getString(cursor.getColumnIndexOrThrow("cfg_cabecalho"));
        String cfg_rodape = cursor.getString(cursor.getColumnIndexOrThrow("cfg_rodape"));
        double cfg_desc_max_item = cursor.getDouble(cursor.getColumnIndexOrThrow("cfg_desc_max_item"));
        double cfg_desc_max_conta = cursor.getDouble(cursor.getColumnIndexOrThrow("cfg_desc_max_conta"));
        int cfg_imp_relatorio = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_imp_relatorio"));
        int cfg_imp_caixa = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_imp_caixa"));
        int cfg_imp_conferencia =cursor.getInt(cursor.getColumnIndexOrThrow("cfg_imp_conferencia"));
        int cfg_identifica_venda =cursor.getInt(cursor.getColumnIndexOrThrow("cfg_identifica_venda"));
        int cfg_identifica_obrig =cursor.getInt(cursor.getColumnIndexOrThrow("cfg_identifica_obrig"));
        int cfg_eh_servidor =cursor.getInt(cursor.getColumnIndexOrThrow("cfg_eh_servidor"));
        String cfg_ip_servidor =cursor.getString(cursor.getColumnIndexOrThrow("cfg_ip_servidor"));
        try {
            WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
            String sIp = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
            int iPos = sIp.lastIndexOf(".")+ 1;
            String subnet = sIp.substring(0, iPos);
            if (cfg_ip_servidor.startsWith("192.192")) {
                cfg_ip_servidor = subnet +"100";
                dbHelper.execSQLCRUD("update configuracao set cfg_ip_servidor='"+cfg_ip_servidor+"' ");
                dbHelper.getConfigs();
            }
        } catch (Exception e) { }
        double  cfg_taxa = cursor.getDouble(cursor.getColumnIndexOrThrow("cfg_taxa"));
        int cfg_digito_balanca = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_digito_balanca"));
        String cfg_balanca_marca = cursor.getString(cursor.getColumnIndexOrThrow("cfg_balanca_marca"));
        String cfg_balanca_pareamento = cursor.getString(cursor.getColumnIndexOrThrow("cfg_balanca_pareamento"));
        String cfg_tef_house = cursor.getString(cursor.getColumnIndexOrThrow("cfg_tef_house"));
        // A separate cursor for the highest NFCe and NFSe numbers, closed at once. Unlike the
        // registration path, it is not wrapped in try, so a failure ends the click handler with an
        // exception.
        Cursor c = dbHelper.fetchMaxNFCe_NFSe();
        int cfg_nfce_nu_inicial = c.getInt(c.getColumnIndexOrThrow("nu_nfce"));
        int cfg_nfse_nu_inicial = c.getInt(c.getColumnIndexOrThrow("nu_nfse"));
        c.close();
        int cfg_concentrador_sat = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_concentrador_sat"));
        try {
            // The concentrator flag is kept only when the SAT brand (lower-cased) is one of the
            // two names tested, and forced to 0 for all others. A null brand throws inside the
            // try, and the stored value is kept.
            if (!DBAdapter.CONFIGS.get_cfg_marca_SAT().toLowerCase().equals("urano") && !DBAdapter.CONFIGS.get_cfg_marca_SAT().toLowerCase().equals("alvonia")) {
                cfg_concentrador_sat = 0;
            }
        } catch (Exception ex){
        }
        int cfg_nfe = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_nfe"));
        int cfg_auto_servico = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_auto_servico"));
        String cfg_auto_servico_msg = cursor.getString(cursor.getColumnIndexOrThrow("cfg_auto_servico_msg"));
        int cfg_auto_servico_touch = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_auto_servico_touch"));
        String cfg_tef_bluetooth = cursor.getString(cursor.getColumnIndexOrThrow("cfg_bt_mp_nome"));
        String cfg_tef_servidor_url = cursor.getString(cursor.getColumnIndexOrThrow("cfg_servidor_tef_url"));
        String cfg_empresa_tef_id = cursor.getString(cursor.getColumnIndexOrThrow("cfg_empresa_tef_id"));
        int  cfg_imprime_tkt = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_imprime_tkt"));
        int cfg_timeoutws =cursor.getInt(cursor.getColumnIndexOrThrow("cfg_timeoutws"));
        double cfg_taxa_entrega = cursor.getDouble(cursor.getColumnIndexOrThrow("cfg_taxa_entrega"));
        int cfg_acresc_balcao = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_acresc_balcao"));
        int cfg_acresc_ticket = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_acresc_ticket"));
        int cfg_acresc_entrega = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_acresc_entrega"));
        int cfg_conta_detalhada = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_conta_detalhada"));
        int cfg_via_cliente_tef = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_via_cliente_tef"));
        int cfg_tef_balcao_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_tef_balcao_ativo"));
        int cfg_tef_mesa_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_tef_mesa_ativo"));
        int cfg_tef_delivery_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_tef_delivery_ativo"));
        int cfg_auto_servico_ativa_disp_bt = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_auto_servico_ativa_disp_bt"));
        int cfg_imprime_parcial_auto_balcao = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_imprime_parcial_auto_balcao"));
        int cfg_imprime_parcial_auto_tkt = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_imprime_parcial_auto_tkt"));
        int cfg_imprime_parcial_auto_delivery = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_imprime_parcial_auto_delivery"));
        String cfg_auto_servico_tipo =cursor.getString(cursor.getColumnIndexOrThrow("cfg_auto_servico_tipo"));
        int cfg_nfce_dmf_fast_update = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_nfce_dmf_fast_update"));
        int cfg_auto_close_order = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_auto_close_order"));
        int cfg_search_customer_on_demand = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_search_customer_on_demand"));
        int cfg_printer_log_cache = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_print_log_cache"));
        int cfg_print_cancelled = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_print_cancelled"));
        int cfg_kiosk_mode = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_kiosk_mode"));
        int cfg_discount_in_fees = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_discount_in_fees"));
        String cfg_round_trunc_indicator = cursor.getString(cursor.getColumnIndexOrThrow("cfg_round_trunc_indicator"));
        int cfg_repique_enable = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_repique_enable"));
        int cfg_loyalty_enable = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_loyalty_enable"));
        int cfg_label_printer_enable = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_label_printer_enable"));
        String cfg_label_printer_model= cursor.getString(cursor.getColumnIndexOrThrow("cfg_label_printer_model"));
        String cfg_label_printer_ip = cursor.getString(cursor.getColumnIndexOrThrow("cfg_label_printer_ip"));
        int cfg_label_printer_port = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_label_printer_port"));
        int cfg_request_ticket_identification = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_request_ticket_identification"));
        String cfg_sat_ip = cursor.getString(cursor.getColumnIndexOrThrow("cfg_sat_ip"));
        int cfg_probe_pix_timeout = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_probe_pix_timeout"));
        int cfg_nfc_enable = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_nfc_enable"));
        String cfg_servidor_tef_ip = cursor.getString(cursor.getColumnIndexOrThrow("cfg_servidor_tef_ip"));
        int cfg_validate_barcode = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_validate_barcode"));
        String cfg_beep_barcode = cursor.getString(cursor.getColumnIndexOrThrow("cfg_beep_barcode"));
        cursor.close();
        // The fixed "8888" is passed as the port argument. It goes into the dialog alongside the
        // server IP resolved above.
        AlertDialog d = Messages.ShowDialogChangeConfiguracao(this, cfg_id, cfg_cabecalho, cfg_rodape, cfg_desc_max_item, cfg_desc_max_conta, cfg_imp_relatorio, cfg_imp_caixa,cfg_identifica_venda,
                cfg_identifica_obrig, cfg_imp_conferencia,cfg_eh_servidor,cfg_ip_servidor,"8888",cfg_taxa,cfg_digito_balanca,cfg_balanca_marca,cfg_balanca_pareamento,cfg_tef_house,
                cfg_nfce_nu_inicial,cfg_nfse_nu_inicial,cfg_concentrador_sat,cfg_nfe, cfg_auto_servico, cfg_auto_servico_msg,cfg_auto_servico_touch,cfg_tef_bluetooth,cfg_imprime_tkt,
                cfg_timeoutws,cfg_taxa_entrega,cfg_acresc_balcao,cfg_acresc_ticket,cfg_acresc_entrega,cfg_conta_detalhada,cfg_tef_balcao_ativo,cfg_tef_mesa_ativo,cfg_tef_delivery_ativo,
                cfg_via_cliente_tef,cfg_tef_servidor_url,cfg_empresa_tef_id,cfg_auto_servico_ativa_disp_bt,cfg_imprime_parcial_auto_balcao,cfg_imprime_parcial_auto_tkt,
                cfg_imprime_parcial_auto_delivery,cfg_auto_servico_tipo,cfg_nfce_dmf_fast_update,cfg_auto_close_order,cfg_search_customer_on_demand,
                cfg_printer_log_cache,cfg_print_cancelled,cfg_kiosk_mode,cfg_discount_in_fees,cfg_round_trunc_indicator,cfg_repique_enable,
                cfg_loyalty_enable,cfg_label_printer_enable,cfg_label_printer_model,cfg_label_printer_ip,cfg_label_printer_port,cfg_request_ticket_identification,cfg_sat_ip,
                cfg_probe_pix_timeout,cfg_nfc_enable,cfg_servidor_tef_ip,cfg_validate_barcode,cfg_beep_barcode);
        d.show();
        // The keyboard stays hidden when the dialog opens. It needs the window that show() has
        // just created.
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Opens the fiscal checklist dialog. It reads the same company, store and fiscal columns as
     * the registration path, plus phone and e-mail. The terminal value comes from
     * Utils.getMacAddress instead of the Android-id formula.
     */
    private void Show_Configura_Conferencia() {
        if (dbHelper == null) {
            dbHelper = new DBAdapter(this);
            dbHelper.open();
        }
        cursor = dbHelper.fetchAllConfiguracao();
        if (cursor.getCount() == 0)dbHelper.insertSomeConfiguracao();
        cursor.close();
        cursor = dbHelper.fetchAllConfiguracao();
        String cfg_id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        String cfg_empresa_nome = cursor.getString(cursor.getColumnIndexOrThrow("cfg_empresa_nome"));
        int cfg_empresa_id = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_empresa_id"));
        String cfg_loja_nome = cursor.getString(cursor.getColumnIndexOrThrow("cfg_loja_nome"));
        int cfg_loja_id = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_loja_id"));
        String cfg_terminal_nome = cursor.getString(cursor.getColumnIndexOrThrow("cfg_terminal_nome"));
        int cfg_terminal_id = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_terminal_id"));
        String cfg_terminal_mac = Utils.getMacAddress(this);
        String cfg_senha_ws = cursor.getString(cursor.getColumnIndexOrThrow("cfg_senha_ws"));
        int cfg_retaguarda = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_retaguarda"));
        int cfg_sat = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_sat"));
        int cfg_nfse = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_nfse"));
        int cfg_nfce = cursor.getInt(cursor.getColumnIndexOrThrow("cfg_nfce"));
        String cfg_serie_nfce = cursor.getString(cursor.getColumnIndexOrThrow("cfg_serie_nfce"));
        String cfg_tipo_ambiente = cursor.getString(cursor.getColumnIndexOrThrow("cfg_tipo_ambiente"));
        String cfg_razao_social = cursor.getString(cursor.getColumnIndexOrThrow("cfg_razao_social"));
        String cfg_cnpj = cursor.getString(cursor.getColumnIndexOrThrow("cfg_cnpj"));
        String cfg_ie = cursor.getString(cursor.getColumnIndexOrThrow("cfg_ie"));
        String cfg_im = cursor.getString(cursor.getColumnIndexOrThrow("cfg_im"));
        String cfg_logradouro = cursor.getString(cursor.getColumnIndexOrThrow("cfg_end_logradouro"));
        String cfg_bairro = cursor.getString(cursor.getColumnIndexOrThrow("cfg_end_bairro"));
        String cfg_cidade = cursor.getString(cursor.getColumnIndexOrThrow("cfg_end_cidade"));
        String cfg_UF = cursor.getString(cursor.getColumnIndexOrThrow("cfg_end_uf"));
        String cfg_telefone = cursor.getString(cursor.getColumnIndexOrThrow("cfg_telefone"));
        String cfg_email = cursor.getString(cursor.getColumnIndexOrThrow("cfg_email"));
        // The configuration cursor is closed before the dialog is built.
        // ShowDialogChangeConferencia opens its own checklist cursor through dbHelper.
        cursor.close();

        AlertDialog d = ShowDialogChangeConferencia(this, cfg_id, cfg_empresa_nome, cfg_empresa_id, cfg_loja_nome, cfg_loja_id,
                cfg_terminal_nome, cfg_terminal_id, cfg_terminal_mac,cfg_senha_ws, cfg_retaguarda, cfg_nfce, cfg_serie_nfce,
                cfg_tipo_ambiente, cfg_razao_social, cfg_cnpj, cfg_ie, cfg_im, cfg_logradouro, cfg_bairro, cfg_cidade,
                cfg_UF,cfg_sat,cfg_nfse,cfg_telefone,cfg_email);
        d.show();
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    /**
     * Asks for confirmation before starting LicencaTabletTaskJ. "Não" has no listener, so it only
     * closes the dialog.
     */
    public void  Show_GetDispositivos(final Context con) {
        AlertDialog.Builder b;
        // On API 21 and later, the builder is wrapped in the device-default light dialog theme;
        // older devices get the plain builder. The same switch appears in every dialog below.
        if (Build.VERSION.SDK_INT >= 21) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(
                    this, android.R.style.Theme_DeviceDefault_Light_Dialog));
        }else{
            b= new AlertDialog.Builder(this);
        }
        b.setTitle(" Obtenção de licença");
        TextView myMsg = new TextView(this);
        myMsg.setText("\nEste processo poderá demorar alguns segundos\nDeseja renovar/obter licença de uso agora ?\n");
        myMsg.setTextSize(15);
        myMsg.setPadding(8, 8, 8, 8);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        b.setView(myMsg);
        b.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new LicencaTabletTaskJ().execute();
            }
        });
        b.setNegativeButton("Não",null);
        AlertDialog diag = b.create();
        diag.show();
    }


    /**
     * Builds the registration dialog. Branding colors are applied first. The stored values fill
     * read-only labels and check boxes. Only the empresa id and the web-service password are
     * editable. Saving stores those with the displayed terminal id, starts LicencaTabletTaskJ, and
     * writes the auto-fix flag.
     */
    public AlertDialog ShowDialogChangeRegistroNovo(Context con,final String id, String cfg_empresa_nome, int cfg_empresa_id,
                                                                   String cfg_loja_nome,int cfg_loja_id, final String cfg_terminal_nome, int cfg_terminal_id, String cfg_terminal_android_id,
                                                                   final String cfg_senha_ws,int cfg_retaguarda, int cfg_nfce,String cfg_serie_nfce, String cfg_tipo_ambiente, String cfg_razao_social,
                                                                   String cfg_cnpj, String cfg_ie, String cfg_im,String cfg_logradouro, String cfg_bairro, String cfg_cidade, String cfg_UF,
                                                                   int cfg_sat,int cfg_nfse,int cfg_backup_sat,int cfg_nfe,String cfg_cep,int cfg_ifood,int cfg_merchant_id_ifood,
                                                                   int cfg_pagto_parcial,String cfg_number_nfce,int cfg_fiscal_doc_auto_fix){
        AlertDialog.Builder bd;
        if (Build.VERSION.SDK_INT >= 21) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(
                    con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        }else{
            bd= new AlertDialog.Builder(con);
        }
        LayoutInflater li = LayoutInflater.from(con);
        View v = li.inflate(R.layout.registronovo, null);
        bd.setView(v);
        try {
            // The OEM color is stored without '#', and Color.parseColor needs the prefix. For
            // example, "1E88E5" becomes "#1E88E5". An invalid or null color throws, is swallowed,
            // and leaves all six views with their layout colors.
            v.findViewById(R.id.view_reg_0).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor())));
            v.findViewById(R.id.view_reg_1).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor())));
            v.findViewById(R.id.view_reg_2).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor())));
            ((TextView)v.findViewById(R.id.tvdadosacesso)).setTextColor(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor()));
            ((TextView)v.findViewById(R.id.tvdadosempresa)).setTextColor(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor()));
            ((TextView)v.findViewById(R.id.tvdadospdv)).setTextColor(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor()));
        }catch (Exception ex) {}

        final EditText editcfg_empresa_id = v.findViewById(R.id.edittextcfg_empresa_id);
        // The company id is shown as text. On save, Integer.valueOf parses it back, so an empty or
        // non-numeric entry throws and the Toast in the save handler appears.
        editcfg_empresa_id.setText(String.valueOf( cfg_empresa_id));

        final TextView tvcfg_lojanome = v.findViewById(R.id.tvcfg_lojanome);
        tvcfg_lojanome.setText(con.getString(R.string.label_registro_nome_fantasia) + " "+cfg_loja_nome);

        final TextView tvcfg_loja_id = v.findViewById(R.id.tvcfg_Id_Loja);
        tvcfg_loja_id.setText(con.getString(R.string.label_registro_loja_id) +" "+cfg_loja_id);

        final TextView tvcfg_cnpj = v.findViewById(R.id.tvcfg_CNPJ);
        tvcfg_cnpj.setText(con.getString(R.string.label_registro_cnpj) +"  "+cfg_cnpj);

        final TextView tvcfg_ie = v.findViewById(R.id.tvcfg_IE);
        tvcfg_ie.setText("I.E  "+cfg_ie);

        final TextView tvcfg_logradouro = v.findViewById(R.id.tvcfg_Endereco);
        tvcfg_logradouro.setText(con.getString(R.string.label_registro_endereco) +"   "+cfg_logradouro+" "+cfg_bairro);

        final TextView tvcfg_cidade_uf = v.findViewById(R.id.tvcfg_Municipio_UF);
        tvcfg_cidade_uf.setText(cfg_cidade +"-"+ cfg_UF+ " CEP "+cfg_cep);

        final TextView tvcfg_terminal_mac = v.findViewById(R.id.tvcfg_terminalMAC);
        // Shows the 12-character Android-id value built by the caller. The save handler reads this
        // label back and stores it as the terminal MAC.
        tvcfg_terminal_mac.setText(cfg_terminal_android_id);

        final TextView tvcfg_SerieNF = v.findViewById(R.id.tvcfg_SerieNF);
        tvcfg_SerieNF.setText(cfg_serie_nfce);

        final TextView tvcfg_ambiente = v.findViewById(R.id.tvcfg_ambiente);
        tvcfg_ambiente.setText(cfg_tipo_ambiente);

        final TextView tvcfg_razao_social = v.findViewById(R.id.tvcfg_lojarazao);
        tvcfg_razao_social.setText(con.getString(R.string.label_registro_razao_social)+"   "+cfg_razao_social);

        final TextView tvcfg_NumberNFCe = v.findViewById(R.id.tvcfg_NumberNFCe);
        tvcfg_NumberNFCe.setText(cfg_number_nfce);

        final EditText editcfg_senha_ws = v.findViewById(R.id.edittextcfg_senha_webService);
        editcfg_senha_ws.setText(cfg_senha_ws);

        final CheckBox checkbox_cfg_show_passoword = v.findViewById(R.id.checkBoxShowPassword);
        // Switches the password field between visible text and masked input. The selection is
        // moved to the end after each input-type change, so the cursor does not jump back to the
        // start of the typed password.
        checkbox_cfg_show_passoword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    editcfg_senha_ws.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    editcfg_senha_ws.setSelection(editcfg_senha_ws.length());
                }else{
                    editcfg_senha_ws.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editcfg_senha_ws.setSelection(editcfg_senha_ws.length());
                }
            }
        });

        final CheckBox checkBoxcfg_pagto_parcial = v.findViewById(R.id.checkBoxcfg_pagto_parcial);
        // Each fiscal or module flag is stored as an int, and only the value 1 checks its box. Any
        // other number, including 2, shows unchecked.
        checkBoxcfg_pagto_parcial.setChecked(cfg_pagto_parcial == 1);

        final CheckBox checkboxcfg_integrado = v.findViewById(R.id.checkBoxcfg_integrado);
        checkboxcfg_integrado.setChecked(cfg_retaguarda == 1);

        final CheckBox checkBoxcfg_sat = v.findViewById(R.id.checkBoxcfg_sat);
        checkBoxcfg_sat.setChecked(cfg_sat == 1);

        final CheckBox checkBoxcfg_backup_sat = v.findViewById(R.id.checkBoxcfg_backup_sat);
        checkBoxcfg_backup_sat.setChecked(cfg_backup_sat == 1);

        final CheckBox checkBoxcfg_nfse = v.findViewById(R.id.checkBoxcfg_nfse);
        checkBoxcfg_nfse.setChecked(cfg_nfse == 1);

        final CheckBox checkBoxcfg_nfce = v.findViewById(R.id.checkBoxcfg_nfce);
        checkBoxcfg_nfce.setChecked(cfg_nfce == 1);

        final CheckBox checkBoxcfg_nfce_auto_fix = v.findViewById(R.id.checkBoxcfg_nfce_auto_fix);
        checkBoxcfg_nfce_auto_fix.setChecked(cfg_fiscal_doc_auto_fix == 1);

        // The NFCe URLs appear only when NFCe is enabled. The environment is read from CONFIGS and
        // compared exactly with the accented "Homologação" or "Produção". Any other spelling
        // blanks the label.
        if (cfg_nfce == 1) {
            final TextView tvcfg_url_chave = v.findViewById(R.id.tvUrlNFCe);
            if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals("Homologação")) {
                tvcfg_url_chave.setText("Link Url: " + DBAdapter.CONFIGS.get_cfg_url_chave_hom() + "\n" +
                        "Link QRCode: " + DBAdapter.CONFIGS.get_cfg_url_qrcode_hom());
            } else if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals("Produção")) {
                tvcfg_url_chave.setText("Link Url: " + DBAdapter.CONFIGS.get_cfg_url_chave_prod() + "\n" +
                        "Link QRCode: " + DBAdapter.CONFIGS.get_cfg_url_qrcode_prod());
            } else {
                tvcfg_url_chave.setText("");
            }
        }
        final CheckBox checkBoxcfg_nfe = v.findViewById(R.id.checkBoxcfg_nfe);
        checkBoxcfg_nfe.setChecked(cfg_nfe == 1);

        final CheckBox checkBoxcfg_ifood= v.findViewById(R.id.checkBoxcfg_ifood);
        checkBoxcfg_ifood.setChecked(cfg_ifood == 1);

        final TextView tvcfg_ifood_merchant_id = v.findViewById(R.id.tvcfg_ifood_merchant_id);
        // The merchant id int is turned into text by concatenation, so 0 shows as "0", not blank.
        tvcfg_ifood_merchant_id.setText(""+cfg_merchant_id_ifood);

        final Button btncfg_registrar = v.findViewById(R.id.button_RegistrarAgora);
        // The "register now" button is hidden once a store id is set. For a new terminal with
        // store id 0, it opens the purchase page through Show_Url.
        if (cfg_loja_id != 0) btncfg_registrar.setVisibility(View.GONE);
        btncfg_registrar.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Show_Url();
            }
        });
        String dialogo_salvar = con.getString(R.string.dialog_salvar);
        // Saving opens a new DBAdapter for this click. updateRegistro gets an empty terminal name
        // and -1 as terminal id. LicencaTabletTaskJ is then started asynchronously, so the
        // auto-fix update below runs on the UI thread at once, usually before the license download
        // finishes.
        bd.setPositiveButton( dialogo_salvar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try {
                    mDB.updateRegistro(id, Integer.valueOf(editcfg_empresa_id.getText().toString()), cfg_loja_nome, cfg_loja_id, "",
                            -1, (tvcfg_terminal_mac.getText().toString()), editcfg_senha_ws.getText().toString());
                    new LicencaTabletTaskJ().execute();
                    int fiscal_doc_auto_fix_value = checkBoxcfg_nfce_auto_fix.isChecked()?1:0;
                    // The UPDATE has no WHERE clause, so it sets the flag on every configuracao
                    // row. The code elsewhere treats that table as holding one configuration
                    // record.
                    mDB.execSQLCRUD("update configuracao set cfg_fiscal_doc_auto_fix = "+fiscal_doc_auto_fix_value);
                }catch (Exception ex){
                    // Any failure in this block (bad company id, database error, task start) shows
                    // the exception message in a long Toast, and the dialog still closes.
                    Toast.makeText(con, "Erro ao salvar registro. Verifique os dados informados: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        bd.setNeutralButton(  "Cancelar", null);
        // Applies the condensed font from the app assets to every view in the inflated layout. The
        // typeface is loaded from assets each time the dialog is built.
        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        return bd.create();
    }

    /**
     * Builds the fiscal checklist. Each basic item's label shows the uppercased stored value, and
     * its checked state comes from getCheckList_Fiscal. The NFCe, SAT and NFSe sub-items are
     * enabled and restored only when their module flag is 1. Saving writes all 25 item states back
     * through updateCheckListFiscal.
     */
    public AlertDialog ShowDialogChangeConferencia(Context con,final String id, String cfg_empresa_nome, int cfg_empresa_id,
                                              String cfg_loja_nome,int cfg_loja_id, String cfg_terminal_nome, int cfg_terminal_id, String cfg_terminal_mac,
                                              String cfg_senha_ws,int cfg_retaguarda, int cfg_nfce,String cfg_serie_nfce, String cfg_tipo_ambiente, String cfg_razao_social,
                                              String cfg_cnpj, String cfg_ie, String cfg_im,String cfg_logradouro, String cfg_bairro, String cfg_cidade, String cfg_UF,
                                              int cfg_sat,int cfg_nfse,String cfg_telefone,String cfg_email){
        AlertDialog.Builder bd;
        if (Build.VERSION.SDK_INT >= 21) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(
                    con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        }else{
            bd= new AlertDialog.Builder(con);
        }
        LayoutInflater li = LayoutInflater.from(con);
        View v = li.inflate(R.layout.conferencia_fiscal, null);
        bd.setView(v);

        // The checklist cursor supplies one stored flag per item. Its values are copied into the
        // check boxes before it is closed further down.
        Cursor cursor = dbHelper.getCheckList_Fiscal();

        final CheckBox cb_nome_fantasia = v.findViewById(R.id.checkBoxcfg_lojanome);
        // toUpperCase is called directly on each stored value, so a null name, document, address
        // or phone throws and the dialog is not built. The e-mail line below is the only one not
        // upper-cased.
        cb_nome_fantasia.setText("Nome Fantasia: "+cfg_loja_nome.toUpperCase());
        cb_nome_fantasia.setChecked(cursor.getInt(cursor.getColumnIndex("check_loja_nome")) ==1);

        final CheckBox cb_razao_social = v.findViewById(R.id.checkBoxcfg_lojarazao);
        cb_razao_social.setText("Razão Social: " + cfg_razao_social.toUpperCase());
        cb_razao_social.setChecked(cursor.getInt(cursor.getColumnIndex("check_razao_social")) ==1);

        final CheckBox cb_CNPJ = v.findViewById(R.id.checkBoxcfg_CNPJ);
        cb_CNPJ.setText("CNPJ: "+cfg_cnpj.toUpperCase());
        cb_CNPJ.setChecked(cursor.getInt(cursor.getColumnIndex("check_CNPJ")) ==1);

        final CheckBox cb_IE = v.findViewById(R.id.checkBoxcfg_IE);
        cb_IE.setText("I.E.: "+cfg_ie.toUpperCase());
        cb_IE.setChecked(cursor.getInt(cursor.getColumnIndex("check_IE")) ==1);

        final CheckBox cb_IM = v.findViewById(R.id.checkBoxcfg_IM);
        cb_IM.setText("I.M.: "+cfg_im.toUpperCase());
        cb_IM.setChecked(cursor.getInt(cursor.getColumnIndex("check_IM")) ==1);

        final CheckBox cb_endereco = v.findViewById(R.id.checkBoxcfg_Endereco);
        cb_endereco.setText("Endereço: "+cfg_logradouro.toUpperCase()+" Bairro: "+cfg_bairro.toUpperCase());
        cb_endereco.setChecked(cursor.getInt(cursor.getColumnIndex("check_endereco")) ==1);

        final CheckBox cb_municipio_UF = v.findViewById(R.id.checkBoxcfg_MunicipioUF);
        cb_municipio_UF.setText("Cidade :" + cfg_cidade.toUpperCase()+" UF: " + cfg_UF.toUpperCase());
        cb_municipio_UF.setChecked(cursor.getInt(cursor.getColumnIndex("check_municipio_UF")) ==1);

        final CheckBox cb_telefone = v.findViewById(R.id.checkBoxcfg_Telefone);
        cb_telefone.setText("Telefone :"+cfg_telefone.toUpperCase());
        cb_telefone.setChecked(cursor.getInt(cursor.getColumnIndex("check_telefone")) ==1);

        final CheckBox cb_email = v.findViewById(R.id.checkBoxcfg_Email);
        cb_email.setText("Email: "+cfg_email);
        cb_email.setChecked(cursor.getInt(cursor.getColumnIndex("check_email")) ==1);

        final CheckBox cb_ID_empresa = v.findViewById(R.id.checkBoxcfg_ID_Empresa);
        // The numeric ids are turned into text. Upper-casing a number's digits leaves them
        // unchanged.
        cb_ID_empresa.setText("ID Licenciamento: "+ String.valueOf(cfg_empresa_id).toUpperCase());
        cb_ID_empresa.setChecked(cursor.getInt(cursor.getColumnIndex("check_ID_empresa")) ==1);

        final CheckBox cb_ID_loja = v.findViewById(R.id.checkBoxcfg_ID_Loja);
        cb_ID_loja.setText("ID Loja: "+ String.valueOf(cfg_loja_id).toUpperCase());
        cb_ID_loja.setChecked(cursor.getInt(cursor.getColumnIndex("check_ID_loja")) ==1);

        final CheckBox cb_NFCe = v.findViewById(R.id.checkBoxcfg_nfce);
        // The module boxes only mirror the stored cfg_nfce, cfg_sat and cfg_nfse values. The save
        // handler does not write them back.
        cb_NFCe.setChecked(cfg_nfce == 1);

        final CheckBox cb_NFCe_CSC = v.findViewById(R.id.checkBoxcfg_NFCe_CSC);
        final CheckBox cb_NFCe_CRT = v.findViewById(R.id.checkBoxcfg_NFCe_CRT);
        final CheckBox cb_NFCe_Imp_Tellevia = v.findViewById(R.id.checkBoxcfg_NFCe_IMP_TELLEVIA);
        final CheckBox cb_NFCe_Certificado_A1 = v.findViewById(R.id.checkBoxcfg_NFCe_Certificado_A1);
        final CheckBox cb_NFCe_Chave_Migrate = v.findViewById(R.id.checkBoxcfg_NFCe_Chave_Migrate);
        final CheckBox cb_NFCe_NCM = v.findViewById(R.id.checkBoxcfg_NFCe_NCM);

        // With NFCe enabled, each of its six sub-items is enabled, given the toggle drawable, and
        // set from the stored flag. With NFCe off, they keep their layout state, and the save
        // handler still writes whatever that state is.
        if(cfg_nfce ==1){
            cb_NFCe_CSC.setEnabled(true);
            cb_NFCe_CSC.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_NFCe_CSC.setChecked(cursor.getInt(cursor.getColumnIndex("check_nfce_csc")) ==1);
            cb_NFCe_CRT.setEnabled(true);
            cb_NFCe_CRT.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_NFCe_CRT.setChecked(cursor.getInt(cursor.getColumnIndex("check_nfce_crt")) ==1);
            cb_NFCe_Imp_Tellevia.setEnabled(true);
            cb_NFCe_Imp_Tellevia.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_NFCe_Imp_Tellevia.setChecked(cursor.getInt(cursor.getColumnIndex("check_nfce_imp_tellevia")) ==1);
            cb_NFCe_Certificado_A1.setEnabled(true);
            cb_NFCe_Certificado_A1.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_NFCe_Certificado_A1.setChecked(cursor.getInt(cursor.getColumnIndex("check_nfce_certificado_A1")) ==1);
            cb_NFCe_Chave_Migrate.setEnabled(true);
            cb_NFCe_Chave_Migrate.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_NFCe_Chave_Migrate.setChecked(cursor.getInt(cursor.getColumnIndex("check_nfce_chave_migrate")) ==1);
            cb_NFCe_NCM.setEnabled(true);
            cb_NFCe_NCM.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_NFCe_NCM.setChecked(cursor.getInt(cursor.getColumnIndex("check_nfce_ncm_produtos")) ==1);
        }


        final CheckBox cb_SAT = v.findViewById(R.id.checkBoxcfg_sat);
        cb_SAT.setChecked(cfg_sat == 1);

        final CheckBox cb_SAT_Cadastro_SEFAZ = v.findViewById(R.id.checkBoxcfg_SAT_Cadastro_SEFAZ);
        final CheckBox cb_SAT_Ativacao = v.findViewById(R.id.checkBoxcfg_SAT_Ativacao);
        final CheckBox cb_SAT_Vincular_Sign_AC = v.findViewById(R.id.checkBoxcfg_SAT_Vincular_SignAC);
        final CheckBox cb_SAT_Senha_Seguranca = v.findViewById(R.id.checkBoxcfg_SAT_Codigo_Seguranca);
        final CheckBox cb_SAT_Chave_AC = v.findViewById(R.id.checkBoxcfg_SAT_Chave_AC);

        // Same pattern for the five SAT items, driven only by cfg_sat == 1.
        if (cfg_sat == 1){
            cb_SAT_Cadastro_SEFAZ.setEnabled(true);
            cb_SAT_Cadastro_SEFAZ.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_SAT_Cadastro_SEFAZ.setChecked(cursor.getInt(cursor.getColumnIndex("check_sat_cadastro_SEFAZ")) ==1);
            cb_SAT_Ativacao.setEnabled(true);
            cb_SAT_Ativacao.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_SAT_Ativacao.setChecked(cursor.getInt(cursor.getColumnIndex("check_sat_ativacao")) ==1);
            cb_SAT_Vincular_Sign_AC.setEnabled(true);
            cb_SAT_Vincular_Sign_AC.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_SAT_Vincular_Sign_AC.setChecked(cursor.getInt(cursor.getColumnIndex("check_sat_vincular_signAC")) ==1);
            cb_SAT_Senha_Seguranca.setEnabled(true);
            cb_SAT_Senha_Seguranca.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_SAT_Senha_Seguranca.setChecked(cursor.getInt(cursor.getColumnIndex("check_sat_senha_seguranca")) ==1);
            cb_SAT_Chave_AC.setEnabled(true);
            cb_SAT_Chave_AC.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_SAT_Chave_AC.setChecked(cursor.getInt(cursor.getColumnIndex("check_sat_chave_AC")) ==1);
        }

        final CheckBox cb_NFSe = v.findViewById(R.id.checkBoxcfg_nfse);
        cb_NFSe.setChecked(cfg_nfse == 1);

        final CheckBox cb_NFSe_Chave_Migrate = v.findViewById(R.id.checkBoxcfg_NFSe_Chave_Migrate);
        final CheckBox cb_NFSe_Aliquota_ISSQN = v.findViewById(R.id.checkBoxcfg_NFSe_Aliquota_ISS);
        final CheckBox cb_NFSe_Certificado_A1 = v.findViewById(R.id.checkBoxcfg_NFSe_Certificado_A1);

        // Same pattern for the three NFSe items, driven only by cfg_nfse == 1.
        if (cfg_nfse == 1){
            cb_NFSe_Chave_Migrate.setEnabled(true);
            cb_NFSe_Chave_Migrate.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_NFSe_Chave_Migrate.setChecked(cursor.getInt(cursor.getColumnIndex("check_nfse_chave_migrate")) ==1);
            cb_NFSe_Aliquota_ISSQN.setEnabled(true);
            cb_NFSe_Aliquota_ISSQN.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_NFSe_Aliquota_ISSQN.setChecked(cursor.getInt(cursor.getColumnIndex("check_nfse_aliquota_issqn")) ==1);
            cb_NFSe_Certificado_A1.setEnabled(true);
            cb_NFSe_Certificado_A1.setButtonDrawable(R.drawable.checkbox_toggle);
            cb_NFSe_Certificado_A1.setChecked(cursor.getInt(cursor.getColumnIndex("check_nfse_certificado_A1")) ==1);
        }

        // The cursor can be closed before the dialog appears because every stored flag is already
        // copied into a check box.
        cursor.close();
        String dialogo_salvar = "Salvar";
        bd.setPositiveButton( dialogo_salvar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                cb_CNPJ.isChecked();
                // The 25 arguments follow a fixed order: eleven basic items, six NFCe items, five
                // SAT items, then three NFSe items. Each checked box becomes 1 and each unchecked
                // box 0. Inserting a new item means changing this call and updateCheckListFiscal
                // together.
                dbHelper.updateCheckListFiscal(cb_nome_fantasia.isChecked()?1:0, cb_razao_social.isChecked()?1:0, cb_CNPJ.isChecked()?1:0, cb_IE.isChecked()?1:0,
                        cb_IM.isChecked()?1:0, cb_endereco.isChecked()?1:0, cb_municipio_UF.isChecked()?1:0, cb_telefone.isChecked()?1:0,cb_email.isChecked()?1:0,
                        cb_ID_empresa.isChecked()?1:0, cb_ID_loja.isChecked()?1:0, cb_NFCe_CSC.isChecked()?1:0, cb_NFCe_CRT.isChecked()?1:0, cb_NFCe_Imp_Tellevia.isChecked()?1:0,
                        cb_NFCe_Certificado_A1.isChecked()?1:0, cb_NFCe_Chave_Migrate.isChecked()?1:0, cb_NFCe_NCM.isChecked()?1:0,  cb_SAT_Cadastro_SEFAZ.isChecked()?1:0,
                        cb_SAT_Ativacao.isChecked()?1:0, cb_SAT_Vincular_Sign_AC.isChecked()?1:0, cb_SAT_Senha_Seguranca.isChecked()?1:0, cb_SAT_Chave_AC.isChecked()?1:0,
                        cb_NFSe_Chave_Migrate.isChecked()?1:0, cb_NFSe_Aliquota_ISSQN.isChecked()?1:0, cb_NFSe_Certificado_A1.isChecked()?1:0);
            }
        });
        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));

        bd.setNeutralButton(  "Cancelar", null);
        return bd.create();
    }

    /**
     * Opens the fixed registration page with ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no app can handle the address.
     */
    private void Show_Url() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/site#!comprar-tablet/c93p"));
        startActivity(browserIntent);
    }

    /**
     * Called after a reset code is accepted. Building the dialog lists the backup folder. If that
     * listing fails, for example because the folder does not exist, the exception is caught here
     * and a "Backup not found" Toast is shown.
     */
    public void Show_Configura_RestauraBackup(){
        try {
            AlertDialog d = ShowDialogRestauraBackup(ActivityConfiguracoes.this);
            d.show();
        }catch(Exception ex){
            Toast.makeText(ActivityConfiguracoes.this, "Backup not found", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Lists the .db files in Tab/Backup on external storage, where BackupFtpTask writes its
     * timestamped copies. The user picks one. After a second confirmation, the file is copied over
     * Tab/tabdb.db. The .db filter keeps the zip archives from the same folder out of the list.
     */
    public AlertDialog ShowDialogRestauraBackup(final Context con){
        ArrayList<String> spinnerArray = new ArrayList<>();
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= 21) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(
                    con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        }else{
            b= new AlertDialog.Builder(con);
        }
        View v = LayoutInflater.from(con).inflate(R.layout.editdlg_cfg_restaura, null);
        // Not cancelable, so back or an outside tap cannot close it. Only the confirm and cancel
        // buttons dismiss it.
        b.setCancelable(false);
        b.setView(v);
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Backup");
        List<String> lista = lstBackupFiles(f);
        final Button btnConfirma = v.findViewById(R.id.buttonConfirma);
        // Confirm starts disabled and is enabled by the item-click listener. A restore cannot
        // start until a row is checked.
        btnConfirma.setEnabled(false);
        final Button btnCancela = v.findViewById(R.id.buttonCancel);
        final ListView lvBackup = v.findViewById(R.id.listViewBackup);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(con,
                android.R.layout.simple_list_item_single_choice, lista);
        lvBackup.setAdapter(adapter);
        lvBackup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // getCheckedItemPosition returns INVALID_POSITION (-1) when no row is checked. The
                // button is enabled only for a real row and then gets the blue background.
                btnConfirma.setEnabled(lvBackup.getCheckedItemPosition() >= 0);
                btnConfirma.setBackgroundDrawable(getResources().getDrawable(R.drawable.rec_button_blue));
            }
        });
        // The dialog is created before the button listeners so both listeners can dismiss it.
        final AlertDialog d = b.create();
        btnConfirma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked position is captured when confirm is pressed. The confirmation
                // handler uses it later to read the file name from the list, after the outer
                // dialog has been dismissed.
                final int ipos = lvBackup.getCheckedItemPosition();
                AlertDialog.Builder bd;
                if (Build.VERSION.SDK_INT >= 21) {
                    bd = new AlertDialog.Builder(new ContextThemeWrapper(
                            con, android.R.style.Theme_DeviceDefault_Light_Dialog));
                }else{
                    bd= new AlertDialog.Builder(con);
                }
                bd.setTitle(ctx.getString(R.string.label_restaurar_backup));
                bd.setMessage(ctx.getString(R.string.label_restaurar_backup_mensagem));
                bd.setPositiveButton("CONFIRMAR", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int SUCCESS = 1;
                        int ERROR = 3;
                        try{
                            // Copies the chosen backup file over Tab/tabdb.db. An IOException,
                            // such as a missing file or no write access, shows the error alert
                            // instead of the success alert.
                            Utils.CopyDirectory(
                                    new File(Environment.getExternalStorageDirectory() + File.separator +
                                    "Tab" + File.separator + "Backup" + File.separator +
                                    lvBackup.getItemAtPosition(ipos).toString()),
                                    new File(
                                        Environment.getExternalStorageDirectory() + File.separator +
                                        "Tab" + File.separator + "tabdb.db"));
                            Messages.MessageAlert(con, ctx.getString(R.string.label_restaurar_backup), ctx.getString(R.string.label_restaurar_backup_done),SUCCESS);
                        } catch (IOException e) {
                            Messages.MessageAlert(con, ctx.getString(R.string.label_restaurar_backup), "Erro ao restaurar backup\nMensagem: " + e.toString(),ERROR);
                            e.printStackTrace();
                        }
                    }
                });

                bd.setNegativeButton("CANCELAR", null);
                AlertDialog diag = bd.create();
                diag.show();
                // The list dialog is dismissed right after the confirmation appears. Cancelling
                // the confirmation does not bring the list back.
                d.dismiss();
            }
        });
        btnCancela.setOnClickListener(view -> d.dismiss());
        return d;
    }

    /**
     * Shows the six-digit reset-code dialog. Typed digits go into one EditText and are mirrored
     * into six display boxes. Confirm closes the dialog and starts getResetPasswordTask with the
     * typed text, so the online check and the chosen action (restore or empty) run later, in the
     * task's onPostExecute.
     */
    public  AlertDialog showDialogLoginPassword(final Activity con, String sTitle, final String sMessage,int idFunction){
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= 21) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(
                    con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        }else{
            b= new AlertDialog.Builder(con);
        }
        View v = LayoutInflater.from(con).inflate(R.layout.editdlg_password, null);
        b.setCancelable(false);
        b.setView(v);
        final EditText editTextDigitado = v.findViewById(R.id.editTextDigitado);
        editTextDigitado.setVisibility(View.VISIBLE);

        final EditText editTextDigit1 = v.findViewById(R.id.editTextDigit1);
        final EditText editTextDigit2 = v.findViewById(R.id.editTextDigit2);
        final EditText editTextDigit3 = v.findViewById(R.id.editTextDigit3);
        final EditText editTextDigit4 = v.findViewById(R.id.editTextDigit4);
        final EditText editTextDigit5 = v.findViewById(R.id.editTextDigit5);
        final EditText editTextDigit6 = v.findViewById(R.id.editTextDigit6);

        LinearLayout linearLayout_password = v.findViewById(R.id.linearLayout_precovenda);
        // Touching the layout puts focus back on the input field and reopens the keyboard after
        // 200 ms. Returning false lets the touch continue to its normal handling.
        linearLayout_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                // new Handler() binds to the looper of the calling thread, which here is the UI
                // thread. The 200 ms delay gives the window time to take focus before
                // showSoftInput is called.
                Handler delayedRun = new Handler();
                delayedRun.postDelayed(() -> {
                    editTextDigitado.requestFocus();
                    InputMethodManager mgr = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(editTextDigitado, InputMethodManager.SHOW_IMPLICIT);
                },200);
                return false;
            }
        });

        TextWatcher watcher;
        editTextDigitado.addTextChangedListener(watcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void afterTextChanged(Editable s) {
                Log.d("afterTextChanged", editTextDigitado.getText().toString()+" s: "+s.toString());
                // setText inside afterTextChanged would fire this watcher again. The listener is
                // removed before the reformat and added back after it, so the text is formatted
                // once per edit.
                editTextDigitado.removeTextChangedListener(this);
                // The typed text is normalized by Utils.formatNumberDecimalString with zero
                // decimals. The length of the result decides how many display boxes are filled.
                String sResult = Utils.formatNumberDecimalString(s.toString(),0);
                editTextDigitado.setText(sResult);
                editTextDigitado.setSelection(sResult.length());
                editTextDigitado.addTextChangedListener(this);
                String[] sLogin = {"","","","","",""};
                String sResetPassword = editTextDigitado.getText().toString();
                View[] views = {editTextDigit1,editTextDigit2,editTextDigit3,editTextDigit4,editTextDigit5,editTextDigit6};
                try {
                    // Each character goes into one box. For example, "123" fills boxes 1 to 3,
                    // blanks 4 to 6, and bounces box 3. More than six characters make index 6
                    // overflow; the exception is caught and the boxes keep their previous text.
                    for (int i=0; i < sResetPassword.length(); i++)  sLogin[i]=sResetPassword.substring(i,i+1);
                    editTextDigit1.setText(sLogin[0]);
                    editTextDigit2.setText(sLogin[1]);
                    editTextDigit3.setText(sLogin[2]);
                    editTextDigit4.setText(sLogin[3]);
                    editTextDigit5.setText(sLogin[4]);
                    editTextDigit6.setText(sLogin[5]);
                    Animation bouncer = AnimationUtils.loadAnimation(con, R.anim.bouncer);
                    // The newest digit's box bounces. When the field is cleared, all six boxes are
                    // blanked first, then length - 1 = -1 throws and the animation is skipped.
                    views[sResetPassword.length()-1].setAnimation(bouncer);
                    views[sResetPassword.length()-1].startAnimation(bouncer);
                } catch (Exception ex){  }
            }
        });

        final Button btnCancelar = v.findViewById(R.id.buttonCancelar);
        final Button btnConfirmar = v.findViewById(R.id.buttonConfirmar);
        final AlertDialog d = b.create();
        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        // The show listener sets focus 200 ms after the dialog appears, so the keyboard opens
        // without a tap.
        d.setOnShowListener(dialog -> {
            Handler delayedRun = new Handler();
            delayedRun.postDelayed(() -> {
                editTextDigitado.requestFocus();
                InputMethodManager mgr = (InputMethodManager) con.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(editTextDigitado, InputMethodManager.SHOW_IMPLICIT);
            },200);
        });

        btnCancelar.setOnClickListener(view -> d.dismiss());

        btnConfirmar.setOnClickListener(view -> {
            // The dialog is closed before the task starts. The task shows its own progress dialog
            // during the online check.
            d.dismiss();
            new getResetPasswordTask(con, sTitle, sMessage,editTextDigitado.getText().toString(),idFunction).execute();
        });

        return d;
    }


    /**
     * Returns the names, not paths, of plain files whose name ends with the exact lower-case
     * ".db". listFiles returns null when the folder is missing or unreadable, which makes the loop
     * throw; Show_Configura_RestauraBackup catches that.
     */
    public List lstBackupFiles(File f){
        List lst = new ArrayList();
        File[] files = f.listFiles();
        for (File file : files) {
            if (!file.isDirectory()) {
                if (file.getName().endsWith(".db")) lst.add(file.getName());
            }
        }
        return lst;
    }

    /**
     * Shows the local network and the device IP, then waits for "Atualizar". Each press starts a
     * thread that probes every host .1 to .254 in the device's /24 subnet. Every host that
     * answers, or that has an ARP entry, is appended to sIpList with its MAC and vendor. The
     * progress bar and text update after each host.
     */
    public void MessageSearchIP(Context con,final String msgTitle) {
        WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
        final String sIp = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        final String sRede = Utils.getWifiName(con);
        sIpList = "";
        Typeface fontBold = Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.config_device_lan);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps the width the window already had and lets the height follow the content.
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView txtMsgTitle = dialog.findViewById(R.id.textViewTitle);
        txtMsgTitle.setText(msgTitle);
        final TextView txtMsg = dialog.findViewById(R.id.textViewMensagem);
        // The first text uses the localized label. A rescan replaces it with the literal "Rede :"
        // prefix.
        sIpList += ctx.getString(R.string.configura_pesquisa_label_rede) + " :" + sRede + "\n" + "IP Local: " + sIp + "\n";
        txtMsg.setText(sIpList);
        final ProgressBar progressbarCapturada = dialog.findViewById(R.id.progressBarSearchIP);
        ProgressBar progressbar = progressbarCapturada;
        progressbar.setVisibility(View.INVISIBLE);
        progressbar.setProgress(0);
        // Stretches the progress bar vertically three times to make it thicker.
        progressbar.setScaleY(3f);
        final ScrollView scrollview = dialog.findViewById(R.id.scrollviewmsg);
        Button buttonAtualizar = dialog.findViewById(R.id.btnAtualizar);
        buttonAtualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Locking on the class makes repeated presses run their scans one after
                        // another instead of interleaving their output. Each scan starts sIpList
                        // over.
                        synchronized (ActivityConfiguracoes.class) {
                        try {
                            sIpList = "Rede :" + sRede + "\n" + "IP Local: " + sIp + "\n";
                            int iPos = sIp.lastIndexOf(".") + 1;
                            String subnet = sIp.substring(0, iPos);
                            for (int i = 1; i < 255; i++) {
                                String host = subnet + i;
                                // Progress is i * 100 / 254 with integer division. Host 1 gives 0,
                                // host 253 gives 99, and only host 254 reaches 100, which hides
                                // the bar and shows the completion Toast.
                                int iprogress = i * 100 / 254;
                                // isReachable waits up to 70 ms per host, so a subnet with no
                                // replies takes about 254 × 70 ms ≈ 18 seconds, plus the ARP and
                                // vendor lookups.
                                if (InetAddress.getByName(host).isReachable(70)) {
                                    InetAddress address = InetAddress.getByName(host);
                                    // The device's own address is labelled with its own MAC and
                                    // Build.BRAND. Other responding hosts are labelled with the
                                    // MAC from the ARP cache and the vendor name derived from it.
                                    if (sIp.equals(host)) sIpList += "\n\nIP: " + host + "\n Mac Address: " + Utils.getMacAddress(ctx) + "\n Marca: " + Build.BRAND + " ( MEU EQUIPAMENTO )";
                                    else sIpList += "\n\nIP: " + host + "\n Mac Address: " + Utils.getMacFromArpCache(host) + "\n Marca: " + Utils.readVendorName(Utils.getMacFromArpCache(host), con);
                                }else if (!Utils.getMacFromArpCache(host).startsWith("00:00:00:00")) {
                                    sIpList +="\n\nIP: " + host + "\n Mac Address: " + Utils.getMacFromArpCache(host) + "\n Marca: " + Utils.readVendorName(Utils.getMacFromArpCache(host),con);
                                }
                                // The runnable captures this host's iprogress but reads sIpList
                                // when it runs, so the text shown may already include hosts found
                                // after it was posted.
                                runOnUiThread(() -> {
                                    txtMsg.setText(sIpList);
                                    if (iprogress <= 99) {
                                        progressbarCapturada.setVisibility(View.VISIBLE);
                                        progressbarCapturada.setProgress(iprogress);
                                    }else{
                                        progressbarCapturada.setVisibility(View.INVISIBLE);
                                        progressbarCapturada.setProgress(0);
                                        Toast.makeText(con, "Concluída a varredura de sua REDE", Toast.LENGTH_SHORT).show();
                                    }
                                    // Scrolling is posted so it runs after the new text is laid
                                    // out. fullScroll then sees the new height and shows the last
                                    // host.
                                    scrollview.post(() -> scrollview.fullScroll(ScrollView.FOCUS_DOWN));
                                });
                            }
                        } catch (Exception e) {

                        }
                        }
                    }
                });
                t.start();
            }
        });
        Button buttonDialogOK = dialog.findViewById(R.id.btnOK);
        buttonDialogOK.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void  Show_Configura_Pesquisa_Rede(){
        // The scan dialog uses the localized title. The Wi-Fi name and device IP are read when the
        // dialog opens, not when a scan starts.
        MessageSearchIP(this,getString(R.string.configura_pesquisa_rede_msg));
    }

    /**
     * Function codes passed from onClick through showDialogLoginPassword to getResetPasswordTask.
     * Only these two values trigger an action after a valid code.
     */
    int RESTORE_DATABASE = 1;
    int EMPTY_DATABASE = 2;

    /**
     * Validates a reset code online. The progress dialog is shown before the background call. In
     * the background the task reloads CONFIGS and fetches the valid reset codes for the company,
     * store, terminal MAC and password. On the UI thread it applies three guards in order
     * (unsynced sales, length, match) before running restore or empty.
     */
    class getResetPasswordTask extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the matching reset entry. Its user name and code go into the log. The loop does
         * not stop at the first match, so the last matching entry wins.
         */
        SenhaResetJ sPasswordFounded;
        SenhaResetJ[] senharesetJ;
        Exception ERRO = null;
        /**
         * This context field hides the activity's static ctx inside the task. Toasts and the
         * progress dialog use the activity passed in.
         */
        Context ctx;
        CustomProgressDialog customPd;
        String sTitle = "";
        String sMessage = "";
        String  sResetPassword = "";
        int idFunction = 0;


        public getResetPasswordTask(Context ctx, String sTitle, String msg,String sResetPassword, int idFunction) {
            sPasswordFounded = new SenhaResetJ();
            this.ctx = ctx;
            this.sTitle = sTitle;
            this.sMessage =msg;
            this.sResetPassword = sResetPassword;
            this.idFunction = idFunction;
            // The progress dialog is created in the constructor, which runs on the UI thread where
            // showDialogLoginPassword starts the task.
            customPd = new CustomProgressDialog(ctx);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(sTitle);
            customPd.setMessage(sMessage);
            customPd.setCancelable(true);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // CONFIGS is reloaded first, so credentials just saved in the registration dialog
                // are used for the request.
                dbHelper.getConfigs();
                senharesetJ= WebServiceJson.getSenhaResetJ(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_terminal_mac(),DBAdapter.CONFIGS.get_cfg_senha_ws());
            } catch (Exception e) {
                // Any failure, network or parse, is stored in ERRO. onPostExecute then shows only
                // the generic connection Toast.
                ERRO = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Dismissing is wrapped because the progress dialog may already be gone, for
                // example when it was cancelled or the window has closed.
                customPd.dismiss();
            } catch(Exception ex) {}
            if (ERRO == null) {
                boolean bPasswordMatch = false;
                // Compares the typed code with every code returned. An empty array leaves
                // bPasswordMatch false, and the third guard rejects the code.
                for (int i=0; i<senharesetJ.length; i++){
                    if (senharesetJ[i].getSenhaReset().equals(sResetPassword)) {
                        bPasswordMatch = true;
                        sPasswordFounded = senharesetJ[i];
                    }
                }
                // Pending unsynced sales block both actions on non-HITS terminals (cfg_is_hits ==
                // 0), even with a correct code. With 3 unsynced sales and cfg_is_hits 0, the Toast
                // appears and nothing else runs.
                if (dbHelper.getSumVendNotSync() > 0 && DBAdapter.CONFIGS.get_cfg_is_hits() == 0) {
                    Utils.customToast("Há vendas ainda não sincronizadas com o Cloud. Verifique!", ctx,true);
                    return;
                }
                // A code shorter than six characters is refused even if it matches an entry
                // returned by the server.
                if (sResetPassword.length() < 6){
                    Utils.customToast("A senha deve conter 6 dígitos. Verifique!", ctx,true);
                    return;
                }
                if (!bPasswordMatch) {
                    Utils.customToast("Senha reset gerada on-line não confere com a digitada. Verifique!", ctx,true);
                    return;
                }
                if (idFunction == RESTORE_DATABASE){
                    // Restore only opens the backup list. The log line records the user as soon as
                    // that list opens; the copy itself happens later in ShowDialogRestauraBackup.
                    Show_Configura_RestauraBackup();
                    Utils.createLogFile("Operação 'RESTORE DATABASE' realizada por:" + sPasswordFounded.getNomeUsuario()+ ", código:"+sPasswordFounded.getCodUsuario());
                }else if (idFunction == EMPTY_DATABASE) {
                    Utils.createLogFile("Operação 'ZERAR DATABASE' realizada por:" + sPasswordFounded.getNomeUsuario()+ ", código:"+sPasswordFounded.getCodUsuario());
                    Utils.customToast("Operação 'ZERAR DATABASE' realizada por:" + sPasswordFounded.getNomeUsuario()+ ", código:"+sPasswordFounded.getCodUsuario()+", com senha:"+sPasswordFounded.getSenhaReset(), ctx,true);
                    try {
                        // Before deleteMovimento(-1) is called, the NFCe start number is set to
                        // the highest vend_nu_nf in venda, read while those rows are still
                        // present. It applies only where cfg_nfce = 1. If the update fails, it is
                        // logged and deleteMovimento still runs.
                        dbHelper.execSQLCRUD("update configuracao set cfg_nfce_nu_inicial = (select max(vend_nu_nf)vend_nu_nf from venda) where cfg_nfce = 1 ");
                    } catch (Exception ex) {
                        Utils.createLogFile("update configuracao failed");
                    }
                    dbHelper.deleteMovimento(-1);
                }
            } else Toast.makeText(ctx, "Erro ao conectar com nossos servidores...", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Builds a full backup. The live database gets a timestamped .db copy. The database, an
     * optional package list, fiscal XML files and the newest log files from several folders are
     * zipped. The company identifiers are checked, and the zip is posted as a multipart form with
     * OkHttp. Any exception becomes ERRO and selects the failure alert.
     */
    class BackupFtpTask extends AsyncTask<Void, Void, Void> {
        Exception ERRO = null;
        CustomProgressDialog customPd;

        public BackupFtpTask(){
            // The progress dialog gets the activity, not the application context, because a dialog
            // needs an activity window to attach to.
            customPd = new CustomProgressDialog(ActivityConfiguracoes.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Backup de Banco de dados");
            customPd.setMessage(" Realizando backup de dados ");
            // Not cancelable, so the user cannot close the progress dialog during the copy, zip
            // and upload.
            customPd.setCancelable(false);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params){
            // The same prefix names the .db copy and the .zip. The year-month-day-time pattern
            // makes alphabetical order of the backup list match creation order.
            String sPreFixo = new SimpleDateFormat("yyyy_MM_dd_HHmmss").format(new Date());
            try {
                // Copies the live database to Tab/Backup/<prefix>_backup.db. A failure here skips
                // zipping and upload and goes straight to ERRO.
                Utils.CopyDirectory(
                        new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "tabdb.db"),
                        new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Backup" + File.separator + sPreFixo + "_backup.db")
                );
                List<File> files = new ArrayList<>();
                files.add(new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "tabdb.db"));
                try {
                    File filePackageNameList = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "pkglist.txt");
                    // The package list is included only if it exists. Any error while checking it
                    // is ignored.
                    if (filePackageNameList.exists()) files.add(filePackageNameList);
                } catch (Exception ex) {}
                // A failure while listing the XML or main log files skips the remaining log folders
                try {
                  File fileXML = new File(Environment.getExternalStorageDirectory() + File.separator);
                  File[] fileXMLs = fileXML.listFiles(new FileFilter() {
                      @Override
                      public boolean accept(File pathname) {
                          boolean bAccepted = false;
                          String sName = pathname.getName().toLowerCase();
                          // Takes only plain files directly in the external storage root whose
                          // lower-cased names start with one of the five prefixes. Subfolders are
                          // not searched.
                          bAccepted = (sName.toLowerCase().startsWith("gne") || sName.toLowerCase().startsWith("envio") || sName.toLowerCase().startsWith("retornows") ||  sName.toLowerCase().startsWith("sat") ||  sName.toLowerCase().startsWith("xml_"));
                          return (bAccepted && pathname.isFile());
                      }
                  });
                  for (File file : fileXMLs) {
                      files.add(file);
                  }
                    File fileLOG = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Log" + File.separator);
                    File[] fileLOGs = fileLOG.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            boolean bAccepted = false;
                            String sName = pathname.getName().toLowerCase();
                            bAccepted = (sName.toLowerCase().startsWith("logtab")) && (sName.toLowerCase().contains(".txt"));
                            return (bAccepted && pathname.isFile());
                        }
                    });
                    // Sorting by pathname puts the main logs in name order. The loop keeps the
                    // last 11: with 15 files, indexes 4 to 14 are added. With fewer than 11,
                    // length - 11 is negative and all are kept.
                    Arrays.sort(fileLOGs);
                    int index = 0;
                    for (File file : fileLOGs) {
                        if (index >= (fileLOGs.length - 11)) files.add(file);
                        index++;
                    }

                    try {
                        File fileLOGIFOOD = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "LogIFOOD" + File.separator);
                        // Each extra folder has its own try. A missing folder makes listFiles
                        // return null and Arrays.sort throw, which skips only that folder.
                        File[] fileLOGIFOODs = fileLOGIFOOD.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                boolean bAccepted = false;
                                String sName = pathname.getName().toLowerCase();
                                bAccepted = (sName.toLowerCase().startsWith("logifood")) && (sName.toLowerCase().contains(".txt"));
                                return (bAccepted && pathname.isFile());
                            }
                        });
                        Arrays.sort(fileLOGIFOODs);
                        index = 0;
                        for (File file : fileLOGIFOODs) {
                            // Keeps the last 5 ifood log files in name order.
                            if (index >= (fileLOGIFOODs.length - 5)) files.add(file);
                            index++;
                        }
                    } catch (Exception ex){
                    }

                    try {
                        File fileSUPERLOG = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "SuperLog" + File.separator);
                        File[] fileSUPERLOGs = fileSUPERLOG.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                boolean bAccepted = false;
                                String sName = pathname.getName().toLowerCase();
                                bAccepted = (sName.toLowerCase().startsWith("slog")) && (sName.toLowerCase().contains(".txt"));
                                return (bAccepted && pathname.isFile());
                            }
                        });
                        Arrays.sort(fileSUPERLOGs);
                        index = 0;
                        for (File file : fileSUPERLOGs) {
                            // Keeps the last 22 super-log files in name order.
                            if (index >= (fileSUPERLOGs.length - 22)) files.add(file);
                            index++;
                        }
                    } catch (Exception ex){}

                    try {
                        File fileLOGRASP = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "LogRASP" + File.separator);
                        File[] fileLOGRASPs = fileLOGRASP.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                boolean bAccepted = false;
                                String sName = pathname.getName().toLowerCase();
                                bAccepted = (sName.toLowerCase().startsWith("lograsp")) && (sName.toLowerCase().contains(".txt"));
                                return (bAccepted && pathname.isFile());
                            }
                        });
                        Arrays.sort(fileLOGRASPs);
                        index = 0;
                        for (File file : fileLOGRASPs) {
                            // Keeps the last 30 RASP log files in name order.
                            if (index >= (fileLOGRASPs.length - 30)) files.add(file);
                            index++;
                        }
                    } catch (Exception ex){}

                    try {
                        File fileTEF = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Tef" + File.separator);
                        File[] fileTEFs = fileTEF.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                boolean bAccepted = false;
                                String sName = pathname.getName().toLowerCase();
                                bAccepted = (sName.toLowerCase().startsWith("logtef")) && (sName.toLowerCase().contains(".txt"));
                                return (bAccepted && pathname.isFile());
                            }
                        });
                        Arrays.sort(fileTEFs);
                        index = 0;
                        for (File file : fileTEFs) {
                            // Keeps the last 10 TEF log files in name order.
                            if (index >= (fileTEFs.length - 10)) files.add(file);
                            index++;
                        }
                    } catch (Exception ex){
                    }

                    try {
                        File filePixProbe = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Pix" + File.separator);
                        File[] filePixProbes = filePixProbe.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                boolean bAccepted = false;
                                String sName = pathname.getName().toLowerCase();
                                bAccepted = (sName.toLowerCase().startsWith("logpix")) && (sName.toLowerCase().contains(".txt"));
                                return (bAccepted && pathname.isFile());
                            }
                        });
                        Arrays.sort(filePixProbes);
                        index = 0;
                        for (File file : filePixProbes) {
                            // Keeps the last 30 Pix log files in name order.
                            if (index >= (filePixProbes.length - 30)) files.add(file);
                            index++;
                        }
                    } catch (Exception ex){
                    }
                } catch (Exception ex) {}

                // A child path with a leading separator is resolved inside the parent by
                // java.io.File. The zip lands at Tab/Backup/<prefix>_backup.zip, the same path
                // stored in sftp_backupName.
                File temp_fileZip = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Backup", File.separator + sPreFixo + "_backup.zip");
                // The zip is written before the company check below, so a rejected upload still
                // leaves both the .db copy and the .zip in the backup folder.
                Utils.zip(files, temp_fileZip);
                // The upload needs an OEM code of at least 1000 and positive company and store
                // ids. Otherwise the RuntimeException ends the task through ERRO with the generic
                // failure alert.
                if (DBAdapter.CONFIGS.get_cfg_oem_codigo() < 1000
                        || DBAdapter.CONFIGS.get_cfg_empresa_id() < 1
                        || DBAdapter.CONFIGS.get_cfg_loja_id() < 1) {
                    throw new RuntimeException("Dados da Empresa não encontrados/atualizados para realizar o backup");
                }
                String sOemCod = "" + DBAdapter.CONFIGS.get_cfg_oem_codigo();
                String sEmpresaId = "" + DBAdapter.CONFIGS.get_cfg_empresa_id();
                String sLojaId ="" + DBAdapter.CONFIGS.get_cfg_loja_id();

                // Records the local zip path and a remote folder of the form
                // <oem>/<empresa>/<loja>/BACKUP. For example, 1005/42/3 gives "1005/42/3/BACKUP".
                sftp_backupName = Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Backup" + File.separator + sPreFixo + "_backup.zip";
                sftp_remoteDirPath = sOemCod + "/" + sEmpresaId + "/" + sLojaId + "/BACKUP" ;
                OkHttpClient client = new OkHttpClient();

                okhttp3.RequestBody formBody = new okhttp3.MultipartBody.Builder()
                        .setType(okhttp3.MultipartBody.FORM)
                        .addFormDataPart("file", temp_fileZip.getName(),
                                okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), temp_fileZip))
                        .addFormDataPart("other_field", "other_field_value")
                        .build();

                // The zip is sent as a single "file" part with type application/octet-stream.
                okhttp3.RequestBody requestBody = new okhttp3.MultipartBody.Builder()
                        .setType(okhttp3.MultipartBody.FORM)
                        .addFormDataPart("file", temp_fileZip.getName(),
                                okhttp3.RequestBody.create(MediaType.parse("application/octet-stream"), temp_fileZip))
                        .build();

                // Company, OEM and store codes go in the query string. The password is URL-encoded
                // so characters like '&' or spaces do not split the query; "a&b" is sent as
                // "a%26b". The final address comes from EnderecoRetaguarda.url.
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(EnderecoRetaguarda.url("https://"+ WebServiceJson.URL_WEBSERVICE_MSG_JSON + "/PostFile.ashx?codempresa="+ DBAdapter.CONFIGS.get_cfg_empresa_id() +"&codoem="+DBAdapter.CONFIGS.get_cfg_oem_codigo()+"&codloja="+DBAdapter.CONFIGS.get_cfg_loja_id()+"&senha="+ Uri.encode(DBAdapter.CONFIGS.get_cfg_senha_ws())))
                        .post(requestBody)
                        .build();
                // execute is a blocking call. It is allowed here because doInBackground runs on a
                // worker thread.
                okhttp3.Response response = client.newCall(request).execute();
                // The body is read and logged before the status check, so a server error message
                // still reaches the log. string() consumes the body.
                String sDadosResult = response.body().string();
                Log.d("ResponseData","ResponseData "+sDadosResult);
                // Any non-2xx status becomes an IOException and shows the failure alert, even
                // though the zip was built.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());

            } catch (Exception ex) {
                ERRO = ex;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            int SUCCESS = 1;
            // The dismiss is guarded because the activity window may be gone by the time the task
            // finishes.
            try{ customPd.dismiss();  }catch (Exception ex){ }
            if ( ERRO == null) {
                Messages.MessageAlert(ActivityConfiguracoes.this, getString(R.string.label_backup), getString(R.string.label_backup_ok)+getString(R.string.label_backup_ok_completo),SUCCESS);
            } else  Messages.MessageAlert(ActivityConfiguracoes.this, getString(R.string.label_backup), "Oops. Algo deu errado ao enviar o arquivo de backup aos nossos servidores. Verifique sua conexão com a Internet" );
            super.onPostExecute(result);
        }
    }

    String sftp_server = "";
    int iftp_port = 21;
    String sftp_user = "";
    String sftp_pass = "";
    /**
     * Set by BackupFtpTask to the remote OEM/company/store folder of the latest backup.
     */
    String sftp_remoteDirPath = "";
    /**
     * Set by BackupFtpTask to the full local path of the latest zip.
     */
    String sftp_backupName = "";


    /**
     * Downloads this terminal's license and store configuration. It matches the device in the
     * company's device list, takes fiscal, address and integration data from the matching branch,
     * and maps the layout colors to the menu buttons. The results are written with
     * updateLicencaTablet, updateLicencaOEM and updateConfigCoresPDV, and CONFIGS is reloaded.
     * Branding images are downloaded, followed by further optional settings that fail
     * independently.
     */
    class LicencaTabletTaskJ extends AsyncTask<Void, Void, Void> {
        Exception ERRO = null;
        /**
         * Starts true and becomes false only when a device record matches. It then decides between
         * the "license not found" alert and the success path.
         */
        boolean ERRO_NO_LICENSE = true;
        CustomProgressDialog customPd;

        public LicencaTabletTaskJ() {
            customPd = new CustomProgressDialog(ActivityConfiguracoes.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Licença de uso ");
            customPd.setMessage(" Consultando/renovando licença de uso  ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            customPd.show();
            // The device MAC is stripped of colons and upper-cased, so "aa:bb:cc:dd:ee:ff" becomes
            // "AABBCCDDEEFF", the form compared with each record's getMac.
            String sMac = Utils.getMacAddress(ActivityConfiguracoes.this).replace(":", "").toUpperCase();
            // Same 12-character formula as the registration dialog, so the terminal id saved there
            // is one of the two keys matched here.
            String sANDROID_ID = (Utils.getAndroidID(ActivityConfiguracoes.this).toUpperCase()+"000000000000").substring(4,16);
            String sMacNewValue = "";
            int iLojaid=0;
            int iRetaguarda =0;
            // Defaults below are used when no device or branch matches, or a branch leaves them
            // unset. If nothing matches, updateLicencaTablet is still called with these values,
            // such as store 0 and the "Loja Modelo" name.
            String sLojaNome = "Loja Modelo";
            int iNfe =0;
            String sNfce_serie ="";
            int iInfoShared =0;
            String sTipoAmbiente ="";
            String sChaveNfse = "";
            String sChaveNfce = "";
            String sCNPJ ="";
            String sIE="";
            String sIM="";
            String sEndereco ="";
            String sEnderecoNumero ="";
            String sBairro ="";
            String sCidade = "";
            String sEstado ="";
            String sEmail="";
            String sTelefone ="";
            int iCodigoMunicipio =0;
            String sCodCRT="";
            int iCodigoUF =0;
            String sRazaoSocial="";
            String sIdToken = "";
            String sTokenNFCE ="";
            int iRedeCard=0;
            int iModuloFood =0;
            String sCelulaConsumo="";
            int iSat=0;
            String sSerieSat="";
            String sMarcaSat="NENHUM";
            String sCodSegSat="";
            String sChaveACSat="";
            int iBackupSat=0;
            int iNfse=0;
            String sNfse_serie="";
            String sCorBtnCad="";
            String sCorBtnCfg="";
            String sCorBtnCon="";
            String sCorBtnSup="";
            String sCorBtnSan="";
            String sCorBtnVen="";
            String sCorBtnEnc="";
            String sCorBtnRel="";
            String sCorBtnSai="";
            String sCabecEstend="";
            String sRodapeEstend="";
            int iLocalImpostos = 1 ;
            String sDispositivoNome ="";
            String sNFE_homologacao="";
            String sNFE_producao="";
            String sChave_homologacao="";
            String sChave_producao="";
            String sTokenValidador="";
            int iModulo_delivery =0;
            double dTaxaDeliveryPadrao = 0;
            String sCep ="";
            int iTimeout_CTG =0;
            // Limits default to 10000 and the time zone value to 24 until a matching branch
            // replaces them.
            int iVlrMaxComIdentificacao = 10000;
            int iVlrMaxSemIdentificacao = 10000;
            int iTimeZone = 24;
            int isIfood = 0;
            int iAutoAtendimento = 0;
            int isNfceWeb = 0;
            long lMerchantId = 0;
            int iFormaPagtoIfood = 0;
            int iUsuarioPdvIfood = 0;
            String sSiclos_control_id = "";
            String sSiclos_Establishment = "";
            String sIntegracoes = "[]";
            String sFormaPagtoParceiro = "[]";
            String sIpCompartilhador = "";
            int isHits = 0;
            int isPartialPaymentAllow = 0;
            int iPontoVendaId = 0;
            String sTagAddition = "";
            int isAutoCloseOrderEnabled = 0;
            int isSplitPayEnable = 0;
            int isMergeOrderEnable = 0;
            // The default expiry uses the same eight-digit yyyyMMdd form that the branch value is
            // converted to below.
            String sCertDtaVencimento ="19000101";
            int isAdditionTaxStandard = 1;
            String sAdditionTaxProductData ="";
            int isSeatNumberEnable = 0;
            String sSeatNumberDescription ="P";
            int isDiscountInFeesEnable = 1;
            int isLoyaltyEnable = 0;
            int isRepiqueEnable =0;
            int isLabelPrinterEnable=0;
            int isByPassDocSat = 0;
            int posProfileId = 0;
            int isPrintTaxDiscountFiscaDoc = 1;
            int isFiscalPaymentIntegration = 0;
            int isForceSelfCheckoutIdentification = 0;
            int isEnableRTTags = 0;
            String issuerFiscalDoc = "BRIRELOR";
            String detailPrintCloseCashierReport = "";
            // Stays null unless a branch matches. updateLicencaTablet receives null in that case.
            Boolean correcaoErrosFiscais = null;
            try {
                dbHelper.getConfigs();
                // Device and branch lists are required. A failure in either aborts the task
                // through the outer catch, and nothing is written.
                DispositivosJ[] dispositivosj = WebServiceJson.getDispositivos(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                FiliaisJ[] filiaisj = WebServiceJson.listaFiliais(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                // The PDV configuration is optional. Its failure is logged and the close-cashier
                // detail stays empty. Only a failure of the logging call itself stops the task.
                try {
                    ConfigTabletPDV configTabletPDVj = WebServiceJson.getConfigTabletPDV(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                    detailPrintCloseCashierReport = configTabletPDVj.getFechamentoOperador();
                } catch (Exception ex) {
                    try {
                        Utils.createLogFile("Erro ao obter configTabletPDV parametros");
                    }catch (Exception exlog){
                        ERRO = exlog;
                        return null;
                    }
                }
                // The store layout is required. getCoresPDV supplies the color entries, which are
                // serialized to JSON for updateConfigCoresPDV; a serialization error leaves an
                // empty string.
                ConfigLayoutJ configlayoutjloja = WebServiceJson.getConfigLayoutLoja(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                CoresPDVJ[] corespdvj = configlayoutjloja.getCoresPDV();
                String sJsonLayoutMetadado = "";
                try {
                    Gson gson = new GsonBuilder().create();
                    sJsonLayoutMetadado = gson.toJson(corespdvj);
                } catch (Exception ex) {}

                // Every device is checked, with no early exit. A later match overwrites an earlier
                // one, and when one record matches both keys, the Android-id block runs second, so
                // sMacNewValue ends as the Android-id value.
                for (int i = 0; i < dispositivosj.length; i++) {
                    if (sMac.equals(dispositivosj[i].getMac())) {
                        sMacNewValue = sMac;
                        iLojaid = dispositivosj[i].getLoja();
                        sLojaNome = dispositivosj[i].getLojanome();
                        iRetaguarda = dispositivosj[i].isRetaguarda() ? 1 : 0;
                        iNfe = dispositivosj[i].isNfe() ? 1 : 0;
                        sNfce_serie = "" + dispositivosj[i].getSerie();
                        iInfoShared = dispositivosj[i].isInfocompartilhada() ? 1 : 0;
                        sTipoAmbiente = dispositivosj[i].getTipoambiente();
                        sChaveNfse = dispositivosj[i].getChavenfse();
                        sChaveNfce = dispositivosj[i].getChavenfce();
                        iRedeCard = dispositivosj[i].isClienterede() ? 1 : 0;
                        iModuloFood = dispositivosj[i].isModulofood() ? 1 : 0;
                        sCelulaConsumo = dispositivosj[i].getCelulaconsumo();
                        iSat = dispositivosj[i].isSat() ? 1 : 0;
                        sSerieSat = "" + dispositivosj[i].getSeriesat();
                        sMarcaSat = dispositivosj[i].getMarcasat();
                        sCodSegSat = dispositivosj[i].getCodsegsat();
                        sChaveACSat = dispositivosj[i].getChaveacsat();
                        iBackupSat = dispositivosj[i].isBackupSat() ? 1 : 0;
                        iNfse = dispositivosj[i].isNfse() ? 1 : 0;
                        sNfse_serie = "" + dispositivosj[i].getSerienfse();
                        sDispositivoNome = "" + dispositivosj[i].getNome();
                        isIfood = dispositivosj[i].isIfood() ? 1 : 0;
                        isNfceWeb = dispositivosj[i].isNfce_web() ? 1 : 0;
                        iAutoAtendimento = dispositivosj[i].getAutoatendimento();
                        sSiclos_control_id = dispositivosj[i].getSiclos_control_id();
                        sIpCompartilhador = dispositivosj[i].getIplocal();
                        iPontoVendaId = dispositivosj[i].getCodpontovenda();
                        posProfileId = dispositivosj[i].getCodPerfil();
                        ERRO_NO_LICENSE = false;
                    }
                    if (sANDROID_ID.equals(dispositivosj[i].getMac())) {
                        sMacNewValue = sANDROID_ID;
                        iLojaid = dispositivosj[i].getLoja();
                        sLojaNome = dispositivosj[i].getLojanome();
                        iRetaguarda = (dispositivosj[i].isRetaguarda() ? 1 : 0);
                        iNfe = (dispositivosj[i].isNfe() ? 1 : 0);
                        sNfce_serie = "" + dispositivosj[i].getSerie();
                        iInfoShared = (dispositivosj[i].isInfocompartilhada() ? 1 : 0);
                        sTipoAmbiente = dispositivosj[i].getTipoambiente();
                        sChaveNfse = dispositivosj[i].getChavenfse();
                        sChaveNfce = dispositivosj[i].getChavenfce();
                        iRedeCard = (dispositivosj[i].isClienterede() ? 1 : 0);
                        iModuloFood = (dispositivosj[i].isModulofood() ? 1 : 0);
                        sCelulaConsumo = dispositivosj[i].getCelulaconsumo();
                        iSat = (dispositivosj[i].isSat() ? 1 : 0);
                        sSerieSat = "" + dispositivosj[i].getSeriesat();
                        sMarcaSat = dispositivosj[i].getMarcasat();
                        sCodSegSat = dispositivosj[i].getCodsegsat();
                        sChaveACSat = dispositivosj[i].getChaveacsat();
                        iBackupSat = (dispositivosj[i].isBackupSat() ? 1 : 0);
                        iNfse = (dispositivosj[i].isNfse() ? 1 : 0);
                        sNfse_serie = "" + dispositivosj[i].getSerienfse();
                        sDispositivoNome = "" + dispositivosj[i].getNome();
                        isIfood = dispositivosj[i].isIfood() ? 1 : 0;
                        isNfceWeb = dispositivosj[i].isNfce_web() ? 1 : 0;
                        iAutoAtendimento = dispositivosj[i].getAutoatendimento();
                        sSiclos_control_id = dispositivosj[i].getSiclos_control_id();
                        sIpCompartilhador = dispositivosj[i].getIplocal();
                        iPontoVendaId = dispositivosj[i].getCodpontovenda();
                        posProfileId = dispositivosj[i].getCodPerfil();
                        ERRO_NO_LICENSE = false;
                    }
                }
                for (int i = 0; i < filiaisj.length; i++) {
                    // A branch is used only when its code equals the matched device's store and a
                    // license was found. With no device match, iLojaid 0 never selects a branch.
                    if (filiaisj[i].getCodigo() == iLojaid && (!ERRO_NO_LICENSE)) {
                        int iIDFilial = filiaisj[i].getCodigo();
                        sCNPJ = filiaisj[i].getCnpj();
                        sIE = filiaisj[i].getIestadual();
                        sIM = filiaisj[i].getInc_municipal();
                        sEndereco = filiaisj[i].getEnder();
                        sEnderecoNumero = filiaisj[i].getNumeroendereco();
                        sBairro = filiaisj[i].getBairro();
                        sCidade = filiaisj[i].getCidade();
                        sEstado = filiaisj[i].getEstado();
                        sEmail = filiaisj[i].getEmail();
                        sTelefone = filiaisj[i].getTelefone();
                        iCodigoMunicipio = filiaisj[i].getCodigomunicipio();
                        sCodCRT = filiaisj[i].getCodcrt();
                        iCodigoUF = filiaisj[i].getNumerouf();
                        sRazaoSocial = filiaisj[i].getRazaosocial();
                        sCabecEstend = filiaisj[i].getCabecNota();
                        sRodapeEstend = filiaisj[i].getRodapeNota();
                        iLocalImpostos = filiaisj[i].getLocalImpostos();
                        // The environment string picks the homologation or production token pair.
                        // Any other value leaves both tokens empty.
                        if (filiaisj[i].getTipoambiente().equals("Homologação")) {
                            sIdToken = filiaisj[i].getIdtokenH();
                            sTokenNFCE = filiaisj[i].getTokenH();
                        } else if (filiaisj[i].getTipoambiente().equals("Produção")) {
                            sIdToken = filiaisj[i].getIdtokenP();
                            sTokenNFCE = filiaisj[i].getTokenP();
                        }
                        // The branch AC key is used only when the device key is empty. A null
                        // device key makes equals throw, which aborts the whole task.
                        if (sChaveACSat.equals("")) sChaveACSat = filiaisj[i].getChaveac();
                        sNFE_homologacao = filiaisj[i].getNFE_homologacao();
                        sNFE_producao = filiaisj[i].getNFE_producao();
                        sChave_homologacao = filiaisj[i].getURLQrCodeHomologacao();
                        sChave_producao = filiaisj[i].getURLQrCodeProducao();
                        sTokenValidador = filiaisj[i].getTokenValidador();
                        iModulo_delivery = filiaisj[i].isModulodelivery() ? 1 : 0;
                        dTaxaDeliveryPadrao = filiaisj[i].getTaxapadraodelivery();
                        sCep = filiaisj[i].getCep();
                        iTimeout_CTG = filiaisj[i].getTimeout_CTG();
                        iVlrMaxComIdentificacao = filiaisj[i].getVlrMaxComIdentificacao();
                        iVlrMaxSemIdentificacao = filiaisj[i].getVlrMaxSemIdentificacao();
                        iTimeZone = filiaisj[i].getTimeZone();
                        lMerchantId = filiaisj[i].getMerchantId();
                        iFormaPagtoIfood = filiaisj[i].getFormaPagamentoIfood();
                        iUsuarioPdvIfood = filiaisj[i].getUsuarioPDVIfood();
                        sSiclos_Establishment = filiaisj[i].getSiclos_Establishment();
                        Gson gson = new GsonBuilder().create();
                        sIntegracoes = gson.toJson(filiaisj[i].getIntegracoes());
                        FiliaisJ.integracoes[] integracoes = filiaisj[i].getIntegracoes();
                        JSONArray ja = new JSONArray();
                        // Each integration needs one extra web call for its partner payment forms.
                        // Its text is parsed as a JSON array, so an unparsable reply aborts the
                        // whole task. Each object holds the partner code, enabled flag, merchant
                        // id, payment form, PDV user and the parsed list.
                        for (int intg = 0; intg < integracoes.length; intg++) {
                            String sformapagtoparceiroJ = WebServiceJson.getFormaPagtoPDV_ParceiroJ(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), integracoes[intg].getCodempresaparceira());
                            JSONObject jo = new JSONObject();
                            jo.put("codempresaparceira", integracoes[intg].getCodempresaparceira());
                            jo.put("enabled", integracoes[intg].isEnabled());
                            jo.put("MerchantId", integracoes[intg].getMerchantId());
                            jo.put("FormaPagamento", integracoes[intg].getFormaPagamento());
                            jo.put("UsuarioPDV", integracoes[intg].getUsuarioPDV());
                            jo.put("formaPagto",new JSONArray(sformapagtoparceiroJ));
                            ja.put(jo);
                        }
                        Log.d("Json FormaPagtoParceiroPDV", "Json FormaPagtoParceiroPDV " + ja.toString());
                        sFormaPagtoParceiro = ja.toString();
                        String[] simgAutoAtendimento = filiaisj[i].getImgAutoAtendimento();
                        try {
                            for (int a=0; a<simgAutoAtendimento.length; a++){
                                File fl = new File(Environment.getExternalStorageDirectory() + File.separator);
                                File path = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Imagens"+ File.separator);
                                // Images are saved as screensaver00.jpg, screensaver01.jpg and so
                                // on; the fourth is screensaver03.jpg. A failed download or a null
                                // list is logged and stops the remaining images, but the task
                                // continues.
                                Utils.imageDownloadSavewPath(simgAutoAtendimento[a], "screensaver"+String.format("%02d",a)+".jpg", path);
                            }
                        } catch (Exception ex){
                            Log.e("LicencaTabletTaskJ","LicencaTabletTaskJ "+ex.getMessage());
                        }
                        isHits = filiaisj[i].isHits() ? 1 : 0;
                        isPartialPaymentAllow = filiaisj[i].isRecebimentoParcial() ? 1 : 0;
                        // Quotes, commas and semicolons are removed from the addition label, so
                        // "Taxa, serviço;" becomes "Taxa serviço" before it is stored.
                        sTagAddition = filiaisj[i].getLabelAcrescimos().replace("'","").replace(",","").replace(";","");
                        isAutoCloseOrderEnabled = filiaisj[i].isEncerramentoAutomatico() ? 1 : 0;
                        isSplitPayEnable = filiaisj[i].isDivisaoCupomFiscal() ? 1 : 0;
                        isMergeOrderEnable = filiaisj[i].isJuntaficha() ? 1 : 0;
                        try {
                            sCertDtaVencimento = filiaisj[i].getCertDtaVencimento();
                            try {
                                // Keeps the first ten characters and removes dashes, so a value
                                // shaped "YYYY-MM-DDThh:mm:ss" becomes "YYYYMMDD". A shorter or
                                // null value throws here, and the raw value is kept.
                                sCertDtaVencimento = sCertDtaVencimento.substring(0, 10).replace("-", "");
                            } catch (Exception ex) {
                            }
                        } catch (Exception ex) {
                        }
                        isAdditionTaxStandard = filiaisj[i].isAcrescimoPadrao() ? 1 : 0;
                        isSeatNumberEnable = filiaisj[i].isPedeLugarMesa() ? 1 : 0;
                        // The seat label has accents removed. A null label becomes the text "null"
                        // through concatenation before removeAccents runs.
                        sSeatNumberDescription = Utils.removeAccents("" + filiaisj[i].getLabelLugarMesa());
                        isDiscountInFeesEnable = filiaisj[i].isDescontoIncideAcrescimo() ? 1 : 0;
                        isLoyaltyEnable = filiaisj[i].isFidelidade() ? 1 : 0;
                        isRepiqueEnable = filiaisj[i].isPermiteRepique() ? 1 : 0;
                        isLabelPrinterEnable = filiaisj[i].isEtiquetaproducao() ? 1 : 0;
                        isByPassDocSat = filiaisj[i].isByPassDocSat()? 1: 0;
                        isPrintTaxDiscountFiscaDoc = filiaisj[i].isExibeAcrescimoDescontoCupomFiscal()?1:0;
                        isFiscalPaymentIntegration = filiaisj[i].isMeioPagamentoNFCe()?1:0;
                        correcaoErrosFiscais = filiaisj[i].getCorrecaoErrosFiscais();
                        isForceSelfCheckoutIdentification = filiaisj[i].isIdentificacaoObrigatoriaAutoAtendimento()?1:0;
                        isEnableRTTags = filiaisj[i].isHabilitatagsReformaTributaria()?1:0;
                        issuerFiscalDoc = filiaisj[i].getResponsavelEmissaoNFCe();
                    }
                }
                int i = 0;
                // Each color entry whose upper-cased name contains a keyword sets that button's
                // color. The background is upper-cased and '#' removed, so "#ff8800" becomes
                // "FF8800", the form the dialogs prefix with '#'. A name containing two keywords
                // sets both buttons, and a later entry overwrites an earlier one.
                while (i < corespdvj.length) {
                    if (corespdvj[i].getNome().toUpperCase().contains("CADASTRO")) sCorBtnCad = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    if (corespdvj[i].getNome().toUpperCase().contains("CONFIGURA")) sCorBtnCfg = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    if (corespdvj[i].getNome().toUpperCase().contains("CONSULTA")) sCorBtnCon = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    if (corespdvj[i].getNome().toUpperCase().contains("FUNDO")) sCorBtnSup = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    if (corespdvj[i].getNome().toUpperCase().contains("SANGRIA")) sCorBtnSan = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    if (corespdvj[i].getNome().toUpperCase().contains("VENDA")) sCorBtnVen = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    if (corespdvj[i].getNome().toUpperCase().contains("ENCERRA")) sCorBtnEnc = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    if (corespdvj[i].getNome().toUpperCase().contains("RELATORIO")) sCorBtnRel = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    if (corespdvj[i].getNome().toUpperCase().contains("SAIR")) sCorBtnSai = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    i++;
                }
                // Product data for the addition is fetched only when the branch does not use the
                // standard addition. A failure leaves it empty.
                if (isAdditionTaxStandard == 0) {
                    try {
                        sAdditionTaxProductData = WebServiceJson.getProdutoAcrescimo(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() || Utils.isAndroidHigherLolliPop());
                    } catch (Exception ex) {}
                }
                // A separate adapter is opened on this worker thread for the writes. dbHelper is
                // still used for reloading CONFIGS and the later updates.
                DBAdapter mDB = new DBAdapter(ActivityConfiguracoes.this);
                mDB.open();
                mDB.updateLicencaTablet(sMacNewValue, iLojaid, sLojaNome, iRetaguarda, iNfe, sNfce_serie, iInfoShared, sTipoAmbiente, sChaveNfse, sChaveNfce,
                        sCNPJ, sIE, sIM, sEndereco, sBairro, sCidade, sEstado, sEmail, iCodigoMunicipio, sCodCRT, iCodigoUF, sRazaoSocial, sIdToken, sTokenNFCE,
                        iRedeCard, iModuloFood, sCelulaConsumo, iSat, sMarcaSat, sSerieSat, sCodSegSat, sChaveACSat, iNfse, sNfse_serie, iBackupSat, sCabecEstend,
                        sRodapeEstend,iLocalImpostos,sDispositivoNome,sEnderecoNumero,sNFE_homologacao,sNFE_producao,sChave_homologacao,sChave_producao,
                        sTokenValidador,iModulo_delivery,dTaxaDeliveryPadrao,sCep,iTimeout_CTG,iVlrMaxComIdentificacao,iVlrMaxSemIdentificacao,
                        iTimeZone,isIfood,lMerchantId,iFormaPagtoIfood,iUsuarioPdvIfood,sTelefone,sSiclos_Establishment,sSiclos_control_id,sIntegracoes,
                        sFormaPagtoParceiro,sIpCompartilhador,isHits,iPontoVendaId,isNfceWeb,iAutoAtendimento,isPartialPaymentAllow,sTagAddition,isAutoCloseOrderEnabled,isSplitPayEnable,
                        isMergeOrderEnable,sCertDtaVencimento,isAdditionTaxStandard, sAdditionTaxProductData, isSeatNumberEnable,sSeatNumberDescription,isDiscountInFeesEnable,
                        isLoyaltyEnable,isRepiqueEnable,isLabelPrinterEnable,isByPassDocSat,detailPrintCloseCashierReport,posProfileId,isPrintTaxDiscountFiscaDoc,
                        isFiscalPaymentIntegration,correcaoErrosFiscais,isForceSelfCheckoutIdentification, isEnableRTTags,issuerFiscalDoc);
                mDB.updateLicencaOEM(configlayoutjloja.getCodigo(), configlayoutjloja.getLogoHome(), configlayoutjloja.getCor(), configlayoutjloja.getNomePDV(),
                        configlayoutjloja.getNomeCloud(), configlayoutjloja.getTermoAdesao(),
                        configlayoutjloja.getAvisos(), configlayoutjloja.getInstrucoes(), configlayoutjloja.getCodRef(), configlayoutjloja.getLogoPDV(),
                        configlayoutjloja.getIcone(), configlayoutjloja.getNomeAplicativo(), configlayoutjloja.getLogoTablet(),
                        configlayoutjloja.getFoneComercial(), configlayoutjloja.getFoneSuporte(), configlayoutjloja.getEmail(),
                        configlayoutjloja.getSkype(),configlayoutjloja.getSite(),configlayoutjloja.getImgCabecCupom());
                mDB.updateConfigCoresPDV(sCorBtnCad,sCorBtnCfg,sCorBtnCon,sCorBtnSup,sCorBtnSan,sCorBtnVen,sCorBtnEnc,sCorBtnRel,sCorBtnSai,sJsonLayoutMetadado);
                try {
                    // CONFIGS is reloaded right after the writes. The logo URLs and the cfg_nfce
                    // flag used below then come from the data just saved.
                    dbHelper.getConfigs();
                }catch(Exception ex){}
                // These downloads are not individually wrapped. An exception from any of them ends
                // the task through ERRO, and the later settings are skipped.
                Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_logo_pdv(),"logoPDV.png");
                Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_logo_home(),"logoHome.png");
                Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_logo_tablet(),"logoTablet.png");
                try {
                  Utils.createSmallBrandLogo();
                } catch (Exception ex) { }
                Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_icone(),"icone.png");
                Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_logo_marca(),"logoMarca.png");
                // Passes the unit flag and commercial phone from the layout to
                // Utils.doStampPhoneLogo together with the activity.
                Utils.doStampPhoneLogo(configlayoutjloja.isIsUnidade(), configlayoutjloja.getFoneComercial(),ActivityConfiguracoes.this);
                try {
                    int iUnidade = configlayoutjloja.isIsUnidade()?1:0;
                    mDB.execSQLCRUD("update configuracao set cfg_is_unidade = "+iUnidade);
                } catch (Exception ex){
                    Log.e("ActivityConfiguracoes LicencaTabletTaskJ","ActivityConfiguracoes LicencaTabletTaskJ error :"+ex.getMessage());
                }

                try {
                    // Return days and return message are optional. A failure is printed and the
                    // previous values stay.
                    int iDias = WebServiceJson.getdiastroca(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                    String sMensagemDevolucao = WebServiceJson.getmsgtroca( DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                    mDB.updateCfgDevolucao(iDias,sMensagemDevolucao);
                } catch (Exception ex) {
                   ex.printStackTrace();
                }

                try {
                    // With NFCe enabled, the last issued number is fetched for the stored series
                    // and becomes cfg_nfce_nu_inicial. A non-numeric series makes parseInt throw,
                    // which is only logged.
                    if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
                        int ilastFiscalDocNumber = WebServiceJson.getNumeroNFE(DBAdapter.CONFIGS.get_cfg_empresa_id(),
                                DBAdapter.CONFIGS.get_cfg_loja_id(),
                                Integer.parseInt(DBAdapter.CONFIGS.get_cfg_serie_nfce()),
                                DBAdapter.CONFIGS.get_cfg_senha_ws());
                        mDB.execSQLCRUD("update configuracao set cfg_nfce_nu_inicial = "+ilastFiscalDocNumber);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Utils.createLogFile("Falha ao recuperar ultimo n. NFCe emitida: Erro:"+ex.getMessage());
                }
                try {
                    Mensagem msg;
                    msg = new Mensagem();
                    msg = WebService.getMensagem(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                    // The expedition printer is updated from the server message only when
                    // cfg_expedicao is 0.
                    if (DBAdapter.CONFIGS.get_cfg_expedicao() == 0) {
                        dbHelper.updateimpressoraExpedicao(msg.Expedicao?true:false);
                    }
                    // An inactive license sets the tablet access date 11 days back, and an active
                    // one sets it to now. Any failure in this block is ignored.
                    if (!msg.Ativo) {
                        try {
                            dbHelper.updatedtAcessoTablet(Utils.IncDate(new Date(),-11));
                        }catch(Exception ex){
                            Utils.createLogFile("updateCfgTabInfo Inactive License Error :"+ex.getMessage());
                        }
                    } else {
                        try {
                            dbHelper.updatedtAcessoTablet(new Date());
                        }catch(Exception ex){
                            Utils.createLogFile("updateCfgTabInfo Error :"+ex.getMessage());
                        }
                    }
                } catch (Exception ex) {

                }
            } catch (Exception e) {
                ERRO = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            int SUCCESS = 1;
            int ERROR = 3;
            // The dismiss here is not guarded, unlike the other tasks. The alerts below need the
            // activity window to still exist.
            customPd.dismiss();
            if (ERRO != null) {
                Messages.MessageAlert(ActivityConfiguracoes.this, " Erro na obtenção da licença",
                        " Desculpe-nos pois houve um erro ao atualizar sua licença \n Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas  \n\n 1 - Verifique dados da empresa, loja , terminal e senha ws em 'Registro do Sistema'\n 2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n 3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) \n\nMENSAGEM : "+ERRO.toString(),ERROR);
                Utils.createLogFile("License Error:"+Log.getStackTraceString(ERRO));
            } else {
                    if (ERRO_NO_LICENSE) Messages.MessageAlert(ActivityConfiguracoes.this, " Erro na obtenção da licença", " Licença para seu tablet não foi encontrada \nEntre em contato com nosso suporte", ERROR);
                    else {
                        try {
                            // The restart prompt appears only for NFCe-enabled or server
                            // terminals, and it is shown before the success alert.
                            if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 || DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 ) Messages.showDialogRestartApp(ActivityConfiguracoes.this);
                        } catch (Exception ex) {
                        }
                        Messages.MessageAlert(ActivityConfiguracoes.this, " Validação de Licença", " Licença validada com sucesso. Aprecie todos os recursos disponíveis agora", SUCCESS);
                    }
            }
        }
    }

    /**
     * Variant of the license lookup that uses the older WebService lists. It matches the device by
     * MAC only, reads the matching device and branch values into local variables, and opens a
     * DBAdapter. Only ERRO and ERRO_NO_LICENSE affect what onPostExecute shows.
     */
    class LicencaTabletTask extends AsyncTask<Void, Void, Void> {
        Exception ERRO = null;
        boolean ERRO_NO_LICENSE = true;
        /**
         * The progress dialog is created in the field initializer, so it exists as soon as the
         * task object is built on the calling thread.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityConfiguracoes.this);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Atualização de Formas de Pagamento");
            customPd.setMessage(" Atualizando formas de pagamento ");
            customPd.setCancelable(false);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            List<Dispositivos> dispositivos = new ArrayList<Dispositivos>();
            List<Filiais> filiais = new ArrayList<Filiais>();
            String sMac = Utils.getMacAddress(ActivityConfiguracoes.this).replace(":", "").toUpperCase();
            int iLojaid=0;
            try {
                dbHelper.getConfigs();
                dispositivos = WebService.getDispositivos(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                filiais = WebService.listaFiliais(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                // Only the colon-free upper-case MAC is compared. The Android-id key used by
                // LicencaTabletTaskJ is not tried here.
                for (int i = 0; i < dispositivos.size(); i++) {
                    if (sMac.equals(dispositivos.get(i).get_disp_mac())) {
                        iLojaid = dispositivos.get(i).get_disp_loja();
                        String sLojaNome = dispositivos.get(i).get_disp_lojanome();
                        boolean bRetaguarda = dispositivos.get(i).is_disp_retaguarda();
                        boolean bNfe = dispositivos.get(i).is_disp_nfe();
                        String sNfce_serie = dispositivos.get(i).get_disp_nfce_serie();
                        boolean bInfoShared = dispositivos.get(i).is_disp_infocompartilhada();
                        String sTipoAmbiente = dispositivos.get(i).get_disp_tipo_ambiente();
                        String sChaveNfse = dispositivos.get(i).get_disp_chavenfse();
                        String sChaveNfce = dispositivos.get(i).get_disp_chavenfce();
                        boolean bRedeCard = dispositivos.get(i).is_disp_eh_rede_card();
                        ERRO_NO_LICENSE = false;
                    }
                }
                for (int i = 0; i < filiais.size(); i++) {
                    // As in the JSON task, a branch is read only when its code equals the matched
                    // store and a license was found.
                    if (filiais.get(i).get_filial_codigo() == iLojaid && (!ERRO_NO_LICENSE)) {
                        int iIDFilial = filiais.get(i).get_filial_codigo();
                        String sCNPJ = filiais.get(i).get_filial_cnpj();
                        String sIE = filiais.get(i).get_filial_ie();
                        String sIM = filiais.get(i).get_filial_im();
                        String sEndereco = filiais.get(i).get_filial_endereco();
                        String sBairro = filiais.get(i).get_filial_bairro();
                        String sCidade = filiais.get(i).get_filial_cidade();
                        String sEstado = filiais.get(i).get_filial_estado();
                        String sEmail = filiais.get(i).get_filial_email();
                        int iCodigoMunicipio = filiais.get(i).get_filial_cod_municipio();
                        String sCodCRT = filiais.get(i).get_filial_cod_crt();
                        int iCodigoUF = filiais.get(i).get_filial_cod_uf();
                        String sRazaoSocial = filiais.get(i).get_filial_razao_social();
                        String sIdToken = "";
                        String sTokenNFCE = "";
                        if (filiais.get(i).get_filial_tipo_ambiente().equals("Homologação")) {
                            sIdToken = filiais.get(i).get_filial_idtokenh();
                            sTokenNFCE = filiais.get(i).get_filial_tokenh();
                        } else if (filiais.get(i).get_filial_tipo_ambiente().equals("Produção")) {
                            sIdToken = filiais.get(i).get_filial_idtokenp();
                            sTokenNFCE = filiais.get(i).get_filial_tokenp();
                        }
                    }
                }
                DBAdapter mDB = new DBAdapter(ActivityConfiguracoes.this);
                mDB.open();
            } catch (Exception e) {
                ERRO = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            int SUCCESS = 1;
            int ERROR = 3;
            customPd.dismiss();
            if (ERRO != null) {
                Messages.MessageAlert(ActivityConfiguracoes.this, " Erro na obtenção da licença",
                        " Desculpe-nos pois houve um erro ao atualizar sua licença \n Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas  \n\n 1 - Verifique dados da empresa, loja , terminal e senha ws em 'Registro do Sistema'\n 2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n 3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) \n\nMENSAGEM : "+ERRO.toString(),ERROR);
                Utils.createLogFile("License Error:"+Log.getStackTraceString(ERRO));
            } else {
                // With no device match, the alert asks the user to check the MAC registered in the
                // cloud panel. Otherwise the success path shows the restart prompt and the success
                // alert.
                if (ERRO_NO_LICENSE) Messages.MessageAlert(ActivityConfiguracoes.this, " Erro na obtenção da licença", " Licença para seu tablet não foi encontrada \nVerifique se o seu dispositivo se encontra cadastrado em sua empresa\nAcesse \"Tablet Cloud\" , verificando seu endereço MAC ou \n entre em contato com nosso suporte", ERROR);
                else {
                    try {
                        Messages.showDialogRestartApp(ActivityConfiguracoes.this);
                    } catch (Exception ex) {
                    }
                    Messages.MessageAlert(ActivityConfiguracoes.this, " Validação de Licença", " Licença validada com sucesso .Aprecie todos os recursos disponíveis agora", SUCCESS);
                    try {
                        Messages.showDialogRestartApp(ActivityConfiguracoes.this);
                    } catch (Exception ex) {
                    }
                }
            }
        }

    }
}
