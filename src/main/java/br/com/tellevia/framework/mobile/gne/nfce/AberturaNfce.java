/*
 * Starts a persistence record. gerarPersistencia builds a line from "00", the Utils.D_ASTERISCO
 * separator and the given text, ended by CRLF. It writes that line to Persistencia.txt, keeps it
 * in Utils.textoPersistencia and returns it. verificaMaquina throws unless the status check with
 * "0,5,6" passes.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class AberturaNfce extends Persistencia
{

    public AberturaNfce()
    {
    }

    @Override
    public String gerarPersistencia(String str, Context context)
    {
        Utils.textoPersistencia = "00" + Utils.D_ASTERISCO + str + "\r\n";
        Utils.gerarArquivo(Utils.textoPersistencia, "Persistencia.txt", context);
        persistenciaMemoria_flag = true;
        return Utils.textoPersistencia;
    }

    @Override
    public void verificaMaquina(Context context)
    {
        try
        {
            Utils.verificarMaquinStatus("0,5,6", 1, context);
            return;
        }
        catch(TelleviaException darumaexception)
        {
            // Unlike the sale and configuration checks, this one leaves Utils.erro as the failing
            // check set it.
            throw new TelleviaException("CF-e nao em estado de abertura." + darumaexception.getMessage());
        }
    }
}
