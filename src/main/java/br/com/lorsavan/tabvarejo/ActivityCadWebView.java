/*
 * Loads the address passed in the intent's "URL" extra into a WebView with JavaScript, DOM storage
 * and zoom on, after clearing its cache, form data and history. Load errors show a toast and blank
 * the page; certificate errors show two toasts and cancel the load. The close button, the Up item
 * and the back key all finish the activity, and the screen stays on while it is shown.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

public class ActivityCadWebView extends Activity {
	WebView webViewBrowser;
	String sUrl = "";
	String sTitle = "";
	ImageButton btn_finish;
	private boolean WEB_ERROR = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cad_web_view);
		// The extras bundle must be present; without it getExtras returns null and this line
		// throws.
		sUrl = getIntent().getExtras().getString("URL");
		webViewBrowser=(WebView)findViewById(R.id.webViewCadastro);
		btn_finish=(ImageButton)findViewById(R.id.imageButtonClose);
		btn_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The WebView is destroyed before finish, so nothing may touch it after this
				// click.
				webViewBrowser.destroy();
				finish();
				
			}
		});
		Log.i("URL", sUrl);
		//Habilita Javascript
		webViewBrowser.getSettings().setJavaScriptEnabled(true);
		webViewBrowser.getSettings().setDomStorageEnabled(true);
		//Habilita zoom 
		webViewBrowser.getSettings().setBuiltInZoomControls(true);
		//Desabilita Cache  
		webViewBrowser.clearCache(true);
		webViewBrowser.getSettings().setAppCacheEnabled(false);
		//Limpa campos autocompletaveis
		webViewBrowser.clearFormData();
		//Limpa histórico 
		webViewBrowser.clearHistory();
		// Final local so the anonymous clients below can use it as their context.
		final Activity activity = this;
		webViewBrowser.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// Activities and WebViews measure progress with different scales.
				activity.setProgress(progress * 100);
			}
		});
		webViewBrowser.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				Toast.makeText(activity,"Erro ao conectar aos nossos servidores. Verifique sua conexão",Toast.LENGTH_SHORT).show();
				WEB_ERROR=true; 
				// Replaces the browser's built-in error page with a blank one.
				webViewBrowser.loadUrl("about:blank"); 
				
			}
			@Override
			public void onPageFinished(WebView view, String url){
				super.onPageFinished(view, url);
			}
			@Override
			public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
				Toast.makeText(activity,"Alerta ao conectar aos nossos servidores. Verifique sua conexão SSL (possivelmente conexão não segura)",Toast.LENGTH_SHORT).show();
				// Never load a page whose certificate failed validation
				handler.cancel();
				// Shown after the first toast, so each certificate failure produces two messages
				// in a row.
				Toast.makeText(activity,"Falha de certificado SSL. Conexão segura não pôde ser estabelecida.",Toast.LENGTH_LONG).show();
			}
		});
		webViewBrowser.loadUrl(sUrl);		
		Utils.InitOem(this, DBAdapter.CONFIGS, " Cloud (On Line)");				
		try {
			// The title is optional: any failure reading it is caught and printed, and a title of
			// one character or fewer keeps the default.
			sTitle = getIntent().getExtras().getString("Title");
			if (sTitle != null && sTitle.length() > 1)
				setTitle(sTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setupActionBar();
		// Keeps the display awake only while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so no items appear beyond the action-bar Up
		// button.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		if (id == android.R.id.home) {
			// Up finishes instead of navigating to a parent, the same as the close button and the
			// back key.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}	
	@Override
	public void onBackPressed() {		
		// Finishes without calling super and without stepping back through the WebView's page
		// history.
		finish();
	}
}
