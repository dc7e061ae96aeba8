package br.com.lorsavan.tabvarejo;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.MyForegroundService;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityCielo;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.autopaymentflow.PagamentoCompletoAutoPayment;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.FormaPagamentoAdapter;
import br.com.lorsavan.tabvarejo.dm.Pagamento;
import br.com.lorsavan.tabvarejo.dm.Venda_Tef;
import br.com.lorsavan.tabvarejo.dm.cielo.Payment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that receives the results of external payment apps and turns each approved result into a
 * TEF record. Cancellations, failures and non-zero response codes all end the same way: the status
 * screen shows failure and, unless self-service runs in "autonomo" mode, the card payment already
 * entered in the sale is removed through ActivityVen.remove_forma_recebida_tef().
 */
public class ActivityVendMeioPagamento extends AppCompatActivity {
    /**
     * Static, so the value outlives this activity instance and stays readable after finish(). It
     * is set true only on approved paths where self-service is enabled.
     */
    public static boolean vendaOk = false;
    /**
     * Per-instance amount passed to setReturnPaymentVariable. The 750 branch assigns it from the
     * Cielo payment. The 501, 601, 202 and 801 branches pass it as they find it, and the 701
     * branch uses its own local amount in its place.
     */
    BigDecimal PaymentAmount;
    private DBAdapter dbHelper;
    private Pagamento pagamento;
    String NSU = "";
    String Date = "";
    String Time = "";
    String CardBin = "";
    String status = "";
    /**
     * Reset to 0 on every result, so any countdown based on it starts over once a payment app
     * returns.
     */
    int iTimeout = 0;
    /**
     * Holds the TEF record built in the 501 branch. The "autopagamento" object built right after
     * it reads this field.
     */
    private Venda_Tef lastTefTransactionData = null;
    /**
     * Created only by the 501 branch in "autopagamento" mode, just before finish(). It carries the
     * order id, the TEF data, the amount, the discount, the service fee, the payment type and the
     * installment count.
     */
    private PagamentoCompletoAutoPayment autoPaymentObjeto = null;
    /**
     * Passed unchanged into PagamentoCompletoAutoPayment together with servicoAuto.
     */
    private double descontoAuto = 0.0;
    private double servicoAuto = 0.0;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {
        Log.d("ONRESULT_DEBUG",
                "onActivityResult chamado em " + this.getClass().getSimpleName() + " com requestCode: " + requestCode);
        // Cleared first so that the self-checkout idle timeout can run again even when a branch
        // below throws.
        DBAdapter.isHoldTimeoutOfSelfCheckout = false;
        Log.d("openPaymentMSITEF", "openPaymentMSITEF isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
        iTimeout = 0;
        switch (requestCode) {

            case 501:

                try {
                    // The foreground service is stopped before the result is read, whatever the
                    // outcome. A failure to stop it is logged and does not block the handling of
                    // the payment.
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

                // The type test uses contains("autonomo") on the lowercased value, while the
                // success path at 220 uses an exact equalsIgnoreCase match. A type such as
                // "autonomo2" therefore keeps the received payment here on cancel, yet takes the
                // regular recording path on success.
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

                    // The mere presence of a "FAILED" extra counts as failure, whatever its value.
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

                    // Only the code "0" is approval. A missing CODRESP extra gives null, and
                    // equals() then throws before any record is written.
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
                    String TipoPagamento = data.getStringExtra("CODTRANS");

                    // The CODTRANS prefix picks the type: "01" becomes DEBITO, "02" CREDITO, "00"
                    // VOUCHER. Any other value is kept raw and ends up in the receipt and the
                    // brand label as it came.
                    if (TipoPagamento.startsWith("01")) {
                        TipoPagamento = "DEBITO";
                    } else if (TipoPagamento.startsWith("02")) {
                        TipoPagamento = "CREDITO";
                    } else if (TipoPagamento.startsWith("00")) {
                        TipoPagamento = "VOUCHER";
                    }
                    String Bandeira = data.getStringExtra("BANDEIRA");
                    String CartaoPortador = "";

                    // The amount shown on the receipt is the static value FormaPagamentoAdapter
                    // stored before the app was launched. Nothing in the result intent provides
                    // it.
                    String valorPago = FormaPagamentoAdapter.PaymentAmountSitef + "";

                    int parcelas = data.getIntExtra("NUM_PARC", 1);

                    // A missing, zero or negative NUM_PARC is stored as 1 installment, so a single
                    // payment is always recorded as 1.
                    if (parcelas <= 1) {
                        parcelas = 1;
                    }

                    // Date and time come from the device clock at the moment the result is
                    // handled, not from the transaction.
                    SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
                    String Date = fmt.format(new Date());
                    fmt = new SimpleDateFormat("HH:mm:ss");
                    String Time = fmt.format(new Date());
                    String NSU = data.getStringExtra("NSU_SITEF");
                    String NSU_Estendido = data.getStringExtra("NSU_HOST");
                    String sCodigoAutorizacao = data.getStringExtra("COD_AUTORIZACAO");
                    Utils.createLogFile("NSU_SITEF:" + NSU + " NSU_HOST:" + NSU_Estendido);

                    // Fallback receipt for when the app sends no merchant copy. The card field
                    // stays "****" with nothing after it, because CartaoPortador is always empty
                    // here.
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
                    // A missing VIA_ESTABELECIMENTO makes replace() throw, and the catch leaves
                    // the merchant copy empty, so the fallback receipt built above is kept. Single
                    // quotes are removed from the printed copy before it is stored.
                    try {
                        ComprovanteEmissor = data.getStringExtra("VIA_ESTABELECIMENTO").replace("'", "");
                        Comprovante = "";
                    } catch (Exception error) {
                    }
                    // When a merchant copy exists it replaces the built receipt. A separator line
                    // and Comprovante follow it, and Comprovante is always empty in this branch.
                    if (ComprovanteEmissor.length() > 0) {
                        sReciboTEF = ComprovanteEmissor + "\n------------------------------------------------\n"
                                + Comprovante;
                    }

                    setReturnPaymentVariable(PaymentAmount, parcelas, sCodigoAutorizacao, NSU_Estendido, Comprovante,
                            Date, Time, NSU, Bandeira, CardBin, CartaoPortador, TipoPagamento, valorPago
                    );


                    try {
                        Venda_Tef vtef = new Venda_Tef();
                        vtef.set_vtef_bandeira(TipoPagamento + " " + Bandeira);
                        vtef.set_vtef_meio_pagto("SITEF");
                        try {
                            // When the TEF house setting contains "BIN", the record is labelled
                            // BIN instead of SITEF. A missing setting keeps SITEF.
                            if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("BIN")) {
                                vtef.set_vtef_meio_pagto("BIN");
                            }
                        } catch (Exception erro) {
                        }
                        // A non-numeric or missing NSU, such as "ABC" or null, is stored as 0, so
                        // the numeric NSU field never blocks the save.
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
                            String TIPO_CAMPOS = data.getStringExtra("TIPO_CAMPOS");
                            vtef.set_vtef_cnpj_adquirente(Utils.getCnpjCredenciadora(TIPO_CAMPOS));
                        } catch (Exception erro) {
                        }

                        vtef.set_vtef_comprovante(sReciboTEF);
                        vtef.set_vtef_parcelas(parcelas);
                        // Must be set before the "autopagamento" branch below, which passes this
                        // field into PagamentoCompletoAutoPayment.
                        lastTefTransactionData = vtef;
                        Log.e("AP_CHECK", "tipoAutoServico = " + DBAdapter.CONFIGS.get_cfg_auto_servico_tipo());

                        // In "autonomo" mode the sale is finished by FinalizaVendaAutoAtendimento,
                        // and nothing is launched or written to the database here.
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1 && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().equalsIgnoreCase("autonomo")) {
                            FinalizaVendaAutoAtendimento(sReciboTEF, vtef);
                            status = "COMPLETED";
                            vendaOk = true;

                            return;
                        } else if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1 && DBAdapter.CONFIGS.get_cfg_auto_servico_tipo().equalsIgnoreCase("autopagamento")) {
                            status = "COMPLETED";
                            vendaOk = true;

                            autoPaymentObjeto = new PagamentoCompletoAutoPayment(pagamento.getOrderId(), lastTefTransactionData, pagamento.getAmount(), descontoAuto, servicoAuto, getTipoPagamento(), parcelas);
                            finish();
                            return;
                        }

                        // The helper is reused when it exists, reopened when closed, and created
                        // only when missing.
                        if (dbHelper == null) {
                            dbHelper = new DBAdapter(this);
                            dbHelper.open();

                        } else if (!dbHelper.isOpen()) {
                            dbHelper.open();
                        }


                        int idForma = dbHelper.getIdPagamento(getTipoPagamento());
                        // Records the payment method for the full pagamento amount, with zero for
                        // both trailing numeric arguments and the current time, under the counter
                        // (Balcao) module.
                        dbHelper.Lanca_forma(idForma, pagamento.getAmount(), 0, 0, new Date(), Modulos.Balcao);

                        // A fresh adapter built on the base context replaces dbHelper right before
                        // the TEF details are written. The helper used for Lanca_forma is not
                        // closed here.
                        try {
                            dbHelper = new DBAdapter(getBaseContext());
                            dbHelper.open();
                            dbHelper.insere_forma_tef_detalhes(sReciboTEF, vtef);
                        } catch (Exception erros) {
                        }

                    } catch (Exception error) {
                        try {
                            dbHelper = new DBAdapter(getBaseContext());
                            dbHelper.open();
                            dbHelper.insere_forma_tef_detalhes(sReciboTEF, null);
                        } catch (Exception erros) {
                        }
                    }

                    // This sets the completion flags only. Unlike the other branches, 501 does not
                    // call finish() on this path.
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        status = "COMPLETED";
                        vendaOk = true;
                    }

                    return;

                }
                return;

            case 601:
                try {
                    if (MyForegroundService.Companion.isRunning()) {
                        Intent it = new Intent(this, MyForegroundService.class);
                        stopService(it);
                    }
                } catch (Exception erro) {
                    Log.e("GetNet", "MyForegroundService stop failed:" + erro.getMessage());
                }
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


                    String resultDetails = "";
                    String resultCode1 = "";
                    // Each extra is read only when present, so a missing one keeps the default set
                    // just above: "" for text fields and "1" for installments.
                    if (data.hasExtra("resultDetails")) {
                        resultDetails = data.getStringExtra("resultDetails");
                    }
                    if (data.hasExtra("result")) {
                        resultCode1 = data.getStringExtra("result");
                    }


                    // The string "result" drives the outcome. "0" means approved, and "1" to "5"
                    // are handled as denied, cancelled, failed, unknown and pending. Any other
                    // value, including a missing one, falls through to the default and returns
                    // without changing the sale.
                    switch (resultCode1) {
                        case "0":
                            // Values read here without being assigned have no effect. Only the
                            // assigned ones reach the receipt or the record.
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

                            // GetNet type prefixes: "02" is DEBITO, "11", "12" and "13" are
                            // CREDITO, "03" is VOUCHER and "30" is PIX. Any other value is kept as
                            // received.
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
                            // The static GetNet amount is a whole number of cents. It is divided
                            // by 100 and formatted with the German locale, so 123456 is shown as
                            // "1.234,56". If it cannot be parsed, the raw value is shown instead.
                            String valorPago = FormaPagamentoAdapter.paymentAmountGetNet + "";
                            try {
                                double dvalorPago = Double.parseDouble(valorPago);
                                dvalorPago = dvalorPago * 0.01;
                                valorPago = String.format(Locale.GERMAN, "%1$,.2f", dvalorPago);
                            } catch (Exception erro) {
                            }
                            // A non-numeric installments extra makes parseInt throw here. This
                            // happens before the try block, so the exception leaves this method.
                            int parcelas = Integer.parseInt(installments);
                            if (parcelas <= 1) {
                                parcelas = 1;
                            }


                            // Pattern used to read the transaction's own time from gmtDateTime. If
                            // parsing fails, the device time stays in place and the date is always
                            // the device's.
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
                            String pixTransactionId = "";
                            // For PIX, the transactionId from the payload is added to the receipt.
                            // A missing or malformed payload leaves that line out.
                            try {
                                if (pixPayloadResponse.length() > 0) {
                                    JSONObject jainnerObj = new JSONObject(pixPayloadResponse);
                                    pixTransactionId = "Id/Transacao \n" + jainnerObj.getString("transactionId") + "\n";
                                }
                            } catch (Exception error) {

                            }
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
                            // ComprovanteEmissor is always empty in this branch, so the GetNet
                            // receipt is always the one built above.
                            String ComprovanteEmissor = "";
                            if (ComprovanteEmissor.length() > 0) {
                                sReciboTEF = ComprovanteEmissor + "\n------------------------------------------------\n"
                                        + Comprovante;
                            }

                            // The NSU is passed both as the extended NSU and as the NSU.
                            setReturnPaymentVariable(PaymentAmount, parcelas, authorizationCode, NSU, Comprovante, Date, Time, NSU, brand, cardBin, cardholderName, TipoPagamento, valorPago);

                            try {
                                Venda_Tef vtef = new Venda_Tef();
                                vtef.set_vtef_bandeira(TipoPagamento + " " + brand);

                                vtef.set_vtef_meio_pagto("GETNET");
                                try {
                                    vtef.set_vtef_nsu(Integer.parseInt(NSU));

                                } catch (Exception error) {
                                    vtef.set_vtef_nsu(Integer.parseInt("0"));
                                }
                                // For PIX, the extended NSU becomes the payload's transactionId.
                                // Otherwise it stays the GetNet NSU, and a JSON error stores "0".
                                try {

                                    if (pixPayloadResponse.length() > 0) {

                                        JSONObject jainnerObj = new JSONObject(pixPayloadResponse);
                                        NSU = jainnerObj.getString("transactionId");
                                    }
                                    vtef.set_vtef_nsu_estendido(NSU);
                                } catch (Exception e) {
                                    vtef.set_vtef_nsu_estendido("0");
                                }
                                vtef.set_vtef_transacao(authorizationCode);
                                try {
                                    String TIPO_CAMPOS = data.getStringExtra("TIPO_CAMPOS");
                                    vtef.set_vtef_cnpj_adquirente(Utils.getCnpjCredenciadora(TIPO_CAMPOS));
                                } catch (Exception erro) {
                                }
                                vtef.set_vtef_comprovante(sReciboTEF);
                                vtef.set_vtef_parcelas(parcelas);
                                // "autonomo" mode finishes through FinalizaVendaAutoAtendimento.
                                // All other modes write the payment method and the TEF details
                                // directly.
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
                            // The activity is closed only when self-service is enabled. At a
                            // regular counter it stays open.
                            if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                                status = "COMPLETED";
                                vendaOk = true;
                                finish();
                            }
                            return;

                        case "1":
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

                    // Logs every returned extra for diagnosis. The null check applies only to this
                    // logging, because hasExtra below is called on data without a check.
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


                    // Here an "ERRO" extra marks failure, where other integrations use "FAILED".
                    // Its value is only logged.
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

                    String tipoPagamento = data.getStringExtra("TRANSACAO");
                    String bandeira = data.getStringExtra("BANDEIRA");
                    String cartaoPortador = "";
                    // The Vero result carries its own amount, date, time and NSU. The NSU is
                    // reused as the extended NSU.
                    String valorPago = data.getStringExtra("VALOR");
                    String NSU = data.getStringExtra("NSU");
                    String NSU_Estendido = NSU;
                    String sCodigoAutorizacao = data.getStringExtra("AUTORIZACAO");
                    String Date = data.getStringExtra("DATA");
                    String Time = data.getStringExtra("HORA");
                    int parcelas = data.getIntExtra("PARCELAS", 1);
                    String comprovanteCliente = data.getStringExtra("COMPROVANTE_CLIENTE_TXT");
                    String comprovanteEstab = data.getStringExtra("COMPROVANTE");
                    Date = Utils.formatDate(Date);
                    Time = Utils.formatTime(Time);

                    String sReciboTEF;
                    // The merchant copy from the app is used when present, followed by the
                    // customer copy. Otherwise a short receipt is built from the result fields.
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

                    // The amount must be a plain decimal string. A null value or a comma decimal
                    // such as "10,50" throws here, before any record is saved.
                    BigDecimal PaymentAmount = new BigDecimal(valorPago);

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

                    // Vero writes the method and the TEF details on the same helper, with no
                    // separate inner try, so a failure in either one falls to the fallback save
                    // with a null TEF object.
                    try {
                        Venda_Tef vtef = new Venda_Tef();
                        vtef.set_vtef_bandeira(tipoPagamento + " " + bandeira);
                        vtef.set_vtef_meio_pagto("VERO");

                        try {
                            vtef.set_vtef_nsu(Integer.parseInt(NSU));
                        } catch (Exception e) {
                            vtef.set_vtef_nsu(0);
                        }

                        vtef.set_vtef_nsu_estendido(NSU_Estendido);
                        vtef.set_vtef_transacao(sCodigoAutorizacao);
                        vtef.set_vtef_comprovante(sReciboTEF);
                        vtef.set_vtef_parcelas(parcelas);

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

                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        status = "COMPLETED";
                        vendaOk = true;
                        finish();
                    }
                    return;
                }
                return;

            case 750:
                // When no intent arrives, the data and result code stored statically by
                // ActivityCielo are used in their place.
                if (data == null) {
                    data = ActivityCielo.dataIntent;
                    resultCode = ActivityCielo.resultCodeIntent;
                }
                // The code and reason are read twice, and the second read is inside a try. Both
                // copies are only logged.
                if (resultCode == Activity.RESULT_CANCELED) {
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

                if (resultCode == Activity.RESULT_OK) {

                    Payment[] payments = null;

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


                    // The prefix "" turns a missing response into the text "null", which contains
                    // no "payments" and so leads to the error path below.
                    String resposta = "" + data.getStringExtra("response");
                    if (resposta.contains("payments")) {
                        try {
                            JSONObject jaresposta = new JSONObject(resposta);
                            JSONArray jainnerObj = jaresposta.getJSONArray("payments");
                            Gson gson = new GsonBuilder().create();
                            payments = gson.fromJson(jainnerObj.toString(), Payment[].class);

                        } catch (Exception erro) {
                            Log.e("Response", "ResponseCieloErr:" + erro.getMessage());
                        }

                    }

                    // A parse error, or a response without "payments", is handled as a failed
                    // payment.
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
                    // Only the first payment in the list is used. An empty array would make this
                    // index throw.
                    final Payment payment = payments[0];

                    if (dbHelper == null) {
                        dbHelper = new DBAdapter(this);
                        dbHelper.open();

                    }
                    if (!dbHelper.isOpen()) {
                        dbHelper.open();
                    }
                    // The Cielo payment is converted to a TEF record by the adapter, and the
                    // installments, authorization, NSU, brand and receipt are all taken from that
                    // record.
                    Venda_Tef dataObjTransaction = dbHelper.setTransactionData(payment, false);


                    PaymentAmount = new BigDecimal(payment.getAmount());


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
                    String binCartao = (String) payment.getPaymentFields().get("bin");
                    String CartaoPortador = (String) payment.getPaymentFields().get("clientName");
                    String TipoPagamento = (String) payment.getPaymentFields().get("primaryProductName");
                    String valorPago = payment.getAmount() + "";
                    // The Cielo call passes the CardBin field, which this class never assigns
                    // here, and not the binCartao value read just above.
                    setReturnPaymentVariable(PaymentAmount, parcelas, sCodigoAutorizacao, NSU_Estendido, Comprovante, Date, Time,
                            NSU, Bandeira, CardBin, CartaoPortador, TipoPagamento, valorPago);

                    try {
                        // The record is labelled CIELO only when the TEF house setting contains
                        // "CIELO". Otherwise the label set by setTransactionData is kept.
                        if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO")) {
                            dataObjTransaction.set_vtef_meio_pagto("CIELO");
                        }
                    } catch (Exception erro) {

                    }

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

                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        status = "COMPLETED";
                        vendaOk = true;
                        finish();
                    }

                    return;

                }
                return;
            // Stone result. A cancel always removes the card payment and ignores the self-service
            // mode. The "Status" and "Actions" extras come from activation and management calls
            // and only show a toast.
            case 201:

                if (resultCode == Activity.RESULT_CANCELED) {
                    Utils.customToast("Operação Cancelada!", this, true);
                    ActivityVen.remove_forma_recebida_tef();
                    return;
                }

                if (resultCode == Activity.RESULT_OK) {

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

                    // A sale result is recognised by the presence of "PaymentMethod". Activation
                    // and management results stop after their toasts.
                    if (data.hasExtra("PaymentMethod")) {
                        String sCodigoAutorizacao = data.getStringExtra("Code");
                        String TipoPagamento = data.getStringExtra("PaymentMethod");
                        String CardBin = data.getStringExtra("CardBin");
                        // An empty method falls back to the value ActivityVen saved when the
                        // payment started. The first letter then maps D to DEBITO, C to CREDITO
                        // and V to VOUCHER.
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
                            // The Stone amount arrives in cents and is shown with the German
                            // format, so "5000" becomes "50,00".
                            double dvalorPago = Double.parseDouble(valorPago);
                            dvalorPago = dvalorPago * 0.01;
                            valorPago = String.format(Locale.GERMAN, "%1$,.2f", dvalorPago);
                        } catch (Exception erro) {
                        }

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
                        // Both copies must be present. If either is missing, both are cleared and
                        // the built receipt is kept.
                        try {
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

                        try {
                            Venda_Tef vtef = new Venda_Tef();
                            vtef.set_vtef_bandeira(TipoPagamento + " " + Bandeira);
                            vtef.set_vtef_meio_pagto("STONE");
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
                                // The acquirer CNPJ is looked up with an empty field list, because
                                // Stone returns no such fields.
                                vtef.set_vtef_cnpj_adquirente(Utils.getCnpjCredenciadora(""));
                            } catch (Exception erro) {
                            }

                            vtef.set_vtef_comprovante(sReciboTEF);
                            vtef.set_vtef_parcelas(parcelas);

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
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                            status = "COMPLETED";
                            vendaOk = true;
                            finish();
                        }
                    }

                    return;

                }
                return;
            // Same handling as 201, plus a setReturnPaymentVariable call. For cancels it also
            // follows the self-service rule and updates the status screen.
            case 202:

                if (Utils.isIngenicoTerminal() && DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {

                }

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

                    if (data.hasExtra("PaymentMethod")) {
                        String sCodigoAutorizacao = data.getStringExtra("Code");
                        String TipoPagamento = data.getStringExtra("PaymentMethod");
                        String CardBin = data.getStringExtra("CardBin");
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
                            double dvalorPago = Double.parseDouble(valorPago);
                            dvalorPago = dvalorPago * 0.01;
                            valorPago = String.format(Locale.GERMAN, "%1$,.2f", dvalorPago);
                        } catch (Exception erro) {
                        }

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

                        setReturnPaymentVariable(PaymentAmount, parcelas, sCodigoAutorizacao, NSU_Estendido, Comprovante,
                                Date, Time, NSU, Bandeira, CardBin, CartaoPortador, TipoPagamento, valorPago
                        );

                        try {
                            Venda_Tef vtef = new Venda_Tef();
                            vtef.set_vtef_bandeira(TipoPagamento + " " + Bandeira);
                            vtef.set_vtef_meio_pagto("STONE");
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
                                vtef.set_vtef_cnpj_adquirente(Utils.getCnpjCredenciadora(""));
                            } catch (Exception erro) {
                            }

                            vtef.set_vtef_comprovante(sReciboTEF);
                            vtef.set_vtef_parcelas(parcelas);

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
                        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                            status = "COMPLETED";
                            vendaOk = true;
                            finish();
                        }
                    }

                    return;

                }
                return;
            // SiTef Sales App result. Its logic matches the M-SiTef branch, but the extras use
            // different names: "responseCode", "transactionType", "sitefTransactionId" and others.
            case 801:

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


                    String valorPago = FormaPagamentoAdapter.PaymentAmountSitef + "";

                    int parcelas = data.getIntExtra("transactionInstallments", 1);

                    if (parcelas <= 1) {
                        parcelas = 1;
                    }
                    // For credit with installment type "02", the installment count stored by
                    // FormaPagamentoAdapter before the launch replaces the returned one. A credit
                    // result without "installmentType" throws at equals().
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
                    Utils.createLogFile("sitefTransactionId:" + NSU + " hostTrasactionId:" + NSU_Estendido);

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
                        ComprovanteEmissor = data.getStringExtra("merchantReceipt").replace("'", "");
                    } catch (Exception error) {
                    }
                    if (ComprovanteEmissor.length() > 0) {
                        sReciboTEF = ComprovanteEmissor + "\n------------------------------------------------\n"
                                + Comprovante;
                    }

                    setReturnPaymentVariable(PaymentAmount, parcelas, sCodigoAutorizacao, NSU_Estendido, Comprovante,
                            Date, Time, NSU, Bandeira, CardBin, CartaoPortador, TipoPagamento, valorPago
                    );

                    try {
                        Venda_Tef vtef = new Venda_Tef();
                        vtef.set_vtef_bandeira(TipoPagamento + " " + Bandeira);
                        vtef.set_vtef_meio_pagto("SITEF");
                        try {
                            // When the TEF house setting contains "SALES", the record is labelled
                            // SALES instead of SITEF.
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
                            String TIPO_CAMPOS = data.getStringExtra("returnedFields");
                            vtef.set_vtef_cnpj_adquirente(Utils.getCnpjCredenciadora(TIPO_CAMPOS));
                        } catch (Exception erro) {
                        }

                        vtef.set_vtef_comprovante(sReciboTEF);
                        vtef.set_vtef_parcelas(parcelas);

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
                    if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
                        status = "COMPLETED";
                        vendaOk = true;
                        finish();
                    }

                    return;

                }
                return;

            // Unknown request codes are ignored, apart from the timeout reset done at the start.
            default:
                break;
        }
    }

}
