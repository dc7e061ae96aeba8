/*
 * Shows a self-service screen saver that cycles JPEG images from the Tab/Imagens folder in
 * external storage, while a hidden text field waits for a scanned code. A scheduled task posts a
 * tick to the UI thread every TAG_DELAY seconds between onResume and onPause; each tick swaps the
 * image and checks a daily restart window. A tap, or a submitted code of at least 8 digits, closes
 * the screen. finish returns the code as an OK result, or a canceled result when the text is too
 * short. The static dbHelper and tarefaperiodica, and the counters iCountToRebirth and
 * ifileImageindex, carry state between ticks.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ActivityScreenSaver extends Activity {

	Button buttonScreenSaver;

	/**
	 * Static so every instance shares one adapter; it is created once and reopened in onCreate if
	 * closed.
	 */
	private static DBAdapter dbHelper;
	/**
	 * onResume replaces this handle with a new schedule and onPause cancels it.
	 */
	static private ScheduledFuture<?> tarefaperiodica = null;
	private ScheduledThreadPoolExecutor sch = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(5);
	/**
	 * Serves both as the tick period in seconds and as the amount added to iCountToRebirth per
	 * tick.
	 */
	private static int TAG_DELAY = 30;
	/**
	 * Total seconds of ticks since creation. It is reset only in finish on one terminal type, not
	 * in onResume.
	 */
	private int iCountToRebirth = 0;
	private EditText edittextSearchAutoScreenSaver;
	private String sBarCode = "";
	ImageView imageViewScreenSaver;
	public Context context;

	/**
	 * Listed once in onCreate; the ticks walk it with ifileImageindex, wrapping to 0.
	 */
	File[] filesSCREEN_SAVER;
	int ifileImageindex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_screen_saver);

		edittextSearchAutoScreenSaver = (EditText) findViewById(R.id.edittextSearchAutoScreenSaver);
		edittextSearchAutoScreenSaver.setText("");
		edittextSearchAutoScreenSaver.requestFocus();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		context = this;

		try {
			getActionBar().hide();
		} catch (Exception ex) {

		}

		try {
			if (dbHelper == null) {
				dbHelper = new DBAdapter(context);
				dbHelper.open();
			}
		} catch (Exception ex) {
		}
		try {
			if (!dbHelper.isOpen())
				dbHelper.open();
		} catch (Exception ex) {
		}

		File f = new File(Environment.getExternalStorageDirectory() + File.separator);
		f = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Imagens" + File.separator);
		f.mkdirs(); // the folder the bundled images are copied to below, on a terminal that has none yet

		// Names are lowercased, so "ScreenSaver01.JPG" matches; ".jpg" may appear anywhere in the
		// name, not just at the end.
		filesSCREEN_SAVER = f.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				String path = pathname.getName().toLowerCase();
				return(path.toLowerCase().startsWith("screensaver") &&  path.toLowerCase().contains(".jpg")  && pathname.isFile());
			}
		});

		if (filesSCREEN_SAVER == null)
			filesSCREEN_SAVER = new File[0];

		for (File file : filesSCREEN_SAVER) {
		}

		// The array is not listed again after copying, so copied images only show from the next
		// onCreate.
		if (filesSCREEN_SAVER.length < 1) {
			CopyImagesScreenSaverToSDCard();
		}

		buttonScreenSaver = (Button) findViewById(R.id.buttonScreenSaver);
		imageViewScreenSaver = (ImageView) findViewById(R.id.imageViewScreenSaver);

		buttonScreenSaver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				finish();
			}
		});
		imageViewScreenSaver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// Returns false, so the editor's default action handling still runs after this one.
		edittextSearchAutoScreenSaver.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

					// "12345678" closes the screen; "1234567" or "AB123456" clears the field so
					// the next scan starts empty.
					if (v.getText().toString().length() >= 8 && v.getText().toString().matches("[0-9]+")) {
						finish();
					} else {
						edittextSearchAutoScreenSaver.setText("");
						edittextSearchAutoScreenSaver.requestFocus();
					}

				} else {
					edittextSearchAutoScreenSaver.requestFocus();
				}
				return false;
			}
		});
	}

	/**
	 * Before the result is set, scanning and product-refresh flags are raised and the
	 * self-checkout timers are reset.
	 */
	@Override
	public void finish() {
		try {

			if (Utils.isGBotTerminal()) {
				ActivityVenAutoAtendimento.stopGBOTScanning = false;
				iCountToRebirth = 0;
			}
		} catch (Exception e) {
			Log.e("ActivityVenAutoAtendimento onPause Error Gbot", e.getMessage() + "");
		}

		try {
			DBAdapter.isProdutoChanged = true;
		} catch (Exception e) {

		}
		try {
			DBAdapter.isAllowProductRefreshScreenSaver = true;
			Log.d("ActivityScreenSaver DBAdapter.isAllowProductRefreshScreenSaver", "ActivityScreenSaver DBAdapter.isAllowProductRefreshScreenSaver:"
					+ DBAdapter.isAllowProductRefreshScreenSaver);
		} catch (Exception e) {

		}
		Utils.resetSelfCheckoutTimers();
		Intent returnIntent = new Intent();

		Log.d("finish", "finish Status Bar Code " + edittextSearchAutoScreenSaver.getText().toString());

		try {
			String sBarCodeCaptured = edittextSearchAutoScreenSaver.getText().toString();
			if (sBarCodeCaptured != null) {
				// Only the length is checked here, not the digit rule the editor listener applies.
				if (sBarCodeCaptured.length() >= 8) {
					returnIntent.putExtra("COMPLETED", "COMPLETED");
					returnIntent.putExtra("BarCode", sBarCodeCaptured);

					setResult(Activity.RESULT_OK, returnIntent);
				} else {
					returnIntent.putExtra("FAILED", "FAILED");
					setResult(Activity.RESULT_CANCELED, returnIntent);
				}
			} else {
				returnIntent.putExtra("FAILED", "FAILED");
				setResult(Activity.RESULT_CANCELED, returnIntent);
			}

		} catch (Exception ex) {
			Utils.createLogFile("BarCode " + Log.getStackTraceString(ex));
		}
		try {
			edittextSearchAutoScreenSaver.setText("");
		} catch (Exception ex) {

		}
		// The result is set before super.finish so the caller receives it.
		super.finish();
	}

	@Override
	protected void onResume() {
		try {
			// The first tick comes 5 seconds after resume, then every 30 seconds. It is scheduled
			// before the self-service check below, which may close the screen at once.
			tarefaperiodica = sch.scheduleAtFixedRate(new changeImagesThread(), 5, TAG_DELAY, TimeUnit.SECONDS);
		} catch (Exception ex) {

		}
		super.onResume();
		// When cfg_auto_servico is 0, the screen saver closes right after resuming.
		if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 0)
			finish();

		try {
			edittextSearchAutoScreenSaver.setText("");
			edittextSearchAutoScreenSaver.requestFocus();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} catch (Exception ex) {

		}
		ActivityVenAutoAtendimento.TAG_CLASS_NAME = "";

	}

	@Override
	protected void onPause() {

		super.onPause();
		try {
			// The exception is swallowed when no task was scheduled; cancel(true) interrupts a
			// tick that is running.
			tarefaperiodica.cancel(true);

		} catch (Exception ex) {

		}
	}

	@Override
	protected void onDestroy() {
		sch.shutdownNow();
		super.onDestroy();
	}

	/** Compresses the picture into the open file; a picture that can't be written leaves no file. */
	private static void gravaJpeg(Bitmap bitmap, File file, FileOutputStream out) throws IOException {
		boolean saved = false;
		try {
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) {
				out.flush();
				saved = true;
			}
		} finally {
			if (!saved)
				file.delete();
			out.close();
		}
	}

	/**
	 * Writes two bundled drawables as JPEG at quality 50 into the Tab/Imagens folder. Existing
	 * files are deleted first, so they are always rewritten.
	 */
	public void CopyImagesScreenSaverToSDCard() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 4;
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.screensaver01);
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Imagens" + File.separator
				+ "screensaver01.jpg");
		if (file.exists()) {
			file.delete();
		}

		if (!file.exists()) {
			try {
				FileOutputStream out = new FileOutputStream(file);
				gravaJpeg(bitmap, file, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.screensaver02);

		file = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Imagens" + File.separator
				+ "screensaver02.jpg");
		if (file.exists()) {
			file.delete();
		}

		if (!file.exists()) {
			try {
				FileOutputStream out = new FileOutputStream(file);
				gravaJpeg(bitmap, file, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Runs on the scheduler thread but does all its work in runOnUiThread, because it changes
	 * views.
	 */
	class changeImagesThread implements Runnable {
		@Override
		public void run() {
			try {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
						String sDataPolReboot;
						Log.i("showImagesThread", "showImagesThread");
						try {

							iCountToRebirth += TAG_DELAY;
							Log.d("changeImagesThread", "ActivityScreenSaver changeImagesThread iCountToRebirth = " + iCountToRebirth);

							try {

								// The time is read as a number in HHmmss form: 05:30:15 becomes
								// 53015, so the window 50000–60000 covers 05:00:00 to 06:00:00.
								int iHourToCompare = Integer.parseInt(new SimpleDateFormat("HHmmss").format(new Date()));

								Log.d("iHourToCompare", "ActivityScreenSaver iHourToCompare = " + iHourToCompare);

								// Se a hora atual estiver entre 05:00:00 e 06:00:00 e
								// a data atual for diferente da data da ultima politica de
								// reboot
								if (!(iHourToCompare < 50000 || iHourToCompare > 60000 || DBAdapter.CONFIGS.get_cfg_pol_reboot_dt_alt().equals(
										dateFormat.format(new Date())))) {

									// With 30 seconds per tick the count reaches 90 (over 70)
									// after three ticks and stops kiosk mode; at four ticks (120)
									// a restart follows.
									if ((Utils.isMotorolaTerminal() || Utils.isDellTerminal() || Utils.isGBotTerminal()) && iCountToRebirth >= 70) {
										try {
											ActivityVenAutoAtendimento.kioskMode.stopKioskMode();
										} catch (Exception ignored) {
										}
									}
									// Terminais Motorola, Dell e GBot
									if ((Utils.isMotorolaTerminal() || Utils.isDellTerminal() || Utils.isGBotTerminal()) && iCountToRebirth >= 120) {
										Utils.createLogFile("Self Restart App in " + new SimpleDateFormat("HH:mm:ss").format(new Date()));
										Thread.sleep(250);
										sDataPolReboot = dateFormat.format(new Date());
										try {
											// Storing today's date makes the window check fail for
											// the rest of the day, so this runs at most once per
											// day.
											dbHelper.execSQLCRUD("update configuracao set cfg_pol_reboot_dt_alt = '" + sDataPolReboot + "' ");
										} catch (Exception ex) {

										}
										int REQUESTCODE_GBOOT_TOOLBOX = 9999;
										try {

											// Asks an external toolbox app to reboot. If no
											// activity handles the intent, the app restarts
											// through triggerRebirth instead.
											Intent it = new Intent(ActivityMain.GBOTTOOLBOX_API);
											it.putExtra("Reboot", "RebootNow");
											startActivityForResult(it, REQUESTCODE_GBOOT_TOOLBOX);

										} catch (ActivityNotFoundException ex) {

											Log.e("PosApp", "GBot ToolBox not Installed?");
											Utils.createLogFile("GBot ToolBox not Installed Reboot Error:" + Log.getStackTraceString(ex));
											try {
												Utils.triggerRebirth(ActivityScreenSaver.this);
											} catch (Exception ignored) {
											}

										} catch (Exception ex) {
											Utils.createLogFile("Reboot Error:" + Log.getStackTraceString(ex));
										}
									}

									// Other terminal types skip the reboot intent and restart the
									// app directly after four ticks.
									if (!Utils.isGBotTerminal() && iCountToRebirth >= 120) {
										try {
											Utils.triggerRebirth(ActivityScreenSaver.this);
										} catch (Exception ignored) {
										}
									}

								} // end if date diferent

							} catch (Exception erro) {
								Utils.createLogFile("Self Restart App Error " + erro.getMessage());
							}

							// An empty list throws here; the outer catch absorbs it, and the index
							// then resets to 0.
							final File imgScreenSaverFile = filesSCREEN_SAVER[ifileImageindex];

							if (imgScreenSaverFile.exists()) {

								Bitmap myBitmap = BitmapFactory.decodeFile(imgScreenSaverFile.getAbsolutePath());
								imageViewScreenSaver.setImageBitmap(myBitmap);
								Animation fadein = AnimationUtils.loadAnimation(context, R.anim.abc_fade_in);
								imageViewScreenSaver.setAnimation(fadein);
								fadein.setDuration(800);
								imageViewScreenSaver.startAnimation(fadein);

							}
							else {
								// A file deleted since the listing shows a placeholder image
								// instead.
								Bitmap myBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.imagenotfound);
								imageViewScreenSaver.setImageBitmap(myBitmap);
							}

							// Reset on every successful tick, while the screen saver is showing.
							DBAdapter.iTimeoutAutoServicoScreenSaver = 0;

						} catch (Exception ex) {
						}
						// Advances even after an error, so two files show as 0, 1, 0, 1 and so on.
						ifileImageindex ++;

						if(ifileImageindex >= filesSCREEN_SAVER.length)
							ifileImageindex = 0;

					}
				});

			} catch (Exception e) {
			}

		}
	}

}
