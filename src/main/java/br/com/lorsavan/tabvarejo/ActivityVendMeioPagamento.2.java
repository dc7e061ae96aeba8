package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.obdezo.mpro.DeviceProfile;
import br.com.obdezo.mpro.OperationCompletedListener;
import br.com.obdezo.mpro.PagSeguro;
import br.com.obdezo.mpro.PaymentRequest;
import br.com.obdezo.mpro.Transaction;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.autopaymentflow.PagamentoCompletoAutoPayment;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Pagamento;
import br.com.lorsavan.tabvarejo.dm.Venda_Tef;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

/**
 * Screen that takes one payment (cash, debit, credit, voucher or PIX), records it and returns the
 * outcome to the caller through finish().
 */
public class ActivityVendMeioPagamento extends AppCompatActivity {
    BigDecimal PaymentAmount;
    Button btn_credit_card;
    Button btn_debit_card;
    Button btn_voucher_card;
    Button btn_pix;
    Button btn_cash;
    Button btn_cancelar;
    String PaymentMethod = "";
    String Amount = "";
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
    String status = "";
    String DeviceSWVersion = "";
    String DeviceLibraryVersion = "";
    String DeviceSerialNumber = "";
    private DBAdapter dbHelper;
    /**
     * Static, so it is shared by every instance. Only a PagSeguro success sets it to true. A
     * failed finish outside autopagamento sets it back to false.
     */
    public static boolean vendaOk = false;
    int iTipoPagamentoSiclos;
    private Pagamento pagamento;
    TextView tvTituloMsg;
    ProgressBar progressBar;

    boolean threadIsOn = false;
    /**
     * Builds a PaymentRequest from the payment type and amount, then routes it to the configured
     * acquirer. Cash is recorded at once. Unknown types and a null pagamento end the screen with
     * an empty status, which the caller receives as RESULT_CANCELED.
     */
    public void doPayment(Pagamento pagamento)
    {

        threadIsOn=false;

        if (!Utils.isIngenicoTerminal() && !Utils.isAlvoniaTerminal() && !Utils.isAlvonia700xTerminal()
                && !Utils.isSunMiP2Terminal() && !Utils.isPositivoL3L4Terminal()) {
            if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) {

                tvTituloMsg.setText("Realizando rotina de pagamento ...");

            }
        }

        // In self-service mode the manual choice and cancel buttons are hidden, so only the
        // progress bar is shown while the payment runs.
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

            TextView tvValores = (TextView) findViewById(R.id.textViewValores);

            double dValor = pagamento.getAmount();

            // Locale.ENGLISH keeps a dot as the decimal separator so new BigDecimal(sValor) can
            // parse it. A comma locale would give "12,50", and the BigDecimal constructor throws
            // on that. Example: 12.5 becomes "12.50".
            String sValor = String.format(Locale.ENGLISH, "%.2f", (double) dValor);

            Amount = sValor;

            pagamento.getInstallments();

            // The type is upper-cased for the branch tests below. getTipoPagamento() compares the
            // stored, not upper-cased, value.
            String stipo_pagamento = pagamento.getPaymentType().toUpperCase();
            PaymentMethod = stipo_pagamento;
            PaymentRequest paymentRequest = null;
// "DINHEIRO" é aceito mesmo com valor 0,00
            if (!stipo_pagamento.equals("DINHEIRO")) {
                // Card and PIX amounts must be at least one cent. Anything smaller, such as 0.004,
                // would format as "0.00".
                if (dValor < 0.01) {
                    status = "FAILED";
                    Utils.customToast("Valor da transação deve ser maior que R$ 0,00", this, true);
                    finish();
                    return;
                }
            }

            // Cash needs no terminal. It is written to the database and the screen closes with
            // COMPLETED, so finish() returns RESULT_OK.
            if (stipo_pagamento.equals("DINHEIRO"))
            {
                paymentRequest = new PaymentRequest.Builder(new BigDecimal(sValor))
                        .withInstallments(1)
                        .create();
                tvValores.setText("Dinheiro R$ " + sValor);
                status = "COMPLETED";

                // Reuses an existing adapter, reopening it only if it was closed, rather than
                // opening a second one.
                if(dbHelper==null) {
                    dbHelper = new DBAdapter(this);
                    dbHelper.open();
                } else {
                    if(!dbHelper.isOpen())
                        dbHelper.open();
                }

                dbHelper.Lanca_forma(dbHelper.getIdPagamento(getTipoPagamento()),
                        dValor, 0, 0, new Date(), Modulos.Balcao);

                finish();
                return;
            }
            else if (stipo_pagamento.equals("D") || stipo_pagamento.equals("DEBITO") || stipo_pagamento.equals("DÉBITO")) {

                iTipoPagamentoSiclos = 1;
                paymentRequest = new PaymentRequest.Builder(new BigDecimal(sValor))
                        .withDebitCard()
                        .withInstallments(1)
                        .create();
                tvValores.setText("Débito  R$ " + sValor);
            } else if (stipo_pagamento.equals("C") || stipo_pagamento.equals("CREDITO") || stipo_pagamento.equals("CRÉDITO")) {

                iTipoPagamentoSiclos = 2;
                paymentRequest = new PaymentRequest.Builder(new BigDecimal(sValor))
                        .withCreditCard()
                        .withInstallments(pagamento.getInstallments())
                        .create();
                tvValores.setText("Crédito  R$ " + sValor);
            } else if (stipo_pagamento.equals("V") || stipo_pagamento.equals("VOUCHER")) {

                iTipoPagamentoSiclos = 3;
                paymentRequest = new PaymentRequest.Builder(new BigDecimal(sValor))
                        .withVoucherCard()
                        .withInstallments(1)
                        .create();
                tvValores.setText("Voucher/Ticket/Vale  R$ " + sValor);
            } else if (stipo_pagamento.equals("P") || stipo_pagamento.equals("PIX")) {

                // PIX is built with withVoucherCard(). Only iTipoPagamentoSiclos and the label
                // tell it apart from voucher here.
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

            // A null request means the type matched no branch. The screen then finishes with an
            // empty status, which counts as not completed.
            if (paymentRequest != null) {
                if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE"))
                {
                    // For STONE the token task runs only on terminals other than Ingenico, SunMi
                    // P2 and Positivo L3/L4. On those terminals nothing else starts here.
                    if(!Utils.isIngenicoTerminal() && !Utils.isSunMiP2Terminal() && !Utils.isPositivoL3L4Terminal()) {

                        new geraTokenSiclosTask().execute();

                    }
                }
                else if( DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO MODERNINHA"))
                {
                    // The PagSeguro reader is addressed by the Bluetooth MAC stored in the
                    // configuration.
                    DeviceProfile.Builder deviceProfileBuilder = new DeviceProfile.Builder(
                            DBAdapter.CONFIGS.get_cfg_bt_mp_mac());

                    DeviceProfile deviceProfile = deviceProfileBuilder.create();

                    PagSeguro lPagSeguro;

                    lPagSeguro = new PagSeguro(ActivityVendMeioPagamento.this);

                    // The listener records the amount as it was when pay() was called.
                    final double valorCopia = dValor;

                    lPagSeguro.pay(paymentRequest, deviceProfile, new OperationCompletedListener() {

                        @Override
                        public void onOperationSucceeded(Transaction transaction) {

                            // These fields are copied so that finish() can return them as extras
                            // outside autopagamento.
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

                            status = "COMPLETED";
                            // A database failure here is ignored. The sale is still marked
                            // COMPLETED and vendaOk is still set, because the terminal already
                            // approved it.
                            try {
                                if (dbHelper == null) {
                                    dbHelper = new DBAdapter(getApplicationContext());
                                    dbHelper.open();
                                } else {
                                    if (!dbHelper.isOpen())
                                        dbHelper.open();
                                }

                                dbHelper.Lanca_forma(dbHelper.getIdPagamento(getTipoPagamento()),
                                        valorCopia, 0, 0, new Date(), Modulos.Balcao);
                            }
                            catch (Exception ex)
                            {

                            }

                            vendaOk = true;

                            finish();


                        }

                        @Override
                        public void onError(Throwable error) {

                            // FAILED makes finish() return RESULT_CANCELED. Outside autopagamento
                            // it also runs the TEF dismiss routine.
                            status = "FAILED";

                            Utils.createLogFile("Payment Meethod Error: "+status);

                            ActivityVen.bFlagShowDesconto = false;

                            finish();

                        }
                    });

                }

            } else {

                finish();
            }


        }
        else {

            finish();
        }
    }


    /**
     * Static, so the two-second window survives recreation of this screen.
     */
    private static long back_pressed;

    private boolean isAutoAtendimentoNovo = false;

    @Override
    public void onBackPressed() {

        // A second back press within 2000 ms closes the screen without a completed status. The
        // first press only shows a hint and starts the window.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            ActivityVen.bFlagShowDesconto = false;
            finish();
        } else {
            Toast.makeText(getBaseContext(), "Toque novamente para sair",
                    Toast.LENGTH_SHORT).show();

            back_pressed = System.currentTimeMillis();
        }

    }

    /**
     * Sets the activity result before closing. Autopagamento callers get tefApproved, order ids
     * and auto-payment/TEF objects. Other callers get the raw transaction fields. Any exception is
     * logged so that super.finish() still runs.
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
            // The autopagamento contract applies only when self-service is on and its type matches
            // case-insensitively.
            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1
                    && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().equalsIgnoreCase("autopagamento")) {

                if ("COMPLETED".equals(status)) {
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
                    // The real order ids are passed back unchanged from the intent that started
                    // this screen.
                    String orderIdsReal = getIntent().getStringExtra("orderIdsCsvReal");
                    returnIntent.putExtra("orderIdsCsvReal", orderIdsReal);
                    setResult(Activity.RESULT_OK, returnIntent);
                } else {
                    returnIntent.putExtra("tefApproved", false);
                    returnIntent.putExtra("FAILED", status);
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                }

            } else {
                if ("COMPLETED".equals(status)) {
                    // The amount is sent both as the transaction BigDecimal (PaymentAmount) and as
                    // the formatted string (Amount). For cash, PaymentAmount is never set by this
                    // class.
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
                    vendaOk = false;
                    returnIntent.putExtra("FAILED", status);
                    setResult(Activity.RESULT_CANCELED, returnIntent);

                    // Failures while undoing the TEF entry are swallowed so that the
                    // RESULT_CANCELED already set is kept.
                    try {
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

        super.finish();
    }

    /**
     * Maps the payment type to the id code passed to getIdPagamento. Any unmatched value falls
     * back to 3, the same code as debit.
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

    private Venda_Tef lastTefTransactionData = null;


    private PagamentoCompletoAutoPayment autoPaymentObjeto = null;


}
