/*
 * Shows a full-screen dialog for capturing a delivery customer's phone, name, address and contact
 * data, then saves that customer and address locally and prepares the delivery sale. Typing a
 * phone number runs a cloud lookup on a worker thread and then a local database lookup. Fields are
 * filled from the cloud record when its code is positive, otherwise from the local row; in
 * on-demand mode the lookup waits for a search button instead. An 8-digit CEP typed for an
 * unmatched customer queries a postal-code API to fill street, district, city and state.
 * Confirming validates the fields, upserts the customer, finds or inserts the address, picks a
 * delivery fee and marks DBAdapter.DeliveryVenda with the customer.
 */
package br.com.lorsavan.tabvarejo.android;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.ClienteModel;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceJsonREST_API;

import com.google.android.material.textfield.TextInputLayout;
import org.json.JSONObject;

/**
 * Activity that builds the customer dialog and registers itself as the touch listener for the
 * address and contact fields; idCliente, clienteModelObject and jsonCep are shared by every
 * listener the dialog installs.
 */
public class ActivityVendDelivery extends Activity implements View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * Static, so one adapter is shared by all instances; the confirm handler replaces it with a
     * new DBAdapter when no district fee matches.
     */
    private static DBAdapter dbHelper;
    /**
     * Local customer row id; 0 means no local match, which keeps CEP autofill active and makes the
     * confirm handler save a new customer.
     */
    private int idCliente = 0;
    /**
     * Last cloud lookup result; getCodigo() <= 0 is treated as not found. It is not reset when a
     * dialog opens, and a failed lookup leaves the previous value in place.
     */
    private ClienteModel clienteModelObject = new ClienteModel();
    /**
     * Kept as a field so the worker-thread lambdas and text watchers can read the current phone
     * text.
     */
    EditText etFone = null;
    /**
     * Last postal-code API response, written by the CEP worker thread and read on the UI thread
     * after join(); starts as an empty object, whose optString calls return empty strings.
     */
    JSONObject jsonCep = new JSONObject();

    /**
     * Builds the dialog, wires its listeners and shows it; it returns right after show(), so all
     * lookup and saving work happens later inside the listeners. ctx supplies the theme and the
     * input method service.
     */
    public void MessageCliente(final Context ctx, String Title) {
        // Wraps ctx in DialogClienteTheme so the dialog takes that style instead of the activity's
        // theme.
        final Context contextThemeWrapper = new ContextThemeWrapper(ctx, R.style.DialogClienteTheme);
        final Dialog dialog = new Dialog(contextThemeWrapper);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ven_delivery_cliente_multi_screen);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full-screen size with a transparent window background, so only the layout's own
            // background is visible.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        final TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);

        // Reset on every open so CEP autofill works until a phone number matches a local customer.
        idCliente = 0;

        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        etFone = (EditText) dialog.findViewById(R.id.etFone);
        // The post defers showing the keyboard until the focus change has been applied; the
        // requestFocus below triggers it when the dialog opens.
        etFone.setOnFocusChangeListener((v, hasFocus) ->
                etFone.post(() -> {
                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etFone, InputMethodManager.SHOW_IMPLICIT);
                }));
        etFone.requestFocus();

        EditText etNome = (EditText) dialog.findViewById(R.id.etNome);
        EditText etCEP = (EditText) dialog.findViewById(R.id.etCEP);
        final ProgressBar pbarCEP = (ProgressBar) dialog.findViewById(R.id.progressBarCEP);
        EditText etEnd = (EditText) dialog.findViewById(R.id.etEndereco);
        EditText etEndNumero = (EditText) dialog.findViewById(R.id.etEndNumero);
        EditText etCidade = (EditText) dialog.findViewById(R.id.etCidade);
        EditText etUF = (EditText) dialog.findViewById(R.id.etUF);
        EditText etBairro = (EditText) dialog.findViewById(R.id.etBairro);
        EditText etEndComplemento = (EditText) dialog.findViewById(R.id.etEndComplemento);
        EditText etObs = (EditText) dialog.findViewById(R.id.etObs);
        EditText etEmail = (EditText) dialog.findViewById(R.id.etEmail);
        EditText etDoc = (EditText) dialog.findViewById(R.id.etCPF_CNPJ);
        TextView txtDoc = (TextView) dialog.findViewById(R.id.tvDoc);
        TextInputLayout txtDocument = (TextInputLayout) dialog.findViewById(R.id.txtInputDocument);

        // The document label and its input layout are hidden, but etDoc is still filled by lookups
        // and saved on confirm.
        txtDoc.setVisibility(View.GONE);
        txtDocument.setVisibility(View.GONE);

        final Button btnSearchCustomer = (Button) dialog.findViewById(R.id.btnSearchCustomer);

        // Hidden until the phone is long enough while on-demand search is configured.
        btnSearchCustomer.setVisibility(View.GONE);

        etFone.addTextChangedListener(new TextWatcher() {

            // Once the phone reaches 8 characters, any error markers left on the other fields are
            // cleared.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etFone.getText().toString().length() >= 8) {
                    etNome.setError(null);
                    etCEP.setError(null);
                    etEnd.setError(null);
                    etEndNumero.setError(null);
                    etCidade.setError(null);
                    etUF.setError(null);
                    etBairro.setError(null);
                    etEndComplemento.setError(null);
                    etObs.setError(null);
                    etEmail.setError(null);
                    etDoc.setError(null);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // Minimum length depends on the first digit: a phone starting with "9" must exceed
                // 8 characters, any other must exceed 7. "91234567" (8 chars) does not search,
                // "912345678" does. On empty text substring throws, the catch ignores it and 7
                // stays.
                int iMinLengthIndex = 7;
                try {

                    if (etFone.getText().toString().substring(0, 1).equals("9"))
                        iMinLengthIndex = 8;
                    else
                        iMinLengthIndex = 7;
                } catch (Exception e) {
                }


                // Config value 0 means automatic search, repeated on every edit past the
                // threshold; value 1 only reveals the search button.
                if (etFone.getText().toString().length() > iMinLengthIndex && DBAdapter.CONFIGS.get_cfg_search_customer_on_demand() == 0) {
                    Thread searchClienteThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Prepares a Looper for this worker thread if it has none, so one
                                // is available to the code run inside it.
                                if (Looper.myLooper() == null) {
                                    Looper.prepare();
                                }
                                // If the lookup throws, only a log entry is written and
                                // clienteModelObject keeps its earlier value.
                                clienteModelObject = getClienteCloud(etFone.getText().toString());

                            } catch (Exception e) {

                                Log.e("getClienteCloud ", "getClienteCloud " + e.getMessage());
                            }
                        }
                    });
                    searchClienteThread.start();
                    try {
                        // join() holds the UI thread until the cloud lookup ends, so the branches
                        // below see its result; an interruption is ignored.
                        searchClienteThread.join();
                    } catch (Exception e) {
                    }
                    // Local lookup by the same phone text; the local id is taken even when the
                    // cloud record supplies the field values.
                    Cursor c = dbHelper.getCliente(etFone.getText().toString());
                    if (c.moveToFirst()) {

                        idCliente = c.getInt(c.getColumnIndex("_id"));

                        try {
                            // Hides the keyboard once a local match is found; any failure here is
                            // ignored.
                            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(ctx.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(etFone.getWindowToken(), 0);

                        } catch (Exception e) {
                        }

                        // A cloud record with a positive code takes precedence; otherwise the
                        // local row's columns fill the form.
                        if (clienteModelObject.getCodigo() <= 0) {

                            etNome.setText(c.getString(c.getColumnIndex("cli_nome")));
                            etEnd.setText(c.getString(c.getColumnIndex("cli_endereco")));
                            etEndNumero.setText(c.getString(c.getColumnIndex("cli_endereco_nro")));
                            etCidade.setText(c.getString(c.getColumnIndex("cli_end_cidade")));
                            etUF.setText(c.getString(c.getColumnIndex("cli_end_uf")));
                            etBairro.setText(c.getString(c.getColumnIndex("cli_end_bairro")));
                            etEndComplemento.setText(c.getString(c.getColumnIndex("cli_end_compl")));
                            etObs.setText(c.getString(c.getColumnIndex("cli_obs")));
                            etEmail.setText(c.getString(c.getColumnIndex("cli_email")));
                            etDoc.setText(c.getString(c.getColumnIndex("cli_cnpj_cpf")));
                            etCEP.setText(c.getString(c.getColumnIndex("cli_end_cep")));

                        } else {


                            etNome.setText(clienteModelObject.getNomeFantasia());
                            etEnd.setText(clienteModelObject.getEndereco());
                            etEndNumero.setText(clienteModelObject.getNumEnderereco());
                            etCidade.setText(clienteModelObject.getCidade());
                            etUF.setText(clienteModelObject.getEstado());
                            etBairro.setText(clienteModelObject.getBairro());
                            etEndComplemento.setText(clienteModelObject.getComplementoEndereco());
                            etObs.setText(clienteModelObject.getObservacao());
                            etEmail.setText(clienteModelObject.getEmail());
                            etDoc.setText(clienteModelObject.getCpF_CNPJ());
                            // The hyphen is stripped so the CEP matches the exact 8-character
                            // length used by the CEP watcher and the confirm validation.
                            etCEP.setText(clienteModelObject.getCep().replace("-", ""));
                        }
                    } else {
                        // No local row: fields are cleared when the cloud also found nothing,
                        // otherwise filled from the cloud while idCliente stays 0. Setting an
                        // 8-digit CEP in that case fires the CEP watcher and its API lookup.
                        if (clienteModelObject.getCodigo() <= 0) {
                            idCliente = 0;
                            etNome.setText("");
                            etEnd.setText("");
                            etEndNumero.setText("");
                            etCidade.setText("");
                            etUF.setText("");
                            etBairro.setText("");
                            etEndComplemento.setText("");
                            etObs.setText("");
                            etEmail.setText("");
                            etDoc.setText("");
                            etCEP.setText("");
                        } else {
                            etNome.setText(clienteModelObject.getNomeFantasia());
                            etEnd.setText(clienteModelObject.getEndereco());
                            etEndNumero.setText(clienteModelObject.getNumEnderereco());
                            etCidade.setText(clienteModelObject.getCidade());
                            etUF.setText(clienteModelObject.getEstado());
                            etBairro.setText(clienteModelObject.getBairro());
                            etEndComplemento.setText(clienteModelObject.getComplementoEndereco());
                            etObs.setText(clienteModelObject.getObservacao());
                            etEmail.setText(clienteModelObject.getEmail());
                            etDoc.setText(clienteModelObject.getCpF_CNPJ());
                            etCEP.setText(clienteModelObject.getCep().replace("-", ""));
                        }

                    }
                    try {
                        // Clears the observation when it contains any of three marker phrases,
                        // case-insensitively, so they are not carried into the new order.
                        if (etObs.getText().toString().toLowerCase().contains("carta") ||
                                etObs.getText().toString().toLowerCase().contains("retira no local") ||
                                etObs.getText().toString().toLowerCase().contains("ifood")) {
                            etObs.setText("");
                        }
                    } catch (Exception e) {
                    }


                } else if (etFone.getText().toString().length() > iMinLengthIndex && DBAdapter.CONFIGS.get_cfg_search_customer_on_demand() == 1) {
                    // On-demand mode: the search runs only when the revealed button is tapped.
                    btnSearchCustomer.setVisibility(View.VISIBLE);

                } else {
                    btnSearchCustomer.setVisibility(View.GONE);
                }

                // Reinstalled on every text change; setOnClickListener replaces the earlier one,
                // so only one handler is active.
                btnSearchCustomer.setOnClickListener(onClickBtnSearchCustomer -> {
                    // Disabled and re-enabled 2000 ms later to absorb repeated taps; the handler
                    // also re-enables it once the lookup completes.
                    onClickBtnSearchCustomer.setClickable(false);
                    onClickBtnSearchCustomer.setEnabled(false);
                    onClickBtnSearchCustomer.postDelayed(() -> {
                        onClickBtnSearchCustomer.setClickable(true);
                        onClickBtnSearchCustomer.setEnabled(true);
                    }, 2000);
                    // Same cloud-then-local lookup as the automatic path, but run from the button
                    // tap.
                    Thread searchClienteThread = new Thread(() -> {
                        try {
                            if (Looper.myLooper() == null) {
                                Looper.prepare();
                            }
                            clienteModelObject = getClienteCloud(etFone.getText().toString());

                        } catch (Exception e) {

                            Log.e("getClienteCloud ", "getClienteCloud " + e.getMessage());
                        }
                    });
                    searchClienteThread.start();
                    try {
                        searchClienteThread.join();
                    } catch (Exception e) {
                    }
                    Cursor c = dbHelper.getCliente(etFone.getText().toString());
                    if (c.moveToFirst()) {

                        idCliente = c.getInt(c.getColumnIndex("_id"));

                        try {
                            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(ctx.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(etFone.getWindowToken(), 0);

                        } catch (Exception e) {
                        }

                        if (clienteModelObject.getCodigo() <= 0) {

                            etNome.setText(c.getString(c.getColumnIndex("cli_nome")));
                            etEnd.setText(c.getString(c.getColumnIndex("cli_endereco")));
                            etEndNumero.setText(c.getString(c.getColumnIndex("cli_endereco_nro")));
                            etCidade.setText(c.getString(c.getColumnIndex("cli_end_cidade")));
                            etUF.setText(c.getString(c.getColumnIndex("cli_end_uf")));
                            etBairro.setText(c.getString(c.getColumnIndex("cli_end_bairro")));
                            etEndComplemento.setText(c.getString(c.getColumnIndex("cli_end_compl")));
                            etObs.setText(c.getString(c.getColumnIndex("cli_obs")));
                            etEmail.setText(c.getString(c.getColumnIndex("cli_email")));
                            etDoc.setText(c.getString(c.getColumnIndex("cli_cnpj_cpf")));
                            etCEP.setText(c.getString(c.getColumnIndex("cli_end_cep")));

                        } else {


                            etNome.setText(clienteModelObject.getNomeFantasia());
                            etEnd.setText(clienteModelObject.getEndereco());
                            etEndNumero.setText(clienteModelObject.getNumEnderereco());
                            etCidade.setText(clienteModelObject.getCidade());
                            etUF.setText(clienteModelObject.getEstado());
                            etBairro.setText(clienteModelObject.getBairro());
                            etEndComplemento.setText(clienteModelObject.getComplementoEndereco());
                            etObs.setText(clienteModelObject.getObservacao());
                            etEmail.setText(clienteModelObject.getEmail());
                            etDoc.setText(clienteModelObject.getCpF_CNPJ());
                            etCEP.setText(clienteModelObject.getCep().replace("-", ""));
                            try {
                                // Unlike the automatic path, this also overwrites the phone with
                                // the cloud phone; that setText fires afterTextChanged again,
                                // which only re-evaluates button visibility and reinstalls this
                                // listener.
                                Log.d("clienteModelObject.getTelefone()", "clienteModelObject.getTelefone()" + clienteModelObject.getTelefone());
                                etFone.setText(clienteModelObject.getTelefone());
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        if (clienteModelObject.getCodigo() <= 0) {
                            idCliente = 0;
                            etNome.setText("");
                            etEnd.setText("");
                            etEndNumero.setText("");
                            etCidade.setText("");
                            etUF.setText("");
                            etBairro.setText("");
                            etEndComplemento.setText("");
                            etObs.setText("");
                            etEmail.setText("");
                            etDoc.setText("");
                            etCEP.setText("");
                        } else {
                            etNome.setText(clienteModelObject.getNomeFantasia());
                            etEnd.setText(clienteModelObject.getEndereco());
                            etEndNumero.setText(clienteModelObject.getNumEnderereco());
                            etCidade.setText(clienteModelObject.getCidade());
                            etUF.setText(clienteModelObject.getEstado());
                            etBairro.setText(clienteModelObject.getBairro());
                            etEndComplemento.setText(clienteModelObject.getComplementoEndereco());
                            etObs.setText(clienteModelObject.getObservacao());
                            etEmail.setText(clienteModelObject.getEmail());
                            etDoc.setText(clienteModelObject.getCpF_CNPJ());
                            etCEP.setText(clienteModelObject.getCep().replace("-", ""));
                            try {
                                // Same phone overwrite when only the cloud record matched; errors
                                // while reading or setting it are ignored.
                                Log.d("clienteModelObject.getTelefone()", "clienteModelObject.getTelefone()" + clienteModelObject.getTelefone());
                                etFone.setText(clienteModelObject.getTelefone());
                            } catch (Exception e) {
                            }
                        }

                    }
                    try {
                        if (etObs.getText().toString().toLowerCase().contains("carta") ||
                                etObs.getText().toString().toLowerCase().contains("retira no local") ||
                                etObs.getText().toString().toLowerCase().contains("ifood")) {
                            etObs.setText("");
                        }
                    } catch (Exception e) {
                    }
                    // Re-enables the button right after the lookup instead of waiting for the
                    // delayed re-enable.
                    btnSearchCustomer.setEnabled(true);
                    btnSearchCustomer.setClickable(true);
                    Log.d("btnSearchCustomer Enabled", "btnSearchCustomer Enabled:" + btnSearchCustomer.isEnabled());
                });
            }

        });

        // The activity itself handles touches on these fields.
        etNome.setOnTouchListener(this);
        etEnd.setOnTouchListener(this);
        etEndNumero.setOnTouchListener(this);
        etCidade.setOnTouchListener(this);
        etUF.setOnTouchListener(this);
        etBairro.setOnTouchListener(this);
        etEndComplemento.setOnTouchListener(this);
        etObs.setOnTouchListener(this);
        etEmail.setOnTouchListener(this);
        etCEP.setOnTouchListener(this);

        // Runs once while the dialog is built, clearing the observation field if its current text
        // contains either marker string.
        try {
            String sObsValidar = etObs.getText().toString();
            if (sObsValidar.toLowerCase().contains("dlv.legal")) {
                Log.d("MessageCliente ->etObs", "MessageCliente->etObs: " + sObsValidar + " removed");
                etObs.setText("");
            }
            if (sObsValidar.toLowerCase().contains("jotaja")) {
                Log.d("MessageCliente ->etObs", "MessageCliente->etObs: " + sObsValidar + " removed");
                etObs.setText("");
            }
        } catch (Exception e) {
        }

        etCEP.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // Queries only for an unmatched customer and exactly 8 characters, so "12345678"
                // triggers it while "12345-678" (9 chars) does not.
                if (idCliente == 0 && etCEP.getText().toString().length() == 8) {
                    new Handler();
                    // The progress bar is shown before the request and set invisible by the worker
                    // once the attempt ends, whether or not it succeeded.
                    pbarCEP.setVisibility(View.VISIBLE);
                    Thread cepThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (Looper.myLooper() == null) {
                                    Looper.prepare();
                                }
                                // Sends the CEP text and the configured store id to the address
                                // endpoint; the response text is parsed into jsonCep.
                                String sJson = WebServiceJsonREST_API.getJSONFromAPI("localidade/endereco/", etCEP.getText().toString(), DBAdapter.CONFIGS.get_cfg_loja_id());
                                jsonCep = new JSONObject(sJson);
                                // Fills fields only when the street value is longer than one
                                // character, uppercased and with accents removed.
                                if (jsonCep.optString("street").toUpperCase().length() > 1) {
                                    etEnd.setText(Utils.removeAccents(jsonCep.optString("street").toUpperCase()));
                                    etBairro.setText(Utils.removeAccents(jsonCep.optString("district").toUpperCase()));
                                    etCidade.setText(Utils.removeAccents(jsonCep.optString("city").toUpperCase()));
                                    etUF.setText(Utils.removeAccents(jsonCep.optString("state").toUpperCase()));
                                }

                                Double dFreteValorSemLabel = jsonCep.optDouble("deliveryValue");
                                String sErro = jsonCep.optString("errorMessage");


                            } catch (Exception e) {
                                Log.e("CEP Search error ", "" + e.getMessage());
                            }
                            pbarCEP.setVisibility(View.INVISIBLE);

                        }
                    });

                    cepThread.start();
                    try {
                        // After the worker finishes, each field is set again on the UI thread,
                        // each one only if its own value is longer than one character.
                        cepThread.join();


                        // If the request failed before jsonCep was reassigned, the previous
                        // response is applied again; with the initial empty object every check is
                        // false and nothing changes.
                        if (jsonCep.optString("street").toUpperCase().length() > 1)
                            etEnd.setText(Utils.removeAccents(jsonCep.optString("street").toUpperCase()));
                        if (jsonCep.optString("district").toUpperCase().length() > 1)
                            etBairro.setText(Utils.removeAccents(jsonCep.optString("district").toUpperCase()));
                        if (jsonCep.optString("city").toUpperCase().length() > 1)
                            etCidade.setText(Utils.removeAccents(jsonCep.optString("city").toUpperCase()));
                        if (jsonCep.optString("state").toUpperCase().length() > 1)
                            etUF.setText(Utils.removeAccents(jsonCep.optString("state").toUpperCase()));


                        // When a street was found, focus moves to the house number, the next field
                        // the user must fill.
                        try {
                            if (jsonCep.optString("street").toUpperCase().length() > 1)
                                etEndNumero.requestFocus();
                        } catch (Exception e) {
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Back arrow and cancel both dismiss without saving or touching the delivery sale state.
        ImageView imgBack = dialog.findViewById(R.id.imgBackDialogMultiScreen);
        imgBack.setOnClickListener(mView -> {
            dialog.dismiss();
        });
        Button buttonDialogCancelar = dialog.findViewById(R.id.btnCancelar);
        buttonDialogCancelar.setOnClickListener(mView -> dialog.dismiss());

        Button buttonDialogConfirmar = dialog.findViewById(R.id.btnSalvar);
        buttonDialogConfirmar.setOnClickListener(mView -> {
            // Holds the address lookup result and is later reused for the final customer check.
            Cursor c = null;
            // Marker phrases are cleared again because the user may have typed them after the
            // lookup.
            if (etObs.getText().toString().toLowerCase().contains("carta") || etObs.getText().toString().toLowerCase().contains("retira no local") || etObs.getText
                    ().toString().toLowerCase().contains("ifood")) {
                etObs.setText("");
            }

            //protegendo contra erros de digitacao colocando caixa alta
            etNome.setText(etNome.getText().toString().toUpperCase());
            // Uppercasing each field replaces its text, which fires any text watcher on it,
            // including the phone and CEP watchers.
            etEnd.setText(etEnd.getText().toString().toUpperCase());
            etEndNumero.setText(etEndNumero.getText().toString().toUpperCase());
            etCidade.setText(etCidade.getText().toString().toUpperCase());
            etUF.setText(etUF.getText().toString().toUpperCase());
            etBairro.setText(etBairro.getText().toString().toUpperCase());
            etEmail.setText(etEmail.getText().toString().toUpperCase());
            etEndComplemento.setText(etEndComplemento.getText().toString().toUpperCase());
            etCEP.setText(etCEP.getText().toString().toUpperCase());
            // The second set strips hyphens, so "12345-678" becomes the 8-character "12345678"
            // before validation.
            etCEP.setText(etCEP.getText().toString().toUpperCase().replace("-", ""));


            // Validation stops at the first failing check, shakes that field and leaves the dialog
            // open. Email and CEP are optional, but a non-empty email must pass validateEmail and
            // a non-empty CEP needs at least 8 characters.
            if (etNome.getText().toString().length() == 0) {
                etNome.startAnimation(shake);
            } else if (etEnd.getText().toString().length() == 0) {
                etEnd.startAnimation(shake);
            } else if (etEndNumero.getText().toString().length() == 0) {
                etEndNumero.startAnimation(shake);
            } else if (etBairro.getText().toString().length() == 0) {
                etBairro.startAnimation(shake);
            } else if (etCidade.getText().toString().length() == 0) {
                etCidade.startAnimation(shake);
            } else if (etUF.getText().toString().length() == 0) {
                etUF.startAnimation(shake);
            } else if (etEmail.getText().toString().length() > 0 && !Utils.validateEmail(etEmail.getText().toString())) {
                ((TextInputLayout) findViewById(R.id.txtInputEmail)).startAnimation(shake);
            } else if (etCEP.getText().toString().length() > 0 && etCEP.getText().toString().length() < 8) {
                ((TextInputLayout) findViewById(R.id.txtCEP)).startAnimation(shake);
            } else {

                // From here the dialog is closed before anything is saved.
                dialog.dismiss();
                // With fewer than 7 phone characters nothing is saved and the sale state is left
                // untouched.
                if (etFone.getText().toString().length() < 7) {

                    return;
                }
                // The sale is marked unconfirmed until the customer check at the end succeeds.
                DBAdapter.DeliveryVenda.setStatusVenda(false);
                // A short observation of 1 to 4 characters is classified: "12" parses as a number
                // and is labelled as a password, "A1" does not and is labelled as a table or tab.
                if (etObs.getText().toString().length() > 0 && etObs.getText().toString().length() <= 4) {

                    String sObs = "";
                    boolean isNumber = true;
                    try {
                        int i = Integer.parseInt(etObs.getText().toString());
                    } catch (NumberFormatException e) {
                        isNumber = false;
                    }
                    if (isNumber)
                        sObs = "Senha: " + etObs.getText().toString();
                    else
                        sObs = "Mesa/Comanda: " + etObs.getText().toString();


                    // The raw observation text, not the labelled form, is what goes to
                    // setTrocoPara.
                    DBAdapter.DeliveryVenda.setTrocoPara(etObs.getText().toString());

                }
                int idEndereco = 0;

                try {
                    Log.d("GPS do Cliente", "Clientes.sCliGPSLatitude:" + clienteModelObject.getLatitude() + " Clientes.sCliGPSLongitude" + clienteModelObject.getLongitude());
                    String sEndereco = clienteModelObject.getEndereco();
                    String sEnderecoNumero = clienteModelObject.getNumEnderereco();
                    String sCidade = clienteModelObject.getCidade();
                    String sEstado = clienteModelObject.getEstado();
                    // The geocode result is split on "-" and its trimmed second part is passed on
                    // with the cloud record's city and state; any exception, including a result
                    // without "-", is only logged and saving continues.
                    try {
                        //possuimos endereco e cidade
                        sEndereco = getNeastSpotSearchGeocodeGoogleMap(etEnd.getText().toString(), etEndNumero.getText().toString(), etBairro.getText().toString(), etCidade.getText().toString(), etUF.getText().toString());
                        Log.d("getNeastSpotSearchGeocodeGoogleMap", "getNeastSpotSearchGeocodeGoogleMap" + sEndereco);
                        getGeocodeGoogleMap(sEndereco.split("-")[1].trim(), sCidade, sEstado);
                    } catch (Exception e) {
                        Log.d("LAT/LON=>", "PEGA LATITUDE E LONGITUDE POR CEP" + etCEP.getText().toString() + " CLIENTE ID:" + idCliente);
                        Log.e("NEASTEST_" + e.getMessage(), e.getMessage());
                    }

                    // A matched customer limits the address search to that customer; otherwise it
                    // searches by address text alone.
                    if (idCliente > 0) {
                        Log.d("if (c.moveToFirst())", "if (c.moveToFirst())");
                        c = dbHelper.getEndereco(idCliente, etEnd.getText().toString());
                    } else {
                        c = dbHelper.getEndereco(etEnd.getText().toString());
                    }
                    //protegendo contra os erros de digitacao
                    etNome.setText(etNome.getText().toString().toUpperCase());
                    etEnd.setText(etEnd.getText().toString().toUpperCase());
                    etEndNumero.setText(etEndNumero.getText().toString().toUpperCase());
                    etCidade.setText(etCidade.getText().toString().toUpperCase());
                    etUF.setText(etUF.getText().toString().toUpperCase());
                    etBairro.setText(etBairro.getText().toString().toUpperCase());
                    etEmail.setText(etEmail.getText().toString().toUpperCase());
                    etEndComplemento.setText(etEndComplemento.getText().toString().toUpperCase());
                    etCEP.setText(etCEP.getText().toString().toUpperCase());
                    etCEP.setText(etCEP.getText().toString().toUpperCase().replace("-", ""));

                    // Upserts the customer keyed by idCliente, with coordinates taken from the
                    // cloud record, which may be empty when nothing was found in the cloud.
                    dbHelper.upinsDBCliente(idCliente, etNome.getText().toString(), etBairro.getText().toString(), etCidade.getText().toString(), etUF.getText().toString(), etEndComplemento.getText().toString(), etEndNumero.getText().toString(), etEnd.getText
                            ().toString(), etEmail.getText().toString(), etDoc.getText().toString(), etObs.getText().toString(), etCEP.getText().toString(),
                            clienteModelObject.getLatitude(), clienteModelObject.getLongitude());

                } catch (Exception e) {

                    Log.e("ERROR ATUALIZA CLIENTE", e.getMessage());

                }
                // An existing address row supplies the address id and the customer id, and its
                // stored values replace what is in the form.
                if (c.moveToFirst()) {
                    idEndereco = c.getInt(c.getColumnIndex(DBAdapter.Enderecos.sEndId));
                    idCliente = c.getInt(c.getColumnIndex(DBAdapter.Enderecos.sEndClienteId));
                    etEnd.setText(c.getString(c.getColumnIndex(DBAdapter.Enderecos.sEndEnderecoCompleto)));
                    etEndNumero.setText(c.getString(c.getColumnIndex(DBAdapter.Enderecos.sEndNumero)));
                    etCidade.setText(c.getString(c.getColumnIndex(DBAdapter.Enderecos.sEndCidade)));
                    etUF.setText(c.getString(c.getColumnIndex(DBAdapter.Enderecos.sEndUF)));
                    etBairro.setText(c.getString(c.getColumnIndex(DBAdapter.Enderecos.sEndBairro)));
                    etEndComplemento.setText(c.getString(c.getColumnIndex(DBAdapter.Enderecos.sEndComplemento)));
                    etCEP.setText(c.getString(c.getColumnIndex(DBAdapter.Enderecos.sEndCEP)));
                    //Se latitude e longitude do endereco estiverem zeradas, tenta atualiza-las com as do cliente
                    String sEndLatitude = c.getString(c.getColumnIndex(DBAdapter.Enderecos.sEndLatitude));
                    String sEndLongitude = c.getString(c.getColumnIndex(DBAdapter.Enderecos.sEndLongitude));
                    double dLatitude, dLongitude = 0.0;


                    // The exact string "0.0" is read as zero without parsing; any other value is
                    // parsed, and a non-numeric one throws.
                    if (sEndLatitude.equals("0.0")) {
                        dLatitude = 0.0;
                    } else {
                        dLatitude = Double.parseDouble(sEndLatitude);

                    }


                    if (sEndLongitude.equals("0.0")) {
                        dLatitude = 0.0;
                    } else {
                        dLongitude = Double.parseDouble(sEndLongitude);

                    }
                    // When the stored address has no coordinates, the cloud record's are written
                    // to it, but only if both are non-empty and both parse to non-zero.
                    if (dLatitude == 0.0 && dLongitude == 0.0) {
                        if (clienteModelObject.getLatitude() != null && !clienteModelObject.getLatitude().isEmpty() && clienteModelObject.getLongitude() != null && !clienteModelObject.getLongitude().isEmpty()) {
                            if (Double.parseDouble(clienteModelObject.getLatitude()) != 0.0 && Double.parseDouble(clienteModelObject.getLongitude()) != 0.0) {
                                dbHelper.updLatLngEndereco(clienteModelObject.getLatitude(), clienteModelObject.getLongitude(), idEndereco);
                            }
                        }

                    }

                } else {
                    // No stored address: a new one is inserted linked to idCliente, which is 0
                    // when no local customer matched.
                    if (idCliente > 0) {
                        idEndereco = dbHelper.insertEndereco(idCliente, etEnd.getText().toString(), etEndNumero.getText().toString(), etEndComplemento.getText().toString(), etBairro.getText().toString(), etCidade.getText().toString(), etUF.getText().toString(), etCEP.getText().toString(), clienteModelObject.getLatitude(), clienteModelObject.getLongitude());
                    } else {
                        idEndereco = dbHelper.insertEndereco(idCliente, etEnd.getText().toString(), etEndNumero.getText().toString(), etEndComplemento.getText().toString(), etBairro.getText().toString(), etCidade.getText().toString(), etUF.getText().toString(), etCEP.getText().toString(), clienteModelObject.getLatitude(), clienteModelObject.getLongitude());

                    }
                }
                // The delivery fee is looked up by the trimmed district name first; a match sets
                // the value and flags the fee as local.
                Cursor cTaxa = dbHelper.getDeliveryTaxaConveniada(etBairro.getText().toString().trim());
                if (cTaxa.moveToFirst()) {
                    DBAdapter.DeliveryVenda.setStatusTaxaLocal(true);
                    DBAdapter.DeliveryVenda.setValorDelivery(MyPreferences.FormatarValorReal(cTaxa.getString(cTaxa.getColumnIndex(DBAdapter.Deliveries.sDeliveryValor))));

                } else {
                    //Tratar a situacao onde existe apenas uma taxa fixa cadastrada
                    double dValor = 0;
                    // The shared static adapter is replaced here before the fixed-fee query.
                    dbHelper = new DBAdapter(this);
                    Cursor cDeliveryFix = dbHelper.getDeliveryTaxaFixa();
                    // A fixed fee is used only when exactly one fixed-fee row exists and its value
                    // is above 0; with two rows dValor stays 0 and no fee is set.
                    if (cDeliveryFix.getCount() == 1) {
                        if (cDeliveryFix.moveToFirst()) {
                            dValor = cDeliveryFix.getDouble(cDeliveryFix.getColumnIndex(DBAdapter.Deliveries.sDeliveryValor));
                        }
                    }

                    if (dValor > 0) {
                        DBAdapter.DeliveryVenda.setValorDelivery(dValor);
                        newTaxaEntrega.setValor(dValor);

                    }
                }
                // The sale is marked confirmed and linked only if a local customer row exists for
                // the final idCliente; otherwise the status stays false.
                c = dbHelper.getCliente(idCliente);
                if (c.moveToFirst()) {
                    DBAdapter.DeliveryVenda.setClienteID(idCliente);
                    DBAdapter.DeliveryVenda.setStatusVenda(true);
                }

            }
        });
        // Shows the dialog; MessageCliente returns right away while the listeners handle all later
        // input.
        dialog.show();
    }

}
