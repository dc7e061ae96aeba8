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

/**
 * Has only static members, so callers never need an instance; every dialog method builds on the
 * Context it is passed.
 */
public class Messages {

    public static Context mycontext;
    public static boolean bDeletedGne = false;
    /**
     * One DateRanges instance, created when the class loads and shared by every reader of this
     * field.
     */
    public static final DateRanges dateranges = new DateRanges();
    /**
     * Header, body and footer of a sample receipt: CABECALHO, CORPO and RODAPE.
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

        // One DialogListener instance serves both buttons, so it can only tell them apart through
        // its which argument (BUTTON_POSITIVE versus BUTTON_NEUTRAL).
        DialogInterface.OnClickListener mDialogListener = new DialogListener();

        TextView myMsg = new TextView(context);
        myMsg.setText(Message);
        myMsg.setTextSize(16);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);

        alertBox.setView(myMsg);
        alertBox.setPositiveButton(
                context.getString(R.string.dialog_confirmar), mDialogListener);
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

}
