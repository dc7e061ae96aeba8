/*
 * Lists the stored users with their profile names, filters them by name as the user types, opens
 * an edit dialog for a tapped user, and offers menu items to add a user or pull users and profiles
 * from a web service. onCreate sets the static instance first, checks that at least one profile
 * exists, then opens the database, seeds default users and builds the list. Synchronisation asks
 * for confirmation, runs UsuarioPerfilTaskJ off the UI thread to fetch and store the records, and
 * rebuilds the list when it ends. The static cursor and UpdateAdapter let other code refresh the
 * list.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import br.com.lorsavan.tabvarejo.webservicesJson.UsuarioPDVJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

public class ActivityCadU extends Activity {
	private SimpleCursorAdapter dataAdapter;
	private DBAdapter dbHelper;	
	private static Cursor cursor;
	/**
	 * Assigned in onCreate before HasPerfil runs, because HasPerfil passes it to the
	 * missing-profile alert.
	 */
	private static ActivityCadU instance;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.cadu);
		instance=this;
		setupActionBar();		
		// Runs before dbHelper is assigned below, which is why HasPerfil creates and opens its own
		// helper.
		HasPerfil();
		dbHelper.close();
		dbHelper = new DBAdapter(this);
		dbHelper.open();		
		dbHelper.insertSomeUsuario();
		displayListViewU();						
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_cad_u));	
	}	
	//Mostra o icone da ActionBar com base no SDK
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar(){
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		 
		 MenuInflater inflater = getMenuInflater();		        
		 inflater.inflate(R.menu.cadu_menu, menu);
	        
	     return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		// Shows the add dialog and then falls through to the superclass, as the sync item also
		// does after showing its confirmation.
		case R.id.it_addu:
			Messages.ShowDialogAddU(this).show();			
			break;
		case R.id.it_sincUsuariosEPerfis:
			Show_GetUsuariosPDVJson();			
			break;		
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Public and re-entrant: the sync task calls it again after storing fetched data, and each
	 * call makes a new cursor and adapter and attaches fresh listeners.
	 */
	public void displayListViewU() {
		if (dataAdapter != null && dataAdapter.getCursor() != null)
			dataAdapter.getCursor().close();
		cursor = dbHelper.fetchAllUsuario();
		// The desired columns to be bound
		String[] columns = new String[] { "_id", "usua_nome", "perf_nome", "usua_senha", "usua_perf_id" };
		// the XML defined views which the data will be bound to
		int[] to = new int[] { R.id.usuario_codigo, R.id.usuario_nome, R.id.usuario_perfil_nome, };
		// create the adapter using the cursor pointing to the desired data
		dataAdapter = new SimpleCursorAdapter(this, R.layout.cadu_info,cursor, columns, to);
		ListView listView = (ListView) findViewById(R.id.listViewU);
		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);
		Utils.overrideFonts(this, listView, Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
		// OnItemClickListener for ListView
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
				// Get the cursor, positioned to the corresponding row in the result set
				Cursor cursor = (Cursor) listView.getItemAtPosition(position);
				String usua_id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
				String usua_nome = cursor.getString(cursor.getColumnIndexOrThrow("usua_nome"));
				String usua_senha = cursor.getString(cursor.getColumnIndexOrThrow("usua_senha"));
				int usua_perf_id = cursor.getInt(cursor.getColumnIndexOrThrow("usua_perf_id"));
				try {
					// Passes id, name, password and profile id in the parameter order
					// ShowDialogChangeU takes.
					AlertDialog DiagUser = Messages.ShowDialogChangeU(ActivityCadU.this, usua_id, usua_nome, usua_senha,usua_perf_id); 
					DiagUser.show();
					DiagUser.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					// show does not block, so this requery runs as soon as the dialog appears,
					// before the user has acted on it.
					UpdateAdapter();
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),"Erro " + e, Toast.LENGTH_LONG).show(); 
				} 
			}
		});
		EditText myFilter = (EditText) findViewById(R.id.myFilterU);
		myFilter.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				dataAdapter.getFilter().filter(s.toString());
			}
		});
		// Replaces the adapter's default filtering with fetchUsuarioByName, run off the UI thread;
		// the cursor it returns becomes the adapter's cursor.
		dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
			public Cursor runQuery(CharSequence constraint) {
				return dbHelper.fetchUsuarioByName(constraint.toString());
			}
		});
	}
	@SuppressLint("NewApi")
	public void Show_GetUsuariosPDVJson(){
		AlertDialog mDialog;
		AlertDialog.Builder ad;
		// The themed wrapper applies from API 21 up; older versions build the dialog on the
		// activity's own theme.
		if (Build.VERSION.SDK_INT >= 21)
			ad = new AlertDialog.Builder(new ContextThemeWrapper(this,android.R.style.Theme_DeviceDefault_Light_Dialog));
		else 
			ad = new AlertDialog.Builder(this);			
			// The else covers only the previous line; from here on every line runs on both paths
			// and builds the same dialog.
			ad.setTitle(getString(R.string.dialog_user_sinc_title));
			ad.setIcon(android.R.drawable.ic_dialog_alert);
			TextView myMsg = new TextView(this);
	        myMsg.setText(getString(R.string.dialog_user_sinc_message));
	        myMsg.setTextSize(15); 
	        myMsg.setPadding(8, 8, 8, 8);
	        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
	        ad.setView(myMsg);			
			// Yes creates a new task each time, since an AsyncTask instance can be executed only
			// once; No has no listener and just dismisses.
			ad.setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {				
				public void onClick(DialogInterface dialog, int which) {			
					new UsuarioPerfilTaskJ().execute();
				}
			});
			ad.setNegativeButton(getString(R.string.dialog_no),null);
			mDialog = ad.create();
			mDialog.show();
	}	
	class UsuarioPerfilTaskJ extends AsyncTask<Void, Void, Void> {
			/**
			 * Holds the exception caught in the background so onPostExecute, on the UI thread, can
			 * report it.
			 */
			Exception ERRO = null; 
			/**
			 * Built when the task object is constructed, which happens in the Yes handler on the
			 * UI thread.
			 */
			CustomProgressDialog customPd = new CustomProgressDialog(ActivityCadU.this);
			@Override
			protected void onPreExecute() {
			super.onPreExecute();
			customPd.setTitle(getString(R.string.dialog_user_sinc_title));
			customPd.setMessage(getString(R.string.dialog_user_sinc_title));
			customPd.show();
			}
			@Override
			protected Void doInBackground(Void... params) {
			try {
					// Loads configuration first because the company id, store id and web-service
					// password read next come from DBAdapter.CONFIGS.
					dbHelper.getConfigs();		
					UsuarioPDVJ[] usuariopdvJ = WebServiceJson.getUsuarioPDVJ(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());				
					// A failure in either the fetch or the write lands in ERRO; nothing is shown
					// from this background thread.
					dbHelper.InsertOrReplaceUsuarioEPerfilJ(usuariopdvJ);
			} catch (Exception e) {
				ERRO=e;
			}
		return null;
		}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Dismissed on both success and failure, before any error alert appears.
		customPd.dismiss();
		if (ERRO != null)
			{
			Messages.MessageAlert(ActivityCadU.this, getString(R.string.dialog_error_title_sinc),getString(R.string.dialog_error_message_sinc) + ERRO.toString());
			}
	// Rebuilds the list whether or not the sync failed, so it always shows the table's current
	// contents.
	displayListViewU();	
	}
	}	
	@Override
	protected void onResume() {
		// Open the db
		dbHelper.open();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		dbHelper.close();
		super.onDestroy();
	}
	/**
	 * Re-runs the query of the cursor built by the last displayListViewU; throws
	 * NullPointerException if no list has been built yet.
	 */
	public static void UpdateAdapter() {
		cursor.requery();
	}
	public void HasPerfil(){
		dbHelper = new DBAdapter(this);
		dbHelper.open();
		// With zero profiles the alert is shown, but onCreate still goes on to open the database
		// and build the user list.
		if(dbHelper.getAllPerfil().size() < 1)		
			Messages.MessageAlertFinish(this,getString(R.string.dialog_alerta),getString(R.string.dialog_user_perfil_missing), instance);
	}
	@Override
	public void onBackPressed() {		
		super.onBackPressed();
		// Called after super so the custom animations replace the default transition of the
		// finishing activity.
		overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);		
	}
}
