package br.com.tellevia.framework.mobile.sat.impostos;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

/**
 * Checks shared by the tax groups: a value is refused with -99, naming its tag.
 */
class Valida {

	// Origem da mercadoria: um digito de 0 a 8
	static String origem(String orig) throws TelleviaCheckedException {
		return campo("Orig", orig, "[0-8]");
	}

	// CST e CSOSN: dois ou tres digitos
	static String codigo(String tag, String cst) throws TelleviaCheckedException {
		return campo(tag, cst, "\\d{2,3}");
	}

	/**
	 * A rate or value with a dot or a comma: "18", "18,00" and "0.0165" are accepted and kept
	 * with a dot; an empty value is kept as null (the tag is left out).
	 */
	static String valor(String tag, String valor) throws TelleviaCheckedException {
		if (valor == null || valor.trim().isEmpty())
			return null;
		return campo(tag, valor.trim().replace(",", "."), "\\d{1,13}(\\.\\d{1,4})?");
	}

	static String campo(String tag, String valor, String formato) throws TelleviaCheckedException {
		if (valor == null || !valor.trim().matches(formato))
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (" + tag + ").");
		return valor.trim();
	}
}
