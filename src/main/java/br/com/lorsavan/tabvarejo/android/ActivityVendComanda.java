/*
 * Screen where the operator picks a table or tab number and opens that ticket in ActivityVen,
 * either for new orders or for payment. The number can come from the keypad, the text field, a
 * grid tile, a barcode scan or a contactless card. On a terminal that shares data with a server,
 * ticketListaTask copies the server's open tickets into the local venda tables, and
 * ticketSemaforoTask checks and writes a venda_lock row so a number held by another station is
 * refused; Show_Done waits for both tasks on a worker thread and then calls itself again. A pop-up
 * menu leads to documents, reprints, the cash drawer and the admin functions of the configured
 * card-payment app, whose results come back through onActivityResult and are printed by PrintTask.
 * The static fields dbHelper, textviewcomanda and perfil are filled in onCreate and used by the
 * static setTicket and the other callbacks, so onCreate must run first.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lorsavan.comunicacao.sunmi.CheckCardCallbackV2Wrapper;
import br.com.lorsavan.tabvarejo.ActivityLogin;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVenPainelDoc;
import br.com.lorsavan.tabvarejo.ActivityVenUltImpressoes;
import br.com.lorsavan.tabvarejo.ActivityVendBarCodeScanner;
import br.com.lorsavan.tabvarejo.ActivityVendConsultaSAT;
import br.com.lorsavan.tabvarejo.ActivityVendCustomerSignedBill;
import br.com.lorsavan.tabvarejo.ActivityVendDevolucao;
import br.com.lorsavan.tabvarejo.BackGroundTask;
import br.com.lorsavan.tabvarejo.CaptureActivity;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.HealthCheckInternetTask;
import br.com.lorsavan.tabvarejo.acessorios.Keyboard;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.cielo.MifareCieloBroadcastReceiver;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Perfil;
import br.com.lorsavan.tabvarejo.dm.TicketListaAdapter;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;
import br.com.lorsavan.tabvarejo.vero.ActivityTransactionHistoryVero;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import com.calvotro.sdk.v3.scanner.BarcodeResult;
import com.calvotro.sdk.v3.scanner.BarcodeScanner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityVendComanda extends Activity {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult. The
     * 50x codes go with the intent built in ShowTefAdminSitef, the 80x codes with
     * ShowTefAdminSalesApp, and 705 and 706 with the transaction history screen and the refund
     * that may follow it.
     */
    public static final int REQUESTCODE_MSITEF = 501 ;
    public static final int REQUESTCODE_MSITEF_CANCELAMENTO = 502 ;
    public static final int REQUESTCODE_MSITEF_FUNCAO = 503 ;
    public static final int REQUESTCODE_MSITEF_REIMPRESSAO = 504 ;
    public static final int REQUESTCODE_SALES_APP = 801 ;
    public static final int REQUESTCODE_SALES_APP_CANCELAMENTO = 802 ;
    public static final int REQUESTCODE_SALES_APP_FUNCAO = 803 ;
    public static final int REQUESTCODE_SALES_APP_REIMPRESSAO = 804 ;
    public static final int REQUESTCODE_VERO_HISTORICO = 705 ;
    public static final int REQUESTCODE_VERO_ESTORNO = 706 ;
    /**
     * Carries the NSU from the history result to the refund result. It is set when the history
     * screen returns ESTORNO, and it is read in the REQUESTCODE_VERO_ESTORNO case, which takes the
     * NSU from this field and not from the returned intent.
     */
    private String sNsuEstornoVero = "";
    /**
     * Request code for every scanner activity started from the scan menu item. Its result becomes
     * the ticket number only when it is 1 to 6 characters long and parses as an int.
     */
    private final int TABLE_BAR_CODE = 1001;
    private final int REQUESTCODE_STONE = 201;
    public static final int REQUESTCODE_STONE_SDK = 202;
    private final int REQUESTCODE_SUMUP = 300;
    private final int REQUESTCODE_VENDMEIOPAGAMENTO = 400;

    static final String TAG = "nfc_test";
    String TAG_RESULTADO  = "resultado";

    /**
     * nfcAdapter is set in startNFCAdapter and again in onCreateOptionsMenu. pendingIntent is
     * built only when an adapter exists, and it reopens this same activity with SINGLE_TOP, so a
     * scanned tag arrives in onNewIntent.
     */
    NfcAdapter nfcAdapter;
    PendingIntent pendingIntent;
    SwipeRefreshLayout mswipelayout;
    MifareCieloBroadcastReceiver mifareCieloReceiver;
    /**
     * Last card serial read, as a decimal number. The card callbacks write it off the UI thread,
     * and the Runnables they post read it back to show its last six digits.
     */
    long uuidMifare=0;

    /**
     * Static so that the static setTicket can reach the database and other code can reach the
     * number field. onCreate replaces them each time it runs, so they always point at the views of
     * the most recently created instance.
     */
    private static DBAdapter dbHelper;
    private static TextView textviewcomanda ;
    private static Perfil perfil;
    private Typeface typeface;
    private Typeface typefaceCondensed;
    private EditText editTextInformeComanda;
    /**
     * Screen size in pixels, normalised in onCreate so that iwidth holds the longer side and
     * iheight the shorter one in either orientation. Show_GridTicket and Show_PopUp size their
     * views from these two values.
     */
    private int iheight=0;
    private int iwidth=0;
    private Button btndone;
    /**
     * Final, so it is created in the constructor. It is registered in onStart and unregistered in
     * onStop, and only on the two handheld types tested there, whose scanner SDK sends its results
     * as broadcasts.
     */
    private final BroadcastReceiver mBarcodeReceiver;

    private ImageButton btn_teclado_or_mapa ;
    private TextView tv_teclado_or_mapa ;
    private PopupWindow popup=null;
    /**
     * True while the numeric keypad is shown and the table map is hidden. Only ToggleButtonMapa
     * changes it. It starts false, so the first toggle in onCreate shows the keypad.
     */
    private boolean b_numeric_pad = false;
    /**
     * Time of the last back press. It is static, so it survives a recreated activity. A second
     * press within 2000 ms of this time leaves the screen.
     */
    private static long back_pressed;
    public ActivityVendComanda() {

        mBarcodeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Parses the scanned text as an int, so leading zeros are dropped: a barcode of
                // 000042 shows 42. A code that is not numeric, or that is beyond the int range,
                // throws NumberFormatException and only shows the toast, leaving the field as it
                // was.
                BarcodeResult br = new BarcodeResult(intent);
                String msg = "Received scan with result Clover" + br.getBarcode();
                Log.d("CloverBarCode", msg);
                try {
                    int iTableNumber = Integer.parseInt(br.getBarcode());
                    textviewcomanda.setText("" + iTableNumber);
                    // performClick triggers the click handler the layout gives buttonDone.
                    // onClickTeclado handles that id by calling Show_Done, so every input source
                    // funnels into the same path.
                    btndone.performClick();
                    //limpa o editText
                    editTextInformeComanda.setText("");
                } catch (Exception e) {
                    Utils.customToast("Código deve ser numérico e menor que [999 999]: '" + br.getBarcode() + "'", ActivityVendComanda.this, true);
                }


            }
        };

    }

    /**
     * Builds the screen in a fixed order: views, database, profile, cleanup of empty tickets,
     * grid, text field, swipe refresh, then the phone layout. The main part sits in one try, so an
     * exception at any step is written to the log file and skips every later step of that block,
     * though the NFC setup below still runs.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {


        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ven_comanda);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            typefaceCondensed = Typeface.createFromAsset(getAssets(),"fonts/RobotoCondensed-Regular.ttf");
            textviewcomanda = (TextView) findViewById(R.id.textviewvalor);
            textviewcomanda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTextInformeComanda.requestFocus();
                }
            });
            btndone = ( Button) findViewById(R.id.buttonDone);
            textviewcomanda.setText("");
            // The DBAdapter opened here is shared through the static dbHelper by every other
            // method and inner task. onResume and fixOrderPendingPayment reopen it if they find it
            // closed.
            dbHelper=new DBAdapter(this);
            dbHelper.open();
            // Permission profile of the logged user, read once here. Show_PopUp later uses it to
            // enable or disable its buttons.
            perfil=dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());

            //perfil com modulo exclusivo: desabilita botoes de Módulo Balcão e Módulo Delivery
            if (perfil.get_perf_modulo_exclusivo()==1 ){
                // A profile whose perf_modulo_exclusivo is 1 is kept on this screen: the counter
                // and delivery buttons are disabled. The delivery block at the end of the try
                // still sets their visibility from the config.
                ImageButton imgbtnBalcao = (ImageButton)findViewById(R.id.imagebtn_modulo_balcao);
                Utils.setImageButtonEnabled(this, false, imgbtnBalcao, R.drawable.btn_modulo_balcao);

                ImageButton imagebtn_modulo_delivery = (ImageButton)findViewById(R.id.imagebtn_modulo_delivery);
                Utils.setImageButtonEnabled(this, false, imagebtn_modulo_delivery, R.drawable.ic_delivery);

            }

            TextView textviewInformeComanda=(TextView) findViewById(R.id.textInformeComanda);
            // Prompt and hint use the configured ticket label, lowercased. For example, a label of
            // Mesa shows 'Informe mesa'.
            textviewInformeComanda.setText("Informe " + dbHelper.getConfigs().get_cfg_modulo_food_tag().toLowerCase());

            textviewcomanda.setHint("Informe " + dbHelper.getConfigs().get_cfg_modulo_food_tag().toLowerCase());

            // Seta o titulo da propria activity
            setTitle("  ["+ DBAdapter.USER_LOGGED.get_usua_nome() +" ]  ");
            //caso seja SC...
            try {
                // With the state 'SC' in the config, the title becomes a warning instead of the
                // user name. If the state is null, the exception is swallowed here and the user
                // name title stays.
                if (DBAdapter.CONFIGS.get_cfg_end_uf().toUpperCase().equals("SC")){
                    setTitle("MENU FISCAL INACESSÍVEL"+"NESTA TELA  ["+ DBAdapter.USER_LOGGED.get_usua_nome() +"]");
                }
            }catch (Exception ignored){

            }



            //muda a cor da barra de titulo da ActivityVendComanda para Ocre escuro
            ActionBar actionBar = getActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ocre_dark)));


            //get  tablet resolution
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics( displaymetrics );

            iheight               = displaymetrics.heightPixels;
            iwidth                = displaymetrics.widthPixels;

            // Swap so iwidth is always the larger side. A portrait reading of 800 wide by 1280
            // high ends as iwidth 1280 and iheight 800, the same values as in landscape.
            if( iheight > iwidth )
            {
                iheight     = displaymetrics.widthPixels;
                iwidth      = displaymetrics.heightPixels;
            }


            //set Roboto fonts
            typeface = Typeface.createFromAsset(getAssets(),"fonts/RobotoCondensed-Regular.ttf");

            //antes de mostrar a gride, faz a limpeza de tabelas que pode ter ficado inconsistentes
            try {
                // Runs only when cfg_eh_servidor is 0. It fixes tickets left with status TKTA or
                // TKTL that have no venda_produto row.
                if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==0){

                    String sFixOpenedTablesSQL = "delete from venda_modificador  where  vmod_vend_id   in ( select venda._id " +
                            " from venda " +
                            "          left join venda_produto on  venda._id = venda_produto.vprod_vend_id " +
                            "   where vend_status in ( 'TKTA' , 'TKTL' ) and vprod_vend_id is null  group by venda._id) ";
                    dbHelper.execSQLCRUD(sFixOpenedTablesSQL);


                    // The delete above must run first, because this update moves the same tickets
                    // to status 'C'. After the update, the delete's subquery, which selects on
                    // TKTA and TKTL, would no longer find them.
                    sFixOpenedTablesSQL = "update venda set vend_status = 'C' where  vend_status in ( 'TKTA','TKTL' ) " +
                            "and  _id in ( select venda._id " +
                            " from " +
                            "venda " +
                            "          left join venda_produto on  venda._id = venda_produto.vprod_vend_id " +
                            "   where vend_status in ( 'TKTA' , 'TKTL' ) and vprod_vend_id is null  group by venda._id) ";
                    dbHelper.execSQLCRUD(sFixOpenedTablesSQL);

                }
            } catch (Exception ignored) {

            }

            // Drawn before editTextInformeComanda is looked up. The adapter only receives the
            // number view and the done button, and both are already set at this point.
            Show_GridTicket();
            editTextInformeComanda = (EditText) findViewById(R.id.editTextInformeComanda);

            editTextInformeComanda.setOnEditorActionListener(new TextView.OnEditorActionListener(){
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Accepts both a hardware Enter key and the keyboard's Done action, and
                    // ignores an empty field. The text is copied unparsed into the number view, so
                    // validation happens in Show_Done, where a value that does not parse leaves
                    // inumerocomanda at 0 and shows 'Valor inválido'. Returning false leaves the
                    // event to the default handling as well.
                    if (((event!=null)&&(event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) || (actionId==EditorInfo.IME_ACTION_DONE)) {
                        if (editTextInformeComanda.getText().toString().length()>0){
                            textviewcomanda.setText(editTextInformeComanda.getText().toString());
                            btndone.performClick();
                            //limpa o editText
                            editTextInformeComanda.setText("");
                        }

                    }

                    return false;

                }});

            // Focus goes to the text field so typed keys land in it.
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the on-screen keyboard from opening on its own.
            editTextInformeComanda.requestFocus();
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            mswipelayout = ( SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

            //define as cores do SwipeRefreshLayout
            mswipelayout.setColorSchemeResources(R.color.orange,R.color.green, R.color.blue);
            mswipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // On a server-sharing terminal the server is probed first, with a 1200 ms
                    // timeout. If it answers, ticketListaTask reloads the local tables, and its
                    // onPostExecute redraws the grid and stops the spinner. Other terminals redraw
                    // the grid from local data at once.
                    boolean isConnected=true;
                    if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1){
                        boolean bMinimoT2=  Utils.checkIPAddress(DBAdapter.CONFIGS.get_cfg_ip_servidor(),1200,ActivityVendComanda.this);
                        if (bMinimoT2==false){
                            isConnected=false;
                            mswipelayout.setRefreshing(false);
                        }else{
                            ticketListaTask lista= new ticketListaTask();
                            lista.execute();

                            // A task é esperada fora da tela; a falha volta como aviso pela runOnUiThread
                            new Thread(() -> {
                                boolean bConectado=false;
                                try{
                                    // Toca a task
                                    bConectado = lista.get();

                                } catch (Exception ignored) {
                                }
                                // lista.get() returns false when doInBackground caught an error.
                                // An exception thrown by get() also leaves bConectado false. In
                                // both cases the alert is posted to the UI thread.
                                if (bConectado==false){
                                    runOnUiThread(() -> Messages.MessageConnectionAlert(ActivityVendComanda.this,"Verifique suas conexões de rede com o" +
                                            " compartilhador de dados", "Detalhes do erro:"));
                                }
                            }).start();
                        }

                    }else{
                        Show_GridTicket();
                        mswipelayout.setRefreshing(false);
                    }


                    // Reached only when the probe failed. That branch has already stopped the
                    // spinner.
                    if (isConnected==false){
                        Messages.MessageConnectionAlert(ActivityVendComanda.this,"Verifique suas conexões de rede com o" +
                                " compartilhador de dados", "Detalhes do erro:");
                    }

                }
            });

            setupActionBar();

            try{


                // Phones, and any layout that contains imagebtn_hide_keyboard (see isTinyDevice),
                // are locked to portrait. They start with the keypad shown, because b_numeric_pad
                // is still false here and ToggleButtonMapa flips it to true.
                if (Utils.DeviceType(this).equals("Mobile")|| isTinyDevice()==true){
                    //modo retrato e adiciona gesture
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    btn_teclado_or_mapa = (ImageButton) findViewById(R.id.imagebtn_hide_keyboard);
                    tv_teclado_or_mapa=(TextView)findViewById(R.id.textViewTeclado);
                    if (b_numeric_pad==false)
                    {
                        try {
                            ToggleButtonMapa();
                        }
                        catch (Exception ignored){
                        }

                    }

                    btn_teclado_or_mapa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToggleButtonMapa();
                        }
                    });

                }

            }
            catch (Exception ignored){

            }

            // Applies the condensed font to every view under the content root. It runs after the
            // views above are configured, so it also reaches the labels set earlier.
            Utils.overrideFonts(this,getWindow().getDecorView().findViewById(android.R.id.content), Typeface.createFromAsset(getAssets(),"fonts/RobotoCondensed-Regular.ttf"));


            //rotina para controlar entrega
            ImageButton imagebtn_modulo_delivery = (ImageButton)findViewById(R.id.imagebtn_modulo_delivery);
            TextView textview_delivery = (TextView)findViewById(R.id.textview_delivery);
            // Uses INVISIBLE rather than GONE, so a hidden delivery button still takes up its
            // place in the layout.
            if (DBAdapter.CONFIGS.get_cfg_modulo_delivery()==1) {
                imagebtn_modulo_delivery.setVisibility(View.VISIBLE);
                textview_delivery.setVisibility(View.VISIBLE);

            }else{
                imagebtn_modulo_delivery.setVisibility(View.INVISIBLE);
                textview_delivery.setVisibility(View.INVISIBLE);

            }

        } catch (Exception e) {
            Utils.createLogFile("ActivityVendComanda onCreate(Bundle) error " + e.getMessage());
        }

        try {
            // Outside the main try, so NFC setup still runs when the screen setup failed. It is
            // skipped when Utils.isIngenicoTerminal is true or when cfg_nfc_enable is not 1.
            if (!Utils.isIngenicoTerminal() && DBAdapter.CONFIGS.get_cfg_nfc_enable()==1){
                startNFCAdapter();
            }
        } catch (Exception ignored) {
        }



    }

    /**
     * Handles the results of the payment apps and of the barcode scanners. A successful card-app
     * result is joined into one text (merchant copy, a dashed separator line, then the customer
     * copy), which Show_ImprimeComprovante prints. A failure shows a toast and writes to the log
     * file. Every path reaches super.onActivityResult, except cases 603 and 604, which return
     * early once a 'result' extra is present.
     */
    @Override

    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {



        String sTransacao;

        // Both copies start empty, so a missing extra prints as an empty section around the
        // separator. A result with only a merchant copy prints that copy followed by the separator
        // line.
        String sViaEstabelecimentoSitef = "";
        String sViaClienteSitef = "";


        switch (requestCode) {

            case REQUESTCODE_MSITEF_CANCELAMENTO:
                // RESULT_OK with a FAILED extra still counts as a failure. The break leaves the
                // switch before anything is printed.
                if (resultCode == (Activity.RESULT_CANCELED)) {
                    Utils.customToast("Operação de Venda com Cartão Cancelada!",this,true);
                    Utils.createLogFile("M SITEF operação Cancelamento não realizada");
                } else if (resultCode == (Activity.RESULT_OK)) {

                    if (data.hasExtra("FAILED")) {
                        String errorMessage = data.getStringExtra("FAILED");
                        Toast.makeText(this, "Operação Cancelada: " + errorMessage , Toast.LENGTH_LONG).show();
                        Utils.createLogFile("M SITEF operação falhou");
                        break;
                    }

                    if (data.hasExtra("VIA_ESTABELECIMENTO"))
                        sViaEstabelecimentoSitef = data.getStringExtra("VIA_ESTABELECIMENTO");

                    if (data.hasExtra("VIA_CLIENTE"))
                        sViaClienteSitef = data.getStringExtra("VIA_CLIENTE");

                    sTransacao=sViaEstabelecimentoSitef + "\n\n" + "-----------------------------     " + "\n" + sViaClienteSitef;


                    //imprime via estabelecimento
                    Show_ImprimeComprovante(sTransacao);

                }break;

            case REQUESTCODE_VERO_HISTORICO:
                // The history screen returns the chosen NSU and an ACTION. REIMPRESSAO reprints
                // the receipt stored locally for that NSU through dbHelper.getComprovanteTef.
                // ESTORNO remembers the NSU and starts the refund activity by its action string,
                // for a result under REQUESTCODE_VERO_ESTORNO.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String sNsu = data.getStringExtra("NSU");
                    if ("REIMPRESSAO".equals(data.getStringExtra("ACTION"))) {
                        Show_ImprimeComprovante(dbHelper.getComprovanteTef(sNsu));
                    } else if ("ESTORNO".equals(data.getStringExtra("ACTION"))) {
                        try {
                            sNsuEstornoVero = sNsu;
                            startActivityForResult(new Intent("br.com.quaneren.ESTORNAR").putExtra("NSU", sNsu), REQUESTCODE_VERO_ESTORNO);
                        } catch (Exception e) {
                            // startActivityForResult throws ActivityNotFoundException when no app
                            // answers the action. This catch turns that into a short toast, and
                            // the remembered NSU stays set.
                            Toast.makeText(this, "App Vero Pagamentos não instalado", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            case REQUESTCODE_VERO_ESTORNO:
                // Any result other than OK, a missing intent, or an ERRO extra counts as failure.
                // The toast appends the ERRO text only when there is one. On success the
                // remembered NSU is passed to dbHelper.estornaTef before both returned receipts
                // are printed.
                if (resultCode != Activity.RESULT_OK || data == null || data.hasExtra("ERRO")) {
                    Toast.makeText(this, "Estorno não realizado" + (data != null && data.hasExtra("ERRO") ? ": " + data.getStringExtra("ERRO") : ""), Toast.LENGTH_LONG).show();
                    Utils.createLogFile("VERO estorno não realizado");
                } else {
                    dbHelper.estornaTef(sNsuEstornoVero);
                    Show_ImprimeComprovante(data.getStringExtra("COMPROVANTE") + "\n\n" + "-----------------------------     " + "\n"
                            + data.getStringExtra("COMPROVANTE_CLIENTE_TXT"));
                }
                break;

            case REQUESTCODE_MSITEF_FUNCAO:
            {
                // The nested checks mean that only RESULT_OK does anything here; other result
                // codes fall through silently. The break in the FAILED branch leaves the switch,
                // skipping the printout but still reaching super.onActivityResult.
                if (resultCode != (Activity.RESULT_CANCELED)) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data.hasExtra("FAILED")) {
                            String errorMessage = data.getStringExtra("FAILED");
                            Toast.makeText(this, "Operação Cancelada: " + errorMessage , Toast.LENGTH_LONG).show();
                            Utils.createLogFile("M SITEF operação falhou");
                            break;
                        }

                        if (data.hasExtra("VIA_ESTABELECIMENTO"))
                            sViaEstabelecimentoSitef = data.getStringExtra("VIA_ESTABELECIMENTO");

                        if (data.hasExtra("VIA_CLIENTE"))
                            sViaClienteSitef = data.getStringExtra("VIA_CLIENTE");

                        sTransacao=sViaEstabelecimentoSitef + "\n\n" + "-----------------------------     " + "\n" + sViaClienteSitef;


                        //imprime via estabelecimento
                        Show_ImprimeComprovante(sTransacao);

                    }
                }
            }

            break;
            case REQUESTCODE_MSITEF_REIMPRESSAO:
            {
                if (resultCode != (Activity.RESULT_CANCELED)) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data.hasExtra("FAILED")) {
                            String errorMessage = data.getStringExtra("FAILED");
                            Toast.makeText(this, "Operação Cancelada: " + errorMessage , Toast.LENGTH_LONG).show();
                            Utils.createLogFile("M SITEF operação falhou");
                            break;
                        }

                        if (data.hasExtra("VIA_ESTABELECIMENTO"))
                            sViaEstabelecimentoSitef = data.getStringExtra("VIA_ESTABELECIMENTO");

                        if (data.hasExtra("VIA_CLIENTE"))
                            sViaClienteSitef = data.getStringExtra("VIA_CLIENTE");

                        sTransacao=sViaEstabelecimentoSitef + "\n\n" + "-----------------------------     " + "\n" + sViaClienteSitef;

                        //imprime via estabelecimento
                        Show_ImprimeComprovante(sTransacao);

                    }
                }
            }

            break;

            // GetNet - informações do terminal
            case 603:
                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(this, "Operação de Reimpressão Cancelada!", Toast.LENGTH_LONG).show();
                    Utils.createLogFile("GETNET Reimpressão cancelada");
                } else if (resultCode == Activity.RESULT_OK) {

                    String resultDetails = "";
                    if (data.hasExtra("resultDetails"))
                        resultDetails = data.getStringExtra("resultDetails");

                    if (data.hasExtra("result")) {
                        String resultValue = data.getStringExtra("result");
                        switch (resultValue) {
                            case "0":
                            {
                                Toast.makeText(this, "Obter info. terminal realizada " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET obter info. terminal realizada " + resultDetails);

                                // Every detail defaults to an empty string, so a missing extra
                                // shows as an empty value in the dialog instead of the word null.
                                String ec = "";
                                if (data.hasExtra("ec"))
                                    ec = data.getStringExtra("ec");
                                String numserie = "";
                                if (data.hasExtra("numserie"))
                                    numserie = data.getStringExtra("numserie");
                                String numlogic = "";
                                if (data.hasExtra("numlogic"))
                                    numlogic = data.getStringExtra("numlogic");
                                String version = "";
                                if (data.hasExtra("version"))
                                    version = data.getStringExtra("version");
                                String cnpjEC = "";
                                if (data.hasExtra("cnpjEC"))
                                    cnpjEC = data.getStringExtra("cnpjEC");
                                String nomeEC = "";
                                if (data.hasExtra("nomeEC"))
                                    nomeEC = data.getStringExtra("nomeEC");
                                String razaoSocialEC = "";
                                if (data.hasExtra("razaoSocialEC"))
                                    razaoSocialEC = data.getStringExtra("razaoSocialEC");
                                String cidadeEC = "";
                                if (data.hasExtra("cidadeEC"))
                                    cidadeEC = data.getStringExtra("cidadeEC");

                                Messages.MessageAlert(this, "Info. do Terminal",
                                        "No. Estabelec. Comercial - " + ec +
                                        "\nNo. Série Equipamento - " + numserie +
                                        "\nNo. Lógico - " + numlogic +
                                        "\nVersão API - " + version +
                                        "\nCNPJ  Estabelec. - " + cnpjEC +
                                        "\nNome Estabelec. - " + nomeEC +
                                        "\nRazão Social - " + razaoSocialEC +
                                        "\nCidade - " + cidadeEC + "\n");
                                break;
                            }
                            case "1":
                                Toast.makeText(this, "Operação Cancelada: Mensagem NEGADA " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET operacao falhouNEGADA " + resultDetails);
                                break;
                            case "2":
                                Toast.makeText(this, "Operação Cancelada: Mensagem CANCELADA " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET operacao falhou:CANCELADA " + resultDetails);
                                break;
                            case "3":
                                Toast.makeText(this, "Operação Cancelada: Mensagem FALHA " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET operacao falhou:FALHA " + resultDetails);
                                break;
                            case "4":
                                Toast.makeText(this, "Operação Cancelada: Mensagem DESCONHECIDO " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET operacao falhou:DESCONHECIDO " + resultDetails);
                                break;
                            case "5":
                                Toast.makeText(this, "Operação Cancelada: MensagemPENDENTE " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET operacao falhou:PENDENTE " + resultDetails);
                                break;
                            default:
                                break;
                        }
                        return;
                    }
                }
                break;

            // GetNet - reimpressão do último comprovante
            case 604:
                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(this, "Operação de Reimpressão Cancelada!", Toast.LENGTH_LONG).show();
                    Utils.createLogFile("GETNET Reimpressao cancelada");
                } else if (resultCode == Activity.RESULT_OK) {

                    String resultDetails = "";
                    if (data.hasExtra("resultDetails"))
                        resultDetails = data.getStringExtra("resultDetails");

                    if (data.hasExtra("result")) {
                        String resultValue = data.getStringExtra("result");
                        switch (resultValue) {
                            case "0":
                                Toast.makeText(this, "Reimpressão realizada " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET Reimpressao realizada " + resultDetails);
                                break;
                            case "1":
                                Toast.makeText(this, "Operação Cancelada: Mensagem NEGADA " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET operacao falhouNEGADA " + resultDetails);
                                break;
                            case "2":
                                Toast.makeText(this, "Operação Cancelada: Mensagem CANCELADA " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET operacao falhou:CANCELADA " + resultDetails);
                                break;
                            case "3":
                                Toast.makeText(this, "Operação Cancelada: Mensagem FALHA " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET operacao falhou:FALHA " + resultDetails);
                                break;
                            case "4":
                                Toast.makeText(this, "Operação Cancelada: Mensagem DESCONHECIDO " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET operacao falhou:DESCONHECIDO " + resultDetails);
                                break;
                            case "5":
                                Toast.makeText(this, "Operação Cancelada: MensagemPENDENTE " + resultDetails, Toast.LENGTH_LONG).show();
                                Utils.createLogFile("GETNET operacao falhou:PENDENTE " + resultDetails);
                                break;
                            default:
                                break;
                        }
                        return;
                    }
                }
                break;

            // Same flow as REQUESTCODE_MSITEF_CANCELAMENTO, except that this app returns its
            // copies in merchantReceipt and customerReceipt and its logs name it differently.
            case REQUESTCODE_SALES_APP_CANCELAMENTO:
                if (resultCode == (Activity.RESULT_CANCELED)) {
                    Utils.customToast("Operação de Venda com Cartão Cancelada!",this,true);
                    Utils.createLogFile("Sitef SAles App operação Cancelamento não realizada");
                } else if (resultCode == (Activity.RESULT_OK)) {

                    if (data.hasExtra("FAILED")) {
                        String errorMessage = data.getStringExtra("FAILED");
                        Toast.makeText(this, "Operação Cancelada: " + errorMessage , Toast.LENGTH_LONG).show();
                        Utils.createLogFile("Sitef Sales App operação falhou");
                        break;
                    }

                    if (data.hasExtra("merchantReceipt"))
                        sViaEstabelecimentoSitef = data.getStringExtra("merchantReceipt");

                    if (data.hasExtra("customerReceipt"))
                        sViaClienteSitef = data.getStringExtra("customerReceipt");

                    sTransacao=sViaEstabelecimentoSitef + "\n\n" + "-----------------------------     " + "\n" + sViaClienteSitef;


                    //imprime via estabelecimento
                    Show_ImprimeComprovante(sTransacao);

                }break;

            // Function and reprint results from the second card app follow the same rules as their
            // 50x counterparts: only RESULT_OK prints, and FAILED stops before printing.
            case REQUESTCODE_SALES_APP_FUNCAO:
            {
                if (resultCode != (Activity.RESULT_CANCELED)) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data.hasExtra("FAILED")) {
                            String errorMessage = data.getStringExtra("FAILED");
                            Toast.makeText(this, "Operação Cancelada: " + errorMessage , Toast.LENGTH_LONG).show();
                            Utils.createLogFile("Sitef Sales App operação falhou");
                            break;
                        }

                        if (data.hasExtra("merchantReceipt"))
                            sViaEstabelecimentoSitef = data.getStringExtra("merchantReceipt");

                        if (data.hasExtra("customerReceipt"))
                            sViaClienteSitef = data.getStringExtra("customerReceipt");

                        sTransacao=sViaEstabelecimentoSitef + "\n\n" + "-----------------------------     " + "\n" + sViaClienteSitef;


                        //imprime via estabelecimento
                        Show_ImprimeComprovante(sTransacao);

                    }
                }
            }

            break;
            case REQUESTCODE_SALES_APP_REIMPRESSAO:
            {
                if (resultCode != (Activity.RESULT_CANCELED)) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data.hasExtra("FAILED")) {
                            String errorMessage = data.getStringExtra("FAILED");
                            Toast.makeText(this, "Operação Cancelada: " + errorMessage , Toast.LENGTH_LONG).show();
                            Utils.createLogFile("Sitef Sales App operação falhou");
                            break;
                        }

                        if (data.hasExtra("merchantReceipt"))
                            sViaEstabelecimentoSitef = data.getStringExtra("merchantReceipt");

                        if (data.hasExtra("customerReceipt"))
                            sViaClienteSitef = data.getStringExtra("customerReceipt");

                        sTransacao=sViaEstabelecimentoSitef + "\n\n" + "-----------------------------     " + "\n" + sViaClienteSitef;


                        //imprime via estabelecimento
                        Show_ImprimeComprovante(sTransacao);

                    }
                }
            }

            break;

            // Null, empty and longer-than-6 codes are rejected before parsing, so a scan never
            // puts more than six digits in the number field. For example, 0012 parses to 12 and
            // opens ticket 12, while 12A fails parseInt and shows the 'numérico' toast.
            case TABLE_BAR_CODE:
            {
                if (resultCode == Activity.RESULT_OK) {
                    String sCodigoBarra = data.getStringExtra("codigo");
                    //valida o código de barras

                    if (sCodigoBarra == null){
                        break;
                    }
                    if (sCodigoBarra.length()==0){
                        break;
                    }
                    //verifica se o código cabe no campo de comanda
                    if ( sCodigoBarra.length() > 0 && sCodigoBarra.length() <= 6){
                        try{
                            int iTableNumber = Integer.parseInt(sCodigoBarra);
                            textviewcomanda.setText("" + iTableNumber );
                            btndone.performClick();
                            //limpa o editText
                            editTextInformeComanda.setText("");

                        }catch (Exception e){
                            Utils.customToast("Código lido deve ser numérico : '"+ sCodigoBarra + "'" ,this,true);
                        }
                    }else{
                        Utils.customToast("Código lido é muito longo : '"+ sCodigoBarra + "'" ,this,true);
                    }
                }
            }
            break;

        }

        // Reached for every request code, including those with no case above and the cases that
        // ended with break.
        super.onActivityResult(requestCode,resultCode,data);
	}



    /**
     * Switches between the table map and the numeric keypad, and labels the button with the view
     * it would switch to next: showing the keypad labels it 'Mapa', showing the map labels it
     * 'Teclado'. btn_teclado_or_mapa and tv_teclado_or_mapa must be looked up first, which only
     * the phone branch of onCreate and the NFC menu item do.
     */
    public void ToggleButtonMapa (){
        if (b_numeric_pad==true){
            tv_teclado_or_mapa.setText("Teclado");
            btn_teclado_or_mapa.setImageResource(R.drawable.btn_teclado);
            b_numeric_pad = false;
            LinearLayout layoutMapa = (LinearLayout)findViewById(R.id.layoutMapaMesas);
            layoutMapa.setVisibility(View.VISIBLE);

            LinearLayout layoutTeclado = (LinearLayout)findViewById(R.id.layoutTecladoNumerico);
            layoutTeclado.setVisibility(View.GONE);
        }else{
            tv_teclado_or_mapa.setText("Mapa");
            b_numeric_pad = true;
            btn_teclado_or_mapa.setImageResource(R.drawable.btn_mapa_consumo);

            LinearLayout layoutMapa = (LinearLayout)findViewById(R.id.layoutMapaMesas);
            layoutMapa.setVisibility(View.GONE);
            LinearLayout layoutTeclado = (LinearLayout)findViewById(R.id.layoutTecladoNumerico);
            layoutTeclado.setVisibility(View.VISIBLE);
        }


    }

    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_vend_comanda, menu);

        // The scan entry is hidden on terminals for which Utils.isAltaniaTerminal is true.
        MenuItem menu_search_bar_code = menu.findItem(R.id.it_search_bar_code);
        if (Utils.isAltaniaTerminal()){
            menu_search_bar_code.setVisible(false);
        }

        MenuItem menu_nfc_reader = menu.findItem(R.id.it_nfc_reader);
        // Fetches the adapter here too, so the menu can decide visibility even when
        // startNFCAdapter was skipped. NfcAdapter.getDefaultAdapter returns null on a device
        // without NFC hardware.
        try{
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        }catch (Exception ignored){
        }

        try {
            // The reader item is shown when the device has an NFC adapter or
            // Utils.isSunMiP2Terminal is true, and cfg_nfc_enable is 1. The next block may turn it
            // on again when the TEF house string contains the tested name.
            if ((Utils.isSunMiP2Terminal()||nfcAdapter != null) && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {
                menu_nfc_reader.setVisible(true);
            } else {
                menu_nfc_reader.setVisible(false);
            }
        } catch (Exception ignored) {
        }

        try{
            //leitura Mifare pelo servico cashless da Cielo
            if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO") && DBAdapter.CONFIGS.get_cfg_nfc_enable()==1){
                menu_nfc_reader.setVisible(true);
            }

        }
        catch (Exception ignore){
        }



        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch breaks to super.onOptionsItemSelected, so the value returned to the
        // framework comes from the base class even for items handled here.
        switch (item.getItemId()) {

            case android.R.id.home:
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.
                NavUtils.navigateUpFromSameTask(this);

                break;

            // action bar menu button action
            case R.id.it_nfc_reader:
                // On phone-sized layouts this first switches to the keypad, as onCreate does, when
                // the map is showing. It then starts whichever readers apply: the built-in card
                // callback, the card service, or both. A tag read by the device's own NFC arrives
                // separately through onNewIntent.
                Toast.makeText(this, "Aproxime o cartão NFC",Toast.LENGTH_SHORT).show();

                if (Utils.DeviceType(this).equals("Mobile") || isTinyDevice()==true) {
                    //modo retrato e adiciona gesture
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    btn_teclado_or_mapa = (ImageButton) findViewById(R.id.imagebtn_hide_keyboard);
                    tv_teclado_or_mapa = (TextView) findViewById(R.id.textViewTeclado);
                    if (b_numeric_pad == false) {
                        try {
                            ToggleButtonMapa();
                        } catch (Exception e1) {
                        }

                    }

                }

                if (Utils.isSunMiP2Terminal() && DBAdapter.CONFIGS.get_cfg_nfc_enable()==1) {

                    // The callback runs off the UI thread. It decodes the card serial from the
                    // bundle as hex into bytes and turns them into a decimal number, using
                    // Utils.toReversedDec instead of Utils.toDec when cfg_nfc_reverse_read is 0.
                    Utils.getTagMifareNFC(new CheckCardCallbackV2Wrapper() {

                        @Override
                        public void findRFCardEx(Bundle info) throws RemoteException {
                            byte[] uuidByte = Utils.hexStringToByteArray(Utils.bundle2UuidString(info, 1));
                            uuidMifare= Utils.toDec(uuidByte);
                            if (DBAdapter.CONFIGS.get_cfg_nfc_reverse_read()==0){
                                uuidMifare= Utils.toReversedDec(uuidByte);
                            }
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    String shortUuidMifare = "" + uuidMifare;
                                    // Only the last six digits are shown. For example, a serial of
                                    // 3456789012 shows as 789012.
                                    shortUuidMifare=shortUuidMifare.substring(shortUuidMifare.length()-6);
                                    textviewcomanda.setText("" + shortUuidMifare);
                                }
                            });


                        }
                    });

                }


                if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO") && DBAdapter.CONFIGS.get_cfg_nfc_enable()==1){
                    startCieloCashlessService();
                }

                break;

            // Most terminal checks start CaptureActivity, or ActivityVendBarCodeScanner for the
            // one type, for a result under TABLE_BAR_CODE. The two types tested by
            // isCloverMiniTerminal and isCloverFlexTerminal instead start the SDK scanner, whose
            // result arrives as a broadcast in mBarcodeReceiver and not in onActivityResult.
            case R.id.it_search_bar_code:

                if (Utils.isAlvoniaTerminal() || Utils.isAlvonia800Terminal()||Utils.isIngenicoTerminal()||Utils.isSunMiP2Terminal()
                        || Utils.isAlvonia700xTerminal()  || Utils.isNewlandTerminal()||Utils.isPositivoL3L4Terminal() || Utils.isNewland950SeriesTerminal() ){
                    Intent it = new Intent(this,CaptureActivity.class);
                    startActivityForResult(it, TABLE_BAR_CODE);

                }
                else if ( Utils.isAlvonia720Terminal() ) {
                    Intent it = new Intent(this,ActivityVendBarCodeScanner.class);
                    startActivityForResult(it, TABLE_BAR_CODE);
                }else if (Utils.isCloverMiniTerminal()||Utils.isCloverFlexTerminal() ){
                    if (Utils.isCloverMiniTerminal()) {
                        BarcodeScanner barcodeScanner = new BarcodeScanner(this);
                        barcodeScanner.startScan();
                    }else if (Utils.isCloverFlexTerminal()) {
                        BarcodeScanner barcodeScanner = new BarcodeScanner(this);
                        barcodeScanner.startScan();
                    }

                }else if (Utils.DeviceType(this).equals("Mobile")) {
                    Intent it = new Intent(this,CaptureActivity.class);
                    startActivityForResult(it, TABLE_BAR_CODE);
                }
                else {
                    Intent it = new Intent(this,CaptureActivity.class);
                    startActivityForResult(it, TABLE_BAR_CODE);
                }

                break;

            // more action bar button actions can be specified
            // after this point
        }

        return super.onOptionsItemSelected(item);

    }


    /**
     * Builds a new TicketListaAdapter on every call, passing the larger screen side first. Because
     * onCreate already made iwidth the larger side, the first branch is taken whenever the two
     * sides differ.
     */
    public void Show_GridTicket (){

        //Mostra a lista do grid
        GridView gvListaTicket;
        gvListaTicket=(GridView) findViewById(R.id.gridViewListaComanda);

        if (iwidth>iheight){
            gvListaTicket.setAdapter(new TicketListaAdapter(this, iwidth, iheight, typeface, textviewcomanda,btndone));
        }
        else{
            gvListaTicket.setAdapter(new TicketListaAdapter(this, iheight, iwidth, typeface, textviewcomanda,btndone));
        }

        // The background comes from Tab/logoTablet.png on external storage when that file exists.
        // On phones it fills imageViewBackGround; on other devices it becomes the grid's own
        // background. A failure to load the file is ignored and leaves the previous background.
        // Without the file, the bundled ticket_lista_background is used.
        File filelogoTablet = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab", "logoTablet.png");
        if (filelogoTablet.exists()) {
            try {

                if (Utils.DeviceType(this).equals("Mobile")) {
                    ImageView imageViewBackground = (ImageView) findViewById(R.id.imageViewBackGround);
                    imageViewBackground.setImageDrawable(Drawable.createFromPath(filelogoTablet.getCanonicalPath()));
                } else {
                    gvListaTicket.setBackgroundDrawable(Drawable.createFromPath(filelogoTablet.getCanonicalPath()));
                }
            } catch (Exception ignored) {

            }
        }else{
            gvListaTicket.setBackgroundResource(R.drawable.ticket_lista_background);

        }

    }

    /**
     * Handler for the bottom bar buttons. When both NFC-e and split pay are on, a fiscal document
     * still in progress blocks every button. Before going to the counter, delivery or exit, the
     * pending discount kept in ActivityVen's statics is set to 0.00; a failure while resetting it
     * is ignored, so navigation still happens.
     */
    public void onButtonClick(View v){

        //modulo fiscal: não acessa enquanto nao terminar o doc fiscal do caixa
        if (DBAdapter.CONFIGS.get_cfg_nfce()==1 && DBAdapter.CONFIGS.get_cfg_split_pay()==1){
            if (Utils.isBusyFiscalDocRoutine(this)){
                return;
            }
        }

        switch (v.getId()) {

            case R.id.imagebtn_funcoes:
                Show_PopUp();
                break;

            case R.id.imagebtn_modulo_balcao:
                try {
                    // Resets the shared discount to 0.0 and shows it as 0.00. The %1$,.2f format
                    // uses grouping and two decimals, so 1234.5 would show as 1,234.50 in an
                    // English locale.
                    ActivityVen.dValorDescontoConta = 0.0;
                    ActivityVen.textviewdesconto.setText(
                            String.format("%1$,.2f",ActivityVen.dValorDescontoConta));
                }
                catch (Exception ignored){
                }

                Show_ModuloBalcao();
                break;

            case R.id.imagebtn_modulo_delivery:
                try {
                    ActivityVen.dValorDescontoConta = 0.0;
                    ActivityVen.textviewdesconto.setText(
                            String.format("%1$,.2f",ActivityVen.dValorDescontoConta));
                }
                catch (Exception ignored){
                }
                if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 ){
                    Show_ModuloDelivery();
                }else{
                    Show_ModuloDelivery();
                }
                break;

            case R.id.imagebtn_sair_venda:

                try {
                    ActivityVen.dValorDescontoConta = 0.0;
                    ActivityVen.textviewdesconto.setText(
                            String.format("%1$,.2f",ActivityVen.dValorDescontoConta));
                }
                catch (Exception ignored){
                }
                Show_SairVenda();
                break;
        }
    }
    private void Show_SairVenda(){

        //volta para a tela principal de atividades
        Intent upIntent = new Intent(this, ActivityMain.class);
        // CLEAR_TOP brings back an existing ActivityMain and removes the activities above it. This
        // screen then finishes.
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(upIntent);
        finish();

    }

    /**
     * On a server-sharing terminal this stays here with an alert when the server does not answer
     * within 1200 ms. Otherwise it sets the counter module and a ticket id of -1 in ActivityMain's
     * statics before starting ActivityVen.
     */
    private void Show_ModuloBalcao(){

        //verifica conectividade com servidor
        if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1){

            boolean bMinimoT2=  Utils.checkIPAddress(
                    DBAdapter.CONFIGS.get_cfg_ip_servidor(),1200,ActivityVendComanda.this);

            if (bMinimoT2==false){
                Messages.MessageConnectionAlert(this, "Verifique suas conexões de rede com o servidor","Detalhes do erro:");
                return;
            }
        }

        // These statics are set before startActivity, so they are already in place when
        // ActivityVen starts.
        ActivityMain.moduloativo = Modulos.Balcao;
        ActivityMain.iTicket_ID = -1;

        Intent upIntent = new Intent(this, ActivityVen.class);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(upIntent);
        finish();

    }
    private void Show_ModuloDelivery(){

        //verifica conectividade com servidor
        if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1){

            boolean bMinimoT2=  Utils.checkIPAddress(
                    DBAdapter.CONFIGS.get_cfg_ip_servidor(),1200,ActivityVendComanda.this);

            if (bMinimoT2==false){
                Messages.MessageConnectionAlert(this,
                        "Verifique suas conexões de rede com o servidor",
                        "Detalhes do erro:");
                return;
            }
        }

        //valida se existe entregadores cadastrados
        try{
            // Delivery is refused when no courier is registered locally. If the lookup itself
            // throws, the check is skipped and delivery opens anyway.
            List<Usuario> lst_entregador = dbHelper.getAllEntregador();
            if (lst_entregador.size() == 0){
                Toast.makeText(this, "Ops. Adicione ao menos um entregador antes de prosseguir", Toast.LENGTH_LONG).show();
                return;
            }
        }
        catch (Exception ignored){
        }

        ActivityMain.moduloativo = Modulos.Delivery;
        ActivityMain.iTicket_ID = -1;

        Intent upIntent = new Intent(this, ActivityVendDelivery.class);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(upIntent);
        finish();


    }


    // Ligado enquanto o Show_Done volta a rodar com a lista e o semáforo do servidor já obtidos
    private boolean bSemaforoObtido = false;

    /**
     * Opens the number shown in the field, in two passes on a server-sharing terminal. The first
     * pass validates the number, probes the server, starts both tasks and returns at once. A
     * worker thread waits for both, and on success the UI thread calls Show_Done again with
     * bSemaforoObtido true, so that second pass skips the server part and runs the local part. The
     * flag is reset right after the call, because the second pass runs synchronously inside it.
     */
    private void Show_Done (){


        //verifica conectividade com servidor
        if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1 && !bSemaforoObtido){

            HigherOffSet(textviewcomanda.getText().toString());
            LowerOffSet(textviewcomanda.getText().toString());

            boolean isConnected=true;
            String sWhere="";

            // The empty check comes before the network probe, so a blank field never reaches the
            // server.
            if (textviewcomanda.getText().toString().length()<1) {
                Utils.customToast("Informe o número antes de prosseguir!",this,true);

                return;
            }

            // Probe with a 950 ms timeout. A failure stops here with an alert, before any task is
            // started.
            isConnected=  Utils.checkIPAddress(DBAdapter.CONFIGS.get_cfg_ip_servidor(),950,ActivityVendComanda.this);
            if (isConnected==false) {
                Messages.MessageConnectionAlert(this, "Ops. Ocorreu erro ao listar ticket.\n Verifique suas conexões de rede com o" +
                        " compartilhador de dados", "Detalhes do erro:");
                return;
            }

            ticketListaTask lista= new ticketListaTask();
            // An empty clause is passed, so the whole open-ticket list is fetched, unlike
            // onResume, which limits it to 150 rows.
            lista.execute(sWhere);

            String sNomeEstacao="";
            // The station id is the configured name when it is longer than 2 characters, otherwise
            // the terminal MAC. The same rule is repeated wherever venda_lock is written or
            // compared, so it must stay identical in all of them, or a station will not recognise
            // its own lock.
            if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2){
                sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao() ;
            }else{
                sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
            }

            ticketSemaforoTask semaforo= new ticketSemaforoTask();
            // Leading zeros are stripped, so 007 and 7 lock the same cell. The lookahead keeps a
            // lone 0 as 0.
            semaforo.execute(textviewcomanda.getText().toString().replaceFirst("^0+(?!$)", ""),
                    DBAdapter.USER_LOGGED.get_usua_nome(),
                    sNomeEstacao);

            // As tasks são esperadas fora da tela (a do semáforo roda depois da lista); os resultados
            // voltam pela runOnUiThread, que segue com a comanda
            new Thread(() -> {
                boolean bConectado=true;
                String semaforo_result="";
                try{
                    // Toca a task
                    bConectado = lista.get();
                }catch (Exception e){
                    Log.e("erro", e.toString());
                }

                try{
                    // Toca a task
                    semaforo_result = semaforo.get();
                }catch (Exception ignored){
                }

                final boolean bConectadoFinal = bConectado;
                final String sSemaforo = semaforo_result;
                runOnUiThread(() -> {
                    if (bConectadoFinal==false){
                        Messages.MessageConnectionAlert(this, "Ops. Ocorreu erro ao listar ticket.\n Verifique suas conexões de rede com o" +
                                " compartilhador de dados", "Detalhes do erro:");
                        return;
                    }

                    // The semaphore task returns an empty string when the number is free or is
                    // already held by this station. Anything longer than 2 characters is a refusal
                    // or a connection error, and it is shown in a dialog that ends the attempt.
                    if (sSemaforo.length() > 2){
                        Log.e("Erro Semaforo", sSemaforo);
                        Messages.MessageSemaforoAlert(this,sSemaforo);
                        return;
                    }

                    // The second pass runs on the UI thread, inside this runOnUiThread lambda. The
                    // first pass has already returned, so nothing else runs in between.
                    bSemaforoObtido = true;
                    Show_Done();
                    bSemaforoObtido = false;
                });
            }).start();
            return;
        }
        //   fim do semaforo de acesso a comanda

        //verifica se o perfil de usuario possui privilegio de identificacao de atendente
        Perfil perfil_usuario = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
        boolean bTicketFechado =false;
        int inumerocomanda =0 ;
        try {
            // A value that does not parse leaves inumerocomanda at 0, which the checks below
            // reject. When dbHelper.getTickets returns true for the number, the ticket is sent to
            // payment instead of ordering.
            if (textviewcomanda.getText().toString().length()>= 1 ) {

                inumerocomanda = Integer.parseInt(textviewcomanda.getText().toString());
                bTicketFechado = dbHelper.getTickets(textviewcomanda.getText().toString());
            }
        }catch (Exception e){
            inumerocomanda=0 ;
        }
        try {
            // The customer name and the discount stored for this ticket are copied into
            // ActivityVen's statics before it opens. Each copy is allowed to fail on its own.
            ActivityVen.strIdentificaCliente = dbHelper.getTicketNome(textviewcomanda.getText().toString());

        }catch (Exception ignored){
        }
        try {
            ActivityVen.dValorDescontoConta = dbHelper.getTicketDiscountAmount(textviewcomanda.getText().toString());
            ActivityVen.textviewdesconto.setText(
                    String.format("%1$,.2f",ActivityVen.dValorDescontoConta));

        } catch (Exception ignored) {
        }
        //valida apenas "TKTP" para fechar venda ; Recebe ticket de comanda
        if (textviewcomanda.getText().toString().length()<1) {
            Messages.MessageAlert(ActivityVendComanda.this, "Valor inválido","Digite um número antes de continuar.");
            return;
        }

        if (inumerocomanda==0){
            Messages.MessageAlert(ActivityVendComanda.this, "Valor inválido","Digite um número antes de continuar.");

            return;
        }
        // A ticket for which getTickets returned true goes to payment through Show_Receber_Ticket.
        // Otherwise it opens for ordering, under the logged user or, when the profile flag
        // perf_identifica_atendente is set, under the attendant picked in the dialog.
        if (bTicketFechado) {

            Show_Receber_Ticket(this, inumerocomanda, Modulos.Mesa);
            return;

        }else
        {

            if (perfil_usuario.get_perf_identifica_atendente()==0){

                ActivityMain.moduloativo = Modulos.Mesa;
                // setTicket parses the text again. It cannot fail here, because inumerocomanda was
                // parsed from the same text and is non-zero. finish only schedules the close, so
                // the status assignment after it still runs in this call.
                setTicket(
                        Integer.parseInt(textviewcomanda.getText().toString()),
                        DBAdapter.USER_LOGGED.get_id(),Modulos.Mesa);
                //start ActivityVend
                Intent upIntent = new Intent(this, ActivityVen.class);
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(upIntent);
                finish();

                ActivityMain.sTicketStatus = "TKTL";

            }else{
                //se o perfil de usuário identifica Atendente, mostra lista
                AlertDialog dialog = ShowDialogSelecionaAtendente(this);
                dialog.show();
            }

        }
    }


    /**
     * Each digit key and C passes the current text, the key and 3 to Keyboard.KeyboardConvert, and
     * the result replaces the text. Done disables itself for 1000 ms, so a quick second tap cannot
     * start another Show_Done pass, and then calls Show_Done.
     */
    public void onClickTeclado(View v)
    {
        switch(v.getId()){

            case R.id.buttonCinco:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText().toString(), "5", 3));
                break;
            case R.id.buttonClear:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText().toString(), "C", 3));
                break;
            case R.id.buttonDois:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText().toString(), "2", 3));
                break;
            case R.id.buttonDone:

                //modulo fiscal: não acessa enquanto nao terminar o doc fiscal do caixa
                if (DBAdapter.CONFIGS.get_cfg_nfce()==1 && DBAdapter.CONFIGS.get_cfg_split_pay()==1){
                    if (Utils.isBusyFiscalDocRoutine(this)){
                        return;
                    }
                }

                try {
                    // The button is switched off before Show_Done runs and switched back on by the
                    // posted Runnable one second later, even if Show_Done has left the screen.
                    v.setClickable(false);
                    v.setEnabled(false);
                    v.postDelayed(new Runnable() {

                        public void run() {
                            v.setClickable(true);
                            v.setEnabled(true);
                        }
                    }, 1000);
                }
                catch (Exception ignored){}

                Show_Done();
                break;
            case R.id.buttonNove:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText().toString(), "9", 3));
                break;
            case R.id.buttonOito:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText().toString(), "8", 3));
                break;
            case R.id.buttonQuatro:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText().toString(), "4", 3));
                break;
            case R.id.buttonSeis:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText().toString(), "6", 3));
                break;
            case R.id.buttonSete:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText().toString(), "7", 3));
                break;
            case R.id.buttonTres:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText().toString(), "3", 3));
                break;
            case R.id.buttonUm:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText().toString(), "1", 3));
                break;
            case R.id.buttonZero:
                textviewcomanda.setText(Keyboard.KeyboardConvert(textviewcomanda.getText().toString(), "0", 3));
                break;

        }
    }



    /**
     * Builds, but does not show, a dialog that cannot be cancelled and that lists attendants from
     * fetchAllAtendente. The cursor stays open while the list uses it and is closed when the
     * dialog is dismissed. Back releases the server lock and clears the field; picking a row opens
     * the ticket under that attendant's id.
     */
    public AlertDialog ShowDialogSelecionaAtendente(Context con)
    {

        AlertDialog.Builder b ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con,android.R.style.Theme_DeviceDefault_Light_Dialog));

        } else {

            b = new AlertDialog.Builder(con);

        }

        View v = LayoutInflater.from(con).inflate(R.layout.editdlg_ven_atendente, null);
        b.setCancelable(false);
        b.setView(v);


        DBAdapter mDB = dbHelper;

        Cursor cursor = mDB.fetchAllAtendente();


        // SimpleCursorAdapter pairs columns with view ids by position, so only the first two, _id
        // and usua_nome, are bound to the row views. The remaining names still have to exist in
        // the cursor.
        String[] columns = new String[] {
                "_id",
                "usua_nome",
                "perf_nome",
                "usua_senha",
                "usua_perf_id"
        };

        int[] to = new int[]{
                R.id.atendente_codigo,
                R.id.atendente_nome,
        };

        SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(this, R.layout.vend_atendente_info, cursor, columns, to);

        // Lista de usuarios
        final ListView listviewatendente = (ListView) v.findViewById(R.id.listViewAtendente);
        listviewatendente.setAdapter(dataAdapter);

        ImageButton imagebtnVoltar = (ImageButton) v.findViewById(R.id.imageButtonVoltar);



        final AlertDialog d = b.create();



        // Closes the attendant cursor on every dismissal, whether by Back or by a row pick, so the
        // adapter keeps it open until then.
        d.setOnDismissListener(dialog -> cursor.close());
        imagebtnVoltar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //semaforo
                //somente seta no servidor, caso o terminal seja TApp
                if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1) {
                    // Written only on a server-sharing terminal. The status TKTA is not one that
                    // ticketSemaforoTask treats as a lock, because it only looks for TKTL or TKTR,
                    // so this frees the number for other stations.
                    try {
                        setSemaforoStatus("TKTA",textviewcomanda.getText().toString().replaceFirst("^0+(?!$)", "") );
                    } catch (Exception ignored) {
                    }
                }//semaforo

                // limpar o EDITTEXT
                textviewcomanda.setText("");
                editTextInformeComanda.requestFocus();
                d.dismiss();

            }
        });
        listviewatendente.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1){

                    boolean bMinimoT2=  Utils.checkIPAddress(
                            DBAdapter.CONFIGS.get_cfg_ip_servidor(),1200,ActivityVendComanda.this);

                    if (bMinimoT2==false){
                        Messages.MessageConnectionAlert(ActivityVendComanda.this,"Verifique suas conexões de rede com o servidor", "Detalhes do erro:");
                        return;
                    }
                }

                // Get the cursor, positioned to the corresponding row in the result set
                Cursor c = (Cursor)listviewatendente.getItemAtPosition(position);

                // id do atendente selecionado
                int usuarioId = c.getInt(c.getColumnIndexOrThrow("_id"));

                // The selected row's _id is passed to setTicket as the attendant, in place of the
                // logged user. The server probe above stops the pick when the server does not
                // answer within 1200 ms.
                ActivityMain.moduloativo = Modulos.Mesa;
                setTicket(Integer.parseInt(textviewcomanda.getText().toString()), usuarioId,Modulos.Mesa );

                d.dismiss();
                //start ActivityVend
                Intent upIntent = new Intent(ActivityVendComanda.this, ActivityVen.class);
                startActivity(upIntent);
                finish();

                ActivityMain.sTicketStatus="TKTL";


            }
        });

        return d;
    }


    /**
     * Publishes ticket, attendant and module through ActivityMain's statics, and clears the
     * customer id and order id left from a previous sale. It then calls dbHelper.updateTicket with
     * 'TKTA', 'TKTL' and the ticket. Being static, it relies on dbHelper having been set by
     * onCreate.
     */
    public static void setTicket(int ticket_id, int atendente_id, Modulos modulo){
        ActivityMain.iTicket_ID=ticket_id;
        ActivityMain.iAtendente_ID=atendente_id;
        ActivityMain.moduloativo=modulo;

        ActivityMain.idCliente=0;
        ActivityMain.sPedido_ID="";

        dbHelper.updateTicket("TKTA", "TKTL",ticket_id);
    }

    @Override
    public void onBackPressed(){

        // Back does nothing but show a toast on a server-sharing terminal. Elsewhere a first press
        // stores the time, and a press within 2000 ms resets the ticket to -1 and the module to
        // counter and returns to ActivityMain. For example, presses at 10000 and 11500 ms leave,
        // while presses at 10000 and 12500 ms only re-arm.
        if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1){
            Toast.makeText(getBaseContext(), "Oops! Ao invés deste botão, use as funções da Tela de Vendas !", Toast.LENGTH_LONG).show();
        }
        else if (back_pressed + 2000 > System.currentTimeMillis()) {
            ActivityMain.iTicket_ID = -1;
            ActivityMain.moduloativo = Modulos.Balcao;
            super.onBackPressed();
            Intent upIntent = new Intent(this, ActivityMain.class);
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(upIntent);
            finish();
        } else {
            Toast.makeText(getBaseContext(), "Toque novamente para sair",
                    Toast.LENGTH_SHORT).show();
            back_pressed = System.currentTimeMillis();
        }
    }

    /**
     * Opens the ticket in payment mode. It sets the statics ActivityVen reads, marks the status
     * TKTP, enables the discount option for this payment, and sets ActivityLogin.isPosIdSelect
     * when cfg_is_hits is 1.
     */
    private void Show_Receber_Ticket(Context ctx, int ticket_id, Modulos moduloativo) {

        ActivityMain.iTicket_ID=ticket_id;
        ActivityMain.moduloativo=moduloativo;

        try {
            //para  habilitar desconto no recebimento de mesa
           ActivityVen.bFlagShowDesconto = true;
        }
        catch (Exception e){
            e.printStackTrace();}

        ActivityMain.sTicketStatus = "TKTP";
        if (DBAdapter.CONFIGS.get_cfg_is_hits()==1){
            ActivityLogin.isPosIdSelect=true;
        }
        // Calls updateTicket with 'TKTP', 'TKTR' and the ticket before ActivityVen starts, in the
        // same way setTicket does with the ordering statuses.
        dbHelper.updateTicket("TKTP", "TKTR",ticket_id);

        Intent upIntent = new Intent(ctx, ActivityVen.class);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) ctx).startActivity(upIntent);
        ((Activity) ctx).finish();

    }
    /**
     * Opens the options pop-up at the bottom left and wires each of its buttons. Buttons are
     * enabled from the profile loaded in onCreate and from the config, and every click dismisses
     * the pop-up after acting. Any exception while building it is only printed, so the pop-up may
     * then not appear.
     */
    private void Show_PopUp(){
        try {

            LayoutInflater layoutInflater =
                    (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View popupView = layoutInflater.inflate(R.layout.popup_opcoes,null);

            if (Utils.DeviceType(this).equals("Mobile") ) {

                // On phones the width is the smaller of iheight and iwidth + 80, plus 10. With
                // iheight 720 and iwidth 1280 that is min(720, 1360) + 10 = 730 px. Other devices
                // use a fixed 595 by 410.
                popup = new PopupWindow(popupView, Math.min(iheight, iwidth + 80) + 10, 410, true);

            }else {

                popup = new PopupWindow(popupView, 595, 410, true);

            }

            popup.setBackgroundDrawable(new BitmapDrawable());
            // apparently needed for dismiss on back button, flicker clicking etc:
            popup.setOutsideTouchable(true);
            popup.setAnimationStyle(R.style.AnimationPopup3);
            popup.showAtLocation(popupView, Gravity.BOTTOM | Gravity.LEFT, 35, 120);


            Button btnPainelDoc = (Button) popupView.findViewById(R.id.btnPainelDocs);
            btnPainelDoc.setTypeface(typefaceCondensed);
            Button btnUltimasVendas = (Button) popupView.findViewById(R.id.btnUltimasVendas);
            btnUltimasVendas.setTypeface(typefaceCondensed);
            Button btnEstornarVenda = (Button) popupView.findViewById(R.id.btnShowEstornarVendas);
            btnEstornarVenda.setTypeface(typefaceCondensed);
            Utils.setButtonEnabled(this,perfil.get_perf_estorno() == 1,(Button)popupView.findViewById(R.id.btnShowEstornarVendas), R.drawable.btn_cancela_venda_pic);

            Button btnOpcaoSincVendas = (Button) popupView.findViewById(R.id.btnSincVendas);
            btnOpcaoSincVendas.setTypeface(typefaceCondensed);
            Button btnImpressoes = (Button) popupView.findViewById(R.id.btnImpressoes);
            btnImpressoes.setTypeface(typefaceCondensed);
            Button btnAbreGaveta = (Button) popupView.findViewById(R.id.btnAbreGaveta);
            btnAbreGaveta.setTypeface(typefaceCondensed);
            Button btnTEF = (Button) popupView.findViewById(R.id.btnTEF);
            btnTEF.setTypeface(typefaceCondensed);
            Button btnSAT = (Button) popupView.findViewById(R.id.btnSAT);
            btnSAT.setTypeface(typefaceCondensed);
            Button btnDevolucaoTroca = (Button) popupView.findViewById(R.id.btnDevolucaoTroca);
            btnDevolucaoTroca.setTypeface(typefaceCondensed);
            Button btnHealthCheck = (Button) popupView.findViewById(R.id.btnHealthCheck);
            btnHealthCheck.setTypeface(typefaceCondensed);
            Button btnCustomerSignedBill = (Button) popupView.findViewById(R.id.btnCustomerSignedBill);
            btnCustomerSignedBill.setTypeface(typefaceCondensed);

            Utils.setButtonEnabled(this,perfil.get_perf_cartoes() == 1,(Button)popupView.findViewById(R.id.btnTEF),R.drawable.pos);
            Utils.setButtonEnabled(this,perfil.get_perf_ult_vendas() == 1,(Button)popupView.findViewById(R.id.btnUltimasVendas),R.drawable.ic_ultimas_vendas);
            Utils.setButtonEnabled(this,perfil.get_perf_ult_vendas() == 1,(Button)popupView.findViewById(R.id.btnPainelDocs),R.drawable.ic_painel_doc);
            Utils.setButtonEnabled(this,perfil.get_perf_devolucao_troca() == 1,(Button)popupView.findViewById(R.id.btnDevolucaoTroca),R.drawable.ic_devolucao_troca);
            Utils.setButtonEnabled(this,perfil.get_perf_customer_signed_statement() == 1,(Button)popupView.findViewById(R.id.btnCustomerSignedBill),R.drawable.ic_signature);

            // The SAT lookup needs cfg_sat above 0. A disabled button keeps its listener but
            // receives no clicks.
            if (DBAdapter.CONFIGS.get_cfg_sat() <=0){
                btnSAT.setEnabled(false);
            }

            // Desabilita se nao houver retaguarda
            if(DBAdapter.CONFIGS.get_cfg_retaguarda()<=0){
                btnOpcaoSincVendas.setEnabled(false);
            }

            btnPainelDoc.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    //modulo fiscal: não acessa enquanto nao terminar o doc fiscal do caixa
                    if (DBAdapter.CONFIGS.get_cfg_nfce()==1 && DBAdapter.CONFIGS.get_cfg_split_pay()==1){
                        if (Utils.isBusyFiscalDocRoutine(ActivityVendComanda.this)){
                            return;
                        }
                    }

                    // With NFC-e on, the documents panel needs the fiscal config file checked by
                    // Utils.GneFileExists. Without that file only a toast is shown, and the pop-up
                    // still closes.
                    if (DBAdapter.CONFIGS.get_cfg_nfce()==1 && !Utils.GneFileExists()) {
                        Utils.customToast("Arquivo de configuração para emissão fiscal não encontrado. Reinicie a aplicação e tente novamente",ActivityVendComanda.this,true);
                    }else {
                        startActivity(new Intent(ActivityVendComanda.this, ActivityVenPainelDoc.class));
                    }
                    popup.dismiss();

                }});

            btnUltimasVendas.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    Messages.MessageAlert(ActivityVendComanda.this, "Últimas Vendas", "Olá! A partir desta versão você consulta seus documentos e recibos no 'Painel de Documentos'." +
                            " Toque em 'Painel', selecione o documento desejado na lista e clique em 'Ações' ");

                    popup.dismiss();

                }});

            btnEstornarVenda.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    Messages.MessageAlert(ActivityVendComanda.this, "Estornar Vendas", "Olá! A partir desta versão você estorna seus documentos e recibos no 'Painel de Documentos'." +
                            " Toque em 'Painel', selecione o documento desejado na lista e clique em 'Ações' ");

                    popup.dismiss();

                }});

            btnOpcaoSincVendas.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {


                    try{
                        // An ActivityVen is created with new only to build its inner
                        // VendasUploadTask, which receives this activity as its context. Any
                        // failure is swallowed.
                        ActivityVen activityVend = new ActivityVen();

                        ActivityVen.VendasUploadTask apvTask = activityVend.new VendasUploadTask(ActivityVendComanda.this);

                        apvTask.execute();

                    }
                    catch (Exception ignored){

                    }

                    popup.dismiss();

                }});

            btnImpressoes.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    Intent it= new Intent(ActivityVendComanda.this,ActivityVenUltImpressoes.class);
                    startActivity(it);
                    popup.dismiss();

                }});

            btnAbreGaveta.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    Show_AbreGaveta();
                    popup.dismiss();

                }});

            btnTEF.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    // Picks the admin action by substring of cfg_tef_house, and the first match
                    // wins, so the order of the checks matters when a value contains two keys. The
                    // first five checks are case-sensitive; the last two compare on the
                    // upper-cased value. The first two houses do nothing, and the third only shows
                    // a hint.
                    if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("NTK")){
                        // sem funções administrativas
                    }else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("BELVINO")){
                        // sem funções administrativas
                    }
                    else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO")){
                        Toast.makeText(ActivityVendComanda.this, "Utilize o  PagSeguro para realizar esta operação!", Toast.LENGTH_LONG).show();
                    }
                    else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("SITEF") || DBAdapter.CONFIGS.get_cfg_tef_house().contains("BIN") ){
                        ShowTefAdminSitef(ActivityVendComanda.this);

                    }
                    else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("SALES") ){
                        ShowTefAdminSalesApp(ActivityVendComanda.this);
                    }
                    else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("GETNET") ){
                        ShowTefAdminGetNet(ActivityVendComanda.this);

                    }else if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("VERO") ){
                        // histórico das transações: reimprimir ou estornar a escolhida
                        startActivityForResult(new Intent(ActivityVendComanda.this, ActivityTransactionHistoryVero.class), REQUESTCODE_VERO_HISTORICO);

                    }else if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("STONE") ){

                        // Only the four terminal checks listed open the admin dialog. Any other
                        // device gets a toast pointing to the payment app.
                        if (Utils.isIngenicoTerminal()) {
                            ShowTefAdminStone(ActivityVendComanda.this);
                        }else if (Utils.isBemaNexGoTerminal()) {
                            ShowTefAdminStone(ActivityVendComanda.this);
                        }else if (Utils.isSunMiP2Terminal()) {
                            ShowTefAdminStone(ActivityVendComanda.this);
                        } else if (Utils.isAlvonia700xTerminal()) {
                            ShowTefAdminStone(ActivityVendComanda.this);
                        } else {
                            Toast.makeText(ActivityVendComanda.this, "Utilize o  Stone APP para realizar esta operação!", Toast.LENGTH_LONG).show();
                        }

                    }

                    popup.dismiss();

                }});

            btnSAT.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(ActivityVendComanda.this,ActivityVendConsultaSAT.class);
                    startActivity(i);
                    popup.dismiss();

                }});


            btnDevolucaoTroca.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(ActivityVendComanda.this,ActivityVendDevolucao.class);
                    startActivity(i);
                    popup.dismiss();

                }});

            btnHealthCheck.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    (new HealthCheckInternetTask(ActivityVendComanda.this)).execute();
                    popup.dismiss();

                }});

            btnCustomerSignedBill.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {

                    Intent it= new Intent(ActivityVendComanda.this,ActivityVendCustomerSignedBill.class);
                    startActivity(it);
                    popup.dismiss();

                }});

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sends an empty receipt with the drawer flag true, cut false, 72 mm paper and eco mode off.
     * It uses the cash printer, or the checking printer when no cash printer row is found, and
     * shows an alert when neither exists. Only the first row of each cursor is used, and each
     * cursor is closed before the next query or the return.
     */
    private void Show_AbreGaveta (){

        String sCabecalho = "";
        String sTexto = "";
        String sRodape = "";
        String sIp = "";
        String sPort = "";
        String sMarca = "";

        Boolean b = true;
        Boolean b1 = false;

        Cursor c = dbHelper.fetchImpressoraCaixa();
        if (c.moveToFirst()) {


            // Column 0 of the printer row is taken as the address, while port and brand are looked
            // up by column name.
            sIp = c.getString(0);
            sPort= c.getString(c.getColumnIndexOrThrow("imp_port"));
            sMarca= c.getString(c.getColumnIndexOrThrow("imp_marca"));

            PrintTask printTask = new PrintTask();
            printTask.execute( sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, b, b1, this,null,DBAdapter.CONFIGS, Printings.RollSize.Size72MM , b1 );
            c.close();

            return;

        }
        c.close();
        c = dbHelper.fetchImpressoraConferencia();
        if (c.moveToFirst()) {


            sIp = c.getString(0);
            sPort= c.getString(c.getColumnIndexOrThrow("imp_port"));
            sMarca= c.getString(c.getColumnIndexOrThrow("imp_marca"));

            PrintTask printTask = new PrintTask();
            printTask.execute( sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, b, b1, this,null,DBAdapter.CONFIGS, Printings.RollSize.Size72MM,b1 );
            c.close();


            return;

        }


        c.close();
        Messages.MessageAlert(
                this,
                "Abertura de Gaveta",
                "Impressora de caixa/conferência não estão  configuradas e/ou ativas.\n");

    }

    /**
     * Runs every time the screen comes back. It releases background holds, restarts the print
     * monitor, clears per-sale statics, repairs the local database, reloads the server list, may
     * raise the fiscal-error alert, and re-arms NFC and the card-service receiver that onPause
     * removed. Most steps have their own try, so one failure does not skip the rest.
     */
    @Override
    protected void onResume() {
        Utils.holdBackgroundOrder=false;

        try {
            BackGroundTask app = (BackGroundTask) getApplication();
            app.HoldPrintMonitor =false;
        }catch (Exception ignored){
        }


        try {
            startPrintMonitor();
        } catch (Exception e) {
            Log.d("startPrintMonitor VendComanda","startPrintMonitor VendComanda Error:"+e.getMessage());
        }
        try{
            ActivityVen.hasCustomerSignedBill=false;
        }catch (Exception ignored){

        }

        try{
            ActivityVen.strIdentificaCliente="";
        }catch (Exception ignored){

        }

        editTextInformeComanda.requestFocus();


        super.onResume();
        // The database is reopened here, before any of the queries below, in case it was closed
        // while the screen was away.
        if (dbHelper == null) {
            dbHelper=new DBAdapter(this);
        }
        if (!dbHelper.isOpen()) {
            dbHelper.open();
        }
        try {
            // Removes items and payments whose sale row no longer exists. The number of deleted
            // payment rows is only logged.
            dbHelper.execSQLCRUD("delete from venda_produto where vprod_vend_id not in    (select _id from venda ) ");
        } catch (Exception ignored) {

        }
        try {
            int countRows = dbHelper.execSQLCRUD("delete from venda_formapagto where  vfpag_vend_id not in    (select _id from venda ) ");
            Log.d("countRows","countRows venda_formapagto " + countRows);
        } catch (Exception e) {
            Log.e("onResume Error ","onResume Error " + e.getMessage());
        }

        ActivityMain.sTicketStatus="";
        try {
            if (ActivityMain.sStatusImpressora.length()>0){
                ActivityMain.sStatusImpressora   = "";
            }
        } catch (Exception ignored) {

        }

        //se app compartilha dados com o servidor.. monta sql para listar apenas os 150 primeiros registros
        if(DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1){
            // Limited to 150 rows ordered by ticket number. The clause is appended right after the
            // status filter in ticketListaTask, so it must be something that may follow a WHERE.
            String sWhere_Limit_Clause = "  order by vend_ticket_id LIMIT 150" ;
            ticketListaTask lista= new ticketListaTask();
            lista.execute(sWhere_Limit_Clause);

        }



        //implementa alarme de acesso ao painel de documentos
        try{

            // Shown only with SAT or NFC-e on, a positive error count and a queued event. Clearing
            // the queue flag and stamping the time first means the alert appears once per queued
            // event.
            if ((DBAdapter.CONFIGS.get_cfg_sat()==1 || DBAdapter.CONFIGS.get_cfg_nfce() == 1) && ActivityMain.FiscalDocErrorCount > 0 ){
                if (ActivityMain.Eventos.isQueued()){
                    ActivityMain.Eventos.setQueued(false);
                    ActivityMain.Eventos.setLastExecution( new Date() );

                    if (ActivityMain.FiscalDocErrorCountAlreadyAccess == 0){

                        ShowDialogPainelDocErro(this).show();

                    }
                    else
                    {
                        ShowDialogPainelDocErro(this).show();

                    }

                }
            }

        }catch (Exception e){
            Log.e("startActivity(intentPainel) ","startActivity(intentPainel) error");


        }

        //repara as comandas que possa ter ficado abertas indevidamente
        try{

            // Passes the current time, the counter module and the user id to
            // dbHelper.Cancela_Venda. Its failures are ignored.
            dbHelper.Cancela_Venda(new Date(), Modulos.Balcao, DBAdapter.USER_LOGGED.get_id());
        }
        catch (Exception ignored) {
        }




        try {
            DBAdapter.sSeatNumber = "1";
        } catch (Exception ignored) {

        }
        if (Utils.isAltaniaTerminal() && DBAdapter.CONFIGS.get_cfg_kiosk_mode()==1)
        {
            Utils.toogleKioskMode(ActivityMain.kioskServiceObj,false);
        }

        // Start Mifare NFC
        try{
            if (!Utils.isIngenicoTerminal() && DBAdapter.CONFIGS.get_cfg_nfc_enable()==1){
                if (nfcAdapter!=null){
                    // Foreground dispatch routes tag intents to this activity while it is in
                    // front. The platform requires it to be turned off again in onPause, which
                    // that method does under the same conditions.
                    nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
                }
            }

        }
        catch (Exception ignored) {
        }

        if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO") && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {

            // A new receiver is created and registered on every resume, and onPause unregisters
            // it, so only one is live at a time. It reacts only to DETECT_CALLBACK with data,
            // converting the bytes like the menu callback and showing the last six digits; for
            // example, 1234567890 shows 567890.
            mifareCieloReceiver = new MifareCieloBroadcastReceiver((action, result, data) -> {
                if ("DETECT_CALLBACK".equals(action)) {

                    if (data != null) {
                        Log.d("MifareCielo", "MifareCielo:" + result);
                        uuidMifare = Utils.toDec(data);
                        if (DBAdapter.CONFIGS.get_cfg_nfc_reverse_read() == 0) {
                            uuidMifare = Utils.toReversedDec(data);
                        }

                        runOnUiThread(() -> {
                            String shortUuidMifare = "" + uuidMifare;
                            shortUuidMifare = shortUuidMifare.substring(shortUuidMifare.length() - 6);
                            textviewcomanda.setText("" + shortUuidMifare);

                        });
                    }

                }

            });
            IntentFilter filter = new IntentFilter();
            filter.addAction("DETECT_CALLBACK");
            registerReceiver(mifareCieloReceiver, filter);

        }


    }

    /**
     * Builds a dialog that can be cancelled, and the caller must show it. Confirmar opens the
     * documents panel through PainelDocErro; Desistir only closes the dialog.
     */
    public AlertDialog ShowDialogPainelDocErro(Context con) {


        AlertDialog.Builder b;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));

        } else {

            b = new AlertDialog.Builder(con);

        }

        View viewDialog = LayoutInflater.from(con).inflate(R.layout.ven_doc_fiscal_alert, null);
        b.setCancelable(true);
        b.setView(viewDialog);


        Button  btnConfirmar = (Button) viewDialog.findViewById(R.id.btnConfirmar);
        Button btnDesistir = (Button) viewDialog.findViewById(R.id.btnDesistir);


        final AlertDialog d = b.create();

        btnConfirmar.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                PainelDocErro();
                d.dismiss();

            }

        });

        btnDesistir.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                d.dismiss();

            }

        });

        return d;

    }

    /**
     * Opens the documents panel with 'F' in the VendaStatus extra.
     */
    public void PainelDocErro() {
        Intent intentPainel = new Intent(this, ActivityVenPainelDoc.class);
        intentPainel.putExtra("VendaStatus", "F");
        startActivity(intentPainel);

    }

    /**
     * Returns the number minus 40, with a floor of 0. For example, 25 gives 0, 100 gives 60, and
     * text that is not a number gives 0.
     */
    private String LowerOffSet(String ticket_number){
        int value=0;
        int retorno=0;

        try {
            value = Integer.parseInt(ticket_number);

            value = value - 40 ; //offset de 40 pra baixo

            if (value<0){
                retorno = 0;
            }
            else
            {
                retorno = value;

            }

        }catch (Exception e){
            retorno =0;

        }

        return String.valueOf(retorno);

    }
    /**
     * Returns the number plus 40. For example, 100 gives 140, and text that is not a number gives
     * 9999.
     */
    private String HigherOffSet(String ticket_number){
        int value=0;
        int retorno=9999;

        try {
            value = Integer.parseInt(ticket_number);

            value = value + 40 ; //offset de 40 pra cima

            retorno = value;

        }catch (Exception e){
            retorno =9999;

        }

        return String.valueOf(retorno);

    }

    /**
     * Writes the given status for the cell into venda_lock on the server, stamped with the current
     * time, the user and the station id. The statement is prefixed by
     * DBAdapter.sQueryRemoveLockedTablesnOrders and sent as one command. Network errors are thrown
     * to the caller.
     */
    public void setSemaforoStatus(String sStatus, String sCelula) throws ClientProtocolException, IOException{

        String wsSQL = "";

        SimpleDateFormat df=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        //seta o semaforo
        String sNomeEstacao="";
        if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2){
            sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao() ;
        }else{
            sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
        }
        // replace into writes a full row for the cell, using the same yyyy/MM/dd HH:mm:ss format
        // that ticketSemaforoTask parses to work out a lock's age.
        wsSQL = "replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal)" +
                "values ('"+ sqlText(sCelula) + "', '"+ sqlText(sStatus) + "', '"+ df.format(new Date()) + "', '"+ sqlText(DBAdapter.USER_LOGGED.get_usua_nome()) + "', '"+ sqlText(sNomeEstacao) +"')";

        WebServiceLocal.ExecutaComando_old(DBAdapter.sQueryRemoveLockedTablesnOrders + wsSQL,false);

    }

    /**
     * Doubles every single quote so the value stays inside its quoted SQL literal; for example,
     * d'agua becomes d''agua. String.valueOf turns a null into the text null.
     */
    private static String sqlText(String value) {
        return String.valueOf(value).replace("'", "''");
    }


    /**
     * Replaces the local copy of open tickets with the server's copy. In the background it resets
     * the server's TKTL tickets of module 1 to TKTA, settles one pending local payment, reads the
     * open sales, builds insert statements for each sale with its payments and TEF rows, wipes the
     * local open rows, bulk inserts, and clears this station's server locks. The Boolean result is
     * true on success or on an empty answer and false when an exception was caught; callers wait
     * on it with get().
     */
    class ticketListaTask extends AsyncTask <Object, Void , Boolean> {

        /**
         * Stays null on success. onPostExecute shows the network toast only when a caught
         * exception has set it.
         */
        String ERROR = null;
        String TAG_RESULTADO = "resultado";

        private CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendComanda.this);

        /**
         * Scratch fields for the sale being read. Each loop overwrites them, and only the
         * statements already added to insertList keep their values.
         */
        Cursor cVenda=null;
        int _id;
        int vend_empr_id;
        int vend_loja_id;
        int vend_term_id;
        int vend_usua_id;
        int vend_cli_id;
        String vend_pre_venda_h;
        String vend_forma_pagto_model="";
        String vend_nome_cli="";
        String vend_dtmovto;
        String vend_dtabre;
        double vend_vl_desc ;
        double vend_vl_servico ;
        double vend_vl_troco ;
        double vend_vl_total ;
        int vend_nu_cupom ;
        String vend_status ;
        int vend_sinc ;
        int vend_modulo ;
        int vend_sequencia ;
        int vend_ticket_id ;
        int vend_nu_pessoas ;
        String vend_dtultcons ;
        String vend_discount_details="";
        String vend_indoor_tab_id ="";
        int vend_indoor_tab_status_sync =0;

        String sJson="";
        String wsSQL="";
        ArrayList<String> insertList = new ArrayList<String>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            customPd.setTitle(" Conectando com Servidor");
            customPd.setMessage(" Listando status das Vendas... ");
            customPd.show();

        }

        @Override
        protected Boolean doInBackground(Object... params) {
            String sWhere_Limite_Clause = "";

            // An optional first parameter is appended to the select as extra SQL. No parameter
            // means the full list.
            if (params.length > 0){
                sWhere_Limite_Clause = (String)params[0];
            }


            try {

                // Sent to the server before the list is read, so module-1 tickets left at TKTL
                // come back as TKTA in this same listing. A failure is logged and the listing goes
                // on.
                String sFixOpenedTablesSQL = "update venda set vend_status='TKTA' where vend_status='TKTL' and vend_modulo =1 ";
                wsSQL = "select * from venda where vend_status in ('TKTL', 'TKTA', 'TKTP') " + sWhere_Limite_Clause ;
                try{

                    WebServiceLocal.ExecutaComando_old(sFixOpenedTablesSQL,false);
                }
                catch (Exception e){
                    Utils.createLogFile("Erro_Reabertura_Mesa:" + e.getMessage());
                }

                //finaliza as vendas com pagamento pendente
                try{

                    fixOrderPendingPayment();

                }
                catch (Exception e){
                    Utils.createLogFile("Erro_Fix_Payments:" + e.getMessage());
                }

                sJson = WebServiceLocal.ExecutaComando( wsSQL,true);

                //erro na consulta ou nenhum resultado...
                if (sJson.contains("\"linhas_afetadas\":-1") == true || sJson.contains("\"linhas_afetadas\":0") == true){

                    // An answer with linhas_afetadas -1 or 0 means an error or no rows. The local
                    // open tickets are then wiped, children before venda, with nothing inserted,
                    // and the task still returns true.
                    dbHelper.execSQLCRUD("delete from venda_produto where vprod_sinc_serv is null or   vprod_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
                    dbHelper.execSQLCRUD("delete from venda_modificador  where vmod_sinc =0  ");
                    dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
                    dbHelper.execSQLCRUD("delete from venda_tef where   vtef_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
                    dbHelper.execSQLCRUD("delete from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' )");

                    return true;

                }

                // Each array element wraps its row in a 'resultado' object. A missing required
                // field throws JSONException, and the whole load falls to the catch at the end,
                // which wipes the local open tickets.
                for (int i = 0; i < new JSONArray(sJson).length(); i++) {
                    // Obtém o objeto JSON

                    JSONObject c = new JSONArray(sJson).getJSONObject(i);
                    // Obtém o objeto JSON  JSON
                    JSONObject resultado = c.getJSONObject(TAG_RESULTADO);

                    // Armazena cada json item na variável

                    _id                         = resultado.getInt("_id");
                    vend_empr_id                = resultado.getInt("vend_empr_id");
                    vend_loja_id                = resultado.getInt("vend_loja_id");
                    vend_term_id                = resultado.getInt("vend_term_id");
                    vend_usua_id                = resultado.getInt("vend_usua_id");
                    vend_cli_id                 = resultado.getInt("vend_cli_id");
                    vend_pre_venda_h            = resultado.getString("vend_pre_venda_h");
                    vend_dtmovto                = resultado.getString("vend_dtmovto");
                    vend_dtabre                 = resultado.getString("vend_dtabre");
                    vend_vl_desc                = resultado.getDouble("vend_vl_desc");
                    vend_vl_servico             = resultado.getDouble("vend_vl_servico");
                    vend_vl_troco               = resultado.getDouble("vend_vl_troco");
                    vend_vl_total               = resultado.getDouble("vend_vl_total");
                    vend_nu_cupom               = resultado.getInt("vend_nu_cupom");
                    vend_status                 = resultado.getString("vend_status");
                    vend_sinc                   = resultado.getInt("vend_sinc");
                    vend_modulo                 = resultado.getInt("vend_modulo");
                    vend_sequencia              = resultado.getInt("vend_sequencia");
                    vend_ticket_id              = resultado.getInt("vend_ticket_id");
                    vend_nu_pessoas              = resultado.getInt("vend_nu_pessoas");
                    vend_dtultcons              = resultado.getString("vend_dtultcons");
                    vend_forma_pagto_model              = resultado.getString("vend_forma_pagto_model");
                    // Optional text fields: an absent key leaves an empty string, and a value that
                    // contains null anywhere is also stored as empty.
                    vend_nome_cli              = "";
                    try {
                        vend_nome_cli = resultado.getString("vend_nome_cli");
                        if (vend_nome_cli==null){
                            vend_nome_cli = "";
                        }
                        else if (vend_nome_cli.contains("null"  ) ){
                            vend_nome_cli = "";
                        }

                    }catch (Exception ignored){
                    }

                    vend_discount_details              = "";
                    try {
                        vend_discount_details = resultado.getString("vend_discount_details");

                        if (vend_discount_details==null){
                            vend_discount_details = "";
                        }
                        else if (vend_discount_details.contains("null"  ) ){
                            vend_discount_details = "";
                        }

                    }catch (Exception ignored){
                    }

                    // Dates arrive with '-' separators and are stored with '/'. vend_dtmovto also
                    // keeps only its first 10 characters, so yyyy-MM-dd HH:mm:ss becomes
                    // yyyy/MM/dd. vend_sinc_serv is always written as the constant 1.
                    insertList.add("insert or replace into venda (_id, vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id," +
                            " vend_cli_id, vend_pre_venda_h, vend_dtmovto, vend_dtabre, vend_vl_desc, vend_vl_servico, vend_vl_troco," +
                            " vend_vl_total, vend_nu_cupom, vend_status, vend_sinc, vend_modulo, vend_sequencia, vend_ticket_id, vend_nu_pessoas," +
                            " vend_dtultcons, vend_sinc_serv, vend_nome_cli, vend_discount_details ) values ( " +

                            String.valueOf(_id) + " ," +
                            String.valueOf(vend_empr_id) + " ," +
                            String.valueOf(vend_loja_id) + " ," +
                            String.valueOf(vend_term_id) + " ," +
                            String.valueOf(vend_usua_id) + " ," +
                            String.valueOf(vend_cli_id)+ " ," +
                            "'"+sqlText(vend_pre_venda_h)+"'" + " ," +
                            "'"+sqlText(vend_dtmovto.substring(0,10).replaceAll("-","/"))+"'" + " ," +
                            "'"+sqlText(vend_dtabre.replaceAll("-","/"))+"'" + " ," +

                            String.valueOf(vend_vl_desc) + " ," +
                            String.valueOf(vend_vl_servico) + " ," +
                            String.valueOf(vend_vl_troco) + " ," +
                            String.valueOf(vend_vl_total) + " ," +
                            String.valueOf(vend_nu_cupom) + " ," +
                            "'"+sqlText(vend_status)+"'" + " ," +
                            String.valueOf(vend_sinc) + " ," +
                            String.valueOf(vend_modulo) + " ," +
                            String.valueOf(vend_sequencia) + " ," +
                            String.valueOf(vend_ticket_id) + " ," +
                            String.valueOf(vend_nu_pessoas) + " ," +
                            "'"+sqlText(vend_dtultcons.replaceAll("-","/"))+"'" +


                            " , 1 , " +

                            "'" + sqlText(vend_nome_cli) + "', " +
                            "'" + sqlText(vend_discount_details) + "'"+
                            "  )");

                    try {

                        // vend_forma_pagto_model is JSON text that holds an array of payments.
                        // Text that is not a valid array throws here and is only logged, so the
                        // sale row is still inserted, just without payments.
                        JSONArray jaFormaPagto = new JSONArray(vend_forma_pagto_model);

                        for (int intFP = 0; intFP < jaFormaPagto.length(); intFP++) {

                            JSONObject joFormaPagto = jaFormaPagto.getJSONObject(intFP);


                            insertList.add("insert or replace into venda_formapagto (vfpag_vend_id," +
                                    "\tvfpag_form_pag_id, vfpag_dtmovto, vfpag_valor, vfpag_pre_pago) values (" +
                                    String.valueOf(_id) + " ," +
                                    joFormaPagto.getInt("vfpag_form_pag_id") + " ," +
                                    "'" + sqlText(joFormaPagto.getString("vfpag_dtmovto")) + "'" + " ," +
                                    joFormaPagto.getDouble("vfpag_valor") + " ," +
                                    joFormaPagto.getInt("vfpag_pre_pago") + " )"
                            );

                            // Prefixing 0 lets an empty NSU parse as 0: an empty value gives 0 and
                            // 123 gives 123. Text that is not digits still fails and keeps 0.
                            long vtef_nsufinal = 0;
                            try{
                                vtef_nsufinal = Long.parseLong( "0" +  joFormaPagto.getString("vtef_nsu") );
                            }
                            catch (Exception ignored){
                            }

                            String sParcelas = joFormaPagto.getString("vtef_parcelas");
                            long vtef_parcelas = 0;
                            try{
                                vtef_parcelas = Long.parseLong( "0" + sParcelas );
                            }
                            catch (Exception ignored){
                            }

                            // Uses insert ... select so that the TEF row takes max(_id) of
                            // venda_formapagto for this sale, which is the payment inserted just
                            // before it. This relies on insertList being executed in order, with
                            // the payment statement ahead of its TEF statement.
                            insertList.add("insert or replace into venda_tef (vtef_vend_id, vtef_detalhe, vtef_vfpag_id," +
                                    " vtef_nsu, vtef_bandeira, vtef_meio_pagto, vtef_transacao, vtef_comprovante," +
                                    " vtef_parcelas, vtef_nsu_estendido, vtef_estornado )  " +
                                    "select "+
                                    String.valueOf(_id) +
                                    " , '' vtef_detalhe," +
                                    "  max(_id)vtef_vfpag_id ," +
                                    vtef_nsufinal + "  vtef_nsu," +
                                    " '" + sqlText(joFormaPagto.getString("vtef_bandeira")) + "' vtef_bandeira  ," +
                                    "'" + sqlText(joFormaPagto.getString("vtef_meio_pagto")) + "' vtef_meio_pagto  ," +
                                    "'" + sqlText(joFormaPagto.getString("vtef_transacao")) + "' vtef_transacao  ," +
                                    " '' vtef_comprovante," +
                                    " " + vtef_parcelas + " vtef_parcelas ," +
                                    "'" + sqlText(joFormaPagto.getString("vtef_nsu_estendido")) + "' vtef_nsu_estendido  ," +
                                    " 0 vtef_estornado " +
                                    " from venda_formapagto " +
                                    "  where vfpag_vend_id = " + String.valueOf(_id)
                            );

                        }

                    }catch(Exception e){
                        Log.e("ticketListaTask","ticketListaTask Error:" + e.getMessage());
                    }


                }


                // Runs only after the whole answer has been parsed, so a parse error leaves these
                // tables to the catch below. Child tables go first, then venda, which here also
                // drops rows whose vend_sinc_serv is null.
                dbHelper.execSQLCRUD("delete from venda_produto where vprod_sinc_serv is null or   vprod_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
                dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
                dbHelper.execSQLCRUD("delete from venda_tef where   vtef_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
                dbHelper.execSQLCRUD("delete from venda_modificador  where vmod_sinc =0  ");
                dbHelper.execSQLCRUD("delete from venda where vend_status in ('TKTL','TKTA','TKTP','TKTR','L', 'PEDL', 'PEDA', 'PEDE', 'PEDR')or (vend_status ='C' and vend_uuid ='' ) or vend_sinc_serv is null ");

                //effective  bulk insert
                dbHelper.InsertOrReplaceVendaStatus(insertList);

                //remove os bloqueios de comandas deste terminal no servidor
                try {
                    String sNomeEstacao = "";
                    if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2) {
                        sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
                    } else {
                        sNomeEstacao =  DBAdapter.CONFIGS.get_cfg_terminal_mac();
                    }
                    // Deletes locks whose terminal equals either the raw configured name or the
                    // MAC, so this station's locks go whichever id wrote them. Failures are
                    // ignored.
                    wsSQL = "delete from venda_lock where vlock_last_terminal='" + sqlText(DBAdapter.CONFIGS.get_cfg_nome_estacao()) + "' or vlock_last_terminal ='" + sqlText(DBAdapter.CONFIGS.get_cfg_terminal_mac()) + "' ";
                    WebServiceLocal.ExecutaComando_old(wsSQL,false);
                } catch (Exception e) {

                }

                return true;

            } catch (Exception e) {
                // On failure the local open tickets are wiped as well, so the grid redrawn in
                // onPostExecute shows none in those statuses, and false is returned.
                ERROR= e.getMessage();
                Utils.createLogFile("Erro_Tkt_List: " + e.toString());
                dbHelper.execSQLCRUD("delete from venda_produto where vprod_sinc_serv is null or   vprod_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
                dbHelper.execSQLCRUD("delete from venda_modificador  where vmod_sinc =0  ");
                dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
                dbHelper.execSQLCRUD("delete from venda_tef where   vtef_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
                dbHelper.execSQLCRUD("delete from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' )");
                return false;
            }


        }

        /**
         * Always closes the progress dialog, redraws the grid and stops the swipe spinner. The
         * toast is shown only when ERROR is set.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            try {
                customPd.dismiss();

            } catch (Exception e) {
                Log.d("Custom pd error dismiss", e.getMessage());

            }

            Show_GridTicket();
            mswipelayout.setRefreshing(false);



            if (ERROR!=null){
                Toast.makeText(ActivityVendComanda.this, "Verifique suas conexões de rede com o servidor", Toast.LENGTH_SHORT).show();

            }



        }
    }

    /**
     * Decides whether this station may open a cell number. It returns an empty string when no TKTL
     * or TKTR lock exists and the cell is now locked for this station, or when the lock already
     * belongs to this station and is renewed. Otherwise it returns a message naming the holder,
     * and deletes a lock older than 5 minutes so that a later try succeeds.
     */
    class ticketSemaforoTask extends AsyncTask <Object, Void , String> {

        String ERROR = "";
        String TAG_RESULTADO = "resultado";

        private CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendComanda.this);

        Cursor cSemaforo=null;
        int _id;
        String vlock_celula;
        String vlock_status;
        String vlock_last_dt_sinc ;
        String vlock_last_user ;
        String vlock_last_terminal;

        String sJson="";
        String wsSQL="";
        String sCelula="";
        String sUsuario="";
        String sTerminalID="";
        ArrayList<String> insertList = new ArrayList<String>();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            customPd.setTitle(" Conectando com Servidor");
            customPd.setMessage(" Listando status da Seleção... ");
            // a comanda espera o semáforo atrás desta janela
            customPd.setCancelable(false);
            customPd.show();

        }

        @Override
        protected String doInBackground(Object... params) {
            if (params.length > 0){
                sCelula = (String)params[0];
                sUsuario = (String)params[1];
                sTerminalID = (String)params[2];

            }

            try {

                // Only TKTL and TKTR count as held. A row with another status, such as the TKTA
                // written by the attendant dialog's Back button, is treated as free and
                // overwritten below.
                wsSQL = "select * from venda_lock where vlock_celula = '" + sqlText(sCelula) + "' and vlock_status in ('TKTL', 'TKTR') limit 1 ";
                sJson = WebServiceLocal.ExecutaComando( wsSQL,true);

                //sem bloqueio registrado: bloqueia a celula para este terminal
                if (sJson.contains("\"linhas_afetadas\":-1") == true || sJson.contains("\"linhas_afetadas\":0") == true){

                    SimpleDateFormat df=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    //seta o semaforo
                    String sNomeEstacao="";
                    if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2){
                        sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao() ;
                    }else{
                        sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
                    }
                    wsSQL = "replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal)" +
                            "values ('"+ sqlText(sCelula) + "', 'TKTL', '"+ df.format(new Date()) + "', '"+ sqlText(DBAdapter.USER_LOGGED.get_usua_nome()) + "', '"+ sqlText(sNomeEstacao) +"')";

                    WebServiceLocal.ExecutaComando(DBAdapter.sQueryRemoveLockedTablesnOrders + wsSQL,false);

                    //sem erro, segue acesso
                    return "";

                }

                // Reread without the status filter; at most one row comes back for the cell.
                ERROR = "";
                //loop atrás da celula bloqueada
                sJson = WebServiceLocal.ExecutaComando( wsSQL = "select * from venda_lock where vlock_celula =  '" + sqlText(sCelula) + "' limit 1 ",true);

                for (int i = 0; i < new JSONArray(sJson).length(); i++) {
                    // Obtém o objeto JSON

                    JSONObject c = new JSONArray(sJson).getJSONObject(i);
                    // Obtém o objeto JSON
                    JSONObject resultado = c.getJSONObject(TAG_RESULTADO);

                    vlock_celula = resultado.getString("vlock_celula");
                    vlock_status = resultado.getString("vlock_status");
                    vlock_last_dt_sinc = resultado.getString("vlock_last_dt_sinc");
                    vlock_last_user = resultado.getString("vlock_last_user");
                    vlock_last_terminal = resultado.getString("vlock_last_terminal");

                    String sNomeEstacao="";
                    if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2){
                        sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao() ;
                    }else{
                        sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
                    }

                    // Exact match with the station id computed by the same rule used when the lock
                    // was written. A match renews the lock with a fresh time.
                    if (vlock_last_terminal.equals(sNomeEstacao)) {

                        ERROR = "";
                        SimpleDateFormat df=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        //seta o semaforo
                        String sNomeEstacao1="";
                        if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2){
                            sNomeEstacao1 = DBAdapter.CONFIGS.get_cfg_nome_estacao() ;
                        }else{
                            sNomeEstacao1 = DBAdapter.CONFIGS.get_cfg_terminal_mac();
                        }
                        wsSQL = "replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal)" +
                                "values ('"+ sqlText(sCelula) + "', 'TKTL', '"+ df.format(new Date()) + "', '"+ sqlText(DBAdapter.USER_LOGGED.get_usua_nome()) + "', '"+ sqlText(sNomeEstacao1) +"')";

                        WebServiceLocal.ExecutaComando(DBAdapter.sQueryRemoveLockedTablesnOrders + wsSQL,false);


                        return ERROR;

                    }
                    else { //esta sendo atendida em outro terminal


                        // Message for a lock held elsewhere. It is longer than 2 characters, so
                        // Show_Done treats it as a refusal.
                        ERROR = "Comanda no. ("+  vlock_celula + ") em uso por \nOPERADOR: '" + vlock_last_user  + "' no \nTERMINAL : " + vlock_last_terminal ;


                        //remove semaforo

                        try {

                            SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dtAtual = new Date();

                            Date dtLock = datetimeformat.parse(vlock_last_dt_sinc);
                            // Lock age in whole minutes, truncated. A lock written 5 min 59 s ago
                            // gives 5 and is kept; one written 6 min ago gives 6 and is deleted. A
                            // time that does not parse skips the unlock silently.
                            long lDifInMinutes = TimeUnit.MINUTES.convert((dtAtual.getTime()-dtLock.getTime()), TimeUnit.MILLISECONDS);
                            //5 minutes tolerancia para salvar a comanda
                            if (lDifInMinutes > 5 ){
                                ERROR +="\nE será desbloqueada por estar mais de " + lDifInMinutes + " minutos inativo no terminal '" + vlock_last_terminal + "'";
                                wsSQL = "delete from venda_lock where vlock_celula ='" + sqlText(vlock_celula) + "' ";
                                WebServiceLocal.ExecutaComando(wsSQL,false);

                                Utils.createLogFile("Celula " + vlock_celula + " desbloqueada por inatividade de mais de " + lDifInMinutes  );

                            }

                        }
                        catch (Exception ignored) {

                        }

                        // Clears the number field through the UI thread, because this code runs in
                        // the background.
                        try {
                            runOnUiThread(() -> textviewcomanda.setText(""));
                        }
                        catch (Exception ignored) {

                        }

                        return ERROR;

                    }

                }

            } catch (Exception e) {

                ERROR= e.getMessage();
                Utils.createLogFile("Erro_Tkt_Semaforo: " + e.toString());

                // Any exception becomes a fixed message longer than 2 characters, which Show_Done
                // shows as a refusal.
                return "Erro ao conectar com servidor";

            }

            return ERROR;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            customPd.dismiss();

        }
    }

    /**
     * Prints on the printer chosen by the brand text, off the UI thread, behind a progress dialog.
     * Parameters are positional: address, port, brand, header, text, footer, drawer, cut, context,
     * NFC-e header or null, configs, paper size and eco mode. Callers here always pass a null
     * NFC-e header, so only the plain-text calls run, and a brand that matches no branch prints
     * nothing.
     */
    public class PrintTask  extends AsyncTask< Object, Void, Void> {

        Configuracao configs;

        Context ctx ;
        Exception excTellevia;
        Exception excGeneric;

        private Printings.RollSize paperSize;

        String sMarcaPrn =  "";


        private CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendComanda.this);


        public PrintTask( ) {

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            customPd.setTitle(" Impressão de comprovantes ");
            customPd.setMessage(" Aguarde a impressão de comprovantes  ");
            customPd.show();

        }

        @Override
        protected Void doInBackground(Object... params) {

            String sIp = (String)params[0];
            String sPort = (String)params[1];
            String sMarca= (String)params[2];
            String sCabecalho= (String)params[3];
            String sTexto= (String)params[4];
            String sRodape= (String)params[5];
            boolean hasGaveta= (Boolean)params[6];
            boolean hasCorte= (Boolean)params[7];
            ctx= (Context)params[8];

            NFCeHeader nfce = (NFCeHeader)params[9];
            configs= (Configuracao)params[10];

            String sPaperSize="72";
            try{
                // Callers pass a RollSize. 48 mm maps to "48"; any other value fails the String
                // cast, the exception is ignored and "72" stays, so 72 mm is the default.
                sPaperSize = params[11] == Printings.RollSize.Size48MM ? "48" : (String)params[11];
            }
            catch (Exception ignored) {

            }

            if (sPaperSize.equals("48")){

                paperSize = Printings.RollSize.Size48MM;

            }
            else{
                paperSize = Printings.RollSize.Size72MM;

            }

            boolean hasModoEco= (Boolean)params[12];

            sMarcaPrn = sMarca;

            // The first branch that matches wins. Some compare with equals and others with
            // contains, so a brand text holding two tested words uses the earlier branch.
            if ( sMarca.equals("PRINOLIA")) {

                if (nfce  == null) {
                    excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarcaPrn, sCabecalho, sTexto, sRodape, hasGaveta,hasCorte, ctx,hasModoEco);
                } else {

                    excTellevia = Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs,hasGaveta, hasCorte, ctx,hasModoEco);

                }

            }

            else if (sMarcaPrn.contains("TELLEVIA")) {
                if (nfce  == null) {
                    excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarcaPrn, sCabecalho, sTexto, sRodape, hasGaveta,hasCorte, ctx,hasModoEco);
                } else {

                    excTellevia = Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, true);

                }
            }

            else if (sMarcaPrn.equals("DATECS")) {
                if (nfce  == null) {
                    excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta,hasCorte, ctx,hasModoEco);
                } else {

                    excTellevia = Printings.OpenPrnDARUMANFCe(sIp, sPort, sMarca, nfce, configs,hasGaveta, hasCorte, ctx,paperSize);

                }
            }

            else if (sMarcaPrn.contains("PORTABLE")) {
                if (nfce  == null) {
                    excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta,hasCorte, ctx,hasModoEco);
                }
            }

            else if ( sMarcaPrn.equals("MODO TEXTO")) {

                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnGENERIC(sIp, sPort,sMarca, sCabecalho, sTexto, sRodape, hasGaveta,hasCorte, ctx,hasModoEco);
                } else {

                    excGeneric = Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx,hasModoEco);

                }

            }
            
            else if ( sMarcaPrn.equals("BIXOLON")) {

                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
                } else {

                    excGeneric = Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx,hasModoEco);

                }

            }

            else if ( sMarcaPrn.equals("RIPAC BUILT-IN")) {

                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
                } else {

                    excGeneric = Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx,hasModoEco);

                }

            }

            else if (sMarcaPrn.contains("ALVONIA")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }
            }

            else if (sMarcaPrn.contains("INGENICO")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }
            }
            
            else if (sMarcaPrn.contains("CLOVER")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
                }
            }
            
            else if (sMarcaPrn.contains("NEWLAND")) {
                if (nfce  == null) {
                    if (Utils.isNewlandTerminal()) {
                        excGeneric = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                    }else{
                        excGeneric = Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                    }
                }

            }

            else if (sMarcaPrn.contains("SK210")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }

            }
            else if (sMarcaPrn.contains("GPOS720")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }

            }

            else if (sMarcaPrn.contains("TSG810")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }

            }

            else if (sMarcaPrn.contains("MODO GRAFICO")) 			{
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnImage( sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta,hasCorte, ctx, paperSize ,hasModoEco );
                } else {
                    excGeneric = Printings.OpenPrnImageNFCe( sIp, sPort, sMarca, nfce, configs, hasGaveta,hasCorte, ctx, paperSize,hasModoEco);
                }
            }
            else if (sMarcaPrn.contains("SUNMI")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else {
                    excGeneric = Printings.OpenPrnSunMiminiNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                }

            }
            else if (sMarcaPrn.contains("POSTECH")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);
                } else {
                    excGeneric = Printings.OpenPrnPostechNFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);
                }

            }
            else if (sMarcaPrn.contains("K2 BUILT-IN")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);
                } else {
                    excGeneric = Printings.OpenPrnSunMiK2NFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);
                }

            }
            else if (sMarcaPrn.contains("ALTANIA")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);
                } else {
                    excGeneric = Printings.OpenPrnAltaniaM8NFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);
                }

            }
            else if (sMarcaPrn.contains("POSITIVO")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);
                } else {
                    excGeneric = Printings.OpenPrnAltaniaM8NFCe(sIp, sPort, sMarca, nfce, configs, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);
                }

            }
            else if (sMarcaPrn.contains("GTOUCH")) {
                if (nfce  == null) {
                    excGeneric = Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize,hasModoEco);
                }
            }


            return null;
        }

        /**
         * Shows an alert only for the brands listed here, and only when the matching exception is
         * set and its message does not contain null in any letter case. Other brands end without a
         * dialog.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            customPd.dismiss();

            if (sMarcaPrn.contains("TELLEVIA"))
            {
                if (excTellevia==null ){
                    return;
                }

                if(excTellevia!=null && ( ! excTellevia.getMessage().toLowerCase().contains( "null".toLowerCase()) )) {
                    Messages.MessageAlert(
                            ctx,
                            "Impressão",
                            "Ocorreu um erro ao imprimir documento\n" +
                                    "Mensagem: " + excTellevia.getMessage() +"\n" +"\n" +
                                    ctx.getResources().getString(R.string.impressora_instrucoes));
                }

            }
            else if (sMarcaPrn.contains("PRINOLIA"))
            {
                if (excTellevia==null ){
                    return;
                }

                if(excTellevia!=null && ( ! excTellevia.getMessage().toLowerCase().contains( "null".toLowerCase()) )) {
                    Messages.MessageAlert(
                            ctx,
                            "Impressão",
                            "Ocorreu um erro ao imprimir documento\n" +
                                    "Mensagem: " + excTellevia.getMessage() +"\n" +"\n" +
                                    ctx.getResources().getString(R.string.impressora_instrucoes));
                }

            }
            else if (sMarcaPrn.equals("DATECS"))
            {
                if (excTellevia==null ){
                    return;
                }

                if(excTellevia!=null && ( ! excTellevia.getMessage().toLowerCase().contains( "null".toLowerCase()) )) {
                    Messages.MessageAlert(
                            ctx,
                            "Impressão",
                            "Ocorreu um erro ao imprimir documento\n" +
                                    "Mensagem: " + excTellevia.getMessage() +"\n" +"\n" +
                                    ctx.getResources().getString(R.string.impressora_instrucoes));
                }

            }

            else if ( sMarcaPrn.equals("MODO TEXTO")) {

                if (excGeneric == null) {
                    return;
                }

                if (excGeneric != null && (!excGeneric.getMessage().toLowerCase().contains("null".toLowerCase()))) {
                    Messages.MessageAlert(
                            ctx,
                            "Impressão",
                            "Ocorreu um erro ao imprimir documento\n" +
                                    "Mensagem: " + excGeneric.getMessage() + "\n" + "\n" +
                                    ctx.getResources().getString(R.string.impressora_instrucoes));
                }

            }
            else if ( sMarcaPrn.equals("BIXOLON")) {

                if (excGeneric == null) {
                    return;
                }

                if (excGeneric != null && (!excGeneric.getMessage().toLowerCase().contains("null".toLowerCase()))) {
                    Messages.MessageAlert(
                            ctx,
                            "Impressão",
                            "Ocorreu um erro ao imprimir documento\n" +
                                    "Mensagem: " + excGeneric.getMessage() + "\n" + "\n" +
                                    ctx.getResources().getString(R.string.impressora_instrucoes));
                }

            }

            else if ( sMarcaPrn.equals("RIPAC BUILT-IN")) {

                if (excGeneric == null) {
                    return;
                }

                if (excGeneric != null && (!excGeneric.getMessage().toLowerCase().contains("null".toLowerCase()))) {
                    Messages.MessageAlert(
                            ctx,
                            "Impressão",
                            "Ocorreu um erro ao imprimir documento\n" +
                                    "Mensagem: " + excGeneric.getMessage() + "\n" + "\n" +
                                    ctx.getResources().getString(R.string.impressora_instrucoes));
                }

            }

            else if (sMarcaPrn.contains("BELVINO")) {
                if (excGeneric == null) {
                    return;
                }

                if (excGeneric != null && (!excGeneric.getMessage().toLowerCase().contains("null".toLowerCase()))) {
                    Messages.MessageAlert(
                            ctx,
                            "Impressão",
                            "Ocorreu um erro ao imprimir documento\n" +
                                    "Mensagem: " + excGeneric.getMessage() + "\n" + "\n" +
                                    ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }

            else if (sMarcaPrn.contains("ALVONIA")) {
                if (excGeneric==null ){
                    return;
                }

                if(excGeneric!=null && ( ! excGeneric.getMessage().toLowerCase().contains( "null".toLowerCase()) )) {
                    Messages.MessageAlert(
                            ctx,
                            "Impressão",
                            "Ocorreu um erro ao imprimir documento\n" +
                                    "Mensagem: " + excGeneric.getMessage() +"\n" +"\n" +
                                    ctx.getResources().getString(R.string.impressora_instrucoes));
                }

            }


            else if (sMarcaPrn.contains("ALTANIA"))
            {
                if (excGeneric==null ){
                    return;
                }

                if(excGeneric!=null && ( ! excGeneric.getMessage().toLowerCase().contains( "null".toLowerCase()) )) {
                    Messages.MessageAlert(
                            ctx,
                            "Impressão",
                            "Ocorreu um erro ao imprimir documento\n" +
                                    "Mensagem: " + excGeneric.getMessage() +"\n" +"\n" +
                                    ctx.getResources().getString(R.string.impressora_instrucoes));
                }

            }



        }
    }

    /**
     * Settles one local sale left at TKTU. If the server has the same id and ticket at status 'R'
     * for this station's payment terminal, the local row becomes 'R' with the server's discount,
     * service, change and total, and the current time as receipt date. limit 1 means at most one
     * sale per call, and nothing changes when the server has no such row.
     */
    private void fixOrderPendingPayment () throws ClientProtocolException, IOException, JSONException{


        //Impede erro de conexao servico
        if (dbHelper == null)
        {
            dbHelper = new DBAdapter(this);
            dbHelper.open();
        }

        if (!dbHelper.isOpen()) {
            dbHelper.open();
        }
        // The database is opened above because this runs from ticketListaTask, which may find it
        // closed.
        Cursor cursorPendingOrder = dbHelper.execSQLQuery("select _id, vend_ticket_id from venda where vend_status = 'TKTU' limit 1");
        try {
        if (cursorPendingOrder!=null && cursorPendingOrder.moveToFirst()){

            int iOrderId = cursorPendingOrder.getInt( cursorPendingOrder.getColumnIndex("_id"));
            int iTicketId = cursorPendingOrder.getInt( cursorPendingOrder.getColumnIndex("vend_ticket_id"));
            String sJson="";

            String paymentTerminalName="";
            if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2){
                paymentTerminalName = DBAdapter.CONFIGS.get_cfg_nome_estacao() ;
            }else{
                paymentTerminalName = DBAdapter.CONFIGS.get_cfg_terminal_mac();
            }

            sJson = WebServiceLocal.ExecutaComando( "select _id, vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total from venda " +
                    "where vend_status ='R' " +
                    "and vend_ticket_id = "+iTicketId+" "+
                    "and _id = " +  iOrderId + " " +
                    "and vend_payment_terminal = '" +  sqlText(paymentTerminalName) + "' " ,true);

            // An answer with linhas_afetadas -1 or 0 means there is no settled copy on the server,
            // and the local sale stays at TKTU for a later listing.
            if (!sJson.contains("\"linhas_afetadas\":-1") && !sJson.contains("\"linhas_afetadas\":0")){

                // Obtém o objeto JSON
                JSONObject c = new JSONArray(sJson).getJSONObject(0);
                JSONObject resultado = c.getJSONObject(TAG_RESULTADO);

                double vend_vl_desc = resultado.getDouble("vend_vl_desc");
                double vend_vl_servico = resultado.getDouble("vend_vl_servico");
                double vend_vl_troco = resultado.getDouble("vend_vl_troco");
                double vend_vl_total = resultado.getDouble("vend_vl_total");
                String sDtPayment = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());

                // The status filter lets this update touch the row only while it is still TKTR,
                // TKTP or TKTU, so a sale already settled another way is left alone.
                dbHelper.execSQLCRUD("update venda set vend_status = 'R'" +
                    ", vend_vl_desc =" +vend_vl_desc +
                    " ,  vend_vl_servico =" +vend_vl_servico +
                    " ,  vend_vl_troco =" +vend_vl_troco +
                    " ,  vend_vl_total =" +vend_vl_total +
                    " , vend_dtrecebe = '" + sDtPayment +"'"+
                    " where vend_status in ('TKTR', 'TKTP', 'TKTU') and _id = " + iOrderId);

                //faz log
                Utils.createLogFile("Venda no. " +iOrderId + " recuperada e marcada como recebida " );
            }
        }

        } finally {
            try {
                cursorPendingOrder.close();
            }
            catch (Exception ignored){

            }
        }

    }

    /**
     * Treats the layout as small when it contains imagebtn_hide_keyboard. The answer depends only
     * on which layout variant was inflated, not on the screen size.
     */
    public boolean isTinyDevice (){
        boolean retorno=false;
        try {
            ImageButton btn = (ImageButton) findViewById(R.id.imagebtn_hide_keyboard);
            if (btn!=null)
            {
                retorno = true;
            }
        }
        catch (Exception e){

        }

        return retorno;
    }

    /**
     * Shows a dialog that can be cancelled, with five admin actions. Each action starts the
     * payment SDK activity by its action name with a marker extra, then closes the dialog. The
     * dialog is shown before the listeners are set; listeners are read at click time, so this
     * order works.
     */
    public void ShowTefAdminStone(Context con) {
        AlertDialog.Builder b ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con,android.R.style.Theme_DeviceDefault_Light_Dialog));

        } else {

            b = new AlertDialog.Builder(con);

        }

        View v = LayoutInflater.from(con).inflate(R.layout.ven_tef_admin_dialog_stone, null);
        b.setCancelable(true);
        b.setView(v);

        Button btnAtivarStoneCode = (Button) v.findViewById(R.id.buttonAtivarStoneCode);
        Button btnConsultarTransacoesStone = (Button) v.findViewById(R.id.buttonConsultarTransacoesStone);
        Button btnCancelarTransacoesErroStone = (Button) v.findViewById(R.id.buttonCancelarTransacoesErroStone);
        Button btnGerenciarStoneCodes = (Button) v.findViewById(R.id.buttonGerenciarStoneCodes);
        Button btnDesativarStone  = (Button) v.findViewById(R.id.buttonDesativarStone);

        final AlertDialog d = b.create();
        d.show();

        btnAtivarStoneCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onActivateStone();
                d.dismiss();

            }

        });
        btnDesativarStone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onDeactivateStone();
                d.dismiss();

            }

        });
        btnCancelarTransacoesErroStone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onCancelPendingTransactionsStone();
                d.dismiss();

            }

        });

        btnGerenciarStoneCodes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onManageStoneCode();
                d.dismiss();

            }

        });

        btnConsultarTransacoesStone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onListingTransactionsStone();
                d.dismiss();

            }

        });
    }

    /**
     * Results come back under REQUESTCODE_STONE_SDK. When no activity answers the action, the
     * failure is only logged.
     */
    public void onActivateStone(){
        try {
            Intent it = new Intent("br.com.stonesdk.integration.activities.ValidationActivity");

            it.putExtra("ACTIVE", "ACTIVE");

            startActivityForResult(it, REQUESTCODE_STONE_SDK);
        }
        catch ( ActivityNotFoundException anfe)
        {
            Log.e("Tablet Cloud", "Stone not Installed?");
        }

    }

    public void onDeactivateStone(){
        try {
            Intent it = new Intent("br.com.stonesdk.integration.activities.MainActivity");

            it.putExtra("DEACTIVE", "DEACTIVE");

            startActivityForResult(it, REQUESTCODE_STONE_SDK);
        }
        catch ( ActivityNotFoundException anfe)
        {
            Log.e("Tablet Cloud", "Stone not Installed?");
        }

    }

    public void onCancelPendingTransactionsStone(){
        try {
            Intent it = new Intent("br.com.stonesdk.integration.activities.MainActivity");
            it.putExtra("CANCELTRANSACTION", "CANCELTRANSACTION");
            startActivityForResult(it, REQUESTCODE_STONE_SDK);
        }
        catch ( ActivityNotFoundException anfe)
        {
            Log.e("Tablet Cloud", "Stone not Installed?");
        }

    }
    public void onCancelPendTransactionStone(){
        try {
            Intent it = new Intent("br.com.stonesdk.integration.activities.MainActivity");
            it.putExtra("CANCELTRANSACTION", "CANCELTRANSACTION");
            startActivityForResult(it, REQUESTCODE_STONE_SDK);
        }
        catch ( ActivityNotFoundException anfe)
        {
            Log.e("Tablet Cloud", "Stone not Installed?");
        }

    }

    public void onManageStoneCode(){
        try {
            Intent it = new Intent("br.com.stonesdk.integration.activities.ManageStoneCodeActivity");
            it.putExtra("MANAGESTONECODE", "MANAGESTONECODE");
            startActivityForResult(it, REQUESTCODE_STONE_SDK);
        }
        catch ( ActivityNotFoundException anfe)
        {
            Log.e("Tablet Cloud", "Stone not Installed?");
        }

    }

    /**
     * Opens the transaction list with the merchant email and name, plus the user id as text and
     * the user name. The refund flag follows the current profile; when the profile lookup throws,
     * no refund extra is sent at all. It is started without a result.
     */
    public void onListingTransactionsStone(){
        try {
            Intent it = new Intent("br.com.stonesdk.integration.activities.TransactionListActivity");
            it.putExtra("LISTTRANSACTION", "LISTTRANSACTION");
            it.putExtra("email_merchant", DBAdapter.CONFIGS.get_cfg_email());
            it.putExtra("name_merchant", DBAdapter.CONFIGS.get_cfg_loja_nome());
            try{
                Perfil perfil=dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
                if(perfil.get_perf_estorno() == 0){
                    it.putExtra("refund", false);
                }
                else
                {
                    it.putExtra("refund", true);
                }
            }
            catch (Exception ignored) {

            }

            it.putExtra("userId", "" + DBAdapter.USER_LOGGED.get_id());
            it.putExtra("userName", DBAdapter.USER_LOGGED.get_usua_nome());
            startActivity(it);
        }
        catch ( ActivityNotFoundException anfe)
        {
            Log.e("Tablet Cloud", "Stone not Installed?");
        }
    }

    /**
     * Builds one intent for the card app and lets each button add only its modalidade before
     * startActivityForResult. A fresh intent is built on every call, and each button dismisses the
     * dialog, so extras added by one button never reach another.
     */
    public void ShowTefAdminSitef(Context con){

        AlertDialog.Builder b ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con,android.R.style.Theme_DeviceDefault_Light_Dialog));

        } else {

            b = new AlertDialog.Builder(con);

        }

        View v = LayoutInflater.from(con).inflate(R.layout.ven_tef_admin_dialog_msitef, null);
        b.setCancelable(true);
        b.setView(v);

        Button btnCancelarTransacaoSitef = (Button) v.findViewById(R.id.buttonCancelarTransacaoSitef);
        Button btnCancelarTransacoesErroSitef = (Button) v.findViewById(R.id.buttonCancelarTransacoesErroSitef);
        Button buttonCancelarTransacaoPixSitef = (Button) v.findViewById(R.id.buttonCancelarTransacaoPixSitef);
        Button btnFuncoesSitef = (Button) v.findViewById(R.id.buttonFuncoesSitef);
        Button buttonFuncoesSitefTrace = (Button) v.findViewById(R.id.buttonFuncoesSitefTrace);
        Button btnReimpressaoSitef = (Button) v.findViewById(R.id.buttonReimpressaoSitef);

        try {

            Perfil perf = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());

            // Without refund permission both cancel buttons are disabled and greyed out. A failed
            // profile lookup leaves them enabled.
            if (perf.get_perf_estorno() == 0) {
                btnCancelarTransacaoSitef.setEnabled(false);
                btnCancelarTransacaoSitef.setTextColor(getResources().getColor(R.color.black_alpha));
                buttonCancelarTransacaoPixSitef.setEnabled(false);
                buttonCancelarTransacaoPixSitef.setTextColor(getResources().getColor(R.color.black_alpha));
            }

        } catch (Exception ignored) {
        }

        // The address is the URL when Utils.comunicacaoPermiteTls allows TLS, which is the default
        // when that check throws, and otherwise the IP. All whitespace is removed from either.
        final Intent intentSitef = new Intent("br.com.softwareexpress.sitef.msitef.ACTIVITY_CLISITEF");

        boolean isTlsAllowed= true;
        try{
            isTlsAllowed = Utils.comunicacaoPermiteTls( con );
        }catch (Exception ignored){

        }

        intentSitef.putExtra("empresaSitef", DBAdapter.CONFIGS.get_cfg_empresa_tef_id());
        if (isTlsAllowed){
            intentSitef.putExtra("enderecoSitef", DBAdapter.CONFIGS.get_cfg_servidor_tef_url().replaceAll("\\s+", ""));
        }else{
            intentSitef.putExtra("enderecoSitef", DBAdapter.CONFIGS.get_cfg_servidor_tef_ip().replaceAll("\\s+", ""));
        }
        intentSitef.putExtra("operador", "0001");
        String pinPadMac = Utils.geBluetoothMacTef();
        intentSitef.putExtra("pinpadMac",pinPadMac);

        intentSitef.putExtra("data", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        intentSitef.putExtra("hora", new SimpleDateFormat("HHmmss").format(new Date()));
        // The coupon number is drawn by Utils.randInt with bounds 1 and 999999, because no sale is
        // tied to these functions.
        String sNumeroCupom = String.valueOf(Utils.randInt(1,999999));
        intentSitef.putExtra("numeroCupom",sNumeroCupom);

        // The CNPJ is sent as digits only: dots, dashes and slashes are removed, so
        // 12.345.678/0001-95 becomes 12345678000195.
        intentSitef.putExtra("CNPJ_CPF",DBAdapter.CONFIGS.get_cfg_cnpj().replaceAll("\\.|\\-|\\/",""));

        //permissão para que o SITEF comunique em TLS ou por IP
        if (DBAdapter.CONFIGS.get_cfg_empresa_tef_id().equals("00000000")) {
            // A company id equal to the literal tested sends comExterna "0", as does TLS not being
            // allowed; every other case sends "1".
            intentSitef.putExtra("comExterna", "0");
        }else if (isTlsAllowed==false){
            intentSitef.putExtra("comExterna", "0");
        }
        else{
            intentSitef.putExtra("comExterna", "1");

        }

        intentSitef.putExtra("isDoubleValidation", "0");
        intentSitef.putExtra("caminhoCertificadoCA", "ca_cert_prod.pem");

        intentSitef.putExtra("comprovante", "1");
        intentSitef.putExtra("operador", "0001");

        intentSitef.putExtra("cnpj_automacao", "ISV_CNPJ_PLACEHOLDER");

        // Shown before the listeners are attached. Each listener captures intentSitef and d from
        // this call.
        final AlertDialog d = b.create();
        d.show();

        btnCancelarTransacaoSitef.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.createLogFile("Usuario " + DBAdapter.USER_LOGGED.get_usua_nome() + " acessou a rotina de cancelamento/estorno de transacao");
                // Logs who opened the refund routine before the app starts, so the entry exists
                // even when the app is cancelled.
                intentSitef.putExtra("modalidade", "200");
                startActivityForResult(intentSitef, REQUESTCODE_MSITEF_CANCELAMENTO);
                d.dismiss();

            }

        });

        buttonCancelarTransacaoPixSitef.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.createLogFile("Usuario " + DBAdapter.USER_LOGGED.get_usua_nome() + " acessou a rotina de cancelamento/estorno de transacao");
                // The Pix cancel adds the enabled transactions and a restriction string on top of
                // its modalidade, still under REQUESTCODE_MSITEF_CANCELAMENTO.
                intentSitef.putExtra("modalidade", "123");
                intentSitef.putExtra("transacoesHabilitadas","7;8");
                intentSitef.putExtra("restricoes","CarteirasDigitaisHabilitadas=027160110024");

                startActivityForResult(intentSitef, REQUESTCODE_MSITEF_CANCELAMENTO);
                d.dismiss();

            }

        });


        btnCancelarTransacoesErroSitef.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.customToast("Função de reversão de pagamentos ainda não implementada", ActivityVendComanda.this,false);

                d.dismiss();

            }

        });

        btnFuncoesSitef.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                intentSitef.putExtra("modalidade", "110");
                startActivityForResult(intentSitef, REQUESTCODE_MSITEF_FUNCAO);
                d.dismiss();

            }

        });

        buttonFuncoesSitefTrace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intentSitef.putExtra("modalidade", "121");
                startActivityForResult(intentSitef, REQUESTCODE_MSITEF_FUNCAO);
                d.dismiss();
                Utils.createLogFile("Envio de trace solicitado ...");
            }

        });

        btnReimpressaoSitef.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                intentSitef.putExtra("modalidade", "114");
                startActivityForResult(intentSitef, REQUESTCODE_MSITEF_REIMPRESSAO);
                d.dismiss();

            }

        });

    }

    /**
     * Same dialog and buttons as ShowTefAdminSitef, but for the other card app's action. Extras
     * use that app's names, the function goes in functionId, and results come back under the 80x
     * codes. With cfg_auto_servico set to 1, the dialog closes itself after
     * ActivityLogin.TIMEOUT_AUTO_CLOSE milliseconds.
     */
    public void ShowTefAdminSalesApp(Context con){

        AlertDialog.Builder b ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con,android.R.style.Theme_DeviceDefault_Light_Dialog));

        } else {

            b = new AlertDialog.Builder(con);

        }

        View v = LayoutInflater.from(con).inflate(R.layout.ven_tef_admin_dialog_msitef, null);
        b.setCancelable(true);
        b.setView(v);

        Button btnCancelarTransacaoSitef = (Button) v.findViewById(R.id.buttonCancelarTransacaoSitef);
        Button btnCancelarTransacoesErroSitef = (Button) v.findViewById(R.id.buttonCancelarTransacoesErroSitef);
        Button buttonCancelarTransacaoPixSitef = (Button) v.findViewById(R.id.buttonCancelarTransacaoPixSitef);
        Button btnFuncoesSitef = (Button) v.findViewById(R.id.buttonFuncoesSitef);
        Button buttonFuncoesSitefTrace = (Button) v.findViewById(R.id.buttonFuncoesSitefTrace);
        Button btnReimpressaoSitef = (Button) v.findViewById(R.id.buttonReimpressaoSitef);

        try {

            Perfil perf = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());

            if (perf.get_perf_estorno() == 0) {
                btnCancelarTransacaoSitef.setEnabled(false);
                btnCancelarTransacaoSitef.setTextColor(getResources().getColor(R.color.black_alpha));
                buttonCancelarTransacaoPixSitef.setEnabled(false);
                buttonCancelarTransacaoPixSitef.setTextColor(getResources().getColor(R.color.black_alpha));
            }

        } catch (Exception ignored) {
        }


        final Intent intentSitef = new Intent("com.fiserv.sitef.action.TRANSACTION");

        // The invoice number is the current time as yyyyMMddHHmmss, 14 digits, instead of a random
        // number.
        String sNumeroCupom = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        intentSitef.putExtra("tenderOperator", "0001");

        intentSitef.putExtra("invoiceDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        intentSitef.putExtra("invoiceTime", new SimpleDateFormat("HHmmss").format(new Date()));
        intentSitef.putExtra("invoiceNumber", sNumeroCupom);
        intentSitef.putExtra("merchantTaxId",DBAdapter.CONFIGS.get_cfg_cnpj().replaceAll("\\.|\\-|\\/",""));

        intentSitef.putExtra("comprovante", "1");
        intentSitef.putExtra("isvTaxId", "ISV_CNPJ_PLACEHOLDER");
        // Sends this app's own versionCode, falling back to 1119 when the package lookup fails.
        int versionCode    =  1119;
        try {
            versionCode    = con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        intentSitef.putExtra("isvAppId", "ISV_APP_ID_PLACEHOLDER");
        intentSitef.putExtra("isvAppPackageName", "br.com.lorsavan.tabvarejo");
        intentSitef.putExtra("isvAppVersion", "" + versionCode);

        final AlertDialog d = b.create();
        d.show();

        //fecha o AlertDialog caso haja operação depois do timeout
        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1){

            // The Handler is created on the UI thread, so the delayed dismiss runs there. A dialog
            // already dismissed by a button is dismissed again without effect, and any exception
            // is ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{

                        d.dismiss();
                    }
                    catch (Exception ignored) {
                    }
                }
            }, ActivityLogin.TIMEOUT_AUTO_CLOSE);

        }


        btnCancelarTransacaoSitef.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.createLogFile("Usuario " + DBAdapter.USER_LOGGED.get_usua_nome() + " acessou a rotina de cancelamento/estorno de transacao");
                intentSitef.putExtra("functionId", "200");
                startActivityForResult(intentSitef, REQUESTCODE_SALES_APP_CANCELAMENTO);
                d.dismiss();

            }

        });

        buttonCancelarTransacaoPixSitef.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.createLogFile("Usuario " + DBAdapter.USER_LOGGED.get_usua_nome() + " acessou a rotina de cancelamento/estorno de transacao");
                intentSitef.putExtra("functionId", "123");
                intentSitef.putExtra("enabledTransactions", "7;8;");
                intentSitef.putExtra("functionAdditionalParameters", "CarteirasDigitaisHabilitadas=027160110024");
                startActivityForResult(intentSitef, REQUESTCODE_SALES_APP_CANCELAMENTO);
                d.dismiss();

            }

        });


        btnCancelarTransacoesErroSitef.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.customToast("Função de reversão de pagamentos ainda não implementada", ActivityVendComanda.this,false);

                d.dismiss();

            }

        });

        btnFuncoesSitef.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                intentSitef.putExtra("functionId", "110");
                startActivityForResult(intentSitef, REQUESTCODE_SALES_APP_FUNCAO);
                d.dismiss();

            }

        });

        buttonFuncoesSitefTrace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intentSitef.putExtra("functionId", "121");
                startActivityForResult(intentSitef, REQUESTCODE_SALES_APP_FUNCAO);
                d.dismiss();
                Utils.createLogFile("Envio de trace solicitado ...");
            }

        });

        btnReimpressaoSitef.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                intentSitef.putExtra("functionId", "114");
                startActivityForResult(intentSitef, REQUESTCODE_SALES_APP_REIMPRESSAO);
                d.dismiss();

            }

        });

    }

    /**
     * Each button opens a deep-link URI with ACTION_VIEW for a result: refund under 602, terminal
     * info under 603, reprint under 604. onActivityResult reads the outcome of 603 and 604. Refund
     * is disabled without refund permission.
     */
    public void ShowTefAdminGetNet(Context con){

        AlertDialog.Builder b ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con,android.R.style.Theme_DeviceDefault_Light_Dialog));

        } else {

            b = new AlertDialog.Builder(con);

        }

        View v = LayoutInflater.from(con).inflate(R.layout.ven_tef_admin_dialog_getnet, null);
        b.setCancelable(true);
        b.setView(v);

        Button buttonCancelarTransacaoGetNet = (Button) v.findViewById(R.id.buttonCancelarTransacaoGetNet);
        Button buttonConsultarTransacaoPixGetNet = (Button) v.findViewById(R.id.buttonConsultarTransacaoPixGetNet);
        Button buttonReimpressaoUltimoComprovanteGetNet = (Button) v.findViewById(R.id.buttonReimpressaoUltimoComprovanteGetNet);
        Button buttonGetInfoGetNet = (Button) v.findViewById(R.id.buttonGetInfoGetNet);
        try {

            Perfil perf = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());

            if (perf.get_perf_estorno() == 0) {
                buttonCancelarTransacaoGetNet.setEnabled(false);
                buttonCancelarTransacaoGetNet.setTextColor(getResources().getColor(R.color.black_alpha));
            }

        } catch (Exception ignored) {
        }

        final AlertDialog d = b.create();
        d.show();

        buttonCancelarTransacaoGetNet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.createLogFile("Usuario " + DBAdapter.USER_LOGGED.get_usua_nome() + " acessou a rotina de cancelamento/estorno de transacao");
                String PAG_GETNET_ESTORNAR_URI = "getnet://pagamento/v1/refund";
                // The URI scheme selects the payment app. No app for it makes
                // startActivityForResult throw ActivityNotFoundException, which is not caught
                // here.
                Intent intentGetNet = new Intent(Intent.ACTION_VIEW, Uri.parse(PAG_GETNET_ESTORNAR_URI));
                startActivityForResult(intentGetNet, 602);

                d.dismiss();

            }

        });

        buttonGetInfoGetNet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String PAG_GETNET_GET_INFOS = "getnet://pagamento/v1/getinfos";
                Intent intentGetNet = new Intent(Intent.ACTION_VIEW, Uri.parse(PAG_GETNET_GET_INFOS));
                startActivityForResult(intentGetNet, 603);

                d.dismiss();

            }

        });

        buttonReimpressaoUltimoComprovanteGetNet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String PAG_GETNET_REIMPRESSAO_URI = "getnet://pagamento/v1/reprint";
                Intent intentGetNet = new Intent(Intent.ACTION_VIEW, Uri.parse(PAG_GETNET_REIMPRESSAO_URI));
                startActivityForResult(intentGetNet, 604);

                d.dismiss();

            }

        });
    }

    /**
     * Prints a receipt text on the cash printer, honouring its paper size (48 mm, otherwise 72 mm)
     * and its cutter flag. Failing that it uses the checking printer with its paper size and no
     * cut. The drawer flag is always true and eco mode always off. With neither printer it shows
     * the drawer alert strings.
     */
    private void Show_ImprimeComprovante (String sComprovante){

        String sCabecalho = "";
        String sTexto = sComprovante;
        String sRodape = "";
        String sIp = "";
        String sPort = "";
        String sMarca = "";

        Cursor c = dbHelper.fetchImpressoraCaixa();
        if (c.moveToFirst()) {


            sIp = c.getString(0);
            sPort= c.getString(c.getColumnIndexOrThrow("imp_port"));
            sMarca= c.getString(c.getColumnIndexOrThrow("imp_marca"));
            // imp_paper_size is compared with 48; any other stored value prints at 72 mm.
            // imp_cortar equal to 1 turns the cutter on.
            int iPaperSize =  c.getInt(c.getColumnIndexOrThrow("imp_paper_size"));
            int iCut = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
            boolean hasCutter=false;

            if (iCut==1){
                hasCutter=true;
            }

            Boolean b = true;
            Boolean b1 = false;
            Printings.RollSize paperSize;

            if (iPaperSize==48){
                paperSize = Printings.RollSize.Size48MM;
            }else{
                paperSize = Printings.RollSize.Size72MM;

            }


            PrintTask printTask = new PrintTask();
            printTask.execute( sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, b, hasCutter, this,null, DBAdapter.CONFIGS,paperSize,b1 );
            c.close();

            return;

        }
        c.close();
        c = dbHelper.fetchImpressoraConferencia();
        if (c.moveToFirst()) {


            sIp = c.getString(0);
            sPort= c.getString(c.getColumnIndexOrThrow("imp_port"));
            sMarca= c.getString(c.getColumnIndexOrThrow("imp_marca"));

            int iPaperSize =  c.getInt(c.getColumnIndexOrThrow("imp_paper_size"));
            Printings.RollSize paperSize;

            if (iPaperSize==48){
                paperSize = Printings.RollSize.Size48MM;
            }else{
                paperSize = Printings.RollSize.Size72MM;

            }

            Boolean b = true;
            Boolean b1 = false;
            PrintTask printTask = new PrintTask();
            printTask.execute( sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, b, b1, this,null, DBAdapter.CONFIGS,paperSize,b1 );
            c.close();

            return;

        }

        c.close();
        Messages.MessageAlert(
                this,
                getString(R.string.dialog_abertura_gaveta),
                getString(R.string.dialog_abertura_gaveta_error)
        );

    }

    /**
     * After 800 ms on the main looper, hands the application context to the BackGroundTask
     * application object and marks printings as pending. onResume has cleared HoldPrintMonitor
     * just before calling this.
     */
    public void startPrintMonitor(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{

                    BackGroundTask app = (BackGroundTask) getApplication();
                    app.setContext(getApplicationContext());
                    app.setPendingPrintings(true);
                    Log.d("startPrintMonitor VendComanda","startPrintMonitor VendComanda started");
                }
                catch (Exception e){
                    Log.d("startPrintMonitor VendComanda","startPrintMonitor VendComanda Error:"+e.getMessage());
                }
            }
        }, 800);//delay

    }

    /**
     * If the device has NFC turned off, opens the NFC settings screen (the wireless settings
     * before Jelly Bean) with a toast, without waiting for the user. It then builds the
     * PendingIntent that onResume passes to foreground dispatch.
     */
    private void startNFCAdapter() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if(nfcAdapter != null && nfcAdapter!=null && !nfcAdapter.isEnabled()){
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                Toast.makeText(this, "Ative o leitor NFC!",Toast.LENGTH_SHORT).show();

            } else {
                intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                Toast.makeText(this, "Ative o leitor NFC!",Toast.LENGTH_SHORT).show();

            }

            startActivity(intent);
        }

        //RFID
        if(nfcAdapter != null) {
            // SINGLE_TOP makes a tag intent reach this running instance through onNewIntent
            // instead of creating a new one.
            pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }
    }
    /**
     * Receives the tag intents routed by foreground dispatch. setIntent makes getIntent return the
     * newest one, and exceptions while decoding are ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Start Passive RFID NFC inteligente
        try {
            setIntent(intent);
            resolveIntent(intent);
        }catch (Exception ignored){

        }

    }

    /**
     * For any of the three NFC discovery actions, reads the tag from the extras and converts it
     * with Utils.getTagData. A null tag throws AssertionError.
     */
    private void resolveIntent(Intent intent) {

        String action = intent.getAction();

        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag==null) throw new AssertionError();
            String sTagNFC = Utils.getTagData(tag);
            sTagNFC.getBytes();

            try{
                if (textviewcomanda!=null){
                    String shortUuidMifare;
                    shortUuidMifare = ""+sTagNFC;
                    // Keeps the last six characters; a 10-character value shows its final six. A
                    // value shorter than six makes substring throw, and the catch leaves the field
                    // unchanged.
                    shortUuidMifare=shortUuidMifare.substring(shortUuidMifare.length()-6);
                    textviewcomanda.setText(shortUuidMifare);
                }
            }catch (Exception ignored){

            }

        }
    }

    /**
     * Undoes what onResume set up. It stops foreground dispatch under the same conditions and
     * unregisters the card-service receiver, setting it to null so that a second pause does not
     * unregister it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try{

            if (nfcAdapter!=null && !Utils.isIngenicoTerminal() && DBAdapter.CONFIGS.get_cfg_nfc_enable()==1){
                nfcAdapter.disableForegroundDispatch(this);
            }

        }catch (Exception ignored){

        }

        try{

            if (mifareCieloReceiver != null) {
                unregisterReceiver(mifareCieloReceiver);
                mifareCieloReceiver = null;
            }

        }catch (Exception ignored){

        }



    }

    /**
     * The barcode receiver is registered only on the two handheld types, and is removed in onStop,
     * so scans arrive only while the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //Clover  device
        if (Utils.isCloverFlexTerminal() || Utils.isCloverMiniTerminal()){
            try{

                IntentFilter filter = new IntentFilter("com.calvotro.BarcodeBroadcast");
                registerReceiver(mBarcodeReceiver, filter);

            }catch (Exception ignored){

            }

        }
    }

    @Override
    public void onStop(){
        super.onStop();
        if (Utils.isCloverFlexTerminal() || Utils.isCloverMiniTerminal()){
            try{
                unregisterReceiver(mBarcodeReceiver);
            }catch (Exception ignored){

            }

        }
    }

    /**
     * Asks the card service package to start detection, naming this package and the action
     * DETECT_CALLBACK for the reply, which the receiver registered in onResume listens for.
     */
    private void startCieloCashlessService(){
        //start detection
        Intent intent = new Intent("cielo.lio.cashless.mifare.DETECT")
                .setPackage("cielo.lio.cashless")
                .putExtra("cbType", 'B')
                .putExtra("cbPackage", getPackageName())
                .putExtra("cbAction", "DETECT_CALLBACK");
        // From Android O it is started through ContextCompat.startForegroundService; older
        // versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, intent);
        } else {
            startService(intent);
        }

    }




}
