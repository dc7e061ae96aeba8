package br.com.lorsavan.tabvarejo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.FormaPagamentoAdapter;
import br.com.lorsavan.tabvarejo.dm.Pagamento;
import br.com.lorsavan.tabvarejo.dm.Venda_Tef;
import java.util.Date;

/*
 * Activity that handles the payment-method screen.
 */
public class ActivityVendMeioPagamento extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and is read after finish(). Nothing in this class
     * resets it to false, so a stale true from an earlier sale remains until other code clears it.
     */
    public static boolean vendaOk = false;
    /**
     * Static like vendaOk. onButtonClick clears it to "" on every tap. Only the cash branch fills
     * it, with the amount formatted with grouping and two decimals, for example 1234.5 becomes
     * "1,234.50" in an English locale.
     */
    public static String cashAmount = "";
    /**
     * Filled only by the PIX branch, with the same format as cashAmount. It is cleared on every
     * tap, so a later non-PIX tap leaves it empty.
     */
    public static String pixAmount = "";

    Button btnCPF;
    Button btn_cancelar;
    Button btn_cash;
    Button btn_credit_card;
    Button btn_debit_card;
    Button btn_pix;
    Button btn_voucher_card;

    private DBAdapter dbHelper;

    private Pagamento pagamento;
    String PaymentMethod = "";
    int Installments = 1;
    String NSU = "";
    String Date = "";
    String CardBrand = "";
    String status = "";
    String Amount = "";
    String metodoPagamentoSiclos = "";

    // Guarda referência do dialog
    AlertDialog diag;
    /**
     * Guards ensureAutoPaymentListeners so the buttons are rebound at most once for this activity
     * instance.
     */
    private boolean autoPaymentListenersBound = false;

    public boolean bPrinterErrorShowMessage = true;

    /**
     * Shows a non-cancelable dialog. The Ok button and what it does are chosen by substring
     * matches on the title. A title that matches none of the three texts produces a dialog with no
     * button, and because setCancelable(false) is set, it cannot be dismissed by the user.
     */
    public void alertaAguardaMamba(String sTitle, String sMensagem) {

        alertaChamado = true;

        AlertDialog.Builder builder;
        // The device-default light dialog theme is only requested from API 21 on. Older devices
        // get the activity's own theme.
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(ActivityVendMeioPagamento.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle(sTitle);
        builder.setMessage(sMensagem);
        builder.setCancelable(false);

        // These are plain if checks, not else-if. If a title contained two of the texts, the later
        // setPositiveButton call would replace the earlier one.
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
                                // The tap undoes the pending card entry for the active module and
                                // refreshes the sale totals. Any error is only logged, so the
                                // screen still closes.
                                dbHelper.Lanca_forma_recebida_dismiss_tef(ActivityMain.moduloativo);
                                ActivityVen.bFlagShowDesconto = true;
                                ActivityVen.DisplayAtualizaSaldo();
                            } catch (Exception e3) {
                                // Log.d with a null message throws, so an exception without a
                                // message would escape this catch before finish() runs.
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
                            concluiVendaSiclos();
                        }
                    });
        }

        diag = builder.create();
        diag.show();
    }

    boolean alertaChamado = false;

    /**
     * Records a completed card sale. It builds a plain-text receipt from the fields filled in by
     * the payment flow, stores it together with a Venda_Tef record, and closes the screen.
     */
    public void concluiVendaSiclos() {

        // A failure here is ignored. The null and isOpen check below is what ensures a usable,
        // open adapter before the insert.
        try {
            this.dbHelper = new DBAdapter(getBaseContext());
            this.dbHelper.open();
        } catch (Exception e) {
        }

        String sReciboTEF = "";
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

        // An NSU that is empty or not numeric is stored as 0 in the numeric field. The full text
        // is still kept in the extended NSU field below.
        try {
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
        transactionData.set_vtef_parcelas(Installments);

        if (dbHelper == null) {
            this.dbHelper = new DBAdapter(this);
            this.dbHelper.open();
        } else if (!dbHelper.isOpen()) {
            this.dbHelper.open();
        }

        this.dbHelper.insere_forma_tef_detalhes(sReciboTEF, transactionData);
        status = "COMPLETED";
        // vendaOk is only raised in self-service mode. In other modes the caller gets no
        // completion flag from here; only the database insert records the sale.
        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
            vendaOk = true;
        }
        finish();
    }

    /**
     * This no-argument overload only lists the options and toasts the chosen position; it does not
     * apply the choice to any payment.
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

        // listaParcelamento() is the highest installment count. "à vista" takes slot 1, so the
        // loop adds 2x up to that count. For example, 4 gives "à vista, 2x, 3x, 4x". A value of 1
        // or less leaves only "à vista".
        for (int i = 1; i < dbHelper.listaParcelamento(); i++) {
            arrayAdapter.add((i + 1) + "x");
        }

        builderParcelas.setAdapter(
                arrayAdapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // ArrayAdapter item ids equal their positions, so the +1 turns position 0
                        // ("à vista") into 1 and position 2 ("3x") into 3.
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


    int iTipoPagamentoSiclos;

    /**
     * Shared click handler for the payment buttons declared in the layout. It first locks every
     * button for 2 s, so a double tap cannot start two payments.
     */
    public void onButtonClick(final View view) {
        // mantém vivo o timer de pagamento
        Utils.resetSelfCheckoutTimers();

        // Cleared before the switch, so only the branch chosen on this tap leaves an amount
        // behind.
        cashAmount = "";
        pixAmount = "";
        try {
            // Disable button
            view.setClickable(false);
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

        // Ids that match no case fall through without any action, apart from the lock above.
        switch (view.getId()) {
            case R.id.btnDinheiro:
                Utils.createLogFile("Cash selected");
                try {
                    // If formatting fails, cashAmount stays "" while the cash entry is still
                    // recorded.
                    cashAmount = String.format("%1$,.2f", pagamento.getAmount());
                } catch (Exception ee) {
                }
                try {
                    // Form id 1 is the cash entry here, with a zero fourth argument and the
                    // current time. If the insert fails, it is only logged, and the sale is still
                    // marked complete below.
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

                // The installment path depends on the configured TEF provider. PAGSEGURO or SUMUP
                // go straight to the payment intent. STONE on terminals other than the listed
                // models uses this activity's own six-argument defineParcelas. Every other case
                // goes through FormaPagamentoAdapter.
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
                pagamento.setPaymentType("P");
                iTipoPagamentoSiclos = 4;
                metodoPagamentoSiclos = "PIX";

                openDialogInfoPix();
                break;
            case R.id.btnCPF:
                Utils.createLogFile("Tax Payment Identifier selected");
                try {
                    AlertDialog alrt = ShowDialogIdentificacaoCliente(this, "");
                    alrt.show();
                } catch (Exception e){
                }
                break;

            case R.id.btnCancelar:
                // Cancel reports RESULT_CANCELED and turns off the discount display flag; neither
                // the cash path nor the card path sets a result.
                ActivityVen.bFlagShowDesconto = false;
                Utils.createLogFile("Usuario clicou em Cancelar Pagamento");
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    public void openDialogInfoPix() {
        // evita abrir duas vezes se o usuário tocar rápido
        if (getSupportFragmentManager().findFragmentByTag("pix_ready") == null) {
            PixReadyDialogFragment.newInstance()
                    .show(getSupportFragmentManager(), "pix_ready");
        }
    }



    /**
     * Alternate wiring. It replaces the click handlers of the five payment buttons with lambdas
     * that always force one installment and call doPayment. The onButtonClick flow is skipped for
     * those buttons, including the 2 s lock, the cleared amounts and the cash database entry.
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
            if (pagamento == null) {
                Log.e("AutoPaymentPagamento", "pagamento nulo ao clicar no meio de pagamento");
                return;
            }
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 1200);
        };

        // Missing views are skipped, so layouts without some of these buttons still bind the rest.
        if (btnCredito != null)
            btnCredito.setOnClickListener(v -> {
                safeClick.onClick(v);
                try {
                    // These types use full words ("CREDITO", "DEBITO", ...), while onButtonClick
                    // uses single letters ("C", "D", "V", "P"). Anything that reads getPaymentType
                    // sees different values depending on which handler ran.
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

}
