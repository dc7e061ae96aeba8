/*
 * Shows the locally stored clients in a list that filters as the user types, opens an edit dialog
 * for a tapped client, and offers two menu actions: adding a client and downloading the client
 * list from a web service. onCreate opens the DBAdapter and then builds the list. Filtering
 * re-queries the database by name through the adapter's FilterQueryProvider. The static cursor
 * field is shared with the static UpdateAdapter. ClienteTaskJ runs the download off the UI thread,
 * writes the result through the same DBAdapter and then rebuilds the list.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.ClienteJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

public class ActivityCadCli extends Activity {
	/**
	 * Static so that UpdateAdapter can reach it without an instance. It holds whichever cursor was
	 * assigned last: the one from DisplayListViewCliente or the adapter's cursor taken on an item
	 * click.
	 */
	private static Cursor cursor;
	/**
	 * Opened in onCreate and opened again in onResume. The filter query and the background sync
	 * also use it.
	 */
	private DBAdapter dbHelper;
	private SimpleCursorAdapter dataAdapter;
	
	/**
	 * The helper must be opened before insertSomeCliente and the first fetch, because both go
	 * through it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cadcli);
	
		dbHelper = new DBAdapter(this);
	    dbHelper.open();
	    // Runs on every creation and before the first fetch, so any rows it writes already appear
	    // in the initial list.
	    dbHelper.insertSomeCliente();
	    DisplayListViewCliente();
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
	    Utils.InitOem(this, DBAdapter.CONFIGS,this.getString(R.string.title_activity_activity_cad_cli));
		setupActionBar(); // Mais abaixo
	}
		
	
	
	/**
	 * The columns and to arrays pair by index: _id fills cli_id, cli_nome fills cli_nome, and so
	 * on. SimpleCursorAdapter needs an _id column in the cursor. Each call creates a new adapter
	 * and new listeners over a fresh cursor, so the call after a sync replaces everything set up
	 * here.
	 */
	private void DisplayListViewCliente() {
		if (dataAdapter != null) dataAdapter.changeCursor(null);
		cursor = dbHelper.fetchAllCliente();
		// The desired columns to be bound
				String[] columns = new String[] {                					
					 "_id",
					 "cli_nome",
					 "cli_fone1",
					 "cli_email"
				};
				
				// The XML defined views which the data will be bound to
				int[] to = new int[] {
						R.id.cli_id,
						R.id.cli_nome,
				        R.id.cli_fone1,
				        R.id.cli_email
				    };
				 final Typeface rowFont = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
				 // Create the adapter instance
				   dataAdapter = new SimpleCursorAdapter(
				    		this, R.layout.cadcliente_info, cursor, columns, to) {
					   @Override
					   public View getView(int position, View convertView, ViewGroup parent) {
						   View row = super.getView(position, convertView, parent);
						   Utils.overrideFonts(ActivityCadCli.this, row, rowFont);
						   return row;
					   }
				   };
			   ListView listView = (ListView) findViewById(R.id.listViewCliente);
			   // Assign the adapter to the ListView		 
			   listView.setAdapter(dataAdapter);
			   listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					 @Override
					 public void onItemClick(AdapterView<?> listView, View view,
					   int position, long id) {
						 // Get the cursor, positioned to the corresponding row in the result set
					         cursor = (Cursor) listView.getItemAtPosition(position);
					         // The clicked item is the adapter's current cursor, moved to the
					         // tapped row. Assigning it to the static field also changes which
					         // cursor UpdateAdapter requeries. Several of the columns read here
					         // are not displayed, so both fetch queries must return them, or
					         // getColumnIndexOrThrow throws IllegalArgumentException.
					         String	cli_id= cursor.getString(cursor.getColumnIndexOrThrow("_id")); 
					         String cli_nome = cursor.getString(cursor.getColumnIndexOrThrow("cli_nome"));
					         String cli_endereco = cursor.getString(cursor.getColumnIndexOrThrow("cli_endereco")); 
					         String cli_fone1 = cursor.getString(cursor.getColumnIndexOrThrow("cli_fone1")); 
					         String cli_fone2 = cursor.getString(cursor.getColumnIndexOrThrow("cli_fone2")); 
					         String cli_email = cursor.getString(cursor.getColumnIndexOrThrow("cli_email")); 
					         String cli_obs = cursor.getString(cursor.getColumnIndexOrThrow("cli_obs")); 
					         String cli_alerta = cursor.getString(cursor.getColumnIndexOrThrow("cli_alerta")); 
					         // cli_ativo is read as an int and passed to the dialog unchanged.
					         int icli_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("cli_ativo")); 
					       						 
						     try {
							     final AlertDialog dialog = Messages.ShowDialogChangeCliente(ActivityCadCli.this, cli_id, cli_nome, cli_endereco, cli_fone1, cli_fone2, cli_email, cli_obs, cli_alerta, icli_ativo);
							     dialog.show();
							     dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
							     ActivityCadCli.UpdateAdapter();
						     } catch (Exception e) {
						    	 // Any exception raised while building or showing the dialog
						    	 // becomes a long Toast with the exception text, and the activity
						    	 // keeps running.
						    	 Toast.makeText(getApplicationContext(), "Erro " + e,Toast.LENGTH_LONG).show();
							}
					         
					 }
					});
			   
			 
			 
			 EditText myFilter = (EditText) findViewById(R.id.myFilterCliente);
			 myFilter.addTextChangedListener(new TextWatcher() {
			  public void afterTextChanged(Editable s) {
			  }
			  public void beforeTextChanged(CharSequence s, int start,
			    int count, int after) {
			  }
			  public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				  // Every change sends the whole current text to the filter, which calls runQuery
				  // below on a worker thread and then swaps the adapter's cursor.
				  dataAdapter.getFilter().filter(s.toString());
					}
			 });
			 dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
			  public Cursor runQuery(CharSequence constraint) {
			  // Typing an a, then an n, triggers two queries, for the text a and then for the text
			  // an.
			  return dbHelper.fetchClienteByName(constraint.toString());
			  }
			 });
			 

			        
	}
	

    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cadcli_menu, menu);
		return true;
	}
        
	/**
	 * Only the home case returns true directly. The add and sync cases break out of the switch and
	 * still return super's result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
				
		case R.id.it_addcliente:		
			// The dialog is built by Messages. Nothing here refreshes the list after an add.
			final AlertDialog dialog = Messages.ShowDialogAddCliente(ActivityCadCli.this);
		    dialog.show();	
			break;
		
		case R.id.it_sinccli:				
			Show_GetClienteJson();
			break;
			
		default:
			break;
			
		}

		return super.onOptionsItemSelected(item);

	}
	
    @Override
    protected void onResume() {
    	// Reopens the helper before super.onResume, so it is open again when the user returns from
    	// another screen.
    	dbHelper.open();
    	
    	super.onResume();
    	
    }
    
    /**
     * Precondition: DisplayListViewCliente must have run first, because cursor starts out null.
     */
    public static void UpdateAdapter(){
    	cursor.requery();
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
        // Called after super.onBackPressed so the given animations apply to the closing
        // transition.
        overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);
    }
    
	/**
	 * Builds a Yes/No confirmation dialog, using a device-default light dialog theme on API 21 and
	 * higher. No only dismisses the dialog.
	 */
	public void Show_GetClienteJson() {
	       AlertDialog.Builder builder;
	       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	           builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
	       } else {
	           builder = new AlertDialog.Builder(this);
	       }
		    
            builder.setTitle(this.getString(R.string.label_cliente_dialogo_title_sinc));
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            // Create TextView
            final TextView myMsg = new TextView(this);
            myMsg.setText(this.getString(R.string.label_cliente_dialogo_message_sinc));
            myMsg.setTextSize(15);
            myMsg.setPadding(8, 8,8,8);
            myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
            builder.setView(myMsg);
  		    builder.setPositiveButton(this.getString(R.string.dialog_yes),
  		    	  new DialogInterface.OnClickListener() {
  		    	    public void onClick(DialogInterface dialog, int which) { 
  		    	    	// When get_cfg_eh_servidor() returns 1, the sync is refused with a Toast
  		    	    	// and no task starts. Any other value starts a new ClienteTaskJ, since an
  		    	    	// AsyncTask instance can run only once.
  		    	    	if(DBAdapter.CONFIGS.get_cfg_eh_servidor()==1){
  		    	    		Toast.makeText(ActivityCadCli.this, "Esta sincronização não é possível com o compartihador de dados habilitado",Toast.LENGTH_LONG).show();
  		    	    	}else{
 		    	    	    ClienteTaskJ clienteTask = new ClienteTaskJ();
 		    	            clienteTask.execute();}		    	    	
  		    	    }
  		    	  });
  		    builder.setNegativeButton(this.getString(R.string.dialog_no), null);
            final AlertDialog diag = builder.create();
            diag.show();
	  }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
     * thread. ERRO carries a failure from the worker to onPostExecute, and AsyncTask makes the
     * value visible there. The progress dialog is created together with the task.
     */
    class ClienteTaskJ extends AsyncTask<Void, Void, Void> {
    	 	Exception ERRO = null;
    	 	CustomProgressDialog customPd = new CustomProgressDialog(ActivityCadCli.this);
    	    @Override
    	    protected void onPreExecute() {
    	        super.onPreExecute();	         
    	    	customPd.setTitle(ActivityCadCli.this.getString(R.string.label_cliente_title_sinc));    	     
    	    	customPd.setMessage(ActivityCadCli.this.getString(R.string.label_cliente_message_sinc));
    	    	customPd.show();	
    	    }    	 
    	    @Override
    	    protected Void doInBackground(Void... params) {
    	    	
    	        try 
    	        {  
    	        	// Runs before the CONFIGS getters are read, so the request uses the company id
    	        	// and password as getConfigs leaves them.
    	        	dbHelper.getConfigs(); 
    	        	ClienteJ[] clientej=WebServiceJson.getClienteJ(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());    	
    	        	// If getClienteJ throws, this line is skipped and nothing is written. Either
    	        	// exception ends up in ERRO.
    	        	dbHelper.InsertOrReplaceClienteJ(clientej);
			    	    	  }  
    	        catch (Exception e) {ERRO= e;}
		  
    	        return null;
    	    }
    	 
    	    @Override
    	    protected void onPostExecute(Void result) {
    	        super.onPostExecute(result);
    	        customPd.dismiss();
    	        // The error alert appends ERRO.toString() to the message. The list is rebuilt
    	        // whether or not the sync succeeded.
    	        if(ERRO != null) Messages.MessageAlert(ActivityCadCli.this,getString(R.string.dialog_error_title_sinc), getString(R.string.dialog_error_message_sinc) + ERRO.toString());  		    	    	 
    	        DisplayListViewCliente();    	  	    	     
    	    }
    	}
    
    private void setupActionBar() {
		// getActionBar exists only from API 11, which is why the call is guarded by that version
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);

		}
	}
}
