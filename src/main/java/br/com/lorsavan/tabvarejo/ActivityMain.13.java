/*
 * Runs the main screen's background work: a licence check against the web service, a device-info
 * upload, and a chain of catalogue downloads. CheckLicenciamentTask works out a status code off
 * the UI thread from the store name, connectivity and the last access date, writes the trial, demo
 * and access flags, and shows the matching dialog in onPostExecute. TaxasTaskJ, ModificadorTaskJ
 * and ClasseTaskJ each fetch or reuse a bearer token held in Utils.responseToken and
 * WebServiceRest, store one kind of data, and on success start the next task. The chain ends with
 * a restart prompt. All tasks share the activity's dbHelper and the static DBAdapter.CONFIGS.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MenuItem;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Cancelamento;
import br.com.lorsavan.tabvarejo.dm.ClasseProduto;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Desconto;
import br.com.lorsavan.tabvarejo.dm.PontoVenda;
import br.com.lorsavan.tabvarejo.dm.Promocao;
import br.com.lorsavan.tabvarejo.webservices.Mensagem;
import br.com.lorsavan.tabvarejo.webservices.WebService;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import okhttp3.Response;
import org.json.JSONObject;

public class ActivityMain extends Activity{
    /**
     * Sends the device information with setDeviceInfo(true) on a background thread. Any exception
     * is swallowed, so a failed upload never reaches the user or stops the licence flow that
     * starts this task.
     */
    class gravaDeviceTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try{
                setDeviceInfo(true);
            }catch (Exception e){}
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Kept on the activity so the self-service task started at the end of ModificadorTaskJ can
     * still be reached after that task finishes.
     */
    public AutoServicoTask autoServicoTask;
    /**
     * Every task here dereferences this helper in doInBackground, so it must be assigned before
     * any of them is executed.
     */
    private DBAdapter dbHelper = null;
    /**
     * Shown or hidden by the licence check depending on the trial flag the web service returns.
     */
    public MenuItem menu_assine_ja;

    /**
     * Expects params[0] to be a Context and params[1] a Boolean online flag. doInBackground only
     * sets CODE_MSG (and sometimes EXCEPTION_MSG) and writes flags to the database. onPostExecute
     * maps that code to a dialog on the UI thread. A null code means no dialog is shown.
     */
    class CheckLicenciamentTask extends AsyncTask<Object, Void, Void> {

        String CODE_MSG=null;
        String EXCEPTION_MSG=null;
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
                            EXCEPTION_MSG=br.com.lorsavan.tabvarejo.webservices.Mensagem;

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
                MessageLicenseError(ctx, "Erro de Licença", "Dados da licença não validados (LICEN\u00c3\u2021A INATIVA).\n"+EXCEPTION_MSG + "\nClique em 'OK' para continuar.", 1);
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

}
