/*
 * Suspends the sale open on this terminal as a named pre-sale ("pré-venda"), either only in the
 * local database or also on a shared server through WebServiceLocal. The user types an
 * identification. Show_Confirma rejects an empty or locally duplicated one, then finishes locally
 * when the terminal is not configured as server (cfg_eh_servidor != 1), or runs
 * suspendePreVendaTask. The task checks the server for duplicates and venda_lock entries held by
 * other terminals, and uploads the sale header and unprinted items as batched SQL. It then updates
 * the lock row and the pre-sale count. Back on the UI thread, onPostExecute moves the local sale
 * to the server id, flags items for printing, and closes the screen.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityVendPreVendaSupende extends Activity {
    /**
     * Application context, kept so onPostExecute can reopen a DBAdapter with it.
     */
    Context ctx;
    /**
     * Local database adapter, opened in onCreate and replaced by a fresh one in onPostExecute.
     */
    private DBAdapter dbHelper;

    EditText edittextprevendasuspende;

    /**
     * Key of the inner object in each element of the JSON arrays returned by
     * WebServiceLocal.ExecutaComando for select statements.
     */
    String TAG_RESULTADO = "resultado";
    /**
     * Header already stored for the current sale when the screen opened; an empty value makes the
     * task also check the server for an existing P/L sale with the same name.
     */
    String sOrderDescription = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendprevendasuspende);

        // The header is tinted only when the configured OEM colour has more than two characters;
        // it is prefixed with '#' before Color.parseColor.
        Typeface typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        TextView textviewheader = (TextView) findViewById(R.id.txtheader);
        if (DBAdapter.CONFIGS.get_cfg_oem_cor().length() > 2)
            textviewheader.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
        textviewheader.setTypeface(typefaceCondensed);

        ctx = getApplicationContext();
        dbHelper = new DBAdapter(this);
        // Must be opened before getPreVendaHeader is called just below.
        dbHelper.open();

        edittextprevendasuspende = (EditText) findViewById(R.id.editTextPreVendaSupende);
        // Pre-fills the field with any identification the sale already has, which lets onResume
        // confirm automatically in server mode.
        sOrderDescription = dbHelper.getPreVendaHeader();
        edittextprevendasuspende.setText(sOrderDescription);
        edittextprevendasuspende.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard up so the user can type the identification at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Input is upper-cased as typed, so identifications compared on the server and locally are
        // always upper case from this field.
        edittextprevendasuspende.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        edittextprevendasuspende.setOnEditorActionListener(
                new EditText.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Confirms either on the Enter key-down event from a hardware keyboard or
                        // on the IME Done action; key-up and other actions are ignored.
                        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                            Show_Confirma();
                        }
                        // Returning false leaves the editor's default handling of the action in
                        // place.
                        return false;
                    }
                }
        );

        // Applies OEM branding to this screen with the pre-sale label as title.
        Utils.InitOem(ActivityVendPreVendaSupende.this, DBAdapter.CONFIGS, getString(R.string.label_perf_pre_venda));
        setupActionBar();
    }


    private void setupActionBar() {

        // The action bar only exists from Honeycomb on, so the Up arrow is enabled only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up returns to the parent activity declared for this screen in the manifest.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Button handler, bound to the layout's buttons by id; confirm runs Show_Confirma, back just
     * closes the screen without suspending.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirmar:
                try {
                    final ImageButton btnConfirmar = (ImageButton) findViewById(R.id.btnConfirmar);
                    // The button is disabled for 1000 ms to swallow repeated taps; any failure
                    // here is only logged and the confirmation still runs.
                    btnConfirmar.setClickable(false);
                    btnConfirmar.setEnabled(false);
                    btnConfirmar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnConfirmar.setClickable(true);
                            btnConfirmar.setEnabled(true);
                        }
                    }, 1000);
                    Log.d("ActivityVendPreVendaSupende btnConfirmar Clicked", "btnConfirmar Clicked");
                } catch (Exception e) {
                    Log.d("ActivityVendPreVendaSupende btnConfirmar Clicked", "btnConfirmar Clicked error");
                    Utils.createLogFile("Function Pre-Sale Alert :" + e.getMessage());
                }

                Show_Confirma();
                break;
            case R.id.btnVoltar:
                finish();
                break;
        }
    }


    /**
     * Validates the identification and suspends the sale. The text is accent-stripped before the
     * checks. An empty field shows an alert. A name found by dbHelper.getPreVenda shows an alert
     * and selects the text for retyping. Otherwise the path depends on cfg_eh_servidor: 1 starts
     * the server upload, any other value suspends only locally and closes.
     */
    public void Show_Confirma() {
        String sPreVenda = edittextprevendasuspende.getText().toString();
        // Clears the customer identification shared through ActivityVen before suspending.
        ActivityVen.strIdentificaCliente = "";
        try {
            // If accent removal throws, the raw typed text is used instead.
            sPreVenda = Utils.removeAccents(sPreVenda);
        } catch (Exception e) {

        }
        // The emptiness test reads the field again, not the accent-stripped copy.
        if (edittextprevendasuspende.getText().toString().length() < 1) {
            Messages.MessageAlert(ActivityVendPreVendaSupende.this, getString(R.string.dialog_confirmacao), "Campo identificação deve ser preenchido. Verifique!");
            return;
        }

        if (dbHelper.getPreVenda(sPreVenda)) {
            Messages.MessageAlert(ActivityVendPreVendaSupende.this, getString(R.string.dialog_confirmacao), "Identificação desta pré-venda já existe.\n Por favor utilize nova identificação");
            edittextprevendasuspende.selectAll();
            return;
        }

        if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {

            // The first argument true tells the task to upload the items; false would make
            // doInBackground return immediately and onPostExecute suspend only locally.
            new suspendePreVendaTask().execute(true, sPreVenda);
        } else {
            // Local-only path: rename and suspend the sale, mark its items for printing under
            // ActivityVen.strIdentificaVenda, then signal the background task that printings are
            // pending.
            dbHelper.Suspende_PreVenda(sPreVenda);
            String sIndetifica = ActivityVen.strIdentificaVenda;
            dbHelper.setAllProdutosToPrint(sIndetifica);
            BackGroundTask backGroudTask = (BackGroundTask) getApplication();
            backGroudTask.setPendingPrintings(true);
            finish();
        }
    }

    /**
     * Every exit from the screen, including the back button, raises the pending-printings flag of
     * the application object.
     */
    @Override
    protected void onDestroy() {
        BackGroundTask backGroudTask = (BackGroundTask) getApplication();
        backGroudTask.setPendingPrintings(true);
        super.onDestroy();
    }

    /**
     * The application object is cast to BackGroundTask here and elsewhere, so the manifest must
     * declare that class as the application.
     */
    @Override
    protected void onResume() {
        //aguarda 80 milissegundos e confirma automaticamente quando a identificação já estiver preenchida
        super.onResume();
        // The auto-confirm runs only in server mode. It presses the confirm button, so the same
        // 1000 ms lockout and Show_Confirma checks apply.
        if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EditText editTextPreVendaSupende = (EditText) findViewById(R.id.editTextPreVendaSupende);
                    if (editTextPreVendaSupende.getText().toString().length() > 0) {
                        final ImageButton btnConfirmar = (ImageButton) findViewById(R.id.btnConfirmar);
                        btnConfirmar.performClick();
                    }
                }
            }, 80);
        }
    }

    /**
     * Older lock update. It first deletes the venda_lock rows whose vlock_celula is this ticket.
     * It then stamps the row still in status 'L' for the given pre-sale with the new status, this
     * ticket id, the time, the logged user and the station name. The station name is
     * cfg_nome_estacao when it has more than two characters, otherwise the terminal MAC.
     */
    public void setSemaForoStatusOld(String sStatus, String sCelula, String sPreVenda) throws ClientProtocolException, IOException {

        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String sNomeEstacao = "";
        if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2) {
            sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
        } else {
            sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
        }
        // Both statements go in one command separated by ';', so the delete runs before the
        // update.
        WebServiceLocal.ExecutaComando_old("delete from venda_lock where vlock_celula ='" + ActivityMain.iTicket_ID + "';" + "update venda_lock set vlock_status ='" + sStatus + "', vlock_celula='" + ActivityMain.iTicket_ID + "' " +
                ", vlock_last_dt_sinc ='" + df.format(new Date()) + "', vlock_last_user = '" + escapaTexto(DBAdapter.USER_LOGGED.get_usua_nome()) + "'" +
                ", vlock_last_terminal = '" + escapaTexto(sNomeEstacao) + "'  where vlock_status ='L' " +
                "  and vlock_pre_venda_h = '" + escapaTexto(sPreVenda) + "'", false);
    }

    /**
     * Records the lock for a pre-sale on the server. Rows belonging to this ticket
     * (ActivityMain.iTicket_ID) are deleted, then one row is written with REPLACE INTO. The row
     * holds the cell, status, timestamp in yyyy/MM/dd HH:mm:ss, user and station name, and
     * replaces any row with the same key. The task calls it with status "P" after a successful
     * upload.
     */
    public void setSemaforoStatus(String sStatus, String sCelula, String sPreVenda) throws ClientProtocolException, IOException {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String sNomeEstacao = "";
        if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2) {
            sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
        } else {
            sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
        }

        // Text values go through escapaTexto, while sStatus and the ticket id are inserted as they
        // are.
        WebServiceLocal.ExecutaComando_old(
                "delete from venda_lock where vlock_celula ='" + ActivityMain.iTicket_ID + "'" + ";" +
                        " replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal, vlock_pre_venda_h)" +
                        "values ('" + escapaTexto(sCelula) + "', '" + sStatus + "', '" + df.format(new Date()) + "', '" + escapaTexto(DBAdapter.USER_LOGGED.get_usua_nome()) + "', '" + escapaTexto(sNomeEstacao) + "'" +
                        ", '" + escapaTexto(sPreVenda) + "' )"
                , false);
    }

    /**
     * Escapes a value for a single-quoted SQL literal; null is returned unchanged.
     */
    private static String escapaTexto(String sValor) {
        if (sValor == null) return null;
        // Backslashes are doubled first, then single quotes, so O'Neil\A becomes O''Neil\\A.
        return sValor.replace("\\", "\\\\").replace("'", "''");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen resets the counter-attendant id held in ActivityMain to -1.
        ActivityMain.iAtendenteBalcao_ID = -1;
    }


    /**
     * Uploads the current sale to the server as a suspended pre-sale. Parameters are (Boolean
     * upload items, String identification). All results are kept in fields and read by
     * onPostExecute: ERROR null means success, and _id holds the server sale id when one was found
     * or created.
     */
    class suspendePreVendaTask extends AsyncTask<Object, Void, Void> {
        /**
         * Server id of the suspended sale; stays 0 when none was found or returned, which makes
         * onPostExecute skip re-keying the local rows.
         */
        int _id = 0;
        /**
         * First error message found. A non-null value makes onPostExecute show an alert instead of
         * finishing.
         */
        String ERROR = null;
        boolean hasUpdateItens = true;
        String sPreVenda = "";
        /**
         * Created with the activity as context, so the dialog belongs to this screen.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendPreVendaSupende.this);
        Cursor cVenda = null;
        Cursor cVenda_Produto = null;
        /**
         * Fields from here to vprod_uuid hold the sale header and the current item row read from
         * the local cursors.
         */
        int vend_empr_id;
        int vend_loja_id;
        int vend_term_id;
        int vend_usua_id;
        int vend_cli_id;
        String vend_pre_venda_h;
        String vend_dtmovto;
        String vend_dtabre;
        private double vend_vl_desc;
        private double vend_vl_servico;
        private double vend_vl_troco;
        private double vend_vl_total;
        int vend_nu_cupom;
        String vend_status;
        int vend_sinc;
        int vend_modulo;
        int vend_sequencia;
        int vend_ticket_id;
        private int vend_nu_pessoas;
        String vend_dtultcons;
        int vend_sinc_serv;
        private int vprod_vend_id;
        private String vprod_dtmovto;
        private int vprod_prod_id;
        private double vprod_qtde;
        private double vprod_preco;

        private double vprod_total;
        private int vprod_cancelado;
        private String vprod_dtcancela;
        private int vprod_usua_cancelou;
        private int vprod_imprimiu;
        private int vprod_usua_id;
        private String vprod_modificador;
        private int vprod_atendente_id;
        private double vprod_desconto;
        private String vprod_dtdesconto;
        private String vprod_dtlancamento;
        private String vprod_vcom_guid = "";
        private String vprod_vcom_description = "";
        private String vprod_uuid = "";
        /**
         * Insert prefix with the _id column, used when the server already has a sale for this
         * identification.
         */
        private String wsSQL_pre_insert = "";
        /**
         * Insert prefix without _id, used when the server must assign a new id.
         */
        private String wsSQL_pre_update = "";
        private String wsSQL = "";
        private String wsSQLAux = "";
        /**
         * UUIDs of every uploaded item, checked afterwards by ActivityVen.compareProductUIID.
         */
        ArrayList<String> lstArrayOrderPrductUUID = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // aqui setamos os dados da progress dialog
            customPd.setTitle(" Conectando com Servidor");
            customPd.setMessage(" Enviando dados de venda para o Servidor... ");
            // Shown before the background work starts and dismissed first thing in onPostExecute.
            customPd.show();
        }

        @Override
        protected Void doInBackground(Object... params) {
            try {
                // A missing or mistyped argument is ignored, keeping the defaults true and "".
                hasUpdateItens = (boolean) params[0];
                sPreVenda = (String) params[1];
            } catch (Exception e) {

            }
            String sVendaQuery;
            String sVenda_ProdutoQuery;
            String sInsertTagVendaStatus;
            String sSelectTagVendaStatusInClause;
            String sWhereIdentificaCliente;


            if (hasUpdateItens == false) return null;

            // When the sale had no header on entry, a server sale with status P or L and this name
            // counts as a duplicate. ExecutaComando reports no rows as linhas_afetadas -1 or 0;
            // any other reply stops with ERROR.
            if (sOrderDescription.length() == 0) {
                try {
                    String sJson = WebServiceLocal.ExecutaComando( " select _id , vend_pre_venda_h from venda where  vend_status in  ('P','L') and vend_pre_venda_h = '" + escapaTexto(sPreVenda) + "'" +
                            " limit 1 ;", true);
                    if ((sJson.contains("\"linhas_afetadas\":-1") || sJson.contains("\"linhas_afetadas\":0"))){

                    }else{
                        ERROR = "Já existe uma pré-venda com a descrição '" + sPreVenda + "' que está na lista de pedidos suspensos.";
                        return null;
                    }

                } catch (Exception e) {
                    ERROR = e.getMessage();
                    Utils.createLogFile("suspendePreVendaTask - já existe: " + e.toString());
                    return null;
                }

            }



             // Default queries for sales other than counter sales: the sale in status TKTL and its
             // unprinted items. It is sent with status TKTA, and TKTL or TKTA count when looking
             // for an existing server sale.
             sVendaQuery = "select * from venda where vend_status ='TKTL'";
             sVenda_ProdutoQuery = "select venda_produto.* from venda_produto join(select _id from venda where " +
                    "vend_status='TKTL' limit 1) venda on venda._id = vprod_vend_id where vprod_imprimiu = 0";
             sInsertTagVendaStatus = "'TKTA', ";
             sSelectTagVendaStatusInClause = "'TKTL', 'TKTA'";


            // Counter module: the sale in status L, items not yet printed and not yet synced to
            // the server, sent with status P, with L or P counting as existing.
            if (ActivityMain.moduloativo == Modulos.Balcao) {
                sVendaQuery = "select * from venda where vend_status ='L'";

                // No customer filter is applied, so the item subquery takes the first matching
                // sale.
                sWhereIdentificaCliente = "";
                if (ActivityVen.strIdentificaCliente != null) {
                    ActivityVen.strIdentificaCliente.length();
                }
                sVenda_ProdutoQuery = "select venda_produto.* from venda_produto join(select _id from venda where vend_status='L' " +
                        sWhereIdentificaCliente + "  limit 1) venda on venda._id = vprod_vend_id where vprod_imprimiu = 0 and (vprod_sinc_serv is null or vprod_sinc_serv = 0)";
                sInsertTagVendaStatus = "'P', ";
                sSelectTagVendaStatusInClause = "'L', 'P'";
                // Ticket id derived from the terminal MAC. The text from index 8 on is prefixed
                // with "1" and parsed as hexadecimal, so a value such as "0123456789AB" gives
                // "189AB" = 100779, and an all-zero tail such as "0000" still gives 0x10000 =
                // 65536.
                ActivityMain.iTicket_ID = Integer.parseInt(1 + (DBAdapter.CONFIGS.get_cfg_terminal_mac()).substring(8), 16);

            }

            cVenda = dbHelper.execSQLQuery(sVendaQuery);
            cVenda_Produto = dbHelper.execSQLQuery(sVenda_ProdutoQuery);

            // Only the first matching sale row is read.
            cVenda.moveToFirst();

            vend_empr_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_empr_id"));
            vend_loja_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_loja_id"));
            vend_term_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_term_id"));
            vend_usua_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_usua_id"));
            vend_cli_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_cli_id"));

            vend_pre_venda_h = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_pre_venda_h"));
            // A sale without a stored header takes the identification typed on this screen.
            if (vend_pre_venda_h == null) {
                vend_pre_venda_h = sPreVenda;
            } else if (vend_pre_venda_h.length() == 0) {
                vend_pre_venda_h = sPreVenda;
            }

            vend_dtmovto = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtmovto"));
            vend_dtabre = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtabre"));

            vend_vl_desc = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_desc"));
            vend_vl_servico = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_servico"));
            vend_vl_troco = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_troco"));
            vend_vl_total = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_total"));

            vend_nu_cupom = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_nu_cupom"));
            vend_status = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_status"));
            vend_sinc = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_sinc"));
            vend_modulo = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_modulo"));
            vend_sequencia = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_sequencia"));
            vend_ticket_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_ticket_id"));
            vend_dtultcons = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtultcons"));
            vend_sinc_serv = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_sinc_serv"));
            cVenda.close();

            // Counter sales are sent under the terminal's ticket id and, when never consulted,
            // with the current time as last-consultation time.
            if (ActivityMain.moduloativo == Modulos.Balcao) {
                vend_ticket_id = ActivityMain.iTicket_ID;
                if (vend_dtultcons == null) {
                    vend_dtultcons = (new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")).format(new Date());
                }
            }


            if (cVenda_Produto != null) {
                // Builds one VALUES tuple per item; the sale id stays as the @venda_id placeholder
                // until the server or the update path fills it in.
                if (cVenda_Produto.moveToFirst()) {
                    wsSQLAux = "insert into venda_produto (vprod_vend_id, vprod_dtmovto, vprod_prod_id, vprod_qtde, vprod_preco," +
                            " vprod_desconto, vprod_dtdesconto, vprod_total, vprod_cancelado, vprod_dtcancela, vprod_usua_cancelou" +
                            ", vprod_imprimiu, vprod_usua_id, vprod_modificador, vprod_atendente_id, vprod_dtlancamento" +
                            ", vprod_vcom_guid , vprod_vcom_description, vprod_uuid   ) values ";

                    do {

                        vprod_vend_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_vend_id"));
                        vprod_dtmovto = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtmovto"));
                        vprod_prod_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_prod_id"));
                        vprod_qtde = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_qtde"));
                        vprod_preco = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_preco"));
                        vprod_desconto = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_desconto"));
                        vprod_dtdesconto = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtdesconto"));
                        vprod_total = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_total"));
                        vprod_cancelado = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_cancelado"));
                        vprod_dtcancela = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtcancela"));
                        vprod_usua_cancelou = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_usua_cancelou"));
                        vprod_imprimiu = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_imprimiu"));

                        // Items are sent as printed (1) in every module except Delivery, which
                        // keeps the value read from the local row.
                        if (ActivityMain.moduloativo == Modulos.Balcao) {
                            vprod_imprimiu = 1;
                        } else if (ActivityMain.moduloativo != Modulos.Delivery) {
                            vprod_imprimiu = 1;
                        }

                        vprod_usua_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_usua_id"));
                        vprod_prod_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_prod_id"));
                        vprod_modificador = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_modificador"));
                        if (vprod_modificador == null) vprod_modificador = "";
                        vprod_atendente_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_atendente_id"));
                        vprod_dtlancamento = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtlancamento"));
                        vprod_vcom_guid = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_vcom_guid"));
                        vprod_vcom_description = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_vcom_description"));
                        vprod_uuid = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_uuid"));
                        if (vprod_vcom_guid == null) vprod_vcom_guid = "";
                        if (vprod_vcom_description == null) vprod_vcom_description = "";

                        // Dates are sent with '/' turned into '-', and the cancellation time also
                        // gets ":00" appended. Null discount and cancellation dates become SQL
                        // null. Text columns go through escapaTexto.
                        wsSQLAux = wsSQLAux + "( @venda_id ,'" + vprod_dtmovto.replaceAll("/", "-") + "' ,"
                                + String.valueOf(vprod_prod_id) + " ," + String.valueOf(vprod_qtde) + " ," + String.valueOf(vprod_preco)
                                + " ," + String.valueOf(vprod_desconto) + " ," + (vprod_dtdesconto == null ? "null" : "'" + vprod_dtdesconto.replaceAll("/", "-") + "'")
                                + " ," + String.valueOf(vprod_total) + " ," + String.valueOf(vprod_cancelado) + " ," + (vprod_dtcancela == null ? "null" : "'" + vprod_dtcancela.replaceAll("/", "-") + ":00'")
                                + " ," + String.valueOf(vprod_usua_cancelou) + " ," + String.valueOf(vprod_imprimiu) + " , " + String.valueOf(vprod_usua_id)
                                + " ,'" + escapaTexto(vprod_modificador) + "' ," + String.valueOf(vprod_atendente_id)
                                + " ,'" + vprod_dtlancamento.replaceAll("/", "-") + "' ,'" + escapaTexto(vprod_vcom_guid) + "' ,'" + escapaTexto(vprod_vcom_description) + "' , '" + escapaTexto(vprod_uuid) + "' )";


                        // Tuples are comma-separated, with no comma after the last row.
                        if (!cVenda_Produto.isLast()) {
                            wsSQLAux = wsSQLAux + ",";
                        }
                        //Adiciona Produto para verificação UUID
                        lstArrayOrderPrductUUID.add(cVenda_Produto.getString(cVenda_Produto.getColumnIndex("vprod_uuid")));

                    } while (cVenda_Produto.moveToNext());
                }
                cVenda_Produto.close();
            }

            // Header insert that names _id explicitly, filled by the update path with the known
            // server id.
            wsSQL_pre_update = " insert into venda (_id, vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_cli_id, vend_pre_venda_h, vend_dtmovto" +
                    ", vend_dtabre, vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total, vend_nu_cupom, vend_status" +
                    ", vend_sinc, vend_modulo, vend_sequencia, vend_ticket_id, vend_nu_pessoas, vend_dtultcons) " +
                    "values (  @venda_id ,";

            wsSQL_pre_insert = " insert into venda ( vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_cli_id, vend_pre_venda_h, vend_dtmovto" +
                    ", vend_dtabre, vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total, vend_nu_cupom, vend_status" +
                    ", vend_sinc, vend_modulo, vend_sequencia, vend_ticket_id, vend_nu_pessoas, vend_dtultcons) " +
                    "values ( ";

            // Header values, with the status literal chosen above. On a duplicate key only the
            // header, status and last-consultation time are updated. LAST_INSERT_ID() is then
            // stored in @venda_id so the item rows that follow point to the new or updated sale.
            wsSQL = String.valueOf(vend_empr_id) + " ," + String.valueOf(vend_loja_id) + " ," + String.valueOf(vend_term_id) + " ," + String.valueOf(vend_usua_id) + " ," + String.valueOf(vend_cli_id) + " ,'" + escapaTexto(vend_pre_venda_h) + "'" +
                    " ,'" + vend_dtmovto.replaceAll("/", "-") + "' ,'" + vend_dtabre.replaceAll("/", "-") + "' ," + String.valueOf(vend_vl_desc) + " ," + String.valueOf(vend_vl_servico)
                    + " ," + String.valueOf(vend_vl_troco) + " ," + String.valueOf(vend_vl_total) + " ," + String.valueOf(vend_nu_cupom) + " ," + sInsertTagVendaStatus + String.valueOf(vend_sinc)
                    + " ," + String.valueOf(vend_modulo) + " ," + String.valueOf(vend_sequencia) + " ," + String.valueOf(vend_ticket_id) + " ," + String.valueOf(vend_nu_pessoas) + " ,'" + vend_dtultcons.replaceAll("/", "-") + "' )" +
                    "ON DUPLICATE KEY UPDATE  vend_pre_venda_h = values (vend_pre_venda_h) , vend_status = values (vend_status) , vend_dtultcons   = values (vend_dtultcons) ;set @venda_id=(SELECT LAST_INSERT_ID()); ";

            // With no item rows wsSQLAux is empty, leaving "; ;" between the header and the final
            // select.
            wsSQL = wsSQL + wsSQLAux + "; Select @venda_id as vendaid";


            // Marks whether the server already has a sale with this identification in one of the
            // statuses of the IN clause.
            boolean hasPreVendaAssigned = true;
            int ivenda_id = 0;
            try {
                String sJson = WebServiceLocal.ExecutaComando(
                        " select _id , vend_pre_venda_h from venda where  vend_status in  (" + sSelectTagVendaStatusInClause +
                                ") and vend_pre_venda_h = '" + escapaTexto(sPreVenda) + "'" +
                                " limit 1 ;", true);
                if ((sJson.contains("\"linhas_afetadas\":-1") || sJson.contains("\"linhas_afetadas\":0"))) {
                    hasPreVendaAssigned = false;
                } else {
                    JSONArray jsonarray = new JSONArray(sJson);
                    JSONObject c = jsonarray.getJSONObject(0);
                    JSONObject resultado = c.getJSONObject(TAG_RESULTADO);
                    // An existing server sale supplies the id used for the update path and for
                    // re-keying the local rows.
                    ivenda_id = resultado.getInt("_id");
                    _id = ivenda_id;
                    // Only a matching name with a non-positive id sets ERROR here; processing
                    // still continues.
                    if (resultado.getString("vend_pre_venda_h").equals(sPreVenda) && ivenda_id <= 0) {
                        ERROR = "Já existe uma pré-venda com a descrição '" + sPreVenda + "'";
                    }
                }

                String sNomeEstacao = "";
                if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2) {
                    sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
                } else {
                    sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
                }

                // Another terminal (station name differs) holding a lock in status L, TKTL or PEDL
                // on this identification stops the task with a message naming that terminal.
                sJson = WebServiceLocal.ExecutaComando("select * from venda_lock where vlock_pre_venda_h='" + escapaTexto(sPreVenda) + "'" +
                        " and vlock_last_terminal <> '" + escapaTexto(sNomeEstacao) + "' and vlock_status in ('L', 'TKTL', 'PEDL') limit 1", true);
                if ((sJson.contains("\"linhas_afetadas\":-1") || sJson.contains("\"linhas_afetadas\":0"))) {


                } else {
                    JSONArray jsonarray = new JSONArray(sJson);
                    JSONObject c = jsonarray.getJSONObject(0);
                    JSONObject resultado = c.getJSONObject(TAG_RESULTADO);
                    if (resultado.getString("vlock_pre_venda_h").equals(sPreVenda)) {
                        ERROR = "Já existe uma pré-venda com a descrição '" + sPreVenda + "' em lancamento no terminal '" + resultado.getString("vlock_last_terminal") + "'"
                                + ". Utilize uma nova identificação ou finalize a conta naquele terminal";
                        Utils.createLogFile("Suspensão Balcão :" + ERROR);
                        return null;
                    }

                }


                //efetua o insert das novas vendas
                if (cVenda_Produto == null) {
                    // This branch is taken only when the item cursor reference is null. Without an
                    // existing sale, the open L sale of this ticket is renamed and set to P.
                    // Otherwise the named L sale is just set to P.
                    if (hasPreVendaAssigned == false) {
                        sJson = WebServiceLocal.ExecutaComando("update venda" +
                                " set vend_status ='P', vend_pre_venda_h = '" + escapaTexto(sPreVenda) + "' " +
                                "  where vend_status ='L'   and vend_ticket_id = " + ActivityMain.iTicket_ID + " ", false);
                    } else {
                        sJson = WebServiceLocal.ExecutaComando("update venda" +
                                " set vend_status ='P' " +
                                " where vend_status ='L'   and vend_pre_venda_h = '" + escapaTexto(sPreVenda) + "'", false);
                    }

                } else {
                    if (ivenda_id > 0) {
                        // Fills in the known id. In wsSQL only " @venda_id " with spaces on both
                        // sides is replaced, so the item tuples and the final select get the
                        // number. "set @venda_id=" is left as it is. With id 57, "( @venda_id ,"
                        // becomes "(  57  ,".
                        sJson = WebServiceLocal.ExecutaComando(wsSQL_pre_update.replace("@venda_id", " " + ivenda_id + " ") + wsSQL.replaceAll(" @venda_id ", " " + ivenda_id + " "), false);

                    } else {
                        sJson = WebServiceLocal.ExecutaComando(wsSQL_pre_insert + wsSQL, false);
                        JSONArray jsonarray = new JSONArray(sJson);
                        JSONObject c = jsonarray.getJSONObject(0);
                        // The reply's first element carries the new sale id under "id".
                        _id = c.getInt("id");
                    }
                }

                //Valida os UUIDs dos produtos enviados
                if ((ERROR = ActivityVen.compareProductUIID(lstArrayOrderPrductUUID)) != null) {
                    // A UUID mismatch reported by compareProductUIID ends the task with that
                    // message as ERROR.
                    Utils.createLogFile("Erro_Suspende_Balcao: " + ERROR);
                    return null;
                }

                //atualiza flag de impressão dos produtos da pré-venda
                WebServiceLocal.ExecutaComando_old("update " +
                        " venda_produto set " +
                        " vprod_imprimiu  =1 where vprod_imprimiu =0 " +
                        " and vprod_vend_id in ( select _id " +
                        " from venda where " +
                        " vend_status in  ('P', 'L') and vend_pre_venda_h ='" + escapaTexto(sPreVenda) + "' ) ;", false);


                // After the upload the lock row for this ticket is rewritten with status P.
                setSemaforoStatus("P", "" + ActivityMain.iTicket_ID, sPreVenda);

                // Refreshes the global count of suspended pre-sales on the server; on an empty
                // reply the previous count is kept.
                sJson = WebServiceLocal.ExecutaComando(
                        "select count(_id) contagem  from venda where vend_status='P'", true);

                if (sJson.contains("\"linhas_afetadas\":-1") || sJson.contains("\"linhas_afetadas\":0")) {

                } else {
                    JSONArray jsonarray = new JSONArray(sJson);
                    JSONObject c = jsonarray.getJSONObject(0);
                    JSONObject resultado = c.getJSONObject(TAG_RESULTADO);
                    int contagem = resultado.getInt("contagem");
                    ActivityMain.iContagemPreVenda = contagem;
                }


            } catch (Exception e) {
                // Any failure in the server exchange is kept as ERROR, the message when present
                // and otherwise the exception text.
                ERROR = e.getMessage() != null ? e.getMessage() : e.toString();
                Utils.createLogFile("suspendePreVendaTask: " + e.toString());

            }

            return null;
        }


        /**
         * Runs on the UI thread after the upload. On success it suspends the sale locally and
         * adopts the server id for the local sale and items. It then queues the items for
         * printing, flags pending printings and closes. On failure it shows either the specific
         * message or a connection alert.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            customPd.dismiss();
            // A new adapter on the application context replaces the field before any local writes.
            dbHelper = new DBAdapter(ctx);
            dbHelper.open();
            if (ERROR == null) {
                // The local sale is suspended under the same identification before its id is
                // changed.
                dbHelper.Suspende_PreVenda(sPreVenda);
                if (_id > 0) {
                    // Items are moved to the server id before the sale row itself, because the
                    // subquery finds the old id through the P sale with this name.
                    dbHelper.execSQLCRUD("update venda_produto set vprod_vend_id =" + _id + " where vprod_vend_id=(select _id from venda " +
                            "where vend_status='P' and vend_pre_venda_h=" + DatabaseUtils.sqlEscapeString(sPreVenda) + " limit 1)");
                    //atualiza o id para ficar igual ao do servidor
                    dbHelper.execSQLCRUD("update venda set _id =" + _id + " where vend_status='P' and vend_pre_venda_h=" + DatabaseUtils.sqlEscapeString(sPreVenda) + " ");
                }
                String sIndetifica = ActivityVen.strIdentificaVenda;
                // Items are queued for printing before the local rows under _id are deleted below.
                dbHelper.setAllProdutosToPrint(sIndetifica);
                BackGroundTask backGroudTask = (BackGroundTask) ActivityVendPreVendaSupende.this.getApplication();
                backGroudTask.setPendingPrintings(true);
                if (_id > 0) {
                    dbHelper.execSQLCRUD("delete from  venda_produto where  vprod_vend_id =" + _id + " ");
                }
                finish();

                //Limpa dados temporários enviados para sincronização dos terminais caso a configuração esteja setada
                if ((DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1) {
                    // With cfg_eh_servidor and cfg_compartilha_aux both 1, the local copies of all
                    // P sales are deleted: items, unsynced modifiers, payment forms, then the
                    // sales. This order lets the subqueries still find the P sales.
                    dbHelper.execSQLCRUD("delete from venda_produto where vprod_sinc_serv is null or   vprod_vend_id in (select _id from venda where vend_status in ('P')) ");
                    dbHelper.execSQLCRUD("delete from venda_modificador  where vmod_sinc =0  ");
                    dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id in (select _id from venda where vend_status in ('P')) ");
                    dbHelper.execSQLCRUD("delete  from venda where vend_status in ('P')   ");
                }

            } else if (ERROR.contains(sPreVenda)) {
                // Messages built for duplicates and locks contain the identification, so they are
                // shown as they are; other errors are treated as connection problems.
                Messages.MessageConnectionAlert(ActivityVendPreVendaSupende.this, "Ops. " + ERROR, "Detalhes do erro:");
            } else {
                Messages.MessageConnectionAlert(ActivityVendPreVendaSupende.this, "Verifique suas conexões com o servidor", "Detalhes do erro:" + ERROR);
                Log.e("ActivityVendPreVendaSupende suspendeTask", "Error" + ERROR);
            }


        }
    }
}
