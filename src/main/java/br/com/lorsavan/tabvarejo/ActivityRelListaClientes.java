/*
 * Lists the client records for a chosen status (all, active, inactive) and sort order, both picked
 * in spinners, and can export the same selection as a tab-separated text file named
 * list_clientes.xls under Tab/Report on external storage. DisplayClientes queries DBAdapter and
 * binds the rows to the list. Spinner changes map the selected labels to the Status and
 * OrdenacaoClientes values and re-run it, after skipping the first two callbacks. The export menu
 * item runs its own query with the current spinner selections and writes the file.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.OrdenacaoClientes;
import br.com.lorsavan.tabvarejo.acessorios.Status;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ActivityRelListaClientes extends Activity  implements AdapterView.OnItemSelectedListener {
	/**
	 * Kept across refreshes so the next query can release the cursor it holds before a new adapter
	 * replaces it.
	 */
	private SimpleCursorAdapter dataAdapter;
	private DBAdapter dbHelper;

	/**
	 * Counts spinner callbacks; the first two, one per spinner, are skipped because onCreate
	 * already shows all clients by name.
	 */
	private int PRE_EXECUTE = 0;
	private Spinner spinner_ordenacao, spinner_status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rel_lista_clientes);
		
		// start a new DBAdapter to use our database
		dbHelper = new DBAdapter(this);
		dbHelper.open();
		
        // spinner_ordenacao
        spinner_ordenacao = (Spinner) findViewById(R.id.spinner_ordenacao);
        dbHelper.loadSpinnerDataOrdenacaoClientes(spinner_ordenacao);        
        
        // spinner_status
        spinner_status = (Spinner) findViewById(R.id.spinner_status);
        dbHelper.loadSpinnerDataStatus(spinner_status);         
        
        spinner_status.setOnItemSelectedListener(this);
		spinner_ordenacao.setOnItemSelectedListener(this);
        
		// The first display uses all clients ordered by name, without reading the spinners.
		DisplayClientes(Status.Todos, OrdenacaoClientes.Nome);
		setupActionBar();
		
	     // The report folder is created at start, and the export creates it again if needed before
	     // writing.
	     File dir = new File(Environment.getExternalStorageDirectory()+ File.separator + "Tab"+ File.separator + "Report");
	     Utils.createDirIfNotExists(dir);
	     
	     // aplicar OEM
	     Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_activity_rel_lista_clientes));
	     
	     TextView tvOrdem =  (TextView)findViewById(R.id.tvOrdem);
	     // The OEM colour is stored as hex without "#", so it is prefixed for Color.parseColor.
	     tvOrdem.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
	     TextView tvStatus =  (TextView)findViewById(R.id.tvStatus);
	     tvStatus.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
	}

	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= 11) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * Replaces the list with the clients of the given status and order.
	 */
	private void DisplayClientes(Status status, OrdenacaoClientes order) {
		// Get the cursor, positioned to the corresponding row in the result set
		Cursor cursorClientes = dbHelper.getClientesCustom(status, order);

		// Define a list adapter for the list view

		// The desired columns to be bound
		String[] columns = new String[] { 
			"_id",
			"cli_nome",
			"cli_email",
			"cli_endereco",
			"cli_fone1",
			"cli_ativo",
			"cli_obs"
		};
		// the XML defined views which the data will be bound to
		int[] to = new int[] { 
				R.id.textViewListCliCodigo,
				R.id.textViewListCliNome,
				R.id.textViewListCliEmail,
				R.id.textViewListClieEndereco,
				R.id.textViewListCliFone,
				R.id.textViewListCliAtivo,
				R.id.textViewListCliObs
		};	

		// create the adapter using the cursor pointing to the desired data as well as the layout information
		ListView listviewlistaclientes = (ListView) findViewById(R.id.listViewListaClientes);
		listviewlistaclientes.setAdapter(null);
		if (dataAdapter != null) {
			// changeCursor(null) closes the cursor the old adapter held before a new one is built.
			dataAdapter.changeCursor(null);
		}
		
		try {
			if (cursorClientes.moveToFirst()) {
				dataAdapter = new SimpleCursorAdapter(this, R.layout.rel_lista_clientes_info, cursorClientes, columns, to);
				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			        @Override
			        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			            boolean bound = false;
			            if (columnIndex == 8) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                if(cursor.getInt(columnIndex) == 1){
			                	 textviewtotal.setText(getString(R.string.cbox_active));
			                }else{
			                	textviewtotal.setText("");
			                }	                
			                bound = true;
						} 
			            return bound;
			        }
			    });
				listviewlistaclientes.setAdapter(dataAdapter);
			} else {
				// With no rows the cursor is closed and the list keeps no adapter, so it shows
				// empty.
				cursorClientes.close();
			}
		} catch (Exception e) {}
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rel_export_xls_menu, menu);
		return true;
		 

	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		if (id == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
			return true;
		} // ends home button
		else if (id == R.id.it_export_xls) {
			// The path stays empty if building it throws, and any exception during export shows
			// the generic error message.
			String sFileExport = "";
					  
			// Set output file name 
			try {
				 // The path is built here, the list written to it, and the message reports it as the generated file.
				 sFileExport = Environment.getExternalStorageDirectory() + File.separator + "Tab"+ File.separator + "Report" + File.separator + "list_clientes.xls" ;
				 ExportListagemClientes(sFileExport);
				 
				 Messages.MessageAlert(this, "Exportar XLS", getString(R.string.arquivo_gerado) + ":" + "\n" + sFileExport);
			} catch (Exception e) {
				Messages.MessageAlert(this, "Exportar XLS", "Desculpe, houve erro ao criar arquivo.\nContacte suporte ou administrador do sistema");
			}		
			
			return true;				
		}
		
		return super.onOptionsItemSelected(item);
	}

	/** Writes the clients of the status and order shown, tab-separated, to the file given. */
	private void ExportListagemClientes(String sFile) throws IOException {
		// Uses the spinners' current choices, so the file matches the selection on screen, not
		// only what was last drawn.
		Cursor c = dbHelper.getClientesCustom(statusEscolhido(), ordemEscolhida());
		StringBuilder sb = new StringBuilder("Codigo\tNome\tE-mail\tEndereco\tFone\tAtivo\tObs\n");
		// The loop runs once per row and adds nothing when the query is empty, so the file then
		// holds only the header line.
		for (boolean tem = c.moveToFirst(); tem; tem = c.moveToNext()) {
			sb.append(c.getInt(c.getColumnIndexOrThrow("_id")));
			for (String coluna : new String[]{"cli_nome", "cli_email", "cli_endereco", "cli_fone1", "cli_ativo", "cli_obs"}) {
				String v = c.getString(c.getColumnIndexOrThrow(coluna));
				// Null values become empty fields, and tabs or newlines inside a value become
				// spaces so each client stays on one line with seven fields, e.g. an obs of "a\tb"
				// is written as "a b".
				sb.append('\t').append(v == null ? "" : v.replace('\t', ' ').replace('\n', ' '));
			}
			sb.append('\n');
		}
		c.close();
		Utils.createDirIfNotExists(new File(sFile).getParentFile());
		// append=false overwrites any earlier export at the same path.
		FileWriter fw = new FileWriter(sFile, false);
		try {
			fw.write(sb.toString());
		} finally {
			fw.close();
		}
	}

	private OrdenacaoClientes ordemEscolhida() {
		String sOrdem = spinner_ordenacao.getSelectedItem().toString();
		if(sOrdem.equals("Nome")){
			return OrdenacaoClientes.Nome;
		}else if(sOrdem.equals("Código")){
			return OrdenacaoClientes.Codigo;
		}else if(sOrdem.equals("E-mail")){
			return OrdenacaoClientes.E_mail;
		}
		// Any label other than the three checked falls through to phone order.
		return OrdenacaoClientes.Fone;
	}

	private Status statusEscolhido() {
		String sStatus = spinner_status.getSelectedItem().toString();
		if(sStatus.equals("Todos")){
			return Status.Todos;
		}else if(sStatus.equals("Ativos")){
			return Status.Ativos;
		}
		return Status.Inativos;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Maps the labels the same way as ordemEscolhida and statusEscolhido. Both are read from
		// the spinners, not from parent or position, so either spinner's change uses both
		// selections.
		OrdenacaoClientes ordem;

		String sOrdem = spinner_ordenacao.getSelectedItem().toString();
		if(sOrdem.equals("Nome")){
			ordem = OrdenacaoClientes.Nome;
		}else if(sOrdem.equals("Código")){
			ordem = OrdenacaoClientes.Codigo;
		}else if(sOrdem.equals("E-mail")){
			ordem = OrdenacaoClientes.E_mail;
		}else{
			ordem = OrdenacaoClientes.Fone;
		}
		
		Status status;
		String sStatus = spinner_status.getSelectedItem().toString();
		if(sStatus.equals("Todos")){
			status = Status.Todos;
		}else if(sStatus.equals("Ativos")){
			status= Status.Ativos;
		}else {
			status= Status.Inativos;
		}
		
		// event change
		PRE_EXECUTE++;
		// From the third callback on, the list is rebuilt with both current choices.
		if (PRE_EXECUTE > 2) {
			DisplayClientes(status, ordem);			
		}		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
