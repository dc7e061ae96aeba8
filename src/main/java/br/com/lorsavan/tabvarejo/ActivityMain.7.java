/*
 * Implements the main activity's dialogs and device bookkeeping. One family of methods builds and
 * shows modal dialogs: date and time warnings, a time zone prompt, a certificate validity notice,
 * a forced update prompt, an error-log viewer that can share its text, and an about screen. Each
 * dialog is styled by typefaceCondensed, and each one's buttons end by dismissing it. The static
 * fields DATA_ERRADA_CONCEDIDA and upgrade_check_count carry state between these dialogs and
 * across activity instances. setDeviceInfo gathers device and app details, saves them locally when
 * the installed app version changed, and can send them as JSON to a web service.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.tellevia.framework.mobile.TelleviaMobile;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;

/**
 * Activity that owns the main menu buttons styled by setTypeface and hosts all the dialogs below,
 * so each dialog's listeners can reach this activity's views and start its intents.
 */
public class ActivityMain extends Activity {
    /**
     * Typeface given to the dialogs' text views; every dialog reads this field at build time, so
     * it must be set before a dialog is opened for the text to show in it.
     */
    private Typeface typefaceCondensed;
    /**
     * Helper that setDeviceInfo uses to save device information; any exception from that call is
     * logged and the method goes on.
     */
    private DBAdapter dbHelper = null;

    /**
     * Static, so it outlives this activity instance for the whole process; it is set only when the
     * user confirms the future-date dialog.
     */
    private static boolean DATA_ERRADA_CONCEDIDA = false;
    /**
     * Counts down the update prompts to skip: while it is above 1, each ShowUpdate call takes one
     * off and shows nothing.
     */
    private static int upgrade_check_count = 0;

    // DIALOGO "ATUALIZAÇÃO DE DATA HORA"
    public void ShowDateSettings (Context con,String msgDataAtual,String msgDataUltimaVenda){
        // Each call builds a new Dialog on the given context, so opening it twice shows two
        // stacked dialogs.
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_date_settings);
        // A transparent window background lets the layout's own background and shape show; the
        // current width is then kept and only the height is set to wrap the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        //data atual
        TextView txtDataAtual =  dialog.findViewById(R.id.textViewDateTimeMsg);
        txtDataAtual.setText( msgDataAtual );
        txtDataAtual.setTypeface(typefaceCondensed);

        //data ultima venda
        TextView txtDataUltimaVenda = ((TextView) dialog.findViewById (R.id.textViewMsg ));
        // The last sale date is placed inside a fixed sentence, so the caller passes just the date
        // text.
        txtDataUltimaVenda.setText("Encontramos movimentos com data  de "+msgDataUltimaVenda +". Deseja conferir a data e hora de seu tablet agora ?");
        txtDataUltimaVenda.setTypeface (typefaceCondensed);

        // Botão cancelar
        Button buttonDialogNegative =  dialog.findViewById  (R.id .btnDesistir );
        // Both buttons here only dismiss; nothing else happens on either choice.
        buttonDialogNegative.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v ){
                dialog.dismiss();
            }
        });
        // Botão OK
        Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnConfirmar );
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                dialog.dismiss();
            }
        });
        dialog.show ();
    }
    // DIALOGO "ATUALIZAÇÃO DO TIME ZONE"
    public void ShowTimeZoneDateSettings (Context con,String sTitle,String sMessage){
        // Same window setup as the other dialogs, but title and message come in as text and no
        // typeface is applied.
        final Dialog dialog = new Dialog(con);

        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_timezone);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvTitle =  dialog.findViewById(R.id.tvTitle);
        tvTitle.setText( sTitle );

        TextView tvMessage =  dialog.findViewById(R.id.tvMessage);
        tvMessage.setText( sMessage);

        // Botão cancelar
        Button buttonDialogNegative =  dialog.findViewById  (R.id .btnDesistir );
        buttonDialogNegative.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v ){
                dialog.dismiss();
                // The dialog is dismissed first, then a new getDataHoraGMT task is started with
                // execute(); a task instance can only be executed once, which is why a new one is
                // created on each click.
                new getDataHoraGMT().execute ();
            }
        });
        // Botão OK
        Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnConfirmar );
        // Confirm only closes the dialog; it starts no task.
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                dialog.dismiss();

            }
        });
        dialog.show ();
    }
    // DIALOGO "CERTIFICADO NFCE VALIDADE"
    public void ShowDateCertificateNFCe(Context con, String msgTitulo, String msgMensagem){
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_certificado_validade);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        //titulo
        TextView txtDataAtual =  dialog.findViewById(R.id.textViewmsgTitulo);
        txtDataAtual.setText( msgTitulo );
        txtDataAtual.setTypeface(typefaceCondensed);

        //mensagem
        TextView txtDataUltimaVenda = ((TextView) dialog.findViewById (R.id.textViewMsg ));
        txtDataUltimaVenda.setText(msgMensagem);
        txtDataUltimaVenda.setTypeface (typefaceCondensed);

        // Botão OK
        Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnConfirmar );
        // Single-button notice: the only listener set here dismisses the dialog.
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                dialog.dismiss();
            }
        });
        dialog.show ();
    }
    // DIALOGO "ATUALIZAÇÃO DE DATA HORA FUTURA"
    public void ShowDateSettingsDataFutura (Context con,String sDataAtual,String sDataUltimaVenda){
        final Dialog dialog = new Dialog(con);

        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_date_fix_date_future);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        //data atual
        TextView txtDataAtual =  dialog.findViewById(R.id.textViewDateTimeMsg);
        txtDataAtual.setText( sDataAtual );
        txtDataAtual.setTypeface(typefaceCondensed);

        //data ultima venda
        TextView txtDataUltimaVenda = ((TextView) dialog.findViewById (R.id.textViewMsg ));
        // The stored last sale date is inserted into the warning text, which spans three lines
        // through the embedded newlines.
        txtDataUltimaVenda.setText("Verificamos que a data de seu dispositivo é maior que a da sua última venda ("+sDataUltimaVenda +").\n"
        +"Datas erradas causam problemas nas emissões de documentos , bem como em relatórios gerenciais.\n"
        +"Deseja conferir a data e hora de seu dispositivo agora ?");
        txtDataUltimaVenda.setTypeface (typefaceCondensed);

        // Botão Ir DataHora
        Button buttonDialogCorrigir =  dialog.findViewById  (R.id .btnCorrigir );
        // The correct button only dismisses; it sets no flag and opens nothing.
        buttonDialogCorrigir.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v ){
                dialog.dismiss();
            }
        });
        // Botão OK
        Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnConfirmar );
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                // Setting the static flag before the click below lets whatever handles the sales
                // button see that the user accepted the current date.
                DATA_ERRADA_CONCEDIDA = true ; // usuario aceitou seguir com a data atual
                dialog.dismiss();
                try{
                    // findViewById runs on the activity's layout, not on the dialog; if btn_vendas
                    // is absent the null result throws and the empty catch swallows it, so the
                    // dialog still closes.
                    findViewById (R.id.btn_vendas).performClick();
                }
                catch(Exception ex){}

            }
        });
        dialog.show ();
    }
    // DIALOG UPDATE
    public void ShowUpdate (Context con,String sCurrent_Version,String sNew_Version){
        // Not cancelable, so the back key and touches outside the dialog do not close it.
        final Dialog dialog = new Dialog(con);

        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setCancelable (false );
        dialog.setContentView (R.layout.main_update_settings);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(typefaceCondensed);

        TextView txtViewMsg = dialog.findViewById(R.id.textViewMsg);
        txtViewMsg.setTypeface(typefaceCondensed);

        Button button = (Button) dialog.findViewById(R.id.btnDesistir);
        // Skip logic: with the count at 3, two calls return early (3 to 2, then 2 to 1) and the
        // third call shows the dialog; a count of 0 or 1 always shows it. The dialog built above
        // is thrown away on an early return.
        if (upgrade_check_count>1){
            upgrade_check_count-=1;
            return;
        }
        // Botão OK
        final Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnConfirmar );
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                // Resetting the count to 1 means the next ShowUpdate call shows the prompt again
                // instead of skipping.
                upgrade_check_count = 1;
                Intent intentUpdate = new Intent(ActivityMain.this, ActivityUpdate.class);
                // The Mandatory extra is read by ActivityUpdate; the dialog is dismissed only
                // after startActivity has been called.
                intentUpdate.putExtra("Mandatory", true);
                startActivity(intentUpdate);

                dialog.dismiss();
            }
        });
        dialog.show ();
    }

    // DIALOGO "ALERTAS DO LOG DE ERROS"
    public void ShowAlertEvent (Context con,final String msgAlerta){
        // msgAlerta must not be null, because its length is read further down; the last lines of
        // the log are shown first by scrolling to the bottom.
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_log_alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txtMsgAlert = ((TextView) dialog.findViewById(R.id.textViewMsg ));
        txtMsgAlert.setText(msgAlerta);
        txtMsgAlert.setTypeface (typefaceCondensed);
        final ScrollView scrollview = ((ScrollView) dialog.findViewById(R.id.scrollviewmsg));
        // This first scroll runs before the dialog is laid out, so it may have no effect; the
        // posted Runnable after show() repeats it once layout has happened.
        scrollview.fullScroll(View.FOCUS_DOWN);


        // Botão Enviar Log
        Button buttonDialogEnviarLog =  dialog.findViewById  (R.id .btnEnviarLog );
        buttonDialogEnviarLog.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v ){
                // The full alert text is handed to the share intent before the dialog closes, so
                // the shared text is the original message even if the view text was replaced.
                ActivityMain.this.Show_SendOptions(msgAlerta);
                dialog.dismiss();
            }
        });
        // Botão OK
        Button buttonDialogOK =  dialog.findViewById  (R.id .btnOK );
        buttonDialogOK.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v ){
                dialog.dismiss();
            }
        });

        // Retira o botão enviar log
        if (msgAlerta.length() < 10) {
            // Messages shorter than 10 characters, such as an empty string, hide the send button
            // and show a fixed resource string instead; INVISIBLE keeps the button's space in the
            // layout.
            buttonDialogEnviarLog.setVisibility(View.INVISIBLE);
            txtMsgAlert.setText(getString(R.string.dialog_oohoo));
        }
        dialog.show ();
        // Posting queues the scroll on the view's message queue, so it runs after the layout pass
        // that show() triggers.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Shares the log text through a send intent.
     */
    private void Show_SendOptions(String sBody) {
        // Sends plain text with a fixed subject; startActivity throws ActivityNotFoundException if
        // no app on the device handles ACTION_SEND.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sBody);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Log de Alertas e Erros");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }


    // DIALOG ABOUT
    public void ShowDialogAboutMenu (Context con,String versao,String dataExpiracao,String versaoDMF,String modeloTablet,String versaoAndroid,String ipTablet,String SSID,String FoneComercial,String FoneSuporte,String Skype,String Email,String Site){
        // Each string parameter goes into one text view, in the same order as the parameters; the
        // values are shown as given, with no formatting or checks.
        final Dialog dialog = new Dialog(con);

        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_about_menu);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Unlike the other dialogs, no typeface is applied here, so these views keep the layout's
        // font.
        TextView tvVersao = (TextView)  dialog.findViewById(R.id.tvversao);
        tvVersao.setText(versao);

        TextView tvDataExpiracao =  dialog.findViewById(R.id.tvdataexpiracao);
        tvDataExpiracao.setText( dataExpiracao );
            
        TextView tvVersaoDMF =  dialog.findViewById(R.id.tvversaoDMF);
        tvVersaoDMF.setText(versaoDMF);
        
        TextView tvTabletModel =  dialog.findViewById(R.id.tvtabletmodel);
        tvTabletModel.setText(modeloTablet);
        
        TextView tvAndroidVersion =  dialog.findViewById(R.id.tvversaoandroid);
        tvAndroidVersion.setText(versaoAndroid);
        
        TextView tvIP =  dialog.findViewById(R.id.tvIp);
        tvIP.setText(ipTablet);

        TextView tvSSID =  dialog.findViewById(R.id.tvSSID);
        tvSSID.setText(SSID);

        TextView tvFoneComercial =  dialog.findViewById(R.id.tvFoneComercial);
        tvFoneComercial.setText(FoneComercial);

        TextView tvFoneSuporte =  dialog.findViewById(R.id.tvFoneSuporte);
        tvFoneSuporte.setText(FoneSuporte);

        TextView tvSkype =  dialog.findViewById(R.id.tvSkype);
        tvSkype.setText(Skype);

        TextView tvEmail =  dialog.findViewById(R.id.tvEmail);
        tvEmail.setText(Email);

        TextView tvSite =  dialog.findViewById(R.id.tvSite);
        tvSite.setText(Site);

        // Botão OK
        Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnOK );
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                dialog.dismiss();
            }
        });
        dialog.show ();
    }


    /**
     * Carrega tipografia "condensada" para os elementos de view
     *
     * @param typeface
     */
    public void setTypeface (Typeface typeface ) {
        // The buttons are looked up in this activity's content view, so the layout must already be
        // set. A failure stops at that button, because the catch returns: buttons earlier in the
        // list keep the new typeface and later ones keep the old one.
        try {

        Button btnCadastro= (Button) findViewById(R.id.btn_cadastro);
		btnCadastro.setTypeface (typeface );

		Button btnFundoCaixa = (Button) findViewById(R.id.btn_suprimento);
        btnFundoCaixa.setTypeface (typeface );

		Button btnEncerra = (Button) findViewById(R.id.btn_encerramento);
        btnEncerra.setTypeface (typeface );

		Button btnConfigura = (Button) findViewById(R.id.btn_config);
        btnConfigura.setTypeface (typeface );

		Button btnSangria = (Button) findViewById(R.id.btn_sangria);
        btnSangria.setTypeface (typeface );

		Button btnRelatorio = (Button) findViewById(R.id.btn_relatorio);
        btnRelatorio.setTypeface (typeface );

		Button btnConsulta = (Button) findViewById(R.id.btn_consulta);
        btnConsulta.setTypeface (typeface );

		Button btnVenda = (Button) findViewById(R.id.btn_vendas);
        btnVenda.setTypeface (typeface );

		Button btnSair = (Button) findViewById(R.id.btn_sair);
        btnSair.setTypeface (typeface );
        }
        catch(Exception e){
            // Any exception, such as a null button, leaves the method with no log and no rethrow.
            return;
        }
	}

    /**
     * Atualiza as informações do dispositivo (versão do apk, versão do db, data da atualização)
     * quando a versão do apk mudou e, se SincWebNow, envia-as ao serviço web.
     */

    public void setDeviceInfo(boolean SincWebNow){
        // Screen size comes from the default display metrics and is stored as width x height in
        // pixels, for example "800x1280".
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // Update timestamps use this pattern, for example "2020/01/31 14:05", and the device's
        // default time zone.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        //obtem informação atuais
        String sTab_Android    = android.os.Build.VERSION.RELEASE;
        String sTab_Fabricante = android.os.Build.BRAND;
        String sTab_Modelo     = android.os.Build.MODEL;
        String sTab_Tela       = String.valueOf (width)+"x"+String.valueOf(height);
        String sTab_Serie      = android.os.Build.SERIAL;
        String sTab_DMF        =  TelleviaMobile.retornaVersao();
        String sTab_Memoria    = Utils.getTotalRAM ();
        String sTab_Espaco     = Utils.getTotalMemorySD ();
        String sTab_Espaco_Livre = Utils.getFreeMemorySD ();
        // Builds a 12-character tag from the Android ID: the ID is uppercased, padded with twelve
        // zeros, and characters 4 to 15 are kept. For example, "abcdef0123456789" gives
        // "EF0123456789". An ID shorter than 4 characters makes the padded string shorter than 16,
        // and substring throws.
        String sTab_Mac_Tag      = ( Utils.getAndroidID(this ) .toUpperCase () + "000000000000").substring (4, 16);
        // Stored version strings that are null become empty strings, so the equals comparison
        // further down never meets a null.
        String sTab_Version_Apk   = DBAdapter.CONFIGS.get_cfg_tab_version_apk () == null ? "" : DBAdapter.CONFIGS.get_cfg_tab_version_apk ();
        String sTab_Version_Apk_Before = DBAdapter.CONFIGS.get_cfg_tab_version_apk_before () == null ? "" : DBAdapter.CONFIGS.get_cfg_tab_version_apk_before ();
        // The database version is a fixed constant here, not read from the database.
        String sTab_Version_DB     = String.valueOf (279)  ;
        String sTab_Version_DT_Update  = DBAdapter.CONFIGS.get_cfg_tab_dtupdate();
        // sPriorTabApk holds the same value as sTab_Version_Apk, but it stays untouched so that it
        // keeps the old value for the comparison and the log line.
        String sPriorTabApk         = DBAdapter.CONFIGS.get_cfg_tab_version_apk () == null ? "" : DBAdapter.CONFIGS.get_cfg_tab_version_apk ();
        String sCurrentTabApk      = "";
        String sTab_Version_Apk_Pay= "";
        String sTab_Stone_Code     = DBAdapter.CONFIGS.get_cfg_stone_code () == null ? "" : DBAdapter.CONFIGS.get_cfg_stone_code ();
        String sTab_Getnet_Code    = DBAdapter.CONFIGS.get_cfg_getnet_code () == null ? "" : DBAdapter.CONFIGS.get_cfg_getnet_code ();

        // If the package lookup fails, sCurrentTabApk stays empty; it then differs from any
        // non-empty stored version and is treated as a version change.
        try {
            sCurrentTabApk = getPackageManager ().getPackageInfo(getPackageName (), 0).versionName+"";
        } catch (PackageManager.NameNotFoundException e) {}

        try {
            // Stays empty when that package is not installed, so the JSON always carries the key.
            sTab_Version_Apk_Pay = getPackageManager ().getPackageInfo("br.com.stonesdk.integration", 0).versionName+"";
        } catch (PackageManager.NameNotFoundException e) {}

        // Only a change triggers the save. For example, stored "2.1" and installed "2.2" give
        // before = "2.1", current = "2.2" and a new timestamp. When they match, the stored values
        // and stored update date are reused as they are.
        if (!sPriorTabApk .equals (sCurrentTabApk)) {  // a versão do apk mudou
            sTab_Version_Apk_Before = sPriorTabApk;
            sTab_Version_Apk = sCurrentTabApk;
            sTab_Version_DT_Update  = dateformat.format (new Date());
            try {
                // All collected fields are written in one call; on failure the error message is
                // logged, and the in-memory version is still updated below.
                dbHelper.updateCfgTabInfo (sTab_Fabricante, sTab_Modelo, sTab_Tela, sTab_Android, sTab_DMF, sTab_Memoria, sTab_Espaco, sTab_Espaco_Livre, sTab_Mac_Tag, sTab_Version_Apk, sTab_Version_Apk_Before, sTab_Version_DB, sTab_Version_DT_Update,sTab_Version_Apk_Pay);
            } catch (Exception ex) {
                Utils.createLogFile ("updateCfgTabInfo Error :"+ ex .getMessage ());
            }

            //prevalece a versão lida do pacote, nunca a lida do bd
            DBAdapter.CONFIGS.set_cfg_tab_version_apk(sTab_Version_Apk);
            Utils.createLogFile ("Atualização de Versão de :"+sPriorTabApk+" para "+sCurrentTabApk);
        }

        // With SincWebNow false, the method ends after the local update, and nothing is sent.
        if (!SincWebNow)
            return;

        // Keys are the names the web service reads; Mac and Tablet_Mac_Tag carry the same tag
        // value.
        final JSONObject gravaDevice = new JSONObject ();
        try {
            gravaDevice.put ("Mac",sTab_Mac_Tag);
            gravaDevice.put ("Tablet_Fabricante",sTab_Fabricante);
            gravaDevice.put ("Tablet_Modelo",sTab_Modelo);
            gravaDevice.put ("Tablet_Tela",sTab_Tela);
            gravaDevice.put ("Tablet_Android",sTab_Android);
            gravaDevice.put ("Tablet_DMF",sTab_DMF);
            gravaDevice.put ("Tablet_Memoria",sTab_Memoria);
            gravaDevice.put ("Tablet_Espaco",sTab_Espaco);
            gravaDevice.put ("Tablet_Espaco_Livre",sTab_Espaco_Livre);
            gravaDevice.put ("Tablet_Mac_Tag",sTab_Mac_Tag);
            gravaDevice.put ("Version_Apk",sTab_Version_Apk);
            gravaDevice.put ("Version_Apk_Before",sTab_Version_Apk_Before);
            gravaDevice.put ("Version_DB",sTab_Version_DB);
            gravaDevice.put ("Version_DT_Update",sTab_Version_DT_Update);
            gravaDevice.put ("StoneAPK",sTab_Version_Apk_Pay);
            gravaDevice.put ("StoneCode",sTab_Stone_Code);
            gravaDevice.put ("GetnetCode",sTab_Getnet_Code);
        }
        catch (Exception ex){
            // If building the JSON fails, the method returns and nothing is sent.
            return;
        }

        try {
            // A house value that contains "NENHUM" is sent as an empty acquirer. If the stored
            // value is null, the exception is caught and the key is left out of the JSON.
            String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house ().contains ("NENHUM") ? "" : DBAdapter.CONFIGS.get_cfg_tef_house ();
            gravaDevice.put ("adquirente",acquirerName);
        }catch (Exception e){}

        // ok,acessa o serviço
        try {
            final String objDevice = gravaDevice.toString ();
            // Sends the JSON text with the company id, store id and service password from the
            // stored settings; the call runs on the calling thread, its result is not used, and
            // any exception is swallowed.
            WebServiceJson.gravadevice (objDevice,DBAdapter.CONFIGS  .get_cfg_empresa_id (),DBAdapter.CONFIGS  .get_cfg_loja_id (),DBAdapter.CONFIGS  .get_cfg_senha_ws ());
        }catch (Exception e){}
        
    }
}
