/*
 * Runs the self-service sales screen. It loads the product catalogue and classes from DBAdapter
 * into two grids, adds items to a static cart from typed, searched or hardware-scanned barcodes,
 * and hands the cart to ActivityVendCarrinho for payment. The cart is held in static fields
 * (lstproduto, lstprodutosSelecionados, iQtdeProdutos, dPrecoTotal): doBarCodeInput changes them
 * and updateAdapterPrincipal redraws the grid from them, and every reset path zeroes all of them
 * together. onResume starts the scanner loops and schedules repeating jobs for sale upload, an
 * inactivity watchdog and, on one terminal type, a daily restart; onPause stops scanning and
 * onDestroy shuts the pools down. After a completed payment the result handler opens the receipt
 * or door-unlock dialog, queues printing and prints the receipt on a background thread.
 */
package br.com.lorsavan.tabvarejo.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorsavan.comunicacao.alvonia.DeviceServiceManager;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityScreenSaver;
import br.com.lorsavan.tabvarejo.ActivityStatusPayment;
import br.com.lorsavan.tabvarejo.BackGroundTask;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.BluetoothDoorLock;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.acessorios.Validador;
import br.com.lorsavan.tabvarejo.acessorios.kiosk.KioskMode;
import br.com.lorsavan.tabvarejo.dm.Classe;
import br.com.lorsavan.tabvarejo.dm.ClasseAdapter;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.ProdutoAuto;
import br.com.lorsavan.tabvarejo.dm.ProdutoAutoAdapter;
import br.com.lorsavan.tabvarejo.alvonia.LedUtil;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

import com.calvotro.sdk.util.CustomerMode;
import com.jess.ui.TwoWayGridView;
import com.obtatec.cloudpos.aidl.camera.AidlCameraScanCode;
import com.obtatec.cloudpos.aidl.camera.AidlDecodeCallBack;
import com.obtatec.cloudpos.aidl.camera.DecodeMode;
import com.obtatec.cloudpos.aidl.camera.DecodeParameter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ActivityVenAutoAtendimento extends Activity {

	/**
	 * UI references and cart state below are static, so they outlive any one instance of the
	 * screen; mContext and TAG_CLASS_NAME let the watchdog tell whether this screen is the one in
	 * front.
	 */
	public static GridView gridViewListaProdutos;
	public static KioskMode kioskMode ;
	public static LinearLayout llBarraInferior;
	public static SearchView svBuscaProduto;

	public static TextView tvPrecoTotalCompra;
	public static TextView tvTotalCarrinho;
	/**
	 * Catalogue shown in the grid; each ProdutoAuto carries its own cart quantity.
	 * lstprodutosSelecionados is recomputed from this list by
	 * ProdutoAutoAdapter.getProdutosSelecionados after each scan.
	 */
	public static ArrayList<ProdutoAuto> lstproduto = new ArrayList<ProdutoAuto>();
	public static ArrayList<ProdutoAuto> lstprodutosSelecionados = new ArrayList<ProdutoAuto>();
	/**
	 * Running totals: dPrecoTotal is a currency amount and iQtdeProdutos counts scans, so a
	 * weighed item adds 1 however much it weighs; the badge shows the count cast to int.
	 */
	public static double dPrecoTotal = 0;
	public static double iQtdeProdutos = 0;
	/**
	 * Static handles to the scheduled jobs. onResume schedules a job only while its handle is
	 * null, so returning to the screen never stacks a second copy; onDestroy nulls them after
	 * shutting the pools down.
	 */
	private static ScheduledFuture<?> tarefaperiodica = null;
	private static ScheduledFuture<?> tarefaperiodicawatchDogScreenSaver = null;
	public static Context mContext = null;
	public static boolean stopGBOTScanning = false;

	/**
	 * rebootThread also adds this value to iCountToReboot on each tick, so its thresholds of 70
	 * and 120 are reached on the third and fourth tick inside the restart window.
	 */
	private static int TAG_DELAY = 30;// EM SEGUNDOS - AJUSTA TEMPO DE TEMPO
										// DAS THREADS DE ENVIO
	private static ScheduledFuture<?> taskReboot = null;
	/**
	 * Set to this class's name in onCreate and onResume and cleared in onPause; the watchdog opens
	 * the screen saver only while it matches, that is, while this screen is in front.
	 */
	public static String TAG_CLASS_NAME = "";
	/**
	 * Id of the chosen class; onResume sets it to the first class, and the barcode entry
	 * re-filters the grid with "CLASSE_ID_" followed by this id.
	 */
	public static int classSelected = 0;
	private ImageView ImageViewUnlock;
	private EditText edittextSearchAuto;
	private TwoWayGridView gridViewProdutosClasses;
	private AidlCameraScanCode mDecodeManager;
	private static MediaPlayer mediaPlayer;
	ProdutoAutoAdapter produtoAutoAdapter;
	/**
	 * Armed by MessageAutoServicoWatchDog; if still true when its 10 s timer fires, the sale is
	 * discarded. The dialog's OK button and onBackPressed clear it.
	 */
	private boolean doCancelAutoServicoNovo = false;

	ArrayList<Classe> lstClasse = new ArrayList<Classe>();
	/**
	 * Request codes: the cart screen returns here with 1000, and the screen saver started by the
	 * watchdog returns a scanned barcode with 2000.
	 */
	private final int REQUESTCODE_CARRINHO = 1000;
	private ScheduledThreadPoolExecutor sch = (ScheduledThreadPoolExecutor) Executors
			.newScheduledThreadPool(5);
	private ScheduledThreadPoolExecutor schWatchDogScreenSaver = (ScheduledThreadPoolExecutor) Executors
			.newScheduledThreadPool(1);
	/**
	 * Tap counter for the hidden exit on the logo; the 10 s window is measured from the first tap
	 * and later taps do not extend it.
	 */
	private long lTimeIconPressed = 0;
	private int iCountIconPressed = 1;
	private DBAdapter dbHelper = null;
	public RelativeLayout rlmain;
	String sVersaoApk = "";
	/**
	 * Application object used by the print monitor; startPrintMonitor and the print thread rely on
	 * the value assigned again from getApplication() when the monitor starts.
	 */
	BackGroundTask app = (BackGroundTask) getApplication();
	private int iCountCancelTransaction = 0;
	/**
	 * Current link of the self-restarting scan chain; onResume replaces it with a new task and
	 * onPause cancels it.
	 */
	private scanBarCodeGBOTTask scanCodigoBarrasGBOT = new scanBarCodeGBOTTask();
	private int iCountToReboot = 0;
	private ScheduledThreadPoolExecutor schReboot = (ScheduledThreadPoolExecutor) Executors
			.newScheduledThreadPool(1);
	View viewClasses;
	/**
	 * Result of the last CPF/CNPJ check in the receipt dialog, shared by its text watchers and
	 * Send button; empty input counts as valid.
	 */
	boolean bCPF_CNPJ_Valid = true; // validação do CPF
	private final int PRODUCT_BAR_CODE = 2000;
	/**
	 * Created together with the activity on the main thread, so runnables the watchdog posts here
	 * run on the UI thread.
	 */
	Handler handlerAutoServicoNovo = new Handler();

	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ven_auto_atendimento);

		// Screen stays on and the action bar is hidden; kiosk mode starts only on Lollipop or
		// later on the terminal type checked, and a failure is only logged.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getActionBar().hide();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			if(Utils.isGBotTerminal()) {
				try {
					kioskMode = new KioskMode(ActivityVenAutoAtendimento.this);
					kioskMode.startKiosMode();
					Utils.createLogFile("Kiosk Mode started");
				} catch (Exception kioskServiceException) {
					Utils.createLogFile("Start Kiosk Mode Error " + kioskServiceException.getMessage());
				}
			}
		}

		// A failure to open is swallowed here; later methods recreate or reopen dbHelper when it
		// is null or closed before use.
		try {
			dbHelper = new DBAdapter(ActivityVenAutoAtendimento.this);
			dbHelper.open();
		} catch (Exception exc) {

		}

		mContext = this;
		// The version name is sent with each sale upload by VendasUploadThread; if the package
		// lookup fails it stays empty.
		try {
			PackageInfo pa = null;
			pa = getPackageManager().getPackageInfo(getPackageName(), 0);
			sVersaoApk = pa.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		try
		{
			startPrintMonitor();
			Log.d("Start Print Monitor","Starting...");				
		}
		catch(Exception exc)
		{
			Log.d("Error Print Monitor","Finished...");	
		}

		// The default icon is replaced for every company id except the one compared; a missing
		// configuration is ignored.
		ImageView ImageViewIcon = (ImageView) findViewById(R.id.ImageViewIcon);
		try{
			if (DBAdapter.CONFIGS.get_cfg_empresa_id() != 5697){
				ImageViewIcon.setImageResource(R.drawable.selfcheckouticon);
			} 
		} 
		catch( Exception e )
		{
			
		}

		// oito toques no ícone em até 10 segundos saem do autoatendimento
		ImageViewIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					hideKeyBoard();
				} catch (Exception e) {

				}

				// Trace: the first tap, or one after the window expires, stores the time and sets
				// the count to 1; taps two to eight inside the window raise it to 8; the next tap
				// inside the window clears the cart, stops kiosk mode and returns to ActivityMain.
				if ((lTimeIconPressed + 10000) > System.currentTimeMillis()
						&& iCountIconPressed >= 8) {
					// The cart is cleared before leaving so the static state does not carry over
					// into the next self-service session.
					iQtdeProdutos = 0;
					dPrecoTotal = 0;
					lstprodutosSelecionados = new ArrayList<ProdutoAuto>();
					ActivityVenAutoAtendimento.this.updateAdapterPrincipal(lstproduto,
							lstprodutosSelecionados);
					iCountIconPressed = 1;
					
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
						if(Utils.isGBotTerminal()) {
							try {
								kioskMode.stopKioskMode();
								Utils.createLogFile("Kiosk Mode stopped");
							} catch (Exception e) {
								Utils.createLogFile("Stop Kiosk Mode Error " + e.getMessage());
							}
						}
					}
					Intent upIntent = new Intent(ActivityVenAutoAtendimento.this,
							ActivityMain.class);
					// Seta a flag para ir direto ao menu previamente aberto
					upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ActivityVenAutoAtendimento.this.startActivity(upIntent);
					finish();

				} else if ((lTimeIconPressed + 10000) > System
						.currentTimeMillis() && iCountIconPressed < 8) {

					iCountIconPressed++;
				} else {
					lTimeIconPressed = System.currentTimeMillis();
					iCountIconPressed = 1;
				}
				Log.i("ImageViewIcon.setOnClickListener",
						"ImageViewIcon.setOnClickListener iCountIconPressed "
								+ iCountIconPressed + " lTimeIconPressed "
								+ lTimeIconPressed);
			}
		});

		ImageView ImageViewUnlock = (ImageView) findViewById(R.id.ImageViewUnlock);
		// The unlock icon is shown for any configured device type of 1 or more; it opens the CPF
		// dialog, which leads to ShowDialogDestravarBt.
		if(DBAdapter.CONFIGS.get_cfg_auto_servico_ativa_disp_bt() >= 1) {
			ImageViewUnlock.setVisibility(View.VISIBLE);
		} else {
			ImageViewUnlock.setVisibility(View.GONE);
		}
		ImageViewUnlock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog adCodigoCarrinho = ShowDialogIdentificacaoCarrinhoCliente(ActivityVenAutoAtendimento.this);
				adCodigoCarrinho.show();
			}
		});
		gridViewListaProdutos = (GridView) findViewById(R.id.gridViewListaProdutos);
		// Returns false so the grid still scrolls and its items still get the touch. The reload
		// inside runs only with an empty cart, so a sale in progress is never rebuilt from a fresh
		// query.
		gridViewListaProdutos.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try{
				DBAdapter.isProdutoChanged = false ; 
				}
				catch(Exception exc)
				{

				}

				try {
					hideKeyBoard();
					if(DBAdapter.isProdutoChanged)
					{
						DBAdapter.isProdutoChanged = false ; 						
						if(lstprodutosSelecionados.size() == 0)
						{
							lstproduto = dbHelper.getProdutosAuto(0);
							ProdutoAutoAdapter produtoAdapter = new ProdutoAutoAdapter(ActivityVenAutoAtendimento.this, lstproduto);
							gridViewListaProdutos.setAdapter(produtoAdapter);		
							lstClasse = dbHelper.getAllClasse();
							gridViewProdutosClasses.setAdapter(new ClasseAdapter( ActivityVenAutoAtendimento.this,lstClasse));	
						}						
					}
				} catch (Exception e1) {
				}
				return false;
			}
		});
		rlmain = (RelativeLayout) findViewById(R.id.rlmain);
		rlmain.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					hideKeyBoard();
				} catch (Exception e) {

				}
				return false;
			}
		});

		// Catalogue for id 0 is loaded before any adapter is built below.
		lstproduto = dbHelper.getProdutosAuto(0);
		gridViewProdutosClasses = (TwoWayGridView) findViewById(R.id.gridViewProdutosClasses);
		
		llBarraInferior = (LinearLayout) findViewById(R.id.barraCarrinho);
		tvPrecoTotalCompra = (TextView) findViewById(R.id.textViewTotalCarrinho);
		tvTotalCarrinho = (TextView) findViewById(R.id.textViewQtdCart);
		svBuscaProduto = (SearchView) findViewById(R.id.BuscaProduto);
		ImageView ivCarrinho = (ImageView) findViewById(R.id.ImageViewCarrinho);
		// configuraBusca only installs a listener here; the listener reads produtoAutoAdapter when
		// text changes, by which time the adapter below has been assigned.
		configuraBusca();
		ivCarrinho.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				try {
					// Clicks are disabled for 500 ms so a double tap cannot open the cart screen
					// twice.
					ivCarrinho.setClickable(false);
					ivCarrinho.postDelayed(new Runnable() {

						@Override
						public void run() {
							ivCarrinho.setClickable(true);
						}
					}, 500);
				} catch (Exception exc) {

				}

				// The cart opens only after at least one scan. On the terminal type checked,
				// scanning pauses while the cart is in front, and onResume restarts it when this
				// screen returns.
				if (iQtdeProdutos > 0) {
					try {
						if(Utils.isGBotTerminal()) {
							stopGBOTScanning = true;
						}
					} catch (Exception e) {

					}

					Intent carrinho = new Intent(ActivityVenAutoAtendimento.this,
							ActivityVendCarrinho.class);
					startActivityForResult(carrinho, REQUESTCODE_CARRINHO);
				} else {
					Toast.makeText(ActivityVenAutoAtendimento.this,
							"O carrinho esta vazio!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// Clicking the search view reinstalls the query listener and expands it; with an empty
		// cart, a set product-changed flag is cleared and products and classes are reloaded.
		svBuscaProduto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				configuraBusca();
				svBuscaProduto.setIconified(false);
				try{
					if(DBAdapter.isProdutoChanged)
					{
						DBAdapter.isProdutoChanged = false ; 						
						if(lstprodutosSelecionados.size() == 0)
						{
							lstproduto = dbHelper.getProdutosAuto(0);							
							lstClasse = dbHelper.getAllClasse();
							gridViewProdutosClasses.setAdapter(new ClasseAdapter( ActivityVenAutoAtendimento.this,lstClasse));	
						}						
					}
					}
					catch(Exception exc)
					{

					}

			}
		});
		svBuscaProduto.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				svBuscaProduto.setIconified(false);
				return false;
			}
		});
		llBarraInferior.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike the cart icon, the bar opens the cart without checking the count;
				// updateAdapterPrincipal and doBarCodeInput hide the bar whenever the count is
				// zero.
				Utils.resetSelfCheckoutTimers();
				try {
					llBarraInferior.setClickable(false);
					llBarraInferior.postDelayed(new Runnable() {

						@Override
						public void run() {
							llBarraInferior.setClickable(true);
						}
					}, 500);
				} catch (Exception exc) {

				}

				try {
					if(Utils.isGBotTerminal()) {
						stopGBOTScanning = true;
					}
				} catch (Exception e) {

				}

				Log.d("lstprodutosSelecionados", "lstprodutosSelecionados "
						+ lstprodutosSelecionados.size());
				Intent carrinho = new Intent(ActivityVenAutoAtendimento.this,
						ActivityVendCarrinho.class);
				startActivityForResult(carrinho, REQUESTCODE_CARRINHO); // onActivityResult
			}
		});

		// carregar classes
		lstClasse = dbHelper.getAllClasse();
		gridViewProdutosClasses.setAdapter(new ClasseAdapter(this,lstClasse));

		// Only this adapter receives the cart bar, badge and grid views; the adapters built
		// elsewhere in this class use the two-argument constructor.
		produtoAutoAdapter = new ProdutoAutoAdapter(ActivityVenAutoAtendimento.this,
				lstproduto, llBarraInferior, tvPrecoTotalCompra,
				tvTotalCarrinho, gridViewListaProdutos);
		gridViewListaProdutos.setAdapter(produtoAutoAdapter);
		edittextSearchAuto = (EditText)findViewById(R.id.edittextSearchAuto);
		edittextSearchAuto.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				// Handles Enter or the IME Done action. Eight or more digits are looked up as a
				// barcode: "78912345" is looked up, while "7891234" with Enter is cleared and a
				// toast asks for at least 8 digits.
				if (((event != null)&&(event.getKeyCode() == KeyEvent.KEYCODE_ENTER))|| (actionId ==EditorInfo.IME_ACTION_DONE)) {
					if(v.getText().toString().length() >= 8 && 
							v.getText().toString().matches("[0-9]+")) {
						doBarCodeInput(v.getText().toString());
						edittextSearchAuto.setText("");
						edittextSearchAuto.requestFocus();
						svBuscaProduto.setQuery("", false);
						// After 300 ms the grid is filtered back to the selected class, because
						// doBarCodeInput replaces the grid adapter through updateAdapterPrincipal.
						try
						{
							(new Handler()).postDelayed(new Runnable() {
								@Override
								public void run() {
									try
									{
										ProdutoAutoAdapter produtoautoadapter = (ProdutoAutoAdapter) gridViewListaProdutos.getAdapter(); 
										produtoautoadapter.filter("CLASSE_ID_" + classSelected);
									}
									catch(Exception Runn)
									{
										
									}
								}}, 300); 
						}
						catch(Exception exc)
						{
							
						}
					}
					else if(v.getText().toString().length() >= 1 && 
							(event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
					{
						edittextSearchAuto.setText("");
						edittextSearchAuto.requestFocus();
						svBuscaProduto.setQuery("", false);
						Utils.customToast("Código de barras deve conter ao menos 8 dígitos", ActivityVenAutoAtendimento.this,true);
					}
				}else {						
						// Any other editor action only refocuses the entry field and clears the
						// search query.
						edittextSearchAuto.requestFocus();
						svBuscaProduto.setQuery("", false);						
				}
				return false;
			}
		});

		try{
			// The close button is found by its framework id name; if the lookup finds no view, the
			// listener call throws and only a log line is written.
			int searchCloseButtonId = svBuscaProduto.getContext().getResources()
					.getIdentifier("android:id/search_close_btn", null, null);
			ImageView closeButton = (ImageView)svBuscaProduto.findViewById(searchCloseButtonId) ;
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					svBuscaProduto.setQuery("", true);
					svBuscaProduto.setIconified(true);
					produtoAutoAdapter.filter("");
					edittextSearchAuto.requestFocus();
					hideKeyBoard();
				}
			});
		}catch(Exception exc)
		{
		Log.e("ActivityVenAutoAtendimento searchCloseButtonId ","ActivityVenAutoAtendimento searchCloseButtonId Error " + exc.getMessage()); 
		}

		TAG_CLASS_NAME = "ActivityVenAutoAtendimento";
	}
	
	/**
	 * The cart result handler calls this with (true, false) for a completed sale and (false, true)
	 * for a canceled one.
	 */
	public void showStatusPayment(boolean value, boolean canceled){
		Intent screenPayment = new Intent(this, ActivityStatusPayment.class);

		screenPayment.putExtra("success", value);
		screenPayment.putExtra("canceled", canceled);

		this.startActivity(screenPayment);
	}
	/**
	 * Waits 100 ms on the calling thread's looper, then gives the application its context and
	 * raises the pending-printings flag; ImprimeProdutos calls it after marking the sale's items.
	 */
	public void startPrintMonitor() {
		// iniciando tarefa de monitoramento de fila de impressão

		(new Handler()).postDelayed(new Runnable() {
				@Override
				public void run() {
					app = (BackGroundTask) getApplication();
					app.setContext(getApplicationContext());
					app.setPendingPrintings(true);
				}
			}, 100);

	}

	/**
	 * Each call installs a fresh query listener, which also resets its length tracking; every text
	 * change filters the catalogue adapter and sets it on the grid again.
	 */
	public void configuraBusca() {
		svBuscaProduto.getQuery();
		svBuscaProduto.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			int aux = 0;
			boolean backspace = false;

			@Override
			public boolean onQueryTextSubmit(String arg0) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// aux holds the previous length; clearing a query after it had more than one
				// character hides the keyboard, otherwise the search view is kept expanded.
				if (aux > 1 && newText.length() == 0) {
					hideKeyBoard();
				} else {
					if (aux <= newText.length()) {
						aux = newText.length();
						backspace = false;
					} else {
						aux = newText.length();
						backspace = true;
					}
					svBuscaProduto.setIconified(false);
				}
				String text = newText;
				produtoAutoAdapter.filter(text);
				Log.d("produtoAutoAdapter.filter ", "produtoAutoAdapter.filter " + text);
				// A query of 13 or more digits is treated as a scanned barcode, e.g.
				// "7891000100103" adds the product and resets the search; any query reaching 20
				// characters without that match is simply cleared.
				if(text.length() >= 13 && text.matches("[0-9]+")) {
					doBarCodeInput(text);
					edittextSearchAuto.setText("");
					svBuscaProduto.setQuery("", true);
					svBuscaProduto.setIconified(true);
					produtoAutoAdapter.filter("");
					edittextSearchAuto.requestFocus();
				} else if(text.length() >= 20)
				{
					edittextSearchAuto.setText("");
					svBuscaProduto.setQuery("", true);
					svBuscaProduto.setIconified(true);
					produtoAutoAdapter.filter("");
					edittextSearchAuto.requestFocus();
				}
				gridViewListaProdutos.setAdapter(produtoAutoAdapter);
				return false;
			}

		});

	}

	/**
	 * COMPLETED clears the cart, shows the payment status, picks the receipt or unlock dialog by
	 * terminal type, queues the items for printing and prints the receipt. RESULT_CANCELED clears
	 * the cart. Other OK results redraw the grid and keep the cart. PRODUCT_BAR_CODE carries a
	 * barcode read on the screen saver.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		String sNSU = "" ;
        String sCardBrand ="" ;
        String sCardHolder = "" ;
		String sAmount = "" ;
		String transactionCode = "" ;
		String paymentMethod = "";
		String sCardBin = "";

		// The search is reset first for every result, including one from the screen saver.
		svBuscaProduto.setQuery("", false);
		svBuscaProduto.setIconified(true);
		if (requestCode == REQUESTCODE_CARRINHO) {
			if (resultCode == RESULT_OK) {
				if (data.hasExtra("COMPLETED")) {
					iQtdeProdutos = 0;
					dPrecoTotal = 0;
					lstprodutosSelecionados = new ArrayList<ProdutoAuto>();
					ActivityVenAutoAtendimento.this.updateAdapterPrincipal(lstproduto,
							lstprodutosSelecionados);

					showStatusPayment(true, false);

					sNSU = data.getStringExtra("NSU");
					sCardBrand =data.getStringExtra("CardBrand");
					sCardHolder = data.getStringExtra("CardHolder");
					sAmount = data.getStringExtra("Amount");
					transactionCode = data.getStringExtra("Code");
					paymentMethod = data.getStringExtra("PaymentMethod");
					sCardBin = data.getStringExtra("CardBin");

					Log.d("ActVenAutoAtendimento", "sNSU " + sNSU + "\n" +
							"sCardBrand " + sCardBrand + "\n" +
							"sCardHolder " + sCardHolder + "\n" +
							"sAmount " + sAmount + "\n" +
							"transactionCode " + transactionCode + "\n" +
							"paymentMethod " + paymentMethod + "\n" +
							sCardBin + "\n" +
							"sCardBin ");

					// On some terminal types the receipt dialog always shows; on the others it
					// shows only with NFC-e web on, else the unlock dialog shows when the last
					// order has door devices. The receipt dialog opens the unlock dialog itself on
					// dismiss when such devices exist.
					boolean hasOpenBT = dbHelper.getDispositivosBluetoothWiFiLastOrder().size() > 0;
					boolean hasNFCeWeb = (DBAdapter.CONFIGS.get_cfg_nfce_web() == 1);

					if(Utils.isIngenicoTerminal()) {
							ShowDialogRecibo(ActivityVenAutoAtendimento.this,"Venda concluída com sucesso!","Informe seu e-mail para enviar o comprovante [NSU] " + sNSU,
								sNSU, sCardBrand, sCardHolder, sAmount, transactionCode, paymentMethod, sCardBin);
					}  else if(Utils.isAlvoniaTerminal()) {
						if(hasNFCeWeb) {
							ShowDialogRecibo(ActivityVenAutoAtendimento.this,
									"Venda concluída com sucesso!",
									"Informe seu e-mail para enviar o comprovante [NSU] " + sNSU,
									sNSU, sCardBrand, sCardHolder, sAmount, transactionCode, paymentMethod,sCardBin);
						} else if(hasOpenBT) {
							AlertDialog dialogDestravar = ShowDialogDestravarBt(ActivityVenAutoAtendimento.this, false);
							dialogDestravar.show();
						}
					} else if (Utils.isSunMiP2Terminal())  {
						ShowDialogRecibo(ActivityVenAutoAtendimento.this,"Venda concluída com sucesso!","Informe seu e-mail para enviar o comprovante [NSU] " + sNSU,
								sNSU, sCardBrand, sCardHolder, sAmount, transactionCode, paymentMethod, sCardBin);
					}else if(Utils.isAlvonia700xTerminal()) {
							ShowDialogRecibo(ActivityVenAutoAtendimento.this,"Venda concluída com sucesso!","Informe seu e-mail para enviar o comprovante [NSU] " + sNSU,
								sNSU, sCardBrand, sCardHolder, sAmount, transactionCode, paymentMethod, sCardBin);
					} else if(Utils.isGBotTerminal()) {
						if(hasNFCeWeb) {
							ShowDialogRecibo(ActivityVenAutoAtendimento.this,
									"Venda concluída com sucesso!","Informe seu e-mail para enviar o comprovante [NSU] " + sNSU,
									sNSU, sCardBrand, sCardHolder, sAmount, transactionCode, paymentMethod,sCardBin);
						} else if(hasOpenBT) {
							AlertDialog dialogDestravar = ShowDialogDestravarBt(ActivityVenAutoAtendimento.this, false);
							dialogDestravar.show();
						}
					} else if (Utils.isNewlandTerminal())  {
						ShowDialogRecibo(ActivityVenAutoAtendimento.this,"Venda concluída com sucesso!","Informe seu e-mail para enviar o comprovante [NSU] " + sNSU,
								sNSU, sCardBrand, sCardHolder, sAmount, transactionCode, paymentMethod, sCardBin);
				  	}
					else if (Utils.isNewland950SeriesTerminal())  {
						ShowDialogRecibo(ActivityVenAutoAtendimento.this,"Venda concluída com sucesso!","Informe seu e-mail para enviar o comprovante [NSU] " + sNSU,
								sNSU, sCardBrand, sCardHolder, sAmount, transactionCode, paymentMethod, sCardBin);
				  	}
					else if (Utils.isPositivoL3L4Terminal())  {
						ShowDialogRecibo(ActivityVenAutoAtendimento.this,"Venda concluída com sucesso!","Informe seu e-mail para enviar o comprovante [NSU] " + sNSU,
								sNSU, sCardBrand, sCardHolder, sAmount, transactionCode, paymentMethod, sCardBin);
					}  else if(Utils.isTinkerTerminal()) {
							if (hasNFCeWeb) {
								ShowDialogRecibo(ActivityVenAutoAtendimento.this,
										"Venda concluída com sucesso!",
										"Informe seu e-mail para enviar o comprovante [NSU] " + sNSU,
										sNSU, sCardBrand, sCardHolder, sAmount, transactionCode, paymentMethod, sCardBin);
							} else if(hasOpenBT) {
								AlertDialog dialogDestravar = ShowDialogDestravarBt(ActivityVenAutoAtendimento.this, false);
								dialogDestravar.show();
							}
					} 	else if(Utils.isAltaniaTerminal()) {
						if (hasNFCeWeb) {
							ShowDialogRecibo(ActivityVenAutoAtendimento.this,
									"Venda concluída com sucesso!",
									"Informe seu e-mail para enviar o comprovante [NSU] " + sNSU,
									sNSU, sCardBrand, sCardHolder, sAmount, transactionCode, paymentMethod, sCardBin);
						} else if(hasOpenBT) {
							AlertDialog dialogDestravar = ShowDialogDestravarBt(ActivityVenAutoAtendimento.this, false);
							dialogDestravar.show();
						}

					}
					else if(Utils.isNoneTerminal()) {
						if (hasNFCeWeb) {
							ShowDialogRecibo(ActivityVenAutoAtendimento.this,
									"Venda concluída com sucesso!",
									"Informe seu e-mail para enviar o comprovante [NSU] " + sNSU,
									sNSU, sCardBrand, sCardHolder, sAmount, transactionCode, paymentMethod, sCardBin);
						} else if(hasOpenBT) {
							AlertDialog dialogDestravar = ShowDialogDestravarBt(ActivityVenAutoAtendimento.this, false);
							dialogDestravar.show();
						}
					}

					// Items are queued for the print monitor on every completed sale; the direct
					// receipt print below is skipped on the two terminal types tested.
					ImprimeProdutos("", ActivityVenAutoAtendimento.this);

					if (!Utils.isIngenicoTerminal() && !Utils.isSunMiP2Terminal()) {
						ShowPrintSelfCheckout();
					}
					


				}else if (data.hasExtra("RETURNED")) {
					// The search listener is reinstalled and the grid rebuilt from the current
					// lists, so returning from the cart keeps its contents.
					configuraBusca();
					ActivityVenAutoAtendimento.this.updateAdapterPrincipal(lstproduto,
							lstprodutosSelecionados);
				}else {
					configuraBusca();
					ActivityVenAutoAtendimento.this.updateAdapterPrincipal(lstproduto,
							lstprodutosSelecionados);
				}
			}
			else if (resultCode == RESULT_CANCELED) { 
				iQtdeProdutos = 0;
				dPrecoTotal = 0;
				lstprodutosSelecionados = new ArrayList<ProdutoAuto>();
				ActivityVenAutoAtendimento.this.updateAdapterPrincipal(lstproduto,
						lstprodutosSelecionados);

				showStatusPayment(false, true);
			}
		}else if (requestCode == PRODUCT_BAR_CODE){

            // The entry field is cleared, and a COMPLETED result's barcode goes through the same
            // lookup as a scan; a missing barcode extra is absorbed by the catch.
            if(resultCode==RESULT_OK){
            	edittextSearchAuto.setText("");
            	try{
            		if (data.hasExtra("COMPLETED")) {
	            		String barcode = null;
	            		barcode = data.getStringExtra("BarCode");
						doBarCodeInput(barcode);
            		}
            	}catch ( Exception e) { }
            }
        }
	}

	/**
	 * Hides the soft keyboard through the focused view's window token; it acts only once the grid
	 * has been found, and most callers wrap it in try/catch.
	 */
	public void hideKeyBoard() {
		View view = this.getCurrentFocus();
		if (gridViewListaProdutos != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Rebuilds the grid. Each catalogue item is replaced by a copy with quantity 0, then each
	 * selected item replaces the entry with the same id (first match only). lstProdutosAux is the
	 * same list object as lstProdutos, so the list passed in is changed in place; with an empty
	 * selection the grid shows no cart quantities.
	 */
	public void updateAdapterPrincipal(ArrayList<ProdutoAuto> lstProdutos,
			ArrayList<ProdutoAuto> lstProdutosSelecionados) {

		new ArrayList<ProdutoAuto>();
		LinearLayout llBarraInferior = (LinearLayout) findViewById(R.id.barraCarrinho);
		TextView tvPrecoTotalCompra = (TextView) findViewById(R.id.textViewTotalCarrinho);
		TextView tvTotalCarrinho = (TextView) findViewById(R.id.textViewQtdCart);
		ArrayList<ProdutoAuto> lstProdutosAux = lstProdutos;

		ProdutoAuto prod_aux;
		for (int i = 0; i < lstProdutosAux.size(); i++) {
			// The copy keeps name, id, image, price, code, fraction flag and the object returned
			// by getLstWeighings; quantity becomes 0.0.
			prod_aux = new ProdutoAuto(lstProdutosAux.get(i).getsNome(),
					lstProdutosAux.get(i).getId(), lstProdutosAux.get(i)
							.getUrlImagem(), lstProdutosAux.get(i).getPreco(),
					0.0, "", lstProdutosAux.get(i).getsCodigo(),
					lstProdutosAux.get(i).isFractioned(), lstProdutos.get(i).getLstWeighings());
			lstProdutosAux.set(i, prod_aux);
		}

		for (int i = 0; i < lstProdutosSelecionados.size(); i++) {
			for (int j = 0; j < lstProdutosAux.size(); j++) {
				if (lstProdutosSelecionados.get(i).getId() == lstProdutosAux
						.get(j).getId()) {
					lstProdutosAux.set(j, lstProdutosSelecionados.get(i));
					break;
				}
			}

		}

		lstproduto = lstProdutosAux;

		ProdutoAutoAdapter produtoAdapter = new ProdutoAutoAdapter(ActivityVenAutoAtendimento.this, lstproduto);
		gridViewListaProdutos.setAdapter(produtoAdapter);

		// Badge and bar follow iQtdeProdutos and dPrecoTotal, not the lists, so callers set the
		// totals first; e.g. 3 scans totalling 12.5 show "3" and "Ver carrinho: R$ 12.50", with
		// the decimal mark of the default locale.
		if (iQtdeProdutos > 0) {
			tvTotalCarrinho.setVisibility(View.VISIBLE);
			llBarraInferior.setVisibility(View.VISIBLE);
			tvTotalCarrinho.setText("" + (int) iQtdeProdutos);
			tvPrecoTotalCompra.setText("Ver carrinho: R$ "
					+ String.format("%.2f", dPrecoTotal));
		} else {
			tvTotalCarrinho.setVisibility(View.INVISIBLE);
			llBarraInferior.setVisibility(View.GONE);
		}

		// Time of the last cart change; WatchDogScreenSaverThread compares it with three minutes
		// ago.
		DBAdapter.lastProductOrdered = new Date() ;

	}

	/**
	 * Back never leaves the screen. It restarts the watchdog count and clears
	 * doCancelAutoServicoNovo, so a discard prompt that is showing will not cancel the sale when
	 * its timer fires.
	 */
	@Override
	public void onBackPressed() {
		try {
			DBAdapter.iTimeoutAutoServicoWatchDog = 0 ;
			DBAdapter.isEnableAutoServicoWatchDog = true;
			doCancelAutoServicoNovo = false;
			Log.d("ActivityVenAutoAtendimento onBackPressed", "ActivityVenAutoAtendimento onBackPressed clicked!");
		} catch (Exception exc) {

		}
		Toast.makeText(this, "Utilize as funções do sistema",Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The product-changed and hold flags are cleared each time the screen returns.
		try{
			DBAdapter.isProdutoChanged = false ; 
			}
			catch(Exception exc)
			{

			}
		try{
			DBAdapter.isHoldTimeoutOfSelfCheckout = false ; 
			}
			catch(Exception exc)
			{

			}

		// On the terminal type checked, the scanning flag is set and then cleared again, and a
		// fresh task restarts the 1.6 s polling chain of scanBarCodeGBOTTask.
		try {
			if(Utils.isGBotTerminal()) {
				stopGBOTScanning = true;
			}
		} catch (Exception e) {

		}
		
		if (Utils.isGBotTerminal()) {
			stopGBOTScanning = false;
			try {
				LedUtil.setWhiteLed();
			} catch (Exception e) {
				Log.e("LedUtil Error ", e.getMessage());
			}
			try {
				scanCodigoBarrasGBOT = new scanBarCodeGBOTTask();
				scanCodigoBarrasGBOT.execute();
			} catch (Exception e) {
				Log.e("scanCodigoBarrasGBOT start error", "" + e.getMessage());
			}

		}
		
		// Background jobs run only when the back-office setting is positive. The upload job starts
		// after 10 s and repeats every ActivityVen.TAG_DELAY seconds; the null check keeps a
		// single job across resumes and instances.
		if (DBAdapter.CONFIGS.get_cfg_retaguarda() > 0) 
		{
			if (tarefaperiodica == null) {
				tarefaperiodica = sch.scheduleAtFixedRate(new VendasUploadThread(),
						10, ActivityVen.TAG_DELAY, TimeUnit.SECONDS); // AGENDA TAREFA
			}

			try {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					// Remove-on-cancel, available from Lollipop on, drops cancelled jobs from the
					// pool's queue at once.
					sch.setRemoveOnCancelPolicy(true);
				}
			}
			catch(Exception exc){

			}			
			try{				
				// When the screen saver asked for a product refresh, the grid and classes are
				// reloaded only if the cart is empty.
				if( DBAdapter.isAllowProductRefreshScreenSaver  )
				{
					DBAdapter.isAllowProductRefreshScreenSaver = false ; 
					if(lstprodutosSelecionados.size() == 0)
					{
						lstproduto = dbHelper.getProdutosAuto(0);
						ProdutoAutoAdapter produtoAdapter = new ProdutoAutoAdapter(ActivityVenAutoAtendimento.this, lstproduto);
						gridViewListaProdutos.setAdapter(produtoAdapter);		
						lstClasse = dbHelper.getAllClasse();
						gridViewProdutosClasses.setAdapter(new ClasseAdapter( ActivityVenAutoAtendimento.this,lstClasse));	
					}						
				}
				}
				catch(Exception exc)
				{

				}

			// INICIAR TIMER
			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
				// The watchdog runs every 15 s after a 5 s delay; the restart job is added only on
				// the terminal type checked.
				if (tarefaperiodicawatchDogScreenSaver == null) {
					tarefaperiodicawatchDogScreenSaver = schWatchDogScreenSaver
							.scheduleAtFixedRate(new WatchDogScreenSaverThread(), 5, 15,TimeUnit.SECONDS); // AGENDA TAREFA
				}
				try {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
						sch.setRemoveOnCancelPolicy(true);
					}
				} catch (Exception e1) {
				}

				if (taskReboot == null && Utils.isGBotTerminal()) {
					taskReboot = schReboot.scheduleAtFixedRate(new rebootThread(), 5,
							TAG_DELAY, TimeUnit.SECONDS);
				}
				try {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						int i = 0;
					}
				} catch (Exception exc) {

				}


			}
		}
		// Re-enabling the watchdog and pointing mContext at this instance make
		// WatchDogScreenSaverThread treat this screen as the active one.
		DBAdapter.isEnableAutoServicoWatchDog = true;
		mContext = this;
		
		try{
			svBuscaProduto.setQuery("", false);
			svBuscaProduto.setIconified(true);
			hideKeyBoard();
		}
		catch(Exception exc)
		{
			
		}

		try 
		{
			
			// Focus goes to the barcode entry field so scanner input lands there, with the soft
			// keyboard kept hidden.
			edittextSearchAuto.requestFocus();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					
		} 
		catch (Exception e1) {

		}
		
		DBAdapter.bTimeoutAutoServicoScreenSaverHolding = false ;
		
		// After 300 ms, once the class grid has laid out its children, the first class's button is
		// clicked so the catalogue opens filtered to it; an empty class list or a missing child is
		// ignored.
		try
		{
			(new Handler()).postDelayed(new Runnable() {
				@Override
				public void run() {
					try{
					int iClassId = lstClasse.get(0).get_id() ;
					classSelected = iClassId ;
					View ClassID = gridViewProdutosClasses.getChildAt (0);
						View button = ClassID.findViewById(iClassId);
						if(button != null ) {
							button.performClick(); 
						}					
					
						
				}catch(Exception exc)
				{
					
				}}
			}, 300);  
		
		} catch(Exception exc)
			{
			
			}
		
		TAG_CLASS_NAME = "ActivityVenAutoAtendimento";

		// On the terminal type checked with kiosk config 1, Utils.toogleKioskMode is called on
		// ActivityMain.kioskServiceObj with false.
		if (Utils.isAltaniaTerminal()) {
			if (DBAdapter.CONFIGS.get_cfg_kiosk_mode() == 1) {
				Utils.toogleKioskMode(ActivityMain.kioskServiceObj, false);
			}
		}

		// On the terminal type checked the camera decoder runs in continuous mode with an interval
		// of 1000 and a flash timeout of 5500. onResult arrives off the UI thread, so a numeric
		// result is beeped, resets the watchdog and reaches doBarCodeInput through runOnUiThread.
		if (Utils.isAlvoniaSK210Terminal()) {
			try {
				mDecodeManager = DeviceServiceManager.getInstance().getCameraManager();
				mDecodeManager.getDecodeLibVersion();
				DecodeParameter param = new DecodeParameter();
				DecodeMode mode = DecodeMode.MODE_CONTINUE_SCAN_CODE;
				int timeoutOut = 1000;
				int flashLight = 5500;
				param.setDecodeMode(mode)
						.setDecodeIntervalTime(timeoutOut).setFlashLightTimeout(flashLight);
				mDecodeManager.startDecode(param, new AidlDecodeCallBack.Stub() {
					@Override
					public void onResult(final String result) throws RemoteException {
						if (result != null) {
							try {
								Utils.createLogFile("Scan Code readed:" + result);
								if (result.length() >= 1) {
									// A non-numeric result throws here and skips the beep and the
									// lookup; e.g. "ABC123" is only logged.
									new BigInteger(result); // lança exceção se o código não for numérico
									DBAdapter.iTimeoutAutoServicoWatchDog = 0;
									try {
										if (mediaPlayer == null) {
											mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
										}
										mediaPlayer.start();
									} catch (Exception exc) {

									}
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											doBarCodeInput(result);
										}});
								}
							} catch (Exception e) {
								Utils.createLogFile("Scan Error Sk210 :" + e.getMessage());
							}
						}
						Log.e("Scan Code", "Scan Code:" + result);
					}

					@Override
					public void onError(int code) throws RemoteException {
						Log.e("Scan Code", "Scan Code:" + code);
						Utils.createLogFile("Scan Code SK210 Error :" + code);
					}
				});
			} catch (RemoteException e) {
				e.printStackTrace();
				Log.e("Scan Code", "Scan Code:" + e);
			}
		}
		// Para Clover ativar o modo "CUSTOMER MODE" esconder bara de status e menu App
		// inferior
		if (Utils.isCloverMiniTerminal() || Utils.isCloverFlexTerminal()) {
			try {
				if (DBAdapter.CONFIGS.get_cfg_kiosk_mode() == 1) {
					CustomerMode.enable(this);

				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Marks the sale's products for printing through setAllProdutosToPrint and starts the print
	 * monitor; the database helper is created or reopened first if needed. After a self-service
	 * sale the identifier passed is empty.
	 */
	public void ImprimeProdutos(String sIdentificaVenda, Context ctx) {

		try {
		if (dbHelper == null) {
				dbHelper = new DBAdapter(ctx);
				dbHelper.open();
			}
		}catch(Exception e) {

		}

		try {
		if(!dbHelper.isOpen()) {
		dbHelper.open();
		}
		}catch(Exception e) {

		}
		dbHelper.setAllProdutosToPrint(sIdentificaVenda);
		startPrintMonitor();
		
	}

	/**
	 * Any touch or key press resets both inactivity counters when self service is configured, so
	 * the prompt and the screen saver count from the last interaction.
	 */
	@Override
	public void onUserInteraction() {

		if(DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {

			DBAdapter.isEnableAutoServicoWatchDog = true;
			DBAdapter.iTimeoutAutoServicoWatchDog = 0 ;
			DBAdapter.iTimeoutAutoServicoScreenSaver = 0 ;
		}
	}

	/**
	 * Shows the idle prompt and arms a 10 s discard: if the flag is still set and the dialog still
	 * showing, the cart is cleared, a cancel toast shown and the dialog closed. OK resets the
	 * watchdog and disarms it. Touches outside the dialog do not close it.
	 */
	public void MessageAutoServicoWatchDog(Context con, String Title,
										   String Message) {

		doCancelAutoServicoNovo = true ;
		final Dialog dialog = new Dialog(con);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.message_autoservico_watchdog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//TRANSPARENTE
		dialog.setCanceledOnTouchOutside(false);

		TextView tvTitulo = (TextView) dialog.findViewById(R.id.tvTitulo);
		tvTitulo.setText(Title);

		TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
		tvMsg.setText(Message);

		Button buttonDialogOk = (Button) dialog.findViewById(R.id.btnOk);

		Handler handler_timeout = new Handler();

		// descarta a venda se ninguém confirmar em 10 segundos
		handler_timeout.postDelayed(new Runnable() {
			public void run() {
				if(doCancelAutoServicoNovo) {
					if (dialog.isShowing()) {
						try {
							iQtdeProdutos = 0;
							dPrecoTotal = 0;
							lstprodutosSelecionados = new ArrayList<ProdutoAuto>();
							ActivityVenAutoAtendimento.this.updateAdapterPrincipal(lstproduto,
									lstprodutosSelecionados);
							Utils.customToast("Compra cancelada!", ActivityVenAutoAtendimento.this,true);
						} catch (Exception exc) {
							Log.d("Cancela Venda onPayment Dismiss", exc.getMessage());
						}
						dialog.dismiss();
					}
				}
			}
		}, 10000);

		// chamando botão OK
		buttonDialogOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DBAdapter.iTimeoutAutoServicoWatchDog = 0 ;
				DBAdapter.isEnableAutoServicoWatchDog = true;
				doCancelAutoServicoNovo = false ;
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Receipt dialog after payment: shows method, amount and message, collects an optional e-mail
	 * and CPF/CNPJ, stores them on the latest sale and may ask the payment app to send the
	 * receipt. It closes after 25 s without typing, and any dismissal checks the last order for
	 * door devices before opening the unlock dialog.
	 */
	public void ShowDialogRecibo(Context con, String sTitulo, String sMessage, final String NSU, final String CardBrand, final String CardHolder,
								 final String Amount, final String transactionCode, final String paymentMethod, String CardBin) {
		final Dialog dialog = new Dialog(con);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.send_receipt);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));//BRANCO
		// Keeps the theme's width and wraps the height to the content.
		int width = dialog.getWindow().getAttributes().width;

		dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

		// fecha o diálogo após 25 segundos sem interação
		final Handler inactivityHandler = new Handler(Looper.getMainLooper());

		final Runnable inactivityRunnable = () -> {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (Exception e) {
			}
		};

		// Restarts the 25 s timer; called on show and by both text watchers, so typing keeps the
		// dialog open.
		final Runnable resetInactivity = () -> {
			inactivityHandler.removeCallbacks(inactivityRunnable);
			inactivityHandler.postDelayed(inactivityRunnable, 25000);
		};

		TextView tv_titulo = (TextView) dialog.findViewById(R.id.tv_titulo);
		tv_titulo.setText(sTitulo);

		TextView tv_formapagto = (TextView) dialog.findViewById(R.id.tv_formapagto);
		tv_formapagto.setText(paymentMethod + " " + CardBrand);
		try {
			// An empty brand with payment method "99" is shown as PIX/digital wallet; a null brand
			// throws and the default label stays.
			if (CardBrand.equals("") && paymentMethod.equals("99")) {
				tv_formapagto.setText("PIX/Carteira Digital");
			}
		} catch (Exception ignored) {

		}

		TextView tv_valor = (TextView) dialog.findViewById(R.id.tv_valor);
		tv_valor.setText("R$ " + Amount);

		TextView tv_mensagem = (TextView) dialog.findViewById(R.id.tv_mensagem);
		tv_mensagem.setText(sMessage);
		final Button btn_enviar = (Button) dialog.findViewById(R.id.btn_enviar);
		final EditText et_mail = (EditText) dialog.findViewById(R.id.et_email);
		final EditText etMailRef = et_mail;
		final EditText et_cpf_cnpj = (EditText) dialog.findViewById(R.id.et_cpf_cnpj);
		// The CPF/CNPJ field is shown only with NFC-e web on; when hidden it stays empty and so
		// counts as valid.
		if (DBAdapter.CONFIGS.get_cfg_nfce_web() == 1) {
			et_cpf_cnpj.setVisibility(View.VISIBLE);
		} else {
			et_cpf_cnpj.setVisibility(View.GONE);
		}
		et_cpf_cnpj.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et_cpf_cnpj.getText().toString().length() == 0) {
					bCPF_CNPJ_Valid = true;
				} else {

					bCPF_CNPJ_Valid = Utils.Valida_CPF_CNPJ( et_cpf_cnpj.getText().toString());


				}
				resetInactivity.run();
			}
		});
		final EditText etCpfCnpjRef = et_cpf_cnpj;
		final Button btnEnviarRef = btn_enviar;
		final Runnable resetInactivityRef = resetInactivity;

		btnEnviarRef.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Send validates the document again: empty counts valid, and an invalid
						// one marks the field and returns without saving or closing.
						if (etCpfCnpjRef.getText().toString().length() == 0) {
							bCPF_CNPJ_Valid = true;
						} else {
							bCPF_CNPJ_Valid = Utils.Valida_CPF_CNPJ(etCpfCnpjRef.getText().toString());
						}
						if (bCPF_CNPJ_Valid) {
							etCpfCnpjRef.setError(null);
						} else {
							etCpfCnpjRef.setError("Inválido");
							return;
						}
					} catch (Exception exc) {

					}
					String amount = "";
					try {
						// The amount is read back from the label by removing the "R$ " prefix; an
						// empty amount skips the external receipt request.
						amount = tv_valor.getText().toString().replace("R$ ", "");
					} catch (Exception ignored) {

					}
					try {
					// On the two terminal types tested, with a TEF setting containing the name
					// checked, an intent with action send, the NSU and the customer e-mail asks
					// the payment app to e-mail the receipt; if that app is missing only a log
					// line is written.
					if((Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal()) && DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE") && amount.length() > 0) {

							final Intent it = new Intent("br.com.stonesdk.integration.activities.TransactionListActivity");
							it.putExtra("LISTTRANSACTION", "LISTTRANSACTION");
							it.putExtra("email_merchant", DBAdapter.CONFIGS.get_cfg_email());
							it.putExtra("name_merchant", DBAdapter.CONFIGS.get_cfg_loja_nome());
							it.putExtra("action", "send");
							it.putExtra("nsu", NSU);
							it.putExtra("email_client", etMailRef.getText().toString());
							startActivity(it);
						}
					} catch (ActivityNotFoundException e) {
						Log.e("Tablet Cloud", "Stone not Installed?");
					}
					try {
						if (dbHelper == null) {
							dbHelper = new DBAdapter(ActivityVenAutoAtendimento.this);
							dbHelper.open();
						}
					}catch(Exception e) {

					}

					try {
						if(!dbHelper.isOpen()) {
							dbHelper.open();
						}
					}catch(Exception e) {

					}

					try {
						if (etCpfCnpjRef.getText().toString().length() > 0) {
							// Both fields update only the sale with the highest _id, taken as the
							// one just completed; single quotes are doubled before the value goes
							// into the SQL text.
							dbHelper.execSQLCRUD("update venda set vend_CPF_CNPJ = '" + etCpfCnpjRef.getText().toString().replace("'", "''") + "' "
									+ "where venda._id in (select _id from venda order by _id desc limit 1 )");
						}
						if (etMailRef.getText().toString().length() > 0) {
							dbHelper.execSQLCRUD("update venda set vend_email = '" + etMailRef.getText().toString().replace("'", "''") + "' "
									+ "where venda._id in (select _id from venda order by _id desc limit 1 )");
						}
					} catch (Exception exc) {
						Utils.createLogFile("Email/CPF save error:" + exc.getMessage());
					}

					inactivityHandler.removeCallbacks(inactivityRunnable);
					dialog.dismiss();
				}
			});

		Button btn_confirmar = (Button) dialog.findViewById(R.id.btn_confirmar);
		btn_confirmar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				inactivityHandler.removeCallbacks(inactivityRunnable);
				dialog.dismiss();
			}
		});

			TextWatcher emailWatcher = new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
											  int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// The e-mail watcher repaints the CPF error from the shared flag and enables
					// Send only for a valid e-mail with a valid document; e.g. a valid e-mail with
					// document "123" leaves Send disabled.
					if(bCPF_CNPJ_Valid) {
						etCpfCnpjRef.setError(null);
					} else {
						etCpfCnpjRef.setError("Inválido");
					}
					try {
						btnEnviarRef.setEnabled((Utils.isValidEmail(etMailRef.getText().toString())) && bCPF_CNPJ_Valid);
					} catch (Exception exc) {
						btnEnviarRef.setEnabled(false);

					}
					resetInactivityRef.run();
				}
			};

		EditText etMailWatched = etMailRef;
		etMailWatched.addTextChangedListener(emailWatcher);

		dialog.show();
		resetInactivity.run();
		// The listener is attached after show; it cancels the timer and opens the unlock dialog
		// when the last order has door devices.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(final DialogInterface dialog) {
				inactivityHandler.removeCallbacks(inactivityRunnable);
				if(dbHelper.getDispositivosBluetoothWiFiLastOrder().size() > 0) {
					AlertDialog dialogDestravar = ShowDialogDestravarBt(ActivityVenAutoAtendimento.this, false);
					dialogDestravar.show();
				}
			}
		});
	}

	/**
	 * Adds one scan to the cart: validates and beeps when configured, looks the code up, adds a
	 * weighed fraction or one unit to the matching catalogue item, updates totals and badge, and
	 * rebuilds the grid. It touches views, so callers reach it on the UI thread.
	 */
	private void doBarCodeInput(String sBarCode) {
		// With validation on, an invalid code is logged and the entry cleared; the beep also plays
		// only in this mode, unless set to NENHUM.
		if (DBAdapter.CONFIGS.get_cfg_validate_barcode() == 1) {
			if(!Utils.validateBarcode(sBarCode))
			{
				Log.w("ReadCodeBar", "Cod. Barras invalido:" + sBarCode);
				Utils.createLogFile("Cod. Barras invalido:" + sBarCode);
				try {
					edittextSearchAuto.setText("");
				}
				catch (Exception exc) {

				}
				return;
			}
			String sBeep = DBAdapter.CONFIGS.get_cfg_beep_barcode();
			try {
				if (!sBeep.equals("NENHUM")) {

							MediaPlayer mp = MediaPlayer.create(getApplicationContext(),R.raw.beepretail);
							mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
							mp.setLooping(false);
							mp.start();
							// Each beep creates its own player and releases it when playback
							// completes.
							mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
								public void onCompletion(MediaPlayer mp){
									mp.release();
								}
							});

				}
			} catch (Exception err) {
				Log.w("ReadCodeBar", "Erros:" + err.getMessage());
			}
		}
		try {
			if (dbHelper == null) {
	    dbHelper = new DBAdapter(ActivityVenAutoAtendimento.this);
	    dbHelper.open();
			}
		}catch(Exception e) {

		}

		try {
		if(!dbHelper.isOpen()) {
	    //Open Products database
	    dbHelper.open();
		}
		}catch(Exception e) {

		}
	    
	    Cursor cProduto = null;
	    String sValorPesado = "" ;
		// código de balança: 13 dígitos começando com 2
		if ((sBarCode.length() == 13) && sBarCode.startsWith("2")) {
			// Trace with cfg_digitos_balanca 5: "2001230005007" gives code "00123" → "123" and
			// value "000500" → "500"; the last digit is not used. The regex strips leading zeros
			// but keeps one 0 when all digits are zero.
			int idigitos = DBAdapter.CONFIGS.get_cfg_digitos_balanca();
			sValorPesado = sBarCode.substring(idigitos + 1,sBarCode.length() - 1).replaceFirst("^0+(?!$)", "") ;
			cProduto = dbHelper.fetchProdutoByCodigo(sBarCode
					.substring(1, idigitos + 1).replaceFirst("^0+(?!$)", ""));
		} else {
			cProduto = dbHelper.fetchProdutoByCodigo(sBarCode);
		}

		// A code not found shows a toast with the code; the cursor is closed after either path.
		if (cProduto.moveToFirst()) {
			int id = cProduto.getInt(cProduto.getColumnIndexOrThrow("_id"));
			double dPreco = cProduto.getDouble(cProduto.getColumnIndexOrThrow("prod_preco"));
			String sProdutoDescricao = cProduto.getString(cProduto.getColumnIndexOrThrow("prod_desc_cupom"));
			double qtdeAtual;
			cProduto.getInt(cProduto.getColumnIndexOrThrow("prod_requer_qtde"));
			cProduto.getInt(cProduto.getColumnIndexOrThrow("prod_requer_modif"));
			cProduto.getInt(cProduto.getColumnIndexOrThrow("prod_pede_preco_venda"));
			for (int iProduto = 0; iProduto < lstproduto.size(); iProduto++) {
				// The weighed branch needs a value of two or more digits after stripping zeros;
				// shorter ones fall to the unit branch. Trace: value 500 and price 20.0 give 5.00
				// / 20.0 = 0.25 added to the quantity, 250 added to the weighings and 5.00 added
				// to the total.
				if (sValorPesado.length() > 1 &&
						lstproduto.get(iProduto).getId() == id  ) {
					qtdeAtual = lstproduto.get(iProduto).getQtdProduto();
					double qtyFrac = Utils.truncate((Integer.parseInt(sValorPesado) / 100.0 / dPreco), 3);
					qtdeAtual += qtyFrac;

					try {
						lstproduto.get(iProduto).getLstWeighings().add((int) (qtyFrac * 1000));
					} catch (Exception exc) {

					}
					lstproduto.get(iProduto).setQtdProduto(qtdeAtual);
					lstproduto.get(iProduto).setSelecionado(true);

					// Each weighed scan adds 1 to the scan count and the value read from the
					// barcode, not price times quantity, to the total.
					iQtdeProdutos++;
					dPrecoTotal = dPrecoTotal
							+ (Integer.parseInt(sValorPesado) / 100.0);
					try {
						if (iQtdeProdutos > 0) {
							tvTotalCarrinho.setVisibility(View.VISIBLE);
							llBarraInferior.setVisibility(View.VISIBLE);
							tvTotalCarrinho.setText("" + (int) iQtdeProdutos);
							tvPrecoTotalCompra.setText("Ver carrinho: R$ "
									+ String.format("%.2f", dPrecoTotal));
						} else {
							tvTotalCarrinho.setVisibility(View.INVISIBLE);
							llBarraInferior.setVisibility(View.GONE);
						}
					}
					catch(Exception e){

					}
					
					Utils.customToast( sProdutoDescricao.toUpperCase() ,
							this,false); 										
					doAnimationBadgeCarrinho(this, tvTotalCarrinho);
					break;
				} else if (lstproduto.get(iProduto).getId() == id) {
					qtdeAtual = lstproduto.get(iProduto).getQtdProduto();
					qtdeAtual += 1;
					lstproduto.get(iProduto).setQtdProduto(qtdeAtual);
					lstproduto.get(iProduto).setSelecionado(true);
					try {
						lstproduto.get(iProduto).getLstWeighings().add(1000);
					} catch (Exception exc) {

					}
					iQtdeProdutos++;
					dPrecoTotal = dPrecoTotal
							+ lstproduto.get(iProduto).getPreco();
					try {
						if (iQtdeProdutos > 0) {
							tvTotalCarrinho.setVisibility(View.VISIBLE);
							llBarraInferior.setVisibility(View.VISIBLE);
							tvTotalCarrinho.setText("" + (int) iQtdeProdutos);
							tvPrecoTotalCompra.setText("Ver carrinho: R$ "
									+ String.format("%.2f", dPrecoTotal));
						} else {
							tvTotalCarrinho.setVisibility(View.INVISIBLE);
							llBarraInferior.setVisibility(View.GONE);
						}
					}
					catch(Exception exc){

					}
					

					Utils.customToast( sProdutoDescricao.toUpperCase() ,
							this,false); 						
					doAnimationBadgeCarrinho(this, tvTotalCarrinho);
					break;
				}
			}
			// The selected list is recomputed and the grid rebuilt, which also stamps the
			// last-change time. A code found in the database but not in the loaded catalogue
			// changes no totals yet still redraws.
			lstprodutosSelecionados = ProdutoAutoAdapter
					.getProdutosSelecionados(lstproduto);
			ActivityVenAutoAtendimento.this.updateAdapterPrincipal(lstproduto,
					lstprodutosSelecionados);

		} else {
			Utils.customToast("Código de Produto [" + sBarCode
					+ "] não localizado ", this, true);
		}
		cProduto.close();
	}

	/**
	 * Plays the bounce animation on the cart badge; a load failure is ignored.
	 */
	public void doAnimationBadgeCarrinho(Context mContext, TextView tvCarrinho) {
		try {
			Animation shake = AnimationUtils.loadAnimation(mContext,R.anim.shake);
			Animation bounce = AnimationUtils.loadAnimation(mContext,R.anim.bounce);

			tvCarrinho.setAnimation(bounce);

			shake.setDuration(200);
			tvCarrinho.startAnimation(bounce);

		} catch (Exception exc) {

		}

	}

	/**
	 * cancel(false) lets the running scan finish, but a cancelled AsyncTask gets no onPostExecute,
	 * so the chain stops until onResume starts a new one. Clearing TAG_CLASS_NAME keeps the
	 * watchdog from opening the screen saver while another screen is in front.
	 */
	@Override
	protected void onPause() {	
		super.onPause();
		try {
			if(Utils.isGBotTerminal()) {
				stopGBOTScanning = true;
				scanCodigoBarrasGBOT.cancel(false);
			}
		} catch (Exception e) {
			Log.e("ActivityVenAutoAtendimento onPause Error Gbot", "" + e.getMessage());
		}

		TAG_CLASS_NAME = "";
		if (Utils.isAlvoniaSK210Terminal()) {
			try {
				mDecodeManager.stopDecode();
			} catch (Exception e) {

			}
		}
	}	

	@Override
	protected void onDestroy() {
		// shutdown lets a running job finish but starts no further repeats; the nulled handles let
		// the next instance schedule its own.
		super.onDestroy();
		// as tarefas periódicas desta tela param com ela; a próxima tela as agenda de novo
		sch.shutdown();
		schWatchDogScreenSaver.shutdown();
		schReboot.shutdown();
		tarefaperiodica = null;
		tarefaperiodicawatchDogScreenSaver = null;
		taskReboot = null;
	}
	
	/**
	 * Builds, but does not show, a non-cancellable unlock dialog. Its button unlocks the last
	 * order's devices, or every configured device when bCpfCoringa is true, on a
	 * scanBluetoothWifiDevices task typed by the configured device kind. It closes itself after 35
	 * s.
	 */
	public AlertDialog ShowDialogDestravarBt(Context con, final boolean bCpfCoringa) {
		
		AlertDialog.Builder b ;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
		 b = new AlertDialog.Builder (new ContextThemeWrapper (con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		 }
		else
		{
			 b = new AlertDialog.Builder(con);
		}
		
		View v = LayoutInflater.from(con).inflate(R.layout.editdlg_ven_auto_acionar_disp_bt, null);
		b.setCancelable(false) ;
		b.setView(v);
		Button btnDestravar = (Button) v.findViewById(R.id.buttonDestravar);
		final AlertDialog d = b.create();

		btnDestravar.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(final View v) {
				try {
					if (dbHelper == null) {
						dbHelper = new DBAdapter(ActivityVenAutoAtendimento.this);
						dbHelper.open();
						}
				}catch(Exception e) {

				}

				try {
				if(!dbHelper.isOpen()) {
					//Open Products database
					dbHelper.open();
				}
				}catch(Exception e) {

				}
				List lstDoorLockChecker = new ArrayList<>();
				List lstDoorLock = new ArrayList<>();
				int iDEVICE_TYPE = DBAdapter.CONFIGS.get_cfg_auto_servico_ativa_disp_bt();
				lstDoorLockChecker = dbHelper.getDispositivosBluetoothWiFiLastOrder();
				// The last order's devices take precedence even when bCpfCoringa is set; with
				// neither, the button only closes the dialog.
				if(lstDoorLockChecker.size() > 0) {
					lstDoorLock = dbHelper.getDispositivosBluetoothWiFiLastOrder();
					d.dismiss();
					new scanBluetoothWifiDevices(iDEVICE_TYPE).execute(ActivityVenAutoAtendimento.this,lstDoorLock);
				} else if(bCpfCoringa)  {

					d.dismiss();
					Utils.createLogFile("Acionamento incondicional BT usando CPF coringa");
					lstDoorLock = dbHelper.getDispositivosBluetoothWifi();
					new scanBluetoothWifiDevices(iDEVICE_TYPE).execute(ActivityVenAutoAtendimento.this,lstDoorLock);
				} else {
					d.dismiss();
				}
				
            }
		});

		new Handler().postDelayed(new Runnable() {				
			@Override
			public void run() {
				try{
				d.dismiss();
				}catch(Exception exc)
				{
					
				}			
			}
		}, 35000);
		
		return d;
	}
	
	/**
	 * Asks for a CPF and opens the unlock dialog for a CPF found among sales of the last 30
	 * minutes, or for the fixed value held in bCpfCoringa, which skips both checks. An invalid CPF
	 * keeps the dialog open with an error; a valid but unknown one closes it with a toast.
	 */
	public AlertDialog ShowDialogIdentificacaoCarrinhoCliente(Context con) {

		AlertDialog.Builder b;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
		 b = new AlertDialog.Builder (new ContextThemeWrapper (con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		 }
		else
		{
			 b = new AlertDialog.Builder(con);
		}
		
		View v = LayoutInflater.from(con).inflate(R.layout.editdlg_ven_carrinho_cliente, null);
		b.setCancelable(false) ;
		b.setView(v);
		final EditText etCPF = (EditText) v.findViewById(R.id.editTextvend_id_cpf);
		final Button btnConsultar = (Button) v.findViewById(R.id.buttonValidar);
		final TextView textViewMessage = (TextView) v.findViewById(R.id.textViewMessage);
		btnConsultar.setText("Consultar") ;
		textViewMessage.setText("Consultaremos o CPF dentro de nosso histórico de vendas (apenas Últimos 30 minutos)") ;
		final Button btnVoltarCarrinho = (Button) v.findViewById(R.id.buttonVoltar);
		final Context conRef = con;
		final AlertDialog d = b.create();
		btnConsultar.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(final View v) {
				boolean bCpfCoringa = (etCPF.getText().toString()+"").equals("09876543210");
				if ( !Validador.ValidaCPF(etCPF.getText().toString() +"") && !bCpfCoringa )
				{
					etCPF.setError("CPF inválido!") ;
				} else if(bCpfCoringa) {
					AlertDialog dialogDestravar = ShowDialogDestravarBt(ActivityVenAutoAtendimento.this, bCpfCoringa);
					dialogDestravar.show();
					d.dismiss();
				} else {
					etCPF.setError(null);
					if (dbHelper == null) {
						dbHelper = new DBAdapter(conRef);
						dbHelper.open();
					}
					if (!dbHelper.isOpen()) {
						dbHelper.open();
					}

					// The cut-off is now minus 30 minutes formatted as yyyy/MM/dd HH:mm; e.g. at
					// 14:20 the string ends in 13:50.
					if(dbHelper.hasCPFLastOrder(etCPF.getText().toString()+"", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(Utils.IncDateMinutes( new Date(), -30) ))) {
						AlertDialog dialogDestravar = ShowDialogDestravarBt(ActivityVenAutoAtendimento.this, bCpfCoringa);
						dialogDestravar.show();
					} else {
						Utils.customToast("CPF não encontrado no histórico de vendas", ActivityVenAutoAtendimento.this,true);
					}
					d.dismiss();
				}				
            }
		});

		btnVoltarCarrinho.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(final View v) {
				d.dismiss();				
            }
		});	

		return d;
	}

	/**
	 * Upload job on a pool thread: each run sends pending sales through
	 * ActivityVen.WebServiceVendasJ with the app version; on every 30th run on the three terminal
	 * types checked it starts the payment app's main screen with a CANCELTRANSACTION extra.
	 */
	class VendasUploadThread implements Runnable {
		public void run() {

			ActivityVen.WebServiceVendasJ(ActivityVenAutoAtendimento.this, sVersaoApk);
			try
			{
			iCountCancelTransaction ++ ; 
			if ((Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal())  && (iCountCancelTransaction%30) == 0 )
			{
			Intent it = new Intent("br.com.stonesdk.integration.activities.MainActivity");
			it.putExtra("CANCELTRANSACTION", "CANCELTRANSACTION");
			startActivity(it);
			Log.d("CANCELTRANSACTION", "CANCELTRANSACTION iCountCancelTransaction:" + iCountCancelTransaction);
			}
			}
			catch (ActivityNotFoundException e) {
		    Log.e("Tablet Cloud", "Stone not Installed?");
		    }
		}

	}

	/**
	 * Runs every 15 s on its own pool. It arms or disarms the sale watchdog, shows the discard
	 * prompt when its counter reaches 230, sends the screen to the screen saver when the idle
	 * counter reaches 185 and, on the terminal type checked, prompts when a non-empty cart has not
	 * changed for three minutes. UI work is posted to the main thread.
	 */
	class WatchDogScreenSaverThread implements Runnable {
		public void run() {
			Log.d("WatchDogScreenSaverThread", "WatchDogScreenSaverThread "
					+ DBAdapter.iTimeoutAutoServicoWatchDog);
			Log.d("WatchDogScreenSaverThread", "iTimeoutAutoServicoScreenSaver "
					+ DBAdapter.iTimeoutAutoServicoScreenSaver);
			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {

				// Armed only with items in the cart and with mContext equal to this instance; an
				// empty cart disarms it and zeros the counter, so the prompt can appear only
				// during a sale.
				if (iQtdeProdutos > 0) {
					try {
						if (mContext == ActivityVenAutoAtendimento.this) {
							DBAdapter.isEnableAutoServicoWatchDog = true;
						} else {
							DBAdapter.isEnableAutoServicoWatchDog = false;
						}
					} catch (Exception e) {
						DBAdapter.isEnableAutoServicoWatchDog = false;
					}
				} else {
					DBAdapter.isEnableAutoServicoWatchDog = false;
					DBAdapter.iTimeoutAutoServicoWatchDog = 0 ;
				}
			}

			// Counter and flag are reset before posting, so the next tick cannot post a second
			// prompt while this one is showing.
			if ((DBAdapter.iTimeoutAutoServicoWatchDog >= 230)
					&& (DBAdapter.isEnableAutoServicoWatchDog)) {
				DBAdapter.iTimeoutAutoServicoWatchDog = 0;
				DBAdapter.isEnableAutoServicoWatchDog = false;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try
						{
							Looper.prepare();
						}
						catch(Exception exc)
						{

						}
						try {

							MessageAutoServicoWatchDog (ActivityVenAutoAtendimento.this,
									"Ops. Tem alguém aí?",
									"Iremos descartar a venda se não houver lançamentos dentro de alguns segundos.");

						} catch (Exception e) {
							Log.e("MessageAutoServicoWatchDog",
									"MessageAutoServicoWatchDog " + e.getMessage());
						}
					}});
			}
			if ( DBAdapter.iTimeoutAutoServicoScreenSaver >= 185 )
			{
				DBAdapter.iTimeoutAutoServicoScreenSaver = 0 ;
				
				// Through the main-thread handler: clears the cart, then starts
				// ActivityScreenSaver for result from mContext only while this screen is in front;
				// its barcode comes back as PRODUCT_BAR_CODE.
				handlerAutoServicoNovo.post(new Runnable()
	        	{ @Override
	        	      public void run()
	        	{
						try
						{
							Looper.prepare();
						}
						catch(Exception exc)
						{

						}
	        		try
	        		{
	        		
	        		// RESETA APP
					try
					{
					iQtdeProdutos = 0;
					dPrecoTotal = 0;
					lstprodutosSelecionados = new ArrayList<ProdutoAuto>();
					ActivityVenAutoAtendimento.this.updateAdapterPrincipal(lstproduto,
							lstprodutosSelecionados);
					}
					catch(Exception exc)
					{						
					}
					
					try
					{
						if(TAG_CLASS_NAME.equals("ActivityVenAutoAtendimento"))
						{
						Intent i = new Intent(ActivityVenAutoAtendimento.this,ActivityScreenSaver.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    ((Activity)(mContext)).startActivityForResult(i, PRODUCT_BAR_CODE);
						}
					}
					catch(Exception exc)
					{
					}
	        		} catch(Exception exc)
	        		{

	        		}	  
	        	}
	        	});		
			}
			
			// Both times are formatted as yyyy/MM/dd HH:mm, so string order equals time order at
			// minute resolution: at 10:15 the cut-off 10:12 is greater than a last change at 10:11
			// and fires the prompt, but not one at 10:12.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			String sDateTimeTimeout = sdf.format(
				Utils.IncDateMinutes( new Date(), -3 ));
			// While the hold flag is set the last-change time is refreshed on every tick, so the
			// three-minute prompt cannot fire.
			if (Utils.isGBotTerminal() && DBAdapter.isHoldTimeoutOfSelfCheckout)
			{
				DBAdapter.lastProductOrdered = new Date();
			}			
			String sDateLastOrder = sdf.format(DBAdapter.lastProductOrdered) ;
			
			if(lstprodutosSelecionados.size() > 0 &&  sDateTimeTimeout.compareTo(sDateLastOrder) > 0 && Utils.isGBotTerminal()) {
				DBAdapter.iTimeoutAutoServicoWatchDog = 0;
				DBAdapter.isEnableAutoServicoWatchDog = false;
				// Resetting the time means a further prompt can come only three minutes later.
				DBAdapter.lastProductOrdered = new Date();
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try
						{
							Looper.prepare();
						}
						catch(Exception exc)
						{

						}
						try {

							MessageAutoServicoWatchDog (ActivityVenAutoAtendimento.this,
									"Ops. Tem alguém aí?",
									"Iremos descartar a venda se não houver lançamentos dentro de alguns segundos.");

						} catch (Exception e) {
							Log.e("MessageAutoServicoWatchDog",
									"MessageAutoServicoWatchDog " + e.getMessage());
						}
					}});
			}	
		}
	}

	/**
	 * Daily restart job: runs every TAG_DELAY seconds with its body on the UI thread. Between
	 * 05:00:00 and 06:00:00, if today differs from cfg_pol_reboot_dt_alt and the cart is empty,
	 * the count grows by 30 per tick; from 70 kiosk mode is stopped, from 120 the date is saved
	 * and a restart requested. Outside the window or during a sale the count returns to 0.
	 */
	class rebootThread implements Runnable {
		public void run() {
			try {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
						iCountToReboot = iCountToReboot + TAG_DELAY;
						Log.d("ActivityVenAutoAtendimento rebootThread",
								"ActivityVenAutoAtendimento rebootThread iCountToReboot = "
										+ iCountToReboot);
						try {
							SimpleDateFormat sdfRange = new SimpleDateFormat("HHmmss");
							// HHmmss as an int: 05:30:00 is 53000, so 50000–60000 covers 05:00:00
							// through 06:00:00.
							int iHourToCompare = Integer.parseInt(sdfRange
									.format(new Date()));
							Log.d("ActivityVenAutoAtendimento iHourToCompare",
									"ActivityVenAutoAtendimento iHourToCompare = "
											+ iHourToCompare);

							// reinicia uma vez por dia entre 05:00 e 06:00, sem venda em andamento
							if (iHourToCompare >= 50000 && iHourToCompare <= 60000) {
								boolean bExec = true;
								String sDataPolReboot = sdf.format(new Date());
								if (!DBAdapter.CONFIGS.get_cfg_pol_reboot_dt_alt().equals(
										sdf.format(new Date()))) {
									bExec = true;
								} else {
									bExec = false;
								}
								if (bExec && (iQtdeProdutos == 0)) {
									if ((Utils.isMotorolaTerminal() || Utils
											.isDellTerminal()) || Utils.isGBotTerminal()) {
										if (iCountToReboot >= 70) {
											try {
													kioskMode.stopKioskMode();
											}catch (Exception kioskException){

											}
										}
									}
									if ((Utils.isMotorolaTerminal() || Utils
											.isDellTerminal()) || Utils.isGBotTerminal()) {
										if (iCountToReboot < 120) {
											return;
										}
										Utils.createLogFile("Self Reboot App in "
												+ new SimpleDateFormat("HH:mm:ss")
												.format(new Date()));
										Thread.sleep(250);
										// Saving today's date first makes the date check fail for
										// the rest of the day, so the restart is requested at most
										// once a day.
										try {
											dbHelper.execSQLCRUD("update configuracao set cfg_pol_reboot_dt_alt = '"
													+ sDataPolReboot + "' ");
										} catch (Exception e) {
										}
										final int REQUESTCODE_GBOOT_TOOLBOX = 9999;
										try {
											// The restart is requested from the toolbox app by
											// intent; if it is not installed the app restarts
											// itself through Utils.triggerRebirth.
											Intent it = new Intent(ActivityMain.GBOTTOOLBOX_API);
											it.putExtra("Reboot", "RebootNow");
											startActivityForResult(it, REQUESTCODE_GBOOT_TOOLBOX); // onActivityResult
										} catch (ActivityNotFoundException e) {
											Log.e("Tablet Cloud", "GBot ToolBox not Installed?");
											Utils.createLogFile("GBot ToolBox not Installed Reboot Error:" + Log.getStackTraceString(e));
											try {
												Utils.triggerRebirth(ActivityVenAutoAtendimento.this);
											} catch (Exception rebirthException) {
											}
										} catch (Exception e) {
											Utils.createLogFile("Reboot Error:" + Log.getStackTraceString(e));
										}
									}
								} else {
									iCountToReboot = 0;
									return;
								}
							} else {
								iCountToReboot = 0;
								return;
							}
						} catch (Exception onTimeUp) {
							Utils.createLogFile("Self Reboot App Error "
									+ onTimeUp.getMessage());
						}
					}
				});
			} catch (Exception time) {
				Utils.createLogFile("Self Reboot App Error Thread "
						+ time.getMessage());
			}
		}
	}
	/**
	 * Prints the self-checkout receipt on the cashier printer: reads the NFC-e header, the sale
	 * text and the printer row, builds header, body and footer, and hands them to
	 * PrintSelfCheckoutThread. Nothing prints when there is no printer row.
	 */
	public void ShowPrintSelfCheckout() { 
		{
			if (dbHelper == null) {
				dbHelper = new DBAdapter(ActivityVenAutoAtendimento.this);
				dbHelper.open();
			}
			NFCeHeader nfce = dbHelper.getNFCe();
			String sTexto = dbHelper.Imprime_Venda();
			Cursor cImpressoraPadrao = dbHelper.fetchImpressoraCaixa();
			if(cImpressoraPadrao.moveToFirst()){ 
				// IP, cut flag, drawer flag, header and footer are read by column position (0, 1,
				// 2, 7, 8) rather than by name, so they depend on the column order
				// fetchImpressoraCaixa returns.
				final int imp_cortar_papel			= 1;
				final int imp_abre_gaveta			= 2;

				final String sIp = cImpressoraPadrao.getString(0);
				final String sPort = cImpressoraPadrao.getString(cImpressoraPadrao.getColumnIndexOrThrow("imp_port"));
				final String sMarca = cImpressoraPadrao.getString(cImpressoraPadrao.getColumnIndexOrThrow("imp_marca"));
				final int iCortar = cImpressoraPadrao.getInt ( imp_cortar_papel);
				final int iGaveta = cImpressoraPadrao.getInt ( imp_abre_gaveta);
				final int iModoEco = cImpressoraPadrao.getInt(cImpressoraPadrao.getColumnIndexOrThrow("imp_paper_modo_eco"));
				final String sCabecalho = cImpressoraPadrao.getString(7);
				final String sRodape = cImpressoraPadrao.getString(8);
				// Margin flags of 1 add four blank lines above the header or below the footer.
				final String sMargemSuperior = (cImpressoraPadrao.getInt(cImpressoraPadrao.getColumnIndexOrThrow("imp_margem_superior")) == 1) ? "\n\n\n\n" : "";
				final String sMargemInferior = (cImpressoraPadrao.getInt(cImpressoraPadrao.getColumnIndexOrThrow("imp_margem_inferior")) == 1) ? "\n\n\n\n" : "";
				Printings.RollSize rollSize = Printings.RollSize.Size48MM ; 
				// Paper size 48 selects the 48 mm roll; any other value selects 72 mm.
				rollSize =  	 (cImpressoraPadrao.getInt(cImpressoraPadrao.getColumnIndexOrThrow("imp_paper_size")) == 48) ? 
								Printings.RollSize.Size48MM : Printings.RollSize.Size72MM ; 	

				try
				{
					final Configuracao configs = DBAdapter.CONFIGS;
					// The drawer opens only when both the printer row and the NFC-e header allow
					// it; an error building the call is logged.
					PrintSelfCheckoutThread ( sIp ,
											  sPort ,
											  sMarca ,
											  sMargemSuperior + sCabecalho  ,
											  sTexto,
											  sRodape + sMargemInferior 		,
											  (iGaveta == 1 && nfce.get_nfce_abre_gaveta() == 1)		,
					 						  (iCortar == 1),
											  this ,
											  nfce,
											  configs,
											  rollSize,
											  (iModoEco == 1) ) ;


				}
				catch (Exception exc)
				{
					Utils.createLogFile("PrintSelfCheckoutThread: " + exc.toString()) ;		
				}
			}
			
		}
		
	}
	
	
	
	/**
	 * Shows a progress dialog and prints on a new thread: after 1.5 s it dispatches on the printer
	 * brand text to one Printings driver, logs an error if one is returned, then releases the
	 * print monitor hold and closes the dialog. With Printings.CFG_IMPRIME_DOC off it only
	 * releases the hold.
	 */
	public void PrintSelfCheckoutThread(final String sIp, final String sPort, final String sMarca,
			final String sCabecalho, final String sTexto, final String sRodape, final boolean bGaveta, final boolean bCortar, 
			final Context ctx, NFCeHeader nfce, Configuracao configs, final Printings.RollSize rollSize, final boolean iModoEco) {

		final CustomProgressDialog ringProgressDialog = new CustomProgressDialog(ctx);
		ringProgressDialog.setTitle("Impressão de comprovantes");
		ringProgressDialog.setMessage("Aguarde a impressão dos comprovantes ");
		ringProgressDialog.show();
		Runnable Print_Thread = new Runnable() {			
			@Override
			public void run() {
				Exception excTellevia = null;
				Exception excPrn = null;
				try
				{
				// Gives this new thread a looper; a failure is ignored.
				Looper.prepare();
				}
				catch(Exception exc)
				{

				}
				try {
					Thread.sleep(1500);
				} catch (Exception e1) {

				}
				try {
					if (!Printings.CFG_IMPRIME_DOC) {

						app.setHoldPrintMonitor(false);
					} else {
						// Exact-name and substring tests are mixed, and the first matching branch
						// wins, so a brand text that passes two substring tests goes to the
						// earlier driver; an unmatched brand prints nothing.
						if (sMarca.equals("PRINOLIA")) {
							excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape , bGaveta, bCortar, ctx, iModoEco);
						}
						
						else if (sMarca.contains("TELLEVIA")) {
							excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape , bGaveta, bCortar, ctx, iModoEco);
						}						
						else if (sMarca.equals("DATECS")) {
							excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, iModoEco);
						}
						else if (sMarca.contains("PORTABLE")) {
							excTellevia = Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, iModoEco);
						}						
						else if (sMarca.equals("URANO")) {
							excPrn = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, iModoEco);
						}
						else if (sMarca.equals("CIS")) {
							excPrn = Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, iModoEco);
						}						
						else if (sMarca.equals("MODO TEXTO")) {
							excPrn = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape , bGaveta, bCortar, ctx, iModoEco );
						}
						else if (sMarca.equals("BIXOLON")) {
							excPrn = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape , bGaveta, bCortar, ctx, iModoEco );
						}
						
						else if (sMarca.equals("RIPAC BUILT-IN")) {
							excPrn = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape , bGaveta, bCortar, ctx, iModoEco );
						}
						else if (sMarca.contains("ALVONIA")) {
							excPrn = Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar,ctx, iModoEco);
						}
						else if (sMarca.contains("INGENICO")) {
							excPrn = Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar,ctx, iModoEco);
						}
						else if (sMarca.contains("CLOVER")) {
							excPrn = Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar,ctx, iModoEco);
						}
						else if (sMarca.contains("NEWLAND")) {
							// The terminal check chooses between the two drivers for this brand.
							if (Utils.isNewlandTerminal()) {
								excPrn = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar,ctx, iModoEco);
							} else {
								excPrn = Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar,ctx, iModoEco);
							}
						}
						else if(sMarca.contains("SK210")) {
							excPrn = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar,ctx, iModoEco);
						}
						else if(sMarca.contains("GPOS720")) {
						excPrn = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar,ctx, iModoEco);
						}
						else if(sMarca.contains("TSG810")) {
							excPrn = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar,ctx, iModoEco);
						}
						else if (sMarca.contains("MODO GRAFICO")) {
							excPrn = Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx,rollSize, iModoEco);

						}
						else if (sMarca.contains("SUNMI")) {
							excPrn = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar,ctx,rollSize, iModoEco);
						}
						else if(sMarca.contains("POSTECH")){
							excPrn = Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCortar, ctx, rollSize, iModoEco);
						}
						else if(sMarca.contains("K2 BUILT-IN")){
							excPrn = Printings.OpenPrnSunMiK2(sIp,sCabecalho, sTexto,sRodape,bGaveta,bCortar,ctx,rollSize,iModoEco);
						}
						else if (sMarca.contains("ALTANIA")){
							excPrn = Printings.OpenPrnAltaniaM8(sIp,sCabecalho, sTexto,sRodape,bGaveta,bCortar,ctx,rollSize,iModoEco);
						}
						else if (sMarca.contains("POSITIVO")){
							excPrn = Printings.OpenPrnAltaniaM8(sIp,sCabecalho, sTexto,sRodape,bGaveta,bCortar,ctx,rollSize,iModoEco);
						}
						else if(sMarca.contains("GTOUCH")){
							// This driver always gets the 48 mm roll, whatever size is configured.
							excPrn = Printings.OpenPrnGTouch(sIp,sCabecalho, sTexto,sRodape,bGaveta,bCortar,ctx,Printings.RollSize.Size48MM,iModoEco);
						}
						// Only one error is logged; when both are set the first variable's wins.
						if (excTellevia != null) {
							Utils.createLogFile("Print Error " + sMarca + ":"
									+ excTellevia.toString());
						}
						else if(excPrn != null)
						{
							Utils.createLogFile("Print Error " + sMarca + ":"
									+ excPrn.toString());
						}
					}
				} catch (Exception Print) {
					Utils.createLogFile("Print Error: " + Print.toString());
					app.setHoldPrintMonitor(false);
				}

				try{
				// The hold is released and the dialog closed on every path, including after a
				// print exception.
				app.setHoldPrintMonitor(false);
				ringProgressDialog.dismiss();
				} catch(Exception excPrint)
				{

				}
			}
		};
		Thread printThread = new Thread(Print_Thread);
		printThread.start(); 
	}

	/**
	 * Gets the process Application by reflection on ActivityThread.currentApplication; any lookup
	 * or call failure returns null.
	 */
	public Application getCurrentContext() {
		Application app = null;
		try {
			@SuppressWarnings("rawtypes")
			Class activityThreadClass = Class.forName("android.app.ActivityThread");

			@SuppressWarnings("unchecked")
			Method method = activityThreadClass.getMethod("currentApplication");
			try {
				app = (Application) method.invoke(null, (Object[]) null);
			} catch (IllegalArgumentException e) {} catch (IllegalAccessException e) {} catch (InvocationTargetException e) {}
		} catch (ClassNotFoundException e) {} catch (NoSuchMethodException e) {} catch (Exception e) {}

		return app;
	}

	/**
	 * One link of the polling scan chain: doInBackground sleeps 1.6 s, then reads the scanner
	 * unless scanning is stopped, which turns the LED off instead, keeps only numeric results and
	 * beeps; onPostExecute passes the code to doBarCodeInput on the UI thread and starts the next
	 * link. The chain ends only when a task is cancelled, as onPause does.
	 */
	class scanBarCodeGBOTTask extends AsyncTask<Void, Void, Void> {

		String sRetorno = "";

		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				
				DBAdapter.isProdutoChanged = false ; 
				Thread.sleep(1600);
				Log.d("ActivityVenAutoAtendimento scanBarCodeGBOTTask", "Tick sleep GBOT Task");
				if (!stopGBOTScanning) {
					try {
						LedUtil.setWhiteLed();
					} catch (Exception e) {
						Log.e("LedUtil Error ", e.getMessage());
					}
					sRetorno = Utils.scanner(getApplicationContext());
					// Null or non-numeric reads become an empty result, which onPostExecute
					// ignores.
					if (sRetorno == null) {
						sRetorno = "";
					} else  {
						try {
							if (sRetorno.length() >= 1) {
								new BigInteger(sRetorno); // lança exceção se o código não for numérico

							}
						}
						catch (Exception e)
						{
							sRetorno = "";
							Utils.createLogFile("scanBarCodeGBOTTask Error :" + e.getMessage());
						}
					}
					if (sRetorno.length() >= 1) {
						// The flag is checked again because the cart screen may have opened during
						// the read.
						if (!stopGBOTScanning) {
							try {
								if (mediaPlayer == null) {
									mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
								}
								mediaPlayer.start();
							} catch (Exception exc) {

							}
						}
					}
				} else {
					LedUtil.setOffLed();
				}
				Log.d("ActivityVen scanBarCodeGBOTTask", "Scanned Bar Code " + sRetorno);

			} catch (Exception error) {
				Log.e("Error", "" + error.getMessage());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (sRetorno.length() >= 1) {
				if (!stopGBOTScanning) {
					doBarCodeInput(sRetorno.toString());
				}
			}
			// The next link starts even while stopped; it then just sleeps and keeps the LED off,
			// so polling resumes as soon as the flag clears.
			scanCodigoBarrasGBOT = new scanBarCodeGBOTTask();
			scanCodigoBarrasGBOT.execute();

		}

	}

	/**
	 * Sends unlock commands to the listed door devices in the background. execute takes the
	 * context and the device list; each entry's text is split on '|', field 2 being the Bluetooth
	 * target and field 0 the numeric id for the web service. Only kinds 1 and 2, named by
	 * DEVICE_TYPE_BT and DEVICE_TYPE_IGOPASS, send anything.
	 */
	public class scanBluetoothWifiDevices extends AsyncTask<Object, String, Void> {
		public static final int DEVICE_TYPE_NONE = 0 ;
		public static final int DEVICE_TYPE_BT = 1 ;
		public static final int DEVICE_TYPE_IGOPASS = 2 ;
		Context con;
		Exception exc = null;
		List lstBT_Wifi = new ArrayList<>();
		String sBTResult = "";
		int iDeviceType = 0 ;

		public scanBluetoothWifiDevices() {
		}

		public scanBluetoothWifiDevices(int DEVICE_TYPE) {
			this.iDeviceType = DEVICE_TYPE ;
		}

		public int getiDeviceType() {
			return iDeviceType;
		}

		public void setDeviceType(int iDeviceType) {
			this.iDeviceType = iDeviceType;
		}

		@Override
		protected Void doInBackground(Object... params) {
			Log.d("Net Bluetooth Test", "Net Bluetooth Test initialized");
			this.con = (Context) params[0];
			this.lstBT_Wifi = (ArrayList) params[1];
			String sMessage = " ACIONANDO DISPOSITIVOS ... \n\n";
			try {
				for(int i = 0 ; i< lstBT_Wifi.size();i++){

					String sDeviceRow[] = lstBT_Wifi.get(i).toString().split("\\|");

					sMessage += "*" + sDeviceRow[2];

					// Bluetooth: a handshake and then the unlock command go to the same device,
					// each response appended to the message, with 200 ms between devices.
					if(iDeviceType == 1) {
						BluetoothDoorLock btdl = new BluetoothDoorLock();
						String sHandShake = "$HSK\r\n";
						String sUnlockDoor = "$ULD,060,\r\n";

						String sResult = btdl.sendCommand(con, sHandShake, sDeviceRow[2]);
						Log.d("scanBluetoothDevices BluetoothDoorLock", "scanBluetoothDevices BluetoothDoorLock sHandShake response: " + sResult);
						sMessage += "..." + sResult;
						sResult = btdl.sendCommand(con, sUnlockDoor, sDeviceRow[2]);
						sMessage += "..." + sResult;
						Log.d("scanBluetoothDevices BluetoothDoorLock", "scanBluetoothDevices BluetoothDoorLock sUnlockDoor response: " + sResult);
						sMessage += "\n";
						Thread.sleep(200);
					} else if(iDeviceType == 2) {
						try {

						// Web-service kind: sends company, store, web-service password and the
						// device id; the result or a failure is appended and published. A
						// non-numeric id lands in the catch and is reported as failed.
						boolean bResponse = WebServiceJson.getIGoPassDoorLockStatus(DBAdapter.CONFIGS.get_cfg_empresa_id(),
								DBAdapter.CONFIGS.get_cfg_loja_id(),
								DBAdapter.CONFIGS.get_cfg_senha_ws(), Long.parseLong(sDeviceRow[0]), Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() || Utils.isAndroidHigherLolliPop());

						sMessage += "..." + (bResponse ? " enviado" : " não enviado");
						Log.d("scanIGOPassDevices IGOPassDoorLock", "scanIGOPassDevices IGOPassDoorLock : " + sMessage);
						publishProgress(sMessage);
						} catch (Exception e) {
							sMessage += "... falhou";
							publishProgress(sMessage);
						}
						Thread.sleep(200);
					}
				}
				sMessage += "\n\nTESTES CONCLUÍDOS";
				Thread.sleep(300);
			}  catch (InterruptedException e) {
				// Only an interrupt is caught around the loop; it ends the run and is kept in exc.
				e.printStackTrace();
				this.exc = e;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}


	}

}
