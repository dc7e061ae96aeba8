/*
 * Lets the user assemble a compound (fractional) sale item and then writes each of its parts to
 * the sale. onCreate copies the sale context from the intent into static fields, opens the shared
 * DBAdapter and shows the part list with subtotal and total. onResume swaps
 * FragmentVendProductGroup into rlSwitcher. That static fragment reads the same static fields to
 * build its ProductCompoundAdapter grid, so onCreate must run before it resumes. Confirm calls
 * doOrderItems and then clears the shared list. Cancel and a double back press clear it without
 * writing, so the next session starts empty.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.GrupoModificador;
import br.com.lorsavan.tabvarejo.dm.Perfil;
import br.com.lorsavan.tabvarejo.dm.ProductCompound;
import br.com.lorsavan.tabvarejo.dm.ProductCompoundAdapter;
import br.com.lorsavan.tabvarejo.dm.ProductCompoundViewerAdapter;

import com.jess.ui.TwoWayGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The static fields outlive any one instance and are shared with the static fragment and the
 * adapter constructors, so each new onCreate overwrites them from its own intent.
 */
public class ActivityVendProdCompound extends FragmentActivity {
	int iheight = 0;
	int iwidth = 0;
	int btn_height = 0;
	int btn_width = 0;
	public static Context mContext;
    private int ivprod_id = 0;
    private int ivenda_id = 0;
    /**
     * Time in milliseconds of the last back tap. Starting at 0 means the first tap always falls
     * outside the 2000 ms exit window.
     */
    long back_pressed = 0;
    private String sOrientation = "";
    private String sGroup_Description = "";
    private String sHexColor = "";
    private static DBAdapter dbHelper;

	private FragmentVendProductGroup fvpGroup = new FragmentVendProductGroup();
	private FragmentVendProductModifiers fvpModifiers = new FragmentVendProductModifiers();
	private FragmentTransaction ft;
	TwoWayGridView gridViewGrupoModicador;
	TwoWayGridView gridViewProdutoModificador;
	RelativeLayout rlGridViewModificadores;
	private static int MODULO_ID = 0;
	private static int TICKET_ID = 0;
	private static int SEQUENCIA_ID = 0;
	private static int ATENDENTE_ID = 0;
	private static int NU_PESSOAS = 0;
	private static String PEDIDO_ID;
	private static int CLIENTE_ID = 0;
	private static boolean bHigherPriceOrderEnabled = true;
	private static int iMaxQtyParts = 1;
	/**
	 * Read as "" + extra, so a missing extra becomes the text "null" rather than a null reference.
	 */
	private static String sModifierTyped  = "";
	
	public static View mView;
	public static View mViewLista;
	private static int HEIGHTPIXELS;
	private static int WIDTHPIXELS;
	private static Typeface TYPEFACE;
	/**
	 * The subtotal comes from the first part's compound value, and the total adds dAddAmount to
	 * it.
	 */
	static double dProductsCompoundAmount;
	static double dAddAmount;
	static double dRemoveAmount;
	private Typeface typefaceCondensed;
	private Typeface typefaceRoboto;
	/**
	 * This list is handed to ProductCompoundAdapter. Cancel, confirm and back each replace it with
	 * an empty list and publish that through setLstProductCompound, so stale parts are not carried
	 * into the next session.
	 */
	private static ArrayList<ProductCompound> lstProductCompound = new ArrayList<ProductCompound>();
	private ListView listProductsCompound;
	private static TextView tvProductsCompound;
	private static TextView tvProductsCompoundSubTotal;
	private static TextView tvProductsCompoundTotal;
	private static LinearLayout llProductsCompoundSubtotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vend_prod_compound);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		typefaceCondensed = Typeface.createFromAsset(ActivityVendProdCompound.this.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		typefaceRoboto = Typeface.createFromAsset(ActivityVendProdCompound.this.getAssets(), "fonts/Roboto-Regular.ttf");

		listProductsCompound = (ListView) findViewById(R.id.listProductsCompound);
		listProductsCompound.setSelector(R.drawable.list_selector_lanca);
		tvProductsCompoundSubTotal = (TextView) findViewById(R.id.tvProductsCompoundSubTotal);
		tvProductsCompoundTotal = (TextView) findViewById(R.id.tvProductsCompoundTotal);
		llProductsCompoundSubtotal = (LinearLayout) findViewById(R.id.llProductsCompoundSubtotal);
		// Default header colour. It stays in use when Hex_Color is shorter than 6 characters, or
		// when the extra is absent and the length call throws and the exception is swallowed.
		String sCor = "E4600F";
		
		try {
			sOrientation = getIntent().getStringExtra("sOrientation");
			sGroup_Description = getIntent().getStringExtra("Group_Description");
			sHexColor = getIntent().getStringExtra("Hex_Color");
			try {
				if (sHexColor.length() >= 6)
					sCor = sHexColor;
				else
					sCor = "E4600F";
			} catch (Exception e) {
			}
			
			// Screen sizes come from the caller, default to 0, and are only passed on to the grid
			// adapter.
			WIDTHPIXELS = getIntent().getIntExtra("WIDTHPIXELS", 0);
			HEIGHTPIXELS = getIntent().getIntExtra("HEIGHTPIXELS", 0);
			TYPEFACE = typefaceCondensed;
			
			MODULO_ID = getIntent().getIntExtra("MODULO_ID", 0);
			TICKET_ID = getIntent().getIntExtra("TICKET_ID", 0);
			SEQUENCIA_ID = getIntent().getIntExtra("SEQUENCIA_ID", 0);
			ATENDENTE_ID = getIntent().getIntExtra("ATENDENTE_ID", 0);
			NU_PESSOAS = getIntent().getIntExtra("NU_PESSOAS", 0);
			PEDIDO_ID = getIntent().getStringExtra("PEDIDO_ID");
			CLIENTE_ID = getIntent().getIntExtra("CLIENTE_ID", 0);
			MODULO_ID = getIntent().getIntExtra("MODULO_ID", 0);
			// Both pricing settings fall back to the same defaults as the field initialisers: true
			// and 1 part.
			bHigherPriceOrderEnabled = getIntent().getBooleanExtra("bHigherPriceOrderEnabled", true);
			iMaxQtyParts = getIntent().getIntExtra("iMaxQtyParts", 1);
			sModifierTyped = "" + getIntent().getStringExtra("sModifierTyped");
			
		} catch (Exception e) {
			Log.e("Read Intent Parameters Error", e.getMessage());
		}
		
		tvProductsCompound = (TextView) findViewById(R.id.tvProductsCompound);
		tvProductsCompound.setText(sGroup_Description);
		// Color.parseColor accepts only #RRGGBB or #AARRGGBB, so the chosen value is expected to
		// hold 6 or 8 hex digits.
		tvProductsCompound.setBackgroundColor(Color.parseColor("#" + sCor));
		
		try {
			// getActionBar can return null when the theme has no action bar; the resulting
			// exception is ignored.
			getActionBar().hide();
		    }
		catch (Exception localException)
		{
		}

		Utils.overrideFonts(this, getWindow().getDecorView().findViewById(android.R.id.content), Typeface.createFromAsset(ActivityVendProdCompound.this.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
			
		try {
			ivenda_id = getIntent().getIntExtra("ivenda_id", 0);
			ivprod_id = getIntent().getIntExtra("ivprod_id", 0);
			Log.d("Venda IVprod_id:", "" + ivprod_id); 
		} catch (Exception e) {
			Log.e("Falha ao ler dados da Intent de Venda", e.getMessage());
		}
		
		// dbHelper is static and built from the application context, so it is created once and
		// only reopened when it has been closed.
		try {
			if (dbHelper == null)
				dbHelper = new DBAdapter(getApplicationContext());
			if (!dbHelper.isOpen())
				dbHelper.open();
		} catch (Exception e) {
		}
		
		//Get screen resolution
	      DisplayMetrics displaymetrics = new DisplayMetrics();
	      getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	      iheight = displaymetrics.heightPixels;
	      iwidth = displaymetrics.widthPixels;
	      
	      LinearLayout.LayoutParams pLLGridViewGrupoModificador;
	      LinearLayout.LayoutParams pLLGridViewProdutoModificador;

	      if (Utils.isLandScape(this)){
		      //Descobrir qtde de grupos modificadores cadastrados para este produto
		      List<GrupoModificador> lst_tmp;
		      lst_tmp = dbHelper.getAllGrupoModificador(ivprod_id);
		    
		      //Parâmetros de layout para quando a qtde de grupos for menor ou igual a 6 (não aplicados)
		      if (lst_tmp.size()<=6){
		    	  pLLGridViewGrupoModificador =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
		    	  pLLGridViewProdutoModificador =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2.3F);
		      }
	      } //if (isLandScape(this)){
	      
		
		/*****Configura Orientação de Tela *******/
		if (sOrientation.equals("PORTRAIT"))
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else if (sOrientation.equals("LANDSCAPE"))
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		// Set before the list is built because the fragments and the observation dialog reach the
		// context through this static field.
		mContext = this;
		DisplayListViewProductCompoundView(ActivityVendProdCompound.this);
		
	} //onCreate



	/**
	 * Rebuilds the part list and both totals. generateListProductCompound is called with a null
	 * list argument, and its result replaces the shared field. For example, a first part with
	 * compound value 12.5 and modifiers 3.0 shows subtotal 12.50 and total 15.50. Only the first
	 * element feeds the totals.
	 */
	public void DisplayListViewProductCompoundView(Context ctx)
	{
		// The subtotal bar uses the configured OEM colour and needs the same 6 or 8 hex digit
		// format as the header.
		llProductsCompoundSubtotal.setBackgroundColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));

		lstProductCompound = ProductCompoundAdapter.generateListProductCompound(bHigherPriceOrderEnabled, iMaxQtyParts, sModifierTyped, null);
		ProductCompoundViewerAdapter adapter = new ProductCompoundViewerAdapter(ctx, lstProductCompound, listProductsCompound);
		listProductsCompound.setAdapter(adapter);
		
		dProductsCompoundAmount = 0;
		dAddAmount = 0;
		dRemoveAmount = 0;
		
		// With an empty list both amounts stay 0, so both labels show 0.00.
		if (lstProductCompound.size() > 0) {
			dProductsCompoundAmount = lstProductCompound.get(0).getCompound_value();
			dAddAmount = lstProductCompound.get(0).getVprod_modifiers_amount();			
		}

		// "%1$,.2f" uses the default locale, so 1234.5 prints as "1,234.50" in English and
		// "1.234,50" in Portuguese.
		tvProductsCompoundSubTotal.setText(String.format("%1$,.2f", dProductsCompoundAmount));
		tvProductsCompoundTotal.setText(String.format("%1$,.2f", dProductsCompoundAmount + dAddAmount));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Dispatches clicks by view id. Only these three ids do anything; other ids fall through the
	 * switch.
	 */
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.TextProductGroupTyped:
			TextView TextProductGroupTyped = (TextView) v;
			// The dialog writes the edited text back into this same TextView, which is where
			// confirm later reads it.
			ShowDialogProductObservationsTyped(mContext, TextProductGroupTyped);
			break;
		case R.id.btnCancelar:
			// Cancel discards the selection without writing anything to the database.
			lstProductCompound = new ArrayList<ProductCompound>();
			ProductCompoundAdapter.setLstProductCompound(lstProductCompound);
			finish();
			break;
		case R.id.btnConfirmar:
			// Stays empty when the typed-text view is not in the current layout, because the
			// lookup failure is caught.
			String sGuidModifier = "";
			try {
				TextView TextProductGroupTyped_tmp = (TextView) findViewById(R.id.TextProductGroupTyped);
				sGuidModifier = TextProductGroupTyped_tmp.getText().toString();
			} catch (Exception e) {
			}
			
			// Must run before the list is replaced below, since doOrderItems iterates the shared
			// field.
			doOrderItems(lstProductCompound, sGuidModifier);

			lstProductCompound = new ArrayList<ProductCompound>();
			ProductCompoundAdapter.setLstProductCompound(lstProductCompound);

			//Atualiza Listview de Lançamento
			ActivityVen.DisplayListViewLancamento();
			finish();
			break;
		}
	}
	
	/**
	 * Shown only through DisplayProductModifiers. It inflates the modifiers layout, stores it in
	 * mViewLista and applies the condensed font.
	 */
	public class FragmentVendProductModifiers extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.vend_products_compound_modifiers, container, false);
			mViewLista = view; 
		    Utils.overrideFonts(mContext, view, Typeface.createFromAsset(mContext.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));

			return view;
		}

		@Override
	  	public void onResume() {
			super.onResume();
		}	
	}	
	
	/**
	 * Static, so it reaches activity data only through the static fields set in onCreate.
	 */
	public static class FragmentVendProductGroup extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.vend_products_compound_products, container, false);
			// mViewLista belongs to whichever fragment inflated last, and onResume below looks up
			// its views there.
			mViewLista = view; 
		    Utils.overrideFonts(mContext, view, Typeface.createFromAsset(mContext.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));

			return view;
		}

		@Override
	  	public void onResume() {
			super.onResume();
				
		    TwoWayGridView gridViewProductGroup = (TwoWayGridView) mViewLista.findViewById(R.id.gridViewProductGroup);
			// Picks the adapter constructor by MODULO_ID. A value of 0 or less passes only the
			// pricing settings. A value of 5 also passes the module context plus PEDIDO_ID and
			// CLIENTE_ID. Any other value passes the module context without those two. Each
			// constructor receives lstProductCompound.
			if (MODULO_ID<=0) {
				gridViewProductGroup.setAdapter(new ProductCompoundAdapter(mViewLista.getContext(), WIDTHPIXELS, HEIGHTPIXELS, TYPEFACE, bHigherPriceOrderEnabled, iMaxQtyParts, sModifierTyped, lstProductCompound));
			} else if (MODULO_ID==5) {
				gridViewProductGroup.setAdapter(new ProductCompoundAdapter(mViewLista.getContext(), WIDTHPIXELS, HEIGHTPIXELS, TYPEFACE, MODULO_ID, TICKET_ID, SEQUENCIA_ID, ATENDENTE_ID, NU_PESSOAS, PEDIDO_ID, CLIENTE_ID, bHigherPriceOrderEnabled, iMaxQtyParts, sModifierTyped, lstProductCompound));
			} else {
				gridViewProductGroup.setAdapter(new ProductCompoundAdapter(mViewLista.getContext(), WIDTHPIXELS, HEIGHTPIXELS, TYPEFACE, MODULO_ID, TICKET_ID, SEQUENCIA_ID, ATENDENTE_ID, NU_PESSOAS, bHigherPriceOrderEnabled, iMaxQtyParts, sModifierTyped, lstProductCompound));
			}
			
			try {
				Handler handler = new Handler();
			    handler.postDelayed(new Runnable() {
		                public void run() {
		                }
		            }, 200);	    
			} catch (Exception e) {
			}
			
			//Destaca o texto digitado com animação piscante
			try {
			    // Any failure here, such as the layout lacking TextProductGroupTyped, is swallowed
			    // and the text is simply not animated.
			    TextView TextProductGroupTyped = (TextView) mViewLista.findViewById(R.id.TextProductGroupTyped);
				// Fades from 0 to 1 over 700 ms after a 20 ms offset, then reverses, forever,
				// which makes the text blink.
				Animation anim = new AlphaAnimation(0.0f, 1.0f);
			    anim.setDuration(700);
			    anim.setStartOffset(20);
			    anim.setRepeatMode(Animation.REVERSE);
			    anim.setRepeatCount(Animation.INFINITE);
			    anim.setAnimationListener(new Animation.AnimationListener() {

                   @Override
                   public void onAnimationStart(Animation animation) 
                   {
                	   // The text turns firebrick when the animation starts. Because the repeat
                	   // count is infinite, the reset to black only runs if the animation is
                	   // stopped.
                	   TextProductGroupTyped.setTextColor(mContext.getResources().getColorStateList(R.color.firebrick));
                   }
                   @Override
                   public void onAnimationRepeat(Animation animation) {
                   }
                   @Override
                   public void onAnimationEnd(Animation animation) 
                   {
                	   TextProductGroupTyped.setTextColor(Color.BLACK);
                   }
				});
			    TextProductGroupTyped.startAnimation(anim);
			} catch (Exception e) {
			}
		    
						
		}
	}
	

	
	/**
	 * Replaces whatever fragment is in rlSwitcher. commitAllowingStateLoss avoids an exception
	 * when this runs after the state has been saved.
	 */
	public void DisplayProductGroup() {
		ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.rlSwitcher, fvpGroup);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Uses the same rlSwitcher container, so it swaps the modifiers fragment in place of the group
	 * fragment.
	 */
	public void DisplayProductModifiers() {
		ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.rlSwitcher, fvpModifiers);
		ft.commitAllowingStateLoss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this activity, so the group fragment and its adapter are rebuilt
		// each time.
		DisplayProductGroup();
	}
	
	@Override
	//Fecha activity após segundo toque em tempo inferior ao configurado
    public void onBackPressed() {
		// Ensures the helper exists and is open before configuration values are read.
		if (dbHelper==null) {
			dbHelper = new DBAdapter(this);
			dbHelper.open();
		}
		
		if (!dbHelper.isOpen())
			dbHelper.open();
		
		// On a device configured as server with auxiliary sharing, back is refused with a toast
		// and the user must use the sale screen instead.
		if ((DBAdapter.CONFIGS.get_cfg_eh_servidor()==1) && (DBAdapter.CONFIGS.get_cfg_compartilha_aux()==1)) {
			Toast.makeText(getBaseContext(), "Oops! Ao inv\u00e9s deste bot\u00e3o, use as fun\u00e7\u00f5es da Tela de Vendas !", Toast.LENGTH_LONG).show();
			return;
		}
		
        // Example: a tap at t=10000 stores 10000. A second tap at 11500 satisfies 12000 > 11500
        // and exits. A second tap at 12500 shows the toast again and restarts the window.
        if (back_pressed + 2000 > System.currentTimeMillis())
        {
        	super.onBackPressed();
        	// The shared list is cleared even though super.onBackPressed already closes the
        	// activity.
        	lstProductCompound = new ArrayList<ProductCompound>();
        	ProductCompoundAdapter.setLstProductCompound(lstProductCompound);
            finish();
        }
        else { 
        	Toast.makeText(getBaseContext(), "Toque novamente para sair", Toast.LENGTH_SHORT).show();
            back_pressed = System.currentTimeMillis();
        }
    }
    
	
	/**
	 * Writes one fractional item per part. The guid and description come from the field
	 * lstProductCompound, while the product, value and quantity come from lstproduct. The only
	 * call passes the field itself, so both refer to the same list.
	 */
	public void doOrderItems(ArrayList<ProductCompound> lstproduct, String sGuidModifier) {
		
		for( int i = 0; i < lstProductCompound.size(); i++){
			String sProductCompoundGuid = lstProductCompound.get(i).getCompound_guid();
			String sProductCompoundModifier = lstProductCompound.get(i).getCompound_description();
			// Only descriptions containing "*" get the typed text, on a new line in parentheses.
			// For example, "Part A*" with "no onion" becomes "Part A*\n(no onion)".
			if (sProductCompoundModifier.contains("*")) {
				sProductCompoundModifier = (sGuidModifier.length()>0) ? sProductCompoundModifier+"\n("+sGuidModifier+")" : sProductCompoundModifier;
			}

			
			// A single part is written without a group guid. With several parts, only the first
			// keeps its description; middle parts get an empty one and the last gets the underline
			// separator. For example, 3 parts give description, "", line, and 2 parts give
			// description, line.
			if (lstProductCompound.size() == 1)
				sProductCompoundGuid = "";
			
			else
			//Limpa agrupadores para não replicar na tabela visão db de vendas
			if (i > 0) {
				sProductCompoundModifier = "";
				if (i == lstProductCompound.size()-1)
					sProductCompoundModifier = "_____________________";
			}

			
			// Checked on each iteration, so the helper is reopened if it closes between writes.
			if (dbHelper==null) {
				dbHelper = new DBAdapter(this);
				dbHelper.open();
			}
			
			if (!dbHelper.isOpen())
				dbHelper.open();

			//Para os demais módulos, o atendente sempre será o logado. Na tela principal atendente poderá ser o balcão
		    if (MODULO_ID<=0) {
		    	if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1)
		    		DBAdapter.CONFIGS.get_cfg_compartilha_aux();

		    	//Perfil
		    	Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
		    	
		    	if ((perfil.get_perf_identifica_atendente_balcao()==1) && (ActivityMain.iAtendenteBalcao_ID>0) && (DBAdapter.CONFIGS.get_cfg_auto_servico()==0))
		    		ivprod_id = dbHelper.Lanca_Item_Fracionado(ActivityVen.strIdentificaCliente, lstproduct.get(i).getProd_id(), lstproduct.get(i).getCompound_value(), lstproduct.get(i).getVprod_qtde(), DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(), ActivityMain.iAtendenteBalcao_ID, 0, new java.util.Date(), sProductCompoundGuid, sProductCompoundModifier);
		    	else
				    ivprod_id = dbHelper.Lanca_Item_Fracionado(ActivityVen.strIdentificaCliente, lstproduct.get(i).getProd_id(), lstproduct.get(i).getCompound_value(), lstproduct.get(i).getVprod_qtde(), DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(), DBAdapter.USER_LOGGED.get_id(), 0, new java.util.Date(), sProductCompoundGuid, sProductCompoundModifier);
		    }
		    
			else if (MODULO_ID==5) {
			    // Module 5 records CLIENTE_ID and PEDIDO_ID along with the module context. Every
			    // other module records client 0 and no order id. ivprod_id is overwritten on each
			    // pass and keeps the last returned value.
			    ivprod_id = dbHelper.Lanca_Item_Fracionado(ActivityVen.strIdentificaCliente, lstproduct.get(i).getProd_id(), lstproduct.get(i).getCompound_value(), lstproduct.get(i).getVprod_qtde(), DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(), DBAdapter.USER_LOGGED.get_id(), CLIENTE_ID, new java.util.Date(), MODULO_ID, TICKET_ID, SEQUENCIA_ID, NU_PESSOAS, ATENDENTE_ID, new java.util.Date(), PEDIDO_ID, sProductCompoundGuid, sProductCompoundModifier);
			}
			
			else
			    ivprod_id = dbHelper.Lanca_Item_Fracionado(ActivityVen.strIdentificaCliente, lstproduct.get(i).getProd_id(), lstproduct.get(i).getCompound_value(), lstproduct.get(i).getVprod_qtde(), DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(), DBAdapter.USER_LOGGED.get_id(), 0, new java.util.Date(), MODULO_ID, TICKET_ID, SEQUENCIA_ID, NU_PESSOAS, ATENDENTE_ID, new java.util.Date(), sProductCompoundGuid, sProductCompoundModifier);
		} //for(int i)
	}

	//Recupera id do balcão registrado
	public int getBalcaoId(ListView lv) {
		int id = 0;
		String sJson = "";
		
        if (lv.getCount()==0)
			try {
				
				JSONArray jsonArray = new JSONArray(sJson);
				for (int i = 0; i < jsonArray.length(); i++) {
				 JSONObject jsonObject = jsonArray.getJSONObject(i);
				  id = jsonObject.getInt("id");
				 }
			} catch (Exception e) {
				id = -1;
				Log.e( "ProdutoAdapter getBalcaoId", "getBalcaoId " + e.getMessage());
		}
		return id;
		
	}

	
	/**
	 * Edits the typed observation for a TextView. The dialog is not cancelable, so it closes only
	 * through its two buttons.
	 */
	public void ShowDialogProductObservationsTyped(Context con, final TextView textView) {
		final AlertDialog d;
		AlertDialog.Builder b;

		// From Lollipop on, the context is wrapped in the light device-default dialog theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		}
		else {
	           b = new AlertDialog.Builder(con);
		}
		


		// Inflated with a null parent because the dialog supplies the container through setView.
		View v = LayoutInflater.from(con).inflate(R.layout.vend_product_compound_products_observations, null);

		/*Create the final AlertDialog here*/
		b.setCancelable(false);
		b.setView(v);	
		
		d = b.create();
		
		final EditText   editTextModifier = (EditText)   v.findViewById(R.id.editTextModifier);
		// Prefills the editor with the current text and selects it all, so typing replaces it.
		if (textView!=null)
			editTextModifier.setText(textView.getText().toString());
		editTextModifier.selectAll();
		final Button  buttonContinuar = (Button)  v.findViewById(R.id.buttonContinuar);
		final Button  buttonDesistir = (Button)  v.findViewById(R.id.buttonDesistir);
		// Desistir closes the dialog and leaves the target text unchanged.
		buttonDesistir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		});
		

		buttonContinuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Continuar strips accents once and writes the result to both the editor and the
				// target TextView before closing.
				editTextModifier.setText(Utils.removeAccents(editTextModifier.getText().toString()));
				textView.setText(Utils.removeAccents(editTextModifier.getText().toString()));
				d.dismiss();
			}
		});
		
		d.setOnShowListener(new DialogInterface.OnShowListener() {
		    @Override
		    public void onShow(DialogInterface dialog) {
		    	Handler delayedRun = new Handler();
				// Focus and the soft keyboard are requested 200 ms after the dialog shows, once
				// its window is in place.
				delayedRun.postDelayed(new Runnable() {
					@Override
					public void run() {
						editTextModifier.requestFocus();
					    InputMethodManager mgr = (InputMethodManager) con.getSystemService(Context.INPUT_METHOD_SERVICE);
					    mgr.showSoftInput(editTextModifier, InputMethodManager.SHOW_IMPLICIT);
					}
				}, 200);
		    
		    }

		});
		d.show();
	}

}
