/*
 * Lists the print jobs stored for sales within a date range and lets an authorised user mark one
 * for printing again. DisplayListViewUltImpressoes queries DBAdapter and binds each row through a
 * view binder that puts a fixed-width header above the stored ticket text. A row tap copies its
 * ids into static Printings fields and enables the reprint button, while every reload disables it.
 * Reprint goes through a four-digit password dialog, then a confirmation that sets the row's
 * vimp_status to 'A'. The logged user is snapshotted on resume and written back on pause.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Perfil;
import br.com.lorsavan.tabvarejo.dm.Usuario;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static br.com.lorsavan.tabvarejo.acessorios.Utils.formatNumberDecimalString;
import static br.com.lorsavan.tabvarejo.acessorios.Utils.setImageButtonEnabled;
import static br.com.lorsavan.tabvarejo.dm.DBAdapter.USER_LOGGED;

/**
 * Activity that owns one DBAdapter, opened in onCreate and closed in onDestroy. It also listens
 * for the dismissal of the date-range dialog so the list can be reloaded with the picked range.
 */
public class ActivityVenUltImpressoes extends Activity implements
        DialogInterface.OnDismissListener {
    /**
     * Day-only pattern used both for the query bounds passed to DBAdapter and for the range shown
     * in the title, so both keep the same yyyy/MM/dd shape. The month filter relies on its first
     * eight characters being the year, the month and both slashes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private TextView textviewtitulo;
    private SimpleCursorAdapter dataAdapter;
    private ListView listView = null;
    private String sVendaDetalhe = "";
    private DBAdapter dbHelper;
    private Context context;
    /**
     * Cursor currently bound to the list. The item click listener also overwrites it with the
     * tapped row, which is the adapter's own cursor moved to that position.
     */
    private Cursor cursor;
    private String sid = null;
    /**
     * Static, so the snapshot survives recreation of the activity and is shared by every instance.
     * onPause restores it only when its id is above zero.
     */
    private static Usuario previousUserLogged = new Usuario();

    private Typeface typefaceCondensedMono;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ven_ult_impressoes);

        dbHelper = new DBAdapter(this);
        // The database must be open before the first list load a few lines down, and it stays open
        // until onDestroy.
        dbHelper.open();
        context = this;

        Typeface typefaceCondensed =
                Typeface.createFromAsset(getAssets(),
                        "fonts/RobotoCondensed-Regular.ttf");

        typefaceCondensedMono =
                Typeface.createFromAsset(getAssets(),
                        "fonts/Mplus-Regular.ttf");

        TextView textviewheader = (TextView) this.findViewById(R.id.txtheader);
        // The configured colour is stored without the leading '#'. Values of two characters or
        // fewer are ignored, so the layout's default colour stays.
        if (DBAdapter.CONFIGS.get_cfg_oem_cor().length() > 2)
            textviewheader.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
        textviewheader.setTypeface(typefaceCondensed);

        textviewtitulo = (TextView) this.findViewById(R.id.textViewTitulo);
        // Starts on today's range. The title and the query range are set together here and in
        // every filter branch.
        textviewtitulo.setText(getString(R.string.dialog_filter_hoje));

        listView = (ListView) findViewById(R.id.listViewUltImpressoes);
        listView.setSelector(R.drawable.list_selector_lanca);

        // The same string for start and end selects a single day. DBAdapter receives both bounds
        // as yyyy/MM/dd text.
        DisplayListViewUltImpressoes(
                dateFormat.format(new Date()),
                dateFormat.format(new Date())
        );

        // The keyboard stays hidden until the password dialog asks for it, and the screen is kept
        // on while this list is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is kept in the cursor field. That field is replaced on
                // each reload.
                cursor = (Cursor) parent.getItemAtPosition(position);

                sid = cursor.getString(cursor.getColumnIndexOrThrow("_id"));

                // Both ids are static on Printings so the reprint confirmation in Show_Reimprime
                // can read them after the list has been reloaded. If the vimp_vend_id column is
                // missing, the exception is ignored before either assignment, and the ids from the
                // last successful tap remain.
                try {
                    Printings.vimp_vend_id = cursor.getInt(cursor.getColumnIndexOrThrow("vimp_vend_id"));
                    Printings.vimp_id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    Log.d("ActivityVenUltImpressoes", "ActivityVenUltImpressoes vimp_vend_id:" + Printings.vimp_vend_id);
                    Log.d("ActivityVenUltImpressoes", "ActivityVenUltImpressoes vimp_id:" + Printings.vimp_id);
                } catch (Exception e) {
                    ;
                }

                // Only a row tap enables the reprint button. DisplayListViewUltImpressoes disables
                // it on every reload, so the button is active only while a row from the current
                // list is chosen.
                setImageButtonEnabled(ActivityVenUltImpressoes.this, true, (ImageButton) ((Activity) ActivityVenUltImpressoes.this).findViewById(R.id.btnReimprime), R.drawable.ic_imprimir_pend);
            }
        });
        this.setupActionBar();

        // Utils.InitOem receives the configs and the title text, which carries the print log cache
        // setting labelled in minutes.
        Utils.InitOem(this, DBAdapter.CONFIGS,
                this.getString(R.string.title_activity_activity_ult_impressoes)
                        + "(" + DBAdapter.CONFIGS.get_cfg_print_log_cache()
                        + " minutos)");
    }

    /**
     * Set up the {@link android.app.ActionBar}, if the API is available.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
        // API level 11 is where getActionBar became available. Below it, the up arrow is not set.
        if (Build.VERSION.SDK_INT >= 11) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rel_filtro_data_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each filter branch sets the title first and then reloads. The period branch instead
        // leaves the reload to onDismiss, which runs once the date dialog closes.
        int id = item.getItemId();
        if (id == R.id.it_filter_hoje) {
            textviewtitulo.setText(getString(R.string.dialog_filter_hoje));
            DisplayListViewUltImpressoes(
                    dateFormat.format(new Date()),
                    dateFormat.format(new Date())
            );
            return true;
        } else if (id == R.id.it_filter_mensal) {
            textviewtitulo.setText(getString(R.string.dialog_filter_mes));
            // Month to date: the first eight characters of the yyyy/MM/dd string are the year, the
            // month and both slashes. Appending 01 gives the first day of the current month, and
            // today is the end bound.
            DisplayListViewUltImpressoes(
                    dateFormat.format(new Date()).substring(0,8) + "01",
                    dateFormat.format(new Date())
            );
            return true;
        } else if (id == R.id.it_filter_periodo) {
            // The dialog is expected to leave the chosen dates in Messages.dateranges. Registering
            // this activity as its dismiss listener is what triggers the reload.
            AlertDialog dialog = Messages.ShowDialogDataFiltro(this);
            dialog.setOnDismissListener(this);
            dialog.show();
            return true;
        } else if (id == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the list for the given yyyy/MM/dd bounds. It disables the reprint button, queries a
     * new cursor, builds a fresh adapter whose binder renders the ticket text and the cancelled
     * marker, and swaps the adapter in. Only then does it close the previous cursor. The imp_nome
     * column falls through the binder and gets the adapter's default text binding.
     */
    private
    void DisplayListViewUltImpressoes(String strStartDate, String strEndDate) {
        setImageButtonEnabled(ActivityVenUltImpressoes.this, false, (ImageButton) findViewById(R.id.btnReimprime), R.drawable.ic_imprimir_pend);

        // The old cursor is taken before the cursor field is replaced, since this is the only
        // reference left to close it after the swap.
        Cursor oldCursor = (dataAdapter != null) ? dataAdapter.getCursor() : null;
        cursor = dbHelper.fetchAllUltimasImpressoes(strStartDate, strEndDate);
        // The columns and the view ids in to pair by position: ticket text, cancelled flag and
        // printer name.
        String[] columns = new String[]{
                "vimp_texto",
                "vimp_is_cancelled",
                "imp_nome"
        };

        int[] to = new int[]{
                R.id.ultimpressoes_detalhe,
                R.id.ultimpressoes_is_cancelled,
                R.id.tvPrinterName
        };

        // create the adapter using the cursor pointing to the desired data
        //as well as the layout information
        dataAdapter = new SimpleCursorAdapter(
                this, R.layout.venultimpressoes_info,
                cursor,
                columns,
                to
        );
        // The binder runs once per bound column of each row, so the header below is rebuilt for
        // every column even though only the vimp_texto branch uses it. Its cursor parameter
        // shadows the activity field.
        dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

            @SuppressLint("SimpleDateFormat")
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

                String sHoraPedido = "";
                try {
                    // vimp_dtalt is stored as yyyy/MM/dd HH:mm:ss and shown as dd/MM HH:mm:ss,
                    // dropping the year. If parsing fails, the print time is left empty and the
                    // header still renders.
                    SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date dtImpressao = datetimeformat.parse(
                            cursor.getString(cursor.getColumnIndexOrThrow("vimp_dtalt"))
                    );
                    sHoraPedido = new SimpleDateFormat("dd/MM HH:mm:ss").format(dtImpressao);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String sIdentifica = cursor.getString(cursor.getColumnIndexOrThrow("vimp_obs_venda"));
                String sPreVenda = cursor.getString(cursor.getColumnIndexOrThrow("vend_pre_venda_h"));

                // The station name is used when it has more than one character; otherwise the
                // terminal MAC identifies the device.
                String sTerminalId = (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 1) ?
                        DBAdapter.CONFIGS.get_cfg_nome_estacao() :
                        DBAdapter.CONFIGS.get_cfg_terminal_mac();

                // Each header line is padded with thirty spaces and cut to 27 characters, so every
                // line is exactly 27 wide. For example, a sale id of 42 gives VENDA: #42, ten
                // characters followed by seventeen spaces, and a longer user name is truncated at
                // 27. The pre-sale and identification lines are added only when their text is
                // non-empty, and they are not padded.
                String sCabecalho =
                        (cursor.getString(cursor.getColumnIndexOrThrow("imp_cabecalho"))
                                + "                              ").substring(0, 27) + "\n" +
                                ("VENDA: #" + cursor.getInt(cursor.getColumnIndexOrThrow("vimp_vend_id"))
                                        + "                              ").substring(0, 27) + "\n" +
                                ("USUAR: " + cursor.getString(cursor.getColumnIndexOrThrow("usua_nome"))
                                        + "                              ").substring(0, 27) + "\n" +
                                ("H.PED: " + sHoraPedido
                                        + "                              ").substring(0, 27) + "\n" +
                                ("TERM.: " + sTerminalId
                                        + "                              ").substring(0, 27) + "\n" + ((sPreVenda.length() > 0) ? ("-- " + sPreVenda + " --\n") : "") +
                                ((sIdentifica.length() > 0) ? (">>" + sIdentifica + "<<\n") : "");

                String sTexto = cursor.getString(cursor.getColumnIndexOrThrow("vimp_texto"));

                boolean isVisibleCancelled;




                // Cancelled marker: a value of 1 shows it, and any other value makes it invisible,
                // which keeps its space in the row layout. Returning true stops the default
                // binding from writing the raw flag as text.
                if (columnIndex == cursor.getColumnIndexOrThrow("vimp_is_cancelled")) {
                    TextView txtview = (TextView) view;
                    try {
                        isVisibleCancelled = cursor.getInt(cursor.getColumnIndex("vimp_is_cancelled")) == 1 ? true : false;

                        if (isVisibleCancelled)
                            txtview.setVisibility(View.VISIBLE);
                        else
                            txtview.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        Log.e("DisplayListViewUltImpressoes", "DisplayListViewUltImpressoes:" + e.getMessage());
                    }
                    return true;
                } else if (columnIndex == cursor.getColumnIndexOrThrow("vimp_texto")) {
                    TextView txtview = (TextView) view;
                    txtview.setText(sCabecalho + "\n" + sTexto);

                    if (cursor.getString(cursor.getColumnIndexOrThrow("vimp_status")).equals("I"))
                        txtview.setBackgroundResource(R.color.yellow_light);
                    else
                    if (cursor.getString(cursor.getColumnIndexOrThrow("vimp_status")).equals("C"))
                        txtview.setBackgroundResource(R.color.grey_light_extreme);
                    else
                        txtview.setBackgroundResource(R.color.red_light);

                    return true;
                }
                // False lets SimpleCursorAdapter bind the column itself, which is how the printer
                // name is shown.
                return false;
            }
        });
        listView.setAdapter(dataAdapter);
        // Closing happens after setAdapter, so the list has already switched to the new cursor.
        if (oldCursor != null && oldCursor != cursor)
            oldCursor.close();
        // Scrolls to the last row when there are at least two rows. With one row, the last row is
        // already the first.
        if (cursor.getCount() > 1)
            listView.setSelection(cursor.getCount() - 1);
    }

    /**
     * Click handler that dispatches on the view id for the four buttons; any other id does
     * nothing. Reprint does not act directly: it opens the password dialog, and only an authorised
     * password leads to Show_Reimprime.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVoltar:
                finish();
                break;
            case R.id.btnReimprime:
                showDialogLoginPassword(this, "Impressão de Tickets", "Reimpressão de tickets produção").show();
                return;
            case R.id.btnCancImpressoesPend:
                Show_CancelaImpressoesPendentes();
                return;
            case R.id.btnExcluirImpressoes:
                Show_ExcluiTodasImpressoes();
                return;
        }
    }

    /**
     * Reached only after the password check grants reprint permission. It reloads today's list
     * first, which disables the reprint button, then asks for confirmation. The ids to reprint
     * come from the static Printings fields set by the last row tap, not from the reloaded list.
     */
    private void Show_Reimprime() {
        textviewtitulo.setText(getString(R.string.dialog_filter_hoje));
        DisplayListViewUltImpressoes(
                dateFormat.format(new Date()),
                dateFormat.format(new Date())
        );
        setImageButtonEnabled(ActivityVenUltImpressoes.this, false, (ImageButton) findViewById(R.id.btnReimprime), R.drawable.ic_imprimir_pend);

        Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new Builder(new ContextThemeWrapper(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            builder = new Builder(context);
        }

        builder.setTitle("(Re)impressão de comprovantes");
        TextView myMsg = new TextView(context);
        myMsg.setText("A reimpressão de comprovantes de expedição foi desenvolvida para propósitos de contingenciamento em caso de falhas.\n" +
                "Sugerimos que sejam recolhidos todos estes comprovantes para conferência e auditoria após seu uso.");
        myMsg.setTextSize(16);
        myMsg.setPadding(10, 10, 10, 10);
        builder.setView(myMsg);
        builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                textviewtitulo.setText(getString(R.string.dialog_filter_hoje));
                DisplayListViewUltImpressoes(
                        dateFormat.format(new Date()),
                        dateFormat.format(new Date())
                );
                setImageButtonEnabled(ActivityVenUltImpressoes.this, false, (ImageButton) findViewById(R.id.btnReimprime), R.drawable.ic_imprimir_pend);

                // Marks the tapped print record, matched by both its id and its sale id, with
                // status A. The list was reloaded just before this update, so the new status shows
                // only on the next reload.
                dbHelper.executeSQL("update venda_impressao set vimp_status = 'A' where venda_impressao._id = " + Printings.vimp_id + " and vimp_vend_id = " + Printings.vimp_vend_id + " ");

                // The task only shows a progress dialog for five seconds; the update above is the
                // whole change made here.
                new waitRePrintingDialogTask().execute();
            }
        });
        // Cancelling also reloads today's list and keeps the reprint button disabled, so a new row
        // must be tapped before another reprint.
        builder.setNegativeButton("Desistir", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                textviewtitulo.setText(getString(R.string.dialog_filter_hoje));
                DisplayListViewUltImpressoes(
                        dateFormat.format(new Date()),
                        dateFormat.format(new Date())
                );
                setImageButtonEnabled(ActivityVenUltImpressoes.this, false, (ImageButton) findViewById(R.id.btnReimprime), R.drawable.ic_imprimir_pend);
            }
        });
        AlertDialog diag = builder.create();
        diag.show();
    }

    /**
     * Asks before calling setCancelaImpressoesPendentes on DBAdapter; the dialog text says
     * documents leave the print queues without being deleted. Desistir has no listener and just
     * closes the dialog.
     */
    private void Show_CancelaImpressoesPendentes() {
        Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new Builder(new ContextThemeWrapper(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            builder = new Builder(context);
        }

        builder.setTitle("Cancelamentos de Impressões");
        TextView myMsg = new TextView(context);
        myMsg.setText("Esta rotina remove das filas de impressão quaisquer documentos retidos em quaisquer impressoras. Seus documentos não serão excluídos apenas removidas da fila de impressão\n Deseja continuar?");
        myMsg.setTextSize(16);
        myMsg.setPadding(10, 10, 10, 10);
        builder.setView(myMsg);
        builder.setNeutralButton("Desistir", null);
        builder.setPositiveButton("Continuar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dbHelper.setCancelaImpressoesPendentes();
                textviewtitulo.setText(getString(R.string.dialog_filter_hoje));
                DisplayListViewUltImpressoes(
                        dateFormat.format(new Date()),
                        dateFormat.format(new Date())
                );
                setImageButtonEnabled(ActivityVenUltImpressoes.this, false, (ImageButton) findViewById(R.id.btnReimprime), R.drawable.ic_imprimir_pend);
            }
        });

        AlertDialog diag = builder.create();
        diag.show();
    }

    /**
     * Same confirmation pattern as the pending-cancel dialog, but it calls deleteAllImpressoes.
     * The reload afterwards resets the view to today, which also disables the reprint button.
     */
    private void Show_ExcluiTodasImpressoes() {
        Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new Builder(new ContextThemeWrapper(context,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            builder = new Builder(context);
        }

        builder.setTitle(getString(R.string.dialog_exclusao));
        TextView myMsg = new TextView(context);
        myMsg.setText("Esta rotina exclui definitivamente quaisquer documentos retidos em quaisquer impressoras.\n Deseja continuar?");
        myMsg.setTextSize(16);
        myMsg.setPadding(10, 10, 10, 10);
        builder.setView(myMsg);
        builder.setNeutralButton("Desistir", null);
        builder.setPositiveButton("Continuar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dbHelper.deleteAllImpressoes();
                textviewtitulo.setText(getString(R.string.dialog_filter_hoje));
                DisplayListViewUltImpressoes(
                        dateFormat.format(new Date()),
                        dateFormat.format(new Date())
                );
            }
        });

        AlertDialog diag = builder.create();
        diag.show();
    }

    /**
     * Runs when the period dialog closes. A range whose start is before or equal to its end sets
     * the title to (Intervalo) with both dates and reloads. A reversed range still reloads the
     * list with those bounds, leaves the previous title in place and shows an alert.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (Messages.dateranges.get_dtStartDate().before(Messages.dateranges.get_dtEndDate()) ||
                Messages.dateranges.get_dtStartDate().equals(Messages.dateranges.get_dtEndDate())) {
            textviewtitulo.setText("(Intervalo)\n"
                    + dateFormat.format(Messages.dateranges.get_dtStartDate()) + " - " + dateFormat.format(Messages.dateranges.get_dtEndDate()));
            DisplayListViewUltImpressoes(
                    dateFormat.format(Messages.dateranges.get_dtStartDate()),
                    dateFormat.format(Messages.dateranges.get_dtEndDate())
            );
        } else {
            DisplayListViewUltImpressoes(
                    dateFormat.format(Messages.dateranges.get_dtStartDate()),
                    dateFormat.format(Messages.dateranges.get_dtEndDate())
            );
            Messages.MessageAlert(this,
                    "Intervalo de datas incorreto",
                    "A data final do intervalo selecionado deve ser igual ou maior que a data inicial .");
        }
    }

    /**
     * Builds a non-cancelable PIN dialog; the caller must call show. Typing goes into
     * editTextDigitado, which is mirrored into four single-digit boxes. Confirm checks the length,
     * the disabled state and the profile's reprint flag, and dismisses the dialog whatever the
     * outcome.
     */
    public AlertDialog showDialogLoginPassword(Context ctx, String sTitle, String sMessage) {

        // Final copy so the listeners and delayed runnables can use the context.
        final Context ctx_ = ctx;

        View v;

        Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new Builder(new ContextThemeWrapper(ctx,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            builder = new Builder(ctx);
        }

        v = LayoutInflater.from(ctx).inflate(R.layout.editdlg_password_access, null);

        // Back and outside taps do not close it; only Cancelar and Confirmar dismiss it.
        builder.setCancelable(false);

        builder.setView(v);

        TextView textViewTitle = (TextView) v.findViewById(R.id.textViewTitle);
        textViewTitle.setText(sTitle);

        TextView textViewMessage = (TextView) v.findViewById(R.id.textViewMessage);
        textViewMessage.setText(sMessage);

        final EditText editTextDigitado = (EditText) v.findViewById(R.id.editTextDigitado);
        editTextDigitado.setVisibility(View.VISIBLE);

        final EditText editTextDigit1 = (EditText) v.findViewById(R.id.editTextDigit1);
        final EditText editTextDigit2 = (EditText) v.findViewById(R.id.editTextDigit2);
        final EditText editTextDigit3 = (EditText) v.findViewById(R.id.editTextDigit3);
        final EditText editTextDigit4 = (EditText) v.findViewById(R.id.editTextDigit4);

        final LinearLayout linearLayout_password = (LinearLayout) v.findViewById(R.id.linearLayout_password);

        // Tapping the digit area refocuses the typing field and shows the keyboard after 200 ms.
        // Returning false leaves the touch to be handled normally.
        linearLayout_password.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                final Handler delayedRun = new Handler();
                delayedRun.postDelayed(new Runnable() {
                                           public void run() {
                                               editTextDigitado.requestFocus();
                                               InputMethodManager mgr =
                                                       (InputMethodManager) ctx_.getSystemService(Context.INPUT_METHOD_SERVICE);
                                               mgr.showSoftInput(editTextDigitado,
                                                       InputMethodManager.SHOW_IMPLICIT);
                                           }
                                       },
                        200);

                return false;
            }
        });


        // mirror the typed digits into the four display boxes
        editTextDigitado.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is removed while the text is rewritten; otherwise setText would
                // call afterTextChanged again and recurse. It is added back once the cursor is
                // moved to the end.
                editTextDigitado.removeTextChangedListener(this);

                // formatNumberDecimalString with zero decimals normalises the input before it is
                // mirrored.
                String sResult = formatNumberDecimalString(s.toString(), 0);
                editTextDigitado.setText(sResult);
                editTextDigitado.setSelection(sResult.length());
                editTextDigitado.addTextChangedListener(this);

                // Six slots, so up to six characters can be split without overflow; only the first
                // four are shown in the boxes.
                String[] sLogin = {"", "", "", "", "", ""};
                {
                    sLogin[0] = editTextDigitado.getText().toString();

                    {
                        String sResetPassword = sLogin[0];

                        View[] views = new View[]{
                                editTextDigit1,
                                editTextDigit2,
                                editTextDigit3,
                                editTextDigit4
                        };


                        // Each character goes into its own slot, the four boxes show slots 0 to 3,
                        // and the box of the last typed digit bounces. Edge cases fall into the
                        // empty catch. With empty text, the boxes are cleared and index -1 throws
                        // before any animation. With five or six characters, the boxes show the
                        // first four and the animation index is past the fourth box. Above six,
                        // the split itself throws before the boxes are updated.
                        try {
                            for (int i = 0; i < sResetPassword.length(); i++)
                                sLogin[i] = sResetPassword.substring(i, i + 1);

                            editTextDigit1.setText(sLogin[0]);
                            editTextDigit2.setText(sLogin[1]);
                            editTextDigit3.setText(sLogin[2]);
                            editTextDigit4.setText(sLogin[3]);

                            Animation bouncer = AnimationUtils.loadAnimation(ctx_, R.anim.bouncer);
                            views[sResetPassword.length() - 1].setAnimation(bouncer);
                            views[sResetPassword.length() - 1].startAnimation(bouncer);
                        } catch (Exception e) {
                            ;
                        }

                    }
                }
            }
        });


        final Button btnCancelar = (Button) v.findViewById(R.id.buttonCancelar);
        final Button btnConfirmar = (Button) v.findViewById(R.id.buttonConfirmar);

        final AlertDialog alertDialog = builder.create();

        Typeface typefaceCondensed =
                Typeface.createFromAsset(ctx.getAssets(),
                        "fonts/RobotoCondensed-Regular.ttf");

        Utils.overrideFonts(ctx, v, typefaceCondensed);

        // Once the dialog is shown, focus moves to the typing field and the keyboard is requested
        // after 200 ms, the same way as in the touch listener above.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                final Handler delayedRun = new Handler();
                delayedRun.postDelayed(new Runnable() {
                                           public void run() {
                                               editTextDigitado.requestFocus();
                                               InputMethodManager mgr =
                                                       (InputMethodManager) ctx_.getSystemService(Context.INPUT_METHOD_SERVICE);
                                               mgr.showSoftInput(editTextDigitado,
                                                       InputMethodManager.SHOW_IMPLICIT);
                                           }
                                       },
                        200);
            }
        });

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The raw typed text is the password passed to DBAdapter for every check.
                String sSenha = editTextDigitado.getText().toString();

                // Checks run in order: fewer than four characters, then a disabled user, then the
                // profile flag. Only perf_reprint_order equal to 1 opens Show_Reimprime, and more
                // than four characters pass the length check.
                if (sSenha.length() < 4)
                    Toast.makeText(ctx_, "Senha deve conter 4 dígitos", Toast.LENGTH_SHORT).show();
                else
                if (dbHelper.hasUserDisabled(sSenha)) {
                    Toast.makeText(ctx_, "Usuário desativado", Toast.LENGTH_SHORT).show();
                } else {
                    Perfil perfil = dbHelper.getPerfilPermissao(sSenha);


                    if (perfil.get_perf_reprint_order() == 1) {

                        try {
                            // Looking up the user serves only the log line. Any failure there is
                            // ignored, and the reprint still proceeds.
                            Usuario usu = dbHelper.getUsuario(sSenha);

                            Utils.createLogFile("Usuario autorizou reimpressao: " + usu.get_usua_nome());

                        } catch (Exception e) {
                        }

                        ActivityVenUltImpressoes.this.Show_Reimprime();
                    } else
                        Toast.makeText(ctx_, "Usuário sem permissão para realizar operação", Toast.LENGTH_LONG).show();

                }
                // Dismissed on every path, so a wrong or short password means reopening the dialog
                // from the reprint button.
                alertDialog.dismiss();
            }
        });

        return alertDialog;
    }

    /**
     * Snapshots the globally logged user when its id is above zero, copying its fields into a new
     * Usuario so that later replacing USER_LOGGED does not change the snapshot. Any exception is
     * ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (USER_LOGGED.get_id() > 0) {
                previousUserLogged =
                        new Usuario(
                                USER_LOGGED.get_id(),
                                USER_LOGGED.get_usua_nome(),
                                USER_LOGGED.get_usua_senha(),
                                USER_LOGGED.get_usua_perfil_id(),
                                USER_LOGGED.get_usua_cod_usuario_admin(),
                                USER_LOGGED.get_usua_dtabertura()
                        );
            }
        } catch (Exception e) { ;
        }
    }

    /**
     * Writes the snapshot back as a fresh Usuario when its id is above zero. Whatever
     * DBAdapter.USER_LOGGED points to when the activity leaves the foreground is replaced by the
     * user seen at the last onResume, and exceptions are ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (previousUserLogged.get_id() > 0) {
                DBAdapter.USER_LOGGED =
                        new Usuario(
                                previousUserLogged.get_id(),
                                previousUserLogged.get_usua_nome(),
                                previousUserLogged.get_usua_senha(),
                                previousUserLogged.get_usua_perfil_id(),
                                previousUserLogged.get_usua_cod_usuario_admin(),
                                previousUserLogged.get_usua_dtabertura()
                        );
            }
        } catch (Exception e) { ;
        }
    }


    /**
     * The adapter's cursor is the current one, since DisplayListViewUltImpressoes already closed
     * each replaced cursor. The database is closed afterwards.
     */
    @Override
    protected void onDestroy() {
        if (dataAdapter != null && dataAdapter.getCursor() != null)
            dataAdapter.getCursor().close();
        dbHelper.close();
        super.onDestroy();
    }

    /**
     * A pure wait: shows a cancelable progress dialog, sleeps five seconds off the main thread and
     * then dismisses it. It neither reads nor writes the database.
     */
    class waitRePrintingDialogTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created with the task, so each execution has its own dialog; an AsyncTask instance can
         * run only once.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVenUltImpressoes.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle("Reimpressão de tickets");
            customPd.setMessage(" Aguarde enquanto a reimpressão é iniciada... ");
            // Cancelable, so the user may close it early; the background sleep still runs to the
            // end.
            customPd.setCancelable(true);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            try {
                // Any exception from dismiss is ignored, so onPostExecute always reaches the super
                // call.
                customPd.dismiss();
            } catch (Exception e) {
                ;
            }
            super.onPostExecute(result);

        }
    }

}
