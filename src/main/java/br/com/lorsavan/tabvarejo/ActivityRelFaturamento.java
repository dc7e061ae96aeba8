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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.DateFilter;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.TipoPagamento;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Turno;
import br.com.lorsavan.tabvarejo.dm.Usuario;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ActivityRelFaturamento extends Activity implements AdapterView.OnItemSelectedListener,
		DialogInterface.OnDismissListener {

    private TextView textviewPeriodo, textviewFaturamento;

	private DBAdapter dbHelper;
	private Spinner spinner_usuario, spinner_tipo_pagamento, spinner_turno;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	private double dTroco = 0;
	private double dTotal = 0;
	private int PRE_EXECUTE = 0;

	private SimpleCursorAdapter dataAdapter;
	private DateFilter datefilter = new DateFilter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rel_faturamento);

		dbHelper = new DBAdapter(this);
		dbHelper.open();

		datefilter.set_dt_title(getString(R.string.dialog_filter_hoje));
		datefilter.set_dt_StartDate(dateFormat.format(new Date()));
		datefilter.set_dt_EndDate(dateFormat.format(new Date()));

		textviewPeriodo = (TextView) findViewById(R.id.textViewPeriodo);
		textviewFaturamento = (TextView) findViewById(R.id.textViewFaturamento);
		
		spinner_usuario = (Spinner) findViewById(R.id.spinner_usuario);
		dbHelper.loadSpinnerDataUsuarioCustom(spinner_usuario);

		spinner_turno = (Spinner) findViewById(R.id.spinner_turno);
		dbHelper.loadSpinnerDataTurnoCustom(spinner_turno);
	
		Cursor c = dbHelper.getFaturamento(datefilter.get_dt_StartDate(),
				datefilter.get_dt_EndDate(), TipoPagamento.Todos, 0, "");
		// If the cursor has no rows, dTotal and dTroco keep their previous values.
		if (c.moveToFirst()) {
			dTotal = c.getDouble(0);
			dTroco = c.getDouble(1);
		}
		c.close();

		// At startup the lists are built with operator 0 and an empty shift, not with the
		// spinners' selection.
		DisplayFaturamento(datefilter.get_dt_StartDate(),
				datefilter.get_dt_EndDate(), TipoPagamento.Todos, 0, "",
				dTotal, dTroco);
		
		textviewPeriodo.setText(datefilter.get_dt_title());

		spinner_usuario.setOnItemSelectedListener(this);
		spinner_turno.setOnItemSelectedListener(this);
		
		setupActionBar();
		// This runs after the layout is set so Utils.InitOem can find the views it styles.
		Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_faturamento));
		
		TextView tvUsuario = (TextView) findViewById(R.id.tvUsuario);
		// The colour is stored without "#", so it is added before parsing.
		tvUsuario.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
	}

	private void setupActionBar() {

		// The action bar's up arrow exists only from HONEYCOMB on, so older versions skip this
		// call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items

		switch (item.getItemId()) {

		case R.id.it_filter_hoje:

			// The trailing "*" marks a period picked from the menu, as opposed to the default
			// title set in onCreate.
			datefilter.set_dt_title(getString(R.string.dialog_filter_hoje)
					+ "*");

			datefilter.set_dt_StartDate(dateFormat.format(new Date()));
			datefilter.set_dt_EndDate(dateFormat.format(new Date()));

			textviewPeriodo.setText(datefilter.get_dt_title());			

			Cursor c = dbHelper.getFaturamento(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(), TipoPagamento.Todos, 0, "");
			if (c.moveToFirst()) {
				dTotal = c.getDouble(0);
				dTroco = c.getDouble(1);
			}
			c.close();

			// Unlike onCreate, the menu filters pass the operator id and shift text from the
			// current spinner selection.
			DisplayFaturamento(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(), TipoPagamento.Todos,
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString(),
					dTotal, dTroco);
			return true;
		case R.id.it_filter_mensal:
			datefilter.set_dt_title(getString(R.string.dialog_filter_mes)
					+ "*");
			// Cuts "yyyy/MM/dd" to its first 8 characters, "yyyy/MM/", and adds "01". A value
			// ending in /17 becomes the same month ending in /01, so the range runs from the first
			// of the month to today.
			datefilter.set_dt_StartDate(dateFormat.format(new Date())
					.substring(0, 8) + "01");
			datefilter.set_dt_EndDate(dateFormat.format(new Date()));
			textviewPeriodo.setText(datefilter.get_dt_title());
			
			Cursor c1 = dbHelper.getFaturamento(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(), TipoPagamento.Todos, 0, "");
			if (c1.moveToFirst()) {
				dTotal = c1.getDouble(0);
				dTroco = c1.getDouble(1);
			}
			c1.close();

			DisplayFaturamento(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(), TipoPagamento.Todos,
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString(),
					dTotal, dTroco);
			return true;
		case R.id.it_filter_periodo:
			// The range is applied in onDismiss, which reads Messages.dateranges after the dialog
			// closes.
			AlertDialog dialog = Messages.ShowDialogDataFiltro(this);
			dialog.setOnDismissListener(this);
			dialog.show();
			return true;
		case android.R.id.home:
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Redraws the three pie charts with their lists, then the daily list. The daily list also
	 * decides whether the data panel or the not-found screen is shown.
	 */
	private void DisplayFaturamento(String strStartDate, String strEndDate,
			TipoPagamento tipopagamento, int idOperador, String Turno,
			double Total, double Troco) {		
		
		DisplayPieChartFaturamentoTipo(strStartDate, strEndDate, tipopagamento,
				idOperador, Turno, Total, Troco, "Por Tipo");
		DisplayPieChartFaturamentoUsuario(strStartDate, strEndDate,
				tipopagamento, idOperador, Turno, Total, Troco, "Por Usuario");	
		DisplayPieChartFaturamentoTurno(strStartDate, strEndDate,
				tipopagamento, idOperador, Turno, Total, Troco, "Por Turno");
		DisplayFaturamentoDiario(strStartDate, strEndDate,
				tipopagamento, idOperador, Turno, Total, Troco);

		// This shows the field dTotal, not the Total parameter. Callers set the field just before
		// calling.
		textviewFaturamento.setText("$ " + String.format("%1$,.2f", dTotal));
				
	}

	private void DisplayPieChartFaturamentoTipo(String strStartDate,
			String strEndDate, TipoPagamento tipopagamento, int idOperador,
			String Turno, double Total, double Troco, String ChartTitle) {

		Cursor c = dbHelper.getFaturamentoTipo(strStartDate, strEndDate,
				tipopagamento, idOperador, Turno, Troco);

		List<String> lista_tipos = new ArrayList<String>();
		List<Double> lista_valores = new ArrayList<Double>();

		// There is one colour per slice, in row order, with 21 entries. Slice i takes colors[i].
		int[] colors = new int[] { Color.parseColor("#008ACE"),
				Color.parseColor("#1F98D4"), Color.parseColor("#3FA7DA"),
				Color.parseColor("#5FB5E0"), Color.parseColor("#7FC4E6"),
				Color.parseColor("#9FD3EC"), Color.parseColor("#BFE1F2"),
				Color.parseColor("#DFF0F8"), Color.parseColor("#008000"),
				Color.parseColor("#1F8F1F"), Color.parseColor("#3F9F3F"),
				Color.parseColor("#5FAF5F"), Color.parseColor("#7FBF7F"),
				Color.parseColor("#9FCF9F"), Color.parseColor("#BFDFBF"),
				Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED,
				Color.YELLOW };

		// move para lista o resultado do select
		if (c.moveToFirst()) {

			try {

				do {
					// get the field values
					lista_tipos.add(c.getString(2));

					// Slice values are rounded to whole units with HALF_UP before charting, so
					// 12.5 becomes 13. The list below shows the unrounded cursor values.
					lista_valores.add(new BigDecimal(c.getDouble(0)).setScale(
							0, RoundingMode.HALF_UP).doubleValue());

				} while (c.moveToNext());
			} catch (Exception ex) {
			}
		}

		// instanciando objeto para armazenar os dados da grafico pizza
		CategorySeries distribuicao = new CategorySeries(ChartTitle);

		// adiciona os itens para serem exibidos no grafico pizza
		for (int i = 0; i < lista_tipos.size(); i++) {
			// Slice labels and values come from two lists filled in the same loop, so index i in
			// one matches index i in the other.
			distribuicao.add(lista_tipos.get(i), lista_valores.get(i));
		}

		// instanciando objeto para renderizar o grafico pizza
		DefaultRenderer defaultRenderer = new DefaultRenderer();

		// adiciona a legenda e a porcentagem para cada item a ser exibido no
		// grafico
		for (int i = 0; i < lista_tipos.size(); i++) {
			// instanciando um render de series
			SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
			// define uma cor para o render
			seriesRenderer.setColor(colors[i]);
			// exibindo os valores sobre as fatias do grafico pizza
			seriesRenderer.setDisplayChartValues(true);
			// adiciona para o render principal
			defaultRenderer.addSeriesRenderer(seriesRenderer);
		}

		// definindo um titulo para o grafico
		defaultRenderer.setChartTitle(ChartTitle);
		// definindo o tamanho da fonte
		defaultRenderer.setChartTitleTextSize(21);
		// definindo a cor da fonte da legenda
		defaultRenderer.setLabelsColor(Color.BLACK);

		// mostra valores exibidos no gráfico pizza
		defaultRenderer.setDisplayValues(true);
		// Remover a camera de zoom
		defaultRenderer.setZoomButtonsVisible(false);

		defaultRenderer.setLabelsTextSize(15); // tamanho da fonte ao redor do
												// gráfico pizza
		// Remover a legenda configurando para false (não mostra a legenda)
		defaultRenderer.setShowLegend(false);
		// desabilita a função do zoom
		defaultRenderer.setExternalZoomEnabled(false);

		// instancia um objeto de grafico
		GraphicalView mChartView = ChartFactory.getPieChartView(
				getBaseContext(), distribuicao, defaultRenderer);

		// colocamos em uma variavel de layout passando o painel
		LinearLayout parent = (LinearLayout) findViewById(R.id.LayoutPieChartFaturamentoTipo);

		// deletando as views de dentro do layout
		parent.removeAllViews();

		// adicionando a view na tela
		parent.addView(mChartView);

		ListView listviewTipo = (ListView) findViewById(R.id.listViewFaturamentoTipo);
		// The old adapter is cleared first, so an empty result leaves the list empty instead of
		// showing the previous period.
		ListAdapter oldAdapter = listviewTipo.getAdapter();
		listviewTipo.setAdapter(null);
		if (oldAdapter instanceof SimpleCursorAdapter) {
			((SimpleCursorAdapter) oldAdapter).getCursor().close();
		}

		try {
			// move para lista o resultado do select
			if (c.moveToFirst()) {

				// The desired columns to be bound
				String[] columns = new String[] { "form_pag_descricao",
						"perc", "TotalLiq" };
				// the XML defined views which the data will be bound to
				int[] to = new int[] { R.id.textViewFaturamentoDesc,
						R.id.textViewFaturamentoPerc,
						R.id.textViewFaturamentoTotal, };

				// create the adapter using the cursor pointing to the desired
				// data as well as the layout information
				dataAdapter = new SimpleCursorAdapter(this,
						R.layout.rel_faturamento_info, c, columns, to);

				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
					public boolean setViewValue(View view, Cursor cursor,
							int columnIndex) {

						Utils.overrideFonts(ActivityRelFaturamento.this,
								view, Typeface.createFromAsset(getAssets(),
										"fonts/RobotoCondensed-Regular.ttf"));

						// columnIndex is the column's position in the cursor returned by the
						// query, not its place in the columns array. Changing the query's column
						// order changes which branch applies.
						if (columnIndex == 5) {
							TextView textviewtotal = (TextView) view;
							// The percentage reads the field dTotal when the row is bound, not
							// when the adapter is built, so it uses the latest total loaded.
							// Example: 250 out of a dTotal of 1000 gives "25.00%".
							double porc = (cursor.getDouble(4) * 100)
									/ dTotal;
							textviewtotal.setText(String.format("%1$,.2f", porc) + "%");
							return true;
						} else if (columnIndex == 4) {
							TextView textviewtotal = (TextView) view;
							textviewtotal.setText("$ "
									+ String.format("%1$,.2f",
											cursor.getDouble(columnIndex)));
							return true;
						}

						return false;
					}
				});

				// Assign adapter to ListView
				listviewTipo.setAdapter(dataAdapter);

			}
		} catch (Exception ex) {
		}

		if (listviewTipo.getAdapter() == null) {
			c.close();
		}

	}

	private void DisplayPieChartFaturamentoUsuario(String strStartDate,
			String strEndDate, TipoPagamento tipopagamento, int idOperador,
			String Turno, double Total, double Troco, String ChartTitle) {
		Cursor c = dbHelper.getFaturamentoUsuario(strStartDate, strEndDate,
				TipoPagamento.Todos, idOperador, Turno, Troco);

		List<String> lista_usuarios = new ArrayList<String>();
		List<Double> lista_valores = new ArrayList<Double>();

		int[] colors = new int[] { Color.parseColor("#008ACE"),
				Color.parseColor("#1F98D4"), Color.parseColor("#3FA7DA"),
				Color.parseColor("#5FB5E0"), Color.parseColor("#7FC4E6"),
				Color.parseColor("#9FD3EC"), Color.parseColor("#BFE1F2"),
				Color.parseColor("#DFF0F8"), Color.parseColor("#008000"),
				Color.parseColor("#1F8F1F"), Color.parseColor("#3F9F3F"),
				Color.parseColor("#5FAF5F"), Color.parseColor("#7FBF7F"),
				Color.parseColor("#9FCF9F"), Color.parseColor("#BFDFBF"),
				Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED,
				Color.YELLOW };

		// move para lista o resultado do select
		if (c.moveToFirst()) {

			try {

				do {
					// get the field values
					lista_usuarios.add(c.getString(2));

					lista_valores.add(new BigDecimal(c.getDouble(0)).setScale(
							0, RoundingMode.HALF_UP).doubleValue());

				} while (c.moveToNext());
			} catch (Exception ex) {
			}
		}

		// instanciando objeto para armazenar os dados da grafico pizza
		CategorySeries distribuicao = new CategorySeries(ChartTitle);

		// adiciona os itens para serem exibidos no grafico pizza
		for (int i = 0; i < lista_usuarios.size(); i++) {
			distribuicao.add(lista_usuarios.get(i), lista_valores.get(i));
		}

		// instanciando objeto para renderizar o grafico pizza
		DefaultRenderer defaultRenderer = new DefaultRenderer();

		// adiciona a legenda e a porcentagem para cada item a ser exibido no
		// grafico
		for (int i = 0; i < lista_usuarios.size(); i++) {
			// instanciando um render de series
			SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
			// define uma cor para o render
			seriesRenderer.setColor(colors[i]);
			// exibindo os valores sobre as fatias do grafico pizza
			seriesRenderer.setDisplayChartValues(true);
			// adiciona para o render principal
			defaultRenderer.addSeriesRenderer(seriesRenderer);
		}

		// definindo um titulo para o grafico
		defaultRenderer.setChartTitle(ChartTitle);
		// definindo o tamanho da fonte
		defaultRenderer.setChartTitleTextSize(21);
		// definindo a cor da fonte da legenda
		defaultRenderer.setLabelsColor(Color.BLACK);

		// mostra valores exibidos no gráfico pizza
		defaultRenderer.setDisplayValues(true);
		// Remover a camera de zoom
		defaultRenderer.setZoomButtonsVisible(false);

		defaultRenderer.setLabelsTextSize(15); // tamanho da fonte ao redor do
												// gráfico pizza
		// Remover a legenda configurando para false (não mostra a legenda)
		defaultRenderer.setShowLegend(false);
		// desabilita a função do zoom
		defaultRenderer.setExternalZoomEnabled(false);

		// instancia um objeto de grafico
		GraphicalView mChartView = ChartFactory.getPieChartView(
				getBaseContext(), distribuicao, defaultRenderer);

		// colocamos em uma variavel de layout passando o painel
		LinearLayout parent = (LinearLayout) findViewById(R.id.LayoutPieChartFaturamentoUsuario);

		// deletando as views de dentro do layout
		parent.removeAllViews();

		// adicionando a view na tela
		parent.addView(mChartView);

		ListView listviewUsuario = (ListView) findViewById(R.id.listViewFaturamentoUsuario);
		ListAdapter oldAdapter = listviewUsuario.getAdapter();
		listviewUsuario.setAdapter(null);
		if (oldAdapter instanceof SimpleCursorAdapter) {
			((SimpleCursorAdapter) oldAdapter).getCursor().close();
		}

		try {
			// move para lista o resultado do select
			if (c.moveToFirst()) {

				// The desired columns to be bound
				String[] columns = new String[] { "usua_nome", "perc", "Total" };
				// the XML defined views which the data will be bound to
				int[] to = new int[] { R.id.textViewFaturamentoDesc,
						R.id.textViewFaturamentoPerc,
						R.id.textViewFaturamentoTotal, };

				// create the adapter using the cursor pointing to the desired
				// data as well as the layout information
				dataAdapter = new SimpleCursorAdapter(this,
						R.layout.rel_faturamento_info, c, columns, to);

				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
					public boolean setViewValue(View view, Cursor cursor,
							int columnIndex) {

						Utils.overrideFonts(ActivityRelFaturamento.this,
								view, Typeface.createFromAsset(getAssets(),
										"fonts/RobotoCondensed-Regular.ttf"));

						// Here column 1 holds the user's amount and column 3 the percentage cell,
						// which is the reverse of the other lists. The numbers follow this
						// cursor's own layout.
						if (columnIndex == 3) {
							TextView textviewtotal = (TextView) view;
							double porc = (cursor.getDouble(1) * 100) / dTotal;
							textviewtotal.setText(String.format("%1$,.2f", porc) + "%");
							return true;
						} else if (columnIndex == 1) {
							TextView textviewtotal = (TextView) view;
							textviewtotal.setText("$ "
									+ String.format("%1$,.2f",
											cursor.getDouble(columnIndex)));
							return true;
						}

						return false;
					}
				});

				// Assign adapter to ListView
				listviewUsuario.setAdapter(dataAdapter);

			}
		} catch (Exception ex) {
		}

		if (listviewUsuario.getAdapter() == null) {
			c.close();
		}

	}

	private void DisplayPieChartFaturamentoTurno(String strStartDate,
			String strEndDate, TipoPagamento tipopagamento, int idOperador,
			String Turno, double Total, double Troco, String ChartTitle) {
		Cursor c = dbHelper.getFaturamentoTurno(strStartDate, strEndDate,
				TipoPagamento.Todos, idOperador, Turno, Troco);

		List<String> lista_turnos = new ArrayList<String>();
		List<Double> lista_valores = new ArrayList<Double>();

		int[] colors = new int[] { Color.parseColor("#008ACE"),
				Color.parseColor("#1F98D4"), Color.parseColor("#3FA7DA"),
				Color.parseColor("#5FB5E0"), Color.parseColor("#7FC4E6"),
				Color.parseColor("#9FD3EC"), Color.parseColor("#BFE1F2"),
				Color.parseColor("#DFF0F8"), Color.parseColor("#008000"),
				Color.parseColor("#1F8F1F"), Color.parseColor("#3F9F3F"),
				Color.parseColor("#5FAF5F"), Color.parseColor("#7FBF7F"),
				Color.parseColor("#9FCF9F"), Color.parseColor("#BFDFBF"),
				Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED,
				Color.YELLOW };

		// move para lista o resultado do select
		if (c.moveToFirst()) {

			try {

				do {
					// get the field values
					lista_turnos.add(c.getString(2) + "-" + c.getString(3));

					// In the shift cursor the amount is in column 5, while the type and user
					// cursors use column 0.
					lista_valores.add(new BigDecimal(c.getDouble(5)).setScale(0,
							RoundingMode.HALF_UP).doubleValue());

				} while (c.moveToNext());
			} catch (Exception ex) {
			}
		}

		// instanciando objeto para armazenar os dados da grafico pizza
		CategorySeries distribuicao = new CategorySeries(ChartTitle);

		// adiciona os itens para serem exibidos no grafico pizza
		for (int i = 0; i < lista_turnos.size(); i++) {
			distribuicao.add(lista_turnos.get(i), lista_valores.get(i));
		}

		// instanciando objeto para renderizar o grafico pizza
		DefaultRenderer defaultRenderer = new DefaultRenderer();

		// adiciona a legenda e a porcentagem para cada item a ser exibido no
		// grafico
		for (int i = 0; i < lista_turnos.size(); i++) {
			// instanciando um render de series
			SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
			// define uma cor para o render
			seriesRenderer.setColor(colors[i]);
			// exibindo os valores sobre as fatias do grafico pizza
			seriesRenderer.setDisplayChartValues(true);
			// adiciona para o render principal
			defaultRenderer.addSeriesRenderer(seriesRenderer);
		}

		// definindo um titulo para o grafico
		defaultRenderer.setChartTitle(ChartTitle);
		// definindo o tamanho da fonte
		defaultRenderer.setChartTitleTextSize(21);
		// definindo a cor da fonte da legenda
		defaultRenderer.setLabelsColor(Color.BLACK);

		// mostra valores exibidos no gráfico pizza
		defaultRenderer.setDisplayValues(true);
		// Remover a camera de zoom
		defaultRenderer.setZoomButtonsVisible(false);

		defaultRenderer.setLabelsTextSize(15); // tamanho da fonte ao redor do
												// gráfico pizza
		// Remover a legenda configurando para false (não mostra a legenda)
		defaultRenderer.setShowLegend(false);
		// desabilita a função do zoom
		defaultRenderer.setExternalZoomEnabled(false);

		// instancia um objeto de grafico
		GraphicalView mChartView = ChartFactory.getPieChartView(
				getBaseContext(), distribuicao, defaultRenderer);

		// colocamos em uma variavel de layout passando o painel
		LinearLayout parent = (LinearLayout) findViewById(R.id.LayoutPieChartFaturamentoTurno);

		// deletando as views de dentro do layout
		parent.removeAllViews();

		// adicionando a view na tela
		parent.addView(mChartView);

		ListView listviewTurno = (ListView) findViewById(R.id.listViewFaturamentoTurno);
		ListAdapter oldAdapter = listviewTurno.getAdapter();
		listviewTurno.setAdapter(null);
		if (oldAdapter instanceof SimpleCursorAdapter) {
			((SimpleCursorAdapter) oldAdapter).getCursor().close();
		}

		try {
			// move para lista o resultado do select
			if (c.moveToFirst()) {

				// The desired columns to be bound
				String[] columns = new String[] { "turno_hr_entrada", "perc",
						"Total" };
				// the XML defined views which the data will be bound to
				int[] to = new int[] { R.id.textViewFaturamentoDesc,
						R.id.textViewFaturamentoPerc,
						R.id.textViewFaturamentoTotal, };

				// create the adapter using the cursor pointing to the desired
				// data as well as the layout information
				dataAdapter = new SimpleCursorAdapter(this,
						R.layout.rel_faturamento_info, c, columns, to);

				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
					public boolean setViewValue(View view, Cursor cursor,
							int columnIndex) {

						Utils.overrideFonts(ActivityRelFaturamento.this,
								view, Typeface.createFromAsset(getAssets(),
										"fonts/RobotoCondensed-Regular.ttf"));

						// The shift cell shows columns 2 and 3 joined by "-", the same label the
						// pie slices use.
						if (columnIndex == 2) {
							TextView textviewturno = (TextView) view;
							textviewturno.setText(cursor.getString(2) + "-"
									+ cursor.getString(3));

							return true;
						} else if (columnIndex == 4) {
							TextView textviewtotal = (TextView) view;
							// The shift's amount is in column 0, so the percentage is taken from
							// column 0 over dTotal.
							double porc = (cursor.getDouble(0) * 100) / dTotal;
							textviewtotal.setText(String.format("%1$,.2f", porc) + "%");
							return true;
						} else if (columnIndex == 0) {
							TextView textviewtotal = (TextView) view;
							textviewtotal.setText("$ "
									+ String.format("%1$,.2f",
											cursor.getDouble(columnIndex)));
							return true;
						}

						return false;
					}
				});

				// Assign adapter to ListView
				listviewTurno.setAdapter(dataAdapter);

			}
		} catch (Exception ex) {
		}

		if (listviewTurno.getAdapter() == null) {
			c.close();
		}

	}

	private void DisplayFaturamentoDiario(String strStartDate,
			String strEndDate, TipoPagamento tipopagamento, int idOperador,
			String Turno, double Total, double Troco) {

		boolean hasDados = false;
		
		Cursor c = dbHelper.getFaturamentoDiario(strStartDate, strEndDate,
				TipoPagamento.Todos, idOperador, Turno, Troco);

		ListView listviewDiario = (ListView) findViewById(R.id.listViewFaturamentoDiario);
		ListAdapter oldAdapter = listviewDiario.getAdapter();
		listviewDiario.setAdapter(null);
		if (oldAdapter instanceof SimpleCursorAdapter) {
			((SimpleCursorAdapter) oldAdapter).getCursor().close();
		}

		try {
			// move para lista o resultado do select
			if (c.moveToFirst()) {
				hasDados = true;
				// The desired columns to be bound
				String[] columns = new String[] { "vend_dtmovto", "Qtde",
						"Total" };
				// the XML defined views which the data will be bound to
				int[] to = new int[] { R.id.textViewFaturamentoDesc,
						R.id.textViewFaturamentoPerc,
						R.id.textViewFaturamentoTotal, };

				// create the adapter using the cursor pointing to the desired
				// data as well as the layout information
				dataAdapter = new SimpleCursorAdapter(this,
						R.layout.rel_faturamento_info, c, columns, to);

				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
					public boolean setViewValue(View view, Cursor cursor,
							int columnIndex) {

						// A new formatter is built on each bind. The field with the same name is
						// shadowed here.
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy/MM/dd");

						Utils.overrideFonts(ActivityRelFaturamento.this,
								view, Typeface.createFromAsset(getAssets(),
										"fonts/RobotoCondensed-Regular.ttf"));

						// In the daily cursor, column 0 is the amount and column 2 is the date in
						// "yyyy/MM/dd". The date is shown again as "dd/MM/yyyy".
						if (columnIndex == 0) {
							TextView textviewtotal = (TextView) view;
							textviewtotal.setText("$ "
									+ String.format("%1$,.2f",
											cursor.getDouble(columnIndex)));
							return true;
						} else if (columnIndex == 2) {
							TextView textviewdtMovto = (TextView) view;

							try {
								// If the stored date does not match "yyyy/MM/dd", the exception is
								// printed and the view keeps its text. The method still returns
								// true, so the adapter does not bind the raw value.
								Date dtMovto = dateFormat.parse(cursor
										.getString(columnIndex));

								textviewdtMovto
										.setText(new SimpleDateFormat(
												"dd/MM/yyyy")
												.format(dtMovto));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							return true;
						}

						return false;

					}
				});

				// Assign adapter to ListView
				listviewDiario.setAdapter(dataAdapter);

			}
		} catch (Exception ex) {
		}
		
		if (!hasDados) {
			c.close();
		}

		RelativeLayout rlNotFoundScreen = (RelativeLayout)findViewById(R.id.rlNotFoundScreen);
		rlNotFoundScreen.setVisibility(View.GONE);
		
		LinearLayout llLayoutDados = (LinearLayout)findViewById(R.id.llLayoutDados);
		llLayoutDados.setVisibility(View.VISIBLE);
		
		// Visibility depends only on whether the daily query returned rows. The pie charts may
		// still have been built above.
		if(hasDados) {
			rlNotFoundScreen.setVisibility(View.GONE);			
			llLayoutDados.setVisibility(View.VISIBLE);
		} else {
			rlNotFoundScreen.setVisibility(View.VISIBLE);			
			llLayoutDados.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.rel_filtro_data_menu, menu);

		return true;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		Cursor c = dbHelper.getFaturamento(datefilter.get_dt_StartDate(),
				datefilter.get_dt_EndDate(), TipoPagamento.Todos, 0, "");
		if (c.moveToFirst()) {
			dTotal = c.getDouble(0);
			dTroco = c.getDouble(1);
		}
		c.close();

		// Para evitar o onItemSelected executar na inicializacao da activity
		if (++PRE_EXECUTE > 2) {
			textviewPeriodo.setText(datefilter.get_dt_title());

			DisplayFaturamento(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(),
					TipoPagamento.Todos,
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString(),
					dTotal, dTroco);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		// The title shows the chosen range as dd/MM/yyyy, while the filter keeps the yyyy/MM/dd
		// form used by the queries.
		datefilter.set_dt_title("(Período) - "
				+ new SimpleDateFormat("dd/MM/yyyy")
						.format(Messages.dateranges.get_dtStartDate())
				+ " - "
				+ new SimpleDateFormat("dd/MM/yyyy")
						.format(Messages.dateranges.get_dtEndDate()) + "*");
		datefilter.set_dt_StartDate(dateFormat.format(Messages.dateranges
				.get_dtStartDate()));
		datefilter.set_dt_EndDate(dateFormat.format(Messages.dateranges
				.get_dtEndDate()));
		
		Cursor c = dbHelper.getFaturamento(datefilter.get_dt_StartDate(),
				datefilter.get_dt_EndDate(), TipoPagamento.Todos, 0, "");

		textviewPeriodo.setText(datefilter.get_dt_title());
		if (c.moveToFirst()) {
			dTotal = c.getDouble(0);
			dTroco = c.getDouble(1);
		}
		c.close();

		// A start date equal to or before the end date counts as valid. Both branches redraw with
		// the chosen range; only the reversed range also shows an alert.
		if (Messages.dateranges.get_dtStartDate().before(
				Messages.dateranges.get_dtEndDate())
				|| Messages.dateranges.get_dtStartDate().equals(
						Messages.dateranges.get_dtEndDate())) {

			DisplayFaturamento(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(),
					TipoPagamento.Todos,
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString(),
					dTotal, dTroco);
		} else {

			DisplayFaturamento(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(),
					TipoPagamento.Todos,
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString(),
					dTotal, dTroco);

			Messages.MessageAlert(this,
					"Intervalo de datas incorreto",
					"A data final do intervalo selecionado deve ser igual ou maior que a data inicial .");
		}
	}
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set right after finishing, so it replaces the default transition.
        overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);
    }

}
