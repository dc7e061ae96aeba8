/*
 * Keeps a delivery screen's order grid current and registers the delivery customer on a server
 * before an order is opened. Both Runnable classes only post work to the UI thread.
 * UpdatePedidosThread reloads the grid, through pedidoListaTask when the config says this device
 * is the server (cfg_eh_servidor 1) and directly otherwise. doUpdateGridThread fetches a notify
 * file over HTTP and checks sNotify to decide whether to reload. confirmaClienteTask reads a
 * customer JSON, looks the customer up on the server by first phone, saves it there and locally,
 * opens the delivery order and offers a delivery fee dialog.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.ClienteModel;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityVendDelivery extends Activity implements View.OnTouchListener, View.OnFocusChangeListener{
	/**
	 * Local customer id. onPostExecute passes its current value to InsertOrReplaceCliente, then
	 * replaces it with the result and hands it to setPedido.
	 */
	private int idCliente = 0;
	/**
	 * Read only in confirmaClienteTask.onPostExecute, for the cloud code, the delivery fee id and
	 * the partner code.
	 */
	private ClienteModel clienteModelObject = new ClienteModel();
	/**
	 * Must refer to a view by the time confirmaClienteTask finishes, because onPostExecute reads
	 * its text.
	 */
	EditText etFone=null;
	/**
	 * Static, so every instance of the activity shares one adapter; it is used in onPostExecute
	 * without a null check.
	 */
	private static DBAdapter dbHelper;
	
	/**
	 * Key under which each row of an ExecutaComando result holds its columns.
	 */
	String TAG_RESULTADO = "resultado";
		  
	/**
	 * pedidoListaTask switches this refresh spinner off after each reload, so it must be set
	 * before any reload finishes.
	 */
	SwipeRefreshLayout mswipelayout;
	
	/**
	 * Last notify content seen; the reload in doUpdateGridThread depends on new content differing
	 * from it.
	 */
	private String sNotify ="";
	
	/**
	 * Can be run from any thread, since its whole body is posted to the UI thread.
	 */
	class UpdatePedidosThread implements Runnable {
	    @Override
	    public void run() {
	        try{
	        
	        	ActivityVendDelivery.this.runOnUiThread(new Runnable() {
		
					@Override
					public void run() {
						
						if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {
							pedidoListaTask lista;

							Log.i("UpdatePedidosThread", "UpdatePedidosThread");
							try {
								lista = new pedidoListaTask();
								// The task's background step returns at once, so the grid is
								// actually rebuilt in its onPostExecute on the UI thread; the
								// arguments are not read.
								lista.execute("", true);
							} catch (Exception e) {
							}
						} else {
							Log.i("UpdatePedidosThread", "UpdatePedidosThread");
							Show_GridPedido();
						}
					
					}
		        });
	        }
	        catch (Exception e) {
	        	Log.e("UpdatePedidosThread error", "UpdatePedidosThread error" + e.getMessage());
	        }
	    }
	}

	class doUpdateGridThread implements Runnable {
		/**
		 * The sNotify comparison further down reads this field. The response fetched below goes
		 * into a separate local of the same name.
		 */
		String sReponse ="";
		/**
		 * Stays null unless the HTTP call throws; it gates the reload block below.
		 */
		String Error = null;
		@Override
		public void run() {
			try {
				
				ActivityVendDelivery.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
						pedidoListaTask lista;

						try {
							
							HttpParams httpParams = new BasicHttpParams();
							// Only the connect timeout is set, 1500 ms; no read timeout is
							// configured here.
							int timeoutConnection = 1500;
							HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
							HttpClient httpclient = new DefaultHttpClient(httpParams);

							// The host comes from the configured server IP on every run, so a
							// change to the config takes effect on the next poll.
							HttpPost httppost = new HttpPost(
									"http://" + DBAdapter.CONFIGS.get_cfg_ip_servidor()
											+ "/WSPHP/log/notify.txt");
							// BasicResponseHandler returns the body as a string and throws for
							// status codes of 300 and above, which lands in the catch.
							ResponseHandler<String> responseHandler = new BasicResponseHandler();
							String sReponse = httpclient.execute(httppost, responseHandler);
							
							Log.d("doUpdateGridThread", "doUpdateGridThread : " + sReponse);
							
						}catch (Exception e){
							Log.e("doUpdateGridThread", "doUpdateGridThread error: " + e.getMessage());
							Error=e.getMessage();
						}
						// The reload runs only when Error is non-null and the field value differs
						// from sNotify; sNotify is then updated so the next pass with the same
						// value skips it.
						if (Error!=null){
						if(!sNotify.equals(sReponse)){
							sNotify=sReponse;
							
							lista = new pedidoListaTask();
							lista.execute("", true);
							
							try {
								// get() waits for the task to complete; any exception from the
								// wait is ignored.
								lista.get();
							} catch (Exception e) {
								
							}
							
						}}
					
					}
		        });
	        }
	        catch (Exception e) {
	        	Log.e("doUpdateGridThread error", "doUpdateGridThread error" + e.getMessage());
	        }
		}
	}
	
	
	/**
	 * params[0] must be the customer JSON string. The result is true unless parsing or a server
	 * call throws.
	 */
	class confirmaClienteTask extends AsyncTask<Object, Void, Boolean> {

		String ERROR = null;

		CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendDelivery.this);
		Cursor cCliente=null;
		int _id;
		String wsSQL = "";
		String cli_nome, cli_endereco, cli_fone1, cli_fone2, cli_email, cli_obs;
		String cli_alerta, cli_endereco_nro, cli_end_bairro;
		String cli_end_compl, cli_end_cidade, cli_end_uf;
		String cli_cod_municipio, cli_cnpj_cpf, cli_ie, cli_im;
		String cli_end_cep;
		String cli_dt_alt;
		int cli_codigo_parceiro, cli_sinc_serv, cli_sinc_cloud;
		int cli_cod_externo, cli_ativo;
		JSONObject jocliente;

		String sObjectClienteJson = "";

		// Escapes a value for use inside a quoted SQL string literal
		private String sqlText(String value) {
			if (value == null)
				return null;
			// Backslashes are doubled first, then single quotes are doubled, e.g. O'Hara becomes
			// O''Hara and a\b becomes a\\b. Because the result is concatenated into SQL, a null
			// return shows up as the text null inside the quotes.
			return value.replace("\\", "\\\\").replace("'", "''");
		}

		@Override
		protected void onPreExecute() {
			// Shows the progress dialog on the UI thread before doInBackground starts;
			// onPostExecute dismisses it on both outcomes.
			super.onPreExecute();
			customPd.setTitle(" Conectando com Servidor");
			customPd.setMessage(" Enviando dados de venda para o Servidor... ");
			customPd.show();

		}

		@Override
		protected Boolean doInBackground(Object... params) {
			try {
				// getString and getInt throw when a key is absent or an int field is not numeric,
				// so one bad field makes the whole task return false.
				sObjectClienteJson = (String) params[0];
				jocliente = new JSONObject(sObjectClienteJson);
				
				_id = jocliente.getInt("_id");
				cli_nome = jocliente.getString("cli_nome");

				// Accents are removed only from name, address, obs, bairro, complement and city;
				// other text fields go to the server unchanged.
				cli_nome = Utils.removeAccents(cli_nome);
				cli_endereco = jocliente.getString("cli_endereco");
				cli_endereco = Utils.removeAccents(cli_endereco);
				cli_fone1 = jocliente.getString("cli_fone1");
				cli_fone2 = jocliente.getString("cli_fone2");
				cli_email = jocliente.getString("cli_email");
				cli_obs = jocliente.getString("cli_obs");
				cli_obs = Utils.removeAccents(cli_obs);

				cli_alerta = jocliente.getString("cli_alerta");
				cli_ativo = jocliente.getInt("cli_ativo");
				cli_endereco_nro = jocliente.getString("cli_endereco_nro");
				cli_end_bairro = jocliente.getString("cli_end_bairro");
				cli_end_bairro = Utils.removeAccents(cli_end_bairro);
				cli_end_compl = jocliente.getString("cli_end_compl");
				cli_end_compl = Utils.removeAccents(cli_end_compl);
				cli_end_cidade = jocliente.getString("cli_end_cidade");
				cli_end_cidade = Utils.removeAccents(cli_end_cidade);
				cli_end_uf = jocliente.getString("cli_end_uf");
				cli_cod_municipio = jocliente.getString("cli_cod_municipio");

				cli_cnpj_cpf = jocliente.getString("cli_cnpj_cpf");
				cli_ie = jocliente.getString("cli_ie");

				cli_im = jocliente.getString("cli_im");

				cli_end_cep = jocliente.getString("cli_end_cep");
				cli_codigo_parceiro = jocliente.getInt("cli_codigo_parceiro");
				cli_sinc_serv = jocliente.getInt("cli_sinc_serv");
				cli_sinc_cloud = jocliente.getInt("cli_sinc_cloud");
				cli_cod_externo = jocliente.getInt("cli_cod_externo");
				cli_dt_alt = jocliente.getString("cli_dt_alt");
				
				// Looks up an existing server row by first phone only, so two customers sharing a
				// phone resolve to the same row.
				String sResultadoJson = WebServiceLocal
						.ExecutaComando("select _id from cliente where cli_fone1= '" + sqlText(cli_fone1) + "' limit 1;", true);

				// These markers mean no row was found or the query failed. In both cases _id
				// becomes 0, which selects the plain insert below.
				if (sResultadoJson.contains("\"linhas_afetadas\":-1") || sResultadoJson.contains("\"linhas_afetadas\":0")) {
					_id = 0;
				}
				else {
					// Each element wraps its columns under resultado. With limit 1 the loop runs
					// at most once, and the last _id read wins.
					JSONArray jsonArray = new JSONArray(sResultadoJson);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = jsonArray.getJSONObject(i);
						JSONObject k = c.getJSONObject(TAG_RESULTADO);
						_id = k.getInt("_id");

					}
				}

				// A positive _id gives an upsert keyed on it. The update list leaves cli_fone1 and
				// cli_im untouched and forces cli_sinc_cloud to 1.
				if (_id > 0) {

					wsSQL = "insert into cliente ( " + " _id, " + " cli_nome ," + " cli_endereco ," + " cli_fone1 ,"
							+ " cli_fone2 ," + " cli_email ," + " cli_obs ," + " cli_alerta ," + " cli_ativo ,"
							+ " cli_endereco_nro ," + " cli_end_bairro ," + " cli_end_compl ," + " cli_end_cidade ,"
							+ " cli_end_uf ," + " cli_cod_municipio ," + " cli_cnpj_cpf ," + " cli_ie ," + " cli_im ,"
							+ " cli_end_cep ," + " cli_codigo_parceiro ," + " cli_sinc_serv ," + " cli_sinc_cloud ,"
							+ " cli_cod_externo ," + " cli_dt_alt ) values ( " + String.valueOf(_id) + "," + "'"
							+ sqlText(cli_nome) + "' ," + "'" + sqlText(cli_endereco) + "' ," + "'" + sqlText(cli_fone1) + "' ," + "'" + sqlText(cli_fone2)
							+ "' ," + "'" + sqlText(cli_email) + "' ," + "'" + sqlText(cli_obs) + "' ," + "'" + sqlText(cli_alerta) + "' ,"
							+ String.valueOf(cli_ativo) + " ," + "'" + sqlText(cli_endereco_nro) + "' ," + "'" + sqlText(cli_end_bairro)
							+ "' ," + "'" + sqlText(cli_end_compl) + "' ," + "'" + sqlText(cli_end_cidade) + "' ," + "'" + sqlText(cli_end_uf)
							+ "' ," + "'" + sqlText(cli_cod_municipio) + "' ," + "'" + sqlText(cli_cnpj_cpf) + "' ," + "'" + sqlText(cli_ie)
							+ "' ," + "'" + sqlText(cli_im) + "' ," + "'" + sqlText(cli_end_cep) + "' ,"
							+ String.valueOf(cli_codigo_parceiro) + " ," + String.valueOf(cli_sinc_serv) + " ,"
							+ String.valueOf(cli_sinc_cloud) + " ," + String.valueOf(cli_cod_externo) + " ," + "'"
							+ sqlText(cli_dt_alt) + "'  ) ON DUPLICATE KEY UPDATE " + " cli_nome = values (cli_nome),"
							+ " cli_endereco = values (cli_endereco),"
							+ " cli_fone2 = values (cli_fone2),"
							+ " cli_email = values (cli_email),"
							+ " cli_obs = values (cli_obs),"
							+ " cli_alerta = values (cli_alerta),"
							+ " cli_endereco_nro = values (cli_endereco_nro),"
							+ " cli_end_bairro = values (cli_end_bairro),"
							+ " cli_end_compl = values (cli_end_compl),"
							+ " cli_end_cidade = values (cli_end_cidade)," + " cli_end_uf = values (cli_end_uf),"
							+ " cli_cod_municipio = values (cli_cod_municipio),"
							+ " cli_cnpj_cpf = values (cli_cnpj_cpf),"
							+ " cli_ie = values (cli_ie),"
							+ " cli_end_cep = values (cli_end_cep),"
							+ " cli_codigo_parceiro = values (cli_codigo_parceiro),"
							+ " cli_sinc_serv = values (cli_sinc_serv),"
							+ " cli_sinc_cloud = 1,"
							+ " cli_cod_externo = values (cli_cod_externo),"
							+ " cli_dt_alt = values (cli_dt_alt) " + " ;";

				} else {

					// New customer: _id is omitted so the server assigns it, and cli_sinc_serv is
					// written as 1 whatever the JSON held.
					wsSQL = "insert into cliente ( " + " cli_nome ," + " cli_endereco ," + " cli_fone1 ,"
							+ " cli_fone2 ," + " cli_email ," + " cli_obs ," + " cli_alerta ," + " cli_ativo ,"
							+ " cli_endereco_nro ," + " cli_end_bairro ," + " cli_end_compl ," + " cli_end_cidade ,"
							+ " cli_end_uf ," + " cli_cod_municipio ," + " cli_cnpj_cpf ," + " cli_ie ," + " cli_im ,"
							+ " cli_end_cep ," + " cli_codigo_parceiro ," + " cli_sinc_serv ," + " cli_sinc_cloud ,"
							+ " cli_cod_externo ," + " cli_dt_alt ) values ( " + "'" + sqlText(cli_nome) + "' ," + "'"
							+ sqlText(cli_endereco) + "' ," + "'" + sqlText(cli_fone1) + "' ," + "'" + sqlText(cli_fone2) + "' ," + "'" + sqlText(cli_email)
							+ "' ," + "'" + sqlText(cli_obs) + "' ," + "'" + sqlText(cli_alerta) + "' ," + String.valueOf(cli_ativo)
							+ " ," + "'" + sqlText(cli_endereco_nro) + "' ," + "'" + sqlText(cli_end_bairro) + "' ," + "'" + sqlText(cli_end_compl)
							+ "' ," + "'" + sqlText(cli_end_cidade) + "' ," + "'" + sqlText(cli_end_uf) + "' ," + "'" + sqlText(cli_cod_municipio)
							+ "' ," + "'" + sqlText(cli_cnpj_cpf) + "' ," + "'" + sqlText(cli_ie) + "' ," + "'" + sqlText(cli_im) + "' ," + "'"
							+ sqlText(cli_end_cep) + "' ," + String.valueOf(cli_codigo_parceiro) + " ," + String.valueOf(1)
							+ " ," + String.valueOf(cli_sinc_cloud) + " ," + String.valueOf(cli_cod_externo) + " ," + "'"
							+ sqlText(cli_dt_alt) + "'  )";

				}

				String sResultado = WebServiceLocal.ExecutaComando_old(wsSQL, false);

				// When rows were affected, the returned id (the last one if several) replaces _id
				// and is written back into jocliente. A parse failure is only logged, and the task
				// still returns true.
				if (!sResultado.contains("\"linhas_afetadas\":-1") && !sResultado.contains("\"linhas_afetadas\":0")) {
					try {
						JSONArray jsonArray = new JSONArray(sResultado);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject c = jsonArray.getJSONObject(i);
							_id = c.getInt("id");
						}
						jocliente.put("_id", _id);

					} catch (Exception e) {
						Log.e("ActivityVenDelivery confirmaClienteTask", "confirmaClienteTask error " + e.getMessage());
					}

				}

				// Returns true even when the server reported no affected rows; in that case _id
				// keeps the value from the lookup.
				return true;

			} catch (Exception e) {
				// Any exception above ends here. The message is kept in ERROR and written to the
				// log file, and onPostExecute then only dismisses the dialog.
				ERROR = e.getMessage();
				Utils.createLogFile("Erro_Confirma_Cadastro_Cliente: " + e.toString());
				return false;
			} 

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			customPd.dismiss();
			if(result) {
	
				// _id is the server id, while the cloud code, fee id and partner code come from
				// clienteModelObject rather than the JSON.
				int iCodExternoCloud = clienteModelObject.getCodigo();
				int idTaxaEntrega= clienteModelObject.getIdEntrega();
				idCliente = dbHelper.InsertOrReplaceCliente(idCliente, cli_fone1, cli_nome, cli_endereco, cli_endereco_nro,
						cli_end_cidade, cli_end_uf, cli_end_bairro, cli_end_compl, cli_obs, cli_email, cli_cnpj_cpf,
						cli_end_cep, iCodExternoCloud, _id, clienteModelObject.getCodigoParceiro(), "");
				
				Log.i("Delivery Customer id", "" + idCliente);
				// The module is switched to Delivery before the order is opened for this customer.
				ActivityMain.moduloativo=Modulos.Delivery;
				// The order phone is taken from the text field, not from cli_fone1, so the two can
				// differ if the field was edited.
				ActivityVendDelivery.setPedido(etFone.getText().toString(), idCliente, Modulos.Delivery, cli_nome, cli_cnpj_cpf,
						0);
				// Example: fone 5555, nome Ana, endereco Rua X, nro 10, bairro Centro gives "Fone
				// (5555) Ana", a line break, then "Rua X,10-Centro".
				String sDadosCliente="Fone (" + cli_fone1 + ") " + cli_nome + "\n" + cli_endereco + "," + cli_endereco_nro + "-" + cli_end_bairro;
				// The dialog can come back null, in which case nothing is shown.
				AlertDialog tDialog = ShowDialogSelecionaTaxaEntrega(ActivityVendDelivery.this, sDadosCliente,idTaxaEntrega);
				if (tDialog!=null)
					tDialog.show();
			}
		}

	}

	/**
	 * Does no background work; it exists so the grid rebuild and the spinner reset run in
	 * onPostExecute on the UI thread.
	 */
	class pedidoListaTask extends AsyncTask<Object, Void, Boolean> {
		CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendDelivery.this);

		@Override
		protected Boolean doInBackground(Object... params) {
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			try {
				// This class never shows the dialog, so the dismiss is wrapped to log any
				// exception instead of aborting the refresh.
				customPd.dismiss();
			} catch (Exception e) {
				Log.d("Custom pd error dismiss", e.getMessage());
			}
			// The grid is rebuilt before the spinner is stopped, so the spinner stays visible
			// until the new data is shown.
			Show_GridPedido();
			mswipelayout.setRefreshing(false);
			
		}

	}
}
