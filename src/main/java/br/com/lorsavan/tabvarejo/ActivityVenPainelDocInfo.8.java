package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceJsonREST_API;

import org.json.JSONObject;

public class ActivityVenPainelDocInfo extends Activity {


    EditText etIdenticaConsumidor;
    private DBAdapter dbHelper;


    private int iVenda_id;

    JSONObject jsonCep;


    /**
     * Builds the customer identification dialog for the current sale; the caller must show the
     * returned dialog.
     */
    public AlertDialog showCustomerDetails(Context con, final String sCNPJ) {


        AlertDialog.Builder alerta = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)

        {
            alerta = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));


        } else {
            alerta = new AlertDialog.Builder(con);

        }


        LayoutInflater li = LayoutInflater.from(con);

        // The dialog cannot be dismissed by back or outside touch; only the confirm and cancel
        // buttons close it.
        final View view = li.inflate(R.layout.editdlg_ven_identificacao_cliente_novo, null);
        alerta.setCancelable(false);
        alerta.setView(view);
        final DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        final EditText etCPF_CNPJ = view.findViewById(R.id.editTextvend_id_cpf_cnpj);
        final EditText etNome = view.findViewById(R.id.etNome);
        final EditText etCEP = view.findViewById(R.id.etCEP);
        final ProgressBar pbarCEP = view.findViewById(R.id.progressBarCEP);

        final EditText etEnd = view.findViewById(R.id.etEndereco);
        final EditText etEndNumero = view.findViewById(R.id.etEndNumero);
        final EditText etCidade = view.findViewById(R.id.etCidade);
        final EditText etUF = view.findViewById(R.id.etUF);

        final EditText etBairro = view.findViewById(R.id.etBairro);
        // Prefills the document already recorded for the active module's sale, if a row exists.
        final Cursor mCursor = mDB.getVendaIdentificacaoCliente(ActivityMain.moduloativo);

        if (mCursor.moveToFirst()) {
            String sCPF_CNPJ = mCursor.getString(mCursor.getColumnIndexOrThrow("vend_CPF_CNPJ"));
            etCPF_CNPJ.setText(sCPF_CNPJ);
        }
        final EditText etDocFinal = etCPF_CNPJ;


        etDocFinal.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Once the document reaches 8 characters, error marks on the other fields are
                // cleared.
                if (etCPF_CNPJ.getText().toString().length() >= 8) {

                    etNome.setError(null);
                    etCEP.setError(null);
                    etEnd.setError(null);
                    etEndNumero.setError(null);
                    etCidade.setError(null);
                    etUF.setError(null);
                    etBairro.setError(null);
                }


            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }

            @Override
            public void afterTextChanged(Editable arg0) {


            }


        });


        final EditText etCepFinal = etCEP;
        TextWatcher twCepFinal = new TextWatcher() {

            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }


            public void afterTextChanged(Editable s) {

                // The lookup fires only when the field holds exactly 8 characters, the length of a
                // postal code typed without punctuation; any other length leaves the address
                // fields untouched.
                if (etCepFinal.getText().toString().length() == 8) {
                    Handler handler = new Handler();

                    pbarCEP.setVisibility(View.VISIBLE);

                    // Looks up the address of the postal code and fills the address fields
                    final Thread t = new Thread(new Runnable() {
                        public void run() {
                            try {

                                // A worker thread has no Looper by default; one is prepared here
                                // because code run from the lookup may expect it on the current
                                // thread.
                                if (Looper.myLooper() == null) {
                                    Looper.prepare();
                                }



                                String sJson = WebServiceJsonREST_API.getJSONFromAPI("localidade/endereco/", etCepFinal.getText().toString(),
                                        DBAdapter.CONFIGS.get_cfg_loja_id());
                                jsonCep = new JSONObject(sJson);


                                // Fields are overwritten only when the response carries a street
                                // longer than one character, so an empty or error response keeps
                                // what the user typed.
                                if (jsonCep.optString("street").toUpperCase().length() > 1) {
                                    etEnd.setText(Utils.removeAccents(jsonCep.optString("street").toUpperCase()));
                                    etBairro.setText(Utils.removeAccents(jsonCep.optString("district").toUpperCase()));
                                    etCidade.setText(Utils.removeAccents(jsonCep.optString("city").toUpperCase()));
                                    etUF.setText(Utils.removeAccents(jsonCep.optString("state").toUpperCase()));
                                }
                                jsonCep.optString("errorMessage");


                            } catch (Exception e) {
                                Log.e("CEP Search error ", "" + e.getMessage());


                            }
                            pbarCEP.setVisibility(View.INVISIBLE);

                        }
                    });
                    t.start();
                    try {
                        // The keystroke handler blocks here until the lookup thread finishes, so
                        // the fields below are filled in the same call and the request comes back
                        // before the text watcher returns.
                        t.join();

                        // jsonCep stays null only if no lookup has ever produced a parsed
                        // response; a later failed lookup keeps the previous postal code's
                        // response.
                        if (jsonCep == null) {
                            return;
                        }

                        if (jsonCep.optString("street").toUpperCase().length() > 1) {
                            etEnd.setText(Utils.removeAccents(jsonCep.optString("street").toUpperCase()));
                        }
                        if (jsonCep.optString("district").toUpperCase().length() > 1) {
                            etBairro.setText(Utils.removeAccents(jsonCep.optString("district").toUpperCase()));
                        }
                        if (jsonCep.optString("city").toUpperCase().length() > 1) {
                            etCidade.setText(Utils.removeAccents(jsonCep.optString("city").toUpperCase()));
                        }
                        if (jsonCep.optString("state").toUpperCase().length() > 1) {
                            etUF.setText(Utils.removeAccents(jsonCep.optString("state").toUpperCase()));
                        }


                        try {

                            // Focus moves to the house number only after a street was found, since
                            // that is the one address field the lookup never fills.
                            if (jsonCep.optString("street").toUpperCase().length() > 1) {
                                etEndNumero.requestFocus();
                            }
                        } catch (Exception e) {
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                }
            }
        };
        final EditText etCepConfirm = etCepFinal;
        etCepConfirm.addTextChangedListener(twCepFinal);
        final Button btnObtemVenda = view.findViewById(R.id.buttonObterCPJ_CNPJVenda);
        final Button btnConfirma = view.findViewById(R.id.buttonConfirma);
        final Button btnCancela = view.findViewById(R.id.buttonCancel);


        Typeface tfRoboto = Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        Utils.overrideFonts(con, view, tfRoboto);


        final AlertDialog alertDialog = alerta.create();

        btnObtemVenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the document passed in by the caller into the field.
                etDocFinal.setText(sCNPJ);
            }
        });


        final AlertDialog dialogForConfirm = alertDialog;

        btnConfirma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    etEnd.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etEnd.getText().toString()));
                    etCepConfirm.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etCepConfirm.getText().toString()));
                    etNome.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etNome.getText().toString()));
                    etBairro.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etBairro.getText().toString()));
                    etCidade.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etCidade.getText().toString()));
                    etEndNumero.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etEndNumero.getText().toString()));
                    etUF.setText(Utils.removeLeadingAndTrailingsSpacesLineFeed(etUF.getText().toString()));


                } catch (Exception e) { // set fields correctly without spaces and \n

                }
                try {
                    // Full customer data is required only when the sale total reaches the
                    // configured limit for sales without identification and the store's state
                    // contains "SP"; otherwise empty fields are accepted.
                    if (ActivityVen.dValorTotal >= (DBAdapter.CONFIGS.get_cfg_valor_max_sem_id()) && DBAdapter.CONFIGS.get_cfg_end_uf().contains("SP")) {
                        // require document and address


                        String endereco = etEnd.getText().toString();
                        String cep = etCepConfirm.getText().toString();
                        String nome = etNome.getText().toString();
                        String bairro = etBairro.getText().toString();
                        String cidade = etCidade.getText().toString();
                        String endNumero = etEndNumero.getText().toString();
                        String uf = etUF.getText().toString();


                        if (endereco.length() == 0 || cep.length() == 0 || nome.length() == 0 ||

                                bairro.length() == 0 || cidade.length() == 0 || endNumero.length() == 0 ||
                                uf.length() == 0) {


                            Utils.customToast("Para este valor de venda é obrigótorio preencher TODOS os dados do cliente , incluindo nome e endereço", ActivityVenPainelDocInfo.this, true);


                            return;
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading the configuration skips the required-field check
                    // rather than blocking confirmation.
                    Log.e("ShowDialogIdentificacaoClienteNovo", "ShowDialogIdentificacaoClienteNovo:" + e.getMessage());

                }


                Configuracao config = new Configuracao();
                config = DBAdapter.CONFIGS;

                // The store's CNPJ is stripped to digits before comparing, so the typed document
                // is rejected even when the configuration stores it with punctuation; the typed
                // text itself is not stripped.
                if (config.get_cfg_cnpj().replaceAll("[^0-9]", "").equals(etDocFinal.getText().toString())) {
                    AlertDialog.Builder alerta = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)

                    {
                        alerta = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));


                    } else {
                        alerta = new AlertDialog.Builder(con);

                    }


                    alerta.setTitle("Dados inválidos!");
                    // 14 digits means a CNPJ; any other length is reported as a CPF.
                    if (etDocFinal.getText().toString().length() == 14) {//CNPJ

                        alerta.setMessage("O CNPJ informado não pode ser igual ao do estabelecimento");
                    } else {
                        alerta.setMessage("O CPF informado não pode ser igual ao do estabelecimento");
                    }

                    alerta.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {


                        }
                    });
                    alerta.create();
                    alerta.show();

                } else if (!Utils.Valida_CPF_CNPJ(etDocFinal.getText().toString())) {

                    etDocFinal.setError("CPF ou CNPJ inválido");
                    try {
                        etIdenticaConsumidor.setText(etDocFinal.getText().toString());

                    } catch (Exception e) {
                    }

                } else {
                    etDocFinal.setError(null);
                    String customerMedatadaDetailsJson = "";
                    try {
                        // If no lookup has run, jsonCep is null and this throws, which leaves the
                        // details JSON empty; the document is still saved below.
                        if (jsonCep.optString("street").toUpperCase().length() > 1) {
                            etEnd.setText(Utils.removeAccents(jsonCep.optString("street").toUpperCase()));
                        }
                        if (jsonCep.optString("district").toUpperCase().length() > 1) {
                            etBairro.setText(Utils.removeAccents(jsonCep.optString("district").toUpperCase()));
                        }
                        if (jsonCep.optString("city").toUpperCase().length() > 1) {
                            etCidade.setText(Utils.removeAccents(jsonCep.optString("city").toUpperCase()));
                        }
                        if (jsonCep.optString("state").toUpperCase().length() > 1) {
                            etUF.setText(Utils.removeAccents(jsonCep.optString("state").toUpperCase()));
                        }

                        // The customer details JSON is built only when the lookup returned a city
                        // code above 1; without it an empty string is stored and a log entry is
                        // written.
                        if (jsonCep.optInt("codCity") > 1) {
                            JSONObject joCustomerDetails = new JSONObject();

                            joCustomerDetails.put("customerName", Utils.removeAccents(etNome.getText().toString()));
                            joCustomerDetails.put("street", Utils.removeLeadingAndTrailingSpaces(Utils.removeAccents(etEnd.getText().toString())));

                            joCustomerDetails.put("district", Utils.removeLeadingAndTrailingSpaces(Utils.removeAccents(etBairro.getText().toString())));
                            joCustomerDetails.put("city", Utils.removeAccents(etCidade.getText().toString()));

                            joCustomerDetails.put("state", Utils.removeAccents(etUF.getText().toString()));
                            joCustomerDetails.put("codCity", "" + jsonCep.optInt("codCity"));
                            // A "0" is prefixed so the house number is never empty; for example
                            // "123" is stored as "0123" and an empty field as "0".
                            joCustomerDetails.put("houseNumber", Utils.removeAccents("0" + etEndNumero.getText().toString()));
                            joCustomerDetails.put("zip", jsonCep.optString("zip"));
                            customerMedatadaDetailsJson = joCustomerDetails.toString();
                        } else {
                            Utils.createLogFile("Dados do consumidor nao foram inseridos corretamente");
                        }
                    } catch (Exception e) {
                        customerMedatadaDetailsJson = "";
                    }


                    // The document written is the one in etIdenticaConsumidor, which is set from
                    // the dialog only after this update, so the sale receives the value it held
                    // before.
                    try {
                        // single quotes are doubled so that typed text cannot break the statement
                        dbHelper.execSQLCRUD("update venda set vend_CPF_CNPJ='"
                                + etIdenticaConsumidor.getText().toString().replace("'", "''")
                                + "', vend_doc_costumer_details = '" + customerMedatadaDetailsJson.replace("'", "''")
                                + "' where _id =" + iVenda_id);

                    } catch (Exception e) {
                    }


                    try {
                        etIdenticaConsumidor.setText(etDocFinal.getText().toString());
                    } catch (Exception e) {
                    }

                    // The dialog closes only on this branch; the invalid-document and
                    // same-as-store branches keep it open for correction.
                    dialogForConfirm.dismiss();
                }
            }
        });

        final AlertDialog dialogForCancel = dialogForConfirm;
        btnCancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogForCancel.dismiss();
            }
        });
        return dialogForCancel;
    }

    // Resets the stored document key of the sale when it does not contain the sale's invoice number
    public void fixVauxDocMismatch(int idVenda) {
        String sql = "update venda_aux set vaux_doc = '0' where " +
                "venda_aux.vaux_vend_id in  (select venda._id from venda " +
                "  join venda_aux on venda_aux.vaux_vend_id = venda._id  " +
                " where venda_aux.vaux_doc not null and   " +
                "  length(venda_aux.vaux_doc)>40 and   " +
                "  venda_aux.vaux_doc not like '%'||'0'||venda.vend_nu_nf||'%' and " +
                "  venda._id = " + idVenda + " )";
        dbHelper.execSQLCRUD(sql);

    }

    /**
     * Applies only when NFC-e is enabled; if the event log of the sale's document records a failed
     * web service response, the key and emitted flag are reset to 0 and a note is appended to the
     * log.
     */
    public void fixWebServiceDocStatus(int vendaAtual) {


        if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
            // Only the first auxiliary row with a non-empty event log is examined.
            String sql = " select venda_aux._id, vaux_log_eventos from venda_aux where vaux_log_eventos <>'' and vaux_vend_id =  " + vendaAtual;
            Cursor mCursor = dbHelper.execSQLQuery(sql);
            if (mCursor != null) {
                if (mCursor.moveToFirst()) {
                    long vauxDocID = mCursor.getLong(mCursor.getColumnIndexOrThrow("_id"));
                    String logEventos = mCursor.getString(mCursor.getColumnIndexOrThrow("vaux_log_eventos"));

                    boolean hasLog = Utils.isResponseFrameworkMobileWebServiceFailed(logEventos);
                    if (hasLog) {
                        Utils.createLogFile("Realizando correcao automatica do status da Nota...");
                        // x'0a' appends a line feed so the note starts on its own line in the
                        // event log.
                        dbHelper.execSQLCRUD("update venda_aux set  vaux_doc = '0' , vaux_emitido == 0 , vaux_log_eventos = vaux_log_eventos   || x'0a'||  '  Corrigida status e chave automaticamente' where venda_aux._id =  "
                                + vauxDocID);

                    }

                }
            }
            mCursor.close();

        }


    }


}
