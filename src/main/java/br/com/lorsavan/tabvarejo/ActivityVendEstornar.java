/*
 * Lists recent sales for a date range and reverses (estorno) the one the user picks, cancelling
 * its NFC-e, SAT document or event ticket first when the configuration calls for it. A row click
 * copies the sale's id, detail, NF number and series, SAT key and emitted flag into instance
 * fields. The confirm button then picks one path from CONFIGS: an NFC-e task, a SAT task, the
 * ticket task for OEM reference "INT", or a direct local reversal. Each task reads the cashier
 * printer, calls a Printings routine chosen by brand text, then reverses the sale with
 * Estorna_Venda, resets iVendaid to -1 and reloads today's list.
 */
package br.com.lorsavan.tabvarejo;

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
import android.util.Log;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.FileTipo;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IngressoJ;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Response;

import static br.com.lorsavan.tabvarejo.dm.DBAdapter.CONFIGS;

/**
 * Implements OnDismissListener so the period dialog built by Messages reports back through
 * onDismiss, which applies the chosen dates to the list.
 */
public class ActivityVendEstornar extends Activity implements
        DialogInterface.OnDismissListener {

    /**
     * Static, so it is shared by every instance of this activity. DisplayListViewEstornar replaces
     * it with each query result, and a row click reassigns it to the cursor the adapter returns
     * for that row, from which the selected sale's columns are read.
     */
    private static Cursor cursor;

    private Typeface typefaceCondensed;
    private Typeface typefaceCondensedMono;
    /**
     * Kept between loads so the next DisplayListViewEstornar call can take the previous cursor
     * from it and close that cursor after the new adapter is in place.
     */
    private SimpleCursorAdapter dataAdapter;

    // CONTROL VARIABLES
    private int iVendaid = -1, iVendaidLongo = -1 ;
    /**
     * Copied from vaux_emitido on row click. The value 1 is passed to the tasks as bEmitido =
     * true; 0 blocks the reversal in onClick whenever NFC-e or SAT is enabled.
     */
    private int iEmitidoDoc=0 ;
    /**
     * Sale description shown in the confirmation dialog; it is null until a row has been clicked.
     */
    private String sVendaDetalhe = null;
    /**
     * sNumeroNF and sSerieNF are the NFC-e inputs passed to cancelNFCeTask; both keep the last
     * clicked row's values until another row is clicked.
     */
    private String sNumeroNF="" ;
    private String sSerieNF="" ;
    /**
     * Read from vaux_doc and passed to cancelSatTask as the document to cancel.
     */
    private String sChaveCfe="" ;
    private DBAdapter dbHelper;
    /**
     * Every query date uses this yyyy/MM/dd pattern; the monthly filter depends on its first eight
     * characters being "yyyy/MM/".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy/MM/dd" );

    /**
     * Used after each reversal attempt to clear the checked row; it is assigned in onCreate only
     * after the first list load.
     */
    private ListView listview;
    /**
     * Shows which filter produced the current list; each path that reloads today's sales also
     * resets it to the "today" text.
     */
    private TextView textviewtitulo;
    private int position_selected = -1 ;

    //local arquivo INGRESSO
    private String sVendaIngressoFileName = "";
    /**
     * Raw content of the ticket file for the selected sale, loaded on row click when the OEM
     * reference is "INT". cancelIngressoTask parses it and clears it before its request, so a
     * second attempt finds it empty unless the row is clicked again.
     */
    String sTextoBufferIngresso= "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.venestornar);

        // Both typefaces are loaded once from assets: the condensed one styles the header, the
        // mono one every cell bound by the list's ViewBinder.
        typefaceCondensed = Typeface.createFromAsset(getAssets(),
                "fonts/RobotoCondensed-Regular.ttf"); 
        typefaceCondensedMono = Typeface.createFromAsset(getAssets(),
                "fonts/Mplus-Regular.ttf");

        TextView textviewheader = (TextView) findViewById(R.id.txtheader);
        // The colour is applied only when the configured value has more than two characters. It is
        // prefixed with "#" and passed to Color.parseColor, which throws IllegalArgumentException
        // for text it cannot parse.
        if ( CONFIGS.get_cfg_oem_cor().length()>2)
            textviewheader.setTextColor(Color.parseColor("#"+ CONFIGS.get_cfg_oem_cor()));
        textviewheader.setTypeface(typefaceCondensed);
        // -1 means no sale is selected. onClick checks iVendaid > -1 before offering the reversal,
        // and each completed reversal or cancelled dialog sets it back to -1.
        this.iVendaid = -1 ;

        // Opened here and closed in onDestroy. Every query and reversal in this activity,
        // including those run by the background tasks, goes through this one helper.
        dbHelper = new DBAdapter(this);
        dbHelper.open();

        textviewtitulo = (TextView) findViewById(R.id.textViewTitulo);
        textviewtitulo.setText( getString(R.string.dialog_filter_hoje)) ;

        // Loads today's sales, with the same date as start and end. This runs before the listview
        // field is assigned, which works because DisplayListViewEstornar finds the ListView by id
        // itself.
        DisplayListViewEstornar(dateFormat.format(new Date()), dateFormat.format(new Date()));

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        listview = ( ListView) findViewById(R.id.listViewEstornar);
        listview.setSelector(R.drawable.list_selector_lanca);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> listv, View view,
                                  int position, long id) {

                // Get the cursor, positioned to the corresponding row in the result set
                cursor = (Cursor) listv.getItemAtPosition(position);

                position_selected = position;
                // Each column is read by name with getColumnIndexOrThrow, so a cursor lacking one
                // of these columns makes the click handler throw IllegalArgumentException.
                iVendaid = cursor.getInt( cursor.getColumnIndexOrThrow("ultven_vend_id")) ;
                sVendaDetalhe = cursor.getString( cursor.getColumnIndexOrThrow("ultven_detalhe"));
                // Keeps only the text before the first "--" for the confirmation dialog. If the
                // detail has no "--", the whole text is kept.
                if ( sVendaDetalhe.indexOf("--") >= 0 )
                    sVendaDetalhe = sVendaDetalhe.substring(0,sVendaDetalhe.indexOf("--")) ;

                sNumeroNF = cursor.getString( cursor.getColumnIndexOrThrow("vend_nu_nf")) ;
                sSerieNF = cursor.getString( cursor.getColumnIndexOrThrow("vend_serie_nf")) ;
                sChaveCfe = cursor.getString( cursor.getColumnIndexOrThrow("vaux_doc")) ;
                iEmitidoDoc = cursor.getInt( cursor.getColumnIndexOrThrow("vaux_emitido")) ;

                // monta id longo
                try {
                    // Builds a numeric id from the movement date and the sale id. Slashes are
                    // removed and the first two characters dropped, turning yyyy/MM/dd into
                    // yyMMdd. The id is left-padded to four digits: 37 becomes 0037, and 12345
                    // becomes 2345 because only the last four characters are kept. The ten digits
                    // are then parsed as an int.
                    String sDtMovto = cursor.getString(cursor.getColumnIndexOrThrow("ultven_dtmovto"));
                    sDtMovto = sDtMovto.replaceAll("/", "");
                    sDtMovto = sDtMovto.substring(2);
                    String sIdLeadZeros = "0000" + String.valueOf(iVendaid);
                    sIdLeadZeros = sIdLeadZeros.substring(sIdLeadZeros.length() - 4);
                    // If any step throws, such as a null date or digits that parseInt cannot fit
                    // in an int, the catch only logs and iVendaidLongo keeps its previous value.
                    iVendaidLongo = Integer.parseInt(sDtMovto + sIdLeadZeros);
                    Log.d("value", sDtMovto);

                }  catch (Exception e) {
                    Log.e("VendaidLongo", "Erro ao obter id :" + e.getMessage());
                }

                // Same four-digit padding as above, here for the ticket file name: id 7 gives
                // "00007", whose last four characters are "0007".
                String sIdLeadZeros = "0000" + iVendaid;
                String sVendaId = sIdLeadZeros.substring(sIdLeadZeros.length() - 4);

                // Ticket data is loaded only for the "INT" OEM reference. The buffer is reset
                // first, so a row without a file does not keep the previous row's ticket.
                if ( CONFIGS.get_cfg_oem_cod_ref().equals("INT")  ) {
                    sTextoBufferIngresso = "";
                    // Appending "" turns a null date into the text "null" instead of throwing
                    // before the try, so the file lookup simply finds no matching name.
                    String sDataMovto = cursor.getString(cursor.getColumnIndexOrThrow("ultven_dtmovto"))+"" ;
                    sDataMovto = sDataMovto.replace("/","");
                    try {
                        // The file name is the six-digit yyMMdd date followed by the four-digit
                        // id, and the file sits in Tab/INT on external storage with a .txt
                        // extension.
                        sDataMovto = sDataMovto.substring(2);
                        sVendaIngressoFileName = sDataMovto + sVendaId;
                        File f_ingresso_txt = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "INT" + File.separator + sVendaIngressoFileName + ".txt");
                        // If the file is missing, sTextoBufferIngresso stays empty for this
                        // selection.
                        if (f_ingresso_txt.exists()) {
                            InputStream inputStream = new FileInputStream(f_ingresso_txt);
                            int ptr = 0;
                            StringBuilder builder = new StringBuilder();
                            // Reads one byte at a time and appends each byte as a single char,
                            // then closes the stream. Any exception is caught and ignored; the
                            // buffer is assigned only after the loop, so it stays empty on
                            // failure.
                            while ((ptr = inputStream.read()) != -1) {
                                builder.append((char) ptr);
                            }
                            inputStream.close();
                            sTextoBufferIngresso = builder.toString();
                        }
                    } catch (Exception e) {
                    }
                }
        }
        });
        
        // Turns on the Up arrow, which onOptionsItemSelected handles in its android.R.id.home
        // case.
        setupActionBar();

		// Runs last, after the views, the list and the click handler are set up, with the shared
		// CONFIGS and this screen's title.
		Utils.InitOem( ActivityVendEstornar.this, CONFIGS, getString(R.string.title_activity_activity_vend_estornar));
    }
    
    
    @Override
    protected void onDestroy() {
        // Closing the helper ends database access for any task still running, since the tasks use
        // this same dbHelper.
        dbHelper.close();
        super.onDestroy();
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// The inflated menu supplies the today, month and period filters handled in
		// onOptionsItemSelected.
		inflater.inflate(R.menu.rel_filtro_data_menu, menu);
		return true;
	}

   
    /**
     * Set up the {@link android.app.ActionBar}, if the API is available.
     */
    private void setupActionBar() {
        // getActionBar exists from API 11, so older devices skip the Up arrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

    	// Handle item selection
        switch (item.getItemId ())
        {
        // Today: start and end are both today's date, so only the current day is listed.
        case R.id.it_filter_hoje:
			textviewtitulo.setText( getString(R.string.dialog_filter_hoje)) ;
			DisplayListViewEstornar(dateFormat.format(new Date()), dateFormat.format(new Date()));
            
            return true;
        case R.id.it_filter_mensal :

			textviewtitulo.setText( getString(R.string.dialog_filter_mes)) ;
			// Month to date: with pattern yyyy/MM/dd, substring(0, 8) keeps "yyyy/MM/" and "01" is
			// appended, so the range runs from the first of the current month to today.
			DisplayListViewEstornar(dateFormat.format(new Date()).substring(0, 8) + "01", dateFormat.format(new Date())) ;
            
            return true;
        case R.id.it_filter_periodo :
        	
        	// Period: the dialog stores its dates in Messages.dateranges. Registering this
        	// activity as the dismiss listener makes onDismiss apply them when the dialog closes.
        	AlertDialog dialog = Messages.ShowDialogDataFiltro( ActivityVendEstornar.this ) ;
        	dialog.setOnDismissListener(this);
        	dialog.show() ;
            return true;
        case android.R.id.home :
		    // NavUtils returns to the parent activity declared for this screen.
		    NavUtils.navigateUpFromSameTask(this);
		    return true;
	    default  :	
	    	return super.onOptionsItemSelected( item );
        } 
	}

   /**
    * Queries sales between two yyyy/MM/dd dates, binds them through a new SimpleCursorAdapter and
    * replaces the static cursor. The old cursor is taken from the current adapter before the query
    * and closed only after the ListView has the new adapter, so the list never points at a closed
    * cursor. A query that returns the same cursor object leaves it open.
    */
   private void DisplayListViewEstornar( String strStartDate, String strEndDate) {

		// select all ultimas vendas
	   Cursor oldCursor = ( dataAdapter != null ) ? dataAdapter.getCursor() : null;
	   // The result becomes the shared static cursor that the row click later reads from.
	   cursor = dbHelper.fetchAllUltimasVendas(true,strStartDate, strEndDate,0);
	   
		// The desired columns to be bound
		String[] columns = new String[] {"ultven_detalhe", "vend_nu_nf", "vend_nu_cf_sat"};

		// the XML defined views which the data will be bound to
		int[] to = new int[] {
        R.id.estorno_detalhe,
        R.id.estorno_detalhe_nf,
        R.id.estorno_detalhe_cfe_sat
		};

		// create the adapter using the cursor pointing to the desired data
		// as well as the layout information
		dataAdapter = new SimpleCursorAdapter(
		this, R.layout.ven_estorno_info,
		cursor,
		columns,
		to);

		// Every bound view is a TextView and gets the mono typeface. The two fiscal columns are
		// formatted here and return true; any other column, here ultven_detalhe, returns false so
		// SimpleCursorAdapter sets its text itself.
		dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			
				TextView tv = (TextView) view;
				tv.setTypeface( typefaceCondensedMono );

				if( columnIndex == cursor.getColumnIndex("vend_nu_nf" )) {

					TextView txtview = (TextView) view;
					// The NF number and series are shown only when cfg_nfce is 1. Otherwise the
					// text is set empty and the view itself stays in the row.
					if ( CONFIGS.get_cfg_nfce() == 1 ) {
						txtview.setText(
								"NF N\u00FAmero: " + cursor.getString(cursor.getColumnIndex("vend_nu_nf")) +
										" S\u00E9rie: " + cursor.getString(cursor.getColumnIndex("vend_serie_nf")) +
										"       " +"\n "
						);
					} else {
						txtview.setText( "" );
					}
					return true;
				}

				if( columnIndex == cursor.getColumnIndex("vend_nu_cf_sat")) {

					TextView txtview = (TextView) view;
					// With cfg_sat at 1, a null vend_nu_cf_sat shows the pending-emission text in
					// place of a number; with SAT off the text is emptied.
					if ( CONFIGS.get_cfg_sat() == 1 ) {
						String sNumero ="" ;
						if ( cursor.getString(cursor.getColumnIndex("vend_nu_cf_sat"))==null ) {
							sNumero="EMISS\u00C3O PENDENTE" ;
						} else {
							sNumero=cursor.getString(cursor.getColumnIndex("vend_nu_cf_sat"));
						}
						txtview.setText(
								"CFe-S@T N\u00FAmero: " +  sNumero +
										"       " +
										"\n "
						);
					} else {
						txtview.setText( "" );
					}
					return true;
				}
			
				return false;
			
			}
			});
		
		// Found by id rather than through the listview field, because the first call comes from
		// onCreate before that field is assigned.
		ListView listView = (ListView) findViewById(R.id.listViewEstornar);
		listView. setAdapter(dataAdapter);
		if ( oldCursor != null && oldCursor != cursor )
			oldCursor.close();
		
		// With more than one row the list scrolls to the last row; with exactly one row no
		// selection is set.
		if ( cursor.getCount() >1 )
			listView.setSelection(cursor.getCount()-1);
		
		// An empty result hides the list instead of showing an empty one; the next non-empty load
		// makes it visible again.
		listView.setVisibility( cursor.getCount() == 0 ? View.GONE : View.VISIBLE) ;
    }

    /**
     * Dispatches by view id between the confirm button and the back button; other ids do nothing.
     */
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.btnConfirmarCancto : {

			// iVendaid > -1 means a row was clicked and not yet processed; otherwise the user is
			// told to pick a sale first.
			if (iVendaid > -1) {
			
				AlertDialog.Builder builder;
				// From API 21 the dialog uses the light device-default dialog theme; older
				// versions use the activity's own context.
				if ( Build.VERSION.SDK_INT >= 21 ) 
					builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
				else
	    			builder = new AlertDialog.Builder(this);
	    				    		
				builder.setTitle( "Estornar Venda" );
				builder.setMessage( "Deseja estornar venda ?\n" + sVendaDetalhe );
				
				builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface arg0, int arg1) {

						// Cancelling clears the selection, so the user must click the row again
						// before another attempt.
						iVendaid = -1 ;
				    }

				});
				
				builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
				   public void onClick(DialogInterface dialog, int which) {

				   	   try {

						   // The id is copied first because the local path resets iVendaid before
						   // calling setCancelaUtilizacaoDevolucao.
						   int venda_id = iVendaid;
						   int hasnfce = CONFIGS.get_cfg_nfce();
						   int hasSAT = CONFIGS.get_cfg_sat();

						   // When either fiscal document is enabled, a sale whose document was
						   // never emitted (vaux_emitido 0) cannot be reversed. The return leaves
						   // the handler before the list refresh below, so the selection stays in
						   // place.
						   if ( (hasnfce == 1 || hasSAT == 1) && iEmitidoDoc == 0) {

							   Messages.MessageAlert(ActivityVendEstornar.this, "Estorno", "Estorno da Venda No."+String.valueOf(iVendaid)+ " não realizada. É necessário emitir o documento fiscal antes de realizar o estorno", 1);
							   return;
						   }

						   // NFC-e takes precedence when both flags are set. The tasks read their
						   // params by position: number, series and emitted flag for NFC-e; key
						   // and emitted flag for SAT.
						   if (hasnfce == 1) {
							   new cancelNFCeTask().execute(sNumeroNF, sSerieNF, (iEmitidoDoc == 1 ? true : false), ActivityVendEstornar.this);
						   } else if (hasSAT == 1) {
							   new cancelSatTask().execute(sChaveCfe, (iEmitidoDoc == 1 ? true : false), ActivityVendEstornar.this);
						   } else {
							   // With no fiscal document enabled, "INT" sales cancel their ticket
							   // in the background first; any other sale is reversed locally and
							   // confirmed at once.
							   if ( CONFIGS.get_cfg_oem_cod_ref().equals("INT") ) {
								   new cancelIngressoTask().execute();
							   } else {
								   // se a venda nao possuiu nota fiscal
								   dbHelper.Estorna_Venda(iVendaid, new Date());
								   Messages.MessageAlert(ActivityVendEstornar.this, "Estorno", "Estorno da Venda No." + String.valueOf(iVendaid) + " concluída com sucesso.", 1);
								   iVendaid = -1;
								   // Uses venda_id captured before iVendaid is reset to -1.
								   dbHelper.setCancelaUtilizacaoDevolucao(venda_id);
							   }

						   }

				   		} catch (Exception e) {
				   			// Any exception from the calls above is shown as a generic failure,
				   			// and execution continues to the refresh below.
				   			Messages.MessageAlert(ActivityVendEstornar.this, "Estorno", "Não foi possível estornar venda. Verifique" );
				   		}
				   		
						// This refresh runs right after a task is started and before it finishes,
						// so each task's onPostExecute reloads the list again. The title is reset
						// because the reload uses today's date.
						listview.clearChoices();
						listview.requestLayout();

						textviewtitulo.setText( getString(R.string.dialog_filter_hoje)) ;
				   		DisplayListViewEstornar(dateFormat.format(new Date()), dateFormat.format(new Date())) ;
				   }
				});
				
				builder.create();
				builder.show();
		
			} else {

				// Reached when no row has been clicked since the last reversal or cancel.
				Messages.MessageAlert(ActivityVendEstornar.this,getString(R.string.dialog_confirmacao), "Selecione a venda a ser estornada e depois clique em \'Confirmar\'." );
			}

			break ;			  
         }
        case R.id.btnVoltar : {
        	// Closes this screen; onDestroy then closes the database helper.
        	finish();
			break ;			  
        }
        }
	}

	/**
	 * Runs when the period dialog closes and reads the chosen dates from the shared
	 * Messages.dateranges. The first condition is true only when the start is neither before nor
	 * equal to the end, that is, when the start comes after the end.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {

    	// range invalido
		if ( !Messages.dateranges.get_dtStartDate().before( Messages.dateranges.get_dtEndDate() ) && ! Messages.dateranges.get_dtStartDate().equals( Messages.dateranges.get_dtEndDate() ) ) {

			// Even an invalid range is queried as given; the title keeps its previous text and the
			// warning is shown after the reload.
			DisplayListViewEstornar(dateFormat.format(Messages.dateranges.get_dtStartDate()), dateFormat.format(Messages.dateranges.get_dtEndDate())) ;
			Messages.MessageAlert(ActivityVendEstornar.this, "Intervalo de datas incorreto", "A data final do intervalo selecionado deve ser igual ou maior que a data inicial ." );
			
		} else {
	
			// Valid range: the title shows "(Intervalo)" and both dates in yyyy/MM/dd on the next
			// line, and the list is reloaded for that span.
			textviewtitulo.setText("(Intervalo)\n" + dateFormat.format(Messages.dateranges.get_dtStartDate()) + " - "+ dateFormat.format(Messages.dateranges.get_dtEndDate()));
			DisplayListViewEstornar(dateFormat.format(Messages.dateranges.get_dtStartDate()), dateFormat.format(Messages.dateranges.get_dtEndDate())) ;
			
		}
		
	}
	
	/**
	 * Cancels an NFC-e on the calling thread. It reads the printer from the first row of
	 * fetchImpressoraCaixa, calls the Printings routine chosen by case-sensitive substring match
	 * on the brand, and reverses the sale according to the returned exception. Unlike
	 * cancelNFCeTask it does not call setCancelaUtilizacaoDevolucao or reload the list.
	 */
	private void Show_CancelaNFCE(String sNumeroNF, String sSerieNF, boolean bEmitido ) {

		String sIp,sPort,sMarca;
		int iGaveta ;
		int iCortar ;
        Printings.RollSize size = Printings.RollSize.Size48MM;
        Printings.RollSize paperSize ;
	    Cursor c = dbHelper.fetchImpressoraCaixa();
		
		if ( c.moveToFirst() ) {

			// The first column of the printer row is read by position as the address; port, brand,
			// cut and drawer flags come from named columns.
			sIp = c.getString(0);
			sPort = c.getString( c.getColumnIndexOrThrow( "imp_port"));
			sMarca = c.getString( c.getColumnIndexOrThrow( "imp_marca"));
			iCortar = c.getInt( c.getColumnIndexOrThrow( "imp_cortar"));
			iGaveta = c.getInt( c.getColumnIndexOrThrow( "imp_gaveta"));

			// Paper size is 48 mm only when imp_paper_size is exactly 48; any other value selects
			// 72 mm. Only the last branch below uses it.
			paperSize = ( c.getInt( c.getColumnIndexOrThrow( "imp_paper_size") ) == 48 ? Printings.RollSize.Size48MM : Printings.RollSize.Size72MM );

			Exception exc = null ;

			// Branches are tested in order, so a brand containing more than one key text takes the
			// first match. A brand matching none leaves exc null, which then takes the success
			// branch.
			if ( sMarca.contains("TELLEVIA") || sMarca.contains("DATECS") ) {

				// The drawer and cut flags become true only for the stored value 1; any other
				// value gives false.
				exc = Printings.CancelaDARUMANFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;

			} else if ( sMarca.contains("MODO TEXTO") ){
			
				exc = Printings.CancelaGENERICNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
				
			} else if ( sMarca.contains("BIXOLON") ){

				exc = Printings.CancelaGENERICNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
				
			} else if ( sMarca.contains("RIPAC BUILT-IN") ){

				exc = Printings.CancelaGENERICNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
			
			} else if ( sMarca.contains("EPSON") ){

				exc = Printings.CancelaGENERICNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
				
			} else if ( sMarca.contains("PRINOLIA") ){

				exc = Printings.CancelaGENERICNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;

			} else if ( sMarca.contains("ALVONIA") ){

				exc = Printings.CancelaGPOSNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
				
			} else if ( sMarca.contains("INGENICO") ){

				exc = Printings.CancelaA8NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
			
			} else if ( sMarca.contains("CLOVER") ){

				exc = Printings.CancelaCloverNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
			
			} else if ( sMarca.contains("NEWLAND") ){

				// One of two routines is chosen by a Utils check on the terminal the app is
				// running on.
				if ( Utils.isNewlandTerminal() )			
					exc = Printings.CancelaNewlandNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
				else
					exc = Printings.CancelaNewlandN950NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;

			} else if ( sMarca.contains("POSITIVO") ){

				exc = Printings.CancelaAltaniaM8NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
			
			} else if ( sMarca.contains("SK210") ){

				exc = Printings.CancelaSk210NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
				
			} else if ( sMarca.contains("K2 BUILT-IN") ){

				exc = Printings.CancelaSunMiK2NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
							
			} else if ( sMarca.contains("GPOS720") ){

				exc = Printings.CancelaGpos720NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;
			
			} else if ( sMarca.contains("TSG810") ){

				exc = Printings.CancelaGpos720NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ActivityVendEstornar.this) ;

			} else if ( sMarca.contains("GRAFICO") ){

                exc = Printings.CancelaImageNFCe(sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), ActivityVendEstornar.this, paperSize);

            }

			// Three outcomes: no exception reverses the sale; an exception on a document that was
			// never emitted still reverses it with the problem-emission message; an exception on
			// an emitted document shows the error and leaves iVendaid set.
			if ( exc == null ) {
				Messages.MessageAlert(ActivityVendEstornar.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
				dbHelper.Estorna_Venda(iVendaid, new Date());

				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso.", 1);
				iVendaid = -1;
			} else if ( exc !=null && !bEmitido ) {
                Messages.MessageAlert(ActivityVendEstornar.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
                dbHelper.Estorna_Venda(iVendaid, new Date());

				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno de Venda", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
				iVendaid = -1;
            }else {
				Messages.MessageAlert(ActivityVendEstornar.this, "Cancelamento de Notas Fiscais", "Erro ao cancelar notas fiscais  \nMensagem de erro: "+ exc.toString()+"\n 1. Verifique se há conexão com Internet\n 2. Verifique se a impressora está ligado e com papel\n 3. Notas emitidas há mais de 30 minutos não podem ser canceladas" );
			}

		} else
			Messages.MessageAlert(ActivityVendEstornar.this, "Reimpressão de Notas Fiscais", " Impressora não configurada ou desativada " );

	}
	
	/**
	 * SAT counterpart of Show_CancelaNFCE, also synchronous. Brands are compared in uppercase,
	 * some with equals and some with contains, and the chosen routine receives the eco-mode flag;
	 * a few routines are also given a fixed 72 mm roll.
	 */
	private void Show_CancelaSAT(String sNumeroExtratoCFeSAT, boolean bEmitido) {

		String sIp,sPort,sMarca;
		int iCortar, iGaveta,iModoEco ;
		Exception exc = null ;

	    Cursor c = dbHelper.fetchImpressoraCaixa();
		
		listview.getCount();
		
		if ( c.moveToFirst() ) {

			sIp = c.getString(0);
			sPort = c.getString( c.getColumnIndexOrThrow( "imp_port"));
			sMarca = c.getString( c.getColumnIndexOrThrow( "imp_marca"));
			iCortar = c.getInt( c.getColumnIndexOrThrow( "imp_cortar"));
			iGaveta = c.getInt( c.getColumnIndexOrThrow( "imp_gaveta"));
			// imp_paper_modo_eco == 1 turns on eco mode for each routine below that takes the
			// flag; the first branch passes true instead.
			iModoEco = c.getInt( c.getColumnIndexOrThrow( "imp_paper_modo_eco")) ;
			
            if ( sMarca.toUpperCase().contains("TELLEVIA") ) { 
                exc = Printings.CancelaDARUMASAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, 
                        (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, true);

            } else if (sMarca.toUpperCase().equals("URANO")) {
                exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, 
                        (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1) );

            } else if ( sMarca.toUpperCase().contains("CIS") ){
			
				exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;			

			} else if ( sMarca.toUpperCase().contains("PRINOLIA") ){
			
				exc = Printings.CancelaBEMATECHSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;			
				
			} else if ( sMarca.toUpperCase().equals("MODO TEXTO") ){
				
				exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1) ) ;
				
			} else if ( sMarca.toUpperCase().equals("BIXOLON") ){

				exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;

			} else if ( sMarca.toUpperCase().equals("RIPAC BUILT-IN") ){

				exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;
			
			} else if ( sMarca.toUpperCase().contains("ALVONIA") ){

				exc = Printings.CancelaGPOSSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;
				
			} else if ( sMarca.toUpperCase().contains("INGENICO") ){

				exc = Printings.CancelaA8SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;
			
			} else if ( sMarca.toUpperCase().contains("CLOVER") ){

				exc = Printings.CancelaCloverSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;
				
			} else if ( sMarca.toUpperCase().contains("NEWLAND") ){
							
				if ( Utils.isNewlandTerminal() )			
					exc = Printings.CancelaNewlandSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;
				else
					exc = Printings.CancelaNewlandN950SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;

			} else if ( sMarca.toUpperCase().contains("SK210") ){

				exc = Printings.CancelaSk210SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;
				
			} else if ( sMarca.toUpperCase().contains("GPOS720") ){

				exc = Printings.CancelaGpos720SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;
			
			} else if ( sMarca.toUpperCase().contains("TSG810") ){

				exc = Printings.CancelaGpos720SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;

			} else if ( sMarca.toUpperCase().contains("MODO GRAFICO") ){

				exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, (iModoEco==1)) ;

			} else if ( sMarca.toUpperCase().contains("SUNMI") ){

				exc = Printings.CancelaSunMiMiniSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, Printings.RollSize.Size72MM,  (iModoEco==1)) ;				

			} else if ( sMarca.toUpperCase().contains("POSTECH") ){

				exc = Printings.CancelaPostechSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, Printings.RollSize.Size72MM, (iModoEco==1)) ;				

			} else if ( sMarca.toUpperCase().contains("K2 BUILT-IN") ){

				exc = Printings.CancelaSunMiK2SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, Printings.RollSize.Size72MM, (iModoEco==1)) ;				

			} else if ( sMarca.toUpperCase().contains("POSITIVO") ){

			exc = Printings.CancelaAltaniaM8SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ActivityVendEstornar.this, Printings.RollSize.Size72MM, (iModoEco==1)) ;				

		}

			// Each success path records a send file name through Utils.writeSendFileName with
			// FileTipo.SAT and "0.xml", ignoring any exception that call throws.
			if ( exc == null ) {
				Messages.MessageAlert(ActivityVendEstornar.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
				dbHelper.Estorna_Venda(iVendaid, new Date());

				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso.", 1);
				iVendaid = -1;
				try {
					Utils.writeSendFileName( FileTipo.SAT, "0.xml") ;
				} catch ( Exception e ) {
				}

			} else if ( exc !=null && !bEmitido ) {
                Messages.MessageAlert(ActivityVendEstornar.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
                dbHelper.Estorna_Venda(iVendaid, new Date());

				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno de Venda", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
				iVendaid = -1;
				try {
					Utils.writeSendFileName( FileTipo.SAT, "0.xml") ;
				} catch ( Exception e ) {
				}

            } else if ( exc !=null && exc.getMessage().contains("consta como cancelado")  ) {

				// mesagem especial para conteúdo antecipado das respostas, onde o cupom foi cancelado, o retorno da 2 tentativa e superior informando cupom já cancelado
				Messages.MessageAlert(ActivityVendEstornar.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
				// Reached only for emitted documents, because the not-emitted test comes first;
				// the sale is reversed as if cancellation had succeeded.
				dbHelper.Estorna_Venda(iVendaid, new Date());

				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno de Venda", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
				iVendaid = -1;
				try {
					Utils.writeSendFileName( FileTipo.SAT, "0.xml") ;
				} catch ( Exception e ) {
				}

			} else if ( exc!=null && exc.getMessage().contains("extensao de armazenamento") )  {

				// A message containing the storage-extension text still counts as a completed
				// cancellation: the sale is reversed and the user is told only the SAT backup
				// upload failed.
				Messages.MessageAlert(ActivityVendEstornar.this, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso, porém houve erro ao enviar o backup do arquivo SAT.\nVerifique se a licença do Backup SAT está ativa. ", 1);
				dbHelper.Estorna_Venda(iVendaid, new Date());

				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno de Venda", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
				iVendaid = -1;
				try {
					Utils.writeSendFileName( FileTipo.SAT, "0.xml") ;
				} catch ( Exception e ) {
				}

			} else {
				// Any other failure leaves the sale unreversed and iVendaid set, so the user can
				// retry with the same selection.
				Messages.MessageAlert(ActivityVendEstornar.this, "Cancelamento de Notas Fiscais", "Erro ao cancelar notas fiscais  \nMensagem de erro: "+ exc.toString()+"\n 1. Verifique se há conexão com Internet\n 2. Verifique se a impressora está ligada e com papel\n 3. Notas emitidas há mais de 30 minutos não podem ser canceladas" );
			}
		} else
			Messages.MessageAlert(ActivityVendEstornar.this, "Cancelamento de Notas Fiscais", " Impressora não configurada ou desativada " );

	}

	/**
	 * Background NFC-e cancellation started from the confirm dialog with params (number, series,
	 * emitted flag). Its fields carry the printer settings and the resulting exception from
	 * doInBackground to onPostExecute, where a null exc means success. The progress dialog is
	 * created with the task, shown in onPreExecute and dismissed first in onPostExecute.
	 */
	class cancelNFCeTask extends AsyncTask<Object, Void, Void> {

		String sIp,sPort,sMarca;
		int iGaveta ;

        Printings.RollSize paperSize ;
		int iCortar ;

        String sNumeroNF ="" ;
        String sSerieNF="" ;
        Exception exc= null;
        boolean bEmitido = false ;
		/**
		 * The enclosing activity, passed to the Printings routines and used for the result
		 * messages.
		 */
		Context ctx = ActivityVendEstornar.this ;

        final CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendEstornar.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			customPd.setTitle( "Estorno de documentos fiscais");
			customPd.setMessage( "Aguarde, realizando estorno do documento selecionado");
			customPd.show();
		}
		@Override
		protected Void doInBackground(Object... params) {

            // Params are read by position and cast, so a missing or wrongly typed argument throws
            // on the worker thread.
            sNumeroNF = (String) params[0] ;
            sSerieNF = (String) params[1] ;
            bEmitido = (Boolean) params[2] ;

			// The printer row is read on the worker thread through the activity's shared dbHelper;
			// the cursor is closed after the dispatch whether or not a row was found.
			Cursor c = dbHelper.fetchImpressoraCaixa();
	
			if ( c.moveToFirst() ) {
	
				sIp = c.getString(0);
				sPort = c.getString( c.getColumnIndexOrThrow( "imp_port"));
				sMarca = c.getString( c.getColumnIndexOrThrow( "imp_marca"));
				iCortar = c.getInt( c.getColumnIndexOrThrow( "imp_cortar"));
				iGaveta = c.getInt( c.getColumnIndexOrThrow( "imp_gaveta"));

                paperSize = ( c.getInt( c.getColumnIndexOrThrow( "imp_paper_size") ) == 48 ? Printings.RollSize.Size48MM : Printings.RollSize.Size72MM );

				// The same substring dispatch as Show_CancelaNFCE, with SUNMI, POSTECH and ALTANIA
				// added. Those three are compared in uppercase. An unmatched brand leaves exc
				// null.
				if ( sMarca.contains("TELLEVIA") || sMarca.contains("DATECS") ) { 
                    
                    exc = Printings.CancelaDARUMANFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;

                } else if ( sMarca.contains("MODO TEXTO") ){
				
					exc = Printings.CancelaGENERICNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
					
				} else if ( sMarca.contains("BIXOLON") ){

					exc = Printings.CancelaGENERICNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
					
				} else if ( sMarca.contains("RIPAC BUILT-IN") ){

					exc = Printings.CancelaGENERICNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
				
				} else if ( sMarca.contains("EPSON") ){

					exc = Printings.CancelaGENERICNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
					
				} else if ( sMarca.contains("PRINOLIA") ){

					exc = Printings.CancelaGENERICNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;

				} else if ( sMarca.contains("ALVONIA") ){

					exc = Printings.CancelaGPOSNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
					
				} else if ( sMarca.contains("INGENICO") ){

					exc = Printings.CancelaA8NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
				
				} else if ( sMarca.contains("CLOVER") ){

					exc = Printings.CancelaCloverNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
				
				} else if ( sMarca.contains("NEWLAND") ){

					if ( Utils.isNewlandTerminal() )			
						exc = Printings.CancelaNewlandNFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
					else
						exc = Printings.CancelaNewlandN950NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
					
				} else if ( sMarca.contains("SK210") ){

					exc = Printings.CancelaSk210NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
				
				} else if ( sMarca.contains("GPOS720") ){

					exc = Printings.CancelaGpos720NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
				
				} else if ( sMarca.contains("TSG810") ){

					exc = Printings.CancelaGpos720NFCe( sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta==1? true : false) , (iCortar==1? true : false), ctx) ;
				
				} else if ( sMarca.contains("GRAFICO") ){

                    exc = Printings.CancelaImageNFCe(sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), ctx, paperSize);

                } else if ( sMarca.toUpperCase().contains("SUNMI") ){

                    exc = Printings.CancelaSunMiMiniNFCe(sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), ctx);

                } else if ( sMarca.toUpperCase().contains("POSTECH") ){

                    exc = Printings.CancelaPostechNFCe(sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), ctx);
					
				} else if ( sMarca.toUpperCase().contains("K2 BUILT-IN") ){

                    exc = Printings.CancelaSunMiK2NFCe(sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), ctx);
				
				} else if ( sMarca.toUpperCase().contains("ALTANIA") ){

					exc = Printings.CancelaAltaniaM8NFCe(sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), ctx);
				
				} else if ( sMarca.toUpperCase().contains("POSITIVO") ){

					exc = Printings.CancelaAltaniaM8NFCe(sIp, sPort, sMarca, sNumeroNF, sSerieNF, (iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), ctx);
					
				}
			} else {
                // This message is matched by "não configurada" in onPostExecute, which then shows
                // the printer alert instead of reversing.
                exc = new Exception( " Impressora não configurada ou desativada " ) ;
            }
			c.close();

			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			customPd.dismiss();

			// Branches follow the same pattern as Show_CancelaNFCE with a printer check second.
			// Because that check comes before the not-emitted one, a missing printer clears the
			// selection without reversing, even for a document never emitted.
			if ( exc==null ) {

                Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
		        dbHelper.Estorna_Venda(iVendaid, new Date());

                Messages.MessageAlert(ActivityVendEstornar.this, "Estorno", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso.", 1);

				// Called before iVendaid is reset, so it receives the reversed sale's id.
				dbHelper.setCancelaUtilizacaoDevolucao( iVendaid );

				iVendaid = -1;

            } else if ( exc !=null && exc.getMessage().contains("não configurada") ){

                Messages.MessageAlert(ctx, "Reimpressão de Notas Fiscais", " Impressora não configurada ou desativada " );

				// The selection is cleared here, whereas the generic error branch below keeps it
				// for a retry.
				iVendaid = -1;
            } else if ( exc !=null && !bEmitido ) {

                Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
                dbHelper.Estorna_Venda(iVendaid, new Date());
                dbHelper.setCancelaUtilizacaoDevolucao( iVendaid );

				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno de Venda", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
				iVendaid = -1;
            } else {
                Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais", "Erro ao cancelar notas fiscais  \nMensagem de erro: "+ exc.toString()+"\n 1. Verifique se há conexão com Internet\n 2. Verifique se a impressora está ligado e com papel\n 3. Notas emitidas há mais de 30 minutos não podem ser canceladas" );
            }

			// After any outcome the checked row is cleared and today's sales are reloaded,
			// matching the title set on the next line.
			listview.clearChoices();
			listview.requestLayout();

			textviewtitulo.setText( getString(R.string.dialog_filter_hoje)) ;
			DisplayListViewEstornar(dateFormat.format(new Date()), dateFormat.format(new Date())) ;
		}
	}

	/**
	 * Background SAT cancellation with params (document key, emitted flag). Before dispatch it
	 * stores the sale id in the static Printings.pNuExtratoCFECanc pair; after the reversal,
	 * onPostExecute reads the pair's second element as the cancellation key and writes it into the
	 * sale's records.
	 */
	class cancelSatTask extends AsyncTask<Object, Void, Void> {

		String sIp,sPort,sMarca;
		int iGaveta ;

		Printings.RollSize paperSize ;
		int iCortar ;
		int iModoEco ;

		String sNumeroExtratoCFeSAT="" ;
		boolean bEmitido ;
		Exception exc= null;
		Context ctx = ActivityVendEstornar.this ;

		final CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendEstornar.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			customPd.setTitle( " Cancelamento de Cupom " );
			customPd.setMessage( " Aguarde a emissão de comprovantes  " );
			customPd.show();
		}

		@Override
		protected Void doInBackground(Object... params) {

			// Params are read by position: the SAT document key, then the emitted flag.
			sNumeroExtratoCFeSAT = (String)params[0] ;
			bEmitido = (Boolean)params[1] ;

			Cursor c = dbHelper.fetchImpressoraCaixa();

			listview.getCount();

			if ( c.moveToFirst() ) {

				sIp = c.getString(0);
				sPort = c.getString( c.getColumnIndexOrThrow( "imp_port"));
				sMarca = c.getString( c.getColumnIndexOrThrow( "imp_marca"));
				iCortar = c.getInt( c.getColumnIndexOrThrow( "imp_cortar"));
				iGaveta = c.getInt( c.getColumnIndexOrThrow( "imp_gaveta"));
				iModoEco = c.getInt( c.getColumnIndexOrThrow( "imp_paper_modo_eco")) ;

                // The first element is the current sale id and the second starts empty.
                // onPostExecute saves a key only when first > 0 and resets the pair to (0, "")
                // afterwards.
                Printings.pNuExtratoCFECanc = new Pair<Integer, String>(iVendaid, "");
                // A brand with no SAT cancellation below keeps this error.
                exc = new Exception( " Impressora sem suporte ao cancelamento SAT " ) ;

				// Same order of brand tests as Show_CancelaSAT with one extra branch calling
				// CancelaAltaniaM8SAT. A brand matching none keeps the unsupported-printer
				// exception set above, whereas in Show_CancelaSAT exc would stay null.
				if ( sMarca.toUpperCase().contains("TELLEVIA") ) {
					exc = Printings.CancelaDARUMASAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT,
							(iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), ctx,  true);

                } else if (sMarca.toUpperCase().equals("URANO")) {
                    exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT,
							(iGaveta == 1 ? true : false), (iCortar == 1 ? true : false), ctx, (iModoEco==1) );

				} else if ( sMarca.toUpperCase().contains("CIS") ){
				
					exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;
					
				} else if ( sMarca.toUpperCase().contains("PRINOLIA") ){
					exc = Printings.CancelaBEMATECHSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;			
					
				} else if ( sMarca.toUpperCase().equals("MODO TEXTO") ){
					
					exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1) ) ;
					
				} else if ( sMarca.toUpperCase().equals("BIXOLON") ){
				
					exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;
	
				} else if ( sMarca.toUpperCase().equals("RIPAC BUILT-IN") ){
				
					exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;
				
				} else if ( sMarca.toUpperCase().contains("ALVONIA") ){

					exc = Printings.CancelaGPOSSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;
					
				} else if ( sMarca.toUpperCase().contains("INGENICO") ){

					exc = Printings.CancelaA8SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;
				
				} else if ( sMarca.toUpperCase().contains("CLOVER") ){
	
					exc = Printings.CancelaCloverSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;
					
				} else if ( sMarca.toUpperCase().contains("NEWLAND") ){
								
					if ( Utils.isNewlandTerminal() )			
						exc = Printings.CancelaNewlandSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;
					else
						exc = Printings.CancelaNewlandN950SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;
							
				} else if ( sMarca.toUpperCase().contains("SK210") ){

					exc = Printings.CancelaSk210SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;
					
				} else if ( sMarca.toUpperCase().contains("GPOS720") ){
	
					exc = Printings.CancelaGpos720SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;
				
				} else if ( sMarca.toUpperCase().contains("TSG810") ){

					exc = Printings.CancelaGpos720SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;

				} else if ( sMarca.toUpperCase().contains("MODO GRAFICO") ){

					exc = Printings.CancelaGENERICSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, (iModoEco==1)) ;

				} else if ( sMarca.toUpperCase().contains("SUNMI") ){
	
					exc = Printings.CancelaSunMiMiniSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, Printings.RollSize.Size72MM,  (iModoEco==1)) ;				
	
				} else if ( sMarca.toUpperCase().contains("POSTECH") ){

					exc = Printings.CancelaPostechSAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, Printings.RollSize.Size72MM, (iModoEco==1)) ;				
	
				} else if ( sMarca.toUpperCase().contains("K2 BUILT-IN") ){

					exc = Printings.CancelaSunMiK2SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, Printings.RollSize.Size72MM, (iModoEco==1)) ;				

				} else if ( sMarca.toUpperCase().contains("ALTANIA") ){

					exc = Printings.CancelaAltaniaM8SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, Printings.RollSize.Size72MM, (iModoEco==1)) ;				
	
				} else if ( sMarca.toUpperCase().contains("POSITIVO") ){

					exc = Printings.CancelaAltaniaM8SAT(sIp, sPort, sMarca, sNumeroExtratoCFeSAT, (iGaveta==1? true:false), (iCortar==1? true:false), ctx, Printings.RollSize.Size72MM, (iModoEco==1)) ;				

				}

			} else {
				// With no printer row this exception goes through the same branches as any other
				// failure; for an emitted document it reaches the generic error message.
				exc = new Exception( " Impressora não configurada ou desativada " ) ;
			}
			c.close();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			int i = iVendaid;
			customPd.dismiss();

			// On success, setCancelaUtilizacaoDevolucao runs before the confirmation message, and
			// both use the id before it is reset.
			if ( exc==null ) {

				// ctx and ActivityVendEstornar.this are the same activity, so both messages go to
				// this screen.
				Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
				dbHelper.Estorna_Venda(iVendaid, new Date());

				dbHelper.setCancelaUtilizacaoDevolucao( iVendaid );

				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso.", 1);
				iVendaid = -1;
				try {
					Utils.writeSendFileName( FileTipo.SAT, "0.xml") ;
				} catch ( Exception e ){
				}
            } else if ( exc !=null && !bEmitido ) {

				Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
				dbHelper.Estorna_Venda(iVendaid, new Date());

				dbHelper.setCancelaUtilizacaoDevolucao( iVendaid );

				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno de Venda", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
				iVendaid = -1;
				try {
					Utils.writeSendFileName( FileTipo.SAT, "0.xml") ;
				} catch ( Exception e ){
				}
            } else if ( exc !=null && exc.getMessage().contains("consta como cancelado") ){

				// mesagem especial para conteúdo antecipado das respostas, onde o cupom foi cancelado, o retorno da 2 tentativa e superior informando cupom já cancelado
				Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso ", 1);
				dbHelper.Estorna_Venda(iVendaid, new Date());

				dbHelper.setCancelaUtilizacaoDevolucao( iVendaid );

				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno de Venda", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
				iVendaid = -1;
				try {
					Utils.writeSendFileName( FileTipo.SAT, "0.xml") ;
				} catch ( Exception e ){
				}

			} else if ( exc!=null && exc.getMessage().contains("extensao de armazenamento") )  {

				Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais", "Nota Fiscal cancelada com sucesso, porém houve erro ao enviar o backup do arquivo SAT.\nVerifique se a licença do Backup SAT está ativa. ", 1);
				dbHelper.Estorna_Venda(iVendaid, new Date());

				dbHelper.setCancelaUtilizacaoDevolucao( iVendaid );

				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno de Venda", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso (estorno de venda de documento com problemas de emissão)", 1);
				iVendaid = -1;
				try {
					Utils.writeSendFileName( FileTipo.SAT, "0.xml") ;
				} catch ( Exception e ) {
				}

			}else {
				// Any other failure leaves the sale unreversed and iVendaid set, so the user can
				// retry with the same selection.
				Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais", "Erro ao cancelar notas fiscais  \nMensagem de erro: "+ exc.toString()+"\n 1. Verifique se há conexão com Internet\n 2. Verifique se a impressora está ligada e com papel\n 3. Notas emitidas há mais de 30 minutos não podem ser canceladas" );
			}

			listview.clearChoices();
			listview.requestLayout();

			textviewtitulo.setText( getString(R.string.dialog_filter_hoje)) ;
			DisplayListViewEstornar(dateFormat.format(new Date()), dateFormat.format(new Date())) ;


			// Runs only with SAT enabled, after the list has been reloaded, and uses the pair
			// filled during doInBackground.
			if (CONFIGS.get_cfg_sat() == 1) {

				// The first element is 0 after a reset, so nothing is saved in that case.
				if (Printings.pNuExtratoCFECanc.first > 0) {

					// grava a chave do documento de cancelamento e o numero do extrato na venda
					String sChaveDoc = Printings.pNuExtratoCFECanc.second;

					// Only keys longer than 30 characters are stored. The key goes into the newest
					// venda_aux row of the sale (highest _id), and the six characters at indexes
					// 31 to 36 go into that sale's vend_cf_can_sat; shorter keys are only logged.
					if (sChaveDoc.length() > 30) {

						dbHelper.execSQLCRUD("update venda_aux set vaux_doc_canc = '" + sChaveDoc + "' where _id in (select _id from venda_aux where vaux_vend_id = " + String.valueOf(Printings.pNuExtratoCFECanc.first) + " order by _id desc limit 1) ");
						String sCfeExtrato = sChaveDoc.substring(31, 37);
						dbHelper.execSQLCRUD("update venda set vend_cf_can_sat = " + sCfeExtrato + " where _id = " + String.valueOf(Printings.pNuExtratoCFECanc.first));
					} else {
						Utils.createLogFile("Cancel SAT error Doc Chave Inválida:" + sChaveDoc);
					}
				}
				// Resetting to (0, "") keeps a later run that finds no printer row from saving
				// this key again.
				Printings.pNuExtratoCFECanc = new Pair<Integer, String>(0, "");
			}

		}
	}


	/**
	 * Cancels the event order of an "INT" sale through a REST call, then reverses the sale
	 * locally. It takes no params and reads the order JSON from sTextoBufferIngresso, loaded on
	 * row click. Any failure becomes excCancelIngresso, which onPostExecute turns into an offer to
	 * reverse the sale administratively.
	 */
	class   cancelIngressoTask extends AsyncTask<Void,Void,Void> {


		final CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendEstornar.this);
		/**
		 * Set only when a printer row exists; its absence brings a warning in onPostExecute but
		 * does not stop the cancellation.
		 */
		boolean hasImpressora = false;
		Exception excCancelIngresso = null;
		String sVendaIngressoFileName = "";
		String sErroRespostaServidor = "" ;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			customPd.setTitle( " Cancelamento de Ingressos emitidos ");
			customPd.setMessage( " Aguarde o cancelamento  de comprovantes  ");
			customPd.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			Printings.RollSize size = Printings.RollSize.Size48MM;
			// Here the printer lookup only decides hasImpressora; the cursor is closed right after
			// it.
			Cursor c = dbHelper.fetchImpressoraCaixa();

			String sIp = "";
			String sPort = "";
			String sMarca = "";
			int iGaveta = 0;
			int iCortar = 0;
			Printings.RollSize paperSize;

			if (c.moveToFirst()) {

				sIp = c.getString(0);
				sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
				sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
				iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
				iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));

				paperSize = (c.getInt(c.getColumnIndexOrThrow("imp_paper_size")) == 48 ? Printings.RollSize.Size48MM : Printings.RollSize.Size72MM);
				hasImpressora = true;

			}

			c.close();
			// The buffer counts as an order only when it is longer than 10 characters and contains
			// "orderCode"; otherwise the else branch logs the sale id and reports that no ticket
			// is tied to the sale.
			if (sTextoBufferIngresso.length() > 10 && sTextoBufferIngresso.contains("orderCode")) {

				String sJsonObject = "";
				String sEndPointUrlINT = "";

				String sINTEndPointHomologacao = "https://api.ingressos.example";
				String sINTEndPointProducao = "https://api.ingressos.example";

				// The environment is chosen by exact comparison with "Homologação"; any other
				// configured value uses the production endpoint.
				if (CONFIGS.get_cfg_tipo_ambiente().equals("Homologação")) {

					sEndPointUrlINT = sINTEndPointHomologacao;

				} else {

					sEndPointUrlINT = sINTEndPointProducao;
				}

				sJsonObject = sTextoBufferIngresso;

				Gson gson = new GsonBuilder().create();
				// Gson maps the buffered JSON onto IngressoJ and the order code is taken from it;
				// Gson throws JsonSyntaxException for malformed text.
				IngressoJ ingressoj = gson.fromJson(sJsonObject, IngressoJ.class);
				ingressoj.getTickets();
				String sOrderCode = ingressoj.getOrderCode();

				// Cleared before the request, so a retry needs the row to be clicked again to
				// reload the file.
				sTextoBufferIngresso = "";

				// The cancel-order path is appended to the chosen base address and sent with the
				// order code.
				Response response_cancel_order = WebServiceRest.cancel_order(sEndPointUrlINT + "/tablet-cloud/v1/cancel-order/", sOrderCode);

				try {
					// If reading the body throws, for example on a null response or an I/O error,
					// the replacement text contains "Erro", so the check below treats it as a
					// failure.
					sJsonObject = response_cancel_order.body().string();
				} catch (Exception e) {
					sJsonObject = "Erro: Falha de conexão com endpoint. Verifique disponibilidade do endpoint e de conexão com Internet";
				}

				// Failure is detected by text alone: the lowercased reply contains "erro", or
				// contains both "bad" and "request". Any other reply counts as success.
				if (sJsonObject.toLowerCase().contains("erro") || (sJsonObject.toLowerCase().contains("bad") && sJsonObject.toLowerCase().contains("request"))) {

					sErroRespostaServidor = "bad request";
					Utils.createLogFile("Erro INT: " +sJsonObject);

					// The error text includes the logged user's name, the OEM support phone and
					// e-mail from CONFIGS, and the raw server reply.
					excCancelIngresso = new Exception("Olá " + DBAdapter.USER_LOGGED.get_usua_nome() + ",\n"+
							"Notamos que ocorreu problema ao comunicar com estão  acontecendo alguns problemas ao emitir seus ingressos \n" +
							"Recomendamos que entre em contato o mais breve possível com seu suporte para resolvê-los.\n\n" +
							"Suporte Técnico\n" +
							"Fone: " + DBAdapter.CONFIGS.get_cfg_oem_fone_suporte() + "\n" +
							"E-mail: " + CONFIGS.get_cfg_oem_email() +
							"\nDETALHES DO ERRO :\n "+ sJsonObject);

				}

			} else {

				Utils.createLogFile("Erro Cancel Ticket: Ticket nao encontrado . Internal Id " + String.valueOf(iVendaid));

				excCancelIngresso = new Exception( "Oops! Encontramos um erro ao realizar o cancelamento do Ingresso. \n" +
						"Ingresso não associado à venda realizada." );

			}


			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The progress dialog is dismissed before any message so the result alerts are not
			// covered by it.
			customPd.dismiss();

			// The printer warning is shown first and does not change how the result below is
			// handled.
			if (!hasImpressora)
				Messages.MessageAlert(ActivityVendEstornar.this, "Cancelamento de Ingressos Emitidos", "Impressora não configurada ou desativada ");

			// On success the sale is reversed and its devolution usage is reset.
			if (excCancelIngresso == null) {

				// Success: the sale is reversed and confirmed, and its devolution usage is reset
				// before iVendaid becomes -1.
				dbHelper.Estorna_Venda(iVendaid, new Date());
				Messages.MessageAlert(ActivityVendEstornar.this, "Estorno", "Estorno da Venda No."+String.valueOf(iVendaid)+ " concluída com sucesso.", 1);
				dbHelper.setCancelaUtilizacaoDevolucao( iVendaid );
				iVendaid = -1;

			} else {

				// On failure the user may confirm an administrative reversal, which reverses the
				// sale locally without the remote cancellation having succeeded.
				AlertDialog.Builder builder;
				if ( Build.VERSION.SDK_INT >= 21 )
					builder = new AlertDialog.Builder( new ContextThemeWrapper(ActivityVendEstornar.this, android.R.style.Theme_DeviceDefault_Light_Dialog) );
				else
					builder = new AlertDialog.Builder( ActivityVendEstornar.this );

				builder.setTitle( "Cancelamento de Ingressos Emitidos" );
				builder.setMessage( "Erro ao realizar cancelamento de Ingressos Emitidos. Deseja realizar o CANCELAMENTO ADMINISTRATIVO da venda ?\n" );

				builder.setNegativeButton("Desistir", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

						// Giving up clears the selection; the sale stays unreversed.
						iVendaid = -1 ;
					}

				});

				builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						try {

							// As in the local path of onClick, the id is saved before iVendaid
							// becomes -1 so setCancelaUtilizacaoDevolucao still gets the sale.
							int venda_id = iVendaid;
							dbHelper.Estorna_Venda(iVendaid, new Date());
							// faz log emergencial
							Utils.createLogFile( "Cancel. Admin. Venda no." + iVendaid);
							Messages.MessageAlert(ActivityVendEstornar.this, "Estorno", "Estorno da Venda No." + String.valueOf(iVendaid) + " concluída com sucesso.", 1);

							iVendaid = -1;

							dbHelper.setCancelaUtilizacaoDevolucao(venda_id);

						} catch (Exception e) {
							Messages.MessageAlert(ActivityVendEstornar.this, "Estorno", "Não foi possível estornar venda. Verifique" );
						}

						listview.clearChoices();
						listview.requestLayout();

						textviewtitulo.setText( getString(R.string.dialog_filter_hoje)) ;
						DisplayListViewEstornar(dateFormat.format(new Date()), dateFormat.format(new Date())) ;
					}
				});

				sErroRespostaServidor = "" ;
				builder.create();
				builder.show();
			}

			// Reloads at once, even while the administrative-reversal dialog is still open;
			// confirming that dialog reloads the list again.
			DisplayListViewEstornar(dateFormat.format(new Date()), dateFormat.format(new Date())) ;
			super.onPostExecute(result);
		}
	}

}
