/*
 * Shows one finished sale, loaded from the local database by the id in the starting Intent, and
 * runs the follow-up actions on it: reprinting the receipt, printing or reissuing the SAT or NFCe
 * document, reversing the sale and correcting the note. onCreate repairs some stored fields, then
 * DisplayListViewPainelDocInfo fills the views and calls getDocValues, which sets the fields every
 * action reads. Reversal and correction need a profile with reversal permission, checked through a
 * four-digit password pad. Printing, status queries and cancellations run on worker threads or
 * AsyncTasks. These pick a Printings routine by printer brand, share static state with Printings
 * and write results through DBAdapter.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import org.json.JSONObject;
import android.graphics.Paint;
import android.text.Html;
import android.view.ViewGroup;
import br.com.lorsavan.tabvarejo.dm.RoomingList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.dm.Perfil;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.DialogInterface;
import android.os.Looper;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.IngressoJ;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;
import java.util.ArrayList;
import br.com.lorsavan.tabvarejo.acessorios.FileTipo;
import android.database.DatabaseUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import br.com.lorsavan.tabvarejo.design.SwitchButton;
import br.com.lorsavan.tabvarejo.dm.FormaPagto;
import java.util.Locale;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TableRow;
import android.os.Handler;
import android.widget.ProgressBar;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceJsonREST_API;
import android.os.AsyncTask;
import br.com.lorsavan.tabvarejo.acessorios.Printings.RollSize;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import okhttp3.Response;
import android.util.Pair;

/**
 * Painel de informações do documento de venda.
 */
public class ActivityVenPainelDocInfo extends Activity {
	
	private Context mContext;
	/**
	 * Static, so one cursor slot is shared by every instance of this screen.
	 * DisplayListViewPainelDocInfo points it first at the sale header, then at the product rows
	 * and finally at the payment rows. The two list adapters keep their own reference to the
	 * cursor they were built with, so reassigning the field does not detach them.
	 */
	private static Cursor cursor;    
     
    /**
     * Opened in onCreate and closed in onDestroy. The SAT print thread and the second block of
     * onCreate build a new adapter when they find this one closed, so code that runs late should
     * not assume the instance from onCreate is still the one in use.
     */
    private DBAdapter dbHelper;
    
    
    String sCupomDetalhes="";
    
    
    /**
     * Belongs to the correction dialog built by corrigeNotaFiscal, not to the activity layout, and
     * is null until that dialog has been opened once. The consumer-identification switch clears it
     * when turned off.
     */
    TextView tvCustomerDetails;
    TextView tvOrderCustomerName;
    

	/**
	 * Loaded once in onCreate from the assets folder. The product and payment view binders apply
	 * it to every cell they bind, and the error toast shown when an NFCe print dialog closes uses
	 * it too.
	 */
	private Typeface typefaceCondensed;
	/**
	 * Root view of the actions dialog; ShowDialogAcoesConta inflates a fresh one and overwrites
	 * this field on every call.
	 */
	View viewDialog;
	Button btnCustomerDetails;
	

	
	/**
	 * Label above the order discount value. DisplayListViewPainelDocInfo changes its text to
	 * include the discount name when the sale has one.
	 */
	TextView tvTotalDiscountOrder;
	
	
	/**
	 * Both lists sit inside the scroll view scv. After each adapter is set,
	 * justifyListViewHeightBasedOnChildren gives the list a fixed height large enough for all its
	 * rows.
	 */
	private ListView lvProdutos = null;
	private ListView lvPagamentos = null;
	/**
	 * Row with the change amount; shown only when vend_vl_troco is above zero.
	 */
	private LinearLayout llTroco = null;
	ScrollView scv = null;
	/**
	 * Sale id from the Intent extra "venda_id", 0 when the extra is missing. onCreate uses it for
	 * the repair queries, the first screen load and the log line. The missing-receipt path of
	 * Show_Reimprime and the reprint log lines also read it, while the actions read iVenda_id.
	 */
	int iVendaId =0;
	/**
	 * Id of one part of a sale split into several fiscal documents, from the extra "split_id". A
	 * value above 0 turns on the split handling: payment rows of this part are marked green, the
	 * receipt or note number comes from sVendaAuxSplit_doc, and reprints and corrections touch
	 * only the venda_aux row of this part.
	 */
	int iVendaAuxSplit_id =0;
	/**
	 * Stored document key of the split part. Fixed character ranges of it become the displayed
	 * number: positions 31 to 36 for SAT and 25 to 33 for NFCe, e.g. substring(25, 34) takes nine
	 * characters.
	 */
	String sVendaAuxSplit_doc="";
	/**
	 * vend_status of the last loaded sale. The action-bar handler opens the actions dialog only
	 * when it starts with "R" or "E"; otherwise, including when it is null, it shows a notice.
	 */
	String sVendaStatus = "";
	
	
	/**
	 * Sale id as read back by getDocValues from the ultven_vend_id column. It holds 0 until the
	 * first load finishes, and every action, print thread, background task and correction query
	 * uses it, so those depend on DisplayListViewPainelDocInfo having completed once.
	 */
	private int iVenda_id;
	/**
	 * Receipt text from ultven_detalhe. For delivery sales getDocValues puts a customer block in
	 * front of it, and an RPS line is added when the sale has an NFSe number. Show_Reimprime
	 * treats fewer than 10 characters as no receipt, and the fiscal print paths use the part
	 * before the first "--".
	 */
	private String sVendaDetalhe="";
	/**
	 * Note number as text. getDocValues reads it from vend_nu_nf and replaces it with a substring
	 * of the split key for split NFCe parts; the correction dialog overwrites it with the new
	 * number. The status query and the NFCe cancellation send this value.
	 */
	private String sNumeroNF="";
	/**
	 * Note series; getDocValues falls back to the configured NFCe series when the sale row has
	 * none.
	 */
	private String sSerieNF="";
	private String sNumeroNFSe="";
	private String sSerieNFSe="";
	/**
	 * Document key used to find the fiscal XML. getDocValues prefixes vaux_doc with an empty
	 * string, so a null column becomes the four letters "null". The status query replaces the
	 * value with the key it receives when it is "null" or shorter than 20 characters.
	 */
	private String xmlFile = "";
	/**
	 * Same vaux_doc column without the string conversion, so it can stay null; this is the value
	 * passed to cancelSatTask for a SAT cancellation.
	 */
	private String sChaveCfe="";
	/**
	 * Numeric id built in getDocValues from the movement date digits and the zero-padded sale id;
	 * stays -1 when that text cannot be parsed into an int.
	 */
	private int iVendaidLongo = -1;
	
	/**
	 * vaux_emitido of the sale, 1 when the fiscal document is recorded as emitted. Reversal
	 * refuses fiscal sales with 0 here. The cancellation tasks treat a failure on a non-emitted
	 * document as a successful reversal, and the correction dialog preselects its status radio
	 * from this value.
	 */
	private int iEmitidoDoc = 0;
	/**
	 * Ticket file name: the movement date with slashes removed and its first two characters
	 * dropped, followed by the last four digits of the zero-padded sale id.
	 */
	private String sVendaIngressoFileName = "";
	/**
	 * Filled by getDocValues only for the "INT" OEM code and only when the ticket file exists. A
	 * reprint clears it, and cancelIngressoTask clears it before calling the service, so both need
	 * a new load before they can work again.
	 */
	String sTextoBufferIngresso = ""; // JSON do ingresso associado a venda
	/**
	 * vend_dtmovto of the loaded sale; getDocValues passes it as both the start and the end of the
	 * date range it queries.
	 */
	String sFiscalDate = "";
	/**
	 * Customer and delivery block built for delivery sales (module 5), empty for every other
	 * module.
	 */
	private String sDetalheCliente = "";
	/**
	 * Digits typed on the password pad. The reversal and correction buttons look up the profile
	 * for its current value before asking for a password. The pad empties it as soon as the fourth
	 * digit has been checked, and also when that check throws.
	 */
	private String sSenha = "";
	
	/**
	 * vend_status read again by DisplayListViewPainelDocInfo; reversal and correction are refused
	 * with a toast when it starts with "E".
	 */
	String  sStatus = "";
	/**
	 * "VendaStatus" extra received from the caller. The home button, the back key and finish()
	 * return it unchanged in the result Intent.
	 */
	String sStatusActivity="";
	/**
	 * Note number as an int, 0 when the column is missing. Under NFCe, printing the fiscal
	 * document is refused while this is 0 or less. The correction dialog shows it as the current
	 * number and writes it into the change log.
	 */
	int ivend_nu_nf = 0;
	
	
	private SimpleCursorAdapter dataAdapter;
    

	private TextView tvStatus;
	
	/**
	 * Result of the latest postal-code lookup, written by the lookup thread and read on the UI
	 * thread. Nothing in this class sets it back to null, so a later failed lookup leaves the
	 * previous result in place.
	 */
	JSONObject jsonCep;
	
	/**
	 * Document field of the correction dialog. The customer details dialog writes into it both
	 * when the entered document is invalid and after a valid one is saved.
	 */
	EditText etIdenticaConsumidor;
	
	/**
	 * Label of the correction dialog's main button and the state of its two-step flow. With
	 * "CONTINUAR" a click only validates and logs the changes; with "EMITIR NOTA" a click writes
	 * them and reissues the document. Any switch change or the cancel button sets it back to
	 * "CONTINUAR".
	 */
	String sEmitirBtnCorrigirNota="CONTINUAR";

	/**
	 * Text view inside the action-bar item's custom layout; clicking it, not the menu item itself,
	 * opens the actions dialog.
	 */
	private TextView tvActionPainel;

	/**
	 * Payment description from the summarized payment query, quoted as the old payment in the
	 * correction log.
	 */
	String sPagamentos = "";
	/**
	 * Additional-data column of the sale. When the configuration flag for it is 1, it is replaced
	 * by HTML text describing the guest.
	 */
	String sAdditionalData ="";
	
	/**
	 * Service value plus sale total, set by DisplayListViewPainelDocInfo. The correction dialog
	 * rejects a new payment amount below it.
	 */
	double totalOrderAmount = 0;

	/**
	 * Builds the screen for the sale named in the Intent. The split extras are read before the two
	 * fix methods run, and the fix methods run before the first load, so the screen shows the
	 * repaired key and status. Each step sits in its own try block, so a failure in one lets the
	 * rest run and can leave the screen partly empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ven_painel_doc_info);
		
		mContext = this;

		// Kept in typefaceCondensed, which the list binders read for every cell.
		typefaceCondensed = Typeface.createFromAsset(mContext.getAssets(),"fonts/RobotoCondensed-Regular.ttf");
		
		dbHelper = new DBAdapter(this);
		// Opened before any query; the load below reads through this adapter immediately.
		dbHelper.open();
		
		lvProdutos = (ListView)findViewById(R.id.lvProdutos);
		lvPagamentos = (ListView)findViewById(R.id.lvPagamentos);
		llTroco = (LinearLayout)findViewById(R.id.llTroco);
		
		tvTotalDiscountOrder = (TextView) findViewById(R.id.tvTotalDiscountOrder);

		
		tvOrderCustomerName= (TextView) findViewById(R.id.tvOrderCustomerName);
		// Hidden by default; shown only when the caller passed a non-empty "customer_name" extra.
		tvOrderCustomerName.setVisibility(View.GONE);
		
		try {
			// Defaults to 0 when the extra is missing, and getOrderDetails is then asked for sale
			// 0.
			iVendaId = getIntent().getIntExtra("venda_id",0);
			
			try{
				iVendaAuxSplit_id = getIntent().getIntExtra("split_id",0);
				// Left null when the extra is absent; the split code paths check iVendaAuxSplit_id
				// before reading it.
				sVendaAuxSplit_doc = getIntent().getStringExtra("split_doc");
			}catch(Exception e){}
			
			try{
				String sCustomerName = getIntent().getStringExtra("customer_name");
				tvOrderCustomerName.setVisibility(View.GONE);
				
				if(sCustomerName != null){
					if (sCustomerName.length() > 0){
						tvOrderCustomerName.setVisibility(View.VISIBLE);
						tvOrderCustomerName.setText(sCustomerName);
					}
				}
			}catch(Exception e){}
			
			
			
			try{
				if (iVendaAuxSplit_id > 0){
					// Printings.hasSplit is static and read by the print routines; onPause sets it
					// back to false so later screens do not inherit the split state.
					Printings.hasSplit = true;
				}
				else{
					Printings.hasSplit = false;

					try{
						// Split parts skip this step; only a whole sale has its stored key
						// compared with its note number.
						fixVauxDocMismatch(iVendaId);
					}catch(Exception e){}
				}
				
				try{
					// Runs for split parts and whole sales alike; a failure is logged and the load
					// below still runs.
					fixWebServiceDocStatus(iVendaId);					
				}catch(Exception e2){
					Utils.createLogFile("Erro ao corrigir status da Nota :" + e2.getMessage());
				}
				
			}catch(Exception e){}
			
			
			// Called with the id from the Intent. Any exception from it is swallowed by the outer
			// catch, leaving whatever views were already filled.
			DisplayListViewPainelDocInfo(iVendaId);
			
			
		} catch (Exception e) {
		}

		// Reopens the DBAdapter only when the one opened earlier in onCreate is no longer open.
		try{
			if (dbHelper == null || !dbHelper.isOpen()) {
				dbHelper = new DBAdapter(this);
				dbHelper.open();
			}
			// Clears the order discount of this sale when it also has a return value and no
			// discount date. Example: vend_dev_vl_total 5.00, vend_vl_desc 2.00 and a null
			// vend_dtdesconto give vend_vl_desc 0; with a discount date the row is left alone.
			// This runs after the first load, so the screen shows the old discount until the next
			// reload.
			dbHelper.execSQLCRUD("update venda set vend_vl_desc = 0 where vend_dev_vl_total > 0 and vend_vl_desc >0 and vend_dtdesconto is null and _id =" + iVendaId);
			// Not limited to this sale: every venda_formapagto row whose two-decimal rounding is
			// greater than the stored value is rounded. Example: 12.346 becomes 12.35, while
			// 12.344 is left unchanged because its rounding, 12.34, is smaller.
			dbHelper.execSQLCRUD("update venda_formapagto set vfpag_valor = round (vfpag_valor,2) where  round (vfpag_valor,2) > vfpag_valor ");
			
		}catch(Exception e3){
			
		}
		
				
		//esconder teclado na activity
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //Manter a tela ligada
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		// show the back button in the action bar
		setupActionBar();			
		
		Utils.InitOem(this, DBAdapter.CONFIGS, "Detalhes ");
		
		scv = (ScrollView) findViewById(R.id.scrollViewContainer);
		// Starts the scroll view at the top; DisplayListViewPainelDocInfo does the same after each
		// reload.
		scv.fullScroll(View.FOCUS_UP);
		
		if(getIntent().hasExtra("VendaStatus")){
			// Kept only to be returned to the caller; this screen never reads it itself.
			sStatusActivity = getIntent().getStringExtra("VendaStatus");
		}				
		
		try{
			Utils.createLogFile("Painel Doc Info Acessado" + "\n id Venda:" + iVendaId);
		}catch(Exception erro){}

		
		//Versão OEM 
		TextView tvVersionApp= (TextView) findViewById(R.id.tvVersionApp);
		try {
			
			tvVersionApp.setText("");
			// A NameNotFoundException here skips both labels and leaves the text empty.
			String sVersao = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			try{
				String sStoneVersao = "Stone " + mContext.getPackageManager().getPackageInfo("br.com.stonesdk.integration", 0).versionName;
			
			}catch(Exception e4){}
			
			// Any "b" in the installed version name shows the beta label. Otherwise the label is
			// built from the configured OEM reference and the version stored in the configuration,
			// not the installed one.
			if(sVersao.contains("b")){
				tvVersionApp.setText("Versão Beta");
			}else{
				tvVersionApp.setText(DBAdapter.CONFIGS.get_cfg_oem_cod_ref()+" v."+ DBAdapter.CONFIGS.get_cfg_tab_version_apk());
			}
			  
		} catch (PackageManager.NameNotFoundException e1) {
		}
		
	}

	


	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	private void setupActionBar() {
		// getActionBar exists from API 11.
		if (Build.VERSION.SDK_INT >= 11) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
    

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_ven_painel_doc_info, menu);

		
		// Only this item's custom view gets a click handler; the rest of the menu is shown as
		// inflated.
		MenuItem item = menu.findItem(R.id.it_actions);
		
		//disparo on click do sub menu do actionbar
		View v = item.getActionView();
		tvActionPainel = (TextView) v.findViewById(R.id.tvActionPainel);

		// Each click reloads the sale first, so the status test below uses the current database
		// state rather than the one from when the screen opened.
		tvActionPainel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				try {
					// Reloads with the field iVenda_id, which getDocValues set on the first load;
					// if that load failed, the field is still 0.
					DisplayListViewPainelDocInfo(iVenda_id);
					
				} catch (Exception e) {}
				
				if(sVendaStatus == null) {
					Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Ações de documento", "O menu de ações só está disponível para documentos com status de 'Recebido' ou 'Estornado'"); 
				}
				
				else if(sVendaStatus.startsWith("R") || sVendaStatus.startsWith("E")){
					// SAT and NFCe both count as fiscal; the dialog hides the fiscal print and
					// correction buttons when neither is enabled.
					boolean bFiscal = (DBAdapter.CONFIGS.get_cfg_sat() == 1 || DBAdapter.CONFIGS.get_cfg_nfce() == 1);
					Show_Conta(ActivityVenPainelDocInfo.this, bFiscal);
				}
				
				else{
					Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Ações de documento", "O menu de ações só está disponível para documentos com status de 'Recebido' ou 'Estornado'"); 	
				}
			}
		});
		
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The up arrow returns RESULT_OK with the status extra the caller sent; finish() sets the
		// same result again.
		if (id == android.R.id.home) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("VendaStatus", sStatusActivity);
			setResult(RESULT_OK, returnIntent);
			finish();
			
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

    /**
     * Fills every view of the screen for one sale and refreshes the fields the actions depend on.
     * It runs three queries in turn on the shared cursor: the order header, the product rows and
     * the payment rows. It ends by calling getDocValues with the id read from the header.
     * onCreate, the action-bar click and the closing of a fiscal print dialog call it, and the
     * parameter hides the field of the same name.
     */
    private void DisplayListViewPainelDocInfo(int iVenda_id) {
        TextView tvEmpresaNome = (TextView)  findViewById(R.id.tvEmpresaNome);
        tvEmpresaNome.setText(DBAdapter.CONFIGS.get_cfg_loja_nome());

        TextView tvEmpresaEnd = (TextView)  findViewById(R.id.tvEmpresaEndereco);
        tvEmpresaEnd.setText(DBAdapter.CONFIGS.get_cfg_end_logradouro() + " " +  DBAdapter.CONFIGS.get_cfg_end_numero()
                + " - " + DBAdapter.CONFIGS.get_cfg_end_bairro() + " - " + DBAdapter.CONFIGS.get_cfg_end_cidade() + " - " + DBAdapter.CONFIGS.get_cfg_end_uf() + " CEP: " + DBAdapter.CONFIGS.get_cfg_end_cep()
                + "\nCNPJ: " +  DBAdapter.CONFIGS.get_cfg_cnpj() + " - I.E: " +  DBAdapter.CONFIGS.get_cfg_ie()  );

        // The cursor is read right away without moveToFirst, so getOrderDetails has to return it
        // already positioned on the sale's row.
        cursor = dbHelper.getOrderDetails(iVenda_id);
        sVendaStatus = cursor.getString(cursor.getColumnIndex("vend_status"));

        try {
            // Tolerates a header query without vend_nu_nf; the field then keeps its previous
            // value.
            ivend_nu_nf = cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nf"));
        } catch(Exception ex){}


        /*-------------------------------------------------*/
        /*           Dados Adicionais                    */
        /*-------------------------------------------------*/
        try{

            Gson gson = new GsonBuilder().create();

            // Any exception in this block, including one caused by a null column, skips the rest
            // of it, so the guest block and the sync log below are both left unset.
            sAdditionalData = cursor.getString(cursor.getColumnIndexOrThrow("vend_dados_adicionais"));

            // Only a value longer than one character is parsed, and only when get_cfg_is_hits is
            // 1; other sales keep the raw column text in sAdditionalData.
            if((sAdditionalData.length() > 1) && (DBAdapter.CONFIGS.get_cfg_is_hits() == 1)){
                // Gson parses the column into RoomingList, and the point-of-sale id it holds is
                // looked up for a readable description.
                RoomingList roominglist = gson.fromJson(cursor.getString(cursor.getColumnIndex("vend_dados_adicionais")), RoomingList.class);

                String sPointofSaleDescription = dbHelper.getPointOfSaleDescription(roominglist.getPointOfSaleId());
                // Built as HTML with <br/> breaks because it is shown through Html.fromHtml.
                sAdditionalData = "Dados do Hóspede <br/>" +
                        "Nome : " + roominglist.getName() + "<br/>" +
                        "Reserva : " + roominglist.getReservationId() + "<br/>" +
                        "Apto.: " + roominglist.getRoom() + "<br/>" +
                        "Documento : " + roominglist.getFederalRegistrationNumber()  + "<br/>" +
                        "Id Folio: " + roominglist.getFolioId()  + "<br/>" +
                        "Global: " + roominglist.getGlobal()  + "<br/>" +
                        "Ponto Venda: " + sPointofSaleDescription  ;


                TextView tvAdditionalData = (TextView) findViewById(R.id.tvAdditionalData);
                tvAdditionalData.setText(Html.fromHtml(sAdditionalData));


            }

            TextView tvSyncErrorLog = (TextView)findViewById(R.id.tvSyncErrorLog);
            // The sync log column is rendered as HTML, so markup stored in it is interpreted
            // rather than shown literally.
            tvSyncErrorLog.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndexOrThrow("vend_sync_log"))));

        } catch (Exception e) {/*ND*/}


        /*-------------------------------------------------*/
        /*           Extrato                               */
        /*-------------------------------------------------*/
        String sExtrato = "ND";
        // vaux_emitido is 1 when the fiscal document has been recorded as emitted; otherwise the
        // receipt number reads "ND".
        boolean bEmitido = ((cursor.getInt(cursor.getColumnIndexOrThrow("vaux_emitido"))) == 1);

        // Emitted SAT sales show vend_nu_cf_sat and emitted NFCe sales show vend_nu_nf, both
        // zero-padded to six digits, e.g. 123 becomes "000123". An emitted sale with neither flag
        // on keeps "ND".
        if (! bEmitido)
            sExtrato = "ND";
        else

        if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
            sExtrato = String.format("%06d", cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_cf_sat")));

            try {
                // For a split part, characters 31 to 36 of its key followed by " (rateio)" give
                // the number. A key too short for that throws, and the padded sale number stays.
                if (iVendaAuxSplit_id > 0 && sVendaAuxSplit_doc != null)
                    sExtrato = sVendaAuxSplit_doc.substring(31, 37) + " (rateio)";
            } catch (Exception ex) {}
        } else

        if (DBAdapter.CONFIGS.get_cfg_nfce() == 1){
            sExtrato = String.format("%06d", cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nf")));

            try {
                // Same for NFCe, using characters 25 to 33 of the split key.
                if (iVendaAuxSplit_id > 0)
                    sExtrato = sVendaAuxSplit_doc.substring(25, 34) + " (rateio)";
            } catch (Exception ex) {}
        }

        TextView tvExtrato = (TextView)  findViewById(R.id.tvExtratoCupom);
        tvExtrato.setText(Html.fromHtml("Extrato no. <strong>" + sExtrato + "</strong>"));

        /*-------------------------------------------------*/
        /*           CPF-CNPJ                             */
        /*-------------------------------------------------*/
        TextView tvCPF_CNPJ = (TextView)  findViewById(R.id.tvCPF_CNPJ);

        // A null document shows an empty value after the label.
        String sCPF_CNPJ = "";
        if ((cursor.getString(cursor.getColumnIndexOrThrow("vend_CPF_CNPJ"))) == null)
            sCPF_CNPJ = "";
        else
            sCPF_CNPJ = cursor.getString(cursor.getColumnIndexOrThrow("vend_CPF_CNPJ"));
        tvCPF_CNPJ.setText(Html.fromHtml("CPF/CNPJ do consumidor: <strong>" + sCPF_CNPJ + "</strong>"));

        tvExtrato.setText(Html.fromHtml("Extrato no. <strong>" + sExtrato + "</strong>"));
        /*-------------------------------------------------*/

        /** -------------------------------------------------------------
         * Subtotal & Totais
         * -------------------------------------------------------------
         */
        TextView tvSubTotalProdutos = (TextView)  findViewById(R.id.tvSubTotalProdutos);
        // "%1$,.2f" uses the default locale, so 1234.5 shows as "1,234.50" under an English locale
        // and as "1.234,50" under a Brazilian one.
        tvSubTotalProdutos.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vprod_total"))));

        TextView tvTotalCancelados = (TextView)  findViewById(R.id.tvTotalCancelados);
        tvTotalCancelados.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vprod_total_cancelado"))));
        // The cancelled-items total is always struck through, whatever its value.
        tvTotalCancelados.setPaintFlags(tvTotalCancelados.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tvTotal = (TextView)  findViewById(R.id.tvTotal);
        tvTotal.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vprod_total_geral"))));

        // ------------------------------------------------------
        // Desconto Conta
        // ------------------------------------------------------
        String discountOrderDescription = cursor.getString(cursor.getColumnIndexOrThrow("desc_nome"));
        // A null discount name throws here, and the catch leaves the label text from the layout.
        try {
            if (discountOrderDescription.length() > 0) {
                tvTotalDiscountOrder.setText("Total desc. conta | " +  discountOrderDescription + " (-)");
            } else {
                tvTotalDiscountOrder.setText("Total de desconto na conta (-)");
            }
        } catch (Exception ex) {
            //ND
        }

        TextView tvTotalDesconto = (TextView)  findViewById(R.id.tvTotalDesconto);
        tvTotalDesconto.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_desc"))));


        TextView tvTotalDescontoDevolucao = (TextView)  findViewById(R.id.tvTotalDescontoDevolucao);
        tvTotalDescontoDevolucao.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vend_dev_vl_total"))));

        TextView tvTotalAcrescimo = (TextView)  findViewById(R.id.tvTotalAcrescimo);
        tvTotalAcrescimo.setText(String.format("%1$,.2f", cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_servico"))));

        TextView tvTotalCupom = (TextView)  findViewById(R.id.tvTotalCupom);
        // The displayed total adds the service value to vend_vl_total. Example: service 10.00 and
        // total 100.00 show 110.00, and totalOrderAmount becomes 110.00 for the correction dialog.
        double dtotal =  cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_servico"));
        dtotal =  dtotal + cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_total"));

        totalOrderAmount = dtotal;
        tvTotalCupom.setText(String.format("%1$,.2f", totalOrderAmount));

        /** -------------------------------------------------------------
         *  Operador e Terminal
         * -------------------------------------------------------------
         */
        TextView tvTerminalId = (TextView)  findViewById(R.id.tvTerminalId);
        // The terminal id comes from the current configuration, not from the sale, so it shows
        // this device even for sales made elsewhere.
        tvTerminalId.setText(DBAdapter.CONFIGS.get_cfg_terminal_mac());

        TextView tvOperador = (TextView)  findViewById(R.id.tvOperador);
        tvOperador.setText(cursor.getString(cursor.getColumnIndex("usua_nome")));

        TextView tvDataRecebimento = (TextView)  findViewById(R.id.tvDataRecebimento);
        tvDataRecebimento.setText(cursor.getString(cursor.getColumnIndex("vend_dtrecebe")));


        /* ---------------------------------------------------------------------*/
        /* Modulo                                                               */
        /* ---------------------------------------------------------------------*/
        try {
            TextView tvModulo = (TextView)  findViewById(R.id.tvModulo);
            TextView tvModuloInfo = (TextView)  findViewById(R.id.tvModuloInfo);

            tvModulo.setText("");
            tvModuloInfo.setText("");

            // Module 0 shows "BALCÃO ", module 5 shows the delivery order id, and every other
            // value shows the configured food tag with the sale's ticket id.
            int iModulo = cursor.getInt(cursor.getColumnIndex("vend_modulo"));

            if (iModulo == 0) {
                tvModulo.setText("BALCÃO ");
                tvModuloInfo.setText("");


            } else if (iModulo == 5) {
                tvModulo.setText("ENTREGA : ");
                tvModuloInfo.setText("" + cursor.getString(cursor.getColumnIndex("vend_pedido_id")));


            } else {
                tvModulo.setText(DBAdapter.CONFIGS.get_cfg_modulo_food_tag() + " : ");
                tvModuloInfo.setText("" + cursor.getString(cursor.getColumnIndex("vend_ticket_id")));
            }

            TextView tvMergedOrders = (TextView)  findViewById(R.id.tvMergedOrders);
            tvMergedOrders.setText("");

            // Merged ticket numbers are stored one per line. Any line-break style is split and the
            // parts are joined with " , ", e.g. "12\n15" shows "Comandas transf.(12 , 15)". A null
            // column throws in split, and the catch leaves the text empty.
            String sMergeredOrders = cursor.getString(cursor.getColumnIndexOrThrow("vend_mergered_orders"));
            String sTableMergereds ="";
            String[] lines = sMergeredOrders.split("\r\n|\r|\n");
            for (int i=0; i<lines.length; i++){
                sTableMergereds  += lines[i];
                if (i < lines.length -1 ) sTableMergereds +=  " , " ;
            }

            if (sMergeredOrders != null && sMergeredOrders.length() >= 1) {
                tvMergedOrders.setText("Comandas transf.(" + sTableMergereds + ")" );
            }


        } catch (Exception ex) {
        }

        /* ---------------------------------------------------------------------*/

        /** -------------------------------------------------------------
         * Log da Conta
         * -------------------------------------------------------------
         */
        TextView tvlog = (TextView)  findViewById(R.id.tvLog);
        // The event log is shown only when it has more than 10 characters once spaces are removed;
        // shorter text is treated as empty.
        String sLogEventos = cursor.getString(cursor.getColumnIndexOrThrow("vaux_log_eventos"));

            sLogEventos = (sLogEventos == null) ? "" : sLogEventos;
            sLogEventos = (sLogEventos.replace(" ", "").length() > 10) ? sLogEventos  : "";

            if (sLogEventos.length() > 1)
                    tvlog.setText(sLogEventos);
            else  tvlog.setText("");


        /** -------------------------------------------------------------
         * Troco
         * -------------------------------------------------------------
         */
        double dvlTroco =   cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_troco"));
        // dvlTroco also decides, further down, whether the change row is visible.
        TextView tvTroco = (TextView)  findViewById(R.id.tvTroco);
        tvTroco.setText(String.format("%1$,.2f", dvlTroco));

        /** -------------------------------------------------------------
         * ID e Status
         * -------------------------------------------------------------
         */
        int iOrderId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        // iOrderId is passed to getDocValues at the end. sFiscalDate has to be set before that
        // call because getDocValues uses it as its date range.
        sFiscalDate =  cursor.getString(cursor.getColumnIndexOrThrow("vend_dtmovto"));

        TextView tvOrderId = (TextView)  findViewById(R.id.tvOrderId);
        // Zero-padded to six digits, e.g. 42 shows "000042".
        tvOrderId.setText(String.format("%06d", iOrderId));

        TextView tvStatus = (TextView) findViewById(R.id.tvStatus);
        // "E" and "C" are matched as prefixes and "T" only as the whole value. Any other status
        // hides the label instead of leaving old text visible.
        sStatus = cursor.getString(cursor.getColumnIndex("vend_status"));
        if (sStatus.startsWith("E")) {
            tvStatus.setText("ESTORNADO");
            tvStatus.setVisibility(View.VISIBLE);
        } else if (sStatus.startsWith("C")) {
            tvStatus.setText("CANCELADO");
            tvStatus.setVisibility(View.VISIBLE);
        } else  if (sStatus.equals("T")) {
            tvStatus.setText("TRANSFERIDO");
            tvStatus.setVisibility(View.VISIBLE);
        } else{
            tvStatus.setVisibility(View.INVISIBLE);
        }

        /** -------------------------------------------------------------
         * Troco visivel somente se houver valor
         * -------------------------------------------------------------
         */
        if (dvlTroco > 0) llTroco.setVisibility(View.VISIBLE);
        else llTroco.setVisibility(View.GONE);


        /** -------------------------------------------------------------
         * Produtos
         * -------------------------------------------------------------
         */
        cursor.close();
        // The header cursor is closed just before this line; from here on, the shared cursor holds
        // the product rows.
        cursor = dbHelper.getOrderProducts(iVenda_id);
        // The column and view arrays pair up by position, so both must keep the same order and
        // length; SimpleCursorAdapter also needs the "_id" column in the result.
        String[] columns = new String[]{
                "_id",
                "prod_codigo",
                "prod_desc_cupom",
                "vprod_qtde",
                "prod_un",
                "vprod_preco",
                "vprod_desconto",
                "vprod_total"
        };

        int[] viewsIds = new int[]{
                R.id.tvRowId,
                R.id.tvRowCod,

                R.id.tvRowDescricao,
                R.id.tvRowQtd,
                R.id.tvRowUn,
                R.id.tvRowVlUn,
                R.id.tvRowDesconto,
                R.id.tvRowVlTotaItem
        };


            // The adapter keeps this product cursor; the later reassignment of the field to the
            // payments cursor does not affect it.
            dataAdapter = new SimpleCursorAdapter(
                    this,
                    R.layout.ven_painel_doc_info_products,
                    cursor,
                    columns,
                    viewsIds);

            // Returning true means the binder has set the view itself. Returning false lets
            // SimpleCursorAdapter bind the column text as it is, which is what happens for
            // prod_codigo, vprod_qtde and prod_un.
            dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
                                          @Override
                                          public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                                              // We can now check if the value in the Cursor at a particular
                                              // column is the one that needs processing differently
                                              int iCancelado = cursor.getInt(cursor.getColumnIndexOrThrow("vprod_cancelado"));
                                              // Transfer fields default to empty when their
                                              // columns are missing or null, so the colour rules
                                              // below can call length on them.
                                              String destinationTicketNumber = "";
                                              String originTicketNumber = "";

                                              try {
                                                  destinationTicketNumber = (cursor.getString(cursor.getColumnIndexOrThrow("vprod_ticket_dest")) == null) ? "" : cursor.getString(cursor.getColumnIndexOrThrow("vprod_ticket_dest"));
                                              } catch (Exception ex) {
                                                  //ND
                                              }

                                              try {
                                                  originTicketNumber = (cursor.getString(cursor.getColumnIndexOrThrow("vprod_ticket_orig")) == null) ? "" : cursor.getString(cursor.getColumnIndexOrThrow("vprod_ticket_orig"));
                                              } catch (Exception ex) {
                                                  //ND
                                              }

                                              TextView txtview = (TextView) view;
                                              // Runs for every bound cell, not once per row.
                                              txtview.setTypeface(typefaceCondensed);

                                              int iRecursoColor = R.color.white_opaque;

                                              // Row colours: a cancelled item with no destination
                                              // ticket is light red, and one with both origin and
                                              // destination is medium red. A cancelled item with
                                              // only a destination is light blue. An item that is
                                              // not cancelled is light blue when it has a
                                              // destination ticket and white otherwise.
                                              if (iCancelado == 1) {
                                                  iRecursoColor = R.color.red_light;
                                                  if(destinationTicketNumber.length() == 0) iRecursoColor = R.color.red_light;
                                                  else
                                                  if( originTicketNumber.length() > 0)
                                                       iRecursoColor = R.color.red_medium;
                                                  else
                                                  if(destinationTicketNumber.length() > 0)
                                                      iRecursoColor = R.color.blue_microsoft_win_light;

                                              } else {
                                                  if(destinationTicketNumber.length() > 0) iRecursoColor = R.color.blue_microsoft_win_light;
                                              }

                                              ViewGroup parentview = (ViewGroup) view.getParent();
                                              // The colour goes on the row layout, the parent of
                                              // the cell; every bound column sets it again with
                                              // the same value.
                                              parentview.setBackgroundResource(iRecursoColor);

                                              if (columnIndex == cursor.getColumnIndexOrThrow("_id")) {
                                                  TextView tvRowId = (TextView) view;
                                                  // Shows the position in the list counting from 1,
                                                  // not the database id.
                                                  tvRowId.setText(String.valueOf(cursor.getPosition() + 1));
                                                  return true;
                                              }

                                              if (columnIndex == cursor.getColumnIndexOrThrow("vprod_preco")) {
                                                  TextView tvValor = (TextView) view;
                                                  double dValor = cursor.getDouble(columnIndex);

                                                  tvValor.setText(String.format("%1$,.2f", dValor));
                                                  return true;
                                              }

                                              if (columnIndex == cursor.getColumnIndexOrThrow("vprod_total")) {
                                                  TextView tvValor = (TextView) view;
                                                  double dValor = cursor.getDouble(columnIndex);
                                                  tvValor.setText(String.format("%1$,.2f", dValor));

                                                  // Only the total cell of a cancelled item is struck
                                                  // through; its price and description are not.
                                                  if (iCancelado == 1) {
                                                      tvValor.setPaintFlags(tvValor.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                  }
                                                  return true;
                                              }

                                              /** -------------------------------------------------------------
                                               * prod_desc_cupom
                                               * -------------------------------------------------------------
                                               */
                                              if (columnIndex == cursor.getColumnIndexOrThrow("prod_desc_cupom")) {
                                                  TextView tvValor = (TextView) view;
                                                  String sDescCupom = cursor.getString(columnIndex);
                                                  // A null description shows "ND". Items whose
                                                  // prod_acrescimo is not 1 get a leading "*", e.g.
                                                  // "*ITEM" for one that does not take the surcharge.
                                                  sDescCupom = (sDescCupom == null) ? "ND" : sDescCupom;
                                                  int iIncideAcrescimo = cursor.getInt(cursor.getColumnIndexOrThrow("prod_acrescimo"));

                                                  if (iIncideAcrescimo == 1) {
                                                      tvValor.setText(sDescCupom);
                                                  } else {
                                                      tvValor.setText("*" + sDescCupom);
                                                  }
                                                  return true;
                                              }


                                              /** -------------------------------------------------------------
                                               *  Desconto
                                               * -------------------------------------------------------------
                                               */
                                              if (columnIndex == cursor.getColumnIndexOrThrow("vprod_desconto")) {
                                                  TextView tvValor = (TextView) view;
                                                  double dValorDesc = cursor.getDouble(columnIndex);

                                                  // Discounts at or below 0.001 show " - " instead of
                                                  // 0.00.
                                                  if (dValorDesc > 0.001) {
                                                      tvValor.setText(String.format("%1$,.2f", cursor.getDouble(columnIndex)));
                                                  } else {
                                                      tvValor.setText(" - ");
                                                  }
                                                  return true;

                                              }

                                              /** -------------------------------------------------------------
                                               * Default switch
                                               * -------------------------------------------------------------
                                               */
                                              return false;
                                          }
                                      }
            );

            // Assign adapter to ListView
            lvProdutos.setAdapter(dataAdapter);

        cursor.getCount();

        // The list sits inside a ScrollView, so its height is set from its measured rows after the
        // adapter is attached.
        justifyListViewHeightBasedOnChildren(lvProdutos);


        /** -------------------------------------------------------------
         * Meios de Pagamentos
         * -------------------------------------------------------------
         */
        cursor = dbHelper.getOrderPaymentMethos(iVenda_id);
        // Same position pairing as for the products, here between the payment columns and the
        // payment row views.
        String[] columnsFpag = new String[]{
                "form_pag_descricao",
                "vtef_nsu_estendido",
                "vfpag_valor",
        };

        int[] viewsIdsfpag = new int[]{
                R.id.tvRowPagamentoDesc,
                R.id.tvRowPagamentoNSU,
                R.id.tvRowPagamentoValor
        };


            SimpleCursorAdapter dataAdapterPayments = null;

            dataAdapterPayments = new SimpleCursorAdapter(
                    this,
                    R.layout.ven_painel_doc_info_payments,
                    cursor,
                    columnsFpag,
                    viewsIdsfpag);


            dataAdapterPayments.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                    // Every payment cell gets the condensed typeface before its value is set.
                    TextView txtview = (TextView) view;
                    txtview.setTypeface(typefaceCondensed);


                    if (columnIndex == cursor.getColumnIndexOrThrow("form_pag_descricao")) {
                        TextView tvValor = (TextView) view;

                        String sPaymentDescription = cursor.getString(columnIndex);

                        // A row whose vrc_id equals this screen's split id is shown in green with
                        // "(rateio)". All other rows are reset to black because row views are
                        // reused.
                        int iDocSplit = cursor.getInt(cursor.getColumnIndex("vrc_id"));
                        if( iDocSplit > 0 &&  (iDocSplit == iVendaAuxSplit_id)) {
                            tvValor.setTextColor(getResources().getColor(R.color.green));
                            tvValor.setText(sPaymentDescription + "(rateio)");
                        }else {
                            tvValor.setTextColor(getResources().getColor(R.color.black));
                            tvValor.setText(sPaymentDescription);
                        }

                        /** -------------------------------------------------------------
                         * ao lado do tipo de pagamento coloca o nome do portador (cartao)
                         * ou nome do cliente
                         * -------------------------------------------------------------
                         */
                        try {
                            // The first line of the card detail text that starts with "Nome" is
                            // appended after " - ", with "Nome", dots and colons removed, e.g.
                            // "Nome.: CLIENTE X" appends "  CLIENTE X". A null detail throws in
                            // split, and the description stays as it was.
                            String sCustomerSignedData = cursor.getString(cursor.getColumnIndex("vtef_detalhe"));
                            String[] lines = sCustomerSignedData.split("\n");
                            for (int i = 0;  i < lines.length; i++){

                                if (lines[i].startsWith("Nome")){
                                    sCustomerSignedData = tvValor.getText().toString();
                                    sCustomerSignedData = sCustomerSignedData + " - " + lines[i].replace("Nome","").replace(".", "").replace(":", "");
                                    tvValor.setText(sCustomerSignedData);
                                    break;
                                }
                            }

                        } catch (Exception ex) {
                        }
                        return true;
                    }

                    if (columnIndex == cursor.getColumnIndexOrThrow("vtef_nsu_estendido")) {
                        TextView tvValor = (TextView) view;
                        String sNSU = cursor.getString(columnIndex);
                        // NSU values of one character or less are hidden.
                        if(sNSU.length() > 1)
                            tvValor.setText(" (NSU) " + sNSU);
                        else tvValor.setText("");
                        return true;
                    }

                    if (columnIndex == cursor.getColumnIndexOrThrow("vfpag_valor")) {
                        TextView tvValor = (TextView) view;
                        double dValorDesc = cursor.getDouble(columnIndex);

                        tvValor.setText(String.format("%1$,.2f", dValorDesc));
                        return true;
                    }
                    return false;
                }
            });

            // Assign adapter to ListView
            lvPagamentos.setAdapter(dataAdapterPayments);

        cursor.getCount();
        justifyListViewHeightBasedOnChildren(lvPagamentos);

        // Both orientations apply the same typeface to the whole content view.
        if (Utils.isLandScape(this) ) {
            Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            View root = getWindow().getDecorView().findViewById(android.R.id.content);
            Utils.overrideFonts(this, root, tp);
        } else {
            Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            View root = getWindow().getDecorView().findViewById(android.R.id.content);
            Utils.overrideFonts(this, root, tp);
        }

        // getDocValues uses the sFiscalDate set above and refreshes the fields that printing,
        // reversal and correction read.
        getDocValues(iOrderId);

        try {
            // Scrolling again after the list heights changed keeps the view at the top.
            scv.fullScroll(ScrollView.FOCUS_UP);
        } catch(Exception ex){}

    }

	/** Ajusta a autura um listview (usado em WrapContent Listview) **/
	public void justifyListViewHeightBasedOnChildren(ListView listView) {

		ListAdapter adapter = listView.getAdapter();

		// Nothing can be measured before an adapter is attached.
		if (adapter == null) {
			return;
		}
		ViewGroup vg = listView;
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, vg);
			// measure(0, 0) passes unspecified size specs, so each row reports its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams par = listView.getLayoutParams();
		// Row heights plus one divider between each pair of rows. Example: three rows of 40 px
		// with a 1 px divider give 122 px; an empty adapter gives minus one divider height.
		par.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(par);
		listView.requestLayout();
	}



	//region "Acoes pos venda (Recibo, documento fiscal, estornar, etc"
	/**
	 * Shows the post-sale actions dialog (reprint receipt, fiscal document, reversal, correction).
	 */
	public void Show_Conta(Context ctx, boolean bFiscal) {
		// Builds the actions dialog and shows it with the keyboard hidden.
		AlertDialog dialog = ShowDialogAcoesConta(ctx, bFiscal);
		dialog.show();
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}//
	/**
	 * Builds, without showing, the post-sale actions dialog. Each button dismisses the dialog
	 * after its action starts. Reversal and correction run directly when the profile of sSenha
	 * allows reversals. Otherwise they go through the password pad, which calls them after the
	 * check.
	 */
	public AlertDialog ShowDialogAcoesConta(Context con, boolean bFiscal)  {

		AlertDialog.Builder builder;
		// From Lollipop on the dialog uses the device default light dialog theme; older versions
		// use the theme of the given context.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builder = new AlertDialog.Builder(con);
		}

		final LayoutInflater layout = LayoutInflater.from(con);
		viewDialog = layout.inflate(R.layout.ven_panel_choose, null);
		builder.setCancelable(true);

		// view
		builder.setView(viewDialog);

		final ImageButton imagebtnDocFiscal	= (ImageButton) viewDialog.findViewById(R.id.imagebtnDocFiscal);
		final ImageButton imagebtnRecibo 	= (ImageButton) viewDialog.findViewById(R.id.imagebtnRecibo);
		final ImageButton imagebtnEstornar 	= (ImageButton) viewDialog.findViewById(R.id.imagebtnEstornar);
		final ImageButton imagebtnCorrigirNota 	= (ImageButton) viewDialog.findViewById(R.id.imagebtnCorrigirNota);

		final TextView tvReimprimirDocFiscal = (TextView) viewDialog.findViewById(R.id.tvReimprimirDocFiscal);
		final TextView tvReimprimirRecibo	= (TextView) viewDialog.findViewById(R.id.tvReimprimirRecibo);
		final TextView tvEstornar 	= (TextView) viewDialog.findViewById(R.id.tvEstonar);
		final TextView tvCorrigir 	= (TextView) viewDialog.findViewById(R.id.tvCorrigir);

		Typeface font = Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		Utils.overrideFonts(con, viewDialog, font);


		// Without SAT or NFCe, the fiscal print and correction buttons are hidden.
		if (!bFiscal) {
			//Se pessoa desabilita fiscal, não aparece botão de fiscal
			imagebtnDocFiscal.setVisibility(View.GONE);
			tvReimprimirDocFiscal.setVisibility(View.GONE);

			imagebtnCorrigirNota.setVisibility(View.GONE);
			tvCorrigir.setVisibility(View.GONE);
		}else{

			// When both are enabled, NFCe takes precedence for the icon and the label.
			if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
				imagebtnDocFiscal.setImageDrawable(getResources().getDrawable(R.drawable.prn_nfce));
				tvReimprimirDocFiscal.setText("Imprimir\nNFCe");
			}
			else if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
				imagebtnDocFiscal.setImageDrawable(getResources().getDrawable(R.drawable.prn_sat));
				tvReimprimirDocFiscal.setText("Imprimir\nSAT");
			}
		}



		final AlertDialog dialogAcoes = builder.create();


		//region "Click"
		imagebtnRecibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reprints the plain receipt text, or has one prepared when the sale has none.
				Show_Reimprime();
				dialogAcoes.dismiss();
			}
		});


		imagebtnDocFiscal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Se nfce, so imprime se houver numero de nota
				if(DBAdapter.CONFIGS.get_cfg_nfce() == 1 && ivend_nu_nf <= 0){
					// With NFCe, a sale without a note number cannot be printed as a fiscal
					// document.
					Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Emissão de Documento Fiscal","Emissão deste documento fiscal não é possível pois não há número de nota associado.");
				}else{
					// Always passes true, so the print dialog offers the e-mail option.
					Show_ImpressaoConta(ActivityVenPainelDocInfo.this,true);
				}

				dialogAcoes.dismiss();
			}
		});

		imagebtnEstornar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// sSenha is empty here unless a password was typed earlier in this screen; the
				// profile found for it decides whether the pad is needed.
				Perfil perfil = dbHelper.getPerfilPermissao(sSenha);

				// A status starting with "E" means the sale is already reversed, so nothing else
				// runs.
				if( sStatus.startsWith("E")){
					//Não deixa cancelar pois já está cancelada
					Toast.makeText(con, "Documento já consta como cancelado.", Toast.LENGTH_LONG).show();
				}
				else if(perfil.get_perf_estorno() == 1){
					// The logged user is the default author; the user for the typed password
					// replaces it when that lookup succeeds.
					int iAuthUser = DBAdapter.USER_LOGGED.get_id();

					try{
						iAuthUser = dbHelper.getUser(sSenha).get_id();
					}catch (Exception ex){

					}

					cancelaRecibo(iAuthUser);
				}else{

					// Asks for a password; the pad calls cancelaRecibo when the password's profile
					// allows reversals.
					Show_Acessos(con, "Estorno");
				}

				dialogAcoes.dismiss();
			}
		});
		imagebtnCorrigirNota.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Perfil perfil = dbHelper.getPerfilPermissao(sSenha);

				if(sStatus.startsWith("E")){
					//Não deixa cancelar pois já está cancelada
					Toast.makeText(con, "Documento já consta como cancelado.", Toast.LENGTH_LONG).show();
				}
				else if (perfil.get_perf_estorno() == 1) {

					// The same reversal permission gates the correction.
					corrigeNotaFiscal();

				} else {

					Show_Acessos(con, "Corrigir");
				}

				dialogAcoes.dismiss();


				// Runs as soon as the button is pressed, before the correction dialog has been
				// used. A received fiscal sale is therefore marked unsynced even if the dialog is
				// then closed without changes.
				if(DBAdapter.CONFIGS.get_cfg_sat() == 1 || DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
					//Marca a venda como não sincronizada
					try {
						// Only a row with status 'R' is affected.
						dbHelper.execSQLCRUD("update venda set vend_sinc = 0 where vend_status ='R' and _id = " + iVenda_id);
					} catch (Exception ex) {

					}
				}
			}
		});
		//endregion

        return dialogAcoes;
    }//

	/**
	 * Loads the remaining sale fields the actions use: receipt text, customer block, note number
	 * and series, NFSe data, document key, emitted flag and the sale id in iVenda_id. It queries
	 * fetchAllUltimasVendas with sFiscalDate as both ends of the date range plus the order id, so
	 * DisplayListViewPainelDocInfo has to set sFiscalDate first. The cursor is read without
	 * moveToFirst and closed at the end.
	 */
	private void getDocValues(int OrderId) {
		Cursor cursor = dbHelper.fetchAllUltimasVendas( false, sFiscalDate, sFiscalDate, OrderId);

		sVendaDetalhe = cursor.getString(cursor.getColumnIndexOrThrow("ultven_detalhe"));

		String sNomeCliente = cursor.getString(cursor.getColumnIndexOrThrow("cli_nome"));
		String sFoneCliente = cursor.getString(cursor.getColumnIndexOrThrow("cli_fone1"));
		String sEndCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_endereco"));
		String sEndNoCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_endereco_nro"));
		String sEndBairroCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_bairro"));
		String sEndCepCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_cep"));
		String sEndCompl = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_compl"));
		String sEndCidade = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_cidade"));
		String sObsCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_obs"));
		String sEntregador = cursor.getString(cursor.getColumnIndexOrThrow("usua_nome"));

		String sVendaId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
		String sIdLeadZeros = "0000" + sVendaId;
		// Keeps the last four characters of the id padded with four zeros. Example: "7" becomes
		// "00007" and then "0007"; "12345" becomes "2345".
		sVendaId = sIdLeadZeros.substring(sIdLeadZeros.length() - 4);

		///////////////////////////////////////////////////////////////////////////////
		//// Descarte de pedido
		TextView tvDescarte = (TextView) findViewById(R.id.tvDescarte);
		tvDescarte.setText("");
		// Shows a notice when another note number has been linked to this sale for disposal.
		if (cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nf_descarte")) > 0) {
			String sNu_Nf_Descarte = "" + cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nf_descarte"));
			tvDescarte.setText("A nota número " + sNu_Nf_Descarte + " foi referenciada para descarte e será cancelada ou inutilizada");
		}

		/// Ingresso
		if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")) {

			// Only for the "INT" OEM code: the ticket JSON is read from a text file named after
			// the movement date and the sale id.
			String sDataMovto = "" + cursor.getString(cursor.getColumnIndexOrThrow("ultven_dtmovto"));
			sDataMovto = sDataMovto.replace("/", "");

			try {
				// Slashes are removed and the first two characters dropped, e.g. "12/34/56"
				// becomes "123456" and then "3456"; with sale id "0042" the file name is
				// "34560042".
				sDataMovto = sDataMovto.substring(2);

				sVendaIngressoFileName = sDataMovto + sVendaId;

				StringBuilder builder;
				// The file sits in Tab/INT on external storage; when it is missing,
				// sTextoBufferIngresso keeps its previous value.
				File f_ingresso_txt = new File(
						Environment.getExternalStorageDirectory() + File.separator
								+ "Tab" + File.separator
								+ "INT" + File.separator
								+ sVendaIngressoFileName + ".txt");
				if (f_ingresso_txt.exists()) {

					FileInputStream fis = new FileInputStream(f_ingresso_txt);

					// Read as UTF-8; the lines are joined without their line breaks.
					InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
					BufferedReader in = new BufferedReader(isr);

					builder = new StringBuilder();

					String line;
					while ((line = in.readLine()) != null) {
						builder.append(line);
					}
					in.close();

					sTextoBufferIngresso = builder.toString();
				}
			} catch (Exception ex) {

			}
		}

		//Taxa entrega e troco delivery
		double dValorTroco = cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_troco"));
		// The delivery fee and the change are read for the delivery block below.
		double dValorEntrega = cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_taxa"));
		String sTroco = "";

		if (dValorTroco > 0) {
			// The change appears in the block only when it is above zero, e.g. 20.00 adds "***
			// LEVAR TROCO R$ 20.00 ***", with grouping and decimal marks taken from the default
			// locale.
			sTroco = "           *** LEVAR TROCO R$ " + String.format("%1$,.2f", dValorTroco) + " ***";
		}

		// Module 5 sales get the customer block in front of the receipt text, so a reprint starts
		// with the customer and delivery data; other modules clear the block.
		if (cursor.getInt(cursor.getColumnIndexOrThrow("vend_modulo")) == 5) {
			sDetalheCliente = "Dados Cliente\nNOME :" + sNomeCliente + "\nFONE :" + sFoneCliente + "(#" + sVendaId + ")\n" +
					"END. :" + sEndCli + "\nNo.  :" + sEndNoCli + "\nBAIR.:" + sEndBairroCli + "\n" +
					"COMPL:" + sEndCompl + "\nCID. :" + sEndCidade + "\nCEP  :" + sEndCepCli + "\nOBS. :" + sObsCli + "\n" +
					"ENTR.:" + sEntregador + "\nTAXA : R$ " + String.format("%1$,.2f", dValorEntrega) + "\n"+sTroco;

			sVendaDetalhe = sDetalheCliente + "\n\n" + sVendaDetalhe;
		}
		else{
			sDetalheCliente = "";
		}

		// NOta fiscal
		sNumeroNF = cursor.getString(cursor.getColumnIndexOrThrow("vend_nu_nf"));
		sSerieNF = cursor.getString(cursor.getColumnIndexOrThrow("vend_serie_nf"));

		// A sale row with no series uses the configured NFCe series.
		if(sSerieNF == null){
			sSerieNF = DBAdapter.CONFIGS.get_cfg_serie_nfce();
		}

		// NFSe
		sNumeroNFSe = cursor.getString(cursor.getColumnIndexOrThrow("vend_nu_nfse"));
		sSerieNFSe = cursor.getString(cursor.getColumnIndexOrThrow("vend_serie_nfse"));
		// The RPS line is appended to the receipt text only when the NFSe number is above 0.
		if (cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nfse")) > 0) {
			sVendaDetalhe += "RPS Numero:" + sNumeroNFSe + " Serie: " + sSerieNFSe;
		}

		// order_id
		iVenda_id = cursor.getInt(cursor.getColumnIndexOrThrow("ultven_vend_id"));

		// Concatenating with "" turns a null column into the text "null", which the status query
		// recognizes and replaces.
		xmlFile = "" + cursor.getString(cursor.getColumnIndexOrThrow("vaux_doc"));
		sChaveCfe = cursor.getString(cursor.getColumnIndexOrThrow("vaux_doc"));

		//CHave
		if(DBAdapter.CONFIGS.get_cfg_nfce() == 1) {

			try {
				// For an NFCe split part, characters 25 to 33 of its key become the note number,
				// and the part's key replaces xmlFile. A short key throws and leaves the
				// whole-sale values.
				if (iVendaAuxSplit_id > 0) {
					sNumeroNF = sVendaAuxSplit_doc.substring(25, 34);
					xmlFile = sVendaAuxSplit_doc;
				}
			}catch (Exception ex){

			}
		}


		iEmitidoDoc = cursor.getInt(cursor.getColumnIndexOrThrow("vaux_emitido"));

		try {
			String sDtMovto = cursor.getString(cursor.getColumnIndexOrThrow("ultven_dtmovto"));
			// Same date transformation as for the ticket file name, but all leading zeros of
			// sIdLeadZeros are kept. Example: date "12/34/56" and id "42" give "3456" plus
			// "000042", i.e. 3456000042. That is above Integer.MAX_VALUE, so parseInt throws and
			// iVendaidLongo keeps its earlier value.
			sDtMovto = sDtMovto.replaceAll("/", "");
			sDtMovto = sDtMovto.substring(2);

			iVendaidLongo = Integer.parseInt(sDtMovto + sIdLeadZeros);

		} catch (Exception ex) {

		}
		// Closed after every field has been read.
		cursor.close();
	}//

	//endregion


	//region "Reimprime"

	/**
	 * Reprint the last account  or print missing accounts
	 */
	private void Show_Reimprime() {
		// Fewer than 10 characters means there is no stored receipt. Imprime_Venda_Missing is
		// asked to prepare one for this sale, and the user is told it is ready to print.
		if (sVendaDetalhe.length() < 10) {
			try {
				dbHelper.Imprime_Venda_Missing(iVendaId);
				Utils.customToast("Documento está pronto para ser impresso", ActivityVenPainelDocInfo.this, false);
			} catch (Exception ex) {
			}

		} else {
			SimpleDateFormat datetimeformat = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
			// Reprint banner with the current time. The cash-printer branch below replaces it with
			// the printer's own header; only the review-printer branch keeps it, with that
			// printer's header appended.
			String sCabecalho = "********************\n* Reimpresso em :  *\n* " + datetimeformat.format(new Date()) + "*\n********************\n\n";
			String sIp;
			String sPort;
			String sMarca;
			int iCortar;
			int iGaveta;
			String sTexto = sVendaDetalhe;
			String sRodape;

			// The cash printer is tried first; the review printer is used only when no cash
			// printer row exists.
			Cursor cursorCaixa = dbHelper.fetchImpressoraCaixa();
			if (cursorCaixa.moveToFirst()) {
				// Columns 0, 1, 2, 7 and 8 are read by position (address, cut flag, drawer flag,
				// header, footer), so the column order of fetchImpressoraCaixa must not change.
				sIp = cursorCaixa.getString(0);
				sPort = cursorCaixa.getString(cursorCaixa.getColumnIndexOrThrow("imp_port"));
				sMarca = cursorCaixa.getString(cursorCaixa.getColumnIndexOrThrow("imp_marca"));
				iCortar = cursorCaixa.getInt(1);
				iGaveta = cursorCaixa.getInt(2);
				sCabecalho = cursorCaixa.getString(7);
				sRodape = cursorCaixa.getString(8);
				String sPaperSize = cursorCaixa.getString(cursorCaixa.getColumnIndex("imp_paper_size"));
				int iModoEco = cursorCaixa.getInt(cursorCaixa.getColumnIndexOrThrow("imp_paper_modo_eco"));


				// A stored paper size of 48 selects the 48 mm roll; any other value, including a
				// missing one read as 0, selects 72 mm.
				Printings.RollSize paperSize = Printings.RollSize.Size72MM;
				int paperSizeIndex = cursorCaixa.getInt(cursorCaixa.getColumnIndex("imp_paper_size"));
				if (paperSizeIndex == 48) {
					paperSize = Printings.RollSize.Size48MM;
				}

				// For the "INT" OEM code the ticket JSON is reprinted instead of the receipt text.
				if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")) {
					//Ingresso precisa ser impresso
					String mTexto = sTextoBufferIngresso;

					if (mTexto.length() > 1) {
						sTexto = mTexto;

						RePrintIngressoThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, this, paperSize, iModoEco == 1);
						// Cleared after the thread has been started, so a second reprint without
						// reloading the screen finds no ticket.
						sTextoBufferIngresso = "";

					} else {
						//Nao encontrou ticket para ser reimpresso
						Messages.MessageAlert(this, "Reimpressão Ingresso", "Oops! Não encontramos o referido ingresso para efetuar sua reimpressão.");
					}

				} else {
					//Impressão normal para inpressora
					PrintTask task = new PrintTask();
					// PrintTask reads the eleven arguments by position: address, port, brand,
					// header, text, footer, drawer, cut, context, paper size text and eco flag.
					task.execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, sPaperSize, iModoEco == 1);
				}

			} else {

				Cursor cursorConferencia = dbHelper.fetchImpressoraConferencia();
				if (cursorConferencia.moveToFirst()) {
					sIp = cursorConferencia.getString(0);
					sPort = cursorConferencia.getString(cursorConferencia.getColumnIndexOrThrow("imp_port"));
					sMarca = cursorConferencia.getString(cursorConferencia.getColumnIndexOrThrow("imp_marca"));
					iCortar = cursorConferencia.getInt(1);
					iGaveta = cursorConferencia.getInt(2);
					// Appends the printer header to the reprint banner instead of replacing it.
					sCabecalho += cursorConferencia.getString(7);
					sRodape = cursorConferencia.getString(8);
					String sPaperSize = cursorConferencia.getString(cursorConferencia.getColumnIndex("imp_paper_size"));
					int iModoEco = cursorConferencia.getInt(cursorConferencia.getColumnIndexOrThrow("imp_paper_modo_eco"));

					Printings.RollSize paperSize = Printings.RollSize.Size72MM;
					int paperSizeIndex = cursorConferencia.getInt(cursorConferencia.getColumnIndex("imp_paper_size"));
					if (paperSizeIndex == 48) {
						paperSize = Printings.RollSize.Size48MM;
					}

					if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")) {
						//Ingresso precisa ser impresso
						String mTexto = sTextoBufferIngresso;
						// Without a ticket, this branch shows no message.
						if (mTexto.length() > 1) {
							sTexto = mTexto;
							RePrintIngressoThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, this, paperSize, iModoEco == 1);
						}
						sTextoBufferIngresso = "";
					} else {
						//Impressão normal para inpressora
						PrintTask task = new PrintTask();
						task.execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, sPaperSize, iModoEco == 1);
					}

				} else {
					// Reached when neither a cash nor a review printer is configured.
					Messages.MessageAlert(this, "Reimpressão de comprovantes", "Impressora de caixa/conferência não estão  configuradas e/ou ativas.\n");
				}
				// The review cursor is closed here; the cash cursor is closed after this else.
				cursorConferencia.close();
			}
			cursorCaixa.close();
		}
	}//

	//endregion

	/**
	 * Document panel of a sale: prints tickets and fiscal (SAT) documents and
	 * reprints them.
	 */
	/**
	 * Prints each ticket of a JSON ticket list on a background thread behind a progress dialog.
	 * Outside the Balcao module the screen waits behind the dialog, which cannot be cancelled, until
	 * printing ends, except for EPSON over USB, where the dialog is dismissed at once and printing
	 * continues in the background.
	 */
	public void RePrintIngressoThread(final String sIp, final String sPort,
			final String sMarca, final String sCabecalho, final String sTexto,
			final String sRodape, final boolean bGaveta, final boolean bCortar,
			final Context ctx, Printings.RollSize paperSize, boolean bModoEco) {

		final CustomProgressDialog ringProgressDialog = new CustomProgressDialog(
				ctx);

		ringProgressDialog.setTitle("Impressão de comprovantes");
		ringProgressDialog.setMessage("Aguarde a impressão dos comprovantes ");

		// Shown before the worker starts, so it covers the whole print run.
		ringProgressDialog.show();

		Runnable r;

		r = new Runnable() {
			@Override
			public void run() {

				Exception excPrn = null;

				// Prepares a Looper on the worker thread so the print routines can create Handlers
				// or show toasts from it.
				Looper.prepare();
				try {
					if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals(
							"Homologação")) {
					}

					String sJsonObject = sTexto;

					Gson gson = new GsonBuilder().create();
					// Gson maps the buffer onto IngressoJ; a malformed buffer throws, and the
					// catch logs it and closes the dialog.
					br.com.lorsavan.tabvarejo.dm.IngressoJ ingressoj = gson
							.fromJson(sJsonObject,
									br.com.lorsavan.tabvarejo.dm.IngressoJ.class);

					br.com.lorsavan.tabvarejo.dm.IngressoJ.Ticket[] tickets = ingressoj
							.getTickets();

					// When CFG_IMPRIME_DOC is false, nothing is printed but the dialog is still
					// closed.
					if (Printings.CFG_IMPRIME_DOC) {

						// The routine is chosen by substring of the brand name, and the first
						// match wins. Each ticket is printed separately and followed by a 2000 ms
						// pause, so three tickets add six seconds of waiting. A brand matching no
						// branch prints nothing.
						if (sMarca.contains("ALVONIA")) {
							for (int i = 0; i < tickets.length; i++) {
								excPrn = Printings.OpenPrnIngressoGPOS(sIp,
										sPort, sMarca, tickets[i], sRodape,
										bGaveta, bCortar, ctx, paperSize,
										bModoEco);
								Thread.sleep(2000);
							}
						} else if (sMarca.contains("INGENICO")) {
							for (int i = 0; i < tickets.length; i++) {
								excPrn = Printings.OpenPrnIngressoA8(sIp, sPort,
										sMarca, tickets[i], sRodape, bGaveta,
										bCortar, ctx, paperSize, bModoEco);
								Thread.sleep(2000);
							}
						} else if (sMarca.contains("TSG810")) {
							for (int i = 0; i < tickets.length; i++) {
								excPrn = Printings.OpenPrnIngressoA8(sIp, sPort,
										sMarca, tickets[i], sRodape, bGaveta,
										bCortar, ctx, paperSize, bModoEco);
								Thread.sleep(2000);
							}
						} else if (sMarca.contains("MODO GRAFICO")) {
							for (int i = 0; i < tickets.length; i++) {
								excPrn = Printings.OpenPrnIngressoImage(sIp,
										sPort, sMarca, tickets[i], sRodape,
										bGaveta, bCortar, ctx, paperSize,
										bModoEco);
								Thread.sleep(2000);
							}
						}
					}

					// Dismissed here on the success path; the catch below dismisses it when an
					// exception is thrown first.
					ringProgressDialog.dismiss();

					// excPrn holds only the result for the last ticket, because each loop step
					// overwrites it.
					if (excPrn != null) {
						Utils.createLogFile("Print Error INT" + sMarca + ":"
								+ excPrn.toString());
					}

				} catch (Exception e) {
					// Any failure, including bad JSON, is logged and the dialog is closed.
					Utils.createLogFile("Print Error INT : " + e.toString());
					ringProgressDialog.dismiss();
				}

			}

		};

		Thread th = new Thread(r);
		th.start();

		// The dialog stays up for the whole print run; the thread dismisses it.
		if (ActivityMain.moduloativo != Modulos.Balcao) {
			try {
				if (sMarca.equals("EPSON") && sIp.toUpperCase().contains("USB")) {
					ringProgressDialog.dismiss();
				} else {
					ringProgressDialog.setCancelable(false);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Prints the SAT fiscal document of the loaded sale on the cash printer. When
	 * getDocFiscalPendente reports the document as pending, PrintSATThread issues it again from
	 * the stored sale data. Otherwise PrintSatTask reprints the saved CFe XML named by xml_file.
	 * Both paths fill the static Printings.nfce_temp first.
	 */
	private void Show_Reimprime_Sat(final String xml_file) {

		String sCabecalho = "";
		String sTexto = "";
		String sRodape = "";

		try {

			// Printings.PRINT_INFO_AD gets the receipt text up to the first "--", e.g. "MESA
			// 4\n--------" gives "MESA 4\n". Without "--", indexOf returns -1, substring throws,
			// and the field keeps its previous value.
			Printings.PRINT_INFO_AD = sVendaDetalhe.substring(0,
					sVendaDetalhe.indexOf("--"));

		} catch (Exception e) {
		}

		Cursor c = dbHelper.fetchImpressoraCaixa();

		// Only the cash printer is used; without one an alert is shown and nothing prints.
		if (c.moveToFirst()) {
			String sIp = c.getString(0);
			String sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
			String sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
			int iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
			int iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));
			int iModoEco = c.getInt(c
					.getColumnIndexOrThrow("imp_paper_modo_eco"));

			// 48 selects the 48 mm roll; anything else selects 72 mm.
			Printings.RollSize paperSize = c.getInt(c
					.getColumnIndexOrThrow("imp_paper_size")) == 48 ? Printings.RollSize.Size48MM
					: Printings.RollSize.Size72MM;

			// The same size is also read as text for PrintSatTask, which compares it with "48".
			String sPaperSize = c.getString(c
					.getColumnIndex("imp_paper_size"));

			sCabecalho = c.getString(7);
			sRodape = c.getString(8);

			if (c.getInt(c.getColumnIndexOrThrow("imp_margem_superior")) == 1) {
			}

			if (c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior")) == 1) {
			}

			// Loads the sale as an NFCeHeader into the static Printings.nfce_temp, which the print
			// routines read.
			Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);

			try {
				// Card details for the signed-statement section; a failure leaves the previous
				// value.
				Printings.CUSTOMER_SIGNED_BILL_STATEMENT = Utils
						.getPaymentTefDetails(Printings.nfce_temp);
			} catch (Exception e1) {
			}

			try {
				// For an "A$" surcharge, a surcharge equal to or greater than the total is capped
				// one cent below it. Example: total 50.00 and surcharge 60 give "49.99" (always with
				// a decimal dot) plus a note in the extra observation.
				if (Printings.nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")) {
					double dvalorTotal = Utils.roundTwoDecimals(Printings.nfce_temp
							.get_nfce_vl_total());
					double dvalorAcrescimo = Double
							.parseDouble(Printings.nfce_temp
									.get_nfce_valor_desc_acresc());

					if (dvalorAcrescimo >= dvalorTotal) {

						Printings.nfce_temp
								.set_nfce_valor_desc_acresc(String.format(Locale.ENGLISH, "%.2f",
										dvalorTotal - 0.01));

						Printings.nfce_temp
								.set_nfce_obs_adicional((" Vl taxa ajustado ao max permitido"));

						Utils.createLogFile("Acrescimo ajustado ao limite permitido");
					}

					else {
						Printings.nfce_temp.set_nfce_obs_adicional((""));
					}

				}
			} catch (Exception e) {
			} // Valor de acrescimo nulo

			// A value of 0 or more sends the sale down the issuing path. fixVendaAuxCfe is called
			// first and the value read again, because that call can change it.
			int iDocFiscalPendente = dbHelper.getDocFiscalPendente(iVenda_id);

			if (iDocFiscalPendente >= 0) {
				try {
					dbHelper.fixVendaAuxCfe();
				} catch (Exception e) {
				}
			}

			iDocFiscalPendente = dbHelper.getDocFiscalPendente(iVenda_id);

			if (iDocFiscalPendente >= 0) {

				try {

					// With both configuration flags at 0, ActivityVen.getNFCeSplitDiscount spreads
					// the discount across the items before printing.
					if (DBAdapter.CONFIGS.get_cfg_addition_tax_std() == 0
							&& DBAdapter.CONFIGS
									.get_cfg_discount_in_fees() == 0)
						Printings.nfce_temp = ActivityVen
								.getNFCeSplitDiscount(Printings.nfce_temp);

				} catch (Exception e) {
				}

				ArrayList<NFCeHeader> lstNFCe = null;

				// For a split part, ActivityVen.getSplitDocNFCeSat divides the sale, and only the
				// part whose rateio id equals iVendaAuxSplit_id is printed. When no part matches,
				// nothing prints.
				if (iVendaAuxSplit_id > 0) {

					try {
						new ArrayList<NFCeHeader>();
						lstNFCe = ActivityVen.getSplitDocNFCeSat(
								Printings.nfce_temp, getApplicationContext());
					} catch (Exception e) {
					}

					for (int i = 0; i < lstNFCe.size(); i++) {
						if (lstNFCe.get(i).get_nfce_rateio_cupom_id() == iVendaAuxSplit_id) {
							Printings.nfce_temp = lstNFCe.get(i);

							PrintSATThread(sIp, sPort, sMarca, sCabecalho,
									sTexto, sRodape, (iGaveta == 1),
									(iCortar == 1), ActivityVenPainelDocInfo.this,
									Printings.nfce_temp, DBAdapter.CONFIGS,
									paperSize, (iModoEco == 1 ? true : false));
							break;
						}
					}

				} else {

					PrintSATThread(sIp, sPort, sMarca, sCabecalho, sTexto,
							sRodape, (iGaveta == 1), (iCortar == 1),
							ActivityVenPainelDocInfo.this, Printings.nfce_temp,
							DBAdapter.CONFIGS, paperSize, (iModoEco == 1));

				}

				// SetVendaSinc is called with zeros as soon as the print thread has started,
				// without waiting for its result.
				dbHelper.SetVendaSinc(iVenda_id, 0, 0, "");

				// Skips the XML reprint below.
				return;

			} else {

				try {
					Utils.createLogFile("Reimpressao SAT\n id Venda:" + iVendaId);
				} catch (Exception e) {

				}

				// PrintSatTask reads the nine arguments by position; the paper size is passed as
				// text.
				PrintSatTask pt = new PrintSatTask();
				pt.execute(sIp, sPort, sMarca, xml_file, (iGaveta == 1),
						(iCortar == 1), ActivityVenPainelDocInfo.this,
						sPaperSize, (iModoEco == 1 ? true : false));

			}

		} else {
			Messages.MessageAlert(ActivityVenPainelDocInfo.this,
					"Reimpressão de Cupons Fiscais",
					" Impressora não configurada ou desativada ");
		}

	}

	/**
	 * Issues and prints a SAT document on a worker thread behind a progress dialog. When the brand
	 * routine returns, gravaVenda_Aux writes the static pairs it set (Printings.pNuExtratoCFE,
	 * pLogEventoCFE and pNuDocChave) to venda_aux. The emitted flag is set only when a receipt
	 * number came back. Closing the dialog reloads the screen.
	 */
	public void PrintSATThread(final String sIp, final String sPort,
			final String sMarca, final String sCabecalho,
			final String sTexto, final String sRodape, final boolean bGaveta,
			final boolean bCortar, final Context ctx, final NFCeHeader nfce,
			final Configuracao configs, final Printings.RollSize paperSize,
			final boolean bModoEco) {

		final CustomProgressDialog ringProgressDialog = new CustomProgressDialog(
				ctx);

		ringProgressDialog.setTitle("Impressão de documentos");
		ringProgressDialog.setMessage("Aguarde a impressão dos documentos fiscais");

		ringProgressDialog.show();

		// Only in the Delivery module can the user cancel the dialog; the print thread keeps
		// running if they do.
		if (ActivityMain.moduloativo == Modulos.Delivery) {
			ringProgressDialog.setCancelable(true);
		}

		ringProgressDialog
				.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Reloads the screen when the dialog closes, so the new receipt number and
						// status appear.
						DisplayListViewPainelDocInfo(iVenda_id);
					}
				});

		Runnable r;

		r = new Runnable() {
			@Override
			public void run() {

				try {

					// Brands are matched on the upper-cased name, some by equality and most by
					// substring, and the first match wins. A name matching no branch prints
					// nothing, and the bookkeeping below then uses whatever the result pairs
					// already hold.
					if (sMarca.toUpperCase().contains("TELLEVIA")) {
						Printings.OpenPrnDARUMASAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx);
					} else if ((sMarca.toUpperCase().equals("URANO"))) {
						Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx,
								bModoEco);
					} else if ((sMarca.toUpperCase().equals("CIS"))) {
						Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("PRINOLIA")) {
						Printings.OpenPrnBEMATECHSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().equals("MODO TEXTO")) {
						Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx,
								bModoEco);
					} else if (sMarca.toUpperCase().equals("BIXOLON")) {
						Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx,
								bModoEco);
					} else if (sMarca.toUpperCase().equals("RIPAC BUILT-IN")) {
						Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("ALVONIA")) {
						Printings.OpenPrnGPOSSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("INGENICO")) {
						Printings.OpenPrnA8SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("CLOVER")) {
						Printings.OpenPrnCloverSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("NEWLAND")) {
						// A terminal check in Utils picks between the two routines for this brand.
						if (Utils.isNewlandTerminal()) {
							Printings.OpenPrnNewlandSAT(sIp, sPort, sMarca,
									nfce, configs, bGaveta, bCortar, ctx,
									bModoEco);
						} else {
							Printings.OpenPrnNewlandN950SAT(sIp, sPort, sMarca,
									nfce, configs, bGaveta, bCortar, ctx,
									bModoEco);
						}
					} else if (sMarca.toUpperCase().contains("SK210")) {
						Printings.OpenPrnSk210SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("GPOS720")) {
						Printings.OpenPrnGpos720SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("TSG810")) {
						Printings.OpenPrnGpos720SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("MODO GRAFICO")) {
						Printings.OpenPrnImageSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("SUNMI")) {
						Printings.OpenPrnSunMiMiniSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("POSTECH")) {
						Printings.OpenPrnPostechSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("K2 BUILT-IN")) {
						Printings.OpenPrnSunMiK2SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("ALTANIA")) {
						Printings.OpenPrnAltaniaM8SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("POSITIVO")) {
						Printings.OpenPrnAltaniaM8SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("GTOUCH")) {
						Printings.OpenPrnGTouchSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					}

					try {

						// The adapter may have been closed by the time the print ends, for example
						// by onDestroy; a fresh one is then opened.
						if (!dbHelper.isOpen()) {
							dbHelper = new DBAdapter(ActivityVenPainelDocInfo.this);
							dbHelper.open();
						}

						if (dbHelper == null) {
							dbHelper = new DBAdapter(ActivityVenPainelDocInfo.this);
							dbHelper.open();
						}

						// Stores the receipt number returned by the print routine; a missing or
						// non-numeric number throws and only a log line is written.
						dbHelper.updateTicket(Printings.pNuExtratoCFE.first,
								Integer.parseInt(Printings.pNuExtratoCFE.second));

					} catch (final Exception e) {

						Utils.createLogFile("No. EXTRATO SAT-CFe AUSENTE: " + e.toString());
					}

				} catch (final Exception e) {
					Utils.createLogFile("OpenPrn_SAT: " + e.toString());
				}

				// "0" is prefixed so an empty number parses as 0; "123" becomes "0123", which
				// parses to 123. Above 0, the document is recorded as emitted with its key and the
				// sale's sync state is reset. Otherwise it is recorded as not emitted with the
				// event log.
				if (Integer.parseInt("0" + Printings.pNuExtratoCFE.second) > 0) {

					dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "",
							Printings.pLogEventoCFE.second,
							Printings.pNuExtratoCFE.first, "CFe", 1,
							Printings.pNuDocChave.second, nfce, 0,
							iVendaAuxSplit_id > 0);

					dbHelper.SetVendaSinc(iVenda_id, 0, 0, "");
				} else {
					dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "",
							Printings.pLogEventoCFE.second,
							Printings.pLogEventoCFE.first, "CFe", 0, "", nfce,
							0, iVendaAuxSplit_id > 0);

				}
				// Dismissed on every path through the runnable, which triggers the reload set
				// above.
				ringProgressDialog.dismiss();
			}

		};

		Thread th = new Thread(r);
		th.start();

	}

	/**
	 * Prints the NFCe of the loaded sale on the cash printer. PrintNFCEThread issues the document
	 * again from the stored sale data when no contingency deadline is set and the document is
	 * pending or was rejected. Otherwise PrintNfceTask reprints the saved XML.
	 * checarNFCeStatusTask calls this after its query, passing the situation code it received.
	 */
	private void Show_ReimprimeNFCE(final String sNumeroNF, String sSerieNF, final String sDocSituacao){
		String sTexto = "";
		boolean isRejected = false;
		Cursor c;
		String sIp,sPort,sMarca, sCabecalho, sRodape;
		int iGaveta,iCortar,iEcoPaper;
		Printings.RollSize rollSize = Printings.RollSize.Size72MM;
				
		try {
			// A numeric situation code of 201 or more counts as rejected, e.g. "204" does and
			// "100" does not; an empty or non-numeric code leaves isRejected false.
			int dstatus = Integer.parseInt(sDocSituacao);
			if (dstatus>=201){
				isRejected = true;
			}
		}catch (Exception e){
		}
		
		try{
			// Same receipt prefix as in the SAT path: the text before the first "--", left
			// unchanged when there is none.
			Printings.PRINT_INFO_AD = sVendaDetalhe.substring(0, sVendaDetalhe.indexOf("--"));
		}catch (Exception e) {
		}			

		//region 		Imp. Configuration 
		
		c = dbHelper.fetchImpressoraCaixa();
		
		if (c.moveToFirst()) {
			sIp = c.getString(0);
			sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
			sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
			iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
			iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));
			iEcoPaper = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
			// 48 selects the 48 mm roll; anything else selects 72 mm.
			rollSize = c.getInt(c.getColumnIndexOrThrow("imp_paper_size"))==48?Printings.RollSize.Size48MM:Printings.RollSize.Size72MM;
			
			// Header and footer are read by column positions 7 and 8.
			sCabecalho = c.getString((7)); sRodape = c.getString((8));
			boolean bMargemSuperior = c.getInt(c.getColumnIndexOrThrow("imp_margem_superior"))==1;
			boolean bMargemInferior = c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior"))==1;
			
			// Loads the sale as an NFCeHeader into the static Printings.nfce_temp read by the
			// print routines.
			Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);					
			try{
				Printings.CUSTOMER_SIGNED_BILL_STATEMENT = Utils.getPaymentTefDetails(Printings.nfce_temp);						
			}
			catch (Exception e){}

			//ajustar taxa negativa
			try {
				if (Printings.nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")) {
					double dvalorTotal = Utils.roundTwoDecimals(Printings.nfce_temp.get_nfce_vl_total());
					double dvalorAcrescimo = Double.parseDouble(Printings.nfce_temp.get_nfce_valor_desc_acresc());
					// A fixed-amount addition ("A$") equal to or above the rounded total is capped
					// one cent below it, e.g. total 50.00 and addition 60.00 become 49.99.
					// String.format uses Locale.ENGLISH, so the decimal separator is always a
					// dot.
					if(dvalorAcrescimo>=dvalorTotal)
					{
						Printings.nfce_temp.set_nfce_valor_desc_acresc(String.format(Locale.ENGLISH, "%.2f", dvalorTotal-0.01));
						Printings.nfce_temp.set_nfce_obs_adicional(" Vl taxa ajustado ao max permitido");
						Utils.createLogFile("Acrescimo ajustado ao limite permitido");
					}
					else {
						Printings.nfce_temp.set_nfce_obs_adicional("");
					}
				}
			}
			catch (Exception e){   }												

			int iNfceEcf = dbHelper.getDocFiscalPendente(iVenda_id);
			// Printings.dtTimeCtgExpires is set while contingency is active; with it set, the
			// document is reprinted from XML instead of being issued again.
			if(Printings.dtTimeCtgExpires==null && (iNfceEcf >=0 ||isRejected)){
				try {
					// With both configuration flags at 0, the discount is spread across the items
					// first.
					if(DBAdapter.CONFIGS.get_cfg_addition_tax_std()==0 && DBAdapter.CONFIGS.get_cfg_discount_in_fees()==0) {
						Printings.nfce_temp = ActivityVen.getNFCeSplitDiscount(Printings.nfce_temp);
					}
				} catch (Exception e) {
				}

				// A whole sale is printed as one document; for a split part the list is divided
				// and only the matching part is printed.
				if (iVendaAuxSplit_id <= 0) {
					PrintNFCEThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, this, Printings.nfce_temp, DBAdapter.CONFIGS, rollSize,iEcoPaper==1);
				}
				else {
					ArrayList<NFCeHeader> lstDocNFCe = null;
					try {
						lstDocNFCe = new ArrayList<NFCeHeader>();
						lstDocNFCe = ActivityVen.getSplitDocNFCeSat(Printings.nfce_temp, this.getApplicationContext());
					} catch (Exception e) {
						lstDocNFCe = null;
					}
					for (int i = 0; i < lstDocNFCe.size(); i++) {
						int vaux_id_split = lstDocNFCe.get(i).get_nfce_rateio_cupom_id();
						if (vaux_id_split == iVendaAuxSplit_id) {
							Printings.nfce_temp = lstDocNFCe.get(i);
							PrintNFCEThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, this, Printings.nfce_temp, DBAdapter.CONFIGS, rollSize,iEcoPaper==1);
							break;
						}

					}
				}
				// Called right after the thread starts, not after it finishes.
				dbHelper.SetVendaSinc(iVenda_id, 0, 0, "");
				if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
					try {
						if (this.iVendaAuxSplit_id > 0) {
							// Removes duplicate venda_aux rows for this split key: those whose key
							// appears more than once and whose vaux_vrc_id is -1, so the row tied
							// to the split part stays. Single quotes in the key are doubled for
							// the SQL literal.
							dbHelper.execSQLCRUD("delete  from venda_aux  where vaux_doc in (select vaux_doc from venda_aux where vaux_doc ='" + String.valueOf(sVendaAuxSplit_doc).replace("'", "''") + "' group by vaux_doc having count(vaux_doc)>1 ) and vaux_vrc_id = -1 ");
						}
					} catch (Exception e) {
					}
				}

			}
			else{
				try{
				Utils.createLogFile("Reimpressao NFCe\n id Venda:" + iVendaId);
				}catch (Exception e) {

				}

				PrintNfceTask printNfceTask = new PrintNfceTask();
				// Uses the field xmlFile, which the status query may have just updated.
				printNfceTask.execute(sIp,sPort,sMarca,this.xmlFile,iGaveta==1,iCortar==1,this,rollSize,iEcoPaper==1);
			}
		}
		else {
			
			Messages.MessageAlert(this, "Reimpressão de Notas Fiscais", " Impressora não configurada ou desativada ");
		}	
		
		//endregion  	
	}
	

	/**
	 * Issues and prints an NFCe on a worker thread behind a progress dialog. When the brand
	 * routine returns, the static pairs it set (Printings.pNuExtratoNFCE, pLogEventoNFCE and
	 * pNuDocChave) are written to venda_aux. Closing the dialog shows Utils.sLastErrorNotification
	 * and reloads the screen.
	 */
	public void PrintNFCEThread(final String sIp,final String sPort, final String sMarca, final String sCabecalho, final String sTexto, final String sRodape, final boolean bGaveta, final boolean bCortar, final Context  ctx, final NFCeHeader nfce, final Configuracao configs, final Printings.RollSize rollSize,final boolean bModoEco){
		CustomProgressDialog ringProgressDialog = new CustomProgressDialog(ctx);
		ringProgressDialog.setTitle("Emissão de documentos ");
		ringProgressDialog.setMessage("Aguarde corrigindo a impressão dos documentos fiscais...");
		
		ringProgressDialog.show();

		ringProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				try{
					// Called on every close with the last stored error text.
					Utils.customToastAlert(Utils.sLastErrorNotification,ActivityVenPainelDocInfo.this,typefaceCondensed);
					DisplayListViewPainelDocInfo(iVenda_id);
					
				}catch (Exception e2){}
			}
		});
		
		Runnable progressRunnable = new Runnable() {

		    @Override
		    public void run(){
				try {
        	    	// Matched on the upper-cased brand name, mostly by substring, and the first
        	    	// match wins. A name matching nothing prints nothing, and the code below uses
        	    	// the pairs as they already are.
        	    	if(sMarca.toUpperCase().contains("TELLEVIA")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,true);
					}else if(sMarca.toUpperCase().contains("DATECS")){
						Printings.OpenPrnDARUMANFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize);
					}else if(sMarca.toUpperCase().contains("MODO TEXTO")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("BIXOLON")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("RIPAC BUILT-IN")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
						
					}else if(sMarca.toUpperCase().contains("EPSON")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("PRINOLIA")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}										
					else if (sMarca.toUpperCase().contains("ALVONIA")) {
						Printings.OpenPrnGPOSNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}												
					else if(sMarca.toUpperCase().contains("INGENICO")){
						Printings.OpenPrnA8NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("CLOVER")){
						Printings.OpenPrnCloverNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("NEWLAND")){
						if(Utils.isNewlandTerminal()){
							Printings.OpenPrnNewlandNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
						}else {
							Printings.OpenPrnNewlandN950NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
						}
					}
					else if(sMarca.toUpperCase().contains("SK210")){
							Printings.OpenPrnSk210NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("GPOS720")){
						Printings.OpenPrnGpos720NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("TSG810")){
						Printings.OpenPrnGpos720NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("MODO GRAFICO")){
						Printings.OpenPrnImageNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}
					else if(sMarca.toUpperCase().equals("URANO")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}else if(sMarca.toUpperCase().equals("CIS")) {
						Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
					}else if(sMarca.toUpperCase().contains("SUNMI")){
						Printings.OpenPrnSunMiminiNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}else if(sMarca.toUpperCase().contains("POSTECH")){
						Printings.OpenPrnPostechNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}else if(sMarca.toUpperCase().contains("K2 BUILT-IN")){
						Printings.OpenPrnSunMiK2NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}else if(sMarca.toUpperCase().contains("ALTANIA")){
						Printings.OpenPrnAltaniaM8NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}else if(sMarca.toUpperCase().contains("POSITIVO")){
						Printings.OpenPrnAltaniaM8NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}else if(sMarca.toUpperCase().contains("GTOUCH")){
						Printings.OpenPrnGTouchNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}

				}
				catch (Exception ex){
					Utils.createLogFile("OpenPrn_NFCe: "+ex.toString());
				}
				try{
					// A returned note number above 0 is recorded as a document; a number that does
					// not parse ends in the catch and is only logged.
					if(Integer.parseInt(Printings.pNuExtratoNFCE.second)>0){

						boolean bAutorizado;
						// Authorized unless the event text contains "rejei" in any letter case; a
						// text with "Rejeicao", for example, stores the flag 0.
						if (Printings.pLogEventoNFCE.second.toLowerCase().contains("rejei")) {
							bAutorizado = false;
						} else {
							bAutorizado = true;
						}
						dbHelper.gravaVenda_Aux("","","","","","","","",Printings.pLogEventoNFCE.second,Printings.pNuExtratoNFCE.first,"NFCe",bAutorizado?1:0,Printings.pNuDocChave.second,nfce,0,iVendaAuxSplit_id>0);		
						// For keys longer than 40 characters, the first 34 characters are passed
						// to Utils.writeSendFileName for NFCe.
						if(Printings.pNuDocChave.second.length()>40){
								try {
									Utils.writeSendFileName(FileTipo.NFCE,Printings.pNuDocChave.second.substring(0,34));
								}
								catch (Exception e){
								}
						}													
					}
					else {
						// Stored as not emitted, with the event log text in place of the note
						// number.
						dbHelper.gravaVenda_Aux("","","","","","","","",Printings.pLogEventoNFCE.second,Printings.pLogEventoNFCE.first,"NFCe",0,Printings.pNuDocChave.second,nfce,0,iVendaAuxSplit_id>0);
					}
					
				}
				catch (Exception  e){
					Utils.createLogFile("OpenPrn_NFCe: Erro ao obter info adicionais da NFCe " + e.getMessage());
				}
				ringProgressDialog.dismiss();			

			}			
		};
		
		Thread t = new Thread(progressRunnable);
		t.start();
	}

	/**
	 * Asks for confirmation, then reverses the sale. Fiscal sales must have an emitted document
	 * first. NFCe and SAT sales are cancelled through their background tasks, which do the
	 * reversal when they finish, and "INT" OEM sales through cancelIngressoTask. All other sales
	 * are reversed directly, with the given user as author.
	 */
	public void cancelaRecibo(int iAuthUser){

		if (iVenda_id > -1) {	
			AlertDialog.Builder dialog;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
			} else {
				dialog = new AlertDialog.Builder(this);
			}			    
			
			dialog.setTitle("Estornar Venda");
			dialog.setMessage("Deseja estornar venda " + iVenda_id + "?");
			dialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Do nothing
				}

			});
			
			dialog.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					try{
						int venda_id = iVenda_id;
						int hasnfce = DBAdapter.CONFIGS.get_cfg_nfce();
						int hasSAT = DBAdapter.CONFIGS.get_cfg_sat();
				        // With SAT or NFCe enabled and no emitted document, the reversal is
				        // refused.
				        if ((hasnfce==1 || hasSAT==1 )&&iEmitidoDoc==0) {
				            Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno", "Estorno da Venda No." +  String.valueOf(iVenda_id)+" não realizada. É necessário emitir o documento fiscal antes de realizar o estorno", 1);
				        }
				        else {
				        	if (hasnfce==1){
								// Argument order read by cancelNFCeTask: number, series, emitted
								// flag, context and author id; the task reads the author from
								// position 4.
								new cancelNFCeTask().execute(sNumeroNF,sSerieNF,iEmitidoDoc==1,ActivityVenPainelDocInfo.this,iAuthUser);
				        	}
				        	else if (hasSAT==1){
								// cancelSatTask reads the key from position 0, the emitted flag
								// from position 1 and the author from position 3.
								new cancelSatTask().execute(sChaveCfe,iEmitidoDoc==1,ActivityVenPainelDocInfo.this,iAuthUser);
				        	}
				        	else{
				        		if(DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")){
				        			new cancelIngressoTask().execute();
								}
								else {
									// Non-fiscal sales are reversed at once with the current date
									// and the author id, and the sale's returns are then released
									// through setCancelaUtilizacaoDevolucao.
									dbHelper.Estorna_Venda(iVenda_id,new Date(),iAuthUser);
									Messages.MessageAlert(ActivityVenPainelDocInfo.this,"Estorno","Estorno da Venda No." +  String.valueOf(iVenda_id)+" concluída com sucesso.", 1);

									// For the "INT" OEM code, cancelIngressoTask does this once the
									// sale is actually reversed.
									dbHelper.setCancelaUtilizacaoDevolucao(venda_id);
								}
				        	}
				        }
					}catch (Exception e){
						// Any exception in the confirm handler ends here with a generic message.
						Messages.MessageAlert(ActivityVenPainelDocInfo.this,"Estorno","Não foi possível estornar venda. Verifique");
					}
				} }); 
			dialog.create();
			dialog.show();
		} 
		else{
			Messages.MessageAlert(this, getString(R.string.dialog_confirmacao), "Selecione a venda a ser estornada e depois clique em 'Confirmar'.");
		} 
		}

    /**
     * Opens the fiscal note correction dialog for the loaded sale. Four switches enable changes to
     * the note number, consumer document, payment and emission status. The first click of the main
     * button validates the enabled fields, builds a change log and relabels the button. The second
     * writes the changes, marks the sale for resend, appends the log to venda_aux and reissues the
     * document through the NFCe status check or Show_Reimprime_Sat.
     */
    public void corrigeNotaFiscal()
    {
        if ( iVenda_id>-1 ) {
            AlertDialog.Builder bd = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                 bd = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
            } else {
                 bd = new AlertDialog.Builder(this);
            }

            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.ven_corrige_docfiscal, null);

            bd.setCancelable(true);
            bd.setView(v);


            SwitchButton switchcfg_altera_nu_nota = (SwitchButton) v.findViewById(R.id.switchcfg_altera_nu_nota);
            SwitchButton   switchcfg_altera_identifica_consumidor = (SwitchButton)v.findViewById(R.id.switchcfg_altera_identifica_consumidor);
            SwitchButton   switchcfg_altera_forma_pagamento = (SwitchButton)v.findViewById(R.id.switchcfg_altera_forma_pagamento);
            SwitchButton  switchcfg_altera_status_nota = (SwitchButton)v.findViewById(R.id.switchcfg_altera_status_nota);
            TextView tvNumeroAtual = (TextView)v.findViewById(R.id.tvNumeroAtual);
            TextView textViewNumeroNotaAtual = (TextView)v.findViewById(R.id.textViewNumeroNotaAtual);
            TextView tvNumeroNovo = (TextView)v.findViewById(R.id.tvNumeroNovo);
            EditText editTextNumeroNotaNovo = (EditText)v.findViewById(R.id.editTextNumeroNotaNovo);
            TextView tvIdenticaConsumidor = (TextView)v.findViewById(R.id.tvIdenticaConsumidor);
            // Stored in fields rather than locals because the customer details dialog writes into
            // them later.
            etIdenticaConsumidor = (EditText)v.findViewById(R.id.etIdenticaConsumidor);
            tvCustomerDetails = (TextView)v.findViewById(R.id.tvCustomerDetails);
            btnCustomerDetails = (Button)v.findViewById(R.id.btnCustomerDetails);

            btnCustomerDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the customer details dialog with the document typed so far; its "get
                    // from sale" button copies this value back.
                    AlertDialog dialog = showCustomerDetails(ActivityVenPainelDocInfo.this, etIdenticaConsumidor.getText().toString() );
                    dialog.show();
                }
            });


            TextView textViewFormasPagamento = (TextView)v.findViewById(R.id.textViewFormasPagamento);
            TextView textViewValorPagamento = (TextView)v.findViewById(R.id.textViewValorPagamento);
            Spinner spinnerFormaPagamento = (Spinner) v.findViewById(R.id.spinnerFormaPagamento);
            EditText EditTextValorPagamento = (EditText)v.findViewById(R.id.EditTextValorPagamento);
            RadioButton radioEmitido = (RadioButton) v.findViewById(R.id.radioEmitido);
            RadioButton radioNaoEmitido = (RadioButton) v.findViewById(R.id.radioNaoEmitido);
            TextView textViewLogAlteracao = (TextView) v.findViewById(R.id.textViewLogAlteracao);

            final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);

            try {
                try {
                    // Before the dialog opens, item discounts larger than quantity times price are
                    // reset for this sale. Example: quantity 2, price 5.00 and discount 12.00
                    // become discount 0.00, while a discount of 10.00 stays.
                    dbHelper.execSQLCRUD("update  venda_produto set vprod_desconto= 0.00 where vprod_desconto > ( vprod_qtde * vprod_preco ) and vprod_vend_id = "+iVenda_id);
                }catch (Exception e){
                    Utils.createLogFile("Error fix discount error");
                }


                textViewNumeroNotaAtual.setText(String.format("%06d", ivend_nu_nf));
                textViewLogAlteracao.setText("Sem alterações");


                // One summarized payment row: the total value, a description and the number of
                // payment lines.
                Cursor cPagamento = dbHelper.getPagamentoSumarizado(iVenda_id);

                double dValorPagamento = cPagamento.getDouble(cPagamento.getColumnIndex("vfpag_valor"));
                sPagamentos=cPagamento.getString(cPagamento.getColumnIndex("form_pag_descricao"));

                // Two or more payment lines show "Vários" instead of a description.
                if( cPagamento.getInt(cPagamento.getColumnIndex("contagem"))  >= 2)
                {
                    textViewFormasPagamento.setText("Vários");
                }else{
                    textViewFormasPagamento.setText( cPagamento.getString(cPagamento.getColumnIndex("form_pag_descricao")) );
                }

                // Uses the default locale, so the value may show with a comma; the validation
                // below replaces commas with dots before parsing.
                textViewValorPagamento.setText(String.format("%.2f", dValorPagamento));
                cPagamento.close();



                // The radio buttons start from the stored emitted flag.
                if(iEmitidoDoc==1){
                    radioEmitido.setChecked(true);
                }else{
                    radioNaoEmitido.setChecked(true);
                }
            }catch (Exception e){
                Log.e("ActivityVenPainelDocInfo corrigeNotaFiscal() ","ActivityVenPainelDocInfo corrigeNotaFiscal()  Error "+e.getMessage());
            }

            LinearLayout ll_numero_nota = (LinearLayout)v.findViewById(R.id.ll_numero_nota);
            // SAT notes cannot change number: the section is hidden and its switch disabled.
            if(DBAdapter.CONFIGS.get_cfg_sat()==1 ){
                ll_numero_nota.setVisibility(LinearLayout.GONE);
                try {
                    if(DBAdapter.CONFIGS.get_cfg_sat()==1 ){
                        switchcfg_altera_nu_nota.setEnabled(false);
                    }
                }catch (Exception e){

                }

            }

            Button btnDesistir = (Button)v.findViewById(R.id.btnDesistir);
            Button btnEmitirNota = (Button)v.findViewById(R.id.btnEmitirNota);

            btnEmitirNota.setText(sEmitirBtnCorrigirNota);

            // Fills the spinner with payment methods and selects the first entry.
            dbHelper.loadSpinnerDataFormasPagto(spinnerFormaPagamento, true);
            spinnerFormaPagamento.setSelection(0);

            final Spinner spinnerPagamentoRef = spinnerFormaPagamento;
            final TextView valorPagamentoRef = textViewValorPagamento;
            final SwitchButton switchStatusNotaRef  = switchcfg_altera_status_nota;
            final SwitchButton switchFormaPagamentoRef = switchcfg_altera_forma_pagamento;

            final Button btnEmitirRef = btnEmitirNota;



            switchcfg_altera_nu_nota.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try{
                        // Under SAT, turning the switch on turns it straight back off with a
                        // message.
                        if(DBAdapter.CONFIGS.get_cfg_sat()==1){
                            switchcfg_altera_nu_nota.setChecked(false);

                            Toast.makeText(ActivityVenPainelDocInfo.this,"Operação para emissão SAT não permitida. Tente reimprimir a Nota CFE-SAT!",Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){

                    }
                    tvNumeroAtual.setEnabled(isChecked);
                    textViewNumeroNotaAtual.setEnabled(isChecked);
                    tvNumeroNovo.setEnabled(isChecked);
                    editTextNumeroNotaNovo.setEnabled(isChecked);

                    // Turning the switch off clears the typed number so that it is not validated.
                    if(isChecked == false) {
                        editTextNumeroNotaNovo.setText("");
                    }
                    else{editTextNumeroNotaNovo.requestFocus();}
                    // Every switch change sends the main button back to the validate step, so the
                    // change log matches the switches when "EMITIR NOTA" is pressed.
                    sEmitirBtnCorrigirNota = "CONTINUAR";
                    btnEmitirRef.setText(sEmitirBtnCorrigirNota);
                }
            });


            final TextView identificaConsumidorRef  = tvIdenticaConsumidor;
            switchcfg_altera_identifica_consumidor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    identificaConsumidorRef.setEnabled(isChecked);
                    etIdenticaConsumidor.setEnabled(isChecked);
                    btnCustomerDetails.setEnabled(isChecked);


                    // Turning it off clears both the document and the customer details text.
                    if(isChecked == false){
                        etIdenticaConsumidor.setText("");
                        tvCustomerDetails.setText("");
                    }
                    else
                         etIdenticaConsumidor.requestFocus();

                    sEmitirBtnCorrigirNota = "CONTINUAR";
                    btnEmitirRef.setText(sEmitirBtnCorrigirNota);
                }
            });

            final SwitchButton switchIdentificaConsumidorRef = switchcfg_altera_identifica_consumidor;

            final TextView formasPagamentoRef = textViewFormasPagamento;

            switchFormaPagamentoRef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    formasPagamentoRef.setEnabled(isChecked );
                    valorPagamentoRef.setEnabled(isChecked );
                    spinnerPagamentoRef.setEnabled(isChecked);
                    EditTextValorPagamento.setEnabled(isChecked);

                    // Off hides the spinner and clears the amount; on shows the spinner and
                    // focuses the amount.
                    if(isChecked == false){
                        EditTextValorPagamento.setText("");
                        spinnerPagamentoRef.setVisibility(View.INVISIBLE);
                    }
                    else {
                        spinnerPagamentoRef.setVisibility(View.VISIBLE);
                        EditTextValorPagamento.requestFocus();
                    }
                    sEmitirBtnCorrigirNota = "CONTINUAR";
                    btnEmitirRef.setText(sEmitirBtnCorrigirNota);
                }
            });

            switchStatusNotaRef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only enables the radios; the chosen radio is read when the main button is
                    // clicked.
                    radioEmitido.setEnabled(isChecked);
                    radioNaoEmitido.setEnabled(isChecked);
                    sEmitirBtnCorrigirNota = "CONTINUAR";
                    btnEmitirRef.setText(sEmitirBtnCorrigirNota);
                }
            });




            // Liga e desliga cada chave para aplicar o estado inicial (desabilitado) dos campos
            switchcfg_altera_nu_nota.setChecked(true);
            switchcfg_altera_nu_nota.setChecked(false);
            switchIdentificaConsumidorRef.setChecked(true);
            switchIdentificaConsumidorRef.setChecked(false);
            switchFormaPagamentoRef.setChecked(true);
            switchFormaPagamentoRef.setChecked(false);
            switchStatusNotaRef.setChecked(true);
            switchStatusNotaRef.setChecked(false);



            Utils.overrideFonts(this, v, Typeface.createFromAsset(this.getAssets(),"fonts/RobotoCondensed-Regular.ttf") );


            final AlertDialog dialog = bd.create();
            dialog.show();

            // An emitted SAT document cannot be corrected, so the dialog is closed as soon as it
            // opens.
            if(iEmitidoDoc==1 &&  DBAdapter.CONFIGS.get_cfg_sat()==1 ) {
                try {
                    Messages.MessageAlert(this,"Correção doc. SAT Fiscal","Documento SAT consta como já emitido e alterações não são permitidas. ");
                dialog.dismiss();
                }catch (Exception e){

                }
            }

            btnDesistir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling also resets the button, so the next opening starts at the
                    // validate step.
                    sEmitirBtnCorrigirNota = "CONTINUAR";
                    btnEmitirRef.setText(sEmitirBtnCorrigirNota);
                    dialog.dismiss();
                }
            });

            final AlertDialog dialogRef = dialog;
            final Button btnEmitirAtualRef  = btnEmitirRef;
            final RadioButton radioEmitidoRef = radioEmitido;

            final View.OnClickListener emitirListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Read on each click. Each enabled change is validated in turn, and the first
                    // invalid one shakes its field, sets an error and returns without going
                    // further.
                    boolean IsNotaAlterada =  switchcfg_altera_nu_nota.isChecked();
                    boolean IsIdentificacaoConsumidor  =  switchIdentificaConsumidorRef.isChecked();
                    boolean IsAlteraPagameto =   switchFormaPagamentoRef.isChecked();
                    boolean IsEmitidoAlterdo = switchStatusNotaRef.isChecked();

                    boolean isValido = false;
                    editTextNumeroNotaNovo.setError(null);
                    etIdenticaConsumidor.setError(null);
                    EditTextValorPagamento.setError(null);
                    textViewLogAlteracao.setText("");

                    String sLogAlteracao="";



                    if(IsNotaAlterada){
                        int iNotaNumero = 0;int lastFiscalDocNumberUsed = 0;

                        try {
                            iNotaNumero = Integer.parseInt(editTextNumeroNotaNovo.getText().toString());
                            // A number already used by another fiscal document is refused before
                            // any other check.
                            if (dbHelper.isFiscalDocNumberUsed(iNotaNumero)) {
                                editTextNumeroNotaNovo.setError("Número Nota já utilizado ");
                                return;
                            }
                        } catch (Exception e) {
                        }

                        try {
                            Cursor c =  dbHelper.fetchMaxNFCe_NFSe();
                            // Highest NFCe number in use; stays 0 when the query fails.
                            lastFiscalDocNumberUsed = c.getInt(c.getColumnIndexOrThrow("nu_nfce"));
                        } catch (Exception e) {
                        }

                        try {
                            iNotaNumero = Integer.parseInt(editTextNumeroNotaNovo.getText().toString());

                            isValido = (iNotaNumero > 0);

                            // The new number may be at most 5 above the highest one in use.
                            // Example: with 100 in use, 105 is accepted and 106 is refused.
                            if (iNotaNumero > (lastFiscalDocNumberUsed + 5)) {
                                sLogAlteracao += (" Alterada Nota no. " + ivend_nu_nf +" para " + (editTextNumeroNotaNovo.getText().toString()) + "(INVÁLIDO) " + "\n");
                                editTextNumeroNotaNovo.startAnimation(shake);
                                editTextNumeroNotaNovo.requestFocus();
                                editTextNumeroNotaNovo.setError("bloqueada alteração com avanço superior a 5");

                                Utils.customToast("Numeração informada (" + iNotaNumero + ") é muito superior ao valor atual(" + lastFiscalDocNumberUsed + ")\nSaltos superiores à 5 unidades devem ser autorizados no cloud", ActivityVenPainelDocInfo.this, true);
                                return;
                            }

                            // Zero or a negative number is refused.
                            if (iNotaNumero <= 0) {
                                sLogAlteracao += (" Alterada Nota no. "+ivend_nu_nf+" para " + (editTextNumeroNotaNovo.getText().toString()) + "(INVÁLIDO) " + "\n");
                                editTextNumeroNotaNovo.startAnimation(shake);
                                editTextNumeroNotaNovo.requestFocus();
                                editTextNumeroNotaNovo.setError("Inválido");
                                return;
                            }else{
                                sLogAlteracao += (" Alterada Nota no. "+ivend_nu_nf +" para " + (editTextNumeroNotaNovo.getText().toString()) +"\n");
                            }
                        } catch (Exception e) {
                        }
                        // Also catches text that does not parse, since isValido then stays false.
                        if(isValido == false){
                            sLogAlteracao += (" Alterada Nota no. "+ivend_nu_nf+" para " + (editTextNumeroNotaNovo.getText().toString()) + "(INVÁLIDO) " + "\n");
                            editTextNumeroNotaNovo.startAnimation(shake);
                            editTextNumeroNotaNovo.requestFocus();
                            editTextNumeroNotaNovo.setError("Inválido");
                            return;
                        }
                        sLogAlteracao += (" Alterada Nota no. "+ivend_nu_nf+" para " + (editTextNumeroNotaNovo.getText().toString()) +"\n");


                    }


                    if(IsIdentificacaoConsumidor){
                        // The consumer document must pass Utils.Valida_CPF_CNPJ and must not be
                        // empty.
                        isValido = Utils.Valida_CPF_CNPJ(etIdenticaConsumidor.getText().toString());

                        String sCPF_CNPJ = etIdenticaConsumidor.getText().toString();

                       if(sCPF_CNPJ.length()== 0)
                           isValido = false;

                        if(isValido == false){
                            sLogAlteracao += (" Alterado CPF/CNPJ para " + (etIdenticaConsumidor.getText().toString()) + " (INVÁLIDO) " + "\n");
                            etIdenticaConsumidor.startAnimation(shake);
                            etIdenticaConsumidor.requestFocus();
                            etIdenticaConsumidor.setError("Inválido");
                            return;
                        }else{
                            sLogAlteracao += (" Alterado CPF/CNPJ para " + (etIdenticaConsumidor.getText().toString())+"\n" );
                        }
                    }
                    if(IsAlteraPagameto){
                        double dValorAlterar = 0.00;
                        isValido = false;
                        try {


                            //Pega Valor da venda
                            dValorAlterar = Utils.roundTwoDecimals(Double.parseDouble(("" + valorPagamentoRef.getText().toString() + "").replace(",", ".")));
                            // Commas become dots before parsing, e.g. "45,50" becomes 45.5. This
                            // assignment replaces the one just above it.
                            dValorAlterar = Utils.roundTwoDecimals(Double.parseDouble(("" + EditTextValorPagamento.getText().toString() + "").replace(",", ".")));



                            // Anything below one cent, or text that does not parse, is invalid.
                            isValido = ((dValorAlterar) >= 0.01);

                        }catch (Exception e){

                        }

                        if(isValido == false){
                            sLogAlteracao += (" Alterado valor Pagamento para " + (String.format(Locale.ENGLISH, "%.2f", dValorAlterar)) + " (INVÁLIDO) " + "\n");
                            EditTextValorPagamento.setError("Inválido");
                            EditTextValorPagamento.startAnimation(shake);
                                return;
                            }else{
                                // The new amount may not be less than totalOrderAmount. Example:
                                // with a total of 110.00, 100.00 is refused while 110.00 and
                                // 120.00 are accepted.
                                if( totalOrderAmount > dValorAlterar){

                                    sLogAlteracao += (" Alterado pagamento de "+sPagamentos+" para " + ((FormaPagto) spinnerPagamentoRef.getSelectedItem()).get_form_pag_descricao() + " (R$"  + (String.format(Locale.ENGLISH, "%.2f", dValorAlterar)) +")\n" );

                                    EditTextValorPagamento.setError("Inválido - menor que o valor da compra");
                                    EditTextValorPagamento.startAnimation(shake);
                                    return;


                                }else{
                                    sLogAlteracao += (" Alterado pagamento de "+sPagamentos+" para " + ((FormaPagto) spinnerPagamentoRef.getSelectedItem()).get_form_pag_descricao() + " (R$"  + (String.format(Locale.ENGLISH, "%.2f", dValorAlterar)) +")\n" );
                                    // Writes the amount back with two decimals, so the apply step
                                    // parses the same normalized value.
                                    EditTextValorPagamento.setText(String.format("%.2f", dValorAlterar));
                                }


                            }

                    }
                    // Only logged here; the apply step does not read which radio is checked.
                    if(IsEmitidoAlterdo){
                        if(radioEmitidoRef.isChecked()){
                            sLogAlteracao += (" Alterado status emissão para Emitido");
                        }else{
                            sLogAlteracao += (" Alterado status emissão para Não Emitido");
                        }




                    }


                    textViewLogAlteracao.setText( sLogAlteracao );

                        //Executa Correção se válido
                    if(sEmitirBtnCorrigirNota.toUpperCase().contains("CONTINUAR")){

                        // At the validate step, any enabled change moves the button to "EMITIR
                        // NOTA"; with no switch on, the log only says there are no changes.
                        if(IsNotaAlterada ||   IsIdentificacaoConsumidor ||  IsAlteraPagameto || IsEmitidoAlterdo){
                            sEmitirBtnCorrigirNota = "EMITIR NOTA";
                            btnEmitirAtualRef.setText(sEmitirBtnCorrigirNota);
                        }else{
                            textViewLogAlteracao.setText( "Sem alterações" );
                        }



                    }else if(sEmitirBtnCorrigirNota.toUpperCase().contains("EMITIR")){


                        if( IsNotaAlterada){
                            sNumeroNF = ""+ editTextNumeroNotaNovo.getText().toString();
                            // The new number is written into the sale and kept in sNumeroNF for
                            // the status query below.
                            dbHelper.execSQLCRUD("update venda set vend_nu_nf = "+ sNumeroNF + " where venda._id = " + iVenda_id );
                        }


                        if(IsIdentificacaoConsumidor){
                            // sqlEscapeString quotes the document for the SQL literal.
                            dbHelper.execSQLCRUD("update venda set vend_CPF_CNPJ = "+ DatabaseUtils.sqlEscapeString(etIdenticaConsumidor.getText().toString())  + " where venda._id = " + iVenda_id );
                        }

                            if(IsAlteraPagameto  ){


                                double dNewValor  = Utils.roundTwoDecimals(Double.parseDouble( ( ""+EditTextValorPagamento.getText().toString() +"").replace(",", ".")));

                                // replaceFormaPagto receives the selected method id and the new
                                // amount.
                                dbHelper.replaceFormaPagto(  iVenda_id , ((FormaPagto) spinnerPagamentoRef.getSelectedItem() ).get_id(), dNewValor) ;
                            }





                        // Number, document or payment changes clear the sale's sync and
                        // cancel-sync flags. They also set the document of this part, or of the
                        // whole sale, back to not emitted.
                        if( IsNotaAlterada ||   IsIdentificacaoConsumidor ||  IsAlteraPagameto   ){
                            //Marcar para Reenviar
                            dbHelper.execSQLCRUD("update venda set vend_sinc =0 , vend_canc_sinc =0  where venda._id = " + iVenda_id );


                            if(iVendaAuxSplit_id>0){
                                dbHelper.execSQLCRUD("update venda_aux set vaux_emitido =0 where vaux_vend_id = "+ iVenda_id +" and vaux_vrc_id = "+iVendaAuxSplit_id);
                            }else{
                                dbHelper.execSQLCRUD("update venda_aux set vaux_emitido =0 where vaux_vend_id = "+ iVenda_id );
                            }


                        }

                        else if(IsEmitidoAlterdo   ){
                            //Marcar para Reenviar
                            dbHelper.execSQLCRUD("update venda set vend_sinc =0 , vend_canc_sinc =0  where venda._id = " + iVenda_id );

                            // A status-only change does the same reset, setting vaux_emitido to 0
                            // whichever radio was chosen.
                            if(iVendaAuxSplit_id >0 ){
                                dbHelper.execSQLCRUD("update venda_aux set vaux_emitido =0 where vaux_vend_id = " + iVenda_id + " and vaux_vrc_id = " + iVendaAuxSplit_id);
                            }else{
                                dbHelper.execSQLCRUD("update venda_aux set vaux_emitido =0 where vaux_vend_id = " + iVenda_id );
                            }
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
                        String currentDateandTime = sdf.format(new Date());


                        // Appends a line break (x'0a'), the time as dd/MM/yy HH:mm:ss and the
                        // change log to every venda_aux row of the sale.
                        dbHelper.execSQLCRUD("update venda_aux set vaux_log_eventos = vaux_log_eventos || x'0a'|| "+ DatabaseUtils.sqlEscapeString(currentDateandTime + sLogAlteracao + " ") +" where vaux_vend_id = " + iVenda_id );


                        Utils.createLogFile("Log Correcao Nota: "+sLogAlteracao);



                        try{
                            // NFCe goes through the status query, which then calls
                            // Show_ReimprimeNFCE; SAT prints directly.
                            if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {



                                // During contingency the same task runs, with a warning shown
                                // first.
                                if (Printings.dtTimeCtgExpires != null) {
                                    Messages.MessageAlert(ActivityVenPainelDocInfo.this,
                                            "Contingência Ativa Sefaz", "Ops! Tentaremos imprimir a nota. Caso não seja possível tente novamente mais tarde");
                                    new checarNFCeStatusTask ( ).execute( sNumeroNF, sSerieNF, xmlFile);

                                } else {
                                    new checarNFCeStatusTask ( ).execute( sNumeroNF, sSerieNF, xmlFile);
                                }

                                dialogRef.dismiss();
                            }
                            else if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {

                                Show_Reimprime_Sat(xmlFile);

                                dialogRef.dismiss();

                            }
                        }catch (Exception e){
                            Messages.MessageAlert(ActivityVenPainelDocInfo.this, getString(R.string.ven_recebe_conta), getString(R.string.ven_recebe_conta_message) );
                        }



                    }



                }
            };

            final Button btnEmitirFinalRef = btnEmitirAtualRef;
            btnEmitirFinalRef.setOnClickListener(emitirListener);


        }else{
            Messages.MessageAlert(this, getString(R.string.dialog_confirmacao), "Selecione a venda a ser corrigida e depois clique em 'Emitir'.");
        }
    }

	/**
	 * Builds a four-digit password pad. Each digit key appends to sSenha and stars the next box.
	 * The fourth star triggers the watcher, which checks the profile of the typed password. When
	 * that profile allows reversals, it runs the reversal or correction named by sAcao.
	 */
	public AlertDialog ShowDialogControleAcessos(final Context con,final String sAcao) {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			builder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else
			builder = new AlertDialog.Builder(con);
		
		View v = LayoutInflater.from(con).inflate(R.layout.password_input, null);

		builder.setCancelable(true);
		builder.setView(v);

		Button btn0 = (Button) v.findViewById(R.id.btnZero);
		Button btn1 = (Button) v.findViewById(R.id.btnUm);
		Button btn2 = (Button) v.findViewById(R.id.btnDois);
		Button btn3 = (Button) v.findViewById(R.id.btnTres);
		Button btn4 = (Button) v.findViewById(R.id.btnQuatro);
		Button btn5 = (Button) v.findViewById(R.id.btnCinco);
		Button btn6 = (Button) v.findViewById(R.id.btnSeis);
		Button btn7 = (Button) v.findViewById(R.id.btnSete);
		Button btn8 = (Button) v.findViewById(R.id.btnOito);
		Button btn9 = (Button) v.findViewById(R.id.btnNove);

		final TableRow row = (TableRow) findViewById(R.id.tableRowSenha);

		final TextView tvDigito1 = (TextView) v.findViewById(R.id.tvDigito1);
		final TextView tvDigito2 = (TextView) v.findViewById(R.id.tvDigito2);
		final TextView tvDigito3 = (TextView) v.findViewById(R.id.tvDigito3);
		final TextView tvDigito4 = (TextView) v.findViewById(R.id.tvDigito4);

		// All ten keys share this pattern: the digit is appended to sSenha and the box matching
		// the new length gets a star.
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSenha += "1";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSenha += "2";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSenha += "3";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSenha += "4";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSenha += "5";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSenha += "6";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sSenha += "7";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}

			}
		});

		btn8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sSenha += "8";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		btn9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sSenha += "9";
				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}

			}
		});

		btn0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sSenha += "0";

				if (sSenha.length() == 1) {
					tvDigito1.setText("*");
				}
				if (sSenha.length() == 2) {
					tvDigito2.setText("*");
				}
				if (sSenha.length() == 3) {
					tvDigito3.setText("*");
				}
				if (sSenha.length() == 4) {
					tvDigito4.setText("*");
				}
			}
		});

		AnimationUtils.loadAnimation(con, R.anim.shake);

		final TextView tvDigitoRef = tvDigito4;

		final AlertDialog dialog = builder.create();

		TextWatcher VerifySenhaAccess = new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// the fourth digit completes the password
				if (tvDigitoRef.getText().length() > 0) {
					// The watcher also fires when the fourth box is cleared below, but the length
					// is then 0 and nothing runs.
					try{
					// A disabled user gets a message, but the profile check below still runs.
					if (dbHelper.hasUserDisabled(sSenha)) {
						Messages.MessageAlert(con,"Usuário desativado",
							"Oops! Este usuário foi desativado mas não se preocupe! Acesse o seu ambiente WEB <Cloud>, verifique sua senha e tente novamente");
					} 
					
					Perfil perfil = dbHelper.getPerfilPermissao(sSenha);
					// The logged user is the default author, replaced by the password's user when
					// one is found.
					int iAuthUser = DBAdapter.USER_LOGGED.get_id(); 							 
					try{iAuthUser = dbHelper.getUser(sSenha).get_id();}catch(Exception e){}										

					// Cleared before the action runs, so later profile lookups from the actions
					// dialog start from an empty password.
					sSenha = "";
					if (perfil.get_perf_estorno() == 1) {
						
						dialog.dismiss();						
						// The action is chosen by substring of the upper-cased sAcao: "Estorno"
						// runs the reversal and "Corrigir" the correction.
						if(sAcao.toUpperCase().contains("ESTORNO")){
							cancelaRecibo(iAuthUser);
						}else if(sAcao.toUpperCase().contains("CORRIG")){														
							corrigeNotaFiscal();
						}

					} else {
						Toast.makeText(con,
								"Usuário sem permissão para realizar operação",
								Toast.LENGTH_LONG).show();
					}

					tvDigito1.setText("");
					tvDigito2.setText("");
					tvDigito3.setText("");
					tvDigitoRef.setText("");

					
					dialog.dismiss();
					
					}
					catch

					(Exception e) {
						// On any failure the password is cleared so the next attempt starts fresh;
						// the stars are not cleared here.
						sSenha = "";
					}
				}

			}

		};

		// The watcher sits on the fourth box, so it fires when the fourth digit is typed.
		tvDigitoRef.addTextChangedListener(VerifySenhaAccess);
		
		Utils.overrideFonts(con,v,Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));

		return dialog;
	}

	public void Show_Acessos(Context ctx, String sAcao) {
		AlertDialog dialog = ShowDialogControleAcessos(ctx,sAcao);
		dialog.show();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onBackPressed() {
		// The back key returns the same result as the up arrow.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("VendaStatus", sStatusActivity);
		setResult(RESULT_OK, returnIntent);
		super.onBackPressed();		
	}

	@Override
	public void finish() {	
		// Both the back key and the up arrow end here, returning RESULT_OK with the status that
		// was received.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("VendaStatus", sStatusActivity);
		setResult(RESULT_OK, returnIntent);		
		super.finish();			
	}
	

	@Override
	protected void onDestroy() {
		try {
			// Closes whichever adapter dbHelper holds at that moment.
			dbHelper.close();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	public void Show_ImpressaoConta(Context ctx, boolean bFiscal) {
		AlertDialog dialog = ShowDialogImpressaoConta(ctx, bFiscal);
		dialog.show();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * Builds the fiscal print dialog. The user picks e-mail, print or no print, and Confirm stores
	 * the choice in the static Printings.CFG_EMAIL_DOCFISCAL and CFG_IMPRIME_DOC. It then starts
	 * the NFCe status query or the SAT print.
	 */
	public AlertDialog ShowDialogImpressaoConta(final Context con, boolean bFiscal) {

		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			builder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else
			builder = new AlertDialog.Builder(con);
		
		View v = LayoutInflater.from(con).inflate(
				R.layout.ven_prn_choose, null);

		// The back key does not close it; only its buttons do.
		builder.setCancelable(false);
		builder.setView(v);

		((TextView) v.findViewById(R.id.tvtroco)).setVisibility(View.GONE);
		LinearLayout llrepique = (LinearLayout) v
				.findViewById(R.id.llrepique);
		// The tip section of the shared layout is hidden here, as is the change text above it.
		llrepique.setVisibility(View.GONE);

		final ImageButton imagebtnEmail = (ImageButton) v
				.findViewById(R.id.imageButtonEmail);
		final ImageButton imagebtnNImprimir = (ImageButton) v
				.findViewById(R.id.imageButtonNImprimir);
		final ImageButton imagebtnImprimir = (ImageButton) v
				.findViewById(R.id.imageButtonImprimir);
		final EditText edittextEmail_Label = (EditText) v
				.findViewById(R.id.edittextEmail_Label);
		edittextEmail_Label.setEnabled(false);
		edittextEmail_Label.setText(con
				.getString(R.string.ven_impressora_n_imprimir));
		// "Do not print" is the preselected choice.
		imagebtnNImprimir.setActivated(true);
		// desativa opcao exibir e-mail para nao fiscal
		if (!bFiscal) {
			// Non-fiscal calls hide the e-mail option and its label.
			imagebtnEmail.setVisibility(View.GONE);
			TextView tvEmail = (TextView) v.findViewById(R.id.tvEmail);
			tvEmail.setVisibility(View.GONE);
		}

		// The three buttons act as a radio group through the activated state; each click activates
		// one and deactivates the other two.
		imagebtnEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imagebtnEmail.setActivated(true);
				imagebtnNImprimir.setActivated(false);
				imagebtnImprimir.setActivated(false);
				edittextEmail_Label.setText("");
				edittextEmail_Label.setEnabled(true);
				edittextEmail_Label.setError(null);
			}
		});

		imagebtnNImprimir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imagebtnEmail.setActivated(false);
				imagebtnNImprimir.setActivated(true);
				imagebtnImprimir.setActivated(false);
				edittextEmail_Label.setText(con
						.getString(R.string.ven_impressora_n_imprimir));
				edittextEmail_Label.setEnabled(false);
				edittextEmail_Label.setError(null);
			}
		});

		imagebtnImprimir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imagebtnEmail.setActivated(false);
				imagebtnNImprimir.setActivated(false);
				imagebtnImprimir.setActivated(true);

				edittextEmail_Label.setText(con
						.getString(R.string.ven_impressora_imprimir));
				edittextEmail_Label.setEnabled(false);
				edittextEmail_Label.setError(null);
			}
		});

		final AlertDialog dialog = builder.create();

		Button btnConfirmar = (Button) v.findViewById(R.id.btnConfirmar);
		Button btnDesistir = (Button) v.findViewById(R.id.btnDesistir);

		btnConfirmar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The e-mail choice requires a valid address; an invalid one keeps the dialog open
				// with an error.
				if (imagebtnEmail.isActivated()) {
					if (!Utils.isValidEmail(edittextEmail_Label.getText()
							.toString())) {
						edittextEmail_Label
								.setError("Erro e-mail invalido");
						return;
					} else {
						Printings.CFG_EMAIL_DOCFISCAL = edittextEmail_Label
								.getText().toString();
						// Sending by e-mail turns printing off for the print routines, which read
						// this static flag.
						Printings.CFG_IMPRIME_DOC = false;
					}
				} else if (imagebtnImprimir.isActivated()) {
					edittextEmail_Label.setError(null);
					Printings.CFG_EMAIL_DOCFISCAL = "";
					Printings.CFG_IMPRIME_DOC = true;
				} else if (imagebtnNImprimir.isActivated()) {
					edittextEmail_Label.setError(null);
					Printings.CFG_EMAIL_DOCFISCAL = "";
					// Neither printed nor e-mailed; the status check and print path below still
					// run with printing turned off.
					Printings.CFG_IMPRIME_DOC = false;
				}

				try {
					// NFCe goes through the status query and then Show_ReimprimeNFCE; during
					// contingency a warning is shown first.
					if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {						
						if (Printings.dtTimeCtgExpires != null){
						Messages.MessageAlert(ActivityVenPainelDocInfo.this,"Contingência Ativa Sefaz",
								"Ops! Parece que a Sefaz está em manutenção. Tentaremos reemitir o documento e, caso não seja possível, aguarde alguns minutos antes de tentar novamente");
						new checarNFCeStatusTask().execute(sNumeroNF,sSerieNF,xmlFile);
						}
						else{
							new checarNFCeStatusTask().execute(sNumeroNF,sSerieNF,xmlFile);	
						}
						dialog.dismiss();
					} else if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
											
						// A split part prints from its own key; otherwise the whole sale's key is
						// used.
						if(iVendaAuxSplit_id > 0 && (sVendaAuxSplit_doc!=null)){														 
							Show_Reimprime_Sat(sVendaAuxSplit_doc);
							}else
							Show_Reimprime_Sat(xmlFile);
						
						dialog.dismiss();
																														
						}

					// Without SAT or NFCe the dialog stays open and the sale is not marked for
					// sync.
					if (!(DBAdapter.CONFIGS.get_cfg_sat() == 1 || DBAdapter.CONFIGS.get_cfg_nfce() == 1))
						return;

				} catch (Exception e) {
					Messages.MessageAlert(con,
							getString(R.string.ven_recebe_conta),
							getString(R.string.ven_recebe_conta_message));
					return;
				}

				// marca a venda para nova sincronizacao
				try {
					// Received fiscal sales are marked for sync again once the print has been
					// started.
					dbHelper.execSQLCRUD("update venda set vend_sinc = 0 where vend_status ='R' and _id = "+iVenda_id);
				} catch (Exception e) {
					
				}
								
			}
		});
		btnDesistir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		return dialog;

	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
		// Restores the default of printing fiscal documents, since the print dialog may have
		// turned this static flag off.
		Printings.CFG_IMPRIME_DOC = true;
		} catch (Exception e) {

		}
		try {
			// The split state ends when this screen leaves the foreground.
			Printings.hasSplit = false;
			} catch (Exception e) {
		
			}		
	}

	@Override
	protected void onResume() {
		super.onResume();				
		// Sets a static flag of ActivityVenPainelDoc every time this screen comes back to the
		// foreground.
		ActivityVenPainelDoc.bPanelDocFilterActive = true;
	}	

    /**
     * Builds, without showing, the dialog for the consumer document and address. An
     * eight-character postal code starts a lookup that fills the address fields. Confirm trims the
     * fields, enforces the full-address rule, and refuses the store's own document and invalid
     * ones. For a valid document it saves it with an address JSON on the sale and copies it into
     * the correction dialog.
     */
    public AlertDialog showCustomerDetails(Context con, final String sCNPJ) {


        AlertDialog.Builder alerta = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)

        {
            alerta = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));


        } else {
            alerta = new AlertDialog.Builder(con);

        }


        LayoutInflater li = LayoutInflater.from(con);

        final View view = li.inflate(R.layout.editdlg_ven_identificacao_cliente_novo, null);
        alerta.setCancelable(false);
        alerta.setView(view);
        // A separate adapter, opened and closed inside this method, is used only to read the
        // document for the prefill.
        final DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        final EditText etCPF_CNPJ = view.findViewById(R.id.editTextvend_id_cpf_cnpj);
        final EditText etNome = view.findViewById(R.id.etNome);
        final EditText etCEP = view.findViewById(R.id.etCEP);
        final ProgressBar pbarCEP = view.findViewById(R.id.progressBarCEP);

        final EditText etEnd = view.findViewById(R.id.etEndereco);
        final EditText etEndNumero = view.findViewById(R.id.etEndNumero);
        final EditText etCidade = view.findViewById(R.id.etCidade);
        final EditText etUF = view.findViewById(R.id.etUF);

        final EditText etBairro = view.findViewById(R.id.etBairro);
        // The prefill comes from getVendaIdentificacaoCliente for the active module, not from
        // iVenda_id.
        final Cursor mCursor = mDB.getVendaIdentificacaoCliente(ActivityMain.moduloativo);

        if (mCursor.moveToFirst()) {
            String sCPF_CNPJ = mCursor.getString(mCursor.getColumnIndexOrThrow("vend_CPF_CNPJ"));
            etCPF_CNPJ.setText(sCPF_CNPJ);
        }
        mCursor.close();
        mDB.close();
        final EditText etDocFinal = etCPF_CNPJ;


        etDocFinal.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Once the document has 8 characters or more, errors on the address fields are
                // cleared.
                if (etCPF_CNPJ.getText().toString().length() >= 8) {

                    etNome.setError(null);
                    etCEP.setError(null);
                    etEnd.setError(null);
                    etEndNumero.setError(null);
                    etCidade.setError(null);
                    etUF.setError(null);
                    etBairro.setError(null);
                }


            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }

            @Override
            public void afterTextChanged(Editable arg0) {


            }


        });


        final EditText etCepFinal = etCEP;
        TextWatcher twCepFinal = new TextWatcher() {

            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }


            public void afterTextChanged(Editable s) {

                // Exactly 8 characters start a lookup, e.g. "12345678"; typing a ninth character
                // does not start another.
                if (etCepFinal.getText().toString().length() == 8) {
                    // Created on the UI thread, so the result posted through it runs there.
                    Handler handler = new Handler();

                    pbarCEP.setVisibility(View.VISIBLE);

                    // Looks up the address of the postal code and fills the address fields
                    final Thread t = new Thread(new Runnable() {
                        public void run() {
                            try {

                                // The worker gets a Looper only if it has none.
                                if (Looper.myLooper() == null) {
                                    Looper.prepare();
                                }



                                // The postal code and the store id are sent to the
                                // "localidade/endereco/" route, and the JSON answer replaces
                                // jsonCep.
                                String sJson = WebServiceJsonREST_API.getJSONFromAPI("localidade/endereco/", etCepFinal.getText().toString(),
                                        DBAdapter.CONFIGS.get_cfg_loja_id());
                                jsonCep = new JSONObject(sJson);
                                jsonCep.optString("errorMessage");


                            } catch (Exception e) {
                                // On failure jsonCep keeps its previous value, which the UI step
                                // below then uses.
                                Log.e("CEP Search error ", "" + e.getMessage());


                            }
                            // Back on the UI thread the progress bar is hidden. Street, district,
                            // city and state are each copied, upper-cased and without accents,
                            // only when longer than one character.
                            handler.post(new Runnable() {
                                public void run() {
                            pbarCEP.setVisibility(View.INVISIBLE);

                    try {
                        // Runs on the UI thread once the lookup thread has finished, so the
                        // keystroke handler returns without waiting for the request.

                        if (jsonCep == null) {
                            return;
                        }

                        if (jsonCep.optString("street").toUpperCase().length() > 1) {
                            etEnd.setText(Utils.removeAccents(jsonCep.optString("street").toUpperCase()));
                        }
                        if (jsonCep.optString("district").toUpperCase().length() > 1) {
                            etBairro.setText(Utils.removeAccents(jsonCep.optString("district").toUpperCase()));
                        }
                        if (jsonCep.optString("city").toUpperCase().length() > 1) {
                            etCidade.setText(Utils.removeAccents(jsonCep.optString("city").toUpperCase()));
                        }
                        if (jsonCep.optString("state").toUpperCase().length() > 1) {
                            etUF.setText(Utils.removeAccents(jsonCep.optString("state").toUpperCase()));
                        }


                        try {

                            if (jsonCep.optString("street").toUpperCase().length() > 1) {
                                // Focus moves to the house number when a street was found.
                                etEndNumero.requestFocus();
                            }
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                                }
                            });
                        }
                    });
                    t.start();


                }
            }
        };
        final EditText etCepConfirm = etCepFinal;
        etCepConfirm.addTextChangedListener(twCepFinal);
        final Button btnObtemVenda = view.findViewById(R.id.buttonObterCPJ_CNPJVenda);
        final Button btnConfirma = view.findViewById(R.id.buttonConfirma);
        final Button btnCancela = view.findViewById(R.id.buttonCancel);


        Typeface tfRoboto = Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        Utils.overrideFonts(con, view, tfRoboto);


        final AlertDialog alertDialog = alerta.create();

        btnObtemVenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the document the caller passed in into this dialog's document field.
                etDocFinal.setText(sCNPJ);
            }
        });


        final AlertDialog dialogForConfirm = alertDialog;

        btnConfirma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Leading and trailing spaces and line feeds are removed from every field
                    // before any check.
                    etEnd.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etEnd.getText().toString()));
                    etCepConfirm.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etCepConfirm.getText().toString()));
                    etNome.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etNome.getText().toString()));
                    etBairro.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etBairro.getText().toString()));
                    etCidade.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etCidade.getText().toString()));
                    etEndNumero.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etEndNumero.getText().toString()));
                    etUF.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etUF.getText().toString()));


                } catch (Exception e) { // set fields correctly without spaces and \n

                }
                try {
                    // When ActivityVen.dValorTotal is at or above the configured limit and the
                    // store's state contains "SP", every address field is required, including name
                    // and number.
                    if (ActivityVen.dValorTotal >= (DBAdapter.CONFIGS.get_cfg_valor_max_sem_id()) && DBAdapter.CONFIGS.get_cfg_end_uf().contains("SP")) {
                        // require document and address


                        String endereco = etEnd.getText().toString();
                        String cep = etCepConfirm.getText().toString();
                        String nome = etNome.getText().toString();
                        String bairro = etBairro.getText().toString();
                        String cidade = etCidade.getText().toString();
                        String endNumero = etEndNumero.getText().toString();
                        String uf = etUF.getText().toString();


                        if (endereco.length() == 0 || cep.length() == 0 || nome.length() == 0 ||

                                bairro.length() == 0 || cidade.length() == 0 || endNumero.length() == 0 ||
                                uf.length() == 0) {


                            Utils.customToast("Para este valor de venda é obrigótorio preencher TODOS os dados do cliente , incluindo nome e endereço", ActivityVenPainelDocInfo.this, true);


                            return;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ShowDialogIdentificacaoClienteNovo", "ShowDialogIdentificacaoClienteNovo:" + e.getMessage());

                }


                Configuracao config = new Configuracao();
                config = DBAdapter.CONFIGS;

                // The typed document is compared with the store CNPJ stripped to digits, and an
                // equal one is refused. A 14-character document gets the CNPJ message; any other
                // length gets the CPF message.
                if (config.get_cfg_cnpj().replaceAll("[^0-9]", "").equals(etDocFinal.getText().toString())) {
                    AlertDialog.Builder alerta = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)

                    {
                        alerta = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));


                    } else {
                        alerta = new AlertDialog.Builder(con);

                    }


                    alerta.setTitle("Dados inválidos!");
                    if (etDocFinal.getText().toString().length() == 14) {//CNPJ

                        alerta.setMessage("O CNPJ informado não pode ser igual ao do estabelecimento");
                    } else {
                        alerta.setMessage("O CPF informado não pode ser igual ao do estabelecimento");
                    }

                    alerta.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {


                        }
                    });
                    alerta.create();
                    alerta.show();

                } else if (!Utils.Valida_CPF_CNPJ(etDocFinal.getText().toString())) {

                    // An invalid document keeps the dialog open and is still copied into the
                    // correction dialog's field.
                    etDocFinal.setError("CPF ou CNPJ inválido");
                    try {
                        etIdenticaConsumidor.setText(etDocFinal.getText().toString());

                    } catch (Exception e) {
                    }

                } else {
                    etDocFinal.setError(null);
                    String customerMedatadaDetailsJson = "";
                    try {
                        // Fields are filled again from the lookup. If no lookup ran, jsonCep is
                        // null and the catch leaves the address JSON empty, but the document is
                        // still saved.
                        if (jsonCep.optString("street").toUpperCase().length() > 1) {
                            etEnd.setText(Utils.removeAccents(jsonCep.optString("street").toUpperCase()));
                        }
                        if (jsonCep.optString("district").toUpperCase().length() > 1) {
                            etBairro.setText(Utils.removeAccents(jsonCep.optString("district").toUpperCase()));
                        }
                        if (jsonCep.optString("city").toUpperCase().length() > 1) {
                            etCidade.setText(Utils.removeAccents(jsonCep.optString("city").toUpperCase()));
                        }
                        if (jsonCep.optString("state").toUpperCase().length() > 1) {
                            etUF.setText(Utils.removeAccents(jsonCep.optString("state").toUpperCase()));
                        }

                        // The address JSON is built only when the lookup returned a city code
                        // above 1.
                        if (jsonCep.optInt("codCity") > 1) {
                            JSONObject joCustomerDetails = new JSONObject();

                            joCustomerDetails.put("customerName", Utils.removeAccents(etNome.getText().toString()));
                            joCustomerDetails.put("street", Utils.removeLeadingAndTrailingSpaces(Utils.removeAccents(etEnd.getText().toString())));

                            joCustomerDetails.put("district", Utils.removeLeadingAndTrailingSpaces(Utils.removeAccents(etBairro.getText().toString())));
                            joCustomerDetails.put("city", Utils.removeAccents(etCidade.getText().toString()));

                            joCustomerDetails.put("state", Utils.removeAccents(etUF.getText().toString()));
                            joCustomerDetails.put("codCity", "" + jsonCep.optInt("codCity"));
                            // "0" is prefixed to the house number, e.g. "45" becomes "045" and an
                            // empty number becomes "0".
                            joCustomerDetails.put("houseNumber", Utils.removeAccents("0" + etEndNumero.getText().toString()));
                            // The postal code stored comes from the lookup answer, not from the
                            // field.
                            joCustomerDetails.put("zip", jsonCep.optString("zip"));
                            customerMedatadaDetailsJson = joCustomerDetails.toString();
                        } else {
                            Utils.createLogFile("Dados do consumidor nao foram inseridos corretamente");
                        }
                    } catch (Exception e) {
                        // Any failure while building the JSON saves an empty address.
                        customerMedatadaDetailsJson = "";
                    }


                    // The document written is the one confirmed in this dialog; etIdenticaConsumidor
                    // is set to the same value right after this update.
                    try {
                        // single quotes are doubled so that typed text cannot break the statement
                        dbHelper.execSQLCRUD("update venda set vend_CPF_CNPJ='"
                                + etDocFinal.getText().toString().replace("'", "''")
                                + "', vend_doc_costumer_details = '" + customerMedatadaDetailsJson.replace("'", "''")
                                + "' where _id =" + iVenda_id);

                    } catch (Exception e) {
                    }


                    try {
                        // Keeps the correction dialog's document in step with the value just
                        // saved.
                        etIdenticaConsumidor.setText(etDocFinal.getText().toString());
                    } catch (Exception e) {
                    }

                    // Of Confirm's outcomes, only a valid document closes the dialog.
                    dialogForConfirm.dismiss();
                }
            }
        });

        final AlertDialog dialogForCancel = dialogForConfirm;
        btnCancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogForCancel.dismiss();
            }
        });
        return dialogForCancel;
    }

    // Resets the stored document key of the sale when it does not contain the sale's invoice number
    public void fixVauxDocMismatch(int idVenda) {
        // Acts only on this sale. Keys longer than 40 characters that do not contain "0" followed
        // by the note number are reset to '0'. Example: for note 123, a key containing "0123" is
        // kept and one without it is reset. Keys of 40 characters or fewer, and null keys, are
        // left alone.
        String sql = "update venda_aux set vaux_doc = '0' where " +
                "venda_aux.vaux_vend_id in  (select venda._id from venda " +
                "  join venda_aux on venda_aux.vaux_vend_id = venda._id  " +
                " where venda_aux.vaux_doc not null and   " +
                "  length(venda_aux.vaux_doc)>40 and   " +
                "  venda_aux.vaux_doc not like '%'||'0'||venda.vend_nu_nf||'%' and " +
                "  venda._id = " + idVenda + " )";
        dbHelper.execSQLCRUD(sql);

    }

    /**
     * For NFCe only, checks the first venda_aux row of the sale that has a non-empty event log.
     * When Utils.isResponseFrameworkMobileWebServiceFailed judges that log a failed service
     * response, the key is reset to '0', the row set to not emitted and a note appended to the
     * log.
     */
    public void fixWebServiceDocStatus(int vendaAtual) {


        if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
            // Only rows with a non-empty log are read, and only the first one returned is checked.
            String sql = " select venda_aux._id, vaux_log_eventos from venda_aux where vaux_log_eventos <>'' and vaux_vend_id =  " + vendaAtual;
            Cursor mCursor = dbHelper.execSQLQuery(sql);
            if (mCursor != null) {
                if (mCursor.moveToFirst()) {
                    long vauxDocID = mCursor.getLong(mCursor.getColumnIndexOrThrow("_id"));
                    String logEventos = mCursor.getString(mCursor.getColumnIndexOrThrow("vaux_log_eventos"));

                    boolean hasLog = Utils.isResponseFrameworkMobileWebServiceFailed(logEventos);
                    if (hasLog) {
                        Utils.createLogFile("Realizando correcao automatica do status da Nota...");
                        // x'0a' puts a line break in front of the appended note.
                        dbHelper.execSQLCRUD("update venda_aux set  vaux_doc = '0' , vaux_emitido == 0 , vaux_log_eventos = vaux_log_eventos   || x'0a'||  '  Corrigida status e chave automaticamente' where venda_aux._id =  "
                                + vauxDocID);

                    }

                }
            }
            mCursor.close();

        }


    }

    /**
     * Background task that prints receipts on the selected printer brand
     * and shows an alert when printing fails.
     */
    class PrintTask extends AsyncTask<Object, Void, Void> {

        /**
         * Created with the task, so each execution has its own progress dialog.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVenPainelDocInfo.this);
        String sMarcaPrn = "";
        Exception excTellevia;
        Exception excPrnUranoCis;
        Exception excGeneric;
        Context ctx;
        /**
         * Replaced in doInBackground from the paper size text.
         */
        Printings.RollSize paperSize = Printings.RollSize.Size72MM;

        protected void onPreExecute(){
            super.onPreExecute();
            customPd.setTitle(" Reimpressão de comprovantes ");
            customPd.setMessage(" Aguarde a reimpressão de comprovantes das Últimas vendas ");
            customPd.show();
        }

        /**
         * Parameters by position: 0 address, 1 port, 2 brand, 3 header, 4 text, 5 footer, 6
         * drawer, 7 cut, 8 context, 9 paper size text, 10 eco flag. Both callers in Show_Reimprime
         * pass them in this order.
         */
        protected Void doInBackground(Object... params) {
            String sIp = (String) params[0];
            String sPort = (String) params[1];
            String sMarca = (String) params[2];
            String sCabecalho = (String) params[3];
            String sTexto = (String) params[4];
            String sRodape = (String) params[5];
            boolean hasGaveta = (Boolean) params[6];
            boolean hasCorte = (Boolean) params[7];
            ctx = (Context) params[8];
            // "48" selects the 48 mm roll; any other text, including null or a failed cast, keeps
            // 72 mm.
            String sPaperSize = "72";
            try{
                sPaperSize = (String) params[9];
            }catch(Exception e){ }

            if("48".equals(sPaperSize)){
                paperSize = Printings.RollSize.Size48MM;
            }else{
                paperSize = Printings.RollSize.Size72MM;
            }

            boolean hasModoEco = (Boolean) params[10];

            // Stored in a field so onPostExecute can pick the alert by brand.
            sMarcaPrn = sMarca;
            if(sMarca.contains("TELLEVIA")){
                // The exception is stored by driver family: TELLEVIA, PRINOLIA, DATECS and PORTABLE
                // write excTellevia; URANO and CIS write excPrnUranoCis; every other brand writes
                // excGeneric.
                excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("PRINOLIA")){
                excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("DATECS")) {
                excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("PORTABLE")) {
                excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("URANO")){
                excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("CIS")){
                excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("MODO TEXTO")){
                excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("BIXOLON")){
                excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.equals("RIPAC BUILT-IN")) {
                excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("ALVONIA")){
                // ALVONIA and INGENICO, and the branches below them, call drivers that take no port
                // argument.
                excGeneric = Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("INGENICO")){
                excGeneric = Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("CLOVER")){
                excGeneric = Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("NEWLAND")){
                if(Utils.isNewlandTerminal()) {
                    excGeneric = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }else{
                    excGeneric = Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }
            }else if(sMarcaPrn.contains("SK210")){
                excGeneric = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("GPOS720")){
                excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("TSG810")){
                excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            }else if(sMarcaPrn.contains("MODO GRAFICO")){
                excGeneric = Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }else if(sMarcaPrn.contains("SUNMI")){
                excGeneric = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }else if(sMarcaPrn.contains("POSTECH")){
                excGeneric = Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }else if(sMarcaPrn.contains("K2 BUILT-IN")){
                excGeneric = Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }else if(sMarcaPrn.contains("ALTANIA")){
                excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }else if(sMarcaPrn.contains("POSITIVO")){
                excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }
            else if(sMarcaPrn.contains("GTOUCH")){
                excGeneric = Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            // The alert matching uses a narrower set than the dispatch above. TELLEVIA, DATECS,
            // URANO, CIS, MODO TEXTO, BIXOLON and RIPAC BUILT-IN must match exactly. Brands not
            // listed here report no error even when their driver returned one.
            if(sMarcaPrn.equals("TELLEVIA")){
                if(excTellevia != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excTellevia.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("DATECS")){
                if(excTellevia != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excTellevia.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("URANO")){
                if(excPrnUranoCis != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excPrnUranoCis.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("CIS")){
                if(excPrnUranoCis != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excPrnUranoCis.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("MODO TEXTO")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("BIXOLON")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("RIPAC BUILT-IN")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.contains("BELVINO")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.contains("ALVONIA")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.contains("MODO GRAFICO")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.contains("SUNMI")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.contains("ALTANIA")){
                if(excGeneric != null){
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() +"\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }

        }
    }

	/**
	 * Reprints the SAT receipt for sale iVenda_id from a CFe XML file in external storage.
	 */
    //-----------------------------------------------------------------------------------------

    /**
     * Background task that reprints the SAT fiscal receipt on the selected printer brand,
     * then reports any printing error and, for one specific company, resets the sale sync flag.
     */
    class PrintSatTask extends AsyncTask<Object, Void, Void> {
        String sMarcaPrn = "";
        Exception excGeneric;
        Exception excPrnUranoCis;
        Context ctx;
        Printings.RollSize paperSize = Printings.RollSize.Size72MM;
        /**
         * Created with the task, so each execution shows its own progress dialog.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVenPainelDocInfo.this);

        protected void onPreExecute() {    // *** PRE EXECUTE *** //
            super.onPreExecute();

            customPd.setTitle(" Reimpressão de comprovantes ");
            customPd.setMessage(" Aguarde a reimpressão de comprovantes das Últimas vendas ");
            customPd.show();
        }

        /**
         * Parameters by position: 0 address, 1 port, 2 brand, 3 document key, 4 drawer, 5 cut, 6
         * context, 7 paper size text, 8 eco flag.
         */
        protected Void doInBackground(Object... userdata) {

            String sIp = (String) userdata[0];
            String sPort = (String) userdata[1];
            String sMarca = (String) userdata[2];
            String sXmlFile = (String) userdata[3];
            boolean hasGaveta = (Boolean) userdata[4];
            boolean hasCorte = (Boolean) userdata[5];
            ctx = (Context) userdata[6];

            // Paper width is optional; defaults to 72 mm
            String sPaperSize = "72";
            try {
                sPaperSize = (String) userdata[7];
            } catch (Exception ignored) {
            }

            if ("48".equals(sPaperSize)) {
                paperSize = Printings.RollSize.Size48MM;
            } else {
                paperSize = Printings.RollSize.Size72MM;
            }

            // The XML is looked for at the external storage root as "CFe" followed by the key and
            // ".xml", with no separator, e.g. key K gives ".../CFeK.xml".
            File xmlFile = new File(Environment.getExternalStorageDirectory() + File.separator + "CFe" + sXmlFile + ".xml");

            boolean hasModoEco = (Boolean) userdata[8];

            sMarcaPrn = sMarca;

            try {
                // Reloads the sale into the static Printings.nfce_temp, although the print
                // routines below are given the XML file.
                Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);

                try {
                    // A surcharge may not reach the sale total; cap it just below
                    if (Printings.nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")) {
                        double dvalorTotal = Utils.roundTwoDecimals(Printings.nfce_temp.get_nfce_vl_total());
                        double dvalorAcrescimo = Double.parseDouble(Printings.nfce_temp.get_nfce_valor_desc_acresc());
                        if (dvalorAcrescimo >= dvalorTotal) {
                            Printings.nfce_temp.set_nfce_valor_desc_acresc(String.format(Locale.ENGLISH, "%.2f", (dvalorTotal - 0.01)));
                            Printings.nfce_temp.set_nfce_obs_adicional(" Vl taxa ajustado ao max permitido");
                            Utils.createLogFile("Acrescimo ajustado ao limite permitido");
                        } else {
                            Printings.nfce_temp.set_nfce_obs_adicional("");
                        }
                    }
                } catch (Exception e) {
                }

                // Branch order matters. Checks that use contains match brand names by substring,
                // and the first match wins. For example, any name containing "TELLEVIA" is handled
                // here. A brand that matches no branch prints nothing and sets no error.
                if (sMarcaPrn.contains("TELLEVIA")) {
                    excGeneric = Printings.PrintSatTellevia(xmlFile, sMarcaPrn, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("PRINOLIA")) {
                    excGeneric = Printings.PrintSatPrinolia(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("DATECS")) {
                    // Two brands only show a toast and print nothing.
                    Toast.makeText(ctx, "Não implementada para esta impressora", Toast.LENGTH_LONG).show();
                } else if (sMarcaPrn.contains("PORTABLE")) {
                    Toast.makeText(ctx, "Não implementada para esta impressora", Toast.LENGTH_LONG).show();
                } else if (sMarcaPrn.equals("URANO")) {
                    excPrnUranoCis = Printings.PrintSatUranoCis(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("CIS")) {
                    excPrnUranoCis = Printings.PrintSatUranoCis(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("MODO TEXTO")) {
                    excGeneric = Printings.PrintSatGeneric(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("BIXOLON")) {
                    excGeneric = Printings.PrintSatGeneric(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
                    excGeneric = Printings.PrintSatGeneric(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("ALVONIA")) {
                    excGeneric = Printings.PrintSatGPOS(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("INGENICO")) {
                    excGeneric = Printings.PrintSatA8(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("CLOVER")) {
                    excGeneric = Printings.PrintSatClover(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("NEWLAND")) {
                    if (Utils.isNewlandTerminal()) {
                        excGeneric = Printings.PrintSatNewland(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                    } else {
                        excGeneric = Printings.PrintSatNewlandN950(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                    }
                } else if (sMarcaPrn.contains("SK210")) {
                    excGeneric = Printings.PrintSatSk210(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("GPOS720")) {
                    excGeneric = Printings.PrintSatGpos720(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("TSG810")) {
                    excGeneric = Printings.PrintSatGpos720(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("MODO GRAFICO")) {
                    excGeneric = Printings.PrintSatImage(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("SUNMI")) {
                    excGeneric = Printings.PrintSatSunMiMini(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("POSTECH")) {
                    excGeneric = Printings.PrintSatPostech(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("K2 BUILT-IN")) {
                    excGeneric = Printings.PrintSatSunMiK2(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("ALTANIA")) {
                    excGeneric = Printings.PrintSatAltaniaM8(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("POSITIVO")) {
                    excGeneric = Printings.PrintSatAltaniaM8(xmlFile, sIp, sPort, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                }

            } catch (Exception e) {
                // A failure anywhere, including while loading the sale, is kept for onPostExecute.
                excGeneric = e;
            }
            return null;
        }

        /**
         * Only the brands listed below show an error dialog. The check here uses exact matches for
         * TELLEVIA, URANO, CIS, MODO TEXTO, BIXOLON and RIPAC BUILT-IN, while the print dispatch
         * used the same kind of match for some of these. Any other brand ends silently, even when
         * excGeneric was set by a failed sale load.
         */
        protected void onPostExecute(Void result) {  // *** POST EXECUTE *** //
            super.onPostExecute(result);
            customPd.dismiss();

            if (sMarcaPrn.equals("TELLEVIA") || sMarcaPrn.equals("EPSON") || sMarcaPrn.equals("DATECS")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.equals("URANO")) {
                if (excPrnUranoCis != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.equals("CIS")) {
                if (excPrnUranoCis != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.equals("MODO TEXTO")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.equals("BIXOLON")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.contains("BELVINO")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.contains("ALVONIA")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.contains("MODO GRAFICO")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.contains("SUNMI")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } else if (sMarcaPrn.contains("ALTANIA")) {
                if (excGeneric != null)
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            }

            // SetVendaSinc is called with zeros after the reprint only when the configured company
            // id is 462.
            if (DBAdapter.CONFIGS.get_cfg_empresa_id() == 462) {
                dbHelper.SetVendaSinc(iVenda_id, 0, 0, "");
            }
        }
    }

    /**
     * Reprints the saved NFCe XML of the loaded sale on the cash printer. It reads xmlFile,
     * sNumeroNF and sSerieNF from the activity and reloads the sale into Printings.nfce_temp with
     * the surcharge cap. It reports success or failure in an alert, and the sale's sync state is
     * reset in either case.
     */
    class PrintNfceTask extends AsyncTask<Object, Void, Void> {
        Exception exc;
        String sMarcaPrn="";
        Context ctx = ActivityVenPainelDocInfo.this;
        RollSize paperSize = RollSize.Size72MM;
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVenPainelDocInfo.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Reimpressão de comprovantes ");
            customPd.setMessage(" Aguarde a reimpressão de comprovantes das Últimas vendas ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Object... params) {
            String sIp = (String) params[0];
            String sPort = (String) params[1];
            String sMarca = (String) params[2];
            String sOther = (String) params[3];
            boolean hasGaveta = (Boolean) params[4];
            boolean hasCorte = (Boolean) params[5];
            ctx = (Context) params[6];
            paperSize = RollSize.Size72MM;
            try {
                // Position 7 holds the RollSize; a value of another type falls back to 72 mm.
                paperSize = (RollSize) params[7];
            } catch (Exception ee2){
                paperSize = RollSize.Size72MM;
            }

            boolean hasMarcaStar = (Boolean) params[8];
            sMarcaPrn = sMarca;

            try {
                // Loaded for the print routines, which read the static header as well as the XML.
                Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);
                try {
                    if(Printings.nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")){
                        double dvalorTotal = Utils.roundTwoDecimals(Printings.nfce_temp.get_nfce_vl_total());
                        double dvalorAcrescimo = Double.parseDouble(Printings.nfce_temp.get_nfce_valor_desc_acresc());
                        if (dvalorAcrescimo>= dvalorTotal){
                            Printings.nfce_temp.set_nfce_valor_desc_acresc(
                                    String.format(Locale.ENGLISH, "%.2f", dvalorTotal-0.01));
                            Printings.nfce_temp.set_nfce_obs_adicional(" Vl taxa ajustado ao max permitido");
                            Utils.createLogFile("Acrescimo ajustado ao limite permitido");
                        } else {
                            Printings.nfce_temp.set_nfce_obs_adicional("");
                        }
                    }
                } catch (Exception ee2){

                }
                // Order matters: most branches match by substring, so the first one that matches
                // wins. "DATECS" is routed to the TELLEVIA routine and "TELLEVIA" to the generic one.
                // A brand matching no branch leaves exc null, so it is reported as a successful
                // reprint.
                if (sMarca.contains("TELLEVIA")){
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.contains("DATECS")){
                    exc = Printings.ReimprimeDARUMANFCe(sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx);
                }else if (sMarca.contains("MODO TEXTO")){
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.equals("URANO")){
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.equals("CIS")){
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.contains("BIXOLON")) {
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);

                }else if (sMarca.contains("RIPAC BUILT-IN")) {
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.contains("EPSON")) {
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.contains("PRINOLIA")) {
                    exc = Printings.ReimprimeGENERICNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.equals("MODO GRAFICO")) {
                    // imprime via bitmap
                    exc = Printings.ReimprimeImageNFCe(xmlFile, sIp, sPort, sMarca,
                            sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }else if (sMarca.toUpperCase().contains("ALVONIA")) {
                    exc = Printings.ReimprimeGPOSNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if(sMarca.toUpperCase().contains("INGENICO")) {
                    exc = Printings.ReimprimeA8NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.toUpperCase().contains("CLOVER")) {
                    exc = Printings.ReimprimeCloverNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                }else if (sMarca.toUpperCase().contains("NEWLAND")) {
                    if (Utils.isNewlandTerminal()){
                        exc = Printings.ReimprimeNewlandNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);
                    } else {
                        exc = Printings.ReimprimeNewlandN950NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);

                    }
                }else if (sMarca.toUpperCase().contains("SK210")) {
                    exc = Printings.ReimprimeSk210NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);

                } else if (sMarca.toUpperCase().contains("GPOS720")) {
                    exc = Printings.ReimprimeGpos720NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);

                }else if (sMarca.toUpperCase().contains("TSG810")) {
                    exc = Printings.ReimprimeGpos720NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, true);

                }else if (sMarca.contains("SUNMI")) {
                    exc = Printings.ReimprimeSumMiMiniNFCe(xmlFile, sIp, sPort, sMarca,sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }else if (sMarca.contains("POSTECH")) {
                    exc = Printings.ReimprimePostechNFCe(xmlFile, sIp, sPort, sMarca,sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }else if (sMarca.contains("K2 BUILT-IN")) {
                    exc = Printings.ReimprimeSunMiK2NFCe(xmlFile, sIp, sPort, sMarca,sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }else if   (sMarca.contains("ALTANIA")) {
                    exc = Printings.ReimprimeAltaniaM8NFCe(xmlFile, sIp, sPort, sMarca,sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }else if   (sMarca.contains("POSITIVO")) {
                    exc = Printings.ReimprimeAltaniaM8NFCe(xmlFile, sIp, sPort, sMarca,sNumeroNF, sSerieNF, hasGaveta, hasCorte, ctx, paperSize,true);
                }

            } catch (Exception e) {
                exc = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            customPd.dismiss();

            // Success is reported when no exception was recorded, which includes a brand that
            // matched no branch.
            if (exc == null)
                Messages.MessageAlert (ActivityVenPainelDocInfo.this, "Reimpressão de Notas Fiscais", "Nota Fiscal reimpressa com sucesso ",1);
            else
                Messages.MessageAlert (ActivityVenPainelDocInfo.this, "Reimpressão de Notas Fiscais", "Erro ao reimprimir/validar notas fiscais  \nMensagem de erro: " + exc.toString()+
                        "\n 1. Verifique se há conexão com Internet"+
                        "\n 2. Verifique se a impressora está ligado e com papel" );

            // Runs after either alert.
            dbHelper.SetVendaSinc(iVenda_id,0,0,""); // zera problema de sincronizacao
        }
    }


    /**
     * Cancels the ticket order of the loaded sale through the ticket web service and reverses the
     * sale when that works. The order code comes from sTextoBufferIngresso, so getDocValues must
     * have found the ticket file. On failure the user is offered an administrative reversal that
     * skips the service.
     */
    class cancelIngressoTask extends AsyncTask<Void, Void, Void> {

        final CustomProgressDialog customPd = new CustomProgressDialog(ActivityVenPainelDocInfo.this);
        /**
         * Set when a cash printer row exists; a missing printer only adds an alert and does not
         * stop the cancellation.
         */
        boolean hasImpressora=false;
        Exception excCancelIngresso = null;
        String sVendaIngressoFileName="";
        String sErroRespostaServidor = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            customPd.setTitle(" Cancelamento de Ingressos emitidos ");
            customPd.setMessage(" Aguarde o cancelamento  de comprovantes  ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            RollSize paperSize = RollSize.Size48MM;
            Cursor c = dbHelper.fetchImpressoraCaixa();

            if (c.moveToFirst()) {
                String sName = c.getString(0);
                String sPorta = c.getString(c.getColumnIndexOrThrow("imp_port"));
                String sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
                int corte = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
                int gaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));

                int rollSize  = c.getInt(c.getColumnIndexOrThrow("imp_paper_size"));
                if (rollSize == 48) paperSize = RollSize.Size48MM;
                else paperSize = RollSize.Size72MM;

                hasImpressora = true;
            }

            // The buffer must have more than 10 characters and contain "orderCode"; otherwise the
            // failure path runs without calling the service.
            if ((sTextoBufferIngresso.length() > 10 )&&
                    ((sTextoBufferIngresso.contains("orderCode")))){
                String sINTEndPointHomologacao = "https://api.ingressos.example";
                String sINTEndPointProducao = "https://api.ingressos.example";
                String sEndPointUrlINT;
                // The environment setting "Homologação" selects the test endpoint; any other value
                // selects production.
                if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals("Homologação")) {
                    sEndPointUrlINT = sINTEndPointHomologacao;
                } else {
                    sEndPointUrlINT = sINTEndPointProducao;
                }

                String sJsonObject = sTextoBufferIngresso;
                Gson gson = new GsonBuilder()
                        .create();
                // Gson maps the buffer onto IngressoJ to get the order code.
                IngressoJ ingressoj = gson.fromJson(sJsonObject, IngressoJ.class);
                ingressoj.getTickets();
                String sOrderCode = ingressoj.getOrderCode();

                 // Cleared before the request, so a retry needs the screen to be loaded again.
                 sTextoBufferIngresso="";// zera buffer

                // The cancel path is appended to the base address, and the order code is sent with
                // the request.
                Response response_cancel_order = WebServiceRest.cancel_order(
                        sEndPointUrlINT + "/tablet-cloud/v1/cancel-order/", sOrderCode);

                // Default text used when the body cannot be read. It contains "Erro", so an
                // endpoint that cannot be reached counts as a failure.
                String sJsonObject1="Erro: Falha de conexão com endpoint. Verifique disponibilidade do endpoint e de conexão com Internet";
                try {
                    sJsonObject1 = response_cancel_order.body().string();
                } catch (Exception ignored){

                }

                // A body containing "erro", or both "bad" and "request", in any letter case,
                // counts as a failure. Example: "Bad Request" fails, while a body with none of
                // these words succeeds.
                if (sJsonObject1.toLowerCase().contains("erro")
                        ||(sJsonObject1.toLowerCase().contains("bad") && sJsonObject1.toLowerCase().contains("request"))) {
                    sErroRespostaServidor = "bad request";
                    Utils.createLogFile("Erro INT: " + sJsonObject1);
                    // The failure message includes the support contacts from the configuration and
                    // the raw answer.
                    excCancelIngresso = new Exception("Olá "+DBAdapter.USER_LOGGED.get_usua_nome()+
                            ",\nNotamos que ocorreu problema ao comunicar com estão  acontecendo alguns problemas ao emitir seus ingressos \n"+
                            "Recomendamos que entre em contato o mais breve possível com seu suporte para resolvê-los."+
                            "\n\nSuporte Técnico"+
                            "\nFone: "+DBAdapter.CONFIGS.get_cfg_oem_fone_suporte()+
                            "\nE-mail: "+DBAdapter.CONFIGS.get_cfg_oem_email()+
                            "\nDETALHES DO ERRO :\n "+ sJsonObject1);


                }

            } else { // ingresso nao encontrado no buffer
                Utils.createLogFile("Erro Cancel Ticket: Ticket nao encontrado . Internal Id "+String.valueOf(iVenda_id));
               excCancelIngresso = new Exception("Oops! Encontramos um erro ao realizar o cancelamento do Ingresso. \nIngresso não associado à venda realizada.");

            }


            return null;

        }
        @Override
        protected void onPostExecute(Void result) {

            customPd.dismiss();
            // Shown in addition to the result below, not instead of it.
            if (!hasImpressora)  Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Ingressos Emitidos", "Impressora não configurada ou desativada ");

            if (excCancelIngresso == null) {
                // This overload of Estorna_Venda is called without an author id.
                dbHelper.Estorna_Venda(iVenda_id, new java.util.Date());
                dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno",
                        "Estorno da Venda No."+String.valueOf(iVenda_id)+" concluída com sucesso.", 1);
            }else {

                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= 21) {
                    builder = new AlertDialog.Builder(new ContextThemeWrapper(ActivityVenPainelDocInfo.this,
                            android.R.style.Theme_DeviceDefault_Light_Dialog));
                } else {
                    builder = new AlertDialog.Builder(ActivityVenPainelDocInfo.this);
                }

                builder.setTitle("Cancelamento de Ingressos Emitidos");
                // On failure the user may reverse the sale locally without cancelling the tickets.
                builder.setMessage("Erro ao realizar cancelamento de Ingressos Emitidos. Deseja realizar o CANCELAMENTO ADMINISTRATIVO da venda ?\n");

                builder.setNegativeButton("Desistir", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });
                builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                         try {
                            int iVendaWK = iVenda_id;
                             dbHelper.Estorna_Venda(iVenda_id, new java.util.Date());
                             Utils.createLogFile("Cancel. Admin. Venda no."+ iVenda_id);
                             Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno",
                                     "Estorno da Venda No."+String.valueOf(iVenda_id)+" concluída com sucesso.", 1);

                            dbHelper.setCancelaUtilizacaoDevolucao(iVendaWK);

                         } catch (Exception e){
                            Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno",
                                    "Não foi possível estornar venda. Verifique" );
                        }
                    }
                } );
                sErroRespostaServidor="";
                AlertDialog alertb = builder.create();

                alertb.show();

            }

            super.onPostExecute(result);
        }

    }

    /**
     * Cancels a SAT fiscal coupon on the configured printer, then reverses the sale
     * and reports the outcome.
     */
    class cancelSatTask extends AsyncTask<Object, Void, Void> {
        String sIp = "";
        String sPort = "";
        String sMarca = "";
        int iGaveta = 0;
        int iCortar = 0;
        int iModoEco = 0;
        /**
         * The branches below pass fixed roll sizes; the configured size is not read in this task.
         */
        Printings.RollSize paperSize = Printings.RollSize.Size48MM;
        String sNumeroExtratoCFeSAT = "";
        boolean bEmitido = false;
        int iUserAuthCancel = 0;

        /**
         * Null on success; its message decides which result branch onPostExecute takes.
         */
        Exception exc = null;
        Context ctx = ActivityVenPainelDocInfo.this;
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVenPainelDocInfo.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Cancelamento de Cupom ");
            customPd.setMessage(" Aguarde a emissão de comprovantes  ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Object... params) {
            sNumeroExtratoCFeSAT = (String) params[0];
            // The emitted flag decides whether a failed cancellation still reverses the sale.
            bEmitido = (boolean) params[1];
            try {
                iUserAuthCancel = DBAdapter.USER_LOGGED.get_id();
                // Position 3 holds the author, while position 2 is the context; when position 3 is
                // missing, the logged user stays.
                iUserAuthCancel = (Integer) params[3];
            } catch (Exception e) {
            }
            Cursor c = dbHelper.fetchImpressoraCaixa();

            if (c.moveToFirst()) {
                sIp = c.getString(0);
                sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
                sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
                iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
                iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));
                iModoEco = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
                // onPostExecute reads the cancellation key from this pair, so it starts out
                // holding this sale id and an empty key.
                Printings.pNuExtratoCFECanc =  new Pair<Integer, String>(iVenda_id, "");
                // Matched on the upper-cased brand, some by equality and most by substring, and
                // the first match wins. No match leaves exc null, which reads as success.
                if (sMarca.toUpperCase().contains("TELLEVIA")){
                   exc = Printings.CancelaDARUMASAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, true);
                } else if (sMarca.toUpperCase().equals("URANO")){
                   exc =  Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("CIS")){
                   exc =  Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("PRINOLIA")){
                   exc =  Printings.CancelaBEMATECHSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().equals("MODO TEXTO")){
                   exc =  Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().equals("BIXOLON")){
                    exc =  Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().equals("RIPAC BUILT-IN")){
                    exc =  Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("ALVONIA")){
                    exc = Printings.CancelaGPOSSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("INGENICO")){
                    exc =  Printings.CancelaA8SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("CLOVER")){
                    exc =  Printings.CancelaCloverSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("NEWLAND")){
                    if (Utils.isNewlandTerminal()) {
                        exc =  Printings.CancelaNewlandSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                    } else {
                        exc =  Printings.CancelaNewlandN950SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                    }
                } else if (sMarca.toUpperCase().contains("SK210")){
                    exc =  Printings.CancelaSk210SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("GPOS720")){
                    exc =  Printings.CancelaGpos720SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("TSG810")){
                    exc =  Printings.CancelaGpos720SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("MODO GRAFICO")) {
                    // The graphic routine gets a fixed 48 mm roll, and the routines after it a
                    // fixed 72 mm roll.
                    exc =  Printings.CancelaImageSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size48MM, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("SUNMI")){
                    exc =  Printings.CancelaSunMiMiniSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size72MM, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("POSTECH")){
                    exc =  Printings.CancelaPostechSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size72MM, iModoEco == 1);
                }   else if (sMarca.toUpperCase().contains("K2 BUILT-IN")){
                    exc =  Printings.CancelaSunMiK2SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size72MM, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("ALTANIA")){
                    exc =  Printings.CancelaAltaniaM8SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size72MM, iModoEco == 1);
                } else if (sMarca.toUpperCase().contains("POSITIVO")){
                    exc =  Printings.CancelaAltaniaM8SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, Printings.RollSize.Size72MM, iModoEco == 1);
                }

            } else {
                // A missing cash printer is reported as an error; the sale is then reversed only
                // when its document was never emitted.
                exc = new Exception(" Impressora não configurada ou desativada ");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            int residual = iVenda_id;
            customPd.dismiss();
            // Several outcomes reverse the sale: no error, an error on a document never emitted,
            // an error saying the document is already cancelled, and a storage-extension error.
            // The last one also warns about the backup. Any other error only shows a message.
            if (exc == null) {
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
                dbHelper.Estorna_Venda(iVenda_id, new Date());
                dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno", "Estorno da Venda No." + String.valueOf(iVenda_id) + " concluída com sucesso.", 1);
                try {
                    // Passes "0.xml" to Utils.writeSendFileName for SAT after the reversal.
                    Utils.writeSendFileName(FileTipo.SAT, "0.xml");
                } catch (Exception ex){}
            } else if (exc != null && bEmitido == false ){
                // Reached when the cancellation failed but the document was never emitted, so the
                // sale is reversed anyway.
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
                dbHelper.Estorna_Venda(iVenda_id, new Date());
                dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno de Venda", "Estorno da Venda No." +
                        String.valueOf(iVenda_id) + " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
                try {
                    Utils.writeSendFileName(FileTipo.SAT, "0.xml");
                } catch (Exception ex){}
            } else if (exc != null && exc.getMessage().contains("consta como cancelado")){
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
                dbHelper.Estorna_Venda(iVenda_id, new Date());
                dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno de Venda", "Estorno da Venda No." +
                        String.valueOf(iVenda_id) + " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
                try {
                    Utils.writeSendFileName(FileTipo.SAT, "0.xml");
                } catch (Exception ex){}
            } else if (exc != null && exc.getMessage().contains("extensao de armazenamento")){
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso, porém houve erro ao enviar o backup do arquivo SAT.\nVerifique se a licença do Backup SAT está ativa. ", 1);
                dbHelper.Estorna_Venda(iVenda_id, new Date());
                dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno de Venda", "Estorno da Venda No." +
                        String.valueOf(iVenda_id) + " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
                try {
                    Utils.writeSendFileName(FileTipo.SAT, "0.xml");
                } catch (Exception ex){}
            } else {
                Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Cancelamento de Notas Fiscais", "Erro ao cancelar notas fiscais  \n" +
                        "Mensagem de erro: " + exc.toString() +
                        "\n 1. Verifique se há conexão com Internet" +
                        "\n 2. Verifique se a impressora está ligada e com papel" +
                        "\n 3. Notas emitidas há mais de 30 minutos não podem ser canceladas");
            }
            if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
                // When the pair names a sale and its key has more than 30 characters, the key is
                // stored as the cancellation key of the sale's latest venda_aux row. Characters 31
                // to 36 become vend_cf_can_sat; written unquoted, "000123" is stored by SQLite as
                // 123.
                if (Printings.pNuExtratoCFECanc.first > 0) {
                    String sChaveDoc = Printings.pNuExtratoCFECanc.second;
                    if (sChaveDoc.length() > 30) {
                        dbHelper.execSQLCRUD("update venda_aux set vaux_doc_canc = '" + sChaveDoc + "' where _id in (select _id from venda_aux where vaux_vend_id = " + String.valueOf(Printings.pNuExtratoCFECanc.first) + " order by _id desc limit 1) ");
                        String sCfeExtrato = sChaveDoc.substring(31, 37);
                        dbHelper.execSQLCRUD("update venda set vend_cf_can_sat = " + sCfeExtrato + " where _id = " + String.valueOf(Printings.pNuExtratoCFECanc.first));
                    } else {
                        Utils.createLogFile("Cancel SAT error Doc Chave Inválida:" + sChaveDoc);
                    }
                }
                // Reset so the next cancellation starts from an empty pair.
                Printings.pNuExtratoCFECanc = new Pair<Integer, String>(0, "");
            }

        }
    }

	// Esta classe formata e apresenta os dados de resposta de requisição de NFCe
	class checarNFCeStatusTask extends AsyncTask<Object, Void, Void> {
		/**
		 * Sends the note number and series to the NFCe status service and corrects the stored key
		 * from the answer. It fetches the XML when it is missing and records the result in
		 * venda_aux. It then calls Show_ReimprimeNFCE with the situation code. Parameters by
		 * position: note number, series and current key.
		 */
		Context ctx = ActivityVenPainelDocInfo.this;
		CustomProgressDialog customPd = new CustomProgressDialog(ctx);
		/**
		 * Raw tagged answer of the status query; stays empty when the query fails.
		 */
		String retInfo = "";
		String sDocSitDescricao = "";
		String sDocSitCodigo = "";
		String sDocXMLLink = "";
		String sDocNumero = "";
		String sDocSerie = "";
		String sDocChaAcesso = "";
		boolean bNFCeFound = false; // result from check if xml file exists
		String sNumeroNF = "";
		String sSerieNF = "";
		String sValorChave = "";

		Exception exc = null;

		@Override
		protected Void doInBackground(Object... params) {
			sNumeroNF = (String) params[0];
			sSerieNF = (String) params[1];
			sValorChave = (String) params[2];
			try {
				// Without internet access exc is set, yet the query below still runs;
				// onPostExecute then shows the failure message and skips printing.
				if (!Utils.isOnLine_n_Registered(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws()))
					exc = new Exception("Terminal sem acesso à Internet");
				// The answer is tagged text. Each value is cut out between its opening and closing
				// tags, and a missing tag makes the cut throw.
				retInfo = Printings.retornaStatusNFCe(sNumeroNF, sSerieNF, ctx);
				// tenta atualizar chave em venda_aux
				try {
					if (retInfo.contains("DocChaAcesso")) {
						sDocChaAcesso = retInfo
								.substring(
										retInfo.indexOf("<DocChaAcesso>")
												+ "<DocChaAcesso>".length(),
										retInfo
												.indexOf("</DocChaAcesso>"));
						sValorChave = sDocChaAcesso;
						// xmlFile is replaced when it holds the text "null" or fewer than 20
						// characters; a longer existing key is kept.
						if (xmlFile.equals(null)) {
							xmlFile = sDocChaAcesso;
						} else {
							if (xmlFile.equals("null")) {
								xmlFile = sDocChaAcesso;
							} else {
								if (xmlFile.length() < 20)
									xmlFile = sDocChaAcesso;
							}
						}
						// A key of more than 20 characters is written to venda_aux with a note in
						// the log, limited to this split part when there is one.
						if (sDocChaAcesso.length() > 20)
							if (iVendaAuxSplit_id > 0)
								dbHelper
										.execSQLCRUD("update venda_aux set vaux_doc="
												+ DatabaseUtils.sqlEscapeString(sDocChaAcesso)
												+ ", vaux_log_eventos = vaux_log_eventos ||  '  Corrigida chave do documento após consulta online' where vaux_vend_id =  "
												+ iVenda_id
												+ " and vaux_vrc_id = "
												+ iVendaAuxSplit_id);
							else
								dbHelper
										.execSQLCRUD("update venda_aux set vaux_doc="
												+ DatabaseUtils.sqlEscapeString(sDocChaAcesso)
												+ ", vaux_log_eventos = vaux_log_eventos ||  '  Corrigida chave do documento após consulta online' where vaux_vend_id =  "
												+ iVenda_id);
					}
				} catch (Exception in) {
				}
				File fDestinyFile = null;
				try {
					// The XML is looked for at the external storage root under the key's name with
					// ".xml".
					fDestinyFile = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ retInfo.substring(retInfo
									.indexOf("<DocChaAcesso>")
									+ "<DocChaAcesso>".length(), retInfo
									.indexOf("</DocChaAcesso>")) + ".xml");

					if (fDestinyFile.exists()) {
						bNFCeFound = true;
					} else {
						// tenta salvar
						String sDocXML = "";
						String sDestinyFile = "";

						// verifica se tem xml link
						boolean bValidadoRetInfo = false;

						// Both the download link and the key must be present before a download is
						// tried.
						try {
							sDocXML = retInfo.substring(retInfo
									.indexOf("<DocXMLLink>")
									+ "<DocXMLLink>".length(), retInfo
									.indexOf("</DocXMLLink>"));
							sDestinyFile = retInfo.substring(retInfo
									.indexOf("<DocChaAcesso>")
									+ "<DocChaAcesso>".length(), retInfo
									.indexOf("</DocChaAcesso>"));
							bValidadoRetInfo = true;
						} catch (Exception in) {
							bValidadoRetInfo = false;
						}
						if (bValidadoRetInfo) {

							sDocXML = retInfo.substring(retInfo
									.indexOf("<DocXMLLink>")
									+ "<DocXMLLink>".length(), retInfo
									.indexOf("</DocXMLLink>"));
							sDestinyFile = retInfo.substring(retInfo
									.indexOf("<DocChaAcesso>")
									+ "<DocChaAcesso>".length(), retInfo
									.indexOf("</DocChaAcesso>"));
							// Utils.downloadSave stores the linked XML under the key's file name.
							// The file then counts as found only if it exists after the download
							// and both tags were present.
							Utils.downloadSave(sDocXML, sDestinyFile
									+ ".xml");
						}
						// then check again
						bNFCeFound = fDestinyFile.exists()
								&& bValidadoRetInfo;
					}
				} catch (Exception exc) {
				}
			} catch (Exception e) {
				// Only failures outside the inner try blocks reach here.
				exc = e;
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customPd.setTitle(" Verificando status da Nota ");
			customPd.setMessage(" Aguarde verificando status da Nota ... ");
			customPd.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			customPd.dismiss();
			// With no exception, the situation, link, number, series and key are extracted from
			// the answer when their tags appear.
			if (exc == null) {

				if (retInfo.length() > 0) { // se possui retorno, grava em banco
											// local
					if (retInfo.contains("DocSitDescricao"))
						sDocSitDescricao = Utils
								.removeAccents(retInfo.substring(retInfo
										.indexOf("<DocSitDescricao>")
										+ "<DocSitDescricao>".length(), retInfo
										.indexOf("</DocSitDescricao>")));
					if (retInfo.contains("DocSitCodigo"))
						sDocSitCodigo = retInfo
								.substring(
										retInfo.indexOf("<DocSitCodigo>")
												+ "<DocSitCodigo>".length(),
										retInfo
												.indexOf("</DocSitCodigo>"));
					if (retInfo.contains("DocXMLLink"))
						sDocXMLLink = retInfo
								.substring(
										retInfo.indexOf("<DocXMLLink>")
												+ "<DocXMLLink>".length(),
										retInfo
												.indexOf("</DocXMLLink>"));
					if (retInfo.contains("DocNumero"))
						sDocNumero = retInfo
								.substring(
										retInfo.indexOf("<DocNumero>")
												+ "<DocNumero>".length(),
										retInfo
												.indexOf("</DocNumero>"));
					if (retInfo.contains("DocSerie"))
						sDocSerie = retInfo
								.substring(
										retInfo.indexOf("<DocSerie>")
												+ "<DocSerie>".length(),
										retInfo
												.indexOf("</DocSerie>"));
					// Same key rule as in the background step.
					if (retInfo.contains("DocChaAcesso")) {
						sDocChaAcesso = retInfo
								.substring(
										retInfo.indexOf("<DocChaAcesso>")
												+ "<DocChaAcesso>".length(),
										retInfo
												.indexOf("</DocChaAcesso>"));
						sValorChave = sDocChaAcesso;
						if (xmlFile.equals(null)) {
							xmlFile = sDocChaAcesso;
						} else {
							if (xmlFile.equals("null")) {
								xmlFile = sDocChaAcesso;
							} else {
								if (xmlFile.length() < 20)
									xmlFile = sDocChaAcesso;
							}
						}
					}

					// Local copy of the sale; it replaces Printings.nfce_temp only when the
					// surcharge has to be capped.
					NFCeHeader nfce_temp = dbHelper.getNFCe(iVenda_id);
					// Se tem acréscimo, verifica e ajusta pontas
					try {
						if (nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")) {
							double dvalorTotal = Utils
									.roundTwoDecimals(nfce_temp
											.get_nfce_vl_total());
							double dvalorAcrescimo = Double
									.parseDouble(nfce_temp
											.get_nfce_valor_desc_acresc());
							// An add-on equal to or above the note total is clamped to one cent
							// below it. For example, a total of 50.00 with an add-on of 60 is
							// stored as "49.99". String.format uses Locale.ENGLISH, so the
							// decimal separator is always a dot.
							if (dvalorAcrescimo >= dvalorTotal) {
								nfce_temp
								.set_nfce_valor_desc_acresc(String.format(
										Locale.ENGLISH, "%.2f", dvalorTotal - 0.01));
								nfce_temp
										.set_nfce_obs_adicional(" Vl taxa ajustado ao max permitido");
								Utils
										.createLogFile("Acrescimo ajustado ao limite permitido");
								Printings.nfce_temp = nfce_temp;
							} else
								nfce_temp.set_nfce_obs_adicional("");
						}
					} catch (Exception in) {
					}
					// insere em banco o retorno
					if (sValorChave.length() > 0) {
						// "0" is prefixed so an empty code parses as 0; "100" becomes "0100",
						// which is 100.
						int iDocSitCodigo = 0;
						try{
						iDocSitCodigo = Integer.parseInt("0" + sDocSitCodigo);
						}catch(Exception in) {}
						try {
							// The document counts as emitted when the situation code is 100 to
							// 104, or when the XML was found and the code is 100.
							dbHelper
									.gravaVenda_Aux(
											"",
											sDocXMLLink,
											"",
											"",
											"",
											"",
											"",
											"",
											sDocSitDescricao,
											iVenda_id,
											"NFCe",
											sDocSitCodigo.equals("100")
													|| sDocSitCodigo
															.equals("101")
													|| sDocSitCodigo
															.equals("102")
													|| sDocSitCodigo
															.equals("103")
													|| sDocSitCodigo
															.equals("104")
													|| (bNFCeFound && iDocSitCodigo==100) ? 1
													: 0, sValorChave,
											nfce_temp, iDocSitCodigo,iVendaAuxSplit_id > 0);
							// For a split NFCe, duplicate rows with this key and vaux_vrc_id -1
							// are removed after saving.
							if (DBAdapter.CONFIGS.get_cfg_nfce()==1 && iVendaAuxSplit_id > 0)
								dbHelper
								.execSQLCRUD("delete  from venda_aux  where vaux_doc in (select vaux_doc from venda_aux where vaux_doc ="
												+ DatabaseUtils.sqlEscapeString(sValorChave)
												+ " group by vaux_doc having count(vaux_doc)>1 ) and vaux_vrc_id = -1 ");
						} catch (Exception in) {
						}
					}
				}

				try {
					// An answer under 20 characters counts as no answer: rows whose log mentions
					// "contingencia on" are set back to not emitted.
					if (retInfo.length() < 20) {
						// sem retorno ou retorno inválido
						if (iVendaAuxSplit_id > 0)
							dbHelper
									.execSQLCRUD("update venda_aux set vaux_emitido=0 where vaux_log_eventos like '%contingencia on%' and vaux_vend_id = "
											+ iVenda_id
											+ " and vaux_vrc_id = "
											+ iVendaAuxSplit_id);
						else
							dbHelper
									.execSQLCRUD("update venda_aux set vaux_emitido=0 where vaux_log_eventos like '%contingencia on%' and vaux_vend_id = "
											+ iVenda_id);
					}
				} catch (Exception in) {
				}
				// The situation code decides the print path there; "204", for example, counts as
				// rejected and the document is issued again.
				Show_ReimprimeNFCE(sNumeroNF, sSerieNF, sDocSitCodigo);
			} else {
				// Only shown when exc is set, which includes the no-internet case from
				// doInBackground.
				Messages.MessageAlert(ctx, "Falha ao acessar status da NFCe",
						"Não conseguimos obter as informações da Nota. Verifique se há acesso à Internet. \nDetalhes do erro:"
								+ exc.getMessage());
			}

		}

	}

	// Esta classe cancela a NFCe na impressora configurada e estorna a venda
	class cancelNFCeTask extends AsyncTask<Object, Void, Void> {
		Context ctx = ActivityVenPainelDocInfo.this;
		CustomProgressDialog customPd = new CustomProgressDialog(
				ActivityVenPainelDocInfo.this);

		String sNumeroNF = "";
		String sSerieNF = "";
		boolean bEmitido = false;
		int iUserAuthCancel = 0;
		String sIp = "";
		String sPort = "";
		String sMarca = "";
		int iGaveta = 0;
		int iCortar = 0;
		/**
		 * Only the graphic cancellation routine receives this size.
		 */
		Printings.RollSize paperSize = Printings.RollSize.Size48MM;

		/**
		 * Null on success; onPostExecute also reads its message.
		 */
		Exception exc = null;

		@Override
		protected Void doInBackground(Object... params) {
			// Parameters by position: 0 note number, 1 series, 2 emitted flag, 4 author id;
			// position 3 holds the context.
			sNumeroNF = (String) params[0];
			sSerieNF = (String) params[1];
			bEmitido = (Boolean) params[2];
			
			try{
				iUserAuthCancel = DBAdapter.USER_LOGGED.get_id();
				// Falls back to the logged user when position 4 is missing or is not an Integer.
				iUserAuthCancel = (Integer) params[4];
			}catch(Exception in){
				
			}
				
			Cursor c = dbHelper.fetchImpressoraCaixa();
			if (c.moveToFirst()) {
				sIp = c.getString(0);
				sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
				sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
				iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
				iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));
				paperSize = c.getInt(c
						.getColumnIndexOrThrow("imp_paper_size")) == 48 ? Printings.RollSize.Size48MM
						: Printings.RollSize.Size72MM;
			} else {
				// Without a cash printer the task stops here and reports it.
				exc = new Exception(" Impressora não configurada ou desativada ");
				return null;
			}

			// Matched by substring, and the first match wins. A brand matching nothing leaves exc
			// null, and the sale is then reversed as if the cancellation had succeeded.
			if (sMarca.contains("TELLEVIA") || sMarca.contains("DATECS")) {
				exc = Printings.CancelaDARUMANFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("MODO TEXTO")) {
				exc = Printings.CancelaGENERICNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("BIXOLON")) {
				exc = Printings.CancelaGENERICNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("RIPAC BUILT-IN")) {
				exc = Printings.CancelaGENERICNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("EPSON")) {
				exc = Printings.CancelaGENERICNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("PRINOLIA")) {
				exc = Printings.CancelaGENERICNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("ALVONIA")) {
				exc = Printings.CancelaGPOSNFCe(sIp, sPort, sMarca, sNumeroNF,
						sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("INGENICO")) {
				exc = Printings.CancelaA8NFCe(sIp, sPort, sMarca, sNumeroNF,
						sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("CLOVER")) {
				exc = Printings.CancelaCloverNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("NEWLAND")) {
				if (Utils.isNewlandTerminal())
					exc = Printings.CancelaNewlandNFCe(sIp, sPort, sMarca,
							sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1,
							ctx);
				else
					exc = Printings.CancelaNewlandN950NFCe(sIp, sPort, sMarca,
							sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1,
							ctx);
			}else if(sMarca.contains("SK210")){
				exc = Printings.CancelaSk210NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1,
						ctx);
			} else if(sMarca.contains("GPOS720")){
				exc = Printings.CancelaGpos720NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1,
						ctx);				
			} else if(sMarca.contains("TSG810")){
				exc = Printings.CancelaGpos720NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1,
						ctx);				
			}
			
			else if (sMarca.contains("GRAFICO")) {
				exc = Printings.CancelaImageNFCe(sIp, sPort, sMarca, sNumeroNF,
						sSerieNF, iGaveta == 1, iCortar == 1, ctx, paperSize);
			} else if (sMarca.toUpperCase().contains("SUNMI")) {
				exc = Printings.CancelaSunMiMiniNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.toUpperCase().contains("POSTECH")) {
				exc = Printings.CancelaPostechNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.toUpperCase().contains("K2 BUILT-IN")) {
				exc = Printings.CancelaSunMiK2NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			}else if(sMarca.toUpperCase().contains("ALTANIA")){
				exc = Printings.CancelaAltaniaM8NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			}else if(sMarca.toUpperCase().contains("POSITIVO")){
				exc = Printings.CancelaAltaniaM8NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			customPd.setTitle("Estorno de documentos fiscais");
			customPd.setMessage("Aguarde, realizando estorno do documento selecionado");
			customPd.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			customPd.dismiss();
			if (exc == null) {
				Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais",
						"Nota Fiscal cancelada com sucesso ",
						1);
				
				// The reversal records the author passed in.
				dbHelper.Estorna_Venda(
						iVenda_id, new Date(),iUserAuthCancel);
				Messages
						.MessageAlert(
								ActivityVenPainelDocInfo.this,
								"Estorno",
								"Estorno da Venda No."
										+ String.valueOf(iVenda_id)
										+ " concluída com sucesso.",
								1);
				dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);

			} else if (exc != null && exc.getMessage().contains("não configurada")) {
				// A missing printer only shows a message, even for a document that was never
				// emitted.
				Messages.MessageAlert(ctx,
						"Reimpressão de Notas Fiscais",
						" Impressora não configurada ou desativada ");
			} else if (exc != null && !bEmitido) {
				// A failed cancellation of a document that was never emitted still reverses the
				// sale, with the author recorded.
				Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais",
						"Nota Fiscal cancelada com sucesso ",
						1);
				dbHelper.Estorna_Venda(
						iVenda_id, new Date(),iUserAuthCancel);
				dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);
				Messages
						.MessageAlert(
								ActivityVenPainelDocInfo.this,
								"Estorno de Venda",
								"Estorno da Venda No."
										+ String.valueOf(iVenda_id)
										+ " concluída com sucesso (estorno de venda de documento com problemas de emissão)",
								1);
			} 
			else
				Messages
						.MessageAlert(
								ctx,
								"Cancelamento de Notas Fiscais",
								"Erro ao cancelar notas fiscais "
										+ " \nMensagem de erro: "
										+ exc.toString()
										+ "\n 1. Verifique se há conexão com Internet\n"
										+ " 2. Verifique se a impressora está ligado e com papel\n"
										+ " 3. Notas emitidas há mais de 30 minutos não podem ser canceladas");
		}
	}

}
