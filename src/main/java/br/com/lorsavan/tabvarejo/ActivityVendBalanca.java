/*
 * Shows weighing totals and a per-weighing list for a date range, starting with today.
 * DisplayTotalizadores is the one refresh path: the today and month menu items call it with
 * computed bounds, and the period item opens a date dialog whose dismissal lands in onDismiss,
 * which reads the chosen range from Messages.dateranges and calls it again. Each refresh runs
 * three DBAdapter queries: count and total weight, unregistered weighings, and the row list. The
 * list cursor stays open while its adapter is attached and is closed at the start of the next
 * refresh.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.acessorios.DateFilter;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class ActivityVendBalanca extends Activity implements DialogInterface.OnDismissListener{

	private TextView textViewQtdPesagens;
	private TextView textViewTotalPeso;
	private TextView textViewTotalValor;
	private TextView textViewQtdNRegistrada;
	private TextView textViewPesoNRegistrado;
	private TextView textViewListPesagens;
	
	/**
	 * Dates go to the queries in this yyyy/MM/dd form; the start and end bounds are both built
	 * with it.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Pattern used to parse the stored vbal_dtalt timestamps before they are reformatted for
	 * display.
	 */
	private SimpleDateFormat mDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	

	ListView listView;

	private SimpleCursorAdapter dataAdapter;

	private DateFilter datefilter = new DateFilter();
	private DBAdapter dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ven_balanca);
				
		textViewQtdPesagens = (TextView) findViewById(R.id.textViewQtdPesagens);
		textViewTotalPeso = (TextView) findViewById(R.id.textViewTotalPeso);
		textViewTotalValor = (TextView) findViewById(R.id.textViewTotalValor);
		textViewQtdNRegistrada = (TextView) findViewById(R.id.textViewQtdNRegistrada);
		textViewPesoNRegistrado = (TextView) findViewById(R.id.textViewPesoNRegistrado);
		textViewListPesagens = (TextView) findViewById(R.id.textViewListPesagens);
		listView = (ListView) findViewById(R.id.listViewPesagem);
		
		dbHelper = new DBAdapter(this);
		dbHelper.open();
		setupActionBar();

		datefilter.set_dt_title(getString(R.string.dialog_filter_hoje));
		datefilter.set_dt_StartDate(mDateFormat.format(new Date()));
		datefilter.set_dt_EndDate(mDateFormat.format(new Date()));
		Utils.InitOem(this, DBAdapter.CONFIGS, "Monitoramento Balança");
		textViewListPesagens.setText("Listagem de pesagens (Hoje)");
		// Today is both the start and the end of the first range shown.
		DisplayTotalizadores(mDateFormat.format(new Date()), mDateFormat.format(new Date()));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.rel_filtro_data_menu, menu);		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean result = true;
		int id = item.getItemId();
		if (id == R.id.it_filter_hoje) 
		{
			textViewListPesagens.setText("Listagem de pesagens (Hoje)");
			DisplayTotalizadores(mDateFormat.format(new Date()), mDateFormat.format(new Date()));
		} 
		else if (id == R.id.it_filter_mensal) 
		{
			textViewListPesagens.setText("Listagem de pesagens (Acumulado do Mês)");
			// "yyyy/MM/" is eight characters, so the substring keeps the year and month and
			// appending "01" gives the first day of the current month as the start bound.
			DisplayTotalizadores(mDateFormat.format(new Date()).substring(0, 8)+"01", mDateFormat.format(new Date()));
			
		}
		else if (id == R.id.it_filter_periodo) 
		{
			//dialog para definir um intervalo de datas qualquer
			AlertDialog dlg  = Messages.ShowDialogDataFiltro(this);
			// The refresh happens in onDismiss, after the dialog closes, not here.
			dlg.setOnDismissListener(this);
			dlg.show();
		}
		else if (id == android.R.id.home) 
		{
			NavUtils.navigateUpFromSameTask(this);		
		}
		else 
		{
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
	
	/**
	 * Set up the {@link android.app.ActionBar}. api 11+
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() 
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	
	public final void DisplayTotalizadores(String mdata1,String mdata2)
	{
		int qtd_pesagem = 0;
		double total_peso = 0;
		double total_registrado = 0;
		int pesagemnregistrada = 0;
		double pesonregistrado = 0;
		
		// The list is detached before its cursor is closed, so it never draws from a closed
		// cursor.
		listView.setAdapter(null);
		if (dataAdapter != null) {
			dataAdapter.getCursor().close();
			dataAdapter = null;
		}
		Cursor cursor = this.dbHelper.getStatusBalanca(mdata1,mdata2);
		// If the query returns no row, the count and weight stay 0.
		if (cursor.moveToFirst()) {
			qtd_pesagem = cursor.getInt(cursor
					.getColumnIndexOrThrow("n_pesagens"));
			total_peso = cursor.getDouble(cursor
					.getColumnIndexOrThrow("total_peso"));
		} 

		cursor.close();
		cursor = this.dbHelper.getStatusBalancaErros(mdata1,mdata2);
		// Reads the registered value and the count and weight of unregistered weighings; all stay
		// 0 when there is no row.
		if (cursor.moveToFirst()) {
			total_registrado = cursor.getDouble(cursor
					.getColumnIndexOrThrow("totalregistrado"));
			
			 cursor.getDouble(cursor.getColumnIndexOrThrow("totalpesoregistrado"));
			pesagemnregistrada = cursor.getInt(cursor
					.getColumnIndexOrThrow("pesagemnregistrada"));
			pesonregistrado = cursor.getDouble(cursor
					.getColumnIndexOrThrow("pesonregistrado"));
		}
		cursor.close();
		cursor = this.dbHelper.getStatusBalancaPesagem(mdata1,mdata2);

	
		try {
			// With rows, the cursor passes to the adapter and stays open until the next refresh;
			// with none, it is closed here and the list stays empty.
			if (cursor.moveToFirst()) {
				//The desired columns to be bound
				String[] columns = new String[] 
				{
					"vbal_dtalt",
					"prod_desc_cupom",
						"vbal_id_pesagem",
						"vbal_peso",
						"vbal_preco",
						"vbal_total",
						"vbal_soma",
						"vbal_dif_id",
						"vbal_dif_soma"
				};
		 
				//the XML defined views which the data will be bound to
				int[] to = new int[] 
				{   
						R.id.textViewBalData,	
						R.id.textViewBalProd,	
						R.id.textViewBalIdPesagem,
						R.id.textViewBalPeso,
						R.id.textViewBalPreco,
						R.id.textViewBalTotal,
						R.id.textViewBalPesoAcumulado,
				};
				//create the adapter using the cursor pointing to the desired data 
				//as well as the layout information
				dataAdapter = new SimpleCursorAdapter(this, R.layout.ven_balanca_info, cursor, columns, to );
				
				// Returning true marks a column as handled here; returning false leaves it to the
				// adapter's default text binding.
				dataAdapter.setViewBinder(new  SimpleCursorAdapter.ViewBinder() {
		 
					@SuppressLint("ResourceAsColor")
					@Override
					public boolean setViewValue(View view, Cursor cursor, int columnIndex)
					{
						boolean erroDePesagem= false;
						// A weighing id of 0 marks the row as an error, and its cells get the
						// light red background.
						if (cursor.getInt(cursor.getColumnIndex("vbal_id_pesagem")) == 0) erroDePesagem=true;
						
						int dif_id_pesagem= cursor.getInt(cursor.getColumnIndex("vbal_dif_id"));
						double dif_peso= cursor.getDouble(cursor.getColumnIndex("vbal_dif_soma"));
						//----------------------------------------------------------------------------
						int residColor= R.color.transparent;
						if (erroDePesagem) residColor= R.color.red_light;
						
						if (columnIndex == cursor.getColumnIndex("vbal_peso"))
						{ 
							TextView textviewvalue = (TextView) view; 
							// Weights use three decimals and grouping separators; price and total
							// below use two.
							textviewvalue.setText(String.format("%1$,.3f", cursor.getDouble(columnIndex)));
							textviewvalue.setBackgroundResource(residColor);
							return true; 
						}
						if (columnIndex == cursor.getColumnIndex("vbal_preco"))
						{ 
							TextView textviewvalue = (TextView) view; 
							textviewvalue.setText(String.format("%1$,.2f", cursor.getDouble(columnIndex)));
							textviewvalue.setBackgroundResource(residColor);
							return true; 
						}
						if (columnIndex == cursor.getColumnIndex("vbal_total"))
						{ 
							TextView textviewvalue = (TextView) view; 
							textviewvalue.setText(String.format("%1$,.2f", cursor.getDouble(columnIndex)));
							textviewvalue.setBackgroundResource(residColor);
							return true; 
						}
						if (columnIndex == cursor.getColumnIndex("vbal_soma"))
						{ 
							TextView textviewvalue = (TextView) view; 
							textviewvalue.setText(String.format("%1$,.3f", cursor.getDouble(columnIndex)));
							textviewvalue.setBackgroundResource(residColor);
							return true; 
						}
						if (columnIndex == cursor.getColumnIndex("prod_desc_cupom"))
						{ 
							TextView textviewvalue = (TextView) view; 
							textviewvalue.setText(cursor.getString(columnIndex));
							// For error rows the product cell also shows the id difference and the
							// weight difference.
							if (cursor.getInt(cursor.getColumnIndex("vbal_id_pesagem")) == 0){						
								textviewvalue.setBackgroundResource(R.color.red_light);
									textviewvalue.setText(cursor.getString(columnIndex)+"\n"+ 
											" Dif. Id Pesagem : "+dif_id_pesagem+"\n"+
											" Dif. Pesos : "+ String.format("%1$,.3f", dif_peso)+ "g"); 
							}
							else {
								textviewvalue.setBackgroundResource(R.color.transparent);
								textviewvalue.setText(cursor.getString(columnIndex));
							}
							return true; 
						}
						if (columnIndex == cursor.getColumnIndex("vbal_id_pesagem"))
						{ 
							TextView textviewvalue = (TextView) view; 
							textviewvalue.setText(""+cursor.getInt(columnIndex));
							if (cursor.getInt(columnIndex) == 0){						 
								textviewvalue.setBackgroundResource(R.color.red_light);
							}
							else {
								textviewvalue.setBackgroundResource(R.color.transparent);								
							}
							return true; 
						}
						if (columnIndex == cursor.getColumnIndex("vbal_dtalt")) 
						{ 
							TextView textviewdtalt= (TextView) view;
							Date got;
							try {
								// Turns the stored yyyy/MM/dd HH:mm:ss value into dd/MM/yy
								// HH:mm:ss; if parsing fails the stack trace is printed and the
								// view's text is left as it was.
								got = mDateTimeFormat.parse(cursor.getString(columnIndex));
								SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
								String dateStr = fmt.format(got);
								textviewdtalt.setText(dateStr);
								textviewdtalt.setBackgroundResource(residColor);
							} catch (ParseException e) {
								e.printStackTrace();
							}
					       
					        return true;
					    } 

						return false; 
				}
	            });
	
				listView.setAdapter(dataAdapter);
			} else {
				cursor.close();
			}
		}catch (Exception e) {
						
		}
	
		
		// Each card shows its value large in orange over a caption; weights are suffixed with "g"
		// and the registered value with "$".
		textViewQtdPesagens.setText(Html.fromHtml("<br /><big><big><h1><font color='#E4600F'>" + qtd_pesagem + "</font></h1></big></big><h2>No. Pesagens</h2>"));
	    textViewTotalPeso.setText(Html.fromHtml("<br /><big><big><h1><font color='#E4600F'>" +String.format("%1$,.3f", total_peso) + "g" + "</font></h1></big></big><h2>Total Pesado</h2>"));
		textViewTotalValor.setText(Html.fromHtml("<br /><big><big><h1><font color='#E4600F'>$" +String.format("%1$,.2f", total_registrado) + "</font></h1></big></big><h2>Val. Regist.</h2>"));
		textViewQtdNRegistrada.setText(Html.fromHtml("<br /><big><big><h1><font color='#E4600F'>" + pesagemnregistrada + "</font></h1></big></big><h2>Pesagens Não Reg.</h2>"));
		textViewPesoNRegistrado.setText(Html.fromHtml("<br /><big><big><h1><font color='#E4600F'>" +String.format("%1$,.3f", pesonregistrado) + "g" + "</font></h1></big></big><h2>Peso Não Reg.</h2>"));
	}
	
	@Override
	public void onDismiss(DialogInterface arg0) 
	{
		// Builds the list title from the dialog's chosen range in dd/MM/yyyy.
		datefilter.set_dt_title("(Intervalo) - "+new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtStartDate())+" - "
				+ new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtEndDate()));
		
		textViewListPesagens.setText("Listagem de pesagens "+datefilter.get_dt_title());

		//verifica se o intervalo de datas escolhido eh valido
		if (Messages.dateranges.get_dtStartDate().before(Messages.dateranges.get_dtEndDate()) || 
				Messages.dateranges.get_dtStartDate().equals(Messages.dateranges.get_dtEndDate()))//intervalo valido
		{
			
			DisplayTotalizadores(mDateFormat.format(Messages.dateranges.get_dtStartDate()), mDateFormat.format(Messages.dateranges.get_dtEndDate()));			
			
		}
		else {//intevalo invalido
			// An inverted range is still queried with the bounds as given, and then a warning
			// dialog is shown.
			DisplayTotalizadores(mDateFormat.format(Messages.dateranges.get_dtStartDate()), mDateFormat.format(Messages.dateranges.get_dtEndDate()));
			Messages.MessageAlert(this, "Intervalo de datas incorreto", "A data final do intervalo selecionado deve ser igual ou maior que a data inicial .");
		}
		
	}

	
}
