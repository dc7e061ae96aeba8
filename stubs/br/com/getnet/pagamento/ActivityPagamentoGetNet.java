// Stand-in for the GetNet payment app, which the POS app calls by the deep link getnet://pagamento/v3/payment
// (ACTION_VIEW; extras amount in cents padded to 12 digits, paymentType debit/credit/voucher/pix, installments,
// orderId, callerId). Plain stand-in: its screen shows the request and the operator's keys; the card it reads is
// always the same test card. It answers as the GetNet app does: "result" 0 approved (nsu, type, brand, installments,
// authorizationCode, card bin and last digits, gmtDateTime), 1 denied, 2 cancelled, with "resultDetails".
package br.com.getnet.pagamento;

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

public class ActivityPagamentoGetNet extends Activity {

    public static final String SCHEME = "getnet", HOST = "pagamento";
    /** Keys of the stand-in's screen. */
    public static final int APROVAR = 1, NEGAR = 2, CANCELAR = 3;

    private static final String BANDEIRA = "VISA", BIN = "411111", FINAL = "1111";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        TextView pedido = new TextView(this);
        pedido.setText(texto(getIntent().getStringExtra("paymentType")).toUpperCase(Locale.ROOT) + " R$ "
                + reais(centavos()) + "\nINSIRA OU APROXIME O CARTAO");
        tela.addView(pedido);
        tecla(tela, APROVAR, "Cartao aprovado", v -> aprova());
        tecla(tela, NEGAR, "Cartao negado", v -> responde(RESULT_OK, resultado("1", "TRANSACAO NEGADA")));
        tecla(tela, CANCELAR, "Cancelar", v -> responde(RESULT_OK, resultado("2", "CANCELADA PELO OPERADOR")));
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

    private Intent resultado(String codigo, String detalhes) {
        return new Intent().putExtra("result", codigo).putExtra("resultDetails", detalhes)
                .putExtra("callerId", getIntent().getStringExtra("callerId"));
    }

    /** The card is read and the host approves; the NSU is the next of the stand-in's own sequence. */
    private void aprova() {
        SharedPreferences diario = getSharedPreferences("getnet_diario", MODE_PRIVATE);
        int sequencia = diario.getInt("sequencia", 0) + 1;
        diario.edit().putInt("sequencia", sequencia).apply();
        String tipo = texto(getIntent().getStringExtra("paymentType"));
        String parcelas = getIntent().getStringExtra("installments");
        // the type codes of the app: 02 debit, 11 credit in full, 12 credit in installments, 03 voucher, 30 PIX
        String codigoTipo = tipo.equals("debit") ? "02" : tipo.equals("credit") ? (parcelas == null ? "11" : "12")
                : tipo.equals("voucher") ? "03" : tipo.equals("pix") ? "30" : "02";
        responde(RESULT_OK, resultado("0", "APROVADA").putExtra("amount", getIntent().getStringExtra("amount"))
                .putExtra("nsu", String.format(Locale.US, "%06d", sequencia)).putExtra("type", codigoTipo)
                .putExtra("brand", BANDEIRA).putExtra("installments", parcelas == null ? "1" : parcelas)
                .putExtra("authorizationCode", String.format(Locale.US, "%06d", new Random().nextInt(1000000)))
                .putExtra("cardBin", BIN).putExtra("cardLastDigits", FINAL).putExtra("cardholderName", "CLIENTE TESTE")
                .putExtra("gmtDateTime", new SimpleDateFormat("MMddHHmmss", Locale.US).format(new Date()))
                .putExtra("orderId", getIntent().getStringExtra("orderId")));
    }

    private int centavos() {
        try {
            return Integer.parseInt(texto(getIntent().getStringExtra("amount")));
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
