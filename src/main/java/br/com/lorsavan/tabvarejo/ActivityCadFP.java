/*
 * Manages the payment methods stored in the local database: a filterable list, an edit dialog for
 * a tapped row, an add action and a download from a web service. A ViewBinder turns the numeric
 * columns into UI state: the type selects a radio button, the two flags tick checkboxes, and
 * ImagePos shows or hides an image. The first list row cannot be opened for editing while the
 * auto-service setting is 0. FormasPagtoTaskJ downloads the methods for the configured company and
 * store, stores them through the shared DBAdapter and then rebuilds the list.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

public class ActivityCadFP extends Activity {
	/**
	 * Static so that UpdateAdapter can reach it. It holds either the cursor from DisplayListViewFP
	 * or the adapter's cursor taken on an item click, whichever was assigned last.
	 */
	private static Cursor cursor;
	private DBAdapter dbHelper;
	private SimpleCursorAdapter dataAdapter;

	
	/**
	 * The helper is opened before insertSomeFormaPagto and the first fetch, since both use it.
	 * Rows written by that call already show in the initial list.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cadfp);
	
		dbHelper = new DBAdapter(this);
	    dbHelper.open();	    
	    dbHelper.insertSomeFormaPagto();
	    DisplayListViewFP();
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
	    Utils.InitOem(this, DBAdapter.CONFIGS,this.getString(R.string.title_activity_activity_cad_fp));
		setupActionBar(); // Mais abaixo
	}
	
	/**
	 * Only the home case returns true directly. The add and sync items break out of the switch and
	 * still return super's result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
				
		case R.id.it_addfp:		
			final AlertDialog dialog = Messages.ShowDialogAddFP(ActivityCadFP.this);
		    dialog.show();	
			break;
		
		case R.id.it_sincfp:				
			Show_GetFormasPagtoJson();
			break;
			
		default:
			break;
			
		}

		return super.onOptionsItemSelected(item);

	}
	
	/**
	 * Called from onCreate and after each sync. Each call replaces the cursor, the adapter, the
	 * binder and the listeners.
	 */
	private void DisplayListViewFP() {

		if (dataAdapter != null) dataAdapter.changeCursor(null);
		cursor = dbHelper.fetchAllFormaPagto();

		// The desired columns to be bound
				String[] columns = new String[] {                					
					 "_id",
					 "form_pag_descricao",
					 "form_pag_tipo",
					 "form_pag_ativo",
					 "form_pag_tef_ativo",
                     "ImagePos"
				};
				
				// The XML defined views which the data will be bound to
				int[] to = new int[] {
						R.id.forma_pagto_desc,
						R.id.forma_pagto_descricao,
				        R.id.forma_pagto_tipo,
				        R.id.forma_pagto_ativo,
				        R.id.forma_pagto_tef,
				        R.id.imagePos
				    };
				 // Create the adapter instance
				 dataAdapter = new SimpleCursorAdapter(
				    		this, R.layout.cadfp_info, cursor, columns, to);
				 // columnIndex is the column's position in the cursor, not in the columns array.
				 // The branches for 2 to 5 therefore rely on both fetch queries returning
				 // form_pag_tipo, form_pag_ativo, form_pag_tef_ativo and ImagePos as cursor
				 // columns 2 to 5.
				 dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

				     public boolean setViewValue(View view, Cursor cursor, int columnIndex) 
				     {
				    	    // Runs for every bound view, before the column branches, and loads the
				    	    // Typeface from assets on each call.
				    	    Utils.overrideFonts(ActivityCadFP.this, view, Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
				         // Maps the stored type to a radio button: 1 Dinheiro, 2 Cheque, 3 debit
				         // card, 4 credit card, 5 Pendura, 6 Outros. For example, 4 checks
				         // radioCartaoCredito. Any other value checks nothing.
				         if (columnIndex == 2)
				         {
				             RadioGroup rg = (RadioGroup) view;				              
				             if(cursor.getInt(2) == 1) rg.check(R.id.radioDinheiro);
				 			 if(cursor.getInt(2) == 2) rg.check(R.id.radioCheque);
				 			 if(cursor.getInt(2) == 3) rg.check(R.id.radioCartaoDebito);
				 			 if(cursor.getInt(2) == 4) rg.check(R.id.radioCartaoCredito);
				 			 if(cursor.getInt(2) == 5) rg.check(R.id.radioPendura);
				 			 if(cursor.getInt(2) == 6) rg.check(R.id.radioOutros);				 			 
				             return true;
				         }
				         
				         if (columnIndex == 3)
				         {
				             CheckBox cb = (CheckBox) view;				              
				             
				             // Any value above zero ticks the box, for example 1 or 2. Zero or a
				             // negative value clears it.
				             cb.setChecked(cursor.getInt(3) > 0 ? true : false);
				             
				             return true;
				         }
				         
				         if (columnIndex == 4)
				         {
				             CheckBox cb = (CheckBox) view;				              
				             
				             cb.setChecked(cursor.getInt(4) > 0 ? true : false);
				             
				             return true;
				         }
				         
				         if (columnIndex == 5)
				         {
				             ImageView imagePos = (ImageView) view;
				             
				             // INVISIBLE hides the image but keeps its space in the row layout, so
				             // rows stay aligned.
				             if (cursor.getInt(5) > 0)
				                 imagePos.setVisibility(View.VISIBLE);
				             else 
				                 imagePos.setVisibility(View.INVISIBLE);
				             
				             return true;
				         }

				        // Returning false hands columns 0 and 1 to SimpleCursorAdapter's default
				        // text binding.
				        return false;
				    }
				});
				
				
				
				 
			   ListView listView = (ListView) findViewById(R.id.listViewFP);
			   // Assign the adapter to the ListView		 
			   listView.setAdapter(dataAdapter);
			   listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					 @Override
					 public void onItemClick(AdapterView<?> listView, View view,
					   int position, long id) {
						 // Get the cursor, positioned to the corresponding row in the result set
					         cursor = (Cursor) listView.getItemAtPosition(position);
					         // The TEF instalment, provider and financing columns are not
					         // displayed but are read here for the dialog. The cursor must contain
					         // them, or getColumnIndexOrThrow throws.
					         String forma_pagto_id = cursor.getString(cursor.getColumnIndexOrThrow("_id")); 
					         String forma_pagto_descricao = cursor.getString(cursor.getColumnIndexOrThrow("form_pag_descricao"));
					         int forma_pagto_tipo = cursor.getInt(cursor.getColumnIndexOrThrow("form_pag_tipo")); 
					         int forma_pagto_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("form_pag_ativo")); 
					         int forma_pagto_tef_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("form_pag_tef_ativo")); 
					         int forma_pagto_tef_parcelas = cursor.getInt(cursor.getColumnIndexOrThrow("form_pag_tef_parcelas")); 
					         String forma_pagto_tef_provedor = cursor.getString(cursor.getColumnIndexOrThrow("form_pag_tef_provedor")); 
					         String forma_pagto_tef_financ = cursor.getString(cursor.getColumnIndexOrThrow("form_pag_tef_financ")); 
					       
					    			 // The blocked row is the first row of the unfiltered list,
					    			 // whatever the filter shows on top. With
					    			 // get_cfg_auto_servico() at 0 that row shows an alert instead
					    			 // of the edit dialog. Any other value lets every row be
					    			 // edited.
					    			 Cursor todas = dbHelper.fetchAllFormaPagto();
					    			 boolean primeira = todas.moveToFirst() && forma_pagto_id.equals(todas.getString(todas.getColumnIndexOrThrow("_id")));
					    			 todas.close();
					    			 if (primeira && DBAdapter.CONFIGS.get_cfg_auto_servico() == 0) {
					    				 Messages.MessageAlert(ActivityCadFP.this, ActivityCadFP.this.getString(R.string.label_fp_dialogo_message_title_altera),  ActivityCadFP.this.getString(R.string.label_fp_dialogo_message_alert_dinheiro));	
					    			} else {
					    		  
					         try {
					       
					               // The configuration's get_cfg_eh_rede_card() value is passed as
					               // the last argument of the dialog.
					               final AlertDialog dialog = Messages.ShowDialogChangeFP(ActivityCadFP.this, forma_pagto_id, forma_pagto_descricao, forma_pagto_tipo, forma_pagto_ativo, forma_pagto_tef_ativo, forma_pagto_tef_parcelas, forma_pagto_tef_provedor, forma_pagto_tef_financ, DBAdapter.CONFIGS.get_cfg_eh_rede_card()  	);
							     dialog.show();
							     dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
							     ActivityCadFP.UpdateAdapter();
						     } catch (Exception e) {
						    	 // An exception while building or showing the dialog becomes a
						    	 // long Toast with the exception text.
						    	 Toast.makeText(getApplicationContext(), "Erro " + e,Toast.LENGTH_LONG).show();
							}
					         }
					 }
					});
			   
			 
			 
			 EditText myFilter = (EditText) findViewById(R.id.myFilterFP);
			 myFilter.addTextChangedListener(new TextWatcher() {
			  public void afterTextChanged(Editable s) {
			  }
			  public void beforeTextChanged(CharSequence s, int start,
			    int count, int after) {
			  }
			  public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				  // Each change filters with the whole current text, which leads to the runQuery
				  // call below on a worker thread.
				  dataAdapter.getFilter().filter(s.toString());
					}
			 });
			 dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
			  public Cursor runQuery(CharSequence constraint) {
			  // The adapter swaps in the cursor returned here for the typed text.
			  return dbHelper.fetchFormaPagtoByName(constraint.toString());
			  }
			 });
			 

			        
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cadfp_menu, menu);
		return true;
	}
	
	/**
	 * Unlike a plain Yes/No prompt, choosing Yes starts a new FormasPagtoTaskJ with no
	 * configuration check. A new task is needed each time, since an AsyncTask instance runs only
	 * once. No only dismisses the dialog.
	 */
	public void Show_GetFormasPagtoJson() {
	       AlertDialog.Builder builder;
	       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	           builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
	       } else {
	           builder = new AlertDialog.Builder(this);
	       }
		    
           builder.setTitle(this.getString(R.string.dialog_fp_sinc_title));
           builder.setIcon(android.R.drawable.ic_dialog_alert);
           // Create TextView
           final TextView myMsg = new TextView(this);
           myMsg.setText(getString(R.string.label_fp_dialogo_message_sinc));
           myMsg.setTextSize(15);
           myMsg.setPadding(8, 8,8,8);
           myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
           builder.setView(myMsg);
  		   builder.setPositiveButton(getString(R.string.dialog_yes),
  		    	  new DialogInterface.OnClickListener() {
  		    	    public void onClick(DialogInterface dialog, int which) { 
  		    	    	FormasPagtoTaskJ formaspagtoTask = new FormasPagtoTaskJ();
   		    	        formaspagtoTask.execute();
  		    	    	
  		    	    }
  		    	  });
  		    builder.setNegativeButton(getString(R.string.dialog_no), null);
           final AlertDialog diag = builder.create();
           diag.show();
	  }
	
    @Override
    protected void onResume() {
    	// Reopens the helper before super.onResume so it is usable when the user comes back to
    	// this screen.
    	dbHelper.open();
    	
    	super.onResume();
    	
    }
    
    /**
     * Precondition: DisplayListViewFP must have run first, because cursor starts out null.
     */
    public static void UpdateAdapter(){
    	cursor.requery();
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
        // Called after super.onBackPressed so these animations apply to the closing transition.
        overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);
    }
    
    private void setupActionBar() {
		// getActionBar exists only from API 11, so the call is guarded by that check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);

		}
	}
    
    /**
     * The progress dialog is created with the task and shown in onPreExecute on the UI thread.
     * ERRO passes a failure from doInBackground on the worker thread to onPostExecute.
     */
    class FormasPagtoTaskJ extends AsyncTask<Void, Void, Void> {
	 	Exception ERRO = null;
	 	CustomProgressDialog customPd = new CustomProgressDialog(ActivityCadFP.this);
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();	         
	    	customPd.setTitle(ActivityCadFP.this.getString(R.string.dialog_fp_sinc_title));     
	    	// The title string is reused as the progress message.
	    	customPd.setMessage(ActivityCadFP.this.getString(R.string.dialog_fp_sinc_title));
	    	customPd.show();	
	    }    	 
	    @Override
	    protected Void doInBackground(Void... params) {
	    	
	        try 
	        {  
	        	// Runs before the CONFIGS getters are read, so the company id, store id and
	        	// password come from values as getConfigs leaves them.
	        	dbHelper.getConfigs(); 
	        	FormaPagtoJ[] formapagtoj= WebServiceJson.getFormasPagtoPdvLoja(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());    		
	        	// If the download throws, this line is skipped and nothing is written. Either
	        	// exception is kept in ERRO.
	        	dbHelper.InsertOrReplaceFormasPagtoJ(formapagtoj);
		    	    	  }  
	        catch (Exception e) {ERRO= e;}
	  
	        return null;
	    }
	 
	    @Override
	    protected void onPostExecute(Void result) {
	        super.onPostExecute(result);
	        customPd.dismiss();
	        // The error alert appends ERRO.toString() to the message. The list is rebuilt after
	        // every run, whether the sync succeeded or failed.
	        if(ERRO != null) Messages.MessageAlert(ActivityCadFP.this,getString(R.string.dialog_error_title_sinc), getString(R.string.dialog_error_message_sinc) + ERRO.toString());  		    	    	 
	        DisplayListViewFP();    	
	    }
	}
}
