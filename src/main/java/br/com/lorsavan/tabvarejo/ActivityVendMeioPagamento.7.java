package br.com.lorsavan.tabvarejo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Pagamento;
import br.com.lorsavan.tabvarejo.utils.AutoServiceSession;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityVendMeioPagamento extends AppCompatActivity {

    TextView tvDetailMsg;
    private Pagamento pagamento;

    TextView textViewCPF;

    int iTipoPagamentoSiclos, iPrecoTotalVendaSiclos;

    int Installments = 1;

    String PaymentMethod = "", NSU = "", Date = "", CardBrand = "", Amount = "", token = "", metodoPagamentoSiclos = "", sIdPreTransacaoSiclos = "", sPreTransacaoProcessada = "", sPreTransacaoAtiva = "",
            sNomeNoCartao = "";

    //Thread de verificacao de status do pagamento
    private int TIMEOUT = 120; // Tempo limite
    int iTimeout = 0; // Contagem do timeout
    boolean threadIsOn = false;
    boolean alertaChamado = false;


    /**
     * Monta o diálogo de identificação do cliente (CPF/CNPJ, e-mail, cartão fidelidade, nome e telefone).
     *
     * @return AlertDialog
     */
    public AlertDialog ShowDialogIdentificacaoCliente(final Context con, final String sCNPJ) {

        final AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }

        final View v = LayoutInflater.from(con).inflate(R.layout.editdlg_ven_identifica, null);
        // Not cancelable, so the dialog only closes through Confirm, after successful validation,
        // or through Cancel.
        b.setCancelable(false);
        b.setView(v);
        // The database is opened here and stays in use by the confirm listener for as long as the
        // dialog exists.
        final DBAdapter mDB = new DBAdapter(con);
        mDB.open();

        final EditText etCPF_CNPJ = (EditText) v.findViewById(R.id.editTextvend_id_cpf_cnpj);
        final EditText etEmail = (EditText) v.findViewById(R.id.editTextvend_id_email);
        final EditText etCartao_Fid = (EditText) v.findViewById(R.id.editTextvend_id_Cartao_Fid);
        final EditText etNome_Cli = (EditText) v.findViewById(R.id.editTextvend_id_Nome_cli);
        final EditText etFone_Cli = (EditText) v.findViewById(R.id.editTextvend_id_fone_cli);

        // Pre-fills the fields with any identification already saved for the current sale, so the
        // dialog can be reopened to edit it. With no row the fields stay empty.
        Cursor c = mDB.getVendaIdentificacaoCliente(ActivityMain.moduloativo);
        if (c.moveToFirst()) {
            String sCPF_CNPJ = c.getString(c.getColumnIndexOrThrow("vend_CPF_CNPJ"));
            etCPF_CNPJ.setText(sCPF_CNPJ);
            String sEmail = c.getString(c.getColumnIndexOrThrow("vend_email"));
            etEmail.setText(sEmail);
            String sCartao_Fid = c.getString(c.getColumnIndexOrThrow("vend_cartao_fid"));
            etCartao_Fid.setText(sCartao_Fid);

            String sNome_Cli = c.getString(c.getColumnIndexOrThrow("vend_nome_cli"));
            etNome_Cli.setText(sNome_Cli);
            sNome_Cli = c.getString(c.getColumnIndexOrThrow("vend_fone"));
            etFone_Cli.setText(sNome_Cli);
        }
        
        // Carrega dados da SessionCliente se disponível
        try {
            String cpfSession = AutoServiceSession.getCpf();
            String emailSession = AutoServiceSession.getEmail();
            String nomeSession = AutoServiceSession.getNome();
            String telefoneSession = AutoServiceSession.getTelefone();
            
            if (cpfSession != null && !cpfSession.trim().isEmpty()) {
                etCPF_CNPJ.setText(cpfSession);
                Log.d("IdentificaDialog", "CPF carregado da SessionCliente: " + cpfSession);
            }
            
            if (emailSession != null && !emailSession.trim().isEmpty()) {
                etEmail.setText(emailSession);
                Log.d("IdentificaDialog", "Email carregado da SessionCliente: " + emailSession);
            }
            
            if (nomeSession != null && !nomeSession.trim().isEmpty()) {
                etNome_Cli.setText(nomeSession);
            }
            
            if (telefoneSession != null && !telefoneSession.trim().isEmpty()) {
                etFone_Cli.setText(telefoneSession);
            }
        } catch (Exception e) {
            Log.e("IdentificaDialog", "Erro ao carregar dados da SessionCliente: " + e.getMessage());
        }

        final Button btnObtemVenda = (Button) v.findViewById(R.id.buttonObterCPJ_CNPJVenda);
        final Button btnConfirma = (Button) v.findViewById(R.id.buttonConfirma);
        final Button btnCancela = (Button) v.findViewById(R.id.buttonCancel);


        //Atualiza tipo de fonte
        Typeface typefaceRegular = Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        Utils.overrideFonts(con, v, typefaceRegular);

        final AlertDialog d = b.create();


        btnObtemVenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCPF_CNPJ.setText(sCNPJ);
            }
        });

        btnConfirma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Configuracao config = new Configuracao();
                
                // Valida se CPF ou CNPJ é igual ao do estabelecimento. Se for, alerta e não permite a continuação
                if (DBAdapter.CONFIGS.get_cfg_cnpj().replaceAll("[^0-9]", "").equals(
                        etCPF_CNPJ.getText().toString())) {
                    AlertDialog.Builder dialog;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        dialog = new AlertDialog.Builder(new ContextThemeWrapper(con,
                                android.R.style.Theme_DeviceDefault_Light_Dialog));
                    } else {
                        dialog = new AlertDialog.Builder(con);
                    }
                    dialog.setTitle("Dados inválidos!");
                    // A 14-digit entry is treated as a CNPJ and anything else as a CPF, only to
                    // pick the wording of the message.
                    if (etCPF_CNPJ.getText().toString().length() == 14) {
                        dialog.setMessage("O CNPJ informado não pode ser igual ao do estabelecimento");
                    }else {
                        dialog.setMessage("O CPF informado não pode ser igual ao do estabelecimento");
                    }

                    dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog.create();
                    dialog.show();
                }else if (!Utils.Valida_CPF_CNPJ(etCPF_CNPJ.getText().toString())) {
                    etCPF_CNPJ.setError("CPF ou CNPJ inválido");
                    // textViewCPF may not be bound when this dialog is opened from another screen.
                    // The failure is ignored so validation still works.
                    try {
                        textViewCPF.setText("");
                    }catch (Exception e){
                    }
                } else {
                    etCPF_CNPJ.setError(null);
                    // The data is saved to the sale first and then mirrored into the session, so
                    // that a session error cannot lose the identification. A session failure is
                    // only logged.
                    mDB.setVendaIdentificacaoCliente(etCPF_CNPJ.getText().toString(), etEmail.getText().toString(), etCartao_Fid.getText().toString(),
                            etNome_Cli.getText().toString(), etFone_Cli.getText().toString(), ActivityMain.moduloativo);
                    try {
                        textViewCPF.setText(etCPF_CNPJ.getText().toString());
                        textViewCPF.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                    }
                    
                    // Atualiza sessão com os dados preenchidos
                    try {
                        AutoServiceSession.setCliente(
                            etCPF_CNPJ.getText().toString(),
                            etEmail.getText().toString(),
                            etNome_Cli.getText().toString(),
                            etFone_Cli.getText().toString(),
                            null,
                            null,
                            null
                        );
                        Log.d("IdentificaDialog", "Cliente atualizado na sessão: " + etCPF_CNPJ.getText().toString());
                    } catch (Exception e) {
                        Log.e("IdentificaDialog", "Erro ao atualizar sessão: " + e.getMessage());
                    }
                    
                    d.dismiss();
                }

            }
        });

        btnCancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });


        return d;
    }

    /**
     * First step of the card sale flow. It obtains the API token used by every later request.
     */
    class geraTokenSiclosTask extends AsyncTask<Void, Void, Void>/*<void(parametro do doInBackground, Progress, retorno do doInBackground )>*/ {
        Response resposta;
        Exception ERRO = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                resposta = WebServiceRest.getTokenSiclos("YOUR_SICLOS_API_KEY");
            } catch (Exception e) {
                ERRO = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Reads the shared static result that WebServiceRest fills, not the local
                // Response. A failed request leaves the previous content there, or content that
                // does not parse.
                JSONObject jsonToken = new JSONObject(WebServiceRest.sSiclosResult);
                token = jsonToken.getString("token");
                // The steps are chained: token, then pre-transaction, then status polling. The
                // pre-transaction is only requested after a token was parsed, because it sends the
                // token.
                new geraPreTransacaoSiclosTask().execute();
            } catch (JSONException e) {
                e.printStackTrace();
                alertaAguardaMamba("Falha de conexão!", "\nVerifique o acesso à internet e tente novamente.");
            }

        }
    }

    //Consulta o pagamento da pré-transação
    class consultaPagamentoTask extends AsyncTask<Void, Void, Void> {
        Response resposta;
        Exception ERRO = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                resposta = WebServiceRest.consultaPagamento(token, sIdPreTransacaoSiclos);
            } catch (Exception e) {
                ERRO = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A failed request stops the status polling. A parse failure below does not, because
            // there it means the payment is still pending.
            if (ERRO != null) {
                alertaAguardaMamba("Falha de conexão!", "\nVerifique o acesso à internet e tente novamente.\n");
                threadIsOn = false;
            } else if (!alertaChamado) {
                try {
                    JSONObject jsonPagamento = new JSONObject(WebServiceRest.sSiclosResultPagamento);
                    JSONObject JSONTransaction = jsonPagamento.getJSONObject("transaction");
                    sNomeNoCartao = JSONTransaction.getString("card_holder_name");
                    CardBrand = JSONTransaction.getString("card_brand");
                    NSU = JSONTransaction.getString("stone_transaction_id");
                    // A non-numeric installments_number throws NumberFormatException here. That is
                    // not caught by the JSONException handler below.
                    Installments = Integer.parseInt(JSONTransaction.getString("installments_number"));
                    PaymentMethod = JSONTransaction.getString("payment_type");
                    Amount = JSONTransaction.getString("transaction_amount");
                    Date = JSONTransaction.getString("created_at");

                    // Maps the numeric payment_type to a label by substring, tested in order. A
                    // value holding several of these digits takes the first match: debit, then
                    // credit, then voucher. Any other value is kept as received.
                    if (PaymentMethod.contains("1")) {
                        PaymentMethod = "DEBITO";
                    } else if (PaymentMethod.contains("2")) {
                        PaymentMethod = "CREDITO";
                    } else if (PaymentMethod.contains("3")) {
                        PaymentMethod = "VOUCHER";
                    }

                    //Gera string que será concatenada como alerta para o usuário
                    String sDadosDoPagamento = "Nome no cartão: " + sNomeNoCartao + "\nBandeira do cartão: " + CardBrand + "\nNSU: " + NSU + "\nNé de parcelas: " + Installments +
                            "\nTipo de pagamento: " + PaymentMethod + "\nTotal da compra: " + Amount + "\nData da compra: " + Date;
                    Log.d("consultaPagamento", "consultaPagamento sDadosDoPagamento>" + sDadosDoPagamento);
                    threadIsOn = false;
                    tvDetailMsg.setText("Venda concluída com sucesso!");
                    alertaAguardaMamba("Venda concluída com sucesso!", sDadosDoPagamento);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure here usually means the payment is not finished yet, not a
                    // network error. The connection alert is shown only in the last 10 ticks
                    // before TIMEOUT, e.g. from tick 110 of 120. Earlier failures are treated as
                    // still waiting.
                    if (iTimeout >= (TIMEOUT - 10)) {
                        alertaAguardaMamba("Falha de conexão!", "\nVerifique o acesso à internet e tente novamente.\n" + WebServiceRest.sSiclosResultPagamento);
                    } else {//Pagamento não foi concluído ainda
                        // Shows the reminder only every sixth poll, e.g. ticks 0, 6 and 12, so the
                        // toasts do not stack up on every status check.
                        if (iTimeout % 6 == 0) {
                            Toast.makeText(ActivityVendMeioPagamento.this, "Conclua a venda na maquininha para concluir o recebimento", Toast.LENGTH_SHORT).show();
                        }
                    }


                }


            }

        }

    }


    //Consulta o estado da pré-transação
    class consultaPreTransacaoSiclosTask extends AsyncTask<Void, Void, Void> {
        Response resposta;
        Exception ERRO = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                resposta = WebServiceRest.consultaPreTransacao(token, sIdPreTransacaoSiclos);
            } catch (Exception e) {
                ERRO = e;
                // Clears the shared result so the JSON parse in onPostExecute fails and shows the
                // connection alert. Without this it would reparse the response left over from an
                // earlier call.
                WebServiceRest.sSiclosResult = "";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Holds the state from the last poll. The cancel check below compares it to the new
            // state, so it must be read before sPreTransacaoAtiva is reassigned.
            String sPreTransacaoAtivaPrior = sPreTransacaoAtiva;
            try {
                JSONObject jsonToken = new JSONObject(WebServiceRest.sSiclosResult);
                JSONObject JSONTransaction = jsonToken.getJSONObject("pre_transaction");
                sPreTransacaoProcessada = JSONTransaction.getString("processed");
                sPreTransacaoAtiva = JSONTransaction.getString("is_active");

                // Pré-transação desativada sem ter sido processada: foi cancelada
                if (sPreTransacaoAtivaPrior.equals("true") && (sPreTransacaoAtiva.equals("false") && (sPreTransacaoProcessada.equals("false")))) {
                    tvDetailMsg.setText("Pré-Transação cancelada!");
                    alertaAguardaMamba("Pré-Transação cancelada!", "\nRetornando à tela de venda.");
                    threadIsOn = false;
                }

                Log.d("consultaPreTransacaoSiclosTask", "consultaPreTransacaoSiclosTask sPreTransacaoProcessada " + sPreTransacaoProcessada + "sPreTransacaoAtiva " + sPreTransacaoAtiva);

            } catch (JSONException e) {
                e.printStackTrace();
                alertaAguardaMamba("Falha de conexão!", "\nVerifique o acesso à internet e tente novamente.");
            }
        }
    }



    class geraPreTransacaoSiclosTask extends AsyncTask<Void, Void, Void>/*<void(parametro do doInBackground, Progress, retorno do doInBackground )>*/ {
        Response resposta;
        Exception ERRO = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Converts the sale total to cents before sending the pre-transaction, e.g. an
                // amount of 12.34 becomes 1234. The rounding to two decimals runs first so the
                // cast to int does not truncate a value like 1233.9999 down to 1233.
                iPrecoTotalVendaSiclos = (int) Utils.roundTwoDecimals((pagamento.getAmount() * 100));//Preço total da venda em cents (100 = R$1 e 101 = 1,01)
                resposta = WebServiceRest.geraPreTransacao(token, iPrecoTotalVendaSiclos, iTipoPagamentoSiclos, metodoPagamentoSiclos, pagamento.getInstallments(), 1,
                        DBAdapter.CONFIGS.get_cfg_siclos_establishment_id(), DBAdapter.CONFIGS.get_cfg_siclos_reference_id());
            } catch (Exception e) {
                ERRO = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                JSONObject jsonToken = new JSONObject(WebServiceRest.sSiclosResult);
                JSONObject JSONTransaction = jsonToken.getJSONObject("pre_transaction");
                // The pre-transaction id must be stored before verificaStatus starts. Both status
                // queries send it to identify the sale.
                sIdPreTransacaoSiclos = JSONTransaction.getString("pre_transaction_id");
                tvDetailMsg.setText("Siga as instruções da maquininha\n\n* Insira o cartão\n* Confira o valor\n* Confirme sua senha");
                verificaStatus();
            } catch (JSONException e) {
                e.printStackTrace();
                alertaAguardaMamba("Falha de conexão!", "\nVerifique o acesso à internet e tente novamente.");
            }
        }
    }
}
