package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Armazena os dados que serao usados para montar o <BA> do Json
 * A ser gravado estao as seguintes variaveis
 * homoBA: Url de homologacao.
 * prodBA: Url de producao.
 * chaveConHomoBA: Chave de Homologacao para consulta.
 * chaveConProdBA: Chave de Producao para consulta.
 */
public class BA extends Tags {
	/**
	 * Every field defaults to the empty string, so reading an unset tag yields a zero-length
	 * array.
	 */
	private String homoBA = "", prodBA = "", chaveConHomoBA = "", chaveConProdBA = "";

	public String getChaveConHomoBA() {
		return chaveConHomoBA;
	}

	public String getChaveConProdBA() {
		return chaveConProdBA;
	}

	public String getHomoBA() {
		return homoBA;
	}

	public String getProdBA() {
		return prodBA;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao"))
			this.setHomoBA(valor);
		else if (tag.equals("Producao"))
			this.setProdBA(valor);
		else if (tag.equals("ChaveConsultaHomologacao"))
			this.setChaveConHomoBA(valor);
		else if (tag.equals("ChaveConsultaProducao"))
			this.setChaveConProdBA(valor);
		else
			throw new TelleviaException("Tag nao encontrada em <BA>");
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao"))
			valor = this.getHomoBA();
		else if (tag.equals("Producao"))
			valor = this.getProdBA();
		else if (tag.equals("ChaveConsultaHomologacao"))
			valor = this.getChaveConHomoBA();
		else if (tag.equals("ChaveConsultaProducao"))
			valor = this.getChaveConProdBA();
		else
			throw new TelleviaException("Tag nao encontrada em <BA>");
		// Fails with NullPointerException if a setter stored null.
		return valor.toCharArray();
	}

	public void setChaveConHomoBA(String chaveConHomoBA) {
		this.chaveConHomoBA = chaveConHomoBA;
	}

	public void setChaveConProdBA(String chaveConProdBA) {
		this.chaveConProdBA = chaveConProdBA;
	}

	public void setHomoBA(String homoBA) {
		this.homoBA = homoBA;
	}

	public void setProdBA(String prodBA) {
		this.prodBA = prodBA;
	}
}
