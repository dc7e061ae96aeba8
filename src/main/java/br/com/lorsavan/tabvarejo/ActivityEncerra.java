/*
 * Runs the end-of-shift cash closing on the tablet: one operator, several operators one by one, or
 * all of them as one consolidated report, plus a partial report and a send of pending fiscal
 * documents beforehand. A full close starts in onClick, goes through Show_Close_Cashier, the
 * payment-conference dialogs and an optional fiscal-send task, and ends in EncerraOperador or
 * EncerraOperadorGrouped. Those two build the report text, store it, print it with PrintTask,
 * record the closing date and start the conference upload. The static DBAdapter.USER_LOGGED is
 * pointed at the cashier being closed, so every exit path has to put it back from USER_TEMP.
 * onCreate also runs database correction statements and an old-file cleanup every time the screen
 * opens.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.tellevia.framework.mobile.TelleviaMobile;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Keyboard;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Conference;
import br.com.lorsavan.tabvarejo.dm.ConferenceAdapter;
import br.com.lorsavan.tabvarejo.dm.ConferenceDetails;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.FiscalDoc;
import br.com.lorsavan.tabvarejo.dm.FormaPagto;
import br.com.lorsavan.tabvarejo.dm.Perfil;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import br.com.lorsavan.tabvarejo.fiscal.Parameter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityEncerra extends Activity {
    /**
     * Count of contingency notes still waiting to be sent, written by EnviarNFCeCTGTask from
     * Printings.ContarDARUMANFCeCTG. The closing text shows the pending-note alert only when this
     * is above zero and NFCe is enabled.
     */
    private int iNumDocEnviar = 0;
    /**
     * Passed to dbHelper.deleteMovimento after every full closing to remove old movement records.
     */
    public static int DIAS_RESTANTES = 40;
    /**
     * Cash amount taken from the conference or keypad dialog. It is reset to 0 before each read,
     * so a failed read never carries the previous closing's value forward.
     */
    public static double dValorDinheiroCaixa = 0.0;
    private DBAdapter dbHelper;
    /**
     * Loaded in onCreate for the logged-in user. Its flags decide whether the partial report may
     * run and whether other cashiers' drawers may be closed.
     */
    private Perfil perfil;  // perfil que esta sendo usado
    /**
     * Copy of the user who was logged in when a close began. DBAdapter.USER_LOGGED is restored
     * from it after being pointed at other cashiers, on confirm, cancel and failure paths.
     */
    private Usuario USER_TEMP = new Usuario();
    /**
     * Set while a group closing confirmed without a report printer runs, so the printer question
     * is not asked again for it.
     */
    private boolean bEncerraGrupoSemImpressora = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.encerra);

        // Opens the shared adapter once per activity instance. A failed open is swallowed here and
        // only shows up later, at getPerfilPermissao or the first query.
        try {
            if (dbHelper == null) {
                dbHelper = new DBAdapter(this);
                dbHelper.open();
            }

            if (!dbHelper.isOpen())
                dbHelper.open();

        } catch (Exception er) {
        }
        // Keeps the display on while closing, printing and sending, which can take a while on slow
        // printers or networks.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_activity_encerra));

        setupActionBar();
        // Needs dbHelper from above and a non-null DBAdapter.USER_LOGGED; the profile is read once
        // and not refreshed when USER_LOGGED is swapped later.
        perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());

        // ajuste de casas decimais em quantidades
        try {
            // Rounds stored quantities to three decimals, e.g. 1.23456 becomes 1.235. The where
            // clause limits the write to rows that would actually change, so repeated opens do no
            // work on clean data.
            dbHelper.execSQLCRUD(" update venda_produto set vprod_qtde =round(vprod_qtde, 3) where vprod_qtde <> round(vprod_qtde, 3) ");
        } catch (Exception ea) {
        }

        // completa senhas curtas com o id do usuario
        try {
            // Users with a four-character password and status 0 get their own id appended, e.g.
            // "abcd" with _id 7 becomes "abcd7". Afterwards the length is at least 5, so the same
            // row never matches a second time.
            dbHelper.execSQLCRUD(" update usuario set usua_senha =  usua_senha || _id where length(usua_senha) = 4 and usua_status = 0 ");
        } catch (Exception ea) {
            Log.e("Activtyencerra", "On Update Error: " + ea.getMessage());
        }

        // Corrigir incorretos de vprod_total sem desconto
        try {
            // Rebuilds a missing discount as the gap between the rounded gross and the rounded
            // total. For example, qty 2 at 10.00 with total 18.50 gives vprod_desconto 1.50. Only
            // rows that are not cancelled, have a discount date and still hold a zero discount are
            // touched.
            dbHelper.execSQLCRUD("update venda_produto set  " +
                    "vprod_desconto = (round(vprod_qtde * vprod_preco,2) - round(vprod_total, 2)) " +
                    " where  round(vprod_qtde * vprod_preco,2) <> round(vprod_total, 2) " +
                    " and vprod_dtdesconto is not null " +
                    " and vprod_cancelado = 0 " +
                    " and vprod_desconto = 0 ");
        } catch (Exception ea) {
        }

        //Corrigir vendas canceladas  sem o vend_usua_cancelou preenchido
        try {
            // A cancelled sale with no canceller recorded takes the sale's own user as the one who
            // cancelled it.
            dbHelper.execSQLCRUD("update venda set vend_usua_cancelou =  vend_usua_id where vend_status ='C' and vend_usua_cancelou is null");
        } catch (Exception ee) {
        }

        // remove arquivos antigos da pasta Tab
        try {
            // Reads keepDays from the JSON configuration. A malformed value or a missing files
            // section throws, and the catch below skips the cleanup without any message.
            final Parameter parameter = new Gson().fromJson(DBAdapter.CONFIGS.get_cfg_parameters(), Parameter.class);
            final int keepDays = parameter.getFiles().getKeepDays();
            // A value of 365 or more turns the cleanup off. Deletion under the Tab folder runs on
            // its own thread, so walking the disk does not hold up onCreate.
            if (keepDays < 365) {
                Thread reportThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File rootFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab");
                        Utils.deleteOldFilesInSpecificFolders(rootFolder, keepDays);
                    }
                });
                reportThread.start();
            }
        } catch (Exception ei) {
        }


        // remove caracteres nao visiveis no modelo T2s
        try {
            // For one tablet model string, strips non-visible characters from the stored closing
            // texts. EncerraOperador removes non-breaking spaces from new texts for the same
            // model.
            if (DBAdapter.CONFIGS.get_cfg_tab_modelo().contains("T2s")) {
                dbHelper.removeNonVisibleCharacters("ultimos_enctos", "ultenc_detalhe");
            }
        } catch (Exception ee) {
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the logged-user item handled below.
        getMenuInflater().inflate(R.menu.user_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation is consumed and returns true; the user item shows the logged user and then
        // falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.it_user_logged:
                Messages.ShowUserLogged(this, DBAdapter.USER_LOGGED);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set up the {@link android.app.ActionBar}, if the API is available.
     */
    private void setupActionBar() {
        // The action bar exists only from API 11 onward, so the up arrow is enabled only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Click handler declared in the layout for all of this screen's buttons. Detail screens open
     * with the custom enter and leave animations.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ult_encerramentos:
                Intent intencao = new Intent(ActivityEncerra.this, ActivityEncUltEnctos.class);
                startActivity(intencao);
                overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
                break;
            case R.id.btn_status_operador:
                Intent intencao2 = new Intent(ActivityEncerra.this, ActivityEncStatus.class);
                startActivity(intencao2);
                overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
                break;
            case R.id.btn_parcial_operador:
                // A profile flag of 0 blocks the partial report with a message, before any dialog
                // is built.
                if (perfil.get_perf_encerramento_parcial() == 0) {
                    Messages.MessageAlert(this, "Permissão para acessar Parcial", "Oops. Seu usuário não tem permissão para impressões de Parcial de Movimento.");
                    return;
                }

                // Lollipop and newer use the light device-default dialog theme; older devices use
                // the plain builder. The same pattern repeats in every dialog below.
                AlertDialog.Builder bd;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    bd = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
                else
                    bd = new AlertDialog.Builder(this);

                bd.setTitle(getString(R.string.enc_operador_parcial_dialog));
                TextView sMsg = new TextView(this);
                sMsg.setText(getString(R.string.enc_operador_parcial_msg));
                sMsg.setTextSize(15);
                sMsg.setPadding(8, 8, 8, 8);
                sMsg.setGravity(Gravity.LEFT);
                bd.setView(sMsg);
                // The partial report runs only after this confirmation; the neutral button just
                // closes the dialog.
                bd.setPositiveButton(getString(R.string.dialog_confirmar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // executa parcial do usuario
                        Show_ConfirmaParcial();
                    }
                });

                bd.setNeutralButton(getString(R.string.dialog_cancelar), null);
                bd.create();
                bd.show();
                break;

            case R.id.btn_encerra_movimento:
                // executa encerramento dias
                Messages.MessageDialog(this, " Encerramento do dia", " Confirma encerramento do dia ?\n"
                        + "\n INSTRUÇÕES ANTES DE IMPRIMIR O ENCERRAMENTO: \n"
                        + "\n  -Verifique se sua impressora está ligada       \n"
                        + "  -Verifique se sua impressora está com papel  \n"
                        + "  -Verifique se a tampa da impressora esta fechada\n"
                );
                break;
            case R.id.btn_encerra_operador:
                // valida quem pode encerrar usuario outro usuario
                USER_TEMP = DBAdapter.USER_LOGGED;

                // Flag 0 lets the user close only their own drawer. Otherwise a list of all
                // operators is shown, which ShowDialogCloseOtherCashiers returns unshown.
                if (perfil.get_perf_close_other_cashier() == 0) {
                    Show_Close_Cashier(); //Fecha o caixa
                } else {
                    AlertDialog d = ShowDialogCloseOtherCashiers(ActivityEncerra.this);
                    if (d != null) d.show();
                }
                break;

            case R.id.btn_envia_notas:
                Intent inte = new Intent(ActivityEncerra.this, ActivityEncEnviaNotas.class);
                startActivity(inte);
                overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);
                break;
            default:
                break;
        }
    }


    /**
     * Closing of the day (btn_encerra_movimento, once confirmed): the consolidated closing of
     * every operator with open movement.
     */
    public void EncerraDia() {
        USER_TEMP = DBAdapter.USER_LOGGED;
        List<Usuario> lstCashierUser = new ArrayList<>();
        Cursor mCursor = dbHelper.getAllStatusOperador();
        if (mCursor.moveToFirst()) {
            do {
                if (mCursor.getInt(mCursor.getColumnIndex("movtos")) >= 1)
                    lstCashierUser.add(dbHelper.getUsuario(mCursor.getInt(mCursor.getColumnIndex("_id"))));
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        if (lstCashierUser.size() == 0)
            Messages.MessageAlert(this, "Encerramento do dia", "Não encontramos caixas em aberto");
        else
            Show_ConfirmaEncerra(lstCashierUser, true, false);
    }

    /**
     * Shows the confirmation for closing USER_LOGGED, together with the detailed-print checkbox.
     * Confirming stores the checkbox in DBAdapter.bImpDetalhada and moves on to
     * ShowDialogPaymentsConference, with an extra warning first when pre-sales are open.
     */
    public void Show_Close_Cashier() {

        // The pre-sale count is taken when the dialog is built, not when it is confirmed.
        Cursor cPreVendas = dbHelper.fetchAllPreVendas();
        int iPre_Venda_Count = cPreVendas.getCount();
        cPreVendas.close();
        Typeface typefaceCondensed = null;
        typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");

        final Dialog dialog = new Dialog(ActivityEncerra.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.enc_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Reads the default window width before the layout is forced to wrap its content.
        int width = dialog.getWindow().getAttributes().width;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.textViewTitle);
        tvTitle.setTypeface(typefaceCondensed);

        final CheckBox checkBoxImpDetalhada = (CheckBox) dialog.findViewById(R.id.checkBoxImpDetalhada);
        checkBoxImpDetalhada.setTypeface(typefaceCondensed);
        checkBoxImpDetalhada.setChecked(false);
        // Configuration "D" forces detailed printing and "R" forces the summary; both lock the box
        // and add a note that the choice came from the cloud. Any other value leaves the box
        // unchecked for the user to decide.
        if (DBAdapter.CONFIGS.get_cfg_detail_print_close_cashier().equals("D")) {
            checkBoxImpDetalhada.setChecked(true);
            checkBoxImpDetalhada.setText(checkBoxImpDetalhada.getText().toString() + "\n(Configuração feita no Cloud)");
            checkBoxImpDetalhada.setClickable(false);
        } else if (DBAdapter.CONFIGS.get_cfg_detail_print_close_cashier().equals("R")) {
            checkBoxImpDetalhada.setChecked(false);
            checkBoxImpDetalhada.setText(checkBoxImpDetalhada.getText().toString() + "\n(Configuração feita no Cloud)");
            checkBoxImpDetalhada.setClickable(false);
        } else {
            checkBoxImpDetalhada.setChecked(false);
            checkBoxImpDetalhada.setClickable(true);
        }


        TextView tvMessage = (TextView) dialog.findViewById(R.id.textViewMsg);
        tvMessage.setText(getString(R.string.enc_operador_dialog_message) + DBAdapter.USER_LOGGED.get_usua_nome() + "]  ?");
        tvMessage.setTypeface(typefaceCondensed);

        Button buttonDialogNegative = (Button) dialog.findViewById(R.id.btnDesistir);
        buttonDialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling puts back the user saved before the close. This undoes a selection
                // made in the other-cashier list, which had pointed USER_LOGGED at the tapped row.
                DBAdapter.USER_LOGGED = USER_TEMP;
            }
        });


        Button buttonDialogPositive = (Button) dialog.findViewById(R.id.btnConfirmar);
        buttonDialogPositive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DBAdapter.bImpDetalhada = checkBoxImpDetalhada.isChecked();
                // VERIFICA PREVENDAS ANTES DE CONFIRMAR ENCERRAMENTO DE USUÁRIO
                if (iPre_Venda_Count > 0) {
                    AlertDialog.Builder b;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        b = new AlertDialog.Builder(new ContextThemeWrapper(ActivityEncerra.this, android.R.style.Theme_DeviceDefault_Light_Dialog));
                    else
                        b = new AlertDialog.Builder(ActivityEncerra.this);

                    b.setTitle("Pré-Vendas");
                    final TextView myMsg = new TextView(ActivityEncerra.this);
                    myMsg.setText(" Foram encontrandas pré-vendas em aberto.\n Recomenda-se realizar o recebimento delas antes de prosseguir.\n Deseja continuar com o encerramento do usuário ?");
                    myMsg.setTextSize(15);
                    myMsg.setPadding(8, 8, 8, 8);
                    myMsg.setGravity(Gravity.LEFT);

                    b.setView(myMsg);
                    b.setNeutralButton(getString(R.string.dialog_desistir), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            DBAdapter.USER_LOGGED = USER_TEMP;
                        }
                    });

                    b.setPositiveButton(getString(R.string.dialog_continuar), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ShowDialogPaymentsConference(ActivityEncerra.this);
                        }
                    });

                    AlertDialog diag = b.create();
                    diag.show();
                }
                else
                {
                    ShowDialogPaymentsConference(ActivityEncerra.this);
                }
                // fim   VERIFICA PREVENDAS ANTES DE CONFIRMAR ENCERRAMENTO DE USUÁRIO
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Closes USER_LOGGED and then runs the post-closing housekeeping. Without a report printer it
     * asks first, and the close then runs from that dialog's button; the housekeeping below runs
     * straight away whatever the answer.
     */
    public void Show_ConfirmaEncerra() {

        // Year-first, zero-padded pattern. Because of it, comparing two such strings gives the
        // same order as comparing the times, and the start-date logic relies on that.
        SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        // verifica se ha impressora de relatorio configurada
        Cursor cursor = dbHelper.fetchImpressoraRelatorio();
        int iImpressoras = cursor.getCount();
        cursor.close();
        // An empty result means no report printer is configured.
        if (iImpressoras == 0) {

            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
            else
                builder = new AlertDialog.Builder(this);

            builder.setTitle(getString(R.string.enc_operador_dialog_impressao));
            final TextView myMsg = new TextView(this);
            myMsg.setText(getString(R.string.enc_operador_dialog_impressao_message));
            myMsg.setTextSize(15);
            myMsg.setPadding(8, 8, 8, 8);
            myMsg.setGravity(Gravity.LEFT);

            builder.setView(myMsg);
            builder.setPositiveButton(getString(R.string.dialog_confirmar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int which) {

                    // Closes without a printer; EncerraOperador still stores the text, and it
                    // skips printing when no printer row exists.
                    EncerraOperador(datetimeformat.format(new Date()), false);
                }
            });

            builder.setNeutralButton(getString(R.string.dialog_cancelar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                    // Cancel restores the original user, since USER_LOGGED may point at another
                    // cashier picked from the list.
                    DBAdapter.USER_LOGGED = USER_TEMP;
                }
            });

            AlertDialog diag = builder.create();
            diag.show();
        } else {
            // With a printer present, the close runs at once with the current time as the end
            // date.
            EncerraOperador(datetimeformat.format(new Date()), false);
        }

        // Gerar AutoBackup...
        GeraAutoBackup();

        // Remove movimentos antigos
        dbHelper.deleteMovimento(ActivityEncerra.DIAS_RESTANTES);

        // Copiar arquivos .SAT  para pasta /Backup
        ActivityMain.CopyFilesSAT_CFE();
        ActivityMain.CopyFilesSAT_CFE_AD();

        // Copiar arquivos .XML NFCe e .CTG para pasta /Backup
        ActivityMain.CopyFilesNFCe();
        ActivityMain.CopyRenameFilesEnvia();

        // gerar bkp de arquivos de envio
        ActivityMain.CopyRenameFilesEnviaTxt();
        try {
            ActivityMain.ExcludeFilesLogs();
        }catch (Exception er) {
        }

        try {
            ActivityMain.CopyFilesNFCeCTG();
        }catch (Exception e) {
        }

        // Limpa tabelas temporárias se existirem
        if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1) {
            new cleanTempDataTask().execute();
        }
    }

    /**
     * Closing entry for several cashiers. With isGroup false, each listed user is closed in turn
     * by EncerraOperador. With isGroup true, one consolidated report covers every operator with
     * open movement. The same housekeeping follows as in the single-user version.
     */
    public void Show_ConfirmaEncerra(List<Usuario> lstCashierToClose,boolean isGroup, boolean isPrintItemsDetails) {
        // Sets the detail flag once, so it applies to every closing made in this call.
        DBAdapter.bImpDetalhada = isPrintItemsDetails;
        SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        // verifica se ha impressora de relatorio configurada
        Cursor cursor = dbHelper.fetchImpressoraRelatorio();
        int iImpressoras = cursor.getCount();
        cursor.close();
        if (iImpressoras == 0 && !bEncerraGrupoSemImpressora) {

            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
            else
                builder = new AlertDialog.Builder(this);

            builder.setTitle(getString(R.string.enc_operador_dialog_impressao));
            final TextView myMsg = new TextView(this);
            myMsg.setText(getString(R.string.enc_operador_dialog_impressao_message));
            myMsg.setTextSize(15);
            myMsg.setPadding(8, 8, 8, 8);
            myMsg.setGravity(Gravity.LEFT);

            builder.setView(myMsg);
            builder.setPositiveButton(getString(R.string.dialog_confirmar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int which) {
                    // Each pass points USER_LOGGED at the next cashier before calling
                    // EncerraOperador, which reads it for the start date and for storing the text.
                    // A 700 ms pause separates consecutive closings, and the original user comes
                    // back once the loop ends.
                    if (isGroup) {
                        bEncerraGrupoSemImpressora = true;
                        try {
                            Show_ConfirmaEncerra(lstCashierToClose, true, isPrintItemsDetails);
                        } finally {
                            bEncerraGrupoSemImpressora = false;
                        }
                        return;
                    }
                    for (int i = 0; i < lstCashierToClose.size(); i++) {
                        DBAdapter.USER_LOGGED = lstCashierToClose.get(i);
                        EncerraOperador(datetimeformat.format(new Date()), false);
                        try {
                            Thread.sleep(700);
                        } catch (Exception ei) {
                        }
                    }
                    DBAdapter.USER_LOGGED = USER_TEMP;
                }
            });

            // Cancel restores the original user and closes nobody.
            builder.setNeutralButton(getString(R.string.dialog_cancelar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                    DBAdapter.USER_LOGGED = USER_TEMP;
                }
            });

            AlertDialog diag = builder.create();
            diag.show();
        } else {
            if(!isGroup) {
                // Printer present, batch mode: same loop as the dialog's confirm button, run
                // immediately.
                for (int i = 0; i < lstCashierToClose.size(); i++) {
                    DBAdapter.USER_LOGGED = lstCashierToClose.get(i);
                    EncerraOperador(datetimeformat.format(new Date()),false);
                    try {
                        Thread.sleep(700);
                    } catch (Exception ei) {
                    }
                }
                DBAdapter.USER_LOGGED = USER_TEMP;
            }else if(isGroup){

                // The group branch reads the operators again from getAllStatusOperador instead of
                // using the list it was given; rows with movtos of 1 or more count as open.
                List<Usuario> lstCashierUser=new ArrayList<>();
                // inicio
                Cursor mCursor = dbHelper.getAllStatusOperador();
                String sLstUserListWhere="";
                String sLstUserListName="";
                String strStartDate = "";

                if (mCursor.moveToFirst()) {
                    do {
                        if (mCursor.getInt(mCursor.getColumnIndex("movtos")) >= 1) {
                            Usuario usuario = dbHelper.getUsuario(mCursor.getInt(mCursor.getColumnIndex("_id")));
                            int id = usuario.get_id();
                            String usua_nome = usuario.get_usua_nome();
                            String usua_senha = usuario.get_usua_senha();
                            int usua_perfil_id = usuario.get_usua_perfil_id();
                            int usua_cod_usuario_admin = usuario.get_usua_cod_usuario_admin();
                            String usua_dtmovimento = mCursor.getString(mCursor.getColumnIndex("vend_dtrecebe"));
                            lstCashierUser.add(new Usuario(id, usua_nome, usua_senha, usua_perfil_id, usua_cod_usuario_admin,usua_dtmovimento));

                            // Ids are joined with commas, so ids 3, 5 and 8 give "3,5 ,8 ". Names
                            // are joined the same way. Both strings go to EncerraOperadorGrouped,
                            // the first as a where list and the second as a printed list.
                            if (sLstUserListWhere.equals(""))
                                sLstUserListWhere += "" + id;
                            else
                                sLstUserListWhere += "," +id+" ";

                            if (sLstUserListName.equals(""))
                                sLstUserListName += "" + usua_nome;
                            else
                                sLstUserListName += "," + usua_nome+" ";

                            // The first open user seeds the start date, and after that any earlier
                            // vend_dtrecebe replaces it. With the timestamp pattern, ...10:05:00
                            // sorts before ...14:30:00. If no operator is open, the start date
                            // stays empty.
                            if (strStartDate.equals(""))
                                strStartDate += "" + usua_dtmovimento;
                            else if (usua_dtmovimento.compareTo(strStartDate) < 0) {
                                strStartDate = usua_dtmovimento;
                            }
                        }
                    } while (mCursor.moveToNext());
                }
                mCursor.close();
                try {
                    // The date from getAllStatusOperadorGroup replaces the operators' earliest
                    // date when it is earlier still. A failure here is logged and the operators'
                    // date is kept.
                    String strStartDateWithFundsWithDrawal  = dbHelper.getAllStatusOperadorGroup();
                    if (strStartDateWithFundsWithDrawal.compareTo(strStartDate) < 0) {
                         strStartDate = strStartDateWithFundsWithDrawal;
                    }
                }catch (Exception e) {
                    Log.e("Show_ConfirmaEncerra(List<Usuario>, boolean)", "Show_ConfirmaEncerra(List<Usuario>, boolean)" + " :" + e.getMessage());
                }


                // One consolidated close from the earliest start date up to now.
                EncerraOperadorGrouped(strStartDate, datetimeformat.format(new Date()), sLstUserListWhere, sLstUserListName);
                if (bEncerraGrupoSemImpressora) return;
            }
        }

        // Gerar AutoBackup...
        GeraAutoBackup();

        // Remove movimentos antigos
        dbHelper.deleteMovimento(ActivityEncerra.DIAS_RESTANTES);

        // Copiar arquivos .SAT  para pasta /Backup
        ActivityMain.CopyFilesSAT_CFE();
        ActivityMain.CopyFilesSAT_CFE_AD();

        // Copiar arquivos .XML NFCe e .CTG para pasta /Backup
        ActivityMain.CopyFilesNFCe();
        ActivityMain.CopyRenameFilesEnvia();

        // gerar bkp de arquivos de envio
        ActivityMain.CopyRenameFilesEnviaTxt();
        try {
            ActivityMain.ExcludeFilesLogs();
        }catch (Exception er) {
        }

        try {
            ActivityMain.CopyFilesNFCeCTG();
        }catch (Exception e) {
        }

        // Limpa tabelas temporárias se existirem
        if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1) {
            new cleanTempDataTask().execute();
        }
    }

    /**
     * Partial report for USER_LOGGED. Without a report printer it only shows an informational
     * message and produces no report.
     */
    public void Show_ConfirmaParcial() {
        SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        // verifica se ha impressora de relatorio configurada
        Cursor cursor = dbHelper.fetchImpressoraRelatorio();
        int iImpressoras = cursor.getCount();
        cursor.close();
        if (iImpressoras == 0) {

            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
            else
                builder = new AlertDialog.Builder(this);

            builder.setTitle(getString(R.string.enc_operador_dialog_impressao));
            final TextView myMsg = new TextView(this);
            myMsg.setText(getString(R.string.enc_operador_parcial_dialog_impressao_message));
            myMsg.setTextSize(15);
            myMsg.setPadding(8, 8, 8, 8);
            myMsg.setGravity(Gravity.LEFT);

            builder.setView(myMsg);
            builder.setPositiveButton("OK", null);
            AlertDialog diag = builder.create();
            diag.show();
        } else {
            // End date is now; ParcialOperador reads the start date itself.
            ParcialOperador(datetimeformat.format(new Date()));
        }
    }

    //Realiza o encerramento do Caixa de um Determinado Operador
    public void EncerraOperador(String strEndDate, boolean isGrouped) {
        // Report text is built up front, alerts first and then report lines, before it is stored
        // and printed.
        String sTexto = "";
        String sLstUserListWhere="";
        String sLstUserListName="";
        List<Usuario> lstCashierUser=new ArrayList<>() ;
        SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        //  Data inicial do movimento no mecanismo.
        Cursor cursor = dbHelper.fetchMovimentoByUsuario(DBAdapter.USER_LOGGED.get_id());

        // Fixed fallback start used when the user has never closed. The other-cashier list shows
        // this same value as "not found".
        String strStartDate = "1999/01/01 01:00:00";
        if (cursor.moveToFirst()) {
            strStartDate = cursor.getString(cursor.getColumnIndexOrThrow("mov_dtencerra"));
        }
        cursor.close();
        // The grouped path also collects open operators. strStartDate is already non-empty at this
        // point, so only an earlier vend_dtrecebe replaces the user's own start date.
        if(isGrouped) {

            // inicio
            Cursor mCursor = dbHelper.getAllStatusOperador();
            if (mCursor.moveToFirst()) {
                do {

                    if (mCursor.getInt(mCursor.getColumnIndex("movtos")) >= 1) {
                        Usuario usuario = dbHelper.getUsuario(mCursor.getInt(mCursor.getColumnIndex("_id")));
                        int id = usuario.get_id();
                        String usua_nome = usuario.get_usua_nome();
                        String usua_senha = usuario.get_usua_senha();
                        int usua_perfil_id = usuario.get_usua_perfil_id();
                        int usua_cod_usuario_admin = usuario.get_usua_cod_usuario_admin();
                        String usua_dtmovimento = mCursor.getString(mCursor.getColumnIndex("vend_dtrecebe"));
                        lstCashierUser.add(new Usuario(id, usua_nome, usua_senha, usua_perfil_id, usua_cod_usuario_admin,usua_dtmovimento));

                        if (sLstUserListWhere.equals(""))
                            sLstUserListWhere += "" + id;
                        else
                            sLstUserListWhere += "," +id+" ";

                        if (sLstUserListName.equals(""))
                            sLstUserListName += "" + usua_nome;
                        else
                            sLstUserListName += "," + usua_nome+" ";

                        if (strStartDate.equals(""))
                            strStartDate += "" + usua_dtmovimento;
                        else if (usua_dtmovimento.compareTo(strStartDate) < 0) {
                                strStartDate = usua_dtmovimento;
                        }
                    }
                } while (mCursor.moveToNext());
            }
            mCursor.close();

           // fim
        }

        List<String> lstTexto;
        try {
            // The pending-notes alert appears only with NFCe enabled and a positive iNumDocEnviar,
            // and the same fact is written to the log file.
            if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 && iNumDocEnviar > 0 ) {
                // Alerta usuario de notas nao enviadas
                sTexto = "\n****A L E R T A  E N V I O  N O T A ****\n";
                sTexto += "* HA NOTAS FISCAIS NAO ENVIADAS NO PDV *\n";
                sTexto += "*   ISTO CAUSARA PROBLEMAS COM  FISCO  *\n";
                sTexto += "* FALTAM ( " + String.valueOf(iNumDocEnviar) + " ) NOTAS PARA ENVIAR      *\n";
                sTexto += "****************************************\n";
                // registra em log
                Utils.createLogFile("NFCe CTG:" + "Há notas fiscais NFCe ainda não enviadas (contingências). Envie as notas para evitar problemas com o fisco ");
            }
            if(isGrouped){
                    sTexto += "FECHAMENTO CONSOLIDADO\n";
                    // Grouped mode passes true as the third argument here, whereas
                    // EncerraOperadorGrouped passes false.
                    lstTexto = dbHelper.EncerraOperadorGrouped(strStartDate, strEndDate,true,sLstUserListWhere,sLstUserListName);

            } else {
                    // The third argument false marks a full closing; ParcialOperador passes true
                    // for the same query.
                    lstTexto = dbHelper.EncerraOperador(strStartDate, strEndDate,false);
            }


        } catch (Exception e) {

            // Any failure while building the report ends here: an alert, a log line naming
            // DBAdapter.sRotina, and the user restored. Nothing is saved, printed or recorded, so
            // the next attempt starts from the same date.
            Messages.MessageAlert(this, "Encerramento Operador", " Não foram encontradas movimentos para este caixa.\n");
            Utils.createLogFile("Erro Encerramento: Rotina: " + DBAdapter.sRotina + " Msg: " + e.getMessage());

            DBAdapter.USER_LOGGED = USER_TEMP;
            return;
        }

        // Renovar Licensa
        long DaysGAP = Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso());
        if (DaysGAP > 0) {
            // Alerta usuario de renovacao da licensa
            sTexto = "\n************* A L E R T A **************\n";
            sTexto += "* RENOVE A LICENCA ACESSANDO A INTERNET*\n";
            sTexto += "* FALTAM  ( " + String.valueOf(10 - DaysGAP) + " ) DIAS PARA EXPIRAR      *\n";
            sTexto += "****************************************\n";
        }

        // Each report line is appended after a line break, below any alerts.
        for (int i = 0; i < lstTexto.size(); i++) {
            sTexto += "\n" + lstTexto.get(i);
        }

        // fix removeNonVisibleCharacters
        try {
            if (DBAdapter.CONFIGS.get_cfg_tab_modelo().contains("T2s")) {
                // For that model string, removes non-breaking spaces from the text before it is
                // stored and printed.
                sTexto = sTexto.replace("\u00A0", "");
            }
        } catch (Exception er) {
        }


        // salvar na database...
        dbHelper.createUltimosEncerramentos(DBAdapter.USER_LOGGED.get_id(), sTexto, new Date());

        // Printer settings are partly read by fixed position (0 address, 1 cut, 2 drawer, 7
        // header, 8 footer), so the column order of fetchImpressoraRelatorio must not change. With
        // no printer row, nothing is printed.
        cursor = dbHelper.fetchImpressoraRelatorio();
        if (cursor.moveToFirst()) {

            // IP da Impressora
            String sIp = cursor.getString(0);

            // porta...
            String sPort = cursor.getString(cursor.getColumnIndexOrThrow("imp_port"));

            // Flag de corte
            int iCortar = cursor.getInt(1);
            // Flag de gaveta
            int iGaveta = cursor.getInt(2);

            // sCabecalho
            String sCabecalho = cursor.getString(7);

            // Rodape da impressao
            String sRodape = cursor.getString(8) + "\n\n\n\n";

            // marca
            String sMarca = cursor.getString(cursor.getColumnIndexOrThrow("imp_marca"));

            // paper
            String sPaperSize = cursor.getString(cursor.getColumnIndexOrThrow("imp_paper_size"));

            // Modo ECO
            int iModoEco = cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_modo_eco"));

            // iniciar PrintTask e chamar impressao...
            new ActivityEncerra.PrintTask().execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape,
                    iGaveta == 1, iCortar == 1, ActivityEncerra.this, sPaperSize, iModoEco == 1);
        }
        cursor.close();

        // grava registro de movimento
        if(isGrouped){
            // The end date recorded here is the mov_dtencerra read at the top of the next closing,
            // so each closing covers the span since the previous one.
            dbHelper.InsertOrReplaceMovimentosGroup(strEndDate);
        } else {
            dbHelper.InsertOrReplaceMovimentos(DBAdapter.USER_LOGGED.get_id(), strEndDate);
        }

        // salvar log de encerramento
        Utils.createLogFile("Usuario encerrou caixa");
        // Repor o usuário atualmente logado
        DBAdapter.USER_LOGGED = USER_TEMP;

        // Starts the conference upload after every closing, as onResume also does.
        new ActivityEncerra.uploadConferenceCashierTask(this).execute();
    }

    /**
     * Consolidated closing for the given period and id/name lists. It follows EncerraOperador's
     * text, save and print steps, but calls dbHelper.EncerraOperadorGrouped with false and records
     * a single group movement.
     */
    public void EncerraOperadorGrouped(String strStartDate, String strEndDate, String sLstUserListWhere, String sLstUserListName) {
        String sTexto = "";
        List<String> lstTexto;
        List<Usuario> lstCashierUser=new ArrayList<>() ;
        SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        try {
            if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 && iNumDocEnviar > 0 ) {
                // Alerta usuario de notas nao enviadas
                sTexto = "\n****A L E R T A  E N V I O  N O T A ****\n";
                sTexto += "* HA NOTAS FISCAIS NAO ENVIADAS NO PDV *\n";
                sTexto += "*   ISTO CAUSARA PROBLEMAS COM  FISCO  *\n";
                sTexto += "* FALTAM ( " + String.valueOf(iNumDocEnviar) + " ) NOTAS PARA ENVIAR      *\n";
                sTexto += "****************************************\n";
                // registra em log
                    Utils.createLogFile("NFCe CTG:" + "Há notas fiscais NFCe ainda não enviadas (contingências). Envie as notas para evitar problemas com o fisco ");
            }
                    // A failure here gets the same alert, log and user restore as EncerraOperador,
                    // with nothing recorded.
                    lstTexto = dbHelper.EncerraOperadorGrouped(strStartDate, strEndDate,false,sLstUserListWhere,sLstUserListName);

        } catch (Exception e) {

            Messages.MessageAlert(this, "Encerramento Operador", " Não foram encontradas movimentos para este caixa.\n");
            Utils.createLogFile("Erro Encerramento: Rotina: " + DBAdapter.sRotina + " Msg: " + e.getMessage());

            DBAdapter.USER_LOGGED = USER_TEMP;
            return;
        }




        // Renovar Licensa
        long DaysGAP = Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso());
        if (DaysGAP > 0) {
            // Alerta usuario de renovacao da licensa
            sTexto = "\n************* A L E R T A **************\n";
            sTexto += "* RENOVE A LICENCA ACESSANDO A INTERNET*\n";
            sTexto += "* FALTAM  ( " + String.valueOf(10 - DaysGAP) + " ) DIAS PARA EXPIRAR      *\n";
            sTexto += "****************************************\n";
        }

        for (int i = 0; i < lstTexto.size(); i++) {
            sTexto += "\n" + lstTexto.get(i);
        }

        // fix removeNonVisibleCharacters
        try {
            if (DBAdapter.CONFIGS.get_cfg_tab_modelo().contains("T2s")) {
                sTexto = sTexto.replace("\u00A0", "");
            }
        } catch (Exception er) {
        }


        // salvar na database...
        dbHelper.createUltimosEncerramentos(DBAdapter.USER_LOGGED.get_id(), sTexto, new Date());

        Cursor cursor = dbHelper.fetchImpressoraRelatorio();
        if (cursor.moveToFirst()) {

            // IP da Impressora
            String sIp = cursor.getString(0);

            // porta...
            String sPort = cursor.getString(cursor.getColumnIndexOrThrow("imp_port"));

            // Flag de corte
            int iCortar = cursor.getInt(1);
            // Flag de gaveta
            int iGaveta = cursor.getInt(2);

            // sCabecalho
            String sCabecalho = cursor.getString(7);

            // Rodape da impressao
            String sRodape = cursor.getString(8) + "\n\n\n\n";

            // marca
            String sMarca = cursor.getString(cursor.getColumnIndexOrThrow("imp_marca"));

            // paper
            String sPaperSize = cursor.getString(cursor.getColumnIndexOrThrow("imp_paper_size"));

            // Modo ECO
            int iModoEco = cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_modo_eco"));

            // iniciar PrintTask e chamar impressao...
            new ActivityEncerra.PrintTask().execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape,
                    iGaveta == 1, iCortar == 1, ActivityEncerra.this, sPaperSize, iModoEco == 1);
        }
        // The printer cursor is closed here once the settings have been read.
        cursor.close();
           // grava registro de movimento
        dbHelper.InsertOrReplaceMovimentosGroup(strEndDate);
        // salvar log de encerramento
        Utils.createLogFile("Usuario encerrou caixa de forma consolidada");
        // Repor o usuário atualmente logado
        DBAdapter.USER_LOGGED = USER_TEMP;

        // Uploads pending conferences after the consolidated close.
        new ActivityEncerra.uploadConferenceCashierTask(this).execute();
    }

    /**
     * Uses the same start-date lookup and report query as EncerraOperador, with true as the last
     * argument. It only prints: no text is stored, no movement is recorded and USER_LOGGED is not
     * swapped, so the next full closing still starts from the last real closing date.
     */
    public void ParcialOperador(String strEndDate) {
        String sTexto = "";
        //  Data inicial do movimento no mecanismo.
        SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        Cursor cursor = dbHelper.fetchMovimentoByUsuario(DBAdapter.USER_LOGGED.get_id());
        String strStartDate = "1999/01/01 01:00:00";
        if (cursor.moveToFirst()) {
            strStartDate = cursor.getString(cursor.getColumnIndexOrThrow("mov_dtencerra"));
        }

        List<String> lstTexto;
        try {
            // A failure shows the no-movement alert and stops; unlike a full closing, nothing else
            // needs undoing.
            lstTexto = dbHelper.EncerraOperador(strStartDate, strEndDate, true);
        } catch (Exception e) {
            Messages.MessageAlert(this, "Encerramento Operador", " Não foram encontradas movimentos para este caixa.\n");
            return;
        }

        for (int i = 0; i < lstTexto.size(); i++) {
            sTexto += "\n" + lstTexto.get(i);
        }
        cursor = dbHelper.fetchImpressoraRelatorio();
        if (cursor.moveToFirst()) {

            // IP da Impressora
            String sIp = cursor.getString(0);

            // porta...
            String sPort = cursor.getString(cursor.getColumnIndexOrThrow("imp_port"));

            // Flag de corte
            int iCortar = cursor.getInt(1);
            // Flag de gaveta
            int iGaveta = cursor.getInt(2);

            // sCabecalho
            String sCabecalho = cursor.getString(7);

            // Rodape da impressao
            String sRodape = cursor.getString(8) + "\n\n\n\n";

            // marca
            String sMarca = cursor.getString(cursor.getColumnIndexOrThrow("imp_marca"));

            // paper
            String sPaperSize = cursor.getString(cursor.getColumnIndexOrThrow("imp_paper_size"));

            // Modo ECO
            int iModoEco = cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_modo_eco"));

            // iniciar PrintTask e chamar impressao...
            new ActivityEncerra.PrintTask().execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape,
                    iGaveta == 1, iCortar == 1, ActivityEncerra.this, sPaperSize, iModoEco == 1);
        }
    }

    /**
     * Copies Tab/tabdb.db to Tab/Backup/autobackup plus a yyMM suffix. The suffix makes every run
     * within one month use the same file name. Only IOException is caught, so other exceptions go
     * up to the caller.
     */
    public static void GeraAutoBackup() {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyMM");
            String sPosFixo = sdf.format(new Date());

            File mFileInputDB = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "tabdb.db");
            File mFileOutputDB = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Backup" + File.separator + "autobackup" + sPosFixo + ".db");
            Utils.CopyDirectory(mFileInputDB, mFileOutputDB);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keypad dialog for entering the cash in the drawer. It is not cancelable, so only its confirm
     * and back buttons close it.
     */
    public void ShowDialogInformaDinheiroCaixa(final Context con) {

        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        View v = LayoutInflater.from(con).inflate(R.layout.editdlg_enc_informa_dinheiro, null);
        b.setCancelable(false);
        b.setView(v);

        // Opens a separate adapter for this dialog; the closing routines keep using dbHelper.
        final DBAdapter mDB = new DBAdapter(con);
        mDB.open();

        final AlertDialog d = b.create();

        final TextView textvalor = (TextView) v.findViewById(R.id.textviewvalor);
        textvalor.setText("");
        final Button btnUm = (Button) v.findViewById(R.id.buttonUm);
        final Button btnDois = (Button) v.findViewById(R.id.buttonDois);
        final Button btnTres = (Button) v.findViewById(R.id.buttonTres);
        final Button btnQuatro = (Button) v.findViewById(R.id.buttonQuatro);
        final Button btnCinco = (Button) v.findViewById(R.id.buttonCinco);
        final Button btnSeis = (Button) v.findViewById(R.id.buttonSeis);
        final Button btnSete = (Button) v.findViewById(R.id.buttonSete);
        final Button btnOito = (Button) v.findViewById(R.id.buttonOito);
        final Button btnNove = (Button) v.findViewById(R.id.buttonNove);
        final Button btnZero = (Button) v.findViewById(R.id.buttonZero);
        final Button btnClear = (Button) v.findViewById(R.id.buttonClear);
        final Button btnVirgula = (Button) v.findViewById(R.id.buttonVirgula);

        ImageButton imagemButtonConfirma = (ImageButton) v.findViewById(R.id.btnConfirmar);
        ImageButton imagemButtonVoltar = (ImageButton) v.findViewById(R.id.btnVoltar);

        try {
            Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        } catch (Exception er) {
        }

        btnUm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key sends the current text plus the key to Keyboard.KeyboardConvert, with 2
                // as the last argument, and the returned string replaces the display. Clear and
                // comma go through the same call.
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), "1", 2));
            }
        });
        btnDois.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), "2", 2));
            }
        });
        btnTres.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), "3", 2));
            }
        });
        btnQuatro.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), "4", 2));
            }
        });
        btnCinco.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), "5", 2));
            }
        });
        btnSeis.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), "6", 2));
            }
        });
        btnSete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), "7", 2));
            }
        });
        btnOito.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), "8", 2));
            }
        });
        btnNove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), "9", 2));
            }
        });
        btnZero.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), "0", 2));
            }
        });
        btnClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), "C", 2));

            }
        });
        btnVirgula.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textvalor.setText(Keyboard.KeyboardConvert(textvalor.getText().toString(), ",", 2));
            }
        });


        final AlertDialog d1 = d;

        // Confirm dismisses the dialog first, so when parsing fails the toast appears and the user
        // has to reopen the flow.
        imagemButtonConfirma.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                d1.dismiss();
                dValorDinheiroCaixa = 0;
                try {
                    dValorDinheiroCaixa = Double.parseDouble(textvalor.getText().toString());
                } catch (Exception e) {
                    try {
                        Utils.customToast("Informe o valor em dinheiro antes de prosseguir", ActivityEncerra.this, true);
                        return;
                    } catch (Exception er) {
                        Log.e("Valor dinheiro caixa Invalido: ", er.toString());
                        return;
                    }
                }

                try {
                    // prosseguir com a rotina caso informado
                    if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
                        // envia NFCe CTG
                        EnviarNFCeCTGTask enviaNFCeTask = new EnviarNFCeCTGTask();
                        enviaNFCeTask.execute();
                    } else if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
                        // enviar CFe
                        new EnviarCFeTask(true).execute();
                    } else {
                        Show_ConfirmaEncerra();
                    }

                } catch (Exception e) {
                    Log.e("Valor dinheiro caixa Invalido: ", e.toString());
                }
            }
        });

        imagemButtonVoltar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                d1.dismiss();
            }
        });

        d1.show();
    }


    /**
     * Collects counted amounts per payment type into lstConferenceDetails, which this call's
     * listeners share. Continuar hands the list to ShowDialogPaymentsConfirmConference.
     */
    public void ShowDialogPaymentsConference(final Context con) {

        ArrayList<ConferenceDetails> lstConferenceDetails = new ArrayList<>();

        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        View v = LayoutInflater.from(con).inflate(R.layout.enc_operador_conference_cashier, null);
        b.setCancelable(false);
        b.setView(v);

        // Separate adapter used to fill and refresh the payment-type spinner.
        final DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        final AlertDialog d = b.create();
        final Spinner spinnerPaymentType = (Spinner) v.findViewById(R.id.spinnerPaymentType);
        final ListView  listViewConference = (ListView) v.findViewById(R.id.listViewConference);
        final EditText  editTextValue = (EditText) v.findViewById(R.id.editTextValue);

        editTextValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Log.d("afterTextChanged", editTextValue.getText().toString() +" s: " + s.toString());
                // The listener is removed before setText and added back afterwards, so rewriting
                // the text does not trigger it again. The cursor is then placed at the end of the
                // formatted value.
                editTextValue.removeTextChangedListener( this );
                String sResult = Utils.formatNumberDecimalString(s.toString(), 2);
                editTextValue.setText( sResult );
                editTextValue.setSelection( sResult.length() );
                editTextValue.addTextChangedListener( this );

            }
        });

        //loadform spinner
        mDB.loadSpinnerDataFormasPagto(spinnerPaymentType, false);
        int pos = 0;
        spinnerPaymentType.setSelection(pos);

        editTextValue.selectAll();


        final Button ButtonAdd = (Button) v.findViewById(R.id.ButtonAdd);
        ButtonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int idPaymentType=0;
                // Confere as variaveis
                try {
                    // A missing selection, or an item that is not a FormaPagto, makes the add
                    // return without a message.
                    idPaymentType = ((FormaPagto) spinnerPaymentType.getSelectedItem()).get_id();
                } catch (Exception ex) {
                    return;
                }
                double dPaymentAmountUser;
                try {
                    // A comma becomes a dot before parsing, so "12,5" gives 12.5. Invalid text
                    // sets an error on the field and keeps the typed text.
                    dPaymentAmountUser = Utils.roundTwoDecimals(Double.parseDouble(editTextValue.getText().toString().replace(",", ".")));
                    editTextValue.setError(null);
                    editTextValue.setText("");
                }catch (Exception e){
                    editTextValue.setError("Valor inválido");
                    return;
                }

                // The new entry uses 0.0 for the POS-side amount; only the counted amount comes
                // from the user.
                lstConferenceDetails.add(new ConferenceDetails(((FormaPagto) spinnerPaymentType.getSelectedItem()).get_id(), ((FormaPagto) spinnerPaymentType.getSelectedItem()).get_form_pag_descricao(), Utils.roundTwoDecimals(dPaymentAmountUser), 0.0));
                // The adapter is rebuilt over the whole list on every add. The spinner is reloaded
                // from the adapter's payments now and again whenever the adapter reports a data
                // change.
                final ConferenceAdapter adapter = new ConferenceAdapter(ActivityEncerra.this, lstConferenceDetails,listViewConference);
                listViewConference.setAdapter(adapter);

                mDB.loadSpinnerDataFormasPagto(spinnerPaymentType, adapter.getLstConferenceDetailsPayments());
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        mDB.loadSpinnerDataFormasPagto(spinnerPaymentType, adapter.getLstConferenceDetailsPayments());
                    }
                });
            }
        });


        final EditText editTextValue1 = editTextValue;
        Button buttonContinuar = (Button) v.findViewById(R.id.buttonContinuar);
        Button buttonDesistir  = (Button) v.findViewById(R.id.buttonDesistir);

        final AlertDialog d1 = d;
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text left in the field is an amount that was not added. Continuar clears it with
                // a toast instead of going on, so a typed but unadded value is never counted.
                if (editTextValue1.getText().toString().length()>0) {
                    Toast.makeText(ActivityEncerra.this, "Conclua o lancamento do pagamento antes de prosseguir", Toast.LENGTH_LONG).show();
                    editTextValue1.setText("");
                    return;
                }
                d.dismiss();
                ShowDialogPaymentsConfirmConference(con, lstConferenceDetails);
            }
        });

        buttonDesistir.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // fecha o dialog
                d1.dismiss();
                DBAdapter.USER_LOGGED = USER_TEMP;
            }
        });


        try {
            Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        } catch (Exception er) {
        }

        final EditText  editTextValue2 = editTextValue1;
        // Focus and the soft keyboard are requested 200 ms after the dialog shows.
        d1.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Handler delayedRun = new Handler();
                delayedRun.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editTextValue2.requestFocus();
                        InputMethodManager mgr = (InputMethodManager) con.getSystemService(INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(editTextValue2, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 200);
            }
        });
        d1.show();


    }//FIM TELA CONFERENCIA

    /**
     * Puts the list in the static DBAdapter.lstConferenceDetails as soon as this dialog opens,
     * even if the user then picks Desistir.
     */
    public void ShowDialogPaymentsConfirmConference(final Context con,final ArrayList<ConferenceDetails> lstConferenceDetails) {
        DBAdapter.lstConferenceDetails=lstConferenceDetails;
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(con ,android.R.style.Theme_DeviceDefault_Light_Dialog);
        else
            builder = new AlertDialog.Builder(con);

        builder.setTitle("Conferência de caixa");

        // The message depends on the entry count; continuing with zero entries is still allowed.
        if (lstConferenceDetails.size() == 0) {
            builder.setMessage("Não encontramos NENHUMA forma de pagamento lançada. Deseja continuar?");
        } else {
            builder.setMessage("Encontramos (" + lstConferenceDetails.size() + ") forma(s) lançada(s). Deseja continuar?");
        }
        builder.setPositiveButton("Continuar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                dValorDinheiroCaixa = 0;
                // Payment type 1 counts as cash here. The first cash entry sets
                // dValorDinheiroCaixa, e.g. entries card 50.00 and cash 120.40 give 120.40; with
                // no cash entry it stays 0.
                int DINHEIRO = 1;
                // valor em dinheiro informado na conferencia
                try {
                    for (int i = 0; i < lstConferenceDetails.size(); i++) {
                        if (dbHelper.getTipoPagamento((lstConferenceDetails.get(i).getIdPayment())) == DINHEIRO) {
                            dValorDinheiroCaixa = Utils.roundTwoDecimals(lstConferenceDetails.get(i).getdPaymentAmountUser());
                            break;
                        }
                    }
                } catch (Exception e) {
                    try {
                        Utils.customToast("Informe o valor em dinheiro antes de prosseguir", ActivityEncerra.this, true);
                        return;
                    } catch (Exception er) {
                        Log.e("Valor dinheiro caixa Invalido: ", er.toString());
                        return;
                    }
                }

                // prosseguir com a rotina caso informado
                try {
                    // Same branching as the keypad dialog: NFCe and SAT send and then close,
                    // anything else closes directly.
                    if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
                        // envia NFCe CTG
                        EnviarNFCeCTGTask enviaNFCeTask = new EnviarNFCeCTGTask();
                        enviaNFCeTask.execute();
                    } else if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
                        // enviar CFe
                        new EnviarCFeTask(true).execute();
                    } else {
                        Show_ConfirmaEncerra();
                    }
                } catch (Exception e) {
                    Log.e("Valor dinheiro caixa Invalido: ", e.toString());
                }

            }
        });
        // Desistir closes the dialog only, without restoring USER_LOGGED or resetting the
        // published list.
        builder.setNegativeButton("Desistir", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        final AlertDialog d = builder.create();


        d.show();
    }//FIM TELA DE CONFIRMAÇÃO



    @Override
    protected void onResume() {
        super.onResume();
       // Every resume starts an upload, with its progress dialog.
       new ActivityEncerra.uploadConferenceCashierTask(this).execute();

    }

    // sincronização com WS /conferenciacaixa/save
    public class uploadConferenceCashierTask extends AsyncTask<Void, Void, Void> {

        /**
         * Filled in doInBackground with conferences that have not yet been uploaded.
         */
        ArrayList<Conference> lstConference = new ArrayList<>();

        CustomProgressDialog customPd;
        DBAdapter mdbHelper;

        /**
         * The task opens its own adapter at construction time; an open failure is only logged.
         */
        public uploadConferenceCashierTask(Context ctx ) {
            customPd = new CustomProgressDialog(ctx);
            try{
                mdbHelper = new DBAdapter(ctx);
                mdbHelper.open();
            } catch (Exception erdb){
                Log.e ("uploadConferenceCashierTask", "uploadConferenceCashierTask mdbHelper error:"+erdb.getMessage());
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Sincronização de dados ");
            customPd.setCancelable(true);
            customPd.setMessage(" Aguarde a sincronização de dados... ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each conference is posted on its own, so one failure does not block the others.
            lstConference = mdbHelper.getConferenceCashierToUpload();

            for (int i = 0; i < lstConference.size(); i++) {
                try{
                    int iConf_id=lstConference.get(i).getId();
                    String sBodyConference = getJsonConference(lstConference.get(i));
                    String sToken = Utils.getApiToken();

                    // A token of one character or less skips the post for this conference.
                    if (sToken.length() > 1) {
                        Response responseDados = WebServiceRest.postDados(sToken, sBodyConference, WebServiceRest.Url + "conferenciacaixa/save");
                        //testa resposta
                        if (responseDados.code() == 200) {
                            String sResult = WebServiceRest.sDadosResult;
                            JSONObject joResult = new JSONObject(sResult);
                            long idExterno = joResult.getLong("id");
                            boolean erro = joResult.getBoolean("erro");
                            if (erro == false) {
                                // On success, the server's id is stored in conf_cod_externo for
                                // that conference row.
                                mdbHelper.execSQLCRUD("update conference set  conf_cod_externo = "+idExterno+" where _id="+iConf_id);
                            }
                        }
                    }

                } catch (Exception e){
                    // Any per-item failure (network, JSON, SQL) is logged and the loop moves on.
                    Log.e ("uploadConferenceCashierTask", "uploadConferenceCashierTask error:"+e.getMessage());

                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Dismissing can throw when the activity is already gone, so the error is ignored.
                customPd.dismiss();
            } catch (final Exception e) {
                // Handle or log or ignore
            }
        }

    }

    // Atualiza o troco das vendas a partir do texto gravado nas ultimas vendas
    class updateVendasTrocoTask extends AsyncTask<Void, Void, Void> {

        int iLinhasAfetadas = 0;

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // For sale texts containing TROCO: trailing line feeds are trimmed, the text from
                // position length-47 onward (the last 48 characters) is kept, the word TROCO is
                // removed, spaces are trimmed, the comma becomes a dot, and the result is cast to
                // decimal. A tail "TROCO     5,50" yields 5.5. Only sales whose stored change
                // differs are returned.
                Cursor cVendaTroco = dbHelper.execSQLQuery("select _id, vend_vl_troco, ultven_vend_id, vend_vl_troco_novo " +
                        "from venda " +
                        " join (select cast(replace(trim(replace(substr(rtrim(ultven_detalhe,X'0A'),length(rtrim(ultven_detalhe,X'0A'))-47 ), 'TROCO','')),',','.')as decimal )vend_vl_troco_novo, ultven_vend_id " +
                        " from ultimas_vendas where ultven_detalhe like '%TROCO%')x on x.ultven_vend_id = venda._id " +
                        " where venda.vend_vl_troco <> x.vend_vl_troco_novo");


                if (cVendaTroco != null && cVendaTroco.moveToFirst()) {
                    int venda_id = 0;
                    Double venda_vl_troco_novo = 0.0;

                    do {
                        venda_id = cVendaTroco.getInt(cVendaTroco.getColumnIndexOrThrow("_id"));
                        venda_vl_troco_novo = cVendaTroco.getDouble(cVendaTroco.getColumnIndexOrThrow("vend_vl_troco_novo"));
                        // One update per differing sale; the counter feeds the log line in
                        // onPostExecute.
                        String sUpdateSql = "update venda set vend_vl_troco =" + venda_vl_troco_novo +
                                " where venda._id =" + venda_id + "  ";
                        dbHelper.execSQLCRUD(sUpdateSql);
                        Log.d("Update Encerramento ", "Update Encerramento " + sUpdateSql);
                        iLinhasAfetadas++;
                    } while (cVendaTroco.moveToNext());
                    cVendaTroco.close();
                }


            } catch (Exception er) {
                er.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The log line is written only when at least one sale changed.
            if (iLinhasAfetadas > 0)
                Utils.createLogFile("updateVendasTrocoTask linhas afetadas " + iLinhasAfetadas);
        }   // Fim post


    }

    // Class PrintTask: impressao...
    class PrintTask extends AsyncTask<Object, Void, Void> {
        /**
         * Only excPrnUranoCis is set by this task; any print exception lands there.
         */
        Exception excTellevia, excPrnUranoCis;
        Context ctx;
        String sMarcaPrn = "";
        Printings.RollSize paperSize;
        /**
         * Bound to the activity when the task is created, so the task must be created on the UI
         * thread.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityEncerra.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Impressão de Relatório ");
            customPd.setMessage(" Aguarde a impressão do Relatório  ");
            customPd.show();
        }


        @Override
        protected Void doInBackground(Object... params) {
            // Argument order: 0 address, 1 port, 2 brand, 3 header, 4 text, 5 footer, 6 drawer, 7
            // cut, 8 context, 9 paper size, 10 eco mode.
            String sIp = (String) params[0];
            String sPort = (String) params[1];
            String sMarca = (String) params[2];
            String sCabecalho = (String) params[3];
            String sTexto = (String) params[4];
            String sRodape = (String) params[5];
            boolean hasGaveta = (boolean) params[6];
            boolean hasCorte = (boolean) params[7];
            ctx = (Context) params[8];
            // Defaults to "72" when argument 9 cannot be cast. "48" selects the 48 mm roll and any
            // other value the 72 mm roll.
            String sPaperSize = "72";
            try {
                sPaperSize = (String) params[9];
            } catch (Exception er) {
            }

            if ("48".equals(sPaperSize))
                paperSize = Printings.RollSize.Size48MM;
            else
                paperSize = Printings.RollSize.Size72MM;

            boolean hasModoEco = (boolean) params[10];

            // assign marca
            sMarcaPrn = sMarca;

            // The brand string picks the print routine. Some tests use equality and some use
            // contains, so the order of the contains tests matters. A brand that matches none
            // prints nothing and raises no error.
            try {

                // impressora TELLEVIA
                if (sMarca.contains("TELLEVIA")) {
                    Printings.OpenPrnReportTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("PRINOLIA")) {
                    Printings.OpenPrnReportTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("DATECS")) {
                    Printings.OpenPrnReportPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("PORTABLE")) {
                    Printings.OpenPrnReportPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("URANO")) {
                    Printings.OpenPrnReportURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("CIS")) {
                    Printings.OpenPrnReportURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("MODO TEXTO")) {
                    Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("BIXOLON")) {
                    Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {
                    Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("ALVONIA")) {
                    Printings.OpenPrnReportGPOS(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("INGENICO")) {
                    Printings.OpenPrnReportA8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("CLOVER")) {
                    Printings.OpenPrnReportClover(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("NEWLAND")) {
                    // One brand string chooses between two routines, depending on
                    // Utils.isNewlandTerminal().
                    if (Utils.isNewlandTerminal()) {
                        Printings.OpenPrnReportNewland(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                    } else {
                        Printings.OpenPrnReportNewlandN950(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                    }
                } else if (sMarcaPrn.contains("SK210")) {
                    Printings.OpenPrnReportSk210(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("GPOS720")) {
                    Printings.OpenPrnReportGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("TSG810")) {
                    Printings.OpenPrnReportGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                } else if (sMarcaPrn.contains("MODO GRAFICO")) {
                    Printings.OpenPrnReportImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("SUNMI")) {
                    Printings.OpenPrnReportSunMiMini(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("POSTECH")) {
                    Printings.OpenPrnReportPostech(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("K2 BUILT-IN")) {
                    Printings.OpenPrnReportSunMiK2(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("ALTANIA")) {
                    Printings.OpenPrnReportAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("POSITIVO")) {
                    Printings.OpenPrnReportAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                } else if (sMarcaPrn.contains("GTOUCH")) {

                    Printings.OpenPrnReportGTouch(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }


            } catch (Exception e) {
                // The stored exception makes onPostExecute show a failure alert naming the brand.
                excPrnUranoCis = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            if (excPrnUranoCis != null) {
                Messages.MessageAlert(ctx, "Impressão de Relatórios",
                        "Falha ao imprimir na Impressora " + sMarcaPrn.toUpperCase());
            }
        }

    }

    /**
     * Sends contingency NFCe files before closing, and refreshes iNumDocEnviar so the closing it
     * then runs can warn about notes still pending.
     */
    class EnviarNFCeCTGTask extends AsyncTask<Void, Void, Void> {

        Exception erro = null;
        String sIp = "", sPort = "", sMarca = "";

        Context ctx = ActivityEncerra.this;
        CustomProgressDialog customPd = new CustomProgressDialog(ctx);
        int iNumDocEnviados = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Envio de NFCe em Contingência ");
            customPd.setMessage(" Aguarde o envio das notas em Contingência ");
            customPd.setCancelable(true);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Buscar impressora default do caixa...
            Cursor c = dbHelper.fetchImpressoraCaixa();
            if (c.moveToFirst()) {
                sIp = c.getString(0);
                sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
                sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
            } else
                erro = new Exception("Impressora não configurada");
            c.close();

            // verifica erros...
            if (erro == null) {
                try {

                    // lista os arquivos .ctg pendentes
                    File directoryNfce = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "NFCe" + File.separator);
                    // Keeps regular files whose lowercase name contains ".ctg".
                    File[] files = directoryNfce.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            String name = pathname.getName().toLowerCase();
                            return name.toLowerCase().contains(".ctg") && pathname.isFile();
                        }
                    });

                    // Count taken before sending; the count after sending is subtracted from it
                    // below and then kept as the notes still pending.
                    iNumDocEnviar = Printings.ContarDARUMANFCeCTG(ctx);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

                    // The deadline is one minute after start and is compared as formatted strings,
                    // which order correctly in this pattern. Once it passes, the remaining files
                    // are skipped and the sent count is not logged.
                    String sDateTimeTimeout = sdf.format(Utils.IncDateMinutes(new Date(),1));
                    String sDateNow = sdf.format(new Date());

                    Utils.createLogFile("Encerrando NFCe ctg. enviar: " + iNumDocEnviar);

                    for (File file : files) {
                        // se atingir o timeout
                        if (sDateTimeTimeout.compareTo(sdf.format(new Date())) < 0) {
                            Utils.createLogFile("Encerrando NFCe ctg timeout skipped");
                            return null;
                        }

                        try {
                            // nfce root folder...
                            File fRoot = new File(Environment.getExternalStorageDirectory() + File.separator + file.getName());
                            // nfce autosinc  folder...
                            File fNFCe = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "NFCe" + File.separator + file.getName());

                            // copia o arquivo para a pasta raiz
                            Utils.CopyDirectory(fNFCe, fRoot);
                            // processa funcao transmissao...
                            Printings.EnviarDARUMANFCeCTG(sIp, sPort, sMarca, null, ctx, 0);
                            // Alocar variavel para receber o retorno do envio de Nota Fiscal Eletronica
                            int iRetorno = Printings.retornoWSNFCe(ctx);
                            boolean bRetorno = iRetorno == 1 ? true : false;
                            // move o arquivo conforme o retorno do envio
                            Utils.MoveFilesCTGSuccess(bRetorno, fNFCe);
                            Log.d("fRoot", fRoot.getName());
                            Log.d("fNfce", fNFCe.getName());
                        } catch (Exception e) {
                            // A failure on one file is logged and the next file is still tried.
                            Log.e("Envio de CTG", e.getMessage());
                            Utils.createLogFile("Envio CTG Erro:" + e.getMessage());
                        }
                    }
                    // atualiza o numero de notas
                    int iNumDocPendentes = Printings.ContarDARUMANFCeCTG(ctx);
                    iNumDocEnviados  = iNumDocEnviar - iNumDocPendentes;
                    iNumDocEnviar = iNumDocPendentes;

                    Utils.createLogFile("Encerrando NFCe ctg. enviados: " + iNumDocEnviados);

                } catch (Exception e) {
                    erro = e;
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            Show_ConfirmaEncerra();
        }
    }

    /**
     * The flag decides whether the closing runs after sending: true from the conference path,
     * false from the close-all button, which closes through its own dialog.
     */
    class EnviarCFeTask extends AsyncTask<Void, Void, Void> {
        Context ctx = ActivityEncerra.this;
        CustomProgressDialog customPd = new CustomProgressDialog(ctx);
        boolean runCloseCashierAfterSinc = true;

        public EnviarCFeTask(boolean runCloseCashierAfterSinc) {
            this.runCloseCashierAfterSinc = runCloseCashierAfterSinc;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Envio de CFe em Contingência ");
            customPd.setMessage(" Aguarde o envio das notas em Contingência ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Repairs the auxiliary sale data before reading the backup list; failures are
                // ignored.
                dbHelper.fixVendaAuxCfe();
            } catch (Exception er) {
            }

            Cursor c = dbHelper.getAllVendasToBackup();
            if (c.moveToFirst()) {
                List<FiscalDoc> lst_fiscal_doc = null;
                try {
                      // An audit failure leaves the list null, and it is passed to
                      // findMissingFiscalDoc that way.
                      lst_fiscal_doc = Utils.auditFiscalDoc(0);

                }catch (Exception e) {
                }

                do {
                    int iVendaId = c.getInt(c.getColumnIndex("_id"));
                    String sDocChave = c.getString(c.getColumnIndex("vaux_doc"));
                    String sTipoDoc = c.getString(c.getColumnIndex("vaux_tipo_doc"));
                    int iSincCloud = c.getInt(c.getColumnIndex("vend_sinc_cloud"));
                    int iSincMigrate = c.getInt(c.getColumnIndex("vend_sinc_migrate"));


                    // A "cfe" document type, in any case, prefixes the name: type CFe with key K
                    // gives "CFeK.xml". Any other type gives just "K.xml".
                    String sFileName = ((sTipoDoc.toLowerCase().equals("cfe")) ? sTipoDoc : "") + sDocChave + ".xml";

                    FiscalDoc fiscal_doc_to_sinc = Utils.findMissingFiscalDoc(iVendaId, lst_fiscal_doc);
                    // Only sales returned by findMissingFiscalDoc are sent; the others are left as
                    // they are.
                    if (fiscal_doc_to_sinc != null) {
                        // bkp cloud tellevia...
                        if (iSincCloud == 0) {
                            // max retry = 2
                            for (int i = 0; i < 2; i++) {
                                boolean bRetorno = Utils.sendSATFile(sFileName);
                                // flag de sincronizacao..
                                if (bRetorno) {
                                    dbHelper.execSQLCRUD("update venda set vend_sinc_cloud =1 where _id = " + iVendaId);
                                    break;
                                }
                                Utils.createLogFile("Retry [" + i + "] Bkp SAT Cloud ");
                            }
                        }

                        // flag de Migrate...
                        // bkp migrate... max retry 2
                        String sVauxDocSit="";
                        try {
                            sVauxDocSit =  c.getString(c.getColumnIndex("vaux_doc_sit"));
                            if(sVauxDocSit == null)
                                sVauxDocSit="";
                        }catch (Exception er)
                        {}

                        // With split payment enabled and no document situation stored, the sale is
                        // sent again even when its migrate flag is already 1.
                        boolean hasSplitDocToSinc = (DBAdapter.CONFIGS.get_cfg_split_pay() == 1 && sVauxDocSit.equals("")) ? true : false;

                        // Both sends need backup_sat enabled in the configuration.
                        if ((iSincMigrate == 0 || hasSplitDocToSinc) && DBAdapter.CONFIGS.get_cfg_backup_sat() == 1) {
                            for (int i = 0; i < 2; i++) {
                                // inicializa apenas a dll
                                boolean bInicializaDll;
                                try {
                                    // The library is initialised only for three configured SAT
                                    // brands. A null brand throws and leaves this sale's retry
                                    // loop.
                                    bInicializaDll = DBAdapter.CONFIGS.get_cfg_marca_SAT().equals("Tanca") || DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase().equals("ALTANIA") || DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase().equals("ALVONIA");
                                } catch (Exception er) {
                                    break;
                                }
                                if (bInicializaDll) {
                                    try {
                                        TelleviaMobile SAT_tmp;
                                        // Reuses the shared object when one exists. Otherwise it
                                        // initialises and configures one and saves it with
                                        // setNFCeGeral, so later sales and runs reuse it.
                                        if (Printings.NFCeGeral != null) {
                                            SAT_tmp = Printings.getNFCeGeral();
                                        } else {
                                            SAT_tmp = TelleviaMobile.inicializar(ctx, "DMF_TABLET", "@SERIAL(PORTA=9100;VELOCIDADE=115200)");
                                            // The configured timeout is in seconds and the
                                            // framework takes milliseconds: 30 becomes 30000.
                                            SAT_tmp.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;LOGMEMORIA=150;TIMEOUTWS=" + DBAdapter.CONFIGS.get_cfg_timeoutws() * 1000 + ")");

                                            // Tipo ambiente 1 ou 2? Producao ou Homologacao
                                            if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals("Homologação")) {
                                                SAT_tmp.RegAlterarValor_NFCe("CONFIGURACAO\\TipoAmbiente", "2");
                                            } else {
                                                SAT_tmp.RegAlterarValor_NFCe("CONFIGURACAO\\TipoAmbiente", "1");
                                            }
                                            // PK e CK da empresa...
                                            SAT_tmp.RegAlterarValor_NFCe("CONFIGURACAO\\EmpPK", "sBheDUxtKGZu74y5QULQxQ==");
                                            SAT_tmp.RegAlterarValor_NFCe("CONFIGURACAO\\EmpCK", DBAdapter.CONFIGS.get_cfg_chave_nfce());
                                            // CNPJ da empresa
                                            SAT_tmp.RegAlterarValor_NFCe("EMIT\\CNPJ", DBAdapter.CONFIGS.get_cfg_cnpj().replaceAll("\\.|\\-|\\/", ""));

                                            SAT_tmp.RegAlterarValor_SAT("CONFIGURACAO\\EnviarXML", "0");

                                            // salva objeto Singleton...
                                            Printings.setNFCeGeral(SAT_tmp);
                                        }

                                        // criar NFCeGeral Object
                                        if (Printings.SAT == null) {
                                            Printings.SAT = SAT_tmp;
                                            Log.d("SAT Object", "SAT Object created...");
                                        }
                                    } catch (Exception er) {  // erro inicializando a dll
                                    }
                                }

                                int iRetorno;
                                try {
                                    File xmlFile = new File(Environment.getExternalStorageDirectory() + File.separator + sFileName);
                                    // The XML is read from the storage root. An exception, such as
                                    // a null SAT object, ends the retries for this sale.
                                    iRetorno = Printings.SAT.tEnviarXML_SAT_Tellevia(xmlFile.getAbsolutePath());
                                } catch (Exception er) {
                                    break;
                                }
                                // flag de sincronizacao..
                                if (iRetorno == 1) {
                                    dbHelper.execSQLCRUD("update venda set vend_sinc_migrate =1 where _id = " + iVendaId);
                                    // atualiza flag de sefaz no vaux_doc
                                    dbHelper.execSQLCRUD("update venda_aux set vaux_doc_sit ='100' where vaux_doc = '" + sDocChave + "' ");
                                    break;
                                }
                                Utils.createLogFile("Retry [" + i + "] Bkp SAT Migrate");
                            }
                        }
                    }

                } while (c.moveToNext());
            }
            // fecha cursor
            try {
                c.close();
            } catch (Exception er) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            // The closing runs only after the progress dialog is gone, and only when the task was
            // created with true.
            if (runCloseCashierAfterSinc) {
                Show_ConfirmaEncerra();
            }
        }
    }

    /**
     * Removes finished sales older than three days, and every sale lock, through WebServiceLocal.
     */
    class cleanTempDataTask extends AsyncTask<Void, Void, Void> {

        String ERROR = null;
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityEncerra.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Conectando com Servidor");
            customPd.setMessage(" Limpando dados temporários ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            String sDt_Movto = "";
            String s = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            // The cutoff is three days before now at day precision, in the same slash pattern as
            // vend_dtmovto.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -3);
            sDt_Movto = sdf.format(c.getTime());

            // Products are deleted first because their subquery selects the sale rows that the
            // second statement removes. All three statements go out as one command string.
            s = "delete from venda_produto " +
                    "where vprod_vend_id in (select _id from venda where vend_status in ('R','E','C','T') and vend_dtmovto <'" + sDt_Movto + "' ); " +
                    "delete from venda where vend_status in ('R','E','C','T') and vend_dtmovto <'" + sDt_Movto + "'; " +
                    "delete from venda_lock;";

            try {
                WebServiceLocal.ExecutaComando_old(s, false);
            } catch (Exception erro) {
                // The error is kept and logged, but the user is not shown it.
                ERROR = erro.getMessage();
                Utils.createLogFile("Erro_Clean_Temp_Data :" + erro.toString());
            }

            return null;
        }

        // Free to update UI elements in here, fires after doInBackground()
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
        }


    }

    /**
     * Builds the upload body: one item per payment with its id, counted amount and POS amount,
     * plus a header with Codigo 0, company, store, user, dates and the terminal MAC. Returns an
     * empty string on any error.
     */
    public String getJsonConference(Conference conference) {
        String sRetorno="";
        try{
            JSONArray jaConferenceDetails = new JSONArray();

            for (int k=0;k<conference.getDetails().size();k++) {
                JSONObject jo = new JSONObject();
                jo.put("Codformapgto", conference.getDetails().get(k).getIdPayment());
                jo.put("Valorinformado", conference.getDetails().get(k).getdPaymentAmountUser() );
                jo.put("Valorpdv", conference.getDetails().get(k).getdPaymentAmountPos());
                jaConferenceDetails.put(jo);
            }

            JSONObject joConference = new JSONObject();
            joConference.put("Codigo", 0);
            joConference.put("Codempresa", DBAdapter.CONFIGS.get_cfg_empresa_id());

            joConference.put("Codloja", DBAdapter.CONFIGS.get_cfg_loja_id());


            joConference.put("Codusuario", conference.getIdUser());
            // Slashes become dashes, so a "yyyy/MM/dd" date is sent as "yyyy-MM-dd".
            joConference.put("Dtmovimento", conference.getsDtMovto().replace("/","-"));
            joConference.put("Dt_inicial", conference.getsDtInicial().replace("/","-"));
            joConference.put("Dt_final", conference.getsDtFinal().replace("/", "-"));
            joConference.put("Terminal_id", DBAdapter.CONFIGS.get_cfg_terminal_mac());

            joConference.put("itens", jaConferenceDetails);
            sRetorno = joConference.toString();
        } catch (Exception e) {

            Log.e("getJsonConference", "getJsonConference error:" + e.getMessage());

        }
        return sRetorno;
    }

    /**
     * Builds the operator status list with a close-all button and returns the dialog unshown.
     * Tapping a row closes that operator through Show_Close_Cashier.
     */
    public AlertDialog ShowDialogCloseOtherCashiers(final Context ctx) {
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(ctx, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(ctx);
        View v = LayoutInflater.from(ctx).inflate(R.layout.enc_close_others_cashiers, null);
        b.setCancelable(true);
        b.setView(v);

        // The adapter maps these columns to row views. The binder below uses raw cursor positions,
        // so _id must stay at 0, movtos at 2 and mov_dtencerra at 3 in getAllStatusOperador's
        // query.
        Cursor mCursor = dbHelper.getAllStatusOperador();
        String[] columns = new String[]{"_id", "usua_nome", "movtos", "mov_dtencerra"};
        int[] to = new int[]{R.id.textviewEncIcone, R.id.textviewEncUsuario, R.id.textviewEncMovto, R.id.textviewEncDtencerra};

        SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(ActivityEncerra.this,
                R.layout.encerra_status_list, mCursor, columns, to);

        dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

                // status
                if (columnIndex == 0) {
                    TextView textviewIcon = (TextView) view;
                    String strIcone = cursor.getString(cursor.getColumnIndexOrThrow("usua_nome"));
                    int iMovtos = cursor.getInt(2);

                    try {
                        // The icon shows two letters: "abc" becomes "Ab". A one-letter name throws
                        // and falls back to the whole name.
                        textviewIcon.setText(strIcone.substring(0, 1).toUpperCase() + strIcone.substring(1, 2).toLowerCase());
                    } catch (Exception er) {
                        textviewIcon.setText("" + strIcone);
                    }

                    // Background colour by movtos: below 1 dark grey, exactly 1 blue, more than 1
                    // red.
                    if (iMovtos < 1) {
                        textviewIcon.setBackgroundColor(getResources().getColor(R.color.grey_dark));
                    } else if (iMovtos == 1) {
                        textviewIcon.setBackgroundColor(getResources().getColor(R.color.blue_intel));
                    } else {
                        textviewIcon.setBackgroundColor(getResources().getColor(R.color.red));
                    }

                    return true;

                } else if (columnIndex == 2) {
                    TextView textviewMovtos = (TextView) view;
                    int iMovtos = cursor.getInt(2);

                    if (iMovtos < 1) {
                        textviewMovtos.setText(getString(R.string.enc_operador_movimento_status_fechado));
                    } else if (iMovtos >= 1) {
                        textviewMovtos.setText(getString(R.string.enc_operador_movimento_status_aberto));

                        // An open movement shows its start time from vend_dtrecebe, reformatted
                        // day-first. A parse failure leaves just the open label.
                        String sLastDate = cursor.getString(cursor.getColumnIndexOrThrow("vend_dtrecebe"));
                        try {
                            Date dtrecebe = sdf2.parse(sLastDate);
                            textviewMovtos.setText(getString(R.string.enc_operador_movimento_status_aberto) + "\nDesde :" + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dtrecebe));

                        } catch (Exception e) {
                        }
                    }
                    return true;
                } else if (columnIndex == 3) {
                    TextView textviewDtEncerra = (TextView) view;
                    String sDataEncerra = cursor.getString(columnIndex);

                    // The fixed fallback timestamp means the operator has never closed, so "not
                    // found" is shown.
                    if (sDataEncerra.equals("1999/01/01 01:00:00")) {
                        textviewDtEncerra.setText(getString(R.string.enc_operador_data_encerramento) + getString(R.string.dialog_not_found));
                    } else {
                        try {   //"yyyy/MM/dd HH:mm:ss

                            Date dtEncerra = sdf2.parse(sDataEncerra);
                            textviewDtEncerra.setText(getString(R.string.enc_operador_data_encerramento) + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dtEncerra));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    return true;
                }


                return false;
            }
        });


        final AlertDialog d = b.create();
        final Button btnCloseAllCashiers = (Button) v.findViewById(R.id.btnCloseAllCashiers);
        // Close-all shows the method choice and closes this list. With backup SAT enabled it also
        // starts EnviarCFeTask(false), which sends without triggering a closing.
        btnCloseAllCashiers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog dialog = ShowDialogChooseCloseCashiersMethod(ActivityEncerra.this);
                if (dialog != null)
                    dialog.show();
                d.dismiss();
                if (DBAdapter.CONFIGS.get_cfg_backup_sat() == 1) {
                    EnviarCFeTask enviaSatTask = new EnviarCFeTask(false);
                    enviaSatTask.execute();
                }
            }
        });

        final ListView listViewStatusMovtoOperador = (ListView) v.findViewById(R.id.listViewStatusMovOperador);
        listViewStatusMovtoOperador.setAdapter(dataAdapter);
        listViewStatusMovtoOperador.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, final View view, int position, long id) {

                Cursor mCursor = (Cursor) adapter.getItemAtPosition(position);

                int user_id = mCursor.getInt(mCursor.getColumnIndexOrThrow("_id"));
                // The tapped operator becomes USER_LOGGED for the confirmation that follows; that
                // dialog's cancel button restores the saved user.
                DBAdapter.USER_LOGGED = dbHelper.getUsuario(user_id);

                Show_Close_Cashier();

                d.dismiss();
            }
        });


        // Fonts are applied when the dialog shows, inside a try so a missing font asset does not
        // stop the dialog.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                try {
                    Utils.overrideFonts(ctx, v, Typeface.createFromAsset(ctx.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
                } catch (Exception er) {
                }
            }
        });

        return d;
    }

    /**
     * Offers batch (one report per operator) or group (one consolidated report) closing, with the
     * same detailed-print checkbox rule as Show_Close_Cashier.
     */
    public AlertDialog ShowDialogChooseCloseCashiersMethod(final Context ctx) {
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(ctx, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(ctx);
        View v = LayoutInflater.from(ctx).inflate(R.layout.enc_group_or_batch, null);
        b.setCancelable(true);
        b.setView(v);

        final AlertDialog d = b.create();
        final Button btnGroupCloseCashier = (Button) v.findViewById(R.id.btnGroupCloseCashier);
        final Button btnBatchCloseCashier = (Button) v.findViewById(R.id.btnBatchCloseCashier);

        final CheckBox checkBoxImpDetalhada = (CheckBox) v.findViewById(R.id.checkBoxImpDetalhada);
        checkBoxImpDetalhada.setChecked(false);

        // "D" forces detailed and "R" forces summary, both locked; any other value is left to the
        // user, unchecked.
        if (DBAdapter.CONFIGS.get_cfg_detail_print_close_cashier().equals("D")) {
            checkBoxImpDetalhada.setChecked(true);
            checkBoxImpDetalhada.setText(checkBoxImpDetalhada.getText().toString() + "\n(Configuração feita no Cloud)");
            checkBoxImpDetalhada.setClickable(false);
        } else if (DBAdapter.CONFIGS.get_cfg_detail_print_close_cashier().equals("R")) {
            checkBoxImpDetalhada.setChecked(false);
            checkBoxImpDetalhada.setText(checkBoxImpDetalhada.getText().toString() + "\n(Configuração feita no Cloud)");
            checkBoxImpDetalhada.setClickable(false);
        } else {
            checkBoxImpDetalhada.setChecked(false);
            checkBoxImpDetalhada.setClickable(true);
        }

        btnBatchCloseCashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects every operator with open movement; only the count is used to decide,
                // and Show_ConfirmaEncerra gets the list.
                List<Usuario> lstCashierUser = new ArrayList<>();
                // inicio
                Cursor mCursor = dbHelper.getAllStatusOperador();
                if (mCursor.moveToFirst()) {
                    do {

                        if (mCursor.getInt(mCursor.getColumnIndex("movtos")) >= 1) {
                            Usuario usuario = dbHelper.getUsuario(mCursor.getInt(mCursor.getColumnIndex("_id")));
                            int id = usuario.get_id();
                            String usua_nome = usuario.get_usua_nome();
                            String usua_senha = usuario.get_usua_senha();
                            int usua_perfil_id = usuario.get_usua_perfil_id();
                            int usua_cod_usuario_admin = usuario.get_usua_cod_usuario_admin();
                            String usua_dtmovimento = mCursor.getString(mCursor.getColumnIndex("vend_dtrecebe"));
                            Usuario cashierUser = new Usuario(id, usua_nome, usua_senha, usua_perfil_id, usua_cod_usuario_admin, usua_dtmovimento);
                            lstCashierUser.add(cashierUser);
                        }
                    } while (mCursor.moveToNext());
                }
                mCursor.close();
                // With nobody open, an alert is shown and a closing is recorded for the current
                // user at the current time, then logged. Errors while recording go to the log
                // only.
                if (lstCashierUser.size() == 0) {
                    Messages.MessageAlert(ActivityEncerra.this, "Encerramento Operador", "Não encontramos caixas em aberto\nUsuário " + DBAdapter.USER_LOGGED.get_usua_nome() + " tentou realizar o encerramento em Lote porém não foram encontrados movimentos de caixa em nenhum dos operadores");

                    try {
                        dbHelper.InsertOrReplaceMovimentos(DBAdapter.USER_LOGGED.get_id(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
                        Utils.createLogFile("Encerramento de Caixa: Usuário " + DBAdapter.USER_LOGGED.get_usua_nome() + " tentou realizar o encerramento em Lote porem nao foram encontrados movimentos de caixa em nenhum dos operadores");
                    } catch (Exception erje) {
                        Utils.createLogFile("Close Cashier error:" + erje.getMessage());
                    }

                    // fim
                    d.dismiss();
                } else {
                    // Batch mode: each listed cashier is closed one by one with the chosen detail
                    // flag.
                    Show_ConfirmaEncerra(lstCashierUser, false, checkBoxImpDetalhada.isChecked());
                    d.dismiss();
                }

            }
        });


        btnGroupCloseCashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<Usuario> lstCashierUser = new ArrayList<>();
                // inicio
                Cursor mCursor = dbHelper.getAllStatusOperador();
                if (mCursor.moveToFirst()) {
                    do {

                        if (mCursor.getInt(mCursor.getColumnIndex("movtos")) >= 1) {
                            Usuario usuario = dbHelper.getUsuario(mCursor.getInt(mCursor.getColumnIndex("_id")));
                            int id = usuario.get_id();
                            String usua_nome = usuario.get_usua_nome();
                            String usua_senha = usuario.get_usua_senha();
                            int usua_perfil_id = usuario.get_usua_perfil_id();
                            int usua_cod_usuario_admin = usuario.get_usua_cod_usuario_admin();
                            String usua_dtmovimento = mCursor.getString(mCursor.getColumnIndex("vend_dtrecebe"));
                            Usuario cashierUser = new Usuario(id, usua_nome, usua_senha, usua_perfil_id, usua_cod_usuario_admin, usua_dtmovimento);
                            lstCashierUser.add(cashierUser);
                        }
                    } while (mCursor.moveToNext());
                }
                mCursor.close();
                // Same empty check and recording as the batch button.
                if (lstCashierUser.size() == 0) {
                    Messages.MessageAlert(ActivityEncerra.this, "Encerramento Operador", "Não encontramos caixas em aberto\nUsuário " + DBAdapter.USER_LOGGED.get_usua_nome() + " tentou realizar o encerramento em Lote porém não foram encontrados movimentos de caixa em nenhum dos operadores");

                    try {
                        dbHelper.InsertOrReplaceMovimentos(DBAdapter.USER_LOGGED.get_id(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
                        Utils.createLogFile("Encerramento de Caixa: Usuário " + DBAdapter.USER_LOGGED.get_usua_nome() + " tentou realizar o encerramento em Lote porem nao foram encontrados movimentos de caixa em nenhum dos operadores");
                    } catch (Exception erje) {
                        Utils.createLogFile("Close Cashier error:" + erje.getMessage());
                    }

                    // fim
                    d.dismiss();
                } else {
                    // Group mode: one consolidated report for all open operators.
                    Show_ConfirmaEncerra(lstCashierUser, true, checkBoxImpDetalhada.isChecked());                    d.dismiss();
                }
                // fim

            }
        });

        // Fonts applied on show, with a missing asset ignored.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                try {
                    Utils.overrideFonts(ctx, v, Typeface.createFromAsset(ctx.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
                } catch (Exception er) {
                }
            }
        });

        return d;
    }


}
