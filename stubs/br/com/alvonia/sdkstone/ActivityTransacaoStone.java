// Stand-in for the terminal's Stone payment app that answers the deep links of br.com.alvonia.apisdkstone
// (sdkstone://sdkstone-payment?<TLV>, opened by its Intercom screen for a result). Plain stand-in: it reads the
// request's TLV (tag, five-digit length, value), shows the amount and the operator's keys (card approved, card
// declined, cancel) and answers in the extra "RepostaTlv" with the answer tags; the card is always the same
// test card and the NSU counts up in its own preferences.
package br.com.alvonia.sdkstone;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ActivityTransacaoStone extends Activity {

    public static final String SCHEME = "sdkstone", HOST_PAGAMENTO = "sdkstone-payment";
    /** Keys of the stand-in's screen. */
    public static final int APROVAR = 1, NEGAR = 2, CANCELAR = 3;
    /** Transaction status of the answer (tag 2F): approved, declined, cancelled by the operator. */
    private static final int APROVADA = 0, NEGADA = 1, CANCELADA = 2;

    private static final String BANDEIRA = "VISA", CARTAO = "4444********1111", PORTADOR = "CLIENTE TESTE";

    private final Map<String, String> pedido = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String query = uri == null ? null : uri.getEncodedQuery();
        leTlv(query == null ? "" : Uri.decode(query));
        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        TextView texto = new TextView(this);
        texto.setText(produto() + " R$ " + reais(pedido.get("1A")) + "\nINSIRA OU APROXIME O CARTAO");
        tela.addView(texto);
        tecla(tela, APROVAR, "Cartao aprovado", v -> responde(APROVADA));
        tecla(tela, NEGAR, "Cartao negado", v -> responde(NEGADA));
        tecla(tela, CANCELAR, "Cancelar", v -> responde(CANCELADA));
        setContentView(tela);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void tecla(LinearLayout tela, int id, String nome, View.OnClickListener acao) {
        Button b = new Button(this);
        b.setId(id);
        b.setText(nome);
        b.setOnClickListener(acao);
        tela.addView(b);
    }

    /** Tag (2 chars), length (5 digits), value; stops at the first malformed field. */
    private void leTlv(String tlv) {
        int i = 0;
        while (i + 7 <= tlv.length()) {
            String tag = tlv.substring(i, i + 2);
            int tam;
            try {
                tam = Integer.parseInt(tlv.substring(i + 2, i + 7));
            } catch (NumberFormatException e) {
                return;
            }
            if (i + 7 + tam > tlv.length()) return;
            pedido.put(tag, tlv.substring(i + 7, i + 7 + tam));
            i += 7 + tam;
        }
    }

    private void responde(int status) {
        StringBuilder r = new StringBuilder();
        campo(r, "21", texto(pedido.get("11")));
        campo(r, "22", texto(pedido.get("12")));
        campo(r, "2U", "0");
        campo(r, "2F", String.valueOf(status));
        if (status == APROVADA) {
            SharedPreferences diario = getSharedPreferences("sdkstone_diario", MODE_PRIVATE);
            int nsu = diario.getInt("sequencia", 0) + 1;
            diario.edit().putInt("sequencia", nsu).apply();
            String sNsu = String.format(Locale.US, "%06d", nsu);
            String sAut = String.format(Locale.US, "%06d", 100000 + nsu);
            String rrn = String.format(Locale.US, "%014d", 90000000000000L + nsu);
            String parcelas = pedido.containsKey("1B") ? pedido.get("1B") : "1";
            String corpo = produto() + " " + BANDEIRA + "\nCARTAO: " + CARTAO + "\n" + PORTADOR + "\nNSU: " + sNsu + " AUT: " + sAut
                    + "\nStone ID:" + rrn + "\nVALOR: R$ " + reais(pedido.get("1A")) + "\n";
            campo(r, "2A", texto(pedido.get("1A")));
            campo(r, "2B", parcelas);
            campo(r, "2C", texto(pedido.get("1C")).isEmpty() ? "0" : pedido.get("1C"));
            campo(r, "2D", texto(pedido.get("1D")).isEmpty() ? "1" : pedido.get("1D"));
            campo(r, "2G", sAut);
            campo(r, "2H", sNsu);
            campo(r, "2I", rrn);
            campo(r, "2J", CARTAO);
            campo(r, "2K", "VIA ESTABELECIMENTO\n" + corpo);
            campo(r, "2L", "VIA CLIENTE\n" + corpo);
            campo(r, "2O", PORTADOR);
            campo(r, "2Q", BANDEIRA);
        } else {
            campo(r, "2V", status == NEGADA ? "TRANSACAO NEGADA" : "OPERACAO CANCELADA");
        }
        setResult(RESULT_OK, new Intent().putExtra("RepostaTlv", r.toString()));
        finish();
    }

    private static void campo(StringBuilder r, String tag, String valor) {
        r.append(tag).append(String.format(Locale.US, "%05d", valor.length())).append(valor);
    }

    /** Product of the request (tag 1D): 1 credit, 2 debit, 4 voucher. */
    private String produto() {
        String p = texto(pedido.get("1D"));
        return p.equals("1") ? "CREDITO" : p.equals("4") ? "VOUCHER" : "DEBITO";
    }

    private static String reais(String centavos) {
        try {
            return String.format(new Locale("pt", "BR"), "%,.2f", Long.parseLong(texto(centavos)) / 100.0);
        } catch (NumberFormatException e) {
            return "0,00";
        }
    }

    private static String texto(String s) {
        return s == null ? "" : s;
    }
}
