package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Armazena os dados que serao usados para montar o <AC> do Json A ser gravado
 * estao as seguintes variaveis homoAC: Url de homologacao. prodAC: Url de
 * producao. chaveConHomoAC: Chave de Homologacao para consulta. chaveConProdAC:
 * Chave de Producao para consulta.
 */
public class AC extends Tags {
	/**
	 * All four fields start as the empty string, so a lookup of a tag never set returns an empty
	 * array rather than failing.
	 */
	private String homoAC = "", prodAC = "", chaveConHomoAC = "", chaveConProdAC = "";

	public String getChaveConHomoAC() {
		return chaveConHomoAC;
	}

	public String getChaveConProdAC() {
		return chaveConProdAC;
	}

	public String getHomoAC() {
		return homoAC;
	}

	public String getProdAC() {
		return prodAC;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoAC(valor);
		} else if (tag.equals("Producao")) {
			this.setProdAC(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoAC(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdAC(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <AC>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoAC();
		} else if (tag.equals("Producao")) {
			valor = this.getProdAC();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoAC();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdAC();
		} else {
			throw new TelleviaException("Tag nao encontrada em <AC>");
		}
		// A null stored through a setter would make this throw NullPointerException, since nothing
		// here checks for it.
		return valor.toCharArray();
	}

	public void setChaveConHomoAC(String chaveConHomoAC) {
		this.chaveConHomoAC = chaveConHomoAC;
	}

	public void setChaveConProdAC(String chaveConProdAC) {
		this.chaveConProdAC = chaveConProdAC;
	}

	public void setHomoAC(String homoAC) {
		this.homoAC = homoAC;
	}

	public void setProdAC(String prodAC) {
		this.prodAC = prodAC;
	}
}
