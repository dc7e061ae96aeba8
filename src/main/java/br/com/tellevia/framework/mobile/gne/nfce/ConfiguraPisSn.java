/*
 * Builds the PISSN form of the PIS tax record. gerarPersistencia returns the same string it stores
 * in textoPersistencia and pszImpostoPIS. verificaMaquina allows status 1, 2 or 3 and maps a
 * failed check to -100.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class ConfiguraPisSn extends Persistencia{

	public ConfiguraPisSn() {}

	@Override
	public String gerarPersistencia(String chamada, Context contexto) {
		Utils.textoPersistencia = "I@M@P" + Utils.D_CERQUILHA + "PISSN" + Utils.D_PIPE + chamada;
		Utils.pszImpostoPIS = Utils.textoPersistencia;
		Utils.bImpostoPIS = true;
		Utils.erro = 0;
		// Sets the inherited persistenciaMemoria_flag. Unlike Encerramento, this method writes no
		// file.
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
