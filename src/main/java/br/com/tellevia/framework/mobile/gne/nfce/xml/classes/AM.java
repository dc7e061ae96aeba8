package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Armazena os dados que serao usados para montar o <AM> do Json
 * A ser gravado estao as seguintes variaveis
 * homoAM: Url de homologacao.
 * prodAM: Url de producao.
 * chaveConHomoAM: Chave de Homologacao para consulta.
 * chaveConProdAM: Chave de Producao para consulta.
 */
public class AM extends Tags {
	/**
	 * Every field defaults to the empty string, so reading an unset tag yields a zero-length
	 * array.
	 */
	private String homoAM = "", prodAM = "", chaveConHomoAM = "", chaveConProdAM = "";

	public String getChaveConHomoAM() {
		return chaveConHomoAM;
	}

	public String getChaveConProdAM() {
		return chaveConProdAM;
	}

	public String getHomoAM() {
		return homoAM;
	}

	public String getProdAM() {
		return prodAM;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao"))
			this.setHomoAM(valor);
		else if (tag.equals("Producao"))
			this.setProdAM(valor);
		else if (tag.equals("ChaveConsultaHomologacao"))
			this.setChaveConHomoAM(valor);
		else if (tag.equals("ChaveConsultaProducao"))
			this.setChaveConProdAM(valor);
		else
			throw new TelleviaException("Tag nao encontrada em <AM>");
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao"))
			valor = this.getHomoAM();
		else if (tag.equals("Producao"))
			valor = this.getProdAM();
		else if (tag.equals("ChaveConsultaHomologacao"))
			valor = this.getChaveConHomoAM();
		else if (tag.equals("ChaveConsultaProducao"))
			valor = this.getChaveConProdAM();
		else
			throw new TelleviaException("Tag nao encontrada em <AM>");
		// Fails with NullPointerException if a setter stored null.
		return valor.toCharArray();
	}

	public void setChaveConHomoAM(String chaveConHomoAM) {
		this.chaveConHomoAM = chaveConHomoAM;
	}

	public void setChaveConProdAM(String chaveConProdAM) {
		this.chaveConProdAM = chaveConProdAM;
	}

	public void setHomoAM(String homoAM) {
		this.homoAM = homoAM;
	}

	public void setProdAM(String prodAM) {
		this.prodAM = prodAM;
	}
}
