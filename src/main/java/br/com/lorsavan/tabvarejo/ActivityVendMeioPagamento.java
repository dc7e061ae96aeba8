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
import br.com.lorsavan.tabvarejo.utils.AutoServiceSession;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ActivityVendMeioPagamento extends AppCompatActivity {

    public static boolean vendaOk = false;
    private Pagamento pagamento;
    Button btn_cash;
    Button btn_debit_card;
    Button btn_credit_card;
    Button btn_voucher_card;
    Button btn_pix;
    Button btn_cancelar;
    Button btnCPF;
    TextView textViewCPF;
    ProgressBar progressBar;
    BigDecimal PaymentAmount;
    private DBAdapter dbHelper;
    TextView tvTituloMsg;
    AlertDialog diag;
    TextView tvValor;
    TextView tvDetailMsg;
    private static long back_pressed;
    String PaymentMethod = "";
    public static String cashAmount = "";
    public static String pixAmount = "";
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
    String token = "";

    int iPrecoTotalVendaSiclos;
    public static int numeroParcelasSiclos;
    String metodoPagamentoSiclos = "";
    double dValorTotalSiclos;
    String sIdPreTransacaoSiclos = "";
    String sPreTransacaoProcessada = "";
    String sPreTransacaoAtiva = "";
    String sAlertaTitulo = "";
    String sAlertaMensagem = "";
    String sNomeNoCartao = "";
    int iTipoPagamentoSiclos;
    private boolean autoPaymentListenersBound = false;
    private ArrayList<ProdutoAuto> lstProdSelecionado = new ArrayList<>();
    private int TIMEOUT = 120;
    int iTimeout = 0;
    Thread threadTimeout = null;
    boolean threadIsOn = false;
    boolean alertaChamado = false;
    public boolean bPrinterErrorShowMessage = true;
    private boolean isAutoAtendimentoNovo = false;
    private Venda_Tef lastTefTransactionData = null;
    private PagamentoCompletoAutoPayment autoPaymentObjeto = null;
    private double descontoAuto = 0.0;
    private double servicoAuto = 0.0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // vendaOk is static, so it outlives this screen and any earlier sale; clearing it before
        // anything else keeps a previous result from being read as this sale's outcome.
        vendaOk = false; // reset no início
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // pagamento may be null here; every later use is guarded, and it is read again from the
        // extras further down, so this early read only feeds the total label.
        pagamento = getIntent().getParcelableExtra("pagamento");
        descontoAuto = getIntent().getDoubleExtra("descontoAutoPayment", 0.0);
        servicoAuto  = getIntent().getDoubleExtra("servicoAutoPayment", 0.0);


        Log.d("VendMeioPagamento", "\ud83d\udfe2 pagamento inicializado antes do showChoosePayment");
        Log.e("AP_RECEIVE", "\u2b05\ufe0f ActivityVendMeioPagamento recebeu intent");
        Log.e("AP_RECEIVE", "origemAutoPayment = " + getIntent().getBooleanExtra("origemAutoPayment", false));
        Log.e("AP_RECEIVE", "descontoAutoPayment = " + getIntent().getDoubleExtra("descontoAutoPayment", -999));
        Log.e("AP_RECEIVE", "servicoAutoPayment = " + getIntent().getDoubleExtra("servicoAutoPayment", -999));
        Log.e("AP_RECEIVE", "orderIdsCsvReal = " + getIntent().getStringExtra("orderIdsCsvReal"));
        if (pagamento != null) {
            Log.d("Pagamento", "\ud83d\udce6 Recebido pagamento combinado: " + pagamento);
            // This lookup runs before setContentView, so it can return null and the null check is
            // what keeps it from throwing; it also shadows the tvValor field.
            TextView tvValor = findViewById(R.id.tvValorTotal);
            if (tvValor != null) {
                tvValor.setText(String.format(java.util.Locale.getDefault(), "Total: R$ %.2f", pagamento.getAmount()));
            }
        } else {
            Log.e("Pagamento", "\u274c Nenhum pagamento recebido via Intent");
        }
        // The empty branch covers every terminal except a non-self-service STONE setup; only that
        // remaining case gets the early layout and button lookup below.
        if (Utils.isIngenicoTerminal()
                || Utils.isAlvoniaTerminal()
                || Utils.isAlvonia700xTerminal()
                || Utils.isSunMiP2Terminal()
                || Utils.isPositivoL3L4Terminal()
                || !DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")
                || DBAdapter.CONFIGS.get_cfg_auto_servico() != 0) {
        } else {
            TIMEOUT = 120;
            try {
                // Any failure here is swallowed because the layout and buttons are inflated and
                // looked up again after super.onCreate.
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

        // super.onCreate runs after window flags and extras are read; the first setContentView
        // above happens before it, so layout is set once more here.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ven_meio_pagamento);

        // When the PIX fragment reports result_ready true, the payment intent is started with code
        // 1; a missing or false flag does nothing.
        getSupportFragmentManager().setFragmentResultListener(
                "pix_ready_request", this, (requestKey, bundle) -> {
                    boolean ready = bundle.getBoolean("result_ready", false);
                    if (ready) {
                        chamaIntentPagamento(1);
                    }
                });

        btnCPF = (Button) findViewById(R.id.btnCPF);
        textViewCPF = (TextView) findViewById(R.id.textViewCPF);

        try {
            String cpfSession = br.com.lorsavan.tabvarejo.utils.AutoServiceSession.getCpf();

            String cpfCarrinho = ActivityVendCarrinho.sCPF_CNPJ;

            // The session CPF wins over the cart one; a session CPF that fails validation leaves
            // the label untouched and does not fall back to the cart.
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
                textViewCPF.setText("");
                Log.d("FormaPagto", "Nenhum CPF dispon\u00edvel (Session ou Carrinho).");
            }
        } catch (Exception e) {
            Log.e("FormaPagto", "Erro ao definir CPF na label: " + e.getMessage());
        }

        btn_cash = findViewById(R.id.btnDinheiro);   // botão paga em dinheiro
        btn_debit_card = findViewById(R.id.btnDebito);   // botão cartão débito
        btn_credit_card = findViewById(R.id.btnCredito);   // botão cartão crédito
        btn_voucher_card = findViewById(R.id.btnVoucher);   // botão cartão voucher
        btn_pix = findViewById(R.id.btnPIX);   // botão pagto PIX
        btn_cancelar = findViewById(R.id.btnCancelar);   // botão cancelar pagto

        progressBar = findViewById(R.id.progressBar1);   // ProgressBar
        tvTituloMsg = findViewById(R.id.textViewMeiosPagamento);   // título da tela
        tvValor = findViewById(R.id.textViewValores);   // valor a ser pago
        tvDetailMsg = findViewById(R.id.textViewMsg);               // mensagem de retorno ao cliente

        // Same terminal test as above: only the STONE, non-self-service case hides all payment
        // buttons and converts the one-letter payment type.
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

            // This path assumes the extras and pagamento exist; a missing one throws a
            // NullPointerException because nothing here guards it.
            Bundle data = getIntent().getExtras();
            pagamento = data.getParcelable("pagamento");

            // Maps D, C, V and P to DEBITO, CREDITO, VOUCHER and PIX; any other letter leaves
            // metodoPagamentoSiclos empty, so the type is overwritten with "".
            if (pagamento.getPaymentType().equals("D")) {
                metodoPagamentoSiclos = "DEBITO";
            } else if (pagamento.getPaymentType().equals("C")) {
                metodoPagamentoSiclos = "CREDITO";
            } else if (pagamento.getPaymentType().equals("V")) {
                metodoPagamentoSiclos = "VOUCHER";
            } else if (pagamento.getPaymentType().equals("P")) {
                metodoPagamentoSiclos = "PIX";
            }

            pagamento.setPaymentType(metodoPagamentoSiclos);
        }

        // The helper is created and opened once; the second check reopens it if it was closed, and
        // an error while reopening is ignored.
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
            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                // In self-service mode, pending unsynced sales with status R get their change
                // amount reset to 0 before a new payment starts.
                dbHelper.execSQLCRUD("update venda set vend_vl_troco = 0 where vend_vl_troco >0 and vend_status ='R' and vend_sinc= 0  ");  // atualiza o Troco
            }
        } catch (Exception ex) {
            Utils.createLogFile("Update Change Amount Error:" + ex.getMessage());
        }


        Bundle data = getIntent().getExtras();
        if (getIntent().hasExtra("lstprodutosSelecionados")) {
            Gson gson = new GsonBuilder().create();
            String jsonSelecionados = data.getString("lstprodutosSelecionados");

            try {
                // The log line shortens the JSON by renaming field names and stripping the image
                // path and extension; it only affects the log, not the parsed list.
                Utils.createLogFile("Ord. Prod:" + ("" + jsonSelecionados).replace("sDescricaoDetalhada", "detail").replace("/storage/emulated/0/Tab/Imagens/", "").replace(".jpg", "").replace("qtdProduto", "qty").replace("preco", "price").replace("sCodigo", "code").replace("sNome", "name").replace("urlImagem", "image").replace("selecionado", "active"));
            } catch (Exception ex2) {
                Log.e("ActivityVendMeioPagamento getIntent Log", "ActivityVendMeioPagamento getIntent Log Error:" + ex2.getMessage());
            }


            Type listType = new TypeToken<ArrayList<ProdutoAuto>>() {
            }.getType();
            // gson returns null for a null or empty string, in which case size() below throws and
            // onCreate fails.
            lstProdSelecionado = gson.fromJson(jsonSelecionados, listType);

            // An empty product list cancels the payment at once through the cancel button; its
            // click errors are ignored.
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
            bPrinterErrorShowMessage = data.getBoolean("PrinterErrorShowMessage", true);
        }

        if (getIntent().hasExtra("pagamento")) {
            try {
                // data can be null only if the intent had no extras, which hasExtra above already
                // excludes; the fallback reads the same extra.
                if (data != null && data.containsKey("pagamento")) {
                    pagamento = data.getParcelable("pagamento");
                } else {
                    pagamento = getIntent().getParcelableExtra("pagamento");
                }

                if (pagamento != null) {
                    Log.d("VendMeioPagamento", "\ud83d\udce6 Pagamento recebido: " + pagamento.toString());
                    // Auto payment is chosen either by the origemAutoPayment extra being present,
                    // whatever its value, or by the configured service type, compared
                    // case-insensitively.
                    boolean isAutoPayment =
                            getIntent().hasExtra("origemAutoPayment")
                                    || "autopagamento".equalsIgnoreCase(DBAdapter.CONFIGS.get_cfg_auto_servico_tipo());

                    if (isAutoPayment) {
                        PagamentoAutoPayment pagamentoAuto =
                                (PagamentoAutoPayment) getIntent().getSerializableExtra("pagamentoCompleto");
                        if (pagamentoAuto == null) {
                            Log.e("AutoPayment", "\u274c pagamentoCompleto veio NULL \u2014 usando fluxo m\u00ednimo.");
                        } else {
                            pagamentoAuto.getComandas();
                            Log.d("AutoPayment", "Comandas recebidas (header+produtos): " + pagamentoAuto.getComandas().size());

                            // define valor real vindo do fluxo AutoPayment
                            pagamento.setAmount(pagamentoAuto.getValorTotal());
                            pagamento.setOrderId(TextUtils.join(",", pagamentoAuto.getIds()));
                        }

                        // Mostra as formas de pagamento
                        showChoosePayment();

                        // The auto-payment flow returns here, so it never asks to enable Bluetooth
                        // and never calls doPayment.
                        return;
                    }



                    doEnableBluetooth();

                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        try {
                            Utils.createLogFile(pagamento.toString());
                        } catch (Exception e) {
                            Log.e("VendMeioPagamento Log", "Erro ao logar pagamento: " + e.getMessage());
                        }
                        // Self-service mode only shows the choices; the other terminals show them
                        // and also start doPayment at once, and the STONE case goes straight to
                        // payment.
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
                    Log.e("VendMeioPagamento", "\u274c pagamento nulo mesmo com extra presente!");
                }
            } catch (Exception e) {
                Log.e("endMeioPagamento", "\u26a0\ufe0f Erro ao ler pagamento: " + e.getMessage(), e);
            }
        }

    }
    public void createThreadTimeout() {

        // The thread is only created here; whoever starts it and clears threadIsOn decides how
        // long it runs.
        threadTimeout = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    threadIsOn = true;

                    while (threadIsOn) {
                        // Ticks once per second, so with TIMEOUT 120 the screen closes after about
                        // 120 counted seconds.
                        Thread.sleep(1000);

                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btn_cancelar.setText("Cancelar (" + (TIMEOUT - iTimeout) + "s)");
                                }
                            });
                        } catch (Exception e) {

                        }

                        // While the self-checkout hold flag is set the countdown shown stays
                        // frozen, but the thread keeps looping.
                        if (!DBAdapter.isHoldTimeoutOfSelfCheckout) {
                            iTimeout++;
                        }

                        String sDebug = "showChoosePayment " + iTimeout;
                        Log.d("ActivityVendMeioPagamento showChoosePayment", sDebug);
                        if (iTimeout >= TIMEOUT) {
                            threadIsOn = false;
                            // The discount flag is cleared before finish so the sales screen does
                            // not show the discount again after a timeout.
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
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The request code is 0, so a result handler has to tell this request apart from others by
        // that value.
        int REQUEST_ENABLE_BT = 0;
        // Devices without Bluetooth return a null adapter and are skipped; an adapter that is
        // already on needs no prompt.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    /* Starts the success or error screen depending on the status of the transaction   */
    public void showStatusPayment(boolean xTransactionStatus) {

        // The status screen is started on top of this one; this activity is not finished here.
        Intent intent = new Intent(this, ActivityStatusPayment.class);
        intent.putExtra("success", xTransactionStatus);
        startActivity(intent);
    }

}
