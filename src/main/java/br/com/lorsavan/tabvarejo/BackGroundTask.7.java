package br.com.lorsavan.tabvarejo;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.ClasseProduto;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IfoodOrderJ;
import br.com.lorsavan.tabvarejo.dm.Venda;
import br.com.lorsavan.tabvarejo.webservicesJson.ChangesJ;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoParceiroPDVJ;
import br.com.lorsavan.tabvarejo.webservicesJson.ImpressoraJ;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.UsuarioPDVJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Response;

import org.apache.commons.net.util.Base64;
import org.json.JSONArray;
import org.json.JSONObject;

public class BackGroundTask extends Application
{

	public static Context mContext = null;

	private static boolean hasLicencaUpgrade = false;

	private IfoodOrderJ[] ifoodOrderObject;

	public boolean HoldSincCloud = false;

	DBAdapter dbHelper = null;

	private int icount_ifood_error = 0;

	private int icount_modificador_sinc = 0;

	private int icount_self_checkout_sinc = 0;

	private int TAG_FREQUENCY_SUB_ROUTINES_COUNTER = 0;

	private boolean isCloudSincRunning = false;

	class SincWithCloud implements Runnable
	{
		@Override
		public void run()
		{
			try
			{
				if(HoldSincCloud){

					return;
				}

					try {
            				if(dbHelper == null) {
								dbHelper = new DBAdapter(mContext);
								dbHelper.open();
							}
					}catch (Exception e){

					}

					try {
						if (!dbHelper.isOpen())
							dbHelper.open();

					}catch (Exception e){

					}

					if(dbHelper == null){
						return;
					}

					// no autoatendimento a sincronizacao roda so nas primeiras vezes e depois a cada 20 ciclos
					if(Utils.isGBotTerminal() &&  DBAdapter.CONFIGS.get_cfg_auto_servico() ==1) {
						icount_self_checkout_sinc++;

						// After the first four runs, only every 20th run proceeds: counts 1–4
						// sync, 5–19 skip, 20 syncs, then 40, 60 and so on.
						if (icount_self_checkout_sinc >= 5 && (icount_self_checkout_sinc % 20 != 0) ){

							Log.d("SincWithCloud Routines ", "SincWithCloud Skipped");

							return;
						}else{

							Log.d("SincWithCloud Routines ", "SincWithCloud icount_self_checkout_sinc "+icount_self_checkout_sinc);
						}
					}

					// This only logs; the guard that actually stops a second concurrent sync is
					// the isCloudSincRunning test on the next condition.
					if(isCloudSincRunning){

						Log.d("BackGround", "isCloudSincRunning Skipped");

					}

					if(DBAdapter.CONFIGS.get_cfg_retaguarda() > 0 && !isCloudSincRunning){
						boolean isBelvinoTerminal = Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() || Utils.isAndroidHigherLolliPop();

						try{
							// Credentials are fetched once per process and cached in Utils; if
							// decoding fails they stay empty and the attempt repeats on the next
							// run.
							if(Utils.sBody_password.equals("")){
								String   json    = WebServiceJson.getAc(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(),true);
								JSONArray jArraysAc = new JSONArray(json);
								JSONObject JObjectsKey = jArraysAc.getJSONObject(0);
								String sKeysaccess = JObjectsKey.getString("keyaccess");
								// keyaccess vem em Base64 com os campos separados por '|'
								String[] lstArrayAsc = (new String(new Base64().decode(sKeysaccess),"UTF-8")).split("\\|");
								Utils.sBody_password = lstArrayAsc[5];
								Utils.sBody_username = lstArrayAsc[4];
							}

						} catch(Exception e){
							Log.e("WebService GetAc Error", e.getMessage());

						}



						try
						{

							// Set inside the try so the finally block always clears it, even when
							// getChanges throws.
							isCloudSincRunning = true;
							ChangesJ[] changes= WebServiceJson.getChanges(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), DBAdapter.CONFIGS.get_cfg_dt_last_sinc(),isBelvinoTerminal , DBAdapter.CONFIGS.get_cfg_is_ifood()  );

							for(int i=0; i<  changes.length ; i++){

								// Configs are reloaded from the database on every tenth pass of
								// the counter; the counter is incremented per change entry, not
								// per run.
								if(TAG_FREQUENCY_SUB_ROUTINES_COUNTER % 10 == 0){
									dbHelper.getConfigs();
								}else{
									Log.d("BackGround", " Sync Task Minor Get Configs [Turn]:" + TAG_FREQUENCY_SUB_ROUTINES_COUNTER );
									Log.d("BackGround", " Date Last Sync:" + DBAdapter.CONFIGS.get_cfg_dt_last_sinc());

								}

								String sFirstDate = "" ;
								// The default last-sync value has only a date, while the parse
								// below expects yyyyMMddHHmmss, so it is widened with a time to be
								// parseable.
								if(DBAdapter.CONFIGS.get_cfg_dt_last_sinc().equals("20010101")){
									sFirstDate = "20010101010101" ;
								}else{

									sFirstDate = DBAdapter.CONFIGS.get_cfg_dt_last_sinc() ;
								}

								// The table name is matched with contains, so a single change
								// entry can trigger several of these branches.
								if(changes[i].getTable_nome().contains("produto")) {
									SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
									Date dt = dateFormat.parse(sFirstDate);

										String dtLastSinc = new SimpleDateFormat("yyyyMMddHHmmss").format(dt);
										TabPrecoJ[] tabprecoJ= WebServiceJson.getTabelaPrecoDataFast(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), dtLastSinc, Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAndroidHigherLolliPop(), "" + DBAdapter.CONFIGS.get_cfg_terminal_mac());
									dbHelper.InsertOrReplaceGruposJ(tabprecoJ, true);
									dbHelper.InsertOrReplaceProdutosBulk(tabprecoJ, true);
									try {
										Utils.getImagensProdutoDownloadSave(tabprecoJ);

										Log.i("BackGroundTask getImagensProdutoDownloadSave", "BackGroundTask getImagensProdutoDownloadSave Updated  ");

									} catch (Exception e) {

										Log.e("BackGroundTask getImagensProdutoDownloadSave", "BackGroundTask getImagensProdutoDownloadSave Error " + e.getMessage());

									}
								}


								if(changes[i].getTable_nome().contains("classeProduto")) {
										try {

											// renova o token quando ainda nao existe ou ja expirou
											SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
											// The timestamps are compared as yyyyMMddHHmmss
											// strings, which sort the same as the times they
											// encode; this requires sTokenDateExpires to use the
											// same format.
											if (Utils.responseToken == null || datetimeFormat.format(new Date()).compareTo(WebServiceRest.sTokenDateExpires) > 0) {
												Utils.responseToken = WebServiceRest.getToken("" + DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), Utils.sBody_password, Utils.sBody_grant_type, Utils.sBody_username);

											}
											if (Utils.responseToken != null) {
												if (Utils.responseToken.code() == 200) {

													String result = WebServiceRest.sTokenResult;
													JSONObject jsonToken = new JSONObject(result);
													String sTokenValue = jsonToken.getString("access_token");


												Response responseClasseProduto = WebServiceRest.getClasseProdutos(sTokenValue, sFirstDate);
						                                                        // Without a 200 token this whole branch is skipped
						                                                        // and errors are swallowed, so class data silently
						                                                        // stays stale until a later change.
						                                                        String result2 = responseClasseProduto.body().string();
				    
               				    			   GsonBuilder		 builder = new GsonBuilder();
									Gson			 gson 	 = builder.create();
							
								       ClasseProduto[]		classeProduto           = gson.fromJson(result2, ClasseProduto[].class);
								      dbHelper.InsertOrReplaceClasseProdutoBulkZ(classeProduto);
												} else {
													// A non-200 token response is dropped so the next
													// pass requests a new one.
													Utils.responseToken = null;
												}
											}
										}catch (Exception e){

										}
								}

									if(changes[i].getTable_nome().contains("licenca")) {
										hasLicencaUpgrade = true;
									}

								try {
								// The counter is shared with the config reload above, so a run
								// with many changes advances it several times and shifts when both
								// the reload and the low-priority fetch happen.
								TAG_FREQUENCY_SUB_ROUTINES_COUNTER++;

								// tabelas de menor prioridade so a cada 40 ciclos
								if( TAG_FREQUENCY_SUB_ROUTINES_COUNTER % 40 != 0){
									Log.d("BackGround", " Sync Task Minor Priority Skipped" + "[Turn]:" + TAG_FREQUENCY_SUB_ROUTINES_COUNTER);
								}else{


									FormaPagtoJ[] formapagtoj = WebServiceJson.getFormasPagtoPdvLoja(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
									dbHelper.InsertOrReplaceFormasPagtoJ(formapagtoj);
									UsuarioPDVJ[] usuariopdvJ = WebServiceJson.getUsuarioPDVJ(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
									dbHelper.InsertOrReplaceUsuarioEPerfilJ(usuariopdvJ);
									ImpressoraJ[] impressoraJ = WebServiceJson.getImpressoraJ(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
									dbHelper.InsertOrReplaceImpressoraJ(impressoraJ);
									String sPartnerList  = WebServiceJson.getEmpresasParceiras(Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal());
									dbHelper.execSQLCRUD("update configuracao set " +
											"cfg_partner_list= '" + String.valueOf(sPartnerList).replace("'", "''") + "' ");

								}
								}catch (Exception e){}

							}

								// The notification fires once per run with changes; the iFood-only
								// wording is used only when the sole change is an iFood table.
								if(changes.length > 0){

									if(changes.length == 1 && changes[0].getTable_nome().contains("ifood")){
										showCloudSincNotification(mContext, DBAdapter.CONFIGS.get_cfg_oem_nome_pdv(), "Novos dados Gestor em " + (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")).format(new Date()));
									}else{
										showCloudSincNotification(mContext, DBAdapter.CONFIGS.get_cfg_oem_nome_pdv(), "Novos dados recebidos em " + (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")).format(new Date()));
									}

								}


							try
							{
							SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
							// This token check repeats the one above because that one runs only
							// when a classeProduto change arrives.
							if(Utils.responseToken == null || datetimeFormat.format(new Date()).compareTo(WebServiceRest.sTokenDateExpires) > 0){
								Utils.responseToken = WebServiceRest.getToken("" + DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), Utils.sBody_password, Utils.sBody_grant_type, Utils.sBody_username);

							}
							if (Utils.responseToken != null)
							{
								if ( Utils.responseToken.code() ==  200)
								{

											icount_modificador_sinc++;

											Log.d("Background getModificadores", "Background getModificadores counting " + icount_modificador_sinc);

											// Modifiers are refreshed at most once every 240 runs
											// that hold a valid token, always with a full history
											// date.
											if(icount_modificador_sinc >= 240)
											{ // atualiza modificadores da loja
												icount_modificador_sinc = 0;
												String result = WebServiceRest.sTokenResult;
												JSONObject jsonToken = new JSONObject(result);
												String sTokenValue = jsonToken.getString("access_token");

												Response responsemodificador = WebServiceRest.getModificadores(sTokenValue, "" + DBAdapter.CONFIGS.get_cfg_loja_id(), "20010101");
												String result2 = responsemodificador.body().string();
												dbHelper.InsertOrReplaceModificadorJ(result2);
												Log.d("Background getModificadores", "Background getModificadores Done");

											}

								}else{
									Utils.responseToken = null;

								}
							}

						}catch (Exception e){

												Log.e("Background getModificadores","Background getModificadores Error");
												Utils.createLogFile("Erro obter Modificadores: " + e.getMessage());

						}

								// The stored last-sync mark is set one unit back from now, so
								// changes written around the moment of this run fall inside the
								// next query window instead of being lost.
								Date dtSinc = Utils.modifyDate(new Date(), - 1 );
								String sLastSinc = new SimpleDateFormat("yyyyMMddHHmmss").format(dtSinc);
								Log.d("SincWithCloud ", "SincWithCloud sLastSinc:" + sLastSinc);
								// Both the in-memory config and the database are updated, so the
								// next run and a restarted app see the same mark.
								DBAdapter.CONFIGS.set_cfg_dt_last_sinc( sLastSinc );
								dbHelper.updateCfgDtLastSinc( sLastSinc );

						}
						catch (Exception e)
						{
							Log.e("GetChanges error", "GetChanges Error " + e.getMessage());
							isCloudSincRunning = false;

						}
						finally
						{
							isCloudSincRunning = false;
						}

				// iFood orders are fetched from a window starting 360 units before now,
				// independent of cfg_dt_last_sinc, so orders keep being re-polled even after a
				// successful main sync.
				Date dtSincIfood = Utils.modifyDate(new Date(), -360);
				String sLastSincIfood = new SimpleDateFormat("yyyyMMddHHmmss").format(dtSincIfood);
				Log.d("SincWithCloud", "SincWithCloud sLastSincIfood:" + sLastSincIfood);

				boolean hasFormaPagtoIfoodPdvJ = false;
				try {
					Gson gson2 = new GsonBuilder().create();
					FormaPagtoParceiroPDVJ[] formaPagtoIfoodPdvJ = gson2.fromJson(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), FormaPagtoParceiroPDVJ[].class);
					// A config string that is empty or not a JSON array leaves the flag false, so
					// iFood polling is skipped.
					if(formaPagtoIfoodPdvJ.length > 0){
						hasFormaPagtoIfoodPdvJ = true;
					}

				}catch (Exception e){
					Log.e("FormaPagtoIfoodPdvJ", "FormaPagtoIfoodPdvJ error :" + e.getMessage());
					hasFormaPagtoIfoodPdvJ = false;
				}

				if(hasFormaPagtoIfoodPdvJ) {

						if (DBAdapter.CONFIGS.get_cfg_is_ifood() == 1) {
							try {
								ChangesJ[] changes = WebServiceJson.getChanges(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sLastSincIfood, isBelvinoTerminal, DBAdapter.CONFIGS.get_cfg_is_ifood());

								for (int i = 0; i < changes.length; i++) {

									if (changes[i].getTable_nome().contains("ifood")) {

										IfoodOrderJ[] ifoodOrder = WebServiceJson.getPedidos(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sLastSincIfood, isBelvinoTerminal);

										// On the server terminal the orders are handed over
										// through the ifoodOrderObject field and processed by the
										// async task; get blocks this thread until it finishes, so
										// the next poll cannot overlap it.
										if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {

											ifoodOrderObject = ifoodOrder;

											doOrderIfoodTask task = new doOrderIfoodTask();
										    task.execute();
											 try
											 {
												 task.get();
											 }catch(Exception e) {

											 }

										} else {
											doOrderIfood(ifoodOrder);

										try{

											ArrayList<Venda> lstIndoorTabStatus = dbHelper.getTabIndoorStatus();
											for(int j=0; j < lstIndoorTabStatus.size(); j++){

											    int id = lstIndoorTabStatus.get(j)._id;
												String status = lstIndoorTabStatus.get(j).vend_status;
												String tabId = lstIndoorTabStatus.get(j).vend_indoor_tab_id;
												String statusIndoor = "opened";
												// Any status not listed in either group also falls
												// back to opened.
												if(status.equals("TKTL")|| status.equals("TKTA") || status.equals("E") || status.equals("C") || status.equals("R") || status.equals("T") ){

													statusIndoor = "opened";
												}else if(status.equals("TKTP") || status.equals("TKTR")){

													statusIndoor = "closed";
												}

												WebServiceJson.setPollingIndoor(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), tabId,statusIndoor, true);

												// The row is marked synced only if its status and
												// tab id still match what was sent, so a status
												// changed meanwhile is resent on a later run.
												dbHelper.execSQLCRUD("update venda set " +
														"vend_indoor_tab_status_sync = 1 " +
														"where _id =" + id +
														" and vend_status = '" + String.valueOf(status).replace("'", "''") +
														"' and vend_indoor_tab_id ='" + String.valueOf(tabId).replace("'", "''") + "' ");

											}

										}catch (Exception e){
											Log.e("update tab status ", "update tab status error: "+e.getMessage());
										}
										}

									}
								}

							} catch (Exception e) {

								icount_ifood_error++;

								try {
									// The offline note is written only after more than two
									// consecutive failures of this kind; a null exception message
									// throws here and is ignored.
									if ( ((e.getMessage().contains("Unable to resolve host") || e.getMessage().toLowerCase().contains("refused"))) && (DBAdapter.CONFIGS.get_cfg_is_ifood() == 1 && icount_ifood_error > 2)) {
										Utils.createLogFileIfood("Sem Internet para capturar pedido OnLine ");
										icount_ifood_error = 0;
									}
								}catch (Exception exx){
								}
								e.printStackTrace();
								Utils.createLogFile("Captura Pedido erro: " + e.getMessage());
							}
						}
					}

					}

			}
			catch (Throwable thrown)
			{
				// Checked and unchecked throwables alike leave run through this rethrow.
				throw rethrow$(thrown);
			}


		}
	}

}
