// Stand-in for the iFood Pago payment app, which the POS app (ActivityIfood) calls by the deep link
// https://portal.ifood.com.br/make-payment?content=<Base64 of a JSON: paymentMethod, value in cents, transactionId,
// printReceipt, sendResultInSameIntent>. Plain stand-in: its screen shows the request and the operator's keys; the
// card it reads is always the same test card. It answers in the same intent, as the app does when asked to: extra
// "result" with the Base64 of a JSON (status SUCCESS with transactionIdAnotaAi, transactionIdAdyen, authCode,
// cardBrand, deviceSerialNumber, transactionDate, transactionTime; or status ERROR with errorReason). Cancel answers
// RESULT_CANCELED with status CANCELED.
package br.com.ifood.pago;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class ActivityPagamentoIfood extends Activity {

    public static final String SCHEME = "https", HOST = "portal.ifood.com.br", PAGAMENTO = "/make-payment";
    /** Keys of the stand-in's screen. */
    public static final int APROVAR = 1, NEGAR = 2, CANCELAR = 3;

    private static final String BANDEIRA = "MASTERCARD", SERIE = "IFP0000001";

    private JSONObject pedido = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        try {
            pedido = new JSONObject(new String(Base64.decode(link.getQueryParameter("content"), Base64.DEFAULT),
                    StandardCharsets.UTF_8));
        } catch (Exception e) {
            // pedido ilegível: o app só oferece cancelar
        }
        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        TextView texto = new TextView(this);
        texto.setText(pedido.optString("paymentMethod") + " R$ "
                + String.format(Locale.US, "%.2f", pedido.optInt("value") / 100.0) + "\nINSIRA OU APROXIME O CARTAO");
        tela.addView(texto);
        if (link != null && PAGAMENTO.equals(link.getPath()) && pedido.optInt("value") > 0) {
            tecla(tela, APROVAR, "Cartao aprovado", v -> aprova());
            tecla(tela, NEGAR, "Cartao negado", v -> responde(RESULT_OK, resultado("ERROR").put("errorReason", "TRANSACAO NEGADA")));
        }
        tecla(tela, CANCELAR, "Cancelar", v -> cancela());
        setContentView(tela);
    }

    @Override
    public void onBackPressed() {
        cancela();
    }

    private void tecla(LinearLayout tela, int id, String nome, Acao acao) {
        Button b = new Button(this);
        b.setId(id);
        b.setText(nome);
        b.setOnClickListener(v -> {
            try {
                acao.executa(v);
            } catch (Exception e) {
                finish();
            }
        });
        tela.addView(b);
    }

    private interface Acao {
        void executa(View v) throws Exception;
    }

    private void cancela() {
        try {
            responde(RESULT_CANCELED, resultado("CANCELED").put("errorReason", "CANCELADA PELO OPERADOR"));
        } catch (Exception e) {
            finish();
        }
    }

    private JSONObject resultado(String status) throws Exception {
        return new JSONObject().put("status", status).put("transactionIdAnotaAi", pedido.optString("transactionId"))
                .put("tableIdAnotaAi", pedido.optString("tableId")).put("deviceSerialNumber", SERIE);
    }

    /** The card is read and the host approves; the authorization is the next of the stand-in's own sequence. */
    private void aprova() throws Exception {
        SharedPreferences diario = getSharedPreferences("ifood_diario", MODE_PRIVATE);
        int sequencia = diario.getInt("sequencia", 0) + 1;
        diario.edit().putInt("sequencia", sequencia).apply();
        Date agora = new Date();
        responde(RESULT_OK, resultado("SUCCESS").put("transactionIdAdyen", UUID.randomUUID().toString())
                .put("authCode", String.format(Locale.US, "%06d", sequencia)).put("cardBrand", BANDEIRA)
                .put("transactionDate", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(agora))
                .put("transactionTime", new SimpleDateFormat("HH:mm:ss", Locale.US).format(agora)));
    }

    private void responde(int codigo, JSONObject resposta) {
        setResult(codigo, new Intent().putExtra("result", Base64.encodeToString(
                resposta.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        finish();
    }
}
