/*
 * Static helpers that build and show the app's dialogs and popups, plus two inner background tasks
 * that report progress in a dialog. The dialog builders use the light device-default dialog theme
 * on API 21 and later, and the context's own theme below that. ShowDialogDataFiltro writes the
 * chosen period into the shared static dateranges, which callers read after the dialog closes. The
 * inner tasks take their progress dialog's context from the static mycontext, so it must be set
 * before a scanDevices is constructed or a scanRaspBerryOnLanTask is executed. Both tasks are
 * non-static inner classes, so creating one needs an enclosing Messages instance.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.DateRanges;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Messages {
	/**
	 * One period object shared by every caller. ShowDialogDataFiltro resets it to the current
	 * moment each time the dialog is built, and replaces it with the picker dates when OK is
	 * pressed.
	 */
	public static final DateRanges dateranges = new DateRanges();
	/**
	 * Read when a scanDevices is constructed and in scanRaspBerryOnLanTask.onPreExecute to create
	 * their progress dialogs. scanDevices sets it back to null when it finishes, so it must be
	 * assigned again before the next task.
	 */
	public static Context mycontext; 
	/**
	 * Shows Message in a centered 16sp text view. "Emitir" does not emit anything itself: it opens
	 * MessageDialogConfirmation with the same title and a confirmation question. "Sair" is handled
	 * by a DialogListener.
	 */
	public static void MessageDialogListProduto(final Context context, final String Title, String Message) {
        final Context mContexto = context;
		Builder builder;
		// From API 21 the builder wraps the context in the light device-default dialog theme.
		// Older releases keep the context's own theme.
		if (Build.VERSION.SDK_INT >= 21) {
			builder = new Builder(new ContextThemeWrapper(context,
					android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builder = new Builder(context);
		}
		builder.setTitle(Title);
		DialogListener listener = new DialogListener();

		TextView myMsg = new TextView(context);
		myMsg.setText(Message);
		myMsg.setTextSize(16);
		myMsg.setPadding(5, 5, 5, 5);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setView(myMsg);

		// AlertDialog buttons close their dialog by default, so this dialog is gone by the time
		// the confirmation dialog appears.
		builder.setPositiveButton("Emitir", new  android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
                Messages.MessageDialogConfirmation(mContexto, Title,"Deseja realmente realizar emissão ?");

			}

		}
				);
		builder.setNeutralButton("Sair", listener);

		AlertDialog diag = builder.create();
		diag.show();
	}




    /**
     * Same behaviour as MessageDialogListProduto, with its own copy of the code. A change to one
     * method does not carry over to the other.
     */
    public static void MessageDialogListCliente(final Context context, final String Title, String Message) {
        final Context mContexto = context;
        Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new Builder(new ContextThemeWrapper(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            builder = new Builder(context);
        }
        builder.setTitle(Title);
        DialogListener listener = new DialogListener();

        TextView myMsg = new TextView(context);
        myMsg.setText(Message);
        myMsg.setTextSize(16);
        myMsg.setPadding(5, 5, 5, 5);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setView(myMsg);

        builder.setPositiveButton("Emitir", new  android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Messages.MessageDialogConfirmation(mContexto, Title,"Deseja realmente realizar emissão ?");

                    }

                }
        );
        builder.setNeutralButton("Sair", listener);

        AlertDialog diag = builder.create();
        diag.show();
    }

    /**
     * Builds the period filter dialog but does not show it; the caller must call show() on the
     * returned AlertDialog and read Messages.dateranges after OK.
     */
    public static AlertDialog ShowDialogDataFiltro(final Context con) {
        Builder b;
        if (Build.VERSION.SDK_INT >= 21) {
            b = new Builder(new ContextThemeWrapper(con,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new Builder(con);
        }
        b.setTitle(con.getString(R.string.dialog_filter_periodo_titulo));
        View v = LayoutInflater.from(con).inflate(R.layout.editdlg_filtro_data,
                null);
        b.setView(v);
        final DatePicker dtinicial = (DatePicker) v
                .findViewById(R.id.datePicker_data_inicial);
        final DatePicker dtfinal = (DatePicker) v
                .findViewById(R.id.datePicker_data_final);

        // Both bounds are reset before the dialog appears. After a cancel they hold the current
        // date and time of day, while OK stores midnight dates.
        Messages.dateranges.set_dtStartDate(new Date());
        Messages.dateranges.set_dtEndDate(new Date());

        b.setPositiveButton(con.getString(R.string.dialog_ok),
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // DatePicker returns the full year and a zero-based month, while the
                        // Date(int,int,int) constructor expects the year minus 1900 and a
                        // zero-based month. A picker year of 2000 becomes 100, and the result is
                        // local midnight of the picked day.
                        Messages.dateranges.set_dtStartDate(new Date(dtinicial.getYear()-1900,dtinicial.getMonth(),
                                dtinicial.getDayOfMonth()));
                        Messages.dateranges.set_dtEndDate(new Date(dtfinal.getYear()-1900,dtfinal.getMonth(),
                                dtfinal.getDayOfMonth()));

                    }

                });
        // The null listener means Cancel only closes the dialog, leaving dateranges at the values
        // set when the dialog was built.
        b.setNeutralButton(con.getString(R.string.dialog_cancelar),

                null);

        return b.create();
    }
    /**
     * Shows the text in a plain Dialog titled "Erro". It has no button, so closing it relies on
     * the platform's default cancel handling.
     */
    public static void CatchError(Context con, String Exception){
        Dialog diag = new Dialog(con);
        diag.setTitle("Erro");
        TextView txt= new TextView(con);
        txt.setText(Exception);
        diag.setContentView(txt);
        diag.show();


    }


    /**
     * Shows the connection alert with a blinking warning line, the alert text (plus a
     * network-change note when one applies), and two buttons. "Desistir" cancels pending print
     * rows and closes the Activity; OK only closes the dialog.
     */
    public static void MessageConnectionAlert(final Context con, final String msgAlerta, String msgDetalhes)
    {




        // The typeface is loaded from assets on every call and applied only to the main message
        // text.
        Typeface typefaceCondensed = Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_concentrador);
        // The transparent window background lets the layout draw its own background. The current
        // width is kept, and the height wraps the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);


        final TextView textViewAlertaConexao = (TextView) dialog.findViewById(R.id.textViewAlertaConexao);
        try
        {


            // Fades from invisible to opaque over 700 ms after a 20 ms offset, then reverses,
            // repeating forever, so the warning blinks. With an infinite repeat count,
            // onAnimationEnd does not fire while the animation keeps running.
            Animation anim       = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(700); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setAnimationListener((new Animation.AnimationListener()
            {

                @Override
                public void onAnimationStart(Animation animation)
                {
                    // The warning turns red as soon as blinking starts.
                    textViewAlertaConexao.setTextColor(con.getResources().getColorStateList(R.color.red));
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    textViewAlertaConexao.setTextColor(Color.BLACK);
                }

            }));
            textViewAlertaConexao.startAnimation(anim);

        }
        catch(Exception e1)
        {

        }

        final TextView txtMsgAlert = (TextView) dialog.findViewById(R.id.textViewMsg);
        txtMsgAlert.setText(msgAlerta);
        txtMsgAlert.setTypeface(typefaceCondensed);
        try
        {
            // The network-change note is added only when a remembered network name longer than two
            // characters exists and it differs from the current Wi-Fi name. Both names are then
            // appended to the alert. Any exception here, such as a null remembered name, leaves
            // the plain message.
            if(Utils.LAST_SSID_PI.length()>2)
            {
                String currentSSIDName = Utils.getWifiName(con);
                if(!Utils.LAST_SSID_PI.equals(currentSSIDName))
                {
                    txtMsgAlert.setText(msgAlerta +"\n\nDetectamos troca de rede Wi-FI"+
                            "\nÚltima conexão com sucesso '" + Utils.LAST_SSID_PI +"'"+
                            "\nRede conectada atualmente: '" + currentSSIDName +"' ");
                }
            }
        }
        catch (Exception ex)
        {

        }


        final ScrollView scrollview = ((ScrollView) dialog.findViewById(R.id.scrollviewmsg));

        Button buttonDesistir = (Button) dialog.findViewById(R.id.btnDesistir);

        // The button must be attached to an Activity context, because the cast on finish throws
        // otherwise. Database errors are swallowed so that dismiss and finish still run.
        buttonDesistir.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try
                {
                    DBAdapter mDB = new DBAdapter(con);
                    mDB.open();
                    mDB.execSQLCRUD("update venda_impressao set vimp_status='C' where vimp_status not in ('A', 'I', 'C')");
                }
                catch (Exception ex)
                {

                }
                dialog.dismiss();
                ((Activity) con).finish();
            }

        });
        Button buttonDialogOK = (Button) dialog.findViewById(R.id.btnOK);


        // OK only closes the dialog; nothing else is changed.
        buttonDialogOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });

        dialog.show();
        // The scroll is posted to run after the dialog has laid out, so a long message opens
        // scrolled to its end.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }


    /**
     * A simpler variant of the connection alert: same window setup and scroll-to-end, a single OK
     * button that only closes the dialog, no blinking and no network check.
     */
    public static void MessageSemaforoAlert(final Context con, final String msgAlerta)
    {

        Typeface typefaceCondensed = Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_semaforo);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);



        TextView txtMsgAlert = (TextView) dialog.findViewById(R.id.textViewMsg);
        txtMsgAlert.setText(msgAlerta);
        txtMsgAlert.setTypeface(typefaceCondensed);

        final ScrollView scrollview = ((ScrollView) dialog.findViewById(R.id.scrollviewmsg));



        Button buttonDialogOK = (Button) dialog.findViewById(R.id.btnOK);


        buttonDialogOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });

        dialog.show();
        // Posted for the same reason as in MessageConnectionAlert: fullScroll needs the laid-out
        // content height.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }

    /**
     * Shows a dialog that cannot be cancelled and stores Version as the database version three
     * times: immediately, when OK is pressed, and again two seconds after dismissal. OK then
     * finishes the Activity and ends the process.
     */
    public static void ShowUpdateAlert(final Context con, String msgAlerta, final SQLiteDatabase db , final int Version)
    {

        Typeface typefaceCondensed = Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        final Dialog dialog = new Dialog(con);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.main_update_error);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, the back key cannot close the dialog; the OK button is the only
        // way out.
        dialog.setCancelable(false);
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView txtMsgAlert = (TextView) dialog.findViewById(R.id.textViewMsg);
        txtMsgAlert.setText(msgAlerta);
        txtMsgAlert.setTypeface(typefaceCondensed);


        final ScrollView scrollview = ((ScrollView) dialog.findViewById(R.id.scrollviewmsg));
        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
        // The version is written before the user even sees the dialog, so it is already stored
        // however the dialog ends.
        db.setVersion(Version);

        Button buttonDialogOK = (Button) dialog.findViewById(R.id.btnOK);

        buttonDialogOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // Order: close the dialog, store the version, finish the Activity, then
                // System.exit(0) ends the whole process. The con argument must be an Activity or
                // the cast throws.
                dialog.dismiss();
                db.setVersion(Version);

                ((Activity)con).finish();

                System.exit(0);

            }

        });

        dialog.show();

        // Registered after show(). On dismissal it sleeps two seconds on the thread that delivers
        // the callback, then writes the version again. Any failure here is ignored.
        dialog.setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {

                try
                {
                    Thread.sleep(2000);
                    db.setVersion(Version);
                }
                catch(Exception ex)
                {


                }


            }
        });

    }

    /**
     * Shows a 440x180 pixel focusable popup near the top right, offset 50 and 100 pixels, with the
     * user name, today's date as dd/MM/yyyy, and the station name. The station name falls back to
     * "N/D" when the configured name is blank.
     */
    public static void ShowUserLogged(Context ctx, Usuario userLogged) {

        try
        {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popup_user, null);
            PopupWindow popup = new PopupWindow(layout, 440, 180, true);
            // Giving the popup a background drawable is what lets the outside-touch setting
            // dismiss it on older platform releases.
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(true);
            // The popup is shown before its texts are filled. If a later step throws, for example
            // on a null user or config, the popup stays visible with partial text and only the
            // stack trace is printed.
            popup.showAtLocation(layout, Gravity.TOP | Gravity.RIGHT, 50, 100);
            TextView tvUserLogged = (TextView) layout.findViewById(R.id.textViewUserLogged);
            tvUserLogged.setText(userLogged.get_usua_nome());
            TextView tvDtMovto = (TextView) layout.findViewById(R.id.textViewDtMovto);
            tvDtMovto.setText(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
            String sNomeEstacao = "N/D";
            if (!DBAdapter.CONFIGS.get_cfg_nome_estacao().equals("")) {
                sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
            }
            TextView tvEstacao = (TextView) layout.findViewById(R.id.textViewEstacao);
            tvEstacao.setText(sNomeEstacao);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs through a list of pipe-separated device rows and shows a growing transcript in a
     * progress dialog. For DEVICE_TYPE_BT it sends two commands to field 2 of each row; for
     * DEVICE_TYPE_IGOPASS it sends field 0 to the web service; with DEVICE_TYPE_NONE it only lists
     * the rows. params[0] must be a Context and params[1] an ArrayList.
     */
    public class scanDevices extends AsyncTask<Object, String, Void> {

        Context con;
        Exception exc = null;
        List lstBT_Net = new ArrayList();
        String sBT_Net_Result = "";
        /**
         * Created when the task is constructed, not when it runs, so mycontext must already be set
         * at construction time.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(mycontext);
        public static final int DEVICE_TYPE_NONE = 0;
        public static final int DEVICE_TYPE_BT = 1;
        public static final int DEVICE_TYPE_IGOPASS = 2;
        int iDeviceType = DEVICE_TYPE_NONE;
        public scanDevices() {

        }
        public scanDevices(int DEVICE_TYPE) {
            iDeviceType = DEVICE_TYPE;
        }

        public int getiDeviceType() {
            return iDeviceType;
        }

        public void setDeviceType(int iDeviceType) {
            this.iDeviceType = iDeviceType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Testando dispositivos");
            customPd.setMessage(" ACIONANDO DISPOSITIVOS ... \n\n");
            customPd.setCancelable(false);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Object... params)
        {
            Log.d("Net and Bluetooth Test", "Net and Bluetooth Test initialized");
            con = (Context) params[0];
            lstBT_Net = (ArrayList) params[1];
            String sMessage = " ACIONANDO DISPOSITIVOS ... \n\n";
            try {
                for (int i = 0; i < lstBT_Net.size(); i++) {
                    // split takes a regex, so the pipe is escaped. Each row needs at least three
                    // fields, because field 2 is read for every device type.
                    String[] sDeviceRow = lstBT_Net.get(i).toString().split("\\|");
                    // sMessage only grows, and each publishProgress sends the whole text, so the
                    // dialog always shows the full transcript so far.
                    sMessage += "*" + sDeviceRow[2];
                    publishProgress(sMessage);
                    if (iDeviceType == scanDevices.DEVICE_TYPE_BT) {
                        BluetoothDoorLock btdl = new BluetoothDoorLock();
                        String sHandShake = "$HSK\r\n";
                        String sUnlockDoor = "$ULD,010,\r\n";
                        // The two commands go out one after the other to the same target, and each
                        // reply is appended. A 700 ms pause separates devices.
                        String sResult = btdl.sendCommand(con, sHandShake, sDeviceRow[2]);
                        Log.d("scanBluetoothDevices BluetoothDoorLock", "scanBluetoothDevices BluetoothDoorLock sHandShake response: " + sResult);
                        sMessage += "..." + sResult;
                        publishProgress(sMessage);
                        sResult = btdl.sendCommand(con, sUnlockDoor, sDeviceRow[2]);
                        sMessage += "..." + sResult;
                        publishProgress(sMessage);
                        Log.d("scanBluetoothDevices BluetoothDoorLock", "scanBluetoothDevices BluetoothDoorLock sUnlockDoor response: " + sResult);
                        sMessage += "\n";
                        publishProgress(sMessage);
                        Thread.sleep(700);
                    }
                    else if (iDeviceType == scanDevices.DEVICE_TYPE_IGOPASS) {
                        try {
                            // Field 0 must parse as a long. A parse or web-service failure is
                            // caught per device and shown as "falhou", so the loop continues, and
                            // a 500 ms pause follows either way.
                            boolean bResponse = WebServiceJson.getIGoPassDoorLockStatus(DBAdapter.CONFIGS.get_cfg_empresa_id(),
                                    DBAdapter.CONFIGS.get_cfg_loja_id(),
                                    DBAdapter.CONFIGS.get_cfg_senha_ws(),
                                    Long.parseLong(sDeviceRow[0]),
                                    Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() || Utils.isAndroidHigherLolliPop() || Utils.isNewlandTerminal() || Utils.isAlvonia720Terminal() || Utils.isPositivoL3L4Terminal() || Utils.isNewland950SeriesTerminal());
                            sMessage += "..." + (bResponse ? " enviado" : " não enviado");
                            Log.d("scanIGOPassDevices IGOPassDoorLock", "scanIGOPassDevices IGOPassDoorLock : " + sMessage);
                            sMessage += "\n";
                            publishProgress(sMessage);
                        } catch (Exception ex) {
                            sMessage += "... falhou";
                            sMessage += "\n";
                            publishProgress(sMessage);
                        }
                        Thread.sleep(500);
                    }
                }
                sMessage += "\n\nTESTES CONCLUÍDOS";
                publishProgress(sMessage);

                // Holds the final transcript on screen for seven seconds before onPostExecute
                // dismisses it.
                Thread.sleep(7000);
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
            // Only the first value is shown; every call publishes a single cumulative string.
            customPd.setMessage("" + values[0]);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            // Clearing the static context means the next task must set mycontext again before it
            // is created.
            con = null;
            mycontext = null;
        }
    }

    /**
     * Sweeps the last octet of the device's Wi-Fi IPv4 address looking for a reachable host whose
     * MAC vendor name contains "RASP". On success it writes that host into the EditText and the
     * server IP setting. params[0] must be a Context and params[1] an EditText.
     */
    public class scanRaspBerryOnLanTask extends AsyncTask<Object, Integer, Void> {

        Context con;
        Exception exc = null;
        EditText edittext;
        ProgressDialog mProgressDialog;
        String hostname = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the static mycontext, which must be set before execute() because onPreExecute
            // runs at that point.
            mProgressDialog = new ProgressDialog(mycontext);
            mProgressDialog.setMessage("Procurando compartilhador na rede...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            mProgressDialog.setProgress(progress[0]);
        }
        @Override
        protected Void doInBackground( Object... params ) {
            Log.d("Net Search", "Net Search edittext initialized");
            con = (Context)params[0];
            edittext = (EditText)params[1];
            Log.d("Net Search", "Net Search edittext initialized");
            WifiManager wm = (WifiManager) con.getSystemService(Context.WIFI_SERVICE);
            Log.d("Net Search", "Net Search wm initialized");
            String sIp = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
            Log.d("Net Search", "Net Search IP" + sIp);
            // The prefix keeps everything up to and including the last dot. For an address a.b.c.d
            // the prefix is "a.b.c.", and the loop below probes a.b.c.1 through a.b.c.254.
            String subnet = sIp.substring(0,sIp.lastIndexOf(".")+1);
            Log.d("Net Search", "Net Search SubNet" + subnet);
            for(int i=1;i<255;i++)
            {
                String host = subnet+i;
                try
                {
                    // Each isReachable call waits up to 40 ms, and the result of this first call
                    // is discarded. An unreachable host can cost about 80 ms, so a full sweep of
                    // 254 hosts takes roughly 20 seconds.
                    InetAddress.getByName(host).isReachable(40);
                    String sMacAdress, sVendorName;
                    if (InetAddress.getByName(host).isReachable(40)) {
                        try {
                            sMacAdress = Utils.getMacFromArpCache(host);
                            sVendorName = Utils.readVendorNameRasp(sMacAdress, con);
                        }
                        catch (Exception ex){
                            // A failed MAC or vendor lookup yields "N/A", which never matches, so
                            // the sweep moves on.
                            sMacAdress = "N/A";
                            sVendorName = sMacAdress;
                        }
                        // The match is a case-insensitive substring test; the first matching host
                        // wins and the bar jumps to 100.
                        if (sVendorName.toUpperCase().contains("RASP")) {
                            hostname = host;
                            publishProgress(100);
                            break;
                        }
                    }
                    // Progress is scaled against 255, not 254, so it never reaches 100 without a
                    // match. For example, i=127 gives 49 and i=254 gives 99.
                    publishProgress((i*100)/255);
                }
                catch (Exception ex)
                {
                    Log.d("Net Scan error:", ex.toString());
                    // exc keeps the last exception from any host. Since onPostExecute checks it,
                    // one failed probe reports "not found" even if a host matched later.
                    exc = ex;
                }
                Log.d("Net Scan IP RaspBerry:", "Net Scan IP RaspBerry:" + host);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
            // Success needs no recorded exception and a non-empty hostname. The host is then shown
            // in a toast, placed in the EditText, and stored with set_cfg_ip_servidor on the
            // shared config.
            if(exc == null && hostname.length() > 0)
            {
                Toast.makeText(con, "Compartilhador encontrado  em " + hostname.toUpperCase(), Toast.LENGTH_LONG).show();
                edittext.setText(hostname);
                DBAdapter.CONFIGS.set_cfg_ip_servidor(hostname);
            }
            else
            {
                Toast.makeText(con, "Compartilhador RaspBerry não foi encontrado", Toast.LENGTH_LONG).show();
            }
        }
    }
}
