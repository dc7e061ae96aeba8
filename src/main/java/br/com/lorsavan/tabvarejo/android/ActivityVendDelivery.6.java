/*
 * Hosts the delivery sales screen's payment-terminal admin menus and its back-button handling.
 * Three dialog builders (ShowTefAdminStone, ShowTefAdminSitef, ShowTefAdminSalesApp) inflate a
 * layout, prepare any shared launch Intent from DBAdapter.CONFIGS, show the dialog, then wire each
 * button to start an external activity by Intent action and dismiss the dialog. Results return
 * through onActivityResult, which acts only on request code 9955, tapping the order tile in
 * gvListaPedido whose tag matches the returned PedidoId. onBackPressed uses the static
 * back_pressed timestamp to require a second press within two seconds before returning to
 * ActivityMain.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.ActivityLogin;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityVendDelivery extends Activity implements View.OnTouchListener, View.OnFocusChangeListener {
	/**
	 * Epoch milliseconds of the last back press that only showed the exit toast; static, so it
	 * outlives this instance and starts at 0, which makes the first press always show the toast.
	 */
	private static long back_pressed;
	/**
	 * Static helper read by ShowTefAdminSalesApp for the logged user's permission profile.
	 */
	private static DBAdapter dbHelper;
	/**
	 * Order grid searched by tag in onActivityResult, so each tile must carry its order id string
	 * as its view tag to be found.
	 */
	private GridView gvListaPedido;

	//region [ Rotinas Stone ]
	//#######################################################
	public void onActivateStone() {
		try {
			Intent it = new Intent("br.com.stonesdk.integration.activities.ValidationActivity");
			it.putExtra("ACTIVE", "ACTIVE");
			startActivityForResult(it, 202);

		} catch (ActivityNotFoundException ae) {
			Log.e("Tablet Cloud", "Stone not Installed?");
		}
	}

	/**
	 * Same pattern as onActivateStone but aimed at the integration MainActivity with a DEACTIVE
	 * extra; the 202 result is not handled by the shown onActivityResult.
	 */
	public void onDeactivateStone() {
		try {
			Intent it = new Intent("br.com.stonesdk.integration.activities.MainActivity");
			it.putExtra("DEACTIVE", "DEACTIVE");
			startActivityForResult(it, 202);
		} catch (ActivityNotFoundException ae) {
			Log.e("Tablet Cloud", "Stone not Installed?");
		}
	}

	/**
	 * Asks the integration MainActivity to cancel pending transactions; a missing handler is
	 * logged only.
	 */
	public void onCancelPendingTransactionsStone() {
		try {
			Intent it = new Intent("br.com.stonesdk.integration.activities.MainActivity");
			it.putExtra("CANCELTRANSACTION", "CANCELTRANSACTION");
			startActivityForResult(it, 202);
		} catch (ActivityNotFoundException ae) {
			Log.e("Tablet Cloud", "Stone not Installed?");
		}
	}

	/**
	 * Builds exactly the same Intent as onCancelPendingTransactionsStone.
	 */
	public void onCancelPendTransactionStone() {
		try {
			Intent it = new Intent("br.com.stonesdk.integration.activities.MainActivity");
			it.putExtra("CANCELTRANSACTION", "CANCELTRANSACTION");
			startActivityForResult(it, 202);
		} catch (ActivityNotFoundException ae) {
			Log.e("Tablet Cloud", "Stone not Installed?");
		}
	}

	/**
	 * Opens the code-management activity under request code 202; resolution failures are only
	 * logged.
	 */
	public void onManageStoneCode() {
		try {
			Intent it = new Intent("br.com.stonesdk.integration.activities.ManageStoneCodeActivity");
			it.putExtra("MANAGESTONECODE", "MANAGESTONECODE");
			startActivityForResult(it, 202);
		} catch (ActivityNotFoundException ae) {
			Log.e("Tablet Cloud", "Stone not Installed?");
		}
	}

	/**
	 * Uses startActivity, so no result comes back; merchant email and store name are read from
	 * DBAdapter.CONFIGS at call time.
	 */
	public void onListingTransactionsStone() {
		try {
			Intent it = new Intent("br.com.stonesdk.integration.activities.TransactionListActivity");
			it.putExtra("LISTTRANSACTION", "LISTTRANSACTION");
			it.putExtra("email_merchant", DBAdapter.CONFIGS.get_cfg_email());
			it.putExtra("name_merchant", DBAdapter.CONFIGS.get_cfg_loja_nome());
			startActivity(it);
		} catch (ActivityNotFoundException ae) {
			Log.e("Tablet Cloud", "Stone not Installed?");
		}
	}

	/**
	 * Each button runs its launch method first and then dismisses the dialog; listeners are
	 * attached after show(), which works because clicks are delivered later on the UI thread.
	 */
	public void ShowTefAdminStone(final Context con) {
		AlertDialog.Builder dialogBuilder;
		// On API 21 and above the builder is wrapped in the light device-default dialog theme;
		// older devices use the context's own theme.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			dialogBuilder = new AlertDialog.Builder(con);
		}
		LayoutInflater inflater = LayoutInflater.from(con);
		// Inflated with a null parent because the dialog, not an existing view hierarchy, hosts
		// the layout.
		final View v = inflater.inflate(R.layout.ven_tef_admin_dialog_stone, null);
		dialogBuilder.setCancelable(true);
		dialogBuilder.setView(v);

		final Button btnAtivarStoneCode = v.findViewById(R.id.buttonAtivarStoneCode);
		final Button btnConsultarTransacoesStone = v.findViewById(R.id.buttonConsultarTransacoesStone);
		final Button btnCancelarTransacoesErroStone = v.findViewById(R.id.buttonCancelarTransacoesErroStone);
		final Button btnGerenciarStoneCodes = v.findViewById(R.id.buttonGerenciarStoneCodes);
		final Button btnDesativarStone = v.findViewById(R.id.buttonDesativarStone);

		final AlertDialog d = dialogBuilder.create();

		d.show();

		btnAtivarStoneCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onActivateStone();
				d.dismiss();
			}
		});

		btnDesativarStone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDeactivateStone();
				d.dismiss();
			}
		});

		btnCancelarTransacoesErroStone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCancelPendingTransactionsStone();
				d.dismiss();
			}
		});

		btnGerenciarStoneCodes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onManageStoneCode();
				d.dismiss();
			}
		});

		btnConsultarTransacoesStone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onListingTransactionsStone();
				d.dismiss();
			}
		});
	}
	//endregion

	//region [ Rotinas Sitef ]
	public void ShowTefAdminSitef(final Context con) {
		// Prepares one CLISITEF Intent while building the dialog; each button then adds its own
		// modalidade, and for some buttons extra restriction keys, to that same Intent before
		// launching it under request codes 502 to 504.
		AlertDialog.Builder dialogBuilder;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			dialogBuilder = new AlertDialog.Builder(con);
		}
		LayoutInflater inflater = LayoutInflater.from(con);
		final View v = inflater.inflate(R.layout.ven_tef_admin_dialog_msitef, null);
		dialogBuilder.setCancelable(true);
		dialogBuilder.setView(v);

		final Button btnCancelarTransacaoSitef = (Button) v.findViewById(R.id.buttonCancelarTransacaoSitef);
		final Button btnCancelarTransacoesErroSitef = (Button) v.findViewById(R.id.buttonCancelarTransacoesErroSitef);
		final Button buttonCancelarTransacaoPixSitef = (Button) v.findViewById(R.id.buttonCancelarTransacaoPixSitef);
		final Button btnFuncoesSitef = (Button) v.findViewById(R.id.buttonFuncoesSitef);

		final Button btnReimpressaoSitef = (Button) v.findViewById(R.id.buttonReimpressaoSitef);

		// Defaults to true, so if comunicacaoPermiteTls throws, the URL and the external
		// communication mode are still chosen.
		boolean isTlsAllowed = true;

		try {
			isTlsAllowed = Utils.comunicacaoPermiteTls(con);
		} catch (Exception e) {
		}
		final Intent intentSitef = new Intent("br.com.softwareexpress.sitef.msitef.ACTIVITY_CLISITEF");

		intentSitef.putExtra("empresaSitef", DBAdapter.CONFIGS.get_cfg_empresa_tef_id());

		if (isTlsAllowed) {
			// With TLS the configured server URL is sent, otherwise the IP; all whitespace is
			// stripped first, so " a .b " becomes "a.b".
			intentSitef.putExtra("enderecoSitef", DBAdapter.CONFIGS.get_cfg_servidor_tef_url().replaceAll("\\s+", ""));
		} else {
			intentSitef.putExtra("enderecoSitef", DBAdapter.CONFIGS.get_cfg_servidor_tef_ip().replaceAll("\\s+", ""));
		}

		intentSitef.putExtra("operador", "0001");

		// Pinpad Bluetooth MAC is fetched once per dialog and sent with every launch.
		String pinPadMac = Utils.geBluetoothMacTef();
		intentSitef.putExtra("pinpadMac", pinPadMac);

		// Date as eight digits and time as six, each formatted from its own new Date().
		intentSitef.putExtra("data", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		intentSitef.putExtra("hora", new SimpleDateFormat("HHmmss").format(new Date()));
		// Coupon number is a random value from Utils.randInt(1, 999999), sent as a decimal string.
		intentSitef.putExtra("numeroCupom", String.valueOf(Utils.randInt(1, 999999)));

		// The regex strips dots, hyphens and slashes, so 12.345.678/0001-90 becomes
		// 12345678000190.
		intentSitef.putExtra("CNPJ_CPF", DBAdapter.CONFIGS.get_cfg_cnpj().replaceAll("\\.|\\-|\\/", ""));

		// The fixed company id compared here forces "0" regardless of TLS; any other id gets "1"
		// only when TLS is allowed.
		if (DBAdapter.CONFIGS.get_cfg_empresa_tef_id().equals("00000000")) {
			intentSitef.putExtra("comExterna", "0"); // Usa comunicação TCP/Interna
		} else {
			if (isTlsAllowed == false) {
				intentSitef.putExtra("comExterna", "0"); // Usa comunicação TCP/Interna
			} else {
				intentSitef.putExtra("comExterna", "1"); // Usa comunicação httpS/Externa
			}
		}

		intentSitef.putExtra("isDoubleValidation", "0"); //Define se será possível fazer double validation

		intentSitef.putExtra("caminhoCertificadoCA", "ca_cert_prod.pem"); //Informa nome do certificado para conexão SSL

		intentSitef.putExtra("comprovante", "1");
		intentSitef.putExtra("operador", "0001");
		intentSitef.putExtra("cnpj_automacao", "00000000000000");

		final AlertDialog d = dialogBuilder.create();

		d.show();

		btnCancelarTransacaoSitef.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//aqui abrir a rotina de cancelar transacao
				intentSitef.putExtra("modalidade", "200");
				// Request code 502 is not handled by the shown onActivityResult, so its result
				// reaches only the superclass.
				startActivityForResult(intentSitef, 502);
				d.dismiss();
			}
		});

		buttonCancelarTransacaoPixSitef.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//aqui abrir a rotina de cancelar transacao PIX
				intentSitef.putExtra("modalidade", "123");
				// Unlike the plain cancel button, this launch also passes an enabled-transactions
				// list and a restricoes string, both as literals.
				intentSitef.putExtra("transacoesHabilitadas", "7;8");
				intentSitef.putExtra("restricoes", "CarteirasDigitaisHabilitadas=027160110024");
				startActivityForResult(intentSitef, 502);
				d.dismiss();
			}
		});


		btnCancelarTransacoesErroSitef.setOnClickListener(new View.OnClickListener() {
			//ainda falta criar a rotina de cancelamento de transacoes com erro
			@Override
			public void onClick(View v) {
				Utils.customToast("Função de reversão de pagamentos ainda não implementada", ActivityVendDelivery.this, false);
				d.dismiss();
			}
		});

		btnFuncoesSitef.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intentSitef.putExtra("modalidade", "110");
				intentSitef.putExtra("restricoes", "transacoesHabilitadas=16;26;27");
				// The functions menu launches under its own request code 503, with restricoes
				// listing the enabled transactions.
				startActivityForResult(intentSitef, 503);
				d.dismiss();
			}
		});

		btnReimpressaoSitef.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intentSitef.putExtra("modalidade", "114");
				// Reprint launches under request code 504.
				startActivityForResult(intentSitef, 504);
				d.dismiss();
			}
		});
	}
	//endregion

	//region [ Rotinas SalesApp ]
	public void ShowTefAdminSalesApp(final Context con) {
		// Uses the same layout as ShowTefAdminSitef plus a trace button, but targets the
		// TRANSACTION action with English extra names (functionId instead of modalidade) and
		// request codes 802 to 804.
		AlertDialog.Builder dialogBuilder;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			dialogBuilder = new AlertDialog.Builder(con);
		}

		LayoutInflater inflater = LayoutInflater.from(con);
		final View v = inflater.inflate(R.layout.ven_tef_admin_dialog_msitef, null);
		dialogBuilder.setCancelable(true);
		dialogBuilder.setView(v);

		final Button btnCancelarTransacaoSitef = (Button) v.findViewById(R.id.buttonCancelarTransacaoSitef);
		final Button btnCancelarTransacoesErroSitef = (Button) v.findViewById(R.id.buttonCancelarTransacoesErroSitef);
		final Button buttonCancelarTransacaoPixSitef = (Button) v.findViewById(R.id.buttonCancelarTransacaoPixSitef);
		final Button btnFuncoesSitef = (Button) v.findViewById(R.id.buttonFuncoesSitef);
		final Button buttonFuncoesSitefTrace = (Button) v.findViewById(R.id.buttonFuncoesSitefTrace);

		final Button btnReimpressaoSitef = (Button) v.findViewById(R.id.buttonReimpressaoSitef);

		//region Libera/Inibe rotina de cancelamento de pagamento de acordo com a permissão do usuário
		try {
			// When the logged user's profile has perf_estorno equal to 0, both cancellation
			// buttons are disabled and greyed with black_alpha text; any exception in the lookup
			// is swallowed and leaves them enabled.
			if (dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id()).get_perf_estorno() == 0) {
				btnCancelarTransacaoSitef.setEnabled(false);
				btnCancelarTransacaoSitef.setTextColor(getResources().getColor(R.color.black_alpha));
				buttonCancelarTransacaoPixSitef.setEnabled(false);
				buttonCancelarTransacaoPixSitef.setTextColor(getResources().getColor(R.color.black_alpha));
			}
		} catch (Exception se) {
		}
		//endregion

		final Intent intentSitef = new Intent("com.fiserv.sitef.action.TRANSACTION");

		// yyyyMMddHHmmss yields a 14-digit value, distinct per second, used as the invoice number
		// instead of a random one.
		String sTimeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String sNumeroCupom = sTimeStamp;

		intentSitef.putExtra("tenderOperator", "0001");

		intentSitef.putExtra("invoiceDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		intentSitef.putExtra("invoiceTime", new SimpleDateFormat("HHmmss").format(new Date()));
		intentSitef.putExtra("invoiceNumber", sNumeroCupom);

		intentSitef.putExtra("merchantTaxId", DBAdapter.CONFIGS.get_cfg_cnpj().replaceAll("\\.|\\-|\\/", ""));

		intentSitef.putExtra("comprovante", "1");
		intentSitef.putExtra("isvTaxId", "00000000000000");

		// Fallback sent only if looking up this app's own package throws NameNotFoundException;
		// the value goes out as a string.
		int versionCode = 1119;
		try {
			versionCode = con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException nnfe) {
			nnfe.printStackTrace();
		}

		intentSitef.putExtra("isvAppId", "br.com.lorsavan.tabvarejo");
		intentSitef.putExtra("isvAppPackageName", "br.com.lorsavan.tabvarejo");
		intentSitef.putExtra("isvAppVersion", versionCode + "");

		final AlertDialog d = dialogBuilder.create();

		d.show();

		// When get_cfg_auto_servico() returns 1, the dialog closes itself after
		// ActivityLogin.TIMEOUT_AUTO_CLOSE; the Handler posts to the calling thread's looper and
		// any exception from dismiss is ignored.
		if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					try {
						d.dismiss();
					} catch (Exception ex) {
					}
				}
			}, ActivityLogin.TIMEOUT_AUTO_CLOSE);
		}

		btnCancelarTransacaoSitef.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both cancel paths write the user name to the log file before launching, so a
				// record exists whatever the external activity then does.
				Utils.createLogFile("Usuario " + DBAdapter.USER_LOGGED.get_usua_nome() + " acessou a rotina de cancelamento/estorno de transacao");
				//aqui abrir a rotina de cancelar transacao
				intentSitef.putExtra("functionId", "200");
				startActivityForResult(intentSitef, 802);
				d.dismiss();
			}
		});

		buttonCancelarTransacaoPixSitef.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.createLogFile("Usuario " + DBAdapter.USER_LOGGED.get_usua_nome() + " acessou a rotina de cancelamento/estorno de transacao");

				//aqui abrir a rotina de cancelar transacao PIX
				intentSitef.putExtra("functionId", "123");
				intentSitef.putExtra("enabledTransactions", "7;8;");
				intentSitef.putExtra("functionAdditionalParameters", "CarteirasDigitaisHabilitadas=027160110024");
				startActivityForResult(intentSitef, 802);
				d.dismiss();
			}
		});


		btnCancelarTransacoesErroSitef.setOnClickListener(new View.OnClickListener() {
			//ainda falta criar a rotina de cancelamento de transacoes com erro
			@Override
			public void onClick(View v) {
				Utils.customToast("Função de reversão de pagamentos ainda não implementada", ActivityVendDelivery.this, false);
				d.dismiss();
			}
		});

		btnFuncoesSitef.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intentSitef.putExtra("functionId", "110");
				// Functions and trace share request code 803; neither result is handled by the
				// shown onActivityResult.
				startActivityForResult(intentSitef, 803);
				d.dismiss();
			}
		});

		buttonFuncoesSitefTrace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intentSitef.putExtra("functionId", "121");
				startActivityForResult(intentSitef, 803);
				d.dismiss();
				// The trace log line is written after the launch and the dismissal.
				Utils.createLogFile("Envio de trace solicitado ...");
			}
		});

		btnReimpressaoSitef.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intentSitef.putExtra("functionId", "114");
				// Reprint launches under request code 804.
				startActivityForResult(intentSitef, 804);
				d.dismiss();
			}
		});
	}
	//endregion

	//region [ Overrides ]

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request code 9955 is handled; every other code, including all the TEF ones, goes
		// straight to the superclass.
		switch (requestCode) {
			case (9955): {
				if (resultCode == RESULT_OK) {
					// A successful result without PedidoId is ignored.
					if (data.hasExtra("PedidoId")) {
						try {
							String sPedidoId = data.getStringExtra("PedidoId");

							// Finds the grid child tagged with the order id and simulates a tap on
							// it, reusing that tile's own click handling; no match means nothing
							// happens, and any exception is swallowed.
							View buttonGrid = gvListaPedido.findViewWithTag(sPedidoId);

							if (buttonGrid != null) {
								buttonGrid.performClick();
							}

						} catch (Exception e) {
						}
					}
				}
				break;
			}
		}//switch

		// Always forwarded to the superclass after local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// When both the server flag and compartilha_aux are 1, back is refused with a toast
		// pointing to the sales screen functions.
		if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1) {
			Toast.makeText(getBaseContext(), "Oops! Ao invés deste botão, use as funções da Tela de Vendas !", Toast.LENGTH_LONG).show();
		} else {
			// Exits only if the last toast-producing press was under 2000 ms ago: a press at 5000
			// stores 5000; one at 6500 gives 7000 > 6500 and exits, while one at 7500 shows the
			// toast again and stores 7500.
			if (back_pressed + 2000 > System.currentTimeMillis()) {
				super.onBackPressed();
				// ActivityMain is started with FLAG_ACTIVITY_CLEAR_TOP, so activities above an
				// existing ActivityMain in the task are cleared, and this activity then finishes.
				Intent upIntent = new Intent(this, ActivityMain.class);
				upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(upIntent);
				finish();
			} else {
				Toast.makeText(getBaseContext(), "Toque novamente para sair", Toast.LENGTH_SHORT).show();
				back_pressed = System.currentTimeMillis();
			}
		}
	}

	//endregion
}
