package br.com.tellevia.framework.mobile.exception;

/**
 * Erro na configuracao ou no uso do leitor de codigo de barras.
 */
public class TelleviaScanException extends TelleviaException {

	public TelleviaScanException(String mensagem) {
		super(mensagem);
	}

	public TelleviaScanException(int codigo, String mensagem) {
		super(codigo, mensagem);
	}
}
