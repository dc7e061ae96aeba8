/*
 * Downloads an update package to the device's download folder, reads its version and compares it
 * with the installed version to offer an install. On start and on each check press, doCheckUpdate
 * disables the buttons and runs CheckVersionApk. That task downloads through downloadFile, stores
 * the version from getVersionNameApk in VERSION_NAME_APK, copies the database aside, and then
 * updates the screen on the main thread. The install button, the confirm in doUpdate and
 * getVersionNameApk all read the fixed file download/app.apk under external storage, which
 * downloadFile writes. A "Mandatory" extra makes the task press the install button itself when a
 * newer version is found.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

public class ActivityUpdate extends Activity {

	Button btnVerficar,btnAtualizar,buttonTroubleshooting;
	ProgressBar pbarUpdate;
	/**
	 * Static, so the https rewrite made by CheckVersionApk persists for later checks and other
	 * instances.
	 */
	public static String LINK_APK = "https://app.vendor.example/android/oficial/br.com.lorsavan.TabVarejo.apk";
	/**
	 * Holds the version read from the downloaded file; empty means none is known, which doUpdate
	 * treats as a prompt to check first. It is written on the background thread and read after
	 * onPostExecute.
	 */
	String VERSION_NAME_APK = "";
	TextView tvVerifica;
	/**
	 * Set from the launching intent; when true, a newer download leads to an automatic press of
	 * the install button.
	 */
	boolean bMandatoryUpdate = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);

		Utils.InitOem(this,DBAdapter.CONFIGS,getString(R.string.update_title));
		
		tvVerifica = (TextView) findViewById(R.id.textViewVerificar);
		btnVerficar = (Button) findViewById(R.id.buttonVerificar);
		btnAtualizar = (Button) findViewById(R.id.buttonAtualizar);
		pbarUpdate = (ProgressBar) findViewById(R.id.progressBarUpdate);
		buttonTroubleshooting = (Button) findViewById(R.id.buttonTroubleshooting);
		buttonTroubleshooting.setVisibility(View.INVISIBLE);

		// Keeps the screen on while this activity is shown, which covers the download and the
		// install steps.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The first check starts at once, but its onPostExecute runs on the main thread only after
		// onCreate returns, so bMandatoryUpdate set below is already in place when the result is
		// handled.
		doCheckUpdate();
		
		btnVerficar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doCheckUpdate();
			}
		});  

		btnAtualizar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Install attempts are chained. The first uses a file URI with ACTION_VIEW; on
				// failure, API 24 and up try a FileProvider URI with ACTION_INSTALL_PACKAGE; if
				// that fails, a FileProvider URI under the ".provider" authority is tried with
				// ACTION_VIEW. Each failure is written to the log file before the next try.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/download/app.apk") ), "application/vnd.android.package-archive");
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				catch(Exception e) {
					e.printStackTrace();
					Utils.createLogFile("Update Error:"+ Log.getStackTraceString(e));
					/*DIALOG UPDATE ALTERNATIVO PARA ANDROID 7.0*/
					try
					{
						// Below API 24 this block does nothing and throws nothing, so the third
						// method is reached only when the second one throws.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 
						{
							//Method: 2
							File toInstall = new File(Environment.getExternalStorageDirectory() + "/download/app.apk");
							Uri apkUri = FileProvider.getUriForFile(ActivityUpdate.this, getPackageName()+".fileprovider", toInstall);
							Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
							intent.setData(apkUri);
							intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							startActivity(intent);
						} 
					}
					catch (Exception e1) {
						Utils.createLogFile("Update Error Method 2:"+ Log.getStackTraceString(e1));
						try 
						{
							File toInstall = new File(Environment.getExternalStorageDirectory() + "/download/app.apk");
							Uri uri = FileProvider.getUriForFile(ActivityUpdate.this, getPackageName()+".provider", toInstall);
							//Method 3:
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setDataAndType(uri, "application/vnd.android.package-archive");
							startActivity(intent);
						} 
						catch (Exception e3) 
						{
							Utils.createLogFile("Update Error Method 3:"+ Log.getStackTraceString(e3));
						}
					}
				}
				// Shown after every install attempt, whether or not any method succeeded, so the
				// help page can be reached.
				buttonTroubleshooting.setVisibility(View.VISIBLE);
			}
		});
		buttonTroubleshooting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) 
			{
				final String appPackageName = getPackageName();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://help.vendor.example/apk-download"));
				// The browser application-id extra lets the browser reuse one window for links
				// opened by this app.
				browserIntent.putExtra("com.android.browser.application_id",
						appPackageName);
				startActivity(browserIntent);
			}
		});
		try
		{
			// When the extra is present, the flag is stored and ActivityMain's backupTask is
			// started through an inner-class instance; any exception in this block is ignored.
			if (getIntent().hasExtra("Mandatory")) 
			{
				bMandatoryUpdate =  getIntent().getBooleanExtra("Mandatory", false);

				Log.d("Mandatory Update ", "Mandatory Update value:"+bMandatoryUpdate);

				ActivityMain activityMain = new ActivityMain();

				ActivityMain.backupTask backupTask = activityMain.new backupTask();
				backupTask.execute();
			}
		}
		catch(Exception ex)
		{
		}
	}

	public void onBackPressed() {
	    super.onBackPressed();
	    // Applies the custom exit animation after the activity has begun finishing.
	    overridePendingTransition( R.animator.animation_entrada, R.animator.animation_saida );
	}
	

	/**
	 * Reports failure by returning the exception instead of throwing it; null means the file was
	 * written. A non-200 response returns an exception carrying the HTTP code, and any URL or I/O
	 * error is returned as caught.
	 */
	public Exception downloadFile(String fileURL)
	{
		
		int BUFFER_SIZE = 4096;
		String saveDir = Environment.getExternalStorageDirectory() + "/download/";
		try 
		{
			// The address passes through EnderecoRetaguarda.url before the connection is opened.
			URL url = new URL(EnderecoRetaguarda.url(fileURL));
			HttpURLConnection httpsConn = (HttpURLConnection) url.openConnection();

			int responseCode = httpsConn.getResponseCode();
			// always check HTTP response code first
			if (responseCode == HttpsURLConnection.HTTP_OK) 
			{
				String fileName = "";
				String disposition = httpsConn.getHeaderField("Content-Disposition");
				String contentType = httpsConn.getContentType();
				int contentLength = httpsConn.getContentLength(); 

				if (disposition != null) 
				{
					// extracts file name from header field
					int index = disposition.indexOf("filename=");
					if (index > 0) 
					{
						fileName = disposition.substring(index + 10,
								disposition.length() - 1);
					}
				} 
				else 
				{
					// extracts file name from URL
					fileName = fileURL.substring(fileURL.lastIndexOf("/") + 1,
							fileURL.length());
				}

				// opens input stream from the HTTP connection
				InputStream inputStream = httpsConn.getInputStream();
				try
				{
				new File(saveDir).mkdirs();
				// The saved name is always app.apk, overwriting any previous download, because the
				// installers and getVersionNameApk read that fixed path.
				String saveFilePath = saveDir + File.separator + "app.apk";

				// opens an output stream to save into file
				FileOutputStream outputStream = new FileOutputStream(saveFilePath);
				try
				{

				int bytesRead = -1;
				byte[] buffer = new byte[BUFFER_SIZE];
				// Copies in 4096-byte chunks until read returns -1 at the end of the stream. The
				// count is passed to write so that a short last chunk writes only the bytes it
				// holds.
				while ((bytesRead = inputStream.read(buffer)) != -1) 
				{
					outputStream.write(buffer, 0, bytesRead);
				}


				}
				finally
				{
					// Runs even when the copy throws; the outer finally then closes the input
					// stream and disconnects.
					outputStream.close();
				}
				}
				finally
				{
					inputStream.close();

					httpsConn.disconnect();
				}

			}
			else
			{   
				httpsConn.disconnect();
				return new Exception("No file to download. Server replied HTTP code: " + responseCode);
			}

		} 
		catch (Exception e)
		{
			return  e;
		}
		return  null;
	}
	/**
	 * Copies Tab/tabdb.db on external storage to a timestamp-named file under Tab/Backup. Only
	 * IOException is handled here; any other exception reaches the caller in doInBackground, which
	 * ignores it.
	 */
	private void GeraAutoBackupUpdateApk()
	{
		try
		{
			String sPosFixo = new SimpleDateFormat("yyMMddHHmmss_pre_update").format(new Date());
			File src = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab"+ File.separator + "tabdb.db");
			File target = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab"+ File.separator + "Backup"+ File.separator + "autobackup"+sPosFixo+".db");
			Utils.CopyDirectory(src, target);
			Utils.createLogFile("Bkp realizado antes da atualizacao automatica");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Compares dotted version names part by part: negative when a is older, zero when equal,
	 * positive when newer. Missing parts count as "0", so "1.2" equals "1.2.0". Numeric parts
	 * compare as numbers, so "1.2" is below "1.10" because 2 < 10. If either part is not a number,
	 * the two compare as text, so "2a" comes before "2b".
	 */
	static int compareVersionNames(String a, String b) {
		String[] pa = a.split("\\."), pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String sa = i < pa.length ? pa[i].trim() : "0";
			String sb = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				// Long.compareTo gives -1, 0 or 1, while the text fallback can return any
				// magnitude, so callers should test only the sign.
				c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
			} catch (NumberFormatException e) {
				c = sa.compareTo(sb);
			}
			if (c != 0) return c;
		}
		return 0;
	}
	/**
	 * Reads the version name from the package archive at download/app.apk without installing it;
	 * any failure leaves info null.
	 */
	public String getVersionNameApk() {
		PackageManager pm = getPackageManager();
		PackageInfo info = null;
		String apkName = "app.apk";
		String fullPath = Environment.getExternalStorageDirectory() + "/download/";
		String fileName;
		fileName = apkName;
		fullPath += fileName;

		Log.d("FullPath", "fullPath :"+fullPath);

		try {
			info = pm.getPackageArchiveInfo(fullPath, 0);
		} catch (Exception e) {
		}

		// no APK downloaded (offline) or not an APK: no version
		return info == null ? "" : info.versionName;
	}
	
	/**
	 * Shows a confirmation dialog for installing the downloaded package, or a prompt to check
	 * first when no version is known. isUpdate >= 0 means the installed version is equal or newer,
	 * so the warning text naming both versions is appended. The declared exception comes from
	 * looking up this app's own package info.
	 */
	public void doUpdate() throws PackageManager.NameNotFoundException {
		final String CURRENT_VERSION_NAME  = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		String DOWNGRADE_WARNING = "ATENÇÃO \n . Você está prestes a  instalar versão mais antiga do sistema :\n   VERSÃO ATUAL :"+ CURRENT_VERSION_NAME + "\n   VERSÃO UPDATE :"+VERSION_NAME_APK;
		// Computed before the empty check. An empty name does not throw here: "1.2" against ""
		// compares "1" with "" as text and returns a positive value.
		int isUpdate = compareVersionNames(CURRENT_VERSION_NAME, VERSION_NAME_APK);

			if(VERSION_NAME_APK.equals("")) 
			{
			Messages.MessageAlert(this, getString(R.string.update_title), getString(R.string.update_dialog_verificar));
			return;
		    }

		AlertDialog.Builder builder ;
		// On Lollipop and later, the dialog uses the device default light dialog theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			 builder = new AlertDialog.Builder(new ContextThemeWrapper(this,android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			 builder = new AlertDialog.Builder(this);
		}

		builder.setTitle(getString(R.string.update_dialog_title));
		// A custom TextView serves as the dialog body so that size, padding and gravity can be
		// set.
		TextView myMsg = new TextView(this);
		myMsg.setText(getString(R.string.update_dialog_message)+(isUpdate>=0?DOWNGRADE_WARNING:""));
		myMsg.setTextSize(15);
		myMsg.setPadding(8, 8, 8, 8);
		myMsg.setGravity(Gravity.LEFT);
		builder.setView(myMsg);
		builder.setPositiveButton(getString(R.string.dialog_confirmar), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				// Uses the same file URI and ACTION_VIEW as the first method of the install
				// button, without its fallbacks.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/download/app.apk") ), "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		builder.setNeutralButton(getString(R.string.dialog_desistir),null);
		AlertDialog diag = builder.create();
		diag.show();
	}
	
	/**
	 * Must run on the main thread, since it touches views and starts an AsyncTask. Both buttons
	 * stay disabled until onPostExecute re-enables them, so no second check or install click is
	 * accepted during a download.
	 */
	public void doCheckUpdate()
	{
		pbarUpdate.setVisibility(View.VISIBLE);
		btnVerficar.setText(getString(R.string.update_btn_verificar_wait_text));
		tvVerifica.setText(getString(R.string.update_aguarde));
		btnVerficar.setEnabled(false);
		btnAtualizar.setEnabled(false);
		CheckVersionApk  checkVersionApk = new CheckVersionApk();
		checkVersionApk.execute();
	}
	
	/**
	 * Does the network, file and database copy work on a worker thread, then updates the views in
	 * onPostExecute.
	 */
	class CheckVersionApk extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Set in doInBackground and read in onPostExecute; DOWNLOAD_ERROR stays null when offline.
		 */
		boolean INTERNET_ONLINE = false;
		Exception DOWNLOAD_ERROR=null;
		@Override
		protected Void doInBackground(Void... params) 
		{
			// When the online test reports offline, no download is tried and DOWNLOAD_ERROR stays
			// null, so the version is read from any app.apk already on storage.
			INTERNET_ONLINE = Utils.isOnline(6*1000);
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
				LINK_APK = LINK_APK.replace("http://", "https://");
			if(INTERNET_ONLINE)
			{
				// Tries a company-specific path first by turning the "oficial" segment into
				// "oficial/<empresa id>", so id 12 gives ".../oficial/12/...". If that returns any
				// error, it falls back to the general link.
				DOWNLOAD_ERROR = downloadFile(LINK_APK.replace("oficial", "oficial/"+DBAdapter.CONFIGS.get_cfg_empresa_id()));
				if(DOWNLOAD_ERROR!=null)
					DOWNLOAD_ERROR = downloadFile(LINK_APK);
			}
			if(DOWNLOAD_ERROR==null)
				VERSION_NAME_APK = getVersionNameApk();
			try {
				// The database copy runs after every check, online or not, and its failures are
				// ignored.
				GeraAutoBackupUpdateApk();
			} catch (Exception e) {
			}
			
			return null;
		}
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			pbarUpdate.setVisibility(View.INVISIBLE);
			btnVerficar.setEnabled(true);
			btnAtualizar.setEnabled(true);
			btnVerficar.setText(getString(R.string.update_btn_verificar_text));
			// Only a successful download is compared; being offline or a failed download shows the
			// sync error and hides the install button.
			if(INTERNET_ONLINE && DOWNLOAD_ERROR==null)
			{
				String CURRENT_VERSION_NAME = "";
				int isUpdate = 0; 
				try 
				{
					CURRENT_VERSION_NAME  = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					// A negative result means the downloaded version is newer than the installed
					// one.
					isUpdate = compareVersionNames(CURRENT_VERSION_NAME, VERSION_NAME_APK);
				} 
				catch (PackageManager.NameNotFoundException e) 
				{
					e.printStackTrace();
				}
			    // Equal names, or an installed version newer than the download, go to the else
			    // branch, which shows the in-sync text.
			    if (!CURRENT_VERSION_NAME.equals(VERSION_NAME_APK)&&isUpdate<=0)
				{
					if(isUpdate<0)
					{
						tvVerifica.setText(getString(R.string.update_download_version)+VERSION_NAME_APK);
						btnAtualizar.setVisibility(View.VISIBLE);
						// For a mandatory update, the install button is pressed after 500 ms only
						// if it is still enabled, and any error is only logged.
						if(bMandatoryUpdate)
						{
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() 
							{
								public void run() 
								{
								try {
									if(btnAtualizar.isEnabled())
										btnAtualizar.performClick();
								} catch (Exception e) {
									Log.e("ActivityUpdate CheckVersionApk btnAtualizar", "ActivityUpdate CheckVersionApk btnAtualizar:"+e.getMessage());
								}
								};
							}, 500);
						}	
					}
				}
				else
				{
					tvVerifica.setText(getString(R.string.update_sync));
					btnAtualizar.setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				tvVerifica.setText(getString(R.string.update_error_sync));
				btnAtualizar.setVisibility(View.INVISIBLE);
			}
		}
	}
}
