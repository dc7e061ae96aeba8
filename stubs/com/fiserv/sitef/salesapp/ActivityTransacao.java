// Stand-in for the SiTef Sales App, which the POS app calls with the action com.fiserv.sitef.action.TRANSACTION
// (extras transactionAmount in cents, functionId 2 debit / 3 credit / 122 wallet, transactionInstallments,
// invoiceNumber). Plain stand-in: its screen shows the request and the operator's keys; the card it reads is always the
// same test card. It answers as the app does: responseCode 0 approved (transactionType, cardBrand, sitefTransactionId,
// hostTrasactionId, authCode, installments, merchantReceipt), another code declined, RESULT_CANCELED cancelled.
package com.fiserv.sitef.salesapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ActivityTransacao extends Activity {

    public static final String ACTION = "com.fiserv.sitef.action.TRANSACTION";
    /** Keys of the stand-in's screen. */
    public static final int APROVAR = 1, NEGAR = 2, CANCELAR = 3;

    private static final String BANDEIRA = "ELO", CARTAO = "6504********0002";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        TextView pedido = new TextView(this);
        pedido.setText(tipo() + " R$ " + reais(centavos()) + "\nINSIRA OU APROXIME O CARTAO");
        tela.addView(pedido);
        tecla(tela, APROVAR, "Cartao aprovado", v -> aprova());
        tecla(tela, NEGAR, "Cartao negado", v -> responde(RESULT_OK, new Intent().putExtra("responseCode", "5")
                .putExtra("responseMessage", "TRANSACAO NEGADA")));
        tecla(tela, CANCELAR, "Cancelar", v -> responde(RESULT_CANCELED, null));
        setContentView(tela);
    }

    @Override
    public void onBackPressed() {
        responde(RESULT_CANCELED, null);
    }

    private void tecla(LinearLayout tela, int id, String nome, View.OnClickListener acao) {
        Button b = new Button(this);
        b.setId(id);
        b.setText(nome);
        b.setOnClickListener(acao);
        tela.addView(b);
    }

    /** DEBITO or CREDITO from functionId, as the request names it. */
    private String tipo() {
        return "3".equals(getIntent().getStringExtra("functionId")) ? "CREDITO" : "DEBITO";
    }

    /** The card is read and the host approves; the NSU is the next of the stand-in's own sequence. */
    private void aprova() {
        SharedPreferences diario = getSharedPreferences("sales_diario", MODE_PRIVATE);
        int sequencia = diario.getInt("sequencia", 0) + 1;
        diario.edit().putInt("sequencia", sequencia).apply();
        String nsu = String.format(Locale.US, "%06d", sequencia);
        String aut = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        String parcelas = getIntent().getStringExtra("transactionInstallments");
        int nParcelas = parcelas == null ? 1 : Math.max(1, Integer.parseInt(parcelas));
        String via = "VIA ESTABELECIMENTO\n" + tipo() + " " + BANDEIRA + "\nCARTAO: " + CARTAO + "\n"
                + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date()) + "\nNSU: " + nsu + " AUT: " + aut
                + "\nVALOR: R$ " + reais(centavos()).replace('.', ',') + "\n";
        responde(RESULT_OK, new Intent().putExtra("responseCode", "0")
                .putExtra("transactionType", "CREDITO".equals(tipo()) ? "02" : "01").putExtra("cardBrand", BANDEIRA)
                .putExtra("sitefTransactionId", nsu).putExtra("hostTrasactionId", new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()) + nsu)
                .putExtra("authCode", aut).putExtra("transactionInstallments", nParcelas)
                .putExtra("installmentType", nParcelas > 1 ? "02" : "00").putExtra("merchantReceipt", via));
    }

    private int centavos() {
        try {
            return Integer.parseInt(getIntent().getStringExtra("transactionAmount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void responde(int resultado, Intent dados) {
        setResult(resultado, dados);
        finish();
    }

    private static String reais(int centavos) {
        return String.format(Locale.US, "%.2f", centavos / 100.0);
    }
}
