/*
 * Shows a searchable list of delivery orders and hands the chosen order's id back to the activity
 * that started it. onCreate opens the database and wires four search fields. Every edit rebuilds
 * an AND-combined LIKE filter through createDeliveryOrderFilter and passes it, with the sort field
 * and direction read from ActivityVendDelivery's static fields, to DisplayListViewDeliverySearch.
 * That method builds a fresh DeliveryOrderListAdapter, which runs getAllPedidos once in its
 * constructor and renders each cursor row as a card in getView. Tapping a card puts its order id
 * into the result intent under "PedidoId" and finishes the activity.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVendDelivery;
import br.com.lorsavan.tabvarejo.dm.Customer;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Meant to be started for a result; the only path that sets RESULT_OK is a card tap inside
 * DeliveryOrderListAdapter.getView.
 */
public class ActivityVendDeliverySearch extends Activity {
	private Context mContext;
	/**
	 * Static, so all instances share one reference; onCreate points it at the current layout's
	 * list before any adapter is set on it.
	 */
	private static ListView listView = null;
	private SimpleCursorAdapter dataAdapter;
	private Cursor mCursor = null;
	private DBAdapter dbHelper;
	
	Typeface typeface;
	
	/**
	 * Never reassigned in this class, so it is used only for the first load in onCreate, before
	 * any search text exists.
	 */
	private String sWhere = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vend_delivery_search);
		
		setupActionBar();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		Utils.InitOem(ActivityVendDeliverySearch.this, DBAdapter.CONFIGS, "Consulta de Pedidos");
		
		mContext = this;
		
		// Failures while opening are swallowed and the screen still loads; each adapter queries
		// through this one.
		try {
			if(dbHelper==null) {
				dbHelper = new DBAdapter(mContext);
				dbHelper.open();
			}
			
			if(dbHelper.isOpen() == false) {
				dbHelper = new DBAdapter(mContext);
				dbHelper.open();				
			}
		} catch(Exception ex) {
			
		}
		
		listView = (ListView)findViewById(R.id.listViewOrders);
		
		// Loaded once and passed into every adapter, which applies it to the row text views.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		EditText edtSearchByPhone = (EditText)findViewById(R.id.etSearchByPhone);
		// All four watchers do the same thing: after any edit, the filter is rebuilt from all four
		// fields, so conditions always combine, and a brand-new adapter and query replace the old
		// list on every keystroke.
		edtSearchByPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DisplayListViewDeliverySearch(ActivityVendDelivery.sOrdenacao, ActivityVendDelivery.sOrderDesc, createDeliveryOrderFilter());
            }
        });		
		
		
		EditText edtSearchByName = (EditText)findViewById(R.id.etSearchByName);
		edtSearchByName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DisplayListViewDeliverySearch(ActivityVendDelivery.sOrdenacao, ActivityVendDelivery.sOrderDesc, createDeliveryOrderFilter());
            }
        });		
				
		EditText edtSearchByCourier = (EditText)findViewById(R.id.etSearchByCourier);
		edtSearchByCourier.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DisplayListViewDeliverySearch(ActivityVendDelivery.sOrdenacao, ActivityVendDelivery.sOrderDesc, createDeliveryOrderFilter());
            }
        });		
		
		EditText edtSearchBySequence = (EditText)findViewById(R.id.etSearchBySequence);
		edtSearchBySequence.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DisplayListViewDeliverySearch(ActivityVendDelivery.sOrdenacao, ActivityVendDelivery.sOrderDesc, createDeliveryOrderFilter());
            }
            
        });
				
		// The first load uses sWhere instead of createDeliveryOrderFilter, so it adds no search
		// conditions of its own.
		DisplayListViewDeliverySearch(ActivityVendDelivery.sOrdenacao, ActivityVendDelivery.sOrderDesc, sWhere);
	}
	
	/**
	 * A new adapter is built on each call, and its constructor runs the database query, so calling
	 * this repeatedly re-queries every time. OrdenarCampo and OrdenarDirecao are passed through
	 * untouched.
	 */
	public void DisplayListViewDeliverySearch(String OrdenarCampo, String OrdenarDirecao, String sWhere) {
		DeliveryOrderListAdapter adapter = new DeliveryOrderListAdapter(mContext, typeface, OrdenarCampo, OrdenarDirecao, sWhere);
		listView.setAdapter(adapter);
		if(mCursor != null) {
			mCursor.close();
		}
		mCursor = adapter.mCursor;
		
		// An empty result hides the list entirely instead of showing an empty list; getCount also
		// reports 0 when the query failed.
		if(adapter.getCount() == 0 ) {
			listView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.VISIBLE);
		}
		
	}
	
	 
	 @Override
	    protected void onDestroy() {
	        if(mCursor != null) {
	            mCursor.close();
	        }
	        dbHelper.close();
	        super.onDestroy();
	    }

	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	        case android.R.id.home:
	            // This ID represents the Home or Up button. Use NavUtils to
	            // navigate up one level in the application structure.
	        	
	            NavUtils.navigateUpFromSameTask(this);
	            return true;
	        }
	        return super.onOptionsItemSelected(item);
	    }

	    /**
	     * Set up the {@link android.app.ActionBar}.
	     */
	    private void setupActionBar() {

	        // The up arrow enabled here is handled by the android.R.id.home case in
	        // onOptionsItemSelected.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	            getActionBar().setDisplayHomeAsUpEnabled(true);
	        }

	    }
	    
    // Builds the extra WHERE clause from the search fields; quotes are doubled so the text stays a literal
    public String createDeliveryOrderFilter() {
    	// Every field adds its condition even when empty. The pattern then becomes '%%', which
    	// matches any non-null value; the text columns are wrapped in ifnull so an empty box
    	// drops no rows.
    	String sReturn = "";

    	try {
    		// The numeric sale id is compared as text, so typing 12 matches ids 12, 112 and 1203.
    		// Each try block is separate, so a missing view skips only its own condition.
    		sReturn += " and venda._id like '%" + ((EditText)findViewById(R.id.etSearchBySequence)).getText().toString().replace("'", "''") + "%' ";
    		
    	} catch(Exception e) {};

    	try {
    		sReturn += " and ifnull(cli_nome, '') like '%" + ((EditText)findViewById(R.id.etSearchByName)).getText().toString().replace("'", "''") + "%' ";
    		
    	} catch(Exception e) {};

    	try {
    		// The ifnull wrapper lets orders with no courier (NULL usua_nome) still pass when this
    		// box is empty, because NULL LIKE '%%' is not true in SQL.
    		sReturn += " and ifnull(usuario.usua_nome, '') like '%" + ((EditText)findViewById(R.id.etSearchByCourier)).getText().toString().replace("'", "''") + "%' ";
    		
    	} catch(Exception e) {};

    	try {
    		sReturn += " and ifnull(cli_fone1, '') like '%" + ((EditText)findViewById(R.id.etSearchByPhone)).getText().toString().replace("'", "''") + "%' ";
    		
    	} catch(Exception e) {};
    	
    	return sReturn;
    }
	
	
    
    /**
     * Renders the rows of one query result. An instance is built per search and never refreshed; a
     * new search replaces the whole adapter.
     */
    class DeliveryOrderListAdapter extends BaseAdapter {
    	private Context mContext;
    	private Typeface TYPEFACE;
    	private Cursor mCursor = null;		
    	String sOrderBy = "";
    	String sOrderAscDesc = ""; 
    	String sWhere = "";
    	
    	/**
    	 * Read with getColumnIndexOrThrow, so the query behind getAllPedidos must return this
    	 * column or getView throws.
    	 */
    	String COLUMN_MINUTOS = "minutos";	
    	
    	/**
    	 * These value and text fields are per-row scratch space: getView overwrites them from the
    	 * current cursor row, so they only ever hold the last rendered row.
    	 */
    	private double dValorDesc = 0;
    	double dValorFormaPagto = 0;
    	double dValorTotal = 0;
    	double dValorTroco = 0;
    	
    	private double dValorTaxa = 0;
    	private double dValorDesconto = 0;
    	
    	private int idCliente = 0;    	
    	private String sPedido_id;
    	private String sStatusPedido = "";
    	private String sAppIntegrado = "";
    	
    	private String sAppEntregaTipo = "";
    	
    	private String sNome_Cliente;
    	private String sEndereco_Cliente = "";
    	private String sEnderecoNro_Cliente = "";
    	private String sEnderecoBairro_Cliente = "";
    	private String sEnderecoCidade_Cliente = "";
    	private String sEntregador_Nome = "";
    	private String sDataEntregaAgendada = "";
    	private String sVendaTerminalNome = "";
    	private String sCPF_CNPJ = "";
    	private String sDescricaoFormaPagto;
    	private String sDescricaoTroco = "";
		
		public DeliveryOrderListAdapter() {
			
		}
		
		/**
		 * Uses the activity's DBAdapter, then queries once. A failed query leaves mCursor null, which
		 * getCount turns into an empty list.
		 */
		public DeliveryOrderListAdapter(Context c, Typeface typeface, String OrdenarCampo, String OrdenarDirecao, String sWhere) {
			mContext = c;
			TYPEFACE = typeface;
			sOrderBy = OrdenarCampo;
			sOrderAscDesc = OrdenarDirecao;
			this.sWhere = sWhere;
			
			try {
				if(dbHelper==null) {
					dbHelper = new DBAdapter(mContext);
					dbHelper.open();
				}
				
				if(dbHelper.isOpen() == false) {
					dbHelper = new DBAdapter(mContext);
					dbHelper.open();				
				}
			} catch(Exception ex) {
				
			}
			
				try {
					if(mCursor==null) {
						// The sort argument is the plain concatenation of the field and direction
						// strings, so any separator between them must already be inside those
						// strings.
						mCursor = dbHelper.getAllPedidos(new Date(), sOrderBy + sOrderAscDesc, sWhere);
					}
				} catch (Exception erro) {
					Log.e("Valor do Erro", erro.toString());
				}
		}		
      
	    @Override
	    public int getCount() {
    		// The catch covers a null cursor after a failed query and reports zero rows.
    		try {
    			return mCursor.getCount(); 
    		} catch(Exception e) {
    			return 0;	
    		}
	    }
 
	    /**
	     * Both getItem and getItemId return the position itself; row data is read straight from
	     * the cursor in getView.
	     */
	    @Override
	    public Object getItem(int position) {
	        return position;
	    }
 
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
		
		/**
		 * Caches the card's child views in the row's tag so recycled rows skip the findViewById
		 * lookups.
		 */
		private class ViewHolder {
			LinearLayout layoutContainer;
			LinearLayout   llBtnOrder;
			TextView   tvOrderIfood;
			TextView   tvOrderNumber;
			TextView   tvOrderCustomer;
			TextView   tvOrderAddressStreet;
			TextView   tvOrderAddressNumber;
			TextView   tvOrderAddressNeighborhood;
			TextView   tvOrderAddressCity;
			TextView   tvOrderScheduled;
			TextView   tvOrderCourier;
		}
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	    	ViewHolder holder;
	    	
	    	// Views are inflated and looked up only for new rows; recycled rows reuse the holder,
	    	// so every field below must be set again on each call or stale values from an earlier
	    	// row would show.
	    	if (convertView == null) {		    	    
				LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.venddeliverysearch_info, null);
				
	            holder = new ViewHolder();
	            holder.layoutContainer = ((LinearLayout) convertView.findViewById(R.id.layoutContainer)); 
	            holder.llBtnOrder = ((LinearLayout) convertView.findViewById(R.id.llBtnOrder)); 
	            holder.tvOrderIfood = ((TextView) convertView.findViewById(R.id.tvOrderIfood)); 
	            holder.tvOrderNumber = ((TextView) convertView.findViewById(R.id.tvOrderNumber)); 
	            holder.tvOrderCustomer = ((TextView) convertView.findViewById(R.id.tvOrderCustomer)); 
	            holder.tvOrderAddressStreet = ((TextView) convertView.findViewById(R.id.tvOrderAddressStreet)); 
	            holder.tvOrderAddressNumber = ((TextView) convertView.findViewById(R.id.tvOrderAddressNumber)); 
	            holder.tvOrderAddressNeighborhood = ((TextView) convertView.findViewById(R.id.tvOrderAddressNeighborhood)); 
	            holder.tvOrderAddressCity = ((TextView) convertView.findViewById(R.id.tvOrderAddressCity)); 
	            holder.tvOrderScheduled = ((TextView) convertView.findViewById(R.id.tvOrderScheduled)); 
	            holder.tvOrderCourier = ((TextView) convertView.findViewById(R.id.tvOrderCourier)); 

	            holder.llBtnOrder.setVisibility(View.VISIBLE);
	            
	            convertView.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
	            convertView.setTag(holder);
			} else {
	            holder = (ViewHolder) convertView.getTag();
			}

	    	// The shared cursor is repositioned on every call, so all reads below refer to this
	    	// position only.
	    	mCursor.moveToPosition(position);
	    	
	    	// A local variable that shadows the field of the same name; the status checks further
	    	// down read this local.
	    	String sStatusPedido     = mCursor.getString(mCursor.getColumnIndex("vend_status"));  
	    	sPedido_id        = mCursor.getString(mCursor.getColumnIndex("vend_pedido_id"));  
	    	idCliente         = mCursor.getInt(mCursor.getColumnIndex("vend_cli_id"));  
	    	sNome_Cliente     = mCursor.getString(mCursor.getColumnIndex("cli_nome"));	    	
	    	sCPF_CNPJ         = mCursor.getString(mCursor.getColumnIndex("cli_cnpj_cpf"));  
	    	dValorFormaPagto = mCursor.getDouble(mCursor.getColumnIndex("vfpag_valor"));     
	    	sDescricaoFormaPagto = mCursor.getString(mCursor.getColumnIndex("form_pag_descricao"));     
	    	dValorTroco = mCursor.getDouble(mCursor.getColumnIndex("vend_vl_troco"));      
	    	dValorTaxa        = mCursor.getDouble(mCursor.getColumnIndex("vend_vl_taxa")); 
	    	dValorDesc        = mCursor.getDouble(mCursor.getColumnIndex("vend_vl_desc")); 
	    	sEndereco_Cliente = mCursor.getString(mCursor.getColumnIndex("cli_endereco")); 
	    	sEnderecoNro_Cliente = mCursor.getString(mCursor.getColumnIndex("cli_endereco_nro"));
	    	sEnderecoBairro_Cliente = mCursor.getString(mCursor.getColumnIndex("cli_end_bairro"));
	    	sEnderecoCidade_Cliente = mCursor.getString(mCursor.getColumnIndex("cli_end_cidade"));
	    	sEntregador_Nome  = mCursor.getString(mCursor.getColumnIndex("usua_nome"));	
	    	sDataEntregaAgendada = mCursor.getString(mCursor.getColumnIndex("vend_dtentrega_agendada"));	    	
	    	dValorDesconto = mCursor.getDouble(mCursor.getColumnIndex("vend_vl_desc"));   
	    	
	    	Log.d("PedidoListaAdapter", "dValorDesconto ->" + dValorDesconto);
	    	
	    	sAppIntegrado     = mCursor.getString(mCursor.getColumnIndex("vend_app_integrado"));
	    	sAppEntregaTipo   = mCursor.getString(mCursor.getColumnIndex("vend_app_entrega_tipo"));
	    	
	    	try {
	    		// When the sale stores a customer JSON longer than one character, its name, tax
	    		// id, street, number and neighbourhood replace the joined customer columns. City
	    		// is not overridden. Parse errors are logged and the joined values stay.
	    		String vend_cliente_model = mCursor.getString(mCursor.getColumnIndex("vend_cliente_model"));
	    		if(vend_cliente_model != null && vend_cliente_model.trim().length() > 1) {
	    			Customer customerNonNormalized = new Customer();
	    			customerNonNormalized = customerNonNormalized.fromJson(vend_cliente_model);
	    			
	    			sNome_Cliente = customerNonNormalized.getNm();
	    			sCPF_CNPJ = customerNonNormalized.getTaxId();
	    			sEndereco_Cliente = customerNonNormalized.getSn();
	    			sEnderecoNro_Cliente = customerNonNormalized.getNo();
	    			sEnderecoBairro_Cliente = customerNonNormalized.getNb();
	    		}
	    		
	    	} catch(Exception e) {
	    		Log.e("customerNonNormalized", "Error to convert to customer model:" + e.getMessage());
	    	}
	    	
	    	if(sAppEntregaTipo == null) {
	    		sAppEntregaTipo = "";
	    	}
	    	
	    	// Reduces the delivery type to a label: any value containing "P" becomes " (Retira) "
	    	// and everything else becomes empty. For example, "P" gives " (Retira) " and "D" gives
	    	// "".
	    	if(sAppEntregaTipo == null) {
	    		sAppEntregaTipo = "";
	    	} else
	    	if(sAppEntregaTipo.contains("P")) {
	    		sAppEntregaTipo = " (Retira) ";
	    	} else {
	    		sAppEntregaTipo = "";		    		
	    	}	    	
	    	
	    	// A row with no payment description is labelled DINHEIRO and its change is zeroed.
	    	if(sDescricaoFormaPagto == null) {
	    		dValorTroco = 0;
	    		
	    		sDescricaoFormaPagto = "DINHEIRO";
	    	}
	    	
	    	if(this.dValorTotal > this.dValorFormaPagto) {
	    		dbHelper.setTroco_Desconto(dbHelper.getTicketHeader(), 0.0, 0.0);
	    	}
	    	
	    	
	    	// String.format uses the default locale, so the decimal separator follows the device;
	    	// 5.5 shows as 5.50 or 5,50. The line break is stripped again where this text is
	    	// embedded below.
	    	sDescricaoTroco = "<br/><bold>TROCO: " + String.format("%.2f", this.dValorTroco) + "</bold>";
	    	
	    	// Elapsed minutes come from the query itself; they drive both the age label and the
	    	// late highlight.
	    	int iMinutos = mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_MINUTOS));
	    	String sDtUltCons 	= calculaTempoConsumo(iMinutos);
	    	
	    	// background by order status; open orders older than 30 minutes are highlighted
	    	int iLocal =  R.drawable.round_button_ticket;  
	    	// vend_status must be non-null, since equals is called on it. Only statuses other than
	    	// PEDA and PEDE fall through to the age check.
	    	if(sStatusPedido.equals("PEDA")) {
	    		iLocal = R.drawable.round_button_ticket;
	    	} else if(sStatusPedido.equals("PEDE")) {
	    		iLocal = R.drawable.round_button_ticket_closed;
	    	} else {
	    		if ( iMinutos > 30 ) {
	    			iLocal = R.drawable.round_button_ticket_snooze;
	    	    } else {
	    	    	iLocal = R.drawable.round_button_ticket;
	    	    }
	    	}
	    	
	    	// order sequence: last 4 digits of the sale id
	    	String sVendaID = "0000" + mCursor.getInt(mCursor.getColumnIndex("_id"));
	    	// Left-pads with four zeros and keeps the last four characters. For example, id 57
	    	// gives "000057", then "0057"; id 12345 gives "000012345", then "2345".
	    	sVendaID = sVendaID.substring(sVendaID.length() - 4);
	    	
	    	// terminal name
	    	if(DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {
	    		sVendaTerminalNome = mCursor.getString(mCursor.getColumnIndex("vend_terminal_nome"));
	    	} else {
	    		sVendaTerminalNome = "";
	    	}
	    	
	    	// An integration name of one character or less shows only the sequence. Other names
	    	// show coloured app text only when they contain one of the three checked names; any
	    	// other name leaves this view untouched.
	    	if(sAppIntegrado.length() <= 1) {
	    		holder.tvOrderIfood.setText(Html.fromHtml("<bold>(" + sVendaID + ")"));
	    	} else {
				if(sAppIntegrado.toLowerCase().contains("ifood")) {
					holder.tvOrderIfood.setText(Html.fromHtml("<font color='red'><b><i>" + sAppIntegrado.toLowerCase() + sAppEntregaTipo + "</i></b></font><br/><bold>(" + sVendaID + ")"));
				} else if(sAppIntegrado.toLowerCase().contains("dlv.legal")) {
					holder.tvOrderIfood.setText(Html.fromHtml("<font color='#2980B9'><b><i>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</i></b></font><br/><bold>(" + sVendaID + ")"));
				} else if(sAppIntegrado.toLowerCase().contains("jotaja")) {
					holder.tvOrderIfood.setText(Html.fromHtml("<font color='#2980B9'><b><i>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</i></b></font><br/><bold>(" + sVendaID + ")"));
				} 
			}
			
			if(sAppIntegrado.length() > 1) {
				try {
					// For integrated orders, ids above 99999999 show their last four characters,
					// for example "123456789" shows as "6789". Smaller ids are shown as parsed
					// numbers, so "0042" shows as 42. Ids that are not numbers or do not fit an
					// int go to the catch, which also shows the last four characters.
					if(Integer.parseInt(sPedido_id) > 99999999) {
						holder.tvOrderNumber.setText(Html.fromHtml("<bold>" + sPedido_id.substring(sPedido_id.length() - 4) + "</bold><br /><small>" + sDtUltCons + "<br />" + sDescricaoFormaPagto + ": " + String.format("%.2f", this.dValorFormaPagto) + " " + sDescricaoTroco.replace("<br/>", "") + "</small>"));
					} else {
						holder.tvOrderNumber.setText(Html.fromHtml("<bold>" + Integer.parseInt(sPedido_id) + "</bold><br /><small>" + sDtUltCons + "<br />" + sDescricaoFormaPagto + ": " + String.format("%.2f", this.dValorFormaPagto) + " " + sDescricaoTroco.replace("<br/>", "") + "</small>"));
					}
				} catch(Exception e) {
					holder.tvOrderNumber.setText(Html.fromHtml("<bold>" + sPedido_id.substring(sPedido_id.length() - 4) + "</bold><br /><small>" + sDtUltCons + "<br />" + sDescricaoFormaPagto + ": " + String.format("%.2f", this.dValorFormaPagto) + " " + sDescricaoTroco.replace("<br/>", "") + "</small>"));
				}
			} else {
				holder.tvOrderNumber.setText(Html.fromHtml("<bold>" + sPedido_id + "</bold><br /><small>" + sDtUltCons + "<br />" + sDescricaoFormaPagto + ": " + String.format("%.2f", this.dValorFormaPagto) + " " + sDescricaoTroco.replace("<br/>", "") + "</small>"));
				
			}

			holder.tvOrderNumber.setTypeface(TYPEFACE);

			holder.tvOrderCustomer.setText(sNome_Cliente);
			holder.tvOrderCustomer.setTypeface(TYPEFACE);

			holder.tvOrderAddressStreet.setTypeface(TYPEFACE);
			holder.tvOrderAddressNeighborhood.setTypeface(TYPEFACE);
			holder.tvOrderAddressCity.setTypeface(TYPEFACE);
			
			// Both checks work on the label built earlier; " (Retira) " passes through the
			// upper-case RETIRA test, and the street line then reads RETIRA NO LOCAL instead of an
			// address.
			if(sAppEntregaTipo.contains("P") || sAppEntregaTipo.toUpperCase().contains("RETIRA")) {
				holder.tvOrderAddressStreet.setText("RETIRA NO LOCAL");
				holder.tvOrderAddressNeighborhood.setText("");
				holder.tvOrderAddressCity.setText("");
				
			} else {
				holder.tvOrderAddressStreet.setText(sEndereco_Cliente + ", " + sEnderecoNro_Cliente);
				holder.tvOrderAddressNeighborhood.setText(sEnderecoBairro_Cliente);
				holder.tvOrderAddressCity.setText(sEnderecoCidade_Cliente);
			}

			// A courier is shown only when the name has more than one character; otherwise the
			// line is hidden so recycled rows don't keep an earlier courier.
			if(sEntregador_Nome.length() > 1) {
				holder.tvOrderCourier.setText("Entreg: " + sEntregador_Nome);
				holder.tvOrderCourier.setVisibility(View.VISIBLE);
			} else {
				holder.tvOrderCourier.setVisibility(View.GONE);
			}

			holder.tvOrderCourier.setTypeface(TYPEFACE);
			
			// Expects the stored date as year/month/day hour:minute and shows it as day/month
			// hour:minute; if parsing fails, the raw stored text is shown after "Ag:".
			if(sDataEntregaAgendada.length() > 1) {
				try {
					SimpleDateFormat fromUser = new SimpleDateFormat("yyyy/MM/dd HH:mm");
					Date MyDate = fromUser.parse(sDataEntregaAgendada);
					
					SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM HH:mm");
					sDataEntregaAgendada = myFormat.format(MyDate);
				} catch(Exception e) {
				}				
				
				holder.tvOrderScheduled.setText("Ag:" + sDataEntregaAgendada);
				holder.tvOrderScheduled.setVisibility(View.VISIBLE);
			} else {
				holder.tvOrderScheduled.setVisibility(View.GONE);
			}

			holder.tvOrderScheduled.setTypeface(TYPEFACE);
			
	    	// The order id in the tag is what the click handler returns, and the view id is
	    	// replaced with vend_ticket_id. Both are reset on every bind, so a recycled card
	    	// always carries its current row.
	    	holder.layoutContainer.setTag(sPedido_id);
	    	holder.layoutContainer.setBackgroundResource(iLocal);
	    	holder.layoutContainer.setId(mCursor.getInt(mCursor.getColumnIndex("vend_ticket_id")));
	    	holder.layoutContainer.setOnClickListener(new View.OnClickListener()  {
	
	  		    @Override
	  		    public void onClick(View v) {
		    	   Intent returnIntent = new Intent();
		    	   // Reads the id from the clicked view's tag, not from the adapter fields, which
		    	   // by now hold whichever row was drawn last.
		    	   String PedidoId = (String)(v.getTag());
	     		   returnIntent.putExtra("PedidoId",PedidoId);
	     		   setResult(Activity.RESULT_OK,returnIntent);
	     		   
	     		   Log.d("ActivityVendDeliverySearch PedidoId", "ActivityVendDeliverySearch PedidoId :" + PedidoId);
	     		   
	     		   finish();
	    		}
	    	});
		    
		   	return convertView;
	    }    
	    
		/**
		 * Splits minutes into whole hours and the remainder and omits zero parts. For example, 135
		 * gives "2h15min", 120 gives "2h" and 5 gives "5min". A total of 0, or a negative total
		 * such as -5 (giving 0 hours and -5 minutes), matches neither branch and returns the "seg.
		 * atrás" text.
		 */
		public String calculaTempoConsumo(int minutos ) {
			String sRetorno = "";
			
			int ihoras = minutos / 60; 
			int iminutos = minutos % 60;

			
			if(ihoras > 0) {
				sRetorno += String.valueOf(ihoras) + "h";
			}  
			if(iminutos > 0) {
				sRetorno += String.valueOf(iminutos) + "min";
			} 
			
			if(sRetorno.equals(""))
				sRetorno = "seg. atr\u00e1s";
			
			return sRetorno;
			
		}
	    
    }
}
