// Stand-in for the Stone SDK payment app of terminals with a built-in pinpad, which the POS app calls with the action
// br.com.stonesdk.integration.activities.PosTransactionActivity (extras Amount in cents, PaymentType D/C/V/P,
// Installments, OrderId). Plain stand-in: its screen shows the request and the operator's keys; the card it reads is
// always the same test card. Approved, it answers RESULT_OK with the sale (PaymentMethod, Code, CardBin, CardBrand,
// CardHolder, Amount, Installments, Date, Time, NSU and the merchant's and customer's copies EcPrinting /
// CustomerPrinting); declined or cancelled, RESULT_CANCELED with a Message.
package br.com.stonesdk.integration.activities;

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

public class PosTransactionActivity extends Activity {

    public static final String ACTION = "br.com.stonesdk.integration.activities.PosTransactionActivity";
    /** Keys of the stand-in's screen. */
    public static final int APROVAR = 1, NEGAR = 2, CANCELAR = 3;

    private static final String BANDEIRA = "MASTERCARD", BIN = "522222", FINAL = "2222";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        TextView pedido = new TextView(this);
        pedido.setText(texto(getIntent().getStringExtra("PaymentType")) + " R$ " + reais(centavos()) + "\nINSIRA OU APROXIME O CARTAO");
        tela.addView(pedido);
        tecla(tela, APROVAR, "Cartao aprovado", v -> aprova());
        tecla(tela, NEGAR, "Cartao negado", v -> responde(RESULT_CANCELED, new Intent().putExtra("Message", "TRANSACAO NEGADA")));
        tecla(tela, CANCELAR, "Cancelar", v -> responde(RESULT_CANCELED, new Intent().putExtra("Message", "OPERACAO CANCELADA")));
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

    /** The card is read and the host approves; the NSU is the next of the stand-in's own sequence. */
    private void aprova() {
        SharedPreferences diario = getSharedPreferences("stone_diario", MODE_PRIVATE);
        int sequencia = diario.getInt("sequencia", 0) + 1;
        diario.edit().putInt("sequencia", sequencia).apply();
        String nsu = String.format(Locale.US, "%06d", sequencia);
        String aut = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        String tipo = texto(getIntent().getStringExtra("PaymentType"));
        String metodo = tipo.startsWith("C") ? "CREDIT" : tipo.startsWith("V") ? "VOUCHER" : tipo.startsWith("P") ? "PIX" : "DEBIT";
        int parcelas;
        try {
            parcelas = Math.max(1, Integer.parseInt(getIntent().getStringExtra("Installments")));
        } catch (NumberFormatException e) {
            parcelas = 1;
        }
        Date agora = new Date();
        String corpo = metodo + " " + BANDEIRA + "\nCARTAO: " + BIN + "******" + FINAL + "\nNSU: " + nsu + " AUT: " + aut
                + "\nVALOR: R$ " + reais(centavos()).replace('.', ',') + "\n";
        responde(RESULT_OK, new Intent().putExtra("PaymentMethod", metodo).putExtra("Code", aut).putExtra("CardBin", BIN)
                .putExtra("CardBrand", BANDEIRA).putExtra("CardHolder", "CLIENTE TESTE").putExtra("Amount", String.valueOf(centavos()))
                .putExtra("Installments", parcelas).putExtra("Date", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(agora))
                .putExtra("Time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(agora)).putExtra("NSU", nsu)
                .putExtra("EcPrinting", "VIA ESTABELECIMENTO\n" + corpo).putExtra("CustomerPrinting", "VIA CLIENTE\n" + corpo));
    }

    private int centavos() {
        try {
            return Integer.parseInt(texto(getIntent().getStringExtra("Amount")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void responde(int resultado, Intent dados) {
        setResult(resultado, dados);
        finish();
    }

    private static String texto(String s) {
        return s == null ? "" : s;
    }

    private static String reais(int centavos) {
        return String.format(Locale.US, "%.2f", centavos / 100.0);
    }
}
