/*
 * Shows the open accounts (records still in one of several pending statuses) in a list, with
 * per-module counts and totals, and prints the same data as a fixed-width text report. Each time
 * the activity resumes or the list is pulled down, getInvoiceStatusTask refills the shared
 * lstInvoice field in the background. A config flag decides whether it reads the local database
 * through DBAdapter or a JSON web service. Its onPostExecute binds lstInvoice to
 * invoiceOpenedAdapter and recomputes the count and amount labels for module 0, module 5 and all
 * other modules. The print button reads the printer settings and builds the 40-column text with
 * getReportOpenInvoice from whatever lstInvoice holds. It hands that text to PrintTask, which
 * picks a Printings routine from the printer brand string.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Invoice;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityReportInvoiceStatus extends Activity {

    /**
     * Prefix for log tags; the catch blocks append a context word such as " dbHelper Open".
     */
    private String TAG = "ActivityReportInvoiceStatus";
    private static Cursor cursor;
    private ListView lvInvoice;
    private SimpleCursorAdapter dataAdapter;
    /**
     * Opened in onCreate and then used by the print button and by the load task's local-database
     * path, neither of which reopens it.
     */
    private DBAdapter dbHelper;

    SwipeRefreshLayout mswipelayout;

    private TextView tvTable;
    private TextView tvBalcony;
    private TextView tvDelivery;
    private TextView tvTableCount;
    private TextView tvBalconyCount;
    private TextView tvDeliveryCount;

    private TextView tvTableAmount;
    private TextView tvBalconyAmount;
    private TextView tvDeliveryAmount;

    private Button btnPrint;
    /**
     * Shared state: the load task appends to it or replaces it, the adapter built in onPostExecute
     * keeps the instance the field pointed to then, and the print handler formats whatever it
     * holds at click time.
     */
    private ArrayList<Invoice> lstInvoice;


   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_invoice_status);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // If this activity is active then keep screen on

        setupActionBar();
        Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_report_invoice_status));

        // Starts empty so the print button has a list to format even before the first load
        // finishes.
        lstInvoice = new ArrayList<Invoice>();

        // Open failures are only logged and do not stop the rest of the screen from being built.
        try {

            if (dbHelper == null) {
                dbHelper = new DBAdapter(this);
                dbHelper.open();
            }

            // Covers an adapter that exists but is closed; a freshly created one was opened just
            // above and passes this check.
            if (!dbHelper.isOpen())
                dbHelper.open();

        }
        catch (Exception e) {
            Log.e(TAG + " dbHelper Open", e.getMessage());
       }

        lvInvoice = (ListView) findViewById(R.id.listViewInvoice);
        mswipelayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mswipelayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

        // A pull-down swaps in an empty list before starting a new load, because the task appends
        // rows to lstInvoice rather than clearing it.
        mswipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lstInvoice = new ArrayList<Invoice>();
                // Constructing the task shows its progress dialog at once; onPostExecute dismisses
                // it and stops the refresh spinner.
                new getInvoiceStatusTask(ActivityReportInvoiceStatus.this).execute();

            }
        });

        tvBalcony = (TextView) findViewById(R.id.tvBalcony);
        tvTable = (TextView) findViewById(R.id.tvTable);
        tvDelivery = (TextView) findViewById(R.id.tvDelivery);

        tvBalconyCount = (TextView) findViewById(R.id.tvBalconyCount);
        tvTableCount = (TextView) findViewById(R.id.tvTableCount);
        tvDeliveryCount = (TextView) findViewById(R.id.tvDeliveryCount);

        tvBalconyAmount = (TextView) findViewById(R.id.tvBalconyAmount);
        tvTableAmount = (TextView) findViewById(R.id.tvTableAmount);
        tvDeliveryAmount = (TextView) findViewById(R.id.tvDeliveryAmount);

        btnPrint = (Button)findViewById(R.id.btnPrint);
        btnPrint.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // The cursor has to be closed on both the configured and the unconfigured path,
                // which is why close comes after the if/else.
                Cursor mCursorPrinter = dbHelper.fetchImpressoraRelatorio();
                if (mCursorPrinter.moveToFirst())
                {

                    // Columns 0, 1, 2, 7 and 8 are read by position, so they depend on the column
                    // order of the query behind fetchImpressoraRelatorio. The others are looked up
                    // by name, and getColumnIndexOrThrow throws IllegalArgumentException when a
                    // name is absent.
                    String sIp = mCursorPrinter.getString(0);

                    String sPort = mCursorPrinter.getString(mCursorPrinter.getColumnIndexOrThrow("imp_port"));

                    // Stored as integers; when passed to PrintTask only the value 1 turns cutting
                    // or the drawer on, and any other value means off.
                    int iCortar = mCursorPrinter.getInt(1);

                    int iGaveta = mCursorPrinter.getInt(2);

                    String sCabecalho = mCursorPrinter.getString(7);


                    String sRodape = mCursorPrinter.getString(8) + "\n\n\n\n";

                    String sMarca = mCursorPrinter.getString(mCursorPrinter.getColumnIndexOrThrow("imp_marca"));

                    String sPaperSize = mCursorPrinter.getString(mCursorPrinter.getColumnIndexOrThrow("imp_paper_size"));

                    int iModoEco = mCursorPrinter.getInt(mCursorPrinter.getColumnIndexOrThrow("imp_paper_modo_eco"));

                    // Formats the list current at click time; right after onResume or a pull-down
                    // replaces it, that is an empty or still-filling list until the load task
                    // ends.
                    String sTexto = getReportOpenInvoice(lstInvoice, ActivityReportInvoiceStatus.this);

                    // The eleven arguments are positional and PrintTask.doInBackground casts them
                    // back by index, so order and types here must match it: six Strings, two
                    // Booleans, the Context, the paper size String and a Boolean.
                    new PrintTask().execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, (iGaveta == 1), iCortar == 1, ActivityReportInvoiceStatus.this,
                            sPaperSize, (iModoEco == 1));

                }
                else
                    Messages.MessageAlert(ActivityReportInvoiceStatus.this, "Impressão de relatório", "Impressora não configurada para impressão de relatório de Contas em Aberto");

                mCursorPrinter.close();

            }
        });

    }


   /**
    * Shows the Up arrow on API 11 and above; the home item it produces is handled in
    * onOptionsItemSelected.
    */
   private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Both filter items are consumed and return true without touching the list, so neither
        // narrows what the screen or the report shows.
        if (id == R.id.it_filter_hoje)  {

            return true;
        }
        if (id == R.id.it_filter_mensal) {


            return true;
        }
        if (id == android.R.id.home) {
            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown. Use NavUtils to allow users
            // to navigate up one level in the application structure.
            NavUtils.navigateUpFromSameTask(this);
            return true;

        }

        return super.onOptionsItemSelected(item);
    }


   @Override
    protected void onResume() {
        super.onResume();

        // Runs on first display after onCreate and on every return to the screen; a new empty list
        // is needed because the task appends to lstInvoice.
        lstInvoice = new ArrayList<Invoice>();
        new getInvoiceStatusTask(this).execute();

    }

    /**
     * Builds the printable report as one string of 40-character lines: a header, one row per
     * invoice, then per-module counts and totals and a grand total. It reads only the list
     * argument and global config, not the activity's list field. Rows keep list order, which the
     * load query sorts by module and open date. An empty list still yields the header and a
     * summary of zero counts and 0.00 amounts.
     */
    public String getReportOpenInvoice(ArrayList<Invoice> lstInvoice, Context mCtx) {

        String sReport = "";

        String sTitulo = mCtx.getString(R.string.encerra_titulo);
        String sLoja = mCtx.getString(R.string.encerra_loja);
        String sEstacao = mCtx.getString(R.string.encerra_estacao);
        String sUsuario = mCtx.getString(R.string.encerra_usuario);
        String sDataAbre = mCtx.getString(R.string.encerra_dt_abre);
        String sDataFecha = mCtx.getString(R.string.encerra_dt_fecha);

        String sFaturamento = mCtx.getString(R.string.encerra_faturamento);
        String sDinheiro = mCtx.getString(R.string.encerra_dinheiro);
        String sFundo = mCtx.getString(R.string.encerra_fundo);
        String sFundoInfo = mCtx.getString(R.string.encerra_fundo_detalhe);
        String sSangria = mCtx.getString(R.string.encerra_sangria);
        String sSangriaInfo = mCtx.getString(R.string.encerra_sangria_detalhes);
        String sAcrescimo = mCtx.getString(R.string.encerra_acrescimo);
        String sDescontos = mCtx.getString(R.string.encerra_desconto);
        String sDevolucao = mCtx.getString(R.string.encerra_devolucao);

        String sResumo = mCtx.getString(R.string.encerra_resumo);
        String sReportVendas = mCtx.getString(R.string.encerra_total_vendas);
        String sReportAcrescimo = mCtx.getString(R.string.encerra_res_acrescimo);
        String sReportDesconto = mCtx.getString(R.string.encerra_res_descontos);
        String sReportFaturamento = mCtx.getString(R.string.encerra_res_faturamento);
        String sReportFundo = mCtx.getString(R.string.encerra_res_fundocaixa);
        String sReportSangria = mCtx.getString(R.string.encerra_res_sangria);
        String sReportBalanco = mCtx.getString(R.string.encerra_res_total_caixa);
        String sReportProdutoVen = mCtx.getString(R.string.encerra_res_produto_ven);
        String sReportProdutoDetalhe = mCtx.getString(R.string.encerra_res_produto_detalhes);
        String sReportItemCanc = mCtx.getString(R.string.encerra_res_cancelamento);
        String sReportItemCancDetalhes = mCtx.getString(R.string.encerra_res_canc_detalhes);
        String sReportEstorno = mCtx.getString(R.string.encerra_res_estorno);
        String sReportAcrescimoIten = mCtx.getString(R.string.encerra_res_acrescimo);
        String sReportDescontoIten = mCtx.getString(R.string.encerra_res_desconto);
        String sReportTotalDinheiro = mCtx.getString(R.string.encerra_res_troco);
        String sReportTroco = mCtx.getString(R.string.encerra_res_troco_gerado);
        String sReportValorInformado = mCtx.getString(R.string.encerra_res_dinheiro_informado);

        List<String> lstData = new ArrayList<String>();

        // The title and separators are 40 characters wide, and every built row below is padded to
        // that width so the columns line up on the printer.
        lstData.add("RELATORIO DE CONTAS EM ABERTO           ");


        lstData.add("========================================");
        lstData.add(sLoja + DBAdapter.CONFIGS.get_cfg_loja_nome());
        // toLowerCase is called directly on the configured terminal MAC, so that value must be
        // non-null here.
        lstData.add(sEstacao + DBAdapter.CONFIGS.get_cfg_terminal_mac().toLowerCase());
        lstData.add("USUARIO:" + DBAdapter.USER_LOGGED.get_usua_nome());

        lstData.add("");
        lstData.add("Mod.  Id./Descr.             ($)SubTotal");
        lstData.add("========================================");

        int iBalconyCount = 0;
        int iTableCount = 0;
        int iDeliveryCount = 0;

        double dBalconyAmount = 0.0;
        double dTabletAmount = 0.0;
        double dDeliveryAmount = 0.0;

        String sAmount, sDescription, sTicketId, sDeliveryOrderId;

        for (int i = 0; i < lstInvoice.size(); i++) {

                // Locale.ENGLISH forces a dot as decimal separator and no grouping, so 1234.5
                // becomes 1234.50 whatever the device locale.
                sAmount = String.format(Locale.ENGLISH, "%.2f", lstInvoice.get(i).get_vprod_total());
                // Right-aligns the amount in 11 characters: eleven spaces plus the text, cut at
                // the text's length from the front. For 12.50 (5 chars) the 16-char string is cut
                // at 5, leaving 6 spaces and 12.50.
                sAmount = ("           " + sAmount).substring(sAmount.length());

                sDescription = lstInvoice.get(i).get_vend_pre_venda_h();

                // The int ticket id and the String order id become text by concatenation; a null
                // order id prints as the word null.
                sTicketId = "" + lstInvoice.get(i).get_vend_ticket_id();
                sDeliveryOrderId = "" + lstInvoice.get(i).get_vend_pedido_id();

                // Pads to exactly 22 characters by appending spaces and cutting, so longer values
                // are truncated. For 1234, 18 spaces follow it, and a row is then 6 + 22 + 1 + 11
                // = 40 characters.
                sDeliveryOrderId = (sDeliveryOrderId + "                      ").substring(0, 22);
                // Padding the description first also makes ticket id + space + description at
                // least 24 characters long. As a result, the 22-character cut in the else branch
                // below never runs past the end of the string.
                sDescription = (sDescription + "                      ").substring(0, 22);

                // modulo 0 = balcao, 5 = entrega, demais = mesa/comanda
                if (lstInvoice.get(i).get_vend_modulo() == 0) {
                    lstData.add("Balc. " + sDescription + " " + sAmount);
                    iBalconyCount++;
                    dBalconyAmount = dBalconyAmount + lstInvoice.get(i).get_vprod_total();
                }
                else if (lstInvoice.get(i).get_vend_modulo() == 5) {
                    lstData.add("Entr. " + sDeliveryOrderId + " " + sAmount);
                    iDeliveryCount++;
                    dDeliveryAmount = dDeliveryAmount + lstInvoice.get(i).get_vprod_total();
                }
                else {
                    // The food tag is padded and cut to 4 characters. The ticket id and description are
                    // joined, then cut back to the same 22-character column used by the other
                    // modules.
                    lstData.add((DBAdapter.CONFIGS.get_cfg_modulo_food_tag() + "    ").substring(0, 4) + ". " + (sTicketId + " " + sDescription).substring(0, 22) + " " + sAmount);
                    iTableCount++;
                    dTabletAmount = dTabletAmount + lstInvoice.get(i).get_vprod_total();
                }

        }

        lstData.add("");
        // Summary header; each module row below is 8 + 11 + 4 + 17 = 40 characters.
        lstData.add("Modulo   Quantidade             ($)Total");
        lstData.add("----------------------------------------");


        String sBalconyCount = "" + iBalconyCount;
        String sTableCount = "" + iTableCount;
        String sDeliveryCount = "" + iDeliveryCount;

        // Counts are right-aligned in 11 characters the same way as amounts, so a count of 3 gives
        // 10 spaces and 3.
        sBalconyCount = ("           " + sBalconyCount).substring(sBalconyCount.length());
        sTableCount = ("           " + sTableCount).substring(sTableCount.length());
        sDeliveryCount = ("           " + sDeliveryCount).substring(sDeliveryCount.length());

        String sBalconyAmount = String.format(Locale.ENGLISH, "%.2f", dBalconyAmount);
        // Module totals use a 17-character right-aligned field; 0.00 becomes 13 spaces followed by
        // 0.00.
        sBalconyAmount = ("                 " + sBalconyAmount).substring(sBalconyAmount.length());

        String sTableAmount = String.format(Locale.ENGLISH, "%.2f", dTabletAmount);
        sTableAmount = ("                 " + sTableAmount).substring(sTableAmount.length());

        String sDeliveryAmount = String.format(Locale.ENGLISH, "%.2f", dDeliveryAmount);
        sDeliveryAmount = ("                 " + sDeliveryAmount).substring(sDeliveryAmount.length());

        lstData.add("Balcao  " + sBalconyCount + "    " + sBalconyAmount);
        // The food tag is padded or cut to 7 characters. Together with the following space, the
        // label column then matches the 8-character Balcao and Entrega labels.
        lstData.add((DBAdapter.CONFIGS.get_cfg_modulo_food_tag() + "           ").substring(0, 7)  + " " + sTableCount + "    " + sTableAmount);
        lstData.add("Entrega " + sDeliveryCount + "    " + sDeliveryAmount);

        // Grand totals right-align in 15 characters; with 4 leading and 6 middle spaces the line
        // is again 40 wide, under the dashed rule.
        String sTotalCount = String.valueOf((iBalconyCount + iTableCount + iDeliveryCount));
        sTotalCount = ("               " + sTotalCount).substring(sTotalCount.length());

        String sTotalAmount = String.format(Locale.ENGLISH, "%.2f", (dBalconyAmount + dTabletAmount + dDeliveryAmount));
        sTotalAmount = ("               " + sTotalAmount).substring(sTotalAmount.length());

        lstData.add("          ---------      ---------------");
        lstData.add("    " + sTotalCount + "      " +  sTotalAmount);

        lstData.add("*Totais nao incluem acrescimos(serviço e taxas)");



        // Every line gets a newline in front, so the result starts with a line break: lines A and
        // B give a break, A, a break, B.
        for (int i = 0; i < lstData.size(); i++) {
            sReport += "\n" + lstData.get(i);
        }


        return sReport;

    }

    // INICIO ATIVIDADE Assincrona para atualizar o STATUS
    class getInvoiceStatusTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created and shown by the Context constructor; stays null with the no-argument
         * constructor, and the guarded dismiss in onPostExecute then swallows the failure.
         */
        CustomProgressDialog customPd;
        Context mCtx;
        /**
         * Set by either load path on any exception; onPostExecute checks it to choose between the
         * failure message and the empty-list message.
         */
        Exception ERRO = null;
        boolean bShowErrorMessage = false;
        /**
         * Key of the nested object that holds each row's columns in the web-service JSON.
         */
        String TAG_RESULTADO = "resultado";

        /**
         * Leaves mCtx and customPd unset; the activity always uses the Context constructor.
         */
        public getInvoiceStatusTask(){

        }

        /**
         * Runs on the caller's thread, so the dialog appears as soon as the task is constructed,
         * before execute is called.
         */
        public getInvoiceStatusTask(Context ctx){
            super();
            mCtx = ctx;

            customPd = new CustomProgressDialog(mCtx);
            customPd.setTitle(" Atualização de status");
            customPd.setMessage(" Aguarde, estamos recuperando os status de notas. Isto pode demorar alguns minutos ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {


            // Returns one row per parent venda record, keeping only records in the listed
            // statuses. It sums product totals over non-cancelled lines (flag 0 or null) and takes
            // the earliest open date. Rows come sorted by module, then open date.
            String sSelecQuery =
                    " select min(v.vend_dtabre) vend_dtabre, v.vend_modulo,  v.vend_status, sum(vp.vprod_total) vprod_total, " +
                    " v.vend_pre_venda_h, v.vend_ticket_id, v.vend_pedido_id from venda_produto vp" +
                    "\tjoin venda v on vp.vprod_vend_id = v._id" +
                    "\twhere (vprod_cancelado = 0 or vprod_cancelado is null ) and v.vend_status in ('P', 'TKTL', 'TKTP','TKTA', 'TKTR', 'PEDA', 'PEDL', 'PEDE', 'PEDR')" +
                    "\tgroup by vp.vprod_vend_id, v.vend_modulo, v.vend_status, v.vend_pre_venda_h, v.vend_ticket_id, v.vend_pedido_id" +
                    "\torder by v.vend_modulo, v.vend_dtabre" +
                    "\t";

            // A flag value of 0 runs the query on the local database through dbHelper; any other
            // value sends the same SQL text to WebServiceLocal and parses the JSON reply.
            if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 0) {

                try {
                     Cursor mCursorInvoices = dbHelper.execSQLQuery(sSelecQuery);
                     // A cursor with no rows leaves the list empty, which onPostExecute reports as
                     // no accounts to list.
                     if ((mCursorInvoices != null) && (mCursorInvoices.moveToFirst())) {

                         do {

                             String vend_dtabre =
                                     mCursorInvoices.getString(mCursorInvoices.getColumnIndexOrThrow("vend_dtabre"));

                             int vend_modulo =
                                     mCursorInvoices.getInt(mCursorInvoices.getColumnIndexOrThrow("vend_modulo"));

                             String vend_status =
                                     mCursorInvoices.getString(mCursorInvoices.getColumnIndexOrThrow("vend_status"));

                             double vprod_total =
                                     mCursorInvoices.getDouble(mCursorInvoices.getColumnIndexOrThrow("vprod_total"));

                             // Only this path rounds the summed total to two decimals; the JSON
                             // path takes vprod_total as received.
                             vprod_total = Utils.roundTwoDecimals(vprod_total);

                             String vend_pre_venda_h =
                                     mCursorInvoices.getString(mCursorInvoices.getColumnIndexOrThrow("vend_pre_venda_h"));

                             int vend_ticket_id =
                                     mCursorInvoices.getInt(mCursorInvoices.getColumnIndexOrThrow("vend_ticket_id"));

                             String vend_pedido_id =
                                     mCursorInvoices.getString(mCursorInvoices.getColumnIndexOrThrow("vend_pedido_id"));

                             // Rows go into the list instance current while the task runs, which
                             // is why callers replace lstInvoice before execute.
                             lstInvoice.add(new Invoice(vend_dtabre, vend_modulo, vend_status, vprod_total, vend_pre_venda_h,
                                     vend_ticket_id, vend_pedido_id) );

                         } while (mCursorInvoices.moveToNext());

                     }

                    // If execSQLQuery returns null, this call throws. The catch below then sets
                    // ERRO, so the user sees the failure message.
                    mCursorInvoices.close();

                }
                catch (Exception ex) {

                    ERRO = ex;

                }

            }
            else {

                // Se nao for servidor consulta o servidor local via web service
                try {

                    // The reply is handled either as text carrying linhas_afetadas with -1 or 0,
                    // or as a JSON array of rows.
                    String sJsonInvoices = WebServiceLocal.ExecutaComando(sSelecQuery, true);

                    // VERIFICA SE NAO TEVE ERRO NO JSON
                    if ((sJsonInvoices.contains("\"linhas_afetadas\":-1"))  ||
                            (sJsonInvoices.contains("\"linhas_afetadas\":0") ))
                    {
                        // Both markers end in an empty list rather than an error, so the user sees
                        // the no-accounts message, not the failure one.
                        lstInvoice = new ArrayList<Invoice>();
                    }
                    else {

                        // A reply that is not a JSON array, or a row missing one of the keys,
                        // throws JSONException into the catch below; rows added before the failure
                        // stay in the list.
                        JSONArray jsonArray = new JSONArray(sJsonInvoices);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonInvoice = jsonArray.getJSONObject(i);

                            // Each array element wraps its columns in a nested object under
                            // TAG_RESULTADO.
                            JSONObject resultado = jsonInvoice.getJSONObject(TAG_RESULTADO);

                            String vend_dtabre = resultado.getString("vend_dtabre");


                            int vend_modulo = resultado.getInt("vend_modulo");

                            String vend_status = resultado.getString("vend_status");

                            double vprod_total = resultado.getDouble("vprod_total");

                            String vend_pre_venda_h = resultado.getString("vend_pre_venda_h");

                            int vend_ticket_id = resultado.getInt("vend_ticket_id");

                            String vend_pedido_id = resultado.getString("vend_pedido_id");

                            lstInvoice.add(new Invoice(vend_dtabre, vend_modulo, vend_status, vprod_total, vend_pre_venda_h,
                                    vend_ticket_id, vend_pedido_id));


                        }
                    }
                }
                catch (Exception ex) {

                    Log.e(TAG + " getInvoicStatus", ex.getMessage());

                    ERRO = ex;

                }


            }

            return null;

        }// fim do DoInBackground


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // Dismiss errors are ignored, including a null dialog from the no-argument
                // constructor.
                customPd.dismiss();
            } catch (Exception ex) {
            }

            // An error takes priority over the empty-list message; either way the adapter below is
            // still set, so any rows loaded before a failure are shown.
            if (ERRO != null)
                Messages.MessageAlert(mCtx, "Listagem de Contas Abertas", "Houve uma falha ao listar as contas. Verifique suas conexões e tente novamente");
            else
            if (lstInvoice.size() == 0)
                Messages.MessageAlert(mCtx, "Listagem de Contas Abertas", "Nenhuma conta e aberto para ser listada");


            // The adapter wraps the list instance held now; later replacements of lstInvoice do
            // not reach it until the next load sets a fresh adapter.
            invoiceOpenedAdapter invoiceAdapter = new invoiceOpenedAdapter(ActivityReportInvoiceStatus.this, lstInvoice, lvInvoice);
            lvInvoice.setAdapter(invoiceAdapter);

            mswipelayout.setRefreshing(false);

            // The middle label shows the configured food tag, the same text used for other modules
            // in the rows and the printed report.
            tvTable.setText("" + DBAdapter.CONFIGS.get_cfg_modulo_food_tag());

            // zera campos por módulo
            tvBalconyCount.setText("(0)");
            tvTableCount.setText("(0)");
            tvDeliveryCount.setText("(0)");

            tvBalconyAmount.setText("0.00");
            tvTableAmount.setText("0.00");
            tvDeliveryAmount.setText("0.00");

            int iBalconyCount = 0;
            int iTableCount = 0;
            int iDeliveryCount = 0;

            double dBalconyAmount = 0.0;
            double dTabletAmount = 0.0;
            double dDeliveryAmount = 0.0;

            // Uses the same module split as the printed report, so the screen totals match the
            // printed summary for the same list.
            for (int i = 0; i < lstInvoice.size(); i++) {

                if (lstInvoice.get(i).get_vend_modulo() == 0) {

                    iBalconyCount++;
                    dBalconyAmount = dBalconyAmount + lstInvoice.get(i).get_vprod_total();
                } else if (lstInvoice.get(i).get_vend_modulo() == 5) {

                    iDeliveryCount++;
                    dDeliveryAmount = dDeliveryAmount + lstInvoice.get(i).get_vprod_total();
                } else {

                    iTableCount++;
                    dTabletAmount = dTabletAmount + lstInvoice.get(i).get_vprod_total();
                }

            }

            tvBalconyCount.setText("(" + iBalconyCount + ")");
            tvTableCount.setText("(" + iTableCount + ")");
            tvDeliveryCount.setText("(" + iDeliveryCount + ")");


            // %1$,.2f uses the device's default locale with grouping, so 1234.5 shows as 1,234.50
            // in an English locale, while the printed report uses Locale.ENGLISH without grouping.
            tvBalconyAmount.setText(String.format("%1$,.2f", dBalconyAmount));
            tvTableAmount.setText(String.format("%1$,.2f", dTabletAmount));
            tvDeliveryAmount.setText(String.format("%1$,.2f", dDeliveryAmount));

        }
    } // FIM DA TASK GET INVOICE STATUS


    /**
     * List adapter over an Invoice list that inflates report_invoice_status_info rows and fills
     * them with date, module, status, amount and ids. It keeps the list reference it is given, so
     * count and items follow that list.
     */
    class invoiceOpenedAdapter extends BaseAdapter {
        Context context;
        ArrayList<Invoice> alInvoice = new ArrayList<Invoice>();
        ListView simplelist;
        Typeface typeface;

        public invoiceOpenedAdapter(Context context,
                                      ArrayList<Invoice> alInvoice, ListView simplelist) {

            this.context = context;
            this.alInvoice = alInvoice;
            this.simplelist = simplelist;

            // The font is loaded once per adapter from assets and applied to most text views of
            // every row in getView.
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/RobotoCondensed-Regular.ttf");
        }

        @Override
        public int getCount() {

            return alInvoice.size();
        }

        @Override
        public Object getItem(int position) {

            return alInvoice.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Returns the index of the first element equal to the item at position, which is the
            // position itself unless an earlier element compares equal.
            return alInvoice.indexOf(getItem(position));
        }


        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {


            Invoice currentRowItem = (Invoice) getItem(position);

            ViewHolder holder = null;

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
            // when convertView is null, otherwise the cached holder is reused, so every field
            // below is reset for each position.
            if (convertView == null) {

                convertView = mInflater.inflate(
                        R.layout.report_invoice_status_info, null);

                holder = new ViewHolder();

                holder.tvInvoiceOpenDate = (TextView) convertView.findViewById(R.id.tvInvoiceOpenDate);
                holder.tvInvoiceModuloId = (TextView) convertView.findViewById(R.id.tvInvoiceModuloId);
                holder.tvInvoiceStatus = (TextView) convertView.findViewById(R.id.tvInvoiceStatus);
                holder.tvInvoiceAmount = (TextView) convertView.findViewById(R.id.tvInvoiceAmount);
                holder.tvInvoiceDescription = (TextView) convertView.findViewById(R.id.tvInvoiceDescription);
                holder.tvInvoiceTableId = (TextView) convertView.findViewById(R.id.tvInvoiceTableId);
                holder.tvInvoiceDeliveryOrderId = (TextView) convertView.findViewById(R.id.tvInvoiceDeliveryOrderId);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The raw open date is set first so it stays visible if the parsing below fails.
            holder.tvInvoiceOpenDate.setText(currentRowItem.get_vend_dtabre());

            // formata a data
            try {

                // Dashes become slashes so the value fits the yyyy/MM/dd HH:mm:ss pattern, and the
                // result is shown as day/month and time without the year. Any value that does not
                // match, including null, is swallowed by the empty catch.
                String sOpenDate = currentRowItem.get_vend_dtabre().replace("-", "/");

                SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date dtOpenDate = new Date();

                dtOpenDate = datetimeformat.parse(sOpenDate);
                // formatação brasileira
                datetimeformat = new SimpleDateFormat("dd/MM HH:mm:ss");
                sOpenDate = datetimeformat.format(dtOpenDate);

                holder.tvInvoiceOpenDate.setText(sOpenDate);
            }
            catch (Exception ex) {}

            // Inicia a descrição
            int ModuloId = currentRowItem.get_vend_modulo();

            // Each branch sets the visibility of all three id/description views, because a
            // recycled row may still carry the visibility left by another module.
            if (ModuloId == 0) {
                holder.tvInvoiceModuloId.setText("Balcão");
                holder.tvInvoiceTableId.setVisibility(View.GONE);
                holder.tvInvoiceDeliveryOrderId.setVisibility(View.GONE);
                holder.tvInvoiceDescription.setVisibility(View.VISIBLE);
            }
            else
            if (ModuloId == 5){
                holder.tvInvoiceModuloId.setText("Entrega");
                holder.tvInvoiceTableId.setVisibility(View.GONE);
                holder.tvInvoiceDeliveryOrderId.setVisibility(View.VISIBLE);
                holder.tvInvoiceDescription.setVisibility(View.GONE);
            }
            else
            {
                // Other modules show the configured food tag as their module name, plus the ticket
                // id and description.
                holder.tvInvoiceModuloId.setText("" + DBAdapter.CONFIGS.get_cfg_modulo_food_tag());
                holder.tvInvoiceTableId.setVisibility(View.VISIBLE);
                holder.tvInvoiceDeliveryOrderId.setVisibility(View.GONE);
                holder.tvInvoiceDescription.setVisibility(View.VISIBLE);
            }

            // Define status principal
            holder.tvInvoiceStatus.setText(currentRowItem.get_vend_status());

            try {

                // Known status codes are replaced by a short label, and any other code stays as
                // the raw text set just above. A null status throws at equals and is swallowed,
                // leaving that text.
                String sStatus = currentRowItem.get_vend_status();

                if (sStatus.equals("P"))
                    sStatus = "pré-venda";
                else
                if (sStatus.equals("TKTA"))
                    sStatus = "aberta";
                else
                if (sStatus.equals("TKTP"))
                    sStatus = "aguard.pagto";
                else
                if (sStatus.equals("TKTR"))
                    sStatus = "pagando";
                else
                if (sStatus.equals("TKTL"))
                    sStatus = "lançando";
                else
                if (sStatus.equals("PEDL"))
                    sStatus = "lançando";
                else
                if (sStatus.equals("PEDE"))
                    sStatus = "expedido";
                else
                if (sStatus.equals("PEDR"))
                    sStatus = "pagando";
                else
                if (sStatus.equals("PEDA"))
                    sStatus = "aberta";

                holder.tvInvoiceStatus.setText(sStatus);
            }
            catch (Exception ex){ }

            // Amount uses default-locale grouping like the summary labels, for example 1,234.50
            // for 1234.5 in an English locale.
            holder.tvInvoiceAmount.setText(String.format("%1$,.2f", currentRowItem.get_vprod_total()));
            holder.tvInvoiceDescription.setText(currentRowItem.get_vend_pre_venda_h());
            // The int ticket id is turned into text by concatenation, because setText with a bare
            // int would be taken as a resource id.
            holder.tvInvoiceTableId.setText("" + currentRowItem.get_vend_ticket_id());
            holder.tvInvoiceDeliveryOrderId.setText(currentRowItem.get_vend_pedido_id());



            // The custom font goes to five of the seven views; the module name and amount keep the
            // layout's font.
            holder.tvInvoiceDescription.setTypeface(typeface);
            holder.tvInvoiceTableId.setTypeface(typeface);
            holder.tvInvoiceDeliveryOrderId.setTypeface(typeface);
            holder.tvInvoiceStatus.setTypeface(typeface);
            holder.tvInvoiceOpenDate.setTypeface(typeface);

            return convertView;
        }

        /**
         * Caches the seven row views so findViewById runs only when a row is first inflated.
         */
        private class ViewHolder {
            TextView tvInvoiceOpenDate;
            TextView tvInvoiceModuloId;
            TextView tvInvoiceStatus;
            TextView tvInvoiceAmount;
            TextView tvInvoiceDescription;
            TextView tvInvoiceTableId;
            TextView tvInvoiceDeliveryOrderId;
        }
    }

    /**
     * Prints a report text on a background thread. It unpacks positional arguments, maps the paper
     * size, and dispatches on the printer brand string to one Printings routine. Any exception
     * from that routine is stored and reported in onPostExecute.
     */
    class PrintTask extends AsyncTask<Object, Void, Void> {

        /**
         * Set in the catch for whichever brand branch threw.
         */
        Exception excPrnUranoCis;
        Exception excTellevia;
        CustomProgressDialog customPd;
        /**
         * Copy of the brand string kept for the failure message; empty until doInBackground runs.
         */
        String sMarcaPrn = "";
        Context ctx;
        Printings.RollSize paperSize;

        /**
         * The dialog is created here on the constructing thread and shown in onPreExecute on the
         * UI thread.
         */
        public PrintTask() {
            customPd = new CustomProgressDialog(ActivityReportInvoiceStatus.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Impressão de Relatório ");
            customPd.setMessage(" Aguarde a impressão do Relatório  ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Object... params) {

            // Casts follow the argument order of the execute call in the print button handler; a
            // wrong type or order throws ClassCastException before the print try block is reached.
            String sIp = (String) params[0];
            String sPort = (String) params[1];
            String sMarca = (String) params[2];
            String sCabecalho = (String) params[3];
            String sTexto = (String) params[4];
            String sRodape = (String) params[5];

            boolean hasGaveta = (Boolean) params[6];
            boolean hasCorte = (Boolean) params[7];
            ctx = (Context) params[8];

            // Defaults to 72 mm when params[9] cannot be cast to String or is null.
            String sPaperSize = "72";

            try {
                sPaperSize = (String) params[9];
            }
            catch (Exception ex) { }

            // Only the exact text 48 selects the 48 mm roll; 58, 80 or anything else falls back to
            // 72 mm. paperSize is only passed to the MODO GRAFICO, SUNMI, POSTECH, K2 BUILT-IN,
            // ALTANIA and POSITIVO routines.
            if ("48".equals(sPaperSize))
                paperSize = Printings.RollSize.Size48MM;
            else
                paperSize = Printings.RollSize.Size72MM;

            boolean hasModoEco = (Boolean) params[10];

            sMarcaPrn = sMarca;

            try {

                // Branches are tested top to bottom and the first match wins. Some compare the
                // whole brand with equals and others only look for a substring with contains, so a
                // brand such as MODO GRAFICO X still matches its contains test. A brand matching
                // no branch prints nothing and reports no error.
                if (sMarca.contains("TELLEVIA"))
                {
                    Printings.OpenPrnReportTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto,
                            sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }
                else
                if (sMarcaPrn.equals("PRINOLIA")) {
                    Printings.OpenPrnReportTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto,
                            sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }
                else
                if (sMarcaPrn.equals("DATECS"))
                    Printings.OpenPrnReportPORTABLE(sIp, sPort,
                                sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.contains("PORTABLE"))
                    Printings.OpenPrnReportPORTABLE(sIp, sPort,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.equals("URANO"))
                    Printings.OpenPrnReportURANO_CIS(sIp, sPort,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.equals("CIS"))
                    Printings.OpenPrnReportURANO_CIS(sIp, sPort,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.equals("MODO TEXTO"))
                    Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.equals("BIXOLON"))
                    Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.equals("RIPAC BUILT-IN"))
                    Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.contains("ALVONIA"))
                    Printings.OpenPrnReportGPOS(sIp,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                    if (sMarcaPrn.contains("INGENICO"))
                        Printings.OpenPrnReportA8(sIp,
                             sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                    if (sMarcaPrn.contains("CLOVER"))
                        Printings.OpenPrnReportClover(sIp,
                              sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.contains("NEWLAND")){

                    // NEWLAND brands choose between two routines by asking Utils whether the
                    // device itself is a Newland terminal.
                    if (Utils.isNewlandTerminal())
                        Printings.OpenPrnReportNewland(sIp,
                                sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                    else
                        Printings.OpenPrnReportNewlandN950(sIp,
                                sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }
                else
                if (sMarcaPrn.contains("SK210"))
                    Printings.OpenPrnReportSk210(sIp,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.contains("GPOS720"))
                    Printings.OpenPrnReportGpos720(sIp,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.contains("TSG810"))
                    Printings.OpenPrnReportGpos720(sIp,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.contains("MODO GRAFICO"))
                    Printings.OpenPrnReportImage(sIp, sPort, sMarca, sCabecalho, sTexto,
                            sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if (sMarcaPrn.contains("SUNMI"))
                    Printings.OpenPrnReportSunMiMini(sIp,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if (sMarcaPrn.contains("POSTECH"))
                    Printings.OpenPrnReportPostech(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if (sMarcaPrn.contains("K2 BUILT-IN"))
                    Printings.OpenPrnReportSunMiK2(sIp,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if (sMarcaPrn.contains("ALTANIA"))
                    Printings.OpenPrnReportAltaniaM8(sIp,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if (sMarcaPrn.contains("POSITIVO"))
                    Printings.OpenPrnReportAltaniaM8(sIp,
                            sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if (sMarcaPrn.contains("GTOUCH"))
                    Printings.OpenPrnReportGTouch(sIp, sCabecalho, sTexto,
                            sRodape, hasGaveta, hasCorte, ctx, hasModoEco);

            }
            catch (Exception ex) {
                excPrnUranoCis = ex;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();

            // The alert uses the Context passed as params[8] and shows the brand in upper case.
            if (excPrnUranoCis != null)
                Messages.MessageAlert(ctx, "Impressão de Relatórios", "Falha ao imprimir na Impressora " + sMarcaPrn.toUpperCase());

        }
    }

}
