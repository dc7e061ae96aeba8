/*
 * Runs a fixed series of connectivity checks on a background thread and shows their results, as
 * one growing HTML message, in a horizontal progress dialog. The constructor creates the dialog.
 * onPreExecute configures it, shows it and hides its close button. doInBackground loads the stored
 * settings and runs three checks, plus a fourth when a fiscal flag is set. After each stage it
 * adds 25 to iProgressCount and publishes the whole message so far. onProgressUpdate renders that
 * message and the shared counter on the UI thread, and onPostExecute reveals the button.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

public class HealthCheckInternetTask extends AsyncTask<Void, String, Void> {

    /**
     * Context used both to build the dialog and to open the DBAdapter that loads settings.
     */
    Context con;
    ProgressDialog pd;
    /**
     * Receives the InterruptedException if the final pause is interrupted; otherwise it stays
     * null.
     */
    Exception exc = null;
    /**
     * Cumulative percentage raised by 25 after each stage, so it reaches 100 at the end, matching
     * setMax(100); written on the worker thread and read in onProgressUpdate.
     */
    int iProgressCount = 0;
    /**
     * Set just before the network checks, so the reported duration excludes loading settings.
     */
    Date dtStartDate = null;

    public HealthCheckInternetTask(Context con) {
        this.con = con;
        pd = new ProgressDialog(this.con);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd.setMessage("Testando conexão com servidores");
        pd.setIndeterminate(false);
        pd.setMax(100);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCancelable(false);
        // Empty listener: a click only needs AlertDialog's default behaviour of dismissing the
        // dialog.
        pd.setButton(ProgressDialog.BUTTON_POSITIVE, "FECHAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        pd.show();
        // getButton returns the button only after show(), so hiding must follow it; it stays
        // hidden until onPostExecute.
        pd.getButton(ProgressDialog.BUTTON_POSITIVE).setVisibility(View.INVISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.d("HealthCheckInternet", "HealthCheckInternet Test initialized");
        String sMessage = "<b>Verificando acessos...</b><br />";

        // First update shows the header alone, with progress still at 0.
        publishProgress(sMessage);

        // Pega Configurações Atuais
        DBAdapter dbHelper = null;
        try {
            // getConfigs fills the static DBAdapter.CONFIGS read by every later stage; exceptions
            // here are ignored and the checks still run.
            dbHelper = new DBAdapter(con);
            dbHelper.open();
            dbHelper.getConfigs();
        }catch (Exception ex){
        } finally {
            try {
                // Closing in finally releases the database even when open or getConfigs throws.
                if (dbHelper != null) dbHelper.close();
            } catch (Exception ex) {}
        }

        dtStartDate = new Date();
        // Applies only to the socket connect below; the web service calls use their own settings.
        int timeoutMs = 1000;

        try {

            // Teste Internet
            try {
                Socket sock = new Socket();
                SocketAddress sockaddr = new InetSocketAddress("8.8.8.8", 53);
                // A plain TCP connect to port 53 of a fixed public address, sending no data; any
                // exception, including a timeout after 1000 ms, is reported as a connection
                // timeout.
                sock.connect(sockaddr, timeoutMs);
                sock.close();
                sMessage += "<br />Checando acesso à Internet <font color='#008000'><b>( OK )</b></font>";
            } catch (Exception ex) {
                Utils.createLogFile("Checando acesso à Internet ( Falhou ) :" + ex.getMessage());
                sMessage += "<br />Checando acesso a Internet <font color='#DD3300'><b>( Falhou )</b><br/><small>Tempo limite de conexão excedido</small></font>";
            }

            // Progress advances whether the stage passed or failed.
            iProgressCount += 25;
            publishProgress(sMessage);


            // Teste Webservice JSON
            try {
                // The returned data is discarded; the stage passes when the call does not throw.
                WebServiceJson.getFormasPagtoPdvLoja(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
                sMessage += "<br />Serviços de Integração <font color='#008000'><b>( OK )</b></font>";


            } catch (Exception e) {
                Utils.createLogFile("Serviços de Integração ( Falhou ) :" + e.getMessage());
                sMessage += "<br />Serviços de Integração <font color='#DD3300'><b>(Falhou)</b><br/><small>Servidor não disponível</small></font>";
            }

            iProgressCount += 25;
            publishProgress(sMessage);


            // Teste Webservice REST
            try {

                // The response is kept in the shared Utils.responseToken. Only HTTP 200 counts as
                // OK; any other code is shown, for example 401 gives "Erro =401".
                Utils.responseToken = WebServiceRest.getToken(DBAdapter.CONFIGS.get_cfg_empresa_id() + "", DBAdapter.CONFIGS.get_cfg_senha_ws(),
                        Utils.sBody_password, Utils.sBody_grant_type, Utils.sBody_username);

                if (Utils.responseToken != null) {

                    if (Utils.responseToken.code() == 200) {
                        sMessage += "<br />Serviços de API  <font color='#008000'><b>( OK )</b></font>";
                    } else {
                        sMessage += "<br />Serviços de API  <font color='#DD3300'><b>( Falhou )</b><br/><small>Falha requisição Erro =" + Utils.responseToken.code() + "</small></font>";
                        Utils.createLogFile("Serviços de API ( Falhou ) :" + Utils.responseToken);
                    }
                } else {
                    sMessage += "<br />Serviços de API  <font color='#DD3300'><b>( Falhou )</b><br/><small>Servidor API não acessível</small></font>";
                    Utils.createLogFile("Serviços de API ( Falhou ) :" + Utils.responseToken);
                }
            } catch (Exception e) {
                sMessage += "<br />Serviços de API  <font color='#DD3300'><b>( Falhou )</b><br/><small>Servidor API não acessível</small></font>";
                Utils.createLogFile("Serviços de API ( Falhou ) :" + e.getMessage());
            }

            iProgressCount += 25;
            publishProgress(sMessage);

            // Teste https com SAT ou NFCE ou MIGRATE
            if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 || DBAdapter.CONFIGS.get_cfg_backup_sat() == 1){
                try {
                    // Same rule as the token stage: the response must be non-null and have code
                    // 200.
                    Response response = WebServiceRest.get("https://app.jaldebex.com.br/arecepcao.aspx");
                    if (response != null) {
                        if (response.code() == 200) {
                            sMessage += "<br />Serviços Migrate  <font color='#008000'><b>( OK )</b></font>";
                        } else {
                            sMessage += "<br />Serviços Migrate  <font color='#DD3300'><b>( Falhou )</b><br/><small>Falha requisição Erro =" + response.code() + "</small></font>";
                            Utils.createLogFile("Serviços Migrate ( Falhou ) :" + response);
                        }
                    } else {
                        sMessage += "<br />Serviço Migrate  <font color='#DD3300'><b>( Falhou )</b><br/><small>Servidor Migrate não acessível</small></font>";
                        Utils.createLogFile("Serviços Migrate ( Falhou ) :" + response);
                    }
                } catch (Exception e) {
                    sMessage += "<br />Serviços Migrate  <font color='#DD3300'><b>( Falhou )</b><br/><small>Servidor Migrate não acessível</small></font>";
                    Utils.createLogFile("Serviços de Migrate ( Falhou ) :" + e.getMessage());
                }
            }else{
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    sMessage += "<br />Serviços Migrate  <font color='#FF6700'><b>( Ignorado )</b><br/><small>Teste https não suportado neste dispositivo</small></font>";
                } else {
                    sMessage += "<br />Serviços Migrate  <font color='#FF6700'><b>( Ignorado )</b><br/><small>Terminal sem integração fiscal com Migrate</small></font>";
                }
            }

            // Tempo total dos testes
            Date dateAtual = new Date();
            long diff = dateAtual.getTime() - dtStartDate.getTime();
            // Converting milliseconds to milliseconds leaves diff unchanged. It is then divided by
            // 1000 and formatted with two decimals in the default locale, so 2345 ms becomes
            // "2.35" or "2,35".
            long segundos = TimeUnit.MILLISECONDS.convert(diff, TimeUnit.MILLISECONDS);
            String sTimeResponseSeconds = String.format("%.2f", ((double) segundos / (double) 1000));

            sMessage += "<br /><br /><b>Testes concluídos em " + sTimeResponseSeconds + " s</b>";

            // Pause of one second before the last update, which brings progress to 100.
            Thread.sleep(1000);
            iProgressCount += 25;
            publishProgress(sMessage);

            // Once the checks are done, the back key can dismiss the dialog.
            pd.setCancelable(true);

        } catch (InterruptedException e) {
            e.printStackTrace();
            exc = e;
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);

        Log.d("onProgressUpdate", "onProgressUpdate " + values);

        // values[0] holds the whole accumulated message, so each update replaces the dialog text;
        // fromHtml renders the bold, font and line-break tags.
        pd.setMessage(Html.fromHtml("" + values[0]));
        // Progress comes from the shared field at display time, not from the published values.
        pd.setProgress(iProgressCount);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Exibe Botão
        pd.getButton(ProgressDialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
    }
}
