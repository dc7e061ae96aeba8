package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Armazena os dados que serao usados para montar o <DF> do Json
 * A ser gravado estao as seguintes variaveis
 * homoDF: Url de homologacao.
 * prodDF: Url de producao.
 * chaveConHomoDF: Chave de Homologacao para consulta.
 * chaveConProdDF: Chave de Producao para consulta.
 */
public class DF extends Tags {
	/**
	 * Every field defaults to the empty string, so reading an unset tag yields a zero-length
	 * array.
	 */
	private String homoDF = "", prodDF = "", chaveConHomoDF = "", chaveConProdDF = "";

	public String getChaveConHomoDF() {
		return chaveConHomoDF;
	}

	public String getChaveConProdDF() {
		return chaveConProdDF;
	}

	public String getHomoDF() {
		return homoDF;
	}

	public String getProdDF() {
		return prodDF;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao"))
			this.setHomoDF(valor);
		else if (tag.equals("Producao"))
			this.setProdDF(valor);
		else if (tag.equals("ChaveConsultaHomologacao"))
			this.setChaveConHomoDF(valor);
		else if (tag.equals("ChaveConsultaProducao"))
			this.setChaveConProdDF(valor);
		else
			throw new TelleviaException("Tag nao encontrada em <DF>");
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao"))
			valor = this.getHomoDF();
		else if (tag.equals("Producao"))
			valor = this.getProdDF();
		else if (tag.equals("ChaveConsultaHomologacao"))
			valor = this.getChaveConHomoDF();
		else if (tag.equals("ChaveConsultaProducao"))
			valor = this.getChaveConProdDF();
		else
			throw new TelleviaException("Tag nao encontrada em <DF>");
		// Fails with NullPointerException if a setter stored null.
		return valor.toCharArray();
	}

	public void setChaveConHomoDF(String chaveConHomoDF) {
		this.chaveConHomoDF = chaveConHomoDF;
	}

	public void setChaveConProdDF(String chaveConProdDF) {
		this.chaveConProdDF = chaveConProdDF;
	}

	public void setHomoDF(String homoDF) {
		this.homoDF = homoDF;
	}

	public void setProdDF(String prodDF) {
		this.prodDF = prodDF;
	}
}
