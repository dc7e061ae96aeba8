/*
 * Holds the ICMS00 tax setting in memory. gerarPersistencia joins "I@M@P", Utils.D_CERQUILHA, the
 * tag, Utils.D_PIPE and the given text. It keeps the result in Utils.pszImpostoICMS, raises
 * Utils.bImpostoICMS and sets Utils.erro to 0. verificaMaquina accepts status 1, 2 or 3.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class ConfiguraICMS00 extends Persistencia
{

    public ConfiguraICMS00()
    {
    }

    @Override
    public String gerarPersistencia(String str, Context context)
    {
        Utils.textoPersistencia = "I@M@P" + Utils.D_CERQUILHA + "ICMS00" + Utils.D_PIPE + str;
        // ICMS10, ICMS20 and ICMS30 also write this field, so a later call replaces this setting.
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
            Utils.erro = -100;
            throw new TelleviaException("CF-e nao em estado de abertura/venda/totalizacao." + darumaexception.getMessage());
        }
    }
}
