package br.com.tellevia.framework.mobile.exception;

/**
 * Erro devolvido pela impressora (ECF) na resposta a um comando.
 */
public class TelleviaECFException extends TelleviaException {

	public TelleviaECFException(String mensagem) {
		super(mensagem);
	}

	public TelleviaECFException(int codigo, String mensagem) {
		super(codigo, mensagem);
	}
}
