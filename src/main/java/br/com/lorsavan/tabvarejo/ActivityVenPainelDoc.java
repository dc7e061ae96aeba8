/*
 * Lists sales for a date range with counters per status and the state of each fiscal document, and
 * runs the NFCe/SAT repair, status-query and contingency-send work. onCreate opens the database,
 * applies several corrective SQL updates, picks the date filter and fills the list through
 * DisplayListViewPainelDoc, which recounts the status buttons and rebuilds the cursor adapter on
 * every call. The status buttons, menu filters, custom filter dialog and search view each change
 * sWhereStatus, bOnlyFailed or the date range, then call DisplayListViewPainelDoc again. Inner
 * AsyncTask subclasses query document status, reissue failed documents one sale at a time, or send
 * contingency files, each behind a CustomProgressDialog. Several of them write the shared field
 * iVenda_id, which the reissue, print and status-check methods read.
 */
package br.com.lorsavan.tabvarejo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.BitmapPrinter;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.DateFilter;
import br.com.lorsavan.tabvarejo.acessorios.FileTipo;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.design.SwitchButton;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.DocStatus;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;
import br.com.lorsavan.tabvarejo.webservicesJson.NotaFiscalStatus;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The OnItemSelectedListener methods are empty. OnDismissListener lets the period dialog opened
 * from the menu hand its chosen range back through onDismiss.
 */
public class ActivityVenPainelDoc extends Activity implements AdapterView.OnItemSelectedListener, DialogInterface.OnDismissListener{
    /**
     * Shared by the UI thread and by every background task below; onPause and PrintSATThread
     * reopen it if it has been closed.
     */
    private DBAdapter dbHelper;
    /**
     * Static, so it outlives this instance; the item-click handler reads the clicked row back from
     * it through getItemAtPosition.
     */
    private static ListView listView=null;
    private SimpleCursorAdapter dataAdapter;
    private static LinearLayout layoutTitle = null;
    /**
     * Static copy of the last filter chosen through the menu, the period dialog or the custom
     * dialog; a new instance of this screen reuses it in onCreate instead of starting from today.
     */
    public static DateFilter datefiltered=null;
    /**
     * Assigned in setupActionBar from the custom action-bar layout.
     */
    public static EditText edittextsearch;
    private Context mContext;
    /**
     * Static and reassigned often: DisplayListViewPainelDoc first points it at the counter query
     * and then at the list query that the adapter holds, and the item-click handler points it at
     * the clicked row.
     */
    private static Cursor cursor;
    private TextView tvFiltroSelecionado;
    /**
     * Start and end dates are kept as yyyy/MM/dd text, the format produced by dateFormat, because
     * that text is passed straight to the list queries.
     */
    private DateFilter datefilter = new DateFilter();
    private SearchView svBuscaPainel;
    private ImageView imageViewMagIcon;
    private LinearLayout ll_searchView;
    /**
     * onResume refreshes the list and queries document status only while this is false; the home
     * button sets it back to false.
     */
    public static boolean bPanelDocFilterActive=false;
    private Typeface typefaceCondensed;
    /**
     * Passed as the search-text argument of DisplayListViewPainelDoc; nothing in this class
     * assigns it, and the search view passes its query directly instead.
     */
    private String sBusca="";
    /**
     * Static record of the last automatic status query (an hour stamp plus the document numbers),
     * compared by misUsePayloadDocStatus so that onResume does not repeat the same query.
     */
    public static DocStatus docStatusNFCe = new DocStatus();
    //contadores
    int iRecebidos=0;
    int iCancelados=0;
    int iEstornados=0;
    int iAbertos=0;
    int iFalhasDocFiscal=0;
    /**
     * Prefix for a status-button label while that button's filter is on. onButtonClick reads the
     * toggle state by looking for this check mark in the label text, so the label is the state.
     */
    String htmlCheckmark = "<small>\u2713</small><br />";

    /**
     * Status letter passed to fetchAllVendasPainel. A status button sets it to its own single
     * letter or removes that letter; each menu filter resets it to empty.
     */
    String sWhereStatus = "";
    /**
     * True only while the failures button is toggled on; every other status button sets it back to
     * false before requerying.
     */
    boolean bOnlyFailed = false;
    Button btnAbertos,btnCancelados,btnEstornados,btnRecebidos,buttonNEmitidos;
    /**
     * Set by the item click and by the batch tasks for each row they process. Show_ReimprimeNFCE,
     * Show_Reimprime_Sat, PrintSATThread and checarNFCeStatus all act on the sale it names, so it
     * must be set before calling them.
     */
    int iVenda_id = 0;
    int iVendaAuxSplit_id =0;
    String sVendaAuxSplit_doc="";
    String sCustomerName = "";
    CheckBox cbSyncHitsFailed;
    /**
     * Rebuilt each time the custom filter dialog is applied or left; it holds the dialog's raw
     * values.
     */
    filterExtended filterExtend = new filterExtended();
    /**
     * Comes from the launching intent or from the details screen's result. A value starting with F
     * switches the screen into failures-only mode, and a non-empty value stops onResume from
     * refreshing the list on its own.
     */
    String sVendaStatus = "";
    /**
     * Request code for the details screen; onActivityResult only acts on results that carry it.
     */
    final int REQUESTCODE = 0x3E7;

    /**
     * The running task instances are kept in fields so the CANCELAR button of each progress dialog
     * can reach and cancel them.
     */
    getNotaFiscalStatusTaskJ getNotasStatus=null;
    fixFiscalDocInBatchTask fixFiscalDocInBatch =null;
    autofixFiscalDocInBatchTask autofixFiscalDocInBatch =null;

    /**
     * All list queries receive dates in this yyyy/MM/dd pattern, and the monthly filter relies on
     * its first eight characters being the year, a slash, the month and a slash.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    MenuItem menu_notification;
    TextView tvContagem;
    /**
     * Filled by the batch-fix menu item only to count the pending rows, then filled again by each
     * batch task with the rows it loops over.
     */
    private Cursor mCursorFailedDocuments;


    /**
     * Setup order matters: the database must be open before the corrective updates, the filter
     * must be chosen before the first fill, and the list view must be found before
     * DisplayListViewPainelDoc assigns its adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ven_painel_doc);
        mContext=this;
        // Loaded once from assets; the view binder and the button labels reuse this instance on
        // every refresh.
        typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");

        try {
            // dbHelper is always null on a new instance, so this opens it; any exception is
            // swallowed and the next block retries open when the adapter exists but is closed.
            if (dbHelper == null) {
                dbHelper = new DBAdapter(mContext);
                dbHelper.open();
            }
        }catch (Exception error) {
        }

        try {
            if (!dbHelper.isOpen()) {
                dbHelper.open();
            }
        }catch (Exception error) {
        }

        try{
                // Copies vend_dtabre into vend_dtcancela for every status-C sale that has no
                // cancel date. It runs on each creation and repeating it is harmless, because once
                // filled a row no longer matches the null test.
                dbHelper.execSQLCRUD("update venda set vend_dtcancela= vend_dtabre where vend_status= 'C' and vend_dtcancela is null");
        }catch(Exception e1){

        }

        try{
            // Runs on every creation; any failure is ignored so the screen still opens.
            dbHelper.fixNFCeDocNumber();
        }catch(Exception e){

        }

        // The contingency count and the log-based reset below run only when NFCe is enabled in the
        // configuration.
        if(dbHelper.getConfigs().get_cfg_nfce()>=1){
            // The task counts the pending contingency files and shows or hides the notification
            // badge after a 200 ms delay, inside a try block, since the options menu may not exist
            // yet.
            new showNumDocCTGTask().execute();
            //Limpa nfce para permitir reemissao
            //Na mensagem de erro : Emissao em contingencia bloqueada, pois existe um CFe-SAT ou NFCe pendente de transmissao !
            try{
                // Both branches clear vaux_emitido and vaux_doc for rows whose log carries the
                // listed phrases, which lets those sales be issued again, and skip rows already
                // marked with 'Corrigida chave', the text that checarNFCeStatus appends. Rewriting
                // 'contingencia' to 'conting' (and, in the SP branch, the paused-service phrase)
                // stops those rows from matching the same phrase on the next run; rows matched
                // only by 'nao esta disponivel' keep matching.
                if(DBAdapter.CONFIGS.get_cfg_end_uf().equals("SP")){
                    dbHelper.execSQLCRUD("update venda_aux  set vaux_log_eventos = REPLACE( REPLACE(vaux_log_eventos,'contingencia','conting') ,'Servico Paralisado','Serv Paralisado'),  vaux_emitido = 0 ,  vaux_doc = ''  where vaux_log_eventos<>'' and ( vaux_log_eventos like '%Emissao em contingencia bloqueada%' or vaux_log_eventos like '%Servico Paralisado%' or vaux_log_eventos like '%nao esta disponivel%' )   and vaux_log_eventos not like '%Corrigida chave%' ");
                }else{
                    dbHelper.execSQLCRUD("update venda_aux  set vaux_log_eventos =  REPLACE(vaux_log_eventos,'contingencia','conting') ,  vaux_emitido = 0 ,  vaux_doc = ''  where vaux_log_eventos<>'' and  ( vaux_log_eventos like '%Emissao em contingencia bloqueada%' or vaux_log_eventos like '%nao esta disponivel%' )  and vaux_log_eventos not like '%Corrigida chave%' ");
                }
            }catch (Exception e1){
                // The failure is written to the app's log file and the screen continues.
                Utils.createLogFile("update venda_aux error:"+e1.getMessage());
            }
        }

        // With no shared filter yet, start with today's date as both start and end, titled with
        // the 'today' label.
        if(datefiltered ==null){
            datefilter.set_dt_title(getString(R.string.dialog_filter_hoje));
            datefilter.set_dt_StartDate(dateFormat.format(new Date()));
            datefilter.set_dt_EndDate(dateFormat.format(new Date()));
        }else{
            // This shares the same object, so later changes to datefilter also change
            // datefiltered.
            datefilter = datefiltered;
        }

        tvFiltroSelecionado = findViewById(R.id.tvFiltro);
        tvFiltroSelecionado.setText(datefilter.get_dt_title());

        cbSyncHitsFailed = findViewById(R.id.cbSyncHitsFailed);

        listView= findViewById(R.id.listViewPainelDoc);
        // First fill of the list and counters, using the filter chosen above.
        DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);

        // A caller can open this screen in failures-only mode by passing a VendaStatus extra that
        // starts with F.
        if(getIntent().hasExtra("VendaStatus")){
            sVendaStatus = getIntent().getStringExtra("VendaStatus");

            // Enabling, clicking and disabling again turns the failures filter on through the
            // click handler and leaves the button unusable, so the user cannot switch the filter
            // back off.
            if(sVendaStatus.startsWith("F")){
                buttonNEmitidos= findViewById(R.id.buttonNEmitidos);
                buttonNEmitidos.setEnabled(true);
                buttonNEmitidos.performClick();
                buttonNEmitidos.setEnabled(false);

                Calendar c = Calendar.getInstance();
                // The 55-day fallback is used only when reading cfg_dtfirst_doc throws. If the
                // value is two characters or shorter, no exception occurs and the empty
                // sDtFirstEmissao is passed as the start date.
                c.add(Calendar.DATE, -55 );

                String sDtFirstEmissao="";
                try{
                    if(DBAdapter.CONFIGS.get_cfg_dtfirst_doc().trim().length()>2){
                        sDtFirstEmissao = DBAdapter.CONFIGS.get_cfg_dtfirst_doc();
                        datefilter.set_dt_StartDate(sDtFirstEmissao);
                    }
                }catch (Exception e1){
                    sDtFirstEmissao = dateFormat.format( c.getTime() );
                    datefilter.set_dt_StartDate(dateFormat.format( c.getTime() ));
                }

                // Refills from the first-document date up to today; datefilter's end date is not
                // changed here.
                DisplayListViewPainelDoc(sDtFirstEmissao, dateFormat.format( new Date() ), sBusca);

                Messages.MessageAlert(this,
                        "Documentos Fiscais",
                        "Ops. Encontramos falhas em alguns documentos fiscais. É muito importante corrigir os arquivos para evitar problemas com a Secretaria da Fazenda da sua UF. " +
                                "Clique no registro com falha e realize a ação de reemissão.");

                Log.d("VendaStatus","VendaStatus true");
                Button buttonEstornados = findViewById(R.id.buttonEstornados);
                Button buttonRecebidos = findViewById(R.id.buttonRecebidos);
                Button buttonCancelados = findViewById(R.id.buttonCancelados);
                Button buttonAbertos = findViewById(R.id.buttonAbertos);
                TextView tvFiltro = findViewById(R.id.tvFiltro);
                // Hides the other status buttons and the filter caption so that only the failure
                // list is offered.
                buttonEstornados.setVisibility(View.GONE);
                buttonRecebidos.setVisibility(View.GONE);
                buttonCancelados.setVisibility(View.GONE);
                buttonAbertos.setVisibility(View.GONE);
                tvFiltro.setVisibility(View.INVISIBLE);
            }
        }else{
            //Handler Exibicao Olhinho
            Handler handler=new Handler();
            // After 200 ms the failures button is clicked twice. The first click turns the failure
            // filter on (bOnlyFailed true, sWhereStatus empty) and the second turns it off again,
            // so the list ends unfiltered with plain labels after two extra requeries.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        Button btn= findViewById(R.id.buttonNEmitidos);
                        btn.setEnabled(true);

                        btn.performClick();
                        btn.performClick();

                    }catch (Exception e){
                        Log.e("Erro", "Erro "+e.getMessage());
                    }
                }
            }, 200);
        }

        // The click handler reads the row's ids from the cursor and opens the details screen for a
        // result.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The static cursor field now points at the clicked row until the next
                // DisplayListViewPainelDoc call replaces it.
                cursor = (Cursor) listView.getItemAtPosition(position);
                iVenda_id = cursor.getInt(cursor.getColumnIndex("_id") );
                iVendaAuxSplit_id =  cursor.getInt(cursor.getColumnIndex("vaux_vrc_id"));
                sVendaAuxSplit_doc =  cursor.getString(cursor.getColumnIndex("vaux_doc"));
                try{
                    // The name column may be missing from the query or null; the try block then
                    // leaves the name from the previous click in place.
                    sCustomerName=  cursor.getString(cursor.getColumnIndex("vend_nome_cli"));
                }catch (Exception e){}

                // On a terminal configured as server, rows whose total is zero or less are not
                // opened; the message shown depends on whether the status is E or C.
                if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {
                    // This local shadows the field of the same name, so the VendaStatus extra put
                    // into the intent below still carries the field's value.
                    String sVendaStatus="";
                    try{
                        sVendaStatus = cursor.getString(cursor.getColumnIndex("vend_status"));
                    }catch (Exception e){}
                    try{
                        Double dVend_vl_total=cursor.getDouble(cursor.getColumnIndex("valor"));
                        if (dVend_vl_total<=0) {
                            if (sVendaStatus.equals("E") || sVendaStatus.equals("C")) {
                                Messages.MessageAlert(ActivityVenPainelDoc.this, "Venda indisponível neste terminal", "A venda selecionada estará disponível para consulta no cloud após a sincronização e envio de cancelamentos");
                            } else {
                                Messages.MessageAlert(ActivityVenPainelDoc.this, "Venda indisponível neste terminal", "A venda selecionada estará disponível neste terminal após seu pagamento");
                            }
                            return;
                        }
                    }catch (Exception e1){
                        Log.e("ActivityVenPainelDoc ","DisplayListViewPainelDoc Error: " + e1.getMessage());
                    }
                }

                // The details screen gets the sale id, status, split id, split document and
                // customer name; its result returns through onActivityResult with REQUESTCODE.
                Intent intentPainelDetalhes = new Intent(ActivityVenPainelDoc.this, ActivityVenPainelDocInfo.class);
                intentPainelDetalhes.putExtra("venda_id", iVenda_id );
                intentPainelDetalhes.putExtra("VendaStatus", sVendaStatus );
                intentPainelDetalhes.putExtra("split_id", iVendaAuxSplit_id );
                intentPainelDetalhes.putExtra("split_doc", sVendaAuxSplit_doc );
                try{
                    intentPainelDetalhes.putExtra("customer_name", sCustomerName );
                }catch (Exception e){}

                startActivityForResult(intentPainelDetalhes, REQUESTCODE);
            }
        });

        // The checkbox is shown and wired only when cfg_is_hits is 1.
        if(DBAdapter.CONFIGS.get_cfg_is_hits()==1){
            cbSyncHitsFailed.setVisibility(View.VISIBLE);
            cbSyncHitsFailed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // When checked, DisplayListViewPainelDoc uses fetchAllVendasPainelHitsFailed,
                    // which takes no dates, so the 45-day range passed here only affects the
                    // counters.
                    if(isChecked){
                        //Busca as vendas nao sincronizadas com Hits
                        DisplayListViewPainelDoc(dateFormat.format(Utils.IncDate(new Date(),-45)), dateFormat.format( new Date() ), sBusca);
                        tvFiltroSelecionado.setText("Todas as vendas não sincronizadas com Hits");
                    }else{
                        // When unchecked, the filter is restored the same way onCreate chooses it,
                        // then the list is refilled.
                        if(ActivityVenPainelDoc.datefiltered ==null){
                            datefilter.set_dt_title(getString(R.string.dialog_filter_hoje));
                            datefilter.set_dt_StartDate(dateFormat.format(new Date()));
                            datefilter.set_dt_EndDate(dateFormat.format(new Date()));
                        }else{
                            datefilter = ActivityVenPainelDoc.datefiltered;
                        }
                        tvFiltroSelecionado.setText(datefilter.get_dt_title());
                        DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);
                    }
                }
            });
        }else{
            cbSyncHitsFailed.setVisibility(View.GONE);
        }

        // Keeps the soft keyboard hidden when the screen opens and keeps the display on while it
        // is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupActionBar();

        // Applies the OEM setup from the configuration with this screen's title.
        Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.label_ven_popup_painel_doc)+" ");

        // Sets ActivityMain.FiscalDocErrorCountAlreadyAccess to 1 each time this screen is
        // created.
        ActivityMain.FiscalDocErrorCountAlreadyAccess=1;
        /**
        * Atualiza as URLs de consulta de chave (producao e homologacao) no arquivo GNE_Framework.xml
        * */
        if(DBAdapter.CONFIGS.get_cfg_nfce()==1){
            try{
                // The XML file is opened at the external storage root, both key-lookup URL tags
                // are replaced with the configured values, and it is closed; the steps must run in
                // that order, and any failure is only logged.
                String sFileNameWithPath =Environment.getExternalStorageDirectory() + File.separator+"GNE_Framework.xml";
                Log.d("Starting test","Starting test");
                String sUrlChaveHom = DBAdapter.CONFIGS.get_cfg_url_chave_hom();
                String sUrlChaveProd = DBAdapter.CONFIGS.get_cfg_url_chave_prod();
                br.com.lorsavan.tabvarejo.acessorios.Utils.openXML(sFileNameWithPath);
                br.com.lorsavan.tabvarejo.acessorios.Utils.isOpenXML();
                br.com.lorsavan.tabvarejo.acessorios.Utils.replaceTagXML("URLS\\PR\\ChaveConsultaProducao",sUrlChaveProd);
                br.com.lorsavan.tabvarejo.acessorios.Utils.replaceTagXML("URLS\\PR\\ChaveConsultaHomologacao",sUrlChaveHom);
                br.com.lorsavan.tabvarejo.acessorios.Utils.closeXML();

                Log.d("End test","End test");
            }catch (Exception e2){
                Log.e("onCreate TAG NFCe", "ActivityVenPainelDoc onCreate TAG NFCe error:"+e2.getMessage() );
            }
        }

    }

    /**
     * Puts a custom view into the action bar with the screen title and wires the search field
     * found in it.
     */
    private void setupActionBar(){
        // Home-as-up is enabled only on API 11 or newer; the display options below set
        // DISPLAY_HOME_AS_UP as well.
        if (Build.VERSION.SDK_INT >= 11) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(R.layout.ven_painel_doc_actionbar);
        // The combined flags show the custom view and the title together with the home and up
        // affordances.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setTitle(getString(R.string.label_ven_popup_painel_doc)+" ");

        TextView texttitle = (TextView) actionBar.getCustomView().findViewById(R.id.textTitle);
        texttitle.setText(getString(R.string.label_ven_popup_painel_doc)+" ");

        /*====================CONFIGURACAO CUSTOMIZADA SEARCHVIEW========================================*/
        edittextsearch = (EditText) actionBar.getCustomView().findViewById(R.id.editsearchfield);
        // Returning false leaves the editor action unconsumed, so the default keyboard handling
        // still runs.
        edittextsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                v.getText().toString().length();
                return false;
            }
        });
    }

    /**
     * Inflates the menu, configures the search view, sets item visibility from the configuration
     * and wires the contingency badge; the badge starts hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        //Inicializamos com a resource/menu XML
        getMenuInflater().inflate(R.menu.rel_filtro_menu_extended, menu);

        // Both action views must exist in the menu resource; the search view, badge layout and
        // badge text are found inside them.
        View menu_notificacao = menu.findItem(R.id.it_notification).getActionView();
        View menu_searchView = menu.findItem(R.id.it_searchview).getActionView();
        svBuscaPainel=(SearchView) menu_searchView.findViewById(R.id.BuscaPainel);

        ll_searchView = (LinearLayout) menu_searchView.findViewById(R.id.ll_searchview);
        try {
            // cfg_oem_cor holds hex colour digits without '#'. A parse failure is logged, and the
            // icon tinted later by configuraBusca is whatever the last of the three lookups below
            // returned.
            ll_searchView.setBackgroundColor(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor()));
            imageViewMagIcon = svBuscaPainel.findViewById(R.id.search_mag_icon);
            imageViewMagIcon = svBuscaPainel.findViewById(R.id.search_button);
            imageViewMagIcon = svBuscaPainel.findViewById(R.id.search_close_btn);
        }catch (Exception e){
            Log.e("svBusca", "svBusca Error:"+e.getMessage());
        }
        // The search listeners are attached only when the SearchView was found.
        if (svBuscaPainel != null) {
            configuraBusca();
        }

        menu_notification = menu.findItem(R.id.it_notification);
        MenuItem menu_item_sinc_status = menu.findItem(R.id.it_sinc_nfce_status);
        menu.findItem(R.id.it_filter_nfce_failed);
        MenuItem menu_item_doc_fiscal_sinc_lote= menu.findItem(R.id.it_doc_fiscal_sinc_lote);

        // The status-sync item is hidden when NFCe is off.
        if(DBAdapter.CONFIGS.get_cfg_nfce()==0){
            menu_item_sinc_status.setVisible(false);
        }

        // With NFCe or SAT enabled, the batch-fix item is shown and the monthly filter is hidden.
        if(DBAdapter.CONFIGS.get_cfg_nfce()==1 || DBAdapter.CONFIGS.get_cfg_sat()==1){
            menu_item_doc_fiscal_sinc_lote.setVisible(true);

            try{
                menu.findItem(R.id.it_filter_mensal).setVisible(false);
            }catch (Exception e){}
        }else{
            menu_item_doc_fiscal_sinc_lote.setVisible(false);
        }

        RelativeLayout rl_menu = (RelativeLayout) menu_notificacao.findViewById(R.id.menulayout);
        // Tapping the badge sends contingency documents unless Printings.dtTimeCtgExpires is set,
        // in which case only a wait message is shown.
        rl_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Ao clicar na Img enviamos as notas de conting.
                if (Printings.dtTimeCtgExpires != null) {
                    Messages.MessageAlert(ActivityVenPainelDoc.this, "Contingência Ativa Sefaz", "Ops! Parece que a Sefaz está em manutenção. Aguarde alguns minutos antes de tentar novamente");
                }else{
                    new EnviarNFCeCTGTask().execute();
                }
            }
        });

        tvContagem = (TextView) menu_notificacao.findViewById(R.id.textview_notification);
        // The badge stays hidden until showNumDocCTGTask finds at least one pending contingency
        // document.
        menu_notification.setVisible(false);

        return true;
    }

    /**
     * Attaches the focus listener, which restyles the search view, and the query listener, which
     * runs the search.
     */
    public void configuraBusca(){

        svBuscaPainel.getQuery();

        // On focus the box takes the searchview_background drawable and a dark icon; on blur it
        // returns to the OEM colour and a white icon. Any exception, including one from a missing
        // icon view, is ignored.
        svBuscaPainel.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                try{
                    if (hasFocus) {
                        ll_searchView.setBackgroundDrawable(getResources().getDrawable(R.drawable.searchview_background));
                        imageViewMagIcon.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
                    } else {
                        ll_searchView.setBackgroundColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
                        imageViewMagIcon.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
                    }
                }catch (Exception err){}
            }
        });
        svBuscaPainel.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            int aux=0;
            boolean backspace = false;

            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query searches from a fixed early start date up to today, ignoring
                // the current date filter; the box is then cleared, unfocused and collapsed.
                DisplayListViewPainelDoc("2000/01/01", dateFormat.format(new Date()), query);

                svBuscaPainel.setQuery("", false);
                svBuscaPainel.clearFocus();
                svBuscaPainel.setIconified(true);

               tvFiltroSelecionado.setText("Resultados da busca por \"" + query+"\"");
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });


    }

    /**
     * Each branch returns true once handled; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses nas opções
        int id = item.getItemId();
        // sWhereStatus is reset but bOnlyFailed is not, so a failures toggle stays in effect.
        if (id == R.id.it_filter_hoje) {
            sWhereStatus = "";
            DisplayListViewPainelDoc(dateFormat.format(new Date()), dateFormat.format( new Date() ), sBusca);
            datefilter.set_dt_title(getString(R.string.dialog_filter_hoje));
            datefilter.set_dt_StartDate(dateFormat.format(new Date()));
            datefilter.set_dt_EndDate(dateFormat.format(new Date()));
            tvFiltroSelecionado.setText(datefilter.get_dt_title());
            datefiltered = datefilter;
            return true;
        }
        // The monthly filter shares the same reset and datefiltered update as the today filter.
        if (id == R.id.it_filter_mensal) {
            sWhereStatus = "";
            // The first eight characters of today's yyyy/MM/dd are the year and month with both
            // slashes; appending 01 gives the first day of the current month.
            DisplayListViewPainelDoc(dateFormat.format(new Date()).substring(0, 8)+"01", dateFormat.format( new Date() ), sBusca);
            datefilter.set_dt_title(getString(R.string.dialog_filter_mes));
            datefilter.set_dt_StartDate(dateFormat.format(new Date()).substring(0, 8)+"01");
            datefilter.set_dt_EndDate(dateFormat.format( new Date() ));
            tvFiltroSelecionado.setText(getString(R.string.dialog_filter_mes));
            datefiltered = datefilter;
            return true;
        }
        // The dialog's dismiss listener is this activity, so onDismiss reads the chosen range and
        // refills the list.
        if (id == R.id.it_filter_periodo) {
            sWhereStatus = "";
            AlertDialog dialog_dataFiltro = Messages.ShowDialogDataFiltro(ActivityVenPainelDoc.this);
            dialog_dataFiltro.setOnDismissListener(this);
            dialog_dataFiltro.show();
            return true;
        }
        // ShowFilter's apply button requeries by itself, so nothing else is needed here.
        if (id == R.id.it_filter_custom) {
            sWhereStatus = "";
            AlertDialog dialog_dataFiltro = ShowFilter(this);
            dialog_dataFiltro.show();
            return true;
        }

        // Navigates to the parent and clears bPanelDocFilterActive.
        if (id == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            bPanelDocFilterActive=false;
            return true;
        }

        // Manual status sync for NFCe. bShowErrorMessage is true here, so the task resets the
        // change-date filter and shows an alert if the request fails.
        if(id== R.id.it_sinc_nfce_status){
            if(DBAdapter.CONFIGS.get_cfg_nfce()==1){

                try{
                    // With more than 200 numbers, the task asks by the min/max range from
                    // getRangeNotaFiscal; with 1 to 200, it sends the comma-joined list; with
                    // none, no task starts. Pages hold 500 entries.
                    List<Integer> lst_Notas = dbHelper.getRangeNotaFiscalV2();
                    if(lst_Notas.size()>200){
                        //Caso tenha mais de 200 notas sincronizadas no intervalo selecionado
                        int iRange[] = dbHelper.getRangeNotaFiscal();
                        getNotasStatus = new getNotaFiscalStatusTaskJ(iRange[0],iRange[1], 500,true, this);
                        getNotasStatus.execute();

                    }else if(lst_Notas.size()>0){
                        //Caso tenho notas sincronizadas >0 & <=200
                        String sLst_NotasRange = convertListIntegerToString(lst_Notas);
                        getNotasStatus = new getNotaFiscalStatusTaskJ(sLst_NotasRange,500,true, this);
                        getNotasStatus.execute();

                    }
                }catch(Exception e){

                }

                //Envia notas em contingencia, se houver
                try {
                    // After the sync, contingency documents are sent only when the Printings
                    // counter finds any and no expiry time is set.
                    if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 && Printings.ContarDARUMANFCeCTG(this) > 0) {
                        if (Printings.dtTimeCtgExpires != null) {
                            Messages.MessageAlert(this, "Contingência Ativa Sefaz", "Ops! Parece que a Sefaz está em manutenção. Aguarde alguns minutos antes de tentar novamente enviar as notas em contingência");
                        } else {
                            new EnviarNFCeCTGTask().execute();
                        }
                    }
                }catch (Exception e){}
            }
            return true;
        }

        // Batch fix for failed documents, starting from the first-document date.
        if(id== R.id.it_doc_fiscal_sinc_lote){
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -55);
            String sDtFirstEmissao="";
            try{
                // As in onCreate, the 55-day fallback applies only when reading the configured
                // date throws; a short value leaves the start date empty.
                if(DBAdapter.CONFIGS.get_cfg_dtfirst_doc().trim().length()>2){
                    sDtFirstEmissao=  DBAdapter.CONFIGS.get_cfg_dtfirst_doc();
                }
            }catch (Exception e1){
                sDtFirstEmissao = dateFormat.format( c.getTime() );
            }

            // Batch fix is refused while split payment is enabled.
            if(DBAdapter.CONFIGS.get_cfg_split_pay()==1){
                Utils.customToast("Correção em lote não disponível quando rateio de pagamento estiver habilitado.",this,false);
                return true;
            }

            // Failed documents with status R from the start date to today; the batch task runs the
            // same query again in the background.
            mCursorFailedDocuments = dbHelper.fetchAllVendasPainel(sDtFirstEmissao, dateFormat.format( new Date() ), "R", true,  "", 0);
            if(mCursorFailedDocuments !=null){
                // moveToFirst fails on an empty result, which means nothing needs fixing.
                if(!mCursorFailedDocuments.moveToFirst()){
                    Utils.customToast("Não conseguimos detectar pendências nos documentos fiscais analisados.",this,false);
                }else{
                    // Shows the pending count before asking for confirmation.
                    Toast.makeText(this,""+mCursorFailedDocuments.getCount(), Toast.LENGTH_LONG).show();
                    //Exibe a mensagem padrao para autorizacao
                    if(DBAdapter.CONFIGS.get_cfg_nfce()==1 || DBAdapter.CONFIGS.get_cfg_sat()==1){
                        // The confirmation dialog starts fixFiscalDocInBatchTask; contingency
                        // documents are sent right away when NFCe is on and none are blocked by
                        // the expiry time.
                        ShowSyncDialog(this, getString(R.string.sinc_dialog_title), getString(R.string.sinc_dialog_message));
                        Log.d("ActivityVenPainelDoc batch send","ActivityVenPainelDoc batch send NFCe/SAT started");
                        //Envia notas em contingencia, se houver
                        if(DBAdapter.CONFIGS.get_cfg_nfce()==1){
                            if(Printings.ContarDARUMANFCeCTG(this)>0){
                                if(Printings.dtTimeCtgExpires!=null){
                                    Messages.MessageAlert(this 	,"Contingência Ativa Sefaz", "Ops! Parece que a Sefaz está em manutenção. Aguarde alguns minutos antes de tentar novamente");
                                }else{
                                    new EnviarNFCeCTGTask().execute();
                                }
                            }
                        }
                    }
                }
            }else{
                // A null cursor gets the same split-payment or nothing-found message as above.
                if(DBAdapter.CONFIGS.get_cfg_split_pay()==1){
                    Utils.customToast("Correção em lote não disponível quando rateio de pagamento estiver habilitado.",this,false);
                }else{
                    Utils.customToast("Não conseguimos detectar pendências nos documentos fiscais analisados.",this,false);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recounts the five status buttons over the whole date range, then rebinds the list with the
     * status, failure and search filters applied. Every filter change ends here, and the parameter
     * named cpf is passed to the query as search text.
     */
    private void DisplayListViewPainelDoc(String strStartDate, String strEndDate, String cpf ) {

        Log.d("DisplayListViewPainelDoc StartDate", "DisplayListViewPainelDoc "+strStartDate);
        Log.d("DisplayListViewPainelDoc strEndDate", "DisplayListViewPainelDoc "+strEndDate);

        // Counters restart from zero on each call so repeated refreshes do not add up.
        iRecebidos=0;
        iCancelados=0;
        iEstornados=0;
        iAbertos=0;
        iFalhasDocFiscal=0;

        //atualiza contadores de vendas
        cursor = dbHelper.fetchSumVendasPainel(strStartDate, strEndDate, "");
        // The counter query is given an empty third argument and no status filter, so the button
        // counts cover the whole range. Status R and T both go to iRecebidos, and any status other
        // than R, T, E, C or F goes to iAbertos; for rows (R,3),(T,1),(X,2) that gives 4 and 2.
        if (cursor.moveToFirst()) {
            do {
                String sVendaStatus = cursor.getString(cursor.getColumnIndex("vend_status"));
                int iContagem = cursor.getInt(cursor.getColumnIndex("contagem"));
                if (sVendaStatus.equals("R") || sVendaStatus.equals("T")) {
                    iRecebidos = iRecebidos + iContagem;
                } else if (sVendaStatus.equals("E")) {
                    iEstornados = iEstornados + iContagem;
                } else if (sVendaStatus.equals("C")) {
                    iCancelados = iCancelados + iContagem;

                }else if(sVendaStatus.equals("F")){
                    iFalhasDocFiscal = iFalhasDocFiscal + iContagem;
                }else {
                    iAbertos = iAbertos + iContagem;
                }
            } while (cursor.moveToNext());
        }

        try{
            // Every call rewrites all five labels without the check mark. The click handlers
            // therefore call this method first and set their own checked label afterwards, or the
            // check would be wiped.
            btnEstornados = (Button) findViewById(R.id.buttonEstornados);
            btnEstornados.setText(Html.fromHtml("<small></small><br /><big>" + iEstornados + "</big><br /><small> Estornados</small>"));
            btnEstornados.setTypeface(typefaceCondensed);
            btnCancelados = (Button) findViewById(R.id.buttonCancelados);
            btnCancelados.setText(Html.fromHtml("<small></small><br /><big>" + iCancelados + "</big><br /><small> Cancelados</small>"));
            btnCancelados.setTypeface(typefaceCondensed);
            btnRecebidos = (Button) findViewById(R.id.buttonRecebidos);
            btnRecebidos.setText(Html.fromHtml("<small></small><br /><big>" + iRecebidos + "</big><br /><small> Recebidos</small>"));
            btnRecebidos.setTypeface(typefaceCondensed);
            btnAbertos = (Button) findViewById(R.id.buttonAbertos);
            btnAbertos.setText(Html.fromHtml("<small></small><br /><big>" + iAbertos + "</big><br /><small> Abertos</small>"));
            btnAbertos.setTypeface(typefaceCondensed);

            buttonNEmitidos = (Button) findViewById(R.id.buttonNEmitidos);

            buttonNEmitidos.setText( Html.fromHtml("<small></small><br /><big>" +iFalhasDocFiscal + "</big><br /><small>Falhas</small>"));
            buttonNEmitidos.setTypeface(typefaceCondensed);

        }catch(Exception e){

        }

        // The cfg_is_hits list query ignores dates, status and search; otherwise the date range,
        // sWhereStatus, bOnlyFailed and search text all apply.
        if(DBAdapter.CONFIGS.get_cfg_is_hits()==1 && cbSyncHitsFailed.isChecked()){
            cursor = dbHelper.fetchAllVendasPainelHitsFailed();
        }else{
            cursor = dbHelper.fetchAllVendasPainel(strStartDate, strEndDate, sWhereStatus, bOnlyFailed,cpf, 0);
        }

        LinearLayout LayoutHeader = (LinearLayout) findViewById(R.id.LayoutHeader);
        // The column header is shown only when the query returned rows.
        if(cursor.getCount()>0){
            LayoutHeader.setVisibility(View.VISIBLE);
        }else{
            LayoutHeader.setVisibility(View.GONE);
        }

        // The desired columns to be bound
        String[] columns = new String[] {
                "viewindicator",
                "vend_dtmovto",
                "_id",
                "vend_CPF_CNPJ",
                "valor",
                "vend_nu_nf",
                "vend_pre_venda_h",
                "vend_modulo",
                "vaux_vrc_id",
                "vrc_valor",
                "vend_nome_cli"
        };

        // the XML defined views which the data will be bound to
        int[] to = new int[] {
                R.id.viewIndicator,
                R.id.tvData,
                R.id.tvIdVenda,
                R.id.tvIdConsumidor,
                R.id.tvValor,
                R.id.tvDocFiscal,
                R.id.tvPreVenda,
                R.id.tvModulo,
                R.id.tvSplit,
                R.id.tvRateioValor

        };

        // create the adapter using the cursor pointing to the desired data
        //as well as the layout information
        dataAdapter = new SimpleCursorAdapter(this, R.layout.venpaineldoc_info, cursor, columns, to);

        //ViewBinder para formatar a exibicao de cada coluna da venda
        SimpleCursorAdapter.ViewBinder viewBinderPainelDoc  = new SimpleCursorAdapter.ViewBinder() {
            // The binder returns true for the columns it draws itself; for the others it returns
            // false after setting the typeface, and the adapter then sets the text. The column
            // names and view ids are paired by position, and vend_nome_cli has no matching view
            // id; the click handler reads it from the cursor instead.
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

                //Indicador colorido conforme o status da venda
                if (columnIndex == cursor.getColumnIndexOrThrow("viewindicator") ) {
                    // The indicator colour starts from the status: R or T green, C grey blue, E
                    // yellow, any other very light grey. It turns red below when the document
                    // counts as not issued.
                    String sStatus = cursor.getString( cursor.getColumnIndex("vend_status") );
                    int residColor;
                    if ( (sStatus.equals("R")) || (sStatus.equals("T")) ) {
                        residColor = R.color.green;
                    } else {
                        if (sStatus.equals("C")) {
                            residColor = R.color.grey_blue;
                        }else{
                            if(sStatus.equals("E")){
                                residColor = R.color.yellow;
                            }else{
                                residColor = R.color.grey_light_extreme;
                            }
                        }
                    }

                    // The document number is worked out the same way as in the vend_nu_nf branch
                    // further down, so the indicator and the number column agree.
                    int iEmitido = cursor.getInt(cursor.getColumnIndex("vaux_emitido"));
                    String sEmitido="";
                    String sStatusVenda  = cursor.getString( cursor.getColumnIndex("vend_status") );

                    // With NFCe, vend_nu_nf is the default number; a split row instead takes
                    // characters 25 to 33 of vaux_doc.
                    if(DBAdapter.CONFIGS.get_cfg_nfce()==1){
                        int iDoc = cursor.getInt(cursor.getColumnIndex("vend_nu_nf") );
                        try{
                            // Reading a null or short vaux_doc, or parsing non-digits, throws; the
                            // catch then keeps vend_nu_nf.
                            boolean hasSplit = cursor.getInt(cursor.getColumnIndex("vaux_vrc_id")) > 0;
                            if(hasSplit){
                                //vaux_vrc_id
                                String sDocNumber =  cursor.getString(cursor.getColumnIndex("vaux_doc")).substring(25, 34);
                                iDoc  =  Integer.parseInt(sDocNumber);

                            }
                        }catch (Exception e1){}

                        // A number above zero is shown; zero counts as not issued.
                        if(iDoc>0){
                            sEmitido  =  ""+iDoc;
                        }else{
                            sEmitido = "não emitido";
                        }
                    }else if(DBAdapter.CONFIGS.get_cfg_sat()==1){
                        // With SAT, characters 31 to 36 of vaux_doc replace vend_nu_cf_sat when
                        // they parse, without any split test.
                        int iDoc = cursor.getInt(cursor.getColumnIndex("vend_nu_cf_sat") );
                        try{
                            String sDocNumber =  cursor.getString(cursor.getColumnIndex("vaux_doc")).substring(31, 37);
                            iDoc  =  Integer.parseInt(sDocNumber);
                        }catch (Exception e1){}

                        if(iDoc>0){
                            sEmitido  =  ""+iDoc;
                        }else{
                            sEmitido = "não emitido";
                        }
                    }else{
                        sEmitido = "-";
                    }

                    // Only a status containing R or E shows a document state; for example a C or T
                    // row gets '-' and so never turns red.
                    if( (!sStatusVenda.contains("R")) && (!sStatusVenda.contains("E")) ){
                        sEmitido = "-";
                    }

                    if(sEmitido.contains("não emitido") )
                    {
                        residColor = R.color.red;
                    }

                    View viewIndicator = view;
                    // mutate gives this row its own drawable state, so setting the colour does not
                    // change the shared drawable used by other rows.
                    GradientDrawable shape_card = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.shape_card_unpressed).mutate();
                    // The colour resource is read as text and parsed, then wrapped in a state list
                    // with one default state as the indicator background.
                    shape_card.setColor(Color.parseColor(getString(residColor)));
                    StateListDrawable statedrawable = new StateListDrawable();
                    statedrawable.addState(new int[]{}, shape_card);
                    viewIndicator.setBackgroundDrawable(statedrawable);

                    return true;
                }
                //Seta a Typeface Condensed para todos os campos
                TextView txtview = (TextView)view;
                // Each view that reaches this point is cast to TextView and given the condensed
                // typeface.
                txtview.setTypeface(typefaceCondensed);

                // The stored date is parsed with yy/MM/dd HH:mm and shown as a large day, a short
                // month name and the time on three lines. A null value or a parse failure leaves
                // the view empty.
                if (columnIndex == cursor.getColumnIndexOrThrow("vend_dtmovto") ) {
                    TextView tvValor = (TextView) view;
                    tvValor.setText("");
                    try {
                        String sDate = cursor.getString(columnIndex);

                        if(sDate!=null){
                            Date datemovto = new SimpleDateFormat("yy/MM/dd HH:mm").parse(sDate);
                            String sdia = new SimpleDateFormat("dd").format(datemovto);
                            String sMes = new SimpleDateFormat("MMM").format(datemovto);
                            String sHora = new SimpleDateFormat("HH:mm").format(datemovto);
                            tvValor.setText(Html.fromHtml("<big>"+sdia+"</big><br /><small>"+sMes+"</small><br /><small>"+sHora+"</small>"));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (columnIndex == cursor.getColumnIndexOrThrow("valor") ) {
                    TextView tvValor = (TextView) view;
                    // Two decimals with grouping in the default locale, for example 1234.5 becomes
                    // 1,234.50 under an English locale.
                    tvValor.setText( String.format("%1$,.2f", cursor.getDouble(columnIndex)) );
                    return true;
                }

                //nova coluna vend_pre_venda_h
                if (columnIndex == cursor.getColumnIndexOrThrow("vend_pre_venda_h") ) {
                    // Shown in parentheses only when longer than one character; a value of one
                    // character or empty hides the view.
                    String sPre_Venda = cursor.getString(columnIndex);
                    TextView tv = (TextView) view;
                    tv.setTextSize((float) 12.0);

                    if(sPre_Venda.length()>1){
                        tv.setVisibility(View.VISIBLE);
                        //adiciona parenteses ao inicio e final do pre_venda
                        tv.setText("("+sPre_Venda+")");
                    }else{
                        tv.setVisibility(View.GONE);
                        tv.setText("");
                    }
                    return true;
                }

                //nova coluna vend_modulo
                if (columnIndex == cursor.getColumnIndexOrThrow("vend_modulo") ) {
                    // Module 5 is labelled ENTREGA, or replaced by a tag when vend_app_integrado
                    // contains it; module 0 is labelled BALCÃO; any other module gets the
                    // configured food tag.
                    int iValor = cursor.getInt(columnIndex);
                    TextView  tv= (TextView) view;
                    tv.setTextSize((float) 12.0);

                    if(iValor==5){
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("ENTREGA");

                        try {
                            //Modulo 5 => pode ser iFood ou web delivery
                            String sIfood = cursor.getString(cursor.getColumnIndexOrThrow("vend_app_integrado"));
                            // A missing column or a null value throws into the empty catch, which
                            // keeps the ENTREGA label.
                            if(sIfood.contains("IFOOD")){
                                tv.setText("IFOOD");
                            }
                        }catch (Exception e){

                        }

                    }else if(iValor==0){
                        tv.setText("BALCÃO");
                    }else{
                        // For other modules the label is the upper-cased cfg_modulo_food_tag,
                        // followed by vend_ticket_id when present and a transfer note when the
                        // status is T.
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(DBAdapter.CONFIGS.get_cfg_modulo_food_tag().toUpperCase());
                        try {
                            //PEGA NUMERO MESA
                            String sTableNumber = cursor.getString(cursor.getColumnIndexOrThrow("vend_ticket_id"));
                            // A null or empty ticket id leaves just the tag.
                            if(sTableNumber!=null){
                                if(sTableNumber.length()>0){
                                    tv.setText(DBAdapter.CONFIGS.get_cfg_modulo_food_tag().toUpperCase()+" "+sTableNumber);
                                    String sVend_Status = cursor.getString(cursor.getColumnIndexOrThrow("vend_status"));
                                    // For example, status T with ticket 12 shows the tag, 12 and
                                    // '(Transferido)' on a second line.
                                    if(sVend_Status.toUpperCase().equals("T")){
                                        tv.setText(DBAdapter.CONFIGS.get_cfg_modulo_food_tag().toUpperCase()+" "+sTableNumber+"\n(Transferido)");
                                    }
                                }
                            }
                        }catch (Exception e){

                        }
                    }

                    return true;
                }

                // Shows the document number and, for NFCe, any discarded number and a
                // tax-authority status caption, then colours the text.
                if (columnIndex == cursor.getColumnIndexOrThrow("vend_nu_nf") ){
                    int iEmitido = cursor.getInt(cursor.getColumnIndex("vaux_emitido"));
                    String sStatusVenda  = cursor.getString( cursor.getColumnIndex("vend_status") );
                    TextView tv = (TextView) view;
                    // The same number derivation as the indicator: split rows take characters 25
                    // to 33 of vaux_doc.
                    if(DBAdapter.CONFIGS.get_cfg_nfce()==1){
                        int iDoc = cursor.getInt(cursor.getColumnIndex("vend_nu_nf") );
                        int iDocFiscalStatus = cursor.getInt(cursor.getColumnIndex("vend_doc_fiscal_status") );
                        try{
                            boolean hasSplit = cursor.getInt(cursor.getColumnIndex("vaux_vrc_id")) > 0;
                            if(hasSplit){
                                //vaux_vrc_id
                                String sDocNumber =  cursor.getString(cursor.getColumnIndex("vaux_doc")).substring(25, 34);
                                iDoc  =  Integer.parseInt(sDocNumber);

                            }
                        }catch (Exception e1){}

                        // A number of zero shows the text 'não emitido', which the colour rule
                        // below looks for.
                        tv.setText(iDoc>0?""+iDoc:"não emitido");

                        //Carrega o numero de nota descartada, se houver
                        int iDocDescarte = cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nf_descarte"));
                        // A discarded number is added in red under the main number; the column is
                        // read with getColumnIndexOrThrow, so it must be in the query.
                        if(iDocDescarte>0){
                            tv.setText(Html.fromHtml(tv.getText().toString()+"<br/><font color='red'>"+iDocDescarte+"<br/><small><small>ref. descarte</small></small></font>"));
                        }

                        //coloca obs em cima dos campos de nota fiscal
                        if(iDoc>0){

                            try {
                                // An unsynced sale (vend_sinc 0) shows the waiting-for-sync
                                // caption whatever its stored fiscal status.
                                if(cursor.getInt(cursor.getColumnIndex("vend_sinc"))==0){
                                    iDocFiscalStatus = DBAdapter.SEFAZ_WAIT_FOR_SYNC_CLOUD;
                                }
                            }catch (Exception ignored ){

                            }

                            // Only four status constants add a caption; any other value leaves the
                            // number alone.
                            if(iDocFiscalStatus ==DBAdapter.SEFAZ_AUTHORIZED){
                                tv.setText(Html.fromHtml(tv.getText().toString()+"<br/><font color='#008000'><small>AUTORIZADO SEFAZ</small></font>"));

                            }else if(iDocFiscalStatus ==DBAdapter.SEFAZ_NOT_AUTHORIZED){
                                tv.setText(Html.fromHtml(tv.getText().toString()+"<br/><font color='red'><small>NÃO AUTORIZ. SEFAZ</small></font>"));

                            }else if(iDocFiscalStatus ==DBAdapter.SEFAZ_NOT_FOUND){
                                tv.setText(Html.fromHtml(tv.getText().toString()+"<br/><font color='gray'><small>NÃO CONSTA NA SEFAZ</small></font>"));

                            }else if(iDocFiscalStatus ==DBAdapter.SEFAZ_WAIT_FOR_SYNC_CLOUD){
                                tv.setText(Html.fromHtml(tv.getText().toString()+"<br/><font color='gray'><small>AGUARDANDO SINC.</small></font>"));
                            }
                        }

                    }else if(DBAdapter.CONFIGS.get_cfg_sat()==1){

                        int iDoc = cursor.getInt(cursor.getColumnIndex("vend_nu_cf_sat") );
                        try{
                            String sDocNumber =  cursor.getString(cursor.getColumnIndex("vaux_doc")).substring(31, 37);
                            iDoc  =  Integer.parseInt(sDocNumber);
                        }catch (Exception e1){}
                        tv.setText( iDoc>0?""+iDoc:"não emitido");
                    }else{
                        tv.setText("-");
                    }

                    // As for the indicator, only a status containing R or E keeps the text; the
                    // others show '-'.
                    if( (!sStatusVenda.contains("R")) && (!sStatusVenda.contains("E")) ){
                        tv.setText("-");
                    }

                    // Red when the text says not issued, or when vaux_emitido is 0 while NFCe or
                    // SAT is enabled; black otherwise.
                    if(tv.getText().toString().toLowerCase().contains("não emitido")){
                        tv.setTextColor( Color.parseColor(getString(R.color.red)));
                    }else if(iEmitido==0 && (DBAdapter.CONFIGS.get_cfg_sat()==1 || DBAdapter.CONFIGS.get_cfg_nfce()==1)){
                        tv.setTextColor( Color.parseColor(getString(R.color.red)));
                    }else{
                        tv.setTextColor( Color.parseColor(getString(R.color.black_tone)));
                    }

                    return true;
                }

                // The split marker is visible only for rows with a split id above zero.
                if(columnIndex == cursor.getColumnIndexOrThrow("vaux_vrc_id")){
                    TextView tvSplit = (TextView) view;
                    if( cursor.getInt(columnIndex)>0 ) {
                        tvSplit.setVisibility(View.VISIBLE);
                    }else{
                        tvSplit.setVisibility(View.GONE);
                    }
                    return true;
                }

                // The split amount with a trailing slash is set in both branches but shown only
                // when above zero.
                if(columnIndex == cursor.getColumnIndexOrThrow("vrc_valor")){
                    TextView tvSplitValor = (TextView) view;
                    if( cursor.getDouble(columnIndex)>0 ) {
                        tvSplitValor.setText( String.format("%1$,.2f", cursor.getDouble(columnIndex))+"/" );
                        tvSplitValor.setVisibility(View.VISIBLE);
                    }else{
                        tvSplitValor.setText( String.format("%1$,.2f", cursor.getDouble(columnIndex))+"/" );
                        tvSplitValor.setVisibility(View.GONE);
                    }
                    return true;
                }

                // Returning false makes the adapter set the column's text itself.
                return false;

            }
        };

        // Set before the adapter is attached, so the first rows drawn already use the binder.
        dataAdapter.setViewBinder(viewBinderPainelDoc);

        // Assign adapter to ListView
        listView.setAdapter(dataAdapter);

        // Scrolls back to the top only when more than one row came back.
        if (cursor.getCount() > 1) {
            listView.setSelection(0);
        }

        // The list itself is hidden when the query returned nothing.
        listView.setVisibility(cursor.getCount() == 0 ? View.GONE: View.VISIBLE);

    }

    /**
     * Runs when the period dialog closes; the chosen range comes from the static
     * Messages.dateranges.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        // The title shows both dates as dd/MM/yyyy with a trailing '*', while the stored dates use
        // the yyyy/MM/dd query format.
        datefilter.set_dt_title("(Perãodo) - "+new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtStartDate())+" - " +new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtEndDate())+"*");
        datefilter.set_dt_StartDate(dateFormat.format(Messages.dateranges.get_dtStartDate()));
        datefilter.set_dt_EndDate(dateFormat.format(Messages.dateranges.get_dtEndDate()));
        tvFiltroSelecionado.setText(datefilter.get_dt_title());
        datefiltered = datefilter;

        // Both branches requery with the chosen range; only the reversed range also shows an
        // alert.
        if(Messages.dateranges.get_dtStartDate().before(Messages.dateranges.get_dtEndDate()) || ( Messages.dateranges.get_dtStartDate().equals(Messages.dateranges.get_dtEndDate()) )){
            DisplayListViewPainelDoc(dateFormat.format(Messages.dateranges.get_dtStartDate()), dateFormat.format(Messages.dateranges.get_dtEndDate()), sBusca);
        }else{
            DisplayListViewPainelDoc(dateFormat.format(Messages.dateranges.get_dtStartDate()), dateFormat.format(Messages.dateranges.get_dtEndDate()), sBusca);
            Messages.MessageAlert(this, "Intervalo de datas incorreto","A data final do intervalo selecionado deve ser igual ou maior que a data inicial .");
        }

    }

    /**
     * Required by OnItemSelectedListener; does nothing here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Toggles one status filter per button. The state comes from the check mark in the label, and
     * the list must be refilled before the label is set, because the refill rewrites every label
     * without the mark.
     */
    public void onButtonClick(View v){

        // A status button turning on replaces sWhereStatus with its own letter, so only one status
        // is filtered at a time. Turning off removes that letter: with 'C' active, clicking
        // Cancelados again gives ''.
        switch (v.getId()) {

            case R.id.buttonAbertos:
                bOnlyFailed = false;
                // The refill cleared the marks on the other buttons, so clicking Abertos while
                // Cancelados is on finds no mark and sets 'A'.
                if(btnAbertos.getText().toString().contains("\u2713")){
                    String sStatus = "A";
                    sWhereStatus = sWhereStatus.replaceAll(sStatus, "");
                    DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);
                    btnAbertos.setText(Html.fromHtml("<small><small></small></small><br /><big>" + iAbertos + "</big><br /><small>Abertos</small>"));
                }else{
                    sWhereStatus = "A";
                    DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);
                    btnAbertos.setText(Html.fromHtml(htmlCheckmark + "<big>" + iAbertos + "</big><br /><small>Abertos</small>"));
                }
                break;

            case R.id.buttonCancelados:
                bOnlyFailed = false;
                if(btnCancelados.getText().toString().contains("\u2713")){
                    String sStatus = "C";
                    sWhereStatus = sWhereStatus.replaceAll(sStatus, "");
                    DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);
                    btnCancelados.setText(Html.fromHtml("<small><small></small></small><br /><big>" + iCancelados + "</big><br /><small>Cancelados</small>"));
                }else{
                    sWhereStatus = "C";
                    DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);
                    btnCancelados.setText(Html.fromHtml(htmlCheckmark + "<big>" + iCancelados + "</big><br /><small>Cancelados</small>"));
                }
                break;

            case R.id.buttonEstornados:
                bOnlyFailed = false;
                    if(btnEstornados.getText().toString().contains("\u2713")){
                        String sStatus = "E";
                        sWhereStatus = sWhereStatus.replaceAll(sStatus, "");
                        DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);
                        btnEstornados.setText(Html.fromHtml("<small><small></small></small><br /><big>" + iEstornados + "</big><br /><small>Estornados</small>"));
                    }else{
                        sWhereStatus = "E";
                        DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);
                        btnEstornados.setText(Html.fromHtml(htmlCheckmark + "<big>" + iEstornados + "</big><br /><small>Estornados</small>"));
                    }
                break;

            case R.id.buttonRecebidos:
                bOnlyFailed = false;
                if(btnRecebidos.getText().toString().contains("\u2713")){
                    String sStatus = "R";
                    sWhereStatus = sWhereStatus.replaceAll(sStatus, "");
                    DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);
                    btnRecebidos.setText(Html.fromHtml("<small><small></small></small><br /><big>" + iRecebidos + "</big><br /><small>Recebidos</small>"));
                }else{
                    sWhereStatus = "R";
                    DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);
                    btnRecebidos.setText(Html.fromHtml(htmlCheckmark + "<big>" + iRecebidos + "</big><br /><small>Recebidos</small>"));
                }
                break;

            // Failures is a separate switch. On, it clears sWhereStatus and sets bOnlyFailed; off,
            // it only clears bOnlyFailed.
            case R.id.buttonNEmitidos:
                //Filtra apenas as vendas com falha no documento fiscal (NFCe ou Cupom Fiscal)
                if(buttonNEmitidos.getText().toString().contains("\u2713")) {
                    String sStatus = "F";
                    sWhereStatus = sWhereStatus.replaceAll(sStatus, "");
                    //mostra todas as vendas
                    bOnlyFailed = false;
                    // Turning failures off requeries with whatever status is left, which is empty
                    // after the turn-on cleared it.
                    DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);
                    buttonNEmitidos.setText(Html.fromHtml("<small><small></small></small><br /><big>" + iFalhasDocFiscal + "</big><br /><small>Falhas</small>"));
                }else{
                    // Setting bOnlyFailed before the refill makes the query return only failed
                    // documents.
                    bOnlyFailed = true;
                    sWhereStatus = "";
                    DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);
                    buttonNEmitidos.setText(Html.fromHtml(htmlCheckmark + "<big>" + iFalhasDocFiscal + "</big><br /><small>Falhas</small>"));
                    DBAdapter.CONFIGS.get_cfg_nfce();
                }
                break;

            default:
                break;

        }
        Log.d("SWhere Value", sWhereStatus);
    }

    /**
     * Draws the header, rows and footer into a bitmap receipt saved as paneldocreceipt.png. It
     * returns the exception instead of throwing it, and null on success.
     */
    public static Exception generateReceipt(String sIpAdress, String sPORT, String sMarca, String sHeader, String sRowText, String sFooter, Context ctx, Printings.RollSize paperSize, boolean bModoEco){

        BitmapPrinter bmprn = new BitmapPrinter(ctx);
        bmprn.open();
        // A 48 mm roll gives width 390 and font 16, a 72 mm roll 574 and 24; any other size keeps
        // BitmapPrinter's defaults.
        if(paperSize== Printings.RollSize.Size48MM){
            bmprn.setiHeight(1);
            bmprn.setiWidth(390);
            bmprn.setFont_size(16f);
        }else if(paperSize== Printings.RollSize.Size72MM){
            bmprn.setiHeight(1);
            bmprn.setiWidth(574);
            bmprn.setFont_size(24f);
        }

        try {
            // The header, rows and footer use different scale arguments, and five blank lines end
            // the image.
            bmprn.printMessage(sHeader + "\n", BitmapPrinter.Alignment.ALIGN_LEFT, 2, 2);
            bmprn.printMessage(sRowText + "\n", BitmapPrinter.Alignment.ALIGN_LEFT, 1, 1.25f);
            bmprn.printMessage(sFooter + "\n", BitmapPrinter.Alignment.ALIGN_LEFT, 0.8f, 1);
            bmprn.printMessage("\n \n \n \n \n");
            bmprn.generateReceipt("paneldocreceipt.png");
            bmprn.close();

            return null;

        } catch (Exception e) {
            return e;
        }

    }

    /**
     * Builds the custom filter dialog. Both dates start at today as dd/MM/yyyy, the pickers keep
     * start no later than end, and apply converts the dates to the query format, refills the list
     * and updates the shared filter.
     */
    public AlertDialog ShowFilter(Context ctx) {
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        AlertDialog.Builder bd;
        // theme compatible
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the builder uses the light device-default dialog theme.
            bd = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            bd = new AlertDialog.Builder(this);
        }

        LayoutInflater factory = LayoutInflater.from(this);
        View v = factory.inflate(R.layout.ven_painel_filter, null);

        // Not cancelable, so only the two text buttons close it.
        bd.setCancelable(false);
        bd.setView(v);
        final AlertDialog d = bd.create();

        SwitchButton switch_status_doc = v.findViewById(R.id.switch_status_doc);
        SwitchButton switch_status_sinc  = v.findViewById(R.id.switch_status_sinc);
        TextView tvEndDate = v.findViewById(R.id.tvEndDate);
        TextView tvStartDate = v.findViewById(R.id.tvStartDate);
        EditText editFilterFullText  = v.findViewById(R.id.editFilterFullText);
        final TextView tvSairFiltro = v.findViewById(R.id.tvSairFiltro);
        // Leaving discards the filter values and closes without requerying.
        tvSairFiltro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterExtend = new filterExtended();
                d.dismiss();
            }
        });

        final TextView tvAplicarFiltro = v.findViewById(R.id.tvAplicarFiltro);
        tvAplicarFiltro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Passa parametros de busca
                filterExtend = new filterExtended();
                // The typed text and both switches are stored in filterExtend; the list query
                // below uses only the two dates and sBusca.
                filterExtend.setsFilterDoc(editFilterFullText.getText().toString());
                filterExtend.setsFilterDateStart(tvStartDate.getText().toString());
                filterExtend.setsFilterDateEnd(tvEndDate.getText().toString());
                filterExtend.setbDocFail(switch_status_doc.isChecked());
                filterExtend.setbDocNotSinc(switch_status_sinc.isChecked());

                //Converte as datas de dd/MM/yyyy para yyyy/MM/dd
                String sDataInicialInvertida = filterExtend.getsFilterDateStart().substring(6,10)+"/"+filterExtend.getsFilterDateStart().substring(3,5)+"/"+filterExtend.getsFilterDateStart().substring(0,2);
                String sDataFinalInvertida = filterExtend.getsFilterDateEnd().substring(6,10)+"/"+filterExtend.getsFilterDateEnd().substring(3,5)+"/"+filterExtend.getsFilterDateEnd().substring(0,2);
                // Both dates were sliced from dd/MM/yyyy into yyyy/MM/dd: characters 6 to 9, 3 to
                // 4 and 0 to 1 become year/month/day.
                DisplayListViewPainelDoc(sDataInicialInvertida, sDataFinalInvertida, sBusca);

                //Atualizamos as datas de inicio e fim...
                datefilter.set_dt_StartDate(sDataInicialInvertida);
                // The stored dates change but the title text is kept; datefiltered points at this
                // same object.
                datefilter.set_dt_EndDate(sDataFinalInvertida);
                datefiltered = datefilter;

                // The dialog closes only after the list and the shared filter are updated.
                d.dismiss();
            }
        });

        //Seta evento de click para Data de Inicio
         TextView.OnClickListener o = new View.OnClickListener() {
             // Each picker opens at the day the dialog was built, not at the date already in the
             // field.
             @Override
             public void onClick(View v) {
                 //Show DatePickerDialog
                 new DatePickerDialog(ActivityVenPainelDoc.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
                     @Override
                     public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                         //Seta o texto do controle
                         tvStartDate.setText((String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1)) + "/" + (year)));

                         // A start date later than the end date is reset to the end date and a
                         // toast is shown; parse errors are ignored.
                         try {
                             String sEndDate = tvEndDate.getText().toString();
                             String sStartDate = tvStartDate.getText().toString();

                             Date dateStart = new SimpleDateFormat("dd/MM/yyyy").parse(sStartDate);
                             Date dateEnd = new SimpleDateFormat("dd/MM/yyyy").parse(sEndDate);

                             if (dateStart.after(dateEnd)) {
                                 //Data inicial nao pode ser maior que a data final
                                 tvStartDate.setText(tvEndDate.getText().toString());
                                 Toast.makeText(ActivityVenPainelDoc.this, "Data inicial inválida", Toast.LENGTH_SHORT).show();
                             }
                         } catch (Exception error) {

                         }
                     }
                 }, year, month, day).show();
             }
         };

         // The start-date text view opens the start picker when tapped.
         tvStartDate.setOnClickListener(o);

        //Seta evento de click para Data fim
        TextView.OnClickListener o2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Show DatePickerDialog
                new DatePickerDialog(ActivityVenPainelDoc.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    // monthOfYear from DatePicker is zero-based, so 1 is added before the
                    // two-digit formatting.
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        //Seta o texto do controle
                        tvEndDate.setText((String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1)) + "/" + (year)));

                        try {
                            //Valida se a data final e igual ou maior que a data inicial
                            String sEndDate = tvEndDate.getText().toString();
                            String sStartDate = tvStartDate.getText().toString();

                            Date dateStart = new SimpleDateFormat("dd/MM/yyyy").parse(sStartDate);
                            Date dateEnd = new SimpleDateFormat("dd/MM/yyyy").parse(sEndDate);

                            // An end date before the start date is replaced by the start date, the
                            // mirror of the start picker's rule.
                            if (dateEnd.before(dateStart)) {
                                //Data final nao pode ser menor que a data inicial
                                tvEndDate.setText(tvStartDate.getText().toString());
                                Toast.makeText(ActivityVenPainelDoc.this, "Data final inválida", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception error) {

                        }
                    }
                }, year, month, day).show();
            }
        };

        tvEndDate.setOnClickListener(o2);

        // month comes from Calendar.MONTH, which is zero-based, hence the +1.
        tvStartDate.setText(String.format("%02d", day) + "/" + String.format("%02d", (month+1)) + "/" + year);
        tvEndDate.setText(String.format("%02d", day) + "/" + String.format("%02d", (month+1)) + "/" + year);

        // The OEM colour is applied only when the configured value has at least two characters;
        // parse failures are ignored.
        if(DBAdapter.CONFIGS.get_cfg_oem_cor().length()>=2){
            try{
                LinearLayout llFilter = (LinearLayout) v.findViewById(R.id.llFilter);
                llFilter.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor())));
            }catch (Exception e){}
        }

        return d;

    }

    /**
     * Runs after onCreate and on every return to this screen, including back from the details
     * screen.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        // Automatic refresh and status query run only while bPanelDocFilterActive is false.
        if(bPanelDocFilterActive==false){

            try{
                //Handler Exibicao Olhinho
                Handler handler=new Handler();
                // After 200 ms the list is refilled and the failures button clicked twice, which
                // leaves both filters cleared. This is skipped when sVendaStatus is set, so
                // failures-only mode keeps its filter.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if(sVendaStatus.length()==0){
                                DisplayListViewPainelDoc(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), sBusca);

                                Button btn= findViewById(R.id.buttonNEmitidos);
                                btn.setEnabled(true);

                                btn.performClick();
                                btn.performClick();
                            }
                        }catch (Exception e){
                            Log.e("Erro", "Erro "+e.getMessage());
                        }
                    }
                }, 200);

            }catch (Exception e){
                Log.e("DisplayListViewPainelDoc", "DisplayListViewPainelDoc error...");
            }

            //Verifica StatusDocumento
            if(DBAdapter.CONFIGS.get_cfg_nfce()==1){
                try{
                    // The payload pairs an hour stamp (yyMMddHH) with the current list of document
                    // numbers.
                    List<Integer> lst_Notas = dbHelper.getRangeNotaFiscalV2();
                    //Constroi payload para controle de abuso
                    DocStatus docStatus = new DocStatus(new SimpleDateFormat("yyMMddHH").format(new Date()), lst_Notas);
                    // If the same number of documents was already queried within the same hour,
                    // nothing is sent. Two returns within an hour with 37 documents send one
                    // query; a 38th document sends another.
                    boolean misUseFound = misUsePayloadDocStatus(docStatus);
                    if(!misUseFound){
                        //Evita repetir a mesma consulta de status
                        if(lst_Notas.size()>200){
                            //Caso tenha mais de 200 notas sincronizadas no intervalo selecionado
                            int iRange[] = dbHelper.getRangeNotaFiscal();
                            // bShowErrorMessage is false, so this query is silent on failure and
                            // keeps the saved change date.
                            getNotasStatus = new getNotaFiscalStatusTaskJ(iRange[0],iRange[1], 500,false, this);
                            getNotasStatus.execute();
                        }else if(lst_Notas.size()>0){
                            //Caso tenho notas sincronizadas >0 & <=200
                            String sLst_NotasRange = convertListIntegerToString(lst_Notas);
                            getNotasStatus = new getNotaFiscalStatusTaskJ(sLst_NotasRange,500,false, this);
                            getNotasStatus.execute();
                        }
                    }
                }catch(Exception e){

                }
            }

        }

        // The autofix task starts on each resume while the launching intent carries autoFixNfce;
        // it restarts the app when it ends.
        if(getIntent().hasExtra("autoFixNfce")) {
            autofixFiscalDocInBatch = new autofixFiscalDocInBatchTask(this);
            autofixFiscalDocInBatch.execute();
        }

    }

    /**
     * Refreshes the error count that ActivityMain reads, from the first-document date to today.
     */
    @Override
    protected void onPause()
    {
        super.onPause();

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -30);

        try {
            // Reopens the database when it has been closed; any failure leaves the previous count.
            if (!dbHelper.isOpen()) {
                dbHelper.open();
            }
            ActivityMain.FiscalDocErrorCount = dbHelper.fetchSumErrorCount(DBAdapter.CONFIGS.get_cfg_dtfirst_doc(), dateFormat.format(new Date()) );

        }catch (Exception e){

        }

    }

    /**
     * Handles the details screen's result; only REQUESTCODE is acted on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case REQUESTCODE:
                // A returned status starting with F puts the screen into failures-only mode, as in
                // onCreate, but over the last 30 days.
                if(data.hasExtra("VendaStatus")){
                    sVendaStatus = data.getStringExtra("VendaStatus");
                    if(sVendaStatus.startsWith("F")){

                        Log.d("sVendaStatus","sVendaStatus "+sVendaStatus);
                        buttonNEmitidos= findViewById(R.id.buttonNEmitidos);
                        buttonNEmitidos.setEnabled(true);
                        buttonNEmitidos.performClick();
                        buttonNEmitidos.setEnabled(false);

                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.DATE, -30);
                        // The 30-day range is passed directly and not stored in datefilter.
                        DisplayListViewPainelDoc(dateFormat.format( c.getTime() ), dateFormat.format( new Date() ), sBusca);

                        Log.d("VendaStatus","VendaStatus true");
                        Button buttonEstornados = findViewById(R.id.buttonEstornados);
                        Button buttonRecebidos = findViewById(R.id.buttonRecebidos);
                        Button buttonCancelados = findViewById(R.id.buttonCancelados);
                        Button buttonAbertos = findViewById(R.id.buttonAbertos);
                        TextView tvFiltro = findViewById(R.id.tvFiltro);
                        buttonEstornados.setVisibility(View.GONE);
                        buttonRecebidos.setVisibility(View.GONE);
                        buttonCancelados.setVisibility(View.GONE);
                        buttonAbertos.setVisibility(View.GONE);
                        tvFiltro.setVisibility(View.INVISIBLE);
                    }
                }

                // Restores the caption from datefilter for any result with this request code.
                tvFiltroSelecionado.setText(datefilter.get_dt_title());
                break;
            default:
                break;
        }
    }

    /**
     * Reissues the NFCe of the sale in iVenda_id through the cashier printer routine, then marks
     * the sale for sync. The number and series parameters do not take part in the work below.
     */
    private void Show_ReimprimeNFCE(String sNumeroNF, String sSerieNF, String sDocSituacao){

        String sIp="";
        String sPort="";
        String sMarca="";
        String sTexto="";

        boolean isRejected;
        try{
            // A situation code of 201 or above counts as rejected; '204' gives true, '100' false,
            // and text that fails to parse gives false.
            isRejected = Integer.parseInt(sDocSituacao)>=201?true:false;
        }catch (Exception error){
            isRejected=false;
        }

        // Printer settings come from the first row: column 0 is the address, columns 7 and 8 the
        // header and footer.
        Cursor c = dbHelper.fetchImpressoraCaixa();
        if(c.moveToFirst()){
            sIp = c.getString(0);
            sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
            sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
            int iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
            int iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));
            int iModoEco = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
            // Only 48 selects the 48 mm roll; any other stored size is treated as 72 mm.
            Printings.RollSize paperSize = c.getInt(c.getColumnIndexOrThrow("imp_paper_size"))==48? Printings.RollSize.Size48MM :Printings.RollSize.Size72MM;

            String sCabecalho = c.getString(7);
            String sRodape = c.getString(8);

            int iMarginTop = c.getInt(c.getColumnIndexOrThrow("imp_margem_superior"));
            int iMarginBotton = c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior"));

            //Ajusta valor de taxa antes de imprimir
            Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);
            // The document is loaded into the static Printings.nfce_temp, which PrintNFCEThread
            // receives below.
            try{
                //A$ Acrescimo oposto a Desconto
                if(Printings.nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")){
                    //Valida se valor da taxa e menor que o valor total
                    double dvalorTotal = Utils.roundTwoDecimals(Printings.nfce_temp.get_nfce_vl_total());
                    double dvalorAcrescimo = Double.parseDouble(Printings.nfce_temp.get_nfce_valor_desc_acresc());
                    // Only for surcharge type 'A$': a surcharge equal to or above the rounded
                    // total is capped at total minus 0.01 with a dot decimal. A total of 10.00
                    // with a surcharge of 12 gives '9.99' and a note; below the total, the note is
                    // cleared.
                    if(dvalorAcrescimo>=dvalorTotal){
                        //Armazena valor da taxa no maximo permitido (total - 0,01)
                        Printings.nfce_temp.set_nfce_valor_desc_acresc(String.format(Locale.ENGLISH,"%.2f", dvalorTotal-0.01));
                        Printings.nfce_temp.set_nfce_obs_adicional(" Vl taxa ajustado ao max permitido");
                        Utils.createLogFile("Acrescimo ajustado ao limite permitido");
                    }else{
                        Printings.nfce_temp.set_nfce_obs_adicional("");
                    }
                }
            }catch (Exception error){}

            // The reissue runs when the pending value is zero or more or the document was
            // rejected; otherwise nothing happens and no message is shown.
            int iDocFiscalPendente = dbHelper.getDocFiscalPendente(iVenda_id);
            if(iDocFiscalPendente>=0 || isRejected){
                // Called here on the current thread, which is the background thread when a batch
                // task is running.
                PrintNFCEThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape,iGaveta==1,iCortar==1, ActivityVenPainelDoc.this,
                        Printings.nfce_temp, DBAdapter.CONFIGS, paperSize, iModoEco==1);

                //Marca a venda como nao sincronizada para reenvio ao cloud
                dbHelper.SetVendaSinc(iVenda_id, 0, 0, "");
            }

        }else{
            Messages.MessageAlert(this, "Reimpressão de Notas Fiscais"," Impressora não configurada ou desativada ");
        }
    }

    /**
     * SAT counterpart of the NFCe reissue: caps the surcharge, repairs the CFe auxiliary data,
     * checks again, then prints and marks the sale for sync.
     */
    private void Show_Reimprime_Sat(String xml_file){

        String sIp="";
        String sPort="";
        String sMarca="";
        String sTexto="";

        // Same printer lookup as the NFCe path: first row, column 0 the address, 7 and 8 header
        // and footer.
        Cursor c = dbHelper.fetchImpressoraCaixa();
        if(c.moveToFirst()){
            sIp = c.getString(0);
            sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
            sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
            int iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
            int iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));
            int iModoEco = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
            Printings.RollSize paperSize = c.getInt(c.getColumnIndexOrThrow("imp_paper_size"))==48? Printings.RollSize.Size48MM :Printings.RollSize.Size72MM;

            String sPaperSize = c.getString(c.getColumnIndex("imp_paper_size"));
            String sCabecalho = c.getString(7);
            String sRodape = c.getString(8);

            int iMarginTop = c.getInt(c.getColumnIndexOrThrow("imp_margem_superior"));
            int iMarginBotton = c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior"));

            //Ajusta valor de taxa antes de imprimir
            Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);
            // The same surcharge cap as the NFCe path, applied to Printings.nfce_temp.
            try{
                //A$ Acrescimo oposto a Desconto
                if(Printings.nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")){
                    //Valida se valor da taxa e menor que o valor total
                    double dvalorTotal = Utils.roundTwoDecimals(Printings.nfce_temp.get_nfce_vl_total());
                    double dvalorAcrescimo = Double.parseDouble(Printings.nfce_temp.get_nfce_valor_desc_acresc());
                    if(dvalorAcrescimo>=dvalorTotal){
                        //Armazena valor da taxa no maximo permitido (total - 0,01)
                        Printings.nfce_temp.set_nfce_valor_desc_acresc(String.format(Locale.ENGLISH,"%.2f", dvalorTotal-0.01));
                        Printings.nfce_temp.set_nfce_obs_adicional(" Vl taxa ajustado ao max permitido");
                        Utils.createLogFile("Acrescimo ajustado ao limite permitido");
                    }else{
                        Printings.nfce_temp.set_nfce_obs_adicional("");
                    }
                }
            }catch (Exception error){}

            int iDocFiscalPendente = dbHelper.getDocFiscalPendente(iVenda_id);
            // When a pending document exists, fixVendaAuxCfe runs first; its failures are ignored.
            if( iDocFiscalPendente>=0 ){

                try{
                    dbHelper.fixVendaAuxCfe();
                }catch(Exception e){

                }
            }

            // The pending value is read again, because the repair above may have changed it.
            int iDocFiscalPendente_v1 = dbHelper.getDocFiscalPendente(iVenda_id);
            if( iDocFiscalPendente_v1 >= 0 ){

                // PrintSATThread also writes the auxiliary row and sync flag from the SAT result
                // pairs.
                PrintSATThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape,iGaveta==1,iCortar==1, this,
                        Printings.nfce_temp, DBAdapter.CONFIGS, paperSize, iModoEco==1);

                // Marks the sale for another sync after the SAT attempt.
                dbHelper.SetVendaSinc(iVenda_id, 0, 0, "");
            }

        }else{
            Messages.MessageAlert(this, "Reimpressão de Cupons Fiscais"," Impressora não configurada ou desativada ");
        }
    }

    /**
     * Runs on the calling thread. The lower-cased... rather, the upper-cased brand string picks
     * one Printings routine by substring match, except two brands matched exactly; the first match
     * wins, and several brands share the generic routine.
     */
    public void PrintNFCEThread(String sIp, String sPort, String sMarca,  String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCortar, Context ctx, NFCeHeader nfce, Configuracao configs, Printings.RollSize paperSize, boolean bModoEco) {
        try{
            // The first branch passes true as the last argument, where the other generic calls
            // pass bModoEco.
            if(sMarca.toUpperCase().contains("TELLEVIA")){
                Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, true);
            }else if(sMarca.toUpperCase().contains("DATECS")){
                Printings.OpenPrnDARUMANFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize);
            }else if (sMarca.toUpperCase().contains("MODO TEXTO")){
                Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("BIXOLON")){
                Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("RIPAC BUILT-IN")){
                Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("EPSON")){
                Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("PRINOLIA")){
                Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("ALVONIA")){
                Printings.OpenPrnGPOSNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("INGENICO")){
                Printings.OpenPrnA8NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("CLOVER")){
                Printings.OpenPrnCloverNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("NEWLAND")){
                // This brand chooses between two routines by Utils.isNewlandTerminal().
                if(Utils.isNewlandTerminal())
                    Printings.OpenPrnNewlandNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                else
                    Printings.OpenPrnNewlandN950NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("SK210")){
                Printings.OpenPrnSk210NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("GPOS720")){
                Printings.OpenPrnGpos720NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("TSG810")){
                Printings.OpenPrnGpos720NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("MODO GRAFICO")){
                Printings.OpenPrnImageNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx,paperSize, bModoEco);
            }else if (sMarca.toUpperCase().equals("URANO")){
                // Exact matches, so a brand string that merely contains these words does not reach
                // these branches.
                Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().equals("CIS")){
                Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("SUNMI")){
                Printings.OpenPrnSunMiminiNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize,bModoEco);
            }else if (sMarca.toUpperCase().contains("POSTECH")){
                Printings.OpenPrnPostechNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize,bModoEco);
            }else if (sMarca.toUpperCase().contains("K2 BUILT-IN")){
                Printings.OpenPrnSunMiK2NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize,bModoEco);
            }else if (sMarca.toUpperCase().contains("ALTANIA")){
                Printings.OpenPrnAltaniaM8NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize,bModoEco);
            }else if (sMarca.toUpperCase().contains("POSITIVO")){
                Printings.OpenPrnAltaniaM8NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize,bModoEco);
            }else if (sMarca.toUpperCase().contains("GTOUCH")){
                Printings.OpenPrnGTouchNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx,bModoEco);
            }

        }catch(Exception e1){
            Utils.createLogFile("OpenPrn_NFCe: "+e1.toString());
        }

        // The Printings routine reports through static pairs. An extract number above zero records
        // the document; anything else records only the log.
        try{
            // A number that is not numeric throws and only logs. Otherwise the auxiliary row is
            // written as issued unless the log contains 'rejei' in any case.
            if (Integer.parseInt(Printings.pNuExtratoNFCE.second)>0) {
                boolean isRejeitado = Printings.pLogEventoNFCE.second.toLowerCase().contains("rejei"); //"Rejeicao"

                //Grava registro na tabela venda_aux para reimpressão
                dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "", Printings.pLogEventoNFCE.second, Printings.pNuExtratoNFCE.first, "NFCe", isRejeitado?0:1, Printings.pNuDocChave.second,nfce, 0, false);

                // A key longer than 40 characters also names the send file after its first 34
                // characters.
                if(Printings.pNuDocChave.second.length()>40){
                    //Nomeia arquivo com chave de acesso de nfce
                    try{
                        Utils.writeSendFileName(FileTipo.NFCE, Printings.pNuDocChave.second.substring(0,34));
                    }catch (Exception error){

                    }
                }
            } else {
                //Cria registro vazio apenas com o log
                dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "", Printings.pLogEventoNFCE.second,  Printings.pLogEventoNFCE.first, "NFCe", 0, Printings.pNuDocChave.second, nfce, 0, false);
            }
        }catch(Exception e2){
            Utils.createLogFile("OpenPrn_NFCe: Erro ao obter info adicionais da NFCe "+e2.getMessage());
        }

    }

    /**
     * Same dispatch by brand as the NFCe method, with its own list; here 'MODO TEXTO', 'BIXOLON'
     * and 'RIPAC BUILT-IN' must match exactly. Afterwards the ticket and the auxiliary row are
     * updated from the SAT result pairs.
     */
    public void PrintSATThread(String sIp, String sPort, String sMarca,	String sCabecalho, String sTexto, String sRodape, boolean bGaveta,
                               boolean bCortar, Context ctx, NFCeHeader nfce, Configuracao configs, Printings.RollSize paperSize, boolean bModoEco ) {
        // A failure in the brand routine skips the ticket update but not the auxiliary-row write
        // after this block.
        try {
            if (sMarca.toUpperCase().contains("TELLEVIA")) {
                Printings.OpenPrnDARUMASAT(sIp, sPort, sMarca, nfce, configs,bGaveta, bCortar, ctx);
            } else if (sMarca.toUpperCase().equals("URANO")) {
                Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce, configs,bGaveta, bCortar, ctx, bModoEco);
            } else if (sMarca.toUpperCase().equals("CIS")) {
                Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce, configs,bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("PRINOLIA")) {
                Printings.OpenPrnBEMATECHSAT(sIp, sPort, sMarca, nfce, configs,bGaveta, bCortar, ctx, bModoEco);
            } else if (sMarca.toUpperCase().equals("MODO TEXTO")) {
                Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce, configs,bGaveta, bCortar, ctx, bModoEco);
            } else if (sMarca.toUpperCase().equals("BIXOLON")) {
                Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            } else if (sMarca.toUpperCase().equals("RIPAC BUILT-IN")) {
                Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            } else if (sMarca.toUpperCase().contains("ALVONIA")) {
                Printings.OpenPrnGPOSSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("INGENICO")) {
                Printings.OpenPrnA8SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("CLOVER")) {
                Printings.OpenPrnCloverSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("NEWLAND")) {
                if(Utils.isNewlandTerminal())
                    Printings.OpenPrnNewlandSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                else
                    Printings.OpenPrnNewlandN950SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }else if (sMarca.toUpperCase().contains("SK210")) {
                Printings.OpenPrnSk210SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx,bModoEco);
            }else if (sMarca.toUpperCase().contains("GPOS720")) {
                Printings.OpenPrnGpos720SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx,bModoEco);
            }else if (sMarca.toUpperCase().contains("TSG810")) {
                Printings.OpenPrnGpos720SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx,bModoEco);
            }else if (sMarca.toUpperCase().contains("MODO GRAFICO")) {
                Printings.OpenPrnImageSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx,paperSize,bModoEco);
            }else if (sMarca.toUpperCase().contains("SUNMI")) {
                Printings.OpenPrnSunMiMiniSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx,paperSize,bModoEco);
            }else if (sMarca.toUpperCase().contains("POSTECH")) {
                Printings.OpenPrnPostechSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx,paperSize,bModoEco);
            }else if (sMarca.toUpperCase().contains("K2 BUILT-IN")) {
                Printings.OpenPrnSunMiK2SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx,paperSize,bModoEco);
            }else if (sMarca.toUpperCase().contains("ALTANIA")) {
                Printings.OpenPrnAltaniaM8SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx,paperSize,bModoEco);
            }else if (sMarca.toUpperCase().contains("POSITIVO")) {
                Printings.OpenPrnAltaniaM8SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx,paperSize,bModoEco);
            }else if (sMarca.toUpperCase().contains("GTOUCH")) {
                Printings.OpenPrnGTouchSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
            }

            // Reopens or recreates the adapter before the ticket update, because a batch task may
            // call this after the database was closed.
            try {
                if(!dbHelper.isOpen()) {
                    dbHelper = new DBAdapter(this);
                    dbHelper.open();
                }

                if(dbHelper==null) {
                    dbHelper = new DBAdapter(this);
                    dbHelper.open();
                }
                // Stores the extract number on the ticket; a non-numeric number throws and is
                // logged as missing.
                dbHelper.updateTicket(Printings.pNuExtratoCFE.first, Integer.parseInt(Printings.pNuExtratoCFE.second));

            }catch(Exception e1){
                Utils.createLogFile("No. EXTRATO SAT-CFe AUSENTE: "+e1.toString());
            }

        }catch(Exception e1){
            Utils.createLogFile("OpenPrn_SAT: "+e1.toString());
        }

        // The '0' prefix turns an empty number into 0: '' gives 0, '123' gives 123.
        int iNumeroExtrato = Integer.parseInt("0"+Printings.pNuExtratoCFE.second);
        if (iNumeroExtrato > 0) {
            // An extract above zero records the CFe as issued and marks the sale for sync;
            // otherwise only the log is recorded, not issued and without a key.
            dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "", Printings.pLogEventoCFE.second,  Printings.pNuExtratoCFE.first, "CFe",1, Printings.pNuDocChave.second,nfce, 0, false);
            dbHelper.SetVendaSinc(iVenda_id, 0, 0, "");//se gerou o cfe a venda deve ser marcada para sinc no cloud
        }else{
            //Atualiza log de emissao quando nao tem numero do extrato
            dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "", Printings.pLogEventoCFE.second,  Printings.pLogEventoCFE.first, "CFe",0, "",nfce, 0, false);
        }
    }

    /**
     * Shows the confirmation dialog for the batch fix; confirming starts fixFiscalDocInBatchTask
     * and keeps it in the field that its cancel button uses.
     */
    public void ShowSyncDialog(Context con, String Title, String Message)
    {
        // A separate typeface instance from the field, loaded each time the dialog opens.
        final Typeface typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ven_painel_doc_sinc_lote);
        // A transparent window background lets the layout's own shape show; the width keeps the
        // window default and the height wraps the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.textViewSincMessage);
        tvTitle.setTypeface(typefaceCondensed);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.textViewMsg);
        tvMessage.setTypeface(typefaceCondensed);

        Button buttonDialogNegative = (Button) dialog.findViewById(R.id.btnDesistir);
        buttonDialogNegative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        final Button buttonConfirmar = (Button) dialog.findViewById(R.id.btnConfirmar);
        buttonConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field before the dialog closes, so the progress dialog's cancel
                // button can find the task.
                fixFiscalDocInBatch =  new fixFiscalDocInBatchTask(ActivityVenPainelDoc.this);
                fixFiscalDocInBatch.execute();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Asks the status service about one NFCe, stores a returned key in vaux_doc, downloads the XML
     * if missing, then records the result for iVenda_id. It returns the situation code, or an
     * empty string when none came back or an error occurred; the batch tasks call it from a
     * background thread.
     */
    public String checarNFCeStatus(String sDocNumero, String sDocSerie, Context ctx){
        String sDocSitDescricao="";
        String sDocSitCodigo="";
        String sDocNumero_WS="";
        String sDocSerie_WS="";
        String sDocXMLLink="";
        String sDocChaAcesso="";
        boolean bNFCeFound=false;
        String sNumeroNF="";
        String sSerieNF="";
        String sValorChave ="";
        Exception exc=null;

        // This first query uses an empty number and series; its reply is kept only if an exception
        // happens before the second query.
        String retInfo = Printings.retornaStatusNFCe(sNumeroNF, sSerieNF, ctx);
        String xmlFile="";

        try{

            // Offline sets exc but does not stop the query; a non-null exc later skips the
            // recording step.
            boolean bIsOnline = Utils.isOnLine_n_Registered(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
            if(!bIsOnline){
                exc = new Exception("Terminal sem acesso à Internet");
            }

            // The reply is read as text with tags; each field below is the text between its
            // opening and closing tag.
            retInfo = Printings.retornaStatusNFCe(sDocNumero,sDocSerie, ctx);

            try{
                if(retInfo.contains("DocChaAcesso"))
                {
                    // For a reply holding '<DocChaAcesso>ABC</DocChaAcesso>' this gives 'ABC'; a
                    // missing tag makes indexOf return -1, the substring throws and the catch
                    // skips the rest.
                    sDocChaAcesso = retInfo.substring(retInfo.indexOf("<DocChaAcesso>") + "<DocChaAcesso>".length(), retInfo.indexOf("</DocChaAcesso>"));

                    sValorChave = sDocChaAcesso;
                    if (xmlFile.equals(null)) {
                        xmlFile = sValorChave;
                    }else if (xmlFile.equals("null")) {
                        xmlFile = sValorChave;
                    } else if (xmlFile.length() < 20) {
                        xmlFile = sValorChave;
                    }

                    // A key longer than 20 characters is written to vaux_doc with quotes doubled
                    // for SQL, and the log gets 'Corrigida chave', the marker that onCreate's
                    // reset update excludes.
                    if(sValorChave.length()>20){
                        //veio a chave: corrige o documento na venda_aux
                        dbHelper.execSQLCRUD("update venda_aux set vaux_doc='"+sValorChave.replace("'", "''")+"', vaux_log_eventos = vaux_log_eventos ||  '  Corrigida chave do documento após consulta online' where vaux_vend_id =  "+iVenda_id);
                    }
                }
            }catch (Exception e1){}

            try
            {

                // The XML is expected at the external storage root under the key's name with .xml.
                String s = Environment.getExternalStorageDirectory() +File.separator+
                        retInfo.substring(retInfo.indexOf("<DocChaAcesso>") + "<DocChaAcesso>".length(), retInfo.indexOf("</DocChaAcesso>")) +
                        ".xml";
                File fDestinyFile = new File(s);
                boolean bValidadoRetInfo=false;

                // A file that already exists counts as found without any download.
                if (fDestinyFile.exists()) {
                    bNFCeFound=true;
                }else{
                    // The link and key tags are read only to check that both are present; without
                    // them no download is tried.
                    try{
                        retInfo.substring(retInfo.indexOf("<DocXMLLink>") + "<DocXMLLink>".length(), retInfo.indexOf("</DocXMLLink>"));
                        retInfo.substring(retInfo.indexOf("<DocChaAcesso>") + "<DocChaAcesso>".length(), retInfo.indexOf("</DocChaAcesso>"));
                        bValidadoRetInfo=true;
                    }catch (Exception e){}

                    if(bValidadoRetInfo){
                        Utils.downloadManager(retInfo.substring(retInfo.indexOf("<DocXMLLink>") + "<DocXMLLink>".length(), retInfo.indexOf("</DocXMLLink>")),
                                retInfo.substring(retInfo.indexOf("<DocChaAcesso>") + "<DocChaAcesso>".length(), retInfo.indexOf("</DocChaAcesso>")) +
                                        ".xml", ctx);
                        // Waits one second after the download request, then tests whether the file
                        // appeared.
                        Thread.sleep(1000);
                    }

                    // Found only when the file exists now and both tags were present.
                    bNFCeFound = fDestinyFile.exists() && bValidadoRetInfo;//garantindo recebimento de parametros do webservice
                }
            } catch (Exception e1) {}


        } catch (Exception e2) {
            exc = e2;
        }

        int iDocSitCodigo=0;
        // Results are recorded only when no exception was kept and a reply came back.
        if(exc==null) {
            //obtem descricao da nota, se houver
            if (retInfo.length() > 0) {
                // The description is stored with its accents removed.
                if (retInfo.contains("DocSitDescricao")) {
                    sDocSitDescricao = retInfo.substring(retInfo.indexOf("<DocSitDescricao>") + "<DocSitDescricao>".length(), retInfo.indexOf("</DocSitDescricao>"));
                    sDocSitDescricao = Utils.removeAccents(sDocSitDescricao);

                }
                if (retInfo.contains("DocSitCodigo")) {
                    sDocSitCodigo = retInfo.substring(retInfo.indexOf("<DocSitCodigo>") + "<DocSitCodigo>".length(), retInfo.indexOf("</DocSitCodigo>"));
                }

                if (retInfo.contains("DocXMLLink")) {
                    sDocXMLLink = retInfo.substring(retInfo.indexOf("<DocXMLLink>") + "<DocXMLLink>".length(), retInfo.indexOf("</DocXMLLink>"));
                }

                if (retInfo.contains("DocNumero")) {
                    sDocNumero_WS = retInfo.substring(retInfo.indexOf("<DocNumero>") + "<DocNumero>".length(), retInfo.indexOf("</DocNumero>"));
                }

                if (retInfo.contains("DocSerie")) {
                    sDocSerie_WS = retInfo.substring(retInfo.indexOf("<DocSerie>") + "<DocSerie>".length(), retInfo.indexOf("</DocSerie>"));
                }

                if (retInfo.contains("DocChaAcesso")) {
                    sDocChaAcesso = retInfo.substring(retInfo.indexOf("<DocChaAcesso>") + "<DocChaAcesso>".length(), retInfo.indexOf("</DocChaAcesso>"));
                    sValorChave = sDocChaAcesso;
                }

                //Ajusta valor de taxa antes de imprimir
                NFCeHeader nfce = dbHelper.getNFCe(iVenda_id);
                // The same surcharge cap as the reissue methods; only the capped case also copies
                // this document into Printings.nfce_temp.
                try{
                    //A$ Acrescimo oposto a Desconto
                    if(nfce.get_nfce_tipo_desc_acresc().equals("A$")){
                        //Valida se valor da taxa e menor que o valor total
                        double dvalorTotal = Utils.roundTwoDecimals(nfce.get_nfce_vl_total());
                        double dvalorAcrescimo = Double.parseDouble(nfce.get_nfce_valor_desc_acresc());
                        if(dvalorAcrescimo>=dvalorTotal){
                            //Armazena valor da taxa no maximo permitido (total - 0,01)
                            nfce.set_nfce_valor_desc_acresc(String.format(Locale.ENGLISH,"%.2f", dvalorTotal-0.01));
                            nfce.set_nfce_obs_adicional(" Vl taxa ajustado ao max permitido");
                            Utils.createLogFile("Acrescimo ajustado ao limite permitido");
                            Printings.nfce_temp = nfce;
                        }else{
                            nfce.set_nfce_obs_adicional("");
                        }
                    }
                }catch (Exception error){}

                //Caso tenha chave grava o retorno na venda_aux
                if (sValorChave.length() > 0) {
                    try{
                        // The '0' prefix turns an empty code into 0, for example '' gives 0 and
                        // '100' gives 100.
                        iDocSitCodigo = Integer.parseInt("0"+sDocSitCodigo);
                    }catch (Exception ex){
                        iDocSitCodigo=0;
                    }

                    try {
                        // Recorded as issued when the code is 100 to 104, or when the XML file was
                        // found and the code is 100; '101' gives 1 and '204' gives 0.
                        dbHelper.gravaVenda_Aux("", sDocXMLLink, "", "", "", "", "", "", sDocSitDescricao,  iVenda_id, "NFCe", (sDocSitCodigo.equals("100") || sDocSitCodigo.equals("101") || sDocSitCodigo.equals("102") || sDocSitCodigo.equals("103") || sDocSitCodigo.equals("104") || ( (bNFCeFound) && (iDocSitCodigo==100 ))  )?1:0, sValorChave, nfce, iDocSitCodigo, false);
                    } catch (Exception e1) {

                    }
                }
            }

            //Verifica se preciso limpar dados da Nota
            try{
                // A reply shorter than 20 characters clears vaux_emitido for this sale's rows
                // whose log contains 'contingencia on'.
                if(retInfo.length()<20){
                    dbHelper.execSQLCRUD("update venda_aux set vaux_emitido=0 where vaux_log_eventos like '%contingencia on%' and vaux_vend_id = "+iVenda_id);
                }
            }catch(Exception e){

            }
        }
        return sDocSitCodigo;
    }

    /**
     * For each entry marked as issued, deletes the matching .ctg file under Tab/NFCe by its access
     * key. A failed entry is logged and the loop goes on; an empty array does nothing.
     */
    public void excludeNotasCtg(NotaFiscalStatus[] notaFiscalStatusJ){
        //Remove arquivos de CTG
        for(int i=0;i<notaFiscalStatusJ.length;i++){
            if(notaFiscalStatusJ[i].isDOC_EMITIDO()){
                try{
                File fCtgFile = new File(Environment.getExternalStorageDirectory() +File.separator+File.separator+ "Tab"+File.separator+"NFCe" + File.separator + notaFiscalStatusJ[i].getCHAVE_ACESSO() + ".ctg");
                if(fCtgFile.exists()){
                    fCtgFile.delete();
                }

                Log.i("File Name CTG",notaFiscalStatusJ[i].getCHAVE_ACESSO() + ".ctg");
                // Logged as removed even when no file existed.
                Utils.createLogFile(notaFiscalStatusJ[i].getCHAVE_ACESSO() + ".ctg removido");
                }catch(Exception e){
                    Utils.createLogFile("Failed to delete CTG File:" + notaFiscalStatusJ[i].getCHAVE_ACESSO() + ".ctg");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins the numbers with commas: [12, 15, 20] gives '12,15,20'; an empty list gives ''.
     */
    public String convertListIntegerToString(List<Integer> lstInteger){
        String sRetorno="";
        if(lstInteger.size()>0){
            for(int i=0;i<lstInteger.size();i++){
                sRetorno = sRetorno + String.valueOf(lstInteger.get(i)) + ",";
            }
            // Cuts the comma added after the last number.
            sRetorno = sRetorno.substring(0, sRetorno.length()-1);
        }
        return sRetorno;
    }

    /**
     * Armazena temporariamente os valores escolhidos no filtro extendido.
     */
    class filterExtended {
        //Filtrar por documento vazio = nulo
        String sFilterDoc="";
        /**
         * Dates are kept as the dd/MM/yyyy text that the dialog's pickers write.
         */
        String sFilterDateStart="";
        String sFilterDateEnd="";
        boolean bDocFail=false;
        boolean bDocNotSinc=false;

        public filterExtended(){

        }

        public filterExtended(String sFilterDoc, String sFilterDateStart, String sFilterDateEnd, boolean bDocFail, boolean bDocNotSinc) {
            this.sFilterDoc = sFilterDoc;
            this.sFilterDateStart = sFilterDateStart;
            this.sFilterDateEnd = sFilterDateEnd;
            this.bDocFail = bDocFail;
            this.bDocNotSinc = bDocNotSinc;
        }

        public String getsFilterDoc() {
            return sFilterDoc;
        }

        public void setsFilterDoc(String sFilterDoc) {
            this.sFilterDoc = sFilterDoc;
        }

        public String getsFilterDateStart() {
            return sFilterDateStart;
        }

        public void setsFilterDateStart(String sFilterDateStart) {
            this.sFilterDateStart = sFilterDateStart;
        }

        public String getsFilterDateEnd() {
            return sFilterDateEnd;
        }

        public void setsFilterDateEnd(String sFilterDateEnd) {
            this.sFilterDateEnd = sFilterDateEnd;
        }

        public boolean isbDocFail() {
            return bDocFail;
        }

        public void setbDocFail(boolean bDocFail) {
            this.bDocFail = bDocFail;
        }

        public boolean isbDocNotSinc() {
            return bDocNotSinc;
        }

        public void setbDocNotSinc(boolean bDocNotSinc) {
            this.bDocNotSinc = bDocNotSinc;
        }
    }

    /**
     * Processa em lote os documentos fiscais com falha: consulta o status e reemite cada documento.
     *****/
    class fixFiscalDocInBatchTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Set when doInBackground fails and read by onPostExecute. No code here sets
         * bShowErrorMessage to true, so by default an error is only logged.
         */
        Exception ERRO=null;
        boolean bShowErrorMessage=false;
        Context mCtx;
        CustomProgressDialog customPd;

        /**
         * Built on the UI thread so the progress dialog can be created with the activity's
         * context.
         */
        public fixFiscalDocInBatchTask(Context ctx) {
            mCtx = ctx;
            customPd = new CustomProgressDialog(mCtx);
            Log.d("fixFiscalDocInBatch", "fixFiscalDocInBatch Arguments:" );
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            customPd.setTitle(" Processamento de Notas Fiscais");
            customPd.setMessage(" Aguarde, estamos processando/corrigindo as notas fiscais com falha. Isto pode demorar alguns minutos ");
            // Cancelling goes through the field, which must point at this task, and cancel(true)
            // also interrupts the worker; onCancelled then logs who aborted.
            customPd.setButton(CustomProgressDialog.BUTTON_NEGATIVE,"CANCELAR", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try{
                        if(fixFiscalDocInBatch!=null){
                            if(!fixFiscalDocInBatch.isCancelled())
                                fixFiscalDocInBatch.cancel(true);
                            fixFiscalDocInBatch =null;
                        }
                    }catch(Exception e){}
                    customPd.dismiss();
                }
            });
            customPd.setCancelable(false);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try{
                // Reloads the configuration before the loop, so changes made since the screen
                // opened are used.
                dbHelper.getConfigs();
                Calendar c = Calendar.getInstance();
                // As in the menu, the 65-day fallback applies only when reading cfg_dtfirst_doc
                // throws; a short value leaves the start date empty.
                c.add(Calendar.DATE, -65);

                String sDtFirstEmissao="";
                try{
                    if(DBAdapter.CONFIGS.get_cfg_dtfirst_doc().trim().length()>2){
                        sDtFirstEmissao=DBAdapter.CONFIGS.get_cfg_dtfirst_doc();
                    }
                }catch (Exception e1){
                    sDtFirstEmissao =  dateFormat.format( c.getTime() );
                }

                // The same failed-document query the menu used to count the rows; this pass loops
                // over all of them.
                mCursorFailedDocuments = dbHelper.fetchAllVendasPainel(sDtFirstEmissao, dateFormat.format( new Date() ), "R", true,  "", 0);
                if(mCursorFailedDocuments !=null){
                    if(mCursorFailedDocuments.moveToFirst()){
                        do {
                            boolean INTERNET_ONLINE;
                            // The connection is checked again for each document; going offline
                            // throws, ends the loop and leaves the remaining rows for later.
                            if(Utils.isOnLine_n_Registered(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws()))
                                INTERNET_ONLINE=true;
                            else
                                INTERNET_ONLINE=false;
                            if(!INTERNET_ONLINE ){
                                throw new Exception("Serviço de Internet deve estar disponível para concluir esta operação");
                            }else{

                                //Looping
                                iVenda_id  = mCursorFailedDocuments.getInt(mCursorFailedDocuments.getColumnIndexOrThrow("_id"));
                                //publica o id da venda em processamento
                                publishProgress(iVenda_id);

                                // iVenda_id was set just before, because checarNFCeStatus and the
                                // reissue methods read it.
                                String sNumeroNF= mCursorFailedDocuments.getString(mCursorFailedDocuments.getColumnIndexOrThrow("vend_nu_nf"));
                                // Sets the static Printings.CFG_IMPRIME_DOC to false before
                                // reissuing; nothing in this class sets it back.
                                Printings.CFG_IMPRIME_DOC=false;//nao imprime
                                if(DBAdapter.CONFIGS.get_cfg_nfce()==1){
                                    // For NFCe the status is queried first and its code decides
                                    // whether the reissue counts the document as rejected.
                                    String sSitCodigo = checarNFCeStatus(sNumeroNF, DBAdapter.CONFIGS.get_cfg_serie_nfce(), ActivityVenPainelDoc.this);
                                    // A null or empty code becomes '0', which counts as not
                                    // rejected.
                                    if(sSitCodigo==null){
                                        sSitCodigo="0";
                                    }else if(sSitCodigo.length()<1){
                                        sSitCodigo="0";
                                    }

                                    Show_ReimprimeNFCE(sNumeroNF,  DBAdapter.CONFIGS.get_cfg_serie_nfce(),  sSitCodigo);
                                }
                                // Runs in addition to the NFCe path when both NFCe and SAT are
                                // enabled.
                                if(DBAdapter.CONFIGS.get_cfg_sat()==1){
                                    Show_Reimprime_Sat("");
                                }

                            }


                        } while (mCursorFailedDocuments.moveToNext());
                    }
                }

            }catch(Exception e){
                ERRO=e;
            }
            return null;
        }

        @Override
        protected void onCancelled(Void result) {
            super.onCancelled(result);
            // Writes the logged-in user's name to the log file.
            Utils.createLogFile("Processamento N. Fiscais abortada por: "+DBAdapter.USER_LOGGED.get_usua_nome());
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Progress values here are sale ids.
            customPd.setMessage(" Processando documento fiscal da Venda no. "+values[0]+" ");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            // On error only the log file is written, unless bShowErrorMessage is set; on success
            // the last 45 days are reloaded under the caption 'Selecionados'.
            if(ERRO!=null){
                if(bShowErrorMessage){
                    Messages.MessageAlert(mCtx," Erro ao atualizar status"," Desculpe-nos! Houve um erro ao processar/atualizar status Notas  \n" +
                            " Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas \n\n" +
                            " 1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n" +
                            " 2 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) \n\n"+
                            "MENSAGEM : "+ERRO.getMessage());
                }
                Utils.createLogFile("Erro ao obter Status da Nota:"+ERRO.getMessage());

            }else{
                DisplayListViewPainelDoc(dateFormat.format( Utils.IncDate(new Date(),-45)), dateFormat.format( new Date() ), sBusca);
                tvFiltroSelecionado.setText("Selecionados");
            }
        }
    }

    /**
     * Corrige automaticamente os documentos fiscais com falha ao entrar no painel de documentos
     * e reinicia o app ao final.
     *****/
    class autofixFiscalDocInBatchTask extends AsyncTask<Void, Integer, Void> {
        /**
         * ERRO is recorded, but the app restarts whether or not an error happened.
         */
        Exception ERRO=null;
        Context mCtx;
        CustomProgressDialog customPd;
        /**
         * Set to -996 when cancelled; nothing in this class reads it.
         */
        Integer actionCode = null;

        public autofixFiscalDocInBatchTask(Context ctx) {
            mCtx = ctx;
            customPd = new CustomProgressDialog(mCtx);
            Log.d("autofixFiscalDocInBatch", "autofixFiscalDocInBatch Arguments:" );
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            customPd.setTitle("Atualizando status de documentos");
            customPd.setMessage(getString(R.string.auto_fix_nfce_msg));
            // Once the stored cancel count is above 3, the button does nothing. The in-memory
            // count is the one loaded when the configuration was last read, so this cancel's
            // increment applies from the next run.
            customPd.setButton(CustomProgressDialog.BUTTON_NEGATIVE,"CANCELAR", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    //Apos mais de 3 cancelamentos a correcao nao pode mais ser cancelada
                    if (DBAdapter.CONFIGS.get_cfg_fiscal_doc_auto_fix_cancel_count()>3)
                        return;

                    // Cancelling goes through the autofixFiscalDocInBatch field, and onCancelled
                    // then restarts the app.
                    try{
                        if(autofixFiscalDocInBatch!=null){
                            if(!autofixFiscalDocInBatch.isCancelled())
                                autofixFiscalDocInBatch.cancel(true);
                            autofixFiscalDocInBatch =null;
                        }
                        actionCode=-996;
                    }catch(Exception e){}

                    try {
                        // For example a count of 3 becomes 4 here, and the next run can no longer
                        // be cancelled.
                        dbHelper.execSQLCRUD("update configuracao set cfg_fiscal_doc_auto_fix_cancel_count = cfg_fiscal_doc_auto_fix_cancel_count + 1 ");
                    }catch (Exception dbError){
                    }
                }
            });
            customPd.setCancelable(false);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try{
                // Reloads the configuration, including the cancel count that the cancel button
                // checks.
                dbHelper.getConfigs();
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -65);

                String sDtFirstEmissao="";
                try{
                    if(DBAdapter.CONFIGS.get_cfg_dtfirst_doc().trim().length()>2){
                        sDtFirstEmissao=DBAdapter.CONFIGS.get_cfg_dtfirst_doc();
                    }
                }catch (Exception e1){
                    sDtFirstEmissao =  dateFormat.format( c.getTime() );
                }

                //Atualiza data de verificacao para o dia corrente
                try{
                    // Records today as the last check date in yyyyMMdd form.
                    String currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
                    dbHelper.execSQLCRUD("update configuracao set cfg_dt_fiscal_check = '"+currentDate+"' ");
                }catch (Exception dbError){
                }

                //Busca limitada a 5 documentos, com tempo maximo de processamento de 120 s
                long currentTime = System.currentTimeMillis();
                // The time budget is 2 × 60 × 1000 = 120000 ms.
                int rebirthTime = (2*60) * 1000;

                // Asks for at most five failed documents (the last argument is 5 here, where the
                // menu passes 0).
                mCursorFailedDocuments = dbHelper.fetchAllVendasPainel(sDtFirstEmissao, dateFormat.format( new Date() ), "R", true,  "", 5);
                if(mCursorFailedDocuments !=null){
                    // Rows are processed from last to first through moveToLast and moveToPrevious.
                    // An empty result skips the loop, the wait and the counter reset, so the app
                    // restarts at once.
                    if(mCursorFailedDocuments.moveToLast()){
                        do {
                            boolean INTERNET_ONLINE;
                            // Going offline throws, which leads to the error path with its
                            // internet message and its own wait.
                            if(Utils.isOnLine_n_Registered(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws()))
                                INTERNET_ONLINE=true;
                            else
                                INTERNET_ONLINE=false;
                            if(!INTERNET_ONLINE ){
                                throw new Exception("Serviço de Internet deve estar disponível para concluir esta operação");
                            }else{

                                //Looping
                                iVenda_id  = mCursorFailedDocuments.getInt(mCursorFailedDocuments.getColumnIndexOrThrow("_id"));
                                //publica o id da venda em processamento
                                publishProgress(iVenda_id);

                                //Incrementa tentativa de correcao vaux_auto_fix_count +1
                                try{
                                    // Counts one more attempt on this sale's auxiliary rows before
                                    // it is processed.
                                    dbHelper.execSQLCRUD("update venda_aux set vaux_auto_fix_count = vaux_auto_fix_count + 1 where vaux_vend_id = "+iVenda_id);
                                }catch (Exception sqlError){}

                                String sNumeroNF= mCursorFailedDocuments.getString(mCursorFailedDocuments.getColumnIndexOrThrow("vend_nu_nf"));
                                Printings.CFG_IMPRIME_DOC=false;//nao imprime
                                // Only NFCe is handled; this task has no SAT path.
                                if(DBAdapter.CONFIGS.get_cfg_nfce()==1){
                                    String sSitCodigo = checarNFCeStatus(sNumeroNF, DBAdapter.CONFIGS.get_cfg_serie_nfce(), ActivityVenPainelDoc.this);
                                    if(sSitCodigo==null){
                                        sSitCodigo="0";
                                    }else if(sSitCodigo.length()<1){
                                        sSitCodigo="0";
                                    }

                                    Show_ReimprimeNFCE(sNumeroNF,  DBAdapter.CONFIGS.get_cfg_serie_nfce(),  sSitCodigo);
                                }

                                // The budget is checked after each document, so a slow one can
                                // overrun it: one that finishes at 130 s stops the loop and the
                                // rest are skipped.
                                if(System.currentTimeMillis()>(currentTime+rebirthTime)){
                                    //Interrompe ao exceder o tempo maximo de processamento
                                    Utils.createLogFile("Auto fix NFCe exceeds timeout 120 s");
                                    break;
                                }

                            }

                        } while (mCursorFailedDocuments.moveToPrevious());

                        try {
                            // A finished or timed-out run resets the cancel count so the next run
                            // can be cancelled again.
                            dbHelper.execSQLCRUD("update configuracao set cfg_fiscal_doc_auto_fix_cancel_count = 0");
                        }catch (Exception dbError){}

                        int iCountSubblit=0;
                        // 71 passes of 100 ms, about 7.1 s. The first 40 publish -901 and the
                        // remaining 31 publish -900; these negative values are messages, not sale
                        // ids.
                        while (iCountSubblit <= 70) {
                            try {
                                Thread.sleep(100);
                            } catch (Exception interruptError) {

                            }

                            if(iCountSubblit<40){
                                publishProgress(-901);
                            }else{
                                publishProgress(-900);
                            }
                            iCountSubblit++;
                        }

                    }

                }

            }catch(Exception e){
                // The error path waits the same 7.1 s, showing the internet message (-999) for the
                // first 40 passes, then the restart message.
                ERRO=e;
                int iCountSubblit=0;
                while (iCountSubblit <= 70) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception interruptError) {

                    }

                    if(iCountSubblit<40){
                        publishProgress(-999);
                    }else{
                        publishProgress(-900);
                    }
                    iCountSubblit++;
                }

                // The error path also resets the cancel count.
                try {
                    dbHelper.execSQLCRUD("update configuracao set cfg_fiscal_doc_auto_fix_cancel_count = 0");
                }catch (Exception dbError){}

            }
            return null;
        }

        @Override
        protected void onCancelled(Void result) {
            super.onCancelled(result);
            // Like onPostExecute, a cancelled run logs the user and restarts the app.
            Utils.createLogFile("Processamento N. Fiscais abortada por: "+DBAdapter.USER_LOGGED.get_usua_nome());
            Utils.triggerRebirth(mCtx);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The negative codes -999, -901 and -900 show fixed messages; any other value is shown
            // as a sale id.
            if(values[0]==-999){
                customPd.setMessage("Ops. Internet não disponível... tentaremos mais tarde");
            }else if(values[0]==-901){
                customPd.setMessage("Concluindo tarefa ...");

            }else if(values[0]==-900){
                customPd.setMessage("Aguarde , vamos reiniciar seu app.");
            }else{
                customPd.setMessage(" Processando documento fiscal da Venda no. "+values[0]+" ");
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            // Every run that finishes, with or without an error, restarts the app.
            Utils.triggerRebirth(mCtx);

        }
    }

    /**
     * Moves the contingency files, then counts the pending ones only when a cashier printer is
     * configured, and shows or hides the notification badge.
     */
    class showNumDocCTGTask extends AsyncTask<Void, Void, Void> {

        /**
         * Starts true, so an exception in the background leaves it true with a count of 0, which
         * hides the badge without the printer alert.
         */
        boolean hasPrinterConfigured = true;
        Exception error = null;
        int iNumDoc=0;
        String sIp = "";
        String sPort = "";
        String sMarca ="";
        /**
         * Created when the task is built, which must be on the UI thread.
         */
        CustomProgressDialog customPd= new CustomProgressDialog(ActivityVenPainelDoc.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Verificando arquivos NFCe");
            customPd.setMessage(" Verificando arquivos de contingência... ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                // Moves the contingency files before counting, so the count covers them.
                Utils.MoveFilesCTG();
                Cursor c = dbHelper.fetchImpressoraCaixa();
                if (c.moveToFirst()) {
                    sIp = c.getString(0);
                    sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
                    sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
                    hasPrinterConfigured =true;
                    // Counted only when a printer row exists.
                    iNumDoc = Printings.ContarDARUMANFCeCTG(ActivityVenPainelDoc.this);
                }else{
                    hasPrinterConfigured =false;
                }
            }catch(Exception e){
                error = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();

            if(hasPrinterConfigured){
                //Exibe a contagem de notas em contingencia pendentes
                if(iNumDoc>0){
                    // The badge update is delayed 200 ms and wrapped in try, since the menu item
                    // or its text view may not exist yet.
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                menu_notification.setVisible(true);
                                tvContagem.setText(""+iNumDoc);
                            }catch (Exception e){
                            }
                        }
                    }, 200);
                }else if(iNumDoc==0){
                    // A zero count hides the badge.
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                menu_notification.setVisible(false);
                                tvContagem.setText(""+iNumDoc);
                            }catch (Exception e){
                            }
                        }
                    }, 200);
                }
            }else{
                // Without a printer row, the user is told the printer is not configured.
                Messages.MessageAlert(ActivityVenPainelDoc.this, "Notas em contingência", " Impressora não configurada ou desativada ");
            }
        }
    }

    /*
    * Thread de envio de notas fiscais em Contingencia
    * */
    class EnviarNFCeCTGTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set when no printer row exists or the folder scan fails; a failure on a single file is
         * only logged and does not set it.
         */
        Exception erro=null;
        String sIp="";
        String sPort="";
        String sMarca="";

        int iNumDocEnviar=0;
        int iNumDocEnviados=0;
        /**
         * The activity is used as the context for the dialog, the counters and the send calls.
         */
        Context ctx = ActivityVenPainelDoc.this;
        CustomProgressDialog customPd  = new CustomProgressDialog(ctx);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Envio de NFCe em Contingência ");
            customPd.setMessage(" Aguarde o envio das notas em Contingência ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The send needs the first printer row's address, port and brand.
            Cursor c = dbHelper.fetchImpressoraCaixa();
            if(c.moveToFirst() ) {
                sIp = c.getString(0);
                sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
                sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
            }else{
                erro = new Exception("Impressora não configurada");
            }

            if(erro==null){
                try {
                    // Contingency files are read from Tab/NFCe under external storage. If that
                    // folder is missing, listFiles returns null and the loop's exception is kept
                    // in erro.
                    File directoryNfce = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "NFCe" + File.separator);
                    File[] files = directoryNfce.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            String name = pathname.getName().toLowerCase();
                            // The name is lower-cased first, so '.CTG' files are also picked up.
                            return name.toLowerCase().contains(".ctg") && pathname.isFile();
                        }
                    });
                    // Counted before sending so the number sent can be worked out afterwards.
                    iNumDocEnviar=Printings.ContarDARUMANFCeCTG(ctx);

                    for (File file : files) {
                        try {
                            // Each file is copied to the external storage root, sent, and moved
                            // according to the result.
                            File fRoot = new File(Environment.getExternalStorageDirectory() + File.separator + file.getName());
                            File fNFCe = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "NFCe" + File.separator + file.getName());
                            // The copy to the root comes before the send call.
                            Utils.CopyDirectory(fNFCe, fRoot);
                            Printings.EnviarDARUMANFCeCTG(sIp, sPort, sMarca,null, ctx, 0 );
                            int retornoWSNFCe=Printings.retornoWSNFCe(ctx);

                            boolean success;
                            // Only a return of 1 counts as success.
                            success=retornoWSNFCe==1?true:false;

                            Utils.MoveFilesCTGSuccess(success,fNFCe);

                            Log.d("fRoot", fRoot.getName());
                            Log.d("fNfce", fNFCe.getName());

                        }catch (Exception error){
                            Log.e("Envio de CTG", error.getMessage());
                        }
                    }
                    // Sent = before minus after; 5 pending before and 2 after gives 3.
                    iNumDocEnviados=iNumDocEnviar-Printings.ContarDARUMANFCeCTG(ctx);
                }catch(Exception e2){
                    erro = e2;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();

            // Messages in order: an error; nothing sent although some were pending; some sent; all
            // sent, which also covers 0 of 0.
            if(erro!=null){
                Messages.MessageAlert(ctx,"Envio de notas em contingência", erro.getMessage());
            }else if(iNumDocEnviados==0 && iNumDocEnviar >0){
                // The last argument 3 is passed to MessageAlert as it stands.
                Messages.MessageAlert(ctx,"Envio de nota em contingência", "Erro ao enviar/validar notas fiscais em contingência \n"
                        + "Nenhum documento foi enviado \n"
                        + " 1. Verifique se há conexão com Internet\n"
                        + " 2. Notas que excederem o prazo de envio serão rejeitadas\n"
                        + " 3. Não há notas a serem enviadas"
                        , 3);

            }else if (iNumDocEnviados >0 && iNumDocEnviados < iNumDocEnviar){
                Messages.MessageAlert(ctx,"Envio de nota em contingência", "Erro ao enviar/validar notas fiscais em contingência \n"
                        + "Foram enviados  " + iNumDocEnviados + " de " + iNumDocEnviar + " notas \n"
                                + " 1. Verifique se há conexão com Internet\n"
                                + " 2. Notas que excederem o prazo de envio serão rejeitadas\n"
                                + " 3. Não há notas a serem enviadas"
                        , 3);
            }else if (iNumDocEnviados == iNumDocEnviar){
                Messages.MessageAlert(ctx,"Envio de nota em contingência", "Nota Fiscal (NFCe) enviada com sucesso \n"
                        + "Foram enviados  " + iNumDocEnviados + " de " + iNumDocEnviar + " notas "
                        , 1);
            }

            //counting and show
            new showNumDocCTGTask().execute();
        }
    }

    /**
     * Pages through the service's status reply, by number range (V3) or by a number list (V2),
     * stores each page, deletes contingency files of issued notes, and saves today's change date
     * when an empty page arrives.
     */
    class getNotaFiscalStatusTaskJ extends AsyncTask<Void, Integer, Void> {
        /**
         * bShowErrorMessage also forces a full refresh by resetting the change date before the
         * first page.
         */
        Exception ERRO=null;
        int iNotaFiscalInicial=0;
        int iNotaFiscalFinal=0;
        /**
         * Both constructors used here pass 500.
         */
        int iTamanhoPagina=500;
        boolean bShowErrorMessage=false;
        Context mCtx;
        CustomProgressDialog customPd;
        /**
         * A non-empty list selects the V2 list request; an empty one selects the range request.
         */
        String sRangeNNF="";

        /**
         * Leaves mCtx and customPd unset.
         */
        public getNotaFiscalStatusTaskJ(){

        }

        /**
         * Range form, used when more than 200 numbers are pending.
         */
        public getNotaFiscalStatusTaskJ(int iNotaFiscalInicial, int iNotaFiscalFinal, int iTamanhoPagina, boolean bShowErrorMessage, Context ctx) {
            this.iNotaFiscalInicial = iNotaFiscalInicial;
            this.iNotaFiscalFinal = iNotaFiscalFinal;
            this.iTamanhoPagina = iTamanhoPagina;
            this.bShowErrorMessage = bShowErrorMessage;
            mCtx = ctx;
            customPd = new CustomProgressDialog(mCtx);
            Log.d("getNotaFiscalStatusTaskJ Arguments", "getNotaFiscalStatusTaskJ Arguments:iNotaFiscalInicial="+iNotaFiscalInicial+", iNotaFiscalFinal="+iNotaFiscalFinal+", iTamanhoPagina="+iTamanhoPagina);
        }

        /**
         * List form, used for 1 to 200 numbers; the range fields stay 0.
         */
        public getNotaFiscalStatusTaskJ(String sRangeNNF,int iTamanhoPagina, boolean bShowErrorMessage, Context ctx) {
            this.iTamanhoPagina = iTamanhoPagina;
            this.bShowErrorMessage = bShowErrorMessage;
            mCtx = ctx;
            this.sRangeNNF = sRangeNNF;
            customPd = new CustomProgressDialog(mCtx);
            Log.d("getNotaFiscalStatusTaskJ Arguments", "getNotaFiscalStatusTaskJ Arguments:iNotaFiscalInicial="+iNotaFiscalInicial+", iNotaFiscalFinal="+iNotaFiscalFinal+", iTamanhoPagina="+iTamanhoPagina);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            customPd.setTitle(" Atualização de status");
            customPd.setMessage(" Aguarde, estamos atualizando status das notas fiscais. Isto pode demorar alguns minutos ");
            // Cancelling goes through the getNotasStatus field; onCancelled then logs the user
            // name.
            customPd.setButton(CustomProgressDialog.BUTTON_NEGATIVE,"CANCELAR", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try{
                        if(getNotasStatus!=null){
                            if(!getNotasStatus.isCancelled())
                                getNotasStatus.cancel(true);
                            getNotasStatus =null;
                        }
                    }catch(Exception e){}
                    customPd.dismiss();
                }
            });
            customPd.setCancelable(false);
            customPd.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try{
                // Reloads the configuration, including the series and the change date used by the
                // requests.
                dbHelper.getConfigs();
                int iCount=1;
                boolean loopOk=true;

                NotaFiscalStatus[] notasFiscaisStatusJ=null;
                // In show-error mode the change date in memory is set to a fixed early value, so
                // every status is requested again.
                if(bShowErrorMessage){
                    //Forca a atualizacao de todas as notas
                    DBAdapter.CONFIGS.set_cfg_nfce_dt_alt("20010101");
                }

                // Both loops request page iCount starting at 1, store it, delete issued
                // contingency files and stop at the first empty page.
                if(sRangeNNF.length()==0){
                    while(loopOk){
                        // The series goes through a '0' prefix, so an empty series is sent as 0.
                        notasFiscaisStatusJ = WebServiceJson.getNotaFiscalStatusV3(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_mac(), DBAdapter.CONFIGS.get_cfg_senha_ws(), iNotaFiscalInicial, iNotaFiscalFinal, Integer.parseInt("0"+DBAdapter.CONFIGS.get_cfg_serie_nfce()), iTamanhoPagina, iCount, DBAdapter.CONFIGS.get_cfg_nfce_dt_alt());
                        dbHelper.updateNotaFiscalStatus(notasFiscaisStatusJ);
                        //excluir cupons em contigencia
                        excludeNotasCtg(notasFiscaisStatusJ);
                        publishProgress(iCount);
                        iCount++;
                        // Only an empty page ends the loop and saves today's date in yyyyMMdd form
                        // as the new change date.
                        if( notasFiscaisStatusJ.length==0 ){
                            loopOk=false;
                            String sDataHoraNew = new SimpleDateFormat("yyyyMMdd").format(new Date());
                            dbHelper.execSQLCRUD("update configuracao set cfg_nfce_dt_alt ='"+sDataHoraNew+"'");
                        }
                    }
                }else {
                    //keep running updating NFCe status checking if there are no left items
                    while(loopOk){
                        // Same loop with the number list instead of the range.
                        notasFiscaisStatusJ = WebServiceJson.getNotaFiscalStatusV2(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_mac(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sRangeNNF, Integer.parseInt("0"+DBAdapter.CONFIGS.get_cfg_serie_nfce()), iTamanhoPagina, iCount, DBAdapter.CONFIGS.get_cfg_nfce_dt_alt());
                        dbHelper.updateNotaFiscalStatus(notasFiscaisStatusJ);
                        //excluir cupons em contigencia
                        excludeNotasCtg(notasFiscaisStatusJ);
                        publishProgress(iCount);
                        iCount++;
                        if( notasFiscaisStatusJ.length==0 ){
                            loopOk=false;
                            String sDataHoraNew = new SimpleDateFormat("yyyyMMdd").format(new Date());
                            dbHelper.execSQLCRUD("update configuracao set cfg_nfce_dt_alt ='"+sDataHoraNew+"'");
                        }
                    }
                }

            }catch(Exception e){
                ERRO=e;
            }
            return null;
        }

        @Override
        protected void onCancelled(Void result) {
            super.onCancelled(result);
            // Writes the logged-in user's name to the log file.
            Utils.createLogFile("Sinc. N. Fiscais abortada por: "+DBAdapter.USER_LOGGED.get_usua_nome());
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Shows values[0]+1, so after page 1 the message reads 2.
            customPd.setMessage(" Atualizando Status "+(values[0]+1)+" Lotes(s) Sincronizado(s)");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            // The alert appears only in show-error mode; either way the error is logged. Success
            // reloads the last 45 days and recounts the contingency badge.
            if(ERRO!=null){
                if(bShowErrorMessage){
                    Messages.MessageAlert(mCtx," Erro ao atualizar status"," Desculpe-nos! Houve um erro ao atualizar status Notas \n" +
                            " Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas \n\n" +
                            " 1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n" +
                            " 2 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) \n\n"+
                            "MENSAGEM : "+ERRO.getMessage());
                }
                Utils.createLogFile("Erro ao obter Status da Nota:"+ERRO.getMessage());

            }else{
                DisplayListViewPainelDoc(dateFormat.format( Utils.IncDate(new Date(),-45)), dateFormat.format( new Date() ), sBusca);
                tvFiltroSelecionado.setText("Selecionados");

                //showNumDocCTGTask
                new showNumDocCTGTask().execute();
            }
        }
    }

    /*
        Verifica se a mesma consulta de status ja foi feita:
        compara a quantidade de documentos e o carimbo de data/hora
    */
    public boolean misUsePayloadDocStatus( DocStatus docStatus){

        // Returns true when the payload matches the last stored one, meaning the query should be
        // skipped; otherwise stores this payload as the new reference and returns false. A null
        // payload returns false and stores nothing.
        if(docStatus==null)
            //Do nothing
            return false;

        boolean misUseFound=false;
        List<Integer> docNumber = docStatus.getDocNumber();
        String stampDateTime = docStatus.getStampDateTime();

        // Compares only the list size and the hour stamp, not the numbers. 40 documents in the
        // same hour match even if the numbers differ, while 41 documents, or the next hour, do
        // not.
        if( (docStatus.getDocNumber().size()==docStatusNFCe.getDocNumber().size())
                && (docStatus.getStampDateTime().equals(docStatusNFCe.getStampDateTime())) ){
            //Do not proccess and exit here
            misUseFound=true;
        }else{
            //update docStatus static variable
            docStatusNFCe = new DocStatus(stampDateTime,docNumber);
        }
        return  misUseFound;
    }

}
