/*
 * Android screen for managing delivery orders. Each onResume repairs the local sales data: it
 * retags delivery statuses, links customers by phone and removes orphan rows. It then checks the
 * server link, may open the fiscal error panel and starts a periodic UpdatePedidosThread refresh,
 * which onPause cancels. The sort dialog stores its choice in the static sOrdenacao and sOrderDesc
 * and writes it back into cfg_filter_sort. Other helpers fetch a customer from the REST API, write
 * a remote venda_lock row and open the order portal. Shared state lives in static fields here and
 * in DBAdapter.CONFIGS, ActivityVen and ActivityMain.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.ActivityCadWebView;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.BackGroundTask;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.ClienteModel;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityVendDelivery extends Activity implements
		View.OnTouchListener, View.OnFocusChangeListener {

	private static DBAdapter dbHelper;
	/**
	 * Pool of five scheduler threads, although each onResume schedules at most one periodic task
	 * on it.
	 */
	private ScheduledThreadPoolExecutor sch = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(5);
	/**
	 * Static handle to the scheduled refresh, kept so onPause can cancel it; each scheduling
	 * onResume overwrites it.
	 */
	private static ScheduledFuture<?> tarefaperiodica = null;
	/**
	 * Refresh period in seconds: after a 30 s initial delay the task runs every 75 s.
	 */
	private static int TAG_DELAY= 75; // em segundos

	/**
	 * Child index into radioGroupOrdena that is checked when the sort dialog opens; it must be
	 * below the group's child count, or getChildAt returns null and the cast call throws.
	 */
	private static int iRadioButtonFilterIndex = 0;
	/**
	 * SQL fragment such as "order by cli_nome"; it stays empty until the sort dialog is confirmed
	 * and is static, so it survives activity recreation.
	 */
	public static String sOrdenacao = "";
	/**
	 * Either " asc " or " desc ", with surrounding spaces, appended after sOrdenacao when the SQL
	 * is built.
	 */
	public static String sOrderDesc = "";


	/**
	 * Runs on a scheduler thread but posts all work to the UI thread. In server mode it starts
	 * pedidoListaTask with ("", true); otherwise it redraws the grid from local data. The outer
	 * catch only covers the posting itself.
	 */
	class UpdatePedidosThread implements Runnable {
		public void run() {
		try {
			runOnUiThread(new Runnable(){
	            @Override
	            public void run() {
					if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1){
						Log.i("UpdatePedidosThread", "UpdatePedidosThread");
						try {
							pedidoListaTask lista = new pedidoListaTask();
							lista.execute("", true);
						} catch (Exception e) {
						}
					} else {
						Log.i("UpdatePedidosThread", "UpdatePedidosThread");
						Show_GridPedido();
					}
	            }
	        });
		} catch (Exception e) {
			Log.e("UpdatePedidosThread error", "UpdatePedidosThread error"+e.getMessage());
		}
		}

	}



	@Override
	protected void onResume() {
		// Clears flags shared with ActivityVen and the application, so background order holding
		// and the print monitor are released whenever this screen returns.
		ActivityVen.orderFeesOpenDelivery="";
		Utils.holdBackgroundOrder=false;
        try {
			BackGroundTask app = (BackGroundTask) getApplication();
			app.HoldPrintMonitor = false;
		} catch (Exception e) {
		}
        try {
        	if (ActivityVen.hasCustomerSignedBill)
            	ActivityVen.hasCustomerSignedBill=false;
            	
        } catch (Exception e) {
        }



		// The static adapter is created on first use and reopened if something closed it since.
		if (dbHelper == null) {
			dbHelper = new DBAdapter(this);
			dbHelper.open();
		}

		if (!dbHelper.isOpen())
			dbHelper.open();
		try {
			// Sales in status PEDA, PEDL or PEDE that are still tagged module 0 or 1 are moved to
			// module 5.
			dbHelper.execSQLCRUD ("update venda set vend_modulo =5 where vend_status in ('PEDA', 'PEDL','PEDE') and vend_modulo in (0, 1) ");
		} catch (Exception e) {
		}
		try {
			// Links a sale with vend_cli_id 0 and no integration app to the customer whose
			// cli_fone1 equals vend_pedido_id. For example, a sale with pedido id "11999" takes
			// the _id of the customer whose phone is "11999". The EXISTS guard keeps sales without
			// a match at 0 instead of setting them to NULL.
			if (dbHelper.hasDeliveryWithoutCustomers()){
				dbHelper.execSQLCRUD( "UPDATE venda"
						+ "				SET vend_cli_id = (SELECT _id "
						+ "				                  FROM cliente "
						+ "				                  WHERE cliente.cli_fone1 = vend_pedido_id)  "
						+ "				where EXISTS (SELECT _id "
						+ "				                  FROM cliente "
						+ "				                  WHERE cliente.cli_fone1 = vend_pedido_id) "
						+ "						and vend_cli_id =0 and vend_app_integrado = '' " );
			}
		} catch (Exception e) {
		}
		
		try {
			// Deletes item and payment rows whose parent sale no longer exists.
			dbHelper.execSQLCRUD( "delete from venda_produto where vprod_vend_id not in    (select _id from venda ) " );
			dbHelper.execSQLCRUD( "delete from venda_formapagto where vfpag_vend_id not in    (select _id from venda ) " );
		} catch (Exception e) {
		}
		
		// In server mode with sharing enabled, the configured server must be reachable. If it is
		// not, an alert is shown and the method returns early: the fiscal check, the scheduling
		// and Cancela_Venda are skipped, but super.onResume is still called as Android requires.
		if ((DBAdapter.CONFIGS.get_cfg_eh_servidor()==1) && 
		    (DBAdapter.CONFIGS.get_cfg_compartilha_aux()==1)){
			if (!Utils.checkIPAddress(DBAdapter.CONFIGS.get_cfg_ip_servidor(), 1200, this)){
				Messages.MessageConnectionAlert(this,
						"Verifique suas conexões de rede com o servidor", "Detalhes do erro:");
				super.onResume();
				return;
			} else {
				// Loads at most 100 orders, sorted by ticket number.
				String sWhere_Limit_Clause = "  order by vend_ticket_id LIMIT 100";
				new pedidoListaTask().execute(sWhere_Limit_Clause);
			}
		}

		try {
			// The fiscal error panel opens only when SAT or NFC-e is on, errors are counted and
			// the event is queued. Clearing the queue flag and stamping the time keeps it from
			// reopening until the event is queued again.
			if (((DBAdapter.CONFIGS.get_cfg_sat()==1) || (DBAdapter.CONFIGS.get_cfg_nfce()==1) ) && 
					(ActivityMain.FiscalDocErrorCount > 0 ) &&
					(ActivityMain.Eventos.isQueued()) )	{
				ActivityMain.Eventos.setQueued(false);
				ActivityMain.Eventos.setLastExecution(new Date());
				if (ActivityMain.FiscalDocErrorCountAlreadyAccess==0)
					ShowDialogPainelDocErro(this).show();
				else 
					ShowDialogPainelDocErro(this).show();
			}
		} catch (Exception e) {
			 Log.e("startActivity(intentPainel) ", "startActivity(intentPainel) error");
		}


        try {

            ActivityMain.sAppIntegrado = "";
        } catch (Exception e) {
        }

		// A periodic refresh is scheduled only in iFood mode or server mode; otherwise
		// tarefaperiodica keeps whatever it held before.
		if (DBAdapter.CONFIGS.get_cfg_is_ifood()==1) {
			try {
				tarefaperiodica = sch.scheduleAtFixedRate(new UpdatePedidosThread(), 30l, TAG_DELAY, TimeUnit.SECONDS);
			} catch (Exception e) {
			}
		} else {
			if (DBAdapter.CONFIGS.get_cfg_eh_servidor()==1) {
				try {
					tarefaperiodica = sch.scheduleAtFixedRate(new UpdatePedidosThread(), 30l, TAG_DELAY, TimeUnit.SECONDS);
				} catch (Exception e) {
				}
			}
		}

		DBAdapter.CONFIGS.get_cfg_eh_servidor();

		try {
	    	  dbHelper.Cancela_Venda(new Date(), Modulos.Balcao,	DBAdapter.USER_LOGGED.get_id());
			} catch (Exception e) {
			}
			try {
				ActivityVen.dValorServicoAux = -0.001;
			} catch (Exception e) {
			}

		super.onResume();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	/**
	 * Opens the in-app web view with the given URL under a fixed title.
	 */
	public void Show_Cad_WebView(String pagina_aspx) {
		Intent browserIntent = new Intent(this, ActivityCadWebView.class);
		browserIntent.putExtra("URL", pagina_aspx);
		browserIntent.putExtra("Title", "Gerenciador de Pedidos");
		startActivity(browserIntent);
	}


	/**
	 * In iFood mode, any touch re-enables the auto-service watchdog and resets its timeout counter
	 * to zero.
	 */
	@Override
	public void onUserInteraction() {
		if (DBAdapter.CONFIGS.get_cfg_is_ifood()==1){
			DBAdapter.isEnableAutoServicoWatchDog=true;
			DBAdapter.iTimeoutAutoServicoWatchDog=0;
		}
	}

	/**
	 * cancel(true) interrupts a refresh that is in progress; the catch absorbs the
	 * NullPointerException raised when no task was ever scheduled.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			tarefaperiodica.cancel(true);
		} catch (Exception e) {
		}
		DBAdapter.CONFIGS.get_cfg_eh_servidor();
	}
	/**
	 * Reads access_token from the stored token JSON, runs a quick search, takes the "codigo" of
	 * the first hit, fetches the full record and maps it with Gson. Any failure, such as a missing
	 * token, an empty result array or a network error, is logged, and an empty ClienteModel is
	 * returned, so callers never receive null.
	 */
	private ClienteModel getClienteCloud(String sTextToSearch) {
		ClienteModel clienteModel = new ClienteModel();
		try {
			String result = WebServiceRest.sTokenResult;
			String sTokenValue = new JSONObject(result).getString("access_token");
			Response rspBuscaRapida = WebServiceRest.get(sTokenValue, "cliente/buscarapida", sTextToSearch);



			JSONArray jsArrayClientes = new JSONArray(rspBuscaRapida.body().string());
			// Only the first search result is used, even when the quick search matches several
			// customers.
			int iCodigoExternoCloud = new JSONObject((jsArrayClientes.getJSONObject(0)).toString()).getInt("codigo");

			Response rspCliente = WebServiceRest.get(sTokenValue, "cliente/get", ""+iCodigoExternoCloud);
			Gson gson = new GsonBuilder().create();
			clienteModel = gson.fromJson(rspCliente.body().string(), ClienteModel.class);
			Log.d("clienteModel", "clienteModel recovered" +gson.toJson(clienteModel));

		} catch (Exception e) {
			Log.e("ActivityVendDelivery getClienteCloud", "ActivityVendDelivery getClienteCloud "+e.getMessage());
		}

		return clienteModel;
	}
	/**
	 * Replaces the venda_lock row for the cell with the given status, the current timestamp, the
	 * user and the station, in one remote command placed after
	 * DBAdapter.sQueryRemoveLockedTablesnOrders. Network errors propagate to the caller.
	 */
	public void setSemaforoStatus(String sStatus, String sCelula) throws ClientProtocolException, IOException{
		// Year/month/day followed by 24-hour time.
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String sNomeEstacao;
		// The station name is used only when it is longer than two characters; otherwise the
		// terminal MAC identifies the station.
		if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length()>2)
			sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
		else
			sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();

		String wsSQL = "replace into venda_lock" +
				" (vlock_celula," +
				" vlock_status," +
				" vlock_last_dt_sinc," +
				" vlock_last_user," +
				" vlock_last_terminal)" +
				"values ('"+
				escapeSqlLiteral(sCelula)+"', '" +
				escapeSqlLiteral(sStatus)+"', '" +
				df.format(new Date())+"', '" +
				escapeSqlLiteral(DBAdapter.USER_LOGGED.get_usua_nome())+"', '" +
				escapeSqlLiteral(sNomeEstacao)+"')";
		WebServiceLocal.ExecutaComando_old(DBAdapter.sQueryRemoveLockedTablesnOrders+wsSQL, false);
	}

	/**
	 * Doubles single quotes so the value fits inside a quoted SQL literal, for example it's
	 * becomes it''s; a null argument becomes the text "null" through String.valueOf.
	 */
	private static String escapeSqlLiteral(String sValue) {
		return String.valueOf(sValue).replace("'", "''");
	}

	/**
	 * Preselects the radio buttons from the current sOrdenacao and from sOrderAscDesc, both by
	 * substring match; the direction match ignores case.
	 */
	public void OrdenaItensAlerta(String sOrderby, String sOrderAscDesc) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.editdlg_ordena_pedidos,
				null);
		dialogBuilder.setView(dialogView);

		RadioGroup rgOrdena = (RadioGroup) dialogView
				.findViewById(R.id.radioGroupOrdena);
		( (RadioButton) rgOrdena.getChildAt( iRadioButtonFilterIndex ) ).setChecked( true );


		RadioGroup group = (RadioGroup) dialogView
				.findViewById(R.id.radioGroupDirecao);
		final RadioButton radioNumeroPedido = (RadioButton) dialogView
				.findViewById(R.id.radioNumeroPedido);
		final RadioButton radioNome = (RadioButton) dialogView
				.findViewById(R.id.radioNome);
		final RadioButton radioEndereco = (RadioButton) dialogView
				.findViewById(R.id.radioEndereco);
		final RadioButton radioBairro = (RadioButton) dialogView
				.findViewById(R.id.radioBairro);
		final RadioButton radioStatus = (RadioButton) dialogView
				.findViewById(R.id.radioStatus);
		final RadioButton radioEntregadorNome = (RadioButton) dialogView
				.findViewById(R.id.radioEntregadorNome);
		final RadioButton radioTipoDelivery = (RadioButton) dialogView
				.findViewById(R.id.radioTipoDelivery);
		final RadioButton radioAgendado = (RadioButton) dialogView
				.findViewById(R.id.radioAgendado);

		final RadioButton radioAsc = (RadioButton) dialogView
				.findViewById(R.id.radioAsc);
		final RadioButton radioDesc = (RadioButton) dialogView
				.findViewById(R.id.radioDesc);

		if (sOrdenacao.contains("order by venda._id")) {
			radioNumeroPedido.setChecked(true);
		} else {
			if (sOrdenacao.contains("order by cli_nome"))
				radioNome.setChecked(true);
			else if (sOrdenacao.contains("order by cli_endereco"))
				radioEndereco.setChecked(true);
			else if (sOrdenacao.contains("order by cli_end_bairro"))
				radioBairro.setChecked(true);
			else if (sOrdenacao.contains("order by venda.vend_status"))
				radioStatus.setChecked(true);
			else if (sOrdenacao.contains("order by usua_nome"))
				radioEntregadorNome.setChecked(true);
			else if (sOrdenacao.contains("order by venda.vend_app_integrado"))
				radioTipoDelivery.setChecked(true);
			else if (sOrdenacao.contains("order by venda.vend_dtentrega_agendada"))
				radioAgendado.setChecked(true);

		}

		if (sOrderAscDesc.toLowerCase().contains("asc"))
			radioAsc.setChecked(true);
		else if (sOrderAscDesc.toLowerCase().contains("desc"))
			radioDesc.setChecked(true);

		// On confirm, the checked radios decide the new sort. If none is checked, the previous
		// sOrdenacao or sOrderDesc is kept.
		dialogBuilder.setPositiveButton("Confirmar",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

						if (radioNumeroPedido.isChecked())
							sOrdenacao = "order by venda._id";
						else if (radioNome.isChecked())
							sOrdenacao = "order by cli_nome";
						else if (radioEndereco.isChecked())
							sOrdenacao = "order by cli_endereco";
						else if (radioBairro.isChecked())
							sOrdenacao = "order by cli_end_bairro";
						else if (radioStatus.isChecked())
							sOrdenacao = "order by venda.vend_status";
						else if (radioEntregadorNome.isChecked())
							sOrdenacao = "order by usua_nome";
						else if (radioTipoDelivery.isChecked())
							sOrdenacao = "order by venda.vend_app_integrado";
						else if (radioAgendado.isChecked())
							sOrdenacao = "order by venda.vend_dtentrega_agendada";
							
						if (radioAsc.isChecked())
							sOrderDesc= " asc ";
						else if (radioDesc.isChecked())
							sOrderDesc= " desc ";


						try {
							// cfg_filter_sort holds comma-separated KEY=value pairs. Only COLUMN
							// and FILTER are carried over, while SORT and ORDER are rebuilt from
							// the new choice. For example, "COLUMN=2,FILTER=x,SORT=order by
							// cli_nome,ORDER= asc " with Bairro and descending chosen becomes
							// "COLUMN=2,FILTER=x,SORT=order by cli_end_bairro,ORDER= desc ".
							String sRowFilterSortColumns[] = DBAdapter.CONFIGS.get_cfg_filter_sort().split(",");
							//Set Values
							String sColumn = "";
							String sFilter = "";
							for (int i = 0; i < sRowFilterSortColumns.length; i++) {
								if (sRowFilterSortColumns[i].contains("COLUMN="))
									sColumn = sRowFilterSortColumns[i].replace("COLUMN=", "");
								else if (sRowFilterSortColumns[i].contains("FILTER="))
									sFilter = sRowFilterSortColumns[i].replace("FILTER=", "");
								else if (sRowFilterSortColumns[i].contains("SORT="))
									sRowFilterSortColumns[i].replace("SORT=", "");
								else if (sRowFilterSortColumns[i].contains("ORDER="))
									sRowFilterSortColumns[i].replace("ORDER=", "");
							}

							// The UPDATE has no WHERE clause, so every configuracao row gets the
							// value. The sort parts come from the fixed literals above. A failure
							// here is ignored and the grid is still redrawn.
							dbHelper.execSQLCRUD(" update configuracao set cfg_filter_sort='COLUMN=" +
									escapeSqlLiteral(sColumn) + ",FILTER=" +
									escapeSqlLiteral(sFilter) + ",SORT=" +
									sOrdenacao + ",ORDER=" +
									sOrderDesc + "'");
						}catch (Exception e){

						}

						Show_GridPedido();
					}
				});

		// Cancel only closes the dialog and leaves the sort unchanged.
		dialogBuilder.setNegativeButton("Cancelar", null);

		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Shows a borderless dialog with two choices that open the same order portal page, built from
	 * the store, company and web-service configuration values. One opens it in the external
	 * browser and the other in the in-app web view. The choice is recorded in
	 * DBAdapter.ifoodChoiceView.
	 */
	public void ShowIfoodViewOptions(Context con, String sTitle, String sMessage) {
		final Dialog dialog = new Dialog(con);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.vend_delivery_ifood_dialog_view);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Keeps the dialog window's current width and lets the height wrap its content.
		int width = dialog.getWindow().getAttributes().width;
		dialog.getWindow().setLayout(
				width,
				WindowManager.LayoutParams.WRAP_CONTENT);

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
		tvTitle.setText(sTitle);

		TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
		tvMessage.setText(sMessage);

		Button buttonDialogNegative = (Button) dialog.findViewById(R.id.btnBrowser);
		buttonDialogNegative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses the dialog before launching the browser, so it is not left open when
				// the user returns.
				dialog.dismiss();
				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://www.pedidos-central.example/centralws/ifood/default.aspx?codloja="+
								DBAdapter.CONFIGS.get_cfg_loja_id()+
								"&codempresa="+ DBAdapter.CONFIGS.get_cfg_empresa_id() +
								"&senha="+DBAdapter.CONFIGS.get_cfg_senha_ws()));
				startActivity(browserIntent);
				DBAdapter.ifoodChoiceView = DBAdapter.IfoodChoiceView.Browser;
			}
		});
		Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnWebView);
		buttonDialogNeutral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog first, then opens the portal page inside ActivityCadWebView.
				dialog.dismiss();
				Show_Cad_WebView("https://www.pedidos-central.example/centralws/ifood/default.aspx?codloja=" +
						DBAdapter.CONFIGS.get_cfg_loja_id() +
						"&codempresa=" + DBAdapter.CONFIGS.get_cfg_empresa_id() +
						"&senha=" + DBAdapter.CONFIGS.get_cfg_senha_ws());

				DBAdapter.ifoodChoiceView = DBAdapter.IfoodChoiceView.WebView;
			}
		});

		dialog.show();

	}

}
