/*
 * Shows a customer's signed-bill statement for a date range, lets the operator record a payment
 * against that account, prints slips and statements, and sends unsynced local entries to the
 * server. Customer data comes from the launching Intent, and the statement arrives through
 * getCustomerSignedStatementListTak, which fills the list adapter and the total fields. The period
 * is kept in the shared static Messages.dateranges. A payment starts in
 * ShowDialogPaymentCustomerSigned and is confirmed in ShowDialogPaymentCustomerSignedConfirmation,
 * where it is either recorded at once or handed to an external card flow whose result comes back
 * through onActivityResult. Every recorded payment runs the same steps in order:
 * Lanca_ContaAssinada stores it, Imprime_ContaAssinada prints it, and uploadCustomerSignedBillTask
 * sends it and then reloads the statement.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.MyForegroundService;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityCielo;
import br.com.lorsavan.tabvarejo.dm.CustomerStatementModel;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.FormaPagamentoAdapter;
import br.com.lorsavan.tabvarejo.dm.FormaPagto;
import br.com.lorsavan.tabvarejo.dm.Venda_Tef;
import br.com.lorsavan.tabvarejo.dm.cielo.Payment;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the customer fields read from the Intent and the rows of the last fetched statement, which
 * both the print menu item and the statement reload reuse.
 */
public class ActivityVendCustomerSignedBillInfo extends Activity {

    /**
     * Header views for the customer; tvAmountBalance first shows the balance passed in the Intent,
     * and a successful fetch replaces it with credit limit plus balance.
     */
    TextView tvCustomertName,tvPhone,tvDocNumber,tvAmountBalance,tvCodeNumber,tvCreditLimit,tvDateFilter;
    /**
     * Totals taken from the fetched statement; each shows N/D when the fetch or its formatting
     * fails.
     */
    TextView tvCreditAmount,tvDebitAmount,tvBalanceAmount;

    ListView listViewSignedBillCustomersInfo ;
    /**
     * Static, so every instance of this activity shares one DBAdapter that outlives recreation;
     * onCreate and each payment-result branch create it when null and reopen it when closed before
     * writing.
     */
    private static DBAdapter dbHelper;
    private static Cursor cursor;

    String customertName,phone,docNumber;
    long codeNumber;
    /**
     * Boxed Double read from the Intent with 0.00 as the default, and formatted into
     * tvAmountBalance in onCreate.
     */
    Double amountBalance;
    /**
     * Set by the confirmation dialog and read again in onActivityResult, because the external
     * payment screen returns only its own extras and not the payment form the operator chose.
     */
    String paymentDescription="";
    int paymentId=0;
    /**
     * Optional reference shown in parentheses after the customer name and printed on slips; empty
     * when absent.
     */
    String codeReference="";

    /**
     * Kept so that onActivityResult can rebuild the database helper and start the upload task with
     * this activity as context.
     */
    private Context mContext;


    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Copy of the last loaded statement rows that the print menu item reads; onPostExecute of the
     * fetch replaces the whole list after each load.
     */
    ArrayList<CustomerStatementModel.itens> lst_customerStatementItens_List_Job=new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vend_customer_signed_bill_info);
        // Show the Up button in the action bar.
        setupActionBar();
        // Keeps the display on while the operator works through the statement, the payment dialogs
        // and the external terminal screens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Utils.InitOem(this, DBAdapter.CONFIGS, "Extrato");
        tvCustomertName = (TextView) findViewById(R.id.tvCustomertName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvDocNumber = (TextView) findViewById(R.id.tvDocNumber);
        tvAmountBalance = (TextView) findViewById(R.id.tvAmountBalance);
        tvCodeNumber = (TextView) findViewById(R.id.tvCodeNumber);
        tvCreditLimit = (TextView) findViewById(R.id.tvCreditLimit);
        tvDateFilter = (TextView) findViewById(R.id.tvDateFilter);
        tvCreditAmount = (TextView) findViewById(R.id.tvCreditAmount);
        tvDebitAmount = (TextView) findViewById(R.id.tvDebitAmount);
        tvBalanceAmount = (TextView) findViewById(R.id.tvBalanceAmount);

        listViewSignedBillCustomersInfo=(ListView)findViewById(R.id.listViewSignedBillCustomersInfo)   ;
        // Extras are read only when the customer-name extra exists; otherwise every field keeps
        // its default, and any exception in this block is ignored so the screen still opens.
        try{
            if (getIntent().hasExtra("customertName")){
                customertName=getIntent().getStringExtra("customertName");
                phone=getIntent().getStringExtra("phone");
                docNumber=getIntent().getStringExtra("docNumber");
                amountBalance=getIntent().getDoubleExtra("amountBalance",0.00);
                codeNumber=getIntent().getLongExtra("codeNumber",0);
                codeReference=getIntent().getStringExtra("codeReference");
            }

            tvCustomertName.setText(customertName);
            // The reference is appended only when present, e.g. a name X with reference 42 shows
            // as "X (42) ".
            if ((codeReference!=null) && (codeReference.length()>0)) {
                tvCustomertName.setText(customertName + " ("+codeReference+") ");
            }
            tvPhone.setText(phone);
            tvDocNumber.setText(docNumber);
            // The pattern %1$,.2f uses the default locale's grouping and decimal marks, so 1234.5
            // shows as 1,234.50 under an English locale.
            tvAmountBalance.setText(String.format("%1$,.2f", amountBalance));
            tvCodeNumber.setText(""+codeNumber);
        } catch (Exception ex){  }

        try {

            // The first period is the last 30 days up to now; it is written into the shared
            // Messages.dateranges so the period dialog and later reloads start from it.
            Messages.dateranges.set_dtStartDate(Utils.IncDate(new Date(), -30));
            Messages.dateranges.set_dtEndDate(new Date());

            tvDateFilter.setText(new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtStartDate()) + " - " +
                    new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtEndDate()));
                // Arguments are customer code, start date and end date as yyyy-MM-dd text; the
                // task reads them by position 0, 1 and 2, so the order here must match.
                new getCustomerSignedStatementListTak().execute(""+codeNumber,new SimpleDateFormat("yyyy-MM-dd").format(Messages.dateranges.get_dtStartDate()),new SimpleDateFormat("yyyy-MM-dd").format(Messages.dateranges.get_dtEndDate()));
        } catch (Exception ex){ }

        try {
            // The static helper is built only once per process; a later instance only reopens it
            // when it was closed.
            if (dbHelper == null) {
                dbHelper = new DBAdapter(this);
                dbHelper.open();
            }
            if (!dbHelper.isOpen()) { dbHelper.open(); }

        } catch (Exception ex) {  }
        mContext=this;

    }

    /**
     * Set up the {@link android.app.ActionBar}.
     */
    private void setupActionBar() {

        // getActionBar is used only from API 11 on; on older versions the Up button is not
        // enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_vend_customer_signed_bill_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.it_pay) {
            ShowDialogPaymentCustomerSigned(this);
            return true;
        }

        if (id == R.id.it_customer_statement) {
            // Prints the rows from the last fetch, together with the period label currently shown
            // in tvDateFilter and the on-screen totals.
            printCustomerSignedBillStatement(customertName,codeReference,lst_customerStatementItens_List_Job);
            return true;
        }

        if (id == R.id.it_filter_hoje) {
            // Today filter: start and end are both today's date. Messages.dateranges is not
            // changed, so a reload after an upload goes back to the stored range.
            tvDateFilter.setText("" + getString(R.string.dialog_filter_hoje));
            new getCustomerSignedStatementListTak().execute(""+codeNumber,new SimpleDateFormat("yyyy-MM-dd").format(new Date()),new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return true;
        }

        if (id == R.id.it_filter_mensal) {
            tvDateFilter.setText("" + getString(R.string.dialog_filter_mes));
            // First of the month: today's yyyy-MM-dd text cut to its first 8 characters keeps
            // yyyy-MM-, and 01 is appended to form the start date; the end is today.
            new getCustomerSignedStatementListTak().execute(""+codeNumber,new SimpleDateFormat("yyyy-MM-dd").format(new Date()).substring(0,8)+"01",new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return true;
        }

        if (id == R.id.it_filter_periodo) {

            // The dialog writes the chosen dates into Messages.dateranges, and they are checked
            // only when the dialog is dismissed, in the listener below.
            AlertDialog dialog = Messages.ShowDialogDataFiltro(ActivityVendCustomerSignedBillInfo.this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Start must be before or equal to end, and the span by Utils.DateDiff at most
                    // 100 days; only then are the label and the statement refreshed, otherwise an
                    // alert explains which rule failed.
                    if (Messages.dateranges.get_dtStartDate().before(Messages.dateranges.get_dtEndDate()) ||
                            Messages.dateranges.get_dtStartDate().equals(Messages.dateranges.get_dtEndDate())) {
                        if (Utils.DateDiff(Messages.dateranges.get_dtEndDate(), Messages.dateranges.get_dtStartDate()) <= 100) {

                            tvDateFilter.setText(new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtStartDate()) + " - " +
                                    new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtEndDate()));
                                new getCustomerSignedStatementListTak().execute(""+codeNumber,new SimpleDateFormat("yyyy-MM-dd").format(Messages.dateranges.get_dtStartDate()),new SimpleDateFormat("yyyy-MM-dd").format(Messages.dateranges.get_dtEndDate()));

                        } else{
                            Messages.MessageAlert(ActivityVendCustomerSignedBillInfo.this, "Intervalo de datas incorreto", "O intervalo de datas não deve exceder à 100 dias!");
                        }
                    } else {
                        // A reversed range only alerts and keeps the previous list.
                        Messages.MessageAlert(ActivityVendCustomerSignedBillInfo.this, "Intervalo de datas incorreto", "A data final do intervalo selecionado deve ser igual ou maior que a data inicial .");
                    }
                }
            });
            dialog.show();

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



//--------------------------------------------- INICIO WEB SERVICE --------------------------------------------------------------------



    //                                  ** INICIO AsyncTask getCustomerSignedStatementList **
    class getCustomerSignedStatementListTak extends AsyncTask <Object, Void, Boolean>
    {

        /**
         * Filled from the execute arguments at the start of doInBackground and passed on to the
         * web service call.
         */
        String sCustomerCode="";
        String sStartDate="";
        String sEndDate="";

        /**
         * Kept as a field so the catch block can tell a failure before any reply (still null) from
         * a failure after the reply arrived.
         */
        Response responseDados=null;
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendCustomerSignedBillInfo.this);
        /**
         * Empty means success; any text is shown as a toast in onPostExecute and switches the
         * totals to N/D.
         */
        String sErroMessage= "";

        /**
         * Starts as an empty model, is set to null on a non-200 reply and is replaced by the
         * parsed body on success.
         */
        CustomerStatementModel customerStatement= new CustomerStatementModel();
        ArrayList<CustomerStatementModel.itens> lst_customerStatementItens_List=new ArrayList<>();


        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            customPd.setTitle("Conectando com o Servidor");
            customPd.setMessage("Obtendo extrato de conta assinada ... ");
            customPd.show();
        }

        @Override
        protected Boolean doInBackground(Object... params)
        {
            try {
                // Only an empty argument list is rejected here; fewer than three entries throw at
                // the array access and end in the catch below.
                if (params.length<=0) { Log.e("ActivityVendCustomerSignedBillInfo getCustomerSignedStatementListTak", "ActivityVendCustomerSignedBillInfo getCustomerSignedStatementListTak params missing...");return false;}
                sCustomerCode = (String) params[0];
                sStartDate = (String) params[1];
                sEndDate = (String) params[2];

                // The token JSON is the static WebServiceRest.sTokenResult; its access_token field
                // becomes the bearer value passed to the statement request.
                String result = WebServiceRest.sTokenResult;
                // An empty token sets the message and returns false.
                if (result.length() == 0) {
                    sErroMessage = "Erro na obtenção do Token de comunicação. Verifique os dados de acesso e Internet";
                    return false;
                }

                JSONObject jo = new JSONObject(result);
                String sTokenValue = jo.getString("access_token");

                responseDados = WebServiceRest.getCustomerSignedStatementList(sTokenValue, sCustomerCode,sStartDate,sEndDate);

                // A non-200 reply logs the code, sets the message, closes the response and returns
                // true with a null statement; onPostExecute then ends in its outer catch, which
                // shows sErroMessage.
                if (responseDados.code() != 200) {
                    Utils.createLogFile("Erro Get Customer Statement : Resp. Servidor " + responseDados.code());
                    sErroMessage = "Falha ao obter Extrato de Clientes : Código do Erro " + responseDados.code();
                    customerStatement = null;
                    responseDados.close();
                    return true;
                }

                // The body is read once into a string, which is then parsed twice: once for the
                // message key and once by Gson.
                ResponseBody resposta = responseDados.body();
                String sDadosStatementCustomerList = resposta.string();

                Log.d("ActivityVendCustomerSignedBillInfo getCustomerSignedStatementListTak sResponseDadosJson ", "getCustomerSignedStatementListTak sResponseDadosJson " + sDadosStatementCustomerList);
                JSONObject jo1 = new JSONObject(sDadosStatementCustomerList);
                String sMessage = "";
                // A top-level message key marks a server-side error; when it is absent the lookup
                // throws, sMessage stays empty and bOk is true.
                try { sMessage = new JSONObject(sDadosStatementCustomerList).getString("message");} catch (Exception ex) { }

                try {
                    boolean bOk = sMessage.equals("");

                    if (bOk) {
                        sErroMessage = "";
                        String sStatementListCustomer = sDadosStatementCustomerList;

                        Gson gson = new Gson();
                        Type userListType = new TypeToken<CustomerStatementModel>() {
                        }.getType();
                        // Gson maps the whole body onto CustomerStatementModel, including the item
                        // array and the totals read in onPostExecute.
                        customerStatement = gson.fromJson(sStatementListCustomer, userListType);
                    } else {
                        sErroMessage = sMessage;
                        Utils.createLogFile("Erro Get Customer Signed List: Msg " + sErroMessage);
                    }
                } catch (Exception ex) {
                    Log.d("ActivityVendCustomerSignedBillInfo getCustomerSignedStatementListTak", "ActivityVendCustomerSignedBillInfo getCustomerSignedStatementListTak Response  " + ex.getMessage());
                }

            }catch (Exception e) {
                // A null responseDados means the failure came before or during the request, so a
                // connectivity message is set; otherwise any message already set is kept.
                Log.e("ActivityVendCustomerSignedBillInfo getCustomerSignedStatementListTak", "ActivityVendCustomerSignedBillInfo getCustomerSignedStatementListTak error " + e.getMessage()); if (responseDados == null) {sErroMessage = "Erro ao obter Extrato de Clientes. Verifique sua Internet";}
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);
            try{
                customPd.setCancelable(true);
                customPd.dismiss();
                listViewSignedBillCustomersInfo.invalidate();

                // Two separate ArrayList copies of the items are made: one backs the adapter, the
                // other goes to the activity field used for printing, so the print list does not
                // change with the adapter's list.
                List items = Arrays.asList(customerStatement.getItens());
                lst_customerStatementItens_List = new ArrayList<>(items);
                listViewSignedBillCustomersInfo.setAdapter(new CustomerSignedStatementAdapter(ActivityVendCustomerSignedBillInfo.this, 0, lst_customerStatementItens_List));
                List items1 = Arrays.asList(customerStatement.getItens());
                lst_customerStatementItens_List_Job=new ArrayList<>(items1);

                // This runs after the list has been rebuilt, and the try below still runs
                // afterwards, so its formatted totals can replace the N/D values written here.
                if (sErroMessage.length() > 0)
                {
                    Utils.customToast(sErroMessage,
                            ActivityVendCustomerSignedBillInfo.this, true);
                    tvCreditAmount.setText("N/D");
                    tvDebitAmount.setText("N/D");
                    tvBalanceAmount.setText("N/D");
                    tvCreditLimit.setText("N/D");
                    listViewSignedBillCustomersInfo.invalidate();
                }


                // An empty statement hides the list view entirely instead of showing an empty
                // list.
                listViewSignedBillCustomersInfo.setVisibility(listViewSignedBillCustomersInfo.getCount() == 0 ? View.GONE : View.VISIBLE);

                try{
                     tvCreditAmount.setText(String.format("%1$,.2f",customerStatement.getTotalCreditos()));
                    tvDebitAmount.setText(String.format("%1$,.2f",customerStatement.getTotalDebitos()));
                    tvBalanceAmount.setText(String.format("%1$,.2f",customerStatement.getSaldo()));
                    tvCreditLimit.setText(String.format("%1$,.2f",customerStatement.getLimiteCredito()));
                    // The available amount is credit limit plus balance, e.g. limit 500.00 and
                    // balance -120.00 give 380.00.
                    tvAmountBalance.setText(String.format("%1$,.2f",customerStatement.getLimiteCredito()+customerStatement.getSaldo() ));
                } catch (Exception ex){
                    tvCreditAmount.setText("N/D");
                    tvDebitAmount.setText("N/D");
                    tvBalanceAmount.setText("N/D");
                    tvCreditLimit.setText("N/D");
                }


            }
            catch (Exception ex) {
                // Reached when the statement is null or its items cannot be listed; the list is
                // cleared, while tvCreditLimit and tvAmountBalance keep their previous values.
                Utils.customToast(sErroMessage,ActivityVendCustomerSignedBillInfo.this, true);
                tvCreditAmount.setText("N/D");
                tvDebitAmount.setText("N/D");
                tvBalanceAmount.setText("N/D");
                listViewSignedBillCustomersInfo.invalidate();
                listViewSignedBillCustomersInfo.setAdapter(null);
            }
        }
    }



    /**
     * Binds each statement row to its row layout; the resource argument is ignored and 0 is passed
     * to ArrayAdapter because getView inflates the layout itself.
     */
    class CustomerSignedStatementAdapter  extends ArrayAdapter<CustomerStatementModel.itens> {

        // View lookup cache
        private class ViewHolder {

            TextView tvStatementCode; TextView tvStatementDate; TextView tvStatementDescription;

            TextView tvStatementAmount; TextView tvStatementBalance;
        }

        public CustomerSignedStatementAdapter (Context context,int resource, ArrayList<CustomerStatementModel.itens> lst_customerStatementList) {
            super(context, 0, lst_customerStatementList);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            CustomerStatementModel.itens customerRow = getItem(position);

            // Check if an existing view is being reused, otherwise inflate the view
            ViewHolder viewHolder; // view lookup cache stored in tag

            // New rows are inflated and their five views cached in a ViewHolder tag; recycled rows
            // reuse the cached lookups.
            if (convertView == null) {

                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.activity_vend_constumer_statement_info, parent, false);
                viewHolder.tvStatementCode = (TextView) convertView.findViewById(R.id.tvStatementCode);
                viewHolder.tvStatementDate = (TextView) convertView.findViewById(R.id.tvStatementDate);
                viewHolder.tvStatementDescription = (TextView) convertView.findViewById(R.id.tvStatementDescription);
                viewHolder.tvStatementAmount = (TextView) convertView.findViewById(R.id.tvStatementAmount);
                viewHolder.tvStatementBalance = (TextView) convertView.findViewById(R.id.tvStatementBalance);


                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvStatementCode.setText(""+customerRow.getCodigo());
            // The raw date text is set first so that it stays visible when the parse below fails.
            viewHolder.tvStatementDate.setText(customerRow.getDtMovimento());

            try {
                // The T separator is replaced by a space so the date parses with yyyy-MM-dd
                // HH:mm:ss and shows as dd/MM/yy HH:mm:ss; any failure keeps the raw text.
                String sSalesDate =  customerRow.getDtMovimento().replace("T", " ");

                Date dtSales;
                dtSales = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sSalesDate);
                viewHolder.tvStatementDate.setText(new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(dtSales));
            } catch (Exception ex) {}


            viewHolder.tvStatementDescription.setText(customerRow.getDescrFormaPgto());

            viewHolder.tvStatementAmount.setText(""+String.format("%1$,.2f", customerRow.getValor()));
            // Negative amounts get the firebricklite color and zero or positive ones the
            // blue_intel_dark color; both branches set a color because recycled views keep the
            // color of the row they showed before.
            if (customerRow.getValor()<0) {
                viewHolder.tvStatementAmount.setTextColor(getResources().getColorStateList(R.color.firebricklite));
            } else {
                viewHolder.tvStatementAmount.setTextColor(getResources().getColorStateList(R.color.blue_intel_dark)); }

            viewHolder.tvStatementBalance.setText(""+String.format("%1$,.2f", customerRow.getSaldo()));
            // The balance column is colored by the same rule, independently of the amount's sign.
            if (customerRow.getSaldo()<0) {
                viewHolder.tvStatementBalance.setTextColor(getResources().getColorStateList(R.color.firebricklite));
            } else {
                viewHolder.tvStatementBalance.setTextColor(getResources().getColorStateList(R.color.blue_intel_dark)); }

            return convertView;
        }
    }

    //                                                      InicioActivity PrintTask

    class PrintTask extends AsyncTask<Object,Void,Void> {
        /**
         * The brand is kept for onPostExecute, which uses it to choose which exception field to
         * report.
         */
        String sMarcaPrn="";
        /**
         * Each family of print routines stores its result in one of three exception fields; null
         * means the routine returned no exception.
         */
        Exception excGeneric;
        Exception excTellevia;
        Context ctx;
        /**
         * Defaults to the 72 mm roll; only the text 48 in argument 9 selects the 48 mm roll.
         */
        Printings.RollSize paperSize = Printings.RollSize.Size72MM;
        Exception excPrnUranoCis;
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendCustomerSignedBillInfo.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Impressão de comprovantes ");
            customPd.setMessage(" Aguarde a impressão de comprovantes  ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Object... params) {
            customPd.show();
            // Arguments are positional: 0 address, 1 port, 2 brand, 3 header, 4 body, 5 footer, 6
            // drawer flag, 7 cut flag, 8 context, 9 paper size text, 10 eco mode flag. Both print
            // methods below pass them in this order.
            String sIp = (String) params[0];
            String sPort = (String) params[1];
            String sMarca = (String) params[2];
            String sCabecalho = (String) params[3];
            String sTexto = (String) params[4];
            String sRodape = (String) params[5];
            boolean hasGaveta = (Boolean) params[6];
            boolean hasCorte = (Boolean) params[7];
            ctx = (Context) params[8];
            String sPaperSize = "72";
            try {
                // A missing or non-string paper size leaves the default text 72.
                sPaperSize =(String) params[9]; } catch (Exception ex){}
            if ("48".equals(sPaperSize)) { paperSize = Printings.RollSize.Size48MM; } else{ paperSize = Printings.RollSize.Size72MM; }
            boolean hasModoEco = (Boolean) params[10];

            sMarcaPrn = sMarca;

            // The first matching test wins, and the tests mix exact equals with contains, so
            // reordering them can send a brand to a different routine; a brand that matches none
            // prints nothing and reports nothing.
            if (sMarca.contains("TELLEVIA")) {
                // The routines differ in their signatures: some take port and brand, some only the
                // address, and only some receive paperSize.
                excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.equals("PRINOLIA")) { excTellevia = Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.equals("URANO")) {excPrnUranoCis =Printings.OpenPrnURANO_CIS(sIp, sPort,sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.equals("CIS")) { excPrnUranoCis =Printings.OpenPrnURANO_CIS(sIp, sPort,sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.equals("MODO TEXTO")) { excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.equals("BIXOLON")) { excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.equals("RIPAC BUILT-IN")) {excGeneric = Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("ALVONIA")) { excGeneric = Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte,ctx, hasModoEco);
            } else if (sMarcaPrn.contains("INGENICO")) { excGeneric = Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte,ctx, hasModoEco);
            } else if (sMarcaPrn.contains("CLOVER")) { excGeneric = Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte,ctx, hasModoEco);
            } else if (sMarcaPrn.contains("NEWLAND")) { if (Utils.isNewlandTerminal()) {excGeneric = Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);} else{excGeneric = Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);}
            } else if (sMarcaPrn.contains("SK210")) { excGeneric = Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("GPOS720")) { excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("TSG810")) { excGeneric = Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } else if (sMarcaPrn.contains("MODO GRAFICO")) { excGeneric = Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx,paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("URANO PORTABLE")) { excGeneric = Printings.OpenPrnPORTABLE(sIp, sPort,sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);

            } else if (sMarcaPrn.contains("SUNMI")) {excGeneric = Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("POSTECH")) { excGeneric = Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("K2 BUILT-IN")) { excGeneric = Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("ALTANIA")) { excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("POSITIVO")){excGeneric = Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
            } else if (sMarcaPrn.contains("GTOUCH")){excGeneric = Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);}
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only the brands tested here raise an alert on failure; for the other brands the
            // stored exception is not shown to the user.
            customPd.dismiss();

            if(sMarcaPrn.equals("TELLEVIA")) {
                if (excTellevia != null) {
                    // ctx comes from argument 8, so the alert opens on the context passed by the
                    // caller; it adds the printer instructions string after the exception message.
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excTellevia.getMessage() + "\n\n" +ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("URANO")) {
                if (excPrnUranoCis != null) {
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excPrnUranoCis.getMessage() + "\n\n" +ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("CIS")) {
                if (excPrnUranoCis != null) {
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excPrnUranoCis.getMessage() + "\n\n" +ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }else if(sMarcaPrn.equals("MODO TEXTO")) {
                if (excGeneric != null) {
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() + "\n\n" +ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            } else  if(sMarcaPrn.equals("BIXOLON")) {
                if (excGeneric != null) {
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() + "\n\n" +ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            } else if(sMarcaPrn.equals("RIPAC BUILT-IN")) {
                if (excGeneric != null) {
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            } else if(sMarcaPrn.contains("BELVINO")) {
                if (excGeneric != null) {
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            } else if (sMarcaPrn.contains("ALVONIA")) {
                if (excGeneric != null) {
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            } else if (sMarcaPrn.contains("MODO GRAFICO")) {
                if (excGeneric != null) {
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            } else if (sMarcaPrn.contains("SUNMI")) {
                if (excGeneric != null) {
                    Messages.MessageAlert(ctx, "Impressão", "Ocorreu um erro ao imprimir documento\nMensagem: " + excGeneric.getMessage() + "\n\n" + ctx.getResources().getString(R.string.impressora_instrucoes));
                }
            }
        }
    }


    //                                                      Fim Activity PrintTask

    public void ShowDialogPaymentCustomerSigned(Context con) {
        AlertDialog.Builder b;
        // From API 21 on, the context is wrapped in the light device-default dialog theme.
        if (Build.VERSION.SDK_INT >= 21) { b = new AlertDialog.Builder(new ContextThemeWrapper(con,android.R.style.Theme_DeviceDefault_Light_Dialog));} else {b = new AlertDialog.Builder(con);}
        LayoutInflater inflater =LayoutInflater.from(con); View v = inflater.inflate(R.layout.ven_customer_signed_payment,null);
        // Not cancelable, so the dialog closes only through the Continue or Give up buttons.
        b.setCancelable(false);
        b.setView(v);

        // A separate DBAdapter is opened here only to fill the payment-form spinner.
        DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        final AlertDialog d = b.create();

        final Spinner spinnerPaymentType = (Spinner) v.findViewById(R.id.spinnerPaymentType);
        final EditText editTextValue = (EditText) v.findViewById(R.id.editTextValue);

        editTextValue.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,int count) { }      public void beforeTextChanged(CharSequence s, int start,int count, int after) { }
            public void afterTextChanged(Editable s) {
                Log.d("afterTextChanged", editTextValue.getText().toString() + " s: " + s.toString());
                // The watcher removes itself before setText, since setText would otherwise fire it
                // again in a loop, and adds itself back after; the cursor is moved to the end of
                // the reformatted text.
                editTextValue.removeTextChangedListener(this);
                // Utils.formatNumberDecimalString rewrites the typed text with 2 decimal places on
                // every edit.
                String sResult=Utils.formatNumberDecimalString(s.toString(), 2);
                editTextValue.setText(sResult);editTextValue.setSelection(sResult.length()); editTextValue.addTextChangedListener(this); }
        });



        // Fills the spinner with FormaPagto items, since the Continue handler casts the selection
        // to FormaPagto, and selects the first entry.
        mDB.loadSpinnerDataFormasPagto(spinnerPaymentType,true); int pos = 0; spinnerPaymentType.setSelection(pos);
        editTextValue.selectAll();


        final Button buttonContinuar =(Button) v.findViewById(R.id.buttonContinuar);
        final Button buttonDesistir =(Button) v.findViewById(R.id.buttonDesistir);

        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Double dCustomerSignedAmount=0.0;
                // Comma is turned into a dot before parsing, so 12,50 reads as 12.5; text that
                // does not parse stays 0.0 and is rejected below along with zero and negative
                // values.
                try { dCustomerSignedAmount=Double.parseDouble(editTextValue.getText().toString().replace(",", "."));} catch (Exception e){ }

                if (dCustomerSignedAmount<=0){
                    Toast.makeText(ActivityVendCustomerSignedBillInfo.this, "Informe um valor válido antes de prosseguir",Toast.LENGTH_LONG).show();
                    return;
                }
                // Passes the form's description and id, empty metadata and the FormaPagto itself,
                // which the confirmation uses to decide whether an external card flow opens.
                ShowDialogPaymentCustomerSignedConfirmation(con,dCustomerSignedAmount,((FormaPagto) spinnerPaymentType.getSelectedItem()).get_form_pag_descricao(),((FormaPagto) spinnerPaymentType.getSelectedItem()).get_id(),"",(FormaPagto) spinnerPaymentType.getSelectedItem());



                d.dismiss();
                d.dismiss();
            }});

        buttonDesistir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                d.dismiss();
            }
        });

        // If the font asset cannot be loaded, the default font stays.
        try {  Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf")); } catch (Exception ex) { }

        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Handler delayedRun = new Handler();
                // Focus and the soft keyboard are requested 200 ms after the dialog is shown.
                delayedRun.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editTextValue.requestFocus();
                        InputMethodManager mgr = (InputMethodManager)con.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(editTextValue, InputMethodManager.SHOW_IMPLICIT);


                    }
                }, 200);
            }
        });

        d.show();


    }

//      INICIO Rotinas atualizar conta assinada




    public class uploadCustomerSignedBillTask extends AsyncTask<Void,Void, Void> {
        /**
         * Rows still to send; the list is read again from the local table on each run.
         */
        List lstCustomerSignedBill=new ArrayList<>();
        /**
         * Holds the last exception from any row; one failing row does not stop the others, but it
         * makes onPostExecute show the retry toast and skip the reload.
         */
        Exception ERROR = null;
        CustomProgressDialog customPd;
        DBAdapter mdbHelper;

        /**
         * Each task opens its own DBAdapter in the constructor; an error there is only logged.
         */
        public uploadCustomerSignedBillTask(Context ctx){
            customPd = new CustomProgressDialog(ctx);
            try {mdbHelper = new DBAdapter(ctx); mdbHelper.open();} catch (Exception exc) {
                Log.e("uploadCustomerSignedBillTask","uploadCustomerSignedBillTask mdbHelper error:"+exc.getMessage());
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

            // getCustomerSignedBillUpload is called with false; each returned item's toString is a
            // JSON object whose id field is the local row key used in the update below.
            lstCustomerSignedBill = mdbHelper.getCustomerSignedBillUpload(false);
            for (int i = 0; i < lstCustomerSignedBill.size(); i++) {
                try {
                    JSONObject jo = new JSONObject(lstCustomerSignedBill.get(i).toString());
                    int id = jo.getInt("id");
                    // When the token is one character or shorter, the row is skipped without
                    // setting ERROR, so it stays unsynced for a later run.
                    String sToken = Utils.getApiToken();
                    if (sToken.length() > 1) {

                        // The row's JSON text is posted as is to the saveContaAssinada path under
                        // WebServiceRest.Url.
                        Response responseDados = WebServiceRest.postDados(sToken, lstCustomerSignedBill.get(i).toString(), WebServiceRest.Url+"cliente/saveContaAssinada");
                        if (responseDados.code() == 200) {
                            // The reply is read from the static WebServiceRest.sDadosResult, not
                            // from responseDados, and must carry id and erro fields.
                            String sResult = WebServiceRest.sDadosResult;

                            JSONObject joResult = new JSONObject(sResult);
                            long idExterno = joResult.getLong("id");
                            boolean erro = joResult.getBoolean("erro");

                            // Only a reply with erro false marks the row as synced (ca_sinc = 1)
                            // and stores the server id in ca_cod_externo; otherwise the row stays
                            // unsynced and is sent again on the next run.
                            if (!erro) {
                                //---- Atualiza o recebimento
                                mdbHelper.execSQLCRUD("update contaassinada set ca_sinc = 1 , ca_cod_externo = " + idExterno + " where _id=" + id);
                            }
                        }
                    }//--- Fim sToken
                } catch (Exception e) {
                    ERROR = e;
                    Log.e("uploadCustomerSignedBillTask","uploadCustomerSignedBillTask error:"+e.getMessage());
                }
            }//----- fim For

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {  customPd.dismiss();  } catch (Exception ex) {}
            // On success the statement is reloaded with the range stored in Messages.dateranges,
            // so new entries appear in the list.
            if (ERROR != null){
                Utils.customToast("Encontramos erro ao atualizar status das contas assinadas. Tentaremos enviar em breve novamente", ActivityVendCustomerSignedBillInfo.this, true);
            } else {
                tvDateFilter.setText(new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtStartDate()) + " - " +
                        new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtEndDate()));
                new getCustomerSignedStatementListTak().execute(""+codeNumber,new SimpleDateFormat("yyyy-MM-dd").format(Messages.dateranges.get_dtStartDate()),new SimpleDateFormat("yyyy-MM-dd").format(Messages.dateranges.get_dtEndDate()));
            }
        }//----- fim onPostExecute
    } //--- fim uploadCustomerSignedBillTask

//      FIM Rotinas atualizar conta assinada

    public void ShowDialogPaymentCustomerSignedConfirmation(Context con,Double dAmount,String sPaymentDescription,int iPaymentId,String sPaymentMetaData,FormaPagto formaPagto) {

        try {


            final AlertDialog.Builder builder;

            if (Build.VERSION.SDK_INT >= 21) {
                builder = new AlertDialog.Builder(new ContextThemeWrapper(ActivityVendCustomerSignedBillInfo.this,android.R.style.Theme_DeviceDefault_Light_Dialog));} else {
                builder = new AlertDialog.Builder(ActivityVendCustomerSignedBillInfo.this);
            }


            builder.setTitle(getString(R.string.dialog_confirmacao));

            TextView myMsg = new TextView(ActivityVendCustomerSignedBillInfo.this);
            // Locale.ITALIAN gives a comma as decimal mark, e.g. 12.5 shows as 12,50.
            myMsg.setText("Confirma Conta Assinada no valor de R$ " + String.format(Locale.ITALIAN, "%.2f", dAmount) + " ("+sPaymentDescription+")  ?");
            myMsg.setTextSize(15);
            myMsg.setPadding(8, 8, 8, 8);
            myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
            builder.setView(myMsg);

            // Stored before the dialog is shown because a card payment finishes later in
            // onActivityResult, which reads these two fields.
            paymentDescription=sPaymentDescription;
            paymentId=iPaymentId;

            // Cancel only closes the dialog; nothing is stored or printed.
            builder.setNeutralButton(getString(R.string.dialog_cancelar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });

            builder.setPositiveButton(getString(R.string.dialog_salvar),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1)
                        {


                            // The configured acquirer text decides which external payment flow
                            // opens below.
                            String acquirerName=DBAdapter.CONFIGS.get_cfg_tef_house();

                            if(formaPagto!=null ) {
                                // Only forms with tef active and a debit, credit, voucher or pix
                                // type can open an external flow; any other case, including one
                                // matched by no branch below, falls through to the direct record.
                                if (formaPagto.get_form_pag_tef_ativo()==1) {
                                    FormaPagamentoAdapter formapagamentoAdapter=new FormaPagamentoAdapter(con);

                                    int paymentType=formaPagto.get_form_pag_tipo();
                                    double paymentAmount=dAmount;
                                    String paymentTypeStr="";
                                    int paymentInstallments=1;
                                    int paymentUserId=DBAdapter.USER_LOGGED.get_id();
                                    boolean paymentShowErroMessages=true;
                                    boolean paymentPrintReceipt=true;
                                    // A random order id from Utils.randInt(90000, 99999) is passed
                                    // to most flows as the order reference.
                                    int paymentCustomerSignedOrderId=Utils.randInt(90000,99999);



                                    if (paymentType==FormaPagamentoAdapter.DEBITO ||  paymentType==FormaPagamentoAdapter.CREDITO || paymentType==FormaPagamentoAdapter.VOUCHER  || paymentType==FormaPagamentoAdapter.VOUCHER_RESTAURANTE || paymentType==FormaPagamentoAdapter.PIX ) {
                                        // Type to letter: debit D, credit C, both voucher types V,
                                        // pix P.
                                        if (paymentType==FormaPagamentoAdapter.DEBITO )  { paymentTypeStr = "D"; }
                                        if (paymentType==FormaPagamentoAdapter.CREDITO ) { paymentTypeStr = "C"; }
                                        if (paymentType==FormaPagamentoAdapter.VOUCHER ) { paymentTypeStr = "V"; }
                                        if (paymentType==FormaPagamentoAdapter.VOUCHER_RESTAURANTE ) { paymentTypeStr = "V"; }
                                        if (paymentType==FormaPagamentoAdapter.PIX ) { paymentTypeStr = "P"; }


                                        // Each branch returns right after opening its flow, so
                                        // storing, printing and uploading happen later in
                                        // onActivityResult under that flow's request code, not
                                        // here.
                                        if ((DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("STONE"))) {
                                            // Inside this branch a flow opens only on the listed
                                            // terminal checks; on any other device none of the
                                            // later acquirer tests runs and the payment is
                                            // recorded directly.
                                            if ( Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() || Utils.isPositivoL3L4Terminal()) {
                                                formapagamentoAdapter.openPaymentFragmentStoneSDK(paymentAmount, paymentTypeStr, paymentInstallments, "" + paymentCustomerSignedOrderId, paymentShowErroMessages);
                                                return;
                                            } else if ( Utils.isAlvoniaTerminal() ) {
                                                formapagamentoAdapter.openPaymentFragmentStone(paymentAmount, paymentTypeStr, paymentInstallments, "" + paymentCustomerSignedOrderId);
                                                return;
                                            }
                                        } else if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("SITEF") || (acquirerName.toUpperCase().contains("BIN")) ) {
                                            // This branch is also taken when the acquirer text
                                            // contains BIN; the user id and order id are passed as
                                            // text.
                                            formapagamentoAdapter.openPaymentMSITEF(paymentAmount, paymentTypeStr, paymentInstallments, paymentShowErroMessages, "" + paymentUserId, ""+paymentCustomerSignedOrderId, paymentPrintReceipt, acquirerName);
                                            return;
                                        } else if ((DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("SALES"))) {
                                            formapagamentoAdapter.openPaymentSalesApp(paymentAmount, paymentTypeStr, paymentInstallments, paymentShowErroMessages, "" + paymentUserId, paymentPrintReceipt, acquirerName);
                                            return;
                                        } else if ((DBAdapter.CONFIGS.get_cfg_tef_house().contains("GETNET"))) {
                                            // An 8-character id from Utils.GetBase62 is passed as
                                            // the caller transaction id; this acquirer test is
                                            // case-sensitive.
                                            String callerIdTransaction=Utils.GetBase62(8);
                                            formapagamentoAdapter.openPaymentFragmentGETNET(paymentAmount, paymentTypeStr, paymentInstallments, paymentShowErroMessages, "" + paymentUserId, ""+paymentCustomerSignedOrderId, DBAdapter.CONFIGS.get_cfg_via_cliente_tef()==1,callerIdTransaction);
                                            return;
                                        } else if ((DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO"))) {
                                            formapagamentoAdapter.openPaymentCielo(paymentAmount, paymentTypeStr, paymentInstallments, DBAdapter.CONFIGS.get_cfg_via_cliente_tef()==1, "" + paymentUserId,""+paymentCustomerSignedOrderId,acquirerName);
                                            return;
                                        } else if ((DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("IFOOD PAGO"))) {
                                            formapagamentoAdapter.openPaymentIfoodPago(paymentAmount, paymentTypeStr, paymentInstallments, DBAdapter.CONFIGS.get_cfg_via_cliente_tef()==1, "" + paymentUserId,""+paymentCustomerSignedOrderId,acquirerName);
                                            return;
                                        }
                                    }
                                }
                            }

                            // Direct record: sPaymentMetaData is the empty text from the first
                            // dialog, and every path keeps the same order of steps: store, print,
                            // then upload.
                            dbHelper.Lanca_ContaAssinada(sPaymentDescription, new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), dAmount, iPaymentId, sPaymentMetaData, codeNumber);
                            Imprime_ContaAssinada(dAmount, sPaymentDescription, customertName, codeReference);
                            try {
                                // The upload reloads the statement when it finishes without error,
                                // so the new entry appears in the list.
                                uploadCustomerSignedBillTask UploadAsync = new uploadCustomerSignedBillTask(ActivityVendCustomerSignedBillInfo.this);
                                UploadAsync.execute();
                            } catch (Exception ex1) { }



                        }
                    });
            builder.create();
            builder.show();


        } catch (Exception ex) {
            // Any exception while building the dialog is reported to the user as a missing amount.
            Messages.MessageAlert(ActivityVendCustomerSignedBillInfo.this, "Alerta", "Valor da conta assinada deve ser informado");
        }


    }




    public void Imprime_ContaAssinada(Double dValor,String sDescricao,String sCustomerSignedBillName,String sCustomerSignedBillId) {
        // Reads the configured printer row; the cursor is closed at the end whether or not a row
        // exists.
        Cursor pref = dbHelper.fetchImpressoraCaixa();
        String  sTerminalId;

        // The terminal id is the station name when it is longer than one character, otherwise the
        // terminal MAC setting.
        if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 1) { sTerminalId = DBAdapter.CONFIGS.get_cfg_nome_estacao(); } else {  sTerminalId = DBAdapter.CONFIGS.get_cfg_terminal_mac();}

        // The slip is printed twice in one job: the first copy ends in a dashed line, the second
        // in a signature line. The description is padded or cut to exactly 19 characters, e.g. PIX
        // becomes PIX plus 16 spaces, so the amount lines up.
        String sTexto =Utils.getTextWithBorder("Pagamento Conta Assinada",1,46)+
                "MOV:" + new SimpleDateFormat("dd/MM/yyyy").format(new Date())  + " IMP:" + new SimpleDateFormat("dd/MM/yyyy-HH:mm").format(new Date()) + "H\n"+
                "TERM...:" + sTerminalId + " \n"+
                "CLIENTE:" + sCustomerSignedBillName + "("+ sCustomerSignedBillId + ") \n"+
                "USUARIO:" +DBAdapter.USER_LOGGED.get_usua_nome() + " \n"+
                "CREDITO: " + (sDescricao+"                    ").substring(0,19) + " R$ " + String.format(Locale.ITALIAN,"%.2f", dValor) + "\n \n \n"+
                "---------------------------------------\n"+ " \n \n \n"+

                Utils.getTextWithBorder("Pagamento Conta Assinada",1,46)+
                "MOV:" + new SimpleDateFormat("dd/MM/yyyy").format(new Date())  + " IMP:" + new SimpleDateFormat("dd/MM/yyyy-HH:mm").format(new Date()) + "H\n"+
                "TERM...:" + sTerminalId + " \n"+
                "CLIENTE:" + sCustomerSignedBillName + "("+ sCustomerSignedBillId + ") \n"+
                "USUARIO:" +DBAdapter.USER_LOGGED.get_usua_nome() + " \n"+
                "CREDITO: " + (sDescricao+"                    ").substring(0,19) + " R$ " + String.format(Locale.ITALIAN,"%.2f", dValor) + "\n \n \n"+
                "ASS. RESPONSAVEL:  ___________________\n"+ " \n \n \n";



        // Only the first printer row is used; with no row nothing is printed and no message is
        // shown.
        if (pref.moveToFirst())
        {
            // Columns 0, 1, 2, 7 and 8 are read by index as address, cut flag, drawer flag, header
            // and footer; port, brand, eco mode and paper size are read by column name.
            String sIp = pref.getString(0);
            String sPort = pref.getString(pref.getColumnIndexOrThrow("imp_port"));
            String sMarca = pref.getString(pref.getColumnIndexOrThrow("imp_marca"));
            int iCortar=pref.getInt(1);
            int iGaveta=pref.getInt(2);
            int iModoEco = pref.getInt(pref.getColumnIndexOrThrow("imp_paper_modo_eco"));
            String sCabecalho=pref.getString(7);
            String sRodape=pref.getString(8) + "\n\n\n\n";

            String sPaperSize=pref.getString(pref.getColumnIndex("imp_paper_size"));
            // Arguments follow the positional order that PrintTask.doInBackground reads, with the
            // 0/1 flags turned into booleans here.
            new ActivityVendCustomerSignedBillInfo.PrintTask().execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape,(iGaveta == 1),(iCortar == 1),this,sPaperSize,(iModoEco == 1));

        }
        pref.close();
    }

    /**
     * Builds a fixed-width statement from the given rows and the on-screen totals and prints it on
     * the first printer row, in a single copy.
     */
    public void printCustomerSignedBillStatement(String sCustomerSignedBillName,String sCustomerSignedBillId,ArrayList<CustomerStatementModel.itens> lst_customerStatementItens_List_Job) {
        Cursor pref = dbHelper.fetchImpressoraCaixa();
        String  sTerminalId;

        if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 1) { sTerminalId = DBAdapter.CONFIGS.get_cfg_nome_estacao(); } else {  sTerminalId = DBAdapter.CONFIGS.get_cfg_terminal_mac();}

        String sTexto =
                "MOV:" + new SimpleDateFormat("dd/MM/yyyy").format(new Date())  + " IMP:" + new SimpleDateFormat("dd/MM/yyyy-HH:mm").format(new Date()) + "H\n"+
                "TERM...:" + sTerminalId + " \n"+
                "CLIENTE:" + sCustomerSignedBillName + "("+ sCustomerSignedBillId + ") \n"+
                "USUARIO:" +DBAdapter.USER_LOGGED.get_usua_nome() + " \n\n";

                // The title carries the text shown in tvDateFilter, so the today and month filters
                // print their label rather than dates.
                String sReportName = Utils.getTextWithBorder("Extrato Conta Assinada\n" +
                "Periodo: "+ tvDateFilter.getText().toString(), 1, 46);
                sTexto += sReportName;


        // Each row is fixed width: date dd/MM HH:mm (11), description (12), amount (9) and balance
        // (10), separated by single spaces, 45 characters in all when the date parses.
        for (int i=0;i<lst_customerStatementItens_List_Job.size();i++)
        {

            String sSalesDate = "";
            try {
            // If parsing fails, the date keeps the text with T replaced by a space; if the date is
            // null it stays empty.
            sSalesDate =  lst_customerStatementItens_List_Job.get(i).getDtMovimento().replace("T", " ");

            Date dtSales;
            dtSales = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sSalesDate);
            sSalesDate = new SimpleDateFormat("dd/MM HH:mm").format(dtSales);
            } catch (Exception ex) {}


            String sDescription= lst_customerStatementItens_List_Job.get(i).getDescrFormaPgto();
            // Padded with spaces and then cut to 12, so a 20-character description keeps only its
            // first 12 characters.
            sDescription=(sDescription+"               ").substring(0,12);

            // Locale.GERMAN uses dot grouping and comma decimals; the value is left-padded and its
            // last 9 characters kept, so -1234.5 becomes -1.234,50 exactly, and longer values lose
            // their leftmost characters.
            String sAmount="         "+String.format(Locale.GERMAN,"%1$,.2f", lst_customerStatementItens_List_Job.get(i).getValor());
            sAmount=sAmount.substring(sAmount.length()-9);

            // The balance follows the same rule with a width of 10.
            String sBalance="          "+String.format(Locale.GERMAN,"%1$,.2f", lst_customerStatementItens_List_Job.get(i).getSaldo());
            sBalance=sBalance.substring(sBalance.length()-10);

            String sRowText=sSalesDate+" "+sDescription+" "+sAmount+" "+sBalance;
            sTexto+=sRowText+"\n";
        }

        // Totals come from the on-screen text, so N/D prints when the fetch failed. Credits and
        // debits are left-aligned to 14 and the balance right-aligned to 15, which with the border
        // characters fills the 46-character box.
        String sCreditAmount=(tvCreditAmount.getText().toString()+"               ").substring(0,14);
        String sDebitAmount=(tvDebitAmount.getText().toString()+"               ").substring(0,14);
        String sBalanceAmount= ("                "+tvBalanceAmount.getText().toString());
        sBalanceAmount=sBalanceAmount.substring(sBalanceAmount.length() - 15);

        sTexto+=".--------------------------------------------.\n";
        sTexto+="! Creditos       Debitos          Saldo Total!\n";
        sTexto+="!--------------------------------------------!\n";
        sTexto+="! "+sCreditAmount+sDebitAmount+sBalanceAmount+"!\n";
        sTexto+="'--------------------------------------------'\n";


                    if (pref.moveToFirst())
        {
            String sIp = pref.getString(0);
            String sPort = pref.getString(pref.getColumnIndexOrThrow("imp_port"));
            String sMarca = pref.getString(pref.getColumnIndexOrThrow("imp_marca"));
            int iCortar=pref.getInt(1);
            int iGaveta=pref.getInt(2);
            int iModoEco = pref.getInt(pref.getColumnIndexOrThrow("imp_paper_modo_eco"));
            String sCabecalho=pref.getString(7);
            String sRodape=pref.getString(8) + "\n\n\n\n";

            String sPaperSize=pref.getString(pref.getColumnIndex("imp_paper_size"));
            new ActivityVendCustomerSignedBillInfo.PrintTask().execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape,(iGaveta == 1),(iCortar == 1),this,sPaperSize,(iModoEco == 1));

        }
        pref.close();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one after onCreate, sends unsynced entries and, when
        // that succeeds, reloads the statement.
        try{
            uploadCustomerSignedBillTask  UploadAsync  = new uploadCustomerSignedBillTask (ActivityVendCustomerSignedBillInfo.this);
            UploadAsync.execute();
        } catch (Exception ex){}
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code belongs to one external payment flow; a successful result stores the
        // entry with the saved paymentDescription and paymentId, prints it and starts the upload,
        // in that order.
        String sErrorToastMessage="Operação de Pagamento com Cartão Cancelada!";
        // Code 201 only reports a cancel; no entry is recorded for it here.
        if (requestCode == 201) {
            if(resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, sErrorToastMessage, Toast.LENGTH_LONG).show();
            }
        } else
        //     DADOS EMV - STONE
        if (requestCode == 202) {
            if(resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, sErrorToastMessage, Toast.LENGTH_LONG).show();
            } else if(resultCode == Activity.RESULT_OK &&  data.hasExtra("PaymentMethod")) {
                //TransactionResult
                String transactionCode=data.getStringExtra("Code");
                String paymentMethod=data.getStringExtra("PaymentMethod");
                String CardBin=data.getStringExtra("CardBin");
                // The first letter of PaymentMethod is mapped to a label: D debit, C credit, V
                // voucher, P pix; any other value is kept as it came.
                if (paymentMethod.startsWith("D")) { paymentMethod="DEBITO";} else if (paymentMethod.startsWith("C")) { paymentMethod="CREDITO"; } else if (paymentMethod.startsWith("V")) { paymentMethod="VOUCHER"; } else if (paymentMethod.startsWith("P")) { paymentMethod="PIX"; }
                String cardBrand=data.getStringExtra("CardBrand");
                String cardHolder=data.getStringExtra("CardHolder");

                String paymentAmount=data.getStringExtra("Amount");
                int installmentNumber=data.getIntExtra("Installments", 1);
                String Date1=data.getStringExtra("Date");
                String Time=data.getStringExtra("Time");
                String NSU=data.getStringExtra("NSU");
                String NSU_Estendido = data.getStringExtra("NSU");
                double dAmount=0;
                // The amount arrives in cents: 1050 is stored as 10.50 and printed as 10,50. When
                // it does not parse, 0 is stored and the raw text is printed.
                try{ dAmount=Double.parseDouble(paymentAmount); paymentAmount = String.format(Locale.GERMAN,"%1$,.2f",dAmount * 0.01);} catch (Exception ex){ }
                String sParcelas="";
                // The installment line is added only for two or more installments.
                if (installmentNumber>1) sParcelas=installmentNumber+" x SEM JUROS\n";

                String sReciboTEF = "******************\n"+paymentMethod+" "+cardBrand+"\n"+
                        sParcelas+"CARTAO: "+CardBin+"\n"+ cardHolder+"\nAUT : "+transactionCode+"\n"+
                        "DATA: "+Date1+" "+Time+" \n"+
                        "NSU: "+NSU+"\n"+
                        "TOTAL :   R$ "+paymentAmount+"\n\n";


                Log.d("Valor sReciboTEF", "sReciboTEF " + sReciboTEF);
                String ComprovanteEmissor=""; String ComprovanteCliente="";
                try {
                    // When the result carries a merchant receipt, that receipt replaces the
                    // summary built above, followed by a separator and the customer copy, with
                    // quotes removed; if either extra is missing, both are reset and the summary
                    // is kept.
                    ComprovanteEmissor = data.getStringExtra("EcPrinting").replace("'", "");
                    ComprovanteCliente = data.getStringExtra("CustomerPrinting").replace("'", "");
                } catch (Exception ex) { ComprovanteEmissor=""; ComprovanteCliente=""; }
                if (ComprovanteEmissor.length() > 0) {   sReciboTEF = ComprovanteEmissor + "\n------------------------------------------------\n" + ComprovanteCliente; }

                try {
                    Venda_Tef dataTransaction = new Venda_Tef();
                    dataTransaction.set_vtef_bandeira(paymentMethod+" "+ cardBrand);
                    dataTransaction.set_vtef_meio_pagto("STONE");
                    // An NSU that is not an integer is stored as 0.
                    try { dataTransaction.set_vtef_nsu(Integer.parseInt(NSU)); } catch (Exception ex) {dataTransaction.set_vtef_nsu(Integer.parseInt("0"));}
                    try { dataTransaction.set_vtef_nsu_estendido(NSU_Estendido); } catch (Exception ex) {dataTransaction.set_vtef_nsu_estendido("0");}
                    dataTransaction.set_vtef_transacao(transactionCode);
                    dataTransaction.set_vtef_comprovante(sReciboTEF);

                    dataTransaction.set_vtef_parcelas(installmentNumber);
                    // The helper is created when null and reopened when closed before the write.
                    if (dbHelper == null) {
                        dbHelper = new DBAdapter(mContext);
                        dbHelper.open();
                    }
                    if (!dbHelper.isOpen()) {ActivityVendCustomerSignedBillInfo.dbHelper.open(); }

                    // Stored as dAmount times 0.01, with the Venda_Tef JSON as the entry's
                    // metadata.
                    dbHelper.Lanca_ContaAssinada(paymentDescription, new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), (dAmount * 0.01), paymentId, dataTransaction.toJson(), codeNumber);
                    Imprime_ContaAssinada(dAmount * 0.01, paymentDescription, customertName, codeReference);
                    try {
                        uploadCustomerSignedBillTask  UploadAsync  = new uploadCustomerSignedBillTask (mContext);
                        UploadAsync.execute();
                    } catch (Exception ex1) {}
                } catch (Exception ex) {}
//-- FIM STONE
            }
        } else
            if (requestCode == 501) {
                try {
                    if (MyForegroundService.Companion.isRunning()) {
                        Intent intent = new Intent(this, MyForegroundService.class);
                        stopService(intent);
                    }
                } catch (Exception ex) {
                    Log.e("M-SITEF", "MyForegroundService stop failed:" + ex.getMessage());
                }

                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(this, sErrorToastMessage, Toast.LENGTH_LONG).show();
                } else if (resultCode == Activity.RESULT_OK ) {

                    // A FAILED extra ends the branch with a toast and a log line; nothing is
                    // stored.
                    if (data.hasExtra("FAILED")) {
                        String errorMessage=data.getStringExtra("FAILED");
                        Toast.makeText(this, "Operação Cancelada: "+errorMessage,Toast.LENGTH_LONG).show();
                        Utils.createLogFile("M SITEF operação falhou");
                        return;
                    }

                    String transactionCode=data.getStringExtra("CODRESP");
                    // Any response code other than 0 is treated as refused and logged.
                    if (!transactionCode.equals("0")) {
                        Utils.createLogFile("M SITEF retornou erro :"+transactionCode);
                        Toast.makeText(this, "Operação Cancelada com código retorno :"+transactionCode,Toast.LENGTH_LONG).show();
                        return;
                    }


                    String paymentMethod=data.getStringExtra("CODTRANS");
                    // Transaction code prefixes map 01 to debit, 02 to credit and 00 to voucher;
                    // any other value is kept.
                    if (paymentMethod.startsWith("01")) { paymentMethod="DEBITO";} else
                        if (paymentMethod.startsWith("02")) { paymentMethod="CREDITO"; } else
                            if (paymentMethod.startsWith("00")) { paymentMethod="VOUCHER"; }
                    String cardBrand=data.getStringExtra("BANDEIRA");
                    String cardHolder="";
                    // The amount is read from the static FormaPagamentoAdapter.PaymentAmountSitef,
                    // not from an extra of the result.
                    String paymentAmount=""+FormaPagamentoAdapter.PaymentAmountSitef;
                    int installmentNumber=data.getIntExtra("NUM_PARC",1);
                    if (installmentNumber<=1) installmentNumber=1;
                    // Date and time on the summary receipt come from the device clock when the
                    // result arrives.
                    String Date1=  new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                    String Time=  new SimpleDateFormat("HH:mm:ss").format(new Date());
                    String NSU=data.getStringExtra("NSU_SITEF");
                    String NSU_Estendido=data.getStringExtra("NSU_HOST");

                    double dAmount=0;
                    try{ dAmount=Double.parseDouble(paymentAmount.trim()); paymentAmount = String.format(Locale.GERMAN,"%1$,.2f",dAmount);} catch (Exception ex){ }

                    String sReciboTEF = "******************\n"+paymentMethod+"\n"+cardBrand+"\n"+
                            "CARTAO: ****"+cardHolder+"\n"+
                            "DATA: "+Date1+" "+Time+" \n"+
                            "NSU: "+NSU+"\n"+
                            "TOTAL :   R$ "+paymentAmount+"\n\n";



                    Log.d("Valor sReciboTEF", "sReciboTEF " + sReciboTEF);
                    String ComprovanteEmissor=""; String ComprovanteCliente="";
                    try {
                        ComprovanteEmissor = data.getStringExtra("VIA_ESTABELECIMENTO").replace("'", "");
                        // The customer copy is added only when cfg_via_cliente_tef is 1; a missing
                        // merchant copy keeps the summary receipt.
                        if (DBAdapter.CONFIGS.get_cfg_via_cliente_tef()==1) {
                            ComprovanteCliente = data.getStringExtra("VIA_CLIENTE").replace("'", "");
                        }
                    } catch (Exception ex) { ComprovanteEmissor=""; }
                    if (ComprovanteEmissor.length() > 0) {   sReciboTEF = ComprovanteEmissor + "\n" + "------------------------------------------------" + "\n" + ComprovanteCliente; }

                    try {
                        Venda_Tef dataTransaction = new Venda_Tef();
                        dataTransaction.set_vtef_bandeira(paymentMethod+" "+ cardBrand);
                        dataTransaction.set_vtef_meio_pagto("SITEF");

                        try{
                            // The payment label becomes BIN when the configured acquirer text
                            // contains it.
                            if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("BIN")) { dataTransaction.set_vtef_meio_pagto("BIN");}
                        } catch (Exception ex) {}


                        try { dataTransaction.set_vtef_nsu(Integer.parseInt(NSU)); } catch (Exception ex) {dataTransaction.set_vtef_nsu(Integer.parseInt("0"));}
                        try { dataTransaction.set_vtef_nsu_estendido(NSU_Estendido); } catch (Exception ex) {dataTransaction.set_vtef_nsu_estendido("0");}
                        dataTransaction.set_vtef_transacao(transactionCode);
                        dataTransaction.set_vtef_comprovante(sReciboTEF);

                        dataTransaction.set_vtef_parcelas(installmentNumber);
                        if (dbHelper == null) {
                            dbHelper = new DBAdapter(mContext);
                            dbHelper.open();
                        }
                        if (!dbHelper.isOpen()) {ActivityVendCustomerSignedBillInfo.dbHelper.open(); }

                        dbHelper.Lanca_ContaAssinada(paymentDescription, new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), (dAmount * 0.01), paymentId, dataTransaction.toJson(), codeNumber);
                        Imprime_ContaAssinada(dAmount * 0.01, paymentDescription, customertName, codeReference);
                        try {
                            uploadCustomerSignedBillTask  UploadAsync  = new uploadCustomerSignedBillTask (mContext);
                            UploadAsync.execute();
                        } catch (Exception ex1) {}
                    } catch (Exception ex) {}

                }

//-- FIM MSITEF
            } else
                if (requestCode == 801) {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        Toast.makeText(this, sErrorToastMessage, Toast.LENGTH_LONG).show();
                    } else  if(resultCode == Activity.RESULT_OK) {


                        if (data.hasExtra("FAILED")) {
                            String errorMessage=data.getStringExtra("FAILED");
                            Toast.makeText(this, "Operação Cancelada: "+errorMessage,Toast.LENGTH_LONG).show();
                            Utils.createLogFile("SITEF Sales App operação falhou");
                            return;
                        }

                        String transactionCode=data.getStringExtra("responseCode");
                        if (!transactionCode.equals("0")) {
                            Utils.createLogFile("SITEF Sales App retornou erro :"+transactionCode);
                            Toast.makeText(this, "Operação Cancelada com código retorno :"+transactionCode,Toast.LENGTH_LONG).show();
                            return;
                        }


                        String paymentMethod=data.getStringExtra("transactionType");
                        if (paymentMethod.startsWith("01")) { paymentMethod="DEBITO";} else
                            if (paymentMethod.startsWith("02")) { paymentMethod="CREDITO"; } else
                                if (paymentMethod.startsWith("00")) { paymentMethod="VOUCHER"; }
                        String cardBrand=data.getStringExtra("cardBrand");
                        String cardHolder="";
                        String paymentAmount=""+FormaPagamentoAdapter.PaymentAmountSitef;
                        int installmentNumber=data.getIntExtra("transactionInstallments",1);
                        if (installmentNumber<=1) installmentNumber=1;
                        String Date1=  new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                        String Time=  new SimpleDateFormat("HH:mm:ss").format(new Date());
                        String NSU=data.getStringExtra("sitefTransactionId");
                        String NSU_Estendido=data.getStringExtra("hostTrasactionId");

                        double dAmount=0;
                        try{ dAmount=Double.parseDouble(paymentAmount.trim()); paymentAmount = String.format(Locale.GERMAN,"%1$,.2f",dAmount);} catch (Exception ex){ }

                        String sReciboTEF = "******************\n"+paymentMethod+"\n"+cardBrand+"\n"+
                                "CARTAO: ****"+cardHolder+"\n"+
                                "DATA: "+Date1+" "+Time+" \n"+
                                "NSU: "+NSU+"\n"+
                                "TOTAL :   R$ "+paymentAmount+"\n\n";



                        Log.d("Valor sReciboTEF", "sReciboTEF " + sReciboTEF);
                        String ComprovanteEmissor=""; String ComprovanteCliente="";
                        try {
                            ComprovanteEmissor = data.getStringExtra("merchantReceipt").replace("'", "");
                            if (DBAdapter.CONFIGS.get_cfg_via_cliente_tef()==1 ) {
                                ComprovanteCliente = data.getStringExtra("customerReceipt").replace("'", "");
                            }
                        } catch (Exception ex) { ComprovanteEmissor=""; }
                        if (ComprovanteEmissor.length() > 0) {   sReciboTEF = ComprovanteEmissor + "\n" + "------------------------------------------------" + "\n" + ComprovanteCliente; }

                        try {
                            Venda_Tef dataTransaction = new Venda_Tef();
                            dataTransaction.set_vtef_bandeira(paymentMethod+" "+ cardBrand);
                            dataTransaction.set_vtef_meio_pagto("SITEF");

                            try{
                                if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("SALES")) { dataTransaction.set_vtef_meio_pagto("SALES");}
                            } catch (Exception ex) {}


                            try { dataTransaction.set_vtef_nsu(Integer.parseInt(NSU)); } catch (Exception ex) {dataTransaction.set_vtef_nsu(Integer.parseInt("0"));}
                            try { dataTransaction.set_vtef_nsu_estendido(NSU_Estendido); } catch (Exception ex) {dataTransaction.set_vtef_nsu_estendido("0");}
                            dataTransaction.set_vtef_transacao(transactionCode);
                            dataTransaction.set_vtef_comprovante(sReciboTEF);

                            dataTransaction.set_vtef_parcelas(installmentNumber);
                            if (dbHelper == null) {
                                dbHelper = new DBAdapter(mContext);
                                dbHelper.open();
                            }
                            if (!dbHelper.isOpen()) {ActivityVendCustomerSignedBillInfo.dbHelper.open(); }

                            dbHelper.Lanca_ContaAssinada(paymentDescription, new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), (dAmount * 0.01), paymentId, dataTransaction.toJson(), codeNumber);
                            Imprime_ContaAssinada(dAmount * 0.01, paymentDescription, customertName, codeReference);
                            try {
                                uploadCustomerSignedBillTask  UploadAsync  = new uploadCustomerSignedBillTask (mContext);
                                UploadAsync.execute();
                            } catch (Exception ex1) {}
                        } catch (Exception ex) {}


                    }

//-- FIM SITEF Sales/SITEF App
                } else
            if (requestCode == 601) {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        Toast.makeText(this, "Operação de Venda com Cartão Cancelada!", Toast.LENGTH_LONG).show();
                        Utils.createLogFile("GETNET operacao cancelada");
                        return;
                    } else if (resultCode == Activity.RESULT_OK) {

                        String resultDetails = "";
                        if (data.hasExtra("resultDetails")) {
                            resultDetails = data.getStringExtra("resultDetails");
                        }


                        String errorMessage = resultDetails;

                        // The result extra selects the outcome: 0 records the payment, 1 to 5 show
                        // a toast with resultDetails and log it, and any other value does nothing.
                        if (data.hasExtra("result")) {
                            String resultValue = data.getStringExtra("result");
                            switch (resultValue) {
                                case "0":
                                    if (data.hasExtra("amount")) {
                                        String amount = data.getStringExtra("amount");
                                    }

                                    if (data.hasExtra("callerId")) {
                                        String callerId = data.getStringExtra("callerId");
                                    }

                                    String NSU = "";
                                    if (data.hasExtra("nsu")) {
                                        NSU = data.getStringExtra("nsu");
                                    }

                                    if (data.hasExtra("nsuLastSuccesfullMessage")) {
                                        String nsuLastSuccesfullMessage = data.getStringExtra("nsuLastSuccesfullMessage");
                                    }

                                    if (data.hasExtra("cvNumber")) {
                                        String cvNumber = data.getStringExtra("cvNumber");
                                    }

                                    String paymentMethod = "";
                                    if (data.hasExtra("type")) {
                                        paymentMethod = data.getStringExtra("type");
                                    }

                                    String cardBrand = "";
                                    if (data.hasExtra("brand")) {
                                        cardBrand = data.getStringExtra("brand");
                                    }

                                    if (data.hasExtra("inputType")) {
                                        String inputType = data.getStringExtra("inputType");
                                    }

                                    String installments = "1";
                                    if (data.hasExtra("installments")) {
                                        installments = data.getStringExtra("installments");
                                    }

                                    String gmtDateTime = "";
                                    if (data.hasExtra("gmtDateTime")) {
                                        gmtDateTime = data.getStringExtra("gmtDateTime");
                                    }

                                    if (data.hasExtra("nsuLocal")) {
                                        String nsuLocal = data.getStringExtra("nsuLocal");
                                    }

                                    String authorizationCode = "";
                                    if (data.hasExtra("authorizationCode")) {
                                        authorizationCode = data.getStringExtra("authorizationCode");
                                    }

                                    String cardBin = "";
                                    if (data.hasExtra("cardBin")) {
                                        cardBin = data.getStringExtra("cardBin");
                                    }

                                    String cardLastDigits = "";
                                    if (data.hasExtra("cardLastDigits")) {
                                        cardLastDigits = data.getStringExtra("cardLastDigits");
                                    }

                                    if (data.hasExtra("extraScreensResult")) {
                                        String extraScreensResult = data.getStringExtra("extraScreensResult");
                                    }

                                    String cardHolder = "";
                                    if (data.hasExtra("cardholderName")) {
                                        cardHolder = data.getStringExtra("cardholderName");
                                    }

                                    if (data.hasExtra("automationSlip")) {
                                        String automationSlip = data.getStringExtra("automationSlip");
                                    }


                                    if (data.hasExtra("printMerchantPreference")) {
                                        boolean printMerchantPreference = data.getBooleanExtra("printMerchantPreference", false);
                                    }

                                    if (data.hasExtra("orderId")) {
                                        String orderId = data.getStringExtra("orderId");
                                    }

                                    String pixPayloadResponse="";

                                    if (data.hasExtra("pixPayloadResponse")) {
                                        pixPayloadResponse = data.getStringExtra("pixPayloadResponse");
                                    }
                                    try {
                                        if ((pixPayloadResponse!=null) && pixPayloadResponse.equalsIgnoreCase("null")) {
                                            pixPayloadResponse="";
                                        }
                                    } catch (Exception ex) {}

                                    // Type prefixes: 02 debit, 11, 12 and 13 credit, 03 voucher,
                                    // 30 pix; other values are kept as they came.
                                    if (paymentMethod.startsWith("02")) { paymentMethod="DEBITO";} else
                                        if (paymentMethod.startsWith("11") || paymentMethod.startsWith("12") || paymentMethod.startsWith("13")) { paymentMethod="CREDITO"; } else
                                            if (paymentMethod.startsWith("03")) { paymentMethod="VOUCHER"; }else
                                                if (paymentMethod.startsWith("30")) { paymentMethod="PIX"; }

                                    Utils.createLogFile("NSU_GETNET:"+NSU+" VALOR:"+ FormaPagamentoAdapter.paymentAmountGetNet);

                                    // The amount is the static cents value kept on
                                    // FormaPagamentoAdapter, so 2599 is stored as 25.99.
                                    String paymentAmount = "" + FormaPagamentoAdapter.paymentAmountGetNet;
                                    double dAmount = 0;
                                    try {
                                        dAmount = Double.parseDouble(paymentAmount);
                                        paymentAmount = String.format(Locale.GERMAN, "%1$,.2f", dAmount * 0.01);
                                    } catch (Exception ex) {
                                    }

                                    int installmentNumber = Integer.parseInt(installments);
                                    // An installment count below 1 is raised to 1.
                                    if (installmentNumber <= 1) installmentNumber = 1;

                                    SimpleDateFormat datetimeformat = new SimpleDateFormat("MMDDhhmmss");
                                    String Date1 = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                                    String Time = new SimpleDateFormat("HH:mm:ss").format(new Date());
                                    // If gmtDateTime parses with the pattern above, its time
                                    // replaces the device time; otherwise the device time stays.
                                    try {
                                        Date transactionDate = datetimeformat.parse(gmtDateTime);
                                        Time = new SimpleDateFormat("HH:mm:ss").format(transactionDate);
                                    } catch (Exception ex) {
                                    }

                                    // PIX payments carry the transaction id in the payload
                                    String idTransactionNumber = "";
                                    try {
                                        // The pix payload is JSON; its transactionId is printed on
                                        // the receipt and stored as the extended NSU.
                                        if (pixPayloadResponse.length() > 0) {
                                            JSONObject jo = new JSONObject(pixPayloadResponse);
                                            idTransactionNumber = "Id/Transacao \n" + jo.getString("transactionId") + "\n";
                                        }
                                    } catch (Exception ex) {}

                                    String receiptVoucher = "******************\n" + paymentMethod + "\n" + cardBrand + "\n" + idTransactionNumber + "CARTAO: " + cardBin + "****" + cardLastDigits + "\n" + cardHolder + "\n" + "DATA: " + Date1 + " " + Time + " \n" + "NSU: " + NSU + "\n" + "TOTAL :   R$ " + paymentAmount + "\n\n";
                                    Log.d("Getnet Receipt Transaction", "Getnet Receipt Transaction " + receiptVoucher);

                                    String ComprovanteEmissor = "";
                                    String ComprovanteCliente = "";
                                    // Both receipt texts are empty at this point, so the summary
                                    // receipt built above is the one stored.
                                    if (ComprovanteEmissor.length() > 0) {
                                        receiptVoucher = ComprovanteEmissor + "\n------------------------------------------------\n" + ComprovanteCliente;
                                    }

                                    try {
                                        Venda_Tef transactionData = new Venda_Tef();
                                        transactionData.set_vtef_bandeira(paymentMethod + " " + cardBrand);
                                        transactionData.set_vtef_meio_pagto("GETNET");
                                        try { transactionData.set_vtef_nsu(Integer.parseInt(NSU)); } catch (Exception ex) {transactionData.set_vtef_nsu(Integer.parseInt("0"));}
                                        try { if (pixPayloadResponse.length()>0) {JSONObject jo = new JSONObject(pixPayloadResponse); NSU=jo.getString("transactionId"); }
                                            transactionData.set_vtef_nsu_estendido(NSU); } catch (Exception ex) {transactionData.set_vtef_nsu_estendido("0");}
                                        transactionData.set_vtef_transacao(authorizationCode);
                                        // TIPO_CAMPOS is passed to Utils.getCnpjCredenciadora to
                                        // set the acquirer tax id; any failure is ignored.
                                        try { String TIPO_CAMPOS = data.getStringExtra("TIPO_CAMPOS");
                                            transactionData.set_vtef_cnpj_adquirente(Utils.getCnpjCredenciadora(TIPO_CAMPOS));
                                        } catch (Exception ex) { }
                                        transactionData.set_vtef_comprovante(receiptVoucher);
                                        transactionData.set_vtef_parcelas(installmentNumber);
                                        if (dbHelper == null) {
                                            dbHelper = new DBAdapter(mContext);
                                            dbHelper.open();
                                        }
                                        if (!dbHelper.isOpen()) {
                                            ActivityVendCustomerSignedBillInfo.dbHelper.open();
                                        }

                                        dbHelper.Lanca_ContaAssinada(paymentDescription, new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), (dAmount * 0.01), paymentId, transactionData.toJson(), codeNumber);
                                        Imprime_ContaAssinada(dAmount * 0.01, paymentDescription, customertName, codeReference);
                                        try {
                                            uploadCustomerSignedBillTask  UploadAsync  = new uploadCustomerSignedBillTask (mContext);
                                            UploadAsync.execute();
                                        } catch (Exception ex1) {}

                                    } catch (Exception ex) {
                                    }

                                    break;
                                case "1":
                                    Toast.makeText(this, "Operação Cancelada: Mensagem NEGADA " + errorMessage, Toast.LENGTH_LONG).show();
                                    Utils.createLogFile("GETNET operacao falhouNEGADA " + errorMessage);
                                    break;
                                case "2":
                                    Toast.makeText(this, "Operação Cancelada: Mensagem CANCELADA " + errorMessage, Toast.LENGTH_LONG).show();
                                    Utils.createLogFile("GETNET operacao falhou:CANCELADA " + errorMessage);
                                    break;
                                case "3":
                                    Toast.makeText(this, "Operação Cancelada: Mensagem FALHA " + errorMessage, Toast.LENGTH_LONG).show();
                                    Utils.createLogFile("GETNET operacao falhou:FALHA " + errorMessage);
                                    break;
                                case "4":
                                    Toast.makeText(this, "Operação Cancelada: Mensagem DESCONHECIDO " + errorMessage, Toast.LENGTH_LONG).show();
                                    Utils.createLogFile("GETNET operacao falhou:DESCONHECIDO " + errorMessage);
                                    break;
                                case "5":
                                    Toast.makeText(this, "Operação Cancelada: MensagemPENDENTE " + errorMessage, Toast.LENGTH_LONG).show();
                                    Utils.createLogFile("GETNET operacao falhou:PENDENTE " + errorMessage);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
//-- FIM GETNET
          } else
            if (requestCode == 750) {

                // Code 750: when no Intent comes back, the Intent and result code saved in static
                // fields of the imported payment activity are used instead.
                if (data == null) { data=ActivityCielo.dataIntent; resultCode=ActivityCielo.resultCodeIntent;}

                if (resultCode == Activity.RESULT_CANCELED) {
                    String sErrorCode = data.getStringExtra("code");
                    String sErrorReason = data.getStringExtra("reason");

                    try {
                        sErrorCode = data.getStringExtra("code");
                        sErrorReason = data.getStringExtra("reason");

                    } catch (Exception ex) {
                    }
                    Toast.makeText(this, "Operação de Pagamento Cancelada! Erro:" + sErrorCode + " Msg: " + sErrorReason, Toast.LENGTH_LONG).show();
                    Utils.createLogFile("Cielo App operacao cancelada. Erro:" + sErrorCode + " Msg: " + sErrorReason);
                } else if (resultCode == Activity.RESULT_OK) {

                    if (data.hasExtra("FAILED")) {
                        String sErrorCode = data.getStringExtra("code");
                        String sErrorReason = data.getStringExtra("reason");

                        try {
                            sErrorCode = data.getStringExtra("code");
                            sErrorReason = data.getStringExtra("reason");

                        } catch (Exception ex) {
                        }
                        Toast.makeText(this, "Operação de Pagamento Cancelada! Erro:" + sErrorCode + " Msg: " + sErrorReason, Toast.LENGTH_LONG).show();
                        Utils.createLogFile("Cielo App operacao cancelada. Erro:" + sErrorCode + " Msg: " + sErrorReason);
                        return;
                    }

                    Payment[] payments;
                    payments = null;
                    String sResponseCielo = "" + data.getStringExtra("response");


                    // The response text must contain a payments array, which Gson maps to
                    // Payment[].
                    if (sResponseCielo.contains("payments")) {
                        try {
                            JSONObject joResponse = new JSONObject(sResponseCielo);
                            JSONArray jaPayments = joResponse.getJSONArray("payments");
                            GsonBuilder gsonb = new GsonBuilder();
                            Gson gson = gsonb.create();
                            payments = gson.fromJson(jaPayments.toString(), Payment[].class);
                        } catch (Exception ex) {
                            Log.e("Response", "ResponseCieloErr:" + ex.getMessage());
                        }
                    }

                    // A missing or unparseable array ends with a toast and a log line, and nothing
                    // is stored.
                    if (payments == null) {
                        Utils.createLogFile("Cielo App retornou erro :Erro ao obter resposta");
                        Toast.makeText(this, "\"Operação de Pagamento Cancelada! :Erro ao obter resposta", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Only the first payment in the array is recorded.
                    Payment payment = payments[0];
                    if (dbHelper == null) {
                        dbHelper = new DBAdapter(mContext);
                        dbHelper.open();
                    }
                    if (!dbHelper.isOpen()) {
                        ActivityVendCustomerSignedBillInfo.dbHelper.open();
                    }

                    // dbHelper.setTransactionData builds the Venda_Tef from the Payment; the
                    // amount is a long in cents, so 1500 is stored as 15.00.
                    Venda_Tef dVenda = dbHelper.setTransactionData(payment, true);
                    long lAmount = payment.getAmount();
                    dbHelper.Lanca_ContaAssinada(paymentDescription, new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), (lAmount * 0.01), paymentId, dVenda.toJson(), codeNumber);
                    Imprime_ContaAssinada(lAmount * 0.01, paymentDescription, customertName, codeReference);
                    try {
                        uploadCustomerSignedBillTask  UploadAsync  = new uploadCustomerSignedBillTask (mContext);
                        UploadAsync.execute();
                    } catch (Exception ex1) { }
                }
//-- FIM CIELO
          }

    }


}
