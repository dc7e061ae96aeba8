/*
 * Shows the fiscal menu screen. Its buttons swap five sections into one container, and each
 * section is a static nested fragment that reads the activity's static context and database
 * helper. onCreate loads the active, stock-tracked products into an autocomplete source that the
 * record section uses to pick products. The record and the CPF/CNPJ sections turn a date range and
 * an optional argument into a query string, and getArquivosMenuFiscalTask sends it and saves the
 * reply as a file. The open-tables section lists sales whose status starts with TK and prints them
 * through PrintTask, which picks a printer routine from the configured brand string.
 */
package br.com.lorsavan.tabvarejo;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Response;

public class ActivityMenuFiscal extends FragmentActivity {
	/**
	 * Static so the static nested fragments and tasks can reach it. Set in onCreate, so it holds
	 * the most recently created instance of this activity.
	 */
	static Context mContext;
	/**
	 * Shared by every instance and by the nested fragments. Created once, and reopened by onCreate
	 * whenever it is found closed, so fragments can assume it is open while this screen is
	 * showing.
	 */
	private static DBAdapter dbHelper;
	LinearLayout llMenu;
	static View mView;
	/**
	 * Each fragment's onCreateView overwrites this, so it holds the view of the section created
	 * last.
	 */
	static View mViewLista;

	/**
	 * Autocomplete source for the record section, with entries shaped as "description ( code )".
	 * The single empty entry stands when no products are loaded, and onPause and onResume swap
	 * this field.
	 */
	private static String[] sProductWithCodeArray = { "" };
	private FragmentTransaction ft;
	/**
	 * One instance per section, kept for the life of the activity and reused by the Display
	 * methods, so showing a section again rebuilds its view on the same fragment object.
	 */
	private FragmentMenuFiscalIdentificacao fmenuIdentificacao = new FragmentMenuFiscalIdentificacao();
	private FragmentMenuFiscalRegistroPafNFCe fmenuRegistroPafNFCe = new FragmentMenuFiscalRegistroPafNFCe();
	private FragmentMenuFiscalVendasPorCpfCnpj fmenuVendaPorCpfCnpj = new FragmentMenuFiscalVendasPorCpfCnpj();
	private FragmentMenuFiscalRequisicoesExternas fmenuRequisicoesExternas = new FragmentMenuFiscalRequisicoesExternas();
	private FragmentMenuFiscalMesasAbertas fmenuMesasAbertas = new FragmentMenuFiscalMesasAbertas();
	/**
	 * Built in onCreate with the reverse shape "code ( description )", in the same order as
	 * sProductWithCodeArray.
	 */
	private String[] sCodeWithProductArray = { "" };
	/**
	 * Holds the loaded product list so onResume can restore it after onPause has cleared the
	 * shared field.
	 */
	private String[] sProductWithCodeLoaded = { "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_fiscal);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Must be set before any fragment is shown, since every fragment and task reads the
		// context from this static field.
		mContext = this;
		setupActionBar();
		Utils.InitOem(this,DBAdapter.CONFIGS,"Menu Fiscal");
		llMenu = (LinearLayout) findViewById(R.id.llMenu);
		// Paints every button in the menu layout with the configured color before any section is
		// chosen.
		setButtonDrawables(this, llMenu, DBAdapter.CONFIGS.get_cfg_oem_cor());

		// Locks the orientation to whatever Utils.isLandScape reports when the screen is created,
		// so the layout does not rotate later.
		if (Utils.isLandScape(this) == false) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		try {
			// The helper outlives this activity because it is static, so it is created only on
			// first use and otherwise just reopened if needed.
			if (dbHelper == null) {
				dbHelper = new DBAdapter(this);
				dbHelper.open();
			}
			if (dbHelper.isOpen() == false) {
				dbHelper.open();
			}

			// Only products flagged active and stock-tracked are loaded, sorted by receipt
			// description. Each row yields both label shapes, for example description "Cafe" and
			// code "123" give "Cafe ( 123 )" and "123 ( Cafe )".
			Cursor cProductWithCode = dbHelper
					.execSQLQuery("select  ( prod_desc_cupom || ' ( '||prod_codigo||' )') field , ( prod_codigo || ' ( '||prod_desc_cupom||' )') field2  from produto where prod_ativo =1 and prod_baixa_estoque =1 order by prod_desc_cupom  ");
			if (cProductWithCode != null) {
				// With no rows the arrays keep their one-element empty placeholder. With N rows
				// both arrays are sized N and filled in the same index order.
				if (cProductWithCode.moveToFirst()) {
					sProductWithCodeArray = new String[cProductWithCode.getCount()];
					sCodeWithProductArray = new String[cProductWithCode.getCount()];
					int count = 0;
					do {
						sProductWithCodeArray[count] = cProductWithCode
								.getString(cProductWithCode.getColumnIndex("field"));
						sCodeWithProductArray[count] = cProductWithCode
								.getString(cProductWithCode.getColumnIndex("field2"));
						count++;
					} while (cProductWithCode.moveToNext());
				}
			}
			cProductWithCode.close();
			// Keeps the loaded list aside, because onPause replaces sProductWithCodeArray and
			// onResume copies this back.
			sProductWithCodeLoaded = sProductWithCodeArray;
		} catch (Exception ex) {
			// Any failure in opening or querying is only logged, and the product arrays keep
			// whatever they held before.
			Log.e("onCreate dbHelper", "onCreate dbHelper error:" + ex.getMessage());
		}

	}


	/**
	 * The up arrow is turned on only where the platform action bar exists.
	 */
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= 11) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home (up) item goes back to the parent activity in the same task, and every other
		// item goes to the default handling.
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Click handler for the menu buttons. It repaints all of them in the normal state, marks the
	 * clicked one activated so its StateListDrawable shows the activated shape, and then swaps in
	 * the matching section.
	 */
	public void onButtonClick(View v) {
		/* Resets all buttons to their normal state */
		setButtonDrawables(this, llMenu, DBAdapter.CONFIGS.get_cfg_oem_cor());

		if (v instanceof Button) {
			((Button) v).setActivated(true);
			((Button) v).setTextColor(Color.parseColor("#000000"));
			((Button) v).setShadowLayer(2, 1, 1, Color.WHITE);
		}

		// A view id not listed here only gets the highlight and leaves the current section in
		// place.
		switch (v.getId()) {
		case R.id.buttonIdentificacao:
			DisplayMenuIdentificacao();
			break;
		case R.id.buttonRegistroPAF_NFCe:
			DisplayMenuRegistroPafNFCe();
			break;
		case R.id.buttonVendasCFP_CNPJ:
			DisplayMenuVendasPorCpfCnpj();
			break;
		case R.id.buttonRequisicoesExternas:
			DisplayMenuRequisicoesExternas();
			break;
		case R.id.buttonMesasAbertas:
			DisplayMenuMesasAbertas();
			break;
			}
	}

	/**
	 * Walks the view tree depth-first from v. Each Button found gets a fresh two-state background,
	 * gray shadow, no compound icons, white text and activated=false, while ViewGroups are only
	 * recursed into.
	 */
	public static void setButtonDrawables(Context context, View v, String sHexColor) {
		GradientDrawable shape_deactivated = (GradientDrawable) context.getResources()
				.getDrawable(R.drawable.button_deactivated);
		GradientDrawable shape_activated = (GradientDrawable) context.getResources().getDrawable(R.drawable.button_activated);

		// Fallback color, used when the configured value has fewer than six characters. The value
		// is prefixed with "#" before parsing.
		String sCor = "E4600F";
		if (sHexColor.length() >= 6) {
			sCor = sHexColor;
		}
		shape_deactivated.setColor(Color.parseColor("#" + sCor));
		/*
		 * Stateful drawable: activated shape for the selected state, colored
		 * shape for every other state
		 */

		StateListDrawable statedrawable = new StateListDrawable();
		// State order matters: the activated entry is listed first so it wins, and the empty state
		// set catches every other state.
		statedrawable.addState(new int[] { android.R.attr.state_activated }, shape_activated);
		statedrawable.addState(new int[] {}, shape_deactivated);
		try {
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					setButtonDrawables(context, child, sHexColor);
				}
			} else if (v instanceof Button) {
				((Button) v).setShadowLayer(2, 1, 1, Color.GRAY);
				((Button) v).setBackgroundDrawable(statedrawable);
				((Button) v).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				((Button) v).setActivated(false);
				((Button) v).setTextColor(Color.parseColor("#FFFFFF"));
			}
		} catch (Exception ex) {
			// Any failure, such as a bad color string, is logged, and the buttons handled before
			// it keep their new look.
			Log.e("AcitivityMenuFiscal setButtonDrawables",
					"AcitivityMenuFiscal setButtonDrawables Error: " + ex.getMessage());
		}
	}


	/**
	 * Prints the open-tables report on the configured cashier printer. sRowText is the table list
	 * built by the open-tables section, and the report gets a timestamp and title in front of it.
	 */
	public static void Imprime_Relacao_Mesas_Abertas(String sRowText) {

		String sIp = "";
		int iCortar = 0;
		int iGaveta = 0;
		String sPort = "";
		String sMarca = "";
		String sTexto = "";
		int iModoEco = 0;
		String sCabecalho = "";
		String sRodape = "";
		String sPaperSize = "";
		// Printer settings come from the first row only, read partly by column position (IP at 0,
		// cut at 1, drawer at 2, header at 7, footer at 8) and partly by column name.
		Cursor c = dbHelper.fetchImpressoraCaixa();

		sTexto = "IMP:" + new SimpleDateFormat("dd/MM/yyyy-HH:mm").format(new Date())
				+ "H\n========================================\n       RELACAO DE MESAS ABERTAS \n========================================\nMESA no.           DT.ABERTURA"
				+ sRowText;

		// With no printer row, nothing is printed and no message is shown.
		if (c.moveToFirst()) {

			sIp = c.getString(0);
			sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
			sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
			iCortar = c.getInt(1);
			iGaveta = c.getInt(2);
			iModoEco = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
			sCabecalho = c.getString(7);
			// The footer gets four extra newlines to feed paper past the last line.
			sRodape = c.getString(8) + "\n\n\n\n";
			sPaperSize = c.getString(c.getColumnIndex("imp_paper_size"));

			PrintTask pt = new PrintTask();
			// Argument order must match the params indexes read in PrintTask.doInBackground: 0 ip,
			// 1 port, 2 brand, 3 header, 4 body, 5 footer, 6 drawer, 7 cut, 8 context, 9 paper
			// size, 10 eco mode. The int flags are turned into Booleans by comparing with 1.
			pt.execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, (iGaveta == 1), (iCortar == 1), mContext,
					sPaperSize, (iModoEco == 1));

		}
		c.close();

	}


	/**
	 * Identification section that fills fixed text fields and the app version.
	 */
	public static class FragmentMenuFiscalIdentificacao extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			View view = inflater.inflate(R.layout.menu_fiscal_identificacao, container, false);
			mViewLista = view;
			TextView tvCNPJ = (TextView) view.findViewById(R.id.tvMenuCnpj);
			TextView tvDesenvolvedora = (TextView) view.findViewById(R.id.tvMenuDesenvolvedora);
			TextView tvEndereco = (TextView) view.findViewById(R.id.tvMenuEndereco);
			TextView tvTelefone = (TextView) view.findViewById(R.id.tvMenuTelefone);
			TextView tvContato = (TextView) view.findViewById(R.id.tvMenuContato);
			TextView tvNomeComercial = (TextView) view.findViewById(R.id.tvMenuNomeComercial);
			TextView tvVersao = (TextView) view.findViewById(R.id.tvMenuVersao);

			tvCNPJ.setText("00.000.000/0001-00");
			tvDesenvolvedora.setText("Empresa Exemplo Ltda.");
			tvEndereco.setText("Rua Exemplo, 100 - Centro - SP");
			tvTelefone.setText("(00) 0000-0000");
			tvContato.setText("Fulano de Tal");
			tvNomeComercial.setText("PDV Legal");
			try {
				// The version name is padded with eleven spaces and then cut to eight characters,
				// so the field always shows exactly eight: "2.1" becomes "2.1" followed by five
				// spaces, and "1.10.200" stays as is.
				String sVersion = mContext.getPackageManager()
						.getPackageInfo(mContext.getPackageName(), 0).versionName + "           ";
				tvVersao.setText(sVersion);
				tvVersao.setText(sVersion.substring(0, 8));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// Every section applies the same condensed font to its whole inflated view.
			Utils.overrideFonts(mContext, view,
					Typeface.createFromAsset(mContext.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
			return view;
		}

		@Override
		public void onResume() {
			super.onResume();
		}

	}

	/**
	 * Record section. The user picks a date range and either a total run or a partial one limited
	 * to chosen products, and the button turns that choice into a PAF request for
	 * getArquivosMenuFiscalTask.
	 */
	public static class FragmentMenuFiscalRegistroPafNFCe extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.menu_fiscal_registro_paf_nfce, container, false);
			mViewLista = view;
			// Today's date, read once when the view is created, is both the initial text of the
			// two date fields and the date each picker opens on.
			Calendar calendar = Calendar.getInstance();
			int iYear = calendar.get(Calendar.YEAR);
			final int iMonth = calendar.get(Calendar.MONTH);
			final int iDay = calendar.get(Calendar.DAY_OF_MONTH);
			final TextView tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);
			final TextView tvEndDate = (TextView) view.findViewById(R.id.tvEndDate);
			tvStartDate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// After the start date is picked, both fields are parsed back as dd/MM/yyyy.
					// If the start now falls after the end, the start is reset to the end date and
					// a toast is shown, and a parse failure is ignored.
					DatePickerDialog dpd = new DatePickerDialog(mContext, 5, new OnDateSetListener() {
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							tvStartDate
									.setText(
											String.format("%02d", dayOfMonth) + "/" + String.format("%02d", monthOfYear + 1) + "/"
													+ year);
							try {
								String sEndDate = tvEndDate.getText().toString();
								String sStartDate = tvStartDate.getText().toString();
								Date dateStart = new SimpleDateFormat("dd/MM/yyyy").parse(sStartDate);
								Date dateEnd = new SimpleDateFormat("dd/MM/yyyy").parse(sEndDate);
								if (dateStart.after(dateEnd)) {
									tvStartDate.setText(tvEndDate.getText().toString());
									Toast.makeText(mContext, "Data inicial inválida", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception ex) {
							}
						}
					}, iYear, iMonth, iDay);
					dpd.show();
				}
			});
			tvEndDate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Mirror of the start check: an end date before the start is replaced by the
					// start date.
					DatePickerDialog dpd = new DatePickerDialog(mContext, 5, new OnDateSetListener() {
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							tvEndDate.setText(String.format("%02d", dayOfMonth) + "/" + String.format("%02d", monthOfYear + 1)
									+ "/" + year);
							try {
								String sEndDate = tvEndDate.getText().toString();
								String sStartDate = tvStartDate.getText().toString();
								Date dateStart = new SimpleDateFormat("dd/MM/yyyy").parse(sStartDate);
								Date dateEnd = new SimpleDateFormat("dd/MM/yyyy").parse(sEndDate);
								if (dateEnd.before(dateStart)) {
									tvEndDate.setText(tvStartDate.getText().toString());
									Toast.makeText(mContext, "Data final inválida", Toast.LENGTH_SHORT).show();
								}

							} catch (Exception ex) {
							}
						}
					}, iYear, iMonth, iDay);
					dpd.show();
				}
			});
			// Both fields start as today, zero-padded, with the Calendar month shifted by one
			// because it counts from zero.
			tvStartDate.setText(
					String.format("%02d", iDay) + "/" + String.format("%02d", iMonth + 1) + "/" + iYear);
			tvEndDate.setText(
					String.format("%02d", iDay) + "/" + String.format("%02d", iMonth + 1) + "/" + iYear);

			// The adapter takes the array the static field points to at this moment. A later swap
			// in onPause or onResume only reaches sections whose view is created afterwards.
			final ArrayAdapter<String> adapterProductDescription = new ArrayAdapter<String>(mContext,
					android.R.layout.simple_dropdown_item_1line, sProductWithCodeArray);
			final AutoCompleteTextView autoCompleteTextSearchProduto = view
					.findViewById(R.id.autoCompleteTextSearchProduto);
			// Suggestions appear only after three typed characters.
			autoCompleteTextSearchProduto.setThreshold(3);
			autoCompleteTextSearchProduto.setAdapter(adapterProductDescription);
			final Button btnAddProduct = (Button) view.findViewById(R.id.btnAddProduct);
			final TextView textViewProductSelected = (TextView) view.findViewById(R.id.textViewProductSelected);

			final RadioButton radioBtnTotal = (RadioButton) view.findViewById(R.id.radioBtnTotal);
			final RadioButton radioBtnParcial = (RadioButton) view.findViewById(R.id.radioBtnParcial);
			// Starts in the total state, with product search and add disabled and the selection
			// empty.
			btnAddProduct.setEnabled(false);
			autoCompleteTextSearchProduto.setEnabled(false);
			autoCompleteTextSearchProduto.setText("");
			textViewProductSelected.setText("");

			final RadioGroup radioGroupEstoque = (RadioGroup) view.findViewById(R.id.radioGroupEstoque);
			radioGroupEstoque.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Partial turns on product search. Total turns it off and clears both the
					// typed text and the chosen products, so a total run never sends a product
					// filter.
					switch (radioGroupEstoque.getCheckedRadioButtonId()) {
					case R.id.radioBtnParcial:
						btnAddProduct.setEnabled(true);
						autoCompleteTextSearchProduto.setEnabled(true);
						break;
					case R.id.radioBtnTotal:
						btnAddProduct.setEnabled(false);
						autoCompleteTextSearchProduto.setEnabled(false);
						autoCompleteTextSearchProduto.setText("");
						textViewProductSelected.setText("");
						break;
					}
				}
			});

			// Appends the typed product to the selection list, one per line. Only text containing
			// "( " and " )", the shape of the suggestion entries, is accepted.
			btnAddProduct.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					String sValue = "" + autoCompleteTextSearchProduto.getText().toString();
					if (sValue.contains("( ") && sValue.contains(" )")) {
						String sProductsSelected = "" + textViewProductSelected.getText().toString();
						// A plain substring test against the whole list blocks adding the same
						// entry twice.
						if (sProductsSelected.contains(sValue)) {
							autoCompleteTextSearchProduto.setError("item já selecionado");
						} else {
							// Every entry is added with a leading newline, so the list text always
							// starts with "\n".
							sProductsSelected = sProductsSelected + "\n" + sValue;
							textViewProductSelected.setText(sProductsSelected);
							autoCompleteTextSearchProduto.setError(null);
						}
						autoCompleteTextSearchProduto.setText("");
					} else {
						autoCompleteTextSearchProduto.setError("Selecione produto da lista");
					}

				}
			});

			// Builds the PAF request from the dates and, if products were chosen, their database
			// ids.
			Button btnGerarRegistroPAF_NFCe = (Button) view.findViewById(R.id.btnGerarRegistroPAF_NFCe);
			btnGerarRegistroPAF_NFCe.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String sMethod = "PAF";
					String sDateStart = tvStartDate.getText().toString();
					// Turns dd/MM/yyyy into yyyyMMdd by taking characters 6 to the end for the
					// year, 3 to 4 for the month and 0 to 1 for the day.
					sDateStart = sDateStart.substring(6) + sDateStart.substring(3, 5) + sDateStart.substring(0, 2);
					String sDateEnd = tvEndDate.getText().toString();
					sDateEnd = sDateEnd.substring(6) + sDateEnd.substring(3, 5) + sDateEnd.substring(0, 2);
					String sArgumentsValue = "";
					try {
						if (textViewProductSelected.getText().toString().length() > 0) {
							// Because the list starts with a newline, the first split element is
							// empty and is skipped by the "( " test. The last element is always a
							// product, so the separator logic leaves no trailing comma.
							String[] sRowTextList = textViewProductSelected.getText().toString().split("\n");
							String sWhereCodigo = "";
							for (int i = 0; i < sRowTextList.length; i++) {
								String sRow = sRowTextList[i];
								if (sRow.indexOf("( ") >= 0) {
									// Takes the text between the first "( " and the first " )", so
									// "Cafe ( 123 )" gives "123".
									sRow = sRow.substring(sRow.indexOf("( ") + 2, sRow.indexOf(" )"));
									sRow = sRow.trim();
									// quotes are doubled so a typed code cannot break out of the SQL literal
									sWhereCodigo = sWhereCodigo + "'" + sRow.replace("'", "''") + "'";
									if (i < sRowTextList.length - 1) {
										sWhereCodigo = sWhereCodigo + " , ";
									}

								}
							}
							Log.d("sWhereCodigo", "sWhereCodigo:" + sWhereCodigo);

							// Looks up the product ids for the chosen codes, for example "'123' ,
							// '456'" inside the IN list.
							Cursor cProductId = dbHelper.execSQLQuery(
									"select _id from produto where prod_codigo in ( " + sWhereCodigo + " )");
							if (cProductId != null) {
								if (cProductId.moveToFirst()) {
									String sProductIdList = "";
									do {
										sProductIdList = sProductIdList
												+ cProductId.getInt(cProductId.getColumnIndex("_id"));

										// The ids are joined with commas and no trailing comma,
										// for example "7,12,30". If no code matches,
										// sArgumentsValue stays empty and the request covers every
										// product.
										if (cProductId.isLast() == false) {
											sProductIdList = sProductIdList + ",";
										}
									} while (cProductId.moveToNext());

									if (sProductIdList.length() > 0) {
										sArgumentsValue = sProductIdList;
									}
								}
							}
							cProductId.close();
						}
					} catch (Exception e) {
					}

					// Runs for every click, with or without a product filter.
					getArquivosMenuFiscalTask getDados = new getArquivosMenuFiscalTask(mContext, sMethod, sDateStart,
							sDateEnd, sArgumentsValue);
					getDados.execute();
				}
			});

			Utils.overrideFonts(mContext, view,
					Typeface.createFromAsset(mContext.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
			return view;
		}

		@Override
		public void onResume() {
			super.onResume();
		}

	}

	/**
	 * Section that reports sales by CPF/CNPJ. It has the same date-range pickers as the record
	 * section and a document number field.
	 */
	public static class FragmentMenuFiscalVendasPorCpfCnpj extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.menu_fiscal_vendas_cpf_cnpj, container, false);
			mViewLista = view;
			Calendar calendar = Calendar.getInstance();
			int iYear = calendar.get(Calendar.YEAR);
			final int iMonth = calendar.get(Calendar.MONTH);
			final int iDay = calendar.get(Calendar.DAY_OF_MONTH);
			final TextView tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);
			final TextView tvEndDate = (TextView) view.findViewById(R.id.tvEndDate);
			final EditText etCPF_CNPJ = (EditText) view.findViewById(R.id.editCPF_CNPJ);
			final Button btnGerarVendaPorCPF_CNPJ = (Button) view.findViewById(R.id.btnGerarVendaPorCPF_CNPJ);

			View.OnClickListener startDateListener;
			// Same start-date check as in the record section: a start after the end is reset to
			// the end date.
			tvStartDate.setOnClickListener(startDateListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					DatePickerDialog dpd = new DatePickerDialog(mContext, 5, new OnDateSetListener() {
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							tvStartDate
									.setText(
											String.format("%02d", dayOfMonth) + "/" + String.format("%02d", monthOfYear + 1) + "/"
													+ year);
							try {
								String sEndDate = tvEndDate.getText().toString();
								String sStartDate = tvStartDate.getText().toString();
								Date dateStart = new SimpleDateFormat("dd/MM/yyyy").parse(sStartDate);
								Date dateEnd = new SimpleDateFormat("dd/MM/yyyy").parse(sEndDate);
								if (dateStart.after(dateEnd)) {
									tvStartDate.setText(tvEndDate.getText().toString());
									Toast.makeText(mContext, "Data inicial inválida", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception ex) {
							}
						}
					}, iYear, iMonth, iDay);
					dpd.show();
				}
			});
			tvEndDate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DatePickerDialog dpd = new DatePickerDialog(mContext, 5, new OnDateSetListener() {
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							tvEndDate.setText(String.format("%02d", dayOfMonth) + "/" + String.format("%02d", monthOfYear + 1)
									+ "/" + year);
							try {
								String sEndDate = tvEndDate.getText().toString();
								String sStartDate = tvStartDate.getText().toString();
								Date dateStart = new SimpleDateFormat("dd/MM/yyyy").parse(sStartDate);
								Date dateEnd = new SimpleDateFormat("dd/MM/yyyy").parse(sEndDate);
								if (dateEnd.before(dateStart)) {
									tvEndDate.setText(tvStartDate.getText().toString());
									Toast.makeText(mContext, "Data final inválida", Toast.LENGTH_SHORT).show();
								}

							} catch (Exception ex) {
							}
						}
					}, iYear, iMonth, iDay);
					dpd.show();
				}
			});
			tvStartDate.setText(
					String.format("%02d", iDay) + "/" + String.format("%02d", iMonth + 1) + "/" + iYear);
			tvEndDate.setText(
					String.format("%02d", iDay) + "/" + String.format("%02d", iMonth + 1) + "/" + iYear);
			btnGerarVendaPorCPF_CNPJ.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The request is sent only after Utils.Valida_CPF_CNPJ accepts the typed
					// value. Otherwise the field is flagged and its text selected so it can be
					// retyped.
					if (Utils.Valida_CPF_CNPJ(etCPF_CNPJ.getText().toString()) == false) {
						etCPF_CNPJ.setError("Valor inválido");
						etCPF_CNPJ.selectAll();
						Utils.customToast("CPF/CNPJ inválido!", mContext, true);
					} else {
						// Sent with method "CPF". Note that getArquivosMenuFiscalTask appends any
						// non-empty argument under the produtos parameter, so the document number
						// travels in that parameter.
						String sMethod = "CPF";
						String sDateStart = tvStartDate.getText().toString();
						sDateStart = sDateStart.substring(6) + sDateStart.substring(3, 5) + sDateStart.substring(0, 2);
						String sDateEnd = tvEndDate.getText().toString();
						sDateEnd = sDateEnd.substring(6) + sDateEnd.substring(3, 5) + sDateEnd.substring(0, 2);
						String sArgumentsValue = "";
						if (etCPF_CNPJ.getText().toString().length() > 0) {
							sArgumentsValue = etCPF_CNPJ.getText().toString();
						}
						getArquivosMenuFiscalTask getDados = new getArquivosMenuFiscalTask(mContext, sMethod, sDateStart,
								sDateEnd, sArgumentsValue);
						getDados.execute();
					}
				}
			});
			Utils.overrideFonts(mContext, view,
					Typeface.createFromAsset(mContext.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
			return view;
		}

		@Override
		public void onResume() {
			super.onResume();
		}

	}

	/**
	 * Section with no behavior beyond its layout and font.
	 */
	public static class FragmentMenuFiscalRequisicoesExternas extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.menu_fiscal_requisicoes_externas, container, false);
			mViewLista = view;

			Utils.overrideFonts(mContext, view,
					Typeface.createFromAsset(mContext.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
			return view;
		}

		@Override
		public void onResume() {
			super.onResume();
		}
	}

	/**
	 * Open-tables section. It lists sales whose status starts with TK, showing ticket number and
	 * opening time, and its button prints the same list.
	 */
	public static class FragmentMenuFiscalMesasAbertas extends Fragment {
		/**
		 * Kept so onDestroyView can close the cursor that the list adapter and the print button
		 * share.
		 */
		private Cursor cursorMesas;

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// Closing here ends the cursor's life together with the view, since the list and the
			// print handler both read it until then.
			if (cursorMesas != null) {
				cursorMesas.close();
				cursorMesas = null;
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			View view = inflater.inflate(R.layout.menu_fiscal_mesas_abertas, container, false);
			mViewLista = view;

			Button btnImprimirMesasAbertas = (Button) view.findViewById(R.id.btnImprimirMesasAbertas);
			// Selecting the two shown columns first and then * keeps them first, and the trailing
			// * brings in the rest of each row for the adapter.
			final Cursor curSus = dbHelper.execSQLQuery("select vend_ticket_id, vend_dtabre, * from venda where vend_status like 'TK%'");
			cursorMesas = curSus;

			String[] columns = new String[] { "vend_ticket_id", "vend_dtabre" };
			int[] to = new int[] { R.id.textViewMesaNumero, R.id.textViewDataAbertura };
			SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(mContext,
					R.layout.menu_fiscal_mesas_abertas_dialog, curSus, columns, to);
			// Rewrites the opening time from yyyy/MM/dd HH:mm:ss to dd/MM/yyyy HH:mm:ss. Returning
			// true for that column stops the adapter's default text binding, and false leaves
			// other columns to it.
			dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
				public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

					SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					if (columnIndex == cursor.getColumnIndex("vend_dtabre")) {
						TextView textviewdtabre = (TextView) view;
						try {
							Date dtAbre = datetimeFormat.parse(cursor.getString(columnIndex));
							textviewdtabre.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dtAbre));
						} catch (ParseException e) {
							// On a parse failure the text view is left unchanged, but the column
							// is still reported as handled.
							e.printStackTrace();
						}
						return true;

					}
					return false;
				}
			});
			ListView listViewMesasAbertas = (ListView) view.findViewById(R.id.listViewMesasAbertas);
			listViewMesasAbertas.setAdapter(dataAdapter);

			// Moves the shared cursor over all rows to build one text line per table. This changes
			// the cursor position, which the list adapter repositions on its own for each row it
			// draws.
			btnImprimirMesasAbertas.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String sRowText = "";
					if (curSus != null) {
						if (curSus.moveToFirst()) {
							do {

								// Pads the ticket id to six digits by prefixing six zeros and
								// keeping the last six characters, so 42 becomes "000042".
								String sIdLeadZeros = "000000"
										+ curSus.getInt(curSus.getColumnIndex("vend_ticket_id"));
								String sMesaNumber = sIdLeadZeros.substring(sIdLeadZeros.length() - 6);
								String sOpenDate = "";
								try {
									SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Date dtAbre = datetimeFormat
											.parse(curSus.getString(curSus.getColumnIndex("vend_dtabre")));
									sOpenDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dtAbre);
								} catch (ParseException e) {
									e.printStackTrace();
								}
								// A time that fails to parse leaves that row's date column blank.
								sRowText = sRowText + "\n  " + sMesaNumber + "             " + sOpenDate;

							} while (curSus.moveToNext());
						} else {
							// Empty result: a fixed "no open tables" text is printed instead of a
							// list.
							sRowText = "\n\n Nenhuma mesa se encontra\n em lancamento ou \n aberta neste momento\n";
						}
					}
					// Also covers a null cursor, which leaves sRowText empty.
					if (sRowText.length() < 2) {
						sRowText = "\n\n Nenhuma mesa se encontra\n em lancamento ou \n aberta neste momento\n";
					}
					Imprime_Relacao_Mesas_Abertas(sRowText);
				}
			});
			Utils.overrideFonts(mContext, view,
					Typeface.createFromAsset(mContext.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
			return view;
		}

		@Override
		public void onResume() {
			super.onResume();
		}
	}

	/**
	 * Asks the web service for fiscal menu files. It shows a progress dialog, sends the request on
	 * a background thread, saves the reply through Utils.createArquivosSC and reports either the
	 * saved path or a failure.
	 */
	static class getArquivosMenuFiscalTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Set only when doInBackground throws, and holds that exception's message.
		 */
		String ERROR = null;
		String sMethod = "";
		String sDateStart = "";
		String sDateEnd = "";
		String sArgumentsValue = "";

		Response responseDados = null;
		CustomProgressDialog customPd;
		/**
		 * Path returned by Utils.createArquivosSC. It stays empty when the server does not answer
		 * 200, and an empty path is treated as a failure.
		 */
		String sFileResultPath = "";
		Context ctx = mContext;

		/**
		 * The method name is uppercased so onPreExecute and the request use it the same way. A
		 * null method becomes an empty string, which picks the generic progress text.
		 */
		public getArquivosMenuFiscalTask(Context context, String method, String datestart, String dateend,
				String values) {
			sMethod = method;
			sDateStart = datestart;
			sDateEnd = dateend;
			sArgumentsValue = values;
			customPd = new CustomProgressDialog(mContext);

			if (sMethod == null) {
				sMethod = "";
			} else {
				sMethod = sMethod.toUpperCase();
			}
		}

		/**
		 * Sets the progress text by method and shows the dialog. CPF and CNPJ share the same
		 * message.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customPd.setTitle(" Conectando com Servidor");
			if (sMethod.equals("CPF")) {
				customPd.setMessage(" Gerando dados Vendas por CPF/CNPJ. Aguarde...");
			} else if (sMethod.equals("CNPJ")) {
				customPd.setMessage(" Gerando dados Vendas por CPF/CNPJ. Aguarde...");
			} else if (sMethod.equals("PAF")) {
				customPd.setMessage(" Gerando dados Registro PAF-NFCE. Aguarde... ");
			} else {
				customPd.setMessage(" Gerando dados . Aguarde... ");
			}
			customPd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {


				// A non-empty argument is sent as the produtos parameter, and an empty one adds
				// nothing to the query.
				if (sArgumentsValue != null) {
					if (sArgumentsValue.length() > 0) {
						sArgumentsValue = "&produtos=" + sArgumentsValue;
					}
				}

				// The query carries company and store ids from the config, the URI-encoded service
				// password, both dates as yyyyMMdd and the uppercased method as the file type.
				String sUrl = "https://central.example/centralws/Ajax/GetArquivosSC.ashx?codempresa="
						+ DBAdapter.CONFIGS.get_cfg_empresa_id() + "&codloja=" + DBAdapter.CONFIGS.get_cfg_loja_id() + "&senha="
						+ Uri.encode(DBAdapter.CONFIGS.get_cfg_senha_ws()) + "&data=" + sDateStart + "&datafinal=" + sDateEnd
						+ "&tipoArquivo=" + sMethod + sArgumentsValue;

				// the password is masked before logging
				Log.d("getArquivosMenuFiscalTask",
						"getArquivosMenuFiscalTask value: " + sUrl.replaceAll("senha=[^&]*", "senha=***"));

				responseDados = WebServiceRest.getFilesMenuFiscal(sUrl);
				// Only HTTP 200 reads the body and saves it. Any other code is written to the log
				// file and the response is closed, leaving sFileResultPath empty.
				if (responseDados.code() == 200) {
					String sDadosResponse = responseDados.body().string();
					sFileResultPath = Utils.createArquivosSC(sDadosResponse, sMethod);

				} else {
					Utils.createLogFile("Erro getFilesMenuFiscal: Resp. Servidor " + responseDados.code());
					responseDados.close();
				}

			} catch (Exception ex) {
				// Network, parsing or file errors all end here, and onPostExecute turns them into
				// the failure alert.
				ERROR = ex.getMessage();
			}
			return null;
		}

		/**
		 * Always dismisses the progress dialog first, ignoring a failure to do so. Both a thrown
		 * error and an empty path give the same failure alert naming the method.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				customPd.dismiss();
			} catch (Exception e) {

			}
			if (ERROR != null) {
				Messages.MessageAlert(mContext, "Geração Arquivos Menu Fiscal SC",
						"Ops. Não conseguimos realizar a geração do Arquivos (" + sMethod
								+ "). Verifique sua Internet e tente novamente");
			} else {
				if (sFileResultPath.length() > 0) {
					Messages.MessageAlert(mContext, "Geração Arquivos Menu Fiscal SC",
							"Arquivo gerado :  " + sFileResultPath);
				} else {
					Messages.MessageAlert(mContext, "Geração Arquivos Menu Fiscal SC",
							"Ops. Não conseguimos realizar a geração do Arquivos (" + sMethod
									+ "). Verifique sua Internet e tente novamente");
				}
			}
		}

	}
	/**
	 * Every Display method swaps its fragment into the shared container. commitAllowingStateLoss
	 * lets the swap happen even after the activity state was saved, at the cost of the swap being
	 * lost if that state is restored.
	 */
	public void DisplayMenuIdentificacao(){
		ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.layoutSwitcher, fmenuIdentificacao);
		ft.commitAllowingStateLoss();
	}
	public void DisplayMenuRegistroPafNFCe(){
		ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.layoutSwitcher, fmenuRegistroPafNFCe);
		ft.commitAllowingStateLoss();
	}
	public void DisplayMenuVendasPorCpfCnpj(){
		ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.layoutSwitcher, fmenuVendaPorCpfCnpj);
		ft.commitAllowingStateLoss();
	}
	public void DisplayMenuRequisicoesExternas(){
		ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.layoutSwitcher, fmenuRequisicoesExternas);
		ft.commitAllowingStateLoss();
	}
	public void DisplayMenuMesasAbertas(){
		ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.layoutSwitcher, fmenuMesasAbertas);
		ft.commitAllowingStateLoss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the product list so record sections created from now on get suggestions again.
		sProductWithCodeArray = sProductWithCodeLoaded;
	}

	/**
	 * The cleared source means record sections created while paused get the single empty entry.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Clears the autocomplete source. onResume restores the list loaded in onCreate.
		sProductWithCodeArray = new String[]{""};
	}
	/**
	 * Prints one document on the configured printer. doInBackground picks a Printings routine from
	 * the brand string and keeps the exception it returns, and onPostExecute shows that exception
	 * as an alert.
	 */
	static class PrintTask extends AsyncTask<Object, Void, Void> {
		/**
		 * The exceptions are kept in three fields by printer family, and onPostExecute picks the
		 * field that matches the brand it tests.
		 */
		Exception excTellevia;
		Exception excPrnUranoCis;
		Exception excGeneric;
		String sMarcaPrn = "";
		Context ctx;
		/**
		 * Defaults to the 72 mm roll, and only the exact string "48" switches to 48 mm.
		 */
		Printings.RollSize paperSize = Printings.RollSize.Size72MM;
		/**
		 * The dialog is built from the static context when the task object is created, so mContext
		 * must already be set.
		 */
		CustomProgressDialog customPd = new CustomProgressDialog(mContext);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customPd.setTitle(" Impressão de relatórios ");
			customPd.setMessage(" Aguarde a impressão de relatórios  ");
			customPd.show();
		}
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
			// Index 9 is read defensively: a value that is not a String is caught and the 72
			// default stays. A null value also ends up as 72, because "48".equals(null) is false.
			String sPaperSize = "72";
			try {
				sPaperSize = (String) params[9];
			} catch (Exception e) {
			}
			if ("48".equals(sPaperSize)) {
				paperSize = Printings.RollSize.Size48MM;
			} else {
				paperSize = Printings.RollSize.Size72MM;
			}
			// Indexes 6, 7 and 10 are unboxed straight away, so callers must pass non-null
			// Booleans there.
			boolean hasModoEco = (Boolean) params[10];
			sMarcaPrn = sMarca;
			// The first matching test wins, and the tests mix exact equals with contains, so their
			// order decides the routine for brand strings that match more than one. A brand
			// matching none prints nothing and leaves every exception null.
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
			} else if (sMarcaPrn.contains("INGENICO")) {
				excGeneric = Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.contains("CLOVER")) {
				excGeneric = Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.contains("NEWLAND")) {
				// The same brand string selects one of two routines depending on whether
				// Utils.isNewlandTerminal reports the current device.
				if (Utils.isNewlandTerminal()) {
					excGeneric = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
				} else {
					excGeneric = Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
				}
			} else if (sMarcaPrn.contains("SK210")) {
				excGeneric = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.contains("GPOS720")) {
				excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.contains("TSG810")) {
				excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.contains("MODO GRAFICO")) {
				excGeneric = Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
			} else if (sMarcaPrn.contains("URANO PORTABLE")) {
				excGeneric = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
			} else if (sMarcaPrn.contains("SUNMI")) {
				excGeneric = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
			} else if (sMarcaPrn.contains("POSTECH")) {
				excGeneric = Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
			} else if (sMarcaPrn.contains("K2 BUILT-IN")) {
				excGeneric = Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
			} else if (sMarcaPrn.contains("ALTANIA")) {
				excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
			} else if (sMarcaPrn.contains("POSITIVO")) {
				excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
			} else if (sMarcaPrn.contains("GTOUCH")) {
				excGeneric = Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
			}

			return null;
		}
		/**
		 * Dismisses the progress dialog and then shows at most one alert, with the returned
		 * exception's message and the printer instructions text.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			customPd.dismiss();

			// Errors are shown for the brands listed here, and "TELLEVIA" needs an exact match.
			// A failure on any other brand is shown by the final branch.
			if(sMarcaPrn.equals("TELLEVIA")){
				if (excTellevia != null) {
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: "
									+ excTellevia.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}else if(sMarcaPrn.equals("URANO")){
				if (excPrnUranoCis != null) {
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: "
									+ excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}else if(sMarcaPrn.equals("CIS")){
				if (excPrnUranoCis != null) {
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: "
									+ excPrnUranoCis.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}else if(sMarcaPrn.equals("MODO TEXTO")){
				if (excGeneric != null) {
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: "
									+ excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}else if(sMarcaPrn.equals("BIXOLON")){
				if (excGeneric != null) {
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: "
									+ excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}else if(sMarcaPrn.equals("RIPAC BUILT-IN")){
				if (excGeneric != null) {
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: "
									+ excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}else if(sMarcaPrn.contains("BELVINO")){
				if (excGeneric != null) {
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: "
									+ excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}else if(sMarcaPrn.contains("ALVONIA")){
				if (excGeneric != null) {
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: "
									+ excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}else if(sMarcaPrn.contains("MODO GRAFICO")){
				if (excGeneric != null) {
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: "
									+ excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}else if(sMarcaPrn.contains("SUNMI")){
				if (excGeneric != null) {
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: "
									+ excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}else{
				// Brands not tested above land here, and the alert shows excTellevia if set,
				// otherwise excGeneric. excPrnUranoCis is not checked in this branch.
				Exception excOther = excTellevia != null ? excTellevia : excGeneric;
				if (excOther != null) {
					Messages.MessageAlert(ctx, "Impressão",
							"Ocorreu um erro ao imprimir documento" + "\n" + "Mensagem: "
									+ excOther.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
				}
			}

		}
	}

}
