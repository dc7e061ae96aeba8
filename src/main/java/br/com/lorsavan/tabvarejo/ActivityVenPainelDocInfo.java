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

/**
 * Painel de informações do documento de venda.
 */
public class ActivityVenPainelDocInfo extends Activity {
	
	private Context mContext;
	private static Cursor cursor;    
     
    private DBAdapter dbHelper;
    
    
    String sCupomDetalhes="";
    
    
    TextView tvCustomerDetails;
    TextView tvOrderCustomerName;
    

	private Typeface typefaceCondensed;
	View viewDialog;
	Button btnCustomerDetails;
	

	
	TextView tvTotalDiscountOrder;
	
	
	private ListView lvProdutos = null;
	private ListView lvPagamentos = null;
	private LinearLayout llTroco = null;
	ScrollView scv = null;
	int iVendaId =0;
	int iVendaAuxSplit_id =0;
	String sVendaAuxSplit_doc="";
	String sVendaStatus = "";
	
	
	private int iVenda_id;
	private String sVendaDetalhe="";
	private String sNumeroNF="";
	private String sSerieNF="";
	private String sNumeroNFSe="";
	private String sSerieNFSe="";
	private String xmlFile = "";
	private String sChaveCfe="";
	private int iVendaidLongo = -1;
	
	private int iEmitidoDoc = 0;
	private String sVendaIngressoFileName = "";
	String sTextoBufferIngresso = "";
	String sFiscalDate = "";
	private String sDetalheCliente = "";
	private String sSenha = "";
	
	String  sStatus = "";
	String sStatusActivity="";
	int ivend_nu_nf = 0;
	
	
	private SimpleCursorAdapter dataAdapter;
    

	private TextView tvStatus;
	
	JSONObject jsonCep;
	
	EditText etIdenticaConsumidor;
	
	String sEmitirBtnCorrigirNota="CONTINUAR";

	private TextView tvActionPainel;

	String sPagamentos = "";
	String sAdditionalData ="";
	
	double totalOrderAmount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ven_painel_doc_info);
		
		mContext = this;

		typefaceCondensed = Typeface.createFromAsset(mContext.getAssets(),"fonts/RobotoCondensed-Regular.ttf");
		
		dbHelper = new DBAdapter(this);
		dbHelper.open();
		
		lvProdutos = (ListView)findViewById(R.id.lvProdutos);
		lvPagamentos = (ListView)findViewById(R.id.lvPagamentos);
		llTroco = (LinearLayout)findViewById(R.id.llTroco);
		
		tvTotalDiscountOrder = (TextView) findViewById(R.id.tvTotalDiscountOrder);

		
		tvOrderCustomerName= (TextView) findViewById(R.id.tvOrderCustomerName);
		tvOrderCustomerName.setVisibility(View.GONE);
		
		try {
			// A missing "venda_id" extra gives 0, and the rest of onCreate still runs with that
			// id.
			iVendaId = getIntent().getIntExtra("venda_id",0);
			
			try{
				iVendaAuxSplit_id = getIntent().getIntExtra("split_id",0);
				// Returns null when the extra is absent, so sVendaAuxSplit_doc may be null rather
				// than "".
				sVendaAuxSplit_doc = getIntent().getStringExtra("split_doc");
			}catch(Exception e){}
			
			try{
				String sCustomerName = getIntent().getStringExtra("customer_name");
				// Stays hidden unless a non-empty customer name was passed in the intent.
				tvOrderCustomerName.setVisibility(View.GONE);
				
				if(sCustomerName != null){
					if (sCustomerName.length() > 0){
						tvOrderCustomerName.setVisibility(View.VISIBLE);
						tvOrderCustomerName.setText(sCustomerName);
					}
				}
			}catch(Exception e){}
			
			
			
			// Printings.hasSplit is static, so it is overwritten on every visit to this screen. A
			// split_id above zero marks a split document, and only documents that are not split go
			// through fixVauxDocMismatch.
			try{
				if (iVendaAuxSplit_id > 0){
					Printings.hasSplit = true;
				}
				else{
					Printings.hasSplit = false;

					try{
						fixVauxDocMismatch(iVendaId);
					}catch(Exception e){}
				}
				
				try{
					fixWebServiceDocStatus(iVendaId);					
				}catch(Exception e2){
					Utils.createLogFile("Erro ao corrigir status da Nota :" + e2.getMessage());
				}
				
			}catch(Exception e){}
			
			
			DisplayListViewPainelDocInfo(iVendaId);
			
			
		} catch (Exception e) {
		}

		// Opens a second DBAdapter into the same field without closing the one opened earlier in
		// onCreate, so the earlier instance is no longer referenced here.
		try{
			dbHelper = new DBAdapter(this);
			dbHelper.open();
			// Runs after the panel is filled, so the list shown for this sale still has the values
			// from before these two updates. Only sales with a refund total, a discount and no
			// discount date get their discount reset to zero.
			dbHelper.execSQLCRUD("update venda set vend_vl_desc = 0 where vend_dev_vl_total > 0 and vend_vl_desc >0 and vend_dtdesconto is null and _id =" + iVendaId);
			// This is not limited to the current sale. It rounds every payment row whose
			// two-decimal rounding comes out higher than the stored value, so 10.005 becomes 10.01
			// while 10.004 is left as it is.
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
		// Scrolls to the top so the screen opens at the header after the lists are filled.
		scv.fullScroll(View.FOCUS_UP);
		
		if(getIntent().hasExtra("VendaStatus")){
			sStatusActivity = getIntent().getStringExtra("VendaStatus");
		}				
		
		try{
			Utils.createLogFile("Painel Doc Info Acessado" + "\n id Venda:" + iVendaId);
		}catch(Exception erro){}

		
		//Versão OEM 
		TextView tvVersionApp= (TextView) findViewById(R.id.tvVersionApp);
		try {
			
			tvVersionApp.setText("");
			String sVersao = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			try{
				// This value is never used. A NameNotFoundException, raised when that package is
				// not installed, is ignored.
				String sStoneVersao = "Stone " + mContext.getPackageManager().getPackageInfo("br.com.stonesdk.integration", 0).versionName;
			
			}catch(Exception e4){}
			
			// Any version name containing "b" shows the beta label in place of the OEM reference
			// and version.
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
		// getActionBar exists only from API 11. It can still return null when the theme has no
		// action bar.
		if (Build.VERSION.SDK_INT >= 11) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
    

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_ven_painel_doc_info, menu);

		
		MenuItem item = menu.findItem(R.id.it_actions);
		
		//disparo on click do sub menu do actionbar
		View v = item.getActionView();
		// This assumes the it_actions menu item has an action view that contains tvActionPainel.
		// Otherwise this line throws.
		tvActionPainel = (TextView) v.findViewById(R.id.tvActionPainel);

		tvActionPainel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				try {
					// Reloads using iVenda_id, not the iVendaId read from the intent. Any
					// exception is swallowed, so the status check below uses whatever sVendaStatus
					// holds at that point.
					DisplayListViewPainelDocInfo(iVenda_id);
					
				} catch (Exception e) {}
				
				// The null check must come before startsWith, since calling startsWith on null
				// would throw inside the click handler.
				if(sVendaStatus == null) {
					Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Ações de documento", "O menu de ações só está disponível para documentos com status de 'Recebido' ou 'Estornado'"); 
				}
				
				else if(sVendaStatus.startsWith("R") || sVendaStatus.startsWith("E")){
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

		if (id == android.R.id.home) {
			Intent returnIntent = new Intent();
			// Returns the "VendaStatus" extra unchanged, or "" if none was passed, so the caller
			// gets back what it sent.
			returnIntent.putExtra("VendaStatus", sStatusActivity);
			setResult(RESULT_OK, returnIntent);
			finish();
			
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	    
}
