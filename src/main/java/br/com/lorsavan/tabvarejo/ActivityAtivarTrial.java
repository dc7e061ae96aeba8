/*
 * Lets the user enter a licence number and web-service password, then validates this tablet
 * against the web service and stores its configuration locally. Show_GravaRegistro checks both
 * fields and starts LicencaTabletTaskJ. The task saves the credentials and reloads the static
 * CONFIGS. It then fetches the device and branch lists and finds this tablet by its MAC or by a
 * tag built from the Android ID. It writes the matched device, branch, branding and button colours
 * through DBAdapter and downloads logo and screensaver images. onResume clicks the save button by
 * itself when a company id above 1 is known, and onPostExecute reports one of three outcomes: an
 * exception, no matching device, or success.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.ConfigTabletPDV;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.ConfigLayoutJ;
import br.com.lorsavan.tabvarejo.webservicesJson.CoresPDVJ;
import br.com.lorsavan.tabvarejo.webservicesJson.DispositivosJ;
import br.com.lorsavan.tabvarejo.webservicesJson.FiliaisJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import static br.com.lorsavan.tabvarejo.acessorios.Utils.createLogFile;
import static br.com.lorsavan.tabvarejo.acessorios.Utils.createSmallBrandLogo;
import static br.com.lorsavan.tabvarejo.acessorios.Utils.imageDownloadSave;
import static br.com.lorsavan.tabvarejo.acessorios.Utils.removeAccents;
import static br.com.lorsavan.tabvarejo.dm.DBAdapter.CONFIGS;

/**
 * Screen shown during the trial; besides manual entry it can run the licence check unprompted from
 * onResume.
 */
public class ActivityAtivarTrial extends Activity  {
    /**
     * Company id from the "empresa_id" extra; stays 0 when the extra is absent, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private int iEmpresaId ;
    /**
     * Password from the "senha_ws" extra; null when the extra is absent. It is used only if
     * iEmpresaId is above 1.
     */
    private String sSenhaWs ;
    Button btnGravaRegistro ;
    EditText edittextIdEmpresa,  edittextSenhaWebService ;
    /**
     * Opened in onCreate and used by the activity and by the background task, which calls
     * updateRegistro and getConfigs on it from the worker thread.
     */
    private DBAdapter dbHelper;
    /**
     * Made invisible in onPostExecute once the task ends.
     */
    ProgressBar progressBarUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.validar_licenca);

        // Must be opened before onResume, which may start the task at once, and the task writes
        // through this adapter.
        dbHelper = new DBAdapter ( this  );
        dbHelper.open();

        progressBarUpdate = (ProgressBar) findViewById(R.id.progressBarUpdate);
        // Swaps in the circular drawable used for the indeterminate animation.
        Drawable dr = getResources().getDrawable(R.drawable.progressbar_circular);
        progressBarUpdate.setIndeterminateDrawable(dr);

        edittextIdEmpresa = ( EditText ) findViewById ( R.id.editTextIdEmpresa );
        edittextSenhaWebService  = ( EditText ) findViewById ( R.id.editTextSenhaWebService );
        btnGravaRegistro = ( Button ) findViewById ( R.id.buttonGravarRegistro );

        // Toggles whether the password field shows its text.
        CheckBox checkbox_cfg_show_passoword =  (CheckBox) findViewById(R.id.checkBoxShowPassord);
        checkbox_cfg_show_passoword.setOnCheckedChangeListener(new OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                {
                    // Changing the input type moves the cursor, so the selection is put back at
                    // the end of the text.
                    edittextSenhaWebService.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    // set cursor to end of text
                    edittextSenhaWebService.setSelection(edittextSenhaWebService.length());
                }
                else
                {
                    edittextSenhaWebService.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    // set cursor to end of text
                    edittextSenhaWebService.setSelection(edittextSenhaWebService.length());

                }

            }
        });

        TextView tvmac = (TextView) findViewById(R.id.textViewMAC);
        // Builds the 12-character tag: the upper-case Android ID padded with twelve zeros, keeping
        // characters 4 to 15. For example "12AB" becomes "12AB000000000000" and gives
        // "000000000000". The ID needs at least four characters for the padded text to reach 16.
        // The background task builds it the same way, so the tag shown here is the one compared
        // with the server's list.
        String sANDROID_ID =  (Utils.getAndroidID(this).toUpperCase()  + "000000000000").substring(4, 16);
        tvmac.setText("Sua TAG/MAC : " + sANDROID_ID);

        TextView tvpoynt = (TextView) findViewById(R.id.textViewBelvino);
        // The label stays in its layout default state unless Utils reports a Belvino terminal.
        if(Utils.isBelvinoTerminal())
        {
            tvpoynt.setVisibility(View.VISIBLE);
        }

        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // getExtras() is null when no extras were passed. The resulting exception is swallowed, so
        // the fields keep 0 and null.
        try
        {
            iEmpresaId = getIntent().getExtras().getInt("empresa_id");
            sSenhaWs = getIntent().getExtras().getString("senha_ws");
        }
        catch (Exception ex){}

    }
    /**
     * Handler for the three buttons, chosen by view id. Its public void (View) signature is the
     * form a layout onClick attribute requires.
     */
    public void onButtonClick ( View v  )
    {
        switch ( v.getId()  )
        {

            case R.id.buttonAdquiraJa:
                Show_Url(ActivityMain.URL_ADQUIRA_JA);
                break;
            case R.id.buttonContinuarTrial:
                // Closes the screen without setting ActivityMain.BACK_PRESSED_ON_TRIAL, unlike the
                // back key.
                finish();
                break;
            case R.id.buttonGravarRegistro:
                Show_GravaRegistro();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for it.
     */
    private void Show_Url(String sURL){

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sURL));
        startActivity(browserIntent);

    }

    /**
     * Checks the company field first and then the password, focusing the first empty one. Only
     * when both have text does it start a fresh task, since an AsyncTask instance can execute only
     * once.
     */
    public void Show_GravaRegistro()
    {
        if ( edittextIdEmpresa.getText().length() == 0  )
        {
            edittextIdEmpresa.setError("Digite o número do seu licenciamento");
            edittextIdEmpresa.requestFocus();
        }
        else if ( edittextSenhaWebService.getText().length() == 0  )
        {
            edittextSenhaWebService.setError("Digite a senha do WebService");
            edittextSenhaWebService.requestFocus();
        }
        else
        {
            new LicencaTabletTaskJ().execute();
        }

    }

    /**
     * Shows a result dialog: Alert equal to 1 uses the success layout and any other value uses the
     * plain message layout. Its single button dismisses the dialog and finishes the activity, so a
     * successful validation closes this screen.
     */
    public void MessageAlert ( Context context , String Title , String Message, int Alert )
    {
        final Dialog dialog = new Dialog ( context );
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if ( Alert == 1 )
        {
            dialog.setContentView(R.layout.message_success );
        }
        else
        {
            dialog.setContentView(R.layout.message );
        }

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable( android.graphics.Color.TRANSPARENT));
        TextView tvTitle = (TextView) dialog.findViewById ( R.id.tvTitle );
        tvTitle.setText(Title);
        TextView tvMessage = (TextView) dialog.findViewById ( R.id.tvMessage );
        tvMessage.setText(Message);

        Button buttonDialogNeutral = (Button) dialog.findViewById ( R.id.btnNeutral );
        buttonDialogNeutral.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();

    }

    /**
     * Marks in a static flag that the user left the trial screen with the back key, then finishes.
     * It calls finish directly rather than super.onBackPressed.
     */
    @Override
    public void onBackPressed()
    {
        ActivityMain.BACK_PRESSED_ON_TRIAL = true ;
        super.finish();;
    }

    @Override
    protected void onResume ()
    {
        super.onResume();
        try
        {

            // Stored configuration wins over the intent extras. Ids of 0 or 1 never start the
            // check. performClick runs Show_GravaRegistro, so every resume with a known id
            // validates the licence again.
            if ( CONFIGS.get_cfg_empresa_id() > 1 )
            {
                edittextIdEmpresa.setText( CONFIGS.get_cfg_empresa_id() + "" );
                edittextSenhaWebService.setText( CONFIGS.get_cfg_senha_ws() );
                btnGravaRegistro.performClick();
            }
            else  if ( iEmpresaId > 1 )
            {
                edittextIdEmpresa.setText( iEmpresaId + "" );
                edittextSenhaWebService.setText( sSenhaWs );
                btnGravaRegistro.performClick();
            }

        }
        catch (Exception ex)
        {
            // Any failure here, for example before CONFIGS is loaded, is only written to the log
            // file.
            createLogFile("Activate License :" +  ex.toString() );
        }
    }

    /**
     * Inner, non-static task, so it can read the activity's fields and edit texts and show dialogs
     * on the activity.
     */
    class LicencaTabletTaskJ extends AsyncTask<Void, Void, Void> {

        /**
         * Holds the exception that stopped doInBackground. onPostExecute checks it before anything
         * else.
         */
        Exception ERRO = null ;
        /**
         * Starts true and becomes false only when some device entry matches this tablet's MAC or
         * tag.
         */
        boolean ERRO_NO_LICENSE = true ;
        CustomProgressDialog customPd;

        LicencaTabletTaskJ (  )
        {
            // Built on the UI thread when Show_GravaRegistro creates the task, and shown in
            // onPostExecute's counterpart onPreExecute.
            customPd =  new CustomProgressDialog(ActivityAtivarTrial.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Licença de uso ");
            customPd.setMessage( " Consultando/renovando licença de uso  ");
            customPd.show();

        }

        @Override
        protected Void doInBackground (Void... arg0) {

            // These locals carry the defaults that get persisted when no device or branch matches,
            // because updateLicencaTablet runs whether or not a match was found.
            String sANDROID_ID ="" ,  sMac = "", sMacNewValue = "" ;
            int iLojaid = 0  , iRetaguarda   = 0, iNfe = 0,  iInfoShared = 0 ,
                    iCodigoMunicipio = 0, iCodigoUF = 0 , iRedeCard = 0, iBackupSat = 0,
                    iModuloFood = 0 , iSat = 0, iNfse= 0, iLocalImpostos = 1, iModulo_delivery = 0;
            String sDispositivoNome = "";
            String sLojaNome = "Loja Modelo", sNfce_serie = "" , sTipoAmbiente = "",
                    sChaveNfse = "" , sChaveNfce = "" , sCNPJ = "" , sIdToken = "", sTokenNFCE = "" ,
                    sCelulaConsumo = "", sMarcaSat= "NENHUM", sCodSegSat= "" , sChaveACSat= "" ,
                    sSerieSat = "", sNfse_serie = "" ;
            String sIE = "" , sIM = "", sEndereco = "", sEnderecoNumero = "", sBairro = "", sCidade = "",
                    sEstado = "", sEmail = "", sCodCRT = "", sRazaoSocial = "" ,sCabecEstend ="",
                    sRodapeEstend = "", sTelefone = "";
            String sCorBtnCad = "", sCorBtnCfg = "", sCorBtnCon = "",
                    sCorBtnSup = "", sCorBtnSan = "", sCorBtnVen = "",
                    sCorBtnEnc = "", sCorBtnRel = "", sCorBtnSai = "";
            String sNFE_homologacao = "", sNFE_producao = "", sChave_homologacao="", sChave_producao="", sTokenValidador="" ;
            double dTaxaDeliveryPadrao = 0.0;
            String sCep = "";
            // iTimeZone defaults to 24 and is replaced only by a matched branch's value.
            int iTimeout_CTG = 0, iTimeZone = 24, isIFood = 0, iAutoAtendimento = 0 ;
            long lMerchandoId = 0;
            int iFormapagtoIfood = 0 , iUsuarioPdvIfood = 0;
            String sSiclos_control_id = "", sSiclos_Establishment = "";
            String sIntegracoes = "", sFormaPagtoParceiro = "",  sIpCompartilhador = "";
            int isHits = 0, isPartialPaymentAllow = 0, iPontoVendaId = 0;
            int isNfceWeb = 0;
            String sTagAddition = "";

            int isAutoCloseOrderEnabled = 0 ;
            int isSplitPayEnable = 0;
            int isMergeOrderEnable = 0;
            // Default expiry in eight-digit form, the same shape produced below from a server date
            // by cutting it to ten characters and removing hyphens.
            String sCertDtaVencimento = "19000101";

            int isAdditionTaxStandard = 1;
            String sAdditionTaxProductData = "";

            int isSeatNumberEnable = 0;
            String sSeatNumberDescription = "P";
            int isDiscountInFeesEnable = 1 ;
            int isLoyaltyEnable = 1 ;
            int isRepiqueEnable = 0;
            int isLabelPrinterEnable = 0 ;
            int isByPassDocSat = 0 ;
            String detailPrintCloseCashierReport = "";

            // Both identification limits default to 10000 and are replaced only by a matched
            // branch's values.
            int iVlrMaxComIdentificacao = 10000;
            int iVlrMaxSemIdentificacao = 10000;
            int posProfileId = 0;
            int isPrintTaxDiscountFiscaDoc = 1  ;
            int isFiscalPaymentIntegration = 0;
            // Boxed so that null can be stored when no branch matches.
            Boolean correcaoErrosFiscais = null;
            int isForceSelfCheckoutIdentification = 0;
            int isEnableRTTags = 0;

            String issuerFiscalDoc = "BRIRELOR";

            // Same tag derivation as in onCreate, so it matches what the user sees on screen.
            sANDROID_ID = (Utils.getAndroidID( ActivityAtivarTrial.this ).toUpperCase()  + "000000000000").substring(4, 16);

            sMac = Utils.getMacAddress(ActivityAtivarTrial.this).replace(":", "").toUpperCase();
            // This value replaces the one from getMacAddress, so only getMacAddr's result, without
            // colons and in upper case, reaches the device comparison.
            sMac = Utils.getMacAddr().replace(":", "").toUpperCase();

            try
            {

                // Saves the typed credentials and reloads CONFIGS so the following web-service
                // calls use them. Non-numeric company text makes Integer.valueOf throw, which
                // lands in the outer catch and sets ERRO.
                dbHelper.updateRegistro(  Integer.valueOf( edittextIdEmpresa.getText().toString() ), edittextSenhaWebService.getText().toString() );
                dbHelper.getConfigs();

                // Both lists are needed; a failure in either call skips every later step through
                // the outer catch.
                DispositivosJ[] dispositivosj = WebServiceJson.getDispositivos(CONFIGS.get_cfg_empresa_id(), CONFIGS.get_cfg_senha_ws() );
                FiliaisJ[] filiaisj = WebServiceJson. listaFiliais(CONFIGS.get_cfg_empresa_id(), CONFIGS.get_cfg_senha_ws() );

                // Kept in its own try so a failed config call only leaves
                // detailPrintCloseCashierReport empty.
                try
                {
                    ConfigTabletPDV configTabletPDVj =  WebServiceJson.getConfigTabletPDV(CONFIGS.get_cfg_empresa_id(), CONFIGS.get_cfg_senha_ws() );
                    detailPrintCloseCashierReport = configTabletPDVj.getFechamentoOperador();
                }
                catch (Exception ex)
                {
                    createLogFile("Erro ao obter configTabletPDV parametros");
                }

                // Every entry is checked against both the MAC and the tag, and each match
                // overwrites the previous one. If the MAC matches entry 2 and the tag matches
                // entry 5, entry 5's values are kept; if both hit the same entry, sMacNewValue
                // ends as the tag.
                for ( int i = 0; i < dispositivosj.length; i++ )
                {

                    if ( sMac.equals(dispositivosj[i].getMac())  )
                    {
                        sMacNewValue = sMac;
                        iLojaid = dispositivosj[i].getLoja();
                        sLojaNome = dispositivosj[i].getLojanome() ;
                        iRetaguarda = dispositivosj[i].isRetaguarda()?1:0;
                        iNfe = dispositivosj[i].isNfe()?1:0;
                        sNfce_serie = dispositivosj[i].getSerie()+"";
                        iInfoShared = dispositivosj[i].isInfocompartilhada()?1:0;
                        sTipoAmbiente = dispositivosj[i].getTipoambiente();
                        sChaveNfse = dispositivosj[i].getChavenfse();
                        sChaveNfce = dispositivosj[i].getChavenfce();
                        iRedeCard = dispositivosj[i].isClienterede()?1:0;
                        iModuloFood = dispositivosj[i].isModulofood()?1:0;
                        sCelulaConsumo = dispositivosj[i].getCelulaconsumo();
                        iSat = dispositivosj[i].isSat()?1:0;
                        sSerieSat = dispositivosj[i].getSeriesat()+"";
                        sMarcaSat = dispositivosj[i].getMarcasat();
                        sCodSegSat = dispositivosj[i].getCodsegsat();
                        sChaveACSat = dispositivosj[i].getChaveacsat();
                        iBackupSat = dispositivosj[i].isBackupSat()?1:0;
                        iNfse = dispositivosj[i].isNfse()?1:0;
                        sNfse_serie = dispositivosj[i].getSerienfse()+"";
                        sDispositivoNome = dispositivosj[i].getNome()+"";
                        isIFood = dispositivosj[i].isIfood()?1:0;
                        iAutoAtendimento = dispositivosj[i].getAutoatendimento() ;
                        sSiclos_control_id = dispositivosj[i].getSiclos_control_id();
                        sIpCompartilhador = dispositivosj[i].getIplocal();

                        iPontoVendaId = dispositivosj[i].getCodpontovenda();
                        isNfceWeb = dispositivosj[i].isNfce_web() ?1:0;
                        posProfileId = dispositivosj[i].getCodPerfil();

                        // Any single match is enough to mark the licence as found.
                        ERRO_NO_LICENSE = false ;
                    }

                    if ( sANDROID_ID.equals(dispositivosj[i].getMac())  )
                    {

                        sMacNewValue = sANDROID_ID;
                        iLojaid = dispositivosj[i].getLoja();
                        sLojaNome = dispositivosj[i].getLojanome() ;
                        iRetaguarda = dispositivosj[i].isRetaguarda()?1:0;
                        iNfe = dispositivosj[i].isNfe()?1:0;
                        sNfce_serie = dispositivosj[i].getSerie()+"";
                        iInfoShared = dispositivosj[i].isInfocompartilhada()?1:0;
                        sTipoAmbiente = dispositivosj[i].getTipoambiente();
                        sChaveNfse = dispositivosj[i].getChavenfse();
                        sChaveNfce = dispositivosj[i].getChavenfce();
                        iRedeCard = dispositivosj[i].isClienterede()?1:0;
                        iModuloFood = dispositivosj[i].isModulofood()?1:0;
                        sCelulaConsumo = dispositivosj[i].getCelulaconsumo();
                        iSat = dispositivosj[i].isSat()?1:0;
                        sSerieSat = dispositivosj[i].getSeriesat()+"";
                        sMarcaSat = dispositivosj[i].getMarcasat();
                        sCodSegSat = dispositivosj[i].getCodsegsat();
                        sChaveACSat = dispositivosj[i].getChaveacsat();
                        iBackupSat = dispositivosj[i].isBackupSat()?1:0;
                        iNfse = dispositivosj[i].isNfse()?1:0;
                        sNfse_serie = dispositivosj[i].getSerienfse()+"";
                        sDispositivoNome = dispositivosj[i].getNome()+"";
                        isIFood = dispositivosj[i].isIfood()?1:0;

                        iAutoAtendimento = dispositivosj[i].getAutoatendimento() ;
                        sSiclos_control_id = dispositivosj[i].getSiclos_control_id();
                        sIpCompartilhador = dispositivosj[i].getIplocal();

                        iPontoVendaId = dispositivosj[i].getCodpontovenda();
                        isNfceWeb = dispositivosj[i].isNfce_web() ?1:0;
                        posProfileId = dispositivosj[i].getCodPerfil();

                        ERRO_NO_LICENSE = false ;

                    }

                }

                // Picks the branch whose code equals the matched store id. Without a device match
                // iLojaid is still 0, and the guard below keeps a branch with code 0 from being
                // used.
                for ( int i = 0; i < filiaisj.length; i++ )
                {
                    if ( filiaisj[i].getCodigo() == iLojaid )
                    {
                        if(  !ERRO_NO_LICENSE)
                        {

                            iLojaid = filiaisj[i].getCodigo();
                            sCNPJ = filiaisj[i].getCnpj();

                            sIE = filiaisj[i].getIestadual();
                            sIM = filiaisj[i].getInc_municipal() ;
                            sEndereco = filiaisj[i].getEnder() ;
                            sEnderecoNumero = filiaisj[i].getNumeroendereco();
                            sBairro = filiaisj[i].getBairro();
                            sCidade  = filiaisj[i].getCidade();
                            sEstado  = filiaisj[i].getEstado();
                            sEmail  = filiaisj[i].getEmail();
                            sTelefone  = filiaisj[i].getTelefone();
                            iCodigoMunicipio  = filiaisj[i].getCodigomunicipio();
                            sCodCRT  = filiaisj[i].getCodcrt();
                            iCodigoUF  = filiaisj[i].getNumerouf();
                            sRazaoSocial  = filiaisj[i].getRazaosocial();
                            sCabecEstend  = filiaisj[i].getCabecNota();
                            sRodapeEstend  = filiaisj[i].getRodapeNota();

                            iLocalImpostos  = filiaisj[i].getLocalImpostos();

                            // The token pair is chosen by the exact environment text. Any other
                            // value leaves sIdToken and sTokenNFCE empty.
                            if ( filiaisj[i].getTipoambiente().equals("Homologação") )
                            {
                                sIdToken = filiaisj[i].getIdtokenH();
                                sTokenNFCE = filiaisj[i].getTokenH();
                            }
                            else if ( filiaisj[i].getTipoambiente().equals("Produção") )
                            {
                                sIdToken = filiaisj[i].getIdtokenP();
                                sTokenNFCE = filiaisj[i].getTokenP();
                            }

                            sNFE_homologacao = filiaisj[i].getNFE_homologacao() ;
                            sNFE_producao = filiaisj[i].getNFE_producao() ;
                            sChave_homologacao = filiaisj[i].getURLQrCodeHomologacao() ;
                            sChave_producao = filiaisj[i].getURLQrCodeProducao() ;
                            sTokenValidador = filiaisj[i].getTokenValidador() ;

                            iModulo_delivery = filiaisj[i].isModulodelivery()?1:0;
                            dTaxaDeliveryPadrao = filiaisj[i].getTaxapadraodelivery();
                            sCep = filiaisj[i].getCep();

                            iTimeout_CTG = filiaisj[i].getTimeout_CTG() ;
                            iVlrMaxComIdentificacao = filiaisj[i].getVlrMaxComIdentificacao();
                            iVlrMaxSemIdentificacao = filiaisj[i].getVlrMaxSemIdentificacao();

                            iTimeZone = filiaisj[i].getTimeZone() ;
                            lMerchandoId = filiaisj[i].getMerchantId();

                            iFormapagtoIfood = filiaisj[i].getFormaPagamentoIfood();
                            iUsuarioPdvIfood = filiaisj[i].getUsuarioPDVIfood();

                            sSiclos_Establishment = filiaisj[i].getSiclos_Establishment();

                            Gson gson = new GsonBuilder().create();
                            // The integrations array is stored as serialized by Gson, separately
                            // from the payment-method JSON built below.
                            sIntegracoes = gson.toJson(filiaisj[i].getIntegracoes());

                            FiliaisJ.integracoes[] integracoesFilial = filiaisj[i].getIntegracoes();

                            JSONArray ja = new JSONArray();
                            JSONObject jo = null;

                            // For each partner integration, asks the service for that partner's
                            // payment methods, using the store id currently in CONFIGS. new
                            // JSONArray throws if the reply is not a JSON array, which aborts the
                            // whole task through the outer catch.
                            for(  int i2 = 0; i2 < integracoesFilial.length; i2++ )
                            {

                                String sformapagtoparceiroJ = WebServiceJson.getFormaPagtoPDV_ParceiroJ(CONFIGS.get_cfg_empresa_id(),
                                        CONFIGS.get_cfg_loja_id(), CONFIGS.get_cfg_senha_ws(), integracoesFilial[i2].getCodempresaparceira());
                                // create json

                                jo = new JSONObject();
                                // Each element pairs the integration's fields with its payment
                                // list under the key "formaPagto".
                                jo.put("codempresaparceira", integracoesFilial[i2].getCodempresaparceira());
                                jo.put("enabled", integracoesFilial[i2].isEnabled() );
                                jo.put("MerchantId",integracoesFilial[i2].getMerchantId());
                                jo.put("FormaPagamento", integracoesFilial[i2].getFormaPagamento());
                                jo.put("UsuarioPDV",  integracoesFilial[i2].getUsuarioPDV());
                                jo.put( "formaPagto", new JSONArray ( sformapagtoparceiroJ ) );

                                ja.put(jo);

                            }

                            Log.d("Json FormaPagtoParceiroPDV", "Json FormaPagtoParceiroPDV " + ja.toString());
                            // Saved as one JSON array string, one object per integration in server
                            // order.
                            sFormaPagtoParceiro = ja.toString() ;

                            String[] simgAutoAtendimento = filiaisj[i].getImgAutoAtendimento();
                            // Image failures are only logged, so licensing continues. The files
                            // are numbered by position with two digits: screensaver00.jpg,
                            // screensaver01.jpg and so on, inside Tab/Imagens on external storage.
                            try
                            {
                                File path_screensaver;
                                for ( int i2 = 0; i2 < simgAutoAtendimento.length; i2++)
                                {

                                    File path = new File(Environment.getExternalStorageDirectory() + File.separator);
                                    path_screensaver = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator +"Imagens"+ File.separator);
                                    Utils.imageDownloadSavewPath(simgAutoAtendimento[i2], "screensaver" + String.format("%02d", i2) + ".jpg", path_screensaver);

                                }

                            }
                            catch (Exception ex)
                            {
                                Log.e("LicencaTabletTaskJ", "LicencaTabletTaskJ " + ex.getMessage() );
                            }

                            isHits =  filiaisj[i].isHits() ?1:0;
                            isPartialPaymentAllow = filiaisj[i].isRecebimentoParcial()?1:0;

                            String sLabelAcrescimos = filiaisj[i].getLabelAcrescimos();
                            // Strips single quotes, commas and semicolons from the label. For
                            // example "Taxa, 'extra';" becomes "Taxa extra".
                            sTagAddition = sLabelAcrescimos.replace("\'", "").replace(",", "").replace(";", "");

                            isAutoCloseOrderEnabled = filiaisj[i].isEncerramentoAutomatico() ? 1 : 0 ;
                            isSplitPayEnable = filiaisj[i].isDivisaoCupomFiscal() ? 1 : 0 ;
                            isMergeOrderEnable = filiaisj[i].isJuntaficha() ? 1 : 0 ;
                            try
                            {
                                // The outer catch covers the getter. The inner one keeps the raw
                                // value, or null, when it is shorter than ten characters or null.
                                sCertDtaVencimento = filiaisj[i].getCertDtaVencimento();
                                try
                                {
                                    sCertDtaVencimento = sCertDtaVencimento.substring(0,10).replace("-","");
                                }
                                catch (Exception ex){}
                            }
                            catch (Exception ex){}

                            isAdditionTaxStandard = filiaisj[i].isAcrescimoPadrao()?1:0 ;

                            isSeatNumberEnable  = filiaisj[i].isPedeLugarMesa() ? 1 : 0 ;
                            // Concatenating "" turns a null label into the text "null" before
                            // accents are removed.
                            sSeatNumberDescription = removeAccents(filiaisj[i].getLabelLugarMesa() +"");
                            isDiscountInFeesEnable = filiaisj[i].isDescontoIncideAcrescimo() ? 1 : 0 ;

                            isLoyaltyEnable = filiaisj[i].isFidelidade()?1:0  ;
                            isRepiqueEnable = filiaisj[i].isPermiteRepique()?1:0  ;
                            isLabelPrinterEnable = filiaisj[i].isEtiquetaproducao()?1:0  ;
                            isByPassDocSat = filiaisj[i].isByPassDocSat()?1:0  ;

                            isPrintTaxDiscountFiscaDoc = filiaisj[i].isExibeAcrescimoDescontoCupomFiscal()?1:0  ;
                            isFiscalPaymentIntegration = filiaisj[i].isMeioPagamentoNFCe() ?1:0;
                            correcaoErrosFiscais = filiaisj[i].getCorrecaoErrosFiscais();
                            isForceSelfCheckoutIdentification = filiaisj[i].isIdentificacaoObrigatoriaAutoAtendimento() ? 1 : 0;
                            isEnableRTTags = filiaisj[i].isHabilitatagsReformaTributaria() ?1:0;
                            issuerFiscalDoc = filiaisj[i].getResponsavelEmissaoNFCe();

                        }

                    }

                }

                // The additional-charge product data is fetched only when the branch does not use
                // the standard charge. Fetch failures leave it empty.
                if ( isAdditionTaxStandard == 0 )
                {
                    try
                    {
                        boolean isBelvino = false;
                        // The flag is true for any of the listed terminal types or for Android
                        // above Lollipop, and is passed to the service call.
                        if ( Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal()  || Utils.isAndroidHigherLolliPop() )
                            isBelvino = true;

                        sAdditionTaxProductData  = WebServiceJson.getProdutoAcrescimo(CONFIGS.get_cfg_empresa_id(),
                                CONFIGS.get_cfg_loja_id(), isBelvino);

                    }
                    catch (Exception ex)
                    {
                    }
                }

                // Overwritten below from the layout's unit flag before it is written.
                int iUnidade = 1;
                // A second adapter instance does the bulk writes, while dbHelper is used for the
                // raw SQL and the final reload.
                DBAdapter  mDB = new DBAdapter(ActivityAtivarTrial.this);
                mDB.open();
                // Writes the matched device and branch values, or the defaults when nothing
                // matched.
                mDB.updateLicencaTablet(sMacNewValue,iLojaid,sLojaNome, iRetaguarda, iNfe, sNfce_serie,
                        iInfoShared, sTipoAmbiente, sChaveNfse, sChaveNfce, sCNPJ,
                        sIE , sIM, sEndereco, sBairro, sCidade,
                        sEstado, sEmail, iCodigoMunicipio,  sCodCRT, iCodigoUF,
                        sRazaoSocial, sIdToken, sTokenNFCE, iRedeCard,  iModuloFood,
                        sCelulaConsumo, iSat, sMarcaSat, sSerieSat, sCodSegSat, sChaveACSat, iNfse, sNfse_serie,
                        iBackupSat, sCabecEstend, sRodapeEstend, iLocalImpostos,
                        sDispositivoNome,sEnderecoNumero,
                        sNFE_homologacao, sNFE_producao, sChave_homologacao, sChave_producao,sTokenValidador,
                        iModulo_delivery, dTaxaDeliveryPadrao,sCep,iTimeout_CTG,
                        iVlrMaxComIdentificacao,iVlrMaxSemIdentificacao,iTimeZone,isIFood, lMerchandoId,
                        iFormapagtoIfood, iUsuarioPdvIfood ,sTelefone , sSiclos_Establishment , sSiclos_control_id,
                        sIntegracoes, sFormaPagtoParceiro , sIpCompartilhador, isHits, iPontoVendaId, isNfceWeb,
                        iAutoAtendimento, isPartialPaymentAllow, sTagAddition,  isAutoCloseOrderEnabled , isSplitPayEnable, isMergeOrderEnable, sCertDtaVencimento,
                        isAdditionTaxStandard, sAdditionTaxProductData, isSeatNumberEnable, sSeatNumberDescription, isDiscountInFeesEnable ,
                        isLoyaltyEnable, isRepiqueEnable, isLabelPrinterEnable, isByPassDocSat, detailPrintCloseCashierReport, posProfileId, isPrintTaxDiscountFiscaDoc,
                        isFiscalPaymentIntegration, correcaoErrosFiscais, isForceSelfCheckoutIdentification, isEnableRTTags, issuerFiscalDoc);


                // Layout is requested for the matched store id, which is 0 when no device matched.
                ConfigLayoutJ configlayoutjloja =  WebServiceJson.getConfigLayoutLoja(CONFIGS.get_cfg_empresa_id(), iLojaid, CONFIGS.get_cfg_senha_ws() );

                CoresPDVJ[] corespdvj = configlayoutjloja.getCoresPDV();
                String sJsonLayoutMetadado = "";
                try
                {
                    Gson gson = new GsonBuilder().create();
                    // If serialization fails, the metadata stays empty and the colour columns are
                    // still filled.
                    sJsonLayoutMetadado = gson.toJson(corespdvj);
                }
                catch (Exception ex){}

                // Each name is upper-cased and tested by substring, so one entry can set several
                // colours and later entries overwrite earlier ones. Colours are stored upper case
                // without '#', so "#ff8800" becomes "FF8800". Names containing "FUNDO" go into
                // sCorBtnSup.
                for (int i = 0; i < corespdvj.length; i++) {

                    if ( corespdvj[i].getNome().toUpperCase().contains("CADASTRO") ) {
                        sCorBtnCad = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    }

                    if ( corespdvj[i].getNome().toUpperCase().contains("CONFIGURA") ) {
                        sCorBtnCfg = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    }

                    if ( corespdvj[i].getNome().toUpperCase().contains("CONSULTA") ) {
                        sCorBtnCon = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    }

                    if ( corespdvj[i].getNome().toUpperCase().contains("FUNDO") ) {
                        sCorBtnSup = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    }

                    if ( corespdvj[i].getNome().toUpperCase().contains("SANGRIA") ) {
                        sCorBtnSan = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    }

                    if ( corespdvj[i].getNome().toUpperCase().contains("VENDA") ) {
                        sCorBtnVen = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    }

                    if ( corespdvj[i].getNome().toUpperCase().contains("ENCERRA") ) {
                        sCorBtnEnc = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    }

                    if ( corespdvj[i].getNome().toUpperCase().contains("RELATORIO") ) {
                        sCorBtnRel = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    }

                    if ( corespdvj[i].getNome().toUpperCase().contains("SAIR") ) {
                        sCorBtnSai = corespdvj[i].getBackground().toUpperCase().replaceAll("#", "");
                    }

                }

                // Stores the branding data returned with the store layout.
                mDB.updateLicencaOEM(
                        configlayoutjloja.getCodigo(), configlayoutjloja.getLogoHome(), configlayoutjloja.getCor(),configlayoutjloja.getNomePDV(), configlayoutjloja.getNomeCloud(),
                        configlayoutjloja.getTermoAdesao(), configlayoutjloja.getAvisos(), configlayoutjloja.getInstrucoes(), configlayoutjloja.getCodRef(),
                        configlayoutjloja.getLogoPDV(), configlayoutjloja.getIcone(), configlayoutjloja.getNomeAplicativo(), configlayoutjloja.getLogoTablet(),
                        configlayoutjloja.getFoneComercial(), configlayoutjloja.getFoneSuporte(), configlayoutjloja.getEmail(), configlayoutjloja.getSkype(),
                        configlayoutjloja.getSite(), configlayoutjloja.getImgCabecCupom());

                mDB.updateConfigCoresPDV(sCorBtnCad,sCorBtnCfg,sCorBtnCon,sCorBtnSup,sCorBtnSan,
                        sCorBtnVen,sCorBtnEnc,sCorBtnRel,sCorBtnSai, sJsonLayoutMetadado);

                // Reloads CONFIGS so the logo and icon URLs just written are the ones read by the
                // downloads below.
                try
                {
                    mDB.getConfigs();
                }
                catch (Exception ex){}

                imageDownloadSave ( CONFIGS.get_cfg_oem_logo_pdv() , "logoPDV.png");
                imageDownloadSave ( CONFIGS.get_cfg_oem_logo_home() , "logoHome.png");
                imageDownloadSave ( CONFIGS.get_cfg_oem_logo_tablet() , "logoTablet.png");

                try
                {
                    // Runs after the logos are downloaded; its failures are ignored.
                    createSmallBrandLogo ();
                }
                catch (Exception ex){}

                imageDownloadSave ( CONFIGS.get_cfg_oem_icone() , "icone.png");
                imageDownloadSave ( CONFIGS.get_cfg_logo_marca() , "logoMarca.png");

                Utils.doStampPhoneLogo(configlayoutjloja.isIsUnidade(),configlayoutjloja.getFoneComercial(), ActivityAtivarTrial.this);

                try
                {
                    iUnidade =    configlayoutjloja.isIsUnidade() ? 1 : 0 ;
                    // Raw update without a WHERE clause, so every row of configuracao gets the
                    // unit flag.
                    dbHelper.execSQLCRUD( "update configuracao set cfg_is_unidade = " + iUnidade );
                }
                catch (Exception ex)
                {
                    Log.e("ActivityTrial LicencaTabletTaskJ" , "ActivityTrial LicencaTabletTaskJ error :" + ex.getMessage());
                }

                // Final reload so the rest of the app sees every value written above.
                dbHelper.getConfigs();

            }
            catch ( Exception ex )
            {
                // Any exception here stops the remaining steps, but writes already done stay in
                // the database.
                ERRO = ex ;
                Log.e("Erro listaFiliais", "Erro:" + Log.getStackTraceString(ex));
                createLogFile("Erro ListaFiliais " + Log.getStackTraceString(ex));
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // SUCCESS equals the value MessageAlert treats as the success layout.
            final int  SUCCESS = 1, ERROR = 3 ;

            customPd.dismiss();
            progressBarUpdate .setVisibility ( View.INVISIBLE );

            // An exception takes precedence over the match result, so a failure after a device
            // matched is still reported as an error.
            if ( ERRO  != null )
            {
                Messages.MessageAlert(ActivityAtivarTrial.this, " Erro na obtenção da licença",
                        " Desculpe-nos pois houve um erro ao atualizar sua licença \n" +
                                " Informe-nos a mensagem de erro a seguir mas antes faça as " +
                                "checagens sugeridas  \n\n" +
                                " 1 - Verifique dados da empresa, loja , " +
                                "terminal e senha ws em 'Registro do Sistema'\n" +
                                " 2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n" +
                                " 3 - Verifique se possui conexão com Internet " +
                                "(navegue em algum site, por exemplo ) \n\n" );
                createLogFile("License :" + ERRO.toString());
            }
            else if ( ERRO_NO_LICENSE  )
            {
                Messages.MessageAlert(ActivityAtivarTrial.this, " Erro na obtenção da licença",
                        " Licença para seu tablet não foi encontrada \nEntre em contato com nosso suporte", ERROR );
            }
            else
            {
                // Uses the activity's own MessageAlert so that closing the success dialog also
                // finishes this screen.
                MessageAlert(ActivityAtivarTrial.this, " Validação de Licença",
                        " Licença validada com sucesso \n Aprecie todos os recursos disponíveis agora", SUCCESS );
            }

        }

    }

}
