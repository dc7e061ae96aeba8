/*
 * Holds the fuel configuration in memory. gerarPersistencia joins "CONF", Utils.D_CERQUILHA,
 * "COMB", Utils.D_PIPE and the given text. It keeps the result in
 * Utils.pszConfiguracaoCombustivel, raises its flag, clears Utils.erro and returns the text. No
 * file is written.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class ConfiguraCombustivel extends Persistencia
{

    public ConfiguraCombustivel()
    {
    }

    @Override
    public String gerarPersistencia(String str, Context context)
    {
        Utils.textoPersistencia = "CONF" + Utils.D_CERQUILHA + "COMB" + Utils.D_PIPE + str;
        Utils.pszConfiguracaoCombustivel = Utils.textoPersistencia;
        Utils.bConfiguracaoCombistivel = true;
        Utils.erro = 0;
        persistenciaMemoria_flag = true;
        return Utils.textoPersistencia;
    }

    @Override
    public void verificaMaquina(Context context)
    {
        try
        {
            // Only statuses 1 and 2 pass here, while the tax settings in this package also accept
            // 3.
            Utils.verificarMaquinStatus("1,2", 1, context);
            return;
        }
        catch(TelleviaException darumaexception)
        {
            Utils.erro = -100;
            throw new TelleviaException("CF-e nao em estado de abertura/venda." + darumaexception.getMessage());
        }
    }
}
