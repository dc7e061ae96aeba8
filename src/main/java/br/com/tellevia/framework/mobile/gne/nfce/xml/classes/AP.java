package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Armazena os dados que serao usados para montar o <AP> do Json
 * A ser gravado estao as seguintes variaveis
 * homoAP: Url de homologacao.
 * prodAP: Url de producao.
 * chaveConHomoAP: Chave de Homologacao para consulta.
 * chaveConProdAP: Chave de Producao para consulta.
 */
public class AP extends Tags {
	/**
	 * Every field defaults to the empty string, so reading an unset tag yields a zero-length
	 * array.
	 */
	private String homoAP = "", prodAP = "", chaveConHomoAP = "", chaveConProdAP = "";

	public String getChaveConHomoAP() {
		return chaveConHomoAP;
	}

	public String getChaveConProdAP() {
		return chaveConProdAP;
	}

	public String getHomoAP() {
		return homoAP;
	}

	public String getProdAP() {
		return prodAP;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao"))
			this.setHomoAP(valor);
		else if (tag.equals("Producao"))
			this.setProdAP(valor);
		else if (tag.equals("ChaveConsultaHomologacao"))
			this.setChaveConHomoAP(valor);
		else if (tag.equals("ChaveConsultaProducao"))
			this.setChaveConProdAP(valor);
		else
			throw new TelleviaException("Tag nao encontrada em <AP>");
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao"))
			valor = this.getHomoAP();
		else if (tag.equals("Producao"))
			valor = this.getProdAP();
		else if (tag.equals("ChaveConsultaHomologacao"))
			valor = this.getChaveConHomoAP();
		else if (tag.equals("ChaveConsultaProducao"))
			valor = this.getChaveConProdAP();
		else
			throw new TelleviaException("Tag nao encontrada em <AP>");
		// Fails with NullPointerException if a setter stored null.
		return valor.toCharArray();
	}

	public void setChaveConHomoAP(String chaveConHomoAP) {
		this.chaveConHomoAP = chaveConHomoAP;
	}

	public void setChaveConProdAP(String chaveConProdAP) {
		this.chaveConProdAP = chaveConProdAP;
	}

	public void setHomoAP(String homoAP) {
		this.homoAP = homoAP;
	}

	public void setProdAP(String prodAP) {
		this.prodAP = prodAP;
	}
}
