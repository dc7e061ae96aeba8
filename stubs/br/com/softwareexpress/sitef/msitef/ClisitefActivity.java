/*
 * Stand-in for the m-SiTef payment app (another app on the terminal, started by its action
 * br.com.softwareexpress.sitef.msitef.ACTIVITY_CLISITEF), to which the payment forms hand a debit,
 * credit, voucher or PIX (modalidade 122, carteira digital) charge. No card reader, PIX provider
 * or acquirer is reached: a charge with a value (in cents) is approved at once with a new NSU and
 * the merchant's copy of the receipt; one without a value is refused. It logs (logcat) what it was
 * asked.
 */
package br.com.softwareexpress.sitef.msitef;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class ClisitefActivity extends Activity {

    public static final String ACTION = "br.com.softwareexpress.sitef.msitef.ACTIVITY_CLISITEF";

    private static final AtomicInteger NSU = new AtomicInteger(100000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pedido = getIntent();
        String modalidade = texto(pedido, "modalidade");
        String valor = texto(pedido, "valor");
        Log.i("m-SiTef", "modalidade " + modalidade + " valor " + valor + " cupom " + texto(pedido, "numeroCupom"));

        long centavos;
        try {
            centavos = Long.parseLong(valor);
        } catch (NumberFormatException e) {
            centavos = 0;
        }
        Intent resposta = new Intent();
        if (centavos <= 0) {
            resposta.putExtra("CODRESP", "-1");
            setResult(RESULT_OK, resposta);
            finish();
            return;
        }
        String tipo = "122".equals(modalidade) ? "PIX" : "3".equals(modalidade) ? "02" : "01";
        String nsu = String.valueOf(NSU.incrementAndGet());
        String reais = String.format(Locale.US, "%d,%02d", centavos / 100, centavos % 100);
        resposta.putExtra("CODRESP", "0");
        resposta.putExtra("CODTRANS", tipo);
        resposta.putExtra("BANDEIRA", "122".equals(modalidade) ? "PIX" : "CARTAO");
        resposta.putExtra("NSU_SITEF", nsu);
        resposta.putExtra("NSU_HOST", "H" + nsu);
        resposta.putExtra("COD_AUTORIZACAO", "A" + nsu);
        resposta.putExtra("NUM_PARC", 1);
        resposta.putExtra("VIA_ESTABELECIMENTO", "VIA ESTABELECIMENTO\n" + ("PIX".equals(tipo) ? "PIX" : "CARTAO")
                + "\nNSU " + nsu + "\nVALOR R$ " + reais + "\nAPROVADO\n");
        setResult(RESULT_OK, resposta);
        finish();
    }

    private static String texto(Intent i, String chave) {
        String s = i.getStringExtra(chave);
        return s == null ? "" : s;
    }
}
