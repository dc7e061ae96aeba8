package br.com.tellevia.framework.mobile.comunicacao.impl;

import android.content.Context;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * Comunicacao padrao, usada enquanto nenhuma foi configurada: guarda contexto e parametros, nunca
 * esta conectada, e abrir, escrever ou ler nela e um erro de comunicacao.
 */
public final class ComunicacaoNaoImpl extends AComunicacao {

	private static final String MSG_NAO_IMPL = "Nenhuma comunicacao configurada.";

	private Context context;
	private final Map<String, String> parametros = new HashMap<String, String>();

	public ComunicacaoNaoImpl() {
		this.originLog = "NAO_IMPLEMENTADA";
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void iniciar() throws TelleviaComunicacaoException {
		log(65536, MSG_NAO_IMPL);
		throw new TelleviaComunicacaoException(MSG_NAO_IMPL);
	}

	@Override
	public void fechar() {
		log(1, "Nada a fechar: " + MSG_NAO_IMPL);
	}

	@Override
	public boolean isConnected() {
		return false;
	}

	@Override
	public void setParameter(String parametro, String value) {
		parametros.put(parametro, value);
	}

	@Override
	public String getParameter(String parametro) {
		return parametros.get(parametro);
	}

	@Override
	public boolean escreverDados(String dados) throws TelleviaComunicacaoException {
		throw new TelleviaComunicacaoException(MSG_NAO_IMPL);
	}

	@Override
	public boolean escreverDados(byte[] dados) throws TelleviaComunicacaoException {
		throw new TelleviaComunicacaoException(MSG_NAO_IMPL);
	}

	@Override
	public boolean lerDados(char[] data) throws TelleviaComunicacaoException {
		throw new TelleviaComunicacaoException(MSG_NAO_IMPL);
	}

	@Override
	public void escreverQrCode(String text) throws TelleviaComunicacaoException {
		throw new TelleviaComunicacaoException(MSG_NAO_IMPL);
	}
}
