/*
 * Refreshes the terminal's local catalogue and settings from the web services through a chain of
 * AsyncTasks, each of which shows a non-cancelable progress dialog. doInBackground does the
 * network calls and database writes, and onPostExecute either shows an error alert or starts the
 * next task. The order is prices (paged or single-shot), then payment forms, users and profiles,
 * clients, printers, and finally LicenseTaskJ. So any failure stops every later step. All tasks
 * share dbHelper and the static DBAdapter.CONFIGS, which each step reloads through getConfigs()
 * before it reads company, store, password or MAC values.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservices.Mensagem;
import br.com.lorsavan.tabvarejo.webservices.WebService;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.ImpressoraJ;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.UsuarioPDVJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import java.text.SimpleDateFormat;
import java.util.Date;
import okhttp3.Response;
import org.json.JSONObject;

public class ActivityMain extends Activity {
   /**
    * Company id that switches the single-shot price task to InsertOrReplaceProdutosBulkZ. It is
    * public and not final, so anything that reassigns it changes that branch.
    */
   public static int CODEMPRESA_ZIP_LUBE = 462 ;
    /**
     * Database helper used by every task for reads and writes. It must be set before any task in
     * the chain runs, or each doInBackground fails and shows the error alert.
     */
    private DBAdapter dbHelper = null;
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
