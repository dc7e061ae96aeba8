/*
 * Screen for choosing add-ons, removals and observations for one sale item, with a running price
 * and a save of the choice. onCreate reads the item and sale ids from the Intent and opens the
 * database. After a short delay, onResume loads the modifier groups and the current selection and
 * fills three views: a grid of groups, a grid of the chosen group's modifiers, and a list of the
 * selected modifiers with subtotal and total. Taps on modifiers and on delete icons change the
 * ModificadoresAdapter held in modificadores_selecionados, and every change redraws the list and
 * rebuilds the group grid so the per-group counts follow. Confirmar checks group quantities, the
 * total and the fiscal-combo rule, then writes the modifiers through DBAdapter. In server mode,
 * for an item already printed, it also sends an SQL update through a background task before
 * closing. Cancelar may delete the item instead.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Layout.Alignment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Keyboard;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.OnSwipeTouchListener;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.GrupoModificador;
import br.com.lorsavan.tabvarejo.dm.Modificador;
import br.com.lorsavan.tabvarejo.dm.ModificadorAdapter;
import br.com.lorsavan.tabvarejo.dm.ModificadoresAdapter;
import br.com.lorsavan.tabvarejo.dm.VendaModificador;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import com.google.gson.Gson;
import com.jess.ui.TwoWayAbsListView;
import com.jess.ui.TwoWayGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityVendProdModificadorNovo extends Activity {

	/**
	 * Static, so it is shared by every instance; onCreate replaces it with a newly opened
	 * DBAdapter each time the screen is created.
	 */
	private static DBAdapter dbHelper;
	private int ivprod_id = 0;
	private int ivenda_id = 0;
	/**
	 * When 1, Confirmar requires at least one add-on, removal or catalog observation before
	 * saving.
	 */
	private int iprod_tributado_modificadores=0;
	/**
	 * Price already stored on the sale item, read only when the product asks for a price at sale;
	 * when above zero it replaces the catalog price as the base of the total.
	 */
	private double dvprod_Preco = 0;
	/**
	 * Passed in by the caller; when false, Cancelar deletes the item if the database also says it
	 * was not printed.
	 */
	private boolean hasPrinted = false;
	/**
	 * Modifier text the item had when the screen opened; an empty value makes Cancelar drop an
	 * unprinted item.
	 */
	private String sModificadores = "";
	private String sOrientation = "";
	/**
	 * Groups of this product as loaded by DisplayModificador; group clicks index into it by
	 * position and Confirmar validates its quantities.
	 */
	private List<GrupoModificador> lst_grupomodificador = new ArrayList<GrupoModificador>();
	/**
	 * Modifiers of the group currently chosen, which feed the modifier grid.
	 */
	private List<Modificador> lst_Adicionar_Retirar_Obs = new ArrayList<Modificador>();
	private Typeface typefaceCondensed,typefaceRoboto;
	/**
	 * Classification codes compared with equals against each modifier's classification;
	 * OBSERVACAO_DIG marks free text typed in the observation dialog.
	 */
	String OBSERVACAO = "O";
	String OBSERVACAO_DIG = "OD";
	String RETIRAR = "R";
	String ADICIONAL = "A";
	int iheight = 0;
	int iwidth = 0;
	/**
	 * Size of btnModificadorDigitado, measured in onResume and handed to every grid adapter as the
	 * cell size; both stay zero until that delayed run.
	 */
	int btn_height = 0;
	int btn_width = 0;
	/**
	 * Cache of the product's groups: DisplayModificador queries the database only while this list
	 * is empty.
	 */
	List<GrupoModificador> grupomodificador = new ArrayList<GrupoModificador>();
	TwoWayGridView gridViewGrupoModicador;
	TwoWayGridView gridViewProdutoModificador;
	LinearLayout linearLayoutGrupoModificadores,linearLayoutAdicionar_Retirar_Obs,llModificadorSubtotal;
	TextView tvGrupoModificadores,tvAdicionar_Retirar_Obs;
	ListView listModificadoresProduto;
	/**
	 * Current selection, split into add-on, removal, observation and typed-observation lists; each
	 * add or remove replaces one of those lists with a new copy.
	 */
	ModificadoresAdapter modificadores_selecionados = new ModificadoresAdapter();
	/**
	 * Texts queued in the free-text dialog, cleared when that dialog is concluded.
	 */
	List lstModificadoresDigitados = new ArrayList();
	/**
	 * Recomputed by DisplayProdutoModificador; dValorTotal is also the value Confirmar checks and
	 * saves as the item's price.
	 */
	double dValorProduto =0 ;
	double dValorAdicional =0;
	double dValorRetirar = 0;
	double dValorTotal = 0;
	/**
	 * Set to true when the sale total is zero after this screen saves or deletes the item; nothing
	 * in this class sets it back to false.
	 */
	public static boolean hasModifierRefreshPending = false;
	/**
	 * Quantity multiplier for the next modifier tapped; the quantity dialogs set it, and it
	 * returns to 1 after each add or dialog cancel.
	 */
	int iQtdeInformada = 1;
	TextView textview_notification ;
	private String sModificadorObsDigitada="";
	/**
	 * Saved on each group click and restored after a modifier is added, so the group grid goes
	 * back to the group the user was on once it has a new adapter.
	 */
	int gridGroupfirstVisiblePosition = 0;
	int gridGroupHorizontalOffset =0;
	Button btnModificadorDigitado;
	RelativeLayout rlGridViewModificadores;
	/**
	 * Wires the views and reads the Intent but fills no lists; the data is loaded in onResume,
	 * after the layout has real sizes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ven_prod_modificador_novo);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf"); 
		typefaceRoboto = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"); 
		rlGridViewModificadores= (RelativeLayout) findViewById(R.id.rlGridViewModificadores);
		llModificadorSubtotal = (LinearLayout)findViewById(R.id.llModificadorSubtotal);				
	    btnModificadorDigitado = (Button)findViewById(R.id.btnModificadorDigitado);
	    // Opens the free-text dialog, whose texts become OBSERVACAO_DIG modifiers.
	    btnModificadorDigitado.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog dialog = ShowDialogModificadorProduto(ActivityVendProdModificadorNovo.this, ivprod_id,sModificadores,ivenda_id);
				dialog.show();						
			}
		});
		
		// getActionBar returns null when the window's theme has no action bar; the resulting
		// exception is swallowed.
		try{
			getActionBar().hide();	
		}catch(Exception erro){
			erro.getMessage();
		}
     
		Utils.overrideFonts(this, getWindow()
				.getDecorView().findViewById(android.R.id.content),
				Typeface.createFromAsset(getAssets(),
						"fonts/RobotoCondensed-Regular.ttf"));
	
		// Missing int extras default to 0, and a zero item id skips the price query below.
		try {
			ivenda_id = getIntent().getIntExtra("ivenda_id",0);
			ivprod_id = getIntent().getIntExtra("ivprod_id",0);
			sModificadores = getIntent().getStringExtra("sModificadores");
			sOrientation = getIntent().getStringExtra("sOrientation");
			iprod_tributado_modificadores = getIntent().getIntExtra("iprod_tributado_modificadores",0);
			Log.d("Venda IVprod_id:", "" + ivprod_id);
			Log.d("Venda Modificadores:", "" + sModificadores);
			hasPrinted = getIntent().getBooleanExtra("hasPrinted", false);
		} catch (Exception erro) {
			Log.e("Falha ao ler dados da Intent de Venda", erro.getMessage());
		}
	
		// A failure to open the database is swallowed without any message.
		try {
			dbHelper = new DBAdapter(this);
			dbHelper.open();

		} catch (Exception erro) {
        }
		
		try {

			// The join only returns a row when the product has prod_pede_preco_venda = 1; the
			// stored price is then rounded to 3 places by Utils.round.
			if (ivprod_id > 0) {
				Cursor mCursor = dbHelper
						.execSQLQuery("select vprod_preco from venda_produto  join produto on produto._id = venda_produto.vprod_prod_id where venda_produto._id = " + ivprod_id +" and produto.prod_pede_preco_venda = 1 "+" limit 1 "); 
				         
				    if (mCursor != null && mCursor.moveToFirst()) {
						dvprod_Preco = Utils.round(mCursor.getDouble(mCursor.getColumnIndex("vprod_preco")),3);  	
					}
					
									
					mCursor.close();					
				
			}
		} catch (Exception erro) {
        }
		
		// Read window display size
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Display size in pixels, kept in iheight and iwidth.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		iheight = displaymetrics.heightPixels;
		iwidth = displaymetrics.widthPixels;
		
		gridViewGrupoModicador = (TwoWayGridView)findViewById(R.id.gridViewGrupoModificador);
		gridViewProdutoModificador = (TwoWayGridView)findViewById(R.id.gridViewProdutoModicador);
		linearLayoutGrupoModificadores = (LinearLayout)findViewById(R.id.linearLayoutGrupoModificadores);
		linearLayoutAdicionar_Retirar_Obs = (LinearLayout)findViewById(R.id.linearLayoutAdicionar_Retirar_Obs);
		
		// In landscape with six or fewer groups, the groups pane gets weight 1 and the modifiers
		// pane 2.3, with one row of groups and three rows of modifiers; with more groups the sizes
		// from the layout file stay.
		if (Utils.isLandScape(this)){
			List<GrupoModificador> lst_tmp= dbHelper.getAllGrupoModificador(ivprod_id); 
			
			if (lst_tmp.size()<=6){
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT, 1f);
				linearLayoutGrupoModificadores.setLayoutParams(param);
				param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT, 2.3f);
				linearLayoutAdicionar_Retirar_Obs.setLayoutParams(param);
				gridViewGrupoModicador.setNumRows(1);		
				gridViewProdutoModificador.setNumRows(3);	
			}
						
		}
		
		tvGrupoModificadores = (TextView)findViewById(R.id.tvGrupoModificadores);
		tvAdicionar_Retirar_Obs = (TextView)findViewById(R.id.tvAdicionar_Retirar_Obs);
		
		
		// The caller must pass sOrientation, since getStringExtra returns null for a missing extra
		// and equals would then throw; any value other than PORTRAIT or LANDSCAPE leaves the
		// orientation as it is.
		if (sOrientation.equals("PORTRAIT")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (sOrientation.equals("LANDSCAPE")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
	
		// In portrait the subtotal bar toggles the modifier grid: a swipe up shows it, a swipe
		// down hides it, and sideways swipes do nothing.
		if (!Utils.isLandScape(this)){
			llModificadorSubtotal.setOnTouchListener(new OnSwipeTouchListener(ActivityVendProdModificadorNovo.this){
				@Override
				public void onSwipeRight() {
				}

				@Override
				public void onSwipeLeft() {		
				}

				@Override
				public void onSwipeTop() {
					rlGridViewModificadores.setVisibility(View.VISIBLE);					
				}	
				@Override
				public void onSwipeBottom() {
					rlGridViewModificadores.setVisibility(View.GONE);					
				}	
	
			});
		}
		iQtdeInformada = 1;	
		textview_notification = (TextView) findViewById(R.id.textview_notification);
		textview_notification.setVisibility(View.INVISIBLE);
		Button btnQtdeModificadores = (Button)findViewById(R.id.btnQtdeModificadores);
		Modulos moduloativo = ActivityMain.moduloativo;
		btnQtdeModificadores.setVisibility(View.VISIBLE);
		// 99 is the largest quantity either dialog accepts; landscape uses the keypad dialog and
		// portrait the text-field dialog.
		btnQtdeModificadores.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if (Utils.isLandScape(ActivityVendProdModificadorNovo.this)){
					ShowDialogPedeQtdeNovo(ActivityVendProdModificadorNovo.this, 99).show();
				}else{
					ShowDialogPedeQtde(ActivityVendProdModificadorNovo.this, 99).show();					
				}
				
			}
		});
	}
	
	


	/**
	 * Rebuilds the selected-modifier list, subtotal and total from modificadores_selecionados,
	 * reading the item id from the field ivprod_id. Every change to the selection calls this
	 * method, so the screen and dValorTotal stay in step with the lists.
	 */
	public void DisplayProdutoModificador(int iVprodId, String sModificadores) {
		TextView tvProdutoDescricao = (TextView) findViewById(R.id.tvProdutoDescricao);
		final TextView tvProdutoSubTotal = (TextView)findViewById(R.id.tvProdutoSubTotal);
		final TextView tvProdutoTotal = (TextView)findViewById(R.id.tvProdutoTotal);
		LinearLayout llModificadorSubtotal = (LinearLayout)findViewById(R.id.llModificadorSubtotal);
		// Header and subtotal bar take the configured colour; get_cfg_oem_cor must give a hex
		// colour without the leading #.
		tvProdutoDescricao.setBackgroundColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));		
		llModificadorSubtotal.setBackgroundColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));		
		
		// Loads the saved selection from the database only while the held selection has an empty
		// product description, so later calls do not overwrite edits made in memory.
		if (modificadores_selecionados.getProduto_descricao().equals("")) {
			modificadores_selecionados = dbHelper.getModificadorProduto(ivprod_id);
		}
		
		try {
			tvProdutoDescricao.setText(modificadores_selecionados.getProduto_descricao() );
		} catch (Exception erro) {
		}
		
		
		
		// Each class list gets a header on its first row, then the lists are joined in add-on,
		// removal, observation, typed-observation order; row positions in
		// removeModificadorSelecionado refer to this order.
		List<Modificador> lst_modificador = new ArrayList<Modificador>();
		
		// set label classificacao modificador 
		modificadores_selecionados.setLst_adicional(setClassificacaoOnFirstRow(modificadores_selecionados.getLst_adicional()));
		modificadores_selecionados.setLst_retirar(setClassificacaoOnFirstRow(modificadores_selecionados.getLst_retirar()));
		modificadores_selecionados.setLst_obs(setClassificacaoOnFirstRow(modificadores_selecionados.getLst_obs()));
		modificadores_selecionados.setLst_obs_digitada(setClassificacaoOnFirstRow(modificadores_selecionados.getLst_obs_digitada()));
			
		lst_modificador.addAll(modificadores_selecionados.getLst_adicional());
		lst_modificador.addAll(modificadores_selecionados.getLst_retirar());
		lst_modificador.addAll(modificadores_selecionados.getLst_obs());		
		lst_modificador.addAll(modificadores_selecionados.getLst_obs_digitada());
					
		// Example: base 20.00, add-ons of 3.50 and 2.00 and one removal of 1.00 give 20.00 + 5.50
		// - 1.00 = 24.50. Add-on prices already include the quantity multiplier applied when they
		// were tapped.
		dValorProduto = modificadores_selecionados.getProduto_preco();
		if (dvprod_Preco>0){
			dValorProduto =dvprod_Preco;
		}		
		dValorAdicional = getModificadorValores(modificadores_selecionados.getLst_adicional());		
		dValorRetirar = getModificadorValores(modificadores_selecionados.getLst_retirar());	
		dValorTotal = dValorProduto + dValorAdicional - dValorRetirar;	
		// %1$,.2f prints two decimals with the default locale's grouping, so 1234.5 reads 1,234.50
		// in an English locale.
		tvProdutoSubTotal.setText(String.format("%1$,.2f" , dValorProduto));
		tvProdutoTotal.setText(String.format("%1$,.2f" , dValorTotal));
		
		ModificadorProdutoAdapter adapter = new ModificadorProdutoAdapter(this, (ArrayList<Modificador>) lst_modificador);										
		listModificadoresProduto = (ListView)findViewById(R.id.listModificadoresProduto);
		listModificadoresProduto.setAdapter(adapter);	
		// Tapping a row toggles its delete icon; a modifier that was already printed shows a toast
		// instead and cannot be removed.
		listModificadoresProduto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                    final int position, long id) {  
            	            	
            	
                Modificador modificador = (Modificador) listModificadoresProduto.getItemAtPosition(position);
                if (modificador.get_vmod_imprimiu()==1){
                	Utils.customToast("Modificador '"+modificador.get_mod_descricao()+"' já foi impresso. Operação cancelada!", ActivityVendProdModificadorNovo.this, true);
                	return;
                }	                
                
                // Gets the id of the row's first direct ImageButton child, which getView set to
                // the modifier's _id, then looks that button up by the id.
                int resid = getImageButtonId(ActivityVendProdModificadorNovo.this,view);
                ImageButton btnDelete = (ImageButton) view.findViewById(resid);
				// 0 is View.VISIBLE. A visible icon plays the exit animation and is hidden; a
				// hidden one is shown with the entry animation.
				if (btnDelete.getVisibility() == 0) {
					btnDelete.setVisibility(View.VISIBLE);
					final Animation animation = AnimationUtils.loadAnimation(
							ActivityVendProdModificadorNovo.this,
							R.animator.animation_saida);
					animation.setDuration(200);
					btnDelete.startAnimation(animation);
					btnDelete.setVisibility(View.INVISIBLE);				
				} else {
					btnDelete.setVisibility(View.VISIBLE);
				

					final Animation animation = AnimationUtils.loadAnimation(
							ActivityVendProdModificadorNovo.this,
							R.animator.animation_entrada);
					animation.setDuration(200);
					btnDelete.startAnimation(animation);
					
				}          		             
            }
        });
				
	
		
	}
	
	
	
	/**
	 * Row adapter for the selected-modifier list: shows quantity, description, price and class
	 * header, colours each row by class and holds the row's delete button.
	 */
	public class ModificadorProdutoAdapter extends ArrayAdapter<Modificador>{
		
		int resColor_White = R.color.white_opaque;
		int resColor_Yellow = R.color.yellow_opaque;
		int resColor_Red = R.color.red_opaque;
		/**
		 * Resource id 0 is passed because getView inflates its own row layout.
		 */
		public ModificadorProdutoAdapter(Context context,ArrayList<Modificador> lst_modificador) {
			super(context, 0,lst_modificador);
		
			
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final int ipos = position; 
			Modificador modificadorProduto = getItem(position);
			ViewHolder viewHolder;
			// The delete button's tag and id are set only when a row is inflated; a recycled row
			// keeps the values from the item it was first made for.
			if (convertView == null) {							
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_ven_prod_modificador_info, parent,false);
				viewHolder.tvModificadorDescricao = (TextView) convertView.findViewById(R.id.tvModificadorDescricao);
				viewHolder.tvModificadorValor = (TextView) convertView.findViewById(R.id.tvModificadorValor);
				viewHolder.btnDeleteModificador = (ImageButton) convertView.findViewById(R.id.btnDeleteModificador);
				viewHolder.tvModificadorDescricaoHeader = (TextView) convertView.findViewById(R.id.tvModificadorDescricaoHeader);
				viewHolder.btnDeleteModificador.setTag(position);
				viewHolder.btnDeleteModificador.setId(modificadorProduto.get_id());				
				convertView.setTag(viewHolder);
				
				
			} else {
				// View is being recycled, retrieve the viewHolder object from tag
					viewHolder = (ViewHolder) convertView.getTag();
			}

			// Rebound on every call so it acts on the row shown now: remove by position, redraw
			// list and totals, then rebuild the group grid so the counts drop.
			viewHolder.btnDeleteModificador.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					removeModificadorSelecionado(ipos);
					DisplayProdutoModificador(ivprod_id, sModificadores);	
					updateGrupoModificadorListAdapter(modificadores_selecionados, lst_grupomodificador);
					
					
				}

			});

			// Quantity prefix only above 1: vmod_qtde 3 on Bacon reads "3x Bacon", while 1 reads
			// just "Bacon".
			String sQtdeModificador = "";
			if(modificadorProduto.get_vmod_qtde()<=1) 
					sQtdeModificador = ""	;
					else sQtdeModificador = modificadorProduto.get_vmod_qtde()+"x ";
			
			viewHolder.tvModificadorDescricao.setText(sQtdeModificador+modificadorProduto.get_mod_descricao());
			String sValorModificadoPreco = "";
			// Prices not above 0.001, such as 0.0 or 0.0005, show "-"; 2.5 shows "2.50".
			if (modificadorProduto.get_mod_preco()>0.001) {
				sValorModificadoPreco= String.format("%1$,.2f",modificadorProduto.get_mod_preco());
			} else{
				sValorModificadoPreco = "-";	
			}	;		
			viewHolder.tvModificadorValor.setText(sValorModificadoPreco);
			viewHolder.tvModificadorDescricaoHeader.setText(modificadorProduto.get_mod_classificacao_header());			
			if (modificadorProduto.get_mod_classificacao_header().length()>0){				
				
			}
			
			viewHolder.tvModificadorDescricao.setTypeface(typefaceCondensed);
			viewHolder.tvModificadorValor.setTypeface(typefaceCondensed);
			viewHolder.tvModificadorDescricaoHeader.setTypeface(typefaceCondensed);
		
			// Printed modifiers keep a visible, unclickable done icon, and unprinted ones get a
			// hidden delete icon that row taps toggle. Add-ons are yellow, removals red,
			// everything else white.
			if (modificadorProduto.get_vmod_imprimiu()== 1) {
				viewHolder.btnDeleteModificador.setVisibility(View.VISIBLE);
				viewHolder.btnDeleteModificador.setClickable(false);
				if (modificadorProduto.get_mod_classificacao().equals(ADICIONAL)){
					convertView.setBackgroundResource(resColor_Yellow);
					viewHolder.btnDeleteModificador.setImageResource(R.drawable.abc_ic_cab_done_holo_light);
					
                } else if (modificadorProduto.get_mod_classificacao().equals(RETIRAR)){
                	
                	convertView.setBackgroundResource(resColor_Red);	
                	viewHolder.btnDeleteModificador.setImageResource(R.drawable.abc_ic_cab_done_holo_light);
                }else{
                	convertView.setBackgroundResource(resColor_White);	
                	viewHolder.btnDeleteModificador.setImageResource(R.drawable.abc_ic_cab_done_holo_light);
                }
				
			} else if (modificadorProduto.get_vmod_imprimiu()== 0) {
				viewHolder.btnDeleteModificador.setVisibility(View.INVISIBLE);
				viewHolder.btnDeleteModificador.setClickable(true);
				viewHolder.btnDeleteModificador.setImageResource(R.drawable.btn_delete_item);
				if (modificadorProduto.get_mod_classificacao().equals(ADICIONAL)){
					convertView.setBackgroundResource(resColor_Yellow);	
                } else if (modificadorProduto.get_mod_classificacao().equals(RETIRAR)){
                	
                	convertView.setBackgroundResource(resColor_Red);	
                }else{
                	convertView.setBackgroundResource(resColor_White);
                }
				
			}			
			
			return convertView;
		}

		/**
		 * Child views of one row, cached as the row's tag so recycled rows skip findViewById.
		 */
		private class ViewHolder {
			ImageButton btnDeleteModificador;
			TextView tvModificadorDescricao;
			TextView tvModificadorDescricaoHeader;
			TextView tvModificadorValor;
			
		}

	}
	
	



	/**
	 * Loads the product's groups once, then the first group's modifiers and the header label, and
	 * fills both grids. The item id comes from the field ivprod_id.
	 */
	public void DisplayModificador(int idVenda_Produto) {
		
		// Only the next assignment is under this if; the lines after it run on every call,
		// whatever their indentation suggests.
		if (grupomodificador.size() == 0) 
				grupomodificador =dbHelper.getAllGrupoModificador(ivprod_id);
		    	lst_grupomodificador  = new ArrayList<GrupoModificador>();	    	
		    	// lst_grupomodificador ends up as the same list object as grupomodificador, not a
		    	// copy.
		    	lst_grupomodificador = grupomodificador;		    	
		    	lst_Adicionar_Retirar_Obs  = new ArrayList<Modificador>();
		    	//fixar o tourch na primeira opcao mostrando se e Adicional,Retirar ou Observaçã0
		    	if (lst_grupomodificador.size()>0){
		    		// The first group must have at least one modifier, since get(0) on an empty
		    		// list throws. The A, R and O prefixes all give the same header: the bold
		    		// group name plus the limit hint from getMinMaxGrupoModificadorLabel.
		    		lst_Adicionar_Retirar_Obs = dbHelper.getAllModificador(ivprod_id,lst_grupomodificador.get(0).get_gmod_codigo());
		    		if (lst_Adicionar_Retirar_Obs.get(0).get_mod_classificacao().startsWith("A")){
		    			tvAdicionar_Retirar_Obs.setText(Html.fromHtml("<strong> "+lst_grupomodificador.get(0).get_gmod_descricao()+" </strong>"+getMinMaxGrupoModificadorLabel(lst_grupomodificador.get(0))));
		    		}else if (lst_Adicionar_Retirar_Obs.get(0).get_mod_classificacao().startsWith("R")){
		    			tvAdicionar_Retirar_Obs.setText(Html.fromHtml("<strong> "+lst_grupomodificador.get(0).get_gmod_descricao()+" </strong>"+getMinMaxGrupoModificadorLabel(lst_grupomodificador.get(0))));
		    		}else if (lst_Adicionar_Retirar_Obs.get(0).get_mod_classificacao().startsWith("O")){
		    			tvAdicionar_Retirar_Obs.setText(Html.fromHtml("<strong> "+lst_grupomodificador.get(0).get_gmod_descricao()+" </strong>"+getMinMaxGrupoModificadorLabel(lst_grupomodificador.get(0))));
		    		}
		    	}
		    	
		    	// The group grid shows per-group selected counts taken from the current selection.
		    	updateGrupoModificadorListAdapter(modificadores_selecionados,lst_grupomodificador);
		    	
				// The cell size is btn_width by btn_height as measured in onResume.
				gridViewProdutoModificador.setAdapter(new ModificadorListAdapter(this, btn_width, btn_height, typefaceCondensed,lst_Adicionar_Retirar_Obs)); 

	}

	
	

	/**
	 * Grid adapter that draws each group as a plain Button coloured by class; a click loads that
	 * group's modifiers into the modifier grid, with a plain-text label naming add-on, removal or
	 * observation.
	 */
	public class GrupoModificadorListAdapter extends BaseAdapter {
		private Context mContext;
		private int WIDTHPIXELS =0;
		private int HEIGHTPIXELS = 0;
		private List<GrupoModificador> grupomodificador;
		private Typeface TYPEFACE;
		int resId_White = R.drawable.round_button_ticket;		
		int resId_Yellow = R.drawable.round_button_ticket_closed;
		int resId_Red = R.drawable.round_button_ticket_snooze;		
		public GrupoModificadorListAdapter(Context c, int widthpixels, int heightpixels,Typeface typeface,List<GrupoModificador> grupomodificador) {
			mContext = c;
			WIDTHPIXELS =  widthpixels;
			HEIGHTPIXELS = heightpixels;
			TYPEFACE = typeface;			
			this.grupomodificador = grupomodificador;
		}

		public int getCount() {
			int size = 0;
			try {
				size = grupomodificador.size();

			} catch (Exception erro) {
				Log.e("Valor do Erro", erro.toString());
			}
			return size;
		}

		/**
		 * getItem gives null and getItemId 0; groups are identified through the button's id and
		 * tag instead.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {	

			Button btn ;
			if (convertView == null) {
				btn = new Button(mContext);
				 // Example: a parent width of 388 gives a margin correction of 388*13/388 = 13 and
				 // a width of (388-13)/3 = 125. A MATCH_PARENT or WRAP_CONTENT width (negative
				 // constants) yields under 10 and falls back to the smaller given size minus 120;
				 // for 800 that is 680, a correction of 22 and (680-22)/3 = 219.
				 int ifator_correcao_margem = parent.getLayoutParams().width*13/388;
				 int width_btn = (parent.getLayoutParams().width- ifator_correcao_margem)  /3; 
				 if  (width_btn<10){
					 int valor =Math.min(HEIGHTPIXELS, WIDTHPIXELS) - 120;
					 ifator_correcao_margem = valor*13/388;
					 width_btn = (valor - ifator_correcao_margem)/3;
					 btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, LayoutParams.MATCH_PARENT));
				 }else{
					 btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, LayoutParams.MATCH_PARENT));
				 }
				
				// This call replaces the params set in either branch above, so the button takes
				// the width and height given to the constructor.
				btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(WIDTHPIXELS, HEIGHTPIXELS));
			} else {
				btn = (Button) convertView;
			}
			// startsWith lets a classification such as OD take the white O style; any other prefix
			// keeps whatever background a recycled button already had.
			if (grupomodificador.get(position).get_gmod_classificacao().startsWith("O")){
				btn.setBackgroundResource(resId_White);	
				btn.setText(Html.fromHtml(grupomodificador.get(position).get_gmod_descricao()));
			}else if (grupomodificador.get(position).get_gmod_classificacao().startsWith("A")){
				btn.setBackgroundResource(resId_Yellow);
				btn.setText(Html.fromHtml(grupomodificador.get(position).get_gmod_descricao()));
			}else if (grupomodificador.get(position).get_gmod_classificacao().startsWith("R")){
				btn.setBackgroundResource(resId_Red);
				btn.setText(Html.fromHtml(grupomodificador.get(position).get_gmod_descricao()));
			}			
			// The group code goes into the view id and the list position into the tag; the click
			// handler reads both back.
			btn.setId(grupomodificador.get(position).get_gmod_codigo());
			btn.setTag(position);
			btn.setTypeface(TYPEFACE);			
			btn.setTextColor(mContext.getResources().getColorStateList(R.color.textcolor_reverse));			
			btn.setShadowLayer(0f, 1f, 1f, R.color.white);
			btn.setPadding(1,1,1,1);
			// getHeight is 0 before layout, so a new button in portrait always gets 15sp text.
			if ( btn.getHeight()<=150 && !Utils.isLandScape(mContext)){
				btn.setTextSize(15);
			}
			btn.setOnClickListener(new View.OnClickListener() {				
				

				@Override
				public void onClick(View v) {
					// Redraws the selection, then loads the tapped group's modifiers by the code
					// in the view id. The label indexes lst_grupomodificador by the tag position,
					// so the adapter's list and that field must list groups in the same order.
					DisplayProdutoModificador(ivprod_id,sModificadores);
					int iGrupoModificadorIdInList = 0;
					try {
						iGrupoModificadorIdInList = (Integer) v.getTag();																		
					} catch (Exception erro) {						
					}
		 			if (lst_grupomodificador.size()>0){					 				
						lst_Adicionar_Retirar_Obs = dbHelper.getAllModificador(ivprod_id,v.getId());
						if (lst_Adicionar_Retirar_Obs.get(0).get_mod_classificacao().startsWith("A")){
			    			tvAdicionar_Retirar_Obs.setText("Adicional  ("+lst_grupomodificador.get(iGrupoModificadorIdInList).get_gmod_descricao()+")");
			    		}else if (lst_Adicionar_Retirar_Obs.get(0).get_mod_classificacao().startsWith("R")){
			    			tvAdicionar_Retirar_Obs.setText("Remoção  ("+lst_grupomodificador.get(iGrupoModificadorIdInList).get_gmod_descricao()+")");
			    		}else if (lst_Adicionar_Retirar_Obs.get(0).get_mod_classificacao().startsWith("O")){
				    			tvAdicionar_Retirar_Obs.setText("Observação ("+lst_grupomodificador.get(iGrupoModificadorIdInList).get_gmod_descricao()+")");
				    	}
												
						gridViewProdutoModificador.setAdapter(new ModificadorListAdapter(ActivityVendProdModificadorNovo.this, btn_width, btn_height,typefaceCondensed,lst_Adicionar_Retirar_Obs));
		 			}
				}
			});
			return btn;
		}
	
	}
	
	
	/**
	 * Grid adapter for the chosen group's modifiers; clicking a button copies that modifier into
	 * the matching list of the selection, scaled by the pending quantity.
	 */
	public class ModificadorListAdapter extends BaseAdapter {
		private Context mContext;
		private int WIDTHPIXELS =0;
		private int HEIGHTPIXELS = 0;
		private List<Modificador> modificador;
		private Typeface TYPEFACE;
		int resId_White = R.drawable.round_button_ticket;		
		int resId_Yellow = R.drawable.round_button_ticket_closed;
		int resId_Red = R.drawable.round_button_ticket_snooze;		
		int resId_Disable = R.drawable.round_button_disable;
		int resId_Gray = R.drawable.round_button_grey;
		public ModificadorListAdapter(Context c, int widthpixels, int heightpixels,Typeface typeface,List<Modificador> modificador) {
			mContext = c;
			WIDTHPIXELS =  widthpixels;
			HEIGHTPIXELS = heightpixels;
			TYPEFACE = typeface;	
			this.modificador = modificador;
		}

		public int getCount() {
				int size = 0;
			try {
				size = modificador.size();

			} catch (Exception erro) {
				Log.e("Valor do Erro", erro.toString());
			}
			return size;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			Button btn;
			if (convertView == null) {
				btn = new Button(mContext);
				int ifator_correcao_margem = parent.getLayoutParams().width*13/388;
				int width_btn = (parent.getLayoutParams().width- ifator_correcao_margem)  /3; 
				if  (width_btn<10){
					int valor =Math.min(HEIGHTPIXELS, WIDTHPIXELS) - 120;
					ifator_correcao_margem = valor*13/388;
					width_btn = (valor - ifator_correcao_margem)/3;
					btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, LayoutParams.MATCH_PARENT));
				}else{					
					btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, LayoutParams.MATCH_PARENT));
				 }
				
				
				
				// As in the group adapter, these params replace the ones set just above.
				btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(WIDTHPIXELS, HEIGHTPIXELS));
			} else {
				btn = (Button) convertView;
			}	
			// marca o modificador como ainda nao impresso
			try{
				// The new Modificador is replaced at once: get(position) returns the list's own
				// object, so the flag is set on the shared instance, and every copy made on click
				// starts as not printed.
				Modificador modificador_temp = new Modificador();
				modificador_temp= modificador.get(position);
				modificador_temp.set_vmod_imprimiu(0);
				modificador.set(position, modificador_temp);
			
			}catch(Exception erro){
			   Log.e("ModificadorListAdapter","ModificadorListAdapter "+erro.getMessage());
					
			}
			

			// Add-ons with get_enabled_tax_substitution 0 are tested first and drawn disabled, so
			// they cannot be tapped. equals, unlike startsWith in the group adapters, keeps O and
			// OD apart.
			if (modificador.get(position).get_enabled_tax_substitution()==0 && modificador.get(position).get_mod_classificacao().equals(ADICIONAL)){
				btn.setBackgroundResource(resId_Disable);	
				btn.setText(Html.fromHtml(modificador.get(position).get_mod_descricao()+"<br /><small>"+ String.format("%1$,.2f", modificador.get(position).get_mod_preco())+"</small>"));
				btn.setEnabled(false);
			} else		
			if (modificador.get(position).get_mod_classificacao().equals(OBSERVACAO)){
				btn.setBackgroundResource(resId_White);	
				btn.setText(Html.fromHtml(modificador.get(position).get_mod_descricao()));
				btn.setEnabled(true);
			}else if (modificador.get(position).get_mod_classificacao().equals(OBSERVACAO_DIG)){
				btn.setBackgroundResource(resId_White);	
				btn.setText(Html.fromHtml(modificador.get(position).get_mod_descricao()));
				btn.setEnabled(true);
			}else	if (modificador.get(position).get_mod_classificacao().equals(ADICIONAL)){
				btn.setBackgroundResource(resId_Yellow);
				btn.setText(Html.fromHtml(modificador.get(position).get_mod_descricao()+"<br /><small>"+ String.format("%1$,.2f", modificador.get(position).get_mod_preco())+"</small>"));
				btn.setEnabled(true);
			}else if (modificador.get(position).get_mod_classificacao().equals(RETIRAR)){
				btn.setBackgroundResource(resId_Red);
				btn.setText(Html.fromHtml(modificador.get(position).get_mod_descricao()+"<br /><small>"+ String.format("%1$,.2f", modificador.get(position).get_mod_preco())+"</small>"));
				btn.setEnabled(true);
			}
			
			// The view id carries the modifier's _id.
			btn.setId(modificador.get(position).get_id());
			btn.setTypeface(TYPEFACE);
			btn.setTextColor(mContext.getResources()
					.getColorStateList(R.color.textcolor_reverse));
			btn.setShadowLayer(0f, 1f, 1f, R.color.white);			
			btn.setPadding(1,1,1,1);
			if ( btn.getHeight()<=150 && !Utils.isLandScape(mContext)){
					btn.setTextSize(15);
			}
			btn.setOnClickListener(new View.OnClickListener() {				
				
				@Override
				public void onClick(View v) {
					// Builds a field-by-field copy so the grid's modifier keeps its own price,
					// then scales the copy: 2.50 with quantity 3 becomes 7.50 with vmod_qtde 3. A
					// pending quantity below 1 counts as 1.
					String sTipoModificador = modificador.get(position).get_mod_classificacao();
					iQtdeInformada = iQtdeInformada<1?1:iQtdeInformada;					
					Modificador modificador_temp = new Modificador();
					modificador_temp.set_id(modificador.get(position).get_id());
					modificador_temp.set_mod_baixa_estoque(modificador.get(position).get_mod_baixa_estoque());
					modificador_temp.set_mod_classificacao(modificador.get(position).get_mod_classificacao());
					modificador_temp.set_mod_classificacao_header(modificador.get(position).get_mod_classificacao_header());
					modificador_temp.set_mod_descricao(modificador.get(position).get_mod_descricao());
					modificador_temp.set_mod_preco(modificador.get(position).get_mod_preco());
					modificador_temp.set_mod_prod_id(modificador.get(position).get_mod_prod_id());
					modificador_temp.set_mod_produto_descricao(modificador.get(position).get_mod_produto_descricao());
					modificador_temp.set_mod_qtd_max(modificador.get(position).get_mod_qtd_max());
					modificador_temp.set_mod_qtd_min(modificador.get(position).get_mod_qtd_min());
					modificador_temp.set_vmod_imprimiu(modificador.get(position).get_vmod_imprimiu());
					modificador_temp.set_vmod_qtde(modificador.get(position).get_vmod_qtde());
					modificador_temp.set_mod_preco(iQtdeInformada * modificador_temp.get_mod_preco());
					modificador_temp.set_vmod_qtde(iQtdeInformada );
					
					// Add-ons are appended without a duplicate check, so the same add-on can
					// appear several times.
					if (sTipoModificador.equals(ADICIONAL)){	
						List<Modificador> lst_mod_adicional = new ArrayList<Modificador>(modificadores_selecionados.getLst_adicional());
						lst_mod_adicional.add(modificador_temp);
						modificadores_selecionados.setLst_adicional(lst_mod_adicional);
					} else if (sTipoModificador.equals(RETIRAR)){
							
						// Removals ignore the quantity: the grid's own object is set to vmod_qtde
						// 1 and added only when Modificador.equals finds no match among current
						// removals. A match shows a toast and returns before any redraw.
						modificador.get(position).set_vmod_qtde(1);
						List<Modificador> lst_mod_retirar = new ArrayList<Modificador>(modificadores_selecionados.getLst_retirar());
						
						if (!isModificadorDuplicado(modificador.get(position),lst_mod_retirar)) {
							lst_mod_retirar.add(modificador.get(position));
							modificadores_selecionados.setLst_retirar(lst_mod_retirar);
						} else {
							Toast.makeText(ActivityVendProdModificadorNovo.this,							
									"Remoções : \'" + modificador.get(position).get_mod_descricao() + "\' duplicada ", Toast.LENGTH_SHORT).show();
							return;
						}						
					} else if (sTipoModificador.equals(OBSERVACAO)){
						// Observations get the same duplicate check, but the scaled copy is what
						// gets stored.
						List<Modificador> lst_mod_observacao = new ArrayList<Modificador>(modificadores_selecionados.getLst_obs());
						
						if (!isModificadorDuplicado(modificador.get(position),lst_mod_observacao)) {
							lst_mod_observacao.add(modificador_temp);
							modificadores_selecionados.setLst_obs(lst_mod_observacao);
						} else {
							Toast.makeText(ActivityVendProdModificadorNovo.this,							
									"Observação : \'" + modificador.get(position).get_mod_descricao() + "\' duplicada", Toast.LENGTH_SHORT).show();
							return;
						}						
					} else if (sTipoModificador.equals(OBSERVACAO_DIG)){
						// Typed observations go in as the grid's own object, with no duplicate
						// check.
						List<Modificador> lst_mod_observacao_digitada = new ArrayList<Modificador>(modificadores_selecionados.getLst_obs_digitada());
						lst_mod_observacao_digitada.add(modificador.get(position));
						modificadores_selecionados.setLst_obs_digitada(lst_mod_observacao_digitada);
					}
					
					// After an add: redraw list and totals, hide the quantity badge and reset the
					// multiplier to 1, rebuild the group grid for the new counts, then scroll back
					// to the saved group.
					DisplayProdutoModificador(ivprod_id, sModificadores);	
					textview_notification.setVisibility(View.INVISIBLE);
					textview_notification.setText("1");
					iQtdeInformada = 1;
					updateGrupoModificadorListAdapter(modificadores_selecionados,lst_grupomodificador);		
					try{						
						gridViewGrupoModicador.setSelection(gridGroupfirstVisiblePosition);
					}catch(Exception erro){
						
					}
				}
			});

			return btn;
		}

	    /**
	     * Two-line label: the whole text aligned opposite, the first line bold, the second at 10
	     * pixels. "Bacon" and "2,50" give "Bacon", a newline and "2,50", with characters 0 to 5
	     * bold and 6 to 10 small.
	     */
	    private Spanned getFormattedLabelText(String text, String subText) {
	        String fullText = String.format("%s\n%s", text, subText);
	        int fullTextLength = fullText.length();
	        int titleEnd = text.length();

	        SpannableStringBuilder s = new SpannableStringBuilder(fullText);
	        AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Alignment.ALIGN_OPPOSITE);
	        s.setSpan(alignmentSpan, 0, fullTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        s.setSpan(new StyleSpan(Typeface.BOLD), 0, titleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        s.setSpan(new AbsoluteSizeSpan(10), titleEnd + 1, fullTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	        return s;
	    }
		

	}

	/**
	 * The settings item is consumed with no action; other items get the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Handles Confirmar, Cancelar and taps on the subtotal bar, chosen by view id.
	 */
	public void onButtonClick(View v) {
		boolean bOnFinishTriggered =false;
		switch (v.getId()) {			
			case R.id.btnConfirmar: {			
				try{
					// Any group outside its limits stops the save with the list of errors; an
					// exception inside the validation is swallowed and the other checks go on.
					String sErrorValidateModifiers = validateAllQtdeSelecionadaModificador(lst_grupomodificador);
					if (sErrorValidateModifiers.length() > 0) {
						Messages.MessageAlert(ActivityVendProdModificadorNovo.this,"Alerta de quantidade", sErrorValidateModifiers);
					 return;
					}
				}catch(Exception erro){
					
				}
				
				
				  // A zero or negative total, such as 10.00 with 12.00 of removals, blocks the
				  // save.
				  if (dValorTotal<=0) { 
					  Messages.MessageAlert(ActivityVendProdModificadorNovo.this,"Alerta de Valor Incorreto","Oops. O total dos itens removidos é superior ao valor final do produto.\n"+ "O valor total do produto + Adicionais - Retiradas não pode ser menor ou igual ZERO."); 
					  return; 
				  }
				 
				
				// With the fiscal combo on, the selection must hold at least one add-on, removal
				// or catalog observation; typed observations do not count.
				if (iprod_tributado_modificadores==1){
					if(modificadores_selecionados.getLst_All_Except_Typed().size()==0){
						Messages.MessageAlert(ActivityVendProdModificadorNovo.this,"Alerta Combo Fiscal","Oops. Quando o produto tiver a opção 'Combo tributado por seus modificadores' marcada, obrigatoriamente deverá ser lançado ao menos um modificador com valor. Verifique antes de prosseguir!");
						return; 
					}
				}				
				// Writes the selection, its printable text, the total and the typed-observation
				// text for this item, and returns the saved rows.
				List<VendaModificador> lst_venda_modificador = dbHelper.setVendaModificadorProduto(String.valueOf(ivprod_id),getModificadoresToPrint(), modificadores_selecionados,dValorTotal,sModificadorObsDigitada);				 
				try{
					// In server mode the saved rows are also stored on the item as JSON. If the
					// item was already printed and the JSON holds any modifier with vmod_imprimiu
					// 0, the item is updated through the local web service in the background, and
					// that task closes the screen.
					if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 ){
						  Gson gson = new Gson();
						  String svprod_metadata = gson.toJson(lst_venda_modificador);
						  dbHelper.execSQLCRUD("update venda_produto  set vprod_metadata ='" + svprod_metadata + "' where venda_produto._id =" +ivprod_id); 
						  Log.d("lst_venda_modificador", "lst_venda_modificador" +svprod_metadata);
						  if( dbHelper.isVendaProdutoImpresso( ivprod_id) && (svprod_metadata.contains("\"vmod_imprimiu\":0"))){ 							  
							 // Single quotes in the printable text are doubled for the SQL
							 // literal. The update clears the discount, sets the price to the new
							 // total and the line total to quantity times that price, such as 2 x
							 // 24.50 = 49.00.
							 String sUpdateVendaModificador =  "update venda_produto "+
							"set  vprod_modificador = '"+getModificadoresToPrint().replace("'", "''")+"'"+" , vprod_preco ="+dValorTotal+" "+" , vprod_discount_id =-1 "+" , vprod_desconto  =0 "+" , vprod_metadata ='" + svprod_metadata + "' "+" ,vprod_total = vprod_qtde *"+dValorTotal+" "+ "where _id = " +ivprod_id;
							  Log.d("sUpdateVendaModificador", "sUpdateVendaModificador " +sUpdateVendaModificador); 
							  updateVendaModificadorTask updatevendamodificador = new  updateVendaModificadorTask() ;
							   updatevendamodificador.execute(sUpdateVendaModificador); 
							   return;
						  } 
					 }
					 
				  }catch (Exception erro) { 
					  // An error here shows an alert and keeps the screen open without concluding.
					  Messages.MessageAlert(ActivityVendProdModificadorNovo.this,"Erro ao atualizar modificadores", "" + erro.getMessage());
					  return;
					  }
					 									 
					  concluiModificadores();
						 break;
				 }
			 
			
			case R.id.btnCancelar: {
				// remove o produto da venda quando os modificadores sao invalidos ou nao foram gravados
				try {
					// The item is dropped when any group is out of range, when it had no modifiers
					// on entry, or when the caller said it was not printed. An item the database
					// marks as printed is never deleted here; only the screen closes.
					String sErrorValidateModifiers = validateAllQtdeSelecionadaModificador(lst_grupomodificador);						
				     if (sErrorValidateModifiers.length() > 0 || (sModificadores.length()==0 || !hasPrinted)) {
				    	 if (!dbHelper.isVendaProdutoImpresso(ivprod_id)) {
				    		 dbHelper.execSQLCRUD("delete from venda_produto where _id = " +ivprod_id); 
				    		 dbHelper.execSQLCRUD("delete from venda_modificador where vmod_vprod_id = " +ivprod_id);
				    		 dbHelper.execSQLCRUD("delete from venda_impressao  where vimp_status  = " +ivprod_id);
				    		 Utils.createLogFile("Produto com modificador removido id:"+ivprod_id);
				    		 // Recomputes the sale total after the delete and flags a refresh when
				    		 // it comes to zero.
				    		 ActivityVen.dValorTotal = dbHelper.Lista_totais();
				    		 if (ActivityVen.dValorTotal ==0) hasModifierRefreshPending =true;
				    	 }				    	 
				    	  bOnFinishTriggered=true;
				    	  finish();
				    	  return;
				    }
				} catch (Exception erro) {			
				}
				try {									
					// Otherwise the selection is reset and, for an unprinted item, the Confirmar
					// handler runs through performClick before the screen closes.
					modificadores_selecionados  = new ModificadoresAdapter();				
					if (!dbHelper.isVendaProdutoImpresso(ivprod_id) && !bOnFinishTriggered ){				
					Button btnConfirmar =(Button)findViewById(R.id.btnConfirmar);
					btnConfirmar.performClick();
					}
					if (!bOnFinishTriggered )
					finish();
				} catch (Exception erro) {
				}	
								
				break;
				
			}
			
			// In portrait a tap on the subtotal bar toggles the modifier grid, like the swipe
			// gestures set in onCreate.
			case R.id.llModificadorSubtotal:{				
				  Toast.makeText(this,"clicked",Toast.LENGTH_SHORT).show();
				  if (!Utils.isLandScape(ActivityVendProdModificadorNovo.this)){
						if  (rlGridViewModificadores.getVisibility() ==View.GONE){
							rlGridViewModificadores.setVisibility(View.VISIBLE);	
						}else{
							rlGridViewModificadores.setVisibility(View.GONE);							
						}				
				  }
			}
		
		}
	}
	
	
	/**
	 * The work is posted 80 ms later so btnModificadorDigitado has been laid out and its width and
	 * height are real; those sizes become the cell size of both grids.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				btn_width = btnModificadorDigitado.getWidth();
				btn_height = btnModificadorDigitado.getHeight();			
				try {
					// Rows with _id 0, and printed modifier rows pointing at modifier 0, are
					// removed before loading.
					dbHelper.execSQLCRUD("delete from grupomodificador where _id =0");
					dbHelper.execSQLCRUD("delete from modificador where _id =0");
					dbHelper.execSQLCRUD("delete from venda_modificador where vmod_mod_id =0  and vmod_imprimiu=1");
				} catch (Exception erro) {
					
				}	
				
				// Groups load first, then the selection and totals, then the group grid is rebuilt
				// so its counts reflect the loaded selection.
				DisplayModificador(ivprod_id);
				DisplayProdutoModificador(ivprod_id,sModificadores);	
				
				updateGrupoModificadorListAdapter(modificadores_selecionados, lst_grupomodificador);
				
			}
		}, 80);


	}

	

	/**
	 * Sends one SQL update to the local web service off the main thread behind a progress dialog;
	 * on success it closes the screen through concluiModificadores.
	 */
	class  updateVendaModificadorTask extends AsyncTask<Object, Void, Void> {
		String ERROR = null;
		String TAG_RESULTADO = "resultado";
		String sJson ="";
		ArrayList<String> insertList = new ArrayList<String>();
		CustomProgressDialog customPd;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customPd = new CustomProgressDialog(ActivityVendProdModificadorNovo.this);
			customPd.setTitle(" Conectando com Servidor");
			customPd.setMessage(" Atualizando modificadores do produto... ");                  
			customPd.show();			
		}

		@Override
		protected Void doInBackground(Object... params) {
			String sUpdateSQL = "";
			// The SQL is the first parameter; with none, an empty statement is sent.
			if (params.length > 0) {
				sUpdateSQL = (String) params[0];
			}
			JSONArray jsonArray;
			try {
				sJson = WebServiceLocal.ExecutaComando(sUpdateSQL, false); 
				// A response reporting -1 or 0 affected rows skips the JSON parse. Only an
				// exception sets ERROR, so such a response still leads to concluiModificadores.
				if (!sJson.contains("\"linhas_afetadas\":-1")&& !sJson.contains("\"linhas_afetadas\":0")){
					jsonArray = new JSONArray(sJson);	
					for (int i = 0; i < jsonArray.length(); i++) {
					
					}
				}
				
			} catch (Exception e) {
				this.ERROR = e.toString();
				Utils.createLogFile("Erro_Update_Modificador: " +e.toString()); 
				
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread: dismisses the progress dialog, then either shows the stored
			// error or concludes.
			super.onPostExecute(result);
			customPd.dismiss();
			if (ERROR != null) {
				Messages.MessageAlert(ActivityVendProdModificadorNovo.this,"Erro ao atualizar modificadores", ERROR);
				return;
			}
			concluiModificadores();
		}
	}

	// The modifiers are saved: clears the selection and the sale id, flags a refresh for an
	// empty total, and closes the screen.
	private void concluiModificadores() {
		modificadores_selecionados = new ModificadoresAdapter();
		try{
			ActivityVen.iVendaId = -1  ;
		}catch(Exception erro){
		}
		if (ActivityVen.dValorTotal == 0) hasModifierRefreshPending=true;
		finish();
	}

	/**
	 * Dialog for typing free-text observations. Adicionar queues a text. Concluir also takes
	 * whatever is still in the field, turns each non-empty text into an OBSERVACAO_DIG modifier
	 * and adds a 20-character line per text to sModificadorObsDigitada, which Confirmar saves.
	 * Back and outside taps do not close it.
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	public AlertDialog ShowDialogModificadorProduto(final Activity con,int ivprod_id,String sModificadores,int ivenda_id) {
				
		AlertDialog.Builder b;
		// From Lollipop on, the device-default light dialog theme is applied.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
			b =  new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));			
		}else{			
			b = new AlertDialog.Builder(con);			 
		}	
		
		LayoutInflater i = LayoutInflater.from(con);
		final View v = i.inflate(R.layout.editdlg_ven_modificador, null);
		b.setCancelable(false);
		b.setView(v);
		final EditText etModificador = (EditText)v.findViewById(R.id.editTextvend_modificador);		
		final ListView listviewmodificador = (ListView)v.findViewById(R.id.listViewModificador);
		final ArrayAdapter<String> adapter;
		adapter = new ModificadorAdapter(con,lstModificadoresDigitados);	
		listviewmodificador.setAdapter(adapter);
		Button btnAdicionar = (Button) v.findViewById(R.id.buttonAdiciona);
		Button btnConcluir = (Button) v.findViewById(R.id.buttonConcluir);
		final AlertDialog d = b.create();
	
		btnAdicionar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {			
				etModificador.setError(null);			
				if (etModificador.getText().toString().length() < 1) {
					etModificador.setError("Digite alguma descrição");
					return;
				} else {
					// Accents are removed before the text is queued; resetting the adapter makes
					// the list redraw with the new entry.
					lstModificadoresDigitados.add(Utils.removeAccents(etModificador.getText().toString()));
					etModificador.setText("");
					listviewmodificador.setAdapter(null);
					listviewmodificador.setAdapter(adapter);
				}
			}
		});

		final View.OnClickListener onConcluirClickListener =  new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (etModificador.getText().toString().length() >= 1) {
					lstModificadoresDigitados.add(Utils.removeAccents(etModificador.getText().toString()));
				}	
				String sModficadorResult = "";	
				// Appends to the selection's own typed list, then sets that list back.
				List<Modificador> lst_observacao_dig_temp = modificadores_selecionados.getLst_obs_digitada();
				for (int i = 0; i < lstModificadoresDigitados.size(); i++) {
					if (lstModificadoresDigitados.get(i).toString().length() > 0) {
						// This line starts with a degree sign and is cut to 20 characters; it is
						// built but goes nowhere else.
						sModficadorResult += ("°" + lstModificadoresDigitados.get(i) + "                       ").substring(0, 20) + "\n";
						// Each text becomes a typed modifier with classification OBSERVACAO_DIG;
						// the other constructor arguments are fixed.
						lst_observacao_dig_temp.add(new Modificador( 0, 0, "" + lstModificadoresDigitados.get(i),OBSERVACAO_DIG,0,1,1,0,"",0,1,1));
						// Leading whitespace is stripped before padding. "Bem passado" (11
						// characters) gets 9 trailing spaces to reach 20, then a newline; the
						// 23-space pad means any text reaches at least 20 characters before the
						// cut.
						if (!(""+ lstModificadoresDigitados.get(i)).startsWith(" ")){
							sModificadorObsDigitada += ((lstModificadoresDigitados.get(i) + "                       ").substring(0, 20) + "\n");							
						}else{
							sModificadorObsDigitada += (( ""+lstModificadoresDigitados.get(i)).replaceAll("^\\s+","") + "                       ").substring(0, 20) + "\n";
						}								
					}
				}	
				modificadores_selecionados.setLst_obs_digitada(lst_observacao_dig_temp);
				
				DisplayProdutoModificador(ivprod_id, sModificadores);
				// Clearing the queue lets the next dialog start empty; sModificadorObsDigitada
				// keeps adding lines across dialogs.
				lstModificadoresDigitados.clear();
				d.dismiss();
				
				
			}
		};
		
		btnConcluir.setOnClickListener(onConcluirClickListener);
		
		return d;
	}

	/**
	 * Splits text at newlines and keeps lines that start with three spaces, the prefix
	 * getModificadoresToPrint gives typed observations. "   nota", a newline and " + Bacon" yield
	 * one element, "   nota".
	 */
	public List getModificadoresDigitados(String sModificadores) { 
		List lstmodificares = new ArrayList();
		String result[] = sModificadores.split("\\n");
		for (int i = 0; i < result.length; i++) {
			if (result[i].length() > 0) {
				if (result[i].startsWith("   ")) lstmodificares.add(result[i]);				
			}
		}
		return lstmodificares;

	}

	/**
	 * True when any element matches under Modificador.equals, false for an empty list; the loop
	 * checks every element even after a match.
	 */
	public boolean isModificadorDuplicado(Modificador modificador,List<Modificador> lst_mod) {
		boolean hasDuplicado = false;
		for (int i = 0; i < lst_mod.size(); i++) {
			if (lst_mod.get(i).equals(modificador))
				hasDuplicado = true;
		}
		return hasDuplicado;
	}
	
	/**
	 * Sets a section header on element 0 from its classification and blanks the header of every
	 * other element, changing the objects in place and returning the same list. Anything other
	 * than A, R or O gets the typed-observation title. An empty list comes back unchanged. Element
	 * 0 gets its header through both the setter and the field.
	 */
	public List<Modificador> setClassificacaoOnFirstRow(List<Modificador> lst_mod) {
		
		for (int i = 0; i < lst_mod.size(); i++) {
			if (i==0) {
				
				if (lst_mod.get(i).get_mod_classificacao().equals(ADICIONAL)){
					lst_mod.get(i).set_mod_classificacao_header("Adicionar");
					lst_mod.get(i)._mod_classificacao_header="Adicionar"; 
				} else 	if (lst_mod.get(i).get_mod_classificacao().equals(RETIRAR)){
					lst_mod.get(i).set_mod_classificacao_header("Retirar");
					lst_mod.get(i)._mod_classificacao_header="Retirar"; 
				}else if (lst_mod.get(i).get_mod_classificacao().equals(OBSERVACAO)){
					lst_mod.get(i).set_mod_classificacao_header("Observações");
					lst_mod.get(i)._mod_classificacao_header="Observações"; 
				} else{
					lst_mod.get(i).set_mod_classificacao_header("Observações Dig.");
					lst_mod.get(i)._mod_classificacao_header="Observações Dig."; 
				}
			}else lst_mod.get(i).set_mod_classificacao_header("");
		}
		return lst_mod;
	}
	

	
	/**
	 * Plain sum of mod_preco, 0 for an empty list; add-on prices already include their quantity
	 * multiplier.
	 */
	public double getModificadorValores(List<Modificador> modificador) {	
		double retorno=0;
		
		for (int i = 0; i < modificador.size(); i++) {			
			retorno+=modificador.get(i).get_mod_preco();
		}

		return retorno;
	}
	
	/**
	 * row_id is a position in the displayed list, which joins add-ons, removals, observations and
	 * typed observations. The method records which joined positions belong to each class, finds
	 * row_id's index within its class and removes that index from a copy of the class list.
	 * Example: joined [A, A, R, O] and row_id 2 give removal positions [2], so index 0 of the
	 * removals goes. getLst_All must order the classes as the display does.
	 */
	public void removeModificadorSelecionado(int row_id){
		List<Modificador> lst_mod_adicional;
		List<Modificador> lst_mod_retirar;
		List<Modificador> lst_mod_observacao;
		List<Modificador> lst_mod_observacao_digitada;
		
		lst_mod_adicional = new ArrayList<Modificador>(modificadores_selecionados.getLst_adicional());
		lst_mod_retirar = new ArrayList<Modificador>(modificadores_selecionados.getLst_retirar());
		lst_mod_observacao = new ArrayList<Modificador>(modificadores_selecionados.getLst_obs());
		lst_mod_observacao_digitada = new ArrayList<Modificador>(modificadores_selecionados.getLst_obs_digitada());
		 
		List<Integer> lst_adicionais_id = new ArrayList<Integer>();
		List<Integer> lst_retiradas_id = new ArrayList<Integer>();
		List<Integer> lst_observacoes_id = new ArrayList<Integer>();
		List<Integer> lst_observacoes_dig_id = new ArrayList<Integer>();
		List<Modificador> modificador_temp = new ArrayList<Modificador>();		
		
		modificador_temp= modificadores_selecionados.getLst_All();
		
		for (int i = 0; i < modificador_temp.size(); i++) {
			
			String sTipoModificador = modificador_temp.get(i).get_mod_classificacao();					
			if (sTipoModificador.equals(ADICIONAL)){
				lst_adicionais_id.add(i);				               
			} else if (sTipoModificador.equals(RETIRAR)){
				lst_retiradas_id.add(i);	  					
			} else if (sTipoModificador.equals(OBSERVACAO)){
				lst_observacoes_id.add(i);	  					
			} else if (sTipoModificador.equals(OBSERVACAO_DIG)){
				lst_observacoes_dig_id.add(i);	  					
			}	
		}			
		
		// A row_id past the end of the joined list throws here.
		String sTipoModificador = modificador_temp.get(row_id).get_mod_classificacao();					
		if (sTipoModificador.equals(ADICIONAL)){
			for (int i = 0; i < lst_adicionais_id.size(); i++) {
				if (lst_adicionais_id.get(i)== row_id) {
					lst_mod_adicional.remove(i);
					modificadores_selecionados.setLst_adicional(lst_mod_adicional);
				}						
			}
		} else if (sTipoModificador.equals(RETIRAR)){
			for (int i = 0; i < lst_retiradas_id.size(); i++) {
				if (lst_retiradas_id.get(i) == row_id) {
					lst_mod_retirar.remove(i);
					modificadores_selecionados.setLst_retirar(lst_mod_retirar);
				}					

			}	
		} else if (sTipoModificador.equals(OBSERVACAO)){
			for (int i = 0; i < lst_observacoes_id.size(); i++) {
				if (lst_observacoes_id.get(i) == row_id) {
					lst_mod_observacao.remove(i);
					modificadores_selecionados.setLst_obs(lst_mod_observacao);
				}					
				
			}	
		} else if (sTipoModificador.equals(OBSERVACAO_DIG)){
			for (int i = 0; i < lst_observacoes_dig_id.size(); i++) {
				if (lst_observacoes_dig_id.get(i) == row_id) {
					lst_mod_observacao_digitada.remove(i);
					modificadores_selecionados.setLst_obs_digitada(lst_mod_observacao_digitada);
				}					
				
			}	
		}		
	}
	
	/**
	 * Builds the printable text, one line per selected modifier in getLst_All order: add-ons get "
	 * + ", removals " - ", observations " . " and anything else three spaces. Quantities above 1
	 * add "n x ", except on removals, so a quantity-2 Bacon add-on gives " + 2 x Bacon" and a
	 * newline. sBullet_Tag stays empty, so each line starts with its marker.
	 */
	public String getModificadoresToPrint(){
		String sModificadorLista="";
		String sBullet_Tag = "";
		List<Modificador> lst_modificador_temp = new ArrayList<Modificador>();
		lst_modificador_temp= modificadores_selecionados.getLst_All();
		for (int i = 0; i < lst_modificador_temp.size(); i++) {
			String sQtdeModificador = "";
			if (lst_modificador_temp.get(i).get_vmod_qtde()>1)
			sQtdeModificador = lst_modificador_temp.get(i).get_vmod_qtde()+" x ";
			 								
			if (lst_modificador_temp.get(i).get_mod_classificacao().equals(ADICIONAL)){
				sModificadorLista +=  sBullet_Tag + " + "+ sQtdeModificador +lst_modificador_temp.get(i).get_mod_descricao()+"\n";
			} else if (lst_modificador_temp.get(i).get_mod_classificacao().equals(RETIRAR)){
				sModificadorLista +=   sBullet_Tag +  " - "+lst_modificador_temp.get(i).get_mod_descricao()+"\n";		
			} else if (lst_modificador_temp.get(i).get_mod_classificacao().equals(OBSERVACAO)){
				sModificadorLista +=   sBullet_Tag + " . "+ sQtdeModificador +lst_modificador_temp.get(i).get_mod_descricao()+"\n";; 
			} else{		
				sModificadorLista +=   sBullet_Tag +  "   "+lst_modificador_temp.get(i).get_mod_descricao()+"\n";					         
			}	
		}
	  return sModificadorLista;
	}
	
	 /**
	  * Text-field quantity dialog used in portrait. Confirm parses the digits, rejects values
	  * above iqtdeMaxima, and otherwise shows the value in the notification badge and stores it in
	  * iQtdeInformada; Cancel resets both to 1.
	  */
	 public AlertDialog ShowDialogPedeQtde(final Activity con,final int iqtdeMaxima) {
			
			AlertDialog.Builder b;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
				b =  new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));			
			}else{			
				b = new AlertDialog.Builder(con);			 
			}	
			
			LayoutInflater i = LayoutInflater.from(con);
			final View v = i.inflate(R.layout.editdlg_ven_qtde, null);
			b.setCancelable(false);
			b.setView(v);
			final EditText editTextValor = (EditText) v.findViewById(R.id.editTextvend_qtde);
			editTextValor.setText("");
			Button btnCancelar = (Button) v.findViewById(R.id.buttonCancelar);
			Button btnConfirmar = (Button) v.findViewById(R.id.buttonConfirmar);
			final AlertDialog d = b.create();			
			Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));	
			editTextValor.selectAll();	
			
			// Focus and the soft keyboard are requested in a run posted after the dialog shows,
			// once the field is attached to a window.
			d.setOnShowListener(new DialogInterface.OnShowListener() {
    	      
    	        @Override
    	        public void onShow(DialogInterface dialog) {    	           
    	          
    	            
    	        	Handler delayedRun = new Handler();
    				
    				delayedRun.post(new Runnable() {
    				      @Override
    				      public void run() {						  	
    				    	editTextValor.requestFocus();   
    		                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    		                mgr.showSoftInput(editTextValor, InputMethodManager.SHOW_IMPLICIT);						    		
    				      }
    				    }); 
    				
    				
    	           
    	        }
    	    });
			
			editTextValor.addTextChangedListener(new TextWatcher(){
			    @Override
			    public void onTextChanged(CharSequence s, int start, int before, int count) {}
			    @Override
			    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			    @Override
			    public void afterTextChanged(Editable s) {
			    	Log.d("afterTextChanged",editTextValor.getText().toString()+" s: "+s.toString());
			    	editTextValor.removeTextChangedListener(this);//Notice this line to avoid stackoverflow
			    	// Every edit is rewritten by Utils.formatNumberDecimalString with 2, and the
			    	// cursor moves to the end.
			    	String sResult = Utils.formatNumberDecimalString(s.toString(),2);
			    	editTextValor.setText(sResult);
			    	editTextValor.setSelection(sResult.length());
			    	editTextValor.addTextChangedListener(this);
			    }
			});
			
				
			     

			btnCancelar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					textview_notification.setVisibility(View.INVISIBLE);
					iQtdeInformada = 1;
					textview_notification.setText("1");
					d.dismiss();					
				}
			});
			
			btnConfirmar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// Commas are removed before Integer.parseInt; any other non-digit or an
						// empty field throws and shows "Valor inválido". Zero passes and later
						// counts as 1 when a modifier is tapped.
						int iQtdeDigitado = Integer.parseInt(editTextValor.getText().toString().replaceAll(",", ""));
						if (iQtdeDigitado > iqtdeMaxima) {
							editTextValor.setError("Qtde. excede a máxima permitida.");
						} else {
							editTextValor.setError(null);
							textview_notification.setVisibility(View.VISIBLE);
							textview_notification.setText(editTextValor.getText().toString());
							iQtdeInformada = iQtdeDigitado;							
							d.dismiss();
						}
					} catch (Exception erro) {						
						editTextValor.setError("Valor inválido");

					}

				}
			});
			
			
			return d;
		}
	 
	 
	 
	 /**
	  * Keypad version of the quantity dialog, used in landscape; the result follows the same rules
	  * as ShowDialogPedeQtde.
	  */
	 public AlertDialog ShowDialogPedeQtdeNovo(final Activity con,final int iqtdeMaxima) {
			
			AlertDialog.Builder b;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
				b =  new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));			
			}else{			
				b = new AlertDialog.Builder(con);			 
			}	
			
			LayoutInflater i = LayoutInflater.from(con);
			final View v = i.inflate(R.layout.editdlg_qtde, null);
			b.setCancelable(false);
			b.setView(v);				
			final AlertDialog d = b.create();			
	
			final TextView textviewValor = (TextView) v.findViewById(R.id.textviewValor);
			textviewValor.setText("");
			ImageButton imagemButtonVoltar = (ImageButton) v.findViewById(R.id.imageButtonVoltar);
			Button btnUm = (Button) v.findViewById(R.id.buttonUm);
			Button btnDois = (Button) v.findViewById(R.id.buttonDois);
			Button btnTres = (Button) v.findViewById(R.id.buttonTres);
			Button btnQuatro = (Button) v.findViewById(R.id.buttonQuatro);
			Button btnCinco = (Button) v.findViewById(R.id.buttonCinco);
			Button btnSeis = (Button) v.findViewById(R.id.buttonSeis);
			Button btnSete = (Button) v.findViewById(R.id.buttonSete);
			Button btnOito = (Button) v.findViewById(R.id.buttonOito);
			Button btnNove = (Button) v.findViewById(R.id.buttonNove);
			Button btnZero = (Button) v.findViewById(R.id.buttonZero);
			Button btnClear = (Button) v.findViewById(R.id.buttonClear);
			Button btnDone = (Button) v.findViewById(R.id.buttonDone);		
			
	
			// Each key passes the current text, its symbol and 3 to Keyboard.KeyboardConvert and
			// shows the result; the clear key sends C.
			btnUm.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					textviewValor.setText(Keyboard.KeyboardConvert(
							textviewValor.getText().toString(), "1", 3));
				}
			});
	
			btnDois.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					textviewValor.setText(Keyboard.KeyboardConvert(
							textviewValor.getText().toString(), "2", 3));
				}
			});
			btnTres.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					textviewValor.setText(Keyboard.KeyboardConvert(
							textviewValor.getText().toString(), "3", 3));
				}
			});
			btnQuatro.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					textviewValor.setText(Keyboard.KeyboardConvert(
							textviewValor.getText().toString(), "4", 3));
				}
			});
			btnCinco.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					textviewValor.setText(Keyboard.KeyboardConvert(
							textviewValor.getText().toString(), "5", 3));
				}
			});
			btnSeis.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					textviewValor.setText(Keyboard.KeyboardConvert(
							textviewValor.getText().toString(), "6", 3));
				}
			});
			btnSete.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					textviewValor.setText(Keyboard.KeyboardConvert(
							textviewValor.getText().toString(), "7", 3));
				}
			});
			
			btnOito.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					textviewValor.setText(Keyboard.KeyboardConvert(
							textviewValor.getText().toString(), "8", 3));
				}
			});
			btnNove.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					textviewValor.setText(Keyboard.KeyboardConvert(
							textviewValor.getText().toString(), "9", 3));
				}
			});
			btnZero.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					textviewValor.setText(Keyboard.KeyboardConvert(
							textviewValor.getText().toString(), "0", 3));
				}
			});
			btnClear.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					textviewValor.setText(Keyboard.KeyboardConvert(
							textviewValor.getText().toString(), "C", 3));
				}
			});
			
			
			btnDone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// Same parse and maximum check as the text-field dialog, with errors set
						// on the display TextView.
						int iQtdeDigitado = Integer.parseInt(textviewValor.getText().toString().replaceAll(",", ""));
						if (iQtdeDigitado > iqtdeMaxima) {
							textviewValor.setError("Qtde. excede a máxima permitida.");
						} else {
							textviewValor.setError(null);
							textview_notification.setVisibility(View.VISIBLE);							
							textview_notification.setText(textviewValor.getText().toString());
							iQtdeInformada = iQtdeDigitado;
							d.dismiss();
						}
					} catch (Exception erro) {
						
						textviewValor.setError("Valor inválido");

					}

				}
			});
			

			// Back closes the dialog and resets the badge and multiplier to 1.
			imagemButtonVoltar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					textview_notification.setVisibility(View.INVISIBLE);
					iQtdeInformada = 1;
					textview_notification.setText("1");
					d.dismiss();
					d.dismiss();
					
				}
			});
			
			return d;
		}
	 
	 
	 /**
	  * Back only shows a toast, so the screen is left through Confirmar or Cancelar, which save or
	  * delete the item.
	  */
	 @Override
	public void onBackPressed() {
		 Toast.makeText(getBaseContext(), "Oops! Ao invés deste botão, use as funções da Tela de Modificadores !", Toast.LENGTH_LONG).show();
	}

	 /**
	  * Same two-line label builder as the one inside ModificadorListAdapter.
	  */
	 private Spanned getFormattedLabelText(String text, String subText) {
	        String fullText = String.format("%s\n%s", text, subText);
	        int fullTextLength = fullText.length();
	        int titleEnd = text.length();

	        SpannableStringBuilder s = new SpannableStringBuilder(fullText);
	        AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Alignment.ALIGN_OPPOSITE);
	        s.setSpan(alignmentSpan, 0, fullTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        s.setSpan(new StyleSpan(Typeface.BOLD), 0, titleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        s.setSpan(new AbsoluteSizeSpan(10), titleEnd + 1, fullTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	        return s;
	    }
	 
	 /**
	  * Gives "min/max" for a group tile, with whole numbers printed without decimals: 1.0 and 3.0
	  * give "1/3", 0.5 and 3.0 give "0.5/3".
	  */
	 public String getMinMaxGrupoModificador(GrupoModificador grupoModificador){
		 double dQtyMin = grupoModificador.get_gmod_qtd_minima();
		 double dQtyMax = grupoModificador.get_gmod_qtd_maxima();		 
		 int minBase = (int)dQtyMin; 		 
		 String sRetorno = "";
		try {
			String sMin;
			if (minBase ==dQtyMin)
			sMin = (int)dQtyMin+"";
			else
			sMin = dQtyMin+"";
			String sMax;
			if ((int)dQtyMax==dQtyMax)
			sMax =  (int)dQtyMax+"";
			else
			sMax = dQtyMax+"";
			sRetorno = sMin+"/"+sMax;
		} catch (Exception erro) {
			
		}
			 				 
		return sRetorno;
	 }
	 
	 
/**
 * HTML hint shown after the group name. Both limits at 0 give the no-limit text; a minimum above 0
 * gives the range, so 1 and 3 give "*Escolha de 1 até 3"; otherwise only the maximum appears.
 * Callers pass the result through Html.fromHtml.
 */
public String getMinMaxGrupoModificadorLabel(GrupoModificador grupoModificador){
		 double dQtyMin = grupoModificador.get_gmod_qtd_minima();
		 double dQtyMax = grupoModificador.get_gmod_qtd_maxima();		 
		 int minBase = (int)dQtyMin; 		 
		 String sRetorno = "";
		try {
			String sMin;
			if (minBase ==dQtyMin)
			sMin = (int)dQtyMin+"";
			else
			sMin = dQtyMin+"";
			String sMax;
			if ((int)dQtyMax==dQtyMax)
			sMax =  (int)dQtyMax+"";
			else
			sMax = dQtyMax+"";
			if (dQtyMin==0 && dQtyMax==0){								
				sRetorno = " <small><font color='#c96464'>"+"*Sem limites "+"escolha </small></font>";
			}else if(dQtyMin>0){
				sRetorno = " <small><font color='#c96464'>"+"*Escolha de "+sMin+" até "+sMax+"</small></font>";
			}else {
				sRetorno = " <small><font color='#c96464'>"+"*Escolha  até "+sMax+"</small></font>";
			}
		} catch (Exception erro) {
			
		}
			 				 
		return sRetorno;
	 }
	 
/**
 * Colour of the count badge: blue when the maximum is 0 or the count is within range, red
 * otherwise. A count of 4 with limits 1 and 3 is red, and so is a count of 0 with a minimum of 1.
 */
public int setQtdeSelecionadaModificadorColor(GrupoModificador grupoModificador){
		 double dQtdSelecionada = grupoModificador.get_gmod_qtd();				
		 double dQtyMin = grupoModificador.get_gmod_qtd_minima();			
		 double dQtyMax = grupoModificador.get_gmod_qtd_maxima();		 
		 int iColorOk = Color.parseColor("#008ACE");
		 int iColorError =Color.RED;
		 if (dQtyMax==0){
			 return iColorOk;
		 } else if (dQtdSelecionada> dQtyMax  || dQtdSelecionada< dQtyMin){
			 return iColorError;	 
		 }		 	 	
		return iColorOk;
	 }

/**
 * Gives one line per group whose count falls outside its limits, or an empty string when all pass;
 * groups with a maximum of 0 are skipped. A count of 0 with limits 1 to 2 adds "(Molhos) com qtde.
 * abaixo da permitida".
 */
public String validateAllQtdeSelecionadaModificador(List<GrupoModificador> lst_grupoModificador){
	 String sRetornoError = "";
		for(int i=0;i<lst_grupoModificador.size();i++){		
			 double dQtdSelecionada = lst_grupoModificador.get(i).get_gmod_qtd();
			 double dQtyMin = lst_grupoModificador.get(i).get_gmod_qtd_minima();
			 double dQtyMax = lst_grupoModificador.get(i).get_gmod_qtd_maxima();
			 String sDescModifier = lst_grupoModificador.get(i).get_gmod_descricao();
			try {
				if (dQtyMax != 0 && ((dQtdSelecionada > dQtyMax) || (dQtdSelecionada < dQtyMin))) {
					if (dQtdSelecionada > dQtyMax) {
						sRetornoError += "(" + sDescModifier + ") com qtde. acima da permitida" + "\n";
					} else if (dQtdSelecionada < dQtyMin) {
						sRetornoError += "(" + sDescModifier + ") com qtde. abaixo da permitida" + "\n";
					}
				}
			} catch (Exception erro) {

			}
		}
		return sRetornoError;
}
/**
 * Text for the count badge, padded with two spaces on each side: a count of 2 gives "  2  " and
 * 1.5 gives "  1.5  ". A count of 0 shows only when the minimum is above 0; otherwise the result
 * is empty.
 */
public String getQtdeSelecionadaModificador(GrupoModificador grupoModificador){
		 double dQtyMin = grupoModificador.get_gmod_qtd_minima();		 
		 double dQtdSelecionada = grupoModificador.get_gmod_qtd();		 			 
		 int minBase = (int)dQtdSelecionada; 		 
		 String sRetorno = "";
		try {
			String sQtdeSelecionado;
			if (minBase ==dQtdSelecionada)
			sQtdeSelecionado = (int)dQtdSelecionada+"";
			else
			sQtdeSelecionado = dQtdSelecionada+"";
		
		     
		    if (dQtdSelecionada>0 || (dQtdSelecionada<dQtyMin)){								
				sRetorno = ("  "+sQtdeSelecionado+"  ");
			}
			
		} catch (Exception erro) {
			
		}
			 				 
		return sRetorno;
	 }
	 
	/**
	 * Takes the non-typed selected modifiers, asks the database which groups they belong to with
	 * their counts, and puts a new GrupoModificadorListAdapterNew on the group grid. Every change
	 * to the selection calls it.
	 */
	private void updateGrupoModificadorListAdapter(ModificadoresAdapter modificadores_selecionados,List<GrupoModificador> lst_grupomodificador) {
		List<Modificador> lstModificador = modificadores_selecionados.getLst_All_Except_Typed();
		List<GrupoModificador> lst_grupomodificador_assigned = dbHelper.getGrupoModificadorByModificador(lstModificador,lst_grupomodificador);
		gridViewGrupoModicador.setAdapter(new GrupoModificadorListAdapterNew(ActivityVendProdModificadorNovo.this,btn_width, btn_height, typefaceCondensed,lst_grupomodificador_assigned));
	}
	
	/**
	 * Returns the id of the first direct ImageButton child of v, v's own id if v is itself an
	 * ImageButton, or 0. ImageButtons nested deeper are not returned.
	 */
	public int getImageButtonId(final Context context, final View v) {
		int retorno = 0;
		try {
			if (v instanceof ViewGroup && retorno ==0) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					if (child instanceof ImageButton)
						return child.getId();
					getImageButtonId(context, child);
				}
			} else if (v instanceof ImageButton)
				return ((ImageButton) v).getId();
		} catch (Exception ignored) {
		}
		return retorno;
	}
	/**
	 * Group grid adapter: each cell is an inflated layout with the group name, its min/max and a
	 * count badge coloured by range. A click loads the group's modifiers into the modifier grid,
	 * sets the bold header with the limit hint and saves the grid's scroll position.
	 */
	public class  GrupoModificadorListAdapterNew extends BaseAdapter {
		private Context mContext;
		private int WIDTHPIXELS =0;
		private int HEIGHTPIXELS = 0;
		private List<GrupoModificador> grupomodificador;
		private Typeface TYPEFACE;
		int resId_White = R.drawable.round_button_ticket;		
		int resId_Yellow = R.drawable.round_button_ticket_closed;
		int resId_Red = R.drawable.round_button_ticket_snooze;		
		public GrupoModificadorListAdapterNew(Context c, int widthpixels, int heightpixels,Typeface typeface,List<GrupoModificador> grupomodificador) {
			mContext = c;
			WIDTHPIXELS =  widthpixels;
			HEIGHTPIXELS = heightpixels;
			TYPEFACE = typeface;			
			this.grupomodificador = grupomodificador;
			
			
		}

		public int getCount() {
			int size = 0;
			try {
				size = grupomodificador.size();

			} catch (Exception erro) {
				Log.e("Valor do Erro", erro.toString());
			}
			return size;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {	
			ViewHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView  = inflater.inflate(R.layout.grupo_modificador_produto, null);
				holder = new ViewHolder();
				holder.rlBotaoGrupoModificadorContainer = (RelativeLayout)convertView.findViewById(R.id.rlBotaoGrupoModificadorContainer);
				holder.tvProdutoDescricao = (TextView)convertView.findViewById(R.id.tvProdutoDescricao);				
				holder.tvMinMax = (TextView)convertView.findViewById(R.id.tvMinMax);
				holder.tvQtdSelecionada	= (TextView)convertView.findViewById(R.id.tvQtdSelecionada);
				 // Same width rule as the other adapters, such as 125 for a parent 388 wide; the
				 // params set after the branches replace these with the constructor sizes.
				 int ifator_correcao_margem = parent.getLayoutParams().width*13/388;
				 int width_btn = (parent.getLayoutParams().width- ifator_correcao_margem)  /3; 
				 if  (width_btn<10){
					 int valor =Math.min(HEIGHTPIXELS, WIDTHPIXELS) - 120;
					 ifator_correcao_margem = valor*13/388;
					 width_btn = (valor - ifator_correcao_margem)/3;
					 holder.rlBotaoGrupoModificadorContainer.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, LayoutParams.MATCH_PARENT));
				 }else{
					 holder.rlBotaoGrupoModificadorContainer.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, LayoutParams.MATCH_PARENT));
				 }
				holder.rlBotaoGrupoModificadorContainer.setLayoutParams(new TwoWayAbsListView.LayoutParams(WIDTHPIXELS, HEIGHTPIXELS));
				convertView.setTag(holder);
			} else {
			     holder = (ViewHolder) convertView.getTag();
			}		   
				
			if (grupomodificador.get(position).get_gmod_classificacao().startsWith("O")){
				holder.rlBotaoGrupoModificadorContainer.setBackgroundResource(resId_White);	
			}else if (grupomodificador.get(position).get_gmod_classificacao().startsWith("A")){
				holder.rlBotaoGrupoModificadorContainer.setBackgroundResource(resId_Yellow);
			}else if (grupomodificador.get(position).get_gmod_classificacao().startsWith("R")){
				holder.rlBotaoGrupoModificadorContainer.setBackgroundResource(resId_Red);
			}			
			// The container's id carries the group code that the click handler reads back.
			holder.rlBotaoGrupoModificadorContainer.setId(grupomodificador.get(position).get_gmod_codigo());
			holder.tvProdutoDescricao.setText(grupomodificador.get(position).get_gmod_descricao());
			holder.tvMinMax.setText(getMinMaxGrupoModificador(grupomodificador.get(position)));
			holder.tvQtdSelecionada.setText(getQtdeSelecionadaModificador(grupomodificador.get(position)));					
			holder.tvQtdSelecionada.setBackgroundColor(setQtdeSelecionadaModificadorColor(grupomodificador.get(position)));					
			holder.tvProdutoDescricao.setTypeface(TYPEFACE);
			holder.tvMinMax.setTypeface(TYPEFACE);
			holder.tvQtdSelecionada.setTypeface(TYPEFACE);
			holder.tvProdutoDescricao.setTextColor(mContext.getResources().getColorStateList(R.color.textcolor_reverse));			
			holder.tvProdutoDescricao.setShadowLayer(0f, 1f, 1f, R.color.white);
			holder.tvProdutoDescricao.setPadding(1,1,1,1);
			if ( holder.tvProdutoDescricao.getHeight()<=150 && !Utils.isLandScape(mContext)){
				holder.tvProdutoDescricao.setTextSize(15);
			}
			final GrupoModificador item = (GrupoModificador) getItem(position);

			holder.rlBotaoGrupoModificadorContainer.setOnClickListener(new View.OnClickListener() {				
				

				@Override
				public void onClick(View viewLayout) {
					// Groups are looked up by position in lst_grupomodificador while this adapter
					// shows the database's assigned list, so both must list groups in the same
					// order.
					DisplayProdutoModificador(ivprod_id,sModificadores);
					int iGrupoModificadorIdInList = 0;
					try {
						iGrupoModificadorIdInList = position;																		
					} catch (Exception erro) {						
					}
				 					
					if (lst_grupomodificador.size()>0){					 				
						lst_Adicionar_Retirar_Obs = dbHelper.getAllModificador(ivprod_id,viewLayout.getId());
						if (lst_Adicionar_Retirar_Obs.get(0).get_mod_classificacao().startsWith("A")){							
							tvAdicionar_Retirar_Obs.setText(Html.fromHtml("<strong> "+lst_grupomodificador.get(iGrupoModificadorIdInList).get_gmod_descricao()+" </strong>"+getMinMaxGrupoModificadorLabel(lst_grupomodificador.get(iGrupoModificadorIdInList))));
						}else if (lst_Adicionar_Retirar_Obs.get(0).get_mod_classificacao().startsWith("R")){
			    			tvAdicionar_Retirar_Obs.setText(Html.fromHtml("<strong> "+lst_grupomodificador.get(iGrupoModificadorIdInList).get_gmod_descricao()+" </strong>"+getMinMaxGrupoModificadorLabel(lst_grupomodificador.get(iGrupoModificadorIdInList))));
			    		}else if (lst_Adicionar_Retirar_Obs.get(0).get_mod_classificacao().startsWith("O")){
			    			tvAdicionar_Retirar_Obs.setText(Html.fromHtml("<strong> "+lst_grupomodificador.get(iGrupoModificadorIdInList).get_gmod_descricao()+" </strong>"+getMinMaxGrupoModificadorLabel(lst_grupomodificador.get(iGrupoModificadorIdInList))));
				    	}												
						gridViewProdutoModificador.setAdapter(new ModificadorListAdapter(ActivityVendProdModificadorNovo.this, btn_width, btn_height,typefaceCondensed,lst_Adicionar_Retirar_Obs));
		 			}
					
					// Keeps the first visible position so ModificadorListAdapter can scroll back
					// to it after the grid is rebuilt; the horizontal offset and scroll values go
					// only to the log.
					try{
					gridGroupfirstVisiblePosition = gridViewGrupoModicador.getFirstVisiblePosition();
					 View firstView = gridViewGrupoModicador.getChildAt(0);
					gridGroupHorizontalOffset = (firstView == null) ? 0 : firstView.getLeft();
					int iScrollX = (firstView!=null)?  gridViewGrupoModicador.getScrollX():0;		
					Log.e("Values", "Values: Left: "+gridGroupHorizontalOffset+" First:"+gridGroupfirstVisiblePosition+" ScrollX:"+iScrollX);
					}catch(Exception erro){      				
	      				
	    			}
				}
			});			
			return convertView;
		}
		/**
		 * Child views of one group cell, cached as the cell's tag.
		 */
		private class ViewHolder { 
			RelativeLayout rlBotaoGrupoModificadorContainer;		 
			TextView tvProdutoDescricao;
			TextView tvMinMax;
			TextView tvQtdSelecionada;
			
			
		}		
	}
	
	

}
