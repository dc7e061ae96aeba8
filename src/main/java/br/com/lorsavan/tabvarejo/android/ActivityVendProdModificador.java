/*
 * Lets the user choose modifiers for one sale item and saves them. Three grids show the product's
 * catalog modifiers, sorted by classification into add, remove and observation, and a dialog
 * collects typed observations. Each tap or removal changes the shared modificadores_selecionados
 * and calls DisplayProdutoModificador, which redraws the summary list and recomputes the subtotal
 * and total. onCreate reads the intent and opens the database. onResume waits 80 ms so the
 * reference button has a size, then builds the grids before the summary. Confirm writes the
 * selection, its printable text and the total through DBAdapter; cancel discards them.
 */
package br.com.lorsavan.tabvarejo.android;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.OnSwipeTouchListener;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Modificador;
import br.com.lorsavan.tabvarejo.dm.ModificadorAdapter;
import br.com.lorsavan.tabvarejo.dm.ModificadoresAdapter;

import com.jess.ui.TwoWayAbsListView;
import com.jess.ui.TwoWayGridView;

import java.util.ArrayList;
import java.util.List;

public class ActivityVendProdModificador extends Activity {

	/**
	 * Static, so every instance of this activity shares it; onCreate opens it, and
	 * DisplayModificador, DisplayProdutoModificador and the confirm button read from it.
	 */
	private static DBAdapter dbHelper;
	Button btnModificadorDigitado;
	TwoWayGridView gridViewProdutoAdicionar ;
	TwoWayGridView gridViewProdutoObservacao;
	TwoWayGridView gridViewProdutoRetirar ;	
	TextView tvAdicionar;
	TextView tvObs;
	TextView tvRetirar;
	LinearLayout llModificadorSubtotal;
	RelativeLayout rlGridViewModificadores;
	ListView listModificadoresProduto;
	/**
	 * Product and sale ids come from the intent; sModificadores is the text that seeds the
	 * typed-observation dialog the first time it opens.
	 */
	private int ivprod_id=0;
	private int ivenda_id=0;
	private String sModificadores ="";
	private String sOrientation ="";
	private List<Modificador> lst_observacao = new ArrayList<Modificador>();
	private List<Modificador> lst_adicional = new ArrayList<Modificador>();
	private List<Modificador> lst_retirar = new ArrayList<Modificador>();
	private Typeface typefaceCondensed;
	private Typeface typefaceRoboto;
	/**
	 * Classification codes compared with get_mod_classificacao(); they decide each modifier's
	 * grid, summary row colour, print marker and duplicate rule.
	 */
	String OBSERVACAO="O";
	String OBSERVACAO_DIG="OD";
	String RETIRAR="R";
	String ADICIONAL="A";
	int iheight=0; 
	int iwidth=0; 
	/**
	 * Measured size of btnModificadorDigitado, set in onResume and passed to every grid adapter as
	 * the button size; it stays 0 until that runnable has run.
	 */
	int btn_height=0; 
	int btn_width=0;
	/**
	 * Raw typed-observation strings shared by the dialog's two buttons; null until the dialog is
	 * first built.
	 */
	List lstModificadoresDigitados;
	/**
	 * Catalog modifiers for the product, loaded once by DisplayModificador when the list is empty
	 * and reused on later resumes.
	 */
	List<Modificador> modificador= new ArrayList<Modificador>();
	/**
	 * The current selection. An empty product description means nothing is loaded yet; cancel and
	 * confirm replace it with a fresh instance.
	 */
	ModificadoresAdapter modificadores_selecionados = new ModificadoresAdapter();
	/**
	 * Recomputed on every DisplayProdutoModificador call; dValorTotal is the value the confirm
	 * button checks and saves.
	 */
	double dValorProduto=0.0;
	double dValorAdicional=0.0;
	double dValorRetirar=0.0;
	double dValorTotal=0.0;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ven_prod_modificador);

		// Keeps the display on while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		typefaceRoboto    = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		rlGridViewModificadores=(RelativeLayout)findViewById(R.id.rlGridViewModificadores);
		llModificadorSubtotal=(LinearLayout)findViewById(R.id.llModificadorSubtotal);
		btnModificadorDigitado=(Button)findViewById(R.id.btnModificadorDigitado);
		
		// Opens the typed-observation dialog; the dialog itself redraws the summary when it
		// closes.
		btnModificadorDigitado.setOnClickListener
	    (
	      new Button.OnClickListener() 
	      {
			@Override
	        public void onClick(View v) 
	        {   
			AlertDialog dialog =  ShowDialogModificadorProduto(ActivityVendProdModificador.this,
								ivprod_id,
                           		sModificadores,
                           		ivenda_id) ;
			dialog.show();
	        }

	      }    
	    );
		 
		// Any exception here is ignored, including one caused by the theme providing no action
		// bar, so the screen still opens.
		try {
	        ActionBar actionBar = getActionBar();
	        actionBar.hide();
	    } catch (Exception e) {
	        // this is ok
	    }		 
		 // Troca Font Padrão do Sistema
		Utils.overrideFonts(this, getWindow().getDecorView().findViewById(android.R.id.content), Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
	    /// Lê os dados enviados pela Intent
		try {    
			// Missing int extras fall back to 0; missing string extras come back as null.
			ivenda_id = getIntent().getIntExtra("ivenda_id",0);
			ivprod_id = getIntent().getIntExtra("ivprod_id",0);
			sModificadores = getIntent().getStringExtra("sModificadores");
			sOrientation =getIntent().getStringExtra("sOrientation");
		    Log.d("Venda IVprod_id:", String.valueOf(ivprod_id));
		    Log.d("Venda Modificadores:", String.valueOf(sModificadores));
		} catch (Exception e ) {
	    	Log.e("Falha ao ler dados da Intent de Venda", e.getMessage());
		}
		try {
			// A failure to open the database is swallowed, so dbHelper keeps the instance created
			// here.
			dbHelper = new DBAdapter(this);
			dbHelper.open();
		} catch (Exception e ) {
		}
		// pegar as configurações de altura/largura disponiveis no dispositivo
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Full display size in pixels, read before any grid is built.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		iheight = displaymetrics.heightPixels;
		iwidth = displaymetrics.widthPixels;

		gridViewProdutoObservacao = (TwoWayGridView) findViewById(R.id.gridViewProdutoObservacao);
	    gridViewProdutoAdicionar = (TwoWayGridView) findViewById(R.id.gridViewProdutoAdicionar);
	    gridViewProdutoRetirar   = (TwoWayGridView) findViewById(R.id.gridViewProdutoRetirar);
	    tvAdicionar=(TextView)findViewById(R.id.tvAdicionar);
	    tvObs=(TextView)findViewById(R.id.tvObs);
	    tvRetirar=(TextView)findViewById(R.id.tvRetirar);
	    // Orientação da tela
	    if (sOrientation.equals("PORTRAIT"))
	    	setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    else if (sOrientation.equals("LANDSCAPE"))
	    	setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	   	    
	    // In portrait, swiping up on the subtotal bar shows the grid panel and swiping down hides
	    // it, while left and right swipes do nothing; in landscape no listener is attached.
	    if (!Utils.isLandScape(this)) {
    	    llModificadorSubtotal.setOnTouchListener(new OnSwipeTouchListener(this) {
    	        public void onSwipeTop() {
    	        	rlGridViewModificadores.setVisibility(View.VISIBLE );
    	        }
    	        public void onSwipeRight() {
        			
    	        }
    	        public void onSwipeLeft() {
        	    }
    	        public void onSwipeBottom() {	        			
    	        	rlGridViewModificadores.setVisibility(View.GONE );
        		}

    	    });	
	    }    
	}

	@SuppressLint("NewApi")
	public void DisplayProdutoModificador(int iVprodId,String sModificadores) {
		TextView tvProdutoDescricao= (TextView) findViewById(R.id.tvProdutoDescricao);
		TextView tvProdutoSubTotal=(TextView) findViewById(R.id.tvProdutoSubTotal);
		TextView tvProdutoTotal=(TextView) findViewById(R.id.tvProdutoTotal);
		LinearLayout llModificadorSubtotal =(LinearLayout) findViewById(R.id.llModificadorSubtotal);

		tvProdutoDescricao.setBackgroundColor(Color.parseColor("#"+dbHelper.CONFIGS.get_cfg_oem_cor()));		
		llModificadorSubtotal.setBackgroundColor(Color.parseColor("#"+dbHelper.CONFIGS.get_cfg_oem_cor()));
		// After the first load the description is no longer empty, so later calls redraw the
		// in-memory selection and additions and removals are kept.
		if (modificadores_selecionados.getProduto_descricao().equals(""))
			modificadores_selecionados=dbHelper.getModificadorProduto(ivprod_id);
		
		try {
			tvProdutoDescricao.setText(modificadores_selecionados.getProduto_descricao());
		}catch( Exception e){};
		ArrayList<Modificador> lst_modificador = new ArrayList<Modificador>();
		// Headers are reassigned on every redraw because adding or removing items changes which
		// item is first in each list.
		modificadores_selecionados.setLst_adicional(setClassificacaoOnFirstRow(modificadores_selecionados.getLst_adicional()));
		modificadores_selecionados.setLst_retirar(setClassificacaoOnFirstRow(modificadores_selecionados.getLst_retirar()));
		modificadores_selecionados.setLst_obs(setClassificacaoOnFirstRow(modificadores_selecionados.getLst_obs()));
		modificadores_selecionados.setLst_obs_digitada(setClassificacaoOnFirstRow(modificadores_selecionados.getLst_obs_digitada()));
		// The order adicional, retirar, obs, obs digitada sets the row positions that
		// ModificadorProdutoAdapter passes to removeModificadorSelecionado.
		lst_modificador.addAll(modificadores_selecionados.getLst_adicional());
		lst_modificador.addAll(modificadores_selecionados.getLst_retirar());
		lst_modificador.addAll(modificadores_selecionados.getLst_obs());
		lst_modificador.addAll(modificadores_selecionados.getLst_obs_digitada());
		dValorProduto=modificadores_selecionados.getProduto_preco();
		dValorAdicional=getModificadorValores(modificadores_selecionados.getLst_adicional());
		dValorRetirar=getModificadorValores(modificadores_selecionados.getLst_retirar());
		// Removals subtract their price: a product at 20.00 with additions of 3.50 and removals of
		// 2.00 gives 20.00 + 3.50 - 2.00 = 21.50.
		dValorTotal=(dValorProduto+dValorAdicional)-dValorRetirar;
		// Uses the default locale's grouping and two decimals, so 1234.5 shows as 1,234.50 in an
		// English locale.
		tvProdutoSubTotal.setText(String.format("%1$,.2f", dValorProduto));
		tvProdutoTotal.setText(String.format("%1$,.2f", dValorTotal));
		ModificadorProdutoAdapter adapter = new ModificadorProdutoAdapter(this,lst_modificador);
		listModificadoresProduto = (ListView) findViewById(R.id.listModificadoresProduto);
		listModificadoresProduto.setAdapter(adapter);
		// Tapping a row toggles its delete button: a visible button runs the exit animation and
		// becomes invisible; a hidden one becomes visible with the entry animation, each lasting
		// 200 ms.
		listModificadoresProduto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
				// Aqui Executar as Açãos de onClick sobre o botão de remover item do prod selecionado 
				int resid=getImageButtonId (ActivityVendProdModificador.this,view);
				ImageButton btnDelete=(ImageButton)view.findViewById(resid);
				if (btnDelete.getVisibility()==View.VISIBLE){
		    		btnDelete.setVisibility(View.VISIBLE);
		    		Animation animation = AnimationUtils.loadAnimation(ActivityVendProdModificador.this, R.animator.animation_saida);
		    		animation.setDuration(200);
		    		btnDelete.startAnimation(animation);
		    		btnDelete.setVisibility(View.INVISIBLE);
				} else {
					btnDelete.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(ActivityVendProdModificador.this, R.animator.animation_entrada);
					animation.setDuration(200);
					btnDelete.startAnimation(animation);
				}
	
			}
		});
	}

	/**
	 * Sorts the product's catalog modifiers into the observation, add and remove grids, and
	 * relabels the add and remove headers when their grid is empty.
	 */
	public void DisplayModificador(int idVenda_Produto) {
		
		if (modificador.size()==0)
			modificador = dbHelper.getAllModificador(ivprod_id);
		// Reset dos Valores da Observação na tela
		lst_observacao = new ArrayList<Modificador>();
		lst_adicional  = new ArrayList<Modificador>();
		lst_retirar    = new ArrayList<Modificador>();
	
		// Modifiers with any other code, OBSERVACAO_DIG among them, go into no grid.
		for (int i=0;i<modificador.size();i++){
			if(modificador.get(i).get_mod_classificacao().equals(OBSERVACAO) ) {
				lst_observacao.add(modificador.get(i));
			} else if(modificador.get(i).get_mod_classificacao().equals(ADICIONAL) ) {
				lst_adicional.add(modificador.get(i));
			} else if(modificador.get(i).get_mod_classificacao().equals(RETIRAR) ) {
				lst_retirar.add(modificador.get(i));
			} 
		}	
		// Each grid receives btn_width and btn_height, so this must run after onResume has
		// measured them.
		gridViewProdutoObservacao.setAdapter(new ModificadorListAdapter(this,btn_width,btn_height,typefaceCondensed,lst_observacao));
		
		gridViewProdutoAdicionar.setAdapter(new ModificadorListAdapter(this,btn_width,btn_height,typefaceCondensed,lst_adicional));
	
		gridViewProdutoRetirar.setAdapter(new ModificadorListAdapter(this,btn_width,btn_height,typefaceCondensed,lst_retirar));
	
		lst_observacao.size();
		// Only the add and remove labels change; the observation label keeps its layout text.
		if (lst_adicional.size()>0) 
			tvAdicionar.setText("Adicionar");
		else
		    tvAdicionar.setText("Adicionar (nada na lista)");	
		if (lst_retirar.size()>0) 
			tvRetirar.setText("Retirar");
		else	
			tvRetirar.setText("Retirar (nada na lista)");			
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * Handles the button click events of this screen
	 */
	
	public void onButtonClick(View v){
		switch (v.getId()) {
        case R.id.llModificadorSubtotal : {
        	Toast.makeText(this, "clicked", Toast.LENGTH_SHORT).show();
    		// In landscape, clicking the bar only shows the toast.
    		if (!Utils.isLandScape(this)) {
        		if (rlGridViewModificadores.getVisibility()==View.GONE) {
        			rlGridViewModificadores.setVisibility(View.VISIBLE);
        		} else {
        			rlGridViewModificadores.setVisibility(View.GONE);
        		}
    		}
        	break;	
        }
        case R.id.btnCancelar: {
        	// Leaves without writing anything and drops the in-memory selection.
        	modificadores_selecionados=new ModificadoresAdapter();
        	finish();
        	break;
        }
        case R.id.btnConfirmar: {
        	
        	// Zero counts as invalid: a product at 5.00 with removals of 5.00 totals 0.00, so the
        	// alert appears and the screen stays open.
        	if (dValorTotal<=0) {
        		Messages.MessageAlert(ActivityVendProdModificador.this,"Alerta de Valor Incorreto","Oops. O total dos itens removidos é superior ao valor final do produto.\nO valor total do produto + Adicionais - Retiradas não pode ser menor ou igual ZERO.");
        	} else {
            	// gravar e sair
	        	dbHelper.setVendaModificadorProduto(String.valueOf(ivprod_id),
	        						getModificadoresToPrint(),
	        						modificadores_selecionados,
	        						dValorTotal,"" );
	        	modificadores_selecionados=new ModificadoresAdapter();
            	finish();
        	}
        	break;
        }
        default:
        	break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Waits 80 ms so layout can give btnModificadorDigitado a size, because getWidth and
		// getHeight return 0 before layout. The grids are built first, then the summary.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable(){
		    public void run() {
				btn_width=btnModificadorDigitado.getWidth();
				btn_height=btnModificadorDigitado.getHeight();
				DisplayModificador(ivprod_id);
				DisplayProdutoModificador(ivprod_id,sModificadores);
		    }
		},80L);
	}

	
    /**
     * Scans the direct children of v in order and returns the id of the first ImageButton; returns
     * v's own id if v is an ImageButton, and 0 when none is found or an exception occurs.
     */
    public int getImageButtonId(Context context, View v) {
    	int retorno=0;
    	try {
			if((v instanceof ViewGroup)&&(retorno==0)) {
	    	       ViewGroup vg = (ViewGroup)v;
	    	       for (int i = 0; i < vg.getChildCount(); i++) {
		    	          View child = vg.getChildAt(i);
		    	          if (child instanceof ImageButton) {
		    	        	  	retorno=child.getId();
		    	        	  	break;
		    	          }
		    	            getImageButtonId(context, child);
		           }
			}  else { 
				if (v instanceof ImageButton) {
					retorno=((ImageButton)v).getId();
				}
			}
    	} catch (Exception e) { }
    return retorno; 
   }
			
	
	/** Remove o modificador da linha informada */
	public void removeModificadorSelecionado(int row_id) {
		List<Modificador> lst_mod_adicional= new ArrayList<Modificador>(modificadores_selecionados.getLst_adicional());
	    List<Modificador>lst_mod_retirar  = new ArrayList<Modificador>(modificadores_selecionados.getLst_retirar());
	    List<Modificador> lst_mod_observacao= new ArrayList<Modificador>(modificadores_selecionados.getLst_obs());
	    List<Modificador> lst_mod_observacao_digitada= new ArrayList<Modificador>(modificadores_selecionados.getLst_obs_digitada());
	    List<Integer> lst_adicionais_id = new ArrayList<Integer>();
	    List<Integer> lst_retiradas_id = new ArrayList<Integer>();
	    List<Integer> lst_observacoes_id = new ArrayList<Integer>();
	    List<Integer> lst_observacoes_dig_id = new ArrayList<Integer>();

		List<Modificador> modificador_temp=modificadores_selecionados.getLst_All();
		// Identificar a posição dos modificadores
		String sTipoModificador="";
		// Records each category's positions in the combined list. With A0, A1, R0, O0 the result
		// is adicionais [0,1], retiradas [2] and observacoes [3].
		for(int i = 0; i < modificador_temp.size(); i++){
			sTipoModificador = modificador_temp.get(i).get_mod_classificacao();
			if(sTipoModificador.equals(ADICIONAL)) {
				lst_adicionais_id.add(i);
			} else if(sTipoModificador.equals(RETIRAR)) { 
				lst_retiradas_id.add(i);
			} else if(sTipoModificador.equals(OBSERVACAO)) { 
				lst_observacoes_id.add(i);
			} else if(sTipoModificador.equals(OBSERVACAO_DIG)) { 
				lst_observacoes_dig_id.add(i);
			}
		}
		// Remover o Modificador Selecionado
		sTipoModificador=modificador_temp.get(row_id).get_mod_classificacao();
		if(sTipoModificador.equals(ADICIONAL)) {
			// The index i inside a category's position list is used as the item's index in that
			// category's list: in the example above, row_id 2 gives i = 0 and removes the first
			// retirar.
			for (int i=0;i< lst_adicionais_id.size();i++){ 
				if(lst_adicionais_id.get(i)==row_id) {
					lst_mod_adicional.remove(i);
					modificadores_selecionados.setLst_adicional(lst_mod_adicional);
				}
			}
		} else if(sTipoModificador.equals(RETIRAR)) {
			for (int i=0;i< lst_retiradas_id.size();i++){ 
				if (lst_retiradas_id.get(i)==row_id) {
					lst_mod_retirar.remove(i);
					modificadores_selecionados.setLst_retirar(lst_mod_retirar);
				}
			}
		} else if(sTipoModificador.equals(OBSERVACAO)) {
			for (int i=0;i< lst_observacoes_id.size();i++){ 
				if (lst_observacoes_id.get(i)==row_id) {
					lst_mod_observacao.remove(i);
					modificadores_selecionados.setLst_obs(lst_mod_observacao);
				}
			}
		} else if(sTipoModificador.equals(OBSERVACAO_DIG)) {
			for (int i=0;i< lst_observacoes_dig_id.size();i++){ 
				if (lst_observacoes_dig_id.get(i)==row_id) {
					lst_mod_observacao_digitada.remove(i);
					modificadores_selecionados.setLst_obs_digitada(lst_mod_observacao_digitada);
				}
			}
		}
	}


	/**
	 * Builds the typed-observation dialog. Adicionar appends the text to
	 * lstModificadoresDigitados; Concluir turns every non-empty entry into an OBSERVACAO_DIG
	 * modifier in the selection, redraws the summary and closes.
	 */
	public AlertDialog ShowDialogModificadorProduto(final Activity con,final int ivprod_id,
			final String sModificadores,final int ivenda_id ) {
	  // Build the dialog
	 AlertDialog.Builder b;
		// On Lollipop and later the dialog uses the device's light dialog theme; older versions
		// use the activity's own theme.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		    b = new AlertDialog.Builder(new ContextThemeWrapper(con,
		    		android.R.style.Theme_DeviceDefault_Light_Dialog));
		else
		    b = new AlertDialog.Builder(con);

	  LayoutInflater inflater =  LayoutInflater.from(con);
      View v = inflater.inflate(R.layout.editdlg_ven_modificador, null);
      // Not cancelable, so Concluir is the only way out of the dialog.
      b.setCancelable(false);
      b.setView(v);
      // Null only before the first opening; a null sModificadores then starts the list empty.
      if ( lstModificadoresDigitados == null )
    	  lstModificadoresDigitados = ( sModificadores !=null ) ? getModificadoresDigitados(sModificadores) : new ArrayList();
	  final EditText etModificador = (EditText) v.findViewById(R.id.editTextvend_modificador);
	  final ListView listviewmodificador  = (ListView) v.findViewById(R.id.listViewModificador); 
      // The adapter wraps lstModificadoresDigitados itself, so entries added to that list appear
      // after the adapter is set again.
      final ArrayAdapter<String> adapter = new ModificadorAdapter(con,lstModificadoresDigitados);
      listviewmodificador.setAdapter(adapter);
     
	  final Button btnAdicionar = (Button) v.findViewById(R.id.buttonAdiciona);
	  final Button btnConcluir  = (Button) v.findViewById(R.id.buttonConcluir);
	  final AlertDialog d = b.create();

	  btnAdicionar.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			etModificador.setError(null);			
			// Empty text only shows the error and adds nothing.
			if(etModificador.getText().toString().length() < 1) {
				etModificador.setError("Digite alguma descrição"); 
			} else {
				lstModificadoresDigitados.add(etModificador.getText().toString());
				etModificador.setText("");
				// Setting null and then the same adapter again makes the list rebuild its rows
				// from the longer list.
				listviewmodificador.setAdapter(null);
				listviewmodificador.setAdapter(adapter);		
			}	
		}
      });

	  btnConcluir.setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
			  // Se o usuário esqueceu de pressionar o botão adicionar deve adicionar o que está na tela
			  if(etModificador.getText().toString().length() >= 1) {
					lstModificadoresDigitados.add(etModificador.getText().toString());				  
			  }
			  String sModficadorResult="";
			  // The getter's list is extended in place and then set back on the selection.
			  List<Modificador> lst_observacao_dig_temp = modificadores_selecionados.getLst_obs_digitada();
			  for (int i=0 ;i<lstModificadoresDigitados.size();i++) {
				  if (lstModificadoresDigitados.get(i).toString().length() > 0) { 
					  // Always exactly 20 characters: "°sem sal" is 8 characters, and adding 23
					  // spaces makes 31, which is cut to 20; text longer than 19 characters is
					  // truncated.
					  sModficadorResult=sModficadorResult+("°"+lstModificadoresDigitados.get(i)+"                       ").substring(0,20)+"\n";
					  // Built from the entry's index, its text and the OBSERVACAO_DIG code, so it
					  // shows as a white summary row under the "Observações Dig." header.
					  lst_observacao_dig_temp.add(new Modificador(i,
							  			i,
							  			lstModificadoresDigitados.get(i)+"",
							  			OBSERVACAO_DIG,
							  			0.00,
							  			1,
							  			1,
							  			0,
							  			"",
							  			0,
							  			1, 1 )
							  	);
				  }
			  }
			  modificadores_selecionados.setLst_obs_digitada(lst_observacao_dig_temp);
			  DisplayProdutoModificador(ivprod_id,sModificadores);
			  // Cleared after use, so reopening the dialog starts empty; what
			  // getModificadoresDigitados reads out of sModificadores is taken only on the first opening.
			  lstModificadoresDigitados.clear();
			  d.dismiss();
		  }
		});

	  return d;
	}
	/**
	 * Keeps the non-empty lines of sModificadores that begin with three spaces, which is the
	 * prefix getModificadoresToPrint gives to entries outside A, R and O; the padding is kept on
	 * each line.
	 */
	public List getModificadoresDigitados(String sModificadores) {
		List lstmodificares = new ArrayList();
		String[] result 	 = sModificadores.split("\\n");
		for (int i=0; i<result.length; i++) 
			if ((result[i].length() > 0)&&(result[i].startsWith("   ")))
				lstmodificares.add(result[i]);
	    return lstmodificares;
		
	}
	/**
	 * True when any element of lst_mod is equal to modificador under Modificador.equals; an empty
	 * list gives false.
	 */
	public boolean isModificadorDuplicado(Modificador modificador, List<Modificador> lst_mod) {
		boolean hasDuplicado=false;
		for (int i=0;i<lst_mod.size();i++) {
			if (lst_mod.get(i).equals(modificador)) {
				hasDuplicado=true;
			}
		}
		return hasDuplicado;
	}
	/**
	 * Changes lst_mod in place and returns it. The first element gets a header named after its
	 * classification, and any code other than A, R or O gets "Observações Dig.". Later elements
	 * have their header cleared.
	 */
	public List<Modificador> setClassificacaoOnFirstRow(List<Modificador> lst_mod){
		for (int i=0 ;i<lst_mod.size(); i++) {
			if (i==0) {
				if (lst_mod.get(i).get_mod_classificacao().equals(ADICIONAL)) {
					lst_mod.get(i).set_mod_classificacao_header("Adicionar");
					lst_mod.get(i)._mod_classificacao_header="Adicionar";
				}
				else if (lst_mod.get(i).get_mod_classificacao().equals(RETIRAR)){
					lst_mod.get(i).set_mod_classificacao_header("Retirar");
					lst_mod.get(i)._mod_classificacao_header="Retirar";
				}
				else if (lst_mod.get(i).get_mod_classificacao().equals(OBSERVACAO)){
					lst_mod.get(i).set_mod_classificacao_header("Observações");
					lst_mod.get(i)._mod_classificacao_header="Observações";
				}	
				else  {
					lst_mod.get(i).set_mod_classificacao_header("Observações Dig.");
					lst_mod.get(i)._mod_classificacao_header="Observações Dig.";
				}	
			} else if (lst_mod.get(i) != lst_mod.get(0)) {
				lst_mod.get(i).set_mod_classificacao_header("");
			}
		}
		return lst_mod;
	}
	/**
	 * Sums get_mod_preco() over the list; an empty list gives 0.0.
	 */
	public double getModificadorValores(List<Modificador>modificador) {
		double retorno=0.0;
		for (int i=0 ;i<modificador.size(); i++) {
			retorno=retorno+modificador.get(i).get_mod_preco();
		}
		return retorno ;
	}
	/**
	 * Builds one 20-character line per selected modifier, in getLst_All() order, with marker " + "
	 * for add, " - " for remove, " . " for observation and three spaces otherwise. The 23 padding
	 * spaces always reach 20 characters, so descriptions longer than 17 characters are cut.
	 */
	public String getModificadoresToPrint() {
		String sModificadorLista="";		
		String sBullet_Tag="" ; 
		List<Modificador> lst_modificador_temp = new ArrayList<Modificador>();
		lst_modificador_temp = modificadores_selecionados.getLst_All();
		for (int i=0; i<lst_modificador_temp.size(); i++){
			if(lst_modificador_temp.get(i).get_mod_classificacao().equals(ADICIONAL))
			   sModificadorLista= sModificadorLista+(sBullet_Tag+" + "+lst_modificador_temp.get(i).get_mod_descricao()+"                       ").substring(0,20)+"\n";
			else if(lst_modificador_temp.get(i).get_mod_classificacao().equals(RETIRAR))
				sModificadorLista= sModificadorLista+(sBullet_Tag+" - "+lst_modificador_temp.get(i).get_mod_descricao()+"                       ").substring(0,20)+"\n";
			else if(lst_modificador_temp.get(i).get_mod_classificacao().equals(OBSERVACAO))
				sModificadorLista=  sModificadorLista+(sBullet_Tag+" . "+lst_modificador_temp.get(i).get_mod_descricao()+"                       ").substring(0,20)+"\n";	
			else
				sModificadorLista=  sModificadorLista+(sBullet_Tag+"   "+lst_modificador_temp.get(i).get_mod_descricao()+"                       ").substring(0,20)+"\n";
		}
		return sModificadorLista;
		
	}
	
	
	/**
	 * Summary row adapter. It shows the description, the price, a header on the first row of each
	 * group and a delete button, with a row colour set by classification.
	 */
	public class ModificadorProdutoAdapter extends ArrayAdapter<Modificador> {
		int resColor_White = R.color.white_opaque;
		int resColor_Yellow = R.color.yellow_opaque;
		int resColor_Red = R.color.red_opaque;
		
		public ModificadorProdutoAdapter(Context context, ArrayList<Modificador>lst_modificador) {
		   super(context, 0, lst_modificador);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Get the data item for this position
			Modificador modificadorProduto = getItem(position);
			ViewHolder viewHolder; // view lookup cache stored in tag
			// A new row caches its child views in a ViewHolder stored as the view's tag; a
			// recycled row reads the holder back.
			if (convertView == null) {
				viewHolder = new ViewHolder();
	
				// If there's no view to re-use, inflate a brand new view for row
		      	LayoutInflater inflater = LayoutInflater.from(getContext());
		      	convertView = inflater.inflate(R.layout.activity_ven_prod_modificador_info, parent, false);
	
		      	viewHolder.tvModificadorDescricao = (TextView) convertView.findViewById(R.id.tvModificadorDescricao);
		      	viewHolder.tvModificadorValor = (TextView) convertView.findViewById(R.id.tvModificadorValor);
		      	viewHolder.btnDeleteModificador=(ImageButton)convertView.findViewById(R.id.btnDeleteModificador);
		      	viewHolder.tvModificadorDescricaoHeader = (TextView) convertView.findViewById(R.id.tvModificadorDescricaoHeader);
		      	
		      	// set ID do modificador
		    	viewHolder.btnDeleteModificador.setId(modificadorProduto.get_id());
		      	// Cache the viewHolder object inside the fresh view
		      	convertView.setTag(viewHolder);
		    } else {
		      	// View is being recycled, retrieve the viewHolder object from tag
		      	viewHolder = (ViewHolder) convertView.getTag();
		    }
		    // set Tag com a posição atual da linha
		    viewHolder.btnDeleteModificador.setTag(position);
		    
		    // Aqui Executar as Açãos de onClick sobre o botão de remover item do prod selecionado 
			viewHolder.btnDeleteModificador.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
		    		int position= (Integer) view.getTag();
		    		// The redraw after a removal recomputes totals and headers and replaces this
		    		// adapter.
		    		removeModificadorSelecionado(position);
		    		DisplayProdutoModificador(ivprod_id,sModificadores);
				}
		    });
		    // Populate the data into the template view using the data object
		    viewHolder.tvModificadorDescricao.setText(modificadorProduto.get_mod_descricao());
		    String sValorModificadoPreco="";
		    // Prices at or below 0.001, zero included, show as "-".
		    if (modificadorProduto.get_mod_preco()>0.001)
		    	sValorModificadoPreco=String.format("%1$,.2f", modificadorProduto.get_mod_preco());
		    else
		    	sValorModificadoPreco="-";
		    viewHolder.tvModificadorValor.setText(sValorModificadoPreco);
		    viewHolder.tvModificadorDescricaoHeader.setText(modificadorProduto.get_mod_classificacao_header());
	
		    modificadorProduto.get_mod_classificacao_header().length();
		    
		    viewHolder.tvModificadorDescricao.setTypeface(typefaceCondensed);
		    viewHolder.tvModificadorValor.setTypeface(typefaceCondensed);
		    viewHolder.tvModificadorDescricaoHeader.setTypeface(typefaceCondensed);
		    // Define a cor da célula
		    if (modificadorProduto.get_mod_classificacao().equals(ADICIONAL)) 
		    	convertView.setBackgroundResource(resColor_Yellow);
		    else if (modificadorProduto.get_mod_classificacao().equals(RETIRAR))
		    	convertView.setBackgroundResource(resColor_Red);
		    else 
		    	convertView.setBackgroundResource(resColor_White);
	// Return the completed view to render on screen
			return convertView;
	    }
	    // Campos para Linha da Célula
	    private class ViewHolder {
	    	TextView tvModificadorDescricao;
	    	TextView tvModificadorValor ;
	        ImageButton btnDeleteModificador;
	        TextView tvModificadorDescricaoHeader ;
	    }
		
	}		
	/**
	 * Grid adapter that builds one button per catalog modifier. A tap adds that modifier to
	 * modificadores_selecionados and redraws the summary.
	 */
	public class ModificadorListAdapter extends BaseAdapter { 
		private Context mContext;
		private List<Modificador> modificador;
		private int WIDTHPIXELS=0; 
		private int HEIGHTPIXELS=0; 
		private Typeface TYPEFACE;
		int resId_White = R.drawable.round_button_ticket;
		int resId_Yellow = R.drawable.round_button_ticket_closed;
		int resId_Red = R.drawable.round_button_ticket_snooze;
		
		public ModificadorListAdapter(Context c, int widthpixels,int heightpixels, Typeface typeface,List<Modificador> modificador) { 
			mContext = c; 
			WIDTHPIXELS =widthpixels; 
			HEIGHTPIXELS=heightpixels; 
			TYPEFACE = typeface; 
			this.modificador=modificador; 
		}
		
		/**
		 * Returns 0 if reading the list fails, for example when it is null.
		 */
		public int getCount() { 
			int size=0;
			try {
				size=modificador.size();
			} catch (Exception e) {
				Log.e("Valor do Erro", e.toString());
			}
				return size; 
		} 
		
		public void setModificadorProdutoAdapter(){}
		
		/**
		 * Returns null and 0 for every position; getView reads the list directly.
		 */
		public Object getItem(int position) { 
			return null; 
			} 
		
		public long getItemId(int position) { 
			return 0; 
		}
		
		/**
		 * Builds the text "text\nsubText" with both lines aligned opposite, the first line in bold
		 * and the second line at 10 px.
		 */
		private Spanned getFormattedLabelText(String text, String subText) {
		    String fullText = String.format("%s\n%s", text, subText);
		    int fullTextLength = fullText.length();
		    int titleEnd = text.length();
		    SpannableStringBuilder s = new SpannableStringBuilder(fullText);
		    final AlignmentSpan alignmentSpan =
		        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
		    s.setSpan(alignmentSpan, 0, fullTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    s.setSpan(new StyleSpan(Typeface.BOLD), 0, titleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
		    s.setSpan(new AbsoluteSizeSpan(10),titleEnd + 1,fullTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    return s;
		}
		
		// Cria um botão para cada modificador referenciado pelo Adapter 
		public View getView(final int position, View convertView, ViewGroup parent) { 
			        
			final Button btn;
			
			if (convertView == null) {  // if it's not recycled, initialize some attributes
				
				btn = new Button(mContext); 
				// Correção de Resolução de disposição de itens para que seja dividido em 3 colunas.
				int ifator_correcao_margem = (parent.getLayoutParams().width * 13)/388;
				int width_btn=(parent.getLayoutParams().width-ifator_correcao_margem)/3 ;
				// A parent width that is not a pixel count, such as a negative layout constant,
				// ends up below 10. The smaller of the two passed sizes minus 120 is used instead:
				// for 400 and 600 this gives 280, a margin of 9 and a width of 90.
				if(width_btn < 10) {
					int valor=(Math.min(HEIGHTPIXELS,WIDTHPIXELS))-120;
					ifator_correcao_margem = (valor * 13)/388;
					width_btn=(valor-ifator_correcao_margem)/3 ;
					btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, ViewGroup.LayoutParams.MATCH_PARENT));
				} else {
					btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, ViewGroup.LayoutParams.MATCH_PARENT));
				}
				
				// This last call replaces the params set above, so each new button takes the
				// measured size WIDTHPIXELS by HEIGHTPIXELS.
				btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(WIDTHPIXELS,HEIGHTPIXELS));

			} else
				btn = (Button) convertView;
				// Observation buttons show only the description; add and remove buttons add the
				// price on a second, smaller line and use the yellow or red background.
				if (modificador.get(position).get_mod_classificacao().equals(OBSERVACAO)) {
					 btn.setBackgroundResource(resId_White);
					 btn.setText(Html.fromHtml(modificador.get(position).get_mod_descricao()));
	    		} else if (modificador.get(position).get_mod_classificacao().equals(OBSERVACAO_DIG)) {
					 btn.setBackgroundResource(resId_White);
					 btn.setText(Html.fromHtml(modificador.get(position).get_mod_descricao()));
				} else if (modificador.get(position).get_mod_classificacao().equals(ADICIONAL)) {
					 btn.setBackgroundResource(resId_Yellow);
	    		     btn.setText( Html.fromHtml(modificador.get(position).get_mod_descricao()+
	    		    		 		"<br />"   + "<small>" +
	    		    		 		String.format("%1$,.2f", modificador.get(position).get_mod_preco())+
	    		    		 		"</small>"                                       )); 
				} else if (modificador.get(position).get_mod_classificacao().equals(RETIRAR)) {	
					 btn.setBackgroundResource(resId_Red);
	    		     btn.setText( Html.fromHtml(modificador.get(position).get_mod_descricao()+
		    		 				"<br />"   + "<small>" +
		    		    		 	String.format("%1$,.2f", modificador.get(position).get_mod_preco())+
		    		    		 	"</small>"                                       ));
				} 
				
				btn.setId(modificador.get(position).get_id());
				btn.setTypeface(TYPEFACE);
				btn.setTextColor(mContext.getResources().getColorStateList(R.color.textcolor_reverse));
				btn.setPadding(1, 1, 1, 1);
				
				// A button that has not been laid out reports height 0, so new buttons take this
				// branch and get text size 15 in portrait.
				if (btn.getHeight() <=150) {
					if (!Utils.isLandScape(mContext)) {
						btn.setTextSize(15);	
					}
				}	
				// Duplicates are rejected for removals and observations with a toast, but the same
				// add modifier can be added again and is then counted twice in the total.
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String sTipoModificador="";
						sTipoModificador=modificador.get(position).get_mod_classificacao();
						if (sTipoModificador.equals(ADICIONAL)) {
							List<Modificador> lst_mod_adicional= new ArrayList<Modificador>(modificadores_selecionados.getLst_adicional());
							lst_mod_adicional.add(modificador.get(position));
							modificadores_selecionados.setLst_adicional(lst_mod_adicional);
						} else if (sTipoModificador.equals(RETIRAR)) {
							List<Modificador> lst_mod_retirar  = new ArrayList<Modificador>(modificadores_selecionados.getLst_retirar());
							// Verificar se Modificador está duplicado
							if (isModificadorDuplicado(modificador.get(position),lst_mod_retirar)) {
								Toast.makeText(ActivityVendProdModificador.this, "Remoções : '"+modificador.get(position).get_mod_descricao()+"' duplicada ", Toast.LENGTH_SHORT).show();
								return;
							}
							lst_mod_retirar.add(modificador.get(position));
							modificadores_selecionados.setLst_retirar(lst_mod_retirar);
						} else if (sTipoModificador.equals(OBSERVACAO)) {
							List<Modificador> lst_mod_observacao= new ArrayList<Modificador>(modificadores_selecionados.getLst_obs());

							if (isModificadorDuplicado(modificador.get(position),lst_mod_observacao)) {
								Toast.makeText(ActivityVendProdModificador.this, "Observação : '"+modificador.get(position).get_mod_descricao()+"' duplicada", Toast.LENGTH_SHORT).show();
								return;
							}
							lst_mod_observacao.add(modificador.get(position));
							modificadores_selecionados.setLst_obs(lst_mod_observacao);
						} else if (sTipoModificador.equals(OBSERVACAO_DIG)) {
							List<Modificador> lst_mod_observacao_digitada= new ArrayList<Modificador>(modificadores_selecionados.getLst_obs_digitada());
							lst_mod_observacao_digitada.add(modificador.get(position));
							modificadores_selecionados.setLst_obs_digitada(lst_mod_observacao_digitada);
						}
						DisplayProdutoModificador(ivprod_id,sModificadores);
					}
				}); 
				return btn; 
			}
	}
}
