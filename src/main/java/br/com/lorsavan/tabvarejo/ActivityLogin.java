/*
 * Shows a four-digit PIN pad, looks up the user for the typed PIN and, if that user's profile
 * allows it, opens the screen whose numeric code arrived in the launching intent. Digits go
 * through onClick into sSenha, PassWordBtn turns the length into asterisks, and the asterisk on
 * the fourth slot fires a text watcher that validates the PIN and calls Show_Activity; btnOk runs
 * the same check directly. The shared DBAdapter statics CONFIGS, USER_LOGGED and USER_TEMP_LOGGED
 * carry configuration and the logged user in and out of this screen. Each resume cleans pending
 * sale data and starts AutoCloseTask, which closes the screen after TIMEOUT_AUTO_CLOSE ms unless
 * onPause stops it. On a server terminal, onCreate also starts corrigeVendasPendentesTask to
 * release stale locks through WebServiceLocal.
 */
package br.com.lorsavan.tabvarejo;

import static br.com.lorsavan.tabvarejo.dm.DBAdapter.CONFIGS;
import static br.com.lorsavan.tabvarejo.dm.DBAdapter.USER_LOGGED;
import static br.com.lorsavan.tabvarejo.dm.DBAdapter.USER_TEMP_LOGGED;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.android.ActivityVendComanda;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import java.io.File;
import java.util.Date;

@SuppressLint("NewApi")
public class ActivityLogin extends Activity {

    /**
     * Digits typed so far; onClick only appends while it has fewer than four characters, and every
     * failure path resets it to an empty string.
     */
    public String sSenha = "";
    private Usuario UserTempAutoAtendimento = new Usuario();
    /**
     * Numeric screen code from the "ActivityContext" extra that Show_Activity maps to an activity;
     * 99 also makes btnVoltar just finish.
     */
    private int LoadActivity = 0;
    /**
     * Code from the "ActivityContextRights" extra; when above zero it wins over LoadActivity on
     * every successful login, and auto self-service mode forces it to zero.
     */
    private int LoadActivityRights = 0;
    private DBAdapter dbHelper;
    private TableRow tblrowsenha;
    private Animation shake;
    /**
     * Value of the optional "Method" extra; when non-empty onResume does not start the auto-close
     * countdown.
     */
    String sMethod = "";
    /**
     * Holds the buttonID2 view, the fourth asterisk slot whose text change starts PIN validation;
     * onCreate also declares a local named button4 for btnQuatro, which does not touch this field.
     */
    Button button4;
    ProgressBar progressBarTimeout;
    /**
     * Static, so it survives for the whole process: once set, corrigeVendasPendentesTask never
     * sends the schema script again until the process restarts.
     */
    public static boolean hasRASP_UPDATED = false;

    /**
     * Cleared on every onResume.
     */
    public  static boolean isPosIdSelect=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below need the extras "ActivityContext" and "ActivityContextRights"; the
        // getInt calls read them from getExtras() without a null check.
        super.onCreate(savedInstanceState);

        setTitle("Login");

        setContentView(R.layout.login);


        Typeface lightfont = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        Typeface boldfont = Typeface.createFromAsset(getAssets(),
                "fonts/HelveticaNeue.otf");
        TextView salveDados = (TextView) findViewById(R.id.textViewLogin);

        try {
            // Starts gray; AutoCloseTask later turns it red and shows or hides it as time runs
            // out. Any lookup failure is ignored so the screen still opens.
            progressBarTimeout = (ProgressBar) findViewById(R.id.progressBarTimeout);
            progressBarTimeout.getProgressDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {

        }

        // Opens a fresh adapter when none exists and again when the held one is no longer open, so
        // later queries always run against an open database.
        if (dbHelper == null) {
            dbHelper = new DBAdapter(getApplicationContext());
            dbHelper.open();
        }
        if (!dbHelper.isOpen()) {
            dbHelper = new DBAdapter(getApplicationContext());
            dbHelper.open();
        }

        LoadActivity = this.getIntent().getExtras().getInt("ActivityContext");
        LoadActivityRights = this.getIntent().getExtras().getInt("ActivityContextRights");



        try {
          // Reading "Method" is wrapped so a missing value leaves sMethod empty, which keeps
          // auto-close on.
          sMethod = getIntent().getExtras().getString("Method", "");
          Log.d("ActivityLogin onCreate", "ActivityLogin onCreate sMethod:" + sMethod);
        }catch (Exception e){}
        // Self-service whose type contains "auto" ignores the rights code, so Show_Activity is
        // always sent LoadActivity there.
        if (CONFIGS.get_cfg_auto_servico() == 1 && CONFIGS.get_cfg_auto_servico_tipo().toLowerCase().contains("auto")) {
            LoadActivityRights = 0;
        }

        Boolean bWindowTypePOS = Utils.isPosTerminal();
        if (bWindowTypePOS) {
            // POS terminals also get FLAG_SECURE, which keeps the PIN screen out of screenshots
            // and non-secure displays; every device keeps the screen on.
            final int flag = android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | android.view.WindowManager.LayoutParams.FLAG_SECURE;
            this.getWindow().addFlags(flag);

        } else {
            this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        try {
            // Applies the OEM colour only when more than two characters are set, prefixed with
            // "#"; a value Color.parseColor rejects is ignored and the default colour stays.
            if (CONFIGS.get_cfg_oem_cor().length() > 2)
                salveDados.setTextColor(Color.parseColor("#" + CONFIGS.get_cfg_oem_cor()));
        } catch (Exception e) {
        }
        salveDados.setTypeface(lightfont);

        // With exactly one user and a user already held in USER_TEMP_LOGGED, the PIN pad is
        // skipped: that user's password is copied into sSenha and the target screen opens at once.
        if (dbHelper.getUserCount() == 1 && (!USER_TEMP_LOGGED.get_usua_nome().equals(""))) {
            sSenha = USER_TEMP_LOGGED.get_usua_senha();
            if (LoadActivityRights > 0) {
                Show_Activity(LoadActivityRights);
            } else {
                Show_Activity(LoadActivity);
            }
        }

        Button button0 = (Button) findViewById(R.id.btnZero);
        Button button1 = (Button) findViewById(R.id.btnUm);
        Button button2 = (Button) findViewById(R.id.btnDois);
        Button button3 = (Button) findViewById(R.id.btnTres);
        Button button4 = (Button) findViewById(R.id.btnQuatro);
        Button button5 = (Button) findViewById(R.id.btnCinco);
        Button button6 = (Button) findViewById(R.id.btnSeis);
        Button button7 = (Button) findViewById(R.id.btnSete);
        Button button8 = (Button) findViewById(R.id.btnOito);
        Button button9 = (Button) findViewById(R.id.btnNove);

        //Tempo da animacao para alertar que o password digitado esta ERRADO.
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        tblrowsenha = (TableRow) findViewById(R.id.tableRowSenha);

        // O quarto digito preenchido dispara a validacao da senha
        this.button4 = (Button) findViewById(R.id.buttonID2);
        // PassWordBtn writes "*" here only when sSenha reaches length 4, so this watcher runs
        // validation exactly once per full PIN; clearing the text to "" also calls it, but the
        // length check skips that.
        this.button4.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                if (ActivityLogin.this.button4.getText().length() > 0) {

                    try {
                        // The disabled-user alert is only informative; the lookup below still runs
                        // and decides whether login goes ahead.
                        if (dbHelper.hasUserDisabled(sSenha)) {
                            Messages.MessageAlert(ActivityLogin.this, "Usuário desativado",
                                    "Oops! Este usuário foi desativado mas não se preocupe! Acesse o seu ambiente WEB <Cloud>, " +
                                            "verifique sua senha e tente novamente");
                        }

                        // getUsuario fills the static USER_LOGGED; an empty name afterwards means
                        // no user has this PIN.
                        dbHelper.getUsuario(sSenha);
                        if (USER_LOGGED.get_usua_nome().equals("")) {
                            Toast.makeText(ActivityLogin.this, getString(R.string.dialog_wrong_password), Toast.LENGTH_SHORT).show();
                            tblrowsenha.startAnimation(shake);
                            if (CONFIGS.get_cfg_auto_servico() == 1
                                    && USER_LOGGED.get_usua_nome().equals("")) {
                                // In self-service mode a failed PIN still leaves USER_LOGGED with
                                // id 1.
                                USER_LOGGED.set_id(1);
                            }

                            // The PIN is reset only when the shake ends, so the four asterisks
                            // stay visible while the row shakes.
                            shake.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    sSenha = "";
                                    PassWordBtn(sSenha);
                                }

                            });

                        } else {
                            // Assigns the same Usuario object, so USER_TEMP_LOGGED and USER_LOGGED
                            // point to one instance until one of them is reassigned.
                            USER_TEMP_LOGGED = DBAdapter.USER_LOGGED;
                            // On a single-user install the profile's per-sale login flag is
                            // switched off in the perfil table, so later sales do not ask for the
                            // PIN again.
                            if (dbHelper.getUserCount() == 1 && dbHelper.getPerfilPermissao(USER_TEMP_LOGGED.get_id()).get_perf_loga_cada_venda() == 1) {
                                dbHelper.executeSQL("update perfil set perf_loga_cada_venda=0 where _id=" + USER_TEMP_LOGGED.get_usua_perfil_id());
                            }
                            try {
                                // Runs for the current date before moving on; a failure is only
                                // logged so login still continues.
                                dbHelper.fixPaymentMissingSales(new Date(), ActivityLogin.this);
                            } catch (Exception e) {
                                Log.e("fixPaymentMissinginSales Error", "dbHelper.fixPaymentMissinginSales Error " + e.getMessage());
                            }
                            if (LoadActivityRights > 0) {
                                Show_Activity(LoadActivityRights);
                            } else {
                                Show_Activity(LoadActivity);
                            }


                        }
                    } catch (Exception e) {
                        // Any error during validation sends the user back to ActivityMain,
                        // clearing activities above it, and closes this screen.
                        Intent upIntent = new Intent(ActivityLogin.this, ActivityMain.class);
                        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityLogin.this.startActivity(upIntent);
                        ActivityLogin.this.finish();
                    }
                }
            }
        });


        dbHelper.insertSomeUsuario();
        TextView textviewDemo = (TextView) findViewById(R.id.textViewTrial);
        textviewDemo.setTypeface(lightfont);

        // The screen's textViewTrial label is hidden only when the terminal MAC stored in configs
        // equals either this device's MAC, with colons removed and upper-cased, or the id derived
        // below.
        String mac = (Utils.getMacAddress(this)).replace(":", "").toUpperCase();

        // Pads the upper-cased Android id with twelve zeros and keeps characters 4 to 15; for
        // "0123456789ABCDEF" the result is "456789ABCDEF".
        String android_id = (Utils.getAndroidID(this)).toUpperCase() + "000000000000";
        android_id = android_id.substring(4, 16);

        String smacdb = dbHelper.getConfigs().get_cfg_terminal_mac();

        if (smacdb.equals(mac) || smacdb.equals(android_id)) {
            textviewDemo.setVisibility(View.INVISIBLE);
        } else {
            textviewDemo.setVisibility(View.VISIBLE);
        }

        TextView textViewVersion = (TextView) findViewById(R.id.textViewVersion);

        String sVersion = "";
        try {
            // Builds "ref v.apk Lic.empresa-loja" and appends "[SERVER]" or "[MONO]"; each step is
            // guarded so a failing getter leaves the label with whatever was built.
            sVersion = DBAdapter.CONFIGS.get_cfg_oem_cod_ref() + " v." + CONFIGS.get_cfg_tab_version_apk();
            sVersion = sVersion + " Lic." + CONFIGS.get_cfg_empresa_id() + "-" + CONFIGS.get_cfg_loja_id();


            try {
                if (CONFIGS.get_cfg_eh_servidor() == 1) {
                    sVersion = sVersion + "[SERVER]";
                } else {
                    sVersion = sVersion + "[MONO]";
                }

            } catch (Exception e) {
            }

            try {
                textViewVersion.setText(sVersion);
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }


        Utils.InitOem(this, CONFIGS, "Login");


        setupActionBar();


        // Only a server terminal runs the pending-sale repair in the background.
        try {
            if (CONFIGS.get_cfg_eh_servidor() == 1) {
                new corrigeVendasPendentesTask().execute();
            }
        } catch (Exception e) {
        }
        ImageView imagelogoTabletSmall = (ImageView) findViewById(R.id.imageViewLogoSmall);
        // Optional logo read from the "Tab" folder of external storage; when the file is absent
        // the image view keeps its layout defaults.
        File filelogoTabletSmall = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab", "logoTabletSmall.png");

        if (filelogoTabletSmall.exists()) {
            try {
                BitmapFactory.Options bmOptionslogoTabletSmall = new BitmapFactory.Options();
                // The first pass with inJustDecodeBounds reads only the size; the second decodes
                // at one sixteenth of each dimension just to prove the file is a readable image
                // before it is shown at full size.
                bmOptionslogoTabletSmall.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filelogoTabletSmall.getAbsolutePath(), bmOptionslogoTabletSmall);

                bmOptionslogoTabletSmall.inSampleSize = 16;
                bmOptionslogoTabletSmall.inJustDecodeBounds = false;
                Bitmap bitmaplogoTabletSmall = BitmapFactory.decodeFile(filelogoTabletSmall.getAbsolutePath(), bmOptionslogoTabletSmall);
                BitmapDrawable bitmapDrawabletlogoTabletSmall = new BitmapDrawable(bitmaplogoTabletSmall);
                if (bitmaplogoTabletSmall != null) {
                    imagelogoTabletSmall.setImageDrawable(Drawable.createFromPath(filelogoTabletSmall.getCanonicalPath()));
                    imagelogoTabletSmall.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A file that cannot be decoded or read hides the logo instead of failing the
                // screen.
                imagelogoTabletSmall.setVisibility(View.INVISIBLE);
        }
        }
    }

    /**
     * Back is ignored, so the screen only closes through btnVoltar, a login, the auto-close
     * timeout or a dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Set up the {@link android.app.ActionBar}.
     */
    private void setupActionBar() {

        // In self-service the Up arrow is always off; the second check after enabling it on
        // Honeycomb and later keeps it off there too.
        if (CONFIGS.get_cfg_auto_servico() == 1) {
            getActionBar().setDisplayHomeAsUpEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);

            if (CONFIGS.get_cfg_auto_servico() == 1) {
                getActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes to the parent only outside self-service, but the event is consumed
                // either way so the superclass does nothing.
                if (CONFIGS.get_cfg_auto_servico() == 0) {
                    NavUtils.navigateUpFromSameTask(this);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Click handler for all pad buttons: digits are appended while the PIN is short, btnOk
     * validates now, btnLimpa clears and btnVoltar leaves; every path ends by refreshing the
     * asterisks.
     */
    public void onClick(View v) {

        // A fifth digit press is ignored; for example "1234" stays "1234".
        if (sSenha.length() < 4) {
            switch (v.getId()) {
                case R.id.btnZero:
                    sSenha += "0";
                    break;
                case R.id.btnUm:
                    sSenha += "1";
                    break;
                case R.id.btnDois:
                    sSenha += "2";
                    break;
                case R.id.btnTres:
                    sSenha += "3";
                    break;
                case R.id.btnQuatro:
                    sSenha += "4";
                    break;
                case R.id.btnCinco:
                    sSenha += "5";
                    break;
                case R.id.btnSeis:
                    sSenha += "6";
                    break;
                case R.id.btnSete:
                    sSenha += "7";
                    break;
                case R.id.btnOito:
                    sSenha += "8";
                    break;
                case R.id.btnNove:
                    sSenha += "9";
                    break;
                case R.id.btnLimpa:
                    // The null set here is replaced with "" by the btnLimpa check below before
                    // PassWordBtn reads the length, so that check must stay ahead of the final
                    // PassWordBtn call.
                    sSenha = null;
                    break;
            }
        }

        // btnOk validates whatever has been typed, even fewer than four digits, with the same
        // lookup as the fourth-digit watcher but without the disabled-user alert or the profile
        // and payment steps.
        if (v.getId() == R.id.btnOk) {
            try {
                if (!dbHelper.isOpen()) {
                    dbHelper = new DBAdapter(getApplicationContext());
                    dbHelper.open();
                }
                if (dbHelper == null) {
                    dbHelper = new DBAdapter(getApplicationContext());
                    dbHelper.open();
                }
                dbHelper.getUsuario(sSenha);
                if (USER_LOGGED.get_usua_nome().equals("")) {
                    Toast.makeText(this, getString(R.string.dialog_wrong_password), Toast.LENGTH_SHORT).show();
                    tblrowsenha.startAnimation(shake);
                    sSenha = "";
                    PassWordBtn(sSenha);
                } else {
                    if (LoadActivityRights > 0) {
                        Show_Activity(LoadActivityRights);
                    } else {
                        Show_Activity(LoadActivity);
                    }

                }
            } catch (Exception e) {
                Intent upIntent = new Intent(this, ActivityMain.class);
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(upIntent);
                finish();
            }
        }


        if (v.getId() == R.id.btnLimpa) {
            sSenha = "";
        }
        if (v.getId() == R.id.btnVoltar) {
            // Code 99 only closes this screen; other codes return to ActivityMain, clearing the
            // activities above it.
            if (LoadActivity == 99) {
                finish();
            } else {
                Intent upIntent = new Intent(this, ActivityMain.class);
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(upIntent);
                finish();
            }
        }
        // After a digit the new length gives the slot to mark; reaching four marks buttonID2 and
        // starts validation through the watcher.
        PassWordBtn(sSenha);
    }

    /**
     * Maps a screen code to an action, after checking the logged user's profile; most codes finish
     * this screen and start the matching activity, so back from there never returns to the PIN
     * pad.
     */
    private void Show_Activity(int LoadActivity) {

        // Cleared on each call so ActivityMain only sees 98 when code 98 is chosen below.
        ActivityMain.ACTIVITY_RETURN = 0;

        // When getPerfil denies the code, outside self-service it becomes 0, which shows the
        // permission alert; in self-service the code is kept.
        if (!dbHelper.getPerfil(LoadActivity)) {
            if (CONFIGS.get_cfg_auto_servico() == 0) {
                LoadActivity = 0;
            }
        }

        // Outside the Balcao module a sale request (4) becomes the comanda screen (41), and the
        // counter table preference is cleared for the current date first.
        if (ActivityMain.moduloativo != Modulos.Balcao && LoadActivity == 4) {
            //Modulo Restaurante
            LoadActivity = 41;
            dbHelper.LimpaBalcao_PreferenciaMesa(new Date());
        }


        switch (LoadActivity) {
            // Access denied: alert, clear the PIN and all four asterisk slots so the user can try
            // another PIN.
            case 0: {
                Messages.MessageAlert(ActivityLogin.this, getString(R.string.dialog_permissao_acesso), getString(R.string.dialog_permissao_acesso_erro));
                sSenha = "";
                Button btn1 = (Button) findViewById(R.id.btn_desconto);
                Button btn2 = (Button) findViewById(R.id.btn_cad_NCM);
                Button btn3 = (Button) findViewById(R.id.buttonBack);
                Button btn4 = (Button) findViewById(R.id.buttonID2);
                btn1.setText("");
                btn2.setText("");
                btn3.setText("");
                btn4.setText("");
                break;
            }
            case 1: {
                finish();
                startActivity(new Intent(this, ActivityCad.class));
                break;
            }
            case 2: {
                // menu Configs
                finish();
                startActivity(new Intent(this, ActivityConfiguracoes.class));
                break;
            }
            case 3: {
                // menu Consultas
                finish();
                startActivity(new Intent(this, ActivityConsulta.class));
                break;
            }
            case 4: {
                //pdv_venda
                if (dbHelper == null) {
                    dbHelper = new DBAdapter(getApplicationContext());
                    dbHelper.open();
                }
                if (!dbHelper.isOpen()) {
                    dbHelper = new DBAdapter(getApplicationContext());
                    dbHelper.open();
                }
                finish();
                startActivity(new Intent(this, ActivityVen.class));
                break;
            }
            case 5: {
                //pdv_suprimento
                finish();
                startActivity(new Intent(this, ActivitySuprir.class));
                break;
            }
            case 6: {
                //pdv_sangria
                finish();
                startActivity(new Intent(this, ActivitySangria.class));
                break;
            }
            case 7: {
                //pdv_encerramento
                finish();
                startActivity(new Intent(this, ActivityEncerra.class));
                break;
            }
            case 8: {
                //pdv_relatorio
                finish();
                startActivity(new Intent(this, ActivityRelatorios.class));
                break;
            }
            // Closes this screen and the main activity through the static ACTIVITY_MAIN reference.
            case 9: {
                //encerrar
                finish();
                ActivityMain.ACTIVITY_MAIN.finish();
                break;
            }
            case 15:
                finish();
                startActivity(new Intent(this, ActivityVendEstornar.class));
                break;
            case 17: {
                // Balcao
                finish();
                Intent upIntent = new Intent(this, ActivityMain.class);
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(upIntent);
                break;
            }
            case 18:
                finish();
                startActivity(new Intent(this, ActivityVenUltImpressoes.class));
                break;
            case 19:
                finish();
                startActivity(new Intent(this, ActivityVendConsultaSAT.class));
                break;
            case 20:
                finish();
                startActivity(new Intent(this, ActivityVendDevolucao.class));
                break;
            case 21:
                finish();
                startActivity(new Intent(this, ActivityVenPainelDoc.class));
                break;
            case 35:
                finish();
                startActivity(new Intent(this, ActivityVendCustomerSignedBill.class));
                break;
            case 41: {
                //Comandas Restaurante
                finish();
                startActivity(new Intent(this, ActivityVendComanda.class));
                break;
            }
            // Returns to the caller with ACTIVITY_RETURN set to 98 and starts nothing here.
            case 98: {
                finish();
                ActivityMain.ACTIVITY_RETURN = 98;
                break;
            }
            // Closes the screen and then ends the whole app process.
            case 99:
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());

        }

    }

    /**
     * Marks only the slot matching the current length and clears all four at length 0; it relies
     * on digits being added one at a time, and lengths above four change nothing.
     */
    public void PassWordBtn(String sSenha) {
        Button btn1 = (Button) findViewById(R.id.btn_desconto);
        Button btn2 = (Button) findViewById(R.id.btn_cad_NCM);
        Button btn3 = (Button) findViewById(R.id.buttonBack);
        Button btn4 = (Button) findViewById(R.id.buttonID2);

        // Length 4 writes buttonID2, whose watcher starts validation; length 0 writes "" there,
        // which the watcher skips.
        switch (sSenha.length()) {
            case 0:
                btn1.setText("");
                btn2.setText("");
                btn3.setText("");
                btn4.setText("");
                break;
            case 1:
                btn1.setText("*");
                break;
            case 2:
                btn2.setText("*");
                break;
            case 3:
                btn3.setText("*");
                break;

            case 4:
                btn4.setText("*");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Posts the change to the UI thread, so it can be called from a background thread.
     */
    public void updateText(final Button btn) {
        runOnUiThread(new Runnable() {
            public void run() {
                btn.setText("*");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset on every return to this screen.
        isPosIdSelect=false;

        //Clear Invoice Info
        if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 || DBAdapter.CONFIGS.get_cfg_sat() == 1) {
            // With NFC-e or SAT enabled, the stored layout file is erased each time the screen
            // resumes.
            Utils.eraseRootFiles(".LayoutPersistencia.txt");
        }


        //Auto Close
        if (sMethod.length() == 0) {
            // A new task every resume; onPause stops it, so the countdown restarts from the full
            // timeout each time the screen comes back.
            autoCloseTask = new AutoCloseTask();
            autoCloseTask.execute();
        }




        //Compartilha aux
        if (CONFIGS.get_cfg_eh_servidor() == 1 && (CONFIGS.get_cfg_compartilha_aux() == 1)) {
            //vendas abertas parcialmente ou venda em qualquer status cancelada
            String sSql = "delete from venda_produto where vprod_sinc_serv is null or " +
                    "  vprod_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','P','PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )";
            // Products never synced to the server are deleted, plus those of every sale picked by
            // the subquery.
            dbHelper.execSQLCRUD(sSql);
            // Unsynced modifiers go too, then payments only when partial payment is off, then the
            // matching sales themselves. Child rows go first because their subqueries read venda;
            // deleting the sales first would leave those subqueries matching nothing.
            dbHelper.execSQLCRUD("delete from venda_modificador  where vmod_sinc =0  ");

            if (CONFIGS.get_cfg_pagto_parcial() == 0) {
                dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L', 'P', 'PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' ) )");
            }
            sSql = "delete  from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','P', 'PEDL', 'PEDA', 'PEDE', 'PEDR') or (vend_status ='C' and vend_uuid ='' )    ";
            dbHelper.execSQLCRUD(sSql);
            // Clients not synced to the server but synced to the cloud are deleted, always keeping
            // the row with _id 1.
            dbHelper.execSQLCRUD("delete from cliente where cli_sinc_serv=0 and cli_sinc_cloud = 1 and _id>1");


        }

        //venda_aux
        if (CONFIGS.get_cfg_sat() == 1 || CONFIGS.get_cfg_nfce() == 1) {
            try {
                // Auxiliary rows with sale id 0 are removed with NFC-e or SAT on; errors are
                // ignored.
                String sSql = "delete from venda_aux where vaux_vend_id=0 ";
                dbHelper.execSQLCRUD(sSql);
            } catch (Exception e) {
            }
        }


        //vimp_status
        try {
            dbHelper.execSQLCRUD("update venda_impressao set vimp_status='C' where vimp_status not in ('A', 'I', 'C')");
        } catch (Exception e) {

        }


        //vtef_comprovante
        try {
            // Blanks the stored receipt text of every TEF row on each resume.
            dbHelper.execSQLCRUD("update venda_tef set vtef_comprovante = ''");
        } catch (Exception e) {
        }

        //Correção de vprod_dtlancamento gravado com '-' no lugar de '/'
        try {
            // First pass takes values shaped like "dd-mm-yyyy/hh:mm": '/' becomes a space, then
            // '-' becomes '/', giving "dd/mm/yyyy hh:mm".
            String SQLUpdate = "update venda_produto set  vprod_dtlancamento= replace(replace(vprod_dtlancamento,'/',' '),'-','/')  where vprod_dtlancamento like '%-%-%/%'";
            dbHelper.execSQLCRUD(SQLUpdate);
            // Second pass takes "dd-mm-yyyy hh:mm", including rows the first pass just fixed only
            // if dashes remain, and turns the dashes into '/', giving "dd/mm/yyyy hh:mm".
            SQLUpdate = "update venda_produto set vprod_dtlancamento = replace(vprod_dtlancamento, '-', '/') where vprod_dtlancamento like '%-%-% %' ";
            dbHelper.execSQLCRUD(SQLUpdate);
        } catch (Exception e) {
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pushing the count to the limit makes the loop in doInBackground exit, and
            // cancel(true) interrupts the current sleep; a cancelled task skips onPostExecute, so
            // pausing never finishes the screen. Both are guarded because no task exists when
            // sMethod was set.
            autoCloseTask.setCount(TIMEOUT_AUTO_CLOSE);
        } catch (Exception e) {
        }
        try {
            autoCloseTask.cancel(true);
        } catch (Exception e) {
        }
        Log.d("Activity Login stopped", "Stopped");
    }


    /**
     * Warns that the user has cashier closings pending since sStartDate; Continuar opens
     * ActivityEncerra and closes this screen, Desistir only closes it.
     */
    public void ShowDialogPendingCloseCashier(Context con, Usuario user, final String sStartDate) {
        AlertDialog.Builder builder;


        // From Lollipop on the device default light dialog theme is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(con, android.R.style.Theme_DeviceDefault_Light_Dialog);

        } else {
            builder = new AlertDialog.Builder(con);
        }
        builder.setTitle("Fechamento de caixa pendente"); // Title of dialog

        builder.setMessage("O usuário '" + user.get_usua_nome() + "' possui encerramentos pendentes deste '" + sStartDate + "' e deve ser encerrado antes de prosseguir"); // Message of dialog

        builder.setPositiveButton("Continuar", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                try {
                    arg0.dismiss();
                    ActivityLogin.this.startActivity(new Intent(con, ActivityEncerra.class));
                    ActivityLogin.this.finish();

                } catch (Exception e) {
                }

            }
        });
        builder.setNegativeButton("Desistir", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();


                ActivityLogin.this.finish();
            }
        });


        final AlertDialog d = builder.create();
        d.show();
    }


    /**
     * Countdown that closes the login screen: it sleeps one second per step and publishes the
     * remaining milliseconds to the progress bar.
     */
    class AutoCloseTask extends AsyncTask<Void, Integer, Void> {
        int count = 0;
        /**
         * Step length in milliseconds, also added to count on each step.
         */
        int sleep = 1000; //milisegudnos

        /**
         * onPause passes TIMEOUT_AUTO_CLOSE here so the running loop sees its end condition.
         */
        public void setCount(int time) {
            count = time;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The bar starts full at the whole timeout and is scaled to twice its height.
                progressBarTimeout.setMax(TIMEOUT_AUTO_CLOSE);
                progressBarTimeout.setProgress(TIMEOUT_AUTO_CLOSE);
                progressBarTimeout.setScaleY(2f);

            } catch (Exception e) {
            }
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            try {
                // With the default 10000 ms the bar is hidden for the 9000 report and shown once
                // the remaining time drops below 8500, from 8000 on; below 5000, from 4000 on, it
                // turns red.
                if (progress[0] < ((int) (TIMEOUT_AUTO_CLOSE * 0.85))) {
                    progressBarTimeout.setVisibility(View.VISIBLE);
                    //Red Limit
                    if (progress[0] < ((int) (TIMEOUT_AUTO_CLOSE * 0.5))) {
                        progressBarTimeout.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    progressBarTimeout.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {

            }
            try {
                progressBarTimeout.setProgress(progress[0]);
            } catch (Exception e) {
            }
        }


        @Override
        protected Void doInBackground(Void... params) {
            // count is raised before sleeping, so with 10000 ms the reports are 9000, 8000 and so
            // on down to 0, after which the loop ends.
            while (count < TIMEOUT_AUTO_CLOSE) {
                count += sleep;
                long sleepParam = (long) (sleep);
                try {
                    Thread.sleep(sleepParam);
                    int progress = TIMEOUT_AUTO_CLOSE - count;
                    Log.d("publishProgress", "publishProgress:" + progress);
                    publishProgress(progress);
                } catch (Exception e) {
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Reaching the end without cancellation closes the login screen.
            ActivityLogin.this.finish();
        }


    }


    /**
     * Auto-close timeout in milliseconds; static, so one change affects every login screen in the
     * process.
     */
    public static int TIMEOUT_AUTO_CLOSE = 10000;
    public AutoCloseTask autoCloseTask;

    /**
     * Server-side repair of sales left pending: releases locked pre-sales, deletes this terminal's
     * own open counter sales, sends the schema update once per process, and then checks one ticket
     * sale against the server.
     */
    class corrigeVendasPendentesTask extends AsyncTask<Void, Void, Void> {
        String ERROR = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Schema statements separated by ';'; they are split and sent one by one below, and
            // String.split drops the empty piece after the final ';'.
            String SCRIPT_RASP_SUBSET = "ALTER TABLE venda_produto add column vprod_discount_terminal  VARCHAR(16) NOT NULL DEFAULT '' ;" +
                    "ALTER TABLE  venda  add column vend_discount_details  TEXT  DEFAULT '' ;" +
                    "ALTER TABLE  venda  add column vend_localizer  TEXT  DEFAULT '' ;" +
                    "ALTER TABLE  venda  add column vend_pickup_code  TEXT  DEFAULT '' ;" +
                    "ALTER TABLE  venda_produto  add column vprod_operations  TEXT  DEFAULT '' ;" +
                    "ALTER TABLE  venda_produto  add column vprod_indoor_order_ref  TEXT  DEFAULT '' ;" +
                    "ALTER TABLE  venda  add column vend_indoor_tab_id  TEXT  DEFAULT '' ;" +
                    "ALTER TABLE  venda  add column vend_indoor_tab_status_sync  INTEGER DEFAULT 0  ;" +
                    "ALTER TABLE  venda_produto  add column vprod_indoor_order_ref    TEXT DEFAULT ''  ;" +
                    "ALTER TABLE  venda  add column vend_order_fees  TEXT   NOT NULL DEFAULT '' ;" +
                    "CREATE TABLE IF NOT EXISTS reference_order_log (  reford_number varchar(36) NOT NULL COMMENT 'Reference of order',  reford_status varchar(10) DEFAULT NULL COMMENT 'dispatched integrated concluded cancelled',  " +
                    "reford_partner varchar(30) DEFAULT NULL COMMENT 'Ifood Dlv Legal JotaJa  AnotaAi',  reford_guid varchar(44) DEFAULT NULL COMMENT 'Guid when available',  reford_date datetime DEFAULT NULL,  reford_sync int(11) DEFAULT 0,  PRIMARY KEY (reford_number) )  ;" +
                    "ALTER TABLE  venda_produto  add column vprod_promo_id  INTEGER DEFAULT 0  ;" +
                    "ALTER TABLE  venda_produto  add column vprod_discount_id  INTEGER DEFAULT -1  ;" +
                    "ALTER TABLE  venda_produto  MODIFY column vprod_discount_id  INTEGER DEFAULT -1  ;" +
                    "ALTER TABLE  venda_produto  add column vprod_cancel_id  INTEGER DEFAULT -1  ;" +
                    "ALTER TABLE  venda  add column vend_merchant_id  TEXT   NOT NULL DEFAULT '' ;" +
                    "ALTER TABLE  venda  add column vend_merchant_name  TEXT   NOT NULL DEFAULT '' ;" +
                    "ALTER TABLE  venda  add column vend_discount_id  INTEGER DEFAULT -1  ;" +
                    "ALTER TABLE  cliente  add column cli_uuid    TEXT   NOT NULL DEFAULT ''  ;";

            int iTicket_ID = -1;
            try {
                // Reads "1" followed by the stored MAC from its ninth character as hexadecimal; a
                // four-digit suffix such as "ABCD" gives 0x1ABCD = 109517, while "1FF" gives 511.
                // A short or non-hex value leaves -1.
                iTicket_ID = Integer.parseInt("1" + CONFIGS.get_cfg_terminal_mac().substring(8), 16);

            } catch (Exception e) {

            }
            // All lock and schema steps run only when the parsed id is above 60000; with a
            // four-hex-digit suffix the value is at least 0x10000 = 65536, so that case always
            // passes.
            if (iTicket_ID > 60000) {
                // The station name identifies this terminal when it has more than two characters;
                // otherwise the MAC is used.
                String sNomeEstacao = CONFIGS.get_cfg_nome_estacao().length() > 2 ? CONFIGS.get_cfg_nome_estacao() : CONFIGS.get_cfg_terminal_mac();
                // Puts back to 'P' locked pre-sales of module 0 that have a pre-sale hash but no
                // row left in venda_lock.
                String wsUpdateUnblockPreVenda = "UPDATE venda SET vend_status = 'P'  WHERE vend_status = 'L'   AND vend_pre_venda_h <> ''   AND vend_modulo =0   AND vend_pre_venda_h NOT IN ( SELECT vlock_pre_venda_h FROM venda_lock )";

                // Puts back to 'P' locked module 0 pre-sales whose lock row was last held by this
                // terminal and matches the sale's status.
                String wsSQLUpdatePreVenda = "UPDATE venda " +
                        "    INNER JOIN " +
                        "   venda_lock ON venda.vend_pre_venda_h= venda_lock .vlock_pre_venda_h " +
                        "   and  venda.vend_status = vlock_status " +
                        "    SET " +
                        "   venda.vend_status ='P' " +
                        "     where venda.vend_status ='L' and vlock_last_terminal='" + sNomeEstacao + "' " +
                        "     and venda_lock .vlock_pre_venda_h<>'' " +
                        "     and venda.vend_modulo=0 ";

                // These three delete this terminal's open sales without a pre-sale hash, keyed by
                // the parsed ticket id; products go first because their subquery reads the venda
                // rows deleted last.
                String wsSQLDeleteProdutos = "delete from venda_produto where vprod_vend_id in(select _id from venda where vend_status='L' and vend_pre_venda_h='' and vend_ticket_id='" + iTicket_ID + "')";

                String wsSQLDeleteSemaforo = "delete from venda_lock where vlock_celula ='" + iTicket_ID + "'";

                String wsSQLDeleteVenda = "delete  from venda where vend_status='L' and vend_pre_venda_h='' and vend_ticket_id='" + iTicket_ID + "'";

                try {
                    // Each step has its own try, so one failure is logged and stored in ERROR
                    // without stopping the next step; the three deletes share one try, so a
                    // failing delete skips the ones after it.
                    WebServiceLocal.ExecutaComando_old(wsSQLUpdatePreVenda, false);

                } catch (Exception erro) {
                    ERROR = erro.getMessage();
                    Utils.createLogFile("Erro_Update_PreVenda_Bloqueada: " + erro.toString());
                }
                try {
                    WebServiceLocal.ExecutaComando_old(wsUpdateUnblockPreVenda, false);

                } catch (Exception erro) {
                    ERROR = erro.getMessage();
                    Utils.createLogFile("Erro_Update_PreVenda_Bloqueada_Semaforo: " + erro.toString());
                }

                try {
                    WebServiceLocal.ExecutaComando_old(wsSQLDeleteProdutos, false);
                    WebServiceLocal.ExecutaComando_old(wsSQLDeleteSemaforo, false);
                    WebServiceLocal.ExecutaComando_old(wsSQLDeleteVenda, false);
                } catch (Exception erro) {
                    ERROR = erro.getMessage();
                    Utils.createLogFile("Erro_Delete_Balcao_Pendente: " + erro.toString());
                }
                try {
                    // The flag is set whether or not a statement fails, so the script is never
                    // retried in this process.
                    if (!hasRASP_UPDATED) {
                        String[] lstScript = SCRIPT_RASP_SUBSET.split(";");
                        for (String sjson : lstScript) {
                            WebServiceLocal.ExecutaComando(sjson, false);
                        }
                    }
                    hasRASP_UPDATED = true;
                } catch (Exception e) {
                    hasRASP_UPDATED = true;
                }
            }


            try {


                //Check if the order ticket already notified
                int orderId = 0;
                int ticketNumber = 0;
                // Takes at most one local sale in status TKTR or TKTU.
                Cursor mCursor = dbHelper.execSQLQuery("select _id, vend_ticket_id  from venda where vend_status in ( 'TKTR' , 'TKTU' ) limit 1");
                try {
                if (mCursor.moveToFirst()) {
                    orderId = mCursor.getInt(mCursor.getColumnIndexOrThrow("_id"));
                    ticketNumber = mCursor.getInt(mCursor.getColumnIndexOrThrow("vend_ticket_id"));
                    String paymentTerminalName = CONFIGS.get_cfg_nome_estacao().length() > 2 ? CONFIGS.get_cfg_nome_estacao() : CONFIGS.get_cfg_terminal_mac();
                    // Asks the server whether that same sale, with the same ticket number, is
                    // already 'R' for this payment terminal.
                    String selectOrderPaymentStatus = "select _id , vend_ticket_id from venda where vend_status = 'R' " +
                            "and _id = " + orderId + " and vend_ticket_id = " + ticketNumber + " and vend_payment_terminal ='" + paymentTerminalName + "' limit 1";

                    String sJson = WebServiceLocal.ExecutaComando(selectOrderPaymentStatus, true);
                    // A reply reporting -1 or 0 affected rows means the server has no such row, so
                    // the local sale goes back to 'TKTA' with vend_sinc_serv 0 and the id is
                    // logged.
                    if (sJson.contains("\"linhas_afetadas\":-1") || sJson.contains("\"linhas_afetadas\":0")) {
                        //Update
                        String scriptUpdateTicket = "update venda set vend_sinc_serv = 0, vend_status = 'TKTA'  where vend_status in ('TKTR', 'TKTU') and _id = " + orderId + " and vend_ticket_id = " + ticketNumber;
                        Log.d("Fix Pending Tkt", "" + scriptUpdateTicket);
                        Utils.createLogFile("Fix Pending Tkt id:" + orderId);
                        dbHelper.execSQLCRUD(scriptUpdateTicket);
                    }

                }

                // Closed whether or not a row was found; an error anywhere in the check is only
                // logged.
                } finally {
                    mCursor.close();
                }
            } catch (Exception e) {
                Log.d("Login Fix Order", "Error:" + e.getMessage());
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

}
