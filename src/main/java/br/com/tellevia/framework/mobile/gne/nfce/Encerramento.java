/*
 * Writes the closing record to Persistencia.txt and also returns it: "40", the D_ASTERISCO
 * separator, the caller's text and a CRLF. verificaMaquina requires status 4 and reports -135
 * instead of -100.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class Encerramento extends Persistencia {

    public Encerramento() {}

    @Override
    public String gerarPersistencia(String chamada, Context ctx) {
        Utils.textoPersistencia = "40" + Utils.D_ASTERISCO + chamada + "\r\n";
        Utils.gerarArquivo(Utils.textoPersistencia, "Persistencia.txt",ctx);
        persistenciaMemoria_flag = true;
        // On success erro is left at 1, not the 0 that the PIS builders set.
        Utils.erro = 1;
        return Utils.textoPersistencia;
    }

    @Override
    public void verificaMaquina(Context ctx) {
        // erro de estado maquina fiscal
        try {
            Utils.verificarMaquinStatus("4",1, ctx);
        } catch (TelleviaException e) {
            Utils.erro = -135;
            throw new TelleviaException("CF-e nao em estado de pagamento, impossivel encerrar." + e.getMessage());
        }
    }
}
