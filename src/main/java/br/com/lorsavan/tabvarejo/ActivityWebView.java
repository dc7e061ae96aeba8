/*
 * Shows a remote registration form in a full-screen WebView while a background task asks the web
 * service every few seconds whether this device is registered. Once a record comes back, the task
 * stores its licence and token and finishes the activity. onStop then stops the polling and opens
 * ActivityAtivarTrial with those values. Page load errors blank the view and set a flag that the
 * next poll or the Back key uses to reload the form.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.RegistroJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ActivityWebView extends Activity {
	private static int TAG_DELAY = 10; // intervalo de checagem do registro, em segundos
	private String URL="";
	private String OEM = "";
	private String ANDROID_ID = "";
	private String ANDROID_ID_OLD= "";

	private RegistroJ[] registroJ;

	private int iEmpresa_id;
	private String sSenhaWs;
	private WebView webViewBrowser;
	/**
	 * Handle to the polling task; onStop cancels it once registration has been found.
	 */
	ScheduledFuture<?> tarefaperiodica;
	private ScheduledThreadPoolExecutor sch = (ScheduledThreadPoolExecutor) Executors
			.newScheduledThreadPool(5);

	/**
	 * Set by onReceivedError and cleared whenever the form is reloaded, either by the poll task or
	 * by Back.
	 */
	private boolean WEB_ERROR = false;
	/**
	 * Set by the poll task just before finish(), so onStop hands off to the next screen only after
	 * a successful registration, not on an ordinary stop.
	 */
	private boolean finished=false;

	protected void onCreate(android.os.Bundle bundle) {

		super.onCreate(bundle);

		// The progress feature has to be requested before setContentView, otherwise requestFeature
		// throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setupActionBar();
		webViewBrowser = new WebView(this);
		setContentView(webViewBrowser);
		OEM = Utils.retOemLink(this);
		ANDROID_ID = Utils.getAndroidID(this).toUpperCase();
		// Pads with twelve zeros and keeps characters 4 to 15, giving 12 characters whenever the
		// id has at least four; e.g. "ABCDEF01" becomes "EF0100000000".
		ANDROID_ID = (ANDROID_ID+"000000000000").substring(4, 16);
		try{
			// A failing config read is ignored, which leaves the old id empty so the URL omits
			// mac_old.
			ANDROID_ID_OLD=DBAdapter.CONFIGS.get_cfg_terminal_mac_old();
		}catch(Exception e){}
		URL = "https://www.vendor-portal.example/registro/formulario.aspx?oem="+OEM+"&mac="+ANDROID_ID+"&direct=1";
		// The old id is sent only when it is longer than one character.
		if(ANDROID_ID_OLD!=null && ANDROID_ID_OLD.length()>1){
			URL = "https://www.vendor-portal.example/registro/formulario.aspx?oem="+OEM+"&mac="+ANDROID_ID+"&mac_old="+ANDROID_ID_OLD+"&direct=1";
		}
		final Activity activity = this;
		webViewBrowser.getSettings().setJavaScriptEnabled(true);
		webViewBrowser.getSettings().setBuiltInZoomControls(true);
		webViewBrowser.clearCache(true);
		webViewBrowser.clearFormData();
		webViewBrowser.clearHistory();
		webViewBrowser.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				activity.setProgress(progress * 100);
			}
		});

		webViewBrowser.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(activity,
						"Erro ao conectar aos nossos servidores. Verifique sua conexão",
						Toast.LENGTH_SHORT).show();
				WEB_ERROR = true;
				// Blanks the page; the next poll tick sees WEB_ERROR and reloads the form.
				webViewBrowser.loadUrl("about:blank");
			}

			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
			}
		});

		webViewBrowser.loadUrl(URL);
		// The first poll runs after 10 seconds, then every TAG_DELAY seconds.
		tarefaperiodica = sch.scheduleAtFixedRate(new RegistroThread(), 10,
				ActivityWebView.TAG_DELAY, TimeUnit.SECONDS);
    	Utils.InitOem(this, DBAdapter.CONFIGS, "Licença do Sistema");
		
	}

	private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // Respond to the action bar's Up/Home button
	        case android.R.id.home:
	            // Returning false leaves the Up button unhandled here, so pressing it does not
	            // close the activity.
	            return false;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if(finished){
			tarefaperiodica.cancel(true);
			Intent intentAtivarTrial = new Intent(ActivityWebView.this,ActivityAtivarTrial.class);
			intentAtivarTrial.putExtra("empresa_id", iEmpresa_id);
			intentAtivarTrial.putExtra("senha_ws",sSenhaWs);
			startActivityForResult(intentAtivarTrial, 0);
		}
	}
	
	@Override
    public void onBackPressed() {

        // Once there is no history to go back to, Back reloads the form from a cleared state
        // instead of leaving the activity.
        if (webViewBrowser.canGoBack()) {
        	webViewBrowser.goBack();
        } else {
        	webViewBrowser.clearCache(true);
        	webViewBrowser.clearFormData();
        	webViewBrowser.clearHistory();
        	webViewBrowser.loadUrl(URL);
        	WEB_ERROR = false;
        }         
    }
	
	class RegistroThread implements Runnable {
		public void run() {		
			try {
				// Any non-empty result counts as registered; only the first record is read, and
				// its licence value is narrowed to int.
				registroJ = WebServiceJson.getRegistroFast(ANDROID_ID, true);
				if (registroJ.length > 0) {
					iEmpresa_id=(int) registroJ[0].getLicenciamento();
					sSenhaWs = registroJ[0].getToken();
					finished=true;
					finish();
				}
			} catch (Exception e) {
				Log.d("Error ", e.getMessage() + "");
			}
			// Runs on every tick, even after a failed lookup, so a connection error also retries
			// the page.
			if(WEB_ERROR){ //Falta conexão, refazer a operação, removendo todo tipo de lixo de memória
				webViewBrowser.clearCache(true);
				webViewBrowser.clearFormData();
				webViewBrowser.clearHistory();
				webViewBrowser.loadUrl(URL);
				WEB_ERROR = false;
			}

		}
	}
	
	
}
