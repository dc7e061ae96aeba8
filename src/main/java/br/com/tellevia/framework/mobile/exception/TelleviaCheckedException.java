package br.com.tellevia.framework.mobile.exception;

/**
 * Erro verificado do SAT nativo (montagem do CF-e): codigo de retorno e mensagem.
 */
public class TelleviaCheckedException extends Exception {

	private final int code;

	public TelleviaCheckedException(int codigo, String mensagem) {
		super(mensagem);
		this.code = codigo;
	}

	public int getCode() {
		return code;
	}
}
