package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Grupo <NT> da configuracao: a versao da nota tecnica que o XML da NFC-e segue.
 */
public class NT extends Tags {

	String versaoNT = "";

	public String getVersaoNT() {
		return versaoNT;
	}

	public void setVersaoNT(String versaoNT) {
		this.versaoNT = versaoNT;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("VersaoNT")) {
			this.versaoNT = valor;
		} else {
			throw new TelleviaException("Tag nao encontrada em <NT>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("VersaoNT")) {
			valor = versaoNT;
		} else {
			throw new TelleviaException("Tag nao encontrada em <NT>");
		}
		return valor.toCharArray();
	}
}
