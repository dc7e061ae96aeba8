package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Armazena os dados que serao usados para montar o <CE> do Json A ser gravado
 * estao as seguintes variaveis homoCE: Url de homologacao. prodCE: Url de
 * producao. chaveConHomoCE: Chave de Homologacao para consulta.
 * chaveConProdCE: Chave de Producao para consulta.
 */
public class CE extends Tags {
	/**
	 * All four fields start as the empty string, so a lookup of a tag never set returns an empty
	 * array rather than failing.
	 */
	private String homoCE = "", prodCE = "", chaveConHomoCE = "", chaveConProdCE = "";

	public String getChaveConHomoCE() {
		return chaveConHomoCE;
	}

	public String getChaveConProdCE() {
		return chaveConProdCE;
	}

	public String getHomoCE() {
		return homoCE;
	}

	public String getProdCE() {
		return prodCE;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoCE(valor);
		} else if (tag.equals("Producao")) {
			this.setProdCE(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoCE(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdCE(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <CE>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoCE();
		} else if (tag.equals("Producao")) {
			valor = this.getProdCE();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoCE();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdCE();
		} else {
			throw new TelleviaException("Tag nao encontrada em <CE>");
		}
		// A null stored through a setter would make this throw NullPointerException, since nothing
		// here checks for it.
		return valor.toCharArray();
	}

	public void setChaveConHomoCE(String chaveConHomoCE) {
		this.chaveConHomoCE = chaveConHomoCE;
	}

	public void setChaveConProdCE(String chaveConProdCE) {
		this.chaveConProdCE = chaveConProdCE;
	}

	public void setHomoCE(String homoCE) {
		this.homoCE = homoCE;
	}

	public void setProdCE(String prodCE) {
		this.prodCE = prodCE;
	}
}
