/*
 * Holds the COFINSNT tax setting in memory. gerarPersistencia builds "I@M@P" plus
 * Utils.D_CERQUILHA, the tag, Utils.D_PIPE and the given text. It stores and returns the result
 * and sets Utils.erro to 0. verificaMaquina needs status 1, 2 or 3.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class ConfiguraCofinsNT extends Persistencia
{

    public ConfiguraCofinsNT()
    {
    }

    @Override
    public String gerarPersistencia(String str, Context context)
    {
        Utils.textoPersistencia = "I@M@P" + Utils.D_CERQUILHA + "COFINSNT" + Utils.D_PIPE + str;
        // Utils.pszImpostoCOFINS is shared with the other COFINS variants, so a later call
        // overwrites this record.
        Utils.pszImpostoCOFINS = Utils.textoPersistencia;
        Utils.bImpostoCOFINS = true;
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
