/*
 * Boots the point-of-sale home screen. onCreate checks runtime permissions, styles the window,
 * resets the shared static sale state and warns when the build's cutoff date has passed. It then
 * opens the database, seeds default records and compares the stored terminal id with this device
 * before sending the user to licensing. After that it loads the logo, applies OEM settings, starts
 * version and license checks, schedules an hourly file task and brings up the fiscal and payment
 * terminal helpers the configuration selects. Most steps read DBAdapter.CONFIGS, so the database
 * must be opened first, and many public static fields here stay shared with other screens for the
 * rest of the process.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import br.com.quaneren.posmp_api.SmartPosHelper;
import br.com.quaneren.posmp_api.connection.Connectivity;
import br.com.quaneren.posmp_api.store.AppStatus;
import br.com.quaneren.posmp_api.util.DeviceInfo;
import br.com.lorsavan.tabvarejo.acessorios.GenericForegroundService;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.SATFunctions;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.acessorios.kiosk.KioskModeService;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Events;
import br.com.lorsavan.tabvarejo.licensing.ActivityLicensing;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ActivityMain extends Activity {
	/**
	 * Fixed integer identifiers for the app's screens; all ACTIVITY_ values, including
	 * ACTIVITY_ENCERRA and ACTIVITY_CONSULTA further down, are distinct from each other.
	 */
	public static final int ACTIVITY_ANDROID_OS = 99;
	public static final int ACTIVITY_CADASTRO = 1;
	public static final int ACTIVITY_CONFIGURA = 2;
	public static final int ACTIVITY_CONSULTA_SAT = 19;
	public static final int ACTIVITY_CONTA_ASSINADA = 35;
	public static final int ACTIVITY_DESC_CONTA = 13;
	public static final int ACTIVITY_DESC_ITEM = 12;
	public static final int ACTIVITY_DEVOLUCAO_TROCA = 20;
	public static final int ACTIVITY_ESTORNO = 15;
	public static final int ACTIVITY_HOME = 17;
	public static final int ACTIVITY_LOG_IMPRESSOES = 18;
	public static final int ACTIVITY_PAINEL_DOC = 21;
	public static final int ACTIVITY_PENDURA = 16;
	public static final int ACTIVITY_PRE_VENDA = 10;
	public static final int ACTIVITY_RECEBE_CONTA = 11;
	public static final int ACTIVITY_RELATORIO = 8;
	public static final int ACTIVITY_SAIR = 9;
	public static final int ACTIVITY_SANGRIAS = 6;
	public static final int ACTIVITY_SUPRIR = 5;
	public static final int ACTIVITY_TERMINAL_CONSULTA = 98;
	public static final int ACTIVITY_ULT_VENDAS = 14;
	public static final int ACTIVITY_VENDAS = 4;
	public static final int ACTIVITY_VENDA_COMANDA = 41;
	private static final int MSG_REFRESH_NO_SHOWRESULT = 18;
	private static final int MSG_REFRESH_SHOWRESULT = 17;
	private static final int MSG_REFRESH_UPGRADING_SYSTEM = 19;
	private static final int PERMISSION_REQUEST_CODE = 1;
	private static final int PERMISSION_REQUEST_CODE_BT = 1;
	public static final int PERMISSION_REQUEST_CODE_CAMERA = 2;
	private static final int PERMISSION_REQUEST_CODE_REBOOT = 999;
	public static Date dtUltimaChecagem;
	public static KioskModeService kioskServiceObj;
	public static int ACTIVITY_RETURN = 0;
	/**
	 * Static handle to the home screen, assigned in onCreate once permissions are granted; it
	 * keeps pointing at the last instance created.
	 */
	public static Activity ACTIVITY_MAIN = null;
	public static boolean INTERNET_ONLINE = true;
	/**
	 * Static, so it survives recreation of this screen: the terminal id check in onCreate runs
	 * only the first time it is reached in a process, then clears this flag.
	 */
	public static boolean TRIAL_MSG_VISIBLE = true;
	public static String URL_TABLET_CLOUD = "https://cloud.example/newcloud/";
	public static String URL_ADQUIRA_JA = "https://store.example/#!loja/ck47";
	public static final int ACTIVITY_ENCERRA = 7;
	public static final int ACTIVITY_CONSULTA = 3;
	private Typeface typefaceRoboto, typefaceCondensed, typefaceHelvetica;
	/**
	 * Parses LAST_DATE into local midnight of that day; the pattern must match the string's slash
	 * layout, or parse throws ParseException and the expiry dialog is skipped.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Cutoff for the expiry dialog in onCreate; any moment after its midnight, including that day
	 * itself, counts as expired.
	 */
	public String LAST_DATE = "2027/08/11";
	private String LINK_VERSION = "https://app.example/android/oficial/version.txt";
	public static Modulos moduloativo = Modulos.Balcao;
	/**
	 * -1 marks that nothing is selected; onCreate resets these four to -1 and the module to Balcao
	 * each time the home screen is created.
	 */
	public static int iAtendente_ID = -1;
	public static int iTicket_ID = -1;
	public static int iPessoas = -1;
	public static int iSequencia = -1;
	public static int iContagemPreVenda = 0;
	public static String sTicketStatus = "";
	public static String MODULO_FOOD_TAG = "";
	public static String sAppIntegrado = "";
	public static int iAtendenteBalcao_ID = -1;
	public static String sPedido_ID = "";
	public static int idCliente = 0;
	public static String sNomeCliente = "";
	public static String sCPF_CNPJ_Pedido = "";
	public static int CODEMPRESA_ZIP_LUBE = 462;
	public static String sStatusImpressora = "";
	private DBAdapter dbHelper = null;
	public AutoServicoTask autoServicoTask;
	
	public static String sLastCFeSat = "CF";
	public static boolean IMAGECOPIED = false;
	public static boolean BACK_PRESSED_ON_TRIAL = false;
	public static int FISCAL_ERROR_COUNT = 0;
	public static String FISCAl_ERROR_LOG = "";
	private static int DAYS_HOLDING_DOCS = 3;
	private static int DAYS_HOLDING_DOCS_CFE = 31;
	private static boolean DATA_ERRADA_CONCEDIDA = false;
	private static boolean HAS_PENDENCIA_RASP = false;
	private static boolean DIAS_VALIDADE_CERT_CONCEDIDA = false;
	private static HashMap<String, UsbDevice> mDeviceList = new HashMap<>();
	private static int upgrade_check_count = 0;
	public static int FiscalDocErrorCount = 0;
	public static boolean FiscalDocShowed = false;
	public static int FiscalDocErrorCountAlreadyAccess = 0;
	public static Events Eventos = new Events();
	public static String sHorarioPDVMensagem = "";
	private static boolean bVendaFormaPagtoFixToday = false;
	private static String sEncerramentoAutoServicoToday = "2021/01/01";
	private static String sEncerramentoAutoServicoStartDate = "2021/05/25";
	private static String TCTOOLBOX_SDK = "br.com.tabletcloud.tabletcloudtoolbox.MainActivity";
	public static String GBOTTOOLBOX_API = "br.com.tabletcloud.gbottoolbox.MainActivity";
	public int actionBarTitle;
	Button btn_cadastro;
	Button btn_configura;
	Button btn_consulta;
	Button btn_encerra;
	Button btn_relatorio;
	Button btn_sair;
	Button btn_sangria;
	Button btn_suprimento;
	Button btn_venda;
	int cmdflag;
	private Handler mHandlerGS300Display;
	public Menu menuMain;
	public MenuItem menu_assine_ja;
	public MenuItem menu_atualizacao;
	ScheduledFuture<?> tarefa_periodica;
	Toast toast;
	private TextView tvisBetaLabel;
	int TIMEOUT_AUTO_SERVICO = 7000;
	private int HASENCERRA_OR_SINC_PEND = 0;
	/**
	 * Up to five worker threads for periodic jobs; onCreate schedules the hourly file task on it
	 * and keeps its handle in tarefa_periodica.
	 */
	private ScheduledThreadPoolExecutor sch = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(5);
	boolean isShowResult = false;
	String TAG = "PrintService";
	String flagtxt = null;
	public boolean isreCreateGNERunning = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		// Only logs whether the database file exists and is readable; nothing below depends on
		// this result.
		File db = new File("/storage/emulated/0/Tab/tabdb.db");
		Log.d("DB_CHECK", "Exists: " + db.exists() + ", Readable: " + db.canRead());

		setContentView(R.layout.main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// From Android 6 on, permissions are granted at run time; without them onCreate returns
		// right after asking, so none of the setup below runs in that call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!checkPermission()) {

				requestPermission();
				return;
			}
		}
		// Portrait is locked only when DeviceType returns exactly "Mobile".
		if (Utils.DeviceType(ActivityMain.this).equals("Mobile")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		typefaceCondensed = Typeface.createFromAsset(getAssets(),
				"fonts/RobotoCondensed-Regular.ttf");
		typefaceRoboto = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		typefaceHelvetica = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue.otf");

		Utils.mContext = this;

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ACTIVITY_MAIN = this;

		// Looks up the platform's action bar title view by resource name; when the id or view is
		// not found, findViewById gives null and the font change is skipped.
		actionBarTitle = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");

		TextView actionBarTitleView = (TextView) getWindow()
				.findViewById(actionBarTitle);

		Typeface arialRoundedMTBold = Typeface.createFromAsset(getAssets(),
				"fonts/Arial-Roundedmtb.ttf");
		if (actionBarTitleView != null) {
			actionBarTitleView.setTypeface(arialRoundedMTBold);
			actionBarTitleView.setTextColor(Color.DKGRAY);
		}

		moduloativo = Modulos.Balcao;
		iAtendente_ID = -1;
		iTicket_ID = -1;
		iPessoas = -1;
		iSequencia = -1;

		// A transparent drawable replaces the icon, so the action bar shows no visible icon.
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// Masks the size bits out of screenLayout; only the small size class triggers the alert
		// that closes the app, and every larger class passes.
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		switch (screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				Messages.MessageAlertExit(ActivityMain.this, "Tamanho de tela",
						"Sua tela deve ser maior que 7''." + "O aplicativo será fechado.");
				break;
			default:
				break;
		}

		try {
			Date currentDate = new Date();
			// compareTo is positive only when now is later than the parsed midnight, so the dialog
			// appears from the cutoff day onward and not before; it is not cancelable, so the user
			// must choose update or close.
			if (currentDate.compareTo(dateFormat.parse(LAST_DATE)) > 0) {
				AlertDialog.Builder builder;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

					builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
							android.R.style.Theme_DeviceDefault_Light_Dialog));
				} else {
					builder = new AlertDialog.Builder(this);
				}
				builder.setTitle("Expiração de uso");
				builder.setCancelable(false);
				TextView myMsg = new TextView(this);
				myMsg.setText(
						"Será necessária a atualização de sua versão do aplicativo \nEm caso de dúvidas consulte o Suporte Técnico");
				myMsg.setTextSize(15);
				myMsg.setPadding(8, 8, 8, 8);
				myMsg.setGravity(Gravity.LEFT);
				builder.setView(myMsg);
				builder.setPositiveButton("CONFIRMAR", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(ActivityMain.this, ActivityUpdate.class));
					}
				});
				builder.setNeutralButton("FECHAR", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				AlertDialog diag = builder.create();
				diag.show();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			// Opens the database and calls getConfigs before the DBAdapter.CONFIGS reads below,
			// which rely on this order.
			dbHelper = new DBAdapter(getApplicationContext());
			dbHelper.open();
			dbHelper.getConfigs();
		} catch (Exception eDB) {
		}

		setDeviceInfo(false);

		// Cria registros default
		dbHelper.insertSomePerfil();
		dbHelper.insertSomeUsuario();
		dbHelper.insertSomeCliente();
		dbHelper.updateAllPendentTicket();
		dbHelper.updateAllPendentPedido();

		MODULO_FOOD_TAG = DBAdapter.CONFIGS.get_cfg_modulo_food_tag();

		// The stored terminal id is compared with the MAC without colons in upper case, e.g.
		// "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF"; on a mismatch a second form is tried before
		// any licensing screen opens.
		if (!DBAdapter.CONFIGS.get_cfg_terminal_mac().equals(Utils.getMacAddress(ActivityMain.this).replace(":", "").toUpperCase())) {
			if (TRIAL_MSG_VISIBLE) {
				TRIAL_MSG_VISIBLE = false;
				// Second accepted form is the upper-cased Android ID padded with twelve zeros,
				// taking characters 4 to 15, e.g. "0123456789ABCDEF" gives "456789ABCDEF". Only if
				// neither form matches is a screen opened: the web view when an OEM link exists
				// and the terminal is none of the listed models, otherwise the licensing screen.
				if (!DBAdapter.CONFIGS.get_cfg_terminal_mac().equals((Utils.getAndroidID(ActivityMain.this).toUpperCase() + "000000000000").substring(4, 16))) {
					if (Utils.retOemLink(ActivityMain.this).length() > 1 && !Utils.isAlvoniaTerminal() && !Utils.isNewlandTerminal() && !Utils.isIngenicoDX8000Terminal() && !Utils.isNewland950SeriesTerminal()) {
						startActivity(new Intent(ActivityMain.this, ActivityWebView.class));
					} else {
						startActivity(new Intent(ActivityMain.this, ActivityLicensing.class));
					}
				}
			}
		}


		ImageView imageviewlogo = (ImageView) findViewById(R.id.imageViewLogoHome);
		File filelogoTablet = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Tab", "logoPDV.png");
		if (filelogoTablet.exists()) {
			try {
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				// The first pass with inJustDecodeBounds only reads the image size and allocates
				// no pixels; the second decodes at inSampleSize 16, one sixteenth of width and
				// height, and the logo is shown only if that decode returned a bitmap.
				bmOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filelogoTablet.getAbsolutePath(), bmOptions);
				bmOptions.inSampleSize = 16;
				bmOptions.inJustDecodeBounds = false;
				Bitmap bitmapLogo = BitmapFactory.decodeFile(
						filelogoTablet.getAbsolutePath(), bmOptions);
				BitmapDrawable bimatp = new BitmapDrawable(bitmapLogo);
				if (bitmapLogo != null) {
					imageviewlogo.setImageDrawable(Drawable
							.createFromPath(filelogoTablet.getCanonicalPath()));
					imageviewlogo.setVisibility(View.VISIBLE);
				}
			} catch (Exception ecarregarLogo) {
				imageviewlogo.setVisibility(View.INVISIBLE);
			}
		} else if (DBAdapter.CONFIGS.get_cfg_modulo_food() == 1) {
			imageviewlogo.setImageDrawable(getResources().getDrawable(
					R.drawable.webleftsmall));
		} else {
			imageviewlogo.setImageDrawable(getResources().getDrawable(
					R.drawable.webleftsmall));
		}
		imageviewlogo.setVisibility(View.VISIBLE);

		String sWhats_New = getResources().getString(R.string.whats_new);
		// Stores the length of the whats_new text rather than the text itself, so only a change to
		// that resource that alters its length updates the saved value.
		if(DBAdapter.CONFIGS.get_cfg_whats_new() != sWhats_New.length()) {
			dbHelper.updateWhatsNew(sWhats_New.length());
		}

		// temp_configs2 is the same object as DBAdapter.CONFIGS, not a copy, so the white OEM
		// colour set here is seen by InitOem and by every later reader of the shared configs.
		Configuracao temp_configs2 = DBAdapter.CONFIGS;
		temp_configs2.set_cfg_oem_cor("FFFFFF");

		Utils.InitOem(ActivityMain.this, temp_configs2, "");

		new checkVersionAvaliable().execute();

		new BackGroundTask();
		boolean hasLicenseUpdated = BackGroundTask.hasLicencaUpgrade();

		// The license task runs only when an upgrade is reported, the expedicao flag is 1 and the
		// company id differs from the excluded constant.
		if (hasLicenseUpdated && DBAdapter.CONFIGS.get_cfg_expedicao() == 1 && DBAdapter.CONFIGS.get_cfg_empresa_id() != CODEMPRESA_ZIP_LUBE) {
			new LicenseTaskJ().execute();
		}

		// First run is 10 seconds after creation, then every 3600 seconds on the shared pool;
		// fixed rate spaces start times by the period regardless of how long each run takes.
		tarefa_periodica = sch.scheduleAtFixedRate(new SendFilesThread(), 10, 3600, TimeUnit.SECONDS);

		tvisBetaLabel = (TextView) findViewById(R.id.tvBetaLabel);
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String sVersao = packageInfo.versionName;

			String sStoneSDK = "";
			try {
				sStoneSDK = "Stone "
						+ getPackageManager().getPackageInfo("br.com.stonesdk.integration", 0).versionName;
			} catch (Exception eStoneVersion) {
			}

			// Any versionName containing a lowercase b gets the beta label, e.g. "3.2b1";
			// otherwise the label shows the OEM reference code and the version stored in the
			// configs.
			if (sVersao.contains("b")) {
				tvisBetaLabel.setText("Versão Beta");
			} else {
				tvisBetaLabel.setText(DBAdapter.CONFIGS.get_cfg_oem_cod_ref() + " v." + DBAdapter.CONFIGS.get_cfg_tab_version_apk());

			}
		} catch (PackageManager.NameNotFoundException e1) {
		}

		// The fiscal device starts only for UF "CE" with the SAT flag 1, with the path chosen by
		// the configured brand and the concentrator flag passed as a boolean. The second brand
		// also needs its companion service app installed and bound first; without it, only a toast
		// and a log line are produced.
		if (DBAdapter.CONFIGS.get_cfg_end_uf().toUpperCase().equals("CE")) {
			if (DBAdapter.CONFIGS.get_cfg_sat() == 1
					&& DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase().equals("ALVONIA")) {
				SATFunctions.Start(getApplicationContext(), DBAdapter.CONFIGS.get_cfg_concentrador_sat() == 1);
			} else if (DBAdapter.CONFIGS.get_cfg_sat() == 1
					&& DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase().equals("ALTANIA")) {
				if (Utils.isAppInstalled(this, "com.example.myservice")) {
					Utils.dobindServicesAltaniaMfe(getApplicationContext());
					SATFunctions.Start(getApplicationContext(), DBAdapter.CONFIGS.get_cfg_concentrador_sat() == 1);
				} else {
					Toast.makeText(ActivityMain.this, "Serviço da MFe Altania não instalado", Toast.LENGTH_LONG).show();
					Utils.createLogFile("Servico da Mfe Altania nao instalado");
				}

			}
		}

		// Each terminal step sits in its own try, so one failure does not skip the rest; the
		// success line is logged whenever no exception reaches the outer catch.
		try {
			if (Utils.isIngenicoDX8000Terminal() && DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().equals("BIN")) {
				try {
					Utils.defineHomeApp(this);
				} catch (Exception sd) {
				}
				// init runs only when no instance exists, so recreating this screen reuses the
				// existing helper instead of initialising it again.
				if (SmartPosHelper.getInstance() == null) {
					SmartPosHelper.init(getApplicationContext(), AppStatus.ACTIVE);
				}
				try {
					Utils.initializePrinterService();
				} catch (Exception sd) {
				}
				try {
					Connectivity connectivity = SmartPosHelper.getInstance().getConnectivity();
					connectivity.setAutomaticProxy(true);
					connectivity.enable();
				} catch (Exception sd) {
				}
			}
			if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().equals("VERO")) {
				if (SmartPosHelper.getInstance() == null) {
					SmartPosHelper.init(getApplicationContext(), AppStatus.ACTIVE);
				}
				try {
					Utils.initializePrinterService();
				} catch (Exception sd) {
				}
				try {
					Connectivity connectivity = SmartPosHelper.getInstance().getConnectivity();
					connectivity.setAutomaticProxy(true);
					connectivity.enable();
				} catch (Exception sd) {
				}
				try {
					// The listener stores each received DeviceInfo in the static
					// Utils.deviceInfoVero, so that field holds the most recent one.
					SmartPosHelper.getInstance().setDeviceInfoListener(new DeviceInfo.DeviceInfoListener() {
						@Override
						public void OnDeviceInfoReceived(DeviceInfo deviceInfo) {
							Utils.deviceInfoVero = deviceInfo;
						}
					});
				} catch (Exception sd) {
					Log.d("deviceInfoVero", "deviceInfoVero error:" + sd.getMessage());
				}
				try {
					SmartPosHelper.getInstance().setAppStatus(AppStatus.ACTIVE);
				} catch (Exception sd) {
				}
			}
			Log.d("SmartPosHelper Start Up", "SmartPosHelper success");

		} catch (Exception startServiceBIN) {
			Log.e("SmartPosHelper Start Up", "SmartPosHelper " + startServiceBIN.getMessage());
		}

		// Salva a lista de pacotes instalados
		try {
			// A Handler created here posts to the main thread's looper, so the package list is
			// saved later on the same thread, after onCreate's current message finishes.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					try {
						Log.d("Main", "savePackageNameList starting...");
						Utils.savePackageNameList(ActivityMain.this);
						Log.d("Main", "savePackageNameList concluded");
					} catch (Exception e) {
					}
				}
			});
		} catch (Exception eGlobal) {}


		// Inicia o serviço de Foreground
		try {
			// The foreground service starts only when the ifood flag equals 1; a failure is logged
			// and creation still completes.
			if ( DBAdapter.CONFIGS.get_cfg_is_ifood() == 1) {
				Intent serviceIntent = new Intent(this, GenericForegroundService.class);
				startService(serviceIntent);
			}
		} catch (Exception e) {
			Log.e("ActivityMain", "GenericForegroundService service failed: " + e.getMessage());
		}
	}

}
