/*
 * Runs the payment-method screen of a sale. It receives a Pagamento (amount, type, order ids)
 * through the intent, shows one button per payment type configured in the database, and sends the
 * chosen type down a terminal path. doPayment drives the in-process PagSeguro Bluetooth reader or
 * the STONE web flow (token, pre-transaction, then polling on a background thread), while
 * chamaIntentPagamento has FormaPagamentoAdapter open an external payment app whose answer comes
 * back to onActivityResult by request code. The static tef* readers turn each approved answer into
 * a Venda_Tef record; the counter sale screen calls them too. The overridden finish() builds the
 * caller's result from the shared fields status, PaymentAmount, NSU and the rest, so those must be
 * set before finish() runs.
 */
package br.com.lorsavan.tabvarejo;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.android.ActivityVendCarrinho;
import br.com.lorsavan.tabvarejo.autopaymentflow.PagamentoAutoPayment;
import br.com.lorsavan.tabvarejo.autopaymentflow.PagamentoCompletoAutoPayment;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Pagamento;
import br.com.lorsavan.tabvarejo.dm.ProdutoAuto;
import br.com.lorsavan.tabvarejo.dm.Venda_Tef;
import br.com.lorsavan.tabvarejo.dm.PaymentIfood;
import br.com.lorsavan.tabvarejo.dm.PaymentIfoodKt;
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin;
import br.com.lorsavan.tabvarejo.utils.AutoServiceSession;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import android.app.Activity;
import android.widget.Toast;
import br.com.obdezo.mpro.DeviceProfile;
import br.com.obdezo.mpro.OperationCompletedListener;
import br.com.obdezo.mpro.PagSeguro;
import br.com.obdezo.mpro.PaymentRequest;
import br.com.obdezo.mpro.Transaction;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.MyForegroundService;
import br.com.lorsavan.tabvarejo.android.ActivityCielo;
import br.com.lorsavan.tabvarejo.dm.FormaPagamentoAdapter;
import br.com.lorsavan.tabvarejo.dm.cielo.Payment;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.content.pm.PackageManager;
import android.os.Handler;
import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento;
import br.com.lorsavan.tabvarejo.dm.FormaPagto;
import br.com.lorsavan.tabvarejo.dm.Order;
import java.util.List;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.EditText;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import okhttp3.Response;
import org.json.JSONException;

/**
 * Suppresses deprecation warnings for the AsyncTask tasks, getParcelableExtra,
 * getSerializableExtra and startActivityForResult calls this screen relies on.
 */
@SuppressWarnings("deprecation")
public class ActivityVendMeioPagamento extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance. Only a PagSeguro success sets it to true. A
     * failed finish outside autopagamento sets it back to false.
     *
     * Static, so the value outlives this activity instance and stays readable after finish(). It
     * is set true only on approved paths where self-service is enabled.
     *
     * Static, so it outlives this activity and is read after finish(). Nothing in this class
     * resets it to false, so a stale true from an earlier sale remains until other code clears it.
     */
    public static boolean vendaOk = false;
    /**
     * The payment being taken. onCreate reads it from the "pagamento" intent extra. Button
     * handlers then rewrite its type and installments, and doPayment, getTipoPagamento, the
     * database postings and finish() read it. Most methods dereference it without a null check, so
     * it must be set before any button is tapped.
     */
    private Pagamento pagamento;
    /**
     * The cash, debit, credit, voucher and PIX buttons plus cancel. onCreate binds them after the
     * final setContentView. showChoosePayment hides or shows them according to the configured
     * payment forms, and onButtonClick disables them all together for two seconds after any tap.
     */
    Button btn_cash;
    Button btn_debit_card;
    Button btn_credit_card;
    Button btn_voucher_card;
    Button btn_pix;
    Button btn_cancelar;
    /**
     * Opens the customer identification dialog through onButtonClick's btnCPF case.
     */
    Button btnCPF;
    /**
     * Shows the customer CPF/CNPJ. It is filled from the session, from the cart, or from a
     * confirmed identification dialog, and cleared when the dialog rejects an invalid number.
     */
    TextView textViewCPF;
    /**
     * Shown only by doPayment in self service while a payment runs. showChoosePayment hides it
     * again.
     */
    ProgressBar progressBar;
    /**
     * Amount reported by the reader or payment app. The PagSeguro success callback, the card-app
     * branch of request 750 and setReturnPaymentVariable set it. finish() returns it as
     * PaymentAmount when the status is COMPLETED outside autopagamento. It stays null until one of
     * those runs.
     */
    BigDecimal PaymentAmount;
    /**
     * Local database handle. It is opened lazily everywhere with the same null-or-closed check,
     * and the TEF detail branches of onActivityResult replace it with fresh DBAdapter instances
     * before inserting receipts.
     */
    private DBAdapter dbHelper;
    /**
     * Title line of the screen. showChoosePayment sets it to "Recebimento da venda", and doPayment
     * sets the in-progress text.
     */
    TextView tvTituloMsg;
    // Guarda referência do dialog
    AlertDialog diag;
    /**
     * Shows the amount due. showChoosePayment writes "R$ " plus two decimals. doPayment writes the
     * type and value through its own lookup of the same view id.
     */
    TextView tvValor;
    /**
     * Customer-facing status line. It carries the selection prompt, the terminal instructions of
     * the STONE web flow, and the cancelled or completed messages.
     */
    TextView tvDetailMsg;
    /**
     * Time of the last back press in milliseconds. It is static, so it survives a new instance.
     * onBackPressed leaves only when a second press comes within 2000 ms of this value.
     */
    private static long back_pressed;
    /**
     * Payment type text returned to the caller. doPayment sets it to the upper-cased type;
     * setReturnPaymentVariable and the STONE payment query overwrite it with the terminal's own
     * type word.
     */
    String PaymentMethod = "";
    /**
     * Static text set by onButtonClick to the sale amount, with grouping and two decimals, when
     * cash is chosen. Every tap clears it to empty first, so only the latest cash choice leaves a
     * value for other classes to read.
     */
    public static String cashAmount = "";
    /**
     * Same as cashAmount, but set when PIX is chosen.
     */
    public static String pixAmount = "";
    /**
     * Installments and the transaction fields that follow are what finish() copies into the result
     * intent outside autopagamento. The PagSeguro callback, setReturnPaymentVariable or
     * consultaPagamentoTask fill them. Each starts empty, and Installments starts at 1.
     */
    int Installments = 1;
    String Code = "";
    String NSU = "";
    String Reference = "";
    String Date = "";
    String Time = "";
    String CardIssuer = "";
    String CardBrand = "";
    String CardBin = "";
    String CardHolder = "";
    String DeviceSWVersion = "";
    String DeviceLibraryVersion = "";
    String DeviceSerialNumber = "";
    String status = "";
    String Amount = "";
    /**
     * Bearer token from geraTokenSiclosTask. The pre-transaction creation and both query tasks
     * send it, so those tasks must run only after the token task's onPostExecute.
     */
    String token = "";

    /**
     * Sale total in cents sent when the pre-transaction is created. For example, an amount of
     * 12.34 becomes 1234.
     */
    int iPrecoTotalVendaSiclos;
    /**
     * Static installment count chosen in the STONE branch of defineParcelas. It is which + 1 from
     * the dialog, or 1 when the form allows a single installment.
     */
    public static int numeroParcelasSiclos;
    /**
     * Payment type word for the pre-transaction. onButtonClick sets it ("Débito", "Crédito",
     * "Voucher", "PIX"). onCreate and chamaIntentPagamento replace it with DEBITO, CREDITO,
     * VOUCHER or PIX derived from the one-letter type.
     */
    String metodoPagamentoSiclos = "";
    double dValorTotalSiclos;
    /**
     * Id of the pre-transaction created by geraPreTransacaoSiclosTask. Both query tasks send it
     * with the token.
     */
    String sIdPreTransacaoSiclos = "";
    /**
     * Raw processed and is_active values of the pre-transaction, stored as text by
     * consultaPreTransacaoSiclosTask. verificaStatus tests them with contains("true") or
     * contains("false"). They start empty, so no test matches before the first answer.
     */
    String sPreTransacaoProcessada = "";
    String sPreTransacaoAtiva = "";
    String sAlertaTitulo = "";
    String sAlertaMensagem = "";
    /**
     * Card holder name from the payment query. It appears only in the success alert text.
     */
    String sNomeNoCartao = "";
    /**
     * Numeric type sent with the pre-transaction: 1 debit, 2 credit, 3 voucher, 4 PIX, as set by
     * doPayment and onButtonClick.
     */
    int iTipoPagamentoSiclos;
    /**
     * Guards ensureAutoPaymentListeners so the auto-payment click listeners are installed at most
     * once per instance.
     */
    private boolean autoPaymentListenersBound = false;
    /**
     * Products decoded from the lstprodutosSelecionados extra. getCurrentOrder uses them to build
     * the order log after a failed self-service close. An empty decoded list cancels the screen in
     * onCreate.
     */
    private ArrayList<ProdutoAuto> lstProdSelecionado = new ArrayList<>();
    //Thread de verificacao de status do pagamento
    private int TIMEOUT = 120; // Tempo limite
    /**
     * Elapsed seconds shared by both background loops. onActivityResult resets it to 0 after each
     * app answer, and verificaStatus resets it when polling starts.
     */
    int iTimeout = 0; // Contagem do timeout
    /**
     * Holds whichever background loop is current: the countdown built by createThreadTimeout or
     * the polling loop started by verificaStatus. onPause interrupts it and sets it to null, so
     * onResume builds a new one.
     */
    Thread threadTimeout = null;
    /**
     * Loop flag read by both background loops. Setting it false ends each loop at its next check.
     */
    boolean threadIsOn = false;
    /**
     * Set when alertaAguardaMamba shows a dialog. After that, verificaStatus and
     * consultaPagamentoTask show no second alert. Nothing in this class sets it back to false.
     */
    boolean alertaChamado = false;
    /**
     * Printer-error flag passed on to the FormaPagamentoAdapter open calls. It defaults to true
     * and is replaced by the PrinterErrorShowMessage extra when present.
     */
    public boolean bPrinterErrorShowMessage = true;
    /**
     * True when the intent carries lstprodutosSelecionados. It makes the PagSeguro success post
     * the payment form, and it keeps a failed finish() from dismissing the received TEF form.
     */
    private boolean isAutoAtendimentoNovo = false;
    /**
     * TEF record of the last approved answer to request 501. finish() returns it as tefData when
     * an autopagamento sale is approved.
     */
    private Venda_Tef lastTefTransactionData = null;
    /**
     * Built only in the autopagamento branch of request 501. finish() returns it as
     * autoPaymentData on approval.
     */
    private PagamentoCompletoAutoPayment autoPaymentObjeto = null;
    /**
     * Discount and service values from the intent, 0.0 when absent. They are only passed on into
     * PagamentoCompletoAutoPayment.
     */
    private double descontoAuto = 0.0;
    private double servicoAuto = 0.0;



    /**
     * Sets the screen up from the intent: reads the payment, fills the CPF label, binds the views,
     * opens the database and decodes the self-service product list. It then routes to
     * showChoosePayment, doPayment, or both, depending on auto-payment origin, self service,
     * terminal family and tef house. The auto-payment route returns early, so Bluetooth is not
     * requested there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        vendaOk = false; // reset no início
        // Keeps the display on while the customer completes the payment, which can last until the
        // countdown ends.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // First read of the payment. Later branches read it again from the same extra, so every
        // read sees the same Parcelable contents.
        pagamento = getIntent().getParcelableExtra("pagamento");
        // Both default to 0.0 when the caller sent no auto-payment adjustments.
        descontoAuto = getIntent().getDoubleExtra("descontoAutoPayment", 0.0);
        servicoAuto  = getIntent().getDoubleExtra("servicoAutoPayment", 0.0);


        Log.d("VendMeioPagamento", "\ud83d\udfe2 pagamento inicializado antes do showChoosePayment");
        Log.e("AP_RECEIVE", "\u2b05\ufe0f ActivityVendMeioPagamento recebeu intent");
        Log.e("AP_RECEIVE", "origemAutoPayment = " + getIntent().getBooleanExtra("origemAutoPayment", false));
        // Logs use -999 as the default so that a missing extra can be told apart from a real zero
        // in the log.
        Log.e("AP_RECEIVE", "descontoAutoPayment = " + getIntent().getDoubleExtra("descontoAutoPayment", -999));
        Log.e("AP_RECEIVE", "servicoAutoPayment = " + getIntent().getDoubleExtra("servicoAutoPayment", -999));
        Log.e("AP_RECEIVE", "orderIdsCsvReal = " + getIntent().getStringExtra("orderIdsCsvReal"));
        // With no payment in the intent, only the error is logged here. Later steps that read the
        // payment without a check depend on it being present.
        if (pagamento != null) {
            Log.d("Pagamento", "\ud83d\udce6 Recebido pagamento combinado: " + pagamento);
            TextView tvValor = findViewById(R.id.tvValorTotal);
            if (tvValor != null) {
                tvValor.setText(String.format(java.util.Locale.getDefault(), "Total: R$ %.2f", pagamento.getAmount()));
            }
        } else {
            Log.e("Pagamento", "\u274c Nenhum pagamento recebido via Intent");
        }
        // The condition is true on the listed terminal families, when the tef house does not
        // contain STONE, or when self service is on. Only STONE on another terminal with self
        // service off reaches the else branch.
        if (Utils.isIngenicoTerminal()
                || Utils.isAlvoniaTerminal()
                || Utils.isAlvonia700xTerminal()
                || Utils.isSunMiP2Terminal()
                || Utils.isPositivoL3L4Terminal()
                || !DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")
                || DBAdapter.CONFIGS.get_cfg_auto_servico() != 0) {
        } else {
            // In that STONE-only case the wait is set to 120 seconds, and the layout and buttons
            // are loaded before super.onCreate.
            TIMEOUT = 120;
            try {
                setContentView(R.layout.ven_meio_pagamento);
                btn_cash = findViewById(R.id.btnDinheiro);   // botão paga em dinheiro
                btn_debit_card = findViewById(R.id.btnDebito);   // botão cartão débito
                btn_credit_card = findViewById(R.id.btnCredito);   // botão cartão crédito
                btn_voucher_card = findViewById(R.id.btnVoucher);   // botão cartão voucher
                btn_pix = findViewById(R.id.btnPIX);   // botão pagto PIX
                btn_cancelar = findViewById(R.id.btnCancelar);   // botão cancelar pagto

            } catch (Exception e) {
            }
        }

        super.onCreate(savedInstanceState);

        // Loads the layout that every later findViewById in this method reads.
        setContentView(R.layout.ven_meio_pagamento);

        // Waits for a fragment result under pix_ready_request. Only a true result_ready continues
        // the PIX payment, through chamaIntentPagamento with one installment. A false or missing
        // flag leaves the choice screen waiting.
        getSupportFragmentManager().setFragmentResultListener(
                "pix_ready_request", this, (requestKey, bundle) -> {
                    boolean ready = bundle.getBoolean("result_ready", false);
                    if (ready) {
                        chamaIntentPagamento(1);
                    }
                });

        // The CPF button and its label are bound before the CPF lookup below writes to the label.
        btnCPF = (Button) findViewById(R.id.btnCPF);
        textViewCPF = (TextView) findViewById(R.id.textViewCPF);

        try {
            // The session CPF takes precedence over the cart CPF. A non-blank but invalid session
            // CPF leaves the label untouched and does not fall back to the cart.
            String cpfSession = br.com.lorsavan.tabvarejo.utils.AutoServiceSession.getCpf();

            String cpfCarrinho = ActivityVendCarrinho.sCPF_CNPJ;

            // A valid session CPF also makes the label visible. The cart fallback only sets the
            // text, keeping the visibility from the layout.
            if (cpfSession != null && !cpfSession.trim().isEmpty()) {
                if (Utils.Valida_CPF_CNPJ(cpfSession)) {
                    textViewCPF.setVisibility(View.VISIBLE);
                    textViewCPF.setText(cpfSession);
                    Log.d("FormaPagto", "CPF carregado da SessionCliente: " + cpfSession);
                }
            } else if (cpfCarrinho != null && Utils.Valida_CPF_CNPJ(cpfCarrinho)) {
                // Fallback: se não há CPF no SessionCliente, mas há no carrinho
                textViewCPF.setText(cpfCarrinho);
                Log.d("FormaPagto", "CPF carregado do carrinho: " + cpfCarrinho);
            } else {
                // Neither source has a valid CPF or CNPJ, so the label is emptied.
                textViewCPF.setText("");
                Log.d("FormaPagto", "Nenhum CPF dispon\u00edvel (Session ou Carrinho).");
            }
        } catch (Exception e) {
            // Any failure while filling the label is only logged, so the screen still opens.
            Log.e("FormaPagto", "Erro ao definir CPF na label: " + e.getMessage());
        }

        // Bound after the final setContentView so the fields point at the views actually on
        // screen.
        btn_cash = findViewById(R.id.btnDinheiro);   // botão paga em dinheiro
        btn_debit_card = findViewById(R.id.btnDebito);   // botão cartão débito
        btn_credit_card = findViewById(R.id.btnCredito);   // botão cartão crédito
        btn_voucher_card = findViewById(R.id.btnVoucher);   // botão cartão voucher
        btn_pix = findViewById(R.id.btnPIX);   // botão pagto PIX
        btn_cancelar = findViewById(R.id.btnCancelar);   // botão cancelar pagto

        // Progress bar, title, amount and message views used by doPayment and showChoosePayment.
        progressBar = findViewById(R.id.progressBar1);   // ProgressBar
        tvTituloMsg = findViewById(R.id.textViewMeiosPagamento);   // título da tela
        tvValor = findViewById(R.id.textViewValores);   // valor a ser pago
        tvDetailMsg = findViewById(R.id.textViewMsg);               // mensagem de retorno ao cliente

        // Repeats the terminal and tef-house test from the top of the method. Only STONE on
        // another terminal with self service off hides every button and rewrites the payment type.
        if (Utils.isIngenicoTerminal()
                || Utils.isAlvoniaTerminal()
                || Utils.isAlvonia700xTerminal()
                || Utils.isSunMiP2Terminal()
                || Utils.isPositivoL3L4Terminal()
                || !DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")
                || DBAdapter.CONFIGS.get_cfg_auto_servico() != 0) {

        } else {
            btn_cash.setVisibility(View.GONE);
            btn_credit_card.setVisibility(View.GONE);
            btn_debit_card.setVisibility(View.GONE);
            btn_voucher_card.setVisibility(View.GONE);
            btn_pix.setVisibility(View.GONE);
            btn_cancelar.setVisibility(View.GONE);

            // The STONE web flow takes the payment from the extras again and needs it present.
            Bundle data = getIntent().getExtras();
            pagamento = data.getParcelable("pagamento");

            // Maps D, C, V, P to DEBITO, CREDITO, VOUCHER, PIX; for example, "C" becomes
            // "CREDITO". An unmapped letter writes back the field's previous value, which is empty
            // on a new screen.
            if (pagamento.getPaymentType().equals("D")) {
                metodoPagamentoSiclos = "DEBITO";
            } else if (pagamento.getPaymentType().equals("C")) {
                metodoPagamentoSiclos = "CREDITO";
            } else if (pagamento.getPaymentType().equals("V")) {
                metodoPagamentoSiclos = "VOUCHER";
            } else if (pagamento.getPaymentType().equals("P")) {
                metodoPagamentoSiclos = "PIX";
            }

            // The rewritten word is the form doPayment matches and the pre-transaction sends.
            pagamento.setPaymentType(metodoPagamentoSiclos);
        }

        // Opens the database the first time. The try below reopens it if it reports closed, and
        // ignores errors doing so.
        if (dbHelper == null) {
            dbHelper = new DBAdapter(this);
            dbHelper.open();
        }

        try {
            if (!dbHelper.isOpen()) {
                dbHelper.open();
            }
        } catch (Exception e) {

        }

        try {
            // In self service, zeroes the change amount on unsynced sales with status R that still
            // carry change, before a new payment is taken.
            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                dbHelper.execSQLCRUD("update venda set vend_vl_troco = 0 where vend_vl_troco >0 and vend_status ='R' and vend_sinc= 0  ");  // atualiza o Troco
            }
        } catch (Exception ex) {
            // A failure here is written to the log file and does not stop the screen.
            Utils.createLogFile("Update Change Amount Error:" + ex.getMessage());
        }


        // The extras Bundle is shared by the product-list, printer-flag and payment reads that
        // follow.
        Bundle data = getIntent().getExtras();
        // The product list marks the newer self-service flow. It is decoded with Gson and sets
        // isAutoAtendimentoNovo.
        if (getIntent().hasExtra("lstprodutosSelecionados")) {
            Gson gson = new GsonBuilder().create();
            String jsonSelecionados = data.getString("lstprodutosSelecionados");

            try {
                // Logs the JSON with its keys shortened (for example sNome becomes name, preco
                // becomes price, qtdProduto becomes qty) and image paths and extensions removed.
                Utils.createLogFile("Ord. Prod:" + ("" + jsonSelecionados).replace("sDescricaoDetalhada", "detail").replace("/storage/emulated/0/Tab/Imagens/", "").replace(".jpg", "").replace("qtdProduto", "qty").replace("preco", "price").replace("sCodigo", "code").replace("sNome", "name").replace("urlImagem", "image").replace("selecionado", "active"));
            } catch (Exception ex2) {
                Log.e("ActivityVendMeioPagamento getIntent Log", "ActivityVendMeioPagamento getIntent Log Error:" + ex2.getMessage());
            }


            // The TypeToken keeps the generic element type, so Gson builds ProdutoAuto objects
            // instead of maps.
            Type listType = new TypeToken<ArrayList<ProdutoAuto>>() {
            }.getType();
            lstProdSelecionado = gson.fromJson(jsonSelecionados, listType);

            // An empty product list clicks the cancel button, then onCreate continues with the
            // remaining steps.
            if (lstProdSelecionado.size() == 0) {
                try {
                    Utils.createLogFile("Exit payment");
                    btn_cancelar.performClick();
                } catch (Exception e1) {
                }
            }

            Log.d("ActivityVendMeioPagamento onCreate", "ActivityVendMeioPagamento onCreate lstProdSelecionado " + jsonSelecionados);

            // set (isAutoAtendimentoNovo = true)
            isAutoAtendimentoNovo = true;
        }

        // Se vier o parametro PrinterErrorShowMessage, seta se mostra ou nao somente a mensagem de erro de impressao.
        if (getIntent().hasExtra("PrinterErrorShowMessage")) {
            // Defaults to true when the extra holds no boolean.
            bPrinterErrorShowMessage = data.getBoolean("PrinterErrorShowMessage", true);
        }

        // Reads the payment again. The Bundle and the direct extra hold the same Parcelable; the
        // else branch only matters when the Bundle lacks the key.
        if (getIntent().hasExtra("pagamento")) {
            try {
                if (data != null && data.containsKey("pagamento")) {
                    pagamento = data.getParcelable("pagamento");
                } else {
                    pagamento = getIntent().getParcelableExtra("pagamento");
                }

                if (pagamento != null) {
                    Log.d("VendMeioPagamento", "\ud83d\udce6 Pagamento recebido: " + pagamento.toString());
                    // The auto-payment flow is chosen by the mere presence of origemAutoPayment,
                    // whatever its value, or by the autopagamento self-service type.
                    boolean isAutoPayment =
                            getIntent().hasExtra("origemAutoPayment")
                                    || "autopagamento".equalsIgnoreCase(DBAdapter.CONFIGS.get_cfg_auto_servico_tipo());

                    if (isAutoPayment) {
                        // The full auto-payment object arrives as a Serializable extra named
                        // pagamentoCompleto.
                        PagamentoAutoPayment pagamentoAuto =
                                (PagamentoAutoPayment) getIntent().getSerializableExtra("pagamentoCompleto");
                        // Without the full object, the payment keeps the amount and order id the
                        // caller put in the pagamento extra.
                        if (pagamentoAuto == null) {
                            Log.e("AutoPayment", "\u274c pagamentoCompleto veio NULL \u2014 usando fluxo m\u00ednimo.");
                        } else {
                            pagamentoAuto.getComandas();
                            Log.d("AutoPayment", "Comandas recebidas (header+produtos): " + pagamentoAuto.getComandas().size());

                            // define valor real vindo do fluxo AutoPayment
                            pagamento.setAmount(pagamentoAuto.getValorTotal());
                            // Joins the order ids with commas; for example, ids 12 and 15 give
                            // "12,15". finish() returns this text as orderIdsCsv when an
                            // autopagamento sale is approved.
                            pagamento.setOrderId(TextUtils.join(",", pagamentoAuto.getIds()));
                        }

                        // Mostra as formas de pagamento
                        showChoosePayment();

                        // Returns before doEnableBluetooth and doPayment. In this flow a payment
                        // starts only when the customer taps a method.
                        return;
                    }



                    // Asks to turn Bluetooth on before any reader payment. The answer arrives in
                    // onActivityResult with request code 0, which only resets the timeout and the
                    // hold flag.
                    doEnableBluetooth();

                    // Self service only shows the choice buttons. On the listed terminals or
                    // non-STONE houses the buttons are shown and doPayment also runs at once with
                    // the received type. STONE elsewhere goes straight to doPayment.
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        try {
                            Utils.createLogFile(pagamento.toString());
                        } catch (Exception e) {
                            Log.e("VendMeioPagamento Log", "Erro ao logar pagamento: " + e.getMessage());
                        }
                        showChoosePayment();
                    } else if (Utils.isIngenicoTerminal()
                            || Utils.isAlvoniaTerminal()
                            || Utils.isAlvonia700xTerminal()
                            || Utils.isSunMiP2Terminal()
                            || Utils.isPositivoL3L4Terminal()
                            || !DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) {
                        showChoosePayment();
                        doPayment(pagamento);
                    } else {
                        doPayment(pagamento);

                    }
                } else {
                    // The extra exists but decoded to null, so no route is taken and the screen
                    // stays as laid out.
                    Log.e("VendMeioPagamento", "\u274c pagamento nulo mesmo com extra presente!");
                }
            } catch (Exception e) {
                // Any failure while routing is logged with its stack trace instead of closing the
                // screen.
                Log.e("endMeioPagamento", "\u26a0\ufe0f Erro ao ler pagamento: " + e.getMessage(), e);
            }
        }

    }
    /**
     * Builds, but does not start, the one-second countdown thread; onResume starts it. Each tick
     * writes the remaining seconds on the cancel button and counts up unless
     * DBAdapter.isHoldTimeoutOfSelfCheckout is set. At TIMEOUT it clears the discount flag and
     * finishes the screen. The thread is stored in threadTimeout and ends when threadIsOn turns
     * false or it is interrupted.
     */
    public void createThreadTimeout() {

        threadTimeout = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Set at the start of run, so a thread that has not started yet does not hold
                    // the flag.
                    threadIsOn = true;

                    while (threadIsOn) {
                        // An interrupt during this sleep throws and ends the loop through the
                        // outer catch; onPause depends on that.
                        Thread.sleep(1000);

                        try {
                            // Views may only be changed on the UI thread, so the button text is
                            // posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For example, with TIMEOUT 120 and iTimeout 30 the button
                                    // reads "Cancelar (90s)".
                                    btn_cancelar.setText("Cancelar (" + (TIMEOUT - iTimeout) + "s)");
                                }
                            });
                        } catch (Exception e) {

                        }

                        // While the static hold flag is set, the count pauses at its current
                        // value. onActivityResult and onResume clear the flag.
                        if (!DBAdapter.isHoldTimeoutOfSelfCheckout) {
                            iTimeout++;
                        }

                        String sDebug = "showChoosePayment " + iTimeout;
                        Log.d("ActivityVendMeioPagamento showChoosePayment", sDebug);
                        // Reaching TIMEOUT stops the loop and closes the screen. A finish() call
                        // here, on this background thread, returns RESULT_CANCELED unless status
                        // is already COMPLETED.
                        if (iTimeout >= TIMEOUT) {
                            threadIsOn = false;
                            // Clears the counter sale's discount display flag before leaving, as
                            // the cancel and back paths also do.
                            ActivityVen.bFlagShowDesconto = false;
                            finish();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public void doEnableBluetooth() { // asks the user to turn Bluetooth on if it is off
        // getDefaultAdapter returns null on a device without Bluetooth, and then nothing is asked.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        int REQUEST_ENABLE_BT = 0;
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            // ACTION_REQUEST_ENABLE shows the platform dialog asking the user to turn Bluetooth
            // on.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    /* Starts the success or error screen depending on the status of the transaction   */
    public void showStatusPayment(boolean xTransactionStatus) {

        // Opens ActivityStatusPayment with the success flag. Every call in this class passes
        // false, after a cancelled, failed or declined answer.
        Intent intent = new Intent(this, ActivityStatusPayment.class);
        intent.putExtra("success", xTransactionStatus);
        startActivity(intent);
    }


    /**
     * Checks the amount, builds a PaymentRequest for the chosen type and starts the matching path.
     * Cash is posted at once and the screen finishes. A STONE house starts the token and
     * pre-transaction web flow, except on the Ingenico, SunMi P2 and Positivo L3/L4 terminals. A
     * PAGSEGURO MODERNINHA house pays through the Bluetooth reader, whose callbacks set status and
     * finish. Other houses build the request but start nothing. A null payment or an unmatched
     * type finishes at once.
     */
    public void doPayment(Pagamento pagamento)
    {

        // Ends the countdown loop so the timeout cannot close the screen while this payment runs.
        threadIsOn=false;

        // Only STONE outside the listed terminals shows the in-progress title in this step.
        if (!Utils.isIngenicoTerminal() && !Utils.isAlvoniaTerminal() && !Utils.isAlvonia700xTerminal()
                && !Utils.isSunMiP2Terminal() && !Utils.isPositivoL3L4Terminal()) {
            if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) {

                tvTituloMsg.setText("Realizando rotina de pagamento ...");

            }
        }

        // In self service every choice button is hidden and the progress bar shown, so no second
        // method can be tapped while this one runs.
        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
            btn_cash.setVisibility(View.GONE);
            btn_credit_card.setVisibility(View.GONE);
            btn_debit_card.setVisibility(View.GONE);
            btn_voucher_card.setVisibility(View.GONE);
            btn_pix.setVisibility(View.GONE);
            btn_cancelar.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tvTituloMsg.setText("Realizando rotina de pagamento ...");
        }


        if(pagamento!=null) {

            Log.d("Valor",pagamento.getPaymentType());

            // Looked up again here because tvValor may still hold a view found before the layout
            // was set.
            TextView tvValores = (TextView) findViewById(R.id.textViewValores);

            double dValor = pagamento.getAmount();

            // Locale.ENGLISH forces a dot separator, for example 12.5 becomes "12.50". new
            // BigDecimal accepts that form; a comma form such as "12,50" would be rejected.
            String sValor = String.format(Locale.ENGLISH, "%.2f", dValor);

            // Amount keeps this dotted text, which finish() returns under Amount on success.
            Amount = sValor;

            pagamento.getInstallments();

            // Upper-casing lets both the letter codes and the words be matched; for example, "pix"
            // and "P" both reach the PIX branch.
            String stipo_pagamento = pagamento.getPaymentType().toUpperCase();
            PaymentMethod = stipo_pagamento;
            PaymentRequest paymentRequest = null;
// "DINHEIRO" é aceito mesmo com valor 0,00
            if (!stipo_pagamento.equals("DINHEIRO")) {
                // Any card or PIX amount under one cent, for example 0.004, fails. Status becomes
                // FAILED, a toast is shown, and finish() returns RESULT_CANCELED.
                if (dValor < 0.01) {
                    status = "FAILED";
                    Utils.customToast("Valor da transação deve ser maior que R$ 0,00", this, true);
                    finish();
                    return;
                }
            }

            if (stipo_pagamento.equals("DINHEIRO"))
            {
                // The cash request is built but not sent to any reader; cash is settled locally
                // below.
                paymentRequest = new PaymentRequest.Builder(new BigDecimal(sValor))
                        .withInstallments(1)
                        .create();
                tvValores.setText("Dinheiro R$ " + sValor);
                // COMPLETED is set before finish() so the caller receives RESULT_OK.
                status = "COMPLETED";

                if(dbHelper==null) {
                    dbHelper = new DBAdapter(this);
                    dbHelper.open();
                } else {
                    if(!dbHelper.isOpen())
                        dbHelper.open();
                }

                // Posts the full amount as a received form in the counter module, then finishes
                // with COMPLETED.
                dbHelper.Lanca_forma(dbHelper.getIdPagamento(getTipoPagamento()),
                        dValor, 0, 0, new Date(), Modulos.Balcao);

                finish();
                return;
            }
            else if (stipo_pagamento.equals("D") || stipo_pagamento.equals("DEBITO") || stipo_pagamento.equals("DÉBITO")) {

                // Accepts the letter code from onButtonClick and the word from
                // ensureAutoPaymentListeners or onCreate's rewrite, upper-cased: "D", "DEBITO" or
                // "DÉBITO". The number 1 is the debit type sent with the pre-transaction.
                iTipoPagamentoSiclos = 1;
                paymentRequest = new PaymentRequest.Builder(new BigDecimal(sValor))
                        .withDebitCard()
                        .withInstallments(1)
                        .create();
                tvValores.setText("Débito  R$ " + sValor);
            } else if (stipo_pagamento.equals("C") || stipo_pagamento.equals("CREDITO") || stipo_pagamento.equals("CRÉDITO")) {

                // Credit is type 2, and it is the only request that carries the installments
                // chosen earlier. Every other type forces 1.
                iTipoPagamentoSiclos = 2;
                paymentRequest = new PaymentRequest.Builder(new BigDecimal(sValor))
                        .withCreditCard()
                        .withInstallments(pagamento.getInstallments())
                        .create();
                tvValores.setText("Crédito  R$ " + sValor);
            } else if (stipo_pagamento.equals("V") || stipo_pagamento.equals("VOUCHER")) {

                // Voucher is type 3 for the pre-transaction.
                iTipoPagamentoSiclos = 3;
                paymentRequest = new PaymentRequest.Builder(new BigDecimal(sValor))
                        .withVoucherCard()
                        .withInstallments(1)
                        .create();
                tvValores.setText("Voucher/Ticket/Vale  R$ " + sValor);
            } else if (stipo_pagamento.equals("P") || stipo_pagamento.equals("PIX")) {

                // PIX is type 4 for the pre-transaction. Its reader request is built with
                // withVoucherCard.
                iTipoPagamentoSiclos = 4;
                paymentRequest = new PaymentRequest.Builder(new BigDecimal(sValor))
                        .withVoucherCard()
                        .withInstallments(1)
                        .create();
                tvValores.setText("PIX  R$ " + sValor);
            }

            Log.d("doPayment",
                    "🧩 paymentRequest=" + paymentRequest +
                            " | tipo=" + stipo_pagamento +
                            " | valor=" + sValor);

            // A null request means the type matched no branch. The else below then closes the
            // screen.
            if (paymentRequest != null) {
                if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE"))
                {
                    if(!Utils.isIngenicoTerminal() && !Utils.isSunMiP2Terminal() && !Utils.isPositivoL3L4Terminal()) {

                        // Starts the web chain: token, pre-transaction, then polling in
                        // verificaStatus. The result comes back through the tasks' onPostExecute
                        // and concluiVendaSiclos, not through this method.
                        new geraTokenSiclosTask().execute();

                    }
                }
                else if( DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO MODERNINHA"))
                {
                    // The reader is addressed by the Bluetooth MAC stored in the configuration.
                    DeviceProfile.Builder deviceProfileBuilder = new DeviceProfile.Builder(
                            DBAdapter.CONFIGS.get_cfg_bt_mp_mac());

                    DeviceProfile deviceProfile = deviceProfileBuilder.create();

                    PagSeguro lPagSeguro;

                    lPagSeguro = new PagSeguro(ActivityVendMeioPagamento.this);

                    // Copied into a final local so the anonymous callback can read the amount.
                    final double valorCopia = dValor;

                    // pay() answers asynchronously through the listener. Each callback sets status
                    // before calling finish(), so the result intent reflects the outcome.
                    lPagSeguro.pay(paymentRequest, deviceProfile, new OperationCompletedListener() {

                        @Override
                        public void onOperationSucceeded(Transaction transaction) {

                            // Copies the reader's transaction into the fields finish() puts in the
                            // result intent. tefLeitor reads them back on the counter sale side.
                            PaymentAmount = transaction.getPaymentAmount();
                            Installments = transaction.getInstallments();
                            Code = transaction.getCode();
                            NSU = transaction.getNSU();
                            Reference = transaction.getReference();
                            Date = transaction.getDate();
                            Time = transaction.getTime();
                            CardIssuer = transaction.getCardIssuer();
                            CardBrand = transaction.getCardBrand();
                            CardBin = transaction.getCardBin();
                            CardHolder = transaction.getCardHolder();
                            DeviceSWVersion = transaction.getDeviceSWVersion();
                            DeviceLibraryVersion = transaction.getDeviceLibraryVersion();
                            DeviceSerialNumber = transaction.getDeviceSerialNumber();

                            if ((pagamento.getPaymentType()=="D") || (pagamento.getPaymentType()=="C") ||
                                    (pagamento.getPaymentType()=="V") || pagamento.getPaymentType()=="P" ) {
                            }

                            // COMPLETED makes finish() return RESULT_OK with these fields.
                            status = "COMPLETED";
                            try {
                                // The callback may run after the database was closed, so it is
                                // reopened with the application context.
                                if (dbHelper == null) {
                                    dbHelper = new DBAdapter(getApplicationContext());
                                    dbHelper.open();
                                } else {
                                    if (!dbHelper.isOpen())
                                        dbHelper.open();
                                }

                                // a sale screen (FormaPagamentoAdapter, 124) posted the payment before calling
                                if (isAutoAtendimentoNovo || DBAdapter.CONFIGS.get_cfg_auto_servico() == 1)
                                dbHelper.Lanca_forma(dbHelper.getIdPagamento(getTipoPagamento()),
                                        valorCopia, 0, 0, new Date(), Modulos.Balcao);
                            }
                            catch (Exception ex)
                            {

                            }

                            // Set before finish() so it is already true when the caller reads the
                            // result.
                            vendaOk = true;

                            finish();


                        }

                        @Override
                        public void onError(Throwable error) {

                            // A reader error fails the payment. Outside autopagamento, finish()
                            // then clears vendaOk and, unless isAutoAtendimentoNovo is set,
                            // dismisses the received TEF form.
                            status = "FAILED";

                            Utils.createLogFile("Payment Meethod Error: "+status);

                            // Clears the discount display flag so the counter sale does not show
                            // the discount after a failed reader payment.
                            ActivityVen.bFlagShowDesconto = false;

                            finish();

                        }
                    });

                }

            } else {

                // No request was built because the type is unknown, so the screen closes with the
                // current status.
                finish();
            }


        }
        else {

            // A null payment closes the screen at once; status is still empty, so the caller
            // receives RESULT_CANCELED.
            finish();
        }
    }

    /**
     * Two back presses within two seconds leave; the first only shows a toast and records the
     * time. For example, presses at 1000 and 2500 ms leave, since 1000 + 2000 > 2500. Presses at
     * 1000 and 3500 ms only restart the wait.
     */
    @Override
    public void onBackPressed() {

        if (back_pressed + 2000 > System.currentTimeMillis()) {
            // Clears the discount display flag before leaving, as the cancel button does.
            ActivityVen.bFlagShowDesconto = false;
            finish();
        } else {
            Toast.makeText(getBaseContext(), "Toque novamente para sair",
                    Toast.LENGTH_SHORT).show();

            back_pressed = System.currentTimeMillis();
        }

    }

    /**
     * Builds the result for the caller before closing. In autopagamento self service, an approval
     * returns RESULT_OK with tefApproved, the order ids, the auto-payment object and the TEF
     * record. Otherwise an approval returns RESULT_OK with the individual transaction fields. Any
     * other status returns RESULT_CANCELED with the status under FAILED; outside autopagamento it
     * also clears vendaOk and may remove the received TEF form. Errors are logged so the screen
     * still closes.
     */
    @Override
    public void finish() {
        try {
            Intent returnIntent = new Intent();
            Log.d("finish", "finish Status " + status);
            Log.e("AP_FINISH", "🔚 Finalizando ActivityVendMeioPagamento");
            Log.e("AP_FINISH", "status = " + status);
            Log.e("AP_FINISH", "retornando tefApproved = " + returnIntent.getBooleanExtra("tefApproved", false));
            Log.e("AP_FINISH", "orderIdsCsv (SITEF) = " + returnIntent.getStringExtra("orderIdsCsv"));
            Log.e("AP_FINISH", "orderIdsCsvReal (REAL) = " + returnIntent.getStringExtra("orderIdsCsvReal"));
            // The autopagamento result needs both self service on and that type. The same type
            // with self service off takes the general branch below.
            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1
                    && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().equalsIgnoreCase("autopagamento")) {

                if ("COMPLETED".equals(status)) {
                    // tefApproved is the flag the autopagamento caller reads to tell approval from
                    // failure.
                    returnIntent.putExtra("tefApproved", true);

                    if (pagamento != null) {
                        returnIntent.putExtra("orderIdsCsv", pagamento.getOrderId());
                    }

                    if (autoPaymentObjeto != null) {
                        returnIntent.putExtra("autoPaymentData", autoPaymentObjeto);
                    }

                    if (lastTefTransactionData != null) {
                        returnIntent.putExtra("tefData", lastTefTransactionData);
                    }
                    // The real order ids pass through unchanged from the caller's extra, next to
                    // orderIdsCsv built from the payment.
                    String orderIdsReal = getIntent().getStringExtra("orderIdsCsvReal");
                    returnIntent.putExtra("orderIdsCsvReal", orderIdsReal);
                    setResult(Activity.RESULT_OK, returnIntent);
                } else {
                    returnIntent.putExtra("tefApproved", false);
                    // FAILED carries the status text: "FAILED", or an empty string when the screen
                    // closed before any payment result.
                    returnIntent.putExtra("FAILED", status);
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                }

            } else {
                if ("COMPLETED".equals(status)) {
                    // PaymentAmount is put as a Serializable BigDecimal; tefLeitor reads it back
                    // with getSerializableExtra.
                    returnIntent.putExtra("PaymentAmount", PaymentAmount);
                    returnIntent.putExtra("Installments", Installments);
                    returnIntent.putExtra("Code", Code);
                    returnIntent.putExtra("NSU", NSU);
                    returnIntent.putExtra("Reference", Reference);
                    returnIntent.putExtra("Date", Date);
                    returnIntent.putExtra("Time", Time);
                    returnIntent.putExtra("CardIssuer", CardIssuer);
                    returnIntent.putExtra("CardBrand", CardBrand);
                    returnIntent.putExtra("CardBin", CardBin);
                    returnIntent.putExtra("CardHolder", CardHolder);
                    returnIntent.putExtra("DeviceSWVersion", DeviceSWVersion);
                    returnIntent.putExtra("DeviceLibraryVersion", DeviceLibraryVersion);
                    returnIntent.putExtra("DeviceSerialNumber", DeviceSerialNumber);
                    returnIntent.putExtra("PaymentMethod", PaymentMethod);
                    returnIntent.putExtra("Amount", Amount);
                    setResult(Activity.RESULT_OK, returnIntent);
                } else {
                    // A failed or abandoned payment clears the shared success flag for the next
                    // reader.
                    vendaOk = false;
                    returnIntent.putExtra("FAILED", status);
                    setResult(Activity.RESULT_CANCELED, returnIntent);

                    try {
                        // The newer self-service flow keeps the received form; other flows dismiss
                        // it for the active module.
                        if (!isAutoAtendimentoNovo) {
                            dbHelper.Lanca_forma_recebida_dismiss_tef(ActivityMain.moduloativo);
                        }

                        Utils.createLogFile("Payment Canceled");
                    } catch (Exception ignored) {}
                }
            }
        } catch (Exception e) {
            Log.e("finish", "Erro no finish(): " + e.getMessage(), e);
        }

        // Runs outside the try, so the activity closes even when building the result threw.
        super.finish();
    }

    /**
     * Maps the payment type to the numeric form type that getIdPagamento resolves: "Dinheiro" 1,
     * "D" 3, "C" 4, "V" 5, "P" 7, and 3 for any other text. showChoosePayment maps these same
     * numbers to buttons, for example 4 to credit.
     */
    public int getTipoPagamento()
    {
        int iTipoPagamento = 3; // debito

        if (pagamento.getPaymentType().equals("Dinheiro")) {
            iTipoPagamento=1;
        }
        else if (pagamento.getPaymentType().equals("D")) {
            iTipoPagamento=3;
        }
        else if (pagamento.getPaymentType().equals("C")) {
            iTipoPagamento=4;
        }
        else if (pagamento.getPaymentType().equals("V")) {
            iTipoPagamento=5;
        }
        else if (pagamento.getPaymentType().equals("P")) {
            iTipoPagamento=7;
        }

        return iTipoPagamento;

    }


    /**
     * Handles each external payment app's answer by request code: 501, 601, 701, 750, 801 and 202
     * carry card answers, and 201 carries STONE activation actions or a sale. A cancel or decline
     * shows the failure screen and, unless the self-service type contains autonomo, removes the
     * received TEF form. An approval builds a Venda_Tef, then either finishes an autonomo
     * self-service sale or posts the form and its TEF details. In self service, approvals set
     * COMPLETED and finish.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {
        Log.d("ONRESULT_DEBUG",
                "onActivityResult chamado em " + this.getClass().getSimpleName() + " com requestCode: " + requestCode);
        // Clears the hold and the count, so the countdown restarts from the full TIMEOUT after any
        // answer.
        DBAdapter.isHoldTimeoutOfSelfCheckout = false;
        Log.d("openPaymentMSITEF", "openPaymentMSITEF isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
        iTimeout = 0;
        switch (requestCode) {

            case 501:

                try {
                    // Stops the foreground service if it is still running once the app answers. A
                    // failure to stop it is only logged.
                    if (MyForegroundService.Companion.isRunning()) {
                        Intent it = new Intent(this, MyForegroundService.class);
                        stopService(it);
                    }
                } catch (Exception erro) {
                    Log.e("M-SITEF", "MyForegroundService stop failed:" + erro.getMessage());
                }

                if ((Utils.isAltaniaTerminal() || Utils.isAlvoniaTerminal() || Utils.isAlvonia700xTerminal() ||
                        Utils.isGBotTerminal() || Utils.isNoneTerminal())
                        && DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {

                }

                // A cancelled operation shows the failure screen. The received form is removed
                // except in autonomo self service.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Utils.createLogFile("M SITEF operação cancelada");
                    showStatusPayment(false);
                    boolean bAutoAtendimento = false;
                    // The type is lower-cased before contains("autonomo"), so "Autonomo" also
                    // matches.
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                .toLowerCase().contains("autonomo") ? true : false;
                    }

                    if (!bAutoAtendimento) {
                        ActivityVen.remove_forma_recebida_tef();
                    }

                    return;
                }
                if (resultCode == Activity.RESULT_OK) {

                    // A FAILED extra means the app failed even though it answered RESULT_OK.
                    if (data.hasExtra("FAILED")) {
                        Utils.createLogFile("M SITEF operação falhou");
                        showStatusPayment(false);

                        boolean bAutoAtendimento = false;
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                            bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                    .toLowerCase().contains("autonomo") ? true : false;
                        }

                        if (!bAutoAtendimento) {
                            ActivityVen.remove_forma_recebida_tef();
                        }

                        return;

                    }

                    // CODRESP "0" is the only approval. Any other code, for example "5", is
                    // logged, shown in a toast and handled as a cancel.
                    String CODRESP = data.getStringExtra("CODRESP");
                    if (!CODRESP.equals("0")) {
                        Utils.createLogFile("M SITEF operação Cancelada com código retorno:" + CODRESP);
                        Utils.customToast("Transação Cancelada com código retorno:" + CODRESP, this, true);
                        showStatusPayment(false);
                        boolean bAutoAtendimento = false;
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                            bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                    .toLowerCase().contains("autonomo") ? true : false;
                        }

                        if (!bAutoAtendimento) {
                            ActivityVen.remove_forma_recebida_tef();
                        }

                        return;

                    }
                    // A CODTRANS prefix of 01 means debit, 02 credit and 00 voucher. Any other
                    // prefix keeps the raw code as the type.
                    String TipoPagamento = data.getStringExtra("CODTRANS");

                    if (TipoPagamento.startsWith("01")) {
                        TipoPagamento = "DEBITO";
                    } else if (TipoPagamento.startsWith("02")) {
                        TipoPagamento = "CREDITO";
                    } else if (TipoPagamento.startsWith("00")) {
                        TipoPagamento = "VOUCHER";
                    }
                    String Bandeira = data.getStringExtra("BANDEIRA");
                    String CartaoPortador = "";

                    // The paid value is the amount the adapter stored when it opened the app, not
                    // a field of the answer.
                    String valorPago = FormaPagamentoAdapter.PaymentAmountSitef + "";

                    // Zero or negative installment counts are treated as 1.
                    int parcelas = data.getIntExtra("NUM_PARC", 1);

                    if (parcelas <= 1) {
                        parcelas = 1;
                    }

                    // Date and time come from the device clock at the moment the answer is
                    // handled.
                    SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
                    String Date = fmt.format(new Date());
                    fmt = new SimpleDateFormat("HH:mm:ss");
                    String Time = fmt.format(new Date());
                    String NSU = data.getStringExtra("NSU_SITEF");
                    String NSU_Estendido = data.getStringExtra("NSU_HOST");
                    String sCodigoAutorizacao = data.getStringExtra("COD_AUTORIZACAO");
                    Utils.createLogFile("NSU_SITEF:" + NSU + " NSU_HOST:" + NSU_Estendido);

                    // The receipt and the TEF record come from tefSitef, the same reading the
                    // counter sale (ActivityVen), where the app returns, uses.
                    Venda_Tef vtef = tefSitef(data);
                    // vtef is not null here, because the same checks (no FAILED extra, CODRESP
                    // "0") already passed; tefSitef returns null otherwise.
                    String sReciboTEF = vtef.get_vtef_comprovante();
                    String Comprovante = "";

                    // Stores the answer in the result fields by position. The host NSU goes to
                    // NSU, the empty text to Reference, the SiTef NSU to CardIssuer, and the
                    // mapped type to PaymentMethod.
                    setReturnPaymentVariable(PaymentAmount, parcelas, sCodigoAutorizacao, NSU_Estendido, Comprovante,
                            Date, Time, NSU, Bandeira, CardBin, CartaoPortador, TipoPagamento, valorPago
                    );


                    try {
                        // Kept for finish(), which returns it as tefData in autopagamento.
                        lastTefTransactionData = vtef;
                        Log.e("AP_CHECK", "tipoAutoServico = " + DBAdapter.CONFIGS.get_cfg_auto_servico_tipo());

                        // Autonomo self service (exact type, case ignored) closes the whole sale
                        // here. Autopagamento packs the data into autoPaymentObjeto for finish()
                        // to return.
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1 && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().equalsIgnoreCase("autonomo")) {
                            FinalizaVendaAutoAtendimento(sReciboTEF, vtef);
                            status = "COMPLETED";
                            vendaOk = true;
                            finish();
                            return;
                        } else if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1 && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().equalsIgnoreCase("autopagamento")) {
                            status = "COMPLETED";
                            vendaOk = true;

                            // Carries the order ids, the TEF record, the amount, the discount and
                            // service extras, the form type and the installments.
                            autoPaymentObjeto = new PagamentoCompletoAutoPayment(pagamento.getOrderId(), lastTefTransactionData, pagamento.getAmount(), descontoAuto, servicoAuto, getTipoPagamento(), parcelas);
                            finish();
                            return;
                        }

                        // Outside those two modes the form is posted on the local handle, reopened
                        // if needed.
                        if (dbHelper == null) {
                            dbHelper = new DBAdapter(this);
                            dbHelper.open();

                        } else if (!dbHelper.isOpen()) {
                            dbHelper.open();
                        }


                        // Posts the payment form for the full amount, then the TEF details with
                        // the receipt through a new adapter.
                        int idForma = dbHelper.getIdPagamento(getTipoPagamento());
                        dbHelper.Lanca_forma(idForma, pagamento.getAmount(), 0, 0, new Date(), Modulos.Balcao);

                        try {
                            // A fresh adapter serves the detail insert. If it fails, the form
                            // stays posted without details.
                            dbHelper = new DBAdapter(getBaseContext());
                            dbHelper.open();
                            dbHelper.insere_forma_tef_detalhes(sReciboTEF, vtef);
                        } catch (Exception erros) {
                        }

                    } catch (Exception error) {
                        // Posting the form threw, so only the receipt is stored, with no TEF
                        // record.
                        try {
                            dbHelper = new DBAdapter(getBaseContext());
                            dbHelper.open();
                            dbHelper.insere_forma_tef_detalhes(sReciboTEF, null);
                        } catch (Exception erros) {
                        }
                    }

                    // Other self-service types set success here but do not finish; the next
                    // finish() returns the approval.
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        status = "COMPLETED";
                        vendaOk = true;
                    }

                    return;

                }
                // Any result code other than cancelled or OK is ignored.
                return;

            case 601:
                // Stops the foreground service if it is running, as in the other app answers.
                try {
                    if (MyForegroundService.Companion.isRunning()) {
                        Intent it = new Intent(this, MyForegroundService.class);
                        stopService(it);
                    }
                } catch (Exception erro) {
                    Log.e("GetNet", "MyForegroundService stop failed:" + erro.getMessage());
                }
                // A cancelled operation shows the failure screen and removes the form except in
                // autonomo self service.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Utils.createLogFile("GETNET operação cancelada");
                    showStatusPayment(false);
                    boolean bAutoAtendimento = false;
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                .toLowerCase().contains("autonomo") ? true : false;
                    }

                    if (!bAutoAtendimento) {
                        ActivityVen.remove_forma_recebida_tef();
                    }
                    return;
                } else if (resultCode == Activity.RESULT_OK) {


                    // resultDetails only goes to the log, while result selects the branch below.
                    String resultDetails = "";
                    String resultCode1 = "";
                    if (data.hasExtra("resultDetails")) {
                        resultDetails = data.getStringExtra("resultDetails");
                    }
                    if (data.hasExtra("result")) {
                        resultCode1 = data.getStringExtra("result");
                    }


                    // "0" approves. "1" to "5" are logged with their label (denied, cancelled,
                    // failure, unknown, pending) and handled as a cancel. Any other value is
                    // ignored.
                    switch (resultCode1) {
                        case "0":
                            if (data.hasExtra("amount"))
                                data.getStringExtra("amount");
                            if (data.hasExtra("callerId"))
                                data.getStringExtra("callerId");
                            String NSU = "";
                            if (data.hasExtra("nsu"))
                                NSU = data.getStringExtra("nsu");
                            if (data.hasExtra("nsuLastSuccesfullMessage"))
                                data.getStringExtra("nsuLastSuccesfullMessage");
                            if (data.hasExtra("cvNumber"))
                                data.getStringExtra("cvNumber");

                            String type = "";
                            if (data.hasExtra("type"))
                                type = data.getStringExtra("type");

                            String brand = "";
                            if (data.hasExtra("brand"))
                                brand = data.getStringExtra("brand");
                            if (data.hasExtra("inputType"))
                                data.getStringExtra("inputType");
                            String installments = "1";
                            if (data.hasExtra("installments"))
                                installments = data.getStringExtra("installments");

                            String gmtDateTime = "";
                            if (data.hasExtra("gmtDateTime"))
                                gmtDateTime = data.getStringExtra("gmtDateTime");

                            if (data.hasExtra("nsuLocal"))
                                data.getStringExtra("nsuLocal");

                            String authorizationCode = "";
                            if (data.hasExtra("authorizationCode"))
                                authorizationCode = data.getStringExtra("authorizationCode");

                            String cardBin = "";
                            if (data.hasExtra("cardBin"))
                                cardBin = data.getStringExtra("cardBin");

                            String cardLastDigits = "";
                            if (data.hasExtra("cardLastDigits"))
                                cardLastDigits = data.getStringExtra("cardLastDigits");

                            if (data.hasExtra("extraScreensResult"))
                                data.getStringExtra("extraScreensResult");

                            String cardholderName = "";
                            if (data.hasExtra("cardholderName"))
                                cardholderName = data.getStringExtra("cardholderName");

                            if (data.hasExtra("automationSlip"))
                                data.getStringExtra("automationSlip");

                            if (data.hasExtra("printMerchantPreference"))
                                data.getBooleanExtra("printMerchantPreference", false);

                            if (data.hasExtra("orderId"))
                                data.getStringExtra("orderId");

                            String pixPayloadResponse = "";
                            if (data.hasExtra("pixPayloadResponse"))
                                pixPayloadResponse = data.getStringExtra("pixPayloadResponse");

                            // A type prefix of 02 means debit, 11, 12 or 13 credit, 03 voucher and
                            // 30 PIX. For example, "12..." becomes CREDITO; other prefixes keep
                            // the raw type.
                            String TipoPagamento = type;
                            if (TipoPagamento.startsWith("02")) {
                                TipoPagamento = "DEBITO";
                            } else if (TipoPagamento.startsWith("11") || TipoPagamento.startsWith("12")
                                    || TipoPagamento.startsWith("13")) {
                                TipoPagamento = "CREDITO";
                            } else if (TipoPagamento.startsWith("03")) {
                                TipoPagamento = "VOUCHER";
                            } else if (TipoPagamento.startsWith("30")) {
                                TipoPagamento = "PIX";
                            }

                            String Comprovante = "";
                            Utils.createLogFile("NSU_GETNET:" + NSU + " VALOR:" + FormaPagamentoAdapter.paymentAmountGetNet);
                            // paymentAmountGetNet is in cents. For example, 1234 becomes 12.34,
                            // which Locale.GERMAN prints as "12,34"; 123456 prints as "1.234,56".
                            // If parsing fails the raw text stays.
                            String valorPago = FormaPagamentoAdapter.paymentAmountGetNet + "";
                            try {
                                double dvalorPago = Double.parseDouble(valorPago);
                                dvalorPago = dvalorPago * 0.01;
                                valorPago = String.format(Locale.GERMAN, "%1$,.2f", dvalorPago);
                            } catch (Exception erro) {
                            }
                            // The installments text becomes an int, and 1 or less becomes 1.
                            int parcelas = Integer.parseInt(installments);
                            if (parcelas <= 1) {
                                parcelas = 1;
                            }


                            // Time falls back to the device clock when gmtDateTime cannot be
                            // parsed with this pattern. Only the time part is taken from a
                            // successful parse.
                            SimpleDateFormat fmt = new SimpleDateFormat("MMDDhhmmss");
                            Date currentDate = new Date();
                            Date currentTime = new Date();
                            String Date = new SimpleDateFormat("dd/MM/yyyy").format(currentDate);

                            String Time = new SimpleDateFormat("HH:mm:ss").format(currentTime);

                            try {

                                Date transactionDate = fmt.parse(gmtDateTime);
                                SimpleDateFormat fmt2 = new SimpleDateFormat("HH:mm:ss");
                                Time = fmt2.format(transactionDate);
                            } catch (ParseException e) {
                            }
                            // The receipt and the TEF record come from tefGetNet, the same
                            // reading the counter sale (ActivityVen) uses.
                            Venda_Tef vtef = tefGetNet(data);
                            // tefGetNet repeats this reading. It returns a record here because
                            // result is "0".
                            String sReciboTEF = vtef.get_vtef_comprovante();

                            // By position: the authorization code goes to Code, the NSU to both
                            // NSU and CardIssuer, and the holder name to CardHolder.
                            setReturnPaymentVariable(PaymentAmount, parcelas, authorizationCode, NSU, Comprovante, Date, Time, NSU, brand, cardBin, cardholderName, TipoPagamento, valorPago);

                            try {
                                // Here contains("autonomo") is used, so any type text that
                                // includes it closes the self-service sale.
                                if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1 && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toLowerCase().contains("autonomo")) {
                                    FinalizaVendaAutoAtendimento(sReciboTEF, vtef);
                                } else {
                                    // The non-autonomo path posts the form and then the details
                                    // through a new adapter.
                                    if (dbHelper == null) {
                                        dbHelper = new DBAdapter(this);
                                        dbHelper.open();

                                    } else if (!dbHelper.isOpen()) {
                                        dbHelper.open();
                                    }
                                    int idForma = dbHelper.getIdPagamento(getTipoPagamento());
                                    dbHelper.Lanca_forma(idForma, pagamento.getAmount(), 0, 0, new Date(), Modulos.Balcao);
                                    try {
                                        dbHelper = new DBAdapter(getBaseContext());
                                        dbHelper.open();
                                        dbHelper.insere_forma_tef_detalhes(sReciboTEF, vtef);
                                    } catch (Exception erros) {
                                    }
                                }

                            } catch (Exception e) {
                                // Posting the form threw, so only the receipt is kept, without the
                                // TEF record.
                                try {
                                    dbHelper = new DBAdapter(getBaseContext());
                                    dbHelper.open();
                                    dbHelper.insere_forma_tef_detalhes(sReciboTEF, null);
                                } catch (Exception erro) {
                                }
                            }
                            // Self-service approvals finish at once with COMPLETED. Outside self
                            // service the screen stays open.
                            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                                status = "COMPLETED";
                                vendaOk = true;
                                finish();
                            }
                            return;

                        case "1":
                            // A denied transaction is logged with the app's details and handled
                            // like a cancel.
                            Utils.createLogFile("GETNET Transação CanceladaNEGADA " + resultDetails);
                            showStatusPayment(false);
                            boolean bAutoAtendimento = false;
                            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                                bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                        .toLowerCase().contains("autonomo") ? true : false;
                            }

                            if (!bAutoAtendimento) {
                                ActivityVen.remove_forma_recebida_tef();
                            }
                            return;
                        case "2":
                            Utils.createLogFile("GETNET Transação CanceladaCANCELADA " + resultDetails);
                            showStatusPayment(false);
                            bAutoAtendimento = false;
                            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                                bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                        .toLowerCase().contains("autonomo") ? true : false;
                            }

                            if (!bAutoAtendimento) {
                                ActivityVen.remove_forma_recebida_tef();
                            }
                            return;
                        case "3":
                            Utils.createLogFile("GETNET Transação CanceladaFALHA " + resultDetails);
                            showStatusPayment(false);
                            bAutoAtendimento = false;
                            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                                bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                        .toLowerCase().contains("autonomo") ? true : false;
                            }

                            if (!bAutoAtendimento) {
                                ActivityVen.remove_forma_recebida_tef();
                            }
                            return;
                        case "4":
                            Utils.createLogFile("GETNET Transação CanceladaDESCONHECIDO " + resultDetails);
                            showStatusPayment(false);
                            bAutoAtendimento = false;
                            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                                bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                        .toLowerCase().contains("autonomo") ? true : false;
                            }

                            if (!bAutoAtendimento) {
                                ActivityVen.remove_forma_recebida_tef();
                            }
                            return;
                        case "5":
                            Utils.createLogFile("GETNET Transação CanceladaPENDENTE " + resultDetails);
                            showStatusPayment(false);
                            bAutoAtendimento = false;
                            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                                bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                        .toLowerCase().contains("autonomo") ? true : false;
                            }

                            if (!bAutoAtendimento) {
                                ActivityVen.remove_forma_recebida_tef();
                            }
                            return;

                        // Unknown result codes fall through to the return without changing
                        // anything.
                        default:
                            break;
                    }
                }
                return;
            case 701:
                try {
                    if (MyForegroundService.Companion.isRunning()) {
                        Intent it = new Intent(this, MyForegroundService.class);
                        stopService(it);
                    }
                } catch (Exception erro) {
                    Log.e("Vero", "MyForegroundService stop failed:" + erro.getMessage());
                }

                // A cancelled operation shows the failure screen and removes the form except in
                // autonomo self service.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Utils.createLogFile("VERO operação cancelada");
                    showStatusPayment(false);
                    boolean AutoAtendimento = false;
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        AutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                .toLowerCase().contains("autonomo") ? true : false;
                    }

                    if (!AutoAtendimento) {
                        ActivityVen.remove_forma_recebida_tef();
                    }

                    return;
                }

                if (resultCode == Activity.RESULT_OK) {

                    // Logs every extra of the answer, key by key, for diagnosis.
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            for (String key : extras.keySet()) {
                                Object value = extras.get(key);
                                Log.d("VERO_RETURN", "Intent extra -> " + key + " = " + value);
                            }
                        } else {
                            Log.d("VERO_RETURN", "Intent retornou sem extras");
                        }
                    } else {
                        Log.d("VERO_RETURN", "Intent data é null");
                    }


                    // An ERRO extra means failure even though the app answered RESULT_OK.
                    if (data.hasExtra("ERRO")) {
                        Bundle extras = data.getExtras();

                        Object value = extras.get("ERRO");
                        Log.d("VERO_RETURN", "\"FAILED\" extra encontrado: " + value);

                        Utils.createLogFile("VERO operação falhou");
                        showStatusPayment(false);

                        boolean AutoAtendimento = false;
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                            AutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                    .toLowerCase().contains("autonomo") ? true : false;
                        }

                        if (!AutoAtendimento) {
                            ActivityVen.remove_forma_recebida_tef();
                        }

                        return;

                    }

                    // Unlike the other answers, this app returns its type, amount, date, time,
                    // installments and both receipts as extras.
                    String tipoPagamento = data.getStringExtra("TRANSACAO");
                    String bandeira = data.getStringExtra("BANDEIRA");
                    String cartaoPortador = "";
                    String valorPago = data.getStringExtra("VALOR");
                    String NSU = data.getStringExtra("NSU");
                    // The answer carries one NSU, used as both NSU and extended NSU.
                    String NSU_Estendido = NSU;
                    String sCodigoAutorizacao = data.getStringExtra("AUTORIZACAO");
                    String Date = data.getStringExtra("DATA");
                    String Time = data.getStringExtra("HORA");
                    int parcelas = data.getIntExtra("PARCELAS", 1);
                    String comprovanteCliente = data.getStringExtra("COMPROVANTE_CLIENTE_TXT");
                    String comprovanteEstab = data.getStringExtra("COMPROVANTE");
                    // DATA and HORA are reformatted by Utils; the raw values are not kept.
                    Date = Utils.formatDate(Date);
                    Time = Utils.formatTime(Time);

                    // The receipt and the TEF record come from tefVero, the same reading the
                    // counter sale (ActivityVen) uses.
                    Venda_Tef vtef = tefVero(data);
                    // tefVero builds the same record the counter sale reads, with both receipts
                    // when the merchant copy is present.
                    String sReciboTEF = vtef.get_vtef_comprovante();

                    // VALOR must be a plain decimal string. This local BigDecimal shadows the
                    // field, so the field changes only through setReturnPaymentVariable.
                    BigDecimal PaymentAmount = new BigDecimal(valorPago);

                    // By position: the client receipt goes to Reference and the NSU to both NSU
                    // and CardIssuer.
                    setReturnPaymentVariable(
                            PaymentAmount,
                            parcelas,
                            sCodigoAutorizacao,
                            NSU_Estendido,
                            comprovanteCliente,
                            Date,
                            Time,
                            NSU,
                            bandeira,
                            "",
                            cartaoPortador,
                            tipoPagamento,
                            valorPago
                    );

                    try {

                        // Here the detail insert uses the same adapter as the form. An insert
                        // failure therefore falls into the catch, which stores the receipt again
                        // without the record.
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1
                                && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toLowerCase().contains("autonomo")) {
                            FinalizaVendaAutoAtendimento(sReciboTEF, vtef);
                        } else {
                            if (dbHelper == null) {
                                dbHelper = new DBAdapter(getBaseContext());
                                dbHelper.open();
                            } else if (!dbHelper.isOpen()) {
                                dbHelper.open();
                            }
                            int idForma = dbHelper.getIdPagamento(getTipoPagamento());
                            dbHelper.Lanca_forma(idForma, pagamento.getAmount(), 0, 0, new Date(), Modulos.Balcao);
                            dbHelper.insere_forma_tef_detalhes(sReciboTEF, vtef);
                        }

                    } catch (Exception e) {
                        try {
                            dbHelper = new DBAdapter(getBaseContext());
                            dbHelper.open();
                            dbHelper.insere_forma_tef_detalhes(sReciboTEF, null);
                        } catch (Exception erro) {
                        }
                    }

                    // Self-service approvals finish with COMPLETED; otherwise the screen stays
                    // open.
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        status = "COMPLETED";
                        vendaOk = true;
                        finish();
                    }
                    return;
                }
                return;

            case 750:
                // When the answer arrives without data, the intent and result code that
                // ActivityCielo stored statically are used instead.
                if (data == null) {
                    data = ActivityCielo.dataIntent;
                    resultCode = ActivityCielo.resultCodeIntent;
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    String code = data.getStringExtra("code");
                    String reason = data.getStringExtra("reason");
                    try {
                        code = data.getStringExtra("code");
                        reason = data.getStringExtra("reason");
                    } catch (Exception error) {

                    }
                    // The cancel code and reason only go to the log.
                    Utils.createLogFile("Cielo App operacao cancelada. Erro:" + code + " Msg: " + reason);
                    showStatusPayment(false);
                    boolean AutoAtendimento = false;
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        AutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                .toLowerCase().contains("autonomo") ? true : false;
                    }

                    if (!AutoAtendimento) {
                        ActivityVen.remove_forma_recebida_tef();
                    }


                    return;


                }

                if (resultCode == Activity.RESULT_OK) {

                    Payment[] payments = null;

                    // A FAILED extra is handled like a cancel, with the code and reason logged.
                    if (data.hasExtra("FAILED")) {



                        String code = data.getStringExtra("code");
                        String reason = data.getStringExtra("reason");
                        try {
                            code = data.getStringExtra("code");
                            reason = data.getStringExtra("reason");
                        } catch (Exception error) {

                        }
                        Utils.createLogFile("Cielo App operacao cancelada. Erro:" + code + " Msg: " + reason);
                        showStatusPayment(false);
                        boolean AutoAtendimento = false;
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                            AutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                    .toLowerCase().contains("autonomo") ? true : false;
                        }

                        if (!AutoAtendimento) {
                            ActivityVen.remove_forma_recebida_tef();
                        }

                        return;


                    }


                    // Decodes the payments array. The result is null when the response has no
                    // payments text or fails to parse.
                    payments = pagamentosCielo(data);

                    // No readable payment is treated as a failure: the failure screen is shown and
                    // the form is removed outside autonomo.
                    if (payments == null) {
                        Utils.createLogFile("Cielo App retornou erro :" + "Erro ao obter resposta");
                        showStatusPayment(false);

                        boolean AutoAtendimento = false;
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                            AutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                    .toLowerCase().contains("autonomo") ? true : false;
                        }

                        if (!AutoAtendimento) {
                            ActivityVen.remove_forma_recebida_tef();
                        }
                        return;
                    }
                    // Only the first payment of the answer is recorded.
                    final Payment payment = payments[0];

                    if (dbHelper == null) {
                        dbHelper = new DBAdapter(this);
                        dbHelper.open();

                    }
                    if (!dbHelper.isOpen()) {
                        dbHelper.open();
                    }
                    // The TEF record comes from DBAdapter.setTransactionData, and a CIELO house
                    // sets its acquirer name.
                    Venda_Tef dataObjTransaction = tefCielo(dbHelper, payment);


                    PaymentAmount = new BigDecimal(payment.getAmount());


                    // Installments, authorization, extended NSU, receipt, NSU and brand are read
                    // back from the built record.
                    int parcelas = dataObjTransaction.get_vtef_parcelas();
                    String sCodigoAutorizacao = dataObjTransaction.get_vtef_transacao();
                    String NSU_Estendido = dataObjTransaction.get_vtef_nsu_estendido();
                    String Comprovante = dataObjTransaction.get_vtef_comprovante();
                    Date currentDate = new Date();
                    Date currentTime = new Date();

                    String Date = new SimpleDateFormat("dd/MM/yyyy").format(currentDate);

                    String Time = new SimpleDateFormat("HH:mm:ss").format(currentTime);
                    String NSU = dataObjTransaction.get_vtef_nsu() + "";
                    String Bandeira = dataObjTransaction.get_vtef_bandeira();
                    // The payment's field map supplies the bin, the client name, which becomes the
                    // holder, and the product name, which becomes the payment method.
                    String binCartao = payment.getPaymentFields().get("bin");
                    String CartaoPortador = payment.getPaymentFields().get("clientName");
                    String TipoPagamento = payment.getPaymentFields().get("primaryProductName");
                    String valorPago = payment.getAmount() + "";
                    // Stores the values by position for finish(), with the NSU in CardIssuer.
                    setReturnPaymentVariable(PaymentAmount, parcelas, sCodigoAutorizacao, NSU_Estendido, Comprovante, Date, Time,
                            NSU, Bandeira, CardBin, CartaoPortador, TipoPagamento, valorPago);

                    try {
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1
                                && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toLowerCase().contains("autonomo")) {
                            FinalizaVendaAutoAtendimento(dataObjTransaction.get_vtef_comprovante(), dataObjTransaction);
                        } else {

                            if (dbHelper == null) {
                                dbHelper = new DBAdapter(this);
                                dbHelper.open();

                            } else if (!dbHelper.isOpen()) {
                                dbHelper.open();
                            }


                            // Posts the form and then the details with the record's own receipt,
                            // reopening the handle when needed.
                            int idForma = dbHelper.getIdPagamento(getTipoPagamento());
                            dbHelper.Lanca_forma(idForma, pagamento.getAmount(), 0, 0, new Date(), Modulos.Balcao);

                            try {
                                if (dbHelper == null) {
                                    dbHelper = new DBAdapter(getBaseContext());
                                    dbHelper.open();

                                } else if (!dbHelper.isOpen()) {
                                    dbHelper.open();
                                }

                                dbHelper.insere_forma_tef_detalhes(dataObjTransaction.get_vtef_comprovante(), dataObjTransaction);
                            } catch (Exception erros) {
                            }
                        }

                    } catch (Exception erro) {

                        try {
                            if (dbHelper == null) {
                                dbHelper = new DBAdapter(getBaseContext());
                                dbHelper.open();

                            } else if (!dbHelper.isOpen()) {
                                dbHelper.open();
                            }

                            dbHelper.insere_forma_tef_detalhes(dataObjTransaction.get_vtef_comprovante(), null);
                        } catch (Exception erro1) {
                        }
                    }

                    // Self-service approvals finish with COMPLETED; otherwise the screen stays
                    // open.
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        status = "COMPLETED";
                        vendaOk = true;
                        finish();
                    }

                    return;

                }
                return;
            case 201:

                // A cancel here removes the received form in every mode, without the autonomo
                // check used by the other codes.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Utils.customToast("Operação Cancelada!", this, true);
                    ActivityVen.remove_forma_recebida_tef();
                    return;
                }

                if (resultCode == Activity.RESULT_OK) {

                    // Status reports the terminal activation outcome. Any value other than the
                    // three known ones is shown as a cancelled activation.
                    if (data.hasExtra("Status")) {
                        String sStatus = data.getStringExtra("Status");
                        if (sStatus.equals("ALREADY_ACTIVE")) {
                            Toast.makeText(this, "Stone CODE do Terminal já estava ativado", Toast.LENGTH_LONG).show();
                        } else if (sStatus.equals("ACTIVE_SUCCESS")) {
                            Toast.makeText(this, "Stone CODE do Terminal ativado com SUCESSO", Toast.LENGTH_LONG).show();
                        } else if (sStatus.equals("ACTIVE_ERROR")) {
                            Toast.makeText(this, "Erro ao tentar ativar Stone Code", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, "Operação de ativação cancelada", Toast.LENGTH_LONG).show();
                        }
                    }

                    // Actions reports a deactivation or a pending-transaction cancellation.
                    // MANAGESTONECODE shows no message.
                    if (data.hasExtra("Actions")) {
                        String sActions = data.getStringExtra("Actions");
                        if (sActions.equals("DEACTIVATE_SUCCESS")) {
                            Toast.makeText(this, "Stone CODE do Terminal desativado com SUCESSO", Toast.LENGTH_LONG).show();
                        } else if (sActions.equals("DEACTIVATE_ERROR")) {
                            Toast.makeText(this, "Erro ao desativar Stone Code do Terminal", Toast.LENGTH_LONG).show();
                        } else if (sActions.equals("CANCELTRANSACTION_SUCCESS")) {
                            Toast.makeText(this, "Transações pendentes canceladas", Toast.LENGTH_LONG).show();
                        } else if (sActions.equals("CANCELTRANSACTION_ERROR")) {
                            Toast.makeText(this, "Erro cancelar transações pendentes", Toast.LENGTH_LONG).show();
                        } else if (sActions.equals("MANAGESTONECODE")) {
                            // no message for this action
                        }
                    }

                    // Only an answer with PaymentMethod is a sale. Activation-only answers end at
                    // the return below.
                    if (data.hasExtra("PaymentMethod")) {
                        // The receipt and the TEF record come from tefStone, the same reading
                        // the counter sale (ActivityVen) uses.
                        Venda_Tef vtef = tefStone(data);
                        String sReciboTEF = vtef.get_vtef_comprovante();

                        try {
                            // Autonomo self service closes the sale; other modes post the form and
                            // then the details through a new adapter.
                            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1 && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toLowerCase().contains("autonomo")) {
                                FinalizaVendaAutoAtendimento(sReciboTEF, vtef);
                            } else {
                                if (dbHelper == null) {
                                    dbHelper = new DBAdapter(this);
                                    dbHelper.open();

                                } else if (!dbHelper.isOpen()) {
                                    dbHelper.open();
                                }
                                int idForma = dbHelper.getIdPagamento(getTipoPagamento());
                                dbHelper.Lanca_forma(idForma, pagamento.getAmount(), 0, 0, new Date(), Modulos.Balcao);

                                try {
                                    dbHelper = new DBAdapter(getBaseContext());
                                    dbHelper.open();
                                    dbHelper.insere_forma_tef_detalhes(sReciboTEF, vtef);
                                } catch (Exception erros) {
                                }
                            }

                        } catch (Exception e) {
                            try {
                                dbHelper = new DBAdapter(getBaseContext());
                                dbHelper.open();
                                dbHelper.insere_forma_tef_detalhes(sReciboTEF, null);
                            } catch (Exception erro) {
                            }
                        }
                        // Self-service sales finish with COMPLETED; otherwise the screen stays
                        // open.
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                            status = "COMPLETED";
                            vendaOk = true;
                            finish();
                        }
                    }

                    return;

                }
                return;
            case 202:

                if (Utils.isIngenicoTerminal() && DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {

                }

                // A cancelled operation shows the failure screen and removes the form except in
                // autonomo self service.
                if (resultCode == Activity.RESULT_CANCELED) {
                    showStatusPayment(false);
                    boolean bAutoAtendimento = false;
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                .toLowerCase().contains("autonomo") ? true : false;
                    }

                    if (!bAutoAtendimento) {
                        ActivityVen.remove_forma_recebida_tef();
                    }

                    return;
                }

                if (resultCode == Activity.RESULT_OK) {

                    // The same activation and action messages as request 201 are shown before any
                    // sale is read.
                    if (data.hasExtra("Status")) {
                        String sStatus = data.getStringExtra("Status");
                        if (sStatus.equals("ALREADY_ACTIVE")) {
                            Toast.makeText(this, "Stone CODE do Terminal já estava ativado", Toast.LENGTH_LONG).show();
                        } else if (sStatus.equals("ACTIVE_SUCCESS")) {
                            Toast.makeText(this, "Stone CODE do Terminal ativado com SUCESSO", Toast.LENGTH_LONG).show();
                        } else if (sStatus.equals("ACTIVE_ERROR")) {
                            Toast.makeText(this, "Erro ao tentar ativar Stone Code", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, "Operação de ativação cancelada", Toast.LENGTH_LONG).show();
                        }
                    }

                    if (data.hasExtra("Actions")) {
                        String sActions = data.getStringExtra("Actions");
                        if (sActions.equals("DEACTIVATE_SUCCESS")) {
                            Toast.makeText(this, "Stone CODE do Terminal desativado com SUCESSO", Toast.LENGTH_LONG).show();
                        } else if (sActions.equals("DEACTIVATE_ERROR")) {
                            Toast.makeText(this, "Erro ao desativar Stone Code do Terminal", Toast.LENGTH_LONG).show();
                        } else if (sActions.equals("CANCELTRANSACTION_SUCCESS")) {
                            Toast.makeText(this, "Transações pendentes canceladas", Toast.LENGTH_LONG).show();
                        } else if (sActions.equals("CANCELTRANSACTION_ERROR")) {
                            Toast.makeText(this, "Erro cancelar transações pendentes", Toast.LENGTH_LONG).show();
                        } else if (sActions.equals("MANAGESTONECODE")) {
                            // no message for this action
                        }
                    }

                    // The answer gives its fields directly: Code, PaymentMethod, CardBin,
                    // CardBrand, CardHolder, Amount in cents, Installments, Date, Time and NSU.
                    if (data.hasExtra("PaymentMethod")) {
                        String sCodigoAutorizacao = data.getStringExtra("Code");
                        String TipoPagamento = data.getStringExtra("PaymentMethod");
                        String CardBin = data.getStringExtra("CardBin");
                        // An empty PaymentMethod falls back to ActivityVen.sPaymentMethod before
                        // its first letter is mapped (D debit, C credit, V voucher).
                        if (TipoPagamento.length() < 1) {
                            TipoPagamento = ActivityVen.sPaymentMethod;
                        }

                        if (TipoPagamento.startsWith("D")) {
                            TipoPagamento = "DEBITO";
                        } else if (TipoPagamento.startsWith("C")) {
                            TipoPagamento = "CREDITO";
                        } else if (TipoPagamento.startsWith("V")) {
                            TipoPagamento = "VOUCHER";
                        }
                        String Bandeira = data.getStringExtra("CardBrand");
                        String CartaoPortador = data.getStringExtra("CardHolder");
                        String valorPago = data.getStringExtra("Amount");
                        int parcelas = data.getIntExtra("Installments", 1);
                        String Date = data.getStringExtra("Date");
                        String Time = data.getStringExtra("Time");
                        String NSU = data.getStringExtra("NSU");
                        String NSU_Estendido = data.getStringExtra("NSU");
                        // Amount is in cents; for example, "2500" becomes "25,00". A value that
                        // cannot be parsed keeps its raw text.
                        try {
                            double dvalorPago = Double.parseDouble(valorPago);
                            dvalorPago = dvalorPago * 0.01;
                            valorPago = String.format(Locale.GERMAN, "%1$,.2f", dvalorPago);
                        } catch (Exception erro) {
                        }

                        // The receipt and the TEF record come from tefStone, the same reading
                        // the counter sale (ActivityVen) uses.
                        Venda_Tef vtef = tefStone(data);
                        // tefStone builds the same record, with the merchant and customer copies
                        // when present.
                        String sReciboTEF = vtef.get_vtef_comprovante();
                        String Comprovante = "";

                        // By position: the NSU fills both NSU and CardIssuer, and the card bin and
                        // holder go to their own fields.
                        setReturnPaymentVariable(PaymentAmount, parcelas, sCodigoAutorizacao, NSU_Estendido, Comprovante,
                                Date, Time, NSU, Bandeira, CardBin, CartaoPortador, TipoPagamento, valorPago
                        );

                        try {

                            // Autonomo self service closes the sale; other modes post the form and
                            // then the details.
                            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1 && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toLowerCase().contains("autonomo")) {
                                FinalizaVendaAutoAtendimento(sReciboTEF, vtef);
                            } else {
                                if (dbHelper == null) {
                                    dbHelper = new DBAdapter(this);
                                    dbHelper.open();

                                } else if (!dbHelper.isOpen()) {
                                    dbHelper.open();
                                }
                                int idForma = dbHelper.getIdPagamento(getTipoPagamento());
                                dbHelper.Lanca_forma(idForma, pagamento.getAmount(), 0, 0, new Date(), Modulos.Balcao);

                                try {
                                    dbHelper = new DBAdapter(getBaseContext());
                                    dbHelper.open();
                                    dbHelper.insere_forma_tef_detalhes(sReciboTEF, vtef);
                                } catch (Exception erros) {
                                }
                            }

                        } catch (Exception e) {
                            try {
                                dbHelper = new DBAdapter(getBaseContext());
                                dbHelper.open();
                                dbHelper.insere_forma_tef_detalhes(sReciboTEF, null);
                            } catch (Exception erro) {
                            }
                        }
                        // Self-service sales finish with COMPLETED; otherwise the screen stays
                        // open.
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                            status = "COMPLETED";
                            vendaOk = true;
                            finish();
                        }
                    }

                    return;

                }
                return;
            case 801:

                // A cancelled operation shows the failure screen and removes the form except in
                // autonomo self service.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Utils.createLogFile("M SITEF operação cancelada");
                    showStatusPayment(false);
                    boolean bAutoAtendimento = false;
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                .toLowerCase().contains("autonomo") ? true : false;
                    }

                    if (!bAutoAtendimento) {
                        ActivityVen.remove_forma_recebida_tef();
                    }

                    return;
                }

                if (resultCode == Activity.RESULT_OK) {

                    // A FAILED extra is handled like a cancel, even under RESULT_OK.
                    if (data.hasExtra("FAILED")) {
                        Utils.createLogFile("SITEF Sales App operação falhou");
                        showStatusPayment(false);

                        boolean bAutoAtendimento = false;
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                            bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                    .toLowerCase().contains("autonomo") ? true : false;
                        }

                        if (!bAutoAtendimento) {
                            ActivityVen.remove_forma_recebida_tef();
                        }
                        return;

                    }

                    // responseCode "0" is the only approval; any other code is shown in a toast
                    // and handled as a cancel.
                    String transactionResponseCode = data.getStringExtra("responseCode");
                    if (!transactionResponseCode.equals("0")) {
                        Utils.createLogFile("SITEF Sales App operação Cancelada com código retorno:"
                                + transactionResponseCode);
                        Utils.customToast("Transação Cancelada com código retorno:" + transactionResponseCode, this, true);
                        showStatusPayment(false);
                        boolean bAutoAtendimento = false;
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                            bAutoAtendimento = DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
                                    .toLowerCase().contains("autonomo") ? true : false;
                        }

                        if (!bAutoAtendimento) {
                            ActivityVen.remove_forma_recebida_tef();
                        }


                        return;

                    }
                    // A transactionType prefix of 01 means debit, 02 credit and 00 voucher, the
                    // same mapping as CODTRANS for request 501.
                    String TipoPagamento = data.getStringExtra("transactionType");

                    if (TipoPagamento.startsWith("01")) {
                        TipoPagamento = "DEBITO";
                    } else if (TipoPagamento.startsWith("02")) {
                        TipoPagamento = "CREDITO";
                    } else if (TipoPagamento.startsWith("00")) {
                        TipoPagamento = "VOUCHER";
                    }
                    String Bandeira = data.getStringExtra("cardBrand");
                    String CartaoPortador = "";


                    // As for request 501, the paid value is the amount the adapter stored before
                    // opening the app.
                    String valorPago = FormaPagamentoAdapter.PaymentAmountSitef + "";

                    int parcelas = data.getIntExtra("transactionInstallments", 1);

                    if (parcelas <= 1) {
                        parcelas = 1;
                    }
                    // For credit, installmentType "02" replaces the answer's count with the one
                    // the adapter stored as sitefSalesInstallments.
                    if (TipoPagamento.equals("CREDITO")) {
                        String TIPO_PAG_PARCELA = data.getStringExtra("installmentType");
                        if (TIPO_PAG_PARCELA.equals("02")) {
                            parcelas = FormaPagamentoAdapter.sitefSalesInstallments;
                        }
                    }

                    SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
                    String Date = fmt.format(new Date());
                    fmt = new SimpleDateFormat("HH:mm:ss");
                    String Time = fmt.format(new Date());
                    // The SiTef transaction id becomes the NSU and the host transaction id the
                    // extended NSU.
                    String NSU = data.getStringExtra("sitefTransactionId");
                    String NSU_Estendido = data.getStringExtra("hostTrasactionId");
                    String sCodigoAutorizacao = data.getStringExtra("authCode");
                    Utils.createLogFile("sitefTransactionId:" + NSU + " hostTrasactionId:" + NSU_Estendido);

                    // The receipt and the TEF record come from tefSales, the same reading the
                    // counter sale (ActivityVen) uses.
                    Venda_Tef vtef = tefSales(data);
                    // tefSales builds the same record, with the merchant receipt when present.
                    String sReciboTEF = vtef.get_vtef_comprovante();
                    String Comprovante = "";

                    // By position, the SiTef id lands in both NSU's companion CardIssuer slot, and
                    // the host id in NSU.
                    setReturnPaymentVariable(PaymentAmount, parcelas, sCodigoAutorizacao, NSU_Estendido, Comprovante,
                            Date, Time, NSU, Bandeira, CardBin, CartaoPortador, TipoPagamento, valorPago
                    );

                    try {

                        // Autonomo self service closes the sale; other modes post the form and
                        // then the details.
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1 && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toLowerCase().contains("autonomo")) {
                            FinalizaVendaAutoAtendimento(sReciboTEF, vtef);
                        } else {
                            if (dbHelper == null) {
                                dbHelper = new DBAdapter(this);
                                dbHelper.open();

                            } else if (!dbHelper.isOpen()) {
                                dbHelper.open();
                            }
                            int idForma = dbHelper.getIdPagamento(getTipoPagamento());
                            dbHelper.Lanca_forma(idForma, pagamento.getAmount(), 0, 0, new Date(), Modulos.Balcao);

                            try {
                                dbHelper = new DBAdapter(getBaseContext());
                                dbHelper.open();
                                dbHelper.insere_forma_tef_detalhes(sReciboTEF, vtef);
                            } catch (Exception erros) {
                            }
                        }

                    } catch (Exception e) {
                        try {
                            dbHelper = new DBAdapter(getBaseContext());
                            dbHelper.open();
                            dbHelper.insere_forma_tef_detalhes(sReciboTEF, null);
                        } catch (Exception erro) {
                        }
                    }
                    // Self-service approvals finish with COMPLETED; otherwise the screen stays
                    // open.
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        status = "COMPLETED";
                        vendaOk = true;
                        finish();
                    }

                    return;

                }
                return;

            default:
                break;
        }
    }

    /**
     * The approved M-SiTef answer (501) as the TEF record with its receipt; null when it failed or
     * was declined. Read by this screen and by the counter sale (ActivityVen), to which the app
     * returns when the sale's payment grid called it.
     */
    public static Venda_Tef tefSitef(Intent data) {
        // Returns null for missing data, a FAILED extra, or any CODRESP other than "0"; a missing
        // CODRESP counts as not "0".
        if (data == null || data.hasExtra("FAILED") || !"0".equals(data.getStringExtra("CODRESP"))) {
            return null;
        }
        String TipoPagamento = data.getStringExtra("CODTRANS");
        if (TipoPagamento.startsWith("01")) {
            TipoPagamento = "DEBITO";
        } else if (TipoPagamento.startsWith("02")) {
            TipoPagamento = "CREDITO";
        } else if (TipoPagamento.startsWith("00")) {
            TipoPagamento = "VOUCHER";
        }
        String Bandeira = data.getStringExtra("BANDEIRA");
        String CartaoPortador = "";
        // The receipt total is the amount stored when the app was opened.
        String valorPago = FormaPagamentoAdapter.PaymentAmountSitef + "";
        int parcelas = data.getIntExtra("NUM_PARC", 1);
        if (parcelas <= 1) {
            parcelas = 1;
        }
        // Date and time on the receipt come from the device clock when the answer is read.
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        String Date = fmt.format(new Date());
        fmt = new SimpleDateFormat("HH:mm:ss");
        String Time = fmt.format(new Date());
        String NSU = data.getStringExtra("NSU_SITEF");
        String NSU_Estendido = data.getStringExtra("NSU_HOST");
        String sCodigoAutorizacao = data.getStringExtra("COD_AUTORIZACAO");

        // Fallback receipt built from the answer. CARTAO shows only "****" because the holder text
        // is empty here. For example, a debit with brand X and NSU 123 gives lines DEBITO, X,
        // CARTAO: ****, DATA, NSU: 123 and TOTAL.
        String sReciboTEF = ("******************\n"
                + TipoPagamento
                + "\n" + Bandeira
                + "\nCARTAO: ****" + CartaoPortador
                + "\nDATA: "
                + Date
                + " "
                + Time + " \n"
                + "NSU: " + NSU + "\n"
                + "TOTAL :   R$ " + valorPago
                + "\n\n");

        Log.d("Valor sReciboTEF", "sReciboTEF " + sReciboTEF);
        String Comprovante = "";
        String ComprovanteEmissor = "";
        try {
            // A merchant copy replaces the built receipt when present, with single quotes removed.
            // A missing VIA_ESTABELECIMENTO throws inside the try and keeps the built receipt.
            ComprovanteEmissor = data.getStringExtra("VIA_ESTABELECIMENTO").replace("'", "");
            Comprovante = "";
        } catch (Exception error) {
        }
        // The replacement is the merchant copy, a dashed separator line, and the customer part,
        // which is empty here.
        if (ComprovanteEmissor.length() > 0) {
            sReciboTEF = ComprovanteEmissor + "\n------------------------------------------------\n"
                    + Comprovante;
        }

        Venda_Tef vtef = new Venda_Tef();
        // The brand field combines the mapped type and the brand, for example "CREDITO X".
        vtef.set_vtef_bandeira(TipoPagamento + " " + Bandeira);
        vtef.set_vtef_meio_pagto("SITEF");
        try {
            // A tef house containing BIN records the acquirer as BIN instead of SITEF.
            if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("BIN")) {
                vtef.set_vtef_meio_pagto("BIN");
            }
        } catch (Exception erro) {
        }
        try {
            // A non-numeric or missing NSU is stored as 0; the host NSU is kept as text.
            vtef.set_vtef_nsu(Integer.parseInt(NSU));
        } catch (Exception erro) {
            vtef.set_vtef_nsu(Integer.parseInt("0"));
        }
        try {
            vtef.set_vtef_nsu_estendido(NSU_Estendido);
        } catch (Exception e) {
            vtef.set_vtef_nsu_estendido("0");
        }
        vtef.set_vtef_transacao(sCodigoAutorizacao);
        try {
            String TIPO_CAMPOS = data.getStringExtra("TIPO_CAMPOS");
            // The acquirer CNPJ is derived from TIPO_CAMPOS by Utils. A failure leaves it unset.
            vtef.set_vtef_cnpj_adquirente(Utils.getCnpjCredenciadora(TIPO_CAMPOS));
        } catch (Exception erro) {
        }

        vtef.set_vtef_comprovante(sReciboTEF);
        vtef.set_vtef_parcelas(parcelas);
        return vtef;
    }

    /**
     * The approved Vero answer (701) as the TEF record with its receipt; null when the app answered
     * ERRO. Read by this screen and by the counter sale (ActivityVen).
     */
    public static Venda_Tef tefVero(Intent data) {
        // Only an ERRO extra counts as failure, so any other answer is read as approved.
        if (data == null || data.hasExtra("ERRO")) {
            return null;
        }
        String tipoPagamento = data.getStringExtra("TRANSACAO");
        String bandeira = data.getStringExtra("BANDEIRA");
        String valorPago = data.getStringExtra("VALOR");
        String NSU = data.getStringExtra("NSU");
        // The answer carries one NSU, stored both as the number and as the extended text.
        String NSU_Estendido = NSU;
        String sCodigoAutorizacao = data.getStringExtra("AUTORIZACAO");
        int parcelas = data.getIntExtra("PARCELAS", 1);
        String comprovanteCliente = data.getStringExtra("COMPROVANTE_CLIENTE_TXT");
        String comprovanteEstab = data.getStringExtra("COMPROVANTE");
        String Date = Utils.formatDate(data.getStringExtra("DATA"));
        String Time = Utils.formatTime(data.getStringExtra("HORA"));

        String sReciboTEF;
        // With a merchant receipt the record holds the merchant copy, a separator and the client
        // copy. Otherwise it holds a short receipt built from the answer fields.
        if (comprovanteEstab != null && comprovanteEstab.length() > 0) {
            sReciboTEF = comprovanteEstab
                    + "\n------------------------------------------------\n"
                    + comprovanteCliente;
        } else {
            sReciboTEF = ("******************\n"
                    + tipoPagamento
                    + "\n" + bandeira
                    + "\nDATA: " + Date + " " + Time + " \n"
                    + "NSU: " + NSU + "\n"
                    + "TOTAL: R$ " + valorPago
                    + "\n\n");
        }

        Venda_Tef vtef = new Venda_Tef();
        // The brand field combines TRANSACAO and BANDEIRA, separated by a space.
        vtef.set_vtef_bandeira(tipoPagamento + " " + bandeira);
        vtef.set_vtef_meio_pagto("VERO");

        try {
            // A non-numeric or missing NSU is stored as 0.
            vtef.set_vtef_nsu(Integer.parseInt(NSU));
        } catch (Exception e) {
            vtef.set_vtef_nsu(0);
        }

        vtef.set_vtef_nsu_estendido(NSU_Estendido);
        vtef.set_vtef_transacao(sCodigoAutorizacao);
        vtef.set_vtef_comprovante(sReciboTEF);
        vtef.set_vtef_parcelas(parcelas);
        return vtef;
    }

    /**
     * The approved GetNet answer (601, "result" 0) as the TEF record with its receipt; null for any
     * other result (1 denied, 2 cancelled, 3 failed, 4 unknown, 5 pending). Read by this screen and
     * by the counter sale (ActivityVen).
     */
    public static Venda_Tef tefGetNet(Intent data) {
        // Any result other than "0", or none at all, returns null.
        if (data == null || !"0".equals(data.getStringExtra("result"))) {
            return null;
        }
        // Each missing extra defaults to empty text, and installments to "1".
        String NSU = data.hasExtra("nsu") ? data.getStringExtra("nsu") : "";
        String type = data.hasExtra("type") ? data.getStringExtra("type") : "";
        String brand = data.hasExtra("brand") ? data.getStringExtra("brand") : "";
        String installments = data.hasExtra("installments") ? data.getStringExtra("installments") : "1";
        String gmtDateTime = data.hasExtra("gmtDateTime") ? data.getStringExtra("gmtDateTime") : "";
        String authorizationCode = data.hasExtra("authorizationCode") ? data.getStringExtra("authorizationCode") : "";
        String cardBin = data.hasExtra("cardBin") ? data.getStringExtra("cardBin") : "";
        String cardLastDigits = data.hasExtra("cardLastDigits") ? data.getStringExtra("cardLastDigits") : "";
        String cardholderName = data.hasExtra("cardholderName") ? data.getStringExtra("cardholderName") : "";
        String pixPayloadResponse = data.hasExtra("pixPayloadResponse") ? data.getStringExtra("pixPayloadResponse") : "";
        // Same type mapping as in onActivityResult: prefix 02 debit, 11 to 13 credit, 03 voucher,
        // 30 PIX.
        String TipoPagamento = type;
        if (TipoPagamento.startsWith("02")) {
            TipoPagamento = "DEBITO";
        } else if (TipoPagamento.startsWith("11") || TipoPagamento.startsWith("12")
                || TipoPagamento.startsWith("13")) {
            TipoPagamento = "CREDITO";
        } else if (TipoPagamento.startsWith("03")) {
            TipoPagamento = "VOUCHER";
        } else if (TipoPagamento.startsWith("30")) {
            TipoPagamento = "PIX";
        }
        String Comprovante = "";
        String valorPago = FormaPagamentoAdapter.paymentAmountGetNet + "";
        try {
            // Converts cents to a German-formatted amount; for example, 990 becomes "9,90". A
            // parse failure keeps the raw text.
            valorPago = String.format(Locale.GERMAN, "%1$,.2f", Double.parseDouble(valorPago) * 0.01);
        } catch (Exception erro) {
        }
        // 1 or less becomes 1.
        int parcelas = Integer.parseInt(installments);
        if (parcelas <= 1) {
            parcelas = 1;
        }
        String Date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String Time = new SimpleDateFormat("HH:mm:ss").format(new Date());
        try {
            // Only the time part is taken from gmtDateTime. A parse failure keeps the device clock
            // time.
            Time = new SimpleDateFormat("HH:mm:ss").format(new SimpleDateFormat("MMDDhhmmss").parse(gmtDateTime));
        } catch (ParseException e) {
        }
        String pixTransactionId = "";
        // For PIX, the transactionId in the pixPayloadResponse JSON is printed on the receipt.
        // Unreadable JSON leaves the line out.
        try {
            if (pixPayloadResponse.length() > 0) {
                JSONObject jainnerObj = new JSONObject(pixPayloadResponse);
                pixTransactionId = "Id/Transacao \n" + jainnerObj.getString("transactionId") + "\n";
            }
        } catch (Exception error) {

        }
        // CARTAO joins the bin, "****" and the last digits; for example, bin 123456 and digits
        // 7890 give "123456****7890".
        String sReciboTEF = ("******************\n"
                + TipoPagamento
                + "\n" + brand
                + "\n" + pixTransactionId + "CARTAO: " + cardBin + "****" + cardLastDigits
                + "\n" + cardholderName
                + "\nDATA: "
                + Date
                + " "
                + Time + " \n"
                + "NSU: " + NSU + "\n"
                + "TOTAL :   R$ " + valorPago
                + "\n\n");

        Log.d("Getnet Receipt Transaction", "Getnet Receipt Transaction " + sReciboTEF);
        String ComprovanteEmissor = "";
        if (ComprovanteEmissor.length() > 0) {
            sReciboTEF = ComprovanteEmissor + "\n------------------------------------------------\n"
                    + Comprovante;
        }

        Venda_Tef vtef = new Venda_Tef();
        vtef.set_vtef_bandeira(TipoPagamento + " " + brand);

        // The record's acquirer is fixed as GETNET; no configuration check applies here.
        vtef.set_vtef_meio_pagto("GETNET");
        try {
            // The numeric NSU is parsed before the PIX id replaces the text. The record therefore
            // keeps the card NSU as its number and the PIX id as its extended NSU.
            vtef.set_vtef_nsu(Integer.parseInt(NSU));

        } catch (Exception error) {
            vtef.set_vtef_nsu(Integer.parseInt("0"));
        }
        try {

            if (pixPayloadResponse.length() > 0) {

                JSONObject jainnerObj = new JSONObject(pixPayloadResponse);
                NSU = jainnerObj.getString("transactionId");
            }
            vtef.set_vtef_nsu_estendido(NSU);
        } catch (Exception e) {
            vtef.set_vtef_nsu_estendido("0");
        }
        // The authorization code becomes the transaction code.
        vtef.set_vtef_transacao(authorizationCode);
        try {
            String TIPO_CAMPOS = data.getStringExtra("TIPO_CAMPOS");
            vtef.set_vtef_cnpj_adquirente(Utils.getCnpjCredenciadora(TIPO_CAMPOS));
        } catch (Exception erro) {
        }
        // No merchant copy is merged here, so the built receipt is the one stored.
        vtef.set_vtef_comprovante(sReciboTEF);
        vtef.set_vtef_parcelas(parcelas);
        return vtef;
    }

    /**
     * The approved SiTef Sales App answer (801, responseCode 0) as the TEF record with its receipt;
     * null when it failed or was declined. Read by this screen and by the counter sale (ActivityVen).
     */
    public static Venda_Tef tefSales(Intent data) {
        // Returns null for missing data, a FAILED extra, or any responseCode other than "0".
        if (data == null || data.hasExtra("FAILED") || !"0".equals(data.getStringExtra("responseCode"))) {
            return null;
        }
        String TipoPagamento = data.getStringExtra("transactionType");
        if (TipoPagamento.startsWith("01")) {
            TipoPagamento = "DEBITO";
        } else if (TipoPagamento.startsWith("02")) {
            TipoPagamento = "CREDITO";
        } else if (TipoPagamento.startsWith("00")) {
            TipoPagamento = "VOUCHER";
        }
        String Bandeira = data.getStringExtra("cardBrand");
        String CartaoPortador = "";
        // As for request 501, the receipt total is the amount the adapter stored before opening
        // the app.
        String valorPago = FormaPagamentoAdapter.PaymentAmountSitef + "";
        int parcelas = data.getIntExtra("transactionInstallments", 1);
        if (parcelas <= 1) {
            parcelas = 1;
        }
        // For credit, installmentType "02" takes the adapter's stored count instead of the
        // answer's.
        if (TipoPagamento.equals("CREDITO")) {
            String TIPO_PAG_PARCELA = data.getStringExtra("installmentType");
            if (TIPO_PAG_PARCELA.equals("02")) {
                parcelas = FormaPagamentoAdapter.sitefSalesInstallments;
            }
        }
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        String Date = fmt.format(new Date());
        fmt = new SimpleDateFormat("HH:mm:ss");
        String Time = fmt.format(new Date());
        String NSU = data.getStringExtra("sitefTransactionId");
        String NSU_Estendido = data.getStringExtra("hostTrasactionId");
        String sCodigoAutorizacao = data.getStringExtra("authCode");

        String sReciboTEF = ("******************\n"
                + TipoPagamento
                + "\n" + Bandeira
                + "\nCARTAO: ****" + CartaoPortador
                + "\nDATA: "
                + Date
                + " "
                + Time + " \n"
                + "NSU: " + NSU + "\n"
                + "TOTAL :   R$ " + valorPago
                + "\n\n");

        Log.d("Valor sReciboTEF", "sReciboTEF " + sReciboTEF);
        String Comprovante = "";
        String ComprovanteEmissor = "";
        try {
            // The merchantReceipt extra, with single quotes removed, replaces the built receipt
            // when non-empty. A missing one keeps the built text.
            ComprovanteEmissor = data.getStringExtra("merchantReceipt").replace("'", "");
        } catch (Exception error) {
        }
        if (ComprovanteEmissor.length() > 0) {
            sReciboTEF = ComprovanteEmissor + "\n------------------------------------------------\n"
                    + Comprovante;
        }

        Venda_Tef vtef = new Venda_Tef();
        vtef.set_vtef_bandeira(TipoPagamento + " " + Bandeira);
        vtef.set_vtef_meio_pagto("SITEF");
        try {
            // A tef house containing SALES records the acquirer as SALES instead of SITEF.
            if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("SALES")) {
                vtef.set_vtef_meio_pagto("SALES");
            }

        } catch (Exception erro) {
        }
        try {
            vtef.set_vtef_nsu(Integer.parseInt(NSU));
        } catch (Exception erro) {
            vtef.set_vtef_nsu(Integer.parseInt("0"));
        }
        try {
            vtef.set_vtef_nsu_estendido(NSU_Estendido);
        } catch (Exception e) {
            vtef.set_vtef_nsu_estendido("0");
        }
        vtef.set_vtef_transacao(sCodigoAutorizacao);
        try {
            // The acquirer CNPJ is derived from returnedFields.
            String TIPO_CAMPOS = data.getStringExtra("returnedFields");
            vtef.set_vtef_cnpj_adquirente(Utils.getCnpjCredenciadora(TIPO_CAMPOS));
        } catch (Exception erro) {
        }

        vtef.set_vtef_comprovante(sReciboTEF);
        vtef.set_vtef_parcelas(parcelas);
        return vtef;
    }

    /**
     * The Stone answer (202 from the Stone SDK app, 201 from ActivityVendMeioPagamentoGeneric, with
     * PaymentMethod) as the TEF record with its receipt;
     * null when the answer carries no sale. Read by this screen and by the counter sale (ActivityVen).
     */
    public static Venda_Tef tefStone(Intent data) {
        // Only the presence of PaymentMethod is checked; no status field is read.
        if (data == null || !data.hasExtra("PaymentMethod")) {
            return null;
        }
        String sCodigoAutorizacao = data.getStringExtra("Code");
        String TipoPagamento = data.getStringExtra("PaymentMethod");
        String CardBin = data.getStringExtra("CardBin");
        // An empty method falls back to ActivityVen.sPaymentMethod before the first letter is
        // mapped.
        if (TipoPagamento.length() < 1) {
            TipoPagamento = ActivityVen.sPaymentMethod;
        }
        if (TipoPagamento.startsWith("D")) {
            TipoPagamento = "DEBITO";
        } else if (TipoPagamento.startsWith("C")) {
            TipoPagamento = "CREDITO";
        } else if (TipoPagamento.startsWith("V")) {
            TipoPagamento = "VOUCHER";
        }
        String Bandeira = data.getStringExtra("CardBrand");
        String CartaoPortador = data.getStringExtra("CardHolder");
        String valorPago = data.getStringExtra("Amount");
        int parcelas = data.getIntExtra("Installments", 1);
        String Date = data.getStringExtra("Date");
        String Time = data.getStringExtra("Time");
        String NSU = data.getStringExtra("NSU");
        String NSU_Estendido = data.getStringExtra("NSU");
        try {
            // Amount is in cents; for example, "1500" becomes "15,00". A parse failure keeps the
            // raw text.
            valorPago = String.format(Locale.GERMAN, "%1$,.2f", Double.parseDouble(valorPago) * 0.01);
        } catch (Exception erro) {
        }

        // The built receipt lists type and brand, bin, holder, authorization code, date, time, NSU
        // and total.
        String sReciboTEF = ("******************\n"
                + TipoPagamento + " " + Bandeira
                + "\nCARTAO: " + CardBin
                + "\n" + CartaoPortador
                + "\nAUT : " + sCodigoAutorizacao
                + "\nDATA: "
                + Date
                + " "
                + Time + " \n"
                + "NSU: " + NSU + "\n"
                + "TOTAL :   R$ " + valorPago
                + "\n\n");

        Log.d("Valor sReciboTEF", "sReciboTEF " + sReciboTEF);
        String Comprovante;
        String ComprovanteEmissor;
        try {
            // EcPrinting and CustomerPrinting replace the built receipt only when EcPrinting is
            // non-empty. If either extra is missing, both become empty and the built receipt is
            // kept.
            ComprovanteEmissor = data.getStringExtra("EcPrinting").replace("'", "");
            Comprovante = data.getStringExtra("CustomerPrinting").replace("'", "");
        } catch (Exception error) {
            ComprovanteEmissor = "";
            Comprovante = "";
        }
        if (ComprovanteEmissor.length() > 0) {
            sReciboTEF = ComprovanteEmissor + "\n------------------------------------------------\n"
                    + Comprovante;
        }

        Venda_Tef vtef = new Venda_Tef();
        vtef.set_vtef_bandeira(TipoPagamento + " " + Bandeira);
        // The acquirer is fixed as STONE.
        vtef.set_vtef_meio_pagto("STONE");
        try {
            // A non-numeric or missing NSU is stored as 0; the same NSU text also fills the
            // extended NSU.
            vtef.set_vtef_nsu(Integer.parseInt(NSU));
        } catch (Exception erro) {
            vtef.set_vtef_nsu(Integer.parseInt("0"));
        }
        try {
            vtef.set_vtef_nsu_estendido(NSU_Estendido);
        } catch (Exception e) {
            vtef.set_vtef_nsu_estendido("0");
        }
        vtef.set_vtef_transacao(sCodigoAutorizacao);
        try {
            // The CNPJ is looked up with an empty key; errors are ignored.
            vtef.set_vtef_cnpj_adquirente(Utils.getCnpjCredenciadora(""));
        } catch (Exception erro) {
        }

        vtef.set_vtef_comprovante(sReciboTEF);
        vtef.set_vtef_parcelas(parcelas);
        return vtef;
    }

    /**
     * The Bluetooth reader's answer (124, this screen's finish() after the PagSeguro reader approved)
     * as the TEF record with its receipt. Read by the counter sale (ActivityVen).
     */
    public static Venda_Tef tefLeitor(Intent data) {
        // A PaymentMethod starting with C is credit and one starting with V is voucher. Anything
        // else, a missing value included, is debit.
        String sTipo = data.getStringExtra("PaymentMethod") == null ? "" : data.getStringExtra("PaymentMethod");
        if (sTipo.startsWith("C")) sTipo = "CREDITO";
        else if (sTipo.startsWith("V")) sTipo = "VOUCHER";
        else sTipo = "DEBITO";
        String sNSU = data.getStringExtra("NSU");
        // PaymentAmount comes back as the BigDecimal finish() put in. It is printed rounded half
        // up to two places, for example 10.005 as 10.01, and empty when absent.
        BigDecimal valor = (BigDecimal) data.getSerializableExtra("PaymentAmount");
        String sRecibo = "******************\nPAGSEGURO\n" + sTipo + " " + data.getStringExtra("CardBrand") + "\nCARTAO: " + data.getStringExtra("CardBin")
                + "\n" + data.getStringExtra("CardHolder") + "\nAUT : " + data.getStringExtra("Code") + "\nDATA: " + data.getStringExtra("Date")
                + " " + data.getStringExtra("Time") + " \nNSU: " + sNSU + "\nTOTAL :   R$ "
                + (valor == null ? "" : valor.setScale(2, java.math.RoundingMode.HALF_UP)) + "\n\n";
        Venda_Tef vtef = new Venda_Tef();
        vtef.set_vtef_bandeira(sTipo + " " + data.getStringExtra("CardBrand"));
        vtef.set_vtef_meio_pagto("PAGSEGURO");
        try {
            // A non-numeric or missing NSU is stored as 0.
            vtef.set_vtef_nsu(Integer.parseInt(sNSU));
        } catch (Exception e) {
            vtef.set_vtef_nsu(0);
        }
        // Reference becomes the extended NSU and Code the authorization.
        vtef.set_vtef_nsu_estendido(data.getStringExtra("Reference"));
        vtef.set_vtef_transacao(data.getStringExtra("Code"));
        vtef.set_vtef_comprovante(sRecibo);
        // Math.max keeps installments at 1 or more, so 0 is stored as 1.
        vtef.set_vtef_parcelas(Math.max(1, data.getIntExtra("Installments", 1)));
        return vtef;
    }

    /**
     * The approved iFood Pago answer (901, through ActivityIfood: the app's "result" JSON with status SUCCESS) as
     * the TEF record with its receipt; null when it was declined, cancelled or cannot be read. Read by the counter
     * sale (ActivityVen).
     */
    public static Venda_Tef tefIfood(Intent data) {
        // parseIntegration gives the result JSON or null. A null, unreadable or unapproved answer
        // returns null.
        JSONObject resultado = UtilsKotlin.parseIntegration(data);
        PaymentIfood pagamento = resultado == null ? null : PaymentIfood.fromJson(resultado);
        if (pagamento == null || !pagamento.isApproved()) {
            return null;
        }
        Venda_Tef vtef = new Venda_Tef();
        // The brand field holds only the card brand, without a type prefix.
        vtef.set_vtef_bandeira(pagamento.getCardBrand());
        vtef.set_vtef_meio_pagto("IFOOD PAGO");
        try {
            // The authorization code is the numeric NSU when it parses, else 0. It also fills the
            // extended NSU and the transaction code.
            vtef.set_vtef_nsu(Integer.parseInt(pagamento.getAuthCode()));
        } catch (Exception e) {
            vtef.set_vtef_nsu(0);
        }
        vtef.set_vtef_nsu_estendido(pagamento.getAuthCode());
        vtef.set_vtef_transacao(pagamento.getAuthCode());
        // The transaction id of the answer is kept in its own field of the record.
        vtef.set_vtef_transacao_id(pagamento.getTransactionIdAdyen());
        // The receipt text is built by PaymentIfoodKt.toReceipt from the decoded payment.
        vtef.set_vtef_comprovante(PaymentIfoodKt.toReceipt(pagamento));
        return vtef;
    }

    /**
     * The payments of the Cielo app's answer (750, extra "response", through ActivityCielo); null when
     * the response has none or cannot be read. Read by this screen and by the counter sale (ActivityVen).
     */
    public static Payment[] pagamentosCielo(Intent data) {
        Payment[] payments = null;
        // The "" prefix turns a missing response into the text "null", which fails the contains
        // test, so null is returned.
        String resposta = "" + data.getStringExtra("response");
        if (resposta.contains("payments")) {
            try {
                JSONObject jaresposta = new JSONObject(resposta);
                // Only the payments array is read from the response object.
                JSONArray jainnerObj = jaresposta.getJSONArray("payments");
                Gson gson = new GsonBuilder().create();
                // Gson maps the array straight to Payment objects. A malformed array is logged and
                // leaves null.
                payments = gson.fromJson(jainnerObj.toString(), Payment[].class);

            } catch (Exception erro) {
                Log.e("Response", "ResponseCieloErr:" + erro.getMessage());
            }

        }
        return payments;
    }

    /** A Cielo payment as the TEF record with its receipt (DBAdapter.setTransactionData). */
    public static Venda_Tef tefCielo(DBAdapter dbHelper, Payment payment) {
        // The TEF record is built by DBAdapter.setTransactionData from the payment.
        Venda_Tef dataObjTransaction = dbHelper.setTransactionData(payment, false);
        try {
            // A CIELO house sets the acquirer name to CIELO. Errors reading the config are
            // ignored.
            if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO")) {
                dataObjTransaction.set_vtef_meio_pagto("CIELO");
            }
        } catch (Exception erro) {

        }
        return dataObjTransaction;
    }

	@Override
	public void onUserInteraction() {
		
		// Any touch in self service resets DBAdapter's static watchdog counter to 0.
		if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1)
			DBAdapter.iTimeoutAutoServicoWatchDog = 0;
		
	}
	
    
	/**
	 * Offers installments for a credit payment on a STONE or PAGSEGURO MODERNINHA house. When the
	 * form allows one installment it pays at once. Otherwise it lists "à vista" plus 2x up to the
	 * limit with the value of each installment, and for STONE it rejects any choice under R$ 5.00
	 * per installment through alertaParcelas, which reopens this dialog. Cancel removes the
	 * received TEF form.
	 */
	public final void defineParcelas(final double valor, final String tipopagamento, final String OrderId, final int iformapagtoid, final Context ctx, final boolean bPrinterErrorShowMessage) {

		
		if (dbHelper == null)
		{
			dbHelper = new DBAdapter(ctx); 
			dbHelper.open();
		}
		else if (dbHelper.isOpen() == false)
			dbHelper.open();
		
		// Installment limit of this payment form. A limit of 1 skips the dialog.
		final int iNumeroParcelasCredito = dbHelper.listaParcelamento(iformapagtoid); 
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog.Builder builderParcelas;
		if (Build.VERSION.SDK_INT >= 21)// LOLLIPOP
		{
			builderParcelas = new AlertDialog.Builder(
					new ContextThemeWrapper(this,
							android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builderParcelas = new AlertDialog.Builder(this);
		}
		
		builderParcelas.setTitle("Informe o no. de parcelas");
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,android.R.layout.select_dialog_item); 
		arrayAdapter.add("à vista");

		// For example, a 100.00 total with a limit of 4 lists à vista, 2x de R$ 50.00, 3x de R$
		// 33.33 and 4x de R$ 25.00, with the decimal separator of the default locale.
		for (int iparc = 1; iparc < dbHelper.listaParcelamento(); iparc++)
		{
			double dValorDaParcela = valor / (iparc + 1);
			arrayAdapter.add((iparc + 1) + "x de R$ "
						+ String.format("%.2f", dValorDaParcela));
		}

		
		// With one installment no dialog is shown. Only STONE and PAGSEGURO MODERNINHA houses pay;
		// any other house just returns.
		if (iNumeroParcelasCredito == 1)// se a forma de pagamento possuir somente uma parcela, o pagamento vai direto
		{
			if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) {
				numeroParcelasSiclos = iNumeroParcelasCredito;
				pagamento.setInstallments(iNumeroParcelasCredito);
				doPayment(pagamento);				
			}
			else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO MODERNINHA")) {
				pagamento.setInstallments(iNumeroParcelasCredito);
				doPayment(pagamento);				
			}
			return;			
		}

		
		 
		builderParcelas.setAdapter(arrayAdapter,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) {
							// which is zero-based with à vista at 0, so which + 1 is the
							// installment count.
							numeroParcelasSiclos = which + 1;

							double dValorDaParcela = valor / numeroParcelasSiclos;

							// This placeholder order id is only passed into alertaParcelas.
							String OrderIdBase = "0123456789";

							// validação se o valor dividido pelo numero de parcelas é < que 5
							// se for (ativa o alerta))
							if (dValorDaParcela < 5) {
								// For example, 30.00 in 8x is 3.75 per installment, under 5, so
								// the alert shows and nothing is paid yet.
								alertaParcelas("O valor mínimo permitido por parcela é de R$ 5,00", "O valor de R$ " 
										+ String.format("%.2f", valor) + " em " + numeroParcelasSiclos + "x é de R$ " + String.format("%.2f", dValorDaParcela) + " por parcela", valor, pagamento.getPaymentType(), OrderIdBase);
							} else {
								// The chosen count goes on the payment before doPayment builds the
								// credit request.
								pagamento.setInstallments(which + 1);
								doPayment(pagamento);
							}
						}
						else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO MODERNINHA")) {
							pagamento.setInstallments(which + 1);
							doPayment(pagamento);
						}
						else {
							String strName = Long.toString(which + 1);
						}
						
					}// onclick

				});
		
		builderParcelas.setNegativeButton("CANCELAR",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						try {
	              			// Cancelling the choice drops the received TEF form. A failure there
	              			// is only logged before the dialog closes.
	              			ActivityVen.remove_forma_recebida_tef();
	              		} catch (Exception e) {
	              			Log.e("remove_forma_recebida_tef", "remove_forma_recebida_tef " + e.getMessage());
	              		}
						dialog.dismiss();
					}// onclick
				}); 
		
		builderParcelas.show();
		

	}
	
	/**
	 * Shows a warning that cannot be dismissed by tapping outside. Its OK reopens defineParcelas
	 * with the payment's amount, order id and the credit form id, so the customer must choose
	 * again.
	 */
	public void alertaParcelas(String sTitle, String sMessage, final double dvalortef, final String sMeioPagamentoSiclos, final String OrderIdBase) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog.Builder builderParcelas;
		
		// API 21 and up uses the light device-default dialog theme.
		if (Build.VERSION.SDK_INT >= 21)// LOLLIPOP
		{
			builderParcelas = new AlertDialog.Builder(
					new ContextThemeWrapper(this,
							android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builderParcelas = new AlertDialog.Builder(this);
		}

		builderParcelas.setTitle(sTitle);
		builderParcelas.setMessage(sMessage);
		builderParcelas.setCancelable(false);
		builderParcelas.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				defineParcelas(pagamento.getAmount(), "C", ""
						+ pagamento.getOrderId(), (dbHelper.getIdPagamento(FormaPagamentoAdapter.CREDITO)), ActivityVendMeioPagamento.this, bPrinterErrorShowMessage);
				dialog.dismiss();
			}// onclick
		});

		builderParcelas.show();
	}
	
	
	/**
	 * Sets the installments and starts the payment for the device and tef house. Several
	 * independent if blocks follow, not an else chain, so more than one may run on one device. In
	 * order: the listed integrated terminals open the house's app in self service or call
	 * doPayment otherwise; PAGSEGURO MODERNINHA in self service; Alvonia; Clover; the generic
	 * device group; and finally STONE in self service on devices outside the first list.
	 */
	public void chamaIntentPagamento(int iparcelas) {
		
		String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
		
		pagamento.setInstallments(iparcelas);

		if (Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() || 
				Utils.isNewlandTerminal() || Utils.isPositivoL3L4Terminal() || Utils.isNewland950SeriesTerminal()) {

			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {

				// Within self service the tef house picks the app, checked in this order: STONE,
				// GETNET, sitef or BIN, CIELO, VERO, IFOOD PAGO. A house matching none starts
				// nothing.
				if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);

					formapagamentoadapter.openPaymentFragmentStoneSDK(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), pagamento.getOrderId(), bPrinterErrorShowMessage);
				}
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("GETNET"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);
				
					// An 8-character Base62 id identifies this transaction to the app.
					String callerIdTransaction = Utils.GetBase62(8);
					
					// The via-cliente setting equal to 1 asks the app for the customer copy.
					formapagamentoadapter.openPaymentFragmentGETNET(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), bPrinterErrorShowMessage, "001", pagamento.getOrderId(), DBAdapter.CONFIGS.get_cfg_via_cliente_tef() == 1, callerIdTransaction);
				}
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().toLowerCase().contains("sitef") || acquirerName.contains("BIN"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);

					formapagamentoadapter.openPaymentMSITEF(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), bPrinterErrorShowMessage,
							"001", pagamento.getOrderId(), true, acquirerName);
				}
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("CIELO"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);
	
					// The CIELO call passes false where the other apps get
					// bPrinterErrorShowMessage.
					formapagamentoadapter.openPaymentCielo(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), false,
							"001", pagamento.getOrderId(), acquirerName);
				}
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("VERO") || acquirerName.contains("VERO"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);
	
					formapagamentoadapter.openPaymentVeroFull(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), bPrinterErrorShowMessage,
							"001", pagamento.getOrderId(), true, acquirerName, null);
				}
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().equalsIgnoreCase("IFOOD PAGO") || acquirerName.equalsIgnoreCase("IFOOD PAGO"))
				{
					FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
							ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
							ActivityVen.typefaceCondensed);

					formapagamentoadapter.openPaymentIfoodPago(pagamento.getAmount(), pagamento.getPaymentType(), pagamento.getInstallments(), bPrinterErrorShowMessage,	"001", pagamento.getOrderId(), acquirerName);
				}
			} else
				doPayment(pagamento);

		}

		// Runs independently of the terminal test above, so a PAGSEGURO MODERNINHA house in self
		// service calls doPayment on any device.
		if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO MODERNINHA") && DBAdapter.CONFIGS.get_cfg_auto_servico() == 1)
			doPayment(pagamento);

		if (Utils.isAlvoniaTerminal()) {
			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
				FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
						ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
						ActivityVen.typefaceCondensed);

				// The lower-cased match accepts "Stone" as well as "STONE". A sitef or BIN house
				// opens MSITEF instead.
				if (DBAdapter.CONFIGS.get_cfg_tef_house().toLowerCase().contains("stone"))
					formapagamentoadapter.openPaymentFragmentStone(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), pagamento.getOrderId());													
				else if (DBAdapter.CONFIGS.get_cfg_tef_house().toLowerCase().contains("sitef") || acquirerName.contains("BIN")) {
					
					formapagamentoadapter.openPaymentMSITEF(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), bPrinterErrorShowMessage,
							"001", pagamento.getOrderId(), true, acquirerName);
				}
			}			
		}

		if (Utils.isCloverMiniTerminal() || Utils.isCloverFlexTerminal()) {
			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
				FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
						ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
						ActivityVen.typefaceCondensed);
				// On Clover devices only a house containing SALES opens an app; other houses start
				// nothing.
				if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("SALES"))
					formapagamentoadapter.openPaymentSalesApp(
							pagamento.getAmount(), pagamento.getPaymentType(),
							pagamento.getInstallments(), bPrinterErrorShowMessage,
							"001", true, acquirerName);
			}
		}

		if (Utils.isGBotTerminal() || Utils.isDellTerminal()
				|| Utils.isAltaniaTerminal() || Utils.isMotorolaTerminal()
				|| Utils.isNoneTerminal()) {
			
			// On these devices self service always opens the MSITEF app regardless of house;
			// otherwise doPayment runs.
			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
				FormaPagamentoAdapter formapagamentoadapter = new FormaPagamentoAdapter(
						ActivityVendMeioPagamento.this, ActivityVen.iwidth, ActivityVen.iheight,
						ActivityVen.typefaceCondensed);

				formapagamentoadapter.openPaymentMSITEF(
						pagamento.getAmount(), pagamento.getPaymentType(),
						pagamento.getInstallments(), bPrinterErrorShowMessage,
						"001", pagamento.getOrderId(), true, acquirerName);
			} else
				doPayment(pagamento);

		}

		
		// This excludes neither Newland nor the GBot/Dell/Altania/Motorola/None families, so STONE
		// with auto service on such devices can reach a second doPayment.
		if (Utils.isIngenicoTerminal() == false &&
				Utils.isAlvoniaTerminal() == false && 
				Utils.isAlvonia700xTerminal() == false &&
				Utils.isSunMiP2Terminal() == false &&
				Utils.isPositivoL3L4Terminal() == false &&
				Utils.isCloverFlexTerminal() == false && 
				Utils.isCloverMiniTerminal() == false)
			if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE") && DBAdapter.CONFIGS.get_cfg_auto_servico() == 1){

				TIMEOUT = 120;

				// Converts the letter code to the word the pre-transaction sends; for example, "C"
				// becomes "CREDITO", replacing the "Crédito" stored by onButtonClick.
				if (pagamento.getPaymentType().equals("D"))
					metodoPagamentoSiclos = "DEBITO";
				else if (pagamento.getPaymentType().equals("C"))
					metodoPagamentoSiclos = "CREDITO";
				else if (pagamento.getPaymentType().equals("V"))
					metodoPagamentoSiclos = "VOUCHER";
				else if (pagamento.getPaymentType().equals("P"))
					metodoPagamentoSiclos = "PIX";

				pagamento.setPaymentType(metodoPagamentoSiclos);
				// doPayment then takes the STONE branch and starts the token task.
				doPayment(pagamento);
			}
			
			
	}

		/**
		 * Starts the polling loop for the STONE pre-transaction. Every 4 seconds it queries the
		 * pre-transaction, waits for the answer, then stops on cancel (with an alert), on
		 * processed (querying the payment), or two seconds before TIMEOUT. An active
		 * pre-transaction past 50 seconds also triggers a payment query on each pass. It replaces
		 * whatever thread threadTimeout held.
		 */
		public void verificaStatus() {

		threadIsOn = true;
		// The polling count starts from zero, whatever the countdown had reached.
		iTimeout = 0;
		// consulta a pré-transação a cada 4 segundos até ser processada, cancelada ou expirar
		threadTimeout = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					while (threadIsOn) {

						// The first query comes 4 seconds after start.
						Thread.sleep(4000);

						// New task objects are built each pass, since an AsyncTask instance can
						// execute only once.
						consultaPreTransacaoSiclosTask consultaPreTransacao = new consultaPreTransacaoSiclosTask();
						consultaPagamentoTask consultaPagamento = new consultaPagamentoTask();

						try {

							consultaPreTransacao.execute();							
							// get() blocks this background thread until the query task finishes,
							// and the await waits for its onPostExecute, so the status strings
							// checked below come from this pass and not the previous one.
							consultaPreTransacao.get();
							consultaPreTransacao.done.await();
							
							// is_active and processed both false mean the pre-transaction was
							// cancelled. alertaChamado prevents a second alert when onPostExecute
							// already showed one.
							if (sPreTransacaoAtiva.contains("false")
									&& sPreTransacaoProcessada
											.contains("false")) {

								if (!alertaChamado) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											tvDetailMsg.setText("Pré-Transação cancelada!");
											alertaAguardaMamba("Pré-Transação cancelada!",
													"\nRetornando à tela de venda.");
										}
									});

									threadIsOn = false;
								}
							} else if (sPreTransacaoProcessada.contains("true")) {

								threadIsOn = false;
								// Processed: polling stops and the payment is fetched.
								// consultaPagamentoTask then shows the success alert.
								consultaPagamento.execute();

							} else if (sPreTransacaoAtiva.contains("true")
									&& iTimeout > 50) {
								// After 50 seconds of an active pre-transaction, the payment is
								// also queried on each pass.
								consultaPagamento.execute();
							} else if (iTimeout >= TIMEOUT - 2) {
								// Stops two seconds short of TIMEOUT, for example at 118 seconds
								// with TIMEOUT 120.
								threadIsOn = false;
							}

						} catch (Exception e) {
							// Any error in a pass, including an interrupt or a failed get(), stops
							// polling and shows the connection alert on the UI thread.
							threadIsOn = false;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									alertaAguardaMamba("Falha de conexão!",
											"\nVerifique o acesso à internet e tente novamente.");
								}
							});
						}
						Log.d("verificaStatus", "verificaStatus iTimeout >"+ iTimeout);
						// Counts seconds in steps of 4, matching the sleep, so the values run 0,
						// 4, 8 and onward.
						iTimeout += 4;
					}
				} catch (Exception e) {
				}

			}

		});
		threadTimeout.start();

	}

    /*
     * Activity that handles the payment-method screen.
     */

    public void alertaAguardaMamba(String sTitle, String sMensagem) {

        // Marks that an alert was shown, then builds a dialog that cannot be dismissed by tapping
        // outside. Its OK action depends on the title: a connection failure just finishes. A
        // cancelled pre-transaction dismisses the received TEF form, restores the discount flag
        // and refreshes the balance before finishing. A success runs concluiVendaSiclos. A title
        // matching none has no button.
        alertaChamado = true;

        AlertDialog.Builder builder;
        // API 21 and up uses the light device-default dialog theme.
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(ActivityVendMeioPagamento.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle(sTitle);
        builder.setMessage(sMensagem);
        builder.setCancelable(false);

        if (sTitle.contains("Falha de conexão!")) {
            builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
        }

        if (sTitle.contains("Pré-Transação cancelada!")) {
            builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            try {
                                // Dismisses the received TEF form for the active module before the
                                // counter sale shows its balance again.
                                dbHelper.Lanca_forma_recebida_dismiss_tef(ActivityMain.moduloativo);
                                ActivityVen.bFlagShowDesconto = true;
                                ActivityVen.DisplayAtualizaSaldo();
                            } catch (Exception e3) {
                                Log.d("Cancela Venda Cartao onPayment Dismiss", e3.getMessage());
                            }
                            finish();
                        }
                    });
        }

        if (sTitle.contains("Venda concluída com sucesso!")) {
            builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Success records the sale and finishes from inside
                            // concluiVendaSiclos.
                            concluiVendaSiclos();
                        }
                    });
        }

        // The reference is kept in diag; a later call replaces it.
        diag = builder.create();
        diag.show();
    }

    /**
     * Records the STONE web payment found by consultaPagamentoTask. It builds a short receipt and
     * a "Stone" TEF record from the stored fields, inserts the details, marks COMPLETED and
     * finishes.
     */
    public void concluiVendaSiclos() {

        try {
            // A new adapter replaces the current one. The check further down reopens it if this
            // open failed.
            this.dbHelper = new DBAdapter(getBaseContext());
            this.dbHelper.open();
        } catch (Exception e) {
        }

        String sReciboTEF = "";
        // For example, CREDITO, brand X, NSU 555 and amount 20.00 give the lines "CREDITO X",
        // DATA, "NSU: 555" and "TOTAL :   R$ 20.00".
        sReciboTEF = "******************"
                + "\n" + PaymentMethod + " " + CardBrand
                + "\nDATA: " + Date
                + "\nNSU: " + NSU
                + "\nTOTAL :   R$ "
                + Amount
                + "\n\n";

        Venda_Tef transactionData = new Venda_Tef();
        transactionData.set_vtef_bandeira(PaymentMethod + " " + CardBrand);
        transactionData.set_vtef_meio_pagto("Stone");

        try {
            // A non-numeric NSU is stored as 0; the same text also becomes the extended NSU.
            transactionData.set_vtef_nsu(Integer.parseInt(NSU));
        } catch (Exception ee) {
            transactionData.set_vtef_nsu(Integer.parseInt("0"));
        }

        try {
            transactionData.set_vtef_nsu_estendido(NSU);
        } catch (Exception ee) {
            transactionData.set_vtef_nsu_estendido("0");
        }

        transactionData.set_vtef_comprovante(sReciboTEF);
        // Installments come from installments_number in the payment query.
        transactionData.set_vtef_parcelas(Installments);

        if (dbHelper == null) {
            this.dbHelper = new DBAdapter(this);
            this.dbHelper.open();
        } else if (!dbHelper.isOpen()) {
            this.dbHelper.open();
        }

        this.dbHelper.insere_forma_tef_detalhes(sReciboTEF, transactionData);
        status = "COMPLETED";
        // vendaOk is set only in self service. status COMPLETED alone makes finish() return
        // RESULT_OK.
        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
            vendaOk = true;
        }
        finish();
    }

    /**
     * Shows an installment list (à vista, 2x and so on). Choosing an entry only shows a toast with
     * its position plus one, for example "3" for 3x; no payment starts.
     */
    public void defineParcelas() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityVendMeioPagamento.this);

        AlertDialog.Builder builderParcelas;
        if (Build.VERSION.SDK_INT >= 21) {
            builderParcelas = new AlertDialog.Builder(
                    new ContextThemeWrapper(ActivityVendMeioPagamento.this, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            builderParcelas = new AlertDialog.Builder(this);
        }
        builderParcelas.setTitle("Informe o no. de parcelas");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(ActivityVendMeioPagamento.this, android.R.layout.select_dialog_item);
        arrayAdapter.add("à vista");

        // Needs dbHelper already open, since listaParcelamento is called without the usual check.
        for (int i = 1; i < dbHelper.listaParcelamento(); i++) {
            arrayAdapter.add((i + 1) + "x");
        }

        builderParcelas.setAdapter(
                arrayAdapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // getItemId of an ArrayAdapter is the position, so à vista gives 1 after
                        // the increment.
                        long lPosicao = arrayAdapter.getItemId(which);
                        lPosicao += 1;
                        String sPosicao = Long.toString(lPosicao);

                        Toast.makeText(ActivityVendMeioPagamento.this, sPosicao, Toast.LENGTH_SHORT).show();

                    }
                });
        builderParcelas.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builderParcelas.show();

    }

    /**
     * Handles taps on the choice buttons by view id. It resets the self-checkout timers and
     * disables every button for two seconds against double taps. Cash is posted at once and
     * finishes; debit and voucher go to chamaIntentPagamento(1); credit goes to an installment
     * choice; PIX opens the confirmation dialog; CPF opens the identification dialog; cancel
     * finishes as cancelled.
     */
    public void onButtonClick(final View view) {
        // mantém vivo o timer de pagamento
        Utils.resetSelfCheckoutTimers();

        // Cleared on every tap, so only the current cash or PIX choice leaves a value.
        cashAmount = "";
        pixAmount = "";
        try {
            // Disable button
            view.setClickable(false);
            // All choice buttons and cancel are disabled, not just the tapped view.
            btn_cash.setClickable(false);
            btn_cash.setEnabled(false);
            btn_credit_card.setClickable(false);
            btn_credit_card.setEnabled(false);
            btn_debit_card.setClickable(false);
            btn_debit_card.setEnabled(false);
            btn_voucher_card.setClickable(false);
            btn_voucher_card.setEnabled(false);
            btn_pix.setClickable(false);
            btn_pix.setEnabled(false);

            btn_cancelar.setClickable(false);
            btn_cancelar.setEnabled(false);

            // Re-enable after 2 seconds
            view.postDelayed(new Runnable() {
                // Runs 2000 ms later on the UI thread and re-enables every button. Errors, for
                // example after the screen closed, are ignored.
                public void run() {
                    view.setClickable(true);  // Re-enable the button

                    try {
                        btn_cash.setClickable(true);
                        btn_cash.setEnabled(true);
                        btn_credit_card.setClickable(true);
                        btn_credit_card.setEnabled(true);
                        btn_debit_card.setClickable(true);
                        btn_debit_card.setEnabled(true);
                        btn_voucher_card.setClickable(true);
                        btn_voucher_card.setEnabled(true);
                        btn_pix.setClickable(true);
                        btn_pix.setEnabled(true);

                        btn_cancelar.setClickable(true);
                        btn_cancelar.setEnabled(true);
                    } catch (Exception e3) {
                    }
                }
            }, 2000);  // 2000 milliseconds = 2 seconds
        } catch (Exception e) {
            Utils.createLogFile("View warning: " + e.getMessage());
        }

        switch (view.getId()) {
            case R.id.btnDinheiro:
                Utils.createLogFile("Cash selected");
                try {
                    // Formatted with grouping and two decimals in the default locale, for example
                    // 1234.5 as "1.234,50" in Portuguese or "1,234.50" in English.
                    cashAmount = String.format("%1$,.2f", pagamento.getAmount());
                } catch (Exception ee) {
                }
                try {
                    // Form id 1 is posted directly with the logged user and the active module,
                    // without getIdPagamento. An error is only logged, and the sale still
                    // completes below.
                    dbHelper.Lanca_forma(1, pagamento.getAmount(),
                                                DBAdapter.USER_LOGGED.get_id(), 0, new Date(), ActivityMain.moduloativo);
                } catch (Exception elanca) {
                    Log.e("ActivityVendMeioPagamento", "ActivityVendMeioPagamento onButtonClick error" + elanca.getMessage());
                }
                status = "COMPLETED";
                vendaOk = true;
                finish();
                break;
            case R.id.btnDebito:
                Utils.createLogFile("Debit selected");
                // Sets the letter code that doPayment, getTipoPagamento and chamaIntentPagamento's
                // STONE conversion read.
                pagamento.setPaymentType("D");
                iTipoPagamentoSiclos = 1;
                metodoPagamentoSiclos = "Débito";

                chamaIntentPagamento(1);
                break;
            case R.id.btnCredito:
                Utils.createLogFile("Credit selected");
                pagamento.setPaymentType("C");

                iTipoPagamentoSiclos = 2;
                metodoPagamentoSiclos = "Crédito";

                // PAGSEGURO or SUMUP houses pay credit in one installment. STONE off the listed
                // terminals uses this class's installment dialog. Any other house uses
                // FormaPagamentoAdapter's dialog with the house name.
                if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO") || DBAdapter.CONFIGS.get_cfg_tef_house().contains("SUMUP")) {
                    chamaIntentPagamento(1);
                } else if (!Utils.isIngenicoTerminal() && !Utils.isAlvoniaTerminal() && !Utils.isAlvonia700xTerminal() && !Utils.isSunMiP2Terminal() && !Utils.isPositivoL3L4Terminal()
                        && DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) {
                    defineParcelas(pagamento.getAmount(), "C", "" + pagamento.getOrderId(), dbHelper.getIdPagamento(FormaPagamentoAdapter.CREDITO), this, bPrinterErrorShowMessage);
                } else {
                    FormaPagamentoAdapter fpadapter = new FormaPagamentoAdapter(this);
                    fpadapter.defineParcelas(pagamento.getAmount(), "C", "" + pagamento.getOrderId(), dbHelper.getIdPagamento(FormaPagamentoAdapter.CREDITO), this, bPrinterErrorShowMessage, DBAdapter.CONFIGS.get_cfg_tef_house());
                }

                break;
            case R.id.btnVoucher:
                Utils.createLogFile("Voucher selected");
                pagamento.setPaymentType("V");

                iTipoPagamentoSiclos = 3;
                metodoPagamentoSiclos = "Voucher";

                chamaIntentPagamento(1);
                break;
            case R.id.btnPIX:
                Utils.createLogFile("Pix selected");

                try {
                    pixAmount = String.format("%1$,.2f", pagamento.getAmount());
                } catch (Exception ee) {
                }
                // PIX waits for the dialog's answer; the listener registered in onCreate then
                // calls chamaIntentPagamento(1).
                pagamento.setPaymentType("P");
                iTipoPagamentoSiclos = 4;
                metodoPagamentoSiclos = "PIX";

                openDialogInfoPix();
                break;
            case R.id.btnCPF:
                Utils.createLogFile("Tax Payment Identifier selected");
                try {
                    // Opened with an empty CNPJ parameter, so the dialog's get-from-sale button
                    // clears the field.
                    AlertDialog alrt = ShowDialogIdentificacaoCliente(this, "");
                    alrt.show();
                } catch (Exception e){
                }
                break;

            case R.id.btnCancelar:
                // Clears the discount display flag before leaving, as the back and timeout paths
                // do.
                ActivityVen.bFlagShowDesconto = false;
                Utils.createLogFile("Usuario clicou em Cancelar Pagamento");
                // finish() sets its own result afterwards, RESULT_CANCELED with the status under
                // FAILED, which replaces this one.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    public void openDialogInfoPix() {
        // evita abrir duas vezes se o usuário tocar rápido
        if (getSupportFragmentManager().findFragmentByTag("pix_ready") == null) {
            // The tag pix_ready is the one the check above looks for.
            PixReadyDialogFragment.newInstance()
                    .show(getSupportFragmentManager(), "pix_ready");
        }
    }



    /**
     * Installs click listeners for the five method buttons. Each one calls doPayment directly with
     * the word type (CREDITO, DEBITO, PIX, DINHEIRO, VOUCHER) and one installment, replacing any
     * earlier listener on those buttons. The flag makes repeated calls return at once.
     */
    private void ensureAutoPaymentListeners() {
        if (autoPaymentListenersBound) {
            Log.d("AutoPaymentPagamento", "🔁 Listeners já estavam ligados, ignorando novo bind");
            return;
        }
        autoPaymentListenersBound = true;

        Log.d("AutoPaymentPagamento", "🟢 Ligando listeners de Auto-Pagamento...");

        // 🔒 Localiza os botões na tela
        Button btnCredito = findViewById(R.id.btnCredito);
        Button btnDebito  = findViewById(R.id.btnDebito);
        Button btnPix     = findViewById(R.id.btnPIX);
        Button btnDinheiro= findViewById(R.id.btnDinheiro);
        Button btnVoucher = findViewById(R.id.btnVoucher);

        // 🔄 Anti duplo clique global
        View.OnClickListener safeClick = v -> {
            // safeClick disables the tapped button for 1200 ms. With a null payment it only logs
            // and returns.
            if (pagamento == null) {
                Log.e("AutoPaymentPagamento", "pagamento nulo ao clicar no meio de pagamento");
                return;
            }
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 1200);
        };

        if (btnCredito != null)
            btnCredito.setOnClickListener(v -> {
                safeClick.onClick(v);
                try {
                    // The word form is matched by doPayment after upper-casing, so credit goes
                    // straight to the reader with one installment.
                    pagamento.setPaymentType("CREDITO");
                    pagamento.setInstallments(1); // ⚙️ sempre 1x
                    Log.d("AutoPaymentPagamento", "💳 Crédito selecionado → amount=" + pagamento.getAmount()
                            + " | parcelas=" + pagamento.getInstallments()
                            + " | orderId=" + pagamento.getOrderId());
                    Log.d("AutoPaymentPagamento", "Chamando doPayment() com tipo=" + pagamento.getPaymentType());
                    doPayment(pagamento);
                } catch (Exception e) {
                    Log.e("AutoPaymentPagamento", "⚠️ Erro ao iniciar crédito", e);
                }
            });

        if (btnDebito != null)
            btnDebito.setOnClickListener(v -> {
                safeClick.onClick(v);
                try {
                    pagamento.setPaymentType("DEBITO");
                    pagamento.setInstallments(1);
                    Log.d("AutoPaymentPagamento", "🏦 Débito selecionado → amount=" + pagamento.getAmount()
                            + " | parcelas=" + pagamento.getInstallments()
                            + " | orderId=" + pagamento.getOrderId());
                    Log.d("AutoPaymentPagamento", "Chamando doPayment() com tipo=" + pagamento.getPaymentType());
                    doPayment(pagamento);
                } catch (Exception e) {
                    Log.e("AutoPaymentPagamento", "⚠️ Erro ao iniciar débito", e);
                }
            });

        if (btnPix != null)
            btnPix.setOnClickListener(v -> {
                safeClick.onClick(v);
                try {
                    pagamento.setPaymentType("PIX");
                    pagamento.setInstallments(1);
                    Log.d("AutoPaymentPagamento", "⚡ PIX selecionado → amount=" + pagamento.getAmount()
                            + " | parcelas=" + pagamento.getInstallments()
                            + " | orderId=" + pagamento.getOrderId());
                    Log.d("AutoPaymentPagamento", "Chamando doPayment() com tipo=" + pagamento.getPaymentType());
                    doPayment(pagamento);
                } catch (Exception e) {
                    Log.e("AutoPaymentPagamento", "⚠️ Erro ao iniciar PIX", e);
                }
            });

        if (btnDinheiro != null)
            btnDinheiro.setOnClickListener(v -> {
                safeClick.onClick(v);
                try {
                    // DINHEIRO skips the amount check and posts cash at once inside doPayment.
                    pagamento.setPaymentType("DINHEIRO");
                    pagamento.setInstallments(1);
                    Log.d("AutoPaymentPagamento", "💰 Dinheiro selecionado → amount=" + pagamento.getAmount()
                            + " | parcelas=" + pagamento.getInstallments()
                            + " | orderId=" + pagamento.getOrderId());
                    Log.d("AutoPaymentPagamento", "Chamando doPayment() com tipo=" + pagamento.getPaymentType());
                    doPayment(pagamento);
                } catch (Exception e) {
                    Log.e("AutoPaymentPagamento", "⚠️ Erro ao iniciar dinheiro", e);
                }
            });

        if (btnVoucher != null)
            btnVoucher.setOnClickListener(v -> {
                safeClick.onClick(v);
                try {
                    pagamento.setPaymentType("VOUCHER");
                    pagamento.setInstallments(1);
                    Log.d("AutoPaymentPagamento", "🎟️ Voucher selecionado → amount=" + pagamento.getAmount()
                            + " | parcelas=" + pagamento.getInstallments()
                            + " | orderId=" + pagamento.getOrderId());
                    Log.d("AutoPaymentPagamento", "Chamando doPayment() com tipo=" + pagamento.getPaymentType());
                    doPayment(pagamento);
                } catch (Exception e) {
                    Log.e("AutoPaymentPagamento", "⚠️ Erro ao iniciar voucher", e);
                }
            });

        Log.d("AutoPaymentPagamento", "🟢 Listeners de Auto-Pagamento ligados.");
    }


    /**
     * Prepares the choice screen. It builds a new, unstarted countdown thread, hides every method
     * button, then shows one for each active payment form type in the database: 1 cash, 3 debit, 4
     * credit, 5 and 6 voucher, 7 PIX. Cash is hidden again in autonomo or autopagamento self
     * service. The amount is shown as "R$ " with two decimals.
     */
    public void showChoosePayment() {

        // Replaces threadTimeout with a fresh thread. onResume starts it after onCreate, so the
        // log here reports it as not alive.
        createThreadTimeout();
        if (!threadTimeout.isAlive()) {
            Log.d("showChoosePayment", "showChoosePayment is not Alive");
        } else {
            Log.d("showChoosePayment", "showChoosePayment is  Alive Skipped  Start");
        }
        // Reads the payment forms. An empty list leaves only the cancel button visible.
        List<FormaPagto> formaPagto = dbHelper.getAllFormaPagto(true, true);
        btn_cash.setVisibility(View.GONE);
        btn_credit_card.setVisibility(View.GONE);
        btn_debit_card.setVisibility(View.GONE);
        btn_voucher_card.setVisibility(View.GONE);
        btn_pix.setVisibility(View.GONE);
        btn_cancelar.setVisibility(View.VISIBLE);


        progressBar.setVisibility(View.GONE);
        tvTituloMsg.setText("Recebimento da venda");
        double dValor = pagamento.getAmount();
        // Locale.ENGLISH gives a dot separator, for example "R$ 45.90".
        String sValor = "R$ " + String.format(Locale.ENGLISH, "%.2f", dValor);
        tvValor.setText(sValor);
        tvDetailMsg.setText("Selecione a forma de pagamento\n");

        // Several forms of the same type just show the same button again.
        for (int i = 0; i < formaPagto.size(); i++) {
            switch (formaPagto.get(i).get_form_pag_tipo()) {
                case 1:
                    btn_cash.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    btn_debit_card.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    btn_credit_card.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    btn_voucher_card.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    btn_voucher_card.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    btn_pix.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Autonomo self service takes no cash, so its button is hidden even if a cash form exists.
        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
            if (DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toLowerCase().contains("autonomo")) {
                try {
                    btn_cash.setVisibility(View.GONE);
                } catch (Exception ex) {

                }
            }
        }

        // Autopagamento also hides the cash button.
        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
            if (DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toLowerCase().contains("autopagamento")) {
                try {
                    btn_cash.setVisibility(View.GONE);
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Completes an autonomo self-service sale. It posts each selected product from
     * ActivityVenAutoAtendimento's static list as a cart item with the cart CPF, stores the
     * customer identification on the current order, posts the payment form and its TEF details,
     * and closes the sale with Finaliza_Venda. On a failure it logs the step trail, writes an
     * order log and, on the GBot device, schedules a reboot.
     */
    public void FinalizaVendaAutoAtendimento(String sReciboTEF, Venda_Tef transactionData) {

        // Trail of completed steps, for example "Abre db ->CPF ->Abre db ->Lanca item (0) ->". The
        // error log includes it to show how far the close got.
        String sLogFinishOrder = "";
        try {
            if (dbHelper == null) {
                dbHelper = new DBAdapter(this);
                dbHelper.open();
            } else if (!dbHelper.isOpen())
                dbHelper.open();
            sLogFinishOrder += "Abre db ->";
        } catch (Exception ex1) {
            sLogFinishOrder += "Falha abrir db ->" + ex1.getMessage();
        }

        try {

            // The loop reads ActivityVenAutoAtendimento's static list, not lstProdSelecionado.
            for (int i = 0; i < ActivityVenAutoAtendimento.lstprodutosSelecionados.size(); i++) {
                String CPF_CNPJ = "";
                try {
                    CPF_CNPJ = ActivityVendCarrinho.sCPF_CNPJ;
                    sLogFinishOrder += "CPF ->";
                } catch (Exception ex1) {
                    sLogFinishOrder += "Falha CPF ->";
                }
                try {
                    if (dbHelper == null) {
                        dbHelper = new DBAdapter(this);
                        dbHelper.open();
                    } else if (!dbHelper.isOpen())
                        dbHelper.open();
                    sLogFinishOrder += "Abre db ->";
                } catch (Exception ex1) {
                    sLogFinishOrder += "Falha abre db ->" + ex1.getMessage();
                }

                // Price is rounded to two decimals and quantity to three places. Each item carries
                // company, store, terminal, the logged user and the CPF.
                int iVProd_id = dbHelper.Lanca_ItemCarrinho(ActivityVen.strIdentificaCliente,
                        ActivityVenAutoAtendimento.lstprodutosSelecionados.get(i).getId(),
                        Utils.roundTwoDecimals(ActivityVenAutoAtendimento.lstprodutosSelecionados.get(i).getPreco()),
                        Utils.round(ActivityVenAutoAtendimento.lstprodutosSelecionados.get(i).getQtdProduto(), 3),
                        DBAdapter.CONFIGS.get_cfg_empresa_id(),
                        DBAdapter.CONFIGS.get_cfg_loja_id(),
                        DBAdapter.CONFIGS.get_cfg_terminal_id(),
                        DBAdapter.USER_LOGGED.get_id(), 0, new Date(),
                        CPF_CNPJ);
                sLogFinishOrder += "Lanca item (" + i + ") ->";
                Log.d("ActivityVendCarrinho finalizaVendaAutoAtendimento", "ActivityVendCarrinho  finalizaVendaAutoAtendimento " + iVProd_id);
            }

            try {
                if (dbHelper == null) {
                    dbHelper = new DBAdapter(this);
                    dbHelper.open();
                } else if (!dbHelper.isOpen())
                    dbHelper.open();
                // Failures here are ignored, so the sale continues without customer identification
                // on the order.
                int orderId = dbHelper.getCurrentOrderIdWithGuid();
                dbHelper.setSelfCheckoutCustomerIdentification(orderId);
            } catch (Exception ex1) {
            }


            try {
                if (dbHelper == null) {
                    dbHelper = new DBAdapter(this);
                    dbHelper.open();
                } else if (!dbHelper.isOpen())
                    dbHelper.open();
                sLogFinishOrder += "Abre db ->";
            } catch (Exception ex1) {
                sLogFinishOrder += "Falha abre db ->" + ex1.getMessage();
            }

            sLogFinishOrder += "getTipoPagamento (" + pagamento.getPaymentType() + ") ->";
            // Posts the payment form for the full amount in the counter module.
            dbHelper.Lanca_forma(dbHelper.getIdPagamento(getTipoPagamento()), pagamento.getAmount(),
                    0, 0, new Date(), Modulos.Balcao);

            sLogFinishOrder += "Lanca forma (" + pagamento.getAmount() + ") ->";

            try {
                if (dbHelper == null) {
                    dbHelper = new DBAdapter(this);
                    dbHelper.open();
                } else if (!dbHelper.isOpen())
                    dbHelper.open();
                sLogFinishOrder += "Abre db ->";
            } catch (Exception ex1) {
                sLogFinishOrder += "Falha abre db ->" + ex1.getMessage();

            }

            // The TEF details are inserted after the form; an exception here jumps to the failure
            // handling below.
            dbHelper.insere_forma_tef_detalhes(sReciboTEF, transactionData);
            sLogFinishOrder += "Insere Dado Tef ->";

            try {
                if (dbHelper == null) {
                    dbHelper = new DBAdapter(this);
                    dbHelper.open();
                } else if (!dbHelper.isOpen())
                    dbHelper.open();
                sLogFinishOrder += "Abre db ->";
            } catch (Exception ex1) {
                sLogFinishOrder += "Falha abre db ->" + ex1.getMessage();

            }

            // Sets the static sale total before closing the sale for the active module.
            ActivityVen.dValorTotal = Utils.roundTwoDecimals(pagamento.getAmount());
            dbHelper.Finaliza_Venda(true, ActivityMain.moduloativo,"");
            sLogFinishOrder += "Finaliza Venda ->";
            // The static list is cleared only after a successful close, so a failure keeps the
            // products.
            ActivityVenAutoAtendimento.lstprodutosSelecionados = new ArrayList<>();
        } catch (Exception ex) {
            Log.e("ActivityVendCarrinho finalizaVendaAutoAtendimento", "ActivityVendCarrinho finalizaVendaAutoAtendimento " + ex.getMessage());
            // Cria um Log de Erro
            Utils.createLogFile("Erro gravar venda: Erro msg :" + ex.getMessage() + " - Trace :" + sLogFinishOrder + " Erro trace msg:" + Log.getStackTraceString(ex));
            // The order log is built from lstProdSelecionado and the TEF record.
            Utils.createOrderLog(getCurrentOrder(sReciboTEF, transactionData));
            // reiniciar o sistema.
            rebootPosOnFail();
            return;
        }

    }

    /**
     * Stores all thirteen values in the same-named fields, replacing earlier ones. finish() reads
     * them only outside autopagamento, and only when status is COMPLETED.
     */
    public void setReturnPaymentVariable(BigDecimal PaymentAmount,
                                         int Installments, String Code, String NSU,
                                         String Reference, String Date, String Time,
                                         String CardIssuer, String CardBrand, String CardBin, String CardHolder,
                                         String PaymentMethod, String Amount) {
        this.PaymentAmount = PaymentAmount;
        this.Installments = Installments;
        this.Code = Code;
        this.NSU = NSU;
        this.Reference = Reference;
        this.Date = Date;
        this.Time = Time;
        this.CardIssuer = CardIssuer;
        this.CardBrand = CardBrand;
        this.CardBin = CardBin;
        this.CardHolder = CardHolder;
        this.PaymentMethod = PaymentMethod;
        this.Amount = Amount;
    }

    /**
     * Reopens the database and reloads the configuration, then starts the countdown: the existing
     * thread when one is held, else a new one. onPause sets threadTimeout to null, so after
     * returning from a payment app a new countdown is built and started. Starting errors are
     * ignored.
     */
    @Override
    protected void onResume() {
        try {
            if (dbHelper == null) {
                dbHelper = new DBAdapter(this);
                dbHelper.open();
            } else if (!dbHelper.isOpen()) {
                dbHelper.open();
            }
            dbHelper.getConfigs();
        } catch (Exception ex) {
        }

        try {
            if (threadTimeout != null) {
                threadTimeout.start();
            } else {
                createThreadTimeout();
                threadTimeout.start();
            }
        } catch (Exception ex) {

        }
        try {
            // Clears the hold so the countdown advances again after returning.
            DBAdapter.isHoldTimeoutOfSelfCheckout = false;
        } catch (Exception ex) {
        }
        super.onResume();
    }

    /**
     * Stops whichever loop is current: it clears the flag, interrupts the sleep, and drops the
     * reference so onResume builds a new one.
     */
    @Override
    protected void onPause() {
        try {
            if (threadTimeout != null) {
                threadIsOn = false;
                threadTimeout.interrupt();
                threadTimeout = null;
            }
        } catch (Exception ex) {
        }

        super.onPause();
    }

    /**
     * Only on the GBot device: leaves kiosk mode, then after 5 seconds sends the reboot request to
     * the toolbox through an activity intent with Reboot=RebootNow.
     */
    public void rebootPosOnFail() {
        if (Utils.isGBotTerminal()) {
            try {
                ActivityVenAutoAtendimento.kioskMode.stopKioskMode();
            } catch (Exception ex) {

            }
            try {
                // Posted on the main looper, so the request starts from the UI thread after the
                // delay.
                new Handler(this.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int REQUESTCODE_GBOOT_TOOLBOX = 9999;
                        Intent it = new Intent(ActivityMain.GBOTTOOLBOX_API);
                        it.putExtra("Reboot", "RebootNow");
                        startActivityForResult(it, REQUESTCODE_GBOOT_TOOLBOX);
                    }
                }, 5 * 1000);
            } catch (Exception ex) {
                Utils.createLogFile("Reboot Failure onTransaction Error:" + Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * Builds an Order snapshot for the error log. It holds the order id, timestamp, app version,
     * company and store, the cart CPF, one item per product in lstProdSelecionado, and a single
     * payment with its TEF transaction when one is given.
     */
    public Order getCurrentOrder(String voucherDetails, Venda_Tef transactionData) {
        Order orderCurrent = new Order();
        // The inner classes need an outer Order instance, hence new Order().new followed by the
        // inner type.
        Order.customer customer = new Order().new customer();
        Order.items itemDetails = new Order().new items();
        Order.payments paymentDdetails = new Order().new payments();
        Order.transaction transactionDetails = new Order().new transaction();

        orderCurrent.id = pagamento.getOrderId();
        // Timestamp in yyyy/MM/dd HH:mm:ss format, from the device's local time.
        orderCurrent.createdAt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date());
        orderCurrent.type = "";

        final PackageManager pm = getPackageManager();
        try {
            // Falls back to empty text if the package lookup fails.
            orderCurrent.apkVersion = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            orderCurrent.apkVersion = "";
            e.printStackTrace();
        }

        orderCurrent.merchantId = DBAdapter.CONFIGS.get_cfg_empresa_id();
        orderCurrent.storeId = DBAdapter.CONFIGS.get_cfg_loja_id();

        customer.taxPayerIdentificationNumber = ActivityVendCarrinho.sCPF_CNPJ;
        orderCurrent.customer = customer;

        for (int i = 0; i < lstProdSelecionado.size(); i++) {
            itemDetails = new Order().new items();
            itemDetails.id = lstProdSelecionado.get(i).getId();
            itemDetails.name = lstProdSelecionado.get(i).getsNome();
            // Adding 0.0 widens the quantity to a double.
            itemDetails.quantity = lstProdSelecionado.get(i).getQtdProduto() + 0.0;
            itemDetails.price = lstProdSelecionado.get(i).getPreco();
            itemDetails.discount = 0.0;
            itemDetails.addition = 0.0;
            itemDetails.code = lstProdSelecionado.get(i).getsCodigo();
            itemDetails.active = true;
            orderCurrent.items.add(itemDetails);
        }

        // Without a TEF record the payment keeps an empty transaction object.
        if (transactionData != null) {
            transactionDetails.amount = pagamento.getAmount();
            transactionDetails.nsu = "" + transactionData.get_vtef_nsu();
            transactionDetails.nsuExtend = transactionData.get_vtef_nsu_estendido();
            transactionDetails.voucherDetail = voucherDetails;
            transactionDetails.brandCard = "" + transactionData.get_vtef_bandeira();
            transactionDetails.aut = "" + transactionData.get_vtef_transacao();
            transactionDetails.installment = transactionData.get_vtef_parcelas();
            transactionDetails.acquirer = "" + transactionData.get_vtef_meio_pagto();
            try {
                transactionDetails.identificationNumberAcquirer = "" + transactionData.get_vtef_cnpj_adquirente();
            } catch (Exception ex) {

            }
        }
        // "Dinheiro" is 1, "D" 3, "C" 4, "V" 5; any other type stays 1.
        int iPaymentType = 1;
        if (pagamento.getPaymentType().equals("Dinheiro")) {
            iPaymentType = 1;
        } else if (pagamento.getPaymentType().equals("D")) {
            iPaymentType = 3;
        } else if (pagamento.getPaymentType().equals("C")) {
            iPaymentType = 4;
        } else if (pagamento.getPaymentType().equals("V")) {
            iPaymentType = 5;
        }


        paymentDdetails.name = pagamento.getPaymentType();
        paymentDdetails.code = pagamento.getPaymentcode();
        paymentDdetails.amount = Utils.roundTwoDecimals(pagamento.getAmount());
        paymentDdetails.type = iPaymentType;
        paymentDdetails.transaction = transactionDetails;
        orderCurrent.payments.add(paymentDdetails);

        return orderCurrent;
    }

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
        b.setCancelable(false);
        b.setView(v);
        // A separate adapter serves the dialog and stays open for the confirm handler.
        final DBAdapter mDB = new DBAdapter(con);
        mDB.open();

        final EditText etCPF_CNPJ = (EditText) v.findViewById(R.id.editTextvend_id_cpf_cnpj);
        final EditText etEmail = (EditText) v.findViewById(R.id.editTextvend_id_email);
        final EditText etCartao_Fid = (EditText) v.findViewById(R.id.editTextvend_id_Cartao_Fid);
        final EditText etNome_Cli = (EditText) v.findViewById(R.id.editTextvend_id_Nome_cli);
        final EditText etFone_Cli = (EditText) v.findViewById(R.id.editTextvend_id_fone_cli);

        // Prefills the fields from the current sale's stored identification for the active module.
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
        c.close();
        
        // Carrega dados da SessionCliente se disponível
        try {
            String cpfSession = AutoServiceSession.getCpf();
            String emailSession = AutoServiceSession.getEmail();
            String nomeSession = AutoServiceSession.getNome();
            String telefoneSession = AutoServiceSession.getTelefone();
            
            // Non-blank session values override the stored ones, field by field.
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
        // Applies the condensed Roboto font to every view in the dialog.
        Utils.overrideFonts(con, v, typefaceRegular);

        final AlertDialog d = b.create();


        btnObtemVenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the CPF/CNPJ field with the sCNPJ parameter. onButtonClick passes empty
                // text, so there this clears the field.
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
                    // A 14-character entry is described as a CNPJ in the message, anything else as
                    // a CPF.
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
                    // An invalid number keeps the dialog open and clears the screen label.
                    etCPF_CNPJ.setError("CPF ou CNPJ inválido");
                    try {
                        textViewCPF.setText("");
                    }catch (Exception e){
                    }
                } else {
                    etCPF_CNPJ.setError(null);
                    // Saves all five fields to the current sale, then shows the number on the
                    // label.
                    mDB.setVendaIdentificacaoCliente(etCPF_CNPJ.getText().toString(), etEmail.getText().toString(), etCartao_Fid.getText().toString(),
                            etNome_Cli.getText().toString(), etFone_Cli.getText().toString(), ActivityMain.moduloativo);
                    try {
                        textViewCPF.setText(etCPF_CNPJ.getText().toString());
                        textViewCPF.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                    }
                    
                    // Atualiza sessão com os dados preenchidos
                    try {
                        // Copies the typed values into the session. The last three session values
                        // are passed as null.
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
                    
                    // The dialog closes only after a valid, accepted number.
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
     * First step of the STONE web flow. It fetches a token in the background, then on the UI
     * thread reads it from WebServiceRest.sSiclosResult and starts geraPreTransacaoSiclosTask. A
     * missing or unreadable token shows the connection alert.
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
                // The answer is read from the shared static WebServiceRest.sSiclosResult, which
                // the next tasks overwrite, so each task reads it right after its own call.
                JSONObject jsonToken = new JSONObject(WebServiceRest.sSiclosResult);
                token = jsonToken.getString("token");
                // The pre-transaction is created only after the token is stored.
                new geraPreTransacaoSiclosTask().execute();
            } catch (JSONException e) {
                e.printStackTrace();
                alertaAguardaMamba("Falha de conexão!", "\nVerifique o acesso à internet e tente novamente.");
            }

        }
    }

    //Consulta o pagamento da pré-transação
    class consultaPagamentoTask extends AsyncTask<Void, Void, Void> {
        /**
         * Queries the payment of the pre-transaction. A network error shows the connection alert
         * and stops polling. A readable transaction fills the card and payment fields and shows
         * the success alert. An unreadable one means the payment is not there yet.
         */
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

            // Errors are reported even when an alert is already showing.
            if (ERRO != null) {
                alertaAguardaMamba("Falha de conexão!", "\nVerifique o acesso à internet e tente novamente.\n");
                threadIsOn = false;
            } else if (!alertaChamado) {
                try {
                    // The answer is read from WebServiceRest.sSiclosResultPagamento.
                    JSONObject jsonPagamento = new JSONObject(WebServiceRest.sSiclosResultPagamento);
                    JSONObject JSONTransaction = jsonPagamento.getJSONObject("transaction");
                    sNomeNoCartao = JSONTransaction.getString("card_holder_name");
                    CardBrand = JSONTransaction.getString("card_brand");
                    NSU = JSONTransaction.getString("stone_transaction_id");
                    // installments_number arrives as text and is parsed to an int.
                    Installments = Integer.parseInt(JSONTransaction.getString("installments_number"));
                    PaymentMethod = JSONTransaction.getString("payment_type");
                    Amount = JSONTransaction.getString("transaction_amount");
                    Date = JSONTransaction.getString("created_at");

                    // payment_type containing 1 means debit, 2 credit, 3 voucher, checked in that
                    // order, so "12" reads as debit.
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
                    // Stops polling before the success alert, whose OK runs concluiVendaSiclos.
                    threadIsOn = false;
                    tvDetailMsg.setText("Venda concluída com sucesso!");
                    alertaAguardaMamba("Venda concluída com sucesso!", sDadosDoPagamento);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Near the end (TIMEOUT - 10, 110 seconds by default) a still-missing payment
                    // shows the connection alert with the raw answer. Before that, a toast reminds
                    // the customer whenever iTimeout is a multiple of 6; with steps of 4 that is
                    // at 12, 24, 36 seconds and so on.
                    if (iTimeout >= (TIMEOUT - 10)) {
                        alertaAguardaMamba("Falha de conexão!", "\nVerifique o acesso à internet e tente novamente.\n" + WebServiceRest.sSiclosResultPagamento);
                    } else {//Pagamento não foi concluído ainda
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
        /**
         * Queries the pre-transaction state. onPostExecute stores processed and is_active, reports
         * a cancel, and counts down the latch verificaStatus waits on.
         */
        Response resposta;
        Exception ERRO = null;
        /**
         * Released in finally, so the polling thread continues even when parsing failed.
         */
        final CountDownLatch done = new CountDownLatch(1);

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
                // A failed call blanks the shared text, so the parse below fails and shows the
                // connection alert instead of reading an old answer.
                WebServiceRest.sSiclosResult = "";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The previous is_active value lets a change from true to false without processing be
            // reported as a cancel.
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

                // The stored values are logged after each answer.
                Log.d("consultaPreTransacaoSiclosTask", "consultaPreTransacaoSiclosTask sPreTransacaoProcessada " + sPreTransacaoProcessada + "sPreTransacaoAtiva " + sPreTransacaoAtiva);

            } catch (JSONException e) {
                e.printStackTrace();
                alertaAguardaMamba("Falha de conexão!", "\nVerifique o acesso à internet e tente novamente.");
            } finally {
                done.countDown();
            }
        }
    }



    /**
     * Creates the pre-transaction from the amount in cents, the type number and word, the
     * installments, and the configured establishment and reference ids. On success it shows the
     * terminal instructions and starts verificaStatus; otherwise it shows the connection alert.
     */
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
                // The int cast drops any fraction left after Utils.roundTwoDecimals.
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
                // The id is stored for both query tasks before polling starts.
                sIdPreTransacaoSiclos = JSONTransaction.getString("pre_transaction_id");
                tvDetailMsg.setText("Siga as instruções da maquininha\n\n* Insira o cartão\n* Confira o valor\n* Confirme sua senha");
                // Polling starts only once the pre-transaction id is known.
                verificaStatus();
            } catch (JSONException e) {
                e.printStackTrace();
                alertaAguardaMamba("Falha de conexão!", "\nVerifique o acesso à internet e tente novamente.");
            }
        }
    }
}
