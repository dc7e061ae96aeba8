/*
 * Holds the ICMS10 tax setting in memory. gerarPersistencia builds "I@M@P" plus Utils.D_CERQUILHA,
 * the tag, Utils.D_PIPE and the given text. It stores and returns the result without writing any
 * file. verificaMaquina throws unless status 1, 2 or 3 holds.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class ConfiguraICMS10 extends Persistencia
{

    public ConfiguraICMS10()
    {
    }

    @Override
    public String gerarPersistencia(String str, Context context)
    {
        Utils.textoPersistencia = "I@M@P" + Utils.D_CERQUILHA + "ICMS10" + Utils.D_PIPE + str;
        Utils.pszImpostoICMS = Utils.textoPersistencia;
        Utils.bImpostoICMS = true;
        Utils.erro = 0;
        persistenciaMemoria_flag = true;
        return Utils.textoPersistencia;
    }

    @Override
    public void verificaMaquina(Context context)
    {
        try
        {
            Utils.verificarMaquinStatus("1,2,3", 1, context);
            return;
        }
        catch(TelleviaException darumaexception)
        {
            // If the status check fails, Utils.erro is set to -100 and the caught message is
            // appended.
            Utils.erro = -100;
            throw new TelleviaException("CF-e nao em estado de abertura/venda/totalizacao." + darumaexception.getMessage());
        }
    }
}
