/*
 * Builds the PISNT form of the PIS tax record and keeps it only in static Utils fields, not in
 * Persistencia.txt. verificaMaquina accepts machine status 1, 2 or 3 and turns a failed check into
 * error -100.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class ConfiguraPisNT extends Persistencia{

	public ConfiguraPisNT() {}

	@Override
	public String gerarPersistencia(String chamada, Context contexto) {
		Utils.textoPersistencia = "I@M@P" + Utils.D_CERQUILHA + "PISNT" + Utils.D_PIPE + chamada;
		// The record is copied into pszImpostoPIS and flagged by bImpostoPIS, overwriting any PIS
		// record stored there before.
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
