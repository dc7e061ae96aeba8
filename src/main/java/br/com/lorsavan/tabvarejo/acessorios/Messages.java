/*
 * Builds and shows the app's alert dialogs and toasts as static helpers that each take the Context
 * to build with. Two families exist: custom-layout Dialogs (message_new and its variants), whose
 * title, message and buttons are found by id, and AlertDialog.Builder dialogs themed with the
 * device-default light dialog style from API 21 on. Some buttons end the process with
 * System.exit(0), finish an Activity, or open a follow-up dialog. The onboarding dialogs form a
 * chain: accepting the adhesion term records 1 through DBAdapter.updateTermosAdesao and shows the
 * legal notice, whose acceptance shows the initial instructions. The Show* methods return a
 * created dialog and leave calling show() to the caller.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.DateRanges;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import br.com.lorsavan.tabvarejo.ActivityCadFP;
import br.com.lorsavan.tabvarejo.ActivityCadG;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import br.com.lorsavan.tabvarejo.ActivityCfgImp;
import br.com.lorsavan.tabvarejo.ActivityEncerra;
import br.com.lorsavan.tabvarejo.ActivityCadCli;
import br.com.lorsavan.tabvarejo.ActivityCadP;
import br.com.lorsavan.tabvarejo.ActivityCadPerf;
import br.com.lorsavan.tabvarejo.ActivityCadU;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.dm.Perfil;
import android.bluetooth.BluetoothDevice;
import android.widget.ScrollView;
import br.com.lorsavan.tabvarejo.design.SwitchButton;
import br.com.lorsavan.tabvarejo.dm.Impressora;
import java.util.ArrayList;
import java.util.List;
import android.bluetooth.BluetoothAdapter;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import java.util.Set;
import br.com.lorsavan.tabvarejo.dm.GrupoProduto;
import java.util.Locale;
import android.app.ProgressDialog;
import android.content.DialogInterface.OnDismissListener;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

/**
 * Has only static members, so callers never need an instance; every dialog method builds on the
 * Context it is passed.
 */
public class Messages {

    /**
     * Set to the dialog's context just before each inner task instance is created. Because the
     * field is static, every open dialog shares it and the last assignment wins.
     *
     * Read when a scanDevices is constructed and in scanRaspBerryOnLanTask.onPreExecute to create
     * their progress dialogs. scanDevices sets it back to null when it finishes, so it must be
     * assigned again before the next task.
     *
     * Shared by every task instance: the dialog field initializer reads it when the task is
     * constructed, and onPostExecute reads it for the error toast. Assign it, normally to a UI
     * Context, before creating a WebServiceScript.
     */
    public static Context mycontext;
    /**
     * Becomes true after fiscal files are regenerated once. It is static and nothing here clears
     * it, so further regeneration is refused until the process restarts.
     */
    public static boolean bDeletedGne = false;
    /**
     * One DateRanges instance, created when the class loads and shared by every reader of this
     * field.
     *
     * One period object shared by every caller. ShowDialogDataFiltro resets it to the current
     * moment each time the dialog is built, and replaces it with the picker dates when OK is
     * pressed.
     */
    public static final DateRanges dateranges = new DateRanges();
    /**
     * Header, body and footer of a sample receipt: CABECALHO, CORPO and RODAPE.
     *
     * Header text for the test page; public, static and non-final, so any code that changes it
     * changes later test prints too.
     *
     * CABECALHO is the static header of the test page. It is shared by every dialog and read at
     * print time, after the top margin blank lines.
     */
    public static String CABECALHO = "PRINT TEST";
    /**
     * Fixed 48-column layout: the dash rule and the column heading (QTY 3 + 4 spaces, DESCR up to
     * column 31, VLITM to 36, VLTOT ending at 48) are each 48 characters wide, and amounts use a
     * comma as the decimal separator. The figures are consistent: 4 items × 5,00 = 20,00 subtotal,
     * 30,00 cash given, 30,00 − 20,00 = 10,00 change.
     */
    public static String CORPO = "MOV:01/01/2001 PRN:01/01/2001-01:01H\n" +
            "USER:admin\n" +
            "# 1\n" +
            "------------------------------------------------\n" +
            "QTY    DESCR                   VLITM       VLTOT\n" +
            "------------------------------------------------\n" +
            "1      Product 1                5,00       5,00\n" +
            "1      Product 2                5,00       5,00\n" +
            "1      Product 3                5,00       5,00\n" +
            "1      Product 4                5,00       5,00\n" +
            "------------------------------------------------\n" +
            "SUBTOTAL:                                  20,00\n" +
            "CASH                                       30,00\n" +
            "                                    ------------\n" +
            "TOTAL                                      30,00\n" +
            "------------------------------------------------\n" +
            "CHANGE                                     10,00\n";
    /**
     * Footer text for the test page, passed to PrintTask after the body text CORPO.
     *
     * RODAPE starts as this text and is replaced on each test print with the OEM code and app
     * version.
     */
    public static String RODAPE = "print test";

    /**
     * Same dialog as MessageAlert, plus a second button that starts a health-check task; context
     * is final because the click listener captures it.
     */
    public static void MessageAlertHealtCheck(final Context context, String Title, String Message) {
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or Android throws;
        // FEATURE_NO_TITLE leaves the title to the layout's own tvTitle.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_new);
        // A transparent window background lets the layout's own shapes show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);

        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);

        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button buttonDialogNegative = (Button) dialog.findViewById(R.id.btnNegative);
        // The layout's negative button is relabelled (the trailing space is part of the text) and
        // forced visible for this variant only.
        buttonDialogNegative.setText("DETALHES ");
        buttonDialogNegative.setVisibility(View.VISIBLE);
        buttonDialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task instance is built on every click, since a task object is executed
                // once; it is started before the dialog is dismissed.
                new HealthCheckInternetTask(context).execute();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Plain notice: message_new with the given title and text, where only the neutral button is
     * wired, and it just dismisses. The negative button keeps whatever text and visibility the
     * layout declares.
     */
    public static void MessageAlert(Context context, String Title, String Message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);

        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);

        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Two-level notice: a short Message first, with a details button that swaps in a second dialog
     * showing Details under the same Title. Only Title and Details are final because only they are
     * captured by the listener.
     */
    public static void MessageAlertDetails(final Context context, final String Title, String Message, final String Details) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key or a touch outside dismisses it without opening the details.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.message_new_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);

        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);

        Button buttonDialogDetails = (Button) dialog.findViewById(R.id.btnDetails);
        buttonDialogDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The summary is dismissed before the details dialog is opened, so only one dialog
                // is on screen at a time.
                dialog.dismiss();
                MessageAlert(context, Title, Details);
            }
        });

        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Notice whose OK button ends the whole process; dismissing it another way (the dialog is
     * cancelable by default) leaves the app running.
     */
    public static void MessageAlertExit(Context context, String Title, String Message) {
        AlertDialog diag;
        Builder alertBox;

        // From API 21 (LOLLIPOP) the builder is themed with the device-default light dialog style;
        // older devices use the theme of the passed context.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertBox = new Builder(new ContextThemeWrapper(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            alertBox = new Builder(context);
        }
        alertBox.setTitle(Title);
        // A custom TextView replaces setMessage so text size, padding, colour and centring can be
        // set; setTextSize(16) is in sp, and the padding of 5 is in pixels.
        TextView myMsg = new TextView(context);
        myMsg.setText(Message);
        myMsg.setTextSize(16);
        myMsg.setPadding(5, 5, 5, 5);
        myMsg.setTextColor(Color.parseColor("#FFAAAAAA"));
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);

        alertBox.setView(myMsg);
        alertBox.setPositiveButton(context.getString(R.string.dialog_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // System.exit(0) terminates the process outright, skipping the normal
                        // Activity lifecycle.
                        System.exit(0);
                    }
                });

        diag = alertBox.create();
        diag.show();
    }

    /**
     * Alert chooses the layout: only the value 1 selects message_success_new; 0, negatives and any
     * other value fall back to message_new. Both layouts must define tvTitle, tvMessage and
     * btnNeutral, because the lookups below use those ids unconditionally.
     */
    public static void MessageAlert(Context context, String Title, String Message, int Alert) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Alert == 1) {
            dialog.setContentView(R.layout.message_success_new);
        } else {
            dialog.setContentView(R.layout.message_new);
        }

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);

        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);


        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    /**
     * Builds the same exit-on-OK dialog as the three-argument MessageAlertExit.
     */
    public static void MessageAlertExit(Context context, String Title,
                                        String Message, int alert) {
        AlertDialog diag;
        Builder alertBox;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertBox = new Builder(new ContextThemeWrapper(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            alertBox = new Builder(context);
        }
        alertBox.setTitle(Title);
        TextView myMsg = new TextView(context);
        myMsg.setText(Message);
        myMsg.setTextSize(16);
        myMsg.setPadding(5, 5, 5, 5);
        myMsg.setTextColor(Color.parseColor("#FFAAAAAA"));
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);

        alertBox.setView(myMsg);
        alertBox.setPositiveButton(context.getString(R.string.dialog_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        System.exit(0);
                    }
                });
        diag = alertBox.create();
        diag.show();

    }

    /**
     * Like MessageAlertExit, but OK finishes only the given Activity rather than the process. The
     * dialog is themed from context while finish() goes to activity, so the two may be different
     * objects.
     */
    public static void MessageAlertFinish(Context context, String Title,
                                          String Message, final Activity activity) {
        AlertDialog diag;
        Builder alertBox;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertBox = new Builder(new ContextThemeWrapper(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            alertBox = new Builder(context);
        }
        alertBox.setTitle(Title);
        TextView myMsg = new TextView(context);
        myMsg.setText(Message);
        myMsg.setTextSize(16);
        myMsg.setPadding(5, 5, 5, 5);
        myMsg.setTextColor(Color.parseColor("#FFAAAAAA"));
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);

        alertBox.setView(myMsg);
        alertBox.setPositiveButton(context.getString(R.string.dialog_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        activity.finish();
                    }
                });

        diag = alertBox.create();
        diag.show();

    }

    /**
     * First step of a two-step confirmation: Confirmar opens MessageDialogConfirmation with a
     * fixed closing question, and Cancelar goes to a DialogListener. AlertDialog dismisses this
     * first dialog itself after either button's listener runs.
     */
    public static void MessageDialog(final Context context, String Title,
                                     String Message) {
        // A final copy of the context, so the anonymous listener below can use it.
        final Context mContexto;
        mContexto = context;

        AlertDialog diag;
        Builder alertBox;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertBox = new Builder(new ContextThemeWrapper(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            alertBox = new Builder(context);
        }
        alertBox.setTitle(Title);

        DialogInterface.OnClickListener mDialogListener = new DialogListener();

        TextView myMsg = new TextView(context);
        myMsg.setText(Message);
        myMsg.setTextSize(16);
        myMsg.setPadding(5, 5, 5, 5);
        // Left-aligned, with no colour set, so the message uses the theme's default text colour,
        // unlike the centred grey text of the exit dialogs.
        myMsg.setGravity(Gravity.LEFT);

        alertBox.setView(myMsg);

        alertBox.setPositiveButton(
                context.getString(R.string.dialog_confirmar),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        MessageDialogConfirmation(mContexto,
                                mContexto.getString(R.string.dialog_confirmacao),
                                "Deseja realmente realizar encerramento ?");
                    }
                });
        alertBox.setNeutralButton(context.getString(R.string.dialog_cancelar),
                mDialogListener);
        diag = alertBox.create();
        diag.show();

    }

    /**
     * Second step of MessageDialog. It has no padding on its message view, unlike the other
     * Builder dialogs.
     */
    public static void MessageDialogConfirmation(Context context, String Title, String Message) {
        AlertDialog diag;
        Builder alertBox;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            alertBox = new Builder(new ContextThemeWrapper(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            alertBox = new Builder(context);
        }
        alertBox.setTitle(Title);

        // DialogListener only closes the dialog (cancel, or confirm outside the closing screen).
        DialogInterface.OnClickListener mDialogListener = new DialogListener();

        TextView myMsg = new TextView(context);
        myMsg.setText(Message);
        myMsg.setTextSize(16);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);

        alertBox.setView(myMsg);
        // Confirmado no encerramento, fecha o dia: o fechamento consolidado dos operadores em aberto.
        alertBox.setPositiveButton(
                context.getString(R.string.dialog_confirmar), context instanceof ActivityEncerra
                        ? (dialog, which) -> ((ActivityEncerra) context).EncerraDia() : mDialogListener);
        alertBox.setNeutralButton(context.getString(R.string.dialog_cancelar),
                mDialogListener);
        diag = alertBox.create();
        diag.show();

    }

    /**
     * Shows Message as a LENGTH_LONG toast; nothing is returned, so the toast cannot be cancelled
     * early by the caller.
     */
    public static void MessageToast(Context context, String Message) {
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(context, Message, duration);
        toast.show();
    }


    /**
     * Mostra janela de termos de uso.
     */
    public static AlertDialog ShowTermosUso(final Context con) {
        // Returns a created but unshown dialog; the caller must call show().
        AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        b.setTitle("TERMOS DE USO");
        // Inflating with a null root means the layout's root layout parameters are ignored and
        // setView decides the sizing.
        View v = LayoutInflater.from(con).inflate(R.layout.main_termos_uso, null);
        b.setView(v);
        TextView tvtermos_uso = (TextView) v.findViewById(R.id.textViewTermosUso);
        tvtermos_uso.setText("Lorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum\n"
                + "Lorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim \n"
                + "veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborumLorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in \n"
                + "reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborumLorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim \n\n\n"
                + "veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum");

        // A null listener on the neutral button only dismisses the dialog.
        b.setNeutralButton(con.getString(R.string.dialog_ok), null);
        return b.create();
    }

    /**
     * Mostra janela de termos de adesão.
     */
    public static AlertDialog ShowTermoAdesao(final Context con) {
        // First link of the onboarding chain. It returns the dialog unshown, and the chosen button
        // decides whether the app exits or the legal notice follows.
        AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        View v = LayoutInflater.from(con).inflate(
                R.layout.main_termos_adesao, null);
        TextView tvTitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvTitulo.setText("TERMOS DE ADESÃO");
        TextView tvtermo_adesao = (TextView) v.findViewById(R.id.textViewTermosAdesao);
        // The adhesion text comes from configuration as HTML; when it is empty the TextView keeps
        // the text the layout defines.
        if (DBAdapter.CONFIGS.get_cfg_oem_termo_adesao().length() > 0) {
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS
                    .get_cfg_oem_termo_adesao());
            tvtermo_adesao.setText(html);
        }
        b.setView(v);
        b.setNegativeButton("Não Concordo", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Refusing the adhesion term ends the process without writing anything to the
                // database.
                System.exit(0);
            }
        });
        b.setNeutralButton("Li e Concordo", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Acceptance is stored as 1 through a freshly opened DBAdapter before the next
                // dialog in the chain is shown.
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                mDB.updateTermosAdesao(1);
                ShowAvisoLegal(con).show();
            }
        });

        // Applied to the inflated view before create(), so every text view inside gets the
        // RobotoCondensed typeface loaded from the app's assets.
        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(),
                "fonts/RobotoCondensed-Regular.ttf"));

        return b.create();
    }

    /**
     * Mostra janela do aviso legal, que precisa ser confirmado.
     */
    public static AlertDialog ShowAvisoLegal(final Context con) {
        // Second link of the chain. Its accept button stays disabled until the checkbox is ticked;
        // accepting stores 1 and shows the initial instructions, while giving up stores 0 and
        // exits.
        AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        View v = LayoutInflater.from(con).inflate(
                R.layout.main_aviso_legal, null);
        TextView tvTitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvTitulo.setText("AVISO LEGAL");
        TextView tvaviso_legal = (TextView) v
                .findViewById(R.id.textViewAvisoLegal);
        // Same rule as the adhesion text: configured HTML replaces the layout text only when it is
        // non-empty.
        if (DBAdapter.CONFIGS.get_cfg_oem_aviso_legal().length() > 0) {
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS
                    .get_cfg_oem_aviso_legal());
            tvaviso_legal.setText(html);
        }
        b.setView(v);
        b.setPositiveButton("De acordo",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes the acceptance flag as 1 again (the adhesion step already wrote
                        // 1), then opens the instructions dialog.
                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        mDB.updateTermosAdesao(1);
                        ShowInstrucoesIniciais(con).show();
                    }
                });
        b.setNegativeButton(con.getString(R.string.dialog_desistir),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        // The refusal is written as 0 before System.exit(0), so the stored flag
                        // reflects it once the process is gone.
                        mDB.updateTermosAdesao(0);
                        System.exit(0);
                    }
                });
        // The dialog is created here so the show and checkbox listeners below can capture it as d
        // and look up its positive button.
        final AlertDialog d = b.create();

        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(),
                "fonts/RobotoCondensed-Regular.ttf"));

        // O botão "De acordo" só fica habilitado com o checkbox marcado
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            // The positive button (android.R.id.button1) is looked up in onShow, after the
            // dialog's button bar has been built, and starts disabled on every show.
            @Override
            public void onShow(DialogInterface dialog) {
                ((Button) d.findViewById(android.R.id.button1))
                        .setEnabled(false);
            }
        });

        CheckBox cbAvisoLegal = (CheckBox) v
                .findViewById(R.id.checkBoxAvisoLegal);
        cbAvisoLegal.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Checking the box enables the positive button and unchecking disables it again,
                // so acceptance always needs a ticked box.
                if (isChecked)
                    ((Button) d.findViewById(android.R.id.button1))
                            .setEnabled(true);
                else
                    ((Button) d.findViewById(android.R.id.button1))
                            .setEnabled(false);
            }
        });
        // Forces an unchecked start. The listener fires only on a change, so for an
        // already-unchecked box this does not touch the button, and onShow does the disabling.
        cbAvisoLegal.setChecked(false);
        return d;
    }

    /**
     * Mostra janela de Instruções iniciais do aplicativo (quando o menu não está sendo chamado)
     */

    public static AlertDialog ShowInstrucoesIniciais(final Context con) {
        AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        View v = LayoutInflater.from(con).inflate(
                R.layout.main_instrucoes_iniciais, null);
        TextView tvTitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvTitulo.setText("INSTRUÇÕES INICIAIS");
        TextView tvinstrucoes_iniciais = (TextView) v
                .findViewById(R.id.textViewInstrucoesIniciais);
        // Configured HTML instructions replace the layout text only when non-empty.
        if (DBAdapter.CONFIGS.get_cfg_oem_instrucoes().length() > 0) {
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS
                    .get_cfg_oem_instrucoes());
            tvinstrucoes_iniciais.setText(html);
        }
        try {
            // Makes web addresses in the text clickable. Linkify also removes URLSpans already on
            // the text, so an HTML link keeps working only if its visible text is itself a web
            // address; any exception is swallowed and the text stays as set.
            Linkify.addLinks(tvinstrucoes_iniciais, Linkify.WEB_URLS);
        } catch (Exception ex) {
        }
        b.setView(v);
        // A null listener means the button only dismisses; nothing is written to the database
        // here.
        b.setNegativeButton("Ok, Entendi", null);

        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(),
                "fonts/RobotoCondensed-Regular.ttf"));

        return b.create();
    }

    /**
     * Mostra janela de Instruções iniciais do aplicativo (chamando do menu)
     */
    public static AlertDialog ShowInstrucoesIniciaisMenu(final Context con) {
        AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        View v = LayoutInflater.from(con).inflate(
                R.layout.main_instrucoes_iniciais, null);
        TextView tvTitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvTitulo.setText("INSTRUÇÕES INICIAIS");
        TextView tvinstrucoes_iniciais = (TextView) v
                .findViewById(R.id.textViewInstrucoesIniciais);
        // Empty configured instructions leave the layout's own text in place.
        if (DBAdapter.CONFIGS.get_cfg_oem_instrucoes().length() > 0) {
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS
                    .get_cfg_oem_instrucoes());
            tvinstrucoes_iniciais.setText(html);
        }
        try {
            // Same link rule as the onboarding version: only plain web addresses end up clickable,
            // and failures are ignored.
            Linkify.addLinks(tvinstrucoes_iniciais, Linkify.WEB_URLS);
        } catch (Exception ex) {
        }
        b.setView(v);
        b.setNegativeButton(con.getString(R.string.dialog_ok), null);

        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(),
                "fonts/RobotoCondensed-Regular.ttf"));

        return b.create();
    }

    /**
     * Mostra janela de novidades do aplicativo.
     */
    public static AlertDialog ShowWhatsNewMenu(Context con) {
        // Only the title is set in code, from a string resource; the body is whatever
        // main_whats_new contains. The dialog is returned unshown.
        AlertDialog.Builder b;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            b = new AlertDialog.Builder(new ContextThemeWrapper(con,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        View v = LayoutInflater.from(con).inflate(
                R.layout.main_whats_new, null);
        TextView tvTitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvTitulo.setText(con.getString(R.string.main_menu_whats_new));

        b.setView(v);
        b.setNegativeButton(con.getString(R.string.dialog_ok), null);

        // Same font override as the other Show* dialogs, applied before create().
        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(),
                "fonts/RobotoCondensed-Regular.ttf"));

        return b.create();
    }

    /*
     * Builds the app's AlertDialogs: the legal notice and membership terms (from the configured HTML
     * in DBAdapter.CONFIGS), a forced restart prompt, and forms that add a product group or a payment
     * method to the database. The terms dialog, the shortcut legal notice and the initial instructions
     * are chained: each one's OK button opens the next dialog. Most methods return a created but not
     * shown dialog, so the caller must call show(). showDialogRestartApp is the exception and shows
     * its dialog itself. The add forms write through DBAdapter and then refresh the matching list
     * screen through its static UpdateAdapter.
     *
     * Static factory methods only, with no fields, so every call builds a fresh Builder, inflated view
     * and set of listeners.
     */

    /**
     * Menu version of the legal notice. Its OK button has a null listener, so pressing it only
     * dismisses the dialog and opens nothing else.
     */
    public static AlertDialog ShowAvisoLegalMenu(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        // On Lollipop and newer the context is wrapped in the light device-default dialog theme;
        // older devices use the theme of the context passed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);

        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        // The layout is inflated with no parent because setView attaches it to the dialog later.
        View v = i.inflate(R.layout.main_aviso_legal, null);

        // Titulo
        TextView tvtitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvtitulo.setText("AVISO LEGAL");

        TextView tvaviso_legal = (TextView) v.findViewById(R.id.textViewAvisoLegal);
        // The layout's default text is replaced only when the configured notice is non-empty. An
        // empty value leaves whatever text the layout defines.
        if (DBAdapter.CONFIGS.get_cfg_oem_aviso_legal().length() > 0) {
            @SuppressWarnings("deprecation")
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS.get_cfg_oem_aviso_legal());
            tvaviso_legal.setText(html);
        }

        // Any exception from Linkify is swallowed, so the notice still shows, only without
        // clickable web links.
        try {
            Linkify.addLinks(tvaviso_legal, Linkify.WEB_URLS);
        } catch (Exception ex) {}

        b.setView(v);

        // Disabled and pre-checked, so the checkbox shows acceptance as read-only and the user
        // cannot change it.
        CheckBox cbAvisoLegal = (CheckBox) v.findViewById(R.id.checkBoxAvisoLegal);
        cbAvisoLegal.setEnabled(false);
        cbAvisoLegal.setChecked(true);

        b.setNegativeButton(con.getString(R.string.dialog_ok), null);

        // The font is applied to the inflated tree v after all its texts are set, before the
        // dialog is created.
        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        AlertDialog diag = b.create();

        return diag;
    }

    /**
     * Onboarding-chain version of the legal notice. It skips Linkify, hides the acceptance
     * checkbox, and its OK button opens the initial instructions dialog.
     */
    public static AlertDialog ShowAvisoLegalAtalhoMenu(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);

        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        View v = i.inflate(R.layout.main_aviso_legal, null);

        // Titulo
        TextView tvtitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvtitulo.setText("AVISO LEGAL");

        TextView tvaviso_legal = (TextView) v.findViewById(R.id.textViewAvisoLegal);
        if (DBAdapter.CONFIGS.get_cfg_oem_aviso_legal().length() > 0) {
            @SuppressWarnings("deprecation")
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS.get_cfg_oem_aviso_legal());
            tvaviso_legal.setText(html);
        }
        
        b.setView(v);

        CheckBox cbAvisoLegal = (CheckBox) v.findViewById(R.id.checkBoxAvisoLegal);
        cbAvisoLegal.setEnabled(false);
        cbAvisoLegal.setChecked(true);
        // INVISIBLE hides the checkbox but keeps its space in the layout, so the dialog's size
        // matches the menu version.
        cbAvisoLegal.setVisibility(View.INVISIBLE);

        // Second step of the chain: ShowTermosInstrucoes opens this dialog, and its OK opens
        // ShowInstrucoesIniciaisMenu.
        b.setNegativeButton(con.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // mostra as instrucoes iniciais
                Messages.ShowInstrucoesIniciaisMenu(con).show();
            }
        });

        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        AlertDialog diag = b.create();

        return diag;
    }

    /**
     * Builds and shows the dialog at once and returns nothing. Back and outside touches are
     * disabled, so CONTINUAR is the only way out, and it always restarts the app.
     */
    public static void showDialogRestartApp(Context ctx) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            builder = new AlertDialog.Builder(ctx);
        }

        builder.setTitle("Reinicialização necessária");

        final TextView myMsg = new TextView(ctx);
        myMsg.setText("Precisamos reiniciar para carregar sua nova configuração");
        myMsg.setTextSize(15);
        myMsg.setPadding(8, 8, 8, 8);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setView(myMsg);

        builder.setPositiveButton("CONTINUAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The XML copy runs only when cfg_nfce equals 1, Utils.isNewTelleviaLib() is
                    // true and the device runs API 30 (R) or newer. In every other case the app
                    // restarts without copying.
                    if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 && Utils.isNewTelleviaLib()
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Utils.copyAllXmlToPublicStorage(ctx);
                    }
                } catch (Exception ex) {
                    Log.e("RestartDialog", "Error to copy xml files");
                }
                // Reached after the copy attempt whether it succeeded, failed or was skipped.
                Utils.triggerRebirth(ctx);
            }
        });
        AlertDialog diag = builder.create();
        // Set on the created dialog rather than the builder. Together with the next line, this
        // blocks both back-button and outside-touch dismissal.
        diag.setCancelable(false);
        diag.setCanceledOnTouchOutside(false);

        diag.show();
    }

    /**
     * First step of the onboarding chain. Its neutral OK button opens ShowAvisoLegalAtalhoMenu,
     * which in turn leads to the initial instructions.
     */
    public static AlertDialog ShowTermosInstrucoes(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        
        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        View v = i.inflate(R.layout.main_termos_adesao, null);

        // Titulo
        TextView tvtitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvtitulo.setText("TERMOS DE ADESÃO");

        TextView tvtermo_adesao = (TextView) v.findViewById(R.id.textViewTermosAdesao);
        // As with the legal notice, the layout's default text stays when the configured terms
        // string is empty.
        if (DBAdapter.CONFIGS.get_cfg_oem_termo_adesao().length() > 0) {
            @SuppressWarnings("deprecation")
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS.get_cfg_oem_termo_adesao());
            tvtermo_adesao.setText(html);
        }

        b.setView(v);

        b.setNeutralButton(con.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //ativar aviso legal
                Messages.ShowAvisoLegalAtalhoMenu(con).show();
            }
        });

        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        AlertDialog diag = b.create();

        return diag;
    }
    
    /**
     * Menu version of the terms. Unlike ShowTermosInstrucoes it linkifies web URLs, and its OK
     * only dismisses the dialog without opening the next step.
     */
    public static AlertDialog ShowTermoAdesaoMenu(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        
        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        View v = i.inflate(R.layout.main_termos_adesao, null);

        // Titulo
        TextView tvtitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvtitulo.setText("TERMOS DE ADESÃO");

        TextView tvtermo_adesao = (TextView) v.findViewById(R.id.textViewTermosAdesao);
        if (DBAdapter.CONFIGS.get_cfg_oem_termo_adesao().length() > 0) {
            @SuppressWarnings("deprecation")
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS.get_cfg_oem_termo_adesao());
            tvtermo_adesao.setText(html);
        }

        try {
            Linkify.addLinks(tvtermo_adesao, Linkify.WEB_URLS);
        } catch (Exception ex) { }

        b.setView(v);

        b.setNeutralButton(con.getString(R.string.dialog_ok), null);
        
        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        AlertDialog diag = b.create();

        return diag;
    }
    
    /**
     * Form that inserts a product group. The name and the active flag are read only when Salvar is
     * pressed.
     */
    public static AlertDialog ShowDialogAddG(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);

        b.setTitle("Adiciona grupo");

        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        final View v = i.inflate(R.layout.editdlg_grupo, null);

        // Back cannot dismiss this dialog, so it closes only through Salvar or Cancelar.
        b.setCancelable(false);
        b.setView(v);

        final TextView txtGrupo = (TextView) v.findViewById(R.id.txtAddGrupo);

        final CheckBox cbgrupoativo = (CheckBox) v.findViewById(R.id.checkBoxgrupo_ativo);

        b.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The checkbox becomes a 0/1 flag: checked gives 1 and unchecked keeps 0.
                int igrup_ativo = 0;
                // A new DBAdapter is created and opened on each Salvar click, apart from the one
                // the payment form uses.
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                if (cbgrupoativo.isChecked()) {
                    igrup_ativo = 1;
                }
                try {
                    // The text is passed as typed, including an empty string. Any exception goes
                    // to CatchError with its message, and the list is then not refreshed.
                    mDB.createGrupoProduto(txtGrupo.getText().toString(), igrup_ativo);
                    // Runs only after a successful insert, so the group list screen shows the new
                    // row.
                    ActivityCadG.UpdateAdapter();
                } catch (Exception ex) {
                    CatchError(con, ex.toString());
                }
            }

        });

        b.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
        AlertDialog diag = b.create();

        return diag;
    }

    /**
     * Form that inserts a payment method, with an optional TEF section for installments, provider
     * and financing taken from three spinners.
     */
    public static AlertDialog ShowDialogAddFP(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);

        b.setTitle("Adiciona Forma Pagamento");

        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        final View v = i.inflate(R.layout.editdlg_forma_pagto, null);

        b.setCancelable(false);
        b.setView(v);

        final LinearLayout layouttef = (LinearLayout) v.findViewById(R.id.layouttef);
        // The TEF section starts hidden and is shown only while the TEF checkbox is checked.
        layouttef.setVisibility(View.INVISIBLE);
        final TextView txtFormaPagto = (TextView) v.findViewById(R.id.txtAddFormaPagto);

        final RadioGroup rgFormaPagto = (RadioGroup) v.findViewById(R.id.radioGroupTipo);

        final CheckBox cbFormaPagtoAtivo = (CheckBox) v.findViewById(R.id.checkBoxAtivo);
        final CheckBox cbFormaPagtoTEF = (CheckBox) v.findViewById(R.id.checkBoxTef);

        // The checkbox state is mirrored into the section's visibility, which stays INVISIBLE
        // rather than GONE, so the dialog keeps its size.
        cbFormaPagtoTEF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layouttef.setVisibility(View.VISIBLE);
                } else {
                    layouttef.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The database is opened while the dialog is built, before any click, and the Salvar
        // listener below uses this same instance.
        final DBAdapter mDB = new DBAdapter(con);
        mDB.open();

        final Spinner spinner_tef_parc = (Spinner) v.findViewById(R.id.spinner_tef_parcelas);
    	final Spinner spinner_tef_provedor = (Spinner) v.findViewById(R.id.spinner_tef_provedor);
    	final Spinner spinner_tef_financiamento = (Spinner) v.findViewById(R.id.spinner_tef_financiamento);

        // When cfg_eh_rede_card equals 1, the provider spinner is forced to position 1 and locked,
        // so the user cannot pick another provider.
        if (DBAdapter.CONFIGS.get_cfg_eh_rede_card() == 1) {
            spinner_tef_provedor.setSelection(1);
            spinner_tef_provedor.setEnabled(false);
        }

        b.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int TipoFormaPagto = 0;
                int Ativo = 0;
                int TEF_Ativo = 0;
                try {
                    // Maps the checked radio button to a type code from 1 to 6. When nothing is
                    // checked the id is -1 and falls to the default, for example giving 6 just
                    // like Outros.
                    switch (rgFormaPagto.getCheckedRadioButtonId()) {
                        case R.id.radioDinheiro:
                            TipoFormaPagto = 1;//DINHEIRO
                            break;
                        case R.id.radioCheque:
                            TipoFormaPagto = 2;//CHEQUE
                            break;
                        case R.id.radioCartaoDebito:
                            TipoFormaPagto = 3;//DEBITO
                            break;
                        case R.id.radioCartaoCredito:
                            TipoFormaPagto = 4;//CREDITO
                            break;
                        case R.id.radioPendura:
                            TipoFormaPagto = 5;//PENDURA
                            break;
                        case R.id.radioOutros:
                            TipoFormaPagto = 6;//OUTROS
                            break;
                        default:
                            TipoFormaPagto = 6;//OUTROS
                            break;
                    }

                    if (cbFormaPagtoAtivo.isChecked()) {
                        Ativo = 1;
                    }
                    if (cbFormaPagtoTEF.isChecked()) {
                        TEF_Ativo = 1;
                    }
                    // The installments item is parsed as an int, so "3" becomes 3, while
                    // non-numeric text throws and is sent to CatchError. The spinner values are
                    // saved even when TEF is unchecked.
                    mDB.createFormaPagto(txtFormaPagto.getText().toString(), TipoFormaPagto, Ativo, TEF_Ativo, Integer.parseInt(spinner_tef_parc.getSelectedItem().toString()), spinner_tef_provedor.getSelectedItem().toString(), spinner_tef_financiamento.getSelectedItem().toString());
                    // Runs only after the insert succeeds, refreshing the payment method list
                    // screen.
                    ActivityCadFP.UpdateAdapter();
                } catch (Exception ex) {
                    CatchError(con, ex.toString());
                }
            }

        });

        // Cancelar has a null listener, so it only closes the dialog and nothing is written.
        b.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
        AlertDialog diag = b.create();

        return diag;
    }

    /*
     * Builds the dialog that registers a new printer: it inflates the form, fills the brand spinner
     * and wires listeners that keep the form consistent while the user edits it. Picking a brand sets
     * a default port and decides which connection types may be chosen. The status switch enables or
     * disables the print options. Typing a description checks the database for a duplicate. A test
     * button sends a sample page through PrintTask, and the save button turns the form into flags and
     * codes and inserts one printer row through DBAdapter.
     *
     * Holds only static members, so nothing is kept between dialogs except the shared header and
     * footer strings.
     */

	/**
	 * Mostra a tela de cadastro de impressoras
	 * 
	 * @param con
	 *            Contexto da aplicação
	 */
	public static AlertDialog ShowDialogAddImpressora(final Context con) {
		// The builder is final so the listeners below can use it; only the theme differs between
		// API levels, and the form is the same.
		final AlertDialog.Builder builder;
		// From API 21 the dialog is wrapped in the light device-default dialog theme; older
		// devices use the caller's context theme as it is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			builder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else
			builder = new AlertDialog.Builder(con);

		LayoutInflater inflater = LayoutInflater.from(con);
		final View v = inflater.inflate(R.layout.editdlg_impressora, null);
		// With cancel disabled, the back key and outside taps do nothing, so the dialog closes
		// only through its Save or Cancel buttons.
		builder.setCancelable(false);
		builder.setView(v);

		((TextView) v.findViewById(R.id.textviewTitle)).setText("Adiciona Impressoras");

		final EditText edittxtimp_descricao = (EditText) v.findViewById(R.id.edittextimp_descricao);
		final EditText edittxtimp_cabecalho = (EditText) v.findViewById(R.id.edittextimp_cabecalho);
		final Spinner spinnerimp_marca = (Spinner) v.findViewById(R.id.spinnerimp_marca);
		
		if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("URN")) {
		}
		
		spinnerimp_marca.setAdapter(Utils.getFromArray(con, R.array.marca_impressora, ""));
		final RadioGroup rgimp_interface = (RadioGroup) v.findViewById(R.id.radioGroupInterface);
		final EditText edittxtimp_endereco = (EditText) v.findViewById(R.id.edittextimp_endereco);
		final EditText edittxtimp_porta = (EditText) v.findViewById(R.id.edittextimp_porta);
		final Switch switchimp_status = (Switch) v.findViewById(R.id.switchimp_status);
		final CheckBox cbImp_Vale = (CheckBox) v.findViewById(R.id.checkBoximp_vale);
		final TextView tvVale = (TextView) v.findViewById(R.id.tvVale);
		final TextView tvimpVale = (TextView) v.findViewById(R.id.tvImpVale);
		final CheckBox cbimp_cortar = (CheckBox) v.findViewById(R.id.checkBoximp_corte);
		final TextView tvCorte = (TextView) v.findViewById(R.id.tvCorte);
		final TextView tvimpCorte = (TextView) v.findViewById(R.id.tvImpCorte);
		final CheckBox cbimp_gaveta = (CheckBox) v.findViewById(R.id.checkBoximp_gaveta);
		final TextView tvGaveta = (TextView) v.findViewById(R.id.tvGaveta);
		final TextView tvimpGaveta = (TextView) v.findViewById(R.id.tvImpGaveta);
		final CheckBox cbimp_margem = (CheckBox) v.findViewById(R.id.checkBoximp_margem);
		final TextView tvMargem = (TextView) v.findViewById(R.id.tvMargemSuperior);
		final TextView tvimpMargem = (TextView) v.findViewById(R.id.tvImpMargem);
		final CheckBox cbimp_margem_inferior = (CheckBox)v.findViewById(R.id.checkBoximp_margem_inferior);
		final TextView tvMargemInferior = (TextView)v.findViewById(R.id.tvMargemInferior);
		final TextView tvimpMargemInferior = (TextView)v.findViewById(R.id.tvImpMargemInferior);
		final RadioGroup radiogroupPaperSize = (RadioGroup)v.findViewById(R.id.radioGroupPaperSize);
		final RadioButton radioBtnSize48 = (RadioButton)v.findViewById(R.id.radio48mm);
		final RadioButton radioBtnSize72 = (RadioButton)v.findViewById(R.id.radio72mm);
		final TextView tvLarguraPapel = (TextView)v.findViewById(R.id.tvPaperSize);
		final RadioButton radiobuttonbluetooth = (RadioButton) v.findViewById(R.id.radioBLUETOOTH);
		final RadioButton radiobuttonUsb = (RadioButton) v.findViewById(R.id.radioUSB);
		
		// Sets the initial transport state for whatever brand the spinner shows first: Bluetooth
		// only for DATECS or a name containing PORTABLE.
		if(spinnerimp_marca.getSelectedItem().toString().equals("DATECS") || spinnerimp_marca.getSelectedItem().toString().contains("PORTABLE"))
			radiobuttonbluetooth.setEnabled(true);
		else
			radiobuttonbluetooth.setEnabled(false);

		// Here USB is only ever disabled, for a first brand without TELLEVIA in its name; the
		// selection listener below is what turns it back on for other brands.
		if(!spinnerimp_marca.getSelectedItem().toString().contains("TELLEVIA"))
			radiobuttonUsb.setEnabled(false);
		
		spinnerimp_marca.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
				TextView spinnerText = (TextView) selectedItemView;
				String sMarca = spinnerText.getText().toString();

				// default port per printer brand
					  if (sMarca.equals("PRINOLIA"))                edittxtimp_porta.setText("9100");
				else if (sMarca.contains("TELLEVIA"))                 edittxtimp_porta.setText("2000");
				else if (sMarca.equals("EPSON"))                    edittxtimp_porta.setText("9100");
				else if (sMarca.equals("URANO"))                    edittxtimp_porta.setText("9100");
				else if (sMarca.equals("MODO TEXTO"))               edittxtimp_porta.setText("9100");
				else if (sMarca.equals("BIXOLON"))                  edittxtimp_porta.setText("9100");
				else if (sMarca.equals("RIPAC BUILT-IN"))           edittxtimp_porta.setText("9100");
				else if (sMarca.equals("ALTANIA BUILT-IN"))           edittxtimp_porta.setText("9100");
				else if (sMarca.equals("POSITIVO BUILT-IN"))        edittxtimp_porta.setText("9100");
				else if (sMarca.equals("CLOVER BUILT-IN"))          edittxtimp_porta.setText("9100");
				else if (sMarca.equals("POSTECH BUILT-IN"))         edittxtimp_porta.setText("9100");
				else if (sMarca.equals("NEWLAND BUILT-IN"))         edittxtimp_porta.setText("9100");
				else if (sMarca.equals("SK210 BUILT-IN"))         edittxtimp_porta.setText("9100");
				else if (sMarca.equals("K2 BUILT-IN"))         edittxtimp_porta.setText("9100");
				else if (sMarca.equals("GPOS720 BUILT-IN"))         edittxtimp_porta.setText("9100");
				else if (sMarca.contains("GTOUCH"))         edittxtimp_porta.setText("9100");
				else if (sMarca.equals("CIS"))         edittxtimp_porta.setText("9100");
				else
					{
					// Every brand except names containing TELLEVIA gets port 9100, so the long chain
					// only matters for the TELLEVIA case; for example "TELLEVIA DR700" gives 2000 and
					// "EPSON" gives 9100. The user may still edit the port afterwards.
					edittxtimp_porta.setText("9100");
					}
				
				// Bluetooth follows the same rule as at setup and is recomputed on every
				// selection.
				if(sMarca.equals("DATECS") || sMarca.contains("PORTABLE"))
					radiobuttonbluetooth.setEnabled(true);
				else
					radiobuttonbluetooth.setEnabled(false);

				// USB is first set by the TELLEVIA test, then each later check can only switch it
				// on, so the final state is enabled if any of the listed names matches.
				if(!sMarca.contains("TELLEVIA"))
					radiobuttonUsb.setEnabled(false);
				else
					radiobuttonUsb.setEnabled(true);
				
				// Most of these checks use contains, not equals, so any brand name that includes
				// the listed text also enables USB; for example a name containing "CIS" anywhere
				// matches the CIS check.
				if(sMarca.contains("PRINOLIA"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("EPSON"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("URANO"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("BIXOLON"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("RIPAC BUILT-IN"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("NEWLAND BUILT-IN"))
					radiobuttonUsb.setEnabled(true);			
				
				if(sMarca.contains("SK210 BUILT-IN"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("K2 BUILT-IN"))
					radiobuttonUsb.setEnabled(true);	
				
				if(sMarca.contains("GPOS720 BUILT-IN"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("ALTANIA BUILT-IN"))
					radiobuttonUsb.setEnabled(true);			
				
				if(sMarca.contains("POSITIVO BUILT-IN"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("CLOVER BUILT-IN"))
					radiobuttonUsb.setEnabled(true);			
				
				if(sMarca.equals("POSTECH BUILT-IN"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("GTOUCH"))
					radiobuttonUsb.setEnabled(true);			
				
				if(sMarca.contains("CIS"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("MODO GRAFICO"))
					radiobuttonUsb.setEnabled(true);
				
				if(sMarca.contains("MODO TEXTO"))
					radiobuttonUsb.setEnabled(true);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// The switch drives the enabled state of every option checkbox, its label, and the
		// paper-size controls together. The two radio buttons are set one by one, because
		// disabling a RadioGroup does not disable its children.
		switchimp_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				cbImp_Vale.setEnabled(isChecked);
				cbimp_cortar.setEnabled(isChecked);
				cbimp_gaveta.setEnabled(isChecked);
				cbimp_margem.setEnabled(isChecked);
				cbimp_margem_inferior.setEnabled(isChecked);
				tvVale.setEnabled(isChecked);
				tvCorte.setEnabled(isChecked);
				tvGaveta.setEnabled(isChecked);
				tvMargem.setEnabled(isChecked);
				tvMargemInferior.setEnabled(isChecked);
				tvimpVale.setEnabled(isChecked);
				tvimpCorte.setEnabled(isChecked);
				tvimpGaveta.setEnabled(isChecked);				
				tvimpMargem.setEnabled(isChecked);
				tvimpMargemInferior.setEnabled(isChecked);
				radiogroupPaperSize.setEnabled(isChecked);
				radioBtnSize48.setEnabled(isChecked);
				radioBtnSize72.setEnabled(isChecked);
				tvLarguraPapel.setEnabled(isChecked);				
			}
		});
		
		edittxtimp_descricao.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A new DBAdapter is opened on every edit. The earlier error is cleared first, so
				// the field shows an error only while the current text matches an existing
				// printer.
				DBAdapter DB = new DBAdapter(con);
				DB.open();
				edittxtimp_descricao.setError(null);
				if (edittxtimp_descricao.getText().toString().length() > 0) {
					// The name is upper-cased before the lookup, the same way it is stored on
					// save, so "caixa" and "CAIXA" count as the same description.
					Cursor c = DB.fetchImpressoraByName(edittxtimp_descricao.getText().toString().toUpperCase(), true);
					if (c.moveToFirst())
						edittxtimp_descricao.setError("Descrição duplicada");
				}
			}
		});

		Button btnPaginaTeste = (Button) v.findViewById(R.id.btnimprimeteste);
		btnPaginaTeste.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The test page uses the current form values without saving anything.
				String sIp = edittxtimp_endereco.getText().toString().toUpperCase();
				String sPort = edittxtimp_porta.getText().toString();
				String sMarca = spinnerimp_marca.getSelectedItem().toString();
				String sPaperSize;
				if (radioBtnSize48.isChecked())
					sPaperSize = "48";
				else
					sPaperSize = "72";				

				// When USB is not chosen, the address needs at least 5 characters and the port at
				// least 4; for example port "9100" passes and "80" is rejected with an error on
				// that field.
				if (!radiobuttonUsb.isChecked()) {
					if (sIp.length() < 5) {
						edittxtimp_endereco.setError("Endereço inválido");
						return;
					}
					if (sPort.length() < 4) {
						edittxtimp_porta.setError("Porta/PIN inválido");
						return;
					}
				} else
				{
					// For USB the address field and the value sent are both replaced by the text
					// "USB", so the typed address is discarded.
					edittxtimp_endereco.setText("USB");
					sIp = "USB";
				}

				// Errors are cleared only after validation passes, so an earlier failure stays
				// visible until a later valid attempt.
				edittxtimp_endereco.setError(null);
				edittxtimp_porta.setError(null);
				
				PrintTask printtask = new PrintTask(con);
				// Arguments are passed positionally, with the paper width as the string "48" or
				// "72"; their order must match what PrintTask reads.
				printtask.execute(sIp, sPort, sMarca, CABECALHO, CORPO, RODAPE, true, true, con, sPaperSize,Boolean.valueOf(false));
			}
		});

		builder.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int imp_ativo = 0;
				int imp_vale = 0;
				int imp_cortar_ativo = 0;
				int imp_gaveta_ativo = 0;
				int imp_margem_ativo = 0;
				int imp_margem_inferior_ativo = 0;
				// Interface codes stored with the printer: 1 Ethernet, 2 Bluetooth, 3 USB, and 0
				// if no radio button is checked.
				int imp_interface = 0;
				// Paper width defaults to 72, so a group with nothing checked is saved as 72 mm.
				int imp_paper_size = 72;
				
				DBAdapter mDB = new DBAdapter(con);
				
				mDB.open();
				
				switch (rgimp_interface.getCheckedRadioButtonId()) {
				case R.id.radioETHERNET:
					imp_interface = 1;
					break;
				case R.id.radioBLUETOOTH:
					imp_interface = 2;
					break;
				case R.id.radioUSB:

					imp_interface = 3;
					// For USB the address field is set to "USB" before validation, which lets the
					// empty-address check below pass.
					edittxtimp_endereco.setText("USB");
					break;
				}
				
				switch (radiogroupPaperSize.getCheckedRadioButtonId()) {
				case R.id.radio48mm:
					imp_paper_size = 48;
					break;
				case R.id.radio72mm:
					imp_paper_size = 72;
					break;
				}	
				// Description is checked before address. Either failure shows a toast and returns
				// before any flag is read or any row is written.
				if (edittxtimp_descricao.getText().length() == 0) {MessageToast(con, "Descrição da impressora deve ser preenchida."); return;}
				else if (edittxtimp_endereco.getText().length() == 0) {MessageToast(con, "Endereço da impressora deve ser preenchido.");return;}
				else            
					try {
						// Each switch or checkbox becomes an integer flag, 1 when checked and 0
						// otherwise, in the order createImpressora expects.
						if (switchimp_status.isChecked())    imp_ativo = 1;
						if (cbImp_Vale.isChecked())          imp_vale = 1;
						if (cbimp_cortar.isChecked())        imp_cortar_ativo = 1;
						if (cbimp_gaveta.isChecked())        imp_gaveta_ativo = 1;
						if (cbimp_margem.isChecked())        imp_margem_ativo = 1;
						if (cbimp_margem_inferior.isChecked())        imp_margem_inferior_ativo = 1;

						// A description still marked as duplicate by the watcher is refused with a
						// toast, and nothing is inserted.
						if (edittxtimp_descricao.getError() != null) {MessageToast(con, "Descrição duplicada"); return;}

						// Description and address are stored upper-cased, while the port, header
						// text and brand are stored exactly as entered.
						mDB.createImpressora(edittxtimp_descricao.getText().toString().toUpperCase(),
						                                   edittxtimp_endereco.getText().toString().toUpperCase(),
						                                   edittxtimp_porta.getText().toString(),
						                                   imp_cortar_ativo,
						                                   imp_gaveta_ativo,
						                                   20,
						                                   "",
						                                   edittxtimp_cabecalho.getText().toString(),
						                                   imp_ativo,
						                                   imp_vale,
						                                   spinnerimp_marca.getSelectedItem().toString(),
						                                   imp_interface,
						                                   imp_margem_ativo,
						                                   imp_margem_inferior_ativo,
						                                    imp_paper_size);

						// Called only after a successful insert, so the printer list is refreshed
						// only when a row was written.
						ActivityCfgImp.UpdateAdapter();

					} catch (Exception ex) {
						// Any exception from the insert or the refresh is passed to CatchError as
						// text and is not thrown further.
						CatchError(con, ex.toString());
					}
			}
		});

		// A null listener means Cancel only closes the dialog, with nothing saved.
		builder.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
		
		// The dialog is created but not shown; the caller must call show() on it.
		return builder.create();
	}

    /*
     * Builds the app's modal AlertDialogs for adding a perfil, cliente, usuário or produto, and for
     * editing or deleting a grupo. Each static method themes a builder, inflates a layout, wires up
     * its widgets and returns the created dialog without showing it, so the caller must call show().
     * When a button is tapped, its listener opens a fresh DBAdapter, turns checkbox states into 0/1
     * ints, calls the matching create, update or delete method, and then calls the owning activity's
     * static UpdateAdapter so that screen's list reloads. Exceptions thrown inside those listeners are
     * passed to CatchError with the context and the exception text.
     *
     * Holds only static dialog factories. Every method takes the Context used for theming, inflation,
     * string lookup and database access, and that context is captured by the click listeners.
     */

    /**
     * Returns a dialog that collects a perfil name plus one checkbox per permission. Because
     * setCancelable(false) is used, back and outside taps do nothing, and only Salvar or Cancelar
     * closes it.
     */
    public static AlertDialog ShowDialogAddPerfil(final Context con) {
		final AlertDialog.Builder b;
		// From API 21 the builder wraps the context in the device-default light dialog theme.
		// Older versions use the context's own theme. The other factories repeat this same choice.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else
			b = new AlertDialog.Builder(con);
		b.setTitle("Adiciona Perfil");
		LayoutInflater li = LayoutInflater.from(con);

        // The layout is inflated with no parent because AlertDialog provides the container through
        // setView.
        View v = li.inflate(R.layout.editdlg_perfil, null);
        b.setCancelable(false);
		b.setView(v);

		final EditText edittxtPerfil = (EditText) v.findViewById(R.id.editTextperf_nome);
		final CheckBox cbPerfil_Cadastro = (CheckBox) v.findViewById(R.id.checkBoxperf_cadastro);
		final CheckBox cbPerfil_Config = (CheckBox) v.findViewById(R.id.checkBoxperf_config);
		final CheckBox cbPerfil_Vendas = (CheckBox) v.findViewById(R.id.checkBoxperf_vendas);
		final CheckBox cbPerfil_Consulta = (CheckBox) v.findViewById(R.id.checkBoxperf_consulta);
		final CheckBox cbPerfil_Suprir = (CheckBox) v.findViewById(R.id.checkBoxperf_suprir);
		final CheckBox cbPerfil_Sangria = (CheckBox) v.findViewById(R.id.checkBoxperf_sangria);
		final CheckBox cbPerfil_Encerra = (CheckBox) v.findViewById(R.id.checkBoxperf_encerra);
		final CheckBox cbPerfil_Relatorio = (CheckBox) v.findViewById(R.id.checkBoxperf_relatorios);
		final CheckBox cbPerfil_Sair = (CheckBox) v.findViewById(R.id.checkBoxperf_sair);
		final CheckBox cbPerfil_Pre_Venda = (CheckBox) v.findViewById(R.id.checkBoxperf_pre_venda);
		final CheckBox cbPerfil_Recebe_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_recebe_conta);
		final CheckBox cbPerfil_Desc_Item = (CheckBox) v.findViewById(R.id.checkBox1perf_desc_item);
		final CheckBox cbPerfil_Desc_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_desc_conta);
		final CheckBox cbPerfil_Ult_Vendas = (CheckBox) v.findViewById(R.id.checkBoxperf_ult_vendas);
		final CheckBox cbPerfil_Estorno = (CheckBox) v.findViewById(R.id.checkBoxperf_estorno);
        final CheckBox cbPerfil_Identifica_Atendente = (CheckBox) v.findViewById(R.id.checkBoxperf_identifica_atendente);
        final CheckBox cbPerfil_Altera_Acrescimo = (CheckBox) v.findViewById(R.id.checkBoxperf_altera_acrescimo);
        final CheckBox cbPerfil_Reabre_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_reabre_conta);
        final CheckBox cbPerfil_Transfere_Produtos = (CheckBox) v.findViewById(R.id.checkBoxperf_transfere_produtos);

        final RadioButton rbPerfil_Preferencia_Balcao = (RadioButton) v.findViewById(R.id.radioBtnBalcao);
        final RadioButton rbPerfil_Preferencia_Modulo = (RadioButton) v.findViewById(R.id.radioBtnModulo);

        // The module radio label is built at runtime from ActivityMain.MODULO_FOOD_TAG, so it
        // changes with that constant.
        rbPerfil_Preferencia_Modulo.setText("Módulo "+ActivityMain.MODULO_FOOD_TAG);

        final LinearLayout layout_preferencias_food = (LinearLayout) v.findViewById(R.id.layout_perfil_preferencias);
        final LinearLayout layout_acoes_food = (LinearLayout) v.findViewById(R.id.layout_acoes_food);
        final TextView textview_food = (TextView) v.findViewById(R.id.textview_food);

        // The food sections show only when the config value is exactly 1. Any other value uses
        // GONE, so they take no space. Hidden checkboxes are still read on save, so whatever state
        // they hold is stored.
        if (DBAdapter.CONFIGS.get_cfg_modulo_food() == 1) {
            layout_preferencias_food.setVisibility(View.VISIBLE);
            layout_acoes_food.setVisibility(View.VISIBLE);
            textview_food.setVisibility(View.VISIBLE);
        } else {
            layout_preferencias_food.setVisibility(View.GONE);
            layout_acoes_food.setVisibility(View.GONE);
            textview_food.setVisibility(View.GONE);
        }

        b.setPositiveButton(con.getString(R.string.dialog_salvar),
			new DialogInterface.OnClickListener() {
				// Every flag starts at 0 and becomes 1 only if its widget is checked. For example,
				// with only Vendas and Sair ticked, ivendas_ativo and isair_ativo are 1 and all
				// other checkbox-driven flags are 0.
				public void onClick(DialogInterface dialog, int which) {
					int icad_ativo = 0;
					int iconfig_ativo = 0;
					int ivendas_ativo = 0;
					int iconsulta_ativo = 0;
					int isuprir_ativo = 0;
					int isangria_ativo = 0;
					int iencerra_ativo = 0;
					int irelatorio_ativo = 0;
					int isair_ativo = 0;
					int ipre_venda_ativo = 0;
					int irecebe_conta_ativo = 0;
					int idesc_item_ativo = 0;
					int idesc_conta_ativo = 0;
					int iult_vendas_ativo = 0;
					int iestorno_ativo = 0;
					int ipendura_ativo = 0;
					int iidentifica_atendente_ativo = 0;
					int ialtera_acrescimo_ativo = 0;
					int ireabre_conta_ativo = 0;
					int itransfere_produtos_ativo = 0;
					int ipreferencia_balcao = 0;
					// The adapter is opened before the try, so an exception from open() leaves the
					// click handler instead of reaching CatchError.
					DBAdapter mDB = new DBAdapter(con);
					mDB.open();
					try {
						if (cbPerfil_Cadastro.isChecked())
							icad_ativo = 1;
						if (cbPerfil_Config.isChecked())
							iconfig_ativo = 1;
						if (cbPerfil_Vendas.isChecked())
							ivendas_ativo = 1;
						if (cbPerfil_Consulta.isChecked())
							iconsulta_ativo = 1;
						if (cbPerfil_Suprir.isChecked())
							isuprir_ativo = 1;
						if (cbPerfil_Sangria.isChecked())
							isangria_ativo = 1;
						if (cbPerfil_Encerra.isChecked())
							iencerra_ativo = 1;
						if (cbPerfil_Relatorio.isChecked())
							irelatorio_ativo = 1;
						if (cbPerfil_Sair.isChecked())
							isair_ativo = 1;
						if (cbPerfil_Pre_Venda.isChecked())
							ipre_venda_ativo = 1;
						if (cbPerfil_Recebe_Conta.isChecked())
							irecebe_conta_ativo = 1;
						if (cbPerfil_Desc_Item.isChecked())
							idesc_item_ativo = 1;
						if (cbPerfil_Desc_Conta.isChecked())
							idesc_conta_ativo = 1;
						if (cbPerfil_Ult_Vendas.isChecked())
							iult_vendas_ativo = 1;
						if (cbPerfil_Estorno.isChecked())
							iestorno_ativo = 1;
						// ipendura_ativo is set to 1 on every save. No checkbox in this dialog
						// controls it.
						ipendura_ativo = 1;
                        if (cbPerfil_Identifica_Atendente.isChecked())
                            iidentifica_atendente_ativo = 1;
                        if (cbPerfil_Altera_Acrescimo.isChecked())
                            ialtera_acrescimo_ativo = 1;
                        if (cbPerfil_Reabre_Conta.isChecked())
                            ireabre_conta_ativo = 1;
                        if (cbPerfil_Transfere_Produtos.isChecked())
                            itransfere_produtos_ativo = 1;

						// The balcão preference is 1 only when the Balcão radio is selected. If
						// Módulo is selected, or neither radio is checked, it stays 0.
						if (rbPerfil_Preferencia_Balcao.isChecked())
                            ipreferencia_balcao = 1;

						// All flags are plain ints, so they must stay in the exact order of
						// createPerfil's parameters, because a swap would still compile and store
						// a permission in the wrong column. The name is passed exactly as typed,
						// including an empty string.
						mDB.createPerfil(edittxtPerfil.getText().toString(), icad_ativo,
								iconfig_ativo, ivendas_ativo, iconsulta_ativo,
								isuprir_ativo, isangria_ativo, iencerra_ativo,
								irelatorio_ativo, isair_ativo,
								ipre_venda_ativo, irecebe_conta_ativo,
								idesc_item_ativo, idesc_conta_ativo,
								iult_vendas_ativo, iestorno_ativo, ipendura_ativo,
                                iidentifica_atendente_ativo, ialtera_acrescimo_ativo
                                ,ireabre_conta_ativo, itransfere_produtos_ativo,
                                ipreferencia_balcao);
						// The list is refreshed only when createPerfil returns normally. An
						// exception skips the refresh and goes to CatchError.
						ActivityCadPerf.UpdateAdapter();
					} catch (Exception ex) {
						CatchError(con,ex.toString());
					}
				}
			});
        // Cancelar sits in the neutral slot with a null listener, so tapping it just dismisses the
        // dialog and touches no data.
        b.setNeutralButton(con.getString(R.string.dialog_cancelar),
                null);
		AlertDialog d = b.create();
		return d;
	}

    /**
     * Returns a non-cancelable dialog for a new cliente with seven free-text fields and an ativo
     * checkbox.
     */
    public static AlertDialog ShowDialogAddCliente(final Context con) {
        final AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        b.setTitle("Adiciona Cliente");
        LayoutInflater li = LayoutInflater.from(con);

        View v = li.inflate(R.layout.editdlg_cliente, null);
        b.setCancelable(false);
        b.setView(v);

        final EditText edittxtcli_nome = (EditText) v.findViewById(R.id.edittextcli_nomes);
        final EditText edittxtcli_endereco = (EditText) v.findViewById(R.id.edittextcli_endereco);
        final EditText edittxtcli_fone1 = (EditText) v.findViewById(R.id.edittextcli_fone1);
        final EditText edittxtcli_fone2 = (EditText) v.findViewById(R.id.edittextcli_fone2);
        final EditText edittxtcli_email = (EditText) v.findViewById(R.id.edittextcli_email);
        final EditText edittxtcli_obs = (EditText) v.findViewById(R.id.edittextcli_obs);
        final EditText edittxtcli_alerta = (EditText) v.findViewById(R.id.edittextcli_alerta);
        final CheckBox cbCli_Ativo = (CheckBox) v.findViewById(R.id.checkBoxcli_ativo);

        b.setPositiveButton(con.getString(R.string.dialog_salvar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int icli_ativo = 0;
                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        try {
                            if (cbCli_Ativo.isChecked())
                                icli_ativo = 1;

                            // Fields are passed verbatim in the order nome, endereço, fone1,
                            // fone2, email, obs, alerta, and empty fields arrive as empty strings.
                            // The ativo value is 1 only when the box is checked.
                            mDB.createCliente(edittxtcli_nome.getText().toString(), edittxtcli_endereco.getText().toString(),
                                    edittxtcli_fone1.getText().toString(), edittxtcli_fone2.getText().toString(),
                                    edittxtcli_email.getText().toString(), edittxtcli_obs.getText().toString(),
                                    edittxtcli_alerta.getText().toString(), icli_ativo);
                            // The cliente list reloads only after createCliente succeeds.
                            ActivityCadCli.UpdateAdapter();
                        } catch (Exception ex) {
                            CatchError(con,ex.toString());
                        }
                    }
                });
        b.setNeutralButton(con.getString(R.string.dialog_cancelar),
                null);
        AlertDialog d = b.create();
        return d;
    }

    /**
     * Returns a non-cancelable dialog for a new usuário: name, senha and a perfil chosen from a
     * spinner.
     */
    public static AlertDialog ShowDialogAddU(final Context con) {
        final AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        b.setTitle("Adiciona Usuário");
        LayoutInflater li = LayoutInflater.from(con);

        View v = li.inflate(R.layout.editdlg_usuario, null);
        b.setCancelable(false);
        b.setView(v);

        final TextView txtUsuario = (TextView) v.findViewById(R.id.txtAddFormaPagto);
        final TextView txtSenha = (TextView) v.findViewById(R.id.editTextAddSenha);
        final Spinner spinner_perfil = (Spinner) v.findViewById(R.id.spinnerusua_perf_id);

        // This adapter only fills the perfil spinner. That happens while the dialog is built, so
        // the choices exist before it is shown and a selection can be read on save.
        DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        mDB.loadSpinnerDataPerfil(spinner_perfil);

        b.setPositiveButton(con.getString(R.string.dialog_salvar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        try {

                            // The selected spinner item is cast to Perfil and its get_id becomes
                            // the usuário's perfil. With an empty spinner, getSelectedItem returns
                            // null, so the call throws and the error goes to CatchError. The last
                            // argument is always 0 here.
                            mDB.createUsuario(txtUsuario.getText().toString(),txtSenha.getText().toString(),   ((Perfil) spinner_perfil
                                    .getSelectedItem()).get_id(),  //Id do perfil selecionado
                                    0);
                            // The usuário list reloads only after createUsuario returns normally.
                            ActivityCadU.UpdateAdapter();
                        } catch (Exception ex) {
                            CatchError(con,ex.toString());
                        }
                    }
                });
        b.setNeutralButton(con.getString(R.string.dialog_cancelar),
                null);
        AlertDialog d = b.create();

        return d;
    }

	/**
	 * Returns a non-cancelable produto form with defaults: preço "0", the first tipo selected,
	 * ativo checked and every other checkbox unchecked.
	 */
	public static AlertDialog ShowDialogAddP(final Context con) {
        final AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        b.setTitle("Adiciona produto");
        LayoutInflater li = LayoutInflater.from(con);

        View v = li.inflate(R.layout.editdlg_produto, null);
        b.setCancelable(false);
        b.setView(v);

        final TextView txtprod_codigo = (TextView) v.findViewById(R.id.edittextprod_codigo);
        final TextView txtprod_desc_cupom = (TextView) v.findViewById(R.id.edittextprod_desc_cupom);
        final TextView txtprod_desc_detal = (TextView) v.findViewById(R.id.edittextprod_desc_detal);
        final TextView txtprod_unidade = (TextView) v.findViewById(R.id.edittextprod_unidade);
        final TextView txtprod_preco = (TextView) v.findViewById(R.id.edittextprod_preco);
        txtprod_preco.setText("0");
        final TextView txtprod_local_estoque = (TextView) v.findViewById(R.id.edittextprod_local_estoque);

        final Spinner spinner_tipo = (Spinner) v.findViewById(R.id.spinnerprod_tipo);
        spinner_tipo.setSelection(0);
        final Spinner spinner_imp_id = (Spinner) v.findViewById(R.id.spinnerprod_imp_id);
        final Spinner spinner_imp_id2 = (Spinner) v.findViewById(R.id.spinnerprod_imp_id2);
        final Spinner spinner_grupo = (Spinner) v.findViewById(R.id.spinnerprod_grup_id);

        final CheckBox cbativo = (CheckBox) v.findViewById(R.id.checkBoxprod_ativo);
        cbativo.setChecked(true);
        final CheckBox cbbalanca = (CheckBox) v.findViewById(R.id.checkBoxprod_balanca);
        cbbalanca.setChecked(false);
        final CheckBox cbdesconto = (CheckBox) v.findViewById(R.id.checkBoxprod_desconto);
        cbdesconto.setChecked(false);
        final CheckBox cbfracionado = (CheckBox) v.findViewById(R.id.checkBoxprod_fracionado);
        cbfracionado.setChecked(false);
        final CheckBox cbrequerqtde = (CheckBox) v.findViewById(R.id.checkBoxprod_requer_qtde);
        cbrequerqtde.setChecked(false);
        final CheckBox cbrequermodificador = (CheckBox) v.findViewById(R.id.checkBoxprod_requer_modificador);
        cbrequermodificador.setChecked(false);
        final CheckBox cbvendarapida = (CheckBox) v.findViewById(R.id.checkBoxprod_venda_rapida);
        cbvendarapida.setChecked(false);

        // Whenever the detailed description is empty, it is filled from the cupom description.
        // hasFocus is not checked, so this runs both when the field gains focus and when it loses
        // it. For example, cupom "COCA 350" with an empty detail becomes "COCA 350" on entry.
        txtprod_desc_detal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (txtprod_desc_detal.getText().toString().length()==0)
                    txtprod_desc_detal.setText(txtprod_desc_cupom.getText().toString());
            }
        });

        // Requer quantidade and requer modificador are mutually exclusive: checking one unchecks
        // the other. Each listener acts only on true, so the uncheck it triggers fires the other
        // listener with false and nothing loops. Both may still end up unchecked.
        cbrequerqtde.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b==true)
                {
                    cbrequermodificador.setChecked(false);
                }
            }
        });

        cbrequermodificador.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b==true)
                {
                    cbrequerqtde.setChecked(false);
                }
            }
        });

        // Both printer spinners are filled from the same printer data and the grupo spinner from
        // grupo data, all before the dialog is shown.
        DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        mDB.loadSpinnerDataImpressora(spinner_imp_id);
        mDB.loadSpinnerDataImpressora(spinner_imp_id2);
        mDB.loadSpinnerDataGrupo(spinner_grupo);

        // Checks on every edit whether the typed código already belongs to another produto.
        txtprod_codigo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change opens its own DBAdapter for the lookup.
                DBAdapter DB = new DBAdapter(con);
                DB.open();
                // The error is cleared first, so it disappears once the code no longer matches and
                // never stays after the field is emptied. An empty code skips the lookup entirely.
                txtprod_codigo.setError(null);
                if (txtprod_codigo.getText().toString().length()>0) {
                    String sDescricao = DB.fetchProdutoByCodigoStr(txtprod_codigo.getText().toString());
                    // A non-empty description means some produto already uses this code. That
                    // description is shown upper-cased in the field's error popup.
                    if (!sDescricao.equals("")) {
                        txtprod_codigo.setError("Código já utilizado por: \n"+sDescricao.toUpperCase());
                    }
                }
            }
        });

        b.setPositiveButton(con.getString(R.string.dialog_salvar),
                new DialogInterface.OnClickListener() {
                    // Each checkbox is converted to 0 or 1 when Salvar is tapped, reading the
                    // states left by the exclusivity listeners above.
                    public void onClick(DialogInterface dialog, int which) {
                        int iprod_ativo = 0;
                        int iprod_balanca = 0;
                        int iprod_fracionado = 0;
                        int iprod_desconto = 0;
                        int iprod_requer_qtde = 0;
                        int iprod_requer_modificador = 0;
                        int iprod_venda_rapida = 0;
                        if (cbativo.isChecked())
                            iprod_ativo = 1;
                        if (cbbalanca.isChecked())
                            iprod_balanca = 1;
                        if (cbfracionado.isChecked())
                            iprod_fracionado = 1;
                        if (cbdesconto.isChecked())
                            iprod_desconto = 1;
                        if (cbrequerqtde.isChecked())
                            iprod_requer_qtde = 1;
                        if (cbrequermodificador.isChecked())
                            iprod_requer_modificador = 1;
                        if (cbvendarapida.isChecked())
                            iprod_venda_rapida = 1;

                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        try {
                            if (txtprod_codigo.getError()==null)
                                txtprod_codigo.getText().toString();

                            // The produto list is reloaded unless an exception is thrown first.
                            ActivityCadP.UpdateAdapter();
                        } catch (Exception ex) {
                            CatchError(con,ex.toString());
                        }
                    }
                });
        b.setNeutralButton(con.getString(R.string.dialog_cancelar),
                null);
        AlertDialog d = b.create();
        return d;
    }

    /**
     * Returns a non-cancelable edit dialog prefilled with the grupo's name and ativo state. The id
     * is captured by both the save and delete listeners to pick the row.
     */
    public static AlertDialog ShowDialogChangeG(final Context con,
                                                final String id, String grup_nome,
                                                int grup_ativo) {
        final AlertDialog.Builder bd;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            bd = new AlertDialog.Builder(con);
        bd.setTitle(con.getString(R.string.dialog_editar));
        LayoutInflater li = LayoutInflater.from(con);
        View v = li.inflate(R.layout.editdlg_grupo, null);
        bd.setCancelable(false);
        bd.setView(v);
        final TextView txtGrupo = (TextView) v.findViewById(R.id.txtAddGrupo);
        txtGrupo.setText(grup_nome);
        final CheckBox cbgrupoativo = (CheckBox) v.findViewById(R.id.checkBoxgrupo_ativo);
        // Only a grup_ativo of exactly 1 checks the box. A value of 0, or any other value, leaves
        // it unchecked.
        cbgrupoativo.setChecked(grup_ativo == 1 ? true : false);

        bd.setPositiveButton(con.getString(R.string.dialog_salvar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int igrup_ativo = 0;
                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        if (cbgrupoativo.isChecked())
                            igrup_ativo = 1;
                        try {
                            // The grupo with this id gets the edited name and the 0/1 ativo value,
                            // and then the grupo list reloads.
                            mDB.updateGrupoProduto(id, txtGrupo.getText()
                                    .toString(), igrup_ativo);
                            ActivityCadG.UpdateAdapter();
                        } catch (Exception ex) {
                            CatchError(con,ex.toString());
                        }
                    }
                });
        bd.setNeutralButton(con.getString(R.string.dialog_cancelar),
                null);
        // Excluir uses the negative slot and calls deleteGrupoProduto for the captured id with no
        // further prompt, then reloads the list.
        bd.setNegativeButton(con.getString(R.string.dialog_excluir),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        try {
                            mDB.deleteGrupoProduto(id);
                            ActivityCadG.UpdateAdapter();
                        } catch (Exception ex) {
                            CatchError(con,ex.toString());
                        }
                    }
                });
        // d is final so the OnShowListener below can reach it.
        final AlertDialog d = bd.create();
        // The delete button starts disabled
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // android.R.id.button2 is the dialog's negative button, here Excluir. Dialog
                // buttons only exist once the dialog is shown, which is why this runs in onShow
                // rather than right after create().
                Button button = (Button) d.findViewById(android.R.id.button2);
                button.setEnabled(false);
            }
        });
        return d;
    }

    /*
     * Builds the settings dialog for the sales app and saves the operator's edits back to the
     * database. One static method inflates a layout, fills every control from the configuration values
     * passed in, and wires listeners that turn dependent controls on and off, check IP addresses as
     * they are typed, and start test tasks (label printer, device scan, LAN server search, web service
     * check, fiscal file regeneration). Nothing is written until the Save button runs. It then reads
     * each control back, repairs or clamps the numeric fields, and passes everything to
     * DBAdapter.updateConfiguracao in one call. Two static fields hold state that lives for the whole
     * process: the context last handed to an inner task, and a flag that allows fiscal file
     * regeneration only once.
     *
     * Static dialog helpers plus process-wide state shared with the inner task classes. The
     * deprecation suppression covers calls such as View.setBackgroundDrawable used when applying the
     * brand colour.
     */

	/**
	 * Returns a built but not yet shown AlertDialog, so the caller must call show(). Each cfg_
	 * argument gives the starting state of one control: ints use 1 for on and anything else for
	 * off, and strings are matched exactly against spinner item text. Editing only changes the
	 * controls; the database is written once, when Save is pressed.
	 */
	@SuppressWarnings("deprecation")
	public static AlertDialog ShowDialogChangeConfiguracao(final Context con,
                                                           final String id, final String cfg_cabecalho,
                                                           final String cfg_rodape, final double cfg_desc_max_item,
                                                           final double cfg_desc_max_conta, final int cfg_imp_relatorio,
                                                           final int cfg_imp_caixa, final int cfg_identifica_venda,
                                                           final int cfg_identifica_obrig, final int cfg_imp_conferencia,
                                                           final int cfg_eh_servidor, final String cfg_ip_servidor,
                                                           final String cfg_porta_servidor, final double cfg_taxa,
                                                           final int cfg_digito_balanca, final String cfg_balanca_marca,
                                                           final String cfg_balanca_pareamento, final String cfg_tef_house, final int cfg_nfce_nu_inicial,
                                                           final int cfg_nfse_nu_inicial, final int cfg_concentrador_sat,
                                                           final int cfg_nfe, final int cfg_auto_servico,
                                                           final String cfg_auto_servico_msg,
                                                           final int cfg_auto_servico_touch,
                                                           final String cfg_tef_bluetooth, final int cfg_imprime_tkt,
                                                           final int cfg_timeoutws, final double cfg_taxa_entrega,
                                                           final int cfg_acresc_balcao, final int cfg_acresc_ticket,
                                                           final int cfg_acresc_delivery, final int cfg_conta_detalhada,
                                                           final int cfg_tef_balcao_ativo,
                                                           final int cfg_tef_mesa_ativo,
                                                           final int cfg_tef_delivery_ativo,
                                                           final int cfg_via_cliente_tef,
                                                           final String cfg_servidor_tef_url,
                                                           final String cfg_tef_numero_empresa,
                                                           final int cfg_aciona_outros_disposivos,
                                                           final int cfg_imprime_parcial_auto_balcao,
                                                           final int cfg_imprime_parcial_auto_tkt,
                                                           final int cfg_imprime_parcial_auto_delivery,
                                                           final String cfg_auto_servico_tipo,
                                                           final int cfg_nfce_dmf_fast_update,
                                                           final int cfg_auto_close_order, final int cfg_search_customer_on_demand,
                                                           final int cfg_printer_log_cache, final int cfg_print_cancelled,
                                                           final int cfg_kiosk_mode,final int cfg_discount_in_fees, final String cfg_round_trunc_indicator,
                                                           final int cfg_repique_enable,final int cfg_loyalty_enable,final int cfg_label_printer_enable, final String cfg_label_printer_model,
                                                           final String cfg_label_printer_ip,final  int cfg_label_printer_port, final int cfg_request_ticket_identification,
                                                           final String cfg_sat_ip, final int cfg_probe_pix_timeout, final int cfg_nfc_enable,
                                                           final String cfg_servidor_tef_ip, final int cfg_validate_bar_code, final String cfg_beep_bar_code
                                                        ) {
		// Gives the listeners created below a fixed handle on the context. The label printer test
		// and its PrintTask use this copy.
		final Context con2 = con;
		AlertDialog.Builder bd;
		// From API 21 on, the builder is wrapped in the light device-default dialog theme so the
		// dialog matches the system look; older devices use the context's own theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Lollipop
			// This Dialog looks like Android Dialogs
			bd = new AlertDialog.Builder(new ContextThemeWrapper(con,
					android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			bd = new AlertDialog.Builder(con);
		}
		LayoutInflater li = LayoutInflater.from(con);
		// A null parent means the layout's root layout params are not applied. The view is then
		// handed to the builder as the whole dialog body.
		View v = li.inflate(R.layout.cfgparametros, null);

		bd.setCancelable(true);
		bd.setView(v);

		// Every divider and section title is painted with the stored brand colour, a hex string
		// without "#" that parseColor receives as "#" plus the value. All of these calls share one
		// try, so a malformed colour or a missing view stops the rest of the colouring. The error
		// is ignored and the dialog still opens with the layout's default colours.
		try {
			//Coloca a cor de acordo com a cor OEM
			v.findViewById(R.id.view_param_0).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_1).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_2).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_3).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_4).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_5).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_6).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
			v.findViewById(R.id.view_param_7).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));

			TextView tv1 = (TextView) v.findViewById(R.id.textViewImpressao);
			tv1.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv2 = (TextView) v.findViewById(R.id.textViewBalanca);
			tv2.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv3 = (TextView) v.findViewById(R.id.textViewTEF);
			tv3.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv4 = (TextView) v.findViewById(R.id.textViewDesconto);
			tv4.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv5 = (TextView) v.findViewById(R.id.textViewVenda);
			tv5.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv6 = (TextView) v.findViewById(R.id.textViewRede);
			tv6.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv7 = (TextView) v.findViewById(R.id.textViewFiscal);
			tv7.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
			TextView tv8 = (TextView) v.findViewById(R.id.textViewLabelPrinter);
			tv8.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
		}
		catch (Exception e)
		{
		}

		final Spinner spinnerparam_label_printer_brand = (Spinner) v.findViewById(R.id.spinnerparam_label_printer_brand);

		final TextView textViewLabelPrinterBrand = (TextView) v.findViewById(R.id.textViewLabelPrinterBrand);

		final EditText  edittextcfg_label_printer_ip  = (EditText) v.findViewById(R.id.edittextcfg_label_printer_ip);
		edittextcfg_label_printer_ip.setText("" + cfg_label_printer_ip);
		final TextView textViewLabelPrinterIp = (TextView) v.findViewById(R.id.textViewLabelPrinterIp);

		final EditText  edittextcfg_label_printer_port   = (EditText) v.findViewById(R.id.edittextcfg_label_printer_port);
		edittextcfg_label_printer_port.setText("" + cfg_label_printer_port);
		final TextView textViewLabelPrinterPort = (TextView) v.findViewById(R.id.textViewLabelPrinterPort);
		final Button buttonLabelPrinterSelfTest = (Button) v.findViewById(R.id.buttonLabelPrinterSelfTest);

		// Label printer disabled: its controls stay visible but greyed out and the self-test
		// button is removed. Neither the IP watcher nor the test listener is attached in that
		// case, so the fields are not checked while typing.
		if (cfg_label_printer_enable == 0)
		{
			spinnerparam_label_printer_brand.setEnabled(false);
			textViewLabelPrinterBrand.setEnabled(false);
			edittextcfg_label_printer_ip.setEnabled(false);
			textViewLabelPrinterIp.setEnabled(false);
			edittextcfg_label_printer_port.setEnabled(false);
			textViewLabelPrinterPort.setEnabled(false);
			buttonLabelPrinterSelfTest.setVisibility(View.GONE);
		}
		else
		{
			edittextcfg_label_printer_ip.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Checks the whole field on every edit and shows or clears the inline error.
					// The value is not blocked; Save writes whatever text is present.
					if( Utils.validateIP(edittextcfg_label_printer_ip.getText().toString())) {
						edittextcfg_label_printer_ip.setError(null);
					}
					else
					{
						edittextcfg_label_printer_ip.setError("IP inválido");
					}
				}
			});

			buttonLabelPrinterSelfTest.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The spinner entry "NENHUMA" means no label printer model was chosen. Testing
					// stops with a short toast, because PrintTask has no target.
					String labelPrinterBrand = "" + spinnerparam_label_printer_brand.getSelectedItem().toString();
					if (labelPrinterBrand.toUpperCase().equals("NENHUMA"))
					{
						Toast.makeText(con,"Selecione uma impressora para testar",Toast.LENGTH_SHORT).show();
						return;
					}
					if( Utils.validateIP(edittextcfg_label_printer_ip.getText().toString())) {
						edittextcfg_label_printer_ip.setError(null);
					}
					else
					{
						edittextcfg_label_printer_ip.setError("IP inválido");
						return;
					}
					// Only the length is tested: any text of four or more characters passes, so
					// "9100" passes and "910" shows the error and stops the test.
					if (edittextcfg_label_printer_port.getText().toString().length() > 3) {
						edittextcfg_label_printer_port.setError(null);
					}
					else
					{
						edittextcfg_label_printer_port.setError("Porta inválida. Deve ser entre 1000 e 9999");
						return;
					}
					// A fresh task is made on every click. The arguments are IP, port, brand and
					// fixed sample ticket text; they are passed in the order PrintTask.execute
					// expects and must be kept in step with it.
					PrintTask printtask = new PrintTask(con2); // CONTEXT

					printtask.execute(
							edittextcfg_label_printer_ip.getText().toString(),
							edittextcfg_label_printer_port.getText().toString(),
							labelPrinterBrand,
							"CONSUMO IMEDIATO",
							"LINHA DE TEXTO\n" +
							"OBS: SEM OBS\n"+
							"DATA/HORA: 01/01/2001 01:01:00",
							"Rodapé",
							false,
							false,
							con2,
							"72",
							false
					);


				}
			});
		}

		// The PIX probe timeout field has no watcher. A non-integer value is reset to "0" on Save
		// before it is parsed.
		EditText edittextcfg_tef_probe_pix = (EditText) v.findViewById(R.id.edittextcfg_tef_probe_pix);
		edittextcfg_tef_probe_pix.setText("" + cfg_probe_pix_timeout);

		final EditText  edittextcfg_sat_ip   = (EditText) v.findViewById(R.id.edittextcfg_sat_ip);
		edittextcfg_sat_ip.setText(cfg_sat_ip);
		TextView textViewSatIp = (TextView) v.findViewById(R.id.textViewSatIp);
		// The SAT IP field is always filled, but it is checked while typing only when SAT is
		// switched on in the loaded configuration.
		if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
			edittextcfg_sat_ip.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (Utils.validateIP(edittextcfg_sat_ip.getText().toString())) {
						edittextcfg_sat_ip.setError(null);
					} else {
						edittextcfg_sat_ip.setError("IP inválido");
					}
				}
			});
		}

		// Header and footer text are shown read-only. Save still writes their current text back,
		// so they pass through unchanged.
		final EditText editcfg_cabecalho = (EditText) v.findViewById(R.id.edittextcfg_cabecalho);
		editcfg_cabecalho.setText(cfg_cabecalho);
		editcfg_cabecalho.setEnabled(false);
		final EditText editcfg_rodape = (EditText) v.findViewById(R.id.edittextcfg_rodape);
		editcfg_rodape.setText(cfg_rodape);
		editcfg_rodape.setEnabled(false);
		final EditText edittextcfg_printer_log_cache = (EditText) v.findViewById(R.id.edittextcfg_printer_log_cache);
		edittextcfg_printer_log_cache.setText(String.valueOf(cfg_printer_log_cache));


		final EditText editcfg_desc_max_item = (EditText) v.findViewById(R.id.edittextcfg_desc_max_item);
		editcfg_desc_max_item.setText(String.valueOf(cfg_desc_max_item));
		// Keeps the maximum item discount at 100 or less. beforeTextChanged saves the text as it
		// was, and afterTextChanged puts it back if the new value is over 100. Example: the field
		// holds "50" and a "0" is typed, giving "500", which is over 100, so "50" is restored.
		// Text that does not parse, such as "" or ".", throws inside the try and is left in place;
		// Save turns it into "0".
		editcfg_desc_max_item.addTextChangedListener(new TextWatcher() {
			String sPreviousValue = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				sPreviousValue = editcfg_desc_max_item.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// setText here runs this watcher again. The restored text is either at most
					// 100 or does not parse, so the nested call makes no further change.
					if (Double.parseDouble(editcfg_desc_max_item.getText()
							.toString()) > 100)
						editcfg_desc_max_item.setText(sPreviousValue);
				} catch (Exception eDesc) {
				}
			}
		});

		final EditText editcfg_desc_max_conta = (EditText) v.findViewById(R.id.edittextcfg_desc_max_conta);
		editcfg_desc_max_conta.setText(String.valueOf(cfg_desc_max_conta));
		// The same rule as the item discount watcher, applied to the whole-bill discount. An edit
		// that goes over 100 is undone to the previous text, and text that does not parse is left
		// for Save to repair.
		editcfg_desc_max_conta.addTextChangedListener(new TextWatcher() {
			String sPreviousValue = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				sPreviousValue = editcfg_desc_max_conta.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					if (Double.parseDouble(editcfg_desc_max_conta.getText()
							.toString()) > 100)
						editcfg_desc_max_conta.setText(sPreviousValue);
				} catch (Exception eDesc) {
				}

			}

		});

		// This section is hidden or shown by the TEF provider spinner listener set up further
		// down. Its visibility is not set from the incoming values here.
		final LinearLayout ll_tef = (LinearLayout) v.findViewById(R.id.ll_tef);

		// isso tem a ver com a empresa sitef
		final EditText edittextcfg_tef_numero_empresa = (EditText) v
				.findViewById(R.id.edittextcfg_tef_numero_empresa);
		// The company number is shown as stored. Save pads it with zeros to eight digits.
		edittextcfg_tef_numero_empresa.setText(cfg_tef_numero_empresa);

		// url do servidor tef
		final EditText edittextcfg_tef_servidor = (EditText) v
				.findViewById(R.id.edittextcfg_tef_servidor);
		edittextcfg_tef_servidor.setText(cfg_servidor_tef_url);

		// ip do servidor tef
		final EditText edittextcfg_tef_servidor_ip = (EditText) v
				.findViewById(R.id.edittextcfg_tef_servidor_ip);
		edittextcfg_tef_servidor_ip.setText(cfg_servidor_tef_ip);

		// The switches from here down are seeded only from their matching cfg_ arguments (1 means
		// checked). They are read back one by one in the Save handler, so any switch added here
		// must also be added there and to updateConfiguracao.
		final SwitchButton switchcfg_conta_detalhada = (SwitchButton) v.findViewById(R.id.switchcfg_conta_detalhada);
		switchcfg_conta_detalhada
				.setChecked((cfg_conta_detalhada == 1) ? true : false);

		//impressao automatica parcial in delivery
		final SwitchButton switchcfg_imprime_auto_parcial_delivery = (SwitchButton) v.findViewById(R.id.switchcfg_imprime_auto_parcial_delivery);
		switchcfg_imprime_auto_parcial_delivery.setChecked((cfg_imprime_parcial_auto_delivery == 1) ? true:false);
		//encerramento automatico in delivery
		final SwitchButton switchcfg_encerra_auto_delivery = (SwitchButton) v.findViewById(R.id.switchcfg_encerra_auto_delivery);
		switchcfg_encerra_auto_delivery.setChecked((cfg_auto_close_order == 1) ? true:false);

		//search customer on demand
		final SwitchButton switchcfg_search_customer_on_demand = (SwitchButton) v.findViewById(R.id.switchcfg_search_customer_on_demand);
		switchcfg_search_customer_on_demand.setChecked((cfg_search_customer_on_demand == 1) ? true : false);

		//print cancelled items
		final SwitchButton switchcfg_printings_cancelled = (SwitchButton) v.findViewById(R.id.switchcfg_printings_cancelled);
		switchcfg_printings_cancelled.setChecked((cfg_print_cancelled == 1) ? true : false);

		// Auto Servico
		final SwitchButton switchcfg_auto_servico = (SwitchButton) v.findViewById(R.id.switchcfg_auto_servico);
		switchcfg_auto_servico.setChecked((cfg_auto_servico == 1) ? true : false);

		// VALIDACAO POR CODIGO DE BARRAS
		final SwitchButton switchcfg_validate_barcode = (SwitchButton) v.findViewById(R.id.switchcfg_validate_barcode);
		switchcfg_validate_barcode.setChecked((cfg_validate_bar_code == 1) ? true : false);

		// The beep spinner and its label are greyed out whenever barcode validation is off; see
		// the listener on switchcfg_validate_barcode.
		final Spinner spinnerparam_beep_barcode = (Spinner) v.findViewById(R.id.spinnerparam_beep_barcode);
		final TextView tvcfg_beep_barcode = (TextView) v.findViewById(R.id.tvcfg_beep_barcode);

		//Kiosk Mode
		final SwitchButton switchcfg_kiosk_mode = (SwitchButton) v.findViewById(R.id.switchcfg_kiosk_mode);
		switchcfg_kiosk_mode.setChecked((cfg_kiosk_mode == 1) ? true : false);

		//discount in fees (tax service)
		final SwitchButton switchcfg_discount_in_fees = (SwitchButton) v.findViewById(R.id.switchcfg_discount_in_fees);
		switchcfg_discount_in_fees.setChecked((cfg_discount_in_fees == 1) ? true : false);

		//repique enable
		final SwitchButton switchcfg_repique_enable = (SwitchButton) v.findViewById(R.id.switchcfg_repique_enable);
		switchcfg_repique_enable.setChecked((cfg_repique_enable == 1) ? true : false);

		//fidelidade enable
		final SwitchButton switchcfg_loyalty_enable = (SwitchButton) v.findViewById(R.id.switchcfg_loyalty_enable);
		switchcfg_loyalty_enable.setChecked((cfg_loyalty_enable == 1) ? true : false);

		//contactless
		final SwitchButton switchcfg_nfc_enable = (SwitchButton) v.findViewById(R.id.switchcfg_nfc_enable);
		switchcfg_nfc_enable.setChecked((cfg_nfc_enable == 1) ? true : false);

		// Ticket identification has no dependent controls. It is only read back on Save.
		final SwitchButton switchcfg_identifica_ticket = (SwitchButton) v.findViewById(R.id.switchcfg_identifica_ticket);
		switchcfg_identifica_ticket.setChecked((cfg_request_ticket_identification == 1) ? true : false);

		// Kiosk mode can only be changed on the terminal types recognised by these Utils checks.
		// On any other device the switch is disabled and, with its two labels, removed from the
		// layout. Save still reads it, so a stored value of 1 is kept even though it cannot be
		// changed.
		if (Utils.isAltaniaTerminal())
			switchcfg_kiosk_mode.setEnabled(true);
		else if (Utils.isCloverMiniTerminal() || Utils.isCloverFlexTerminal())
			switchcfg_kiosk_mode.setEnabled(true);
		else {
			switchcfg_kiosk_mode.setEnabled(false);
			// If either label id is missing from the layout, the exception stops the hiding part
			// way. The switch has already been disabled by then.
			try {
				TextView tv_kiosk_mode_details = (TextView) v.findViewById(R.id.tv_kiosk_mode_details);
				TextView tv_kiosk_mode = (TextView) v.findViewById(R.id.tv_kiosk_mode);
				tv_kiosk_mode.setVisibility(View.GONE);
				tv_kiosk_mode_details.setVisibility(View.GONE);
				switchcfg_kiosk_mode.setVisibility(View.GONE);
			}
			catch (Exception e)
			{}
		}

		final SwitchButton switchcfg_fast_xml = (SwitchButton) v.findViewById(R.id.switchcfg_fast_xml);
		switchcfg_fast_xml.setChecked((cfg_nfce_dmf_fast_update == 1) ? true : false);

		// Auto Servico tipo
		final Spinner spinnerparam_auto_servico_tipo = (Spinner) v.findViewById(R.id.spinnerparam_auto_servico_tipo);
		final TextView tvcfg_auto_servico_tipo = (TextView) v.findViewById(R.id.tvcfg_auto_servico_tipo);

		// Auto Servico Mensagem
		final EditText editcfg_auto_servico = (EditText) v.findViewById(R.id.editTextAutoServico);
		editcfg_auto_servico.setText(cfg_auto_servico_msg);

		final TextView tvauto_servico_msg = (TextView) v.findViewById(R.id.tvcfg_auto_servico_msg);

		final TextView tvauto_servico_touch = (TextView) v.findViewById(R.id.textViewVendaTouch);
		final CheckBox cbcfg_auto_servico_touch = (CheckBox) v.findViewById(R.id.cbcfg_auto_servico_touch);
		// The touch option is shown as stored but can only be changed while self-service is on.
		cbcfg_auto_servico_touch.setChecked((cfg_auto_servico_touch == 1) ? true : false);
		final TextView tvauto_servico_touch_detalhes = (TextView) v.findViewById(R.id.textViewVendaTouchDetalhes);

		// Radio Button de escolha de interface de acesso ao dispositivo de outros fabricantes
		RadioGroup rg_auto_servico_interface = (RadioGroup) v.findViewById(R.id.radioGroupInterface);
		final RadioButton radioNONE = (RadioButton) v.findViewById(R.id.radioNONE);
		final RadioButton radioBLUETOOTH = (RadioButton) v.findViewById(R.id.radioBLUETOOTH);
		final RadioButton radioIGOPass = (RadioButton) v.findViewById(R.id.radioIGOPass);
		// Selects the radio button for the device interface: 0 is none, 1 is Bluetooth, 2 is the
		// third option. Any other value leaves no button checked, and Save then keeps the
		// interface value at 0 because no case matches.
		switch (cfg_aciona_outros_disposivos) {
			case 0:
				rg_auto_servico_interface.check(R.id.radioNONE);
				break;
			case 1:
				rg_auto_servico_interface.check(R.id.radioBLUETOOTH);
				break;
			case 2:
				rg_auto_servico_interface.check(R.id.radioIGOPass);
				break;
			default:
				break;
		}
		final TextView textViewVendaAutoOutrosDisposiivosDetalhes = (TextView) v
				.findViewById(R.id.textViewVendaAutoOutrosDisposiivosDetalhes);
		final Button buttonTesteDispositivos = (Button) v.findViewById(R.id.buttonTesteDispositivos);


		// The starting enabled state of every self-service control follows cfg_auto_servico. The
		// listener on switchcfg_auto_servico below repeats the same list, so the two must name the
		// same controls.
		rg_auto_servico_interface.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		radioNONE.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		radioBLUETOOTH.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		radioIGOPass.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		textViewVendaAutoOutrosDisposiivosDetalhes.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		buttonTesteDispositivos.setEnabled((cfg_auto_servico == 1) ? true
				: false);

		// INVISIBLE keeps the button's space in the layout, so the rows below do not move when
		// self-service is toggled.
		if (cfg_auto_servico == 1)
			buttonTesteDispositivos.setVisibility(View.VISIBLE);
		else
			buttonTesteDispositivos.setVisibility(View.INVISIBLE);

		editcfg_auto_servico.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		tvauto_servico_msg.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		tvauto_servico_touch.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		cbcfg_auto_servico_touch.setEnabled((cfg_auto_servico == 1) ? true
				: false);

		tvauto_servico_touch_detalhes
				.setEnabled((cfg_auto_servico == 1) ? true
						: false);
		tvcfg_auto_servico_tipo.setEnabled((cfg_auto_servico == 1) ? true
				: false);
		spinnerparam_auto_servico_tipo
				.setEnabled((cfg_auto_servico == 1) ? true
						: false);

		// The beep controls start in step with the stored barcode validation flag.
		tvcfg_beep_barcode.setEnabled((cfg_validate_bar_code == 1) ? true
				: false);
		spinnerparam_beep_barcode
				.setEnabled((cfg_validate_bar_code == 1) ? true
						: false);

		final CheckBox cb_via_cliente_tef = (CheckBox) v
				.findViewById(R.id.cbvia_cliente_tef_ativo);

		// Turns the beep spinner and its label on and off as barcode validation is toggled. The
		// chosen beep option is kept either way and saved as it is.
		switchcfg_validate_barcode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				spinnerparam_beep_barcode
						.setEnabled((isChecked) ? true
								: false);
				tvcfg_beep_barcode.setEnabled((isChecked) ? true
						: false);
			}
		});

		// Mirrors the starting enable rules each time self-service is toggled. Turning it off also
		// forces the interface back to "none", so Save stores 0 for the interface whenever
		// self-service is off.
		switchcfg_auto_servico.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editcfg_auto_servico.setEnabled((isChecked) ? true : false);
				tvauto_servico_msg
						.setEnabled((isChecked) ? true : false);
				tvauto_servico_touch
						.setEnabled((isChecked) ? true : false);
				cbcfg_auto_servico_touch
						.setEnabled((isChecked) ? true : false);
				tvauto_servico_touch_detalhes
						.setEnabled((isChecked) ? true : false);
				tvcfg_auto_servico_tipo.setEnabled((isChecked) ? true
						: false);
				spinnerparam_auto_servico_tipo
						.setEnabled((isChecked) ? true
								: false);
				rg_auto_servico_interface.setEnabled((isChecked) ? true
						: false);
				radioNONE.setEnabled((isChecked) ? true
						: false);
				radioBLUETOOTH.setEnabled((isChecked) ? true
						: false);
				radioIGOPass.setEnabled((isChecked) ? true
						: false);
				textViewVendaAutoOutrosDisposiivosDetalhes.setEnabled((isChecked) ? true
								: false);
				buttonTesteDispositivos.setEnabled((isChecked) ? true
								: false);
				if (isChecked == false)
				{
					//Se desmarcado automaticamente coloca NONE como padrão
					rg_auto_servico_interface.check(R.id.radioNONE);
				}
				if (isChecked)
					buttonTesteDispositivos.setVisibility(View.VISIBLE);
				else
					buttonTesteDispositivos.setVisibility(View.INVISIBLE);

			}
		});

		// Builds a device scan for the chosen interface and runs it with the devices stored in the
		// database. scanDevices is an inner class, so it needs an enclosing Messages instance,
		// which is created here just for that.
		buttonTesteDispositivos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lista os dispositivos Bluetooth e/ou Wifi a serem testados
				mycontext = con;
				Messages msg = new Messages();

				scanDevices scanDevices1 = msg.new scanDevices();

				// When "none" is selected only a toast is shown. The branch does not return, so
				// the steps below still run without a device type being set here.
				if (radioNONE.isChecked()) {
					Utils.customToast("Selecione uma Interface de acionamento de dispositivo para testar",con,true);
				} else if (radioBLUETOOTH.isChecked()) {
					scanDevices1.setDeviceType(1);
				} else if (radioIGOPass.isChecked()) {
					scanDevices1.setDeviceType(2);
				}
				List<String> lstBtWiFi = new ArrayList<String>();

				// A database error is ignored and the scan receives the empty list made above.
				try {
					DBAdapter mDB = new DBAdapter(con);
					mDB.open();
					lstBtWiFi = mDB.getDispositivosBluetoothWifi();
				} catch (Exception edb) {

				}

				scanDevices1.execute(con, lstBtWiFi);
			}
		});

		final EditText editcfg_balanca_pareamento = (EditText) v.findViewById(R.id.edittextcfg_balanca_pareamento);
		editcfg_balanca_pareamento.setText(cfg_balanca_pareamento);
		final EditText editcfg_taxa = (EditText) v.findViewById(R.id.edittextcfg_taxa);
		editcfg_taxa.setText(String.valueOf(cfg_taxa));

		// Caps the fee percentage at 100 in the same way as the discount fields: over 100 restores
		// the previous text, and text that does not parse is left for Save to replace with "0".
		editcfg_taxa.addTextChangedListener(new TextWatcher() {
			String sPreviousValue = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				sPreviousValue = editcfg_taxa.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					if (Double.parseDouble(editcfg_taxa.getText().toString()) > 100)
						editcfg_taxa.setText(sPreviousValue);
				} catch (Exception eDesc) {
				}

			}

		});
		final Spinner spinnercfg_imp_relatorio = (Spinner) v.findViewById(R.id.spinnerparam_imp_relatorio);
		final Spinner spinnercfg_imp_conferencia = (Spinner) v.findViewById(R.id.spinnerparam_imp_conferencia);
		final Spinner spinnercfg_imp_caixa = (Spinner) v.findViewById(R.id.spinnerparam_imp_caixa);
		final Spinner spinnercfg_digito_balanca = (Spinner) v.findViewById(R.id.spinnerparam_digito_balanca);
		final Spinner spinnercfg_balanca_marca = (Spinner) v.findViewById(R.id.spinnerparam_balanca_marca);
		final Spinner spinnercfg_tef_house = (Spinner) v.findViewById(R.id.spinnerparam_tef_house);
		final ScrollView scrollview = ((ScrollView) v
				.findViewById(R.id.scrollView1));

		// Finds the scale brand by stepping the selection index until the selected text equals the
		// stored string. Example: a match at index 2 runs setSelection 0, 0, 1, 2 and then stops.
		// This loop and the next two have no try, so they depend on the stored value being one of
		// the spinner's entries.
		spinnercfg_balanca_marca.setSelection(0);
		for (int i = 0; !spinnercfg_balanca_marca.getSelectedItem().toString()
				.equals(cfg_balanca_marca); i++) {
			spinnercfg_balanca_marca.setSelection(i);
		}

		spinnerparam_beep_barcode.setSelection(0);
		for (int i = 0; !spinnerparam_beep_barcode.getSelectedItem().toString()
				.equals(cfg_beep_bar_code); i++) {
			spinnerparam_beep_barcode.setSelection(i);
		}

		spinnerparam_auto_servico_tipo.setSelection(0);
		for (int i = 0; !spinnerparam_auto_servico_tipo.getSelectedItem().toString()
				.equals(cfg_auto_servico_tipo); i++) {
			spinnerparam_auto_servico_tipo.setSelection(i);
		}

		// Only the report printer is reset here; its real selection is made after the printer
		// lists are loaded from the database.
		spinnercfg_imp_relatorio.setSelection(0);
		// The TEF provider search sits in a try: any exception while stepping through entries
		// falls back to the first entry.
		try
		{
			for (int i = 0; !spinnercfg_tef_house.getSelectedItem().toString()
					.equals(cfg_tef_house); i++) {
				spinnercfg_tef_house.setSelection(i);
			}
		}
		catch (Exception e)
		{
			spinnercfg_tef_house.setSelection(0);
		}

		// Any failure while searching for the label printer model is ignored, leaving whatever
		// entry was selected when the exception occurred.
		spinnerparam_label_printer_brand.setSelection(0);
		try
		{
			for (int i = 0; !spinnerparam_label_printer_brand.getSelectedItem().toString()
					.equals(cfg_label_printer_model); i++) {
				spinnerparam_label_printer_brand.setSelection(i);
			}
		}
		catch (Exception e)
		{
		}
		// On each provider choice, the TEF section and the customer copy checkbox are updated 300
		// ms later through the scroll view, so the change is applied after the current layout
		// pass. Depending on which substring the entry contains, the first group shows both, the
		// second hides the section but shows the checkbox, and every other entry hides only the
		// section, leaving the checkbox as it was.
		spinnercfg_tef_house.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView,
									   View selectedItemView, final int position, long id) {
				final Runnable r = new Runnable() {
					public void run() {
						if (spinnercfg_tef_house.getSelectedItem().toString()
								.contains("SITEF")
								|| spinnercfg_tef_house.getSelectedItem()
								.toString().contains("BIN")) {
							ll_tef.setVisibility(View.VISIBLE);
							cb_via_cliente_tef.setVisibility(View.VISIBLE);
						} else if (spinnercfg_tef_house.getSelectedItem()
								.toString().contains("SALES")) {
							ll_tef.setVisibility(View.GONE);
							cb_via_cliente_tef.setVisibility(View.VISIBLE);
						} else {
							ll_tef.setVisibility(View.GONE);
						}
					}
				};

				scrollview.postDelayed(r, 300); // let the ui update

				// Clearing focus keeps the spinner from holding focus after a choice, which would
				// otherwise affect where the scroll view settles.
				spinnercfg_tef_house.clearFocus();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}

		});

		// carrega spinner de acordo com o banco de dados
		DBAdapter mDB = new DBAdapter(con);
		mDB.open();

		// Each printer spinner is filled with Impressora items, and the selection is then matched
		// by get_id against the stored printer id. When the search throws, the selection goes back
		// to the first entry; the till printer listener treats that entry as "no printer".
		mDB.loadSpinnerDataImpressora(spinnercfg_imp_relatorio);
		mDB.loadSpinnerDataImpressora(spinnercfg_imp_conferencia);
		mDB.loadSpinnerDataImpressora(spinnercfg_imp_caixa);
		spinnercfg_imp_relatorio.setSelection(0);
		try {
			for (int i = 0; ((Impressora) spinnercfg_imp_relatorio
					.getSelectedItem()).get_id() != cfg_imp_relatorio; i++) {
				spinnercfg_imp_relatorio.setSelection(i);
			}
		}
		catch (Exception e )
		{
			spinnercfg_imp_relatorio.setSelection(0);
		}

		spinnercfg_imp_conferencia.setSelection(0);
		try
		{
			for (int i = 0; ((Impressora) spinnercfg_imp_conferencia
					.getSelectedItem()).get_id() != cfg_imp_conferencia; i++) {
				spinnercfg_imp_conferencia.setSelection(i);
			}
		}
		catch (Exception e)
		{
			spinnercfg_imp_conferencia.setSelection(0);
		}

		spinnercfg_imp_caixa.setSelection(0);
		try
		{
			for (int i = 0; ((Impressora) spinnercfg_imp_caixa
					.getSelectedItem()).get_id() != cfg_imp_caixa; i++) {
				spinnercfg_imp_caixa.setSelection(i);
			}
		}
		catch (Exception e)
		{
			spinnercfg_imp_caixa.setSelection(0);
		}

		final EditText edittextfcfg_taxa_entrega = (EditText) v.findViewById(R.id.edittextcfg_taxa_entrega);
		edittextfcfg_taxa_entrega.setText(String.valueOf(cfg_taxa_entrega));
		final CheckBox cb_acresc_balcao = (CheckBox) v
				.findViewById(R.id.cbtaxa_balcao);
		cb_acresc_balcao.setChecked((cfg_acresc_balcao == 1) ? true : false);
		final CheckBox cb_acresc_ticket = (CheckBox) v
				.findViewById(R.id.cbtaxa_ticket);
		cb_acresc_ticket.setChecked((cfg_acresc_ticket == 1) ? true : false);
		final CheckBox cb_acresc_entrega = (CheckBox) v
				.findViewById(R.id.cbtaxa_entrega);
		cb_acresc_entrega.setChecked((cfg_acresc_delivery == 1) ? true : false);
		// The scale digit spinner is matched on the int turned into text, for example 6 becomes
		// "6". If the search fails, index 1 is chosen instead of 0.
		spinnercfg_digito_balanca.setSelection(0);
		try
		{
			for (int i = 0; !spinnercfg_digito_balanca.getSelectedItem()
					.toString().equals(String.valueOf(cfg_digito_balanca)); i++) {
				spinnercfg_digito_balanca.setSelection(i);
			}
		}
		catch (Exception e)
		{
			//se não encontrar o valor no array do spinner seta 1 como padrão
			spinnercfg_digito_balanca.setSelection(1);
		}

		// Checks the till printer against the active fiscal mode. Position 0 is skipped, which
		// also covers resets to 0 made by this listener itself. With NFC-e on, the brand must
		// equal or contain one of the accepted names, otherwise an alert is shown and the choice
		// goes back to 0. The SAT list is checked only when NFC-e is off, because the two form an
		// else-if chain.
		spinnercfg_imp_caixa
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View viewClicked, int position, long id) {

						// Returning here keeps setSelection(0) below from raising a second alert
						// about the placeholder entry.
						if (position == 0)
							return;
						// Marcas de impressora aceitas para NFCe / SAT
						String sMarca = ((Impressora) spinnercfg_imp_caixa
								.getSelectedItem()).get_imp_marca();
						if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
							if (!sMarca.contains("TELLEVIA") &&
									!sMarca.equals("DATECS") &&
									!sMarca.equals("MODO TEXTO") &&
									!sMarca.equals("EPSON") &&
									!sMarca.equals("PRINOLIA") &&
									!sMarca.contains("BELVINO") &&
									!sMarca.contains("ALVONIA") &&
									!sMarca.contains("INGENICO") &&
									!sMarca.contains("BIXOLON") &&
									!sMarca.equals("URANO") &&
									!sMarca.equals("CIS") &&
									!sMarca.equals("MODO TEXTO") &&
									!sMarca.equals("MODO GRAFICO") &&
									!sMarca.contains("SUNMI") &&
									!sMarca.contains("ALTANIA") &&
									!sMarca.contains("GTOUCH") &&
									!sMarca.contains("TSG810") &&
									!sMarca.contains("NEWLAND") &&
									!sMarca.contains("GPOS720 BUILT-IN") &&
									!sMarca.contains("SK210 BUILT-IN") &&
									!sMarca.contains("K2 BUILT-IN")&&
									!sMarca.contains("POSITIVO BUILT-IN") &&
									!sMarca.contains("CLOVER BUILT-IN")&&
									!sMarca.contains("POSTECH")) {
								Messages.MessageAlert(
										con,
										"Impressão NFCe",
										"Ops! Para emissão de NFCe use somente impressoras da marca TELLEVIA , DATECS,  MODO TEXTO, BIXOLON, EPSON, PRINOLIA , BELVINO, ALVONIA,INGENICO, URANO, CIS, SUNMI, ALTANIA BUILT-IN, TSG810 BUILT-IN, NEWLAND BUILT-IN, GPOS720 BUILT-IN , SK210 BUILT-IN, POSITIVO BUILT-IN, CLOVER BUILT-IN, POSTECH BUILT-IN!");
								spinnercfg_imp_caixa.setSelection(0);
							}
						} else if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
							if (!sMarca.contains("TELLEVIA") &&
									!sMarca.equals("EPSON") &&
									!sMarca.equals("URANO") &&
									!sMarca.equals("MODO TEXTO") &&
									!sMarca.equals("BIXOLON") &&
									!sMarca.equals("CIS") &&
									!sMarca.equals("MODO TEXTO") &&
									!sMarca.equals("MODO GRAFICO") &&
									!sMarca.equals("PRINOLIA") && !sMarca.contains("BELVINO") && !sMarca.contains("ALVONIA") &&
									!sMarca.contains("INGENICO") &&
									!sMarca.contains("SUNMI") &&
									!sMarca.contains("ALTANIA") &&
									!sMarca.contains("GTOUCH") &&
									!sMarca.contains("TSG810")&&
									!sMarca.contains("NEWLAND") &&
									!sMarca.contains("GPOS720 BUILT-IN") &&
									!sMarca.contains("SK210 BUILT-IN") &&
									!sMarca.contains("K2 BUILT-IN")&&
									!sMarca.contains("POSITIVO BUILT-IN") &&
									!sMarca.contains("CLOVER BUILT-IN") &&
									!sMarca.contains("POSTECH")
									) {
								Messages.MessageAlert(
										con,
										"Impressão SAT",
										"Ops! Para emissão de SAT use somente impressoras da marca TELLEVIA ,EPSON, URANO ,BIXOLON,CIS, PRINOLIA, BELVINO, ALVONIA, INGENICO, SUNMI, ALTANIA BUILT-IN , TSG810 BUILT-IN , NEWLAND BUILT-IN, GPOS720 BUILT-IN,  SK210 BUILT-IN, POSITIVO BUILT-IN, CLOVER BUILT-IN, POSTECH BUILT-IN!");
								spinnercfg_imp_caixa.setSelection(0);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		final SwitchButton switchcfg_identifica_venda = (SwitchButton) v
				.findViewById(R.id.switchcfg_identifica_Venda);
		switchcfg_identifica_venda
				.setChecked((cfg_identifica_venda == 1) ? true : false);

		final SwitchButton switchcfg_imprime_venda = (SwitchButton) v
				.findViewById(R.id.switchcfg_imprime_tkt);
		switchcfg_imprime_venda
				.setChecked((cfg_imprime_tkt == 1) ? true : false);

		final CheckBox checkboxidentifica_obrig = (CheckBox) v
				.findViewById(R.id.checkBoxcfg_identifica_obrigatorio);
		checkboxidentifica_obrig
				.setChecked((cfg_identifica_obrig == 1) ? true : false);
		final TextView tvidentifica_obrig = (TextView) v
				.findViewById(R.id.textView330);
		final TextView tvidentifica_obrig_desc = (TextView) v
				.findViewById(R.id.textView331);
		// The "identification required" checkbox and its two labels can only be used while sale
		// identification is on. The listener below keeps them in step, and the checkbox keeps its
		// checked state while disabled.
		tvidentifica_obrig.setEnabled((cfg_identifica_venda == 1) ? true : false);
		tvidentifica_obrig_desc.setEnabled((cfg_identifica_venda == 1) ? true : false);
		checkboxidentifica_obrig.setEnabled((cfg_identifica_venda == 1) ? true : false);
		switchcfg_identifica_venda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				tvidentifica_obrig.setEnabled((isChecked) ? true : false);
				tvidentifica_obrig_desc.setEnabled((isChecked) ? true : false);
				checkboxidentifica_obrig.setEnabled((isChecked) ? true : false);
			}
		});

		// The server flag is shown but cannot be clicked, so Save writes back the value it was
		// opened with.
		final CheckBox checkboxcfg_eh_servidor = (CheckBox) v
				.findViewById(R.id.checkBoxcfg_eh_servidor);
		checkboxcfg_eh_servidor
				.setEnabled((cfg_eh_servidor == 1) ? true : false);
		checkboxcfg_eh_servidor
				.setChecked((cfg_eh_servidor == 1) ? true : false);
		// Desabilita a edição da flag
		checkboxcfg_eh_servidor.setClickable(false);

		final EditText edittextcfg_ip_servidor = (EditText) v.findViewById(R.id.edittextcfg_ip_servidor);
		edittextcfg_ip_servidor.setText(cfg_ip_servidor);
		// The server IP is checked while typing only when this device is the server.
		if(cfg_eh_servidor == 1) {
			edittextcfg_ip_servidor.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (Utils.validateIP(edittextcfg_ip_servidor.getText().toString())) {
						edittextcfg_ip_servidor.setError(null);
					} else {
						edittextcfg_ip_servidor.setError("IP inválido");
					}
				}
			});
		}
		final TextView tvip_servidor = (TextView) v
				.findViewById(R.id.textViewIpServidor);
		final Button buttonSearchCompartilhador = (Button) v
				.findViewById(R.id.buttonSearchCompartilhador);
		// The LAN search fills the server IP field. scanRaspBerryOnLanTask is an inner class, so
		// it gets the field and an enclosing instance.
		buttonSearchCompartilhador.setVisibility((cfg_eh_servidor != 0) ? View.VISIBLE:View.INVISIBLE);
		buttonSearchCompartilhador.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mycontext = con;
				Messages msg = new Messages();
				scanRaspBerryOnLanTask scanRasp = msg.new scanRaspBerryOnLanTask();
				scanRasp.execute(con,edittextcfg_ip_servidor);
			}
		});

		final Button buttonTesteWebService = (Button) v
				.findViewById(R.id.buttonTesteWebService);
		// The button is only made visible here, never hidden, so it keeps whatever visibility the
		// layout gives it when this device is not the server.
		if (cfg_eh_servidor == 1)
			buttonTesteWebService.setVisibility(View.VISIBLE);
		buttonTesteWebService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Rejects any text that fails IP validation and any address that begins with the
				// prefix tested here, before a network request is made.
				if (!Utils.validateIP(edittextcfg_ip_servidor.getText().toString())
						|| edittextcfg_ip_servidor.getText().toString().startsWith("192.192") ) {
					Toast.makeText(con,
							"O IP '" + edittextcfg_ip_servidor.getText().toString() + "' não é válido",
							Toast.LENGTH_LONG).show();
					return;
				}
				Log.d("Web Service Rasp", "Web Service ip"
						+ edittextcfg_ip_servidor.getText().toString());
				// The check succeeds only if the web service path answers at the typed address.
				// Only then is the address written to the in-memory configuration and the
				// server-side scripts started. A failure in that step is written to the log file
				// and the success alert has already been shown.
				if (Utils.checkIfURLExists(EnderecoRetaguarda.url("http://"+ edittextcfg_ip_servidor.getText().toString()+"/WSPHP/"))) {
					Messages.MessageAlert(con, "Web Service",
							"Está funcionando o Web Service!", 1);
					try {
						// atualiza o IP do servidor e executa os scripts no servidor
						mycontext = con;
						DBAdapter.CONFIGS.set_cfg_ip_servidor(edittextcfg_ip_servidor.getText().toString());
						Messages msg = new Messages();
						msg.new WebServiceScript().execute();
					} catch (Exception eWSPHP) {
						Utils.createLogFile("Server scripts failed..." + eWSPHP.getMessage());
					}

				} else
					Messages.MessageAlert(
							con,
							"Web Service",
							"Ops! Há algo de errado com o Servidor \""
									+ edittextcfg_ip_servidor.getText()
									.toString()
									+ "\". Verifique se o IP digitado está correto e se o Servidor está ligado e conectado em sua rede");

			}

		});

		// The server IP field and its label can only be edited on the server device. The checkbox
		// listener below would keep them in step, but the checkbox itself cannot be clicked.
		tvip_servidor.setEnabled((cfg_eh_servidor != 0) ? true : false);
		edittextcfg_ip_servidor.setEnabled((cfg_eh_servidor != 0) ? true : false);
		checkboxcfg_eh_servidor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				tvip_servidor.setEnabled((isChecked) ? true : false);
				edittextcfg_ip_servidor.setEnabled((isChecked) ? true : false);
			}
		});

		final EditText edittextcfg_nfce_nu_inicial = (EditText) v
				.findViewById(R.id.edittextcfg_nfce_nu_inicial);
		edittextcfg_nfce_nu_inicial.setText(String.valueOf(cfg_nfce_nu_inicial));
		final EditText edittextcfg_nfse_nu_inicial = (EditText) v
				.findViewById(R.id.edittextcfg_nfse_nu_inicial);
		edittextcfg_nfse_nu_inicial.setText(String.valueOf(cfg_nfse_nu_inicial));

		// Regenerating fiscal files is only offered when NFC-e or SAT is on.
		final Button buttonLimpaGNE = (Button) v
				.findViewById(R.id.buttonLimpaGNe);
		buttonLimpaGNE
				.setVisibility((DBAdapter.CONFIGS.get_cfg_nfce() == 1 || DBAdapter.CONFIGS.get_cfg_sat() == 1 ) ? View.VISIBLE
						: View.INVISIBLE);
		buttonLimpaGNE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Runs only once per process and only while the condition read from
					// Printings.CFG_DMF_IS_ON is false. Otherwise the user is told to restart.
					if (!Messages.bDeletedGne && !Printings.CFG_DMF_IS_ON) {
						// The background thread moves the old files, rebuilds them, rewrites the
						// URL tags for the state stored in the configuration, and, for the SAT
						// brand tested here, rebuilds once more. Each step except the move catches
						// its own errors, so a failure does not stop the steps after it.
						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
								Utils.MoveFilesGNE();
								try {
									Utils.reCreateGNE(con);
								} catch (Exception e) {
								}
								try {
									Utils.replaceNfceUrlTags(DBAdapter.CONFIGS. get_cfg_end_uf() , con);
								}
								catch (Exception e)
								{
									Log.e("replaceNfceUrlTags" , "replaceNfceUrlTags error " + e.getMessage());
								}
								if (DBAdapter.CONFIGS.get_cfg_sat() == 1
										&& DBAdapter.CONFIGS.get_cfg_marca_SAT().toLowerCase().contains("tanca"))
									// SAT Tanca
									Utils.reCreateGNE(con);

							}
						});
						thread.start();
						// With NFC-e on, the click waits for the thread so the toast and restart
						// prompt appear only after the files are rebuilt. In the other branch the
						// toast appears at once while the thread may still be running.
						if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
							try {
								thread.join();
							}
							catch (Exception e)
							{}
							Toast.makeText(con,
									"ARQUIVO RECRIADOS. REINICIE SEU APP PARA CONCLUIR\n"+"Chave Consulta:"+DBAdapter.CONFIGS.get_cfg_url_chave_prod(),
									Toast.LENGTH_LONG).show();

							try {
								Messages.showDialogRestartApp(con);
							} catch (Exception e) {
							}
						} else {
							Toast.makeText(
									con,
									"ARQUIVO RECRIADOS. REINICIE SEU APP PARA CONCLUIR",
									Toast.LENGTH_LONG).show();
						}
						// Set whichever branch ran above, so the button is refused from now on
						// even if the thread fails.
						bDeletedGne = true;

					} else {
						Toast.makeText(
								con,
								"OPERAÇÃO NÃO REALIZADA ! REINICIE SEU APP PARA CONCLUIR!!!",
								Toast.LENGTH_LONG).show();

					}
				} catch (Exception e) {

				}

			}
		});
		final EditText edittextcfg_fiscal_timeout = (EditText) v
				.findViewById(R.id.edittextcfg_fiscal_doc_timeout);
		edittextcfg_fiscal_timeout.setText(String.valueOf(cfg_timeoutws));
		final SwitchButton switchcfg_concentrador_sat = (SwitchButton) v
				.findViewById(R.id.switchcfg_concentrador_sat);
		switchcfg_concentrador_sat
				.setChecked((cfg_concentrador_sat == 1) ? true : false);

		final SwitchButton switchcfg_round_trunc_indicator = (SwitchButton) v
				.findViewById(R.id.switchcfg_round_trunc_indicator);
		// The switch is on only when the stored indicator is "T", in either case. Any other value,
		// such as "A", shows it off.
		switchcfg_round_trunc_indicator
				.setChecked((cfg_round_trunc_indicator.toUpperCase().equals("T")) ? true : false);

		final Switch switchcfg_nfe = (Switch) v.findViewById(R.id.switchcfg_nfe);
		switchcfg_nfe.setChecked((cfg_nfe == 1) ? true : false);

		// Nome do dispositivo pareado
		final EditText edittextcfg_tef_bluetooth = (EditText) v
				.findViewById(R.id.edittextcfg_tef_bluetooth);
		edittextcfg_tef_bluetooth.setText(cfg_tef_bluetooth);
		final CheckBox cbtef_balcao_ativo = (CheckBox) v
				.findViewById(R.id.cbtef_balcao_ativo);
		cbtef_balcao_ativo.setChecked((cfg_tef_balcao_ativo == 1) ? true
				: false);
		final CheckBox cbtef_ticket_ativo = (CheckBox) v
				.findViewById(R.id.cbtef_ticket_ativo);
		cbtef_ticket_ativo
				.setChecked((cfg_tef_mesa_ativo == 1) ? true : false);

		final CheckBox cbtef_entrega_ativo = (CheckBox) v
				.findViewById(R.id.cbtef_entrega_ativo);
		cbtef_entrega_ativo.setChecked((cfg_tef_delivery_ativo == 1) ? true
				: false);
		cb_via_cliente_tef
				.setChecked((cfg_via_cliente_tef == 1) ? true : false);

		// The customer copy checkbox is shown only on the terminal types recognised by these Utils
		// checks. The provider listener above may later set it VISIBLE again.
		cb_via_cliente_tef
				.setVisibility(
						(
								Utils.isIngenicoTerminal()
								|| Utils.isSunMiP2Terminal()
								|| Utils.isAlvonia700xTerminal()
								|| Utils.isNewlandTerminal()
								|| Utils.isAlvonia720Terminal()
								|| Utils.isPositivoL3L4Terminal()
								|| Utils.isNewland950SeriesTerminal()
						)
								? View.VISIBLE
								: View.INVISIBLE
				);

		final String string = con.getString(R.string.dialog_salvar);
		// A second final handle on the same port EditText. It is used in Save both to default the
		// port and, as the original reference, to parse it.
		final EditText edittextcfg_label_printer_port1 = edittextcfg_label_printer_port;
		// Save handler: turns every control into an int flag or text, repairs the numeric fields,
		// and makes one updateConfiguracao call. The order of arguments in that call must match
		// DBAdapter's signature exactly.
		bd.setPositiveButton( string , new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				int iidentifica_venda = 0, iidentifica_obrig = 0, iehservidor = 0, iconcentrador_sat = 0, infe = 0;
				int iauto_servico = 0, iauto_servico_venda_touch = 0, iimprime_tkt = 0;
				int iacresc_balcao = 0, iacresc_ticket = 0, iacresc_entrega = 0;
				int iconta_detalhada = 0, itef_balcao_ativo = 0, itef_mesa_ativo = 0;
				int itef_delivery_ativo = 0, ivia_cliente_tef = 0, iauto_servico_outros_dispositivos = 0;
				int ifast_xml = 0;
				int iimprime_parcial_auto_delivery = 0;
				int iencerramento_auto_delivery = 0;
				int isearch_customer_btn = 0;
				int iprintings_cancelled = 0;
				int kiosk_mode_enabled = 0;
				int discount_in_fees = 0;
				int repique_enabled = 0;
				int loyalty_enabled = 0;
				int nfc_enabled = 0;
				int request_ticket_identification = 0;
				int validate_barcode_enabled = 0;

				// A new database connection is opened for each Save.
				DBAdapter mDB = new DBAdapter(con);
				mDB.open();

				// Every checked switch or checkbox becomes 1 and every unchecked one stays 0,
				// which is the same encoding used when the controls were filled.
				if (switchcfg_identifica_venda.isChecked())
					iidentifica_venda = 1;
				if (checkboxidentifica_obrig.isChecked())
					iidentifica_obrig = 1;
				if (checkboxcfg_eh_servidor.isChecked())
					iehservidor = 1;
				if (switchcfg_concentrador_sat.isChecked())
					iconcentrador_sat = 1;
				if (switchcfg_conta_detalhada.isChecked())
					iconta_detalhada = 1;
				if (switchcfg_nfe.isChecked())
					infe = 1;
				if (switchcfg_imprime_venda.isChecked())
					iimprime_tkt = 1;
				if (switchcfg_auto_servico.isChecked())
					iauto_servico = 1;
				if (switchcfg_validate_barcode.isChecked())
					validate_barcode_enabled = 1;
				if (cbcfg_auto_servico_touch.isChecked())
					iauto_servico_venda_touch = 1;
				if (cb_acresc_balcao.isChecked())
					iacresc_balcao = 1;
				if (cb_acresc_ticket.isChecked())
					iacresc_ticket = 1;
				if (cb_acresc_entrega.isChecked())
					iacresc_entrega = 1;
				if (cbtef_balcao_ativo.isChecked())
					itef_balcao_ativo = 1;
				if (cbtef_ticket_ativo.isChecked())
					itef_mesa_ativo = 1;
				if (cbtef_entrega_ativo.isChecked())
					itef_delivery_ativo = 1;
				if (cb_via_cliente_tef.isChecked())
					ivia_cliente_tef = 1;
				if (switchcfg_kiosk_mode.isChecked())
					kiosk_mode_enabled = 1;
				if (switchcfg_discount_in_fees.isChecked())
					discount_in_fees = 1;
				if (switchcfg_repique_enable.isChecked())
					repique_enabled = 1;
				if (switchcfg_identifica_ticket.isChecked())
					request_ticket_identification = 1;
				if (switchcfg_loyalty_enable.isChecked())
					loyalty_enabled = 1;
				if (switchcfg_nfc_enable.isChecked())
					nfc_enabled = 1;
				String round_trunc_indicator;
				if (switchcfg_round_trunc_indicator.isChecked())
					round_trunc_indicator = "T";
				else
					round_trunc_indicator = "A";

				// When split payment is on, truncation ("T") is forced whatever the switch shows.
				if (DBAdapter.CONFIGS.get_cfg_split_pay() == 1)
					round_trunc_indicator = "T";

				// Turns the checked radio button back into the interface number. If no button is
				// checked, no case matches and the value stays 0.
				switch (rg_auto_servico_interface.getCheckedRadioButtonId()) {
					case R.id.radioNONE:
						iauto_servico_outros_dispositivos = 0;
						break;
					case R.id.radioBLUETOOTH:
						iauto_servico_outros_dispositivos = 1;
						break;
					case R.id.radioIGOPass:
						iauto_servico_outros_dispositivos = 2;
						break;

				}

				if (switchcfg_imprime_auto_parcial_delivery.isChecked())
					iimprime_parcial_auto_delivery = 1;
				if (switchcfg_encerra_auto_delivery.isChecked())
					iencerramento_auto_delivery = 1;
				if (switchcfg_search_customer_on_demand.isChecked())
					isearch_customer_btn = 1;
				if (switchcfg_printings_cancelled.isChecked())
					iprintings_cancelled = 1;
				if (switchcfg_fast_xml.isChecked())
					ifast_xml = 1;

				// When a payment device name is typed, its MAC address is found among paired
				// Bluetooth devices by name, ignoring case; if several share the name, the last
				// one wins. If none matches, a toast warns and the save goes on with an empty MAC.
				String sBluetoothMPMac = ""; // preenche o MAC do meio de
				// pagamento pareado
				if(edittextcfg_tef_bluetooth.getText().toString().length() > 0) {
					ArrayList<BluetoothDevice> device = Utils.getPairedBTDevices(con);
					for (int i = 0; i < device.size(); i++) {
						if (device.get(i).getName() != null && device.get(i).getName().toUpperCase()
								.equals(edittextcfg_tef_bluetooth.getText().toString().toUpperCase())) {
							sBluetoothMPMac = device.get(i).getAddress();
						}
					}
					if (sBluetoothMPMac.length() == 0)
						Toast.makeText(
								con,
								"Pareamento Bluetooth ["
										+ edittextcfg_tef_bluetooth
										.getText() + "] Meio Pagto não encontrado",
								Toast.LENGTH_LONG).show();
				}

				// Each decimal field that does not parse is reset to "0" here, so the
				// Double.valueOf calls inside updateConfiguracao's arguments cannot fail for these
				// fields. The NFC-e and NFS-e start numbers get no such repair.
				try {
					Double.valueOf(editcfg_desc_max_item.getText().toString());
				} catch (Exception e) {
					editcfg_desc_max_item.setText("0");
				}

				try {
					Double.valueOf(editcfg_desc_max_conta.getText().toString());
				} catch (Exception e) {
					editcfg_desc_max_conta.setText("0");
				}

				try {
					Double.valueOf(editcfg_taxa.getText().toString());
				} catch (Exception e) {
					editcfg_taxa.setText("0");
				}

				try {
					Double.valueOf(edittextfcfg_taxa_entrega.getText().toString());
				} catch (Exception e) {
					edittextfcfg_taxa_entrega.setText("0");
				}

				try {
					Integer.valueOf(edittextcfg_tef_probe_pix.getText().toString());
				} catch (Exception e) {
					edittextcfg_tef_probe_pix.setText("0");
				}

				// preenche o campo com zeros a esquerda
				try {
					String sIdLeadZeros = "00000000"
							+ edittextcfg_tef_numero_empresa.getText()
							.toString();
					edittextcfg_tef_numero_empresa.setText(sIdLeadZeros
							.substring(sIdLeadZeros.length() - 8));
				} catch (Exception eled) {
					edittextcfg_tef_numero_empresa.setText("00000000");
				}

				// CONTROLE DE LOG MAXIMO CACHE IMPRESSAO
				int cfg_printer_log_cache_temp = 10;
				try {
					cfg_printer_log_cache_temp = Integer.valueOf(edittextcfg_printer_log_cache.getText().toString());
					if (cfg_printer_log_cache_temp < 5)
						cfg_printer_log_cache_temp = 5;
					else
					if (cfg_printer_log_cache_temp > 120)
						cfg_printer_log_cache_temp = 120;
					edittextcfg_printer_log_cache.setText("" + cfg_printer_log_cache_temp);
				} catch (Exception eledt) {
					edittextcfg_printer_log_cache.setText("10");
				}
				// Timeout NFC-e/SAT
				int cfg_cfg_fiscal_doc_timeout = 10;
				try {
					cfg_cfg_fiscal_doc_timeout = Integer.valueOf(edittextcfg_fiscal_timeout.getText().toString());
					if (cfg_cfg_fiscal_doc_timeout < 3)
						cfg_cfg_fiscal_doc_timeout = 10;
					else
					if (cfg_cfg_fiscal_doc_timeout > 20)
						cfg_cfg_fiscal_doc_timeout = 20;
					edittextcfg_fiscal_timeout.setText("" + cfg_cfg_fiscal_doc_timeout);
				} catch (Exception eledtt) {
					edittextcfg_fiscal_timeout.setText("10");
				}
				try {
					// A label printer port shorter than four characters, including an empty field,
					// is replaced by "9100" before it is parsed.
					if (edittextcfg_label_printer_port1.length() < 4)
						edittextcfg_label_printer_port1.setText("9100");
				}catch (Exception e)
				{}
				try {

					// Integer.parseInt on the NFC-e and NFS-e start numbers and on the spinner
					// text can throw here. Any exception in this try skips the rest of the save
					// steps and the restart prompt, reports through CatchError, and the dialog
					// still closes.
					mDB.updateConfiguracao(
							id,
							editcfg_cabecalho.getText().toString(),
							editcfg_rodape.getText().toString(),
							Double.valueOf(editcfg_desc_max_item.getText()
									.toString()),
							Double.valueOf(editcfg_desc_max_conta.getText()
									.toString()),
							((Impressora) spinnercfg_imp_relatorio
									.getSelectedItem()).get_id(),
							((Impressora) spinnercfg_imp_conferencia
									.getSelectedItem()).get_id(),
							((Impressora) spinnercfg_imp_caixa
									.getSelectedItem()).get_id(),

							iidentifica_venda, iidentifica_obrig, iehservidor,
							edittextcfg_ip_servidor.getText().toString(),
							"8888", Double
							.valueOf(editcfg_taxa.getText().toString()),
							Integer.parseInt(spinnercfg_digito_balanca
									.getSelectedItem().toString()),
							spinnercfg_balanca_marca.getSelectedItem()
									.toString(), editcfg_balanca_pareamento
							.getText().toString().toUpperCase(),
							spinnercfg_tef_house.getSelectedItem().toString(),
							Integer.parseInt(edittextcfg_nfce_nu_inicial
									.getText().toString()), Integer
							.parseInt(edittextcfg_nfse_nu_inicial.getText()
									.toString()), iconcentrador_sat, infe,
							iauto_servico, editcfg_auto_servico.getText()
									.toString(), iauto_servico_venda_touch,
							edittextcfg_tef_bluetooth.getText().toString()
									.toUpperCase(), sBluetoothMPMac,
							iimprime_tkt, Integer
							.parseInt(edittextcfg_fiscal_timeout
									.getText().toString()),
							Double.valueOf(edittextfcfg_taxa_entrega.getText()
									.toString()), iacresc_balcao,
							iacresc_ticket, iacresc_entrega, iconta_detalhada,
							itef_balcao_ativo, itef_mesa_ativo,
							itef_delivery_ativo, ivia_cliente_tef,
							edittextcfg_tef_servidor.getText().toString(),
							edittextcfg_tef_numero_empresa.getText().toString(),
							iauto_servico_outros_dispositivos,
							iimprime_parcial_auto_delivery,
							spinnerparam_auto_servico_tipo.getSelectedItem().toString(),
							ifast_xml,
							iencerramento_auto_delivery,
							isearch_customer_btn,
							cfg_printer_log_cache_temp,
							iprintings_cancelled,
							kiosk_mode_enabled,
							discount_in_fees,
							round_trunc_indicator,
							repique_enabled,
							loyalty_enabled,
							spinnerparam_label_printer_brand.getSelectedItem().toString(),
							edittextcfg_label_printer_ip.getText().toString(),
							Integer.parseInt(edittextcfg_label_printer_port.getText().toString()),
							request_ticket_identification,
							edittextcfg_sat_ip.getText().toString(),
							Integer.parseInt(edittextcfg_tef_probe_pix.getText().toString()),
							nfc_enabled,
							edittextcfg_tef_servidor_ip.getText().toString(),
							 validate_barcode_enabled,
							 spinnerparam_beep_barcode.getSelectedItem().toString()

					);

					// The background image is turned off when self-service is off or when touch
					// sales are on, and turned on only for self-service without touch.
					if (iauto_servico == 0 || iauto_servico_venda_touch == 1)
						Utils.setImageBackground(con, false);
					else
						Utils.setImageBackground(con, true);
					if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
						int nfceNuInicial = Integer
								.parseInt(edittextcfg_nfce_nu_inicial.getText()
										.toString());

						// A change to the NFC-e start number is written to the log file with the
						// series and the logged-in user's name, and shown in a toast.
						if (nfceNuInicial != cfg_nfce_nu_inicial) {
							Utils.createLogFile("No. NFCe alterado de "
									+ cfg_nfce_nu_inicial
									+ " serie "
									+ DBAdapter.CONFIGS
									.get_cfg_serie_nfce()
									+ " para "
									+ nfceNuInicial
									+ " pelo usuario "
									+ DBAdapter.USER_LOGGED
									.get_usua_nome());
							Utils.customToast("No. alterado de " + cfg_nfce_nu_inicial
									+ " para " + nfceNuInicial +" pelo usuario "
									+ DBAdapter.USER_LOGGED.get_usua_nome() ,con,false );
						}

					}

				}
				catch (Exception ex)
				{
					CatchError(con, ex.toString());
					return;
				}
				// Asks for an app restart when NFC-e is on or this device is the server, as read
				// from DBAdapter.CONFIGS after the update. Errors while showing the prompt are
				// ignored.
				try {
					// Pede para reiniciar o app se for NFCe ou servidor local
					if (DBAdapter.CONFIGS.get_cfg_nfce() == 1
							|| DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1)
						Messages.showDialogRestartApp(con);
				}
				catch (Exception eRSTRT)
				{

				}
			}
		});

		// Cancel has no listener, so it only dismisses the dialog and discards every edit made in
		// it.
		bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);

		// Applies the condensed font from the app's assets to the whole inflated view tree, after
		// all controls are set up.
		Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(),
				"fonts/RobotoCondensed-Regular.ttf"));

		AlertDialog a = bd.create();
		return a;
	}

    /*
     * Builds the app's modal dialogs: a license prompt, a registration dialog and an editor for one
     * payment method. Each builder uses the light device-default dialog theme on Lollipop and later,
     * and the plain context theme before that. The license prompt shows itself, while the two other
     * methods return a created dialog that the caller must show. The payment editor preloads its
     * widgets from the values passed in. Its Save and Delete buttons open a DBAdapter, write or delete
     * the row by id, then refresh the list through ActivityCadFP.UpdateAdapter.
     */

	/**
	 * Creates and shows a yes/no prompt at once; the No button has a null listener, so pressing it
	 * only dismisses the dialog.
	 */
	public static void MessageGetDispositivos(final Context ctx) {
		
		AlertDialog.Builder builder;
		// On API 21 and later the context is wrapped so the dialog takes the light device-default
		// theme whatever the activity theme is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		   builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx,
		              android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
		   builder = new AlertDialog.Builder(ctx);
		}		
		
	    builder.setTitle(" Obtenção de licença");
	    
		// The text is placed in a custom TextView instead of setMessage so its size, padding and
		// centering can be set.
		TextView myMsg = new TextView(ctx);
		myMsg.setText("\nEste processo poderá demorar alguns segundos\nDeseja renovar/obter licença de uso agora ?\n");
		myMsg.setTextSize(16);
		myMsg.setPadding(5, 5, 5, 5);
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);

		builder.setView(myMsg);
		builder.setPositiveButton(ctx.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}

		});
		builder.setNegativeButton(ctx.getString(R.string.dialog_no), null);
		
		AlertDialog diag = builder.create();
		diag.show();
		
		
	}

    /**
     * The dialog is not cancelable, so Back and outside touches do nothing and only its buttons
     * close it; the caller must call show on the result.
     */
    public static AlertDialog ShowDialogChangeRegistroNovo(final Context con){
		
		AlertDialog.Builder bd;
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
		   bd = new AlertDialog.Builder(new ContextThemeWrapper(con,
		              android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
		   bd = new AlertDialog.Builder(con);
		}	
		final View v = LayoutInflater.from(con).inflate(R.layout.registronovo, null);
		bd.setCancelable(false);
		bd.setView(v);

		Button btncfg_registrar= (Button)v.findViewById(R.id.button_RegistrarAgora);
		// Pressing the register-now button opens the license prompt on top of this dialog without
		// closing it.
		btncfg_registrar.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				MessageGetDispositivos(con);
				
			}
		});		

		bd.setPositiveButton("Aplicar /Atualizar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			

				}
		});

		bd.setNeutralButton(con.getString(R.string.dialog_desistir), null);
		// The font is loaded from the app assets on every call and applied to the inflated view
		// tree before the dialog is created.
		String fontPath = "fonts/RobotoCondensed-Regular.ttf";
		Typeface tf = Typeface.createFromAsset(con.getAssets(), fontPath);
		
        Utils.overrideFonts(con, v,tf);
		
		return bd.create();
		
	}

	/**
	 * Returns an unshown, non-cancelable editor for the payment method with the given id; the
	 * other parameters only seed the widgets, and saving reads the widgets back.
	 */
	public static AlertDialog ShowDialogChangeFP(final Context con, final String id, 
			String forma_pagto_descricao, 
			final int forma_pagto_tipo,
			final int forma_pagto_ativo,
			int forma_pagto_tef_ativo,
			int forma_pagto_tef_parcelas,
			String forma_pagto_tef_provedor,
			String forma_pagto_tef_finananciamento,
            int eh_rede_card){
		
		AlertDialog.Builder bd;
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
		   bd = new AlertDialog.Builder(new ContextThemeWrapper(con,
		              android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
		   bd = new AlertDialog.Builder(con);
		}		
		
		bd.setTitle(con.getString(R.string.dialog_editar));
		View v = LayoutInflater.from(con).inflate(R.layout.editdlg_forma_pagto, null);
		bd.setCancelable(false);
		bd.setView(v);

		final LinearLayout layouttef = (LinearLayout) v.findViewById(R.id.layouttef);
        // INVISIBLE hides the TEF block but keeps its space in the layout, so the dialog does not
        // resize when it is toggled.
        layouttef.setVisibility((forma_pagto_tef_ativo ==1 ? LinearLayout.VISIBLE:View.INVISIBLE));
		final TextView txtFormaPagto = (TextView) v.findViewById(R.id.txtAddFormaPagto);
		txtFormaPagto.setText(forma_pagto_descricao);
		
		
		final RadioGroup rgFormaPagto = (RadioGroup) v.findViewById(R.id.radioGroupTipo);
		// Type codes 1 to 6 map to radio buttons; any other value leaves the group unchecked, so
		// Save would then store 6.
		switch (forma_pagto_tipo){
		case 1:
			rgFormaPagto.check(R.id.radioDinheiro);
			break;
		case 2:
			rgFormaPagto.check(R.id.radioCheque);
			break;
		case 3:
			rgFormaPagto.check(R.id.radioCartaoDebito);
			break;
		case 4:
			rgFormaPagto.check(R.id.radioCartaoCredito);
			break;
		case 5:
			rgFormaPagto.check(R.id.radioPendura);
			break;
		case 6:
			rgFormaPagto.check(R.id.radioOutros);
			break;
		}
		final CheckBox cbFormaPagtoAtivo = (CheckBox) v.findViewById(R.id.checkBoxAtivo);
		cbFormaPagtoAtivo.setChecked((forma_pagto_ativo ==1 ? true:false));
		final CheckBox cbFormaPagtoTef = (CheckBox) v.findViewById(R.id.checkBoxTef);
		cbFormaPagtoTef.setChecked((forma_pagto_tef_ativo ==1 ? true:false));
		// Only the block's visibility follows this box; the spinner values are still saved when
		// TEF is off.
		cbFormaPagtoTef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean b) {
				if(b){
					layouttef.setVisibility(LinearLayout.VISIBLE);
				}else{
					layouttef.setVisibility(View.INVISIBLE);
					
				}
			}
		});	
		
		Spinner spinner_tef_parc = (Spinner)v.findViewById(R.id.spinner_tef_parcelas);
		Spinner spinner_tef_provedor = (Spinner)v.findViewById(R.id.spinner_tef_provedor);
        final Spinner spinner_tef_financiamento = (Spinner)v.findViewById(R.id.spinner_tef_financiamento);
        Spinner spinnerFinanciamentoFinal = spinner_tef_financiamento;
        Spinner spinnerParcelasFinal = spinner_tef_parc;
		// Entries are matched by their text, and if several match the last one wins. With parcelas
		// 3, the item "3" is selected; with no match the selection stays at 0.
		spinner_tef_parc.setSelection(0);
		for (int i=0;i < spinner_tef_parc.getCount();i++){
			if (spinner_tef_parc.getItemAtPosition(i).toString().equals(String.valueOf(forma_pagto_tef_parcelas))){
				spinner_tef_parc.setSelection(i);
			}
		}
		
		spinner_tef_provedor.setSelection(0);
		for (int i=0;i < spinner_tef_provedor.getCount();i++){
			if (spinner_tef_provedor.getItemAtPosition(i).toString().equals(forma_pagto_tef_provedor)){
				spinner_tef_provedor.setSelection(i);
			}
		}

        spinner_tef_financiamento.setSelection(0);
        for (int i=0;i < spinner_tef_financiamento.getCount();i++){
            if (spinner_tef_financiamento.getItemAtPosition(i).toString().equals(forma_pagto_tef_finananciamento)){
                spinner_tef_financiamento.setSelection(i);
            }
        }

		
		// For eh_rede_card 1 the provider is forced to index 1 and locked, overriding the match
		// found above.
		if (eh_rede_card ==1) {
			spinner_tef_provedor.setSelection(1);
    		spinner_tef_provedor.setEnabled(false);
		}
		

		
		bd.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				// Ativo and tef_Ativo stay 0 unless their boxes are checked.
				int TipoFormaPagto,Ativo=0,tef_Ativo=0;
				DBAdapter mDB = new DBAdapter(con);
				mDB.open();
				try{
					
					// getCheckedRadioButtonId returns -1 when nothing is checked, which falls to
					// the default below.
					switch(rgFormaPagto.getCheckedRadioButtonId()){
					case R.id.radioDinheiro:
						TipoFormaPagto = 1;
						break;    
					case R.id.radioCheque:
						TipoFormaPagto = 2;
						break;    
					case R.id.radioCartaoDebito:
						TipoFormaPagto = 3;
						break;    
					case R.id.radioCartaoCredito:
						TipoFormaPagto = 4;
						break;     
					case R.id.radioPendura:
						TipoFormaPagto = 5;
						break;
					case R.id.radioOutros:
						TipoFormaPagto = 6;
						break;
					default:
						TipoFormaPagto = 6;
						break;
					}
					
					if(cbFormaPagtoAtivo.isChecked())
						Ativo=1;
					if(cbFormaPagtoTef.isChecked())
						tef_Ativo=1;
					
					// The parcel item is parsed as an int; a non-numeric item throws, the catch
					// shows the error and nothing is written.
					mDB.updateForma_Pagto(id, txtFormaPagto.getText().toString(), 
							TipoFormaPagto,
							Ativo,tef_Ativo, Integer.parseInt(spinnerParcelasFinal.getSelectedItem().toString()),
							spinner_tef_provedor.getSelectedItem().toString(),
							spinnerFinanciamentoFinal.getSelectedItem().toString());
					// The list screen is refreshed only after a successful update.
					ActivityCadFP.UpdateAdapter();
				}catch (Exception ex) {
					CatchError(con, ex.toString());
				}
	
			}
		}); 
		
		
		
		
		bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
		// Deletes the row by id and refreshes the list; any exception is reported through
		// CatchError instead of propagating.
		bd.setNegativeButton(con.getString(R.string.dialog_excluir), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){
				DBAdapter mDB = new DBAdapter(con);
				mDB.open();
				try{
					mDB.deleteFormaPagto(id);
					ActivityCadFP.UpdateAdapter();
				}catch (Exception ex) {
					CatchError(con, ex.toString());
				}
				
			}
		});
		
		final AlertDialog d = bd.create();
		// The negative button is looked up in onShow because a dialog's buttons are only reachable
		// once it has been shown.
		d.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				
				// The delete (negative) button starts disabled
				Button btn_Negativo = (Button) d
						.findViewById(android.R.id.button2);
				btn_Negativo.setEnabled(false);
				
			}
		});
		
		return d;
		
	}

    /*
     * Builds the two edit dialogs of the registration screens: one for an access profile, one for a
     * customer record. Each static method inflates its layout, fills the controls from the values
     * passed in, and returns an unshown AlertDialog with three buttons: Save, Cancel and Delete. Save
     * reads the controls back and writes them through a freshly opened DBAdapter row update keyed by
     * id. Delete removes that row by id, and both then refresh the owning activity's list through its
     * static UpdateAdapter. Integer permission flags travel as 1 for enabled and 0 for disabled, and
     * the profile dialog's food-module sections appear only when the food module is configured on.
     *
     * Holds no state of its own; every dialog keeps what it needs in final locals captured by its
     * button listeners, so each returned dialog is self-contained and keyed to the id it was built
     * with.
     */

    // Dialog to edit or delete a profile (perfil)
    static public AlertDialog ShowDialogChangePerfil(final Context con, final String id, String perf_nome,
                                                     int perf_cadastro, int perf_config, int perf_vendas,
                                                     int perf_consulta, int perf_suprir, int perf_sangria,
                                                     int perf_encerra, int perf_relatorio, int perf_sair,
                                                     int perf_pre_venda, int perf_recebe_conta, int perf_desc_item,
                                                     int perf_desc_conta, int perf_ult_vendas, int perf_estorno,
                                                     int perf_pendura, int perf_identifica_atendente, int perf_altera_acrescimo,
                                                     int perf_reabre_conta, int perf_transfere_produtos, int perf_preferencia_balcao,
                                                     final int perf_loga_cada_venda, int perf_devolucao_troca,
                                                     int perf_encerramento_parcial, int perf_canc_item, int perf_canc_venda,int perf_parcial_conta) {

        final AlertDialog.Builder bd;

        // From Lollipop on, the builder is wrapped in the device-default light dialog theme so the
        // dialog looks the same whatever the caller's theme; older versions use the caller's
        // context as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            bd = new AlertDialog.Builder(con);
        }
        bd.setTitle(con.getString(R.string.dialog_editar));
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_perfil, null);
        // Back presses and touches outside do not close the dialog, so it only ends through one of
        // its three buttons.
        bd.setCancelable(false);
        bd.setView(v);

        final EditText edittxtPerfil = (EditText) v.findViewById(R.id.editTextperf_nome);
        edittxtPerfil.setText(perf_nome);

        // Every permission flag follows the same rule: only the value 1 checks the box, and any
        // other value leaves it clear. For example, perf_vendas = 1 shows a ticked box, while 0 or
        // 2 show it clear, and on save a clear box is written back as 0.
        final CheckBox cbPerfil_Cadastro = (CheckBox) v.findViewById(R.id.checkBoxperf_cadastro);
        cbPerfil_Cadastro.setChecked(perf_cadastro == 1);

        final CheckBox cbPerfil_Config = (CheckBox) v.findViewById(R.id.checkBoxperf_config);
        cbPerfil_Config.setChecked(perf_config == 1);

        final CheckBox cbPerfil_Vendas = (CheckBox) v.findViewById(R.id.checkBoxperf_vendas);
        cbPerfil_Vendas.setChecked(perf_vendas == 1);

        final CheckBox cbPerfil_Consulta = (CheckBox) v.findViewById(R.id.checkBoxperf_consulta);
        cbPerfil_Consulta.setChecked(perf_consulta == 1);

        final CheckBox cbPerfil_Suprir = (CheckBox) v.findViewById(R.id.checkBoxperf_suprir);
        cbPerfil_Suprir.setChecked(perf_suprir == 1);

        final CheckBox cbPerfil_Sangria = (CheckBox) v.findViewById(R.id.checkBoxperf_sangria);
        cbPerfil_Sangria.setChecked(perf_sangria == 1);

        final CheckBox cbPerfil_Encerra = (CheckBox) v.findViewById(R.id.checkBoxperf_encerra);
        cbPerfil_Encerra.setChecked(perf_encerra == 1);

        final CheckBox cbPerfil_Relatorio = (CheckBox) v.findViewById(R.id.checkBoxperf_relatorios);
        cbPerfil_Relatorio.setChecked(perf_relatorio == 1);

        final CheckBox cbPerfil_Sair = (CheckBox) v.findViewById(R.id.checkBoxperf_sair);
        cbPerfil_Sair.setChecked(perf_sair == 1);

        final CheckBox cbPerfil_Pre_Venda = (CheckBox) v.findViewById(R.id.checkBoxperf_pre_venda);
        cbPerfil_Pre_Venda.setChecked(perf_pre_venda == 1);

        final CheckBox cbPerfil_Recebe_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_recebe_conta);
        cbPerfil_Recebe_Conta.setChecked(perf_recebe_conta == 1);

        final CheckBox cbPerfil_Desc_Item = (CheckBox) v.findViewById(R.id.checkBox1perf_desc_item);
        cbPerfil_Desc_Item.setChecked(perf_desc_item == 1);

        final CheckBox cbPerfil_Desc_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_desc_conta);
        cbPerfil_Desc_Conta.setChecked(perf_desc_conta == 1);

        final CheckBox cbPerfil_Ult_Vendas = (CheckBox) v.findViewById(R.id.checkBoxperf_ult_vendas);
        cbPerfil_Ult_Vendas.setChecked(perf_ult_vendas == 1);

        final CheckBox cbPerfil_Estorno = (CheckBox) v.findViewById(R.id.checkBoxperf_estorno);
        cbPerfil_Estorno.setChecked(perf_estorno == 1);

        final CheckBox cbPerfil_Identifica_Atendente = (CheckBox) v.findViewById(R.id.checkBoxperf_identifica_atendente);
        cbPerfil_Identifica_Atendente.setChecked(perf_identifica_atendente == 1);

        final CheckBox cbPerfil_Altera_Acrescimo = (CheckBox) v.findViewById(R.id.checkBoxperf_altera_acrescimo);
        cbPerfil_Altera_Acrescimo.setChecked(perf_altera_acrescimo == 1);

        final CheckBox cbPerfil_Devolucao_Troca = (CheckBox) v.findViewById(R.id.checkBoxperf_devolucao_troca);
        cbPerfil_Devolucao_Troca.setChecked(perf_devolucao_troca == 1);

        final CheckBox cbPerfil_Loga_cada_Venda = (CheckBox) v.findViewById(R.id.checkBoxperf_loga_cada_venda);
        cbPerfil_Loga_cada_Venda.setChecked(perf_loga_cada_venda == 1);

        final CheckBox cbPerfil_Reabre_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_reabre_conta);
        cbPerfil_Reabre_Conta.setChecked(perf_reabre_conta == 1);

        final CheckBox cbPerfil_Transfere_Produtos = (CheckBox) v.findViewById(R.id.checkBoxperf_transfere_produtos);
        cbPerfil_Transfere_Produtos.setChecked(perf_transfere_produtos == 1);

        final CheckBox cbPerfil_Fecha_Paga = (CheckBox) v.findViewById(R.id.checkBoxperf_fecha_paga);
        cbPerfil_Fecha_Paga.setChecked(perf_recebe_conta == 1);

        final CheckBox cbPerfil_Encerramento_Parcial = (CheckBox) v.findViewById(R.id.checkBoxperf_parcial);
        cbPerfil_Encerramento_Parcial.setChecked(perf_encerramento_parcial == 1);

        final CheckBox cbPerfil_Cancela_Item = (CheckBox) v.findViewById(R.id.checkBoxperf_canc_item);
        cbPerfil_Cancela_Item.setChecked(perf_canc_item == 1);

        final CheckBox cbPerfil_Cancela_Venda = (CheckBox) v.findViewById(R.id.checkBoxperf_canc_venda);
        cbPerfil_Cancela_Venda.setChecked(perf_canc_venda == 1);

        final CheckBox cbPerfil_Parcial_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_parcial_conta);
        cbPerfil_Parcial_Conta.setChecked(perf_parcial_conta == 1);

        // The two radio buttons are set from the same flag with opposite tests. For example,
        // perf_preferencia_balcao = 1 checks Balcao and clears Modulo, while 0 or any other value
        // clears Balcao and checks Modulo.
        final RadioButton rbPerfil_Preferencia_Balcao = (RadioButton) v.findViewById(R.id.radioBtnBalcao);
        rbPerfil_Preferencia_Balcao.setChecked(perf_preferencia_balcao == 1);

        final RadioButton rbPerfil_Preferencia_Modulo = (RadioButton) v.findViewById(R.id.radioBtnModulo);
        rbPerfil_Preferencia_Modulo.setChecked(perf_preferencia_balcao != 1);

        // The Modulo label is built at run time from the food tag in ActivityMain, so it follows
        // whatever that constant holds.
        rbPerfil_Preferencia_Modulo.setText("Mod " + ActivityMain.MODULO_FOOD_TAG);

        LinearLayout layout_preferencias_food = (LinearLayout) v.findViewById(R.id.layout_perfil_preferencias);
        LinearLayout layout_acoes_food = (LinearLayout) v.findViewById(R.id.layout_acoes_food);
        TextView textview_food = (TextView) v.findViewById(R.id.textview_food);
        // The food preference and action sections, and their heading, are shown only when the food
        // module setting equals 1, and are removed from the layout with GONE otherwise. Controls
        // inside a hidden section still hold the values set above and are saved with them.
        if(DBAdapter.CONFIGS.get_cfg_modulo_food()==1){
            layout_preferencias_food.setVisibility(View.VISIBLE);
            layout_acoes_food.setVisibility(View.VISIBLE);
            textview_food.setVisibility(View.VISIBLE);

        }else{
            layout_preferencias_food.setVisibility(View.GONE);
            layout_acoes_food.setVisibility(View.GONE);
            textview_food.setVisibility(View.GONE);
        }

        String salvarTexto = con.getString(R.string.dialog_salvar);
        // On Save, each control is turned back into a 0/1 flag and the whole profile row is
        // rewritten in one update call, followed by a refresh of the profile list.
        bd.setPositiveButton(salvarTexto, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // All flags start at 0, so any box left unticked is stored as disabled without
                // needing an else branch.
                int icad_ativo=0;
                int iconfig_ativo=0;
                int ivendas_ativo=0;
                int iconsulta_ativo=0;
                int isuprir_ativo=0;
                int isangria_ativo=0;
                int iencerra_ativo=0;
                int irelatorio_ativo=0;
                int isair_ativo=0;
                int ipre_venda_ativo=0;
                int irecebe_conta_ativo=0;
                int idesc_item_ativo=0;
                int idesc_conta_ativo=0;
                int iult_vendas_ativo=0;
                int iestorno_ativo=0;
                int ipendura_ativo=0;
                int iidentifica_atendente_ativo=0;
                int ialtera_acrescimo_ativo=0;
                int ireabre_conta_ativo=0;
                int itransfere_produtos_ativo=0;
                int ipreferencia_balcao_ativo=0;
                int iloga_cada_venda_ativo=0;
                int idevolucao_troca=0;
                int iencerramento_parcial=0;
                int icanc_item=0;
                int icanc_venda=0;
                int iparcial_conta=0;
                // A new adapter is opened on every click. The open call sits before the try, so a
                // failure while opening is not passed to CatchError.
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try {
                    if (cbPerfil_Cadastro.isChecked()) {
                        icad_ativo=1;
                    }
                    if (cbPerfil_Config.isChecked()) {
                        iconfig_ativo=1;
                    }
                    if (cbPerfil_Vendas.isChecked()) {
                        ivendas_ativo=1;
                    }
                    if (cbPerfil_Consulta.isChecked()) {
                        iconsulta_ativo=1;
                    }
                    if (cbPerfil_Suprir.isChecked()) {
                        isuprir_ativo=1;
                    }
                    if (cbPerfil_Sangria.isChecked()) {
                        isangria_ativo=1;
                    }
                    if (cbPerfil_Encerra.isChecked()) {
                        iencerra_ativo=1;
                    }
                    if (cbPerfil_Relatorio.isChecked()) {
                        irelatorio_ativo=1;
                    }
                    if (cbPerfil_Sair.isChecked()) {
                        isair_ativo=1;
                    }
                    if (cbPerfil_Pre_Venda.isChecked()) {
                        ipre_venda_ativo=1;
                    }
                    if (cbPerfil_Recebe_Conta.isChecked()) {
                        irecebe_conta_ativo=1;
                    }
                    if (cbPerfil_Desc_Item.isChecked()) {
                        idesc_item_ativo=1;
                    }
                    if (cbPerfil_Desc_Conta.isChecked()) {
                        idesc_conta_ativo=1;
                    }
                    if (cbPerfil_Ult_Vendas.isChecked()) {
                        iult_vendas_ativo=1;
                    }
                    if (cbPerfil_Estorno.isChecked()) {
                        iestorno_ativo=1;
                    }
                    if (cbPerfil_Cancela_Item.isChecked()) {
                        icanc_item=1;
                    }
                    if (cbPerfil_Cancela_Venda.isChecked()) {
                        icanc_venda=1;
                    }
                    if (cbPerfil_Parcial_Conta.isChecked()) {
                        iparcial_conta=1;
                    }
                    // The dialog has no option for this permission; it is always saved as enabled
                    ipendura_ativo = 1;
                    if (cbPerfil_Identifica_Atendente.isChecked()) {
                        iidentifica_atendente_ativo=1;
                    }
                    if (cbPerfil_Altera_Acrescimo.isChecked()) {
                        ialtera_acrescimo_ativo=1;
                    }
                    if (cbPerfil_Loga_cada_Venda.isChecked()) {
                        iloga_cada_venda_ativo=1;
                    }
                    if (cbPerfil_Devolucao_Troca.isChecked()) {
                        idevolucao_troca=1;
                    }
                    if (cbPerfil_Reabre_Conta.isChecked()) {
                        ireabre_conta_ativo=1;
                    }
                    if (cbPerfil_Transfere_Produtos.isChecked()) {
                        itransfere_produtos_ativo=1;
                    }
                    // Only the Balcao radio button decides this flag: 1 when Balcao is selected, 0
                    // otherwise, matching the way the flag was read when the dialog was filled.
                    if (rbPerfil_Preferencia_Balcao.isChecked()) {
                        ipreferencia_balcao_ativo=1;
                    }
                    if (cbPerfil_Encerramento_Parcial.isChecked()) {
                        iencerramento_parcial=1;
                    }
                    if (cbPerfil_Parcial_Conta.isChecked()) {
                        iparcial_conta=1;
                    }
                    // The arguments are plain positional ints, so their order must match the
                    // parameter order of DBAdapter.updatePerfil exactly. Swapping two of them
                    // would compile and silently store one permission in another's column.
                    mDB.updatePerfil(id,edittxtPerfil.getText().toString(), icad_ativo, iconfig_ativo,
                            ivendas_ativo, iconsulta_ativo, isuprir_ativo, isangria_ativo, iencerra_ativo,
                            irelatorio_ativo, isair_ativo, ipre_venda_ativo, irecebe_conta_ativo,
                            idesc_item_ativo, idesc_conta_ativo,iult_vendas_ativo,iestorno_ativo,
                            ipendura_ativo, iidentifica_atendente_ativo,ialtera_acrescimo_ativo,
                            ireabre_conta_ativo,itransfere_produtos_ativo,ipreferencia_balcao_ativo,
                            iloga_cada_venda_ativo,idevolucao_troca,iencerramento_parcial, icanc_item,
                            icanc_venda, iparcial_conta);
                    // The list refresh runs only after the update returns. If the update throws,
                    // control jumps to the catch and the list keeps its old contents.
                    ActivityCadPerf.UpdateAdapter();
                } catch (Exception ex) {
                    // Any exception from the update or the refresh is passed on as its toString
                    // text, and the dialog still closes because the click has already been
                    // handled.
                    CatchError(con, ex.toString());
                }
            }
        });
        // A null listener means Cancel only dismisses the dialog and touches no data.
        bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);

        String excluirTexto = con.getString(R.string.dialog_excluir);
        // Delete removes the profile by the id captured when the dialog was built, then refreshes
        // the profile list. It asks for no further confirmation.
        bd.setNegativeButton(excluirTexto, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try {
                    mDB.deletePerfil(id);
                    ActivityCadPerf.UpdateAdapter();
                } catch (Exception ex) {
                    CatchError(con, ex.toString());
                }
            }
        });
        // The dialog is created first so the show listener can reach its buttons through d.
        final AlertDialog d = bd.create();
        // The delete (negative) button starts disabled
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // In an AlertDialog, button2 is the negative (Delete) button. The button only
                // exists once the dialog is shown, which is why it is disabled inside the show
                // listener rather than right after create.
                Button b = (Button) d.findViewById(android.R.id.button2);

                b.setEnabled(false);
            }
        });

        // The dialog is returned unshown, so the caller must call show on it.
        return d;
    }

    // Dialog to edit or delete a customer (cliente)
    static public AlertDialog ShowDialogChangeCliente(final Context con, final String id, String cli_nome, String cli_endereco, String cli_fone1,
                                                      String cli_fone2, String cli_email, String cli_obs, String cli_alerta, int cli_ativo) {

        // The customer dialog uses the same theme choice, non-cancelable setup and three-button
        // pattern as the profile dialog, but with no show listener, so its Delete button is
        // enabled from the start.
        AlertDialog.Builder bd;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            bd = new AlertDialog.Builder(con);
        }

        bd.setTitle(con.getString(R.string.dialog_editar));
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_cliente, null);
        bd.setCancelable(false);
        bd.setView(v);

        // The text fields are filled straight from the arguments, and the view ids are used as
        // they appear in the editdlg_cliente layout.
        final EditText edittxtcli_nome = (EditText) v.findViewById(R.id.edittextcli_nomes);
        edittxtcli_nome.setText(cli_nome);

        final EditText edittxtcli_endereco = (EditText) v.findViewById(R.id.edittextcli_endereco);
        edittxtcli_endereco.setText(cli_endereco);

        final EditText edittxtcli_fone1 = (EditText) v.findViewById(R.id.edittextcli_fone1);
        edittxtcli_fone1.setText(cli_fone1);

        final EditText edittxtcli_fone2 = (EditText) v.findViewById(R.id.edittextcli_fone2);
        edittxtcli_fone2.setText(cli_fone2);

        final EditText edittxtcli_email = (EditText) v.findViewById(R.id.edittextcli_email);
        edittxtcli_email.setText(cli_email);

        final EditText edittxtcli_obs = (EditText) v.findViewById(R.id.edittextcli_obs);
        edittxtcli_obs.setText(cli_obs);

        final EditText edittxtcli_alerta = (EditText) v.findViewById(R.id.edittextcli_alerta);
        edittxtcli_alerta.setText(cli_alerta);

        final CheckBox cbCli_Ativo = (CheckBox) v.findViewById(R.id.checkBoxcli_ativo);
        // The active flag uses the same rule as the profile permissions: only 1 ticks the box.
        cbCli_Ativo.setChecked(cli_ativo == 1);

        String salvarTexto = con.getString(R.string.dialog_salvar);
        // On Save, the active box is turned back into 1 or 0, and all text fields are written to
        // the customer row identified by id.
        bd.setPositiveButton(salvarTexto, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int icli_ativo = 0;
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try {
                    if (cbCli_Ativo.isChecked()) {
                        icli_ativo = 1;
                    }
                    // The field texts are passed exactly as typed, with no trimming or checks in
                    // this method, so empty fields are stored as empty strings.
                    mDB.updateCliente(id, edittxtcli_nome.getText().toString(), edittxtcli_endereco.getText().toString(),
                            edittxtcli_fone1.getText().toString(), edittxtcli_fone2.getText().toString(), edittxtcli_email.getText().toString(),
                            edittxtcli_obs.getText().toString(), edittxtcli_alerta.getText().toString(), icli_ativo);
                    // The customer list is refreshed only after a successful update. Exceptions
                    // skip the refresh and go to CatchError.
                    ActivityCadCli.UpdateAdapter();
                } catch (Exception ex) {
                    CatchError(con, ex.toString());
                }
            }
        });
        bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);

        String excluirTexto = con.getString(R.string.dialog_excluir);
        // Delete removes the customer row by the captured id and refreshes the customer list,
        // using the same error path as Save.
        bd.setNegativeButton(excluirTexto, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try {
                    mDB.deleteCliente(id);
                    ActivityCadCli.UpdateAdapter();
                } catch (Exception ex) {
                    CatchError(con, ex.toString());
                }
            }
        });

        // The dialog is returned without being shown, and the caller decides when to display it.
        return bd.create();
    }

    /*
     * Builds and returns, without showing it, the edit dialog for one stored printer: it inflates a
     * form, fills it from the values passed in, and wires listeners that keep the form consistent
     * while the user edits. The brand spinner sets a default port, decides which interfaces can be
     * picked and refuses a second KDS printer. The active switch enables or disables the print
     * options, and picking an interface pre-fills address and port. The test button prints a sample
     * page through PrintTask using the shared static CABECALHO and RODAPE texts. Save maps the widgets
     * back to integer codes for DBAdapter.updateImpressora, Delete confirms and calls
     * deleteImpressora, and both then refresh ActivityCfgImp.
     */

    /**
     * Integer flags count as on only when equal to 1. imp_interface uses 1 for Ethernet, 2 for
     * Bluetooth and 3 for USB, imp_paper_layout uses 0 for classic and 1 for centered, and
     * imp_paper_size picks 48mm only when it is exactly 48. imp_tamanho_fonte and imp_modelo are
     * never read. imp_marca must not be null, because the brand listener calls equals on it. The
     * caller must show the returned dialog.
     */
    public static AlertDialog ShowDialogChangeImpressora(final Context con ,String id,String imp_nome, String imp_endereco,
                                                         String imp_port, int imp_cortar, int imp_gaveta, int imp_tamanho_fonte, String imp_modelo, String imp_cabecalho
            , int imp_ativo, int imp_vale, String imp_marca, int imp_interface, int imp_margem_superior, int imp_margem_inferior, int imp_paper_size, int imp_paper_modo_eco, int imp_paper_layout){

        AlertDialog.Builder bd;
        // From Lollipop on, the builder is wrapped in the device default light dialog theme; older
        // versions use the plain context theme.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){

            bd = new AlertDialog.Builder(new android.view.ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        }else bd = new AlertDialog.Builder(con);

        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_impressora, null);

        // Back and outside taps will not dismiss the dialog, so it only closes through Save,
        // Cancel or Delete.
        bd.setCancelable(false);
        bd.setView(v);
        // The OEM colour is stored without the leading hash, so "FF6600" becomes "#FF6600".
        // Color.parseColor throws on a malformed value, which would abort building the dialog.
        v.findViewById(R.id.view_imp_0).setBackgroundDrawable( new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
        v.findViewById(R.id.view_imp_1).setBackgroundDrawable( new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
        v.findViewById(R.id.view_imp_2).setBackgroundDrawable( new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));

        ((TextView)v.findViewById(R.id.tvIdentificacao)).setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
        ((TextView)v.findViewById(R.id.tvInterface)).setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
        ((TextView)v.findViewById(R.id.tvCaracteristicas)).setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));


        final ScrollView scrollview = (ScrollView) v.findViewById(R.id.scrollViewImpressora);

        final LinearLayout layout = (LinearLayout) v.findViewById(R.id.linearLayoutPaperLayout);



        final EditText edittxtimp_descricao = (EditText) v.findViewById(R.id.edittextimp_descricao);
        edittxtimp_descricao.setText(imp_nome);
        // The description can only be edited when the cfg_expedicao setting is 0.
        edittxtimp_descricao.setEnabled((DBAdapter.CONFIGS.get_cfg_expedicao()==0));


        final EditText edittxtimp_cabecalho = (EditText) v.findViewById(R.id.edittextimp_cabecalho);
        edittxtimp_cabecalho.setText(imp_cabecalho);




        final Spinner spinnerimp_marca = (Spinner) v.findViewById(R.id.spinnerimp_marca);

        if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("URN")){
        }
        // The brand list comes from the marca_impressora resource array, and the empty third
        // argument is passed to Utils.getFromArray as is.
        spinnerimp_marca.setAdapter(Utils.getFromArray(con, R.array.marca_impressora, ""));

        spinnerimp_marca.setSelection(0);

        for(int g=0; g< spinnerimp_marca.getCount(); g++){

            if(!spinnerimp_marca.getSelectedItem().toString().equals(imp_marca)){

                spinnerimp_marca.setSelection(g);
            }else break;
       }



        final RadioButton radiobuttonbluetooth = (RadioButton) v.findViewById(R.id.radioBLUETOOTH);
        final RadioButton radiobuttonUsb = (RadioButton) v.findViewById(R.id.radioUSB);


        // This is the initial Bluetooth rule. Only DATECS, or a brand whose name contains PORTABLE
        // or MODO GRAFICO, may use Bluetooth. The brand listener applies the same rule again on
        // every later selection.
        if( spinnerimp_marca.getSelectedItem().toString().equals("DATECS")
                || spinnerimp_marca.getSelectedItem().toString().contains("PORTABLE")
                || spinnerimp_marca.getSelectedItem().toString().contains("MODO GRAFICO")) {
                radiobuttonbluetooth.setEnabled(true);
            } else radiobuttonbluetooth.setEnabled(false);

        // USB starts disabled unless the brand name contains TELLEVIA. The broader USB rules in the
        // brand listener replace this once the spinner reports a selection.
        if( spinnerimp_marca.getSelectedItem().toString().contains("TELLEVIA"))  {



        }else radiobuttonUsb.setEnabled(false);


        final RadioGroup rgimp_interface = (RadioGroup) v.findViewById(R.id.radioGroupInterface);
        // Any code other than 1, 2 or 3 leaves no interface checked, and Save then writes
        // interface 0. This runs before the interface listener is attached, so the stored address
        // and port are not overwritten.
        switch (imp_interface){
            case 1: {
                rgimp_interface.check(R.id.radioETHERNET);
                break;
            }
            case 2: {
                rgimp_interface.check(R.id.radioBLUETOOTH );
                break;
            }
            case 3: {
                rgimp_interface.check(R.id.radioUSB );
                break;
            }

        }

        final RadioGroup rgimp_layout = (RadioGroup) v.findViewById(R.id.radioGroupLayout);
        // Values other than 0 or 1 leave no layout checked. Save then keeps imp_paper_layout at 0,
        // the same as classic.
        switch (imp_paper_layout){
            case 0: {
                rgimp_layout.check(R.id.radioLayoutClassico);
                break;
            }
            case 1: {
                rgimp_layout.check(R.id.radioLayoutCentralizado );
                break;
            }
        }



            final EditText edittxtimp_endereco = (EditText) v.findViewById(R.id.edittextimp_endereco);
            edittxtimp_endereco.setText(imp_endereco);

            final EditText edittxtimp_porta = (EditText) v.findViewById(R.id.edittextimp_porta);
            edittxtimp_porta.setText(imp_port);
            final CheckBox cbImp_Vale = (CheckBox) v.findViewById(R.id.checkBoximp_vale);
            cbImp_Vale.setChecked((imp_vale==1));
            final TextView tvVale = (TextView) v.findViewById(R.id.tvVale);
            final TextView tvimpVale = (TextView) v.findViewById(R.id.tvImpVale);
            final CheckBox cbimp_cortar = (CheckBox) v.findViewById(R.id.checkBoximp_corte);
            cbimp_cortar.setChecked((imp_cortar==1));
            final TextView tvCorte = (TextView) v.findViewById(R.id.tvCorte);
            final TextView tvimpCorte = (TextView) v.findViewById(R.id.tvImpCorte);
            final CheckBox cbimp_gaveta = (CheckBox) v.findViewById(R.id.checkBoximp_gaveta);
            cbimp_gaveta.setChecked((imp_gaveta==1));
            final TextView tvGaveta = (TextView) v.findViewById(R.id.tvGaveta);
            final TextView tvimpGaveta = (TextView) v.findViewById(R.id.tvImpGaveta);
            final CheckBox cbimp_margem = (CheckBox) v.findViewById(R.id.checkBoximp_margem);
            cbimp_margem.setChecked((imp_margem_superior==1));
            final TextView tvMargem = (TextView) v.findViewById(R.id.tvMargemSuperior);
            final TextView tvimpMargem = (TextView) v.findViewById(R.id.tvImpMargem);

            final CheckBox cbimp_margem_inferior = (CheckBox) v.findViewById(R.id.checkBoximp_margem_inferior);
            cbimp_margem_inferior.setChecked((imp_margem_inferior==1));
            final TextView tvMargemInferior = (TextView) v.findViewById(R.id.tvMargemInferior);
            final TextView tvimpMargemInferior = (TextView) v.findViewById(R.id.tvImpMargemInferior);

            final RadioGroup radiogroupPaperSize = (RadioGroup) v.findViewById(R.id.radioGroupPaperSize);
            final RadioButton radioBtnSize48 = (RadioButton) v.findViewById(R.id.radio48mm);
            final RadioButton radioBtnSize72 = (RadioButton) v.findViewById(R.id.radio72mm);
            final TextView tvLarguraPapel = (TextView) v.findViewById(R.id.tvPaperSize);

            // Only an exact 48 selects 48mm. Any other stored value, including 0 or 80, shows
            // 72mm.
            if (imp_paper_size == 48) radioBtnSize48.setChecked(true);
            else radioBtnSize72.setChecked(true);

            final SwitchButton switchimp_status = (SwitchButton) v.findViewById(R.id.switchimp_status);
            switchimp_status.setChecked((imp_ativo==1));



            final CheckBox cbimp_paper_modo_eco = (CheckBox) v.findViewById(R.id.checkBoximp_modo_eco);
            cbimp_paper_modo_eco.setChecked((imp_paper_modo_eco==1));
            final TextView tvImpModoEco = (TextView) v.findViewById(R.id.tvImpModoEco);
            final TextView tvModoEco = (TextView) v.findViewById(R.id.tvModoEco);

            final TextView tvImpPaperLayout = (TextView) v.findViewById(R.id.tvImpPaperLayout);
            final RadioButton radioLayoutClassico = (RadioButton) v.findViewById(R.id.radioLayoutClassico);
            final RadioButton radioLayoutCentralizado = (RadioButton) v.findViewById(R.id.radioLayoutCentralizado);

            // Used only to find the stored brand's position, with a case-insensitive match this
            // time.
            ArrayAdapter adapterMarca = (ArrayAdapter)spinnerimp_marca.getAdapter();




        // Seleção inicial
            int initialPos = 0;
            for (int i = 0; i < adapterMarca.getCount(); i++) {
                String val = String.valueOf(adapterMarca.getItem(i));
                if (val.equalsIgnoreCase(imp_marca)) {
                    initialPos = i;
                    break;
                }
            }

            // Passing false for the animate flag just sets the position. If no item matches
            // imp_marca, position 0 is used.
            spinnerimp_marca.setSelection(initialPos, false);

            // These are one-element arrays so the anonymous listeners can change values captured
            // from this method. previousPos holds the last accepted brand position, for undoing a
            // refused KDS choice. fromUser tells a touch-driven selection apart from a
            // programmatic one.
            final int[] previousPos = new int[]{initialPos};
            final boolean[] fromUser = new boolean[]{false};

            // marca se o evento vem do usuário (toque) ou de setSelection programático
            spinnerimp_marca.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch to the spinner itself, so the dropdown
                    // still opens. The flag is just raised so the next selection callback knows a
                    // person chose it.
                    fromUser[0] = true;
                    return false;
                }
            });

            // Listener do Spinner
            AdapterView.OnItemSelectedListener marcaListener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long idSel) {
                    String sMarca = String.valueOf(parent.getItemAtPosition(position));

                    // Se o usuário escolheu KDS, valida duplicidade
                    if (fromUser[0] && "KDS".equalsIgnoreCase(sMarca)) {
                        DBAdapter db = new DBAdapter(con);
                        boolean jaTemOutraKds = db.existsOtherKds(id);//unica impressora pode ser configurada como kds
                        if (jaTemOutraKds) {
                            new AlertDialog.Builder(con)
                                    .setTitle("Atenção")
                                    .setMessage("Já existe uma impressora configurada como KDS. Não é possível adicionar mais de uma.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The refused choice is undone only when OK is
                                            // pressed. That reset fires this listener again with
                                            // fromUser already false, so no second prompt appears,
                                            // and previousPos is stored unchanged.
                                            spinnerimp_marca.setSelection(previousPos[0], false);
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();

                            // Returning early leaves previousPos, the port and the interface
                            // buttons as they were for the previous brand.
                            fromUser[0] = false;
                            return; // Não prossegue alterando UI
                        }
                    }

                    // Chegou aqui: a seleção é permitida
                    previousPos[0] = position;
                    fromUser[0] = false;

                    // When the row view is a TextView, its text is compared to the stored brand
                    // exactly. Otherwise the item at the position is compared ignoring case. In
                    // both paths the stored brand gets back the stored port, and any other brand
                    // gets its default.
                    if (selectedItemView instanceof TextView) {
                        TextView spinnerText = (TextView) selectedItemView;

                        // Ajuste de porta conforme marca
                        if(imp_marca .equals(spinnerText.getText().toString())){
                            edittxtimp_porta.setText(imp_port);
                        }else {
                            // Default ports are 9100 for PRINOLIA, 2000 for any name containing
                            // TELLEVIA and 10001 for EPSON. URANO, CIS and every other brand get
                            // 9100.
                            if (sMarca.equals("PRINOLIA")) {
                                edittxtimp_porta.setText("9100");
                            } else if (sMarca.contains("TELLEVIA")) {
                                edittxtimp_porta.setText("2000");
                            } else if (sMarca.equals("EPSON")) {
                                edittxtimp_porta.setText("10001");
                            } else if (sMarca.equals("URANO")) {
                                edittxtimp_porta.setText("9100");
                            } else if (sMarca.equals("CIS")) {
                                edittxtimp_porta.setText("9100");
                            } else {
                                edittxtimp_porta.setText("9100");
                            }
                        }
                    }else{
                        // Se a marca gravada for diferente da selecionada, atualiza a porta conforme a marca
                        if(!imp_marca .equalsIgnoreCase(sMarca)){
                            if (sMarca.equals("PRINOLIA")) {
                                edittxtimp_porta.setText("9100");
                            } else if (sMarca.contains("TELLEVIA")) {
                                edittxtimp_porta.setText("2000");
                            } else if (sMarca.equals("EPSON")) {
                                edittxtimp_porta.setText("10001");
                            } else if (sMarca.equals("URANO")) {
                                edittxtimp_porta.setText("9100");
                            } else if (sMarca.equals("CIS")) {
                                edittxtimp_porta.setText("9100");
                            } else {
                                edittxtimp_porta.setText("9100");
                            }

                        }else{
                            edittxtimp_porta.setText(imp_port);
                        }
                    }

                    // Both interface buttons are reset first, then set again from the brand name.
                    // Only enabling changes here: an already checked button stays checked even if
                    // it becomes disabled.
                    radiobuttonbluetooth.setEnabled(false);
                    radiobuttonUsb.setEnabled(false);

                    // Conectividade conforme marca
                    radiobuttonbluetooth.setEnabled(
                            sMarca.equals("DATECS")
                                    || sMarca.contains("PORTABLE")
                                    || sMarca.contains("MODO GRAFICO")
                    );

                    // Each later contains test can only switch USB on, so the order of the final
                    // two tests matters. The last ones, PORTA and DATECS, switch it off again and
                    // win.
                    radiobuttonUsb.setEnabled(sMarca.contains("TELLEVIA"));

                    if (sMarca.contains("EPSON")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("PRINOLIA")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("URANO")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("BIXOLON")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("RIPAC BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("ALTANIA BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("POSITIVO BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("CLOVER BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("NEWLAND BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("SK210 BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("K2 BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("GPOS720 BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("TSG810")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("GTOUCH")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("CIS")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("MODO GRAFICO")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("MODO TEXTO")) {


                        radiobuttonUsb.setEnabled(true);
                    }

                    // "PORTA" also matches inside "PORTABLE". A brand such as "PORTABLE MODO
                    // GRAFICO" is first given USB by the MODO GRAFICO test and then loses it here,
                    // keeping only Bluetooth.
                    if (sMarca.contains("PORTA")) {


                        radiobuttonUsb.setEnabled(false);
                    }
                    if (sMarca.contains("DATECS")) {


                        radiobuttonUsb.setEnabled(false);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // nada a fazer
                }
            };

            // This is attached after the selection is set. The spinner still delivers one
            // selection callback after layout, which sets the port for the shown brand with
            // fromUser false.
            spinnerimp_marca.setOnItemSelectedListener(marcaListener);

            // Turning the printer off greys out every print option: the checkboxes, their labels,
            // paper size, eco mode and layout. The values are kept, and Save still writes whatever
            // is checked.
            switchimp_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {



                    cbImp_Vale.setEnabled(isChecked);
                    cbimp_cortar.setEnabled(isChecked);
                    cbimp_gaveta.setEnabled(isChecked);
                    cbimp_margem.setEnabled(isChecked);
                    cbimp_margem_inferior.setEnabled(isChecked);

                    tvVale.setEnabled(isChecked);
                    tvCorte.setEnabled(isChecked);
                    tvGaveta.setEnabled(isChecked);
                    tvMargem.setEnabled(isChecked);
                    tvMargemInferior.setEnabled(isChecked);

                    tvimpVale.setEnabled(isChecked);
                    tvimpCorte.setEnabled(isChecked);
                    tvimpGaveta.setEnabled(isChecked);
                    tvimpMargem.setEnabled(isChecked);
                    tvimpMargemInferior.setEnabled(isChecked);

                    radiogroupPaperSize.setEnabled(isChecked);
                    radioBtnSize48.setEnabled(isChecked);
                    radioBtnSize72.setEnabled(isChecked);

                    tvLarguraPapel.setEnabled(isChecked);
                    cbimp_paper_modo_eco.setEnabled(isChecked);

                    rgimp_layout.setEnabled(isChecked);
                    tvImpModoEco.setEnabled(isChecked);
                    tvModoEco.setEnabled(isChecked);
                    tvImpPaperLayout.setEnabled(isChecked);
                    radioLayoutClassico.setEnabled(isChecked);
                    radioLayoutCentralizado.setEnabled(isChecked);
                }
            });

            edittxtimp_descricao.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                    // Runs after every edit. The text is upper-cased and looked up by name, and
                    // any row returned flags a duplicate. An empty description clears the error
                    // without a lookup. The listener is added after the initial setText, so
                    // loading the stored name does not trigger it.
                    DBAdapter DB = new DBAdapter(con);
                    DB.open();
                    edittxtimp_descricao.setError(null);
                    if (!edittxtimp_descricao.getText().toString().isEmpty()){
                        Cursor c = DB.fetchImpressoraByName(edittxtimp_descricao.getText().toString().toUpperCase(), true);
                        if (c.moveToFirst())edittxtimp_descricao.setError("Descrição duplicada");
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }
            });

            final Button btnPaginaTeste = (Button) v.findViewById(R.id.btnimprimeteste);
            btnPaginaTeste.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The address is upper-cased before validation and printing. When USB is the
                    // chosen interface, "USB" replaces the address typed.
                    String sIp = edittxtimp_endereco.getText().toString().toUpperCase();

                    final String sPort = edittxtimp_porta.getText().toString();
                    final String sMarca =  spinnerimp_marca.getSelectedItem().toString();
                    // Each margin that is checked adds five blank lines: before the header for the
                    // top margin, after the footer for the bottom one.
                    final String sMargemSuperior =  (!cbimp_margem.isChecked()) ? "" : "\n\n\n\n\n";
                    final String sMargeminferior =  (!cbimp_margem_inferior.isChecked()) ? "" : "\n\n\n\n\n";
                    String sPaperSize = "48";

                    if (radioBtnSize48.isChecked()) sPaperSize = "48";
                    else sPaperSize = "72";

                    if(radiobuttonUsb.isChecked()){


                        edittxtimp_endereco.setText("USB");
                       sIp = "USB";
                    }else {


                        // Network and Bluetooth targets need an address of at least 5 characters
                        // and a port of at least 4. For example, "1.2.3" with port "9100" passes,
                        // but port "0" fails. USB skips both checks, so its "0" port is accepted.
                        if (sIp.length() < 5) {
                             edittxtimp_endereco.setError("Endereço inválido");
                            return;
                        }

                        if (sPort.length() < 4) {
                             edittxtimp_porta.setError("Porta/PIN inválido");
                            return;
                        }
                    }
                    edittxtimp_endereco.setError(null);
                    edittxtimp_porta.setError(null);


                    final String pPort = sPort;

                    try {
                        // RODAPE is a shared static, so each test click overwrites it for every
                        // dialog. If reading the OEM code or version throws, the previous footer
                        // text is kept.
                        RODAPE = "print test" +  "\n" + DBAdapter.CONFIGS.get_cfg_oem_cod_ref() + " v." + DBAdapter.CONFIGS.get_cfg_tab_version_apk();
                    }catch (Exception ex) {}

                    PrintTask printtask = new PrintTask(con);
                    // The task receives address, port, brand, the header with top margin, CORPO,
                    // the footer with bottom margin, the paper size as "48" or "72", the context
                    // and fixed flags. The scroll then moves to the bottom of the form.
                    printtask.execute(sIp, pPort, sMarca, sMargemSuperior +  CABECALHO, CORPO, RODAPE + sMargeminferior, true, true, con,sPaperSize, false);
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });

            // Sets the first enabled state from the stored active flag. The paper-size group, its
            // two buttons, its label and the layout group are not included here, so they start
            // enabled and follow the switch only after it is toggled.
            cbImp_Vale.setEnabled((imp_ativo==1));
            cbimp_cortar.setEnabled((imp_ativo==1));
            cbimp_gaveta.setEnabled((imp_ativo==1));
            cbimp_margem.setEnabled((imp_ativo==1));
            cbimp_margem_inferior.setEnabled((imp_ativo==1));

            tvVale.setEnabled((imp_ativo==1));
            tvCorte.setEnabled((imp_ativo==1));
            tvGaveta.setEnabled((imp_ativo==1));
            tvMargem.setEnabled((imp_ativo==1));
            tvMargemInferior.setEnabled((imp_ativo==1));

            tvimpVale.setEnabled((imp_ativo==1));
            tvimpCorte.setEnabled((imp_ativo==1));
            tvimpGaveta.setEnabled((imp_ativo==1));
            tvimpMargem.setEnabled((imp_ativo==1));
            tvimpMargemInferior.setEnabled((imp_ativo==1));

            cbimp_paper_modo_eco.setEnabled((imp_ativo==1));
            tvImpModoEco.setEnabled((imp_ativo==1));
            tvModoEco.setEnabled((imp_ativo==1));

            tvImpPaperLayout.setEnabled((imp_ativo==1));
            radioLayoutClassico.setEnabled((imp_ativo==1));
            radioLayoutCentralizado.setEnabled((imp_ativo==1));

            // Attached after the stored interface was checked, so it fires only on user changes.
            // Each choice replaces the address and port with defaults for that interface.
            rgimp_interface.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup rg, int i) {

                    switch (rgimp_interface.getCheckedRadioButtonId()){
                        case R.id.radioBLUETOOTH:{
                            String deviceName = "";
                            try {
                                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                                // x is never changed, so every paired device overwrites
                                // deviceName, and the last one iterated wins. With no paired
                                // devices, no adapter or any exception, the address is set blank.
                                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                                int x = 0;
                                for (BluetoothDevice device : pairedDevices) {

                                    if(x==0)  deviceName = device.getName();
                                }
                            } catch (Exception ex) {}
                            edittxtimp_endereco.setText(deviceName);
                            edittxtimp_porta.setText("9100");
                            break;
                        }

                        case R.id.radioETHERNET:{
                            try {

                                WifiManager wifiManager = (WifiManager) con.getSystemService(Context.WIFI_SERVICE);
                                String sIp = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
                                String subnet = sIp.substring(0, sIp.lastIndexOf(".") + 1);
                                edittxtimp_endereco.setText(subnet);
                            } catch (Exception ex) { edittxtimp_endereco.setText("");}
                            edittxtimp_porta.setText("9100");
                            break;
                        }


                        case R.id.radioUSB:{

                            // USB uses the fixed address "USB" and port "0", which only pass Save
                            // and the test print because USB skips the length checks.
                            edittxtimp_endereco.setText("USB");
                            edittxtimp_porta.setText("0");
                            break;

                        }


                    }


                }
            });

            // AlertDialog buttons close the dialog after their listener returns. A validation
            // return here shows the toast, but the edits are discarded with the closed dialog.
            bd.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {


                public void onClick(DialogInterface dialog, int whichButton) {

                    String sIp = edittxtimp_endereco.getText().toString().toUpperCase();
                    String sPort = edittxtimp_porta.getText().toString();


                    // The length checks match the test button: at least 5 characters for the
                    // address and 4 for the port, unless USB is chosen.
                    if(radiobuttonUsb.isChecked()){

                        edittxtimp_endereco.setText("USB");
                    }else {


                        if (sIp.length() < 5) {
                            Toast.makeText(con, "Endereço inválido", Toast.LENGTH_LONG).show();
                            return;
                        }

                        if (sPort.length() < 4) {
                            Toast.makeText(con, "Porta/PIN inválido", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    edittxtimp_endereco.setError(null);
                    edittxtimp_porta.setError(null);

                    int imp_ativo = 0,
                            imp_vale = 0,
                            imp_cortar = 0,
                            imp_gaveta = 0,
                            imp_interface = 0,

                            imp_margem = 0,
                            imp_margem_inferior = 0;
                    int imp_paper_size = 0;
                    int imp_paper_modo_eco = 0;
                    int imp_paper_layout = 0;

                    DBAdapter mDB = new DBAdapter(con);
                    mDB.open();
                    try {

                        // This maps the widgets back to the same codes the dialog was opened with:
                        // Ethernet 1, Bluetooth 2, USB 3, or 0 if none is checked. Paper size is
                        // 48 or 72 and layout is 0 or 1.
                        switch (rgimp_interface.getCheckedRadioButtonId()){
                            case R.id.radioBLUETOOTH:{
                                imp_interface=2;
                                break;
                            }
                            case R.id.radioETHERNET:{
                                imp_interface=1;
                                break;
                            }
                            case R.id.radioUSB:{
                                imp_interface=3;
                                edittxtimp_endereco.setText("USB");
                                break;
                            }
                        }

                        switch (radiogroupPaperSize.getCheckedRadioButtonId()){
                            case R.id.radio48mm:{
                                imp_paper_size=48;
                                break;
                            }
                            case R.id.radio72mm:{
                                imp_paper_size=72;
                                break;
                            }
                        }

                        switch (rgimp_layout.getCheckedRadioButtonId()){
                            case R.id.radioLayoutCentralizado:{
                                imp_paper_layout=1;
                                break;
                            }
                            case R.id.radioLayoutClassico:{
                                imp_paper_layout=0;
                                break;
                            }
                        }

                        if (switchimp_status.isChecked()) imp_ativo = 1;
                        if (cbImp_Vale.isChecked()) imp_vale = 1;
                        if (cbimp_cortar.isChecked()) imp_cortar = 1;
                        if (cbimp_gaveta.isChecked()) imp_gaveta = 1;
                        if (cbimp_margem.isChecked()) imp_margem = 1;
                        if (cbimp_margem_inferior.isChecked()) imp_margem_inferior = 1;
                        if (cbimp_paper_modo_eco.isChecked()) imp_paper_modo_eco = 1;

                        // A description still flagged as duplicate is replaced by the stored name,
                        // so the row is saved under its old name.
                        if(edittxtimp_descricao.getError() != null) {
                            edittxtimp_descricao.setText(imp_nome);
                        }
                        // Validação extra antes de salvar: se usuário quer KDS, garante unicidade
                        String selectedMarca = spinnerimp_marca.getSelectedItem().toString();
                        DBAdapter dbCheck = new DBAdapter(con);
                        // This repeats the KDS uniqueness check for cases the spinner listener
                        // skipped, such as a KDS brand shown on open without any touch. When
                        // another KDS exists, nothing is written.
                        if ("KDS".equalsIgnoreCase(selectedMarca) && dbCheck.existsOtherKds(id)) {
                            Toast.makeText(con, "Já existe uma impressora configurada como KDS.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Font size is always written as 20 and model as an empty string, whatever
                        // was passed in. Address and description are upper-cased, but the header
                        // text is saved exactly as typed.
                        mDB.updateImpressora(
                                id,
                                edittxtimp_descricao.getText().toString().toUpperCase(),
                                edittxtimp_endereco.getText().toString().toUpperCase(),
                                edittxtimp_porta.getText().toString(),
                                imp_cortar,
                                imp_gaveta,
                                20,
                                "",
                                edittxtimp_cabecalho.getText().toString(),
                                imp_ativo,
                                imp_vale,
                                spinnerimp_marca.getSelectedItem().toString(),
                                imp_interface,
                                imp_margem,
                                imp_margem_inferior,
                                imp_paper_size,
                                imp_paper_modo_eco,
                                imp_paper_layout);

                        // The list in ActivityCfgImp is refreshed only after a successful update.
                        // Any exception from the update or the checks goes to CatchError instead.
                        ActivityCfgImp.UpdateAdapter();
                    } catch (Exception ex) {
                        CatchError(con,ex.toString() );
                    }
                }
            });
            bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
            // Delete does not remove anything right away. It opens a second confirmation dialog,
            // and only its confirm button deletes the printer.
            bd.setNegativeButton(con.getString(R.string.dialog_excluir), new DialogInterface.OnClickListener() {

                public void onClick(final DialogInterface dialog, int which) {

                    AlertDialog.Builder b ;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){

                        b = new AlertDialog.Builder(new android.view.ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
                    }else b = new AlertDialog.Builder(con);

                    b.setTitle(con.getString(R.string.dialog_exclusao));

                    TextView myMsg = new TextView(con);
                    myMsg.setText("Ao remover esta impressora no. [" + id + "] \n Todas as referências dela em Cadastro de Produtos e em Parâmetros de Impressão de Caixa, Conferência e Relatórios serão removidos.\n Deseja continuar ? ");
                    myMsg.setTextSize(16);
                    myMsg.setPadding(5, 5, 5, 5);
                    myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
                    b.setView(myMsg);

                    b.setPositiveButton(con.getString(R.string.dialog_confirmar), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            DBAdapter mDB = new DBAdapter(con);
                            mDB.open();
                            try {
                                // The row is removed by id, then the list in ActivityCfgImp is
                                // refreshed. A failure is reported through CatchError, and the
                                // list is not refreshed.
                                mDB.deleteImpressora(id);
                                ActivityCfgImp.UpdateAdapter();
                            } catch (Exception ex) {
                                CatchError(con,ex.toString());

                            }
                        }
                    });
                    b.setNeutralButton(con.getString(R.string.dialog_desistir), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Canceled.

                        }
                    });
                    AlertDialog d = b.create();
                    d.show();
                }
            });
            // The condensed Roboto font is loaded from the app assets and applied across the whole
            // inflated form.
            Utils.overrideFonts(con, v ,Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));

            return bd.create();

        }

    /*
     * Builds the app's modal dialogs. There are edit dialogs for one user and one product, four report
     * dialogs, and a message dialog that leads to a confirmation. The edit dialogs fill a layout from
     * the caller's current values and open a DBAdapter to load spinner choices. They then step each
     * spinner until the stored id is selected. On Save or Delete they open another DBAdapter, write
     * the change and call the owning activity's static UpdateAdapter so its list is refreshed. Every
     * method except MessageDialogListGrupo returns a dialog that is not yet shown, so the caller must
     * call show().
     *
     * Holds only static factory methods; no state is kept between one dialog and the next.
     */

    /**
     * Builds the edit dialog for one user. Name, password and profile are prefilled from the
     * arguments. Save writes all three back under the same id, Delete removes the row, and Cancel
     * only closes the dialog.
     */
    public static AlertDialog ShowDialogChangeU(Context con, final String id, final String usua_nome, final String usua_senha, final int usua_perf_id)
    {
        // prepare the dialog box
        AlertDialog.Builder bd;
        // On Lollipop (API 21) and later the context is wrapped in the light device-default dialog
        // theme; older devices use the context's own theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            bd = new AlertDialog.Builder(con);
        }
        bd.setTitle(con.getString(R.string.dialog_editar));
        LayoutInflater li = LayoutInflater.from(con);
        View v = li.inflate(R.layout.editdlg_usuario, null);
        // With this off, the back key and taps outside do not dismiss the dialog, so it only
        // closes through one of its three buttons.
        bd.setCancelable(false);
        // set the custom dialog view
        bd.setView(v);
        final TextView txtUsuario = (TextView) v.findViewById(R.id.txtAddFormaPagto);
        txtUsuario.setText(usua_nome);
        final TextView txtSenha = (TextView) v.findViewById(R.id.editTextAddSenha);
        txtSenha.setText(usua_senha);
        final Spinner spinner_perfil = (Spinner)v.findViewById(R.id.spinnerusua_perf_id);
        // This adapter only loads the profile list; the loop below relies on every spinner item
        // being a Perfil.
        DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        mDB.loadSpinnerDataPerfil(spinner_perfil);
        // walk the spinner until the user's profile is selected
        int i = 0;
        spinner_perfil.setSelection(i);
        // Each pass tests the current item, then selects index i and increments, so index 0 is
        // tested twice. For a profile at position 2 the tested positions are 0, 0, 1, 2, and the
        // loop stops with 2 selected. No exception here is caught, so a cast failure or missing
        // item reaches the caller.
        while (((Perfil) spinner_perfil.getSelectedItem()).get_id() != usua_perf_id){
            spinner_perfil.setSelection(i);
            i ++;
        }
        // set the positive (update) button
        bd.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new adapter is opened per click because the one used for setup is local to the
                // enclosing method.
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try{
                    mDB.updateUsuario(id, txtUsuario.getText().toString(), txtSenha.getText().toString(), ((Perfil) spinner_perfil.getSelectedItem()).get_id());
                    // Refreshes the user list only after the update returned without throwing.
                    ActivityCadU.UpdateAdapter();
                }catch(Exception ex){
                    // Any failure in the update or refresh is passed as text to CatchError rather
                    // than thrown out of the click handler.
                    CatchError(con, ex.toString());
                }
            }
        });
        // set the neutral (cancel) button
        bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
        // set the negative (delete) button
        bd.setNegativeButton(con.getString(R.string.dialog_excluir), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try{
                    mDB.deleteUsuario(id);
                    ActivityCadU.UpdateAdapter();
                }catch(Exception ex){
                    CatchError(con, ex.toString());
                }
            }
        });
        AlertDialog d = bd.create();
        // The buttons only exist once the dialog is shown, so the delete button can only be
        // reached in onShow and not right after create().
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // the delete button starts disabled
                Button btn = (Button) d.findViewById(android.R.id.button2);
                btn.setEnabled(false);
            }
        });
        return d;
    }

    /**
     * Builds the edit dialog for one product and prefills the text fields, check boxes and
     * spinners from the arguments. Save rebuilds the product row under the same id from the form,
     * and Delete removes the row.
     */
    public static AlertDialog ShowDialogChangeP(
            Context con,
            final String id,
            final String codigo,
            final String desc_cupom,
            final String desc_detal,
            final int grup_id,
            final String un,
            final double   preco,
            final String foto_path,
            final int imp_id,
            final int imp_id2,
            final int tipo,
            final String local_estoque,
            final int ativo,
            final int balanca,
            final int desconto,
            final int fracionado,
            final int requerqtde,
            final int requermodif,
            final int vendarapida,
            final int taxa,
            final String ncm,
            final String aliquota,
            final int acrescimo,
            final int pedepreco,
            final double prod_pis,
            final double prod_cofins,
            final String prod_cest,
            final String prod_cfop,
            final String prod_cst_csosn,
            final String prod_cst_pis_cofins,
            final String prod_cod_ean)
    {
        // prepare the dialog box
        AlertDialog.Builder bd;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            bd = new AlertDialog.Builder(con);
        }
        bd.setTitle(con.getString(R.string.dialog_editar));
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_produto, null);
        bd.setCancelable(false);
        // set the custom dialog view

        bd.setView(v);

        final TextView txtprod_codigo = (TextView) v.findViewById(R.id.edittextprod_codigo);
        txtprod_codigo.setText(codigo);
        final TextView txtprod_desc_cupom = (TextView) v.findViewById(R.id.edittextprod_desc_cupom);
        txtprod_desc_cupom.setText(desc_cupom);
        final TextView txtprod_desc_detal = (TextView) v.findViewById(R.id.edittextprod_desc_detal);
        txtprod_desc_detal.setText(desc_detal);
        final TextView txtprod_unidade = (TextView) v.findViewById(R.id.edittextprod_unidade);
        txtprod_unidade.setText(un);
        final TextView txtprod_preco = (TextView) v.findViewById(R.id.edittextprod_preco);
        // Locale.ENGLISH forces a dot decimal separator, so Save's Double.parseDouble can read the
        // text back. For example 12.5 shows as "12.50", whereas a comma locale would give "12,50",
        // which parseDouble rejects.
        txtprod_preco.setText(String.format(Locale.ENGLISH, "%.2f", preco));
        final TextView txtprod_local_estoque = (TextView) v.findViewById(R.id.edittextprod_local_estoque);
        txtprod_local_estoque.setText(local_estoque);

        final EditText etprod_ncm = (EditText) v.findViewById(R.id.edittextprod_NCM);
        etprod_ncm.setText(ncm);
        final EditText etprod_aliquota = (EditText) v.findViewById(R.id.edittextprod_aliquota);
        etprod_aliquota.setText(aliquota);

        final EditText etprod_pis = (EditText) v.findViewById(R.id.edittextprod_PIS);
        etprod_pis.setText(String.format(Locale.ENGLISH, "%.2f", prod_pis));
        final EditText etprod_cofins = (EditText) v.findViewById(R.id.edittextprod_COFINS);
        etprod_cofins.setText(String.format(Locale.ENGLISH, "%.2f", prod_cofins));
        final EditText etprod_cest = (EditText) v.findViewById(R.id.edittextprod_CEST);
        etprod_cest.setText(prod_cest);
        final EditText etprod_cfop = (EditText) v.findViewById(R.id.edittextprod_CFOP);
        etprod_cfop.setText(prod_cfop);
        final EditText etprod_cst_csosn = (EditText) v.findViewById(R.id.edittextprod_cst_csosn);
        etprod_cst_csosn.setText(prod_cst_csosn);
        final EditText etprod_cst_pis_cofins = (EditText) v.findViewById(R.id.edittextprod_cst_pis_cofins);
        etprod_cst_pis_cofins.setText(prod_cst_pis_cofins);
        final EditText etprod_cod_ean = (EditText) v.findViewById(R.id.edittextprod_cod_ean);
        etprod_cod_ean.setText(prod_cod_ean);

        final Spinner spinner_tipo = (Spinner) v.findViewById(R.id.spinnerprod_tipo);
        // The stored type is used directly as a spinner position, and Save writes back
        // getSelectedItemPosition, so the value stays an index into the spinner's entries.
        spinner_tipo.setSelection(tipo);
        final Spinner spinner_imp_id = (Spinner) v.findViewById(R.id.spinnerprod_imp_id);
        final Spinner spinner_imp_id2 = (Spinner) v.findViewById(R.id.spinnerprod_imp_id2);
        final Spinner spinner_grupo = (Spinner) v.findViewById(R.id.spinnerprod_grup_id);
        final CheckBox cbativo = (CheckBox) v.findViewById(R.id.checkBoxprod_ativo);
        // A flag counts as set only when it equals 1; 0, 2 or any other value leaves the box
        // unchecked. Save writes each flag back as 0 or 1.
        cbativo.setChecked(ativo == 1);
        final CheckBox cbbalanca = (CheckBox) v.findViewById(R.id.checkBoxprod_balanca);
        cbbalanca.setChecked(balanca == 1);
        final CheckBox cbdesconto = (CheckBox) v.findViewById(R.id.checkBoxprod_desconto);
        cbdesconto.setChecked(desconto == 1);
        final CheckBox cbfracionado = (CheckBox) v.findViewById(R.id.checkBoxprod_fracionado);
        cbfracionado.setChecked(fracionado == 1);
        final CheckBox cbrequerqtde = (CheckBox) v.findViewById(R.id.checkBoxprod_requer_qtde);
        cbrequerqtde.setChecked(requerqtde == 1);
        final CheckBox cbrequermodificador = (CheckBox) v.findViewById(R.id.checkBoxprod_requer_modificador);
        cbrequermodificador.setChecked(requermodif == 1);
        final CheckBox cbvendarapida = (CheckBox) v.findViewById(R.id.checkBoxprod_venda_rapida);
        cbvendarapida.setChecked(vendarapida == 1);
        final CheckBox cbacrescimo = (CheckBox) v.findViewById(R.id.checkBoxprod_acrescimo);
        cbacrescimo.setChecked(acrescimo == 1);
        final CheckBox cbpedeprecovenda = (CheckBox) v.findViewById(R.id.checkBoxprod_pede_preco);
        cbpedeprecovenda.setChecked(pedepreco == 1);

        // "requires quantity" and "requires modifier" exclude each other
        cbrequerqtde.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking does not affect the other box. The setChecked(false) this causes
                // reaches the other listener with isChecked false, so it does not bounce back.
                if(isChecked){cbrequermodificador.setChecked(false);}
            }
        });
        cbrequermodificador.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){cbrequerqtde.setChecked(false);}
            }
        });

        DBAdapter mDB = new DBAdapter(con);
        mDB.open();

        // When get_cfg_retaguarda is non-zero, the code and coupon description fields cannot take
        // focus, so they cannot be edited here.
        if(DBAdapter.CONFIGS.get_cfg_retaguarda() != 0) {
            txtprod_codigo.setFocusable(false);
            txtprod_desc_cupom.setFocusable(false);
        }
        // Both printer spinners are filled from the same printer list, so either one can select
        // any printer.
        mDB.loadSpinnerDataImpressora(spinner_imp_id);
        mDB.loadSpinnerDataImpressora(spinner_imp_id2);
        mDB.loadSpinnerDataGrupo(spinner_grupo);
        // walk each spinner until the product's current value is selected
        int i = 0;
        spinner_grupo.setSelection(i);
        // Same stepping as in the user dialog: position 0 is tested twice before the loop
        // advances. Unlike the printer loops below, an exception here is not caught.
        while (((GrupoProduto) spinner_grupo.getSelectedItem()).get_id() != grup_id){
            spinner_grupo.setSelection(i);
            i ++;
        }
        i = 0;
        spinner_imp_id.setSelection(i);
        // If stepping throws (for example a null or non-Impressora item), the first printer is
        // selected instead of the stored one.
        try{
            while (((Impressora) spinner_imp_id.getSelectedItem()).get_id() != imp_id){
                spinner_imp_id.setSelection(i);
                i ++;
            }
        }catch (Exception e){
            spinner_imp_id.setSelection(0);
        }
        i = 0;
        spinner_imp_id2.setSelection(i);
        try{
            while (((Impressora) spinner_imp_id2.getSelectedItem()).get_id() != imp_id2){
                spinner_imp_id2.setSelection(i);
                i ++;
            }
        }catch (Exception e){
            spinner_imp_id2.setSelection(0);
        }
        // The watcher is added after the initial setText, so the prefilled code is not checked
        // until the user edits the field.
        txtprod_codigo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                DBAdapter DB = new DBAdapter(con);
                DB.open();
                String sDescricao;
                // The error is cleared on every change so that a stale duplicate warning
                // disappears. An empty field is left without an error and no lookup is made.
                txtprod_codigo.setError(null);
                if(txtprod_codigo.getText().toString().length() > 0){
                    sDescricao = DB.fetchProdutoByCodigoStr(txtprod_codigo.getText().toString());
                    // A non-empty description means some product already uses the typed code. Save
                    // reads this error to decide whether to keep the code.
                    if(!sDescricao.equals("")){
                        txtprod_codigo.setError(
                                "Código já utilizado por: " + "\n" + sDescricao.toUpperCase()
                        );
                    }
                }
            }
        });
        // set the positive (update) button
        bd.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every flag starts at 0 and becomes 1 only for a checked box; the fee flag, which
                // has no box here, keeps the product's value.
                int iAtivo = 0;
                int iBalanca = 0;
                int iDesconto = 0;
                int iFracionado = 0;
                int iRequerQtde = 0;
                int iRequerModif = 0;
                int iVendaRapida = 0;
                int iTaxa = taxa;
                int iAcrescimo = 0;
                int iPedePrecoVenda = 0;
                if(cbativo.isChecked()){

                    iAtivo = 1;
                }
                if(cbbalanca.isChecked())
                    iBalanca = 1;
                if(cbfracionado.isChecked())
                    iFracionado = 1;
                if(cbdesconto.isChecked())
                    iDesconto = 1;
                if(cbrequerqtde.isChecked())
                    iRequerQtde = 1;
                if(cbrequermodificador.isChecked())
                    iRequerModif = 1;
                if(cbvendarapida.isChecked())
                    iVendaRapida = 1;
                if(cbacrescimo.isChecked())
                    iAcrescimo = 1;
                if(cbpedeprecovenda.isChecked())
                    iPedePrecoVenda = 1;
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                // Any exception inside the try, such as a price text that Double.parseDouble
                // rejects, leaves the row unchanged and is reported through CatchError, as Delete
                // reports its failures.
                try{
                    // a code already used by another product is saved empty
                    String sCodigo;
                    // A code that still carries the duplicate error from the watcher is replaced
                    // with an empty string rather than saved.
                    if(txtprod_codigo.getError() != null){
                        sCodigo = "";
                    }else{
                        sCodigo = txtprod_codigo.getText().toString();
                    }
                    // The regex strips leading zeros but keeps at least one character: "00123"
                    // becomes "123", "000" becomes "0", and "" stays "".
                    mDB.updateProduto( id,
                            sCodigo.replaceFirst("^0+(?!$)", ""),
                            txtprod_desc_cupom.getText().toString(),
                            txtprod_desc_detal.getText().toString(),
                            ((GrupoProduto) spinner_grupo.getSelectedItem()).get_id(),
                            txtprod_unidade.getText().toString(),
                            Double.parseDouble(txtprod_preco.getText().toString()),
                            "PlanPos/Fotos/n1.jpg",
                            ((Impressora) spinner_imp_id.getSelectedItem()).get_id(),
                            ((Impressora) spinner_imp_id2.getSelectedItem()).get_id(),
                            spinner_tipo.getSelectedItemPosition(),
                            txtprod_local_estoque.getText().toString(),
                            iAtivo,
                            iBalanca,
                            iDesconto,
                            iFracionado,
                            iRequerQtde,
                            iRequerModif,
                            iVendaRapida,
                            iTaxa,
                            etprod_ncm.getText().toString(),
                            etprod_aliquota.getText().toString(),
                            iAcrescimo,
                            iPedePrecoVenda);
                    // Refreshes the product list only when the update did not throw.
                    ActivityCadP.UpdateAdapter();
                }catch(Exception ex){
                    CatchError(con, ex.toString());
                }
            }
        });
        // set the neutral (cancel) button
        bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
        // set the negative (delete) button
        bd.setNegativeButton(con.getString(R.string.dialog_excluir), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try{
                    // The delete button is disabled when the dialog appears, so this handler runs
                    // only if something enables it afterwards.
                    mDB.deleteProduto(id);
                    ActivityCadP.UpdateAdapter();
                }catch(Exception ex){
                    CatchError(con, ex.toString());
                }
            }
        });
        AlertDialog d = bd.create();
        // Disables the negative (delete) button each time the dialog is shown.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // the delete button starts disabled
                Button btn = (Button) d.findViewById(android.R.id.button2);
                btn.setEnabled(false);
            }
        });
        return d;
    }

    /**
     * Builds the product sales report dialog from its layout with Gerar and Sair buttons. It keeps
     * the builder's default cancelable setting, unlike the edit dialogs.
     */
    public static android.app.AlertDialog ShowDialogRelVendaProduto(final Context con){
        // prepare the dialog box
        final AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        b.setTitle("Relatório Venda de Produtos");
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_rel_vendaproduto, null);
        b.setView(v);
        // set the positive button
        b.setPositiveButton("Gerar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // set the neutral button
        b.setNeutralButton("Sair", null);
        return b.create();
    }

    /**
     * Builds the billing report dialog in the same way as the product sales report, using its own
     * layout.
     */
    public static android.app.AlertDialog ShowDialogRelFaturamento(final Context con){
        // prepare the dialog box
        final AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        b.setTitle("Relatório de Faturamento");
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_rel_faturamento, null);
        b.setView(v);
        // set the positive button
        b.setPositiveButton("Gerar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // set the neutral button
        b.setNeutralButton("Sair", null);
        return b.create();
    }

    /**
     * Builds the cancellations report dialog in the same way as the other report dialogs. Its
     * layout is shared with the discounts report.
     */
    public static android.app.AlertDialog ShowDialogRelCancelamentos(final Context con){
        // prepare the dialog box
        final AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        b.setTitle("Relatório de Cancelamentos");
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_rel_cancelamentos, null);
        b.setView(v);
        // set the positive button
        b.setPositiveButton("Gerar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // set the neutral button
        b.setNeutralButton("Sair", null);
        return b.create();
    }

    /**
     * Builds the discounts report dialog. It differs from the cancellations dialog only in its
     * title.
     */
    public static android.app.AlertDialog ShowDialogRelDescontos(final Context con){
        // prepare the dialog box
        final AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        b.setTitle("Relatório de Descontos");
        LayoutInflater li = LayoutInflater.from(con);
        // reuses the cancellations report layout
        final View v = li.inflate(R.layout.editdlg_rel_cancelamentos, null);
        b.setView(v);
        // set the positive button
        b.setPositiveButton("Gerar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // set the neutral button
        b.setNeutralButton("Sair", null);
        return b.create();
    }

    /**
     * Unlike the other methods, this one shows its dialog at once and returns nothing. The message
     * is placed in a plain centered TextView rather than a layout.
     */
    public static void MessageDialogListGrupo(final Context context, final String Title, String Message) {
        final Context mContexto = context;
        final AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog));} else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle(Title);
        DialogListener listener = new DialogListener();
        // setTextSize with a single argument is in scaled pixels, while setPadding is in raw
        // pixels.
        TextView myMsg = new TextView(context);
        myMsg.setText(Message);
        myMsg.setTextSize(16);
        myMsg.setPadding(5,5,5,5);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setView(myMsg);
        // Emitir closes this dialog and opens a second confirmation dialog that reuses the same
        // title.
        builder.setPositiveButton("Emitir", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MessageDialogConfirmation(mContexto, Title, "Deseja realmente realizar emissão ?");
            }
        });
        // Sair is handled by a DialogListener created for this dialog alone.
        builder.setNeutralButton("Sair", listener);
        AlertDialog diag = builder.create();
        diag.show();
    }

    /*
     * Static helpers that build and show the app's dialogs and popups, plus two inner background tasks
     * that report progress in a dialog. The dialog builders use the light device-default dialog theme
     * on API 21 and later, and the context's own theme below that. ShowDialogDataFiltro writes the
     * chosen period into the shared static dateranges, which callers read after the dialog closes. The
     * inner tasks take their progress dialog's context from the static mycontext, so it must be set
     * before a scanDevices is constructed or a scanRaspBerryOnLanTask is executed. Both tasks are
     * non-static inner classes, so creating one needs an enclosing Messages instance.
     */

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
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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

    /*
     * Brings a database schema up to date from an Android background task: a progress dialog opens,
     * then a fixed list of SQL statements is sent one at a time through
     * WebServiceLocal.ExecutaComando, and each one is logged. The statements create tables, add, widen
     * or rename columns, add indexes, insert one row and clear venda_lock. The inner task reads the
     * static mycontext when it is built and again when it finishes, so that field must be set first.
     * Because WebServiceScript is a non-static inner class, creating one also needs a Messages
     * instance.
     */

	// Configurando servidor assincrono
	class WebServiceScript extends AsyncTask<Void, Void, Void> {
		
		/**
		 * Created in the field initializer, so it is bound to whatever mycontext holds when the
		 * task is instantiated, not when it executes.
		 */
		CustomProgressDialog customPd = new CustomProgressDialog(Messages.mycontext);
		/**
		 * Written on the background thread and read in onPostExecute; AsyncTask runs onPostExecute
		 * after doInBackground returns, which orders the write before the read. It holds only the
		 * exception that stopped the loop.
		 */
		Exception erro = null;
		
		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground, so the dialog is already
			// showing while the statements run.
			super.onPreExecute();
			customPd.setTitle(" Conectando com Servidor");
			customPd.setMessage(" Executando configuração do servidor... ");
			customPd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try{
				// All statements are joined into one string and then split on ';'. String.split
				// discards the trailing empty piece after the final semicolon, so each element is
				// a single statement, possibly padded with spaces. Any new statement therefore
				// cannot contain ';' inside a literal or COMMENT, or it would be cut in two. Order
				// matters: venda_modificador, venda_composto and control_version are created
				// before columns are added to them, and vend_vl_cupom_valor is added before CHANGE
				// renames it to vend_app_cupom_valor. MODIFY, CHANGE, COMMENT and AUTO_INCREMENT
				// are MySQL syntax, so the target is a MySQL-dialect server.
				String[] lstScript = ("CREATE TABLE IF NOT EXISTS venda_lock ( vlock_celula varchar(10) NOT NULL DEFAULT '',  vlock_status varchar(5) DEFAULT NULL,  vlock_last_dt_sinc varchar(20) DEFAULT NULL,  vlock_last_user varchar(20) DEFAULT NULL,  vlock_last_terminal varchar(12) DEFAULT NULL,  PRIMARY KEY (vlock_celula));" + 
						"CREATE TABLE IF NOT EXISTS modificador (_id INTEGER, mod_prod_id INTEGER, mod_descricao TEXT,	mod_classificacao TEXT,	mod_preco DECIMAL(10 , 3) DEFAULT 0,	mod_qtd_min	INTEGER DEFAULT 0,mod_qtd_max	INTEGER DEFAULT 0, mod_baixa_estoque INTEGER DEFAULT 0,	 PRIMARY KEY (_id)); " +
						"CREATE TABLE IF NOT EXISTS venda_modificador (_id INTEGER, vmod_vend_id INTEGER, vmod_mod_id	INTEGER, vmod_dtmovto	DATETIME, vmod_vprod_id	INTEGER, vmod_qtde DECIMAL(10 , 3) DEFAULT 0, vmod_preco	DECIMAL(10 , 3) DEFAULT 0, PRIMARY KEY(_id));" +
						"ALTER TABLE venda_produto MODIFY vprod_modificador TEXT  ;"+
						"ALTER TABLE  venda_produto add column vprod_metadata TEXT ;"+
						"ALTER TABLE  venda_modificador add column vmod_sinc  integer default 1 ;"+                
						"ALTER TABLE  venda add column vend_obs    TEXT NOT NULL DEFAULT '' ;"+
						"ALTER TABLE  venda add column vend_pedido_id    TEXT NOT NULL DEFAULT '' ;"+
						"ALTER TABLE  venda add column vend_entregador_id   INTEGER DEFAULT 0 ;"+
						"ALTER TABLE  venda add column vend_cf_can_sat  INTEGER ;"+
						"ALTER TABLE  venda add column vend_vl_taxa DECIMAL(10,2) DEFAULT 0 ;"+
						"ALTER TABLE  venda add column vend_nu_nf_descarte  INTEGER DEFAULT -1 ;"+
						"ALTER TABLE  venda add column vend_taxa_id     INTEGER DEFAULT 0 ;"+
						"ALTER TABLE  venda add column vend_sinc_cloud  INTEGER DEFAULT 0 ;"+
						"ALTER TABLE  venda add column vend_sinc_migrate   INTEGER DEFAULT 0  ;"+
						"ALTER TABLE  venda_lock add column vlock_pre_venda_h  TEXT NOT NULL DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_endereco_nro VARCHAR(10)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_end_bairro VARCHAR(35)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_end_compl VARCHAR(40)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_end_cidade VARCHAR(40)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_end_uf VARCHAR(2)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_cod_municipio VARCHAR(10)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_cnpj_cpf VARCHAR(25)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_ie VARCHAR(20)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_im VARCHAR(20)   DEFAULT ''  ;"+
						"ALTER TABLE  cliente add column cli_end_cep VARCHAR(10)   DEFAULT ''  ;"+ 
						"ALTER TABLE  cliente add column cli_codigo_parceiro INTEGER  ;"+
						"ALTER TABLE  cliente add column cli_sinc_serv  INTEGER DEFAULT 0 ;"+
						"ALTER TABLE  cliente add column cli_sinc_cloud  INTEGER DEFAULT 0  ;"+
						"ALTER TABLE  venda add column vend_cliente_model  TEXT DEFAULT '' ;"+
						"ALTER TABLE  venda add column vend_forma_pagto_model  TEXT DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_doc_fiscal_model  TEXT DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_doc_costumer_details  TEXT DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_tp_emissao   INTEGER DEFAULT 0  ;"+ 
						"ALTER TABLE  venda add column vend_tp_emissao    TEXT NOT NULL DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_app_integrado    TEXT NOT NULL DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_app_cod_referencia    TEXT NOT NULL DEFAULT ''  ;"+
						"ALTER TABLE  venda add column vend_app_cupom_tipo    TEXT   ;"+
						"ALTER TABLE  venda add column vend_vl_cupom_valor DECIMAL(10,2) DEFAULT 0 ;"+
						"ALTER TABLE  venda add column vend_app_entrega_tipo    TEXT   ;"+
						"ALTER TABLE  cliente  add column cli_cod_externo    INTEGER DEFAULT 0   ;"+
						"ALTER TABLE  cliente  add column cli_dt_alt    DATETIME   ;"+
                
						"INSERT into cliente (_id, cli_nome, cli_endereco, cli_fone1) values(1, 'CLIENTE DEMONSTRACAO', 'Rua NONONO', '12-34567-8901')   ;"+

						"CREATE UNIQUE INDEX idx_cli_fone1 ON cliente(cli_fone1) ;"+
                
						"ALTER TABLE venda_lock MODIFY vlock_celula VARCHAR(20) ;"+

						"ALTER TABLE venda MODIFY  vend_pre_venda_h VARCHAR(100) ;"+

						"ALTER TABLE venda change vend_vl_cupom_valor  vend_app_cupom_valor DECIMAL(10,2)  DEFAULT 0 ;"+

						"ALTER TABLE cliente MODIFY  cli_obs VARCHAR(100) ;"+

						"ALTER TABLE venda add column vend_terminal_nome    TEXT NOT NULL DEFAULT ''   ;"+

						"ALTER TABLE venda add column vend_dtentrega_agendada    DATETIME   ;"+

						"ALTER TABLE cliente MODIFY  cli_obs VARCHAR(300) ;"+

						"ALTER TABLE  venda_produto  add column vprod_mod_imprimiu    INTEGER   ;"+
     
						"DELETE FROM venda_lock   ;"+
 
						"ALTER TABLE  cliente MODIFY  cli_nome VARCHAR(100)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_endereco VARCHAR(100)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_fone1 VARCHAR(22)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_fone2 VARCHAR(22)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_email VARCHAR(100)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_end_bairro VARCHAR(100)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_end_compl VARCHAR(100)   ;"+

						"ALTER TABLE  cliente MODIFY  cli_end_cidade VARCHAR(100)   ;"+

						"ALTER TABLE  venda_produto add column vprod_usua_desconto  INTEGER  ;"+

						"ALTER TABLE  cliente add column cli_taxa_id  INTEGER DEFAULT 0  ;"+

						"ALTER TABLE  venda  MODIFY vend_email  VARCHAR(100)   ;"+

						"CREATE TABLE IF NOT EXISTS control_version (  cvers_terminal_mac varchar(20) NOT NULL COMMENT 'Terminal MAC Tag',  cvers_terminal_name text NOT NULL COMMENT 'Terminal Name',  cvers_version text NOT NULL COMMENT 'App Version',  PRIMARY KEY (cvers_terminal_mac))    ;"+

						"ALTER TABLE control_version add column cvers_terminal_brand    TEXT NOT NULL DEFAULT ''   ;"+

						"ALTER TABLE control_version add column cvers_terminal_model    TEXT NOT NULL DEFAULT ''   ;"+

						"ALTER TABLE control_version add column cvers_terminal_dt_update  TEXT NOT NULL DEFAULT ''   ;"+

						"ALTER TABLE venda_produto add column vprod_vcom_guid  TEXT NOT NULL DEFAULT ''   ;"+

						"CREATE TABLE IF NOT EXISTS venda_composto (  _id int(11) NOT NULL AUTO_INCREMENT,   vcomp_guid text DEFAULT '',  vcomp_description text DEFAULT '',  vcomp_qtdy int(11) DEFAULT 1,  PRIMARY KEY ( _id ) )  ;" +

						"ALTER TABLE venda_produto add column vprod_vcom_description  TEXT NOT NULL DEFAULT ''   ;"+
						"ALTER TABLE venda_composto add column vcomp_modifiers  TEXT NOT NULL DEFAULT ''   ;"+
						"ALTER TABLE venda add column vend_mergered_orders  TEXT NOT NULL DEFAULT ''   ;"+

						"ALTER TABLE  cliente MODIFY  cli_end_compl VARCHAR(200)   ;"+
						"ALTER TABLE venda add column vend_uuid  VARCHAR(16) NOT NULL DEFAULT ''    ;"+
						"ALTER TABLE venda_produto add column vprod_uuid  VARCHAR(16) NOT NULL DEFAULT ''  ;"+
						"ALTER TABLE venda ADD UNIQUE idx_id_status_ticket (_id, vend_status, vend_ticket_id) ; " +
						"ALTER TABLE venda_produto ADD UNIQUE idx_id_vendid (_id, vprod_vend_id); "+

						"ALTER TABLE  cliente MODIFY  cli_end_uf VARCHAR(50)   ;"+

						"ALTER TABLE  venda_produto  add column vprod_seat_number  TEXT  DEFAULT '' ;"+

						"ALTER TABLE venda add column vend_payment_terminal  VARCHAR(13) NOT NULL DEFAULT '' ;"+

						"ALTER TABLE venda_produto add column vprod_cancel_terminal  VARCHAR(16) NOT NULL DEFAULT '' ;"+

						"ALTER TABLE venda_produto add column vprod_discount_terminal  VARCHAR(16) NOT NULL DEFAULT '' ;"+

						"ALTER TABLE venda_lock MODIFY vlock_last_user VARCHAR(200) ;"+
						"ALTER TABLE  venda  add column vend_discount_details  TEXT  DEFAULT '' ;"+
						"ALTER TABLE  venda  add column vend_localizer  TEXT  DEFAULT '' ;"+
						"ALTER TABLE  venda  add column vend_pickup_code  TEXT  DEFAULT '' ;"+

						"ALTER TABLE  venda_produto  add column vprod_operations  TEXT  DEFAULT '' ;"+
						"ALTER TABLE  venda_produto  add column vprod_indoor_order_ref  TEXT  DEFAULT '' ;"+
						"ALTER TABLE  venda  add column vend_indoor_tab_id  TEXT  DEFAULT '' ;"+

						"ALTER TABLE  venda  add column vend_indoor_tab_status_sync  INTEGER DEFAULT 0  ;"+
						"ALTER TABLE  venda_produto  add column vprod_indoor_order_ref    TEXT DEFAULT ''  ;"+
						"ALTER TABLE  venda  add column vend_order_fees  TEXT   NOT NULL DEFAULT '' ;"+
						"CREATE TABLE IF NOT EXISTS reference_order_log (  reford_number varchar(36) NOT NULL COMMENT 'Reference of order',  reford_status varchar(10) DEFAULT NULL COMMENT 'dispatched integrated concluded cancelled',  reford_partner varchar(30) DEFAULT NULL COMMENT 'Ifood Dlv Legal JotaJa  AnotaAi',  reford_guid varchar(44) DEFAULT NULL COMMENT 'Guid when available',  reford_date datetime DEFAULT NULL,  reford_sync int(11) DEFAULT 0,  PRIMARY KEY (reford_number) )  ;"+

						"ALTER TABLE  venda_produto  add column vprod_promo_id  INTEGER DEFAULT 0  ;"+

						"ALTER TABLE  venda_produto  add column vprod_discount_interval_id  INTEGER DEFAULT 0  ;"+

						"ALTER TABLE  venda_produto  add column vprod_discount_id  INTEGER DEFAULT -1  ;"+

						"ALTER TABLE  venda_produto  add column vprod_cancel_id  INTEGER DEFAULT -1  ;"+

						"ALTER TABLE  venda  add column vend_merchant_id  TEXT   NOT NULL DEFAULT '' ;"+

						"ALTER TABLE  venda  add column vend_merchant_name  TEXT   NOT NULL DEFAULT '' ;"+

						"ALTER TABLE  venda  add column vend_discount_id  INTEGER DEFAULT -1  ;"+
						"ALTER TABLE  cliente  add column cli_uuid    TEXT   NOT NULL DEFAULT ''  ;").split(";");
				// Statements run strictly in array order. If ExecutaComando throws, control jumps
				// to the catch, so every later statement is skipped for this run. For example, a
				// throw on the third element leaves the first two applied and the rest not sent.
				// The meaning of the false argument comes from ExecutaComando itself.
				for (String sjson : lstScript){
					WebServiceLocal.ExecutaComando(sjson, false);
					// The log line is written only after ExecutaComando returns, so the log lists
					// executed statements; a statement that throws never gets its "Script
					// Server..." entry.
					Utils.createLogFile("Script Server... " + sjson);
				}

			}catch (Exception e){
				// The exception is kept rather than rethrown, because only onPostExecute on the UI
				// thread can show the toast.
				erro = e;
			}
			// The task has no result; success or failure is carried by erro alone.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after doInBackground, whether the loop finished or stopped
			// early.
			super.onPostExecute(result);
			// Dismissed on both paths, so the dialog never stays open after the task ends.
			customPd.dismiss();
			// A null erro means the loop reached the end without an exception escaping; the
			// success path shows nothing to the user.
			if (erro != null){
				// The toast gives only a generic notice; the exception message goes to the log
				// file on the next line.
				Toast.makeText(mycontext, "Scripts Erro", Toast.LENGTH_SHORT).show();
				Utils.createLogFile("Script Server Error... " + erro.getMessage());
			}
		}
	}

}
