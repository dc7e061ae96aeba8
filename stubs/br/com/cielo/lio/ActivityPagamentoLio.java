// Stand-in for the Cielo payment app, which the POS app (android.ActivityCielo) calls by the deep link
// lio://payment?request=<Base64 JSON: value and items in cents, paymentCode, installments>&urlCallback=<uri>. Plain
// stand-in: its screen shows the request and the operator's keys; the card it reads is always the same test card. It
// answers as the app does, by opening urlCallback?response=<Base64 JSON>: approved, the order with its "payments"
// (amount, installments, authCode, cieloCode, brand, mask, paymentFields); declined or cancelled, "code" and "reason".
package br.com.cielo.lio;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Random;

public class ActivityPagamentoLio extends Activity {

    public static final String SCHEME = "lio", HOST = "payment";
    /** Keys of the stand-in's screen. */
    public static final int APROVAR = 1, NEGAR = 2, CANCELAR = 3;

    private static final String BANDEIRA = "VISA", CARTAO = "433333******3333";

    private JSONObject pedido = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            pedido = new JSONObject(new String(Base64.decode(getIntent().getData().getQueryParameter("request"), Base64.DEFAULT)));
        } catch (Exception e) {
            pedido = new JSONObject();
        }
        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        TextView texto = new TextView(this);
        texto.setText(pedido.optString("paymentCode") + " R$ " + reais(centavos()) + "\nINSIRA OU APROXIME O CARTAO");
        tela.addView(texto);
        tecla(tela, APROVAR, "Cartao aprovado", v -> aprova());
        tecla(tela, NEGAR, "Cartao negado", v -> recusa("1", "TRANSACAO NEGADA"));
        tecla(tela, CANCELAR, "Cancelar", v -> recusa("2", "OPERACAO CANCELADA PELO USUARIO"));
        setContentView(tela);
    }

    @Override
    public void onBackPressed() {
        recusa("2", "OPERACAO CANCELADA PELO USUARIO");
    }

    private void tecla(LinearLayout tela, int id, String nome, View.OnClickListener acao) {
        Button b = new Button(this);
        b.setId(id);
        b.setText(nome);
        b.setOnClickListener(acao);
        tela.addView(b);
    }

    private long centavos() {
        try {
            return Long.parseLong(pedido.optString("value", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The card is read and the host approves; the code is the next of the stand-in's own sequence. */
    private void aprova() {
        SharedPreferences diario = getSharedPreferences("lio_diario", MODE_PRIVATE);
        int sequencia = diario.getInt("sequencia", 0) + 1;
        diario.edit().putInt("sequencia", sequencia).apply();
        String codigo = String.format(Locale.US, "%06d", sequencia);
        String tipo = pedido.optString("paymentCode");
        int parcelas = Math.max(1, pedido.optInt("installments", 1));
        try {
            JSONObject campos = new JSONObject().put("primaryProductName", tipo.startsWith("CREDITO") ? "CREDITO"
                            : tipo.startsWith("VOUCHER") ? "VOUCHER" : tipo.startsWith("PIX") ? "PIX" : "DEBITO")
                    .put("secondaryProductName", parcelas > 1 ? "PARCELADO" : "A VISTA").put("pan", CARTAO)
                    .put("cardLabelApplication", BANDEIRA).put("clientName", "CLIENTE TESTE").put("merchantName", "LOJA TESTE")
                    .put("numberOfQuotas", String.valueOf(parcelas)).put("paymentTransactionId", "T" + codigo);
            JSONObject pagamento = new JSONObject().put("id", "P" + codigo).put("amount", centavos()).put("installments", parcelas)
                    .put("authCode", String.format(Locale.US, "%06d", new Random().nextInt(1000000))).put("cieloCode", codigo)
                    .put("brand", BANDEIRA).put("mask", CARTAO).put("paymentFields", campos);
            responde(new JSONObject().put("id", "O" + codigo).put("price", centavos()).put("paidAmount", centavos())
                    .put("status", "PAID").put("payments", new JSONArray().put(pagamento)).put("items", pedido.optJSONArray("items")));
        } catch (JSONException e) {
            recusa("-1", e.getMessage());
        }
    }

    private void recusa(String codigo, String motivo) {
        try {
            responde(new JSONObject().put("code", codigo).put("reason", motivo));
        } catch (JSONException e) {
            finish();
        }
    }

    /** The answer goes back by the caller's callback uri. */
    private void responde(JSONObject resposta) {
        String volta = getIntent().getData().getQueryParameter("urlCallback");
        String b64 = Base64.encodeToString(resposta.toString().getBytes(), Base64.NO_WRAP);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(volta + "?response=" + Uri.encode(b64))));
        finish();
    }

    private static String reais(long centavos) {
        return String.format(Locale.US, "%.2f", centavos / 100.0);
    }
}
