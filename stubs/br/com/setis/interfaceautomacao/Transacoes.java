/*
 * Stand-in for the payment-app automation API's entry point (br.com.setis.interfaceautomacao.
 * Transacoes): no payment app is installed here, so every request is logged and answered with
 * result -1 "aplicativo de pagamento indisponivel" and no receipt.
 */
package br.com.setis.interfaceautomacao;

import android.content.Context;
import android.util.Log;

public class Transacoes {
    private static final String TAG = "Transacoes";

    private Transacoes() {
    }

    public static Transacoes obtemInstancia(Context context, Personalizacao personalizacao) {
        Log.i(TAG, "personalizacao: " + personalizacao);
        return new Transacoes();
    }

    public SaidaTransacao realizaTransacao(EntradaTransacao entrada) {
        Log.i(TAG, "realizaTransacao " + entrada);
        return new SaidaTransacao(-1, "Aplicativo de pagamento indisponivel", null);
    }
}
