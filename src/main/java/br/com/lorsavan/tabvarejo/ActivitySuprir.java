/*
 * Records and lists the day's cash-drawer float entries (suprimentos) for the logged-in user. It
 * also prints a receipt for each new entry and lets the user who created an entry cancel it.
 * onCreate opens the shared DBAdapter and fills the list through DisplayListViewSuprimento. Row
 * clicks store the chosen row's id and owner in iid and iusuaid, and the delete dialog later reads
 * them. Saving goes through a confirmation dialog that writes the entry, starts PrintTask on the
 * printer read from the database, redraws the list and then starts the sangria/suprimento upload
 * task, which also runs on every onResume.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.SimpleCursorAdapter.ViewBinder;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivitySuprir extends Activity {

	/**
	 * Id and owner user id of the row last tapped in the list; -1 until a row is chosen, and the
	 * delete dialog acts on whatever values these hold when it is confirmed.
	 */
	int iid = -1;
	int iusuaid = -1;

	Typeface typefaceCondensed;
	private ImageButton btnExcluir;
	private TextView tvExcluir;
	/**
	 * These are static, so they are shared by every instance of the activity;
	 * DisplayListViewSuprimento replaces cursor and dataAdapter on each call, and the click
	 * listener reassigns cursor to the adapter's cursor moved to the tapped row.
	 */
	private static DBAdapter dbHelper = null;
	private static ListView listView = null;
	private static Cursor cursor;
	private static SimpleCursorAdapter dataAdapter;

	private TextView txtviewtotal;
	private LinearLayout LayoutTotal;
	private TextView txtvalorqtde;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suprimento_novo);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		typefaceCondensed = Typeface
				.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");

		TextView textviewheader = (TextView) findViewById(R.id.txtheader);
		// The OEM color is only applied to the header when the configured string is longer than
		// two characters, and it is prefixed with "#" for Color.parseColor.
		if (DBAdapter.CONFIGS.get_cfg_oem_cor().length() > 2) {
			textviewheader.setTextColor(Color.parseColor("#"
					+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
		}

		textviewheader.setTypeface(typefaceCondensed);
		setTitle("Fundo de Caixa  [USUÁRIO : "
				+ DBAdapter.USER_LOGGED.get_usua_nome() + "]");
		txtvalorqtde = (TextView) findViewById(R.id.txtsupri_valor);
		txtviewtotal = (TextView) findViewById(R.id.textviewTotal);

		dbHelper = new DBAdapter(this);
		dbHelper.open();
		listView = (ListView) findViewById(R.id.listViewSuprimento);
		listView.setSelector(R.drawable.list_selector_lanca);

		// Delete starts disabled and is only enabled by a row click that passes the ownership and
		// not-cancelled test.
		btnExcluir = (ImageButton) findViewById(R.id.btnExcluir);
		btnExcluir.setEnabled(false);
		Utils.setImageButtonEnabled(this, false, btnExcluir, R.drawable.ic_delete);

		tvExcluir = (TextView) findViewById(R.id.tvExcluir);
		tvExcluir.setEnabled(false);

		LayoutTotal = (LinearLayout) findViewById(R.id.LayoutTotal);
		// Color.parseColor throws IllegalArgumentException on a malformed or empty color, and the
		// empty catch leaves the layout's default background in that case.
		try{
			LayoutTotal.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"
					+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
		}catch (Exception e)
		{

		}

		// ListView Item Click Listener
		listView.setOnItemClickListener(new OnItemClickListener() {
			// Reads id, owner and cancel timestamp from the tapped row; the adapter hands back its
			// own cursor already moved to that position.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Get the cursor, positioned to the corresponding row in the
				// result set
				cursor = (Cursor) listView.getItemAtPosition(position);

				iid = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
				iusuaid = cursor.getInt(cursor
						.getColumnIndexOrThrow("supr_usua_id"));

				String sDataCancela = cursor.getString(cursor
						.getColumnIndexOrThrow("supr_dtcancela"));

				// Delete is offered only when the entry has no cancel timestamp and was created by
				// the current user; e.g. a row with supr_usua_id 3 stays disabled for logged-in
				// user 5. The same test is applied to the button, its icon and its label.
				btnExcluir.setEnabled(sDataCancela == null
						&& iusuaid == DBAdapter.USER_LOGGED.get_id());
				Utils.setImageButtonEnabled(ActivitySuprir.this,
						sDataCancela == null
								&& iusuaid == DBAdapter.USER_LOGGED.get_id(),
						btnExcluir, R.drawable.ic_delete);

				tvExcluir.setEnabled(sDataCancela == null
						&& iusuaid == DBAdapter.USER_LOGGED.get_id());

			}
		});

		// Displays today's entries in the ListView
		DisplayListViewSuprimento();
		Utils.InitOem(this, DBAdapter.CONFIGS,
				getString(R.string.title_activity_suprimento));
		setupActionBar();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.user_menu_sinc, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home returns at once after navigating up; the other handled items break and still pass
		// through super, which returns its own result.
		switch (item.getItemId()) {
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
				return true;
			case R.id.it_user_logged:
				Messages.ShowUserLogged(this, DBAdapter.USER_LOGGED);
				break;
			case R.id.it_sinc_status:
				Utils utils = new Utils();
				Utils.uploadSangriaSuprimentoTask uploadSangriaSuprimentotask= utils.new uploadSangriaSuprimentoTask(ActivitySuprir.this);
				uploadSangriaSuprimentotask.execute();
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Rebuilds the list from scratch for today's date: reads the total, fetches a new cursor into
	 * the static field, builds a new adapter with a custom binder and attaches it; called from
	 * onCreate and after every save or cancel.
	 */
	private void DisplayListViewSuprimento() {

		// The total is shown with grouping and two decimals in the device's default locale, e.g.
		// 1500.0 becomes "1,500.00" under an English locale or "1.500,00" under a Brazilian one.
		double dValorTotal = dbHelper.Lista_totais_suprimento(new Date());
		txtviewtotal.setText(String.format("%1$,.2f", dValorTotal));

		Cursor oldCursor = listView.getAdapter() != null
				? ((SimpleCursorAdapter) listView.getAdapter()).getCursor() : null;
		cursor = dbHelper.fetchAllSuprimento(new Date());

		// The desired columns to be bound
		String[] columns = new String[]{"_id",
				"supr_dtabre", "usua_nome", "supr_valor"};

		// the XML defined views which the data will be bound to
		int[] to = new int[]{R.id.suprimento_id, R.id.suprimento_dtabre,
				R.id.suprimento_usuario, R.id.suprimento_valor,};

		// create the adapter using the cursor pointing to the desired data
		// as well as the layout information
		dataAdapter = new SimpleCursorAdapter(this, R.layout.suprimento_info,
				cursor, columns, to);

		// The columnIndex values tested below are positions in the cursor returned by
		// fetchAllSuprimento, not positions in the columns array above, so they depend on that
		// query's column order.
		dataAdapter.setViewBinder(new ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor,
										int columnIndex) {

				// Dates are stored in the pattern yyyy/MM/dd HH:mm and parsed with this formatter
				// before being shown day-first.
				SimpleDateFormat formatterDB = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm");
				// Recomputed for every bound cell, so each cell of a cancelled entry (non-null
				// supr_dtcancela) gets struck through independently.
				boolean bstrike_flag = false;

				// cancelled entries are shown struck through
				if (cursor.getString(cursor
						.getColumnIndexOrThrow("supr_dtcancela")) != null)
					bstrike_flag = true;

				Utils.overrideFonts(ActivitySuprir.this, view, typefaceCondensed);

				// This cell shows the row's 1-based position in the result, not the stored _id;
				// the third row shows "3".
				if (columnIndex == 0) {
					TextView textviewnu_item = ((TextView) view);
					textviewnu_item.setText(String.valueOf(cursor.getPosition() + 1));
					try {
						textviewnu_item.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
					} catch (Exception e) {
					}
					return true;
				}

				// The strike flag is both set and explicitly cleared because list rows are
				// recycled, and a paint flag left from a cancelled row would otherwise carry over
				// to an active one.
				if (columnIndex == 1) {
					TextView textviewusuario = ((TextView) view);
					if (bstrike_flag) {
						textviewusuario
								.setPaintFlags(textviewusuario.getPaintFlags()
										| Paint.STRIKE_THRU_TEXT_FLAG);
					} else {
						textviewusuario
								.setPaintFlags(textviewusuario.getPaintFlags()
										& ~Paint.STRIKE_THRU_TEXT_FLAG);
					}
					textviewusuario.setText(cursor.getString(columnIndex));
					return true;
				}

				// Reformats the stored date for display; on a ParseException the stack trace is
				// printed and the view keeps whatever text it already had, since true is still
				// returned.
				if (columnIndex == 3) {
					TextView textviewdtAbre = ((TextView) view);
					if (bstrike_flag) {
						textviewdtAbre
								.setPaintFlags(textviewdtAbre.getPaintFlags()
										| Paint.STRIKE_THRU_TEXT_FLAG);
					} else {
						textviewdtAbre
								.setPaintFlags(textviewdtAbre.getPaintFlags()
										& ~Paint.STRIKE_THRU_TEXT_FLAG);
					}

					Date dtAbre;
					try {
						dtAbre = formatterDB.parse(cursor.getString(columnIndex));
						textviewdtAbre.setText(new SimpleDateFormat(
								"dd/MM/yyyy HH:mm").format(dtAbre));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					return true;
				}

				// Amounts use the same grouped two-decimal format as the total and are colored
				// with the OEM color, left at the default when that color does not parse.
				if (columnIndex == 4) {
					TextView textviewvalue = ((TextView) view);
					if (bstrike_flag) {
						textviewvalue.setPaintFlags(textviewvalue.getPaintFlags()
								| Paint.STRIKE_THRU_TEXT_FLAG);
					} else {
						textviewvalue.setPaintFlags(textviewvalue.getPaintFlags()
								& ~Paint.STRIKE_THRU_TEXT_FLAG);
					}

					textviewvalue.setText(String.format("%1$,.2f",
							cursor.getDouble(columnIndex)));
					try {
						textviewvalue.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
					} catch (Exception e) {
					}
					return true;
				}

				// Returning false lets SimpleCursorAdapter bind any other column with its default
				// text handling.
				return false;
			}
		});

		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);
		listView.setSelection(dataAdapter.getCount() - 1);
		if (oldCursor != null && oldCursor != cursor) {
			oldCursor.close();
		}

	}

	private void setupActionBar() {
		// getActionBar is only called on API 11 and above, where the up arrow is enabled.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}


	/**
	 * Dispatches the back, save and delete buttons by view id.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnVoltar:
				finish();
				break;
			case R.id.btnGravar:
				double dValor;
				try {
					// Double.parseDouble throws on empty or non-numeric text; the outer catch
					// turns that into the alert below.
					dValor = Double.parseDouble(txtvalorqtde.getText().toString());
					txtvalorqtde.setError(null);
					// Only zero is rejected here; any other parsed value goes on to the
					// confirmation dialog.
					if (dValor == 0){
						txtvalorqtde.setError("Valor inválido de Sangria");
						return;
					}

					AlertDialog.Builder builder;
					// From Lollipop on the dialog is wrapped in the light device-default dialog
					// theme; older versions use the activity's theme.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
						builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
								android.R.style.Theme_DeviceDefault_Light_Dialog));
					}else{
						builder = new AlertDialog.Builder(this);
					}
					builder.setTitle(getString(R.string.dialog_confirmacao));
					TextView myMsg = new TextView(this);
					// Locale.ITALIAN gives a comma decimal separator, so 150.0 appears as "150,00"
					// in the question.
					myMsg.setText(getString(R.string.supr_mensagem)+" "+String.format(Locale.ITALIAN, "%.2f", dValor) + " ?");
					myMsg.setTextSize(15);
					myMsg.setPadding(8,8,8,8);
					myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
					builder.setView(myMsg);
					// Cancelling only clears the typed amount; nothing is written.
					builder.setNeutralButton(getString(R.string.dialog_cancelar), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							txtvalorqtde.setText("");
						}
					});
					builder.setPositiveButton(getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Order matters: the row is written first so that the receipt, the
							// rebuilt list and total, and the upload all see the new entry; both
							// Date arguments are the current time.
							dbHelper.Lanca_Suprimento(new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), dValor);
							txtvalorqtde.setText("");
							Imprime_Suprimento(dValor);
							DisplayListViewSuprimento();
							UpdateAdapter();
							try{
								Utils utils = new Utils();
								Utils.uploadSangriaSuprimentoTask uploadSangriaSuprimentotask= utils.new uploadSangriaSuprimentoTask(ActivitySuprir.this);
								uploadSangriaSuprimentotask.execute();
							}catch(Exception e){

							}
						}
					});
					builder.create();
					builder.show();
				} catch (Exception e) {
					// Reached for any exception in the block above, including a failed parse of
					// the typed amount.
					Messages.MessageAlert(this, "Alerta","Digite um valor válido para o suprimento\n antes de clicar em 'Gravar'");
				}
				break;
			// Opens the confirmation dialog; the actual cancel and ownership check happen in its
			// positive button.
			case R.id.btnExcluir:
				Show_ExclusaoSuprimento(this);
				break;
		}
	}

	/**
	 * Builds the receipt text, reads the configured printer from fetchImpressoraCaixa, and only
	 * when a printer row exists hands everything to PrintTask; with no row nothing is printed.
	 */
	public void Imprime_Suprimento(Double dValor) {

		Cursor cursor = dbHelper.fetchImpressoraCaixa();
		String sIp = "";
		String sPort = "";
		int iCortar = 0;
		int iGaveta = 0;
		String sMarca = "";
		String sRodape = "";
		String sCabecalho = "";
		// Default roll width, overwritten by imp_paper_size when a printer row is found.
		String sPaperSize = "72";
		int iModoEco = 0;

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		String sDtMov = dateFormat.format(new Date());

		SimpleDateFormat dateFormatHora = new SimpleDateFormat(
				"dd/MM/yyyy-HH:mm");
		// The print timestamp gets a trailing "H", so the header line reads like "MOV:dd/MM/yyyy
		// IMP:dd/MM/yyyy-HH:mmH".
		String sDataAtu = dateFormatHora.format(new Date()) + "H";

		String sTexto = "MOV:" + sDtMov + " IMP:" + sDataAtu + "\n";
		sTexto += "USUARIO:" + DBAdapter.USER_LOGGED.get_usua_nome() + "\n";
		sTexto += "\n";
		sTexto += "\n";
		sTexto += "FUNDO DE CAIXA :   R$ "
				+ String.format(Locale.ITALIAN, "%.2f", dValor) + "\n";
		sTexto += " \n";
		sTexto += " \n";
		sTexto += "ASS. RESPONSAVEL:  ___________________" + "\n";
		sTexto += " \n";
		sTexto += " \n";

		// Only the first printer row is used.
		if (cursor.moveToFirst()) {

			// Columns 0, 1, 2, 7 and 8 are read by position and the rest by name, so the
			// positional reads rely on the column order of the printer query.
			sIp = cursor.getString(0);
			sPort = cursor.getString(cursor
					.getColumnIndexOrThrow("imp_port"));
			sMarca = cursor.getString(cursor
					.getColumnIndexOrThrow("imp_marca"));
			iCortar = cursor.getInt(1);
			iGaveta = cursor.getInt(2);
			iModoEco = cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_modo_eco"));
			sCabecalho = cursor.getString(7);
			// Four extra line feeds are appended to the footer after the stored text.
			sRodape = cursor.getString(8);
			sRodape += "\n";
			sRodape += "\n";
			sRodape += "\n";
			sRodape += "\n";

			sPaperSize = cursor.getString(cursor
					.getColumnIndex("imp_paper_size"));

			// The eleven arguments are unpacked by position in doInBackground, so this order (ip,
			// port, brand, header, body, footer, drawer, cut, context, paper size, eco mode) must
			// match it exactly.
			PrintTask task = new PrintTask();
			task.execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape,
					iGaveta == 1, iCortar == 1, this,sPaperSize,(iModoEco == 1));
		}
		cursor.close();

	}

	@Override
	protected void onDestroy() {
		if (listView != null && listView.getAdapter() != null) {
			((SimpleCursorAdapter) listView.getAdapter()).getCursor().close();
		}
		dbHelper.close();
		super.onDestroy();
	}

	/**
	 * Requeries whichever cursor the static field currently holds, which after
	 * DisplayListViewSuprimento is the one just attached to the list.
	 */
	public void UpdateAdapter() {
		cursor.requery();
	}


	/**
	 * Prints one receipt off the UI thread: shows a progress dialog, selects a printer routine by
	 * brand name, keeps the exception that routine returns in one of three fields, then reports it
	 * on the UI thread.
	 */
	class PrintTask extends AsyncTask<Object, Void, Void> {
		Context ctx;
		String sMarcaPrn = "";
		Exception excTellevia;
		Exception excPrnUranoCis;
		Exception excGeneric;
		/**
		 * Stays at 72 mm unless the paper-size parameter is exactly "48".
		 */
		Printings.RollSize paperSize = Printings.RollSize.Size72MM;
		CustomProgressDialog customPd = new CustomProgressDialog(ActivitySuprir.this);

		/**
		 * Runs on the UI thread before doInBackground, so the progress dialog is up while the
		 * printer is contacted.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			customPd.setTitle(" Impressão de comprovantes ");
			customPd.setMessage(" Aguarde a impressão de comprovantes  ");
			customPd.show();

		}

		/**
		 * The Boolean parameters are unboxed directly, so they must be non-null Booleans in the
		 * positions set by Imprime_Suprimento.
		 */
		@Override
		protected Void doInBackground(Object... params) {
			customPd.show();

			String sIp = (String) params[0];
			String sPort = (String) params[1];
			String sMarca = (String) params[2];
			String sCabecalho = (String) params[3];
			String sTexto = (String) params[4];
			String sRodape = (String) params[5];
			boolean hasGaveta = (Boolean) params[6];
			boolean hasCorte = (Boolean) params[7];
			ctx = (Context) params[8];
			String sPaperSize = "72";
			// If the tenth parameter cannot be cast to String, the catch leaves the "72" default
			// in place.
			try{
				sPaperSize = (String) params[9];
			} catch(Exception K){
			}
			if ("48".equals(sPaperSize)) {
				paperSize = Printings.RollSize.Size48MM;
			} else {
				paperSize = Printings.RollSize.Size72MM;
			}

			boolean hasModoEco  = (Boolean) params[10];

			// Kept in a field so onPostExecute can choose which exception field to report.
			sMarcaPrn = sMarca;

			// Checks run top to bottom and the first match wins, mixing exact equals with
			// contains; "URANO PORTABLE" skips the exact "URANO" test and reaches its own contains
			// branch further down, and a brand matching none of them prints nothing.
			if (sMarca.contains("TELLEVIA")) {
				excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
			} else if(sMarcaPrn.equals("PRINOLIA")){
				excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
			} else if (sMarcaPrn.equals("URANO")) {
				excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape,
						hasGaveta, hasCorte, ctx,hasModoEco);
			} else if (sMarcaPrn.equals("CIS")) {
				excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape,
						hasGaveta, hasCorte, ctx,hasModoEco);
			} else if (sMarcaPrn.equals("MODO TEXTO")) {
				excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
			} else if (sMarcaPrn.equals("BIXOLON")) {
				excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
			} else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
				excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
			} else if (sMarcaPrn.contains("ALVONIA")) {
				excGeneric = Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape,
						hasGaveta, hasCorte, ctx,hasModoEco);
			} else if (sMarcaPrn.contains("INGENICO")) {
				excGeneric = Printings.OpenPrnA8(sIp, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
			}else if (sMarcaPrn.contains("CLOVER")) {
				excGeneric = Printings.OpenPrnClover(sIp, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
			} else if (sMarcaPrn.contains("NEWLAND")) {
				// For NEWLAND brands the routine is picked by Utils.isNewlandTerminal, falling
				// back to the N950 routine otherwise.
				if (Utils.isNewlandTerminal())
					excGeneric = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
				else
					excGeneric = Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto,
							sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
			}else if (sMarcaPrn.contains("SK210")) {
				excGeneric = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
			}else if (sMarcaPrn.contains("GPOS720")) {
				excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
			}else if (sMarcaPrn.contains("TSG810")) {
				excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,hasModoEco);
			} else if (sMarcaPrn.contains("MODO GRAFICO")) {
				excGeneric = Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape,
						hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
			} else if (sMarcaPrn.contains("SUNMI")) {
				excGeneric = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape,
						hasGaveta, hasCorte, ctx, paperSize,hasModoEco);
			} else if (sMarcaPrn.contains("POSTECH")) {

				excGeneric = Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape,
						hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
			}else if (sMarcaPrn.contains("K2 BUILT-IN")) {

				excGeneric = Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape,
						hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
			}else if (sMarcaPrn.contains("URANO PORTABLE")) {
				excGeneric = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta,
						hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.contains("ALTANIA")) {
				excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,paperSize,hasModoEco);
				//ELGINM8
			} else if (sMarcaPrn.contains("POSITIVO")) {
				excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,paperSize,hasModoEco);
				//ELGINM8
			} else if (sMarcaPrn.contains("GTOUCH")) {
				excGeneric = Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto,
						sRodape, hasGaveta, hasCorte, ctx,paperSize,hasModoEco);
			}
			return null;
		}

		/**
		 * Runs on the UI thread: closes the progress dialog, then shows an alert with the
		 * exception message and the printer instructions. Brands not tested below are reported by
		 * the final branch.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			customPd.dismiss();

			// TELLEVIA is matched with contains here, as in the dispatch above.
			if (sMarcaPrn.contains("TELLEVIA") || sMarcaPrn.equals("PRINOLIA")) {
				if (excTellevia != null) {
					Messages.MessageAlert(
							ctx,
							"Impressão",
							"Ocorreu um erro ao imprimir documento\n"
									+ "Mensagem: " + excTellevia.getMessage()+"\n\n" +  ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			} else if (sMarcaPrn.equals("URANO")) {
				if (excPrnUranoCis != null) {
					Messages.MessageAlert(
							ctx,
							"Impressão",
							"Ocorreu um erro ao imprimir documento\n"
									+ "Mensagem: " + excPrnUranoCis.getMessage()+"\n\n"+  ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			} else if (sMarcaPrn.equals("CIS")) {
				if (excPrnUranoCis != null) {
					Messages.MessageAlert(
							ctx,
							"Impressão",
							"Ocorreu um erro ao imprimir documento\n"
									+ "Mensagem: " + excPrnUranoCis.getMessage()+"\n\n"+  ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			} else if (sMarcaPrn.equals("MODO TEXTO")) {
				if (excGeneric != null) {
					Messages.MessageAlert(
							ctx,
							"Impressão",
							"Ocorreu um erro ao imprimir documento\n"
									+ "Mensagem: " + excGeneric.getMessage()+"\n\n"+  ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			} else if (sMarcaPrn.equals("BIXOLON")) {
				if (excGeneric != null) {
					Messages.MessageAlert(
							ctx,
							"Impressão",
							"Ocorreu um erro ao imprimir documento\n"
									+ "Mensagem: " + excGeneric.getMessage()+"\n\n"+  ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			} else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
				if (excGeneric != null) {
					Messages.MessageAlert(
							ctx,
							"Impressão",
							"Ocorreu um erro ao imprimir documento\n"
									+ "Mensagem: " + excGeneric.getMessage()+"\n\n"+  ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}  else if (sMarcaPrn.contains("BELVINO")) {
				if (excGeneric != null) {
					Messages.MessageAlert(
							ctx,
							"Impressão",
							"Ocorreu um erro ao imprimir documento\n"
									+ "Mensagem: " + excGeneric.getMessage()+"\n\n"+  ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			} else if (sMarcaPrn.contains("ALVONIA")) {
				if (excGeneric != null) {
					Messages.MessageAlert(
							ctx,
							"Impressão",
							"Ocorreu um erro ao imprimir documento\n"
									+ "Mensagem: " + excGeneric.getMessage()+"\n\n"+  ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			} else if (sMarcaPrn.contains("MODO GRAFICO")) {
				if (excGeneric != null) {
					Messages.MessageAlert(
							ctx,
							"Impressão",
							"Ocorreu um erro ao imprimir documento\n"
									+ "Mensagem: " + excGeneric.getMessage()+"\n\n"+  ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			} else if (sMarcaPrn.contains("SUNMI")) {
				if (excGeneric != null) {
					Messages.MessageAlert(
							ctx,
							"Impressão",
							"Ocorreu um erro ao imprimir documento\n"
									+ "Mensagem: " + excGeneric.getMessage()+"\n\n"+  ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			} else if (sMarcaPrn.contains("ALTANIA")) {
				if (excGeneric != null) {
					Messages.MessageAlert(
							ctx,
							"Impressão",
							"Ocorreu um erro ao imprimir documento\n"
									+ "Mensagem: " + excGeneric.getMessage()+"\n\n"+  ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			} else if (excGeneric != null) {
				Messages.MessageAlert(
						ctx,
						"Impressão",
						"Ocorreu um erro ao imprimir documento\n"
								+ "Mensagem: " + excGeneric.getMessage()+"\n\n"+  ctx.getResources().getString(R.string.impressora_instrucoes));
			}

		}

	}

	/**
	 * Builds the delete confirmation with this activity as its context and shows it at once.
	 */
	public void Show_ExclusaoSuprimento(Context con) {
		AlertDialog dialog = ShowDialogExclusaoSuprimento(this,
				con.getString(R.string.dialog_exclusao),
				"Deseja excluir este suprimento ?");
		dialog.show();
	}

	/**
	 * The returned dialog is not yet shown; the positive button acts on the iid and iusuaid
	 * captured by the last row click.
	 */
	public AlertDialog ShowDialogExclusaoSuprimento(final Context con, String Title,String Message) {

		AlertDialog.Builder builder;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
			builder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		}else{
			builder = new AlertDialog.Builder(con);
		}


		builder.setTitle(Title);

		TextView myMsg = new TextView(con);
		myMsg.setText(Message);
		myMsg.setTextSize(15);
		myMsg.setPadding(8,8,8,8);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);

		builder.setView(myMsg);
		// A null listener means "Desistir" just dismisses the dialog.
		builder.setNeutralButton("Desistir", null);

		builder.setPositiveButton("Excluir", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Ownership is checked again at confirmation time; when it passes, the entry is
				// cancelled by id, the list and total are rebuilt, and an upload is started with
				// any exception ignored.
				if (iusuaid == DBAdapter.USER_LOGGED.get_id()) {
					dbHelper.Cancela_Suprimento(iid);
					DisplayListViewSuprimento();
					try{
						Utils utils = new Utils();
						Utils.uploadSangriaSuprimentoTask uploadSangriaSuprimentotask= utils.new uploadSangriaSuprimentoTask(ActivitySuprir.this);
						uploadSangriaSuprimentotask.execute();
					}catch(Exception e){

					}
				} else {
					Messages.MessageAlert(
							con,
							con.getString(R.string.dialog_exclusao),
							" Operação permitida somente para o usuário que inseriu este fundo de caixa ");
				}


				// Runs in both branches, so another row must be tapped before delete can be used
				// again.
				btnExcluir.setEnabled(false);
			}
		});

		AlertDialog d = builder.create();
		return d;
	}

	/**
	 * Because onResume also follows onCreate, the upload runs when the screen first opens and
	 * again each time it returns to the foreground; any exception while starting it is ignored.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try{
			Utils utils = new Utils();
			Utils.uploadSangriaSuprimentoTask uploadSangriaSuprimentotask= utils.new uploadSangriaSuprimentoTask(ActivitySuprir.this);
			uploadSangriaSuprimentotask.execute();
		}catch(Exception e){

		}
	}

}
