/*
 * Shows a discount report for a date range, filtered by the operator and shift chosen in two
 * spinners. It has two lists, one of item discounts and one of discounts on whole sales, and a
 * total for each. Every refresh goes through DisplayDescontos, which rebuilds both lists and both
 * totals from DBAdapter queries using the range held in datefilter. The range changes from the
 * menu (today, current month, or a custom period dialog whose result arrives in onDismiss), and a
 * spinner change re-runs the same query with the current selections. The list cursors are kept in
 * fields so that each refresh can close the previous ones.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.DateFilter;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Turno;
import br.com.lorsavan.tabvarejo.dm.Usuario;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityRelDescontos extends Activity implements AdapterView.OnItemSelectedListener , DialogInterface.OnDismissListener {
	/**
	 * Shared by both list builders, so after a full refresh it holds the adapter of the
	 * sale-discount list, the last one built.
	 */
	private SimpleCursorAdapter dataAdapter;
	private DBAdapter dbHelper;
	/**
	 * Storage format for the range strings passed to every query; both start and end use it, so
	 * today becomes a "yyyy/MM/dd" string for each.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Counts spinner selection callbacks so that the first two, one per spinner, do not trigger a
	 * refresh.
	 */
	private int PRE_EXECUTE = 0;
	/**
	 * Cursors now bound to the two lists, kept so the next refresh can close them after the lists
	 * drop their adapters.
	 */
	private Cursor cursorItens = null;
	private Cursor cursorContas = null;
	public Typeface typefaceCondensed;	
	private TextView textViewDescontoTitle;
	private Spinner spinner_usuario , spinner_turno;
	/**
	 * Current title and start/end strings of the report; spinner changes reuse them, so only the
	 * menu and the period dialog change the range.
	 */
	private DateFilter datefilter = new DateFilter();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rel_descontos);
		
		// start a new DBAdapter to use our database
		this.typefaceCondensed = Typeface.createFromAsset(this.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		dbHelper = new DBAdapter(this);
		dbHelper.open();
		
		// The default range is today only: start and end are the same formatted day.
		datefilter.set_dt_title(getString(R.string.dialog_filter_hoje));
		datefilter.set_dt_StartDate(dateFormat.format(new Date()));
		datefilter.set_dt_EndDate(dateFormat.format(new Date()));		
		
        // spinner_usuario
		spinner_usuario = (Spinner) findViewById(R.id.spinner_usuario);
        // The spinners are filled before their listeners are attached further down.
        dbHelper.loadSpinnerDataUsuarioCustom(spinner_usuario);   
        
		// spinner_turno 
		spinner_turno = (Spinner) findViewById(R.id.spinner_turno);
        dbHelper.loadSpinnerDataTurnoCustom(spinner_turno);         
		
        // LabelTitle
        textViewDescontoTitle = (TextView) findViewById(R.id.textViewDescontoTitle); 		
        textViewDescontoTitle.setText(datefilter.get_dt_title());
        
        // pre config
        spinner_turno.setOnItemSelectedListener(this);		
		spinner_usuario.setOnItemSelectedListener(this);
        
		// Display
		DisplayDescontos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), 0, "");
		
		setupActionBar();
		
		// aplicar OEM
	     Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_activity_rel_descontos));	     
	}

	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	private void setupActionBar() {
		// The action bar and its up button exist only from API 11; the up press is handled by the
		// android.R.id.home branch of onOptionsItemSelected.
		if (Build.VERSION.SDK_INT >= 11) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * Order matters only for the cursors: each list builder closes its own previous cursor, while
	 * the totals open and close their own.
	 */
	private void DisplayDescontos(String strStartDate, String strEndDate, int idOperador, String Turno) {
		// Display 
		DisplayDescontoItem(strStartDate, strEndDate, idOperador, Turno);
		DisplayDescontoConta(strStartDate, strEndDate, idOperador, Turno);
		DisplayTotalizadores(strStartDate, strEndDate, idOperador, Turno);
	}
	
	/**
	 * Writes both totals and picks between the data layout and the "not found" screen. The data
	 * layout is shown if either total is above zero, e.g. items 0.00 and sales 12.50 shows it, and
	 * both 0.00 shows the empty screen.
	 */
	private void DisplayTotalizadores(String strStartDate, String strEndDate, int idOperador, String turno) {
		// totalizadores
		TextView textviewdescontoitemtotal = (TextView) findViewById(R.id.textViewDescontoItemTotal); 
		TextView textviewdescontocontatotal = (TextView) findViewById(R.id.textViewDescontoContaTotal);
		boolean hasDados = false;
		Cursor cursorTotal = dbHelper.getDescontosItensTotalizador(strStartDate, strEndDate, idOperador, turno);
		if (cursorTotal.moveToFirst()) {			 
			// "%1$,.2f" uses the default locale with grouping and two decimals, e.g. 1234.5
			// becomes "1,234.50" under an English locale.
			textviewdescontoitemtotal.setText(getString(R.string.desc_itens) + "$ " + String.format("%1$,.2f", cursorTotal.getDouble(0)));
			if (cursorTotal.getDouble(0) > 0) hasDados = true;
		}	
		
		// Each total cursor is closed as soon as it is read, before the next query reuses the
		// variable.
		cursorTotal.close();
		cursorTotal = dbHelper.getDescontosContasTotalizador(strStartDate, strEndDate, idOperador, turno);
		if (cursorTotal.moveToFirst()) {
			 textviewdescontocontatotal.setText(getString(R.string.desc_conta) + "$ " + String.format("%1$,.2f", cursorTotal.getDouble(0)));
			 if (cursorTotal.getDouble(0) > 0) hasDados = true;
		}
		cursorTotal.close();
			    	
		// Usuario 
	    TextView tvUsuario = (TextView) findViewById(R.id.tvUsuario); 
	    // The OEM colour in the config is a hex string without "#", so it is prefixed before
	    // parsing.
	    tvUsuario.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
	    
	    // tela sem dados
	    RelativeLayout rlNotFoundScreen = (RelativeLayout)findViewById(R.id.rlNotFoundScreen);
	    rlNotFoundScreen.setVisibility(View.GONE);
	    
	    // layout
	    LinearLayout llLayoutDados = (LinearLayout)findViewById(R.id.llLayoutDados);
	    llLayoutDados.setVisibility(View.VISIBLE);
	    
	    // Replaces the defaults set above, so the final visibility depends only on hasDados.
	    if (hasDados) {
	    	rlNotFoundScreen.setVisibility(View.GONE);
	    	llLayoutDados.setVisibility(View.VISIBLE);
	    	
		} else {
			rlNotFoundScreen.setVisibility(View.VISIBLE);
			llLayoutDados.setVisibility(View.GONE);
		}
	    
	    	 
	}

	/**
	 * Builds the item-discount list. The old cursor is kept so it can be closed after the list has
	 * dropped its adapter.
	 */
	private void DisplayDescontoItem(String strStartDate, String strEndDate, int idOperador, String turno) {
		// Get the cursor, positioned to the corresponding row in the result set
		Cursor cursorAnterior = cursorItens;
		cursorItens = dbHelper.getDescontosItens(strStartDate, strEndDate, idOperador, turno);

		// Define a list adapter for the list view
		// The desired columns to be bound
		String[] columns = new String[] { 
			"_id",
			"prod_desc_cupom",
			"vprod_preco",
			"vprod_qtde",
			"de",
			"por",
			"vprod_desconto",
			"perc",
			"vprod_dtdesconto",
			"usua_nome"
		};
		// the XML defined views which the data will be bound to
		int[] to = new int[] { 
			R.id.textViewDescId,
			R.id.textViewDescProdDesconto,
			R.id.textViewDescValorSemDesconto,
			R.id.textViewDescQtdeDesconto,
			R.id.textViewDescDe,
			R.id.textViewDescPor,
			R.id.textViewDescDescontoValor,
			R.id.textViewDescDescontoPerc,
			R.id.textViewDescDtHora,
			R.id.textViewDescFunc			
		};

		// create the adapter using the cursor pointing to the desired data as well as the layout information
		ListView listviewDescontoItem = (ListView) findViewById(R.id.listViewDescontoItem);
		// Detaching first keeps the list from reading the old cursor once it is closed just below.
		listviewDescontoItem.setAdapter(null);		
		try {
			if (cursorAnterior != null) cursorAnterior.close();
			// With no rows the new cursor is closed at once and the list stays without an adapter,
			// so it shows empty.
			if (!cursorItens.moveToFirst()) {
				cursorItens.close();
			} else {
				dataAdapter = new SimpleCursorAdapter(this, R.layout.rel_desconto_item_info, cursorItens, columns, to);
				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			        @Override
			        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			        	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			            boolean bound = false;
			            boolean isTextView = view instanceof TextView;
			            if (columnIndex == 8) {
			            	// Find fields to populate in inflated template
			                TextView textviewdtCancela = (TextView) view;
			                try {
								// A stored "yyyy/MM/dd HH:mm" timestamp is shown as "dd/MM/yyyy
								// HH:mm". If parsing fails, no text is set, but bound is still
								// true, so the adapter does not write the raw string.
								Date dtCancela = dateFormat.parse(cursor.getString(columnIndex));

								// Date got successfully
								SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
								textviewdtCancela.setText(formatter.format(dtCancela));

							} catch (ParseException e) {
								e.printStackTrace();
							}
			                
			                bound = true;			                
			            } else  if (columnIndex == 0) {
							// Find fields to populate in inflated template
			                TextView textviewId = (TextView) view;
			                // The id is shown with a leading "#", e.g. 57 becomes "#57".
			                textviewId.setText("#" + String.valueOf(cursor.getInt(columnIndex)));
			                bound = true;
						} else if (columnIndex == 2) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)) + " =");
			                bound = true;
						} else if (columnIndex == 3) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                // Quantity keeps three decimals, e.g. 2.5 becomes "Qt. 2.500 x".
			                textviewtotal.setText("Qt. " + String.format("%1$,.3f", cursor.getDouble(columnIndex)) + " x");
			                bound = true;
						} else if (columnIndex == 4) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)));
			                bound = true;
						} else if (columnIndex == 5) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)));
			                bound = true;
						} else if (columnIndex == 6) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)) + ")");
			                bound = true;
						} else if (columnIndex == 7) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                // The percentage is shown as "-( 10.00% =" for 10, and the discount
			                // value column closes it with ")".
			                textviewtotal.setText("-( " + String.format("%1$,.2f", cursor.getDouble(columnIndex)) + "% =");
			                bound = true;
						}
			            return bound;
			        }
			    });
				listviewDescontoItem.setAdapter(dataAdapter);
				
			}
		} catch (Exception e) {}
	}
	
	/**
	 * Builds the sale-discount list. Unlike the item list, the previous cursor is closed from the
	 * field and the new one is stored before it is checked for rows.
	 */
	private void DisplayDescontoConta(String strStartDate, String strEndDate, int idOperador, String turno) {
		// Get the cursor, positioned to the corresponding row in the result set
		Cursor cursor = dbHelper.getDescontosContas(strStartDate, strEndDate, idOperador, turno);

		// Define a list adapter for the list view
		// The desired columns to be bound
		String[] columns = new String[] { 
			"_id",			
			"de",
			"por",
			"vend_vl_desc",
			"perc",
			"vend_dtdesconto",
			"usua_nome",
			"vend_dev_vl_total"
		};
		// the XML defined views which the data will be bound to
		int[] to = new int[] { 
			R.id.textViewDescId,
			R.id.textViewDescDe,
			R.id.textViewDescPor,
			R.id.textViewDescDescontoValor,
			R.id.textViewDescDescontoPerc,
			R.id.textViewDescDtHora,
			R.id.textViewDescFunc,
			R.id.textViewDescDescontoDevolucaoValor
		};

		// create the adapter using the cursor pointing to the desired data as well as the layout information
		ListView listviewDescontoConta = (ListView) findViewById(R.id.listViewDescontoConta);
		listviewDescontoConta.setAdapter(null);		
		try {
			if (cursorContas != null) cursorContas.close();
			cursorContas = cursor;
			// An empty result is closed here while still held in cursorContas; the list has no
			// adapter, so it shows empty.
			if (!cursor.moveToFirst()) {
				cursor.close();
			} else {
				dataAdapter = new SimpleCursorAdapter(this, R.layout.rel_desconto_conta_info, cursor, columns, to);
				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			        @Override
			        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			        	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			            boolean bound = false;
			            boolean isTextView = view instanceof TextView;
			            if (columnIndex == 5) {
			            	// Find fields to populate in inflated template
			                TextView textviewdtDesconto = (TextView) view;
			                try {
								// Parse failure leaves the date view without new text but still
								// counts it as bound.
								Date dtDesconto = dateFormat.parse(cursor.getString(columnIndex));

								// Date got successfully
								SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
								textviewdtDesconto.setText(formatter.format(dtDesconto));

							} catch (ParseException e) {
								e.printStackTrace();
							}
			                
			                bound = true;			                
			            } else  if (columnIndex == 0) {
							// Find fields to populate in inflated template
			                TextView textviewId = (TextView) view;
			                textviewId.setText("#" + String.valueOf(cursor.getInt(columnIndex)));
			                bound = true;
						} else if (columnIndex == 1) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)));
			                bound = true;
						} else if (columnIndex == 2) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)));
			                bound = true;
						} else if (columnIndex == 3) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)) + ")");
			                bound = true;
						} else if (columnIndex == 4) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                textviewtotal.setText("-( " + String.format("%1$,.2f", cursor.getDouble(columnIndex)) + "% =");
			                bound = true;
						}  else  if (columnIndex == cursor.getColumnIndex("vend_dev_vl_total")) {
							// Find fields to populate in inflated template
			                TextView textviewtotal = (TextView) view;
			                textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)) + ")");
			                bound = true;
						}
			            return bound;
			        }
			    });
				listviewDescontoConta.setAdapter(dataAdapter);
				
			}
		} catch (Exception e) {}
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rel_filtro_data_menu, menu);
		// The menu offers today, current month and a custom period.
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		// Each filter branch reads the spinners at that moment, so operator and shift stay as
		// selected while the range changes.
		if (id == R.id.it_filter_hoje) {
			datefilter.set_dt_title(getString(R.string.dialog_filter_hoje));
			datefilter.set_dt_StartDate(dateFormat.format(new Date()));
			datefilter.set_dt_EndDate(dateFormat.format(new Date()));
			textViewDescontoTitle.setText(datefilter.get_dt_title());
			
			DisplayDescontos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), ((Usuario) spinner_usuario.getSelectedItem()).get_id(), ((Turno) spinner_turno.getSelectedItem()).toString());
			
			return true;			
		} else if (id == R.id.it_filter_mensal) {
			datefilter.set_dt_title(getString(R.string.dialog_filter_mes));
			// "yyyy/MM/dd" keeps the first 8 characters "yyyy/MM/" and appends "01", so the range
			// runs from the first of the month to today.
			datefilter.set_dt_StartDate(dateFormat.format(new Date()).substring(0, 8) + "01");
			datefilter.set_dt_EndDate(dateFormat.format(new Date()));
			textViewDescontoTitle.setText(getString(R.string.dialog_filter_mes));
			
			DisplayDescontos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), ((Usuario) spinner_usuario.getSelectedItem()).get_id(), ((Turno) spinner_turno.getSelectedItem()).toString());
			
			return true;	
		} else if (id == R.id.it_filter_periodo) {
			// The dialog stores the chosen range in Messages.dateranges, and this activity reads
			// it when the dialog is dismissed.
			AlertDialog showDialogDataFiltro = Messages.ShowDialogDataFiltro(this);
				
			showDialogDataFiltro.setOnDismissListener(this);
			showDialogDataFiltro.show();
				
			return true;		
		} else if (id == android.R.id.home) {
			// Goes to the parent activity declared for this one.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	// event data changes
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Attaching a listener to each spinner produces one callback each, and onCreate has
		// already drawn the report, so only the third and later callbacks refresh it.
		PRE_EXECUTE++;
		if (PRE_EXECUTE > 2) {
			textViewDescontoTitle.setText(datefilter.get_dt_title());
			DisplayDescontos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), ((Usuario) spinner_usuario.getSelectedItem()).get_id(), ((Turno) spinner_turno.getSelectedItem()).toString());		
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	// dismiss datarange
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Builds a title such as "(Período) - dd/MM/yyyy - dd/MM/yyyy*" from the dialog's dates,
		// then stores the same dates as query strings.
		datefilter.set_dt_title("(Período) - " + new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtStartDate()) + " - " + new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtEndDate()) + "*");
		datefilter.set_dt_StartDate(dateFormat.format(Messages.dateranges.get_dtStartDate()));
		datefilter.set_dt_EndDate(dateFormat.format(Messages.dateranges.get_dtEndDate()));
		textViewDescontoTitle.setText(datefilter.get_dt_title());

		
		// Both branches run the report with the chosen range. When the start is after the end, an
		// alert is also shown.
		if (Messages.dateranges.get_dtStartDate().before(Messages.dateranges.get_dtEndDate()) || Messages.dateranges.get_dtStartDate().equals(Messages.dateranges.get_dtEndDate())) {
			DisplayDescontos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), ((Usuario) spinner_usuario.getSelectedItem()).get_id(), ((Turno) spinner_turno.getSelectedItem()).toString());
		} else {
			DisplayDescontos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), ((Usuario) spinner_usuario.getSelectedItem()).get_id(), ((Turno) spinner_turno.getSelectedItem()).toString());
			Messages.MessageAlert(this, "Intervalo de datas incorreto", "A data final do intervalo selecionado deve ser igual ou maior que a data inicial .");
			
		}
	}
	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	    // Replaces the default transition with this app's entry and exit animations after the
	    // activity finishes.
	    overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida );    
	}	
}
