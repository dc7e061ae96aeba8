/*
 * Runs one card sale through the SDKStone payment API and hands the outcome back to the calling
 * activity. onCreate reads a Pagamento parcelable from the launching intent and schedules
 * doPaymentStone. doPaymentStone builds an EntradaTransacao from the order's amount, installments,
 * payment type and order id, then starts the transaction. The SDK callback copies the returned
 * transaction data into this activity's fields, sets status and calls finish. The overridden
 * finish reads those fields: only a status of "COMPLETED" returns them with RESULT_OK, and any
 * other status returns RESULT_CANCELED.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import br.com.alvonia.apisdkstone.EntradaTransacao;
import br.com.alvonia.apisdkstone.SDKStone;
import br.com.alvonia.apisdkstone.SaidaDados;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Pagamento;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityVendMeioPagamentoGeneric extends Activity {

    /**
     * Result fields are written by the transaction callback and read by finish; any field the
     * callback does not reach keeps its initial value, and PaymentAmount starts as null.
     */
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
    String DeviceSWVersion = "";
    String DeviceLibraryVersion = "";
    String DeviceSerialNumber = "";
    /**
     * Decides the result in finish: only exactly "COMPLETED" yields RESULT_OK, while the initial
     * empty string, "FAILED" and "FAILED " all yield RESULT_CANCELED, for example when finish runs
     * before the callback has answered.
     */
    String status = "";
    String Amount = "";
    String DisplayText = "";
    String EcPrinting = "";
    String CustomerPrinting = "";
    String RRN = "";


    /**
     * Order read from the launching intent in onCreate; the transaction request is built from it.
     */
    private Pagamento pagamento;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vend_meio_pagamento_generic);
        // getActionBar can return null when the theme has no action bar, and the resulting
        // exception is swallowed so setup continues.
        try {
            this.getActionBar().hide();
        } catch (Exception e1) {

        }

        // Requires the launching intent to carry extras holding a Pagamento under the key
        // "pagamento"; without it this line or the log below throws before any payment starts.
        pagamento = getIntent().getExtras().getParcelable("pagamento");
        Log.e("Acti...MeioPagamentoGeneric", "" + pagamento.toString());

        // A Handler created on the main thread defers the payment call by 10 ms, so it runs after
        // onCreate has returned and the layout is set, and the SDK is still started from the main
        // looper.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doPaymentStone(pagamento);

            }
        }, 10);


    }


    public void doPaymentStone(Pagamento pagamento) {

        // classe principal de comunicação com a API
        SDKStone sdkStone = new SDKStone(ActivityVendMeioPagamentoGeneric.this);

        final EntradaTransacao entrada = new EntradaTransacao();

        // transação de venda
        entrada.informaTipoTransacao(0);
        Log.d("doPaymentStone Installments", pagamento.getInstallments() + "");

        // An installment count of 0 or less matches neither branch, so no installment fields are
        // set on entrada. Any count above 1 is sent as-is with installment type 0.
        if (pagamento.getInstallments() == 1) {
            entrada.informaParcelas(1);
            entrada.informaTipoParcela(1);
            Log.d("doPaymentStone Installments InformaParcela 1", pagamento.getInstallments() + "");

        } else if (pagamento.getInstallments() > 1) {
            entrada.informaParcelas(pagamento.getInstallments());
            entrada.informaTipoParcela(0);
            Log.d("doPaymentStone Installments InformaParcela Varios", pagamento.getInstallments() + "");
        }

        //Obs: Enviar valor sem virgula (ex: 1 real = 100).
        double dAmount = pagamento.getAmount() * 100;

        // The order amount is scaled to cents and formatted as a whole number in a fixed English
        // locale. For example, 12.34 gives 1234.0 and "1234". A product such as 0.29*100 =
        // 28.999999999999996 still formats as "29", because %.0f rounds to the nearest whole
        // value.
        String sAmount = String.format(Locale.ENGLISH, "%.0f", dAmount);
        entrada.informaValor(sAmount);

        // Logs the full order before the transaction is started.
        Utils.createLogFile("Tef" + pagamento.toString());

        /**
         *      produto do cartão conforme o tipo de pagamento:
         *      2 = débito, 1 = crédito, 4 = voucher
         */
        if (pagamento.getPaymentType().startsWith("D")) {
            // Only the first letter of the payment type is checked, so "Debito" and "D" both
            // select 2; a type starting with any other letter sets no product at all.
            entrada.informaProdutos(2);
        } else if (pagamento.getPaymentType().startsWith("C")) {
            entrada.informaProdutos(1);
        } else if (pagamento.getPaymentType().startsWith("V")) {
            entrada.informaProdutos(4);

        }

        // Failures while setting the automation name and id are swallowed so the sale still
        // proceeds; the order id is then set again as the transaction id outside this guard.
        try {
            /**
             *      identificação da automação (PDV)
             */
            entrada.informaNomeAutomacao("ALVONIA-TabletCloud");
            entrada.informaIdAutomacao(pagamento.getOrderId());
        } catch (Exception e) {

        }


        entrada.informaId(pagamento.getOrderId());

        entrada.habilitaComprovanteImpresso(true);

        // The callback decides the outcome in three ways. Error code 0 is judged by the
        // transaction status. A non-zero code that still has an RRN is judged by the returned
        // data. Anything else fails. Every path ends by calling finish.
        sdkStone.transacaoFinanceira(entrada, new SDKStone.SDKStoneCallback() {

            /**
             *      Recebe o resultado da transação e preenche os dados de retorno
             */
            @Override
            public void obtemResposta(SaidaDados dados) {

                StringBuilder msg = new StringBuilder();
                String hasRRNCaptured = null;

                // Reading the RRN is guarded: if the transaction output cannot be read, the
                // exception is logged and hasRRNCaptured stays null, which sends a non-zero error
                // code to the plain failure branch below.
                try {
                    hasRRNCaptured = dados.obtemSaidaTransacao().obtemRrn();
                    Log.e("Retorno RRN", "Erro RRN " + hasRRNCaptured);
                    Log.e("Retorno Codigo Erro", "Erro obtemCodigoErro() " + dados.obtemCodigoErro());

                    Log.e("Retorno Codigo Erro obtemCodigoAutorizacao", "Erro obtemCodigoAutorizacao() " + dados.obtemSaidaTransacao().obtemCodigoAutorizacao());

                } catch (Exception e) {

                    Log.e("Erro Card Acquired", "Card Error " + e.getMessage());
                }
                if (dados.obtemCodigoErro() == 0) {
                    // status 0 = transação aprovada
                    if (dados.obtemSaidaTransacao().obtemStatusTransacao() == 0) {
                        msg.append("Tipo: " + dados.obtemSaidaTransacao().obtemProdutoSelecionado());
                        msg.append("\nParcelas: " + dados.obtemSaidaTransacao().obtemParcelas());
                        msg.append("\nTipo de parcelamento: "
                                + dados.obtemSaidaTransacao().obtemTipoParcela());
                        msg.append("\nValor: R$" + dados.obtemSaidaTransacao().obtemValor());
                        msg.append("\nAUT: " + dados.obtemSaidaTransacao().obtemCodigoAutorizacao());
                        msg.append("\nNome: " + dados.obtemSaidaTransacao().obtemNomePortador());
                        msg.append("\nAID: " + dados.obtemSaidaTransacao().obtemAid());
                        msg.append("\nLABEL: " + dados.obtemSaidaTransacao().obtemLabel());
                        msg.append("\nNSU: " + dados.obtemSaidaTransacao().obtemNsu());
                        msg.append("\nRRN: " + dados.obtemSaidaTransacao().obtemRrn());
                        msg.append("\nSAK: " + dados.obtemSaidaTransacao().obtemSak());
                        msg.append("\nTRK1: " + dados.obtemSaidaTransacao().obtemTrilha1());
                        msg.append("\nTRK2: " + dados.obtemSaidaTransacao().obtemTrilha2());
                        msg.append("\nTRK3: " + dados.obtemSaidaTransacao().obtemTrilha3());
                        msg.append("\nMensagem: " + dados.obtemSaidaTransacao().obtemTextoDisplay());
                        msg.append("\nComprovante EC: " + dados.obtemSaidaTransacao().obtemTextoImpressoEc());
                        msg.append("\nComprovante Cliente: " + dados.obtemSaidaTransacao().obtemTextoImpressoCliente());


                        // Copies the transaction output into the fields that finish returns; Date
                        // and Time come from the device clock at callback time, not from the SDK.
                        PaymentAmount = new BigDecimal(dados.obtemSaidaTransacao().obtemValor());
                        Installments = dados.obtemSaidaTransacao().obtemParcelas();
                        Code = dados.obtemSaidaTransacao().obtemCodigoAutorizacao();
                        NSU = dados.obtemSaidaTransacao().obtemNsu();
                        Date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                        Time = new SimpleDateFormat("HH:mm:ss").format(new Date());
                        CardIssuer = "STONE";
                        CardBrand = dados.obtemSaidaTransacao().obtemLabel();

                        Log.e("dados.obtemSaida", dados.obtemSaidaTransacao().obtemTipoParcela() + "");

                        int AVISTA = 0;
                        // An installment type of 0 from the SDK resets Installments to 1 whatever
                        // count obtemParcelas gave, so 3 installments with type 0 are returned as
                        // 1.
                        if (dados.obtemSaidaTransacao().obtemTipoParcela() == AVISTA) {
                            Installments = 1;
                        }
                        CardBin = dados.obtemSaidaTransacao().obtemTextoDisplay();

                        CardHolder = dados.obtemSaidaTransacao().obtemNomePortador();
                        DisplayText = dados.obtemSaidaTransacao().obtemTextoDisplay();
                        EcPrinting = dados.obtemSaidaTransacao().obtemTextoImpressoEc();
                        CustomerPrinting = dados.obtemSaidaTransacao().obtemTextoImpressoCliente();
                        RRN = dados.obtemSaidaTransacao().obtemRrn();


                        // COMPLETED needs an RRN with at least two non-space characters. A null
                        // RRN fails, and so does " 7 ", which is one character once spaces are
                        // removed. An RRN of "AB12" gives COMPLETED.
                        if (dados.obtemSaidaTransacao().obtemRrn() == null) {
                            status = "FAILED";
                        } else if (dados.obtemSaidaTransacao().obtemRrn().replaceAll(" ", "").length() < 2) {
                            status = "FAILED";
                        } else {
                            status = "COMPLETED";
                        }

                    } else if (dados.obtemSaidaTransacao().obtemStatusTransacao() == 2) {
                        // Each non-approved status stores "FAILED " and shows its own toast;
                        // finish treats any value other than "COMPLETED" as cancelled.
                        status = "FAILED ";
                        Toast.makeText(ActivityVendMeioPagamentoGeneric.this, "TRANSAÇÃO CANCELADA", Toast.LENGTH_SHORT).show();
                    } else if (dados.obtemSaidaTransacao().obtemStatusTransacao() == 3) {
                        status = "FAILED ";
                        Toast.makeText(ActivityVendMeioPagamentoGeneric.this, "TRANSAÇÃO FALHA", Toast.LENGTH_SHORT).show();
                    } else if (dados.obtemSaidaTransacao().obtemStatusTransacao() == 4) {
                        status = "FAILED ";
                        Toast.makeText(ActivityVendMeioPagamentoGeneric.this, "TRANSAÇÃO INVÁLIDA", Toast.LENGTH_SHORT).show();
                    } else if (dados.obtemSaidaTransacao().obtemStatusTransacao() == 1) {
                        status = "FAILED ";
                        Toast.makeText(ActivityVendMeioPagamentoGeneric.this, "TRANSAÇÃO NEGADA", Toast.LENGTH_SHORT).show();
                    } else {
                        status = "FAILED ";
                    }


                    // Reached for every transaction status, so the activity closes even after a
                    // cancel or decline toast.
                    finish();


                    // error code returned, but an RRN was captured: the result is still evaluated
                } else if (hasRRNCaptured != null) {

                    // Uses the same extraction as the approved path, applied even though the SDK
                    // reported an error code, because an RRN came back.
                    msg.append("Tipo: " + dados.obtemSaidaTransacao().obtemProdutoSelecionado());
                    msg.append("\nParcelas: " + dados.obtemSaidaTransacao().obtemParcelas());
                    msg.append("\nTipo de parcelamento: "
                            + dados.obtemSaidaTransacao().obtemTipoParcela());
                    msg.append("\nValor: R$" + dados.obtemSaidaTransacao().obtemValor());
                    msg.append("\nAUT: " + dados.obtemSaidaTransacao().obtemCodigoAutorizacao());
                    msg.append("\nNome: " + dados.obtemSaidaTransacao().obtemNomePortador());
                    msg.append("\nAID: " + dados.obtemSaidaTransacao().obtemAid());
                    msg.append("\nLABEL: " + dados.obtemSaidaTransacao().obtemLabel());
                    msg.append("\nNSU: " + dados.obtemSaidaTransacao().obtemNsu());
                    msg.append("\nRRN: " + dados.obtemSaidaTransacao().obtemRrn());
                    msg.append("\nSAK: " + dados.obtemSaidaTransacao().obtemSak());
                    msg.append("\nTRK1: " + dados.obtemSaidaTransacao().obtemTrilha1());
                    msg.append("\nTRK2: " + dados.obtemSaidaTransacao().obtemTrilha2());
                    msg.append("\nTRK3: " + dados.obtemSaidaTransacao().obtemTrilha3());
                    msg.append("\nMensagem: " + dados.obtemSaidaTransacao().obtemTextoDisplay());
                    msg.append("\nComprovante EC: " + dados.obtemSaidaTransacao().obtemTextoImpressoEc());
                    msg.append("\nComprovante Cliente: " + dados.obtemSaidaTransacao().obtemTextoImpressoCliente());


                    PaymentAmount = new BigDecimal(dados.obtemSaidaTransacao().obtemValor());
                    Installments = dados.obtemSaidaTransacao().obtemParcelas();
                    Code = dados.obtemSaidaTransacao().obtemCodigoAutorizacao();
                    NSU = dados.obtemSaidaTransacao().obtemNsu();
                    Date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                    Time = new SimpleDateFormat("HH:mm:ss").format(new Date());
                    CardIssuer = "STONE";
                    CardBrand = dados.obtemSaidaTransacao().obtemLabel();

                    Log.e("dados.obtemSaida", dados.obtemSaidaTransacao().obtemTipoParcela() + "");

                    int AVISTA = 0;
                    if (dados.obtemSaidaTransacao().obtemTipoParcela() == AVISTA) {
                        Installments = 1;
                    }
                    CardBin = dados.obtemSaidaTransacao().obtemTextoDisplay();

                    CardHolder = dados.obtemSaidaTransacao().obtemNomePortador();
                    DisplayText = dados.obtemSaidaTransacao().obtemTextoDisplay();
                    EcPrinting = dados.obtemSaidaTransacao().obtemTextoImpressoEc();
                    CustomerPrinting = dados.obtemSaidaTransacao().obtemTextoImpressoCliente();
                    RRN = dados.obtemSaidaTransacao().obtemRrn();


                    if (dados.obtemSaidaTransacao().obtemRrn() == null) {
                        status = "FAILED";
                    } else if (dados.obtemSaidaTransacao().obtemRrn().replaceAll(" ", "").length() < 2) {
                        status = "FAILED";
                    } else {
                        status = "COMPLETED";
                    }


                    // The log records the RRN-based status before the transaction-status check
                    // below can still lower it to FAILED.
                    Utils.createLogFile("Payment Method Alert: " + status);
                    Toast.makeText(ActivityVendMeioPagamentoGeneric.this, dados.obtemMensagemErro() + "", Toast.LENGTH_LONG).show();

                    // A non-zero transaction status overrides a COMPLETED derived from the RRN, so
                    // this branch completes only with status 0 and a usable RRN.
                    if (dados.obtemSaidaTransacao().obtemStatusTransacao() != 0) {
                        status = "FAILED";
                    }


                    finish();

                } else {
                    // Neither an error-free result nor an RRN: the SDK's error message is shown
                    // and the activity returns a cancelled result.
                    status = "FAILED ";
                    Utils.createLogFile("Payment Method Error: " + status);
                    Toast.makeText(ActivityVendMeioPagamentoGeneric.this, dados.obtemMensagemErro() + "", Toast.LENGTH_LONG).show();
                    finish();
                }


            }
        });

    }



    /*
    * Finish the activity and return result
    * */
    @Override
    public void finish() {


        // finish is called by every callback path and also by the platform's default back
        // handling; the status at that moment decides which result is set.
        Intent returnIntent = new Intent();
        if (status.equals("COMPLETED")) {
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
            returnIntent.putExtra("DisplayText", DisplayText);
            returnIntent.putExtra("EcPrinting", EcPrinting);
            returnIntent.putExtra("CustomerPrinting", CustomerPrinting);
            returnIntent.putExtra("RRN", RRN);
            /*
            * Get STONE ID if exist!
            * */

            try {
                // A non-null RRN becomes the StoneId extra directly. Otherwise the id is cut from
                // the merchant receipt text as the 14 characters after the "Stone ID:" label,
                // which is 9 characters long, hence the offset of 9.
                if (RRN != null) {
                    Log.d("Stone ID:", "" + RRN);
                    returnIntent.putExtra("StoneId", RRN);
                } else {
                    if (EcPrinting.length() > 20) {
                        int index = EcPrinting.indexOf("Stone ID:");
                        String sStoneId = EcPrinting.substring(index + 9, index + 9 + 14);
                        Log.d("Stone ID:", "" + sStoneId);
                        returnIntent.putExtra("StoneId", sStoneId);
                    } else {
                        returnIntent.putExtra("StoneId", "");
                    }
                }

            } catch (Exception e) {
                // Any exception in the extraction, such as a receipt too short for the
                // 14-character cut, falls back to an empty StoneId while keeping RESULT_OK.
                returnIntent.putExtra("StoneId", "");
            }
            setResult(Activity.RESULT_OK, returnIntent);

        } else {
            // A cancelled result carries only the status string, under the key "FAILED".
            returnIntent.putExtra("FAILED", status);
            setResult(Activity.RESULT_CANCELED, returnIntent);
        }
        // The parent finish runs last so the result set above is in place before the activity
        // closes.
        super.finish();
    }

}
