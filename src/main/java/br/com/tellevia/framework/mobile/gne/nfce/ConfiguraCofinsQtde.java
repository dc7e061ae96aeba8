/*
 * Holds the COFINSQTDE tax setting in memory. gerarPersistencia joins "I@M@P", Utils.D_CERQUILHA,
 * the tag, Utils.D_PIPE and the given text. It stores the result, raises Utils.bImpostoCOFINS,
 * clears Utils.erro and returns the text. verificaMaquina passes only under status 1, 2 or 3.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class ConfiguraCofinsQtde extends Persistencia
{

    public ConfiguraCofinsQtde()
    {
    }

    @Override
    public String gerarPersistencia(String str, Context context)
    {
        Utils.textoPersistencia = "I@M@P" + Utils.D_CERQUILHA + "COFINSQTDE" + Utils.D_PIPE + str;
        // This field is the one every COFINS variant writes, so the most recent call wins.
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
