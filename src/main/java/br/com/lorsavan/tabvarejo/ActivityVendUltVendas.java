/*
 * Lists the recent sales in a date range and reprints a chosen sale's receipt, event ticket, NFCe
 * or SAT CFe, and sends NFCe notes saved in contingency. onCreate opens the database, shows the
 * NFCe or SAT panel and lists today's sales, then runs a recovery task that lists them again.
 * Clicking a row copies that sale's fields (detail text, note number and series, document key,
 * sale id, ticket text) into instance fields, and the buttons read those fields later, so a row
 * must be clicked before any reprint acts on it. Printing runs in AsyncTasks or plain threads that
 * pick a Printings call by the configured printer's brand string. After a fiscal print the list is
 * reloaded with the range saved in sStartFiscalDate and sEndFiscalDate.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import androidx.core.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.FileTipo;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IngressoJ;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The activity is its own dismiss listener so the period-filter dialog opened from the menu can
 * hand its chosen range back through onDismiss.
 */
@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class ActivityVendUltVendas extends Activity implements DialogInterface.OnDismissListener{

// Opened in onCreate and shared by the UI methods, the AsyncTasks and the print threads.
// PrintSATThread replaces it with a newly opened adapter if it finds this one closed.
private DBAdapter dbHelper;
// Replaced on every DisplayListViewUltVendas call. The cursor of the previous adapter is closed
// only after the list has switched to the new one.
private SimpleCursorAdapter dataAdapter;
// Static, and used for two things: DisplayListViewUltVendas stores the list's query result here,
// and a row click stores the cursor moved to the clicked row. Both are the same cursor the adapter
// displays.
private static Cursor cursor; 
private Typeface typefaceCondensedMono;
// Static so the dismiss listeners in the print threads can pass it to the toast helper through the
// class name.
private static Typeface typefaceCondensed;

// Dates go to the query as "yyyy/MM/dd" text, so substring(0, 8) keeps the year, the month and
// both slashes. Appending "01" then gives the first day of that month for the monthly filter.
private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
private TextView textviewtitulo;
// Detail text of the clicked sale. The click handler may put the customer block in front of it and
// an RPS line after it. Show_Reimprime refuses text shorter than 10 characters, and the fiscal
// reprints take the part before the first "--" as additional info.
private String sVendaDetalhe = "";
// Empty until a row is clicked. Set from the cli_* columns only when the sale's module is 5,
// otherwise cleared.
private String sDetalheCliente = "";
// Note number and series of the clicked sale. checarNFCeStatusTask gets them as parameters and
// PrintNfceTask reads them directly.
private String sNumeroNF = "";
private String sSerieNF  = "";
private String sNumeroNFSe = "";
private String sSerieNFSe  = ""; 
// Document key of the clicked sale, from vaux_doc. It is built as "" + value, so a null column
// becomes the four-letter text "null". It is the key sent to the NFCe status check and the XML
// name used by the SAT reprint.
private String xmlFile = "";

// Ticket file name: the sale's movement date with slashes removed and its first two characters
// dropped, then the last four digits of the zero-padded row id.
private String sVendaIngressoFileName = "";

// Ticket JSON loaded from the .txt file when a row is clicked in ticket mode. Show_Reimprime
// prints it and then clears it, so printing it again needs a new click.
String sTextoBufferIngresso = "";
private static ListView listView = null;
// Sale id (ultven_vend_id) of the clicked row. It is used to load the NFCe header, query the
// pending document and mark the sale for sync.
private int iVenda_id;
// Range of the list on screen, kept so that lists reloaded after a fiscal print show the same
// dates. onCreate, the menu filters and a valid period dialog update it.
String sStartFiscalDate = "";
String sEndFiscalDate = "";  

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ven_ult_vendas);
	
	// Both typefaces are loaded from the app assets. The condensed one is the header font and the
	// toast font, and the mono one is used for every bound list cell.
	typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
	typefaceCondensedMono = Typeface.createFromAsset(getAssets(), "fonts/Mplus-Regular.ttf");
	
	TextView textviewheader = (TextView)findViewById(R.id.txtheader);
	// The OEM colour is used only when the configured text is longer than 2 characters. It is
	// given to Color.parseColor with a "#" in front, so the config holds just the hex digits.
	if(DBAdapter.CONFIGS.get_cfg_oem_cor().length() > 2)
	textviewheader.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
	textviewheader.setTypeface(ActivityVendUltVendas.typefaceCondensed);
	
	LinearLayout linearlayoutnfce = (LinearLayout)findViewById(R.id.linearlayoutnfce);
	LinearLayout linearlayoutsat = (LinearLayout)findViewById(R.id.linearlayoutsat);
	
	// Turns on document printing for this screen. RePrintIngressoThread prints tickets only while
	// this flag is set.
	try { Printings.CFG_IMPRIME_DOC = true;    } catch (Exception e) { }
	
	dbHelper = new DBAdapter(this);
	dbHelper.open();
	
	// The NFCe setting takes precedence: with NFCe above zero the SAT panel is hidden even if SAT
	// is also set, and only then is the contingency count task started. With neither set, both
	// panels become INVISIBLE, so they keep their layout space.
	if(dbHelper.getConfigs().get_cfg_nfce() > 0)
	{
		linearlayoutsat.setVisibility(View.GONE);
		linearlayoutnfce.setVisibility(View.VISIBLE);
		new showNumDocCTGTask().execute();		
	}
	else if(dbHelper.getConfigs().get_cfg_sat() > 0)
	{
		linearlayoutsat.setVisibility(View.VISIBLE);
		linearlayoutnfce.setVisibility(View.GONE);			
	}
	else
	{
		linearlayoutnfce.setVisibility(View.INVISIBLE);
		linearlayoutsat.setVisibility(View.INVISIBLE);
	}
	
	textviewtitulo = (TextView)findViewById(R.id.textViewTitulo);
	textviewtitulo.setText(getString(R.string.dialog_filter_hoje));
	
	listView = (ListView) findViewById(R.id.listViewUltVendas);
	listView.setSelector(R.drawable.list_selector_lanca);

	// The first list covers today only: both bounds are the same formatted date.
	DisplayListViewUltVendas(dateFormat.format(new Date()), dateFormat.format(new Date()));		
	
	// Matches the saved range to the range on screen, so the list reloaded after a print still
	// shows today.
	sStartFiscalDate = dateFormat.format(new Date());
	sEndFiscalDate = dateFormat.format(new Date());

	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	
	
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> listv, View view, int position,
				long id) {
			// A cursor adapter returns its own cursor, moved to the clicked position. Storing it
			// in the static field makes the reads below, and any later use of that field, refer to
			// that row.
			cursor = (Cursor) listv.getItemAtPosition(position);
			
			sVendaDetalhe = cursor.getString(cursor.getColumnIndexOrThrow("ultven_detalhe"));
			
			String sNomeCliente = cursor.getString(cursor.getColumnIndexOrThrow("cli_nome"));
	        String sFoneCliente = cursor.getString(cursor.getColumnIndexOrThrow("cli_fone1"));
	        String sEndCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_endereco"));
	        String sEndNoCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_endereco_nro"));
        	String sEndBairroCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_bairro"));
            String sEndCepCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_cep"));
            String sEndCompl = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_compl"));
            String sEndCidade = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_cidade"));
            String sObsCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_obs"));
            String sEntregador = cursor.getString(cursor.getColumnIndexOrThrow("usua_nome"));

            // Zero-pads the row id and keeps its last four characters: "7" becomes "00007" and
            // then "0007", while "12345" becomes "000012345" and then "2345". This short id
            // appears in the customer block and in the ticket file name.
            String sVendaId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            sVendaId = "0000" + sVendaId;
            sVendaId = sVendaId.substring(sVendaId.length() - 4);
                        
            // Ingresso: loads the saved ticket text for reprinting
            if(DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT"))
            {
            	// Putting "" in front turns a null date into "null" instead of failing; the
            	// slashes are removed before the two leading characters are dropped.
            	String sDataMovto = ("" +  cursor.getString(cursor.getColumnIndexOrThrow("ultven_dtmovto"))).replace("/", "");
            	sTextoBufferIngresso = "";
            	try {
            		
            		// A date shorter than two characters, a missing file or a read error is
            		// silently ignored. The buffer then stays empty, and the cashier-printer path
            		// of Show_Reimprime shows the "ticket not found" alert.
            		sDataMovto = sDataMovto.substring(2);
            		sVendaIngressoFileName = String.format("%s%s", sDataMovto, sVendaId);
            		            		
                	File f_ingresso_txt = new File(Environment.getExternalStorageDirectory()  + File.separator + 
                		    "Tab"  + File.separator + 
                		    "INT"  + File.separator + 
                		  	sVendaIngressoFileName + ".txt" );
 
                	if(f_ingresso_txt.exists()) {
         
                		FileInputStream fis = new FileInputStream(f_ingresso_txt);
                		try {
                        InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                        BufferedReader in = new BufferedReader(isr);
                        StringBuilder builder = new StringBuilder();           
                        String line;
                        // readLine removes the line endings, so the lines are joined with no
                        // separator. The buffer is later parsed as a single JSON string, which
                        // does not depend on those line breaks.
                        while((line = in.readLine()) != null) 
                        {
                        	builder.append(line);
                        }
                        in.close();
                        sTextoBufferIngresso =  builder.toString();
                		} finally {
                			fis.close();
                		}
                	}
            	
            	} catch (Exception ex) {  }
            }
            
            
            double dValorTroco = cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_troco"));
            double dValorEntrega = cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_taxa"));
            
            String sTroco = "";
            
            // The change line is added only for a positive change amount. "%1$,.2f" uses the
            // default locale, so in an English locale 1234.5 is shown as "1,234.50".
            if(dValorTroco > 0)
            {
            sTroco = "           *** LEVAR TROCO R$ " + String.format("%1$,.2f", dValorTroco ) + " ***";    		
            }
            
	        // Only sales whose vend_modulo is 5 get the customer, address, delivery person and fee
	        // block. For any other module the customer text is cleared so a previous row's block
	        // does not remain.
	        if(cursor.getInt(cursor.getColumnIndexOrThrow("vend_modulo")) == 5)
	        {
	            sDetalheCliente = "Dados Cliente" + "\n" + 
	            				  "NOME :" + sNomeCliente + "\n" + 
	            				  "FONE :" + sFoneCliente + "(#" + sVendaId + ")" +"\n" + 
	            				  "END. :" + sEndCli + "\n" + 
	            				  "No.  :" + sEndNoCli + "\n" +
	           		    		  "BAIR.:" + sEndBairroCli + "\n" + 
	           		    		  "COMPL:" + sEndCompl + "\n" + 
	           		    		  "CID. :" + sEndCidade + "\n" + 
	           		    		  "CEP  :" + sEndCepCli + "\n" + 
	           		    		  "OBS. :" + sObsCli + "\n" +
	           		    		  "ENTR.:" + sEntregador + "\n" +
	           		    		  "TAXA : R$ " + String.format("%1$,.2f", dValorEntrega ) + "\n" + sTroco;
	            // The customer block comes first, followed by a blank line and then the stored
	            // detail, so the reprint shows the delivery data at the top.
	            sVendaDetalhe = sDetalheCliente + "\n\n" + sVendaDetalhe;
	        }
	        else
	        { sDetalheCliente = ""; }
	        
	        sNumeroNF = cursor.getString(cursor.getColumnIndexOrThrow("vend_nu_nf"));
	        sSerieNF = cursor.getString(cursor.getColumnIndexOrThrow("vend_serie_nf"));
	        
	        sNumeroNFSe = cursor.getString(cursor.getColumnIndexOrThrow("vend_nu_nfse"));
	        sSerieNFSe = cursor.getString(cursor.getColumnIndexOrThrow("vend_serie_nfse"));
	        
	        // The RPS number and series are appended only when vend_nu_nfse read as an integer is
	        // positive. No newline is added before them, so they follow the detail's last line
	        // directly.
	        if(cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nfse")) > 0)
	        sVendaDetalhe += "RPS Numero:" + sNumeroNFSe + " Serie: " + sSerieNFSe;
	        
	        iVenda_id = cursor.getInt(cursor.getColumnIndexOrThrow("ultven_vend_id"));
	        // Like the date above, "" + value turns a null key into the text "null".
	        xmlFile = "" + cursor.getString(cursor.getColumnIndexOrThrow("vaux_doc"));
	        
			// Reveals the event-log view of the clicked row. The reprint button is enabled only
			// here, so it does nothing useful before a row is chosen.
			TextView txtview = (TextView)view.findViewById(R.id.ultvendas_detalhe_log_eventos); 
			txtview.setVisibility(View.VISIBLE);
			ImageButton btnReimprime = (ImageButton)findViewById(R.id.btnReimprime);
			btnReimprime.setEnabled(true); 						
		}
	});

	setupActionBar();

	// Applies the OEM settings to this screen, with the recent-sales label as its title.
	Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.label_ven_popup_ultimas_vendas));
	
	// With NFCe set exactly to 1, creates the Tab/NFCe and Tab/NFCe/Env directories that the
	// contingency tasks later read.
	if(DBAdapter.CONFIGS.get_cfg_nfce() == 1) 
	{
		Utils.createDirIfNotExists("Tab" + File.separator + "NFCe");
		Utils.createDirIfNotExists("Tab" + File.separator + "NFCe" + File.separator + "Env");
	}
	
	// The recovery task lists today's sales again when it finishes, replacing the list built a few
	// lines above.
	new recoverAllUltimasVendas().execute();
}



/**
 * Set up the {@link android.app.ActionBar}.
 */
@TargetApi(11)
private void setupActionBar() 
{
	// getActionBar exists only from API 11, hence the version check.
	if (Build.VERSION.SDK_INT >= 11) 
	{
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
}


@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.rel_filtro_data_menu, menu);
	return true;
}
	
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	  
	// Handled items return true. Other items are passed to the superclass, and its result is
	// returned.
	boolean result = true;
	int id = item.getItemId();
	if (id == R.id.it_filter_hoje) {
		textviewtitulo.setText(getString(R.string.dialog_filter_hoje));
		DisplayListViewUltVendas(dateFormat.format(new Date()), dateFormat.format(new Date()));
		sStartFiscalDate = dateFormat.format(new Date());
		sEndFiscalDate = dateFormat.format(new Date());

	} else if (id == R.id.it_filter_mensal) {
		textviewtitulo.setText(getString(R.string.dialog_filter_mes));
		// Month to date: the start date is the current "yyyy/MM/" prefix plus "01", and the end
		// date is today.
		DisplayListViewUltVendas(dateFormat.format(new Date()).substring(0, 8) + "01", dateFormat.format(new Date()));
		sStartFiscalDate = dateFormat.format(new Date()).substring(0, 8) + "01";
		sEndFiscalDate = dateFormat.format(new Date());

	} else if (id == R.id.it_filter_periodo) {
		// The range chosen in this dialog is read in onDismiss through Messages.dateranges, which
		// is why the activity registers itself as the listener.
		AlertDialog dialog = Messages.ShowDialogDataFiltro(ActivityVendUltVendas.this);
		dialog.setOnDismissListener(this);
		dialog.show();
	} else if (id == android.R.id.home) {
		NavUtils.navigateUpFromSameTask(this);	  
	} else 	{
		result = super.onOptionsItemSelected(item);
	}
	return result;
	}
	
// Queries the sales between the two "yyyy/MM/dd" bounds and binds them to the list, replacing the
// adapter. The static cursor field then points to the new result, and the old cursor is closed
// once the list no longer uses it.
private void DisplayListViewUltVendas(String strStartDate, String strEndDate) 
{
	
	// The old cursor is taken before the adapter is replaced. Closing it only after setAdapter
	// means the list never shows a closed cursor.
	Cursor oldCursor = (dataAdapter != null) ? dataAdapter.getCursor() : null;
	// The false and 0 arguments are passed as they are.
	cursor = dbHelper.fetchAllUltimasVendas(false, strStartDate, strEndDate, 0);
	// The desired columns to be bound
	String[] columns = new String[] {
		"ultven_detalhe", "vend_nu_nf", "vend_nu_nfse", "vend_nu_cf_sat", "ultven_vend_id", "vaux_log_eventos", "vaux_doc"
		};

    // the XML defined views which the data will be bound to
    int[] to = new int[] { R.id.ultvendas_detalhe, R.id.ultvendas_detalhe_nf, R.id.ultvendas_detalhe_nfse, R.id.ultvendas_detalhe_cfe_sat, R.id.ultvendas_venda_id , R.id.ultvendas_detalhe_log_eventos};
    
    // create the adapter using the cursor pointing to the desired data 
    //as well as the layout information
    dataAdapter = new SimpleCursorAdapter(this, R.layout.venultvendas_info, cursor, 
    columns, to);
    
    // Each handled column gets its own text, the row colour and the mono font, and returns true so
    // the adapter does not bind it itself. Any other column returns false and gets the default
    // binding.
    dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() 
    { 
    	@Override
    	@SuppressLint("ResourceAsColor")
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) 
    	{
    	// The whole row is red when the cursor's column at index 4 is not null, and yellow
    	// otherwise. This index is positional, so the query's column order must not change.
    	int residColor = R.color.yellow_light; 
		
		if(cursor.getString(4) != null)
		{ residColor = R.color.red_light; }
    	
    	if(columnIndex == cursor.getColumnIndex("ultven_detalhe")) {
    	  
    	TextView txtview = (TextView) view; 
    	txtview.setText(cursor.getString(cursor.getColumnIndex("ultven_detalhe")));
        txtview.setBackgroundResource(residColor);
        txtview.setTypeface(typefaceCondensedMono);
    	return true;
    	}

    	else
    	if(columnIndex == cursor.getColumnIndex("ultven_vend_id")) {

    	TextView txtview = (TextView) view; 
        // The id is prefixed with a label and followed by " \n " for spacing.
        txtview.setText("Venda ID: " + cursor.getString(cursor.getColumnIndex("ultven_vend_id")) + " \n ");
   	    txtview.setBackgroundResource(residColor);
       	txtview.setTypeface(typefaceCondensedMono); 
    	return true;
    	}

    	else
    	if(columnIndex == cursor.getColumnIndex("vend_nu_nf")) {
    	    
    	TextView txtview = (TextView) view; 
    	
    	// With NFCe or NFe set to 1, the note number, series and document key are shown. With SAT
    	// alone, only the key is shown. With none of them, the cell is empty.
    	if ((DBAdapter.CONFIGS.get_cfg_nfce() == 1) || (DBAdapter.CONFIGS.get_cfg_nfe() == 1))
    	{
        txtview.setText("NF Número: " + cursor.getString(cursor.getColumnIndex("vend_nu_nf")) + " " + "Série: " + cursor.getString(cursor.getColumnIndex("vend_serie_nf")) + " \nCHAVE:" + cursor.getString(cursor.getColumnIndex("vaux_doc")) + " ");
    	}
    	else
    	{
    		if (DBAdapter.CONFIGS.get_cfg_sat() == 1)
    	    {
    		txtview.setText(" \nCHAVE:" + cursor.getString(cursor.getColumnIndex("vaux_doc")) + " ");
    	    }
    		else
    		txtview.setText("");
    	}
    	
        txtview.setBackgroundResource(residColor);
    	txtview.setTypeface(typefaceCondensedMono); 
    	return true;	
    	}
    	else
    	if(columnIndex == cursor.getColumnIndex("vend_nu_nfse")) {
    	TextView txtview = (TextView) view; 
    	
    	if (DBAdapter.CONFIGS.get_cfg_nfse() == 1)
    	{
        txtview.setText("RPS Número: " + cursor.getString(cursor.getColumnIndex("vend_nu_nfse")) + " Série: " + cursor.getString(cursor.getColumnIndex("vend_serie_nfse")) + "       \n ");
    	}
    	else
        txtview.setText("");
    		
        txtview.setBackgroundResource(residColor);
    	txtview.setTypeface(typefaceCondensedMono); 
    	return true;	
    	}
    	else
    	if(columnIndex == cursor.getColumnIndex("vend_nu_cf_sat")) {
    	TextView txtview = (TextView) view; 
   		
    	if (DBAdapter.CONFIGS.get_cfg_sat() == 1)
    	{
	        // A null CF-e number means the sale has no CF-e yet, so a pending notice is shown in
	        // its place.
	        String sNuCFeSat = cursor.getString(cursor.getColumnIndex("vend_nu_cf_sat")) == null ? "EMISSÃO PENDENTE (VER DETALHES)" : cursor.getString(cursor.getColumnIndex("vend_nu_cf_sat"));
	        txtview.setText("CFe-S@T Número: " + sNuCFeSat + "       \n ");    		
    	
	        // String.valueOf turns a null log into the text "null", so the lower-case check cannot
	        // fail. A log containing "servicos" in any case replaces the number with 0.
	        String sLog = String.valueOf(cursor.getString(cursor.getColumnIndex("vaux_log_eventos")));
	        
	        if(sLog.toLowerCase().contains("servicos"))
        {txtview.setText("CFe-S@T Número:  0        \n ");}
        
    	}
    	else
    	  txtview.setText("");	
    	
        txtview.setBackgroundResource(residColor);
    	txtview.setTypeface(typefaceCondensedMono); 
    	return true;	
    	}
		
    	else
    	if(columnIndex == cursor.getColumnIndex("vaux_log_eventos")) {
    	TextView txtview = (TextView) view; 
    	try
    	{
    	// A log of 10 characters or fewer shows nothing. A null log makes length() throw, and the
    	// catch below also leaves the cell empty.
    	String sLogEventos = cursor.getString(cursor.getColumnIndex("vaux_log_eventos"));
    	if (sLogEventos.length() > 10)
    		txtview.setText("LOG EVENTOS : " + sLogEventos);
    	else
        txtview.setText("");
    	}
    	catch(Exception e) {
    		txtview.setText("");
    	}
    	
        txtview.setBackgroundResource(residColor);
    	txtview.setTypeface(typefaceCondensedMono); 
    	return true;	
    	}

    	return false; 
    	} 
    	});
    
	// Assign adapter to ListView
	listView.setAdapter(dataAdapter);
	if (oldCursor != null) oldCursor.close();
	
	// With more than one row the list scrolls to the last row; with one row nothing needs
	// scrolling.
	if(cursor.getCount() > 1)
		listView.setSelection(cursor.getCount()-1);
	
    // An empty result hides the list entirely.
    if(cursor.getCount() == 0)
    { listView.setVisibility(View.GONE); }
    else
    { listView.setVisibility(View.VISIBLE); }		
}

// Dispatches the screen's buttons by view id. The reprint buttons use the fields set by the last
// row click.
public void onClick(View v) {
switch(v.getId())
{
case R.id.btnVoltar:
	finish();
	break;

case R.id.btnReimprime:
	Show_Reimprime();
	break;
case R.id.btnEnviarCTG:
	
	// While a contingency expiry time is set, sending is refused with an alert and nothing is
	// attempted.
	if(Printings.dtTimeCtgExpires != null)
	{
	  	Messages.MessageAlert(this, "Contingência Ativa Sefaz", "Ops! Parece que a Sefaz está em manutenção. Aguarde alguns minutos antes de tentar novamente");
	}
	else
	{
	  new EnviarNFCeCTGTask().execute();
	}
	
	break;
case R.id.btnReimprimeNFCe:
	
	if(Printings.dtTimeCtgExpires != null)
	{
	  	Messages.MessageAlert(this, "Contingência Ativa Sefaz", "Ops! Parece que a Sefaz está em manutenção. Aguarde alguns minutos antes de tentar novamente");
	}
	else
	{
	   // The NFCe reprint first checks the note's status. checarNFCeStatusTask then stores the
	   // result and calls Show_ReimprimeNFCE itself, but only if the check did not throw.
	   new checarNFCeStatusTask().execute(sNumeroNF, sSerieNF, xmlFile);
		
	}
	
	break;

case R.id.btnReimprimeSAT:
	// The SAT reprint receives the clicked row's key, which Show_Reimprime_Sat gives to
	// PrintSatTask as the XML name.
	Show_Reimprime_Sat(xmlFile);
	break;
}	
}

// Prints the clicked sale's detail text again, under a header with the reprint time, on the
// cashier printer or, if none is configured, on the conference printer. In ticket mode it prints
// the buffered ticket JSON instead. With the cashier printer the printer's own header replaces the
// reprint banner; with the conference printer it is appended to the banner.
private void Show_Reimprime(){
// Text shorter than 10 characters is taken to mean that no row was clicked, and only an alert is
// shown.
if(sVendaDetalhe.length() < 10)
{
Messages.MessageAlert(this, getString(R.string.dialog_reimpressao), getString(R.string.dialog_reimpressao_error), 0);	
}	
else
{
String sIp = "";
String sPort = "";
String sMarca = "";
String sCabecalho = "";
String sTexto = "";
String sRodape =  "";

SimpleDateFormat datetimeformat = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
sCabecalho = "********************\n* Reimpresso em :  *\n* " + datetimeformat.format(new Date()) + "*\n********************\n\n";
sTexto = sVendaDetalhe;

// Cashier printer columns are read partly by position: 0 is the address, 1 cut, 2 drawer, 7 header
// and 8 footer. The rest are read by name.
Cursor c = dbHelper.fetchImpressoraCaixa();
if (c.moveToFirst()) {
	sIp = c.getString(0);
	sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
	sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
    int iCortar = c.getInt(1);
    int iGaveta = c.getInt(2);
	sCabecalho = c.getString(7);
	sRodape = c.getString(8);
	String sPaperSize = c.getString(c.getColumnIndex("imp_paper_size"));
	int iModoEco = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
	Printings.RollSize paperSize;
	// Only 48 selects the 48 mm roll; any other value, such as 58 or 80, gives 72 mm. The RollSize
	// is used only for tickets, because PrintTask receives the column as text and compares it to
	// "48".
	int iPaperSize = c.getInt(c.getColumnIndex("imp_paper_size"));
	if (iPaperSize == 48)
		paperSize = Printings.RollSize.Size48MM; 
	else 
		paperSize = Printings.RollSize.Size72MM;

	// In ticket mode the detail text is ignored, and the buffered JSON loaded on the row click is
	// printed. The buffer is cleared afterwards, so pressing the button again gives the "not
	// found" alert until a row is clicked again.
	if(DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT"))
	{
    	sTexto = sTextoBufferIngresso;
    	if(sTexto.length() > 1)
    	{
    	  	RePrintIngressoThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), this, paperSize, iModoEco == 1);
    	  	sTextoBufferIngresso = "";
    	}
    	else
        	Messages.MessageAlert(this, "Reimpressão Ingresso", "Oops! Não encontramos o referido ingresso para efetuar sua reimpressão.");
	}
	else
	new PrintTask().execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), this, sPaperSize, (iModoEco == 1));

}
else
{
	// Used only when no cashier printer row exists. This cursor is closed inside this branch, and
	// the cashier cursor c is closed at the end of the method for both branches.
	Cursor c1 = dbHelper.fetchImpressoraConferencia();
	if (c1.moveToFirst()) {
	sIp = c1.getString(0);
	sPort = c1.getString(c1.getColumnIndexOrThrow("imp_port"));
	sMarca = c1.getString(c1.getColumnIndexOrThrow("imp_marca"));
    int iCortar = c1.getInt(1);
    int iGaveta = c1.getInt(2);
	sCabecalho += c1.getString(7);
	sRodape = c1.getString(8);
	
	String sPaperSize = c1.getString(c1.getColumnIndex("imp_paper_size"));
	int iModoEco = c1.getInt(c1.getColumnIndexOrThrow("imp_paper_modo_eco"));
	
	Printings.RollSize paperSize;
	int iPaperSize = c1.getInt(c1.getColumnIndex("imp_paper_size"));
	if (iPaperSize == 48)
		paperSize = Printings.RollSize.Size48MM; 
	else 
		paperSize = Printings.RollSize.Size72MM;
	
	// In this path an empty ticket buffer prints nothing and shows no alert. The buffer is cleared
	// whether or not anything was printed.
	if(DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT"))
	{
    	sTexto = sTextoBufferIngresso;
    	if(sTexto.length() > 1 )
    	  	RePrintIngressoThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), this, paperSize, iModoEco == 1);
    	sTextoBufferIngresso = "";
	}
	else
	{
	new PrintTask().execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), this, sPaperSize, (iModoEco == 1));
	}

	}
	else
	Messages.MessageAlert(this, "Reimpressão de comprovantes", "Impressora de caixa/conferência não estão configuradas e/ou ativas." + "\n");
	c1.close();
}
c.close();
}
}

// Reprints a SAT document from its XML name through PrintSatTask, trying the cashier printer first
// and then the conference printer. A name shorter than 10 characters only shows the error alert.
// With no printer at all, company id 462 also has the sale marked for sync.
private void _Show_Reimprime_Sat(String xml_file){
	if(xml_file.length() < 10)
	{
	Messages.MessageAlert(this, getString(R.string.dialog_reimpressao), getString(R.string.dialog_reimpressao_error), 0);	
	}	
	else
	{
	String sIp = "";
	String sPort = "";
	String sMarca = "";
	
	String sPaperSize;
	boolean bModoEco;
	
	// The cursor is reassigned in the fallback branch, and no cursor is closed in this method.
	Cursor c = dbHelper.fetchImpressoraCaixa();
	if (c.moveToFirst()) {
		sIp = c.getString(0);
		sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
		sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
	    int iCortar = c.getInt(1);
	    int iGaveta = c.getInt(2);
		sPaperSize = c.getString(c.getColumnIndex("imp_paper_size"));
		bModoEco = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco")) == 1;
		// PrintSatTask expects address, port, brand, XML name, drawer, cut, context, paper-size
		// text and eco flag, in this order.
		new PrintSatTask().execute(sIp, sPort, sMarca, xml_file, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), this, sPaperSize, (bModoEco));
	}
	else
	{
	c = dbHelper.fetchImpressoraConferencia();
	if (c.moveToFirst()) {
	
		sIp = c.getString(0);
		sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
		sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
	    int iCortar = c.getInt(1);
	    int iGaveta = c.getInt(2);
		sPaperSize = c.getString(c.getColumnIndex("imp_paper_size"));
		bModoEco = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco")) == 1;
		new PrintSatTask().execute(sIp, sPort, sMarca, xml_file, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), this, sPaperSize, (bModoEco));
	}
	else
	 {
		Messages.MessageAlert(this, "Reimpressão de comprovantes", "Impressora de caixa/conferência não estão configuradas e/ou ativas." + "\n");	

		if(DBAdapter.CONFIGS.get_cfg_empresa_id() == 462)			
 		  dbHelper.SetVendaSinc(iVenda_id, 0,0,"");							
	 }
	}
	}
}

// Reprints the clicked NFCe on the cashier printer. Depending on the pending-document query, it
// either runs the full print-and-store thread or reprints from the stored XML. The two parameters
// are not read here; the task called later uses the activity's fields.
private void Show_ReimprimeNFCE(String sNumeroNF, String sSerieNF)
{
String sIp = "";
String sPort = "";
String sMarca = "";
int iCortar;
int iGaveta;
String sCabecalho = "";
String sTexto = "";
String sRodape =  "";

try {	
	// Additional info is the detail text up to the first "--". If the text has no "--", indexOf
	// returns -1, substring throws, and PRINT_INFO_AD keeps its previous value.
	Printings.PRINT_INFO_AD =sVendaDetalhe.substring(0,sVendaDetalhe.indexOf("--"));
	} catch (Exception e) { }

Cursor c = dbHelper.fetchImpressoraCaixa();
if (c.moveToFirst()) {
	
	sIp = c.getString(0);
	sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
	sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
	// Unlike Show_Reimprime, this method reads cut and drawer by column name, while the header and
	// footer still come from positions 7 and 8.
	iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar")); 
	iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta")); 
	int iModoEco = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
	
	int iPaperSize = c.getInt(c.getColumnIndexOrThrow("imp_paper_size")); 
	Printings.RollSize paperSize;
	
	if (iPaperSize == 48)
		paperSize = Printings.RollSize.Size48MM; 
	else 
		paperSize = Printings.RollSize.Size72MM;
	
	sCabecalho = c.getString(7);
	sRodape = c.getString(8);
	
	if(c.getInt(c.getColumnIndexOrThrow("imp_margem_superior")) == 1)
	{ }
	
	if(c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior")) == 1)
	{ }
	
	// Loaded into the shared static so that PrintNfceTask and the print calls can reach the same
	// NFCe header. PrintNfceTask loads it again for the same sale id.
	Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);
	int iDocFiscalPendente  = dbHelper.getDocFiscalPendente(iVenda_id);
	
	// A pending-document result of 0 or more sends the sale through the full NFCe print and send
	// thread, which marks it for sync after storing its result, and the list is refreshed. A
	// negative result reprints from the stored XML only.
	if( iDocFiscalPendente  >= 0)
	{
		PrintNFCEThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, this, Printings.nfce_temp, DBAdapter.CONFIGS, paperSize, iModoEco == 1);
		// This reload runs at once, while the print thread is still working. The thread's dismiss
		// listener reloads the list again once the stored result is available.
		DisplayListViewUltVendas(sStartFiscalDate, sEndFiscalDate);
	}
	else 
	{
		// Unlike PrintSatTask, PrintNfceTask takes the paper size as a RollSize object here, not
		// as text.
		new PrintNfceTask().execute(sIp, sPort, sMarca, xmlFile, iGaveta == 1, iCortar == 1, this, paperSize, iModoEco == 1);
	}	
}
else
 Messages.MessageAlert(this, "Reimpressão de Notas Fiscais", " Impressora não configurada ou desativada ");
c.close();
	
}

// Reprints the clicked sale's SAT CFe on the cashier printer. If a document is still pending, it
// runs the full SAT print thread, which stores the extract; otherwise it reprints the XML named by
// xml_file through PrintSatTask. The header, footer and detail prefix are prepared the same way as
// in the NFCe path.
private void Show_Reimprime_Sat(String xml_file){
    String sIp = "";
    String sPort = "";
    String sMarca = "";
    int iCortar;
    int iGaveta;
    String sCabecalho = "";
    String sTexto = "";
    String sRodape =  "";
    String sPaperSize;
    
    try {	
    		Printings.PRINT_INFO_AD =sVendaDetalhe.substring(0,sVendaDetalhe.indexOf("--"));
    	} catch (Exception e) { }
    
	    	Cursor c = dbHelper.fetchImpressoraCaixa();
	    	if (c.moveToFirst()) {
	    	
	    	sIp = c.getString(0);
	    	sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
	    	sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
	    	iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar")); 
	    	iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta")); 
	    	int iModoEco = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
	    	int iPaperSize = c.getInt(c.getColumnIndexOrThrow("imp_paper_size")); 
	    	Printings.RollSize paperSize;
	    	
	    	if (iPaperSize == 48)
	    		paperSize = Printings.RollSize.Size48MM; 
	    	else 
	    		paperSize = Printings.RollSize.Size72MM;
	    	
	    	// PrintSatTask takes the paper size as text and compares it to "48", so the raw column
	    	// value is passed on, while the SAT thread gets the RollSize.
	    	sPaperSize = c.getString(c.getColumnIndex("imp_paper_size"));
	    	sCabecalho = c.getString(7);
	    	sRodape = c.getString(8);
	    	
	    	if(c.getInt(c.getColumnIndexOrThrow("imp_margem_superior")) == 1)
			{ }
			
			if(c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior")) == 1)
			{ }
			
				Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);
				
		int iDocFiscalPendente = dbHelper.getDocFiscalPendente(iVenda_id);
	    	
	    	// When a document is pending, the venda_aux CFe call is made first, and its failure is
	    	// ignored. The pending state is then queried again, because that call can change it
	    	// before the path is chosen.
	    	if(iDocFiscalPendente >= 0)
	    	{
	    		try {
	    			dbHelper.fixVendaAuxCfe();
	    		} catch (Exception e) { }
	    	}
				
			if(dbHelper.getDocFiscalPendente(iVenda_id) >= 0)
			{
			PrintSATThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, this, Printings.nfce_temp, DBAdapter.CONFIGS, paperSize, iModoEco == 1);
				DisplayListViewUltVendas(sStartFiscalDate, sEndFiscalDate);
			}
			else
			{
	    	// Here the pending query returned a negative value, so the stored XML named by
	    	// xml_file is reprinted.
	    	new PrintSatTask().execute(sIp, sPort, sMarca, xml_file, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), this, sPaperSize, (iModoEco == 1));
			}
	    	}
	    	else
	    		{Messages.MessageAlert(this, "Reimpressão de Cupons Fiscais", " Impressora não configurada ou desativada ");}
	    	c.close();
}

// Applies the range chosen in the period dialog. The first branch runs only when the start is
// strictly after the end: the list is still reloaded with that reversed range and the alert is
// shown, but the title and the saved dates are not updated.
@Override
public void onDismiss(DialogInterface dialog) {
		if(!Messages.dateranges.get_dtStartDate().before(Messages.dateranges.get_dtEndDate()) && !Messages.dateranges.get_dtStartDate().equals(Messages.dateranges.get_dtEndDate()))
		{
			DisplayListViewUltVendas(dateFormat.format(Messages.dateranges.get_dtStartDate()), dateFormat.format(Messages.dateranges.get_dtEndDate()));
			Messages.MessageAlert(this, "Intervalo de datas incorreto", "A data final do intervalo selecionado deve ser igual ou maior que a data inicial .");
		}
		else
		{
			// A valid range, including a start equal to the end, becomes the title, the list and
			// the saved range used for reloads after printing.
			textviewtitulo.setText("(Intervalo)\n" + dateFormat.format(Messages.dateranges.get_dtStartDate()) + " - " + dateFormat.format(Messages.dateranges.get_dtEndDate()));
			DisplayListViewUltVendas(dateFormat.format(Messages.dateranges.get_dtStartDate()), dateFormat.format(Messages.dateranges.get_dtEndDate()));		
	    	sStartFiscalDate = dateFormat.format(Messages.dateranges.get_dtStartDate());
    	    sEndFiscalDate = dateFormat.format(Messages.dateranges.get_dtEndDate());		
		}
}


// Reprints the clicked NFCe from its stored data, choosing the Printings call by brand on a
// background thread. Any exception from that call is kept in exc for onPostExecute to report. The
// calls use the activity's xmlFile, sNumeroNF and sSerieNF fields, so these must still hold the
// clicked row when the task runs.
class PrintNfceTask extends AsyncTask<Object, Void, Void> {
    String sMarca = "";
    String sIp = "";
    String sPort = "";
    Boolean bGaveta;
    Boolean bCortar;
    Exception exc; 
    Context ctx = ActivityVendUltVendas.this;
    String sMarcaPrn = "";
    Printings.RollSize paperSize = Printings.RollSize.Size72MM;
    CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendUltVendas.this);
	
    @Override
	protected void onPreExecute() {
	super.onPreExecute();
	customPd.setTitle(" Reimpressão de comprovantes ");
	customPd.setMessage(" Aguarde a reimpressão de comprovantes das últimas vendas ");
	customPd.show();
	}
    

    @Override
    protected Void doInBackground(Object... params) {
    	
    	// Parameter order: address, port, brand, XML name, drawer, cut, context, RollSize and eco
    	// flag.
    	sIp = (String) params[0];
    	sPort = (String) params[1];
    	sMarca = (String) params[2];
    	String sXmlFile = (String) params[3];
    	bGaveta = (Boolean) params[4];
    	bCortar = (Boolean) params[5];
    	ctx = (Context) params[6];
    	// If parameter 7 is not a RollSize, the cast throws and the catch returns to 72 mm.
    	paperSize = Printings.RollSize.Size72MM;
    	try {
    		    paperSize =  (Printings.RollSize) params[7];
    		} catch (Exception e) { paperSize = Printings.RollSize.Size72MM; }
    	
        // Unboxing parameter 8 throws if it is null.
        boolean bModoEco = (Boolean) params[8];
    	
    	sMarcaPrn = sMarca;
    	
    	try {
			
    		Printings.nfce_temp = dbHelper.getNFCe(ActivityVendUltVendas.this.iVenda_id);

	    	// The first brand that matches wins, so the order matters; some brands are matched by
	    	// substring and others exactly. Brands after the first checks are compared in upper
	    	// case. With no match, no call is made and exc stays null, which onPostExecute treats
	    	// as success.
	    	if (sMarca.contains("TELLEVIA"))
				exc = Printings.ReimprimeGENERICNFCe(xmlFile,  sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);
			else
			if(sMarca.contains("DATECS"))	
	    		exc = Printings.ReimprimeDARUMANFCe(sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx);
			else
			if(sMarca.contains("MODO TEXTO")) 
				exc = Printings.ReimprimeGENERICNFCe(xmlFile,  sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);
			else
			if(sMarca.equals("URANO"))
				exc = Printings.ReimprimeGENERICNFCe(xmlFile,  sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true); 
			else
			if(sMarca.equals("CIS"))
				exc = Printings.ReimprimeGENERICNFCe(xmlFile,  sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);
			else
			if(sMarca.contains("BIXOLON")) 
			    exc = Printings.ReimprimeGENERICNFCe(xmlFile,  sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);
			else
			if(sMarca.contains("RIPAC BUILT-IN")) 
				exc = Printings.ReimprimeGENERICNFCe(xmlFile,  sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);
			else							
			if(sMarca.contains("EPSON")) 
				exc = Printings.ReimprimeGENERICNFCe(xmlFile,  sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);				
			else							
			if(sMarca.contains("PRINOLIA")) 
				exc = Printings.ReimprimeGENERICNFCe(xmlFile,  sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);				
			else
			if(sMarca.equals("MODO GRAFICO"))	
				exc = Printings.ReimprimeImageNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, paperSize, true);
			else
				if(sMarca.contains("SUNMI"))
					exc = Printings.ReimprimeSumMiMiniNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, paperSize, true);
				else
			if(sMarca.toUpperCase().contains("ALVONIA"))	
				exc = Printings.ReimprimeGPOSNFCe(xmlFile,  sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);				
			else
			if(sMarca.toUpperCase().contains("INGENICO"))
				exc = Printings.ReimprimeA8NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);
			else
			if(sMarca.toUpperCase().contains("NEWLAND"))	
				exc = Printings.ReimprimeNewlandNFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);
			else	
			if(sMarca.toUpperCase().contains("SK210"))
				exc = Printings.ReimprimeSk210NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);			
			else	
			if(sMarca.toUpperCase().contains("K2 BUILT-IN"))
				exc = Printings.ReimprimeSunMiK2NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, paperSize, true);
			else	
				if(sMarca.toUpperCase().contains("GPOS720"))
					exc = Printings.ReimprimeGpos720NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);			
				else
					if(sMarca.toUpperCase().contains("TSG810"))
						exc = Printings.ReimprimeGpos720NFCe(xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCortar, ctx, true);

		} catch (Exception e) { 
			exc = e;
		}
    	
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    	super.onPostExecute(result);
        customPd.dismiss();
        // A null exc gives the success alert. Otherwise exc.toString() is shown with connection
        // and paper hints. Both branches, and the lines after them, mark the sale for sync for
        // company id 462.
        if(exc == null)
        {	
        	Messages.MessageAlert(ActivityVendUltVendas.this, "Reimpressão de Notas Fiscais", "Nota Fiscal reimpressa com sucesso ", 1);
        	if(DBAdapter.CONFIGS.get_cfg_empresa_id() == 462)			
     		  dbHelper.SetVendaSinc(iVenda_id, 0,0,"");							
        }
        else
        {
        	Messages.MessageAlert(ActivityVendUltVendas.this, "Reimpressão de Notas Fiscais", "Erro ao reimprimir/validar notas fiscais  " + "\n" + 
    				  "Mensagem de erro: " + exc.toString() + "\n" + 
        			  " 1. Verifique se há conexão com Internet" + '\n' + " 2. Verifique se a impressora está ligado e com papel");
        	if(DBAdapter.CONFIGS.get_cfg_empresa_id() == 462)			
        	  dbHelper.SetVendaSinc(iVenda_id, 0,0,"");							
        }
        
        if(DBAdapter.CONFIGS.get_cfg_empresa_id() == 462)			
      	  dbHelper.SetVendaSinc(iVenda_id, 0,0,"");							
    }

}


// Reprints a SAT CFe from its XML file on a background thread, choosing the Printings call by
// brand. Errors go into two fields, one for a pair of exact-match brands and one for the rest, and
// onPostExecute shows them for the brands it lists.
class  PrintSatTask extends AsyncTask<Object, Void, Void> {
    String sMarca = "";
    String sIp = "";
    String sPort = "";
    Boolean bGaveta;
    Boolean bCortar;
    Exception excGeneric;
    Exception excPrnUranoCis;
    Context ctx;
    String sMarcaPrn = "";
    Printings.RollSize paperSize = Printings.RollSize.Size72MM;
    CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendUltVendas.this);

    @Override
	protected void onPreExecute() {
	super.onPreExecute();
	customPd.setTitle(" Reimpressão de comprovantes ");
	customPd.setMessage(" Aguarde a reimpressão de comprovantes das últimas vendas ");
	customPd.show();
	}
    
    
    @Override
    protected Void doInBackground(Object... params) {
    	
    	// Parameter order: address, port, brand, XML name, drawer, cut, context, paper-size text
    	// and eco flag.
    	sIp = (String) params[0];
    	sPort = (String) params[1];
    	sMarca = (String) params[2];
    	String sXmlFile = (String) params[3];
    	bGaveta = (Boolean) params[4];
    	bCortar = (Boolean) params[5];
    	ctx = (Context) params[6];
    	String sPaperSize = "72";
    	try {
			sPaperSize = (String) params[7];
		} catch (Exception e) { }
    	
    	// The paper size arrives as text. Only "48" selects the 48 mm roll. A missing parameter
    	// keeps "72", and a null element also selects 72 mm.
    	if ("48".equals(sPaperSize))
    		paperSize = Printings.RollSize.Size48MM;
    	else
    		paperSize = Printings.RollSize.Size72MM;

    	// No separator is placed between "CFe" and the name, so the name continues the file name:
    	// a name "123" gives <external storage>/CFe123.xml.
    	File xmlFile = new File(Environment.getExternalStorageDirectory() + File.separator + "CFe" + sXmlFile + ".xml");
        boolean bModoEco = (Boolean) params[8];
    	
        sMarcaPrn = sMarca;
        // Some brands are matched exactly and others by substring, and the first match wins.
        // Brands with no branch make no call and leave both error fields null.
        try {
			
        	Printings.nfce_temp = dbHelper.getNFCe(ActivityVendUltVendas.this.iVenda_id);
	    	
        	if (sMarcaPrn.contains("TELLEVIA"))
				excGeneric = Printings.PrintSatTellevia(xmlFile, sMarcaPrn, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);
			else		
			if(sMarcaPrn.equals("PRINOLIA"))
				excGeneric = Printings.PrintSatPrinolia(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);
			else		
			if(sMarcaPrn.equals("DATECS"))
				Toast.makeText(ctx, "Não implementada para esta impressora", Toast.LENGTH_LONG).show();
			else		
			if(sMarcaPrn.contains("PORTABLE"))
				Toast.makeText(ctx, "Não implementada para esta impressora", Toast.LENGTH_LONG).show();	
			else		
			if(sMarcaPrn.equals("URANO"))
				excPrnUranoCis = Printings.PrintSatUranoCis(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);
			else		
			if(sMarcaPrn.equals("CIS"))
				excPrnUranoCis = Printings.PrintSatUranoCis(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);
			else		
			if(sMarcaPrn.equals("MODO TEXTO"))
				excGeneric = Printings.PrintSatGeneric(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);
			else		
			if(sMarcaPrn.equals("BIXOLON"))
				excGeneric = Printings.PrintSatGeneric(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);
			else		
			if(sMarcaPrn.equals("RIPAC BUILT-IN"))
				excGeneric = Printings.PrintSatGeneric(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);
			else	
			if(sMarcaPrn.contains("ALVONIA"))
				excGeneric = Printings.PrintSatGPOS(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);
			else
			if(sMarcaPrn.contains("INGENICO"))
				excGeneric = Printings.PrintSatA8(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);
			else
			if(sMarcaPrn.contains("NEWLAND"))
				excGeneric = Printings.PrintSatNewland(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);
			else	
			if(sMarcaPrn.contains("SK210"))
				excGeneric = Printings.PrintSatSk210(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);
			else	
			if(sMarcaPrn.contains("GPOS720"))
				excGeneric = Printings.PrintSatGpos720(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);	
			else	
			if(sMarcaPrn.contains("TSG810"))
				excGeneric = Printings.PrintSatGpos720(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, bModoEco);	
			else	
			if(sMarcaPrn.contains("MODO GRAFICO"))
				excGeneric = Printings.PrintSatImage(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, paperSize, bModoEco);	
			else	 
			if(sMarcaPrn.contains("SUNMI")) {
				excGeneric = Printings.PrintSatSunMiMini(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, paperSize, bModoEco);	 			
			}  else	 
			if(sMarcaPrn.contains("K2 BUILT-IN")) {
				excGeneric = Printings.PrintSatSunMiK2(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, paperSize, bModoEco);
			}
			else	 
			if(sMarcaPrn.contains("ALTANIA")) {
				excGeneric = Printings.PrintSatAltaniaM8(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, paperSize, bModoEco);
			}
			else	 
			if(sMarcaPrn.contains("POSITIVO")) {
				excGeneric = Printings.PrintSatAltaniaM8(xmlFile, sIp, sPort, bGaveta, bCortar, ctx, paperSize, bModoEco);
			}
			
		} catch (Exception e1) {
			excGeneric = e1;
		}
    	
    	 return null;
    }

       @Override
        protected void onPostExecute(Void result) {
           super.onPostExecute(result);
           customPd.dismiss();
           
           // Only brands named in this chain get an alert, and each reads the error field that its
           // doInBackground branch fills. Any other brand finishes without a message.
           if(sMarcaPrn.equals("TELLEVIA") || sMarcaPrn.equals("EPSON") || sMarcaPrn.equals("DATECS"))
           { 
           	if(excGeneric != null){
           		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
           	}
           }
           else
           if(sMarcaPrn.equals("URANO"))
           { 
           	if(excPrnUranoCis != null){
           		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
           		}
           }
           else
           if(sMarcaPrn.equals("CIS"))
           { 
           	if(excPrnUranoCis != null){
           		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
           		}
           }
           else
           if(sMarcaPrn.equals("MODO TEXTO"))
           { 
           	if(excGeneric != null){
           		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            	}
           }
           else
           if(sMarcaPrn.equals("BIXOLON"))
           { 
           	if(excGeneric != null){
           		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            	}
           }
           else
           if(sMarcaPrn.equals("RIPAC BUILT-IN"))
           { 
           	if(excGeneric != null){
           		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            	}
           }
           else
        	   if(sMarcaPrn.contains("BELVINO"))
        	   {
        		  if(excGeneric != null){
        			  Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
        		  	}
        	   }
        	   else
            if(sMarcaPrn.contains("ALVONIA"))
            {
             	if(excGeneric != null){
                	Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
              	}
            } 
            else
            if(sMarcaPrn.contains("MODO GRAFICO"))
            {
              	if(excGeneric != null){
                	Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
              	}	
            }
            else 
                if (sMarcaPrn.contains("SUNMI"))
                {
                 	if(excGeneric != null){
                    	Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                  	}
                } 
             else 
                if (sMarcaPrn.contains("ALTANIA"))
                {
                	if(excGeneric != null){
                   	Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                 	}
                } 
            
           // Company id 462 has the sale marked for sync after every SAT reprint, whether or not
           // it succeeded.
           if(DBAdapter.CONFIGS.get_cfg_empresa_id() == 462)			
         	  dbHelper.SetVendaSinc(iVenda_id, 0,0,"");							

        }

}

// Prints free text with a header and footer, used for non-fiscal reprints, on a background thread.
// The Printings call is chosen by brand, and its result goes into one of three error fields by
// printer family. There is no catch here, so an exception from a print call reaches the AsyncTask
// framework instead of these fields.
class  PrintTask extends AsyncTask<Object, Void, Void> {
    String sCabecalho = "";
    String sTexto = "";
    String sRodape = "";
    String sMarca = "";
    String sIp = "";
    String sPort = "";
    Boolean bGaveta;
    Boolean bCortar;
    Exception excGeneric;
    Exception excTellevia;
    Exception excPrnUranoCis;
    
    Context ctx;
    String sMarcaPrn = "";
    Printings.RollSize paperSize = Printings.RollSize.Size72MM;
    
    
    CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendUltVendas.this);

    @Override
	protected void onPreExecute() {
	super.onPreExecute();
	customPd.setTitle(" Reimpressão de comprovantes ");
	customPd.setMessage(" Aguarde a reimpressão de comprovantes das últimas vendas ");
	customPd.show();
	}
    
    
    @Override
    protected Void doInBackground(Object... params) {
    	
    	// Parameter order: address, port, brand, header, text, footer, drawer, cut, context,
    	// paper-size text and eco flag, matching the two calls in Show_Reimprime.
    	sIp = (String) params[0];
    	sPort = (String) params[1];
    	sMarca = (String) params[2];
    	sCabecalho = (String) params[3];
        sTexto = (String) params[4];
    	sRodape = (String) params[5];
    	bGaveta = (Boolean) params[6];
    	bCortar = (Boolean) params[7];
    	ctx = (Context) params[8];
    	
    	String sPaperSize = "72";
    	try {
			sPaperSize = (String) params[9];
		} catch (Exception e) { }
    	
    	// Only the text "48" gives 48 mm; a null or any other value gives 72 mm.
    	if ("48".equals(sPaperSize))
    		paperSize = Printings.RollSize.Size48MM;
    	else
    		paperSize = Printings.RollSize.Size72MM;

        // Unboxing parameter 10 throws if it is null, so callers must always pass eleven values.
        boolean bModoEco = (Boolean) params[10];
    	
    	sMarcaPrn = sMarca;
    	
		// The first match wins. Some families are matched exactly and others by substring, and
		// some calls skip the port or the brand, depending on the Printings signature.
		if(sMarcaPrn.contains("TELLEVIA"))
			excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco);
		else		
		if(sMarcaPrn.equals("PRINOLIA"))
			excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco);
		else		
		if(sMarcaPrn.equals("DATECS"))
			excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco);
		else		
		if(sMarcaPrn.contains("PORTABLE"))
			excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco);	
		else		
		if(sMarcaPrn.equals("URANO"))
			excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco);
		else		
		if(sMarcaPrn.equals("CIS"))
			excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco);
		else		
		if(sMarcaPrn.equals("MODO TEXTO"))
			excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco);
		else		
		if(sMarcaPrn.equals("BIXOLON"))
			excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco);
		else		
		if(sMarcaPrn.equals("RIPAC BUILT-IN"))
			excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco);
		else	
		if(sMarcaPrn.contains("ALVONIA"))
			excGeneric = Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco); 
        else
 		if(sMarcaPrn.contains("INGENICO"))
 			excGeneric = Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco); 
 		else
		if(sMarcaPrn.contains("NEWLAND"))
			excGeneric = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco); 
		else
		if(sMarcaPrn.contains("SK210"))
			excGeneric = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco); 	
		else
		if(sMarcaPrn.contains("GPOS720"))
			excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco); 						
		else
		if(sMarcaPrn.contains("TSG810"))
			excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, bModoEco); 						
		else
		if(sMarcaPrn.contains("MODO GRAFICO"))
			excGeneric = Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, paperSize, bModoEco);
		else	
        if(sMarcaPrn.contains("SUNMI"))
            	excGeneric = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, paperSize, bModoEco);
            else	
            if(sMarcaPrn.contains("K2 BUILT-IN"))
                    excGeneric = Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, paperSize, bModoEco);
                else	
                if(sMarcaPrn.contains("ALTANIA"))
                        excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, paperSize, bModoEco);
                else
                if(sMarcaPrn.contains("POSITIVO"))
                        excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, paperSize, bModoEco);
                else	
                if(sMarcaPrn.contains("GTOUCH"))
                	excGeneric = Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, paperSize, bModoEco);
    	
    	 return null;
    }

       @Override
        protected void onPostExecute(Void result) {
           super.onPostExecute(result);
           customPd.dismiss();
           // Only some brands have their error shown. PRINOLIA, for example, fills excTellevia but
           // no branch reports it.
           if(sMarcaPrn.equals("TELLEVIA"))
           { 
           	if(excTellevia != null)
           	    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excTellevia.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
           }
           else
           if(sMarcaPrn.equals("DATECS"))
           { 
        	if(excTellevia != null)
        		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excTellevia.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
           }
           else
           if(sMarcaPrn.equals("URANO"))
           { 
           	if(excPrnUranoCis != null)
           		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
           }
           else
           if(sMarcaPrn.equals("CIS"))
           { 
           	if(excPrnUranoCis != null)
           		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
           }
           else
           if(sMarcaPrn.equals("MODO TEXTO"))
           { 
           	if(excGeneric != null)
           		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            
           }
           else
           if(sMarcaPrn.equals("BIXOLON"))
           { 
           	if(excGeneric != null)
           		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            	
           }
           else
           if(sMarcaPrn.equals("RIPAC BUILT-IN"))
           { 
            	if(excGeneric != null)
            		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
             	
            }
           else
               if(sMarcaPrn.contains("BELVINO"))
               {
            	   if(excGeneric != null)
            		   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
               }
               else
           if(sMarcaPrn.contains("ALVONIA"))
           {
            	if(excGeneric != null)
               		Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            }
           else
               if(sMarcaPrn.contains("MODO GRAFICO"))
               {
            	    if(excGeneric != null)
               	       Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }    	
        else 
            if (sMarcaPrn.contains("SUNMI"))
            {
                if(excGeneric != null)
                   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
            } 
                else 
                    if (sMarcaPrn.contains("ALTANIA"))
                    {
                        if(excGeneric != null)
                           Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                    } 

        }

}



// Issues and prints the sale's NFCe from its header on a worker thread, then stores the outcome in
// venda_aux and marks the sale for sync. The progress dialog ties the two threads together: the
// worker dismisses it when done, and its dismiss listener, on the UI thread, shows the last error
// toast and reloads the list. Brands are compared in upper case here.
public void PrintNFCEThread(
		  final String sIp,
		  final String sPort,
		  final String sMarca,
		  final String sCabecalho,
		  final String sTexto,
		  final String sRodape,
		  final boolean bGaveta,
		  final boolean bCortar,
		  final Context ctx,
		  final NFCeHeader nfce,
		  final Configuracao configs,
		  final Printings.RollSize paperSize,
		  final boolean bModoEco)
 {
			final CustomProgressDialog ringProgressDialog = new CustomProgressDialog(ctx);
			ringProgressDialog.setTitle("Emissão de documentos ");
			ringProgressDialog.setMessage("Aguarde corrigindo a impressão dos documentos fiscais...");
		    ringProgressDialog.show();
		    
			// Dialog.dismiss can be called from the worker thread, and this listener still runs on
			// the UI thread, so it can update views.
			ringProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) 
			{
			try
			{
			Utils.customToastAlert(Utils.sLastErrorNotification, ActivityVendUltVendas.this, ActivityVendUltVendas.typefaceCondensed);	
				
			 	// With no saved start date, the list shows today's sales. Otherwise the saved
			 	// range is shown in the title and reloaded.
			 	if(sStartFiscalDate.equals("") || sStartFiscalDate.equals(""))
			 	{
					DisplayListViewUltVendas(dateFormat.format(new Date()), dateFormat.format(new Date()));		 		
			 	}
			 	else 
			 	{
					textviewtitulo.setText("(Intervalo)\n" + sStartFiscalDate + " - " + sEndFiscalDate);		
					DisplayListViewUltVendas(sStartFiscalDate, sEndFiscalDate);	
			 	}

			} catch (Exception e) { }
			}
			});
		    
				Thread thread = new Thread(new Runnable(){
					@Override
					public void run()
					{
			
			// Print errors are only logged. The status stored afterwards comes from the values
			// that Printings left in its shared pairs.
			try {
				if(sMarca.toUpperCase().contains("TELLEVIA"))
					Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, true);
				else
				if(sMarca.toUpperCase().contains("DATECS"))
					Printings.OpenPrnDARUMANFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize);
				else
				if(sMarca.toUpperCase().contains("MODO TEXTO"))
					Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
				else
				if(sMarca.toUpperCase().contains("BIXOLON"))
					Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
				else
				if(sMarca.toUpperCase().contains("RIPAC BUILT-IN"))
					Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                else
                if(sMarca.toUpperCase().contains("EPSON"))
					Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                else				
                if(sMarca.toUpperCase().contains("PRINOLIA"))
					Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
				else
				if(sMarca.toUpperCase().contains("ALVONIA"))
					Printings.OpenPrnGPOSNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
				else
                if(sMarca.toUpperCase().contains("INGENICO"))
                    Printings.OpenPrnA8NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                else				
                if(sMarca.toUpperCase().contains("NEWLAND"))
                    Printings.OpenPrnNewlandNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                else
                    if(sMarca.toUpperCase().contains("SK210"))
                        Printings.OpenPrnSk210NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else
                        if(sMarca.toUpperCase().contains("GPOS720"))
                            Printings.OpenPrnGpos720NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else
                            if(sMarca.toUpperCase().contains("TSG810"))
                                Printings.OpenPrnGpos720NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else
                                if(sMarca.toUpperCase().contains("MODO GRAFICO"))
                                    Printings.OpenPrnImageNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize, bModoEco);
                    else
                                    if(sMarca.toUpperCase().contains("SUNMI"))
                                        Printings.OpenPrnSunMiminiNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize, bModoEco);
                        else
                            if(sMarca.toUpperCase().contains("K2 BUILT-IN"))
                                Printings.OpenPrnSunMiK2NFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize, bModoEco);
                    else
					if(sMarca.toUpperCase().equals("URANO"))
						Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
					else
					if(sMarca.toUpperCase().equals("CIS"))
						Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else
                    if(sMarca.toUpperCase().contains("GTOUCH"))
                        Printings.OpenPrnGTouchNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);

				} catch (Exception exc) 
			 	{ 
					  Utils.createLogFile("OpenPrn_NFCe: " + exc.toString()); 	
				}
			
			  try {
                    /* |*| Atualiza informações da Venda_Aux */
			    	if(Integer.parseInt(Printings.pNuExtratoNFCE.second) <= 0)
			    	{
			    		dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "", Printings.pLogEventoNFCE.second, Printings.pLogEventoNFCE.first, "NFCe", 0, Printings.pNuDocChave.second, nfce, 0, false);
		            }
			    	else
			    	{
	 				  boolean bDocResult = Printings.pLogEventoNFCE.second.toLowerCase().contains("rejei") ? false : true; 	
					  dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "", Printings.pLogEventoNFCE.second, Printings.pNuExtratoNFCE.first, "NFCe", bDocResult ? 1 : 0, Printings.pNuDocChave.second, nfce, 0, false);  
					  // For a key longer than 40 characters, its first 34 characters are recorded
					  // as a send-file name; a failure there is ignored.
					  if(Printings.pNuDocChave.second.length() > 40)
                          try {
                              Utils.writeSendFileName(FileTipo.NFCE, Printings.pNuDocChave.second.substring(0, 34));
                          } catch (Exception e) { }
					}
			  } catch (Exception e) { Utils.createLogFile("OpenPrn_NFCe: Erro ao obter info adicionais da NFCe " +  e.getMessage()); }
			  // Runs even when parsing the number failed, so the sale is marked for sync in every
			  // case before the dialog is dismissed.
			  dbHelper.SetVendaSinc(iVenda_id, 0,0,"");
			
			  ringProgressDialog.dismiss();
			}
			
			});
			
			thread.start();
			}

	  // Queries the note's status online by its key, then updates venda_aux and reprints.
	  // Parameter order: note number, series and key. A failed query shows an alert and does not
	  // reprint.
	  class checarNFCeStatusTask extends AsyncTask<Object, Void, Void> {
	    	
	    	
	        String retInfo = "", sDocSitDescricao = "", sDocSitCodigo = "", sDocXMLLink = "", sDocNumero = "", sDocSerie = "";
	        Exception exc = null;  
	        Context ctx = ActivityVendUltVendas.this;
	        CustomProgressDialog customPd = new CustomProgressDialog(ctx);

	        String sNumeroNF = "";
	        String sSerieNF = "" ;
	        String sValorChave = "";
	        
	        @Override
			protected void onPreExecute() {
			super.onPreExecute();
			customPd.setTitle(" Verificando status da Nota ");
			customPd.setMessage(" Aguarde verificando status da Nota ... ");
			customPd.show();
			}
	      
	    @Override
	    protected Void doInBackground(Object... params) 
	    {		

	    	sNumeroNF = (String) params[0];
	    	sSerieNF = (String) params[1];
	    	sValorChave = (String) params[2];
	    	
	    	try {
	    	// The status text is an XML-like string; onPostExecute picks its fields out by tag.
	    	retInfo	= Printings.retornaStatusNFCe( sValorChave, ctx);    
			} catch (Exception e) {
				exc = e;
			}	            	    	
	    	
	    	return null;
	    }
	    
	    @Override
	     protected void onPostExecute(Void result) {
	        super.onPostExecute(result);
	        customPd.dismiss();
	        
	        if(exc == null)
	        {
	        	if (retInfo.length() > 0)
	        	{
	        	 // Each field is read only when its tag name appears, and the text between the
	        	 // opening and closing tags is taken: "<DocNumero>15</DocNumero>" gives "15". A
	        	 // closing tag that is missing makes substring throw on the UI thread.
	        	 if(retInfo.contains("DocSitDescricao"))
	        	 {	
	        	  sDocSitDescricao = retInfo.substring(retInfo.indexOf("<DocSitDescricao>") + "<DocSitDescricao>".length(), retInfo.indexOf("</DocSitDescricao>"));
	        	  sDocSitDescricao = Utils.removeAccents(sDocSitDescricao);
	        	 }
	        	 if(retInfo.contains("DocSitCodigo"))
	        	 {	
	        	  sDocSitCodigo = retInfo.substring(retInfo.indexOf("<DocSitCodigo>") + "<DocSitCodigo>".length(), retInfo.indexOf("</DocSitCodigo>"));	
	        	 }
	        	 if(retInfo.contains("DocXMLLink"))
	        	 { 	
	        	  sDocXMLLink = retInfo.substring(retInfo.indexOf("<DocXMLLink>") + "<DocXMLLink>".length(), retInfo.indexOf("</DocXMLLink>"));	
	        	 }	 
	        	 
	        	 if(retInfo.contains("DocNumero"))
	        	 { 	
	        	  sDocNumero = retInfo.substring(retInfo.indexOf("<DocNumero>") + "<DocNumero>".length(), retInfo.indexOf("</DocNumero>"));	
	        	 }
	        	
	        	 if(retInfo.contains("DocSerie"))
	        	 { 	
	        	  sDocSerie = retInfo.substring(retInfo.indexOf("<DocSerie>") + "<DocSerie>".length(), retInfo.indexOf("</DocSerie>"));	
	        	 }	 
	        		 
	 	    	// Loaded before the key check, and passed to gravaVenda_Aux together with the
	 	    	// parsed status.
	 	    	NFCeHeader nfce = dbHelper.getNFCe(iVenda_id);
				if(sValorChave.length() > 0)
				{
					int iDocSitCodigo = 0;
					
					try {
						// The "0" prefix turns an empty code into 0, and "100" becomes "0100",
						// which is 100. Non-numeric text leaves 0.
						iDocSitCodigo = Integer.parseInt("0" + sDocSitCodigo);
					} catch (Exception e) { }						
					
					// Codes 100 to 104 are stored as success (1); any other code, including an
					// empty one, is stored as 0.
					boolean bDocResult = (sDocSitCodigo.equals("100") ||  sDocSitCodigo.equals("101") || sDocSitCodigo.equals("102") || sDocSitCodigo.equals("103") || sDocSitCodigo.equals("104")) ? true :  false;
			    	dbHelper.gravaVenda_Aux("", sDocXMLLink, "", "", "", "", "", "", sDocSitDescricao, iVenda_id, "NFCe", bDocResult ? 1 : 0, sValorChave, nfce, iDocSitCodigo, false);  
				}
	        	}
	        	// The reprint runs after every successful query, even when the answer was empty
	        	// and nothing was stored.
	        	Show_ReimprimeNFCE(sNumeroNF, sSerieNF);
	        }
	        else
	        {
	          Messages.MessageAlert(ctx, "Falha ao acessar status da NFCe", "Não conseguimos obter as informações da Nota. Verifique se possue acesso à Internet. " + "\n" + "Detalhes do erro:" + exc.getMessage()); 
	        }
	     } 
	   }  
	  
		  // Reprints event tickets from the buffered JSON on a worker thread, one print per
		  // ticket. Only tickets are printed; the header and the cut/drawer flags are passed on as
		  // given. The worker dismisses the progress dialog when it finishes or fails.
		  public void RePrintIngressoThread(
			  final String sIp,
			  final String sPort,
			  final String sMarca,
			  final String sCabecalho,
			  final String sTexto,
			  final String sRodape,
			  final boolean bGaveta,
			  final boolean bCortar,
			  final Context ctx,
              final Printings.RollSize paperSize,
              final boolean bModoEco)
               {
					final CustomProgressDialog ringProgressDialog = new CustomProgressDialog(ctx);
				    ringProgressDialog.setTitle("Impressão de comprovantes");
				    ringProgressDialog.setMessage("Aguarde a impressão dos comprovantes ");
				    ringProgressDialog.show();
						 	
				Thread thread = new Thread(new Runnable(){
				@Override
				public void run()
				{
				Exception excPrn = null;
				// Prepares a Looper on this thread so that print code needing a handler or a toast
				// can run here.
				Looper.prepare();
				try {
					
					if(DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals("Homologação"))
					{   
					}
					
					String sJsonObject = sTexto;
					GsonBuilder gsonBuilder = new GsonBuilder();
					Gson gson = gsonBuilder.create();					
					// The joined file text must be valid JSON for IngressoJ; a parse error, or a
					// missing tickets array, is caught below, logged, and the dialog dismissed.
					IngressoJ ingressoj = gson.fromJson(sJsonObject, IngressoJ.class);
					  
					IngressoJ.Ticket[] tickets = ingressoj.getTickets();
					  
					if(Printings.CFG_IMPRIME_DOC)
					{ 	
						// Each ticket goes out in its own call, with a 2 second pause between
						// calls. Only the last call's error is kept and logged. A brand matching
						// no branch prints nothing but still dismisses the dialog.
						if(sMarca.contains("ALVONIA"))
						{
						  for (int i=0; i<tickets.length;i++)
						   {
							  excPrn = Printings.OpenPrnIngressoGPOS(sIp, sPort, sMarca, tickets[i], sRodape, bGaveta, bCortar, ctx, paperSize, bModoEco);				   
							  Thread.sleep(2000);
						   }
						}
						else
                            if(sMarca.contains("INGENICO"))
                            {
                              for (int i=0; i<tickets.length;i++)
                               {
                              	excPrn = Printings.OpenPrnIngressoA8(sIp, sPort, sMarca, tickets[i], sRodape, bGaveta, bCortar, ctx, paperSize, bModoEco);				   
                                 Thread.sleep(2000);
                               }
                            }
                            else
                                if(sMarca.contains("TSG810"))
                                {
                                    for (int i=0; i<tickets.length;i++)
                                    {
                                    	excPrn = Printings.OpenPrnIngressoA8(sIp, sPort, sMarca, tickets[i], sRodape, bGaveta, bCortar, ctx, paperSize, bModoEco);
                                        Thread.sleep(2000);
                                    }
                                }
                                else
                                    if(sMarca.contains("MODO GRAFICO"))
                                    {
                                    	for (int i=0; i<tickets.length;i++)
                                        {
                                    		excPrn = Printings.OpenPrnIngressoImage(sIp, sPort, sMarca, tickets[i], sRodape, bGaveta, bCortar, ctx, paperSize, bModoEco);
                                            Thread.sleep(2000);
                                        }
                                    }
					}
					ringProgressDialog.dismiss();
					
                    if(excPrn != null) Utils.createLogFile("Print Error INT" +  sMarca + ":" + excPrn.toString());
					
					} catch (Exception exc) { Utils.createLogFile("Print Error INT : " + exc.toString()); ringProgressDialog.dismiss();}
				}
				});
					
				thread.start();
				
				// Outside the counter module, the screen waits for printing to end behind the
				// dialog, which cannot be cancelled and which the thread dismisses. The exception is
				// an EPSON USB printer, where the dialog is dismissed at once and the thread keeps
				// running.
				if(ActivityMain.moduloativo != Modulos.Balcao)
				 {

					try {
						if(sMarca.equals("EPSON") && sIp.toUpperCase().contains("USB"))
						{    
							ringProgressDialog.dismiss();
						}
						else
						{
						 ringProgressDialog.setCancelable(false);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				 }
			}

    // Issues and prints the sale's SAT CFe from its header on a worker thread, then records the
    // extract number and the outcome and marks the sale for sync. As in the NFCe thread, the
    // worker dismisses the dialog and its listener shows the last error and reloads the list on
    // the UI thread.
    public void PrintSATThread(
            final String sIp,
            final String sPort,
            final String sMarca,
            final String sCabecalho,
            final String sTexto,
            final String sRodape,
            final boolean bGaveta,
            final boolean bCortar,
            final Context ctx,
            final NFCeHeader nfce,
            final Configuracao configs,
            final Printings.RollSize paperSize,
            final boolean bModoEco)
    {
        final CustomProgressDialog ringProgressDialog = new CustomProgressDialog(ctx);
        ringProgressDialog.setTitle("Impressão de documentos");
        ringProgressDialog.setMessage("Aguarde a impressão dos documentos fiscais");

        ringProgressDialog.show();

        // Only the delivery module lets the operator cancel this dialog.
        if(ActivityMain.moduloativo == Modulos.Delivery)
        {
            ringProgressDialog.setCancelable(true);
        }

        ringProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                try
                {
                    Utils.customToastAlert(Utils.sLastErrorNotification, ActivityVendUltVendas.this, ActivityVendUltVendas.typefaceCondensed);

                    if(sStartFiscalDate.equals("") || sStartFiscalDate.equals(""))
                    {
                        DisplayListViewUltVendas(dateFormat.format(new Date()), dateFormat.format(new Date()));
                    }
                    else
                    {
                        textviewtitulo.setText("(Intervalo)\n" + sStartFiscalDate + " - " + sEndFiscalDate);
                        DisplayListViewUltVendas(sStartFiscalDate, sEndFiscalDate);
                    }

                } catch (Exception e) { }
            }
        });

        Thread thread = new Thread(new Runnable(){
            @Override
            public void run()
            {

                try
                {
                    // Brands are compared in upper case; some are matched exactly and the rest by
                    // substring, and the first match wins.
                    if (sMarca.toUpperCase().contains("TELLEVIA"))
                        Printings.OpenPrnDARUMASAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx);
                    else if (sMarca.toUpperCase().equals("URANO"))
                        Printings.OpenPrnGENERICSAT (sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if (sMarca.toUpperCase().equals("CIS"))
                        Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if(sMarca.toUpperCase().contains("PRINOLIA"))
                        Printings.OpenPrnBEMATECHSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if (sMarca.toUpperCase().equals("MODO TEXTO"))
                        Printings.OpenPrnGENERICSAT (sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if (sMarca.toUpperCase().equals("BIXOLON"))
                        Printings.OpenPrnGENERICSAT (sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if (sMarca.toUpperCase().equals("RIPAC BUILT-IN"))
                        Printings.OpenPrnGENERICSAT (sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if(sMarca.toUpperCase().contains("ALVONIA"))
                        Printings.OpenPrnGPOSSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if(sMarca.toUpperCase().contains("INGENICO"))
                        Printings.OpenPrnA8SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if(sMarca.toUpperCase().contains("NEWLAND"))
                        Printings.OpenPrnNewlandSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if(sMarca.toUpperCase().contains("SK210"))
                        Printings.OpenPrnSk210SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if(sMarca.toUpperCase().contains("GPOS720"))
                        Printings.OpenPrnGpos720SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if(sMarca.toUpperCase().contains("TSG810"))
                        Printings.OpenPrnGpos720SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
                    else if(sMarca.toUpperCase().contains("MODO GRAFICO"))
                        Printings.OpenPrnImageSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize, bModoEco);
                    else if(sMarca.toUpperCase().contains("SUNMI"))
                        Printings.OpenPrnSunMiMiniSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize, bModoEco);
                    else if(sMarca.toUpperCase().contains("K2 BUILT-IN"))
                        Printings.OpenPrnSunMiK2SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize, bModoEco);
                    else if(sMarca.toUpperCase().contains("ALTANIA"))
                        Printings.OpenPrnAltaniaM8SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize, bModoEco);
                    else if(sMarca.toUpperCase().contains("POSITIVO"))
                        Printings.OpenPrnAltaniaM8SAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, paperSize, bModoEco);
                    else if(sMarca.toUpperCase().contains("GTOUCH"))
                        Printings.OpenPrnGTouchSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);

                    try
                    {
                        // The adapter may have been closed while the thread ran, so a new one is
                        // opened before the ticket update.
                        if (!dbHelper.isOpen()) {
                            dbHelper = new DBAdapter(ActivityVendUltVendas.this);
                            dbHelper.open();
                        }

                        if (dbHelper == null) {
                            dbHelper = new DBAdapter(ActivityVendUltVendas.this);
                            dbHelper.open();
                        }

                        // Stores the extract number; a non-numeric number throws here and is only
                        // logged.
                        dbHelper.updateTicket(Printings.pNuExtratoCFE.first, Integer.parseInt(Printings.pNuExtratoCFE.second));
                    }
                    catch (Exception e)
                    {
                        Utils.createLogFile("No. EXTRATO SAT-CFe AUSENTE: " +  e.toString());
                    }

                }
                catch (Exception excGeneric) {
                    Utils.createLogFile("OpenPrn_SAT: " +  excGeneric.toString());
                }

                // The "0" prefix turns an empty extract into 0. A positive extract records the CFe
                // as issued. Otherwise only the log is stored, with no key. Either way the sale is
                // then marked for sync.
                if(Integer.parseInt("0" + Printings.pNuExtratoCFE.second) > 0)
                {
                    dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "", Printings.pLogEventoCFE.second, Printings.pNuExtratoCFE.first, "CFe", 1, Printings.pNuDocChave.second, nfce, 0, false);
                }
                else
                {
                    dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "", Printings.pLogEventoCFE.second, Printings.pLogEventoCFE.first, "CFe", 0, "", nfce, 0, false);
                }
                // Runs after every print attempt, whichever branch stored the outcome, and before
                // the dialog is dismissed.
                dbHelper.SetVendaSinc(iVenda_id, 0,0, "");

                ringProgressDialog.dismiss();
            }

        });

        thread.start();
    }


	  // Runs the database recovery of lost sales behind a dialog that cannot be cancelled, then
	  // lists today's sales. It does not change the saved range, which onCreate has already set to
	  // today.
	  class recoverAllUltimasVendas extends AsyncTask<Void, Void, Void> {
		    	
		      
	        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendUltVendas.this);
			
		    @Override
			protected void onPreExecute() {
			super.onPreExecute();
			customPd.setTitle(" Aguarde...");
			customPd.setMessage(" Atualizando lista Ultimas Vendas ");
			customPd.setCancelable(false);
			customPd.show();
			}

		    @Override
		    protected Void doInBackground(Void... params) 
		    {		
		    	
		    	try
		    	{
				// Failures are ignored, so the list is shown in either case.
				dbHelper.recoverLostUltimasVendas();
		    	} catch (Exception e) { }
		    	
		    	return null;
		    }
		        
		    @Override
		    protected void onPostExecute(Void result) {
		        super.onPostExecute(result);
		        
		        customPd.dismiss();
		        
		        DisplayListViewUltVendas(dateFormat.format(new Date()), dateFormat.format(new Date()));		        
		    } 
     }

    
	  // Sends the pending contingency notes through the printer's send routine (mode 1) and
	  // reports how many went out. The count taken before sending minus the count taken after it
	  // is the number sent.
	  class EnviarNFCeCTG extends AsyncTask<Void, Void, Void> {
		    Exception erro = null;
		    String sIp = "";
		    String sPort = "";
		    String sMarca = "";
		    
		    int iNumDocEnviar = 0;
		    int iNumDocEnviados = 0;
		    
			Context ctx = ActivityVendUltVendas.this;
	        CustomProgressDialog customPd = new CustomProgressDialog(ctx);
			
		    @Override
			protected void onPreExecute() {
				super.onPreExecute();
				customPd.setTitle(" Envio de NFCe em Contingência ");
				customPd.setMessage(" Aguarde o envio das notas em Contingência ");
				customPd.show();
		    }

		    @Override
		    protected Void doInBackground(Void... params) 
		    {		
		    	
		    	Cursor c = dbHelper.fetchImpressoraCaixa();
		    	if (c.moveToFirst()) 
		    	{
		
		    		sIp = c.getString(0);
		    		sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
		    		sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
		
		        }
		    	else
		    	  erro = new Exception("Impressora não configurada");
		    	
		    	if(erro == null)
		    	{
		    	try {
		    		
		        	iNumDocEnviar = Printings.ContarDARUMANFCeCTG(sIp, sPort, sMarca, null, ctx);			 
        			Printings.EnviarDARUMANFCeCTG(sIp, sPort, sMarca, null, ctx, 1);					  									  
        			// A note that fails to send stays in the second count, so for 5 pending and 2
        			// left the task reports 3 of 5 sent.
        			iNumDocEnviados = iNumDocEnviar - Printings.ContarDARUMANFCeCTG(sIp, sPort, sMarca, null, ctx);									
		    		
				} catch (Exception e) {
					erro = e;
				}
		    	}
		    	
		    	return null;
		    }
		    
		    @SuppressLint("DefaultLocale")
			@Override
		    protected void onPostExecute(Void result) {
		        super.onPostExecute(result);
		        customPd.dismiss();
		        
		        // An error has priority. Then no notes sent while some were pending, then a
		        // partial send, then all sent. With 0 pending, the equality branch reports success
		        // with "0 de 0".
		        if(erro != null)
		        {
		        	Messages.MessageAlert(ctx, "Envio de notas em contingência", erro.getMessage());
		        }
			    else
			    if(iNumDocEnviados == 0 && iNumDocEnviar > 0)
			    {
		    	  Messages.MessageAlert(ctx, "Envio de nota em contingência", "Erro ao enviar/validar notas fiscais em contingência " + "\n" + 
		    				  "Nenhum documento foi enviado " + '\n' + 
		    				  " 1. Verifique se há conexão com Internet" + '\n' + 
		    				  " 2. Notas que excederem o prazo de envio serão rejeitadas" + '\n' + 
		    				  " 3. Não há notas a serem enviadas", 3);			    	  
			    }
			    else
			    if(iNumDocEnviados > 0 && iNumDocEnviados < iNumDocEnviar)
			    {   
		    	   Messages.MessageAlert(ctx, "Envio de nota em contingência", "Erro ao enviar/validar notas fiscais em contingência " + "\n" + 
		    				  "Foram enviados  " + iNumDocEnviados + " de " + iNumDocEnviar + " notas " + '\n' + 
		    				  " 1. Verifique se há conexão com Internet" + '\n' + " 2. Notas que excederem o prazo de envio serão rejeitadas" + '\n' + " 3. Não há notas a serem enviadas", 3);			    	 
			    }
			    else
			    if(iNumDocEnviados == iNumDocEnviar) 
		    	{
			      Messages.MessageAlert(ctx, "Envio de nota em contingência", "Nota Fiscal (NFCe) enviada com sucesso " + "\n" + 
		    	  "Foram enviados  " + iNumDocEnviados + " de " + iNumDocEnviar + " notas ", 1);
			    }
				  
			    // The contingency count on screen is refreshed after every outcome.
			    new showNumDocCTGTask().execute();		        
		    }
		 }
	  
	  
	  
	  // Each .ctg file in Tab/NFCe is copied to the root of external storage, sent with mode 0,
	  // and then moved according to whether the web service returned 1. The counts before and
	  // after the loop give the number sent, and the alerts follow the same order as
	  // EnviarNFCeCTG.
	  class EnviarNFCeCTGTask extends AsyncTask<Void, Void, Void> {   // Sends contingency notes from the .ctg files
		    Exception erro = null;
		    String sIp = "";
		    String sPort = "";
		    String sMarca = "";
		    
		    int iNumDocEnviar = 0;
		    int iNumDocEnviados = 0;
		    
			Context ctx = ActivityVendUltVendas.this;
	        CustomProgressDialog customPd = new CustomProgressDialog(ctx);
			
		    @Override
			protected void onPreExecute() {
				super.onPreExecute();
				customPd.setTitle(" Envio de NFCe em Contingência ");
				customPd.setMessage(" Aguarde o envio das notas em Contingência ");
				customPd.show();
		    }

		    @Override
		    protected Void doInBackground(Void... params) 
		    {		
		    	Cursor c = dbHelper.fetchImpressoraCaixa();
		    	if (c.moveToFirst())
		    	{
		      		sIp = c.getString(0);
		    		sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
		    		sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
		        }
		    	else
		    	  erro = new Exception("Impressora não configurada");
		    	c.close();
		    	
		    	if(erro == null)
		    	{

		    	try {
		    		
		    		File directoryNfce = new File(Environment.getExternalStorageDirectory()  + File.separator + 
		    				File.separator + 
		    			    "Tab"  + File.separator + 
	                		"NFCe"  + File.separator );

		    		
	            	// The name is lower-cased, so ".CTG" also matches, and only regular files are
	            	// taken. If the directory does not exist, listFiles returns null and the loop
	            	// throws into the outer catch, which shows it as the error.
	            	File files[] = directoryNfce.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                    	String name = pathname.getName().toLowerCase();
                    	return name.toLowerCase().contains(".ctg") && pathname.isFile();
                    }});
                    
		   		    iNumDocEnviar = Printings.ContarDARUMANFCeCTG(ctx);	  
	            	for (File file : files)
	            	{
         
		            try {
		            	
		            	// The file is copied from Tab/NFCe to the root of external storage under
		            	// the same name, where the send routine reads it.
		            	File fRoot = new File(Environment.getExternalStorageDirectory()  + File.separator + file.getName());
		            	File fNFCe = new File(Environment.getExternalStorageDirectory()  + File.separator + 
			    			  			  	  File.separator + 
			    			      			  "Tab"  + File.separator + 
			    				      		  "NFCe"  + File.separator + 
			    				      		  file.getName());
		            	
		            	Utils.CopyDirectory(fNFCe, fRoot);

		            	Printings.EnviarDARUMANFCeCTG(sIp, sPort, sMarca, null, ctx, 0);
		            	// A file that throws is skipped silently, so one bad file does not stop
		            	// the rest being sent.
		            	Utils.MoveFilesCTGSuccess(Printings.retornoWSNFCe(ctx) == 1);
	            		
	            	} catch (Exception e) {
					}
	              
	             }    	

		    	// Notes still counted after the loop were not sent: 4 pending with 1 left gives 3
		    	// sent.
		    	iNumDocEnviados = iNumDocEnviar - Printings.ContarDARUMANFCeCTG(ctx);									
		    	} catch (Exception e) {
					erro = e;
				}
		    	}
		    	
		    	return null;
		    }
		    
		    @SuppressLint("DefaultLocale")
			@Override
		    protected void onPostExecute(Void result) {
		        super.onPostExecute(result);
		        customPd.dismiss();
		        
		        if(erro != null)
		        {
		        	Messages.MessageAlert(ctx, "Envio de notas em contingência", erro.getMessage());
		        }
			    else
			    if(iNumDocEnviados == 0 && iNumDocEnviar > 0)
			    {
		    	  Messages.MessageAlert(ctx, "Envio de nota em contingência", "Erro ao enviar/validar notas fiscais em contingência " + "\n" + 
		    				  "Nenhum documento foi enviado " + '\n' + 
		    				  " 1. Verifique se há conexão com Internet" + '\n' + 
		    				  " 2. Notas que excederem o prazo de envio serão rejeitadas" + '\n' + 
		    				  " 3. Não há notas a serem enviadas", 3);			    	  
			    }
			    else
			    if(iNumDocEnviados > 0 && iNumDocEnviados < iNumDocEnviar)
			    {   
		    	   Messages.MessageAlert(ctx, "Envio de nota em contingência", "Erro ao enviar/validar notas fiscais em contingência " + "\n" + 
		    				  "Foram enviados  " + iNumDocEnviados + " de " + iNumDocEnviar + " notas " + '\n' + 
		    				  " 1. Verifique se há conexão com Internet" + '\n' + " 2. Notas que excederem o prazo de envio serão rejeitadas" + '\n' + " 3. Não há notas a serem enviadas", 3);			    	 
			    }
			    else
			    if(iNumDocEnviados == iNumDocEnviar) 
		    	{
			      Messages.MessageAlert(ctx, "Envio de nota em contingência", "Nota Fiscal (NFCe) enviada com sucesso " + "\n" + 
		    	  "Foram enviados  " + iNumDocEnviados + " de " + iNumDocEnviar + " notas ", 1);
			    }
				  
			    new showNumDocCTGTask().execute();		        
		    }
		 }	  
	  
	  // Moves any contingency files first, then, if a cashier printer is configured, shows the
	  // remaining count on the send button.
	  class showNumDocCTGTask extends AsyncTask<Void, Void, Void> {   // Counts the documents in contingency
	
		boolean hasPrinterConfigured = false;
		Exception error = null;
		int iNumDoc = 0;
		
		String sIp = "";
		String sPort = "";
		String sMarca = "";
						
	    CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendUltVendas.this);
		
	    @Override	
		protected void onPreExecute() {
			super.onPreExecute();
			customPd.setTitle(" Verificando arquivos NFCe");
			customPd.setMessage(" Verificando arquivos de contingência... ");
			customPd.show();
	    }

	    @Override
	    protected Void doInBackground(Void... params) 
	    {
	    	
	    try
	    	{
	    	
	    	// Runs before the printer check, so the files are moved even when no cashier printer
	    	// exists.
	    	Utils.MoveFilesCTG();
	    	
		    Cursor c = dbHelper.fetchImpressoraCaixa();
		    if (c.moveToFirst()) 
		    {
		
			sIp = c.getString(0);
			sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
			sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
								    		
		    iNumDoc = Printings.ContarDARUMANFCeCTG(ActivityVendUltVendas.this);
			// Set only after the count succeeds. An exception before this line leaves it false, so
			// the user sees the printer-not-configured alert and not the error.
			hasPrinterConfigured = true;
					
		    }
	    	
		    c.close();
		} catch (Exception e) {
			error = e;
		}
		    
        return null;
	    }
	        
	    @Override
	    protected void onPostExecute(Void result) {
	        super.onPostExecute(result);
	        customPd.dismiss();
	        
	        if(hasPrinterConfigured)
	        {
	        	TextView tvcontagemctg = (TextView)findViewById(R.id.tvcontagemctg);
	        	// The label shows the number of notes waiting, for example "Enviar conting. (3)".
	        	tvcontagemctg.setText("Enviar conting. (" + iNumDoc + ")");
	        	
	        	if(error != null)
	        	{
	        		Messages.MessageAlert(ActivityVendUltVendas.this, "Notas em contingência", "Ocorreu um erro ao contar no. de notas. " + "\n" + "Mensagem : " + error.getMessage());
	        	}
	        }
	        else
	        {
	            Messages.MessageAlert(ActivityVendUltVendas.this, "Notas em contingência", " Impressora não configurada ou desativada ");
	        }
	    } 
     }
}
