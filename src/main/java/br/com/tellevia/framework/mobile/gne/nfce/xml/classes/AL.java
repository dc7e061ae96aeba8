package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Armazena os dados que serao usados para montar o <AL> do Json A ser gravado
 * estao as seguintes variaveis homoAL: Url de homologacao. prodAL: Url de
 * producao. chaveConHomoAL: Chave de Homologacao para consulta. chaveConProdAL:
 * Chave de Producao para consulta.
 */
public class AL extends Tags {
	/**
	 * All four fields start as the empty string, so a lookup of a tag never set returns an empty
	 * array rather than failing.
	 */
	private String homoAL = "", prodAL = "", chaveConHomoAL = "", chaveConProdAL = "";

	public String getChaveConHomoAL() {
		return chaveConHomoAL;
	}

	public String getChaveConProdAL() {
		return chaveConProdAL;
	}

	public String getHomoAL() {
		return homoAL;
	}

	public String getProdAL() {
		return prodAL;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("Homologacao")) {
			this.setHomoAL(valor);
		} else if (tag.equals("Producao")) {
			this.setProdAL(valor);
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			this.setChaveConHomoAL(valor);
		} else if (tag.equals("ChaveConsultaProducao")) {
			this.setChaveConProdAL(valor);
		} else {
			throw new TelleviaException("Tag nao encontrada em <AL>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("Homologacao")) {
			valor = this.getHomoAL();
		} else if (tag.equals("Producao")) {
			valor = this.getProdAL();
		} else if (tag.equals("ChaveConsultaHomologacao")) {
			valor = this.getChaveConHomoAL();
		} else if (tag.equals("ChaveConsultaProducao")) {
			valor = this.getChaveConProdAL();
		} else {
			throw new TelleviaException("Tag nao encontrada em <AL>");
		}
		// A null passed to a setter earlier makes this throw NullPointerException.
		return valor.toCharArray();
	}

	public void setChaveConHomoAL(String chaveConHomoAL) {
		this.chaveConHomoAL = chaveConHomoAL;
	}

	public void setChaveConProdAL(String chaveConProdAL) {
		this.chaveConProdAL = chaveConProdAL;
	}

	public void setHomoAL(String homoAL) {
		this.homoAL = homoAL;
	}

	public void setProdAL(String prodAL) {
		this.prodAL = prodAL;
	}
}
