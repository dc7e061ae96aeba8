package br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Grupo <AVISOSERV>: a quem avisar (e-mail) e com quantos dias de antecedencia.
 */
public class Aux_XmlAvisoServ extends Tags {

	String email = "", dias = "";

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDias() {
		return dias;
	}

	public void setDias(String dias) {
		this.dias = dias;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("email")) {
			this.email = valor;
		} else if (tag.equals("dias")) {
			this.dias = valor;
		} else {
			throw new TelleviaException("Tag nao encontrada em <AVISOSERV>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("email")) {
			valor = email;
		} else if (tag.equals("dias")) {
			valor = dias;
		} else {
			throw new TelleviaException("Tag nao encontrada em <AVISOSERV>");
		}
		return valor.toCharArray();
	}
}
