/*
 * Android screen that reports cancelled items, cancelled sales and reversals ("estornos") for a
 * date range, narrowed by a user spinner and a shift spinner. onCreate opens the database, fills
 * both spinners, sets the range to today and calls DisplayCancelamentoEstorno, which fills two
 * lists and then the totals panel. The menu, the period dialog's dismiss and later spinner changes
 * each rewrite datefilter and call the same method with the current spinner selections. The
 * datefilter object holds the active range and title, and the two cursor fields keep each list's
 * data open until the next refresh replaces it.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityRelCancelamento extends Activity implements
		AdapterView.OnItemSelectedListener, DialogInterface.OnDismissListener {

	/**
	 * Every range string sent to the queries uses this "yyyy/MM/dd" form, and the month filter's
	 * substring depends on that fixed width.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

	private TextView textViewCancelamentoTitle;
	private Spinner spinner_usuario;
	private Spinner spinner_turno;

	private DBAdapter dbHelper;
	private SimpleCursorAdapter dataAdapter;

	/**
	 * Counts spinner selection callbacks so that onItemSelected can skip the first two.
	 */
	private int PRE_EXECUTE = 0;
	private double dTotalSum = 0;

	/**
	 * The cursors are kept in fields because each SimpleCursorAdapter reads from its cursor while
	 * the list is shown, so a cursor can only be closed once it is replaced.
	 */
	private Cursor cancelamentoCursor = null;
	private Cursor c_estorno = null;

	private int idValue = 0;
	private int iValueSize = 0;
	private int iValueIndex = 0;

	private int change = 0;

	/**
	 * Current range plus the heading shown above the lists; each refresh path sets it before
	 * querying.
	 */
	List<Integer> lRDrawValue = new ArrayList<Integer>();
	
	private DateFilter datefilter = new DateFilter();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rel_cancelamento);

		dbHelper = new DBAdapter(this);
		// The database must be open before the spinner loaders and the first report query run,
		// since both go through dbHelper.
		dbHelper.open();
		
		//prenchendo os filtros de data
		datefilter.set_dt_title(getString(R.string.dialog_filter_hoje));
		datefilter.set_dt_StartDate(dateFormat.format(new Date()));
		datefilter.set_dt_EndDate(dateFormat.format(new Date()));

		spinner_usuario = (Spinner) findViewById(R.id.spinner_usuario);
		dbHelper.loadSpinnerDataUsuarioCustom(spinner_usuario);

		spinner_turno = (Spinner) findViewById(R.id.spinner_turno);
		dbHelper.loadSpinnerDataTurnoCustom(spinner_turno);

		textViewCancelamentoTitle = (TextView) findViewById(R.id.textViewCancelamentoTitle);
		textViewCancelamentoTitle.setText(datefilter.get_dt_title());

		// Listeners are attached only after the spinners are filled.
		spinner_turno.setOnItemSelectedListener(this);
		spinner_usuario.setOnItemSelectedListener(this);

		// The first load passes operator 0 and an empty shift instead of the spinners' selections.
		DisplayCancelamentoEstorno(datefilter.get_dt_StartDate(),datefilter.get_dt_EndDate(), 0, "");

		setupActionBar();
		
		Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_activity_rel_cancelamento));
	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {

		// Show the Up button in the action bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The Up button fires android.R.id.home, which onOptionsItemSelected sends to the
			// parent activity through NavUtils.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	// Get Estorno Cancelamento
	private void DisplayCancelamentoEstorno(String strStartDate, String strEndDate, int idOperador, String Turno) {
		// The lists are filled first and the totals last, because DisplayTotalizadores decides
		// whether the data area or the not-found screen is visible.
		DisplayEstornos(strStartDate, strEndDate, idOperador, Turno);
		DisplayCancelamentos(strStartDate, strEndDate, idOperador, Turno);
		DisplayTotalizadores(strStartDate, strEndDate, idOperador, Turno);
	}

	/**
	 * Runs two aggregate queries and shows three currency totals. A total stays 0 when its query
	 * returns no row, and if all three are 0 the not-found layout replaces the data layout.
	 */
	private void DisplayTotalizadores(String strStartDate, String strEndDate, int idOperador, String turno) {
		double dCancelaItemTotal = 0, dCancelaVendaTotal = 0, dEstornoTotal = 0;
		boolean hasDados = false;

		Cursor cursor;
		cursor = dbHelper.getCancelamentosTotalizadores(strStartDate, strEndDate, idOperador, turno);
		if(cursor.moveToFirst()) {
			// This query returns the cancelled-sale total in column 0 and the cancelled-item total
			// in column 1, so the indexes are read crosswise.
			dCancelaItemTotal = cursor.getDouble(1);//indice de 0 a n (ou a quantidade de campos na query)
			dCancelaVendaTotal = cursor.getDouble(0);
		}
		cursor.close();

		cursor = dbHelper.getEstornoContaTotalizador(strStartDate, strEndDate, idOperador, turno);
		if(cursor.moveToFirst()) {
			dEstornoTotal = cursor.getDouble(0);
		}
		cursor.close();
		
		TextView textviewCancItemTotal = (TextView) findViewById(R.id.textViewCancItemTotal);
		// "%1$,.2f" uses the default locale, so 1234.5 appears as "1,234.50" under an English
		// locale.
		textviewCancItemTotal.setText(this.getString(R.string.canc_itens) + "$ " + String.format("%1$,.2f", dCancelaItemTotal));

		TextView textviewCancVendaTotal = (TextView) findViewById(R.id.textViewCancVendaTotal);
		textviewCancVendaTotal.setText(this.getString(R.string.canc_venda) + "$ " + String.format("%1$,.2f", dCancelaVendaTotal));
		
		TextView textviewEstornoTotal = (TextView) findViewById(R.id.textViewEstornoTotal);
		textviewEstornoTotal.setText(this.getString(R.string.canc_estorno) + "$ " + String.format("%1$,.2f", dEstornoTotal));
		
		TextView tvUsuario = (TextView) findViewById(R.id.tvUsuario);
		// The configured OEM colour is stored without the leading "#". Color.parseColor accepts
		// only 6 or 8 hex digits after it and throws IllegalArgumentException for anything else.
		tvUsuario.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
		
		// Only positive totals count as data, so a range whose totals are all zero shows the
		// not-found screen.
		if(dCancelaItemTotal > 0 || dCancelaVendaTotal > 0 || dEstornoTotal > 0) hasDados = true;
		final RelativeLayout rlNotFoundScreen = (RelativeLayout) findViewById (R.id.rlNotFoundScreen) ;
		rlNotFoundScreen.setVisibility(View.GONE);
		
		final LinearLayout llLayoutDados = (LinearLayout) findViewById (R.id.llLayoutDados);
		llLayoutDados.setVisibility(View.VISIBLE);
		
		if(hasDados) {
			rlNotFoundScreen.setVisibility(View.GONE);
			llLayoutDados.setVisibility(View.VISIBLE);
		}
		else {
			rlNotFoundScreen.setVisibility(View.VISIBLE);
			llLayoutDados.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the cancellation list. The previous cursor is closed first, and the adapter is
	 * cleared so that an empty result leaves the list blank instead of showing rows from the
	 * closed cursor.
	 */
	private void DisplayCancelamentos(String strStartDate, String strEndDate, int idOperador, String turno) {
		if (cancelamentoCursor != null) cancelamentoCursor.close();
		cancelamentoCursor = dbHelper.getCancelamentos(strStartDate, strEndDate, idOperador, turno);

		final ListView listviewCancelamento = (ListView) findViewById(R.id.listViewCancelamento);
		listviewCancelamento.setAdapter(null);

		try {
			// The adapter is built only when at least one row exists, and the shared dataAdapter
			// field then points to this list's adapter.
			if (cancelamentoCursor.moveToFirst()) {
				// The desired columns to be bound
				String[] columns = new String[] {
						"_id", 
						"prod_desc_cupom", 
						"vprod_preco", 
						"vprod_qtde",
						"vprod_dtcancela", 
						"usua_nome"};
	
				// the XML defined views which the data will be bound to
				int[] to = new int[] { 
						R.id.textViewCancId, 
						R.id.textViewCancProd, 
						R.id.textViewCancValor, 
						R.id.textViewCancQtde,
						R.id.textViewCancDtHora, 
						R.id.textViewCancFunc};
	
				// create the adapter using the cursor pointing to the desired data
				dataAdapter = new SimpleCursorAdapter(this, R.layout.rel_cancelamento_info, cancelamentoCursor, columns, to);
				// columnIndex is the column's position in the cursor, not in the columns array, so
				// 0, 3 and 5 follow the query's select order. Returning false lets
				// SimpleCursorAdapter set the text itself.
				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
					@Override
					public boolean setViewValue(View view, Cursor cursor,
							int columnIndex) {
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
						
						// Runs for every bound view and creates a Typeface from the asset on each
						// call.
						Utils.overrideFonts(ActivityRelCancelamento.this, view,
			        			Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
						 
						// Expects a "yyyy/MM/dd HH:mm" string and rewrites it as "dd/MM/yyyy
						// HH:mm". If parsing fails, the stack trace is printed and true is still
						// returned, so the default text binding is skipped for that view.
						if(columnIndex == 5){
							TextView textviewdtCancela = (TextView) view;
							Date dtCancela;
							try {
								dtCancela = dateFormat.parse(cursor.getString(columnIndex));
								textviewdtCancela.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(dtCancela));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							return true;
						}
						else if(columnIndex == 0){
							TextView textviewId = (TextView) view;
							// The id is shown with a "#" prefix, so 42 appears as "#42".
							textviewId.setText("#" + String.valueOf(cursor.getInt(columnIndex)));
							return true;
						}
						else if(columnIndex == 3){
							TextView textviewtotal = (TextView) view;
							// This column is shown as money with two decimals, for example 12.5 as
							// "$ 12.50".
							textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)));
							return true;
						}
						else
							return false;
					}
				});
	
				listviewCancelamento.setAdapter(dataAdapter);
			}
		} catch (Exception e) {
			// Any failure while building the adapter is only logged, which leaves the list with
			// the null adapter set earlier.
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as DisplayCancelamentos, but over the reversal query, its own cursor field and the
	 * reversal list. Its date column is named vend_dtcancela.
	 */
	private void DisplayEstornos(String strStartDate, String strEndDate, int idOperador, String turno) {
		if (c_estorno != null) c_estorno.close();
		c_estorno = dbHelper.getEstornoConta(strStartDate, strEndDate, idOperador, turno);

		final ListView listviewEstorno = (ListView) findViewById(R.id.listViewEstorno);
		listviewEstorno.setAdapter(null);

		try {
			// Afterwards dataAdapter is reassigned by DisplayCancelamentos, so once a refresh
			// finishes the field holds the cancellation adapter.
			if (c_estorno.moveToFirst()) {
				// The desired columns to be bound
				String[] columns = new String[] {
						"_id", 
						"prod_desc_cupom", 
						"vprod_preco", 
						"vprod_qtde",
						"vend_dtcancela", 
						"usua_nome"};
	
				// the XML defined views which the data will be bound to
				int[] to = new int[] { 
						R.id.textViewCancId, 
						R.id.textViewCancProd, 
						R.id.textViewCancValor, 
						R.id.textViewCancQtde,
						R.id.textViewCancDtHora, 
						R.id.textViewCancFunc};
	
				// create the adapter using the cursor pointing to the desired data
				dataAdapter = new SimpleCursorAdapter(this, R.layout.rel_cancelamento_info, c_estorno, columns, to);
				// Uses the same cursor-index rules as the cancellation binder: 5 is the
				// reformatted date, 0 the "#"-prefixed id and 3 money.
				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
					@Override
					public boolean setViewValue(View view, Cursor cursor,
							int columnIndex) {
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

						Utils.overrideFonts(ActivityRelCancelamento.this, view,
			        			Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
						
						if(columnIndex == 5){
							TextView textviewdtCancela = (TextView) view;
							Date dtCancela;
							
							try {
								dtCancela = dateFormat.parse(cursor.getString(columnIndex));
								textviewdtCancela.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(dtCancela));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							return true;
						}
						else if(columnIndex == 0){
							TextView textviewId = (TextView) view;
							textviewId.setText("#" + String.valueOf(cursor.getInt(columnIndex)));
							return true;
						}
						else if(columnIndex == 3){
							TextView textviewtotal = (TextView) view;
							textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)));
							return true;
						}
						else
							return false;
					}
				});
	
				listviewEstorno.setAdapter(dataAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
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

		// The today and month items set the range and query at once. The period item only opens a
		// dialog, and its range is applied in onDismiss.
		int id = item.getItemId();
		if (id == R.id.it_filter_hoje) {
			datefilter.set_dt_title(getString(R.string.dialog_filter_hoje));
			datefilter.set_dt_StartDate(dateFormat.format(new Date()));
			datefilter.set_dt_EndDate(dateFormat.format(new Date()));

			textViewCancelamentoTitle.setText(datefilter.get_dt_title());
			// The selected items are cast to Usuario and Turno, and the shift is passed as its
			// toString text.
			DisplayCancelamentoEstorno(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString());

			return true;
		}

		else if (id == R.id.it_filter_mensal) {
			datefilter.set_dt_title(getString(R.string.dialog_filter_mes));
			// Keeps the "yyyy/MM/" prefix of today's date and sets the day to "01". The
			// range then runs from the first of the current month up to today. This relies on the
			// date being in the fixed "yyyy/MM/dd" form, where the first eight characters are the
			// year and month.
			datefilter.set_dt_StartDate(dateFormat.format(new Date()).substring(0, 8) + "01");
			datefilter.set_dt_EndDate(dateFormat.format(new Date()));

			textViewCancelamentoTitle.setText(datefilter.get_dt_title());
			DisplayCancelamentoEstorno(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString());

			return true;
		}

		else if (id == R.id.it_filter_periodo) {
			// The dialog stores the chosen dates in the static Messages.dateranges, and this
			// activity reads them when the dialog is dismissed.
			AlertDialog dialog = Messages.ShowDialogDataFiltro(this);
			dialog.setOnDismissListener(this);
			dialog.show();

			return true;
		}
		
		else if(id == android.R.id.home)
		{
			// Goes to the parent activity declared in the manifest, finishing this one within the
			// same task.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// The first two selection callbacks only bump the counter, so the report is not queried
		// again for the spinners' initial selections after onCreate has already loaded it. From
		// the third call on, each change re-runs the report with the current range.
		PRE_EXECUTE = PRE_EXECUTE + 1;
		if(PRE_EXECUTE > 2){
			textViewCancelamentoTitle.setText(datefilter.get_dt_title());
			DisplayCancelamentoEstorno(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The title shows the chosen range in "dd/MM/yyyy", while the stored range strings use
		// "yyyy/MM/dd" for the queries.
		datefilter.set_dt_title("(Período) - " + (new SimpleDateFormat("dd/MM/yyyy")).format(Messages.dateranges.get_dtStartDate()) +
				" - " + new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtEndDate()));
		datefilter.set_dt_StartDate(dateFormat.format(Messages.dateranges.get_dtStartDate()));
		datefilter.set_dt_EndDate(dateFormat.format(Messages.dateranges.get_dtEndDate()));

		textViewCancelamentoTitle.setText(datefilter.get_dt_title());

		// Start before or equal to end counts as a valid range.
		if (Messages.dateranges.get_dtStartDate().before(Messages.dateranges.get_dtEndDate())
				|| Messages.dateranges.get_dtStartDate().equals(Messages.dateranges.get_dtEndDate())) {

			DisplayCancelamentoEstorno(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString());
		} else {
			// A reversed range is still applied and queried, and the user also gets an alert about
			// the invalid order.
			DisplayCancelamentoEstorno(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString());

			Messages.MessageAlert(
					ActivityRelCancelamento.this,
					"Período de datas incorreto",
					"A data final do intervalo selecionado deve ser igual ou maior que a data inicial .");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the exit animation pair after the activity has been finished.
		overridePendingTransition((R.animator.animation_entrada), (R.animator.animation_saida));
	}
}
