/*
 * Main menu screen that routes each button tap through onClick, mostly into Show_Login with a
 * numeric code that picks the action to run after login. Cash-out, cash-in, closing and report
 * buttons are gated by comparing the terminal identifier stored in configuration with this
 * device's MAC or a value derived from its Android ID; on a mismatch a purchase dialog opens
 * instead. The sales button runs a long chain of checks in a fixed order, and each failing check
 * shows a message and returns so the user must tap again. The static flags outlive this activity
 * instance for the life of the process, so a check that has passed once is skipped on later taps.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ActivityMain extends Activity{


	// Variáveis
	private static boolean DATA_ERRADA_CONCEDIDA = false;
	/**
	 * Set true once the digital certificate check lets the user through (one or more days left),
	 * so later sales taps in the same process skip the certificate check; it is reset to false
	 * when the certificate is missing or expired.
	 */
	private static boolean DIAS_VALIDADE_CERT_CONCEDIDA = false;
	/**
	 * Reset to 0 whenever the update prompt is shown from the sales flow.
	 */
	private static int upgrade_check_count = 0;
	/**
	 * Public counter; when above zero and fiscal auto-fix conditions hold, the sales flow opens
	 * the fiscal document panel instead of the login.
	 */
	public static int FiscalDocErrorCount = 0;
	/**
	 * Any message longer than 10 characters makes the sales flow show a date/time alert and stop,
	 * except on the terminal models excluded in that check.
	 */
	public static String sHorarioPDVMensagem = "";



	Button btn_cadastro;
	Button btn_consulta;
	Button btn_relatorio;
	Button btn_sair;
	Button btn_sangria;
	Button btn_suprimento;


	/**
	 * onClick dereferences this on its first lines, so it must be assigned and usable before any
	 * click arrives.
	 */
	private DBAdapter dbHelper=null;


	/**
	 * Set true by the worker thread for the whole file move and rebuild, so further taps do not
	 * start another rebuild while one is running.
	 */
	public boolean isreCreateGNERunning = false;


	/**
	 * Handles every button of the menu, switching on the view id; the configuration is read from
	 * the static DBAdapter.CONFIGS, while counts, SQL updates and the stored terminal identifier
	 * come through dbHelper.
	 */
	public void onClick(final View v) {

		// Normalises the MAC to the stored format, e.g. "aa:bb:cc:dd:ee:ff" becomes
		// "AABBCCDDEEFF".
		String mac = Utils.getMacAddress(this).replace(":", "").toUpperCase();
		// Builds a 12-character alternative identifier: the uppercased ID is padded with twelve
		// zeros and characters 4 to 15 are kept, e.g. "0123456789abcdef" becomes "456789ABCDEF".
		String android_id = (Utils.getAndroidID(this).toUpperCase() + "000000000000").substring(4,16);
		String smacdb = dbHelper.getConfigs().get_cfg_terminal_mac();

		switch (v.getId()) {


		case R.id.LayoutMainCompreJa:
			Show_Url("https://www.pos-vendor.example/#!loja/ck47");
			break;


		case R.id.btn_cadastro:
			Show_Login(1);
			break;


		case R.id.btn_config:

			Show_Login(2);
			break;


		case R.id.btn_consulta:
			// Terminals configured for state "SC" get the fiscal menu activity; every other state
			// opens the plain query screen.
			if (DBAdapter.CONFIGS.get_cfg_end_uf().toUpperCase().equals("SC")) {
				Intent intentMenuFiscal = new Intent(ActivityMain.this, ActivityMenuFiscal.class);
				intentMenuFiscal.putExtra("DefaultColor", "#ff00ff");
				startActivity(intentMenuFiscal);
			} else {
				startActivity(new Intent(ActivityMain.this,ActivityConsulta.class));
			}
			break;

		case R.id.btn_encerramento:
			// Either the real MAC or the Android-ID-derived value may match the registered
			// terminal; any other device sees the purchase dialog.
			if (smacdb.equals(mac) || smacdb.equals(android_id)) {
				Show_Login(7);
			} else {
				ShowDialogCompreJa(this).show();
			}
			break;


		case R.id.btn_relatorio:
			if (smacdb.equals(mac) || smacdb.equals(android_id)) {
				Show_Login(8);
			} else {
				ShowDialogCompreJa(this).show();
			}
			break;


		case R.id.btn_sair:

			Button btnSair = (Button) findViewById(R.id.btn_sair);

			// With exactly one user and someone logged in, the exit button logs out: it clears
			// USER_TEMP_LOGGED, relabels itself and stays on the menu; otherwise it asks for login
			// with code 9.
			if  (dbHelper.getUserCount() == 1 && !DBAdapter.USER_TEMP_LOGGED.get_usua_nome().equals("")){
				if (btnSair !=null) {
					btnSair.setText(Html.fromHtml("<br /> <b>Sair "
							+ "</b><br /><small><small>"
							+ "Finaliza sistema</small></small>"));

				}
				DBAdapter.USER_TEMP_LOGGED = new Usuario();
				Toast.makeText(this, "Usuario deslogado", Toast.LENGTH_SHORT).show();
			} else {
				Show_Login(9);
			}
			break;

		case R.id.btn_termosuso:

			Messages.ShowTermosInstrucoes(this).show();

			break;



		case R.id.btn_sangria:
			if (smacdb.equals(mac) || smacdb.equals(android_id)) {
				Show_Login(6);
			} else {
				ShowDialogCompreJa(this).show();
			}
			break;

		case R.id.btn_suprimento:
			if (smacdb.equals(mac) || smacdb.equals(android_id)) {
				Show_Login(5);
			} else {
				ShowDialogCompreJa(this).show();
			}
			break;



		case R.id.btn_vendas:


			// Sales require Android API 21 or newer, unless the device is one specific terminal
			// model checked by Utils.
			if (Utils.isDellTerminal() || Build.VERSION.SDK_INT >= 21) {
				// OK - EXECUTA
			} else {
				Messages.MessageAlert(this, "Alerta de versão", "Ops. "
						+ "Detectamos que seu dispositivo possui uma versão antiga do Android. "
						+ "Versões antigas não se adequam a \u00a0s exigências de segurança atuais . \n"
						+ "O requisito mínimo é ANDROID 5.1 OU SUPERIOR. Para continuar usando a "
						+ "aplicação seu dispositivo deve ser substituído. \n"
						+ "Contacte seu revendedor em caso de dúvidas. ");

				return;
			}


			try {


				// Failures while setting the background are ignored so they never block a sale.
				if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 0
						|| DBAdapter.CONFIGS.get_cfg_auto_servico_touch() == 1) {
					Utils.setImageBackground(this, false);
				} else {
					Utils.setImageBackground(this, true);
				}

			} catch (Exception e) {
			}


			// A server that shares data with other stations on the listed terminal models must
			// already have Wi-Fi or Ethernet before sales can open.
			if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1
					&& DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1
					&& (Utils.isAlvoniaTerminal() 
					|| Utils.isAlvonia700xTerminal()
					|| Utils.isAlvonia720Terminal())	&& !Utils.hasConnectionWifiOrEthernet(this)) {

				Messages.MessageAlert(this, "Falha conexão com Rede",
						"Terminal ainda não conectou com rede Wi-Fi ou Ethernet. "
								+ "Aguarde uns instantes, verifique suas conexões e tente novamente."
						, 3);
				return;
			}




			// The listed terminals skip the version check; every other device compares its
			// installed version name with the official one in configuration.
			if (Utils.isAlvoniaTerminal() 
					|| Utils.isIngenicoTerminal()
					|| Utils.isBemaNexGoTerminal()
					|| Utils.isSunMiP2Terminal()
					|| Utils.isAlvonia700xTerminal()
					|| Utils.isAndroidHigherLolliPop()
					|| Utils.isNewlandTerminal()
					|| Utils.isAlvonia720Terminal()
					|| Utils.isPositivoL3L4Terminal()
					|| Utils.isCloverMiniTerminal()
					|| Utils.isCloverFlexTerminal()
					|| Utils.isNewland950SeriesTerminal()
					) {  
				// OK - EXECUTA NORMALMENTE

			} else {

				try 
				{

					String CURRENT_VERSION_NAME = "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					String OFFICIAL_VERSION_NAME = "" + DBAdapter.CONFIGS.get_cfg_official_version();

					// String.compareTo compares text character by character; a negative result,
					// e.g. "2.3" against "2.4", shows the update dialog and ends the tap.
					int isUpdateAvailable = CURRENT_VERSION_NAME.compareTo(OFFICIAL_VERSION_NAME);
					if (	
							isUpdateAvailable < 0

							)
					{	
						// REINICIA COUNT 
						upgrade_check_count = 0;

						ShowUpdate(ActivityMain.this,CURRENT_VERSION_NAME,OFFICIAL_VERSION_NAME );
						// SAI DA FUNCAO
						return;


					}   


				} catch (Exception e) {

					// Any failure reading the package info is only logged, and the sales flow
					// continues.
					Log.e("btn_vendas OnClick Error ", "btn_vendas OnClick Error :" + e.getMessage());
				}

			}



			//// mensagem NFCE ou SAT 

			if ( (DBAdapter.CONFIGS.get_cfg_nfce() == 1
					|| DBAdapter.CONFIGS.get_cfg_sat() == 1)
					&& !dbHelper.isCashierPrinterStatusActive()	) {			


				// Reached when NFC-e or SAT is enabled but the cashier printer is not active;
				// sales stay blocked until it is configured.
				Messages.MessageAlert(ActivityMain.this, "Configuração de impressora"
						, "Impressora do 'CAIXA' ainda não foi configurada ou não está ativa. Configure a impressora antes de acessar o menu 'VENDA' ");


				return;	


			}





			// Self-service set to an "auto" type goes straight to the login with code 4, skipping
			// all later checks.
			if (		DBAdapter.CONFIGS.get_cfg_auto_servico() == 1
					&& DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toLowerCase().contains("auto")){

				Show_Login(4);

				return;

			}


			// When a USB serial adapter is present and the scale brand mentions USB, permission
			// must be granted first; the request is made and the tap ends, so the user taps again
			// afterwards.
			if ((Utils.hasPROLIFIC || Utils.hasCH34X || Utils.hasCP21X || Utils.hasFTDI)
					&& DBAdapter.CONFIGS.get_cfg_balanca_marca().toUpperCase().contains("USB")
				) {
				if (DBAdapter.usbPermissionGranted || Utils.isAltaniaTerminal()){
					// OK -- 

				} else {
					checkUsbPermission();


					return;

				}

			}



			if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1) {

				try {
					// Failures here are logged but never block the sale.
					String sStationVersion = setStationControlVersion();
					Log.d("ActivityMain on Click setStationControlVersion", "setStationControlVersion:" + sStationVersion);


				} catch (Exception e) {

					Log.e("setStationControlVersion" , "setStationControlVersion Error:" + e.getMessage());
				}
			}




			// The checks below run in order: a pending date/time alert, then a product sync when
			// no products exist, then the fiscal checks.
			if (     sHorarioPDVMensagem.length() > 10 
					&& !Utils.isIngenicoTerminal()
					&& !Utils.isSunMiP2Terminal()
					&& !Utils.isNewlandTerminal()
					&& !Utils.isPositivoL3L4Terminal()
					&& !Utils.isNewland950SeriesTerminal()
					) {

				ShowTimeZoneDateSettings(ActivityMain.this,"Alerta de data ou hora", sHorarioPDVMensagem);
				return;





			} else if (                      

					(    
							!Utils.isIngenicoTerminal()
							&& !Utils.isSunMiP2Terminal()
							&& !Utils.isNewlandTerminal()
							&& !Utils.isPositivoL3L4Terminal()
							&& !Utils.isNewland950SeriesTerminal()
					) 

					&&                         
					dbHelper.getProdutoCount() == 0 // Products not found 

					) {

				// An empty product table starts the price table download and ends the tap.
				Show_GetTabelaPrecosJson();               
				Toast.makeText(ActivityMain.this, "Sincronização iniciada pois não foi encontrado cadastro de produtos em seu equipamento ", Toast.LENGTH_LONG).show();
				return;

			} else if (  
					DBAdapter.CONFIGS.get_cfg_nfce() == 1
					|| DBAdapter.CONFIGS.get_cfg_sat() == 1
					) {


				// Without the fiscal configuration file, the button is disabled for 5 seconds to
				// absorb repeated taps, the file is rebuilt on a background thread and the sale
				// does not continue.
				if (!Utils.GneFileExists()){

					// REDUZ RISCO DE CLIQUE MÚLTIPLO
					try {
						((Button) v).setClickable(false);
						((Button) v).setEnabled(false);
						((Button) v).postDelayed(new Runnable() {

							@Override
							public void run() {
								((Button) v).setClickable(true);
								((Button) v).setEnabled(true);

							}
						}, 5000);
					} catch (Exception e) {
					}

					try {
						if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
							Toast.makeText(ActivityMain.this, "ARQUIVO RECRIADOS. REINICIE SEU APP PARA CONCLUIR"
					    			+ "\nChave Consulta:" + DBAdapter.CONFIGS.get_cfg_url_chave_prod(), Toast.LENGTH_LONG).show();			    										
						} else {
							Toast.makeText(ActivityMain.this, "ARQUIVO RECRIADOS. REINICIE SEU APP PARA CONCLUIR", Toast.LENGTH_LONG).show();			    										
						}


						if (!isreCreateGNERunning){
							// Runs the file move before the rebuild so the rebuild starts from an
							// empty location.
							Thread thread = new Thread(new Runnable() {
								@Override
								public void run() {

									isreCreateGNERunning = true;

									// Mover todos os arquivos (se houver)
									Utils.MoveFilesGNE();

									// REGRAVA GNE
									Utils.reCreateGNE(ActivityMain.this);
									isreCreateGNERunning = false;

								}
							});  
							thread.start();
						}



						if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
							Toast.makeText(ActivityMain.this, "ARQUIVO RECRIADOS. REINICIE SEU APP PARA CONCLUIR"
						    			+ "\nChave Consulta:" + DBAdapter.CONFIGS.get_cfg_url_chave_prod(), Toast.LENGTH_LONG).show();			    										
						} else {
							Toast.makeText(ActivityMain.this, "ARQUIVO RECRIADOS. REINICIE SEU APP PARA CONCLUIR", Toast.LENGTH_LONG).show();			    										
						}

					} catch (Exception e) {
						isreCreateGNERunning = false;
					}

					return;
				} else {

					try {

						// The file counts as current only if it contains both marker strings; a
						// missing or unreadable file is ignored by the catch and the flow goes on.
						File fGne = new File(Environment.getExternalStorageDirectory() + File.separator + "GNE_Framework.xml");
						String xml = Utils.readTextFile(fGne.getAbsolutePath());
						boolean isGNE_RightVersion = (xml.contains("Emissor") && xml.contains("NaoDescICMSDeson"));

						if (Utils.isNewTelleviaLib() && !isGNE_RightVersion) { // Arquivo desatualizado - atualizar GNE

							Messages.MessageAlert(this,"Arquivo desatualizado" , 								
									"Detectamos que o arquivo de configuração fiscal está desatualizado."+
											"\nVá em 'Configurações' , 'Parâmetros' e depois em 'Corrigir Arquivos'.'" );

							return;
						}

					} catch (Exception e) {

					}
				}

				// Stores as first document date the smaller of the earliest non-empty sale date
				// and the current date-time with dashes replaced by slashes; the values are
				// compared as text.
				try {
					//// Coloca data de venda mais antiga como Data do 1º doc (Auxiliar)
					dbHelper.execSQLCRUD( "update configuracao set cfg_dtfirst_doc = ( "
							+ "select min(vaux_dtalt)vaux_dtalt from "
							+ " ( select ifnull(min(vaux_dtalt),'')vaux_dtalt from venda_aux where vaux_dtalt <>'' "
							+ " union all select replace(datetime() ,'-','/')vaux_dtalt where vaux_dtalt <>'')"
							+ ") ");
				} catch (Exception e) {
				}

				// Update Configs
				dbHelper.getConfigs();


				// SETUP_ON_THE_FLY is cleared only after the tags were written without an
				// exception, so the update runs at most once per process unless the flag is set
				// again.
				try {

					if (		  DBAdapter.CONFIGS.get_cfg_nfce() == 1 
							&&  DBAdapter.CONFIGS.get_cfg_nfce_dmf_fast_update() == 1
							&& Printings.SETUP_ON_THE_FLY) {

						// Tenta Atualizar parâmetros se for NFCe
						Printings.setNFCeGneAllTags("Tellevia", DBAdapter.CONFIGS);
						Printings.SETUP_ON_THE_FLY = false;
					}

				} catch (Exception e) {
					Log.e("Printings.setNFCeGneAllTags" , "Printings.setNFCeGneAllTags:" + e.getMessage());
				}


				Calendar.getInstance().add(Calendar.DATE, -30);

			}


			// A server that does not share data shows a confirmation alert; when it reports that
			// it is waiting for confirmation, the tap ends here.
			if ( DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1
					&& DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 0) {


				boolean wait_confirmation = ShowAlertaRaspBerry(ActivityMain.this);
				if (wait_confirmation) { return; }


			}




			// A result longer than one character means storage is nearly full; the message adds
			// the support phone and e-mail from configuration.
			String sEspacoDisco = Utils.getBusyMemorySD_Percent();
			if (sEspacoDisco.length() > 1) {
				Messages.MessageAlert(ActivityMain.this, "Pouco Espaço Disponível" 
						, "Seu dispositivo está com pouco espaço disponível , "
						+ "comprometendo a operação do aplicativo. \n\nEspaço disponível : " + sEspacoDisco
						+ "\n\nConsulte o suporte técnico \nFone: "
						+ DBAdapter.CONFIGS.get_cfg_oem_fone_suporte()
						+ "\nE-mail: " + DBAdapter.CONFIGS.get_cfg_oem_email()
						);

				return;

			}



			// A non-null result is shown next to today's long-form date and stops the flow.
			String sDataMovimento = dbHelper.verificaDataUltimaVenda(new Date());

			if (sDataMovimento != null) {

				ShowDateSettings(ActivityMain.this, new SimpleDateFormat("EEEE, dd 'de' "
						+ "MMMM 'de' yyyy").format(new Date()), sDataMovimento);

				return;

			} else {


				Date dataBanco = dbHelper.getDataUltimaVenda();
				try {

					// A null or unformattable last-sale date leaves the previous value unchanged
					// because the exception is swallowed.
					sDataMovimento = new SimpleDateFormat("E, dd 'de' MMMM 'de' yyyy").format(dataBanco);

				} catch (Exception e) {
				}

				String sMensagemData = Utils.getDiasSemMovimento(dataBanco, new Date());
				// The warning appears only while DATA_ERRADA_CONCEDIDA is false; otherwise the
				// flow falls through to the certificate check.
				if (sMensagemData.length() > 1 && !DATA_ERRADA_CONCEDIDA) {

					ShowDateSettingsDataFutura(ActivityMain.this, new SimpleDateFormat("E, dd 'de' MMMM 'de' yyyy")
					.format(new Date()), sDataMovimento);

					return;

				} else if (          DBAdapter.CONFIGS.get_cfg_nfce() == 1																					 
						&& !DIAS_VALIDADE_CERT_CONCEDIDA) {

					// Update Configs
					try {

						// Reopens the database if needed so the certificate expiry read afterwards
						// comes from fresh configuration.
						if (dbHelper == null) {
							dbHelper = new DBAdapter(getApplicationContext());
							dbHelper.open();
						}

						if  (!dbHelper.isOpen()){
							dbHelper.open();
						}

						dbHelper.getConfigs();

					} catch (Exception e) {

					}

					// Converte a data atual
					String sDtAtual = new SimpleDateFormat("yyyyMMdd").format(new Date());

					String sDtCertExpiracao = "" + DBAdapter.CONFIGS.get_cfg_cert_dig_dt_expira();

					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");						    									    						    								


					// -1 marks a missing certificate; the default of 1 day lets the sale go on if
					// the stored date cannot be parsed.
					long iCertifcateNotFound = -1;
					long iCerticateDaysToExpire = -1;


					iCerticateDaysToExpire = 1; // Permite acesso se a data não puder ser lida


					Calendar.getInstance();						    								

					// A date shorter than 8 characters or equal to the placeholder compared here
					// counts as no certificate and blocks sales.
					if (        sDtCertExpiracao != null 	
							&& sDtCertExpiracao.length() >= 8
							&& !sDtCertExpiracao.equals("19000101")) {

						try {

							Date d1 = sdf.parse(sDtAtual);
							Date d2 = sdf.parse(sDtCertExpiracao);

							// Whole days by integer division, so an expiry 15 days after today
							// gives 15, and 14 days 23 hours gives 14.
							long difference_In_Time = d2.getTime() - d1.getTime();
							long difference_In_Days = difference_In_Time 
									/ (1000 * 60 * 60 * 24);


							if (difference_In_Days == 0) {
								difference_In_Days = TimeUnit.DAYS.convert(difference_In_Time, TimeUnit.MILLISECONDS); 
							}

							iCerticateDaysToExpire = difference_In_Days;						    									    
							Utils.createLogFile("Dias Cert. Dig:" + iCerticateDaysToExpire);

						} catch (Exception e) {
						}					    								
					}  else { 

						// Certificado Digital nulo .. exige Importação 
						iCerticateDaysToExpire = iCertifcateNotFound;

						DIAS_VALIDADE_CERT_CONCEDIDA = false;


						ShowDateCertificateNFCe(ActivityMain.this, "Certificado Digital",
								"Certificado Digital não encontrado. Atualize seu certificado para realizar Vendas.");

						return;

					}


					// Verifica de maneira paranoica ..
					if (iCerticateDaysToExpire >= 16) {

						DIAS_VALIDADE_CERT_CONCEDIDA = true;

						DBAdapter.CONFIGS.set_cfg_cert_dig_validade((int) iCerticateDaysToExpire);

						dbHelper.execSQLCRUD("update configuracao set cfg_cert_dig_dt_expira ='" + sDtCertExpiracao + "', "
								+ "cfg_cert_dig_validade = " + iCerticateDaysToExpire);							


					} else if (iCerticateDaysToExpire > 0 && iCerticateDaysToExpire < 16) { // Mostra msg de aviso.


						// Libera e avisa
						DIAS_VALIDADE_CERT_CONCEDIDA = true;						    

						ShowDateCertificateNFCe(ActivityMain.this,"Certificado Digital", 
								"Restam apenas [" + iCerticateDaysToExpire + "] dias para expirar seu certificado digital");

						dbHelper.execSQLCRUD("update configuracao set cfg_cert_dig_dt_expira ='" + sDtCertExpiracao + "', "
								+ "cfg_cert_dig_validade = " + iCerticateDaysToExpire);							

						// SAI DA FUNCAO

						return;

					} else if  (iCerticateDaysToExpire <= 0) {

						DIAS_VALIDADE_CERT_CONCEDIDA = false;

						ShowDateCertificateNFCe(ActivityMain.this,"Certificado Digital", "Certificado Digital Expirado. Atualize seu certificado para realizar Vendas.");

						dbHelper.execSQLCRUD("update configuracao set cfg_cert_dig_dt_expira ='" + sDtCertExpiracao + "', "
								+ "cfg_cert_dig_validade = " + iCerticateDaysToExpire);							

						return;

					} 					    							

				}


				// A positive gap since the last recorded access runs the internet check task
				// instead of opening the login.
				long daysGap = Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso());
				if ( DBAdapter.CONFIGS.get_cfg_nfce() == 1
						|| DBAdapter.CONFIGS.get_cfg_sat() == 1 
						|| DBAdapter.CONFIGS.get_cfg_nfse() == 1) {

					if (daysGap > 0) {

						new CheckInternetTask().execute();
					} else {


						String currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());


						// The fiscal panel opens in auto-fix mode only for NFC-e with pending
						// errors, auto-fix enabled, a last fiscal check before today (yyyyMMdd
						// compares correctly as text) and fiscal payment allowed.
						if (FiscalDocErrorCount > 0 
								&& DBAdapter.CONFIGS.get_cfg_fiscal_doc_auto_fix() == 1
								&& DBAdapter.CONFIGS.get_cfg_dt_fiscal_check().compareTo(currentDate) < 0
								&& DBAdapter.CONFIGS.get_cfg_nfce() == 1
								&& dbHelper.allowFiscalPayment()) {

							Intent intentPainel = new Intent(ActivityMain.this, ActivityVenPainelDoc.class);
							intentPainel.putExtra("autoFixNfce", 1);
							startActivity(intentPainel);

						} else {
							Show_Login(4);


						}
					}
				} else {
					if (daysGap > 0) {

						new CheckInternetTask().execute();
					} else {

						Show_Login(4);


					}
				}

			}

			break;



		default:
			break;

		}

	}




	/**
	 * Opens the address in an external viewer; when no app can handle it or the start fails, the
	 * user only sees a short "Acesso negado" toast.
	 */
	private void Show_Url(String sURL){
		try{


			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sURL));
			startActivity(browserIntent);

		}catch(Exception e){

			Toast.makeText(this, "Acesso negado", Toast.LENGTH_SHORT).show();
		}
	} 

}
