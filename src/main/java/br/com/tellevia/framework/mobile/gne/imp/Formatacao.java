package br.com.tellevia.framework.mobile.gne.imp;

import java.util.HashMap;

/**
 * Base dos formatadores de impressora: cada modelo guarda nos campos abaixo as sequencias de
 * comando (ligar/desligar) e escreve com elas o texto do cupom num StringBuffer.
 */
public abstract class Formatacao {

	public String condLiga;
	public String condDesl;

	public String centLiga;
	public String centDesliga;

	public String justificado;

	public String negritoLiga;
	public String negritoDesliga;

	public String sublinhadoLiga;
	public String sublinhadoDesl;

	public String reiniciar;

	public String status;

	public String logoLiga;
	public String logoDesliga;

	public String expandidoLiga;
	public String expandidoDesl;

	public abstract void justificar(StringBuffer retorno, boolean stat);

	public abstract void centralizar(StringBuffer retorno, boolean stat);

	/** alternaExpandidoCondensado: se o modelo troca entre os dois modos (ou, no Q4, se e 58 mm). */
	public abstract void condensado(StringBuffer retorno, boolean stat, boolean alternaExpandidoCondensado);

	public abstract void escreverPadrao(String texto, StringBuffer retorno);

	public abstract void escreverVenda(String texto, StringBuffer retorno);

	public abstract void logotipo(StringBuffer retorno, boolean stat);

	public abstract void negrito(StringBuffer retorno, String texto, boolean stat);

	public abstract void sublinhado(StringBuffer retorno, boolean stat);

	public abstract void expandido(StringBuffer retorno, String texto, boolean stat);

	public abstract void gerarQrCode(String texto, StringBuffer retorno);

	public abstract void linhaDivisoria(StringBuffer retorno);

	public abstract void reiniciarParam(StringBuffer retorno);

	/** Le o retorno de status da impressora num mapa; o valor da chave "" e OPERACIONAL ou FALHA. */
	public abstract HashMap<String, String> identificaStatus(String status);
}
