/*
 * Collects and checks a delivery customer's data from a form dialog, then starts or resumes a
 * delivery order and sends the user to the sale screen with a delivery fee chosen.
 * lambdaMessageCliente validates the fields and takes one of three paths: it reopens an order
 * already shown in gvListaPedido under the same phone, sends the customer as JSON to a background
 * task when this device is the server, or saves the customer locally. The local path then calls
 * setPedido and ShowDialogSelecionaTaxaEntrega, which either jumps straight to ActivityVen with a
 * preset fee or lists every fee for the user to pick. Shared state passes through static fields of
 * ActivityMain and ActivityVen, so these must be set before ActivityVen starts.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import br.com.lorsavan.tabvarejo.ActivityLogin;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVenPainelDoc;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.ClienteModel;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Perfil;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;

public class ActivityVendDelivery extends Activity implements View.OnTouchListener, View.OnFocusChangeListener {
    /**
     * Shared by every instance and used by the static setPedido, so it must be set before any
     * order method runs.
     */
    private static DBAdapter dbHelper;
    private static Perfil perfil;
    /**
     * Builder that ShowDialogSelecionaTaxaEntrega replaces on every call.
     */
    AlertDialog.Builder b;
    /**
     * Grid of open orders, searched by a tag equal to the customer phone to find an order that
     * already exists.
     */
    private GridView gvListaPedido;
    /**
     * Customer id sent as "_id" and passed to InsertOrReplaceCliente; it starts at 0 and only the
     * local save path replaces it with the returned id.
     */
    private int idCliente = 0;
    /**
     * Supplies the external code, delivery-fee id and partner code used when the customer is
     * saved.
     */
    private ClienteModel clienteModelObject = new ClienteModel();


    /**
     * Validates the customer dialog and, only when every check passes, creates or reopens the
     * order and dismisses dialog; on any failure the dialog stays open with the error on the first
     * bad field.
     */
    public void lambdaMessageCliente(final EditText etObs
        , final EditText etNome
        , final EditText etDOC
        , final Animation shake
        , final EditText etEnd
        , final EditText etEndNumero
        , final EditText etCidade
        , final EditText etUF
        , final EditText etBairro
        , final EditText etEmail
        , final EditText etEndComplemento
        , final EditText etCEP
        , final Dialog dialog
        , final View v){

        // Both checks read the text captured before any clearing, so the field is emptied if it
        // contains either fixed marker, compared in lower case.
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
        }catch (Exception e){
        }

        try{
            // Commas are stripped from the name and written back before any later read of etNome,
            // so the saved name and the summary text carry no commas; errors are ignored.
            String sNomeValidado = "" + etNome.getText().toString();
            sNomeValidado = sNomeValidado.replace(",", "");
            etNome.setText(sNomeValidado);

        }catch (Exception e){

        }

        int iTamanhoCPF = etDOC.getText().toString().length();

        // For example, "91234567" starts with 9 but has only 8 characters, so it is rejected here.
        // An empty phone makes substring throw, the exception is ignored, and the length check
        // below reports it instead.
        try {
            if (etFone.getText().toString().substring(0, 1).equals("9") && etFone.getText().toString().length() < 9) {
                etFone.requestFocus();
                etFone.startAnimation(shake);
                etFone.setError("Celular deve conter 9 dígitos");
                return;
            }
        } catch (Exception e) { }

        // Checks run in this order and stop at the first failure, which gets focus, a shake
        // animation and an error message.
        if (etFone.getText().toString().length() < 8) {
            etFone.requestFocus();
            etFone.startAnimation(shake);
            etFone.setError("O telefone deve ser preenchido");
        } else if (etNome.getText().toString().length() < 3) {
            etNome.requestFocus();
            etNome.startAnimation(shake);
            etNome.setError("O nome deve ser preenchido");
        } else if (etEnd.getText().toString().length() < 2) {
            etEnd.requestFocus();
            etEnd.startAnimation(shake);
            etEnd.setError("O endereço deve ser preenchido");
        } else if (etEndNumero.getText().toString().isEmpty()) {
            etEndNumero.requestFocus();
            etEndNumero.startAnimation(shake);
            etEndNumero.setError("O número do endereço deve ser preenchido");
        } else if (etCidade.getText().toString().isEmpty()) {
            etCidade.requestFocus();
            etCidade.startAnimation(shake);
            etCidade.setError("A cidade deve ser preenchida");
        } else if (etUF.getText().toString().length() < 2) {
            etUF.requestFocus();
            etUF.startAnimation(shake);
            etUF.setError("O estado deve ser preenchido");
        } else if (etBairro.getText().toString().length() < 2) {
            etBairro.requestFocus();
            etBairro.startAnimation(shake);
            etBairro.setError("O bairro deve ser preenchido");
        } else if (etDOC.getText().toString().length() > 0 && !Utils.Valida_CPF_CNPJ(("" + etDOC.getText().toString())
                .replace(".", "")
                .replace("/", "")
                .replace("-", ""))) {
            etDOC.requestFocus();
            etDOC.selectAll();
            etDOC.startAnimation(shake);
            etDOC.setError("O documento deve ser preenchido corretamente");
        } else {

            // If an order view tagged with this phone already exists, clicking it is used in place
            // of inserting the customer again.
            View b = gvListaPedido.findViewWithTag(etFone.getText().toString());
            if (b != null) {
                b.performClick();
            } else {
                //insere cliente na base
                if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {
                    try {
                        int iCodExternoCloud = clienteModelObject.getCodigo();

                        // cli_sinc_serv is set to 1 and cli_sinc_cloud to 0, and the change time
                        // uses the pattern yyyy-MM-dd HH:mm:ss.
                        JSONObject joCliente = new JSONObject();
                        joCliente.put("_id", idCliente);
                        joCliente.put("cli_nome", etNome.getText().toString());
                        joCliente.put("cli_endereco", etEnd.getText().toString());
                        joCliente.put("cli_fone1", etFone.getText().toString());
                        joCliente.put("cli_fone2", "");
                        joCliente.put("cli_email", etEmail.getText().toString());
                        joCliente.put("cli_obs", etObs.getText().toString());
                        joCliente.put("cli_alerta", "");
                        joCliente.put("cli_ativo", 1);
                        joCliente.put("cli_endereco_nro", etEndNumero.getText().toString());
                        joCliente.put("cli_end_bairro", etBairro.getText().toString());
                        joCliente.put("cli_end_compl", etEndComplemento.getText().toString());
                        joCliente.put("cli_end_cidade", etCidade.getText().toString());
                        joCliente.put("cli_end_uf", etUF.getText().toString());
                        joCliente.put("cli_cod_municipio", 0);
                        joCliente.put("cli_cnpj_cpf", etDOC.getText().toString());
                        joCliente.put("cli_ie", "");
                        joCliente.put("cli_im", "");
                        joCliente.put("cli_end_cep", etCEP.getText().toString());
                        joCliente.put("cli_codigo_parceiro", 0);
                        joCliente.put("cli_sinc_serv", 1);
                        joCliente.put("cli_sinc_cloud", 0);
                        joCliente.put("cli_cod_externo", iCodExternoCloud);
                        joCliente.put("cli_dt_alt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

                        confirmaClienteTask confirmaClienteTask = new confirmaClienteTask();
                        confirmaClienteTask.execute(joCliente.toString());
                        // Starts as true, so an exception from get() is logged and handled as a
                        // success, not as a lost connection.
                        boolean isConnected = true;
                        try {
                            // Blocks until the task returns its boolean result.
                            isConnected = confirmaClienteTask.get();
                        } catch (Exception e) {
                            Log.e("erro", e.toString());
                        }

                        // Returns before dialog.dismiss(), so the customer dialog stays open for
                        // another try.
                        if(!isConnected) {
                            Messages.MessageConnectionAlert(this, "Verifique suas conexões de rede com o servidor", "Detalhes do erro:");
                            return;
                        }
                    }catch (Exception e) {
                    }

                } else {
                    // Local mode saves the customer, opens the order and then offers the delivery
                    // fee.
                    int iIdTaxaEntrega = clienteModelObject.getIdEntrega();
                    int iCodExternoCloud = clienteModelObject.getCodigo();

                    // The returned id replaces idCliente, so a later save on this activity passes
                    // that id again.
                    idCliente = dbHelper.InsertOrReplaceCliente(idCliente,
                            etFone.getText().toString(),
                            etNome.getText().toString(),
                            etEnd.getText().toString(),
                            etEndNumero.getText().toString(),
                            etCidade.getText().toString(),
                            etUF.getText().toString(),
                            etBairro.getText().toString(),
                            etEndComplemento.getText().toString(),
                            etObs.getText().toString(),
                            etEmail.getText().toString(),
                            etDOC.getText().toString(),
                            etCEP.getText().toString(),
                            iCodExternoCloud,
                            0,
                            clienteModelObject.getCodigoParceiro(),
                            "");

                    Log.i("Delivery Customer id", "" + idCliente);
                    ActivityMain.moduloativo = Modulos.Delivery;
                    // The phone number is used as the order id and 0 as the orderId.
                    setPedido(etFone.getText().toString(), idCliente, Modulos.Delivery, etNome.getText().toString(), etDOC.getText().toString(), 0);
                    // Builds the header text for the fee dialog, for example "Fone (11987654321)
                    // Nome\nRua A,10-Centro".
                    String sDadosCliente = "Fone (" + etFone.getText().toString()
                            + ") " + etNome.getText().toString()
                            + "\n" + etEnd.getText().toString() + "," + etEndNumero.getText().toString()
                            + "-" + etBairro.getText().toString();
                    AlertDialog dialog1 = ShowDialogSelecionaTaxaEntrega(ActivityVendDelivery.this, sDadosCliente, iIdTaxaEntrega);
                    // A null result means the fee was preset and ActivityVen has already started.
                    if (dialog1 != null) {
                        dialog1.show();
                    }
                }
            }
            dialog.dismiss();
        }
    }

    /**
     * Stores the order context in ActivityMain's static fields, resetting the ticket to 0 and
     * taking the attendant from the logged user, then calls updatePedido with "PEDA", "PEDL", the
     * order id and orderId.
     */
    public static void setPedido(String sPedido_id, int cliente_id, Modulos moduloativo, String sNome_Cliente, String sCPF_CNPJ, int orderId) {
        ActivityMain.iTicket_ID = 0;
        ActivityMain.iAtendente_ID = DBAdapter.USER_LOGGED.get_id();
        ActivityMain.moduloativo = moduloativo;
        ActivityMain.sPedido_ID = sPedido_id;
        ActivityMain.sNomeCliente = sNome_Cliente;
        ActivityMain.idCliente = cliente_id;
        ActivityMain.sCPF_CNPJ_Pedido = sCPF_CNPJ;
        dbHelper.updatePedido("PEDA", "PEDL", sPedido_id,orderId);
    }

    /**
     * When this device is the server and shares with auxiliary devices, an unreachable configured
     * server IP, checked with the value 1200, stops the flow with a connection alert.
     */
    private void Show_ModuloMesa() {
        if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 &&
                DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1 &&
                !Utils.checkIPAddress(DBAdapter.CONFIGS.get_cfg_ip_servidor(), 1200, this)) {
            Messages.MessageConnectionAlert(this, "Verifique suas conexões de rede com o servidor", "Detalhes do erro:");
            return;
        }
        // Profiles set to log in for each sale go to the login screen, which keeps this activity
        // open. Otherwise the comanda screen starts and this activity finishes.
        if (perfil.get_perf_loga_cada_venda() == 1) {
            Show_Loga_Cada_Venda();
        } else {
            Intent intent = new Intent(this, ActivityVendComanda.class);
            startActivity(intent);
            finish();
        }
    }

    public void Show_Loga_Cada_Venda() {
        Intent newActivity = new Intent(this, ActivityLogin.class);
        // Tells ActivityLogin which screen opened it, using the value 4.
        newActivity.putExtra("ActivityContext", 4);
        startActivity(newActivity);
    }

    /**
     * Sets the order id and module in ActivityMain, turns on the ActivityVen discount flag, calls
     * updatePedido with "PEDE" and "PEDR", then opens ActivityVen with CLEAR_TOP. ctx must be an
     * Activity because it is cast in order to start and finish.
     */
    private void Show_Receber_Pedido(final Context ctx, final String sPedidoId, final Modulos moduloativo, int orderId) {
        ActivityMain.sPedido_ID = sPedidoId;
        ActivityMain.moduloativo = moduloativo;
        try {
            ActivityVen.bFlagShowDesconto = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.updatePedido("PEDE", "PEDR", sPedidoId,orderId);


        Intent upIntent = new Intent(ctx, ActivityVen.class);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) ctx).startActivity(upIntent);
        ((Activity) ctx).finish();
    }

    // Diálogo de seleção da taxa de entrega; retorna null quando a taxa já está definida
    public AlertDialog ShowDialogSelecionaTaxaEntrega(Context con, String sDadosEntrega, int idTaxaEntrega) {
        b = null;
        // On Lollipop and later the dialog uses the light device-default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        View v = LayoutInflater.from(con).inflate(R.layout.editdlg_ven_taxa_entrega, null);
        b.setCancelable(false);
        b.setView(v);

        //se tem id tx entrega força ja pra ActivityVen e pula essa tela.
        if (idTaxaEntrega > 1) {
            Cursor mCursorTaxa = dbHelper.fetchAllTaxa(idTaxaEntrega);
            if (mCursorTaxa != null) {
                double dValorTaxa = Utils.roundTwoDecimals(mCursorTaxa.getDouble(mCursorTaxa.getColumnIndexOrThrow("taxa_valor")));
                try {
                    ActivityMain.moduloativo = Modulos.Delivery;
                    ActivityVen.iIdTaxaEntrega = idTaxaEntrega;
                    ActivityVen.dValorServicoEntrega = dValorTaxa;
                    Intent upIntent = new Intent(this, ActivityVen.class);
                    upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(upIntent);
                    finish();
                    return null;
                } catch (Exception e) {

                }
            }
            // Close errors are ignored, including when the cursor is null, and the flow goes on to
            // show the list.
            try{
                mCursorTaxa.close();
            }catch (Exception e){

            }
        }

        // Opens a separate DBAdapter on con to load every delivery fee for the list.
        DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        Cursor cursor = mDB.fetchAllTaxa();

        String[] columns = new String[]{"taxa_descricao", "taxa_valor", "_id"};

        // Only description and value are bound to views. "_id" stays in the cursor so the click
        // handler can read it.
        SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(this, R.layout.vend_taxa_entrega_info, cursor, columns,
                new int[]{R.id.taxa_entrega_descricao, R.id.taxa_entrega_valor});

        dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                if (columnIndex == cursor.getColumnIndexOrThrow("taxa_valor")) {
                    TextView textviewvalor = (TextView) view;
                    // Shows the value with grouping separators and two decimals, for example
                    // 1234.5 as "1,234.50", with separators set by the default locale.
                    textviewvalor.setText(String.format("%1$,.2f", cursor.getDouble(columnIndex)));
                    return true;
                }
                return false;
            }
        });
        ListView listViewTaxaEntrega = (ListView) v.findViewById(R.id.listViewTaxaEntrega);
        listViewTaxaEntrega.setAdapter(dataAdapter);
        ((TextView) v.findViewById(R.id.tvDadosCliente)).setText(sDadosEntrega);
        ImageButton imagebtnVoltar = (ImageButton) v.findViewById(R.id.imageButtonVoltar);
        // Created before the listeners are set so that both handlers can dismiss this same dialog.
        final AlertDialog d = b.create();
        imagebtnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When server sharing is on, setSemaforoStatus is called with "PEDA" and the
                // current phone before closing, and its errors are ignored. The order screen stays
                // as it is.
                if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1) {
                    try {
                        setSemaforoStatus("PEDA", ActivityVendDelivery.this.etFone.getText().toString());
                    } catch (Exception e) {

                    }
                }
                d.dismiss();
            }
        });
        listViewTaxaEntrega.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same server reachability check as in Show_ModuloMesa blocks fee selection
                // while the server is unreachable.
                if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1
                        && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1
                        && !Utils.checkIPAddress(DBAdapter.CONFIGS.get_cfg_ip_servidor(), 1200, ActivityVendDelivery.this)) {
                    Messages.MessageConnectionAlert(ActivityVendDelivery.this, "Verifique suas conexões de rede com o servidor", "Detalhes do erro:");
                    return;
                }
                // The clicked item is the cursor row itself, so id and value come from the rows
                // loaded above. Unlike the preset path, this value is not rounded.
                Cursor c = (Cursor) parent.getItemAtPosition(position);
                int itaxaId = c.getInt(c.getColumnIndexOrThrow("_id"));
                double dValorEntrega = c.getDouble(c.getColumnIndexOrThrow("taxa_valor"));

                ActivityMain.moduloativo = Modulos.Delivery;
                ActivityVen.iIdTaxaEntrega = itaxaId;
                ActivityVen.dValorServicoEntrega = dValorEntrega;
                Intent upIntent = new Intent(ActivityVendDelivery.this, ActivityVen.class);
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(upIntent);
                finish();
                d.dismiss();
            }
        });

        return d;
    }

    /**
     * Registers this activity as the focus listener of any EditText that is touched. While the
     * phone has fewer than 8 characters, it clears the touched field, including etFone itself, and
     * moves focus to the phone.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (view instanceof EditText) {
            view.setOnFocusChangeListener(this);
            final EditText editText = (EditText) view;

            if (etFone.getText().toString().length() < 8) {
                editText.setText("");
                editText.setError("Fone deve ser preenchido antes");
                etFone.requestFocus();
            } else {
                editText.setError(null);
            }
        }
        // Returns false so the touch still reaches the field's normal handling, such as showing
        // the keyboard.
        return false;
    }

    /**
     * Starts as null and must be assigned before lambdaMessageCliente, onTouch or the fee dialog's
     * back button runs.
     */
    EditText etFone = null;

    /**
     * Builds a cancelable confirmation dialog. Confirm opens the fiscal document panel through
     * PainelDocErro and Desist only closes the dialog.
     */
    public AlertDialog ShowDialogPainelDocErro(Context con) {
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        View viewDialog = LayoutInflater.from(con).inflate(R.layout.ven_doc_fiscal_alert, null);
        b.setCancelable(true);

        b.setView(viewDialog);

        DBAdapter mDB = new DBAdapter(con);
        mDB.open();

        Button btnConfirmar = (Button) viewDialog.findViewById(R.id.btnConfirmar);
        Button btnDesistir = (Button) viewDialog.findViewById(R.id.btnDesistir);

        final AlertDialog d = b.create();

        btnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PainelDocErro();
                d.dismiss();
            }
        });

        btnDesistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        return d;
    }

    /**
     * Opens ActivityVenPainelDoc with "VendaStatus" set to "F" and leaves this activity running
     * underneath.
     */
    public void PainelDocErro() {
        Intent intentPainel = new Intent(this, ActivityVenPainelDoc.class);
        intentPainel.putExtra("VendaStatus", "F");
        startActivity(intentPainel);
    }
}
