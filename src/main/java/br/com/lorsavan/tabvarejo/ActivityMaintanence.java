/*
 * Runs a device-maintenance flow that is unlocked by a token typed by the user. On confirm,
 * getMaintenanceOptionsTask makes sure a web-service access token is cached in
 * Utils.responseToken, then asks the server which maintenance options the typed token grants for
 * this device's identifier. The options are parsed into maintenenceOptionsList, and a confirmation
 * dialog opens with the matching checkboxes ticked. Continuing starts
 * doExecuteMaintenceOptionsTask, which may remove the license, erase the Tab folder or call
 * Utils.deleteXML, and then restarts the app if nothing threw. Both tasks read the shared
 * sANDROID_ID, and the execute task also reads editTextToken.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.MaintenenceOptionsModel;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Response;

import org.json.JSONObject;

public class ActivityMaintanence extends Activity {

    /**
     * Created and opened in onCreate; getMaintenanceOptionsTask calls getConfigs on it before it
     * reads DBAdapter.CONFIGS.
     */
    private DBAdapter dbHelper = null;
    /**
     * A 12-character device identifier built in onCreate; it is sent as the terminal MAC in both
     * server calls.
     */
    private String sANDROID_ID ;
    /**
     * Starts as an empty model and is replaced by the Gson result when the server returns options
     * without a "message" field.
     */
    private MaintenenceOptionsModel maintenenceOptionsList = new MaintenenceOptionsModel();
    TextView    textViewMacTag;
    EditText    editTextToken;
    Button      buttonConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintanence);

        Utils.InitOem(this, DBAdapter.CONFIGS, "Manutenção");
        setupActionBar();

        textViewMacTag     = (TextView)findViewById(R.id.textViewMacTag);
        editTextToken      = (EditText)findViewById(R.id.editTextToken);
        // Pads the uppercased Android ID with twelve zeros and keeps characters 4 to 15, so the
        // result is always 12 characters even for short IDs. For example, "abcdef0123456789"
        // becomes "EF0123456789".
        sANDROID_ID        = (Utils.getAndroidID(this).toUpperCase() + "000000000000").substring(4,16);
        textViewMacTag.setText(sANDROID_ID);
        try {
            // Inserts a space after every group of three characters for display only, so
            // "EF0123456789" shows as "EF0 123 456 789 "; sANDROID_ID itself stays unspaced.
            textViewMacTag.setText(sANDROID_ID.replaceAll("(.{3})", "$1 "));
        }catch (Exception e){}

        // Keeps the screen awake while the user waits on network calls and maintenance work.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            if (dbHelper == null) {

                // instantiate the database adapter
                dbHelper = new DBAdapter(this);
                // open database
                dbHelper.open();
            }
        }catch (Exception e){}

        // Second attempt: if the adapter was created but the first open failed, this tries again;
        // a null adapter throws here and the exception is swallowed.
        try{
            if (!dbHelper.isOpen()) {
                dbHelper.open();
            }
        }catch (Exception e){}

        buttonConfirm = (Button)findViewById(R.id.buttonConfirm);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only a minimum length of six is enforced; longer input passes this check and is
                // validated by parseInt below.
                if (editTextToken.getText().toString().length()<6){
                    Utils.customToast("Token deve conterter 6 dígitos. Verifique !", ActivityMaintanence.this, true);
                }else {
                    try {
                        // Non-digit input, or a value too large for an int, throws
                        // NumberFormatException and is reported through the toast in the catch.
                        int iToken = Integer.parseInt(editTextToken.getText().toString());
                        String sMac = sANDROID_ID;
                        new getMaintenanceOptionsTask(ActivityMaintanence.this,sMac,iToken).execute();
                    }catch (Exception e1){
                        Utils.customToast("Erro ao validar token "+e1.getMessage() , ActivityMaintanence.this, true);
                    }
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home navigates up and consumes the event; the user-logged item shows its message and
        // then still falls through to the superclass handler.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.it_user_logged:
                Messages.ShowUserLogged(this, DBAdapter.USER_LOGGED);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the custom enter and exit animation replaces the
        // default finish transition.
        overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);
    }

    /**
     * Set up the {@link android.app.ActionBar}, if the API is available.
     */
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    //------------------------------------------------------------------------------
    public void ShowDialogMaintenceOptionsconfirmation(Context con, final MaintenenceOptionsModel maintenenceOptionsList) {
    //------------------------------------------------------------------------------

        AlertDialog.Builder b;
        // On Lollipop and above, the dialog is wrapped in the light device-default dialog theme;
        // older versions use the context's own theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }

        LayoutInflater factory = LayoutInflater.from(con);
        final View v = factory.inflate(R.layout.maintenence_options_confirmation, null);
        // Not cancelable, so only Continuar or Desistir can close the dialog.
        b.setCancelable(false);
        b.setView(v);
        final DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        final AlertDialog d = b.create ();

        final CheckBox checkBoxRemoveLicense    =(CheckBox)v.findViewById(R.id.checkBoxRemoveLicense);
        final CheckBox checkBoxEraseRootFolder  =(CheckBox)v.findViewById(R.id.checkBoxEraseRootFolder);
        final CheckBox checkBoxEraseTabFolder   =(CheckBox)v.findViewById(R.id.checkBoxEraseTabFolder);
        // Pre-ticks a checkbox for each option code the server granted (1 license, 2 Tab folder, 3
        // root folder); unknown codes are ignored. The user can still untick boxes, and a null or
        // failing options array leaves all boxes unticked.
        if (maintenenceOptionsList!=null){
            try {
                MaintenenceOptionsModel.opcoes   opcoes[] = maintenenceOptionsList.getOpcoes();
                for (int i=0;i<opcoes.length;i++){
                    if (opcoes[i].getCodOpcao() == OptionsValues.REMOVERLICENCA.label){
                        checkBoxRemoveLicense.setChecked(true);
                    }else if (opcoes[i].getCodOpcao() == OptionsValues.APAGARPASTATAB.label){
                        checkBoxEraseTabFolder.setChecked(true);
                    }else if (opcoes[i].getCodOpcao() == OptionsValues.APAGARPASTARAIZ.label){
                        checkBoxEraseRootFolder.setChecked(true);
                    }
                }
            }catch (Exception e){}
        }
        Button buttonContinuar=(Button)v.findViewById(R.id.buttonContinuar);
        Button buttonDesistir =(Button)v.findViewById(R.id.buttonDesistir);

        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick  (View v) {

                // The dialog is dismissed first, and the tick states are read afterwards; the task
                // runs with what the user left checked, not with what the server sent.
                d.dismiss();

                boolean bRemoveLicense    = checkBoxRemoveLicense.isChecked();
                boolean bEraseTabFolder   = checkBoxEraseTabFolder.isChecked();
                boolean bEraseRootFolder  = checkBoxEraseRootFolder.isChecked();
                // VERIFICAR OPERACOES A SEREM EXECUTADAS
                new doExecuteMaintenceOptionsTask(con, bRemoveLicense, bEraseTabFolder,bEraseRootFolder).execute();
            }
        });

        buttonDesistir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                d.dismiss();

            }
        });

        try {
            // Font loading failures are ignored, so the dialog still shows with the default
            // typeface.
            Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        }catch (Exception e){}

        d.show();

    }

    /**
     * Maps the numeric option codes the server returns to the three maintenance actions; label
     * holds that code.
     */
    private enum    OptionsValues {
        REMOVERLICENCA   (1),
        APAGARPASTATAB   (2),
        APAGARPASTARAIZ  (3);

        public final int label;

        private OptionsValues(int label){

            this.label = label;

        }
    }//================================================================================

    /**
     * Runs the selected maintenance actions off the UI thread behind a progress dialog. Any
     * exception thrown outside the license step is stored in ERROR, and that blocks the restart.
     */
    class doExecuteMaintenceOptionsTask extends AsyncTask<Void, Void, Void>{
    //================================================================================

        Context         ctx ;
        boolean         bRemoveLicense, bEraseTabFolder, bEraseRootFolder;
        Exception       ERROR = null;
        CustomProgressDialog customPd;

        public  doExecuteMaintenceOptionsTask(Context ctx, boolean bRemoveLicense, boolean bEraseTabFolder, boolean bEraseRootFolder) {
            this.ctx                = ctx;
            this.bRemoveLicense     = bRemoveLicense;
            this.bEraseTabFolder    = bEraseTabFolder;
            this.bEraseRootFolder   = bEraseRootFolder;
            customPd            = new CustomProgressDialog(this.ctx);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Executando a manutenção");
            customPd.setMessage("Aguarde alguns instantes enquanto realizamos as operações selecionadas... ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Both folders resolve under external storage; the Tab folder is the "Tab"
            // subdirectory.
            File FolderTab      = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab");
            File FolderRaiz     = new File("" + Environment.getExternalStorageDirectory());

            try {
                // License removal happens only when a token response is already cached with HTTP
                // 200, which holds after a successful options lookup. Its failures are swallowed
                // by the inner catch, so the folder steps still run and the app still restarts.
                if (bRemoveLicense){
                    try {

                        // ->>>>>> VERIFICAR TOKEN <<<<<<<<<<<-
                        if  (Utils.responseToken != null){
                            if (Utils.responseToken.code() == 200) {
                                String sTokenResult    = WebServiceRest.sTokenResult;
                                JSONObject jsonToken    = new JSONObject(sTokenResult);
                                String sTokenValue      = jsonToken.getString("access_token");
                                // Reuses the maintenance token the user typed, which was already
                                // accepted by the options request.
                                int iToken              = Integer.parseInt( editTextToken.getText().toString());
                                String sTerminalMac     = sANDROID_ID;

                                WebServiceRest.getRemoveLicense(sTokenValue, sTerminalMac, iToken);
                            }
                        }
                    }catch (Exception e){}
                }
                if (bEraseTabFolder){
                    Utils.deleteRecursive(FolderTab);
                    Log.d("doExecuteMaintenceOptions", "doExecuteMaintenceOptionsTask EraseFolder Done");
                }
                // The root-folder option is carried out by Utils.deleteXML rather than by a delete
                // on FolderRaiz.
                if (bEraseRootFolder){
                    Utils.deleteXML();
                    Log.d("doExecuteMaintenceOptions", "doExecuteMaintenceOptionsTask EraseRootFolder Done");
                }
            } catch (Exception e) {
                ERROR   = e;
            }
            return null;
        }

        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            try{
                // Made cancelable before dismissal; any dismissal failure is ignored so the result
                // handling below still runs.
                customPd.setCancelable(true);
                customPd.dismiss();
            }catch (Exception e){}
            // Restarts the app through Utils.triggerRebirth only when no exception was recorded;
            // on failure the progress dialog just closes and no message is shown.
            if (ERROR == null){
                Utils.customToast("Reiniciando Dispositivo",ActivityMaintanence.this, false);
                Utils.triggerRebirth(ActivityMaintanence.this);
            }
        }


    }//================================================================================

    //================================================================================
    class getMaintenanceOptionsTask extends AsyncTask<Void, Void, Void>{
    //================================================================================

        Context         ctx ;
        /**
         * sErroMessage collects user-facing failures; a non-empty value in onPostExecute shows a
         * toast instead of the options dialog.
         */
        String          sTerminalMac, sMaintenenceOptions="",sErroMessage = "";
        int             iToken;
        Exception       ERRO = null;
        CustomProgressDialog customPd;
        /**
         * Holds the HTTP response of the maintenance-options request, so its status code and body
         * can be read.
         */
        Response        responseDados = null;

        public  getMaintenanceOptionsTask(Context ctx, String sTerminalMac, int iToken) {
            this.ctx            = ctx;
            this.iToken         = iToken;
            this.sTerminalMac   = sTerminalMac;
            customPd            = new CustomProgressDialog(ctx);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Conectando com o Servidor");
            customPd.setMessage("Validando token digitado... ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            String  sMessage ;
            try {
                // Loads configuration into DBAdapter.CONFIGS, which supplies the company id and
                // web-service password used below.
                dbHelper.getConfigs();
                // VERIFICAR TOKEN VALIDO
                SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String sDataHoje = datetimeFormat.format(new Date());
                // TRATAR TOKEN EXPIRADO
                if (Utils.responseToken==null || sDataHoje.compareTo(WebServiceRest.sTokenDateExpires) > 0){
                    if (Utils.sBody_username.length() == 0) Utils.carregaAcessoApi();

                    // Company id 1 uses a constant password string; every other company uses the
                    // password stored in configuration.
                    if (DBAdapter.CONFIGS.get_cfg_empresa_id()==1){
                        Utils.responseToken = WebServiceRest.getToken("1","YOUR_WS_PASSWORD",Utils.sBody_password,Utils.sBody_grant_type,Utils.sBody_username);
                    }else {
                        Utils.responseToken = WebServiceRest.getToken("" + DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), Utils.sBody_password, Utils.sBody_grant_type, Utils.sBody_username);
                    }
                }

                String  sTokenResult = WebServiceRest.sTokenResult;
                // The message set here does not stop execution. An empty token result makes the
                // JSONObject constructor below throw, so ERRO is set and onPostExecute shows the
                // generic error instead of this message.
                if (sTokenResult.length() == 0) {
                    sErroMessage = "Erro na obtenção do Token de comunicação. Verifique os dados de acesso e Internet";
                }

                JSONObject jsonToken = new JSONObject(sTokenResult);
                String sTokenValue = jsonToken.getString("access_token");
                if  (Utils.responseToken != null){
                    if (Utils.responseToken.code() == 200) {
                    // TRAZER OPCOES DE MANUTENCAO
                        jsonToken           = new JSONObject(sTokenResult);
                        sTokenValue         = jsonToken.getString("access_token");

                        responseDados       = WebServiceRest.getMaintenanceOptions(sTokenValue, sTerminalMac, iToken);
                        // Any non-200 status ends the task early with a message that includes the
                        // status code, so no options are parsed.
                        if(responseDados.code() != 200){
                            sErroMessage    = "Falha ao validar token de manutenção: Código do Erro "+responseDados.code()+"\nVerifique se Token inválido ou  não pertence ao Mac informado ou se Token já foi utilizado";
                            return null;
                            }
                        // ---------------------------------------------------
                        // RETURN MAINTENENCE OPTIONS : Json de Dados
                        // ---------------------------------------------------
                        sErroMessage        = "";
                        // The response body is read once into a string, which is then used for
                        // logging, for the message check and for Gson parsing.
                        sMaintenenceOptions = responseDados.body().string();
                        Log.d("getMaintenanceOptionsTask", "getMaintenanceOptionsTask sMaintenenceOptions "+sMaintenenceOptions);
                        JSONObject  json    = new JSONObject(sMaintenenceOptions);
                        sMessage            = "";
                        try {
                            // A "message" field in the body means the server rejected the request;
                            // when it is absent, the lookup throws and sMessage stays empty, so
                            // the body is treated as the options list.
                            sMessage        = (new JSONObject(sMaintenenceOptions)).getString("message");
                        }catch (Exception e1){}
                        try {
                            if (sMessage.equals("")) {
                                sErroMessage = "";
                                String sMaintenenceOptionsList     = sMaintenenceOptions;
                                Gson gson                               = new Gson();
                                Type       maintenenceOptionsType      = new TypeToken<MaintenenceOptionsModel>() {}.getType();
                                // Replaces the activity-level field that onPostExecute passes to
                                // the confirmation dialog.
                                maintenenceOptionsList                     = gson.fromJson(sMaintenenceOptionsList, maintenenceOptionsType);

                            }else{
                                // The server's message becomes the toast text and is also written
                                // to the log file.
                                sErroMessage = sMessage;
                                Utils.createLogFile("Erro Get Maintenence Options List: Msg "+sErroMessage);
                            }
                        }catch (Exception e) {
                            Log.d("ActivityMaintanence getMaintenanceOptionsTask", "ActivityMaintanence getMaintenanceOptionsTask Response  " + e.getMessage());
                        }
                    }
                }

            }catch (Exception e) {
                // Any exception not caught above, such as from token JSON parsing or the network
                // calls, is recorded here and reported in onPostExecute.
                ERRO = e;
            }
            return null;
        }

        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            try{
                customPd.setCancelable(true);
                customPd.dismiss();

                // A recorded exception takes priority over sErroMessage and clears the cached
                // token, so the next attempt requests a new one.
                if (ERRO != null) {
                    Utils.customToast("Erro ao validar Token Digitado\nVerifique conexão com Internet e tente novamente",ctx,true);
                    Utils.responseToken = null;
                }else{
                    if ( sErroMessage.length() > 0){
                        Utils.customToast(sErroMessage,ActivityMaintanence.this,true);
                    }else{
                        // The dialog opens only when there was no exception and no error message.
                        // This runs on the UI thread, which the dialog needs.
                        ShowDialogMaintenceOptionsconfirmation(ActivityMaintanence.this, maintenenceOptionsList);
                    }

                }
            }catch (Exception e){}
        }

    }//================================================================================

}
