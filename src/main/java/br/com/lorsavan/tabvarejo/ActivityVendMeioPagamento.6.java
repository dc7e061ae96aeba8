package br.com.lorsavan.tabvarejo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento;
import br.com.lorsavan.tabvarejo.android.ActivityVendCarrinho;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.FormaPagto;
import br.com.lorsavan.tabvarejo.dm.Order;
import br.com.lorsavan.tabvarejo.dm.Pagamento;
import br.com.lorsavan.tabvarejo.dm.ProdutoAuto;
import br.com.lorsavan.tabvarejo.dm.Venda_Tef;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Payment-method screen for a sale. It shows the buttons allowed by the configured payment forms,
 * records the sale with its card data, and writes an error log on failure. A failed recording on a
 * GBot terminal also triggers a reboot.
 */
public class ActivityVendMeioPagamento extends AppCompatActivity {

    private Pagamento pagamento;
    private DBAdapter dbHelper;
    Button btn_cash;
    Button btn_debit_card;
    Button btn_credit_card;
    Button btn_voucher_card;
    Button btn_pix;
    Button btn_cancelar;
    TextView tvTituloMsg;
    TextView tvDetailMsg;
    TextView tvValor;
    ProgressBar progressBar;
    private ArrayList<ProdutoAuto> lstProdSelecionado = new ArrayList<>();

    BigDecimal PaymentAmount;
    String PaymentMethod = "";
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
    String Amount = "";
    Thread threadTimeout = null;
    boolean threadIsOn = false;


    /**
     * Hides every payment button, then shows only those whose form type is returned by the
     * database. Cancel always stays visible. If no forms come back, Cancel is the only choice.
     */
    public void showChoosePayment() {

        // This replaces threadTimeout with a new thread. The thread tested on the next line is
        // that new one, not the one started in onResume.
        createThreadTimeout();
        if (!threadTimeout.isAlive()) {
            Log.d("showChoosePayment", "showChoosePayment is not Alive");
        } else {
            Log.d("showChoosePayment", "showChoosePayment is  Alive Skipped  Start");
        }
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
        // Locale.ENGLISH keeps the decimal point as "." on devices whose locale uses a comma, so
        // 12.5 shows as "R$ 12.50".
        String sValor = "R$ " + String.format(Locale.ENGLISH, "%.2f", dValor);
        tvValor.setText(sValor);
        tvDetailMsg.setText("Selecione a forma de pagamento\n");

        // Types 5 and 6 both show the voucher button. Type 2, and any type not listed, shows no
        // button.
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

        // In self-service mode, cash is hidden for both the "autonomo" and "autopagamento" types.
        // The matching ignores case and looks for the word anywhere in the type. These checks run
        // after the loop, so they override a cash form returned by the database.
        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
            if (DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().toLowerCase().contains("autonomo")) {
                try {
                    btn_cash.setVisibility(View.GONE);
                } catch (Exception ex) {

                }
            }
        }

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
     * Records the self-service sale in this order: cart items, customer identification, payment
     * form, TEF details, then closing the sale. Each step needs the order the earlier steps built.
     * sLogFinishOrder collects a breadcrumb for each step, so an error log shows how far the
     * recording got.
     */
    public void FinalizaVendaAutoAtendimento(String sReciboTEF, Venda_Tef transactionData) {

        String sLogFinishOrder = "";
        // A failure to open the database is only logged here. The later dbHelper calls then throw,
        // and the outer catch handles that.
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

            // Items are read from the static cart in ActivityVenAutoAtendimento, not from
            // lstProdSelecionado. Each item's price is rounded to 2 decimals and its quantity to 3
            // before it is added.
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

            // Failures in setting the customer identification are swallowed. A missing
            // identification does not stop the sale.
            try {
                if (dbHelper == null) {
                    dbHelper = new DBAdapter(this);
                    dbHelper.open();
                } else if (!dbHelper.isOpen())
                    dbHelper.open();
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

            // The form id comes from getTipoPagamento(). The full sale amount goes in as a single
            // payment, with no installments or change.
            sLogFinishOrder += "getTipoPagamento (" + pagamento.getPaymentType() + ") ->";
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

            // dValorTotal is set before Finaliza_Venda, which runs after it. The cart is cleared
            // only after the sale closes, so a failed sale keeps its items.
            ActivityVen.dValorTotal = Utils.roundTwoDecimals(pagamento.getAmount());
            dbHelper.Finaliza_Venda(true, ActivityMain.moduloativo,"");
            sLogFinishOrder += "Finaliza Venda ->";
            ActivityVenAutoAtendimento.lstprodutosSelecionados = new ArrayList<>();
        } catch (Exception ex) {
            Log.e("ActivityVendCarrinho finalizaVendaAutoAtendimento", "ActivityVendCarrinho finalizaVendaAutoAtendimento " + ex.getMessage());
            // Cria um Log de Erro
            Utils.createLogFile("Erro gravar venda: Erro msg :" + ex.getMessage() + " - Trace :" + sLogFinishOrder + " Erro trace msg:" + Log.getStackTraceString(ex));
            Utils.createOrderLog(getCurrentOrder(sReciboTEF, transactionData));
            // reiniciar o sistema.
            rebootPosOnFail();
            return;
        }

    }

    /**
     * Stores the values returned by the payment flow into the activity fields. The values are
     * copied as given, with no checks.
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
            // Calling start() on a thread that was already started throws
            // IllegalThreadStateException, and the catch below swallows it. onPause sets
            // threadTimeout to null, so the next resume builds a new thread.
            if (threadTimeout != null) {
                threadTimeout.start();
            } else {
                createThreadTimeout();
                threadTimeout.start();
            }
        } catch (Exception ex) {

        }
        try {
            DBAdapter.isHoldTimeoutOfSelfCheckout = false;
        } catch (Exception ex) {
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // threadIsOn is cleared before the interrupt, so the timeout loop can see it should stop.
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
     * Acts only on GBot terminals, and does nothing elsewhere. It leaves kiosk mode first, then
     * after 5 seconds (5 * 1000 ms) asks the toolbox activity for an immediate reboot.
     */
    public void rebootPosOnFail() {
        if (Utils.isGBotTerminal()) {
            try {
                ActivityVenAutoAtendimento.kioskMode.stopKioskMode();
            } catch (Exception ex) {

            }
            try {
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
     * Builds a snapshot of the order for the error log. Its items come from lstProdSelecionado,
     * not the static cart used for recording, so it can list different items from those recorded.
     */
    public Order getCurrentOrder(String voucherDetails, Venda_Tef transactionData) {
        Order orderCurrent = new Order();
        Order.customer customer = new Order().new customer();
        Order.items itemDetails = new Order().new items();
        Order.payments paymentDdetails = new Order().new payments();
        Order.transaction transactionDetails = new Order().new transaction();

        orderCurrent.id = pagamento.getOrderId();
        // The timestamp uses the device's default locale and time zone, for example "2024/01/31
        // 14:05:09".
        orderCurrent.createdAt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date());
        orderCurrent.type = "";

        final PackageManager pm = getPackageManager();
        try {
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

        // Without TEF data, the payment is still logged with an empty transaction object.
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
        // Payment types map as: "Dinheiro" to 1, "D" to 3, "C" to 4, "V" to 5. Any other value
        // stays at the default of 1.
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


}
