/*
 * Shows the stored access profiles in a list, filters them by name as the user types, and opens an
 * edit dialog for a tapped profile or an add dialog from the menu. onCreate opens the database and
 * seeds default profiles before building the list, so the adapter's first query already sees the
 * seeded rows. The static cursor is shared with the static UpdateAdapter, which other code can
 * call to re-run the query after a dialog changes data. Typing swaps the adapter's cursor for one
 * from fetchPerfilByName, through the query provider installed at the end of
 * DisplayListViewPerfil.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

public class ActivityCadPerf  extends Activity {
	private SimpleCursorAdapter dataAdapter;	
	private DBAdapter dbHelper;
	/**
	 * Static so UpdateAdapter can reach it without an instance; it starts as the list's full query
	 * and is then reassigned to the row cursor of each tapped item.
	 */
	private static Cursor cursor;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cadperf);
		dbHelper = new DBAdapter(this);
		dbHelper.open();		
		// Runs after open and before DisplayListViewPerfil so any seeded profiles are part of the
		// first fetch.
		dbHelper.insertSomePerfil();
		DisplayListViewPerfil();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_activity_perf));
		setupActionBar();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that carries the add-profile item handled in onOptionsItemSelected.
        MenuInflater inflater = getMenuInflater(); inflater.inflate(R.menu.cadperf_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		// Shows the add dialog and then falls through to the superclass instead of returning true,
		// so the event is also offered to the default handling.
		case R.id.it_addperfil:
			Messages.ShowDialogAddPerfil(this).show();
			break;			
		}
		return super.onOptionsItemSelected(item);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	private boolean isFirstPerfil(String perfil_id) {
		Cursor all = dbHelper.fetchAllPerfil();
		try {
			return all.moveToFirst() && perfil_id.equals(all.getString(all.getColumnIndexOrThrow("_id")));
		} finally {
			all.close();
		}
	}
	/**
	 * Builds the list from fetchAllPerfil, binds the id and name columns to the row layout, and
	 * wires both the row click and the name filter; dbHelper must already be open.
	 */
	private void DisplayListViewPerfil() {
		cursor = dbHelper.fetchAllPerfil();
		// The desired columns to be bound
		String[] columns = new String[] { "_id", "perf_nome" };
		// the XML defined views which the data will be bound to
		int[] to = new int[]{ R.id.perfil_id, R.id.perfil_nome,};
		// create the adapter using the cursor pointing to the desired data 
		dataAdapter = new SimpleCursorAdapter(this, R.layout.cadperfil_info,cursor, columns, to);
		ListView listView = (ListView) findViewById(R.id.listViewPerfil);
		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);
		Utils.overrideFonts(this, listView, Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
		// OnItemClickListener for ListView
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
				// Get the cursor, positioned to the corresponding row in the result set
				cursor = (Cursor) listView.getItemAtPosition(position);  				
				String perfil_id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));  
				String perfil_nome =  cursor.getString(cursor.getColumnIndexOrThrow("perf_nome"));
				// Every permission flag is read as an int from the row, so the cursors from
				// fetchAllPerfil and fetchPerfilByName must both carry all of these columns, or
				// getColumnIndexOrThrow throws IllegalArgumentException before the try below is
				// reached.
				int icad_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_cadastro"));
				int iconfig_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_config"));	
				int ivendas_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_vendas"));				
				int iconsulta_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_consulta"));				
				int isuprir_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_suprir"));				
				int isangria_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_sangria"));				
				int iencerra_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_encerra"));				
				int irelatorio_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_relatorio"));				
				int isair_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_sair"));				
				int ipre_venda_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_pre_venda"));				
				int irecebe_conta_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_recebe_conta"));				
				int idesc_item_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_desc_item"));
				int idesc_conta_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_desc_conta"));
				int iult_vendas_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_ult_vendas"));
				int iestorno_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_estorno"));
				int  ipendura_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_pendura"));			
				int iidentifica_atendente_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_identifica_atendente"));				  				
				int ialtera_acrescimo_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_altera_acrescimo"));
				int ireabre_conta_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_reabre_conta"));
				int itransfere_produtos_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_transfere_produtos"));
				int ipreferencia_balcao_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_preferencia_balcao"));
				int iloga_cada_venda_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_loga_cada_venda"));
				int idevolucao_troca_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("perf_devolucao_troca"));
				int iencerramento_parcial = cursor.getInt(cursor.getColumnIndexOrThrow("perf_encerra_parcial"));	  	
				int icanc_item = cursor.getInt(cursor.getColumnIndexOrThrow("perf_canc_item"));
				int icanc_venda = cursor.getInt(cursor.getColumnIndexOrThrow("perf_canc_venda"));
				int iparcial_conta = cursor.getInt(cursor.getColumnIndexOrThrow("perf_parcial"));
				// The first profile (administrator) cannot be edited
				if(isFirstPerfil(perfil_id)){
					Messages.MessageAlert(ActivityCadPerf.this, getString(R.string.dialog_editar),getString(R.string.dialog_perf_admin_warning));
				}else{
					try {
						// The id, the name and each flag are passed in the parameter order of
						// ShowDialogChangePerfil; a new permission needs both a column read above
						// and a matching argument here.
						AlertDialog DiagPerfil = Messages.ShowDialogChangePerfil(ActivityCadPerf.this,perfil_id,perfil_nome,icad_ativo,iconfig_ativo,ivendas_ativo,iconsulta_ativo,isuprir_ativo,isangria_ativo,iencerra_ativo,irelatorio_ativo,isair_ativo,ipre_venda_ativo,irecebe_conta_ativo,idesc_item_ativo,idesc_conta_ativo,iult_vendas_ativo,iestorno_ativo,ipendura_ativo,iidentifica_atendente_ativo,ialtera_acrescimo_ativo,ireabre_conta_ativo,itransfere_produtos_ativo,ipreferencia_balcao_ativo,iloga_cada_venda_ativo,idevolucao_troca_ativo,iencerramento_parcial,icanc_item,icanc_venda,iparcial_conta);
						DiagPerfil.show();
						// Set on the dialog's own window after show, so the keyboard stays hidden
						// when the dialog opens.
						DiagPerfil.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
						// show does not block, so this requery runs as soon as the dialog appears,
						// before the user has acted on it.
						UpdateAdapter();
					} catch (Exception e) {
						// Any exception from building or showing the dialog becomes a long toast
						// with its text, and the activity keeps running.
						Toast.makeText(getApplicationContext(),"Erro " + e, Toast.LENGTH_LONG).show(); 
					} 
					
				}
			}
		});		
		EditText myFilter = (EditText) findViewById(R.id.myFilterPerfil);
		myFilter.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Each keystroke starts an asynchronous filter; the adapter calls the provider
				// below and swaps in the cursor it returns.
				dataAdapter.getFilter().filter(s.toString());
			}
		});			
		dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
			public Cursor runQuery(CharSequence constraint) {
				// Runs on the filter's worker thread with the text typed so far; the returned
				// cursor replaces the one the list shows.
				return dbHelper.fetchPerfilByName(constraint.toString());
			}
		});	
	}
	@Override
	protected void onResume() {
		// Open the db
		dbHelper.open();
		super.onResume();
	}
	/**
	 * Re-runs the query of whichever cursor the static field holds; it throws NullPointerException
	 * if called before any list has been built.
	 */
	public static void UpdateAdapter() {
		cursor.requery();
	}
	@Override
	public void onBackPressed() {		
		super.onBackPressed();
		// Called after super so the custom enter and exit animations replace the default
		// transition of the finishing activity.
		overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);		
	}
}
