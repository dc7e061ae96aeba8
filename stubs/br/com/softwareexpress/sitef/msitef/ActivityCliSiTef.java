// Stand-in for the M-SiTef client app (action br.com.softwareexpress.sitef.msitef.ACTIVITY_CLISITEF), the card
// payment app with its pinpad that the POS app calls for card sales, reprints and reversals. Plain stand-in: its
// screen shows the request and the operator's keys; the card it reads is always the same test card. It keeps its
// own journal (the last transaction and its receipts) to answer reprints and reversals.
package br.com.softwareexpress.sitef.msitef;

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

public class ActivityCliSiTef extends Activity {

    public static final String ACTION = "br.com.softwareexpress.sitef.msitef.ACTIVITY_CLISITEF";
    /** Keys of the stand-in's screen. */
    public static final int APROVAR = 1, NEGAR = 2, CANCELAR = 3, CONFIRMAR = 4, REIMPRESSAO = 5, ESTORNO = 6;

    private static final String BANDEIRA = "MASTERCARD", CARTAO = "5555********4444";

    private SharedPreferences diario;
    private String modalidade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        diario = getSharedPreferences("msitef_diario", MODE_PRIVATE);
        modalidade = texto(getIntent().getStringExtra("modalidade"));
        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        TextView pedido = new TextView(this);
        tela.addView(pedido);
        switch (modalidade) {
            case "114":
                reimprime();
                return;
            case "110":
                pedido.setText("FUNCOES ADMINISTRATIVAS");
                tecla(tela, REIMPRESSAO, "Reimpressao", v -> reimprime());
                tecla(tela, ESTORNO, "Cancelamento", v -> estorna());
                break;
            case "200":
                pedido.setText(diario.contains("nsu") && !diario.getBoolean("cancelada", false)
                        ? "CANCELAR NSU " + diario.getString("nsu", "") + " R$ " + reais(diario.getString("valor", "0"))
                        : "NENHUMA TRANSACAO A CANCELAR");
                tecla(tela, CONFIRMAR, "Confirmar", v -> estorna());
                break;
            default:
                pedido.setText(tipo() + " R$ " + reais(getIntent().getStringExtra("valor")) + "\nINSIRA OU APROXIME O CARTAO");
                tecla(tela, APROVAR, "Cartao aprovado", v -> aprova());
                tecla(tela, NEGAR, "Cartao negado", v -> responde(RESULT_OK, new Intent().putExtra("CODRESP", "5")
                        .putExtra("MENSAGEM", "TRANSACAO NEGADA")));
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

    /** The card is read and the host approves: the journal keeps the transaction and its two receipts. */
    private void aprova() {
        int nsu = diario.getInt("sequencia", 0) + 1;
        String sNsu = String.format(Locale.US, "%06d", nsu);
        String sAut = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        String valor = texto(getIntent().getStringExtra("valor"));
        String parcelas = texto(getIntent().getStringExtra("numParcelas"));
        String quando = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date());
        String corpo = tipo() + " " + BANDEIRA + "\nCARTAO: " + CARTAO + "\n" + quando + "\nNSU: " + sNsu + " AUT: " + sAut
                + "\nVALOR: R$ " + reais(valor) + (parcelas.length() > 0 && !parcelas.equals("1") ? "\nPARCELAS: " + parcelas : "") + "\n";
        String viaEstab = "VIA ESTABELECIMENTO\n" + corpo;
        String viaCliente = "VIA CLIENTE\n" + corpo;
        diario.edit().putInt("sequencia", nsu).putString("nsu", sNsu).putString("valor", valor)
                .putString("via_estab", viaEstab).putString("via_cliente", viaCliente).putBoolean("cancelada", false).apply();
        responde(RESULT_OK, new Intent().putExtra("CODRESP", "0").putExtra("CODTRANS", codTrans()).putExtra("BANDEIRA", BANDEIRA)
                .putExtra("NSU_SITEF", sNsu).putExtra("NSU_HOST", new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()) + sNsu)
                .putExtra("COD_AUTORIZACAO", sAut).putExtra("NUM_PARC", parcelas.length() > 0 ? Integer.parseInt(parcelas) : 1)
                .putExtra("VIA_ESTABELECIMENTO", viaEstab).putExtra("VIA_CLIENTE", viaCliente));
    }

    private void reimprime() {
        if (!diario.contains("nsu")) {
            responde(RESULT_OK, new Intent().putExtra("FAILED", "Nenhuma transacao para reimprimir"));
            return;
        }
        responde(RESULT_OK, new Intent().putExtra("CODRESP", "0").putExtra("VIA_ESTABELECIMENTO", "REIMPRESSAO\n" + diario.getString("via_estab", ""))
                .putExtra("VIA_CLIENTE", "REIMPRESSAO\n" + diario.getString("via_cliente", "")));
    }

    /** Reversal of the journal's last transaction, once. */
    private void estorna() {
        if (!diario.contains("nsu") || diario.getBoolean("cancelada", false)) {
            responde(RESULT_OK, new Intent().putExtra("FAILED", "Nenhuma transacao a cancelar"));
            return;
        }
        diario.edit().putBoolean("cancelada", true).apply();
        String corpo = "CANCELAMENTO\nNSU ORIGINAL: " + diario.getString("nsu", "") + "\nVALOR: R$ " + reais(diario.getString("valor", "0")) + "\n";
        responde(RESULT_OK, new Intent().putExtra("CODRESP", "0").putExtra("VIA_ESTABELECIMENTO", "VIA ESTABELECIMENTO\n" + corpo)
                .putExtra("VIA_CLIENTE", "VIA CLIENTE\n" + corpo));
    }

    private void responde(int resultado, Intent dados) {
        setResult(resultado, dados);
        finish();
    }

    private String tipo() {
        if (modalidade.equals("3")) return "CREDITO";
        if (modalidade.equals("122")) return "CARTEIRA DIGITAL";
        return texto(getIntent().getStringExtra("restricoes")).contains("3192") ? "VOUCHER" : "DEBITO";
    }

    private String codTrans() {
        String tipo = tipo();
        return tipo.equals("DEBITO") ? "01" : tipo.equals("CREDITO") ? "02" : "00";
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
