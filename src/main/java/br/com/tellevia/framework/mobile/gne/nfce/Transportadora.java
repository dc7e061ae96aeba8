/*
 * Writes the carrier line, which starts with "50" and has no counter, to the persistence file. The
 * machine must first be in one of the statuses 1 to 4.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

/*package protected*/ class Transportadora extends Persistencia
{

	public Transportadora()
	{
	}

	public String gerarPersistencia(String conteudo, Context context)
	{
		Utils.textoPersistencia = "50" + Utils.D_ASTERISCO + conteudo + "\r\n";
		Utils.gerarArquivo(Utils.textoPersistencia, "Persistencia.txt", context);
		super.persistenciaMemoria_flag = true;
		return Utils.textoPersistencia;
	}

	public void verificaMaquina(Context context)
	{
		try
		{
				// The error code -100 is set before the check and stays set whether or not the
				// check passes.
				Utils.erro = -100;
				Utils.verificarMaquinStatus("1,2,3,4", 1, context);
		}
		catch(TelleviaException e)
		{
			throw new TelleviaException("Nao existe CF-e aberta." + e.toString());
		}
	}

}
