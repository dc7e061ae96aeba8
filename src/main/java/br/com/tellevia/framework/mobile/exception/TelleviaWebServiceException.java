package br.com.tellevia.framework.mobile.exception;

/**
 * Erro nos parametros ou na resposta do web service.
 */
public class TelleviaWebServiceException extends TelleviaException {

	public TelleviaWebServiceException(String mensagem) {
		super(mensagem);
	}

	public TelleviaWebServiceException(int codigo, String mensagem) {
		super(codigo, mensagem);
	}
}
