package br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Grupo <infIntermed>: o intermediador da transacao (CNPJ e identificador no cadastro dele).
 */
public class Aux_XmlInfIntermed extends Tags {

	String CNPJ = "", idCadIntTran = "";

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String CNPJ) {
		this.CNPJ = CNPJ;
	}

	public String getIdCadIntTran() {
		return idCadIntTran;
	}

	public void setIdCadIntTran(String idCadIntTran) {
		this.idCadIntTran = idCadIntTran;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("CNPJ")) {
			this.CNPJ = valor;
		} else if (tag.equals("idCadIntTran")) {
			this.idCadIntTran = valor;
		} else {
			throw new TelleviaException("Tag nao encontrada em <infIntermed>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("CNPJ")) {
			valor = CNPJ;
		} else if (tag.equals("idCadIntTran")) {
			valor = idCadIntTran;
		} else {
			throw new TelleviaException("Tag nao encontrada em <infIntermed>");
		}
		return valor.toCharArray();
	}
}
