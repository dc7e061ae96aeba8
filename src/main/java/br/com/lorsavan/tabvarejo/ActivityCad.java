/*
 * Shows the registration menu and routes each choice to a native screen or to a server web page. A
 * button stores its choice in menuDisplay and starts a loadPageTask. That task shows a blocking
 * progress dialog, fetches the server date/time and private key off the UI thread, then picks the
 * destination in onPostExecute. Native screens open for company id 462, for the two terminal
 * checks, when get_cfg_expedicao() returns 0, or when the fetch failed. Otherwise a token is
 * derived from the fetched values and embedded in the URL handed to ActivityCadWebView.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.MenuDisplay;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.DataHoraJ;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

public class ActivityCad extends Activity {

    /**
     * Written only in the branch where get_cfg_expedicao() is nonzero: false after a failed fetch,
     * true after a successful one. Other branches keep its last value.
     */
    boolean isConnected = false;
    /**
     * Set by onClick just before execute(). The task reads this field when it finishes, not a copy
     * taken at start, so the value in place at that moment decides the screen.
     */
    MenuDisplay menuDisplay;

    /**
     * Derived in onPostExecute and read by Show_Cad_WebView, so it must be assigned before any web
     * page is opened. It stays 0 until the first successful fetch.
     */
    long lToken;
    /**
     * Server time parsed from the fetched DataHoraJ; one of the inputs to the token.
     */
    long lAgora;
    /**
     * Private key from the same fetch; empty until a fetch succeeds.
     */
    String sChavePrivada = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cad);
        setupActionBar();
        // Keeps the display on while this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Utils.InitOem(this,
                br.com.lorsavan.tabvarejo.dm.DBAdapter.CONFIGS, getString(R.string.title_activity_cad));

    }

    private void setupActionBar() {

        // getActionBar() exists from API level 11, so the Up arrow is only enabled there; its
        // click arrives as android.R.id.home below.
        if (Build.VERSION.SDK_INT >= 11) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater local = getMenuInflater();

        local.inflate(R.menu.user_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns to the parent activity declared for this one in the manifest; returning
                // true stops further handling.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.it_user_logged:
                Messages.ShowUserLogged(this, br.com.lorsavan.tabvarejo.dm.DBAdapter.USER_LOGGED);
                break;

            default:
                break;
        }
        // The logged-user item reaches here after showing its message, so it returns whatever the
        // framework default gives.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every registration button sets menuDisplay before execute(). Each click creates a new task
     * because an AsyncTask instance can run only once.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cad_formaspagto:
                menuDisplay = MenuDisplay.FORMASPAGTO;
                new loadPageTask().execute();
                break;
            case R.id.btn_cad_cliente:
                menuDisplay = MenuDisplay.CLIENTE;
                new loadPageTask().execute();
                break;
            case R.id.btn_cad_grupo:
                menuDisplay = MenuDisplay.GRUPO;
                new loadPageTask().execute();
                break;
            case R.id.btn_cad_perfil_usuario:
                menuDisplay = MenuDisplay.PERFIL;
                new loadPageTask().execute();
                break;
            case R.id.btn_cad_produto:
                menuDisplay = MenuDisplay.PRODUTO;
                new loadPageTask().execute();
                break;
            case R.id.btn_cad_usuario:
                menuDisplay = MenuDisplay.USUARIO;
                new loadPageTask().execute();
                break;

            // Closes the screen without starting a task, then falls into default, which does
            // nothing.
            case R.id.btn_sair:
                finish();
            default:
                break;
        }
    }

    /**
     * Each Show_ method opens one native registration screen. overridePendingTransition is called
     * right after startActivity so the custom enter/leave animation applies to that transition.
     */
    private void Show_Cliente() {

        startActivity(new Intent(this, ActivityCadCli.class));
        overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
    }

    private void Show_Perfil() {

        startActivity(new Intent(this, ActivityCadPerf.class));
        overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
    }

    private void Show_Usuario() {

        startActivity(new Intent(this, ActivityCadU.class));
        overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
    }

    private void Show_Produto() {

        startActivity(new Intent(this, ActivityCadP.class));
        overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
    }


    private void Show_Grupo() {

        startActivity(new Intent(this, ActivityCadG.class));
        overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
    }

    private void Show_FormaPagto() {

        startActivity(new Intent(this, ActivityCadFP.class));
        overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
    }

    /**
     * Builds the login URL from the base returned by EnderecoRetaguarda.url plus six query
     * parameters, in the order token, company, password, user, page, store.
     */
    public String retornaUrl(long Token, int codempresa, int codloja, String senhaWs, String nomeUsuarioLoggado,
                             String paginaapsx, boolean isHttps) {
        String sUrl;

        if (isHttps) {
            sUrl = EnderecoRetaguarda.url("https://www.pdv-portal.example/newcloud/login.aspx?");
        } else {
            sUrl = EnderecoRetaguarda.url("https://www.pdv-portal.example/newcloud/login.aspx?");
        }

        // Only the password and user name go through Uri.encode; the others are appended as-is.
        // Example: token 12345, company 7, password "a b", user "caixa 1", page Produtos.aspx and
        // store 2 give
        // token=12345&codempresa=7&senha=a%20b&usuario=caixa%201&pagina=Produtos.aspx&codloja=2.
        sUrl += "token=" + Token;
        sUrl += "&codempresa=" + codempresa;
        sUrl += "&senha=" + Uri.encode(senhaWs);
        sUrl += "&usuario=" + Uri.encode(nomeUsuarioLoggado);
        sUrl += "&pagina=" + paginaapsx;
        sUrl += "&codloja=" + codloja;

        // The full URL carries the token and password, so only the page is logged
        Log.i("Url_on_line", "pagina=" + paginaapsx);

        return sUrl;
    }

    /**
     * Reads the lToken field rather than taking a token argument, so it is only meaningful after
     * onPostExecute has set it. The configured company, store, web-service password and logged
     * user fill the other parameters.
     */
    public void Show_Cad_WebView(String pagina_aspx) {

        String sUrl;

        // The isHttps flag is the OR of several terminal-model checks and an Android-version
        // check.
        sUrl = retornaUrl(lToken, br.com.lorsavan.tabvarejo.dm.DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id()
                , DBAdapter.CONFIGS.get_cfg_senha_ws(), DBAdapter.USER_LOGGED.get_usua_nome(), pagina_aspx, Utils.isBelvinoTerminal() ||
                        Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() ||
                        Utils.isAltaniaTerminal() || Utils.isAndroidHigherLolliPop() || Utils.isAltaniaTerminal());

        // The URL travels in the "URL" extra, the key the web view screen must read.
        Intent browserIntent = new Intent(this, ActivityCadWebView.class);
        browserIntent.putExtra("URL", sUrl);
        startActivity(browserIntent);

    }

    /**
     * Non-static inner class so it can write the activity's fields and call its Show_ methods on
     * the UI thread.
     */
    class loadPageTask extends AsyncTask<Void, Void, Void> {

        /**
         * Exception caught by doInBackground and handed to onPostExecute; null means the fetch
         * succeeded.
         */
        Exception ERRO = null;
        CustomProgressDialog customPd;
        /**
         * Starts as an empty DataHoraJ and is replaced only on success; onPostExecute reads it
         * only when ERRO is null.
         */
        DataHoraJ dataHoraJ;

        public loadPageTask() {
            customPd = new CustomProgressDialog(ActivityCad.this);
            dataHoraJ = new DataHoraJ();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            super.onPreExecute();

            customPd.setTitle("Aguarde");
            customPd.setMessage(" Carregando informa\u00E7\u00F5es sobre cadastro... ");
            // Non-cancelable, so the user cannot leave the dialog while the fetch runs. Because
            // doInBackground catches any Exception, a failed fetch still reaches onPostExecute,
            // which dismisses it.
            customPd.setCancelable(false);
            customPd.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Network call on the worker thread. The boolean argument is an OR of
                // terminal-model and Android-version checks.
                dataHoraJ = WebServiceJson.getDataHora(Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal()
                        || Utils.isAndroidHigherLolliPop());

            } catch (Exception erro) {
                erro.printStackTrace();
                // Stored rather than shown, since the UI can only be touched from onPostExecute.
                ERRO = erro;

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // Dismissed before navigating, whichever branch follows.
            customPd.dismiss();
            // Company 462 or either of the two terminal checks opens native screens without
            // consulting the fetch result or get_cfg_expedicao().
            if (br.com.lorsavan.tabvarejo.dm.DBAdapter.CONFIGS.get_cfg_empresa_id() == 462 || Utils.isNewlandTerminal() || Utils.isNewland950SeriesTerminal()) {

                switch (menuDisplay) {
                    case GRUPO:
                        Show_Grupo();
                        break;
                    case PRODUTO:
                        Show_Produto();
                        break;
                    case CLIENTE:
                        Show_Cliente();
                        break;
                    case PERFIL:
                        Show_Perfil();
                        break;
                    case USUARIO:
                        Show_Usuario();
                        break;
                    case FORMASPAGTO:
                        Show_FormaPagto();
                        break;

                    default:
                        break;
                }
            } else {
                // When get_cfg_expedicao() returns 0, native screens open even if the fetch
                // succeeded.
                if (DBAdapter.CONFIGS.get_cfg_expedicao() == 0) {

                    switch (menuDisplay) {
                        case GRUPO:
                            Show_Grupo();
                            break;
                        case PRODUTO:
                            Show_Produto();
                            break;
                        case CLIENTE:
                            Show_Cliente();
                            break;
                        case PERFIL:
                            Show_Perfil();
                            break;
                        case USUARIO:
                            Show_Usuario();
                            break;
                        case FORMASPAGTO:
                            Show_FormaPagto();
                            break;

                        default:
                            break;
                    }
                } else {
                    // Failed fetch: a short OFF-Line toast, then the native screen for the chosen
                    // entry.
                    if (ERRO != null) {
                        Toast.makeText(ActivityCad.this, "OFF-Line", Toast.LENGTH_SHORT).show();
                        isConnected = false;
                        switch (menuDisplay) {
                            case GRUPO:
                                Show_Grupo();
                                break;
                            case PRODUTO:
                                Show_Produto();
                                break;
                            case CLIENTE:
                                Show_Cliente();
                                break;
                            case PERFIL:
                                Show_Perfil();
                                break;
                            case USUARIO:
                                Show_Usuario();
                                break;
                            case FORMASPAGTO:
                                Show_FormaPagto();
                                break;

                            default:
                                break;
                        }

                    } else {

                        // Only path to the web pages. It needs a successful fetch, a company other
                        // than 462, neither terminal check true, and a nonzero
                        // get_cfg_expedicao().
                        isConnected = true;
                        // The server time arrives as a string and is parsed to a long before being
                        // used for the token.
                        lAgora = Long.parseLong(dataHoraJ.getAgora());
                        sChavePrivada = dataHoraJ.getChavePrivada();
                        // Token comes from company id, web-service password, the fetched private
                        // key and server time. It is stored before the switch because
                        // Show_Cad_WebView reads lToken.
                        lToken = Utils.GetToken(br.com.lorsavan.tabvarejo.dm.DBAdapter.CONFIGS.get_cfg_empresa_id(),
                                DBAdapter.CONFIGS.get_cfg_senha_ws(), sChavePrivada, lAgora);

                        // Each entry maps to one fixed page name. Example: company 10 on another
                        // terminal, get_cfg_expedicao() 1, a successful fetch and menuDisplay
                        // PRODUTO lead to Show_Cad_WebView("Produtos.aspx").
                        switch (menuDisplay) {
                            case GRUPO:
                                Show_Cad_WebView("GrupoProdutos.aspx");
                                break;
                            case PRODUTO:
                                Show_Cad_WebView("Produtos.aspx");
                                break;
                            case CLIENTE:
                                Show_Cad_WebView("clientes.aspx");
                                break;
                            case PERFIL:
                                Show_Cad_WebView("PerfilUsuarioPDV.aspx");
                                break;
                            case USUARIO:
                                Show_Cad_WebView("UsuarioPDV.aspx");
                                break;
                            case FORMASPAGTO:
                                Show_Cad_WebView("FormaRecebimento.aspx");
                                break;

                            default:
                                break;
                        }

                    }
                }
            }
        }
    }
}
