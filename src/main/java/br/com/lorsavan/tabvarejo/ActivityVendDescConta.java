/*
 * Screen for entering a discount on the whole sale, as a percentage or as a currency amount, using
 * an on-screen keypad, a unit switch and a spinner of preset discounts loaded from the database. A
 * TextWatcher checks every edit against 100% and the configured maximum, and puts back the
 * previous text when a limit is exceeded. On confirm, the entry becomes a percentage truncated to
 * 4 decimals. When NFC-e or SAT is enabled it may be lowered so each item row keeps at least one
 * cent. After a confirmation dialog it is stored through DBAdapter, copied into ActivityVen's
 * static fields and views, and written as discount details on the sale row locally and, on a
 * server that shares with auxiliaries, remotely. The switch and spinner exist only after
 * onCreateOptionsMenu has run, and state passes between screens through static fields.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.acessorios.Keyboard;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.design.SwitchButton;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Discount;
import br.com.lorsavan.tabvarejo.dm.SpinnerItem;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityVendDescConta extends Activity {
	/**
	 * Despite its name this is a TextView, so its text changes only through the keypad and spinner
	 * handlers, and each change runs through the watcher.
	 */
	private TextView edittextvalordesc;
	/**
	 * Discount percentage computed on confirm. It is static, so it outlives the instance, and it
	 * is reset to 0 on Up, Voltar, a failed confirm and after the discount is applied.
	 */
	private static double dValorDesc;
	private static Context ctx;
	/**
	 * True means percentage mode and false means currency mode. It is static, so onCreate resets
	 * it to match the switch, which starts checked.
	 */
	private static boolean isDiscountPercentual = true;
	private static MenuItem menu_switch;
	/**
	 * Static and opened only once, on the first onCreate. Later instances reuse the same open
	 * adapter.
	 */
	private static DBAdapter dbHelper;
	SwitchButton switchDiscount;
	Spinner spinnerDiscount;
	/**
	 * Spinner entries loaded in onCreateOptionsMenu. A non-empty list together with a disabled
	 * entry field blocks the keypad.
	 */
	List<SpinnerItem> lstItem;
	/**
	 * Number of item rows. It is set only in NFC-e/SAT mode and stays 0 otherwise.
	 */
	private int itemRowCount = 0;
	/**
	 * Standard deviation of the item row totals. A value below 10 turns off the extra-cent part of
	 * the fiscal adjustment.
	 */
	private double standardDeviation = 0;

	/**
	 * Loads the layout, attaches the validating watcher, opens the database on first use, gathers
	 * item statistics in fiscal mode, and makes sure ActivityVen.dValorTotal is loaded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ven_desc_conta);
		// The static flag may still hold currency mode from an earlier instance, so it is set back
		// to match the switch, which starts checked.
		isDiscountPercentual = true;
		Typeface typefaceCondensed = Typeface.createFromAsset(getAssets(),
				"fonts/RobotoCondensed-Regular.ttf");
		TextView textviewheader = (TextView) findViewById(R.id.textViewDesconto);
		// The OEM colour is applied only when the configured string is longer than 2 characters. A
		// "#" is prepended because Color.parseColor expects it.
		if (DBAdapter.CONFIGS.get_cfg_oem_cor().length() > 2)
			textviewheader.setTextColor(Color.parseColor("#"
					+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
		textviewheader.setTypeface(typefaceCondensed);
		edittextvalordesc = (TextView) findViewById(R.id.textviewprod_desc);
		try {
			// Clamps a negative discount left over from an earlier instance to 0.
			if (dValorDesc < 0)
				dValorDesc = 0;
		} catch (Exception e1) {
			dValorDesc = 1;
		}
		edittextvalordesc.setText("");

		// beforeTextChanged saves the text before each edit so afterTextChanged can restore it.
		// The restoring setText fires the watcher again with the old value, which passes the
		// checks.
		edittextvalordesc.addTextChangedListener(new TextWatcher() {
			String sPreviousValue = "";

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
				sPreviousValue = edittextvalordesc.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// In percentage mode there are two limits: first 100, then the configured maximum.
				// For example, with a maximum of 10, entering 15 is reverted, an alert appears,
				// and a visible spinner goes back to its first entry. Text that does not parse as
				// a double is ignored by the empty catch.
				if (isDiscountPercentual) {
					try {
						if (Double
								.parseDouble(edittextvalordesc.getText()
										.toString()) > 100.00) {
							edittextvalordesc.setText(sPreviousValue);
							Messages.MessageAlert(ActivityVendDescConta.this,
									"Desconto",
									"O valor do desconto não pode exceder a 100.00%");
						} else if (Double.parseDouble(edittextvalordesc
								.getText().toString()) > DBAdapter.CONFIGS
								.get_cfg_desc_max_conta()) {
							edittextvalordesc.setText(sPreviousValue);
							Messages.MessageAlert(
									ActivityVendDescConta.this,
									"Desconto",
									"Seu aplicativo esta configurado para permitir\num desconto máximo de "
											+ String
											.format(
													"%1$,.2f",
													DBAdapter.CONFIGS
															.get_cfg_desc_max_conta())
											+ "% na conta");
							if (spinnerDiscount.getVisibility() == View.VISIBLE)
								spinnerDiscount.setSelection(0);
						}
					} catch (Exception e) {
					}
				} else {
					try {
						// In currency mode the limit needs the sale total, so it is reloaded from
						// the database when the static value is not positive.
						if (ActivityVen.dValorTotal <= 0) {
							ActivityVen.dValorTotal = dbHelper.Lista_totais();
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					try {
						// The currency limit is the maximum percentage of the total. For example,
						// with a maximum of 10 and a total of 250.00, the limit is 10 × 250 × 0.01
						// = 25.00, so typing 30 is reverted and the alert shows both figures.
						// Unlike percentage mode, the spinner is not reset here.
						if (Double
								.parseDouble(edittextvalordesc.getText()
										.toString()) > DBAdapter.CONFIGS
								.get_cfg_desc_max_conta()
								* ActivityVen.dValorTotal * 0.01) {
							edittextvalordesc.setText(sPreviousValue);
							Messages.MessageAlert(
									ActivityVendDescConta.this,
									"Desconto",
									"Seu aplicativo esta configurado para permitir\num desconto máximo de R$ "
											+ String
											.format(
													"%1$,.2f",
													DBAdapter.CONFIGS
															.get_cfg_desc_max_conta()
															* ActivityVen.dValorTotal
															* 0.01)
											+ " ("
											+ String
											.format(
													"%1$,.2f",
													DBAdapter.CONFIGS
															.get_cfg_desc_max_conta())
											+ "%) na conta");
						}
					} catch (Exception e) {
					}
				}
			}
		});
		if (dbHelper == null) {
			dbHelper = new DBAdapter(this);
			dbHelper.open();
		}

		// In fiscal mode, reads vprod_total from every row of the Lista_itens cursor to get the
		// standard deviation used on confirm. Any exception is swallowed, leaving whatever values
		// were set before it.
		if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 || DBAdapter.CONFIGS.get_cfg_sat() == 1) {
			//get standard deviation
			try {
				itemRowCount = dbHelper.getTotalItemRows();
				Cursor mCursor = dbHelper.Lista_itens();
				List<Double> lstRowTotal = new ArrayList<>();
				if (mCursor.moveToFirst()) {
					do {
						lstRowTotal.add(mCursor.getDouble(mCursor.getColumnIndexOrThrow("vprod_total")));
					} while (mCursor.moveToNext());
				}
				mCursor.close();
				standardDeviation = Utils.calculateStandardDeviation(lstRowTotal);
				Log.d("Standard deviation", "Standard deviation:" + standardDeviation);
			} catch (Exception e1) {

			}
		}

		setupActionBar();
		Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_activity_desc_conta));
		try {
			// On confirm, a currency entry is divided by this total, so it is loaded here when it
			// is not positive.
			if (ActivityVen.dValorTotal <= 0) {
				ActivityVen.dValorTotal = dbHelper.Lista_totais();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Show the Up button in the action bar.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * The spinner and switch are action views inside menu items, so they exist only after this
	 * runs. The keypad and confirm handlers depend on them.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_ven_desconto, menu);
		MenuItem item = menu.findItem(R.id.it_discount_spinner);
		View view = item.getActionView();
		spinnerDiscount = (Spinner) view.findViewById(R.id.spinnerDiscount);

		MenuItem item1 = menu.findItem(R.id.it_desconto);
		View view1 = item1.getActionView();
		switchDiscount = (SwitchButton) view1.findViewById(R.id.switchDiscount);
		try {
			lstItem = dbHelper.loadSpinnerDataDiscount(spinnerDiscount, "FFFFFFFF",
					DBAdapter.CONFIGS.get_cfg_oem_cor());
			// INVISIBLE hides an empty spinner while keeping its space in the action bar.
			if (lstItem.size() == 0) {
				spinnerDiscount.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e1) {
		}
		// Checked before the listener is attached, so this initial state does not clear the entry.
		switchDiscount.setChecked(true);
		switchDiscount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The entry is cleared on every toggle because a value typed in one unit means
				// nothing in the other. The hint shows the current unit.
				edittextvalordesc.setText("");
				if (isChecked) {
					edittextvalordesc.setHint("%");
					isDiscountPercentual = true;
				} else {
					edittextvalordesc.setHint("$");
					isDiscountPercentual = false;
				}
			}
		});
		spinnerDiscount.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(
							AdapterView<?> adapterView, View view, int i,
							long l) {
						// Forces percentage mode first. If the switch actually changes, its
						// listener clears the entry.
						switchDiscount.setChecked(true);
						SpinnerItem selecteditem = (SpinnerItem) spinnerDiscount.getSelectedItem();
						// A preset item writes its value into the entry and locks both the entry
						// and the switch. That setText still passes through the watcher, which may
						// reject a preset above the maximum and reset the spinner to its first
						// entry.
						if (!selecteditem.isEntered()) {
							double percentualSelect = selecteditem.getValue();
							edittextvalordesc.setEnabled(false);
							switchDiscount.setEnabled(false);
							edittextvalordesc.setText("" + percentualSelect);
						} else {
							// An item that allows typing unlocks the controls. If a preset had
							// locked them, the entry is reset to "0" so the preset value does not
							// linger.
							if (!edittextvalordesc.isEnabled())
								edittextvalordesc.setText("0");
							edittextvalordesc.setEnabled(true);
							edittextvalordesc.setClickable(true);
							switchDiscount.setEnabled(true);
						}
					}

					@Override
					public void onNothingSelected(
							AdapterView<?> adapterView) {
					}
				});
		return true;
	}

	/**
	 * Keypad handler. It refuses input while a preset is selected, meaning the list is non-empty
	 * and the entry is disabled. Otherwise it sends the current text and the pressed key to
	 * Keyboard.KeyboardConvert with 2 and shows the result.
	 */
	public void onClickTeclado(View v) {
		boolean skipKeyboard = false;
		if (!(lstItem.size() <= 0 || edittextvalordesc.isEnabled())) {
			Utils.customToast("Antes de prosseguir, selecione tipo de desconto que permita digitação"
					, ActivityVendDescConta.this, false);
			skipKeyboard = true;
		}
		if (!skipKeyboard) {
			switch (v.getId()) {
				case R.id.buttonCinco:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), "5", 2));
					break;
				case R.id.buttonClear:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), "C", 2));
					break;
				case R.id.buttonDois:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), "2", 2));
					break;
				case R.id.buttonNove:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), "9", 2));
					break;
				case R.id.buttonOito:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), "8", 2));
					break;
				case R.id.buttonQuatro:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), "4", 2));
					break;
				case R.id.buttonSeis:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), "6", 2));
					break;
				case R.id.buttonSete:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), "7", 2));
					break;
				case R.id.buttonTres:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), "3", 2));
					break;
				case R.id.buttonUm:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), "1", 2));
					break;
				case R.id.buttonVirgula:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), ",", 2));
					break;
				case R.id.buttonZero:
					edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc
							.getText().toString(), "0", 2));
					break;
			}
		}
	}

	/**
	 * Up discards any pending discount and closes the screen without applying it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// This ID represents the Home or Up button.
				dValorDesc = 0;
				this.finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onClick(View v) {
		// Set for both buttons before the switch runs.
		ActivityVen.bFlagShowDesconto = true;
		int id = v.getId();
		switch (id) {
			case R.id.btnVoltar: {
				dValorDesc = 0;
				this.finish();
				break;
			}
			case R.id.btnConfirmar: {
				// The fiscal maximum is the percentage that still leaves one cent per item row,
				// truncated to 2 decimals. For example, a total of 100.00 with 3 rows gives (100 −
				// 0.03) × 100 / 100 = 99.97. It is computed in every mode but only used in
				// NFC-e/SAT mode.
				try {
					//region engine ajust discount to avoid NFCe rejection
					double fiscalMaxDiscountValue = Utils.truncateBanking((ActivityVen.dValorTotal - (itemRowCount * 0.01)) * 100.0 / ActivityVen.dValorTotal, 2);
					Log.i("fiscalMaxDiscountValue", "fiscalMaxDiscountValue:" + fiscalMaxDiscountValue);
					//endregion
					if (isDiscountPercentual) {
						dValorDesc = Double.parseDouble(edittextvalordesc
								.getText().toString());
					} else {
						// A currency entry is converted to a percentage of the total, so 25 out of
						// 250 becomes 10.0. A parse failure jumps to the outer catch, which clears
						// dValorDesc and shows no dialog.
						dValorDesc = Double.parseDouble(edittextvalordesc
								.getText().toString())
								/ ActivityVen.dValorTotal * 100.0;
					}
					// Truncated to 4 decimals before the fiscal check. The adjusted value computed
					// below is not truncated again.
					dValorDesc = Utils.truncateBanking(dValorDesc, 4);
					Log.i("ActivityVendDescConta", "ActivityVendDescConta:" + dValorDesc);
					//region engine ajust discount to avoid NFCe rejection
					if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 || DBAdapter.CONFIGS.get_cfg_sat() == 1) {
						// Adjusts only when the percentage is above the fiscal maximum and there
						// are at least 2 item rows.
						if (dValorDesc > fiscalMaxDiscountValue
								&& itemRowCount > 1) {
							try {
								//round discount to meet the cents of all items
								int exceedItemRowCount = countOddNumbers(4,itemRowCount);
								// The extra cents come from the odd numbers in [4, rows], but only
								// when the row totals vary by 10 or more. For example, with 9 rows
								// (odd numbers 5, 7, 9 give 3 extra), a total of 100.00 and a
								// deviation of at least 10, the result is (100 − 12 × 0.01) × 100
								// / 100 = 99.88.
								if(standardDeviation < 10){
									exceedItemRowCount = 0;
								}
								dValorDesc = ((ActivityVen.dValorTotal - ((itemRowCount + exceedItemRowCount)*0.01)) * 100) / ActivityVen.dValorTotal;
								Toast toast = Toast.makeText(this,
										"Desconto ajustado para " + String.format(Locale.ITALIAN, "%.2f", dValorDesc) + "% "
												+ "para evitar problemas na emissão de doc. fiscal",
										Toast.LENGTH_LONG);
								toast.show();
							} catch (Exception e) {
								Utils.createLogFile("Desconto error: " + e.getMessage());
							}
						}

					}
					//endregion
					AlertDialog.Builder builderAdd;
					// On Lollipop and later the dialog uses the device-default light dialog theme.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						builderAdd = new AlertDialog.Builder(
								new ContextThemeWrapper(this,
										android.R.style.Theme_DeviceDefault_Light_Dialog));
					} else {
						builderAdd = new AlertDialog.Builder(this);
					}
					builderAdd.setTitle(getString(R.string.dialog_confirmacao));
					final TextView myMsg = new TextView(this);
					// Locale.ITALIAN formats with a decimal comma, for example "10,00".
					myMsg.setText("Deseja aplicar desconto de "
							+ String.format(Locale.ITALIAN, "%.2f", dValorDesc) + "% ?");
					myMsg.setTextSize(15);
					myMsg.setPadding(8, 8, 8, 8);
					myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
					builderAdd.setView(myMsg);
					// Cancel only closes the dialog. The screen stays open and dValorDesc keeps
					// its computed value.
					builderAdd.setNeutralButton("Cancelar",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
								}
							});
					builderAdd.setPositiveButton("Confirmar",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									int discountId;
									try {
										// Uses the selected spinner item's id. It becomes -1 when
										// the adapter is empty or when reading the selection
										// throws.
										discountId = ((SpinnerItem) spinnerDiscount
												.getSelectedItem()).getId();
										if (spinnerDiscount.getAdapter().getCount() == 0)
											discountId = -1;
									} catch (Exception e) {
										discountId = -1;
									}
									// Stores the percentage with the current date, the active
									// module and the discount id. The service value is then
									// recomputed from ActivityVen.dValorDescontoConta as it stands
									// after this call, with the fee converted from percent to a
									// fraction.
									ActivityVen.sValorDescontoconta = dbHelper
											.AlteraDesc_Conta(dValorDesc, new Date(),
													ActivityMain.moduloativo, discountId);
									ActivityVen.dValorServico = ActivityVen
											.getValorServico(
													ActivityVen.dValorTotal,
													ActivityVen.dValorDescontoConta,
													DBAdapter.CONFIGS.get_cfg_taxa() / 100.0);
									dValorDesc = 0;

									// Refreshes ActivityVen's static views, with total = subtotal
									// − discount + service. Exceptions are ignored.
									try {
										ActivityVen.textviewdesconto
												.setText(String
														.format("%1$,.2f",
																ActivityVen.dValorDescontoConta));
										ActivityVen.txtViewTotal
												.setText(String
														.format("%1$,.2f",
																ActivityVen.dValorTotal
																		- ActivityVen.dValorDescontoConta
																		+ ActivityVen.dValorServico));
										ActivityVen.textviewsubtotal.setText(String
												.format("%1$,.2f",
														ActivityVen.dValorTotal));
										ActivityVen.textviewsubtotal_devolucao.setText(String
												.format("%1$,.2f",
														ActivityVen.dValorTotal
																+ +ActivityVen.dValorDescontoDevolucao));
										ActivityVen.textviewacrescimo.setText(String
												.format("%1$,.2f",
														ActivityVen.dValorServico));
									} catch (Exception e) {
									}
									// Atualiza o discount_details da venda
									Discount discount = null;
									// A Discount record is built only for a positive discount.
									// Otherwise null is passed, and updateDiscountOrder then
									// clears the discount columns.
									try {
										if (ActivityVen.dValorDescontoConta > 0) {
											SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
											discount = new Discount(
													"manual",
													discountId,
													ActivityVen.dValorDescontoConta,
													DBAdapter.USER_LOGGED.get_id(),
													DBAdapter.USER_LOGGED.get_id(),
													format.format(new Date()));
										}
										updateDiscountOrder(discount);
									} catch (Exception er) {

									}
									// A remote update happens only on a server that shares with
									// auxiliaries. If the server address fails checkIPAddress, an
									// alert is shown and the method returns before finish, even
									// though the local database has already been updated.
									if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 ) {
										if(DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1) {
											if (!Utils
													.checkIPAddress(
															DBAdapter.CONFIGS
																	.get_cfg_ip_servidor(),
															1200, ActivityVendDescConta.this)) {
												Messages.MessageConnectionAlert(
														ActivityVendDescConta.this,
														"Verifique suas conexões de rede com o servidor",
														"Detalhes do erro:");
												return;
											} else {
												updateDiscountOrderTask t = new updateDiscountOrderTask(discount);
												t.execute();
											}
										}
									}
									finish();
								}
							});
					AlertDialog alert = builderAdd.create();
					alert.show();
				} catch (Exception e) {
					// Any failure before the dialog, such as unparseable text, discards the
					// discount without showing a message.
					dValorDesc = 0;
				}
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The sale id is cleared on every destroy, including after a confirmed discount.
		ActivityVen.iVendaId = -1;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ActivityVen.iVendaId = -1;
		finish();
	}

	/**
	 * Writes the discount id and JSON details onto the current sale row, choosing the row by
	 * module. Balcao uses status 'L', limited to the ticket only on a server. Delivery uses 'PEDR'
	 * with the escaped order id. Any other module uses 'TKTR' with the ticket. With a null
	 * discount, the id becomes -1 and the details become an empty string. It is called on the UI
	 * thread and also from the background task.
	 */
	public void updateDiscountOrder(Discount discount) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		String sWhere = " where vend_status =  'L' and vend_ticket_id = "
				+ ActivityMain.iTicket_ID;
		if (ActivityMain.moduloativo == Modulos.Balcao) {
			if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {
				sWhere = " where vend_status=  'L' and vend_ticket_id = "
						+ ActivityMain.iTicket_ID;
			} else {
				sWhere = " where vend_status=  'L'  ";
			}
		} else if (ActivityMain.moduloativo == Modulos.Delivery) {
			sWhere = " where vend_status = 'PEDR' and vend_pedido_id = "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(ActivityMain.sPedido_ID));
		} else {
			sWhere = " where vend_status = 'TKTR' and vend_ticket_id = "
					+ ActivityMain.iTicket_ID;
		}
		if (discount == null)
			dbHelper.execSQLCRUD("update venda set vend_discount_id = -1 "
					+ ", vend_discount_details = ''"
					+ sWhere);
		else
			dbHelper.execSQLCRUD("update venda set vend_discount_id = "
					+ discount.getId() + " " + ",vend_discount_details = "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(discount.toJson())) + " "
					+ sWhere);
	}

	/**
	 * Runs the remote update off the UI thread. The discount passed in may be null.
	 */
	class updateDiscountOrderTask extends AsyncTask<Void, Void, Void> {
		String ERROR = null;
		Discount discount = null;

		public updateDiscountOrderTask(Discount discount) {
			this.discount = discount;
		}

		/**
		 * Sends an update to the server that stamps vend_dtdesconto (yyyyMMddHHmmss) and the
		 * escaped details on rows with ticket statuses TKTP, TKTR, TKTL or TKTA for the current
		 * ticket. The local update runs only if that call does not throw. An error message is kept
		 * for onPostExecute.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			SimpleDateFormat ft = new SimpleDateFormat("yyyyMMddHHmmss");
			String wsSQL=
			"update venda set vend_dtdesconto = '"
					+ ft.format(new Date())
					+ "', vend_discount_details ="
					+ DatabaseUtils.sqlEscapeString((discount!=null)?String.valueOf(discount.toJson()):"")
					+ " "
					+ "where vend_status in "
					+ "('TKTP', 'TKTR','TKTL','TKTA') "
					+ "and vend_ticket_id ="
					+ String.valueOf(ActivityMain.iTicket_ID + "; ");
			try {
					WebServiceLocal.ExecutaComando_old(
							wsSQL,
							false);
				updateDiscountOrder(discount);
			} catch (Exception erro) {
				ERROR = erro.getMessage();
				Utils.createLogFile("Error_Desconto_Conta: " + erro.toString());
			}
			return null;
		}

		/**
		 * Logs the saved error again on the UI thread, in addition to the log already written in
		 * the background.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(ERROR!=null)
				Utils.createLogFile("Error_Desconto_Conta: " + ERROR.toString());
		}
	}


	/**
	 * Counts the number of odd numbers within a given range.
	 * @param start The starting number of the range.
	 * @param end The ending number of the range.
	 * @return The number of odd numbers within the range.
	 */
	public int countOddNumbers(int start, int end) {
		// Both bounds are inclusive, and an even start is moved to the next odd number. For
		// example, (4, 9) counts 5, 7 and 9, giving 3, while (4, 4) gives 0. The log shows the
		// adjusted start.
		if (start > end) {
			return 0;
		}

		int count = 0;

		if (start % 2 == 0) {
			start++;
		}

		for (int i = start; i <= end; i += 2) {
			count++;
		}
		Log.d("countOddNumbers", "qty numbers between [" + start + ".." + end + "] is " + count);
		return count;
	}
}
