/*
 * Hosts the reports menu: each button either opens a report activity directly or, for the
 * dashboard, first fetches server time and a private key in the background. onClick picks the
 * target, and for the dashboard it sets menuDisplay and runs loadPageTask. The task's
 * onPostExecute stores lAgora, sChavePrivada and the derived lToken, then calls Show_Rel_WebView.
 * That method builds an authenticated login URL with retornaUrl and hands it to
 * ActivityCadWebView.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.MenuDisplay;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.DataHoraJ;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

public class ActivityRelatorios extends Activity {

	/**
	 * Set by loadPageTask.onPostExecute from whether the time request failed.
	 */
	boolean isConnected = false;

	/**
	 * Filled only after a successful time request; Show_Rel_WebView reads lToken, so it stays 0
	 * until the task has succeeded once.
	 */
	long lToken, lAgora;
	String sChavePrivada = "";

	/**
	 * Tells loadPageTask.onPostExecute which action to take; it must be set before the task runs.
	 */
	MenuDisplay menuDisplay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rel);

		setupActionBar();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_activity_relatorios));

	}

	private void setupActionBar() {

		// The up arrow is enabled only from Honeycomb on, since getActionBar is used without a
		// null check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.user_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.it_user_logged:
			Messages.ShowUserLogged(this, DBAdapter.USER_LOGGED);
			break;
		}
		// The user-info item breaks out of the switch rather than returning, so it also reaches
		// the superclass handler.
		return super.onOptionsItemSelected(item);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_list_cliente:
			Show_Listagem_Clientes();
			break;
		case R.id.btn_list_produto:
			Show_Listagem_Produtos();
			break;
		case R.id.btn_rel_descontos:
			Show_Descontos();
			break;
		case R.id.btn_rel_faturamento:
			Show_Faturamento();
			break;
		case R.id.btn_rel_vendaproduto:
			Show_VendaProduto();
			break;
		case R.id.btn_rel_sangrias:
			Show_Sangrias();
			break;
		case R.id.btn_rel_cancelamentos:
			Show_Cancelamentos();
			break;
		case R.id.btn_rel_painelvendas:
			Show_PainelVendas();
			break;
		case R.id.btn_rel_dashboard:
			// Must be assigned before execute, because switching on a null menuDisplay in
			// onPostExecute would throw.
			menuDisplay = MenuDisplay.DASHBOARD;
			new loadPageTask().execute();
			break;
		case R.id.btn_list_sinc:
			Show_Listagem_Sinc_WEB();
			break;
		case R.id.btn_list_status_order:
			Show_Report_Invoice_Status();
			break;
		}
	}

	private void Show_Listagem_Sinc_WEB() {

		startActivity(new Intent(this, ActivityRelSincWeb.class));
		overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
	}

	private void Show_Report_Invoice_Status() {
		startActivity(new Intent(this, ActivityReportInvoiceStatus.class));
		overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
	}

	private void Show_Listagem_Clientes() {
		startActivity(new Intent(this, ActivityRelListaClientes.class));
		overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
	}

	private void Show_Listagem_Produtos() {
		startActivity(new Intent(this, ActivityRelListaProdutos.class));
		overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
	}

	private void Show_Descontos() {
		startActivity(new Intent(this, ActivityRelDescontos.class));
		overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
	}

	private void Show_Sangrias() {
		startActivity(new Intent(this, ActivityRelListaSangrias.class));
		overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
	}

	private void Show_Cancelamentos() {
		startActivity(new Intent(this, ActivityRelCancelamento.class));
		overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
	}

	private void Show_Faturamento() {
		startActivity(new Intent(this, ActivityRelFaturamento.class));
		overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
	}

	private void Show_VendaProduto() {
		startActivity(new Intent(this, ActivityRelVendaProduto.class));
		overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
	}

	private void Show_PainelVendas() {
		startActivity(new Intent(this, ActivityRelPainelVendas.class));
		overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
	}

	/**
	 * Runs the server time request off the UI thread while a non-cancelable progress dialog blocks
	 * the screen.
	 */
	class loadPageTask extends AsyncTask<Void, Void, Void> {
		Exception ERRO = null;
		/**
		 * Built when the task is constructed, on the UI thread that creates it.
		 */
		CustomProgressDialog customPd = new CustomProgressDialog(ActivityRelatorios.this);
		DataHoraJ dataHoraJ = new DataHoraJ();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			super.onPreExecute();
			customPd.setTitle("Aguarde");
			customPd.setMessage(" Carregando informações sobre cadastro... ");
			customPd.setCancelable(false);
			customPd.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				// The boolean is the same terminal and Android-version expression that
				// Show_Rel_WebView passes as isHttps, so both requests pick the same scheme.
				dataHoraJ = WebServiceJson
						.getDataHora((Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal()
								|| Utils.isAndroidHigherLolliPop()));

			} catch (Exception erro) {

				erro.printStackTrace();
				// The failure is only recorded here; onPostExecute reports it on the UI thread,
				// where a Toast can be shown.
				ERRO = erro;

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			// The dialog is closed before either branch, so it never stays on screen after a
			// failure.
			customPd.dismiss();
			if (ERRO != null)
			{
				Toast.makeText(ActivityRelatorios.this, "Sem conexão", Toast.LENGTH_LONG).show();
				isConnected = false;
				switch (menuDisplay) {
				case DASHBOARD:
					break;
				}
			}
			else {
				isConnected = true;

				// The server time must be a numeric string; otherwise parseLong throws here on the
				// UI thread, outside any try.
				lAgora = Long.parseLong(dataHoraJ.getAgora());
				sChavePrivada = dataHoraJ.getChavePrivada();

				// The token is derived from company id, web-service password, server private key
				// and server time, so a fresh request is needed for each dashboard opening.
				lToken = Utils.GetToken(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sChavePrivada, lAgora);

				switch (menuDisplay) {
				case DASHBOARD:
					// Some terminal types get a notice instead of the web report.
					if (!Utils.isNewlandTerminal() && !Utils.isNewland950SeriesTerminal())
						Show_Rel_WebView("default.aspx");
					else
						Utils.customToast("Relatório do Cloud não pode ser acessado neste Terminal (Newland N910 ou Newland N950 series)",
								ActivityRelatorios.this, false);
					break;
				}
			}
		}
	}

	/**
	 * Uses the lToken stored by the last successful loadPageTask; the page name is passed through
	 * to retornaUrl's pagina parameter.
	 */
	public void Show_Rel_WebView(String pagina_aspx) {

		String Url = retornaUrl(lToken, DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(),
				DBAdapter.USER_LOGGED.get_usua_nome(), pagina_aspx, Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal()
						|| Utils.isAlvonia700xTerminal() || Utils.isAndroidHigherLolliPop(), DBAdapter.USER_LOGGED.get_usua_cod_usuario_admin());

		Intent browserIntent = new Intent(this, ActivityCadWebView.class);
		browserIntent.putExtra("URL", Url);
		startActivity(browserIntent);

	}

	/**
	 * Appends each value as a query parameter; text values are URL-encoded, numbers are not.
	 * Example: senhaWs "a b&c" becomes senha=a+b%26c, and codUsuarioAdmin 0 or less leaves
	 * CodUsuarioAdmin out.
	 */
	public String retornaUrl(long Token, int codempresa, int codloja, String senhaWs, String nomeUsuarioLoggado, String paginaapsx, boolean isHttps,
			int codUsuarioAdmin) {
		String Url = "";
		if (isHttps)
			Url = EnderecoRetaguarda.url("https://admin.backoffice.example/login.aspx?");
		else
			Url = EnderecoRetaguarda.url("https://admin.backoffice.example/login.aspx?");

		// The encoded password is kept so the log masking below can match it exactly as it appears
		// in the URL.
		String senhaParam = encodeParam(senhaWs);

		Url += "token=" + Token;
		Url += "&codempresa=" + codempresa;
		Url += "&senha=" + senhaParam;
		Url += "&usuario=" + encodeParam(nomeUsuarioLoggado);
		Url += "&pagina=" + encodeParam(paginaapsx);
		Url += "&codloja=" + codloja;
		if (codUsuarioAdmin > 0)
			Url += "&CodUsuarioAdmin=" + codUsuarioAdmin;

		// a senha nao e gravada no log
		Log.i("Url_on_line", Url.replace("&senha=" + senhaParam, "&senha=***"));

		return Url;

	}

	/**
	 * A null value yields the text "null". UTF-8 is always supported, so the catch branch
	 * returning the raw value is not reached in practice.
	 */
	private static String encodeParam(String value) {
		if (value == null)
			return String.valueOf(value);
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

}
