package br.com.lorsavan.tabvarejo.dm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lorsavan.comunicacao.sunmi.CheckCardCallbackV2Wrapper;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;

import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormaPagamentoAdapter extends BaseAdapter {

    public static EditText editTextSignedBillNameOrPhoneOrIdNFC = null;

    Button buttonContinuar;
    private DBAdapter dbHelper;
    AlertDialog dialogCustomerSignedBill;
    ListView listViewHospedes;
    ListView listViewSignedBillCustomers;
    CustomerModel customerSelected;
    Handler mHandlerCallBackCustomerSignedBillList;
    int iTimeoutHandler;
    int additionalTimeoutCardPayment;
    long uuidMifare;
    private Context mContext;

    public AlertDialog ShowDialogSignedBillId(Context con , final int venda_id , final double dAmount, final int payment_id) {
        AlertDialog.Builder b;

        if (Build.VERSION.SDK_INT >= 21)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);

        View view = LayoutInflater.from(con).inflate(R.layout.editdlg_ven_signed_bill, null);
        b.setCancelable(false); // disable dismiss by tapping outside of the dialog
        b.setView(view);

        final Button btnSearchCustomer;
        final TextView txtTitle; //textViewTitle
        final TextView txtMessage;//textViewMessage
        final EditText editTextSignedBillNameOrPhoneOrId = view.findViewById(R.id.editTextSignedBillNameOrPhoneOrId);


        btnSearchCustomer = view.findViewById(R.id.btnSearchCustomer);
        btnSearchCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any search already queued by typing so a button press does not run two
                // queries for the same text.
                mHandlerCallBackCustomerSignedBillList.removeCallbacksAndMessages(null);
                mHandlerCallBackCustomerSignedBillList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCustomerSignedBillListTak task = new getCustomerSignedBillListTak();
                        task.execute(editTextSignedBillNameOrPhoneOrId.getText().toString());

                    }
                }, iTimeoutHandler );


            }
        });

        try
        {
            editTextSignedBillNameOrPhoneOrIdNFC = view.findViewById(R.id.editTextSignedBillNameOrPhoneOrId);
        }
        catch (Exception ignored)
        {
        }

        if (Utils.isSunMiP2Terminal() && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {
            Utils.getTagMifareNFC(new br.com.lorsavan.comunicacao.sunmi.CheckCardCallbackV2Wrapper() {
                @Override
                public void findRFCardEx(Bundle info) throws RemoteException {
                    // The card UID arrives as a hex string in the bundle; it is turned into bytes
                    // and then into a decimal number that is typed into the search field.
                    final byte[] uuidByte = Utils.hexStringToByteArray(Utils.bundle2UuidString(info, 1));
                    uuidMifare = Utils.toDec(uuidByte);

                    // When reverse reading is off (0) the byte order is reversed before
                    // conversion, so the decimal shown depends on this setting; the forward value
                    // computed above is then discarded.
                    if (DBAdapter.CONFIGS.get_cfg_nfc_reverse_read() == 0)
                        uuidMifare = Utils.toReversedDec(uuidByte);

                    ((Activity) con).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Writes through the static field, which the dismiss listener sets to
                            // null; a card read arriving after the dialog closes would hit a null
                            // reference here.
                            editTextSignedBillNameOrPhoneOrIdNFC.setText(uuidMifare + "");
                        }
                    });

                }
            });
        }
        if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO") && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {

            // The Cielo cashless reader writes into whatever field
            // ActivityVen.editTextMifareTarget points at, so it is aimed at this dialog's search
            // field before the service starts.
            ActivityVen.editTextMifareTarget = editTextSignedBillNameOrPhoneOrIdNFC;
            ActivityVen.isMifareShortUuid = false;
            ActivityVen.startCieloCashlessService(con);

        }

        listViewSignedBillCustomers = view.findViewById(R.id.listViewSignedBillCustomers);
        listViewSignedBillCustomers.setSelector(R.drawable.list_selector_lanca);

        listViewSignedBillCustomers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg) {

                // The selected row is kept in a field; Continuar reads it later, so it must be set
                // before that button checks the balance.
                customerSelected = (CustomerModel) adapter.getItemAtPosition(position);
                Log.d("ShowDialogSignedBillId customerSelected Json", "ShowDialogSignedBillId customerSelected Json " + new Gson().toJson(customerSelected));
            }
        });





        editTextSignedBillNameOrPhoneOrId.addTextChangedListener(new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count){}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                // A single character forces the result list to redraw, clearing results left from
                // a previous search.
                if (editTextSignedBillNameOrPhoneOrId.getText().toString().length()== 1)
                    listViewSignedBillCustomers.invalidate();


                // With on-demand search enabled, typing only reveals the search button and returns
                // early, so the automatic search below never runs in that mode.
                if (editTextSignedBillNameOrPhoneOrId.getText().toString().length()>= 1 && DBAdapter.CONFIGS.get_cfg_search_customer_on_demand() == 1)
                {
                    btnSearchCustomer.setVisibility(View.VISIBLE);
                    return;
                }
                else
                    btnSearchCustomer.setVisibility(View.GONE);



                // Automatic search starts at 3 characters; each keystroke clears pending callbacks
                // and reposts, so only the last edit within iTimeoutHandler milliseconds triggers
                // a query.
                if (editTextSignedBillNameOrPhoneOrId.getText().toString().length()>= 3)

                {

                    mHandlerCallBackCustomerSignedBillList.removeCallbacksAndMessages(null);

                    mHandlerCallBackCustomerSignedBillList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getCustomerSignedBillListTak task = new getCustomerSignedBillListTak();
                            task.execute(editTextSignedBillNameOrPhoneOrId.getText().toString());
                        }
                    }, iTimeoutHandler);

                }
                else {
                    // Below 3 characters any pending search is cancelled so a stale query from a
                    // longer text does not run.
                    mHandlerCallBackCustomerSignedBillList.removeCallbacksAndMessages(null);
                }
            }
        });
        try
        {

            // Clears the sale identification text and hides its button; wrapped in try because
            // these static views may not exist yet.
            ActivityVen.btn_obs_venda.setText("");
            ActivityVen.strIdentificaVenda = "";
            ActivityVen.btn_obs_venda.setVisibility(View.INVISIBLE);
        }
        catch (Exception ignored)
        {
        }

        Button btnVoltar;
        txtTitle= view.findViewById(R.id.textViewTitle);
        txtMessage= view.findViewById(R.id.textViewMessage);
        buttonContinuar= view.findViewById(R.id.buttonContinuar);
        buttonContinuar.setText("Continuar");
        btnVoltar = view.findViewById(R.id.buttonVoltar);

        final AlertDialog d = b.create();
        try
        {
            dialogCustomerSignedBill = d;
        }
        catch (Exception ignored)
        {
        }



        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {



                boolean isRowSelected = false;

                // A row counts as selected only if the list reports it checked, which depends on
                // the list's choice mode, not merely on a tap setting customerSelected.
                if (listViewSignedBillCustomers.getCount()>0)
                    for (int i = 0; i < listViewSignedBillCustomers.getCount(); i++) {
                        if (listViewSignedBillCustomers.isItemChecked(i)) {
                            isRowSelected = true;
                            break;
                        }
                    }

                // Without a selection the sale's additional data is reset and the dialog stays
                // open so the user can choose.
                if (!isRowSelected)
                {
                    Utils.customToast("Selecione um cliente antes de Continuar", mContext, true);
                    dbHelper.execSQLCRUD("update venda set vend_dados_adicionais = '' where venda._id = " + venda_id);

                }
                else {

                    String strSignedBillScan = "" +  new Gson().toJson(customerSelected);
                    Utils.customToast("Cliente " + customerSelected.getNome() + " foi selecionado", mContext, false);

                    // The charge is refused when it exceeds the customer's signed-bill balance;
                    // equal amounts pass, leaving a zero balance.
                    if (dAmount  > customerSelected.getContaAssinadaSaldo())
                    {
                        Utils.customToast("Saldo insuficiente\nValor digitado (R$ "+ String.format("%1$,.2f", dAmount) +")\nSALDO CLIENTE (R$" +  customerSelected.getContaAssinadaSaldo() + ")", con, true);
                        return;
                    }


                    try
                    {

                        // Each field is padded with spaces then cut to 23 characters, so every
                        // value has a fixed width of 23; e.g. a 5-character name becomes 5
                        // characters plus 18 spaces.
                        String json_code = customerSelected.getCodigo() + "                        ";
                        json_code = json_code.substring(0, Math.min(json_code.length(), 23));
                        String json_code_ext = customerSelected.getCodReferencia() + "                        ";
                        json_code_ext = json_code_ext.substring(0, Math.min(json_code_ext.length(), 23));
                        String json_name = customerSelected.getNome() + "                        ";
                        json_name = json_name.substring(0, Math.min(json_name.length(), 23));
                        String json_phone = customerSelected.getTelefone() + "                        ";
                        json_phone = json_phone.substring(0, Math.min(json_phone.length(), 23));
                        String json_doc = customerSelected.getCpF_CNPJ() + "                        ";
                        json_doc = json_doc.substring(0, Math.min(json_doc.length(), 23));


                        // The database helper may be unset or closed when this listener fires, so
                        // it is created and opened on demand.
                        if (dbHelper == null) {
                            dbHelper = new DBAdapter(mContext);
                            dbHelper.open();
                        }
                        if (!dbHelper.isOpen())
                            dbHelper.open();




                        // Builds two copies of the receipt, one for the customer and one for the
                        // store, each with previous balance, amount and new balance; e.g. balance
                        // 100.00 and amount 30.00 print a current balance of 70.00.
                        String   sCustomerSignedReceiptBill  = " \nVia Cliente\n================ \nVenda..: " + venda_id +
                                "\nData...:" + new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date())  +
                                "\nCod.Ref: " + customerSelected.getCodReferencia() +
                                "\nNome...: " + customerSelected.getNome() +
                                "\nFone...: " + customerSelected.getTelefone() +
                                "\nDOC....: " + customerSelected.getCpF_CNPJ() +
                                "\nSaldo Ant..: R$ " + String.format("%1$,.2f", customerSelected.getContaAssinadaSaldo()) +
                                "\nValor Digit: R$ " + String.format("%1$,.2f", dAmount) +
                                "\nSaldo Atual: R$ " + String.format("%1$,.2f", customerSelected.getContaAssinadaSaldo() - dAmount) +
                                "\nASS....: \n \n \n" +
                                "Via Lojista\n================ \n"   +
                                "Venda..: " + venda_id +
                                "\nData...:" + new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date())  +
                                "\nCod.Ref: " + customerSelected.getCodReferencia() +
                                "\nNome...: " + customerSelected.getNome() +
                                "\nFone...: " + customerSelected.getTelefone() +
                                "\nDOC....: " + customerSelected.getCpF_CNPJ() +
                                "\nSaldo Ant..: R$ " + String.format("%1$,.2f", customerSelected.getContaAssinadaSaldo()) +
                                "\nValor Digit: R$ " + String.format("%1$,.2f", dAmount) +
                                "\nSaldo Atual: R$ " + String.format("%1$,.2f", customerSelected.getContaAssinadaSaldo() - dAmount) +
                                "\nASS....: \n \n" ;

                        // Records the signed-bill payment as a TEF detail row marked "ASSINADA"
                        // with the customer code, so it is stored alongside card transactions for
                        // this sale.
                        Venda_Tef transactionData  =   new Venda_Tef(0,
                                sCustomerSignedReceiptBill,
                                0,
                                customerSelected.getCodigo() + "",
                                "ASSINADA",
                                "0",
                                "",
                                "0",
                                1,
                                "");

                        dbHelper.insere_forma_tef_detalhes(sCustomerSignedReceiptBill, transactionData);



                    }
                    catch (Exception e)
                    {
                    }
                    d.dismiss();
                }

            }
        });

        final AlertDialog d2 = d;

        btnVoltar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try
                {

                    // Going back removes the signed-bill payment just added for this sale and
                    // payment type, and clears the sale's additional data.
                    dbHelper.execSQLCRUD("delete  from venda_formapagto where vfpag_vend_id = " + venda_id + " and vfpag_form_pag_id = " + payment_id);
                    dbHelper.execSQLCRUD("update venda set vend_dados_adicionais = '' where venda._id = " + venda_id);

                    ActivityVen.txtViewTotalPago.setText(String.valueOf(dAmount));

                    try {
                        // If no payments remain for the active module, the paid total is shown as
                        // zero instead of the amount set just above.
                        int iNumberOfPayments = dbHelper.getnumFormaPagto(ActivityMain.moduloativo);
                        if (iNumberOfPayments == 0)
                             ActivityVen.txtViewTotalPago.setText("0.0");

                    }
                    catch (Exception ig1)
                    {
                    }


                    // The discount flag is set before the balance display refreshes so the refresh
                    // reflects it.
                    ActivityVen.bFlagShowDesconto = true;
                    ActivityVen.DisplayAtualizaSaldo();

                }
                catch (Exception e)
                {
                    Log.e("ShowDialogSignedBillId(Context, int, double, int) Error ", e.getMessage());
                }
                d.dismiss();
            }
        });

        listViewSignedBillCustomers.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    View view = d2.getCurrentFocus();
                    // Checks listViewHospedes, not the list being touched, so the keyboard is
                    // hidden only when that other list exists; returning false lets the touch
                    // continue to scrolling and clicks.
                    if (listViewHospedes != null) {

                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    }
                } catch (Exception ex) {

                }

                return false;

            }
        });

        txtTitle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    View view = d2.getCurrentFocus();
                    if (listViewSignedBillCustomers != null) {

                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    }
                } catch (Exception ex) {

                }

                return false;

            }
        });

        // The static NFC target field is cleared on dismiss so later card reads do not refer to
        // this closed dialog's view.
        d2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                try
                {
                    editTextSignedBillNameOrPhoneOrIdNFC = null;
                }
                catch (Exception ignored)
                {
                }
            }
        });

        return d2;
    }


    /**
     * Shows a cancelable progress dialog and closes it from a background thread after TimeOut
     * milliseconds, whether or not any work finished.
     */
    public void DisplayProgressBar(final String Title, final String Message, final int TimeOut, final Context ctx) {
        final CustomProgressDialog ringProgressDialog = new CustomProgressDialog(ctx);

        ringProgressDialog.setTitle(Title);
        ringProgressDialog.setMessage(Message);
        ringProgressDialog.setCancelable(true);
        ringProgressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Thread.sleep(TimeOut);
                } catch (Exception e) {

                }
                ringProgressDialog.dismiss();
            }
        }).start();
    }

    /**
     * Returns the payments of the first TKTR sale for the current ticket as a JSON array string,
     * or an empty string when there are no rows or the query returns null.
     */
    private String getCurrentOrderPayment()
    {
        String result = "";
        Cursor cVenda_FormaPagto = dbHelper.execSQLQuery("select venda_formapagto.* " +
                " , " +
                " ifnull(vtef_transacao,'')vtef_transacao," +
                "ifnull(vtef_nsu_estendido,'')vtef_nsu_estendido," +
                "ifnull(vtef_bandeira,'')vtef_bandeira, " +
                "ifnull(vtef_meio_pagto,'')vtef_meio_pagto, " +
                "ifnull(vtef_parcelas,'')vtef_parcelas," +
                " replace(replace (ifnull(vtef_comprovante,''), ':','.') ,',','.')vtef_comprovante" +
                " from venda_formapagto " +
                " join(select _id from venda where vend_status='TKTR' and vend_ticket_id = " + ActivityMain.iTicket_ID + " limit 1) venda on venda._id = vfpag_vend_id " +
                " left join venda_tef vtef on vtef.vtef_vend_id = vfpag_vend_id and vtef.vtef_vfpag_id =  venda_formapagto._id  ");


        if (cVenda_FormaPagto != null) {
            if (cVenda_FormaPagto.moveToFirst()) {
                JSONArray ja = new JSONArray();
                do {
                    try {

                        JSONObject jo = new JSONObject();
                        jo.put("vfpag_form_pag_id", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_form_pag_id")));
                        jo.put("vfpag_dtmovto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_dtmovto")));
                        jo.put("vfpag_valor", cVenda_FormaPagto.getDouble(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_valor")));
                        jo.put("vfpag_pre_pago", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_pre_pago")));

                        try {
                            jo.put("vtef_transacao", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_transacao")));
                            jo.put("vtef_nsu_estendido", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_nsu_estendido")));
                            jo.put("vtef_bandeira", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_bandeira")));
                            jo.put("vtef_meio_pagto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_meio_pagto")));
                            jo.put("vtef_parcelas", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_parcelas")));

                            // The receipt is intentionally left empty in the JSON even though the
                            // query selects it.
                            jo.put("vtef_comprovante", "");

                            // vtef_nsu is read from the venda_tef columns pulled in by
                            // "venda_formapagto.*"-independent join; if the column is absent the
                            // key is simply omitted.
                            try {
                                jo.put("vtef_nsu", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_nsu")));
                            } catch (Exception ignored) {
                            }

                        } catch (Exception ig) {
                            jo.put("vtef_transacao", "");
                            jo.put("vtef_nsu_estendido", "");
                            jo.put("vtef_bandeira", "");
                            jo.put("vtef_meio_pagto", "");
                            jo.put("vtef_parcelas", "");
                            jo.put("vtef_comprovante", "");
                            jo.put("vtef_nsu", "");
                        }

                        ja.put(jo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } while (cVenda_FormaPagto.moveToNext());
                result = ja.toString();
            }

            try {
                cVenda_FormaPagto.close();
            } catch (Exception ignored) {}
        }
        return result;
    }

    /**
     * Holds the settings of one payment button; the listener behaviour itself is not defined here.
     */
    class FormaPagtoBtnListener implements View.OnClickListener {
        private final long cod_ref_externa;
        private final int id, ishits, tef_ativo, tipo, parcelas,isPermiteTroco, isOpcaoVenda, tipoFiscal, isContaAssinada;


        public FormaPagtoBtnListener(int id, int tef_ativo, int tipo, int parcelas, int ishits, long codrefexterna, int ispermiteTroco, int isContaAssinada, int isOpcaoVenda, int tipofiscal) {
            this.id = id;
            this.tef_ativo = tef_ativo;
            this.tipo = tipo;
            this.parcelas = parcelas;
            this.ishits = ishits;
            this.cod_ref_externa = codrefexterna;
            this.isOpcaoVenda = isOpcaoVenda;
            this.tipoFiscal = tipofiscal;

            // With the tip ("repique") option enabled, every payment type allows change,
            // overriding the per-type value.
            if (DBAdapter.CONFIGS.get_cfg_repique_enable() == 1)
                this.isPermiteTroco = 1;
            else
                this.isPermiteTroco = ispermiteTroco;

            this.isContaAssinada = isContaAssinada;

            // Creating a listener for a TEF-active payment sets the adapter-wide extra card
            // timeout to 500, otherwise 0, so the last listener built decides the shared value.
            if (tef_ativo == 1)
                additionalTimeoutCardPayment = 500;
            else
                additionalTimeoutCardPayment = 0;
        }

    }
}
