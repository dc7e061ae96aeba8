/*
 * Turns the products of the selected group into colored grid buttons and handles taps and long
 * presses on them. getCount reloads the product list from the database on each call, and getView
 * then indexes that list by position. A tap records a sale item through DBAdapter and then runs at
 * most one follow-up: a price dialog, the quantity screen, the modifier screen, or a USB or
 * Bluetooth scale reading. A long press looks up stock through a web service in an AsyncTask and
 * shows it in a dialog. Much of the state is shared through static fields of DBAdapter,
 * ActivityMain, ActivityVen and ActivityVendQtde, which both read and change.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVendQtde;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.BluetoothWeightScale;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.UsbWeightScale;
import br.com.lorsavan.tabvarejo.acessorios.UsbWeightScaleGeneric;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.android.ActivityVendProdModificadorNovo;
import br.com.lorsavan.tabvarejo.webservicesJson.EstoqueJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

import com.jess.ui.TwoWayAbsListView;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One DBAdapter handle, opened lazily, serves getCount and the click listeners; the module,
 * ticket, sequence, attendant and people values from the constructor go unchanged into every item
 * recorded outside the counter path.
 */
public class ProdutoAdapter extends BaseAdapter {
    private DBAdapter dbHelper = null;
    private Context mContext;
    private int WIDTHPIXELS = 0;
    private int HEIGHTPIXELS = 0;
    private Typeface TYPEFACE;
    /**
     * Product list for the selected group, replaced on every getCount call; getView and the
     * long-press task index into it by position.
     */
    private List<Produto> lprodutos;
    
    /**
     * -1 means no module was given; onClick treats any value of zero or below as the counter path
     * and 5 as the path that also records client and order.
     */
    private int MODULO_ID = -1;
    private int TICKET_ID = -1;
    private int SEQUENCIA_ID = -1;
    private int ATENDENTE_ID = -1;
    private int NU_PESSOAS = -1;
    private String HEXCOLOR="FFFFFF";
    
    /**
     * Code of the product last long-pressed; it is set just before each stock task starts and read
     * by that task in the background.
     */
    private String sCodigoVenda = "1234567890";
    /**
     * Position of the last long-pressed button; EstoqueTaskJ copies it when the task object is
     * built.
     */
    private int posicao = 0;

	/**
	 * Static so the static ShowPosicaoEstoque can read it; each stock task resets it to ND before
	 * the lookup, so a failed lookup shows ND.
	 */
	private static String sQtdeEstoque = "ND";
	private String PEDIDO_ID="";
	private int CLIENTE_ID = 0;
	
    /**
     * Counter constructor: the module and ticket fields stay -1, so clicks take the MODULO_ID <= 0
     * path.
     */
    public ProdutoAdapter(Context c,int widthpixels, int heightpixels, Typeface typeface) {
	       mContext = c;
	       WIDTHPIXELS = widthpixels;
	       HEIGHTPIXELS = heightpixels;
	       TYPEFACE = typeface;
    }

    /**
     * Client stays 0 and the order id stays empty with this constructor.
     */
    public ProdutoAdapter(Context c,int widthpixels, int heightpixels, Typeface typeface, int modulo_id, int ticket_id, int sequencia_id, int atendente_id, int nu_pessoas) {
	       mContext = c;
	       WIDTHPIXELS = widthpixels;
	       HEIGHTPIXELS = heightpixels;
	       TYPEFACE = typeface;
	       MODULO_ID = modulo_id;
	       TICKET_ID = ticket_id;
	       SEQUENCIA_ID = sequencia_id;	    
	       ATENDENTE_ID = atendente_id;
	       NU_PESSOAS = nu_pessoas;
    }
    
    /**
     * The order id and client are used only when modulo_id is 5; other modules record client 0.
     */
    public ProdutoAdapter(Context c,int widthpixels, int heightpixels, Typeface typeface, int modulo_id, int ticket_id, int sequencia_id, int atendente_id, int nu_pessoas, String pedido_id, int cliente_id) {
	       mContext = c;
	       WIDTHPIXELS = widthpixels;
	       HEIGHTPIXELS = heightpixels;
	       TYPEFACE = typeface;
	       MODULO_ID = modulo_id;
	       TICKET_ID = ticket_id;
	       SEQUENCIA_ID = sequencia_id;	    
	       ATENDENTE_ID = atendente_id;
	       NU_PESSOAS = nu_pessoas;
	       PEDIDO_ID = pedido_id;
	       CLIENTE_ID = cliente_id;
   }
    
    @Override
    public int getCount() {
    	  // Reloads the products on every call, which is how a change of
    	  // DBAdapter.GRUPO_ID_SELECTED reaches the grid on its next refresh; getView depends on
    	  // this call having filled lprodutos.
    	  try {
	    	  if ( dbHelper == null){
	  			dbHelper = new DBAdapter(mContext);
	  			dbHelper.open();
	  		  }    		  
	    		
	    	  lprodutos = dbHelper.getProdutos(DBAdapter.GRUPO_ID_SELECTED);
	    	  return lprodutos.size();
    	 }   
    	 catch (Exception e) {
    		 // Any failure, such as the database not opening, yields an empty grid instead of a
    		 // crash.
    		 return 0;    		
    	 }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Produto, so callers must index lprodutos on their
        // own.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Button btn;
               
        if (convertView == null) {  // if it's not recycled, initialize some attributes
        	btn = new Button(mContext);
            
			// The margin correction scales 40 pixels per 1280 of width, so at 1280 pixels wide it
			// is 40 and a landscape button is ((640 - 40) / 4) = 150 pixels, four buttons per half
			// screen.
			int ifator_correcao_margem = (WIDTHPIXELS  * 40) / 1280;
			int width_btn = (((WIDTHPIXELS / 2) - ifator_correcao_margem) / 4);
			if (!Utils.isLandScape(mContext)) {
				// In portrait the height is used instead: a height of 1280 gives (1280 - 40 + 17)
				// / 4 = 314 pixels.
				width_btn = (((HEIGHTPIXELS  - ifator_correcao_margem) + 17) / 4);
			}
			
	    	btn.setLayoutParams(new TwoWayAbsListView.LayoutParams (width_btn, ViewGroup.LayoutParams.MATCH_PARENT));

    		// The smaller text is set only on new portrait buttons at most 180 pixels wide;
    		// recycled buttons keep whatever size they already had.
    		if ((width_btn<=180) && (!Utils.isLandScape(mContext)) ) {
    			btn.setTextSize(15.0f);
    		}
            
            btn.setPadding(1, 1, 1, 1);
        } else {
            // Recycled buttons keep their layout params; only the text, colors, id and listeners
            // are reset below.
            btn = (Button) convertView;
        }
        
        String sBtnDescricao = "";
        // Descriptions of 19 or more characters are cut to 16 plus two dots, so 20 characters
        // become 18; names of 17 or 18 characters stay whole.
        if (lprodutos.get(position).get_prod_desc_cupom().length() >= 19) {
        	sBtnDescricao = lprodutos.get(position).get_prod_desc_cupom().substring(0, 16) + "..";
        } else {
        	sBtnDescricao = lprodutos.get(position).get_prod_desc_cupom();
        }
        
        btn.setText(lprodutos.get(position).get_prod_desc_cupom());  	
        // The group id 999999 changes only the price tint; both branches show the short name, then
        // the price with two decimals and grouping on a second, bold line.
        if (DBAdapter.GRUPO_ID_SELECTED == 999999) {
			   btn.setText(Html.fromHtml(sBtnDescricao + "<br /><b><font color='#707070'>" + String.format("%1$,.2f", lprodutos.get(position).get_prod_preco()) + "</font></b>"));        	
        } else {
			   btn.setText(Html.fromHtml(sBtnDescricao + "<br /><b><font color='#616161'>" + String.format("%1$,.2f", lprodutos.get(position).get_prod_preco()) + "</font></b>"));
        }
        btn.setTextColor(mContext.getResources().getColor(R.color.black_tone));
            
        LayerDrawable shape_pressed = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.shape_prod_pressed);
        // mutate gives this button its own copy of the unpressed shape, so setting its color does
        // not recolor other buttons built from the same resource; the pressed shape stays shared.
        LayerDrawable shape_unpressed = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.shape_prod_unpressed).mutate();    
      	GradientDrawable gradientDrawable = (GradientDrawable)shape_unpressed.findDrawableByLayerId(R.id.shape_first_layer);

        // A product color needs at least six characters to be read as an RRGGBB hex value;
        // anything shorter falls back to the fixed orange.
        if (lprodutos.get(position).get_prod_hex_color().length() >= 6) {
        	gradientDrawable.setColor(Color.parseColor("#" + lprodutos.get(position).get_prod_hex_color()));	
        } else {
        	gradientDrawable.setColor(Color.parseColor("#" + "E4600F"));	
        }
      	//E4600F - LARANJA FORTE
      	
      	StateListDrawable statedrawable=new StateListDrawable();
      	// The pressed state goes in first because a StateListDrawable picks the first state that
      	// matches, and the empty state set matches everything.
      	statedrawable.addState(new int[] {android.R.attr.state_pressed},shape_pressed);
      	statedrawable.addState(new int[] {},shape_unpressed);
      	btn.setBackgroundDrawable(statedrawable);
        
        // The button id is the product id, so a recycled button is relabeled for its new product.
        btn.setId(lprodutos.get(position).get_id());
        btn.setTypeface(TYPEFACE);
        
        // The listener copies the product flags at bind time, plus the configured scale brand, so
        // a later reload of lprodutos does not change what a click records.
        btn.setOnClickListener(new ProdutoBtnListener(lprodutos.get(position).get_id(), lprodutos.get(position).get_prod_preco(), lprodutos.get(position).get_prod_requer_qtde(),
        		lprodutos.get(position).get_prod_requer_modif(), lprodutos.get(position).get_prod_balanca(), DBAdapter.CONFIGS.get_cfg_balanca_marca(), lprodutos.get(position).get_prod_requer_preco_venda(),
        		lprodutos.get(position).get_prod_fracionado(), lprodutos.get(position).get_prod_consumacao(), lprodutos.get(position).get_prod_tributado_modificadores()));        
        
        btn.setOnLongClickListener(new View.OnLongClickListener() {
              @Override
              public boolean onLongClick(View v) {
                  // Position and code go into fields before the task is created, because the task
                  // reads sCodigoVenda in the background and copies posicao when it is
                  // constructed.
                  posicao = position;  
              	  sCodigoVenda = lprodutos.get(posicao).get_prod_codigo();
              	  Log.e("Codigo", sCodigoVenda);
            	  new EstoqueTaskJ().execute();
                  return true;
              }
            });
        
        return btn;
    }
      

    /**
     * Looks up stock for the long-pressed product on a background thread and shows the result
     * dialog on the UI thread.
     */
    class EstoqueTaskJ extends AsyncTask<Void, Void, Void> {

	  	EstoqueJ[] estoquej;
	  	/**
	  	 * Holds any lookup failure so that onPostExecute can report it on the UI thread.
	  	 */
	  	Exception ERRO = null;
	  	// The list and position are taken when the task is created, so a group change during the
	  	// lookup does not change the product shown.
	  	final List<Produto> lprodutosConsulta = lprodutos;
	  	final int posicaoConsulta = posicao;

	  	    @Override
	  	    protected Void doInBackground(Void... arg0) {
	  	        
	  	    	sQtdeEstoque = "ND";
	  			try{
	  				 // Store, company and web service password come from the shared configs. Only
	  				 // the first entry's quantity is used, and an empty result throws, which is
	  				 // caught and recorded like a network error.
	  				 estoquej = WebServiceJson.getEstoqueJ(DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_senha_ws(), 
	  						 								sCodigoVenda);
	  			 	sQtdeEstoque  = estoquej[0].quantidade+"";
	  			}catch ( Exception e){

	  				ERRO = e;
	  			}
	  	        return null;
	  	    }

	  	    @Override
	  	    protected void onPostExecute(Void result) {
	  	        super.onPostExecute(result);
	  	        // On error a toast is shown, but the dialog still opens with ND as the quantity.
	  	        if (ERRO!=null) {
    		    	Toast.makeText(mContext, "Ops! Parece que voc\u00ea esta off-line.\nN\u00e3o conseguimos consultar a quantidade em estoque do item relacionado\n" +
    		    			              "Verifique sua Internet e tente de novo!",  Toast.LENGTH_LONG).show();
	  	        }
	  	        // These locals shadow the adapter fields so the dialog uses the product captured
	  	        // when the task was built.
	  	        List<Produto> lprodutos = lprodutosConsulta;
	  	        int posicao = posicaoConsulta;
	  	        // Every attribute of the captured product is passed, but the dialog reads only the
	  	        // descriptions, unit and price, plus the static quantity.
	  	        ShowPosicaoEstoque(mContext,String.valueOf(lprodutos.get(posicao).get_id()),
									  lprodutos.get(posicao).get_prod_codigo(),
									  lprodutos.get(posicao).get_prod_desc_cupom(),
									  lprodutos.get(posicao).get_prod_desc_detal(),
									  lprodutos.get(posicao).get_prod_grup_id(),
									  lprodutos.get(posicao).get_prod_un(),
									  lprodutos.get(posicao).get_prod_preco(),
									  "",
									  lprodutos.get(posicao).get_prod_imp_id(),
									  lprodutos.get(posicao).get_prod_imp_id2(),
									  lprodutos.get(posicao).get_prod_tipo(),
									  lprodutos.get(posicao).get_prod_local_estoque(),
									  lprodutos.get(posicao).get_prod_ativo(),
									  lprodutos.get(posicao).get_prod_balanca(),
									  lprodutos.get(posicao).get_prod_desconto(),
									  lprodutos.get(posicao).get_prod_fracionado(),
									  lprodutos.get(posicao).get_prod_requer_qtde(),
									  lprodutos.get(posicao).get_prod_requer_modif(),
									  lprodutos.get(posicao).get_prod_venda_rapida(),
									  lprodutos.get(posicao).get_prod_taxa(),
									  lprodutos.get(posicao).get_prod_ncm(),
									  lprodutos.get(posicao).get_prod_aliquota(),
									  1);  	        
	  	    }               
	    }
   
    
    /**
     * Click handler for one product button; it holds that product's flags, where 1 means yes, as
     * they were when the button was bound.
     */
    class ProdutoBtnListener implements View.OnClickListener {
        private final int id;
        private final double preco;
        private final int requer_qtde;
        private final int requer_modif;
        private final int requer_balanca;
        private final String marca_balanca;
        private final int requer_preco_venda;
        private final int fracionado;
        private final int consumacao;
        private final int prod_tributado_modificadores;

        public ProdutoBtnListener(int id, double preco, int requer_qtde, int requer_modif, int requer_balanca, String marca_balanca, int requer_preco_venda, int fracionado, int consumacao, int prod_tributado_modificadores) {
            this.id = id;
            this.preco = preco;
            this.requer_qtde = requer_qtde;
            this.requer_modif = requer_modif;
            this.requer_balanca = requer_balanca;
            this.marca_balanca = marca_balanca;
            this.requer_preco_venda = requer_preco_venda;
            this.fracionado = fracionado;
            this.consumacao = consumacao;
            this.prod_tributado_modificadores = prod_tributado_modificadores;
        }

        @Override
        public void onClick(View v) {
        	int iVProd_id;
        	if ((DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) && (DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1)) {
        		if ((ActivityMain.moduloativo == Modulos.Balcao) || ActivityMain.moduloativo == Modulos.Delivery) {
        		} 
        	}        	
        	
        	// In the delivery module, items cannot be added when the order came from one of the
        	// listed external integrations; the name is upper-cased first, so case does not
        	// matter.
        	if (ActivityMain.moduloativo == Modulos.Delivery) {
            	if (ActivityMain.sAppIntegrado.toUpperCase().equals("IFOOD")) { 
    	    		Messages.MessageAlert(mContext, "Integra\u00e7\u00e3o com Ifood", "Lan\u00e7amento de Produtos bloqueado quando pedido for feito pelo Ifood");
    	    		return;
            	} else if (ActivityMain.sAppIntegrado.toUpperCase().equals("UBER")) { 
    	    		Messages.MessageAlert(mContext, "Integra\u00e7\u00e3o com UBER", "Lan\u00e7amento de Produtos bloqueado quando pedido for feito pelo UBER");
    	    		return;
            	} else if (ActivityMain.sAppIntegrado.toUpperCase().equals("DLV.LEGAL")) { 
    	    		Messages.MessageAlert(mContext, "Integra\u00e7\u00e3o com DELIVERY LEGAL", "Lan\u00e7amento de Produtos bloqueado quando pedido for feito pelo DELIVERY LEGAL");
    	    		return;
            	} else if (ActivityMain.sAppIntegrado.toUpperCase().equals("JOTAJA")) { 
    	    		Messages.MessageAlert(mContext, "Integra\u00e7\u00e3o com JOTA JA", "Lan\u00e7amento de Produtos bloqueado quando pedido for feito pelo JOTA JA");
    	    		return;
            	} else if (ActivityMain.sAppIntegrado.toUpperCase().equals("RAPPY")) { 
    	    		Messages.MessageAlert(mContext, "Integra\u00e7\u00e3o com RAPPY", "Lan\u00e7amento de Produtos bloqueado quando pedido for feito pelo RAPPY");
    	    		return;
            	}
        	}
        	
        	// Opens the shared database handle if getCount has not already done so.
        	if ( dbHelper == null){
    			dbHelper = new DBAdapter(mContext); 
    			dbHelper.open();
    		  } 
    		
        	double dQtde = 0;        	
        	try {
        		// The quantity typed on the quantity screen is used once: it is read and the
        		// shared value is reset to 1 before any check, so a rejected click also discards
        		// it.
        		dQtde = ActivityVendQtde.dValorQtde;
        		ActivityVendQtde.dValorQtde = 1;
        		
        		// A product that is not fractional rejects a quantity with decimals: 1.5 differs
        		// from its int value 1, so the click stops without recording anything.
        		if ((this.fracionado==0) && (dQtde != (int) dQtde)) {
        			Toast.makeText(mContext, "Produto n\u00e3o permite venda fracionada",  Toast.LENGTH_LONG).show();	    			
        			return;
        		}
        		
        		// Zero or negative quantities become 1; any exception while reading the quantity
        		// also falls back to 1.
        		if (dQtde<=0) { dQtde = 1; }
        	} catch (Exception e) {
        		ActivityVendQtde.dValorQtde = 1;
        		dQtde = 1;
         	}
        	
        	try{
        		// The quantity indicators may not exist in the current layout, so failures while
        		// hiding them are ignored.
        		ActivityVen.textviewIndicadorQtdeL.setVisibility(View.INVISIBLE);
        	} catch(Exception e) { }
        	
        	try{
        		ActivityVen.textviewIndicadorQtdeA.setVisibility(View.INVISIBLE);
        	} catch(Exception e) { }
        	
        	// At most 198 items per ticket: when the count has already reached 198, the click is
        	// refused.
        	if (DBAdapter.iCountItens>=198) {
        		Toast.makeText(mContext, "Excedeu a 198 ITENS lan\u00e7ados por ticket",  Toast.LENGTH_SHORT).show();
        		return;
        	}
        	
        	// Only one consumption item per sale: a consumption product is refused once any
        	// consumption item is counted.
        	if ((DBAdapter.iCountItensConsumacao>0) && (this.consumacao==1)) { 
        		Toast.makeText(mContext, "Apenas (1) Consuma\u00e7\u00e3o pode ser lan\u00e7ada por Venda!",  Toast.LENGTH_LONG).show();
        		return;
        	}
        		
        	// Module zero or below is the counter sale path; the module, ticket and sequence
        	// fields are not passed on this path.
        	if (MODULO_ID <= 0) {
            	if ((DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) && (DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1)) {
            		// On a server that shares with auxiliary terminals, the order id comes from
            		// getBalcaoId, which looks for one only when the sales list view is empty.
            		DBAdapter.idOrder = getBalcaoId(ActivityVen.listView);
			}
			
            // The attendant picked at the counter is recorded as seller only when the logged
            // user's profile asks to identify one, one has been chosen and self-service is off;
            // otherwise the logged user is recorded.
            Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
        	int idMenuPerfil = perfil.get_perf_identifica_atendente_balcao();        	
        	
        	if ((idMenuPerfil == 1) && (ActivityMain.iAtendenteBalcao_ID > 0) && (DBAdapter.CONFIGS.get_cfg_auto_servico()==0)) {
	        // Lanca_Item returns the id of the new sale item, which the follow-up steps below use.
	        iVProd_id =  dbHelper.Lanca_Item(ActivityVen.strIdentificaCliente, this.id, this.preco, dQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(),
	        					DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_terminal_id(),ActivityMain.iAtendenteBalcao_ID,0, new Date()  );
        	} else {
	        iVProd_id =  dbHelper.Lanca_Item(ActivityVen.strIdentificaCliente, this.id, this.preco, dQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(),
    	        		DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_terminal_id(),DBAdapter.USER_LOGGED.get_id(),0, new Date()  );
        	}            
        	} else {
      		
        		// Module 5 is the only one that records the client and order id given to the third
        		// constructor.
        		if (MODULO_ID==5) {
    	        	iVProd_id =  dbHelper.Lanca_Item(ActivityVen.strIdentificaCliente, this.id, this.preco, dQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(),
	            					DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_terminal_id(),
	            					DBAdapter.USER_LOGGED.get_id(),
	            					CLIENTE_ID, new Date(), MODULO_ID, TICKET_ID, SEQUENCIA_ID, NU_PESSOAS, ATENDENTE_ID, new Date(), PEDIDO_ID );
        		} else {
        			
    	        	iVProd_id =  dbHelper.Lanca_Item(ActivityVen.strIdentificaCliente, this.id, this.preco, dQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(),
	            					DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_terminal_id(),
	            					DBAdapter.USER_LOGGED.get_id(),
	            					0, new Date(), MODULO_ID, TICKET_ID, SEQUENCIA_ID, NU_PESSOAS, ATENDENTE_ID, new Date()  );	
        		}
        	}

        	// Only the first matching follow-up runs, checked in this order: ask for price, ask
        	// for quantity, choose modifiers, weigh on the scale, else just refresh the list. Each
        	// of the first four sets ActivityVen.iVendaId to the new item so the next screen can
        	// find it.
        	if (requer_preco_venda == 1) {
        		ActivityVendQtde.dValorQtde = 1;
        		ActivityVen.iVendaId = iVProd_id;
        		
        		ActivityVen  ActiVen = new ActivityVen ();
            	// The price dialog also receives the fractional and quantity flags as booleans.
            	Dialog dialog = ActiVen.showDialogPedePrecoQtdeVenda ( ActivityVen.activity, iVProd_id, (this.fracionado==1? true : false), (this.requer_qtde==1? true : false)  );
            	dialog.show();

        	} else if (requer_qtde==1) {
        		ActivityVendQtde.dValorQtde = 1;
        		ActivityVen.iVendaId = iVProd_id;
        		Show_AlterQtde (mContext,iVProd_id);
        	} else if (requer_modif==1) {  
           		ActivityVendQtde.dValorQtde = 1;
           		ActivityVen.iVendaId = iVProd_id;
           		// The list is refreshed before the modifier screen opens, so the new item already
           		// shows in it.
           		ActivityVen.DisplayListViewLancamento();
           		Show_ModificadorProduto (mContext,iVProd_id, "", this.prod_tributado_modificadores);
        	} else if ((requer_balanca==1) && (!this.marca_balanca.equals("NENHUMA")) ) {
        		ActivityVendQtde.dValorQtde = 1;
        		ActivityVen.iVendaId = iVProd_id;
        		String sDebugStep = "";
        		// For this brand the driver is chosen from the detected USB serial adapter flags,
        		// with UsbWeightScale as the fallback; the price frame is sent first, then the
        		// weight is read.
        		if (this.marca_balanca.equals("URANO POP-S/POP-Z USB")) {
            		try {
        				UsbWeightScaleGeneric ib = null;
        				double dvalue = 0;
        				if (Utils.hasPROLIFIC || Utils.hasCP21X) {
        					ib = Utils.hasPROLIFIC ? new UsbWeightScaleGeneric (1659,null) : new UsbWeightScaleGeneric (4292, 60000);
        					ib.openUsbSerial(mContext);
        					try {
        						byte[] plu = ib.setFramePrice(this.preco);
        						ib.setPrice(plu);
        						dvalue = ib.readWeight(4000);
        					} finally {
        						ib.closeUsbSerial();
        					}
        				} else {
        					UsbWeightScale usbb = new UsbWeightScale ();
        					usbb.openUsbSerial(mContext);
        					try {
        						String plu = usbb.setFramePrice(this.preco);
        						usbb.setPrice(plu);
        						dvalue = usbb.readWeight(4000);
        					} finally {
        						usbb.closeUsbSerial();
        					}
        				}
        				// Only a positive weight replaces the item quantity and clears iVendaId;
        				// otherwise the item keeps its recorded quantity and the error dialog
        				// opens, whose button leads to the quantity screen.
        				if (dvalue>0) {
        					dbHelper.AlteraQtde_Item(iVProd_id, dvalue, "");
                    		ActivityVen.iVendaId = -1;        						
        				} else {
            				MessageScaleError ( mContext, "Pesagem  na Balan\u00e7a", "PESO N\u00c3O P\u00d4DE SER AFERIDO!" + "\n\n" + "Verifique se o produto est\u00e1 na balan\u00e7a." + "\n" + "Veja se o cabo USB  est\u00e1 ligado ao tablet." + "\n" );
        				}
        			} catch (Exception e) {
        				MessageScaleError ( mContext, "Pesagem  na Balan\u00e7a", "PESO N\u00c3O PODE SER AFERIDO!" + "\n\n" + "Verifique se o produto est\u00e1 na balan\u00e7a." + "\n" + "Veja se o cabo USB  est\u00e1 ligado ao tablet." + "\n" );
        			}
        		} else if (this.marca_balanca.contains("TOLEDO PRIX 3")) {
            		try {
            			UsbWeightScaleGeneric ib = null;
        				double dvalue = 0;
        				if (Utils.hasFTDI) {
        					// sDebugStep records the last step reached on the first adapter path,
        					// so the log written on an exception names where it stopped.
        					sDebugStep = "Utils.hasFTDI";
        					ib = new UsbWeightScaleGeneric (1027, 24597, 2);
        					sDebugStep = "UsbWeightScaleGeneric usbb";
        					ib.openUsbSerial(mContext);
        					sDebugStep = "usbb.openUsbSerial";
        					byte[] plu = ib.setFramePrice(this.preco);
        					ib.setPrice(plu);
        					sDebugStep = "usbb.setPrice";
        					dvalue = ib.readWeight(4000);
        					sDebugStep = "usbb.readWeight";
        					ib.closeUsbSerial();
        					sDebugStep = "usbb.closeUsbSerial";
        					Utils.createLogFile("USB WeighScale closeUsbSerial");        					
        				} else if (Utils.hasPROLIFIC) {
        					ib = new UsbWeightScaleGeneric (1659, 8963, 2);
        					ib.openUsbSerial(mContext);
        					byte[] plu = ib.setFramePrice(this.preco);
        					ib.setPrice(plu);
        					dvalue = ib.readWeight(4000);        				
        					ib.closeUsbSerial();        					
        		    	} else if (Utils.hasCP21X) {
        					ib = new UsbWeightScaleGeneric (4292, 60000);
        					ib.openUsbSerial(mContext);
        					byte[] plu = ib.setFramePrice(this.preco);
        					ib.setPrice(plu);
        					dvalue = ib.readWeight(4000);        				
        					ib.closeUsbSerial();    					
        				} else {
        					UsbWeightScale usbb = new UsbWeightScale ();
        					usbb.openUsbSerial(mContext);
        					String plu = usbb.setFramePrice(this.preco);
        					usbb.setPrice(plu);
        					dvalue = usbb.readWeight(4000);
        					usbb.closeUsbSerial();
        				}
        				if (dvalue>0) {
        					dbHelper.AlteraQtde_Item(iVProd_id, dvalue, "");
                    		ActivityVen.iVendaId = -1;        						
        				} else {
        				sDebugStep = "usbb.readWeight dvalue (0.00)";
        				MessageScaleError ( mContext, "Pesagem  na Balan\u00e7a", "PESO N\u00c3O P\u00d4DE SER AFERIDO!" + "\n\n" + "Verifique se o produto est\u00e1 na balan\u00e7a." + "\n" + "Veja se o cabo USB  est\u00e1 ligado ao tablet." + "\n" );
        				Utils.createLogFile("usbb Weight Scale value 0.00");
        				}
        			} catch (Exception e) {
        				MessageScaleError ( mContext, "Pesagem  na Balan\u00e7a", "PESO N\u00c3O PODE SER AFERIDO!" + "\n\n" + "Verifique se o produto est\u00e1 na balan\u00e7a." + "\n" + "Veja se o cabo USB  est\u00e1 ligado ao tablet." + "\n" );
                    	Utils.createLogFile("Weight Scale stopped in (" +sDebugStep + "). Error:" + e.getMessage());
        			}        			
        		} else {
            		// Every other brand is read over Bluetooth, passing the brand, the configured
            		// pairing name and the price set on the reader.
            		try {
						BluetoothWeightScale ib = new BluetoothWeightScale ();
						ib.valor = this.preco;
						double dvalue = ib.readWeight(mContext, this.marca_balanca, "\05", DBAdapter.CONFIGS.get_cfg_balanca_pareamento() , 150);
						if (dvalue>0) {
        					dbHelper.AlteraQtde_Item(iVProd_id, dvalue, "");
                    		ActivityVen.iVendaId = -1;        						
        				} else {
            				MessageScaleError ( mContext, "Pesagem  na Balan\u00e7a", "PESO N\u00c3O PODE SER AFERIDO!" + "\n\n" + "Verifique se o produto est\u00e1 na balan\u00e7a." + "\n" + "Veja se Bluetooth est\u00e1 ativo e pareado." + "\n" + "Verifique nome do pareamento Bluetooth." );
        				}
            			
        			} catch (Exception e) {
        				MessageScaleError ( mContext, "Pesagem de Produtos na Balan\u00e7a", "PESO N\u00c3O PODE SER AFERIDO!" + "\n\n" + "Verifique se o produto est\u00e1 na balan\u00e7a." + "\n" + "Veja se Bluetooth est\u00e1 ativo e pareado." + "\n" + "Verifique nome do pareamento Bluetooth." );
        			}
        		}
   	   			
        	  // The list is refreshed after every scale outcome, whether weighing succeeded or
        	  // failed.
        	  ActivityVen.DisplayListViewLancamento();
        	} else {
        		// Products with no follow-up reset the shared quantity and clear iVendaId before
        		// refreshing.
        		ActivityVendQtde.dValorQtde = 1;
        		ActivityVen.iVendaId = -1;
        		ActivityVen.DisplayListViewLancamento();        		
        	}
        }		
    }     
    
    /**
     * A positive id opens the quantity screen for that item; zero or below opens it with no item
     * id.
     */
    public void Show_AlterQtde (Context con, int venda_produto_id ) {
	    if (venda_produto_id > 0) {
	    	Intent intent = new Intent(con, ActivityVendQtde.class);
	    	intent.putExtra("venda_produto_id", venda_produto_id);
	    	// NEW_TASK allows the start from a Context that is not an Activity, such as the one
	    	// this adapter holds.
	    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	con.startActivity(intent);	
	    
	    } else {
	    	Show_AlterQtde ( con);
	    }
    }

    public void Show_AlterQtde (Context con) {
	    	Intent intent = new Intent(con, ActivityVendQtde.class);
	    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	con.startActivity(intent);			
	    }

    
    
   /**
    * Opens the modifier screen for the sale item, passing the modifiers text, the taxed-modifiers
    * flag and the current orientation as LANDSCAPE or PORTRAIT.
    */
   public void Show_ModificadorProduto (Context con, int ivprod_id, String sModificadores, int iprod_tributado_modificadores ) {
	   Intent intentModificador;
		   intentModificador = new Intent(con, ActivityVendProdModificadorNovo.class);
		   
	    intentModificador.putExtra("ivprod_id", ivprod_id);
	    intentModificador.putExtra("sModificadores", sModificadores);
	    intentModificador.putExtra("iprod_tributado_modificadores", iprod_tributado_modificadores);
	   		 
		    if (Utils.isLandScape(con)) {
		    	intentModificador.putExtra("sOrientation", "LANDSCAPE");
		    }	 else { 	    	
		    	intentModificador.putExtra("sOrientation", "PORTRAIT");
		    }
		    con.startActivity(intentModificador);	   	
   }    
	
	/**
	 * Shows a scale error without a title bar; its button dismisses the dialog and opens the
	 * quantity screen, so the user can type the quantity the scale could not give.
	 */
	public void MessageScaleError(Context con, String Title, String Message) {

		final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message);
        // A transparent window background leaves only the layout's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        TextView tvTitle = (TextView)dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);
        TextView tvMessage = (TextView)dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);  
        
        Button buttonDialogNeutral = (Button)dialog.findViewById(R.id.btnNeutral);
	    buttonDialogNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Show_AlterQtde (mContext);
            }
        });
        
        dialog.show();

	}	 	

    /**
     * Static so the stock task can call it. Of its many arguments only the descriptions, unit and
     * price are shown, and the quantity comes from the static sQtdeEstoque, which must be set
     * before the call.
     */
    public static void ShowPosicaoEstoque(Context con, 
    		String id, String codigo, String desc_cupom, String desc_detal, int grup_id, String un, double preco, String foto_path,
			int imp_id, int imp_id2, int tipo, String local_estoque, int ativo, int balanca,
			int desconto, int fracionado, int requerqtde, int requermodif, double decimal1, double decimal2, String ncm, String aliquota, int acrescimo) {

		final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ven_pos_estoque);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        // redefine tamanha do DialogBox
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    		
        TextView txtprod_desc_cupom = (TextView)dialog.findViewById(R.id.tvprodutodescricao);
        txtprod_desc_cupom.setText(Utils.capitallizeAllWords(desc_cupom));        
        TextView txtprod_desc_detal = (TextView)dialog.findViewById(R.id.tvprodutodescricaodetalhada);
        txtprod_desc_detal.setText("Detalhes : "+desc_detal.toLowerCase());
        TextView txtprod_unidade = (TextView)dialog.findViewById(R.id.tvprodutounidade);
        txtprod_unidade.setText(un);
        TextView tvQtdeEstoque = (TextView)dialog.findViewById(R.id.tvprodutoqtdeestoque);
        tvQtdeEstoque.setText(sQtdeEstoque);
        TextView txtprod_preco = (TextView)dialog.findViewById(R.id.tvprodutopreco);
        // The Italian locale gives dot grouping and comma decimals, so 1234.5 shows as R$
        // 1.234,50.
        txtprod_preco.setText("R$ " + String.format(Locale.ITALIAN, "%1$,.2f", preco) );

        Button buttonDialogNeutral = (Button)dialog.findViewById(R.id.btnOK);
	    buttonDialogNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
	    
        dialog.show();

	}	 	 	
    
    
    /**
     * Returns 0 when the list view has items; otherwise it parses sJson as a JSON array and keeps
     * the id of its last element, or returns -1 and writes a log entry if parsing fails.
     */
    public int getBalcaoId (ListView lv) {
    	int id = 0;
    	String sJson = "";
    	
    	if (lv.getCount() == 0) {
    		
	    	try {
				JSONArray jsonObjjArray;
	
				jsonObjjArray = new JSONArray(sJson);
				// Each element overwrites id, so the last one wins, and an empty array leaves 0.
				for (int i=0;i<jsonObjjArray.length();i++) {
					JSONObject jsonObj = jsonObjjArray.getJSONObject(i);
					id = jsonObj.getInt("id");				    	
				}
	    	} catch (Exception e) {
				id = -1; 
	    		Log.e("ProdutoAdapter getBalcaoId", "getBalcaoId "+e.getMessage());
	    	}
    	}
    	return id;
    }	    
}
