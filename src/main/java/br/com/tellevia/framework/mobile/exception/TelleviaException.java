package br.com.tellevia.framework.mobile.exception;

/**
 * Erro do framework: um codigo de retorno (negativo nos erros, como as funcoes devolvem) e a
 * mensagem. Nao verificada, como a maioria das funcoes a lanca sem declarar.
 */
public class TelleviaException extends RuntimeException {

	/** Codigo dos erros criados so com a mensagem. */
	public static final int ERRO_GENERICO = -1;

	private final int code;

	public TelleviaException(String mensagem) {
		this(ERRO_GENERICO, mensagem);
	}

	public TelleviaException(int codigo, String mensagem) {
		super(mensagem);
		this.code = codigo;
	}

	public int getCode() {
		return code;
	}
}
