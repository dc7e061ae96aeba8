package br.com.tellevia.framework.mobile.exception;

/**
 * Erro na comunicacao com o dispositivo (configuracao, abertura, leitura ou escrita do canal).
 */
public class TelleviaComunicacaoException extends TelleviaException {

	public TelleviaComunicacaoException(String mensagem) {
		super(mensagem);
	}

	public TelleviaComunicacaoException(int codigo, String mensagem) {
		super(codigo, mensagem);
	}
}
