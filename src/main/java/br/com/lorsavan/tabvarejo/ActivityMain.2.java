/*
 * Builds and handles the main options menu of a retail app: onCreateOptionsMenu inflates the menu,
 * keeps it in menuMain and sets each item's visibility, enablement and title from the stored
 * configuration and from terminal-model checks in Utils, while cfgMenuItem re-applies part of
 * those rules to an already built menu. onOptionsItemSelected sends each chosen item to a dialog,
 * another activity, an external app, a URL or a printer test. Configuration is read both through
 * the dbHelper instance and through the static DBAdapter.CONFIGS.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import androidx.core.app.NavUtils;

import br.com.tellevia.framework.mobile.TelleviaMobile;
import br.com.lorsavan.tabvarejo.acessorios.BitmapPrinter;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.nyx.printerservice.print.IPrinterService;

public class ActivityMain extends Activity {

	/**
	 * Base address for the back-office item; a three-character OEM reference code is appended to
	 * it when present.
	 */
	public static String URL_TABLET_CLOUD = "https://backoffice.example/portal/";
	
	/**
	 * Used as the intent action string that starts the external toolbox for the reboot item.
	 */
	public static String GBOTTOOLBOX_API =  "br.com.tabletcloud.gbottoolbox.MainActivity";
	
	/**
	 * Set in onCreateOptionsMenu so other code can reach the inflated menu later, for example
	 * through cfgMenuItem.
	 */
	public Menu menuMain;

	public MenuItem menu_atualizacao, menu_assine_ja;
	
	/**
	 * Pattern must match LAST_DATE exactly, because the About item parses LAST_DATE with it and
	 * then re-formats the result as day/month/year.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	
	public String LAST_DATE = "2027/08/11";
	
	/**
	 * Both menu methods read configuration flags through this adapter's getConfigs().
	 */
	private DBAdapter dbHelper  = null;
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// Every item lookup below depends on this inflation having added the main_menu ids;
		// findItem returns null for any id missing from that resource.
		menuMain = menu;
		
		MenuItem menu_retaguarda;
		MenuItem menu_sinc_tabpreco;
		MenuItem menu_dados_registro;
		MenuItem menu_link_migrate;
		MenuItem menu_suporte;
		MenuItem menu_reboot_gbot;
		
		
	
		menu_retaguarda = menu.findItem(R.id.it_retaguarda);
		menu_sinc_tabpreco = menu.findItem(R.id.it_tabpreco);
		menu_link_migrate = menu.findItem(R.id.it_link_migrate);
		menu_dados_registro = menu.findItem(R.id.it_dados_registro);
		menu.findItem(R.id.it_sobre);
		menu_suporte = menu.findItem(R.id.it_suporte_remoto);
		menu_reboot_gbot = menu.findItem(R.id.it_reboot_gbot);
		
		// Hide remote support on POS terminals
		if(Utils.isAlvoniaTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() ||
		   Utils.isAlvonia700xTerminal() || Utils.isNewlandTerminal() || Utils.isAlvonia720Terminal() ||
		   Utils.isPositivoL3L4Terminal()||
				Utils.isCloverMiniTerminal() || Utils.isCloverFlexTerminal() || Utils.isNewland950SeriesTerminal()
			) {
			menu_suporte.setVisible(false);
		}

		menu_atualizacao = menu.findItem(R.id.it_atualizacao);
		menu_assine_ja = menu.findItem(R.id.it_assine_ja);

		try {
			// getActionView() returns null when the item has no action view; the
			// NullPointerException that follows is swallowed, leaving only the plain menu-item
			// path in onOptionsItemSelected.
			menu_assine_ja.getActionView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Show_Trial_Compra();
				}
			});
		} catch(Exception ex) {
		}

		// Any trial flag above zero shows the subscribe item; zero or a negative value hides it.
		if(dbHelper.getConfigs().get_cfg_is_trial() > 0) {
			menu_assine_ja.setVisible(true);
		} else {
			menu_assine_ja.setVisible(false);
		}


		// The back-office and price-table items are enabled together, and the back-office title
		// changes so an unregistered install is labelled as needing registration.
		if(dbHelper.getConfigs().get_cfg_retaguarda() > 0) {
			menu_retaguarda.setEnabled(true);
			menu_sinc_tabpreco.setEnabled(true);
			menu_retaguarda.setTitle("Retail Hub");
			menu_sinc_tabpreco.setEnabled(true);
		} else {
			menu_retaguarda.setEnabled(false);
			menu_sinc_tabpreco.setEnabled(false);
			menu_retaguarda.setTitle("Retail Hub (Registre-se)");
			menu_sinc_tabpreco.setEnabled(false);
		}


		menu_link_migrate.setVisible(false);
		
		// Company ids of 0 or 1 count as not registered: the registration item is disabled and
		// gets the "N/D" title, while 2 or more enables it.
		if(dbHelper.getConfigs().get_cfg_empresa_id() > 1) {
			menu_dados_registro.setEnabled(true);
			
			menu_dados_registro.setTitle("Registro");
		} else {
			menu_dados_registro.setEnabled(false);
			menu_dados_registro.setTitle("Dados da empresa (N/D)");
		}
		

		
		
		//BELVINO
		if(Utils.isBelvinoTerminal()) {
			try {
				menu_link_migrate.setEnabled(false);
				menu_link_migrate.setVisible(false);
				menu_retaguarda.setEnabled(false);
				menu_retaguarda.setVisible(false);
				menu_suporte.setEnabled(false);
				menu_suporte.setVisible(false);
				menu_atualizacao.setEnabled(false);
				menu_atualizacao.setVisible(false);
			} catch(Exception ex) {
					
			}
		}

		// POS terminals: no update menu
		if(Utils.isAlvoniaTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() ||
				Utils.isAlvonia700xTerminal() || Utils.isNewlandTerminal() ||
				Utils.isPositivoL3L4Terminal() ||
				Utils.isCloverMiniTerminal() || Utils.isCloverFlexTerminal() || Utils.isNewland950SeriesTerminal()
			) {
			try {
				menu_atualizacao.setVisible(false);
			} catch(Exception ex) {
					
			}
		}

		//GBOT
		if(Utils.isGBotTerminal()) {
			try {
				menu_reboot_gbot.setVisible(true);
			} catch(Exception ex) {
					
			}
		}
		
		// The menu is shown only if this returns true; Activity's default implementation does so.
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Re-applies the configuration rules to a menu that already exists. Unlike
	 * onCreateOptionsMenu, it shows the migration item when NFC-e or NF-e is enabled (either flag
	 * above zero). The Belvino block again comes last so it wins over those flags.
	 */
	public void cfgMenuItem(Menu menu) {
		MenuItem menu_retaguarda;
		MenuItem menu_sinc_tabpreco;
		MenuItem menu_dados_registro;
		MenuItem menu_link_migrate;
		MenuItem menu_suporte;
		MenuItem menu_atualizacao;
		
		
		
		menu_retaguarda = menu.findItem(R.id.it_retaguarda);
		menu_sinc_tabpreco = menu.findItem(R.id.it_tabpreco);
		menu_link_migrate = menu.findItem(R.id.it_link_migrate);
		menu_dados_registro = menu.findItem(R.id.it_dados_registro);
		menu_suporte = menu.findItem(R.id.it_suporte_remoto);
		menu_atualizacao = menu.findItem(R.id.it_atualizacao);
		
		
		
		if(dbHelper.getConfigs().get_cfg_retaguarda() > 0) {
			menu_retaguarda.setEnabled(true);
			menu_sinc_tabpreco.setEnabled(true);
			menu_retaguarda.setTitle("Retail Hub");
			menu_sinc_tabpreco.setEnabled(true);
		} else {
			menu_retaguarda.setEnabled(false);
			menu_sinc_tabpreco.setEnabled(false);
			menu_retaguarda.setTitle("Retail Hub (Registre-se)");
			menu_sinc_tabpreco.setEnabled(false);
		}
		
		if(dbHelper.getConfigs().get_cfg_nfce() > 0 || dbHelper.getConfigs().get_cfg_nfe() > 0 ) {
			menu_link_migrate.setEnabled(true);
			menu_link_migrate.setVisible(true);
		} else {
			menu_link_migrate.setEnabled(false);
			menu_link_migrate.setVisible(false);
		}
		
		if(dbHelper.getConfigs().get_cfg_empresa_id() > 1) {
			menu_dados_registro.setEnabled(true);
			
			menu_dados_registro.setTitle("Registro");
		} else {
			menu_dados_registro.setEnabled(false);
			menu_dados_registro.setTitle("Dados da empresa (N/D)");
		}
		
		
		//BELVINO
		if(Utils.isBelvinoTerminal()) {
			try {
				menu_link_migrate.setEnabled(false);
				menu_link_migrate.setVisible(false);
				menu_retaguarda.setEnabled(false);
				menu_retaguarda.setVisible(false);
				menu_suporte.setEnabled(false);
				menu_suporte.setVisible(false);
				menu_atualizacao.setEnabled(false);
				menu_atualizacao.setVisible(false);
			} catch(Exception ex) {
					
			}
		}
	}

	/**
	 * Items ending in break fall through to the superclass call at the end; only the home item
	 * returns true directly.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.it_assine_ja: {
				Show_Trial_Compra();
			}
			break;

		case android.R.id.home:
    		// Goes to the parent activity declared for this activity and ends the current screen
    		// in the same task.
    		NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.it_instrucoes:
			Messages.ShowInstrucoesIniciaisMenu(this).show();
			break;
		case R.id.it_log: {
			// The whole log file is read into one string and passed to the alert, so a large log
			// produces a large message.
			String sLog = Utils.readLogFile();
			this.ShowAlertEvent(this, sLog);
		}
				
			break;
		case R.id.it_aviso_legal: {
			Messages.ShowAvisoLegalMenu(this).show();
		}
			
			break;
		case R.id.it_termosadesao: {
			Messages.ShowTermoAdesaoMenu(this).show();
		}
			
			break;
		case R.id.it_atualizacao:
				
			Intent mainIntent = new Intent(ActivityMain.this, ActivityUpdate.class);
			ActivityMain.this.startActivity(mainIntent);
			// Called right after startActivity so the custom slide animation replaces the default
			// transition for this start.
			this.overridePendingTransition(R.animator.slide_in_right,
	                  R.animator.slide_out_right);
		break;
		case R.id.it_maintenance:
				
			mainIntent = new Intent(ActivityMain.this, ActivityMaintanence.class);
			ActivityMain.this.startActivity(mainIntent);

			this.overridePendingTransition(R.animator.slide_in_right,
	                  R.animator.slide_out_right);
				
		break;
		
		case R.id.it_reboot_gbot: {
			int REQUESTCODE_GBOOT_TOOLBOX = 9999;
			try {					
				// new Intent(String) sets only an action, so the system resolves whichever
				// installed activity declares it; if none does, ActivityNotFoundException is
				// thrown and handled with a toast and a log entry.
				Intent it = new Intent(GBOTTOOLBOX_API);
				it.putExtra("Reboot", "RebootNow"); 
				
				startActivityForResult(it, REQUESTCODE_GBOOT_TOOLBOX);
			} catch(ActivityNotFoundException ex) {
				Log.e("Retail Hub", "GBot ToolBox not Installed?");
				Toast.makeText(this, "Aplicativo GBot ToolBox não instalado.", Toast.LENGTH_LONG).show();
				Utils.createLogFile("GBot ToolBox not Installed Reboot Error:" + Log.getStackTraceString(ex));
			} catch(Exception ex1) {
				Toast.makeText(this, "Erro ao executar Aplicativo GBot ToolBox :" + ex1.getMessage(), Toast.LENGTH_LONG).show();
				Utils.createLogFile("Reboot Error:" + Log.getStackTraceString(ex1));
			}
		} 
		break;

		case R.id.it_dados_registro: {
				
			new Configuracao();
			// Values come from the static DBAdapter.CONFIGS, not from dbHelper.getConfigs().
			Configuracao config = DBAdapter.CONFIGS;
			
			String cfg_nfce_nu_inicial = "";
			// Any failure reading the highest NFC-e/NFS-e number, such as a bad cursor or a
			// missing column, leaves cfg_nfce_nu_inicial empty, and the dialog still opens.
			try {
				Cursor c = dbHelper.fetchMaxNFCe_NFSe();
				cfg_nfce_nu_inicial = "" + c.getInt(c.getColumnIndexOrThrow("nu_nfce"));
			} catch(Exception ex) {
				
			}
				
			this.ShowDialogRegistro(this, config.get_cfg_empresa_nome(), config.get_cfg_empresa_id(),
													  config.get_cfg_loja_nome(), config.get_cfg_loja_id(),
													  config.get_cfg_terminal_nome(), config.get_cfg_terminal_id(), config.get_cfg_terminal_mac(),
													  config.get_cfg_senha_ws(), config.get_cfg_retaguarda(),
													  config.get_cfg_nfce(), config.get_cfg_serie_nfce(), config.get_cfg_tipo_ambiente(),
													  config.get_cfg_razao_social(), config.get_cfg_cnpj(), config.get_cfg_ie(),
													  config.get_cfg_im(), config.get_cfg_end_logradouro(), config.get_cfg_end_bairro(), config.get_cfg_end_cidade(), config.get_cfg_end_uf(),
													  config.get_cfg_sat(), config.get_cfg_backup_sat(), config.get_cfg_nfe(),
													  config.get_cfg_is_ifood(), config.get_cfg_merchant_id(),
													  cfg_nfce_nu_inicial).show();
		}
		break;
		
		case R.id.it_webservicejson: {
			// Test print of a bitmap receipt on the M11 Pro printer
			try {
				// Test path: the receipt bitmap is built and printed only when the M11 Pro printer
				// service is available; any exception is only logged, so the user sees nothing on
				// failure.
				IPrinterService mPrinterM11Pro = Utils.getM11ProPrinter();

				Thread.sleep(1000);

				if(mPrinterM11Pro != null) {

					// Lines are added in order to the BitmapPrinter, and generateReceipt() then
					// turns everything added since open() into one bitmap for printBitmap.
					BitmapPrinter bitmapPrinter = new BitmapPrinter(this);
					bitmapPrinter.open();

					bitmapPrinter.setiHeight(1);
					bitmapPrinter.setiWidth(384);
					bitmapPrinter.setFont_size(16f);
					bitmapPrinter.printMessage("Texto");
					bitmapPrinter.printMessage("Esta mensagem é grande", BitmapPrinter.Alignment.ALIGN_CENTER, 1f, 2f);
					bitmapPrinter.printMessage("Esta mensagem é grande\n Teste g\n Teste g", BitmapPrinter.Alignment.ALIGN_CENTER, 2f, 2f);
					bitmapPrinter.printMessage("Esta mensagem é grande", BitmapPrinter.Alignment.ALIGN_CENTER, 1f, 1f);
					bitmapPrinter.printMessage("Esta mensagem é grande\n Teste\n Teste g", BitmapPrinter.Alignment.ALIGN_CENTER,
							1f, 1f, false, 20, 5);

					bitmapPrinter.printMessage("Texto");

					Bitmap bmp =  bitmapPrinter.generateReceipt();
					mPrinterM11Pro.printBitmap(bmp, 0, 1);


				}

			} catch(Exception ex) {
				Log.e("Log", ex.toString());
			}
				
			
		}
		break;
		
		case R.id.it_retaguarda: {
				
				
			// Only a reference code of exactly three characters is appended; any other length,
			// including empty, opens the base address.
			if(DBAdapter.CONFIGS.get_cfg_oem_cod_ref().length() == 3) {
				Show_Url(URL_TABLET_CLOUD + DBAdapter.CONFIGS.get_cfg_oem_cod_ref());
			} else {
				Show_Url(URL_TABLET_CLOUD);
			}
		} 
		break;

		case R.id.it_suporte_remoto: {
			Show_Url("https://support.example/central");
		} 
		break;
		
		case R.id.it_tabpreco: {
				
		 
			Show_GetTabelaPrecosJson();
		} 
		break;
		
		case R.id.it_sobre: {
				
				Date dtAbre = null;
				try {
					// If parsing fails, dtAbre stays null, and the later format call throws; the
					// outer catch then logs the error instead of showing the About dialog.
					dtAbre = (Date)dateFormat.parse(LAST_DATE);
					
				} catch (ParseException e) {
					
					e.printStackTrace();
				}
				
				try {
					String sVersao = this.getPackageManager().getPackageInfo(this.getPackageName(), 0 ).versionName;
					
					// When neither SAT nor NFC-e equals 1, the first three characters of
					// versionName are dropped; for a versionName "abc1.0" the shown version
					// becomes "1.0". A name shorter than three characters makes subSequence throw,
					// which reaches the catch below.
					if(!(DBAdapter.CONFIGS.get_cfg_sat()==1||DBAdapter.CONFIGS.get_cfg_nfce()==1)) {
						sVersao = (String)sVersao.subSequence(3, sVersao.length());
					}
					
					// The OEM reference code is prefixed with a hyphen, so "1.0" with code "XYZ"
					// is shown as "XYZ-1.0".
					sVersao = DBAdapter.CONFIGS.get_cfg_oem_cod_ref() + "-" + sVersao;
					
					String sDataExpiracao = (String)new SimpleDateFormat("dd/MM/yyyy").format(dtAbre); 
					
					
					String sModelo = Build.MODEL;
					String sVersaoAndroid = Build.VERSION.RELEASE;
					String sTelleviaDMFVersion = TelleviaMobile.retornaVersao();
					
					
					WifiManager wifiMgr = (WifiManager) this.getSystemService(Context.WIFI_SERVICE); 
					WifiInfo wifiInfo = wifiMgr.getConnectionInfo(); 
					int ip = wifiInfo.getIpAddress();
	
					String sIp = Formatter.formatIpAddress(ip);
					
					String sSSID = Utils.getWifiName(this);
					
					String sFoneComercial = DBAdapter.CONFIGS.get_cfg_oem_fone_comercial();
					String sFoneSuporte =   DBAdapter.CONFIGS.get_cfg_oem_fone_suporte();
					String sSkype =         DBAdapter.CONFIGS.get_cfg_oem_skype();
					String sEmail =         DBAdapter.CONFIGS.get_cfg_oem_email();
					String sSite =          DBAdapter.CONFIGS.get_cfg_oem_site();
					
					ShowDialogAboutMenu(this, sVersao, sDataExpiracao, sTelleviaDMFVersion, sModelo, sVersaoAndroid, sIp, sSSID, 
												 sFoneComercial, sFoneSuporte, sSkype, sEmail, sSite);
					
				} catch (Exception ex) {
					ex.printStackTrace();
					Utils.createLogFile(ex.getMessage());
				}
		} 
		break;
		
		case R.id.it_link_migrate: {
				
			Show_Url("https://app.jaldebex.com.br");
		} 
		break;
		
		} 

		// Reached by every case that breaks, so handled items still return whatever the Activity
		// implementation gives for them.
		return super.onOptionsItemSelected(item);
	}


	
}
