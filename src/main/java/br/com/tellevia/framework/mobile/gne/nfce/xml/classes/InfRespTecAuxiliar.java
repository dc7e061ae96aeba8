package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Grupo <infRespTec>: o responsavel tecnico pelo sistema (CNPJ, contato, e-mail, fone e o
 * codigo de seguranca CSRT com o seu id).
 */
public class InfRespTecAuxiliar extends Tags {

	String CNPJ = "", xContato = "", email = "", fone = "", idCSRT = "", CSRT = "";

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String CNPJ) {
		this.CNPJ = CNPJ;
	}

	public String getContato() {
		return xContato;
	}

	public void setContato(String xContato) {
		this.xContato = xContato;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFone() {
		return fone;
	}

	public void setFone(String fone) {
		this.fone = fone;
	}

	public String getIdCSRT() {
		return idCSRT;
	}

	public void setIdCSRT(String idCSRT) {
		this.idCSRT = idCSRT;
	}

	public String getCSRT() {
		return CSRT;
	}

	public void setCSRT(String CSRT) {
		this.CSRT = CSRT;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("CNPJ")) {
			this.CNPJ = valor;
		} else if (tag.equals("xContato")) {
			this.xContato = valor;
		} else if (tag.equals("email")) {
			this.email = valor;
		} else if (tag.equals("Fone")) {
			this.fone = valor;
		} else if (tag.equals("idCSRT")) {
			this.idCSRT = valor;
		} else if (tag.equals("CSRT")) {
			this.CSRT = valor;
		} else {
			throw new TelleviaException("Tag nao encontrada em <infRespTec>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("CNPJ")) {
			valor = CNPJ;
		} else if (tag.equals("xContato")) {
			valor = xContato;
		} else if (tag.equals("email")) {
			valor = email;
		} else if (tag.equals("Fone")) {
			valor = fone;
		} else if (tag.equals("idCSRT")) {
			valor = idCSRT;
		} else if (tag.equals("CSRT")) {
			valor = CSRT;
		} else {
			throw new TelleviaException("Tag nao encontrada em <infRespTec>");
		}
		return valor.toCharArray();
	}
}
