package br.com.tellevia.framework.mobile.exception;

/**
 * Erro na conversao ou no envio de um documento ao SAT.
 */
public class TelleviaSatException extends TelleviaException {

	public TelleviaSatException(String mensagem) {
		super(mensagem);
	}

	public TelleviaSatException(int codigo, String mensagem) {
		super(codigo, mensagem);
	}
}
