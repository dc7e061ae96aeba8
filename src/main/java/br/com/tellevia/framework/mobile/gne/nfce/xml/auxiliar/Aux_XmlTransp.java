package br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Grupo <TRANSP>: a modalidade do frete.
 */
public class Aux_XmlTransp extends Tags {

	String modFrete = "";

	public String getModFrete() {
		return modFrete;
	}

	public void setModFrete(String modFrete) {
		this.modFrete = modFrete;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("modFrete")) {
			this.modFrete = valor;
		} else {
			throw new TelleviaException("Tag nao encontrada em <TRANSP>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("modFrete")) {
			valor = modFrete;
		} else {
			throw new TelleviaException("Tag nao encontrada em <TRANSP>");
		}
		return valor.toCharArray();
	}
}
