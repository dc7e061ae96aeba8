/*
 * Lists the terminal's recent merchandise returns from the local database, uploads pending returns
 * to the server and reprints a chosen return's receipt. onCreate opens DBAdapter and fills the
 * list. A row click copies that row's receipt text, barcode reference, row id and print count into
 * instance fields, which Show_Reimprime and PrintTask then read. Show_Reimprime picks the cashier
 * printer, or else the conference printer, and hands the work to PrintTask, which stores the new
 * print count only when printing raised no error. Every onResume starts DevolucaoUploadTask, whose
 * completion rebuilds the list. It then auto-selects the last row and prints it if it was never
 * printed.
 */
package br.com.lorsavan.tabvarejo;

import static br.com.lorsavan.tabvarejo.dm.DBAdapter.CONFIGS;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservices.Cupom;
import br.com.lorsavan.tabvarejo.webservices.Itens;
import br.com.lorsavan.tabvarejo.webservices.WebService;
import br.com.lorsavan.tabvarejo.webservicesJson.DevolucaoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityVendDevolucao extends Activity  {

	/**
	 * Badge with the number of returns still waiting for upload; DisplayListViewUltDevolucoes sets
	 * its text and visibility.
	 */
	private TextView             textviewindicador;
	private SimpleCursorAdapter  dataAdapter;
	/**
	 * Static, so the list view and cursor are shared by every instance of this activity; the
	 * cursor is replaced both when the list is rebuilt and when a row is clicked.
	 */
	private static ListView     listView = null;
	/**
	 * After a row click this points at the adapter's cursor, moved to the clicked row.
	 */
	private static Cursor        cursor;
	private DBAdapter            dbHelper;
	Typeface                     typefaceCondensed;
	Typeface                     typefaceCondensedBold;
	Typeface                     typefaceBarCode128;
	
	/**
	 * State of the selected row, written by the item click listener and read by Show_Reimprime and
	 * PrintTask; Show_Reimprime treats an empty sCodigoBarrasRef as no selection.
	 */
	private String   sDevolucaoDetalhe = "";
	private String   sCodigoBarrasRef  = ""; 
	/**
	 * iUltdevId is the "_id" row key used to save the print count. iUltDevImpressoes is that
	 * count: zero makes onResume print automatically, and above zero adds the reprint banner to
	 * the header.
	 */
	private int      iUltdevId         = 0;
	private int      iUltDevImpressoes = 0;
	private String   sNumeroNF         = "";
	private String   sSerieNF          = "";
	private String   sNumeroNFSe       = "";
	private String   sSerieNFSe        = "";
	
	/**
	 * Loads fonts, styles the header, opens the database, fills the list and wires the row click
	 * that captures the selection used for reprinting.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.venddevolucao);
		
		//Fonts    
	    typefaceCondensed     = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
	    // The bold condensed font is loaded but not applied anywhere in this class; the barcode
	    // font is applied to the value column by the list's ViewBinder.
	    typefaceCondensedBold = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Bold.ttf");
	    typefaceBarCode128    = Typeface.createFromAsset(getAssets(), "fonts/Code128.ttf");

        //Set TITULO/Cabecalho
	    TextView tvHeader = (TextView) findViewById(R.id.txtheader);
	    // The header color is only overridden when the configured value has more than two
	    // characters; it is read as hex digits after a '#' prefix, and text that Color.parseColor
	    // cannot read throws.
	    if (CONFIGS.get_cfg_oem_cor().length() > 2 ){	
	    	String cfg_oem_cor = CONFIGS.get_cfg_oem_cor();
	    	tvHeader.setTextColor(Color.parseColor("#"+cfg_oem_cor));
	    }
	    tvHeader.setTypeface(typefaceCondensed);
	    
		//TextView Indicador - devolucoes a serem sincronizadas
		textviewindicador            = (TextView) findViewById(R.id.textViewIndicador);
        // Stays hidden until DisplayListViewUltDevolucoes finds at least one pending return.
        textviewindicador.setVisibility(View.INVISIBLE);

        //Open Database
        dbHelper = new DBAdapter(this);
        // The database must be open before DisplayListViewUltDevolucoes, which queries it straight
        // away.
        dbHelper.open();
        
        //Set DataSource To List View
        listView = (ListView) findViewById(R.id.listViewUltDevolucoes);
        // The selector is set before the adapter so the highlighted row uses the custom drawable.
        listView.setSelector(R.drawable.list_selector_lanca);

        DisplayListViewUltDevolucoes() ;
		//Desable Show Keyboard Automatically
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Selecting a row only records state; nothing prints until Show_Reimprime runs, either
        // from the reprint button or from onResume.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> listv, View view,int position, long id) {
					// Get the cursor, positioned to the corresponding row in the result set
					cursor = (Cursor) listv.getItemAtPosition(position);
					
					sDevolucaoDetalhe = cursor.getString(cursor.getColumnIndexOrThrow("ultdev_texto"));
					// The return id is zero-padded to 15 digits, e.g. 42 becomes
					// "000000000000042".
					String sId        = String.format("%015d", cursor.getInt(cursor.getColumnIndexOrThrow("ultdev_dev_id")));
					String sEmpresa_id = String.format("", CONFIGS.get_cfg_empresa_id());
					String sLoja_id    = String.format("", CONFIGS.get_cfg_loja_id());
					
					// The parts are joined with spaces for display; Show_Reimprime strips the
					// spaces before putting the value into a barcode.
					sCodigoBarrasRef  = sId + " " + sEmpresa_id + " " + sLoja_id;
					
					// "_id" (the row key of the last-returns table) is kept apart from
					// "ultdev_dev_id" (the return number in the barcode), because the print count
					// is saved by row key.
					iUltdevId         = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
					iUltDevImpressoes = cursor.getInt(cursor.getColumnIndexOrThrow("ultdev_impressoes"));
				}
		});
		// Runs after the view setup and before the OEM check, so the up arrow exists before OEM
		// settings are applied.
		setupActionBar();
		
		//Check for OEM 
		Utils.InitOem(this, CONFIGS, getString(R.string.title_activity_activity_vend_devolucao));
		
	}

	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		// getActionBar exists only from that API level, so older devices skip the up arrow.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu, so the options menu has no items of its own.
        return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed and does nothing.
		if (id == R.id.action_settings) {
			return true;
		} else if (id == android.R.id.home) {
			// Goes to the parent activity declared for this screen rather than just finishing.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
 	 * Método do evento click dos botões
 	 */
	public void onClick(View view) 
	{
		//Handle event click
		switch (view.getId()) 
		{
			// Single click handler for the screen's buttons, dispatched on the clicked view's id.
			case R.id.btnNovaDevolucao :
				//Create Nova Intent 
				Intent iVendDevInfo = new Intent(this, ActivityVendDevolucaoInfo.class);
				// A new return is entered in another screen; when this one resumes, the upload
				// runs and the list is rebuilt.
				startActivity(iVendDevInfo);
				break;
			case R.id.btnVoltar :
				finish();
				break;
			case R.id.btnSinc :
				// Manual upload of pending returns, the same task that onResume starts.
				Show_Devolucao_Sinc();
				break;
			case R.id.btnReimprime :
				// Reprints whichever row the click listener last recorded.
				Show_Reimprime();
				break;		
		}
	}
	
    /**  	 
	 * Return and Display the last returns list
	 */ 
	private void DisplayListViewUltDevolucoes() 
	{
		// Get returns to be uploaded from Sqlite via Helper
		int icount = dbHelper.countDevolucaoToSinc();
		// The badge shows the pending-upload count, e.g. 3 unsent returns show "3"; zero hides it.
		if (icount>0){
			textviewindicador.setVisibility(View.VISIBLE);
			textviewindicador.setText(icount+"");
		}else{
			textviewindicador.setVisibility(View.INVISIBLE);
		}
		
		// Get last returns from Database helper
		cursor = dbHelper.fetchAllUltimasDevolucoes();
		
		// SimpleCursorAdapter pairs from-columns with view ids by position and binds only as many
		// as there are ids, so just the first three columns (text, total value and return id)
		// reach the three views below.
		String[] columns = new String[] {
				 "ultdev_texto",
				 "dev_vl_total",
				 "ultdev_dev_id",
				 "ultdev_dtalt",
				 "ultdev_impressoes",
				 "ultdev_dev_id",
				 "ultdev_impressoes"
		};
		
		// the XML defined views which the data will be bound to
		int[] to = new int[] { 
				R.id.ultdevolucoes_texto,
				R.id.ultdevolucoes_barcode,
				R.id.ultdevolucoes_texto_barcode
		};

		// create the adapter using the cursor pointing to the desired data 
		//as well as the layout information
		dataAdapter = new SimpleCursorAdapter(
            this, R.layout.venultdevolucoes_info, 
            cursor,columns,to);
		
		//set row custom color
		dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			  // Every bound view gets a background from the row's "dev_sinc" flag: 1 means
			  // uploaded and gives yellow, any other value gives red, so pending rows stand out.
			  @Override
			  public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			    int color = R.color.yellow_light;
			    // The cursor from fetchAllUltimasDevolucoes must carry "dev_sinc", or
			    // getColumnIndexOrThrow throws while the list binds.
			    if (cursor.getInt(cursor.getColumnIndexOrThrow("dev_sinc")) != 1 ) {
			    	color = R.color.red_light;
			    }  
			  
			    // Each branch returns true to tell the adapter the view is already bound, so its
			    // default text binding is skipped.
			    if (columnIndex == cursor.getColumnIndex("ultdev_texto")) 
			    {
			    			TextView txtview = (TextView) view;
				  		    //change the text at the item desired
			    			txtview.setText(cursor.getString(columnIndex));
				            txtview.setBackgroundResource(color);
				            return true; 
				}   
			    else 
				if (columnIndex == cursor.getColumnIndex("dev_vl_total")) 
			    {
			    			// The total is turned into whole cents and truncated, e.g. 12.345
			    			// becomes 1234 and 12.999 becomes 1299.
			    			double ddev_vl_total = ((int) (cursor.getDouble(columnIndex)*100));
			            	TextView txtview = (TextView) view;
					  		//change the text at the item desired
			            	txtview.setTypeface(typefaceBarCode128);
			            	txtview.setText(String.format("",(int)ddev_vl_total));
			            	// Logs the rendered value at error level on every bind of this column.
			            	Log.e("Valor do Texto:",txtview.getText().toString());
				            txtview.setBackgroundResource(color);
				            return true;  
				}
			    else 
				if (columnIndex == cursor.getColumnIndex("ultdev_dev_id")) 
			    {
			    			TextView txtview = (TextView) view;
			    			// Builds the same space-separated reference as the click listener,
			    			// starting with the 15-digit padded return id, so the list shows what
			    			// a reprint will encode.
			    			String sBarCode = String.format("%015d",   cursor.getInt(columnIndex)) + " "+
						    		  String.format("",   CONFIGS.get_cfg_empresa_id()) + " "+
						    		  String.format("",   CONFIGS.get_cfg_loja_id())
						    		  ;
				  		    //change the text at the item desired
			    			txtview.setText(sBarCode);
				            txtview.setBackgroundResource(color);
				            return true;  
				}
			    else 
			    {
				    // let the adapter handle setting the data
			        return false;
				}	            
			  }
			});
		
		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);		
		//set last item as selected
		if (cursor.getCount()  > 1){
			// The last row is scrolled to only when there are at least two rows; a single row
			// needs no scroll.
			listView.setSelection(cursor.getCount()-1);
		}
		
		// An empty result hides the list entirely instead of showing an empty area.
		listView.setVisibility(cursor.getCount()!=0?View.VISIBLE:View.GONE);
	}
	
	/** 
 	 * Reimprime ultima devolução
 	 * * */	
	private void Show_Reimprime(){
		
		// Header text; the reprint banner goes first and the printer's own header text is appended
		// after it.
		String sCabecalho = "";
		String sBarCodeTELLEVIA;
		String sBarCodePRINOLIA;
		String sBarCodeGENERIC;
		String sBarCodeBluetoothPrinter;
		
		SimpleDateFormat datetimeformat = new SimpleDateFormat("");			
		
		//Nenhuma devolução escolhida: não há o que reimprimir
		if (sCodigoBarrasRef.length() == 0){
			Messages.MessageAlert(this,getString(R.string.dialog_reimpressao) ,
					 getString(R.string.dialog_reimpressao_error));
			return;
		}
		
		// The banner only appears when the stored count shows the receipt was printed before; a
		// first print has no banner.
		if (iUltDevImpressoes>0){
			sCabecalho   =        "********************"+ "\n";
			sCabecalho   = sCabecalho + "* Reimpresso em :  *"+ "\n";
			sCabecalho   = sCabecalho + "* "+datetimeformat.format(new Date())+""; //set date time
		}
		

		String sTexto      = sDevolucaoDetalhe; //detalhe nota impressa
		String sRodape     = "";


		//Crreate barcodes for Tellevia and Prinolia
		sBarCodeTELLEVIA        = ""+ sCodigoBarrasRef.replaceAll(" ", "") +(char)0 + ""+ 
				sCodigoBarrasRef + ""+(char)27 + ""+"j" + ""+(char)0 + "";

		sBarCodePRINOLIA      = ""+ sCodigoBarrasRef.replaceAll(" ", "") +(char)0 + ""+ 
				(char)0 + "";
 
		 //GENERIC BarCode :
		sBarCodeGENERIC      = ""+ sCodigoBarrasRef.replaceAll(" ", "") +(char)0 +""+ (char)0 +"";
 
   		 //GENERIC BarCodeBluetoothPrinter :
 		sBarCodeBluetoothPrinter = Printings.generate1DBarcode(sCodigoBarrasRef.replaceAll(" ", "").substring(1),(byte)1,(byte)2);
 		sCodigoBarrasRef.replaceAll(" ", "");

		int iCortar ;
		int iGaveta;
		String sRollModeEcoS;
		String sMarca;
		String sPaperSize;
		
		Cursor c;
		
		// Get Printer Chaixa
	    c = dbHelper.fetchImpressoraCaixa();
		// The cashier printer wins when configured; its branch returns, so the conference printer
		// is only used when no cashier printer row exists.
		if (c.moveToFirst()) {
			// Columns 0, 1, 2, 7 and 8 are read by position (address, cut flag, drawer flag,
			// header and footer), so they depend on the column order of the fetchImpressoraCaixa
			// query.
			String sIp           = c.getString(0);
			String sPort         = c.getString(c.getColumnIndexOrThrow("imp_port"));
			sMarca 	             = c.getString(c.getColumnIndexOrThrow("imp_marca"));
			iCortar              = c.getInt(1);
			iGaveta              = c.getInt(2);
			// The eco flag is turned into text and later compared with "1"; any other value means
			// eco mode is off.
			sRollModeEcoS        = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco")) + "";
			sCabecalho	   		 = sCabecalho + c.getString(7);
			sRodape	     		 = c.getString(8);
			//Paper Size from cfg_printers 
			sPaperSize           = c.getString(c.getColumnIndex("imp_paper_size"));	
			
			//Append barcode according to print Type
			//Tellevia Bitmap BarCode Text 
			if (sMarca.toUpperCase().contains("TELLEVIA")){ 
				// In this chain the first brand match decides which barcode is appended; one
				// branch appends nothing, and a brand matching no test gets no barcode in its
				// text.
				sTexto  = sTexto + sBarCodeTELLEVIA + "\n" ;		    	
			}else
			//Beamatech 
			if (sMarca.toUpperCase().contains("PRINOLIA")){ 
				sTexto  = sTexto + sBarCodePRINOLIA + "\n" ;	    		 
			}else
			//Alvonia 
			if (sMarca.toUpperCase().contains("ALVONIA")){ 
		    } else 
			//Portable Bluetooth Printer 
			if (sMarca.toUpperCase().contains("PORTABLE")){ 
		    	sTexto  = sTexto + sBarCodeBluetoothPrinter + "\n" ;	    		 
		    }else
			//Urano generic 
			if (    sMarca.toUpperCase().contains("URANO")
				||  sMarca.toUpperCase().contains("")
				||  sMarca.toUpperCase().contains("MODO GRAFICO") 
				||  sMarca.toUpperCase().contains("SUNMI")
				||  sMarca.toUpperCase().contains("POSTECH") 
			  ){ 
		    	//append generic text /graphics BarCode Text 
		    	sTexto  = sTexto + sBarCodeGENERIC + "\n" ;	    
		    } else if (sMarca.toUpperCase().contains("EPSON")){ 
		    	//append generic text BarCode Text 
		    	sTexto  = sTexto + sBarCodeGENERIC + "\n" ;	    		    	
		    }
		    
			//Start Printing Thread 
			new PrintTask().execute(sIp, sPort, sMarca, sCabecalho, sTexto,sRodape,
								iGaveta==1, iCortar==1,this,sPaperSize,sRollModeEcoS.equals( "1")?true:false);
			return;
		}
			
		// Get Printer Conferencia
	    c = dbHelper.fetchImpressoraConferencia();
		// Conference printer fallback: it reads the same positional columns but appends no barcode
		// to the text.
		if (c.moveToFirst()) {
			String sIp           = c.getString(0);
			String sPort         = c.getString(c.getColumnIndexOrThrow("imp_port"));
			sMarca 	             = c.getString(c.getColumnIndexOrThrow("imp_marca"));
			iCortar              = c.getInt(1);
			iGaveta              = c.getInt(2);
			sRollModeEcoS        = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco")) + "";
			sCabecalho	   		 = sCabecalho + c.getString(7);
			sRodape	     		 = c.getString(8);
			//Paper Size from cfg_printers 
			sPaperSize           = c.getString(c.getColumnIndex("imp_paper_size"));
		    
			//Start Printing Thread
			new PrintTask().execute(sIp, sPort, sMarca, sCabecalho, sTexto,sRodape,
								iGaveta==1, iCortar==1,this,sPaperSize,sRollModeEcoS.equals( "1")?true:false);
			return;
		}
			
		// Unknow Printer
		//Alert message box
		Messages.MessageAlert(this,getString(R.string.dialog_reimpressao) ,
				 getString(R.string.dialog_reimpressao_error));
		
	}
	
	/**
	 * Uploads every local sale, then every voided sale, through the WebService calls, marking each
	 * as synced right after it is sent; the first exception stops the work and is returned instead
	 * of thrown, so records sent before it stay marked.
	 */
	public Exception WebServiceVendas_() {
		List<Itens> getcupmdetalhes_lst = new ArrayList<>();
		List<Cupom> getcupom_lst        = new ArrayList<>();
		List<Cupom> getcupomestornado_lst = new ArrayList<>();
		Exception   ERRO               = null;

		try {

			getcupom_lst = dbHelper.getAllCupom();
			for (int i = 0; i < getcupom_lst.size(); i++) {
				long iID          = getcupom_lst.get(i).getVenda_id();
				// The server id is the formatted movement date followed by the last four digits of
				// the zero-padded local id, e.g. id 7 gives "00007" and keeps "0007", while id
				// 12345 keeps "2345".
				String sIdLeadZeros = "0000"+String.valueOf(iID);
				String sID          = new SimpleDateFormat("").format(getcupom_lst.get(i).getDtmovimento())+sIdLeadZeros.substring(sIdLeadZeros.length() - 4);
				
				// Only the in-memory object gets the new id for sending; iID keeps the local id
				// for the detail lookup and the sync flag.
				getcupom_lst.get(i).setVenda_id(Long.parseLong(sID)); 
				 
				WebService.SetCupom(getcupom_lst.get(i));
				
				getcupmdetalhes_lst = dbHelper.getAllCupomDetalhes(iID);
				
				 for (int j = 0; j < getcupmdetalhes_lst.size(); j++) {
					// Items are sent with the composite sale id plus the configured company, store
					// and terminal address with colons removed and upper-cased, e.g. "aa:bb:cc"
					// becomes "AABBCC".
					WebService.SetCupomDetalhes(getcupmdetalhes_lst.get(j),
												getcupom_lst.get(i).Venda_id,
												CONFIGS.get_cfg_empresa_id(),
												CONFIGS.get_cfg_loja_id(),
												CONFIGS.get_cfg_terminal_mac().replace(":", "").toUpperCase());
				}
				//atualiza como sinc true
				dbHelper.SetVendaSinc(iID,1,0, "");
			}
			
			//Record estornado
			getcupomestornado_lst = dbHelper.getAllCupomEstornados();
			for (int i = 0; i < getcupomestornado_lst.size(); i++) {
				long iID          = getcupomestornado_lst.get(i).getVenda_id();
				String sIdLeadZeros = "0000"+String.valueOf(iID);
				String sID          = new SimpleDateFormat("").format(getcupomestornado_lst.get(i).getDtmovimento())+sIdLeadZeros.substring(sIdLeadZeros.length() - 4);
				
				getcupomestornado_lst.get(i).setVenda_id(Long.parseLong(sID)); 
				 
				// Voided sales send a cancel request with the composite id instead of resending
				// the sale.
				WebService.CancelaCupom(getcupomestornado_lst.get(i).Venda_id,     //venda id 
										getcupomestornado_lst.get(i).Codempresa,   //empresa id 
										getcupomestornado_lst.get(i).Filial,       //filial   
										getcupomestornado_lst.get(i).Senha,        //senha    
										CONFIGS.get_cfg_terminal_mac().replace(":", "").toUpperCase()
									); 
			
			//atualiza como sinc true
			dbHelper.SetVendaSinc(iID,1,1, "");
			}

		} catch (Exception error) {
			ERRO = error;
		}

		return ERRO;
	}
	
	/**
	 * Builds each sale and its items as a JSON string by concatenation, sends it with
	 * WebServiceJson.gravaCupom and marks that sale as synced; like WebServiceVendas_, it stops at
	 * the first exception and returns it.
	 */
	public Exception WebServiceVendasJ() {
		String sSepInterno = ",";
		List<Itens>   getcupmdetalhes_lst     = new ArrayList<Itens>();
		List<Cupom>   getcupom_lst            = new ArrayList<Cupom>();
		Exception   ERRO               = null;
		String      sObjCupomJson;
		String      sObjCupomMovimentoJson;
		
		try {

			getcupom_lst = dbHelper.getAllCupom();
			for (int i = 0; i < getcupom_lst.size(); i++) {
				long iID          = getcupom_lst.get(i).getVenda_id();
				String sIdLeadZeros = "0000"+String.valueOf(iID);
				String sID          = new SimpleDateFormat("").format(getcupom_lst.get(i).getDtmovimento())+sIdLeadZeros.substring(sIdLeadZeros.length() - 4);
				
				getcupom_lst.get(i).setVenda_id(Long.parseLong(sID)); 
				
				String sNomeEstacao="";
				// The station name is used when it has more than two characters, else the terminal
				// address; any exception leaves the name empty rather than stopping the upload.
				try {
					sNomeEstacao = CONFIGS.get_cfg_nome_estacao().length() > 2?CONFIGS.get_cfg_nome_estacao():CONFIGS.get_cfg_terminal_mac();
				} catch (Exception e) {
				}
				
				//Montar Json String 
				sObjCupomJson = 
						    "{\"Venda_id\":"+sID                + sSepInterno +            //entity Pk + Date Unique
						    "\"Venda_id_pdv\":"+iID             + sSepInterno +            //original venda id generated by pdv
						    "\"Valortotal\":"+String.valueOf(getcupom_lst.get(i).Valortotal)   + sSepInterno +
						    "\"terminal\":\""+sNomeEstacao+"\""    + sSepInterno +
						    "\"Dtmovimento\":\""+new SimpleDateFormat("yyyy-MM-dd 00:00:00")
								    					.format((getcupom_lst.get(i).getDtmovimento()))+"\""    + sSepInterno +
						    "\"Dtabertura\":\""+new SimpleDateFormat("yyyy-MM-dd HH:mm:00")
                    								.format((getcupom_lst.get(i).getDtabertura()))+"\""   + sSepInterno +
						    "\"Dtestorno\":\"0001-01-01 00:00:00\""    + sSepInterno +
						    "\"Dtdesconto\":\"0001-01-01 00:00:00\""    + sSepInterno +
						    "\"Valordesconto\":"+String.valueOf(getcupom_lst.get(i).Valordesconto)   + sSepInterno +
						    "\"Valordinheiro\":"+String.valueOf(getcupom_lst.get(i).Valordinheiro)   + sSepInterno +
						    "\"Valorcheque\":"+String.valueOf(getcupom_lst.get(i).Valorcheque)   + sSepInterno +
						    "\"ValorcartaoDebito\":"+String.valueOf(getcupom_lst.get(i).ValorcartaoDebito)   + sSepInterno +
						    "\"ValorcartaoCredito\":"+String.valueOf(getcupom_lst.get(i).ValorcartaoCredito)   + sSepInterno +
						    "\"Valorpendura\":"+String.valueOf(getcupom_lst.get(i).Valorpendura)   + sSepInterno +
						    "\"Valoroutros\":"+String.valueOf(getcupom_lst.get(i).Valoroutros)   + sSepInterno +
						    "\"Codempresa\":"+String.valueOf(getcupom_lst.get(i).Codempresa)   + sSepInterno +
						    "\"Filial\":"+String.valueOf(getcupom_lst.get(i).Filial)   + sSepInterno +
						    "\"Terminalid\":\""+getcupom_lst.get(i).Terminalid+"\"" + sSepInterno +
						    "\"Senha\":\""+getcupom_lst.get(i).Senha+"\"" + sSepInterno +
						    "\"ValorAcrescimo\":"+String.valueOf(getcupom_lst.get(i).ValorAcrescimo) +
						    ""+String.valueOf(getcupom_lst.get(i).NNF) + sSepInterno+
						    "\"SerieNF\":"+String.valueOf(getcupom_lst.get(i).SerieNF) + sSepInterno
						;
				
				//Montar o JSON Da lista de Produtos 
				getcupmdetalhes_lst = dbHelper.getAllCupomDetalhes(iID);
				
				// The item array is attached after the sale fields, so the sale text must end with
				// a separator at this point.
				sObjCupomJson = sObjCupomJson + "\"Produtos\":[";
				sObjCupomMovimentoJson = "";
				 for (int j = 0; j < getcupmdetalhes_lst.size(); j++) {
					 
					String sDtmovimento = "";
					String sDtcancela = "";
					String sDtdesconto = "";
					String sDtTransferencia = "";
					
					// Item dates that are null are sent as empty strings instead of failing in
					// format.
					if (getcupmdetalhes_lst.get(j).getDtmovimento() != null){
						sDtmovimento = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getcupmdetalhes_lst.get(j).getDtmovimento());
					}
					if (getcupmdetalhes_lst.get(j).getDtcancelamento() != null){
						sDtcancela = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getcupmdetalhes_lst.get(j).getDtcancelamento());
					}
					if (getcupmdetalhes_lst.get(j).getDtdesconto() != null){
					    sDtdesconto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getcupmdetalhes_lst.get(j).getDtdesconto());
					}				
					if (getcupmdetalhes_lst.get(j).getDtTransferencia() != null){
					    sDtTransferencia = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getcupmdetalhes_lst.get(j).getDtTransferencia());
					}	
					String sCommaDelimiter="";
					// A comma follows every item except the last, e.g. three items give
					// "{...},{...},{...}".
					if (j < getcupmdetalhes_lst.size()-1){
						sCommaDelimiter=sSepInterno;
					}

					sObjCupomMovimentoJson = sObjCupomMovimentoJson + "{"+ "\"Idproduto\":"+
								String.valueOf( getcupmdetalhes_lst.get(j).Idproduto)          + sSepInterno+
								"\"Descricao\":\""+ getcupmdetalhes_lst.get(j).Descricao+"\"" + sSepInterno+
								"\"Quantidade\":"+ String.valueOf( getcupmdetalhes_lst.get(j).Quantidade)      + sSepInterno+
								"\"Valor\":"+ String.valueOf( getcupmdetalhes_lst.get(j).Valor)               + sSepInterno+
								"\"Operador\":\""+ getcupmdetalhes_lst.get(j).Operador+"\""        + sSepInterno+
								"\"Valordesconto\":"+  String.valueOf( getcupmdetalhes_lst.get(j).Valordesconto)      + sSepInterno+
								"\"IdOperadorDesconto\":"+ String.valueOf( getcupmdetalhes_lst.get(j).IdOperadorDesconto) + sSepInterno+
								"\"Dtdesconto\":\""+ sDtdesconto+"\""                              + sSepInterno+
								"\"Dtmovimento\":\""+ sDtmovimento+"\""                            + sSepInterno+
								"\"IdOperadorCancelamento\":"+ String.valueOf( getcupmdetalhes_lst.get(j).IdOperadorCancelamento) + sSepInterno+
								"\"Dtcancelamento\":\""+ sDtcancela+"\""                           + sSepInterno+
								"\"IdOperadorTransferencia\":"+ String.valueOf( getcupmdetalhes_lst.get(j).IdOperadorTransferencia) + sSepInterno+
								"\"DtTransferencia\":\""+ sDtTransferencia+"\""                    + sSepInterno+
								"\"MesaOrigem\":\""+ getcupmdetalhes_lst.get(j).MesaOrigem+"\""                    + sSepInterno+
								"\"MesaDestino\":\""+ getcupmdetalhes_lst.get(j).MesaDestino+"\""                   +
								"}" + sCommaDelimiter;		    		
				 }
				// Closes the item array and the sale object, which was opened at "Venda_id".
				sObjCupomJson  =  sObjCupomJson + sObjCupomMovimentoJson + "]}";
				
				//Send to the server 
				WebServiceJson.gravaCupom(CONFIGS.get_cfg_empresa_id(),CONFIGS.get_cfg_senha_ws(),sObjCupomJson);	    		

				//atualiza como sinc true
				dbHelper.SetVendaSinc(iID,1,0, "");
			}

		} catch (Exception error) {
			ERRO = error;
		}

		return ERRO;
	}
	
	/**
	 * Runs the upload asynchronously; the list is refreshed when the task finishes.
	 */
	public void Show_Devolucao_Sinc(){
		//Create Async Task to upload 
		new DevolucaoUploadTask().execute();
    }
	
	/**
	 * Sends each pending return as Gson-serialized JSON and marks it synced by its ID straight
	 * after the send, so a failure leaves the returns already sent marked and the rest pending for
	 * the next run.
	 */
	public Exception WebServiceDevolucao() {
		List<DevolucaoJ> devolucaoj_lst             = new ArrayList<>();
		Exception    ERRO                     = null;
		
		Gson gson                             = new GsonBuilder().create();
		String			objEstoque;
		
		/***************** Web Service envia as devolucoes ***************/
		try {
			devolucaoj_lst = dbHelper.getAllDevolucao();
			
			for (int i = 0; i < devolucaoj_lst.size(); i++) {
		        objEstoque = gson.toJson(devolucaoj_lst.get(i), DevolucaoJ.class);
		        
			    // Logs each outgoing JSON at error level before it is sent.
			    Log.e("objEstoque:",objEstoque);
			    
				WebServiceJson.setDevolucao(CONFIGS.get_cfg_empresa_id(),
											CONFIGS.get_cfg_senha_ws(),
											objEstoque);
				
				//atualiza como sinc true
				dbHelper.setDevolucaoSinc(devolucaoj_lst.get(i).getID());				
			}
			
		} catch (Exception error) {
			ERRO = error;
		}
		return ERRO;
	}	

	/**
	 * Fetches the return-period days and the return message from the server, saves both and
	 * reloads the configuration; if either fetch throws, nothing is saved and the exception is
	 * returned.
	 */
	public Exception WebServiceDevolucaoParametros() {
		Exception    ERRO       = null;
		int          iDias         = 0; 
		String       sMensagemDevolucao ="";
		
		try {
			//busca dia do servidor
			iDias = WebServiceJson.getdiastroca(CONFIGS.get_cfg_empresa_id(),CONFIGS.get_cfg_senha_ws());
			
			//Busca mensagem para devolucao do servidor
			sMensagemDevolucao = WebServiceJson.getmsgtroca(CONFIGS.get_cfg_empresa_id(),CONFIGS.get_cfg_senha_ws());
			// Saving waits until both values are fetched, so the stored pair is never half
			// updated.
			dbHelper.updateCfgDevolucao(iDias, sMensagemDevolucao);
			
			
			//Recarregar Parametros
			dbHelper.getConfigs();
			
		} catch (Exception error) {
			ERRO = error;
		}
		return ERRO;
	}
	
	/**
	 * Prints on a background thread; the fields carry values and errors from doInBackground to
	 * onPostExecute on the UI thread.
	 */
	class PrintTask extends AsyncTask<Object, Void, Void> {
		   String      sCabecalho;
		   String      sTexto;
		   String      sRodape;
		   int         iCortar;
		   int         iGaveta;  
		   /**
		    * Errors from the first printer group go to excTellevia and from all others to
		    * excGeneric; a successful print needs both to stay null.
		    */
		   Exception   excTellevia    = null;
		   Exception   excGeneric   = null; 
		   Context     ctx;  
		   String      sMarcaPrn    = "";
		   /**
		    * 72 mm is the default paper width unless params[9] selects 48.
		    */
		   Printings.RollSize  paperSize =	Printings.RollSize.Size72MM;
		   //Carrega classe personalizada 
		   CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendDevolucao.this);
		   
	       @Override
	       protected void onPreExecute() {
	    	   super.onPreExecute();
	    	   
	    	   customPd.setTitle(" (Re)Impressão de comprovantes ");
	    	   customPd.setMessage(" Aguarde a reimpressão de comprovantes das devoluçõees ");
	    	   customPd.show();
	       }
	       
	   	@Override
		   protected Void doInBackground(Object... params) {
	    	// Expected params: 0 address, 1 port, 2 brand, 3 header, 4 text, 5 footer, 6 drawer
	    	// Boolean, 7 cut Boolean, 8 Context, 9 paper size, 10 eco Boolean.
	    	String     sIp   = (String)  params[0];
	    	String     sPort = (String)  params[1];
	   		String     sMarca = (String)  params[2];
		    String sPaperSize = "72"; 
	   		
		    sCabecalho = (String) params[3];
		    sTexto     = (String) params[4];
		    sRodape    = (String) params[5];
		    iGaveta   =  (Boolean) params[6] ? 1:0 ;
		    iCortar    = (Boolean) params[7] ? 1:0 ; 
		    ctx        = (Context)params[8];
		    try {
		    	// A failing cast here keeps the default "72" instead of aborting the print.
		    	sPaperSize = (String) params[9];
			} catch (Exception e) {
				// Do nothing 
			}
		    
		    //Paper Size from cfg_printers 
		    if ("48".equals(sPaperSize)){
		    	paperSize = Printings.RollSize.Size48MM;
		    }else{
		    	paperSize = Printings.RollSize.Size72MM;
		    }
		    
		    boolean hasModoEco = (Boolean) params[10]; 
		    	    
		    //Print to printer
		    sMarcaPrn = sMarca;
		    
		    // The first matching test wins, and the tests mix exact equals with substring contains
		    // and case-sensitive with upper-cased checks, so reordering them changes which printer
		    // routine runs.
		    if (sMarca.contains("TELLEVIA")){
		    	excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto,sRodape, (iGaveta==1), (iCortar==1),ctx,hasModoEco);
		    }else
		    if (sMarcaPrn.equals("PRINOLIA")){
		    	excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto,sRodape, (iGaveta==1), (iCortar==1),ctx,hasModoEco);
		    } else
		    if (sMarcaPrn.equals("DATECS")){
		    	excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto,sRodape, (iGaveta==1), (iCortar==1),ctx,hasModoEco);
		    }else
		    if (sMarcaPrn.contains("PORTABLE")){
		    	excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto,sRodape, (iGaveta==1), (iCortar==1),ctx,hasModoEco);
		    }else
		    if (sMarca.toUpperCase().contains("URANO") 
		    ||  sMarca.toUpperCase().contains("")
		    ||  sMarca.toUpperCase().contains("TEXTO") ){
		    	excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto,sRodape, (iGaveta==1), (iCortar==1),ctx,hasModoEco);
		    } else    
		    if (sMarcaPrn.equals("BIXOLON")){
		    	excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto,sRodape, (iGaveta==1), (iCortar==1),ctx,hasModoEco);
		    }else
		    if (sMarcaPrn.equals("RIPAC BUILT-IN")){
		    	excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto,sRodape, (iGaveta==1), (iCortar==1),ctx,hasModoEco);
		    }else
		    if (sMarcaPrn.contains("ALVONIA")){
				// These routines get the barcode reference from the activity field as a separate
				// argument instead of finding it inside the text.
				excGeneric = Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, (iGaveta==1), (iCortar==1), ctx, sCodigoBarrasRef);
			}else	    	
 	 	    if (sMarcaPrn.contains("INGENICO")){
				excGeneric = Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, (iGaveta==1), (iCortar==1), ctx, sCodigoBarrasRef);
			}else
		    if (sMarcaPrn.contains("CLOVER")){
		    	excGeneric = Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, (iGaveta==1), (iCortar==1), ctx,  sCodigoBarrasRef );
		    }else
		    if (sMarcaPrn.contains("NEWLAND")){
		    	excGeneric = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, (iGaveta==1), (iCortar==1), ctx,  sCodigoBarrasRef );
		    }else
		    if (sMarcaPrn.contains("")){
		    	excGeneric = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, (iGaveta==1), (iCortar==1), ctx,  sCodigoBarrasRef );
		    }else
		    if (sMarcaPrn.contains("GPOS720")){
		    	excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, (iGaveta==1), (iCortar==1), ctx,  sCodigoBarrasRef );
		    }else
	 	    if (sMarcaPrn.contains("")){
	 	    	excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, (iGaveta==1), (iCortar==1), ctx,  sCodigoBarrasRef );
	 	    }else	    	
		    if (sMarcaPrn.contains("MODO GRAFICO")){
		    	excGeneric = Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto,sRodape, (iGaveta==1), (iCortar==1),ctx,paperSize, hasModoEco);
		    }else
		    if (sMarcaPrn.contains("SUNMI")){
		    	excGeneric = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto,sRodape, (iGaveta==1), (iCortar==1),ctx,paperSize, hasModoEco);
		    }else
		    if (sMarcaPrn.contains("POSTECH")){
		    	excGeneric = Printings.OpenPrnPostech(sIp, sCabecalho, sTexto,sRodape, (iGaveta==1), (iCortar==1),ctx,paperSize, hasModoEco); 
		    }else
		    if (sMarcaPrn.contains("K2 BUILT-IN")){
		    	excGeneric = Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto,sRodape, (iGaveta==1), (iCortar==1),ctx,paperSize, hasModoEco);
		    }else
		    if (sMarcaPrn.contains("ALTANIA")){
		    	excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, (iGaveta==1), (iCortar==1), ctx, paperSize,  sCodigoBarrasRef);
		    }else
		    if (sMarcaPrn.contains("POSITIVO")){
		    	excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, (iGaveta==1), (iCortar==1), ctx, paperSize,  sCodigoBarrasRef);
		    }else
		    if (sMarcaPrn.contains("GTOUCH")){
		    	excGeneric = Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape, (iGaveta==1), (iCortar==1), ctx, sCodigoBarrasRef);
		    }
		    
		    ////////////////////////////
		    //Marca Como Reimpresso ///
		    //////////////////////////		    
	        if (excTellevia == null  && excGeneric == null){
	        	// The incremented count is written back to the "_id" row, so the next reprint adds
	        	// the banner and onResume will not print that row again.
	        	iUltDevImpressoes = iUltDevImpressoes + 1;
	    		//atualiza ultima devolucao como reimprimido
	    		dbHelper.setDevolucaoImprime(iUltdevId, iUltDevImpressoes);			
	        }
			return null;
		}
		

		/**
		 * Closes the dialog and shows an alert only for the brand texts listed; errors from other
		 * printers are not reported here.
		 */
		@Override
		protected void onPostExecute(Void result) {
	    	   super.onPostExecute(result);
	    	   
	    	   customPd.dismiss();
	    	   
	    	   //Exibir mensagem de ERRO CASO HAJA PROBLEMA DE IMPRESSAO 
	    	   if(sMarcaPrn.equals("TELLEVIA")){
		    	   if (excTellevia != null){
		    		   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento"+"\n"+"Mensagem: "+excTellevia.getMessage() +"\n\n" +
		    				   ctx.getResources().getString(R.string.impressora_instrucoes));	    		   
		    	   }
	    	   }else
	    	   if(sMarcaPrn.equals("DATECS")){
	    		   if (excTellevia != null){
		    		   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento"+"\n"+"Mensagem: "+excTellevia.getMessage() +"\n\n" +
		    				   ctx.getResources().getString(R.string.impressora_instrucoes));	    		   
		    	   }
	    	   }else
	    	   if(sMarcaPrn.equals("MODO TEXTO")){
	    		   if (excGeneric != null){
		    		   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento"+"\n"+"Mensagem: "+excGeneric.getMessage() +"\n\n" +
		    				   ctx.getResources().getString(R.string.impressora_instrucoes));	    		   
		    	   }
	    	   }else
		       if(sMarcaPrn.equals("BIXOLON")){
		           if (excGeneric != null){
		        	   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento"+"\n"+"Mensagem: "+excGeneric.getMessage() +"\n\n" +
		        			   ctx.getResources().getString(R.string.impressora_instrucoes));	    		   
		           }	    		   
		       }else
		       if(sMarcaPrn.equals("RIPAC BUILT-IN")){
		           if (excGeneric != null){
		        	   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento"+"\n"+"Mensagem: "+excGeneric.getMessage() +"\n\n" +
		        			   ctx.getResources().getString(R.string.impressora_instrucoes));	    		   
		           }	    		   
		       }else
		       if(sMarcaPrn.contains("BELVINO")){
		           if (excGeneric != null){
		        	   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento"+"\n"+"Mensagem: "+excGeneric.getMessage() +"\n\n" +
		        			   ctx.getResources().getString(R.string.impressora_instrucoes));	    		   
		           }	    		   
		       }else
		       if(sMarcaPrn.contains("ALVONIA")){
		           if (excGeneric != null){
		        	   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento"+"\n"+"Mensagem: "+excGeneric.getMessage() +"\n\n" +
		        			   ctx.getResources().getString(R.string.impressora_instrucoes));
		           }
		       }else
		       if(sMarcaPrn.contains("MODO GRAFICO")){
		           if (excGeneric != null){
		        	   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento"+"\n"+"Mensagem: "+excGeneric.getMessage() +"\n\n" +
		        			   ctx.getResources().getString(R.string.impressora_instrucoes));	    		   
		           }	    		   
		       }else 
		       if(sMarcaPrn.contains("SUNMI")){
		           if (excGeneric != null){
		        	   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento"+"\n"+"Mensagem: "+excGeneric.getMessage() +"\n\n" +
		        			   ctx.getResources().getString(R.string.impressora_instrucoes));	    		   
		           }	    		   
		       }else 
		       if(sMarcaPrn.contains("ALTANIA")){
		           if (excGeneric != null){
		        	   Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento"+"\n"+"Mensagem: "+excGeneric.getMessage() +"\n\n" +
		        			   ctx.getResources().getString(R.string.impressora_instrucoes));
		           }
		       }
	     }
	 }	
		
   /**
    * Starts the upload and then selects and, if needed, prints the last row of the list as it
    * stands before the upload ends; the upload's completion rebuilds the list afterwards.
    */
   @Override
  	protected void onResume() {
  		super.onResume();
        new DevolucaoUploadTask().execute();
  
  		// With an empty list this is -1 and the block is skipped.
  		int iSelectedPosition = (listView.getCount()-1);
  		
  		//Evit Force Close if No Items Selected 
  		if (iSelectedPosition >= 0){
  			//show preview because listView.performItemClick  only raise event
  			listView.performItemClick(
  		            listView.getAdapter().getView(iSelectedPosition, null, null),
  				    iSelectedPosition,
  		            listView.getAdapter().getItemId(iSelectedPosition));
  			// Imprime se ainda nao foi impresso
  			if (iUltDevImpressoes <= 0){
  				Show_Reimprime();
  			}
  		}
  		
  	}
	
    /**
     * Background Async Task to Send devolucao data 
     * */
  	  class DevolucaoUploadTask extends AsyncTask<Void, Void, Void> {
  		
  		/**
  		 * Holds the exception from doInBackground for onPostExecute; null means success.
  		 */
  		Exception ERRO = null;
  		
  		CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendDevolucao.this);
  		
        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
     @Override
     protected void onPreExecute() {
         super.onPreExecute();
         customPd.setTitle("");
         customPd.setMessage("Enviando as devoluções realizadas neste PDV...");
         customPd.show();
     }

       
       @Override
 	   protected Void doInBackground(Void... params) {
 		   // The upload itself catches its errors and returns them, so doInBackground does not
 		   // throw.
 		   ERRO = WebServiceDevolucao();
 		   return null;
 	   }

 	   @Override
 	   protected void onPostExecute(Void result) {
 		   super.onPostExecute(result);
 		   
 		   customPd.dismiss();
 		   
 		   //Show upload erro 
 	 	   if (ERRO != null){
 	 		  // The alert lists setup checks and ends with the exception text.
 	 		  Messages.MessageAlert(ActivityVendDevolucao.this, "", " Desculpe-nos pois houve um erro ao sincronizar as devoluções deste terminal com os servidores " +
	 	 		 																	 "\n Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas " +
 	 				                                                                 "\n (desculpe-nos novamente se a mensagem não estiver em seu idioma )"+
					                                                                 "\n\n 1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'" + 
					                                                                 "\n 2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa " +  
					                                                                 "\n 3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) " +  
 	 				                                                                 "\n\nMENSAGEM : "+ERRO.toString());
 	 	   }
 		   
 		   //display data 
           DisplayListViewUltDevolucoes();
 		
 	   }
 	
  	   
  	   
     }
  	  
    /**
     * Background Async Task to read the returns parameters 
     * */
  	  class getConfigsDevolucaoTask extends AsyncTask<Void, Void, Void> {
  		
  		Exception ERRO = null;
  		CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendDevolucao.this);
  		
        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
     @Override
     protected void onPreExecute() {
         super.onPreExecute();
         customPd.setTitle("LENDO PARÂMETROS");
         customPd.setMessage("Lendo dados dos parâmetros das devoluções");
         customPd.show();
     }
       
       @Override
 	   protected Void doInBackground(Void... params) {
 		   ERRO = WebServiceDevolucaoParametros();
 		   return null;
 	   }

 	   @Override
 	   protected void onPostExecute(Void result) {
 		   super.onPostExecute(result);
 		   
 		   customPd.dismiss();
 		   
 		   // Show upload erro 
 	 	   if (ERRO != null)
 	 	   {
 	 		   //Create log File
 	 		   Utils.createLogFile("Erro_Atualiza_Parametro_Devolucao: "+ERRO.toString());
 	 	   }
 		   
 	   }
     }
}
