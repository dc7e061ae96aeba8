/*
 * Runs the startup work for the sales activity and then hands control to another screen.
 * AutoServicoTask opens the database and tries the license and background steps. It then runs
 * one-time repair and closing work guarded by static fields, waits, and on the UI thread starts an
 * activity chosen from the configured self-service type. getDataHoraGMT compares a reference clock
 * with the device clock and timezone, publishing a prompt in sHorarioPDVMensagem, and clears
 * INTERNET_ONLINE if it runs longer than four seconds. backupTask zips the database, matching XML
 * files and the newest logs, then uploads the zip by multipart POST.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;
import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityMain extends Activity {

    /**
     * Shared by the whole process; only the getDataHoraGMT timeout sets it to false here.
     */
    public static boolean INTERNET_ONLINE = true;
    /**
     * Empty when the clock check passed, failed or could not run; otherwise holds the question to
     * show the user.
     */
    public static String sHorarioPDVMensagem = "";
    /**
     * Static, so the payment repair runs once per process, not once per day, despite the name.
     */
    private static boolean bVendaFormaPagtoFixToday = false;
    /**
     * Still holding its initial value means the automatic closing has not run in this process; it
     * is overwritten with the current timestamp the first time it runs.
     */
    private static String sEncerramentoAutoServicoToday = "2021/01/01";
    /**
     * Compared as text against "yyyy/MM/dd HH:mm:ss" timestamps, which order correctly because
     * every field is zero-padded and fixed-width.
     */
    private static String sEncerramentoAutoServicoStartDate = "2021/05/25";

    /**
     * Created lazily and reopened on demand by AutoServicoTask, so other members must not assume
     * it is non-null or open.
     */
    private DBAdapter dbHelper = null;

    /**
     * Milliseconds AutoServicoTask sleeps before onPostExecute can route to the next screen.
     */
    int TIMEOUT_AUTO_SERVICO = 7000;

    // Auto Serviço
    class AutoServicoTask extends AsyncTask<Void, Void, Void> {

        /**
         * Each step sits in its own try block, so a failure in the database, license or background
         * step does not stop the steps after it.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Instancia DB
                if (dbHelper == null) {
                    dbHelper = new DBAdapter(ActivityMain.this.getApplicationContext());
                    dbHelper.open();
                }
                // Covers a helper that was created earlier but has since been closed.
                if (!dbHelper.isOpen())
                    dbHelper.open();
            } catch (Exception ef) {
            }

            try {
                doLicense(ActivityMain.this);
            } catch (Exception ef) {
            }
            try {
                // The background image flag is true only when self-service is enabled (non-zero)
                // and the touch setting is anything other than 1.
                if (DBAdapter.CONFIGS.get_cfg_auto_servico() != 0 && DBAdapter.CONFIGS.get_cfg_auto_servico_touch() != 1) {
                    Utils.setImageBackground(ActivityMain.this, true);
                } else {
                    Utils.setImageBackground(ActivityMain.this, false);
                }
            } catch (Exception e) {
            }

            if (!bVendaFormaPagtoFixToday) {
                try {
                    // Gives every sale with status R or E that has no payment row one payment row
                    // with method id 1 and value service plus total. The NOT IN subquery makes
                    // reruns add nothing.
                    dbHelper.execSQLCRUD("insert into venda_formapagto (vfpag_vend_id, vfpag_form_pag_id, vfpag_dtmovto, vfpag_valor, vfpag_sinc_serv, vfpag_dtlancamento, vfpag_app_descricao) \tselect _id vfpag_vend_id, 1 as vfpag_form_pag_id, vend_dtmovto as vfpag_dtmovto,  (vend_vl_servico + vend_vl_total) as vfpag_valor, null as vfpag_sinc_serv,  vend_dtrecebe as vfpag_dtlancamento, '' as vfpag_app_descricao  from venda   where (vend_status = 'R' or vend_status='E') and  venda._id not in (select vfpag_vend_id from venda_formapagto) ");

                } catch (Exception EVF) {
                    Utils.createLogFile("AutoServicoTask Fix Venda Formapagto Erro: " + EVF.getMessage());
                }
                // Set even when the insert failed, so a failing repair is logged once and not
                // retried until the process restarts.
                bVendaFormaPagtoFixToday = true;

            }

            SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String sDataAtual = datetimeformat.format(new Date());

            // Both conditions must hold: the current timestamp sorts after the start date, and the
            // closing has not yet run in this process.
            encerramento:
            if (sDataAtual.compareToIgnoreCase(sEncerramentoAutoServicoStartDate) > 0 &&
                    sEncerramentoAutoServicoToday.equals("2021/01/01")) {

                // Written before the closing starts, so a failed closing is not retried in this
                // process either.
                sEncerramentoAutoServicoToday = datetimeformat.format(new Date());

                // Encerra operadores turno autoServico
                try {
                    // These steps share one try block, so the first exception skips every later
                    // copy step and the log cleanup and web backup below.
                    EncerraOperadorAutoAtendimento(sEncerramentoAutoServicoToday);
                    ActivityEncerra.GeraAutoBackup();
                    dbHelper.deleteMovimento(ActivityEncerra.DIAS_RESTANTES);

                    // Backup local dos arquivos
                    CopyFilesSAT_CFE();
                    CopyFilesSAT_CFE_AD();
                    CopyFilesNFCe();
                    CopyRenameFilesEnvia();
                    CopyRenameFilesEnviaTxt();
                } catch (Exception e) {
                    Utils.createLogFile("AutoServicoTask EncerramentoAutomatico Erro:" + e.getMessage());
                    // Falha no encerramento: não exclui logs nem faz backup
                    break encerramento;
                }

                try {
                    ExcludeFilesLogs();
                } catch (Exception eLogs) {

                }

                // BACKUP WebService
                try {
                    // Matches any configured type whose upper-cased text contains AUTO; for
                    // example "autonomo" becomes "AUTONOMO" and triggers the upload, while
                    // "assistido" does not.
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toUpperCase().contains("AUTO")) {
                        try {
                            // Instancia DB
                            if (dbHelper == null) {
                                dbHelper = new DBAdapter(ActivityMain.this.getApplicationContext());
                                dbHelper.open();
                            }
                            if (!dbHelper.isOpen())
                                dbHelper.open();
                            // Runs only on the upload path, after the helper is ensured open
                            // again, since the closing above may have changed its state.
                            dbHelper.fixOrderSelfCheckout();
                        } catch (Exception ef) {

                        }
                        new backupTask().execute();
                    }
                } catch (Exception eInfoDevice) {

                }
            }

            try {

                // The wait happens even when every earlier step failed, so the next screen always
                // appears at least this long after the task starts.
                Thread.sleep(TIMEOUT_AUTO_SERVICO);

            } catch (Exception exxx) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);

            // Prefixing "" turns a null setting into the text "null", so toLowerCase cannot throw
            // and the code falls through to the default screen.
            String tipoAutoServico = ("" + DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()).toLowerCase();
            
            // Modo Auto Pagamento
            // Inicia SEMPRE a ActivityIntroAutoService
            if (tipoAutoServico.equals("autopagamento")) {
                Log.d("AutoPaymentDebug", "Modo Auto Pagamento → abrindo ActivityIntroAutoService");

                // The extra carries the setting as stored, not the lower-cased copy used for
                // matching.
                Intent introIntent = new Intent(ActivityMain.this, ActivityIntroAutoService.class);
                introIntent.putExtra("tipoAutoServico", DBAdapter.CONFIGS.get_cfg_auto_servico_tipo());
                startActivity(introIntent);
                return;
            }

           

            // Modo Assistido
            if (tipoAutoServico.contains("assistido")) {
                Log.d("AutoServiceDebug", "Modo Assistido → abrindo ActivityIntroAutoService");

                Intent introIntent = new Intent(ActivityMain.this, ActivityIntroAutoService.class);
                introIntent.putExtra("tipoAutoServico", DBAdapter.CONFIGS.get_cfg_auto_servico_tipo());
                startActivity(introIntent);
                return;
            }

            // Modo Autônomo e Terminal com suporte
            if (tipoAutoServico.equals("autonomo") &&
                    (Utils.isIngenicoTerminal() || Utils.isTinkerTerminal() || Utils.isGBotTerminal() ||
                            Utils.isAlvoniaTerminal() || Utils.isAlvonia700xTerminal() || Utils.isAltaniaTerminal() ||
                            Utils.isDellTerminal() || Utils.isMotorolaTerminal() || Utils.isSunMiP2Terminal() ||
                            Utils.isNoneTerminal() || Utils.isNewlandTerminal() || Utils.isNewland950SeriesTerminal() ||
                            Utils.isAlvonia720Terminal() || Utils.isPositivoL3L4Terminal() || Utils.isCloverFlexTerminal() || Utils.isCloverMiniTerminal())) {

                Log.d("AutoServiceDebug", "Modo Autônomo + terminal compatível → abrindo ActivityIntroAutoService");

                Intent introIntent = new Intent(ActivityMain.this, ActivityIntroAutoService.class);
                introIntent.putExtra("tipoAutoServico", DBAdapter.CONFIGS.get_cfg_auto_servico_tipo());
                startActivity(introIntent);
                return;
            }

           

            // Fallback: abre ActivityVen
            Log.d("AutoServiceDebug", "Nenhum modo auto detectado → abrindo ActivityVen padrão");
            Intent venIntent = new Intent(ActivityMain.this, ActivityVen.class);
            startActivity(venIntent);
        }
    }


    /**
     * Any outcome reaches other code only through the static fields; the task has no
     * onPostExecute.
     */
    private class getDataHoraGMT extends AsyncTask<Void, Void, Void> {
        public getDataHoraGMT asynctask;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Lets the anonymous timer refer to this task when it fires.
            asynctask = this;

            // The timer is created on the UI thread in onPreExecute and fires once after 4000 ms.
            // cancel(false) does not interrupt doInBackground, which can still finish and set
            // sHorarioPDVMensagem.
            new CountDownTimer(4000, 4000) {
                public void onTick(long millisUntilFinished) { }

                public void onFinish() {
                    if (asynctask.getStatus() == Status.RUNNING) {
                        asynctask.cancel(false);
                        INTERNET_ONLINE = false;
                    }
                }
            }.start();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Short delay before the network call; an interrupt is ignored and the check
                // proceeds.
                Thread.sleep(500);
            } catch (Exception ee) {

            }

            Date dtReference = null;
            Date dtDevice = null;
            int iFusoHorarioDevice = 0;
            dtReference = Utils.getDataHoraGoogleNew();
            dtDevice = new Date();

            // A null reference time is treated as no connectivity: the prompt is cleared and only
            // a log line is written.
            if (dtReference == null) {
                sHorarioPDVMensagem = "";
                Utils.createLogFile("Terminal sem Internet. Data e hora do terminal não puderam ser validados");

            }
            // Data obtida com sucesso. Verifica se existe diferença com horário do device.
            else {
                try {
                    // Encontra o fuso horário do dispositivo
                    String sFusoHorarioDevice = new SimpleDateFormat("ZZZZZ", Locale.getDefault()).format(new Date());
                    // Converte para inteiro
                    iFusoHorarioDevice = Integer.parseInt(sFusoHorarioDevice.substring(0, sFusoHorarioDevice.indexOf(":")));
                    // Calculo da diferença.
                    long diff = ((dtReference.getTime() + (3600 * 1000 * iFusoHorarioDevice)) - dtDevice.getTime());
                    // The reference time is shifted by the device offset in hours before
                    // comparison. The conversion truncates, so a gap of 299,999 ms becomes 4
                    // minutes and stays below the 5-minute threshold.
                    long diffMinutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
                    diffMinutes = diffMinutes < 0 ? -(diffMinutes) : diffMinutes;

                    // The timezone mismatch takes priority over the clock drift. A configured
                    // timezone of 24 disables the timezone check.
                    if (iFusoHorarioDevice != DBAdapter.CONFIGS.get_cfg_timezone() &&
                            DBAdapter.CONFIGS.get_cfg_timezone() != 24) {
                        sHorarioPDVMensagem = "Ops. O Fuso horário do seu dispositivo está diferente do esperado. Encontramos o Fuso [" + iFusoHorarioDevice + "] e o correto deve ser [" + DBAdapter.CONFIGS.get_cfg_timezone() + "]. \nDeseja corrigir agora? ";
                    } else if (diffMinutes >= 5) {
                        sHorarioPDVMensagem = "Ops. A data e hora do seu dispositivo está com diferença de mais de 5 minutos com o Horário correto. \nDeseja corrigir agora? ";
                    } else {
                        // Horário correto
                        sHorarioPDVMensagem = "";
                    }
                } catch (Exception ee) {
                    sHorarioPDVMensagem = "";
                }
            }

            return null;
        }
    }


    /**
     * Runs setDeviceInfo(true) off the UI thread and drops any exception.
     */
    class gravaDeviceTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {


            try {
                setDeviceInfo(true);
            } catch (Exception eInfoDevice) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
        }
    }


    public class backupTask extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the last exception from doInBackground; it stays null on success.
         */
        Exception ERRO = null;
        /**
         * Set just before the upload, so both this field and the one below stay empty when an
         * error occurs earlier.
         */
        String sftp_backupName = "";
        String sftp_remoteDirPath = "";

        @Override
        protected Void doInBackground(Void... arg0) {

            // The prefix is the date plus the terminal MAC, so a second backup on the same day
            // overwrites that day's copy and zip.
            String sPreFixo = new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + "_" + DBAdapter.CONFIGS.get_cfg_terminal_mac();
            try {
                Utils.CopyDirectory(new File(Environment.getExternalStorageDirectory() +
                        File.separator + "Tab" + File.separator + "tabdb.db"), new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Backup" + File.separator +
                        sPreFixo + "_backup.db"));

                List<File> files = new ArrayList<File>();
                files.add(new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "tabdb.db"));
                // Inclui arquivos xml
                try {
                    File directory = new File(Environment.getExternalStorageDirectory() + File.separator);
                    // Selects plain files in the storage root whose lower-cased names start with
                    // one of the listed prefixes.
                    File[] fileXML = directory.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            String name = pathname.getName().toLowerCase();
                            return (name.toLowerCase().startsWith("gne") || name.toLowerCase().startsWith("envio") ||
                                    name.toLowerCase().startsWith("retornows") || name.toLowerCase().startsWith("sat") ||
                                    name.toLowerCase().startsWith("xml_")) && pathname.isFile();

                        }
                    });
                    // If a listing returns null, this loop throws. The catch then ends the
                    // optional gathering, later groups are skipped, and the zip still builds from
                    // what was collected.
                    for (File file : fileXML) {
                        files.add(file);
                    }

                    // Inclui ultimos 3 arquivos de Log
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Log" + File.separator);
                    File[] filesLOG = directory.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            String name = pathname.getName().toLowerCase();
                            return (name.toLowerCase().startsWith("logtab") && name.toLowerCase().contains(".txt")) && pathname.isFile();

                        }
                    });

                    // order sort
                    Arrays.sort(filesLOG);
                    int index = 0;
                    for (File file : filesLOG) {
                        // Keeps only indexes at or above length minus 3. With 10 files, indexes 7,
                        // 8 and 9 are kept; with 2 files the bound is -1, so both are kept.
                        if (index >= (filesLOG.length - 3)) {
                            files.add(file);
                        }
                        index++;
                    }

                    // Inclui ultimos 5 arquivos de Log IFOOD
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "LogIFOOD" + File.separator);
                    File[] filesLOGIFOOD = directory.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            String name = pathname.getName().toLowerCase();
                            return (name.toLowerCase().startsWith("logifood") && name.toLowerCase().contains(".txt")) && pathname.isFile();

                        }
                    });

                    // order sort
                    Arrays.sort(filesLOGIFOOD);
                    index = 0;
                    for (File file : filesLOGIFOOD) {
                        // Same selection as above with a window of 5; for example, 8 files keep
                        // indexes 3 through 7.
                        if (index >= (filesLOGIFOOD.length - 5)) {
                            files.add(file);
                        }
                        index++;
                    }

                    // Inclui ultimos 12 arquivos de Log RASP
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "LogRASP" + File.separator);
                    File[] filesLOGRASP = directory.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            String name = pathname.getName().toLowerCase();
                            return (name.toLowerCase().startsWith("lograsp") && name.toLowerCase().contains(".txt")) && pathname.isFile();

                        }
                    });
                    // order sort
                    Arrays.sort(filesLOGRASP);
                    index = 0;
                    for (File file : filesLOGRASP) {
                        // Window of 12, so fewer than 13 files means all of them are included.
                        if (index >= (filesLOGRASP.length - 12)) {
                            files.add(file);
                        }
                        index++;
                    }

                } catch (Exception e) {
                }

                // The zip is written to the same folder as the database copy and uses the same
                // date and MAC prefix.
                File zipFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Backup", File.separator + sPreFixo + "_backup.zip");
                Utils.zip(files, zipFile);

                // Runs after the zip is written, so missing company data keeps the local zip but
                // skips the upload. The thrown exception ends up in ERRO.
                if (DBAdapter.CONFIGS.get_cfg_oem_codigo() < 1000 || DBAdapter.CONFIGS.get_cfg_empresa_id() < 1 ||
                        DBAdapter.CONFIGS.get_cfg_loja_id() < 1) {
                    throw new RuntimeException("Dados da Empresa não encontrados/atualizados para realizar o backup");
                }
                String sOemCod = "" + DBAdapter.CONFIGS.get_cfg_oem_codigo();
                String sEmpresaId = "" + DBAdapter.CONFIGS.get_cfg_empresa_id();
                String sLojaId = "" + DBAdapter.CONFIGS.get_cfg_loja_id();

                sftp_backupName = Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator
                        + "Backup" + File.separator + sPreFixo + "_backup.zip";
                // Recorded as remote folder text of the form oem/company/store/BACKUP.
                sftp_remoteDirPath = sOemCod + "/" + sEmpresaId + "/" + sLojaId + "/BACKUP";

                // Upload do backup para o webservice (multipart)
                final OkHttpClient client = new OkHttpClient();

                // The zip is sent as the "file" form part under a text/plain media type, alongside
                // one fixed extra field.
                RequestBody formBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", zipFile.getName(),
                                RequestBody.create(MediaType.parse("text/plain"), zipFile))
                        .addFormDataPart("other_field", "other_field_value")
                        .build();

                // Company, OEM, store and the stored web-service password travel as query
                // parameters of the POST.
                Request request = new Request.Builder()
                        .url("https://"+WebServiceJson.URL_WEBSERVICE_MSG_JSON+"/PostFile.ashx?codempresa="+ DBAdapter.CONFIGS.get_cfg_empresa_id() + "&codoem="+ DBAdapter.CONFIGS.get_cfg_oem_codigo() +   "&codloja="+ DBAdapter.CONFIGS.get_cfg_loja_id() +  "&senha="+DBAdapter.CONFIGS.get_cfg_senha_ws())
                        .post(formBody)
                        .build();

                // A blocking call, acceptable here because doInBackground already runs off the UI
                // thread. Network errors are caught below into ERRO.
                Response response = client.newCall(request).execute();
                // The response text is only logged; an unsuccessful HTTP status is not treated as
                // an error here.
                String sDadosResult = response.body().string();

                Log.d("Backup ResponseData", "Backup ResponseData " +sDadosResult);

            } catch (Exception e) {
                ERRO = e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Runs one query through WebServiceLocal when started on a thread and discards whatever it
     * parses.
     */
    class continuousQueryThread implements Runnable {

        @Override
        public void run() {


            String wsSQL = "select venda_produto.* from venda_produto ";
            String TAG_RESULTADO = "resultado";
            JSONObject c = new JSONObject();
            JSONArray dados = null;

            try {
                Thread.sleep(300);
                String sJson = WebServiceLocal.ExecutaComando(wsSQL, true);

                // A response reporting -1 or 0 affected rows is skipped. Any other text is parsed
                // as a JSON array, and a parse failure falls into the silent catch.
                if (!sJson.contains("\"linhas_afetadas\":-1") &&
                        !sJson.contains("\"linhas_afetadas\":0")) {

                    dados = new JSONArray(sJson);
                    for (int i = 0; i < dados.length(); i++) {
                        c = dados.getJSONObject(i);

                        // Throws JSONException when an element has no "resultado" object, and the
                        // catch then ends the loop without any record of the error.
                        c.getJSONObject(TAG_RESULTADO);

                    }
                }
            } catch (Exception e) {

            }
        }
    }

}
