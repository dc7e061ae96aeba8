/*
 * Two AsyncTasks check a per-ticket lock row in the remote venda_lock table through
 * WebServiceLocal.ExecutaComando. Both first look for a row for sCelula with status TKTL or TKTR.
 * If none is found, ticketSemaforoTask writes a TKTL row for this terminal, while
 * ConsultaSemaforoTask only reports the lock as free. If a row exists, both re-read it and either
 * renew it, when its terminal equals this terminal's configured MAC, or return a message naming
 * the user and terminal holding it. An empty result means free or held here.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import static br.com.lorsavan.tabvarejo.BackGroundTask.mysqlText;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Compartilhador {
	
	/**
	 * Context used for the progress dialog; ticketSemaforoTask's doInBackground overwrites it with
	 * params[3].
	 */
	Context mContext;
	
	public Compartilhador(Context ctx) {
		mContext = ctx;
	}
	
	/**
	 * Expects params as cell, user and terminal id Strings, then a Context, in that order; with no
	 * params sCelula stays null.
	 */
	class ticketSemaforoTask extends AsyncTask<Object, Void, String> {
	
		String ERROR = "";
		int _id;
		ProgressDialog pd;
		String sCelula, sUsuario, sTerminalID, vlock_celula,  vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal;
		Cursor cSemaforo = null;
		String TAG_RESULTADO = "resultado";	
		String sJson = "";	
		String wsSQL = "";
		ArrayList<String> insertList = new ArrayList<String>();
				
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Non-cancelable dialog; onPostExecute dismisses it whatever doInBackground returns.
			pd = ProgressDialog.show(mContext, " Conectando com Servidor", " Listando status da Seleção... ", true, false);
		}

		@Override
	    protected String doInBackground(Object... params) {
			
			if (params.length >0){
				sCelula = (String) params[0];	
				sUsuario = (String) params[1];
				sTerminalID = (String) params[2];
				mContext = (Context) params[3];
            }

            wsSQL = "select * from venda_lock where vlock_celula = '" + mysqlText(sCelula) + "' and vlock_status in ('TKTL', 'TKTR') limit 1 ";
            
            try {
            	
            	sJson = WebServiceLocal.ExecutaComando(wsSQL, true);
	            
	            // The web service response reports "linhas_afetadas" as -1 or 0 when no TKTL or
	            // TKTR row matched, meaning the lock is free.
	            if (sJson.contains("\"linhas_afetadas\":-1") || sJson.contains("\"linhas_afetadas\":0"))
	            {
	            	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	            	// Records this terminal as holder with status TKTL, the current time, and the
	            	// logged user and terminal MAC from DBAdapter.
	            	wsSQL = "replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal)"+"values ('" 
	            			+ mysqlText(sCelula) + "', 'TKTL', '"
	            			+ df.format(new Date()) + "', '"
	            			+ mysqlText(DBAdapter.USER_LOGGED.get_usua_nome()) + "', '"
	            			+ mysqlText(DBAdapter.CONFIGS.get_cfg_terminal_mac()) + "')";
	            	WebServiceLocal.ExecutaComando(wsSQL, false);
	            	return "";
	            }
	            else
	            {
	            	// Re-reads without the status filter to learn who holds the lock.
	            	wsSQL = "select * from venda_lock where vlock_celula = '" + mysqlText(sCelula) + "' limit 1 ";	            	
	            	
	            	sJson = WebServiceLocal.ExecutaComando(wsSQL, true);
	            	
	            	JSONArray jsonArray = new JSONArray(sJson);
	    			for(int i=0; i < jsonArray.length(); i++){
	    				JSONObject c = jsonArray.getJSONObject(i);
	    				// Each array item wraps its row under the "resultado" key.
	    				JSONObject resultado = c.getJSONObject(TAG_RESULTADO);
	    				
	    				vlock_celula = resultado.getString("vlock_celula");
	    				vlock_status = resultado.getString("vlock_status");
	    				vlock_last_dt_sinc = resultado.getString("vlock_last_dt_sinc");
	    				vlock_last_user = resultado.getString("vlock_last_user");
	    				vlock_last_terminal = resultado.getString("vlock_last_terminal");

		            	// Ownership is decided by the MAC stored in DBAdapter.CONFIGS, not by the
		            	// sTerminalID parameter.
		            	if (vlock_last_terminal.equals(DBAdapter.CONFIGS.get_cfg_terminal_mac())){
		            		ERROR = "";
		            		// SELEÇÃO BLOQUEADA para esse terminal: renova o bloqueio
		            		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			            	wsSQL = "replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal)"+"values ('" 
			            			+ mysqlText(sCelula) + "', 'TKTL', '"
			            			+ df.format(new Date()) + "', '"
			            			+ mysqlText(DBAdapter.USER_LOGGED.get_usua_nome()) + "', '"
			            			+ mysqlText(DBAdapter.CONFIGS.get_cfg_terminal_mac()) + "')";
			            	WebServiceLocal.ExecutaComando(wsSQL, false);
		            		
		            	}else{
		            		// SELECÃO BLOQUEADA para outro terminal e nao precisa executar novo comando de bloqueio
		            		ERROR = "Comanda no." + vlock_celula + " em uso por operador " + vlock_last_user + "  no terminal " + vlock_last_terminal;
		            	}


	    			}
	    				    			
	    			// With an empty array the loop does nothing and "" is returned, the same as a
	    			// free lock.
	    			return ERROR;

	            }
				
            } catch (Exception ex) {
            	
			    // ERROR keeps the exception text, but the caller gets a fixed message; the full
			    // exception goes to the log file.
			    ERROR = ex.getMessage();
			    Utils.createLogFile("Erro_Ticket_Semaforo: " + ex.toString());
			    
	        	return "Erro ao conectar com servidor";
            } 
		}
	
		@Override
	    protected void onPostExecute(String msg) {
			
			super.onPostExecute(msg);
			pd.dismiss();
		}
		
	}

	/**
	 * Same parameters and queries as ticketSemaforoTask, without a dialog. When no lock row exists
	 * it returns "" and writes nothing. When this terminal already holds the lock it still renews
	 * it.
	 */
	public class ConsultaSemaforoTask extends AsyncTask<Object, Void, String> {

		String ERROR = "";
		int _id;
		ProgressDialog pd;
		String sCelula, sUsuario, sTerminalID, vlock_celula,  vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal;
		Cursor cSemaforo = null;
		String TAG_RESULTADO = "resultado";
		String sJson = "";
		String wsSQL = "";
		Context ctx;
		ArrayList<String> insertList = new ArrayList<String>();

		@Override
		protected String doInBackground(Object... params) {

			if (params.length >0){
				sCelula = (String) params[0];
				sUsuario = (String) params[1];
				sTerminalID = (String) params[2];
				ctx = (Context) params[3];
			}

			wsSQL = "select * from venda_lock where vlock_celula = '" + mysqlText(sCelula) + "' and vlock_status in ('TKTL', 'TKTR') limit 1 ";

			try {

				sJson = WebServiceLocal.ExecutaComando(wsSQL, true);

				// Same "linhas_afetadas" test as ticketSemaforoTask; a free lock returns "" here
				// without taking it.
				if (sJson.contains("\"linhas_afetadas\":-1") || sJson.contains("\"linhas_afetadas\":0"))
				{
					SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					return "";
				}
				else
				{
					wsSQL = "select * from venda_lock where vlock_celula = '" + mysqlText(sCelula) + "' limit 1 ";

					sJson = WebServiceLocal.ExecutaComando(wsSQL, true);

					JSONArray jsonArray = new JSONArray(sJson);
					for(int i=0; i < jsonArray.length(); i++){
						JSONObject c = jsonArray.getJSONObject(i);
						JSONObject resultado = c.getJSONObject(TAG_RESULTADO);

						vlock_celula = resultado.getString("vlock_celula");
						vlock_status = resultado.getString("vlock_status");
						vlock_last_dt_sinc = resultado.getString("vlock_last_dt_sinc");
						vlock_last_user = resultado.getString("vlock_last_user");
						vlock_last_terminal = resultado.getString("vlock_last_terminal");

						if (vlock_last_terminal.equals(DBAdapter.CONFIGS.get_cfg_terminal_mac())){
							ERROR = "";
							// SELEÇÃO BLOQUEADA para esse terminal: renova o bloqueio
							SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							wsSQL = "replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal)"+"values ('"
									+ mysqlText(sCelula) + "', 'TKTL', '"
									+ df.format(new Date()) + "', '"
									+ mysqlText(DBAdapter.USER_LOGGED.get_usua_nome()) + "', '"
									+ mysqlText(DBAdapter.CONFIGS.get_cfg_terminal_mac()) + "')";
							WebServiceLocal.ExecutaComando(wsSQL, false);

						}else{
							// SELECÃO BLOQUEADA para outro terminal e nao precisa executar novo comando de bloqueio
							ERROR = "Comanda no." + vlock_celula + " em uso por operador " + vlock_last_user + "  no terminal " + vlock_last_terminal;
						}


					}

					return ERROR;

				}

			} catch (Exception ex) {

				// Keeps the exception text in ERROR while the caller receives the fixed connection
				// message.
				ERROR = ex.getMessage();
				Utils.createLogFile("Erro_Consulta_Semaforo: " + ex.toString());

				return "Erro ao conectar com servidor";
			}
		}

		@Override
		protected void onPostExecute(String msg) {
			super.onPostExecute(msg);
		}

	}

}
