/*
 * Records cash withdrawals for the logged-in user, lists the current day's entries with a running
 * total, and lets the creator of an entry cancel it. On save, the amount is first checked against
 * the cash the user should hold since their last closing. getCashierValues fills four amount
 * fields and startDate, and onClick reads them straight away. After the user confirms, the entry
 * is written through DBAdapter, a receipt goes to the configured printer on a background task, the
 * list reloads, and an upload task runs. Selecting a list row sets iid and iusuaid, which the
 * delete dialog later uses.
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
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Button handling runs through the public onClick(View), so the layout must route btnVoltar,
 * btnGravar, txtsangria_valor and btnExcluir clicks to it.
 */
public class ActivitySangria extends Activity {

	// TextView Values
	private TextView txtvalor;
	/**
	 * Free-text description. A save with an empty value is refused before any amount parsing.
	 */
	private EditText edittextsangria_descricao;

	// DB
	private static DBAdapter dbHelper;

	// List
	private static Cursor cursor;
	/**
	 * These static fields are shared by every instance of the activity, and each call to
	 * DisplayListViewSangria replaces them.
	 */
	private static SimpleCursorAdapter dataAdapter;
	/**
	 * Static and reassigned in onCreate, so the onItemClick listener always reads the most
	 * recently created list.
	 */
	private static ListView listView = null;

	private TextView txtviewtotal;
	Typeface typefaceCondensed;

	/**
	 * Id of the row last clicked. It stays -1 until the user selects a row, and the delete dialog
	 * cancels whatever id is held here.
	 */
	int iid = -1;
	/**
	 * Creator id of the last clicked row. The delete confirmation checks it again against the
	 * logged-in user before cancelling.
	 */
	int iusuaid = -1;
	private ImageButton btnExcluir;
	private TextView tvExcluir;

	/**
	 * The four amounts and startDate below are outputs of getCashierValues. They are only
	 * meaningful right after that call, which resets all of them first.
	 */
	private double cashChangeAmount = 0.00;
	/**
	 * Sum of the amounts from getSuprimentos_Encerra within the window; it counts as cash added in
	 * the save check.
	 */
	private double cashFundAmount = 0.00;
	/**
	 * Sum of the earlier withdrawals in the window; it is subtracted in the save check.
	 */
	private double cashWithdrawalAmount = 0.00;
	/**
	 * Sales value from rows whose vfpag_form_pag_id is 1, plus matching "(CA)" rows from the
	 * customer-signed query.
	 */
	private double cashOrderAmount = 0.00;

	/**
	 * Start of the cash window. It holds the last mov_dtencerra found, or the "1999/01/01
	 * 01:00:00" default when no row exists.
	 */
	private String startDate = "";

	private LinearLayout LayoutTotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sangria_novo);

		// Loaded once here and reused by the list binder for every row it binds.
		typefaceCondensed = Typeface.createFromAsset(this.getAssets(), "fonts/RobotoCondensed-Regular.ttf");

		TextView textviewheader = (TextView) this.findViewById(R.id.txtheader);
		// The color is applied only when the configured value is longer than two characters;
		// shorter values leave the header at its layout default.
		if (DBAdapter.CONFIGS.get_cfg_oem_cor().length() > 2)
			textviewheader.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
		textviewheader.setTypeface(typefaceCondensed);
		
		// The title shows the logged-in user's name, so DBAdapter.USER_LOGGED must already be set
		// before this activity starts.
		this.setTitle("Sangria  ["+"USUÁRIO"+" : " + DBAdapter.USER_LOGGED.get_usua_nome() + "]");

		// Keeps the soft keyboard hidden when the screen opens; the amount field click sets this
		// again.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		txtvalor = (TextView) findViewById(R.id.txtsangria_valor);
		txtviewtotal = (TextView) findViewById(R.id.textviewTotal);
		edittextsangria_descricao = (EditText) findViewById(R.id.edittextsangria_descricao);

		// dbHelper
		dbHelper = new DBAdapter(this);
		// The helper must be open before the log calls and DisplayListViewSangria below, since
		// both query through it.
		dbHelper.open();
		Log.d("dbHelper.getSangriaSuprimentoUpload(false)","dbHelper.getSangriaSuprimentoUpload(false):"+dbHelper.getSangriaSuprimentoUpload(false));
		Log.d("dbHelper.getSangriaSuprimentoUpload(true)","dbHelper.getSangriaSuprimentoUpload(true):"+dbHelper.getSangriaSuprimentoUpload(true));

		// Get ListView object from xml
		listView = (ListView) findViewById(R.id.listViewSangria);
		
		// Define List Style
		listView.setSelector(R.drawable.list_selector_lanca);
		
		// Delete button starts disabled until an item is selected
		btnExcluir = (ImageButton) findViewById(R.id.btnExcluir);
		// The button is disabled both as a view and through Utils.setImageButtonEnabled with the
		// icon, so it also looks inactive.
		btnExcluir.setEnabled(false);
		Utils.setImageButtonEnabled(ActivitySangria.this, false,btnExcluir,R.drawable.ic_delete);
		tvExcluir = (TextView)findViewById(R.id.tvExcluir);
		tvExcluir.setEnabled(false);

        LayoutTotal = (LinearLayout)findViewById(R.id.LayoutTotal);
        // An empty or malformed color string makes parseColor throw; the catch leaves the layout's
        // background in place.
        try{
            LayoutTotal.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor())));
        }catch(Exception e){}
		// ListView Item Click Listener
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// ListView Clicked item value
				cursor = (Cursor) listView.getItemAtPosition(position);

				// The adapter's item is the shared Cursor moved to the clicked position. Its _id
				// and creator are saved for the delete dialog.
				iid = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
				iusuaid = cursor.getInt(cursor.getColumnIndexOrThrow("sangr_usua_id"));

				String sNota_dtcancela = cursor.getString(cursor.getColumnIndexOrThrow("sangr_dtcancela"));
				// Deletion is offered only for rows that are not yet cancelled (sangr_dtcancela is
				// null) and were created by the logged-in user. Button, icon and label all get the
				// same result.
				btnExcluir.setEnabled((sNota_dtcancela == null) && iusuaid == DBAdapter.USER_LOGGED.get_id());
				Utils.setImageButtonEnabled(ActivitySangria.this, (sNota_dtcancela== null) && iusuaid == DBAdapter.USER_LOGGED
						.get_id(),btnExcluir,R.drawable.ic_delete);
				tvExcluir.setEnabled(((sNota_dtcancela == null) && iusuaid == DBAdapter.USER_LOGGED.get_id()));
			}

		});

		// Show Sangria's List View
		DisplayListViewSangria();

		// Runs after the list is built, using the title_sangria string resource.
		Utils.InitOem(this, DBAdapter.CONFIGS,getString(R.string.title_sangria));

		// Define Action Bar contents
		setupActionBar();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//MENU SINCRONIZAÇÃO
		getMenuInflater().inflate(R.menu.user_menu_sinc, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The two sync cases break and fall through to the superclass call; only home returns true
		// directly.
		switch (item.getItemId()) {
			case R.id.it_user_logged:
				Messages.ShowUserLogged(ActivitySangria.this, DBAdapter.USER_LOGGED);
				break;
			case R.id.it_sinc_status:
				//EXECUTAR SINCRONIZAÇÃO DE SANGRIA E SUPRIMENTO
				Utils utils = new Utils();
				// uploadSangriaSuprimentoTask is an inner class of Utils, so a Utils instance is
				// needed to create it.
				Utils.uploadSangriaSuprimentoTask uploadSangriaSuprimentotask = utils.new uploadSangriaSuprimentoTask(this);
				uploadSangriaSuprimentotask.execute();
				break;
			case android.R.id.home:
				// Up navigation goes to the parent activity declared for this one in the manifest.
				NavUtils.navigateUpFromSameTask(this);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Setup the Action Bar.
	 */
	private void setupActionBar() {
		// getActionBar is only called on API levels that have an action bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	// HELPING METHODS - START
	private void DisplayListViewSangria() {

		double dValorTotal;

		// Seta o total da Sangria

		dValorTotal = dbHelper.Lista_totais_sangria(new Date());

		// Formats with grouping and two decimals in the device's default locale, for example
		// 1234.5 as "1,234.50" in an English locale.
		txtviewtotal.setText(String.format("%1$,.2f", dValorTotal));

		// Query
		if (cursor != null) cursor.close();
		cursor = dbHelper.fetchAllSangria(new Date());
		// The desired columns to be bound
		String[] columns = new String[] { "_id", "sangr_descricao", "sangr_dtabre", "usua_nome","sangr_valor" };

		// the XML defined views which the data will be bound to
		int[] to = new int[] { R.id.sangria_id, R.id.sangria_descricao, R.id.sangria_dtabre, R.id.sangria_usuario,
				R.id.sangria_valor };

		// create the adapter using the cursor pointing to the desired data
		// as well as the layout information
		dataAdapter = new SimpleCursorAdapter(this, R.layout.sangria_info, cursor, columns, to);

		// The binder takes over the listed cursor column indexes, adding strike-through for
		// cancelled rows and the theme color. Returning false for any other column lets
		// SimpleCursorAdapter bind it with its default text handling.
		dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

				// Stored times are read in this pattern and shown as dd/MM/yyyy HH:mm, so
				// "yyyy/MM/dd 14:30" is displayed as "dd/MM/yyyy 14:30".
				SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
				Date sndtaberetorno;
				TextView textviewvalue;
				TextView textviewdtabre;
				TextView textviewusuario;
				TextView textviewdescricao;
				boolean bstrike_flag = false;

				// A row counts as cancelled whenever sangr_dtcancela is non-null. The flag is
				// worked out again for every bound view of the row.
				if (cursor.getString(cursor.getColumnIndexOrThrow("sangr_dtcancela")) != null)
					bstrike_flag = true;

				Utils.overrideFonts(ActivitySangria.this,view, typefaceCondensed);
				// The _id column is compared by its looked-up index, while the other branches
				// compare against fixed cursor positions 1, 2, 4 and 5.
				if (columnIndex == cursor.getColumnIndexOrThrow("_id")) {
					TextView tv = (TextView) view;
					tv.setText(cursor.getString(columnIndex));
					tv.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
					return true;
				}else if (columnIndex == 1){
					// Recycled row views may still carry strike-through from an earlier row, so
					// each branch clears the flag as well as setting it.
					textviewdescricao = (TextView) view;
					textviewdescricao.setText(cursor.getString(columnIndex));

					if (bstrike_flag)
						textviewdescricao.setPaintFlags(textviewdescricao.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					else
						textviewdescricao.setPaintFlags(textviewdescricao.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

					return true;
				}else if (columnIndex == 2) {

					// Same strike-through handling as the previous branch, for cursor column 2.
					textviewusuario = (TextView) view;
					textviewusuario.setText(cursor.getString(columnIndex));

					if (bstrike_flag)
						textviewusuario.setPaintFlags(textviewusuario.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					else
						textviewusuario.setPaintFlags(textviewusuario.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

					return true;
				}else if (columnIndex == 4) {

					// Column 4 must hold text in the yyyy/MM/dd HH:mm pattern. A parse failure
					// leaves this view's text and strike-through unchanged but still reports the
					// column as handled.
					textviewdtabre = (TextView) view;

					try {
						// SimpleDateFormat parses a leading prefix, so extra seconds after the
						// minutes do not cause a ParseException.
						sndtaberetorno = datetimeformat.parse(cursor.getString(columnIndex));

						SimpleDateFormat outputformat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
						textviewdtabre.setText(outputformat.format(sndtaberetorno));

						if (bstrike_flag)
							textviewdtabre.setPaintFlags(textviewdtabre.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						else
							textviewdtabre.setPaintFlags(textviewdtabre.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

					} catch (ParseException e) {
						e.printStackTrace();
					}
					return true;
				} else if (columnIndex == 5) {

					textviewvalue = (TextView) view;
					// Values are shown with grouping and two decimals in the default locale, like
					// the total above the list.
					textviewvalue.setText(String.format("%1$,.2f", cursor.getDouble(columnIndex)));
					textviewvalue.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));

					if (bstrike_flag)
						textviewvalue.setPaintFlags(textviewvalue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					else
						textviewvalue.setPaintFlags(textviewvalue.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

					return true;
				}
				return false;
			}
		});

		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);
		// Selects the last list position so the newest entry is shown.
		listView.setSelection(dataAdapter.getCount() - 1);

	}

	// METODOS EVENTOS - START
	public void onClick(View v) {

		double dValor;
		// Operações Sangria
		switch (v.getId()) {

			// Botão Voltar
			case R.id.btnVoltar:
				finish();
				break;
			// Botão Gravar
			case R.id.btnGravar:
				// A description is required before the amount is parsed.
				if (edittextsangria_descricao.getText().toString().length()<1) {
					Messages.MessageAlert(this, "Alerta", getString(R.string.sangria_alerta_descricao));
					break;
				}
				try {

					// A non-numeric or empty amount throws NumberFormatException, which the outer
					// catch turns into the sangria_alerta_valor alert.
					dValor = Double.parseDouble(txtvalor.getText().toString());

					txtvalor.setError(null);
					// Only exactly zero is refused here, shown as a field error; the method
					// returns at once, with no dialog.
					if (dValor == 0) {
						txtvalor.setError("Valor inválido");
						return;
					}

					//START BLOQUEIO SANGRIA MAIOR QUE O DINHEIRO EM CAIXA START
					// A failure while reading the cashier values skips this check
					String sendDateTime = "";
					try {
						getCashierValues(DBAdapter.USER_LOGGED.get_id());

						sendDateTime = "";

						try {
							// The default window start from getCashierValues has no real closing
							// behind it, so the "Últ. encerramento" note is only built for a real
							// closing time.
							if (!startDate.contains("1999/01/01")) {

								sendDateTime = startDate;
								// A value with 16 characters, such as "yyyy/MM/dd HH:mm", gets
								// ":00" so it matches the 19-character seconds pattern used below.
								if((""+sendDateTime).length()<17)
									sendDateTime = sendDateTime + ":00";

								DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dateStartDate = formatter.parse(sendDateTime);
								DateFormat formatterNew = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
								sendDateTime = "Últ. encerramento :" + formatterNew.format(dateStartDate);
							}
						}catch (Exception e){}

						// Rejects when cash in is below cash out including the new amount.
						// Example: supplies 100 plus sales 250 is 350, against earlier withdrawals
						// 50 plus change 20 plus a new 300, which is 370, so the save stops with
						// the breakdown.
						if (cashFundAmount+cashOrderAmount<cashWithdrawalAmount+cashChangeAmount+dValor) {

							Messages.MessageAlert(ActivitySangria.this,
									"Erro lançamento Sangria", "Valor (" + String.format(Locale.ITALIAN, "%.2f", dValor) + ") da sangria não pode ser maior que o dinheiro do seu caixa."+
											"\n" + "==================" + "\n" +
											"Rec.Dinheiro(+): " + String.format(Locale.ITALIAN, "%.2f", cashOrderAmount) + "\n" +
											"Troco            ( - ): " + String.format(Locale.ITALIAN, "%.2f", cashChangeAmount) + "\n" +
											"Suprimento  (+): " + String.format(Locale.ITALIAN, "%.2f", cashFundAmount) + "\n" +
											"Sangria         ( - ): " + String.format(Locale.ITALIAN, "%.2f", cashWithdrawalAmount) + "\n" +
											"==================" + "\n" +
											"Total  Dinheiro : " + String.format(Locale.ITALIAN, "%.2f", (cashFundAmount+cashOrderAmount)-(cashWithdrawalAmount+cashChangeAmount))
											+ "\n\n(*) Op.:" + DBAdapter.USER_LOGGED.get_usua_nome() + "-" + sendDateTime+"");
							return;
						}
					}catch (Exception e){}
					//  END BLOQUEIO SANGRIA MAIOR QUE O DINHEIRO EM CAIXA END

					AlertDialog.Builder myBuild;
					// On Lollipop and later the dialog uses the light device-default dialog theme;
					// older versions use the activity's theme.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						myBuild = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
					} else {
						myBuild = new AlertDialog.Builder(this);
					}
					myBuild.setTitle(getString(R.string.dialog_confirmacao));

					final TextView myMsg = new TextView(this);
					myMsg.setText(getString(R.string.sangria_mensagem)+String.format(Locale.ITALIAN, "%.2f", dValor)+" ?");
					myMsg.setTextSize(15);
					myMsg.setPadding(8, 8, 8, 8);
					myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
					myBuild.setView(myMsg);

					// Button Cancelar Operation
					myBuild.setNeutralButton(getString(R.string.dialog_cancelar), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Restarta valores
							txtvalor.setText("");
							edittextsangria_descricao.setText("");
						}
					});

					// Salvar Transação
					final double dValor2 = dValor;
					// All persistence happens only in this positive handler; closing the dialog
					// any other way saves nothing and keeps the typed values.
					myBuild.setPositiveButton(getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

							// The description is read from the field again when the button is
							// pressed, while the amount comes from the final copy taken when the
							// dialog was built. Both date arguments are the current time.
							dbHelper.Lanca_Sangria(edittextsangria_descricao.getText().toString(), new Date(), new Date(),
											DBAdapter.USER_LOGGED.get_id(), dValor2);

							// Printing is started before the fields are cleared, because it needs
							// the description text.
							Imprime_Sangria(dValor2,edittextsangria_descricao.getText().toString());

							// Restarta valores
							txtvalor.setText("");
							edittextsangria_descricao.setText("");

							// Reset List
							DisplayListViewSangria();

							// DisplayListViewSangria has just replaced the static cursor, so this
							// requery refreshes the new cursor.
							UpdateAdapter();

							edittextsangria_descricao.requestFocus();

							//EXECUTAR SINCRONIZAÇÃO DE SANGRIA E SUPRIMENTO
							try {
								// Failures while creating or starting the upload are ignored, so
								// the saved entry stays and the screen stays usable.
								Utils utils = new Utils();
								Utils.uploadSangriaSuprimentoTask uploadSangriaSuprimentotask = utils.new uploadSangriaSuprimentoTask(ActivitySangria.this);
								uploadSangriaSuprimentotask.execute();
							}catch (Exception ex){}

						}
					});
					myBuild.create();
					myBuild.show();

				} catch (Exception e) {
					Messages.MessageAlert(this, "Alerta", getString(R.string.sangria_alerta_valor));
				}
				break;
			// Clicks on the amount field keep the system keyboard hidden.
			case R.id.txtsangria_valor:
				this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				break;
			case R.id.btnExcluir:
				// Opens the delete confirmation. The button is only enabled after a row passing
				// the creator and not-cancelled check has been clicked.
				Show_ExclusaoSangria(ActivitySangria.this);
				break;
			default:
				break;
		}
	}

	public void UpdateAdapter() {
		// Requeries whichever Cursor the static field currently holds, which may be the one last
		// assigned from a list click.
		cursor.requery();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cursor != null) cursor.close();
		dbHelper.close();
	}

	// METODOS AUXILIARES - START

	// Mensagem de notificação para exclusão de Sangria
	public void Show_ExclusaoSangria(Context con) {

		// The dialog always uses this activity as its context; the passed Context is used only to
		// look up the strings.
		AlertDialog d = ShowDialogExclusaoSangria(ActivitySangria.this, con.getString(R.string.dialog_exclusao), con.getString(R.string.sangria_exclusao));
		d.show();
	}

	// Mensagem de notificação para exclusão de Sangria
	public AlertDialog ShowDialogExclusaoSangria(final Context con, String Title, String Message) {

		AlertDialog.Builder myBuild;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			myBuild = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			myBuild = new AlertDialog.Builder(con);
		}
		myBuild.setTitle(Title);

		final TextView myMsg = new TextView(con);
		myMsg.setText(Message);
		myMsg.setTextSize(15);
		myMsg.setPadding(8, 8, 8, 8);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		myBuild.setView(myMsg);

		// Button Cancelar
		myBuild.setNeutralButton(con.getString(R.string.dialog_cancelar), null);

		// Button Confirmar
		myBuild.setPositiveButton(con.getString(R.string.dialog_excluir), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

				// Checks the creator again at confirmation time, using the iid and iusuaid
				// captured by the most recent row click.
				if (iusuaid == DBAdapter.USER_LOGGED.get_id()) {
					dbHelper.Cancela_Sangria(iid);
					DisplayListViewSangria();

					//EXECUTAR SINCRONIZAÇÃO DE SANGRIA E SUPRIMENTO
					try {
						Utils utils = new Utils();
						Utils.uploadSangriaSuprimentoTask uploadSangriaSuprimentotask = utils.new uploadSangriaSuprimentoTask(ActivitySangria.this);
						uploadSangriaSuprimentotask.execute();
					}catch (Exception ex){}

				} else {
					Messages.MessageAlert(con, con.getString(R.string.dialog_exclusao),
							" Operação permitida somente para o usuário que inseriu esta sangria ");
				}
				// The button is disabled after either outcome, so another deletion needs a new row
				// selection.
				btnExcluir.setEnabled(false);
			}
		});

		// Create Dialog and Show Message
		AlertDialog d = myBuild.create();
		return d;
	}

	// Imprime Sangria
	public void Imprime_Sangria(Double dValor, String sDescricao) {
		// Printer settings come from the first row of this cursor; with no row, nothing is printed
		// and no message is shown.
		Cursor c = dbHelper.fetchImpressoraCaixa();

		String sTexto = "";

		// The header carries the movement date and the print timestamp, both from the current
		// clock, followed by the user's name.
		sTexto = "MOV:" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " IMP:" + new SimpleDateFormat("dd/MM/yyyy-HH:mm").format(new Date()) + "H\n"
				+ "USUARIO:" + DBAdapter.USER_LOGGED.get_usua_nome() + "\n\n\n";

		// Padding with 20 spaces and cutting at 19 gives a fixed-width field. "Troca" becomes
		// "Troca" plus 14 spaces, and a 25-character description keeps only its first 19
		// characters. The amount uses a comma decimal, as in "12,50".
		sTexto += "SANGRIA: " + (sDescricao + "                    ").substring(0, 19) + " R$ " + String.format(Locale.ITALIAN, "%.2f", dValor) + "\n \n \n";

		sTexto += "ASS. RESPONSAVEL:  ___________________" + "\n \n \n";

		if (c.moveToFirst()) {
			// Paramentos da impressora

			String sIp = c.getString(0);
			// Columns 0, 1, 2, 7 and 8 are read by position, and the others by name, so the
			// query's column order must stay fixed.
			String sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
			String sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
			// Cut, drawer and eco mode are stored as integers, and only the value 1 turns them on.
			int iCortar = c.getInt(1);
			int iGaveta = c.getInt(2);
			int iModoEco = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
			String sCabecalho = c.getString(7);
			String sRodape = c.getString(8) + "\n\n\n\n";
			String sPaperSize = c.getString(c.getColumnIndex("imp_paper_size"));

			PrintTask mPrinTask = new PrintTask();
			// The argument order here has to match the params indexes read in doInBackground. The
			// activity is passed as the Context at index 8.
			mPrinTask.execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, Boolean.valueOf(iGaveta == 1), Boolean.valueOf(iCortar == 1), this, sPaperSize,
					Boolean.valueOf(iModoEco == 1));
		}
		c.close();

	} // END PRINT SANGRIA

	// Classe para impressão em asyncrono
	class PrintTask extends AsyncTask<Object, Void, Void> {

		/**
		 * Brand string of the current job, set in doInBackground and read in onPostExecute to
		 * choose which stored exception to report.
		 */
		String sMarcaPrn = "";
		Context ctx;

		/**
		 * Built when the task is created, on the UI thread, and shown in onPreExecute before the
		 * background work starts.
		 */
		CustomProgressDialog customPd = new CustomProgressDialog(ActivitySangria.this);

		Exception excTellevia;
		Exception excGeneric;
		Exception excPrnUranoCis;

		/**
		 * The default is used unless the configured paper size is exactly "48".
		 */
		Printings.RollSize paperSize = Printings.RollSize.Size72MM;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customPd.setTitle(" Impressão de comprovantes ");
			customPd.setMessage(" Aguarde a impressão de comprovantes  ");
			customPd.show();
		}

		@Override
		protected Void doInBackground(Object... params) {
			// Shows the progress dialog again from the background thread; onPreExecute has already
			// shown it on the UI thread.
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
			// Defaults to "72" and keeps that value only if the cast of params[9] throws.
			String sPaperSize = "72";
			try{
				sPaperSize = (String) params[9];
			}catch (Exception e){}

			// Only "48" selects the narrow roll; any other value prints at 72 mm. The size is
			// passed only to the printing methods that accept it.
			if("48".equals(sPaperSize))
				paperSize = Printings.RollSize.Size48MM;
			else
				paperSize = Printings.RollSize.Size72MM;

			// Index 10 must be a Boolean, since unboxing it throws on null.
			boolean hasModoEco = (Boolean) params[10];

			sMarcaPrn = sMarca;

			// The first matching branch wins. Because most checks use contains, a brand string
			// matching more than one pattern goes to whichever comes first in this chain.
			if (sMarca.contains("TELLEVIA")) {
				excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.equals("PRINOLIA")) {
				excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.equals("URANO")) {
				excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.equals("CIS")) {
				excPrnUranoCis = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.equals("MODO TEXTO")) {
				excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.equals("BIXOLON")) {
				excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
				excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.contains("ALVONIA")) {
				excGeneric = Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			}else if (sMarcaPrn.contains("INGENICO")) {
				excGeneric = Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			}else if (sMarcaPrn.contains("CLOVER")) {
				excGeneric = Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			}else if (sMarcaPrn.contains("NEWLAND")) {
				// The same brand pattern selects one of two printing methods, depending on what
				// Utils.isNewlandTerminal reports.
				if(Utils.isNewlandTerminal())
					excGeneric = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
				else
					excGeneric = Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			}else if (sMarcaPrn.contains("SK210")) {
				excGeneric = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			}else if (sMarcaPrn.contains("GPOS720")) {
				excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			}else if (sMarcaPrn.contains("TSG810")) {
				excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			}else if (sMarcaPrn.contains("MODO GRAFICO")) {
				excGeneric = Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte,
						ctx, paperSize, hasModoEco);
			}else if (sMarcaPrn.contains("URANO PORTABLE")) {
				excGeneric = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			}else if (sMarcaPrn.contains("SUNMI")) {
				excGeneric = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,
						paperSize, hasModoEco);
			}else if (sMarcaPrn.contains("POSTECH")) {
				excGeneric = Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,
						paperSize,hasModoEco);
			}else if (sMarcaPrn.contains("K2 BUILT-IN")) {
				excGeneric = Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,
						paperSize,hasModoEco);
			}else if (sMarcaPrn.contains("ALTANIA")) {
				excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,
						paperSize,hasModoEco);
			}else if (sMarcaPrn.contains("POSITIVO")) {
				excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,
						paperSize,hasModoEco);
			}else if (sMarcaPrn.contains("GTOUCH")) {
				excGeneric = Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,
						paperSize,hasModoEco);
			}
			// Errors are not thrown from here; they are kept in the three exception fields for
			// onPostExecute to report on the UI thread.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			customPd.dismiss();
			// Errors are reported for the brand values tested below, which use exact matches
			// for some and contains for others; any other brand falls to the final branch, which
			// reports whichever exception was stored.
			if (sMarcaPrn.equals("TELLEVIA")) {
				if (excTellevia != null)
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excTellevia.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
			} else if (sMarcaPrn.equals("URANO")) {
				if (excPrnUranoCis != null)
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
			} else if (sMarcaPrn.equals("CIS")) {
				if (excPrnUranoCis != null)
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
			} else if (sMarcaPrn.equals("MODO TEXTO")) {
				if (excGeneric != null)
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
			} else if (sMarcaPrn.equals("BIXOLON")) {
				if (excGeneric != null)
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
			} else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
				if (excGeneric != null)
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
			} else if (sMarcaPrn.contains("BELVINO")) {
				if (excGeneric != null)
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
			}else if (sMarcaPrn.contains("ALVONIA")) {
				if (excGeneric != null)
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
			} else if (sMarcaPrn.contains("MODO GRAFICO")) {
				if (excGeneric != null)
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
			}else if (sMarcaPrn.contains("SUNMI")) {
				if (excGeneric != null)
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
			} else {
				Exception excOther = excTellevia != null ? excTellevia : (excGeneric != null ? excGeneric : excPrnUranoCis);
				if (excOther != null)
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\nMensagem: " + excOther.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the activity resumes an upload task starts, including right after onCreate,
		// and any exception while starting it is ignored.
		try {
			//EXECUTAR SINCRONIZAÇÃO DE SANGRIA E SUPRIMENTO
			Utils utils = new Utils();
			Utils.uploadSangriaSuprimentoTask uploadSangriaSuprimentotask = utils.new uploadSangriaSuprimentoTask(ActivitySangria.this);
			uploadSangriaSuprimentotask.execute();
		}catch (Exception e){}
	}

	/**
	 * Works out, for one user, the cash movements between their last closing and now, and leaves
	 * the results in the four amount fields and startDate. Any database failure propagates to the
	 * caller, which in onClick skips the balance check.
	 */
	public void getCashierValues(int sourceUserId) {

		//START LÓGICA SANGRIA VALIDANDO COM DINHEIRO EM CAIXA START
		//************************************************************************************
		Cursor cursor;

		SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		// All outputs are reset first, so a query that returns no rows leaves its amount at zero
		// and not at a value from an earlier call.
		startDate = "";
		cashChangeAmount = 0.00;
		cashFundAmount = 0.00;
		cashWithdrawalAmount = 0.00;
		cashOrderAmount = 0.00;

		// The window's end is the current time in the same pattern used for the stored dates.
		String endDate = fmt.format(new Date());

		// Only the first row is used, for its mov_dtencerra closing time.
		cursor = dbHelper.fetchMovimentoByUsuario(sourceUserId);

		// The default start applies when the user has no row; onClick recognizes this value and
		// then leaves out the closing note.
		startDate = "1999/01/01 01:00:00";

		if (cursor.moveToFirst())
			startDate = cursor.getString(cursor.getColumnIndexOrThrow("mov_dtencerra"));

		// Supply amounts are summed from cursor column 4 of every row in the window.
		cursor.close();
		cursor = dbHelper.getSuprimentos_Encerra(startDate, endDate, sourceUserId);
		if (cursor.moveToFirst()) {
			cashFundAmount = 0;
			do {
				cashFundAmount += cursor.getDouble(4);
			} while (cursor.moveToNext());
		}

		// Withdrawal amounts are summed from cursor column 5; a new entry is not yet among these
		// rows when the check runs.
		cursor.close();
		cursor = dbHelper.getSangrias_Encerra(startDate, endDate, sourceUserId);
		if (cursor.moveToFirst()) {
			cashWithdrawalAmount = 0;
			do {
				cashWithdrawalAmount += cursor.getDouble(5);
			} while (cursor.moveToNext());
		}

		// Only the Troco column of the first row is read.
		cursor.close();
		cursor = dbHelper.getReceita_Venda_Desconto_Acrescimo_Encerra(startDate, endDate, sourceUserId);
		if (cursor.moveToFirst())
			cashChangeAmount = cursor.getDouble(cursor.getColumnIndex("Troco"));

		// get sales value from database
		cursor.close();
		cursor = dbHelper.getTransacoes_VendaTipo_Encerra(startDate, endDate, sourceUserId);

		// The value is assigned, not added, so when several rows have vfpag_form_pag_id 1, the
		// last such row's column 0 is kept.
		if (cursor.moveToFirst()) {
			cashOrderAmount = 0;
			do {
				if (cursor.getInt(cursor.getColumnIndex("vfpag_form_pag_id")) == 1)
					cashOrderAmount = cursor.getDouble(0);

			} while(cursor.moveToNext());
		}
		// Each earlier cursor is closed before the local variable is reassigned; this closes the
		// last query cursor.
		cursor.close();

		// The final false argument is passed through to the DBAdapter query unchanged.
		Cursor cursorCustomerSigned = dbHelper.getTransacoes_VendaTipo_Encerra_plus_CustomerSigned(startDate, endDate, sourceUserId,false);

		if (cursorCustomerSigned.moveToFirst()) {
			do {
				if (cursorCustomerSigned.getInt(cursorCustomerSigned.getColumnIndex("vfpag_form_pag_id")) == 1) {
					// Rows with vfpag_form_pag_id 1 whose form_pag_descricao contains "(CA)" are
					// added on top of the sales value found above.
					if (cursorCustomerSigned.getString(cursorCustomerSigned.getColumnIndex("form_pag_descricao")).contains("(CA)"))
						cashOrderAmount += cursorCustomerSigned.getDouble(0);
				}
			}while(cursorCustomerSigned.moveToNext());
		}
		cursorCustomerSigned.close();

		//************************************************************************************
		//END LÓGICA SANGRIA VALIDANDO COM DINHEIRO EM CAIXA END

	} //END GET CASHIER VALUES

}
