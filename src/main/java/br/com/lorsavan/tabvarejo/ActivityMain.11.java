/*
 * Renders text into bitmaps, asks for permission to use attached USB devices, and runs the
 * background jobs that refresh version, parameters, license and pending messages against the web
 * service. CheckInternetTask probes connectivity with an 8.5 second limit and then starts
 * CheckLicenciamentTask, or calls Show_Licenciamento when the limit is reached. LicenseTaskJ
 * refreshes the license and optional lists, then starts TaxasTaskJ or ModificadorTaskJ. The tasks
 * share the static DBAdapter.CONFIGS, the dbHelper field and the static INTERNET_ONLINE flag, and
 * write results into the configuracao table with single quotes doubled. Most steps swallow their
 * exceptions so that one failure does not stop the later steps.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.util.Log;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoIfoodPdvJ;
import br.com.lorsavan.tabvarejo.webservicesJson.PontoVendaProdutoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.VersionJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.HashMap;

@SuppressWarnings("unused")
public class ActivityMain extends Activity
{
	/**
	 * Handle to the auto-service task. LicenseTaskJ cancels it with interruption when
	 * cfg_auto_servico is 1. If it is null, the resulting exception is caught and logged.
	 */
	public AutoServicoTask autoServicoTask;
	
	/**
	 * Written by CheckInternetTask, both from the background check and from its timeout timer, and
	 * then passed to CheckLicenciamentTask; starts as true.
	 */
	public static boolean INTERNET_ONLINE = true;

	/**
	 * Set to 1 when a mandatory update screen is launched in auto-service mode; being static, it
	 * lives as long as the process.
	 */
	private static int upgrade_check_count = 0;

	private DBAdapter dbHelper = null;

	
	public static Bitmap createBitmap(String text,int w, int h, Typeface tf) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF(0, 0, w, h);
        canvas.drawRect(rect,paint);
        TextPaint tPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        tPaint.setTextSize(20);
        tPaint.setColor(Color.BLACK);
        tPaint.setTypeface(tf);
        tPaint.setStyle(Style.FILL);
        tPaint.setTextAlign(Align.LEFT);
        // String.split drops trailing empty lines; an empty text yields one empty element, so
        // nothing visible is drawn.
        String[] animalsArray = text.split("\n");
         
        for( int i=0;i< animalsArray.length ;i++ ) {
             
        	canvas.drawText(animalsArray[i], 1, (h/2)+i*(20), tPaint);
        }
 
        Paint paint2 = new Paint();
        paint2.setColor(Color.RED);
        paint2.setStyle(Style.STROKE);
        paint2.setStrokeWidth(4f);
        canvas.drawRoundRect(rect,20,20,paint2);
        return bitmap;
    }

	/**
	 * Makes a transparent ARGB_8888 bitmap with a black 5px rounded border and stacks the lines
	 * centred vertically. Spacing is 1.2*FontSize and the first baseline is
	 * (textHeight-(n-1)*spacing)/2. With textHeight=100, FontSize=20 and two lines, spacing is 24
	 * and the baselines are 38 and 62. Each line starts at x=textWidth/2 because alignment is
	 * LEFT.
	 */
	public static Bitmap createTextBitmap(String text, int textWidth, int textHeight, int borderRadius, Typeface typeface, int FontSize) {
		Bitmap bmp = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		canvas.drawColor(Color.TRANSPARENT);

		Paint sPaint = new Paint();
		sPaint.setColor(Color.BLACK);
		sPaint.setStyle(Style.STROKE);
		sPaint.setStrokeWidth(5f);
		RectF rect = new RectF(0, 0, textWidth, textHeight);
		canvas.drawRoundRect(rect, (float)borderRadius, (float)borderRadius, sPaint);

		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		textPaint.setTextSize(FontSize);
		textPaint.setColor(Color.BLACK);
		textPaint.setTypeface(typeface);
		textPaint.setStyle(Style.FILL);
		textPaint.setTextAlign(Align.LEFT);
		float lineSpacing = 1.2f * (float)FontSize;
		String[] lineas = text.split("\n");

		float posInicial = (float)textHeight - (float)(lineas.length - 1) * lineSpacing;
		posInicial /= 2.0f;

		for(int index = 0; index < lineas.length; index++) {
			float y = posInicial + lineSpacing * (float)index;
			canvas.drawText(lineas[index], (float)textWidth / 2.0f, y, textPaint);
		}

		return bmp;
	}
	
    /**
     * If the launching intent carries EXTRA_DEVICE, only that device is asked for permission;
     * otherwise every attached device is asked. requestPermission returns at once and the answer
     * arrives later as a broadcast through permissionIntent. DBAdapter.usbPermissionGranted is set
     * true on every path, including a missing intent or UsbManager, without waiting for that
     * answer.
     */
    public void checkUsbPermission() {

        final String ACTION_USB_PERMISSION = "com.emteria.usbpermissions.USB_PERMISSION";

        Intent intent = getIntent();
        if (intent == null) {
            Log.e("UsbPermissions", "INTENT IS NULL");
            DBAdapter.usbPermissionGranted = true;
            return;
        }
        UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            Log.e("UsbPermissions", "No device manager found!");
            DBAdapter.usbPermissionGranted = true;
            return;
        }
        // One broadcast PendingIntent with request code 0 serves every request; the result intent
        // that UsbManager delivers carries the device and the granted flag as extras.
        PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if (device == null) {
            Log.e("UsbPermissions", "DEVICE IS NULL, enumerate");
            // An empty device list means no requests at all, yet the flag below is still set.
            HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
            for (UsbDevice idevice : deviceList.values()) {
                int deviceId = idevice.getDeviceId();
                int vendorId = idevice.getVendorId();
                String name = idevice.getDeviceName();
                int protocol = idevice.getDeviceProtocol();
                Log.e("UsbPermissions", "deviceId: " + deviceId);
                Log.e("UsbPermissions", "vendorId: " + vendorId);
                Log.e("UsbPermissions", "name: " + name);
                Log.e("UsbPermissions", "protocol: " + protocol);
                Log.e("UsbPermissions", "Request permission");
                manager.requestPermission(idevice, permissionIntent);
            }

            DBAdapter.usbPermissionGranted = true;
        } else {
            Log.e("UsbPermissions", "DEVICE IS NOT NULL");
            int deviceId = device.getDeviceId();
            int vendorId = device.getVendorId();
            String name = device.getDeviceName();
            int protocol = device.getDeviceProtocol();
            Log.e("UsbPermissions", "deviceId: " + deviceId);
            Log.e("UsbPermissions", "vendorId: " + vendorId);
            Log.e("UsbPermissions", "name: " + name);
            Log.e("UsbPermissions", "protocol: " + protocol);
            Log.e("UsbPermissions", "Request permission");
            manager.requestPermission(device, permissionIntent);
            DBAdapter.usbPermissionGranted = true;
        }
    }

    /**
     * Only logs the result extra for the AUTH_CALLBACK_READ action. Since setIntent is not called,
     * getIntent() in checkUsbPermission still returns the original launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Mifare read result
        if ("AUTH_CALLBACK_READ".equals(intent.getAction())) {
            String result = intent.getStringExtra("result");
            Log.d("Mifare", "Activity received: " + result);
        }
    }

 /**
  * Fetches the official version and the parameters in the background, then compares versions on
  * the UI thread. A failed version fetch is kept in error and suppresses the update prompt; a
  * failed parameter update is only written to the log file.
  */
 class checkVersionAvaliable extends AsyncTask<Void, Void, Void> {

	Exception error = null;
	VersionJ versionJ = new VersionJ();

	/**
	 * Holds the String.compareTo result; a negative value means the installed version name sorts
	 * before the official one.
	 */
	int isUpdateAvailable = 0;

	@Override
	protected Void doInBackground(Void... params) {

		// se houver alguma exception , vai aparecer no postexecute para o usuario entender e contatar o suporte

		// verifica se ha nova versao do app na web e chama o update
		try {
			// The flag is true when any of the listed Utils device checks holds; how it changes
			// the request is decided inside WebServiceJson.getVersion.
			versionJ = WebServiceJson.getVersion(Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() ||
					Utils.isAlvonia700xTerminal() || Utils.isAndroidHigherLolliPop() || Utils.isNewlandTerminal() ||
					Utils.isAlvonia720Terminal() || Utils.isPositivoL3L4Terminal() || Utils.isNewland950SeriesTerminal());
			// The official version is stored only on devices outside this set of checks, which is
			// not the same set as in the call above. String.valueOf turns a null name into the
			// text "null", and doubled quotes keep the SQL literal intact.
			if(!Utils.isAlvoniaTerminal() && !Utils.isIngenicoTerminal() && !Utils.isBemaNexGoTerminal() && !Utils.isSunMiP2Terminal() && !Utils.isAlvonia700xTerminal() && !Utils.isAndroidHigherLolliPop() && !Utils.isNewlandTerminal() && !Utils.isAlvonia720Terminal() && !Utils.isPositivoL3L4Terminal() && !Utils.isNewland950SeriesTerminal()){
				dbHelper
				.execSQLCRUD("update configuracao set cfg_official_version = '"
						+ String.valueOf(versionJ.getVersionName()).replace("'", "''")
						+ "' ");
			}
		} catch (Exception e) {
			error = e;
		}

		// verificar se há novo parameters
		try {

			// Sends the current cfg_parameters and stores the reply. getConfigs then reloads
			// DBAdapter.CONFIGS so later code sees the new value.
			String parameterUpdate = WebServiceJson.getParameters(DBAdapter.CONFIGS.get_cfg_parameters());
			dbHelper.execSQLCRUD("update configuracao set cfg_parameters = '"
					+ String.valueOf(parameterUpdate).replace("'", "''")+ "'");

			dbHelper.getConfigs();
		} catch (Exception e) {
			Utils.createLogFile("parameter update:"
					+ e.getMessage());
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// On each of these device types onPostExecute returns before any comparison, so no update
		// is ever offered there.
		if(Utils.isAlvoniaTerminal()){
			return;
		}

		if(Utils.isAlvonia700xTerminal()){
			return;
		}

		if(Utils.isIngenicoTerminal()){
			return;
		}

		if(Utils.isBemaNexGoTerminal()){
		    return;
        }

		if(Utils.isSunMiP2Terminal()){
			return;
		}

		if(Utils.isNewlandTerminal() || Utils.isNewland950SeriesTerminal()){
			return;
		}

		if(Utils.isAlvonia720Terminal()){
			return;
		}

		if(Utils.isPositivoL3L4Terminal()){
			return;
		}

		if(Utils.isCloverFlexTerminal() || Utils.isCloverMiniTerminal()){
			return;
		}

		// Runs only when the version fetch succeeded; otherwise versionJ may still hold the
		// default object.
		if (error == null) {

			// verificar se houve upgrade necessario
			String CURRENT_VERSION_NAME = "";
			// If the package lookup fails, the name stays empty, and "" compared with any
			// non-empty name is negative, so an update is offered.
			try {
				CURRENT_VERSION_NAME = ""
						+ getPackageManager().getPackageInfo(
						getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e1) {

			}

			// compara com a versao oficial
			isUpdateAvailable = CURRENT_VERSION_NAME.compareTo(versionJ
					.getVersionName());
			// The comparison is character by character, not numeric: for "2.0" against "2.1",
			// '0'-'1' gives -1, so an update is offered.
			if (isUpdateAvailable < 0) {

				// In auto-service mode the update screen opens as mandatory; otherwise ShowUpdate
				// receives both version names.
				if(DBAdapter.CONFIGS.get_cfg_auto_servico()==1) {
					upgrade_check_count = 1;
					Intent intent = new Intent(ActivityMain.this, ActivityUpdate.class);
					intent.putExtra("Mandatory", true);
					startActivity(intent);
				}else{
					ShowUpdate(ActivityMain.this,
							CURRENT_VERSION_NAME, versionJ
									.getVersionName());
				}


			}

		}
	}
}

/**
 * Shows a modal dialog, runs doLicense, refreshes the optional payment and product data, and sets
 * the background image. onPostExecute then reports an error or starts the next task. The
 * auto-service task is cancelled before, during and after the work.
 */
class LicenseTaskJ extends AsyncTask<Void, Void, Void> {

    Exception ERRO = null;
    CustomProgressDialog customPd = new CustomProgressDialog(ActivityMain.this);

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customPd.setTitle("Atualização de Licença");
        customPd.setMessage("Atualizando licenciamento deste equipamento ");
        customPd.setCancelable(false);
        customPd.show();

        if(DBAdapter.CONFIGS.get_cfg_auto_servico()==1){
            try {
                autoServicoTask.cancel(true);
            } catch (Exception e) {
                Log.e("ActivityMain autoServicoTask.cancel ",e.getMessage());
            }
        }

    }

    @Override
    protected Void doInBackground(Void... arg0) {

        // atualiza licenca loja
        try {

            // doLicense returns its error instead of throwing it, so a non-null ERRO does not skip
            // the later steps; only a thrown exception returns early.
            ERRO = doLicense(ActivityMain.this);

            if(DBAdapter.CONFIGS.get_cfg_auto_servico()==1){
                try {
                    autoServicoTask.cancel(true);
                } catch (Exception e) {
                    Log.e("ActivityMain autoServicoTask.cancel ",e.getMessage());
                }
            }

        } catch (Exception e) {
            ERRO = e;
            return null;
        }

        // Configs are reloaded first so that the flags tested below reflect the refreshed license.
        try {
            // atualiza as formas de pagamento
            dbHelper.getConfigs();
            // Payment forms are serialized to JSON with Gson and stored in
            // cfg_formapagto_ifood_pdv; any failure is ignored.
            if (DBAdapter.CONFIGS.get_cfg_is_ifood() == 1) {
                FormaPagtoIfoodPdvJ[] formapagtoifoodPdvj = WebServiceJson.getFormaPagtoPDV_IfoodJ(DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());

                Gson gson = new GsonBuilder().create();
                String sformapagtoifoodPdvj = gson.toJson(formapagtoifoodPdvj);

                dbHelper
                        .execSQLCRUD("update configuracao set cfg_formapagto_ifood_pdv = '"
                                + String.valueOf(sformapagtoifoodPdvj).replace("'", "''") + "'");
            }
        } catch (Exception e) {
        }

        try {
            // se habilitado, atualiza os produtos do ponto de venda
            if (DBAdapter.CONFIGS.get_cfg_is_hits() == 1) {

                // The fetched point-of-sale products go through one bulk insert-or-replace call.
                PontoVendaProdutoJ[] pontoVendaProdutoJ = WebServiceJson.getPontoVendaProdutoJ(DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
                dbHelper.InsertOrReplacePontoVendaProdutosBulk(pontoVendaProdutoJ, false);
            }
        } catch (Exception e) {
            // A failed product refresh is only logged; ERRO is set only if the logging itself
            // throws.
            try {
                Log.e("PointOfSalexProducts Hits error","PointOfSalexProducts Hits error:" + e.getMessage());
            } catch (Exception e2) {
                ERRO = e2;
                return null;
            }
        }

        try {
            setDeviceInfo(true);
        } catch (Exception e) {

        }

        // The background flag is true only when auto-service is on and cfg_auto_servico_touch is
        // not 1.
        try{
            // coloca a imagem de background
            if(DBAdapter.CONFIGS.get_cfg_auto_servico()!=0 && DBAdapter.CONFIGS.get_cfg_auto_servico_touch()!=1){
                Utils.setImageBackground(ActivityMain.this, true);
            }else{
                Utils.setImageBackground(ActivityMain.this, false);
            }
        }catch (Exception e){

        }



        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Cancelled once more after the work, in case the auto-service task was started again in
        // the meantime.
        if(DBAdapter.CONFIGS.get_cfg_auto_servico()==1){
            try{
                autoServicoTask.cancel(true);
            }catch (Exception e){
                Log.e("ActivityMain autoServicoTask.cancel ",e.getMessage()+"");
            }
        }

        customPd.dismiss();

        // An error shows an alert with the checklist and the TranslateWebServiceError text, and no
        // further task is started.
        if (ERRO != null) {

            String Message_To_User = " Desculpe-nos pois houve um erro ao atualizar sua licen"
                    + ("ç")
                    + "a\n Informe-nos a mensagem de erro a seguir mas antes fa"
                    + ("ç")
                    + "a as checagens sugeridas \n (desculpe-nos novamente se a mensagem n"
                    + ("ã") + "o estiver em seu idioma )\n\n"
                    + " 1 - Verifique dados da empresa, loja , terminal e senha ws em '"
                    + ("Par") + "â" + "metros do sistema" + "'\n"
                    + " 2 - Verifique se o Wi-Fi ou conex" + ("ã") + "o de rede esteja ativa "
                    + "\n" + " 3 - Verifique se possui conex"
                    + ("ã")
                    + "o com Internet (navegue em algum site, por exemplo ) \n\nMENSAGEM : "
                    + TranslateWebServiceError(ERRO);

            Messages.MessageAlert(ActivityMain.this,
                    " Erro ao atualizar licen" + ("ç") + "a", Message_To_User);


        }else{
            // chama a task que atualiza dados da DELIVERY
            if (DBAdapter.CONFIGS.get_cfg_modulo_delivery() == 1) {
                // atualiza tabela da taxa
                new TaxasTaskJ().execute();
            }else{
                // Without the delivery module the chain goes straight to ModificadorTaskJ instead
                // of TaxasTaskJ.
                new ModificadorTaskJ().execute();
            }
        }

    }
}

 /**
  * Loads configs if cfg_empresa_id is still 0 and stops when the company or store id is not
  * positive. It then sends files and marks as synced each message whose list entry has
  * get_msg_sinc()==1, matching rows by msg_coderro. Every exception is swallowed.
  */
 class SendFilesThread implements Runnable {


        @Override
        public void run() {

            try {

                // checamos para garantir que sairemos da thread com configs carregado
                try {
                    if (DBAdapter.CONFIGS.get_cfg_empresa_id()==0){
                        // configs ainda nao carregado
                        dbHelper.getConfigs();
                    }
                } catch (Exception e) {
                }

                // nao configurado, entao nao faz nada
                if (DBAdapter.CONFIGS.get_cfg_empresa_id() < 1|| DBAdapter.CONFIGS.get_cfg_loja_id()<=0) {
                    return;
                }

                // envia mensagens aplicativo que nao foram sincronizadas
                try {
                    // If this read fails, Utils.lst_mensagem keeps its previous contents, and
                    // those are the entries marked below.
                    Utils.lst_mensagem = dbHelper.getMensagemNotSync();
                } catch (Exception e) {
                }

                Utils.sendFiles(60, DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_senha_ws(),
                        DBAdapter.CONFIGS.get_cfg_loja_id());

                // atualiza bd que mensagens ja foram entregues
                for (int erros = 0; erros < Utils.lst_mensagem.size(); erros++) {
                    if (Utils.lst_mensagem.get(erros).get_msg_sinc() == 1) {
                        dbHelper.execSQLCRUD("update mensagem "
                                + "set msg_sinc =1 where msg_coderro = '"
                                + String.valueOf(Utils.lst_mensagem.get(erros)
                                .get_msg_coderro()).replace("'", "''") + "'");
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

 /**
  * Shows a modal dialog and starts an 8.5 second one-shot timer. If the check is still running
  * when the timer ends, the timer cancels the task and marks the device offline, so onCancelled
  * runs instead of onPostExecute.
  */
 class CheckInternetTask extends AsyncTask<Void, Void, Void> {

	public CheckInternetTask asynctask;
	CustomProgressDialog customPd = new CustomProgressDialog(ActivityMain.this);

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		customPd.setTitle("Consultando Parâmetros");
		customPd.setMessage("Aguarde um instante enquanto checamos os parâmetros...  ");
		customPd.setCancelable(false);
		customPd.show();

		// Kept so the timer callback can read the status and cancel this task.
		asynctask = this;

		// se a checagem ainda estiver rodando ao fim do tempo, considera offline
		new CountDownTimer(8500, 8500) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				// cancel(false) does not interrupt the background call; if that call still
				// returns, it can set INTERNET_ONLINE again, but onPostExecute will not run.
				if (asynctask.getStatus() == AsyncTask.Status.RUNNING) {
					asynctask.cancel(false);
					INTERNET_ONLINE = false;
					try {
						customPd.dismiss();
					} catch (Exception e) {
					}
				}
			}
		}.start();
	}

	@Override
	protected Void doInBackground(Void... params) {

		// Online here means the check with the company id and web service password succeeded.
		if (Utils.isOnLine_n_Registered(DBAdapter.CONFIGS.get_cfg_empresa_id(),
				DBAdapter.CONFIGS.get_cfg_senha_ws())) {
			INTERNET_ONLINE = true;
		} else {
			INTERNET_ONLINE = false;
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		try {
			customPd.dismiss();
		} catch (Exception e) {
		}

		try {
			// The activity and the current flag are passed as parameters to the licensing task.
			new CheckLicenciamentTask().execute(ActivityMain.this, INTERNET_ONLINE);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCancelled() {
		try {
			Show_Licenciamento(ActivityMain.this, false);
		} catch (Exception e) {
		}
	}
}
}
