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
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.database.Cursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import androidx.core.app.NavUtils;
import br.com.tellevia.framework.mobile.TelleviaMobile;
import br.com.lorsavan.tabvarejo.acessorios.BitmapPrinter;
import net.nyx.printerservice.print.IPrinterService;
import android.net.Uri;
import android.text.Html;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import java.util.Calendar;
import android.app.Dialog;
import android.text.util.Linkify;
import android.view.Window;
import br.com.lorsavan.tabvarejo.webservices.Dispositivos;
import br.com.lorsavan.tabvarejo.webservices.Mensagem;
import br.com.lorsavan.tabvarejo.webservices.WebService;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.ksoap2.transport.HttpResponseException;
import org.xmlpull.v1.XmlPullParserException;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento;
import com.calvotro.sdk.util.CustomerMode;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DateFormat;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.ScrollView;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import org.json.JSONObject;
import android.widget.TableRow;
import br.com.lorsavan.tabvarejo.webservicesJson.CoresPDVJ;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import br.com.lorsavan.tabvarejo.dm.ConfigTabletPDV;
import br.com.lorsavan.tabvarejo.webservicesJson.ConfigLayoutJ;
import br.com.lorsavan.tabvarejo.webservicesJson.DispositivosJ;
import br.com.lorsavan.tabvarejo.webservicesJson.FiliaisJ;
import org.json.JSONArray;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.widget.LinearLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import br.com.lorsavan.tabvarejo.acessorios.Other;
import br.com.lorsavan.tabvarejo.dm.CfeSAT;
import java.io.ByteArrayOutputStream;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import android.app.PendingIntent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.hardware.usb.UsbManager;
import android.os.CountDownTimer;
import android.text.TextPaint;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoIfoodPdvJ;
import br.com.lorsavan.tabvarejo.webservicesJson.PontoVendaProdutoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.VersionJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;
import java.util.Arrays;
import java.util.Locale;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import br.com.lorsavan.tabvarejo.dm.Cancelamento;
import br.com.lorsavan.tabvarejo.dm.ClasseProduto;
import br.com.lorsavan.tabvarejo.dm.Desconto;
import br.com.lorsavan.tabvarejo.dm.PontoVenda;
import br.com.lorsavan.tabvarejo.dm.Promocao;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.ImpressoraJ;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.UsuarioPDVJ;

@SuppressWarnings({"deprecation", "unused"})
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
	/**
	 * Timestamp shared by all instances through countOffLineShots; it is null until the first
	 * call.
	 */
	public static Date dtUltimaChecagem;
	public static KioskModeService kioskServiceObj;
	public static int ACTIVITY_RETURN = 0;
	/**
	 * Static handle to the home screen, assigned in onCreate once permissions are granted; it
	 * keeps pointing at the last instance created.
	 */
	public static Activity ACTIVITY_MAIN = null;
	/**
	 * Written by CheckInternetTask, both from the background check and from its timeout timer, and
	 * then passed to CheckLicenciamentTask; starts as true.
	 * Shared by the whole process; only the getDataHoraGMT timeout sets it to false here.
	 */
	public static boolean INTERNET_ONLINE = true;
	/**
	 * Static, so it survives recreation of this screen: the terminal id check in onCreate runs
	 * only the first time it is reached in a process, then clears this flag.
	 */
	public static boolean TRIAL_MSG_VISIBLE = true;
	/**
	 * Base address for the back-office item; a three-character OEM reference code is appended to
	 * it when present.
	 */
	public static String URL_TABLET_CLOUD = "https://backoffice.example/portal/";
	public static String URL_ADQUIRA_JA = "https://store.example/#!loja/ck47";
	public static final int ACTIVITY_ENCERRA = 7;
	public static final int ACTIVITY_CONSULTA = 3;
	/**
	 * Typeface given to the dialogs' text views; every dialog reads this field at build time, so
	 * it must be set before a dialog is opened for the text to show in it.
	 */
	private Typeface typefaceRoboto, typefaceCondensed, typefaceHelvetica;
	/**
	 * Parses LAST_DATE into local midnight of that day; the pattern must match the string's slash
	 * layout, or parse throws ParseException and the expiry dialog is skipped.
	 * Pattern must match LAST_DATE exactly, because the About item parses LAST_DATE with it and
	 * then re-formats the result as day/month/year.
	 * Formats today's date as the upper bound for fetchSumErrorCount.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Cutoff for the expiry dialog in onCreate; any moment after its midnight, including that day
	 * itself, counts as expired.
	 */
	public String LAST_DATE = "2027/08/11";
	private String LINK_VERSION = "https://app.example/android/oficial/version.txt";
	/**
	 * Static session state shared with the sale screens; onResume puts the module back to Balcao
	 * and sets these IDs to -1, which means nothing is selected yet.
	 */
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
	/**
	 * Company id that switches the single-shot price task to InsertOrReplaceProdutosBulkZ. It is
	 * public and not final, so anything that reassigns it changes that branch.
	 */
	public static int CODEMPRESA_ZIP_LUBE = 462;
	public static String sStatusImpressora = "";
	// Objeto que será usado para manipular o banco de dados
	/**
	 * Both menu methods read configuration flags through this adapter's getConfigs().
	 * onClick dereferences this on its first lines, so it must be assigned and usable before any
	 * click arrives.
	 * Helper that setDeviceInfo uses to save device information; any exception from that call is
	 * logged and the method goes on.
	 * Created lazily and reopened on demand by AutoServicoTask, so other members must not assume
	 * it is non-null or open.
	 * Every task here dereferences this helper in doInBackground, so it must be assigned before
	 * any of them is executed.
	 * Database helper used by every task for reads and writes. It must be set before any task in
	 * the chain runs, or each doInBackground fails and shows the error alert.
	 */
	private DBAdapter dbHelper = null;
	/**
	 * Handle to the auto-service task. LicenseTaskJ cancels it with interruption when
	 * cfg_auto_servico is 1. If it is null, the resulting exception is caught and logged.
	 * Kept on the activity so the self-service task started at the end of ModificadorTaskJ can
	 * still be reached after that task finishes.
	 */
	public AutoServicoTask autoServicoTask;
	
	public static String sLastCFeSat = "CF";
	/**
	 * Process-wide flag. Once onWindowFocusChanged has run its copies it becomes true and stays
	 * true for every later instance of this activity, so the copies happen once per process rather
	 * than once per activity.
	 */
	public static boolean IMAGECOPIED = false;
	/**
	 * Checked whenever a started activity returns; while it is true, any result ends the whole
	 * process.
	 */
	public static boolean BACK_PRESSED_ON_TRIAL = false;
	/**
	 * Set back to 0 on every resume, so the count only covers errors since the home screen was
	 * last shown.
	 */
	public static int FISCAL_ERROR_COUNT = 0; //contador de erros para emissão de fiscal (sat, nfce, cfe)
	public static String FISCAl_ERROR_LOG = "";
	/**
	 * Day window passed to hasEncerraOrSincPendente in onResume.
	 * Grace period checked by the two NFCe copy methods before a source file is deleted once its
	 * copy exists; a file whose Utils.DateDiff value is 3 or less stays in place.
	 */
	private static int DAYS_HOLDING_DOCS = 3;
	/**
	 * CopyFilesSAT_CFE deletes an archived source only when DateDiff is strictly greater than
	 * this, e.g. 32 days is deleted and 31 is kept.
	 */
	private static int DAYS_HOLDING_DOCS_CFE = 31;
	/**
	 * Static, so it outlives this activity instance for the whole process; it is set only when the
	 * user confirms the future-date dialog.
	 */
	private static boolean DATA_ERRADA_CONCEDIDA = false;
	private static boolean HAS_PENDENCIA_RASP = false;
	/**
	 * Set true once the digital certificate check lets the user through (one or more days left),
	 * so later sales taps in the same process skip the certificate check; it is reset to false
	 * when the certificate is missing or expired.
	 */
	private static boolean DIAS_VALIDADE_CERT_CONCEDIDA = false;
	/**
	 * USB device snapshot from the previous resume; it is static so it survives new activity
	 * instances and can be compared with the next detection.
	 */
	private static HashMap<String, UsbDevice> mDeviceList = new HashMap<>();
	/**
	 * Reset to 0 whenever the update prompt is shown from the sales flow.
	 * Counts down the update prompts to skip: while it is above 1, each ShowUpdate call takes one
	 * off and shows nothing.
	 * Set to 1 when a mandatory update screen is launched in auto-service mode; being static, it
	 * lives as long as the process.
	 */
	private static int upgrade_check_count = 0;
	/**
	 * Public counter; when above zero and fiscal auto-fix conditions hold, the sales flow opens
	 * the fiscal document panel instead of the login.
	 * Filled from fetchSumErrorCount in onResume; Eventos carries a ShowErroConta event whose flag
	 * is true when this count is above zero.
	 */
	public static int FiscalDocErrorCount = 0;
	public static boolean FiscalDocShowed = false;
	public static int FiscalDocErrorCountAlreadyAccess = 0;
	public static Events Eventos = new Events();
	/**
	 * Any message longer than 10 characters makes the sales flow show a date/time alert and stop,
	 * except on the terminal models excluded in that check.
	 * Empty when the clock check passed, failed or could not run; otherwise holds the question to
	 * show the user.
	 */
	public static String sHorarioPDVMensagem = "";
	/**
	 * Static, so the payment repair runs once per process, not once per day, despite the name.
	 */
	private static boolean bVendaFormaPagtoFixToday = false;
	/**
	 * Still holding its initial value means the automatic closing has not run in this process; it
	 * is overwritten with the current timestamp the first time it runs.
	 */
	private static String sEncerramentoAutoServicoToday = "2021/01/01";
	/**
	 * Compared as text against "yyyy/MM/dd HH:mm:ss" timestamps, which order correctly because
	 * every field is zero-padded and fixed-width.
	 */
	private static String sEncerramentoAutoServicoStartDate = "2021/05/25";
	private static String TCTOOLBOX_SDK = "br.com.tabletcloud.tabletcloudtoolbox.MainActivity";
	/**
	 * Used as the intent action string that starts the external toolbox for the reboot item.
	 */
	public static String GBOTTOOLBOX_API = "br.com.tabletcloud.gbottoolbox.MainActivity";
	public int actionBarTitle;
	/**
	 * Filled lazily by setMainLayout; a button already found is reused on later calls.
	 */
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
	/**
	 * Set in onCreateOptionsMenu so other code can reach the inflated menu later, for example
	 * through cfgMenuItem.
	 */
	public Menu menuMain;
	/**
	 * Shown or hidden by the licence check depending on the trial flag the web service returns.
	 */
	public MenuItem menu_assine_ja;
	public MenuItem menu_atualizacao;
	/**
	 * Handle of the hourly SendFilesThread job; the null check in onResume keeps one schedule per
	 * activity instance.
	 */
	ScheduledFuture<?> tarefa_periodica;
	Toast toast;
	private TextView tvisBetaLabel;
	/**
	 * Milliseconds AutoServicoTask sleeps before onPostExecute can route to the next screen.
	 */
	int TIMEOUT_AUTO_SERVICO = 7000;
	private int HASENCERRA_OR_SINC_PEND = 0;
	/**
	 * Up to five worker threads for periodic jobs; onCreate schedules the hourly file task on it
	 * and keeps its handle in tarefa_periodica.
	 * Pool of 5 threads that runs the periodic file-sending job.
	 */
	private ScheduledThreadPoolExecutor sch = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(5);
	boolean isShowResult = false;
	String TAG = "PrintService";
	String flagtxt = null;
	/**
	 * Set true by the worker thread for the whole file move and rebuild, so further taps do not
	 * start another rebuild while one is running.
	 */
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
			SATFunctions.sMarcaSAT = DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase();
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

	/*
	 * Builds and handles the main options menu of a retail app: onCreateOptionsMenu inflates the menu,
	 * keeps it in menuMain and sets each item's visibility, enablement and title from the stored
	 * configuration and from terminal-model checks in Utils, while cfgMenuItem re-applies part of
	 * those rules to an already built menu. onOptionsItemSelected sends each chosen item to a dialog,
	 * another activity, an external app, a URL or a printer test. Configuration is read both through
	 * the dbHelper instance and through the static DBAdapter.CONFIGS.
	 */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu while onCreate has returned before its setup (storage permission not granted yet)
		if (dbHelper == null) return false;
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
					dtAbre = dateFormat.parse(LAST_DATE);
					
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
					
					String sDataExpiracao = new SimpleDateFormat("dd/MM/yyyy").format(dtAbre); 
					
					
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

	/*
	 * Main menu screen that routes each button tap through onClick, mostly into Show_Login with a
	 * numeric code that picks the action to run after login. Cash-out, cash-in, closing and report
	 * buttons are gated by comparing the terminal identifier stored in configuration with this
	 * device's MAC or a value derived from its Android ID; on a mismatch a purchase dialog opens
	 * instead. The sales button runs a long chain of checks in a fixed order, and each failing check
	 * shows a message and returns so the user must tap again. The static flags outlive this activity
	 * instance for the life of the process, so a check that has passed once is skipped on later taps.
	 */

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

					// The names are compared part by part as numbers; a negative result,
					// e.g. "2.3" against "2.4", shows the update dialog and ends the tap.
					int isUpdateAvailable = ActivityUpdate.compareVersionNames(CURRENT_VERSION_NAME, OFFICIAL_VERSION_NAME);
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

 	 public void Show_Login(int ACTIVITY_CLASS) {
 		 	
 		 try{
	 		 //Verifica operadores pendentes de encerramento
	    	 int getPendingCashier = this.dbHelper.getPendingCashier(DAYS_HOLDING_DOCS);
	    	 if(getPendingCashier <= DAYS_HOLDING_DOCS) HASENCERRA_OR_SINC_PEND = 0;
 		 }catch(Exception e){}
 		 
		 //Bloqueia se houver encerramentos ou sincronizações pendentes
		 if(ACTIVITY_CLASS == 4 ){
			 if(HASENCERRA_OR_SINC_PEND == 1){
				 Messages.MessageAlert(ActivityMain.this, "Encerramentos de caixa", "Por favor, realize o encerramento do operador antes de iniciar as vendas de hoje. Mesmo que seu caixa não tenha realizado movimentações recentes ,pedimos que seja realizado esta rotina para  garantir o bom funcionamento do sistema.");
				 return;
			 }
			 else if(HASENCERRA_OR_SINC_PEND == 2) {
				 Messages.MessageAlert(ActivityMain.this, "Sincronização pendente", "Por favor, realize a sincronização de vendas antes de iniciar as vendas de hoje");
				 return;
			 }
		 }
		 
		 //Dados validados prossegue...
 		 Intent newActivity = new Intent(this, ActivityLogin.class);	
		 newActivity.putExtra("ActivityContext", ACTIVITY_CLASS);

		 if(ACTIVITY_CLASS == 99) {
			 Intent newActivityMain = new Intent(this, ActivityMain.class);
			 startActivity(newActivityMain);
			 startActivityForResult(newActivity, 99);
		 }else {	
			 startActivity(newActivity);
		 }
	}


	//Tabela de preços DB principal
 	public void Show_GetTabelaPrecosJson() {
 		if( DBAdapter.CONFIGS.get_cfg_auto_servico() == 1 ) {
 			try {autoServicoTask.cancel(true);} catch ( Exception e) {   }
 		}
 		  
 		AlertDialog.Builder builder;
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
	        builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
	    } else {
	        builder = new AlertDialog.Builder(this);
	    } 
	    
	    builder.setTitle(getString(R.string.dialog_msg_sinc_dados));
	 
	    TextView myMsg = new TextView(this);
	    myMsg.setText(getString(R.string.dialog_msg_sinc_dados_detalhes));
	    myMsg.setTextSize(15);
	    myMsg.setPadding(8,8,8,8);
	    myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
	    builder.setView(myMsg);
	    
	    builder.setPositiveButton(getString(R.string.dialog_continuar), new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	//Empresa 462 usa a tabela de preços completa; as demais, a paginada
	        	if(DBAdapter.CONFIGS.get_cfg_empresa_id() == 462) {
	        		new TabeladePrecosTaskJ().execute();
	        	}else {
	        		new TabeladePrecosPaginadaTaskJ().execute();
	        	}
	        }
	    });
	 
	    builder.setNegativeButton(getString(R.string.dialog_cancelar), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface arg0, int arg1) {
	        	if(DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {            		
         		   	try {autoServicoTask.execute();} catch ( Exception e) {   }
         	   }
	        }
	    });
	 
	    AlertDialog diag = builder.create();
	    diag.show();
	  
	}


 	public void Show_Licenciamento(Context ctx, boolean InternetOnLine) {
 		
 		Mensagem msg = new Mensagem();
	    
 		if(DBAdapter.CONFIGS.get_cfg_loja_nome().equals("Loja Modelo")) {
 			MessageTrial(ActivityMain.this, "Versão demonstração", "Esta é uma versão demonstração e funcional.\n Adquira sua licença e aprecie todos os novos recursos para facilitar a gestão de sua empresa ");
 		}else {
 		
		 	//Mensagem para usuário não conectado local ou usuário conectado a intranet
		 	if(!InternetOnLine) {
		 		
		 		//Mais de 10 dias sem acesso: avisa que o uso off-line expirou
	    		 if(Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso()) > 10 ) {
	    			 Messages.MessageAlert(ctx, "Expiração de uso off-line", "Faz mais de 10 dias sem acesso a \u00a0 Internet\nPara continuar a utilizar o sistema, conecte seu Tablet na Internet e acesse o sistema novamente." );
	    		 }else {
	    			 MessageOffLine(ctx, "Modo Uso Off-line", "Conecte o mais breve possível para validar sua licença.\nClique em 'OK' para continuar." );
	    		 }
		 	
		 	}else {	
		 		    boolean onLine = false;
				 	try {
						
						onLine = true;
						
						long daysGap =  Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso());
						
						//Verificar se o dispositivo está licenciado, se sim, verificar dias pendentes para verificação OnLine
						if( checkDeviceLicense(ctx) ){
							if(daysGap == 0) {
								Show_Login(4);
							}else {						
								msg = WebService.getMensagem(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws() );
								if(msg.Ativo ){
									 
									   MessageTabletCloud(ctx, getString(R.string.main_licenca), msg.Mensagem);
									   
								}else {
									
									Messages.MessageAlert(ctx, "Validação da Licença", ""+msg.Mensagem );
									try { dbHelper.updatedtAcessoTablet(Utils.IncDate(new Date(), -11)); } catch ( Exception e) { Utils.createLogFile("updateCfgTabInfo Error :" + e.getMessage()); }
									try { dbHelper.getConfigs(); } catch ( Exception e) { Utils.createLogFile("updateCfgTabInfo License Inactive Error :" + e.getMessage()); }
								}
							}
						}else {
							MessageLicenseError(ctx, "Validação da Licença", "Não encontramos uma licença válida para seu dispositivo. Acesse o ambiente cloud e verifique  (COD.ERRO 1).\nClique em 'OK' para continuar.", 1);
						}
					} catch (IOException e) {
						onLine = false;
					} catch ( Exception e) { 
						MessageLicenseError(ctx, "Erro de validação", "Dados da licença não validados (COD.ERRO 2).\nClique em 'OK' para continuar.", 2 ); 
					}
				    
				    //Falha de comunicação: trata como uso off-line
				    if(!onLine) {
				    	//Mais de 10 dias sem acesso: avisa que o uso off-line expirou
			    		 if(Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso()) > 10 ) {
			    			 Messages.MessageAlert(ctx, "Expiração de uso off-line", "Faz mais de 10 dias sem acesso a \u00a0 Internet\nPara continuar a utilizar o sistema, conecte seu Tablet na Internet e acesse o sistema novamente." );
			    		 }else {
			    			 MessageOffLine(ctx, "Modo Uso Off-line", "Conecte o mais breve possível para validar sua licença.\nClique em 'OK' para continuar." );
			    		 }
				    }
				    
		 	}
 		}
 	}
 	
 	
 	//Confere o check list fiscal conforme os módulos habilitados
 	public void Show_CheckList_Alert(Context ctx) {
 		
		Cursor c = dbHelper.getCheckList_Fiscal();
		
		int icheck_loja_nome = c.getInt(c.getColumnIndex("check_loja_nome"));
		int icheck_razao_social = c.getInt(c.getColumnIndex("check_razao_social"));
		int icheck_CNPJ = c.getInt(c.getColumnIndex("check_CNPJ"));
		int icheck_IE = c.getInt(c.getColumnIndex("check_IE"));
		int icheck_IM = c.getInt(c.getColumnIndex("check_IM"));
		int icheck_endereco = c.getInt(c.getColumnIndex("check_endereco"));
		int icheck_municipio_UF = c.getInt(c.getColumnIndex("check_municipio_UF"));
		int icheck_telefone = c.getInt(c.getColumnIndex("check_telefone"));
		int icheck_email = c.getInt(c.getColumnIndex("check_email"));
		int icheck_ID_empresa = c.getInt(c.getColumnIndex("check_ID_empresa"));
		int icheck_ID_loja = c.getInt(c.getColumnIndex("check_ID_loja"));
		int icheck_nfce_csc = c.getInt(c.getColumnIndex("check_nfce_csc"));
		int icheck_nfce_crt = c.getInt(c.getColumnIndex("check_nfce_crt"));
		int icheck_nfce_imp_tellevia = c.getInt(c.getColumnIndex("check_nfce_imp_tellevia"));
		int icheck_nfce_certificado_A1 = c.getInt(c.getColumnIndex("check_nfce_certificado_A1"));
		int icheck_nfce_chave_migrate = c.getInt(c.getColumnIndex("check_nfce_chave_migrate"));
		int icheck_nfce_ncm_produtos = c.getInt(c.getColumnIndex("check_nfce_ncm_produtos"));
		
		int icheck_sat_cadastro_SEFAZ =c.getInt(c.getColumnIndex("check_sat_cadastro_SEFAZ"));
		int icheck_sat_ativacao = c.getInt(c.getColumnIndex("check_sat_ativacao"));
		int icheck_sat_vincular_signAC = c.getInt(c.getColumnIndex("check_sat_vincular_signAC"));
		int icheck_sat_senha_seguranca = c.getInt(c.getColumnIndex("check_sat_senha_seguranca"));
		int	icheck_sat_chave_AC = c.getInt(c.getColumnIndex("check_sat_chave_AC"));
		
		int icheck_nfse_chave_migrate = c.getInt(c.getColumnIndex("check_nfse_chave_migrate"));
		int icheck_nfse_aliquota_issqn = c.getInt(c.getColumnIndex("check_nfse_aliquota_issqn"));
		int icheck_nfse_certificado_A1 = c.getInt(c.getColumnIndex("check_nfse_certificado_A1"));	
		
		String Titulo = "Conferência de Informações Fiscais";
		String Mensagem = "Ops! Verifiquei que ainda há itens não marcados no seu check list de instalação. Entre em \"Configura\" e valide sua Conferência de informações fiscais";
		
		
		if( DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
				
			Boolean bAllChecked = true; 
			
			if( icheck_loja_nome == 1 &&
				icheck_razao_social == 1 &&
				icheck_CNPJ == 1 &&
				icheck_IE == 1 &&
				icheck_IM == 1 &&
				icheck_endereco == 1 && 
				icheck_municipio_UF == 1 &&
				icheck_telefone == 1  &&
				icheck_email == 1  &&
				icheck_ID_empresa == 1  &&
				icheck_ID_loja == 1 &&
				icheck_nfce_csc == 1  && 
				icheck_nfce_crt == 1  &&
				icheck_nfce_imp_tellevia == 1  &&
				icheck_nfce_certificado_A1 == 1 &&
				icheck_nfce_chave_migrate == 1  &&
				icheck_nfce_ncm_produtos == 1) {
				
	    		bAllChecked = true;
	    	}else {
	    		bAllChecked = false;
	    	}
			
			if(!bAllChecked) {
				MessageCheckListMiss(ctx, Titulo, Mensagem);
				return;
			}
		}
		
		if( DBAdapter.CONFIGS.get_cfg_sat() == 1) {
			
			Boolean bAllChecked = true; 
			
			if( icheck_loja_nome == 1 &&
				icheck_razao_social == 1 &&
				icheck_CNPJ == 1 &&
				icheck_IE == 1 &&
				icheck_IM == 1 &&
				icheck_endereco == 1 && 
				icheck_municipio_UF == 1 &&
				icheck_telefone == 1  &&
				icheck_email == 1  &&
				icheck_ID_empresa == 1  &&
				icheck_ID_loja == 1 &&
				icheck_sat_ativacao == 1  && 
				icheck_sat_cadastro_SEFAZ == 1  &&
				icheck_sat_chave_AC == 1  &&
				icheck_sat_senha_seguranca == 1 &&
				icheck_sat_vincular_signAC == 1) {
				
	    		bAllChecked = true;
	    	}else {
	    		bAllChecked = false;
	    	}
			
			if(!bAllChecked) {
				MessageCheckListMiss(ctx, Titulo, Mensagem);
				return;
			}
		}
		
	   if( DBAdapter.CONFIGS.get_cfg_nfse() == 1) {
			
			Boolean bAllChecked = true; 
			
			if( icheck_loja_nome == 1 &&
				icheck_razao_social == 1 &&
				icheck_CNPJ == 1 &&
				icheck_IE == 1 &&
				icheck_IM == 1 &&
				icheck_endereco == 1 && 
				icheck_municipio_UF == 1 &&
				icheck_telefone == 1  &&
				icheck_email == 1  &&
				icheck_ID_empresa == 1  &&
				icheck_ID_loja == 1 &&
				icheck_nfse_aliquota_issqn == 1  && 
				icheck_nfse_certificado_A1 == 1  &&
				icheck_nfse_chave_migrate == 1) {
				
	    		bAllChecked = true;
	    	}else {
	    		bAllChecked = false;
	    	}
			
			if(!bAllChecked) {
				MessageCheckListMiss(ctx, Titulo, Mensagem);
				return;
			}
		}
		
	    if(Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso()) > 0 ) {
		    	 new CheckInternetTask().execute();
		     }else {
		    	 Show_Login(4);
		     }
 		
 	} 	

	public void MessageLicenseError(Context ctx, final String Title, final String Message, final int ERROR_CODE) {
		final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);
        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
            	dialog.dismiss();
            	
            	try {	
            		//Exceto no erro 1, busca a mensagem da licença no servidor
            		if(ERROR_CODE != 1) {
	            		Mensagem msg = WebService.getMensagem(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws() );
	            		Messages.MessageAlert(ctx, getString(R.string.main_licenca), msg.Mensagem );
            		}
            	}catch (Exception e) {}
            	
            }
        });
        dialog.show();  
	}
 	
	public void MessageTrial(Context context, String Title, String Message) {
    	final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);
        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
            	dialog.dismiss();
            	Show_Login(4);
            }
        });
        dialog.show();
    }
	
 	public void MessageCheckListMiss(Context context, String Title, String Message) {
 		
	        final Dialog dialog = new Dialog(context);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.message_new);
	        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
	        tvTitle.setText(Title);
	        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
	        tvMessage.setText(Message);
	        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
	        buttonDialogNeutral.setOnClickListener(new Button.OnClickListener() {
	            public void onClick(View view) {
	            	dialog.dismiss();
	            	//Se o último acesso não foi hoje, verifica a conexão com a Internet
	             	if(Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso()) > 0 ) {
	            	     new CheckInternetTask().execute();
	            	}else {
	            	     Show_Login(4);
	            	}
	            }
	        });
	        dialog.show(); 
    }
 
	public void MessageOffLine(Context context, String Title, String Message) {
    	final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);
        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
            	dialog.dismiss();
            	Show_Login(4); 
            }
        });
        dialog.show();
    }
	
	public boolean checkDeviceLicense(Context ctx) throws HttpResponseException, IOException, XmlPullParserException {
		
		boolean LICENSE_OK = false;	
		List<Dispositivos> dispositivos = new ArrayList<Dispositivos>();
		
		dispositivos = WebService.getDispositivos(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
		
		String sMac = Utils.getMacAddress(ctx).replace(":", "").toUpperCase();  
		String sAndroidId = (Utils.getAndroidID(ctx).toUpperCase()+"000000000000").substring(4,16); 
		
		for(int i = 0; i < dispositivos.size(); i ++) { 
			if( sMac.equals( dispositivos.get(i).get_disp_mac() ) || sAndroidId.equals( dispositivos.get(i).get_disp_mac() )){ 
				LICENSE_OK = true;		
			}
		}
		
		return LICENSE_OK;
	}
	
 	public void MessageTabletCloud(Context context, String Title, String Message ) {
    	final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_success_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);
        
        try{
        	Linkify.addLinks(tvMessage, Linkify.WEB_URLS);
        }catch (Exception e) {}
        
        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
            	dialog.dismiss();
            	//Chama a tela de login
            	Show_Login(4);
            }
        });
        dialog.show();
    }
 	 	
	//BACK PRESS
	@Override 
	public void onBackPressed() { 
	    	
			 Show_Login(9);
	    	
	}

	/*
	 * Home screen of the point-of-sale app. Every time it comes to the foreground it resets the static
	 * sale-session state that other screens read, then reloads configuration through DBAdapter and
	 * applies branding, the terms dialog, USB change notices and device-specific modes. It also starts
	 * the self-service task, creates a launcher shortcut once and schedules an hourly SendFilesThread
	 * job. Static helpers move fiscal XML files from the root of external storage into month folders
	 * under Tab/SAT.
	 */

	/**
	 * Runs setDeviceInfo(true) off the main thread; any exception is swallowed, so a failed
	 * registration leaves no trace.
	 * Runs setDeviceInfo(true) off the UI thread and drops any exception.
	 * Sends the device information with setDeviceInfo(true) on a background thread. Any exception
	 * is swallowed, so a failed upload never reaches the user or stops the licence flow that
	 * starts this task.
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

	/*
	 * Housekeeping and dialog helpers for the main activity. Static methods prune dated text logs
	 * under Tab folders on external storage, file fiscal document XMLs and contingency files into
	 * per-month folders, and rotate oversized send and return files by stamping the current yyMMdd
	 * into their names. All of them use Utils for copying and date arithmetic, and they swallow or log
	 * per-file failures so one bad file does not stop the rest. The instance side copies images and a
	 * certificate asset the first time the window gains focus, guarded by the static IMAGECOPIED flag.
	 * It also builds registration and purchase dialogs for callers to show, and throttles periodic
	 * checks through the static dtUltimaChecagem timestamp.
	 */

    /**
     * Deletes old text logs from five Tab folders: Log, LogIFOOD, LogRASP, SuperLog and Tef. Each
     * pass lists the matching files, builds a cutoff name from the prefix and the date iDaysToHold
     * days ago, and deletes the files whose names sort below it. A missing folder gives a null
     * listing and that pass is skipped; a failure on one file is logged and the loop moves on.
     */
    public static void ExcludeFilesLogs() {

        // Retention window in days; Utils.IncDate with -35 gives the cutoff date that every pass
        // below uses.
        int iDaysToHold = 35;
        File logsPath = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "Log" + File.separator);

        // The filter lower-cases the name, so the prefix and the .txt extension match in any
        // letter case, and isFile keeps subfolders out of the listing.
        File[] flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("logtab") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The cutoff name is the prefix plus yy_MM_dd. Each field is two zero-padded digits, so
        // compareTo on names with the same prefix orders them by year, then month, then day. For
        // example, a file whose day is 04 sorts below a cutoff whose day is 05 in the same year
        // and month, so it is deleted. A file dated on the cutoff day itself has the cutoff as a
        // prefix of its name, so compareTo is negative and the file is kept.
        String sLogDateCompare = "logTab" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        // The path is rebuilt from the folder and the name, and the exists check
                        // skips a file removed since the listing was taken.
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "Log" + File.separator + fxml.getName());
                        if (fileDelete.exists())
                            fileDelete.delete();
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs ", "ActivityMain ExcludeFiles Logs " + error.getMessage());
                }
            }
        }

        // Same pass for the iFood log folder, with prefix logIfood and the same 35-day cutoff.
        logsPath = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "LogIFOOD" + File.separator);

        flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("logifood") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        sLogDateCompare = "logIfood" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "LogIFOOD" + File.separator + fxml.getName());
                        if (fileDelete.exists())
                            fileDelete.delete();
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs Ifood", "ActivityMain ExcludeFiles Logs Ifood " + error.getMessage());
                }
            }
        }

        // Same pass for the RASP log folder, with prefix logRasp.
        logsPath = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "LogRASP" + File.separator);

        flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("lograsp") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        sLogDateCompare = "logRasp" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "LogRASP" + File.separator + fxml.getName());
                        if (fileDelete.exists()) {
                            fileDelete.delete();
                        }
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs RASP", "ActivityMain ExcludeFiles Logs RASP " + error.getMessage());
                }
            }
        }

        // SuperLog holds two families, failure logs and success logs, and each is pruned against a
        // cutoff built from its own prefix.
        logsPath = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "SuperLog" + File.separator);

        flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("slogtabfail") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        sLogDateCompare = "slogTabFail" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "SuperLog" + File.separator + fxml.getName());
                        if (fileDelete.exists()) {
                            fileDelete.delete();
                        }
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs SuperLog Fail", "ActivityMain ExcludeFiles Logs SuperLog Fail " + error.getMessage());
                }
            }
        }

        // logsPath still points at SuperLog, so this second listing picks up the success logs from
        // the same folder.
        flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("slogtabsuc") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        sLogDateCompare = "slogTabSuc" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "SuperLog" + File.separator + fxml.getName());
                        if (fileDelete.exists()) {
                            fileDelete.delete();
                        }
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs SuperLog Success", "ActivityMain ExcludeFiles Logs SuperLog Success " + error.getMessage());
                }
            }
        }

        // Last pass, for the TEF logs under Tab/Tef.
        logsPath = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "Tef" + File.separator);

        flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("logtef") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        sLogDateCompare = "logTef" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "Tef" + File.separator + fxml.getName());
                        if (fileDelete.exists()) {
                            fileDelete.delete();
                        }
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs Tef", "ActivityMain ExcludeFiles Logs Tef " + error.getMessage());
                }
            }
        }

    }

    /**
     * Moves fiscal document XMLs from the storage root into Tab/NFCe/yyMM, where yyMM comes from
     * each file's modification time, so each file lands in the month it was last written. The
     * original is kept until its copy exists and it is older than DAYS_HOLDING_DOCS. Recent
     * documents therefore stay at the root while already archived; later calls copy them again and
     * delete them once they are old enough.
     */
    public static void CopyFilesNFCe() {

        File sd = new File(Environment.getExternalStorageDirectory() + File.separator);

        File[] flist = sd.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                // Accepts .xml names that start with a digit from 1 to 9; names starting with 0 or
                // with any non-digit are never picked up.
                if (filename.endsWith(".xml")
                        && (filename.startsWith("1")
                        || filename.startsWith("2")
                        || filename.startsWith("3")
                        || filename.startsWith("4")
                        || filename.startsWith("5")
                        || filename.startsWith("6")
                        || filename.startsWith("7")
                        || filename.startsWith("8")
                        || filename.startsWith("9")
                ) && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // A null listing means the root could not be read, so there is nothing to move.
        if (flist == null) {
            return;
        }

        for (File fxml : flist) {

            try {

                // File.lastModified returns 0 when the time cannot be read, which would put such a
                // file in the epoch's month folder.
                Date dtFile = new Date(fxml.lastModified());

                String sPathName = new SimpleDateFormat("yyMM").format(dtFile);

                File fileRead = new File(Environment.getExternalStorageDirectory() + File.separator + fxml.getName());

                File fileDestino = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "NFCe" + File.separator + sPathName + File.separator + fxml.getName());

                Utils.CopyDirectory(fileRead, fileDestino);

                // Deletion waits for the destination to exist, so a failed copy never loses the
                // source. An IOException skips this file silently, and the file is tried again on
                // the next call.
                if (fileDestino.exists()) {
                    long iDays = Utils.DateDiff(new Date(), dtFile);
                    if (iDays > DAYS_HOLDING_DOCS) {
                        fileRead.delete();
                    }
                }

            } catch (IOException e) {

            }

        }

    }

    /**
     * Same archive step for .ctg and .ctgparam files in Tab/NFCe/Env, except that the month
     * folders are created inside Env itself. The isFile check in the filter keeps those yyMM
     * subfolders out of later listings.
     */
    public static void CopyFilesNFCeCTG() {

        File sd = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "NFCe" + File.separator + "Env" + File.separator);

        File[] flist = sd.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if ((filename.endsWith(".ctg") || filename.endsWith(".ctgparam"))
                        && (filename.startsWith("1")
                        || filename.startsWith("2")
                        || filename.startsWith("3")
                        || filename.startsWith("4")
                        || filename.startsWith("5")
                        || filename.startsWith("6")
                        || filename.startsWith("7")
                        || filename.startsWith("8")
                        || filename.startsWith("9")
                ) && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (flist != null) {

            for (File fxml : flist) {

                try {

                    Date dtFile = new Date(fxml.lastModified());

                    String sPathName = new SimpleDateFormat("yyMM").format(dtFile);

                    File fileRead = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "NFCe" + File.separator + "Env" + File.separator + fxml.getName());

                    File fileDestino = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "NFCe" + File.separator + "Env" + File.separator + sPathName + File.separator + fxml.getName());

                    Utils.CopyDirectory(fileRead, fileDestino);

                    if (fileDestino.exists()) {
                        long iDays = Utils.DateDiff(new Date(), dtFile);
                        if (iDays > DAYS_HOLDING_DOCS) {
                            fileRead.delete();
                        }
                    }

                } catch (IOException e) {

                }

            }

        }

    }

    /**
     * Rotates the enviosat. and enviows. XML files at the storage root once they pass 524288 bytes
     * (512 KiB). Such a file is copied to a name with today's yyMMdd inserted before .xml, and the
     * original is removed so the next write starts a fresh file. Smaller files are left untouched.
     */
    public static void CopyRenameFilesEnvia() {

        File sd = new File(Environment.getExternalStorageDirectory() + File.separator);

        File[] flist = sd.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".xml")
                        && (filename.startsWith("enviosat.")
                        || filename.startsWith("enviows.")
                ) && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (flist == null) {
            return;
        }

        for (File fxml : flist) {

            try {

                // The size is taken at listing time, so a file still being written is judged by
                // its length at this moment.
                long filesize = fxml.length();

                String sPosName = new SimpleDateFormat("yyMMdd").format(new Date());

                File cpOrig = new File(Environment.getExternalStorageDirectory() + File.separator + fxml.getName());

                // Example: enviosat.1.xml becomes enviosat.1 followed by today's six digits and
                // then .xml. The stamp is the current date, not the file's own date.
                String newFileName = fxml.getName().replace(".xml", sPosName + ".xml");

                File cpDestino = new File(Environment.getExternalStorageDirectory() + File.separator + newFileName);

                // The test is strictly greater, so a file of exactly 524288 bytes is not rotated.
                if (filesize > 524288) {// > 0.5mb
                    Utils.CopyDirectory(cpOrig, cpDestino);
                    if (cpDestino.exists()) {
                        cpOrig.delete();
                    }
                }

            } catch (IOException e) {

            }

        }

    }

    /**
     * Same rotation for the retornobkpsat. and retornowscontingencia. text files, with a threshold
     * of 100 * 1024 = 102400 bytes and the stamp inserted before .txt.
     */
    public static void CopyRenameFilesEnviaTxt() {

        File sd = new File(Environment.getExternalStorageDirectory() + File.separator);

        File[] flist = sd.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt")
                        && (filename.startsWith("retornobkpsat.")
                        || filename.startsWith("retornowscontingencia.")
                ) && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (flist == null) {
            return;
        }

        for (File fxml : flist) {

            try {

                long filesize = fxml.length();

                String sPosName = new SimpleDateFormat("yyMMdd").format(new Date());

                File cpOrig = new File(Environment.getExternalStorageDirectory() + File.separator + fxml.getName());

                String newFileName = fxml.getName().replace(".txt", sPosName + ".txt");

                File cpDestino = new File(Environment.getExternalStorageDirectory() + File.separator + newFileName);

                if (filesize > (100 * 1024)) {// > 100kb
                    Utils.CopyDirectory(cpOrig, cpDestino);
                    if (cpDestino.exists()) {
                        cpOrig.delete();
                    }
                }

            } catch (IOException e) {

            }

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only when the window gains focus while the static flag is still false, so only the
        // first focus gain in the process does the work.
        if (hasFocus == true && IMAGECOPIED == false) {

            // Image copy errors are swallowed so that the certificate copy below still runs.
            try {
                CopyImagesToSDCard();
            } catch (Exception e) {
            }

            try {

                // Copies the msitef CA certificate from the app assets to the storage root; a
                // failure is only logged.
                Utils.copyAssetFile(this, "certificados/msitef/ca_cert_prod.pem",
                        Environment.getExternalStorageDirectory()
                                + File.separator
                                + "ca_cert_prod.pem");

            } catch (Exception e) {
                Log.e("Copy Asset Files error", "" + e.getMessage());
            }

            // The flag is set after both attempts, whatever their outcome, so failed copies are
            // not tried again until the process restarts.
            IMAGECOPIED = true;

        }
    }

    /**
     * Builds, but does not show, a dialog with the registration data passed in. The ids and the
     * web service password go into non-focusable fields, each flag equal to 1 ticks its check box,
     * and the register button is hidden. The caller must call show on the returned dialog, and the
     * OK button has no listener, so it only dismisses the dialog.
     */
    public AlertDialog ShowDialogRegistro(Context con, String cfg_empresa_nome, int cfg_empresa_id, String cfg_loja_nome, int cfg_loja_id, String cfg_terminal_nome, int cfg_terminal_id, String cfg_terminal_mac, String cfg_senha_ws, int cfg_retaguarda, int cfg_nfce, String cfg_serie_nfce, String cfg_tipo_ambiente, String cfg_razao_social, String cfg_cnpj, String cfg_ie, String cfg_im, String cfg_logradouro, String cfg_bairro, String cfg_cidade, String cfg_UF, int cfg_sat, int cfg_backup_sat, int cfg_nfe, int cfg_ifood, int cfg_merchant_id_ifood, String cfg_number_nfce) {
        AlertDialog.Builder bd;

        // From Lollipop on, the dialog is wrapped in the light device-default dialog theme; older
        // versions use the context's own theme.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            bd = new AlertDialog.Builder(con);
        }

        LayoutInflater inflater = LayoutInflater.from(con);
        // Inflated with a null parent because the view's container is the dialog it is set into
        // below.
        View v = inflater.inflate(R.layout.registronovo, null);

        bd.setView(v);

        EditText editcfg_empresa_id = (EditText) v.findViewById(R.id.edittextcfg_empresa_id);
        editcfg_empresa_id.setText(String.valueOf(cfg_empresa_id));
        editcfg_empresa_id.setFocusable(false);

        TextView tvcfg_lojanome = (TextView) v.findViewById(R.id.tvcfg_lojanome);
        tvcfg_lojanome.setText("Nome Fantasia " +cfg_loja_nome);

        TextView tvcfg_loja_id = (TextView) v.findViewById(R.id.tvcfg_Id_Loja);
        tvcfg_loja_id.setText("ID Loja " +String.valueOf(cfg_loja_id));

        TextView tvcfg_cnpj = (TextView) v.findViewById(R.id.tvcfg_CNPJ);
        tvcfg_cnpj.setText("CNPJ  " + cfg_cnpj);

        TextView tvcfg_ie = (TextView) v.findViewById(R.id.tvcfg_IE);
        tvcfg_ie.setText("I.E  " + cfg_ie);

        TextView tvcfg_logradouro = (TextView) v.findViewById(R.id.tvcfg_Endereco);
        tvcfg_logradouro.setText("Endereço   " + cfg_logradouro + " " + cfg_bairro);

        TextView tvcfg_cidade_uf = (TextView) v.findViewById(R.id.tvcfg_Municipio_UF);
        tvcfg_cidade_uf.setText(cfg_cidade + "-" + cfg_UF);


        TextView tvcfg_terminal_mac = (TextView) v.findViewById(R.id.tvcfg_terminalMAC);
        tvcfg_terminal_mac.setText(cfg_terminal_mac);

        TextView tvcfg_SerieNF = (TextView) v.findViewById(R.id.tvcfg_SerieNF);
        tvcfg_SerieNF.setText(cfg_serie_nfce);

        TextView tvcfg_ambiente = (TextView) v.findViewById(R.id.tvcfg_ambiente);
        tvcfg_ambiente.setText(cfg_tipo_ambiente);

        TextView tvcfg_razao_social = (TextView) v.findViewById(R.id.tvcfg_lojarazao);
        tvcfg_razao_social.setText("Razão Social   " + cfg_razao_social);

        EditText editcfg_senha_ws = (EditText) v.findViewById(R.id.edittextcfg_senha_webService);
        editcfg_senha_ws.setText(cfg_senha_ws);

        TextView tvcfg_NumberNFCe = (TextView) v.findViewById(R.id.tvcfg_NumberNFCe);
        tvcfg_NumberNFCe.setText(cfg_number_nfce);

        editcfg_senha_ws.setFocusable(false);

        CheckBox checkboxcfg_integrado = (CheckBox) v.findViewById(R.id.checkBoxcfg_integrado);
        // Any value other than 1, including 0 or a negative number, leaves the box unchecked.
        checkboxcfg_integrado.setChecked(cfg_retaguarda == 1);

        CheckBox checkboxcfg_sat = (CheckBox) v.findViewById(R.id.checkBoxcfg_sat);
        checkboxcfg_sat.setChecked(cfg_sat == 1);

        CheckBox checkboxcfg_backup_sat = (CheckBox) v.findViewById(R.id.checkBoxcfg_backup_sat);
        checkboxcfg_backup_sat.setChecked(cfg_backup_sat == 1);

        CheckBox checkBoxcfg_nfce = (CheckBox) v.findViewById(R.id.checkBoxcfg_nfce);
        checkBoxcfg_nfce.setChecked(cfg_nfce == 1);

        CheckBox checkBoxcfg_nfe = (CheckBox) v.findViewById(R.id.checkBoxcfg_nfe);
        checkBoxcfg_nfe.setChecked(cfg_nfe == 1);


        CheckBox checkBoxcfg_ifood = (CheckBox) v.findViewById(R.id.checkBoxcfg_ifood);
        checkBoxcfg_ifood.setChecked(cfg_ifood == 1);


        TextView tvcfg_ifood_merchant_id = (TextView) v.findViewById(R.id.tvcfg_ifood_merchant_id);
        // Concatenating with an empty string turns the int into text. Passing the int directly to
        // setText would make it be read as a string resource id.
        tvcfg_ifood_merchant_id.setText(cfg_merchant_id_ifood + "");

        Button btn = (Button) v.findViewById(R.id.button_RegistrarAgora);

        // Hidden because this dialog only displays an existing registration and offers no way to
        // register.
        btn.setVisibility(View.GONE);

        bd.setPositiveButton(getString(R.string.dialog_ok), null);

        return bd.create();
    }

    /**
     * Builds, without showing, the dialog that offers the full licence, and fills its text view
     * with the fixed sales message. No buttons are added, so closing it is left to the dialog's
     * default cancel behaviour.
     */
    public AlertDialog ShowDialogCompreJa(Context con) {
        AlertDialog dialog;
        AlertDialog.Builder bd;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(
                    new ContextThemeWrapper(
                            con,
                            android.R.style.Theme_DeviceDefault_Light_Dialog
                    )
            );
        } else {
            bd = new AlertDialog.Builder(con);
        }

        LayoutInflater inflater = LayoutInflater.from(con);
        View v = inflater.inflate(R.layout.diag_main_compreja, null);

        TextView tvCompreJa = (TextView)v.findViewById(R.id.textViewMainCompreJa);
        tvCompreJa.setText(""
                        + "Adquira a licença completa do Tablet Varejo\n\n"
                        + "Vantagens da versão completa\n"
                        + " . Módulo de Relatórios;\n"
                        + " . Encerramentos de Caixa diário,  Fundo de caixa,  Sangrias; \n"
                        + " . Painel de Vendas, Resumo de Vendas;\n"
                        + " . Integração com Retaguarda On Line;\n"
                        + " . Suporte técnico;\n\n"
                        + "Não perca tempo, adquira uma solução compacta,simples,\n"
                        + "moderna, sem fio e o melhor... SEM COMPUTADOR."
        );

        bd.setView(v);

        TextView tv = (TextView)v.findViewById(R.id.Informe);

        dialog = bd.create();

        return dialog;
    }

    @SuppressWarnings("deprecation")
    private void isAlwaysFinishActivitiesOptionEnabled() {
        if (Build.VERSION.SDK_INT < 17) {
            Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
        }
    }

    /**
     * Throttle for periodic work. It returns true when more than dt_passo whole minutes have
     * passed since the last accepted time, and then moves that time to data; otherwise it returns
     * false and leaves the time as it was. Example: last accepted at 10:00, data at 10:07 and
     * dt_passo 5 give 7 minutes; 5 < 7, so the result is true and the marker becomes 10:07.
     */
    public boolean countOffLineShots(Date data, long dt_passo) {
        // minutos decorridos entre a ultima checagem e a data informada
        long minutes = 0;
        if (ActivityMain.dtUltimaChecagem == null) {
            // The first call records the clock time rather than data and returns true, so the next
            // interval is measured from this moment.
            ActivityMain.dtUltimaChecagem = new Date();
            return true;
        }
        // Integer division truncates, so 5 minutes 59 seconds counts as 5, which does not pass a
        // dt_passo of 5. A data earlier than the marker gives a negative count and returns false.
        minutes = ((data.getTime() - ActivityMain.dtUltimaChecagem.getTime()) / 1000) / 60;
        if (dt_passo < minutes) {
            ActivityMain.dtUltimaChecagem = data;
            return true;
        }
        return false;
    }

	/*
	 * Implements the main activity's dialogs and device bookkeeping. One family of methods builds and
	 * shows modal dialogs: date and time warnings, a time zone prompt, a certificate validity notice,
	 * a forced update prompt, an error-log viewer that can share its text, and an about screen. Each
	 * dialog is styled by typefaceCondensed, and each one's buttons end by dismissing it. The static
	 * fields DATA_ERRADA_CONCEDIDA and upgrade_check_count carry state between these dialogs and
	 * across activity instances. setDeviceInfo gathers device and app details, saves them locally when
	 * the installed app version changed, and can send them as JSON to a web service.
	 */

	/**
	 * Activity that owns the main menu buttons styled by setTypeface and hosts all the dialogs below,
	 * so each dialog's listeners can reach this activity's views and start its intents.
	 */

    // DIALOGO "ATUALIZAÇÃO DE DATA HORA"
    public void ShowDateSettings (Context con,String msgDataAtual,String msgDataUltimaVenda){
        // Each call builds a new Dialog on the given context, so opening it twice shows two
        // stacked dialogs.
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_date_settings);
        // A transparent window background lets the layout's own background and shape show; the
        // current width is then kept and only the height is set to wrap the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        //data atual
        TextView txtDataAtual =  dialog.findViewById(R.id.textViewDateTimeMsg);
        txtDataAtual.setText( msgDataAtual );
        txtDataAtual.setTypeface(typefaceCondensed);

        //data ultima venda
        TextView txtDataUltimaVenda = ((TextView) dialog.findViewById (R.id.textViewMsg ));
        // The last sale date is placed inside a fixed sentence, so the caller passes just the date
        // text.
        txtDataUltimaVenda.setText("Encontramos movimentos com data  de "+msgDataUltimaVenda +". Deseja conferir a data e hora de seu tablet agora ?");
        txtDataUltimaVenda.setTypeface (typefaceCondensed);

        // Botão cancelar
        Button buttonDialogNegative =  dialog.findViewById  (R.id .btnDesistir );
        // Both buttons here only dismiss; nothing else happens on either choice.
        buttonDialogNegative.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v ){
                dialog.dismiss();
            }
        });
        // Botão OK
        Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnConfirmar );
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                dialog.dismiss();
            }
        });
        dialog.show ();
    }
    // DIALOGO "ATUALIZAÇÃO DO TIME ZONE"
    public void ShowTimeZoneDateSettings (Context con,String sTitle,String sMessage){
        // Same window setup as the other dialogs, but title and message come in as text and no
        // typeface is applied.
        final Dialog dialog = new Dialog(con);

        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_timezone);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvTitle =  dialog.findViewById(R.id.tvTitle);
        tvTitle.setText( sTitle );

        TextView tvMessage =  dialog.findViewById(R.id.tvMessage);
        tvMessage.setText( sMessage);

        // Botão cancelar
        Button buttonDialogNegative =  dialog.findViewById  (R.id .btnDesistir );
        buttonDialogNegative.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v ){
                dialog.dismiss();
                // The dialog is dismissed first, then a new getDataHoraGMT task is started with
                // execute(); a task instance can only be executed once, which is why a new one is
                // created on each click.
                new getDataHoraGMT().execute ();
            }
        });
        // Botão OK
        Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnConfirmar );
        // Confirm only closes the dialog; it starts no task.
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                dialog.dismiss();

            }
        });
        dialog.show ();
    }
    // DIALOGO "CERTIFICADO NFCE VALIDADE"
    public void ShowDateCertificateNFCe(Context con, String msgTitulo, String msgMensagem){
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_certificado_validade);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        //titulo
        TextView txtDataAtual =  dialog.findViewById(R.id.textViewmsgTitulo);
        txtDataAtual.setText( msgTitulo );
        txtDataAtual.setTypeface(typefaceCondensed);

        //mensagem
        TextView txtDataUltimaVenda = ((TextView) dialog.findViewById (R.id.textViewMsg ));
        txtDataUltimaVenda.setText(msgMensagem);
        txtDataUltimaVenda.setTypeface (typefaceCondensed);

        // Botão OK
        Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnConfirmar );
        // Single-button notice: the only listener set here dismisses the dialog.
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                dialog.dismiss();
            }
        });
        dialog.show ();
    }
    // DIALOGO "ATUALIZAÇÃO DE DATA HORA FUTURA"
    public void ShowDateSettingsDataFutura (Context con,String sDataAtual,String sDataUltimaVenda){
        final Dialog dialog = new Dialog(con);

        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_date_fix_date_future);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        //data atual
        TextView txtDataAtual =  dialog.findViewById(R.id.textViewDateTimeMsg);
        txtDataAtual.setText( sDataAtual );
        txtDataAtual.setTypeface(typefaceCondensed);

        //data ultima venda
        TextView txtDataUltimaVenda = ((TextView) dialog.findViewById (R.id.textViewMsg ));
        // The stored last sale date is inserted into the warning text, which spans three lines
        // through the embedded newlines.
        txtDataUltimaVenda.setText("Verificamos que a data de seu dispositivo é maior que a da sua última venda ("+sDataUltimaVenda +").\n"
        +"Datas erradas causam problemas nas emissões de documentos , bem como em relatórios gerenciais.\n"
        +"Deseja conferir a data e hora de seu dispositivo agora ?");
        txtDataUltimaVenda.setTypeface (typefaceCondensed);

        // Botão Ir DataHora
        Button buttonDialogCorrigir =  dialog.findViewById  (R.id .btnCorrigir );
        // The correct button only dismisses; it sets no flag and opens nothing.
        buttonDialogCorrigir.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v ){
                dialog.dismiss();
            }
        });
        // Botão OK
        Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnConfirmar );
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                // Setting the static flag before the click below lets whatever handles the sales
                // button see that the user accepted the current date.
                DATA_ERRADA_CONCEDIDA = true ; // usuario aceitou seguir com a data atual
                dialog.dismiss();
                try{
                    // findViewById runs on the activity's layout, not on the dialog; if btn_vendas
                    // is absent the null result throws and the empty catch swallows it, so the
                    // dialog still closes.
                    findViewById (R.id.btn_vendas).performClick();
                }
                catch(Exception ex){}

            }
        });
        dialog.show ();
    }
    // DIALOG UPDATE
    public void ShowUpdate (Context con,String sCurrent_Version,String sNew_Version){
        // Not cancelable, so the back key and touches outside the dialog do not close it.
        final Dialog dialog = new Dialog(con);

        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setCancelable (false );
        dialog.setContentView (R.layout.main_update_settings);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(typefaceCondensed);

        TextView txtViewMsg = dialog.findViewById(R.id.textViewMsg);
        txtViewMsg.setTypeface(typefaceCondensed);

        Button button = (Button) dialog.findViewById(R.id.btnDesistir);
        // Skip logic: with the count at 3, two calls return early (3 to 2, then 2 to 1) and the
        // third call shows the dialog; a count of 0 or 1 always shows it. The dialog built above
        // is thrown away on an early return.
        if (upgrade_check_count>1){
            upgrade_check_count-=1;
            return;
        }
        // Botão OK
        final Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnConfirmar );
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                // Resetting the count to 1 means the next ShowUpdate call shows the prompt again
                // instead of skipping.
                upgrade_check_count = 1;
                Intent intentUpdate = new Intent(ActivityMain.this, ActivityUpdate.class);
                // The Mandatory extra is read by ActivityUpdate; the dialog is dismissed only
                // after startActivity has been called.
                intentUpdate.putExtra("Mandatory", true);
                startActivity(intentUpdate);

                dialog.dismiss();
            }
        });
        dialog.show ();
    }

    // DIALOGO "ALERTAS DO LOG DE ERROS"
    public void ShowAlertEvent (Context con,final String msgAlerta){
        // msgAlerta must not be null, because its length is read further down; the last lines of
        // the log are shown first by scrolling to the bottom.
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_log_alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txtMsgAlert = ((TextView) dialog.findViewById(R.id.textViewMsg ));
        txtMsgAlert.setText(msgAlerta);
        txtMsgAlert.setTypeface (typefaceCondensed);
        final ScrollView scrollview = ((ScrollView) dialog.findViewById(R.id.scrollviewmsg));
        // This first scroll runs before the dialog is laid out, so it may have no effect; the
        // posted Runnable after show() repeats it once layout has happened.
        scrollview.fullScroll(View.FOCUS_DOWN);


        // Botão Enviar Log
        Button buttonDialogEnviarLog =  dialog.findViewById  (R.id .btnEnviarLog );
        buttonDialogEnviarLog.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v ){
                // The full alert text is handed to the share intent before the dialog closes, so
                // the shared text is the original message even if the view text was replaced.
                ActivityMain.this.Show_SendOptions(msgAlerta);
                dialog.dismiss();
            }
        });
        // Botão OK
        Button buttonDialogOK =  dialog.findViewById  (R.id .btnOK );
        buttonDialogOK.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v ){
                dialog.dismiss();
            }
        });

        // Retira o botão enviar log
        if (msgAlerta.length() < 10) {
            // Messages shorter than 10 characters, such as an empty string, hide the send button
            // and show a fixed resource string instead; INVISIBLE keeps the button's space in the
            // layout.
            buttonDialogEnviarLog.setVisibility(View.INVISIBLE);
            txtMsgAlert.setText(getString(R.string.dialog_oohoo));
        }
        dialog.show ();
        // Posting queues the scroll on the view's message queue, so it runs after the layout pass
        // that show() triggers.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Shares the log text through a send intent.
     */
    private void Show_SendOptions(String sBody) {
        // Sends plain text with a fixed subject; startActivity throws ActivityNotFoundException if
        // no app on the device handles ACTION_SEND.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sBody);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Log de Alertas e Erros");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }


    // DIALOG ABOUT
    public void ShowDialogAboutMenu (Context con,String versao,String dataExpiracao,String versaoDMF,String modeloTablet,String versaoAndroid,String ipTablet,String SSID,String FoneComercial,String FoneSuporte,String Skype,String Email,String Site){
        // Each string parameter goes into one text view, in the same order as the parameters; the
        // values are shown as given, with no formatting or checks.
        final Dialog dialog = new Dialog(con);

        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE );
        dialog.setContentView (R.layout.main_about_menu);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable (android.graphics.Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Unlike the other dialogs, no typeface is applied here, so these views keep the layout's
        // font.
        TextView tvVersao = (TextView)  dialog.findViewById(R.id.tvversao);
        tvVersao.setText(versao);

        TextView tvDataExpiracao =  dialog.findViewById(R.id.tvdataexpiracao);
        tvDataExpiracao.setText( dataExpiracao );
            
        TextView tvVersaoDMF =  dialog.findViewById(R.id.tvversaoDMF);
        tvVersaoDMF.setText(versaoDMF);
        
        TextView tvTabletModel =  dialog.findViewById(R.id.tvtabletmodel);
        tvTabletModel.setText(modeloTablet);
        
        TextView tvAndroidVersion =  dialog.findViewById(R.id.tvversaoandroid);
        tvAndroidVersion.setText(versaoAndroid);
        
        TextView tvIP =  dialog.findViewById(R.id.tvIp);
        tvIP.setText(ipTablet);

        TextView tvSSID =  dialog.findViewById(R.id.tvSSID);
        tvSSID.setText(SSID);

        TextView tvFoneComercial =  dialog.findViewById(R.id.tvFoneComercial);
        tvFoneComercial.setText(FoneComercial);

        TextView tvFoneSuporte =  dialog.findViewById(R.id.tvFoneSuporte);
        tvFoneSuporte.setText(FoneSuporte);

        TextView tvSkype =  dialog.findViewById(R.id.tvSkype);
        tvSkype.setText(Skype);

        TextView tvEmail =  dialog.findViewById(R.id.tvEmail);
        tvEmail.setText(Email);

        TextView tvSite =  dialog.findViewById(R.id.tvSite);
        tvSite.setText(Site);

        // Botão OK
        Button buttonDialogNeutral = ( Button) dialog.findViewById  (R.id .btnOK );
        buttonDialogNeutral.setOnClickListener (new View . OnClickListener(){
            @Override
            public void onClick (View v )            {
                dialog.dismiss();
            }
        });
        dialog.show ();
    }


    /**
     * Carrega tipografia "condensada" para os elementos de view
     *
     * @param typeface
     */
    public void setTypeface (Typeface typeface ) {
        // The buttons are looked up in this activity's content view, so the layout must already be
        // set. A failure stops at that button, because the catch returns: buttons earlier in the
        // list keep the new typeface and later ones keep the old one.
        try {

        Button btnCadastro= (Button) findViewById(R.id.btn_cadastro);
		btnCadastro.setTypeface (typeface );

		Button btnFundoCaixa = (Button) findViewById(R.id.btn_suprimento);
        btnFundoCaixa.setTypeface (typeface );

		Button btnEncerra = (Button) findViewById(R.id.btn_encerramento);
        btnEncerra.setTypeface (typeface );

		Button btnConfigura = (Button) findViewById(R.id.btn_config);
        btnConfigura.setTypeface (typeface );

		Button btnSangria = (Button) findViewById(R.id.btn_sangria);
        btnSangria.setTypeface (typeface );

		Button btnRelatorio = (Button) findViewById(R.id.btn_relatorio);
        btnRelatorio.setTypeface (typeface );

		Button btnConsulta = (Button) findViewById(R.id.btn_consulta);
        btnConsulta.setTypeface (typeface );

		Button btnVenda = (Button) findViewById(R.id.btn_vendas);
        btnVenda.setTypeface (typeface );

		Button btnSair = (Button) findViewById(R.id.btn_sair);
        btnSair.setTypeface (typeface );
        }
        catch(Exception e){
            // Any exception, such as a null button, leaves the method with no log and no rethrow.
            return;
        }
	}

    /**
     * Atualiza as informações do dispositivo (versão do apk, versão do db, data da atualização)
     * quando a versão do apk mudou e, se SincWebNow, envia-as ao serviço web.
     */

    public void setDeviceInfo(boolean SincWebNow){
        // Screen size comes from the default display metrics and is stored as width x height in
        // pixels, for example "800x1280".
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // Update timestamps use this pattern, for example "2020/01/31 14:05", and the device's
        // default time zone.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        //obtem informação atuais
        String sTab_Android    = android.os.Build.VERSION.RELEASE;
        String sTab_Fabricante = android.os.Build.BRAND;
        String sTab_Modelo     = android.os.Build.MODEL;
        String sTab_Tela       = String.valueOf (width)+"x"+String.valueOf(height);
        String sTab_Serie      = android.os.Build.SERIAL;
        String sTab_DMF        =  TelleviaMobile.retornaVersao();
        String sTab_Memoria    = Utils.getTotalRAM ();
        String sTab_Espaco     = Utils.getTotalMemorySD ();
        String sTab_Espaco_Livre = Utils.getFreeMemorySD ();
        // Builds a 12-character tag from the Android ID: the ID is uppercased, padded with twelve
        // zeros, and characters 4 to 15 are kept. For example, "abcdef0123456789" gives
        // "EF0123456789". An ID shorter than 4 characters makes the padded string shorter than 16,
        // and substring throws.
        String sTab_Mac_Tag      = ( Utils.getAndroidID(this ) .toUpperCase () + "000000000000").substring (4, 16);
        // Stored version strings that are null become empty strings, so the equals comparison
        // further down never meets a null.
        String sTab_Version_Apk   = DBAdapter.CONFIGS.get_cfg_tab_version_apk () == null ? "" : DBAdapter.CONFIGS.get_cfg_tab_version_apk ();
        String sTab_Version_Apk_Before = DBAdapter.CONFIGS.get_cfg_tab_version_apk_before () == null ? "" : DBAdapter.CONFIGS.get_cfg_tab_version_apk_before ();
        // The database version is a fixed constant here, not read from the database.
        String sTab_Version_DB     = String.valueOf (279)  ;
        String sTab_Version_DT_Update  = DBAdapter.CONFIGS.get_cfg_tab_dtupdate();
        // sPriorTabApk holds the same value as sTab_Version_Apk, but it stays untouched so that it
        // keeps the old value for the comparison and the log line.
        String sPriorTabApk         = DBAdapter.CONFIGS.get_cfg_tab_version_apk () == null ? "" : DBAdapter.CONFIGS.get_cfg_tab_version_apk ();
        String sCurrentTabApk      = "";
        String sTab_Version_Apk_Pay= "";
        String sTab_Stone_Code     = DBAdapter.CONFIGS.get_cfg_stone_code () == null ? "" : DBAdapter.CONFIGS.get_cfg_stone_code ();
        String sTab_Getnet_Code    = DBAdapter.CONFIGS.get_cfg_getnet_code () == null ? "" : DBAdapter.CONFIGS.get_cfg_getnet_code ();

        // If the package lookup fails, sCurrentTabApk stays empty; it then differs from any
        // non-empty stored version and is treated as a version change.
        try {
            sCurrentTabApk = getPackageManager ().getPackageInfo(getPackageName (), 0).versionName+"";
        } catch (PackageManager.NameNotFoundException e) {}

        try {
            // Stays empty when that package is not installed, so the JSON always carries the key.
            sTab_Version_Apk_Pay = getPackageManager ().getPackageInfo("br.com.stonesdk.integration", 0).versionName+"";
        } catch (PackageManager.NameNotFoundException e) {}

        // Only a change triggers the save. For example, stored "2.1" and installed "2.2" give
        // before = "2.1", current = "2.2" and a new timestamp. When they match, the stored values
        // and stored update date are reused as they are.
        if (!sPriorTabApk .equals (sCurrentTabApk)) {  // a versão do apk mudou
            sTab_Version_Apk_Before = sPriorTabApk;
            sTab_Version_Apk = sCurrentTabApk;
            sTab_Version_DT_Update  = dateformat.format (new Date());
            try {
                // All collected fields are written in one call; on failure the error message is
                // logged, and the in-memory version is still updated below.
                dbHelper.updateCfgTabInfo (sTab_Fabricante, sTab_Modelo, sTab_Tela, sTab_Android, sTab_DMF, sTab_Memoria, sTab_Espaco, sTab_Espaco_Livre, sTab_Mac_Tag, sTab_Version_Apk, sTab_Version_Apk_Before, sTab_Version_DB, sTab_Version_DT_Update,sTab_Version_Apk_Pay);
            } catch (Exception ex) {
                Utils.createLogFile ("updateCfgTabInfo Error :"+ ex .getMessage ());
            }

            //prevalece a versão lida do pacote, nunca a lida do bd
            DBAdapter.CONFIGS.set_cfg_tab_version_apk(sTab_Version_Apk);
            Utils.createLogFile ("Atualização de Versão de :"+sPriorTabApk+" para "+sCurrentTabApk);
        }

        // With SincWebNow false, the method ends after the local update, and nothing is sent.
        if (!SincWebNow)
            return;

        // Keys are the names the web service reads; Mac and Tablet_Mac_Tag carry the same tag
        // value.
        final JSONObject gravaDevice = new JSONObject ();
        try {
            gravaDevice.put ("Mac",sTab_Mac_Tag);
            gravaDevice.put ("Tablet_Fabricante",sTab_Fabricante);
            gravaDevice.put ("Tablet_Modelo",sTab_Modelo);
            gravaDevice.put ("Tablet_Tela",sTab_Tela);
            gravaDevice.put ("Tablet_Android",sTab_Android);
            gravaDevice.put ("Tablet_DMF",sTab_DMF);
            gravaDevice.put ("Tablet_Memoria",sTab_Memoria);
            gravaDevice.put ("Tablet_Espaco",sTab_Espaco);
            gravaDevice.put ("Tablet_Espaco_Livre",sTab_Espaco_Livre);
            gravaDevice.put ("Tablet_Mac_Tag",sTab_Mac_Tag);
            gravaDevice.put ("Version_Apk",sTab_Version_Apk);
            gravaDevice.put ("Version_Apk_Before",sTab_Version_Apk_Before);
            gravaDevice.put ("Version_DB",sTab_Version_DB);
            gravaDevice.put ("Version_DT_Update",sTab_Version_DT_Update);
            gravaDevice.put ("StoneAPK",sTab_Version_Apk_Pay);
            gravaDevice.put ("StoneCode",sTab_Stone_Code);
            gravaDevice.put ("GetnetCode",sTab_Getnet_Code);
        }
        catch (Exception ex){
            // If building the JSON fails, the method returns and nothing is sent.
            return;
        }

        try {
            // A house value that contains "NENHUM" is sent as an empty acquirer. If the stored
            // value is null, the exception is caught and the key is left out of the JSON.
            String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house ().contains ("NENHUM") ? "" : DBAdapter.CONFIGS.get_cfg_tef_house ();
            gravaDevice.put ("adquirente",acquirerName);
        }catch (Exception e){}

        // ok,acessa o serviço
        try {
            final String objDevice = gravaDevice.toString ();
            // Sends the JSON text with the company id, store id and service password from the
            // stored settings; the call runs on the calling thread, its result is not used, and
            // any exception is swallowed.
            WebServiceJson.gravadevice (objDevice,DBAdapter.CONFIGS  .get_cfg_empresa_id (),DBAdapter.CONFIGS  .get_cfg_loja_id (),DBAdapter.CONFIGS  .get_cfg_senha_ws ());
        }catch (Exception e){}
        
    }

	/*
	 * Base screen for the point-of-sale main menu: it lays out and colors nine menu buttons from
	 * stored configuration, binds the vendor services of whichever payment or print terminal is
	 * detected, and builds a price frame for a scale. setMainLayout caches the buttons in fields, tags
	 * them with names and, when the stored layout JSON has at least nine entries, rebuilds three table
	 * rows in the order it gives, looking buttons up by tag through getListBtn. All settings come from
	 * the shared DBAdapter.CONFIGS object. Most configuration failures are swallowed so that the
	 * default layout or colors stay in place.
	 */

	// Price frame for the scale: header byte, price digits, 16-bit checksum, CR LF
	public byte[] setPrecoBalanca(double preco) {

		// Fixed 11-byte frame: byte 0 header, bytes 1-6 price digits, 7-8 checksum high and low,
		// 9-10 CR LF.
		byte[] FrameComando;
		FrameComando = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00 };

		int checkSum = 0;

		// Width 7 with two decimals, zero padded, so prices below 10000 give six digits once the
		// separator is removed; both '.' and ',' are stripped because the separator depends on the
		// default locale. Example: 12.5 gives "0012.50", then "001250".
		String sPreco = String.format("%07.2f", preco).replace(".", "")
				.replace(",", "");
		char[] cPrecoArray = sPreco.toCharArray();

		FrameComando[0] = (byte) 0x07;

		for (int i = 0; i < cPrecoArray.length; i++) {
			FrameComando[i + 1] = (byte) cPrecoArray[i];
			// Checksum is the plain sum of the digit character codes; for "001250" that is
			// 48+48+49+50+53+48 = 296, so byte 7 is 1 and byte 8 is 40.
			checkSum = checkSum + cPrecoArray[i];
		}

		FrameComando[7] = (byte) ((checkSum >> 8) & 0xff);
		FrameComando[8] = (byte) (checkSum & 0xff);
		FrameComando[9] = 0x0D;
		FrameComando[10] = 0x0A;

		return FrameComando;
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Returning from any activity while the trial flag is set closes this screen and ends the
		// process, so super never sees the result.
		if (BACK_PRESSED_ON_TRIAL == true) {
			finish();
			System.exit(0);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Maps a web service exception to a user message by case-insensitive substring checks on its
	 * message; other messages pass through unchanged.
	 */
	public String TranslateWebServiceError(Exception ex) {
		String ret = "Erro desconhecido";
		// A null message throws inside the try, so "Erro desconhecido" is returned.
		try {
			if (ex.getMessage().toUpperCase().contains("UNKNOWNHOST"))
				ret = "Não foi possível conectarmos com o servidor de dados";
			else if (ex.getMessage().toUpperCase().contains("CAST"))
				ret = "Cadastro de dados em branco ou incompletos";
			else if (ex.getMessage().toUpperCase().contains("UNABLE TO RESOLVE"))
				ret = "Não foi possível conectarmos com o servidor de dados";
			else
				ret = ex.getMessage();
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * Returns at once when the configured company id equals 462, leaving every button untouched.
	 */
	public void setMainLayout() {

		if (DBAdapter.CONFIGS.get_cfg_empresa_id() == 462)
			return;

		List<Button> lstButton = new ArrayList<Button>();

		if (btn_cadastro == null)
			btn_cadastro = (Button) findViewById(R.id.btn_cadastro);
		// Tags are the names the layout metadata refers to; getListBtn matches them exactly.
		btn_cadastro.setTag("Cadastro");
		// Each button starts invisible 50 px low and fades in while sliding back to its place,
		// with a random duration between 300 and 1500 ms so the buttons arrive staggered.
		btn_cadastro.setAlpha(0);
		btn_cadastro.setTranslationY(50);
		btn_cadastro.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_cadastro);

		if (btn_configura == null)
			btn_configura = (Button) findViewById(R.id.btn_config);
		btn_configura.setTag("Configura");
		btn_configura.setAlpha(0);
		btn_configura.setTranslationY(50);
		btn_configura.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_configura);

		if (btn_consulta == null)
			btn_consulta = (Button) findViewById(R.id.btn_consulta);
		btn_consulta.setTag("Consulta");
		btn_consulta.setAlpha(0);
		btn_consulta.setTranslationY(50);
		btn_consulta.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));

		try {
			// A null state setting throws here and is swallowed, leaving the default label.
			if (DBAdapter.CONFIGS.get_cfg_end_uf().toUpperCase().equals("SC")) {
				btn_consulta.setText("Menu Fiscal");
				if (btn_consulta != null)
					btn_consulta.setText(Html
							.fromHtml("<br /> <b>Menu Fiscal</b><br />"));
			}
		} catch (Exception e) {
		}
		lstButton.add(btn_consulta);

		if (btn_suprimento == null)
			btn_suprimento = (Button) findViewById(R.id.btn_suprimento);
		btn_suprimento.setTag("Fundo de caixa");
		btn_suprimento.setAlpha(0);
		btn_suprimento.setTranslationY(50);
		btn_suprimento.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_suprimento);

		if (btn_sangria == null)
			btn_sangria = (Button) findViewById(R.id.btn_sangria);
		btn_sangria.setTag("Sangria");
		btn_sangria.setAlpha(0);
		btn_sangria.setTranslationY(50);
		btn_sangria.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_sangria);

		if (btn_venda == null)
			btn_venda = (Button) findViewById(R.id.btn_vendas);
		btn_venda.setTag("Venda");
		btn_venda.setAlpha(0);
		btn_venda.setTranslationY(50);
		btn_venda.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_venda);

		if (btn_encerra == null)
			btn_encerra = (Button) findViewById(R.id.btn_encerramento);
		btn_encerra.setTag("Encerra");
		btn_encerra.setAlpha(0);
		btn_encerra.setTranslationY(50);
		btn_encerra.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_encerra);

		if (btn_relatorio == null)
			btn_relatorio = (Button) findViewById(R.id.btn_relatorio);
		btn_relatorio.setTag("Relatorio");
		btn_relatorio.setAlpha(0);
		btn_relatorio.setTranslationY(50);
		btn_relatorio.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_relatorio);

		if (btn_sair == null)
			btn_sair = (Button) findViewById(R.id.btn_sair);
		btn_sair.setTag("Sair");
		btn_sair.setAlpha(0);
		btn_sair.setTranslationY(50);
		btn_sair.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_sair);

		CoresPDVJ corespdv[] = null;

		try {
			Gson gson = new GsonBuilder().create();
			// Layout metadata is a JSON array of CoresPDVJ entries, each with a button name and an
			// order; a parse failure leaves corespdv null.
			corespdv = gson.fromJson(
					DBAdapter.CONFIGS.get_cfg_layout_metadado(),
					CoresPDVJ[].class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (corespdv == null)
			return;

		// With fewer than nine entries the XML layout is kept unchanged, because the rows have not
		// yet been cleared.
		if (corespdv.length < 9)// Mínimo de 9 elementos na tabela
			return;

		try {

			TableRow tableRow1 = (TableRow) findViewById(R.id.tableRow1);
			// Rows are emptied first so the buttons have no parent when re-added; otherwise
			// addView would throw for a view already attached.
			tableRow1.removeAllViews();

			TableRow tableRow2 = (TableRow) findViewById(R.id.tableRow2);
			tableRow2.removeAllViews();

			TableRow tableRow3 = (TableRow) findViewById(R.id.tableRow3);
			tableRow3.removeAllViews();

			for (int i = 0; i < corespdv.length; i++) {

				// Order 0-2 goes to the first row, 3-5 to the second and 6-8 to the third; any
				// other order is ignored. Within a row, buttons appear in array order.
				if (corespdv[i].getOrdem() >= 0 && corespdv[i].getOrdem() < 3)
					tableRow1.addView(getListBtn(lstButton,
							corespdv[i].getNome()));
				if (corespdv[i].getOrdem() >= 3 && corespdv[i].getOrdem() < 6)
					tableRow2.addView(getListBtn(lstButton,
							corespdv[i].getNome()));
				if (corespdv[i].getOrdem() >= 6 && corespdv[i].getOrdem() < 9)
					tableRow3.addView(getListBtn(lstButton,
							corespdv[i].getNome()));

			}

			// Only reached when every entry was placed; in self-service mode the sales button is
			// relabeled as administrative functions.
			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1
					&& DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
							.toLowerCase().contains("auto"))
				btn_venda
						.setText(Html
								.fromHtml("<br /><b>Funções </b><br /><small><small>Funções administrativas</small></small>"));
		} catch (Exception e) {
		}

	}

	/**
	 * Linear search returning the first button whose tag equals the given name, or null when none
	 * does.
	 */
	public Button getListBtn(List<Button> lstButton, String Tag) {
		for (int i = 0; i < lstButton.size(); i++) {
			if (lstButton.get(i).getTag().equals(Tag))
				return lstButton.get(i);

		}

		return null;
	}

	/**
	 * Applies a state selector built from each configured hex color to its button, all or nothing.
	 */
	public void setMainBtnColor() {

		try {
			// Locals shadow the fields so this method works whether or not setMainLayout has run.
			Button btn_cadastro, btn_configura, btn_consulta, btn_suprimento, btn_venda, btn_sangria, btn_encerra, btn_relatorio, btn_sair;

			btn_cadastro = (Button) findViewById(R.id.btn_cadastro);
			btn_configura = (Button) findViewById(R.id.btn_config);
			btn_consulta = (Button) findViewById(R.id.btn_consulta);
			btn_suprimento = (Button) findViewById(R.id.btn_suprimento);
			btn_venda = (Button) findViewById(R.id.btn_vendas);
			btn_sangria = (Button) findViewById(R.id.btn_sangria);
			btn_encerra = (Button) findViewById(R.id.btn_encerramento);
			btn_relatorio = (Button) findViewById(R.id.btn_relatorio);
			btn_sair = (Button) findViewById(R.id.btn_sair);

			String sHexColorCad = DBAdapter.CONFIGS.get_cfg_cor_btn_cad();
			String sHexColorCfg = DBAdapter.CONFIGS.get_cfg_cor_btn_cfg();
			String sHexColorCon = DBAdapter.CONFIGS.get_cfg_cor_btn_con();
			String sHexColorSup = DBAdapter.CONFIGS.get_cfg_cor_btn_sup();
			String sHexColorSan = DBAdapter.CONFIGS.get_cfg_cor_btn_san();
			String sHexColorVen = DBAdapter.CONFIGS.get_cfg_cor_btn_ven();
			String sHexColorEnc = DBAdapter.CONFIGS.get_cfg_cor_btn_enc();
			String sHexColorRel = DBAdapter.CONFIGS.get_cfg_cor_btn_rel();
			String sHexColorSai = DBAdapter.CONFIGS.get_cfg_cor_btn_sai();

			// If any of the nine colors is empty none is applied, keeping the default look
			// consistent; a null color throws and is swallowed with the same result.
			if (sHexColorCad.equals("") || sHexColorCfg.equals("")
					|| sHexColorCon.equals("") || sHexColorSup.equals("")
					|| sHexColorSan.equals("") || sHexColorVen.equals("")
					|| sHexColorEnc.equals("") || sHexColorRel.equals("")
					|| sHexColorSai.equals(""))
				return;

			if (btn_cadastro != null)
				btn_cadastro.setBackgroundDrawable(Utils.makeSelector(
						sHexColorCad, this));
			if (btn_configura != null)
				btn_configura.setBackgroundDrawable(Utils.makeSelector(
						sHexColorCfg, this));
			if (btn_consulta != null)
				btn_consulta.setBackgroundDrawable(Utils.makeSelector(
						sHexColorCon, this));
			if (btn_suprimento != null)
				btn_suprimento.setBackgroundDrawable(Utils.makeSelector(
						sHexColorSup, this));
			if (btn_sangria != null)
				btn_sangria.setBackgroundDrawable(Utils.makeSelector(
						sHexColorSan, this));
			if (btn_venda != null)
				btn_venda.setBackgroundDrawable(Utils.makeSelector(
						sHexColorVen, this));
			if (btn_encerra != null)
				btn_encerra.setBackgroundDrawable(Utils.makeSelector(
						sHexColorEnc, this));
			if (btn_relatorio != null)
				btn_relatorio.setBackgroundDrawable(Utils.makeSelector(
						sHexColorRel, this));
			if (btn_sair != null)
				btn_sair.setBackgroundDrawable(Utils.makeSelector(sHexColorSai,
						this));
		} catch (Exception e) {
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only in self-service mode is the task cancelled, passing true to cancel.
		if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1)
			autoServicoTask.cancel(true);
	}

	@Override
	protected void onStart() {
		// Each check is independent, so every terminal type that matches binds its services; some
		// types share a binding routine.
		super.onStart();

		if (Utils.isAlvoniaTerminal() == true)
			Utils.dobindServicesGPOS(getApplicationContext());
		
		if (Utils.isAlvonia700xTerminal() == true)
			Utils.dobindServicesGPOS(getApplicationContext());

		if (Utils.isIngenicoTerminal() == true)
			Utils.dobindServicesIngenico(getApplicationContext());

		if (Utils.isSunMiMiniTerminal() == true)
			Utils.dobindServicesSunMi(getApplicationContext());

		if (Utils.isSunMiK2Terminal() == true)
			Utils.dobindServicesSunMiK2(getApplicationContext());

		if (Utils.isSunMiP2Terminal() == true)
			Utils.dobindServicesSunMi(getApplicationContext());

		if (Utils.isAltaniaTerminal() == true)
			Utils.dobindServicesAltaniaM8_M10(getApplicationContext());

		if (Utils.isPositivoL3L4Terminal() == true)
			Utils.dobindServicesAltaniaM8_M10(getApplicationContext());

		if (Utils.isNewlandTerminal() == true)
			Utils.dobindServicesNewLand(getApplicationContext());

		if (Utils.isAlvonia720Terminal()) {
			Utils.dobindServicesGPOS720(getApplicationContext());
			Log.i("dobindServicesGPOS720", "Utils.dobindServicesGPOS720 started....");
		}

		if (Utils.isAlvonia810Terminal()) {
			try{
				// Uses the same binding routine as the type above; failures are logged nowhere and
				// ignored.
				Utils.dobindServicesGPOS720(getApplicationContext());
				Log.i("dobindServicesG810",
						"Utils.dobindServicesG810 started....");
			} catch (Exception e){
			}
		}

		if (Utils.isTotemPostech()) {
			try{
				Utils.dobindServicePostechTotem(getApplicationContext());
				Log.i("dobindServicesPostech",
						"Utils.dobindServicePostechTotem() started....");
			} catch (Exception e){
			}
		}
		
		if (Utils.isAltaniaM11ProTerminal()) {
			try{
				Utils.dobindServicesM11Pro(getApplicationContext());
				Log.i("dobindServicesM11Pro", "Utils.dobindServicesM11Pro() started....");
			} catch (Exception e){
			}
		}		

	}

	/**
	 * Builds the purchase page address with the company and branch codes appended as query
	 * parameters.
	 */
	public String retornaUrl(int codempresa, int codfilial) {
		String sUrl = "https://www.vendor.example/registro/Comprar.aspx?";
		sUrl = sUrl + "&codempresa=" + codempresa;
		sUrl = sUrl + "&codfilial=" + codfilial;
		return sUrl;
	}

	/**
	 * Opens the purchase page inside ActivityCadWebView, passing the address under the "URL" extra
	 * and using the configured company and store ids.
	 */
	public void Show_Trial_Compra() {

		String sUrl = retornaUrl(DBAdapter.CONFIGS.get_cfg_empresa_id(),
				DBAdapter.CONFIGS.get_cfg_loja_id());

		Intent browserIntent = new Intent(this, ActivityCadWebView.class);
		browserIntent.putExtra("URL", sUrl);
		startActivity(browserIntent);
	}

	/*
	 * Synchronizes this device's license and store configuration from the web service into the local
	 * database. doLicense identifies the device by its MAC address or by a value derived from its
	 * Android ID, finds the matching entry in the company's device list, and then finds the branch
	 * whose code equals that device's store. It gathers fiscal, integration, layout and color settings
	 * into local variables, then writes them all at once. Each stage sits in its own try block that
	 * returns null on failure, so an error before the persistence block stops the run before this
	 * method writes any settings. The credentials in DBAdapter.CONFIGS must be loaded first, since
	 * every web call reads them, and they are reloaded after the exchange settings are saved.
	 */

	/**
	 * Holds the license routine as a static method, so it runs with any Context and never needs an
	 * instance of this activity.
	 */

    /**
     * Every exit returns null, including the normal end, so the caller learns nothing from the
     * result. The effect of a run is the rows written through DBAdapter, the downloaded images and
     * the log entries. ERRO_NO_LICENSE starts true and turns false only when a device entry
     * matches this device.
     */
    public static Exception doLicense(Context ctx){

        boolean ERRO_NO_LICENSE = true;

        String sMac, sMacNewValue;
        // Strips colons and uppercases so the MAC compares against device-list values; for
        // example, "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF". This runs outside any try, so a
        // failure here reaches the caller.
        sMac = Utils.getMacAddress(ctx).replace(":","");
        sMac = sMac.toUpperCase();
        // Android ID padded with zeros, 12 characters taken from position 4
        String sANDROID_ID = (Utils.getAndroidID(ctx).toUpperCase() + "000000000000").substring(4, 16);
        sMacNewValue = "";

        // These defaults are what gets persisted when no device or branch matches, because
        // updateLicencaTablet is called with these locals whatever the match result.
        int iLojaid = 0;
        int iRetaguarda = 0;
        String sLojaNome = "Loja Modelo";
        int iNfe = 0;
        String sNfce_serie = "";
        int iInfoShared = 0;



        String sTipoAmbiente = "";
        String sChaveNfse = "";
        String sChaveNfce = "";

        String sCNPJ,sIE,sIM,sEndereco,sEnderecoNumero,sBairro,sCidade,sEstado,sEmail,sTelefone;
        sCNPJ = sIE = sIM = sEndereco = sEnderecoNumero = sBairro = sCidade = sEstado = sEmail = sTelefone = "";

        String sCodCRT, sRazaoSocial, sIdToken, sTokenNFCE;
        sCodCRT = sRazaoSocial = sIdToken = sTokenNFCE = "";

        int iCodigoMunicipio = 0;
        int iCodigoUF = 0;

        int iRedeCard = 0;
        int iModuloFood = 0;
        String sCelulaConsumo = "";

        int iSat = 0;
        String sSerieSat = "";
        String sMarcaSat = "NENHUM";
        String sCodSegSat = "";
        String sChaveACSat = "";
        int iBackupSat = 0;

        int iNfse = 0;
        String sNfse_serie = "";

        String sCorBtnCad,sCorBtnCfg,sCorBtnCon,sCorBtnSup,sCorBtnSan,sCorBtnVen,sCorBtnEnc,
                sCorBtnRel,sCorBtnSai;
        sCorBtnCad = sCorBtnCfg = sCorBtnCon = sCorBtnSup = sCorBtnSan = sCorBtnVen = sCorBtnEnc =
                sCorBtnRel = sCorBtnSai = "";

        String sCabecEstend = "";
        String sRodapeEstend = "";
        int iLocalImpostos = 1;

        String sDispositivoNome = "";



        String sNFE_homologacao, sNFE_producao, sChave_homologacao, sChave_producao, sTokenValidador  ;
        sNFE_homologacao = sNFE_producao = sChave_homologacao = sChave_producao = sTokenValidador = "";

        int iModulo_delivery = 0;
        double dTaxaDeliveryPadrao = 0d;
        String sCep = "";
        int iTimeout_CTG = 0;
        int iVlrMaxComIdentificacao = 10000;
        int iVlrMaxSemIdentificacao = 10000;
        int iTimeZone = 24;


        int isIFood = 0;
        long lMerchandoId = 0l;
        int iFormapagtoIfood = 0;
        int iUsuarioPdvIfood = 0;

        String sSiclos_control_id = "";
        String sSiclos_Establishment = "";

        String sIntegracoes = "";
        String sFormaPagtoParceiro = "";

        String sIpCompartilhador = "";

        int isHits = 0;
        int isPartialPaymentAllow = 0;
        int iPontoVendaId = 0;
        int isNfceWeb = 0;

        int iAutoAtendimento = 0;
        String sTagAddition = "";

        int isAutoCloseOrderEnabled = 0;

        int isSplitPayEnable = 0;

        int isMergeOrderEnable = 0;

        // Kept when the branch supplies no expiry. It is already in the same eight-digit form that
        // the trimmed branch value takes.
        String sCertDtaVencimento = "19000101";

        int isAdditionTaxStandard = 1;

        int isSeatNumberEnable = 0;
        String sSeatNumberDescription ="P";
        int isDiscountInFeesEnable = 1;
        int isLoyaltyEnable = 0;

        int isRepiqueEnable = 0;

        int isLabelPrinterEnable = 0;

        int isByPassDocSat = 0;

        String detailPrintCloseCashier;
        detailPrintCloseCashier="";

        String sAdditionTaxProductData = "";

        int posProfileId = 0;

        int isPrintTaxDiscountFiscaDoc = 1;

        int isFiscalPaymentIntegration = 0;

        // Stays null when no branch matches, and null is then passed on to updateLicencaTablet
        // unchanged.
        Boolean correcaoErrosFiscais=null;
        int isForceSelfCheckoutIdentification=0;
        int isEnableRTTags=0;

        String issuerFiscalDoc = "BRIRELOR";

        // These are assigned inside try blocks. A later stage reaches them only after the
        // assigning block completed, because a failure there returns.
        ConfigLayoutJ configlayoutjloja;

        DBAdapter mDB;
        DispositivosJ[] dispositivosj;
        FiliaisJ[] filiaisj;
        CoresPDVJ[] corespdvj;
        ConfigTabletPDV configTabletPDVj;
        try
        {
            // getConfigs fills the static DBAdapter.CONFIGS with the company id, store id and
            // web-service password, which every web call below reads, so it must run first.
            mDB = new DBAdapter(ctx);
            mDB.open();
            mDB.getConfigs();

            // Both lists are fetched with the company credentials and drive the matching below. A
            // failure opening the database or fetching either list ends the run before anything is
            // written.
            dispositivosj = WebServiceJson.getDispositivos(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
            filiaisj = WebServiceJson.listaFiliais(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
        }
        catch (Exception e)
        {
            return null;
        }

        try
        {
            // Only the operator cash-closing detail is taken from this response. On failure
            // detailPrintCloseCashier stays empty and the run continues after logging; it ends
            // only if writing the log itself fails.
            configTabletPDVj = WebServiceJson.getConfigTabletPDV(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
            detailPrintCloseCashier = configTabletPDVj.getFechamentoOperador();
        }
        catch (Exception e){
            try{
                Utils.createLogFile("Erro ao obter configTabletPDV parametros");
            }
            catch (Exception e2){
                return null;
            }
        }

        try
        {
            // Layout and colors are fetched with the store id loaded from CONFIGS at the start,
            // not with the store found in the device list below.
            configlayoutjloja = WebServiceJson.getConfigLayoutLoja(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
            corespdvj = configlayoutjloja.getCoresPDV();

            // Each entry is checked against both identifiers and the loop never breaks, so a later
            // match overwrites an earlier one. If one entry matches both, the Android ID branch
            // runs second and sMacNewValue ends as that value. sMacNewValue is passed first to
            // updateLicencaTablet.
            for(int i=0;i<dispositivosj.length;i++) {
                if (sMac.equals(dispositivosj[i].getMac())) {
                    sMacNewValue = sMac;
                    iLojaid = dispositivosj[i].getLoja();
                    sLojaNome = dispositivosj[i].getLojanome();
                    // Boolean flags from the service are kept as 1 or 0 integers, the form
                    // updateLicencaTablet takes.
                    iRetaguarda = dispositivosj[i].isRetaguarda()?1:0;
                    iNfe = dispositivosj[i].isNfe()?1:0;
                    sNfce_serie = "" + dispositivosj[i].getSerie();
                    iInfoShared = dispositivosj[i].isInfocompartilhada()?1:0;
                    sTipoAmbiente = dispositivosj[i].getTipoambiente();
                    sChaveNfse = dispositivosj[i].getChavenfse();
                    sChaveNfce = dispositivosj[i].getChavenfce();
                    iRedeCard = dispositivosj[i].isClienterede() ? 1 : 0;
                    iModuloFood = dispositivosj[i].isModulofood() ? 1 : 0;
                    sCelulaConsumo = dispositivosj[i].getCelulaconsumo();

                    iSat = dispositivosj[i].isSat()?1:0;
                    sSerieSat = "" + dispositivosj[i].getSeriesat();
                    sMarcaSat = dispositivosj[i].getMarcasat();
                    sCodSegSat = dispositivosj[i].getCodsegsat();
                    sChaveACSat = dispositivosj[i].getChaveacsat();
                    iBackupSat = dispositivosj[i].isBackupSat()?1:0;

                    iNfse = dispositivosj[i].isNfse()?1:0;
                    sNfse_serie = "" + dispositivosj[i].getSerienfse();

                    sDispositivoNome = "" + dispositivosj[i].getNome();

                    isIFood = dispositivosj[i].isIfood()?1:0;
                    isNfceWeb = dispositivosj[i].isNfce_web()?1:0;
                    iAutoAtendimento = dispositivosj[i].getAutoatendimento();

                    sSiclos_control_id = dispositivosj[i].getSiclos_control_id();

                    sIpCompartilhador = dispositivosj[i].getIplocal();

                    iPontoVendaId = dispositivosj[i].getCodpontovenda();

                    posProfileId = dispositivosj[i].getCodPerfil();

                    ERRO_NO_LICENSE = false;
                }
                // Copies the same fields as the MAC branch, for entries registered under the
                // Android-ID-derived value. The two blocks must stay in step when a field is
                // added.
                if (sANDROID_ID.equals(dispositivosj[i].getMac())) {
                    sMacNewValue = sANDROID_ID;
                    iLojaid = dispositivosj[i].getLoja();
                    sLojaNome = dispositivosj[i].getLojanome();
                    iRetaguarda = dispositivosj[i].isRetaguarda()?1:0;
                    iNfe = dispositivosj[i].isNfe() ? 1 : 0;
                    sNfce_serie = "" + dispositivosj[i].getSerie();
                    iInfoShared = dispositivosj[i].isInfocompartilhada()?1:0;
                    sTipoAmbiente = dispositivosj[i].getTipoambiente();
                    sChaveNfse = dispositivosj[i].getChavenfse();
                    sChaveNfce = dispositivosj[i].getChavenfce();
                    iRedeCard = dispositivosj[i].isClienterede() ? 1 : 0;
                    iModuloFood = dispositivosj[i].isModulofood() ? 1 : 0;
                    sCelulaConsumo = dispositivosj[i].getCelulaconsumo();

                    iSat = dispositivosj[i].isSat()?1:0;
                    sSerieSat = "" + dispositivosj[i].getSeriesat();
                    sMarcaSat = dispositivosj[i].getMarcasat();
                    sCodSegSat = dispositivosj[i].getCodsegsat();
                    sChaveACSat = dispositivosj[i].getChaveacsat();
                    iBackupSat = dispositivosj[i].isBackupSat()?1:0;

                    iNfse = dispositivosj[i].isNfse()?1:0;
                    sNfse_serie = "" + dispositivosj[i].getSerienfse();

                    sDispositivoNome = "" + dispositivosj[i].getNome();

                    isIFood = dispositivosj[i].isIfood()?1:0;

                    iAutoAtendimento = dispositivosj[i].getAutoatendimento();

                    isNfceWeb = dispositivosj[i].isNfce_web()?1:0;

                    sSiclos_control_id = dispositivosj[i].getSiclos_control_id();

                    sIpCompartilhador = dispositivosj[i].getIplocal();

                    iPontoVendaId = dispositivosj[i].getCodpontovenda();

                    posProfileId = dispositivosj[i].getCodPerfil();

                    ERRO_NO_LICENSE = false;
                }

            }
        }
        catch (Exception e){
            // A null device or color list, or a failing layout call, ends the run here.
            return null;
        }

        try
        {
            for(int i=0;i<filiaisj.length;i++) {
                // Requires a device match. Without one, ERRO_NO_LICENSE skips every branch and the
                // branch fields keep their defaults.
                if (filiaisj[i].getCodigo() == iLojaid && !ERRO_NO_LICENSE) {
                    int iCodFilial = filiaisj[i].getCodigo();
                    sCNPJ = filiaisj[i].getCnpj();
                    sIE = filiaisj[i].getIestadual();
                    sIM = filiaisj[i].getInc_municipal();
                    sEndereco = filiaisj[i].getEnder();
                    sEnderecoNumero = filiaisj[i].getNumeroendereco();
                    sBairro = filiaisj[i].getBairro();
                    sCidade = filiaisj[i].getCidade();
                    sEstado = filiaisj[i].getEstado();
                    sEmail = filiaisj[i].getEmail();
                    sTelefone = filiaisj[i].getTelefone();
                    iCodigoMunicipio = filiaisj[i].getCodigomunicipio();
                    sCodCRT = filiaisj[i].getCodcrt();
                    iCodigoUF = filiaisj[i].getNumerouf();
                    sRazaoSocial = filiaisj[i].getRazaosocial();
                    sCabecEstend = filiaisj[i].getCabecNota();
                    sRodapeEstend = filiaisj[i].getRodapeNota();
                    iLocalImpostos = filiaisj[i].getLocalImpostos();

                    // The token pair follows the branch environment text. Any other text leaves
                    // both tokens empty, and a null environment throws, which ends the run at the
                    // catch below.
                    if(filiaisj[i].getTipoambiente().equals("Homologação")){
                        sIdToken = filiaisj[i].getIdtokenH();
                        sTokenNFCE = filiaisj[i].getTokenH();
                    }
                    else if(filiaisj[i].getTipoambiente().equals("Produção")){
                        sIdToken = filiaisj[i].getIdtokenP();
                        sTokenNFCE = filiaisj[i].getTokenP();
                    }

                    /*SE SAT NAO PEGOU A CHAVE DO DISPOSITIVO USA A DA FILIAL*/
                    if(sChaveACSat.equals(""))
                    {
                        sChaveACSat = filiaisj[i].getChaveac();
                    }

                    sNFE_homologacao = filiaisj[i].getNFE_homologacao();
                    sNFE_producao = filiaisj[i].getNFE_producao();
                    sChave_homologacao = filiaisj[i].getURLQrCodeHomologacao();
                    sChave_producao = filiaisj[i].getURLQrCodeProducao();
                    sTokenValidador = filiaisj[i].getTokenValidador();
                    iModulo_delivery = filiaisj[i].isModulodelivery()?1:0;
                    dTaxaDeliveryPadrao = filiaisj[i].getTaxapadraodelivery();
                    sCep = filiaisj[i].getCep();
                    iTimeout_CTG = filiaisj[i].getTimeout_CTG();
                    iVlrMaxComIdentificacao = filiaisj[i].getVlrMaxComIdentificacao();
                    iVlrMaxSemIdentificacao = filiaisj[i].getVlrMaxSemIdentificacao();
                    iTimeZone = filiaisj[i].getTimeZone();

                    lMerchandoId = filiaisj[i].getMerchantId();
                    iFormapagtoIfood = filiaisj[i].getFormaPagamentoIfood();
                    iUsuarioPdvIfood = filiaisj[i].getUsuarioPDVIfood();

                    sSiclos_Establishment = filiaisj[i].getSiclos_Establishment();

                    // sIntegracoes keeps the raw Gson serialization of the branch integrations.
                    // The loop below builds a second, enriched array for sFormaPagtoParceiro.
                    Gson gson = new GsonBuilder().create();
                    sIntegracoes = gson.toJson(filiaisj[i].getIntegracoes());


                    FiliaisJ.integracoes[] filialIntegracoes;
                    filialIntegracoes = filiaisj[i].getIntegracoes();
                    JSONArray ja = new JSONArray();
                    for (int j = 0; j < filialIntegracoes.length; j++){
                        // Makes one web call per integration, keyed by the partner company code.
                        // The response must be JSON array text, or the JSONArray constructor
                        // throws and the outer catch ends the run; a null integration list also
                        // ends it.
                        String sformapagtoparceiroJ =WebServiceJson.getFormaPagtoPDV_ParceiroJ(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(),filialIntegracoes[j].getCodempresaparceira());
                        JSONObject jo = new JSONObject();
                        jo.put("codempresaparceira",filialIntegracoes[j].getCodempresaparceira());
                        jo.put("enabled",filialIntegracoes[j].isEnabled());
                        jo.put("MerchantId",filialIntegracoes[j].getMerchantId());
                        jo.put("FormaPagamento",filialIntegracoes[j].getFormaPagamento());
                        jo.put("UsuarioPDV",filialIntegracoes[j].getUsuarioPDV());
                        jo.put("formaPagto",new JSONArray(sformapagtoparceiroJ));
                        jo.put("ValidaModificador",filialIntegracoes[j].isValidaModificador());
                        ja.put(jo);
                    }

                    Log.d("Json FormaPagtoParceiroPDV", "Json FormaPagtoParceiroPDV " + ja.toString());
                    // Stored as text: an array with one object per integration, in branch order,
                    // each carrying its partner payment forms under formaPagto.
                    sFormaPagtoParceiro = ja.toString();


                    String[] imgAutoAtendimento = filiaisj[i].getImgAutoAtendimento();
                    // Self-service images are downloaded only when the stored auto-service setting
                    // is non-zero. A failure in any download is logged, and the remaining branch
                    // settings still load.
                    if(DBAdapter.CONFIGS.get_cfg_auto_servico() == 0 ) {
                        Log.d("Utils.imageDownloadSavewPath Skipped", "Utils.imageDownloadSavewPath Skipped");
                    }
                    else
                    {
                        try {
                            for (int k = 0; k < imgAutoAtendimento.length; k++) {
                                File pathRoot = new File(Environment.getExternalStorageDirectory() + File.separator);
                                String sPath = Environment.getExternalStorageDirectory()  + File.separator + "Tab" + File.separator + "Imagens" + File.separator;
                                File path = new File(sPath);
                                // Files are named by index with two digits; for example, k = 3
                                // gives "screensaver03.jpg", and k = 100 gives
                                // "screensaver100.jpg".
                                Utils.imageDownloadSavewPath(imgAutoAtendimento[k], "screensaver" + String.format("%02d", k) + ".jpg",path);
                            }
                        }
                        catch (Exception e){
                            Log.e("LicencaTabletTaskJ","LicencaTabletTaskJ "+e.getMessage());
                        }
                    }

                    isHits = filiaisj[i].isHits()?1:0;
                    isPartialPaymentAllow = filiaisj[i].isRecebimentoParcial()?1:0;
                    // Quotes, commas and semicolons are removed; for example, "Taxa, serv;"
                    // becomes "Taxa serv". A null label throws and ends the run.
                    sTagAddition = filiaisj[i].getLabelAcrescimos().replace("'","").replace(",","").replace(";","");
                    isAutoCloseOrderEnabled = filiaisj[i].isEncerramentoAutomatico()?1:0;
                    isSplitPayEnable = filiaisj[i].isDivisaoCupomFiscal()?1:0;
                    isMergeOrderEnable = filiaisj[i].isJuntaficha()?1:0;

                    try{
                        // If the getter throws, the default stays. If it returns null or fewer
                        // than 10 characters, the inner catch keeps that value unchanged, null
                        // included. A value shaped YYYY-MM-DD followed by a time becomes YYYYMMDD.
                        sCertDtaVencimento = filiaisj[i].getCertDtaVencimento();
                        try {
                            sCertDtaVencimento = sCertDtaVencimento.substring(0,10).replace("-","");
                        }catch (Exception e){/*Erro ao converter dta*/}
                    }catch (Exception e){/*Erro ao obter config da filial*/}
                    isAdditionTaxStandard = filiaisj[i].isAcrescimoPadrao()?1:0;
                    isSeatNumberEnable = filiaisj[i].isPedeLugarMesa()?1:0;
                    // Concatenating with an empty string turns a null label into the text "null"
                    // before accents are removed.
                    sSeatNumberDescription = Utils.removeAccents(""+filiaisj[i].getLabelLugarMesa());
                    isDiscountInFeesEnable = filiaisj[i].isDescontoIncideAcrescimo()?1:0;
                    isLoyaltyEnable = filiaisj[i].isFidelidade()?1:0;
                    isRepiqueEnable = filiaisj[i].isPermiteRepique()?1:0;
                    isLabelPrinterEnable = filiaisj[i].isEtiquetaproducao()?1:0;
                    isByPassDocSat = filiaisj[i].isByPassDocSat()?1:0;
                    isPrintTaxDiscountFiscaDoc =  filiaisj[i].isExibeAcrescimoDescontoCupomFiscal()?1:0;
                    isFiscalPaymentIntegration = filiaisj[i].isMeioPagamentoNFCe()?1:0;
                    correcaoErrosFiscais = filiaisj[i].getCorrecaoErrosFiscais();
                    isForceSelfCheckoutIdentification = filiaisj[i].isIdentificacaoObrigatoriaAutoAtendimento()?1:0;
                    isEnableRTTags = filiaisj[i].isHabilitatagsReformaTributaria()?1:0;
                    issuerFiscalDoc = filiaisj[i].getResponsavelEmissaoNFCe();
                }
            }
        }
        catch (Exception e)
        {
            return null;
        }

        try
        {
            for(int i=0;i<corespdvj.length;i++)
            {
                // Each color entry is matched by keywords in its uppercased name and may set
                // several buttons; when several entries match one keyword, the last wins.
                // Backgrounds are uppercased and lose '#', so "#ff8800" becomes "FF8800". A null
                // name or background ends the run.
                if(corespdvj[i].getNome().toUpperCase().contains("CADASTRO")){sCorBtnCad = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("CONFIGURA")){sCorBtnCfg = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("CONSULTA")){sCorBtnCon = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("FUNDO")){sCorBtnSup = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("SANGRIA")){sCorBtnSan = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("VENDA")){sCorBtnVen = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("ENCERRA")){sCorBtnEnc = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("RELATORIO")){sCorBtnRel = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
                if(corespdvj[i].getNome().toUpperCase().contains("SAIR")){sCorBtnSai = corespdvj[i].getBackground().toUpperCase().replaceAll("#","");}
            }

            // Product-specific addition data is fetched only when the branch does not use the
            // standard addition. The third argument is true for any listed terminal type or when
            // isAndroidHigherLolliPop is true, and any failure leaves the data empty.
            if(isAdditionTaxStandard == 0) {
                try {
                    sAdditionTaxProductData = WebServiceJson.getProdutoAcrescimo(DBAdapter.CONFIGS.get_cfg_empresa_id(),
                            DBAdapter.CONFIGS.get_cfg_loja_id(),
                            Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() ||
                                    Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() ||
                                    Utils.isAndroidHigherLolliPop() || Utils.isNewlandTerminal()
                                    || Utils.isAlvonia720Terminal() || Utils.isPositivoL3L4Terminal() ||
                                    Utils.isNewland950SeriesTerminal());
                } catch (Exception e) {}
            }
        }
        catch (Exception e)
        {
            return null;
        }


        try {

            // The arguments are positional and many share a type, so a swapped pair still compiles
            // and stores the wrong values; keep the order of the method's parameter list. This
            // runs even with no device match, writing the defaults and an empty identifier.
            mDB.updateLicencaTablet(sMacNewValue,iLojaid,sLojaNome,
                    iRetaguarda,iNfe,sNfce_serie,iInfoShared,sTipoAmbiente, sChaveNfse,
                    sChaveNfce,sCNPJ,sIE,sIM,sEndereco,sBairro,sCidade,sEstado,sEmail,
                    iCodigoMunicipio,sCodCRT,iCodigoUF,sRazaoSocial, sIdToken, sTokenNFCE,
                    iRedeCard,iModuloFood,sCelulaConsumo,
                    iSat,sMarcaSat,sSerieSat,sCodSegSat,sChaveACSat,
                    iNfse, sNfse_serie, iBackupSat,sCabecEstend, sRodapeEstend, iLocalImpostos,
                    sDispositivoNome, sEnderecoNumero, sNFE_homologacao, sNFE_producao,
                    sChave_homologacao, sChave_producao, sTokenValidador, iModulo_delivery,
                    dTaxaDeliveryPadrao,sCep,iTimeout_CTG, iVlrMaxComIdentificacao,
                    iVlrMaxSemIdentificacao, iTimeZone, isIFood,lMerchandoId,iFormapagtoIfood,
                    iUsuarioPdvIfood,sTelefone, sSiclos_Establishment, sSiclos_control_id,sIntegracoes,
                    sFormaPagtoParceiro,sIpCompartilhador,isHits,iPontoVendaId,isNfceWeb,iAutoAtendimento,
                    isPartialPaymentAllow, sTagAddition, isAutoCloseOrderEnabled, isSplitPayEnable,
                    isMergeOrderEnable, sCertDtaVencimento, isAdditionTaxStandard, sAdditionTaxProductData,
                    isSeatNumberEnable,sSeatNumberDescription,isDiscountInFeesEnable, isLoyaltyEnable,
                    isRepiqueEnable, isLabelPrinterEnable, isByPassDocSat,detailPrintCloseCashier,posProfileId,
                    isPrintTaxDiscountFiscaDoc,isFiscalPaymentIntegration, correcaoErrosFiscais,isForceSelfCheckoutIdentification,isEnableRTTags, issuerFiscalDoc);

            // OEM branding comes from the store layout fetched earlier. A null layout would
            // already have ended the run when its colors were read.
            mDB.updateLicencaOEM(configlayoutjloja.getCodigo(),configlayoutjloja.getLogoHome(),configlayoutjloja.getCor(),configlayoutjloja.getNomePDV(),
                    configlayoutjloja.getNomeCloud(),configlayoutjloja.getTermoAdesao(),configlayoutjloja.getAvisos(),configlayoutjloja.getInstrucoes(),
                    configlayoutjloja.getCodRef(),configlayoutjloja.getLogoPDV(),configlayoutjloja.getIcone(),configlayoutjloja.getNomeAplicativo(),
                    configlayoutjloja.getLogoTablet(),configlayoutjloja.getFoneComercial(),configlayoutjloja.getFoneSuporte(),configlayoutjloja.getEmail(),
                    configlayoutjloja.getSkype(),configlayoutjloja.getSite(),configlayoutjloja.getImgCabecCupom());

            String sJsonLayoutMetadado = "";
            try
            {
                Gson gson = new GsonBuilder().create();
                // The full color list is also kept as JSON. If serialization fails, an empty
                // string is stored and the button colors are still written.
                sJsonLayoutMetadado = gson.toJson(corespdvj);
            }catch (Exception e){}
            mDB.updateConfigCoresPDV(sCorBtnCad,sCorBtnCfg,sCorBtnCon,sCorBtnSup,sCorBtnSan,sCorBtnVen,
                    sCorBtnEnc,sCorBtnRel,sCorBtnSai, sJsonLayoutMetadado);

            // Images are taken from URLs read from DBAdapter.CONFIGS and saved under fixed names.
            // createSmallBrandLogo runs after the three logos in its own try, so its failure does
            // not stop the icon and brand downloads.
            Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_logo_pdv(),"logoPDV.png");
            Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_logo_home(),"logoHome.png");
            Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_logo_tablet(),"logoTablet.png");
            try{Utils.createSmallBrandLogo();}catch (Exception e){}
            Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_oem_icone(),"icone.png");
            Utils.imageDownloadSave(DBAdapter.CONFIGS.get_cfg_logo_marca(),"logoMarca.png");
            // Any failure in the downloads or in the phone stamp reaches the outer catch and
            // returns, skipping the exchange and NFCe steps that follow.
            Utils.doStampPhoneLogo(configlayoutjloja.isIsUnidade(),configlayoutjloja.getFoneComercial(), ctx);

            try {
                int iUnidade = configlayoutjloja.isIsUnidade() ? 1 : 0;
                // Sets the unit flag to 1 or 0 through raw SQL; an error here is only logged.
                mDB.execSQLCRUD("update configuracao set cfg_is_unidade = " + iUnidade);
            }catch (Exception e){
                Log.e("ActivityMain doLicense","ActivityMain doLicense error :" +e.getMessage());
            }

        }
        catch (Exception e)
        {
            return null;
        }


        try {
            try {
                // Exchange-policy failures are swallowed by the inner catch, so they do not stop
                // the NFCe step. getConfigs then reloads CONFIGS, so the NFCe check reads values
                // stored by this run; a failure before the reload keeps the values loaded at the
                // start.
                int iDias = WebServiceJson.getdiastroca(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
                String sMensagemDevolucao = WebServiceJson.getmsgtroca(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
                mDB.updateCfgDevolucao(iDias, sMensagemDevolucao);
                mDB.getConfigs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            return null;
        }

        try {
            try {
                // Runs only when NFCe is enabled. The series text is parsed as an integer, so an
                // empty or non-numeric series throws and is logged like a web failure. The
                // returned number is written to cfg_nfce_nu_inicial.
                if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
                    int ilastFiscalDocNumber = WebServiceJson.getNumeroNFE(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), Integer.parseInt(DBAdapter.CONFIGS.get_cfg_serie_nfce()), DBAdapter.CONFIGS.get_cfg_senha_ws());
                    mDB.execSQLCRUD("update configuracao set cfg_nfce_nu_inicial = " + ilastFiscalDocNumber);
                }
            }catch (Exception e){
                e.printStackTrace();
                Utils.createLogFile("Falha ao recuperar ultimo n. NFCe emitida: Erro:" + e.getMessage());
            }

            // Clears the static upgrade flag on BackGroundTask once the settings are refreshed,
            // then logs the update. An exception here returns null like every other exit.
            new BackGroundTask();
            BackGroundTask.setHasLicencaUpgrade(false);
            Utils.createLogFile("Lic. Update");
        }catch (Exception e){
            return null;
        }

        return null;
    }

    public void doRaspBerrySQLTest() {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String generate1DBarcode(String barcode, byte ALIGN, byte HRI_POSITION) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Thread.sleep(50);

            char[] buffer = barcode.toCharArray();
            byte[] asciiBarcode = new byte[buffer.length];
            for (int ii = 0; ii < asciiBarcode.length; ii++) {
                asciiBarcode[ii] = (byte) buffer[ii];
            }
            // ESC a: alinhamento
            bos.write(new byte[]{0x1B, 0x61, ALIGN});

            bos.write(new byte[]{});
            bos.write(new byte[]{});
            // GS H: posicao do HRI
            bos.write(new byte[]{0x1D, 0x48, HRI_POSITION});

            // GS k: codigo de barras com o tamanho dos dados
            bos.write(new byte[]{0x1D, 0x6b, 0x49,
                    (byte) asciiBarcode.length});
            bos.write(asciiBarcode);

            String sMsg = new String(bos.toByteArray());
            return sMsg;
        } catch (Exception e) {
        }
        return "";
    }

    // FUNÇÃO UTILIZADA PARA IMPRESSAO DE IMAGENS RASTER
    public static byte[] POS_PrintBMP(Bitmap mBitmap, int nWidth, int nMode) {
        int width = ((nWidth + 7) / 8) * 8;
        int height = mBitmap.getHeight() * width / mBitmap.getWidth();
        int height1 = ((height + 7) / 8) * 8;
        Bitmap rszBitmap = mBitmap;
        if (mBitmap.getWidth() != width) {
            rszBitmap = Other.resizeImage(mBitmap, width, height1);
        }

        Bitmap grayBitmap = Other.toGrayscale(rszBitmap);

        byte[] dithered = Other.thresholdToBWPic(grayBitmap);

        byte[] data = Other.eachLinePixToCmd(dithered, width, nMode);

        return data;

    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(ActivityMain.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public boolean verifyRebootPermissions() {

        // Verifica permissoes
        int permission = ActivityCompat.checkSelfPermission(ActivityMain.this, "android.permission.REBOOT");

        if(permission != PackageManager.PERMISSION_GRANTED) {
            // Gera solicitacao de autorizacao ao usuario
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.REBOOT"}, 999);
            return true;
        }else
            return false;

    }

    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(ActivityMain.this,
                    "Acesso necessário ao SD CARD para armazenarmos dados de venda. Por favor permita tal acesso em 'Configurações ->Aplicativos'.",
                    Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(ActivityMain.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }

        // Permissao de conexao bluetooth
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
            ActivityCompat.requestPermissions(ActivityMain.this, new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                    1);
        }

        if(Utils.isPosTerminal() || (Utils.DeviceType(this).equals("Mobile"))) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(ActivityMain.this,
                        "Permissão de uso da câmera necessário para ler código de barras pelo dispositivos. Por favor permita tal acesso em 'Configurações ->Aplicativos'.",
                        Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(ActivityMain.this, new String[]{Manifest.permission.CAMERA},
                        2);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Messages.MessageAlert(this, "Permissões", "Acesso ao disco local permitido");
                } else {
                    Messages.MessageAlert(this, "Permissões", "Acesso ao disco local negado");
                }
                // onCreate returned before its setup while the permission was missing: run it now
                if (dbHelper == null && checkPermission()) recreate();
                break;
            case 2:
                if (grantResults.length > 0) {
                    int CameraPermission = grantResults[0];
                }
                break;
            case 999:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Messages.MessageAlert(this, "Permissões", "Acesso ao reboot permitido");
                } else {
                    Messages.MessageAlert(this, "Permissões", "Acesso ao reboot negado");
                }
                break;
            default:
                break;
        }

    }

    public String xmlToGravaCupomh(CfeSAT cfe) throws ParseException,
            JSONException {
        String id = cfe.CFe.infCFe.ide.nCFe;
        String data = cfe.CFe.infCFe.ide.dEmi.substring(2);
        String datamovimento = cfe.CFe.infCFe.ide.dEmi;
        String chaveDoc = cfe.CFe.infCFe.Id.replace("", "");
        String sIdLeadZeros = "0000" + id;
        String sID = data + sIdLeadZeros.substring(sIdLeadZeros.length() - 4);
        Date tempDate = new SimpleDateFormat("").parse(data + cfe.CFe.infCFe.ide.hEmi);
        Date tempDateMovto = new SimpleDateFormat("").parse(datamovimento);
        String dtRecebimento = "\"DtRecebe\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tempDate)
                + "\",";
        String valorDesconto = "0.0",valorAcrescimo = "0.0",valorPendura = "0.0";

        try { //necessario envolver a acessar a string para nao gerar erro quando nulo
            if (cfe.CFe.infCFe.total.DescAcrEntr.vAcresSubtot != null)
                valorAcrescimo = cfe.CFe.infCFe.total.DescAcrEntr.vAcresSubtot;
            if (cfe.CFe.infCFe.total.DescAcrEntr.vDescSubtot != null)
                valorDesconto = cfe.CFe.infCFe.total.DescAcrEntr.vDescSubtot;
        }catch (Exception e){}

        //percorre formas de pagamento
        CfeSAT.CFe.infCFe.pgto.MP[] MP = cfe.CFe.infCFe.pgto.MP;
        double dDinheiro = 0.0, dCheque = 0.0, dCredito = 0.0, dDebito = 0.0, dOutros = 0.0;
        String s = "";

        for (int i = 0; i < MP.length; i++) {
            if (MP[i].cMP.equals("1")) {
                dDinheiro += Double.parseDouble(MP[i].vMP);
            } else if (MP[i].cMP.equals("2")) {
                dCheque += Double.parseDouble(MP[i].vMP);
            } else if (MP[i].cMP.equals("3")) {
                dCredito += Double.parseDouble(MP[i].vMP);
            } else if (MP[i].cMP.equals("4")) {
                dDebito += Double.parseDouble(MP[i].vMP);
            } else { // Assumo outros para todo resto
                dOutros += Double.parseDouble(MP[i].vMP);
            }
        }

        String sObjCupomJson;
        String sObjCupomMovimentoJson; // contem produtos
        String sObjCupomMovimentoFormaPagtoJson;
        String sObjCupomMovimentoDocFiscalJson;

        sObjCupomJson = "{"
                + "\"Venda_id\":"
                + sID
                + ","
                + "\"Valortotal\":"
                + cfe.CFe.infCFe.total.vCFe
                + ","
                + "\"Dtmovimento\":\""
                + new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(tempDateMovto)
                + "\","
                + "\"Dtabertura\":\""
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(tempDate)
                + "\","
                + "\"Dtestorno\":\"0001-01-01 00:00:00\","
                + "\"Dtdesconto\":\"0001-01-01 00:00:00\"," + dtRecebimento + "\"Valordesconto\":"
                + valorDesconto
                + ","
                + "\"Valordinheiro\":" + String.valueOf(dDinheiro)
                + ","
                + "\"Valorcheque\":" + String.valueOf(dCheque)
                + ","
                + "\"ValorcartaoDebito\":" + String.valueOf(dDebito)
                + ","
                + "\"ValorcartaoCredito\":" + String.valueOf(dCredito)
                + ","
                + "\"Valorpendura\":"
                + valorPendura
                + ","
                + "\"Valoroutros\":" + String.valueOf(dOutros)
                + ","
                + "\"Codempresa\":"
                + DBAdapter.CONFIGS.get_cfg_empresa_id()
                + ","
                + "\"Filial\":"
                + DBAdapter.CONFIGS.get_cfg_loja_id()
                + ","
                + "\"Terminalid\":\""
                + DBAdapter.CONFIGS.get_cfg_terminal_mac().replace(":", s).toUpperCase()
                + "\","
                + "\"Senha\":\""
                + DBAdapter.CONFIGS.get_cfg_senha_ws()
                + "\","
                + "\"ValorAcrescimo\":"
                + valorAcrescimo
                + "";

        // ****** Montagem produtos da venda
        sObjCupomJson += ("\"Produtos\":[");

        sObjCupomMovimentoJson = ("");

        CfeSAT.CFe.infCFe.det[] produtos = cfe.CFe.infCFe.det;

        for (int i = 0; i < produtos.length; i++) {

            // Caso nao tenha data de desconto nao insere "[01/01/0001 00:00:00]"
            String sDtmovimento = "", sDtcancela = "", sDtdesconto = "";
            if (tempDateMovto != null) {
                sDtmovimento = new SimpleDateFormat("yyyy-MM-dd 00:00:00")
                        .format(tempDateMovto);
            }

            String sCommaDelimiter = "";
            if (i < produtos.length - 1) {
                // Coloca vircula para separar produtos
                // Nao coloca no ultimo...
                sCommaDelimiter = ",";
            }
            sObjCupomMovimentoJson += ("{"
                    + "\"Idproduto\":"
                    + String.valueOf(dbHelper.retornaProdutoId(produtos[i].prod.cProd)) + ","
                    + "\"Descricao\":\"" + produtos[i].prod.xProd + "\","
                    + "\"Quantidade\":" + produtos[i].prod.qCom + ","
                    + "\"Valor\":" + produtos[i].prod.vProd + ","
                    + "\"Operador\":\"" + "Encarregado CJ imp" + "\","
                    + "\"Valordesconto\":" + String.valueOf(0.0) + ","
                    + "\"Dtdesconto\":\"" + sDtdesconto + "\","
                    + "\"Dtmovimento\":\"" + sDtmovimento + "\","
                    + "\"Dtcancelamento\":\"" + sDtcancela + "\"" + "}"
                    + sCommaDelimiter);
        }// for Produtos

        //***** Montagem formas de pagamento
        JSONArray ja = new JSONArray();

        if (dDinheiro > 0) {
            JSONObject jo = new JSONObject();
            jo.put("", 1);
            jo.put("", 0);
            jo.put("Valor", dDinheiro);
            ja.put(jo);
        }
        if (dCheque > 0) {
            JSONObject jo = new JSONObject();
            jo.put("", 2);
            jo.put("", 0);
            jo.put("Valor", dCheque);
            ja.put(jo);
        }
        if (dCredito > 0) {
            JSONObject jo = new JSONObject();
            jo.put("", 3686);
            jo.put("", 0);
            jo.put("Valor", dCredito);
            ja.put(jo);
        }
        if (dDebito > 0) {
            JSONObject jo = new JSONObject();
            jo.put("", 3687);
            jo.put("", 0);
            jo.put("Valor", dDebito);
            ja.put(jo);
        }

        if (dOutros > 0) {
            JSONObject jo = new JSONObject();
            jo.put("", 3688);
            jo.put("", 0);
            jo.put("Valor", dOutros);
            ja.put(jo);
        }

        double dValorTroco = Double.parseDouble("0" + cfe.CFe.infCFe.pgto.vTroco);
        if (dValorTroco > 0) { // Traz a linha com o valor do troco
            JSONObject jo = new JSONObject();
            jo.put("", -1);
            jo.put("", 0);
            jo.put("Valor", dValorTroco);
            ja.put(jo);
        }

        JSONArray jaDoc = new JSONArray();

        JSONObject jo = new JSONObject();

        jo.put("", Integer.parseInt(id));
        jo.put("NNF_SERIE",0);
        jo.put("", s);
        jo.put("", "");
        jo.put("NFSE",0);
        jo.put("NFSE_SERIE", 0);
        jo.put("LOG_EVENTO", "Importacao Via xml");
        jo.put("CHAVE_ACESSO", chaveDoc);
        jo.put("STATUS_SEFAZ", "0");
        jo.put("DOC_EMITIDO", true);

        jaDoc.put(jo);

        // ******gerando json related aos pagamentos do pedido
        JSONObject mainObj = new JSONObject();

        mainObj.put("FormasPgto", ja); //colocando os objetos em array na hierarquia
        sObjCupomMovimentoFormaPagtoJson = "," + mainObj.toString().substring(1, mainObj.toString().length() - 1);

        // ******gerando json da nota fiscal vinculada
        JSONObject mainObj1 = new JSONObject();
        mainObj1.put("NotaFiscal", jaDoc);
        sObjCupomMovimentoDocFiscalJson ="," + mainObj1.toString().substring(1, mainObj1.toString().length() - 1);


        if (sObjCupomMovimentoJson.equals(s)) {
            throw new RuntimeException("Order details missing[Products]. Check out");
        }

        if (sObjCupomMovimentoFormaPagtoJson.equals(s)) {
            throw new RuntimeException("Order details missing[Payment]. Check out");
        }

        // adicionando listas de objetos cupom, lista de pagamento e produtos
        sObjCupomJson += sObjCupomMovimentoJson + "]" + sObjCupomMovimentoFormaPagtoJson +
                sObjCupomMovimentoDocFiscalJson +
                "}";

        return sObjCupomJson;
    }

    public boolean ShowAlertaRaspBerry(Context con) {
        final Dialog dialog = new Dialog(con);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.main_lan_check);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);

        String status = dbHelper.retornaVendasNaoSincronizadas();
        String sMessage;
        boolean wait_confirmation;

        if (status.contains("")) {
            wait_confirmation = true;
            sMessage = "Ops! Encontramos PR\u00c3\u2030-VENDAS ainda n\u00e3o conclu\u00eddas.\n A conex\u00e3o com o compartilhador estar\u00e1 dispon\u00edvel assim que estes lan\u00e7amentos  forem finalizados.";
        } else if (status.contains("")) {
            wait_confirmation = true;
            sMessage = "Ops! Encontramos vendas RECEBIDAS ainda n\u00e3o sincronizadas com o cloud.\n A conex\u00e3o com o compartilhador estar\u00e1 dispon\u00edvel assim que estas vendas forem sincronizadas.";
        } else if (status.contains("")) {
            wait_confirmation = true;
            sMessage = "Ops! Encontramos vendas ESTORNADAS ainda n\u00e3o sincronizadas com o cloud.\n A conex\u00e3o com o compartilhador estar\u00e1 dispon\u00edvel assim que estas vendas forem sincronizadas.";
        } else {
            wait_confirmation = false;

            if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {
                dbHelper.getConfigs();
                if (DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 0) {
                    dbHelper.execSQLCRUD("update configuracao set cfg_compartilha_aux = 1");
                    // geração de backup e limpeza das informações
                    GeraAutoBackupRasp();
                    // limpando tabelas de venda
                    dbHelper.execSQLCRUD("delete from venda");
                    dbHelper.execSQLCRUD("delete from venda_formapagto");
                    dbHelper.execSQLCRUD("delete from venda_produto");
                    dbHelper.execSQLCRUD("delete from venda_aux");
                    dbHelper.execSQLCRUD("delete from venda_impressao");
                    dbHelper.execSQLCRUD("delete from ultimas_vendas");
                    dbHelper.execSQLCRUD("delete from venda_tef");
                    dbHelper.execSQLCRUD("delete from venda_label_printer");
                    Utils.createLogFile("Ativado compartilhador em ambiente, anteriormente mono usuario");
                    dbHelper.getConfigs();
                }
            }

            Show_Login(4);
            return wait_confirmation;
        }


        TextView txtMessage = dialog.findViewById(R.id.textViewMsg);
        txtMessage.setText(sMessage);
        txtMessage.setTypeface(typefaceCondensed);

        Button buttonDialogNeutral = dialog.findViewById(R.id.btnConfirmar);
        buttonDialogNeutral.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Show_Login(4);
                dialog.dismiss();

            }
        });
        dialog.show();
        return wait_confirmation;
    }

    /***
     * Método criado para gerar backup automatico no modo compartilhador de vendas em TABLET.
     * backups automaticos so ocorrem quando ambiente de compartilhamento é habilitado.
     */
    public void GeraAutoBackupRasp() {

        try {
            String sPosFixo = new SimpleDateFormat("").format(new Date());
            Utils.CopyDirectory(new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + ""),
                    new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Backup" + File.separator + "autobackupRASP" + sPosFixo + ""));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /***
     * Método chamado para realizar o encerramento do operador de atendimento
     */
    public void EncerraOperadorAutoAtendimento(String strEndDate) {

        String sTexto = "";
        List<String> lstTexto = new ArrayList<>();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        Cursor cursor = dbHelper.fetchMovimentoByUsuario(1);
        String strStartDate = "";

        if (cursor.moveToFirst()) { //data da abertura do caixa
            strStartDate = cursor.getString(cursor.getColumnIndexOrThrow("mov_dtencerra"));
        }

        try {
            lstTexto = dbHelper.EncerraOperador(strStartDate, strEndDate, false);
        } catch (Exception e) {
            Utils.createLogFile("Erro Encerramento: " + "Rotina: " + DBAdapter.sRotina + " Msg: " + e.getMessage());
            return;
        }

        for (int i = 0; i < lstTexto.size(); i++)
            sTexto += ("\n" + lstTexto.get(i));

        try {
            if (DBAdapter.CONFIGS.get_cfg_tab_modelo().contains(""))
                sTexto = sTexto.replace("", "");
        } catch (Exception e) {
        }

        dbHelper.createUltimosEncerramentos(1, sTexto, new Date());
        dbHelper.InsertOrReplaceMovimentos(1, strEndDate);

        Utils.createLogFile("Usuario AutoAtendimento encerrou caixa");

    }

    public String setStationControlVersion() throws ClientProtocolException, IOException {
        Utils utils = new Utils();
        Utils.setStationControlVersionTask setStationCVS = utils.new setStationControlVersionTask();
        setStationCVS.execute();


        return "";
    }

    /***
     * Método que lê a impressora de caixa e inicia a tarefa NFC-e Tellevia
     */
    public void startDMF() {

        try {

            if (dbHelper == null) {
                dbHelper = new DBAdapter(getApplicationContext());
                dbHelper.open();
            }
            if (!dbHelper.isOpen())
                dbHelper.open();

            // lendo dados da impressora
            Cursor cursor = dbHelper.fetchImpressoraCaixa();
            if (cursor.moveToFirst()) {
                String sIp = cursor.getString(0);
                String sPort = cursor.getString(cursor.getColumnIndexOrThrow(""));
                String sMarca = cursor.getString(cursor.getColumnIndexOrThrow("imp_marca"));

                Printings prn = new Printings();
                Printings.setTelleviaMobileNFCeTask setTelleviaNFCETask = prn.new setTelleviaMobileNFCeTask(this,
                        sIp, sPort, sMarca);
                setTelleviaNFCETask.execute();
            }
            cursor.close();
        } catch (Exception e) {
        }
    }

	/*
	 * Renders text into bitmaps, asks for permission to use attached USB devices, and runs the
	 * background jobs that refresh version, parameters, license and pending messages against the web
	 * service. CheckInternetTask probes connectivity with an 8.5 second limit and then starts
	 * CheckLicenciamentTask, or calls Show_Licenciamento when the limit is reached. LicenseTaskJ
	 * refreshes the license and optional lists, then starts TaxasTaskJ or ModificadorTaskJ. The tasks
	 * share the static DBAdapter.CONFIGS, the dbHelper field and the static INTERNET_ONLINE flag, and
	 * write results into the configuracao table with single quotes doubled. Most steps swallow their
	 * exceptions so that one failure does not stop the later steps.
	 */

	public static Bitmap createBitmap(String text,int w, int h, Typeface tf) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF(0, 0, w, h);
        canvas.drawRect(rect,paint);
        TextPaint tPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        tPaint.setTextSize(20);
        tPaint.setColor(Color.BLACK);
        tPaint.setTypeface(tf);
        tPaint.setStyle(Style.FILL);
        tPaint.setTextAlign(Align.LEFT);
        // String.split drops trailing empty lines; an empty text yields one empty element, so
        // nothing visible is drawn.
        String[] animalsArray = text.split("\n");
         
        for( int i=0;i< animalsArray.length ;i++ ) {
             
        	canvas.drawText(animalsArray[i], 1, (h/2)+i*(20), tPaint);
        }
 
        Paint paint2 = new Paint();
        paint2.setColor(Color.RED);
        paint2.setStyle(Style.STROKE);
        paint2.setStrokeWidth(4f);
        canvas.drawRoundRect(rect,20,20,paint2);
        return bitmap;
    }

	/**
	 * Makes a transparent ARGB_8888 bitmap with a black 5px rounded border and stacks the lines
	 * centred vertically. Spacing is 1.2*FontSize and the first baseline is
	 * (textHeight-(n-1)*spacing)/2. With textHeight=100, FontSize=20 and two lines, spacing is 24
	 * and the baselines are 38 and 62. Each line starts at x=textWidth/2 because alignment is
	 * LEFT.
	 */
	public static Bitmap createTextBitmap(String text, int textWidth, int textHeight, int borderRadius, Typeface typeface, int FontSize) {
		Bitmap bmp = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		canvas.drawColor(Color.TRANSPARENT);

		Paint sPaint = new Paint();
		sPaint.setColor(Color.BLACK);
		sPaint.setStyle(Style.STROKE);
		sPaint.setStrokeWidth(5f);
		RectF rect = new RectF(0, 0, textWidth, textHeight);
		canvas.drawRoundRect(rect, (float)borderRadius, (float)borderRadius, sPaint);

		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		textPaint.setTextSize(FontSize);
		textPaint.setColor(Color.BLACK);
		textPaint.setTypeface(typeface);
		textPaint.setStyle(Style.FILL);
		textPaint.setTextAlign(Align.LEFT);
		float lineSpacing = 1.2f * (float)FontSize;
		String[] lineas = text.split("\n");

		float posInicial = (float)textHeight - (float)(lineas.length - 1) * lineSpacing;
		posInicial /= 2.0f;

		for(int index = 0; index < lineas.length; index++) {
			float y = posInicial + lineSpacing * (float)index;
			canvas.drawText(lineas[index], (float)textWidth / 2.0f, y, textPaint);
		}

		return bmp;
	}
	
    /**
     * If the launching intent carries EXTRA_DEVICE, only that device is asked for permission;
     * otherwise every attached device is asked. requestPermission returns at once and the answer
     * arrives later as a broadcast through permissionIntent. DBAdapter.usbPermissionGranted is set
     * true on every path, including a missing intent or UsbManager, without waiting for that
     * answer.
     */
    public void checkUsbPermission() {

        final String ACTION_USB_PERMISSION = "com.emteria.usbpermissions.USB_PERMISSION";

        Intent intent = getIntent();
        if (intent == null) {
            Log.e("UsbPermissions", "INTENT IS NULL");
            DBAdapter.usbPermissionGranted = true;
            return;
        }
        UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            Log.e("UsbPermissions", "No device manager found!");
            DBAdapter.usbPermissionGranted = true;
            return;
        }
        // One broadcast PendingIntent with request code 0 serves every request; the result intent
        // that UsbManager delivers carries the device and the granted flag as extras.
        PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if (device == null) {
            Log.e("UsbPermissions", "DEVICE IS NULL, enumerate");
            // An empty device list means no requests at all, yet the flag below is still set.
            HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
            for (UsbDevice idevice : deviceList.values()) {
                int deviceId = idevice.getDeviceId();
                int vendorId = idevice.getVendorId();
                String name = idevice.getDeviceName();
                int protocol = idevice.getDeviceProtocol();
                Log.e("UsbPermissions", "deviceId: " + deviceId);
                Log.e("UsbPermissions", "vendorId: " + vendorId);
                Log.e("UsbPermissions", "name: " + name);
                Log.e("UsbPermissions", "protocol: " + protocol);
                Log.e("UsbPermissions", "Request permission");
                manager.requestPermission(idevice, permissionIntent);
            }

            DBAdapter.usbPermissionGranted = true;
        } else {
            Log.e("UsbPermissions", "DEVICE IS NOT NULL");
            int deviceId = device.getDeviceId();
            int vendorId = device.getVendorId();
            String name = device.getDeviceName();
            int protocol = device.getDeviceProtocol();
            Log.e("UsbPermissions", "deviceId: " + deviceId);
            Log.e("UsbPermissions", "vendorId: " + vendorId);
            Log.e("UsbPermissions", "name: " + name);
            Log.e("UsbPermissions", "protocol: " + protocol);
            Log.e("UsbPermissions", "Request permission");
            manager.requestPermission(device, permissionIntent);
            DBAdapter.usbPermissionGranted = true;
        }
    }

    /**
     * Only logs the result extra for the AUTH_CALLBACK_READ action. Since setIntent is not called,
     * getIntent() in checkUsbPermission still returns the original launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Mifare read result
        if ("AUTH_CALLBACK_READ".equals(intent.getAction())) {
            String result = intent.getStringExtra("result");
            Log.d("Mifare", "Activity received: " + result);
        }
    }

 /**
  * Fetches the official version and the parameters in the background, then compares versions on
  * the UI thread. A failed version fetch is kept in error and suppresses the update prompt; a
  * failed parameter update is only written to the log file.
  */
 class checkVersionAvaliable extends AsyncTask<Void, Void, Void> {

	Exception error = null;
	VersionJ versionJ = new VersionJ();

	/**
	 * Holds the ActivityUpdate.compareVersionNames result; a negative value means the installed
	 * version is older than the official one.
	 */
	int isUpdateAvailable = 0;

	@Override
	protected Void doInBackground(Void... params) {

		// se houver alguma exception , vai aparecer no postexecute para o usuario entender e contatar o suporte

		// verifica se ha nova versao do app na web e chama o update
		try {
			// The flag is true when any of the listed Utils device checks holds; how it changes
			// the request is decided inside WebServiceJson.getVersion.
			versionJ = WebServiceJson.getVersion(Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() ||
					Utils.isAlvonia700xTerminal() || Utils.isAndroidHigherLolliPop() || Utils.isNewlandTerminal() ||
					Utils.isAlvonia720Terminal() || Utils.isPositivoL3L4Terminal() || Utils.isNewland950SeriesTerminal());
			// The official version is stored only on devices outside this set of checks, which is
			// not the same set as in the call above. String.valueOf turns a null name into the
			// text "null", and doubled quotes keep the SQL literal intact.
			if(!Utils.isAlvoniaTerminal() && !Utils.isIngenicoTerminal() && !Utils.isBemaNexGoTerminal() && !Utils.isSunMiP2Terminal() && !Utils.isAlvonia700xTerminal() && !Utils.isAndroidHigherLolliPop() && !Utils.isNewlandTerminal() && !Utils.isAlvonia720Terminal() && !Utils.isPositivoL3L4Terminal() && !Utils.isNewland950SeriesTerminal()){
				dbHelper
				.execSQLCRUD("update configuracao set cfg_official_version = '"
						+ String.valueOf(versionJ.getVersionName()).replace("'", "''")
						+ "' ");
			}
		} catch (Exception e) {
			error = e;
		}

		// verificar se há novo parameters
		try {

			// Sends the current cfg_parameters and stores the reply. getConfigs then reloads
			// DBAdapter.CONFIGS so later code sees the new value.
			String parameterUpdate = WebServiceJson.getParameters(DBAdapter.CONFIGS.get_cfg_parameters());
			dbHelper.execSQLCRUD("update configuracao set cfg_parameters = '"
					+ String.valueOf(parameterUpdate).replace("'", "''")+ "'");

			dbHelper.getConfigs();
		} catch (Exception e) {
			Utils.createLogFile("parameter update:"
					+ e.getMessage());
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// On each of these device types onPostExecute returns before any comparison, so no update
		// is ever offered there.
		if(Utils.isAlvoniaTerminal()){
			return;
		}

		if(Utils.isAlvonia700xTerminal()){
			return;
		}

		if(Utils.isIngenicoTerminal()){
			return;
		}

		if(Utils.isBemaNexGoTerminal()){
		    return;
        }

		if(Utils.isSunMiP2Terminal()){
			return;
		}

		if(Utils.isNewlandTerminal() || Utils.isNewland950SeriesTerminal()){
			return;
		}

		if(Utils.isAlvonia720Terminal()){
			return;
		}

		if(Utils.isPositivoL3L4Terminal()){
			return;
		}

		if(Utils.isCloverFlexTerminal() || Utils.isCloverMiniTerminal()){
			return;
		}

		// Runs only when the version fetch succeeded; otherwise versionJ may still hold the
		// default object.
		if (error == null) {

			// verificar se houve upgrade necessario
			String CURRENT_VERSION_NAME = "";
			// If the package lookup fails, the name stays empty, and "" compared with any
			// non-empty name is negative, so an update is offered.
			try {
				CURRENT_VERSION_NAME = ""
						+ getPackageManager().getPackageInfo(
						getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e1) {

			}

			// compara com a versao oficial
			isUpdateAvailable = ActivityUpdate.compareVersionNames(CURRENT_VERSION_NAME, versionJ
					.getVersionName());
			// The names are compared part by part as numbers: for "2.0" against "2.1" the result
			// is negative, so an update is offered.
			if (isUpdateAvailable < 0) {

				// In auto-service mode the update screen opens as mandatory; otherwise ShowUpdate
				// receives both version names.
				if(DBAdapter.CONFIGS.get_cfg_auto_servico()==1) {
					upgrade_check_count = 1;
					Intent intent = new Intent(ActivityMain.this, ActivityUpdate.class);
					intent.putExtra("Mandatory", true);
					startActivity(intent);
				}else{
					ShowUpdate(ActivityMain.this,
							CURRENT_VERSION_NAME, versionJ
									.getVersionName());
				}


			}

		}
	}
}

/**
 * Shows a modal dialog, runs doLicense, refreshes the optional payment and product data, and sets
 * the background image. onPostExecute then reports an error or starts the next task. The
 * auto-service task is cancelled before, during and after the work.
 */
class LicenseTaskJ extends AsyncTask<Void, Void, Void> {

    Exception ERRO = null;
    CustomProgressDialog customPd = new CustomProgressDialog(ActivityMain.this);

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customPd.setTitle("Atualização de Licença");
        customPd.setMessage("Atualizando licenciamento deste equipamento ");
        customPd.setCancelable(false);
        customPd.show();

        if(DBAdapter.CONFIGS.get_cfg_auto_servico()==1){
            try {
                autoServicoTask.cancel(true);
            } catch (Exception e) {
                Log.e("ActivityMain autoServicoTask.cancel ",e.getMessage());
            }
        }

    }

    @Override
    protected Void doInBackground(Void... arg0) {

        // atualiza licenca loja
        try {

            // doLicense returns its error instead of throwing it, so a non-null ERRO does not skip
            // the later steps; only a thrown exception returns early.
            ERRO = doLicense(ActivityMain.this);

            if(DBAdapter.CONFIGS.get_cfg_auto_servico()==1){
                try {
                    autoServicoTask.cancel(true);
                } catch (Exception e) {
                    Log.e("ActivityMain autoServicoTask.cancel ",e.getMessage());
                }
            }

        } catch (Exception e) {
            ERRO = e;
            return null;
        }

        // Configs are reloaded first so that the flags tested below reflect the refreshed license.
        try {
            // atualiza as formas de pagamento
            dbHelper.getConfigs();
            // Payment forms are serialized to JSON with Gson and stored in
            // cfg_formapagto_ifood_pdv; any failure is ignored.
            if (DBAdapter.CONFIGS.get_cfg_is_ifood() == 1) {
                FormaPagtoIfoodPdvJ[] formapagtoifoodPdvj = WebServiceJson.getFormaPagtoPDV_IfoodJ(DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());

                Gson gson = new GsonBuilder().create();
                String sformapagtoifoodPdvj = gson.toJson(formapagtoifoodPdvj);

                dbHelper
                        .execSQLCRUD("update configuracao set cfg_formapagto_ifood_pdv = '"
                                + String.valueOf(sformapagtoifoodPdvj).replace("'", "''") + "'");
            }
        } catch (Exception e) {
        }

        try {
            // se habilitado, atualiza os produtos do ponto de venda
            if (DBAdapter.CONFIGS.get_cfg_is_hits() == 1) {

                // The fetched point-of-sale products go through one bulk insert-or-replace call.
                PontoVendaProdutoJ[] pontoVendaProdutoJ = WebServiceJson.getPontoVendaProdutoJ(DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
                dbHelper.InsertOrReplacePontoVendaProdutosBulk(pontoVendaProdutoJ, false);
            }
        } catch (Exception e) {
            // A failed product refresh is only logged; ERRO is set only if the logging itself
            // throws.
            try {
                Log.e("PointOfSalexProducts Hits error","PointOfSalexProducts Hits error:" + e.getMessage());
            } catch (Exception e2) {
                ERRO = e2;
                return null;
            }
        }

        try {
            setDeviceInfo(true);
        } catch (Exception e) {

        }

        // The background flag is true only when auto-service is on and cfg_auto_servico_touch is
        // not 1.
        try{
            // coloca a imagem de background
            if(DBAdapter.CONFIGS.get_cfg_auto_servico()!=0 && DBAdapter.CONFIGS.get_cfg_auto_servico_touch()!=1){
                Utils.setImageBackground(ActivityMain.this, true);
            }else{
                Utils.setImageBackground(ActivityMain.this, false);
            }
        }catch (Exception e){

        }



        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Cancelled once more after the work, in case the auto-service task was started again in
        // the meantime.
        if(DBAdapter.CONFIGS.get_cfg_auto_servico()==1){
            try{
                autoServicoTask.cancel(true);
            }catch (Exception e){
                Log.e("ActivityMain autoServicoTask.cancel ",e.getMessage()+"");
            }
        }

        customPd.dismiss();

        // An error shows an alert with the checklist and the TranslateWebServiceError text, and no
        // further task is started.
        if (ERRO != null) {

            String Message_To_User = " Desculpe-nos pois houve um erro ao atualizar sua licen"
                    + ("ç")
                    + "a\n Informe-nos a mensagem de erro a seguir mas antes fa"
                    + ("ç")
                    + "a as checagens sugeridas \n (desculpe-nos novamente se a mensagem n"
                    + ("ã") + "o estiver em seu idioma )\n\n"
                    + " 1 - Verifique dados da empresa, loja , terminal e senha ws em '"
                    + ("Par") + "â" + "metros do sistema" + "'\n"
                    + " 2 - Verifique se o Wi-Fi ou conex" + ("ã") + "o de rede esteja ativa "
                    + "\n" + " 3 - Verifique se possui conex"
                    + ("ã")
                    + "o com Internet (navegue em algum site, por exemplo ) \n\nMENSAGEM : "
                    + TranslateWebServiceError(ERRO);

            Messages.MessageAlert(ActivityMain.this,
                    " Erro ao atualizar licen" + ("ç") + "a", Message_To_User);


        }else{
            // chama a task que atualiza dados da DELIVERY
            if (DBAdapter.CONFIGS.get_cfg_modulo_delivery() == 1) {
                // atualiza tabela da taxa
                new TaxasTaskJ().execute();
            }else{
                // Without the delivery module the chain goes straight to ModificadorTaskJ instead
                // of TaxasTaskJ.
                new ModificadorTaskJ().execute();
            }
        }

    }
}

 /**
  * Loads configs if cfg_empresa_id is still 0 and stops when the company or store id is not
  * positive. It then sends files and marks as synced each message whose list entry has
  * get_msg_sinc()==1, matching rows by msg_coderro. Every exception is swallowed.
  */
 class SendFilesThread implements Runnable {


        @Override
        public void run() {

            try {

                // checamos para garantir que sairemos da thread com configs carregado
                try {
                    if (DBAdapter.CONFIGS.get_cfg_empresa_id()==0){
                        // configs ainda nao carregado
                        dbHelper.getConfigs();
                    }
                } catch (Exception e) {
                }

                // nao configurado, entao nao faz nada
                if (DBAdapter.CONFIGS.get_cfg_empresa_id() < 1|| DBAdapter.CONFIGS.get_cfg_loja_id()<=0) {
                    return;
                }

                // envia mensagens aplicativo que nao foram sincronizadas
                try {
                    // If this read fails, Utils.lst_mensagem keeps its previous contents, and
                    // those are the entries marked below.
                    Utils.lst_mensagem = dbHelper.getMensagemNotSync();
                } catch (Exception e) {
                }

                Utils.sendFiles(60, DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_senha_ws(),
                        DBAdapter.CONFIGS.get_cfg_loja_id());

                // atualiza bd que mensagens ja foram entregues
                for (int erros = 0; erros < Utils.lst_mensagem.size(); erros++) {
                    if (Utils.lst_mensagem.get(erros).get_msg_sinc() == 1) {
                        dbHelper.execSQLCRUD("update mensagem "
                                + "set msg_sinc =1 where msg_coderro = '"
                                + String.valueOf(Utils.lst_mensagem.get(erros)
                                .get_msg_coderro()).replace("'", "''") + "'");
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

 /**
  * Shows a modal dialog and starts an 8.5 second one-shot timer. If the check is still running
  * when the timer ends, the timer cancels the task and marks the device offline, so onCancelled
  * runs instead of onPostExecute.
  */
 class CheckInternetTask extends AsyncTask<Void, Void, Void> {

	public CheckInternetTask asynctask;
	CustomProgressDialog customPd = new CustomProgressDialog(ActivityMain.this);

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		customPd.setTitle("Consultando Parâmetros");
		customPd.setMessage("Aguarde um instante enquanto checamos os parâmetros...  ");
		customPd.setCancelable(false);
		customPd.show();

		// Kept so the timer callback can read the status and cancel this task.
		asynctask = this;

		// se a checagem ainda estiver rodando ao fim do tempo, considera offline
		new CountDownTimer(8500, 8500) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				// cancel(false) does not interrupt the background call; if that call still
				// returns, it can set INTERNET_ONLINE again, but onPostExecute will not run.
				if (asynctask.getStatus() == AsyncTask.Status.RUNNING) {
					asynctask.cancel(false);
					INTERNET_ONLINE = false;
					try {
						customPd.dismiss();
					} catch (Exception e) {
					}
				}
			}
		}.start();
	}

	@Override
	protected Void doInBackground(Void... params) {

		// Online here means the check with the company id and web service password succeeded.
		if (Utils.isOnLine_n_Registered(DBAdapter.CONFIGS.get_cfg_empresa_id(),
				DBAdapter.CONFIGS.get_cfg_senha_ws())) {
			INTERNET_ONLINE = true;
		} else {
			INTERNET_ONLINE = false;
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		try {
			customPd.dismiss();
		} catch (Exception e) {
		}

		try {
			// The activity and the current flag are passed as parameters to the licensing task.
			new CheckLicenciamentTask().execute(ActivityMain.this, INTERNET_ONLINE);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCancelled() {
		try {
			Show_Licenciamento(ActivityMain.this, false);
		} catch (Exception e) {
		}
	}
}

	/*
	 * Runs the startup work for the sales activity and then hands control to another screen.
	 * AutoServicoTask opens the database and tries the license and background steps. It then runs
	 * one-time repair and closing work guarded by static fields, waits, and on the UI thread starts an
	 * activity chosen from the configured self-service type. getDataHoraGMT compares a reference clock
	 * with the device clock and timezone, publishing a prompt in sHorarioPDVMensagem, and clears
	 * INTERNET_ONLINE if it runs longer than four seconds. backupTask zips the database, matching XML
	 * files and the newest logs, then uploads the zip by multipart POST.
	 */

    // Auto Serviço
    class AutoServicoTask extends AsyncTask<Void, Void, Void> {

        /**
         * Each step sits in its own try block, so a failure in the database, license or background
         * step does not stop the steps after it.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Instancia DB
                if (dbHelper == null) {
                    dbHelper = new DBAdapter(ActivityMain.this.getApplicationContext());
                    dbHelper.open();
                }
                // Covers a helper that was created earlier but has since been closed.
                if (!dbHelper.isOpen())
                    dbHelper.open();
            } catch (Exception ef) {
            }

            try {
                doLicense(ActivityMain.this);
            } catch (Exception ef) {
            }
            try {
                // The background image flag is true only when self-service is enabled (non-zero)
                // and the touch setting is anything other than 1.
                if (DBAdapter.CONFIGS.get_cfg_auto_servico() != 0 && DBAdapter.CONFIGS.get_cfg_auto_servico_touch() != 1) {
                    Utils.setImageBackground(ActivityMain.this, true);
                } else {
                    Utils.setImageBackground(ActivityMain.this, false);
                }
            } catch (Exception e) {
            }

            if (!bVendaFormaPagtoFixToday) {
                try {
                    // Gives every sale with status R or E that has no payment row one payment row
                    // with method id 1 and value service plus total. The NOT IN subquery makes
                    // reruns add nothing.
                    dbHelper.execSQLCRUD("insert into venda_formapagto (vfpag_vend_id, vfpag_form_pag_id, vfpag_dtmovto, vfpag_valor, vfpag_sinc_serv, vfpag_dtlancamento, vfpag_app_descricao) \tselect _id vfpag_vend_id, 1 as vfpag_form_pag_id, vend_dtmovto as vfpag_dtmovto,  (vend_vl_servico + vend_vl_total) as vfpag_valor, null as vfpag_sinc_serv,  vend_dtrecebe as vfpag_dtlancamento, '' as vfpag_app_descricao  from venda   where (vend_status = 'R' or vend_status='E') and  venda._id not in (select vfpag_vend_id from venda_formapagto) ");

                } catch (Exception EVF) {
                    Utils.createLogFile("AutoServicoTask Fix Venda Formapagto Erro: " + EVF.getMessage());
                }
                // Set even when the insert failed, so a failing repair is logged once and not
                // retried until the process restarts.
                bVendaFormaPagtoFixToday = true;

            }

            SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String sDataAtual = datetimeformat.format(new Date());

            // Both conditions must hold: the current timestamp sorts after the start date, and the
            // closing has not yet run in this process.
            encerramento:
            if (sDataAtual.compareToIgnoreCase(sEncerramentoAutoServicoStartDate) > 0 &&
                    sEncerramentoAutoServicoToday.equals("2021/01/01")) {

                // Written before the closing starts, so a failed closing is not retried in this
                // process either.
                sEncerramentoAutoServicoToday = datetimeformat.format(new Date());

                // Encerra operadores turno autoServico
                try {
                    // These steps share one try block, so the first exception skips every later
                    // copy step and the log cleanup and web backup below.
                    EncerraOperadorAutoAtendimento(sEncerramentoAutoServicoToday);
                    ActivityEncerra.GeraAutoBackup();
                    dbHelper.deleteMovimento(ActivityEncerra.DIAS_RESTANTES);

                    // Backup local dos arquivos
                    CopyFilesSAT_CFE();
                    CopyFilesSAT_CFE_AD();
                    CopyFilesNFCe();
                    CopyRenameFilesEnvia();
                    CopyRenameFilesEnviaTxt();
                } catch (Exception e) {
                    Utils.createLogFile("AutoServicoTask EncerramentoAutomatico Erro:" + e.getMessage());
                    // Falha no encerramento: não exclui logs nem faz backup
                    break encerramento;
                }

                try {
                    ExcludeFilesLogs();
                } catch (Exception eLogs) {

                }

                // BACKUP WebService
                try {
                    // Matches any configured type whose upper-cased text contains AUTO; for
                    // example "autonomo" becomes "AUTONOMO" and triggers the upload, while
                    // "assistido" does not.
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toUpperCase().contains("AUTO")) {
                        try {
                            // Instancia DB
                            if (dbHelper == null) {
                                dbHelper = new DBAdapter(ActivityMain.this.getApplicationContext());
                                dbHelper.open();
                            }
                            if (!dbHelper.isOpen())
                                dbHelper.open();
                            // Runs only on the upload path, after the helper is ensured open
                            // again, since the closing above may have changed its state.
                            dbHelper.fixOrderSelfCheckout();
                        } catch (Exception ef) {

                        }
                        new backupTask().execute();
                    }
                } catch (Exception eInfoDevice) {

                }
            }

            try {

                // The wait happens even when every earlier step failed, so the next screen always
                // appears at least this long after the task starts.
                Thread.sleep(TIMEOUT_AUTO_SERVICO);

            } catch (Exception exxx) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);

            // Prefixing "" turns a null setting into the text "null", so toLowerCase cannot throw
            // and the code falls through to the default screen.
            String tipoAutoServico = ("" + DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()).toLowerCase();
            
            // Modo Auto Pagamento
            // Inicia SEMPRE a ActivityIntroAutoService
            if (tipoAutoServico.equals("autopagamento")) {
                Log.d("AutoPaymentDebug", "Modo Auto Pagamento → abrindo ActivityIntroAutoService");

                // The extra carries the setting as stored, not the lower-cased copy used for
                // matching.
                Intent introIntent = new Intent(ActivityMain.this, ActivityIntroAutoService.class);
                introIntent.putExtra("tipoAutoServico", DBAdapter.CONFIGS.get_cfg_auto_servico_tipo());
                startActivity(introIntent);
                return;
            }

           

            // Modo Assistido
            if (tipoAutoServico.contains("assistido")) {
                Log.d("AutoServiceDebug", "Modo Assistido → abrindo ActivityIntroAutoService");

                Intent introIntent = new Intent(ActivityMain.this, ActivityIntroAutoService.class);
                introIntent.putExtra("tipoAutoServico", DBAdapter.CONFIGS.get_cfg_auto_servico_tipo());
                startActivity(introIntent);
                return;
            }

            // Modo Autônomo e Terminal com suporte
            if (tipoAutoServico.equals("autonomo") &&
                    (Utils.isIngenicoTerminal() || Utils.isTinkerTerminal() || Utils.isGBotTerminal() ||
                            Utils.isAlvoniaTerminal() || Utils.isAlvonia700xTerminal() || Utils.isAltaniaTerminal() ||
                            Utils.isDellTerminal() || Utils.isMotorolaTerminal() || Utils.isSunMiP2Terminal() ||
                            Utils.isNoneTerminal() || Utils.isNewlandTerminal() || Utils.isNewland950SeriesTerminal() ||
                            Utils.isAlvonia720Terminal() || Utils.isPositivoL3L4Terminal() || Utils.isCloverFlexTerminal() || Utils.isCloverMiniTerminal())) {

                Log.d("AutoServiceDebug", "Modo Autônomo + terminal compatível → abrindo ActivityIntroAutoService");

                Intent introIntent = new Intent(ActivityMain.this, ActivityIntroAutoService.class);
                introIntent.putExtra("tipoAutoServico", DBAdapter.CONFIGS.get_cfg_auto_servico_tipo());
                startActivity(introIntent);
                return;
            }

           

            // Fallback: abre ActivityVen
            Log.d("AutoServiceDebug", "Nenhum modo auto detectado → abrindo ActivityVen padrão");
            Intent venIntent = new Intent(ActivityMain.this, ActivityVen.class);
            startActivity(venIntent);
        }
    }


    /**
     * Any outcome reaches other code only through the static fields; the task has no
     * onPostExecute.
     */
    private class getDataHoraGMT extends AsyncTask<Void, Void, Void> {
        public getDataHoraGMT asynctask;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Lets the anonymous timer refer to this task when it fires.
            asynctask = this;

            // The timer is created on the UI thread in onPreExecute and fires once after 4000 ms.
            // cancel(false) does not interrupt doInBackground, which can still finish and set
            // sHorarioPDVMensagem.
            new CountDownTimer(4000, 4000) {
                public void onTick(long millisUntilFinished) { }

                public void onFinish() {
                    if (asynctask.getStatus() == Status.RUNNING) {
                        asynctask.cancel(false);
                        INTERNET_ONLINE = false;
                    }
                }
            }.start();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Short delay before the network call; an interrupt is ignored and the check
                // proceeds.
                Thread.sleep(500);
            } catch (Exception ee) {

            }

            Date dtReference = null;
            Date dtDevice = null;
            int iFusoHorarioDevice = 0;
            dtReference = Utils.getDataHoraGoogleNew();
            dtDevice = new Date();

            // A null reference time is treated as no connectivity: the prompt is cleared and only
            // a log line is written.
            if (dtReference == null) {
                sHorarioPDVMensagem = "";
                Utils.createLogFile("Terminal sem Internet. Data e hora do terminal não puderam ser validados");

            }
            // Data obtida com sucesso. Verifica se existe diferença com horário do device.
            else {
                try {
                    // Encontra o fuso horário do dispositivo
                    String sFusoHorarioDevice = new SimpleDateFormat("ZZZZZ", Locale.getDefault()).format(new Date());
                    // Converte para inteiro
                    iFusoHorarioDevice = Integer.parseInt(sFusoHorarioDevice.substring(0, sFusoHorarioDevice.indexOf(":")));
                    // Calculo da diferença.
                    long diff = ((dtReference.getTime() + (3600 * 1000 * iFusoHorarioDevice)) - dtDevice.getTime());
                    // The reference time is shifted by the device offset in hours before
                    // comparison. The conversion truncates, so a gap of 299,999 ms becomes 4
                    // minutes and stays below the 5-minute threshold.
                    long diffMinutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
                    diffMinutes = diffMinutes < 0 ? -(diffMinutes) : diffMinutes;

                    // The timezone mismatch takes priority over the clock drift. A configured
                    // timezone of 24 disables the timezone check.
                    if (iFusoHorarioDevice != DBAdapter.CONFIGS.get_cfg_timezone() &&
                            DBAdapter.CONFIGS.get_cfg_timezone() != 24) {
                        sHorarioPDVMensagem = "Ops. O Fuso horário do seu dispositivo está diferente do esperado. Encontramos o Fuso [" + iFusoHorarioDevice + "] e o correto deve ser [" + DBAdapter.CONFIGS.get_cfg_timezone() + "]. \nDeseja corrigir agora? ";
                    } else if (diffMinutes >= 5) {
                        sHorarioPDVMensagem = "Ops. A data e hora do seu dispositivo está com diferença de mais de 5 minutos com o Horário correto. \nDeseja corrigir agora? ";
                    } else {
                        // Horário correto
                        sHorarioPDVMensagem = "";
                    }
                } catch (Exception ee) {
                    sHorarioPDVMensagem = "";
                }
            }

            return null;
        }
    }


    public class backupTask extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the last exception from doInBackground; it stays null on success.
         */
        Exception ERRO = null;
        /**
         * Set just before the upload, so both this field and the one below stay empty when an
         * error occurs earlier.
         */
        String sftp_backupName = "";
        String sftp_remoteDirPath = "";

        @Override
        protected Void doInBackground(Void... arg0) {

            // The prefix is the date plus the terminal MAC, so a second backup on the same day
            // overwrites that day's copy and zip.
            String sPreFixo = new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + "_" + DBAdapter.CONFIGS.get_cfg_terminal_mac();
            try {
                Utils.CopyDirectory(new File(Environment.getExternalStorageDirectory() +
                        File.separator + "Tab" + File.separator + "tabdb.db"), new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Backup" + File.separator +
                        sPreFixo + "_backup.db"));

                List<File> files = new ArrayList<File>();
                files.add(new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "tabdb.db"));
                // Inclui arquivos xml
                try {
                    File directory = new File(Environment.getExternalStorageDirectory() + File.separator);
                    // Selects plain files in the storage root whose lower-cased names start with
                    // one of the listed prefixes.
                    File[] fileXML = directory.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            String name = pathname.getName().toLowerCase();
                            return (name.toLowerCase().startsWith("gne") || name.toLowerCase().startsWith("envio") ||
                                    name.toLowerCase().startsWith("retornows") || name.toLowerCase().startsWith("sat") ||
                                    name.toLowerCase().startsWith("xml_")) && pathname.isFile();

                        }
                    });
                    // If a listing returns null, this loop throws. The catch then ends the
                    // optional gathering, later groups are skipped, and the zip still builds from
                    // what was collected.
                    for (File file : fileXML) {
                        files.add(file);
                    }

                    // Inclui ultimos 3 arquivos de Log
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Log" + File.separator);
                    File[] filesLOG = directory.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            String name = pathname.getName().toLowerCase();
                            return (name.toLowerCase().startsWith("logtab") && name.toLowerCase().contains(".txt")) && pathname.isFile();

                        }
                    });

                    // order sort
                    Arrays.sort(filesLOG);
                    int index = 0;
                    for (File file : filesLOG) {
                        // Keeps only indexes at or above length minus 3. With 10 files, indexes 7,
                        // 8 and 9 are kept; with 2 files the bound is -1, so both are kept.
                        if (index >= (filesLOG.length - 3)) {
                            files.add(file);
                        }
                        index++;
                    }

                    // Inclui ultimos 5 arquivos de Log IFOOD
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "LogIFOOD" + File.separator);
                    File[] filesLOGIFOOD = directory.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            String name = pathname.getName().toLowerCase();
                            return (name.toLowerCase().startsWith("logifood") && name.toLowerCase().contains(".txt")) && pathname.isFile();

                        }
                    });

                    // order sort
                    Arrays.sort(filesLOGIFOOD);
                    index = 0;
                    for (File file : filesLOGIFOOD) {
                        // Same selection as above with a window of 5; for example, 8 files keep
                        // indexes 3 through 7.
                        if (index >= (filesLOGIFOOD.length - 5)) {
                            files.add(file);
                        }
                        index++;
                    }

                    // Inclui ultimos 12 arquivos de Log RASP
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "LogRASP" + File.separator);
                    File[] filesLOGRASP = directory.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            String name = pathname.getName().toLowerCase();
                            return (name.toLowerCase().startsWith("lograsp") && name.toLowerCase().contains(".txt")) && pathname.isFile();

                        }
                    });
                    // order sort
                    Arrays.sort(filesLOGRASP);
                    index = 0;
                    for (File file : filesLOGRASP) {
                        // Window of 12, so fewer than 13 files means all of them are included.
                        if (index >= (filesLOGRASP.length - 12)) {
                            files.add(file);
                        }
                        index++;
                    }

                } catch (Exception e) {
                }

                // The zip is written to the same folder as the database copy and uses the same
                // date and MAC prefix.
                File zipFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Backup", File.separator + sPreFixo + "_backup.zip");
                Utils.zip(files, zipFile);

                // Runs after the zip is written, so missing company data keeps the local zip but
                // skips the upload. The thrown exception ends up in ERRO.
                if (DBAdapter.CONFIGS.get_cfg_oem_codigo() < 1000 || DBAdapter.CONFIGS.get_cfg_empresa_id() < 1 ||
                        DBAdapter.CONFIGS.get_cfg_loja_id() < 1) {
                    throw new RuntimeException("Dados da Empresa não encontrados/atualizados para realizar o backup");
                }
                String sOemCod = "" + DBAdapter.CONFIGS.get_cfg_oem_codigo();
                String sEmpresaId = "" + DBAdapter.CONFIGS.get_cfg_empresa_id();
                String sLojaId = "" + DBAdapter.CONFIGS.get_cfg_loja_id();

                sftp_backupName = Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator
                        + "Backup" + File.separator + sPreFixo + "_backup.zip";
                // Recorded as remote folder text of the form oem/company/store/BACKUP.
                sftp_remoteDirPath = sOemCod + "/" + sEmpresaId + "/" + sLojaId + "/BACKUP";

                // Upload do backup para o webservice (multipart)
                final OkHttpClient client = new OkHttpClient();

                // The zip is sent as the "file" form part under a text/plain media type, alongside
                // one fixed extra field.
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", zipFile.getName(),
                                RequestBody.create(MediaType.parse("text/plain"), zipFile))
                        .addFormDataPart("other_field", "other_field_value")
                        .build();

                // Company, OEM, store and the stored web-service password travel as query
                // parameters of the POST.
                Request request = new Request.Builder()
                        .url(EnderecoRetaguarda.url("https://"+WebServiceJson.URL_WEBSERVICE_MSG_JSON+"/PostFile.ashx?codempresa="+ DBAdapter.CONFIGS.get_cfg_empresa_id() + "&codoem="+ DBAdapter.CONFIGS.get_cfg_oem_codigo() +   "&codloja="+ DBAdapter.CONFIGS.get_cfg_loja_id() +  "&senha="+Uri.encode(DBAdapter.CONFIGS.get_cfg_senha_ws())))
                        .post(formBody)
                        .build();

                // A blocking call, acceptable here because doInBackground already runs off the UI
                // thread. Network errors are caught below into ERRO.
                Response response = client.newCall(request).execute();
                // The response text is only logged; an unsuccessful HTTP status is not treated as
                // an error here.
                String sDadosResult = response.body().string();

                Log.d("Backup ResponseData", "Backup ResponseData " +sDadosResult);

            } catch (Exception e) {
                ERRO = e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Runs one query through WebServiceLocal when started on a thread and discards whatever it
     * parses.
     */
    class continuousQueryThread implements Runnable {

        @Override
        public void run() {


            String wsSQL = "select venda_produto.* from venda_produto ";
            String TAG_RESULTADO = "resultado";
            JSONObject c = new JSONObject();
            JSONArray dados = null;

            try {
                Thread.sleep(300);
                String sJson = WebServiceLocal.ExecutaComando(wsSQL, true);

                // A response reporting -1 or 0 affected rows is skipped. Any other text is parsed
                // as a JSON array, and a parse failure falls into the silent catch.
                if (!sJson.contains("\"linhas_afetadas\":-1") &&
                        !sJson.contains("\"linhas_afetadas\":0")) {

                    dados = new JSONArray(sJson);
                    for (int i = 0; i < dados.length(); i++) {
                        c = dados.getJSONObject(i);

                        // Throws JSONException when an element has no "resultado" object, and the
                        // catch then ends the loop without any record of the error.
                        c.getJSONObject(TAG_RESULTADO);

                    }
                }
            } catch (Exception e) {

            }
        }
    }

	/*
	 * Runs the main screen's background work: a licence check against the web service, a device-info
	 * upload, and a chain of catalogue downloads. CheckLicenciamentTask works out a status code off
	 * the UI thread from the store name, connectivity and the last access date, writes the trial, demo
	 * and access flags, and shows the matching dialog in onPostExecute. TaxasTaskJ, ModificadorTaskJ
	 * and ClasseTaskJ each fetch or reuse a bearer token held in Utils.responseToken and
	 * WebServiceRest, store one kind of data, and on success start the next task. The chain ends with
	 * a restart prompt. All tasks share the activity's dbHelper and the static DBAdapter.CONFIGS.
	 */

    /**
     * Expects params[0] to be a Context and params[1] a Boolean online flag. doInBackground only
     * sets CODE_MSG (and sometimes EXCEPTION_MSG) and writes flags to the database. onPostExecute
     * maps that code to a dialog on the UI thread. A null code means no dialog is shown.
     */
    class CheckLicenciamentTask extends AsyncTask<Object, Void, Void> {

        String CODE_MSG=null;
        String EXCEPTION_MSG="";
        boolean InternetOnLine;
        Context ctx;
        Mensagem msg = new Mensagem();

        @Override
        protected Void doInBackground(Object... params) {
            ctx = (Context)params[0];
            InternetOnLine = (boolean) params[1];


            // The demo store name short-circuits all checks, so no network call is made and no
            // access date is updated.
            if(DBAdapter.CONFIGS.get_cfg_loja_nome().equals("Loja Modelo")){
                CODE_MSG="TRIAL";
            }else{

                if(!InternetOnLine) {
                    // With no connection, the gap from the stored last-access date decides the
                    // outcome. For example, a gap of 11 exceeds 10 and blocks use, while a gap of
                    // 10 still allows offline use.
                    if(Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso())>10)
                        CODE_MSG="EXPIRACAO_OFFLINE";
                    else
                        CODE_MSG="OFFLINE";
                }else{
                    try {

                        // Computed before the remote call so that a same-day repeat can skip the
                        // web service entirely.
                        long daysGap = Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso());

                        // A failed device-licence check stops here, before any message is fetched
                        // or any stored flag changes.
                        if(!checkDeviceLicense(ctx)){
                            CODE_MSG="ERRO_LICENCA1";
                        }
                        else if (daysGap == 0) {
                            // Access was already recorded with a gap of 0, so the web service is
                            // skipped and CODE_MSG stays null. In that case onPostExecute shows no
                            // dialog.
                            Show_Login(4);
                        } else {
                            msg = WebService.getMensagem(DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                            CODE_MSG="TABLETCLOUD";
                            EXCEPTION_MSG=msg.Mensagem;

                            // The expedition printer from the server is only written when no local
                            // value (0) is configured, so a local setting is never overwritten.
                            if(DBAdapter.CONFIGS.get_cfg_expedicao() == 0){
                                dbHelper.updateimpressoraExpedicao(msg.Expedicao);
                            }
                            dbHelper.updateDemonstracao(msg.IsDemonstracao);
                            if (msg.IsTrial) {
                                // The trial flag is written before getConfigs re-reads the
                                // configuration, so later reads of CONFIGS see the new value.
                                Show_Trial_Compra();
                                dbHelper.updateCfgisTrial(true);
                                dbHelper.getConfigs();
                                try {
                                    // Wrapped so a menu item that is not yet set up does not abort
                                    // the rest of the licence handling.
                                    menu_assine_ja.setVisible(true);
                                } catch (Exception e) {
                                }
                            } else {
                                //ocultar menu_assine_ja
                                dbHelper.updateCfgisTrial(false);
                                dbHelper.getConfigs();
                                try {
                                    menu_assine_ja.setVisible(false);
                                } catch (Exception e) {
                                }
                            }
                            if(!msg.Ativo){
                                CODE_MSG="ERRO_INATIVO";
                                // inactive licence: push the last access date back so offline use expires
                                try{
                                    // Eleven days back makes the next offline check see a gap
                                    // above the 10 limit, which yields EXPIRACAO_OFFLINE.
                                    dbHelper.updatedtAcessoTablet(Utils.IncDate(new Date(),-11));
                                }catch (Exception ex){
                                    Utils.createLogFile("updateCfgTabInfo Inactive License Error :"+ex.getMessage());
                                }
                                try {
                                    dbHelper.getConfigs();
                                } catch (Exception ex) {
                                    Utils.createLogFile("updateCfgTabInfo Error :" + ex.getMessage());
                                }
                            }else{

                                try {
                                    // An active licence stamps today as the last access, which
                                    // restarts the offline allowance and makes the next same-day
                                    // check take the daysGap == 0 path.
                                    dbHelper.updatedtAcessoTablet(new Date());
                                } catch (Exception ex) {
                                    Utils.createLogFile("updateCfgTabInfo Error :" + ex.getMessage());
                                }
                            }
                        }

                        // Reached on every branch of the online path that does not throw,
                        // including a failed device-licence check and the same-day path.
                        new gravaDeviceTask().execute();

                    } catch (IOException ioe) {

                        // A network I/O failure is treated like being offline and uses the same
                        // threshold of 10 on the stored access date.
                        long daysGap = Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso());
                        if (daysGap > 10) {
                            CODE_MSG="EXPIRACAO_OFFLINE";
                        } else {
                            CODE_MSG="OFFLINE";
                        }

                    }catch (Exception e){
                        // Any other failure, such as a parse or database error, is reported as a
                        // generic validation error instead of an offline state.
                        CODE_MSG="ERRO_LICENCA2";
                    }


                    }

                }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A null code means the same-day path ran or nothing needed reporting.
            if(CODE_MSG==null)return;
            if (CODE_MSG.equals("TRIAL")) {
                MessageTrial(ctx, "Versão demonstração", "Esta é uma versão demonstração e funcional.\n Adquira sua licença e aprecie todos os novos recursos para facilitar a gestão de sua empresa ");
            } else if (CODE_MSG.equals("EXPIRACAO_OFFLINE")) {

                int ERROR = 3;
                Messages.MessageAlert(ctx, "Expiração de uso off-line", "Faz mais de 10 dias sem acesso a \u00a0 Internet\nPara continuar a utilizar o sistema, conecte seu Tablet na Internet e acesse o sistema novamente.", ERROR);
            } else if (CODE_MSG.equals("OFFLINE")) {
                // While countOffLineShots returns true, the offline warning is shown. Otherwise
                // the login screen opens directly.
                if (countOffLineShots(new Date(), 240)) {
                    MessageOffLine(ctx, "Modo Uso Off-line", "Conecte o mais breve possível para validar sua licença.\nClique em 'OK' para continuar.");
                } else {
                    Show_Login(4);
                }
            } else if (CODE_MSG.equals("TABLETCLOUD")) {
                MessageTabletCloud(ctx, getString(R.string.main_licenca), EXCEPTION_MSG);
            }else if (CODE_MSG.equals("ERRO_LICENCA1")) {
                MessageLicenseError(ctx, "Erro de validação", "Não encontramos uma licença válida para seu dispositivo. Acesse o ambiente cloud e verifique  (COD.ERRO 1).\n"+EXCEPTION_MSG + "\nClique em 'OK' para continuar.", 1);
            }else if (CODE_MSG.equals("ERRO_LICENCA2")) {
                MessageLicenseError(ctx, "Erro de validação", "Dados da licença não validados (COD.ERRO 2).\n"+EXCEPTION_MSG + "\nClique em 'OK' para continuar.", 1);
            }
            else if (CODE_MSG.contains("ERRO_INATIVO")) {
                MessageLicenseError(ctx, "Erro de Licença", "Dados da licença não validados (LICEN\u00c7A INATIVA).\n"+EXCEPTION_MSG + "\nClique em 'OK' para continuar.", 1);
            }
        }
    }



    /**
     * Last step of the download chain. It gets a token, downloads product classes, then points of
     * sale, promotions, discounts and cancellation types, and stores each through dbHelper. On
     * success it asks for an app restart.
     */
    class ClasseTaskJ extends AsyncTask<Void, Void, Void> {

        Exception ERRO = null;
        /**
         * Created together with the task, so the dialog is bound to the activity at construction
         * time, not when execute is called.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(
                ActivityMain.this);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Atualização de Classes");
            customPd.setMessage("Atualizando classes de produtos ... ");
            // Non-cancelable so the user cannot dismiss the dialog while the database is being
            // written. onPostExecute always dismisses it.
            customPd.setCancelable(false);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                dbHelper.getConfigs();
                SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                // The token is reused until it expires. Both sides use the fixed-width
                // yyyyMMddHHmmss format, with the most significant field first, so comparing the
                // strings gives the same order as comparing the times.
                if (Utils.responseToken == null ||
                        (datetimeFormat.format(new Date())).compareTo(WebServiceRest.sTokenDateExpires) > 0) {
                    Utils.responseToken =  WebServiceRest.getToken(""+DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), Utils.sBody_password, Utils.sBody_grant_type, Utils.sBody_username);
                }
                // On a non-200 or missing token response nothing is downloaded and ERRO stays
                // null, so onPostExecute still takes the success path.
                if (Utils.responseToken != null && Utils.responseToken.code() == 200) {
                    // The token JSON is read from the static WebServiceRest.sTokenResult, which
                    // getToken sets, not from the Response object.
                    String result = WebServiceRest.sTokenResult;
                    String sTokenValue = new JSONObject(result).getString("access_token");

                    Response responseclasseproduto = WebServiceRest.getClasseProdutos(sTokenValue,"20010101");
                    String response = responseclasseproduto.body().string();
                    Log.d("Classes Produtos", "response "+response);
                    Gson gson = new GsonBuilder().create();
                    ClasseProduto[] classeProduto = gson.fromJson(response, ClasseProduto[].class);
                    // Classes are the only mandatory download here: if this part throws, the outer
                    // catch sets ERRO and the optional downloads below never run.
                    dbHelper.InsertOrReplaceClasseProdutoBulkZ(classeProduto);

                    // Each optional download has its own try, so one failing feed does not block
                    // the others. Point-of-sale errors are dropped without logging.
                    try {
                        Response responsePontodeVenda = WebServiceRest.getPontosVenda(sTokenValue);
                        String sResponsePontoVenda = responsePontodeVenda.body().string();
                        Log.d("PontodeVenda", "response "+sResponsePontoVenda);
                        Gson gsonPontoVenda = new GsonBuilder().create();
                        PontoVenda[] pontovenda = gsonPontoVenda.fromJson(sResponsePontoVenda, PontoVenda[].class);
                        dbHelper.updatePontoVenda(pontovenda);
                    } catch (Exception e) {
                    }
                    try {
                        Response responsePromocao = WebServiceRest.getPromocao(sTokenValue, DBAdapter.CONFIGS.get_cfg_loja_id());
                        String sResponsePromocao = responsePromocao.body().string();
                        Log.d("Promotion", "response "+sResponsePromocao);
                        Gson gsonPromocao = new GsonBuilder().create();
                        Promocao[] promocao = gsonPromocao.fromJson(sResponsePromocao, Promocao[].class);
                        dbHelper.insertOrReplacePromotions(promocao);
                    }catch (Exception e){
                        // The failure is logged and the task moves on. Only if logging itself
                        // throws is the error kept, and the task then returns early, skipping the
                        // discount and cancellation downloads.
                        try {
                            Utils.createLogFile("Promo Download Error :" + e.getMessage());
                        }catch (Exception ex){
                            ERRO = ex;
                            return null;
                        }
                    }
                    try {
                        Response responseDesconto = WebServiceRest.getDesconto(sTokenValue, DBAdapter.CONFIGS.get_cfg_loja_id());
                        String sResponseDesconto = responseDesconto.body().string();
                        Log.d("Desconto", "response "+sResponseDesconto);
                        Gson gsonDesconto = new GsonBuilder().create();
                        Desconto[] desconto = gsonDesconto.fromJson(sResponseDesconto, Desconto[].class);
                        dbHelper.insertOrReplaceDiscounts(desconto);
                    }catch (Exception e){
                        Utils.createLogFile("Discount Download Error :" + e.getMessage());
                    }
                    try {
                        Response responseCancelamento = WebServiceRest.getCancelamento(sTokenValue, DBAdapter.CONFIGS.get_cfg_loja_id());
                        String sResponseCancelamento = responseCancelamento.body().string();
                        Log.d("Cancelamento", "response "+sResponseCancelamento);
                        Gson gsonCancelamento = new GsonBuilder().create();
                        Cancelamento[] cancelamento = gsonCancelamento.fromJson(sResponseCancelamento, Cancelamento[].class);
                        dbHelper.insertOrReplaceCancelType(cancelamento);
                    }catch (Exception e){
                        Utils.createLogFile("Cancel type Download Error :" + e.getMessage());
                    }


                }
            } catch (Exception e) {
                ERRO = e;
            }
            return null;
        }

            @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            // TranslateWebServiceError turns the exception into the text appended after the
            // checklist in the alert.
            if (ERRO != null) {
                Messages.MessageAlert(ActivityMain.this," Erro ao atualizar Classes de Produtos"," Desculpe-nos pois houve um erro ao atualizar sua licença\n Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas \n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n 1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n 2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n 3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) \n\nMENSAGEM : "+TranslateWebServiceError(ERRO));
            } else {

                Messages.showDialogRestartApp(ActivityMain.this);


            }
        }
    }

    /**
     * Middle step of the chain. It downloads modifiers for the configured store and passes the raw
     * JSON string to dbHelper for parsing and storage. On success it starts ClasseTaskJ.
     */
    class ModificadorTaskJ extends AsyncTask<Void, Void, Void> {

        Exception ERRO = null;
        CustomProgressDialog customPd = new CustomProgressDialog(
                ActivityMain.this);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Atualização de Modificadores");
            customPd.setMessage("Atualizando modificadores de produtos ... ");
            customPd.setCancelable(false);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                dbHelper.getConfigs();
                SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                if (Utils.responseToken == null ||
                        (datetimeFormat.format(new Date())).compareTo(WebServiceRest.sTokenDateExpires) > 0) {
                    Utils.responseToken =  WebServiceRest.getToken(""+DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), Utils.sBody_password, Utils.sBody_grant_type, Utils.sBody_username);
                }
                if (Utils.responseToken != null && Utils.responseToken.code() == 200) {
                    String result = WebServiceRest.sTokenResult;
                    String sTokenValue = new JSONObject(result).getString("access_token");

                    // The store id is turned into a string by concatenating it with "" because the
                    // endpoint takes string parameters.
                    Response responsemodificador = WebServiceRest.getModificadores(sTokenValue,DBAdapter.CONFIGS.get_cfg_loja_id()+"","20010101");
                    String response = responsemodificador.body().string();

                    dbHelper.InsertOrReplaceModificadorJ(response);


                }
            } catch (Exception e) {
                ERRO = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            if (ERRO != null) {
                Messages.MessageAlert(ActivityMain.this," Erro ao atualizar Modificadores"," Desculpe-nos pois houve um erro ao atualizar sua licença\n Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas \n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n 1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n 2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n 3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) \n\nMENSAGEM : "+TranslateWebServiceError(ERRO));
                // On failure the chain stops here. Configs are re-read and the main layout and
                // button colours are redrawn, so the screen reflects whatever data is already
                // stored.
                try{
                    dbHelper.getConfigs();
                }catch (Exception e){}
                setMainLayout();
                setMainBtnColor();
            } else {

                new ClasseTaskJ().execute();


            }
            // Runs whether the download succeeded or failed. When self-service is set to 1,
            // AutoServicoTask is started and kept in autoServicoTask.
            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                try {
                    autoServicoTask = new AutoServicoTask();
                    autoServicoTask.execute();
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * First step of the chain. It downloads delivery fees for the configured store and hands the
     * raw JSON to dbHelper. On success it starts ModificadorTaskJ.
     */
    class TaxasTaskJ extends AsyncTask<Void, Void, Void> {

        Exception ERRO = null;
        CustomProgressDialog customPd = new CustomProgressDialog(
                ActivityMain.this);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Atualização de Taxas");
            customPd.setMessage("Atualizando Dados Entrega ... ");
            customPd.setCancelable(false);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                dbHelper.getConfigs();
                SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                // Uses the same token reuse rule as the other tasks, so a token obtained here is
                // normally reused by the two tasks that follow.
                if (Utils.responseToken == null ||
                        (datetimeFormat.format(new Date())).compareTo(WebServiceRest.sTokenDateExpires) > 0) {

                    Utils.responseToken =  WebServiceRest.getToken(""+DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), Utils.sBody_password, Utils.sBody_grant_type, Utils.sBody_username);
                }
                if (Utils.responseToken != null && Utils.responseToken.code() == 200) {
                    String result = WebServiceRest.sTokenResult;
                    String sTokenValue = new JSONObject(result).getString("access_token");

                    Response responsetaxa = WebServiceRest.getTaxas(sTokenValue,DBAdapter.CONFIGS.get_cfg_loja_id()+"");
                    String response = responsetaxa.body().string();

                    // An empty or malformed body surfaces only through what InsertOrReplaceTaxasJ
                    // throws, which the catch below stores in ERRO.
                    dbHelper.InsertOrReplaceTaxasJ(response);


                }
            } catch (Exception e) {
                ERRO = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            if (ERRO != null) {
                Messages.MessageAlert(ActivityMain.this," Erro ao atualizar taxas"," Desculpe-nos pois houve um erro ao atualizar sua licença\n Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas \n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n 1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n 2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n 3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) \n\nMENSAGEM : "+TranslateWebServiceError(ERRO));
            } else {

                // The next task is started only after this one has dismissed its dialog, so only
                // one progress dialog is on screen at a time.
                new ModificadorTaskJ().execute();


            }
        }
    }

	/*
	 * Refreshes the terminal's local catalogue and settings from the web services through a chain of
	 * AsyncTasks, each of which shows a non-cancelable progress dialog. doInBackground does the
	 * network calls and database writes, and onPostExecute either shows an error alert or starts the
	 * next task. The order is prices (paged or single-shot), then payment forms, users and profiles,
	 * clients, printers, and finally LicenseTaskJ. So any failure stops every later step. All tasks
	 * share dbHelper and the static DBAdapter.CONFIGS, which each step reloads through getConfigs()
	 * before it reads company, store, password or MAC values.
	 */

    /**
     * Downloads the price table page by page, refreshes the partner list and license state first,
     * then acknowledges the download and recomputes which product groups are active.
     */
    class TabeladePrecosPaginadaTaskJ extends AsyncTask<Void, Integer, Void> {
        Exception ERRO = null;
        int iTamanhoPagina = 200;
        /**
         * Each task owns its own BackGroundTask: it sets the cloud-sync hold at the start of
         * doInBackground and clears it in onPostExecute, including after an error.
         */
        BackGroundTask background = new BackGroundTask();
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityMain.this);
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Atualização de tabela de preços");
            customPd.setMessage("Atualizando tabela de preços ");
            customPd.setCancelable(false);
            customPd.show();
        }
        @Override protected Void doInBackground(Void... unused) {
            background.setHoldSincCloud(true);

            // The flag passed to getEmpresasParceiras is true when any listed terminal check or
            // the newer-Android check matches. A failure here is swallowed so the price download
            // still runs.
            try{
                // atualiza lista de empresas parceiras
                String sPartnerList = WebServiceJson.getEmpresasParceiras(
                        Utils.isBelvinoTerminal()  ||
                                Utils.isIngenicoTerminal() ||
                                Utils.isSunMiP2Terminal() ||
                                Utils.isAlvonia700xTerminal() ||
                                Utils.isAndroidHigherLolliPop() ||
                                Utils.isNewlandTerminal() ||
                                Utils.isAlvonia720Terminal() ||
                                Utils.isPositivoL3L4Terminal() ||
                                Utils.isNewland950SeriesTerminal() );
                // escapa aspas simples para o literal SQL
                dbHelper.execSQLCRUD("update configuracao set cfg_partner_list= '"+ String.valueOf(sPartnerList).replace("'", "''") +"' ");
            }catch (Exception ignored){
            }
            // The license and expedition message is fetched once. Any failure in this block is
            // ignored and the previously stored state is left as is.
            try{
                Mensagem msg = new Mensagem();
                msg = WebService.getMensagem(DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_loja_id(),
                        DBAdapter.CONFIGS.get_cfg_senha_ws());
                // The expedition printer flag is copied from the server only when the local
                // cfg_expedicao is 0.
                if (DBAdapter.CONFIGS.get_cfg_expedicao()==0)
                {
                    dbHelper.updateimpressoraExpedicao(msg.Expedicao);
                }

                // An inactive license stores an access date shifted by -11 through Utils.IncDate,
                // while an active one stores the current time. Either write failure is only logged
                // to file.
                if (!msg.Ativo)
                {
                    try {
                        dbHelper.updatedtAcessoTablet(Utils.IncDate(new Date(), -11));
                    }catch (Exception e){ Utils.createLogFile("updateCfgTabInfo Inactive License Error :" + e.getMessage());}

                }else
                {
                    try {
                        dbHelper.updatedtAcessoTablet(new Date());
                    }catch (Exception e){ Utils.createLogFile("updateCfgTabInfo Error :" + e.getMessage());}

                }
            }catch (Exception e){
            }
            boolean hasNextPage = true;

            try {
                dbHelper.getConfigs();
                // One-based page number, passed to the server as the page index and published as
                // progress.
                int iCount=1;
                // The shared token is cleared so the check below requests a fresh one for this
                // sync.
                Utils.responseToken = null;
                // Stays "[]" when getting the token or the download-type response fails, so the
                // FULL_PAYLOAD test below is false and nothing is deactivated.
                String response = "[]";
                try {
                    dbHelper.getConfigs();
                    SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    // Both sides are fixed-width yyyyMMddHHmmss strings with the most significant
                    // field first, so string comparison orders them by time. A positive result
                    // means the stored expiry has passed.
                    if (Utils.responseToken == null ||
                            datetimeFormat.format(new Date()).compareTo(WebServiceRest.sTokenDateExpires) > 0 ){
                        Utils.responseToken = WebServiceRest.getToken(""+ DBAdapter.CONFIGS.get_cfg_empresa_id() ,
                                DBAdapter.CONFIGS.get_cfg_senha_ws(),
                                Utils.sBody_password,
                                Utils.sBody_grant_type ,
                                Utils.sBody_username );
                    }
                    // The token JSON is read from the shared WebServiceRest.sTokenResult, and only
                    // when the token request answered HTTP 200.
                    if (Utils.responseToken != null && Utils.responseToken.code() == 200){
                        String result = WebServiceRest.sTokenResult ;

                        JSONObject jsonToken = new JSONObject(
                                result);
                        String sTokenValue = jsonToken.getString("access_token");
                        Response responseTablePayload = WebServiceRest.getFullOrPartialDownload(sTokenValue,
                                "" + DBAdapter.CONFIGS.get_cfg_loja_id(),
                                "" + DBAdapter.CONFIGS.get_cfg_terminal_mac(),"produto");
                        // The body can be read only once, so it is kept as a string for the
                        // FULL_PAYLOAD test on the first page.
                        response = responseTablePayload.body().string();
                    }
                }catch(Exception ignored){}

                // The loop runs until the server returns an empty page. If it returns 150, 150, 20
                // and then 0 items, the body runs four times, and the last pass inserts nothing
                // but still publishes progress and fetches images.
                while (hasNextPage){

                    // "20010101" is sent as the start date on every page and 150 as the page size,
                    // while iCount advances the page.
                    TabPrecoJ[] tabprecoJ = WebServiceJson.GetTabelaPrecosWithMac(
                            DBAdapter.CONFIGS.get_cfg_loja_id(),
                            DBAdapter.CONFIGS.get_cfg_empresa_id(),
                            DBAdapter.CONFIGS.get_cfg_senha_ws(),
                            "20010101",
                            150,
                            iCount,
                            "" + DBAdapter.CONFIGS.get_cfg_terminal_mac());
                    // On a full payload, every group and product is marked inactive once, before
                    // the first page is written. Anything the server no longer sends keeps 0
                    // unless the inserts set it again.
                    if (iCount==1 && response.contains("FULL_PAYLOAD") ){

                        dbHelper.execSQLCRUD( "update grupoproduto set grup_ativo = 0");
                        dbHelper.execSQLCRUD( "update produto set prod_ativo = 0");
                    }
                    // Groups are written before products for each page, with the same boolean flag
                    // that the single-shot task passes as false.
                    dbHelper.InsertOrReplaceGruposJ(tabprecoJ,true);
                    dbHelper.InsertOrReplaceProdutosBulk(tabprecoJ,true);

                    publishProgress(iCount);
                    iCount++;
                     if (tabprecoJ.length==0){
                        hasNextPage=false;
                    }
                    Utils.getImagensProdutoDownloadSave(tabprecoJ);
                }
                // The sync timestamp is written to memory and to the database only after all pages
                // succeed, because any exception jumps to the catch first.
                String sLastSinc = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                DBAdapter.CONFIGS.set_cfg_dt_last_sinc(sLastSinc);
                dbHelper.updateCfgDtLastSinc(sLastSinc);
            } catch (Exception e) {
                // Returning here skips the download acknowledgement and the group recalculation.
                // ERRO makes onPostExecute show the alert and stop the chain.
                Log.e("Error tabelaPrecos", "Error tabelaPrecos:" + Log.getStackTraceString(e));
                ERRO=e;
                return null;
            }
            try {
                // The download is acknowledged with the same token result used above. If no token
                // was obtained, the JSON parse fails and the failure is ignored.
                String result = WebServiceRest.sTokenResult ;

                JSONObject jsonToken = new JSONObject(
                        result);
                String sTokenValue = jsonToken.getString("access_token");
                WebServiceRest.postFullOrPartialDownload(sTokenValue,
                        "" + DBAdapter.CONFIGS.get_cfg_loja_id(),
                        "" + DBAdapter.CONFIGS.get_cfg_terminal_mac(),"produto");
            }catch(Exception ignored){}
            // mark and unmark enable group
            try{
                // Each group's grup_ativo becomes the highest prod_ativo among its products, so
                // products with 0, 1, 0 make the group 1. The EXISTS clause leaves groups with no
                // products unchanged.
                dbHelper.execSQLCRUD( "UPDATE grupoproduto  SET grup_ativo = " +
                        "(select  max(prod_ativo) enable from produto where prod_grup_id = grupoproduto._id" +
                        "\tgroup by prod_grup_id)  where EXISTS (select  max(prod_ativo) enable from produto where prod_grup_id = grupoproduto._id" +
                        "\tgroup by prod_grup_id) " );
            }catch(Exception ignored){}
            return null;
        }
        /**
         * Runs on the UI thread for each publishProgress call and rewrites the dialog message with
         * the batch count.
         */
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            customPd.setMessage("Atualizando tabela de preços " + ( values[0] + 1 ) + " lotes(s) sincronizado(s)");
        }
        /**
         * Runs on the UI thread after doInBackground. The dialog is closed and the hold released
         * before deciding between the error alert and the next task.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            background.setHoldSincCloud(false);
            // TranslateWebServiceError turns the caught exception into the text shown after the
            // fixed checklist.
            if (ERRO != null)
                Messages.MessageAlert(ActivityMain.this," Erro ao atualizar tabela de preços", " Desculpe-nos pois houve um erro ao atualizar sua tabela de preços \n " +
                        "Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas \n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n " +
                        "1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n " +
                        "2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n " +
                        "3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) " +
                        "\n\nMENSAGEM : " + TranslateWebServiceError(ERRO));
            else
                new FormasPagtoTaskJ().execute();
        }
    }
    /**
     * Single-request version of the price download. It has no paging, no full-payload
     * deactivation, no acknowledgement and no group recalculation, but it hands off to
     * FormasPagtoTaskJ the same way.
     */
    class TabeladePrecosTaskJ extends AsyncTask<Void, Void, Void> {
        Exception ERRO = null;
        BackGroundTask background = new BackGroundTask();
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityMain.this);
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Atualização de tabela de preços");
            customPd.setMessage("Atualizando tabela de preços ");
            customPd.setCancelable(false);
            customPd.show();
        }
        @Override protected Void doInBackground(Void... unused) {
            background.setHoldSincCloud(true);
            // For company id 462, cloud sync is also stopped, not just held, for this run.
            if (DBAdapter.CONFIGS.get_cfg_empresa_id() == 462)
                background.setStopSincCloud();

            try{
                Mensagem msg = new Mensagem();
                // The expedition message is fetched only when cfg_expedicao is 0, and a failure
                // leaves the printer flag untouched.
                if (DBAdapter.CONFIGS.get_cfg_expedicao()==0){
                    msg = WebService.getMensagem(DBAdapter.CONFIGS.get_cfg_empresa_id(),
                            DBAdapter.CONFIGS.get_cfg_loja_id(),
                            DBAdapter.CONFIGS.get_cfg_senha_ws());
                    dbHelper.updateimpressoraExpedicao(msg.Expedicao == true);
                }
            }catch (Exception ignored){
            }

            try {
                dbHelper.getConfigs();
                // The whole table arrives in one response, with an empty string as the date
                // argument.
                TabPrecoJ[] tabprecoJ = WebServiceJson.getTabeladePrecos(
                        DBAdapter.CONFIGS.get_cfg_loja_id(),
                        DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_senha_ws(),
                        "" ,
                        "" + DBAdapter.CONFIGS.get_cfg_terminal_mac());
                // Groups are inserted first so that products refer to groups already present.
                dbHelper.InsertOrReplaceGruposJ(tabprecoJ,false);
                // Products for company CODEMPRESA_ZIP_LUBE go through the Z bulk insert, and all
                // others use the standard bulk insert with false.
                if (DBAdapter.CONFIGS.get_cfg_empresa_id() == CODEMPRESA_ZIP_LUBE)
                    dbHelper.InsertOrReplaceProdutosBulkZ(tabprecoJ);
                else
                    dbHelper.InsertOrReplaceProdutosBulk(tabprecoJ,false);
                String sLastSinc = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                DBAdapter.CONFIGS.set_cfg_dt_last_sinc(sLastSinc);
                dbHelper.updateCfgDtLastSinc(sLastSinc);
            } catch (Exception e) {
                // ERRO is the only signal to onPostExecute. Because the timestamp lines come after
                // the inserts, a failure leaves the previous last-sync value.
                ERRO=e;
            }
            return null;
        }
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            background.setHoldSincCloud(false);
            if (ERRO != null)
                Messages.MessageAlert(ActivityMain.this," Erro ao atualizar tabela de preços", " Desculpe-nos pois houve um erro ao atualizar sua tabela de preços \n " +
                        "Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas \n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n " +
                        "1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n " +
                        "2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n " +
                        "3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) " +
                        "\n\nMENSAGEM : " + TranslateWebServiceError(ERRO));
            else
                new FormasPagtoTaskJ().execute();
        }
    }
    /**
     * Replaces the store's payment methods with the server list, then starts the users and
     * profiles task.
     */
    class FormasPagtoTaskJ extends AsyncTask<Void, Void, Void> {
        Exception ERRO = null;
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityMain.this);
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Atualização de Formas de Pagamento");
            customPd.setMessage("Atualizando formas de pagamento ");
            customPd.setCancelable(false);
            customPd.show();
        }
        @Override protected Void doInBackground(Void... unused) {
            try{
                dbHelper.getConfigs();
                // Payment forms are requested with company id first and store id second, the
                // reverse of the price calls.
                FormaPagtoJ[] formapagtoj = WebServiceJson.getFormasPagtoPdvLoja(DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                dbHelper.InsertOrReplaceFormasPagtoJ(formapagtoj);
            }catch (Exception e){ERRO=e;}
            return null;
        }
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            if (ERRO != null)
                Messages.MessageAlert(ActivityMain.this," Erro ao atualizar lista de formas de pagamento", " Desculpe-nos pois houve um erro ao atualizar sua lista de formas de pagamento\n " +
                        "Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas \n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n " +
                        "1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n " +
                        "2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n " +
                        "3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) " +
                        "\n\nMENSAGEM : " + TranslateWebServiceError(ERRO));
            else
                new UsuarioPerfilTaskJ().execute();
        }
    }
    /**
     * Refreshes users together with their profiles in one call and one insert, then chains to the
     * clients task.
     */
    class UsuarioPerfilTaskJ extends AsyncTask<Void, Void, Void> {
        Exception ERRO = null;
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityMain.this);
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Atualização de Perfis e Usúarios");
            customPd.setMessage("Atualizando perfis e usuários ");
            customPd.setCancelable(false);
            customPd.show();
        }
        @Override protected Void doInBackground(Void... unused) {
            try{
                dbHelper.getConfigs();
                UsuarioPDVJ[] usuariopdvJ = WebServiceJson.getUsuarioPDVJ(
                        DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_senha_ws());
                // Users and profiles are written in one call, so a failure here leaves ERRO set
                // and the chain stops before clients.
                dbHelper.InsertOrReplaceUsuarioEPerfilJ(usuariopdvJ);
            }catch (Exception e){ERRO=e;}
            return null;
        }
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            if (ERRO != null)
                Messages.MessageAlert(ActivityMain.this," Erro ao atualizar usuários e seus perfis", " Desculpe-nos pois houve um erro ao atualizar usuários e seus perfis \n " +
                        "Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas \n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n " +
                        "1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n " +
                        "2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n " +
                        "3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) " +
                        "\n\nMENSAGEM : " + TranslateWebServiceError(ERRO));
            else
                new ClienteTaskJ().execute();
        }
    }
    /**
     * Reloads configuration inside its own dialog and moves on to the printers task. The only way
     * it fails is getConfigs throwing.
     */
    class ClienteTaskJ extends AsyncTask<Void, Void, Void> {
        Exception ERRO = null; CustomProgressDialog customPd = new CustomProgressDialog(ActivityMain.this);
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Atualização  de Clientes");
            customPd.setMessage("Atualizando lista de clientes ");
            customPd.setCancelable(false);
            customPd.show();
        }
        @Override protected Void doInBackground(Void... unused) {
            try{
                dbHelper.getConfigs();
            }catch (Exception e){ERRO=e;}
            return null;
        }
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            if (ERRO != null)
                Messages.MessageAlert(ActivityMain.this," Erro ao atualizar lista de clientes", " Desculpe-nos pois houve um erro ao atualizar sua lista de clientes\n " +
                        "Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas \n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n " +
                        "1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n " +
                        "2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n " +
                        "3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) " +
                        "\n\nMENSAGEM : " + TranslateWebServiceError(ERRO));
            else
                new ImpressoraTaskJ().execute();
        }
    }
    /**
     * Refreshes the printer list and then the point-of-sale printer entries, chaining to
     * LicenseTaskJ when nothing fatal happened.
     */
    class ImpressoraTaskJ extends AsyncTask<Void, Void, Void> {
        Exception ERRO = null;
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityMain.this);
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Atualização de Impressoras");
            customPd.setMessage("Atualizando lista de impressoras ");
            customPd.setCancelable(false);
            customPd.show();
        }
        @Override protected Void doInBackground(Void... unused) {

            try{
                dbHelper.getConfigs();
                // Printers are requested by company and password only, without a store id.
                ImpressoraJ[] impressoraJ = WebServiceJson.getImpressoraJ(
                        DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_senha_ws() );
                dbHelper.InsertOrReplaceImpressoraJ(impressoraJ);
            }catch (Exception ex){ERRO=ex;return null;}
            // Configuration is reloaded after the printer insert, and a failure is ignored, so the
            // next step uses whatever CONFIGS holds.
            try {
                dbHelper.getConfigs();
            }catch (Exception ignored){
            }
            try {
                // The point-of-sale printer step receives true only when cfg_is_hits equals 1.
                dbHelper.InsertOrReplaceImpressoraPontoVendaJ(DBAdapter.CONFIGS.get_cfg_is_hits() == 1);
            }catch (Exception ignored){
                // A failure in the point-of-sale step is only logged. ERRO is set only if logging
                // itself throws, so the chain normally continues.
                try{
                    Log.e("InsertOrReplaceImpressoraPontoVendaJ" , "InsertOrReplaceImpressoraPontoVendaJ:" + ignored.getMessage());
                }catch (Exception e){ERRO=e;return null;}
            }

            return null;
        }
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            if (ERRO != null)
                Messages.MessageAlert(ActivityMain.this," Erro ao atualizar lista de impressoras", " Desculpe-nos pois houve um erro ao atualizar sua lista de impressoras\n " +
                        "Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas \n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n " +
                        "1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n " +
                        "2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa \n " +
                        "3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) " +
                        "\n\nMENSAGEM : " + TranslateWebServiceError(ERRO));
            else
                new LicenseTaskJ().execute();
        }
    }
    /**
     * Counts the certificate validity days through Printings. params[0] must be a Context, or the
     * cast throws.
     */
    private class getValidadeCertificadoTask extends AsyncTask<Object, Void, Integer> {
        /**
         * Holds -1 until doInBackground stores the count returned by Printings.
         */
        int iDiasdeValidade =-1;
        Context ctx;

        @Override protected Integer doInBackground(Object... params) {
            ctx = (Context) params[0];
            // The connection arguments are fixed: port "USB", "0" and "TELLEVIA". The count is both
            // stored and returned as the task result.
            iDiasdeValidade = Printings.ContarDARUMANFCeValidadeCertificado("USB", "0", "TELLEVIA", ctx);
            return iDiasdeValidade;
        }
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

        }
    }
}
