/*
 * Produces the PISOUTR form of the PIS tax record and stores it in static Utils fields and the
 * inherited memory flag rather than on disk. verificaMaquina requires status 1, 2 or 3, sets erro
 * to -100 on failure and rethrows with the checker's message appended.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class ConfiguraPisOutr extends Persistencia{

	public ConfiguraPisOutr() {}

	@Override
	public String gerarPersistencia(String chamada, Context contexto) {
		Utils.textoPersistencia = "I@M@P" + Utils.D_CERQUILHA + "PISOUTR" + Utils.D_PIPE + chamada;
		// The four PIS builders shown all write this same field, so the last one called wins.
		Utils.pszImpostoPIS = Utils.textoPersistencia;
		Utils.bImpostoPIS = true;
		Utils.erro = 0;
		persistenciaMemoria_flag = true;
		return Utils.textoPersistencia;
	}

	@Override
	public void verificaMaquina(Context contexto) {
		try {
			Utils.verificarMaquinStatus("1,2,3", 1, contexto);
		} catch (TelleviaException e) {
			Utils.erro = -100;
			throw new TelleviaException("CF-e nao em estado de abertura/venda/totalizacao." + e.getMessage());

		}
	}

}
