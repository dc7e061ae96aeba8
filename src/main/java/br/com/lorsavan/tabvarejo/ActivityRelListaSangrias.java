/*
 * Shows the cash withdrawals (sangrias) for a date range, operator and shift in a list, and can
 * export them to CSV, share that file or print them as fixed-width text. A DateFilter holds the
 * current title and range, and every refresh path rebuilds the list from it and from the three
 * spinners. Those paths are the start of the activity, the menu's today, month and range filters,
 * spinner changes and the range dialog's dismissal. DisplayListagemSangria keeps its cursor open
 * while the adapter shows it and releases it on the next refresh. Printing builds the text on the
 * UI thread and hands it to PrintTask, which picks a Printings routine from the configured printer
 * brand.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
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

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.DateFilter;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.OrdenacaoSangria;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Turno;
import br.com.lorsavan.tabvarejo.dm.Usuario;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityRelListaSangrias extends Activity implements
		AdapterView.OnItemSelectedListener, DialogInterface.OnDismissListener {
	Typeface typefaceCondensed;
	private DBAdapter dbHelper;
	/**
	 * Dates go to the queries and into export file names in this year/month/day form.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Counts onItemSelected callbacks so the first three can be ignored; there are three spinners,
	 * and each fires one selection callback after its listener is attached.
	 */
	private int PRE_EXECUTE = 0;
	private Spinner spinner_usuario;
	private Spinner spinner_turno;
	private Spinner spinner_ordenacao;
	private TextView textViewListagemSangriaTitle;
	/**
	 * Shared by every refresh, export and print path, so the range last chosen in the menu or
	 * dialog stays in force when a spinner changes.
	 */
	private DateFilter datefilter = new DateFilter();
	/**
	 * Kept across refreshes so the next DisplayListagemSangria can detach it from its cursor
	 * before building a new one.
	 */
	private SimpleCursorAdapter dataAdapter;
	private TextView textViewTotalSum;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rel_lista_sangrias);

		typefaceCondensed = Typeface.createFromAsset(getAssets(),
				"fonts/RobotoCondensed-Regular.ttf");

		// The helper stays open for the activity's lifetime; every query below goes through it.
		dbHelper = new DBAdapter(this);
		dbHelper.open();

		// The default filter is today only: start and end are both set to the current date in
		// storage format.
		datefilter.set_dt_title((getString(R.string.dialog_filter_hoje) + "*"));
		datefilter.set_dt_StartDate(dateFormat.format(new Date()));
		datefilter.set_dt_EndDate(dateFormat.format(new Date()));

		textViewTotalSum = (TextView) findViewById(R.id.textViewTotalSum);
		textViewListagemSangriaTitle = (TextView) findViewById(R.id.textViewListagemSangriaTitle);

		spinner_usuario = (Spinner) findViewById(R.id.spinner_usuario);
		dbHelper.loadSpinnerDataUsuarioCustom(spinner_usuario);

		spinner_turno = (Spinner) findViewById(R.id.spinner_turno);
		dbHelper.loadSpinnerDataTurnoCustom(spinner_turno);

		spinner_ordenacao = (Spinner) findViewById(R.id.spinner_ordem);
		// Each spinner is filled before its listener is attached below, so filling them does not
		// reach onItemSelected.
		dbHelper.loadSpinnerDataOrdenacaoSangria(spinner_ordenacao);

		// The first listing uses operator id 0 and date order, before any spinner value is read.
		textViewListagemSangriaTitle.setText(datefilter.get_dt_title());

		// Mostra as sangrias do dia
		DisplayListagemSangria(datefilter.get_dt_StartDate(),
				datefilter.get_dt_EndDate(), 0, "",
				OrdenacaoSangria.Data);

		// Listeners are attached after the first listing, and PRE_EXECUTE absorbs the initial
		// selection callbacks so the list is not reloaded three more times.
		spinner_usuario.setOnItemSelectedListener(this);
		spinner_turno.setOnItemSelectedListener(this);
		spinner_ordenacao.setOnItemSelectedListener(this);

		// The report folder is created up front; ExportListagemSangria still checks it again
		// before writing.
		String sPath = Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Report";
		File pasta = new File(sPath);
		Utils.createDirIfNotExists(pasta);

		setupActionBar();
		Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_activity_rel_lista_sangrias));
	}

	/**
	 * Shows the Up arrow on API 11 and later; a tap reaches onOptionsItemSelected as
	 * android.R.id.home.
	 */
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * Rebuilds the list and the total for a range, operator, shift and order. The total comes from
	 * a separate Lista_totais_sangria query that takes no order, and the rows come from
	 * getSangrias. With no rows, the not-found panel replaces the data layout.
	 */
	private void DisplayListagemSangria(String strStartDate,
			String strEndDate, int idOperador, String Turno,
			OrdenacaoSangria Order) {
		boolean hasDados = false;

		ListView listView = (ListView) findViewById(R.id.listViewSangrias);
		// The old adapter is detached and changeCursor(null) closes its cursor, so a refresh does
		// not leave the previous query's cursor open.
		listView.setAdapter(null);
		if (dataAdapter != null) {
			dataAdapter.changeCursor(null);
		}

		// The total is shown with the device's default locale for grouping and decimals, e.g.
		// 1234.5 becomes "1,234.50" in an English locale.
		textViewTotalSum.setText("Total \n$ "
				+ String.format("%1$,.2f", dbHelper.Lista_totais_sangria(
						strStartDate, strEndDate, idOperador, Turno)));

		// When rows exist this cursor goes to the adapter and must stay open; it is closed only on
		// the no-data path below.
		Cursor cursor = dbHelper.getSangrias(strStartDate, strEndDate,
				idOperador, Turno, Order);

		try {

			// check cursor is empty or not
			if (cursor.moveToFirst()) {
				// Column names must match those returned by getSangrias; "_id" is required by
				// SimpleCursorAdapter.
				String[] columns = new String[] {
						"_id",
						"sangr_descricao",
						"sangr_dtabre",
						"usua_nome",
						"sangr_valor" };

				// the XML defined views which the data will be bound to
				int[] to = new int[] { R.id.textViewLstSangID,
						R.id.textViewLstSangDesc, R.id.textViewLstSangDt,
						R.id.textViewLstSangUsuario, R.id.textViewLstSangValor };

				dataAdapter = new SimpleCursorAdapter(this,
						R.layout.rel_lst_sangria_info, cursor, columns, to);

				// Overrides binding only for the date and value columns; returning false lets the
				// adapter bind the other columns as plain text.
				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

					public boolean setViewValue(View view, Cursor cursor,
							int columnIndex) {
						// Dates are stored as year/month/day hour:minute and shown as
						// day/month/year hour:minute.
						SimpleDateFormat parse = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm");
						if (columnIndex == cursor
								.getColumnIndexOrThrow("sangr_dtabre")) {
							Date dt_abre;
							TextView textviewdtabre = (TextView) view;
							try {

								dt_abre = parse
										.parse(cursor.getString(columnIndex));
								textviewdtabre
										.setText(new SimpleDateFormat(
												"dd/MM/yyyy HH:mm")
												.format(dt_abre));

							} catch (ParseException e) {
								e.printStackTrace();
							}
							// Returning true even after a parse failure stops the adapter from
							// writing the raw text, so the date view is left as it was.
							return true;

						} else if (columnIndex == cursor
								.getColumnIndexOrThrow("sangr_valor")) {
							// The value gets a "$ " prefix and default-locale formatting, matching
							// the total above.
							TextView textviewtotal = (TextView) view;
							textviewtotal.setText("$ "
									+ String.format("%1$,.2f",
											cursor.getDouble(columnIndex)));
							return true;
							
						}

						return false;
					}
				});

				listView.setAdapter(dataAdapter);
				hasDados = true;

			}
		} catch (Exception exc) {

		}

		// An empty result, or an exception before the adapter took the cursor, leaves hasDados
		// false, so the cursor is closed here.
		if (!hasDados) {
			cursor.close();
		}

		// The labels take their colour from the configured OEM colour, a hex string without the
		// leading "#".
		TextView tvUsuario = (TextView) findViewById(R.id.tvUsuario);
		tvUsuario.setTextColor(Color.parseColor("#"
				+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
		TextView tvOrdem = (TextView) findViewById(R.id.tvOrdem);
		tvOrdem.setTextColor(Color.parseColor("#"
				+ DBAdapter.CONFIGS.get_cfg_oem_cor()));

		RelativeLayout rlNotFoundScreen = (RelativeLayout) findViewById(R.id.rlNotFoundScreen);
		// Both views are first reset to the data state, then the branch below switches them by
		// hasDados.
		rlNotFoundScreen.setVisibility(View.GONE);
		LinearLayout llLayoutDados = (LinearLayout) findViewById(R.id.llLayoutDados);
		llLayoutDados.setVisibility(View.VISIBLE);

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
		getMenuInflater().inflate(R.menu.rel_filtro_data_export_prn_menu, menu);

		// A missing export item or a failing terminal check is swallowed, so the menu still shows.
		try {
			MenuItem menu_export = menu.findItem(R.id.it_export);

			// SE FOI CRIADO PARA SER USADO EM POINTTERMINAS NAO MOSTRA OPTION
			// EXPORTAR
			if (Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal()
					|| Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal()) {
				// On the four terminal types that Utils checks, export is hidden and only the
				// other menu items remain.
				menu_export.setVisible(false);
			}
		} catch (Exception exc) {

		}

		return true;
	}

	/**
	 * Each filter item updates datefilter and the title before refreshing, so later spinner
	 * changes and exports use the new range.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The order comes from the spinner's label text; any label other than the two matched here
		// selects order by value.
		String sOrdem = spinner_ordenacao.getSelectedItem().toString();
		OrdenacaoSangria ordem;
		if (sOrdem.equals("Descrição")) {
			ordem = OrdenacaoSangria.Descricao;
		} else if (sOrdem.equals("Data")) {
			ordem = OrdenacaoSangria.Data;
		} else {
			ordem = OrdenacaoSangria.Valor;
		}

		switch (item.getItemId()) {
		case R.id.it_filter_hoje:
			// SETA O TITULO DO FILTRO PARA HOJE
			datefilter.set_dt_title((getString(R.string.dialog_filter_hoje) + "*"));
			// Today filter: start and end are both the current date.
			datefilter.set_dt_StartDate(dateFormat.format(new Date()));
			datefilter.set_dt_EndDate(dateFormat.format(new Date()));

			textViewListagemSangriaTitle.setText(datefilter.get_dt_title());

			DisplayListagemSangria(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString(), ordem);

			return true;
		case R.id.it_filter_mensal:
			// SETA O TITULO DO FILTRO PARA MENSAL
			datefilter.set_dt_title((getString(R.string.dialog_filter_mes) + "*"));
			// Primeiro dia do mes - 01
			datefilter.set_dt_StartDate(dateFormat.format(new Date())
					.substring(0, 8) + "01");
			// The first eight characters of the year/month/day form are the year, a slash, the
			// month and a slash; appending "01" gives the first of the month, and the end date is
			// today.
			datefilter.set_dt_EndDate(dateFormat.format(new Date()));

			textViewListagemSangriaTitle.setText(datefilter.get_dt_title());

			DisplayListagemSangria(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString(), ordem);

			return true;
		case R.id.it_filter_periodo:
			AlertDialog dialog;
			// The range is applied only when the dialog closes, in onDismiss, which reads the
			// dates the dialog stored.
			dialog = Messages.ShowDialogDataFiltro(ActivityRelListaSangrias.this);
			dialog.setOnDismissListener(this);
			dialog.show();
			return true;
		// Goes to the parent activity declared for this one, not to the previous screen.
		case android.R.id.home:
			// Respond to the action bar's Up/Home button

			NavUtils.navigateUpFromSameTask(this);

			return true;

		case R.id.it_imprime_listagem:

			ImprimeSangrias();
			// Unlike the other items this one breaks out of the switch, so the method returns the
			// superclass result after printing starts.
			break;

		case R.id.it_export_xls:// butao Exportar xls

			try {

				ExportListagemSangria();

				// The path shown repeats the name ExportListagemSangria writes: the report folder,
				// then lst_sangr_de_ and lst_ate_ parts built from the start and end dates without
				// slashes, then .csv.
				Messages.MessageAlert(
						ActivityRelListaSangrias.this,
						"Exportar XLS",
						getString(R.string.arquivo_gerado)+" :\n"
								+ Environment.getExternalStorageDirectory()
								+ File.separator + "Tab" + File.separator + "Report"
								+ File.separator + "lst_sangr_de_"
								+ datefilter.get_dt_StartDate().replaceAll("/", "")
								+ "_ate_"
								+ datefilter.get_dt_EndDate().replaceAll("/", "")
								+ ".csv",1);

			} catch (Exception ex) {

				Messages.MessageAlert(ActivityRelListaSangrias.this,"Exportar CSV",
						"Desculpe, houve erro ao criar arquivo .\nContacte suporte ou administrador do sistema",3);
			}
			return true;

		// Share rewrites the CSV first so the attached file matches the current filter, then
		// offers it through a send intent.
		case R.id.it_share_xls:
			try {

				ExportListagemSangria();

				Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Report"
								+ File.separator + "lst_sangr_de_"
								+ datefilter.get_dt_StartDate().replaceAll("/", "")
								+ "_ate_"
								+ datefilter.get_dt_EndDate().replaceAll("/", "")
								+ ".csv");

				Show_SendOptions("Sangria de Caixa", "Sangria de Caixa", uri);

			} catch (Exception ex) {

				Messages.MessageAlert(
						ActivityRelListaSangrias.this,
						"Exportar CSV",
						"Desculpe, houve erro ao criar arquivo .\nContacte suporte ou administrador do sistema");
			}
			return true;

		}
		// Unhandled items, including print, get the default handling.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs when the range dialog closes and applies the dates the dialog left in
	 * Messages.dateranges, a static shared with that dialog.
	 */
	public void onDismiss(DialogInterface dialog) {

		String sOrdem = spinner_ordenacao.getSelectedItem().toString();
		OrdenacaoSangria ordem;
		if (sOrdem.equals("Descrição")) {
			ordem = OrdenacaoSangria.Descricao;
		} else if (sOrdem.equals("Data")) {
			ordem = OrdenacaoSangria.Data;
		} else {
			ordem = OrdenacaoSangria.Valor;
		}

		// The title shows the range as day/month/year; the trailing "*" matches the today and
		// month titles.
		datefilter
				.set_dt_title("(Intervalo) - "
						+ new SimpleDateFormat("dd/MM/yyyy")
								.format(Messages.dateranges.get_dtStartDate())
						+ " - "
						+ new SimpleDateFormat("dd/MM/yyyy")
								.format(Messages.dateranges.get_dtEndDate())+"*");

		// The same dates are also kept in storage form for queries and file names.
		datefilter.set_dt_StartDate(dateFormat
				.format(Messages.dateranges.get_dtStartDate()));
		datefilter.set_dt_EndDate(dateFormat.format(Messages.dateranges
				.get_dtEndDate()));

		textViewListagemSangriaTitle.setText(datefilter.get_dt_title());

		String sTitle = "Intervalo de datas incorreto";
		String sMessage = "A data final do intervalo selecionado deve ser igual ou maior que a data inicial .";

		// A start equal to the end date is accepted as a valid one-day range.
		if (Messages.dateranges.get_dtStartDate().before(
				Messages.dateranges.get_dtEndDate())
				|| Messages.dateranges.get_dtStartDate().equals(
						Messages.dateranges.get_dtEndDate())) {

			DisplayListagemSangria(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString(), ordem);

		} else {

			// With the start after the end the list is still refreshed with that range, and then
			// the warning is shown.
			DisplayListagemSangria(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString(), ordem);

			// PERIODO INCORRETO
			Messages.MessageAlert(ActivityRelListaSangrias.this, sTitle, sMessage);
		}
	}

	/**
	 * Shared by all three spinners; any change reloads the list with the current date filter and
	 * the three selections.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		String sOrdem = spinner_ordenacao.getSelectedItem().toString();

		OrdenacaoSangria ordem;

		if (sOrdem.equals("Descrição")) {
			ordem = OrdenacaoSangria.Descricao;
		} else if (sOrdem.equals("Data")) {
			ordem = OrdenacaoSangria.Data;
		} else {
			ordem = OrdenacaoSangria.Valor;
		}

		// Counts every callback; past the third, each change refreshes.
		PRE_EXECUTE++;

		// For example, the fourth callback, the first real user choice, is the first that reloads.
		if (PRE_EXECUTE > 3) {

			textViewListagemSangriaTitle.setText(datefilter.get_dt_title());

			DisplayListagemSangria(datefilter.get_dt_StartDate(),
					datefilter.get_dt_EndDate(),
					((Usuario) spinner_usuario.getSelectedItem()).get_id(),
					((Turno) spinner_turno.getSelectedItem()).toString(), ordem);
		}
	}

	/**
	 * Nothing to do: a spinner always keeps a selection here.
	 */
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Writes the current filtered list as a ";"-separated CSV under Tab/Report. IO errors are
	 * logged and rethrown unchecked, so callers' error handling runs when writing fails.
	 */
	public void ExportListagemSangria() {

		// Builds the same report path that onCreate creates and the menu handlers show.
		String sPath = Environment.getExternalStorageDirectory() + File.separator + "Tab"
				+ File.separator + "Report";
		File pasta = new File(sPath);

		Cursor c;
		String fileName;
		boolean success = true;
		// The flag stays true when the folder already exists, so only a failed mkdirs leads to the
		// exception at the end.
		if (!pasta.exists()) {
			// mkdirs also creates the "Tab" folder when it does not exist yet; if it fails, the
			// error below goes to the caller.
			success = pasta.mkdirs();
		}
		if (success) {

			// Do the csv creation
			try {

				String sOrdem = spinner_ordenacao.getSelectedItem().toString();

				OrdenacaoSangria ordem;

				if (sOrdem.equals("Descrição")) {
					ordem = OrdenacaoSangria.Descricao;
				} else if (sOrdem.equals("Data")) {
					ordem = OrdenacaoSangria.Data;
				} else {
					ordem = OrdenacaoSangria.Valor;
				}

				// Same query and order as the on-screen list, so the file holds exactly the rows
				// shown.
				c = dbHelper.getSangrias(datefilter.get_dt_StartDate(),
						datefilter.get_dt_EndDate(),
						((Usuario) spinner_usuario.getSelectedItem()).get_id(),
						((Turno) spinner_turno.getSelectedItem()).toString(),
						ordem);
				// With no rows both strings stay empty and an empty file is written.
				String header = "";
				String csvlines = "";
				int rowcount = 0;
				if (c.moveToFirst()) {
					rowcount++;
					// Cabeçalho do arquivo
					header = "ID;Descricao;Data;Usuario;Valor(R$)\n";
					// Each row is one line: id, description, raw stored date, user name and value,
					// separated by semicolons.
					do {
						rowcount++;
						// The value uses Italian formatting, with "." grouping and "," decimals,
						// e.g. 1234.5 becomes "1.234,50", so it holds no semicolon.
						csvlines += String.valueOf(c.getInt(c
								.getColumnIndexOrThrow("_id")))
								+ ";"
								+ c.getString(c
										.getColumnIndexOrThrow("sangr_descricao"))
								+ ";"
								+ c.getString(c
										.getColumnIndexOrThrow("sangr_dtabre"))
								+ ";"
								+ c.getString(c
										.getColumnIndexOrThrow("usua_nome"))
								+ ";"
								+ String.format(Locale.ITALIAN, "%1$,.2f",
										c.getDouble(c
												.getColumnIndexOrThrow("sangr_valor")))
								+ "\n";
					} while (c.moveToNext());
				}
				// The cursor is closed before any file IO, so a write failure does not leave it
				// open.
				c.close();

				fileName = Environment.getExternalStorageDirectory()
						+ File.separator + "Tab" + File.separator + "Report"
						+ File.separator + "lst_sangr_de_"
						+ datefilter.get_dt_StartDate().replaceAll("/", "")
						+ "_ate_"
						+ datefilter.get_dt_EndDate().replaceAll("/", "")
						+ ".csv";

				// false overwrites any earlier export for the same range.
				FileWriter fw = new FileWriter(fileName, false);
				try {
					fw.write(header + csvlines);
				} finally {
					fw.close();
				}

			} catch (IOException ioe) {

				// The checked error is logged and rethrown unchecked so the menu handlers' catch
				// shows their alert.
				System.err.println("IOException: " + ioe.getMessage());
				throw new RuntimeException(ioe);
			}
		} else {
			// Reached only when the report folder could not be created.
			throw new RuntimeException("Pasta não criada: " + sPath);
		}
	}

	/*
	 * SHOW SEND OPTIONS
	 */
	private void Show_SendOptions(String sBody, String sSubject, Uri uri) {

		// The body and subject carry the same caption; the file goes as a stream extra only when a
		// URI is given.
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, sBody);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, sSubject);
		sendIntent.setType("application/vnd.ms-excel");
		if (uri != null) {
			sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		startActivity(sendIntent);
	}

	/**
	 * Builds a fixed-width text report for the current filter and starts PrintTask on the
	 * configured report printer. It shows an alert instead when there are no rows or no printer
	 * row.
	 */
	public void ImprimeSangrias() {
		String sTexto = "";

		String sOrdem = spinner_ordenacao.getSelectedItem().toString();

		OrdenacaoSangria ordem;

		if (sOrdem.equals("Descrição")) {
			ordem = OrdenacaoSangria.Descricao;
		} else if (sOrdem.equals("Data")) {
			ordem = OrdenacaoSangria.Data;
		} else {
			ordem = OrdenacaoSangria.Valor;
		}

		// The heading shows the range in storage form and the spinners' labels for user and shift.
		sTexto += "Lista de Sangrias de " + datefilter.get_dt_StartDate()
				+ " ate " + datefilter.get_dt_EndDate() + "\n";
		sTexto += "Usuario..: " + spinner_usuario.getSelectedItem().toString()
				+ "\n";
		sTexto += "Intervalo: " + spinner_turno.getSelectedItem().toString()
				+ "\n\n";

		// Same query as the list and export, so the printout matches the screen.
		Cursor csangrias = dbHelper.getSangrias(datefilter.get_dt_StartDate(),
				datefilter.get_dt_EndDate(),
				((Usuario) spinner_usuario.getSelectedItem()).get_id(),
				((Turno) spinner_turno.getSelectedItem()).toString(), ordem);
		double dValorTotal = 0;
		if (csangrias.moveToFirst()) {
			do {
				// ID da sangria
				String sLeadBlankId = "    "
						+ String.valueOf(csangrias.getInt(csangrias
								.getColumnIndexOrThrow("_id")));
				// Left padding then keeping the last four characters right-aligns the id, e.g. "
				// 7" becomes "   7"; ids longer than four digits keep only their last four.
				sTexto += sLeadBlankId.substring(sLeadBlankId.length() - 4)
						+ " ";
				// Twelve spaces are appended and the first twelve characters kept, so the
				// description is left-aligned and cut to twelve.
				String sTrailBlankDesc = csangrias.getString(csangrias
						.getColumnIndexOrThrow("sangr_descricao"))
						+ "            ";
				// Descricao
				sTexto += sTrailBlankDesc.substring(0, 12) + " ";
				// Data abertura
				try {
					// The date is reprinted as day/month hour:minute; if parsing fails the date
					// column is skipped for that row.
					SimpleDateFormat parse = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm");
					Date dtsangria = parse.parse(csangrias.getString(csangrias
							.getColumnIndexOrThrow("sangr_dtabre")));
					sTexto += new SimpleDateFormat("dd/MM HH:mm")
							.format(dtsangria) + " ";

				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Nome usuario
				String sTrailBlankUsuario = csangrias.getString(csangrias
						.getColumnIndexOrThrow("usua_nome"))
						+ "         ";
				// Same trick as the description: the user name is padded and cut to eight
				// characters.
				sTexto += sTrailBlankUsuario.substring(0, 8) + " ";
				// Valor da sangria
				String sLeadBlankValor = "        "
						+ String.format(Locale.ITALIAN, "%1$,.2f", csangrias
								.getDouble(csangrias
										.getColumnIndexOrThrow("sangr_valor")));
				// Right-aligns the value in 8 characters, e.g. "        1.234,50" keeps
				// "1.234,50"; values wider than 8 characters are kept whole.
				sTexto += sLeadBlankValor.substring(Math.min(8, sLeadBlankValor.length() - 8))
						+ " ";

				sTexto += "\n";
				// The total is summed from the raw doubles, not from the formatted strings.
				dValorTotal += csangrias.getDouble(csangrias
						.getColumnIndexOrThrow("sangr_valor"));
			} while (csangrias.moveToNext());

			// Fourteen leading characters then keeping the last thirteen right-aligns the total,
			// e.g. 1234.5 gives "  R$ 1.234,50".
			String sLeadBlankValor = "           R$ "
					+ String.format(Locale.ITALIAN, "%1$,.2f", dValorTotal);
			sTexto += "\n                            Total "
					+ sLeadBlankValor.substring(sLeadBlankValor.length() - 13)
					+ " ";

			// Consulta impressora configurada
			Cursor cursor = dbHelper.fetchImpressoraRelatorio();

			// Only the first printer row is used; its first column is read by position as the
			// address.
			if (cursor.moveToFirst()) {
				// Definicao das variaveis de impressora
				String sIp = cursor.getString(0);
				// Flag columns hold 1 for on, and are turned into booleans when passed to
				// PrintTask.
				String sPort = cursor.getString(cursor.getColumnIndexOrThrow("imp_port"));
				int iCortar = cursor.getInt(cursor.getColumnIndexOrThrow("imp_cortar"));
				int iGaveta = cursor.getInt(cursor.getColumnIndexOrThrow("imp_gaveta"));
				int iModoEco = cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_modo_eco"));
				String sCabecalho = cursor.getString(cursor.getColumnIndexOrThrow("cfg_cabecalho"));
				String sRodape = cursor.getString(cursor.getColumnIndexOrThrow("cfg_rodape"))
						+ "\n\n\n\n";  //Formatar a saida do papel
				String sMarca = cursor.getString(cursor
						.getColumnIndexOrThrow("imp_marca"));
				String sPaperSize = cursor.getString(cursor.getColumnIndexOrThrow("imp_paper_size"));
				
				// Obejeto que recebe dados da impressora e dados para impressao
				PrintTask print = new PrintTask();
				// Impressao da lista de sangrias atraves de objeto
				// gerenciador de impressao printTask (Assyncrona)
				print.execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, (iGaveta == 1), (iCortar == 1), this,
						sPaperSize, (iModoEco == 1));
								
			} else {				
				// Without a report printer nothing is printed; the text built above is dropped.
				Messages.MessageAlert(ActivityRelListaSangrias.this,
						"Impressora de Relatório",
						"Impressora de relatório não configurada.");
			}
			// Both the printer and the withdrawal cursors are closed on the UI thread; PrintTask
			// only gets plain values.
			cursor.close();
		} else {			
			Messages.MessageAlert(ActivityRelListaSangrias.this,
					getString(R.string.sang_lista_dialog),
					getString(R.string.sang_lista_dialog_message));
		}
		csangrias.close();
	}
	
	@Override
	public void onBackPressed() {
		// The custom exit animation must be set after super.onBackPressed, which starts finishing
		// the activity.
		super.onBackPressed();
		this.overridePendingTransition(R.animator.animation_entrada,
				R.animator.animation_saida);
	}

	/**
	 * Prints the report off the UI thread with a progress dialog. execute must get, in this order,
	 * the address, port, brand, header, body, footer, drawer flag, cut flag, a Context, paper size
	 * and eco-mode flag.
	 */
	class PrintTask extends AsyncTask<Object, Void, Void> {

		String sMarcaPrn = "";
		Context ctx;
		Exception excPrnUranoCis;
		Exception excTellevia;
		CustomProgressDialog customPd = new CustomProgressDialog(
				ActivityRelListaSangrias.this);
		/**
		 * Set from the paper-size argument; only the image and some built-in routines receive it.
		 */
		Printings.RollSize paperSize;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customPd.setTitle(" Impressão de Relatório ");
			customPd.setMessage(" Aguarde a impressão do Relatório  ");
			customPd.show();
		}

		@Override
		protected Void doInBackground(Object... params) {
			// The parameters are read by position; a missing or wrong type at any position other
			// than the paper size throws before printing.
			customPd.show();

			String sIp = (String) params[0];
			String sPort = (String) params[1];
			String sMarca = (String) params[2];
			String sCabecalho = (String) params[3];
			String sTexto = (String) params[4];
			String sRodape = (String) params[5];
			boolean hasGaveta = (boolean) params[6];
			boolean hasCorte = (boolean) params[7];
			ctx = (Context) params[8];
			// 72 mm is the default; an exception reading the tenth parameter keeps it.
			String sPaperSize = "72";

			try {
				sPaperSize = (String) params[9];
			} catch (Exception ex) {
			}

			// Only "48" selects the 48 mm roll; any other value, or null, uses 72 mm.
			if ("48".equals(sPaperSize))
				paperSize = Printings.RollSize.Size48MM;
			else
				paperSize = Printings.RollSize.Size72MM;

			boolean hasModoEco = (boolean) params[10];
			// The brand string is matched top to bottom by equality or substring, and the first
			// match wins, so the order of these checks matters. A brand that matches none prints
			// nothing and reports no error.
			sMarcaPrn = sMarca;
			// Tratamento de excessao de impressoras
			try {

				// Impressora tellevia

				if (sMarca.contains("TELLEVIA")) {
					// Most branches differ only in which Printings routine they call and whether
					// it takes the port or the paper size.
					Printings.OpenPrnReportTELLEVIA_BEMA(sIp, sPort, sMarca,
							sCabecalho, sTexto, sRodape, hasGaveta,
							hasCorte, ctx, hasModoEco);

				} else if (sMarcaPrn.equals("PRINOLIA")) {
					Printings.OpenPrnReportTELLEVIA_BEMA(sIp, sPort, sMarca,
							sCabecalho, sTexto, sRodape, hasGaveta,
							hasCorte, ctx, hasModoEco);
				} else if (sMarcaPrn.equals("DATECS")) {

					Printings.OpenPrnReportPORTABLE(sIp, sPort, sCabecalho,
							sTexto, sRodape, hasGaveta, hasCorte, ctx,
							hasModoEco);

				} else if (sMarcaPrn.contains("PORTABLE")) {
					Printings.OpenPrnReportPORTABLE(sIp, sPort, sCabecalho,
							sTexto, sRodape, hasGaveta, hasCorte, ctx,
							hasModoEco);
					
				} else if (sMarcaPrn.equals("URANO")) {
					Printings.OpenPrnReportURANO_CIS(sIp, sPort, sCabecalho,
							sTexto, sRodape, hasGaveta, hasCorte, ctx,
							hasModoEco);
				} else if (sMarcaPrn.equals("CIS")) {
					Printings.OpenPrnReportURANO_CIS(sIp, sPort, sCabecalho,
							sTexto, sRodape, hasGaveta, hasCorte, ctx,
							hasModoEco);
				} else if (sMarcaPrn.equals("MODO TEXTO")) {
					Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca,
							sCabecalho, sTexto, sRodape, hasGaveta, hasCorte,
							ctx, hasModoEco);
				} else if (sMarcaPrn.equals("BIXOLON")) {
					Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca,
							sCabecalho, sTexto, sRodape, hasGaveta, hasCorte,
							ctx, hasModoEco);
				} else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
					Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca,
							sCabecalho, sTexto, sRodape, hasGaveta, hasCorte,
							ctx, hasModoEco);
				} else if (sMarcaPrn.contains("ALVONIA")) {					
					Printings.OpenPrnReportGPOS(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx, hasModoEco);					
				} else if (sMarcaPrn.contains("INGENICO")) {
					Printings.OpenPrnReportA8(sIp, sCabecalho, sTexto, sRodape,
							hasGaveta, hasCorte, ctx, hasModoEco);
				} else if (sMarcaPrn.contains("CLOVER")) {
					Printings.OpenPrnReportClover(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
				} else if (sMarcaPrn.contains("NEWLAND")) {
					if (Utils.isNewlandTerminal()) {
						Printings.OpenPrnReportNewland(sIp, sCabecalho, sTexto,
								sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
					} else {
						Printings.OpenPrnReportNewlandN950(sIp, sCabecalho,
								sTexto, sRodape, hasGaveta, hasCorte, ctx,
								hasModoEco);
					}

				} else if (sMarcaPrn.contains("SK210")) {
					Printings.OpenPrnReportSk210(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx, hasModoEco);

				} else if (sMarcaPrn.contains("GPOS720")) {
					Printings.OpenPrnReportGpos720(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
				} else if (sMarcaPrn.contains("TSG810")) {
					Printings.OpenPrnReportGpos720(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
				} else if (sMarcaPrn.contains("MODO GRAFICO")) {
					Printings.OpenPrnReportImage(sIp, sPort, sMarca,
							sCabecalho, sTexto, sRodape, hasGaveta, hasCorte,
							ctx, paperSize, hasModoEco);
				} else if (sMarcaPrn.contains("SUNMI")) {
					Printings.OpenPrnReportSunMiMini(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx, paperSize,
							hasModoEco);
				} else if (sMarcaPrn.contains("POSTECH")) {
					Printings.OpenPrnReportPostech(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx, paperSize,
							hasModoEco);
				} else if (sMarcaPrn.contains("K2 BUILT-IN")) {
					Printings.OpenPrnReportSunMiK2(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx, paperSize,
							hasModoEco);
				} else if (sMarcaPrn.contains("ALTANIA")) {
					Printings.OpenPrnReportAltaniaM8(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx, paperSize,
							hasModoEco);
				} else if (sMarcaPrn.contains("POSITIVO")) {
					Printings.OpenPrnReportAltaniaM8(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx, paperSize,
							hasModoEco);
				} else if (sMarcaPrn.contains("GTOUCH")) {
					Printings.OpenPrnReportGTouch(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
				}

			} catch (Exception e) {
				// Guarda a excessao do teste
				excPrnUranoCis = e;
			}
				
			// Any exception from the chosen routine is kept in excPrnUranoCis for onPostExecute,
			// whatever the brand.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is closed on the UI thread before any error is shown.
			customPd.dismiss();
						
			// Exibe erro na primeira tentativa
			if (excPrnUranoCis != null) {
				// The alert names the configured brand in upper case; the exception's message
				// itself is not shown.
				Messages.MessageAlert(ctx, "Impressão de Relatórios",
						"Falha ao imprimir na Impressora "
								+ sMarcaPrn.toUpperCase());
			}
		}

	}
}
