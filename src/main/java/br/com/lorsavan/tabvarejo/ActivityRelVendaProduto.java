/*
 * Shows a product sales report for a chosen period, filtered by product group, user and shift, and
 * sorted by the order spinner. Each refresh goes through DisplayVendaProdutos. It binds the
 * product list, then redraws the shift, user and group pie charts from their own queries on the
 * shared DBAdapter. The current period lives in datefilter: onCreate starts it at today, the menu
 * switches it to today or month-to-date, and the period dialog's dismiss callback copies the range
 * from Messages.dateranges. Spinner changes rerun the same refresh once the initial selections are
 * skipped, and the export and share handlers write the list as a tab-separated file under
 * Tab/Report.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import br.com.lorsavan.tabvarejo.acessorios.Ordenacao;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.GrupoProduto;
import br.com.lorsavan.tabvarejo.dm.Turno;
import br.com.lorsavan.tabvarejo.dm.Usuario;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Listens both to its own four spinners and to the period dialog's dismissal, so every filter
 * change ends in the same DisplayVendaProdutos call with the period held in datefilter.
 */
public class ActivityRelVendaProduto extends Activity implements AdapterView.OnItemSelectedListener, DialogInterface.OnDismissListener {

	/**
	 * Points at the last adapter built. DisplayPieChartGrupo reassigns it after the product list
	 * whenever the group query has rows, so after a refresh it usually holds the group adapter.
	 */
	private SimpleCursorAdapter dataAdapter;
	/**
	 * Opened once in onCreate and used by every spinner loader and query in this activity.
	 */
	private DBAdapter dbHelper;
	private Spinner spinner_grupo;
	private Spinner spinner_usuario;
	private Spinner spinner_turno;
	private Spinner spinner_ordenacao;

	private TextView textViewVendaProdutoTitle;
	/**
	 * The yyyy/MM/dd pattern is used for the query bounds and, with slashes removed, for the
	 * export file name. The month filter relies on its first eight characters being the year, the
	 * month and both slashes.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Counts onItemSelected calls; only calls after the fourth refresh the report, one skipped
	 * call per spinner registered in onCreate.
	 */
	private int PRE_EXECUTE = 0;
	/**
	 * Sum of the raw group totals from the last DisplayPieChartGrupo run. It is a field so the
	 * group list's binder, which runs later while rows are drawn, can divide by it.
	 */
	private double dTotalSum = 0;
	/**
	 * Holds the current period bounds and its title; every refresh, the export and the share path
	 * read the dates from here.
	 */
	private DateFilter datefilter = new DateFilter();;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.rel_vendaproduto);

		dbHelper = new DBAdapter(this);
		// Must be open before the spinner loaders and the first query below run.
		dbHelper.open();

		datefilter.set_dt_title(this.getString(R.string.dialog_filter_hoje) + "*");
		// Start and end are both set to today's date, so the first report covers a single day.
		datefilter.set_dt_StartDate(dateFormat.format(new Date()));
		datefilter.set_dt_EndDate(dateFormat.format(new Date()));
		textViewVendaProdutoTitle = (TextView) findViewById(R.id.textViewVendaProdutoTitle);

		// Carrega Spinner Grupo Produtos
		spinner_grupo = (Spinner) findViewById(R.id.spinner_grupo);
		dbHelper.loadSpinnerDataGrupoCustom(spinner_grupo);

		// Carrega Spinner Usuario
		spinner_usuario = (Spinner) findViewById(R.id.spinner_usuario);
		dbHelper.loadSpinnerDataUsuarioCustom(spinner_usuario);

		// Carrega Spinner Turno
		spinner_turno = (Spinner) findViewById(R.id.spinner_turno);
		dbHelper.loadSpinnerDataTurnoCustom(spinner_turno);

		// Carrega Spinner Ordenacao
		spinner_ordenacao = (Spinner) findViewById(R.id.spinner_ordem);
		dbHelper.loadSpinnerDataOrdenacao(spinner_ordenacao);

		// displayListView
		textViewVendaProdutoTitle.setText(datefilter.get_dt_title());
		// The first load runs with group and user id 0, an empty shift and description order,
		// before any spinner listener is attached.
		DisplayVendaProdutos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), 0, 0, "", Ordenacao.Descricao);

		// Listener dos Spinners
		spinner_grupo.setOnItemSelectedListener(this);
		spinner_usuario.setOnItemSelectedListener(this);
		spinner_turno.setOnItemSelectedListener(this);
		spinner_ordenacao.setOnItemSelectedListener(this);

		setupActionBar();

		// Cria diretorio
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Report");
		// Ensures the Tab/Report folder exists on external storage; the export writes its file
		// there and creates the folder again if needed.
		Utils.createDirIfNotExists(file);
		Utils.InitOem(this, DBAdapter.CONFIGS, this.getString(R.string.title_activity_activity_rel_venda_produto));
		TextView textViewGrupo = (TextView) findViewById(R.id.tvGrupo);
		TextView textViewUsuario = (TextView) findViewById(R.id.tvUsuario);
		TextView textViewOrdem = (TextView) findViewById(R.id.tvOrdem);
		// Color.parseColor needs the configured value to form a valid hex color once the # is
		// prefixed, such as six hex digits. Otherwise it throws and onCreate fails.
		textViewGrupo.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
		textViewUsuario.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
		textViewOrdem.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	@SuppressLint("NewApi")
	private void setupActionBar() {

		// getActionBar exists only from Honeycomb on, so older versions run without the up arrow.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	// Select Sqlite Itens
	private void DisplayVendaProdutos(String strStartDate, String strEndDate, int idGrupo, int idOperador, String Turno, Ordenacao Order) {

		boolean hasDados = false;
		ListView listView = (ListView) findViewById(R.id.listViewVendaProdutos);
		// Detaches the previous adapter first, so an empty or failed query leaves no stale rows on
		// screen.
		listView.setAdapter(null);
		// The cursor is not closed here, because the adapter keeps reading it while the list is
		// shown.
		Cursor cursor = dbHelper.getVendaProdutos(strStartDate, strEndDate, idGrupo, idOperador, Turno, Order);

		// The desired columns to be bound
		try {
			// An empty result leaves hasDados false, which shows the not-found panel below. Any
			// exception while building the adapter is caught and has the same effect.
			if (cursor.moveToFirst()) {
				String[] columns = new String[] { "prod_desc_cupom", "grup_nome", "Qtde", "Total" };
				// the XML defined views which the data will be bound to
				int[] to = new int[] { R.id.textViewVenDescProd, R.id.textViewVenDescGrupo, R.id.textViewVenQtdeProd, R.id.textViewVenValorProd };

				// create the adapter using the cursor pointing to the desired
				// data as well as the layout information
				dataAdapter = new SimpleCursorAdapter(this, R.layout.rel_vproduto_info, cursor, columns, to);

				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
					@Override
					public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

						// Cursor column 1 is shown as money with two decimals and grouping, e.g.
						// 1234.5 prints "$ 1,234.50" in an English locale. Returning false for
						// other columns lets the adapter bind them as plain text.
						if (columnIndex == 1) {
							TextView textviewtotal = (TextView) view;
							textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)));
							return true;
						}
						return false;
					}
				});

				// Assign adapter to ListView
				listView.setAdapter(dataAdapter);
				hasDados = true;

			}
		} catch (Exception e) {
			hasDados = false;
		}

		// The three charts are redrawn from their own queries with the same filters, even when the
		// product list came back empty.
		DisplayPieChartTurno(strStartDate, strEndDate, idGrupo, idOperador, Turno, Order, "Por Turno");
		DisplayPieChartUsuario(strStartDate, strEndDate, idGrupo, idOperador, Turno, Order, "Por Usuario");
		DisplayPieChartGrupo(strStartDate, strEndDate, idGrupo, idOperador, Turno, Order, "Por Grupo");

		// Mostra Alerta de Não encontrados
		RelativeLayout rlNotFoundScreen = (RelativeLayout) findViewById(R.id.rlNotFoundScreen);
		rlNotFoundScreen.setVisibility(View.GONE);
		LinearLayout llLayoutDados = (LinearLayout) findViewById(R.id.llLayoutDados);
		llLayoutDados.setVisibility(View.VISIBLE);
		// Leaves exactly one of the two layouts visible: the data layout when rows were bound,
		// otherwise the not-found panel.
		if (hasDados) {
			rlNotFoundScreen.setVisibility(View.GONE);
			llLayoutDados.setVisibility(View.VISIBLE);
		} else {
			rlNotFoundScreen.setVisibility(View.VISIBLE);
			llLayoutDados.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rel_filtro_data_export_menu, menu);

		// Esconde o item de exportacao
		try {
			// If the menu lacks it_export, findItem returns null and setVisible throws. The empty
			// catch then leaves the menu as inflated.
			MenuItem menu_export = menu.findItem(R.id.it_export);
			if (Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal())
				menu_export.setVisible(false);

			// This call runs on every device, so the export entry ends up hidden everywhere, not
			// only on the terminals checked above.
			menu_export.setVisible(false);

		} catch (Exception e) {
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Ordenacao ordem;
		// Maps the order spinner's label to Ordenacao. Any label other than the three compared
		// here falls to Valor. onItemSelected and onDismiss repeat the same mapping.
		String sOrdem = spinner_ordenacao.getSelectedItem().toString();
		if (sOrdem.equals("Descrição"))
			ordem = Ordenacao.Descricao;
		else if (sOrdem.equals("Grupo"))
			ordem = Ordenacao.Grupo;
		else if (sOrdem.equals("Quantidade"))
			ordem = Ordenacao.Quantidade;
		else
			ordem = Ordenacao.Valor;

		int id = item.getItemId();
		// Today resets both bounds to the current date and keeps the current spinner filters.
		if (id == R.id.it_filter_hoje) {

			datefilter.set_dt_title(this.getString(R.string.dialog_filter_hoje) + "*");
			datefilter.set_dt_StartDate(dateFormat.format(new Date()));
			datefilter.set_dt_EndDate(dateFormat.format(new Date()));
			textViewVendaProdutoTitle.setText(datefilter.get_dt_title());
			// The spinner items are cast to their model types, so the loaders must fill the
			// spinners with GrupoProduto, Usuario and Turno objects. The shift reaches the query
			// as its toString text.
			DisplayVendaProdutos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), ((GrupoProduto) spinner_grupo.getSelectedItem()).get_id(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(), ((Turno) spinner_turno.getSelectedItem()).toString(), ordem);
			return true;
		}

		if (id == R.id.it_filter_mensal) {

			datefilter.set_dt_title(this.getString(R.string.dialog_filter_mes) + "*");
			// The first eight characters of the formatted date are the year, the month and two
			// slashes. Appending 01 therefore gives the first day of the current month, while the
			// end stays today.
			datefilter.set_dt_StartDate(dateFormat.format(new Date()).substring(0, 8) + "01");
			datefilter.set_dt_EndDate(dateFormat.format(new Date()));
			textViewVendaProdutoTitle.setText(datefilter.get_dt_title());
			DisplayVendaProdutos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), ((GrupoProduto) spinner_grupo.getSelectedItem()).get_id(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(), ((Turno) spinner_turno.getSelectedItem()).toString(), ordem);
			return true;
		}

		if (id == R.id.it_filter_periodo) {

			// The dialog does not refresh anything by itself. onDismiss below reads the chosen
			// range and reloads the report.
			AlertDialog dialog = Messages.ShowDialogDataFiltro(this);
			dialog.setOnDismissListener(this);
			dialog.show();
			return true;
		}

		if (id == R.id.it_export_xls) {

			try {
				// Writes the list and shows its path under Tab/Report, with the dates stripped of
				// slashes, e.g. vprod_de_20240101_ate_20240131.xls.
				ExportVendaProdutos(ordem);
				Messages.MessageAlert(
						this,
						"Exportar XLS",
						this.getString(R.string.arquivo_gerado)
								+ " :\n"
								+ Environment.getExternalStorageDirectory()
								+ File.separator
								+ "Tab"
								+ File.separator
								+ "Report"
								+ File.separator
								+ "vprod_de_"
								+ datefilter.get_dt_StartDate().replaceAll("/", "")
								+ "_ate_"
								+ datefilter.get_dt_EndDate().replaceAll("/", "")
								+ ".xls", 1);
			} catch (Exception e) {
				// Any failure from ExportVendaProdutos ends here, whether an IOException while
				// writing or a missing column in the query.
				Messages.MessageAlert(this, "Exportar XLS", "Desculpe, houve erro ao criar arquivo .\n" + "Contacte suporte ou administrador do sistema", 3);
			}
			return true;
		}

		if (id == R.id.it_share_xls) {

			try {
				// The file is rewritten first so the attachment matches the current filters. The
				// Uri below rebuilds the same folder and name that ExportVendaProdutos writes.
				ExportVendaProdutos(ordem);
				Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Report" + File.separator
						+ "vprod_de_" + datefilter.get_dt_StartDate().replaceAll("/", "") + "_ate_" + datefilter.get_dt_EndDate().replaceAll("/", "") + ".xls");
				Show_SendOptions("Relatorio de Vendas de Produtos", "Relatorio de Vendas de Produtos", uri);
			} catch (Exception e) {
				Messages.MessageAlert(this, "Exportar XLS", "Desculpe, houve erro ao criar arquivo .\n" + "Contacte suporte ou administrador do sistema");
			}
			return true;
		}

		// The up arrow enabled in setupActionBar arrives here as android.R.id.home.
		if (id == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}

		// Items not handled above go to the platform's default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		Ordenacao ordem;
		String sOrdem = spinner_ordenacao.getSelectedItem().toString();
		if (sOrdem.equals("Descrição"))
			ordem = Ordenacao.Descricao;
		else if (sOrdem.equals("Grupo"))
			ordem = Ordenacao.Grupo;
		else if (sOrdem.equals("Quantidade"))
			ordem = Ordenacao.Quantidade;
		else
			ordem = Ordenacao.Valor;

		// Ignora as selecoes iniciais disparadas ao carregar os spinners
		PRE_EXECUTE++;
		// With four spinners, calls one to four are skipped. Each later selection rebuilds the
		// report with the current period and the selections of all four spinners.
		if (PRE_EXECUTE > 4) {
			textViewVendaProdutoTitle.setText(datefilter.get_dt_title());
			DisplayVendaProdutos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), ((GrupoProduto) spinner_grupo.getSelectedItem()).get_id(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(), ((Turno) spinner_turno.getSelectedItem()).toString(), ordem);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	// Gráfico de pizza por turno
	public void DisplayPieChartTurno(String strStartDate, String strEndDate, int idGrupo, int idOperador, String Turno, Ordenacao Order, String ChartTitle) {

		// Obter dados para o gráfico de pizza
		Cursor c = dbHelper.getVendaProdutosTurno(strStartDate, strEndDate, idGrupo, idOperador, Turno, Order);
		// Labels and values are kept in parallel lists, so index i of each describes the same
		// slice.
		List<String> lista_turnos = new ArrayList<String>();
		List<Double> lista_valores = new ArrayList<Double>();
		// Twelve colors, picked directly by slice position in the renderer loop below.
		int[] colors = new int[] { Color.parseColor("#1F8F1F"), Color.parseColor("#3F9F3F"), Color.parseColor("#5FAF5F"), Color.parseColor("#7FBF7F"),
				Color.parseColor("#9FCF9F"), Color.parseColor("#BFDFBF"), Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW };

		CategorySeries distribuicao;

		// Column 0 holds the amount; columns 2 and 3 form the label, joined by a dash. An
		// exception in the middle of the loop is swallowed, and the rows read so far are kept.
		if (c.moveToFirst()) {
			try {
				do {
					lista_turnos.add(c.getString(2) + "-" + c.getString(3));
					// new BigDecimal(double) keeps the exact binary value before HALF_UP rounding
					// to two places. So 2.675, which is stored just below that value, becomes
					// 2.67.
					lista_valores.add(new BigDecimal(c.getDouble(0)).setScale(2, RoundingMode.HALF_UP).doubleValue());

				} while (c.moveToNext());
			} catch (Exception e) {
			}
		}

		// Determinando o tipo de distribuição
		distribuicao = new CategorySeries(ChartTitle);

		// Closing the cursor is possible here because every value has already been copied into the
		// lists.
		c.close();
		// Adicionando itens de uma lista para a categoria
		for (int i = 0; i < lista_turnos.size(); i++) {
			distribuicao.add(lista_turnos.get(i), lista_valores.get(i));
		}

		DefaultRenderer defaultRenderer = new DefaultRenderer();
		// Adds one renderer per slice in the same order as the categories, since the pie chart
		// pairs renderers and categories by position.
		for (int i = 0; i < lista_turnos.size(); i++) {
			SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
			seriesRenderer.setColor(colors[i]);
			seriesRenderer.setDisplayChartValues(true);
			// adicionando um novo registro
			defaultRenderer.addSeriesRenderer(seriesRenderer);
		}

		// Style and Colors
		defaultRenderer.setChartTitle(ChartTitle);
		defaultRenderer.setChartTitleTextSize(21f);
		defaultRenderer.setLabelsColor(Color.BLACK);
		defaultRenderer.setDisplayValues(true);
		defaultRenderer.setZoomButtonsVisible(false);
		defaultRenderer.setLabelsTextSize(15f);
		defaultRenderer.setShowLegend(false);
		defaultRenderer.setExternalZoomEnabled(false);

		GraphicalView mChartView = ChartFactory.getPieChartView(getBaseContext(), distribuicao, defaultRenderer);
		LinearLayout parent = (LinearLayout) findViewById(R.id.LayoutPieChartTurno);
		// Removing the old views first makes each refresh replace the chart instead of stacking a
		// new one beside it.
		parent.removeAllViews();
		parent.addView(mChartView);
	}

	// Gráfico de pizza por grupo
	public void DisplayPieChartGrupo(String strStartDate, String strEndDate, int idGrupo, int idOperador, String Turno, Ordenacao Order, String ChartTitle) {

		// Obter dados para o gráfico de pizza
		Cursor c = dbHelper.getVendaProdutosGrupo(strStartDate, strEndDate, idGrupo, idOperador, Turno, Order);
		List<String> lista_grupos = new ArrayList<String>();
		List<Double> lista_valores = new ArrayList<Double>();
		int[] colors = new int[] { Color.parseColor("#1F98D4"), Color.parseColor("#3FA7DA"), Color.parseColor("#5FB5E0"), Color.parseColor("#7FC4E6"),
				Color.parseColor("#9FD3EC"), Color.parseColor("#BFE1F2"), Color.parseColor("#DFF0F8"), Color.parseColor("#1F98D4"), Color.parseColor("#3FA7DA"),
				Color.parseColor("#5FB5E0"), Color.parseColor("#7FC4E6"), Color.parseColor("#9FD3EC"), Color.parseColor("#BFE1F2"), Color.parseColor("#DFF0F8"),
				Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW };

		// Reset before summing, so each refresh totals only the rows of the current query.
		dTotalSum = 0L;
		CategorySeries distribuicao;
		if (c.moveToFirst()) {
			try {
				do {
					// Column 2 is the group name and column 0 the amount. The sum uses the
					// unrounded amount, while the slice uses the rounded one.
					lista_grupos.add(c.getString(2));
					lista_valores.add(new BigDecimal(c.getDouble(0)).setScale(2, RoundingMode.HALF_UP).doubleValue());
					dTotalSum += c.getDouble(0);
				} while (c.moveToNext());
			} catch (Exception e) {
			}
		}

		// Determinando o tipo de distribuição
		distribuicao = new CategorySeries(ChartTitle);
		// Adicionando itens de uma lista para a categoria
		for (int i = 0; i < lista_grupos.size(); i++) {
			distribuicao.add(lista_grupos.get(i), lista_valores.get(i));
		}

		DefaultRenderer defaultRenderer = new DefaultRenderer();
		for (int i = 0; i < lista_grupos.size(); i++) {
			SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
			// 20 colors here, reused in turn past the 20th group. The list starts
			// repeating its blues at index 7.
			seriesRenderer.setColor(colors[i % colors.length]);
			seriesRenderer.setDisplayChartValues(true);
			// adicionando um novo registro
			defaultRenderer.addSeriesRenderer(seriesRenderer);
		}

		// Style and Colors
		defaultRenderer.setChartTitle(ChartTitle);
		defaultRenderer.setChartTitleTextSize(21f);
		defaultRenderer.setLabelsColor(Color.BLACK);
		defaultRenderer.setDisplayValues(true);
		defaultRenderer.setZoomButtonsVisible(false);
		defaultRenderer.setLabelsTextSize(15f);
		defaultRenderer.setShowLegend(false);
		defaultRenderer.setExternalZoomEnabled(false);

		GraphicalView mChartView = ChartFactory.getPieChartView(getBaseContext(), distribuicao, defaultRenderer);
		LinearLayout parent = (LinearLayout) findViewById(R.id.LayoutChartGrupo);
		parent.removeAllViews();
		parent.addView(mChartView);
		// Atualiza Sum Grupos
		TextView textViewSum = (TextView) findViewById(R.id.textViewTotalSum);
		// Groups of 150 and 50, for example, give "Tot. Grupos $ 200.00" in an English locale.
		textViewSum.setText("Tot. Grupos $ " + String.format("%1$,.2f", dTotalSum));

		// Mostra dados abaixo do gráfico
		ListView listviewGrupo = (ListView) findViewById(R.id.listViewGrupoProduto);
		// Cleared first so an empty group query shows no leftover rows from the previous refresh.
		listviewGrupo.setAdapter(null);
		// The desired columns to be bound
		try {
			// Reuses cursor c: moveToFirst rewinds it after the chart loop. It is left open
			// because the adapter binds it for the whole life of the list.
			if (c.moveToFirst()) {
				String[] columns = new String[] { "grup_nome", "perc", "Total" };
				// the XML defined views which the data will be bound to
				int[] to = new int[] { R.id.textViewVendGrupoDesc, R.id.textViewVendPercGrupo, R.id.textViewVendValorGrupo };

				// create the adapter using the cursor pointing to the desired
				// data as well as the layout information
				dataAdapter = new SimpleCursorAdapter(this, R.layout.rel_vgrupoproduto_info, c, columns, to);

				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
					@Override
					public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

						// Cursor column 0 is shown as money. Column 3 shows the row's share of
						// dTotalSum, so an amount of 50 out of 200 prints 25.00%. Any other column
						// binds as plain text.
						if (columnIndex == 0) {
							TextView textviewtotal = (TextView) view;
							textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)));
							return true;
						} else if (columnIndex == 3) {
							TextView textviewtotal = (TextView) view;
							textviewtotal.setText(String.format("%1$,.2f", (cursor.getDouble(0) * 100) / dTotalSum) + "%");
							return true;
						}
						return false;

					}
				});

				// Assign adapter to ListView
				listviewGrupo.setAdapter(dataAdapter);
			}
		} catch (Exception e) {
		}

	}

	// Gráfico de pizza por usuario
	public void DisplayPieChartUsuario(String strStartDate, String strEndDate, int idGrupo, int idOperador, String Turno, Ordenacao Order, String ChartTitle) {

		// Obter dados para o gráfico de pizza
		Cursor c = dbHelper.getVendaProdutosUsuario(strStartDate, strEndDate, idGrupo, idOperador, Turno, Order);
		// Follows the same flow as the shift chart, but labels each slice with column 2 alone.
		List<String> lista_usuario = new ArrayList<String>();
		List<Double> lista_valores = new ArrayList<Double>();
		int[] colors = new int[] { Color.parseColor("#008ACE"), Color.parseColor("#1F98D4"), Color.parseColor("#3FA7DA"), Color.parseColor("#5FB5E0"),
				Color.parseColor("#7FC4E6"), Color.parseColor("#9FD3EC"), Color.parseColor("#BFE1F2"), Color.parseColor("#DFF0F8"), Color.parseColor("#008000"),
				Color.parseColor("#1F8F1F"), Color.parseColor("#3F9F3F"), Color.parseColor("#5FAF5F"), Color.parseColor("#7FBF7F"), Color.parseColor("#9FCF9F"),
				Color.parseColor("#BFDFBF"), Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW };

		CategorySeries distribuicao;

		if (c.moveToFirst()) {
			try {
				do {
					// Column 2 is the user label and column 0 the amount; an exception mid-loop
					// keeps the rows already read.
					lista_usuario.add(c.getString(2));
					lista_valores.add(new BigDecimal(c.getDouble(0)).setScale(2, RoundingMode.HALF_UP).doubleValue());

				} while (c.moveToNext());
			} catch (Exception e) {
			}
		}

		// Determinando o tipo de distribuição
		distribuicao = new CategorySeries(ChartTitle);
		c.close();
		// Adicionando itens de uma lista para a categoria
		for (int i = 0; i < lista_usuario.size(); i++) {
			distribuicao.add(lista_usuario.get(i), lista_valores.get(i));
		}

		DefaultRenderer defaultRenderer = new DefaultRenderer();
		for (int i = 0; i < lista_usuario.size(); i++) {
			SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
			// 21 colors here, reused in turn past the 21st user.
			seriesRenderer.setColor(colors[i % colors.length]);
			seriesRenderer.setDisplayChartValues(true);
			// adicionando um novo registro
			defaultRenderer.addSeriesRenderer(seriesRenderer);
		}

		// Style and Colors
		defaultRenderer.setChartTitle(ChartTitle);
		defaultRenderer.setChartTitleTextSize(21f);
		defaultRenderer.setLabelsColor(Color.BLACK);
		defaultRenderer.setDisplayValues(true);
		defaultRenderer.setZoomButtonsVisible(false);
		defaultRenderer.setLabelsTextSize(15f);
		defaultRenderer.setShowLegend(false);
		defaultRenderer.setExternalZoomEnabled(false);

		GraphicalView mChartView = ChartFactory.getPieChartView(getBaseContext(), distribuicao, defaultRenderer);
		LinearLayout parent = (LinearLayout) findViewById(R.id.LayoutPieChartUsuario);
		parent.removeAllViews();
		parent.addView(mChartView);
	}

	// Gráfico de barras por grupo
	public void DisplayBarChartGrupo(String strStartDate, String strEndDate, int idGrupo, int idOperador, String Turno, Ordenacao Order, String ChartTitle) {

		// Obter dados para o gráfico de barras
		Cursor c = dbHelper.getVendaProdutosGrupo(strStartDate, strEndDate, idGrupo, idOperador, Turno, Order);
		List<String> lista_grupo = new ArrayList<String>();
		List<Double> lista_valores = new ArrayList<Double>();
		int[] colors = new int[] { Color.parseColor("#008ACE"), Color.parseColor("#1F98D4"), Color.parseColor("#3FA7DA"), Color.parseColor("#5FB5E0"),
				Color.parseColor("#7FC4E6"), Color.parseColor("#9FD3EC"), Color.parseColor("#BFE1F2"), Color.parseColor("#DFF0F8"), Color.parseColor("#008000"),
				Color.parseColor("#1F8F1F"), Color.parseColor("#3F9F3F"), Color.parseColor("#5FAF5F"), Color.parseColor("#7FBF7F"), Color.parseColor("#9FCF9F"),
				Color.parseColor("#BFDFBF"), Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW };

		// Reads column 0 as the amount and column 2 as the group name, as the group pie chart
		// does.
		if (c.moveToFirst()) {
			try {
				do {
					lista_grupo.add(c.getString(2));
					lista_valores.add(new BigDecimal(c.getDouble(0)).setScale(2, RoundingMode.HALF_UP).doubleValue());

				} while (c.moveToNext());
			} catch (Exception e) {
			}
		}

		// Adicionando itens de uma lista para a serie
		XYSeries distribuicaoXY;
		distribuicaoXY = new XYSeries(ChartTitle);
		for (int i = 0; i < lista_grupo.size(); i++) {
			// X positions are the indices 0 to n-1; the group names are attached to those
			// positions as text labels below.
			distribuicaoXY.add(i, lista_valores.get(i));
		}

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(distribuicaoXY);
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		seriesRenderer.setColor(Color.rgb(130, 130, 230));
		seriesRenderer.setFillPoints(true);
		seriesRenderer.setLineWidth(2f);
		seriesRenderer.setDisplayChartValues(true);

		// MultipleRenderer
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		// Zero numeric X labels leaves only the text labels added per index, so each bar is named
		// by its group.
		multiRenderer.setXLabels(0);
		multiRenderer.setYTitle("Vendas ($))");
		multiRenderer.setZoomButtonsVisible(true);
		for (int i = 0; i < lista_grupo.size(); i++) {
			multiRenderer.addXTextLabel(i, lista_grupo.get(i));
		}
		multiRenderer.addSeriesRenderer(seriesRenderer);
		multiRenderer.setXLabelsAngle(45f);
		multiRenderer.setXLabelsColor(Color.BLACK);
		multiRenderer.setBackgroundColor(Color.WHITE);

		// Style and Colors
		multiRenderer.setChartTitle(ChartTitle);
		multiRenderer.setChartTitleTextSize(21f);
		multiRenderer.setLabelsColor(Color.BLACK);
		multiRenderer.setDisplayValues(true);
		// This later call decides the zoom buttons' final state, overriding the earlier setting.
		multiRenderer.setZoomButtonsVisible(false);
		multiRenderer.setLabelsTextSize(15f);
		multiRenderer.setShowLegend(false);
		multiRenderer.setExternalZoomEnabled(false);
		multiRenderer.setBarSpacing(1.0f);

		// Desativando pan on two axis
		multiRenderer.setPanEnabled(false, false);
		multiRenderer.setInScroll(true);

		GraphicalView mChartView = ChartFactory.getBarChartView(getBaseContext(), dataset, multiRenderer, BarChart.Type.DEFAULT);
		// Draws into the same container as the group pie chart and replaces whatever is already
		// there.
		LinearLayout parent = (LinearLayout) findViewById(R.id.LayoutChartGrupo);
		parent.removeAllViews();
		parent.addView(mChartView);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		Ordenacao ordem;
		String sOrdem = spinner_ordenacao.getSelectedItem().toString();
		if (sOrdem.equals("Descrição"))
			ordem = Ordenacao.Descricao;
		else if (sOrdem.equals("Grupo"))
			ordem = Ordenacao.Grupo;
		else if (sOrdem.equals("Quantidade"))
			ordem = Ordenacao.Quantidade;
		else
			ordem = Ordenacao.Valor;

		// The title shows the range as day/month/year, while the stored bounds use the field's
		// yyyy/MM/dd format for the query and the file name.
		datefilter.set_dt_title("(Intervalo) - " + new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtStartDate()) + " - "
				+ new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtEndDate()) + "*");
		datefilter.set_dt_StartDate(dateFormat.format(Messages.dateranges.get_dtStartDate()));
		datefilter.set_dt_EndDate(dateFormat.format(Messages.dateranges.get_dtEndDate()));
		textViewVendaProdutoTitle.setText(datefilter.get_dt_title());
		// Both branches reload the report with the chosen range. When the start is after the end,
		// the report still runs, and a message then asks for an end date equal to or after the
		// start.
		if (Messages.dateranges.get_dtStartDate().before(Messages.dateranges.get_dtEndDate()) || Messages.dateranges.get_dtStartDate().equals(Messages.dateranges.get_dtEndDate())) {
			DisplayVendaProdutos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), ((GrupoProduto) spinner_grupo.getSelectedItem()).get_id(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(), ((Turno) spinner_turno.getSelectedItem()).toString(), ordem);
		} else {

			DisplayVendaProdutos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(), ((GrupoProduto) spinner_grupo.getSelectedItem()).get_id(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(), ((Turno) spinner_turno.getSelectedItem()).toString(), ordem);
			Messages.MessageAlert(this, "Intervalo de datas incorreto", "A data final do intervalo selecionado deve ser igual ou maior que a data inicial .");
		}

	}

	/**
	 * Writes the products of the list shown (period, group, user, shift and order of the screen),
	 * tab-separated, to the file the export message names; an error goes up to the caller.
	 */
	private void ExportVendaProdutos(Ordenacao ordem) throws IOException {
		// Uses the same query and spinner filters as the list on screen, so the file follows what
		// is shown.
		Cursor c = dbHelper.getVendaProdutos(datefilter.get_dt_StartDate(), datefilter.get_dt_EndDate(),
				((GrupoProduto) spinner_grupo.getSelectedItem()).get_id(), ((Usuario) spinner_usuario.getSelectedItem()).get_id(),
				((Turno) spinner_turno.getSelectedItem()).toString(), ordem);
		// The content is plain text despite the .xls name: a header row, then one tab-separated
		// line per product.
		StringBuilder sb = new StringBuilder("Produto\tGrupo\tQtde\tTotal(R$)\n");
		for (boolean tem = c.moveToFirst(); tem; tem = c.moveToNext()) {
			// Columns are looked up by name, so a missing one throws and the export fails.
			// Locale.ITALIAN writes a comma as the decimal separator: a quantity of 1.5 becomes
			// 1,500 and a total of 12.3 becomes 12,30.
			sb.append(c.getString(c.getColumnIndexOrThrow("prod_desc_cupom"))).append('\t')
					.append(c.getString(c.getColumnIndexOrThrow("grup_nome"))).append('\t')
					.append(String.format(Locale.ITALIAN, "%.3f", c.getDouble(c.getColumnIndexOrThrow("Qtde")))).append('\t')
					.append(String.format(Locale.ITALIAN, "%.2f", c.getDouble(c.getColumnIndexOrThrow("Total")))).append('\n');
		}
		// Closed before writing, since the whole text is already built in sb.
		c.close();
		File pasta = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Report");
		Utils.createDirIfNotExists(pasta);
		// The false flag opens the file for overwriting, so exporting the same period again
		// replaces the earlier file.
		FileWriter fw = new FileWriter(new File(pasta, "vprod_de_" + datefilter.get_dt_StartDate().replaceAll("/", "") + "_ate_"
				+ datefilter.get_dt_EndDate().replaceAll("/", "") + ".xls"), false);
		try {
			fw.write(sb.toString());
		} finally {
			// The finally block closes the writer even when write throws; the exception still
			// propagates to the menu handler.
			fw.close();
		}
	}

	private void Show_SendOptions(String sBody, String sSubject, Uri uri) {

		// Builds an ACTION_SEND intent that uses the same text as body and subject, typed as an
		// Excel sheet. The attachment is added only when uri is not null.
		Intent i = new Intent();

		i.setAction(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_TEXT, sBody);
		i.putExtra(Intent.EXTRA_SUBJECT, sSubject);
		i.setType("application/vnd.ms-excel");
		if (uri != null) {
			i.putExtra(Intent.EXTRA_STREAM, uri);
		}
		// The intent is started directly, without a chooser. If no app handles the type,
		// startActivity throws ActivityNotFoundException, which the share handler's catch turns
		// into its error message.
		startActivity(i);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// Called after super.onBackPressed, so these enter and exit animations replace the default
		// transition for this finish.
		overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);
	}

}
