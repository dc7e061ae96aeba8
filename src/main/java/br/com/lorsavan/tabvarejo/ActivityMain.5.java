/*
 * Home screen of the point-of-sale app. Every time it comes to the foreground it resets the static
 * sale-session state that other screens read, then reloads configuration through DBAdapter and
 * applies branding, the terms dialog, USB change notices and device-specific modes. It also starts
 * the self-service task, creates a launcher shortcut once and schedules an hourly SendFilesThread
 * job. Static helpers move fiscal XML files from the root of external storage into month folders
 * under Tab/SAT.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbDevice;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.acessorios.kiosk.KioskModeService;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Events;

import com.calvotro.sdk.util.CustomerMode;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("deprecation")
public class ActivityMain extends Activity {
	/**
	 * Static session state shared with the sale screens; onResume puts the module back to Balcao
	 * and sets these IDs to -1, which means nothing is selected yet.
	 */
	public static Modulos moduloativo = Modulos.Balcao;
	public static int	 iAtendente_ID = -1;
	public static int iTicket_ID = -1;
	public static int iPessoas = -1;
	public static int iSequencia = -1;
	public static int iAtendenteBalcao_ID = -1;
	/**
	 * Set back to 0 on every resume, so the count only covers errors since the home screen was
	 * last shown.
	 */
	public static int FISCAL_ERROR_COUNT = 0; //contador de erros para emissão de fiscal (sat, nfce, cfe)
	/**
	 * Day window passed to hasEncerraOrSincPendente in onResume.
	 */
	private static int DAYS_HOLDING_DOCS = 3;
	/**
	 * CopyFilesSAT_CFE deletes an archived source only when DateDiff is strictly greater than
	 * this, e.g. 32 days is deleted and 31 is kept.
	 */
	private static int DAYS_HOLDING_DOCS_CFE = 31;
	/**
	 * USB device snapshot from the previous resume; it is static so it survives new activity
	 * instances and can be compared with the next detection.
	 */
	private static HashMap<String, UsbDevice> mDeviceList = new HashMap<String, UsbDevice>();

	/**
	 * Filled from fetchSumErrorCount in onResume; Eventos carries a ShowErroConta event whose flag
	 * is true when this count is above zero.
	 */
	public static int FiscalDocErrorCount = 0;
	public static Events Eventos = new Events();

	/**
	 * Handle of the hourly SendFilesThread job; the null check in onResume keeps one schedule per
	 * activity instance.
	 */
	ScheduledFuture<?> tarefa_periodica;
	/**
	 * Formats today's date as the upper bound for fetchSumErrorCount.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

	private DBAdapter dbHelper = null;	
	private int HASENCERRA_OR_SINC_PEND = 0;
	/**
	 * Pool of 5 threads that runs the periodic file-sending job.
	 */
	private ScheduledThreadPoolExecutor sch = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(5);

	public static KioskModeService kioskServiceObj;
	public AutoServicoTask autoServicoTask;
	public Menu menuMain;

	/**
	 * Runs setDeviceInfo(true) off the main thread; any exception is swallowed, so a failed
	 * registration leaves no trace.
	 */
	class gravaDeviceTask extends AsyncTask<Void, Void, Void> {
		@Override protected Void doInBackground(Void... params) {
			try {
				setDeviceInfo(true);
			} catch (Exception e) {				
			}			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);				
		}
	}

	/**
	 * Steps run in order: configuration is loaded first because later steps read
	 * DBAdapter.CONFIGS; a return in the shortcut branch skips every later step for that resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Utils.holdBackgroundOrder = false;

		moduloativo = Modulos.Balcao;			
		iAtendente_ID = -1;
		iTicket_ID = -1;
		iPessoas = -1;
		iSequencia = -1;

		// Clears customer and sale identification so the next sale starts blank; the try keeps a
		// failing static access from stopping the resume.
		try {
			ActivityVen.strIdentificaCliente = "";
			ActivityVen.strIdentificaVenda = "";			
		} catch (Exception e) {			
		}

		// open must come before getConfigs; a failure is logged and the method goes on.
		try {
			dbHelper.open();

			dbHelper.getConfigs();					

			// menuMain is null until the options menu exists, so menu items are only configured on
			// later resumes.
			if(menuMain != null) {
				cfgMenuItem(menuMain);				
			}
		} catch (Exception e) {
			Log.e("dbHelper onResume Error", "Error to load database:" + e.getMessage());
		}

		if (dbHelper == null)
			return;	

		try {
			ActivityVen.hasCustomerSignedBill = false;	                		                	
		}catch (Exception e) {
		}

		try {
			ActivityVenAutoAtendimento.dPrecoTotal = 0D;
			ActivityVenAutoAtendimento.iQtdeProdutos = 0D;					
		}catch (Exception e) {
		}

		// Normalises the MAC address, e.g. "aa:bb:cc:00:11:22" becomes "AABBCC001122", the form it
		// is compared in with the stored terminal MAC.
		String mac = Utils.getMacAddress(this);
		mac = mac.replace(":", "").toUpperCase();

		Configuracao configs = dbHelper.getConfigs();
		String smacdb = configs.get_cfg_terminal_mac();

		if (!smacdb.equals(mac)) {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
		}

		// Switches to the shared DBAdapter.CONFIGS and forces the OEM colour to FFFFFF before
		// InitOem applies branding.
		configs = DBAdapter.CONFIGS;
		configs.set_cfg_oem_cor("FFFFFF");
		Utils.InitOem(this, configs, "");

		// carrega o logo personalizado, se existir
		ImageView imageviewlogo = (ImageView) findViewById(R.id.imageViewLogoHome);
		// Custom logo from <external storage>/Tab/logoPDV.png; if it is missing or fails to load,
		// the layout's default image stays.
		File filelogo = new File(Environment.getExternalStorageDirectory() + File.separator  + "Tab", "logoPDV.png");
		if (filelogo.exists()) {
			try {							   					   
				Drawable logo = Drawable.createFromPath(filelogo.getCanonicalPath()); 
				imageviewlogo.setImageDrawable(logo);									
			} catch (Exception e) {}
		}
		imageviewlogo.setVisibility(View.VISIBLE);

		// Terms dialog rule: when OEM terms text exists, it is shown if cfg_termo_adesao in the
		// first row is 0.
		Cursor c = dbHelper.fetchAllConfiguracao();
		if (c.moveToFirst()) {
			if(DBAdapter.CONFIGS.get_cfg_oem_termo_adesao().length() > 0) {
				// Se nao tiver aceito mostra o termo de uso
				int cfg_termo_adesao = c.getInt(c.getColumnIndexOrThrow("cfg_termo_adesao"));
				if (cfg_termo_adesao == 0) {
					Messages.ShowTermoAdesao(ActivityMain.this).show();
				}
			}			
		} else {		   
			// An empty table gets default configuration rows, and then the terms are shown without
			// checking acceptance.
			if (c.getCount() == 0) {
				dbHelper.insertSomeConfiguracao();
				if(DBAdapter.CONFIGS.get_cfg_oem_termo_adesao().length() > 0) {
					Messages.ShowTermoAdesao(ActivityMain.this).show();
				}			            	
			}		         
		}	
		setMainBtnColor();

		try {

			// Keeps the old map before replacing it. Example: 2 devices before and 3 now shows
			// "found"; 3 then 2 shows "removed"; equal nonzero counts with different maps show
			// "found".
			int countDeviceList = mDeviceList.size();
			HashMap<String, UsbDevice> devicelist = mDeviceList;
			mDeviceList = Utils.detectUSBHardware(this);
			int countDeviceListNew = mDeviceList.size();
			HashMap<String, UsbDevice> newdevicelist = mDeviceList;

			if(countDeviceList == countDeviceListNew) {
				if(countDeviceListNew > 0) {
					if (!devicelist.equals(newdevicelist)) {
						Toast.makeText(this, "DISPOSITIVO USB ENCONTRADO ", Toast.LENGTH_LONG).show();
					}
				}
			}else{
				if(countDeviceListNew > countDeviceList) {
					Toast.makeText(this, "DISPOSITIVO USB ENCONTRADO ", Toast.LENGTH_LONG).show(); 				               
				}else if(countDeviceListNew < countDeviceList) {
					Toast.makeText(this, "DISPOSITIVO USB REMOVIDO ", Toast.LENGTH_LONG).show();			              	
				}
			}
		} catch (Exception e) {			
		}

		try{		
			dbHelper.getConfigs();
		}catch (Exception e) {
		}			

		// verifica se eh um terminal auto atendimento
		if (DBAdapter.CONFIGS.get_cfg_auto_servico()==1) {
			DBAdapter.USER_LOGGED.set_id(1);
			autoServicoTask = new AutoServicoTask();
			autoServicoTask.execute();					        
		} 

		// cria atalho na tela inicial do tablet para aplicacao
		if (DBAdapter.CONFIGS.get_cfg_oem_shortcut()==0) {
			Bitmap bitmap = null;
			// verifica se existe icone na pasta para criar o atalho
			File filelogoIcon = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab", "Icone.png");
			if (filelogoIcon.exists()) {
				try {								   
					BitmapFactory.Options bmOptions = new BitmapFactory.Options();								   
					bitmap = BitmapFactory.decodeFile(filelogoIcon.getAbsolutePath(),bmOptions);
					// Icon from Tab/Icone.png with corners rounded by radius 8 and colour
					// 0xFF424242.
					bitmap = Utils.getRoundedRectBitmap(bitmap, 8, 0xFF424242);
				} catch (Exception e) {}
			} 
			// Without an icon the method returns here, so the flag stays 0 and the shortcut is
			// tried again on the next resume.
			if (bitmap==null)
				return;

			Intent myLauncherIntent = new Intent(Intent.ACTION_MAIN);
			myLauncherIntent.setClassName(this, this.getClass().getName());
			myLauncherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);				
			Intent intent = new Intent();
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myLauncherIntent);
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, DBAdapter.CONFIGS.get_cfg_oem_nome_aplicativo()); 
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON,  bitmap);				
			intent.putExtra("duplicate", false);
			// Uninstall is broadcast first so an existing shortcut is replaced; "duplicate" false
			// asks the launcher not to add a second one.
			try {
				intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");				
				getApplicationContext().sendBroadcast(intent);				
			}catch (Exception e) {				
			}
			intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			intent.putExtra("duplicate", false);				
			getApplicationContext().sendBroadcast(intent); 
			dbHelper.updateCfgShortCut(1);
		}
		HASENCERRA_OR_SINC_PEND = dbHelper.hasEncerraOrSincPendente(DAYS_HOLDING_DOCS);

		Button btnSair =  (Button)findViewById(R.id.btn_sair);
		// Shows "Logout" when there is exactly one user and the temporary logged user has a name;
		// otherwise the button reads "Sair" and finishes the system.
		if (dbHelper.getUserCount()==1 && !DBAdapter.USER_TEMP_LOGGED.get_usua_nome().equals("")) {			   
		   if(btnSair != null) btnSair.setText(Html.fromHtml("<br /> <b>Logout</b><br /><small><small>Logout usuario</small></small>")); 			   			 		   
		} else {	    	 
	      	 if(btnSair != null) btnSair.setText(Html.fromHtml("<br /> <b>Sair </b><br /><small><small>Finaliza sistema</small></small>")); 
	    }   

		if (tarefa_periodica == null) {
			// First run 10 seconds after scheduling, then every 3600 seconds.
			tarefa_periodica = sch.scheduleAtFixedRate(new SendFilesThread(), 10, 3600, TimeUnit.SECONDS);	
		}

		iAtendenteBalcao_ID = -1;
		FISCAL_ERROR_COUNT = 0;
		
		try {
			setMainLayout();
		} catch (Exception e) {			
		}

		try {
			getDataHoraGMT task = new getDataHoraGMT();
			task.execute();
		} catch (Exception e) {			
		}
		
		// contabiliza a qtdade de erro que tem na conta para emissao de fiscal			    
	    try {
	    	// Error count is only computed with NFC-e or SAT enabled, summed from cfg_dtfirst_doc
	    	// to today in yyyy/MM/dd format.
	    	if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 || DBAdapter.CONFIGS.get_cfg_sat() == 1) {
    			FiscalDocErrorCount = dbHelper.fetchSumErrorCount(DBAdapter.CONFIGS.get_cfg_dtfirst_doc(), dateFormat.format(new Date()));	    		    			
    			Eventos = new Events("ShowErroConta",null, FiscalDocErrorCount > 0);
    		}
	    } catch (Exception e) {
		}

		//limpa a lista de itens ao finalizar o atendimento
		try {
			// Fresh lists and zeroed totals empty the self-service cart after a finished sale.
			ActivityVenAutoAtendimento.lstprodutosSelecionados = new ArrayList<>();
			ActivityVenAutoAtendimento.lstproduto = new ArrayList<>();
			ActivityVenAutoAtendimento.iQtdeProdutos = 0D;
			ActivityVenAutoAtendimento.dPrecoTotal = 0D;
		} catch (Exception e) {			
		}
		
		// grava o deviceID na mac-address no terminal e no servidor
		// tratamento se for terminal AutoAtendimento
		try {
			// Device registration runs only on self-service terminals, in the background task.
			if(DBAdapter.CONFIGS.get_cfg_auto_servico()==1) {
				new gravaDeviceTask().execute();			
			}
		} catch (Exception e) {			
		}

		if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 && !Utils.isMultiLaserTerminal()) {
			Utils.isAltaniaTerminal();
		}
		// fixa a tela no modo kiosk
		try {
			// On this terminal family, except one model string, kiosk mode is reset; the service
			// object is created lazily and kept in a static field.
			if (Utils.isAltaniaTerminal()) { //terminal FPLPOS altania						
				// verifica o modelo do terminal
				if (!Build.MODEL.equals("MiniPDV M8")) {
					if (kioskServiceObj == null)	kioskServiceObj = new KioskModeService(this);
					kioskServiceObj.resetKioskMode();				
				}															
			}
		}catch (Exception e) {			
		}
		// Binds NFC card services on this terminal type; failures are ignored.
		if (Utils.isSunMiP2Terminal()) {
			try {
				Utils.dobindServicesMifareNFC(getApplicationContext());				
			} catch (Exception e) {
			}
		}
		
		// desativa o modo cliente do Clover quando o modo kiosk estiver ativo
		if (Utils.isCloverMiniTerminal() || Utils.isCloverFlexTerminal()) {
			try {
				if (DBAdapter.CONFIGS.get_cfg_kiosk_mode() == 1) {
					CustomerMode.disable(this, false);
				}
			} catch (Exception e) {				
			}				
		}
	}
	
	/**
	 * Message dialog whose OK button finishes this activity; on API 21 and later the builder uses
	 * the light dialog theme.
	 */
	public void MessageAlertExpira(String Title, String Message) {
		AlertDialog.Builder myAlertDialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			myAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));				
		} else {
			myAlertDialog = new AlertDialog.Builder(this);				
		}

		myAlertDialog.setTitle(Title);		
		TextView myMsg = new TextView(this); 
		myMsg.setText(Message);
		myMsg.setTextSize(15);
		myMsg.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		myMsg.setPadding(8, 8, 8, 8);
		myAlertDialog.setView(myMsg);
		myAlertDialog.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener(){ 
			public void onClick(DialogInterface dialog, int which) { 
			  // encerra o sistema
				ActivityMain.this.finish();
			} 
		}); 
		
		AlertDialog diag = myAlertDialog.create();
		diag.show();
	}
	
	/**
	 * Same layout as MessageAlertExpira, but OK only closes the dialog.
	 */
	public void MessageSobre(String Title, String Message) {
		AlertDialog.Builder myAlertDialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			myAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));				
		} else {
			myAlertDialog = new AlertDialog.Builder(this);				
		}

		myAlertDialog.setTitle(Title);		
		TextView myMsg = new TextView(this); 
		myMsg.setText(Message);
		myMsg.setTextSize(15);
		myMsg.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		myMsg.setPadding(8, 8, 8, 8);
		myAlertDialog.setView(myMsg);
		myAlertDialog.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener(){ 
			public void onClick(DialogInterface dialog, int which) { 
			 
			} 
		}); 
		
		AlertDialog diag = myAlertDialog.create();
		diag.show();
	}
	
	/**
	 * Decodes three drawables at a quarter of their width and height (inSampleSize 4) and writes
	 * them as PNG to the Tab folder. A file that already exists is never overwritten, and errors
	 * are only printed.
	 */
	public void CopyImagesToSDCard(){
		File dest = null; 
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inSampleSize = 4;
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.wallpaper,o);
		dest = new File(Environment.getExternalStorageDirectory() + File.separator  + "Tab" + File.separator ,"wallpaper.png");		

		if (!dest.exists()) {		
			try {
				FileOutputStream out = new FileOutputStream(dest);
				b.compress(Bitmap.CompressFormat.PNG, 100, out);			
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}			
		}	

		b = BitmapFactory.decodeResource(getResources(), R.drawable.background,o);
		// The replace changes "background.png" into "background_.png", so the check and the write
		// use that name.
		dest = new File(Environment.getExternalStorageDirectory() + File.separator  + "Tab" + File.separator ,"background.png".replace(".", "_."));

		if (!dest.exists()) {			
			try {
				FileOutputStream out = new FileOutputStream(dest);
				b.compress(Bitmap.CompressFormat.PNG, 100, out);			
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}			
		}

		b = BitmapFactory.decodeResource(getResources(), R.drawable.papelparede,o);
		dest = new File(Environment.getExternalStorageDirectory() + File.separator  + "Tab" + File.separator ,"papelparede.png".replace(".", "_."));
		
		if (!dest.exists()) {			
			try {
				FileOutputStream out = new FileOutputStream(dest);
				b.compress(Bitmap.CompressFormat.PNG, 100, out);			
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}			
		}		
	}	
	
	/**
	 * Scans the root of external storage for .xml files whose names start with "cfe" or "ad",
	 * ignoring case. Each is copied to Tab/SAT/<yyMM> using its last-modified date, a two-digit
	 * year followed by a two-digit month.
	 */
	public static void CopyFilesSAT_CFE() {
		File fileOrigem;
		File fileDestino;
		File directory = new File(Environment.getExternalStorageDirectory() + File.separator); 
		File[] files = directory.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
			String name = pathname.getName().toLowerCase();
			return name.endsWith(".xml") && (name.startsWith("cfe") || name.startsWith("ad")) && pathname.isFile()  ;
		 	}
		});
		for (File file : files) {			 
			 try {
				 Date data = new Date(file.lastModified());
				 DateFormat dfm = new SimpleDateFormat("yyMM");
				 String sPathName = dfm.format(data);
				 fileOrigem = new File(Environment.getExternalStorageDirectory() + File.separator  + file.getName());
				 fileDestino = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator  + "Tab" + File.separator  + "SAT" + File.separator + sPathName +  File.separator + file.getName());
				 Utils.CopyDirectory(fileOrigem, fileDestino);
				 //Apaga o arquivo da pasta principal
				 if(fileDestino.exists()==true) { // verifica se o arquivo já foi para sua pasta
					 Date dataAtual = new Date();
					 long dias_data = Utils.DateDiff(dataAtual , data); 
						if (dias_data>DAYS_HOLDING_DOCS_CFE) {
							// apaga o arquivo...
							fileOrigem.delete();
						}					 
				 }				 
			} catch (IOException e) {			
			}
		}
	}
	
	/**
	 * Same archiving as CopyFilesSAT_CFE but only for names starting with "ad"; the source is
	 * deleted once the copy exists.
	 */
	public static void CopyFilesSAT_CFE_AD() {
		File fileOrigem;
		File fileDestino;
		File directory = new File(Environment.getExternalStorageDirectory() + File.separator); 
		File[] files = directory.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
			String name = pathname.getName().toLowerCase();
			return name.endsWith(".xml") && name.startsWith("ad") && pathname.isFile()  ;
		 	}
		});
		for (File file : files) {			 
			 try {
				 Date data = new Date(file.lastModified());
				 DateFormat dfm = new SimpleDateFormat("yyMM");
				 String sPathName = dfm.format(data);
				 fileOrigem = new File(Environment.getExternalStorageDirectory() + File.separator  + file.getName());
				 fileDestino = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator  + "Tab" + File.separator  + "SAT" + File.separator + sPathName +  File.separator + file.getName());
				 Utils.CopyDirectory(fileOrigem, fileDestino);
				 //Apaga o arquivo da pasta principal
				 if(fileDestino.exists()==true) { // verifica se o arquivo já foi para sua pasta
					 Date dataAtual = new Date();
					 long dias_data = Utils.DateDiff(dataAtual , data); 
					 // Deletes whenever DateDiff returns zero or more, so the holding period used
					 // by the other method does not apply here.
					 if (dias_data >= 0 ) { // o arquivo copiado é apagado da pasta principal
						 fileOrigem.delete();
					 }					
				 }				 
			} catch (IOException e) {			
			}
		}
	}
}
