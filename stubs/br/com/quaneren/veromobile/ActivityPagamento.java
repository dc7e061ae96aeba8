// Stand-in for the Vero payment app (package br.com.quaneren.veromobile), which the POS app calls with the actions
// br.com.quaneren.PAGAR (card or PIX sale) and br.com.quaneren.ESTORNAR (reversal by NSU). Plain stand-in: its screen
// shows the request and the operator's keys; the card it reads is always the same test card. It keeps its own journal
// of approved sales (by NSU) to answer reversals.
package br.com.quaneren.veromobile;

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

public class ActivityPagamento extends Activity {

    public static final String PAGAR = "br.com.quaneren.PAGAR", ESTORNAR = "br.com.quaneren.ESTORNAR";
    /** Keys of the stand-in's screen. */
    public static final int APROVAR = 1, NEGAR = 2, CANCELAR = 3, CONFIRMAR = 4;

    private static final String BANDEIRA = "ELO", CARTAO = "6362********0001";

    private SharedPreferences diario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        diario = getSharedPreferences("vero_diario", MODE_PRIVATE);
        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        TextView pedido = new TextView(this);
        tela.addView(pedido);
        if (ESTORNAR.equals(getIntent().getAction())) {
            String nsu = texto(getIntent().getStringExtra("NSU"));
            pedido.setText(diario.contains("valor_" + nsu) ? "ESTORNO NSU " + nsu + " R$ " + reais(diario.getInt("valor_" + nsu, 0))
                    : "NSU " + nsu + " NAO ENCONTRADO");
            tecla(tela, CONFIRMAR, "Confirmar", v -> estorna(nsu));
        } else {
            pedido.setText(texto(getIntent().getStringExtra("TRANSACAO")) + " R$ " + reais(getIntent().getIntExtra("VALOR", 0))
                    + "\nINSIRA OU APROXIME O CARTAO");
            tecla(tela, APROVAR, "Cartao aprovado", v -> aprova());
            tecla(tela, NEGAR, "Cartao negado", v -> responde(RESULT_OK, new Intent().putExtra("ERRO", "TRANSACAO NEGADA")));
        }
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

    /** The card is read and the host approves: the journal keeps the sale's amount by its NSU. */
    private void aprova() {
        int sequencia = diario.getInt("sequencia", 0) + 1;
        String nsu = String.format(Locale.US, "%06d", sequencia);
        int centavos = getIntent().getIntExtra("VALOR", 0);
        int parcelas = getIntent().getIntExtra("NUMPARCELAS", 1);
        String transacao = texto(getIntent().getStringExtra("TRANSACAO"));
        Date agora = new Date();
        String corpo = transacao + " " + BANDEIRA + "\nCARTAO: " + CARTAO + "\nNSU: " + nsu + "\nVALOR: R$ " + reais(centavos)
                + (parcelas > 1 ? "\nPARCELAS: " + parcelas : "") + "\n";
        diario.edit().putInt("sequencia", sequencia).putInt("valor_" + nsu, centavos).apply();
        responde(RESULT_OK, new Intent().putExtra("TRANSACAO", transacao).putExtra("BANDEIRA", BANDEIRA)
                .putExtra("VALOR", String.format(Locale.US, "%.2f", centavos / 100.0)).putExtra("NSU", nsu)
                .putExtra("AUTORIZACAO", String.format(Locale.US, "%06d", new Random().nextInt(1000000)))
                .putExtra("DATA", new SimpleDateFormat("yyyyMMdd", Locale.US).format(agora))
                .putExtra("HORA", new SimpleDateFormat("HHmmss", Locale.US).format(agora)).putExtra("PARCELAS", parcelas)
                .putExtra("COMPROVANTE", "VIA ESTABELECIMENTO\n" + corpo).putExtra("COMPROVANTE_CLIENTE_TXT", "VIA CLIENTE\n" + corpo));
    }

    /** Reversal of an approved sale of the journal, once. */
    private void estorna(String nsu) {
        if (!diario.contains("valor_" + nsu) || diario.getBoolean("estornada_" + nsu, false)) {
            responde(RESULT_OK, new Intent().putExtra("ERRO", "TRANSACAO NAO ENCONTRADA"));
            return;
        }
        diario.edit().putBoolean("estornada_" + nsu, true).apply();
        String corpo = "ESTORNO\nNSU ORIGINAL: " + nsu + "\nVALOR: R$ " + reais(diario.getInt("valor_" + nsu, 0)) + "\n";
        responde(RESULT_OK, new Intent().putExtra("NSU", nsu).putExtra("COMPROVANTE", "VIA ESTABELECIMENTO\n" + corpo)
                .putExtra("COMPROVANTE_CLIENTE_TXT", "VIA CLIENTE\n" + corpo));
    }

    private void responde(int resultado, Intent dados) {
        setResult(resultado, dados);
        finish();
    }

    private static String reais(int centavos) {
        return String.format(new Locale("pt", "BR"), "%,.2f", centavos / 100.0);
    }

    private static String texto(String s) {
        return s == null ? "" : s;
    }
}
