/*
 * Builds the ICMS40 record as "I@M@P", D_CERQUILHA, "ICMS40", D_PIPE plus the caller's fields. It
 * replaces any earlier pszImpostoICMS value and sets bImpostoICMS.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;

class ConfiguraICMS40 extends Persistencia {

	public String gerarPersistencia(String novaLinhaPers, Context context) {

		textoPersistencia = "I@M@P" + D_CERQUILHA + "ICMS40" + D_PIPE
				+ novaLinhaPers;

		pszImpostoICMS = textoPersistencia;
		bImpostoICMS = true;
		erro = 0;
		persistenciaMemoria_flag = true;
		return textoPersistencia;
	}

	/**
	 * Delegates to verificarMaquinStatus("1,2,3", 1, context). A failure sets erro to -100 and is rethrown
	 * with a prefix.
	 */
	public void verificaMaquina(Context context) {
		try {
			verificarMaquinStatus("1,2,3", 1, context);
		} catch (TelleviaException e) {
			erro = -100;
			throw new TelleviaException(
					"CF-e nao em estado de abertura/venda/totalizacao."
							+ e.getMessage());
		}
	}
}
